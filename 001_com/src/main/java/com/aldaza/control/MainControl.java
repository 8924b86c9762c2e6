/*
 * Runs a client session with a recording device over one socket connection. It opens the link,
 * steps a numbered login state machine, reads the device's setting groups into the shared
 * DeviceSettings and DeviceState, and sends back whatever the settings form changed. Reads follow
 * one pattern: a RecordGroup lists the records the replies will fill, readTask is registered with
 * the RequestScheduler under a group tag, and then the request packets are written through the
 * SocketConnection. Writes walk the ChangeTracker's map section by section, send packets for each
 * changed group and report each section's count through the callback. Every packet builder is
 * created in initSession on one shared 512-byte buffer, so initSession has to run before any other
 * request method.
 */
package com.aldaza.control;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.AppEnvironment;
import com.aldaza.codec.Hosted;
import com.aldaza.codec.Logger2;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.core.ByteCursor;
import com.aldaza.core.DeviceStreamReader;
import com.aldaza.core.SocketConnection;
import com.aldaza.h.command.ByteParamCommand;
import com.aldaza.h.command.CameraCommandBuilder;
import com.aldaza.h.command.ControlCommand;
import com.aldaza.h.command.DataCommand;
import com.aldaza.h.command.DeviceCommandPacket;
import com.aldaza.h.command.NetworkCommands;
import com.aldaza.h.command.SettingsFileCommand;
import com.aldaza.h.command.RaidCommands;
import com.aldaza.h.command.SequenceCommands;
import com.aldaza.h.command.SessionCommand;
import com.aldaza.h.command.StatusCommand;
import com.aldaza.h.command.WriteCommand;
import com.aldaza.crypto.BlockCipher;
import com.aldaza.codec.HexCipher;
import com.aldaza.data.ActionBlock;
import com.aldaza.data.RecordView;
import com.aldaza.data.BooleanValue;
import com.aldaza.data.ChangeTracker;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.GridCell;
import com.aldaza.data.IntQuad;
import com.aldaza.data.ItemCollectionRecord;
import com.aldaza.data.NestedState;
import com.aldaza.data.NetworkAddress;
import com.aldaza.data.PageRange2;
import com.aldaza.data.PanelKind;
import com.aldaza.data.PlainBlock;
import com.aldaza.data.ProgramTable;
import com.aldaza.data.RecordGroup;
import com.aldaza.data.RectEntry;
import com.aldaza.data.SettingsForm;
import com.aldaza.data.SettingsView;
import com.aldaza.data.StatusBlock;
import com.aldaza.data.SystemState;
import com.aldaza.data.TinyFlagSet;
import com.aldaza.data.VideoPushData;
import com.aldaza.ui.ConfirmDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the session's connection objects, the packet builders and the login flow. The static
 * helpers take the instance explicitly and, while connected, move stateMachine through steps 3 to
 * 7. startFrameCallbacks then sets 8 and sendStartRequest sets 9. Device features are tested
 * throughout with settings.cameraCount.isChannelSet, and those tests decide which records are read
 * and which packets are sent.
 */
public class MainControl extends Hosted {
    
    Logger2 logger = null;
    /**
     * Taken from the host in the constructor. readAllSettings lists their records as the targets
     * to wait for, and applySettings reads their current values back out when building packets.
     */
    public DeviceState state = null;
    public DeviceSettings settings = null;
    public SettingsForm loginInfo = null;

    /**
     * This is state.userSession. Its numbered state follows the login: 2 after initSession, 3 to 7
     * through the static login helpers, 8 once frame callbacks start, 9 after sendStartRequest,
     * and 0 after disconnect.
     */
    SystemState stateMachine = null;
    /**
     * The SocketConnection behind connection. Every request goes out through its write,
     * initSession starts it with the login host, and disconnect stops it.
     */
    SocketConnection packetSender = null;
    private DeviceStreamReader connection = null;
    RequestScheduler taskQueue = null;
    /**
     * Set true by initSession and false by disconnect. The static login helpers that check it do
     * nothing while it is false.
     */
    boolean connected = false;
    /**
     * Created on first use with 512 bytes. Every packet builder is attached to it at offset 0, so
     * a builder is written right after it is built, before another builder fills the same bytes.
     */
    private ByteCursor buffer = null;
    
    /**
     * Lowered in steps of 5 by decreaseTimeoutCounter.
     */
    public int timeoutCounter;
    /**
     * The task given to initSession. sendLogin only checks whether it is null; when it is set, the
     * version bytes and a reset byte go out before the credentials.
     */
    public Command pendingTask = null;
    /**
     * Builds the single-code read requests (sendByte, sendBytePair and the sendCodeNN forms) used
     * by almost every read in this class.
     */
    public DeviceCommandPacket commandPacket = null;
    
	/**
	 * The remaining builders stay null until initSession creates them. Each one covers one family
	 * of packets, and all of them share buffer.
	 */
	DataCommand authPacket = null;
	private NetworkCommands statusPacket = null;
	public SettingsFileCommand channel = null;
	private StatusCommand pairPacket = null;
	public SequenceCommands intPacket = null;
	public ControlCommand boolPacket = null;
	public CameraCommandBuilder settingPacket = null;
	public ByteParamCommand resetPacket = null;
	public RaidCommands multiPacket = null;
	public WriteCommand arrayPacket = null;
	public SessionCommand restartPacket = null;
    /**
     * Strings for the restart confirmation and the restart notice shown by applySettings and
     * restartServer.
     */
    private ResourceBundle messages = null;
    // Set when the IP notification setting changed; the restart then only re-sends that setting
    private boolean ipNotificationPending = false;
    
    /**
     * Collects every collaborator from the host once. stateMachine is read out of state and
     * packetSender out of connection, so those two assignments depend on the lines just before
     * them.
     */
    public MainControl(AppContext context) {
    	super(context);
        state = host.getDeviceState();
        settings = host.getDeviceSettings();
        loginInfo = host.getSettingsForm();
        messages = host.getStrings();
        stateMachine = state.userSession;
        connection = host.getConnection();
        packetSender = connection.getConnection();
        taskQueue = host.getRequestScheduler();
        logger = host.getLogger();
    }
    
    /**
     * Schedules the idle-disconnect callback for the logged-in user, and only when the device
     * reports 589892. The timeout comes from the user's access-right slot, so currentIndex must
     * point at a real slot by now: readAccessModeSettings and requestLoginKey leave it at -1 until
     * the replies arrive.
     */
    public final void startKeepAlive() {
        if(settings.cameraCount.isChannelSet(589892)) {
            int k = settings.accessRightArr.currentIndex;
            int j = settings.accessRightArr.valuesI[k];
            // Worked example: currentIndex 2 with valuesI[2] = 3 and timeoutSeconds[3] = 600 gives
            // i = 600000 ms. Dividing by 1000 then puts 600 into remoteTimeoutCounter.
            int i = DeviceSettings.timeoutSeconds[j] * 1000;

            state.remoteTimeoutCounter.value = i / 1000;
            
            // A zero timeout schedules nothing. Cancelling by name first means repeated calls
            // leave a single pending callback, which is re-armed 5000 ms out.
            if(i > 0) {
                taskQueue.cancelByName("MainControlDisconnectCallback");
                taskQueue.addRequest(mainControlDisconnectCallback, null, 5000, null, null);
            }
        }
    }
    
    /**
     * The name passed here is the one that startKeepAlive and disconnect look up with
     * cancelByName, so the strings must match exactly.
     */
    private Command mainControlDisconnectCallback =
        new MouseIdleTimeoutTask(this, this, "MainControlDisconnectCallback");

    /**
     * Starts a session: it creates any missing packet builders, marks the session connected, moves
     * the state machine to 2, and starts the socket toward loginInfo.host. The null checks keep
     * builders and buffer from an earlier session, so a reconnect reuses them rather than creating
     * new ones.
     */
    public final void initSession(Command mTask) {
        
        this.pendingTask = mTask;

        if(buffer == null) {
        	buffer = new ByteCursor();
        	buffer.data = new byte[512];
        }
        
        if(commandPacket == null) {
            commandPacket = new DeviceCommandPacket(host);
            commandPacket.attach(buffer,0);
        }
        if(authPacket == null) {
            authPacket = new DataCommand(host);
            authPacket.attach(buffer,0);
        }
        if(intPacket == null) {
            intPacket = new SequenceCommands(host);
            intPacket.attach(buffer,0);
        }
        if(statusPacket == null) {
            statusPacket = new NetworkCommands(host);
            statusPacket.attach(buffer,0);
        }
        if(channel == null) {
            channel = new SettingsFileCommand(host);
            channel.attach(buffer,0);
        }
        if(pairPacket == null) {
            pairPacket = new StatusCommand(host);
            pairPacket.attach(buffer,0);
        }
        if(boolPacket == null) {
            boolPacket = new ControlCommand(host);
            boolPacket.attach(buffer,0);
        }
        if(resetPacket == null) {
            resetPacket = new ByteParamCommand(host);
            resetPacket.attach(buffer,0);
        }
        if(multiPacket == null) {
            multiPacket = new RaidCommands(host);
            multiPacket.attach(buffer,0);
        }
        if(settingPacket == null) {
            settingPacket = new CameraCommandBuilder(host);
            settingPacket.attach(buffer,0);
        }
        if(arrayPacket == null) {
            arrayPacket = new WriteCommand(host);
            arrayPacket.attach(buffer,0);
        }
        if(restartPacket == null) {
            restartPacket = new SessionCommand(host);
            restartPacket.attach(buffer,0);
        }
     
        connected = true;
        
        if(connected) {
            // The AppContextTask waits on state.socketStatus with the long 9999999 timeout. It is
            // queued before connection.reset and packetSender.start, so the waiter exists before
            // the socket can report anything.
            stateMachine.setState(2);

            AppContextTask removeReq = new AppContextTask(this, this);
            taskQueue.addRequest(
                    removeReq,
                    state.socketStatus,
                    9999999,
                    null, null);
            
            connection.reset();
            packetSender.start(loginInfo.host.value);
        }
        
    }
    
    /**
     * Only acts in state 8, which startFrameCallbacks sets. Moving to 9 afterwards means a second
     * call sends nothing.
     */
    public final void sendStartRequest() {
        
        if (stateMachine.state == 8) {
            
            multiPacket.sendCommand((byte) 1);
            packetSender.write(multiPacket);
            
            stateMachine.setState(9);
        }
            
    }
    
    /**
     * Sends the client's clock in UTC, then a fixed run of read requests and a status request.
     * Each request reuses the same builder, which is why every build is followed by its write
     * before the next build.
     */
    final void sendClientTime() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        byte[] msec = new byte[2];
        
        // The millisecond field, from 0 to 999, does not fit one byte, so it is split into the two
        // bytes passed last to writeCommand7.
        AppContext.intToBytes(msec, c.get(Calendar.MILLISECOND));

        // Calendar.MONTH counts from 0, hence the +1. The year is sent as its offset from 2000, so
        // both fit a single byte.
        boolPacket.writeCommand7(
        		(byte)c.get(Calendar.HOUR_OF_DAY), (byte)c.get(Calendar.MINUTE),
                (byte)c.get(Calendar.SECOND), (byte)c.get(Calendar.DATE),
                (byte)(c.get(Calendar.MONTH) + 1), (byte)(c.get(Calendar.YEAR) - 2000),
                msec[0], msec[1]);
        packetSender.write(boolPacket);
        
        commandPacket.sendVersionInfo();
        packetSender.write(commandPacket);
        commandPacket.sendByte((byte) 10);
        packetSender.write(commandPacket);
        
        commandPacket.sendByte((byte) 48);
        packetSender.write(commandPacket);
        commandPacket.sendByte((byte) 4);
        packetSender.write(commandPacket);
        commandPacket.sendByte((byte) 16);
        packetSender.write(commandPacket);
        commandPacket.sendBytePair((byte) 16, (byte) 1);
        packetSender.write(commandPacket);
        commandPacket.sendByte((byte) 31);
        packetSender.write(commandPacket);
        commandPacket.sendByte((byte) 53);
        packetSender.write(commandPacket);
        commandPacket.sendByte((byte) 77);
        packetSender.write(commandPacket);

        // Both status selector bytes are 0xff.
        pairPacket.writeStatusRequest((byte)0xff, (byte)0xff);
        packetSender.write(pairPacket);

        boolPacket.writeCommand1((byte) 0);
        packetSender.write(boolPacket);
        
    }
    
    /**
     * Case-insensitive match against the first regNumber entries of camRegList.names. For example,
     * "ABC12" matches a stored "abc12". With regNumber 0 it returns false.
     */
    private boolean isKnownServer(String host) {
        for(int i = 0; i < settings.regNumber.value; i++) {
            if(settings.camRegList.names[i].equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * One instance fills all 32 frame-handler slots in registerFrameCallbacks.
     */
    private Command defaultCallback = new UpdateViewTask(this, this);
    
    private Command h264FrameCallback =
        new FfmpegLoaderTask(this, this, "OnH264FrameDetectedCallback");
    
    /**
     * Sizes channelSlots to 32 and appends the shared defaultCallback 32 times, so each call adds
     * another 32 handlers. It then queues the named frame task to wait on state.ptzLevel.
     */
    public final void registerFrameCallbacks() {
        state.channelSlots.setSize(32);
        
        for(int i = 0; i < 32; i++) {
            state.frameHandlers.add(defaultCallback);
        }
        
        taskQueue.addRequest(
                h264FrameCallback,
                state.ptzLevel,
                9999999,
                null, null);
    }

    /**
     * Ends the session. It cancels the idle-disconnect task, marks the session disconnected, stops
     * the socket, and stores the reason code in connectionState. sendLogin passes 3 or 4 when the
     * advanced flag and the user field disagree, 6 for the refused serial prefix, and 7 for a
     * server missing from the registered list.
     */
    public final void disconnect(int reason, String msg) {

        taskQueue.cancelByName("MainControlDisconnectCallback");
        
        logger.logMessage("Disconenct reason: " + reason);
        connected = false;
        packetSender.stop();

        state.connectionState.setValue(reason);
        
        // An empty message leaves portSetting as it was; null or any other text is stored. Every
        // call in this class passes "".
        if(msg == null || !msg.equals("")) {
            state.portSetting.setValue(msg);
        }

        // State 0 is set before the tasks are cancelled. The keepalive is cancelled by the exact
        // name sendLogin gave it, and then everything still owned by this instance is dropped.
        stateMachine.setState(0);
        taskQueue.cancelByName("KeppAliveCallback");
        taskQueue.cancelByOwner(this);
    }

    /**
     * Reads every setting group after login. Each group follows the same order: build a
     * RecordGroup of the records the replies fill, register readTask with a tag from 0x00 to 0x1c,
     * then write the requests. Groups the device does not support are still registered, with a
     * null target and a zero wait, so every tag is reported. Helper methods handle the tags 0x05,
     * 0x0a, 0x0c, 0x0e and 0x10, and the final 0x0d registration closes the run.
     */
    public final void readAllSettings(Command readTask) {
        
        try {
            // Pauses 200 ms before the first request. An interruption is only logged, and the
            // reads go ahead anyway.
            Thread.sleep(200L);
        } catch (InterruptedException ex) {
            Logger.getLogger(MainControl.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Group 0x00 covers general server information. Optional records join only under the same
        // capability tests used later to decide which requests are sent.
        RecordGroup resp = new RecordGroup(host);
        resp.children.add(settings.adminPassword);
        resp.children.add(settings.txName);
        resp.children.add(settings.serialNum);
        resp.children.add(settings.firmwareVersion);
        resp.children.add(settings.channelSelector);
        resp.children.add(settings.audioEnabled);
        resp.children.add(settings.restrictedMode);
        if(settings.cameraCount.isChannelSet(589904)) {
            resp.children.add(settings.pinLockOnStart);
        }
        resp.children.add(settings.pinLockEnabled);
        resp.children.add(settings.pinLockCode);
        resp.children.add(settings.pinLockTimeout);
        boolean advModeSupported = settings.cameraCount.isChannelSet(589876);
        if(advModeSupported) {
            resp.children.add(settings.advancedModeSetting);
        }
        boolean defaultPageSupported = settings.cameraCount.isChannelSet(589913);
        if(defaultPageSupported) {
            resp.children.add(settings.defaultPageEnabled);
            resp.children.add(settings.defaultPage);
            resp.children.add(settings.autoLaunchEnabled);
            resp.children.add(settings.autoLaunchDelay);
            resp.children.add(settings.autoLaunchPage);
        }
        boolean popupOsdSupported = settings.cameraCount.isChannelSet(589914);
        if(popupOsdSupported) {
            resp.children.add(settings.popupOsdEnabled);
            resp.children.add(settings.popupOsdSite);
        }
        boolean isSupEventServer = settings.cameraCount.isChannelSet(589918);
        // Both prints show the event-server capability and the current enable value. The second
        // one runs only when the capability is present.
        System.out.println("MainControl.java isSupEventServer=" + isSupEventServer + " mEventServerEnable=" + settings.eventServerEnable.value);
        if(isSupEventServer) {
            System.out.println("MainControl.java isSupEventServer=" + isSupEventServer + " mEventServerEnable=" + settings.eventServerEnable.value);
            resp.children.add(settings.eventServerEnable);
            resp.children.add(settings.eventServerUrl);
            resp.children.add(settings.heartbeatEnable);
            resp.children.add(settings.heartbeatPeriod);
        }
        boolean ipNotifySupported = settings.cameraCount.isChannelSet(589915);
        if(ipNotifySupported) {
            resp.children.add(settings.restartEnable);
            resp.children.add(settings.restartFrequency);
            resp.children.add(settings.restartWeekdaysMask);
            resp.children.add(settings.restartHour);
            resp.children.add(settings.restartMinute);
        }
        // Registered before the first request is written, so the waiter for group 0x00 is in place
        // before any reply can fill its records.
        taskQueue.addRequest(readTask, resp, 9999999, 0x00, null);

        commandPacket.sendByte((byte) 0xa);
        packetSender.write(commandPacket);

        commandPacket.sendVersionInfo();
        packetSender.write(commandPacket);
        
        // these three requests are written with the command packet
        commandPacket.sendByte((byte)2);
        packetSender.write(commandPacket);
        
        commandPacket.sendByte((byte)0x51);
        packetSender.write(commandPacket);
        
        commandPacket.sendByte((byte)0x4d);
        packetSender.write(commandPacket);
        
        commandPacket.sendByte((byte)0x56);
        packetSender.write(commandPacket);

        commandPacket.sendByte((byte)0x1f);
        packetSender.write(commandPacket);

        commandPacket.sendByte((byte)0x35);
        packetSender.write(commandPacket);

        // 0x9e is sent only under the same test that added advancedModeSetting to the group.
        if(advModeSupported) {
            commandPacket.sendByte((byte)0x9e);
            packetSender.write(commandPacket);
        }

        if(settings.cameraCount.isChannelSet(589836)) {
            // the external keyboard's mode, id, baud rate and enable ([C2], the client's own layout)
            commandPacket.sendByte((byte)0xc2);
            packetSender.write(commandPacket);
        }

        // With 589896, a SendItemsTask waits on extKeyboardModelNum. Then sendCode101 goes out
        // with 2 and then with 0.
        boolean extKeyModelSupported = settings.cameraCount.isChannelSet(589896);
        
        if(extKeyModelSupported) {
            taskQueue.addRequest(new SendItemsTask(this, this, "ExtKeyboardModeltotalCallback"),
                settings.extKeyboardModelNum,
                9999999, null, null);
            
            commandPacket.sendCode101((byte) 2);
            packetSender.write(commandPacket);
            commandPacket.sendCode101((byte) 0);
            packetSender.write(commandPacket);
        }

        // Each of these conditional codes matches a conditional block of records added to group
        // 0x00 above: default page, popup OSD, event server and restart schedule.
        if(defaultPageSupported) {
            commandPacket.sendByte((byte)0xbc);
            packetSender.write(commandPacket);
        }

        if(popupOsdSupported) {
            commandPacket.sendByte((byte)0xbd);
            packetSender.write(commandPacket);
        }

        if(isSupEventServer) {
            commandPacket.sendByte((byte)0xc1);
            packetSender.write(commandPacket);
        }

        if(ipNotifySupported) {
            commandPacket.sendByte((byte)0xbe);
            packetSender.write(commandPacket);
        }

        // Group 0x01 covers video. The sequence and multi-mode records are listed only when the
        // device reports at least one camera.
        resp = new RecordGroup(host);
        resp.children.add(settings.videoFormat);
        resp.children.add(settings.camInstall);
        resp.children.add(settings.camName);
        if(settings.cameraCount.isChannelSet(589846)) {
            resp.children.add(settings.fullModeChannel);
        }
        if(settings.cameraCount.isChannelSet(65578)) {
            resp.children.add(settings.sensitivityBoost);
        }
        if(settings.cameraCount.isChannelSet(65582)) {
            resp.children.add(settings.videoHighDefRes);
        }
        if(settings.cameraCount.getCount() > 0) {
            if(settings.cameraCount.isChannelSet(65575)) {
                resp.children.add(settings.sequenceEnabled);
                resp.children.add(settings.sequenceDwell);
            }
            resp.children.add(settings.multiModeLayout);
            resp.children.add(settings.multiModeChannels);
            resp.children.add(settings.multiModeDwell);
            if(settings.cameraCount.isChannelSet(65636)) {
                resp.children.add(settings.multiModeExtLayout);
                resp.children.add(settings.multiModeExtChannels);
            }
            resp.children.add(settings.multiModeEnabled);
            if(settings.cameraCount.isChannelSet(65590)) {
                resp.children.add(settings.sequenceGroups);
                resp.children.add(settings.sequenceChannels);
            }
        }
        if(settings.cameraCount.isChannelSet(196645)) {
            resp.children.add(settings.channelOrder);
        }
        if(settings.cameraCount.isChannelSet(65591)) {
            resp.children.add(settings.sequenceAudio);
            resp.children.add(settings.sequenceAudioChannel);
            resp.children.add(settings.sequenceAudioMode);
        }
        if(settings.cameraCount.isChannelSet(589910)) {
            resp.children.add(settings.ptzSpotChannel);
            resp.children.add(settings.ptzSpotPreset);
        }
        // The video group is registered under tag 0x01 before its requests go out.
        taskQueue.addRequest(readTask, resp, 9999999, 0x01, null);
        
        commandPacket.sendByte((byte)0x11);
        packetSender.write(commandPacket);
        
        commandPacket.sendByte((byte)0x4);
        packetSender.write(commandPacket);
        
        commandPacket.sendByte((byte)0x10);
        packetSender.write(commandPacket);

        // The second page of 0x10 is requested only with 65636, which also adds the extended
        // multi-mode records to the group.
        if(settings.cameraCount.isChannelSet(65636)) {
            commandPacket.sendBytePair((byte)0x10, (byte)1);
            packetSender.write(commandPacket);
        }
        
        if(settings.cameraCount.isChannelSet(589846)) {
            commandPacket.sendByte((byte) 0x69);
            packetSender.write(commandPacket);
        }
        
        if(settings.cameraCount.isChannelSet(65578)) {
            commandPacket.sendByte((byte)0x89);
            packetSender.write(commandPacket);
        }
        
        commandPacket.sendByte((byte)0x7f);
        packetSender.write(commandPacket);

        // With cameras, 0x83 goes out when any of 65575, 65590 or 65591 is set, and the schedule
        // request always follows. Without cameras, 0x83 is still sent for 65591 alone, because
        // sequenceAudio was added to the group for that flag regardless of the camera count.
        if(settings.cameraCount.getCount() > 0) {

            if(settings.cameraCount.isChannelSet(65575) ||
                settings.cameraCount.isChannelSet(65590) || 
                settings.cameraCount.isChannelSet(65591)) {
                commandPacket.sendByte((byte)0x83);
                packetSender.write(commandPacket);
            }

            multiPacket.requestSchedule();
            packetSender.write(multiPacket);
        }

        else if(settings.cameraCount.isChannelSet(65591)) {
            commandPacket.sendByte((byte)0x83);
            packetSender.write(commandPacket);
        }
        
        if(settings.cameraCount.isChannelSet(196645)) {
            commandPacket.sendByte((byte)0xae);
            packetSender.write(commandPacket);
        }
        
        if(settings.cameraCount.isChannelSet(589910)) {
            commandPacket.sendByte((byte)0xb9);
            packetSender.write(commandPacket);
        }
        
        // Version detection runs between the video and camera groups. Its suffixLength becomes
        // state.videoRatio.
        VersionInfo vs = new VersionInfo();
        
        DeviceVersionDetector.detectVersion(this.host, vs, false);

        state.videoRatio.value = vs.suffixLength;
        
        // These records are cleared just before the requests that refill them.
        settings.brightness.reset();
        settings.contrast.reset();
        settings.saturation.reset();
        settings.gain.reset();
        settings.ptzHomePresets.reset();

        resp = new RecordGroup(host);
        resp.children.add(settings.brightness);
        resp.children.add(settings.contrast);
        resp.children.add(settings.saturation);
        resp.children.add(settings.gain);
        
        // Becomes true as soon as any PTZ record joins the group. Only then are the nine PTZ
        // function requests sent in the else branch.
        boolean sendPtzFunction = false;
        
        // With 589869, tag 0x02 waits on settings.ptzScanRegion alone, and sendCode104Default asks
        // for it. The other branch lists the PTZ records individually in resp instead.
        if(settings.cameraCount.isChannelSet(589869)) {

            // page 29's driver list and the cameras' PTZ ids, as on the other path (before the
            // camera settings, whose end completes this group)
            readPtzDriverList();
            if(settings.cameraCount.isChannelSet(65573)) {
                commandPacket.sendByte((byte)0x79);
                packetSender.write(commandPacket);
            }

            taskQueue.addRequest(readTask, settings.ptzScanRegion,
                    9999999, 0x02, null);

            commandPacket.sendCode104Default();
            packetSender.write(commandPacket);
        }

        else {

            if(settings.cameraCount.isChannelSet(65584)) {
                resp.children.add(settings.ptzPresetNames);
                sendPtzFunction = true;
            }
            if(settings.cameraCount.isChannelSet(65585)) {
                resp.children.add(settings.ptzPresetSpeeds);
                sendPtzFunction = true;
            }
            if(settings.cameraCount.isChannelSet(65581)) {
                resp.children.add(settings.ptzTours);
                sendPtzFunction = true;
            }
            if(settings.cameraCount.isChannelSet(65574)) {
                resp.children.add(settings.ptzPatterns);
                sendPtzFunction = true;
            }
            if(settings.cameraCount.isChannelSet(65548)) {
                resp.children.add(settings.ptzSupportBaudMask);
                sendPtzFunction = true;
            }
            if(settings.cameraCount.isChannelSet(65573)) {
                resp.children.add(settings.ptzIdArr);
                sendPtzFunction = true;
            }
            if(settings.cameraCount.isChannelSet(65572)) {
                resp.children.add(settings.ptzSelectedBaud);
                sendPtzFunction = true;
            }

            if(settings.cameraCount.isChannelSet(65571)) {
                resp.children.add(settings.ptzSelectedProtocol);
                sendPtzFunction = true;
            }
            if(settings.cameraCount.isChannelSet(65547)) {
                resp.children.add(settings.ptzSupportProtocolMask);
                sendPtzFunction = true;
            }

            // the PTZ driver list (page 29)
            resp.children.add(state.ptzCommandState);

            // Tag 0x02 here covers the picture records, any PTZ records and the driver-list state,
            // and all of them are requested just below.
            taskQueue.addRequest(readTask, resp,
                    9999999, 0x02, null);

            commandPacket.sendByte((byte)0x68);
            packetSender.write(commandPacket);
            readPtzDriverList();

            if(sendPtzFunction) {

                commandPacket.sendByte((byte)0x77);
                packetSender.write(commandPacket);
                commandPacket.sendByte((byte)0x79);
                packetSender.write(commandPacket);
                commandPacket.sendByte((byte)0x7a);
                packetSender.write(commandPacket);
                commandPacket.sendByte((byte)0x76);
                packetSender.write(commandPacket);
                commandPacket.sendByte((byte)0x7b);
                packetSender.write(commandPacket);
                commandPacket.sendByte((byte)0x78);
                packetSender.write(commandPacket);
                commandPacket.sendByte((byte)0x92);
                packetSender.write(commandPacket);
                commandPacket.sendByte((byte)0x99);
                packetSender.write(commandPacket);
                commandPacket.sendByte((byte)0x9a);
                packetSender.write(commandPacket);
            }
        }

        // Group 0x03 covers alert settings and action records. pendingRecords sits both in this
        // group and under a SendCountTask, so its arrival serves two waiters.
        resp = new RecordGroup(host);
        resp.children.add(settings.alertDuration);
        resp.children.add(settings.alertPosition);
        resp.children.add(settings.eventActions);
        resp.children.add(settings.arrayNames);
        resp.children.add(state.pendingRecords);
        resp.children.add(state.recordCommandState);

        taskQueue.addRequest(readTask, resp, 9999999, 0x03, null);
        
        taskQueue.addRequest(new SendCountTask(this, this), state.pendingRecords, 9999999, null, null);
        
        // Selector 0x00 is passed as a boxed Byte.
        statusPacket.setSelect(Byte.valueOf((byte)0x00));
        packetSender.write(statusPacket);
        
        commandPacket.sendByte((byte)0x57);
        packetSender.write(commandPacket);
        
        commandPacket.sendByte((byte)0x4b);
        packetSender.write(commandPacket);
        
        commandPacket.sendByte((byte)0x0f);
        packetSender.write(commandPacket);

        // Tag 0x02 is registered a second time, waiting on repeaterDetails. setOption(-1) writes
        // the byte 0xff.
        if(settings.cameraCount.isChannelSet(65588)) {
                taskQueue.addRequest(readTask, settings.repeaterDetails, 9999999, 0x02, null);
                multiPacket.setOption((byte) -1);
                packetSender.write(multiPacket);
        }

        // Group 0x04 covers backup. The two optional records match the two optional requests sent
        // after it.
        resp = new RecordGroup(host);
        resp.children.add(settings.backupOptions);
        if(settings.cameraCount.isChannelSet(524323)) {
            resp.children.add(settings.backupExtra);
        }
        if(settings.cameraCount.isChannelSet(524324)) {
            resp.children.add(settings.eventCountReset);
        }

        taskQueue.addRequest(readTask, resp, 9999999, 0x04, null);
        
        commandPacket.sendByte((byte)0x1c);
        packetSender.write(commandPacket);
        
        if(settings.cameraCount.isChannelSet(524323)) {
            commandPacket.sendByte((byte)0xaf);
            packetSender.write(commandPacket);
        }
        if(settings.cameraCount.isChannelSet(524324)) {
            commandPacket.sendByte((byte)0xba);
            packetSender.write(commandPacket);
        }

        // Group 0x06 waits on networkIp alone, although 0x4a and 0x49 both go out, plus further
        // requests under 524320 and 524321.
        resp = new RecordGroup(host);
        resp.children.add(settings.networkIp);
        taskQueue.addRequest(readTask, resp, 9999999, 0x06, null);
        
        commandPacket.sendByte((byte)0x4a);
        packetSender.write(commandPacket);
        commandPacket.sendByte((byte)0x49);
        packetSender.write(commandPacket);
        
        if(settings.cameraCount.isChannelSet(524320)) {
            commandPacket.sendByte((byte)0xa6);
            packetSender.write(commandPacket);
            commandPacket.sendCode65();
            packetSender.write(commandPacket);
        }

        if(settings.cameraCount.isChannelSet(524321)) {
            commandPacket.sendByte((byte)0xab);
            packetSender.write(commandPacket);
        }
        
        /* Mobile Network Settings */

        if(settings.cameraCount.isChannelSet(524296) || 
           settings.cameraCount.isChannelSet(524300)) {

            // The mobile-network group is built only when 524296 or 524300 is set. Its profile
            // records and modem records depend on 524304 and 524306.
            resp = new RecordGroup(host);
            resp.children.add(settings.threeGEnable);
            resp.children.add(settings.threeGApn);
            resp.children.add(settings.threeGDialNumber);
            resp.children.add(settings.threeGUsername);
            resp.children.add(settings.threeGPassword);

            if(settings.cameraCount.isChannelSet(524304)) {
                resp.children.add(settings.threeGProfile);
                resp.children.add(settings.threeGDialUpMode);
            }

            if(settings.cameraCount.isChannelSet(524306)) {

                resp.children.add(state.modemSignalStrength);
                resp.children.add(state.modemManufacturer);
                resp.children.add(state.modemModel);
                resp.children.add(state.modemRevision);
                resp.children.add(state.modemOperator);
                resp.children.add(state.modemDriverVersion);
            }

            taskQueue.addRequest(readTask, resp,
                    9999999, 0x07, null);

            commandPacket.sendByte((byte)0x67);
            packetSender.write(commandPacket);
            
            if(settings.cameraCount.isChannelSet(524306)) {
                commandPacket.sendByte((byte)0x96);
                packetSender.write(commandPacket);
            }

        } else {
            // Without mobile support, tag 0x07 is registered with no target and a zero wait, so
            // the group still completes.
            taskQueue.addRequest(readTask, null, 0x00, 0x07, null);
        }

        // Group 0x08 (IP filter mode, SMS centre and filter entries) is requested with 0x71 and
        // 0x72.
        if(settings.cameraCount.isChannelSet(524302)) {

            resp = new RecordGroup(host);
            resp.children.add(settings.ipFilterMode);
            resp.children.add(settings.smsCenter);
            resp.children.add(settings.ipFilterEntries);

            taskQueue.addRequest(readTask, resp, 9999999, 0x08, null);

            commandPacket.sendByte((byte)0x71);
            packetSender.write(commandPacket);
            
            commandPacket.sendByte((byte)0x72);
            packetSender.write(commandPacket);
            
        } else {
            taskQueue.addRequest(readTask, null, 0x00, 0x08, null);
        }

        // With 589909, tag 0x1c waits on autoPushServerUrl, requested by the pair 0xb8, 0.
        if(settings.cameraCount.isChannelSet(589909)) {

            taskQueue.addRequest(readTask, settings.autoPushServerUrl, 9999999, 0x1c, null);

            commandPacket.sendBytePair((byte)0xb8, (byte)0);
            packetSender.write(commandPacket);
            
        } else {
            taskQueue.addRequest(readTask, null, 0x00, 0x1c, null);
        }

        readDesignSettings(readTask);

        // Group 0x09 holds the language records and serialNum, requested by 0x73 and 0x74.
        if(settings.cameraCount.isChannelSet(589853)) {

            resp = new RecordGroup(host);
            resp.children.add(settings.currentLangCode);
            resp.children.add(settings.langEntrySize);
            resp.children.add(settings.serialNum);
            taskQueue.addRequest(readTask, resp, 9999999, 0x09, null);

            commandPacket.sendByte((byte)0x73);
            packetSender.write(commandPacket);

            commandPacket.sendByte((byte)0x74);
            packetSender.write(commandPacket);

        } else {
            taskQueue.addRequest(readTask, null, 0x00, 0x09, null);
        }
        
        // Group 0x0b covers security level and time sync. The two public-holiday records join only
        // with 589912.
        resp = new RecordGroup(host);
        resp.children.add(settings.securityLevel);
        resp.children.add(settings.dateTimeBtpEnable);
        resp.children.add(settings.dateTimeNtpZone);
        resp.children.add(settings.dateTimePriServer);
        resp.children.add(settings.dateTimeSecServer);
        boolean hardwarePinSupported = settings.cameraCount.isChannelSet(589912);
        if(hardwarePinSupported) {
            resp.children.add(settings.publicHolidayUrl);
            resp.children.add(settings.publicHolidayUpdated);
        }

        taskQueue.addRequest(readTask, resp, 9999999, 0x0b, null);

        commandPacket.sendByte((byte)0x05);
        packetSender.write(commandPacket);
        
        commandPacket.sendByte((byte)0x21);
        packetSender.write(commandPacket);
        
        if(hardwarePinSupported) {
            // The second byte of the 0xbb pair is the ordinal of PanelKind.Setting.
            commandPacket.sendBytePair((byte)0xbb, (byte) PanelKind.Setting.ordinal());
            packetSender.write(commandPacket);
        }
        
        // These helpers register tags 0x0c and 0x0e, with a null target when the feature is
        // missing.
        readMotionSettings(readTask);
        readAccessModeSettings(readTask);
        
        // Group 0x0f covers recording and disks, and needs 262145. Each optional record has a
        // matching conditional request below it.
        if(settings.cameraCount.isChannelSet(262145)) {
            resp = new RecordGroup(host);
            resp.children.add(settings.recRebuildLog);
            resp.children.add(settings.recManualEnable);
            resp.children.add(settings.recDiskMode);
            resp.children.add(settings.hddMaxDrives);
            resp.children.add(settings.hddOption);
            resp.children.add(settings.recManualEnable);
            
            if(settings.cameraCount.isChannelSet(262165)) {
                resp.children.add(settings.recRetention);
            }
            
            if(settings.cameraCount.isChannelSet(262176)) {
                resp.children.add(settings.ipNotification);
            }
            
            if(settings.cameraCount.isChannelSet(262204)) {
                resp.children.add(settings.superLongRecording);
            }
            
            if(settings.cameraCount.isChannelSet(65642)) {
                resp.children.add(settings.ftpServerEnable);
            }
            
            if(settings.cameraCount.isChannelSet(262198)) {
                resp.children.add(settings.recDrtMode);
                resp.children.add(settings.systemTimeout);
            }
            
            if(settings.cameraCount.isChannelSet(262201)) {
                resp.children.add(settings.recDitMode);
            }
            
            if(settings.cameraCount.isChannelSet(262202)) {
                resp.children.add(settings.recHddPowerSaving);
            }
            
            if(settings.cameraCount.isChannelSet(262191)) {
                
                // Unlike the other requests, this multiPacket request (setMaxFlag(-1), written as
                // 0xff) goes out while the group is still being built, before tag 0x0f is
                // registered.
                multiPacket.setMaxFlag((byte)-1);
                packetSender.write(multiPacket);
                resp.children.add(settings.raidType);
            }

            // the disks' list and state ([A2 00]), which initView checks for an unformatted disk
            resp.children.add(state.diskList);

            taskQueue.addRequest(readTask, resp, 9999999, 0x0f, null);
            
            commandPacket.sendByte((byte)0x50);
            packetSender.write(commandPacket);

            // sendCode94 with 0 requests the disk list, the same request requestHddStatus makes.
            commandPacket.sendCode94((byte) 0);
            packetSender.write(commandPacket);
            
            // Six multiPacket reads follow, each with its own command byte, and then 0x85.
            multiPacket.sendCommand((byte)0x34);
            packetSender.write(multiPacket);
  
            multiPacket.sendCommand((byte)0x17);
            packetSender.write(multiPacket);
            
            multiPacket.sendCommand((byte)0x3a);
            packetSender.write(multiPacket);
            
            multiPacket.sendCommand((byte)0x39);
            packetSender.write(multiPacket);

            multiPacket.sendCommand((byte)0x16);
            packetSender.write(multiPacket);
            
            multiPacket.sendCommand((byte)0x4c);
            packetSender.write(multiPacket);

            commandPacket.sendByte((byte)0x85);
            packetSender.write(commandPacket);
            
            if(settings.cameraCount.isChannelSet(262191)) {
                commandPacket.sendByte((byte)0xa8);
                packetSender.write(commandPacket);
            }
            
            if(settings.cameraCount.isChannelSet(262198)) {
                commandPacket.sendByte((byte)0xb0);
                packetSender.write(commandPacket);
            }

            if(settings.cameraCount.isChannelSet(262176)) {
                commandPacket.sendByte((byte)0x9c);
                packetSender.write(commandPacket);
            }
            
            if(settings.cameraCount.isChannelSet(262204)) {
                commandPacket.sendByte((byte) 0xc0);
                packetSender.write(commandPacket);
            }
            
            if(settings.cameraCount.isChannelSet(65642)) {
                commandPacket.sendByte((byte)0xb2);
                packetSender.write(commandPacket);
            }
                
            if(settings.cameraCount.isChannelSet(262201)) {
                commandPacket.sendByte((byte)0xb4);
                packetSender.write(commandPacket);
            }
            
            if(settings.cameraCount.isChannelSet(262202)) {
                commandPacket.sendByte((byte)0xb5);
                packetSender.write(commandPacket);
            }

        } else
            taskQueue.addRequest(readTask, null, 0x00, 0x0f, null);
        
        // Registers tag 0x10 and requests one schedule per channel.
        readWeeklySchedule(readTask);
        
        // Group 0x11 covers the watchdog and switch names.
        resp = new RecordGroup(host);
        resp.children.add(state.watchdogTime);
        resp.children.add(settings.watchdogEnabled);
        resp.children.add(settings.switchNames);

        taskQueue.addRequest(readTask, resp, 9999999, 0x11, null);

        commandPacket.sendByte((byte)0x25);
        packetSender.write(commandPacket);
        
        // A device with more than 16 cameras, for example 32, has its switch data read in a second
        // page with 0x25, 1.
        if(settings.cameraCount.getCount() > 16) {
            commandPacket.sendBytePair((byte)0x25, (byte)1);
            packetSender.write(commandPacket);
        }

        commandPacket.sendByte((byte)0x29);
        packetSender.write(commandPacket);
        
        // Registers tag 0x05 when any input type is supported; otherwise the tag is registered
        // with a null target.
        readTimeTriggerSettings(readTask);
        
        // Group 0x12 covers the event matrix and actions. The SMS records need 327691, the
        // voice-call flag also needs 327721, and SMS notification needs 131099.
        resp = new RecordGroup(host);
        resp.children.add(settings.eventMatrix);
        resp.children.add(settings.eventActionSetting);
        resp.children.add(settings.eventIndependentAction);
        resp.children.add(settings.eventGeneralAction);
        if(settings.cameraCount.isChannelSet(327691)) {
            resp.children.add(settings.eventSmsPhone);
            resp.children.add(settings.eventSmsDelay);
            resp.children.add(settings.eventSmsMaxNumber);
            resp.children.add(settings.eventSmsEnable);
            if(settings.cameraCount.isChannelSet(327721))
                resp.children.add(settings.smsVoiceCallEnable);
       }
        
       if(settings.cameraCount.isChannelSet(131099)) 
           resp.children.add(settings.smsNotification);
        
       taskQueue.addRequest(readTask, resp, 9999999, 0x12, null);

       System.out.println("Start request Event");
        commandPacket.sendDisableOne();
        packetSender.write(commandPacket);

        commandPacket.sendCode70();
        packetSender.write(commandPacket);
        
        commandPacket.sendCode71();
        packetSender.write(commandPacket);
        
        commandPacket.sendCode72();
        packetSender.write(commandPacket);
        
        if(settings.cameraCount.isChannelSet(327691)) {
            commandPacket.sendByte((byte)0x63);
            packetSender.write(commandPacket);
        }
        
        if(settings.cameraCount.isChannelSet(131099)) {
                // With 589912, 0x6b goes out in the pair form with a second byte 0; otherwise as a
                // single byte. Either way it is written once.
                if(settings.cameraCount.isChannelSet(589912)) {
                    commandPacket.sendBytePair((byte)0x6b, (byte)0);
                }
                else
                    commandPacket.sendByte((byte)0x6b); 
                packetSender.write(commandPacket);
        }
           
        // Tag 0x0d is registered last, with no target and a zero wait, after the final request of
        // the run.
        commandPacket.sendCode104Default();
        packetSender.write(commandPacket);
        taskQueue.addRequest(readTask, null, 0x00, 0x0d, null);
        
    }

    /**
     * Page 29's PTZ driver list: 'l' 0 gives the count, then PtzDriverListTask asks for each driver
     * ('l' 1); then the driver chosen, baud rate and PTZ enable ([7C]).
     */
    private void readPtzDriverList() {
        // The task waits on state.networkConfig before the first request is written.
        taskQueue.addRequest(new PtzDriverListTask(this, this), state.networkConfig, 9999999, null, null);
        commandPacket.sendReset();
        packetSender.write(commandPacket);
        commandPacket.sendByte((byte)0x7c);
        packetSender.write(commandPacket);
    }

    /**
     * Sends every changed setting. Sections run in a fixed order and each reports (section code,
     * number of changed groups) to callback when one is given. Each record looked up below must
     * have an entry in the change map, because casting a missing entry and unboxing it fails. It
     * ends with the commit packet, an optional validation packet, and then a restart prompt, a
     * direct restart, or host.finishApply.
     */
    public final void applySettings(Command callback) {

        ChangeTracker tracker = host.getSettingsForm().changes;
        host.collectChanges(tracker);
        // Keys are setting records; values are Boolean change flags filled in by collectChanges.
        HashMap diffs = tracker.getChanges();
        
        // i counts the changed groups of the current section and is reset to 0 for each one.
        // changes sums every section's count.
        int i = 0;
        
        int changes = 0x00;

        // Cleared first. videoFormat, fullModeChannel (with 589890), inputMode and ipNotification
        // set it again, and it decides how the method ends.
        state.restartRequired.setValue(false);
        
        /* Information */
        if((Boolean) diffs.get(settings.adminPassword)) {
        	settingPacket.writeOpcode1(settings.adminPassword.value, settings.adminName.value, settings.adminPasswordConfirm.value);
            packetSender.write(settingPacket);
            i++;
        }
        
        if((Boolean) diffs.get(settings.audioEnabled)) {
            settingPacket.writeOpcode81(AppContext.toByte(settings.audioEnabled.value));
            packetSender.write(settingPacket);
            i++; 
        }
        
        // The three-value audio packet is also triggered by audioEnabled. A change there therefore
        // sends both opcode 81 forms and adds 2 to i.
        if((Boolean) diffs.get(settings.audioInputEnabled) || (Boolean) diffs.get(settings.audioEnabled) || (Boolean) diffs.get(settings.audioOutputEnabled)) {
        	settingPacket.writeOpcode81Triple(AppContext.toByte(settings.audioEnabled.value), AppContext.toByte(settings.audioInputEnabled.value), AppContext.toByte(settings.audioOutputEnabled.value));
            packetSender.write(settingPacket);
            i++;
        }

        if((Boolean) diffs.get(settings.restrictedMode)) {
            settingPacket.writeOpcode77(AppContext.toByte(settings.restrictedMode.value));
            packetSender.write(settingPacket);
            i++;
        }

        // the server page: name ([0A], read back by the login's [0A]), built-in time server ([50]),
        // external keyboard ([C2] mode, id, baud rate, enable: the client's own layout)
        if((Boolean) diffs.get(settings.txName)) {
            settingPacket.writeNameValue(settings.txName.value, settings.txNameLength.value, settings.txPhone.value);
            packetSender.write(settingPacket);
            i++;
        }
        if((Boolean) diffs.get(settings.ntpServer)) {
            settingPacket.writeOpcode80(settings.ntpServer.value == 1);
            packetSender.write(settingPacket);
            i++;
        }
        if((Boolean) diffs.get(settings.extKeyBroadEnable) || (Boolean) diffs.get(settings.extKeyboardId)
                || (Boolean) diffs.get(settings.extKeyboardBaudRate) || (Boolean) diffs.get(settings.extKeyboardEnable)) {
            // Any of the four keyboard fields resends all four together, with the two enable flags
            // converted to bytes.
            settingPacket.writeOpcodeNeg62(AppContext.toByte(settings.extKeyBroadEnable.value), settings.extKeyboardId.value,
                    settings.extKeyboardBaudRate.value, AppContext.toByte(settings.extKeyboardEnable.value));
            packetSender.write(settingPacket);
            i++;
        }
        
        // pin lock
        if(settings.cameraCount.isChannelSet(589836)) {
            // The pin-lock fields go together in one packet. With 589849 the four-value form
            // carries pinLockTimeout; otherwise the three-value form leaves it out.
            if((Boolean) diffs.get(settings.pinLockEnabled) ||
                (Boolean) diffs.get(settings.pinLockCode) ||
                (Boolean) diffs.get(settings.pinLockTimeout) ||
                (Boolean) diffs.get(settings.pinLockOnStart) ) {
                
                if(settings.cameraCount.isChannelSet(589849)) {
                    settingPacket.writeOpcode86Quad(settings.pinLockEnabled.value ? (byte)1 : (byte)0,
                        settings.pinLockCode.value, settings.pinLockTimeout.value, settings.pinLockOnStart.value ? (byte)1 : (byte)0);
                }
                else {    
                    settingPacket.writeOpcode86Triple(settings.pinLockEnabled.value ? (byte)1 : (byte)0,
                        settings.pinLockCode.value,
                        settings.pinLockOnStart.value ? (byte)1 : (byte)0);
                }
                
                packetSender.write(settingPacket);
                i++;
            }
            
            // Needs both 589836 (the enclosing test) and 589896.
            if(settings.cameraCount.isChannelSet(589896) && (Boolean) diffs.get(settings.supervisorPassword)) {
                settingPacket.writeOpcode118(settings.supervisorPassword.value);
                packetSender.write(settingPacket);
                i++;
            }
        }
        
        if((Boolean) diffs.get(settings.advancedModeSetting)) {
            settingPacket.writeOpcodeNeg98(settings.advancedModeSetting.value);
            packetSender.write(settingPacket);
            i++;
        }
        
        // Default page and auto launch
        if((Boolean) diffs.get(settings.defaultPageEnabled) ||
                (Boolean) diffs.get(settings.defaultPage)) {
            // The default-page and popup OSD packets are sent but do not add to i.
            settingPacket.writeOpcodeNeg68((byte) (settings.defaultPageEnabled.value ? 1 : 0), settings.defaultPage.value);
            packetSender.write(settingPacket);
        }
        
        // Popup OSD mode and Popup OSD site
        if((Boolean) diffs.get(settings.popupOsdEnabled) ||
                (Boolean) diffs.get(settings.popupOsdSite)) {
            settingPacket.writeOpcodeNeg67((byte) (settings.popupOsdEnabled.value ? 1 : 0), settings.popupOsdSite.value);
            packetSender.write(settingPacket);
        }
        
        // Event server
        if((Boolean) diffs.get(settings.eventServerEnable) ||
                (Boolean) diffs.get(settings.eventServerUrl) ||
                (Boolean) diffs.get(settings.heartbeatEnable) ||
                (Boolean) diffs.get(settings.heartbeatPeriod) ) {
            // The event-server enable, URL, heartbeat enable and period go in one packet, with the
            // two flags as 0 or 1 bytes.
            settingPacket.writeOpcodeNeg104Bits((byte) (settings.eventServerEnable.value ? 1 : 0),
                    settings.eventServerUrl.value,
                    (byte) (settings.heartbeatEnable.value ? 1 : 0),
                    settings.heartbeatPeriod.value);
            packetSender.write(settingPacket);
            i++;
        }
        
        // Section 0 reports its count; the video section follows with i reset.
        if(callback != null) {
            callback.invoke(0, i); 
        }
        changes += i;
        
        /* Video */
        i = 0;

        if((Boolean) diffs.get(settings.videoFormat)) {
            settingPacket.writeOpcode17(settings.videoFormat.value);
            packetSender.write(settingPacket);
            // A change of video format marks the apply as needing a restart.
            state.restartRequired.setValue(true);
            i++;
        }

        if((Boolean) diffs.get(settings.videoHighDefRes)) {
            settingPacket.writeOpcode127(settings.videoHighDefRes.value);
            packetSender.write(settingPacket);
            i++;
        }

        if((Boolean) diffs.get(settings.camInstall)) {
            // Sends only as many camInstall bytes as the device has cameras. The loop below prints
            // each of those bytes.
            settingPacket.writeSizedBytes(settings.camInstall.bytes, settings.cameraCount.getCount());
            packetSender.write(settingPacket);
            System.out.println("MainControl.java applySettingVideo(), changeMap.get(mInfosite.mCaminstalls=true, send builCamInstallPacket()");
            for(int n=0;n<settings.cameraCount.getCount();n++)
            {
                System.out.println("mCamInstall["+n+"]="+settings.camInstall.bytes[n]);
            }
            i++;
        }
        
        // channel composite
        if((Boolean) diffs.get(settings.channelOrder)) {
            settingPacket.writeOpcodeNeg82(settings.channelOrder.value);
            packetSender.write(settingPacket);
            i++;
        }
        
        /* Spot mode channel */
        if((Boolean) diffs.get(settings.camName)) {
            
            // With 589869 each channel's name is a separate packet, so 4 cameras give 4 writes.
            // Otherwise the whole name list goes in one packet. In both cases the group counts
            // once.
            if(settings.cameraCount.isChannelSet(589869)) {
                int dvrChannelCounts = settings.cameraCount.getCount();

                for (int j = 0; j < dvrChannelCounts; j++)  {
                    settingPacket.writeOpcodeNeg104Name((byte) j, (byte) 0, settings.camName.names[j]);
                    packetSender.write(settingPacket);
                }
            } else {
                settingPacket.writeStringList(settings.camName.names);
                packetSender.write(settingPacket);
            }

            i++;
        }
        
        /* Full mode channel */
        if((Boolean) diffs.get(settings.fullModeChannel)) {
            
            // fullModeAlt picks the second pair of fullModeChannel bytes with flag 1; otherwise
            // the first pair goes with flag 0.
            if(settings.fullModeAlt.value) {
            	settingPacket.writeOpcode113(settings.fullModeChannel.bytes[2], settings.fullModeChannel.bytes[3], (byte)1);
            } else {
            	settingPacket.writeOpcode113(settings.fullModeChannel.bytes[0], settings.fullModeChannel.bytes[1], (byte)0);
            }
            
            if(settings.cameraCount.isChannelSet(589890))
            	state.restartRequired.setValue(true);
            
            packetSender.write(settingPacket);
            i++;
        }
        
        /* Event spot mode */
        if(settings.cameraCount.isChannelSet(65578) && (Boolean) diffs.get(settings.sensitivityBoost)) {
            settingPacket.writeOpcodeNeg119(settings.sensitivityBoost.value);
            packetSender.write(settingPacket);
            i++;
        }
        
        /* Auto sequence mode */
        if((Boolean) diffs.get(settings.sequenceEnabled) ||
                (Boolean) diffs.get(settings.sequenceDwell) ||
                (Boolean) diffs.get(settings.sequenceGroups) ||
                (Boolean) diffs.get(settings.sequenceChannels) ||
                (Boolean) diffs.get(settings.sequenceAudioMode) ||
                (Boolean) diffs.get(settings.sequenceAudioChannel) ||
                (Boolean) diffs.get(settings.sequenceAudio)   ) {
            
            int chCounts = settings.cameraCount.getCount();
            
            // Any sequence field resends the whole matrix. The seventh argument is true with 65590
            // or with 8 or more cameras, so 4 cameras without 65590 give false.
            settingPacket.writeBoolMatrix( settings.sequenceEnabled.flags,
                    settings.sequenceDwell.flags,
                    settings.sequenceChannels.flags,
                    settings.sequenceGroups.flags,
                    settings.sequenceAudio.flags,
                    settings.sequenceAudioChannel.flags,
                    settings.cameraCount.isChannelSet(65590) || chCounts >= 8,
                    settings.cameraCount.isChannelSet(65591),
                    settings.cameraCount.getCount());
            
            packetSender.write(settingPacket);
            
            i++;
        }
        
        /* Multi mode */
        if((Boolean) diffs.get(settings.multiModeLayout) ||
                (Boolean) diffs.get(settings.multiModeChannels) ||
                (Boolean) diffs.get(settings.multiModeDwell) ||
                (Boolean) diffs.get(settings.multiModeExtLayout) ||
                (Boolean) diffs.get(settings.multiModeExtChannels) ||
                (Boolean) diffs.get(settings.multiModeEnabled)  ) {
            
            // Any multi-mode field resends all six values in one schedule packet.
            multiPacket.setSchedule( settings.multiModeEnabled.value, settings.multiModeLayout.value,
                    settings.multiModeChannels.value,
                    settings.multiModeDwell.value,
                    settings.multiModeExtLayout.value,
                    settings.multiModeExtChannels.value );
            packetSender.write(multiPacket);
            i++;
        }

        if((Boolean) diffs.get(settings.ptzSpotChannel) ||
           (Boolean) diffs.get(settings.ptzSpotPreset)   ) {
            
            settingPacket.writeOpcodeNeg71( settings.ptzSpotChannel.value,
                    settings.ptzSpotPreset.value );
            packetSender.write(settingPacket);
            i++;
        }
        
        if(callback != null) {
            callback.invoke(1, i); 
        }
        changes += i;
        
        // The alert and action section reports itself as section 3 and returns its count.
        changes += sendEventAlertChanges(callback, diffs);
        
        /* Backup */
        i = 0;

        // Section 4 covers throughput, remote live streaming and DRT for remote. Throughput goes
        // as its four raw bytes.
        if((Boolean) diffs.get(settings.throughput)) {
            settingPacket.writeOpcode28Quad(settings.throughput.bytes[0],
                settings.throughput.bytes[1],
                settings.throughput.bytes[2],
                settings.throughput.bytes[3]);
            packetSender.write(settingPacket);
            i++;
        }
        
        if((Boolean) diffs.get(settings.remoteLiveStreaming)) {
            settingPacket.writeOpcodeNeg81(settings.remoteLiveStreaming.bytes[0], settings.remoteLiveStreaming.bytes[1], settings.remoteLiveStreaming.bytes[2]);
            packetSender.write(settingPacket);
            i++;
        }
        
        if((Boolean) diffs.get(settings.drtForRemote)) {
            settingPacket.writeOpcodeNeg70((byte) (settings.drtForRemote.value ? 1 : 0));
            packetSender.write(settingPacket);
            i++;
        }
        
        if(callback != null) {
            callback.invoke(4, i); 
        }
        changes += i;
        
        /* Date / time */
        i = 0;
        if(
             (Boolean) diffs.get(settings.networkIp) ||
             (Boolean) diffs.get(settings.networkPort) ||
             (Boolean) diffs.get(settings.networkMask) ||
             (Boolean) diffs.get(settings.networkGateway) ||
             (Boolean) diffs.get(settings.networkDns1) ||
             (Boolean) diffs.get(settings.networkDns2) ||
             (Boolean) diffs.get(settings.networkIpMode) ||
             (Boolean) diffs.get(settings.networkDnsMode)
             ) {
            
            // The port is split into the two bytes that writeBlocks24 carries between the address
            // and the mask.
            byte[] msec = new byte[2];
            AppContext.intToBytes(msec, settings.networkPort.value);
            
            settingPacket.writeBlocks24(
                    settings.networkIp.bytes,
                    msec,
                    settings.networkMask.bytes,
                    settings.networkGateway.bytes,
                    settings.networkDns1.bytes,
                    settings.networkDns2.bytes,
                    settings.networkIpMode.value,
                    settings.networkDnsMode.value);
            
            packetSender.write(settingPacket);
            i++;
        }
        
        /* Date / time alarm */
        if((Boolean) diffs.get(settings.sureLinkEnable) ||
           (Boolean) diffs.get(settings.sureLinkRefreshRate) ||
           (Boolean) diffs.get(settings.sureLinkName0) ||
           (Boolean) diffs.get(settings.sureLinkName1) ||
           (Boolean) diffs.get(settings.sureLinkPriSuffix) ||
           (Boolean) diffs.get(settings.sureLinkSecSuffix)  ) {
            
            // Any link-name field resends all of them. The primary and secondary prefixes are
            // included even though their changes are not checked, and the last argument is the
            // 589837 test.
            settingPacket.writeOpcode73Strings(
                           settings.sureLinkEnable.value ? (byte)1 : (byte)0,
                           settings.sureLinkRefreshRate.value,
                           settings.sureLinkName0.value,
                           settings.sureLinkName1.value,
                           settings.sureLinkPriPrefix.value,
                           settings.sureLinkSecPrefix.value,
                           settings.sureLinkPriSuffix.value,
                           settings.sureLinkSecSuffix.value,
                           settings.cameraCount.isChannelSet(589837));
            
            packetSender.write(settingPacket);
            i++;
        }

        /* Time server */
        if((Boolean) diffs.get(settings.timeServerAddress) ||
           (Boolean) diffs.get(settings.timeServerBackup) ||
           (Boolean) diffs.get(settings.videoNetworkDhcpMode) ||
           (Boolean) diffs.get(settings.autoCamLockEnable)  ) {

            // Each server address int is written into its own 4-byte array at offset 0. With
            // 524321 the DHCP mode also goes out alone in a second packet, but the group counts
            // once.
            byte[] primary = new byte[4];
            byte[] secondary = new byte[4];
            AppContext.intToBytes(settings.timeServerAddress.value, primary, 0);
            AppContext.intToBytes(settings.timeServerBackup.value, secondary, 0);
            settingPacket.writeOpcodeNeg90(settings.videoNetworkDhcpMode.value, primary, secondary, settings.autoCamLockEnable.value);
            packetSender.write(settingPacket);

            if(settings.cameraCount.isChannelSet(524321)) {
                settingPacket.writeOpcodeNeg85(settings.videoNetworkDhcpMode.value);
                packetSender.write(settingPacket);
            }
            i++;
        }

        if(callback != null) {
            callback.invoke(6, i); 
        }
        changes += i;

        /* Cellular */
        i = 0;
        if((Boolean) diffs.get(settings.threeGEnable) ||
           (Boolean) diffs.get(settings.threeGApn) ||
           (Boolean) diffs.get(settings.threeGUsername) ||
           (Boolean) diffs.get(settings.threeGPassword) ||
           (Boolean) diffs.get(settings.threeGDialNumber) ||
           (Boolean) diffs.get(settings.threeGProfile) ||
           (Boolean) diffs.get(settings.threeGDialUpMode)  ) {
            
            System.out.println("3G network setting changed");
            // The enable flag becomes the byte 0x01 or 0x00. The last argument, the 524304 test,
            // matches the profile records that readAllSettings reads only under that flag.
            byte sms = settings.threeGEnable.value ? (byte)0x01 : (byte)0x00;
            
            settingPacket.writeOpcode112(
                sms,
                settings.threeGDialUpMode.value,
                settings.threeGApn.names,
                settings.threeGDialNumber.names,
                settings.threeGProfile.value,
                settings.threeGUsername.names,
                settings.threeGPassword.names,
                settings.cameraCount.isChannelSet(524304)
                 );

            packetSender.write(settingPacket);
            i++;
        }
        
        if(callback != null) {
            callback.invoke(7, i); 
        }
        changes += i;
        
        // The SMS and IP-filter section reports itself as section 8.
        changes += sendSmsChanges(callback, diffs);
        
        /* Event notification */
        i = 0;
        if(
            (Boolean) diffs.get(settings.configServerEnable) ||
            (Boolean) diffs.get(settings.configServerUrl) ||
            (Boolean) diffs.get(settings.configServerCameraMask) ||
            (Boolean) diffs.get(settings.configServerResolution) ||
            (Boolean) diffs.get(settings.configServerPushPeriod1) ||
            (Boolean) diffs.get(settings.configServerTrainingFrames) ||
            (Boolean) diffs.get(settings.autoPushServerEnable) ||
            (Boolean) diffs.get(settings.autoPushServerUrl) ||
            (Boolean) diffs.get(settings.configServerPushPeriod2) ||
            (Boolean) diffs.get(settings.configServerUploadMode) ||
            (Boolean) diffs.get(settings.configServerTrainingDeltaTime)
            ) {

            // Any config-server or auto-push field resends all eleven values in one packet. The
            // two enables are sent as 0x01 or 0x00.
            settingPacket.writeOpcodeNeg72Long( (byte) ((settings.configServerEnable.value) ? 0x01 : 0x00),
                    settings.configServerUrl.value,
                    settings.configServerCameraMask.flags,
                    settings.configServerResolution.value,
                    settings.configServerPushPeriod1.value,
                    (byte) ((settings.autoPushServerEnable.value) ? 0x01 : 0x00),
                    settings.autoPushServerUrl.value,
                    settings.configServerPushPeriod2.value,
                    settings.configServerUploadMode.value,
                    settings.configServerTrainingDeltaTime.value,
                    settings.configServerTrainingFrames.value
                    );

            packetSender.write(settingPacket);

            i++;
        }
        
        if(callback != null) {
            callback.invoke(28, i); 
        }
        changes += i;
        
        /* Input */
        i = 0;
 
        if((Boolean) diffs.get(settings.inputMode)) {
            settingPacket.writeOpcodeNeg95(settings.inputMode.value);
            packetSender.write(settingPacket);

            // A new input mode needs a restart.
            state.restartRequired.setValue(true);
            
            i++;
        }
        
        if((Boolean) diffs.get(settings.currentLangCode)) {
            settingPacket.writeOpcode115(settings.currentLangCode.value);
            packetSender.write(settingPacket);
            i++;
        }
        
        if(callback != null) {
            callback.invoke(9, i); 
        }
        changes += i;
        
        // The public-access and ONVIF section reports itself as section 24.
        changes += sendPublicAccessChanges(callback, diffs);
        
        /* Security */
        i = 0;
        if((Boolean) diffs.get(settings.securityLevel)) {
            // The security level goes as a raw pair with the same 0x05 code that readAllSettings
            // uses to read it.
            settingPacket.writeRawOpcodePair((byte) 0x05, settings.securityLevel.value);
            packetSender.write(settingPacket);
            i++;
        }
       
        if(
           (Boolean) diffs.get(settings.dateTimeBtpEnable) ||
           (Boolean) diffs.get(settings.dateTimeNtpZone) ||
           (Boolean) diffs.get(settings.dateTimePriServer) ||
           (Boolean) diffs.get(settings.dateTimeSecServer) ||
           (Boolean) diffs.get(settings.dateTimeCountry) ) {
            
            settingPacket.writeOpcode33(
                settings.dateTimeBtpEnable.value,
                settings.dateTimeNtpZone.bytes,
                settings.dateTimePriServer.value,
                settings.dateTimeSecServer.value,
                settings.dateTimeCountry.value);
            
            packetSender.write(settingPacket);
            
            i++;
        }
        
        // hardware pin enable
        if((Boolean) diffs.get(settings.hardwarePinEnabled)) {
            settingPacket.writeOpcode80(settings.hardwarePinEnabled.value);
            packetSender.write(settingPacket);
            i++;
        }
        
        if(callback != null) {
            callback.invoke(11, i); 
        }
        changes += i;
        
        /* Recording (page 15) */
        i = 0;
        // Section 15 covers recording. Disk mode, HDD mode, option and maximum drives each go as a
        // separate multiPacket write.
        if((Boolean) diffs.get(settings.recDiskMode)) {
            multiPacket.setVolume(settings.recDiskMode.value);
            packetSender.write(multiPacket);
            i++;
        }
        
        if((Boolean) diffs.get(settings.hddMode)) {
            multiPacket.setMode(settings.hddMode.value);
            packetSender.write(multiPacket);
            i++;
        }
        
        if((Boolean) diffs.get(settings.hddOption)) {
            multiPacket.setSensitivity(settings.hddOption.value);
            packetSender.write(multiPacket);
            i++;
        }
        
        if((Boolean) diffs.get(settings.hddMaxDrives)) {
            multiPacket.setMaxFlag(settings.hddMaxDrives.value);
            packetSender.write(multiPacket);
            i++;
        }
        
        if(
             (Boolean) diffs.get(settings.hddAlarm) ||
             (Boolean) diffs.get(settings.recRetention) ||
             (Boolean) diffs.get(settings.recRetentionPeriod) ||
             (Boolean) diffs.get(settings.recStartHour) ||
             (Boolean) diffs.get(settings.recStartMinute) ||
             (Boolean) diffs.get(settings.recActionDays) ) {
            
            // Retention, period, start time and action days go together in one packet. hddAlarm
            // only triggers the send and is not carried in it.
            multiPacket.setNetwork( (byte) (settings.recRetention.value ? 1 : 0),
                    settings.recRetentionPeriod.bytes[0],
                    settings.recRetentionPeriod.bytes[1],
                    settings.recStartHour.value,
                    settings.recStartMinute.value,
                    settings.recActionDays.value);
            
            packetSender.write(multiPacket);
            i++;
        }

        // The multi-mode packet already went out in the video section; here the change is only
        // counted again for section 15.
        if((Boolean) diffs.get(settings.multiModeLayout) ||
                (Boolean) diffs.get(settings.multiModeEnabled) ||
                (Boolean) diffs.get(settings.multiModeChannels) ||
                (Boolean) diffs.get(settings.multiModeDwell) ||
                (Boolean) diffs.get(settings.multiModeExtLayout) ||
                (Boolean) diffs.get(settings.multiModeExtChannels) ) { 
            i++;
        }
        
        if((Boolean) diffs.get(settings.raidSerials)) {
            settingPacket.writeOpcodeNeg123(settings.raidSerials.bytes, settings.cameraCount.getCount());
            packetSender.write(settingPacket);
            i++;
        }
        
        if((Boolean) diffs.get(settings.raidType)) {
            settingPacket.writeRawOpcodePair((byte) 0xa8, settings.raidType.value);
            packetSender.write(settingPacket);
            i++;
        }

        // ip notification is sent when the server restarts
        if((Boolean) diffs.get(settings.ipNotification)) {
            // Nothing is sent now. The flag makes restartServer send the new value, and the
            // restart flag makes sure that restart happens.
            ipNotificationPending = true;
            state.restartRequired.setValue(true);
            i++;
        }
        
        if((Boolean) diffs.get(settings.recDrtMode)) {
            settingPacket.writeOpcodeNeg80((byte) (settings.recDrtMode.value ? 1 : 0));
            packetSender.write(settingPacket);
            i++;
        }
        
        if((Boolean) diffs.get(settings.superLongRecording)) {
            settingPacket.writeOpcodeNeg64((byte) (settings.superLongRecording.value ? 1 : 0));
            packetSender.write(settingPacket);
            i++;
        }
        
        if((Boolean) diffs.get(settings.ftpServerEnable)) {
            settingPacket.writeOpcodeNeg78((byte) (settings.ftpServerEnable.value ? 1 : 0));
            packetSender.write(settingPacket);
            i++;
        }
        
        if((Boolean) diffs.get(settings.recDitMode)) {
            settingPacket.writeOpcodeNeg76((byte) (settings.recDitMode.value ? 1 : 0));
            packetSender.write(settingPacket);
            i++;
        }
        
        if((Boolean) diffs.get(settings.recHddPowerSaving)) {
            settingPacket.writeOpcodeNeg75((byte) (settings.recHddPowerSaving.value ? 1 : 0));
            packetSender.write(settingPacket);
            i++;
        }
        
        if(callback != null) {
            callback.invoke(15, i); 
        }
        changes += i;      
        
        /* Network report */
        i = 0;
        
        // The change counts toward section 12 even when 589881 is missing and no packet goes out.
        if((Boolean) diffs.get(settings.networkReport)) {
            if(settings.cameraCount.isChannelSet(589881)) {
                settingPacket.writeOpcodeNeg93(settings.networkReport.value);
                packetSender.write(settingPacket);
            } 
            i++;
        }
        
        if(callback != null) {
            callback.invoke(12, i); 
        }
        changes += i;

        /* Client Design */
        i = 0;

        if((Boolean) diffs.get(settings.duplicateUserLogin)) {
             settingPacket.writeOpcodeNeg74((byte) (settings.duplicateUserLogin.value ? 1 : 0));
             packetSender.write(settingPacket);
             i++;
        }
        
        if(callback != null) {
            callback.invoke(14, i); 
        }
        changes += i;
        
        // The schedule helper reports itself as section 15 and the picture and PTZ helper as
        // section 2.
        changes += sendScheduleChanges(callback, diffs);
        changes += sendPtzChanges(callback, diffs);
        
        /* Watchdog and motion */
        i = 0;
        if((Boolean) diffs.get(settings.watchdogEnabled) ||
           (Boolean) diffs.get(settings.watchdogAction) ||
           (Boolean) diffs.get(settings.watchdogOutput)) {
            // The watchdog packet carries state.watchdogTime as well as the three changed
            // settings. The last argument is the 131102 test.
            settingPacket.writeOpcode41(settings.watchdogEnabled.bytes, state.watchdogTime.flags,
                    settings.watchdogAction.bytes, settings.watchdogOutput.bytes,
                    settings.cameraCount.isChannelSet(131102));
            packetSender.write(settingPacket);
            i++;
        }

        if((Boolean) diffs.get(settings.switchNames)) {
            settingPacket.writeOpcode37(settings.switchNames.names, settings.cameraCount.isChannelSet(131102), (byte) 0);
            packetSender.write(settingPacket);
            // With more than 16 cameras the switch names also go in a second page (last argument
            // 1), the same split readAllSettings uses with 0x25, 1.
            if(settings.cameraCount.getCount() > 16) {
                settingPacket.writeOpcode37(settings.switchNames.names, settings.cameraCount.isChannelSet(131102), (byte) 1);
                packetSender.write(settingPacket);
            }
            i++;
        }

        if(callback != null) {
            callback.invoke(17, i); 
        }
        changes += i;

        // These report as sections 5, 1801 and 15. The PTZ tour helper always contributes 0.
        changes += sendTimeTriggerChanges(callback, diffs);
        changes += sendActionChanges(callback, diffs);
        changes += sendPtzTourChanges(callback, diffs);
        
        // changes is a sum of non-negative counts, so the multiPacket commit goes out at the end
        // of every apply.
        if(changes >= 0) {
            multiPacket.setEnabled();
            packetSender.write(multiPacket);
        }
        
        System.out.println("Total setting changed : "+changes);

        // The flag is cleared before its packet is written, so the extra opcode 80 packet goes out
        // once per set.
        if (settings.validationPending.value) {
            settings.validationPending.value = false;
            settingPacket.writeOpcode80(true);
            packetSender.write(settingPacket);
        }
        
        if(state.restartRequired.value) {
            
            // With autoRestart the restart happens at once and host.finishApply is reached through
            // restartServer. Otherwise the dialog is shown and the method returns without calling
            // finishApply itself.
            if (this.settings.autoRestart) {
                this.restartServer();
                return;
            }
            
            ConfirmDialog dlg = new ConfirmDialog(
                    host,
                    messages.getString("warning"),
                    messages.getString("some_setting_need_to_restart_to_take_effect")
                    + " "
                    + messages.getString("are_you_sure_to_restart_the_server"),
                    new ApplyAction(this, this));

            host.dialogs.show(dlg);
            return;
        }
        
        host.finishApply();
           
    }
    
    /**
     * Sends either the pending IP-notification value or the restart command, never both. Then it
     * shows the restart notice and finishes the apply. Clearing the flag means the next restart
     * sends the restart command again.
     */
    final void restartServer() {
        
        if (ipNotificationPending) {
            settingPacket.writeOpcodeNeg100((byte) (settings.ipNotification.value ? 1 : 0));
            packetSender.write(settingPacket);
            ipNotificationPending = false;
        } else {
        	restartPacket.sendRestart();
            packetSender.write(restartPacket);
        }
        
        host.showMessage(messages.getString("information"),
        	messages.getString("server_is_restarting_please_close_the_browser"));
        host.finishApply();
          
    }
    
    /**
     * Sends the per-camera picture values, camera-switch entries, PTZ ids and the PTZ driver
     * settings. Each changed group adds 1, except advanceAudioSource, which is sent but not
     * counted. The total is reported as section 2.
     */
    private int sendPtzChanges(Command callback, HashMap diffs) {

        int i = 0;
        int numberOfListItems;
           
        if ((Boolean) diffs.get(settings.brightness)) {
            // One packet per list entry, with the entry index as the first byte. A list of 8
            // values therefore gives 8 writes.
            numberOfListItems = settings.brightness.statusBytes.length;
            for (int j=0; j<numberOfListItems; j++) {
                boolPacket.writeCommand3((byte)j, settings.brightness.statusBytes[j]);
                packetSender.write(boolPacket);
            }
            i++;
        }
           
        if ((Boolean) diffs.get(settings.contrast)) {
            numberOfListItems = settings.contrast.statusBytes.length;
            for (int j=0; j<numberOfListItems; j++) {
                boolPacket.writeCommand4((byte)j, settings.contrast.statusBytes[j]);
                packetSender.write(boolPacket);
            }
            i++;
        }
        
        if ((Boolean) diffs.get(settings.saturation)) {
            numberOfListItems = settings.saturation.statusBytes.length;
            for (int j=0; j<numberOfListItems; j++) {
                boolPacket.writeCommand5((byte)j, settings.saturation.statusBytes[j]);
                packetSender.write(boolPacket);
            }
            i++;
        }

        if ((Boolean) diffs.get(settings.gain)) {
            numberOfListItems = settings.gain.statusBytes.length;
            for (int j=0; j<numberOfListItems; j++) {
                // The third byte is 1 exactly when the gain value is 0, and 0 otherwise.
                boolPacket.writeCommand6((byte)j, settings.gain.statusBytes[j], settings.gain.statusBytes[j] == 0 ? (byte)1 : (byte)0);
                packetSender.write(boolPacket);
            }
            i++;
        }
                
        if ((Boolean) diffs.get(settings.cameraSwitch)) {
            numberOfListItems = settings.cameraSwitch.states.bytes.length;
            for (int j=0; j<numberOfListItems; j++) {
                // only send the entries that differ from the stored settings
                if (host.getSavedSettings().cameraSwitch.inverted.bytes[j] != settings.cameraSwitch.inverted.bytes[j] ||
                    host.getSavedSettings().cameraSwitch.sensitivity.bytes[j] != settings.cameraSwitch.sensitivity.bytes[j] ||
                    host.getSavedSettings().cameraSwitch.threshold.bytes[j] != settings.cameraSwitch.threshold.bytes[j] ||
                    host.getSavedSettings().cameraSwitch.interval.bytes[j] != settings.cameraSwitch.interval.bytes[j]) {
                    // The sub-code 56 packet carries all four switch values for entry j. Entries
                    // equal to the saved copy are skipped, but the group still counts once.
                    settingPacket.writeOpcodeNeg104Pair((byte)j, (byte)56, settings.cameraSwitch.inverted.bytes[j], settings.cameraSwitch.sensitivity.bytes[j],
                            settings.cameraSwitch.threshold.bytes[j], settings.cameraSwitch.interval.bytes[j]);
                    packetSender.write(settingPacket);
                }
            }
            i++;
        }
                
        if ((Boolean) diffs.get(settings.ptzIdArr)) {
            // One packet per camera up to cameraCount.getCount(), each with the camera index and
            // its PTZ id.
            for (int j = 0; j < settings.cameraCount.getCount(); j++) {
                settingPacket.writeOpcode121((byte) j, settings.ptzIdArr.bytes[j]);
                packetSender.write(settingPacket);
            }
            i++;
        }

        if ((Boolean) diffs.get(settings.ptzDriverCode) || (Boolean) diffs.get(settings.auxBaudRate) || (Boolean) diffs.get(settings.ptzCamEnable)) {
            // Baud rate, driver code and per-camera enable flags go in one packet, sized by the
            // camera count.
            settingPacket.writeOpcode124(settings.auxBaudRate.value, settings.ptzDriverCode.value, settings.ptzCamEnable.flags, settings.cameraCount.getCount());
            packetSender.write(settingPacket);
            i++;
        }

        if ((Boolean) diffs.get(settings.advanceAudioSource)) {
            numberOfListItems = settings.advanceAudioSource.statusBytes.length;
            for (int j=0; j<numberOfListItems; j++ ) {
                // Sub-code 69 carries each entry's support flag and status byte.
                settingPacket.writeOpcodeNeg104Quad((byte)j, (byte)69, settings.advanceAudioSource.supportFlags[j], settings.advanceAudioSource.statusBytes[j]);
                packetSender.write(settingPacket);
            }
        }

        if (callback != null) {
            callback.invoke(2, i);
        }
       
        return i;
    }
        
    /**
     * Registers group 0x0c (motion and detection records) and requests them, only with 262145;
     * otherwise the tag is registered with a null target. readAllSettings calls it, and it is
     * public for callers outside this class.
     */
    public final void readMotionSettings(Command readTask) {
        
        if(settings.cameraCount.isChannelSet(262145)) {

            RecordGroup items = new RecordGroup(host);
            
            if(settings.cameraCount.isChannelSet(589881)) {
                items.children.add(settings.networkReport);
            }
            
            if(settings.cameraCount.isChannelSet(262199)) {
                items.children.add(settings.motionType);
                items.children.add(settings.motionSensitivity);
                items.children.add(settings.motionThreshold);
            }
            
            if(settings.cameraCount.isChannelSet(262200)) {
                items.children.add(settings.controlState);
            }

            if(settings.cameraCount.isChannelSet(589869)) {
                items.children.add(settings.ptzScanRegion);
            }
            items.children.add(state.detectionType);
            
            taskQueue.addRequest(readTask, items, 9999999, 0x0c, null);
            
            // An event count of 0 is treated as 4, so at least four channel requests go out. Any
            // larger value is used as it stands.
            if(state.eventCount.value == 0)
                state.eventCount.value = 4;
            
            // Each event slot k gets a setChannel(k, 0x02) request. With the default of 4 that is
            // k = 0 to 3.
            for(int k = 0; k < state.eventCount.value; k++) {
                multiPacket.setChannel((byte)k, (byte)0x02);
                packetSender.write(multiPacket);
            }
            
            if(settings.cameraCount.isChannelSet(589881)) {
                commandPacket.sendByte((byte)0xa3);
                packetSender.write(commandPacket);
            }

            if(settings.cameraCount.isChannelSet(262199)) {
                commandPacket.sendByte((byte) 0xb1);
                packetSender.write(commandPacket);
            }
            
            if(settings.cameraCount.isChannelSet(262200)) {
                commandPacket.sendByte((byte)0xb3);
                packetSender.write(commandPacket);
            }
            
            if(settings.cameraCount.isChannelSet(589869)) {
                commandPacket.sendCode104Default();
                packetSender.write(commandPacket);
            }
            
        } else {
            taskQueue.addRequest(readTask, null, 0x00, 0x0c, null);
        }
        
    }
    
    /**
     * Sends alert duration and position together, one action packet per eventActions byte, and the
     * array names. Each changed group adds 1, and the total is reported as section 3.
     */
    private int sendEventAlertChanges(Command callback, HashMap diffs) {

        int i=0;
        
        if((Boolean) diffs.get(settings.alertDuration) ||
                (Boolean) diffs.get(settings.alertPosition)) {

            statusPacket.sendSettings(
                    settings.alertPosition.flags,
                    settings.alertDuration.value);
            packetSender.write(statusPacket);

            i++;
        }
        if((Boolean) diffs.get(settings.eventActions)) {
            byte[] actions = settings.eventActions.bytes;
            
            // k is a byte, so the packet index for each entry is passed as a byte.
            for(byte k = 0; k < actions.length; k++) {
                settingPacket.writeOpcode72(k, actions[k]);
                packetSender.write(settingPacket);
            }
            i++;
        }
        
        if((Boolean) diffs.get(settings.arrayNames)) {
            arrayPacket.writeBytes(settings.arrayNames.bytes, settings.arrayNames.bytes.length);
            packetSender.write(arrayPacket);
            i++;
        }
        
        if(callback != null) {
            callback.invoke(3, i);
        }

        return i;
    }

    /**
     * Works out which input types the device supports from capability bits and stores them in
     * inputSupported and inputTypes at slots 0, 1 and 2. It also clears inputChanged. Only then
     * does it register tag 0x05 and request the telemetry records.
     */
    public final void readTimeTriggerSettings(Command readTask) {
    	
        settings.inputChanged.setAll(Boolean.valueOf(false));

        if (settings.cameraCount.isChannelSet(196628) ||
                settings.cameraCount.isChannelSet(196624) ||
                settings.cameraCount.isChannelSet(196630) ||
                settings.cameraCount.isChannelSet(196629) ) {
            settings.inputSupported.flags[2] = true;
            // The first bit set in this chain wins. For example, with both 196628 and 196630 set,
            // slot 2 gets 0x0c, because 196624 is tested first and 196628 second.
            settings.inputTypes.bytes[2] =
                    (byte)(settings.cameraCount.isChannelSet(196624) ? 0x10 :
                                                             settings.cameraCount.isChannelSet(196628) ? 0x0c :
                                                                 settings.cameraCount.isChannelSet(196629) ? 0x08 :
                                                                     settings.cameraCount.isChannelSet(196630) ? 0x04 : 0x00);
        } else {
            settings.inputSupported.flags[2] = false;
            settings.inputTypes.bytes[2] = 0;
        }
        if (settings.cameraCount.isChannelSet(196625) ||
                settings.cameraCount.isChannelSet(196622) ||
                settings.cameraCount.isChannelSet(196626) ||
                settings.cameraCount.isChannelSet(196627) ) {
            settings.inputSupported.flags[0] = true;
            // Slot 0 uses the same priority chain with its own bits: 196622 gives 0x10, then
            // 196625 0x0c, 196626 0x08 and 196627 0x04.
            settings.inputTypes.bytes[0] =
                (byte)(settings.cameraCount.isChannelSet(196622) ? 0x10 :
                                                         settings.cameraCount.isChannelSet(196625) ? 0x0c :
                                                             settings.cameraCount.isChannelSet(196626) ? 0x08 :
                                                                 settings.cameraCount.isChannelSet(196627) ? 0x04 :
                                                                     0x00);
        } else {
            settings.inputSupported.flags[0] = false;
            settings.inputTypes.bytes[0] = 0;
        }
 
        // Slot 1 only has on or off, stored as the type 1 or 0.
        if (settings.cameraCount.isChannelSet(196623)) {
            settings.inputSupported.flags[1] = true;
            settings.inputTypes.bytes[1] = 1;
        } else {
            settings.inputSupported.flags[1] = false;
            settings.inputTypes.bytes[1] = 0;
        }
        
        if ((settings.inputSupported.flags[2] == false) &&
            (settings.inputSupported.flags[0] == false) &&
            (settings.inputSupported.flags[1] == false)
            ) {
            
            // send no request
            taskQueue.addRequest(readTask, null, 0x00, 0x05, null);
        }
        else {
            // A null readTask skips the registration, but the 0x80 request is still sent.
            if (readTask != null) {
                RecordGroup t = new RecordGroup(host);
                t.children.add(settings.telemetryEnable);
                t.children.add(settings.telemetryActionEnable);
                t.children.add(settings.telemetryConnectionType);
                t.children.add(settings.telemetryStartPort);
                t.children.add(settings.telemetryBaudRate);
                t.children.add(settings.telemetryByteSize);
                t.children.add(settings.telemetryParity);
                t.children.add(settings.telemetryStopBit);
 
                taskQueue.addRequest(readTask, t, 9999999, 0x05, null);
            }
            
            commandPacket.sendByte( (byte) 0x80);
            packetSender.write(commandPacket);
            
        }
    }
    
    /**
     * Resends telemetry settings, one packet per slot, only for slots marked installed. The group
     * counts once, and the count is reported as section 5.
     */
    private int sendTimeTriggerChanges(Command callback, HashMap diffs) {
        int changes = 0;
        
        if (((Boolean) diffs.get(settings.telemetryEnable)) ||
            ((Boolean) diffs.get(settings.telemetryActionEnable)) ||
            ((Boolean) diffs.get(settings.telemetryConnectionType)) ||
            ((Boolean) diffs.get(settings.telemetryStartPort)) ||
            ((Boolean) diffs.get(settings.telemetryBaudRate)) ||
            ((Boolean) diffs.get(settings.telemetryParity)) ||
            ((Boolean) diffs.get(settings.telemetryStopBit)) ||
            ((Boolean) diffs.get(settings.telemetryByteSize))) {
           
           // The number of slots is taken from telemetryEnable. The other telemetry arrays are
           // indexed with the same j.
           int numberOfListItems = settings.telemetryEnable.bytes.length;
           for (int j=0; j<numberOfListItems; j++) {
                   if (settings.telemetryInstalled.flags[j]) {
                           settingPacket.writeOpcodeNeg128(
                           (byte)j,
                           settings.telemetryEnable.bytes[j],
                           settings.telemetryActionEnable.bytes[j],
                           settings.telemetryConnectionType.bytes[j],
                           settings.telemetryStartPort.values[j],
                           settings.telemetryBaudRate.bytes[j],
                           settings.telemetryByteSize.bytes[j],
                           settings.telemetryParity.bytes[j],
                           settings.telemetryStopBit.bytes[j]);
                           packetSender.write(settingPacket);
                   }
           }
           changes++;
        } 
        
        if(callback != null) {
            callback.invoke(5, changes);
        }
        
        return changes;
        
    }
    
    /**
     * Sends the IP-filter mode with the SMS centre, then one packet per filter entry in the map's
     * iteration order. Each changed group adds 1, and the total is reported as section 8.
     */
    private int sendSmsChanges(Command callback, HashMap diffs) {
    
        int i=0;
        if((Boolean) diffs.get(settings.ipFilterMode) ||
            (Boolean) diffs.get(settings.smsCenter)) {
            settingPacket.writeOpcode87(
                    settings.ipFilterMode.value,
                    settings.smsCenter.value);
            packetSender.write(settingPacket);

            i++;
        }
         
        if((Boolean) diffs.get(settings.ipFilterEntries)) {
            Map<String, NetworkAddress> itemMap = settings.ipFilterEntries.entries;
            for (Map.Entry<String, NetworkAddress> entry : itemMap.entrySet()) {
                settingPacket.writeOpcode117(entry.getValue());
                packetSender.write(settingPacket);
            }
            i++;
        }
       
        if(callback != null) {
            callback.invoke(8, i);
        }

        return i;
    }

    /**
     * With 589856, resets ftpState and inputChanged, registers group 0x0a, and sends the two
     * optional sendCode107 reads and sendCode124(0). Otherwise it only registers 0x0a with a null
     * target. requestLicenseActivation reuses the same sendCode124(0) request to refresh ftpState.
     */
    public final void readDesignSettings(Command readTask) {
        if(settings.cameraCount.isChannelSet(589856)) {
            state.ftpState.reset();
            settings.inputChanged.setAll(Boolean.valueOf(false));

            RecordGroup items = new RecordGroup(host);
            items.children.add(state.proxyMode);
            items.children.add(state.ftpState);
            if(settings.cameraCount.isChannelSet(196640)) {
                items.children.add(settings.designExtra);
            }
            taskQueue.addRequest(readTask, items, 9999999, 0x0a, null);

            if(settings.cameraCount.isChannelSet(196640)) {
                commandPacket.sendCode107((byte) 0);
                packetSender.write(commandPacket);
            }
            if(settings.cameraCount.isChannelSet(196646)) {
                commandPacket.sendCode107((byte) 1);
                packetSender.write(commandPacket);
            }
            commandPacket.sendCode124((byte) 0);
            packetSender.write(commandPacket);
            return;
        }
        taskQueue.addRequest(readTask, null, 0x00, 0x0a, null);
    }

    /**
     * Registers group 0x0e and reads the 20 access-right slots, with the record set chosen by
     * hasCamSettings. Advanced mode waits on accessRightArr, plus publicAccess and clientDesign
     * when supported. Basic mode waits on publicAccess with 589877, or on nothing.
     */
    private void readAccessModeSettings(Command readTask) {
        boolean basicPublicAccess = settings.cameraCount.isChannelSet(589877);
        boolean advPublicAccess = settings.cameraCount.isChannelSet(589885);
        boolean advMode = settings.hasCamSettings.value;
        RecordGroup items = new RecordGroup(host);
        if(advMode) {
            logger.logMessage("Adv mode");
            if(advPublicAccess) {
                System.out.println("Adv public access mode");
                items.children.add(settings.publicAccess);
            }
            items.children.add(settings.accessRightArr);
            if(settings.cameraCount.isChannelSet(589905)) {
                items.children.add(settings.clientDesign);
            }
            taskQueue.addRequest(readTask, items, 9999999, 0x0e, null);
            if(advPublicAccess) {
                // The cast keeps only the low byte of the port. Port 80 goes out as 80, while 8080
                // would go out as 0x90.
                commandPacket.sendCode97((byte) settings.publicAccessPort.value);
                packetSender.write(commandPacket);
            }
            // The array is cleared and the index unset before the 20 slot requests (0 to 19) are
            // written, so currentIndex is filled in again only from their replies.
            settings.accessRightArr.reset();
            settings.accessRightArr.currentIndex = -1;
            for(int i = 0; i < 20; i++) {
                commandPacket.sendCode100((byte) i);
                packetSender.write(commandPacket);
            }
            // With 589905 the method returns after 0xb6, so nothing else runs in the advanced
            // branch.
            if(settings.cameraCount.isChannelSet(589905)) {
                commandPacket.sendByte((byte) 0xb6);
                packetSender.write(commandPacket);
                return;
            }
        } else {
            // the access-right records in basic mode too: the logged-in user's record (slot byte
            // bit 7) gives currentIndex, which page 27 and the recording page use
            settings.accessRightArr.reset();
            settings.accessRightArr.currentIndex = -1;
            for(int i = 0; i < 20; i++) {
                commandPacket.sendCode100((byte) i);
                packetSender.write(commandPacket);
            }
            if(basicPublicAccess) {
                System.out.println("Basic public access mode");
                taskQueue.addRequest(readTask, settings.publicAccess, 9999999, 0x0e, null);
                commandPacket.sendCode97((byte) settings.publicAccessPort.value);
                packetSender.write(commandPacket);
                return;
            }
            System.out.println("Basic mode");
            taskQueue.addRequest(readTask, null, 0x00, 0x0e, null);
        }
    }
    
    /**
     * Sends public access and the per-channel ONVIF settings. Every per-channel loop covers 32
     * channels and writes only items whose active flag is set. Each onvif collection must hold at
     * least three entries, since entries 0 to 2 are taken from its toArray.
     */
    private int sendPublicAccessChanges(Command callback, HashMap diffs) {
        int i = 0;
            
        if((Boolean) diffs.get(settings.publicAccess)) {
            settingPacket.writeOpcodeNeg97(settings.publicAccess.value);
            packetSender.write(settingPacket);
            i++;
        }
        if((Boolean) diffs.get(settings.onvifEnable)) {
            for(int j = 0; j < 32; j++) {
                NestedState item = settings.onvifEnable.get(j);
                if(item.active) {
                    // Sub-code 0x29 carries each active channel's enable as 1 or 0.
                    settingPacket.writeOpcodeNeg104Short((byte)j, (byte) 0x29,
                            ((BooleanValue) item.target).value ? (byte)1 : (byte)0);
                    packetSender.write(settingPacket);
                }
            }
            i++;
        }
        
        for(int k = 0; k < 3; k++) {
            ItemCollectionRecord itemCollection = (ItemCollectionRecord) settings.onvifResolutions.toArray()[k];
            if((Boolean) diffs.get(itemCollection)) {
                for(int j = 0; j < 32; j++) {
                    NestedState item = itemCollection.get(j);
                    if(item.active) {
                        // Each of the three resolution entries uses its own sub-code, 0x2b + k, so
                        // entry 2 goes as 0x2d. Codecs follow from 0x2e, bitrates from 0x31 and
                        // frame rates from 0x34.
                        settingPacket.writeOpcodeNeg104Values((byte)j, (byte) (k + 0x2b), new int[] {((RectEntry) item.target).first, ((RectEntry) item.target).second, ((RectEntry) item.target).third}, 4);
                        packetSender.write(settingPacket);
                    }
                }
                i++;
            }
        }
        
        for(int k = 0; k < 3; k++) {
            ItemCollectionRecord itemCollection = (ItemCollectionRecord) settings.onvifCodecs.toArray()[k];
            if((Boolean) diffs.get(itemCollection)) {
                for(int j = 0; j < 32; j++) {
                    NestedState item = itemCollection.get(j);
                    if(item.active) {
                        settingPacket.writeOpcodeNeg104Values((byte)j, (byte) (k + 0x2e), new int[] {((RectEntry) item.target).first, ((RectEntry) item.target).second, ((RectEntry) item.target).third}, 4);
                        packetSender.write(settingPacket);
                    }
                }
                i++;
            }
        }
        
        for(int k = 0; k < 3; k++) {
            ItemCollectionRecord itemCollection = (ItemCollectionRecord) settings.onvifBitrates.toArray()[k];
            if((Boolean) diffs.get(itemCollection)) {
                for(int j = 0; j < 32; j++) {
                    NestedState item = itemCollection.get(j);
                    if(item.active) {
                        settingPacket.writeOpcodeNeg104Values((byte)j, (byte) (k + 0x31), new int[] {((IntQuad) item.target).first, ((IntQuad) item.target).second, ((IntQuad) item.target).third, ((IntQuad) item.target).fourth}, 4);
                        packetSender.write(settingPacket);
                    }
                }
                i++;
            }
        }
        
        for(int k = 0; k < 3; k++) {
            ItemCollectionRecord itemCollection = (ItemCollectionRecord) settings.onvifFrameRates.toArray()[k];
            if((Boolean) diffs.get(itemCollection)) {
                for(int j = 0; j < 32; j++) {
                    NestedState item = itemCollection.get(j);
                    if(item.active) {
                        settingPacket.writeOpcodeNeg104Values((byte)j, (byte) (k + 0x34), new int[] {((IntQuad) item.target).first, ((IntQuad) item.target).second, ((IntQuad) item.target).third, ((IntQuad) item.target).fourth}, 1);
                        packetSender.write(settingPacket);
                    }
                }
                i++;
            }
        }
        
        // Sent under sub-code 0x37 but not counted in i.
        if((Boolean) diffs.get(settings.rtpForward)) {
            settingPacket.writeOpcodeNeg104Flags((byte)0, (byte)0x37, settings.rtpForward);
            packetSender.write(settingPacket);
        }
            
        if(callback != null) {
            callback.invoke(24, i);
        }

        return i;
    }

    /**
     * Fetches the scheduler from the host if it is still null, so this can run before the
     * constructor's copy is available. It then queues the named task with a 2000 ms timeout and no
     * target.
     */
    public final void checkRebuildStatus() {
        if (taskQueue == null) {
            taskQueue = host.getRequestScheduler();
        }
           
        taskQueue.addRequest(new FlagTask(this, this,
                "getRebuildRecordingLogStatus"),
                null, 2000, null, null);
    }
    
    /**
     * With 262145, clears the stored weekly schedule, queues SendChannelsTask on scheduleChannels,
     * registers tag 0x10 on scheduledRecordingInfo, and requests each channel's schedule with
     * 0x4e, ch. The channel count is the length of scheduleChannels.bytes, so 16 bytes give 16
     * requests.
     */
    private void readWeeklySchedule(Command callback) {

        if(settings.cameraCount.isChannelSet(262145)) {
            
            settings.scheduledRecordingInfo.clear();

            taskQueue.addRequest(new SendChannelsTask(this, this),
                    settings.scheduleChannels, 9999999, null, null);
            
            taskQueue.addRequest(callback, settings.scheduledRecordingInfo,
                   9999999, 0x10, null);
            
            final int CH_COUNTS = settings.scheduleChannels.bytes.length;
            
            // The schedule index and count are reset before the requests go out.
            settings.scheduleIndex.value = 0;
            settings.scheduleCount.value = 0; 

            for(int ch = 0; ch < CH_COUNTS; ch++) {
            	commandPacket.sendBytePair((byte)0x4e, (byte)ch);
                packetSender.write(commandPacket);
            }
            
        } else {
            taskQueue.addRequest(callback, null, 0x00, 0x10, null);
        }
    }

    /**
     * Resends the whole weekly recording schedule when it changed: seven delete packets, one per
     * weekday, then every stored item day by day. The last two arguments of each packet are the
     * 262168 test and the camera count.
     */
    private int sendScheduleChanges(Command callback, HashMap diffs) {
        int i = 0; 
        
        if((Boolean) diffs.get(settings.scheduledRecordingInfo)) {

            boolean supSchedule2 = 
                    settings.cameraCount.isChannelSet(262168);

            // A one-entry table serves as the delete template. Only its flags byte changes between
            // the seven writes, from 0 to 6.
            ProgramTable t = new ProgramTable(host, 1);
            t.clear();
            t.entries[0].type = (byte) 0x8f; // delete week item
            for(int wi = 0; wi < 7; wi++) { // clear first
                t.entries[0].flags = (byte)wi;
                settingPacket.writeOpcode79(t.entries[0], supSchedule2,
                    settings.cameraCount.getCount());
                packetSender.write(settingPacket);
            }

            ProgramTable schedule = settings.scheduledRecordingInfo;
            for(int wi = 0; wi < 7; wi++)
            {
                List its = schedule.getDay(wi);
                
                for(int pi = 0, pLen = its.size(); pi < pLen; pi++) {
                    PageRange2 item = (PageRange2) its.get(pi);
                    settingPacket.writeOpcode79(item, supSchedule2, 
                     		   settings.cameraCount.getCount());
                    packetSender.write(settingPacket);
                }
            }

            i++;
        }
            
        if(callback != null) {
            callback.invoke( 15, i);
        }

        return i;
    }
    
    /**
     * Resends event actions, the event matrix, independent action records, general action
     * sections, SMS settings and the arm or disarm schedules. Each changed group adds 1, and the
     * total is reported with code 1801.
     */
    private int sendActionChanges(Command callback, HashMap diffs) {
        int i = 0;
        
        if((Boolean) diffs.get(settings.eventActionSetting)) {

            for(int it = 0; it < settings.eventEnabledFlags.length; it++) {

                // Events 2, 3 and 4 repeat per output or per camera; every other enabled event is
                // sent once.
                int count = 1;
                if(settings.eventEnabledFlags[it]) {
                    switch(it) {
                        case 2:
                            count = settings.cameraCount.getOutputCount();
                            break;
                        case 3:
                        case 4:
                            count = settings.cameraCount.getCount();
                            break;
                        default:
                        	count = 1;
                        	break;
                    }
                    
                    for(int i1 = 0; i1 < count; i1++) {
                        // For event 6 the second index is fixed at 1; every other event uses the
                        // loop counter. For example, event 3 with 4 cameras sends blocks for the
                        // indexes 0 to 3.
                        int i2 = (it != 6) ? i1 : 1;
                        
                        // For each index, the enabled action kinds are written in this fixed order
                        // of support flags: 6, 0, 1, 2, 3, 10, 7, 5, 4, 11, 14, 13.
                        if(settings.eventSupportFlags[6]) {
                            ActionBlock b = settings.eventActionSetting.getPopupAction(it, i2);
                            settingPacket.writeRawBytes(b.getData());
                            packetSender.write(settingPacket);
                        }
                        
                        if(settings.eventSupportFlags[0]) {
                            ActionBlock b = settings.eventActionSetting.getRecordAction(it, i2);
                            settingPacket.writeRawBytes(b.getData());
                            packetSender.write(settingPacket);
                        }

                        if(settings.eventSupportFlags[1]) {
                            ActionBlock b = settings.eventActionSetting.getSwitchAction(it, i2);
                            settingPacket.writeRawBytes(b.getData());
                            packetSender.write(settingPacket);
                        }
                        
                        if(settings.eventSupportFlags[2]) {
                            ActionBlock b = settings.eventActionSetting.getAlarmAction(it, i2);
                            settingPacket.writeRawBytes(b.getData());
                            packetSender.write(settingPacket);
                        }

                        if(settings.eventSupportFlags[3]) {
                            ActionBlock b = settings.eventActionSetting.getPresetAction(it, i2);
                            settingPacket.writeRawBytes(b.getData());
                            packetSender.write(settingPacket);
                        }
                        
                        if(settings.eventSupportFlags[10]) {
                            ActionBlock b = settings.eventActionSetting.getSnapshotAction(it, i2);
                            settingPacket.writeRawBytes(b.getData());
                            packetSender.write(settingPacket);
                        }

                        if(settings.eventSupportFlags[7]) {
                            ActionBlock b = settings.eventActionSetting.getRelayAction(it, i2);
                            settingPacket.writeRawBytes(b.getData());
                            packetSender.write(settingPacket);
                        }
                        
                        if(settings.eventSupportFlags[5]) {
                            ActionBlock b = settings.eventActionSetting.getBuzzerAction(it, i2);
                            settingPacket.writeRawBytes(b.getData());
                            packetSender.write(settingPacket);
                        }
                        
                        if(settings.eventSupportFlags[4]) {
                            TinyFlagSet b = settings.eventActionSetting.getEmailAction(it, i2);
                            settingPacket.writeRawBytes(b.getData());
                            packetSender.write(settingPacket);
                        }
                        
                        if(settings.eventSupportFlags[11]) {
                            ActionBlock b = settings.eventActionSetting.getNotifyAction(it, i2);
                            settingPacket.writeRawBytes(b.getData());
                            packetSender.write(settingPacket);
                        }
                        
                        if(settings.eventSupportFlags[14]) {
                            ActionBlock b = settings.eventActionSetting.getUploadAction(it, i2);
                            settingPacket.writeRawBytes(b.getData());
                            packetSender.write(settingPacket);
                        }
                        
                        if(settings.eventSupportFlags[13]) {
                            ActionBlock b = settings.eventActionSetting.getPtzAction(it, i2);
                            settingPacket.writeRawBytes(b.getData());
                            packetSender.write(settingPacket);
                        }
                    }
                }
            }

            i++;
        }
        
        /* Schedule Action (Motion) */
        if((Boolean) diffs.get(settings.eventMatrix)) 
        {

            // The view for event 1 is sent only inside event 0's block, so it needs both flags.
            if(settings.eventEnabledFlags[0]) {
                SettingsView b = settings.eventMatrix.getSettingsView();
                settingPacket.writeRawBytesCopy(b.getData());
                packetSender.write(settingPacket);
                
                if(settings.eventEnabledFlags[1]) {
                    RecordView c = settings.eventMatrix.getRecordView(1, 0);
                    settingPacket.writeRawBytesCopy(c.getData());
                    packetSender.write(settingPacket);
                }
                
            }
            
            // Event 2 sends one status block per output and events 3 and 4 one block per camera.
            // The others send single views, and event 5 sends two of them.
            if(settings.eventEnabledFlags[2]) {
                
                int channels = settings.cameraCount.getOutputCount();
                
                for(int ch = 0; ch < channels; ch++) {
                    StatusBlock c = settings.eventMatrix.getStatusBlock(ch);
                    settingPacket.writeRawBytesCopy(c.getData());
                    packetSender.write(settingPacket);
                }
            }

            if(settings.eventEnabledFlags[3]) {

                int camInputs = settings.cameraCount.getCount();
                
                for(int cam = 0; cam < camInputs; cam++) {
                    RecordView c = settings.eventMatrix.getRecordView(3, cam);
                    settingPacket.writeRawBytesCopy(c.getData());
                    packetSender.write(settingPacket);
                }
            }
            
            if(settings.eventEnabledFlags[4]) {

                int camInputs = settings.cameraCount.getCount();

                for(int cam = 0; cam < camInputs; cam++) {
                    PlainBlock c = settings.eventMatrix.getPlainBlock(cam);
                    settingPacket.writeRawBytesCopy(c.getData());
                    packetSender.write(settingPacket);
                }
            }

            if(settings.eventEnabledFlags[5]) {
                RecordView c = settings.eventMatrix.getRecordView(5, 0);
                settingPacket.writeRawBytesCopy(c.getData());
                packetSender.write(settingPacket);
                
                RecordView d = settings.eventMatrix.getRecordView(5, 1);
                settingPacket.writeRawBytesCopy(d.getData());
                packetSender.write(settingPacket);
            }
            
            if(settings.eventEnabledFlags[7]) {
                RecordView d = settings.eventMatrix.getRecordView(7, 0);
                settingPacket.writeRawBytesCopy(d.getData());
                packetSender.write(settingPacket);
            }
            
            if(settings.eventEnabledFlags[8]) {
                RecordView d = settings.eventMatrix.getRecordView(8, 0);
                settingPacket.writeRawBytesCopy(d.getData());
                packetSender.write(settingPacket);
            }
            
            if(settings.eventEnabledFlags[9]) {
                RecordView d = settings.eventMatrix.getRecordView(9, 0);
                settingPacket.writeRawBytesCopy(d.getData());
                packetSender.write(settingPacket);
            }
            
            if(settings.eventEnabledFlags[6]) {
                RecordView n = settings.eventMatrix.getRecordView(6, 1);
                settingPacket.writeRawBytesCopy(n.getData());
                packetSender.write(settingPacket);
            }

            if(settings.eventEnabledFlags[11]) {
                RecordView d = settings.eventMatrix.getRecordView(11, 0);
                settingPacket.writeRawBytesCopy(d.getData());
                packetSender.write(settingPacket);
            }
           
            if(settings.eventEnabledFlags[15]) {
                RecordView info = settings.eventMatrix.getRecordView(15, 0);
                settingPacket.writeRawBytesCopy(info.getData());
                packetSender.write(settingPacket);
            }
            
            i++;
            
        }
        
        // Event server setting
        if((Boolean) diffs.get(settings.eventIndependentAction)) {
            
            // Four device-info blocks and five title blocks, plus five text blocks with 327723.
            for(int k = 0; k < 4; k++) {
                settingPacket.writeRawBytesAlt(settings.eventIndependentAction.getDeviceInfo(k).getData());
                packetSender.write(settingPacket);
            }
            
            for(int k = 0; k < 5; k++) {
                settingPacket.writeRawBytesAlt(settings.eventIndependentAction.getTitleRecord(k).getData());
                packetSender.write(settingPacket);
            }
            
            if(settings.cameraCount.isChannelSet(327723)) {
                for(int k = 0; k < 5; k++) {
                    settingPacket.writeRawBytesAlt(settings.eventIndependentAction.getTextBlock(k).getData());
                    packetSender.write(settingPacket);
                }
            }
            i++;
        }
        
        if((Boolean) diffs.get(settings.eventGeneralAction)) {
            
            // Four sections always go out; the event and user sections are added only with support
            // flags 14 and 13.
            settingPacket.writeRawBytesSecond(settings.eventGeneralAction.getSystemSection().getData());
            packetSender.write(settingPacket);
            
            settingPacket.writeRawBytesSecond(settings.eventGeneralAction.getTimeSection().getData());
            packetSender.write(settingPacket);
            
            settingPacket.writeRawBytesSecond(settings.eventGeneralAction.getInfoBlock().getData());
            packetSender.write(settingPacket);
            
            settingPacket.writeRawBytesSecond(settings.eventGeneralAction.getAlarmSection().getData());
            packetSender.write(settingPacket);

            if(settings.eventSupportFlags[14]) {
                settingPacket.writeRawBytesSecond(settings.eventGeneralAction.getEventSection().getData());
                packetSender.write(settingPacket);
            }
            
            if(settings.eventSupportFlags[13]) {
                settingPacket.writeRawBytesSecond(settings.eventGeneralAction.getUserSection().getData());
                packetSender.write(settingPacket);
            }

            i++;
        }
        
        // SMS Setting
        if(settings.eventSupportFlags[10] &&
               ((Boolean) diffs.get(settings.eventSmsPhone) ||
                (Boolean) diffs.get(settings.eventSmsMaxNumber) ||
                (Boolean) diffs.get(settings.eventSmsDelay) ||
                (Boolean) diffs.get(settings.smsVoiceCallEnable))) {
                
            boolean isSupMultiArea = settings.cameraCount.isChannelSet(327721);
            settingPacket.writeOpcode99(settings.eventSmsPhone.value, settings.smsVoiceCallEnable.value, isSupMultiArea);
            packetSender.write(settingPacket);
            
            settingPacket.writeOpcodeNeg92(settings.eventSmsMaxNumber.value, settings.eventSmsDelay.value);
            System.out.println("buildActionIndptSmsPropSettingPacket: "+settingPacket);
            packetSender.write(settingPacket);
   
            i++;
        }
        
        final int devInputs = settings.scheduledArmItems.length;
        boolean sendSchedule = false;
        
        // Stops at the first changed arm item; a change to any item resends the whole set.
        for(int index = 0; index < devInputs; index++) {
            
            if((Boolean) diffs.get(settings.scheduledArmItems[index])) {
                sendSchedule = true;
                break;
            }
        }
        
        if(sendSchedule) {

            for(int x = 0; x < devInputs; x++) {
                int ch = x;
                int art = 0;
                
                // entries from 40 on are the second schedule type
                if(ch >= 40) {
                    ch -= 40;
                    art = 1;
                }
                
                // With 589912 only items marked changed are sent, with slot byte -1, and their
                // changed flag is cleared. Without it every item goes out with its computed slot.
                // For example, x = 43 gives slot 3 and type 1.
                if(host.getDeviceSettings().cameraCount.isChannelSet(589912)) {
                    if(settings.scheduledArmItems[x].changed) {

                        // When both the item and its temporary copy have exists 0, the copy is
                        // marked 1 and sent first, so two packets go out for that position.
                        if(settings.scheduledArmItems[x].exists == 0 && settings.tempScheduledArmItems[x].exists == 0) {
                            settings.tempScheduledArmItems[x].exists = 1;
                            sendArmSchedule(settings.tempScheduledArmItems[x], x, (byte) -1,
                                    (byte) art);
                        }
                        
                        sendArmSchedule(settings.scheduledArmItems[x], x, (byte) -1,
                            (byte) art);
                        
                        settings.scheduledArmItems[x].changed = false;
                    }
                    
                } else {
                    sendArmSchedule(settings.scheduledArmItems[x], x, (byte) ch,
                            (byte) art);
                }
            }
            
            i++;
        }
        
        if(callback != null) {
            callback.invoke( 1801, i);
        }
        
        return i;
        
    }
    
    /**
     * Logs every field of the arm or disarm entry, then writes it as one opcode 114 packet. The
     * years are logged as a short built from the high and low bytes, but sent as those two bytes.
     */
    private void sendArmSchedule(GridCell s, int rowStart, byte col, byte art) {
        System.out.println("send schedule arm disarm 'c' packet, pos = " + rowStart
            + ", slotNum = " + col + ", type = " + art
            + ", exist = " + s.exists
            + ", start date = " + s.startDay
            + ", start month = " + s.startMonth
            + ", start year = " + AppContext.toShort(s.startYearHigh, s.startYearLow)
            + ", start hour = " + s.startHour
            + ", start minute = " + s.startMinute
            + ", end date = " + s.endDay
            + ", end month = " + s.endMonth
            + ", end year = " + AppContext.toShort(s.endYearHigh, s.endYearLow)
            + ", end hour = " + s.endHour
            + ", end minute = " + s.endMinute
        );

        settingPacket.writeOpcode114(col, s.exists, art, s.mode,
                s.startDay, s.startMonth, s.startYearHigh, s.startYearLow,
                s.endDay, s.endMonth, s.endYearHigh, s.endYearLow,
                s.startHour, s.startMinute, s.endHour, s.endMinute, s.weekdays);
        packetSender.write(settingPacket);
    }
   
    /**
     * With 589869 and a change to the tour channels, speeds or delays, sends one packet per camera
     * carrying those three bytes. It reports 0 for section 15 and returns 0 whether or not packets
     * went out.
     */
    private int sendPtzTourChanges(Command callback, HashMap diffs) {
        
        if(settings.cameraCount.isChannelSet(589869) &&
                ((Boolean) diffs.get(settings.ptzTourChannels) || 
                 (Boolean) diffs.get(settings.ptzTourSpeeds) || 
                 (Boolean) diffs.get(settings.ptzTourDelays))) {
            
            int ptzCounts = settings.cameraCount.getCount();

            for(int ch = 0; ch < ptzCounts; ch++)
            {
                settingPacket.writeOpcodeNeg104Mode((byte)ch, 
                        settings.ptzTourChannels.bytes[ch],
                        settings.ptzTourSpeeds.bytes[ch],
                        settings.ptzTourDelays.bytes[ch]);

                packetSender.write(settingPacket);
            }
            
        }
        
        if(callback != null) {
            callback.invoke( 15, 0);
        }
        
        return 0;
    }

    /**
     * Lowers timeoutCounter by 5 and returns the new value, so 300 becomes 295.
     */
    static int decreaseTimeoutCounter(MainControl control, int amount) {
        return control.timeoutCounter -= 5;
    }

    /**
     * Resets publicAccessPort to 80, then queues the serial-number ack task and the public-access
     * task before writing the user-code packet, so both waiters exist before the reply.
     */
    static void requestSerialNumber(MainControl control) {
        if(control.connected) {
            SerialNumberAckTask ackTask = new SerialNumberAckTask(control, control);
            PublicAccessTask accessTask = new PublicAccessTask(control, control);
            control.taskQueue.addRequest(ackTask, control.state.serialNumAck, 9999999, null, null);
            control.taskQueue.addRequest(accessTask, control.settings.publicAccess, 9999999, null, null);
            control.settings.publicAccessPort.value = 80;
            System.out.println("Wait for Serial number ack ");
            // The stream mode is cast to a byte, and the advanced flag comes from hasCamSettings.
            control.multiPacket.setUserCode(control.loginInfo.user.value, (byte) control.loginInfo.streamMode.value,
                    control.settings.hasCamSettings.value, false);
            control.packetSender.write(control.multiPacket);
        }
    }

    /**
     * Moves to state 3 and branches on the session and socket status. A session state of 0 stops
     * here. Socket status 2 starts the channel query, status 0 returns the machine to 0, and any
     * other status leaves it at 3.
     */
    static void handleLoginStatus(MainControl control) {
        if(control.connected) {
            control.stateMachine.setState(3);
            int status = control.state.socketStatus.value;
            if(control.state.sessionState.value == 0) {
                control.stateMachine.setState(3);
                return;
            }
            if(status == 2) {
                // The query task is queued first. channelSelector is then set to 0 and 1 around
                // two identical 0x02 requests and left at 0 afterwards.
                ChannelQueryTask queryTask = new ChannelQueryTask(control, control);
                control.taskQueue.addRequest(queryTask, control.settings.channelSelector, 9999999, null, null);
                control.settings.channelSelector.value = 0;
                control.commandPacket.sendByte((byte) 2);
                control.packetSender.write(control.commandPacket);
                control.settings.channelSelector.value = 1;
                control.commandPacket.sendByte((byte) 2);
                control.packetSender.write(control.commandPacket);
                control.settings.channelSelector.value = 0;
                return;
            }
            if(status == 0) {
                control.stateMachine.setState(0);
            }
        }
    }

    /**
     * Moves to state 4 and queues ProductInfoTask on seven setting records with a 60000 ms
     * timeout. sendClientTime then sends the clock and the first batch of reads.
     */
    static void requestProductInfo(MainControl control) {
        if(control.connected) {
            control.stateMachine.setState(4);
            ProductInfoTask infoTask = new ProductInfoTask(control, control);
            RecordGroup items = new RecordGroup(control.host);
            items.children.add(control.settings.adminPassword);
            items.children.add(control.settings.cameraCount);
            items.children.add(control.settings.camInstall);
            items.children.add(control.settings.camName);
            items.children.add(control.settings.txName);
            items.children.add(control.settings.modelNumber);
            items.children.add(control.settings.restrictedMode);
            control.taskQueue.addRequest(infoTask, items, 60000, null, null);
            control.sendClientTime();
        }
    }

    /**
     * Moves to state 5 and asks with 0x65 whether advanced mode is on. AdvancedModeTask waits up
     * to 30000 ms for hasCamSettings.
     */
    static void requestAccessMode(MainControl control) {
        if(control.connected) {
            control.stateMachine.setState(5);
            AdvancedModeTask modeTask = new AdvancedModeTask(control, control);
            control.taskQueue.addRequest(modeTask, control.settings.hasCamSettings, 30000, null, null);
            control.commandPacket.sendByte((byte) 0x65);
            control.packetSender.write(control.commandPacket);
        }
    }

    /**
     * Moves to state 6, bumps loginSequence and sends it, and waits up to 30000 ms for the session
     * key. In advanced mode the 20 access-right slots are also requested; in basic mode the array
     * is only cleared and its listeners notified.
     */
    static void requestLoginKey(MainControl control) {
        if(control.connected) {
            control.stateMachine.setState(6);
            LoginKeyTask keyTask = new LoginKeyTask(control, control);
            boolean advMode = control.settings.hasCamSettings.value;
            RecordGroup items = new RecordGroup(control.host);
            items.children.add(control.settings.accessRightArr);
            items.children.add(control.state.sessionKey);
            control.taskQueue.addRequest(keyTask, control.state.sessionKey, 30000, null, null);
            // The sequence value is incremented and announced before it is packed, so each
            // login-key request carries a new number.
            control.state.loginSequence.value++;
            control.state.loginSequence.notifyChanged();
            control.authPacket.writeValue(control.state.loginSequence.value);
            control.packetSender.write(control.authPacket);
            if(advMode) {
                control.settings.accessRightArr.reset();
                control.settings.accessRightArr.currentIndex = -1;
                for(int i = 0; i < 20; i++) {
                    control.commandPacket.sendCode100((byte) i);
                    control.packetSender.write(control.commandPacket);
                }
                return;
            }
            control.settings.accessRightArr.reset();
            control.settings.accessRightArr.notifyChanged();
        }
    }

    /**
     * Moves to state 7, starts the keepalive, and checks the login rules: the refused serial
     * prefix, the registered server list in restricted mode, and agreement between the advanced
     * flag and the user field. It then packs the credentials in one of four forms and sends them,
     * with LoginResultTask waiting on loginResult.
     */
    static void sendLogin(MainControl control) {
        if(control.connected) {
            if(control.taskQueue == null) {
                control.taskQueue = control.host.getRequestScheduler();
            }
            // The task name must match the string disconnect passes to cancelByName.
            control.taskQueue.addRequest(new KeepAliveTask(control, control, "KeppAliveCallback"), null, 10000, null, null);
            control.stateMachine.setState(7);
            if(control.settings.cameraCount.isChannelSet(589883)) {
                control.logger.logMessage("Link encryption enabled.");
                control.boolPacket.writeFlag1(true);
                control.packetSender.write(control.boolPacket);
                control.settings.linkEncryption.setValue(true);
            }
            // A serial number starting with "RAS" ends the session with reason 6 unless the device
            // reports 589863.
            if(control.settings.serialNum.value.startsWith("RAS") && !control.settings.cameraCount.isChannelSet(589863)) {
                control.disconnect(6, "");
                return;
            }
            if(control.settings.restrictedMode.value) {
                // the registered server list is read from an encoded file
                AppEnvironment files = control.host.getEnvironment();
                // Shifting binds after the addition, so the size is (names * 20 + 1) * 2. With 10
                // names that is 402 bytes.
                byte[] data = new byte[control.settings.camRegList.names.length * 20 + 1 << 1];
                String separator = files.getFileSeparator();
                String path = AppEnvironment.getUserHome() + separator + "CX_Java" + separator + "System" + separator + "tx_reg.ini";
                int length = AppEnvironment.readFileInto(path, data);
                byte[] decoded = HexCipher.decode(88, data, length);
                // The decoded text is half as long as the bytes read; 40 bytes give 20 characters.
                // Entries split on '&' and only the text before the first ',' is kept, so
                // "a1,x&b2,y" stores a1 and b2 and sets regNumber to 2.
                String[] entries = new String(decoded, 0, length / 2).split("&");
                control.settings.camRegList.clearNames();
                if(entries != null) {
                    control.settings.regNumber.setValue(entries.length);
                    for(int i = 0; i < entries.length; i++) {
                        String[] fields = entries[i].split(",");
                        if(fields != null) {
                            control.settings.camRegList.names[i] = fields[0];
                        }
                    }
                }
                // The server is accepted when its serial number or the fixed name "vtc00000" is in
                // the list; otherwise the session ends with reason 7.
                if(!control.isKnownServer(control.settings.serialNum.value) && !control.isKnownServer("vtc00000")) {
                    control.disconnect(7, "");
                    return;
                }
            }
            // encryptMode is 1 with 589855. In advanced mode without it, it becomes 0; otherwise
            // it stays -1, which goes out as the byte 0xff in writeConfig.
            int encryptMode = -1;
            int advanced = 0;
            if(control.settings.cameraCount.isChannelSet(589855)) {
                encryptMode = 1;
            }
            if(control.settings.hasCamSettings.value) {
                advanced = 1;
                if(encryptMode == -1) {
                    encryptMode = 0;
                }
            }
            String advancedPassword = control.loginInfo.user.value;
            // In advanced mode the user field must be filled in, and in basic mode it must be
            // empty. Breaking either rule ends the session with reason 4 or 3.
            if(advanced == 1 && advancedPassword.equals("")) {
                control.disconnect(4, "");
                return;
            }
            if(advanced == 0 && !advancedPassword.equals("")) {
                control.disconnect(3, "");
                return;
            }
            String password = control.loginInfo.password.value;
            byte[] credentials;
            if(advanced == 0) {
                if(encryptMode == 1) {
                    // Basic login with encryption: at most 10 password bytes, zero-padded to 16
                    // and encrypted with state.cipherKey. Without encryption the raw password
                    // bytes are sent unpadded.
                    BlockCipher cipher = new BlockCipher();
                    cipher.setKey(control.state.cipherKey);
                    byte[] plain = new byte[16];
                    Arrays.fill(plain, (byte) 0);
                    System.arraycopy(password.getBytes(), 0, plain, 0, Math.min(10, password.length()));
                    credentials = new byte[16];
                    cipher.encrypt(plain, credentials);
                } else {
                    credentials = password.getBytes();
                }
            } else if(encryptMode == 1) {
                // Advanced login with encryption: a 32-byte key derived from the session key,
                // password bytes at 0 to 9 and user bytes from offset 10. For example, password
                // "abc" fills bytes 0 to 2 and the rest stay zero.
                byte[] key = new byte[32];
                BlockCipher cipher = new BlockCipher();
                BlockCipher.deriveKey(control.state.sessionKey.value, key);
                cipher.setKey(key);
                byte[] plain = new byte[32];
                Arrays.fill(plain, (byte) 0);
                System.arraycopy(password.getBytes(), 0, plain, 0, Math.min(10, password.length()));
                System.arraycopy(advancedPassword.getBytes(), 0, plain, 10, Math.min(16, advancedPassword.length()));
                credentials = new byte[32];
                cipher.encrypt(plain, credentials);
            } else {
                // Advanced login without block encryption: the same layout in 26 bytes (10 for the
                // password, 16 for the user), encoded with the session key.
                byte[] plain = new byte[26];
                Arrays.fill(plain, (byte) 0);
                System.arraycopy(password.getBytes(), 0, plain, 0, Math.min(10, password.length()));
                System.arraycopy(advancedPassword.getBytes(), 0, plain, 10, Math.min(16, advancedPassword.length()));
                credentials = HexCipher.encode(control.state.sessionKey.value, plain, plain.length);
            }
            LoginResultTask resultTask = new LoginResultTask(control, control);
            // With a pending task, the two version lengths and a reset byte of 0 are sent before
            // the login result is awaited.
            if(control.pendingTask != null) {
                VersionInfo vs = new VersionInfo();
                DeviceVersionDetector.detectVersion(control.host, vs, false);
                control.boolPacket.writeCommand1(vs.prefixLength);
                control.packetSender.write(control.boolPacket);
                control.boolPacket.writeCommand2(vs.suffixLength);
                control.packetSender.write(control.boolPacket);
                control.resetPacket.setByteParam(0);
                control.packetSender.write(control.resetPacket);
            }
            control.taskQueue.addRequest(resultTask, control.state.loginResult, 9999999, null, null);
            control.authPacket.writeConfig(credentials, (byte) advanced, (byte) encryptMode, (byte) 1);
            control.packetSender.write(control.authPacket);
        }
    }

    /**
     * Stores the stream mode from settings into loginInfo, sends it as the sequence value, then
     * writes the second flag packet with true.
     */
    static void sendStreamMode(MainControl control) {
        int mode = control.settings.getStreamMode();
        control.loginInfo.streamMode.setValue(mode);
        control.intPacket.setSequence(mode);
        control.packetSender.write(control.intPacket);
        control.boolPacket.writeFlag2(true);
        control.packetSender.write(control.boolPacket);
    }

    /**
     * Moves to state 8, which sendStartRequest requires, and registers the frame callbacks.
     */
    static void startFrameCallbacks(MainControl control) {
        control.stateMachine.setState(8);
        control.registerFrameCallbacks();
    }
	


    /**
     * Asks the device for the state of its disks ([0xa2]); callback runs once the disk list has
     * arrived (state.diskList), e.g. to check that a disk can take an import.
     */
    public final void requestHddStatus(Command callback) {
        taskQueue.addRequest(callback, state.diskList, 9999999, null, null);
        commandPacket.sendCode94((byte) 0);
        packetSender.write(commandPacket);
    }

    /**
     * Reads the licence list again ([0x84], answered into state.ftpState); callback runs once it
     * has arrived, e.g. after a licence key was sent.
     */
    public final void requestLicenseActivation(Command callback) {
        taskQueue.addRequest(callback, state.ftpState, 9999999, null, null);
        // The same licence-list request that readDesignSettings sends, here with its own waiter on
        // ftpState.
        commandPacket.sendCode124((byte) 0);
        packetSender.write(commandPacket);
    }
}
