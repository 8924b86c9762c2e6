package com.aldaza.ui3;

import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui2.CallbackPanel;

/**
 * Object detection settings of one channel: static or moving objects, and for humans, motor
 * vehicles and motorcycles/bicycles whether they are detected and with which sensitivity (1 to
 * 100). The controls start from the device settings. OK writes them back, where the video
 * analytics panel's OK sends them; Cancel leaves the settings as they were.
 */
public final class EditorPanel extends CallbackPanel {

	int channelIndex;
	/** Row of the event table the panel was opened for. */
	MotionSettingRow listener;
	DeviceSettings config;
	ResourceBundle messages;

	JRadioButton staticRadio;
	JRadioButton movingRadio;
	JCheckBox humanCheck;
	JCheckBox vehicleCheck;
	JCheckBox bikeCheck;
	JSlider humanSlider;
	JSlider vehicleSlider;
	JSlider bikeSlider;
	JLabel humanValueLabel;
	JLabel vehicleValueLabel;
	JLabel bikeValueLabel;
	private JButton okButton;
	private JButton cancelButton;

	public EditorPanel(AppContext context, int channel, Command callback) {
		super(context, callback);
		this.channelIndex = channel;
		this.config = context.getDeviceSettings();
		this.messages = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		this.label = messages.getString("object_detection_setting");

		staticRadio = new JRadioButton(messages.getString("static_object_or_moving_object"));
		movingRadio = new JRadioButton(messages.getString("only_trigger_on_moving_object"));
		ButtonGroup modeGroup = new ButtonGroup();
		modeGroup.add(staticRadio);
		modeGroup.add(movingRadio);
		humanCheck = new JCheckBox(messages.getString("human"));
		vehicleCheck = new JCheckBox(messages.getString("motor_vehicle"));
		bikeCheck = new JCheckBox(messages.getString("motorcycle_bicycle"));
		humanSlider = new JSlider(1, 100);
		vehicleSlider = new JSlider(1, 100);
		bikeSlider = new JSlider(1, 100);
		humanValueLabel = new JLabel();
		vehicleValueLabel = new JLabel();
		bikeValueLabel = new JLabel();
		okButton = new JButton(messages.getString("ok"));
		cancelButton = new JButton(messages.getString("cancel"));

		// A tick enables the sensitivity of its object type; a slider shows its value beside it.
		humanCheck.addChangeListener(new ChangeRelayB(this));
		vehicleCheck.addChangeListener(new ChangeRelayB(this));
		bikeCheck.addChangeListener(new ChangeRelayB(this));
		humanSlider.addChangeListener(new ChangeRelayC(this));
		vehicleSlider.addChangeListener(new ChangeRelayC(this));
		bikeSlider.addChangeListener(new ChangeRelayC(this));
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				okButtonActionPerformed();
			}
		});
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cancelButtonActionPerformed();
			}
		});

		GroupLayout l = new GroupLayout(this);
		setLayout(l);
		l.setAutoCreateGaps(true);
		l.setAutoCreateContainerGaps(true);
		l.setHorizontalGroup(l.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(staticRadio)
			.addComponent(movingRadio)
			.addGroup(l.createSequentialGroup()
				.addGroup(l.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(humanCheck).addComponent(vehicleCheck).addComponent(bikeCheck))
				.addGroup(l.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(humanSlider).addComponent(vehicleSlider).addComponent(bikeSlider))
				.addGroup(l.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(humanValueLabel).addComponent(vehicleValueLabel).addComponent(bikeValueLabel)))
			.addGroup(GroupLayout.Alignment.TRAILING, l.createSequentialGroup()
				.addComponent(okButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(cancelButton)));
		l.setVerticalGroup(l.createSequentialGroup()
			.addComponent(staticRadio)
			.addComponent(movingRadio)
			.addGroup(l.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(humanCheck).addComponent(humanSlider).addComponent(humanValueLabel))
			.addGroup(l.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(vehicleCheck).addComponent(vehicleSlider).addComponent(vehicleValueLabel))
			.addGroup(l.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(bikeCheck).addComponent(bikeSlider).addComponent(bikeValueLabel))
			.addGroup(l.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(okButton).addComponent(cancelButton)));
		l.linkSize(javax.swing.SwingConstants.HORIZONTAL, okButton, cancelButton);

		// An object type the channel does not support is not shown.
		int ch = channelIndex < 0 ? 0 : channelIndex;
		staticRadio.setVisible(config.objStaticSupport.flags[ch]);
		movingRadio.setVisible(config.objStaticSupport.flags[ch]);
		setTypeVisible(config.objHumanSupport.flags[ch], humanCheck, humanSlider, humanValueLabel);
		setTypeVisible(config.objVehicleSupport.flags[ch], vehicleCheck, vehicleSlider, vehicleValueLabel);
		setTypeVisible(config.objBikeSupport.flags[ch], bikeCheck, bikeSlider, bikeValueLabel);
	}

	private static void setTypeVisible(boolean visible, JCheckBox check, JSlider slider, JLabel valueLabel) {
		check.setVisible(visible);
		slider.setVisible(visible);
		valueLabel.setVisible(visible);
	}

	/**
	 * Remembers the row and fills the controls from the channel's stored object settings.
	 */
	public final void setListener(MotionSettingRow listener) {
		this.listener = listener;
		int ch = this.channelIndex;
		if (config.objStaticEnabled.flags[ch]) {
			staticRadio.setSelected(true);
		} else {
			movingRadio.setSelected(true);
		}
		humanCheck.setSelected(config.objHumanEnabled.flags[ch]);
		vehicleCheck.setSelected(config.objVehicleEnabled.flags[ch]);
		bikeCheck.setSelected(config.objBikeEnabled.flags[ch]);
		humanSlider.setValue(config.objHumanSensitivity.bytes[ch]);
		vehicleSlider.setValue(config.objVehicleSensitivity.bytes[ch]);
		bikeSlider.setValue(config.objBikeSensitivity.bytes[ch]);
		refreshEnabledStates();
		refreshValueLabels();
	}

	final void refreshEnabledStates() {
		humanSlider.setEnabled(humanCheck.isSelected());
		vehicleSlider.setEnabled(vehicleCheck.isSelected());
		bikeSlider.setEnabled(bikeCheck.isSelected());
	}

	final void refreshValueLabels() {
		humanValueLabel.setText(Integer.toString(humanSlider.getValue()));
		vehicleValueLabel.setText(Integer.toString(vehicleSlider.getValue()));
		bikeValueLabel.setText(Integer.toString(bikeSlider.getValue()));
	}

	static void onStateChangedB(EditorPanel panel, ChangeEvent event) {
		panel.refreshEnabledStates();
	}

	static void onStateChangedC(EditorPanel panel, ChangeEvent event) {
		panel.refreshValueLabels();
	}

	/**
	 * Writes the controls into the channel's object settings and closes with done true.
	 */
	void okButtonActionPerformed() {
		int ch = this.channelIndex;
		config.objStaticEnabled.flags[ch] = staticRadio.isSelected();
		config.objHumanEnabled.flags[ch] = humanCheck.isSelected();
		config.objVehicleEnabled.flags[ch] = vehicleCheck.isSelected();
		config.objBikeEnabled.flags[ch] = bikeCheck.isSelected();
		config.objHumanSensitivity.bytes[ch] = (byte) humanSlider.getValue();
		config.objVehicleSensitivity.bytes[ch] = (byte) vehicleSlider.getValue();
		config.objBikeSensitivity.bytes[ch] = (byte) bikeSlider.getValue();
		done = true;
		setVisible(false);
	}

	void cancelButtonActionPerformed() {
		done = false;
		setVisible(false);
	}
}
