package com.aldaza.data;

import com.aldaza.core.Protocol;
import java.util.HashMap;
import java.util.Map;

/**
 * Raw blocks are keyed by the block id written as a decimal string.
 */
public final class DeviceSettings extends ConfigItem {
    public HashMap<String, DataBlock> blocks = new HashMap<>();

    public DeviceSettings(Protocol protocol, String s) {
        super(protocol, s);
    }

    @Override
    public final void reset() {
        super.reset();
        blocks.clear();
    }

    @Override
    public final boolean isSame(ConfigItem item) {
        // Requires the same number of keys, with each block sameAs the other's block. A key
        // missing from the other map passes null to sameAs.
        if (item instanceof DeviceSettings) {
            HashMap<String, DataBlock> otherBlocks = ((DeviceSettings) item).blocks;
            if (otherBlocks.size() != this.blocks.size()) {
                return false;
            }
            for (Map.Entry<String, DataBlock> entry : this.blocks.entrySet()) {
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
    public final void copyTo(ConfigItem item) {
        super.copyTo(item);
        HashMap<String, DataBlock> otherBlocks = ((DeviceSettings) item).blocks;
        // The target's blocks are replaced, and each value is wrapped in a new DataBlock.
        otherBlocks.clear();
        for (Map.Entry<String, DataBlock> entry : this.blocks.entrySet()) {
            String key = entry.getKey();
            DataBlock value = entry.getValue();
            otherBlocks.put(key, new DataBlock(value));
        }
    }

    /**
     * Checks the feature flags in order and the first match decides. The minimum version is then
     * 14 or 10, and otherwise 4.
     */
    public final boolean isSupported(byte version) {
        if (App.current().features.has(327725)) {
            if (version >= 14) {
                return true;
            }
            return false;
        }
        if (App.current().features.has(327691)) {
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

    private DataBlock getBlock(int id) {
        String key = "" + id;
        DataBlock block = blocks.get(key);
        if (block != null) {
            return block;
        }
        // An unknown id yields null, which the section getters pass on unchanged.
        return null;
    }

    /**
     * Section block ids: system 1, time 2, storage 3, alarm 4, event 13, user 14.
     */
    public final SystemSection getSystemSection() {
        return new SystemSection(getBlock(1));
    }

    public final TimeSection getTimeSection() {
        return new TimeSection(getBlock(2));
    }

    public final StorageSection getStorageSection() {
        return new StorageSection(getBlock(3));
    }

    public final AlarmSection getAlarmSection() {
        return new AlarmSection(this, getBlock(4));
    }

    public final UserSection getUserSection() {
        return new UserSection(this, getBlock(14));
    }

    public final EventSection getEventSection() {
        return new EventSection(this, getBlock(13));
    }
}
