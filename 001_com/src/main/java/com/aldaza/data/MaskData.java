package com.aldaza.data;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The privacy masks of one camera: for each mask its position, size and on/off state, in
 * parallel lists.
 */
public final class MaskData {
   public boolean enabled = false;
   public int count = 0;
   public List points = new ArrayList();
   public List widths = new ArrayList();
   public List heights = new ArrayList();
   public List enabledFlags = new ArrayList();

   public final void addPoint(Point2D point) {
      this.points.add(point);
   }

   public final void addWidth(int width) {
      this.widths.add(Integer.valueOf(width));
   }

   public final void addHeight(int height) {
      this.heights.add(Integer.valueOf(height));
   }

   public final void addEnabled(boolean on) {
      this.enabledFlags.add(Boolean.valueOf(on));
   }

   public final void reset() {
      this.enabled = false;
      this.count = 0;
      this.points.clear();
      this.widths.clear();
      this.heights.clear();
      this.enabledFlags.clear();
   }
}
