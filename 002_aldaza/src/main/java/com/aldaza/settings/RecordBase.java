package com.aldaza.settings;

import com.aldaza.codec.AppContext;
import com.aldaza.task.Counter;
import com.aldaza.task.OverlayPanel;

// ━━━ A resettable data object base-class ━━━
public abstract class RecordBase extends OverlayPanel {

	// ━━━ Create the record ━━━
	public RecordBase( AppContext context ) {
		this( context , "" );
	}

	// ━━━ Create the record with optional label ━━━
	public RecordBase( AppContext context , String label ) {
		super( context );
		clock = app.getClock();
		this.label = label;
	}

	// ━━━ Reset timestamp to 0 ━━━
	public void reset() {
		lastUpdate = 0;
	}

	// ━━━ Update timestamp from the shared clock ━━━
	public void touch() {
		lastUpdate = clock.increment();
	}

	// ━━━ Get the last update timestamp ━━━
	public long getTimestamp() {
		return lastUpdate;
	}

	public abstract boolean isSameAs( RecordBase other );

	// ━━━ Fill the target with data of current object ━━━
	public void copyTo( RecordBase other ) {
		other.clock = clock;
		other.lastUpdate = lastUpdate;
	}

	// last update timestamp
	private long lastUpdate;
	// shared clock
	private Counter clock;

	// optional label
	public String label = "";

}
