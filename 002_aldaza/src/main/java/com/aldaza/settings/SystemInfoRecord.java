package com.aldaza.settings;

import com.aldaza.codec.AppContext;

// ━━━ Access system info binary block ━━━
public final class SystemInfoRecord extends RecordView {

	// ━━━ Construct the view object ━━━
	public SystemInfoRecord( FirstSegmentFocus slot ) {
		super( slot );
	}

	// ━━━ Return the parent slot data ━━━
	public final FirstSegmentFocus getRecord() {
		return segment;
	}

	// ━━━ Return the [3] byte ━━━
	public final byte getStatusByte() {
		return data[3];
	}

	// ━━━ Return the [4] byte ━━━
	public final byte getLevelByte() {
		return data[4];
	}

	// ━━━ Return the [5..54] 50-byte encoded text ━━━
	public final String getName() {
		return AppContext.readString( data , 5 , 50 , "" );
	}

	// ━━━ Return the [55..104] 50-byte encoded text ━━━
	public final String getLabel() {
		return AppContext.readString( data , 55 , 50 , "" );
	}

	// ━━━ Return the [105..154] 50-byte encoded text ━━━
	public final String getCode() {
		return AppContext.readString( data , 105 , 50 , "" );
	}

	// ━━━ Return the [155] byte ━━━
	public final byte getFlagsByte() {
		return data[155];
	}

	// ━━━ Return the lower 4 bits [157] ━━━
	public final byte getLowNibble() {
		int v;
		v = data[157];
		return ( byte ) ( v & 15 );
	}

	// ━━━ Return the upper 4 bits [157] ━━━
	public final byte getHighNibble() {
		int v;
		v = data[157];
		return ( byte ) ( ( v & 240 ) >> 4 );
	}

	// ━━━ Return the [158..159] two bytes as int ━━━
	public final int getPortNumber() {
		return AppContext.toShort( data[158] , data[159] );
	}

	// ━━━ Set the [3] byte ━━━
	public final void setStatusByte( byte v ) {
		data[3] = v;
	}

	// ━━━ Set the [4] byte ━━━
	public final void setLevelByte( byte v ) {
		data[4] = v;
	}

	// ━━━ Write a string into the [5..54] 50-byte block ━━━
	public final void setName( String s ) {
		// throws on a null string
		s.length();
		AppContext.writeString( s , data , 5 , 50 );
	}

	// ━━━ Write a string into the [55..104] 50-byte block ━━━
	public final void setLabel( String s ) {
		// throws on a null string
		s.length();
		AppContext.writeString( s , data , 55 , 50 );
	}

	// ━━━ Write a string into the [105..154] 50-byte block ━━━
	public final void setCode( String s ) {
		// throws on a null string
		s.length();
		AppContext.writeString( s , data , 105 , 50 );
	}

	// ━━━ Set the [155] byte ━━━
	public final void setFlagsByte( byte v ) {
		data[155] = v;
	}

	// ━━━ Pack two 4-bit values into [157] ━━━
	public final void setNibbles( byte low , byte high ) {
		data[157] = ( byte ) ( ( ( high << 4 ) & 240 ) | ( low & 15 ) );
	}

	// ━━━ Set the [158..159] two bytes from int ━━━
	public final void setPortNumber( int v ) {
		byte[] t = new byte[2];
		AppContext.intToBytes( t , v );
		data[158] = t[0];
		data[159] = t[1];
	}

}
