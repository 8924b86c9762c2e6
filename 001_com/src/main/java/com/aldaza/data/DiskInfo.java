package com.aldaza.data;

/**
 * One disk as the device reports it.
 */
public final class DiskInfo extends Snapshot {
   public int slot = 0;
   public byte index = 0;
   public String model = "";
   public String serial = "";
   public int capacity = 0;
   public byte status = 0;
   public int progress = 0;
   public int hddSlot = 0;
   public boolean hasFlag = false;
   public byte level = 0;

   @Override
   final boolean isSameAs(Snapshot oIn) {
      if(!(oIn instanceof DiskInfo)) {
         return false;
      }
      DiskInfo in = (DiskInfo)oIn;
      return in.slot == this.slot && in.index == this.index && java.util.Objects.equals(in.model, this.model)
            && java.util.Objects.equals(in.serial, this.serial) && in.capacity == this.capacity
            && in.status == this.status && in.progress == this.progress && in.hddSlot == this.hddSlot
            && in.hasFlag == this.hasFlag && in.level == this.level && in.temperature == this.temperature;
   }

   @Override
   final Snapshot copy() {
      DiskInfo out = new DiskInfo();
      out.slot = this.slot;
      out.index = this.index;
      out.model = this.model;
      out.serial = this.serial;
      out.capacity = this.capacity;
      out.status = this.status;
      out.progress = this.progress;
      out.hddSlot = this.hddSlot;
      out.hasFlag = this.hasFlag;
      out.level = this.level;
      out.temperature = this.temperature;
      return out;
   }


   /** Disk temperature shown in the HDD information table. */
   public int temperature = 0;
}
