/*
 * Reads a device's byte stream from a SocketConnection into a fixed 10240-byte buffer, cuts it
 * into packets, and writes each packet's decoded values into the host's DeviceSettings and
 * DeviceState. parseStream drives the whole path. It appends what one read returns, then loops
 * over whole packets. Extended packets go to the video sink, and the rest are dispatched on their
 * type byte. Type 'R' packets go on to handleCommand, which dispatches again on an opcode. A tail
 * that does not yet hold a whole packet is moved to the front of the buffer for the next call.
 * Type 64 packets are walked in two steps through pendingStep, and camera names may arrive in two
 * packets tracked by secondPass; reset clears the buffer and both of these.
 */
package com.aldaza.core;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;
import com.aldaza.codec.Logger2;
import com.aldaza.crypto.KeyedEncryptor;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.FtpTransfer;
import com.aldaza.data.PageRange;
import com.aldaza.h.command.CameraCommandBuilder;
import com.aldaza.h.command.CameraInfoParser;
import com.aldaza.h.command.DataCommand;
import com.aldaza.h.command.DeviceCommandPacket;
import com.aldaza.h.command.NetworkCommands;
import com.aldaza.h.command.PacketCipher;
import com.aldaza.h.command.PacketReader;
import com.aldaza.h.command.PacketSender;
import com.aldaza.h.command.RaidCommands;
import com.aldaza.h.command.SessionCommand;
import com.aldaza.h.command.StatusCommand;
import com.aldaza.h.command.StatusCommands;

/**
 * All parse state lives in instance fields, so each instance follows exactly one byte stream, and
 * parseStream calls must not overlap.
 */
public final class DeviceStreamReader extends Hosted {
    /**
     * Created on the first getConnection call. parseStream reads through it with no null check, so
     * getConnection must have run before the first parseStream.
     */
    private SocketConnection helper = null;
    /**
     * The receive buffer, whose position marks the end of the bytes held. It is null until the
     * first parseStream and again after reset, which drops any partial packet along with it.
     */
    private ByteCursor buffer = null;
    /**
     * Running sum of every value read() returned. reset does not touch it.
     */
    private long bytesRead = 0;
    /**
     * These field initialisers run after super(host) returns and before the constructor body, so
     * every reader is built on the same host. Each reader decodes a packet only after attach(buf,
     * off) points it at that packet.
     */
    private PacketReader frameParser=new PacketReader(host);
    private PacketSender videoFrameSink=new PacketSender(host);
    /**
     * The same object is handed to readPacketLength and to the video sink's configure. Whatever
     * they keep in it therefore carries from packet to packet and across parseStream calls, and
     * reset leaves it alone.
     */
    private SessionState packetState=new SessionState();
    private DeviceCommandPacket packetReader=new DeviceCommandPacket(host);
    private StatusCommands statusReader=new StatusCommands(host);
    private CameraInfoParser ackReader=new CameraInfoParser(host);
    private NetworkCommands queryReader=new NetworkCommands(host);
    private StatusCommand deviceInfoReader=new StatusCommand(host);
    private DataCommand timeReader=new DataCommand(host);
    private RaidCommands eventReader=new RaidCommands(host);
    private CameraCommandBuilder configReader=new CameraCommandBuilder(host);
    private PacketCipher responseReader=new PacketCipher(host);
    private SessionCommand mediaReader=new SessionCommand(host);

    /**
     * Cached from the host in the constructor. The readers below write straight into fields of
     * settings and state.
     */
    private Logger2 log=null;
    private DeviceSettings settings=null;
    private DeviceState state=null;
    // Step to apply after a type 64 packet, which is first advanced by its 5-byte header only
    private int pendingStep=0;
    /**
     * True between the first and second halves of a two-part camera-name reply (opcodes 6 and 16).
     * reset clears it so that a new stream starts with the first half.
     */
    private boolean secondPass=false;

    public DeviceStreamReader(AppContext host) {
        super(host);
        settings=this.host.getDeviceSettings();
        state=this.host.getDeviceState();
        log=this.host.getLogger();
    }
    /**
     * Repeated calls return the same connection, because reset leaves helper intact. The
     * connection is told to report to this reader as its listener.
     */
    public final SocketConnection getConnection() {
        if(helper==null) {
            helper=new SocketConnection(host);
            helper.setListener(this);
        }
        return helper;
    }

    /**
     * Keeps the connection, packetState and bytesRead. The next parseStream allocates a fresh
     * buffer.
     */
    public final void reset() {
        buffer=null;
        pendingStep=0;
        secondPass=false;
    }
    /**
     * Does one read, then consumes packets until readPacketLength returns -1, which is the only
     * way out of the loop. Each packet moves off forward by its own length, except where a type 64
     * packet and pendingStep change the step.
     */
    public final void parseStream() {
        // The array is fixed at 10240 bytes and never grows. read() is only offered the space
        // after position.
        if(buffer==null) {
            buffer=new ByteCursor();
            buffer.data=new byte[10240];
        }

        ByteCursor buf=buffer;
        int off=0;
        int by;
        by=helper.read(buf.data, buf.position, buf.data.length-buf.position);
        bytesRead+=by;
        if(by>=0)
            buf.position+=by;
        // tb limits the corruption warning to one log line per run of bad bytes. It is cleared
        // again as soon as a packet is recognised.
        boolean tb=false;
        while(true) {
            // Every pass re-attaches at off, so off is the only cursor. A positive result is the
            // packet's length. -1 makes the method keep the tail and return, and -2 makes it skip
            // one byte.
            frameParser.attach(buf, off);
            by=frameParser.readPacketLength(packetState);
            if(by>0) {
                tb=false;
                int r;
                byte type=0;
                // Extended packets skip the type dispatch. Their payload is sent into
                // state.recordState, whose frame size and writePos the 'F' packet sets. A failed
                // send is only logged, and the packet is still consumed because r becomes its
                // length.
                if(frameParser.isExtended()) { // Large Packet
                    videoFrameSink.configure(buf, off, packetState);
                    boolean s;
                    if(!(s=videoFrameSink.send(state.recordState)))
                        log.logError("Video buffer overflow or not ready!");
                    r=by;
                }
                else {
                    // A type with no case below is skipped whole, since r still becomes its
                    // length.
                    type=frameParser.getTypeByte();
                    packetSwitch:
                    switch(type) {
                        // Only decryption happens here. r is set to 5 below, so the next pass
                        // attaches 5 bytes into this packet and parses whatever its decrypted body
                        // holds.
                        case 64:
                            responseReader.attach(buf, off);
                            responseReader.decrypt(state.keyBuffer);
                            break;
                        case 65: // 'A'
                            deviceInfoReader.attach(buf, off);
                            switch(deviceInfoReader.getFirstByte()) {
                                case 5: deviceInfoReader.readFlags(state.eventBuffer);
                                    break;
                                // Page ranges only accumulate in state.serialPort; nothing here
                                // clears them.
                                case 6: PageRange pr=new PageRange();
                                    deviceInfoReader.readStatus(pr);
                                    state.serialPort.putItem(pr);
                                    break;
                            }
                            // Runs for every 'A' packet whatever the opcode, so the flag always
                            // tells whether any page range received so far has items.
                            state.modeG.setValue(state.serialPort.hasNonZeroItem());
                            break;
                        case 67: // 'C'
                            // Only first byte -124 is handled. Every other 'C' packet is consumed
                            // without effect.
                            configReader.attach(buf, off);
                            switch(configReader.getFirstByte()) {
                                case -124: configReader.readTwoValues(state.ptzZoomLevelAck, state.ptzZoomLevelAckReply);
                                    break;
                            }
                            break;
                        case 69: // 'E'
                            // Two-level dispatch: getFirstByte picks the group and getStatus picks
                            // the item within it. First bytes with no case, and statuses that
                            // reach default, leave the state untouched.
                            statusReader.attach(buf, off);
                            switch(statusReader.getFirstByte()) {
                                case 67: // 'C'
                                    switch(statusReader.getStatus()) {
                                        // shareNetworkState becomes true only when the second
                                        // status is 0.
                                        case -91: state.shareNetworkState.setValue(statusReader.getSecondStatus() == 0); break;
                                        // On failure the code goes into eventState6 and is printed
                                        // to the console. On success eventState6 keeps its old
                                        // value.
                                        case -86: statusReader.readEnabled(state.modeA);
                                            if(!state.modeA.value) {
                                                statusReader.readCode(state.eventState6);
                                                System.out.println("Username change fail:"+state.eventState6.value);
                                            }
                                            break;
                                        case -84: statusReader.readEnabled(state.modeB);
                                            if(!state.modeB.value) {
                                                statusReader.readCode(state.eventState2);
                                                System.out.println("Password cannot set:"+state.eventState2.value);
                                            }
                                            break;
                                        case 33: statusReader.readCode(state.rtspState);
                                             break;
                                        case 100: statusReader.readCode(state.networkTypeState);
                                            break;
                                        // Same as -84 without the console line, and it writes the
                                        // same modeB and eventState2.
                                        case 101: statusReader.readEnabled(state.modeB);
                                            if(!state.modeB.value) statusReader.readCode(state.eventState2);
                                            break;
                                        // The sub-code is read only when modeC comes back false.
                                        case 102: statusReader.readEnabled(state.modeC);
                                            if(!state.modeC.value) statusReader.readSubCode(state.networkTypeStateAlt); break;
                                        case 103: statusReader.readEnabled(state.modeD); break;
                                        case 104: statusReader.readCode(state.privacyCornerX); break;
                                        default:
                                            break;
                                    }
                                    break;
                                case 71: // 'G'
                                    switch(statusReader.getStatus()) {
                                        // Carries no value here and only calls notifyChanged on
                                        // regNumber. Its value is filled by the -126 case of the
                                        // 'G' packet type below.
                                        case -126: settings.regNumber.notifyChanged(); break;
                                        case -118: statusReader.readCode(state.networkStatus); break;
                                        case 71:
                                            System.out.println("Received Send serial number ASK");
                                            state.serialNumAck.notifyChanged(); break;
                                        case 84: statusReader.readEnabled(state.timeSyncMode); break;
                                        case 97: statusReader.readEnabled(state.upgradeMode); break;
                                        default:
                                            break;
                                    }
                                    break;
                                case 80: // 'P'
                                    // Both codes are read without looking at getStatus.
                                    statusReader.readCode(state.emailState);
                                    statusReader.readSubCode(state.ddnsState);
                                    break;
                                case 82: // 'R'
                                    switch(statusReader.getStatus()) {
                                        // Resets ptzScanRegion to 0.
                                        case -104: settings.ptzScanRegion.setValue((byte)0); break;
                                        default:
                                            break;
                                    }
                                    break;
                                case 84: // 'T'
                                    statusReader.readCode(state.audioState);
                                    break;
                                case 74: // 'J': the settings import ([07]) taken in (result 0) or refused
                                    if(statusReader.getStatus() == 7) {
                                        // importResult is true only for a second status of 0.
                                        // uploadTarget is notified whichever way it came out.
                                        state.importResult.setValue(statusReader.getSecondStatus() == 0);
                                        state.uploadTarget.notifyChanged();
                                    }
                                    break;
                            }
                            break;
                        case 70: // 'F'
                            ackReader.attach(buf, off);
                            ackReader.parseCameraInfo(state.alarmState);
                            int a4=state.alarmState.errorCode;
                            // The index is checked against the array. An out-of-range index skips
                            // the channel update, but the record state below is still
                            // reconfigured.
                            if(a4>=0 && a4<state.channelState.names.length) {
                                state.channelState.names[a4]=state.alarmState.label;
                            }
                            // Reconfigures recordState, which every extended packet is sent into,
                            // and moves its writePos back to 0.
                            state.recordState.setFrameSize(state.alarmState.counters);
                            state.recordState.writePos=0;
                            break;
                        case 71: // 'G'
                            // Dispatches on the first byte only, and several opcodes fill the same
                            // target. For example, hddMaxDrives is filled by -118 and 23,
                            // recDiskMode by -128 and 52, and recActionDays by -128 and 76.
                            eventReader.attach(buf, off);
                            switch(eventReader.getFirstByte()) {
                                case -128: eventReader.readSettingsBlock(settings.recDiskMode, settings.recMedia, settings.recVideoQuality, settings.recImageSize, settings.recActionDays, settings.recRetentionPeriod);
                                    break;
                                case -126: eventReader.readMixed(settings.regNumber, settings.txType);
                                    break;
                                case -118: eventReader.readCountByte(settings.hddMaxDrives);
                                    break;
                                case -117: eventReader.readModeByte(state.cloudState);
                                    break;
                                case 22: eventReader.readTypeByte(settings.recManualEnable);
                                    break;
                                case 23: eventReader.readLevelByte(settings.hddMaxDrives);
                                    break;
                                case 46: eventReader.readCountByte(state.recordCount);
                                    break;
                                case 52: eventReader.readLevelByte(settings.recDiskMode);
                                    break;
                                case 57: eventReader.readModeByte(settings.recRebuildLog);
                                    break;
                                case 58: eventReader.readStatusByte(settings.hddOption);
                                    break;
                                case 61: eventReader.readConfig(settings.multiModeEnabled, settings.multiModeLayout, settings.multiModeChannels, settings.multiModeExtLayout, settings.multiModeExtChannels, settings.multiModeDwell);
                                    break;
                                case 76: eventReader.readRaidFlags(settings.recRetention, settings.recRetentionPeriod, settings.recStartHour, settings.recStartMinute, settings.recActionDays);
                                    break;
                                case 84: eventReader.readModeByte(state.detectionType);
                                    break;
                                // No target is passed here, so nothing in settings or state is
                                // named by this case.
                                case 83: eventReader.readDiskState();
                                    break;
                                case 90: eventReader.readMixed(state.logState, state.auxState2);
                                    break;
                                case 92: eventReader.readDiskStatus(state.auxState2);
                                    break;
                                case 93: eventReader.readSensors(state.motionLevel, state.irisState, state.eventState6, state.motionState, state.timeZoneState, state.ledState);
                                    break;
                                case 96: eventReader.readZoneMap(settings.advPrivacyMask, settings.advPrivacyMaskTotal);
                                    break;
                                case 111: eventReader.readProgressStatus(state.logFileName, state.privacyCornerY, state.ptzZoomLevelReceived);
                                    break;
                                case 123: eventReader.readCodeByte(settings.repeaterDetails);
                                    break;
                                case 125: eventReader.readRaidStatus(settings.raidSettingRequest);
                                    break;
                            }
                            break;
                        case 74: // 'J'
                            queryReader.attach(buf, off);
                            switch(queryReader.getFirstByte()) {
                                // Opcode 0 does nothing in this switch and goes on to the
                                // second-byte switch below.
                                case 0: break;
                                case 2: if(state.activeTransfer!=null) { FtpTransfer a=state.activeTransfer;
                                    switch(queryReader.getLength()) {
                                        // Maps the answer by its length (the command it echoes:
                                        // START, REQ START, END, CANCEL): 10→1, 14→2, 8→3, 7→4,
                                        // any other →-1. With no active transfer the packet is
                                        // ignored.
                                        case 10: a.handleReturnType((byte)1); break;
                                        case 14: a.handleReturnType((byte)2); break;
                                        case 8: a.handleReturnType((byte)3); break;
                                        case 7: a.handleReturnType((byte)4); break;
                                        default: a.handleReturnType((byte)-1); break;
                                    }
                                }
                                // break packetSwitch leaves the whole type switch, so opcodes 2, 3
                                // and 4 never reach the second-byte switch.
                                break packetSwitch;
                                // Opcodes 3 and 4 are ignored when no transfer is active.
                                case 3: if(state.activeTransfer!=null) queryReader.readTimeStamp(state.activeTransfer); break packetSwitch;
                                case 4: if(state.activeTransfer!=null) queryReader.readCredentials(state.activeTransfer); break packetSwitch;
                                // The plain break inside the braces leaves only this opcode
                                // switch. Without an active transfer, the following break
                                // packetSwitch is reached instead.
                                case 5: if(state.activeTransfer!=null) { queryReader.readPayload(state.activeTransfer); break; }
                                break packetSwitch;
                                default: break packetSwitch;
                            }
                            // Only reached for opcode 0, or opcode 5 with an active transfer
                            switch(queryReader.getSecondByte()) {
                                // Only second byte 0 has a handler.
                                case 0: queryReader.readBooleans(settings.alertPosition,settings.alertDuration); break;
                            }
                            break;
                        case 80: // 'P'
                            timeReader.attach(buf, off);
                            boolean bs;
                            // Only kind 5 carries the session key. It and the login sequence sent
                            // for it initialise KeyedEncryptor.
                            if(bs=(timeReader.getFirstByte()==5)) {
                                // init uses whatever loginSequence holds at this moment. The login
                                // sequence must therefore already be stored when this reply is
                                // parsed.
                                timeReader.readValue(state.sessionKey);
                                KeyedEncryptor.init(state.loginSequence.value, state.sessionKey.value);
                            }
                            break;
                        case 82: // 'R'
                            packetReader.attach(buf, off);
                            // handleCommand catches its own exceptions, so a bad reply does not
                            // stop this loop.
                            handleCommand(packetReader);
                            break;
                        case 84: // 'T'
                            mediaReader.attach(buf, off);
                            switch(mediaReader.getFirstByte()) {
                                // Only first byte 1 has a handler, and checkNoAccess is given no
                                // arguments.
                                case 1: SessionCommand sms=mediaReader; sms.checkNoAccess(); break;
                            }
                            break;
                    }
                    // Example: a type 64 packet of length 40 at off 0 gives r=5, so off becomes 5
                    // and pendingStep becomes 35. The packet parsed at off 5 on the next pass then
                    // has its own length replaced by 35, which leaves off at 40, the end of the
                    // outer packet.
                    if(type==64) {
                        r=5;
                    }
                    else {
                        r=by;
                    }
                }
                // The override applies to whichever packet comes next, extended or not. It also
                // survives a -1 return, so it carries into the next parseStream call unless reset
                // runs first.
                if(pendingStep>0) {
                    r=pendingStep;
                    pendingStep=0;
                }
                off+=r;
                // This is set after off has moved, so the step a type 64 packet sets is never
                // applied to that same packet.
                if(type==64) {
                    pendingStep=by-5;
                }
            }
            else {
                if(by<0) {
                    if(by==-1) {
                        // Example: with position 100 and off 90, ten bytes are copied to index 0
                        // and position becomes 10. The next read then appends after them, and the
                        // next call starts again at off 0.
                        int len=buf.position-off;
                        if(len>0) {
                            System.arraycopy(buf.data, off, buf.data, 0, len);
                            buf.position=len;
                            return;
                        }
                        // Everything was consumed, so the buffer is simply emptied.
                        buf.position=0;
                        return;
                    }
                    else if(by==-2) {
                        // The byte at off cannot start a packet, so the loop moves on one byte and
                        // tries again.
                        if(!tb) {
                            tb=true;
                            log.logWarning("Packet data corrupt detected!");
                        }
                        off++;
                    }
                }
            }
        }
    }
    /**
     * Decodes one 'R' reply by its first byte and hands the reader the settings or state fields it
     * fills. Several fields are filled by more than one opcode; brightness and contrast, for
     * example, are filled by -104, 99 and 104. Unknown opcodes and opcode 12 are ignored.
     */
    private void handleCommand(DeviceCommandPacket reader) {
        byte opcode = reader.getFirstByte();
        // Nothing follows the switch, so the cases that return behave the same as those that
        // break.
        try {switch(opcode) {
            case -128:
                reader.parseSixEntries(settings.telemetryEnable, settings.telemetryActionEnable, settings.telemetryConnectionType, settings.telemetryStartPort, settings.telemetryBaudRate, settings.telemetryByteSize, settings.telemetryParity, settings.telemetryStopBit, settings.telemetryInstalled);
                break;
            case -125:
                reader.parseFlagArray(settings.numTypeSupport, settings.ptzSettingSupport);
                break;
            case -124:
                reader.parseCameraNames(state.proxyMode, state.ftpState, settings.telemetryFeatureAvailable);
                break;
            case -123:
                reader.parseByteRange(settings.raidSerials);
                break;
            case -119:
                reader.parseLeadingByte(settings.sensitivityBoost);
                break;
            case -110:
                reader.parseByteValue(settings.localFrameRate);
                break;
            case -109:
                reader.parseTwoBytes(state.upgradeState, state.auxState2);
                break;
            case -107:
                reader.parseByteE(settings.designExtra);
                break;
            case -106:
                reader.parseStringPairs(state.modemManufacturer, state.modemModel, state.modemRevision, state.modemOperator, state.modemSignalStrength, state.modemDriverVersion);
                break;
            case -104:
                reader.parseCameraSettings(settings.camInstall, settings.camName, settings.camFirmwareVersion, settings.camInfoSerial, settings.camInfoModel,
                        settings.brightness, settings.contrast, settings.saturation, settings.sharpness, settings.exposure,
                        settings.irisControl, settings.gain, settings.mirror, settings.whiteBalance, settings.flickness,
                        settings.dayNight, settings.senceUp, settings.irisSensitivity, settings.overallAudioInstall, settings.overallPaQuality,
                        settings.digitalZoom, settings.frameRate, settings.scheduledArmDaily, settings.hasCamSettings, settings.varyFocalLength,
                        settings.wdr, settings.settingBlocks, settings.varifocalRecalibrate, settings.hdResolutionSupport, settings.hdResolutionCount,
                        settings.resolutionSupportArr, settings.currentHdResolution, settings.softwareRestartSupport, settings.onvifEnable, settings.onvifResolutions,
                        settings.onvifCodecs, settings.onvifBitrates, settings.onvifFrameRates, settings.rtpForward, settings.recordResolution,
                        settings.cameraSwitch, settings.camRegList, settings.installMode, settings.imageSizeFlags, settings.analyticAreaArr,
                        settings.lineCrossingArr, settings.maxIntrusionAreas, settings.maxIntrusionPoints, settings.minIntrusionPoints, settings.maxMissingObjectAreas,
                        settings.maxMissingObjectPoints, settings.minMissingObjectPoints, settings.maxLineCrossing, settings.objStaticSupport, settings.objStaticEnabled,
                        settings.objHumanSupport, settings.objHumanEnabled, settings.objHumanSensitivity, settings.objVehicleSupport, settings.objVehicleEnabled,
                        settings.objVehicleSensitivity, settings.objBikeSupport, settings.objBikeEnabled, settings.objBikeSensitivity, settings.blockRecords,
                        settings.settingBlocksAlt, settings.faceDetectionType, settings.faceSimilarity, settings.faceDetectionSupport, settings.intrusionStaticSupport,
                        settings.intrusionStaticEnabled, settings.intrusionHumanSupport, settings.intrusionHumanEnabled, settings.intrusionHumanMinWidth, settings.intrusionHumanMinHeight,
                        settings.intrusionVehicleSupport, settings.intrusionVehicleEnabled, settings.intrusionVehicleMinWidth, settings.intrusionVehicleMinHeight, settings.intrusionBikeSupport,
                        settings.intrusionBikeEnabled, settings.intrusionBikeMinWidth, settings.intrusionBikeMinHeight, settings.intrusionAdvanceSupport, settings.intrusionDelaySupport,
                        settings.intrusionDelayTime, settings.ptzCurrentValue, settings.ptzTourChannels, settings.lprType, settings.ptzTourSpeeds,
                        settings.ptzTourDelays, settings.isPtzSupport, settings.ptzSelectedProtocol, settings.lprFilterTime, settings.exposureInfoArr,
                        settings.intrusionSensitivitySupport, settings.intrusionSensitivity, settings.vaInfoDisplayMode, settings.backgroundInterferenceMask, settings.backgroundInterference,
                        settings.allObjectsSupport, settings.allObjectsEnabled, settings.lprInfoArr, settings.advanceAudioSource);
                break;
            case -103:
                reader.parseByteF(settings.smartHddEnable);
                break;
            case -102:
                reader.parseBoolC(settings.autoCamLockEnable);
                break;
            case -101:
                reader.parseDeviceConfig(settings.extKeyboardModelNum, settings.extKeyboardModelArr, settings.extKeyboardAck, settings.extKeyboardModelName, settings.extKeyboardCurrent);
                break;
            case -100:
                reader.parseSwitchState(settings.ipNotification);
                break;
            case -98:
                reader.parseByteE(settings.advancedModeSetting);
                break;
            case -97:
                reader.parseTripleBytes(settings.throughput, settings.throughputMax, settings.throughputMin);
                break;
            case -96:
                reader.parseZoomLevel(state.ptzZoomLevelCount, state.ptzZoomLevelNames, state.ptzZoomAscLevels, state.ptzZoomDecLevels, state.ptzZoomLevelReceived);
                break;
            case -95:
                reader.parseByteValue(settings.inputMode);
                break;
            case -94:
                reader.parseDiskInfo(state.diskList, state.diskCount);
                break;
            case -93:
                reader.parseActiveState(settings.clientDesign);
                break;
            case -92:
                reader.parseTwoBytes(settings.eventSmsMaxNumber, settings.eventSmsDelay);
                break;
            case -91:
                reader.parseCameraRecord(settings.netDiskTotal, settings.shareCamIpArr, settings.shareCamPortArr, settings.shareCamIpModeArr, settings.shareCamMaskArr, settings.shareCamGatewayArr, settings.shareCamDnsMode, settings.shareCamDns1Arr, settings.shareCamDns2Arr, settings.shareCamTypeMode, settings.shareCamSerialArr, settings.shareCamModelArr, settings.shareCamAck, settings.shareCamReceivedCount);
                break;
            case -90:
                // The two cameraCount checks are evaluated when this reply arrives and passed in
                // as values.
                reader.parseTriple(settings.videoNetworkDhcpMode, settings.videoNetworkIp, settings.videoNetworkMask, settings.cameraCount.isChannelSet(524321), settings.cameraCount.isChannelSet(589916), settings.autoCamLockEnable);
                break;
            case -89:
                reader.parseKeyBytes(settings.autoLoginEncPwArr);
                break;
            case -88:
                reader.parseByteValue(settings.raidType);
                break;
            case -87:
                // The reply length decides the layout. Under 205 bytes it is the network-disk
                // list, and otherwise it is the RTSP server setting.
                if (reader.getLength() < 205) {
                    // the network disks: their count ([A9 0 0]), then one record per disk ([A9 1 n])
                    reader.parseBlock57(settings.netDiskTotal, settings.netDiskFolderNames, settings.netDiskIpArr, settings.netDiskType, settings.spareNetDiskSetting);
                    break;
                }
                reader.parseRtspSetting(settings.rtspServerEnable, settings.rtspServerPort, settings.rtspUserCount, settings.rtspFirstUrl, settings.rtspLastUrl);
                break;
            case -85:
                reader.parseBoolH(settings.recRetention);
                break;
            case -83:
                // True means the reply was the report path and nothing more is read. False falls
                // through to the timed-bytes layout.
                if(reader.parseReportPath(state.diskReportPath))
                    break;
                reader.parseTimedBytes(settings.eventSmsMaxNumber, settings.shareCamPortArr, settings.lprFilterTime, settings.posFilteringType, settings.eventSmsDelay, settings.shareCamReceivedCount);
                break;
            case -82:
                reader.parseByteValue(settings.channelOrder);
                break;
            case -81:
                reader.parseByteList(settings.backupExtra);
                break;
            case -80:
                reader.parseBoolG(settings.recDrtMode);
                break;
            case -79:
                reader.parseIntTriple(settings.advPrivacyCornerX, settings.advPrivacyCornerY, settings.advPrivacyWidth);
                break;
            case -78:
                reader.parseBoolK(settings.ftpServerEnable);
                break;
            case -77:
                reader.parseStatus(settings.controlState);
                break;
            case -76:
                reader.parseBoolM(settings.recDitMode);
                break;
            case -75:
                reader.parseBoolN(settings.recHddPowerSaving);
                break;
            case -74:
                reader.parseStubBytes(settings.networkReport);
                break;
            case -72:
                reader.parseHoldings(settings.configServerEnable, settings.configServerUrl, settings.configServerCameraMask, settings.configServerResolution, settings.configServerPushPeriod1, settings.autoPushServerEnable, settings.autoPushServerUrl, settings.configServerPushPeriod2, settings.configServerUploadMode, settings.configServerTrainingDeltaTime, settings.configMessageCount, settings.imagePushCount, settings.configServerTrainingFrames);
                break;
            case -71:
                reader.parseTwoBytes(settings.ptzSpotChannel, settings.ptzSpotPreset);
                break;
            case -70:
                reader.parseSwitchState(settings.eventCountReset);
                break;
            case -69:
                reader.parseHolidaySetting(settings.publicHolidayUrl, settings.publicHolidayUpdated, settings.publicHolidayUrlStatus, settings.totalHolidays, settings.isFinalHoliday, settings.holidayDetail);
                break;
            case -68:
                reader.parseBoolIntPair(settings.defaultPageEnabled, settings.defaultPage);
                break;
            case -67:
                reader.parseBoolIntPair(settings.popupOsdEnabled, settings.popupOsdSite);
                break;
            case -66:
                reader.parseFourBytes(settings.restartEnable, settings.restartFrequency, settings.restartWeekdaysMask, settings.restartHour, settings.restartMinute);
                break;
            case -65:
                reader.parseCameraInfoList(settings.modelInfoList, settings.camSubTypeModelInfoExists);
                return;
            case -62:
                // the external keyboard (the client's own layout): mode, id, baud rate, enable
                reader.parseFlagWithModes(settings.extKeyBroadEnable, settings.extKeyboardId, settings.extKeyboardBaudRate, settings.extKeyboardEnable);
                break;
            case -64:
                reader.parseBoolO(settings.superLongRecording);
                break;
            case -63:
                reader.parseStringBool(settings.eventServerEnable, settings.eventServerUrl, settings.heartbeatEnable, settings.heartbeatPeriod);
                break;
            case 0:
                reader.parseBoolIntPair(state.loginResult, state.mode);
                break;
            case 1:
                reader.parseText(state.primaryRecord);
                break;
            case 2:
                reader.parseSwitchFlag(settings.channelSelector, settings.extraFlag);
                break;
            case 4:
                // Example: a reply of length 17 sets a count of 16. The count read back from
                // cameraCount feeds opcodes 37, 69 and 119 to 124.
                reader.parseByteList(settings.camInstall);
                // one byte per channel: the reply's length gives the number of channels
                settings.cameraCount.setCount(reader.getLength() - 1);
                break;
            case 5:
                reader.parseByteValue(settings.securityLevel);
                break;
            case 6:
            case 16:
                DeviceSettings ec;
                // When cameraCount reports 65636 set, the names come in two packets. The first
                // fills part 0 with false and sets secondPass, and the next fills part 1 with true
                // and clears it. Without that flag, one packet fills part 0 with true. Opcodes 6
                // and 16 share secondPass, so either one can supply either half.
                if((ec=this.host.getDeviceSettings()).cameraCount.isChannelSet(65636)) {
                    if(!secondPass) { reader.parseNameList(ec.camName,0,false); secondPass=true; return; }
                    reader.parseNameList(ec.camName,1,true); secondPass=false; return;
                }
                else { reader.parseNameList(ec.camName,0,true); secondPass=false; }
                break;
            case 10:
                reader.parseNameAndCode(settings.txName, settings.txNameLength, settings.txPhone);
                break;
            case 12:
                break;
            case 15:
                reader.parseKeyBytes(settings.arrayNames);
                break;
            case 17:
                reader.parseByteValue(settings.videoFormat);
                break;
            case 23:
                reader.parseByteValue(state.secondaryRecord);
                break;
            case 28:
                reader.parseByteList(settings.backupOptions);
                break;
            case 31:
                reader.parseShortText2(settings.adminPassword);
                break;
            case 33:
                reader.parseRawPacket(settings.dateTimeBtpEnable, settings.dateTimeNtpZone, settings.dateTimePriServer, settings.dateTimeSecServer, settings.dateTimeCountry);
                break;
            case 37:
                // Example: a length of 41 gives (41-1)/10 = 4 switches. Any remainder under 10 is
                // dropped by the integer division.
                reader.parseSwNames(settings.switchNames, settings.cameraCount.getCount());
                // ten characters a switch: the reply's length gives the number of switches
                settings.cameraCount.setSwitchCount((reader.getLength() - 1) / 10);
                break;
            case 38:
                reader.parseDualDate(state.dateState, state.dateDetail, state.timeState, state.timeDetail);
                break;
            case 41:
                reader.parseFlagsAndBytes(settings.watchdogEnabled, state.watchdogTime, settings.watchdogAction, settings.watchdogOutput, settings.overallPaQuality);
                break;
            case 48:
                reader.parseChannelData(settings.cameraCount);
                break;
            case 53:
                reader.parseTwoTexts(settings.firmwareVersion, settings.modelNumber);
                break;
            case 69:
                // Example: with 8 cameras the notice fires when byte 6 of the packet is 7 and byte
                // 7 is 14. Both are compared as signed Java bytes.
                reader.parseEventEntry(settings.eventActionSetting);
                // the motion page waits for its group's last record: the last camera's last action (14)
                if (reader.getBuffer()[reader.getOffset() + 6] == settings.cameraCount.getCount() - 1 && reader.getBuffer()[reader.getOffset() + 7] == 14)
                    state.retryCount.notifyChanged();
                break;
            case 70:
                reader.parseChannelEvent(settings.eventIndependentAction);
                break;
            case 71:
                reader.parseEventEntry2(settings.eventGeneralAction);
                break;
            case 72:
                reader.parseEvent(settings.eventMatrix, settings.eventSmsEnable, settings.smsVoiceCallEnable);
                // one alarm sensor record (type 2) per alarm input: the records give the input count
                while (settings.eventMatrix.entries.containsKey("2_" + settings.cameraCount.getOutputCount()))
                    settings.cameraCount.setOutputCount(settings.cameraCount.getOutputCount() + 1);
                break;
            case 73:
                reader.parseConfigFields(settings.sureLinkEnable, settings.sureLinkRefreshRate, settings.sureLinkName0, settings.sureLinkName1, settings.sureLinkPriPrefix, settings.sureLinkSecPrefix, settings.sureLinkPriSuffix, settings.sureLinkSecSuffix);
                break;
            case 74:
              reader.parseNetworkSettings(settings.networkIp, settings.networkPort, settings.networkMask, settings.networkGateway, settings.networkDns1, settings.networkDns2, settings.networkIpMode, settings.networkDnsMode);
              break;
            case 75:
                reader.parseEntry(state.recordCommandState, state.pendingRecords);
                break;
            case 77:
                reader.parseSwitchState(settings.restrictedMode);
                break;
            case 78:
                reader.parseScheduleChannel(settings.scheduleChannels, settings.scheduleCount);
                break;
            case 79:
                reader.parseProgramEntries(settings.scheduledRecordingInfo, settings.scheduleCount);
                break;
            case 80:
                reader.parseTimeSyncServer(settings.ntpServer);
                break;
            case 81:
                reader.parseThreeFlags(settings.audioEnabled, settings.audioInputEnabled, settings.audioOutputEnabled);
                break;
            case 86:
                reader.parseFlagWithModes(settings.pinLockEnabled, settings.pinLockCode, settings.pinLockTimeout, settings.pinLockOnStart);
                break;
            case 87:
                reader.parseKeyBytes(settings.eventActions);
                break;
            case 99:
                reader.parseByteTables(settings.imageSizeFlags, settings.advanceAudioSource, settings.brightness, settings.contrast);
                break;
            case 100:
                reader.parseBitmask(settings.accessRightArr);
                break;
            case 101:
                reader.parseSwitchState(settings.hasCamSettings);
                break;
            case 103:
                reader.parseBoolsAndCodes(settings.threeGEnable, settings.threeGDialUpMode, settings.threeGApn, settings.threeGDialNumber, settings.threeGProfile, settings.threeGUsername, settings.threeGPassword);
                break;
            case 104:
                reader.parseByteTables(settings.brightness, settings.contrast, settings.saturation, settings.gain);
                break;
            case 105:
                reader.parseByteList(settings.fullModeChannel);
                break;
            case 107:
                // the scheduled arm/disarm periods and holidays ([6B], asked for with 0x2001B)
                reader.parseGridCells(settings.scheduledArmItems, settings.smsNotification);
                break;
            case 108: // 'l'
                // Sub-byte 0 stores the status flags. Sub-byte 1 decodes its data with the type
                // stored by the last sub-byte 0 packet. Other sub-bytes are ignored.
                switch(reader.readByte()) {
                    case 0: reader.parseStatusFlags(state.networkConfig); return;
                    case 1: reader.parseTextPair(state.ptzCommandState,state.networkConfig.type);
                        break;
                }
                break;
            case 113:
                reader.parseTwoBytes(settings.ipFilterMode, settings.smsCenter);
                break;
            case 114:
                reader.parseDeviceInfo(settings.ipFilterEntries);
                break;
            case 115:
                // the current language (short reply), then a record per supported language
                if (reader.getLength() >= 48) {
                    reader.parseTextRecord(state.supportedLanguages);
                    break;
                }
                reader.parseTextItem(settings.currentLangCode, settings.langEntrySize);
                break;
            case 116:
                reader.parseVtcId(settings.serialNum, null);
                break;
            case 118:
                reader.parseFlagArray(settings.camLockStatusArr, settings.softwareRestartSupport);
                break;
            case 119:
                // Opcodes 119 to 123 each read one per-channel table into a different setting.
                // Each uses the camera count held when the reply arrives, together with
                // extKeyboardAck.
                reader.parseByteAt(settings.ptzSelectedProtocol, settings.extKeyboardAck, settings.cameraCount.getCount());
                break;
            case 120:
                reader.parseByteAt(settings.ptzSelectedBaud, settings.extKeyboardAck, settings.cameraCount.getCount());
                break;
            case 121:
                reader.parseByteAt(settings.ptzIdArr, settings.extKeyboardAck, settings.cameraCount.getCount());
                break;
            case 122:
                reader.parseByteAt(settings.ptzSupportProtocolMask, settings.extKeyboardAck, settings.cameraCount.getCount());
                break;
            case 123:
                reader.parseByteAt(settings.ptzSupportBaudMask, settings.extKeyboardAck, settings.cameraCount.getCount());
                break;
            case 124:
                // Also sized by the camera count held when the reply arrives.
                reader.parsePtzSetting(settings.auxBaudRate, settings.ptzDriverCode, settings.ptzCamEnable, settings.cameraCount.getCount());
                break;
            case 127:
                reader.parseByteValue(settings.videoHighDefRes);
                break;
            default:
                return;
            }
        }
        catch(Exception e) {
            System.out.println("Error = " + e + " on r packet " + opcode);
        }
    }
}
