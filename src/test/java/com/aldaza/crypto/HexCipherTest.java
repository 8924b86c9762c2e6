package com.aldaza.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class HexCipherTest {

  @Test
  public void hexTextDecryptsBackToThePlainBytesWithTheSameSeed() {
    byte[] plain = "admin".getBytes(StandardCharsets.US_ASCII);
    byte[] hex = HexCipher.encryptToHex(81, plain, plain.length);
    assertEquals(plain.length * 2, hex.length);
    assertEquals(new String(hex, StandardCharsets.US_ASCII).toUpperCase(), new String(hex, StandardCharsets.US_ASCII));
    assertArrayEquals(plain, HexCipher.decryptFromHex(81, hex, hex.length));
  }

  @Test
  public void anotherSeedGivesOtherBytes() {
    byte[] plain = "1234".getBytes(StandardCharsets.US_ASCII);
    byte[] hex = HexCipher.encryptToHex(81, plain, plain.length);
    assertEquals(false, java.util.Arrays.equals(plain, HexCipher.decryptFromHex(88, hex, hex.length)));
  }

  @Test
  public void aCharacterThatIsNoHexDigitCountsAsZero() {
    byte[] out = HexCipher.decryptFromHex(0, "zz".getBytes(StandardCharsets.US_ASCII), 2);
    byte[] zero = HexCipher.decryptFromHex(0, "00".getBytes(StandardCharsets.US_ASCII), 2);
    assertArrayEquals(zero, out);
  }
}
