package com.aldaza.codec;

import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui2.PrivacyMaskPanel;

/**
 * 
 * Schedules the routines that request camera mode information from the
 * server and check that it has been received.
 *
 */
public final class CameraModeManager {

    /**
     * DeviceSettings object used to compare and setup new camera mode
     */
    DeviceSettings config = null;

    /**
     * MainControl object of the application.
     */
    MainControl deviceSettings = null;

    /**
     * Connection used to send packets to the server.
     */
    SocketConnection client = null;

    /**
     * A manages schedule table of routines.
     */
    private RequestScheduler scheduler = null;

    /**
     * Initializing value of camera mode.
     */
    private boolean started = false;

    /**
     * initialize of value isReceived camera config files
     */
    boolean[] modesReceived = new boolean[32];

    /**
     * Listener notified about camera mode information.
     */
    PrivacyMaskPanel listener = null;

    /**
     * Routine to push send a message to request of camera mode list.
     */
    private Command modeRoutine = new TrackCommand(this, this,
	    "cameraModeInfoRoutineCallback");

    /**
     * Routine to check whether the mode lists in the server and client are
     * matched.
     */
    private Command modeReceivedRoutine =  new SyncCommand(this, this,
	    "cameraModeInfoReceivedRoutineCallback");

    /**
     * Constructor to initialize CameraModeManager.
     * 
     * @param client
     *            application context
     */
    public CameraModeManager(AppContext client) {
	/*
	 * get instance of config object in the main control
	 */
	config = client.getDeviceSettings();
	/*
	 * get instance of deviceSettings object in the main control
	 */
	deviceSettings = client.getMainControl();
	/**
	 * set connection instance to pass data
	 */
	this.client = client.getConnection().getConnection();
	/*
	 * get instance of scheduler object in the main control
	 */
	this.scheduler = client.getRequestScheduler();
    }

    /**
     * Set listener that is notified about camera mode information.
     * 
     * @param listener
     *            PrivacyMaskPanel to be set
     */
    public final void setListener(PrivacyMaskPanel listener) {
	this.listener = listener;
    }

    /**
     * Start routine. Request camera mode list and check whether the mode lists
     * in the server and client are matched.
     */
    public final void start() {
	// The mode-list routine has no packet, so it fires only on its 2000 ms timeout. The check
	// routine fires when cameraRecord is updated, or after 9999999 ms.
	this.scheduler.addRequest(this.modeRoutine, null, 2000, null, null);
	this.scheduler.addRequest(this.modeReceivedRoutine,
		this.config.settingBlocks, 9999999, null, null);
    }

    /**
     * Stop routine if not in use
     */
    public final void stop() {
	// Cancellation is by routine name, so it marks every pending request whose routine reports
	// that name as done, not only this manager's requests.
	if (this.scheduler != null) {
	    this.scheduler.cancelByName("cameraModeInfoRoutineCallback");
	    this.scheduler
		    .cancelByName("cameraModeInfoReceivedRoutineCallback");
	}
    }

    /**
     * Check for all camera mode that are received.
     * 
     * @param count
     *            Total number of camera.
     * @return True if all camera mode are received.
     */
    public final boolean areModesReceived(int count) {
	// Only the first count slots are checked. A count of 0 or less returns true, and a count above
	// 32 checks just the 32 slots held.
	for (int i = 0; i < modesReceived.length; i++) {
	    if (i < count) {
		if (!modesReceived[i]) {
		    return false;
		}
	    }
	}
	return true;
    }

}
