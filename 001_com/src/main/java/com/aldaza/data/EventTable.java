package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.HashMap;
import java.util.Map;

/**
 * Raw blocks are keyed by the block id written as a decimal string.
 */
public final class EventTable extends Record {
    public HashMap<String, ByteBlock> blocks = new HashMap<>();

    public EventTable(AppContext protocol, String s) {
        super(protocol, s);
    }

    @Override
    public final void reset() {
        super.reset();
        blocks.clear();
    }

    @Override
    public final boolean matches(Record item) {
        // Requires the same number of keys, with each block sameAs the other's block. A key
        // missing from the other map passes null to sameAs.
        if (item instanceof EventTable) {
            HashMap<String, ByteBlock> otherBlocks = ((EventTable) item).blocks;
            if (otherBlocks.size() != this.blocks.size()) {
                return false;
            }
            for (Map.Entry<String, ByteBlock> entry : this.blocks.entrySet()) {
                String key = entry.getKey();
                if (!entry.getValue().sameAs(otherBlocks.get(key))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void copyTo(Record item) {
        super.copyTo(item);
        HashMap<String, ByteBlock> otherBlocks = ((EventTable) item).blocks;
        // The target's blocks are replaced, and each value is wrapped in a new ByteBlock.
        otherBlocks.clear();
        for (Map.Entry<String, ByteBlock> entry : this.blocks.entrySet()) {
            String key = entry.getKey();
            ByteBlock value = entry.getValue();
            otherBlocks.put(key, new ByteBlock(value));
        }
    }

    /**
     * Checks the feature flags in order and the first match decides. The minimum version is then
     * 14 or 10, and otherwise 4.
     */
    public final boolean isComplete(byte version) {
        if (AppContext.current().getDeviceSettings().cameraCount.isChannelSet(327725)) {
            if (version >= 14) {
                return true;
            }
            return false;
        }
        if (AppContext.current().getDeviceSettings().cameraCount.isChannelSet(327691)) {
            if (version >= 10) {
                return true;
            }
            return false;
        }
        if (version >= 4) {
            return true;
        }
        return false;
    }

    private ByteBlock getBlock(int id) {
        String key = "" + id;
        ByteBlock block = blocks.get(key);
        if (block != null) {
            return block;
        }
        // An unknown id yields null, which the section getters pass on unchanged.
        return null;
    }

    /**
     * Section block ids: system 1, time 2, storage 3, alarm 4, event 13, user 14.
     */
    public final SingleByteSection getSystemSection() {
        return new SingleByteSection(getBlock(1));
    }

    public final TimeSection getTimeSection() {
        return new TimeSection(getBlock(2));
    }

    public final AreaInfoBlock getInfoBlock() {
        return new AreaInfoBlock(getBlock(3));
    }

    public final AlarmSection getAlarmSection() {
        return new AlarmSection(this, getBlock(4));
    }

    public final BasicSection getUserSection() {
        return new BasicSection(getBlock(14));
    }

    public final MotionGrid getEventSection() {
        return new MotionGrid(getBlock(13));
    }

    /**
     * The switch action block (id 1) seen through the two-byte view of bytes 2 and 3: status A
     * holds the latch duration, status B the action delay (SwitchActionPanel, SwitchActionDialog).
     */
    public final AlarmSection getStatusView() {
        return new AlarmSection(this, getBlock(1));
    }

    /**
     * The notification block (id 14, the block getUserSection sends): push notification delay
     * and retries, and the notification servers.
     */
    public final ConfigBlock getBlock() {
        return new ConfigBlock(getBlock(14));
    }

    /** The video push block (id 14, the block getUserSection sends): VideoPushView's page. */
    public final InfoView getInfo() {
        return new InfoView(getBlock(14));
    }
}
