/*
 * Holds the configuration and status of one connected device as Record objects created on host,
 * alongside static tables of labels and codes and helpers that derive channel masks, bitrate
 * limits and URLs from those records. The constructor creates every record, buildSettingItems
 * gathers an ordered subset of them into settingItems, and resetItems then sets their defaults.
 * resetItems, copyItemsFrom and compareItems all walk that list and pair two instances' records by
 * position alone. Records outside the list, such as cameraCount, blockRecords and the temporary
 * analytics and arm arrays, are touched only by the methods that name them.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;
import com.aldaza.ptz.PtzController;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import viewer.tracking.FfidShowMode;
import viewer.tracking.FrameStore;

public final class DeviceSettings extends Hosted {
    // static fields

    public static String getVersion() {
        // version is a public, non-final static, so the result follows whatever it holds at the
        // moment of the call. 3 and 2 each have their own string, and every other value, including
        // 0 or a negative number, gets the last one.
        if (version == 3) {
            return "1.03.00";
        }
        if (version == 2) {
            return "1.02.00";
        }
        return "1.00.00";
    }

    /**
     * Matches the array lengths in getNativeLibName for the same version: six names for 3 and 2,
     * five for anything else. version is read once for the count and again for each name, so a
     * change to version in between can make an index valid for one list and not for the other.
     */
    public static int getNativeLibCount() {
        if (version == 3) {
            return 6;
        }
        if (version == 2) {
            return 6;
        }
        return 5;
    }

    /**
     * The first name in each list carries the same version text that getVersion returns for that
     * version, and every name begins with a backslash. An index outside 0 to getNativeLibCount() -
     * 1 throws ArrayIndexOutOfBoundsException. For example, index 5 is valid for versions 2 and 3
     * but not for the five-entry list used by any other version.
     */
    public static String getNativeLibName(final int index) {
        if (version == 3) {
            final String[] names = {
                    "\\NativeDecoder1.03.00.dll",
                    "\\avcodec-58.dll",
                    "\\avformat-58.dll",
                    "\\avutil-56.dll",
                    "\\swscale-5.dll",
                    "\\swresample-3.dll",
            };
            return names[index];
        }
        if (version == 2) {
            final String[] names = {
                    "\\NativeDecoder1.02.00.dll",
                    "\\avcodec-57.dll",
                    "\\avformat-57.dll",
                    "\\avutil-55.dll",
                    "\\swscale-4.dll",
                    "\\swresample-2.dll",
            };
            return names[index];
        }
        final String[] names = {
                "\\NativeDecoder1.00.00.dll",
                "\\avcodec-54.dll",
                "\\avformat-54.dll",
                "\\avutil-51.dll",
                "\\swscale-2.dll",
        };
        return names[index];
    }

    /**
     * The default of 2 selects the "1.02.00" string and the six-entry library list. Any code can
     * reassign it, and the three methods above read it afresh on each call.
     */
    public static int version = 2;
    /**
     * Six channel counts, each twice the one before, from 1 up to 32, which is the size used for
     * the per-channel records further down.
     */
    public static final byte[] cMaxChannels = {1, 2, 4, 8, 16, 32};
    public static final String baudRates[] = {
            "2400", "4800", "9600", "14400", "19200", "38400",
    };
    /**
     * recordPeriods and recordPeriodsFromZero have 15 entries each and differ only at index 0,
     * where one has "always" and the other "0_sec". Any index from 1 to 14 therefore names the
     * same period in both; for example, index 5 is "1_min" in each.
     */
    public static final String recordPeriods[] = {
            "always",
            "10_sec",
            "20_sec",
            "30_sec",
            "45_sec",
            "1_min",
            "2_min",
            "3_min",
            "4_min",
            "5_min",
            "10_min",
            "20_min",
            "30_min",
            "45_min",
            "60_min",
    };
    public static final String recordPeriodsFromZero[] = {
            "0_sec",
            "10_sec",
            "20_sec",
            "30_sec",
            "45_sec",
            "1_min",
            "2_min",
            "3_min",
            "4_min",
            "5_min",
            "10_min",
            "20_min",
            "30_min",
            "45_min",
            "60_min",
    };
    /**
     * 18 entries that add "1_sec", "3_sec" and "5_sec" after "0_sec" and leave out nothing else.
     * From "10_sec" on, an index here is 3 higher than in recordPeriodsFromZero: "1_min" is at 8
     * here and at 5 there.
     */
    public static final String recordPeriodsFine[] = {
            "0_sec",
            "1_sec",
            "3_sec",
            "5_sec",
            "10_sec",
            "20_sec",
            "30_sec",
            "45_sec",
            "1_min",
            "2_min",
            "3_min",
            "4_min",
            "5_min",
            "10_min",
            "20_min",
            "30_min",
            "45_min",
            "60_min",
    };
    /**
     * recordPeriods without its first entry, giving 14 labels paired by position with periodCodes,
     * whose values run 1 to 14. Label i therefore has code i + 1, which is the index the same
     * label has in recordPeriods: "1_min" sits at index 4 here with code 5, and at index 5 in
     * recordPeriods.
     */
    public static final String recordPeriodsB[] = {
            "10_sec",
            "20_sec",
            "30_sec",
            "45_sec",
            "1_min",
            "2_min",
            "3_min",
            "4_min",
            "5_min",
            "10_min",
            "20_min",
            "30_min",
            "45_min",
            "60_min",
    };
    public static final byte periodCodes[] = {
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
    };
    /**
     * periodLabelsB, periodCodesB and periodSeconds are three parallel 12-entry tables. Unlike
     * recordPeriodsB, this list skips "2_min" and "3_min", so "4_min" sits at index 5 with code 5
     * and 240 seconds. Codes here run 0 to 11, equal to the index. A new label has to go into all
     * three tables at the same position, or every later entry pairs with the wrong seconds.
     */
    public static final String periodLabelsB[] = {
            "10_sec",
            "20_sec",
            "30_sec",
            "45_sec",
            "1_min",
            "4_min",
            "5_min",
            "10_min",
            "20_min",
            "30_min",
            "45_min",
            "60_min",
    };
    public static final byte periodCodesB[] = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
    };
    public static final int periodSeconds[] = {
            10, 20, 30, 45, 60, 240, 300, 600, 1200, 1800, 2700, 3600,
    };
    /**
     * preAlarmLabels and preAlarmSeconds pair by index, nine entries each; for example, index 7 is
     * "90_sec" and 90. The largest value, 120, still fits a signed byte, whose limit is 127, so a
     * longer period added here would wrap to a negative number.
     */
    public static final String preAlarmLabels[] = {
            "5_sec",
            "10_sec",
            "15_sec",
            "20_sec",
            "30_sec",
            "45_sec",
            "60_sec",
            "90_sec",
            "120_sec",
    };
    public static final byte preAlarmSeconds[] = {
            5, 10, 15, 20, 30, 45, 60, 90, 120,
    };
    /**
     * delayLabels, delayCodes and delaySeconds pair by index, eleven entries each, and every code
     * equals its index. delaySeconds is an int array because values such as 3600 for "60_min" at
     * index 10 do not fit in a byte.
     */
    public static final String delayLabels[] = {
            "3_sec",
            "5_sec",
            "10_sec",
            "30_sec",
            "1_min",
            "3_min",
            "5_min",
            "10_min",
            "20_min",
            "30_min",
            "60_min",
    };
    public static final byte delayCodes[] = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
    };
    public static final int delaySeconds[] = {
            3, 5, 10, 30, 60, 180, 300, 600, 1200, 1800, 3600,
    };
    /**
     * Holds each number from 0 to 17 exactly once: 0 first, then 15, 16 and 17, then 1 to 14 in
     * ascending order.
     */
    public static final byte codeOrder[] = {
            0, 15, 16, 17, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
    };

    /**
     * Fifteen display strings in ascending order of rate, from "9.6 kbps" to "100 Mbps". No
     * numeric table sits beside them here, so a label's position is the only key to it.
     */
    public static final String[] bitrateLabels = {
            "9.6 kbps",
            "19.2 kbps",
            "32 kbps",
            "64 kbps",
            "128 kbps",
            "256 kbps",
            "512 kbps",
            "1 Mbps",
            "3 Mbps",
            "5 Mbps",
            "10 Mbps",
            "20 Mbps",
            "40 Mbps",
            "80 Mbps",
            "100 Mbps",
    };
    public static final String[] intervalLabels = {"15", "30", "45", "60"};

    public static final String[] resolutionModeLabels = {
            "AUTO", "USE HD", "USE SD",
    };

    public static final String qualityLabels[] = {
            "LOW",
            "STANDARD",
            "MEDIUM",
            "HIGH",
            "EXCELLENT",
    };

    /**
     * framerateLabels and framerateCodes pair by index, and index 0 "AUTO" has code 0. The codes
     * jump from 5 to 12 and then 25, so a code equals its index only up to 5; codes have to be
     * looked up here rather than computed from an index.
     */
    public static final String[] framerateLabels = {
            "AUTO", "1fps", "2fps", "3fps", "4fps", "5fps", "12fps", "25fps",
    };

    public static final byte[] framerateCodes = {
            0, 1, 2, 3, 4, 5, 12, 25,
    };

    /**
     * ptzProtocolCodes and ptzProtocolNames pair by index, nine entries each, with every code
     * equal to its index. TYPE_NAMES near the end of the class has the same nine names, except
     * "AX8" at index 5 where this list has "ax_8".
     */
    public static final byte[] ptzProtocolCodes = {
            0, 1, 2, 3, 4, 5, 6, 7, 8,
    };

    public static final String[] ptzProtocolNames = {
            "aldaza_mx",
            "onvif",
            "aldaza_mp",
            "aldaza_mq",
            "rtsp",
            "ax_8",
            "fisheye",
            "aldaza_ex",
            "aldaza_ms",
    };

    /**
     * Three codes paired with camTypeNames. 2, 3 and 8 are exactly the positions where
     * CL_TYPE_NAMES below replaces a long name with the short one from camTypeNames, for example
     * index 8 becomes "CL".
     */
    public static final byte[] camTypeCodes = {
            2, 3, 8,
    };

    public static final String[] camTypeNames = {
            "MP", "MQ", "CL",
    };

    /**
     * languageCodesOsd, languageCodes and languageNames pair by index, seven entries each. Each
     * OSD code is the matching languageCodes entry with "001" appended, so a single index such as
     * languageIndex selects all three together.
     */
    public static final String[] languageCodesOsd = {
            "ENG001",
            "ITA001",
            "CHS001",
            "CHT001",
            "FRE001",
            "GER001",
            "SPA001",
    };

    public static final String languageCodes[] = {
            "ENG", "ITA", "CHS", "CHT", "FRE", "GER", "SPA",
    };
    public static final String languageNames[] = {
            "english",
            "italy",
            "simplified_chinese",
            "traditional_chinese",
            "french_osd",
            "german",
            "spanish_osd",
    };

    /**
     * timeoutLabels and timeoutSeconds pair by index, six entries each. Index 0 holds 0 seconds
     * for "no_timeout", and the others hold ascending values up to 900 for "15_min".
     */
    public static final String timeoutLabels[] = {
            "no_timeout", "30_sec", "1_min", "2_min", "5_min", "15_min",
    };
    public static final int timeoutSeconds[] = {
            0, 30, 60, 120, 300, 900,
    };

    public static final String[] netDiskTypes = {
            "nfs", "iscsi",
    };

    static {
        byte[] baseProtocolCodes = {0, 1, 2, 3, 4, 5};
        String[] baseProtocolNames = {"aldaza_mx", "onvif", "aldaza_mp", "aldaza_mq", "rtsp", "ax_8"};
        byte[] protocolCodesNoRtsp = {0, 1, 2, 3, 5, 6};
        String[] protocolNamesNoRtsp = {"aldaza_mx", "onvif", "aldaza_mp", "aldaza_mq", "ax_8", "fisheye"};
        byte[] protocolCodesWithFisheye = {0, 1, 2, 3, 4, 5, 6};
        String[] protocolNamesWithFisheye = {"aldaza_mx", "onvif", "aldaza_mp", "aldaza_mq", "rtsp", "ax_8",
                "fisheye"};
        String[] networkCamKeys = {"ip_port", "ip_mode", "mask", "gateway", "dns_mode", "dns1", "dns2", "type",
                "serial_num", "model"};
    }

    // dynamic fields

    public ChannelSet cameraCount = new ChannelSet(host);
    /**
     * When this is true and accessRightArr.currentIndex is set, the channel helpers below filter
     * channels through accessRightArr's bits; otherwise they treat all 32 channels as allowed. It
     * is not in settingItems, so resetItems leaves it as it is.
     */
    public BooleanRecord hasCamSettings;
    public BooleanRecord extraFlag;

    public NameArrayRecord camRegList;
    public IntSetting regNumber;

    public IntSetting txNameLength;
    public StringSetting txName;
    public StringSetting txPhone;
    public ByteSetting txType;

    public StringSetting serialNum;
    public StringSetting firmwareVersion;
    public StringSetting modelNumber;

    // Web config
    public BooleanRecord webEnable;
    public BooleanRecord webReportEventStatusEnable;
    public BooleanRecord webControlEnable;

    // Register configuration
    public BooleanRecord regCheckEnable;

    // NTP
    public ByteSetting ntpServer;

    // RTSP server
    public BooleanRecord rtspServerEnable;
    public IntSetting rtspServerPort;
    public IntSetting rtspUserCount;
    public StringSetting rtspFirstUrl;
    public StringSetting rtspLastUrl;

    // FTP server
    public BooleanRecord ftpServerEnable;
    public IntSetting ftpServerPort;

    // Event server
    public BooleanRecord eventServerEnable;
    public StringSetting eventServerUrl;

    // Heartbeat
    public BooleanRecord heartbeatEnable;
    public IntSetting heartbeatPeriod;

    // System Restart
    public BooleanRecord restartEnable;
    public ByteSetting restartFrequency;
    public ByteSetting restartWeekdaysMask;
    public ByteSetting restartHour;
    public ByteSetting restartMinute;

    // External keyboard
    public BooleanRecord extKeyBroadEnable;
    public ByteSetting extKeyboardId;
    public ByteSetting extKeyboardBaudRate;
    public BooleanRecord extKeyboardEnable;
    public ByteSetting extKeyboardCurrent;
    public NameArrayRecord extKeyboardModelArr;
    public StringSetting extKeyboardModelName;
    public ByteSetting extKeyboardModelNum;
    public ByteSetting extKeyboardAck;

    // Camera
    public ByteSetting videoFormat;
    /**
     * Only the exact value 1 counts as installed in getActiveChannelMask, getFirstActiveChannel
     * and getTotalThroughput. Any other byte, such as 2 or -1, counts as not installed.
     */
    public ByteArrayState camInstall;        // 1: installed
    public NameArrayRecord camName;           // camera name
    public StatusRecord vgaSetting;
    public BooleanRecord supportHdmi;
    public ByteSetting sensitivityBoost;

    // Audio
    public BooleanArrayRecord overallAudioInstall;
    public BooleanArrayRecord audioInternalInstall;
    public BooleanArrayRecord audioExternalInstall;
    public BooleanArrayRecord overallPaInstall;
    public BooleanArrayRecord internalPaInstall;
    public BooleanArrayRecord externalPaInstall;
    public ByteArrayState overallPaQuality;
    public BooleanRecord audioRecEnable;
    public ByteSetting audioRecChannelMask1;
    public ByteSetting audioRecChannelMask2;
    public ByteSetting audioRecChannelMask3;
    public ByteSetting audioRecChannelMask4;
    public ByteSetting audioRecQuality;
    public ByteSetting videoHighDefRes;
    public BooleanRecord linkEncryption;
    public ByteSetting rcaAudioType;
    public BooleanArrayRecord overallExternalAudioSup;
    public ByteSetting localResolutionIndex;
    public ByteSetting localFrameRate;
    /**
     * A plain array of 32 flags made in the constructor. Because it is a raw boolean[] and not a
     * Record, it is not in settingItems, so reset, copy and compare never reach it.
     */
    public boolean[] enabledArray;

    // image adjusting setting
    public PageFlagsRecord brightness;
    public PageFlagsRecord contrast;
    public PageFlagsRecord saturation;
    public PageFlagsRecord gain;
    public PageFlagsRecord mirror;
    public PageFlagsRecord exposure;
    public PageFlagsRecord whiteBalance;
    public PageFlagsRecord flickness;
    public PageFlagsRecord sharpness;
    public PageFlagsRecord dayNight;
    public PageFlagsRecord irisControl;
    public PageFlagsRecord senceUp;
    public PageFlagsRecord irisSensitivity;
    public PageFlagsRecord digitalZoom;
    public PageFlagsRecord frameRate;
    public PageFlagsRecord varyFocalLength;
    public PageFlagsRecord wdr;
    public PageFlagsRecord vaInfoDisplayMode;
    public ByteSetting varifocalRecalibrate;

    // cam info
    public BooleanArrayRecord isPtzSupport;
    public ByteArrayState ptzCurrentValue;
    public NameArrayRecord camFirmwareVersion;
    public NameArrayRecord camInfoModel;
    public NameArrayRecord camInfoSerial;

    public ByteSetting externalCameraEndAck;

    public BooleanArrayRecord hdResolutionSupport;
    public ByteArrayState hdResolutionCount;
    public BooleanArrayRecord resolutionSupportArr;
    public ByteArrayState currentHdResolution;
    public BooleanArrayRecord softwareRestartSupport;
    public BooleanArrayRecord basicPrivacyMaskEnable;
    public ByteArrayState privacyMaskArray;

    // Camera setting
    public ByteArrayState imageSize;
    public LongArraySetting recordResolution;
    public SettingsState cameraSwitch;

    // camera related info
    public NameArrayRecord cameraAdditionalInfo;
    public PageFlagsRecord installMode;

    public PageFlagsRecord imageSizeFlags;

    // Analytics
    public ItemListArrayRecord analyticAreaArr;
    public SlotList lineCrossingArr;
    public ByteArrayState maxIntrusionAreas;
    public ByteArrayState maxIntrusionPoints;
    public ByteArrayState minIntrusionPoints;
    public ByteArrayState maxMissingObjectAreas;
    public ByteArrayState maxMissingObjectPoints;
    public ByteArrayState minMissingObjectPoints;
    public ByteArrayState maxLineCrossing;
    public ItemListArrayRecord tempAnalyticAreaArr;
    public SlotList tempLineCrossingArr;

    public BooleanArrayRecord objStaticSupport;
    public BooleanArrayRecord objStaticEnabled;
    public BooleanArrayRecord objHumanSupport;
    public BooleanArrayRecord objHumanEnabled;
    public ByteArrayState objHumanSensitivity;
    public BooleanArrayRecord objVehicleSupport;
    public BooleanArrayRecord objVehicleEnabled;
    public ByteArrayState objVehicleSensitivity;
    public BooleanArrayRecord objBikeSupport;
    public BooleanArrayRecord objBikeEnabled;
    public ByteArrayState objBikeSensitivity;

    public ByteArrayState faceDetectionType;
    public ByteArrayState faceSimilarity;
    public BooleanArrayRecord faceDetectionSupport;

    public BooleanArrayRecord intrusionStaticSupport;
    public BooleanArrayRecord intrusionStaticEnabled;

    public BooleanArrayRecord intrusionHumanSupport;
    public BooleanArrayRecord intrusionHumanEnabled;
    public ByteArrayState intrusionHumanMinWidth;
    public ByteArrayState intrusionHumanMinHeight;

    public BooleanArrayRecord intrusionVehicleSupport;
    public BooleanArrayRecord intrusionVehicleEnabled;
    public ByteArrayState intrusionVehicleMinWidth;
    public ByteArrayState intrusionVehicleMinHeight;

    public BooleanArrayRecord intrusionBikeSupport;
    public BooleanArrayRecord intrusionBikeEnabled;
    public ByteArrayState intrusionBikeMinWidth;
    public ByteArrayState intrusionBikeMinHeight;

    public BooleanArrayRecord intrusionAdvanceSupport;
    public BooleanArrayRecord intrusionDelaySupport;
    public ByteArrayState intrusionDelayTime;
    public ByteArrayState lprType;
    public IntArrayRecord lprFilterTime;
    public BooleanArrayRecord intrusionSensitivitySupport;
    public ByteArrayState intrusionSensitivity;
    public ByteArrayState backgroundInterferenceMask;
    public ByteArrayState backgroundInterference;

    public BooleanArrayRecord allObjectsSupport;
    public BooleanArrayRecord allObjectsEnabled;

    public SlotTable lprInfoArr;
    public SlotTable tempLprInfoArr;

    // camera audio setting
    public PageFlagsRecord advanceAudioSource;

    public FrameStore frameStore;
    public FfidShowMode ffidShowMode;

    /**
     * Starts at 0xFFFF, with all 16 low bits set. Like frameStore, ffidShowMode and layoutMode, it
     * is a plain value assigned only in the constructor and not restored by resetItems.
     */
    public int objectTypeMask;
    public int layoutMode;

    // PTZ
    public ByteArrayState ptzSupportProtocolMask;
    public ByteArrayState ptzSelectedProtocol;
    public ByteArrayState ptzSupportBaudMask;
    public ByteArrayState ptzSelectedBaud;
    public ByteArrayState ptzId;
    public BooleanArrayRecord ptzSettingSupport;

    public EntryArrayRecord exposureInfoArr;

    public IntArrayRecord camLockArr;
    public ByteArrayState camLockStatusArr;

    public ByteSetting spareByteSetting;

    /**
     * Its blocks array backs isModelSupported, hasMaxResolution and isCamEnabled, and the last two
     * index it by channel. It is not in settingItems.
     */
    public BlockArrayRecordB settingBlocks;
    /**
     * Set to 32 at the end of buildSettingItems and kept out of settingItems, so the resetItems
     * call that follows leaves it at 32. hasMaxResolution stops counting once its count reaches
     * this value.
     */
    public IntSetting onvifMaxCameras;
    public BooleanRecord supportAx8Cam;
    public BlockArrayRecordB settingBlocksAlt;
    public int[] channelValues;
    public byte[] channelFlags;

    public PtzController ptzController;
    public StringSetting ptzDriverCode;
    public BooleanArrayRecord ptzCamEnable;
    public ByteArrayState ptzIdArr;
    public ByteSetting auxBaudRate;
    public ByteSetting auxFlowControl;

    // Advance privacy mask
    public PresetTable advPrivacyMask;
    public ByteSetting advPrivacyMaskAck;
    public ByteArrayState advPrivacyMaskTotal;
    public IntSetting advPrivacyCornerX;
    public IntSetting advPrivacyCornerY;
    public IntSetting advPrivacyWidth;
    public IntSetting advPrivacyHeight;
    public LongItem advPrivacyScreenWidth;
    public LongItem advPrivacyScreenHeight;

    /**
     * Not in settingItems. resetItems resets each of its entries by name after the list loop.
     */
    public BlockArrayRecord blockRecords;

    public ByteArrayState throughput;
    public ByteArrayState throughputMax;
    public ByteArrayState throughputMin;
    public ByteArrayState remoteLiveStreaming;
    public BooleanRecord drtForRemote;

    // Telemetry
    public BooleanArrayRecord telemetryFeatureAvailable;
    public BooleanArrayRecord telemetryInstalled;
    public ByteArrayState telemetryEnable;
    public ByteArrayState telemetryActionEnable;
    public ByteArrayState telemetryConnectionType;
    public IntArrayRecord telemetryStartPort;
    public ByteArrayState telemetryBaudRate;
    public ByteArrayState telemetryByteSize;
    public ByteArrayState telemetryParity;
    public ByteArrayState telemetryStopBit;

    public ByteArrayState numTypeSupport;

    // Network
    public ByteArrayState networkIp;
    public IntSetting networkPort;
    public ByteArrayState networkMask;
    public ByteArrayState networkGateway;
    public ByteArrayState networkDns1;
    public ByteArrayState networkDns2;
    public ByteSetting networkIpMode;
    public ByteSetting networkDnsMode;

    // SureLink
    public BooleanRecord sureLinkEnable;
    public ByteSetting sureLinkRefreshRate;
    public StringSetting sureLinkName0;
    public StringSetting sureLinkName1;
    public StringSetting sureLinkPriPrefix;
    public StringSetting sureLinkSecPrefix;
    public StringSetting sureLinkPriSuffix;
    public StringSetting sureLinkSecSuffix;

    public StringSetting videoNetworkIp;
    public StringSetting videoNetworkMask;
    public ByteSetting videoNetworkDhcpMode;
    public BooleanRecord autoCamLockEnable;

    /**
     * Private, but it is in settingItems, so it is reset, copied and compared along with the
     * public records.
     */
    private ByteArrayState networkLossFixedIp;

    // Share network cameras
    public NameArrayRecord shareCamIpArr;
    public IntArrayRecord shareCamPortArr;
    public ByteArrayState shareCamIpModeArr;
    public NameArrayRecord shareCamMaskArr;
    public NameArrayRecord shareCamGatewayArr;
    public ByteArrayState shareCamDnsMode;
    public NameArrayRecord shareCamDns1Arr;
    public NameArrayRecord shareCamDns2Arr;
    public ByteArrayState shareCamTypeMode;
    public NameArrayRecord shareCamSerialArr;
    public NameArrayRecord shareCamModelArr;
    public ByteArrayState shareCamSecurityMode;
    public NameArrayRecord shareCamUsernameArr;
    public NameArrayRecord shareCamPasswordArr;
    public ByteSetting shareCamAck;
    public IntSetting shareCamReceivedCount;

    // Comport setting
    public NameArrayRecord posStartRules;
    public NameArrayRecord posEndRules;
    public NameArrayRecord posLengthRules;
    public NameArrayRecord accessStartRules;
    public NameArrayRecord accessEndRules;
    public NameArrayRecord accessLengthRules;
    public BooleanArrayRecord isPosFilterRules;
    public BooleanArrayRecord isAccessRules;
    public NameArrayRecord localPathArr;
    public IntArrayRecord posFilteringType;
    public NameArrayRecord posReplaceArr;
    public NameArrayRecord posReplaceByArr;
    public NameArrayRecord posRemoveArr;
    public BooleanArrayRecord isPosReplaceRules;
    public BooleanArrayRecord isPosRemoveRules;

    // 3G
    public BooleanRecord threeGEnable;
    public ByteSetting threeGDialUpMode;
    public NameArrayRecord threeGApn;
    public NameArrayRecord threeGDialNumber;
    public ByteSetting threeGProfile;
    public NameArrayRecord threeGUsername;
    public NameArrayRecord threeGPassword;

    // Ip filter
    public ByteSetting ipFilterMode;
    public IntSetting ipFilterEntrySize;
    public EntryMapRecord ipFilterEntries;

    // Config server
    public BooleanRecord configServerEnable;
    public StringSetting configServerUrl;
    public BooleanArrayRecord configServerCameraMask;
    public ByteSetting configServerResolution;
    public ByteSetting configServerPushPeriod1;
    public ByteSetting configServerPushPeriod2;

    public BooleanRecord autoPushServerEnable;
    public StringSetting autoPushServerUrl;
    public LongItem configMessageCount;
    public LongItem imagePushCount;

    public ByteSetting configServerUploadMode;
    public ByteSetting configServerTrainingDeltaTime;
    public ByteSetting configServerTrainingFrames;

    // Language
    public IntSetting currentOsdLang;
    public StringSetting currentLangCode;
    public ByteSetting langEntrySize;

    // Date time
    public IntArrayRecord dateTimeCurrent;
    public BooleanRecord dateTimeBtpEnable;
    public ByteArrayState dateTimeNtpZone;
    public StringSetting dateTimePriServer;
    public StringSetting dateTimeSecServer;
    public StringSetting dateTimeCountry;

    // Public holiday
    public StringSetting publicHolidayUrl;
    public StringSetting publicHolidayUpdated;
    public ByteSetting publicHolidayUrlStatus;
    public ByteSetting totalHolidays;
    public BooleanRecord isFinalHoliday;
    public StringSetting holidayDetail;

    /**
     * Not in the list, but resetItems resets it by name. Its currentIndex chooses which access
     * bits getEnabledChannelFlags and hasActiveChannel read.
     */
    public BitmaskRecord accessRightArr;

    public IntSetting autoLogin;
    public IntSetting autoLoginKey;
    public IntSetting autoLoginReceivedKey;
    public StringSetting autoLoginEncPw;
    public ByteArrayState autoLoginEncPwArr;

    // auth
    public boolean pendingFlag;
    public boolean activeFlag;
    public ControlState controlState;
    public RaidStatus raidSettingRequest;
    public SessionInfo sessionInfo;

    public BooleanRecord duplicateUserLogin;

    // Recording
    public ByteSetting recDiskMode;
    public IntSetting recManualFrameRate;
    public ByteSetting recManualEnable;
    public ByteSetting recMedia;
    public ByteSetting recVideoQuality;
    public ByteSetting recImageSize;
    public IntArrayRecord recCamRetention;
    public BooleanRecord recRetention;
    public ByteArrayState recRetentionPeriod;
    public ByteSetting recStartHour;
    public ByteSetting recStartMinute;
    public ByteSetting recActionDays;
    public BooleanRecord duplicateMode;
    public ByteSetting recRebuildLog;
    public BooleanRecord recDrtMode;
    public IntArrayRecord recCamDrtStatus;
    public BooleanRecord drtOverallStatus;
    public BooleanRecord useH265;
    public BooleanRecord recDitMode;
    public BooleanRecord recHddPowerSaving;
    public BooleanRecord superLongRecording;

    // Scheduled Recording
    public boolean scheduleLoaded;
    public ProgramTable scheduledRecordingInfo;
    /**
     * Starts as null, unlike the other lists, which the constructor creates empty, and it is not
     * in settingItems, so code reading it has to allow for null.
     */
    public List scheduleList;
    public IntArrayRecord scheduledPreDay;
    public IntSetting scheduledSlotsLeft;      // Total number of slots left for use
    public IntSetting scheduledTitleSlots;     // How many slots has a schedule
    public BooleanRecord scheduledRecordingEnabled;
    public BooleanRecord scheduledDisabledByUser;
    public BooleanRecord scheduledNeedEnable;

    public ByteSetting smartHddEnable;
    public IntSetting timeMaxRemain;
    public IntSetting totalUsage;
    public IntSetting totalSize;

    // Net disk
    public IntSetting netDiskTotal;
    public NameArrayRecord netDiskFolderNames;
    public NameArrayRecord netDiskIpArr;
    public ByteArrayState netDiskType;
    public ByteSetting spareNetDiskSetting;

    // Switch
    public NameArrayRecord switchNames;
    public ByteArrayState switchTypes;
    public ByteArrayState switchNcno;
    public ByteArrayState switchOnBroadOrExt;
    public ByteArrayState switchSupportBroad;

    // Event
    public RecordTable eventMatrix;
    public EventHandler eventActionSetting;
    public IndexedRecordMap eventIndependentAction;
    public EventTable eventGeneralAction;
    public StringSetting eventSmsPhone;
    public ByteSetting eventSmsMaxNumber;
    public ByteSetting eventSmsDelay;
    public ByteSetting eventSmsEnable;

    public ByteSetting smsVoiceCallEnable;

    /**
     * 16 flags rebuilt by updateSupportFlags, which fills them with false first. Indices 12 to 14
     * are never assigned there, so they always come out false.
     */
    public boolean[] eventEnabledFlags;
    /**
     * 15 flags, and updateSupportFlags assigns every one of them on each call, so this array needs
     * no clearing first.
     */
    public boolean[] eventSupportFlags;

    // Arm disarm
    public GridCell[] scheduledArmItems;
    /**
     * buildSettingItems fills these 80 slots with GridCells as it does scheduledArmItems, but
     * these cells are not added to settingItems, so reset, copy and compare leave them as they
     * are.
     */
    public GridCell[] tempScheduledArmItems;
    public ByteSetting scheduledArmAck;
    /**
     * Seven BooleanArrayRecords of 144 entries each, created in buildSettingItems and, like the
     * temporary arm items, kept out of settingItems.
     */
    public BooleanArrayRecord[] scheduledArmDaily;

    // Onvif
    public ItemCollectionRecord onvifEnable;
    /**
     * Raw collections that the constructor creates empty and buildSettingItems fills with three
     * ItemCollectionRecords each. Those twelve records are in settingItems, interleaved as
     * resolution, codec, bitrate and frame rate for round 0, then round 1, then round 2.
     */
    public Collection onvifResolutions;
    public Collection onvifCodecs;
    public Collection onvifBitrates;
    public Collection onvifFrameRates;

    public ProgramRecord rtpForward;
    /**
     * The ordered list that resetItems, copyItemsFrom and compareItems walk. Position is the only
     * link between the entries of two instances, and every entry has to be a Record because each
     * walk casts to Record.
     */
    private List settingItems;
    public StringSetting upgradeFilePrefix;
    public List modelInfoList;
    public BooleanRecord camSubTypeModelInfoExists;

    // Bitrate limit depending on the board model, camera type, channel count and stream index.
    public static int getBitrateLimit(
            final String boardModel,
            final byte cameraType,
            final int boardTask,
            final int videoIndex
    ) {
        // The model tests use boardModel.equals, so a null model throws NullPointerException, and
        // any model other than the four named takes the final else branches. CXS and RAS are
        // treated alike in every branch.
        final boolean isVtc = boardModel.equals("VTC");
        final boolean isCxs = boardModel.equals("CXS");
        final boolean isRas = boardModel.equals("RAS");
        final boolean isGxs = boardModel.equals("GXS");

        // Every branch of the switches below assigns result, so this 0 is never returned.
        int result = 0;
        // For cameraType 0 and 1 the result depends on the model and mostly on videoIndex: index 0
        // gets the larger value and any other index the smaller. For example, VTC with type 0,
        // task 16 and index 1 gives 50, and the same call with index 0 gives 200.
        switch (cameraType) {
            case 0:
                switch (boardTask) {
                    case 16:
                        if (isVtc) {
                            result = videoIndex == 0 ? 200 : 50;
                        } else if (isCxs || isRas) {
                            result = videoIndex == 0 ? 100 : 25;
                        } else {
                            result = 400;
                        }
                        break;

                    // For type 0 and task 9, GXS gets 225 whatever the index, while every other
                    // model, VTC and CXS included, gets 200 for index 0 and 50 otherwise.
                    case 9:
                        if (isGxs) {
                            result = 225;
                        } else {
                            result = videoIndex == 0 ? 200 : 50;
                        }
                        break;

                    case 8:
                        if (isCxs || isRas) {
                            result = videoIndex == 0 ? 100 : 25;
                        } else {
                            result = videoIndex == 0 ? 200 : 50;
                        }
                        break;

                    default:
                        if (isVtc) {
                            result = videoIndex == 0 ? 100 : 25;
                        } else if (isCxs || isRas) {
                            result = videoIndex == 0 ? 100 : 25;
                        } else {
                            result = 100;
                        }
                        break;
                }
                break;

            // Type 1 has no case 9, so task 9 falls to its default: 100 or 25 for VTC, 50 or 25
            // for CXS and RAS, and 100 otherwise. Type 1 also differs from type 0 at task 8 for
            // CXS and RAS, giving 50 instead of 100 for index 0.
            case 1:
                switch (boardTask) {
                    case 16:
                        if (isVtc) {
                            result = videoIndex == 0 ? 200 : 50;
                        } else if (isCxs || isRas) {
                            result = videoIndex == 0 ? 100 : 25;
                        } else {
                            result = 400;
                        }
                        break;

                    case 8:
                        if (isCxs || isRas) {
                            result = videoIndex == 0 ? 50 : 25;
                        } else {
                            result = videoIndex == 0 ? 200 : 50;
                        }
                        break;

                    default:
                        if (isVtc) {
                            result = videoIndex == 0 ? 100 : 25;
                        } else if (isCxs || isRas) {
                            result = videoIndex == 0 ? 50 : 25;
                        } else {
                            result = 100;
                        }
                        break;
                }
                break;

            // Any other camera type ignores both the model and videoIndex: task 9 gives 225, task
            // 4 gives 100, and task 16 or any other task gives 400.
            default:
                switch (boardTask) {
                    case 16:
                        result = 400;
                        break;

                    case 9:
                        result = 225;
                        break;

                    case 4:
                        result = 100;
                        break;

                    default:
                        result = 400;
                        break;
                }
                break;
        }

        return result;
    }

    public DeviceSettings( AppContext parentHost ) {
        // super must run first. After it returns, Java runs all field initializers in textual
        // order before the next line, including those declared at the end of the class such as
        // adminPassword and checksumMode. Those records therefore already exist when
        // buildSettingItems adds them, and cameraCount is built on the host the superclass
        // constructor has already run with.
        super( parentHost );
        new BooleanRecord( host );
        hasCamSettings = new BooleanRecord( host );
        extraFlag = new BooleanRecord( host );
        // Array records take a capacity and then a tag. Per-channel records use 32, the shared
        // network camera records 128, the comport rules 20, telemetry and network addresses 4, and
        // the 3G profiles 2. compareItems prints a record's tag when that record has changed, so
        // the tags are what identify items in that output.
        camRegList = new NameArrayRecord( host, 50, "RegListArr" );
        regNumber = new IntSetting( host, "RegNumberOfReg" );
        txNameLength = new IntSetting( host, "TxNameLength" );
        txName = new StringSetting( host, "TxName" );
        txPhone = new StringSetting( host, "TxPhone" );
        txType = new ByteSetting( host, "TxType" );
        serialNum = new StringSetting( host, "SerialNum" );
        firmwareVersion = new StringSetting( host, "FirmwareVersion" );
        modelNumber = new StringSetting( host, "ModelNumber" );
        webEnable = new BooleanRecord( host, "WebEnable" );
        webReportEventStatusEnable = new BooleanRecord( host, "WebReportEventStatusEnable" );
        webControlEnable = new BooleanRecord( host, "WebControlEnable" );
        regCheckEnable = new BooleanRecord( host, "RegCheckEnable" );
        ntpServer = new ByteSetting( host, "NTPInternalTimeSyncServer" );
        rtspServerEnable = new BooleanRecord( host, "RTSP server enable" );
        rtspServerPort = new IntSetting( host, "RTSP server port" );
        rtspUserCount = new IntSetting( host, "No of RTSP server users" );
        rtspFirstUrl = new StringSetting( host, "RTSP server first channel URL" );
        rtspLastUrl = new StringSetting( host, "RTSP servere last channel URL" );
        ftpServerEnable = new BooleanRecord( host, "FTP server enable" );
        ftpServerPort = new IntSetting( host, "FTP server port" );
        eventServerEnable = new BooleanRecord( host, "Event server enable" );
        eventServerUrl = new StringSetting( host, "Event server URL" );
        heartbeatEnable = new BooleanRecord( host, "Send Heartbeat to Event server enable" );
        heartbeatPeriod = new IntSetting( host, "Heartbeat period" );
        restartEnable = new BooleanRecord( host, "ScheduleSystemRestartEnable" );
        restartFrequency = new ByteSetting( host, "ScheduleSystemRestartFrequency" );
        restartWeekdaysMask = new ByteSetting( host, "ScheduleSystemRestartWeekdaysMask" );
        restartHour = new ByteSetting( host, "ScheduleSystemRestartHour" );
        restartMinute = new ByteSetting( host, "ScheduleSystemRestartMinute" );
        extKeyBroadEnable = new BooleanRecord( host, "ExtKeyBroadEnable" );
        extKeyboardId = new ByteSetting( host, "ExtKeyBoradId" );
        extKeyboardBaudRate = new ByteSetting( host, "ExtKeyboradBaudRate" );
        extKeyboardEnable = new BooleanRecord( host, "ExtKeyboardEnable" );
        extKeyboardCurrent = new ByteSetting( host, "Ext Keyboard Current" );
        extKeyboardModelArr = new NameArrayRecord( host, 16, "ExtKeyboardModelArr" );
        extKeyboardModelName = new StringSetting( host, "ExtKeyboardModelName" );
        extKeyboardModelNum = new ByteSetting( host, "ExtKeyboardModelNum" );
        extKeyboardAck = new ByteSetting( host, "Ext Keyboard ack" );
        videoFormat = new ByteSetting( host, "Video Format" );
        camInstall = new ByteArrayState( host, 32, "CamInstall" );
        camName = new NameArrayRecord( host, 32, "Cam name" );
        vgaSetting = new StatusRecord( host, "VGA Setting" );
        supportHdmi = new BooleanRecord( host, "SupportHDMI" );
        sensitivityBoost = new ByteSetting( host, "SensitivityBoost" );
        overallAudioInstall = new BooleanArrayRecord( host, 32, "OverallAudioInstall" );
        audioInternalInstall = new BooleanArrayRecord( host, 32, "AudioInternalInstall" );
        audioExternalInstall = new BooleanArrayRecord( host, 32, "AudioExternalInstall" );
        overallPaInstall = new BooleanArrayRecord( host, 32, "OverallPaInstall" );
        internalPaInstall = new BooleanArrayRecord( host, 32, "InternalPaInstall" );
        externalPaInstall = new BooleanArrayRecord( host, 32, "ExternalPaInstall" );
        overallPaQuality = new ByteArrayState( host, 32, "OverallPaQuality" );
        audioRecEnable = new BooleanRecord( host, "Audio Rec Enable" );
        audioRecChannelMask1 = new ByteSetting( host, "Audio Rec Channel Mask1" );
        audioRecChannelMask2 = new ByteSetting( host, "Audio Rec Channel Mask2" );
        audioRecChannelMask3 = new ByteSetting( host, "Audio Rec Channel Mask3" );
        audioRecChannelMask4 = new ByteSetting( host, "Audio Rec Channel Mask4" );
        audioRecQuality = new ByteSetting( host, "Audio Rec Quality" );
        videoHighDefRes = new ByteSetting( host, "Video High Def Res" );
        linkEncryption = new BooleanRecord( host, "Link encryption" );
        rcaAudioType = new ByteSetting( host, "Rca audio type" );
        overallExternalAudioSup = new BooleanArrayRecord( host, 32, "OverallExternalAudioSup" );
        localResolutionIndex = new ByteSetting( host, "Local video stream resolution index" );
        localFrameRate = new ByteSetting( host, "Local video stream frame rate" );
        enabledArray = new boolean[32];
        brightness = new PageFlagsRecord( host, 32, "Brightness" );
        contrast = new PageFlagsRecord( host, 32, "Constrast" );
        saturation = new PageFlagsRecord( host, 32, "Saturation" );
        gain = new PageFlagsRecord( host, 32, "Gain" );
        mirror = new PageFlagsRecord( host, 32, "Mirror" );
        exposure = new PageFlagsRecord( host, 32, "Exposure" );
        whiteBalance = new PageFlagsRecord( host, 32, "White balance" );
        flickness = new PageFlagsRecord( host, 32, "Flickness" );
        sharpness = new PageFlagsRecord( host, 32, "Sharpness" );
        dayNight = new PageFlagsRecord( host, 32, "Day Night" );
        irisControl = new PageFlagsRecord( host, 32, "Iris Control" );
        senceUp = new PageFlagsRecord( host, 32, "SenceUP" );
        irisSensitivity = new PageFlagsRecord( host, 32, "IrisSensetivity" );
        digitalZoom = new PageFlagsRecord( host, 32, "Digitial Zoom" );
        frameRate = new PageFlagsRecord( host, 32, "FrameRate" );
        varyFocalLength = new PageFlagsRecord( host, 32, "Vary focal lenght" );
        wdr = new PageFlagsRecord( host, 32, "WDR" );
        vaInfoDisplayMode = new PageFlagsRecord( host, 32, "Va info display mode" );
        varifocalRecalibrate = new ByteSetting( host, "Vari focal re-calibrate" );
        isPtzSupport = new BooleanArrayRecord( host, 32, "IsPTZSupport" );
        ptzCurrentValue = new ByteArrayState( host, 32, "PTZ current value" );
        camFirmwareVersion = new NameArrayRecord( host, 32, "Cam Info Firmware version" );
        camInfoModel = new NameArrayRecord( host, 32, "Cam info model" );
        camInfoSerial = new NameArrayRecord( host, 32, "Cam info serial number" );
        externalCameraEndAck = new ByteSetting( host, "External Camera End Ack" );
        hdResolutionSupport = new BooleanArrayRecord( host, 32, "HD resolution support" );
        hdResolutionCount = new ByteArrayState( host, 32, "NUmber of HD Resolution" );
        resolutionSupportArr = new BooleanArrayRecord( host, 704, "Resolution support arr" );
        currentHdResolution = new ByteArrayState( host, 32, "Current HD resolution value " );
        softwareRestartSupport = new BooleanArrayRecord( host, 32, "Is support individule software restart" );
        basicPrivacyMaskEnable = new BooleanArrayRecord( host, 32, "Basic Privacy mask enable array" );
        privacyMaskArray = new ByteArrayState( host, 24, "Privacy mask array" );
        imageSize = new ByteArrayState( host, 32, "Image Size" );
        recordResolution = new LongArraySetting( host, 32, "Video resolution (REC)" );
        cameraSwitch = new SettingsState( host, 32, "Camera Switch" );
        cameraAdditionalInfo = new NameArrayRecord( host, 32, "Camera Additional Information" );
        installMode = new PageFlagsRecord( host, 32, "Install Mode" );
        imageSizeFlags = new PageFlagsRecord( host, 32, "Image Size" );
        analyticAreaArr = new ItemListArrayRecord( host, 32, "Analytic Area Arr" );
        lineCrossingArr = new SlotList( host, 32, "Line Crossing Line Arr" );
        maxIntrusionAreas = new ByteArrayState( host, 32, "Max number of intrusion area arr" );
        maxIntrusionPoints = new ByteArrayState( host, 32, "Max number of points in intrusion area arr" );
        minIntrusionPoints = new ByteArrayState( host, 32, "Min number of points in intrusion area arr" );
        maxMissingObjectAreas = new ByteArrayState( host, 32, "Max number of missing object area arr" );
        maxMissingObjectPoints = new ByteArrayState( host, 32, "Max number of points in missing object area arr" );
        minMissingObjectPoints = new ByteArrayState( host, 32, "Min number of points in missing object area arr" );
        maxLineCrossing = new ByteArrayState( host, 32, "Max number of line crossing line arr" );
        tempAnalyticAreaArr = new ItemListArrayRecord( host, 32, "Temp Analytic Area Arr" );
        tempLineCrossingArr = new SlotList( host, 32, "Temp Line Crossing Line Arr" );
        objStaticSupport = new BooleanArrayRecord( host, 32, "Object Detection - Is Support Static Object Detect arr" );
        objStaticEnabled = new BooleanArrayRecord( host, 32, "Object Detection - Is Static Object Detect Enabled arr" );
        objHumanSupport = new BooleanArrayRecord( host, 32, "Object Detection - Is Support Human Detect arr" );
        objHumanEnabled = new BooleanArrayRecord( host, 32, "Object Detection - Is Human Detect Enabled arr" );
        objHumanSensitivity = new ByteArrayState( host, 32, "Object Detection - Human Detect Sensitivity arr" );
        objVehicleSupport = new BooleanArrayRecord( host, 32, "Object Detection - Is Support Motor Vehicle Detect arr" );
        objVehicleEnabled = new BooleanArrayRecord( host, 32, "Object Detection - Is Motor Vehicle Detect Enabled arr" );
        objVehicleSensitivity = new ByteArrayState( host, 32, "Object Detection - Motor Vehicle Detect Sensitivity arr" );
        objBikeSupport = new BooleanArrayRecord( host, 32, "Object Detection - Is Support Motorcycle or Bicycle Detect arr" );
        objBikeEnabled = new BooleanArrayRecord( host, 32, "Object Detection - Is Motorcycle or Bicycle Detect Enabled arr" );
        objBikeSensitivity = new ByteArrayState( host, 32, "Object Detection - Motorcycle or Bicycle Detect Sensitivity arr" );
        faceDetectionType = new ByteArrayState( host, 32, "Face Detection Type arr" );
        faceSimilarity = new ByteArrayState( host, 32, "Face Detection Similarity arr" );
        faceDetectionSupport = new BooleanArrayRecord( host, 32, "Is Support Face Detection Setting" );
        intrusionStaticSupport = new BooleanArrayRecord( host, 32, "Intrusion - Is Support Static Object Detect arr" );
        intrusionStaticEnabled = new BooleanArrayRecord( host, 32, "Intrusion - Is Static Object Detect Enabled arr" );
        intrusionHumanSupport = new BooleanArrayRecord( host, 32, "Intrusion - Is Support Human Detect arr" );
        intrusionHumanEnabled = new BooleanArrayRecord( host, 32, "Intrusion - Is Human Detect Enabled arr" );
        intrusionHumanMinWidth = new ByteArrayState( host, 32, "Intrusion - Human Detect Minimum Object Width arr" );
        intrusionHumanMinHeight = new ByteArrayState( host, 32, "Intrusion - Human Detect Minimum Object Height arr" );
        intrusionVehicleSupport = new BooleanArrayRecord( host, 32, "Intrusion - Is Support Motor Vehicle Detect arr" );
        intrusionVehicleEnabled = new BooleanArrayRecord( host, 32, "Intrusion - Is Motor Vehicle Detect Enabled arr" );
        intrusionVehicleMinWidth = new ByteArrayState( host, 32, "Intrusion - Motor Vehicle Detect Minimum Object Width arr" );
        intrusionVehicleMinHeight = new ByteArrayState( host, 32, "Intrusion - Motor Vehicle Detect Minimum Object Height arr" );
        intrusionBikeSupport = new BooleanArrayRecord( host, 32, "Intrusion - Is Support Motorcycle or Bicycle Detect arr" );
        intrusionBikeEnabled = new BooleanArrayRecord( host, 32, "Intrusion - Is Motorcycle or Bicycle Detect Enabled arr" );
        intrusionBikeMinWidth = new ByteArrayState( host, 32, "Intrusion - Motorcycle or Bicycle Detect Minimum Object Width arr" );
        intrusionBikeMinHeight = new ByteArrayState( host, 32, "Intrusion - Motorcycle or Bicycle Detect Minimum Object Height arr" );
        intrusionAdvanceSupport = new BooleanArrayRecord( host, 32, "Is Support Intrusion Advance Setting" );
        intrusionDelaySupport = new BooleanArrayRecord( host, 32, "Intrusion - Is Support Delay Time Setting arr" );
        intrusionDelayTime = new ByteArrayState( host, 32, "Intrusion - Delay Time arr" );
        lprType = new ByteArrayState( host, 32, "License Plate Recognition Type arr" );
        lprFilterTime = new IntArrayRecord( host, 32, "License Plate Recognition Filter Time arr" );
        intrusionSensitivitySupport = new BooleanArrayRecord( host, 32, "Intrusion - Is Support Sensitivity Setting arr" );
        intrusionSensitivity = new ByteArrayState( host, 32, "Intrusion - Sensitivity arr" );
        backgroundInterferenceMask = new ByteArrayState( host, 32, "Intrusion - Background Interference Supporting Mask arr" );
        backgroundInterference = new ByteArrayState( host, 32, "Intrusion - Background Interference arr" );
        allObjectsSupport = new BooleanArrayRecord( host, 32, "Intrusion - Is Support All Objects Detect arr" );
        allObjectsEnabled = new BooleanArrayRecord( host, 32, "Intrusion - Is All Objects Detect Enabled arr" );
        lprInfoArr = new SlotTable( host, 32, "License Plate Recognition Info Arr" );
        tempLprInfoArr = new SlotTable( host, 32, "Temp License Plate Recognition Info Arr" );
        advanceAudioSource = new PageFlagsRecord( host, 32, "Advance Audio Source, Line in or Mic in" );
        // frameStore, ffidShowMode, objectTypeMask and layoutMode are plain values set only here;
        // resetItems does not restore them. frameStore comes from FrameStore.getInstance() and is
        // not created by this class.
        frameStore = FrameStore.getInstance();
        ffidShowMode = FfidShowMode.FFID_SHOW_ALL;
        objectTypeMask = 0xFFFF;
        layoutMode = 1;
        new BooleanArrayRecord( host, 32, "0x98 for cam switch" );
        new BooleanArrayRecord( host, 32, "Is Support cam switch" );
        new ByteArrayState( host, 32, "Cam switch is Enabled" );
        new ByteArrayState( host, 32, "Current state of cam switch" );
        new ByteArrayState( host, 32, "Normal state option of cam switch" );
        new ByteArrayState( host, 32, "Current normal state of cam switch" );
        new ByteArrayState( host, 32, "Switch type option of cam switch" );
        new ByteArrayState( host, 32, "Current Type of cam switch" );
        ptzSupportProtocolMask = new ByteArrayState( host, 32, "PTZ - Support protocol mask" );
        ptzSelectedProtocol = new ByteArrayState( host, 32, "PTZ - Selected protocol" );
        ptzSupportBaudMask = new ByteArrayState( host, 32, "PTZ - Support baud rate mask" );
        ptzSelectedBaud = new ByteArrayState( host, 32, "PTZ - Selected baud rate" );
        ptzId = new ByteArrayState( host, 32, "PTZ - Id" );
        ptzSettingSupport = new BooleanArrayRecord( host, 32, "Is support PTZ setting" );
        exposureInfoArr = new EntryArrayRecord( host, 32, "Exposure Info Arr" );
        camLockArr = new IntArrayRecord( host, 32, "Camlock array" );
        camLockStatusArr = new ByteArrayState( host, 32, "Camlock status array" );
        spareByteSetting = new ByteSetting( host );
        // settingBlocks and settingBlocksAlt are both BlockArrayRecordB, built from host alone
        // with no tag, and neither is in settingItems.
        settingBlocks = new BlockArrayRecordB( host );
        onvifMaxCameras = new IntSetting( host, "Max num of Oncif camera support" );
        supportAx8Cam = new BooleanRecord( host, "Support AX8 Cam" );
        settingBlocksAlt = new BlockArrayRecordB( host );
        channelValues = new int[32];
        channelFlags = new byte[32];
        ptzController = new PtzController( host );
        ptzDriverCode = new StringSetting( host, "PTZ driver code" );
        ptzCamEnable = new BooleanArrayRecord( host, 32, "PTZ cam enable" );
        ptzIdArr = new ByteArrayState( host, 32, "Ptz Id" );
        auxBaudRate = new ByteSetting( host, "Aux baud Rate" );
        auxFlowControl = new ByteSetting( host, "Aux Flow Control" );
        advPrivacyMask = new PresetTable( host, 32, "Advance Privacy Mask" );
        advPrivacyMaskAck = new ByteSetting( host, "Advance Privacy Mask Ack" );
        advPrivacyMaskTotal = new ByteArrayState( host, 32, "Adv Privacy Mask Total" );
        advPrivacyCornerX = new IntSetting( host, "Adv Privacy Mask Corner X " );
        advPrivacyCornerY = new IntSetting( host, "Adv Privacy Mask Corner Y" );
        advPrivacyWidth = new IntSetting( host, "Adv Privacy Mask Width" );
        advPrivacyHeight = new IntSetting( host, "Adv Privacy Mask Height " );
        advPrivacyScreenWidth = new LongItem( host, "Adv Privacy Mask Screen Width" );
        advPrivacyScreenHeight = new LongItem( host, "Adv Privacy Mask Screen Height" );
        blockRecords = new BlockArrayRecord( host );
        throughput = new ByteArrayState( host, 4, "Throughput" );
        throughputMax = new ByteArrayState( host, 4, "ThroughtPut Max" );
        throughputMin = new ByteArrayState( host, 4, "ThroughtPut Min" );
        remoteLiveStreaming = new ByteArrayState( host, 3, "Remote Live Streaming Setting" );
        drtForRemote = new BooleanRecord( host, "D.R.T for remote" );
        telemetryFeatureAvailable = new BooleanArrayRecord( host, 4, "Telemetry Feature Av" );
        telemetryInstalled = new BooleanArrayRecord( host, 4, "Telemetry Installed Arr" );
        telemetryEnable = new ByteArrayState( host, 4, "Telemetry Enable Arr" );
        telemetryActionEnable = new ByteArrayState( host, 4, "Telemetry Action Enable Arr" );
        telemetryConnectionType = new ByteArrayState( host, 4, "Telemetry Connection Type Arr" );
        telemetryStartPort = new IntArrayRecord( host, 4, "Telemetry Start Port" );
        telemetryBaudRate = new ByteArrayState( host, 4, "Telemetry Baud Rate" );
        telemetryByteSize = new ByteArrayState( host, 4, "Telemetry Byte Size" );
        telemetryParity = new ByteArrayState( host, 4, "Telemetry Parity" );
        telemetryStopBit = new ByteArrayState( host, 4, "Telemetry Stop Bit" );
        new ByteSetting( host );
        numTypeSupport = new ByteArrayState( host, 4, "Num of type support" );
        networkIp = new ByteArrayState( host, 4, "Network Ip" );
        networkPort = new IntSetting( host, "Network Port" );
        networkMask = new ByteArrayState( host, 4, "Network Mask" );
        networkGateway = new ByteArrayState( host, 4, "Network Gateway" );
        networkDns1 = new ByteArrayState( host, 4, "Network Dns1" );
        networkDns2 = new ByteArrayState( host, 4, "Network Dns2" );
        networkIpMode = new ByteSetting( host, "Network Ip Mode" );
        networkDnsMode = new ByteSetting( host, "Network Dns Mode" );
        sureLinkEnable = new BooleanRecord( host, "Surelink Enable" );
        sureLinkRefreshRate = new ByteSetting( host, "SureLink Refreash Rate" );
        sureLinkName0 = new StringSetting( host, "SureLink Name 0" );
        sureLinkName1 = new StringSetting( host, "SureLink Name 1" );
        sureLinkPriPrefix = new StringSetting( host, "SureLink Pri Prefix" );
        sureLinkSecPrefix = new StringSetting( host, "SureLink Sec Prefix" );
        sureLinkPriSuffix = new StringSetting( host, "SureLink Pri Suffix" );
        sureLinkSecSuffix = new StringSetting( host, "SureLink Sec Suffix" );
        videoNetworkIp = new StringSetting( host, "Video network IP(fixed .2)" );
        videoNetworkMask = new StringSetting( host, "Video network Mask" );
        videoNetworkDhcpMode = new ByteSetting( host, "Video network DHCP mode" );
        autoCamLockEnable = new BooleanRecord( host, "Auto Camlock Enable" );
        networkLossFixedIp = new ByteArrayState( host, 4, "Network Loss Fixed Ip" );
        // The shared network camera arrays hold 128 entries, so isCamRecordable accepts indices up
        // to 127, while the settingBlocks lookups are bounded by that array's own length.
        shareCamIpArr = new NameArrayRecord( host, 128, "share network cam ip array" );
        shareCamPortArr = new IntArrayRecord( host, 128, "share network cam port" );
        shareCamIpModeArr = new ByteArrayState( host, 128, "share network cam ip mode array" );
        shareCamMaskArr = new NameArrayRecord( host, 128, "share network cam mask array" );
        shareCamGatewayArr = new NameArrayRecord( host, 128, "share network cam gateway array" );
        shareCamDnsMode = new ByteArrayState( host, 128, "share network camDNS mode" );
        shareCamDns1Arr = new NameArrayRecord( host, 128, "share network cam DNS1 array" );
        shareCamDns2Arr = new NameArrayRecord( host, 128, "share network cam DNS2 array" );
        shareCamTypeMode = new ByteArrayState( host, 128, "share network Type mode" );
        shareCamSerialArr = new NameArrayRecord( host, 128, "share network cam serial number array" );
        shareCamModelArr = new NameArrayRecord( host, 128, "share network cam model array" );
        shareCamSecurityMode = new ByteArrayState( host, 128, "share network security mode" );
        shareCamUsernameArr = new NameArrayRecord( host, 128, "share network username" );
        shareCamPasswordArr = new NameArrayRecord( host, 128, "share network password" );
        new BooleanArrayRecord( host, 128, "share network check duplicated" );
        shareCamAck = new ByteSetting( host, "share network cam ack" );
        shareCamReceivedCount = new IntSetting( host, "share network num cam received" );
        posStartRules = new NameArrayRecord( host, 20, "Comport Setting Pos Start Rules" );
        posEndRules = new NameArrayRecord( host, 20, "Comport Setting POS End Rules" );
        posLengthRules = new NameArrayRecord( host, 20, "Comport Setting POS Leght Rules" );
        accessStartRules = new NameArrayRecord( host, 20, "Comport Setting Access Start Rules" );
        accessEndRules = new NameArrayRecord( host, 20, "Comport Setting Access End Rules" );
        accessLengthRules = new NameArrayRecord( host, 20, "Comport Setting Access Lenght rules" );
        isPosFilterRules = new BooleanArrayRecord( host, 20, "Comport Setting is POS Filter Rules" );
        isAccessRules = new BooleanArrayRecord( host, 20, "Comport Setting is Access Rules" );
        localPathArr = new NameArrayRecord( host, 20, "Comport Setting is Local Path" );
        posFilteringType = new IntArrayRecord( host, 20, "Comport Setting Pos Filtering Type Arr" );
        posReplaceArr = new NameArrayRecord( host, 20, "Comport Setting Pos Replace Arr" );
        posReplaceByArr = new NameArrayRecord( host, 20, "Comport Setting POS Replace By Arr" );
        posRemoveArr = new NameArrayRecord( host, 20, "Comport Setting POS Remove Arr" );
        isPosReplaceRules = new BooleanArrayRecord( host, 20, "Comport Setting is POS Replace Rules" );
        isPosRemoveRules = new BooleanArrayRecord( host, 20, "Comport Setting is POS Remove Rules" );
        threeGEnable = new BooleanRecord( host, "3G Enable" );
        threeGDialUpMode = new ByteSetting( host, "3G Dial up mode" );
        threeGApn = new NameArrayRecord( host, 2, "3G APN" );
        threeGDialNumber = new NameArrayRecord( host, 2, "3G Dial Number" );
        threeGProfile = new ByteSetting( host, "3G Profile to connect" );
        threeGUsername = new NameArrayRecord( host, 2, "3G username" );
        threeGPassword = new NameArrayRecord( host, 2, "3G password" );
        ipFilterMode = new ByteSetting( host, "Ip filter mode" );
        ipFilterEntrySize = new IntSetting( host, "Ip filter Entry Size" );
        ipFilterEntries = new EntryMapRecord( host, "Ip Filter Entries Hash Map" );
        configServerEnable = new BooleanRecord( host, "Config server enable" );
        configServerUrl = new StringSetting( host, "Config server URL" );
        configServerCameraMask = new BooleanArrayRecord( host, 32, "Config server Camera Mask" );
        configServerResolution = new ByteSetting( host, "Config server image resolution selection" );
        configServerPushPeriod1 = new ByteSetting( host, "Config server push period selection byte 1" );
        configServerPushPeriod2 = new ByteSetting( host, "Config server push period selection byte 2" );
        autoPushServerEnable = new BooleanRecord( host, "Auto push server enable" );
        autoPushServerUrl = new StringSetting( host, "Auto push server URL" );
        configMessageCount = new LongItem( host, "No. of config message from server" );
        imagePushCount = new LongItem( host, "No. of image push to server" );
        configServerUploadMode = new ByteSetting( host, "Config server upload image mode" );
        configServerTrainingDeltaTime = new ByteSetting( host, "Config server training delta time selection" );
        configServerTrainingFrames = new ByteSetting( host, "Config server training frames selection" );
        currentOsdLang = new IntSetting( host, "Lang current OSD Lang" );
        currentLangCode = new StringSetting( host, "Lang Current Code" );
        langEntrySize = new ByteSetting( host, "Lan Entry Size" );
        dateTimeCurrent = new IntArrayRecord( host, 6, "DateTime Current Time" );
        dateTimeBtpEnable = new BooleanRecord( host, "DateTime BTP Enable" );
        dateTimeNtpZone = new ByteArrayState( host, 4, "DateTime NTP time Zone" );
        dateTimePriServer = new StringSetting( host, "DateTime Pri Server" );
        dateTimeSecServer = new StringSetting( host, "DateTime Sec Server" );
        dateTimeCountry = new StringSetting( host, "DateTime Country" );
        publicHolidayUrl = new StringSetting( host, "Public holiday URL" );
        publicHolidayUpdated = new StringSetting( host, "Public holiday last updated date" );
        publicHolidayUrlStatus = new ByteSetting( host, "Public holiday url status" );
        totalHolidays = new ByteSetting( host, "Total number of holidays" );
        isFinalHoliday = new BooleanRecord( host, "Is final holiday" );
        holidayDetail = new StringSetting( host, "Holiday detail" );
        accessRightArr = new BitmaskRecord( host, 20, "Access Right Arr" );
        autoLogin = new IntSetting( host, "Auto login" );
        autoLoginKey = new IntSetting( host, "Auto Login Key" );
        autoLoginReceivedKey = new IntSetting( host, "Auto Login received Key" );
        autoLoginEncPw = new StringSetting( host, "Auto login Enc PW" );
        autoLoginEncPwArr = new ByteArrayState( host, 32, "Auto login Enc PW Array" );
        pendingFlag = false;
        activeFlag = false;
        controlState = new ControlState( host );
        raidSettingRequest = new RaidStatus( host );
        sessionInfo = new SessionInfo( host );
        duplicateUserLogin = new BooleanRecord( host, "Duplicate User Login" );
        recDiskMode = new ByteSetting( host, "Rec Disk Mode" );
        recManualFrameRate = new IntSetting( host, "Rec Manual FrameRate" );
        recManualEnable = new ByteSetting( host, "Rec Manual Enable Recording" );
        recMedia = new ByteSetting( host, "Rec Media" );
        recVideoQuality = new ByteSetting( host, "Rec Video Quality" );
        recImageSize = new ByteSetting( host, "Rec Image Size" );
        recCamRetention = new IntArrayRecord( host, 32, "Rec Cam Retention" );
        recRetention = new BooleanRecord( host, "Rec Retention" );
        recRetentionPeriod = new ByteArrayState( host, 2, "Rec RetentionPeriod" );
        recStartHour = new ByteSetting( host, "Rec Start Time Hrs" );
        recStartMinute = new ByteSetting( host, "Rec Start Time Min" );
        recActionDays = new ByteSetting( host, "Rec Action Days" );
        duplicateMode = new BooleanRecord( host, "Duplicate mode" );
        recRebuildLog = new ByteSetting( host, "Rec Rebuild log" );
        recDrtMode = new BooleanRecord( host, "Rec D.R.T mode" );
        recCamDrtStatus = new IntArrayRecord( host, 32, "Rec Cam D.R.T Status" );
        drtOverallStatus = new BooleanRecord( host, "D.R.T Overall Status" );
        useH265 = new BooleanRecord( host, "Use H265" );
        recDitMode = new BooleanRecord( host, "Rec D.I.T mode" );
        recHddPowerSaving = new BooleanRecord( host, "Rec HDD Power Saving mode" );
        superLongRecording = new BooleanRecord( host, "Super Long Recoring mode" );
        scheduleLoaded = false;
        scheduledRecordingInfo = new ProgramTable( host, 1008, "Scheduled Recoding Info Arr" );
        scheduleList = null;
        scheduledPreDay = new IntArrayRecord( host, 7, "Scheduled Recoding Pre Day" );
        scheduledSlotsLeft = new IntSetting( host, "Scheduled Recoding Total number of Slot Left" );
        scheduledTitleSlots = new IntSetting( host, "Scheduled Recoding Titel number of Slot" );
        scheduledRecordingEnabled = new BooleanRecord( host, "Scheduled Recoding is enable" );
        scheduledDisabledByUser = new BooleanRecord( host, "Scheduled Recoding is Disabled by user" );
        scheduledNeedEnable = new BooleanRecord( host, "Scheduled Recoding is need enable" );
        smartHddEnable = new ByteSetting( host, "Smart Hdd Enable" );
        timeMaxRemain = new IntSetting( host, "TimeMax Remain Time" );
        totalUsage = new IntSetting( host, "Total Usage" );
        totalSize = new IntSetting( host, "Total Size" );
        netDiskTotal = new IntSetting( host, "Net Disk Total" );
        netDiskFolderNames = new NameArrayRecord( host, 16, "NetDisk Folder name arr" );
        netDiskIpArr = new NameArrayRecord( host, 16, "Net disk IP array" );
        netDiskType = new ByteArrayState( host, 16, "Net Disk Type" );
        spareNetDiskSetting = new ByteSetting( host );
        switchNames = new NameArrayRecord( host, 32, "Switch Name" );
        switchTypes = new ByteArrayState( host, 32, "Switch Type" );
        switchNcno = new ByteArrayState( host, 32, "Switch NCNO" );
        switchOnBroadOrExt = new ByteArrayState( host, 32, "Switch on broad or external" );
        switchSupportBroad = new ByteArrayState( host, 32, "Switch support on broad or external" );
        eventMatrix = new RecordTable( host, "Event Matrix" );
        eventActionSetting = new EventHandler( host, "Event sction Setting" );
        eventIndependentAction = new IndexedRecordMap( host, "Event Independent action setting" );
        eventGeneralAction = new EventTable( host, "Event General Action Setting" );
        eventSmsPhone = new StringSetting( host, "Event Sms phone" );
        eventSmsMaxNumber = new ByteSetting( host, "Event Sms Max number" );
        eventSmsDelay = new ByteSetting( host, "Event Sms Delay" );
        eventSmsEnable = new ByteSetting( host, "Event Sms Enable" );
        smsVoiceCallEnable = new ByteSetting( host, "Sms Voice Call enable" );
        eventEnabledFlags = new boolean[16];
        eventSupportFlags = new boolean[15];
        // Only the arrays are allocated here. Their GridCell and BooleanArrayRecord entries stay
        // null until buildSettingItems fills them, so nothing may read them before that call.
        scheduledArmItems = new GridCell[80];
        tempScheduledArmItems = new GridCell[80];
        scheduledArmAck = new ByteSetting( host, "Scheduled Arm disarm ack" );
        scheduledArmDaily = new BooleanArrayRecord[7];
        onvifEnable = new ItemCollectionRecord( host, 32, "Onvif enable" );
        // Left empty here; buildSettingItems adds exactly three records to each, and its
        // toArray()[i] lookups rely on each collection starting empty.
        onvifResolutions = new ArrayList<>();
        onvifCodecs = new ArrayList<>();
        onvifBitrates = new ArrayList<>();
        onvifFrameRates = new ArrayList<>();
        rtpForward = new ProgramRecord( host, "RtpForward" );
        // Must exist before buildSettingItems adds to it. It is a raw ArrayList, so nothing but
        // the casts in the walking methods checks that every entry is a Record.
        settingItems = new ArrayList<>();
        upgradeFilePrefix = new StringSetting( host, "Upgrade File Prefix" );
        modelInfoList = new ArrayList<>();
        camSubTypeModelInfoExists = new BooleanRecord( host, "Is Cam SubType Model Info List Existed" );

        // buildSettingItems must run before resetItems, because resetItems walks the list that
        // buildSettingItems fills; in the other order the list loop would reset nothing.
        buildSettingItems();
        resetItems();
    }

    // Builds "rtsp://<network ip>/rtsp<channel>".
    public final String buildRtspUrl( int channel ) {
        // Reads networkIp.bytes at call time, so the URL shows whatever bytes the record holds
        // then, and an empty array throws at ip[0].
        byte[] ip = networkIp.bytes;
        String ipStr = "";

        // & 0xFF turns the signed byte back into the range 0 to 255, so a byte of -1 prints as 255
        // rather than -1.
        ipStr += Integer.toString( ip[0] & 0xFF );
        ipStr += ".";

        // The first number is written before the loop together with its dot, and the loop adds a
        // dot after every later number except the last. n bytes therefore give n numbers and n - 1
        // dots, except that a one-byte array leaves a trailing dot.
        for (int i = 1; i < ip.length; i++) {
            ipStr += Integer.toString( ip[i] & 0xFF );

            if (i != ip.length - 1)
                ipStr += ".";
        }

        // For example, channel 3 gives a string ending in "/rtsp3". The channel is neither
        // range-checked nor padded.
        return String.format( "rtsp://%s/rtsp%d", ipStr, channel );
    }


    public final void updateSupportFlags() {
        DeviceState self = host.getDeviceState();

        // Clearing first matters because several entries are set only conditionally: entry 0 only
        // when one of two features is present, entry 1 only inside the first test, and entries 12
        // to 14 never.
        Arrays.fill( eventEnabledFlags, false );

        // Entry 1 also needs eventMatrix's settings view to report mode 0 and to be active. If
        // this first feature is absent, entry 1 stays false whatever the view says.
        if (cameraCount.isChannelSet( 0x20007 )) {
            eventEnabledFlags[0] = true;
            eventEnabledFlags[1] = eventMatrix.getSettingsView().getMode() == 0 && eventMatrix.getSettingsView().isActive();
        }

        // Either feature alone sets entry 0, and this second test can only set it, never clear it.
        if (cameraCount.isChannelSet( 0x2001B ))
            eventEnabledFlags[0] = true;

        eventEnabledFlags[2] = cameraCount.isChannelSet( 0x50001 );
        eventEnabledFlags[3] = cameraCount.isChannelSet( 0x50002 );
        eventEnabledFlags[4] = cameraCount.isChannelSet( 0x50003 );
        eventEnabledFlags[5] = cameraCount.isChannelSet( 0x5001A );
        eventEnabledFlags[6] = cameraCount.isChannelSet( 0x50016 );
        // This flag comes from a capabilities query on the product ID, not from cameraCount.
        eventEnabledFlags[7] = self.capabilities.getBoolean( self.productId.value, "TemperPageIsSupport" );
        eventEnabledFlags[8] = cameraCount.isChannelSet( 0x50014 );
        eventEnabledFlags[9] = cameraCount.isChannelSet( 0x50015 );
        eventEnabledFlags[10] = false;
        eventEnabledFlags[11] = cameraCount.isChannelSet( 0x50004 );
        eventEnabledFlags[15] = cameraCount.isChannelSet( 0x50032 );

        // eventSupportFlags is not cleared first and does not need to be, because each of its 15
        // entries is assigned below. Entries 5 and 6 are true when their feature is absent, entry
        // 2 needs one feature present and another absent, and entries 8, 9 and 12 are always
        // false.
        eventSupportFlags[0] = cameraCount.isChannelSet( 0x50007 );
        eventSupportFlags[1] = cameraCount.isChannelSet( 0x50008 );
        eventSupportFlags[2] = cameraCount.isChannelSet( 0x50009 ) && !cameraCount.isChannelSet( 0x90028 );
        eventSupportFlags[3] = cameraCount.isChannelSet( 0x5000A );
        eventSupportFlags[4] = cameraCount.isChannelSet( 0x50017 );
        eventSupportFlags[5] = !cameraCount.isChannelSet( 0x5001D );
        eventSupportFlags[6] = !cameraCount.isChannelSet( 0x5001E );
        eventSupportFlags[7] = cameraCount.isChannelSet( 0x5000D );
        eventSupportFlags[8] = false;
        eventSupportFlags[9] = false;
        eventSupportFlags[10] = cameraCount.isChannelSet( 0x90013 );
        eventSupportFlags[11] = cameraCount.isChannelSet( 0x5001C );
        eventSupportFlags[12] = false;
        eventSupportFlags[13] = cameraCount.isChannelSet( 0x50035 );

        eventSupportFlags[14] = cameraCount.isChannelSet( 0x5002D );

    }

    private void buildSettingItems() {
        // Each add fixes that item's position for copyItemsFrom and compareItems. Inserting,
        // removing or reordering here changes the pairing for every instance at once, and the
        // pairing stays consistent only because every instance runs this same method.
        settingItems.add( txName );
        settingItems.add( txPhone );
        settingItems.add( txType );
        settingItems.add( serialNum );
        settingItems.add( firmwareVersion );
        settingItems.add( modelNumber );
        settingItems.add( webEnable );
        settingItems.add( webReportEventStatusEnable );
        settingItems.add( webControlEnable );
        settingItems.add( regCheckEnable );
        settingItems.add( ntpServer );
        settingItems.add( rtspServerEnable );
        settingItems.add( rtspServerPort );
        settingItems.add( ftpServerEnable );
        settingItems.add( ftpServerPort );
        settingItems.add( eventServerEnable );
        settingItems.add( eventServerUrl );
        settingItems.add( heartbeatEnable );
        settingItems.add( heartbeatPeriod );
        settingItems.add( extKeyBroadEnable );
        settingItems.add( extKeyboardId );
        settingItems.add( extKeyboardEnable );
        settingItems.add( extKeyboardBaudRate );
        settingItems.add( extKeyboardModelName );
        settingItems.add( videoFormat );
        settingItems.add( camInstall );
        settingItems.add( camName );
        settingItems.add( vgaSetting );
        settingItems.add( sensitivityBoost );
        settingItems.add( overallAudioInstall );
        settingItems.add( audioInternalInstall );
        settingItems.add( audioExternalInstall );
        settingItems.add( overallPaInstall );
        settingItems.add( internalPaInstall );
        settingItems.add( externalPaInstall );
        settingItems.add( overallPaQuality );
        settingItems.add( audioRecEnable );
        settingItems.add( audioRecChannelMask1 );
        settingItems.add( audioRecChannelMask2 );
        settingItems.add( audioRecChannelMask3 );
        settingItems.add( audioRecChannelMask4 );
        settingItems.add( audioRecQuality );
        settingItems.add( videoHighDefRes );
        settingItems.add( rcaAudioType );
        settingItems.add( overallExternalAudioSup );
        settingItems.add( localResolutionIndex );
        settingItems.add( localFrameRate );
        settingItems.add( advanceAudioSource );
        settingItems.add( brightness );
        settingItems.add( contrast );
        settingItems.add( saturation );
        settingItems.add( gain );
        settingItems.add( frameRate );
        settingItems.add( camFirmwareVersion );
        settingItems.add( camInfoSerial );
        settingItems.add( camInfoModel );
        settingItems.add( isPtzSupport );
        settingItems.add( ptzCurrentValue );
        settingItems.add( imageSize );
        settingItems.add( recordResolution );
        settingItems.add( cameraSwitch );
        settingItems.add( cameraAdditionalInfo );
        settingItems.add( installMode );
        settingItems.add( imageSizeFlags );
        settingItems.add( ptzSelectedProtocol );
        settingItems.add( ptzSelectedBaud );
        settingItems.add( ptzId );
        settingItems.add( ptzDriverCode );
        settingItems.add( ptzCamEnable );
        settingItems.add( ptzIdArr );
        settingItems.add( auxBaudRate );
        settingItems.add( auxFlowControl );
        settingItems.add( throughput );
        settingItems.add( remoteLiveStreaming );
        settingItems.add( drtForRemote );
        settingItems.add( telemetryEnable );
        settingItems.add( telemetryActionEnable );
        settingItems.add( telemetryConnectionType );
        settingItems.add( telemetryStartPort );
        settingItems.add( telemetryBaudRate );
        settingItems.add( telemetryByteSize );
        settingItems.add( telemetryParity );
        settingItems.add( telemetryStopBit );
        settingItems.add( networkIp );
        settingItems.add( networkPort );
        settingItems.add( networkMask );
        settingItems.add( networkGateway );
        settingItems.add( networkDns1 );
        settingItems.add( networkDns2 );
        settingItems.add( networkIpMode );
        settingItems.add( networkDnsMode );
        settingItems.add( sureLinkEnable );
        settingItems.add( sureLinkRefreshRate );
        settingItems.add( sureLinkName0 );
        settingItems.add( sureLinkName1 );
        settingItems.add( sureLinkPriPrefix );
        settingItems.add( sureLinkSecPrefix );
        settingItems.add( sureLinkPriSuffix );
        settingItems.add( sureLinkSecSuffix );
        settingItems.add( videoNetworkIp );
        settingItems.add( videoNetworkMask );
        settingItems.add( videoNetworkDhcpMode );
        settingItems.add( networkLossFixedIp );
        settingItems.add( autoCamLockEnable );
        settingItems.add( threeGEnable );
        settingItems.add( threeGDialUpMode );
        settingItems.add( threeGApn );
        settingItems.add( threeGDialNumber );
        settingItems.add( threeGProfile );
        settingItems.add( threeGUsername );
        settingItems.add( threeGPassword );
        settingItems.add( ipFilterMode );
        settingItems.add( ipFilterEntrySize );
        settingItems.add( ipFilterEntries );
        settingItems.add( configServerEnable );
        settingItems.add( configServerUrl );
        settingItems.add( configServerCameraMask );
        settingItems.add( configServerResolution );
        settingItems.add( configServerPushPeriod1 );
        settingItems.add( configServerPushPeriod2 );
        settingItems.add( autoPushServerEnable );
        settingItems.add( autoPushServerUrl );
        settingItems.add( configServerUploadMode );
        settingItems.add( configServerTrainingDeltaTime );
        settingItems.add( configServerTrainingFrames );
        settingItems.add( currentLangCode );
        settingItems.add( langEntrySize );
        settingItems.add( dateTimeCurrent );
        settingItems.add( dateTimeBtpEnable );
        settingItems.add( dateTimeNtpZone );
        settingItems.add( dateTimePriServer );
        settingItems.add( dateTimeSecServer );
        settingItems.add( dateTimeCountry );
        settingItems.add( publicHolidayUrl );
        settingItems.add( autoLogin );
        settingItems.add( duplicateUserLogin );
        settingItems.add( recDiskMode );
        settingItems.add( recManualFrameRate );
        settingItems.add( recVideoQuality );
        settingItems.add( recImageSize );
        settingItems.add( recCamRetention );
        settingItems.add( recRetention );
        settingItems.add( recRetentionPeriod );
        settingItems.add( recStartHour );
        settingItems.add( recStartMinute );
        settingItems.add( recActionDays );
        settingItems.add( duplicateMode );
        settingItems.add( recDrtMode );
        settingItems.add( useH265 );
        settingItems.add( recDitMode );
        settingItems.add( recHddPowerSaving );
        settingItems.add( superLongRecording );
        settingItems.add( scheduledRecordingInfo );
        settingItems.add( scheduledPreDay );
        settingItems.add( smartHddEnable );
        settingItems.add( switchNames );
        settingItems.add( switchTypes );
        settingItems.add( switchNcno );
        settingItems.add( switchOnBroadOrExt );
        settingItems.add( switchSupportBroad );
        settingItems.add( eventMatrix );
        settingItems.add( eventActionSetting );
        settingItems.add( eventIndependentAction );
        settingItems.add( eventGeneralAction );
        settingItems.add( eventSmsPhone );
        settingItems.add( eventSmsMaxNumber );
        settingItems.add( eventSmsDelay );
        settingItems.add( eventSmsEnable );
        settingItems.add( smsVoiceCallEnable );

        int i, lim;

        // Each scheduledArmItems slot gets a GridCell tagged with its index, and the cell is added
        // to the list. The temporary cells and the daily records below are created but not added.
        lim = scheduledArmItems.length;
        for (i = 0; i < lim; ++i) {
            scheduledArmItems[i] = new GridCell( host, "Scheduled Arm disarm item " + i );
            settingItems.add( scheduledArmItems[i] );
        }

        lim = tempScheduledArmItems.length;
        for (i = 0; i < lim; ++i) {
            tempScheduledArmItems[i] = new GridCell( host, "Temp scheduled Arm disarm item " + i );
        }

        lim = scheduledArmDaily.length;
        for (i = 0; i < lim; ++i) {
            scheduledArmDaily[i]
                    = new BooleanArrayRecord( host, 144, "Scheduled Arm disarm daily exist " + i );
        }

        // Onvif settings
        settingItems.add( onvifEnable );
        // Three rounds, each adding one resolution, one codec, one bitrate and one frame rate
        // record. toArray()[i] picks the record just added, because an ArrayList keeps insertion
        // order and each collection gains exactly one entry per round. Records of the same kind
        // share a tag, so three records are tagged "Onvif codec".
        for (i = 0; i < 3; ++i) {
            onvifResolutions.add(
                    new ItemCollectionRecord( host, 32, "Onvif Resolution" )
            );
            onvifCodecs.add(
                    new ItemCollectionRecord( host, 32, "Onvif codec" )
            );
            onvifBitrates.add(
                    new ItemCollectionRecord( host, 32, "Onvif bitrate" )
            );
            onvifFrameRates.add(
                    new ItemCollectionRecord( host, 32, "Onvif frame rate" )
            );

            settingItems.add( onvifResolutions.toArray()[i] );
            settingItems.add( onvifCodecs.toArray()[i] );
            settingItems.add( onvifBitrates.toArray()[i] );
            settingItems.add( onvifFrameRates.toArray()[i] );
        }

        settingItems.add( rtpForward );

        // The records that MainControl's Apply reads from the change map, declared at the end of
        // this class: reset, copied and compared with the rest.
        settingItems.addAll( java.util.Arrays.asList(
            adminPassword, restrictedMode, audioEnabled, audioInputEnabled, audioOutputEnabled,
            pinLockEnabled, pinLockCode, pinLockTimeout, pinLockOnStart, advancedModeSetting,
            defaultPageEnabled, defaultPage, popupOsdEnabled, popupOsdSite, supervisorPassword,
            channelOrder, fullModeChannel, sequenceEnabled, sequenceDwell,
            sequenceChannels, sequenceGroups, sequenceAudio, sequenceAudioChannel,
            sequenceAudioMode, multiModeEnabled, multiModeLayout, multiModeChannels, multiModeDwell,
            multiModeExtLayout, multiModeExtChannels, ptzSpotChannel, ptzSpotPreset,
            timeServerAddress, timeServerBackup, inputMode, securityLevel, hardwarePinEnabled,
            hddOverwrite, hddMode, hddOption, hddMaxDrives, hddAlarm, hddAlarmEnabled,
            hddAlarmThresholds, hddAlarmOutput, hddAlarmDuration, hddAlarmBuzzer, raidSerials,
            raidType, systemTimeoutBypass, modbusType, i2cCounter, ipLocationMap, ipNotification,
            networkReport, watchdogEnabled, watchdogAction, watchdogOutput, ptzTourChannels,
            ptzTourSpeeds, ptzTourDelays, smsCenter, publicAccess, alertDuration, alertPosition,
            arrayNames, eventActions ) );

        // Set after the list is complete and outside it, so the resetItems call the constructor
        // makes next does not clear it.
        onvifMaxCameras.value = 32;
    }

    public final void resetItems() {
        // Each entry is cast to Record, so an entry of any other type throws ClassCastException
        // here, partway through the reset, and the later steps do not run.
        for (Iterator itr = settingItems.iterator(); itr.hasNext(); ) {
            Record item = (Record) itr.next();
            item.reset();
        }

        // The steps below run after the list loop, so they override what the loop set.
        // switchSupportBroad, for example, is reset by the loop and then refilled here.
        cameraCount.clearChannels();
        switchTypes.reset();

        switchNames.reset();
        // The first four switches get the bits of the camera and built-in codes ORed together, and
        // switches 4 onward get the camera code's bits alone. The loop runs over the whole array,
        // which holds 32 entries as constructed.
        for (int i = 0; i < switchSupportBroad.bytes.length; ++i) {
            if (i < 4) {
                switchSupportBroad.bytes[i] = (byte) SwitchType.kSwitchCamera.code;
                switchSupportBroad.bytes[i] |= (byte) SwitchType.kSwitchBulitIn.code;
            } else {
                switchSupportBroad.bytes[i] = (byte) SwitchType.kSwitchCamera.code;
            }
        }

        accessRightArr.reset();
        recMedia.value = 0;
        recMedia.reset();
        linkEncryption.resetEnabled( false );

        // maxIntrusionAreas and the other count arrays that clearIntrusionAreas reads are not in
        // settingItems, so their current values, not reset defaults, decide which lists get
        // emptied.
        clearIntrusionAreas();

        // blockRecords is outside settingItems, so its entries are reset here one by one.
        for (int i = 0; i < blockRecords.entries.length; ++i) {
            blockRecords.entries[i].reset();
        }

        modelInfoList.clear();
    }

    public final void copyItemsFrom( DeviceSettings src ) {
        // Copies from src into this instance entry by entry: src's record at position i writes
        // into this instance's record at position i through its copyTo. Both lists come from
        // buildSettingItems, so they have the same size and the same type at each position, which
        // matters because a copyTo such as LongArraySetting's casts the target to its own class.
        for (int i = 0; i < settingItems.size(); ++i) {
            Record myVal = (Record) settingItems.get( i );
            Record srcVal = (Record) src.settingItems.get( i );
            srcVal.copyTo( myVal );
        }
    }

    public final void compareItems( DeviceSettings newSettings,
                                    BoolMapItem esaMap ) {

        // The map is cleared first so that keys from an earlier comparison do not survive. It then
        // gets an entry for each record in this instance's list.
        HashMap flags = esaMap.getFlags();
        flags.clear();

        for (int i = 0; i < settingItems.size(); ++i) {
            Record myVal = (Record) settingItems.get( i );
            Record srcVal = (Record) newSettings.settingItems.get( i );
            // matches is called on this instance's record with the new one. Keys are this
            // instance's records, mapped to true where the new settings differ and to false where
            // they match, and each change is also printed with its tag to standard output.
            if (!myVal.matches( srcVal )) {
                flags.put( myVal, true );
                System.out.println( "***Changed item ***" + myVal.tag );
            } else {
                flags.put( myVal, false );
            }
        }

        // commit runs only after every record has been compared, so it sees the complete map.
        esaMap.commit();
    }

    private boolean[] getEnabledChannelFlags() {
        boolean[] arr;
        // With camera settings present and a non-negative index, the access bits for that index
        // come from accessRightArr.bitsA. Otherwise a fresh array of 32 true values lets every
        // channel through. Callers index the result up to their channel limit, so bitsA has to
        // return at least that many entries.
        int index = accessRightArr.currentIndex;

        if (hasCamSettings.value
                && index >= 0)
            arr = accessRightArr.bitsA( index );
        else {
            arr = new boolean[32];
            Arrays.fill( arr, true );
        }

        return arr;
    }

    public final boolean[] getActiveChannelMask() {
        byte[] marks = camInstall.bytes;
        boolean[] mask = new boolean[32];

        // The limit is the smaller of cameraCount.getCount() and camInstall's length, so a count
        // above 32 cannot run past camInstall.
        int limit = cameraCount.getCount();

        limit = Math.min( limit, marks.length );
        boolean[] filter = getEnabledChannelFlags();
        Arrays.fill( mask, false );

        // A channel is set only when it is below the limit, has install byte 1 and is allowed by
        // the filter. For example, a count of 4, install bytes 1, 0, 1, 1 and an all-true filter
        // give true at 0, 2 and 3 and false everywhere else.
        for (int i = 0; i < limit; ++i)
            if (marks[i] == 1
                    && filter[i])
                mask[i] = true;

        return mask;
    }

    public final int getFirstActiveChannel() {
        byte[] marks = camInstall.bytes;
        // Applies the same three tests as getActiveChannelMask. It first counts the matching
        // channels, then lists their indices in ascending order and returns the first one, or -1
        // when none match. For example, a count of 4, install bytes 0, 0, 1, 1 and all channels
        // allowed give the list 2, 3 and the result 2.
        int limit = cameraCount.getCount();

        limit = Math.min( limit, marks.length );

        int count = 0;

        boolean[] filter = getEnabledChannelFlags();

        for (int i = 0; i < limit; ++i) {
            if (marks[i] == 1
                    && filter[i])
                ++count;
        }

        int[] data = null;

        if (count > 0) {
            data = new int[count];
            Arrays.fill( data, -1 );

            int index = 0;

            for (int i = 0; i < limit; ++i)
                if (marks[i] == 1
                        && filter[i]) {
                    data[index++] = i;
                }
        }

        return data == null ? -1 : data[0];
    }

    /**
     * Unlike the mask methods, the channel limit here comes from cameraCount.getSwitchCount()
     * rather than getCount(). The access bits come from bitsB rather than bitsA.
     */
    public final boolean hasActiveChannel() {
        int limit = cameraCount.getSwitchCount();
        boolean[] bits;

        if (hasCamSettings.value)
            bits = accessRightArr.bitsB( accessRightArr.currentIndex );
        else {
            bits = new boolean[32];
            Arrays.fill( bits, true );
        }

        // Entries at or above the switch count are forced to false in the array just obtained, so
        // only channels below the limit can make the result true. A limit of 32 or more clears
        // nothing. For example, a switch count of 2 with only entry 5 true gives false.
        for (int i = limit; i < bits.length; ++i)
            bits[i] = false;

        boolean flag = false;

        for (boolean bit : bits)
            if (bit) {
                flag = true;
                break;
            }

        return flag;
    }

    public final int getTotalThroughput() {
        int total = 0;
        // Sums frameRate.statusBytes for channels below cameraCount.getCount() whose install byte
        // is exactly 1. For example, with a limit of 2, both channels installed and statuses 25
        // and 12, the total is 37. The bytes are signed, so a status above 127 adds a negative
        // number.
        int limit = cameraCount.getCount();

        for (int i = 0, count = frameRate.statusBytes.length; i < count; ++i) {
            // The limit test comes first, so camInstall is read only for indices below the limit,
            // and the loop length is taken from statusBytes, not from camInstall.
            if (i < limit
                    && camInstall.bytes[i] == 1)
                total += frameRate.statusBytes[i];
        }

        return total;
    }

    public final boolean isModelSupported( String prodType ) {
        // Compares prodType with the string AppContext.toIpAddress builds from each block's ip1 to
        // ip4, stopping at the first one that is equal. No blocks, or no match, gives false. A
        // null prodType throws NullPointerException as soon as there is at least one block.
        SettingsRecord[] arr = settingBlocks.blocks;
        boolean flag = false;

        for (SettingsRecord e : arr) {
            if (prodType.equals( AppContext.toIpAddress( e.ip1, e.ip2, e.ip3, e.ip4 ) )) {
                flag = true;
                break;
            }
        }

        return flag;
    }

    /**
     * Counts channels below the width whose block status is 1. It returns true as soon as the
     * count reaches onvifMaxCameras on a channel whose ip1 is non-zero. Example: with a
     * maximum of 2 and statuses 1, 0, 1, the third channel makes the count 2; if its ip1 is
     * 5, the result is true.
     */
    public final boolean hasMaxResolution() {
        int count = 0;
        int total = cameraCount.getCount();
        SettingsRecord blocks[] = settingBlocks.blocks;
        byte status;
        boolean flag = false;

        for (int i = 0; i < total; ++i) {
            // settingBlocks.blocks must have at least getCount() entries, or this throws
            // ArrayIndexOutOfBoundsException.
            status = blocks[i].cameraType;
            if (status == 1) {
                ++count;
                // The test uses >=, so reaching exactly the maximum already counts. A count
                // reached on a channel with ip1 0 does not end the scan.
                if (count >= onvifMaxCameras.value && blocks[i].ip1 != 0) {
                    flag = true;
                    break;
                }
            }
        }

        return flag;
    }

    // Returns the image size shared by all channels, 99 if they differ, -1 if there are none.
    public final byte getCommonImageSize() {
        int count;
        int limit;
        // Only channels below getCount() are compared with channel 0. For example, with a count of
        // 3, sizes 2, 2, 5 give 99 and sizes 2, 2, 2 give 2. A real size of 99 cannot be told
        // apart from a mismatch.
        byte size = -1;

        count = imageSize.bytes.length;
        limit = cameraCount.getCount();
        if (limit > 0) {
            byte first = imageSize.bytes[0];

            size = first;
            for (int i = 0; i < count; ++i) {
                if (i < limit
                        && first != imageSize.bytes[i]) {
                    size = 99;
                }
            }
        }

        return size;
    }

    public final boolean isCamEnabled( int index ) {
        boolean flag = false;

        // Returns false whenever the feature tested through cameraCount is absent, and in that
        // case settingBlocks is never read. Otherwise the block at index must have cameraType 1,
        // and an index outside the blocks array throws ArrayIndexOutOfBoundsException.
        if (cameraCount.isChannelSet( 0x30020 )) {
            byte status = settingBlocks.blocks[index].cameraType;

            if (status == 1) {
                flag = true;
            }
        }

        return flag;
    }

    public final boolean isCamRecordable( int index ) {
        boolean flag = false;

        // Uses the same feature gate as isCamEnabled but reads shareCamTypeMode, which has 128
        // entries. It accepts types 1, 2 and 3; 0, anything above 3 and negative bytes give false.
        if( cameraCount.isChannelSet( 0x30020 )) {
            byte camType = shareCamTypeMode.bytes[index];

            if( camType == 1
                    || camType == 3
                    || camType == 2 )
                flag = true;
        }

        return flag;
    }

    public final void clearShareNetworkArrays() {
        // Clears the addressing, identity and type arrays of the shared network cameras and the
        // received counter. The security mode, username, password, ack and shareCamFeatures
        // records keep their contents.
        shareCamIpArr.clearNames();
        shareCamPortArr.clearValues(0);
        shareCamIpModeArr.reset();
        shareCamMaskArr.clearNames();
        shareCamGatewayArr.clearNames();
        shareCamDnsMode.reset();
        shareCamDns1Arr.clearNames();
        shareCamDns2Arr.clearNames();
        shareCamTypeMode.reset();
        shareCamSerialArr.clearNames();
        shareCamModelArr.clearNames();
        shareCamReceivedCount.setValueQuiet( 0 );
    }

    public final void clearIntrusionAreas() {
        // Reads 32 entries of each max-count array and of analyticAreaArr, lineCrossingArr and
        // lprInfoArr, so each of them needs at least 32 channels. Each inner loop empties the
        // channel's whole list on its first pass, so a list is emptied only when its count is
        // positive; a count of 0, or a byte of 128 or more, which is negative in Java, leaves it
        // untouched. The LPR lists use each slot's own count rather than a max array.
        for( int i = 0; i < 32; ++i ) {
            for( int j = 0; j < maxIntrusionAreas.bytes[i]; ++j )
                analyticAreaArr.itemLists[i].getItems().clear();

            for( int j = 0; j < maxMissingObjectAreas.bytes[i]; ++j )
                analyticAreaArr.altItemLists[i].getItems().clear();

            for (int j = 0; j < maxLineCrossing.bytes[i]; ++j)
                lineCrossingArr.slots[i].getItems().clear();

            for (int j = 0; j < lprInfoArr.slots[i].count; ++j)
                lprInfoArr.slots[i].getItems().clear();

        }
    }

    /**
     * Checksum mode of outgoing packets: 1 adds one to both checksums (CommandPacket.finishPacket).
     */
    public ByteSetting checksumMode = new ByteSetting(host);


    /**
     * Whether the logged-in user holds access right 6 (StartupTask, after the login).
     */
    public boolean hasAccess = false;


    /**
     * Index into languageCodes of the language the launcher was given (argument, applet parameter
     * or web.conf).
     */
    public IntSetting languageIndex = new IntSetting(host);

    /**
     * web.conf asks for advanced security only: the login page then offers no basic mode.
     */
    public BooleanRecord advancedOnly = new BooleanRecord(host);

    /**
     * Port of the auto login, set from web.conf.
     */
    public IntSetting autoLoginPort = new IntSetting(host);

    /**
     * With capability 589894 the menu holds only page 27 unless this is set.
     */
    public boolean showFullMenu = false;

    /**
     * Login (MainControl): 'R' [02] answer the session waits on after the serial number ack. The
     * device's 6-character admin password ('R' [1F]) and its restricted mode ('R' [4D]) arrive
     * with the product info.
     */
    public IntSetting channelSelector = new IntSetting(host);
    /**
     * adminPassword and restrictedMode are the first two records that the addAll call at the end
     * of buildSettingItems puts into settingItems, so reset, copy and compare reach them.
     */
    public StringSetting adminPassword = new StringSetting(host);
    public BooleanRecord restrictedMode = new BooleanRecord(host);

    /**
     * Audio ('R'/'C' [51]): enabled, input and output, one byte each.
     */
    public BooleanRecord audioEnabled = new BooleanRecord(host);
    public BooleanRecord audioInputEnabled = new BooleanRecord(host);
    public BooleanRecord audioOutputEnabled = new BooleanRecord(host);

    /**
     * Pin lock ('R'/'C' [56]): enabled, code, timeout and lock on start.
     */
    public BooleanRecord pinLockEnabled = new BooleanRecord(host);
    public ByteSetting pinLockCode = new ByteSetting(host);
    public ByteSetting pinLockTimeout = new ByteSetting(host);
    public BooleanRecord pinLockOnStart = new BooleanRecord(host);

    /**
     * Advanced security mode setting ('R'/'C' [9E]).
     */
    public ByteSetting advancedModeSetting = new ByteSetting(host);

    /**
     * Default page ('R'/'C' [BC]) and popup OSD ('R'/'C' [BD]): a flag and a 16-bit value each.
     * The auto launch records are read with the default page.
     */
    public BooleanRecord defaultPageEnabled = new BooleanRecord(host);
    public IntSetting defaultPage = new IntSetting(host);
    /**
     * autoLaunchEnabled, autoLaunchDelay and autoLaunchPage are not in settingItems, unlike the
     * default page and popup records beside them, so reset, copy and compare pass over them.
     */
    public BooleanRecord autoLaunchEnabled = new BooleanRecord(host);
    public IntSetting autoLaunchDelay = new IntSetting(host);
    public IntSetting autoLaunchPage = new IntSetting(host);
    public BooleanRecord popupOsdEnabled = new BooleanRecord(host);
    public IntSetting popupOsdSite = new IntSetting(host);

    /**
     * Settings MainControl reads and writes page by page, grouped by the packet that carries them
     * ('R' request and 'C' write of the same opcode, or 'G' for RaidCommands).
     */
    // 'C' [01]: the three 6-character passwords; [76]: the supervisor password.
    public StringSetting adminName = new StringSetting(host);
    /**
     * adminName and adminPasswordConfirm stay out of settingItems, while supervisorPassword is in
     * it.
     */
    public StringSetting adminPasswordConfirm = new StringSetting(host);
    public StringSetting supervisorPassword = new StringSetting(host);
    // Video page ([7F] is videoHighDefRes, [89] sensitivityBoost): [AE] channel order, [69] full mode, [83] sequence,
    // 'G' [3D] multi mode, [B9] PTZ spot.
    public ByteSetting channelOrder = new ByteSetting(host);
    public ByteArrayState fullModeChannel = new ByteArrayState(host, 4);
    /**
     * fullModeAlt is outside settingItems, although fullModeChannel just above is in it.
     */
    public BooleanRecord fullModeAlt = new BooleanRecord(host);
    public BooleanArrayRecord sequenceEnabled = new BooleanArrayRecord(host, 32);
    public BooleanArrayRecord sequenceDwell = new BooleanArrayRecord(host, 32);
    public BooleanArrayRecord sequenceChannels = new BooleanArrayRecord(host, 32);
    public BooleanArrayRecord sequenceGroups = new BooleanArrayRecord(host, 32);
    public BooleanArrayRecord sequenceAudio = new BooleanArrayRecord(host, 32);
    public BooleanArrayRecord sequenceAudioChannel = new BooleanArrayRecord(host, 32);
    public ByteSetting sequenceAudioMode = new ByteSetting(host);
    public BooleanRecord multiModeEnabled = new BooleanRecord(host);
    public ByteSetting multiModeLayout = new ByteSetting(host);
    public ByteSetting multiModeChannels = new ByteSetting(host);
    public ByteSetting multiModeDwell = new ByteSetting(host);
    public ByteSetting multiModeExtLayout = new ByteSetting(host);
    public ByteSetting multiModeExtChannels = new ByteSetting(host);
    public ByteSetting ptzSpotChannel = new ByteSetting(host);
    public ByteSetting ptzSpotPreset = new ByteSetting(host);
    // Backup page: [1C] options, [AF] extra, [BA] event count reset.
    public ByteArrayState backupOptions = new ByteArrayState(host, 4);
    public ByteArrayState backupExtra = new ByteArrayState(host, 3);
    public BooleanRecord eventCountReset = new BooleanRecord(host);
    // Time server addresses sent with [A6].
    public IntSetting timeServerAddress = new IntSetting(host);
    public IntSetting timeServerBackup = new IntSetting(host);
    // Input [A1], security level [05]; the hardware pin flag is written with [50], no reply sets them.
    public ByteSetting inputMode = new ByteSetting(host);
    public ByteSetting securityLevel = new ByteSetting(host);
    public BooleanRecord hardwarePinEnabled = new BooleanRecord(host);
    /**
     * hardwarePin is outside settingItems, while hardwarePinEnabled just above is in it.
     */
    public ByteSetting hardwarePin = new ByteSetting(host);
    // HDD page ('G' [3A] [8A], 'R' [85] [A8] [9C] [B6] [A3]). 'G' [34] [39] [16] [4C] and 'R' [B0] [C0]
    // [B4] [B5] fill the recording page's own rec* fields, not the hdd*/system* fields named for them.
    public ByteSetting hddOverwrite = new ByteSetting(host);
    public ByteSetting hddMode = new ByteSetting(host);
    public ByteSetting hddOption = new ByteSetting(host);
    public ByteSetting hddMaxDrives = new ByteSetting(host);
    public BooleanRecord hddAlarm = new BooleanRecord(host);
    public BooleanRecord hddAlarmEnabled = new BooleanRecord(host);
    public ByteArrayState hddAlarmThresholds = new ByteArrayState(host, 2);
    public ByteSetting hddAlarmOutput = new ByteSetting(host);
    public ByteSetting hddAlarmDuration = new ByteSetting(host);
    public ByteSetting hddAlarmBuzzer = new ByteSetting(host);
    /**
     * hddStatus, systemTimeout and clientDesign are the records of this group that are not in
     * settingItems. Every other hdd, raid and network record here is in it.
     */
    public ByteSetting hddStatus = new ByteSetting(host);
    public ByteArrayState raidSerials = new ByteArrayState(host, 32);
    public ByteSetting raidType = new ByteSetting(host);
    public BooleanRecord systemTimeoutBypass = new BooleanRecord(host);
    public ByteSetting systemTimeout = new ByteSetting(host);
    public BooleanRecord modbusType = new BooleanRecord(host);
    public BooleanRecord i2cCounter = new BooleanRecord(host);
    public BooleanRecord ipLocationMap = new BooleanRecord(host);
    public BooleanRecord clientDesign = new BooleanRecord(host);
    public BooleanRecord ipNotification = new BooleanRecord(host);
    public ByteSetting networkReport = new ByteSetting(host);
    // Watchdog [29].
    public ByteArrayState watchdogEnabled = new ByteArrayState(host, 32);
    public ByteArrayState watchdogAction = new ByteArrayState(host, 32);
    public ByteArrayState watchdogOutput = new ByteArrayState(host, 32);
    // PTZ: home presets (reset before the PTZ page is read) and tours.
    public ByteArrayState ptzHomePresets = new ByteArrayState(host, 32);
    public ByteArrayState ptzTourChannels = new ByteArrayState(host, 32);
    public ByteArrayState ptzTourSpeeds = new ByteArrayState(host, 32);
    public ByteArrayState ptzTourDelays = new ByteArrayState(host, 32);
    public ByteSetting ptzScanRegion = new ByteSetting(host);
    public ByteSetting ptzPresetNames = new ByteSetting(host);
    public ByteSetting ptzPresetSpeeds = new ByteSetting(host);
    public ByteSetting ptzTours = new ByteSetting(host);
    public ByteSetting ptzPatterns = new ByteSetting(host);
    // The byte read with the IP filter switch ([71]) and written after it ([57]); SMS.
    public ByteSetting smsCenter = new ByteSetting(host);
    /**
     * smsNotification is outside settingItems, while smsCenter is in it.
     */
    public ByteSetting smsNotification = new ByteSetting(host);
    // Public access [9F].
    public ByteSetting publicAccess = new ByteSetting(host);
    public IntSetting publicAccessPort = new IntSetting(host);
    // Inputs.
    public BooleanArrayRecord inputChanged = new BooleanArrayRecord(host, 32);
    /**
     * None of the input records is in settingItems, so reset, copy and compare leave them as they
     * are.
     */
    public BooleanArrayRecord inputSupported = new BooleanArrayRecord(host, 3);
    public ByteArrayState inputTypes = new ByteArrayState(host, 3);
    public ByteSetting inputOptions = new ByteSetting(host);
    // Alert ('J' [00]): 16 position flags and the duration text.
    public StringSetting alertDuration = new StringSetting(host);
    public BooleanArrayRecord alertPosition = new BooleanArrayRecord(host, 16);
    // 'X' array names and the event actions sent with [48].
    public ByteArrayState arrayNames = new ByteArrayState(host, 32);
    public ByteArrayState eventActions = new ByteArrayState(host, 32);
    // Weekly schedule: the channels queried with [4E], counters and the end of the [4F] replies.
    public ByteArrayState scheduleChannels = new ByteArrayState(host, 32);
    /**
     * The schedule channels and both counters are outside settingItems.
     */
    public IntSetting scheduleCount = new IntSetting(host);
    public IntSetting scheduleIndex = new IntSetting(host);
    // Apply: restart at once instead of asking; a validation packet is due.
    public boolean autoRestart = false;
    /**
     * validationPending is not in settingItems.
     */
    public BooleanRecord validationPending = new BooleanRecord(host);
    // Design and motion records read with their pages.
    public ByteSetting designExtra = new ByteSetting(host);
    /**
     * None of the design and motion records is in settingItems.
     */
    public ByteSetting motionArea = new ByteSetting(host);
    public ByteSetting motionSensitivity = new ByteSetting(host);
    public ByteSetting motionThreshold = new ByteSetting(host);
    public ByteSetting motionType = new ByteSetting(host);
    public ByteSetting repeaterDetails = new ByteSetting(host);


    /**
     * Stream mode sent with 'S' [00] once logged in (MainControl.sendStreamMode): the connection
     * type chosen on the login page.
     */
    public final int getStreamMode() {
        // Nothing is stored here: each call reads streamMode from the settings form through host.
        return host.getSettingsForm().streamMode.value;
    }


    /** Stamped when the public access mode has arrived after the serial number ack (PublicAccessTask). */
    public BooleanRecord refreshRecord = new BooleanRecord(host);


    /** The device keeps the transmitter name to letters and digits (ServerInfoPanel's name field). */
    public BooleanRecord nameFixed = new BooleanRecord(host);

    /** Set once the device has reported the per-switch option masks of camera switches below. */
    public boolean switchOptionsKnown = false;
    /** Per switch: bit k allows DeviceState.TRIGGER_MODES[k]. */
    public ByteArrayState switchTypeOptions = new ByteArrayState(host, 32);
    /** Per switch: bit k allows DeviceState.CONTACT_MODES[k]. */
    public ByteArrayState switchNcnoOptions = new ByteArrayState(host, 32);


    /** Set by the user account dialog when it renamed the account of the logged-in user. */
    public boolean loggedInUserChanged = false;

    // Video analytics panel: per channel, the three intrusion areas that are enabled, and those
    // marked to be sent again when intrusion is switched on.
    public BooleanArrayRecord areaOneEnabled = new BooleanArrayRecord(host, 32);
    /**
     * None of these six per-channel arrays is in settingItems.
     */
    public BooleanArrayRecord areaOneChanged = new BooleanArrayRecord(host, 32);
    public BooleanArrayRecord areaTwoEnabled = new BooleanArrayRecord(host, 32);
    public BooleanArrayRecord areaTwoChanged = new BooleanArrayRecord(host, 32);
    public BooleanArrayRecord areaThreeEnabled = new BooleanArrayRecord(host, 32);
    public BooleanArrayRecord areaThreeChanged = new BooleanArrayRecord(host, 32);

    // Storage pages (12, 13, 26): set when the recording redundancy page turns duplicate
    // recording on over RAID 5 (DuplicateRecordingConfirmCallback) and cleared when it is turned off.
    public boolean duplicateRecordingChanged = false;

    // Page 22 (video network mode) and its IP camera edit (ui.InputPanel): the camera types the
    // edit offers (label keys, and the type values that the camera record's high nibble of byte 19
    // carries), as IpConfigTableModel names them; models whose number starts with "CL" show the
    // short names.
    public static final String[] TYPE_NAMES = { "aldaza_mx", "onvif", "aldaza_mp", "aldaza_mq", "rtsp", "AX8", "fisheye", "aldaza_ex", "aldaza_ms" };
    /**
     * The values equal their index, 0 to 8, the same as ptzProtocolCodes.
     */
    public static final byte[] TYPE_DESCRIPTIONS = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };
    /**
     * Identical to TYPE_NAMES except at indices 2, 3 and 8, which hold "MP", "MQ" and "CL", the
     * camTypeNames entries for codes 2, 3 and 8.
     */
    public static final String[] CL_TYPE_NAMES = { "aldaza_mx", "onvif", "MP", "MQ", "rtsp", "AX8", "fisheye", "aldaza_ex", "CL" };
    /**
     * Refers to the same array object as TYPE_DESCRIPTIONS, so a write through either name is seen
     * through the other; final fixes only the reference, not the contents.
     */
    public static final byte[] CL_TYPE_DESCRIPTIONS = TYPE_DESCRIPTIONS;
    /** Per slot, the view count (0-3: 4, 8, 12, 16 views) and first slot of a type 7 camera, as the edit last wrote them. */
    public byte[] viewModes = new byte[32];
    public byte[] viewStarts = new byte[32];
    /**
     * The six feature flags (AppContext.decodeFlag1-6) of each shared network camera that the
     * camera search offers (ui.SearchCallback); no reply of either part carries them, so they stay 0.
     */
    public ByteArrayState shareCamFeatures = new ByteArrayState(host, 128);
}
