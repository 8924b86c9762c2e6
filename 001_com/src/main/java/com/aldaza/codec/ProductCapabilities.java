/*
 * Stores per-product capability settings in one map and answers typed lookups on them. load fills
 * the map with entries whose keys are a product ID followed by a property name, such as "VTC" plus
 * "TemperPageIsSupport"; the getters and port checks rebuild the same key by joining their two
 * arguments. load must run for a product before its lookups return real values, since missing keys
 * fall back to "null", -1, false, or a fixed port verdict. Several products can be loaded into the
 * same map because each key starts with its own product ID.
 */
package com.aldaza.codec;

import java.util.HashMap;

public final class ProductCapabilities {
	/**
	 * Raw map mixing String, Boolean and Integer values; each getter casts to its own type, so
	 * asking getInt for a String entry throws ClassCastException.
	 */
	private HashMap map = new HashMap();
	
	/**
	 * Puts a fixed set of entries for one product. An unrecognized ID, matched case-sensitively,
	 * adds nothing, and loading the same product again only overwrites the same keys with equal
	 * values. A null productID throws NullPointerException at the first equals.
	 */
	public final void load(String productID) {
		if (productID.equals("VTC")) {
			this.map.put("VTCFirmwareFileNamePreffix", "rx-pack-");
			this.map.put("VTCExportSettingServerFilePath", "/mnt/part0-0/");
			this.map.put("VTCImportExportSettingLocalFileNameSuffix", ".rx");
			this.map.put("VTCUserAdvnceSecurityModeSupport", new Boolean(true));
			this.map.put("VTCTemperPageIsSupport", new Boolean(true));
			this.map.put("VTCVideoSettingAudioPAIsSupport", new Boolean(true));
			this.map.put("VTCkConnectionSupMobileStreamKey", new Boolean(true));
			this.map.put("VTCRecMaxFrameRateSup", new Boolean(true));
			this.map.put("VTC364RecMaxD1FrameRate", new Integer(25));
			this.map.put("VTC364RecMaxCIFFrameRate", new Integer(100));
			this.map.put("VTC368RecMaxD1FrameRate", new Integer(50));
			this.map.put("VTC368RecMaxCIFFrameRate", new Integer(200));
			this.map.put("VTC3616RecMaxD1FrameRate", new Integer(50));
			this.map.put("VTC3616RecMaxCIFFrameRate", new Integer(200));
			this.map.put("VTCPTZDriverServerPath", "");
			// NetworkPortSettingKey selects the port rule used by isPortValid and isPortAllowed;
			// rule 0 accepts 1 to 65535.
			this.map.put("VTCNetworkPortSettingKey", new Integer(0));
			this.map.put("VTCkUserAdminAccount", new Integer(18));
		} else if (productID.equals("CXS")) {
			this.map.put("CXSFirmwareFileNamePreffix", "cx-pack-");
			this.map.put("CXSExportSettingServerFilePath", "/mnt/part0-0/");
			this.map.put("CXSImportExportSettingLocalFileNameSuffix", ".rx");
			this.map.put("CXSUserAdvnceSecurityModeSupport", new Boolean(false));
			this.map.put("CXSTemperPageIsSupport", new Boolean(false));
			this.map.put("CXSVideoSettingAudioPAIsSupport", new Boolean(true));
			this.map.put("CXSkConnectionSupMobileStreamKey", new Boolean(true));
			this.map.put("CXSRecMaxFrameRateSup", new Boolean(true));
			// CXS, like RAS, stores single RecMax frame-rate keys, while VTC and RXS store one per
			// variant code such as 364, 368 and 3616.
			this.map.put("CXSRecMaxD1FrameRate", new Integer(50));
			this.map.put("CXSRecMaxCIFFrameRate", new Integer(200));
			this.map.put("CXSNetworkPortSettingKey", new Integer(0));
			this.map.put("CXSkUserAdminAccount", new Integer(18));
		} else if (productID.equals("RAS")) {
			this.map.put("RASFirmwareFileNamePreffix", "ra-pack-");
			this.map.put("RASExportSettingServerFilePath", "/mnt/part0-0/");
			this.map.put("RASImportExportSettingLocalFileNameSuffix", ".rx");
			this.map.put("RASUserAdvnceSecurityModeSupport", new Boolean(false));
			this.map.put("RASTemperPageIsSupport", new Boolean(false));
			this.map.put("RASVideoSettingAudioPAIsSupport", new Boolean(true));
			this.map.put("RASkConnectionSupMobileStreamKey", new Boolean(false));
			this.map.put("RASRecMaxFrameRateSup", new Boolean(true));
			this.map.put("RASRecMaxD1FrameRate", new Integer(50));
			this.map.put("RASRecMaxCIFFrameRate", new Integer(200));
			this.map.put("RASNetworkPortSettingKey", new Integer(0));
			this.map.put("RASkUserAdminAccount", new Integer(18));
		}else if(productID.equals("MXS")){
			// MXS, NXS and MXC define no RecMax keys, so frame-rate lookups for them get -1 from
			// getInt and false from getBoolean.
			this.map.put("MXSFirmwareFileNamePreffix", "mx-pack-");
			this.map.put("MXSExportSettingServerFilePath", "/tmp/");
			this.map.put("MXSImportExportSettingLocalFileNameSuffix", ".nx");
			this.map.put("MXSUserAccessRightPlaybackNotSupport", new Boolean(true));
			this.map.put("MXSUserAdvnceSecurityModeSupport", new Boolean(true));
			this.map.put("MXSTemperPageIsSupport", new Boolean(false));
			this.map.put("MXSVideoSettingAudioPAIsSupport", new Boolean(false));
			this.map.put("MXSkConnectionSupMobileStreamKey", new Boolean(true));
			this.map.put("MXSNetworkPortSettingKey", new Integer(0));
			this.map.put("MXSkUserAdminAccount", new Integer(18));
		} else if(productID.equals("NXS")){
			this.map.put("NXSFirmwareFileNamePreffix", "nx-pack-");
			this.map.put("NXSExportSettingServerFilePath", "/tmp/");
			this.map.put("NXSImportExportSettingLocalFileNameSuffix", ".nx");
			this.map.put("NXSUserAccessRightPlaybackNotSupport", new Boolean(true));
			this.map.put("NXSUserAdvnceSecurityModeSupport", new Boolean(true));
			this.map.put("NXSTemperPageIsSupport", new Boolean(false));
			this.map.put("NXSVideoSettingAudioPAIsSupport", new Boolean(false));
			this.map.put("NXSkConnectionSupMobileStreamKey", new Boolean(true));
			this.map.put("NXSPtzActionIsSupport", new Boolean(true));
			this.map.put("NXSNetworkPortSettingKey", new Integer(0));
			this.map.put("NXSkUserAdminAccount", new Integer(18));
		}else if(productID.equals("GXS")){
			this.map.put("GXSFirmwareFileNamePreffix", "gx");
			this.map.put("GXSExportSettingServerFilePath", "/mnt/part0-0/");
			this.map.put("GXSImportExportSettingLocalFileNameSuffix", ".rx");
			this.map.put("GXSUserAdvnceSecurityModeSupport", new Boolean(true));
			this.map.put("GXSTemperPageIsSupport", new Boolean(true));
			this.map.put("GXSVideoSettingAudioPAIsSupport", new Boolean(true));
			this.map.put("GXSkConnectionSupMobileStreamKey", new Boolean(true));
			this.map.put("GXSRecMaxFrameRateSup", new Boolean(false));
			this.map.put("GXSkRecFrameRate12fpsSupKey", new Boolean(true));
			this.map.put("GXSNetworkPortSettingKey", new Integer(1)); //range is 1000 < port <= 0xFFFF
			// GXS, RXS and GNS store 0 for kUserAdminAccount; every other loaded product stores
			// 18.
			this.map.put("GXSkUserAdminAccount", new Integer(0));
		}else if(productID.equals("RXS")){
			this.map.put("RXSFirmwareFileNamePreffix", "rxs");
			this.map.put("RXSExportSettingServerFilePath", "/mnt/part0-0/");
			this.map.put("RXSImportExportSettingLocalFileNameSuffix", ".rx");
			this.map.put("RXSUserAdvnceSecurityModeSupport", new Boolean(true));
			this.map.put("RXSTemperPageIsSupport", new Boolean(true));
			this.map.put("RXSVideoSettingAudioPAIsSupport", new Boolean(true));
			this.map.put("RXSkConnectionSupMobileStreamKey", new Boolean(true));
			this.map.put("RXSRecMaxFrameRateSup", new Boolean(false));
			this.map.put("RXS364RecMaxD1FrameRate", new Integer(25));
			this.map.put("RXS364RecMaxCIFFrameRate", new Integer(100));
			this.map.put("RXS368RecMaxD1FrameRate", new Integer(50));
			this.map.put("RXS368RecMaxCIFFrameRate", new Integer(200));
			this.map.put("RXS3616RecMaxD1FrameRate", new Integer(50));
			this.map.put("RXS3616RecMaxCIFFrameRate", new Integer(200));
			this.map.put("RXSPTZDriverServerPath", "");
			this.map.put("RXSNetworkPortSettingKey", new Integer(0));
			this.map.put("RXSkUserAdminAccount", new Integer(0));
		}else if(productID.equals("MXC")){
			this.map.put("MXCFirmwareFileNamePreffix", "mxc");
			this.map.put("MXCExportSettingServerFilePath", "/tmp/");
			this.map.put("MXCImportExportSettingLocalFileNameSuffix", ".nx");
			this.map.put("MXCUserAccessRightPlaybackNotSupport", new Boolean(true));
			this.map.put("MXCUserAdvnceSecurityModeSupport", new Boolean(true));
			this.map.put("MXCTemperPageIsSupport", new Boolean(false));
			this.map.put("MXCVideoSettingAudioPAIsSupport", new Boolean(true));
			this.map.put("MXCkConnectionSupMobileStreamKey", new Boolean(true));
			this.map.put("MXCNetworkPortSettingKey", new Integer(0));
			this.map.put("MXCkUserAdminAccount", new Integer(18));
		}else if(productID.equals("GNS")){
			this.map.put("GNSFirmwareFileNamePreffix", "gn");
			this.map.put("GNSExportSettingServerFilePath", "/mnt/part0-0/");
			this.map.put("GNSImportExportSettingLocalFileNameSuffix", ".gn");
			this.map.put("GNSUserAdvnceSecurityModeSupport", new Boolean(true));
			this.map.put("GNSTemperPageIsSupport", new Boolean(true));
			this.map.put("GNSVideoSettingAudioPAIsSupport", new Boolean(true));
			this.map.put("GNSkConnectionSupMobileStreamKey", new Boolean(true));
			this.map.put("GNSRecMaxFrameRateSup", new Boolean(false));
			this.map.put("GNSkRecFrameRate12fpsSupKey", new Boolean(true));
			this.map.put("GNSNetworkPortSettingKey", new Integer(1)); //range is 1000 < port <= 0xFFFF
			this.map.put("GNSkUserAdminAccount", new Integer(0));
		}
	}

	/**
	 * Looks up productID + id, e.g. ("MXS", "ExportSettingServerFilePath") gives "/tmp/". A
	 * missing key returns the four-letter text "null", not a null reference, so callers must
	 * compare against that string.
	 */
	public final String getString(String productID, String id) {
		String value;

		value = (String) this.map.get(productID + id);
		if (value == null)
			return "null";
		return value;
	}

	/**
	 * Returns -1 for a missing key, e.g. ("CXS", "364RecMaxD1FrameRate") is -1 because CXS only
	 * has "RecMaxD1FrameRate" = 50.
	 */
	public final int getInt(String productID, String id) {
		Integer value;

		value = (Integer) this.map.get(productID + id);
		if (value == null)
			return -1;
		return value.intValue();
	}

	/**
	 * Missing keys read as false, so a product never loaded reports every feature unsupported.
	 */
	public final boolean getBoolean(String productID, String id) {
		Boolean value;

		value = (Boolean) this.map.get(productID + id);
		if (value == null)
			return false;
		return value.booleanValue();
	}

	/**
	 * Checks a port against the product's port rule; an absent rule, or any rule value other than
	 * 0 or 1, makes every port invalid.
	 */
	public final boolean isPortValid(String productID, String id, int port) {
		Integer value;

		value = (Integer) this.map.get(productID + id);
		if (value == null)
			return false;
		boolean isValid = false;
		// Rule 0 takes 1 to 65535: for VTC port 80 is valid, while 0 or 70000 is not.
		switch (value.intValue()) {
		case 0:
			if ((port >= 1) && (port <= 65535))
				isValid = true;
			break;
		// Rule 1 excludes 1000 itself: for GXS port 1000 is invalid and 1001 is valid.
		case 1:
			if ((port > 1000) && (port <= 65535))
				isValid = true;
			break;
		}
		return isValid;
	}

	/**
	 * Looser than isPortValid: with no rule stored the port is allowed, e.g. any port for a
	 * product never loaded; unknown rule values still reject.
	 */
	public final boolean isPortAllowed(String productID, String id, int port) {
		Integer value;

		value = (Integer) this.map.get(productID + id);
		if (value == null)
			return true;
		boolean isAllowed = false;
		switch (value.intValue()) {
		case 0:
			if ((port >= 1) && (port <= 65535))
				isAllowed = true;
			break;
		case 1:
			// Rule 1 also allows 80 to 799: for GNS port 443 is allowed though isPortValid rejects
			// it, while 900 and 1000 fall in the gap and are refused.
			if ((port >= 80) && (port <= 799) || ((port > 1000) && (port <= 65535)))
				isAllowed = true;
			break;
		}
		return isAllowed;
	}
}
