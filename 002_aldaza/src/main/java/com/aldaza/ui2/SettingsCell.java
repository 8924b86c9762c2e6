package com.aldaza.ui2;

/**
 * Adds nothing to BaseSettingsCell. Its own class is what getColumnClass returns for column id 8.
 */
public class SettingsCell extends BaseSettingsCell {
	
}
