/*
 * Holds a device's settings as named parameter objects, all built against the shared application
 * context that the base class exposes. The constructor creates every parameter, registerItems
 * appends a fixed subset to the ordered recordItems list, and initializeAll resets them. copyFrom
 * and compareAndReport walk two instances' lists index by index, so items pair by position. The
 * channel helpers combine three things: the installed-camera bytes, the channel count from
 * registeredItems and an access-right mask. updateFeatureFlags turns feature ids into two boolean
 * arrays, and computeBitrate is a static table of default rates.
 */
package com.aldaza.settings;

import com.aldaza.ptz.PtzController;
import com.aldaza.codec.AppContext;
import com.aldaza.task.ConfigBase;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class DeviceSettings extends ConfigBase {
   public static final byte[] CODE_BYTES = new byte[]{51, 48, 48, 48, 49};
   /**
    * Single-bit values 1 << 0 through 1 << 5, so entry i selects bit i of a byte; for example,
    * index 3 gives 8.
    */
   public static final byte[] BIT_MASKS = new byte[]{1, 2, 4, 8, 16, 32};
   /**
    * Six labels in ascending order; any index used to pick one must stay within 0..5.
    */
   public static final String[] BAUD_RATES = new String[]{"2400", "4800", "9600", "14400", "19200", "38400"};
   /**
    * Fifteen entries that differ from DELAY_OPTIONS only at index 0 ("always" here, "0_sec"
    * there), so an index means the same period in both tables from 1 upward.
    */
   public static final String[] DURATION_OPTIONS = new String[]{"always", "10_sec", "20_sec", "30_sec", "45_sec", "1_min", "2_min", "3_min", "4_min", "5_min", "10_min", "20_min", "30_min", "45_min", "60_min"};
   public static final String[] DELAY_OPTIONS = new String[]{"0_sec", "10_sec", "20_sec", "30_sec", "45_sec", "1_min", "2_min", "3_min", "4_min", "5_min", "10_min", "20_min", "30_min", "45_min", "60_min"};
   /**
    * Fifteen labels in ascending order, the same length as the two duration tables above.
    */
   public static final String[] BANDWIDTH_OPTIONS = new String[]{"9.6 kbps", "19.2 kbps", "32 kbps", "64 kbps", "128 kbps", "256 kbps", "512 kbps", "1 Mbps", "3 Mbps", "5 Mbps", "10 Mbps", "20 Mbps", "40 Mbps", "80 Mbps", "100 Mbps"};
   public static final String[] INTERVAL_OPTIONS = new String[]{"15", "30", "45", "60"};
   /**
    * A field initializer runs after super(context) returns and before the constructor body, so
    * super.appContext is already set here. It is not in recordItems, so initializeAll resets it by
    * a separate call, and copyFrom and compareAndReport never touch it. updateFeatureFlags and the
    * channel helpers read supports, getChannelCount and getChannelLimit from it.
    */
   public FrameHandler registeredItems = new FrameHandler(super.appContext);
   /**
    * Ordered parameter list, filled only by registerItems. Every entry is cast to RecordBase on
    * use, so anything added must be one. Two instances are paired by list index, so reordering or
    * inserting entries changes which items copyFrom and compareAndReport match up.
    */
   private List recordItems;
   /**
    * When true, the channel helpers take their masks from accessRightArr; when false, every one of
    * the 16 channels counts as allowed. It is built without a name and is not registered, so it is
    * never reset, copied or compared through the list.
    */
   public BoolFlag accessGranted;
   public ColumnLabels regList;
   public Counter regCount;
   public StringParam txName;
   public StringParam txPhone;
   public ByteParam txType;
   public StringParam serialNumber;
   public StringParam firmwareVersion;
   public StringParam modelNumber;
   public BoolFlag webEnable;
   public BoolFlag regCheckEnable;
   public ByteParam ntpSyncServer;
   public BoolFlag extKeyBroadEnable;
   public ByteParam extKeyboardId;
   public ByteParam extKeyboardBaudRate;
   public ByteParam videoFormat;
   /**
    * Sixteen bytes, one per channel; the channel helpers treat a byte equal to 1 as installed and
    * any other value as not installed.
    */
   public ByteArrayParam camInstall;
   public ColumnLabels camName;
   public SensorSettings vgaSetting;
   public BoolFlag hdmiSupported;
   public ByteParam sensitivityBoost;
   public FlagArray overallAudioInstall;
   public FlagArray audioInternalInstall;
   public FlagArray audioExternalInstall;
   public FlagArray overallPaInstall;
   public FlagArray internalPaInstall;
   public FlagArray externalPaInstall;
   public ByteArrayParam overallPaQuality;
   public BoolFlag audioRecEnable;
   public ByteParam audioRecChannelMask1;
   public ByteParam audioRecChannelMask2;
   public ByteParam audioRecQuality;
   public ByteParam videoHighDefRes;
   public BoolFlag hdResolutionSupport;
   public ByteParam hdResolutionCount;
   public FlagArray resolutionSupportArr;
   public ChannelSettings brightness;
   public ChannelSettings contrast;
   public ChannelSettings saturation;
   public ChannelSettings gain;
   public ChannelSettings mirror;
   public ChannelSettings exposure;
   public ChannelSettings whiteBalance;
   public ChannelSettings flickerControl;
   public ChannelSettings sharpness;
   public ChannelSettings dayNightMode;
   public ChannelSettings irisControl;
   public ChannelSettings sensUp;
   public ChannelSettings irisSensitivity;
   public ChannelSettings digitalZoom;
   /**
    * Per-channel values that getTotalBitrate adds up for installed channels; this field is
    * registered, while most of the other ChannelSettings fields here are not.
    */
   public ChannelSettings frameRate;
   public ChannelSettings varyFocalLength;
   public ByteParam varyFocalRecalibrate;
   public FlagArray ptzSupported;
   public ByteArrayParam ptzCurrentValue;
   public ColumnLabels camFirmwareVersion;
   public ColumnLabels camModel;
   public ColumnLabels camSerialNumber;
   public ByteParam externalCameraEndAck;
   public AlarmBlock alarmSettings;
   public PtzController deviceTimer;
   public StringParam ptzDriverCode;
   public FlagArray ptzCamEnable;
   public ByteArrayParam ptzId;
   public ByteParam auxBaudRate;
   public ByteParam auxFlowControl;
   public ChannelTable privacyMasks;
   public ByteParam privacyMaskAck;
   public ByteArrayParam privacyMaskTotal;
   public Counter privacyMaskCornerX;
   public Counter privacyMaskCornerY;
   public Counter privacyMaskWidth;
   public Counter privacyMaskHeight;
   public LongParam privacyMaskScreenWidth;
   public LongParam privacyMaskScreenHeight;
   public ByteArrayParam throughput;
   public ByteArrayParam throughputMax;
   public ByteArrayParam throughputMin;
   public FlagArray telemetryFeatureAvail;
   public FlagArray telemetryInstalled;
   public ByteArrayParam telemetryEnable;
   public ByteArrayParam telemetryActionEnable;
   public ByteArrayParam telemetryConnectionType;
   public ClockSettings telemetryStartPort;
   public ByteArrayParam telemetryBaudRate;
   public ByteArrayParam telemetryByteSize;
   public ByteArrayParam telemetryParity;
   public ByteArrayParam telemetryStopBit;
   public ByteArrayParam telemetryTypeCount;
   public ByteArrayParam networkIp;
   public Counter networkPort;
   public ByteArrayParam networkMask;
   public ByteArrayParam networkGateway;
   public ByteArrayParam networkDns1;
   public ByteArrayParam networkDns2;
   public ByteParam networkIpMode;
   public ByteParam networkDnsMode;
   public BoolFlag sureLinkEnable;
   public ByteParam sureLinkRefreshRate;
   public StringParam sureLinkName0;
   public StringParam sureLinkName1;
   public StringParam sureLinkPriPrefix;
   public StringParam sureLinkSecPrefix;
   public StringParam sureLinkPriSuffix;
   public StringParam sureLinkSecSuffix;
   public ColumnLabels comPosStartRules;
   public ColumnLabels comPosEndRules;
   public ColumnLabels comPosLengthRules;
   public ColumnLabels comAccessStartRules;
   public ColumnLabels comAccessEndRules;
   public ColumnLabels comAccessLengthRules;
   public FlagArray comIsPosRules;
   public FlagArray comIsAccessRules;
   public ColumnLabels comIsLocalPath;
   public BoolFlag threeGEnable;
   public ByteParam threeGDialMode;
   public ColumnLabels threeGApn;
   public ColumnLabels threeGDialNumber;
   public ByteParam threeGProfile;
   public ColumnLabels threeGUsername;
   public ColumnLabels threeGPassword;
   public ByteParam ipFilterMode;
   public Counter ipFilterEntrySize;
   public KeyedValueRecord ipFilterEntries;
   /**
    * LANG_CODES, langShortCodes and LANG_NAMES are parallel five-entry arrays, so index i
    * describes the same language in each, and each short code is the first three characters of the
    * matching code.
    */
   public static final String[] LANG_CODES = new String[]{"ENG001", "ITA001", "CHS001", "CHT001", "FRE001"};
   public static final String[] langShortCodes = new String[]{"ENG", "ITA", "CHS", "CHT", "FRE"};
   public static final String[] LANG_NAMES = new String[]{"english", "italy", "simplified_chinese", "traditional_chinese", "french_osd"};
   public Counter osdLanguage;
   public StringParam currentLangCode;
   public ByteParam langEntrySize;
   public ClockSettings currentDateTime;
   public BoolFlag btpEnable;
   public ByteArrayParam ntpTimeZone;
   public StringParam primaryTimeServer;
   public StringParam secondaryTimeServer;
   public StringParam timeCountry;
   /**
    * Six entries, indices 0..5.
    */
   public static final String[] TIMEOUT_OPTIONS = new String[]{"no_timeout", "30_sec", "1_min", "2_min", "5_min", "15_min"};
   /**
    * Supplies the primary and secondary channel masks selected by currentIndex; initializeAll
    * resets it directly, but it is not in recordItems.
    */
   public PresetTable accessRightArr;
   public BoolFlag autoLogin;
   public Counter autoLoginKey;
   public Counter autoLoginReceivedKey;
   public StringParam autoLoginEncPassword;
   public ByteArrayParam autoLoginEncPasswordArr;
   public ByteParam recDiskMode;
   public Counter recManualFrameRate;
   public ByteParam recManualEnable;
   public ByteParam recVideoQuality;
   public ByteParam recImageSize;
   public ClockSettings recCamRetention;
   public BoolFlag recRetention;
   public ByteArrayParam recRetentionPeriod;
   public ByteParam recStartHour;
   public ByteParam recStartMinute;
   public ByteParam recActionDays;
   public BoolFlag duplicateMode;
   public ByteParam recRebuildLog;
   public SlotTable scheduleInfoArr;
   /**
    * Set to null in the constructor, and nothing in this class assigns it again.
    */
   public List scheduleList;
   public ClockSettings schedulePreDay;
   public Counter scheduleSlotsLeft;
   public Counter scheduleSlotsTitle;
   public BoolFlag scheduleEnabled;
   public BoolFlag scheduleDisabledByUser;
   public BoolFlag scheduleNeedEnable;
   public ByteParam smartHddEnable;
   public ColumnLabels switchName;
   public ByteArrayParam switchType;
   public ByteArrayParam switchNcno;
   public ByteArrayParam switchOnBroad;
   public ParamMap eventMatrix;
   public EventHandler eventActionSetting;
   public KeyedRecordMap eventIndependentAction;
   public KeyedRecordSet eventGeneralAction;
   public StringParam eventSmsPhone;
   public ByteParam eventSmsMaxNumber;
   public ByteParam eventSmsDelay;
   public ByteParam eventSmsEnable;
   public ByteParam smsVoiceCallEnable;
   /**
    * Twelve slots, indices 0..11, all written by updateFeatureFlags; the length set in the
    * constructor must cover the highest index written there.
    */
   public boolean[] requiresSensorPing;
   /**
    * Eleven slots, indices 0..10, all written by updateFeatureFlags.
    */
   public boolean[] hasMedia;
   /**
    * Forty entries, created and appended to recordItems at the end of registerItems, so they
    * occupy the last 40 positions of the list; the array holds nulls until then.
    */
   public ScheduleEntry[] armDisarmItems;
   public ByteParam armDisarmAck;
   /**
    * Seven FlagArrays of 144 flags each, created in registerItems but not registered, so they are
    * not reset, copied or compared through the list.
    */
   public FlagArray[] armDailyExist;

   // Derives the page/feature flags from the feature ids the device reports.
   public final void updateFeatureFlags() {
      // The state is used only for slot 7, which is looked up by the device model in a feature
      // table rather than by a numeric id.
      DeviceState state = super.appContext.getDeviceState();
      // Slots 0 and 1 are written only inside the conditions below, so clearing first stops a
      // result from an earlier call surviving once the feature is no longer reported.
      Arrays.fill(this.requiresSensorPing, false);
      // Slot 0 becomes true if either of the two ids is supported; slot 1 is decided only under
      // this first id.
      if(this.registeredItems.supports(131079)) {
         this.requiresSensorPing[0] = true;
         // True only when the event matrix reports mode 0 and is enabled; for example, mode 0
         // while disabled gives false, and mode 1 gives false whether it is enabled or not.
         this.requiresSensorPing[1] = this.eventMatrix.getMatrix().getMode() == 0 && this.eventMatrix.getMatrix().isEnabled();
      }

      // This can only turn slot 0 on; it never clears a true set just above.
      if(this.registeredItems.supports(131099)) {
         this.requiresSensorPing[0] = true;
      }

      // From here on, each slot copies one id's support result, except slots 7 and 10.
      this.requiresSensorPing[2] = this.registeredItems.supports(327681);
      this.requiresSensorPing[3] = this.registeredItems.supports(327682);
      this.requiresSensorPing[4] = this.registeredItems.supports(327683);
      this.requiresSensorPing[5] = this.registeredItems.supports(327684);
      this.requiresSensorPing[6] = this.registeredItems.supports(327702);
      this.requiresSensorPing[7] = state.featureTable.isSupported(state.deviceInfo.model, "TemperPageIsSupport");
      this.requiresSensorPing[8] = this.registeredItems.supports(327700);
      this.requiresSensorPing[9] = this.registeredItems.supports(327701);
      // Slot 10 is always false after this method runs, as are hasMedia slots 8 and 9.
      this.requiresSensorPing[10] = false;
      // Slot 11 checks the same id as slot 5, so the two slots are always equal after a call.
      this.requiresSensorPing[11] = this.registeredItems.supports(327684);
      this.hasMedia[0] = this.registeredItems.supports(327687);
      this.hasMedia[1] = this.registeredItems.supports(327688);
      // True only when the first id is supported and the second is not; for example, both
      // supported gives false.
      this.hasMedia[2] = this.registeredItems.supports(327689) && !this.registeredItems.supports(589864);
      this.hasMedia[3] = this.registeredItems.supports(327690);
      this.hasMedia[4] = this.registeredItems.supports(327703);
      // Slots 5 and 6 are inverted: each is true when its id is not supported.
      this.hasMedia[5] = !this.registeredItems.supports(327709);
      this.hasMedia[6] = !this.registeredItems.supports(327710);
      this.hasMedia[7] = this.registeredItems.supports(327693);
      this.hasMedia[8] = false;
      this.hasMedia[9] = false;
      this.hasMedia[10] = this.registeredItems.supports(589843);
   }

   /**
    * Creates every parameter, then builds the ordered list and resets it. The order of the last
    * three steps matters: recordItems must exist before registerItems fills it, and registerItems
    * must run before initializeAll resets the entries.
    */
   public DeviceSettings(AppContext context) {
      // Must come first, since every parameter below is built with super.appContext set by the
      // base constructor.
      super(context);
      new BoolFlag(super.appContext);
      this.accessGranted = new BoolFlag(super.appContext);
      // Fifty labelled columns, a larger capacity than the 16 per-channel entries used elsewhere.
      this.regList = new ColumnLabels(super.appContext, 50, "RegListArr");
      this.regCount = new Counter(super.appContext, "RegNumberOfReg");
      this.txName = new StringParam(super.appContext, "TxName");
      this.txPhone = new StringParam(super.appContext, "TxPhone");
      this.txType = new ByteParam(super.appContext, "TxType");
      this.serialNumber = new StringParam(super.appContext, "SerialNum");
      this.firmwareVersion = new StringParam(super.appContext, "FirmwareVersion");
      this.modelNumber = new StringParam(super.appContext, "ModelNumber");
      this.webEnable = new BoolFlag(super.appContext, "WebEnable");
      this.regCheckEnable = new BoolFlag(super.appContext, "RegCheckEnable");
      this.ntpSyncServer = new ByteParam(super.appContext, "NTPInternalTimeSyncServer");
      this.extKeyBroadEnable = new BoolFlag(super.appContext, "ExtKeyBroadEnable");
      this.extKeyboardId = new ByteParam(super.appContext, "ExtKeyBoradId");
      this.extKeyboardBaudRate = new ByteParam(super.appContext, "ExtKeyboradBaudRate");
      this.videoFormat = new ByteParam(super.appContext, "Video Format");
      // Per-channel parameters below use 16 entries, matching the 16-slot masks that the channel
      // helpers build.
      this.camInstall = new ByteArrayParam(super.appContext, 16, "CamInstall");
      this.camName = new ColumnLabels(super.appContext, 16, "Cam name");
      this.vgaSetting = new SensorSettings(super.appContext, "VGA Setting");
      this.hdmiSupported = new BoolFlag(super.appContext, "SupportHDMI");
      this.sensitivityBoost = new ByteParam(super.appContext, "SensitivityBoost");
      this.overallAudioInstall = new FlagArray(super.appContext, 16, "OverallAudioInstall");
      this.audioInternalInstall = new FlagArray(super.appContext, 16, "AudioInternalInstall");
      this.audioExternalInstall = new FlagArray(super.appContext, 16, "AudioExternalInstall");
      this.overallPaInstall = new FlagArray(super.appContext, 16, "OverallPaInstall");
      this.internalPaInstall = new FlagArray(super.appContext, 16, "InternalPaInstall");
      this.externalPaInstall = new FlagArray(super.appContext, 16, "ExternalPaInstall");
      this.overallPaQuality = new ByteArrayParam(super.appContext, 16, "OverallPaQuality");
      this.audioRecEnable = new BoolFlag(super.appContext, "Audio Rec Enable");
      this.audioRecChannelMask1 = new ByteParam(super.appContext, "Audio Rec Channel Mask1");
      this.audioRecChannelMask2 = new ByteParam(super.appContext, "Audio Rec Channel Mask2");
      this.audioRecQuality = new ByteParam(super.appContext, "Audio Rec Quality");
      this.videoHighDefRes = new ByteParam(super.appContext, "Video High Def Res");
      this.hdResolutionSupport = new BoolFlag(super.appContext, "HD resolution support");
      this.hdResolutionCount = new ByteParam(super.appContext, "NUmber of HD Resolution");
      // Twenty-two flags, one more length distinct from the 16-channel arrays.
      this.resolutionSupportArr = new FlagArray(super.appContext, 22, "Resolution support arr");
      this.brightness = new ChannelSettings(super.appContext, 16, "Brightness");
      this.contrast = new ChannelSettings(super.appContext, 16, "Constrast");
      this.saturation = new ChannelSettings(super.appContext, 16, "Saturation");
      this.gain = new ChannelSettings(super.appContext, 16, "Gain");
      this.mirror = new ChannelSettings(super.appContext, 16, "Mirror");
      this.exposure = new ChannelSettings(super.appContext, 16, "Exposure");
      this.whiteBalance = new ChannelSettings(super.appContext, 16, "White balance");
      this.flickerControl = new ChannelSettings(super.appContext, 16, "Flickness");
      this.sharpness = new ChannelSettings(super.appContext, 16, "Sharpness");
      this.dayNightMode = new ChannelSettings(super.appContext, 16, "Day Night");
      this.irisControl = new ChannelSettings(super.appContext, 16, "Iris Control");
      this.sensUp = new ChannelSettings(super.appContext, 16, "SenceUP");
      this.irisSensitivity = new ChannelSettings(super.appContext, 16, "IrisSensetivity");
      this.digitalZoom = new ChannelSettings(super.appContext, 16, "Digitial Zoom");
      this.frameRate = new ChannelSettings(super.appContext, 16, "FrameRate");
      this.varyFocalLength = new ChannelSettings(super.appContext, 16, "Vary focal lenght");
      this.varyFocalRecalibrate = new ByteParam(super.appContext, "Vari focal re-calibrate");
      this.ptzSupported = new FlagArray(super.appContext, 16, "IsPTZSupport");
      this.ptzCurrentValue = new ByteArrayParam(super.appContext, 16, "PTZ current value");
      this.camFirmwareVersion = new ColumnLabels(super.appContext, 16, "Cam Info Firmware version");
      this.camModel = new ColumnLabels(super.appContext, 16, "Cam info model");
      this.camSerialNumber = new ColumnLabels(super.appContext, 16, "Cam info serial number");
      this.externalCameraEndAck = new ByteParam(super.appContext, "External Camera End Ack");
      this.alarmSettings = new AlarmBlock(super.appContext);
      this.deviceTimer = new PtzController(super.appContext);
      this.ptzDriverCode = new StringParam(super.appContext, "PTZ driver code");
      this.ptzCamEnable = new FlagArray(super.appContext, 16, "PTZ cam enable");
      this.ptzId = new ByteArrayParam(super.appContext, 16, "Ptz Id");
      this.auxBaudRate = new ByteParam(super.appContext, "Aux baud Rate");
      this.auxFlowControl = new ByteParam(super.appContext, "Aux Flow Control");
      // Built and kept as a field but not registered, like the other mask values down to
      // privacyMaskScreenHeight.
      this.privacyMasks = new ChannelTable(super.appContext, 16, "Advance Privacy Mask");
      this.privacyMaskAck = new ByteParam(super.appContext, "Advance Privacy Mask Ack");
      this.privacyMaskTotal = new ByteArrayParam(super.appContext, 16, "Adv Privacy Mask Total");
      this.privacyMaskCornerX = new Counter(super.appContext, "Adv Privacy Mask Corner X ");
      this.privacyMaskCornerY = new Counter(super.appContext, "Adv Privacy Mask Corner Y");
      this.privacyMaskWidth = new Counter(super.appContext, "Adv Privacy Mask Width");
      this.privacyMaskHeight = new Counter(super.appContext, "Adv Privacy Mask Height ");
      this.privacyMaskScreenWidth = new LongParam(super.appContext, "Adv Privacy Mask Screen Width");
      this.privacyMaskScreenHeight = new LongParam(super.appContext, "Adv Privacy Mask Screen Height");
      // Four-entry arrays here and for the network addresses below hold one value per slot; only
      // throughput of the three is registered.
      this.throughput = new ByteArrayParam(super.appContext, 4, "Throughput");
      this.throughputMax = new ByteArrayParam(super.appContext, 4, "ThroughtPut Max");
      this.throughputMin = new ByteArrayParam(super.appContext, 4, "ThroughtPut Min");
      // The telemetry arrays all use 3 slots, so a telemetry index must stay within 0..2 across
      // all of them.
      this.telemetryFeatureAvail = new FlagArray(super.appContext, 3, "Telemetry Feature Av");
      this.telemetryInstalled = new FlagArray(super.appContext, 3, "Telemetry Installed Arr");
      this.telemetryEnable = new ByteArrayParam(super.appContext, 3, "Telemetry Enable Arr");
      this.telemetryActionEnable = new ByteArrayParam(super.appContext, 3, "Telemetry Action Enable Arr");
      this.telemetryConnectionType = new ByteArrayParam(super.appContext, 3, "Telemetry Connection Type Arr");
      this.telemetryStartPort = new ClockSettings(super.appContext, 3, "Telemetry Start Port");
      this.telemetryBaudRate = new ByteArrayParam(super.appContext, 3, "Telemetry Baud Rate");
      this.telemetryByteSize = new ByteArrayParam(super.appContext, 3, "Telemetry Byte Size");
      this.telemetryParity = new ByteArrayParam(super.appContext, 3, "Telemetry Parity");
      this.telemetryStopBit = new ByteArrayParam(super.appContext, 3, "Telemetry Stop Bit");
      new ByteParam(super.appContext);
      this.telemetryTypeCount = new ByteArrayParam(super.appContext, 3, "Num of type support");
      this.networkIp = new ByteArrayParam(super.appContext, 4, "Network Ip");
      this.networkPort = new Counter(super.appContext, "Network Port");
      this.networkMask = new ByteArrayParam(super.appContext, 4, "Network Mask");
      this.networkGateway = new ByteArrayParam(super.appContext, 4, "Network Gateway");
      this.networkDns1 = new ByteArrayParam(super.appContext, 4, "Network Dns1");
      this.networkDns2 = new ByteArrayParam(super.appContext, 4, "Network Dns2");
      this.networkIpMode = new ByteParam(super.appContext, "Network Ip Mode");
      this.networkDnsMode = new ByteParam(super.appContext, "Network Dns Mode");
      this.sureLinkEnable = new BoolFlag(super.appContext, "Surelink Enable");
      this.sureLinkRefreshRate = new ByteParam(super.appContext, "SureLink Refreash Rate");
      this.sureLinkName0 = new StringParam(super.appContext, "SureLink Name 0");
      this.sureLinkName1 = new StringParam(super.appContext, "SureLink Name 1");
      this.sureLinkPriPrefix = new StringParam(super.appContext, "SureLink Pri Prefix");
      this.sureLinkSecPrefix = new StringParam(super.appContext, "SureLink Sec Prefix");
      this.sureLinkPriSuffix = new StringParam(super.appContext, "SureLink Pri Suffix");
      this.sureLinkSecSuffix = new StringParam(super.appContext, "SureLink Sec Suffix");
      this.comPosStartRules = new ColumnLabels(super.appContext, 20, "Comport Setting Pos Start Rules");
      this.comPosEndRules = new ColumnLabels(super.appContext, 20, "Comport Setting POS End Rules");
      this.comPosLengthRules = new ColumnLabels(super.appContext, 20, "Comport Setting POS Leght Rules");
      this.comAccessStartRules = new ColumnLabels(super.appContext, 20, "Comport Setting Access Start Rules");
      this.comAccessEndRules = new ColumnLabels(super.appContext, 20, "Comport Setting Access End Rules");
      this.comAccessLengthRules = new ColumnLabels(super.appContext, 20, "Comport Setting Access Lenght rules");
      this.comIsPosRules = new FlagArray(super.appContext, 20, "Comport Setting is POS Rules");
      this.comIsAccessRules = new FlagArray(super.appContext, 20, "Comport Setting is Access Rules");
      this.comIsLocalPath = new ColumnLabels(super.appContext, 20, "Comport Setting is Local Path");
      this.threeGEnable = new BoolFlag(super.appContext, "3G Enable");
      this.threeGDialMode = new ByteParam(super.appContext, "3G Dial up mode");
      this.threeGApn = new ColumnLabels(super.appContext, 2, "3G APN");
      this.threeGDialNumber = new ColumnLabels(super.appContext, 2, "3G Dial Number");
      this.threeGProfile = new ByteParam(super.appContext, "3G Profile to connect");
      this.threeGUsername = new ColumnLabels(super.appContext, 2, "3G username");
      this.threeGPassword = new ColumnLabels(super.appContext, 2, "3G password");
      this.ipFilterMode = new ByteParam(super.appContext, "Ip filter mode");
      this.ipFilterEntrySize = new Counter(super.appContext, "Ip filter Entry Size");
      // A keyed map of filter entries, registered along with its mode and size.
      this.ipFilterEntries = new KeyedValueRecord(super.appContext, "Ip Filter Entries Hash Map");
      this.osdLanguage = new Counter(super.appContext, "Lang current OSD Lang");
      this.currentLangCode = new StringParam(super.appContext, "Lang Current Code");
      this.langEntrySize = new ByteParam(super.appContext, "Lan Entry Size");
      // Six entries, compared with seven for schedulePreDay and sixteen for recCamRetention.
      this.currentDateTime = new ClockSettings(super.appContext, 6, "DateTime Current Time");
      this.btpEnable = new BoolFlag(super.appContext, "DateTime BTP Enable");
      this.ntpTimeZone = new ByteArrayParam(super.appContext, 4, "DateTime NTP time Zone");
      this.primaryTimeServer = new StringParam(super.appContext, "DateTime Pri Server");
      this.secondaryTimeServer = new StringParam(super.appContext, "DateTime Sec Server");
      this.timeCountry = new StringParam(super.appContext, "DateTime Country");
      this.accessRightArr = new PresetTable(super.appContext, 20, "Access Right Arr");
      this.autoLogin = new BoolFlag(super.appContext, "Auto login");
      this.autoLoginKey = new Counter(super.appContext, "Auto Login Key");
      this.autoLoginReceivedKey = new Counter(super.appContext, "Auto Login received Key");
      this.autoLoginEncPassword = new StringParam(super.appContext, "Auto login Enc PW");
      // Thirty-two bytes; neither this nor the key counters above is registered, only autoLogin
      // is.
      this.autoLoginEncPasswordArr = new ByteArrayParam(super.appContext, 32, "Auto login Enc PW Array");
      this.recDiskMode = new ByteParam(super.appContext, "Rec Disk Mode");
      this.recManualFrameRate = new Counter(super.appContext, "Rec Manual FrameRate");
      this.recManualEnable = new ByteParam(super.appContext, "Rec Manual Enable Recording");
      this.recVideoQuality = new ByteParam(super.appContext, "Rec Video Quality");
      this.recImageSize = new ByteParam(super.appContext, "Rec Image Size");
      this.recCamRetention = new ClockSettings(super.appContext, 16, "Rec Cam Retention");
      this.recRetention = new BoolFlag(super.appContext, "Rec Retention");
      this.recRetentionPeriod = new ByteArrayParam(super.appContext, 2, "Rec RetentionPeriod");
      this.recStartHour = new ByteParam(super.appContext, "Rec Start Time Hrs");
      this.recStartMinute = new ByteParam(super.appContext, "Rec Start Time Min");
      this.recActionDays = new ByteParam(super.appContext, "Rec Action Days");
      this.duplicateMode = new BoolFlag(super.appContext, "Duplicate mode");
      this.recRebuildLog = new ByteParam(super.appContext, "Rec Rebuild log");
      // 1008 slots, which equals 7 × 144, the same dimensions used for the armDailyExist arrays.
      this.scheduleInfoArr = new SlotTable(super.appContext, 1008, "Scheduled Recoding Info Arr");
      this.scheduleList = null;
      this.schedulePreDay = new ClockSettings(super.appContext, 7, "Scheduled Recoding Pre Day");
      this.scheduleSlotsLeft = new Counter(super.appContext, "Scheduled Recoding Total number od Slot Left");
      this.scheduleSlotsTitle = new Counter(super.appContext, "Scheduled Recoding Titel number of Slot");
      this.scheduleEnabled = new BoolFlag(super.appContext, "Scheduled Recoding is enable");
      this.scheduleDisabledByUser = new BoolFlag(super.appContext, "Scheduled Recoding is Disabled by user");
      this.scheduleNeedEnable = new BoolFlag(super.appContext, "Scheduled Recoding is need enable");
      this.smartHddEnable = new ByteParam(super.appContext, "Smart Hdd Enable");
      this.switchName = new ColumnLabels(super.appContext, 16, "Switch Name");
      this.switchType = new ByteArrayParam(super.appContext, 16, "Switch Type");
      this.switchNcno = new ByteArrayParam(super.appContext, 16, "Switch NCNO");
      this.switchOnBroad = new ByteArrayParam(super.appContext, 16, "Switch on broad or external");
      this.eventMatrix = new ParamMap(super.appContext, "Event Matrix");
      this.eventActionSetting = new EventHandler(super.appContext, "Event sction Setting");
      this.eventIndependentAction = new KeyedRecordMap(super.appContext, "Event Independent action setting");
      this.eventGeneralAction = new KeyedRecordSet(super.appContext, "Event General Action Setting");
      this.eventSmsPhone = new StringParam(super.appContext, "Event Sms phone");
      this.eventSmsMaxNumber = new ByteParam(super.appContext, "Event Sms Max number");
      this.eventSmsDelay = new ByteParam(super.appContext, "Event Sms Delay");
      this.eventSmsEnable = new ByteParam(super.appContext, "Event Sms Enable");
      this.smsVoiceCallEnable = new ByteParam(super.appContext, "Sms Voice Call enable");
      // The sizes of these two arrays must cover the highest slot written by updateFeatureFlags
      // (11 and 10).
      this.requiresSensorPing = new boolean[12];
      this.hasMedia = new boolean[11];
      // Only the array is allocated here; registerItems creates the 40 elements.
      this.armDisarmItems = new ScheduleEntry[40];
      this.armDisarmAck = new ByteParam(super.appContext, "Scheduled Arm disarm ack");
      // Elements are filled in registerItems; until then each entry is null.
      this.armDailyExist = new FlagArray[7];
      // Created just before registerItems, since it is the list that registerItems appends to.
      this.recordItems = new ArrayList<>();
      this.registerItems();
      this.initializeAll();
   }

   /**
    * Fixes the order of recordItems, which two instances rely on to pair items by index. Only
    * fields added here take part in initializeAll's loop, copyFrom and compareAndReport. Others,
    * such as accessGranted, regList, hdmiSupported, mirror, exposure and the privacy-mask values,
    * are not part of that list.
    */
   private void registerItems() {
      this.recordItems.add(this.txName);
      this.recordItems.add(this.txPhone);
      this.recordItems.add(this.txType);
      this.recordItems.add(this.serialNumber);
      this.recordItems.add(this.firmwareVersion);
      this.recordItems.add(this.modelNumber);
      this.recordItems.add(this.webEnable);
      this.recordItems.add(this.regCheckEnable);
      this.recordItems.add(this.ntpSyncServer);
      this.recordItems.add(this.extKeyBroadEnable);
      this.recordItems.add(this.extKeyboardId);
      this.recordItems.add(this.extKeyboardBaudRate);
      this.recordItems.add(this.videoFormat);
      this.recordItems.add(this.camInstall);
      this.recordItems.add(this.camName);
      this.recordItems.add(this.vgaSetting);
      this.recordItems.add(this.sensitivityBoost);
      this.recordItems.add(this.overallAudioInstall);
      this.recordItems.add(this.audioInternalInstall);
      this.recordItems.add(this.audioExternalInstall);
      this.recordItems.add(this.overallPaInstall);
      this.recordItems.add(this.internalPaInstall);
      this.recordItems.add(this.externalPaInstall);
      this.recordItems.add(this.overallPaQuality);
      this.recordItems.add(this.audioRecEnable);
      this.recordItems.add(this.audioRecChannelMask1);
      this.recordItems.add(this.audioRecChannelMask2);
      this.recordItems.add(this.audioRecQuality);
      this.recordItems.add(this.videoHighDefRes);
      this.recordItems.add(this.brightness);
      this.recordItems.add(this.contrast);
      this.recordItems.add(this.saturation);
      this.recordItems.add(this.gain);
      this.recordItems.add(this.frameRate);
      // camSerialNumber is added before camModel, which differs from the declaration order; only
      // this list order matters for pairing.
      this.recordItems.add(this.camFirmwareVersion);
      this.recordItems.add(this.camSerialNumber);
      this.recordItems.add(this.camModel);
      this.recordItems.add(this.ptzSupported);
      this.recordItems.add(this.ptzCurrentValue);
      this.recordItems.add(this.ptzDriverCode);
      this.recordItems.add(this.ptzCamEnable);
      this.recordItems.add(this.ptzId);
      this.recordItems.add(this.auxBaudRate);
      this.recordItems.add(this.auxFlowControl);
      this.recordItems.add(this.throughput);
      this.recordItems.add(this.telemetryEnable);
      this.recordItems.add(this.telemetryActionEnable);
      this.recordItems.add(this.telemetryConnectionType);
      this.recordItems.add(this.telemetryStartPort);
      this.recordItems.add(this.telemetryBaudRate);
      this.recordItems.add(this.telemetryByteSize);
      this.recordItems.add(this.telemetryParity);
      this.recordItems.add(this.telemetryStopBit);
      this.recordItems.add(this.networkIp);
      this.recordItems.add(this.networkPort);
      this.recordItems.add(this.networkMask);
      this.recordItems.add(this.networkGateway);
      this.recordItems.add(this.networkDns1);
      this.recordItems.add(this.networkDns2);
      this.recordItems.add(this.networkIpMode);
      this.recordItems.add(this.networkDnsMode);
      this.recordItems.add(this.sureLinkEnable);
      this.recordItems.add(this.sureLinkRefreshRate);
      this.recordItems.add(this.sureLinkName0);
      this.recordItems.add(this.sureLinkName1);
      this.recordItems.add(this.sureLinkPriPrefix);
      this.recordItems.add(this.sureLinkSecPrefix);
      this.recordItems.add(this.sureLinkPriSuffix);
      this.recordItems.add(this.sureLinkSecSuffix);
      this.recordItems.add(this.threeGEnable);
      this.recordItems.add(this.threeGDialMode);
      this.recordItems.add(this.threeGApn);
      this.recordItems.add(this.threeGDialNumber);
      this.recordItems.add(this.threeGProfile);
      this.recordItems.add(this.threeGUsername);
      this.recordItems.add(this.threeGPassword);
      this.recordItems.add(this.ipFilterMode);
      this.recordItems.add(this.ipFilterEntrySize);
      this.recordItems.add(this.ipFilterEntries);
      this.recordItems.add(this.currentLangCode);
      this.recordItems.add(this.langEntrySize);
      this.recordItems.add(this.currentDateTime);
      this.recordItems.add(this.btpEnable);
      this.recordItems.add(this.ntpTimeZone);
      this.recordItems.add(this.primaryTimeServer);
      this.recordItems.add(this.secondaryTimeServer);
      this.recordItems.add(this.timeCountry);
      this.recordItems.add(this.autoLogin);
      this.recordItems.add(this.recDiskMode);
      this.recordItems.add(this.recManualFrameRate);
      this.recordItems.add(this.recVideoQuality);
      this.recordItems.add(this.recImageSize);
      this.recordItems.add(this.recCamRetention);
      this.recordItems.add(this.recRetention);
      this.recordItems.add(this.recRetentionPeriod);
      this.recordItems.add(this.recStartHour);
      this.recordItems.add(this.recStartMinute);
      this.recordItems.add(this.recActionDays);
      this.recordItems.add(this.duplicateMode);
      this.recordItems.add(this.scheduleInfoArr);
      this.recordItems.add(this.schedulePreDay);
      this.recordItems.add(this.smartHddEnable);
      this.recordItems.add(this.switchName);
      this.recordItems.add(this.switchType);
      this.recordItems.add(this.switchNcno);
      this.recordItems.add(this.switchOnBroad);
      this.recordItems.add(this.eventMatrix);
      this.recordItems.add(this.eventActionSetting);
      this.recordItems.add(this.eventIndependentAction);
      this.recordItems.add(this.eventGeneralAction);
      this.recordItems.add(this.eventSmsPhone);
      this.recordItems.add(this.eventSmsMaxNumber);
      this.recordItems.add(this.eventSmsDelay);
      this.recordItems.add(this.eventSmsEnable);
      this.recordItems.add(this.smsVoiceCallEnable);

      // Builds each schedule entry and registers it in the same step, naming them "Scheduled Arm
      // disarm item 0" through "Scheduled Arm disarm item 39".
      for(int index = 0; index < this.armDisarmItems.length; ++index) {
         this.armDisarmItems[index] = new ScheduleEntry(super.appContext, "Scheduled Arm disarm item " + index);
         this.recordItems.add(this.armDisarmItems[index]);
      }

      // One 144-flag array per index 0..6; these are created but not added to recordItems.
      for(int day = 0; day < this.armDailyExist.length; ++day) {
         this.armDailyExist[day] = new FlagArray(super.appContext, 144, "Scheduled Arm disarm daily exist " + day);
      }

      // Each construction gives alarmSettings a new ProfileTable, replacing whatever the
      // AlarmBlock constructor left in profiles.
      this.alarmSettings.profiles = new ProfileTable();
   }

   /**
    * Resets every registered item, then four objects by direct call. registeredItems and
    * accessRightArr are not in the list; switchType and switchName are, so they are reset twice.
    * The method is public, so it can return an existing instance to its defaults.
    */
   public final void initializeAll() {
      // Each entry is cast to RecordBase, so a non-RecordBase entry would throw ClassCastException
      // here.
      for(Object item : this.recordItems) {
         ((RecordBase)item).reset();
      }

      this.registeredItems.reset();
      this.switchType.reset();
      this.switchName.reset();
      this.accessRightArr.reset();
   }

   /**
    * Despite its name, data flows from this instance into other: each of this list's items calls
    * copyTo with the item at the same index in other's list. Both lists come from registerItems,
    * so they have the same length and order; a null other throws NullPointerException.
    */
   public final void copyFrom(DeviceSettings other) {
      RecordBase item = null;

      for(int index = 0; index < this.recordItems.size(); ++index) {
         item = (RecordBase)this.recordItems.get(index);
         item.copyTo((RecordBase)other.recordItems.get(index));
      }

   }

   /**
    * Rebuilds the document's change map so that each of this instance's items maps to whether it
    * differs from the same-index item in other. It then notifies the document once, after all
    * entries are in.
    */
   public final void compareAndReport(DeviceSettings other, LongDocument document) {
      HashMap changes = document.getChangeMap();
      // Clearing first keeps entries from an earlier comparison from lingering in the map.
      changes.clear();

      for(int index = 0; index < this.recordItems.size(); ++index) {
         RecordBase current = (RecordBase)this.recordItems.get(index);
         RecordBase previous = (RecordBase)other.recordItems.get(index);
         boolean changed = !current.isSameAs(previous);
         if(changed) {
            // Prints the name of each changed item to standard output; unchanged items are still
            // put in the map with false.
            System.out.println("***Changed item ***" + current.name);
         }

         changes.put(current, Boolean.valueOf(changed));
      }

      // Called only after the loop, so the document sees a complete map in a single notification.
      document.onChanged();
   }

   /**
    * Picks the per-channel permission mask. When access is granted and an access-right entry is
    * selected (currentIndex is 0 or more), it uses that entry's primary mask. Otherwise it builds
    * 16 true values; for example, accessGranted false gives all 16 channels allowed.
    */
   private boolean[] getAllowedChannels() {
      boolean[] allowed;
      if(this.accessGranted.value && this.accessRightArr.currentIndex >= 0) {
         allowed = this.accessRightArr.getPrimaryMask(this.accessRightArr.currentIndex);
      } else {
         allowed = new boolean[16];
         Arrays.fill(allowed, true);
      }

      return allowed;
   }

   /**
    * Returns a new 16-slot array where channel i is true only when three conditions hold. The
    * channel must be below the reported count, its install byte must equal 1, and the access mask
    * must allow it. For example, with a count of 8, install bytes of 1 at 0 and 3 and an all-true
    * mask, only slots 0 and 3 are true.
    */
   public final boolean[] getEnabledChannels() {
      byte[] installed = this.camInstall.values;
      boolean[] enabled = new boolean[16];
      int count = this.registeredItems.getChannelCount();
      // Clamping to the install array's length keeps installed[channel] in range when the device
      // reports more channels than are stored.
      count = Math.min(count, installed.length);
      boolean[] allowed = this.getAllowedChannels();
      Arrays.fill(enabled, false);

      for(int channel = 0; channel < count; ++channel) {
         if(installed[channel] == 1 && allowed[channel]) {
            enabled[channel] = true;
         }
      }

      return enabled;
   }

   /**
    * Returns the lowest enabled channel index, or -1 when none qualifies, using the same three
    * conditions as getEnabledChannels. The first pass counts matches and the second collects them
    * in ascending order. For example, installs at 2 and 5 with both allowed collect [2, 5] and
    * return 2.
    */
   public final int getFirstEnabledChannel() {
      byte[] installed;
      int count = Math.min(this.registeredItems.getChannelCount(), (installed = this.camInstall.values).length);
      int enabledCount = 0;
      boolean[] allowed = this.getAllowedChannels();

      int channel;
      for(channel = 0; channel < count; ++channel) {
         if(installed[channel] == 1 && allowed[channel]) {
            ++enabledCount;
         }
      }

      int[] enabledChannels = null;
      if(enabledCount > 0) {
         enabledChannels = new int[enabledCount];
         Arrays.fill(enabledChannels, -1);
         int next = 0;

         for(channel = 0; channel < count; ++channel) {
            if(installed[channel] == 1 && allowed[channel]) {
               enabledChannels[next] = channel;
               ++next;
            }
         }
      }

      // enabledChannels stays null only when the count was 0, which is when -1 is returned.
      return enabledChannels == null?-1:enabledChannels[0];
   }

   /**
    * Reports whether any channel below the reported limit is permitted. It uses the secondary mask
    * when access is granted, or 16 true values otherwise. For example, with a limit of 4, slots
    * 4..15 are cleared, so only channels 0..3 decide the result.
    */
   public final boolean hasAnyEnabled() {
      int limit = this.registeredItems.getChannelLimit();
      boolean[] allowed;
      if(this.accessGranted.value) {
         // Unlike getAllowedChannels, this branch does not check currentIndex first.
         allowed = this.accessRightArr.getSecondaryMask(this.accessRightArr.currentIndex);
      } else {
         allowed = new boolean[16];
         Arrays.fill(allowed, true);
      }

      // Clears the slots at or above the limit in place in the array obtained above; when the
      // limit is at least the array length, nothing is cleared.
      for(int channel = limit; channel < allowed.length; ++channel) {
         allowed[channel] = false;
      }

      // Returns on the first true slot; an all-false mask, or a limit of 0, gives false.
      for(int channel = 0; channel < allowed.length; ++channel) {
         if(allowed[channel]) {
            return true;
         }
      }

      return false;
   }

   // Default bitrate per model code, mode and channel count.
   public static int computeBitrate(String modelCode, byte mode, int channelCount, int streamIndex) {
      // The model code is matched by exact string equality, so a different case or extra spaces
      // fall through to the generic branches, and a null modelCode throws NullPointerException
      // here.
      boolean isVtc = modelCode.equals("VTC");
      boolean isCxs = modelCode.equals("CXS");
      boolean isRas = modelCode.equals("RAS");
      boolean isGxs = modelCode.equals("GXS");
      int bitrate;
      // Mode 0 and mode 1 depend on model, channel count and stream; any other mode depends on
      // channel count alone. streamIndex is only compared with 0, so every nonzero index gets the
      // same value.
      if(mode == 0) {
         switch(channelCount) {
         // For 8 channels in mode 0, CXS and RAS get 100 or 25, and other models get 200 or 50,
         // for stream 0 and other streams respectively.
         case 8:
            if(!isCxs && !isRas) {
               if(streamIndex == 0) {
                  bitrate = 200;
               } else {
                  bitrate = 50;
               }
            } else if(streamIndex == 0) {
               bitrate = 100;
            } else {
               bitrate = 25;
            }
            break;
         case 9:
            // GXS gets 225 for every stream; for example, mode 0, 9 channels, GXS and stream 1
            // gives 225, while any other model gives 200 or 50.
            if(isGxs) {
               bitrate = 225;
            } else if(streamIndex == 0) {
               bitrate = 200;
            } else {
               bitrate = 50;
            }
            break;
         case 16:
            if(isVtc) {
               if(streamIndex == 0) {
                  bitrate = 200;
               } else {
                  bitrate = 50;
               }
            } else if(!isCxs && !isRas) {
               // Here both streams get the same 400.
               bitrate = 400;
            } else if(streamIndex == 0) {
               bitrate = 100;
            } else {
               bitrate = 25;
            }
            break;
         // For counts other than 8, 9 and 16 in mode 0, stream 0 always gets 100; other streams
         // get 25, except for models that are none of VTC, CXS and RAS, which get 100.
         default:
            if(isVtc) {
               if(streamIndex == 0) {
                  bitrate = 100;
               } else {
                  bitrate = 25;
               }
            } else if(!isCxs && !isRas) {
               bitrate = 100;
            } else if(streamIndex == 0) {
               bitrate = 100;
            } else {
               bitrate = 25;
            }
         }
      } else if(mode == 1) {
         // Mode 1 has no case for 9 channels, so a count of 9 falls into default here.
         switch(channelCount) {
         case 8:
            if(!isCxs && !isRas) {
               if(streamIndex == 0) {
                  bitrate = 200;
               } else {
                  bitrate = 50;
               }
            } else if(streamIndex == 0) {
               // Mode 1 gives CXS and RAS 50 on stream 0 at 8 channels, where mode 0 gave 100.
               bitrate = 50;
            } else {
               bitrate = 25;
            }
            break;
         case 16:
            if(isVtc) {
               if(streamIndex == 0) {
                  bitrate = 200;
               } else {
                  bitrate = 50;
               }
            } else if(!isCxs && !isRas) {
               bitrate = 400;
            } else if(streamIndex == 0) {
               bitrate = 100;
            } else {
               bitrate = 25;
            }
            break;
         default:
            if(isVtc) {
               if(streamIndex == 0) {
                  bitrate = 100;
               } else {
                  bitrate = 25;
               }
            } else if(!isCxs && !isRas) {
               bitrate = 100;
            } else if(streamIndex == 0) {
               // For example, mode 1, 4 channels, CXS and stream 0 gives 50, and stream 1 gives
               // 25.
               bitrate = 50;
            } else {
               bitrate = 25;
            }
         }
      } else {
         // Outside modes 0 and 1, a count of 4 gives 100 and 9 gives 225; every other count,
         // including 16, gives 400.
         switch(channelCount) {
         case 4:
            bitrate = 100;
            break;
         case 9:
            bitrate = 225;
            break;
         case 16:
            bitrate = 400;
            break;
         default:
            bitrate = 400;
         }
      }

      return bitrate;
   }

   /**
    * Adds frameRate values for channels below the reported count whose install byte is 1. For
    * example, with a count of 4, installs at 0 and 1 and values 25 and 30 there, it returns 55.
    */
   public final int getTotalBitrate() {
      int total = 0;
      int count = this.registeredItems.getChannelCount();

      // The loop runs over the frameRate array's length and indexes camInstall with the same
      // index; both are built with 16 entries in the constructor.
      for(int channel = 0; channel < this.frameRate.values.length; ++channel) {
         if(channel < count && this.camInstall.values[channel] == 1) {
            total += this.frameRate.values[channel];
         }
      }

      return total;
   }
}
