package com.aldaza.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Block encryptor of the packet protocol: AES with a 32-byte key, 16-byte blocks, no chaining,
 * no padding. Data is encrypted block by block; a trailing part shorter than a block is left as is.
 */
public class KeyedEncryptor {

	/** Sequence of the device's last time packet. */
	private static int sequence = 0;

	/** Session key held when the device's last time packet arrived. */
	private static int sessionKey = 0;

	private Cipher cipher = null;

	/**
	 * Called when the device's time packet arrives: records the session the link key belongs to.
	 */
	public static void init(int sequence, int sessionKey) {
		KeyedEncryptor.sequence = sequence;
		KeyedEncryptor.sessionKey = sessionKey;
	}

	/**
	 * @param key 32 bytes (AES-256)
	 */
	public void setKey(byte[] key) {
		cipher = create(Cipher.ENCRYPT_MODE, key);
	}

	/**
	 * Encrypts every whole 16-byte block of in into out (the same array is allowed).
	 */
	public void encrypt(byte[] in, byte[] out) {
		run(cipher, in, 0, in.length, out, 0);
	}

	static Cipher create(int mode, byte[] key) {
		try {
			Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
			c.init(mode, new SecretKeySpec(key, 0, 32, "AES"));
			return c;
		} catch (java.security.GeneralSecurityException ex) {
			throw new IllegalStateException(ex);
		}
	}

	static void run(Cipher c, byte[] in, int offset, int length, byte[] out, int outOffset) {
		int blocks = length / 16 * 16;
		if (blocks == 0) {
			return;
		}
		try {
			c.doFinal(in, offset, blocks, out, outOffset);
		} catch (java.security.GeneralSecurityException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
