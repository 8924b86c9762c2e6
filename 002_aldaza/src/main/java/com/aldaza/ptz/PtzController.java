/*
 * Keeps up to fifteen pending driver commands, one per PtzAxis, and lets TickCallback send them in
 * turn on the host's job queue. parseDriver must run first: it creates the ProtocolDecoder,
 * indexes the driver buffer into its OffsetTable and builds the decode state. moveTo, zoomTo and
 * setCount use that decoder without a null check. moveTo and zoomTo turn a request into a command
 * offset and hand it to schedule. schedule shares slots, slotCount, dirty and the timing fields
 * with TickCallback, which decodes the chosen offset and sends the bytes through the host's
 * command queue.
 */
package com.aldaza.ptz;

import com.aldaza.control.MainControl;
import com.aldaza.stream.CommandQueue;
import com.aldaza.stream.InputBuffer;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.task.JobQueue;

public final class PtzController {

    // PTZ控制器，管理驱动命令队列和命令执行，使用定时回调机制

    AppContext host;
    private JobQueue timer;
    public ProtocolDecoder decoder;
    MainControl link;
    CommandQueue channel;
    /**
     * Active tasks are packed at indices below slotCount; schedule refuses to add a sixteenth.
     */
    PtzTask[] slots;
    int slotCount;
    /**
     * The task TickCallback is serving now; after a removal it can point past the end, and the
     * callback then wraps it to 0.
     */
    int slotIndex;
    /**
     * Set when a task is appended or cancelled so the next callback sends the current task at
     * once; cleared after that send.
     */
    boolean dirty;
    /**
     * True initially and whenever slotIndex moves, forcing the current task to send even if its
     * ticks are not 0.
     */
    boolean pending;
    /**
     * Wall-clock milliseconds of the previous send; 0 means none yet, so the first packet carries
     * no interval.
     */
    double lastTime;
    /**
     * Callback runs left before the rotation advances to the next task.
     */
    byte tick;
    InputBuffer buffer;
    private BackgroundTask callback;

    public PtzController(AppContext c) {
        this.host = null;
        this.timer = null;
        this.link = null;
        this.channel = null;
        this.slotIndex = 0;
        this.pending = true;
        this.lastTime = 0.0;
        this.tick = 3;
        this.buffer = null;
        this.callback = new TickCallback(this, this);
        this.decoder = null;
        this.slotCount = 0;
        this.dirty = false;
        this.host = c;
        this.slots = new PtzTask[16];
    }

    /**
     * Indexes the driver bytes in b for the decoder, then builds its state; a null b changes
     * nothing.
     */
    public final void parseDriver(InputBuffer b) {
        if (b == null) {
            return;
        }
        if (this.decoder == null) {
            this.decoder = new ProtocolDecoder();
        }
        final OffsetTable offsets = this.decoder.getOffsets();
        this.decoder.setMode((byte) 1);
        this.slotCount = 0;
        final byte[] counts = this.decoder.getCounts();
        final byte[] indexes = this.decoder.getIndexes();
        // Zeroing the selections keeps counter and matrix columns chosen under an earlier driver
        // from carrying over.
        int i = 0;
        while (i < 5) {
            counts[i] = 0;
            ++i;
        }
        i = 0;
        while (i < 10) {
            indexes[i] = 0;
            ++i;
        }
        this.decoder.buffer = b;
        final byte[] buf = this.decoder.buffer.data;
        final int bufLen = this.decoder.buffer.size;
        i = 0;
        // Single pass recording the position just after each tag; parameter bytes of 0x9X are
        // skipped so they are not mistaken for tags.
        while (i < bufLen) {
            int c = (buf[i] & 0xFF) >> 4;
            int d = (buf[i] & 0xFF) & 0xF;
            ++i;
            int c2;
            int d2;
            switch (c) {
                case 8: {
                    // 0x80 to 0x83 set the four tagOffsets; other 0x8X bytes are passed over
                    // without skipping.
                    if (d < 4)
                        offsets.tagOffsets[d] = i;
                    continue;
                }
                case 9: {
                    ++i;
                    continue;
                }
                case 10: {
                    // An 0xAX as the last byte has no parameter and is ignored.
                    if (i == bufLen) {
                        continue;
                    }
                    // The parameter's high nibble c2 picks a row and its low nibble d2 a column;
                    // e.g. A1 23 stores the offset after 0x23 in gridOffsetsA[2][3].
                    c2 = (buf[i] & 0xFF) >> 4;
                    d2 = (buf[i] & 0xFF) & 0xF;
                    ++i;
                    switch (d) {
                        case 0: {
                            if (d2 < 16)
                                offsets.cmdOffsets[d2] = i;
                            continue;
                        }
                        case 1: {
                            if (c2 < 3 && d2 < 4)
                                offsets.gridOffsetsA[c2][d2] = i;
                            continue;
                        }
                        case 2: {
                            if (c2 < 3 && d2 < 2)
                                offsets.gridOffsetsB[c2][d2] = i;
                            continue;
                        }
                        case 3: {
                            if (d2 < 2)
                                offsets.pairOffsets[d2] = i;
                            continue;
                        }
                        case 4: {
                            if (c2 < 2 && d2 < 255)
                                offsets.tableOffsets[c2][d2] = i;
                            continue;
                        }
                        case 5: {
                            if (c2 < 4 && d2 < 16)
                                offsets.groupOffsets[c2][d2] = i;
                            continue;
                        }
                        case 6: {
                            if (d2 < 10)
                                offsets.entryOffsets[d2] = i;
                            continue;
                        }
                        case 7: {
                            if (d2 < 3)
                                offsets.tripleOffsets[d2] = i - 1;
                            continue;
                        }
                        case 8: {
                            offsets.endOffset = i - 1;
                            continue;
                        }
                        case 9: {
                            if (c2 < 3 && d2 < 5)
                                offsets.counterOffsets[c2][d2] = i;
                            continue;
                        }
                        case 10: {
                            if (c2 < 9 && d2 < 10) {
                                offsets.matrixOffsets[c2][d2] = i;
                                continue;
                            }
                            // AA FF is the one matrix tag outside the 9 by 10 range that is kept;
                            // it locates the multiplier used by decode's 0x93 command.
                            if (c2 == 15 && d2 == 15) {
                                offsets.finalOffset = i;
                            }
                            continue;
                        }
                        case 11: {
                            if (d2 < 3)
                                offsets.countOffsets[d2] = i;
                            continue;
                        }
                        default: {
                            continue;
                        }
                    }
                }
                default: {
                    continue;
                }
            }
        }
        // buildState reads the offsets just collected, so it must follow the scan.
        this.decoder.buildState();
    }

    public final void start() {
        if (this.timer == null) {
            this.timer = this.host.getJobQueue();
        }
        // The host's job queue is fetched once and reused on later calls.
        this.timer.enqueue(this.callback, null, 150, null, null);
    }

    /**
     * Queues the command for axis 0 (pan), 1 (tilt) or 2 (diagonal) at pos 0 to 3, ignoring any
     * other values.
     */
    public final void moveTo(int axis, int pos, boolean repeat) {
        if (axis < 0 || axis >= 3) {
            return;
        }
        if (pos < 0 || pos >= 4) {
            return;
        }
        final OffsetTable offsets = this.decoder.getOffsets();
        PtzAxis a = PtzAxis.PT_pan;
        final byte[] buf = this.decoder.buffer.data;
        // A repeating pan or tilt replaces a diagonal task, and a repeating diagonal replaces
        // both, so those tasks never alternate in the rotation.
        if (axis == 0) {
            a = PtzAxis.PT_pan;
            if (repeat)
                this.cancel(PtzAxis.PT_diagonal);
        } else if (axis == 1) {
            a = PtzAxis.PT_tilt;
            if (repeat)
                this.cancel(PtzAxis.PT_diagonal);
        } else if (axis == 2) {
            a = PtzAxis.PT_diagonal;
            if (repeat) {
                this.cancel(PtzAxis.PT_pan);
                this.cancel(PtzAxis.PT_tilt);
            }
        }
        // A one-shot request clears all three motion tasks and leaves zoom alone.
        if (!repeat) {
            this.cancel(PtzAxis.PT_pan);
            this.cancel(PtzAxis.PT_tilt);
            this.cancel(PtzAxis.PT_diagonal);
        }
        if (repeat) {
            // Sends from the command's start up to 200 times. A nonzero 0xA8 flag reloads 3 ticks;
            // otherwise ticks reload to -1 and the task resends only when rotation or a change
            // reaches it.
            int offset = offsets.gridOffsetsA[axis][pos];
            if (buf[offsets.endOffset] != 0) {
                this.schedule(offset, 1, 3, 200, a);
            } else {
                this.schedule(offset, 1, -1, 200, a);
            }
        } else {

            // One-shot send of the bytes after the 0x85 marker in the same command; e.g. 0x01 0x02
            // 0x85 0x03 0x80 decodes to 0x03 alone.
            this.schedule(this.decoder.findTagOffset(offsets.gridOffsetsA[axis][pos]), 1, -1, 1, a);
        }
    }

    /**
     * Returns false only when a decoder exists and gridOffsetsA[axis][pos] is -1, because
     * findTagOffset gives 0, not -1, for a missing marker once a buffer is set. axis and pos are
     * not range-checked here.
     */
    public final boolean isReady(int axis, int pos, boolean enable) {
        if (this.decoder == null) {
            return true;
        }
        int offset;
        if ((offset = (this.decoder.getOffsets()).gridOffsetsA[axis][pos]) != -1) {
            offset = this.decoder.findTagOffset((this.decoder.getOffsets()).gridOffsetsA[axis][pos]);
        }
        if (offset == -1) {
            return false;
        }
        return true;
    }

    /**
     * Zoom counterpart of moveTo: group 0 to 2 and dir 0 to 1 index gridOffsetsB. It returns false
     * for other values and true otherwise. Cancelling first means schedule appends rather than
     * refreshes.
     */
    public final boolean zoomTo(int group, int dir, boolean repeat) {
        if (group < 0 || group >= 3) {
            return false;
        }
        if (dir < 0 || dir >= 2) {
            return false;
        }
        PtzAxis axis = PtzAxis.PT_zoom;
        this.cancel(axis);
        final OffsetTable offsets = this.decoder.getOffsets();
        final byte[] buf = this.decoder.buffer.data;
        if (repeat) {
            final int offset = offsets.gridOffsetsB[group][dir];
            if (buf[offsets.endOffset] == 0) {
                this.schedule(offset, 1, -1, 200, axis);
            } else {
                this.schedule(offset, 1, 3, 200, axis);
            }
        } else {
            this.schedule(this.decoder.findTagOffset(offsets.gridOffsetsB[group][dir]), 1, -1, 1, axis);
        }
        return true;
    }

    /**
     * Picks which of the five counterOffsets columns decode's 0x92 command reads for row index;
     * out-of-range pairs are ignored.
     */
    public final void setCount(int count, int index) {
        if (count >= 0 && count < 5 && index >= 0 && index < 3) {
            this.decoder.getCounts()[index] = (byte) count;
        }
    }

    /**
     * True once parseDriver has received a non-null buffer.
     */
    public final boolean isLoaded() {
        if (this.decoder != null) {
            return true;
        }
        return false;
    }

    /**
     * Adds or refreshes the single task for axis with ticks 1, so the next callback counts it to 0
     * and sends it. With fifteen tasks the call does nothing, even for an axis already present.
     * Refreshing does not set dirty; appending does.
     */
    private void schedule(int position, int ticks, int ticksReset, int repeats, PtzAxis axis) {
        if (this.slotCount == 15) {
            return;
        }
        int i = 0;
        while (i < this.slotCount) {
            if (this.slots[i].axis == axis) {
                this.slots[i].position = position;
                this.slots[i].ticks = 1;
                this.slots[i].ticksReset = ticksReset;
                this.slots[i].repeats = repeats;
                return;
            }
            ++i;
        }
        this.slots[this.slotCount] = new PtzTask();
        this.slots[this.slotCount].axis = axis;
        this.slots[this.slotCount].position = position;
        this.slots[this.slotCount].ticks = 1;
        this.slots[this.slotCount].ticksReset = ticksReset;
        this.slots[this.slotCount].repeats = repeats;
        ++this.slotCount;
        this.dirty = true;
    }

    /**
     * Removes the task for axis by shifting later tasks down. schedule keeps at most one task per
     * axis, so the index skipped after a shift cannot hide a second match.
     */
    private void cancel(PtzAxis axis) {
        int i = 0;
        while (i < this.slotCount) {
            if (this.slots[i].axis == axis) {
                this.dirty = true;
                --this.slotCount;
                int j = i;
                while (j < this.slotCount) {
                    this.slots[j] = this.slots[j + 1];
                    ++j;
                }
            }
            ++i;
        }
    }

}
