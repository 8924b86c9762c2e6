package com.aldaza.ui2;

/**
 * Plain settings table cell class with no members of its own.
 *
 * @see BaseSettingsCell
 */
public class PlainSettingsCell extends BaseSettingsCell {
}
