package com.aldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import com.aldaza.data.ByteArrayState;

/**
 * The IP camera search from page 22's camera edit: the edit's Search button lists the cameras the
 * stand-in finds, a found camera's Edit cell writes its new address to the stand-in ([A5]), which
 * Refresh then lists, and Add fills the edit with the chosen camera.
 */
public class NetworkCameraListDialogTest {

	@Test
	public void theSearchButtonListsTheFoundCamerasAndAddFillsTheEdit() throws Exception {
		final StandIn s = new StandIn();
		try {
			final JTable cameras = s.cameraTable();
			s.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return s.context.getDeviceSettings().settingBlocks.blocks[0].ip4 == 101 ? Boolean.TRUE : null;
				}
			});
			final InputPanel edit = StandIn.onEdt(new Callable<InputPanel>() {
				public InputPanel call() {
					clickEdit(cameras, 1);
					InputPanel edit = s.shown(InputPanel.class);
					StandIn.button(edit, "search").doClick();
					return edit;
				}
			});
			final NetworkCameraListDialog search = StandIn.onEdt(new Callable<NetworkCameraListDialog>() {
				public NetworkCameraListDialog call() {
					return s.shown(NetworkCameraListDialog.class);
				}
			});
			assertNotNull(search);
			final JTable found = search.cameraTable.getTable();
			s.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					// the end of the list redraws the table: its first column fitted to the addresses found
					return found.getColumnModel().getColumn(0).getPreferredWidth() > 100 && found.getRowCount() == 3
							&& "192.168.1.102:80".equals(found.getValueAt(1, 0)) ? Boolean.TRUE : null;
				}
			});

			// the found camera's Edit cell: its network settings, written to the stand-in on OK
			final NetworkSettingsDialog network = StandIn.onEdt(new Callable<NetworkSettingsDialog>() {
				public NetworkSettingsDialog call() {
					clickEdit(found, 1);
					NetworkSettingsDialog network = s.shown(NetworkSettingsDialog.class);
					assertEquals("192.168.1.102", network.ipField.getAddress());
					network.ipField.setAddress("192.168.1.112");
					network.passwordField.setText("1234");
					StandIn.button(network, "ok").doClick();
					return network;
				}
			});
			assertNotNull(network);
			s.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return s.recorder.getBlock("165/1")[3] == 112 ? Boolean.TRUE : null;
				}
			});
			s.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					MessageDialog result = s.shown(MessageDialog.class);
					if (result != null)
						for (JLabel label : StandIn.all(result, JLabel.class, new ArrayList<JLabel>()))
							if (label.getText().contains(s.context.getStrings().getString("edit_success")))
								return Boolean.TRUE;
					return null;
				}
			});

			// Refresh asks the stand-in again; Add hands the chosen camera to the edit
			StandIn.onEdt(new Callable<Object>() {
				public Object call() {
					StandIn.button(search, "refresh").doClick();
					return null;
				}
			});
			s.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return found.getRowCount() == 3 && "192.168.1.112:80".equals(found.getValueAt(1, 0)) ? Boolean.TRUE : null;
				}
			});
			StandIn.onEdt(new Callable<Object>() {
				public Object call() {
					found.setRowSelectionInterval(1, 1);
					StandIn.button(search, "add").doClick();
					return null;
				}
			});
			s.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return "192.168.1.112".equals(edit.ipField.getAddress()) ? Boolean.TRUE : null;
				}
			});
			assertEquals(80, edit.portField.getValue());
		} finally {
			s.close();
		}
	}

	@Test
	public void enterInTheEmptyPasswordFieldKeepsTheNetworkEditOpen() throws Exception {
		final StandIn s = new StandIn();
		try {
			final JTable found = searchFromTheSecondCamerasEdit(s);
			// the found camera's Edit cell, then Enter in its still empty password field
			final NetworkSettingsDialog network = StandIn.onEdt(new Callable<NetworkSettingsDialog>() {
				public NetworkSettingsDialog call() {
					clickEdit(found, 1);
					NetworkSettingsDialog network = s.shown(NetworkSettingsDialog.class);
					KeyEvent enter = new KeyEvent(network.passwordField, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
							KeyEvent.VK_ENTER, '\n');
					// the field's own listeners, as the focused field passes the key on
					for (KeyListener l : network.passwordField.getKeyListeners())
						l.keyPressed(enter);
					return network;
				}
			});
			// refused as OK refuses it: the edit stays open and nothing is saved
			assertSame(network, StandIn.onEdt(new Callable<NetworkSettingsDialog>() {
				public NetworkSettingsDialog call() {
					return s.shown(NetworkSettingsDialog.class);
				}
			}));
			assertFalse(network.isDone());
		} finally {
			s.close();
		}
	}

	@Test
	public void aCameraWithAnAutomaticAddressKeepsItsPortWhenSetToAFixedOne() throws Exception {
		final StandIn s = new StandIn();
		try {
			final JTable found = searchFromTheSecondCamerasEdit(s);
			// the third found camera (port 80) takes its address automatically; the user gives
			// it a fixed address and OK
			StandIn.onEdt(new Callable<Object>() {
				public Object call() {
					clickEdit(found, 2);
					NetworkSettingsDialog network = s.shown(NetworkSettingsDialog.class);
					network.ipAutoCheckBox.doClick();
					network.ipField.setAddress("192.168.1.113");
					network.maskField.setAddress("255.255.255.0");
					network.passwordField.setText("1234");
					StandIn.button(network, "ok").doClick();
					return null;
				}
			});
			s.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return s.recorder.getBlock("165/2")[3] == 113 ? Boolean.TRUE : null;
				}
			});
			byte[] camera = s.recorder.getBlock("165/2");
			assertEquals(80, (camera[4] & 0xFF) | (camera[5] & 0xFF) << 8);
		} finally {
			s.close();
		}
	}

	/** A row's Edit cell (the table's ByteArrayState column) clicked, on the event thread. */
	private static void clickEdit(JTable table, int row) {
		for (int c = 0; c < table.getColumnCount(); c++)
			if (table.getColumnClass(c) == ByteArrayState.class)
				assertTrue(table.editCellAt(row, c));
	}

	/** Page 22's second camera opened with Edit, its Search clicked: the found cameras' table once all three are listed. */
	private static JTable searchFromTheSecondCamerasEdit(final StandIn s) throws Exception {
		final JTable cameras = s.cameraTable();
		s.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return s.context.getDeviceSettings().settingBlocks.blocks[0].ip4 == 101 ? Boolean.TRUE : null;
			}
		});
		final JTable found = StandIn.onEdt(new Callable<JTable>() {
			public JTable call() {
				clickEdit(cameras, 1);
				StandIn.button(s.shown(InputPanel.class), "search").doClick();
				return s.shown(NetworkCameraListDialog.class).cameraTable.getTable();
			}
		});
		s.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return found.getRowCount() == 3 ? Boolean.TRUE : null;
			}
		});
		return found;
	}
}
