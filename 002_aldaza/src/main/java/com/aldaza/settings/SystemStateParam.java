/*
 * Integer state record that logs and calls touch only when setState receives a value different
 * from the current one. isSameAs compares the state numbers of two SystemStateParam records.
 */
package com.aldaza.settings;

import com.aldaza.codec.AppContext;
import com.aldaza.task.Logger2;

public final class SystemStateParam extends RecordBase {
   public int state;
   private Logger2 log = null;

   public SystemStateParam(AppContext appContext) {
      super(appContext);
   }

   public final void setState(int state) {
      // The logger is fetched from context on the first setState call and kept for later calls.
      if(this.log == null) {
         this.log = this.context.getLogger();
      }

      // Repeating the current value does nothing, e.g. two calls of setState(3) produce one log
      // line and one touch.
      if(state != this.state) {
         this.log.message("System state changed: " + state);
         this.state = state;
         super.touch();
      }
   }

   @Override
   public final boolean isSameAs(RecordBase other) {
      if(!(other instanceof SystemStateParam)) {
         return false;
      } else {
         SystemStateParam param;
         if((param = (SystemStateParam)other).state == this.state) {
            return true;
         } else {
            return false;
         }
      }
   }
}
