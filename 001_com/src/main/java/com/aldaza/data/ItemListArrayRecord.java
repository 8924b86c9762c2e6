package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.ui4.Polyline;
import java.util.ArrayList;
import java.util.List;

/**
 * Per-channel area lists: itemLists for intrusion areas, altItemLists for missing-object areas.
 */
public final class ItemListArrayRecord extends Record {
   public ItemList[] itemLists;
   public ItemList[] altItemLists;

   public ItemListArrayRecord(AppContext ctx, int size, String tag) {
      super(ctx, tag);
      this.itemLists = new ItemList[size];
      this.altItemLists = new ItemList[size];
      for(int i = 0; i < size; ++i) {
         this.itemLists[i] = new ItemList(this);
         this.altItemLists[i] = new ItemList(this);
      }
   }

   private static boolean sameLists(ItemList[] a, ItemList[] b) {
      if(a.length != b.length) {
         return false;
      }
      for(int i = 0; i < a.length; ++i) {
         List x = a[i].getItems();
         List y = b[i].getItems();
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
   }

   @Override
   public final void reset() {
      super.reset();
      for(int i = 0; i < this.itemLists.length; ++i) {
         this.itemLists[i].getItems().clear();
         this.altItemLists[i].getItems().clear();
      }
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof ItemListArrayRecord) {
         ItemListArrayRecord in = (ItemListArrayRecord)oIn;
         return sameLists(in.itemLists, this.itemLists) && sameLists(in.altItemLists, this.altItemLists);
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      ItemListArrayRecord out = (ItemListArrayRecord)oOut;
      for(int i = 0; i < this.itemLists.length; ++i) {
         out.itemLists[i].setItems(Polyline.copyShapes(this.itemLists[i].getItems()));
         out.altItemLists[i].setItems(Polyline.copyShapes(this.altItemLists[i].getItems()));
      }
   }
}
