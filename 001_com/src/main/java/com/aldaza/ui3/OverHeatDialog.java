/*
 * Provides a small panel for editing one channel's over-heat temperature, which is stored as the
 * version byte of that channel's view in the event matrix. selectItem loads the byte into a 0 to
 * 255 integer field and remembers the item. saveSelection writes the field back into the same
 * block. The two static button handlers record in done whether the panel was confirmed, then hide
 * it. An item must be selected before saving, since saving without one returns null and writes
 * nothing.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.RecordTable;
import com.aldaza.data.VersionBlock;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.IntegerField;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class OverHeatDialog extends CallbackPanel {
	private JPanel panel;
	private JButton cancelButton;
	private JButton okButton;

	private JLabel temperatureLabel;
	IntegerField temperatureField;
	ZoneTableItem selectedItem = null;
	ResourceBundle bundle = null;

	/**
	 * Created during field initialisation, before the constructor body runs, so it already exists
	 * when the constructor installs it as the field's listener.
	 */
	private Command rangeCallback = new RangeValidator(this, this, "outOfRangeCallback");
	
	public OverHeatDialog(final AppContext device, final Command callback) {
		super(device, callback);
		
		// Components are built first because the lines below configure temperatureField.
		this.initComponents();
		
		final DeviceSettings config = device.getDeviceSettings();
		DeviceState state = device.getDeviceState();
		bundle = device.getStrings();
		
		label = session.getStrings().getString("over_heat_setting");

		// The 0 to 255 range matches the unsigned byte that selectItem reads and saveSelection
		// writes.
		this.temperatureField.setMaxValue(255L);
		this.temperatureField.setMinValue(0L);
		this.temperatureField.listener = this.rangeCallback;
	}

	private void initComponents() {
		this.okButton = new javax.swing.JButton();
		this.cancelButton = new javax.swing.JButton();
		this.panel = new javax.swing.JPanel();
		this.temperatureLabel = new javax.swing.JLabel();
		this.temperatureField = new com.aldaza.ui4.IntegerField();

		// This local bundle, loaded for the panel's locale, hides the bundle field, which is still
		// null here because the constructor assigns it only after initComponents returns.
		java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());

		// okButton carries the ok text and PrimaryActionListener. cancelButton carries the cancel
		// text and SecondaryActionListener.
		this.okButton.setText(bundle.getString("ok"));
		this.okButton.addActionListener(new PrimaryActionListener(this));

		this.cancelButton.setText(bundle.getString("cancel"));
		this.cancelButton.addActionListener(new SecondaryActionListener(this));

		this.temperatureLabel.setText(bundle.getString("temperature"));

		this.temperatureField.setText("numberTextField1");

		javax.swing.GroupLayout panelLayout = new javax.swing.GroupLayout(this.panel);
		this.panel.setLayout(panelLayout);
		panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(panelLayout.createSequentialGroup().addContainerGap()
						.addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(this.temperatureField, javax.swing.GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
								.addComponent(this.temperatureLabel)).addContainerGap()));
		panelLayout.setVerticalGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(panelLayout.createSequentialGroup().addContainerGap()
						.addComponent(this.temperatureLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.temperatureField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
								.addComponent(this.panel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup().addComponent(this.okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cancelButton))).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addComponent(this.panel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(this.okButton).addComponent(this.cancelButton)).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	public final void selectItem(final ZoneTableItem selectedMotionItem) {
		final DeviceSettings config = session.getDeviceSettings();
		final RecordTable motionTable = config.eventMatrix;
		final VersionBlock block = motionTable.getChannelView(selectedMotionItem.channelId);
		// An inactive channel is ignored, so the previous selection and field value stay as they
		// were.
		if (!block.isActive()) {
			return;
		}
		this.selectedItem = selectedMotionItem;

		final byte temperature = block.getVersion();
		// The byte is masked to its unsigned value, so a stored -56 shows as 200.
		this.temperatureField.setValue(temperature & 0xFF);
	}

	public final MotionSettingRow saveSelection() {
		if (this.selectedItem == null) {
			return null;
		}
		
		final DeviceSettings config = session.getDeviceSettings();
		final RecordTable motionTable = config.eventMatrix;
		final VersionBlock block = motionTable.getChannelView(selectedItem.channelId);
		// For an inactive channel nothing is written but the item is still returned, so a non-null
		// result does not prove a save.
		if (!block.isActive()) {
			return this.selectedItem;
		}
		
		// Casting back to byte keeps the unsigned round trip: 200 is stored as -56, and selectItem
		// shows 200 again.
		block.setVersion((byte) this.temperatureField.getValue());
		return this.selectedItem;
	}

	static void okButtonActionPerformed(final OverHeatDialog dialog, final ActionEvent event) {
		// done tells the caller whether the panel was confirmed or cancelled; both handlers only
		// hide the panel and leave the selection in place.
		dialog.done = true;
		dialog.setVisible(false);
	}

	static void cancelButtonActionPerformed(final OverHeatDialog dialog, final ActionEvent event) {
		dialog.done = false;
		dialog.setVisible(false);
	}
}
