/*
 * Declares a public subclass of ItemRef with no members of its own, so it behaves exactly as
 * ItemRef does.
 */
package com.aldaza.ui.table;

public class SettingsTableBase extends ItemRef {
}
