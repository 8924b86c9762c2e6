package com.aldaza.data;

public class BaseBlock {
   protected ByteBlock header;
   protected byte[] data;

   /**
    * A null block leaves header and data null, which hasHeader reports.
    */
   public BaseBlock(ByteBlock hdr) {
      if(hdr != null) {
         this.header = hdr;
         // Shares the block's array, so writes through data change the block.
         this.data = hdr.data;
      }

   }

   public final boolean hasHeader() {
      return this.header != null;
   }
}
