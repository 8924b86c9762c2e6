package com.aldaza.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import org.junit.Test;

public class BlockCipherTest {

  private static byte[] hex(String s) {
    byte[] b = new byte[s.length() / 2];
    for (int i = 0; i < b.length; i++) {
      b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
    }
    return b;
  }

  @Test
  public void theBlockCipherIsAes256() {
    // FIPS-197 C.3: the device decrypts with the same cipher, so the algorithm must not drift.
    KeyedEncryptor e = new KeyedEncryptor();
    e.setKey(hex("000102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f"));
    byte[] block = hex("00112233445566778899aabbccddeeff");
    e.encrypt(block, block);
    assertArrayEquals(hex("8ea2b7ca516745bfeafc49904b496089"), block);
  }

  @Test
  public void credentialsEncryptedWithTheDerivedKeyDecryptInPlaceToThePlainBytes() {
    // sendLogin's encrypted advanced mode: 32 bytes under the key derived from the session key.
    byte[] plain = new byte[32];
    System.arraycopy("1234".getBytes(), 0, plain, 0, 4);
    System.arraycopy("advanced".getBytes(), 0, plain, 10, 8);
    byte[] key = new byte[32];
    BlockCipher.deriveKey(0x12345678, key);
    BlockCipher cipher = new BlockCipher();
    cipher.setKey(key);
    byte[] credentials = new byte[32];
    cipher.encrypt(plain, credentials);
    assertFalse(Arrays.equals(plain, credentials));

    // The receiving side decrypts inside a larger packet buffer, in place.
    byte[] packet = new byte[40];
    System.arraycopy(credentials, 0, packet, 5, 32);
    CryptoHelper d = new CryptoHelper();
    d.setKey(key);
    d.decrypt(packet, 5, 32, packet, 5);
    assertArrayEquals(plain, Arrays.copyOfRange(packet, 5, 37));

    byte[] otherKey = new byte[32];
    BlockCipher.deriveKey(0x12345679, otherKey);
    assertFalse(Arrays.equals(key, otherKey));
  }
}
