/*
 * Keeps per-preset step tables for five PTZ axes (pan, tilt, zoom, focus, iris) as a Record. The
 * constructor builds 32 presets, each with a 16-entry record per axis. matches compares two tables
 * preset by preset and axis by axis, and copyTo copies each axis record into the matching record
 * of the target table.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;

public final class PresetTable extends Record
{
	public BooleanArrayRecord[] panSteps;
	public BooleanArrayRecord[] tiltSteps;
	private IntArrayRecord[] zoomSteps;
	private IntArrayRecord[] focusSteps;
	private BooleanArrayRecord[] irisSteps;
	private int presetCount;

	public PresetTable(final AppContext appContext, final int presetCount, final String tag) {
		super(appContext, tag);
		this.panSteps = null;
		this.tiltSteps = null;
		this.zoomSteps = null;
		this.focusSteps = null;
		this.irisSteps = null;
		this.presetCount = 16;
		this.panSteps = new BooleanArrayRecord[32];
		this.tiltSteps = new BooleanArrayRecord[32];
		this.zoomSteps = new IntArrayRecord[32];
		this.focusSteps = new IntArrayRecord[32];
		this.irisSteps = new BooleanArrayRecord[32];
		// The table is sized for 32 presets; the constructor's presetCount argument is not read.
		final int presetCount2 = 32;
		this.presetCount = presetCount2;
		for (int i = 0; i < presetCount2; ++i) {
			this.panSteps[i] = new BooleanArrayRecord(appContext, 16);
			this.tiltSteps[i] = new BooleanArrayRecord(appContext, 16);
			this.zoomSteps[i] = new IntArrayRecord(appContext, 16);
			this.focusSteps[i] = new IntArrayRecord(appContext, 16);
			this.irisSteps[i] = new BooleanArrayRecord(appContext, 16);
		}
	}

	@Override
	public final void reset() {
		super.reset();
	}

	@Override
	public final boolean matches(final Record record) {
		if (record instanceof PresetTable) {
			final PresetTable presetTable;
			// Tables with different preset counts never match. Otherwise the first differing axis
			// of any preset ends the comparison with false.
			if ((presetTable = (PresetTable)record).presetCount != this.presetCount) {
				return false;
			}
			for (int i = 0; i < this.presetCount; ++i) {
				if (!this.panSteps[i].matches(presetTable.panSteps[i]) || !this.tiltSteps[i].matches(presetTable.tiltSteps[i]) || !this.zoomSteps[i].matches(presetTable.zoomSteps[i]) || !this.focusSteps[i].matches(presetTable.focusSteps[i]) || !this.irisSteps[i].matches(presetTable.irisSteps[i])) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public final void copyTo(final Record record) {
		// The target must be a PresetTable with at least as many presets, or the cast or the array
		// index throws. Each axis is copied into the target's existing records rather than by
		// replacing them.
		super.copyTo(record);
		final PresetTable presetTable = (PresetTable)record;
		for (int i = 0; i < this.presetCount; ++i) {
			this.panSteps[i].copyTo(presetTable.panSteps[i]);
			this.tiltSteps[i].copyTo(presetTable.tiltSteps[i]);
			this.zoomSteps[i].copyTo(presetTable.zoomSteps[i]);
			this.focusSteps[i].copyTo(presetTable.focusSteps[i]);
			this.irisSteps[i].copyTo(presetTable.irisSteps[i]);
		}
	}
}
