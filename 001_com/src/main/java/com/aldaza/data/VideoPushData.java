/*
 * Reads and writes fields of a video push block held in a ByteBlock: up to 32 flag bits, a status
 * byte at index 7, single bytes at indexes 11 and 12, and an in-use flag at byte 4. Flags 0 to 15
 * are always available, and flags 16 to 31 need a block of at least 12 bytes.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;

public final class VideoPushData extends RecordView
{
	public VideoPushData(final ByteBlock data) {
		super(data);
	}

	// Flags 0-15 sit in bytes 5 and 6; flags 16-31 sit in bytes 9 and 10 when the block is long enough.
	public final boolean getFlag(final int flag) {
		// Flag numbers outside 0 to 31 read as false. For example, flag 20 maps to byte 9, bit 4,
		// and flag 9 maps to byte 6, bit 1.
		if (flag >= 0 && flag < 32) {
			int index = 0;
			int bit = 0;
			if (flag < 8) {
				index = 5;
				bit = flag;
			}
			else if (flag < 16) {
				index = 6;
				bit = flag - 8;
			}
			else if (this.data.length >= 12) {
				if (flag < 24) {
					index = 9;
					bit = flag - 16;
				}
				else if (flag < 32) {
					index = 10;
					bit = flag - 24;
				}
			}
			return AppContext.getBit(this.data[index], bit) != 0;
		}
		return false;
	}

	public final void setFlag(final int flag, final boolean value) {
		// Flag numbers outside 0 to 31 are ignored. The mapping matches getFlag, so a flag written
		// here reads back from the same bit.
		if (flag >= 0 && flag < 32) {
			int index = 0;
			int bit = 0;
			if (flag < 8) {
				index = 5;
				bit = flag;
			}
			else if (flag < 16) {
				index = 6;
				bit = flag - 8;
			}
			else if (this.data.length >= 12) {
				if (flag < 24) {
					index = 9;
					bit = flag - 16;
				}
				else if (flag < 32) {
					index = 10;
					bit = flag - 24;
				}
			}
			this.data[index] = AppContext.setBit(this.data[index], bit, value);
		}
	}

	public final byte getStatusByte() {
		return this.data[7];
	}

	public final void setStatusByte(final byte b) {
		this.data[7] = b;
	}

	/**
	 * Byte 11 exists only in blocks of 12 bytes or more, the same length that makes flags 16 to 31
	 * available.
	 */
	public final byte getPushByte11() {
		System.out.println("VideoPush mData.length=" + this.data.length);
		return this.data[11];
	}

	public final void setPushByte11(final byte b) {
		System.out.println("VideoPush mData.length=" + this.data.length);
		this.data[11] = b;
	}

	/**
	 * Needs a block of at least 13 bytes, or the index throws.
	 */
	public final byte getPushByte12() {
		return this.data[12];
	}

	public final void setPushByte12(final byte b) {
		this.data[12] = b;
	}

   /**
    * Event action blocks carry three key bytes (group, index, type), so the in-use flag is byte 4,
    * as in ActionBlock.
    */
   @Override
   public final boolean isActive() {
      return this.data[4] != 0;
   }

   @Override
   public final void setActive(boolean active) {
      this.data[4] = (byte)(active ? 1 : 0);
   }
}
