package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * One SettingsRecord per channel.
 */
public final class BlockArrayRecordB extends Record {
   public SettingsRecord[] blocks = new SettingsRecord[32];

   public BlockArrayRecordB(AppContext ctx) {
      super(ctx);
      for(int i = 0; i < this.blocks.length; ++i) {
         this.blocks[i] = new SettingsRecord();
      }
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof BlockArrayRecordB) {
         BlockArrayRecordB in = (BlockArrayRecordB)oIn;
         for(int i = 0; i < this.blocks.length; ++i) {
            if(!this.blocks[i].equalsContent(in.blocks[i])) {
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
      BlockArrayRecordB out = (BlockArrayRecordB)oOut;
      for(int i = 0; i < this.blocks.length; ++i) {
         out.blocks[i].copyFrom(this.blocks[i]);
      }
   }
}
