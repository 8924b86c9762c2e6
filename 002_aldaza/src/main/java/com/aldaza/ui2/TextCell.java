/*
 * An empty MotionRow subtype; it carries only the inherited device, row and column.
 */
package com.aldaza.ui2;

public class TextCell extends MotionRow
{
}
