/*
 * Decodes compressed frames into three planes of packed 8-bit samples, four pixels per int, and
 * converts the planes to ARGB pixels. decodeFrame picks a mode from the XOR of the frame bytes and
 * splits the frame into column chunks and strips of 16 rows. For each strip it calls
 * decodePlaneBlock, which reads run-coded flag maps to classify 4x4 blocks, writes sample symbols
 * into the planes, builds interpolated predictions and adds lookup-table residuals with
 * convertQuadrants before scattering blocks back. workBuf, auxBuf, tempBuf and the code arrays are
 * instance state reused from step to step, so the order of those steps matters. yuvToRgb reads the
 * finished planes afterwards.
 */
package com.aldaza.video;

import com.aldaza.codec.AppContext;
import com.aldaza.data.Record;

/**
 * Keeps the decoded planes and scratch buffers between calls, so blocks that a frame does not flag
 * keep their content from earlier frames.
 */
public final class VideoDecoder extends Record {

	/**
	 * In mode 1, the widest column chunk decodeFrame decodes in one pass. A frame that is not
	 * wider than this drops to mode 0.
	 */
	private int frameLimit;
	/**
	 * Index 0 is the full-resolution plane. Indexes 1 and 2 have half the ints per row and half
	 * the rows. Each int packs four samples with the leftmost pixel in the lowest byte. Rows begin
	 * with planeMargin pixels of margin, and decoded data starts planeStep rows down (planeStep/2
	 * in planes 1 and 2). This leaves an int to the left and a row above for interpolation to
	 * read.
	 */
	int[][] planes;
	/**
	 * Prediction workspace of 24 rows of w/4 ints each: 16 rows for plane 0, then 8 rows whose
	 * left half belongs to plane 1 and right half to plane 2. compactBlocks later reuses it as its
	 * output.
	 */
	int[] workBuf;
	/**
	 * Holds predicted blocks packed four ints per block. This is the plus input of
	 * convertQuadrants.
	 */
	int[] auxBuf;
	/**
	 * First receives the lookup-table output for residual symbols, then the convertQuadrants
	 * result that the scatter methods copy into planes.
	 */
	int[] tempBuf;
	/**
	 * Number of rows above the first decoded row of plane 0. Planes 1 and 2 use half of it.
	 */
	int planeStep;
	/**
	 * Left margin in pixels. It is planeMargin/4 ints in plane 0 and planeMargin/8 ints in planes
	 * 1 and 2, and it is added to width to form the row stride.
	 */
	int planeMargin;
	/**
	 * One 0/1 flag per 4x4 block of a strip: plane 0 blocks first, then plane 1, then plane 2.
	 * Blocks with a clear flag are not written this frame.
	 */
	char[] codeMapY;
	/**
	 * One flag per set codeMapY entry. A set flag means four sample symbols and half-resolution
	 * interpolation. A clear flag means one sample symbol and the coarser prediction.
	 */
	char[] codeMapU;
	/**
	 * Residual presence flags. They are decoded once for the blocks with codeMapU clear and then
	 * overwritten for the blocks with it set.
	 */
	char[] codeMapV;
	/**
	 * First holds one sample symbol per block with codeMapU clear, then is reused for residual
	 * symbols of those blocks.
	 */
	char[] lumaCodes;
	/**
	 * First holds four sample symbols per block with codeMapU set, then is reused for their
	 * residual symbols.
	 */
	char[] chromaCodes;
	/**
	 * Frame width in pixels. decodeFrame splits it into chunks and uses width plus planeMargin as
	 * the row stride.
	 */
	int width;
	int height;
	int frameIndex;
	/**
	 * Sum of set codeMapY flags over every strip and chunk of the latest decodeFrame call.
	 */
	private int totalBlocks;
	/**
	 * Stays 1 until a frame sets every block. While it is 1, successful frames return 0 instead of
	 * 1.
	 */
	int pendingCheck;
	/**
	 * Four ints per symbol value, indexed by symbol times 4. Each group of four ints is one 4x4
	 * residual block.
	 */
	private int[] lutA;
	/**
	 * One int per 6-bit symbol, looked up four symbols per block.
	 */
	private int[] lutB;
	/**
	 * These three tables remap symbols of 7, 6 and 5 bits in decodeMaskedCodes. Each is indexed by
	 * the low bits of the symbol.
	 */
	private char[] mask7Table;
	private char[] mask6Table;
	private char[] mask5Table;

	@Override
	public final boolean matches(Record obj) {
		return true;
	}

	/**
	 * Sets the default geometry: 320 by 240, an 8-pixel margin and 4 rows above. The lookup tables
	 * start empty. The plane and work arrays are not created here and stay null until assigned.
	 */
	public VideoDecoder(AppContext c) {
		super(c);
		frameLimit = 720;
		planeStep = 4;
		planeMargin = 8;
		width = 320;
		height = 240;
		frameIndex = 0;
		totalBlocks = 0;
		pendingCheck = 1;
		lutA = new int[] {};
		lutB = new int[] {};
		mask7Table = new char[] {};
		mask6Table = new char[] {};
		mask5Table = new char[] {};
	}

	/**
	 * Turns each of the four low bits into a whole byte, with bit k going to byte k. For example,
	 * 5 (binary 0101) gives 0x00ff00ff. Callers AND the result with 0x01010101 to get one 0/1 flag
	 * per byte.
	 */
	private static int maskFromBits(final int bits) {
		int m = (bits & 1) != 0 ? 0xff : 0;
		if ((bits & 2) != 0) m |= 0xff00;
		if ((bits & 4) != 0) m |= 0xff0000;
		if ((bits & 8) != 0) m |= 0xff000000;
		return m;
	}

	/**
	 * Moves byte 2 into the low 16-bit lane and byte 3 into the high lane, so two samples can be
	 * summed without carrying into each other. For example, 0x11223344 becomes 0x00110022.
	 */
	private static int spreadHighBytes(final int v) {
		return (v >>> 16 & 0xff) | v >>> 8 & 0xff0000;
	}

	/**
	 * Moves byte 0 into the low lane and byte 1 into the high lane. For example, 0x11223344
	 * becomes 0x00330044.
	 */
	private static int spreadLowBytes(final int v) {
		return (v & 0xff) | v << 8 & 0xff0000;
	}

	/**
	 * Adds the two 16-bit lanes separately. The low sum is masked to 16 bits, so it cannot carry
	 * into the high lane. With byte inputs each lane is at most 510.
	 */
	private static int addPacked(final int a, final int b) {
		return (a >>> 16) + (b >>> 16) << 16 | (a & 0xffff) + (b & 0xffff) & 0xffff;
	}

	// the bias argument is not used; each half is always reduced by 128
	private static int subPackedBias(final int v, final int bias) {
		// The high lane is shifted back as a signed value, so a negative high result makes the
		// whole int negative. The low lane wraps within 16 bits: 80 becomes -48, stored as 0xffd0.
		// convertQuadrants reads both signs to clamp.
		return ((v >>> 16) - 128) << 16 | ((v & 0xffff) - 128) & 0xffff;
	}

	/**
	 * Decodes count delta-coded 8-bit values. The top two bits pick a table of nine prefix
	 * lengths. Nine 4-bit magnitude sizes follow, and they must add up to 36 or the method returns
	 * 0 without storing the reader state. For each value, a 6-bit peek yields a class and its
	 * prefix length, then size magnitude bits are read. Returns count on success.
	 */
	private static int readCodeLengths(final char[] out, final int count, final BitReader bh) {
		// In each table the entries 64>>>len add up to 64, so every 6-bit peek maps to exactly one
		// class. For sel1 this is 32+16+4+4+2+2+2+1+1.
		final int[] sel1 = { 1, 2, 4, 4, 5, 5, 5, 6, 6 };
		final int[] sel0 = {};
		final int[] sel2 = { 2, 2, 3, 3, 4, 4, 4, 5, 5 };
		final int[] sel3 = { 2, 2, 2, 4, 4, 5, 5, 5, 5 };
		final int[] lutSym = new int[64];
		final int[] lutLen = new int[64];
		final int[] cl = new int[9];
		// A count below 1 returns 0 before any bit is consumed.
		if (count < 1) return 0;
		// Works on local copies of the reader fields and writes them back only after every value
		// is decoded.
		final byte[] data = bh.data;
		int pos = bh.pos;
		int bc = bh.bitCount;
		int bb = bh.bitBuf;
		// Ensures at least 16 valid bits by ORing two bytes in just below the valid ones. This
		// works because left shifts keep every bit below the valid ones at zero.
		if (bc < 16) {
			bb |= (data[pos++] & 0xff) << 24 - bc;
			bb |= (data[pos++] & 0xff) << 16 - bc;
			bc += 16;
		}
		final int mode = bb >>> 30;
		bb <<= 2;
		bc -= 2;
		final int[] sel = mode == 1 ? sel0 : mode == 2 ? sel2 : mode == 0 ? sel1 : sel3;
		int idx = 0;
		// Class i fills 64>>>sel[i] consecutive entries, so shorter prefixes cover more peek
		// values. Each entry records the class and the number of bits to drop.
		for (int i = 0; i < 9; i++) {
			for (int rep = 0; rep < 64 >>> sel[i]; rep++) {
				lutSym[idx] = i;
				lutLen[idx++] = sel[i];
			}
		}
		int total;
		for (int i = total = 0; i < 9; i++) {
			if (bc < 16) {
				bb |= (data[pos++] & 0xff) << 24 - bc;
				bb |= (data[pos++] & 0xff) << 16 - bc;
				bc += 16;
			}
			// Each class gets a magnitude size from 0 to 15 bits.
			cl[i] = bb >>> 28;
			bb <<= 4;
			bc -= 4;
			total += cl[i];
		}
		if (total != 36) return 0;
		int prev = 0;
		for (int j = 0; j < count; j++) {
			if (bc < 16) {
				bb |= (data[pos++] & 0xff) << 24 - bc;
				bb |= (data[pos++] & 0xff) << 16 - bc;
				bc += 16;
			}
			// The top 6 bits index the lookup tables, whatever the actual prefix length is.
			final int look = bb >>> 26;
			final int sym = lutSym[look];
			final int sLen = lutLen[look];
			bb <<= sLen;
			bc -= sLen;
			final int size = cl[sym];
			int val;
			if (size == 0) val = 0;
			else val = bb >>> 32 - size;
			// A leading 0 magnitude bit means a negative value. With size 3, bits 010 give 2 - 8 +
			// 1 = -5, while 110 gives 6.
			if ((bb & 0x80000000) == 0) val = val - (1 << size) + 1;
			bb <<= size;
			bc -= size;
			// prev is a running sum, and only its low byte is stored, so results wrap modulo 256.
			// For example, 250 + 10 stores 4 and -5 stores 251.
			prev += val;
			out[j] = (char) (prev & 0xff);
		}
		bh.pos = pos;
		bh.bitCount = bc;
		bh.bitBuf = bb;
		return count;
	}

	/**
	 * Reads n bits MSB first. If enough are buffered it takes them from the top. Otherwise the
	 * buffered bits become the high part and a new big-endian word of four bytes supplies the
	 * rest. For example, with bc=3 and n=5, the 3 old bits shifted left by 2 are ORed with the top
	 * 2 bits of the new word, and 30 bits stay buffered.
	 */
	private static int readBits(final int n, final BitReader bh) {
		// Zero or negative n returns 0 and leaves the reader untouched.
		if (n < 1) return 0;
		final byte[] data = bh.data;
		int pos = bh.pos;
		int bb = bh.bitBuf;
		final int bc = bh.bitCount;
		if (bc >= n) {
			final int ret = bb >>> 32 - n;
			bh.pos = pos;
			bh.bitBuf = bb << n;
			bh.bitCount = bc - n;
			return ret;
		}
		final int ret2 = bb >>> 32 - bc;
		int storage = 0;
		storage |= (data[pos++] & 0xff) << 24;
		storage |= (data[pos++] & 0xff) << 16;
		storage |= (data[pos++] & 0xff) << 8;
		storage |= (data[pos++] & 0xff);
		final int rem = n - bc;
		bh.pos = pos;
		bh.bitBuf = storage << rem;
		bh.bitCount = 32 - rem;
		return ret2 << rem | storage >>> 32 - rem;
	}

	/**
	 * Reads count symbols of width bits each, MSB first, and keeps the low 8 bits of each. The
	 * refill covers widths up to 16. The return value is count whatever the data was.
	 */
	private static int readFixedSymbols(final char[] out, final int count, final int width, final BitReader bh) {
		final byte[] data = bh.data;
		int pos = bh.pos;
		int bb = bh.bitBuf;
		int bc = bh.bitCount;
		for (int j = 0; j < count; j++) {
			if (bc < 16) {
				bb |= (data[pos++] & 0xff) << 24 - bc;
				bb |= (data[pos++] & 0xff) << 16 - bc;
				bc += 16;
			}
			out[j] = (char) (bb >>> 32 - width & 0xff);
			bb <<= width;
			bc -= width;
		}
		bh.pos = pos;
		bh.bitBuf = bb;
		bh.bitCount = bc;
		return count;
	}

	/**
	 * Fills out with count 0/1 flags. A leading 1 bit selects run coding, and a 0 bit selects one
	 * raw bit per flag. Returns 1 when the number of four-flag groups written matches the groups
	 * count needs. Returns 0 on a mismatch, on a full output, or when count is zero or negative.
	 */
	private int decodeRunCoded(final char[] out, final int count, final BitReader bh) {
		int p = 0;
		if (count <= 0) return 0;
		// The mode bit is taken through readBits because the local copies below are not loaded
		// yet.
		if (readBits(1, bh) != 0) {
			final byte[] data = bh.data;
			int pos = bh.pos;
			int bc = bh.bitCount;
			int bb = bh.bitBuf;
			int written = 0;
			// Output grows in whole groups of four, and one token can add up to 276 groups, so p
			// can pass count by far. Only out.length stops it.
			while (count > written) {
				// One refill covers a whole token header: two flag bits plus at most 2+4+8
				// extension bits, which is exactly 16.
				if (bc < 16) {
					bb |= (data[pos++] & 0xff) << 24 - bc;
					bb |= (data[pos++] & 0xff) << 16 - bc;
					bc += 16;
				}
				final int flag = bb >>> 31;
				bb <<= 1;
				--bc;
				final int flag2 = bb >>> 31;
				bb <<= 1;
				--bc;
				final int reps;
				// When flag2 is 0 the count is 1. Otherwise two bits give 2 to 4. The value 3
				// escapes to four bits giving 5 to 19, and 15 escapes again to eight bits plus 20,
				// giving 20 to 275. For example, 11 then 0110 gives 6+5 = 11.
				if (flag2 == 1) {
					int ext = bb >>> 30;
					bb <<= 2;
					bc -= 2;
					if (ext == 3) {
						ext = bb >>> 28;
						bb <<= 4;
						bc -= 4;
						if (ext == 15) {
							ext = (bb >>> 24) + 20;
							bb <<= 8;
							bc -= 8;
						} else ext += 5;
					} else ext += 2;
					reps = ext;
				} else reps = 1;
				// Refills again so the nibble and flag bits of the payload are available.
				if (bc < 16) {
					bb |= (data[pos++] & 0xff) << 24 - bc;
					bb |= (data[pos++] & 0xff) << 16 - bc;
					bc += 16;
				}
				// Literal token: each repetition reads a fresh nibble as four flags, and the first
				// bit read lands in the last of the four. For example, nibble 1000 sets out[p+3]
				// to 1 and the other three to 0.
				if (flag != 0) {
					for (int s = 0; s < reps; ++s) {
						// output full: the reader state is left unchanged
						if (p >= out.length) {
							return 0;
						}
						final int v = maskFromBits(bb >>> 28) & 0x1010101;
						bb <<= 4;
						bc -= 4;
						final int p2 = p + 1;
						out[p] = (char) (v & 0xff);
						final int p3 = p2 + 1;
						out[p2] = (char) (v >>> 8 & 0xff);
						final int p4 = p3 + 1;
						out[p3] = (char) (v >>> 16 & 0xff);
						out[p4] = (char) (v >>> 24);
						p = p4 + 1;
						// Refills inside the loop because up to 275 nibbles can follow one header.
						if (bc < 16) {
							bb |= (data[pos++] & 0xff) << 24 - bc;
							bb |= (data[pos++] & 0xff) << 16 - bc;
							bc += 16;
						}
					}
					written += reps << 2;
				} else {
					// Fill token: a kind bit of 0 repeats all zeros. A kind bit of 1 is followed
					// by a bit that either reads a nibble pattern or repeats all ones. The pattern
					// is written reps+1 times, one more than a literal run of the same count.
					final int kind = bb >>> 31;
					bb <<= 1;
					--bc;
					int pattern;
					if (kind == 1) {
						final int s2 = bb >>> 31;
						bb <<= 1;
						--bc;
						if (s2 == 1) {
							pattern = maskFromBits(bb >>> 28) & 0x1010101;
							bb <<= 4;
							bc -= 4;
						} else pattern = 0x1010101;
					} else pattern = kind == 1 ? 0x1010101 : 0;
					for (int i2 = 0; i2 <= reps; ++i2) {
						if (p >= out.length) {
							return 0;
						}
						final int p5 = p + 1;
						out[p] = (char) (pattern & 0xff);
						final int p6 = p5 + 1;
						out[p5] = (char) (pattern >>> 8 & 0xff);
						final int p7 = p6 + 1;
						out[p6] = (char) (pattern >>> 16 & 0xff);
						out[p7] = (char) (pattern >>> 24);
						p = p7 + 1;
					}
					// Counts four flags for each of the reps+1 groups.
					written += reps + 1 << 2;
				}
			}
			bh.pos = pos;
			bh.bitCount = bc;
			bh.bitBuf = bb;
		} else {
			// The raw path returns count, so the final comparison succeeds.
			p = readFixedSymbols(out, count, 1, bh);
		}
		// Compares whole groups rounded up. For count 30, 8 groups are needed. p=32 succeeds and
		// p=28 fails.
		return p + 3 >> 2 == count + 3 >> 2 ? 1 : 0;
	}

	/**
	 * Reads a 2-bit width from 5 to 8, then one bit that selects delta values from readCodeLengths
	 * or plain fixed-width symbols. For widths below 8, each symbol is then replaced through the
	 * table matching the width, indexed by its low width bits. Returns 1 only when all count
	 * symbols were read.
	 */
	private int decodeMaskedCodes(final char[] out, final int count, final BitReader bh) {
		// A count of zero or less returns 0 before any bits are read.
		if (count <= 0) return 0;
		final int width = readBits(2, bh) + 5;
		int result = 0;
		if (readBits(1, bh) != 0) result = readCodeLengths(out, count, bh);
		else result = readFixedSymbols(out, count, width, bh);
		// Width 8 leaves the symbols as read.
		if (width < 8 && width <= 7 && width >= 5) {
			final char[] table;
			final int mask;
			if (width == 5) {
				table = mask5Table;
				mask = 31;
			} else if (width == 6) {
				table = mask6Table;
				mask = 63;
			} else {
				table = mask7Table;
				mask = 127;
			}
			for (int i = 0; i < count; ++i) {
				out[i] = table[out[i] & mask];
			}
		}
		return result == count ? 1 : 0;
	}

	/**
	 * Counts the set flags among the first n entries. Callers use the count as the length of the
	 * next, narrower flag map.
	 */
	private static int countNonZero(final char[] v, final int n) {
		int total = 0;
		for (int i = 0; i < n; ++i) {
			if (v[i] != 0) ++total;
		}
		return total;
	}

	/**
	 * Builds a full-resolution prediction in out, in workBuf layout, from a sparse sample grid.
	 * Only strip rows 1, 3, …, 15 and bytes 1 and 3 of each int are read. Bytes 0 and 2 become
	 * averages of horizontal neighbours, and even rows become averages of the rows above and
	 * below. h is the row stride in pixels, so blockH is the number of ints per plane row.
	 */
	private void reconstructBlocks(final int[][] planes, final int[] bases, final int[] out, final int w, final int h,
			final int otherSelect) {
		final int linexStep = w >> 2;
		final int blockH = h >> 2;
		// qh0 is the row just above the strip. qh1 to qh8 are strip rows 1, 3, …, 15. Each starts
		// at the first decoded int, past the margin.
		final int qh0 = bases[0] + (planeStep - 1) * blockH + planeMargin / 4 + 0;
		final int qh1 = bases[0] + (planeStep - 1 + 2) * blockH + planeMargin / 4 + 0;
		final int qh2 = bases[0] + (planeStep - 1 + 4) * blockH + planeMargin / 4 + 0;
		final int qh3 = bases[0] + (planeStep - 1 + 6) * blockH + planeMargin / 4 + 0;
		final int qh4 = bases[0] + (planeStep - 1 + 8) * blockH + planeMargin / 4 + 0;
		final int qh5 = bases[0] + (planeStep - 1 + 10) * blockH + planeMargin / 4 + 0;
		final int qh6 = bases[0] + (planeStep - 1 + 12) * blockH + planeMargin / 4 + 0;
		final int qh7 = bases[0] + (planeStep - 1 + 14) * blockH + planeMargin / 4 + 0;
		final int qh8 = bases[0] + (planeStep - 1 + 16) * blockH + planeMargin / 4 + 0;
		// otherSelect is the strip index from decodeFrame. For strip 0, strip row 1 replaces the
		// row above, so output row 0 equals row 1.
		final int sel = otherSelect != 0 ? qh0 : qh1;
		// Column 0 has no left neighbour in use, so byte 3 of the next int takes its place when
		// computing byte 0.
		final int a0 = planes[0][sel + 1] >>> 24;
		final int a1 = planes[0][sel] >>> 24;
		final int a2 = planes[0][sel] >>> 8 & 0xff;
		// Byte 2 is the average of bytes 1 and 3, and byte 0 is the average of byte 1 and the
		// neighbour's byte 3. For example, 10, 30 and a neighbour of 50 give 20 and 30.
		final int avg3 = a2 + a1 >> 1;
		final int avg4 = a2 + a0 >> 1;
		final int b0 = planes[0][qh1 + 1] >>> 24;
		final int b1 = planes[0][qh1] >>> 24;
		final int b2 = planes[0][qh1] >>> 8 & 0xff;
		final int avg5 = b2 + b1 >> 1;
		final int avg6 = b2 + b0 >> 1;
		// Even output rows average the sample rows above and below byte by byte. Odd output rows
		// copy a sample row, so out rows 0 to 15 follow the strip rows in order.
		int v2 = a1 + b1 >> 1 << 24 | avg3 + avg5 >> 1 << 16 | a2 + b2 >> 1 << 8 | avg4 + avg6 >> 1;
		int v3 = b1 << 24 | avg5 << 16 | b2 << 8 | avg6;
		final int c0 = planes[0][qh2 + 1] >>> 24;
		final int c1 = planes[0][qh2] >>> 24;
		final int c2 = planes[0][qh2] >>> 8 & 0xff;
		final int avg7 = c2 + c1 >> 1;
		final int avg8 = c2 + c0 >> 1;
		int v4 = c1 + b1 >> 1 << 24 | avg7 + avg5 >> 1 << 16 | c2 + b2 >> 1 << 8 | avg8 + avg6 >> 1;
		int v5 = c1 << 24 | avg7 << 16 | c2 << 8 | avg8;
		final int d0 = planes[0][qh3 + 1] >>> 24;
		final int d1 = planes[0][qh3] >>> 24;
		final int d2 = planes[0][qh3] >>> 8 & 0xff;
		final int avg9 = d2 + d1 >> 1;
		final int avg10 = d2 + d0 >> 1;
		int v6 = c1 + d1 >> 1 << 24 | avg7 + avg9 >> 1 << 16 | c2 + d2 >> 1 << 8 | avg8 + avg10 >> 1;
		int v7 = d1 << 24 | avg9 << 16 | d2 << 8 | avg10;
		final int e0 = planes[0][qh4 + 1] >>> 24;
		final int e1 = planes[0][qh4] >>> 24;
		final int e2 = planes[0][qh4] >>> 8 & 0xff;
		final int avg11 = e2 + e1 >> 1;
		final int avg12 = e2 + e0 >> 1;
		int v8 = e1 + d1 >> 1 << 24 | avg11 + avg9 >> 1 << 16 | e2 + d2 >> 1 << 8 | avg12 + avg10 >> 1;
		int v9 = e1 << 24 | avg11 << 16 | e2 << 8 | avg12;
		final int f0 = planes[0][qh5 + 1] >>> 24;
		final int f1 = planes[0][qh5] >>> 24;
		final int f2 = planes[0][qh5] >>> 8 & 0xff;
		final int avg13 = f2 + f1 >> 1;
		final int avg14 = f2 + f0 >> 1;
		int v10 = e1 + f1 >> 1 << 24 | avg11 + avg13 >> 1 << 16 | e2 + f2 >> 1 << 8 | avg12 + avg14 >> 1;
		int v11 = f1 << 24 | avg13 << 16 | f2 << 8 | avg14;
		final int g0 = planes[0][qh6 + 1] >>> 24;
		final int g1 = planes[0][qh6] >>> 24;
		final int g2 = planes[0][qh6] >>> 8 & 0xff;
		final int avg15 = g2 + g1 >> 1;
		final int avg16 = g2 + g0 >> 1;
		int v12 = g1 + f1 >> 1 << 24 | avg15 + avg13 >> 1 << 16 | g2 + f2 >> 1 << 8 | avg16 + avg14 >> 1;
		int v13 = g1 << 24 | avg15 << 16 | g2 << 8 | avg16;
		final int h0 = planes[0][qh7 + 1] >>> 24;
		final int h1 = planes[0][qh7] >>> 24;
		final int h2 = planes[0][qh7] >>> 8 & 0xff;
		final int avg17 = h2 + h1 >> 1;
		final int avg18 = h2 + h0 >> 1;
		int v14 = g1 + h1 >> 1 << 24 | avg15 + avg17 >> 1 << 16 | g2 + h2 >> 1 << 8 | avg16 + avg18 >> 1;
		int v15 = h1 << 24 | avg17 << 16 | h2 << 8 | avg18;
		final int i0 = planes[0][qh8 + 1] >>> 24;
		final int i1 = planes[0][qh8] >>> 24;
		final int i2 = planes[0][qh8] >>> 8 & 0xff;
		final int avg19 = i2 + i1 >> 1;
		final int avg20 = i2 + i0 >> 1;
		int v16 = h1 + i1 >> 1 << 24 | avg17 + avg19 >> 1 << 16 | h2 + i2 >> 1 << 8 | avg18 + avg20 >> 1;
		int v17 = i1 << 24 | avg19 << 16 | i2 << 8 | avg20;
		out[0 * linexStep] = v2;
		out[1 * linexStep] = v3;
		out[2 * linexStep] = v4;
		out[3 * linexStep] = v5;
		out[4 * linexStep] = v6;
		out[5 * linexStep] = v7;
		out[6 * linexStep] = v8;
		out[7 * linexStep] = v9;
		out[8 * linexStep] = v10;
		out[9 * linexStep] = v11;
		out[10 * linexStep] = v12;
		out[11 * linexStep] = v13;
		out[12 * linexStep] = v14;
		out[13 * linexStep] = v15;
		out[14 * linexStep] = v16;
		out[15 * linexStep] = v17;
		// The remaining columns take the left neighbour from the int before them.
		for (int col = 1; col < linexStep; ++col) {
			final int aa0 = planes[0][sel + col - 1] >>> 24;
			final int aa1 = planes[0][sel + col] >>> 24;
			final int aa2 = planes[0][sel + col] >>> 8 & 0xff;
			final int aa5 = aa2 + aa1 >> 1;
			final int aa6 = aa2 + aa0 >> 1;
			final int ba0 = planes[0][qh1 + col - 1] >>> 24;
			final int ba1 = planes[0][qh1 + col] >>> 24;
			final int ba2 = planes[0][qh1 + col] >>> 8 & 0xff;
			final int ba5 = ba2 + ba1 >> 1;
			final int ba6 = ba2 + ba0 >> 1;
			int bv2 = aa1 + ba1 >> 1 << 24 | aa5 + ba5 >> 1 << 16 | aa2 + ba2 >> 1 << 8 | aa6 + ba6 >> 1;
			int bv3 = ba1 << 24 | ba5 << 16 | ba2 << 8 | ba6;
			final int ca0 = planes[0][qh2 + col - 1] >>> 24;
			final int ca1 = planes[0][qh2 + col] >>> 24;
			final int ca2 = planes[0][qh2 + col] >>> 8 & 0xff;
			final int ca5 = ca2 + ca1 >> 1;
			final int ca6 = ca2 + ca0 >> 1;
			int bv4 = ca1 + ba1 >> 1 << 24 | ca5 + ba5 >> 1 << 16 | ca2 + ba2 >> 1 << 8 | ca6 + ba6 >> 1;
			int bv5 = ca1 << 24 | ca5 << 16 | ca2 << 8 | ca6;
			final int da0 = planes[0][qh3 + col - 1] >>> 24;
			final int da1 = planes[0][qh3 + col] >>> 24;
			final int da2 = planes[0][qh3 + col] >>> 8 & 0xff;
			final int da5 = da2 + da1 >> 1;
			final int da6 = da2 + da0 >> 1;
			int bv6 = ca1 + da1 >> 1 << 24 | ca5 + da5 >> 1 << 16 | ca2 + da2 >> 1 << 8 | ca6 + da6 >> 1;
			int bv7 = da1 << 24 | da5 << 16 | da2 << 8 | da6;
			final int ea0 = planes[0][qh4 + col - 1] >>> 24;
			final int ea1 = planes[0][qh4 + col] >>> 24;
			final int ea2 = planes[0][qh4 + col] >>> 8 & 0xff;
			final int ea5 = ea2 + ea1 >> 1;
			final int ea6 = ea2 + ea0 >> 1;
			int bv8 = ea1 + da1 >> 1 << 24 | ea5 + da5 >> 1 << 16 | ea2 + da2 >> 1 << 8 | ea6 + da6 >> 1;
			int bv9 = ea1 << 24 | ea5 << 16 | ea2 << 8 | ea6;
			final int fa0 = planes[0][qh5 + col - 1] >>> 24;
			final int fa1 = planes[0][qh5 + col] >>> 24;
			final int fa2 = planes[0][qh5 + col] >>> 8 & 0xff;
			final int fa5 = fa2 + fa1 >> 1;
			final int fa6 = fa2 + fa0 >> 1;
			int bv10 = ea1 + fa1 >> 1 << 24 | ea5 + fa5 >> 1 << 16 | ea2 + fa2 >> 1 << 8 | ea6 + fa6 >> 1;
			int bv11 = fa1 << 24 | fa5 << 16 | fa2 << 8 | fa6;
			final int ga0 = planes[0][qh6 + col - 1] >>> 24;
			final int ga1 = planes[0][qh6 + col] >>> 24;
			final int ga2 = planes[0][qh6 + col] >>> 8 & 0xff;
			final int ga5 = ga2 + ga1 >> 1;
			final int ga6 = ga2 + ga0 >> 1;
			int bv12 = ga1 + fa1 >> 1 << 24 | ga5 + fa5 >> 1 << 16 | ga2 + fa2 >> 1 << 8 | ga6 + fa6 >> 1;
			int bv13 = ga1 << 24 | ga5 << 16 | ga2 << 8 | ga6;
			final int ha0 = planes[0][qh7 + col - 1] >>> 24;
			final int ha1 = planes[0][qh7 + col] >>> 24;
			final int ha2 = planes[0][qh7 + col] >>> 8 & 0xff;
			final int ha5 = ha2 + ha1 >> 1;
			final int ha6 = ha2 + ha0 >> 1;
			int bv14 = ga1 + ha1 >> 1 << 24 | ga5 + ha5 >> 1 << 16 | ga2 + ha2 >> 1 << 8 | ga6 + ha6 >> 1;
			int bv15 = ha1 << 24 | ha5 << 16 | ha2 << 8 | ha6;
			final int ia0 = planes[0][qh8 + col - 1] >>> 24;
			final int ia1 = planes[0][qh8 + col] >>> 24;
			final int ia2 = planes[0][qh8 + col] >>> 8 & 0xff;
			final int ia5 = ia2 + ia1 >> 1;
			final int ia6 = ia2 + ia0 >> 1;
			int bv16 = ha1 + ia1 >> 1 << 24 | ha5 + ia5 >> 1 << 16 | ha2 + ia2 >> 1 << 8 | ha6 + ia6 >> 1;
			int bv17 = ia1 << 24 | ia5 << 16 | ia2 << 8 | ia6;
			final int outBase = 0 + 0 * linexStep + col;
			out[outBase + 0 * linexStep] = bv2;
			out[outBase + 1 * linexStep] = bv3;
			out[outBase + 2 * linexStep] = bv4;
			out[outBase + 3 * linexStep] = bv5;
			out[outBase + 4 * linexStep] = bv6;
			out[outBase + 5 * linexStep] = bv7;
			out[outBase + 6 * linexStep] = bv8;
			out[outBase + 7 * linexStep] = bv9;
			out[outBase + 8 * linexStep] = bv10;
			out[outBase + 9 * linexStep] = bv11;
			out[outBase + 10 * linexStep] = bv12;
			out[outBase + 11 * linexStep] = bv13;
			out[outBase + 12 * linexStep] = bv14;
			out[outBase + 13 * linexStep] = bv15;
			out[outBase + 14 * linexStep] = bv16;
			out[outBase + 15 * linexStep] = bv17;
		}
		// Planes 1 and 2 do the same from half-size rows 1, 3, 5, 7 and 9, where row 1 is above
		// the strip and is used for every strip. Their 8 output rows go to out rows 16 to 23, with
		// plane 2 starting linexStep/2 ints into each row.
		for (int plane = 1; plane < 3; ++plane) {
			final int cy0 = bases[plane] + (planeStep / 2 - 1) * blockH / 2 + planeMargin / 4 / 2 + 0;
			final int cy1 = bases[plane] + (planeStep / 2 - 1 + 2) * blockH / 2 + planeMargin / 4 / 2 + 0;
			final int cy2 = bases[plane] + (planeStep / 2 - 1 + 4) * blockH / 2 + planeMargin / 4 / 2 + 0;
			final int cy3 = bases[plane] + (planeStep / 2 - 1 + 6) * blockH / 2 + planeMargin / 4 / 2 + 0;
			final int cy4 = bases[plane] + (planeStep / 2 - 1 + 8) * blockH / 2 + planeMargin / 4 / 2 + 0;
			final int outCA = 16 * linexStep + (plane - 1) * linexStep / 2;
			final int ca0 = planes[plane][cy0 + 1] >>> 24;
			final int ca1 = planes[plane][cy0] >>> 24;
			final int ca2 = planes[plane][cy0] >>> 8 & 0xff;
			final int ca3 = ca2 + ca1 >> 1;
			final int ca4 = ca2 + ca0 >> 1;
			final int cb0 = planes[plane][cy1 + 1] >>> 24;
			final int cb1 = planes[plane][cy1] >>> 24;
			final int cb2 = planes[plane][cy1] >>> 8 & 0xff;
			final int cb3 = cb2 + cb1 >> 1;
			final int cb4 = cb2 + cb0 >> 1;
			int cv0 = ca1 + cb1 >> 1 << 24 | ca3 + cb3 >> 1 << 16 | ca2 + cb2 >> 1 << 8 | ca4 + cb4 >> 1;
			int cv1 = cb1 << 24 | cb3 << 16 | cb2 << 8 | cb4;
			final int cc0 = planes[plane][cy2 + 1] >>> 24;
			final int cc1 = planes[plane][cy2] >>> 24;
			final int cc2 = planes[plane][cy2] >>> 8 & 0xff;
			final int cc3 = cc2 + cc1 >> 1;
			final int cc4 = cc2 + cc0 >> 1;
			int cv2 = cc1 + cb1 >> 1 << 24 | cc3 + cb3 >> 1 << 16 | cc2 + cb2 >> 1 << 8 | cc4 + cb4 >> 1;
			int cv3 = cc1 << 24 | cc3 << 16 | cc2 << 8 | cc4;
			final int cd0 = planes[plane][cy3 + 1] >>> 24;
			final int cd1 = planes[plane][cy3] >>> 24;
			final int cd2 = planes[plane][cy3] >>> 8 & 0xff;
			final int cd3 = cd2 + cd1 >> 1;
			final int cd4 = cd2 + cd0 >> 1;
			int cv4 = cc1 + cd1 >> 1 << 24 | cc3 + cd3 >> 1 << 16 | cc2 + cd2 >> 1 << 8 | cc4 + cd4 >> 1;
			int cv5 = cd1 << 24 | cd3 << 16 | cd2 << 8 | cd4;
			final int ce0 = planes[plane][cy4 + 1] >>> 24;
			final int ce1 = planes[plane][cy4] >>> 24;
			final int ce2 = planes[plane][cy4] >>> 8 & 0xff;
			final int ce3 = ce2 + ce1 >> 1;
			final int ce4 = ce2 + ce0 >> 1;
			int cv6 = ce1 + cd1 >> 1 << 24 | ce3 + cd3 >> 1 << 16 | ce2 + cd2 >> 1 << 8 | ce4 + cd4 >> 1;
			int cv7 = ce1 << 24 | ce3 << 16 | ce2 << 8 | ce4;
			out[outCA + 0 * linexStep] = cv0;
			out[outCA + 1 * linexStep] = cv1;
			out[outCA + 2 * linexStep] = cv2;
			out[outCA + 3 * linexStep] = cv3;
			out[outCA + 4 * linexStep] = cv4;
			out[outCA + 5 * linexStep] = cv5;
			out[outCA + 6 * linexStep] = cv6;
			out[outCA + 7 * linexStep] = cv7;
			// The remaining columns of planes 1 and 2 read the int to their left.
			for (int col2 = 1; col2 < linexStep / 2; ++col2) {
				final int cfa0 = planes[plane][cy0 + col2 - 1] >>> 24;
				final int cfa1 = planes[plane][cy0 + col2] >>> 24;
				final int cfa2 = planes[plane][cy0 + col2] >>> 8 & 0xff;
				final int cfa3 = cfa2 + cfa1 >> 1;
				final int cfa4 = cfa2 + cfa0 >> 1;
				final int cfb0 = planes[plane][cy1 + col2 - 1] >>> 24;
				final int cfb1 = planes[plane][cy1 + col2] >>> 24;
				final int cfb2 = planes[plane][cy1 + col2] >>> 8 & 0xff;
				final int cfb3 = cfb2 + cfb1 >> 1;
				final int cfb4 = cfb2 + cfb0 >> 1;
				int cfv0 = cfa1 + cfb1 >> 1 << 24 | cfa3 + cfb3 >> 1 << 16 | cfa2 + cfb2 >> 1 << 8 | cfa4
						+ cfb4 >> 1;
				int cfv1 = cfb1 << 24 | cfb3 << 16 | cfb2 << 8 | cfb4;
				final int cfc0 = planes[plane][cy2 + col2 - 1] >>> 24;
				final int cfc1 = planes[plane][cy2 + col2] >>> 24;
				final int cfc2 = planes[plane][cy2 + col2] >>> 8 & 0xff;
				final int cfc3 = cfc2 + cfc1 >> 1;
				final int cfc4 = cfc2 + cfc0 >> 1;
				int cfv2 = cfc1 + cfb1 >> 1 << 24 | cfc3 + cfb3 >> 1 << 16 | cfc2 + cfb2 >> 1 << 8 | cfc4
						+ cfb4 >> 1;
				int cfv3 = cfc1 << 24 | cfc3 << 16 | cfc2 << 8 | cfc4;
				final int cfd0 = planes[plane][cy3 + col2 - 1] >>> 24;
				final int cfd1 = planes[plane][cy3 + col2] >>> 24;
				final int cfd2 = planes[plane][cy3 + col2] >>> 8 & 0xff;
				final int cfd3 = cfd2 + cfd1 >> 1;
				final int cfd4 = cfd2 + cfd0 >> 1;
				int cfv4 = cfc1 + cfd1 >> 1 << 24 | cfc3 + cfd3 >> 1 << 16 | cfc2 + cfd2 >> 1 << 8 | cfc4
						+ cfd4 >> 1;
				int cfv5 = cfd1 << 24 | cfd3 << 16 | cfd2 << 8 | cfd4;
				final int cfe0 = planes[plane][cy4 + col2 - 1] >>> 24;
				final int cfe1 = planes[plane][cy4 + col2] >>> 24;
				final int cfe2 = planes[plane][cy4 + col2] >>> 8 & 0xff;
				final int cfe3 = cfe2 + cfe1 >> 1;
				final int cfe4 = cfe2 + cfe0 >> 1;
				int cfv6 = cfe1 + cfd1 >> 1 << 24 | cfe3 + cfd3 >> 1 << 16 | cfe2 + cfd2 >> 1 << 8
						| cfe4 + cfd4 >> 1;
				int cfv7 = cfe1 << 24 | cfe3 << 16 | cfe2 << 8 | cfe4;
				final int cp = outCA + col2;
				out[cp + 0 * linexStep] = cfv0;
				out[cp + 1 * linexStep] = cfv1;
				out[cp + 2 * linexStep] = cfv2;
				out[cp + 3 * linexStep] = cfv3;
				out[cp + 4 * linexStep] = cfv4;
				out[cp + 5 * linexStep] = cfv5;
				out[cp + 6 * linexStep] = cfv6;
				out[cp + 7 * linexStep] = cfv7;
			}
		}
	}

	/**
	 * Performs the same interpolation as reconstructBlocks without its edge rules. Every column,
	 * including column 0, reads the int to its left, which for column 0 lies in the left margin.
	 * The row above the strip is always used.
	 */
	private void reconstructBlocksHalf(final int[][] planes, final int[] bases, final int[] out, final int w,
			final int h) {
		final int linexStep = w >> 2;
		final int blockH = h >> 2;
		final int hqh0 = bases[0] + (planeStep - 1) * blockH + planeMargin / 4 + 0;
		final int hqh1 = bases[0] + (planeStep - 1 + 2) * blockH + planeMargin / 4 + 0;
		final int hqh2 = bases[0] + (planeStep - 1 + 4) * blockH + planeMargin / 4 + 0;
		final int hqh3 = bases[0] + (planeStep - 1 + 6) * blockH + planeMargin / 4 + 0;
		final int hqh4 = bases[0] + (planeStep - 1 + 8) * blockH + planeMargin / 4 + 0;
		final int hqh5 = bases[0] + (planeStep - 1 + 10) * blockH + planeMargin / 4 + 0;
		final int hqh6 = bases[0] + (planeStep - 1 + 12) * blockH + planeMargin / 4 + 0;
		final int hqh7 = bases[0] + (planeStep - 1 + 14) * blockH + planeMargin / 4 + 0;
		final int hqh8 = bases[0] + (planeStep - 1 + 16) * blockH + planeMargin / 4 + 0;
		for (int col = 0; col < linexStep; ++col) {
			final int aa0 = planes[0][hqh0 + col - 1] >>> 24;
			final int aa1 = planes[0][hqh0 + col] >>> 24;
			final int aa2 = planes[0][hqh0 + col] >>> 8 & 0xff;
			final int aa5 = aa2 + aa1 >> 1;
			final int aa6 = aa2 + aa0 >> 1;
			final int ba0 = planes[0][hqh1 + col - 1] >>> 24;
			final int ba1 = planes[0][hqh1 + col] >>> 24;
			final int ba2 = planes[0][hqh1 + col] >>> 8 & 0xff;
			final int ba5 = ba2 + ba1 >> 1;
			final int ba6 = ba2 + ba0 >> 1;
			int bv2 = aa1 + ba1 >> 1 << 24 | aa5 + ba5 >> 1 << 16 | aa2 + ba2 >> 1 << 8 | aa6 + ba6 >> 1;
			int bv3 = ba1 << 24 | ba5 << 16 | ba2 << 8 | ba6;
			final int ca0 = planes[0][hqh2 + col - 1] >>> 24;
			final int ca1 = planes[0][hqh2 + col] >>> 24;
			final int ca2 = planes[0][hqh2 + col] >>> 8 & 0xff;
			final int ca5 = ca2 + ca1 >> 1;
			final int ca6 = ca2 + ca0 >> 1;
			int bv4 = ca1 + ba1 >> 1 << 24 | ca5 + ba5 >> 1 << 16 | ca2 + ba2 >> 1 << 8 | ca6 + ba6 >> 1;
			int bv5 = ca1 << 24 | ca5 << 16 | ca2 << 8 | ca6;
			final int da0 = planes[0][hqh3 + col - 1] >>> 24;
			final int da1 = planes[0][hqh3 + col] >>> 24;
			final int da2 = planes[0][hqh3 + col] >>> 8 & 0xff;
			final int da5 = da2 + da1 >> 1;
			final int da6 = da2 + da0 >> 1;
			int bv6 = ca1 + da1 >> 1 << 24 | ca5 + da5 >> 1 << 16 | ca2 + da2 >> 1 << 8 | ca6 + da6 >> 1;
			int bv7 = da1 << 24 | da5 << 16 | da2 << 8 | da6;
			final int ea0 = planes[0][hqh4 + col - 1] >>> 24;
			final int ea1 = planes[0][hqh4 + col] >>> 24;
			final int ea2 = planes[0][hqh4 + col] >>> 8 & 0xff;
			final int ea5 = ea2 + ea1 >> 1;
			final int ea6 = ea2 + ea0 >> 1;
			int bv8 = ea1 + da1 >> 1 << 24 | ea5 + da5 >> 1 << 16 | ea2 + da2 >> 1 << 8 | ea6 + da6 >> 1;
			int bv9 = ea1 << 24 | ea5 << 16 | ea2 << 8 | ea6;
			final int fa0 = planes[0][hqh5 + col - 1] >>> 24;
			final int fa1 = planes[0][hqh5 + col] >>> 24;
			final int fa2 = planes[0][hqh5 + col] >>> 8 & 0xff;
			final int fa5 = fa2 + fa1 >> 1;
			final int fa6 = fa2 + fa0 >> 1;
			int bv10 = ea1 + fa1 >> 1 << 24 | ea5 + fa5 >> 1 << 16 | ea2 + fa2 >> 1 << 8 | ea6 + fa6 >> 1;
			int bv11 = fa1 << 24 | fa5 << 16 | fa2 << 8 | fa6;
			final int ga0 = planes[0][hqh6 + col - 1] >>> 24;
			final int ga1 = planes[0][hqh6 + col] >>> 24;
			final int ga2 = planes[0][hqh6 + col] >>> 8 & 0xff;
			final int ga5 = ga2 + ga1 >> 1;
			final int ga6 = ga2 + ga0 >> 1;
			int bv12 = ga1 + fa1 >> 1 << 24 | ga5 + fa5 >> 1 << 16 | ga2 + fa2 >> 1 << 8 | ga6 + fa6 >> 1;
			int bv13 = ga1 << 24 | ga5 << 16 | ga2 << 8 | ga6;
			final int ha0 = planes[0][hqh7 + col - 1] >>> 24;
			final int ha1 = planes[0][hqh7 + col] >>> 24;
			final int ha2 = planes[0][hqh7 + col] >>> 8 & 0xff;
			final int ha5 = ha2 + ha1 >> 1;
			final int ha6 = ha2 + ha0 >> 1;
			int bv14 = ga1 + ha1 >> 1 << 24 | ga5 + ha5 >> 1 << 16 | ga2 + ha2 >> 1 << 8 | ga6 + ha6 >> 1;
			int bv15 = ha1 << 24 | ha5 << 16 | ha2 << 8 | ha6;
			final int ia0 = planes[0][hqh8 + col - 1] >>> 24;
			final int ia1 = planes[0][hqh8 + col] >>> 24;
			final int ia2 = planes[0][hqh8 + col] >>> 8 & 0xff;
			final int ia5 = ia2 + ia1 >> 1;
			final int ia6 = ia2 + ia0 >> 1;
			int bv16 = ha1 + ia1 >> 1 << 24 | ha5 + ia5 >> 1 << 16 | ha2 + ia2 >> 1 << 8 | ha6 + ia6 >> 1;
			int bv17 = ia1 << 24 | ia5 << 16 | ia2 << 8 | ia6;
			final int outBase = 0 + 0 * linexStep + col;
			out[outBase + 0 * linexStep] = bv2;
			out[outBase + 1 * linexStep] = bv3;
			out[outBase + 2 * linexStep] = bv4;
			out[outBase + 3 * linexStep] = bv5;
			out[outBase + 4 * linexStep] = bv6;
			out[outBase + 5 * linexStep] = bv7;
			out[outBase + 6 * linexStep] = bv8;
			out[outBase + 7 * linexStep] = bv9;
			out[outBase + 8 * linexStep] = bv10;
			out[outBase + 9 * linexStep] = bv11;
			out[outBase + 10 * linexStep] = bv12;
			out[outBase + 11 * linexStep] = bv13;
			out[outBase + 12 * linexStep] = bv14;
			out[outBase + 13 * linexStep] = bv15;
			out[outBase + 14 * linexStep] = bv16;
			out[outBase + 15 * linexStep] = bv17;
		}
		for (int plane = 1; plane < 3; ++plane) {
			final int cy0 = bases[plane] + (planeStep / 2 - 1) * blockH / 2 + planeMargin / 4 / 2 + 0;
			final int cy1 = bases[plane] + (planeStep / 2 - 1 + 2) * blockH / 2 + planeMargin / 4 / 2 + 0;
			final int cy2 = bases[plane] + (planeStep / 2 - 1 + 4) * blockH / 2 + planeMargin / 4 / 2 + 0;
			final int cy3 = bases[plane] + (planeStep / 2 - 1 + 6) * blockH / 2 + planeMargin / 4 / 2 + 0;
			final int cy4 = bases[plane] + (planeStep / 2 - 1 + 8) * blockH / 2 + planeMargin / 4 / 2 + 0;
			final int outCA = 16 * linexStep + (plane - 1) * linexStep / 2;
			for (int col2 = 0; col2 < linexStep / 2; ++col2) {
				final int cfa0 = planes[plane][cy0 + col2 - 1] >>> 24;
				final int cfa1 = planes[plane][cy0 + col2] >>> 24;
				final int cfa2 = planes[plane][cy0 + col2] >>> 8 & 0xff;
				final int cfa3 = cfa2 + cfa1 >> 1;
				final int cfa4 = cfa2 + cfa0 >> 1;
				final int cfb0 = planes[plane][cy1 + col2 - 1] >>> 24;
				final int cfb1 = planes[plane][cy1 + col2] >>> 24;
				final int cfb2 = planes[plane][cy1 + col2] >>> 8 & 0xff;
				final int cfb3 = cfb2 + cfb1 >> 1;
				final int cfb4 = cfb2 + cfb0 >> 1;
				int cfv0 = cfa1 + cfb1 >> 1 << 24 | cfa3 + cfb3 >> 1 << 16 | cfa2 + cfb2 >> 1 << 8 | cfa4
						+ cfb4 >> 1;
				int cfv1 = cfb1 << 24 | cfb3 << 16 | cfb2 << 8 | cfb4;
				final int cfc0 = planes[plane][cy2 + col2 - 1] >>> 24;
				final int cfc1 = planes[plane][cy2 + col2] >>> 24;
				final int cfc2 = planes[plane][cy2 + col2] >>> 8 & 0xff;
				final int cfc3 = cfc2 + cfc1 >> 1;
				final int cfc4 = cfc2 + cfc0 >> 1;
				int cfv2 = cfc1 + cfb1 >> 1 << 24 | cfc3 + cfb3 >> 1 << 16 | cfc2 + cfb2 >> 1 << 8 | cfc4
						+ cfb4 >> 1;
				int cfv3 = cfc1 << 24 | cfc3 << 16 | cfc2 << 8 | cfc4;
				final int cfd0 = planes[plane][cy3 + col2 - 1] >>> 24;
				final int cfd1 = planes[plane][cy3 + col2] >>> 24;
				final int cfd2 = planes[plane][cy3 + col2] >>> 8 & 0xff;
				final int cfd3 = cfd2 + cfd1 >> 1;
				final int cfd4 = cfd2 + cfd0 >> 1;
				int cfv4 = cfc1 + cfd1 >> 1 << 24 | cfc3 + cfd3 >> 1 << 16 | cfc2 + cfd2 >> 1 << 8 | cfc4
						+ cfd4 >> 1;
				int cfv5 = cfd1 << 24 | cfd3 << 16 | cfd2 << 8 | cfd4;
				final int cfe0 = planes[plane][cy4 + col2 - 1] >>> 24;
				final int cfe1 = planes[plane][cy4 + col2] >>> 24;
				final int cfe2 = planes[plane][cy4 + col2] >>> 8 & 0xff;
				final int cfe3 = cfe2 + cfe1 >> 1;
				final int cfe4 = cfe2 + cfe0 >> 1;
				int cfv6 = cfe1 + cfd1 >> 1 << 24 | cfe3 + cfd3 >> 1 << 16 | cfe2 + cfd2 >> 1 << 8
						| cfe4 + cfd4 >> 1;
				int cfv7 = cfe1 << 24 | cfe3 << 16 | cfe2 << 8 | cfe4;
				final int cp = outCA + col2;
				out[cp + 0 * linexStep] = cfv0;
				out[cp + 1 * linexStep] = cfv1;
				out[cp + 2 * linexStep] = cfv2;
				out[cp + 3 * linexStep] = cfv3;
				out[cp + 4 * linexStep] = cfv4;
				out[cp + 5 * linexStep] = cfv5;
				out[cp + 6 * linexStep] = cfv6;
				out[cp + 7 * linexStep] = cfv7;
			}
		}
	}

	/**
	 * For each byte, out = clamp(plus + minus - 128, 0, 255), applied over n blocks of four ints.
	 * Work runs in rounds of 8 blocks (32 ints), so n is rounded up to a multiple of 8. For
	 * example, n=10 touches 64 ints of each buffer.
	 */
	private void convertQuadrants(final int[] plusBuf, final int[] minusBuf, final int[] out, final int n) {
		final int rounds = n + 7 >> 3;
		int p = 0;
		int m = 0;
		int q = 0;
		for (int outer = 0; outer < rounds; ++outer) {
			for (int quad = 0; quad < 32; ++quad) {
				final int p0 = plusBuf[p++];
				final int p1 = spreadHighBytes(p0);
				final int p2 = spreadLowBytes(p0);
				final int m0 = minusBuf[m++];
				final int m1 = spreadHighBytes(m0);
				final int m2 = spreadLowBytes(m0);
				final int sum1 = addPacked(p1, m1);
				final int corr1 = subPackedBias(sum1, 0x800080);
				final int sum2 = addPacked(p2, m2);
				final int corr2 = subPackedBias(sum2, 0x800080);
				final int hi = corr1 & 0xffff0000;
				// Byte 3 comes from the high lane of corr1: above 255 it becomes 255, below 0 it
				// becomes 0. For example, 250+200-128 = 322 gives 255, 50+30-128 = -48 gives 0,
				// and 200+100-128 = 172 is kept.
				final int k1 = hi > 0xff0000 ? 0xff000000 : hi < 0 ? 0 : hi << 8;
				// Shifting the low lane into the top 16 bits turns its 16-bit sign into the int
				// sign. A value of 255 gives exactly 0xff0000 and is kept.
				final int lo = corr1 << 16;
				final int k2 = lo > 0xff0000 ? 0xff0000 : lo < 0 ? 0 : lo;
				final int hi2 = corr2 & 0xffff0000;
				// Bytes 1 and 0 are clamped in the same way from corr2, then shifted down into
				// place.
				final int k3 = hi2 > 0xff0000 ? 0xff00 : hi2 < 0 ? 0 : hi2 >>> 8;
				final int lo2 = corr2 << 16;
				final int k4 = lo2 > 0xff0000 ? 0xff : lo2 < 0 ? 0 : lo2 >>> 16;
				out[q++] = k1 | k2 | k3 | k4;
			}
		}
	}

	/**
	 * Walks the workBuf layout block by block in codeMapY order: four groups of four rows across
	 * qw columns, then the plane 1 and plane 2 halves. Each 4x4 block is written as four ints with
	 * 16-bit halves regrouped. dst[d] gets pixels 0-1 of rows A and B, dst[d+1] gets pixels 2-3 of
	 * the same rows, and dst[d+2] and dst[d+3] do the same for rows C and D.
	 */
	private static void reorderMacroBlocks(final int[] src, final int[] dst, final char[] maskA, final char[] maskB,
			final int w) {
		int ma = 0;
		int mb = 0;
		int d = 0;
		final int qw = w >> 2;
		// First chroma row of the source: 16 rows of qw ints.
		final int h4 = qw << 4;
		for (int row = 0; row < 16; row += 4) {
			final int rowAVec = row * qw;
			final int rowBVec = (row + 1) * qw;
			final int rowCVec = (row + 2) * qw;
			final int rowDVec = (row + 3) * qw;
			for (int col = 0; col < qw; ++col) {
				dst[d] = (src[rowAVec + col] & 0xffff) | (src[rowBVec + col] << 16);
				dst[d + 1] = (src[rowAVec + col] >>> 16) | (src[rowBVec + col] & 0xffff0000);
				dst[d + 2] = (src[rowCVec + col] & 0xffff) | (src[rowDVec + col] << 16);
				dst[d + 3] = (src[rowCVec + col] >>> 16) | (src[rowDVec + col] & 0xffff0000);
				// d advances only for blocks set in both maps, so any other block is overwritten
				// by the next one. dst needs four spare ints past the last kept block. maskB is
				// indexed only over set maskA entries, which matches the codeMapU layout.
				if (maskA[ma++] != 0) {
					if (maskB[mb++] != 0) d += 4;
				}
			}
		}
		for (int sRow = 0; sRow < 2; ++sRow) {
			for (int row = 0; row < 8; row += 4) {
				// sRow 0 reads the plane 1 half of the chroma rows, and sRow 1 starts qw/2 ints
				// later, in the plane 2 half.
				final int rowAVec = h4 + row * qw + sRow * qw / 2;
				final int rowBVec = h4 + (row + 1) * qw + sRow * qw / 2;
				final int rowCVec = h4 + (row + 2) * qw + sRow * qw / 2;
				final int rowDVec = h4 + (row + 3) * qw + sRow * qw / 2;
				for (int col = 0; col < qw / 2; ++col) {
					dst[d] = (src[rowAVec + col] & 0xffff) | (src[rowBVec + col] << 16);
					dst[d + 1] = (src[rowAVec + col] >>> 16) | (src[rowBVec + col] & 0xffff0000);
					dst[d + 2] = (src[rowCVec + col] & 0xffff) | (src[rowDVec + col] << 16);
					dst[d + 3] = (src[rowCVec + col] >>> 16) | (src[rowDVec + col] & 0xffff0000);
					if (maskA[ma++] != 0) {
						if (maskB[mb++] != 0) d += 4;
					}
				}
			}
		}
	}

	/**
	 * Writes every block that is set in maskA and clear in maskB from src into planes. Each
	 * block's four ints become four consecutive rows of one int column. s advances only for
	 * written blocks, so src holds just those blocks in map order.
	 */
	private void scatterCoeffs(final int[] src, final int[][] planes, final int[] bases, final char[] maskA,
			final char[] maskB, final int w, final int h) {
		final int linexStep = w >> 2;
		final int blockH = h >> 2;
		// yBase is the first decoded int of the strip in plane 0. uBase and vBase sit planeStep/2
		// half-size rows down, past the halved margin.
		final int yBase = bases[0] + (blockH * planeStep + planeMargin / 4);
		final int uBase = bases[1] + (blockH / 2 * planeStep / 2 + planeMargin / 4 / 2);
		final int vBase = bases[2] + (blockH / 2 * planeStep / 2 + planeMargin / 4 / 2);
		int ma = 0;
		int mb = 0;
		int s = 0;
		for (int p = 0; p < 16; p += 4) {
			final int baseV = yBase + p * blockH;
			final int baseV2 = yBase + (p + 1) * blockH;
			final int dv = yBase + (p + 2) * blockH;
			final int dv2 = yBase + (p + 3) * blockH;
			for (int col = 0; col < linexStep; ++col) {
				final int v3 = src[s];
				final int v4 = src[s + 1];
				final int v5 = src[s + 2];
				final int v6 = src[s + 3];
				if (maskA[ma++] != 0) {
					if (maskB[mb++] == 0) {
						planes[0][baseV + col] = v3;
						planes[0][baseV2 + col] = v4;
						planes[0][dv + col] = v5;
						planes[0][dv2 + col] = v6;
						s += 4;
					}
				}
			}
		}
		// Plane 1 blocks come next in the map, followed by plane 2 blocks, matching the codeMapY
		// order.
		for (int p = 0; p < 8; p += 4) {
			final int baseV3 = uBase + p * blockH / 2;
			final int baseV4 = uBase + (p + 1) * blockH / 2;
			final int baseV5 = uBase + (p + 2) * blockH / 2;
			final int baseV6 = uBase + (p + 3) * blockH / 2;
			for (int col2 = 0; col2 < linexStep / 2; ++col2) {
				final int iv = src[s];
				final int iv2 = src[s + 1];
				final int iv3 = src[s + 2];
				final int iv4 = src[s + 3];
				if (maskA[ma++] != 0) {
					if (maskB[mb++] == 0) {
						planes[1][baseV3 + col2] = iv;
						planes[1][baseV4 + col2] = iv2;
						planes[1][baseV5 + col2] = iv3;
						planes[1][baseV6 + col2] = iv4;
						s += 4;
					}
				}
			}
		}
		for (int p = 0; p < 8; p += 4) {
			final int baseV3 = vBase + p * blockH / 2;
			final int baseV4 = vBase + (p + 1) * blockH / 2;
			final int baseV5 = vBase + (p + 2) * blockH / 2;
			final int baseV6 = vBase + (p + 3) * blockH / 2;
			for (int col2 = 0; col2 < linexStep / 2; ++col2) {
				final int iv = src[s];
				final int iv2 = src[s + 1];
				final int iv3 = src[s + 2];
				final int iv4 = src[s + 3];
				if (maskA[ma++] != 0) {
					if (maskB[mb++] == 0) {
						planes[2][baseV3 + col2] = iv;
						planes[2][baseV4 + col2] = iv2;
						planes[2][baseV5 + col2] = iv3;
						planes[2][baseV6 + col2] = iv4;
						s += 4;
					}
				}
			}
		}
	}

	/**
	 * Writes the blocks set in both maps into planes and undoes the regrouping of
	 * reorderMacroBlocks. If src[s] holds A01|B01<<16 and src[s+1] holds A23|B23<<16, then r0 =
	 * A01|A23<<16 restores row A and r1 restores row B.
	 */
	private void scatterRawCoeffs(final int[] src, final int[][] planes, final int[] bases, final char[] maskA,
			final char[] maskB, final int w, final int h) {
		final int linexStep = w >> 2;
		final int blockH = h >> 2;
		final int yBase = bases[0] + (blockH * planeStep + planeMargin / 4);
		final int uBase = bases[1] + (blockH / 2 * planeStep / 2 + planeMargin / 4 / 2);
		final int vBase = bases[2] + (blockH / 2 * planeStep / 2 + planeMargin / 4 / 2);
		int ma = 0;
		int mb = 0;
		int s = 0;
		for (int p = 0; p < 16; p += 4) {
			final int baseV = yBase + p * blockH;
			final int baseV2 = yBase + (p + 1) * blockH;
			final int dv = yBase + (p + 2) * blockH;
			final int dv2 = yBase + (p + 3) * blockH;
			for (int col = 0; col < linexStep; ++col) {
				final int r0 = src[s] & 0xffff | src[s + 1] << 16;
				final int r1 = src[s] >>> 16 | src[s + 1] & 0xffff0000;
				final int r2 = src[s + 2] & 0xffff | src[s + 3] << 16;
				final int r3 = src[s + 2] >>> 16 | src[s + 3] & 0xffff0000;
				if (maskA[ma++] != 0) {
					if (maskB[mb++] != 0) {
						planes[0][baseV + col] = r0;
						planes[0][baseV2 + col] = r1;
						planes[0][dv + col] = r2;
						planes[0][dv2 + col] = r3;
						s += 4;
					}
				}
			}
		}
		for (int p = 0; p < 8; p += 4) {
			final int baseV3 = uBase + p * blockH / 2;
			final int baseV4 = uBase + (p + 1) * blockH / 2;
			final int baseV5 = uBase + (p + 2) * blockH / 2;
			final int baseV6 = uBase + (p + 3) * blockH / 2;
			for (int col2 = 0; col2 < linexStep / 2; ++col2) {
				final int ir0 = src[s] & 0xffff | src[s + 1] << 16;
				final int ir1 = src[s] >>> 16 | src[s + 1] & 0xffff0000;
				final int ir2 = src[s + 2] & 0xffff | src[s + 3] << 16;
				final int ir3 = src[s + 2] >>> 16 | src[s + 3] & 0xffff0000;
				if (maskA[ma++] != 0) {
					if (maskB[mb++] != 0) {
						planes[1][baseV3 + col2] = ir0;
						planes[1][baseV4 + col2] = ir1;
						planes[1][baseV5 + col2] = ir2;
						planes[1][baseV6 + col2] = ir3;
						s += 4;
					}
				}
			}
		}
		for (int p = 0; p < 8; p += 4) {
			final int baseV3 = vBase + p * blockH / 2;
			final int baseV4 = vBase + (p + 1) * blockH / 2;
			final int baseV5 = vBase + (p + 2) * blockH / 2;
			final int baseV6 = vBase + (p + 3) * blockH / 2;
			for (int col2 = 0; col2 < linexStep / 2; ++col2) {
				final int ir0 = src[s] & 0xffff | src[s + 1] << 16;
				final int ir1 = src[s] >>> 16 | src[s + 1] & 0xffff0000;
				final int ir2 = src[s + 2] & 0xffff | src[s + 3] << 16;
				final int ir3 = src[s + 2] >>> 16 | src[s + 3] & 0xffff0000;
				if (maskA[ma++] != 0) {
					if (maskB[mb++] != 0) {
						planes[2][baseV3 + col2] = ir0;
						planes[2][baseV4 + col2] = ir1;
						planes[2][baseV5 + col2] = ir2;
						planes[2][baseV6 + col2] = ir3;
						s += 4;
					}
				}
			}
		}
	}

	/**
	 * Expands residuals to count blocks. Each set mask entry takes the next four ints of src. With
	 * the neutral fill, convertQuadrants gives p + 128 - 128 = p, leaving that block's prediction
	 * unchanged.
	 */
	private static void compactBlocks(final int[] src, final int[] dst, final char[] mask, final int count) {
		int s = 0;
		int d = 0;
		int mi = 0;
		for (int k = 0; k < count; ++k) {
			if (mask[mi++] != 0) {
				dst[d] = src[s];
				dst[d + 1] = src[s + 1];
				dst[d + 2] = src[s + 2];
				dst[d + 3] = src[s + 3];
				s += 4;
			} else {
				// blocks without data get the neutral value 0x80 in every byte
				dst[d] = 0x80808080;
				dst[d + 1] = 0x80808080;
				dst[d + 2] = 0x80808080;
				dst[d + 3] = 0x80808080;
			}
			d += 4;
		}
	}

	/**
	 * Decodes one strip, 16 rows in plane 0 and 8 in planes 1 and 2, of w pixels starting at
	 * bases. Returns the number of set block flags, 0 if none, or a negative code. Failures in the
	 * two leading maps end the work. Later failures set the code but let the remaining steps run,
	 * and the last failure recorded wins.
	 */
	private int decodePlaneBlock(final int mode, final BitReader bh, final int flags, final int w,
			final int[][] planes, final int[] bases, final int h) {
		int done = 0;
		int retval = 0;
		// Counts the blocks of a strip: w/4 columns times 4 block rows in plane 0 plus w/8 times 2
		// in each of planes 1 and 2, which is 1.5w. For w=320 this is 480.
		final int yCount = w * 24 / 16;
		if (decodeRunCoded(codeMapY, yCount, bh) == 0) retval = -128;
		else if ((done = countNonZero(codeMapY, yCount)) <= 0) {}
		else {
			// Holds one flag per set block. uCount blocks get four samples each and yOnly blocks
			// get one.
			if (decodeRunCoded(codeMapU, done, bh) == 0) retval = -64;
			else {
				final int uCount = countNonZero(codeMapU, done);
				final int yOnly = done - uCount;
				if (yOnly > 0) {
					if (decodeMaskedCodes(lumaCodes, yOnly, bh) == 0) retval = -1;
				}
				if (uCount > 0) {
					if (decodeMaskedCodes(chromaCodes, uCount * 4, bh) == 0) retval = -2;
				}
				final char[] cbuf = lumaCodes;
				final char[] cbuf2 = chromaCodes;
				final char[] mbuf = codeMapY;
				final char[] umbuf = codeMapU;
				{
					final int linexStep = w >> 2;
					final int blockH2 = h >> 2;
					// ro0, uo0 and vo0 are the strip origins in the three planes, as in
					// scatterCoeffs.
					final int ro0 = bases[0] + (blockH2 * planeStep + planeMargin / 4);
					final int uo0 = bases[1] + (blockH2 / 2 * planeStep / 2 + planeMargin / 4 / 2);
					final int vo0 = bases[2] + (blockH2 / 2 * planeStep / 2 + planeMargin / 4 / 2);
					int mi = 0;
					int ui = 0;
					int ci = 0;
					int vi2 = 0;
					// Stores sample symbols into planes in map order. A block with codeMapU set
					// gets four samples in bytes 3 and 1 of its rows 1 and 3, the grid
					// reconstructBlocks reads. A clear block gets one sample in byte 3 of row 3,
					// the grid the coarse prediction reads. The other bytes keep their content.
					for (int p = 0; p < 16; p += 4) {
						final int dV = ro0 + (p + 1) * blockH2;
						final int dV2 = ro0 + (p + 3) * blockH2;
						for (int col = 0; col < linexStep; ++col) {
							final int b0 = cbuf2[ci];
							final int b1 = cbuf2[ci + 1];
							final int b2 = cbuf2[ci + 2];
							final int b3 = cbuf2[ci + 3];
							final int y0 = cbuf[vi2];
							// mi advances for every block. ui advances only for set codeMapY
							// entries, because codeMapU has one entry per set block.
							if (mbuf[mi] != 0) {
								if (umbuf[ui] != 0) {
									planes[0][dV + col] = planes[0][dV + col] & 0xff00ff | b2 << 24
											| b3 << 8;
									planes[0][dV2 + col] = planes[0][dV2 + col] & 0xff00ff | b0 << 24
											| b1 << 8;
									ci += 4;
								} else {
									planes[0][dV2 + col] = planes[0][dV2 + col] & 0xffffff | y0 << 24;
									vi2++;
								}
								ui++;
							}
							mi++;
						}
					}
					// Plane 1 blocks follow plane 0 in the maps, and plane 2 blocks follow next.
					for (int p = 0; p < 8; p += 4) {
						final int dU4 = uo0 + (p + 1) * blockH2 / 2;
						final int dV5 = uo0 + (p + 3) * blockH2 / 2;
						for (int col2 = 0; col2 < linexStep / 2; ++col2) {
							final int b0 = cbuf2[ci];
							final int b1 = cbuf2[ci + 1];
							final int b2 = cbuf2[ci + 2];
							final int b3 = cbuf2[ci + 3];
							final int y0 = cbuf[vi2];
							if (mbuf[mi] != 0) {
								if (umbuf[ui] != 0) {
									planes[1][dU4 + col2] = planes[1][dU4 + col2] & 0xff00ff | b2 << 24
											| b3 << 8;
									planes[1][dV5 + col2] = planes[1][dV5 + col2] & 0xff00ff | b0 << 24
											| b1 << 8;
									ci += 4;
								} else {
									planes[1][dV5 + col2] = planes[1][dV5 + col2] & 0xffffff | y0 << 24;
									vi2++;
								}
								ui++;
							}
							mi++;
						}
					}
					for (int p = 0; p < 8; p += 4) {
						final int dU4 = vo0 + (p + 1) * blockH2 / 2;
						final int dV5 = vo0 + (p + 3) * blockH2 / 2;
						for (int col2 = 0; col2 < linexStep / 2; ++col2) {
							final int b0 = cbuf2[ci];
							final int b1 = cbuf2[ci + 1];
							final int b2 = cbuf2[ci + 2];
							final int b3 = cbuf2[ci + 3];
							final int y0 = cbuf[vi2];
							if (mbuf[mi] != 0) {
								if (umbuf[ui] != 0) {
									planes[2][dU4 + col2] = planes[2][dU4 + col2] & 0xff00ff | b2 << 24
											| b3 << 8;
									planes[2][dV5 + col2] = planes[2][dV5 + col2] & 0xff00ff | b0 << 24
											| b1 << 8;
									ci += 4;
								} else {
									planes[2][dV5 + col2] = planes[2][dV5 + col2] & 0xffffff | y0 << 24;
									vi2++;
								}
								ui++;
							}
							mi++;
						}
					}
				}
				if (yOnly > 0) {
					// coarse prediction interpolated from every fourth row of the top bytes
					{
						final int linexStep = w >> 2;
						final int blockH = h >> 2;
						// rr0 to rr4 are the row above the strip and strip rows 3, 7, 11 and 15.
						// They start one int left of the first decoded int, so col reads the left
						// neighbour and col+1 reads the block's own sample.
						int rr0 = bases[0] + (planeStep - 1) * blockH + (planeMargin / 4 - 1);
						final int rr1 = bases[0] + (planeStep - 1 + 4) * blockH + (planeMargin / 4 - 1);
						final int rr2 = bases[0] + (planeStep - 1 + 8) * blockH + (planeMargin / 4 - 1);
						final int rr3 = bases[0] + (planeStep - 1 + 12) * blockH + (planeMargin / 4 - 1);
						final int rr4 = bases[0] + (planeStep - 1 + 16) * blockH + (planeMargin / 4 - 1);
						int firstCol = 0;
						// In mode 1, column 0 ignores the left int and uses the block's own sample
						// in all four bytes, interpolated only vertically. For strip 0 (flags 0),
						// strip row 3 stands in for the row above, also in the column loop,
						// because rr0 is reassigned first. For example, s0=100 and s1=200 give
						// rows 125, 150, 175, 200.
						if (mode == 1) {
							if (flags == 0) rr0 = rr1;
							final int s0 = planes[0][rr0 + 1] >>> 24;
							final int s1 = planes[0][rr1 + 1] >>> 24;
							final int m01 = s0 + s1 >> 1;
							final int q0 = s0 + m01 >> 1;
							final int q1 = m01 + s1 >> 1;
							final int s2 = planes[0][rr2 + 1] >>> 24;
							final int m12 = s2 + s1 >> 1;
							final int q2 = m12 + s1 >> 1;
							final int q3 = s2 + m12 >> 1;
							final int s3 = planes[0][rr3 + 1] >>> 24;
							final int m23 = s2 + s3 >> 1;
							final int q4 = s2 + m23 >> 1;
							final int q5 = m23 + s3 >> 1;
							final int s4 = planes[0][rr4 + 1] >>> 24;
							final int m34 = s4 + s3 >> 1;
							final int q6 = m34 + s3 >> 1;
							final int q7 = s4 + m34 >> 1;
							workBuf[0 * linexStep] = q0 << 24 | q0 << 16 | q0 << 8 | q0;
							workBuf[1 * linexStep] = m01 << 24 | m01 << 16 | m01 << 8 | m01;
							workBuf[2 * linexStep] = q1 << 24 | q1 << 16 | q1 << 8 | q1;
							workBuf[3 * linexStep] = s1 << 24 | s1 << 16 | s1 << 8 | s1;
							workBuf[4 * linexStep] = q2 << 24 | q2 << 16 | q2 << 8 | q2;
							workBuf[5 * linexStep] = m12 << 24 | m12 << 16 | m12 << 8 | m12;
							workBuf[6 * linexStep] = q3 << 24 | q3 << 16 | q3 << 8 | q3;
							workBuf[7 * linexStep] = s2 << 24 | s2 << 16 | s2 << 8 | s2;
							workBuf[8 * linexStep] = q4 << 24 | q4 << 16 | q4 << 8 | q4;
							workBuf[9 * linexStep] = m23 << 24 | m23 << 16 | m23 << 8 | m23;
							workBuf[10 * linexStep] = q5 << 24 | q5 << 16 | q5 << 8 | q5;
							workBuf[11 * linexStep] = s3 << 24 | s3 << 16 | s3 << 8 | s3;
							workBuf[12 * linexStep] = q6 << 24 | q6 << 16 | q6 << 8 | q6;
							workBuf[13 * linexStep] = m34 << 24 | m34 << 16 | m34 << 8 | m34;
							workBuf[14 * linexStep] = q7 << 24 | q7 << 16 | q7 << 8 | q7;
							workBuf[15 * linexStep] = s4 << 24 | s4 << 16 | s4 << 8 | s4;
							firstCol = 1;
						}
						// Bytes 3 to 0 ramp from the own sample toward the left one. For example,
						// a0=0 and a1=64 give 64, 48, 32, 16. Rows ramp in quarters between sample
						// rows: row 0 is three quarters of the row above and one quarter of strip
						// row 3.
						for (int col = firstCol; col < linexStep; ++col) {
							final int a0 = planes[0][rr0 + col] >>> 24;
							final int a1 = planes[0][rr0 + col + 1] >>> 24;
							final int am = a0 + a1 >> 1;
							final int ar = am + a1 >> 1;
							final int al = am + a0 >> 1;
							final int b0 = planes[0][rr1 + col] >>> 24;
							final int b1 = planes[0][rr1 + col + 1] >>> 24;
							final int bm = b0 + b1 >> 1;
							final int br = bm + b1 >> 1;
							final int bl = bm + b0 >> 1;
							final int abH = a1 + b1 >> 1;
							final int abR = ar + br >> 1;
							final int abM = am + bm >> 1;
							final int abL = al + bl >> 1;
							final int c0 = planes[0][rr2 + col] >>> 24;
							final int c1 = planes[0][rr2 + col + 1] >>> 24;
							final int cm = c0 + c1 >> 1;
							final int cr = cm + c1 >> 1;
							final int cl = cm + c0 >> 1;
							final int bcH = c1 + b1 >> 1;
							final int bcR = cr + br >> 1;
							final int bcM = cm + bm >> 1;
							final int bcL = cl + bl >> 1;
							final int d0 = planes[0][rr3 + col] >>> 24;
							final int d1 = planes[0][rr3 + col + 1] >>> 24;
							final int dm = d0 + d1 >> 1;
							final int dr = dm + d1 >> 1;
							final int dl = dm + d0 >> 1;
							final int cdH = c1 + d1 >> 1;
							final int cdR = cr + dr >> 1;
							final int cdM = cm + dm >> 1;
							final int cdL = cl + dl >> 1;
							final int e0 = planes[0][rr4 + col] >>> 24;
							final int e1 = planes[0][rr4 + col + 1] >>> 24;
							final int em = e0 + e1 >> 1;
							final int er = em + e1 >> 1;
							final int el = em + e0 >> 1;
							final int deH = e1 + d1 >> 1;
							final int deR = er + dr >> 1;
							final int deM = em + dm >> 1;
							final int deL = el + dl >> 1;
							workBuf[col + 0 * linexStep] = a1 + abH >> 1 << 24 | ar + abR >> 1 << 16 | am + abM >> 1 << 8
									| al + abL >> 1;
							workBuf[col + 1 * linexStep] = abH << 24 | abR << 16 | abM << 8 | abL;
							workBuf[col + 2 * linexStep] = abH + b1 >> 1 << 24 | abR + br >> 1 << 16 | abM + bm >> 1 << 8
									| abL + bl >> 1;
							workBuf[col + 3 * linexStep] = b1 << 24 | br << 16 | bm << 8 | bl;
							workBuf[col + 4 * linexStep] = bcH + b1 >> 1 << 24 | bcR + br >> 1 << 16 | bcM + bm >> 1 << 8
									| bcL + bl >> 1;
							workBuf[col + 5 * linexStep] = bcH << 24 | bcR << 16 | bcM << 8 | bcL;
							workBuf[col + 6 * linexStep] = c1 + bcH >> 1 << 24 | cr + bcR >> 1 << 16 | cm + bcM >> 1 << 8
									| cl + bcL >> 1;
							workBuf[col + 7 * linexStep] = c1 << 24 | cr << 16 | cm << 8 | cl;
							workBuf[col + 8 * linexStep] = c1 + cdH >> 1 << 24 | cr + cdR >> 1 << 16 | cm + cdM >> 1 << 8
									| cl + cdL >> 1;
							workBuf[col + 9 * linexStep] = cdH << 24 | cdR << 16 | cdM << 8 | cdL;
							workBuf[col + 10 * linexStep] = cdH + d1 >> 1 << 24 | cdR + dr >> 1 << 16 | cdM + dm >> 1 << 8
									| cdL + dl >> 1;
							workBuf[col + 11 * linexStep] = d1 << 24 | dr << 16 | dm << 8 | dl;
							workBuf[col + 12 * linexStep] = deH + d1 >> 1 << 24 | deR + dr >> 1 << 16 | deM + dm >> 1 << 8
									| deL + dl >> 1;
							workBuf[col + 13 * linexStep] = deH << 24 | deR << 16 | deM << 8 | deL;
							workBuf[col + 14 * linexStep] = e1 + deH >> 1 << 24 | er + deR >> 1 << 16 | em + deM >> 1 << 8
									| el + deL >> 1;
							workBuf[col + 15 * linexStep] = e1 << 24 | er << 16 | em << 8 | el;
						}
						// Planes 1 and 2 use half-size rows above the strip, 3 and 7, and write
						// output rows 16 to 23, with plane 2 at linexStep/2. In mode 1 the
						// column-0 rule also applies here, but the row above is used for strip 0
						// too.
						for (int plane = 1; plane < 3; ++plane) {
							final int cr0 = bases[plane] + (planeStep / 2 - 1) * blockH / 2 + (planeMargin / 4 / 2 - 1);
							final int cr1 = bases[plane] + (planeStep / 2 - 1 + 4) * blockH / 2
									+ (planeMargin / 4 / 2 - 1);
							final int cr2 = bases[plane] + (planeStep / 2 - 1 + 8) * blockH / 2
									+ (planeMargin / 4 / 2 - 1);
							final int outCA = linexStep * 16 + (plane - 1) * linexStep / 2;
							if (mode == 1) {
								final int s0 = planes[plane][cr0 + 1] >>> 24;
								final int s1 = planes[plane][cr1 + 1] >>> 24;
								final int m01 = s0 + s1 >> 1;
								final int q0 = s0 + m01 >> 1;
								final int q1 = m01 + s1 >> 1;
								final int s2 = planes[plane][cr2 + 1] >>> 24;
								final int m12 = s2 + s1 >> 1;
								final int q2 = m12 + s1 >> 1;
								final int q3 = s2 + m12 >> 1;
								workBuf[outCA + 0 * linexStep] = q0 << 24 | q0 << 16 | q0 << 8 | q0;
								workBuf[outCA + 1 * linexStep] = m01 << 24 | m01 << 16 | m01 << 8 | m01;
								workBuf[outCA + 2 * linexStep] = q1 << 24 | q1 << 16 | q1 << 8 | q1;
								workBuf[outCA + 3 * linexStep] = s1 << 24 | s1 << 16 | s1 << 8 | s1;
								workBuf[outCA + 4 * linexStep] = q2 << 24 | q2 << 16 | q2 << 8 | q2;
								workBuf[outCA + 5 * linexStep] = m12 << 24 | m12 << 16 | m12 << 8 | m12;
								workBuf[outCA + 6 * linexStep] = q3 << 24 | q3 << 16 | q3 << 8 | q3;
								workBuf[outCA + 7 * linexStep] = s2 << 24 | s2 << 16 | s2 << 8 | s2;
							}
							for (int col2 = firstCol; col2 < linexStep / 2; ++col2) {
								final int a0 = planes[plane][cr0 + col2] >>> 24;
								final int a1 = planes[plane][cr0 + col2 + 1] >>> 24;
								final int am = a0 + a1 >> 1;
								final int ar = am + a1 >> 1;
								final int al = am + a0 >> 1;
								final int b0 = planes[plane][cr1 + col2] >>> 24;
								final int b1 = planes[plane][cr1 + col2 + 1] >>> 24;
								final int bm = b0 + b1 >> 1;
								final int br = bm + b1 >> 1;
								final int bl = bm + b0 >> 1;
								final int abH = a1 + b1 >> 1;
								final int abR = ar + br >> 1;
								final int abM = am + bm >> 1;
								final int abL = al + bl >> 1;
								final int c0 = planes[plane][cr2 + col2] >>> 24;
								final int c1 = planes[plane][cr2 + col2 + 1] >>> 24;
								final int cm = c0 + c1 >> 1;
								final int cr = cm + c1 >> 1;
								final int cl = cm + c0 >> 1;
								final int bcH = c1 + b1 >> 1;
								final int bcR = cr + br >> 1;
								final int bcM = cm + bm >> 1;
								final int bcL = cl + bl >> 1;
								final int cp = outCA + col2;
								workBuf[cp + 0 * linexStep] = a1 + abH >> 1 << 24 | ar + abR >> 1 << 16
										| am + abM >> 1 << 8 | al + abL >> 1;
								workBuf[cp + 1 * linexStep] = abH << 24 | abR << 16 | abM << 8 | abL;
								workBuf[cp + 2 * linexStep] = abH + b1 >> 1 << 24 | abR + br >> 1 << 16
										| abM + bm >> 1 << 8 | abL + bl >> 1;
								workBuf[cp + 3 * linexStep] = b1 << 24 | br << 16 | bm << 8 | bl;
								workBuf[cp + 4 * linexStep] = bcH + b1 >> 1 << 24 | bcR + br >> 1 << 16
										| bcM + bm >> 1 << 8 | bcL + bl >> 1;
								workBuf[cp + 5 * linexStep] = bcH << 24 | bcR << 16 | bcM << 8 | bcL;
								workBuf[cp + 6 * linexStep] = c1 + bcH >> 1 << 24 | cr + bcR >> 1 << 16
										| cm + bcM >> 1 << 8 | cl + bcL >> 1;
								workBuf[cp + 7 * linexStep] = c1 << 24 | cr << 16 | cm << 8 | cl;
							}
						}
					}
					// gather the predictions of luma-only blocks
					{
						// Copies the four predicted rows of each block set in codeMapY and clear
						// in codeMapU into auxBuf in map order, without regrouping, because
						// scatterCoeffs writes them back row by row. This must run before
						// compactBlocks overwrites workBuf.
						final int qw = w >> 2;
						final int h4 = qw << 4;
						int ma = 0;
						int mb = 0;
						int d = 0;
						for (int row = 0; row < 16; row += 4) {
							final int rowA = row * qw;
							final int rowB = (row + 1) * qw;
							final int rowC = (row + 2) * qw;
							final int rowD = (row + 3) * qw;
							for (int col = 0; col < qw; ++col) {
								if (codeMapY[ma] != 0) {
									if (codeMapU[mb] == 0) {
										auxBuf[d++] = workBuf[rowA + col];
										auxBuf[d++] = workBuf[rowB + col];
										auxBuf[d++] = workBuf[rowC + col];
										auxBuf[d++] = workBuf[rowD + col];
									}
									mb++;
								}
								ma++;
							}
						}
						for (int half = 0; half < 2; ++half) {
							for (int row = 0; row < 8; row += 4) {
								final int rowA = h4 + row * qw + half * qw / 2;
								final int rowB = h4 + (row + 1) * qw + half * qw / 2;
								final int rowC = h4 + (row + 2) * qw + half * qw / 2;
								final int rowD = h4 + (row + 3) * qw + half * qw / 2;
								for (int col = 0; col < qw / 2; ++col) {
									if (codeMapY[ma] != 0) {
										if (codeMapU[mb] == 0) {
											auxBuf[d++] = workBuf[rowA + col];
											auxBuf[d++] = workBuf[rowB + col];
											auxBuf[d++] = workBuf[rowC + col];
											auxBuf[d++] = workBuf[rowD + col];
										}
										mb++;
									}
									ma++;
								}
							}
						}
					}
					// One residual flag per luma-only block.
					if (decodeRunCoded(codeMapV, done - uCount, bh) == 0) retval = -8;
					else {
						final int byteCount = countNonZero(codeMapV, done - uCount);
						if (byteCount > 0) {
							boolean decoded = false;
							if (byteCount > 0) {
								// One bit selects delta-coded values or plain 8-bit symbols, with
								// one symbol per flagged block.
								final int flag2 = readBits(1, bh);
								int n;
								if (flag2 != 0) n = readCodeLengths(lumaCodes, byteCount, bh);
								else n = readFixedSymbols(lumaCodes, byteCount, 8, bh);
								decoded = n == byteCount;
							}
							if (decoded) {
								// Symbol c selects lutA entries 4c to 4c+3, one 4x4 residual
								// block. The loop runs in rounds of 8 symbols, so lumaCodes and
								// tempBuf need room up to the next multiple of 8.
								final char[] tmp = lumaCodes;
								final int[] tmpInt = tempBuf;
								final int lutCount = byteCount;
								int srcIdx = 0;
								int dstIdx = 0;
								final int[] lut = lutA;
								for (int outer = 0; outer < lutCount + 7 >> 3; ++outer) {
									for (int inner = 0; inner < 8; ++inner) {
										final char c2 = tmp[srcIdx++];
										tmpInt[dstIdx++] = lut[c2 << 2];
										tmpInt[dstIdx++] = lut[(c2 << 2) + 1];
										tmpInt[dstIdx++] = lut[(c2 << 2) + 2];
										tmpInt[dstIdx++] = lut[(c2 << 2) + 3];
									}
								}
								// Residuals are expanded to one block per luma-only block in
								// workBuf (the predictions are already in auxBuf), summed into
								// tempBuf, then written into planes.
								compactBlocks(tempBuf, workBuf, codeMapV, yOnly);
								convertQuadrants(auxBuf, workBuf, tempBuf, yOnly);
								scatterCoeffs(tempBuf, planes, bases, codeMapY, codeMapU, w, h);
							} else retval = -4;
						} else {
							// When no block carries a residual, the predictions are written as
							// they are.
							scatterCoeffs(auxBuf, planes, bases, codeMapY, codeMapU, w, h);
						}
					}
				}
				// Runs after the luma-only blocks are written into planes, so interpolation next
				// to them reads their final pixels.
				if (uCount > 0) {
					if (mode == 1) {
						reconstructBlocks(planes, bases, workBuf, w, h, flags);
					} else {
						reconstructBlocksHalf(planes, bases, workBuf, w, h);
					}
					// Keeps only the blocks set in both maps, in regrouped form, as the plus
					// input.
					reorderMacroBlocks(workBuf, auxBuf, codeMapY, codeMapU, w);
					// codeMapV is reused for one residual flag per block with codeMapU set.
					if (decodeRunCoded(codeMapV, uCount, bh) == 0) retval = -32;
					else {
						final int byteCount2 = countNonZero(codeMapV, uCount);
						if (byteCount2 > 0) {
							boolean decoded2 = false;
							if (byteCount2 > 0) {
								// Reads four symbols per flagged block, as delta values or fixed
								// 6-bit symbols. Success means n2>>2 full groups of four were
								// read.
								final int flag3 = readBits(1, bh);
								int n2;
								if (flag3 != 0) n2 = readCodeLengths(chromaCodes, byteCount2 * 4, bh);
								else n2 = readFixedSymbols(chromaCodes, byteCount2 * 4, 6, bh);
								decoded2 = n2 >> 2 == byteCount2;
							}
							if (decoded2) {
								// Each symbol's low 6 bits select one int from lutB, so 32 symbols
								// per round fill 8 blocks.
								final char[] tmp = chromaCodes;
								final int[] tmpInt = tempBuf;
								final int lutCount = byteCount2;
								int srcIdx = 0;
								int dstIdx = 0;
								final int[] lut = lutB;
								for (int outer = 0; outer < lutCount + 7 >> 3; ++outer) {
									for (int inner = 0; inner < 32; ++inner) {
										final int lookup = tmp[srcIdx++] & 0x3f;
										tmpInt[dstIdx++] = lut[lookup];
									}
								}
								// Same steps as the luma-only pass, but scatterRawCoeffs undoes
								// the regrouping.
								compactBlocks(tempBuf, workBuf, codeMapV, uCount);
								convertQuadrants(auxBuf, workBuf, tempBuf, uCount);
								scatterRawCoeffs(tempBuf, planes, bases, codeMapY, codeMapU, w, h);
							} else retval = -16;
						} else {
							scatterRawCoeffs(auxBuf, planes, bases, codeMapY, codeMapU, w, h);
						}
					}
				}
			}
		}
		return retval == 0 ? done : retval;
	}

	/**
	 * Decodes one frame from the first length bytes of buffer. Returns a negative code on failure,
	 * 0 on success while pendingCheck is set, and 1 on success afterwards.
	 */
	final int decodeFrame(final byte[] buffer, final int length, final int something, final int maxBlocks) {
		final int[] bases = { 0, 0, 0 };
		// Each call starts a new reader at byte 0.
		final BitReader bh = new BitReader();
		int retval = 0;
		byte mode = 0;
		totalBlocks = 0;
		if (length <= 0) retval = -256;
		else try {
			bh.data = buffer;
			bh.pos = 0;
			bh.bitCount = 0;
			bh.bitBuf = 0;
			int cksum = 0;
			final byte[] db = bh.data;
			{
				int i = 0;
				for (int n = length; i < n; ++i) {
					cksum ^= db[i];
				}
			}
			// Reduces the XOR to its low byte, so it can match the byte comparisons below once
			// cast.
			cksum &= 0xff;
			// the XOR of all bytes selects the frame mode
			if ((mode = (byte) cksum) == 90) mode = 1;
			else if (mode == -86 && bh.data[0] == 85) {
				// Header form: the two leading bytes are skipped and the second one is the mode. A
				// zero or negative mode byte ends in -256, since only modes above 0 decode.
				bh.pos += 2;
				mode = bh.data[1];
			} else mode = 0;
			if (mode > 0) {
				// Row stride in pixels, shared by every chunk.
				final int stride = width + planeMargin;
				int xOff = 0;
				int xremain = width;
				final int xInc;
				// Mode 1 chunks at frameLimit pixels, and a frame that fits in one chunk runs as
				// mode 0, which means reconstructBlocksHalf and no column-0 rule. Other modes
				// chunk at 640. For example, width 1000 in mode 1 gives chunks of 720 and 280.
				if (mode == 1) {
					xInc = frameLimit;
					if (width <= xInc) {
						mode = 0;
					}
				} else xInc = 640;
				int xcount;
				do {
					// Each chunk restarts at the top, at its first int: xOff/4 in plane 0 and
					// xOff/8 in planes 1 and 2.
					bases[0] = 0;
					bases[1] = 0;
					bases[2] = 0;
					final int subXOffs3 = xOff;
					bases[0] += subXOffs3 / 4;
					bases[1] += subXOffs3 / 2 / 4;
					bases[2] += subXOffs3 / 2 / 4;
					xcount = xremain > xInc ? xInc : xremain;
					// maxBlocks is used as a pixel-row count split into strips of 16 rows: 240
					// gives 15 strips. The strip index is passed on as flags.
					for (int col = 0; col < (maxBlocks + 15) / 16; ++col) {
						// The stride is passed as h, which decodePlaneBlock turns into ints per
						// row.
						retval = decodePlaneBlock(mode, bh, col, xcount, planes, bases, stride);
						if (retval < 0) break;
						// Moves down one strip: 16 rows of stride/4 ints in plane 0, and 8 rows of
						// stride/8 ints, stride ints in all, in planes 1 and 2.
						bases[0] += stride * 16 / 4;
						bases[1] += stride * 16 / 4 / 4;
						bases[2] += stride * 16 / 4 / 4;
						totalBlocks += retval;
					}
					if (retval < 0) break;
					xOff += xcount;
				} while ((xremain -= xcount) > 0);
				// Clears the latch once a frame sets every block: width rounded up to 4 times rows
				// rounded up to 16, over 16, times 1.5. For 320 by 240 this is 4800 × 1.5 = 7200.
				if (pendingCheck != 0) {
					final int w3 = width + 3 & 0xfffc;
					final int h3 = maxBlocks + 15 & 0xfff0;
					if (totalBlocks == (w3 * h3 / 16) * 3 / 2) {
						pendingCheck = 0;
					}
				}
			} else retval = -256;
		} catch (final ArrayIndexOutOfBoundsException e) {
			// Data that runs out or indexes past a buffer ends the frame with -256 instead of an
			// exception.
			retval = -256;
		}
		bh.pos = 0;
		return retval < 0 ? retval : pendingCheck != 0 ? 0 : 1;
	}

	/**
	 * Writes height rows of stride pixels as opaque ARGB into out. Each inner step makes 8 pixels,
	 * so stride is taken in multiples of 8. Each chroma byte serves two neighbouring pixels in two
	 * consecutive rows.
	 */
	final void yuvToRgb(final int stride, final int height, final int[] out) {
		// Ints per plane 0 row, margin included. Only stride/4 of them are read per row.
		final int linexStep = (width + planeMargin) / 4;
		final int blockH = height;
		// Start offsets equal the decoded-area origin used by the scatter methods.
		final int yRow0 = linexStep * planeStep + planeMargin / 4;
		final int uRow0 = linexStep / 2 * planeStep / 2 + planeMargin / 4 / 2;
		final int vRow0 = linexStep / 2 * planeStep / 2 + planeMargin / 4 / 2;
		int pixPos = 0;
		int yRowPos = yRow0;
		int uRowPos = uRow0;
		int vRowPos = vRow0;
		for (int y = 0; y < blockH / 2; ++y) {
			final int savedURow = uRowPos;
			final int savedVRow = vRowPos;
			// two luma rows share one chroma row
			for (int pass = 0; pass < 2; ++pass) {
				final int savedYRow = yRowPos;
				for (int x = 0; x < stride / 2 / 4; ++x) {
					final int au = planes[1][uRowPos++];
					final int av = planes[2][vRowPos++];
					final int ay = planes[0][yRowPos++];
					final int uUse1 = (au & 0xff) - 128;
					final int vUse1 = (av & 0xff) - 128;
					// Fixed point with 10 fraction bits: +512 rounds to nearest before the shift,
					// and each channel is clamped to 0..255. For example, Y=100 and U=V=128 give
					// 100, 100, 100. With V=138 and U=128, R = (102400+14440+512)>>10 = 114 and G
					// = (102400-7350+512)>>10 = 93.
					int rVal = ((ay & 0xff) << 10) + 1444 * vUse1 + 512 >> 10;
					int gVal = ((ay & 0xff) << 10) - 735 * vUse1 - 353 * uUse1 + 512 >> 10;
					int bVal = ((ay & 0xff) << 10) + 1822 * uUse1 + 512 >> 10;
					if (rVal > 255) rVal = 255;
					else if (rVal < 0) rVal = 0;
					if (gVal > 255) gVal = 255;
					else if (gVal < 0) gVal = 0;
					if (bVal > 255) bVal = 255;
					else if (bVal < 0) bVal = 0;
					out[pixPos++] = (255 << 24) | (rVal << 16) | (gVal << 8) | bVal;
					rVal = (((ay >>> 8 & 0xff) << 10) + 1444 * vUse1 + 512 >> 10);
					gVal = (((ay >>> 8 & 0xff) << 10) - 735 * vUse1 - 353 * uUse1 + 512 >> 10);
					bVal = (((ay >>> 8 & 0xff) << 10) + 1822 * uUse1 + 512 >> 10);
					if (rVal > 255) rVal = 255;
					else if (rVal < 0) rVal = 0;
					if (gVal > 255) gVal = 255;
					else if (gVal < 0) gVal = 0;
					if (bVal > 255) bVal = 255;
					else if (bVal < 0) bVal = 0;
					out[pixPos++] = (255 << 24) | (rVal << 16) | (gVal << 8) | bVal;
					final int uUse2 = ((au >>> 8 & 0xff) - 128);
					final int vUse2 = ((av >>> 8 & 0xff) - 128);
					rVal = (((ay >>> 16 & 0xff) << 10) + 1444 * vUse2 + 512 >> 10);
					gVal = (((ay >>> 16 & 0xff) << 10) - 735 * vUse2 - 353 * uUse2 + 512 >> 10);
					bVal = (((ay >>> 16 & 0xff) << 10) + 1822 * uUse2 + 512 >> 10);
					if (rVal > 255) rVal = 255;
					else if (rVal < 0) rVal = 0;
					if (gVal > 255) gVal = 255;
					else if (gVal < 0) gVal = 0;
					if (bVal > 255) bVal = 255;
					else if (bVal < 0) bVal = 0;
					out[pixPos++] = (255 << 24) | (rVal << 16) | (gVal << 8) | bVal;
					rVal = (((ay >>> 24) << 10) + 1444 * vUse2 + 512 >> 10);
					gVal = (((ay >>> 24) << 10) - 735 * vUse2 - 353 * uUse2 + 512 >> 10);
					bVal = (((ay >>> 24) << 10) + 1822 * uUse2 + 512 >> 10);
					if (rVal > 255) rVal = 255;
					else if (rVal < 0) rVal = 0;
					if (gVal > 255) gVal = 255;
					else if (gVal < 0) gVal = 0;
					if (bVal > 255) bVal = 255;
					else if (bVal < 0) bVal = 0;
					out[pixPos++] = (255 << 24) | (rVal << 16) | (gVal << 8) | bVal;
					final int ay2 = planes[0][yRowPos++];
					final int uUse3 = ((au >>> 16 & 0xff) - 128);
					final int vUse3 = ((av >>> 16 & 0xff) - 128);
					rVal = (((ay2 & 0xff) << 10) + 1444 * vUse3 + 512 >> 10);
					gVal = (((ay2 & 0xff) << 10) - 735 * vUse3 - 353 * uUse3 + 512 >> 10);
					bVal = (((ay2 & 0xff) << 10) + 1822 * uUse3 + 512 >> 10);
					if (rVal > 255) rVal = 255;
					else if (rVal < 0) rVal = 0;
					if (gVal > 255) gVal = 255;
					else if (gVal < 0) gVal = 0;
					if (bVal > 255) bVal = 255;
					else if (bVal < 0) bVal = 0;
					out[pixPos++] = (255 << 24) | (rVal << 16) | (gVal << 8) | bVal;
					rVal = ((((ay2 >>> 8) & 0xff) << 10) + 1444 * vUse3 + 512 >> 10);
					gVal = ((((ay2 >>> 8) & 0xff) << 10) - 735 * vUse3 - 353 * uUse3 + 512 >> 10);
					bVal = ((((ay2 >>> 8) & 0xff) << 10) + 1822 * uUse3 + 512 >> 10);
					if (rVal > 255) rVal = 255;
					else if (rVal < 0) rVal = 0;
					if (gVal > 255) gVal = 255;
					else if (gVal < 0) gVal = 0;
					if (bVal > 255) bVal = 255;
					else if (bVal < 0) bVal = 0;
					out[pixPos++] = (255 << 24) | (rVal << 16) | (gVal << 8) | bVal;
					final int uUse4 = (au >>> 24) - 128;
					final int vUse4 = (av >>> 24) - 128;
					rVal = ((((ay2 >>> 16) & 0xff) << 10) + 1444 * vUse4 + 512 >> 10);
					gVal = ((((ay2 >>> 16) & 0xff) << 10) - 735 * vUse4 - 353 * uUse4 + 512 >> 10);
					bVal = ((((ay2 >>> 16) & 0xff) << 10) + 1822 * uUse4 + 512 >> 10);
					if (rVal > 255) rVal = 255;
					else if (rVal < 0) rVal = 0;
					if (gVal > 255) gVal = 255;
					else if (gVal < 0) gVal = 0;
					if (bVal > 255) bVal = 255;
					else if (bVal < 0) bVal = 0;
					out[pixPos++] = (255 << 24) | (rVal << 16) | (gVal << 8) | bVal;
					rVal = ((((ay2 >>> 24)) << 10) + 1444 * vUse4 + 512 >> 10);
					gVal = ((((ay2 >>> 24)) << 10) - 735 * vUse4 - 353 * uUse4 + 512 >> 10);
					bVal = ((((ay2 >>> 24)) << 10) + 1822 * uUse4 + 512 >> 10);
					if (rVal > 255) rVal = 255;
					else if (rVal < 0) rVal = 0;
					if (gVal > 255) gVal = 255;
					else if (gVal < 0) gVal = 0;
					if (bVal > 255) bVal = 255;
					else if (bVal < 0) bVal = 0;
					out[pixPos++] = (255 << 24) | (rVal << 16) | (gVal << 8) | bVal;
				}
				// The chroma positions are restored so the second row of the pair reuses the same
				// chroma row. Luma moves one full row on.
				uRowPos = savedURow;
				vRowPos = savedVRow;
				yRowPos = savedYRow + linexStep;
			}
			// After two luma rows, chroma moves one half-size row on.
			uRowPos += linexStep / 2;
			vRowPos += linexStep / 2;
		}
	}

	/**
	 * Drops every buffer reference and resets frameIndex. The arrays must be assigned again before
	 * decodeFrame or yuvToRgb, since decodeFrame turns only index errors into -256.
	 */
	final void releaseBuffers() {
		planes = null;
		workBuf = null;
		auxBuf = null;
		tempBuf = null;
		codeMapY = null;
		codeMapU = null;
		codeMapV = null;
		lumaCodes = null;
		chromaCodes = null;
		frameIndex = 0;
	}

	/**
	 * Sets every element to value. An empty array is left as it is.
	 */
	static void fillArray(final int[] arr, final int value) {
		int i = 0;
		while (i < arr.length) {
			arr[i] = value;
			++i;
		}
	}

}
