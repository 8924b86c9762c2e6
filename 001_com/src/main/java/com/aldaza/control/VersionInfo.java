/*
 * Mutable result of DeviceVersionDetector.detectVersion, which sets both lengths and zeroes count.
 */
package com.aldaza.control;

public final class VersionInfo {
	public byte prefixLength;
	public byte suffixLength;
	public int count;
}
