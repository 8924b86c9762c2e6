package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.ui4.Polyline;
import java.util.List;

/**
 * Per-channel license plate recognition areas, one ItemList per channel.
 */
public final class SlotTable extends Record {
   public ItemList[] slots;
   /** The LPR settings of each channel (the 'R' [98] sub-type 67 replies). */
   public LprEntry[] entries;

   public SlotTable(AppContext ctx, int size, String tag) {
      super(ctx, tag);
      this.slots = new ItemList[size];
      for(int i = 0; i < size; ++i) {
         this.slots[i] = new ItemList(this);
      }
      this.entries = new LprEntry[size];
      for(int i = 0; i < size; ++i) {
         this.entries[i] = new LprEntry();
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
            if(!this.entries[i].sameAs(in.entries[i])) {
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
      SlotTable out = (SlotTable)oOut;
      for(int i = 0; i < this.slots.length; ++i) {
         out.slots[i].count = this.slots[i].count;
         out.slots[i].setItems(Polyline.copyShapes(this.slots[i].getItems()));
         this.entries[i].copyTo(out.entries[i]);
      }
   }

   /** One channel's LPR limits, supported options and settings. */
   public static final class LprEntry {
      public byte maxAreaCount;
      public byte maxPointCount;
      public byte minPointCount;
      public Polyline area;
      public boolean triggerTypeSupported;
      public boolean minPlateAreaSupported;
      public boolean maxPlateAreaSupported;
      public boolean listUploadSupported;
      public ListScope triggerType = ListScope.values()[0];
      public byte minPlateArea;
      public byte maxPlateArea;
      public String listUpdateTime = "";
      public boolean duplicateDetectionEnabled;
      public byte duplicateDetectionPeriod;
      public boolean ccfEnabled;
      public int ccfDuration;

      public final void setMaxAreaCount(byte v) { this.maxAreaCount = v; }
      public final void setMaxPointCount(byte v) { this.maxPointCount = v; }
      public final void setMinPointCount(byte v) { this.minPointCount = v; }
      public final void setArea(Polyline v) { this.area = v; }
      public final void setTriggerTypeSupported(boolean v) { this.triggerTypeSupported = v; }
      public final void setMinPlateAreaSupported(boolean v) { this.minPlateAreaSupported = v; }
      public final void setMaxPlateAreaSupported(boolean v) { this.maxPlateAreaSupported = v; }
      public final void setListUploadSupported(boolean v) { this.listUploadSupported = v; }
      public final void setTriggerType(ListScope v) { this.triggerType = v; }
      public final void setMinPlateArea(byte v) { this.minPlateArea = v; }
      public final void setMaxPlateArea(byte v) { this.maxPlateArea = v; }
      public final void setListUpdateTime(String v) { this.listUpdateTime = v; }
      public final void setDuplicateDetectionEnabled(boolean v) { this.duplicateDetectionEnabled = v; }
      public final void setDuplicateDetectionPeriod(byte v) { this.duplicateDetectionPeriod = v; }
      public final void setCcfEnabled(boolean v) { this.ccfEnabled = v; }
      public final void setCcfDuration(int v) { this.ccfDuration = v; }

      public final String getListUpdateTimeStr() { return this.listUpdateTime; }

      final void copyTo(LprEntry o) {
         o.maxAreaCount = maxAreaCount;
         o.maxPointCount = maxPointCount;
         o.minPointCount = minPointCount;
         o.area = area;
         o.triggerTypeSupported = triggerTypeSupported;
         o.minPlateAreaSupported = minPlateAreaSupported;
         o.maxPlateAreaSupported = maxPlateAreaSupported;
         o.listUploadSupported = listUploadSupported;
         o.triggerType = triggerType;
         o.minPlateArea = minPlateArea;
         o.maxPlateArea = maxPlateArea;
         o.listUpdateTime = listUpdateTime;
         o.duplicateDetectionEnabled = duplicateDetectionEnabled;
         o.duplicateDetectionPeriod = duplicateDetectionPeriod;
         o.ccfEnabled = ccfEnabled;
         o.ccfDuration = ccfDuration;
      }

      private boolean sameAs(LprEntry o) {
         return o.maxAreaCount == maxAreaCount && o.maxPointCount == maxPointCount
            && o.minPointCount == minPointCount
            && (o.area == area || (o.area != null && area != null && Polyline.sameShape(o.area, area)))
            && o.triggerTypeSupported == triggerTypeSupported
            && o.minPlateAreaSupported == minPlateAreaSupported
            && o.maxPlateAreaSupported == maxPlateAreaSupported
            && o.listUploadSupported == listUploadSupported
            && o.triggerType == triggerType
            && o.minPlateArea == minPlateArea && o.maxPlateArea == maxPlateArea
            && (listUpdateTime == null ? o.listUpdateTime == null : listUpdateTime.equals(o.listUpdateTime))
            && o.duplicateDetectionEnabled == duplicateDetectionEnabled
            && o.duplicateDetectionPeriod == duplicateDetectionPeriod
            && o.ccfEnabled == ccfEnabled && o.ccfDuration == ccfDuration;
      }
   }
}
