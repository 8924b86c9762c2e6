/*
 * Single shared logger. Each entry is tab-separated: a formatted time, AppContext.getSource and
 * the text. The entry is appended to an in-memory string and printed to standard output.
 */
package com.aldaza.task;

public final class Logger2
{
	public static Logger2 instance = new Logger2();

	private String warnings = "";
	private String errors = "";

	public final void warning(String message)
	{
		String entry = AppContext.formatTime("yyyy-MM-dd HH:mm:ss") + "\t";
		// The trailing newline keeps each entry on its own line in the accumulated string.
		entry = entry + AppContext.getSource() + "\t" + message + "\n";
		this.warnings = this.warnings + entry;

		System.out.println("Warning: " + entry);
	}

	public final void error(String message)
	{
		String entry = AppContext.formatTime("yyyy-MM-dd HH:mm:ss") + "\t";
		entry = entry + AppContext.getSource() + "\t" + message + "\n";
		this.errors = this.errors + entry;

		System.out.println("Error: " + entry);
	}
	
	/**
	 * Message entries are appended to the same errors string as error entries.
	 */
	public final void message(String message)
	{
		String entry = AppContext.formatTime("yyyy-MM-dd HH:mm:ss") + "\t";
		entry = entry + AppContext.getSource() + "\t" + message + "\n";
		this.errors = this.errors + entry;

		System.out.println("Message: " + entry);
	}
}
