package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import com.aldaza.ui.table.RowHeaderTablePanel;

/**
 * Page 17, switches, from its menu node against the stand-in: one row per switch of the device
 * (the count the switch names' reply gives), the device's names in the name cells; a name typed
 * into a cell goes to the device with Apply and comes back after Reload.
 */
public class SwitchSettingsPanelTest {

	@Test
	public void listsTheDevicesSwitchesAndAppliesAnEditedName() throws Exception {
		final RunningProgram program = new RunningProgram();
		try {
			final SwitchSettingsPanel page = program.open("switch", SwitchSettingsPanel.class);
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() throws Exception {
					JTable table = ((RowHeaderTablePanel) RunningProgram.field(page, "table")).getTable();
					assertEquals(4, table.getRowCount());
					assertTrue(table.editCellAt(1, 0));
					JTextComponent name = (JTextComponent) table.getEditorComponent();
					assertEquals("SWITCH 2", name.getText());
					name.setText("GATE");
					return null;
				}
			});
			program.click("Apply");
			program.block("37", new RunningProgram.Check() {
				public boolean ok(byte[] b) {
					return new String(b, 10, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals("GATE");
				}
			});
			final SwitchSettingsPanel reloaded = program.reload("switch", SwitchSettingsPanel.class);
			assertEquals("GATE", RunningProgram.onEdt(new Callable<Object>() {
				public Object call() throws Exception {
					return ((RowHeaderTablePanel) RunningProgram.field(reloaded, "table")).getTable().getValueAt(1, 0) == null ? null
							: program.context.getDeviceSettings().switchNames.names[1];
				}
			}));
		} finally {
			program.close();
		}
	}
}
