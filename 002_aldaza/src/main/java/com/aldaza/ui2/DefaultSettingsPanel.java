/*
 * Adds no members of its own and behaves exactly like BaseSettingsCell.
 */
package com.aldaza.ui2;

public class DefaultSettingsPanel extends BaseSettingsCell {
}
