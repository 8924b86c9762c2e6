package com.aldaza.settings;

import com.aldaza.codec.AppContext;

// ━━━ Single schedule entry configuration ━━━
public final class ScheduleEntry extends RecordBase {

	// ━━━ Construct with owner ━━━
	public ScheduleEntry( AppContext context ) {
		this( context , "" );
	}

	// ━━━ Construct with owner and label ━━━
	public ScheduleEntry( AppContext context , String label ) {
		super( context , label );
	}

	// ━━━ Reset and set active flag and mode ━━━
	public final void activate( byte mode ) {
		super.reset();
		active = 1;
		this.mode = mode;
		byteC = 0;
		byteD = 0;
		byteE = 0;
		byteF = 0;
		byteG = 0;
		byteH = 0;
		byteI = 0;
		byteJ = 0;
		byteK = 0;
		startHour = 0;
		startMinute = 0;
		endHour = 0;
		endMinute = 0;
	}

	// ━━━ Encode as (first,second) * 10000 + third * 100 + forth ━━━
	public static int encode( byte first , byte second , byte third , byte forth ) {
		int value;
		value = AppContext.toShort( first , second );
		value = value * 10000 + third * 100 + forth ;
		return value;
	}

	// ━━━ Return true if start and end produce valid window ━━━
	public final boolean isWindowValid() {
		int headtime;
		headtime = startHour * 60 + startMinute ;
		int tail;
		tail = endHour * 60 + endMinute ;
		if ( tail == 0 ) {
			tail = 1440;
		}

		if ( tail <= headtime ) {
			// end time not after the start time
			return false;
		}

		return true;
	}

	@Override
	public final boolean isSameAs( RecordBase other ) {
		if ( !( other instanceof ScheduleEntry ) ) {
			// did not even match the type
			return false;
		}

		ScheduleEntry peer = ( ScheduleEntry ) other;
		if ( peer.active != active || peer.mode != mode || peer.byteC != byteC || peer.byteD != byteD
		|| peer.byteE != byteE || peer.byteF != byteF || peer.byteG != byteG || peer.byteH != byteH
		|| peer.byteI != byteI || peer.byteJ != byteJ || peer.byteK != byteK || peer.startHour != startHour
		|| peer.startMinute != startMinute || peer.endHour != endHour || peer.endMinute != endMinute ) {
			return false;
		}

		return true;
	}

	// ━━━ Fill the target with data of current object ━━━
	@Override
	public final void copyTo( RecordBase dest ) {
		// base-class members
		super.copyTo( dest );
		ScheduleEntry peer = ( ScheduleEntry ) dest;
		peer.active = active;
		peer.mode = mode;
		peer.byteC = byteC;
		peer.byteD = byteD;
		peer.byteE = byteE;
		peer.byteF = byteF;
		peer.byteG = byteG;
		peer.byteH = byteH;
		peer.byteI = byteI;
		peer.byteJ = byteJ;
		peer.byteK = byteK;
		peer.startHour = startHour;
		peer.startMinute = startMinute;
		peer.endHour = endHour;
		peer.endMinute = endMinute;
	}

	public byte active = 0;
	public byte mode       = 0;
	public byte byteC = 0;
	public byte byteD = 0;
	public byte byteE = 0;
	public byte byteF = 0;
	public byte byteG = 0;
	public byte byteH = 0;
	public byte byteI = 0;
	public byte byteJ = 0;
	public byte byteK = 0;
	public byte startHour   = 0;
	public byte startMinute = 0;
	public byte endHour     = 0;
	public byte endMinute   = 0;

}
