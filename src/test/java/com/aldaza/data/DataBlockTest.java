package com.aldaza.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Raw blocks as the parser stores them, and the views the pages read and write them through.
 */
public class DataBlockTest {

    private static ByteBlock block(byte... packet) {
        ByteBlock b = new ByteBlock();
        b.load(packet, 0, packet.length);
        return b;
    }

    @Test
    public void blockIsCopiedFromThePacketAndComparedByContent() {
        byte[] packet = {9, 9, 1, 2, 0, 5, 6, 7};
        ByteBlock b = new ByteBlock();
        b.load(packet, 2, 5);
        assertArrayEquals(new byte[] {1, 2, 0, 5, 6}, b.data);

        // The packet buffer is reused for the next packet; the block keeps its bytes.
        packet[3] = 42;
        assertEquals(2, b.data[1]);

        // A copy (what Apply compares against) is independent of the original.
        ByteBlock copy = new ByteBlock(b);
        assertNotSame(b.data, copy.data);
        assertTrue(b.sameAs(copy));
        copy.data[4] = 0;
        assertFalse(b.sameAs(copy));
        // A key missing from the other map gives null, which never matches.
        assertFalse(b.sameAs(null));
    }

    @Test
    public void viewsReadAndWriteTheBlockBytes() {
        ByteBlock b = block((byte) 0x40, (byte) 2, (byte) 3, (byte) 0, (byte) 1, (byte) 10, (byte) 20);

        // Table records: key type and index in bytes 1-2, in-use flag in byte 3.
        RecordView view = new RecordView(b);
        assertTrue(view.hasHeader());
        assertFalse(view.isActive());
        view.setActive(true);
        assertEquals(1, b.data[3]);

        // Action records: key group, index and type in bytes 1-3, in-use flag in byte 4.
        ActionBlock action = new ActionBlock(b);
        assertTrue(action.isActive());
        action.setActive(false);
        assertEquals(0, b.data[4]);
        assertEquals(1, b.data[3]);

        // A section writes straight into the stored block, so the change is what Apply sends.
        TimeSection time = new TimeSection(b);
        time.setByte6((byte) 33);
        assertEquals(33, b.data[6]);
        assertEquals(10, time.getByte5());

        // A block the device never sent gives a view without header.
        assertFalse(new RecordView(null).hasHeader());
    }

    @Test
    public void nestedStateCopiesItsTargetAndComparesThroughIt() {
        NestedState state = new NestedState();
        IdEntry entry = new IdEntry();
        entry.id = 7;
        entry.type = 2;
        entry.value = 99;
        state.active = true;
        state.target = entry;

        NestedState copy = new NestedState();
        state.copyTo(copy);
        assertTrue(copy.active);
        assertNotSame(entry, copy.target);
        assertEquals(99, ((IdEntry) copy.target).value);
        assertTrue(copy.isEqualTo(state));

        // Entries are the same entry when their ids are equal, whatever their values.
        ((IdEntry) copy.target).value = 1;
        assertTrue(copy.isEqualTo(state));
        ((IdEntry) copy.target).id = 8;
        assertFalse(copy.isEqualTo(state));

        state.reset();
        assertFalse(state.active);
        assertEquals(0, entry.id);
    }
}
