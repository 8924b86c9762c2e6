package com.aldaza.core;

// Host address range of an Ipv4Subnet (network and broadcast addresses excluded)

public final class SubnetInfo {

	private final Ipv4Subnet subnet;

	SubnetInfo(Ipv4Subnet subnet) {
		this.subnet = subnet;
	}

	public final String getBroadcastAddress() {
		return format(subnet.broadcast);
	}

	public final String getLowAddress() {
		return format(low());
	}

	public final String getHighAddress() {
		return format(high());
	}

	// Compared unsigned, so addresses from 128.0.0.0 up order correctly.
	public final boolean isInRange(String address) {
		int value = Ipv4Subnet.parseAddress(address) - Integer.MIN_VALUE;
		return value >= low() - Integer.MIN_VALUE && value <= high() - Integer.MIN_VALUE;
	}

	// A /31 or /32 has no host addresses; both ends are then 0.0.0.0.
	private int low() {
		return hasHosts() ? subnet.network + 1 : 0;
	}

	private int high() {
		return hasHosts() ? subnet.broadcast - 1 : 0;
	}

	private boolean hasHosts() {
		return (subnet.broadcast - subnet.network & 0xffffffffL) > 1;
	}

	static String format(int address) {
		return (address >>> 24) + "." + (address >>> 16 & 0xff) + "." + (address >>> 8 & 0xff) + "." + (address & 0xff);
	}
}
