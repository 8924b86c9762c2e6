/*
 * Holds per-entry byte results that buildTables derives from driver tags.
 */
package com.aldaza.ptz;

public final class ByteTables
{
	byte[]		bytes16	= new byte[16];
	byte[][]	bytes3x4	= new byte[3][4];
	byte[][]	bytes3x2	= new byte[3][2];
	byte[]		bytes2	= new byte[2];
	byte[]		bytes10	= new byte[10];
}
