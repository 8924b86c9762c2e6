/*
 * Reads symbol, run and fixed-width fields from a shared bit reader and moves blocks of 4-row
 * sample quads between three byte planes and flat buffers. Each int holds four 8-bit samples, and
 * planes 1 and 2 use half the row stride of plane 0. Border margins hold the neighbours that
 * interpolation reads above and to the left of the content. All bit readers share one ByteSegment
 * cursor, so they must run in stream order. Two masks select quads: compact and plain scatter take
 * those whose second entry is zero, and interleave and packed scatter take the rest.
 * allocateBuffers must run first, as the constructor does.
 */
package com.aldaza.buffer;

import com.aldaza.data.Record;
import com.aldaza.codec.AppContext;

public final class Decoder extends Record {
  int maxHeight = 720;
  /**
   * Margin rows above the block content in plane 0, with half of it used in planes 1 and 2; the
   * interpolation methods read row borderRows - 1 as the neighbour above the first content row.
   */
  int borderRows = 4;
  /**
   * Margin samples left of the content: borderCols/4 ints in plane 0 and borderCols/8 ints in
   * planes 1 and 2. interpolateRows reads the int just left of column 0, which falls in this
   * margin.
   */
  int borderCols = 8;
  /**
   * Three sample planes with four byte samples per int, each stride4 * paddedH ints as sized in
   * allocateBuffers, starting out filled with 0x80 bytes.
   */
  int[][] planes;
  /**
   * stride4 * 24 ints gives room for the 16 full rows plus the 8 rows of two side-by-side halves
   * that interpolatePlanes writes, because stride4 is at least width/4.
   */
  int[] coeffs;
  int[] prevCoeffs;
  int[] tempCoeffs;
  /**
   * Quad selection masks: the compact, interleave and scatter methods read one char per 4-row
   * column quad, about 6 * (width/4) entries per block.
   */
  char[] maskBlock0;
  char[] maskBlock1;
  char[] maskBlock2;
  char[] maskBlock3;
  char[] maskBlock4;
  int width = 320;
  int height = 240;
  /**
   * Size key of the current allocation; 0 means nothing is held, and a changed key makes
   * allocateBuffers release and reallocate.
   */
  private int allocatedSize = 0;
  int pendingCount = 0;
  int ready = 1;
  int[] lengthsA = {};
  int[] lengthsB = {};
  /**
   * Lookup tables that decodeMapped applies to 7-, 6- and 5-bit values, after masking each index
   * to the table width.
   */
  private char[] mapSeven = {};
  private char[] mapSix = {};
  private char[] mapFive = {};

  /**
   * Width and height must be stored before allocateBuffers, which sizes everything from them; the
   * border fields are already set because field initializers run before this body.
   */
  public Decoder(int width, int height, AppContext context) {
    super(context);
    this.width = width;
    this.height = height;
    this.ready = 1;
    allocateBuffers();
    System.out.println("Start DecoderC3..." + this.width + ", " + this.height);
  }

  /**
   * Turns each of the low four bits of b into a whole byte: bit 0 fills byte 0 with 0xff and bit 3
   * fills byte 3. Example: b = 5 (0101) gives 0x00ff00ff. Callers mask the result with 0x01010101
   * to get 0/1 bytes.
   */
  private static int expandBitMask(int b) {
    int r = 0;
    if ((b & 1) != 0) r = 255;
    if ((b & 2) != 0) r |= 0xff00;
    if ((b & 4) != 0) r |= 0xff0000;
    if ((b & 8) != 0) r |= 0xff000000;
    return r;
  }

  /**
   * Moves byte 3 of a into bits 16-23 and byte 2 into bits 0-7, giving two 16-bit lanes with
   * headroom for a sum. Example: 0xAABBCCDD becomes 0x00AA00BB.
   */
  private static int splitChannels(int a) {
    int r;
    return r = (a >>> 16) & 0xff | (a >>> 8) & 0xff0000;
  }

  /**
   * The same lane split for the low bytes: byte 1 goes to bits 16-23 and byte 0 to bits 0-7.
   * Example: 0xAABBCCDD becomes 0x00CC00DD.
   */
  private static int interleaveChannels(int a) {
    int r;
    return r = a & 0xff | (a << 8) & 0xff0000;
  }

  /**
   * Adds two pairs of 16-bit lanes independently, masking the low sum to 16 bits so its carry
   * never reaches the high lane. Example: 0x00F000F0 plus 0x00200020 gives 0x01100110.
   */
  private static int addPacked(int a, int b) {
    return ((a >>> 16) + (b >>> 16) << 16) | ((a & 0xffff) + (b & 0xffff) & 0xffff);
  }

  /**
   * Subtracts 0x80 from each 16-bit lane of a. A negative low lane wraps to 0x8000 or above within
   * its 16 bits, and a negative high lane makes the whole int negative; the clamp in mergeToArgb
   * relies on both. Example: 0x01100030 gives 0x0090FFB0.
   */
  private static int subtractPacked(int a, int b) {
    return ((a >>> 16) - 0x80 << 16) | ((a & 0xffff) - 0x80 & 0xffff);
  }

  /**
   * Decodes n prefix-coded differences and writes their running sum, masked to 8 bits, into dest.
   * A 2-bit selector picks a table of nine code lengths. Nine 4-bit headers then give each
   * symbol's extra-bit count and must add up to 36. Returns n on success and 0 when n < 1 or the
   * header sum is wrong; in both failure cases seg is left as it was.
   */
  static int decodeSymbols(char[] dest, int n, ByteSegment seg) {
    int[] t0 = new int[] {1, 2, 4, 4, 5, 5, 5, 6, 6};
    int[] t1 = new int[] {};
    int[] t2 = new int[] {2, 2, 3, 3, 4, 4, 4, 5, 5};
    int[] t3 = new int[] {2, 2, 2, 4, 4, 5, 5, 5, 5};
    int[] sym = new int[64];
    int[] bits = new int[64];
    int[] hdr = new int[9];
    if (n < 1) return 0;
    byte[] data = seg.data;
    int pos = seg.pos;
    int b = seg.bitCount;
    int v = seg.bitBuffer;
    int s = 0;
    int t;

    // keep at least 16 bits in the bit buffer
    if (b < 16) {
      // New bytes land just below the b bits already held at the top of v, because v is kept
      // MSB-aligned.
      v |= (data[pos++] & 0xff) << (24 - b);
      v |= (data[pos++] & 0xff) << (16 - b);
      b += 16;
    }

    // Every read takes the top bits of v, shifts them out and lowers b by the same count.
    t = v >>> 30;
    v <<= 2;
    b -= 2;
    int[] sel;
    switch (t) {
      case 0:
        sel = t0;
        break;
      case 1:
        sel = t1;
        break;
      case 2:
        sel = t2;
        break;
      default:
        sel = t3;
        break;
    }
    // build a 6-bit prefix lookup table: symbol and code length
    for (int i = 0; i < 9; i++) {
      // A symbol with code length L fills 64 >> L slots, so any 6-bit prefix indexes its symbol
      // directly. t0, t2 and t3 each fill exactly 64 slots; for t0 that is 32+16+4+4+2+2+2+1+1 =
      // 64.
      for (int j = 0; j < (64 >>> sel[i]); j++) {
        sym[s] = i;
        bits[s++] = sel[i];
      }
    }

    // sum adds up the nine extra-bit counts, and any total other than 36 rejects the stream.
    int sum = 0;
    for (int i = 0; i < 9; i++) {
      if (b < 16) {
        v |= (data[pos++] & 0xff) << (24 - b);
        v |= (data[pos++] & 0xff) << (16 - b);
        b += 16;
      }
      // hdr[i] is the number of extra bits that follow the prefix of symbol i.
      hdr[i] = v >>> 28;
      v <<= 4;
      b -= 4;
      sum += hdr[i];
    }

    if (sum != 36) return 0;
    int p = 0;
    for (int i = 0; i < n; i++) {
      if (b < 16) {
        v |= (data[pos++] & 0xff) << (24 - b);
        v |= (data[pos++] & 0xff) << (16 - b);
        b += 16;
      }

      // Peek six bits to find the symbol, but consume only its real code length so the remaining
      // bits stay available for the extra bits.
      int idx = v >>> 26;
      int sel2 = sym[idx];
      int len = bits[idx];
      v <<= len;
      b -= len;

      // With k = 0 no extra bits are read and the sign step below subtracts 0, so the difference
      // is 0.
      int code = 0;
      int k = hdr[sel2];
      if (k != 0) code = v >>> (32 - k);
      // a clear top bit marks a negative difference
      if ((v & 0x80000000) == 0) {
        // A clear top bit maps the k-bit value into the negative range. For k = 3, bits 010 give 2
        // - 7 = -5, while bits 110 stay 6.
        code -= (1 << k) - 1;
      }
      v <<= k;
      b -= k;
      // p accumulates the differences and only its low 8 bits are stored, so the output wraps
      // modulo 256: p = 260 stores 4 and p = -3 stores 253.
      p += code;
      dest[i] = (char) (p & 0xff);
    }

    seg.pos = pos;
    seg.bitCount = b;
    seg.bitBuffer = v;
    return n;
  }

  /**
   * Returns the next n bits, MSB first, as an unsigned value; n < 1 returns 0 without consuming
   * anything. When fewer than n bits are held, this path reads a whole big-endian 32-bit word,
   * unlike the two-byte refills used elsewhere.
   */
  static int readBits(int n, ByteSegment seg) {
    int v;
    if (n < 1) return 0;
    byte[] data = seg.data;
    int pos = seg.pos;
    int t = seg.bitBuffer;
    int bits = seg.bitCount;
    if (bits >= n) {
      int tmp = t;
      v = tmp >>> (32 - n);
      t = tmp << n;
      bits -= n;
    } else {
      // The held bits become the high part of the result and the missing low bits come from the
      // new word, whose leftover bits become the buffer. Example: bits = 3 holding 101, n = 5,
      // next byte 0xC0 gives v = 5 << 2 | 3 = 23 with 30 bits left.
      int tmp = t >>> (32 - bits);
      int suffix = 0;
      suffix |= (data[pos++] & 0xff) << 24;
      suffix |= (data[pos++] & 0xff) << 16;
      suffix |= (data[pos++] & 0xff) << 8;
      suffix |= (data[pos++] & 0xff);
      v = (tmp << (n - bits)) | (suffix >>> (32 - (n - bits)));
      t = suffix << (n - bits);
      bits = 32 - (n - bits);
    }

    seg.pos = pos;
    seg.bitBuffer = t;
    seg.bitCount = bits;
    return v;
  }

  /**
   * Reads n values of a fixed width into dest, keeps the low 8 bits of each, and always returns n.
   * A refill only guarantees 16 bits, so width must be at most 16; decodeRuns passes 1 and
   * decodeMapped passes 5 to 8.
   */
  static int readFixedBits(char[] dest, int n, int bits, ByteSegment seg) {
    byte[] data = seg.data;
    int pos = seg.pos;
    int t = seg.bitBuffer;
    int b = seg.bitCount;
    for (int i = 0; i < n; i++) {
      if (b < 16) {
        t |= (data[pos++] & 0xff) << (24 - b);
        t |= (data[pos++] & 0xff) << (16 - b);
        b += 16;
      }

      dest[i] = (char) ((t >>> (32 - bits)) & 0xff);
      t <<= bits;
      b -= bits;
    }

    seg.pos = pos;
    seg.bitBuffer = t;
    seg.bitCount = b;
    return n;
  }

  /**
   * Fills dest with 0/1 values in groups of four. A leading 1 bit selects run coding; otherwise n
   * raw 1-bit values follow. Returns 1 when the number of groups written equals ceil(n/4). Returns
   * 0 on any other count, or when a group would start at or past the end of dest.
   */
  final int decodeRuns(char[] dest, int n, ByteSegment seg) {
    int done = 0;
    int ok = 0;
    int idx = 0;
    if (n <= 0) return 0;

    if (readBits(1, seg) != 0) {
      byte[] data = seg.data;
      int pos = seg.pos;
      int bits = seg.bitCount;
      int t = seg.bitBuffer;

      // done grows by 4 values per group and can pass n; the final check compares group counts,
      // not value counts.
      while (n > done) {
        if (bits < 16) {
          t |= (data[pos++] & 0xff) << (24 - bits);
          t |= (data[pos++] & 0xff) << (16 - bits);
          bits += 16;
        }

        // mode 1 is a literal run of 4-bit patterns, and mode 0 repeats a single pattern.
        int mode = t >>> 31;
        t <<= 1;
        bits -= 1;

        int longRun = t >>> 31;
        t <<= 1;
        bits -= 1;

        // run length: 1, or an escalating 2/4/8-bit code
        int runLen = 1;
        // The 2-bit code values 0..2 give lengths 2..4. Code 3 escapes to 4 bits for 5..19, and 15
        // there escapes to 8 bits for 20..275. Example: longRun 1, then 11, then 0101 gives 5 + 5
        // = 10.
        if (longRun == 1) {
          runLen = t >>> 30;
          t <<= 2;
          bits -= 2;
          if (runLen == 3) {
            runLen = t >>> 28;
            t <<= 4;
            bits -= 4;
            if (runLen == 15) {
              runLen = 20 + (t >>> 24);
              t <<= 8;
              bits -= 8;
            } else {
              runLen += 5;
            }
          } else {
            runLen += 2;
          }
        }

        // Refill again so the literal nibbles or the fill header of up to 6 bits below have bits
        // to read.
        if (bits < 16) {
          t |= (data[pos++] & 0xff) << (24 - bits);
          t |= (data[pos++] & 0xff) << (16 - bits);
          bits += 16;
        }

        if (mode != 0) {
          for (int i = 0; i < runLen; ++i) {
            // The bound is checked once per group, before its four writes.
            if (idx >= dest.length) return 0;
            // Each nibble gives four 0/1 values, lowest nibble bit first: 1000 yields 0, 0, 0, 1.
            int vals = expandBitMask(t >>> 28);
            vals &= 0x01010101;
            t <<= 4;
            bits -= 4;
            dest[idx++] = (char) (vals & 0xff);
            dest[idx++] = (char) ((vals >>> 8) & 0xff);
            dest[idx++] = (char) ((vals >>> 16) & 0xff);
            dest[idx++] = (char) (vals >>> 24);
            if (bits < 16) {
              t |= (data[pos++] & 0xff) << (24 - bits);
              t |= (data[pos++] & 0xff) << (16 - bits);
              bits += 16;
            }
          }
          done += runLen << 2;
        } else {
          // Fill header: 0 gives all zeros, 10 gives all ones, and 11 is followed by a nibble
          // pattern.
          int repl = t >>> 31;
          t <<= 1;
          bits -= 1;
          if (repl == 1) {
            repl = t >>> 31;
            t <<= 1;
            bits -= 1;
            if (repl == 1) {
              int vals = expandBitMask(t >>> 28);
              repl = vals & 0x01010101;
              t <<= 4;
              bits -= 4;
            } else {
              repl = 0x01010101;
            }
          } else {
            repl = 0;
          }

          // A fill writes runLen + 1 groups, one more than a literal run with the same length
          // code.
          for (int j = 0; j <= runLen; ++j) {
            if (idx >= dest.length) return 0;
            dest[idx++] = (char) (repl & 0xff);
            dest[idx++] = (char) ((repl >>> 8) & 0xff);
            dest[idx++] = (char) ((repl >>> 16) & 0xff);
            dest[idx++] = (char) (repl >>> 24);
          }
          done += (runLen + 1) << 2;
        }
      }

      seg.pos = pos;
      seg.bitCount = bits;
      seg.bitBuffer = t;
      ok = done;
    } else {
      // The raw path reads exactly n values, so it always reports success.
      ok = readFixedBits(dest, n, 1, seg);
    }

    // Compares whole groups: with n = 10, both 10 values and 12 written values count as 3 groups.
    if (((ok + 3) >> 2) == ((n + 3) >> 2)) return 1;
    return 0;
  }

  /**
   * Reads n values whose width, 5 to 8 bits, comes from a 2-bit field, either prefix-coded through
   * decodeSymbols or as fixed-width fields. Widths 5, 6 and 7 then pass each value through
   * mapFive, mapSix or mapSeven, and width 8 keeps the values as read. Returns 1 only when all n
   * values were decoded.
   */
  final int decodeMapped(char[] dest, int n, ByteSegment seg) {
    int remain = 0;
    if (n <= 0) return 0;

    // Field values 0..3 map to widths 5..8.
    int mode = readBits(2, seg) + 5;
    if (readBits(1, seg) != 0) {
      remain = decodeSymbols(dest, n, seg);
    } else {
      remain = readFixedBits(dest, n, mode, seg);
    }

    // Only widths 5 to 7 have a lookup table, so width 8 skips the remapping.
    if (mode < 8 && mode <= 7 && mode >= 5) {
      char[] map;
      int mask;
      int idx = 0;
      switch (mode) {
        case 6:
          mask = 63;
          mode = 0;
          map = this.mapSix;
          break;
        case 7:
          mask = 127;
          mode = 0;
          map = this.mapSeven;
          break;
        default:
          mask = 31;
          mode = 0;
          map = this.mapFive;
          break;
      }

      for (int i = idx; i < n; ++i) {
        // mode is reset to 0 and used as a read index that moves in step with i, so each value is
        // replaced in place by map[dest[i] & mask].
        int val = dest[mode++];
        dest[i] = map[val & mask];
      }
    }

    // decodeSymbols returns 0 on a bad header, which makes this return 0; the remap above has
    // already run over dest by then.
    if (remain == n) return 1;
    else return 0;
  }

  /**
   * Counts the non-zero entries among the first n of arr; n must not exceed arr.length.
   */
  static int countNonZero(char[] arr, int n) {
    int cnt = 0;
    for (int i = 0; i < n; i++) {
      if (arr[i] != 0) cnt++;
    }
    
    return cnt;
  }

  /**
   * Builds a 24-row block in dst: 16 rows of plane0 = width/4 ints from plane 0, then 8 rows of
   * the same width with plane 1 in the left half and plane 2 in the right. Only every other source
   * row is kept, and each output int keeps bytes 3 and 1 and fills bytes 2 and 0 with averages.
   * mode 0 copies the second output row into the first instead of blending with the border row.
   * The first column of each row is handled before the loop.
   */
  final void interpolatePlanes(
      int[][] src, int[] base, int[] dst, int width, int stride, int mode) {
    int plane0 = width >> 2;
    int plane1 = stride >> 2;
    // p0 is the border row just above the content (row borderRows - 1), and p2 to p16 are content
    // rows 1, 3, ..., 15, skipping the rows in between.
    int p0 = base[0] + (borderRows - 1) * plane1 + (borderCols / 4);
    int p2 = base[0] + (borderRows - 1 + 2) * plane1 + (borderCols / 4);
    int p4 = base[0] + (borderRows - 1 + 4) * plane1 + (borderCols / 4);
    int p6 = base[0] + (borderRows - 1 + 6) * plane1 + (borderCols / 4);
    int p8 = base[0] + (borderRows - 1 + 8) * plane1 + (borderCols / 4);
    int p10 = base[0] + (borderRows - 1 + 10) * plane1 + (borderCols / 4);
    int p12 = base[0] + (borderRows - 1 + 12) * plane1 + (borderCols / 4);
    int p14 = base[0] + (borderRows - 1 + 14) * plane1 + (borderCols / 4);
    int p16 = base[0] + (borderRows - 1 + 16) * plane1 + (borderCols / 4);
    int row = 0;

    // With mode 0, output row 0 averages p2 with itself and so copies it.
    if (mode == 0) p0 = p2;

    // At the left edge the neighbour byte for byte 0 comes from the int at p0 + 1, not p0 - 1.
    // Example: bytes 3 and 1 of 0x40 and 0x80 with a neighbour byte of 0x60 expand to 0x40608070.
    int a0 = (src[0][p0 + 1] >>> 24);
    int b0 = (src[0][p0] >>> 24);
    int b1 = (src[0][p0] >>> 8) & 0xff;
    int a1 = b1 + b0 >> 1;
    int b2 = b1 + a0 >> 1;

    int a2 = (src[0][p2 + 1] >>> 24);
    int b3 = (src[0][p2] >>> 24);
    int b4 = (src[0][p2] >>> 8) & 0xff;
    int a3 = b4 + b3 >> 1;
    int b5 = b4 + a2 >> 1;

    // Even output rows average the kept rows above and below byte by byte, and odd rows copy a
    // kept row; r0 blends p0 with p2 and r1 is p2.
    int r0 = b3 + b0 >> 1 << 24 | a3 + a1 >> 1 << 16 | b4 + b1 >> 1 << 8 | b5 + b2 >> 1;
    int r1 = b3 << 24 | a3 << 16 | b4 << 8 | b5;

    int nb0 = (src[0][p4 + 1] >>> 24);
    int nb1 = (src[0][p4] >>> 24);
    int nb2 = (src[0][p4] >>> 8) & 0xff;
    int nb3 = nb2 + nb1 >> 1;
    int nb4 = nb2 + nb0 >> 1;

    int r2 = b3 + nb1 >> 1 << 24 | nb3 + a3 >> 1 << 16 | nb2 + b4 >> 1 << 8 | nb4 + b5 >> 1;
    int r3 = nb1 << 24 | nb3 << 16 | nb2 << 8 | nb4;

    int nb5 = (src[0][p6 + 1] >>> 24);
    int nb6 = (src[0][p6] >>> 24);
    int nb7 = (src[0][p6] >>> 8) & 0xff;
    int nb8 = nb7 + nb6 >> 1;
    int nb9 = nb7 + nb5 >> 1;

    int r4 = nb6 + nb1 >> 1 << 24 | nb8 + nb3 >> 1 << 16 | nb7 + nb2 >> 1 << 8 | nb9 + nb4 >> 1;
    int r5 = nb6 << 24 | nb8 << 16 | nb7 << 8 | nb9;

    int nb10 = (src[0][p8 + 1] >>> 24);
    int nb11 = (src[0][p8] >>> 24);
    int nb12 = (src[0][p8] >>> 8) & 0xff;
    int nb13 = nb12 + nb11 >> 1;
    int nb14 = nb12 + nb10 >> 1;

    int r6 = nb11 + nb6 >> 1 << 24 | nb13 + nb8 >> 1 << 16 | nb12 + nb7 >> 1 << 8 | nb14 + nb9 >> 1;
    int r7 = nb11 << 24 | nb13 << 16 | nb12 << 8 | nb14;

    int nb15 = (src[0][p10 + 1] >>> 24);
    int nb16 = (src[0][p10] >>> 24);
    int nb17 = (src[0][p10] >>> 8) & 0xff;
    int nb18 = nb17 + nb16 >> 1;
    int nb19 = nb17 + nb15 >> 1;

    int r8 = nb16 + nb11 >> 1
        << 24
            | nb18 + nb13 >> 1 << 16 | nb17 + nb12 >> 1 << 8 | nb19 + nb14 >> 1;
    int r9 = nb16 << 24 | nb18 << 16 | nb17 << 8 | nb19;

    int nb20 = (src[0][p12 + 1] >>> 24);
    int nb21 = (src[0][p12] >>> 24);
    int nb22 = (src[0][p12] >>> 8) & 0xff;
    int nb23 = nb22 + nb21 >> 1;
    int nb24 = nb22 + nb20 >> 1;

    int r10 = nb21 + nb16 >> 1
        << 24
            | nb23 + nb18 >> 1 << 16 | nb22 + nb17 >> 1 << 8 | nb24 + nb19 >> 1;
    int r11 = nb21 << 24 | nb23 << 16 | nb22 << 8 | nb24;

    int nb25 = (src[0][p14 + 1] >>> 24);
    int nb26 = (src[0][p14] >>> 24);
    int nb27 = (src[0][p14] >>> 8) & 0xff;
    int nb28 = nb27 + nb26 >> 1;
    int nb29 = nb27 + nb25 >> 1;

    int r12 = nb26 + nb21 >> 1
        << 24
            | nb28 + nb23 >> 1 << 16 | nb27 + nb22 >> 1 << 8 | nb29 + nb24 >> 1;
    int r13 = nb26 << 24 | nb28 << 16 | nb27 << 8 | nb29;

    int nb30 = (src[0][p16 + 1] >>> 24);
    int nb31 = (src[0][p16] >>> 24);
    int nb32 = (src[0][p16] >>> 8) & 0xff;
    int nb33 = nb32 + nb31 >> 1;
    int nb34 = nb32 + nb30 >> 1;

    int r14 = nb31 + nb26 >> 1
        << 24
            | nb33 + nb28 >> 1 << 16 | nb32 + nb27 >> 1 << 8 | nb34 + nb29 >> 1;
    int r15 = nb31 << 24 | nb33 << 16 | nb32 << 8 | nb34;

    // Output row k starts at k * plane0. Only column 0 of each row is written here; the loop fills
    // columns 1 onward.
    dst[plane0 * 0] = r0;
    dst[plane0 * 1] = r1;
    dst[plane0 * 2] = r2;
    dst[plane0 * 3] = r3;
    dst[plane0 * 4] = r4;
    dst[plane0 * 5] = r5;
    dst[plane0 * 6] = r6;
    dst[plane0 * 7] = r7;
    dst[plane0 * 8] = r8;
    dst[plane0 * 9] = r9;
    dst[plane0 * 10] = r10;
    dst[plane0 * 11] = r11;
    dst[plane0 * 12] = r12;
    dst[plane0 * 13] = r13;
    dst[plane0 * 14] = r14;
    dst[plane0 * 15] = r15;

    // The same per-int expansion, with the real left neighbour at off - 1.
    for (int off = 1; off < plane0; off++) {
      int v0 = (src[0][p0 + off - 1] >>> 24);
      int v1 = (src[0][p0 + off] >>> 24);
      int v2 = (src[0][p0 + off] >>> 8) & 0xff;
      int v3 = v2 + v1 >> 1;
      int v4 = v2 + v0 >> 1;

      int v5 = (src[0][p2 + off - 1] >>> 24);
      int v6 = (src[0][p2 + off] >>> 24);
      int v7 = (src[0][p2 + off] >>> 8) & 0xff;
      int v8 = v7 + v6 >> 1;
      int v9 = v7 + v5 >> 1;

      int v10 = v1 + v6 >> 1 << 24 | v3 + v8 >> 1 << 16 | v2 + v7 >> 1 << 8 | v4 + v9 >> 1;
      int v11 = v6 << 24 | v8 << 16 | v7 << 8 | v9;

      int v12 = (src[0][p4 + off - 1] >>> 24);
      int v13 = (src[0][p4 + off] >>> 24);
      int v14 = (src[0][p4 + off] >>> 8) & 0xff;
      int v15 = v14 + v13 >> 1;
      int v16 = v14 + v12 >> 1;

      int v17 = v13 + v6 >> 1 << 24 | v15 + v8 >> 1 << 16 | v14 + v7 >> 1 << 8 | v16 + v9 >> 1;
      int v18 = v13 << 24 | v15 << 16 | v14 << 8 | v16;

      int v19 = (src[0][p6 + off - 1] >>> 24);
      int v20 = (src[0][p6 + off] >>> 24);
      int v21 = (src[0][p6 + off] >>> 8) & 0xff;
      int v22 = v21 + v20 >> 1;
      int v23 = v21 + v19 >> 1;

      int v24 = v13 + v20 >> 1 << 24 | v15 + v22 >> 1 << 16 | v14 + v21 >> 1 << 8 | v16 + v23 >> 1;
      int v25 = v20 << 24 | v22 << 16 | v21 << 8 | v23;

      int v26 = (src[0][p8 + off - 1] >>> 24);
      int v27 = (src[0][p8 + off] >>> 24);
      int v28 = (src[0][p8 + off] >>> 8) & 0xff;
      int v29 = v28 + v27 >> 1;
      int v30 = v28 + v26 >> 1;

      int v31 = v27 + v20 >> 1 << 24 | v29 + v22 >> 1 << 16 | v28 + v21 >> 1 << 8 | v30 + v23 >> 1;
      int v32 = v27 << 24 | v29 << 16 | v28 << 8 | v30;

      int v33 = (src[0][p10 + off - 1] >>> 24);
      int v34 = (src[0][p10 + off] >>> 24);
      int v35 = (src[0][p10 + off] >>> 8) & 0xff;
      int v36 = v35 + v34 >> 1;
      int v37 = v35 + v33 >> 1;

      int v38 = v27 + v34 >> 1 << 24 | v36 + v29 >> 1 << 16 | v35 + v28 >> 1 << 8 | v37 + v30 >> 1;
      int v39 = v34 << 24 | v36 << 16 | v35 << 8 | v37;

      int v40 = (src[0][p12 + off - 1] >>> 24);
      int v41 = (src[0][p12 + off] >>> 24);
      int v42 = (src[0][p12 + off] >>> 8) & 0xff;
      int v43 = v42 + v41 >> 1;
      int v44 = v42 + v40 >> 1;

      int v45 =
          v41 + v34 >> 1 << 24
              | v43 + v36 >> 1 << 16
                  | v42 + v35 >> 1 << 8
                  | v44 + v37 >> 1;
      int v46 = v41 << 24 | v43 << 16 | v42 << 8 | v44;

      int v47 = (src[0][p14 + off - 1] >>> 24);
      int v48 = (src[0][p14 + off] >>> 24);
      int v49 = (src[0][p14 + off] >>> 8) & 0xff;
      int v50 = v49 + v48 >> 1;
      int v51 = v49 + v47 >> 1;

      int v52 = v41 + v48 >> 1 << 24 | v43 + v50 >> 1 << 16 | v42 + v49 >> 1 << 8 | v44 + v51 >> 1;
      int v53 = v48 << 24 | v50 << 16 | v49 << 8 | v51;

      int v54 = (src[0][p16 + off - 1] >>> 24);
      int v55 = (src[0][p16 + off] >>> 24);
      int v56 = (src[0][p16 + off] >>> 8) & 0xff;
      int v57 = v56 + v55 >> 1;
      int v58 = v56 + v54 >> 1;

      int v59 = v55 + v48 >> 1 << 24 | v57 + v50 >> 1 << 16 | v56 + v49 >> 1 << 8 | v58 + v51 >> 1;
      int v60 = v55 << 24 | v57 << 16 | v56 << 8 | v58;

      dst[0 + plane0 * 0 + off] = v10;
      dst[0 + plane0 * 1 + off] = v11;
      dst[0 + plane0 * 2 + off] = v17;
      dst[0 + plane0 * 3 + off] = v18;
      dst[0 + plane0 * 4 + off] = v24;
      dst[0 + plane0 * 5 + off] = v25;
      dst[0 + plane0 * 6 + off] = v31;
      dst[0 + plane0 * 7 + off] = v32;
      dst[0 + plane0 * 8 + off] = v38;
      dst[0 + plane0 * 9 + off] = v39;
      dst[0 + plane0 * 10 + off] = v45;
      dst[0 + plane0 * 11 + off] = v46;
      dst[0 + plane0 * 12 + off] = v52;
      dst[0 + plane0 * 13 + off] = v53;
      dst[0 + plane0 * 14 + off] = v59;
      dst[0 + plane0 * 15 + off] = v60;
    }

    for (row = 1; row < 3; row += 1) {
      // Chroma uses half the row stride and half the borders: c0 is the border row above, and c1
      // to c4 are content rows 1, 3, 5, 7, each starting borderCols/8 ints in. mode does not apply
      // here.
      int baseC = base[row] + (borderRows / 2 - 1) * plane1 / 2 + (borderCols / 4 / 2);
      int c0 = baseC;
      int c1 = base[row] + (borderRows / 2 - 1 + 2) * plane1 / 2 + (borderCols / 4 / 2);
      int c2 = base[row] + (borderRows / 2 - 1 + 4) * plane1 / 2 + (borderCols / 4 / 2);
      int c3 = base[row] + (borderRows / 2 - 1 + 6) * plane1 / 2 + (borderCols / 4 / 2);
      int c4 = base[row] + (borderRows / 2 - 1 + 8) * plane1 / 2 + (borderCols / 4 / 2);

      // Plane 1 lands at column 0 and plane 2 at column plane0/2 of rows 16 to 23. For width 320,
      // plane0 = 80, so plane 2 starts at 80*16 + 40 = 1320.
      int o0 = plane0 * 16 + (row - 1) * plane0 / 2;

      int c5 = (src[row][c0 + 1] >>> 24);
      int c6 = (src[row][c0] >>> 24);
      int c7 = (src[row][c0] >>> 8) & 0xff;
      int c8 = c7 + c6 >> 1;
      int c9 = c7 + c5 >> 1;

      int c10 = (src[row][c1 + 1] >>> 24);
      int c11 = (src[row][c1] >>> 24);
      int c12 = (src[row][c1] >>> 8) & 0xff;
      int c13 = c12 + c11 >> 1;
      int c14 = c12 + c10 >> 1;

      int r16 = c6 + c11 >> 1 << 24 | c8 + c13 >> 1 << 16 | c7 + c12 >> 1 << 8 | c9 + c14 >> 1;
      int r17 = c11 << 24 | c13 << 16 | c12 << 8 | c14;

      int c15 = (src[row][c2 + 1] >>> 24);
      int c16 = (src[row][c2] >>> 24);
      int c17 = (src[row][c2] >>> 8) & 0xff;
      int c18 = c17 + c16 >> 1;
      int c19 = c17 + c15 >> 1;

      int r18 = c16 + c11 >> 1 << 24 | c18 + c13 >> 1 << 16 | c17 + c12 >> 1 << 8 | c19 + c14 >> 1;
      int r19 = c16 << 24 | c18 << 16 | c17 << 8 | c19;

      int c20 = (src[row][c3 + 1] >>> 24);
      int c21 = (src[row][c3] >>> 24);
      int c22 = (src[row][c3] >>> 8) & 0xff;
      int c23 = c22 + c21 >> 1;
      int c24 = c22 + c20 >> 1;

      int r20 = c16 + c21 >> 1 << 24 | c23 + c18 >> 1 << 16 | c22 + c17 >> 1 << 8 | c24 + c19 >> 1;
      int r21 = c21 << 24 | c23 << 16 | c22 << 8 | c24;

      int c25 = (src[row][c4 + 1] >>> 24);
      int c26 = (src[row][c4] >>> 24);
      int c27 = (src[row][c4] >>> 8) & 0xff;
      int c28 = c27 + c26 >> 1;
      int c29 = c27 + c25 >> 1;

      int r22 = c21 + c26 >> 1 << 24 | c28 + c23 >> 1 << 16 | c27 + c22 >> 1 << 8 | c29 + c24 >> 1;
      int r23 = c26 << 24 | c28 << 16 | c27 << 8 | c29;

      dst[o0 + plane0 * 0] = r16;
      dst[o0 + plane0 * 1] = r17;
      dst[o0 + plane0 * 2] = r18;
      dst[o0 + plane0 * 3] = r19;
      dst[o0 + plane0 * 4] = r20;
      dst[o0 + plane0 * 5] = r21;
      dst[o0 + plane0 * 6] = r22;
      dst[o0 + plane0 * 7] = r23;

      // The remaining columns of the chroma half take the int to their left as neighbour.
      for (int j = 1; j < plane0 / 2; j += 1) {
        int d0 = (src[row][c0 + j - 1] >>> 24);
        int d1 = (src[row][c0 + j] >>> 24);
        int d2 = (src[row][c0 + j] >>> 8) & 0xff;
        int d3 = d2 + d1 >> 1;
        int d4 = d2 + d0 >> 1;

        int d5 = (src[row][c1 + j - 1] >>> 24);
        int d6 = (src[row][c1 + j] >>> 24);
        int d7 = (src[row][c1 + j] >>> 8) & 0xff;
        int d8 = d7 + d6 >> 1;
        int d9 = d7 + d5 >> 1;

        int d10 =
            d1 + d6 >> 1
                << 24
                    | d3 + d8 >> 1
                        << 16
                            | d2 + d7 >> 1
                                << 8
                                    | d4 + d9 >> 1;
        int d11 = d6 << 24 | d8 << 16 | d7 << 8 | d9;

        int d12 = (src[row][c2 + j - 1] >>> 24);
        int d13 = (src[row][c2 + j] >>> 24);
        int d14 = (src[row][c2 + j] >>> 8) & 0xff;
        int d15 = d14 + d13 >> 1;
        int d16 = d14 + d12 >> 1;

        int d17 =
            d13 + d6 >> 1
                << 24
                    | d15 + d8 >> 1
                        << 16
                            | d14 + d7 >> 1
                                << 8
                                    | d16 + d9 >> 1;
        int d18 = d13 << 24 | d15 << 16 | d14 << 8 | d16;

        int d19 = (src[row][c3 + j - 1] >>> 24);
        int d20 = (src[row][c3 + j] >>> 24);
        int d21 = (src[row][c3 + j] >>> 8) & 0xff;
        int d22 = d21 + d20 >> 1;
        int d23 = d21 + d19 >> 1;

        int d24 =
            d13 + d20 >> 1
                << 24
                    | d15 + d22 >> 1
                        << 16
                            | d14 + d21 >> 1
                                << 8
                                    | d16 + d23 >> 1;
        int d25 = d20 << 24 | d22 << 16 | d21 << 8 | d23;

        int d26 = (src[row][c4 + j - 1] >>> 24);
        int d27 = (src[row][c4 + j] >>> 24);
        int d28 = (src[row][c4 + j] >>> 8) & 0xff;
        int d29 = d28 + d27 >> 1;
        int d30 = d28 + d26 >> 1;

        int d31 =
            d27 + d20 >> 1
                << 24
                    | d29 + d22 >> 1
                        << 16
                            | d28 + d21 >> 1
                                << 8
                                    | d30 + d23 >> 1;
        int d32 = d27 << 24 | d29 << 16 | d28 << 8 | d30;

        dst[o0 + plane0 * 0 + j] = d10;
        dst[o0 + plane0 * 1 + j] = d11;
        dst[o0 + plane0 * 2 + j] = d17;
        dst[o0 + plane0 * 3 + j] = d18;
        dst[o0 + plane0 * 4 + j] = d24;
        dst[o0 + plane0 * 5 + j] = d25;
        dst[o0 + plane0 * 6 + j] = d31;
        dst[o0 + plane0 * 7 + j] = d32;
      }
    }
  }

  /**
   * Produces the same 24-row block as interpolatePlanes with a non-zero mode, except that every
   * column, the first included, takes its neighbour from the int to its left. At column 0 that int
   * lies in the left border, which is 2 ints for plane 0 and 1 int for planes 1 and 2 when
   * borderCols is 8.
   */
  final void interpolateRows(int[][] src, int[] base, int[] dst, int width, int stride) {
    int imgWidth = width >> 2;
    int imgHeight = stride >> 2;
    int p0 = base[0] + (borderRows - 1) * imgHeight + (borderCols / 4);
    int p2 = base[0] + (borderRows - 1 + 2) * imgHeight + (borderCols / 4);
    int p4 = base[0] + (borderRows - 1 + 4) * imgHeight + (borderCols / 4);
    int p6 = base[0] + (borderRows - 1 + 6) * imgHeight + (borderCols / 4);
    int p8 = base[0] + (borderRows - 1 + 8) * imgHeight + (borderCols / 4);
    int p10 = base[0] + (borderRows - 1 + 10) * imgHeight + (borderCols / 4);
    int p12 = base[0] + (borderRows - 1 + 12) * imgHeight + (borderCols / 4);
    int p14 = base[0] + (borderRows - 1 + 14) * imgHeight + (borderCols / 4);
    int p16 = base[0] + (borderRows - 1 + 16) * imgHeight + (borderCols / 4);
    int row = 0;

    for (int off = 0; off < imgWidth; off++) {
      int v0 = (src[0][p0 + off - 1] >>> 24);
      int v1 = (src[0][p0 + off] >>> 24);
      int v2 = (src[0][p0 + off] >>> 8) & 0xff;
      int v3 = v2 + v1 >> 1;
      int v4 = v2 + v0 >> 1;

      int v5 = (src[0][p2 + off - 1] >>> 24);
      int v6 = (src[0][p2 + off] >>> 24);
      int v7 = (src[0][p2 + off] >>> 8) & 0xff;
      int v8 = v7 + v6 >> 1;
      int v9 = v7 + v5 >> 1;

      int v10 = v1 + v6 >> 1 << 24 | v3 + v8 >> 1 << 16 | v2 + v7 >> 1 << 8 | v4 + v9 >> 1;
      int v11 = v6 << 24 | v8 << 16 | v7 << 8 | v9;

      int v12 = (src[0][p4 + off - 1] >>> 24);
      int v13 = (src[0][p4 + off] >>> 24);
      int v14 = (src[0][p4 + off] >>> 8) & 0xff;
      int v15 = v14 + v13 >> 1;
      int v16 = v14 + v12 >> 1;

      int v17 = v6 + v13 >> 1 << 24 | v8 + v15 >> 1 << 16 | v7 + v14 >> 1 << 8 | v9 + v16 >> 1;
      int v18 = v13 << 24 | v15 << 16 | v14 << 8 | v16;

      int v19 = (src[0][p6 + off - 1] >>> 24);
      int v20 = (src[0][p6 + off] >>> 24);
      int v21 = (src[0][p6 + off] >>> 8) & 0xff;
      int v22 = v21 + v20 >> 1;
      int v23 = v21 + v19 >> 1;

      int v24 = v13 + v20 >> 1 << 24 | v15 + v22 >> 1 << 16 | v14 + v21 >> 1 << 8 | v16 + v23 >> 1;
      int v25 = v20 << 24 | v22 << 16 | v21 << 8 | v23;

      int v26 = (src[0][p8 + off - 1] >>> 24);
      int v27 = (src[0][p8 + off] >>> 24);
      int v28 = (src[0][p8 + off] >>> 8) & 0xff;
      int v29 = v28 + v27 >> 1;
      int v30 = v28 + v26 >> 1;

      int v31 = v27 + v20 >> 1 << 24 | v29 + v22 >> 1 << 16 | v28 + v21 >> 1 << 8 | v30 + v23 >> 1;
      int v32 = v27 << 24 | v29 << 16 | v28 << 8 | v30;

      int v33 = (src[0][p10 + off - 1] >>> 24);
      int v34 = (src[0][p10 + off] >>> 24);
      int v35 = (src[0][p10 + off] >>> 8) & 0xff;
      int v36 = v35 + v34 >> 1;
      int v37 = v35 + v33 >> 1;

      int v38 =
          v27 + v34 >> 1 << 24
              | v29 + v36 >> 1 << 16
                  | v28 + v35 >> 1 << 8
                  | v30 + v37 >> 1;
      int v39 = v34 << 24 | v36 << 16 | v35 << 8 | v37;

      int v40 = (src[0][p12 + off - 1] >>> 24);
      int v41 = (src[0][p12 + off] >>> 24);
      int v42 = (src[0][p12 + off] >>> 8) & 0xff;
      int v43 = v42 + v41 >> 1;
      int v44 = v42 + v40 >> 1;

      int v45 =
          v34 + v41 >> 1 << 24
              | v36 + v43 >> 1 << 16
                  | v35 + v42 >> 1 << 8
                  | v37 + v44 >> 1;
      int v46 = v41 << 24 | v43 << 16 | v42 << 8 | v44;

      int v47 = (src[0][p14 + off - 1] >>> 24);
      int v48 = (src[0][p14 + off] >>> 24);
      int v49 = (src[0][p14 + off] >>> 8) & 0xff;
      int v50 = v49 + v48 >> 1;
      int v51 = v49 + v47 >> 1;

      int v52 =
          v41 + v48 >> 1 << 24
              | v43 + v50 >> 1 << 16
                  | v42 + v49 >> 1 << 8
                  | v44 + v51 >> 1;
      int v53 = v48 << 24 | v50 << 16 | v49 << 8 | v51;

      int v54 = (src[0][p16 + off - 1] >>> 24);
      int v55 = (src[0][p16 + off] >>> 24);
      int v56 = (src[0][p16 + off] >>> 8) & 0xff;
      int v57 = v56 + v55 >> 1;
      int v58 = v56 + v54 >> 1;

      int v59 =
          v48 + v55 >> 1 << 24
              | v50 + v57 >> 1 << 16
                  | v49 + v56 >> 1 << 8
                  | v51 + v58 >> 1;
      int v60 = v55 << 24 | v57 << 16 | v56 << 8 | v58;

      dst[0 + imgWidth * 0 + off] = v10;
      dst[0 + imgWidth * 1 + off] = v11;
      dst[0 + imgWidth * 2 + off] = v17;
      dst[0 + imgWidth * 3 + off] = v18;
      dst[0 + imgWidth * 4 + off] = v24;
      dst[0 + imgWidth * 5 + off] = v25;
      dst[0 + imgWidth * 6 + off] = v31;
      dst[0 + imgWidth * 7 + off] = v32;
      dst[0 + imgWidth * 8 + off] = v38;
      dst[0 + imgWidth * 9 + off] = v39;
      dst[0 + imgWidth * 10 + off] = v45;
      dst[0 + imgWidth * 11 + off] = v46;
      dst[0 + imgWidth * 12 + off] = v52;
      dst[0 + imgWidth * 13 + off] = v53;
      dst[0 + imgWidth * 14 + off] = v59;
      dst[0 + imgWidth * 15 + off] = v60;
    }

    for (row = 1; row < 3; row += 1) {
      int c0 = base[row] + (borderRows / 2 - 1) * imgHeight / 2 + (borderCols / 4 / 2);
      int c1 = base[row] + (borderRows / 2 - 1 + 2) * imgHeight / 2 + (borderCols / 4 / 2);
      int c2 = base[row] + (borderRows / 2 - 1 + 4) * imgHeight / 2 + (borderCols / 4 / 2);
      int c3 = base[row] + (borderRows / 2 - 1 + 6) * imgHeight / 2 + (borderCols / 4 / 2);
      int c4 = base[row] + (borderRows / 2 - 1 + 8) * imgHeight / 2 + (borderCols / 4 / 2);

      // Plane 1 goes to column 0 and plane 2 to column imgWidth/2 of output rows 16 to 23.
      int o0 = imgWidth * 16 + (row - 1) * imgWidth / 2;

      for (int j = 0; j < imgWidth / 2; j += 1) {
        int d0 = (src[row][c0 + j - 1] >>> 24);
        int d1 = (src[row][c0 + j] >>> 24);
        int d2 = (src[row][c0 + j] >>> 8) & 0xff;
        int d3 = d2 + d1 >> 1;
        int d4 = d2 + d0 >> 1;

        int d5 = (src[row][c1 + j - 1] >>> 24);
        int d6 = (src[row][c1 + j] >>> 24);
        int d7 = (src[row][c1 + j] >>> 8) & 0xff;
        int d8 = d7 + d6 >> 1;
        int d9 = d7 + d5 >> 1;

        int d10 = d1 + d6 >> 1 << 24 | d3 + d8 >> 1 << 16 | d2 + d7 >> 1 << 8 | d4 + d9 >> 1;
        int d11 = d6 << 24 | d8 << 16 | d7 << 8 | d9;

        int d12 = (src[row][c2 + j - 1] >>> 24);
        int d13 = (src[row][c2 + j] >>> 24);
        int d14 = (src[row][c2 + j] >>> 8) & 0xff;
        int d15 = d14 + d13 >> 1;
        int d16 = d14 + d12 >> 1;

        int d17 = d13 + d6 >> 1 << 24 | d15 + d8 >> 1 << 16 | d14 + d7 >> 1 << 8 | d16 + d9 >> 1;
        int d18 = d13 << 24 | d15 << 16 | d14 << 8 | d16;

        int d19 = (src[row][c3 + j - 1] >>> 24);
        int d20 = (src[row][c3 + j] >>> 24);
        int d21 = (src[row][c3 + j] >>> 8) & 0xff;
        int d22 = d21 + d20 >> 1;
        int d23 = d21 + d19 >> 1;

        int d24 = d13 + d20 >> 1 << 24 | d15 + d22 >> 1 << 16 | d14 + d21 >> 1 << 8 | d16 + d23 >> 1;
        int d25 = d20 << 24 | d22 << 16 | d21 << 8 | d23;

        int d26 = (src[row][c4 + j - 1] >>> 24);
        int d27 = (src[row][c4 + j] >>> 24);
        int d28 = (src[row][c4 + j] >>> 8) & 0xff;
        int d29 = d28 + d27 >> 1;
        int d30 = d28 + d26 >> 1;

        int d31 = d27 + d20 >> 1 << 24 | d29 + d22 >> 1 << 16 | d28 + d21 >> 1 << 8 | d30 + d23 >> 1;
        int d32 = d27 << 24 | d29 << 16 | d28 << 8 | d30;

        dst[o0 + imgWidth * 0 + j] = d10;
        dst[o0 + imgWidth * 1 + j] = d11;
        dst[o0 + imgWidth * 2 + j] = d17;
        dst[o0 + imgWidth * 3 + j] = d18;
        dst[o0 + imgWidth * 4 + j] = d24;
        dst[o0 + imgWidth * 5 + j] = d25;
        dst[o0 + imgWidth * 6 + j] = d31;
        dst[o0 + imgWidth * 7 + j] = d32;
      }
    }
  }

  /**
   * Adds first and second byte by byte, subtracts 128 from each byte sum and clamps it to 0..255.
   * Splitting into 16-bit lanes leaves room for sums up to 0x1FE and for negatives. Examples: 0xC0
   * + 0xA0 - 0x80 = 0xE0; 0xF0 + 0xF0 - 0x80 = 0x160 clamps to 0xFF; 0x10 + 0x20 - 0x80 clamps to
   * 0. A 0x80 byte in second leaves the byte from first unchanged.
   */
  final void mergeToArgb(int[] first, int[] second, int[] dest, int w) {
    int firstIndex = 0;
    int secondIndex = 0;
    int destIndex = 0;

    // Processes 32 ints for every 8 units of w, rounding w up: w = 320 gives 40 passes and 1280
    // ints.
    for (int x = 0; x < (w + 7) >> 3; x++) {
      for (int j = 0; j < 32; j += 1) {
        int v2 = first[firstIndex++];
        int r1 = splitChannels(v2);
        int g1 = interleaveChannels(v2);

        int v3 = second[secondIndex++];
        int r2 = splitChannels(v3);
        int g2 = interleaveChannels(v3);

        int r = addPacked(r1, r2);
        int b2 = subtractPacked(r, 0x800080);
        int g = addPacked(g1, g2);
        int b3 = subtractPacked(g, 0x800080);

        // clamp each 16-bit lane to 0..255 and place it in its byte
        int ch3;
        // hi3 keeps the high lane in the top half of the int. A negative lane makes it negative,
        // and a lane above 255 makes it exceed 0xff0000.
        int hi3 = b2 & ~0xffff;
        if (hi3 > 0xff0000) {
          ch3 = 0xff000000;
        } else if (hi3 < 0) {
          ch3 = 0;
        } else {
          ch3 = hi3 << 8;
        }
        int ch2;
        // Shifting the low lane up makes a wrapped negative lane (0x8000 and above) read as a
        // negative int, so the same two tests apply.
        int lo2 = b2 << 16;
        if (lo2 > 0xff0000) {
          ch2 = 0xff0000;
        } else if (lo2 < 0) {
          ch2 = 0;
        } else {
          ch2 = lo2;
        }
        int ch1;
        // Bytes 1 and 0 use the same clamp and land in bits 8-15 and 0-7.
        int hi1 = b3 & ~0xffff;
        if (hi1 > 0xff0000) {
          ch1 = 0xff00;
        } else if (hi1 < 0) {
          ch1 = 0;
        } else {
          ch1 = hi1 >>> 8;
        }
        int ch0;
        int lo0 = b3 << 16;
        if (lo0 > 0xff0000) {
          ch0 = 255;
        } else if (lo0 < 0) {
          ch0 = 0;
        } else {
          ch0 = lo0 >>> 16;
        }

        dest[destIndex++] = ch3 | ch2 | ch1 | ch0;
      }
    }
  }

  /**
   * Gathers quads from a 24-row block, laid out as interpolatePlanes writes it, into a contiguous
   * list. A quad is four vertically adjacent ints in one column. mask has one entry per quad in
   * traversal order: four plane-0 row groups, then two row groups for each chroma half, 480
   * entries for width 320. mask2 has one entry per quad whose mask is set. A quad is copied only
   * when its mask is set and its mask2 entry is zero.
   */
  static void compactQuadsByMask(int[] src, int[] dst, char[] mask, char[] mask2, int width) {
    int src1 = 0;
    int src2 = 0;
    int dst1 = 0;
    int base1 = width >> 2;
    int base2 = (base1 << 4);

    for (int i = 0; i < 16; i += 4) {
      int off0 = i * base1;
      int off1 = (1 + i) * base1;
      int off2 = (2 + i) * base1;
      int off3 = (3 + i) * base1;

      for (int j = 0; j < base1; j += 1, src1 += 1) {
        if (mask[src1] != 0) {
          if (mask2[src2] == 0) {
            dst[dst1++] = src[off0 + j];
            dst[dst1++] = src[off1 + j];
            dst[dst1++] = src[off2 + j];
            dst[dst1++] = src[off3 + j];
          }
          // src2 advances for every selected quad, kept or not, so mask2 is indexed by the count
          // of selected quads.
          src2 += 1;
        }
      }
    }

    for (int i = 0; i < 2; i += 1) {
      for (int j = 0; j < 8; j += 4) {
        // Rows 16 to 23 hold both halves: i picks the half at column offset i * base1/2, and j
        // picks the 4-row group.
        int off0 = base2 + j * base1 + i * base1 / 2;
        int off1 = base2 + (1 + j) * base1 + i * base1 / 2;
        int off2 = base2 + (2 + j) * base1 + i * base1 / 2;
        int off3 = base2 + (3 + j) * base1 + i * base1 / 2;

        for (int k = 0; k < base1 / 2; k += 1, src1 += 1) {
          if (mask[src1] != 0) {
            if (mask2[src2] == 0) {
              dst[dst1++] = src[off0 + k];
              dst[dst1++] = src[off1 + k];
              dst[dst1++] = src[off2 + k];
              dst[dst1++] = src[off3 + k];
            }
            src2 += 1;
          }
        }
      }
    }
  }

  /**
   * Uses the traversal of compactQuadsByMask, but keeps quads whose mask and mask2 entries are
   * both set and swaps 16-bit halves between row pairs. Example: rows 0xAAAABBBB and 0xCCCCDDDD
   * become 0xDDDDBBBB and 0xCCCCAAAA. Every quad is written at dst1, but dst1 advances only for
   * kept quads, so dropped ones are overwritten and dst needs four spare ints after the last kept
   * quad.
   */
  static void interleaveQuadsByMask(int[] src, int[] dst, char[] mask, char[] mask2, int width) {
    int src1 = 0;
    int src2 = 0;
    int dst1 = 0;
    int base1 = width >> 2;
    int base2 = (base1 << 4);

    for (int i = 0; i < 16; i += 4) {
      int off0 = i * base1;
      int off1 = (1 + i) * base1;
      int off2 = (2 + i) * base1;
      int off3 = (3 + i) * base1;

      for (int j = 0; j < base1; j += 1, src1 += 1) {
        dst[dst1] = (src[off0 + j] & 0xffff) | (src[off1 + j] << 16);
        dst[dst1 + 1] = (src[off0 + j] >>> 16) | (src[off1 + j] & 0xffff0000);
        dst[dst1 + 2] = (src[off2 + j] & 0xffff) | (src[off3 + j] << 16);
        dst[dst1 + 3] = (src[off2 + j] >>> 16) | (src[off3 + j] & 0xffff0000);

        if (mask[src1] != 0) {
          if (mask2[src2] != 0) dst1 += 4;
          src2 += 1;
        }
      }
    }

    for (int i = 0; i < 2; i += 1) {
      for (int j = 0; j < 8; j += 4) {
        int off0 = base2 + j * base1 + i * base1 / 2;
        int off1 = base2 + (1 + j) * base1 + i * base1 / 2;
        int off2 = base2 + (2 + j) * base1 + i * base1 / 2;
        int off3 = base2 + (3 + j) * base1 + i * base1 / 2;

        for (int k = 0; k < base1 / 2; k += 1, src1 += 1) {
          dst[dst1] = (src[off0 + k] & 0xffff) | (src[off1 + k] << 16);
          dst[dst1 + 1] = (src[off0 + k] >>> 16) | (src[off1 + k] & 0xffff0000);
          dst[dst1 + 2] = (src[off2 + k] & 0xffff) | (src[off3 + k] << 16);
          dst[dst1 + 3] = (src[off2 + k] >>> 16) | (src[off3 + k] & 0xffff0000);

          if (mask[src1] != 0) {
            if (mask2[src2] != 0) dst1 += 4;
            src2 += 1;
          }
        }
      }
    }
  }

  /**
   * Reverses compactQuadsByMask. It walks the same quad order and, for each quad whose mask is set
   * and mask2 is zero, writes the next four ints of src into four consecutive plane rows. Plane-0
   * quads start at content row borderRows and int column borderCols/4. Chroma quads use half the
   * row stride and start at chroma row borderRows/2 and column borderCols/8.
   */
  final void scatterToPlanes(
      int[] src, int[][] dst, int[] base, char[] mask, char[] mask2, int width, int stride) {
    int imgWidth = width >> 2;
    int imgHeight = stride >> 2;
    int d0 = base[0] + (imgHeight * borderRows + borderCols / 4);
    int d1 = base[1] + (imgHeight / 2 * borderRows / 2 + borderCols / 4 / 2);
    int d2 = base[2] + (imgHeight / 2 * borderRows / 2 + borderCols / 4 / 2);

    int maskIdx = 0;
    int srcIdx = 0;
    int dstIdx = 0;

    for (int i = 0; i < 16; i += 4) {
      int off0 = d0 + i * imgHeight;
      int off1 = d0 + (i + 1) * imgHeight;
      int off2 = d0 + (i + 2) * imgHeight;
      int off3 = d0 + (i + 3) * imgHeight;

      for (int j = 0; j < imgWidth; j += 1, maskIdx += 1) {
        // Four ints are read for every quad, used or not, so src must have four readable ints past
        // the last one consumed.
        int v0 = src[srcIdx];
        int v1 = src[srcIdx + 1];
        int v2 = src[srcIdx + 2];
        int v3 = src[srcIdx + 3];

        if (mask[maskIdx] != 0) {
          if (mask2[dstIdx] == 0) {
            dst[0][off0 + j] = v0;
            dst[0][off1 + j] = v1;
            dst[0][off2 + j] = v2;
            dst[0][off3 + j] = v3;
            srcIdx += 4;
          }
          // dstIdx counts selected quads and indexes mask2, matching src2 in compactQuadsByMask.
          dstIdx += 1;
        }
      }
    }

    // Plane 1 takes the next two row groups at stride imgHeight/2, and maskIdx continues from the
    // plane-0 entries.
    for (int i = 0; i < 8; i += 4) {
      int off0 = d1 + i * imgHeight / 2;
      int off1 = d1 + (i + 1) * imgHeight / 2;
      int off2 = d1 + (i + 2) * imgHeight / 2;
      int off3 = d1 + (i + 3) * imgHeight / 2;

      for (int j = 0; j < imgWidth / 2; j += 1, maskIdx += 1) {
        int v0 = src[srcIdx];
        int v1 = src[srcIdx + 1];
        int v2 = src[srcIdx + 2];
        int v3 = src[srcIdx + 3];

        if (mask[maskIdx] != 0) {
          if (mask2[dstIdx] == 0) {
            dst[1][off0 + j] = v0;
            dst[1][off1 + j] = v1;
            dst[1][off2 + j] = v2;
            dst[1][off3 + j] = v3;
            srcIdx += 4;
          }
          dstIdx += 1;
        }
      }
    }

    for (int i = 0; i < 8; i += 4) {
      int off0 = d2 + i * imgHeight / 2;
      int off1 = d2 + (i + 1) * imgHeight / 2;
      int off2 = d2 + (i + 2) * imgHeight / 2;
      int off3 = d2 + (i + 3) * imgHeight / 2;

      for (int j = 0; j < imgWidth / 2; j += 1, maskIdx += 1) {
        int v0 = src[srcIdx];
        int v1 = src[srcIdx + 1];
        int v2 = src[srcIdx + 2];
        int v3 = src[srcIdx + 3];

        if (mask[maskIdx] != 0) {
          if (mask2[dstIdx] == 0) {
            dst[2][off0 + j] = v0;
            dst[2][off1 + j] = v1;
            dst[2][off2 + j] = v2;
            dst[2][off3 + j] = v3;
            srcIdx += 4;
          }
          dstIdx += 1;
        }
      }
    }
  }

  /**
   * Reverses interleaveQuadsByMask. For quads whose mask and mask2 entries are both set, it undoes
   * the 16-bit swap and stores the rows, so 0xDDDDBBBB and 0xCCCCAAAA become 0xAAAABBBB and
   * 0xCCCCDDDD again. The destinations, traversal order and four-int read-ahead are those of
   * scatterToPlanes.
   */
  final void scatterPackedToPlanes(
      int[] src, int[][] dst, int[] base, char[] mask, char[] mask2, int width, int stride) {
    int imgWidth = width >> 2;
    int imgHeight = stride >> 2;
    int d0 = base[0] + (imgHeight * borderRows + borderCols / 4);
    int d1 = base[1] + (imgHeight / 2 * borderRows / 2 + borderCols / 4 / 2);
    int d2 = base[2] + (imgHeight / 2 * borderRows / 2 + borderCols / 4 / 2);

    int maskIdx = 0;
    int srcIdx = 0;
    int dstIdx = 0;

    for (int i = 0; i < 16; i += 4) {
      int off0 = d0 + i * imgHeight;
      int off1 = d0 + (i + 1) * imgHeight;
      int off2 = d0 + (i + 2) * imgHeight;
      int off3 = d0 + (i + 3) * imgHeight;

      for (int j = 0; j < imgWidth; j += 1, maskIdx += 1) {
        int v0 = (src[srcIdx] & 0xffff) | (src[srcIdx + 1] << 16);
        int v1 = (src[srcIdx] >>> 16) | (src[srcIdx + 1] & 0xffff0000);
        int v2 = (src[srcIdx + 2] & 0xffff) | (src[srcIdx + 3] << 16);
        int v3 = (src[srcIdx + 2] >>> 16) | (src[srcIdx + 3] & 0xffff0000);

        if (mask[maskIdx] != 0) {
          if (mask2[dstIdx] != 0) {
            dst[0][off0 + j] = v0;
            dst[0][off1 + j] = v1;
            dst[0][off2 + j] = v2;
            dst[0][off3 + j] = v3;
            srcIdx += 4;
          }
          dstIdx += 1;
        }
      }
    }

    for (int i = 0; i < 8; i += 4) {
      int off0 = d1 + i * imgHeight / 2;
      int off1 = d1 + (i + 1) * imgHeight / 2;
      int off2 = d1 + (i + 2) * imgHeight / 2;
      int off3 = d1 + (i + 3) * imgHeight / 2;

      for (int j = 0; j < imgWidth / 2; j += 1, maskIdx += 1) {
        int v0 = (src[srcIdx] & 0xffff) | (src[srcIdx + 1] << 16);
        int v1 = (src[srcIdx] >>> 16) | (src[srcIdx + 1] & 0xffff0000);
        int v2 = (src[srcIdx + 2] & 0xffff) | (src[srcIdx + 3] << 16);
        int v3 = (src[srcIdx + 2] >>> 16) | (src[srcIdx + 3] & 0xffff0000);

        if (mask[maskIdx] != 0) {
          if (mask2[dstIdx] != 0) {
            dst[1][off0 + j] = v0;
            dst[1][off1 + j] = v1;
            dst[1][off2 + j] = v2;
            dst[1][off3 + j] = v3;
            srcIdx += 4;
          }
          dstIdx += 1;
        }
      }
    }

    for (int i = 0; i < 8; i += 4) {
      int off0 = d2 + i * imgHeight / 2;
      int off1 = d2 + (i + 1) * imgHeight / 2;
      int off2 = d2 + (i + 2) * imgHeight / 2;
      int off3 = d2 + (i + 3) * imgHeight / 2;

      for (int j = 0; j < imgWidth / 2; j += 1, maskIdx += 1) {
        int v0 = (src[srcIdx] & 0xffff) | (src[srcIdx + 1] << 16);
        int v1 = (src[srcIdx] >>> 16) | (src[srcIdx + 1] & 0xffff0000);
        int v2 = (src[srcIdx + 2] & 0xffff) | (src[srcIdx + 3] << 16);
        int v3 = (src[srcIdx + 2] >>> 16) | (src[srcIdx + 3] & 0xffff0000);

        if (mask[maskIdx] != 0) {
          if (mask2[dstIdx] != 0) {
            dst[2][off0 + j] = v0;
            dst[2][off1 + j] = v1;
            dst[2][off2 + j] = v2;
            dst[2][off3 + j] = v3;
            srcIdx += 4;
          }
          dstIdx += 1;
        }
      }
    }
  }

  /**
   * Expands a compact list of quads to one quad per mask entry. For each of width entries, a set
   * entry takes the next four ints from src and a clear one gets four ints of 0x80808080. dst
   * receives 4 * width ints, and src needs four ints per set entry.
   */
  static void fillMaskedBlocks(int[] src, int[] dst, char[] mask, int width) {
    int src1 = 0, dst1 = 0, src2 = 0;
    for (int i = 0; i < width; i += 1, src2 += 1) {
      int status = mask[src2];
      if (status != 0) {
        dst[dst1] = src[src1];
        dst[dst1 + 1] = src[src1 + 1];
        dst[dst1 + 2] = src[src1 + 2];
        dst[dst1 + 3] = src[src1 + 3];
        src1 += 4;
      } else {
        dst[dst1] = 0x80808080;
        dst[dst1 + 1] = 0x80808080;
        dst[dst1 + 2] = 0x80808080;
        dst[dst1 + 3] = 0x80808080;
      }

      dst1 += 4;
    }
  }

  /**
   * Rounds width and height up to multiples of 16 and adds the borders, then allocates or reuses
   * the buffers and refills all three planes with 0x80 bytes. Example for 320x240: paddedW = 328,
   * stride4 = 82 and paddedH = 244, so each plane has 82*244 = 20008 ints and coeffs has 82*24 =
   * 1968.
   */
  private void allocateBuffers() {
    int paddedH = (((height + 15) / 16) << 4) + borderRows;
    int paddedW = (((width + 15) / 16) << 4) + borderCols;
    int stride4 = paddedW / 4;
    // size counts one plane plus half of one, 82*366 = 30012 for 320x240. It serves only as a key
    // for detecting new dimensions; each plane is allocated at full size.
    int size = stride4 * (paddedH + (paddedH / 2));

    // A different size drops the old arrays so the null test below reallocates; an equal size
    // keeps them.
    if (size != allocatedSize) {
      releaseBuffers();
    }

    if (planes == null && size > 0) {
      allocatedSize = size;
      planes = new int[3][stride4 * paddedH];
      coeffs = new int[stride4 * 24];
      prevCoeffs = new int[stride4 * 24];
      tempCoeffs = new int[stride4 * 24];
      // With stride4 = 82 this gives (1968 / 16) << 2 = 492 chars, enough for the 480 quad entries
      // of a 320-wide block; maskBlock4 gets 1968.
      maskBlock0 = new char[((stride4 * 24) / 16) << 2];
      maskBlock1 = new char[((stride4 * 24) / 16) << 2];
      maskBlock2 = new char[((stride4 * 24) / 16) << 2];
      maskBlock3 = new char[((stride4 * 24) / 16) << 2];
      maskBlock4 = new char[((stride4 * 24) / 4) << 2];
    }

    // The planes are refilled on every call, whether reused or new, so samples from an earlier
    // frame never remain.
    fillArray(planes[0], 0x80808080);
    fillArray(planes[1], 0x80808080);
    fillArray(planes[2], 0x80808080);
    ready = 1;
  }

  /**
   * Drops every buffer and zeroes allocatedSize, so the next allocateBuffers call with any
   * non-zero size allocates afresh.
   */
  final void releaseBuffers() {
    planes = null;
    coeffs = null;
    prevCoeffs = null;
    tempCoeffs = null;
    maskBlock0 = null;
    maskBlock1 = null;
    maskBlock2 = null;
    maskBlock3 = null;
    maskBlock4 = null;
    allocatedSize = 0;
  }

  private static void fillArray(int[] arr, int value) {
    for (int i = 0; i < arr.length; i += 1) arr[i] = value;
  }

  @Override
  public final boolean matches(Record other) {
    return true;
  }
}
