/*
 * Parses dotted IPv4 address and netmask strings into 32-bit ints, rejects masks whose ones are
 * not contiguous from the top, and derives network and broadcast values from them.
 */
package com.aldaza.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Subnet-based IPv4 address tester

public final class Ipv4Subnet {
	
	private static final Pattern IP_PATTERN = Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})");

	final int netmask;
	final int address;
	final int network;
	final int broadcast;

	static {
		Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})/(\\d{1,2})");
	}
	
	public final boolean isUnspecified() { return false; }

	public Ipv4Subnet(String address, String netmask) {		
		this.address = parseAddress(address);
		// The check below passes only for contiguous leading ones: for 0xFFFFFF00 the lowest set
		// bit 0x100 minus 1 is 0xFF, equal to ~mask.
		this.netmask = parseAddress(netmask);

		// Net mask is valid?
		if ((-this.netmask & this.netmask) - 1 != ~this.netmask)
			throw new IllegalArgumentException(String.format("Could not parse [%s]", netmask));

		this.network = this.address & this.netmask;
		this.broadcast = this.network | ~this.netmask;
	}

	public final SubnetInfo getInfo() { return new SubnetInfo(this); }

	static int parseAddress(final String address) {
		Matcher matcher;
		if ((matcher = IP_PATTERN.matcher(address)).matches()) {
			int addr = 0;
			for (int i = 1; i <= 4; ++i) {
				int n = Integer.parseInt(matcher.group(i));
				if (n < 0 || n > 255)
					throw new IllegalArgumentException("Value [" + n + "] not in range [0,255]");
				addr |= ((n & 0xff) << 8 * (4 - i));
			}
			return addr;
		}
		throw new IllegalArgumentException(String.format("Could not parse [%s]", address));
	}

	static int bitCount(int i) {
		// Counts the set bits of the value

		i -= ((i >>> 1) & 0x55555555);
		// Per-field counts are summed into 4-bit, then 8-bit fields, then into the low byte;
		// 0xFFFFFF00 gives 24.
		i = (i & 0x33333333) + ((i >>> 2) & 0x33333333);
		i = (i + (i >>> 4)) & 0x0f0f0f0f;
		i += (i >>> 8);
		i += (i >>> 16);
		i &= 0x3f;
		return i;
	}

}
