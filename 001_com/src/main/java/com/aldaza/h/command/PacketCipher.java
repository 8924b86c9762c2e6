package com.aldaza.h.command;

import com.aldaza.codec.AppContext;
import com.aldaza.crypto.CryptoHelper;
import com.aldaza.crypto.KeyedEncryptor;

/*
 * When performing a decryption, the content of the command packet will be modified directly and no additional space required. 
 */
public final class PacketCipher extends CommandPacket{

	private static byte seed = 0;
	
	public PacketCipher(final AppContext ctx){
		super(ctx);
	}

	@Override
	protected final void beginPacket(){
		super.beginPacket();
		buffer[typeOffset] = 64;
	}

	@Override
	public final void allocate(final int length){
		super.allocate(length);

		int DATA_START = 1;
		int blockSize = 16;
		int xLen = length - DATA_START;	//DATA_START is the length of the preceding seed.
		int encryptedBlocks = xLen / blockSize - 1;
		buffer[lengthOffset] = (byte)encryptedBlocks;
	}

	@Override
	public final int getLength(){
		int plainLength = super.getLength();
		int newLength = 1 + 16 * (plainLength + 1);
		return newLength;
	}

	public final void encrypt(final CommandPacket packet, final byte[] key){

		int DATA_START = 1;
		int blockSize = 16;
		
		int plainLength = packet.getLength() + 5;
		int newLength = 1 + blockSize * (1 + plainLength / blockSize);

		attach(packet.source, packet.slot);
		
		if (encryptKey == null){
			encryptKey = new byte[32];
		}
		
		System.arraycopy(key, 0, encryptKey, 0, encryptKey.length);
		encryptKey[31] ^= PacketCipher.seed; //This way, identical data results in different encrypted data.
	
		KeyedEncryptor encryptor = new KeyedEncryptor();
		encryptor.setKey(encryptKey);
		
		byte[] tmp = new byte[newLength - DATA_START];
		System.arraycopy(buffer, slot, tmp, 0, plainLength);				
		encryptor.encrypt(tmp, tmp);
	
		beginPacket();
		allocate(newLength);
		buffer[dataOffset] = PacketCipher.seed;
		System.arraycopy(tmp, 0, buffer, dataOffset + DATA_START, newLength - DATA_START);

		finishPacket();
	
		PacketCipher.seed += 37;
	}
	
	private byte[] encryptKey = null;
	private byte[] decryptKey = null;

	//This will just decrypt the inner packet. It's up to outsider to correctly parse the packet again. 
	public final int decrypt(final byte[] key){
		int DATA_START = 1;
		int newLength = getLength();

		if (this.decryptKey == null){
			this.decryptKey = new byte[32];
		}
		System.arraycopy(key, 0, this.decryptKey, 0, key.length);
		
		this.decryptKey[31] ^= this.buffer[this.dataOffset];
		
		CryptoHelper decryptor = new CryptoHelper();
		decryptor.setKey(this.decryptKey);
		decryptor.decrypt(this.buffer, dataOffset + DATA_START, newLength - DATA_START, this.buffer, dataOffset + DATA_START);
		return newLength;
	}

}
