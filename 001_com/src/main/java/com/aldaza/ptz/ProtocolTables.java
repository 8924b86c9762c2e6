/*
 * Maps each tagged section of a loaded driver image to its byte offset. PtzController.setDriver
 * fills it, and InstructionDecoder reads it.
 */
package com.aldaza.ptz;

import java.util.Arrays;

public final class ProtocolTables
{
	int[]			slots	= new int[4];
	int[]			ids		= new int[16];
	int[][]			ranges	= new int[3][4];
	int[][]			lengths	= new int[3][2];
	int[]			flags	= new int[2];
	int[][]			frames	= new int[2][255];
	int[][]			gains	= new int[4][16];
	int[]			levels	= new int[10];
	int[]			limits	= new int[3];
	int				index;
	int[][]			values	= new int[3][5];
	/**
	 * Rows come from the high nibble of a tag's second byte (0 to 8) and columns from its low
	 * nibble; largeIndexes picks the column used.
	 */
	int[][]			matrix	= new int[9][10];
	int				count;
	int[]			counts	= new int[3];

	/**
	 * Every entry starts at -1, meaning untagged; the decoder's readers answer -1 for such an
	 * offset, and findTag returns -1 for it.
	 */
	public ProtocolTables()
	{
		Arrays.fill(slots, -1);
		Arrays.fill(ids, -1);
		Arrays.fill(flags, -1);
		Arrays.fill(levels, -1);
		Arrays.fill(limits, -1);
		Arrays.fill(counts, -1);
		index = -1;
		count = -1;
		for (int i = 0; i < 3; i++)
		{
			Arrays.fill(ranges[i], -1);
		}
		for (int i = 0; i < 3; i++)
		{
			Arrays.fill(lengths[i], -1);
		}
		for (int i = 0; i < 2; i++)
		{
			Arrays.fill(frames[i], -1);
		}
		for (int i = 0; i < 4; i++)
		{
			Arrays.fill(gains[i], -1);
		}
		for (int i = 0; i < 3; i++)
		{
			Arrays.fill(values[i], -1);
		}
		for (int i = 0; i < 9; i++)
		{
			Arrays.fill(matrix[i], -1);
		}
	}

}
