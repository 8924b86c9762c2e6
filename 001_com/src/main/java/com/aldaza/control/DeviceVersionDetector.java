/*
 * Fills a VersionInfo with a prefix and suffix length chosen from the first three characters of
 * the device serial and from its firmware version parsed as an integer, and returns whether
 * detection went ahead. A serial shorter than eight characters, or a firmware value that does not
 * parse, returns false.
 */
package com.aldaza.control;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;

public final class DeviceVersionDetector {
	public static boolean detectVersion(AppContext app, VersionInfo vi, boolean reset) {
		int serialLength = 0;

		// Fields are cleared first, so the early return for a short serial leaves them at zero;
		// count is not set again in this method.
		vi.prefixLength = 0;
		vi.suffixLength = 0;
		vi.count = 0;

		DeviceSettings ds = app.getDeviceSettings();
		String serial = ds.serialNum.value;
		serialLength = serial.length();
		if(serialLength < 8) return false;

		String prefix = serial.substring(0, 3);
		vi.prefixLength = 3;
		// The defaults of 3 and 2 stay for a prefix not matched below. For example, VTC with
		// version 60700 gets suffix 3, while VTC below 60600 keeps 2.
		vi.suffixLength = 2;

		int ver = 0;

		try {
			ver = Integer.parseInt(ds.firmwareVersion.value);	 //NumberFormatException
		}
		catch(Exception ex) {
			return false;
		}
		if(prefix.equals("VTC")) {
			if(ver >= 60000) {
				if(ver >= 60600) {
					if(ver < 61100) {
						vi.suffixLength = 3;
					}
					else {
						vi.prefixLength = 3;
						vi.suffixLength = 3;
					}
				}
			}
			else if(ver >= 60000) {
				return false;
			}
		}
		else if(prefix.equals("MXS")) {
			if(ver < 20400) {
				vi.prefixLength = 3;
				vi.suffixLength = 8;
			}
			else {
				vi.prefixLength = 3;
				vi.suffixLength = 11;
			}
		}
		else if(prefix.equals("GXS")) {
			vi.prefixLength = 2;
			vi.suffixLength = 11;
		}
		else if(prefix.equals("CXS")) {
			if(ver >= 10800) {
				if(ver < 11600) {
					vi.prefixLength = 3;
					vi.suffixLength = 3;
				}
				else {
					vi.prefixLength = 3;
					vi.suffixLength = 3;
				}
			}
		}
		else if(prefix.equals("RAS")) {
			if(ver < 10700) {
				vi.prefixLength = 3;
				vi.suffixLength = 3;
			}
			else {
				vi.prefixLength = 3;
				vi.suffixLength = 3;
			}
		}
		else if(prefix.equals("NXS")) {
			vi.prefixLength = 3;
			vi.suffixLength = 3;
		}

		return true;
	}
}
