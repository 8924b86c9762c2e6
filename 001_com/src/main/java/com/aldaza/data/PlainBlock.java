/*
 * Wraps a ByteBlock as a RecordView without adding any accessors of its own.
 */
package com.aldaza.data;

public final class PlainBlock extends RecordView {
   public PlainBlock(ByteBlock oIn) {
      super(oIn);
   }
}
