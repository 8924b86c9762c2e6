package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * One NestedState per channel, fixed in number at construction.
 */
public final class ItemCollectionRecord extends Record {
   public NestedState[] items = null;

   public ItemCollectionRecord(AppContext ctx, int size, String tag) {
      super(ctx, tag);
      this.items = new NestedState[size];
      for(int i = 0; i < size; ++i) {
         this.items[i] = new NestedState();
      }
   }

   public final NestedState get(int index) {
      return this.items[index];
   }

   @Override
   public final void reset() {
      super.reset();
      for(int i = 0; i < this.items.length; ++i) {
         this.items[i].reset();
      }
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof ItemCollectionRecord) {
         ItemCollectionRecord in = (ItemCollectionRecord)oIn;
         if(in.items.length != this.items.length) {
            return false;
         }
         for(int i = 0; i < this.items.length; ++i) {
            if(!this.items[i].isEqualTo(in.items[i])) {
               return false;
            }
         }
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      ItemCollectionRecord out = (ItemCollectionRecord)oOut;
      for(int i = 0; i < this.items.length; ++i) {
         this.items[i].copyTo(out.items[i]);
      }
   }
}
