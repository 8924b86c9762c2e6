package com.aldaza.codec;

import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.PanelKind;

/**
 * 
 * Scheduled routines used in handling and send public holidays information to
 * the server.
 *
 */
public final class PublicHolidayManager {

	/**
	 * Holds one PublicHolidayManager object for entire system.
	 */
	private static PublicHolidayManager instance;
	
	/**
	 * DeviceSettings object used to compare and setup new holiday url list
	 */
	private DeviceSettings config;
	
	/**
	 * MainControl object holding the command packet.
	 */
	private MainControl client;
	
	/**
	 * SocketConnection to pass data.
	 */
	private SocketConnection packetHandler;
	
	/**
	 * A manages schedule table of routines.
	 */
	private RequestScheduler scheduler;
	
	/**
	 * Public holidays url
	 */
	private String holidayUrl = "";
	
	/**
	 * Callback notified when the holiday info request has completed.
	 */
	Callback callback = null;
	
	/**
	 * Routine to push send a message to request of public holiday list.
	 */
	private Command holidayRoutine = new HolidayInfoRoutine(this, this,
					"holidayInfoCallback");
	
	/**
	 * Constructor to initialize PublicHolidayManager.
	 * 
	 * @param client
	 *            application context
	 */
	private PublicHolidayManager(AppContext client) {
		/**
		 * get instance of devicesettings object in the main control
		 */
		this.config = client.getDeviceSettings();
		
		/**
		 * get instance of main control object
		 */
		this.client = client.getMainControl();
		
		/**
		 * set connection instance to pass data
		 */
		this.packetHandler = client.getConnection().getConnection();
		
		/**
		 * get instance of scheduler object in the main control
		 */
		this.scheduler = client.getRequestScheduler();
		
		/**
		 * link to get data from holidayInfo file.
		 */
		this.holidayUrl = this.config.publicHolidayUrl.value;
	}

	/**
	 * Static instance of PublicHolidayManager object, created on first call
	 * with the given context.
	 * 
	 * @param client
	 *            application context
	 * @return instance of PublicHolidayManager object
	 */
	public static PublicHolidayManager getInstance(AppContext client) {
		// The context is used only on the first call. Later calls return the existing instance and
		// ignore their argument.
		if (instance == null) {
			System.out.println("PublicHolidayPacketManager"
					+ ", RequestPublicHolidaysInfoManager created");
			instance = new PublicHolidayManager(client);
		}
		return instance;
	}

	/**
	 * Set public holiday url link.
	 * 
	 * @param url
	 *            url link
	 */
	public final void setHolidayUrl(String url) {
		System.out.println("PublicHolidayPacketManager"
				+ ", setNewPublicHolidayUrl, new holiday url = " + url);
		this.holidayUrl = url;
	}

	/**
	 * Send holiday info request packets if the holiday url link differs from
	 * the configured one or no holiday info is present yet. Otherwise,
	 * callback holiday info.
	 * 
	 * @param isDownloadOp
	 *            whether the holiday setting is also requested
	 * @param callback
	 *            callback notified on completion
	 */
	public final void requestHolidayInfo(boolean isDownloadOp,
			Callback callback) {
		// Stored before any request is sent, this replaces a callback from an earlier call that
		// has not completed yet.
		this.callback = callback;

		// The setting request goes out only for a download operation whose url differs from the
		// configured one.
		if (isDownloadOp && isCustomUrl()) {
			System.out.println("PublicHolidayPacketManager, "
					+ "sendRequestPublicHolidaysSettingPkt");

			/**
			 * send pkt to server
			 */
			this.client.commandPacket.sendBytePair((byte) 0xBB,
					(byte) PanelKind.Setting.ordinal());
			this.packetHandler.write(this.client.commandPacket);
		}

		// && binds tighter than ||. Info is requested when the url differs, or when the flag is 0
		// and the holiday list is empty.
		if (isCustomUrl() || config.totalHolidays.value == 0
				&& config.holidayDetail.value.isEmpty()) {
			System.out
					.println("PublicHolidayPacketManager"
							+ ", sendRequestPublicHolidayInfoPkt");
			/**
			 * request for holidays info
			 */
			this.client.commandPacket.sendBytePair((byte) 0xBB,
					(byte) PanelKind.Information.ordinal());
			// The same commandPacket is refilled for each request, so each write must follow its
			// own set before the next set.
			this.packetHandler.write(this.client.commandPacket);

			/**
			 * send cmd to get details of holiday
			 */
			this.client.commandPacket.sendBytePair((byte) 0xBB,
					(byte) PanelKind.Details.ordinal());
			this.packetHandler.write(this.client.commandPacket);

			/**
			 * schedule to check when public holiday info is received
			 */
			this.scheduler.addRequest(this.holidayRoutine,
					this.config.isFinalHoliday, 20000, null, null);

		} else {
			// When nothing is requested, the callback runs at once on the caller's thread.
			// Otherwise HolidayInfoRoutine calls it when holidayRecord updates or after 20000 ms.
			if (this.callback != null) {
				this.callback.onComplete();
			}
		}
	}

	/**
	 * Check if has new holiday url.
	 * 
	 * @return true if exists, or false otherwise
	 */
	private boolean isCustomUrl() {
		// Setting the url back to the configured value counts as no custom url. A null holidayUrl
		// makes this throw NullPointerException.
		return !this.holidayUrl.equals(this.config.publicHolidayUrl.value);
	}

}
