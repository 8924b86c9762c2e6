/*
 * Wraps one optional Syncable target with an active flag and passes reset, comparison and copying
 * on to that target.
 */
package com.aldaza.data;

import java.util.logging.Level;
import java.util.logging.Logger;

public class NestedState implements Syncable {
   public boolean active = false;
   public Object target = null;

   @Override
   public final void reset() {
      this.active = false;
      if(this.target != null) {
         ((Syncable)this.target).reset();
      }

   }

   @Override
   public final boolean isEqualTo(Object o) {
      NestedState state = (NestedState)o;
      // The other state's target does the comparing; when it is null, the result is true only if
      // this target is null too. The active flags take no part.
      return state.target != null?((Syncable)state.target).isEqualTo(this.target):(state.target == this.target);
   }

   @Override
   public final void copyTo(Object oOut) {
      NestedState stateOut = (NestedState)oOut;
      stateOut.active = this.active;
      if(this.target != null) {
         try {
            // The copy's target is a fresh instance made through the class's no-argument
            // constructor. If creating it fails, the error is logged and stateOut.target keeps its
            // previous value.
            stateOut.target = this.target.getClass().newInstance();
            ((Syncable)this.target).copyTo(stateOut.target);
         } catch (Exception ex) {
            Logger.getLogger(NestedState.class.getName()).log(Level.SEVERE, null, ex);
         }
      } else {
         stateOut.target = null;
      }
   }
}
