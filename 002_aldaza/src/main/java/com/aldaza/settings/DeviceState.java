/*
 * Collects one device's runtime state as an OverlayPanel. It holds many record fields (counters,
 * flags, byte, string and byte-array params, keyed records and clock settings), all built on the
 * panel's shared context, plus static string and byte tables. getAlarmLevel reduces the preset
 * records to a single alarm level. resetAll returns a chosen subset of fields to their start
 * values and leaves the rest untouched. Fields with inline initializers are built before the
 * constructor body runs, and the constructor then creates the remaining fields in declaration
 * order.
 */
package com.aldaza.settings;

import com.aldaza.codec.AppContext;
import com.aldaza.task.ModelSettings;
import com.aldaza.task.OverlayPanel;
import com.aldaza.buffer.FrameDecoder;

public final class DeviceState extends OverlayPanel {
    /**
     * Inline initializers like this one run after the OverlayPanel constructor returns, so they
     * read context as that constructor left it.
     */
    public SystemStateParam systemState = new SystemStateParam(context);
    public Counter socketStatus = new Counter(context, "SocketStatus");
    public Counter connectionCounter = new Counter(context);
    public StringParam loginName = new StringParam(context);
    public Counter loginCounter = new Counter(context);
    public DeviceStatus deviceStatus = new DeviceStatus(context);
    public CameraSettings cameraSettings = new CameraSettings(context);
    public ChannelState channelState = new ChannelState(context);
    public SystemSettings systemSettings = new SystemSettings(context);
    public Counter timeCounter = new Counter(context);
    public Counter eventCounter = new Counter(context);
    public BoolFlag enabledFlag = new BoolFlag(context);
    public Counter retryCounter = new Counter(context);
    public BoolFlag pollFlag = new BoolFlag(context);
    /**
     * modelSettings is the only inline field built without the context, and resetAll does not
     * reset it.
     */
    public ModelSettings modelSettings = new ModelSettings();
    public FrameDecoder frameDecoder = new FrameDecoder(context);
    public BoolFlag liveFlag = new BoolFlag(context);
    /**
     * Nineteen status flags, which resetAll clears to false in one setAll call rather than a
     * per-record reset.
     */
    public FlagArray statusFlags = new FlagArray(context, 19);
    public Counter statusCounter = new Counter(context);
    public static final String[] DATA_BITS = new String[]{"7", "8"};
    /**
     * Each status table is read by position, but their first entries differ. Most start with
     * "none", while SMS_STATUS starts with a failure text and THREEG_STATUS with "in_progress", so
     * one index can mean different things across tables.
     */
    public static final String[] SURELINK_STATUS = new String[]{"none", "in_progress", "success", "connection_error_please_check_ethernet_cable_and_dns_setting", "setting_error_sureLINK_Setting_error", "setting_error_sureLINK_account_not_register", "setting_error_sureLINK_account_expired", "setting_error_sureLINK_address_setting_error", "setting_error_serial_number_does_not_match", "setting_error_server_busy"};
    /**
     * Several positions repeat one label: indices 3 to 5 give the same connection error text, 6 to
     * 8 the same authentication text, and 9 and 10 the same SMTP text.
     */
    public static final String[] EMAIL_STATUS = new String[]{"none", "in_progress", "testing_email_is_sent", "connection_error_check_ethernet_cable_dns_and_smtp_server_setting", "connection_error_check_ethernet_cable_dns_and_smtp_server_setting", "connection_error_check_ethernet_cable_dns_and_smtp_server_setting", "authentication_setting_error", "authentication_setting_error", "authentication_setting_error", "SMTP_setting_error", "SMTP_setting_error"};
    public static final String[] TIME_SYNC_STATUS = new String[]{"none", "in_progress", "time_is_synchronized_with_time_server", "connection_error_please_check_ethernet_cable_connection_dns_setting_and_time_server_addresss", "setting_error_please_correctly_set_the_date_before_start_the_time_update", "data_transmission_error_please_try_again_or_try_another_time_server", "time_out"};
    public static final String[] DIALBACK_STATUS = new String[]{"none", "in_progress", "dialback_connected", "dialback_connecting", "trying_next_dialback_entry", "dialback_hold_due_to_one_of_dialback_entries_already_connected"};
    public static final String[] SMS_STATUS = new String[]{"failed_make_sure_GSM_modem_is_connected_and_test_again", "SMS_message_sent_please_check_your_mobile", "in_progress"};
    public static final String[] THREEG_STATUS = new String[]{"in_progress", "init_fail_Make_sure_that_3G_USB_modem_is_connected", "dial_fail_make_sure_that_APN_and_dial_number_are_correct", "success"};
    public static final String[] USB_STATUS = new String[]{"none", "in_Progress", "success", "init_fail_USB_COM_port_error", "USB_COM_port_hold_due_to_other_device_already_connected"};
    /**
     * Fields from here on have no initializer. The constructor assigns them after all inline
     * initializers above have run.
     */
    public BoolFlag supportFlag;
    public ByteParam streamFlag;
    public StringParam serverName;
    public BoolFlag pingFlag;
    public StringParam ipName;
    public BoolFlag recordFlag;
    public ByteParam serialNumAck;
    public ByteParam ackByte;
    public BoolFlag ackFlag;
    public Counter ackCounter;
    public KeyedValueRecord keyedRecords;
    public Counter keyCounter;
    public KeyedValueRecord keyRecords;
    public ByteParam keyState;
    public ByteParam keyMode;
    public static final String[] LANGUAGE_CODES_A = new String[]{"AP", "AQ", "AR", "AS"};
    public static final String[] LANGUAGE_CODES_B = new String[]{"AG"};
    public static final String[] LANGUAGE_CODES_C = new String[]{"AA", "AB", "AC", "AD"};
    public StringParam deviceName;
    public BoolFlag autoLoginSupport;
    public BoolFlag autoLoginSupportB;
    /**
     * Starts null, and resetAll sets it back to null, so code reading it must allow for no
     * callback.
     */
    public DownloadCallback downloadCallback;
    public ResettableRecord resetRecord;
    public Counter alarmCounter;
    public Counter motionCounter;
    public static final String[] NETWORK_TYPES = new String[]{"pos", "gps", "access_control"};
    public StringParam ptzName;
    public StringParam ptzValue;
    public Counter ptzCounter;
    public Counter ptzLevelCounter;

    static {
        // unused option tables
        String[] baudRateLabels = new String[]{"2400bps", "4800bps", "9600bps", "14400bps", "19200bps"};
        byte[] optionCodes = new byte[]{0, 1, 2, 3, 4, 5, 6};
    }

    /**
     * Ordered from 38400 down to 2400, so index 0 holds the fastest rate.
     */
    public static final String[] BAUD_RATES = new String[]{"38400", "19200", "9600", "4800", "2400"};
    public static final String[] PARITY = new String[]{"none", "odd", "even"};
    public static final String[] STOP_BITS = new String[]{"1"};
    public static final String[] FLOW_CONTROL = new String[]{"none"};
    public static final byte[] IP_MODES = new byte[]{0, 1, 2};
    public static final String[] CONNECTION_TYPES = new String[]{"broadband", "lan", "narrow"};
    public ByteParam videoRatio;
    public ByteParam zoomLevelTotal;
    /**
     * These three ClockSettings are built with 20 elements each in the constructor, each under its
     * own debug name.
     */
    public ClockSettings zoomLevelNames;
    public ClockSettings zoomAscLevels;
    public ClockSettings zoomDecLevels;
    public ByteParam zoomLevelAck;
    public ByteParam zoomLevelAckB;
    public Counter zoomLevelReceived;
    public StringParam presetName;
    public StringParam presetCode;
    public StringParam presetValue;
    public StringParam presetLabel;
    public ByteParam presetFlag;
    public StringParam presetText;
    public ByteParam presetIndex;
    public KeyedValueRecord presetRecords;
    public ByteParam presetAck;
    public Counter presetCounter;
    public ByteParam presetEnable;
    public ByteParam presetLimit;
    public ByteParam presetMode;
    public Counter presetStatus;
    /**
     * A plain boolean rather than a BoolFlag record. The constructor sets it false and resetAll
     * leaves it as it is.
     */
    public boolean presetReady;
    public BoolFlag presetActive;

    // scans the entries from last to first; level 2 wins at once, then 1, then 3, then 0
    public final byte getAlarmLevel() {
        // Stays -1 when presetCounter.count is zero or less, or when every scanned entry is null
        // or holds a level other than 0 to 3.
        byte level = -1;

        int i;
        // presetCounter.count decides how many presetRecords entries are scanned, from index
        // count-1 down to 0.
        for(i = this.presetCounter.count - 1; i >= 0; --i) {
            AlarmEntry entry;
            // Each entry is cast to AlarmEntry, and null entries are skipped.
            if((entry = (AlarmEntry)this.presetRecords.entries.get(i)) != null) {
                if(entry.level == 2) {
                    // A level 2 ends the scan at once, so entries before it in the list are not
                    // looked at.
                    level = entry.level;
                    return level;
                }

                // A 3 replaces anything except an earlier 1. With levels [3, 1, 0] scanned from
                // the end, 0 sets the result to 0, then 1 sets it to 1, and the 3 leaves it at 1.
                if(entry.level == 3) {
                    if(level != 1) {
                        level = entry.level;
                    }
                } else if(entry.level == 0) {
                    // A 0 only fills an empty result, so it loses to any 1 or 3 met before or
                    // after it.
                    if(level == -1) {
                        level = entry.level;
                    }
                } else if(entry.level == 1) {
                    // A 1 always overwrites, so with the rules above it beats both 3 and 0
                    // whatever their order.
                    level = entry.level;
                }
            }
        }

        return level;
    }
    /**
     * Of the zone fields, resetAll resets zoneList, zoneEnable, zoneLimits, zoneLimit and
     * zoneBounds. zoneRecords, zoneName and the zone flags, counters, values and texts keep their
     * values.
     */
    public KeyedValueRecord zoneRecords;
    public StringParam zoneName;
    public KeyedValueRecord zoneList;
    public ByteParam zoneEnable;
    public ClockSettings zoneLimits;
    public ByteParam zoneLimit;
    public ClockSettings zoneBounds;
    public BoolFlag zoneFlagA;
    public BoolFlag zoneFlagB;
    public BoolFlag zoneFlagC;
    public Counter zoneCounter;
    public BoolFlag zoneFlagD;
    public BoolFlag zoneFlagE;
    public BoolFlag zoneFlagF;
    public Counter zoneCounter2;
    public ByteParam zoneValueA;
    public ByteParam zoneValueB;
    public StringParam zoneTextA;
    public StringParam zoneTextB;
    public Counter cameraCounter;
    public Counter channelCounter;
    public Counter audioCounter;
    public Counter networkCounter;
    public Counter storageCounter;
    public Counter systemCounter;
    public FlagArray channelFlags;
    public static final String[] CONTACT_MODES = new String[]{"normal_o", "normal_c"};
    public static final String[] CAMERA_TYPES = new String[]{"camera", "built_in"};
    /**
     * frameBuffer holds 320 bytes and smallBuffer 96. ByteArrayParam.setData cuts longer input to
     * these sizes and zero-fills the remainder.
     */
    public ByteArrayParam frameBuffer;
    public ByteParam frameFlag;
    /**
     * A plain long that starts at 0, and resetAll does not touch it.
     */
    public long lastTick;
    public ByteParam timeoutFlag;
    public ByteParam timeoutValue;
    public ByteParam dialMode;
    public ByteParam dialLimit;
    public ByteParam dialValue;
    public ByteArrayParam smallBuffer;
    public ByteParam smallFlag;
    /**
     * Holds 26 labels: "auto" at index 0, then "1" to "25" at indices 1 to 25, so each number
     * label matches its index.
     */
    public static final String[] ZOOM_LABELS = new String[]{"auto", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25"};
    /**
     * Position 0 holds code 0 here and "latching" in BUTTON_MODES, and position 1 holds code 2 and
     * "push_button".
     */
    public static final byte[] LATCH_CODES = new byte[]{0, 2};
    public static final String[] BUTTON_MODES = new String[]{"latching", "push_button"};
    public static final byte[] QUALITY_CODES = new byte[]{0, 1};
    public static final String[] QUALITY_LEVELS = new String[]{"standard", "high"};
    /**
     * Both tables hold seven entries in the same order, e.g. position 6 holds code 12 and label
     * "12fps".
     */
    public static final byte[] RATE_CODES = new byte[]{0, 1, 2, 3, 4, 5, 12};
    public static final String[] RATE_LABELS = new String[]{"auto", "1fps", "2fps", "3fps", "4fps", "5fps", "12fps"};
    public static final String[] COUNT_LEVELS = new String[]{"1", "2", "3", "4", "5"};
    public static final String[] RECORD_MODES = new String[]{"cyclic", "fixed"};
    /**
     * The codes are not in rising order. Positions 6, 7 and 8 hold 6, 9 and 7 against the labels
     * "turbo", "12fps" and "custom", so a code's value is not its position.
     */
    public static final byte[] FRAME_RATE_CODES = new byte[]{0, 1, 2, 3, 4, 5, 6, 9, 7};
    public static final String[] FRAME_RATE_LABELS = new String[]{"auto", "1fps", "2fps", "3fps", "4fps", "5fps", "turbo", "12fps", "custom"};
    public static final String[] IMAGE_SIZES = new String[]{"quad", "full", "half_d1"};
    public static final String[] HD_LABELS = new String[]{"QHD", "HD"};
    /**
     * Positions 12, 13 and 14 here are "960x540", "1280x720" and "1600x900", the same strings as
     * HD_RESOLUTIONS, and those positions equal the values in HD_RESOLUTION_CODES.
     */
    public static final String[] RESOLUTIONS = new String[]{"360x240", "720x480", "360x288", "720x576", "160x120", "256x192", "320x240", "640x480", "160x90", "320x180", "480x270", "640x360", "960x540", "1280x720", "1600x900", "1920x1080", "1280x960", "768x576", "704x480", "640x368", "720x288", "720x240"};
    public static final String[] HD_RESOLUTIONS = new String[]{"960x540", "1280x720", "1600x900"};
    public static final byte[] HD_RESOLUTION_CODES = new byte[]{12, 13, 14};

    /**
     * Runs after every inline field initializer, and builds each remaining record on this.context,
     * the same context the inline fields used.
     */
    public DeviceState(AppContext appContext) {
        super(appContext);
        new ByteParam(this.context);
        this.supportFlag = new BoolFlag(this.context);
        this.streamFlag = new ByteParam(this.context);
        this.serverName = new StringParam(this.context);
        this.pingFlag = new BoolFlag(this.context);
        this.ipName = new StringParam(this.context);
        this.recordFlag = new BoolFlag(this.context);
        this.serialNumAck = new ByteParam(this.context, "Send Serial Num Ack");
        this.ackByte = new ByteParam(this.context);
        this.ackFlag = new BoolFlag(this.context);
        this.ackCounter = new Counter(this.context);
        this.keyedRecords = new KeyedValueRecord(this.context);
        new BoolFlag(this.context);
        this.keyCounter = new Counter(this.context);
        this.keyRecords = new KeyedValueRecord(this.context);
        this.keyState = new ByteParam(this.context);
        this.keyMode = new ByteParam(this.context);
        new ByteParam(this.context);
        this.deviceName = new StringParam(this.context);
        // Both auto-login flags carry the same name, so the name alone does not tell them apart.
        this.autoLoginSupport = new BoolFlag(this.context, "is support auto login");
        this.autoLoginSupportB = new BoolFlag(this.context, "is support auto login");
        this.downloadCallback = null;
        this.resetRecord = new ResettableRecord(this.context);
        this.alarmCounter = new Counter(this.context);
        this.motionCounter = new Counter(this.context);
        this.ptzName = new StringParam(this.context);
        this.ptzValue = new StringParam(this.context);
        this.ptzCounter = new Counter(this.context);
        this.ptzLevelCounter = new Counter(this.context);
        this.videoRatio = new ByteParam(this.context, "Video Ratio");
        this.zoomLevelTotal = new ByteParam(this.context, "Debug PTZ Zoom Lvl Total number");
        this.zoomLevelNames = new ClockSettings(this.context, 20, "Debug PTZ Zoom Lvl name");
        this.zoomAscLevels = new ClockSettings(this.context, 20, "Debug PTZ Zoom Asc lvl");
        this.zoomDecLevels = new ClockSettings(this.context, 20, "Debug PTZ Zoom Dec lvl");
        // zoomLevelAck and zoomLevelAckB are also built under one shared name.
        this.zoomLevelAck = new ByteParam(this.context, "Debug PTZ Zoom Lvl Ack");
        this.zoomLevelAckB = new ByteParam(this.context, "Debug PTZ Zoom Lvl Ack");
        this.zoomLevelReceived = new Counter(this.context, "Debug PTZ Zoom level received");
        this.presetName = new StringParam(this.context);
        this.presetCode = new StringParam(this.context);
        this.presetValue = new StringParam(this.context);
        this.presetLabel = new StringParam(this.context);
        this.presetFlag = new ByteParam(this.context);
        this.presetText = new StringParam(this.context);
        this.presetIndex = new ByteParam(this.context);
        this.presetRecords = new KeyedValueRecord(this.context);
        this.presetAck = new ByteParam(this.context);
        this.presetCounter = new Counter(this.context);
        new Counter(this.context);
        this.presetEnable = new ByteParam(this.context);
        this.presetLimit = new ByteParam(this.context);
        this.presetMode = new ByteParam(this.context);
        this.presetStatus = new Counter(this.context);
        this.presetReady = false;
        this.presetActive = new BoolFlag(this.context);
        this.zoneRecords = new KeyedValueRecord(this.context);
        this.zoneName = new StringParam(this.context);
        this.zoneList = new KeyedValueRecord(this.context);
        this.zoneEnable = new ByteParam(this.context);
        // zoneLimits and zoneBounds are six-element ClockSettings, both reset by resetAll.
        this.zoneLimits = new ClockSettings(this.context, 6);
        this.zoneLimit = new ByteParam(this.context);
        this.zoneBounds = new ClockSettings(this.context, 6);
        this.zoneFlagA = new BoolFlag(this.context);
        this.zoneFlagB = new BoolFlag(this.context);
        this.zoneFlagC = new BoolFlag(this.context);
        this.zoneCounter = new Counter(this.context);
        this.zoneFlagD = new BoolFlag(this.context);
        this.zoneFlagE = new BoolFlag(this.context);
        this.zoneFlagF = new BoolFlag(this.context);
        this.zoneCounter2 = new Counter(this.context);
        new Counter(this.context);
        new Counter(this.context);
        this.zoneValueA = new ByteParam(this.context);
        this.zoneValueB = new ByteParam(this.context);
        this.zoneTextA = new StringParam(this.context);
        this.zoneTextB = new StringParam(this.context);
        this.cameraCounter = new Counter(this.context);
        this.channelCounter = new Counter(this.context);
        this.audioCounter = new Counter(this.context);
        this.networkCounter = new Counter(this.context);
        this.storageCounter = new Counter(this.context);
        this.systemCounter = new Counter(this.context);
        this.channelFlags = new FlagArray(this.context, 16);
        this.frameBuffer = new ByteArrayParam(this.context, 320);
        this.frameFlag = new ByteParam(this.context);
        this.lastTick = 0L;
        this.timeoutFlag = new ByteParam(this.context);
        this.timeoutValue = new ByteParam(this.context);
        new ByteParam(this.context);
        this.dialMode = new ByteParam(this.context);
        this.dialLimit = new ByteParam(this.context);
        this.dialValue = new ByteParam(this.context);
        this.smallBuffer = new ByteArrayParam(this.context, 96);
        this.smallFlag = new ByteParam(this.context);
    }

    /**
     * Resets only the fields listed here. Others, such as presetRecords, presetCounter,
     * keyRecords, modelSettings, presetReady and lastTick, keep their current values.
     */
    public final void resetAll() {
        this.liveFlag.reset();
        this.frameDecoder.reset();
        this.systemState.reset();
        this.socketStatus.reset();
        this.loginCounter.reset();
        this.systemSettings.reset();
        this.deviceStatus.reset();
        this.cameraSettings.reset();
        this.channelState.reset();
        this.timeCounter.reset();
        // These four calls pass the start value explicitly: both counters go back to 0, loginName
        // to the empty string and enabledFlag to false.
        this.eventCounter.resetCount(0);
        this.connectionCounter.resetCount(0);
        this.loginName.resetText("");
        this.enabledFlag.resetFlag(false);
        // Drops any registered callback, returning the field to its constructed state.
        this.downloadCallback = null;
        this.pollFlag.reset();
        this.resetRecord.reset();
        this.ackCounter.reset();
        this.keyedRecords.reset();
        this.zoneList.reset();
        this.alarmCounter.reset();
        this.zoneEnable.reset();
        this.zoneLimits.reset();
        this.zoneLimit.reset();
        this.zoneBounds.reset();
        // Clears all nineteen status flags to false in one call.
        this.statusFlags.setAll(Boolean.valueOf(false));
    }
}
