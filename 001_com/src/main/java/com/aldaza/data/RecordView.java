package com.aldaza.data;

public class RecordView {
   protected ByteBlock header;
   protected byte[] data;

   /**
    * A null block leaves header and data null, which hasHeader reports.
    */
   public RecordView(ByteBlock hdr) {
      if(hdr != null) {
         this.header = hdr;
         // Shares the block's array, so writes through data change the block.
         this.data = hdr.data;
      }

   }

   public final boolean hasHeader() {
      return this.header != null;
   }

   /**
    * Byte 3, the flag byte after the type and index bytes of the key, tells whether the record is
    * in use.
    */
   public boolean isActive() {
      return this.data[3] != 0;
   }

   public void setActive(boolean active) {
      this.data[3] = (byte)(active ? 1 : 0);
   }


   /**
    * The block this view reads and writes, to be sent back as it stands (MainControl Apply).
    */
   public final ByteBlock getData() {
      return this.header;
   }

   /**
    * A copy of the block, for an editor that works on its own copy until OK (Cancel leaves the
    * stored block as it was).
    */
   public final ByteBlock copyData() {
      return new ByteBlock(this.header);
   }

   /**
    * Writes an edited copy (from copyData) back into this block, byte for byte.
    */
   public final void setData(ByteBlock edited) {
      System.arraycopy(edited.data, 0, this.data, 0, Math.min(edited.data.length, this.data.length));
   }
}
