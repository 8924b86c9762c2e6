/*
 * Runs each time the host's job queue fires for a PtzController, choosing one queued task and
 * sending its decoded bytes. It reads and writes the controller's slot list, rotation counter and
 * timing fields directly, so it shares that state with schedule and cancel. Each run counts task
 * ticks down and may advance the rotation. It sends the current task when due, then marks its Job
 * as rescheduled.
 */
package com.aldaza.ptz;

import com.aldaza.stream.InputBuffer;
import com.aldaza.task.BackgroundTask;
import com.aldaza.task.Job;

// 定时回调对象

final class TickCallback extends BackgroundTask {

    private PtzController controller;

    TickCallback(PtzController c, Object tag) {
        super(tag);
        controller = c;
    }

    @Override
    protected final int execute(Object arg, Object queue) {

        // With no tasks nothing is sent, but the job is still marked below.
        if (controller.slotCount > 0) {
            for (int i = 0; i < controller.slotCount; ++i) {
                // Tasks reloaded with -1 never reach 0 here, so they fire only through pending or
                // dirty.
                if (controller.slots[i].ticks > 0) {
                    --controller.slots[i].ticks;
                }

            }
            int position = -1;
            // 每三次回调轮转到下一个任务
            int minTickIndex = controller.slotIndex;
            if (controller.tick <= 0) {
                controller.tick = 3;
                ++minTickIndex;
            }
            // After a removal slotIndex can equal slotCount; e.g. with two tasks left and index 2
            // it wraps to 0.
            if (minTickIndex > (controller.slotCount - 1)) {
                minTickIndex = 0;
            }
            if (minTickIndex != controller.slotIndex) {
                controller.slotIndex = minTickIndex;
                controller.pending = true;
            }
            PtzTask ptzTask_i;
            // A task reloaded with 3 drops to 2, 1 and 0 over three runs and fires on the third
            // without waiting for rotation.
            if ((ptzTask_i = controller.slots[(0 + controller.slotIndex)]).ticks == 0 || controller.pending
                    || controller.dirty) {
                position = ptzTask_i.position;
                ptzTask_i.ticks = ptzTask_i.ticksReset;
                --ptzTask_i.repeats;
                // repeats counts sends: 200 for a repeating move and 1 for a one-shot, which is
                // removed right after it sends, leaving the next task at slotIndex.
                if (ptzTask_i.repeats <= 0) {
                    --controller.slotCount;
                    int j = controller.slotIndex;
                    while (j < controller.slotCount) {
                        controller.slots[j] = controller.slots[(j + 1)];
                        ++j;
                    }
                }
                controller.dirty = false;
            }
            // A task whose position is -1 uses up a repeat but sends nothing.
            if (position != -1) {
                controller.link = controller.host.getMainControl();
                controller.channel = controller.host.getStream().getCommandQueue();
                if (position != -1) {
                    // The 256-byte packet buffer is created once and reused for every send.
                    if (controller.buffer == null) {
                        controller.buffer = new InputBuffer();
                        controller.buffer.data = new byte[256];
                    }
                    controller.link.arrayPacket.setBuffer(controller.buffer, 0);
                    double now = System.currentTimeMillis();
                    short elapsed = 0;
                    if (controller.lastTime <= 0.0) {
                        elapsed = 0;
                    } else {
                        // The gap since the previous send is capped before the short cast: 50 ms
                        // becomes 100, 7000 becomes 5000, and 20000 is capped at 10001 and then
                        // set to 0, so no interval packet goes out.
                        elapsed = (short) (int) Math.min(now - controller.lastTime, 10_001.0);
                        if (elapsed < 100) {
                            elapsed = 100;
                        } else if (elapsed > 10_000) {
                            elapsed = 0;
                        } else if (elapsed > 5_000) {
                            elapsed = 5_000;
                        }
                    }
                    if (elapsed > 0) {
                        controller.link.arrayPacket.setInterval(elapsed);
                        controller.channel.send(controller.link.arrayPacket);
                    }
                    controller.lastTime = now;
                    // decode writes at most 128 bytes, which this array holds.
                    byte[] buffer = new byte[128];
                    int length = controller.decoder.decode(position, buffer);
                    controller.link.arrayPacket.setPayload(buffer, length);
                    controller.channel.send(controller.link.arrayPacket);
                }
            }
            controller.pending = false;
            // tick falls on every run that has tasks; once it is 0, the next run advances the
            // rotation.
            --controller.tick;
        }
        Job job;
        (job = (Job) queue).rescheduled = true;
        return 0;
    }

}
