package com.aldaza.video;

/**
 * Bit cursor over a byte array: the VideoDecoder readers take bits from bitBuf (most significant
 * first), refill it from data at pos and write all three back when done.
 */
final class BitReader {

	byte[] data = null;

	/** Next byte of data to load into bitBuf. */
	int pos = 0;

	/** Bits still unread in bitBuf. */
	int bitCount = 0;

	int bitBuf = 0;
}
