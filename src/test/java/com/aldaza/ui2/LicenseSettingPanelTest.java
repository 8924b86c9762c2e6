package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceState;
import com.aldaza.data.TokenEntry;
import com.aldaza.exe.SettingPageExe;

/**
 * Page 10, licences, opened from the menu of the program logged in to the stand-in:
 * the licences are listed with their key in four groups, a key of the wrong length is refused by
 * the page itself, and a key the stand-in refuses is shown as not a valid serial number.
 */
public class LicenseSettingPanelTest {

	@Test
	public void listsTheLicencesAndShowsTheDevicesRefusal() throws Exception {
		RunningProgram program = new RunningProgram();
		final SettingPageExe frame = program.frame;
		try {
			final AppContext context = program.context;
			final LicenseSettingPanel page = onEdt(new Callable<LicenseSettingPanel>() {
				public LicenseSettingPanel call() {
					DeviceState state = context.getDeviceState();
					TokenEntry licence = new TokenEntry();
					licence.label = "NVR";
					licence.key = "ABCD1234EFGH5678".getBytes();
					// the stand-in holds no licence: one is added to the list it sent, then the menu
					// offers the page
					assertEquals(0, state.ftpState.entries.size());
					state.ftpState.entries.put(Integer.valueOf(1), licence);
					state.networkStatus.value = 1;
					return context.menuTree.selectIndex(10) ? (LicenseSettingPanel) context.currentPage : null;
				}
			});
			assertEquals(1, page.licenseTable.getTable().getRowCount());
			assertEquals("NVR", page.licenseTable.getTable().getValueAt(0, 0));
			assertEquals("ABCD-1234-EFGH-5678", page.licenseTable.getTable().getValueAt(0, 1));

			final String invalid = context.getStrings().getString("invalid_serial_number");
			final String refused = context.getStrings().getString("not_valid_serial_number");
			onEdt(new Callable<Object>() {
				public Object call() {
					page.licenseKeyField.setText("ABCD-1234");
					LicenseSettingPanel.access$000(page, null);
					return null;
				}
			});
			assertTrue(IpFilterPanelTest.showsText(frame, invalid));

			onEdt(new Callable<Object>() {
				public Object call() {
					page.licenseKeyField.setText("ABCD-1234-EFGH-5679");
					LicenseSettingPanel.access$000(page, null);
					return null;
				}
			});
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return IpFilterPanelTest.showsText(frame, refused) ? Boolean.TRUE : null;
				}
			});
		} finally {
			program.close();
		}
	}

	/** RunningProgram's, under the name a test of this package calls it by. */
	static <T> T onEdt(Callable<T> call) throws Exception {
		return RunningProgram.onEdt(call);
	}

	/** RunningProgram's, under the name a test of this package calls it by. */
	static <T> T waitFor(Callable<T> condition) throws Exception {
		return RunningProgram.waitFor(condition);
	}
}
