package com.aldaza.ui2;

import com.aldaza.codec.AppContext;

/**
 * Base of every settings page shown in the main window's view panel. A page copies the device
 * settings into its widgets in load() and copies them back in save(), so that the bottom bar's
 * Apply can send every page's changes at once. The session is the inherited field session, the
 * locale the inherited getPanelLocale().
 */
public abstract class BaseSettingsPanel extends BasePanel {

	public BaseSettingsPanel(AppContext context) {
		super(context);
	}

	/** Copies the device settings into the widgets. */
	protected abstract void load();

	/** Copies the widgets into the device settings; false when a value is not accepted. */
	protected abstract boolean save();

	/** Stops what the page started (timers, requests) when it leaves the view. */
	protected void onClose() {
	}

	/** Fills the widgets again from the device settings, when the page is shown or re-read. */
	public final void reload() {
		load();
	}

	/** Keeps the widgets' values in the device settings before the page is hidden or applied. */
	public final boolean onHide() {
		return save();
	}

	/** Called once the page is taken out of the view. */
	public final void release() {
		onClose();
	}
}
