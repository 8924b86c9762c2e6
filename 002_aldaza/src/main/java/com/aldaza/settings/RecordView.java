package com.aldaza.settings;

// ━━━ A view object into typed payloads of memory slot record ━━━
public class RecordView {

	// ━━━ Construct with the slot record object ━━━
	public RecordView( FirstSegmentFocus slot ) {
		if ( slot == null ) {
			// null objects
			return;
		}
		segment = slot;
		data = segment.data;
	}

	// ━━━ Return true if constructed wit valid slot object ━━━
	public final boolean hasRecord() {
		if ( segment == null ) {
			return false;
		}
		return true;
	}

	// underlying record and data members
	protected FirstSegmentFocus segment;
	protected byte[]      data;

}
