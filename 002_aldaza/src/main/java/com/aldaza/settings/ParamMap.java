/*
 * Stores raw Payload entries in a HashMap keyed by a type number and an index, and hands them out
 * wrapped in typed views. put copies bytes into a new Payload under the key "<type>_<index>". Each
 * getter looks up a fixed type and wraps whatever it finds, null included. isSameAs and copyTo
 * cover every entry, and copyTo gives the target its own Payload objects.
 */
package com.aldaza.settings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import com.aldaza.codec.AppContext;

public final class ParamMap extends RecordBase {
   /**
    * Six labels from "50%" to "100%" in steps of ten.
    */
   public static final String[] DEFAULT_LEVELS = new String[]{"50%", "60%", "70%", "80%", "90%", "100%"};
   private HashMap paramMap = new HashMap();

   public ParamMap(AppContext appContext, String name) {
      super(appContext, name);
   }

   @Override
   public final void reset() {
      super.reset();
      this.paramMap.clear();
   }

   @Override
   public final boolean isSameAs(RecordBase other) {
      if(!(other instanceof ParamMap)) {
         return false;
      } else {
         ParamMap otherMap;
         HashMap otherEntries;
         // Equal sizes are checked first. Once sizes match, every key of this map matching the
         // same key in the other means both maps hold the same entries.
         if((otherEntries = (otherMap = (ParamMap)other).paramMap).size() != this.paramMap.size()) {
            return false;
         } else {
            Iterator iterator = this.paramMap.entrySet().iterator();

            Entry entry;
            String key;
            // Returns true once the iterator runs out, and false at the first entry whose Payload
            // does not match the other map's value for that key.
            do {
               if(!iterator.hasNext()) {
                  return true;
               }

               key = (String)(entry = (Entry)iterator.next()).getKey();
            } while(((Payload)entry.getValue()).matches((Payload)otherEntries.get(key)));

            return false;
         }
      }
   }

   @Override
   public final void copyTo(RecordBase other) {
      super.copyTo(other);
      ParamMap otherMap;
      HashMap otherEntries;
      (otherEntries = (otherMap = (ParamMap)other).paramMap).clear();
      Iterator iterator = this.paramMap.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry;
         String key = (String)(entry = (Entry)iterator.next()).getKey();
         Payload value = (Payload)entry.getValue();
         // Each value goes in as a new Payload built from this one, so the two maps do not share
         // Payload objects.
         otherEntries.put(key, new Payload(value));
      }

   }

   public static boolean isHighLevel(byte level) {
      // Byte values from 11 to 127 give true. Negative bytes give false, e.g. (byte)200 is -56.
      return level >= 11?true:false;
   }

   // entries are keyed as "<type>_<index>"
   public final void put(byte type, byte index, byte[] source, int offset, int length) {
      // The key is built from decimal text, e.g. type 3 and index 12 give "3_12". A byte index
      // above 127 such as (byte)200 gives "3_-56", so a later lookup must pass -56 rather than
      // 200.
      String key = "" + type + "_" + index;
      Payload payload;
      (payload = new Payload()).setBytes(source, offset, length);
      this.paramMap.put(key, payload);
   }

   private Payload findEntry(int type, int index) {
      String key = "" + type + "_" + index;
      Object value;
      // Returns null for a missing key, and the getters below pass that null straight into the
      // view constructor.
      return (value = this.paramMap.get(key)) != null?(Payload)value:null;
   }

   public final PayloadBlock getBlock(int type, int index) {
      return new PayloadBlock(this.findEntry(type, index));
   }

   /**
    * Each getter fixes its type number, and the single-record getters use index 0. For example,
    * getTimeRecord reads key "1_0", getTimerRecord reads type 9 and getExtraRecord reads type 11.
    */
   public final ConfigRecord getConfigRecord() {
      return new ConfigRecord(this.findEntry(0, 0));
   }

   public final TimeRecord getTimeRecord() {
      return new TimeRecord(this.findEntry(1, 0));
   }

   public final StatusBlock getStatusBlock(int index) {
      return new StatusBlock(this.findEntry(2, index));
   }

   public final MotionSetting getMotionSetting(int index) {
      return new MotionSetting(this.findEntry(3, index));
   }

   public final ReadOnlyBlock getReadOnlyBlock(int index) {
      return new ReadOnlyBlock(this.findEntry(4, index));
   }

   public final StatusRecord getStatusRecord() {
      return new StatusRecord(this.findEntry(5, 0));
   }

   public final IndexedBlock getIndexedBlock(int index) {
      return new IndexedBlock(this.findEntry(6, index));
   }

   public final ConfigBlock getConfigBlock() {
      return new ConfigBlock(this.findEntry(7, 0));
   }

   public final MotionSettingReader getMotionSettingReader() {
      return new MotionSettingReader(this.findEntry(8, 0));
   }

   public final ExtraRecord getExtraRecord() {
      return new ExtraRecord(this.findEntry(11, 0));
   }

   public final TimerRecord getTimerRecord() {
      return new TimerRecord(this.findEntry(9, 0));
   }
}
