/*
 * One queued driver command offset with its resend countdown and axis.
 */
package com.aldaza.ptz;

public final class CommandSlot
{
	public int		command;
	public int		ttl;
	public int		resetTtl;
	public int		repeat;
	public PtzAxis	axis;
}
