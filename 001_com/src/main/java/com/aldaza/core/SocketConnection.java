/*
 * Keeps a TCP connection to a host:port target as a small state machine, hands incoming bytes to a
 * DeviceStreamReader and writes CommandPackets, enciphered when link encryption is on. start
 * records the target, requests stage 1 and schedules a callback once on a named worker thread.
 * Each step call moves the actual stage toward the requested one: 0 closes and unschedules, 1
 * connects, 2 drains buffered input. stop and every failure reset both stages to 0 and close the
 * streams.
 */
package com.aldaza.core;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;
import com.aldaza.codec.AsyncTask;
import com.aldaza.codec.Logger2;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.h.command.CommandPacket;
import com.aldaza.h.command.PacketCipher;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.IntSetting;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class SocketConnection extends Hosted {

	private Logger2 logger = null;

	private DeviceState config = null;

	/**
	 * Actual stage used by step: 0 closed, 1 about to connect, 2 connected.
	 */
	private IntSetting state;

	/**
	 * Requested stage, 1 to connect and 0 to close.
	 */
	private IntSetting desiredState;

	private DeviceSettings options;

	private RequestScheduler scheduler = null;

	private AsyncTask thread = null;

	private Socket socket = null;

	private InputStream input = null;

	private OutputStream output = null;

	private DeviceStreamReader listener = null;

	/**
	 * Keeps start from registering a second callback; cleared only by cancelScheduled.
	 */
	private boolean scheduled = false;

	/**
	 * Last exception or resolve message; no path clears it.
	 */
	private String errorMessage = "";

	private String host3 = "";

	private PacketCipher frameEncoder = null;

	public SocketConnection(AppContext context) {
		super(context);

		logger = host.getLogger();
		scheduler = host.getRequestScheduler();
		config = host.getDeviceState();
		options = host.getDeviceSettings();

		// Both fields hold the IntSetting objects from the shared DeviceState, not copies of their
		// values.
		state = config.socketStatus;
		desiredState = config.sessionState;
	}

	public final void start(String host) {
		host3 = host;
		// Calling start while stage 1 is already requested only replaces host3.
		if (desiredState.value != 1) {
			desiredState.setValue(1);
			if (!scheduled) {
				ReadCallback callback = new ReadCallback(this, this);
				if (thread == null)
					thread = new AsyncTask("SocketHandlerThd");

				scheduler.addRequest(callback, null, 20, null, thread);
				scheduled = true;
			}
		}
	}

	public final void stop() {
		desiredState.setValue(0);
		state.setValue(0);
		closeSocket();
		cancelScheduled();
	}

	public final void setListener(DeviceStreamReader value)

	{
		listener = value;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Gives -1 at end of stream, with no open input, or on IOException, whose message is kept.
	 */
	public final int read(byte[] buffer, int offset, int length) {
		if ((input != null)) {
			try {
				return input.read(buffer, offset, length);
			} catch (java.io.IOException ex) {
				errorMessage = ex.getMessage();
				return -1;
			}
		}

		return -1;
	}

	/**
	 * Returns false only on IOException; with no open output nothing is sent and it still returns
	 * true.
	 */
	public final boolean write(CommandPacket packet) {
		if (output != null) {
			try {
				byte[] array;
				int offset;
				int size;
				byte type = packet.getTypeByte();
				// Type byte 74, or link encryption off, sends the packet as is; otherwise it goes
				// through the lazily created cipher with config.keyBuffer.
				if (!options.linkEncryption.value || type == 74) {
					array = packet.getBuffer();
					offset = packet.getOffset();
					// The count sent is getLength plus 5 from getOffset; the cipher path uses the
					// same sum.
					size = packet.getLength() + 5;
				} else {
					if (frameEncoder == null) {
						frameEncoder = new PacketCipher(host);
					}

					frameEncoder.encrypt(packet, config.keyBuffer);
					array = frameEncoder.getBuffer();
					offset = frameEncoder.getOffset();
					size = frameEncoder.getLength() + 5;
				}

				output.write(array, offset, size);
			} catch (java.io.IOException ex) {
				errorMessage = ex.getMessage();
				return false;
			}
		}
		return true;
	}

	public final void step() {
		switch (state.value) {
			case 0: {
				if (desiredState.value == 1) {
					// Only marks the stage; the connect happens on the next step call.
					state.setValue(1);
				} else if (desiredState.value == 0) {
					// Nothing requested: release the socket and remove callbacks owned by this
					// object.
					closeSocket();
					cancelScheduled();
				}

				break;
			}
			case 1: {
				if (socket == null) {
					HostPort uri = new HostPort();
					// "devhost:8080" gives port 8080; no port or a non-numeric one leaves 0,
					// replaced by 1024 below.
					String[] parts = host3.split(":");
					if (parts.length >= 1) {
						uri.host = parts[0];
					}

					if (parts.length >= 2) {
						String portText = parts[1].trim();
						try {
							uri.port = Integer.parseInt(portText);
						} catch (NumberFormatException e) {
						}
					}

					if (uri.port == 0) {
						uri.port = 1024;
					}

					socket = new Socket();
					InetSocketAddress endpoint = null;

					// A host text of "null", in any case, counts as unresolved and no connect is
					// tried.
					if (!uri.host.toLowerCase().equals("null")) {
						try {
							// A port outside 0..65535 throws here, leaving endpoint null.
							endpoint = new InetSocketAddress(uri.host, uri.port);
						} catch (IllegalArgumentException ex) {
							errorMessage = ex.getMessage();
						}
					} else {
						errorMessage = "Invalid url resolved";
					}

					try {
						logger.logMessage("Socket start connect...");
						if (endpoint != null)
							socket.connect(endpoint, 60000);
					} catch (IllegalArgumentException ex) {
						errorMessage = ex.getMessage();
					} catch (Exception ex) {
						errorMessage = ex.getMessage();
					}

					logger.logMessage("Socket connect finished");
					// Once connected, both streams are taken before moving to stage 2; failing to
					// get them tears everything down.
					if ((socket != null && socket.isConnected())) {
						try {
							input = socket.getInputStream();
							output = socket.getOutputStream();
							state.setValue(2);
						} catch (IOException ex) {
							errorMessage = ex.getMessage();
							try {
								socket.close();
							} catch (Exception e) {
							}
							closeSocket();
							desiredState.setValue(0);
							state.setValue(0);
						}
					}

					// A failed attempt resets both stages to 0, so the next step closes the
					// unconnected socket and unschedules.
					if ((socket == null || !socket.isConnected()) && desiredState.value == 1) {
						desiredState.setValue(0);
						state.setValue(0);
					}
				}

				break;
			}
			case 2: {
				// After a stop request this call still drains buffered input once more.
				if (desiredState.value == 0) {
					state.setValue(0);
				}

				if (socket != null && socket.isConnected()) {
					try {
						if (listener != null) {
							// Loops only while available reports buffered bytes, ending once
							// nothing is buffered.
							while (socket != null && input != null && input.available() > 0) {
								listener.parseStream();
							}
						}
					} catch (java.io.IOException ex) {
						errorMessage = ex.getMessage();
						closeSocket();
						desiredState.setValue(0);
						state.setValue(0);
					}
				}

				break;
			}
			default:
				break;
		}
	}

	/**
	 * Closes output, input, then socket, ignoring close errors, and nulls each so read returns -1
	 * and write sends nothing.
	 */
	private void closeSocket() {
		if (output != null) {
			try {
				output.close();
			} catch (Exception ex) {
			}
			output = null;
		}

		if (input != null) {
			try {
				input.close();
			} catch (Exception ex) {
			}
			input = null;
		}

		if (socket != null) {

			try {
				socket.close();
			} catch (Exception ex) {
			}
			socket = null;
		}

	}

	private void cancelScheduled() {

		// Removes the requests this object registered, letting a later start schedule again.
		scheduler.cancelByOwner(this);
		scheduled = false;
	}

}
