package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.Arrays;

public final class DeviceInfoData extends RecordView
{
	public DeviceInfoData(final IndexedRecordMap recordMap, final ByteBlock byteBlock) {
		super(byteBlock);
	}

	public final ByteBlock getHeader() {
		return this.header;
	}

	public final byte getStatus() {
		return this.data[3];
	}

	public final void setStatus(final byte b) {
		this.data[3] = b;
	}

	public final String getName() {
		// The name is read from at most 50 bytes starting at offset 4.
		return AppContext.readString(this.data, 4, 50, "");
	}

	public final void setName(final String s) {
		final int length = Math.min(s.length(), 50);
		// Zeroing bytes 4 to 53 first keeps the tail of a longer earlier name from surviving under
		// a shorter one.
		Arrays.fill(this.data, 4, 54, (byte)0);
		AppContext.writeString(s, this.data, 4, length);
	}

	// Port is stored little-endian in bytes 54 and 55.
	public final int getPort() {
		return AppContext.toUnsigned(this.data[55]) << 8 | AppContext.toUnsigned(this.data[54]);
	}

	public final void setPort(final int n) {
		// Only the low 16 bits are kept. Port 8080 (0x1F90) stores 0x90 in byte 54 and 0x1F in
		// byte 55.
		this.data[55] = (byte)(n >> 8);
		this.data[54] = (byte)n;
	}
}
