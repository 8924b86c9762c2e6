/*
 * Flat table of per-model options keyed by the model code followed by the option name; for example
 * "VTC" plus "RecMaxFrameRate" gives "VTCRecMaxFrameRate", which holds 8. loadModel adds one
 * model's entries, and each getter rebuilds the same key and returns a fixed default when the key
 * is absent. Several models can be loaded into one table because every key carries its model
 * prefix.
 */
package com.aldaza.task;

import java.util.HashMap;

public final class ModelSettings
{
	/**
	 * Values are Boolean, String or Integer depending on the option; the raw map stores them as
	 * Object and each getter casts to its own type.
	 */
	private HashMap settings = new HashMap();

	/**
	 * An unknown model code adds nothing, so every getter then returns its default. Loading the
	 * same model again rewrites identical values. A null model throws from equals.
	 */
	public final void loadModel(String model)
	{
		if(model.equals("VTC"))
		{
			settings.put("VTCExportSettingOsdOption", true);
			settings.put("VTCFirmwareFileNamePreffix", "rx-pack-");
			settings.put("VTCFirmwareServerDest", "/mnt/part0-0/");
			settings.put("VTCExportSettingServerFilePath", "/mnt/part0-0/");
			settings.put("VTCImportExportSettingLocalFileNameSuffix", ".rx");
			settings.put("VTCUserAdvnceSecurityModeSupport", true);
			settings.put("VTCTemperPageIsSupport", true);
			settings.put("VTCPowerFailureIsSupport", true);
			settings.put("VTCVideoSettingAudioIsSupport", true);
			settings.put("VTCVideoSettingAudioPAIsSupport", true);
			settings.put("VTCkConnectionSupMobileStreamKey", true);
			settings.put("VTCRecMaxFrameRateSup", true);
			settings.put("VTCRecMaxFrameRate", 8);
			// Only VTC has these prefixed frame-rate keys; getInt("VTC", "364RecMaxD1FrameRate")
			// returns 25.
			settings.put("VTC364RecMaxD1FrameRate", 25);
			settings.put("VTC364RecMaxCIFFrameRate", 100);
			settings.put("VTC368RecMaxD1FrameRate", 50);
			settings.put("VTC368RecMaxCIFFrameRate", 200);
			settings.put("VTC3616RecMaxD1FrameRate", 50);
			settings.put("VTC3616RecMaxCIFFrameRate", 200);
			settings.put("VTCPTZDriverServerPath", "");
			settings.put("VTCNetworkPortSettingKey", 0);
		}
		else if(model.equals("CXS"))
		{
			settings.put("CXSExportSettingOsdOption", true);
			settings.put("CXSFirmwareFileNamePreffix", "cx-pack-");
			settings.put("CXSFirmwareServerDest", "/mnt/part0-0/");
			settings.put("CXSExportSettingServerFilePath", "/mnt/part0-0/");
			settings.put("CXSImportExportSettingLocalFileNameSuffix", ".rx");
			settings.put("CXSUserAdvnceSecurityModeSupport", false);
			settings.put("CXSTemperPageIsSupport", false);
			settings.put("CXSPowerFailureIsSupport", false);
			settings.put("CXSVideoSettingAudioIsSupport", true);
			settings.put("CXSVideoSettingAudioPAIsSupport", true);
			settings.put("CXSkConnectionSupMobileStreamKey", true);
			settings.put("CXSRecMaxFrameRateSup", true);
			settings.put("CXSRecMaxFrameRate", 6);
			settings.put("CXSRecMaxD1FrameRate", 50);
			settings.put("CXSRecMaxCIFFrameRate", 200);
			settings.put("CXSNetworkPortSettingKey", 0);
		}
		else if(model.equals("RAS"))
		{
			settings.put("RASExportSettingOsdOption", true);
			settings.put("RASFirmwareFileNamePreffix", "ra-pack-");
			settings.put("RASFirmwareServerDest", "/mnt/part0-0/");
			settings.put("RASExportSettingServerFilePath", "/mnt/part0-0/");
			settings.put("RASImportExportSettingLocalFileNameSuffix", ".rx");
			settings.put("RASUserAdvnceSecurityModeSupport", false);
			settings.put("RASTemperPageIsSupport", false);
			settings.put("RASPowerFailureIsSupport", false);
			settings.put("RASVideoSettingAudioIsSupport", true);
			settings.put("RASVideoSettingAudioPAIsSupport", true);
			settings.put("RASkConnectionSupMobileStreamKey", false);
			settings.put("RASRecMaxFrameRateSup", true);
			settings.put("RASRecMaxFrameRate", 6);
			settings.put("RASRecMaxD1FrameRate", 50);
			settings.put("RASRecMaxCIFFrameRate", 200);
			settings.put("RASNetworkPortSettingKey", 0);
		}
		else if(model.equals("MXS"))
		{
			// MXS and NXS set no RecMaxFrameRateSup, so getBoolean returns false for it. They also
			// add UserAccessRightPlaybackNotSupport, which the other models lack.
			settings.put("MXSExportSettingOsdOption", false);
			settings.put("MXSFirmwareFileNamePreffix", "mx-pack-");
			settings.put("MXSFirmwareServerDest", "/usr/local/ns0/");
			settings.put("MXSExportSettingServerFilePath", "/tmp/");
			settings.put("MXSImportExportSettingLocalFileNameSuffix", ".nx");
			settings.put("MXSUserAccessRightPlaybackNotSupport", true);
			settings.put("MXSUserAdvnceSecurityModeSupport", true);
			settings.put("MXSTemperPageIsSupport", false);
			settings.put("MXSPowerFailureIsSupport", false);
			settings.put("MXSVideoSettingAudioIsSupport", false);
			settings.put("MXSVideoSettingAudioPAIsSupport", false);
			settings.put("MXSkConnectionSupMobileStreamKey", true);
			settings.put("MXSRecMaxFrameRate", 7);
			settings.put("MXSNetworkPortSettingKey", 0);
		}
		else if(model.equals("NXS"))
		{
			settings.put("NXSExportSettingOsdOption", false);
			settings.put("NXSFirmwareFileNamePreffix", "nx-pack-");
			settings.put("NXSFirmwareServerDest", "/tmp/");
			settings.put("NXSExportSettingServerFilePath", "/tmp/");
			settings.put("NXSImportExportSettingLocalFileNameSuffix", ".nx");
			settings.put("NXSUserAccessRightPlaybackNotSupport", true);
			settings.put("NXSUserAdvnceSecurityModeSupport", true);
			settings.put("NXSTemperPageIsSupport", false);
			settings.put("NXSPowerFailureIsSupport", false);
			settings.put("NXSVideoSettingAudioIsSupport", false);
			settings.put("NXSVideoSettingAudioPAIsSupport", false);
			settings.put("NXSkConnectionSupMobileStreamKey", true);
			settings.put("NXSRecMaxFrameRate", 7);
			settings.put("NXSPtzActionIsSupport", true);
			settings.put("NXSNetworkPortSettingKey", 0);
		}
		else if(model.equals("GXS"))
		{
			// GXS is the only model whose NetworkPortSettingKey is 1, which selects the narrower
			// port ranges in isPortValid and isPortSafe. It also stores RecMaxFrameRateSup as
			// false.
			settings.put("GXSExportSettingOsdOption", true);
			settings.put("GXSFirmwareFileNamePreffix", "gx");
			settings.put("GXSFirmwareServerDest", "/mnt/part0-0/");
			settings.put("GXSExportSettingServerFilePath", "/mnt/part0-0/");
			settings.put("GXSImportExportSettingLocalFileNameSuffix", ".rx");
			settings.put("GXSUserAdvnceSecurityModeSupport", true);
			settings.put("GXSTemperPageIsSupport", true);
			settings.put("GXSPowerFailureIsSupport", true);
			settings.put("GXSVideoSettingAudioIsSupport", true);
			settings.put("GXSVideoSettingAudioPAIsSupport", true);
			settings.put("GXSkConnectionSupMobileStreamKey", true);
			settings.put("GXSRecMaxFrameRateSup", false);
			settings.put("GXSkRecFrameRate12fpsSupKey", true);
			settings.put("GXSRecMaxFrameRate", 9);
			settings.put("GXSNetworkPortSettingKey", 1);
		}
	}

	/**
	 * Returns the text "null" rather than a null reference when the key is missing;
	 * getString("GXS", "FirmwareFileNamePreffix") gives "gx". A key holding a Boolean or Integer
	 * throws ClassCastException.
	 */
	public final String getString(String model, String name)
	{
		String key = model + name;

		String result = (String) settings.get(key);
		if(result == null)
		{
			return "null";
		}
		else
		{
			return result;
		}
	}

	/**
	 * -1 marks a missing key, so it cannot be told apart from a stored -1; none of the stored
	 * values are negative. A non-Integer value throws ClassCastException.
	 */
	public final int getInt(String model, String name)
	{
		String key = model + name;

		Integer result = (Integer) settings.get(key);
		if(result == null)
		{
			return -1;
		}
		else
		{
			return result.intValue();
		}
	}

	/**
	 * A missing key reads as false, the same as an explicit false.
	 */
	public final boolean getBoolean(String model, String name)
	{
		String key = model + name;

		Boolean result = (Boolean) settings.get(key);
		if(result == null)
		{
			return false;
		}
		else
		{
			return result.booleanValue();
		}
	}

	/**
	 * name selects the entry holding the range type. Type 0 accepts 1 to 65535, type 1 accepts
	 * 1001 to 65535, and a missing entry or any other type gives false. Example for type 1: port
	 * 1000 fails and port 1001 passes.
	 */
	public final boolean isPortValid(String model, String name, int port)
	{
		String key = model + name;

		Integer type = (Integer) settings.get(key);
		if(type == null)
		{
			return false;
		}

		boolean result = false;

		// Switching on the Integer unboxes it; the null case has already returned above.
		switch(type)
		{
		case 0:
			if(port >= 1 && port <= 65535)
				result = true;
			break;
		case 1:
			if(port > 1000 && port <= 65535)
				result = true;
			break;
		}

		return result;
	}

	/**
	 * Type 0 accepts the same range as isPortValid. Example for type 1: ports 80 and 1001 pass;
	 * ports 79, 800, 1000 and 65536 fail. A missing entry or an unknown type gives false.
	 */
	public final boolean isPortSafe(String model, String name, int port)
	{
		String key = model + name;

		Integer type = (Integer) settings.get(key);
		if(type == null)
		{
			return false;
		}

		boolean result = false;

		switch(type)
		{
		case 0:
			if(port < 1 || port > 65535)
				return result;
			break;
		case 1:
			// Accepts 80-799 as well as ports above 1000
			if((port < 80 || port > 799) && (port <= 1000 || port > 65535))
				return result;
			break;
		default:
			return result;
		}

		result = true;
		return result;
	}
}
