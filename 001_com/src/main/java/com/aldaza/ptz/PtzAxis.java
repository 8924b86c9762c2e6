/*
 * Axes that queued commands are keyed by, one slot per axis.
 */
package com.aldaza.ptz;

public enum PtzAxis
{
	PT_pan, PT_tilt, PT_diagonal, PT_zoom
}
