package com.aldaza.codec;

/**
 * 
 * An utils are commonly used for logging message. Provide swift access to record
 * every steps taken.
 *
 */
public final class Logger2 {
	
	/**
	 * Shared logger instance.
	 */
	public static Logger2 instance = new Logger2();
	
	/**
	 * Display warning logs.
	 */
	private String warnings = "";
	
	/**
	 * Error and message logs.
	 */
	private String errors = "";
	
	/**
	 * Logging current warnings event.
	 * 
	 * @param text
	 *            current warning event in packet
	 */
	public final void logWarning(String text) {
		String timestamp = AppContext.formatTime("yyyy-MM-dd HH:mm:ss") + "\t";
		timestamp += AppContext.getSource() + "\t";
		timestamp += text + "\n";
		// Entries build up in memory for the life of the instance and are never trimmed. Each
		// entry holds time, source and text, separated by tabs.
		warnings += timestamp;
		// The entry already ends in a newline, so println leaves a blank line after each one.
		System.out.println("Warning: " + timestamp);
	}

	/**
	 * Logging current errors event.
	 * 
	 * @param text
	 *            current error event in packet
	 */
	public final void logError(String text) {
		String timestamp = AppContext.formatTime("yyyy-MM-dd HH:mm:ss") + "\t";
		timestamp += AppContext.getSource() + "\t";
		timestamp += text + "\n";
		errors += timestamp;
		System.out.println("Error: " + timestamp);
	}
	
	/**
	 * Logging current message event.
	 * 
	 * @param text
	 *            current message event in packet
	 */
	public final void logMessage(String text) {
		String timestamp = AppContext.formatTime("yyyy-MM-dd HH:mm:ss") + "\t";
		timestamp += AppContext.getSource() + "\t";
		timestamp += text + "\n";
		errors += timestamp;
		System.out.println("Message: " + timestamp);
	}

}
