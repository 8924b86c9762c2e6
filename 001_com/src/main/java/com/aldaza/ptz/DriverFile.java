/*
 * Stores a PTZ driver image for each device as a file named ptz_ plus the device ID in the
 * environment's PTZ directory, and reads it back into a ByteCursor. Open, read and write failures
 * are logged through the context's logger and are not thrown.
 */
package com.aldaza.ptz;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.AppEnvironment;
import com.aldaza.codec.Logger2;
import com.aldaza.core.ByteCursor;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DriverFile
{
	private AppContext			device;
	private Logger2	logger;
	private AppEnvironment	storage	= null;

	public DriverFile(AppContext device)
	{
		this.device = device;
		this.logger = this.device.getLogger();
		this.storage = this.device.getEnvironment();
	}

	/**
	 * Writes only the first position bytes of driver.data, so the cursor's position must mark the
	 * end of the image; FileOutputStream replaces any existing file of that name.
	 */
	public final void saveDriver(String deviceID, ByteCursor driver)
	{
		FileOutputStream stream = null;

		try
		{
			String fileName = storage.getPtzDir() + storage.getFileSeparator() + "ptz_" + deviceID;
			stream = new FileOutputStream(fileName);
			stream.write(driver.data, 0, driver.position);
			stream.close();
			logger.logMessage("Driver saved: " + deviceID + " (" + driver.position + ")");
		}
		catch (FileNotFoundException e)
		{
			logger.logMessage("Ptz driver open file failed : " + e.getMessage());
		}
		catch (IOException e)
		{
			logger.logMessage("Ptz driver write file failed : " + e.getMessage());
		}
		finally
		{
			if (stream != null)
			{
				try { stream.close(); } catch (IOException e) { }
			}
		}
	}

	public final ByteCursor loadDriver(String deviceID)
	{
		FileInputStream stream = null;
		ByteCursor buffer = null;

		try
		{
			// Opens ptz_<deviceID> under the base path and subfolder. A missing file returns null.
			stream = new FileInputStream(storage.getPtzDir() + storage.getFileSeparator() + "ptz_" + deviceID);
			// The image is read with a single read call into a 2048-byte array, so at most 2048
			// bytes are loaded. The cursor is advanced by the count read, and setDriver later
			// takes that position as the image end.
			buffer = new ByteCursor();
			buffer.data = new byte[2048];
			int n = stream.read(buffer.data);
			buffer.advance(n);
			logger.logMessage("Ptz driver read: " + n);
		}
		catch (FileNotFoundException e)
		{
			return null;
		}
		catch (IOException e)
		{
			// On a read error the message is logged and the buffer is still returned, possibly
			// with nothing read, unlike the null returned for a missing file.
			logger.logMessage("Ptz read file failed : " + e.getMessage());
		}
		finally
		{
			if (stream != null)
			{
				try { stream.close(); } catch (IOException e) { }
			}
		}

		return buffer;
	}

}
