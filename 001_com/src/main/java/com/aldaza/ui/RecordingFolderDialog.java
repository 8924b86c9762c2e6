/*
 * Swing panel that edits one network-disk recording folder, chosen by folderIndex, across three
 * parallel arrays in DeviceSettings: IP address, type byte and folder name. The constructor lays
 * out the fields, then loads that entry's current values into the IP field, a type combo backed by
 * ChoiceComboModel and a name field. Apply checks the address and writes all three values back
 * into the settings. It sends them in one setting packet over the session's socket connection,
 * then sets done and hides the panel. Cancel only hides it with done false.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle.ComponentPlacement;

import com.aldaza.ui2.CallbackPanel;
import com.aldaza.control.MainControl;
import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceSettings;
import com.aldaza.core.SocketConnection;
import com.aldaza.ui4.ChoiceComboModel;
import com.aldaza.ui4.IpAddressField;
import com.aldaza.ui4.LimitedTextField;

public final class RecordingFolderDialog extends CallbackPanel {
	private JButton cancelButton;
	private JButton applyButton;
	private JLabel ipLabel;
	IpAddressField ipAddressField;
	JComboBox typeComboBox;
	private JLabel typeLabel;
	private JLabel folderNameLabel;
	LimitedTextField folderNameField;
	/**
	 * Localized strings from the session, used for the panel title and for the error messages in
	 * onApply.
	 */
	final ResourceBundle strings;
	DeviceSettings config;
	SocketConnection connection = null;
	MainControl mainControl = null;
	/**
	 * Position of the edited entry in netDiskIpArr, netDiskType and netDiskFolderNames; it stays
	 * -1 until the constructor sets it from targetIndex.
	 */
	int folderIndex = -1;

	/**
	 * titleKey is looked up in the session strings to give the panel label; targetIndex must be a
	 * valid index into the three netDisk arrays.
	 */
	public RecordingFolderDialog(AppContext context, String titleKey, int targetIndex, Command callback) {
		super(context, callback);
		cancelButton = new JButton();
		applyButton = new JButton();
		ipLabel = new JLabel();
		ipAddressField = new IpAddressField();
		typeComboBox = new JComboBox();
		typeLabel = new JLabel();
		folderNameLabel = new JLabel();
		folderNameField = new LimitedTextField();
		
		this.setAutoscrolls(true);
		ResourceBundle uiMessages = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
		cancelButton.setText(uiMessages.getString("cancel")); 
		cancelButton.addActionListener(new FolderCancelListener(this));
		applyButton.setText(uiMessages.getString("apply")); 
		applyButton.addActionListener(new FolderApplyListener(this));
		ipLabel.setText(uiMessages.getString("ip")); 
		typeComboBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" })); 
		typeComboBox.addActionListener(new FolderTypeListener(this));
		typeLabel.setText(uiMessages.getString("type_")); 
		folderNameLabel.setText(uiMessages.getString("folder_name")); 
		var groupLayout = new GroupLayout(this);
		this.setLayout(groupLayout);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addGroup(groupLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
								.addGroup(groupLayout.createSequentialGroup()
										.addGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(ipLabel)
												.addComponent(typeLabel))
										.addGap(57).addGroup(groupLayout
												.createParallelGroup(Alignment.TRAILING).addGroup(groupLayout
														.createSequentialGroup()
														.addComponent(applyButton, GroupLayout.PREFERRED_SIZE, 64,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(ComponentPlacement.UNRELATED)
														.addComponent(cancelButton))
										.addComponent(typeComboBox, 0, 211, Short.MAX_VALUE)
										.addComponent(ipAddressField, Alignment.LEADING, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
								.addGroup(Alignment.TRAILING, groupLayout.createSequentialGroup()
										.addComponent(folderNameLabel)
										.addPreferredGap(ComponentPlacement.RELATED, 26, Short.MAX_VALUE)
										.addComponent(folderNameField, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE)
										))
						.addContainerGap()));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup().addContainerGap()
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(ipLabel).addComponent(
								ipAddressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(18)
						.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(typeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(typeLabel))
						.addGap(18)
						.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(folderNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(folderNameLabel))
						.addGap(13)
						.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(applyButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(cancelButton))
						.addContainerGap()));
		// Session values are read after the layout is built, and folderIndex must be set before
		// the arrays below are indexed with it.
		strings = session.getStrings();
		config = session.getDeviceSettings();
		session.getDeviceState();
		connection = session.getConnection().getConnection();
		mainControl = session.getMainControl();
		folderIndex = targetIndex;
		label = strings.getString(titleKey);
		var type = config.netDiskType.bytes[folderIndex];
		var ip = config.netDiskIpArr.names[folderIndex];
		// The stored address string is written into four bytes, which then fill the IP field.
		var octets = new byte[4];
		AppContext.writeIpAddress(ip, octets, 0);
		ipAddressField.setOctets(octets);
		// Replaces the combo model set earlier with one that lists DeviceSettings.netDiskTypes,
		// preselected on the stored type byte.
		var comboModel = new ChoiceComboModel(session);
		comboModel.setLocalizedLabels(DeviceSettings.netDiskTypes, null);
		comboModel.selectByValue(type);
		typeComboBox.setModel(comboModel);
		
		var folderName = config.netDiskFolderNames.names[folderIndex];
		// The field's length is set to 50 before the stored name is put into it.
		folderNameField.setLength(50);
		folderNameField.setText(folderName);
	}

	/**
	 * Neither the settings nor the device are changed on cancel.
	 */
	static void onCancel(RecordingFolderDialog dialog, ActionEvent event) {
		dialog.done = false;
		dialog.setVisible(false);
	}

	/**
	 * If the address check fails, an error dialog is shown and the method returns with the panel
	 * still visible and done unchanged.
	 */
	static void onApply(RecordingFolderDialog dialog, ActionEvent event) {
		var values = new int[4];
		dialog.ipAddressField.getOctetInts(values);
		// only the first and last octet are checked
		if (!(values[3] > 0 && values[3] <= 255 && values[0] > 0 && values[0] <= 255)) {
			// Reached when the first or last octet is 0 or above 255, for example 192.168.1.0.
			var error = new MessageDialog(dialog.session, dialog.strings.getString("error"),
					dialog.strings.getString("ip_address_is_invalid"), null);
			dialog.session.dialogs.show(error);
			return;
		}
		// The checked address is read again, this time as bytes, and turned back into a string for
		// storage.
		var octets = new byte[4];
		dialog.ipAddressField.getOctets(octets);
		var ip = AppContext.toIpAddress(octets[0], octets[1], octets[2], octets[3]);
		// Values are stored in the settings first, and the packet is then built from those stored
		// values, so the settings match what is sent.
		dialog.config.netDiskIpArr.names[dialog.folderIndex] = ip;
		var comboModel = (ChoiceComboModel) dialog.typeComboBox.getModel();
		dialog.config.netDiskType.bytes[dialog.folderIndex] = comboModel.getSelectedValue();
		dialog.config.netDiskFolderNames.names[dialog.folderIndex] = dialog.folderNameField.getText();
		// folderIndex is narrowed to a byte for the packet.
		dialog.mainControl.settingPacket.writeOpcodeNeg87((byte) dialog.folderIndex, dialog.config.netDiskIpArr.names[dialog.folderIndex],
				dialog.config.netDiskType.bytes[dialog.folderIndex], dialog.config.netDiskFolderNames.names[dialog.folderIndex]);
		// The packet is written before the panel marks itself done and hides.
		dialog.connection.write(dialog.mainControl.settingPacket);
		dialog.done = true;
		dialog.setVisible(false);
	}

	static void onTypeChanged(RecordingFolderDialog dialog, ActionEvent event) {
		var comboModel = (ChoiceComboModel) dialog.typeComboBox.getModel();
		comboModel.getSelectedValue();
	}
}
