package com.aldaza.h.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aldaza.codec.AppContext;
import com.aldaza.core.ByteCursor;
import com.aldaza.core.SessionState;
import org.junit.Test;

public class PacketReaderTest {

  private static int read(SessionState state, int slot, int... bytes) {
    ByteCursor cursor = new ByteCursor();
    cursor.data = new byte[600];
    for (int i = 0; i < bytes.length; i++) {
      cursor.data[i] = (byte) bytes[i];
    }
    cursor.position = bytes.length;
    PacketReader reader = new PacketReader(new AppContext());
    reader.attach(cursor, slot);
    return reader.readPacketLength(state);
  }

  @Test
  public void commandPacketIsHeaderPayloadAndChecksum() {
    SessionState s = new SessionState();
    // 'R' [65 00 00]: 4 header bytes + 3 payload + 1 checksum
    assertEquals(8, read(s, 0, 0x77, 'R', 3, 0x77 ^ 'R' ^ 3, 0x65, 0, 0, 0x65, 0x77));
    assertEquals(-1, read(s, 0, 0x77, 'R', 3, 0x77 ^ 'R' ^ 3, 0x65, 0, 0));
    assertEquals(-1, read(s, 0, 0x77, 'R'));
    assertEquals(-2, read(s, 0, 0x00, 0x77, 'R', 0, 0x25, 0));
    // a packet further on in the buffer is measured from its slot
    assertEquals(5, read(s, 1, 0x00, 0x77, 'R', 0, 0x77 ^ 'R', 0));
  }

  @Test
  public void encryptedWrapperCountsSixteenByteBlocks() {
    // '@' with n = 1: seed byte, 2 blocks, trailing checksum
    int[] p = new int[5 + 32 + 1];
    p[0] = 0x77; p[1] = '@'; p[2] = 1;
    assertEquals(38, read(new SessionState(), 0, p));
    assertEquals(-1, read(new SessionState(), 0, java.util.Arrays.copyOf(p, 37)));
  }

  @Test
  public void mediaFramesStoreHeaderAndPayloadSize() {
    SessionState s = new SessionState();
    int[] p = new int[13];
    p[0] = 0x77; p[1] = 0xC0; p[2] = 0x14;
    assertEquals(13, read(s, 0, p));
    assertEquals(3, s.mode);
    assertEquals(10, s.count);

    p = new int[5 + 256];
    p[0] = 0x77; p[1] = 0xB0; p[2] = 0x0C;
    assertEquals(261, read(s, 0, p));
    assertEquals(5, s.mode);
    assertEquals(256, s.count);
    assertFalse(s.active);

    p = new int[3 + 4];
    p[0] = 0x77; p[1] = 0x80; p[2] = 0x0C;
    assertEquals(7, read(s, 0, p));
    assertTrue(s.active);
  }
}
