package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Raw blocks keyed by type and index, as "type_index" Strings.
 */
public final class RecordTable extends Record {
   public HashMap entries = new HashMap();

   public RecordTable(AppContext ctx, String tag) {
      super(ctx, tag);
   }

   @Override
   public final void reset() {
      super.reset();
      this.entries.clear();
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof RecordTable) {
         HashMap other = ((RecordTable)oIn).entries;
         // Maps of different size are unequal before any entry is compared.
         if(other.size() != this.entries.size()) {
            return false;
         }
         Iterator it = this.entries.entrySet().iterator();
         while(it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            if(!((ByteBlock)entry.getValue()).sameAs((ByteBlock)other.get(entry.getKey()))) {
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
      HashMap other = ((RecordTable)oOut).entries;
      other.clear();
      Iterator it = this.entries.entrySet().iterator();
      while(it.hasNext()) {
         Map.Entry entry = (Map.Entry)it.next();
         other.put(entry.getKey(), new ByteBlock((ByteBlock)entry.getValue()));
      }
   }

   /**
    * A device sends its event types in order, the last one 15 (network loss) where it has that
    * event (327730, as the event action groups), else 11; the table is complete once it arrives.
    */
   public final boolean isComplete(byte type) {
      return type >= (AppContext.current().getDeviceSettings().cameraCount.isChannelSet(327730) ? 15 : 11);
   }

   // Example: type 2 and index 3 give "2_3". Bytes are signed, so index -1 gives "2_-1".
   public final void put(byte type, byte index, byte[] source, int offset, int length) {
      String key = "" + type + "_" + index;
      ByteBlock block = new ByteBlock();
      block.load(source, offset, length);
      this.entries.put(key, block);
   }

   private ByteBlock findEntry(int type, int index) {
      // Takes ints while put takes bytes, but equal numeric values produce the same key.
      Object value = this.entries.get("" + type + "_" + index);
      return value != null ? (ByteBlock)value : null;
   }

   /**
    * Any stored block of the type and index, in a plain view. A missing block gives a view of
    * null.
    */
   public final RecordView getRecordView(int type, int index) {
      return new RecordView(this.findEntry(type, index));
   }

   public final SettingsView getSettingsView() {
      return new SettingsView(this.findEntry(0, 0));
   }

   public final StatusBlock getStatusBlock(int index) {
      return new StatusBlock(this.findEntry(2, index));
   }

   public final PlainBlock getPlainBlock(int index) {
      return new PlainBlock(this.findEntry(4, index));
   }

   /**
    * The alarm sensor record of an input (type 2), in the settings view layout (in-use byte 3,
    * contact mode byte 4) with the sensor fields.
    */
   public final SettingsView getAuxSettings(int index) {
      return new SettingsView(this.findEntry(2, index));
   }

   /**
    * The security switch record (type 1, index 0).
    */
   public final StatusBytes getCameraView() {
      return new StatusBytes(this.findEntry(1, 0));
   }


   /**
    * The over-heat record of the given index (type 6).
    */
   public final VersionBlock getChannelView(int index) {
      return new VersionBlock(this.findEntry(6, index));
   }


   /**
    * The network-loss record (type 15, index 0).
    */
   public final DeviceInfo getDeviceInfo() {
      return new DeviceInfo(this.findEntry(15, 0));
   }

   /** The level labels; a level byte indexes them. */
   public static final String[] PERCENT_LABELS = new String[]{"50%", "60%", "70%", "80%", "90%", "100%"};

   /**
    * The level record (type 5, index 0).
    */
   public final CameraFlags getInfoView() {
      return new CameraFlags(this.findEntry(5, 0));
   }


   /**
    * The system tamper record (type 7, index 0): the contact mode in byte 4.
    */
   public final StatusBlock getStatusFlags() {
      return new StatusBlock(this.findEntry(7, 0));
   }

   /**
    * The power failure record (type 8, index 0): the contact mode in byte 4.
    */
   public final StatusBlock getAuxView() {
      return new StatusBlock(this.findEntry(8, 0));
   }


   /**
    * The motion / video analytics record of a camera (type 3).
    */
   public final ChannelRecord getStatusView(int index) {
      return new ChannelRecord(this.findEntry(3, index));
   }


   /**
    * True when the device sends the long camera records (type 3) that carry the video analytics
    * detection masks (ChannelRecord bytes 10-14); the motion table then shows analytics areas.
    */
   public final boolean hasLongName() {
      ByteBlock first = this.findEntry(3, 0);
      return first != null && first.data.length > 14;
   }
}
