package com.aldaza.ui2;

/**
 * Notice handed to every command registered on the bottom bar when the settings were applied. The
 * panel argument is not stored.
 */
final class ReloadNotice {

	ReloadNotice(SettingsPanel panel) {
	}
}
