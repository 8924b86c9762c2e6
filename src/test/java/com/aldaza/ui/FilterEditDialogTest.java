package com.aldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;

/**
 * The data filter rule form of the content filter page (page 1004), opened for Add as the page
 * opens it: OK stores the rule in the first free row; a rule without a start keyword is refused.
 */
public class FilterEditDialogTest {

	@Test
	public void addStoresTheRuleInTheFirstFreeRowAndRefusesAnEmptyStart() {
		new MainPanel();
		AppContext context = AppContext.current();
		DeviceSettings settings = context.getDeviceSettings();
		settings.isPosFilterRules.flags[0] = true;

		FilterEditDialog empty = new FilterEditDialog(context, null, 0, 0, -1, false);
		context.dialogs.show(empty);
		StandIn.button(empty, "ok").doClick();
		assertFalse(empty.isConfirmed());
		assertFalse(settings.isPosFilterRules.flags[1]);

		FilterEditDialog dialog = new FilterEditDialog(context, null, 0, 0, -1, false);
		context.dialogs.show(dialog);
		dialog.startField.setText("TOTAL");
		dialog.endKeywordRadio.setSelected(true);
		dialog.endKeywordField.setText("END");
		StandIn.button(dialog, "ok").doClick();
		assertTrue(dialog.isConfirmed());
		assertTrue(settings.isPosFilterRules.flags[1]);
		assertEquals("TOTAL", settings.posStartRules.names[1]);
		assertEquals("END", settings.posEndRules.names[1]);
	}

	@Test
	public void lengthModeRefusesAnEmptyStart() {
		new MainPanel();
		AppContext context = AppContext.current();
		DeviceSettings settings = context.getDeviceSettings();

		FilterEditDialog dialog = new FilterEditDialog(context, null, 0, 0, -1, false);
		context.dialogs.show(dialog);
		dialog.lengthRadio.doClick();
		dialog.lengthField.setText("10");
		StandIn.button(dialog, "ok").doClick();
		assertFalse(dialog.isConfirmed());
		assertFalse(settings.isPosFilterRules.flags[0]);
	}
}
