package com.aldaza.codec;

/**
 * Hex codec that XORs each byte with a key taken from a seeded
 * generator and writes the result as uppercase hex pairs, and
 * reverses that encoding.
 */
public final class HexCipher {

    /**
     * XORs each cleartext byte with a position-dependent key from the
     * seeded generator and writes the result as an uppercase hex pair.
     *
     * @param seed  seed for key generation
     * @param data  cleartext byte array
     * @param len   number of bytes to encrypt
     * @return encrypted byte array (2×len bytes)
     */
    public static byte[] encode(int seed, byte[] data, int len) {
        byte[] encrypted = new byte[len << 1];
        int lcgKey = seed;

        for (int i = 0; i < len; i++) {
            byte e = data[i];
            byte key;

            // Advance the key generator: key*137 - (key>>24) - 17
            lcgKey = lcgKey * 137 - (lcgKey >> 24) - 17;
            key = (byte) (e ^ (lcgKey >> 3));

            // High nibble → hex char
            byte nibble = (byte) ((key & 0xf0) >> 4 & 0xf);
            byte c = nibble < 10 ? (byte) (nibble + 0x30) : (byte) (nibble + 0x37);
            encrypted[i << 1] = c;

            // Low nibble → hex char
            nibble = (byte) (key & 0xf);
            c = nibble < 10 ? (byte) (nibble + 0x30) : (byte) (nibble + 0x37);
            encrypted[(i << 1) + 1] = c;
        }

        return encrypted;
    }

    /**
     * Converts hex pairs to bytes and XORs each with the same
     * position-dependent key. Reverses the encoding performed
     * by {@link #encode}.
     *
     * @param seed  seed for key generation
     * @param data  encrypted hex-string byte array
     * @param len   number of bytes in the encrypted string
     * @return decrypted byte array (len/2 bytes)
     */
    public static byte[] decode(int seed, byte[] data, int len) {
        byte[] decrypted = new byte[len / 2];
        byte value, low, mask;
        int lcgKey = seed;

        for (int i = 0; i < len - 1; i += 2) {
            value = hexToNibble(data[i]);
            low = hexToNibble(data[i + 1]);
            value = (byte) ((value << 4) | low);

            // Advance the key generator: key*137 - (key>>24) - 17
            int tmp = lcgKey * 137 - (lcgKey >> 24) - 17;
            lcgKey = tmp;
            mask = (byte) (tmp >> 3);
            decrypted[i / 2] = (byte) (mask ^ value);
        }

        return decrypted;
    }

    /** Converts a hex char byte ('0'-'9', 'A'-'F') to its nibble value. */
    private static byte hexToNibble(byte c) {
        int v = (int) (c & 0xff);
        if (v >= 0x30 && v <= 0x39) return (byte) (v - 0x30);
        if (v >= 0x41 && v <= 0x46) return (byte) (v - 0x41 + 10);
        System.out.println("STR_ENCRYPT: Detect invalid code in decryption!");
        return 0;
    }
}
