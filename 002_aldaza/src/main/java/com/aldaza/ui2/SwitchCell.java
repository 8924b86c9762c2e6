/*
 * A BaseSettingsCell subtype that adds no fields or methods of its own.
 */
package com.aldaza.ui2;

public class SwitchCell extends BaseSettingsCell
{
}
