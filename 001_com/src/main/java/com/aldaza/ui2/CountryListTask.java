/*
 * Handles the end of the panel's active country-list download. On result code 0 it splits the
 * bytes into lines for ControlPanel's static countryNames, refreshes the list and may select the
 * default country; otherwise it only logs. The transfer is cleared either way.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.data.MemoryDownload;
import com.aldaza.core.ByteCursor;

final class CountryListTask extends Command {
	private ControlPanel owner;

	CountryListTask(ControlPanel owner, Object executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object sender) {
		MemoryDownload download = (MemoryDownload) this.owner.state.activeTransfer;
		if (download.getResultCode() == 0) {
			MemoryDownload downloader = download;
			ByteCursor buffer = download.buffer;
			ControlPanel.countryNames = new String(buffer.data).split("\n");
			owner.refreshCountryList();

			if (owner.defaultCountryCheck.isSelected()) {
				owner.selectDefaultCountry();
			}
		} else {
			System.out.println("Country list cannot be download");
		}
		owner.state.activeTransfer = null;
		return 0;
	}
}
