package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui.table.RowHeaderTablePanel;

/**
 * Page 17, switches, as the menu opens it through AppContext.findPanel: one row per switch of the
 * device, the switch's name in the name cell, and a name typed into the cell reaches the settings
 * when the page is left.
 */
public class SwitchSettingsPanelTest {

	@Test
	public void showsTheSwitchNamesAndKeepsAnEditedOne() throws Exception {
		new MainPanel();
		AppContext context = AppContext.current();
		DeviceSettings settings = context.getDeviceSettings();
		settings.cameraCount.setSwitchCount(2);
		settings.switchNames.names[0] = "DOOR";

		BaseSettingsPanel page = AppContext.findPanel(17, context);
		assertTrue(page instanceof SwitchSettingsPanel);
		page.reload();
		JTable table = ((RowHeaderTablePanel) RunningProgram.field(page, "table")).getTable();
		assertEquals(2, table.getRowCount());

		assertTrue(table.editCellAt(0, 0));
		JTextComponent name = (JTextComponent) table.getEditorComponent();
		assertEquals("DOOR", name.getText());
		name.setText("GATE");
		assertTrue(page.onHide());
		assertEquals("GATE", settings.switchNames.names[0]);
	}
}
