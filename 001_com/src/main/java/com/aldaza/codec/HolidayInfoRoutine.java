package com.aldaza.codec;

/**
 * 
 * {Command} to verify that the if all the holiday info data is received
 * successfully.
 *
 */
final class HolidayInfoRoutine extends Command {

	/**
	 * {PublicHolidayManager} instance
	 */
	private PublicHolidayManager manager = null;
	
	/**
	 * Callback holiday info packet.
	 * 
	 * @param target
	 *            PublicHolidayManager
	 * @param owner
	 *            PublicHolidayManager
	 * @param method
	 *            holidayInfoCallback
	 */
	HolidayInfoRoutine(PublicHolidayManager target, Object owner,
			String method) {
		super(owner, method);
		manager = target;
		
	}

	/**
	 * 
	 * Callback holiday info when return request is called.
	 * 
	 */
	@Override
	protected final int handle(Object source, Object target) {
		System.out.println("PublicHolidayPacketManager,"
				+ " holiday info callback");
		// The callback is read from the manager when the routine runs, so the one set by the
		// latest requestHolidayInfo call is notified.
		if (manager.callback != null) {
			manager.callback.onComplete();
		}
		return 0;
	}

}
