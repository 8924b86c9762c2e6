package com.aldaza.settings;

import java.util.Arrays;

public final class Slot {

	// ━━━ Construct the object as an unused slot ━━━
	public Slot( SlotTable owner ) {
		mode = 2;
		type = 0;
		startIndex = 0;
		endIndex = 0;
		value = 0;
		option = 0;
		data = new byte[16];
		number = -1;
	}

	// ━━━ Reset the slot and its data to unused ━━━
	public final void clearSlot() {
		mode = 2;
		type = 0;
		startIndex = 0;
		endIndex = 0;
		value = 0;
		option = 0;
		for ( int i = 0 ; i < data.length; i += 1 ) {
			// clear all slot data
			data[i] = 0;
		}

	}

	// ━━━ Copy content from source ━━━
	public final void copyFrom( Slot source ) {
		mode = source.mode;
		value = source.value;
		option = source.option;
		data = Arrays.copyOf( source.data , source.data.length );
	}

	// slot mode, 2 marks an unused slot
	public  byte mode;
	// slot type
	public  byte type;
	// begin slot index
	public  int startIndex;
	// end slot index
	public  int endIndex;
	// value compared when grouping slots
	public  int value;
	// option compared when grouping slots
	public  byte option;
	// slot data bytes
	public  byte[] data;
	// slot number, -1 when not set
	public  int number;

}
