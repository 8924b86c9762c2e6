package com.aldaza.ui2;

final class ZoomTableDelayHandler extends com.aldaza.codec.Command
{
	private PtzPanel owner;

	ZoomTableDelayHandler(PtzPanel owner, Object source)
	{
		super(source);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object sender, Object result)
	{
		// Resends the shared request packet with the command ZoomTableStatusHandler also polls with.
		owner.request.commandPacket.sendByte((byte) -95);
		owner.sender.write(owner.request.commandPacket);
		return 0;
	}
}
