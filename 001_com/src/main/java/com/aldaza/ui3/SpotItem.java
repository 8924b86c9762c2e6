/*
 * Subclass of SwitchActionData with no members, returned as the column class for the spot setting.
 */
package com.aldaza.ui3;

public class SpotItem extends SwitchActionData {}
