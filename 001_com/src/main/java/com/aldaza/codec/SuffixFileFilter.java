package com.aldaza.codec;

import java.io.File;
import java.io.FileFilter;

/**
 *
 * FileFilter implmentation use for filter file base on extension.
 *
 */
final class SuffixFileFilter implements FileFilter {

    /**
     * String of extension to filter
     */
    private String suffix;

    /**
     * Constructor to initialize SuffixFileFilter.
     * 
     * @param environment
     *            application environment (not used)
     * @param suffix
     *            String of extension to filter
     */
    SuffixFileFilter(AppEnvironment environment, String suffix) {
	// The environment argument is ignored. A null suffix is stored as is and makes accept throw
	// NullPointerException.
	this.suffix = suffix;
    }

    /**
     * Whether if the file can be accepted (file ending with specified suffix
     * if accepted, otherwise it is not accepted).
     * 
     * @param pathname
     * @return true if file is accepted, false otherwise
     */
    @Override
    public final boolean accept(File pathname) {
	String filename = "";
	filename = pathname.getName();
	// This is a case-sensitive suffix test on the name only, so a directory whose name ends with
	// the suffix is accepted as well.
	if (filename.endsWith(suffix)) {
	    return true;
	} else {
	    return false;
	}
    }

}
