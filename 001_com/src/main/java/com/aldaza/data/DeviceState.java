/*
 * Holds the client-side model of one connected device: many per-feature setting objects built on
 * the shared host context, plus static tables of labels, codes and resolution sizes. The
 * constructor creates every setting once. resetState returns the connection-dependent settings to
 * their defaults and rebuilds the per-channel arrays, which stay null until it first runs. The
 * static helpers test resolution bitmasks, where bit j of a long selects entry j of
 * RESOLUTION_WIDTH_TABLE or of the area tables. getRecordStatus folds the disk list into one
 * status byte.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;
import com.aldaza.codec.PacketPool;
import com.aldaza.codec.ProductCapabilities;
import com.aldaza.control.DeviceVersionDetector;
import com.aldaza.control.VersionInfo;
import com.aldaza.video.FrameDecoder;
import viewer.VIDEO.DECODER.NativeDecoder;

/**
 * Hosted's constructor runs before any field initializer of this class, so the initializers at the
 * end of the class can already pass this.host.
 */
public final class DeviceState extends Hosted
{
    /**
     * Returned to its default by resetState, like most settings that describe the live connection.
     */
    public SystemState userSession;
    public IntSetting socketStatus;
    public IntSetting connectionState;
    public StringSetting portSetting;
    public IntSetting sessionState;
    public FlagItem networkConfig;
    public ServiceStatus alarmState;
    /**
     * Sized for 32 channels, the same count used by keyBuffer, presetBuffer, channelInfos,
     * channelBuffers and the inner dimension of channelDirty.
     */
    public NameArrayRecord channelState;
    public FrameBuffer recordState;
    public FlagState streamState;
    public IntSetting motionState;
    public IntSetting audioState;
    public BooleanRecord displayMode;
    public IntSetting timeZoneState;
    public BooleanRecord ntpEnabled;
    /**
     * Built without the host, unlike the settings around it.
     */
    public ProductCapabilities capabilities;
    public BooleanRecord diskMode;
    /**
     * Nineteen flags, all set to false by resetState.
     */
    public BooleanArrayRecord ptzPositions;
    public IntSetting ledState;
    /**
     * A 32-byte buffer that resetState leaves untouched.
     */
    public byte[] keyBuffer;
    /**
     * Zeroed in place by resetState, so the same byte array object survives a reset.
     */
    public ByteArrayState presetBuffer;
    /**
     * Released and then initialised with 0 by each reset.
     */
    public FrameDecoder cameraLinkState;
    /**
     * Null after construction; nothing in this class assigns it.
     */
    public NativeDecoder videoDecoder;
    public boolean streamingActive;
    public boolean loggedIn;
    /**
     * A mutable static shared by every instance, assigned once in the static initializer.
     */
    public static int PROTOCOL_ID;
    public String lastErrorMessage;
    /**
     * Thirty-two slots that stay null until resetState puts a fresh LongItem in each, so any
     * reader must run after the first reset.
     */
    public LongItem[] channelInfos;
    public ByteSetting ptzLevel;
    public BooleanRecord cameraMode;
    public BooleanRecord alarmMode;
    public ByteSetting motionLevel;
    public StringSetting productId;
    public BooleanRecord ioMode;
    public StringSetting httpPort;
    public BooleanRecord serverMode;
    public ByteSetting serialNumAck;
    public BooleanRecord shareNetworkState;
    public ByteSetting pushState;
    public BooleanRecord upgradeMode;
    public IntSetting rtspState;
    public EntryMapRecord ptzCommandState;
    public static final String[] CODES_AP_AS;
    public static final String[] CODES_AG;
    public static final String[] CODES_AA_AD;
    public IntSetting networkStatus;
    public EntryMapRecord ftpState;
    public ByteSetting wifiState;
    public ByteSetting gatewayState;
    public ByteSetting cloudState;
    public BooleanRecord timeSyncMode;
    /**
     * Listed from fastest to slowest, the reverse of BAUD_RATE_NAMES.
     */
    public static final String[] BAUD_RATES_DESC;
    public static final String[] DATA_BITS;
    public static final String[] PARITY_OPTIONS;
    public static final String[] STOP_BITS;
    public static final String[] FLOW_CONTROL_OPTIONS;
    public static final byte[] FLOW_CONTROL_CODES;
    public static final String[] NETWORK_TYPES;
    public StringSetting ftpPort;
    public BooleanRecord autoLoginSupported;
    public BooleanRecord autoLoginSupportedAlt;
    /**
     * Null at construction and cleared again by each reset.
     */
    public FtpTransfer activeTransfer;
    public ChannelBuffer serialPort;
    public IntSetting dnsMode;
    public IntSetting proxyMode;
    public StringSetting logLocalPath;
    public StringSetting smtpPort;
    public IntSetting emailState;
    public IntSetting ddnsState;
    /**
     * Twenty-two "WxH" labels whose widths match RESOLUTION_WIDTH_TABLE at the same index. For
     * example, index 13 is "1280x720" and the table holds 1280 there.
     */
    public static final String[] RESOLUTION_NAMES;
    public static final String[] RESOLUTION_NAMES_HD;
    /**
     * The positions of RESOLUTION_NAMES_HD within RESOLUTION_NAMES: 960x540 is index 12, 1280x720
     * is 13 and 1600x900 is 14.
     */
    public static final byte[] RESOLUTION_CODES_HD;
    /**
     * Filled by loadVideoRatioSetting.
     */
    public ByteSetting videoRatio;
    public ByteSetting ptzZoomLevelCount;
    public IntArrayRecord ptzZoomLevelNames;
    public IntArrayRecord ptzZoomAscLevels;
    public IntArrayRecord ptzZoomDecLevels;
    public ByteSetting ptzZoomLevelAck;
    public ByteSetting ptzZoomLevelAckReply;
    public IntSetting ptzZoomLevelReceived;
    public StringSetting modemManufacturer;
    public StringSetting modemModel;
    public StringSetting modemRevision;
    public StringSetting modemOperator;
    public ByteSetting auxLevel;
    public StringSetting modemDriverVersion;
    public ByteSetting upgradeState;
    /**
     * getRecordStatus reads its entries as DiskInfo for indexes below diskCount.value.
     */
    public EntryMapRecord diskList;
    public ByteSetting auxState2;
    /**
     * Bounds the scan in getRecordStatus. Zero or a negative count makes that method return -1.
     */
    public IntSetting diskCount;
    public ByteSetting auxState3;
    public ByteSetting modemSignalStrength;
    public ByteSetting auxState5;
    public IntSetting logState;
    public boolean audioEnabled;
    public BooleanRecord audioMode;
    public EntryMapRecord audioCommandState;
    public StringSetting diskReportPath;
    public EntryMapRecord recordCommandState;
    public ByteSetting recordLevel;
    public IntArrayRecord recordNames;
    public ByteSetting recordCount;
    public IntArrayRecord recordNamesAlt;
    public BooleanRecord modeA;
    public BooleanRecord modeB;
    public BooleanRecord modeC;
    public BooleanRecord modeD;
    public IntSetting networkTypeState;
    public IntSetting networkTypeStateAlt;
    public BooleanRecord modeE;
    public BooleanRecord modeF;
    public BooleanRecord modeG;
    public IntSetting streamTypeState;
    public ByteSetting bitrateLevel;
    public ByteSetting frameRateLevel;
    public StringSetting rtpPort;
    public StringSetting logFileName;
    public static final String[] RECORD_MODES;
    public static final String[] LEVEL_LABELS;
    public static final byte[] LEVEL_CODES;
    public static final String[] FRAME_RATE_OPTIONS;
    public static final String[] RECORD_RESOLUTIONS;
    public static final String[] RECORD_RESOLUTIONS_MIX;
    public static final String[] RESOLUTION_LABELS;
    public static final String[] RESOLUTION_LABELS_FULL;
    /**
     * Parallel to RESOLUTION_HEIGHTS and RESOLUTION_LABELS_FULL. For example, index 1 is "1080p",
     * 1920 by 1080. RESOLUTION_LABELS_CUSTOM adds a fifth label, "custom", that has no size here.
     */
    public static final int[] RESOLUTION_WIDTHS;
    public static final int[] RESOLUTION_HEIGHTS;
    public static final String[] RESOLUTION_LABELS_CUSTOM;
    public static final String[] D1_LABELS;
    /**
     * Widths indexed by resolution code. Bit j of a resolution mask enables entry j, and the table
     * has 33 entries, so masks need a long. Widths repeat (720 sits at codes 1, 3, 20 and 21), so
     * a width alone cannot tell such codes apart.
     */
    public static final int[] RESOLUTION_WIDTH_TABLE;
    /**
     * Paired by index with RESOLUTION_AREA_HEIGHT, 35 entries each, in an order unlike
     * RESOLUTION_WIDTH_TABLE. Index 1 is 640x480 here but width 720 there, so the same mask bit
     * selects different sizes in the two tables.
     */
    public static final int[] RESOLUTION_AREA_WIDTH;
    /**
     * Unlike its width partner it is private and not final; the static initializer assigns it.
     */
    private static int[] RESOLUTION_AREA_HEIGHT;
    public static final String[] PLAYBACK_MODES;
    public static final String[] PLAYBACK_MODES_MIX;
    /**
     * One code per PLAYBACK_MODES_MIX label, with 99 standing for "mix".
     */
    public static final byte[] PLAYBACK_CODES;
    public static final String[] STREAM_MODES;
    /**
     * Paired by index with STREAM_MODES.
     */
    public static final byte[] STREAM_CODES;
    public static final String[] FPS_LABELS;
    /**
     * Each code equals the frames per second named by the FPS_LABELS entry at the same index, and
     * "auto" is 0.
     */
    public static final byte[] FPS_CODES;
    public static final String[] CHANNEL_LABELS;
    /**
     * Each code equals its index, and 0 is "auto".
     */
    public static final byte[] CHANNEL_CODES;
    /**
     * Thirty-two slots, null until resetState creates each one as a 61-flag record.
     */
    public BooleanArrayRecord[] channelBuffers;
    public BooleanRecord customFramerateSupported;
    public IntSetting frameRateBudget;
    public IntSetting eventState2;
    public IntSetting eventState3;
    public IntSetting selectedScheduleRow;
    public IntSetting eventState5;
    public IntSetting eventState6;
    public BooleanArrayRecord eventBuffer;
    public static final byte[] PRESET_CODES;
    public static final String[] TRIGGER_MODES;
    public static final String[] CONTACT_MODES;
    public static final String[] INPUT_SOURCES;
    /**
     * Paired with INPUT_SOURCES: "camera" is 1 and "built_in" is 0.
     */
    public static final int[] INPUT_FLAGS;
    /**
     * A 320-byte buffer that resetState does not clear.
     */
    public ByteArrayState logBuffer;
    public ByteSetting retryCount;
    public ByteSetting timeoutCount;
    public long lastUpdateTime;
    public IntSetting privacyCornerX;
    public IntSetting privacyCornerY;
    public IntSetting privacyMaskWidth;
    public IntSetting privacyMaskHeight;
    public ByteSetting privacyCamId;
    public ByteSetting privacyMaskId;
    public IntSetting mouseX;
    public IntSetting mouseY;
    public IntSetting remoteTimeoutCounter;
    /**
     * One row per AreaType constant, each with 32 channel flags. resetState clears them all.
     */
    public boolean[][] channelDirty;
    public static final String[] PTZ_PROTOCOL_NAMES;
    public static final String[] BAUD_RATE_NAMES;
    public ByteSetting zoomState;
    public ByteSetting focusState;
    public ByteSetting irisState;
    public ByteSetting panState;
    public ByteSetting tiltState;
    /**
     * A 96-byte buffer that resetState does not clear.
     */
    public ByteArrayState eventLogBuffer;
    public ByteSetting exposureState;
    /**
     * These arrays hold message keys. EMAIL_STATUS_MESSAGES repeats keys, so several neighbouring
     * positions share one message, for example positions 3 to 5.
     */
    public static final String[] NETWORK_STATUS_MESSAGES;
    public static final String[] EMAIL_STATUS_MESSAGES;
    public static final String[] TIME_STATUS_MESSAGES;
    public static final String[] DIALBACK_STATUS_MESSAGES;
    public static final String[] GSM_STATUS_MESSAGES;
    public static final String[] THREEG_STATUS_MESSAGES;
    public static final String[] USB_STATUS_MESSAGES;
    public static final String[] NOTIFY_STATUS_MESSAGES;
    
    // Marks each given width that belongs to a resolution enabled in the mask.
    public static boolean[] getSupportedWidths(final int[] widths, final long mask) {
        // The result has one flag per given width, false unless matched. For example, widths {720,
        // 1920} with only bit 1 set give {true, false}. A width that appears under several codes
        // counts if any one of those codes is enabled.
        final boolean[] supported = new boolean[widths.length];
        for (int i = 0; i < widths.length; ++i) {
            boolean found = false;
            for (int j = 0; j < DeviceState.RESOLUTION_WIDTH_TABLE.length; ++j) {
                // Shifting a long keeps all 33 codes distinct; an int shift by 32 would wrap
                // around to bit 0.
                if ((mask & 1L << j) > 0x0L && DeviceState.RESOLUTION_WIDTH_TABLE[j] == widths[i]) {
                    found = true;
                    break;
                }
            }
            if (found) {
                supported[i] = true;
            }
        }
        return supported;
    }
    
    /**
     * Looks up the width of the given code and returns the last index from 1 upward where widths
     * holds it. Index 0 is never tested, so 0 also means not found. For example, widths {0, 360,
     * 720} with code 3 (width 720) give 2. A code outside 0 to 32 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static byte indexOfResolutionWidth(final int[] widths, final int resolution) {
        byte index = 0;
        final int width = DeviceState.RESOLUTION_WIDTH_TABLE[resolution];
        for (byte i = 1; i < widths.length; ++i) {
            if (width == widths[i]) {
                index = i;
            }
        }
        return index;
    }
    
    // Picks the widest enabled resolution whose width lies between widths[index] and the next entry.
    public static byte findResolutionInRange(final int[] widths, final int index, final long mask) {
        // When index is the last entry, the 99999 bound lets any wider enabled width qualify.
        byte resolution = 0;
        int upperBound;
        if (index + 1 >= widths.length) {
            upperBound = 99999;
        }
        else {
            upperBound = widths[index + 1];
        }
        int lowerBound = widths[index];
        // Each pick raises lowerBound, so a later code must be at least as wide as the current
        // best, and ties go to the higher code. For example, widths {0, 640, 1280}, index 1, with
        // codes 7 (640), 12 (960) and 18 (704) enabled: code 7 is picked, then 12, and 18 is
        // skipped because 704 < 960, so the result is 12. A return of 0 means either code 0 or no
        // match.
        for (int j = 0; j < DeviceState.RESOLUTION_WIDTH_TABLE.length; ++j) {
            if ((mask & 1L << j) > 0x0L && DeviceState.RESOLUTION_WIDTH_TABLE[j] < upperBound && DeviceState.RESOLUTION_WIDTH_TABLE[j] >= lowerBound) {
                lowerBound = DeviceState.RESOLUTION_WIDTH_TABLE[j];
                resolution = (byte)j;
            }
        }
        return resolution;
    }
    
    /**
     * Returns the first index holding value, or 0 when none does, which looks the same as a match
     * at index 0.
     */
    public static byte indexOf(final int[] values, final int value) {
        byte index = 0;
        for (byte i = 0; i < values.length; ++i) {
            if (value == values[i]) {
                index = i;
                break;
            }
        }
        return index;
    }
    
    // True when no enabled resolution exceeds 552960 pixels and at least one lies between 129600 and 552960 pixels.
    public static boolean fitsStandardResolution(final long mask) {
        // When the two area tables differ in length, the method returns false for any mask.
        if (DeviceState.RESOLUTION_AREA_WIDTH.length == DeviceState.RESOLUTION_AREA_HEIGHT.length) {
            // First pass: any enabled size above 552960 pixels (960x576, index 25) rules the mask
            // out. For example, bit 15 (1920x1080 = 2073600) gives false however the other bits
            // are set.
            for (int i = 0; i < DeviceState.RESOLUTION_AREA_WIDTH.length; ++i) {
                if ((mask & 1L << i) > 0x0L && DeviceState.RESOLUTION_AREA_WIDTH[i] * DeviceState.RESOLUTION_AREA_HEIGHT[i] > 552960) {
                    return false;
                }
            }
            // Second pass: some enabled size must be at least 129600 pixels (480x270, index 10).
            // For example, only bit 3 (320x240 = 76800) gives false, while bit 5 (720x576 =
            // 414720) gives true.
            for (int j = 0; j < DeviceState.RESOLUTION_AREA_WIDTH.length; ++j) {
                if ((mask & 1L << j) > 0x0L && DeviceState.RESOLUTION_AREA_WIDTH[j] * DeviceState.RESOLUTION_AREA_HEIGHT[j] >= 129600 && DeviceState.RESOLUTION_AREA_WIDTH[j] * DeviceState.RESOLUTION_AREA_HEIGHT[j] <= 552960) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Combines the DiskInfo status of the first diskCount.value entries of diskList,
     * skipping null entries. Priority is 2, then 1, then 3, then 0, and other values are ignored.
     * -1 means no entry qualified, which includes a count of zero or less. Example: statuses {0,
     * 3, 1} give 1.
     */
    public final byte getRecordStatus() {
        byte status = -1;
        // The scan runs from the last counted disk down to index 0. The order does not change the
        // result: a 1 replaces a 3 or a 0, a 3 never replaces a 1, and a 0 only fills an empty
        // result.
        for (int i = this.diskCount.value - 1; i >= 0; --i) {
            final DiskInfo diskInfo;
            if ((diskInfo = (DiskInfo)this.diskList.entries.get(i)) != null) {
                if (diskInfo.status == 2) {
                    return diskInfo.status;
                }
                if (diskInfo.status == 3) {
                    if (status != 1) {
                        status = diskInfo.status;
                    }
                }
                else if (diskInfo.status == 0) {
                    if (status == -1) {
                        status = diskInfo.status;
                    }
                }
                else if (diskInfo.status == 1) {
                    status = diskInfo.status;
                }
            }
        }
        return status;
    }
    
    /**
     * detectVersion fills a fresh VersionInfo from the host, and its suffixLength is stored
     * straight into the value field of videoRatio.
     */
    public final void loadVideoRatioSetting() {
        final VersionInfo versionInfo = new VersionInfo();
        DeviceVersionDetector.detectVersion(this.host, versionInfo, false);
        this.videoRatio.value = versionInfo.suffixLength;
    }
    
    /**
     * Every setting receives the same host, so all of them belong to this one device model.
     */
    public DeviceState(final AppContext host) {
        super(host);
        this.userSession = new SystemState(this.host);
        this.socketStatus = new IntSetting(this.host, "SocketStatus");
        this.connectionState = new IntSetting(this.host);
        this.portSetting = new StringSetting(this.host);
        this.sessionState = new IntSetting(this.host);
        this.networkConfig = new FlagItem(this.host);
        this.alarmState = new ServiceStatus(this.host);
        this.channelState = new NameArrayRecord(this.host, 32);
        this.recordState = new FrameBuffer(this.host);
        this.streamState = new FlagState(this.host);
        this.motionState = new IntSetting(this.host);
        this.audioState = new IntSetting(this.host);
        this.displayMode = new BooleanRecord(this.host);
        this.timeZoneState = new IntSetting(this.host);
        this.ntpEnabled = new BooleanRecord(this.host);
        this.capabilities = new ProductCapabilities();
        this.diskMode = new BooleanRecord(this.host);
        this.ptzPositions = new BooleanArrayRecord(this.host, 19);
        this.ledState = new IntSetting(this.host);
        this.keyBuffer = new byte[32];
        this.presetBuffer = new ByteArrayState(this.host, 32);
        this.cameraLinkState = new FrameDecoder(this.host);
        this.videoDecoder = null;
        this.streamingActive = false;
        this.loggedIn = false;
        this.lastErrorMessage = "";
        // The array holds 32 nulls at this point; resetState fills them.
        this.channelInfos = new LongItem[32];
        this.ptzLevel = new ByteSetting(this.host);
        PacketPool.getInstance();
        new ByteSetting(this.host);
        this.cameraMode = new BooleanRecord(this.host);
        this.alarmMode = new BooleanRecord(this.host);
        this.motionLevel = new ByteSetting(this.host);
        this.productId = new StringSetting(this.host);
        this.ioMode = new BooleanRecord(this.host);
        this.httpPort = new StringSetting(this.host);
        this.serverMode = new BooleanRecord(this.host);
        this.serialNumAck = new ByteSetting(this.host, "Send Serial Num Ack");
        this.shareNetworkState = new BooleanRecord(this.host, "share network change cam info");
        this.pushState = new ByteSetting(this.host);
        this.upgradeMode = new BooleanRecord(this.host);
        this.rtspState = new IntSetting(this.host);
        this.ptzCommandState = new EntryMapRecord(this.host);
        new BooleanRecord(this.host);
        this.networkStatus = new IntSetting(this.host);
        this.ftpState = new EntryMapRecord(this.host);
        this.wifiState = new ByteSetting(this.host);
        this.gatewayState = new ByteSetting(this.host);
        new ByteSetting(this.host);
        this.cloudState = new ByteSetting(this.host);
        this.timeSyncMode = new BooleanRecord(this.host);
        this.ftpPort = new StringSetting(this.host);
        this.autoLoginSupported = new BooleanRecord(this.host, "is support auto login");
        this.autoLoginSupportedAlt = new BooleanRecord(this.host, "is support auto login");
        this.activeTransfer = null;
        this.serialPort = new ChannelBuffer(this.host);
        this.dnsMode = new IntSetting(this.host);
        this.proxyMode = new IntSetting(this.host);
        this.logLocalPath = new StringSetting(this.host);
        this.smtpPort = new StringSetting(this.host);
        this.emailState = new IntSetting(this.host);
        this.ddnsState = new IntSetting(this.host);
        this.videoRatio = new ByteSetting(this.host, "Video Ratio");
        this.ptzZoomLevelCount = new ByteSetting(this.host, "Debug PTZ Zoom Lvl Total number");
        this.ptzZoomLevelNames = new IntArrayRecord(this.host, 20, "Debug PTZ Zoom Lvl name");
        this.ptzZoomAscLevels = new IntArrayRecord(this.host, 20, "Debug PTZ Zoom Asc lvl");
        this.ptzZoomDecLevels = new IntArrayRecord(this.host, 20, "Debug PTZ Zoom Dec lvl");
        this.ptzZoomLevelAck = new ByteSetting(this.host, "Debug PTZ Zoom Lvl Ack");
        this.ptzZoomLevelAckReply = new ByteSetting(this.host, "Debug PTZ Zoom Lvl Ack");
        this.ptzZoomLevelReceived = new IntSetting(this.host, "Debug PTZ Zoom level received");
        this.modemManufacturer = new StringSetting(this.host);
        this.modemModel = new StringSetting(this.host);
        this.modemRevision = new StringSetting(this.host);
        this.modemOperator = new StringSetting(this.host);
        this.auxLevel = new ByteSetting(this.host);
        this.modemDriverVersion = new StringSetting(this.host);
        this.upgradeState = new ByteSetting(this.host);
        new EntryMapRecord(this.host);
        this.diskList = new EntryMapRecord(this.host);
        this.auxState2 = new ByteSetting(this.host);
        this.diskCount = new IntSetting(this.host);
        new IntSetting(this.host);
        this.auxState3 = new ByteSetting(this.host);
        this.modemSignalStrength = new ByteSetting(this.host);
        this.auxState5 = new ByteSetting(this.host);
        this.logState = new IntSetting(this.host);
        this.audioEnabled = false;
        this.audioMode = new BooleanRecord(this.host);
        this.audioCommandState = new EntryMapRecord(this.host);
        this.diskReportPath = new StringSetting(this.host);
        this.recordCommandState = new EntryMapRecord(this.host);
        this.recordLevel = new ByteSetting(this.host);
        this.recordNames = new IntArrayRecord(this.host, 6);
        this.recordCount = new ByteSetting(this.host);
        this.recordNamesAlt = new IntArrayRecord(this.host, 6);
        this.modeA = new BooleanRecord(this.host);
        this.modeB = new BooleanRecord(this.host);
        this.modeC = new BooleanRecord(this.host);
        this.modeD = new BooleanRecord(this.host);
        this.networkTypeState = new IntSetting(this.host);
        this.networkTypeStateAlt = new IntSetting(this.host);
        this.modeE = new BooleanRecord(this.host);
        this.modeF = new BooleanRecord(this.host);
        this.modeG = new BooleanRecord(this.host);
        this.streamTypeState = new IntSetting(this.host);
        new IntSetting(this.host);
        new IntSetting(this.host);
        this.bitrateLevel = new ByteSetting(this.host);
        this.frameRateLevel = new ByteSetting(this.host);
        this.rtpPort = new StringSetting(this.host);
        this.logFileName = new StringSetting(this.host);
        new ByteSetting(this.host);
        // Also 32 nulls until resetState fills them.
        this.channelBuffers = new BooleanArrayRecord[32];
        this.customFramerateSupported = new BooleanRecord(this.host, "is support custom framerate option");
        this.frameRateBudget = new IntSetting(this.host);
        this.eventState2 = new IntSetting(this.host);
        this.eventState3 = new IntSetting(this.host);
        this.selectedScheduleRow = new IntSetting(this.host);
        this.eventState5 = new IntSetting(this.host);
        this.eventState6 = new IntSetting(this.host);
        this.eventBuffer = new BooleanArrayRecord(this.host, 32);
        this.logBuffer = new ByteArrayState(this.host, 320);
        this.retryCount = new ByteSetting(this.host);
        this.timeoutCount = new ByteSetting(this.host);
        this.lastUpdateTime = 0L;
        this.privacyCornerX = new IntSetting(this.host, "Adv Privacy mask highlight corner X");
        this.privacyCornerY = new IntSetting(this.host, "Adv Privacy mask highlight corner Y");
        this.privacyMaskWidth = new IntSetting(this.host, "Adv Privacy mask highlight Mask width");
        this.privacyMaskHeight = new IntSetting(this.host, "Adv Privacy mask highlight Mask Height");
        this.privacyCamId = new ByteSetting(this.host, "Adv Privacy mask highlight Cam id");
        this.privacyMaskId = new ByteSetting(this.host, "Adv Privacy mask highlight Mask Id");
        this.mouseX = new IntSetting(this.host, "User mouse position X");
        this.mouseY = new IntSetting(this.host, "User mouse position Y");
        this.remoteTimeoutCounter = new IntSetting(this.host, "User remote timeout counter");
        // The row count follows the AreaType enum, so adding a constant there adds a row here.
        // resetState clears the rows with the same inner bound of 32.
        this.channelDirty = new boolean[AreaType.values().length][32];
        this.zoomState = new ByteSetting(this.host);
        this.focusState = new ByteSetting(this.host);
        new ByteSetting(this.host);
        this.irisState = new ByteSetting(this.host);
        this.panState = new ByteSetting(this.host);
        this.tiltState = new ByteSetting(this.host);
        this.eventLogBuffer = new ByteArrayState(this.host, 96);
        this.exposureState = new ByteSetting(this.host);
    }
    
    /**
     * Puts the connection-dependent settings back to defaults and replaces the per-channel
     * objects. It must run once before channelInfos or channelBuffers are read, since both hold
     * only nulls until then.
     */
    public final void resetState() {
        this.diskMode.reset();
        // The camera link's channels are released before the link is set up again with 0.
        this.cameraLinkState.releaseChannels();
        this.cameraLinkState.initialize(0);
        this.userSession.reset();
        this.socketStatus.reset();
        this.sessionState.reset();
        this.streamState.reset();
        this.networkConfig.reset();
        this.alarmState.reset();
        this.recordState.reset();
        this.motionState.reset();
        this.audioState.setValue(0);
        // Unlike the neighbouring calls this uses setValueQuiet, while audioState and portSetting
        // use setValue.
        this.connectionState.setValueQuiet(0);
        this.portSetting.setValue("");
        this.displayMode.setValue(false);
        this.activeTransfer = null;
        this.ntpEnabled.reset();
        this.serialPort.reset();
        this.rtspState.reset();
        this.ptzCommandState.reset();
        this.recordCommandState.reset();
        this.dnsMode.reset();
        this.recordLevel.reset();
        this.recordNames.reset();
        this.recordCount.reset();
        this.recordNamesAlt.reset();
        // All 19 PTZ position flags go back to false, keeping the same record object.
        this.ptzPositions.setAll(Boolean.valueOf(false));
        // Zeroing in place keeps any holder of presetBuffer.bytes pointing at the live array.
        for (int length = this.presetBuffer.bytes.length, i = 0; i < length; ++i) {
            this.presetBuffer.bytes[i] = 0;
        }
        // Fresh objects replace the old ones, so references taken before the reset no longer track
        // the model.
        for (int length2 = this.channelInfos.length, j = 0; j < length2; ++j) {
            this.channelInfos[j] = new LongItem(this.host);
        }
        // Each channel gets a new 61-flag record.
        for (int length3 = this.channelBuffers.length, k = 0; k < length3; ++k) {
            this.channelBuffers[k] = new BooleanArrayRecord(this.host, 61);
        }
        this.customFramerateSupported.setValue(false);
        // No area of any channel holds edits yet: an editor's working copy is taken from the
        // device's areas as read. The inner bound 32 matches the second dimension created in the
        // constructor.
        for (int l = 0; l < AreaType.values().length; ++l) {
            for (int n = 0; n < 32; ++n) {
                this.channelDirty[l][n] = false;
            }
        }
    }
    
    static {
        // Runs once when the class loads and builds every static table. The locals declared here
        // exist only inside this block.
        DeviceState.PROTOCOL_ID = 13631488;
        CODES_AP_AS = new String[] { "AP", "AQ", "AR", "AS" };
        CODES_AG = new String[] { "AG" };
        CODES_AA_AD = new String[] { "AA", "AB", "AC", "AD" };
        final String[] ioDeviceTypes = { "pos", "gps", "access_control" };
        final String[] baudRateLabels = { "2400bps", "4800bps", "9600bps", "14400bps", "19200bps" };
        BAUD_RATES_DESC = new String[] { "38400", "19200", "9600", "4800", "2400" };
        DATA_BITS = new String[] { "7", "8" };
        PARITY_OPTIONS = new String[] { "none", "odd", "even" };
        STOP_BITS = new String[] { "1" };
        FLOW_CONTROL_OPTIONS = new String[] { "none" };
        FLOW_CONTROL_CODES = new byte[] { 0, 1, 2 };
        NETWORK_TYPES = new String[] { "broadband", "lan", "narrow" };
        RESOLUTION_NAMES = new String[] { "360x240", "720x480", "360x288", "720x576", "160x120", "256x192", "320x240", "640x480", "160x90", "320x180", "480x270", "640x360", "960x540", "1280x720", "1600x900", "1920x1080", "1280x960", "768x576", "704x480", "640x368", "720x288", "720x240" };
        RESOLUTION_NAMES_HD = new String[] { "960x540", "1280x720", "1600x900" };
        RESOLUTION_CODES_HD = new byte[] { 12, 13, 14 };
        RECORD_MODES = new String[] { "cyclic", "fixed" };
        LEVEL_LABELS = new String[] { "1", "2", "3", "4", "5" };
        LEVEL_CODES = new byte[] { 0, 1, 2, 3, 4, 5, 10, 11, 6, 9, 7 };
        FRAME_RATE_OPTIONS = new String[] { "auto", "1fps", "2fps", "3fps", "4fps", "5fps", "6fps", "8fps", "turbo", "12fps", "custom" };
        final String[] frameRateOptionsMix = { "auto", "1fps", "2fps", "3fps", "4fps", "5fps", "turbo", "12fps", "mix" };
        RECORD_RESOLUTIONS = new String[] { "quad", "full", "half_d1" };
        RECORD_RESOLUTIONS_MIX = new String[] { "quad", "full", "half_d1", "mix" };
        final byte[] recordResolutionCodes = { 0, 1, 2, 99 };
        RESOLUTION_LABELS = new String[] { "QHD", "HD" };
        RESOLUTION_LABELS_FULL = new String[] { "720p", "1080p", "WQHD", "4K" };
        RESOLUTION_WIDTHS = new int[] { 1280, 1920, 2560, 3840 };
        RESOLUTION_HEIGHTS = new int[] { 720, 1080, 1440, 2160 };
        RESOLUTION_LABELS_CUSTOM = new String[] { "720p", "1080p", "WQHD", "4K", "custom" };
        final int[] halfWidths = { 480, 640, 960 };
        final int[] halfHeights = { 270, 360, 540 };
        D1_LABELS = new String[] { "D1/WD1" };
        // Bit j of a resolution mask refers to entry j. The local height table beside it follows
        // the same order, for example code 28 is 2880 by 1620.
        RESOLUTION_WIDTH_TABLE = new int[] { 360, 720, 360, 720, 160, 256, 320, 640, 160, 320, 480, 640, 960, 1280, 1600, 1920, 1280, 768, 704, 640, 720, 720, 704, 352, 352, 960, 960, 928, 2880, 2560, 2592, 0, 3840 };
        final int[] resolutionHeightTable = { 240, 480, 288, 576, 120, 192, 240, 480, 90, 180, 270, 360, 540, 720, 900, 1080, 960, 576, 480, 368, 288, 240, 576, 288, 240, 576, 480, 576, 1620, 1440, 1944, 0, 2160 };
        // Entries 0 to 34 correspond to mask bits 0 to 34 in fitsStandardResolution, paired with
        // the heights on the next line.
        RESOLUTION_AREA_WIDTH = new int[] { 360, 640, 160, 320, 640, 720, 720, 360, 160, 320, 480, 640, 960, 1280, 1600, 1920, 1280, 768, 704, 640, 720, 720, 704, 352, 352, 960, 960, 800, 2048, 2560, 2592, 1280, 3840, 480, 2304 };
        DeviceState.RESOLUTION_AREA_HEIGHT = new int[] { 240, 480, 120, 240, 480, 576, 480, 240, 90, 180, 270, 360, 540, 720, 900, 1080, 960, 576, 480, 368, 288, 240, 576, 288, 240, 576, 480, 600, 1536, 1440, 1944, 720, 2160, 240, 1296 };
        PLAYBACK_MODES = new String[] { "quad", "Ultra High" };
        PLAYBACK_MODES_MIX = new String[] { "quad", "Ultra High", "mix" };
        PLAYBACK_CODES = new byte[] { 0, 1, 99 };
        STREAM_MODES = new String[] { "standard", "high" };
        STREAM_CODES = new byte[] { 0, 1 };
        FPS_LABELS = new String[] { "auto", "1fps", "2fps", "3fps", "4fps", "5fps", "6fps", "8fps", "12fps", "25fps" };
        FPS_CODES = new byte[] { 0, 1, 2, 3, 4, 5, 6, 8, 12, 25 };
        CHANNEL_LABELS = new String[] { "auto", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25" };
        CHANNEL_CODES = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25 };
        PRESET_CODES = new byte[] { 0, 2 };
        TRIGGER_MODES = new String[] { "latching", "push_button" };
        CONTACT_MODES = new String[] { "normal_o", "normal_c" };
        INPUT_SOURCES = new String[] { "camera", "built_in" };
        INPUT_FLAGS = new int[] { 1, 0 };
        PTZ_PROTOCOL_NAMES = new String[] { "COC", "PELCOD", "PELCO-C" };
        BAUD_RATE_NAMES = new String[] { "2400", "4800", "9600", "19200", "38400", "57600", "115200" };
        NETWORK_STATUS_MESSAGES = new String[] { "none", "in_progress", "success", "connection_error_please_check_ethernet_cable_and_dns_setting", "setting_error_sureLINK_Setting_error", "setting_error_sureLINK_account_not_register", "setting_error_sureLINK_account_expired", "setting_error_sureLINK_address_setting_error", "setting_error_serial_number_does_not_match", "setting_error_server_busy" };
        EMAIL_STATUS_MESSAGES = new String[] { "none", "in_progress", "testing_email_is_sent", "connection_error_check_ethernet_cable_dns_and_smtp_server_setting", "connection_error_check_ethernet_cable_dns_and_smtp_server_setting", "connection_error_check_ethernet_cable_dns_and_smtp_server_setting", "authentication_setting_error", "authentication_setting_error", "authentication_setting_error", "SMTP_setting_error", "SMTP_setting_error" };
        TIME_STATUS_MESSAGES = new String[] { "none", "in_progress", "time_is_synchronized_with_time_server", "connection_error_please_check_ethernet_cable_connection_dns_setting_and_time_server_addresss", "setting_error_please_correctly_set_the_date_before_start_the_time_update", "data_transmission_error_please_try_again_or_try_another_time_server", "time_out" };
        DIALBACK_STATUS_MESSAGES = new String[] { "none", "in_progress", "dialback_connected", "dialback_connecting", "trying_next_dialback_entry", "dialback_hold_due_to_one_of_dialback_entries_already_connected" };
        GSM_STATUS_MESSAGES = new String[] { "failed_make_sure_GSM_modem_is_connected_and_test_again", "SMS_message_sent_please_check_your_mobile", "in_progress" };
        THREEG_STATUS_MESSAGES = new String[] { "in_progress", "init_fail_Make_sure_that_3G_USB_modem_is_connected", "dial_fail_make_sure_that_APN_and_dial_number_are_correct", "success" };
        USB_STATUS_MESSAGES = new String[] { "none", "in_progress", "success", "init_fail_USB_COM_port_error", "USB_COM_port_hold_due_to_other_device_already_connected" };
        NOTIFY_STATUS_MESSAGES = new String[] { "none", "in_progress", "test_notification_success", "test_notification_fail", "user_manually_stop_the_operation", "no_ethernet", "no_gateway", "no_internet", "notification_license_not_found", "notification_license_expired", "cannot_push_to_gcm", "cannot_push_to_aldaza_server" };
    }

    
    // Login (MainControl): the counter sent in the 'P' key request, the 32-bit key the device
    // answers with, the result of the credentials and, when refused, the reason code.
    public IntSetting loginSequence = new IntSetting(this.host);
    public IntSetting sessionKey = new IntSetting(this.host);
    /** Settings file export/import: the number of the device's export file, the upload done, the import result. */
    public ByteSetting info = new ByteSetting(this.host);
    public BooleanRecord uploadTarget = new BooleanRecord(this.host);
    public BooleanRecord importResult = new BooleanRecord(this.host);
    public BooleanRecord loginResult = new BooleanRecord(this.host);
    public IntSetting mode = new IntSetting(this.host);
    // Key of the encrypted login credentials and of the camera passwords the device sends.
    public byte[] cipherKey = new byte[32];


    /**
     * One flag per settings page group that MainControl reads (page numbers 0 to 18); each is set
     * when its group has arrived (PageReceivedHandler).
     */
    public BooleanArrayRecord flags = new BooleanArrayRecord(host, 19);

    /** Cleared with flags before the settings are read again (PageController.resetAndRequest). */
    public BooleanRecord serverFlag = new BooleanRecord(host);

    /** Cleared with flags before the settings are read again (PageController.resetAndRequest). */
    public BooleanRecord remoteFlag = new BooleanRecord(host);

    /** The menu page to show once the settings have been read again. */
    public IntSetting target = new IntSetting(host);

    /** Finishes the wait dialog of the settings import (SettingsPanel.importSettings). */
    public ByteSetting waitTimeout = new ByteSetting(host);


    /**
     * Disk state reply ('G' [53], RaidCommands.readDiskState): the disk it is about, its progress
     * and status; diskListState is stamped once the last disk of the list has been reported.
     */
    public IntSetting diskIndex = new IntSetting(this.host);
    public IntSetting diskProgress = new IntSetting(this.host);
    public ByteSetting diskStatus = new ByteSetting(this.host);
    public BooleanRecord diskListState = new BooleanRecord(this.host);


    /** Apply: a changed setting takes effect only after the device restarts. */
    public BooleanRecord restartRequired = new BooleanRecord(this.host);
    /** Motion page: number of event entries to request ('G' [54]), 4 when the device sends none. */
    public IntSetting eventCount = new IntSetting(this.host);
    /** Watchdog flags sent with 'C' [29]. */
    public BooleanArrayRecord watchdogTime = new BooleanArrayRecord(this.host, 32);
    /** Alert page: number of alert entries ('R' [4B] by index) and the end of their replies. */
    public IntSetting pendingRecords = new IntSetting(this.host);
    /** Records read with the input and motion pages. */
    public ByteSetting detectionType = new ByteSetting(this.host);
    /** One frame callback per channel (MainControl.registerFrameCallbacks). */
    public java.util.Vector channelSlots = new java.util.Vector();
    public java.util.List frameHandlers = new java.util.ArrayList();
    /** Check of a basic-mode login ('R' [01] text, 'R' [17] byte): the text must equal the serial number given. */
    public StringSetting primaryRecord = new StringSetting(this.host);
    public ByteSetting secondaryRecord = new ByteSetting(this.host);


    /** The highest bitrate the model, camera type and channel count allow (DeviceSettings.getBitrateLimit). */
    public IntSetting bitrateLimit = new IntSetting(host);


    /** Languages the device offers, keyed by language code (TextItem values, see parseTextRecord). */
    public EntryMapRecord supportedLanguages = new EntryMapRecord(this.host);

    /** Schedule page: the day (0 Sunday .. 6 Saturday) the page was opened on, and whether its entry dialog adds (1) or edits (2). */
    public IntSetting todayIndex = new IntSetting(this.host);
    public IntSetting entryEditMode = new IntSetting(this.host);

    /**
     * The user password as last set from the account page in basic security mode (no device
     * security mode), for the page's own check of the old password; the device reports only the
     * administrator's (DeviceSettings.adminPassword).
     */
    public StringSetting userPassword = new StringSetting(this.host);

    /**
     * Stamped when the camera's vari-focal re-calibration has finished (AdvancedSettingDialog); the
     * progress dialog shown meanwhile waits on it and closes then.
     */
    public ByteSetting progressIcon = new ByteSetting(this.host);

    /**
     * Date/time page (11): the device clock, 'R' [26]: two halves of a state byte (1 while the
     * clock is being set, 2 once set) and six values (seconds, minutes, hours, day, month, year).
     */
    public ByteSetting dateState = new ByteSetting(this.host);
    public IntArrayRecord dateDetail = new IntArrayRecord(this.host, 6);
    public ByteSetting timeState = new ByteSetting(this.host);
    public IntArrayRecord timeDetail = new IntArrayRecord(this.host, 6);
}
