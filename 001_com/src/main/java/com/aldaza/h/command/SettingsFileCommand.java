package com.aldaza.h.command;

import com.aldaza.codec.AppContext;

/**
 * The settings file requests of the export and import dialogs ('J', beside the file transfer of
 * NetworkCommands): which setting groups the device is to pack into its export file, and, once an
 * imported file is uploaded, that the device is to take it in. No class of the first commit held
 * their layout; this one is the client's own, and the stand-in device answers it.
 */
public final class SettingsFileCommand extends CommandPacket {

	public SettingsFileCommand(AppContext host) {
		super(host);
	}

	/** Export: the two group masks (groups 0-7 and 8-15) and 1 to include the video settings. */
	public final void setMask(byte low, byte high, byte includeVideos) {
		beginPacket();
		allocate(4);
		buffer[dataOffset] = (byte) 0x06;
		buffer[dataOffset + 1] = low;
		buffer[dataOffset + 2] = high;
		buffer[dataOffset + 3] = includeVideos;
		finishPacket();
	}

	/** Import: the uploaded file is complete; the device applies it. */
	public final void flush() {
		beginPacket();
		allocate(1);
		buffer[dataOffset] = (byte) 0x07;
		finishPacket();
	}

	@Override
	protected final void beginPacket() {
		super.beginPacket();
		buffer[typeOffset] = (byte) 0x4a;
	}
}
