/*
 * Edits the external keyboard settings: on/off, mode (PTZ only or server and PTZ), server ID,
 * RS-485 baud rate and keyboard model. The constructor first builds nested GroupLayout panels,
 * then reads current values from the session's DeviceSettings and shows or hides the on/off, mode,
 * baud rate and model panels by flags tested with cameraCount.isChannelSet. okPressed writes back
 * into the same settings object: always the mode, the server ID when it parses within 0 to 255,
 * and the baud rate, model and on/off only when their panel is visible or their flag is set. The
 * constructor and serverAndPtzChanged enable the server ID and baud rate inputs only when server
 * and PTZ is selected. cancelPressed just hides the panel.
 */
package com.aldaza.ui;

import java.awt.Choice;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.ChoiceComboModel;
import com.aldaza.ui4.LimitedTextField;

/**
 * Dialog for the RS-485 baud rate, server ID, mode and external keyboard settings.
 */
public final class PeripheralSettingsDialog extends CallbackPanel {
	/**
	 * Order matters: index i here is both the Choice index and the bit number in the
	 * extKeyboardBaudRate mask, so "9600 bps" is index 2 and bit 2. Adding or reordering entries
	 * changes what stored masks mean.
	 */
	private static String[] baudRates = {
			"2400 bps", "4800 bps", "9600 bps", "14400 bps", "19200 bps"
	};

	private JPanel serverIdPanel;
	private JPanel contentPanel;
	private JPanel extKeyboardPanel;
	JPanel baudRatePanel;
	/**
	 * An AWT Choice, not a Swing combo; its selected index is what selectBaudRate and okPressed
	 * map to mask bits.
	 */
	Choice baudRateChoice;
	private JButton cancelButton;
	private ButtonGroup modeGroup;
	private JRadioButton disableRadio;
	JRadioButton enableRadio;
	private ButtonGroup enableGroup;
	JComboBox keyboardModelCombo;
	private JPanel keyboardPanel;
	private JPanel modePanel;
	private JButton okButton;
	private JRadioButton ptzOnlyRadio;
	JRadioButton serverAndPtzRadio;
	/**
	 * Limited to 50 characters near the end of the constructor; okPressed saves only text that
	 * parses to 0..255.
	 */
	LimitedTextField serverIdField;

	/**
	 * Taken from the session near the end of construction. okPressed writes the user's choices
	 * straight into this object.
	 */
	DeviceSettings settings;
	private ResourceBundle bundle;

	public PeripheralSettingsDialog(AppContext session, Command parent) {
		super(session, parent);
		this.modeGroup = new ButtonGroup();
		this.enableGroup = new ButtonGroup();

		this.contentPanel = new JPanel();
		this.okButton = new JButton();
		this.baudRatePanel = new JPanel();
		this.baudRateChoice = new Choice();
		this.serverIdPanel = new JPanel();
		this.serverIdField = new LimitedTextField();
		this.cancelButton = new JButton();
		this.ptzOnlyRadio = new JRadioButton();
		this.serverAndPtzRadio = new JRadioButton();
		this.modePanel = new JPanel();
		this.keyboardModelCombo = new JComboBox();
		this.keyboardPanel = new JPanel();
		this.enableRadio = new JRadioButton();
		this.disableRadio = new JRadioButton();
		this.extKeyboardPanel = new JPanel();
		this.setAutoscrolls(true);

		// Local bundle for the panel's locale. It labels the controls and hides the bundle field,
		// which is set from the session after the layout.
		ResourceBundle bundle = ResourceBundle.getBundle(
				"com/aldaza/resources/Strings", getPanelLocale());
		this.okButton.setText(bundle.getString("ok"));

		this.okButton.addActionListener(new OwnerActionListener(this));

		this.baudRatePanel.setBorder(BorderFactory.createTitledBorder(bundle
				.getString("rs_485_baud_rate")));

		GroupLayout baudRatePanelLayout = new GroupLayout(this.baudRatePanel);
		this.baudRatePanel.setLayout(baudRatePanelLayout);
		baudRatePanelLayout
				.setHorizontalGroup(baudRatePanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								baudRatePanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(this.baudRateChoice,
												GroupLayout.PREFERRED_SIZE,
												191, GroupLayout.PREFERRED_SIZE)
										.addContainerGap(54, 32767)));
		baudRatePanelLayout.setVerticalGroup(baudRatePanelLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						baudRatePanelLayout
								.createSequentialGroup()
								.addComponent(this.baudRateChoice,
										GroupLayout.PREFERRED_SIZE, -1,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(13, 32767)));
		this.serverIdPanel.setBorder(BorderFactory.createTitledBorder(bundle
				.getString("server_id")));

		GroupLayout serverIdPanelLayout = new GroupLayout(this.serverIdPanel);
		this.serverIdPanel.setLayout(serverIdPanelLayout);
		serverIdPanelLayout
				.setHorizontalGroup(serverIdPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								serverIdPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(
												this.serverIdField,
												GroupLayout.PREFERRED_SIZE,
												207,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(38, 32767)));
		serverIdPanelLayout.setVerticalGroup(serverIdPanelLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						serverIdPanelLayout
								.createSequentialGroup()
								.addComponent(
										this.serverIdField,
										GroupLayout.PREFERRED_SIZE, -1,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(-1, 32767)));
		this.cancelButton.setText(bundle.getString("cancel"));

		this.cancelButton.addActionListener(new ParentActionListener(this));

		this.modePanel.setBorder(BorderFactory.createTitledBorder(bundle
				.getString("mode")));
		// Putting both mode radios in one ButtonGroup makes them mutually exclusive, so okPressed
		// can read the mode from serverAndPtzRadio alone.
		this.modeGroup.add(this.ptzOnlyRadio);
		this.ptzOnlyRadio.setText(bundle.getString("ptz_only"));
		this.modeGroup.add(this.serverAndPtzRadio);
		this.serverAndPtzRadio.setText(bundle.getString("server_and_ptz"));

		this.serverAndPtzRadio.addItemListener(new ParentItemListener(this));

		this.serverAndPtzRadio
				.addActionListener(new PlaceholderActionListener(this));

		GroupLayout modePanelLayout = new GroupLayout(this.modePanel);
		this.modePanel.setLayout(modePanelLayout);
		modePanelLayout
				.setHorizontalGroup(modePanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								modePanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(this.ptzOnlyRadio)
										.addGap(18, 18, 18)
										.addComponent(this.serverAndPtzRadio)
										.addContainerGap(63, 32767)));
		modePanelLayout
				.setVerticalGroup(modePanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								modePanelLayout
										.createSequentialGroup()
										.addGroup(
												modePanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																this.ptzOnlyRadio)
														.addComponent(
																this.serverAndPtzRadio))
										.addContainerGap(-1, 32767)));
		this.keyboardPanel.setBorder(BorderFactory.createTitledBorder(bundle
				.getString("keyboard_model")));
		// These are placeholder entries, replaced only when feature 589896 is supported.
		// okPressed checks the same feature before reading the combo, so the placeholders are
		// never saved.
		this.keyboardModelCombo.setModel(new DefaultComboBoxModel(new String[] {
				"Item 1", "Item 2", "Item 3", "Item 4" }));

		GroupLayout keyboardPanelLayout = new GroupLayout(this.keyboardPanel);
		this.keyboardPanel.setLayout(keyboardPanelLayout);
		keyboardPanelLayout
				.setHorizontalGroup(keyboardPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								keyboardPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(
												this.keyboardModelCombo,
												GroupLayout.PREFERRED_SIZE,
												209,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(36, 32767)));
		keyboardPanelLayout.setVerticalGroup(keyboardPanelLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						keyboardPanelLayout
								.createSequentialGroup()
								.addComponent(
										this.keyboardModelCombo,
										GroupLayout.PREFERRED_SIZE, -1,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(-1, 32767)));
		this.extKeyboardPanel.setBorder(BorderFactory.createTitledBorder(bundle
				.getString("ext_keyboard_enable")));
		// Same for enable and disable: at most one can be selected, and okPressed reads only
		// enableRadio.
		this.enableGroup.add(this.enableRadio);
		this.enableRadio.setLabel(bundle.getString("enable"));
		this.enableRadio.addActionListener(new IgnoreActionListener(this));

		this.enableGroup.add(this.disableRadio);
		this.disableRadio.setLabel(bundle.getString("disable"));

		GroupLayout extKeyboardPanelLayout = new GroupLayout(
				this.extKeyboardPanel);
		this.extKeyboardPanel.setLayout(extKeyboardPanelLayout);
		extKeyboardPanelLayout
				.setHorizontalGroup(extKeyboardPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								extKeyboardPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(this.enableRadio)
										.addGap(18, 18, 18)
										.addComponent(this.disableRadio)
										.addContainerGap(115, 32767)));
		extKeyboardPanelLayout
				.setVerticalGroup(extKeyboardPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								extKeyboardPanelLayout
										.createSequentialGroup()
										.addGroup(
												extKeyboardPanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																this.enableRadio)
														.addComponent(
																this.disableRadio))
										.addContainerGap(-1, 32767)));
		GroupLayout contentPanelLayout = new GroupLayout(this.contentPanel);
		this.contentPanel.setLayout(contentPanelLayout);
		contentPanelLayout
				.setHorizontalGroup(contentPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								contentPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												contentPanelLayout
														.createParallelGroup(
																Alignment.LEADING,
																false)
														.addComponent(
																this.extKeyboardPanel,
																GroupLayout.PREFERRED_SIZE,
																-1,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																Alignment.TRAILING,
																contentPanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				this.okButton,
																				GroupLayout.PREFERRED_SIZE,
																				72,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				this.cancelButton,
																				GroupLayout.PREFERRED_SIZE,
																				76,
																				GroupLayout.PREFERRED_SIZE))
														.addComponent(
																this.keyboardPanel,
																-1, -1, 32767)
														.addComponent(
																this.baudRatePanel,
																-1, -1, 32767)
														.addComponent(
																this.serverIdPanel,
																-1, -1, 32767)
														.addComponent(
																this.modePanel,
																-1, -1, 32767))
										.addContainerGap()));
		contentPanelLayout
				.setVerticalGroup(contentPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								contentPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(this.extKeyboardPanel,
												GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.modePanel,
												GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.serverIdPanel,
												GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE)
										.addGap(10, 10, 10)
										.addComponent(this.baudRatePanel,
												GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(this.keyboardPanel,
												GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												contentPanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																this.cancelButton,
																-1, -1, 32767)
														.addComponent(
																this.okButton,
																-1, -1, 32767))
										.addContainerGap()));
		// Gives assistive tools the same name as the panel's border title.
		this.extKeyboardPanel.getAccessibleContext().setAccessibleName(
				bundle.getString("ext_keyboard_enable"));
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addComponent(this.contentPanel, -1, -1, 32767));
		layout.setVerticalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addComponent(this.contentPanel,
										GroupLayout.PREFERRED_SIZE, -1,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(28, 32767)));
		this.bundle = this.session.getStrings();

		this.label = this.bundle.getString("external_keyboard");
		this.settings = this.session.getDeviceSettings();
		// Items are added in array order, so the Choice index equals the baudRates index. AWT
		// selects the first item added, "2400 bps", until selectBaudRate picks another.
		for (int j = 0; j < baudRates.length; j++) {
			this.baudRateChoice.addItem(baudRates[j]);
		}
		// Both radios are set explicitly so the group starts with exactly one selected, matching
		// extKeyboardEnable.
		boolean isExtKeyboardEnabled = settings.extKeyboardEnable.value;
		if (isExtKeyboardEnabled) {
			this.enableRadio.setSelected(true);
			this.disableRadio.setSelected(false);
		} else {
			this.enableRadio.setSelected(false);
			this.disableRadio.setSelected(true);
		}

		// extKeyBroadEnable true means server and PTZ mode, and only then are the server ID and
		// baud rate inputs enabled.
		if (settings.extKeyBroadEnable.value) {
			this.serverAndPtzRadio.setSelected(true);
			setSerialControlsEnabled(true);
		} else {
			this.ptzOnlyRadio.setSelected(true);
			setSerialControlsEnabled(false);
		}
		// Shown through AppContext.byteToString; okPressed parses it back with Integer.parseInt.
		this.serverIdField.setText(AppContext.byteToString(settings.extKeyboardId.value));
		// feature 589849: RS-485 baud rate is configurable
		if (settings.cameraCount.isChannelSet(589849)) {
			this.baudRatePanel.setVisible(true);
			selectBaudRate(settings.extKeyboardBaudRate.value);
		} else {
			// With the flag off the baud rate panel is hidden. okPressed tests isVisible, so it
			// then leaves extKeyboardBaudRate untouched.
			this.baudRatePanel.setVisible(false);
		}

		// Unlike the other flags, this one hides its panel when set. okPressed still saves the
		// mode from the radios, which keep the value loaded above.
		boolean hideModePanel = settings.cameraCount.isChannelSet(589875);

		this.modePanel.setVisible(!hideModePanel);

		// 50 is only a character limit on the field; a value still has to be 0..255 to be saved.
		this.serverIdField.setLength(50);

		// feature 589896: keyboard model selection
		boolean externalKeyboardEnabled = settings.cameraCount.isChannelSet(589896);
		// With this flag off the combo keeps its placeholder items.
		this.keyboardPanel.setVisible(externalKeyboardEnabled);
		if (externalKeyboardEnabled) {
			// n comes from extKeyboardModelNum and the first n names are copied, so n must lie
			// between 0 and the length of extKeyboardModelArr.names, or array creation or the copy
			// throws.
			int n = settings.extKeyboardModelNum.value;
			String[] strs = new String[n];
			System.arraycopy(settings.extKeyboardModelArr.names, 0, strs, 0, n);
			ChoiceComboModel model = new ChoiceComboModel(this.session);
			model.setLocalizedLabels(strs, null);
			// Preselects the stored model name in the new combo model.
			model.setSelectedItem(settings.extKeyboardModelName.value);
			this.keyboardModelCombo.setModel(model);
		}
		// feature 589904: external keyboard on/off
		this.extKeyboardPanel.setVisible(settings
				.cameraCount.isChannelSet(589904));
	}

	/**
	 * Called from the constructor and from serverAndPtzChanged; the mode radios and the other
	 * panels stay enabled either way.
	 */
	private void setSerialControlsEnabled(boolean enabled) {
		this.serverIdField.setEnabled(enabled);
		this.baudRateChoice.setEnabled(enabled);
	}

	/**
	 * Scans bits 0 to 7 from the lowest and selects the first set bit that is a valid Choice
	 * index. Example: a mask with bits 2 and 4 set selects index 2, "9600 bps". A mask with only
	 * bits 5 to 7 set, or none, leaves the current selection.
	 */
	private void selectBaudRate(byte mask) {
		int i = 0;
		for (; i < 8; i++) {
			if (AppContext.getBit(mask, i) != 1) {
				continue;
			}
			if ((i >= 0) && (i < baudRateChoice.getItemCount())) {
				baudRateChoice.select(i); // a bit index, not the actual baud
											// rate
				break;
			}
		}
	}

	// Writes the dialog values back to the device settings and closes it.
	static void okPressed(PeripheralSettingsDialog dialog, ActionEvent event) {
		// The mode is saved even when the mode panel is hidden.
		dialog.settings.extKeyBroadEnable.setValue(dialog.serverAndPtzRadio.isSelected());
		if (dialog.baudRatePanel.isVisible()) {
			int selectedIndex = dialog.baudRateChoice.getSelectedIndex();
			// The inverse of selectBaudRate: it starts from 0 and sets the bit for the selected
			// index, so choosing "19200 bps", index 4, sets bit 4.
			dialog.settings.extKeyboardBaudRate.setValue(AppContext.setBit((byte) 0, selectedIndex, true));
		}
		Integer serverId = null;
		try {
			// Empty or non-numeric text throws NumberFormatException, which is caught below, so
			// serverId stays null. "300" parses but fails the range check that follows.
			serverId = Integer.parseInt(dialog.serverIdField.getText());
		} catch (Exception e) {
			// keep the previous server ID on invalid input
		}
		// The cast keeps the low eight bits, so 200 is stored as the byte value -56.
		if (serverId != null && serverId.intValue() >= 0 && serverId.intValue() <= 255) {
			// Values outside 0..255 are ignored, so the previous server ID is kept, as for
			// invalid input.
			dialog.settings.extKeyboardId.setValue((byte) serverId.intValue());
		}
		// This is the same flag that replaced the placeholder items in the constructor; both the
		// name and its combo index are saved.
		if (dialog.settings.cameraCount.isChannelSet(589896)) {
			String selectedItem = (String) dialog.keyboardModelCombo.getSelectedItem();
			int selectedIndex = dialog.keyboardModelCombo.getSelectedIndex();
			dialog.settings.extKeyboardModelName.setValue(selectedItem);
			// getSelectedIndex gives -1 when nothing is selected, and that is stored as the byte
			// -1.
			dialog.settings.extKeyboardCurrent.value = (byte) selectedIndex;
		}
		// extKeyboardEnable is updated only when flag 589904 has shown the on/off panel.
		if (dialog.settings.cameraCount.isChannelSet(589904)) {
			dialog.settings.extKeyboardEnable.setValue(dialog.enableRadio.isSelected());
		}
		// Hiding is the only closing step, because the settings were already changed in place
		// above.
		dialog.setVisible(false);
	}

	/**
	 * Only hides the panel, so none of the controls' values reach the settings.
	 */
	static void cancelPressed(PeripheralSettingsDialog dialog, ActionEvent event) {
		dialog.setVisible(false);
	}

	/**
	 * Reads the radio's current state rather than the event, so selection and deselection events
	 * both give the right result.
	 */
	static void serverAndPtzChanged(PeripheralSettingsDialog dialog, ItemEvent event) {
		dialog.setSerialControlsEnabled(dialog.serverAndPtzRadio.isSelected());
	}

}
