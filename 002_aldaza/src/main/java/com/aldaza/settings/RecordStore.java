/*
 * Groups three time strings, two integer counters, two level bytes and a long document so they can
 * all be restored to defaults in one call. The constructor builds each parameter and then applies
 * resetAll, so a new store starts in the reset state.
 */
package com.aldaza.settings;

import com.aldaza.codec.AppContext;
import com.aldaza.task.OverlayPanel;

// ━━━ A group of parameters reset together ━━━
public final class RecordStore extends OverlayPanel {

	// ━━━ Construct the object ━━━
	public RecordStore( AppContext context ) {
		super( context );
		timeA = new StringParam( app );
		timeB = new StringParam( app );
		timeC = new StringParam( app );
		tickCounter = new IntParam( app );
		level = new ByteParam( app );
		levelBackup = new ByteParam( app );
		counter = new IntParam( app );
		document = new LongDocument( app );
		// Must follow every assignment above, because resetAll dereferences each field.
		this.resetAll();
	}

	// ━━━ Reset all parameters to their defaults ━━━
	public final void resetAll() {
		timeA.resetText( ( String ) "" );
		timeB.resetText( ( String ) "" );
		timeC.resetText( ( String ) "" );
		tickCounter.reset( ( int ) 10 );
		counter.reset( ( int ) -1 );
		level.reset();
		levelBackup.reset();
		document.reset();
	}

	public StringParam timeA;
	public StringParam timeB;
	public StringParam timeC;
	private IntParam tickCounter;
	public ByteParam level;
	private ByteParam levelBackup;
	public IntParam counter;
	public LongDocument document;

}
