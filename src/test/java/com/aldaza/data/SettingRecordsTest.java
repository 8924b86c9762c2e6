package com.aldaza.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aldaza.codec.AppContext;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

/**
 * The record rules the pages rest on: a received value is stamped, Apply finds what the user
 * changed, blocks are stored from the packet and read back through their views, and capability
 * and switch bits land where the device puts them.
 */
public class SettingRecordsTest {

    private AppContext host;

    @Before
    public void setUp() {
        host = new AppContext();
    }

    @Test
    public void settersStampAndApplyFindsTheChangedRecords() {
        ByteSetting quality = new ByteSetting(host, "Rec quality");
        StringSetting name = new StringSetting(host, "Name");
        assertEquals(0, quality.getTimestamp());

        // A value from the device is stamped with the shared clock, so later values are newer.
        quality.setValue((byte) 3);
        name.setValue("Cam 1");
        assertTrue(quality.getTimestamp() > 0);
        assertTrue(name.getTimestamp() > quality.getTimestamp());

        // resetValue puts a default back without counting as received.
        name.resetValue("");
        assertEquals(0, name.getTimestamp());

        // The page edits a copy; the saved copy keeps what the device sent.
        ByteSetting saved = new ByteSetting(host);
        quality.copyTo(saved);
        assertEquals(3, saved.value);
        assertEquals(quality.getTimestamp(), saved.getTimestamp());

        BooleanRecord enabled = new BooleanRecord(host);
        BooleanRecord savedEnabled = new BooleanRecord(host);
        enabled.setValue(true);
        enabled.copyTo(savedEnabled);

        // Apply sends a record that no longer matches its saved copy
        quality.value = 5;
        assertFalse(quality.matches(saved));
        assertTrue(enabled.matches(savedEnabled));

        // A text the device never sent (null) is not reported as a change.
        name.value = null;
        assertTrue(name.matches(new StringSetting(host)));
    }

    @Test
    public void tableBlocksAreStoredFromThePacketAndEditedThroughViews() {
        RecordTable table = new RecordTable(host, "Event Matrix");
        // 'R' reply: opcode, type 0, index 0, in-use flag, mode.
        byte[] packet = {(byte) 0x98, 0, 0, 1, 2, 9};
        table.put(packet[1], packet[2], packet, 0, packet.length);
        RecordTable saved = new RecordTable(host, "Event Matrix");
        table.copyTo(saved);

        SettingsView view = table.getSettingsView();
        assertTrue(view.isActive());
        assertEquals(2, view.getMode());
        assertTrue(table.matches(saved));

        view.setMode((byte) 0);
        assertFalse(table.matches(saved));
        assertEquals(2, saved.getSettingsView().getMode());
        // A block the device never sent gives an empty view.
        assertFalse(table.getRecordView(5, 0).hasHeader());

        TitleRecord title = new TitleRecord(null, block(0x12, 2, 3, 1, 'o', 'l', 'd', '!'));
        title.setTitle("ab");
        assertEquals("ab", title.getTitle());
    }

    @Test
    public void scheduleSlotsGroupIntoRunsPerDay() {
        ProgramTable schedule = new ProgramTable(host, 1008, "Schedule");
        for (int slot = 144 + 2; slot <= 144 + 4; slot++) {
            schedule.entries[slot].type = 0;
            schedule.entries[slot].value = 7;
        }
        schedule.entries[144 + 5].type = 0;
        schedule.entries[144 + 5].value = 8;

        List day1 = schedule.getDay(1);
        assertEquals(2, day1.size());
        PageRange2 first = (PageRange2) day1.get(0);
        PageRange2 second = (PageRange2) day1.get(1);
        assertEquals(2, first.offset);
        assertEquals(4, first.length);
        assertEquals(7, first.value);
        assertEquals(5, second.offset);
        assertEquals(5, second.length);
        assertTrue(schedule.getDay(0).isEmpty());

        ProgramTable saved = new ProgramTable(host, 1008, "Schedule");
        schedule.copyTo(saved);
        assertTrue(schedule.matches(saved));
        schedule.clear();
        assertFalse(schedule.matches(saved));
    }

    @Test
    public void capabilityAndSwitchBitsLandWhereTheDeviceSendsThem() {
        ChannelSet caps = new ChannelSet(host);
        // Page 9 arrives in two 2-byte parts; part 2 holds bits 16-31.
        caps.put((byte) 9, (byte) 0, new byte[] {0x01, 0x00}, 0, 2);
        caps.put((byte) 9, (byte) 1, new byte[] {0x00, 0x04}, 0, 2);
        assertTrue(caps.isChannelSet(0x90000));
        assertFalse(caps.isChannelSet(0x90001));
        assertTrue(caps.isChannelSet(0x9001A));
        // A page or bit never received reads as not supported.
        assertFalse(caps.isChannelSet(0x5001A));
        assertFalse(caps.isChannelSet(0x90052));
        caps.clearChannels();
        assertFalse(caps.isChannelSet(0x90000));

        // Switch actions: switches 0-15 in bytes 5-6, 16-31 in bytes 7-8.
        ByteBlock b = block(0, 2, 3, 1, 1, 0, 0, 0, 0);
        SwitchAction sw = new SwitchAction(b);
        sw.set(9, true);
        sw.set(27, true);
        assertEquals(0x02, b.data[6]);
        assertEquals(0x08, b.data[8]);
        assertTrue(sw.isSet(27));
        assertTrue(sw.isFirstByteClear());
        sw.set(3, true);
        assertFalse(sw.isFirstByteClear());

        // Relay actions keep switches 16-31 one byte further, in bytes 8-9.
        ByteBlock r = block(0, 2, 3, 7, 1, 0, 0, 0, 0, 0);
        new RelayAction(r).set(27, true);
        assertEquals(0x08, r.data[9]);
        assertEquals(0, r.data[8]);
    }

    @Test
    public void aShortLastPartOfACapabilityPageFollowsTheFullParts() {
        ChannelSet caps = new ChannelSet(host);
        // Page 9 in 4-byte parts, the last one only 1 byte long: bits 0-31, then bits 32-39.
        caps.put((byte) 9, (byte) 0, new byte[] {0x01, 0x00, 0x00, 0x00}, 0, 4);
        caps.put((byte) 9, (byte) 1, new byte[] {0x02}, 0, 1);
        assertTrue(caps.isChannelSet(0x90000));
        assertTrue(caps.isChannelSet(0x90021));
    }

    private static ByteBlock block(int... bytes) {
        byte[] packet = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            packet[i] = (byte) bytes[i];
        }
        ByteBlock b = new ByteBlock();
        b.load(packet, 0, packet.length);
        return b;
    }
}
