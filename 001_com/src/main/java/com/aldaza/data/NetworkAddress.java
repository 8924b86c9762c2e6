/*
 * Holds an IPv4 address and subnet mask of four bytes each, together with a version number, as a
 * Snapshot that can compare itself with another and produce an independent copy.
 */
package com.aldaza.data;

public final class NetworkAddress extends Snapshot
{
	public int version;
	public byte[] ipAddress;
	public byte[] subnetMask;

	public NetworkAddress() {
		this.ipAddress = new byte[4];
		this.subnetMask = new byte[4];
	}

	@Override
	final boolean isSameAs(final Snapshot snapshot) {
		final NetworkAddress networkAddress;
		// Equal only when the versions match and all four address bytes and all four mask bytes
		// match. The cast throws ClassCastException for another Snapshot type.
		if ((networkAddress = (NetworkAddress)snapshot).version == this.version) {
			for (int i = 0; i < this.ipAddress.length; ++i) {
				if (this.ipAddress[i] != networkAddress.ipAddress[i] || this.subnetMask[i] != networkAddress.subnetMask[i]) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	final Snapshot copy() {
		final NetworkAddress networkAddress;
		(networkAddress = new NetworkAddress()).version = this.version;
		// The arrays are copied element by element, so later changes to either snapshot do not
		// reach the other.
		System.arraycopy(this.ipAddress, 0, networkAddress.ipAddress, 0, this.ipAddress.length);
		System.arraycopy(this.subnetMask, 0, networkAddress.subnetMask, 0, this.subnetMask.length);
		return networkAddress;
	}
}
