package com.aldaza.ui2;

final class ZoomTableStatusHandler extends com.aldaza.codec.Command
{
	private PtzPanel owner;

	ZoomTableStatusHandler(PtzPanel owner, Object source, String arg)
	{
		super(source, arg);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object sender, Object result)
	{
		byte progress;
		// Progress of 100 or more ends the wait: finish, then request the zoom table.
		if ((progress = owner.device.inputMode.value) >= 100)
		{
			owner.deviceData.progressIcon.notifyChanged();
			owner.requestZoomTable();
		}
		else
		{
			// Below 100, the result must be a PendingRequest. It is marked rescheduled and polled
			// again.
			com.aldaza.codec.PendingRequest pendingrequest = (com.aldaza.codec.PendingRequest) result;
			pendingrequest.rescheduled = true;
			owner.request.commandPacket.sendByte((byte) -95);
			owner.sender.write(owner.request.commandPacket);
		}
		return 0;
	}
}
