/*
 * File-chooser filter that shows directories and the files whose names end with the set extension.
 * It describes itself as the description followed by "(*extension)".
 */
package com.aldaza.task;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class RxpFileFilter extends FileFilter
{
	private String extension = "";
	private String description = "RXP File";

	public RxpFileFilter(FileUtil caller, String extension)
	{
		super();
		this.extension = extension;
	}

	@Override
	public final boolean accept(File f)
	{
		String filename = f.getName();

		// The match is case-sensitive and needs no dot of its own; with ".rx", "backup.rx" is
		// shown but "backup.RX" is not.
		if(filename.endsWith(extension))
		{
			return true;
		}

		if(f.isDirectory())
		{
			return true;
		}

		return false;
	}

	@Override
	public final String getDescription()
	{
		// With the defaults and extension ".rx", this gives "RXP File (*.rx)".
		return description + " (*" + extension + ")";
	}

	public final void setExtension(String value)
	{
		this.extension = value;
	}

	public final void setDescription(String value)
	{
		this.description = value;
	}
}
