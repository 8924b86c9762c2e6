package com.aldaza.crypto;

import javax.crypto.Cipher;

/**
 * Block decryptor matching {@link KeyedEncryptor}: AES with a 32-byte key, 16-byte blocks, no
 * chaining, no padding.
 */
public final class CryptoHelper {

	private Cipher cipher = null;

	/**
	 * @param key 32 bytes (AES-256)
	 */
	public void setKey(byte[] key) {
		cipher = KeyedEncryptor.create(Cipher.DECRYPT_MODE, key);
	}

	/**
	 * Decrypts the whole 16-byte blocks of in[offset, offset + length) into out at outOffset
	 * (in place when out is in and the offsets are equal).
	 */
	public void decrypt(byte[] in, int offset, int length, byte[] out, int outOffset) {
		KeyedEncryptor.run(cipher, in, offset, length, out, outOffset);
	}
}
