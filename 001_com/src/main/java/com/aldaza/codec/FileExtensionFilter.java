package com.aldaza.codec;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *
 * FileFilter implmentation use for filter file base on extension.
 * Setting and getting file extension filter.
 * 
 */
public final class FileExtensionFilter extends FileFilter {

     private String extension = "";
     private String description = "RXP File";
	
	/**
	 * Constructor to initialize FileExtensionFilter.
	 * 
	 * @param environment
	 *            application environment (not used)
	 * @param suffix
	 *            String of extension to filter
	 */
	public FileExtensionFilter(AppEnvironment environment, String suffix) {
		this.extension = suffix;
	}

	/**
	 * Whether if the file can be accepted (directories and files ending with
	 * specified suffix are accepted, otherwise it is not accepted).
	 * 
	 * @param pathname
	 * @return true if file is accepted, false otherwise
	 */
	@Override
	public final boolean accept(File pathname) {
		// Directories are always accepted, so a file chooser using this filter still lists them.
		// Names are matched by case-sensitive suffix.
		if (pathname.getName().endsWith(extension) || pathname.isDirectory()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns description of file extension that are accepted as argument to
	 * filter
	 * 
	 * @return description of file extension
	 */
	@Override
	public final String getDescription() {
		// The suffix is inserted as given. For example, the default description with extension
		// ".rxp" gives "RXP File (*.rxp)".
		return description + " (*" + extension + ")";
	}

	/**
	 * Sets all file extension that are accepted as argument to filter
	 * 
	 * @param extension
	 *            Name of extension file
	 */
	public final void setExtension(String extension) {
		// The new extension applies from the next accept or getDescription call onward.
		this.extension = extension;
	}

	/**
	 * Sets name of file extension
	 * 
	 * @param description
	 *            Name of file extension
	 */
	public final void setDescription(String description) {
		this.description = description;
	}
	
}
