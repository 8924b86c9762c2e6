/*
 * Gathers points, integer indexes, integer codes and boolean flags into four separate lists that
 * grow independently of one another.
 */
package com.aldaza.data;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public final class ListBundle {
   public boolean modified = false;
   public int version = 0;
   public List points = new ArrayList();
   public List indexes = new ArrayList();
   public List codes = new ArrayList();
   public List flags = new ArrayList();

   /**
    * Each add method boxes its value where needed and always returns true.
    */
   public final boolean addPoint(Point2D point) {
      this.points.add(point);
      return true;
   }

   public final boolean addIndex(int index) {
      this.indexes.add(Integer.valueOf(index));
      return true;
   }

   public final boolean addCode(int code) {
      this.codes.add(Integer.valueOf(code));
      return true;
   }

   public final boolean addFlag(boolean flag) {
      this.flags.add(Boolean.valueOf(flag));
      return true;
   }

   /**
    * Resets version to 0 and empties all four lists, but leaves modified as it was.
    */
   public final void clear() {
      this.version = 0;
      this.points.clear();
      this.indexes.clear();
      this.codes.clear();
      this.flags.clear();
   }
}
