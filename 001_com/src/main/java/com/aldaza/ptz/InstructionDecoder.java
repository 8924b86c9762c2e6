/*
 * Interprets a loaded PTZ driver image, a byte stream in which bytes below 0x80 are literal output
 * and bytes of 0x80 and above are markers for escapes, parameters and entry ends.
 * PtzController.setDriver must first set buffer, fill the ProtocolTables offsets and call
 * buildTables. After that, decode expands the instruction at a given offset into raw bytes,
 * pulling settings through readByteValue, readNumber and readVersion and inserting checksums.
 * findOffset and findTag scan the same entry for the 0x85 and 0x86 markers, and decode treats
 * either of these markers as the end of the instruction.
 */
package com.aldaza.ptz;

import com.aldaza.core.ByteCursor;

public final class InstructionDecoder
{
	/**
	 * Derived per-entry values, written only by buildTables.
	 */
	private ByteTables	byteTables			= new ByteTables();
	public ByteCursor		buffer				= null;
	private ProtocolTables	tables;
	/**
	 * Added, less one, to counts values in decode's 0x90 case; setDriver sets it to 1 so those
	 * values pass through unchanged.
	 */
	private byte			state;
	/**
	 * Chosen column for each values row, set through PtzController.setValue and read by decode's
	 * 0x92 case.
	 */
	private byte[]			smallIndexes	= new byte[5];
	/**
	 * Chosen column for each matrix row; setDriver resets all to 0, and buildTables and decode's
	 * 0x93 case read them.
	 */
	private byte[]			largeIndexes	= new byte[10];

	InstructionDecoder()
	{
		tables = new ProtocolTables();
	}

	public final void setState(byte state)
	{
		this.state = state;
	}

	public final ProtocolTables getTables()
	{
		return tables;
	}

	public final byte[] getSmallIndexes()
	{
		return smallIndexes;
	}

	public final byte[] getLargeIndexes()
	{
		return largeIndexes;
	}

	/**
	 * For each tagged entry, reads the decimal number after its 0x86 marker and keeps it when
	 * positive, otherwise a fallback taken from the selected matrix cell or a fixed constant when
	 * that cell reads 0. Example: an ids entry whose marker is followed by "1.2" stores 12, while
	 * one whose number reads 0 stores 2. A parsed value over 127 wraps negative as a byte and also
	 * takes the fallback.
	 */
	public final void buildTables()
	{
		int i;
		byte b;
		byte def;

		for (i = 0; i < 16; i++)
		{
			b = readVersion(findTag(tables.ids[i]));
			if (b > 0)
			{
				byteTables.bytes16[i] = b;
			}
			else
			{
				byteTables.bytes16[i] = 2;
			}
		}

		// readVersion answers -1 for an untagged matrix cell; since that is not 0, the fallback
		// becomes -1 instead of the constant.
		def = readVersion(tables.matrix[0][largeIndexes[0]]);
		if (def == 0)
		{
			def = 3;
		}

		for (i = 0; i < 4; i++)
		{
			b = readVersion(findTag(tables.ranges[0][i]));

			if (b > 0)
			{
				// Range group 0 is stored 2 above the parsed value and groups 1 and 2 are stored 3
				// above, while fallbacks are stored as is.
				byteTables.bytes3x4[0][i] = (byte) (b + 2);
			}
			else
			{
				byteTables.bytes3x4[0][i] = def;
			}
		}

		def = readVersion(tables.matrix[1][largeIndexes[1]]);
		if (def == 0)
		{
			def = 3;
		}

		for (i = 0; i < 4; i++)
		{
			b = readVersion(findTag(tables.ranges[1][i]));

			if (b > 0)
			{
				byteTables.bytes3x4[1][i] = (byte) (b + 3);
			}
			else
			{
				byteTables.bytes3x4[1][i] = def;
			}
		}

		def = readVersion(tables.matrix[0][largeIndexes[0]]);
		if (def == 0)
		{
			def = 3;
		}

		for (i = 0; i < 4; i++)
		{
			b = readVersion(findTag(tables.ranges[2][i]));

			if (b > 0)
			{
				byteTables.bytes3x4[2][i] = (byte) (b + 3);
			}
			else
			{
				byteTables.bytes3x4[2][i] = def;
			}
		}

		def = readVersion(tables.matrix[2][largeIndexes[2]]);
		if (def == 0)
		{
			def = 2;
		}

		for (i = 0; i < 2; i++)
		{
			b = readVersion(findTag(tables.lengths[0][i]));

			if (b > 0)
			{
				byteTables.bytes3x2[0][i] = b;
			}
			else
			{
				byteTables.bytes3x2[0][i] = def;
			}
		}

		def = readVersion(tables.matrix[3][largeIndexes[3]]);
		if (def == 0)
		{
			def = 1;
		}

		for (i = 0; i < 2; i++)
		{
			b = readVersion(findTag(tables.lengths[1][i]));

			if (b > 0)
			{
				byteTables.bytes3x2[1][i] = b;
			}
			else
			{
				byteTables.bytes3x2[1][i] = def;
			}
		}

		def = readVersion(tables.matrix[4][largeIndexes[4]]);
		if (def == 0)
		{
			def = 1;
		}

		for (i = 0; i < 2; i++)
		{
			b = readVersion(findTag(tables.lengths[2][i]));

			if (b > 0)
			{
				byteTables.bytes3x2[2][i] = b;
			}
			else
			{
				byteTables.bytes3x2[2][i] = def;
			}
		}

		def = readVersion(tables.matrix[5][largeIndexes[5]]);
		if (def == 0)
		{
			def = 1;
		}

		b = readVersion(findTag(tables.flags[0]));
		if (b > 0)
		{
			byteTables.bytes2[0] = b;
		}
		else
		{
			byteTables.bytes2[0] = def;
		}

		def = readVersion(tables.matrix[6][largeIndexes[6]]);
		if (def == 0)
		{
			def = 1;
		}

		b = readVersion(findTag(tables.flags[1]));
		if (b > 0)
		{
			byteTables.bytes2[1] = b;
		}
		else
		{
			byteTables.bytes2[1] = def;
		}

		def = readVersion(tables.matrix[7][largeIndexes[7]]);
		if (def == 0)
		{
			def = 3;
		}

		for (i = 0; i < 10; i++)
		{
			b = readVersion(findTag(tables.levels[i]));

			if (b > 0)
			{
				byteTables.bytes10[i] = b;
			}
			else
			{
				byteTables.bytes10[i] = def;
			}
		}

	}

	/**
	 * Expands one instruction into the caller's array and returns its byte count, or 0 when there
	 * is no image or start is -1. It stops at 128 output bytes, the image end, an 0xA? byte, or
	 * any 0x8? byte other than 0x8F. Each pass writes at most one byte, so the array must hold
	 * 128.
	 */
	public final int decode(int start, byte[] instruction)
	{
		if (buffer == null || start == -1)
		{
			return 0;
		}

		byte[] data = buffer.data;
		boolean done = false;
		int n, len = 0;
		int dataIdx = 0;
		// Start of the current checksum span within instruction; it moves past each checksum
		// written.
		int v0Idx = 0;

		while (len < 128 && !done && start + dataIdx < data.length)
		{
			byte dataB = data[start + dataIdx++];
			int nibble0 = (0xFF & dataB) & 0xF;
			int nibble1 = (0xFF & dataB) >> 4;
			int param1, param2;
			byte b0, b1;

			// Bytes 0x00 to 0x7F are copied unchanged.
			if (nibble1 < 8)
			{
				instruction[len++] = dataB;
				continue;
			}

			switch (nibble1)
			{
				case 0x8:
					switch (nibble0)
					{
						// 0x8F escapes the next image byte, which is written xor 0x80: for
						// example, 0x0A becomes 0x8A. An escape at the very end of the image ends
						// decoding.
						case 15:
							if (start + dataIdx >= data.length)
							{
								done = true;
								continue;
							}
							param1 = 0xFF & data[start + dataIdx++];
							instruction[len++] = (byte) ((param1 ^ 0x80) & 0xFF);
							continue;
						default:
							done = true;
							continue;
					}

				case 0x9:

					b0 = 0;
					b1 = 0;

					if (start + dataIdx >= data.length)
					{
						done = true;
						continue;
					}

					// Every 0x9? marker consumes one parameter byte; its low nibble (param1) or
					// high nibble (param2) picks a table entry, according to the marker's own low
					// nibble.
					n = 0xFF & data[start + dataIdx];
					param1 = n & 0xF;
					param2 = (0xFF & data[start + dataIdx++]) >> 4;

					switch (nibble0)
					{
						case 0:
							// An index of 3 or more leaves b0 at 0, so the written byte is state -
							// 1.
							if (param1 < 3)
							{
								b0 = readByteValue(tables.counts[param1]);
							}

							instruction[len++] = (byte) (((b0 & 0xFF) + (this.state & 0xFF) - 1) & 0xFF);
							continue;
						case 1:
							if (param1 < 3)
							{
								// limits offsets point at the tag's own second byte, so that
								// byte's nibbles choose the checksum mode.
								b0 = readByteValue(tables.limits[param1]);
							}
							// checksum over the bytes written since the previous checksum
							int offset = len;
							param1 = 0xFF & b0;
							n = len - v0Idx;
							int d = v0Idx;
							byte[] sum = instruction;

							// Covers the span from v0Idx up to this checksum's slot; a nonzero
							// high nibble in the mode byte leaves the span's first byte out. Low
							// nibble 0 sums, 1 xors and 2 negates the sum: a span of 01 02 03
							// gives 06, 00 and FA. An empty span writes 0xFF, and modes above 2
							// write 0.
							if (n >= 1 && sum != null && d != -1)
							{
								int dIdx = 0;

								if ((param1 & 0xF0) != 0)
								{
									dIdx = 1;
									n--;
								}

								int r = 0;

								switch (param1 & 0xF)
								{
									case 0:
										for (int i = 0; i < n; i++)
										{
											r += ((0xFF & sum[d + dIdx + i]) & 0xFF);
										}
										break;
									case 1:
										for (int i = 0; i < n; i++)
										{
											r ^= ((0xFF & sum[d + dIdx + i]) & 0xFF);
										}
										break;
									case 2:
										for (int i = 0; i < n; i++)
										{
											r += ((0xFF & sum[d + dIdx + i]) & 0xFF);
										}
										r = ~r + 1;
										break;
									default:
										break;
								}

								b1 = (byte) r;
							}
							else
							{
								b1 = -1;
							}

							instruction[offset] = b1;
							len++;
							v0Idx = len;
							continue;
						case 2:
							// The high nibble picks a values row and smallIndexes picks the
							// column; values has 3 rows, so a higher row writes 0.
							if (param2 < 5 && param2 < tables.values.length)
							{
								b0 = readByteValue(tables.values[param2][smallIndexes[param2]]);
							}

							instruction[len++] = b0;
							continue;
						case 3:
							// Row 8 writes the cell's plain decimal number. Rows 0 to 7 scale
							// their readVersion result by the count number over 10, so 5 with a
							// count of 20 writes 10. Rows 9 and up write 0.
							if (param2 < 10 && param2 < tables.matrix.length)
							{
								if (param2 == 8)
								{
									b0 = readNumber(tables.matrix[param2][largeIndexes[param2]]);
								}
								else
								{
									b0 = readVersion(tables.matrix[param2][largeIndexes[param2]]);
									b0 = (byte) ((0xFF & b0) * (0xFF & readNumber(tables.count)) / 10);
								}
							}

							instruction[len++] = b0;
							continue;
						default:
							continue;
					}

				case 0xA:
					done = true;
					continue;
				// Bytes 0xB0 to 0xFF are skipped together with the byte after them.
				default:
					dataIdx++;
					continue;
			}
		}

		return len;
	}

	/**
	 * Parses up to three ASCII digits at idx, stopping early at a non-digit or the image end:
	 * "42x" gives 42 and "123" gives 123. Results over 127 come back negative as bytes, so "200"
	 * gives -56.
	 */
	private byte readNumber(int idx)
	{
		if (buffer == null || idx == -1)
		{
			return -1;
		}

		byte[] data = buffer.data;
		int num = 0;
		int off = idx;

		for (int i = 0; i < 3; i++)
		{
			if (off < 0 || off >= data.length)
			{
				return (byte) num;
			}

			int n = 255 & data[off];

			if (n < 0x30 || n > 0x39)
			{
				return (byte) num;
			}

			num = num * 10;
			num = num + ((255 & data[off++]) - 0x30);
		}

		return (byte) num;
	}

	/**
	 * Returns the image byte at idx, or the unescaped next byte when idx holds 0x8F; returns -1
	 * when there is no image or idx lies outside the data.
	 */
	private byte readByteValue(int idx)
	{
		if (buffer == null || idx == -1)
		{
			return -1;
		}

		byte[] data = buffer.data;

		if (idx < 0 || idx >= data.length)
		{
			return -1;
		}

		// The escaped byte is xored with 0x80, as in decode.
		if ((data[idx] & 0xFF) == 0x8F && idx + 1 < data.length)
		{
			return (byte) ((data[idx + 1] & 0xFF) ^ 0x80);
		}
		else
		{
			return data[idx];
		}
	}

	/**
	 * Scans up to 128 bytes from start for an 0x85 marker and returns the offset just after it.
	 * 0x8F and bytes of 0x90 and above, except 0xA?, also skip the following byte. Any other 0x8?
	 * byte, or an 0xA? byte, ends the scan with 0. It returns -1 only when there is no image or
	 * start is -1.
	 */
	public final int findOffset(int start)
	{
		if (buffer == null || start == -1)
		{
			return -1;
		}

		byte[] data = buffer.data;
		boolean done = false;
		int n, i = 0;
		int r = 0;

		while (i < 128 && !done && start + i < data.length)
		{
			n = 15 & data[start + i];
			byte dataB = data[start + i++];
			int lo = (dataB & 0xFF) >> 4;

			if (lo < 8)
			{
				continue;
			}

			switch (lo)
			{
				case 0x8:
					if (n == 5)
					{
						r = i + start;
						done = true;
					}
					else if (n == 15)
					{
						i++;
					}
					else
					{
						done = true;
					}

					continue;
				default:
					i++;
					continue;
				case 0xA:
					done = true;
					continue;
			}
		}

		return r;
	}

	/**
	 * Same scan as findOffset but for an 0x86 marker; an 0x85 marker and the byte after it are
	 * stepped over, so an 0x86 placed after an 0x85 is still found.
	 */
	private int findTag(int start)
	{
		if (buffer == null || start == -1)
		{
			return -1;
		}

		byte[] data = buffer.data;
		boolean done = false;
		int n, i = 0;
		int r = 0;

		while (i < 128 && !done && start + i < data.length)
		{
			n = 15 & data[start + i];
			byte dataB = data[start + i++];
			int lo = (dataB & 0xFF) >> 4;

			if (lo < 8)
			{
				continue;
			}

			switch (lo)
			{
				case 0x8:
					if (n == 6)
					{
						r = i + start;
						done = true;
					}
					else if (n == 15 || n == 5)
					{
						i++;
					}
					else
					{
						done = true;
					}

					continue;
				default:
					i++;
					continue;
				case 0xA:
					done = true;
					continue;
			}
		}

		return r;
	}

	/**
	 * Like readNumber, but a '.' is passed over while still using one of the three steps: "1.5"
	 * gives 15, "12.5" gives 12, and text starting with another non-digit gives 0.
	 */
	private byte readVersion(int start)
	{
		if (buffer == null || start == -1)
		{
			return -1;
		}

		byte[] data = buffer.data;
		int i, ver = 0;
		int off = start;

		for (i = 0; i < 3; i++)
		{
			if (off < 0 || off >= data.length)
			{
				break;
			}

			if ((data[off] & 0xFF) < 0x30 || (data[off] & 0xFF) > 0x39)
			{
				if ((data[off] & 0xFF) == 0x2E)
				{
					off++;
					continue;
				}
				else
				{
					break;
				}
			}

			ver = ver * 10;
			ver = ver + ((data[off++] & 0xFF) - 0x30);
		}

		return (byte) ver;
	}

}
