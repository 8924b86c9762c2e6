/*
 * Subclass of SwitchActionData with no members, returned as a column class by both settings table
 * models.
 */
package com.aldaza.ui3;

public class PushItem extends SwitchActionData {}
