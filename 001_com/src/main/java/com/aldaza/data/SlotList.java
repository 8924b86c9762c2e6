package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.ui4.Link;
import java.util.List;

/**
 * Per-channel line-crossing links, one ItemList2 per channel.
 */
public final class SlotList extends Record {
   public ItemList2[] slots;

   public SlotList(AppContext ctx, int size, String tag) {
      super(ctx, tag);
      this.slots = new ItemList2[size];
      for(int i = 0; i < size; ++i) {
         this.slots[i] = new ItemList2(this);
      }
   }

   @Override
   public final void reset() {
      super.reset();
      for(int i = 0; i < this.slots.length; ++i) {
         this.slots[i].getItems().clear();
      }
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof SlotList) {
         SlotList in = (SlotList)oIn;
         if(in.slots.length != this.slots.length) {
            return false;
         }
         for(int i = 0; i < this.slots.length; ++i) {
            List x = this.slots[i].getItems();
            List y = in.slots[i].getItems();
            if(x.size() != y.size()) {
               return false;
            }
            for(int j = 0; j < x.size(); ++j) {
               if(!Link.sameLink((Link)x.get(j), (Link)y.get(j))) {
                  return false;
               }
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
      SlotList out = (SlotList)oOut;
      for(int i = 0; i < this.slots.length; ++i) {
         out.slots[i].setItems(Link.copyAll(this.slots[i].getItems()));
      }
   }
}
