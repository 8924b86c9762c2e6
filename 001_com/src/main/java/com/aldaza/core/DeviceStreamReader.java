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
 * Splits the byte stream from a SocketConnection into packets and dispatches each one by its type
 * byte. Results go into the host's DeviceSettings and DeviceState.
 */
public final class DeviceStreamReader extends Hosted {
    /**
     * Created on the first getConnection call; parseStream reads through it.
     */
    private SocketConnection helper = null;
    private ByteCursor buffer = null;
    /**
     * Running sum of the counts returned by read, across all calls.
     */
    private long bytesRead = 0;
    /**
     * Each reader is shared by every packet of its kind and is loaded with the buffer and offset
     * of the packet being handled.
     */
    private PacketReader frameParser=new PacketReader(host);
    private PacketSender videoFrameSink=new PacketSender(host);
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

    private Logger2 log=null;
    private DeviceSettings settings=null;
    private DeviceState state=null;
    // Step to apply after a type 64 packet, which is first advanced by its 5-byte header only
    private int pendingStep=0;
    /**
     * True between the first and second packet of a two-part stream channel reply (opcodes 6 and
     * 16 in handleCommand).
     */
    private boolean secondPass=false;

    public DeviceStreamReader(AppContext host) {
        super(host);
        settings=this.host.getDeviceSettings();
        state=this.host.getDeviceState();
        log=this.host.getLogger();
    }
    /**
     * Creates the connection on the first call and registers this reader as its listener; later
     * calls return the same instance.
     */
    public final SocketConnection getConnection() {
        if(helper==null) {
            helper=new SocketConnection(host);
            helper.setListener(this);
        }
        return helper;
    }

    /**
     * Drops buffered bytes, any half-done type 64 step and any half-done two-part channel reply.
     * The next parseStream then starts on a fresh buffer.
     */
    public final void reset() {
        buffer=null;
        pendingStep=0;
        secondPass=false;
    }
    /**
     * Reads what is available into the buffer, then handles every complete packet in it. Bytes of
     * an unfinished packet are moved to the buffer start and kept for the next call.
     */
    public final void parseStream() {
        if(buffer==null) {
            buffer=new ByteCursor();
            // Reads only fill the free space after position, so at most 10240 bytes are held at
            // once.
            buffer.data=new byte[10240];
        }

        ByteCursor buf=buffer;
        int off=0;
        int by;
        by=helper.read(buf.data, buf.position, buf.data.length-buf.position);
        bytesRead+=by;
        // A negative count leaves position unchanged.
        if(by>=0)
            buf.position+=by;
        // Limits the corrupt-data warning to one per run of bad bytes; each good packet rearms it.
        boolean tb=false;
        while(true) {
            frameParser.attach(buf, off);
            by=frameParser.readPacketLength(packetState);
            if(by>0) {
                tb=false;
                int r;
                // Stays 0 for extended packets, so the type 64 stepping below never applies to
                // them.
                byte type=0;
                if(frameParser.isExtended()) { // Large Packet
                    videoFrameSink.configure(buf, off, packetState);
                    boolean s;
                    // A frame the sink refuses is logged and still skipped by its full length, so
                    // parsing goes on with the next packet.
                    if(!(s=videoFrameSink.send(state.recordState)))
                        log.logError("Video buffer overflow or not ready!");
                    r=by;
                }
                else {
                    type=frameParser.getTypeByte();
                    packetSwitch:
                    switch(type) {
                        // Wraps another packet. Only the 5-byte header is passed over here, and
                        // the wrapped packet is parsed on the next pass through the loop.
                        case 64:
                            responseReader.attach(buf, off);
                            responseReader.decrypt(state.keyBuffer);
                            break;
                        case 65: // 'A'
                            deviceInfoReader.attach(buf, off);
                            switch(deviceInfoReader.getFirstByte()) {
                                case 5: deviceInfoReader.readLiveStatus(state.liveStatus);
                                    break;
                                // Page ranges only accumulate in state.size; nothing here clears
                                // them.
                                case 6: PageRange pr=new PageRange();
                                    deviceInfoReader.readPageRange(pr);
                                    state.size.add(pr);
                                    break;
                            }
                            // Runs for every 'A' packet whatever the opcode, so the model always
                            // gets the sum of all page ranges received so far.
                            state.dmodel.update(state.size.total());
                            break;
                        case 67: // 'C'
                            configReader.attach(buf, off);
                            switch(configReader.getFirstByte()) {
                                case -124: configReader.readCameraEndpoint(state.cameraAddress, state.cameraPort);
                                    break;
                            }
                            break;
                        case 69: // 'E'
                            statusReader.attach(buf, off);
                            switch(statusReader.getFirstByte()) {
                                case 67: // 'C'
                                    switch(statusReader.getStatus()) {
                                        case -91: statusReader.readCaptureStatus(state.captureStatus); break;
                                        case -86: statusReader.readResult(state.usernameResult);
                                            // Error detail is read only when the result reports
                                            // failure.
                                            if(!state.usernameResult.ok) {
                                                statusReader.readError(state.usernameError);
                                                System.out.println("Username change fail:"+state.usernameError.reason);
                                            }
                                            break;
                                        case -84: statusReader.readResult(state.passwordResult);
                                            if(!state.passwordResult.ok) {
                                                statusReader.readError(state.passwordError);
                                                System.out.println("Password cannot set:"+state.passwordError.reason);
                                            }
                                            break;
                                        case 33: statusReader.readCommandResult(state.commandResult);
                                             break;
                                        case 100: statusReader.readAccountResult(state.accountResult);
                                            break;
                                        case 101: statusReader.readResult(state.passwordResult);
                                            if(!state.passwordResult.ok) statusReader.readError(state.passwordError);
                                            break;
                                        case 102: statusReader.readResult(state.permissionResult);
                                            if(!state.permissionResult.ok) statusReader.readPermissionError(state.permissionError); break;
                                        case 103: statusReader.readLogoutResult(state.logoutResult); break;
                                        case 104: statusReader.readAccountList(state.accountList); break;
                                        default:
                                            break;
                                    }
                                    break;
                                case 71: // 'G'
                                    switch(statusReader.getStatus()) {
                                        // Fires the registration event without reading any
                                        // payload.
                                        case -126: settings.registrationEvent.fire(); break;
                                        case -118: statusReader.readNetworkStatus(state.networkStatus); break;
                                        case 71:
                                            System.out.println("Received Send serial number ASK");
                                            state.serialNumAck.notifyChanged(); break;
                                        case 84: statusReader.readTimeSync(state.timeSync); break;
                                        case 97: statusReader.readUpgradeStatus(state.upgradeStatus); break;
                                        default:
                                            break;
                                    }
                                    break;
                                case 80: // 'P'
                                    // Ping status is read before ping time.
                                    statusReader.readPingStatus(state.pingStatus);
                                    statusReader.readPingTime(state.pingTime);
                                    break;
                                case 82: // 'R'
                                    switch(statusReader.getStatus()) {
                                        // Resets settingsState to 0.
                                        case -104: settings.settingsState.set((byte)0); break;
                                        default:
                                            break;
                                    }
                                    break;
                                case 84: // 'T'
                                    statusReader.readHeartbeat(state.heartbeat);
                                    break;
                            }
                            break;
                        case 70: // 'F'
                            ackReader.attach(buf, off);
                            ackReader.readCameraInfo(state.cameraInfo);
                            int a4=state.cameraInfo.index;
                            // The index is checked against both arrays. An out-of-range index
                            // skips the channel update, but the record state below is still
                            // reconfigured.
                            if(a4>=0 && a4<state.channelTypes.values.length && a4<state.channelStatus.values.length) {
                                state.channelTypes.values[a4]=state.cameraInfo.type;
                                state.channelStatus.values[a4]=(byte)state.cameraInfo.status;
                            }
                            state.recordState.configure(state.cameraInfo.format);
                            // The frame count restarts whenever camera info arrives.
                            state.recordState.count=0;
                            break;
                        case 71: // 'G'
                            eventReader.attach(buf, off);
                            switch(eventReader.getFirstByte()) {
                                case -128: eventReader.readRaidInfo(state.raidLevel, state.raidStatus, state.raidDisks, state.raidCapacity, state.raidProgress, state.raidSpare);
                                    break;
                                case -126: eventReader.readRegistration(settings.registrationId, settings.registrationKey);
                                    break;
                                case -118: eventReader.readNetworkInfo(state.networkInfo);
                                    break;
                                case -117: eventReader.readCloudMode(settings.cloudMode);
                                    break;
                                case 22: eventReader.readStorageMode(settings.storageMode, settings.storageLimit);
                                    break;
                                case 23: eventReader.readStorageAlert(settings.storageAlert);
                                    break;
                                case 46: eventReader.readDiskList(state.diskList);
                                    break;
                                case 52: eventReader.readStoragePolicy(settings.storagePolicy, settings.storageMode);
                                    break;
                                case 57: eventReader.readCloudServer(settings.cloudServer);
                                    break;
                                case 58: eventReader.readCloudAccount(settings.cloudAccount);
                                    break;
                                case 61: eventReader.readNotifySettings(settings.notifyEmail, settings.notifyPush, settings.notifySms, settings.notifyBuzzer, settings.notifyRelay, settings.notifyFlags);
                                    break;
                                case 76: eventReader.readScanSettings(settings.scanMode, settings.scanStart, settings.scanEnd, settings.scanSpeed, settings.scanDwell);
                                    break;
                                case 83: eventReader.acknowledge();
                                    break;
                                case 90: eventReader.readDiskState(state.diskIndex, state.diskState);
                                    break;
                                case 92: eventReader.readPlaybackSpeed(state.playbackSpeed);
                                    break;
                                case 93: eventReader.readSmartInfo(state.smartTemperature, state.smartHours, state.smartErrors, state.smartHealth, state.smartModel, state.smartSerial);
                                    break;
                                case 96: eventReader.readLogCount(state.logCount);
                                    break;
                                case 111: eventReader.readLogEntries(state.logEntries, state.logStart, state.logEnd);
                                    break;
                                case 123: eventReader.readCloudStatus(settings.cloudStatus);
                                    break;
                                case 125: eventReader.readDiskUsage(state.diskUsage);
                                    break;
                            }
                            break;
                        case 74: // 'J'
                            queryReader.attach(buf, off);
                            switch(queryReader.getFirstByte()) {
                                // This plain break leaves only the opcode switch and goes on to
                                // the sub-code read; the labeled breaks end the whole packet.
                                case 0: break;
                                case 2: if(state.transfer!=null) { FtpTransfer a=state.transfer;
                                    switch(queryReader.readStatusCode()) {
                                        // Maps status codes to return types: 10→1, 14→2, 8→3, 7→4,
                                        // any other →-1. With no active transfer the packet is
                                        // ignored.
                                        case 10: a.handleReturnType((byte)1); break;
                                        case 14: a.handleReturnType((byte)2); break;
                                        case 8: a.handleReturnType((byte)3); break;
                                        case 7: a.handleReturnType((byte)4); break;
                                        default: a.handleReturnType((byte)-1); break;
                                    }
                                }
                                break packetSwitch;
                                case 3: if(state.transfer!=null) queryReader.readTransferSize(state.transfer); break packetSwitch;
                                case 4: if(state.transfer!=null) queryReader.readTransferInfo(state.transfer); break packetSwitch;
                                // With a transfer, the plain break falls through to the sub-code
                                // read; without one, the packet ends here.
                                case 5: if(state.transfer!=null) { queryReader.readTransferData(state.transfer); break; }
                                break packetSwitch;
                                default: break packetSwitch;
                            }
                            // Only reached for opcode 0, or opcode 5 with an active transfer
                            switch(queryReader.readSubCode()) {
                                case 0: queryReader.readTransferServer(settings.transferHost,settings.transferPort); break;
                            }
                            break;
                        case 80: // 'P'
                            timeReader.attach(buf, off);
                            boolean bs;
                            // Only kind 5 carries the session key. It and the login sequence sent
                            // for it initialise KeyedEncryptor.
                            if(bs=(timeReader.getFirstByte()==5)) {
                                timeReader.readValue(state.sessionKey);
                                KeyedEncryptor.init(state.loginSequence.value, state.sessionKey.value);
                            }
                            break;
                        case 82: // 'R'
                            packetReader.attach(buf, off);
                            handleCommand(packetReader);
                            break;
                        case 84: // 'T'
                            mediaReader.attach(buf, off);
                            switch(mediaReader.getFirstByte()) {
                                // Opcode 1 ends the session; other opcodes are ignored.
                                case 1: SessionCommand sms=mediaReader; sms.endSession(); break;
                            }
                            break;
                    }
                    // A type 64 packet advances by its header only; see pendingStep.
                    if(type==64) {
                        r=5;
                    }
                    else {
                        r=by;
                    }
                }
                // A step left by a type 64 packet replaces this packet's own length, so the cursor
                // lands at the end of the wrapping packet. It must be used before the new step
                // below is set, or a type 64 packet would consume its own step at once.
                if(pendingStep>0) {
                    r=pendingStep;
                    pendingStep=0;
                }
                off+=r;
                if(type==64) {
                    // Example: a 40-byte type 64 packet at off 0 moves off to 5 and leaves 35. The
                    // wrapped packet at 5 is then passed by those 35, ending at 40.
                    pendingStep=by-5;
                }
            }
            else {
                if(by<0) {
                    if(by==-1) {
                        // Example: position 100 and off 70 give 30 leftover bytes, which are
                        // copied to index 0, and position becomes 30.
                        int len=buf.position-off;
                        if(len>0) {
                            System.arraycopy(buf.data, off, buf.data, 0, len);
                            buf.position=len;
                            return;
                        }
                        // Everything was consumed, so the next read starts at index 0.
                        buf.position=0;
                        return;
                    }
                    else if(by==-2) {
                        if(!tb) {
                            tb=true;
                            log.logWarning("Packet data corrupt detected!");
                        }
                        // Skips one byte and tries again, until a valid packet boundary is found.
                        off++;
                    }
                }
            }
        }
    }
    /**
     * Decodes an 'R' packet by opcode into settings or state. Any exception is printed with the
     * opcode and swallowed, so parseStream goes on to the next packet. Unknown opcodes are
     * ignored.
     */
    private void handleCommand(DeviceCommandPacket reader) {
        byte opcode = reader.getFirstByte();
        try {switch(opcode) {
            case -128:
                reader.readTimerSettings(settings.timerMode, settings.timerStart, settings.timerEnd, settings.timerDays, settings.timerRepeat,
                        settings.timerAction, settings.timerChannel, settings.timerEnabled, settings.protocolVersion);
                break;
            case -125:
                reader.readVideoSettings(settings.videoFormat, settings.videoWidth, settings.videoHeight,
                        settings.videoFrameRate, settings.videoQuality, settings.videoBitrate,
                        settings.videoGop, settings.videoEncoder);
                break;
            case -124:
                reader.readStatus(state.statusCode,state.statusMessage,settings.protocolVersion);
                break;
            case -123:
                reader.readAudioEnabled(settings.audioEnabled);
                break;
            case -119:
                reader.readHardwareType(settings.hardwareType);
                break;
            case -110:
                reader.readAlarmInputCount(settings.alarmInputCount);
                break;
            case -109:
                reader.readPlaybackChannels(state.playbackChannels, state.playbackSpeed);
                break;
            case -107:
                reader.readPlaybackState(state.playbackState);
                break;
            case -106:
                reader.readRecordSummary(state.recordDays, state.recordHours, state.recordChannels, state.recordEvents, state.recordStart, state.recordEnd);
                break;
            case -104:
                reader.readCapabilities(settings.channelCount, settings.streamChannels, settings.alarmOutputCount, settings.audioChannelCount, settings.hddCount,
                        settings.motionSupported, settings.ptzSupported, settings.audioSupported, settings.relaySupported, settings.ioSupported,
                        settings.osdSupported, settings.recordSupported, settings.playbackSupported, settings.backupSupported, settings.networkSupported,
                        settings.alarmInputCount, settings.emailSupported, settings.ftpSupported, settings.dstSupported, settings.ntpSupported,
                        settings.dhcpSupported, settings.audioEnabled, state.deviceFlags, state.deviceOptions, settings.userCount,
                        settings.maxUsers, settings.maxSessions, settings.videoSystem, settings.maxResolution, settings.maxFrameRate,
                        settings.maxBitrate, settings.minBitrate, settings.qualityLevels, settings.zoomSupported, settings.focusSupported,
                        settings.irisSupported, settings.presetSupported, settings.patrolSupported, settings.tourSupported, settings.sensorCount,
                        settings.sensorTypes, settings.relayCount, settings.relayTypes, settings.buzzerSupported, settings.watchdogSupported,
                        settings.schedulerSupported, settings.holidaySupported, settings.maskSupported, settings.maskCount, settings.motionGridWidth,
                        settings.motionGridHeight, settings.motionLevels, settings.motionZones, settings.eventLogSupported, settings.eventLogSize,
                        settings.snapshotSupported, settings.snapshotSize, settings.subStreamSupported, settings.subStreamResolution, settings.subStreamFrameRate,
                        settings.mobileStreamSupported, settings.mobileResolution, settings.mobileFrameRate, settings.twoWayAudio, settings.audioCodec,
                        settings.audioSampleRate, settings.smtpSupported, settings.smsSupported, settings.pushSupported, settings.ddnsSupported,
                        settings.upnpSupported, settings.pppoeSupported, settings.wifiSupported, settings.cellularSupported, settings.portCount,
                        settings.httpPort, settings.dataPort, settings.videoPort, settings.audioPort, settings.mobilePort,
                        settings.storageCapacity, settings.storageFree, settings.overwriteSupported, settings.retentionSupported, settings.retentionDays,
                        settings.searchSupported, settings.thumbnailSupported, settings.thumbnailSize, settings.exportSupported, settings.exportFormats,
                        settings.watermarkSupported, settings.encryptionSupported, settings.languageCount, settings.languageList, settings.timezoneSupported,
                        settings.timezoneCount, settings.dateFormat, settings.timeFormat, settings.firmwareVersion, settings.firmwareDate,
                        settings.hardwareVersion, settings.serialNumber, settings.macAddress, settings.productCode);
                break;
            case -103:
                reader.readEmailSupported(settings.emailSupported);
                break;
            case -102:
                reader.readFtpSupported(settings.ftpSupported);
                break;
            case -101:
                reader.readKeyboard(settings.keyboardType, settings.keyboardSupported);
                break;
            case -100:
                reader.readWebAccessMode(settings.webAccessMode);
                break;
            case -98:
                reader.readLoginMode(settings.loginMode);
                break;
            case -97:
                reader.readRecordMode(settings.recordMode, settings.recordPreAlarm, settings.recordPostAlarm);
                break;
            case -95:
                reader.readHddStatus(state.hddStatus);
                break;
            case -94:
                reader.readDiskInfo(state.diskTotal, state.diskUsed, state.diskFree, state.diskHealth, state.diskTemperature, state.diskModel);
                break;
            case -93:
                reader.readAudioVolume(settings.audioVolume);
                break;
            case -92:
                // The mask comes from the camera count stored by the latest opcode 48 packet.
                reader.readCameraNames(settings.cameraNames, settings.cameraTypes, settings.cameraCount.mask());
                break;
            case -91:
                reader.readNetworkSettings(settings.networkMode, settings.ipAddress, settings.subnetMask, settings.gateway,
                        settings.dnsPrimary, settings.dnsSecondary, settings.dhcpEnabled, settings.ddnsHost,
                        settings.ddnsUser, settings.ddnsPassword, settings.ddnsProvider, settings.ddnsEnabled,
                        settings.networkFlags, settings.networkMode);
                break;
            case -90:
                reader.readPppoe(settings.pppoeEnabled, settings.pppoeUser, settings.pppoePassword,
                        settings.cameraCount.isChannelSet(524321), settings.cameraCount.isChannelSet(589916), settings.pppoeMode);
                break;
            case -89:
                reader.readSessionLimits(settings.sessionTimeout, settings.sessionLimit);
                break;
            case -88:
                reader.readDeviceName(settings.deviceName);
                break;
            case -87:
                reader.readMailSettings(settings.mailServer, settings.mailPort, settings.mailUser, settings.mailPassword, settings.mailRecipient);
                break;
            case -85:
                reader.readPppoeEnabled(settings.pppoeEnabled);
                break;
            case -83:
                reader.readDisplaySettings(settings.displayMode, settings.displayLayout, settings.displaySequence,
                        settings.displayDwell, settings.displayOutput);
                break;
            case -82:
                reader.readSpotOutput(settings.spotOutput);
                break;
            case -81:
                reader.readBandwidthLimit(settings.bandwidthLimit);
                break;
            case -80:
                reader.readPushSettings(settings.pushServer, settings.pushPort, settings.pushToken);
                break;
            case -79:
                reader.readMicSettings(settings.micInput, settings.micGain, settings.micMute);
                break;
            case -78:
                reader.readBuzzerMode(settings.buzzerMode);
                break;
            case -77:
                reader.readAlarmDuration(settings.alarmDuration);
                break;
            case -76:
                reader.readAlarmSchedule(settings.alarmSchedule);
                break;
            case -75:
                reader.readAlarmHoliday(settings.alarmHoliday);
                break;
            case -74:
                reader.readAlarmTriggers(settings.alarmTriggers);
                break;
            case -72:
                reader.readUploadSettings(settings.uploadServer, settings.uploadPort, settings.uploadUser, settings.uploadPassword,
                        settings.uploadPath, settings.uploadMode, settings.uploadInterval, settings.uploadQuality,
                        settings.uploadResolution, settings.uploadEnabled, settings.uploadPassive, settings.uploadRetry,
                        settings.uploadTimeout);
                break;
            case -71:
                reader.readVideoLoss(settings.videoLossAction, settings.videoLossChannels);
                break;
            case -70:
                reader.readRecordQuota(settings.recordQuota);
                break;
            case -69:
                reader.readSmsSettings(settings.smsNumber, settings.smsProvider, settings.smsUser, settings.smsPassword, settings.smsEnabled, settings.smsTemplate);
                break;
            case -68:
                reader.readPtzSettings(settings.ptzProtocol,settings.ptzAddress,settings.ptzBaudRate,settings.ptzSpeed,settings.ptzFlags);
                break;
            case -67:
                reader.readPtzCounts(settings.ptzPresetCount,settings.ptzPatrolCount);
                break;
            case -66:
                reader.readColorSettings(settings.colorBrightness, settings.colorContrast, settings.colorSaturation, settings.colorHue, settings.colorSharpness);
                break;
            case -65:
                reader.readEventPreset(settings.eventPreset,settings.eventPresetChannel);
                return;
            case -64:
                reader.readEventSnapshot(settings.eventSnapshot);
                break;
            case -63:
                reader.readTamperSettings(settings.tamperEnabled, settings.tamperLevel, settings.tamperAction, settings.tamperChannels);
                break;
            case 0:
                reader.readLogin(settings.loginResult, settings.loginLevel);
                break;
            case 1:
                reader.readServerTime(state.serverTime);
                break;
            case 2:
                reader.readPreset(settings.presetIndex, settings.presetName);
                break;
            case 4:
                reader.readChannelCount(settings.channelCount);
                break;
            case 5:
                reader.readCropMode(settings.cropMode);
                break;
            case 6:
            case 16:
                DeviceSettings ec;
                // When cameraCount contains 65636, channel data comes in two packets: part 0 with
                // the flag false, then part 1 with the flag true. secondPass tells which one is
                // next. Otherwise a single packet is read with the flag true and secondPass is
                // cleared.
                if((ec=this.host.getDeviceSettings()).cameraCount.isChannelSet(65636)) {
                    if(!secondPass) { reader.readStreamChannels(ec.streamChannels,0,false); secondPass=true; return; }
                    reader.readStreamChannels(ec.streamChannels,1,true); secondPass=false; return;
                }
                else { reader.readStreamChannels(ec.streamChannels,0,true); secondPass=false; }
                break;
            case 10:
                reader.readPtzPosition(settings.ptzPan, settings.ptzTilt, settings.ptzZoom);
                break;
            case 12:
                // Opcode 12 is accepted and ignored.
                break;
            case 15:
                reader.readRecordQuality(settings.recordResolution,settings.recordQuality);
                break;
            case 17:
                reader.readVideoOutputs(settings.videoOutputs);
                break;
            case 23:
                reader.readBackupStatus(state.backupStatus);
                break;
            case 28:
                reader.readPip(settings.pipMode, settings.pipChannel, settings.pipPosition);
                break;
            case 31:
                reader.readFrameLayout(state.frameLayout);
                break;
            case 33:
                reader.readQuickSettings(settings.quickMode,settings.quickFrameRate,settings.quickResolution,settings.quickQuality,settings.quickDuration);
                break;
            case 37:
                // The title count comes from the camera count stored by the latest opcode 48
                // packet.
                reader.readCameraTitles(settings.cameraTitles, settings.cameraCount.getCount());
                break;
            case 38:
                reader.readOsd(state.osdText, state.osdPosition, state.osdColor, state.osdEnabled);
                break;
            case 41:
                reader.readLiveSettings(settings.liveMode, state.liveStatus, settings.liveChannel, settings.liveQuality, settings.liveAudio);
                break;
            case 48:
                reader.parseChannelData(settings.cameraCount);
                break;
            case 53:
                reader.readFirmwareInfo(state.firmwareInfo);
                break;
            case 69:
                reader.readSearchRange(settings.searchMode, state.searchStart, state.searchEnd);
                break;
            case 70:
                reader.readEventFilter(settings.eventFilter);
                break;
            case 71:
                reader.readEventTypes(settings.eventTypes);
                break;
            case 72:
                reader.readEventLevel(settings.eventLevel);
                break;
            case 73:
                reader.readLensSettings(settings.lensIris, settings.lensFocus, settings.lensZoom,
                        settings.lensShutter, settings.lensGain, settings.lensWhiteBalance,
                        settings.lensBacklight, settings.lensDayNight);
                break;
            case 74:
              reader.readExposureSettings(settings.exposureMode, settings.exposureTime, settings.exposureGain,
                        settings.exposureIris, settings.exposureWdr, settings.exposureBlc,
                        settings.exposureHlc, settings.exposureDefog);
              break;
            case 75:
                reader.readPlaybackPosition(state.playbackPosition, state.playbackSpeed);
                break;
            case 77:
                reader.readAlarmMode(settings.alarmMode);
                break;
            case 78:
                reader.readOverlay(settings.overlayMode,settings.overlayText,settings.overlayPosition);
                break;
            case 79:
                reader.readOverlayEnabled(settings.overlayEnabled,settings.overlayText);
                break;
            case 80:
                reader.readPrivacyMask(settings.privacyMask);
                break;
            case 81:
                // The level is read first because readUser is given it.
                reader.readUserLevel(settings.userLevel);
                reader.readUser(settings.userLevel, settings.userName, settings.accessRightArr);
                break;
            case 86:
                reader.readAudioSettings(settings.audioInput, settings.audioOutput, settings.audioGain, settings.audioCodecType);
                break;
            case 87:
                reader.readScreenMode(settings.screenMode);
                break;
            case 99:
                reader.readEventActions(settings.eventAction, settings.eventRelay, settings.eventDuration, settings.eventRecord, settings.eventLevel, settings.eventNotify);
                break;
            case 100:
                reader.readRemoteMode(settings.remoteMode);
                break;
            case 101:
                reader.readTemperatureMode(settings.temperatureMode);
                break;
            case 103:
                reader.readBackupSettings(settings.backupTarget, settings.backupStart, settings.backupEnd, settings.backupChannels, settings.backupFormat, settings.backupSize, settings.backupProgress);
                break;
            case 104:
                reader.readFeatureFlags(settings.motionSupported, settings.ptzSupported, settings.audioSupported, settings.recordSupported);
                break;
            case 105:
                reader.readSequence(settings.sequenceEnabled, settings.sequenceInterval);
                break;
            case 107:
                reader.readRaid(settings.raidMode, settings.raidStatus);
                break;
            case 108: // 'l'
                // Sub-byte 0 stores camera control. Sub-byte 1 decodes its data with the mode
                // stored by the last sub-byte 0 packet. Other sub-bytes are ignored.
                switch(reader.readByte()) {
                    case 0: reader.readCameraControl(state.cameraControl); return;
                    case 1: reader.readCameraControlData(state.cameraControlData,state.cameraControl.mode);
                        break;
                }
                break;
            case 113:
                reader.readNtpServer(settings.ntpServer, settings.ntpInterval);
                break;
            case 114:
                reader.readNtpEnabled(settings.ntpEnabled);
                break;
            case 115:
                reader.readDaylight(settings.daylightStart, settings.daylightEnd);
                break;
            case 116:
                reader.parseVtcId(settings.serialNum, null);
                break;
            case 118:
                reader.readPlaybackSupported(settings.playbackSupported);
                break;
            case 119:
                reader.readIoSupported(settings.ioSupported);
                break;
            case 120:
                reader.readBackupSupported(settings.backupSupported);
                break;
            case 121:
                reader.readNetworkSupported(settings.networkSupported);
                break;
            case 122:
                reader.readOsdSupported(settings.osdSupported);
                break;
            case 123:
                reader.readRelaySupported(settings.relaySupported);
                break;
            case 127:
                reader.readMirrorMode(settings.mirrorMode);
                break;
            default:
                return;
            }
        }
        catch(Exception e) {
            // Printed only; the packet is dropped and the stream position is unaffected.
            System.out.println("Error = " + e + " on r packet " + opcode);
        }
    }
}
