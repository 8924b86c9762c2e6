package com.aldaza.buffer;

/**
 * Bit cursor over a byte array for the Decoder readers: bits are taken from bitBuffer (most
 * significant first), which is refilled from data at pos; bitCount counts the bits still unread.
 */
final class ByteSegment {
  byte[] data = null;
  int pos = 0;
  int bitCount = 0;
  int bitBuffer = 0;
}
