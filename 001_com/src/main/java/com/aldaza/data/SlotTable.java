package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.ui4.Polyline;
import java.util.List;

/**
 * Per-channel license plate recognition areas, one ItemList per channel.
 */
public final class SlotTable extends Record {
   public ItemList[] slots;

   public SlotTable(AppContext ctx, int size, String tag) {
      super(ctx, tag);
      this.slots = new ItemList[size];
      for(int i = 0; i < size; ++i) {
         this.slots[i] = new ItemList(this);
      }
   }

   @Override
   public final void reset() {
      super.reset();
      for(int i = 0; i < this.slots.length; ++i) {
         this.slots[i].getItems().clear();
         this.slots[i].count = 0;
      }
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof SlotTable) {
         SlotTable in = (SlotTable)oIn;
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
               if(!Polyline.sameShape((Polyline)x.get(j), (Polyline)y.get(j))) {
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
      SlotTable out = (SlotTable)oOut;
      for(int i = 0; i < this.slots.length; ++i) {
         out.slots[i].count = this.slots[i].count;
         out.slots[i].setItems(Polyline.copyShapes(this.slots[i].getItems()));
      }
   }
}
