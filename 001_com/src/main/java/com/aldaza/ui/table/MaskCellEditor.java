/*
 * Cell editor for shared network cameras. Starting an edit opens a NetworkSettingsDialog for the
 * row with an EditResultCallback, and fills the cell with an "editing" label. Reading the editor
 * value builds and sends a settings packet. The connection, main control, state and settings are
 * fetched once in the constructor and reused. getTableCellEditorComponent must run before
 * getCellEditorValue, since row is null until then.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.ByteSetting;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui.NetworkSettingsDialog;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public final class MaskCellEditor extends AbstractCellEditor implements TableCellEditor {
	private JLabel label = null;

	private ByteSetting row = null;

	private AppContext context;

	private DeviceSettings store;

	private DeviceState configuration = null;

	private ResourceBundle bundle = null;

	private NetworkSettingsDialog editRequest = null;

	private SocketConnection dispatcher = null;

	private MainControl deviceCommands = null;

	private static JButton button = new JButton();

	public MaskCellEditor(AppContext context, Command callback) {
		this.context = context;
		this.bundle = this.context.getStrings();
		this.dispatcher = this.context.getConnection().getConnection();
		this.deviceCommands = this.context.getMainControl();
		this.configuration = this.context.getDeviceState();
		this.store = this.context.getDeviceSettings();
		this.context.getEnvironment();
	}

	/**
	 * Every call builds a shared network camera packet (writeOpcodeNeg91, [A5]) from the settings at
	 * row.value and writes it to the connection, so each call sends once.
	 */
	@Override
	public final Object getCellEditorValue() {
		// This byte index selects the entry in every per-camera array read below.
		byte index = this.row.value;

		String token = this.store.shareCamSerialArr.names[index];
		byte[] ip = new byte[4];
		// Each address string is written into its own four-byte buffer at offset 0.
		AppContext.writeIpAddress(this.store.shareCamIpArr.names[index], ip, 0);
		int port = this.store.shareCamPortArr.values[index];
		byte protocol = this.store.shareCamTypeMode.bytes[index];
		String account = this.store.shareCamUsernameArr.names[index];
		String pass = this.store.shareCamPasswordArr.names[index];
		// The sequence value and key buffer come from the device state, not from the row, so every
		// row sends the same ones.
		int callSeq = this.configuration.motionState.value;
		byte[] comment = this.configuration.keyBuffer;
		// Holds the mask address, not a second IP; likewise address_1 holds the gateway, ip_mask
		// DNS 1 and ip_gateway DNS 2, so argument order below is what places them.
		byte[] address_2 = new byte[4];
		AppContext.writeIpAddress(this.store.shareCamMaskArr.names[index], address_2, 0);
		byte[] address_1 = new byte[4];
		AppContext.writeIpAddress(this.store.shareCamGatewayArr.names[index], address_1, 0);
		byte[] ip_mask = new byte[4];
		AppContext.writeIpAddress(this.store.shareCamDns1Arr.names[index], ip_mask, 0);
		byte[] ip_gateway = new byte[4];
		AppContext.writeIpAddress(this.store.shareCamDns2Arr.names[index], ip_gateway, 0);
		byte settingsValue = this.store.shareCamDnsMode.bytes[index];
		// The third argument is fixed at 1 for every row.
		this.deviceCommands.settingPacket.writeOpcodeNeg91(ip, port, (byte) 1, address_2, address_1, settingsValue, ip_mask, ip_gateway, token, account, pass, callSeq, comment, protocol);

		// The packet object belongs to the main control and is filled in place, so it is written
		// straight after filling.
		this.dispatcher.write(this.deviceCommands.settingPacket);

		return this.row;
	}

	@Override
	public final Component getTableCellEditorComponent(JTable table, Object cellValue, boolean isSelected, int rowIndex, int columnIndex) {
		this.row = (ByteSetting) cellValue;
		this.editRequest = new NetworkSettingsDialog(this.context, "edit", this.row.value, new EditResultCallback(this, this));
		this.context.dialogs.show(this.editRequest);
		// The label is built once, so its background comes from the first table that opens an
		// editor.
		if (null == this.label) {
			this.label = new JLabel(this.bundle.getString("editing"));
			this.label.setOpaque(true);
			this.label.setBackground(table.getSelectionBackground());
		}
		return this.label;
	}
}
