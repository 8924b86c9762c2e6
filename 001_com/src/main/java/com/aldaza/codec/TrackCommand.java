/*
 * A command whose two-argument handler fills the shared command packet through sendCode104 with
 * two fixed bytes, writes it with the session client, and marks the PendingRequest as rescheduled.
 */
package com.aldaza.codec;

final class TrackCommand extends Command {
	private CameraModeManager session;

	TrackCommand(CameraModeManager source, Object target, String command) {
		super(target, command);
		this.session = source;
	}
	
	/**
	 * 设置并发送指令，标记请求已重新调度
	 * @return 0
	 */
	@Override
	protected final	int handle(Object command, Object parameter) {
		this.session.deviceSettings.commandPacket.sendCode104(
				(byte)(0xff),
				(byte)(0x18)
				);
		this.session.client.write(this.session.deviceSettings.commandPacket);
		// parameter must be a PendingRequest, or the cast throws ClassCastException.
		PendingRequest request = (PendingRequest) parameter;
		request.rescheduled = true;
		return (0);
	}
}
