/*
 * A scheduled tick that goes round-robin through PtzController's command queue and resends the
 * current slot's decoded instruction when it is due. It reads and changes the controller's
 * package-private queue fields directly, so enqueue and removeCommand see its changes, and it sees
 * theirs, on the next call.
 */
package com.aldaza.ptz;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;
import com.aldaza.core.ByteCursor;

final class PollCallback extends Command
{
	private PtzController controller;

	PollCallback(PtzController pz, Object owner)
	{
		super(owner);
		this.controller = pz;
	}

	@Override
	protected final int handle(Object arg0, Object arg1)
	{
		PtzController pz = controller;
		int command = -1;

		if (pz.commandCount > 0)
		{
			// Each live slot's countdown drops by one per tick. A slot whose resetTtl is -1 keeps
			// a ttl of -1 after sending, so it is resent only when the cursor moves or the queue
			// changes. With a resetTtl of 3, the slot is resent on every third tick.
			for (int i = 0; i < pz.commandCount; i++)
			{
				if (pz.commands[i].ttl > 0)
				{
					pz.commands[i].ttl--;
				}
			}

			int idx = pz.cursor;

			// move on to the next queued command once the current one has been repeated enough
			if (pz.repeatLeft <= 0)
			{
				pz.repeatLeft = PtzController.REPEATCOUNT;
				idx++;
			}

			if (idx > pz.commandCount - 1)
			{
				idx = 0;
			}

			if (idx != pz.cursor)
			{
				pz.cursor = idx;
				pz.needsRefresh = true;
			}

			CommandSlot slot = pz.commands[idx];

			if (slot.ttl == 0 || pz.needsRefresh || pz.dirty)
			{
				command = slot.command;
				slot.ttl = slot.resetTtl;
				slot.repeat--;

				// When the repeats run out, the slot is dropped and later slots shift down, so
				// cursor now names the next one; a cursor left past the end wraps to 0 on the next
				// tick.
				if (slot.repeat <= 0)
				{
					pz.commandCount--;

					for (int i = pz.cursor; i < pz.commandCount; i++)
					{
						pz.commands[i] = pz.commands[i + 1];
					}
				}

				pz.dirty = false;
			}

			if (command != -1)
			{
				int off = command;
				pz.session = pz.device.getMainControl();
				pz.transport = pz.device.getConnection().getConnection();

				if (off != -1)
				{
					if (pz.buffer == null)
					{
						pz.buffer = new ByteCursor();
						pz.buffer.data = new byte[512];
					}

					pz.session.arrayPacket.attach(pz.buffer, 0);

					// delay since the previous command, clamped to 100..5000 ms (dropped above 10 s)
					short sleep = 0;
					double time = System.currentTimeMillis();

					if (pz.lastTime > 0)
					{
						// Example: 20 ms since the last send gives 100 and 7000 gives 5000; 60000
						// is capped at 10001, becomes 0, and sends no delay packet.
						sleep = (short) Math.min(time - pz.lastTime, 10001);

						if (sleep < 100)
						{
							sleep = 100;
						}
						else if (sleep > 10000)
						{
							sleep = 0;
						}
						else if (sleep > 5000)
						{
							sleep = 5000;
						}
					}

					if (sleep > 0)
					{
						pz.session.arrayPacket.writeShort(sleep);
						pz.transport.write(pz.session.arrayPacket);
					}

					pz.lastTime = time;

					// decode writes at most 128 bytes, which matches this array.
					byte[] inst = new byte[128];
					int len = pz.driver.decode(off, inst);
					pz.session.arrayPacket.writeBytes(inst, len);
					pz.transport.write(pz.session.arrayPacket);
				}
			}

			pz.needsRefresh = false;
			pz.repeatLeft--;
		}

		// arg1 must be the PendingRequest for this tick. The flag is set on every call, including
		// when the queue is empty.
		PendingRequest request = (PendingRequest) arg1;
		request.rescheduled = true;

		return 0;
	}

}
