package com.aldaza.h.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.aldaza.codec.AppContext;
import com.aldaza.core.ByteCursor;
import com.aldaza.core.SessionState;
import com.aldaza.data.IntSetting;
import java.util.Arrays;
import org.junit.Test;

public class PacketFramingTest {

  private final AppContext ctx = new AppContext();

  private ByteCursor cursor() {
    ByteCursor c = new ByteCursor();
    c.data = new byte[512];
    return c;
  }

  private int lengthAt(ByteCursor c, int slot, int end) {
    c.position = end;
    PacketReader r = new PacketReader(ctx);
    r.attach(c, slot);
    return r.readPacketLength(new SessionState());
  }

  @Test
  public void builtPacketCarriesBothChecksumsAndIsReadBack() {
    ByteCursor c = cursor();
    DataCommand login = new DataCommand(ctx);
    login.attach(c, 0);
    login.writeConfig("1234".getBytes(), (byte) 0, (byte) -1, (byte) 1);
    // 'P' len 6: the password's first 6 bytes, zero-padded
    assertArrayEquals(new byte[] {0x77, 'P', 6, (byte) (0x77 ^ 'P' ^ 6), '1', '2', '3', '4', 0, 0, '1' ^ '2' ^ '3' ^ '4'},
        Arrays.copyOf(c.data, 11));
    assertEquals(11, lengthAt(c, 0, 11));

    ctx.getDeviceSettings().checksumMode.value = 1;
    login.writeConfig("1234".getBytes(), (byte) 0, (byte) -1, (byte) 1);
    assertEquals((byte) ((0x77 ^ 'P' ^ 6) + 1), c.data[3]);
    assertEquals((byte) (('1' ^ '2' ^ '3' ^ '4') + 1), c.data[10]);
  }

  @Test
  public void sessionKeyReplyIsReadBigEndian() {
    ByteCursor c = cursor();
    byte[] reply = {0x77, 'P', 5, 0, 5, 0x12, 0x34, 0x56, 0x78, 0};
    System.arraycopy(reply, 0, c.data, 3, reply.length);
    DataCommand r = new DataCommand(ctx);
    r.attach(c, 3);
    IntSetting key = new IntSetting(ctx);
    r.readValue(key);
    assertEquals(0x12345678, key.value);
  }

  @Test
  public void encryptedWrapperDecryptsBackToTheInnerPacket() {
    ByteCursor c = cursor();
    ControlCommand flag = new ControlCommand(ctx);
    flag.attach(c, 0);
    flag.writeCommand3((byte) 2, (byte) 9);
    byte[] plain = Arrays.copyOf(c.data, 8);
    byte[] key = new byte[32];
    key[0] = 5;

    PacketCipher out = new PacketCipher(ctx);
    out.encrypt(flag, key);
    assertEquals('@', c.data[1]);
    int total = lengthAt(c, 0, 512);
    assertEquals(5 + 16 + 1, total);

    PacketCipher in = new PacketCipher(ctx);
    in.attach(c, 0);
    in.decrypt(key);
    assertArrayEquals(plain, Arrays.copyOfRange(c.data, 5, 13));
  }
}
