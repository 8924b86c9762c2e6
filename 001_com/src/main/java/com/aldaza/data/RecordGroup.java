/*
 * Treats a list of child records as one record whose timestamp is derived from the children rather
 * than stored.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.ArrayList;

public final class RecordGroup extends Record {
   public ArrayList children = new ArrayList();
   private int mode = 0;

   public RecordGroup(AppContext context) {
      super(context);
   }

   @Override
   public final void reset() {
      // Resets each child; the group's own base timestamp is left untouched.
      int n = this.children.size();

      for(int i = 0; i < n; ++i) {
         Record child = (Record)this.children.get(i);
         child.reset();
      }

   }

   /**
    * Does nothing, because getTimestamp never reads the group's own stored timestamp.
    */
   @Override
   public final void notifyChanged() {
   }

   // Mode 0 yields the oldest child timestamp, mode 1 the newest.
   @Override
   public final long getTimestamp() {
      int n = this.children.size();
      // -1 is what an empty group returns. With child timestamps 7, 3 and 9, mode 0 returns 3 and
      // mode 1 returns 9.
      long ts = -1L;
      int i;
      Record child;
      if(this.mode == 0) {
         for(i = 0; i < n; ++i) {
            child = (Record)this.children.get(i);
            long subTs = child.getTimestamp();
            if(ts < 0L) {
               ts = subTs;
            } else if(ts > subTs) {
               ts = subTs;
            }
         }

         return ts;
      } else {
         if(this.mode == 1) {
            for(i = 0; i < n; ++i) {
               child = (Record)this.children.get(i);
               long subTs = child.getTimestamp();
               if(ts < 0L) {
                  ts = subTs;
               } else if(ts < subTs) {
                  ts = subTs;
               }
            }
         }

         return ts;
      }
   }

   /**
    * Switches getTimestamp to the newest-child rule; nothing in this class switches it back.
    */
   public final void useMaxTimestamp(int n) {
      this.mode = 1;
   }

   @Override
   public final boolean matches(Record oIn) {
      return false;
   }
}
