package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.HashMap;
import java.util.Map;

/**
 * Type numbers in keys: 0 record, 1 switch, 2 alarm, 3 preset, 4 email, 5 buzzer, 6 popup, 7
 * relay, 10 snapshot, 11 notify, 13 PTZ, 14 upload.
 */
public final class EventHandler extends Record {
    public static final String[] DELAY_LABELS;
    public static final String[] REPEAT_LABELS;
    private HashMap<String, ByteBlock> blocks = new HashMap<>();

    static {
        // The delay list has 15 entries. In the repeat list, entry 0 is "Always" and entries 1-10
        // are counts.
        DELAY_LABELS = new String[]{"0 sec", "10 sec", "20 sec", "30 sec", "45 sec", "1 min", "2 min", "3 min",
                "4 min", "5 min", "10 min", "20 min", "30 min", "45 min", "60 min"};
        REPEAT_LABELS = new String[]{"Always", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    }

    public EventHandler(AppContext protocol, String s) {
        super(protocol, s);
    }

    @Override
    public final void reset() {
        super.reset();
        blocks.clear();
    }

    @Override
    public final boolean matches(Record item) {
        if (item instanceof EventHandler) {
            HashMap<String, ByteBlock> otherBlocks = ((EventHandler) item).blocks;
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
        HashMap<String, ByteBlock> otherBlocks = ((EventHandler) item).blocks;
        otherBlocks.clear();
        for (Map.Entry<String, ByteBlock> entry : this.blocks.entrySet()) {
            String key = entry.getKey();
            ByteBlock value = entry.getValue();
            otherBlocks.put(key, new ByteBlock(value));
        }
    }

    /**
     * Version and revision are checked separately, and revision 7 is needed in both branches.
     * Example: version 20 with revision 6 is rejected.
     */
    public final boolean isComplete(byte version, byte revision) {
        DeviceSettings session = AppContext.current().getDeviceSettings();
        if (session.cameraCount.isChannelSet(327730)) {
            if (version >= 15 && revision >= 7) {
                return true;
            }
            return false;
        }
        if (version >= 11 && revision >= 7) {
            return true;
        }
        return false;
    }

    // Blocks are keyed as "group_index_type"
    public final void put(byte group, byte index, byte type, byte[] bs, int offset, int length) {
        // Each byte is written as a signed decimal, and getBlock must build keys the same way. An
        // existing block under the key is replaced.
        String key = "" + group + "_" + index + "_" + type;
        ByteBlock block = new ByteBlock();
        block.load(bs, offset, length);
        blocks.put(key, block);
    }

    private ByteBlock getBlock(int group, int index, int type) {
        String key = "" + group + "_" + index + "_" + type;
        ByteBlock block = blocks.get(key);
        if (block != null) {
            return block;
        }
        return null;
    }

    // Clears the given switch in every switch action and deactivates actions left without switches
    public final void resetSwitch(int switchIndex) {
        // Matches only type 1, because "_11" does not end with "_1".
        String suffix = "_1";
        int total = 0;
        for (String key : blocks.keySet()) {
            if (key.endsWith(suffix)) {
                SwitchAction action = new SwitchAction(blocks.get(key));
                // Inactive actions are left unchanged.
                if (action.isActive()) {
                    action.set(switchIndex, false);
                    if (action.isFirstByteClear()) {
                        action.setActive(false);
                    }
                }
                // Counts every switch block, active or not.
                total++;
            }
        }
        System.out.println("Reset Sw action total : " + total);
    }

    public final ActionBlock getRecordAction(int group, int index) {
        // If no block exists, the action wraps null.
        return new ActionBlock(getBlock(group, index, 0));
    }

    public final SwitchAction getSwitchAction(int group, int index) {
        return new SwitchAction(getBlock(group, index, 1));
    }

    public final ActionBlock getAlarmAction(int group, int index) {
        return new ActionBlock(getBlock(group, index, 2));
    }

    public final ActionBlock getPresetAction(int group, int index) {
        return new ActionBlock(getBlock(group, index, 3));
    }

    public final TinyFlagSet getEmailAction(int group, int index) {
        return new TinyFlagSet(getBlock(group, index, 4));
    }

    public final ActionBlock getPopupAction(int group, int index) {
        return new ActionBlock(getBlock(group, index, 6));
    }

    public final ActionBlock getNotifyAction(int group, int index) {
        return new ActionBlock(getBlock(group, index, 11));
    }

    public final RelayAction getRelayAction(int group, int index) {
        return new RelayAction(getBlock(group, index, 7));
    }

    public final ActionBlock getSnapshotAction(int group, int index) {
        return new ActionBlock(getBlock(group, index, 10));
    }

    public final ActionBlock getBuzzerAction(int group, int index) {
        return new ActionBlock(getBlock(group, index, 5));
    }

    public final ActionBlock getUploadAction(int group, int index) {
        return new ActionBlock(getBlock(group, index, 14));
    }

    public final ActionBlock getPtzAction(int group, int index) {
        return new ActionBlock(getBlock(group, index, 13));
    }

    /*
     * Views of the action blocks by the event table column they belong to. A column's action type
     * is the number of its support flag (eventSupportFlags), the same pairing sendActionChanges
     * uses: live 6, recording 0, e-mail 3, spot 11, mobile push 14, video push 13.
     */
    public final ExtendedFlagSet getExtendedFlagSet(int group, int index) {
        return new ExtendedFlagSet(getBlock(group, index, 6));
    }

    public final SmallFlagSet getFlagSet(int group, int index) {
        return new SmallFlagSet(getBlock(group, index, 0));
    }

    public final TinyFlagSet getTinyFlags(int group, int index) {
        return new TinyFlagSet(getBlock(group, index, 3));
    }

    public final TinyFlagSet getSpotFlags(int group, int index) {
        return new TinyFlagSet(getBlock(group, index, 11));
    }

    public final TinyFlagSet getFlags(int group, int index) {
        return new TinyFlagSet(getBlock(group, index, 14));
    }

    public final VideoPushData getVideoPush(int group, int index) {
        return new VideoPushData(getBlock(group, index, 13));
    }
}
