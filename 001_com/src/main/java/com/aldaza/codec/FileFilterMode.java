/*
 * Three constants choosing files only, directories only, or both.
 */
package com.aldaza.codec;

public enum FileFilterMode {
	kFileOnly, kDirectoryOnly, kFileAndDirectory;
}
