/*
 * Declares a SwitchActionData subtype with no members of its own.
 */
package com.aldaza.ui3;

public class EmailTargetRow extends SwitchActionData {
}
