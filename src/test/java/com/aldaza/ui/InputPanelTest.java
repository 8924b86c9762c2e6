package com.aldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import com.aldaza.data.ByteArrayState;

/**
 * The IP camera edit from page 22's camera table: the camera's Edit button opens its record, an
 * address the edit checks is refused with its own message, and OK writes the camera record to
 * the stand-in, which the table then shows.
 */
public class InputPanelTest {

	@Test
	public void theEditButtonOpensTheCameraAndOkWritesItsRecord() throws Exception {
		final StandIn s = new StandIn();
		try {
			final JTable table = s.cameraTable();
			final int ip = s.waitFor(new Callable<Integer>() {
				public Integer call() {
					for (int c = 0; c < table.getColumnCount(); c++)
						if ("192.168.1.101".equals(table.getValueAt(0, c)))
							return c;
					return null;
				}
			});
			final InputPanel edit = StandIn.onEdt(new Callable<InputPanel>() {
				public InputPanel call() {
					for (int c = 0; c < table.getColumnCount(); c++)
						if (table.getColumnClass(c) == ByteArrayState.class)
							assertTrue(table.editCellAt(0, c));
					return s.shown(InputPanel.class);
				}
			});
			assertNotNull(edit);
			assertEquals("192.168.1.101", edit.ipField.getAddress());
			assertEquals(80, edit.portField.getValue());

			StandIn.onEdt(new Callable<Object>() {
				public Object call() {
					edit.ipField.setAddress("0.168.1.102");
					StandIn.button(edit, "ok").doClick();
					return null;
				}
			});
			MessageDialog refused = StandIn.onEdt(new Callable<MessageDialog>() {
				public MessageDialog call() {
					return s.shown(MessageDialog.class);
				}
			});
			assertNotNull(textOf(refused, s.context.getStrings().getString("ip_address_is_invalid")));

			StandIn.onEdt(new Callable<Object>() {
				public Object call() {
					edit.ipField.setAddress("192.168.1.102");
					edit.portField.setText("8080");
					StandIn.button(edit, "ok").doClick();
					return null;
				}
			});
			s.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					byte[] b = s.recorder.getBlock("152/24/0");
					return b[13] == 102 ? Boolean.TRUE : null;
				}
			});
			byte[] record = s.recorder.getBlock("152/24/0");
			assertEquals(8080, (record[14] & 0xFF) | (record[15] & 0xFF) << 8);
			s.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return "192.168.1.102".equals(table.getValueAt(0, ip)) ? Boolean.TRUE : null;
				}
			});
		} finally {
			s.close();
		}
	}

	private static String textOf(java.awt.Container dialog, String text) {
		for (JLabel label : StandIn.all(dialog, JLabel.class, new ArrayList<JLabel>()))
			if (label.getText() != null && label.getText().contains(text))
				return text;
		return null;
	}
}
