/*
 * Drives a PTZ device from a loaded driver image. setDriver indexes the image's tagged sections
 * into the decoder's ProtocolTables. startMove and startZoom turn requests into CommandSlots
 * queued by axis, and startPolling registers PollCallback, which works through that queue and
 * writes decoded instructions to the device connection. setDriver must run with an image before
 * startMove, startZoom or setValue, because they use the decoder without null checks.
 */
package com.aldaza.ptz;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.ByteCursor;
import com.aldaza.core.SocketConnection;

public final class PtzController
{
	/**
	 * Ticks the poll stays on one slot before moving to the next.
	 */
	public static final byte				REPEATCOUNT	= 3;
	AppContext					device		= null;
	private RequestScheduler	scheduler	= null;
	MainControl					session		= null;
	SocketConnection				transport	= null;
	public InstructionDecoder	driver		= null;
	/**
	 * Index of the slot the poll is currently serving.
	 */
	int							cursor		= 0;
	/**
	 * Forces a send on the next tick; it is set whenever the cursor moves.
	 */
	boolean						needsRefresh;
	/**
	 * Queue capped at 15 live slots by enqueue; entries at commandCount and beyond are stale.
	 */
	CommandSlot[]				commands;
	int							commandCount;
	/**
	 * Set when a slot is added or removed, so that the next tick sends the current slot at once.
	 */
	boolean						dirty;
	/**
	 * Time of the last send in milliseconds, 0 before the first; it drives the delay packet.
	 */
	double						lastTime;
	byte						repeatLeft;
	/**
	 * Packet buffer created on the first send and reused after that.
	 */
	ByteCursor					buffer;
	private Command				tickTask;

	public PtzController(AppContext device)
	{
		this.needsRefresh = true;
		this.lastTime = 0;
		this.repeatLeft = REPEATCOUNT;
		this.tickTask = new PollCallback(this, this);
		this.commandCount = 0;
		this.dirty = false;
		this.device = device;
		commands = new CommandSlot[16];
	}

	/**
	 * Clears the queue and all column selections, then walks the whole image once and records, for
	 * each tag, the offset just after it. An 0x8n byte with n below 4 records a slot start. An
	 * 0xAn byte reads one more byte, whose nibbles index the table that n picks. A 0x9? byte skips
	 * its parameter byte. Indexes out of range are ignored. Example: bytes A1 12 at offsets 10 and
	 * 11 store 12 into ranges[1][2].
	 */
	public final void setDriver(ByteCursor ins)
	{
		int state = -1, start = 0;
		ProtocolTables tables;
		byte[] data;
		byte[] indexes;
		byte[] values;

		if (ins == null)
		{
			return;
		}

		if (this.driver == null)
		{
			this.driver = new InstructionDecoder();
		}

		tables = this.driver.getTables();
		commandCount = 0;
		this.driver.setState((byte) 1);

		indexes = this.driver.getSmallIndexes();
		values = this.driver.getLargeIndexes();

		for (int i = 0; i < 5; i++)
		{
			indexes[i] = 0;
		}

		for (int i = 0; i < 10; i++)
		{
			values[i] = 0;
		}

		this.driver.buffer = ins;
		data = this.driver.buffer.data;
		int end = this.driver.buffer.position;
		int pos = start;

		// index the tagged sections of the driver image
		while (pos < end)
		{
			byte b = data[pos++];
			state = (0xFF & b) >> 4;
			int nibble = 0xFF & b & 0xF;
			int n1, n0;

			switch (state)
			{
				case 0x8:
					if (nibble < 4)
					{
						tables.slots[nibble] = pos;
					}
					continue;
				case 0xA:
					// A tag in the last byte of the image has no second byte and is ignored.
					if (pos != end)
					{
						b = data[pos++];
						n1 = (0xFF & b) >> 4;
						n0 = 0xFF & b & 0xF;
					}
					else
					{
						continue;
					}

					switch (nibble)
					{
						case 0:
							if (n0 < 16)
							{
								tables.ids[n0] = pos;
							}
							continue;
						case 1:
							if (n1 < 3 && n0 < 4)
							{
								tables.ranges[n1][n0] = pos;
							}
							continue;
						case 2:
							if (n1 < 3 && n0 < 2)
							{
								tables.lengths[n1][n0] = pos;
							}
							continue;
						case 3:
							if (n0 < 2)
							{
								tables.flags[n0] = pos;
							}
							continue;
						case 4:
							if (n1 < 2 && n0 < 255)
							{
								tables.frames[n1][n0] = pos;
							}
							continue;
						case 5:
							if (n1 < 4 && n0 < 16)
							{
								tables.gains[n1][n0] = pos;
							}
							continue;
						case 6:
							if (n0 < 10)
							{
								tables.levels[n0] = pos;
							}
							continue;
						case 7:
							if (n0 < 3 && n0 < tables.limits.length)
							{
								// limits and index keep the offset of the tag's second byte
								// itself, so the decoder reads that byte as data.
								tables.limits[n0] = pos - 1;
							}
							continue;
						case 8:
							tables.index = pos - 1;
							continue;
						case 9:
							if (n1 < 3 && n0 < 5)
							{
								tables.values[n1][n0] = pos;
							}
							continue;
						case 10:
							if (n1 < 9 && n0 < 10)
							{
								tables.matrix[n1][n0] = pos;
								continue;
							}
							// A second byte of FF marks the count entry, not a matrix cell.
							if (n1 == 15 && n0 == 15)
							{
								tables.count = pos;
							}
							continue;
						case 11:
							if (n0 < 3)
							{
								tables.counts[n0] = pos;
							}
							continue;
						default:
							continue;
					}
				case 0x9:
					pos++;
					continue;
				default:
					continue;
			}
		}

		this.driver.buildTables();
	}

	/**
	 * Fetches the scheduler once and registers the tick task with the value 150.
	 */
	public final void startPolling()
	{
		if (this.scheduler == null)
		{
			this.scheduler = this.device.getRequestScheduler();
		}

		this.scheduler.addRequest(this.tickTask, null, 150, null, null);
	}

	/**
	 * group 0 is pan, 1 is tilt and 2 is diagonal. Starting one direction drops the conflicting
	 * queued axes, and stopping drops all three. A start queues the range entry's offset for 200
	 * sends, while a stop queues the offset after its 0x85 marker once. A nonzero byte at
	 * tables.index makes the start resend every third tick; otherwise it resends only on queue
	 * changes.
	 */
	public final void startMove(int group, int index, boolean start)
	{
		if (group < 0 || group >= 3)
		{
			return;
		}
		if (index < 0 || index >= 4)
		{
			return;
		}

		ProtocolTables tables = this.driver.getTables();
		PtzAxis paxis = PtzAxis.PT_pan;
		ByteCursor buffer;
		byte[] data;
		int offset;

		buffer = this.driver.buffer;
		data = buffer.data;

		if (group == 0)
		{
			paxis = PtzAxis.PT_pan;
			if (start)
			{
				removeCommand(PtzAxis.PT_diagonal);
			}
		}
		else if (group == 1)
		{
			paxis = PtzAxis.PT_tilt;
			if (start)
			{
				removeCommand(PtzAxis.PT_diagonal);
			}
		}
		else if (group == 2)
		{
			paxis = PtzAxis.PT_diagonal;
			if (start)
			{
				removeCommand(PtzAxis.PT_pan);
				removeCommand(PtzAxis.PT_tilt);
			}
		}

		if (!start)
		{
			removeCommand(PtzAxis.PT_pan);
			removeCommand(PtzAxis.PT_tilt);
			removeCommand(PtzAxis.PT_diagonal);
		}

		if (start)
		{
			offset = tables.ranges[group][index];

			if (data[tables.index] != 0)
			{
				enqueue(offset, 1, 3, 200, paxis);
			}
			else
			{
				enqueue(offset, 1, -1, 200, paxis);
			}
		}
		else
		{
			offset = this.driver.findOffset(tables.ranges[group][index]);
			enqueue(offset, 1, -1, 1, paxis);
		}
	}

	/**
	 * Returns true when no driver is loaded; with a driver it returns false only when the range
	 * entry is untagged, because findOffset maps a -1 start to -1.
	 */
	public final boolean hasPosition(int group, int index, boolean start)
	{
		if (this.driver == null)
		{
			return true;
		}

		ProtocolTables tables = this.driver.getTables();
		int offset = tables.ranges[group][index];

		if (offset != -1)
		{
			offset = this.driver.findOffset(tables.ranges[group][index]);
		}

		if (offset != -1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Like startMove but for the lengths table with index 0 or 1, replacing any queued zoom;
	 * out-of-range arguments return false.
	 */
	public final boolean startZoom(int group, int index, boolean start)
	{
		if (group < 0 || group >= 3)
		{
			return false;
		}
		if (index < 0 || index >= 2)
		{
			return false;
		}

		PtzAxis paxis = PtzAxis.PT_zoom;
		removeCommand(paxis);
		ProtocolTables tables = this.driver.getTables();
		ByteCursor buffer;
		byte[] data;

		buffer = this.driver.buffer;
		data = buffer.data;

		if (start)
		{
			int offset = tables.lengths[group][index];

			if (data[tables.index] == 0)
			{
				enqueue(offset, 1, -1, 200, paxis);
			}
			else
			{
				enqueue(offset, 1, 3, 200, paxis);
			}
		}
		else
		{
			int offset = this.driver.findOffset(tables.lengths[group][index]);
			enqueue(offset, 1, -1, 1, paxis);
		}

		return true;
	}

	/**
	 * Selects entry value, 0 to 4, of values row index for decode's 0x92 markers; out-of-range
	 * pairs are ignored.
	 */
	public final void setValue(int value, int index)
	{
		if (value < 0 || value >= 5)
		{
			return;
		}
		if (index < 0 || index >= 3)
		{
			return;
		}

		byte[] indexes = this.driver.getSmallIndexes();
		indexes[index] = (byte) value;
	}

	public final boolean hasDriver()
	{
		if (this.driver != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returns without queuing once 15 slots are live. An existing slot for the same axis is
	 * overwritten in place without setting dirty, so only a new slot forces an immediate send.
	 */
	private void enqueue(int command, int ttl, int resetTtl, int repeat, PtzAxis axis)
	{
		if (commandCount == 15)
		{
			return;
		}

		for (int i = 0; i < commandCount; i++)
		{
			if (this.commands[i].axis == axis)
			{
				this.commands[i].command = command;
				this.commands[i].ttl = ttl;
				this.commands[i].resetTtl = resetTtl;
				this.commands[i].repeat = repeat;
				return;
			}
		}

		commands[commandCount] = new CommandSlot();
		commands[commandCount].axis = axis;
		commands[commandCount].command = command;
		commands[commandCount].ttl = ttl;
		commands[commandCount].resetTtl = resetTtl;
		commands[commandCount].repeat = repeat;
		commandCount++;
		this.dirty = true;
	}

	/**
	 * Drops the slot for axis and shifts later slots down, setting dirty so the next tick sends
	 * the current slot.
	 */
	private void removeCommand(PtzAxis axis)
	{
		for (int i = 0; i < commandCount; i++)
		{
			if (commands[i].axis == axis)
			{
				this.dirty = true;
				commandCount--;

				for (int j = i; j < commandCount; j++)
				{
					commands[j] = commands[j + 1];
				}
			}
		}
	}

}
