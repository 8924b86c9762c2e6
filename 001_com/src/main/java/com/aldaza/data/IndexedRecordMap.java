/*
 * Keeps ByteBlocks under string keys of the form "major_minor" and builds typed views over them:
 * major 2 for DeviceInfoData, 3 for TitleRecord and 10 for TextBlock. matches and copyTo compare
 * and duplicate the whole map on top of the Record base fields.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class IndexedRecordMap extends Record {
   /**
    * Raw map from String keys to ByteBlock values; matches and copyTo cast every entry to those
    * types.
    */
   public HashMap entries = new HashMap();

   public IndexedRecordMap(AppContext context, String tag) {
      super(context, tag);
   }

   @Override
   public final void reset() {
      super.reset();
      this.entries.clear();
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof IndexedRecordMap) {
         IndexedRecordMap mapIn = (IndexedRecordMap)oIn;
         HashMap oOut = mapIn.entries;
         if(oOut.size() != this.entries.size()) {
            return false;
         } else {
            Iterator it = this.entries.entrySet().iterator();

            Map.Entry entry;
            String key;
            ByteBlock value;
            ByteBlock other;
            while(it.hasNext()) {
               entry = (Map.Entry)it.next();
               key = (String)entry.getKey();
               value = (ByteBlock)entry.getValue();
               // A key absent from the other map yields null here, which is then passed to sameAs.
               other = (ByteBlock)oOut.get(key);
               if(!value.sameAs(other)) {
                  return false;
               }
            }

            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      // Unlike the check in matches, this cast is not guarded, so a target of any other record
      // type throws ClassCastException after the base fields are copied.
      IndexedRecordMap mapOut = (IndexedRecordMap)oOut;
      HashMap oMapOut = mapOut.entries;
      oMapOut.clear();
      Iterator it = this.entries.entrySet().iterator();

      while(it.hasNext()) {
         Map.Entry entry = (Map.Entry)it.next();
         String key = (String)entry.getKey();
         ByteBlock inValue = (ByteBlock)entry.getValue();
         // Each value goes into a new ByteBlock built from the original, so the target holds its
         // own ByteBlock objects.
         oMapOut.put(key, new ByteBlock(inValue));
      }

   }

   // Entries are keyed as "<major>_<minor>".
   private ByteBlock findItem(int majorKey, int minorKey) {
      // For example, major 3 and minor 7 give the key "3_7"; a missing key yields null.
      String key = "" + majorKey + "_" + minorKey;
      Object obj = this.entries.get(key);
      return obj != null?(ByteBlock)obj:null;
   }

   /**
    * A view is built even when findItem returns null.
    */
   public final DeviceInfoData getDeviceInfo(int minorKey) {
      return new DeviceInfoData(this,this.findItem(2, minorKey));
   }

   public final TitleRecord getTitleRecord(int minorKey) {
      return new TitleRecord(this,this.findItem(3, minorKey));
   }

   public final TextBlock getTextBlock(int minorKey) {
      return new TextBlock(this,this.findItem(10, minorKey));
   }
}
