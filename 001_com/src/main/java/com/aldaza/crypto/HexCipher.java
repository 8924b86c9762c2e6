/*
 * Converts bytes to uppercase ASCII hex text under a seeded keystream and back. Both directions
 * advance the seed the same way once per byte and XOR in seed>>3, so decoding with the seed used
 * for encoding restores the input, and each input byte becomes two digits.
 */
package com.aldaza.crypto;

public final class HexCipher
{
    public static byte[] encryptToHex(int seed, byte[] source, int length)
    {
        int p = 0;
        byte[] result = new byte[length << 1];
        for (int i = 0; i < length; i++ )
        {
            // Seed 1 becomes 1*137 - 0 - 17 = 120, and 120>>3 = 15 is XORed in. Only the low 8
            // bits of cipher reach the two digits below.
            seed = seed*137 - (seed>>24) - 0x11;
            int cipher = source[i] ^ (seed >> 3);

            int highPart = (cipher&0xf0)>>4;
            if (highPart < 10)
            {
                highPart += 0x30;
            }
            else
            {
                highPart += 0x37;
            }
            
            int lowPart = cipher&0x0f;
            if (lowPart < 10)
            {
                lowPart += 0x30;
            }
            else
            {
                lowPart += 0x37;
            }
            result[p++] = (byte) highPart;
            result[p++] = (byte) lowPart;
        }
        return result;
    }

    public static byte[] decryptFromHex(int seed, byte[] source, int length)
    {
        int p = 0;
        byte[] result = new byte[length / 2];
        // An odd trailing byte is ignored: with length 5, only pairs 0-1 and 2-3 are decoded into
        // a 2-byte result.
        for (int i = 0; i < length - 1; i += 2)
        {
            int plain = (hexDigitValue(source[i]) << 4) | hexDigitValue(source[i + 1]);
            seed = seed * 137 - (seed >> 24) - 0x11;
            plain ^= (byte) (seed >> 3);
            result[p++] = (byte) plain;
        }
        return result;
    }

    private static byte hexDigitValue(byte digit)
    {
        int value = digit&0xff;
        if (value >= 0x30 && value <= 0x39)
        {
            return (byte) (value - 0x30);
        }
        if (value >= 0x41 && value <= 0x46)
        {
            return (byte) (value - 0x41 + 10);
        }        
        // Only '0'-'9' and 'A'-'F' are accepted; any other byte, lowercase letters included,
        // prints this and counts as 0.
        System.out.println("STR_ENCRYPT: Detect invalid code in decryption!");
        return 0;
    }
}
