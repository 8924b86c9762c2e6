package com.aldaza.codec;

import com.aldaza.data.Packet;

/**
 * A single pool holding a fixed number of packets.
 *
 */
public final class PacketPool {

	/**
	 * Single object to instantiates this class.
	 */
	private static PacketPool instance = null;
	
	
	/**
	 * Packets held by the pool.
	 */
	private Packet[] packets = new Packet[32];
	

	
	/**
	 * Constructor filling the pool with new packets.
	 */
	public PacketPool() {
		
		// The pool always holds 32 packets, all created when the pool is built.
		for(int i = 0; i < packets.length; i++) {
			packets[i] = new Packet();
		}
	}
	
	/**
	 * Single object for the pool of packets which will be used for entire
	 * system.
	 * 
	 * @return instance of PacketPool
	 */
	public static PacketPool getInstance() {
		// The constructor is public, so pools other than this shared one can still be created.
		if (instance == null) {
			instance = new PacketPool();
		}
		return instance;
	}
	

}
