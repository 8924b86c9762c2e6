package com.aldaza.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppContextBytesTest {

  @Test
  public void numbersAreLittleEndianAndReadBackUnsigned() {
    byte[] four = new byte[4];
    AppContext.intToBytes(four, 0x12345678);
    assertArrayEquals(new byte[] {0x78, 0x56, 0x34, 0x12}, four);
    assertEquals(0x12345678, AppContext.bytesToInt(four[0], four[1], four[2], four[3]));
    assertEquals(0x12345678, AppContext.readNumber(four, 0, 4));

    byte[] port = new byte[2];
    AppContext.intToBytes(port, 40000);
    assertEquals(40000, AppContext.toShort(port[0], port[1]));
    assertEquals((short) 40000, AppContext.readShort(port, 0));

    byte[] ip = new byte[6];
    AppContext.intToBytes(AppContext.bytesToInt((byte) 192, (byte) 168, (byte) 1, (byte) 200), ip, 2);
    assertEquals("192.168.1.200", AppContext.toIpAddress(ip[2], ip[3], ip[4], ip[5]));

    assertEquals(255, AppContext.toUnsigned((byte) -1));
    assertEquals(0xFFFFFFFEL, AppContext.toUnsignedInt((byte) -2, (byte) -1, (byte) -1, (byte) -1));
    assertEquals(0xFFFFFFFFFFL, AppContext.readLong(new byte[] {-1, -1, -1, -1, -1, 0}, 0, 5));
  }

  @Test
  public void scaledPointsSurviveTheWireAndBitsKeepTheirIndex() {
    byte[] buffer = new byte[4];
    AppContext.putScaled(buffer, 2, 0.25, 10000);
    assertEquals(2500, AppContext.toShort(buffer[2], buffer[3]));
    assertEquals(0.25f, AppContext.readScaled(buffer, 2, 2, 10000), 0.0001f);

    assertEquals((byte) 0x82, AppContext.setBit((byte) 0x02, 7, true));
    assertEquals((byte) 0x02, AppContext.setBit((byte) 0x82, 7, false));
    assertEquals(1, AppContext.getBit((byte) 0x80, 7));
    assertEquals(0, AppContext.getBit((byte) 0x80, 6));

    boolean[] flags = new boolean[32];
    flags[0] = true;
    flags[9] = true;
    flags[31] = true;
    byte[] packed = new byte[4];
    AppContext.putBoolArray(packed, 0, 4, flags);
    assertArrayEquals(new byte[] {0x01, 0x02, 0x00, (byte) 0x80}, packed);
    assertEquals(packed[1], AppContext.packBits(java.util.Arrays.copyOfRange(flags, 8, 16)));
    assertArrayEquals(flags, AppContext.readBits(packed, 0, 4));
  }

  @Test
  public void fixedWidthStringsArePaddedCutAndDefaulted() {
    byte[] buffer = new byte[12];
    java.util.Arrays.fill(buffer, (byte) 'x');
    AppContext.writeString("Cam", buffer, 1, 6);
    assertArrayEquals(new byte[] {'x', 'C', 'a', 'm', 0, 0, 0, 'x'}, java.util.Arrays.copyOf(buffer, 8));
    assertEquals("Cam", AppContext.readString(buffer, 1, 6, "Cam 1"));
    assertEquals("Cam 1", AppContext.readString(buffer, 4, 3, "Cam 1"));

    AppContext.writeString("LongName", buffer, 0, 4);
    assertEquals("Long", AppContext.readString(buffer, 0, 4, ""));

    byte[] unicode = {'A', 0, 0x34, 0x12, 0, 0, 'B', 0};
    assertEquals("A\u1234", AppContext.readEncodedString(unicode, 0, 8, "N/A"));
    assertEquals("N/A", AppContext.readEncodedString(unicode, 4, 4, "N/A"));
  }
}
