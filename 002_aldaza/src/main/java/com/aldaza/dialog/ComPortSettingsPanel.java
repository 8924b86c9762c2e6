/*
 * Edits three DeviceSettings values taken from the context: extKeyBroadEnable through a pair of
 * radio buttons, extKeyboardId through an integer field, and extKeyboardBaudRate through a Choice
 * of five rates. The constructor lays out the controls, fills them from the settings, and shows or
 * hides the baud rate and mode panels according to two feature codes. access$000 writes the
 * controls back into the settings and hides the panel. access$100 hides the panel without writing
 * anything. access$200 enables the id field and the baud Choice only while serverAndPtzRadio is
 * selected.
 */
package com.aldaza.dialog;

import com.aldaza.listeners.IntegerField;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;

import java.awt.Choice;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Dialog to change com port settings (mode, baud rate, server id)
 */
public final class ComPortSettingsPanel extends BaseDialog {
	private JPanel serverIdPanel;
	private JPanel mainPanel;
	JPanel baudRatePanel;
	Choice baudRateChoice;
	private JButton cancelButton;
	private ButtonGroup modeGroup;
	private JPanel modePanel;
	private JButton okButton;
	private JRadioButton ptzOnlyRadio;
	JRadioButton serverAndPtzRadio;
	IntegerField serverIdField;
	/*
	 * Device settings being edited
	 */
	DeviceSettings deviceConfig;
	/**
	 * Filled from context.getStrings() and used for the title; the control labels come from a
	 * separate bundle loaded at the top of the constructor.
	 */
	private ResourceBundle strings;
	
	/*
	 * Baud rate choices
	 */
	private static String[] baudRateNames = {
		"2400 bps", "4800 bps", "9600 bps", "14400 bps", "19200 bps"
	};

	/**
	 * Create the panel
	 * @param ctx
	 */
	public ComPortSettingsPanel(AppContext ctx, BackgroundTask parent) {
		super(ctx, parent);
		modeGroup = new ButtonGroup();
		mainPanel = new JPanel();
		okButton = new JButton();
		baudRatePanel = new JPanel();
		baudRateChoice = new Choice();
		serverIdPanel = new JPanel();
		serverIdField = new IntegerField();
		cancelButton = new JButton();
		modePanel = new JPanel();
		ptzOnlyRadio = new JRadioButton();
		serverAndPtzRadio = new JRadioButton();

		setAutoscrolls(true);

		// This local bundle, chosen by getResourceLocale(), supplies every label below; it hides
		// the strings field, which is only assigned near the end of the constructor.
		final ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", getResourceLocale());

		okButton.setText(strings.getString("ok"));
		okButton.addActionListener(new SettingsActionListener(this));

		baudRatePanel.setBorder(BorderFactory.createTitledBorder(strings.getString("rs_485_baud_rate")));

		final GroupLayout baudRatePanelLayout = new GroupLayout(baudRatePanel);
		baudRatePanel.setLayout(baudRatePanelLayout);
		baudRatePanelLayout.setHorizontalGroup(
				baudRatePanelLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(baudRatePanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(baudRateChoice, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(50, Short.MAX_VALUE)));
		baudRatePanelLayout.setVerticalGroup(
				baudRatePanelLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(baudRatePanelLayout.createSequentialGroup()
						.addComponent(baudRateChoice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(15, Short.MAX_VALUE)));

		serverIdPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("server_id")));

		final GroupLayout serverIdPanelLayout = new GroupLayout(serverIdPanel);
		serverIdPanel.setLayout(serverIdPanelLayout);
		serverIdPanelLayout.setHorizontalGroup(
				serverIdPanelLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(serverIdPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(serverIdField, GroupLayout.PREFERRED_SIZE, 207, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(34, Short.MAX_VALUE)));
		serverIdPanelLayout.setVerticalGroup(
				serverIdPanelLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(serverIdPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(serverIdField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(15, Short.MAX_VALUE)));

		cancelButton.setText(strings.getString("cancel"));
		cancelButton.addActionListener(new SettingsEventListener(this));

		modePanel.setBorder(BorderFactory.createTitledBorder(strings.getString("mode")));

		modeGroup.add(ptzOnlyRadio);
		ptzOnlyRadio.setText(strings.getString("ptz_only"));

		modeGroup.add(serverAndPtzRadio);
		serverAndPtzRadio.setText(strings.getString("server_and_ptz"));
		// Only this radio gets an item listener. Both radios share modeGroup, so selecting
		// ptzOnlyRadio deselects this one, and that deselection fires an item event too, so one
		// listener sees both changes.
		serverAndPtzRadio.addItemListener(new SettingsItemListener(this));

		final GroupLayout modePanelLayout = new GroupLayout(modePanel);
		modePanel.setLayout(modePanelLayout);
		modePanelLayout.setHorizontalGroup(
				modePanelLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(modePanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(ptzOnlyRadio)
						.addGap(18, 18, 18)
						.addComponent(serverAndPtzRadio)
						.addContainerGap(59, Short.MAX_VALUE)));
		modePanelLayout.setVerticalGroup(
				modePanelLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(modePanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(modePanelLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(ptzOnlyRadio)
								.addComponent(serverAndPtzRadio))
								.addContainerGap(11, Short.MAX_VALUE)));

		final GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
		mainPanel.setLayout(mainPanelLayout);
		mainPanelLayout.setHorizontalGroup(
				mainPanelLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(mainPanelLayout.createSequentialGroup()
						.addGroup(mainPanelLayout.createParallelGroup(Alignment.TRAILING)
								.addGroup(mainPanelLayout.createSequentialGroup()
										.addGap(101, 101, 101)
										.addComponent(okButton, GroupLayout.DEFAULT_SIZE, 71, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cancelButton, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE))
										.addComponent(baudRatePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(serverIdPanel, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(modePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addContainerGap()));
		// Mode, server id and baud rate panels are stacked above the button row. GroupLayout
		// honours visibility by default, so a panel hidden below takes no space.
		mainPanelLayout.setVerticalGroup(
				mainPanelLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(mainPanelLayout.createSequentialGroup()
						.addComponent(modePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(serverIdPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(baudRatePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(mainPanelLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(okButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(cancelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap()));

		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGap(0, 11, Short.MAX_VALUE)
						.addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
		layout.setVerticalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGap(0, 11, Short.MAX_VALUE)
						.addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
	
		/*
		 * Load default strings
		 */
		this.strings = context.getStrings();
		// The title comes from the context's strings, not from the locale bundle used for the
		// labels.
		title = this.strings.getString("external_keyboard");
		
		/*
		 * Load default config
		 */
		deviceConfig = context.getDeviceSettings();
		// Set baud rate list
		for (int i = 0; i < baudRateNames.length; i++) {
			// Items are added in array order, so a Choice index equals the baudRateNames index and
			// the bit index passed to getBit and setBit.
			baudRateChoice.addItem(baudRateNames[i]);
		}
		if (deviceConfig.extKeyBroadEnable.value) {
			serverAndPtzRadio.setSelected(true);
			// serverAndPtzRadio starts unselected, so this setSelected also fires the item
			// listener; the explicit call sets the fields directly either way.
			setServerFieldsEnabled(true);
		} else {
			ptzOnlyRadio.setSelected(true);
			// Selecting ptzOnlyRadio leaves serverAndPtzRadio unchanged, since it was never
			// selected, so no item event fires; this call is what disables the id field and
			// Choice.
			setServerFieldsEnabled(false);
		}
		// The stored id byte is shown as text; access$000 later parses it back with
		// Integer.parseInt.
		serverIdField.setText(AppContext.byteToString(deviceConfig.extKeyboardId.value));
		// Baud rate is supported
		if (deviceConfig.featureSupport.isSupported(589849)) {
			// The panel is shown only when feature 589849 is supported. access$000 writes the baud
			// rate only while this panel is visible, so a hidden panel leaves extKeyboardBaudRate
			// untouched.
			baudRatePanel.setVisible(true);
			// This must run after the items are added. selectBaudRate bounds its index by
			// getItemCount(), so with an empty Choice nothing would be selected.
			selectBaudRate(deviceConfig.extKeyboardBaudRate.value);
		} else {
			baudRatePanel.setVisible(false);
		}
		
		/*
		 * Hide mode choice when the feature is set
		 */
		modePanel.setVisible(!deviceConfig.featureSupport.isSupported(589875));
		
		serverIdField.setLimit(0x32);
	}

	/**
	 * Enable or disable the server fields
	 * @param enable
	 */
	private void setServerFieldsEnabled(boolean enable) {
		// Both controls are disabled together in ptz-only mode, yet access$000 still reads the id
		// field, and reads the Choice whenever its panel is visible.
		serverIdField.setEnabled(enable);
		baudRateChoice.setEnabled(enable);
	}
	
	/**
	 * Select baud rate in choice
	 * @param baudRate
	 */
	private void selectBaudRate(byte baudRate) {
		// All eight bit positions of the byte are checked in order, and the first one that passes
		// both tests wins. Example: if getBit returns 1 only for i = 2, entry 2, "9600 bps", is
		// selected. If no index below 5 reports 1, the Choice keeps whatever it already shows.
		for (int i = 0; i < 8; i++) {
			if (AppContext.getBit(baudRate, i) == 1) {
				// Only indices 0 to 4 name an entry here, because five rates were added.
				if (i >= 0 && i < baudRateChoice.getItemCount()) {
					baudRateChoice.select(i);
					return;
				}
			}
		}
	}

	static void access$000(ComPortSettingsPanel panel, ActionEvent event) {
		// Mode is stored first, unconditionally, from the radio state.
		panel.deviceConfig.extKeyBroadEnable.setValue(panel.serverAndPtzRadio.isSelected());
		if (panel.baudRatePanel.isVisible()) {
			// The baud rate is stored before the id is parsed, so it, like the mode, is kept even
			// when the id text fails to parse.
			final int selectedIndex = panel.baudRateChoice.getSelectedIndex();
			// Select only one
			panel.deviceConfig.extKeyboardBaudRate.setValue(AppContext.setBit((byte) 0, selectedIndex, true));
		}
		final int id;
		try {
			// Empty or non-numeric text, such as "" or "12a", throws and is caught below. The
			// dialog then closes with extKeyboardId unchanged, but with mode and baud rate already
			// written.
			id = Integer.parseInt(panel.serverIdField.getText());
		} catch (final Exception ex) {
			panel.setVisible(false);
			return;
		}
		// Values outside 0..255 are ignored, so the previous id is kept, as for invalid input.
		if (id >= 0 && id <= 255)
			panel.deviceConfig.extKeyboardId.setValue((byte) id);
		// The dialog closes after every path through this method, whether or not the id was
		// stored.
		panel.setVisible(false);
	}

	static void access$100(ComPortSettingsPanel panel, ActionEvent event) {
		// Closes the dialog without writing to deviceConfig, so any edits left in the controls are
		// not stored.
		panel.setVisible(false);
	}

	static void access$200(ComPortSettingsPanel panel, ItemEvent event) {
		// Called on item events from serverAndPtzRadio; it mirrors that radio's selected state
		// onto the id field and baud Choice.
		panel.setServerFieldsEnabled(panel.serverAndPtzRadio.isSelected());
	}
}
