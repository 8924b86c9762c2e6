package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * A text stored from byte 4 to the end of the block; bytes 1 to 3 hold the key and the flag.
 */
public final class TextBlock extends RecordView {
   public TextBlock(IndexedRecordMap map, ByteBlock block) {
      super(block);
   }

   public final String getText() {
      return AppContext.readString(this.data, 4, this.data.length - 4, "");
   }

   /**
    * The rest of the block after the text is zeroed; a text longer than the block is cut.
    */
   public final void setText(String text) {
      AppContext.writeString(text, this.data, 4, this.data.length - 4);
   }
}
