package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.HashMap;

/**
 * The device's capability set. A capability code is (page << 16) | bit: the page is the block the
 * device sends it in, the bit counts from bit 0 of the page's first byte. A page may arrive in
 * several parts, which are joined in part order.
 */
public final class ChannelSet extends Record {
   private HashMap pages = new HashMap();
   private HashMap partSizes = new HashMap();
   private int count = 0;
   private int sampleRate = 0;

   public ChannelSet(AppContext ctx) {
      super(ctx);
   }

   /**
    * Stores one part of a page. A part that ends beyond the page so far grows the page.
    */
   public final void put(byte page, byte part, byte[] source, int offset, int length) {
      if(part < 0 || length < 0) {
         return;
      }
      Integer key = Integer.valueOf(page & 0xff);
      byte[] old = (byte[])this.pages.get(key);
      Integer size = (Integer)this.partSizes.get(key);
      int partSize = size != null && size.intValue() > length ? size.intValue() : length;
      this.partSizes.put(key, Integer.valueOf(partSize));
      int start = part * partSize;
      byte[] data = old;
      if(data == null || data.length < start + length) {
         data = new byte[start + length];
         if(old != null) {
            System.arraycopy(old, 0, data, 0, old.length);
         }
      }
      System.arraycopy(source, offset, data, start, length);
      this.pages.put(key, data);
   }

   /**
    * True when the capability code's bit is set. Pages or bits not received read as false.
    */
   public final boolean isChannelSet(int code) {
      byte[] data = (byte[])this.pages.get(Integer.valueOf(code >> 16 & 0xffff));
      int bit = code & 0xffff;
      if(data == null || bit >> 3 >= data.length) {
         return false;
      }
      return (data[bit >> 3] >> (bit & 7) & 1) != 0;
   }

   /**
    * Forgets every page and every count.
    */
   public final void clearChannels() {
      this.pages.clear();
      this.partSizes.clear();
      this.audioCount = 0;
      this.count = 0;
      this.sampleRate = 0;
      this.outputCount = 0;
   }

   /**
    * The number of video channels.
    */
   public final int getCount() {
      return this.count;
   }

   public final void setCount(int count) {
      this.count = count;
   }

   /**
    * The number of switches (alarm outputs); hasActiveChannel in DeviceSettings also uses it.
    */
   public final int getSwitchCount() {
      return this.sampleRate;
   }

   public final void setSwitchCount(int sampleRate) {
      this.sampleRate = sampleRate;
   }

   private int outputCount = 0;

   /**
    * The number of alarm inputs (the device's alarm sensor records), which the alarm page lists and
    * Apply writes.
    */
   public final int getOutputCount() {
      return this.outputCount;
   }

   public final void setOutputCount(int outputCount) {
      this.outputCount = outputCount;
   }

   @Override
   public final void reset() {
      super.reset();
      this.clearChannels();
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof ChannelSet) {
         ChannelSet in = (ChannelSet)oIn;
         if(in.count != this.count || in.sampleRate != this.sampleRate || in.outputCount != this.outputCount || in.audioCount != this.audioCount || in.pages.size() != this.pages.size()) {
            return false;
         }
         for(Object key : this.pages.keySet()) {
            if(!java.util.Arrays.equals((byte[])this.pages.get(key), (byte[])in.pages.get(key))) {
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
      ChannelSet out = (ChannelSet)oOut;
      out.pages.clear();
      for(Object key : this.pages.keySet()) {
         out.pages.put(key, ((byte[])this.pages.get(key)).clone());
      }
      out.count = this.count;
      out.sampleRate = this.sampleRate;
      out.outputCount = this.outputCount;
      out.audioCount = this.audioCount;
      out.partSizes.clear();
      out.partSizes.putAll(this.partSizes);
   }

   private int audioCount = 0;

   /**
    * The number of audio channels.
    */
   public final int getAudioChannelCount() {
      return this.audioCount;
   }

   public final void setAudioChannelCount(int audioCount) {
      this.audioCount = audioCount;
   }
}
