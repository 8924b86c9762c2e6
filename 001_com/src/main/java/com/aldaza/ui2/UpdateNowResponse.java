/*
 * Logs a line and calls updateNow on the panel held by the owning NtpAckTask, then returns 0.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class UpdateNowResponse extends Command
{
	UpdateNowResponse(NtpAckTask task, Object param)
	{
		super(param);
		this.owner = task;
	}
	
	@Override
	protected int handle(Object data, Object param)
	{
		System.out.println("Update now");
		this.owner.owner.updateNow();
		
		return 0;
	}
	
	private NtpAckTask owner;
}
