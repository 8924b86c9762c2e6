package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.AreaType;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.RuleType;
import com.aldaza.ui4.VideoPanel;

/**
 * Panel for the license plate recognition of one channel: the plate areas drawn on the live video
 * and the filter time (seconds) within which the same plate is not reported again. OK applies the
 * areas and stores the filter time; Cancel leaves them, asking first when something was changed.
 */
public final class LicensePlateSettingPanel extends CallbackPanel {

	/** Channel whose settings are edited. */
	int cameraIndex = -1;
	/** Row of the event table the panel was opened for. */
	MotionSettingRow listener;
	DeviceSettings settings;
	DeviceState deviceState;
	MainControl mainControl;
	SocketConnection connection;
	ResourceBundle messages;
	/** Set by drawing, Save and Clear; Cancel asks before leaving only when it is set. */
	boolean modified = false;

	VideoPanel areaPanel;
	JSlider filterTimeSlider;
	JLabel filterTimeLabel;
	JLabel filterTimeValueLabel;
	private JButton okButton;
	private JButton cancelButton;
	private JButton clearButton;
	private JButton saveButton;

	public LicensePlateSettingPanel(AppContext context, int channel, Command callback) {
		super(context, callback);
		this.settings = context.getDeviceSettings();
		this.deviceState = context.getDeviceState();
		this.mainControl = context.getMainControl();
		this.connection = context.getConnection().getConnection();
		this.messages = context.getStrings();
		this.label = messages.getString("license_plate_recognition_setting");

		areaPanel = new VideoPanel();
		filterTimeSlider = new JSlider(0, 60);
		filterTimeLabel = new JLabel(messages.getString("filter"));
		filterTimeValueLabel = new JLabel();
		okButton = new JButton(messages.getString("ok"));
		cancelButton = new JButton(messages.getString("cancel"));
		clearButton = new JButton(messages.getString("clear"));
		saveButton = new JButton(messages.getString("save"));
		areaPanel.setBorder(BorderFactory.createTitledBorder(""));
		areaPanel.addMouseListener(new OwnerMouseAdapter(this));
		filterTimeSlider.addChangeListener(new OwnerStateListener(this));
		okButton.addActionListener(new OwnerActionListener(this));
		cancelButton.addActionListener(new ConfigActionListener(this));
		clearButton.addActionListener(new PlateClearActionListener(this));
		saveButton.addActionListener(new PlateSaveActionListener(this));

		GroupLayout l = new GroupLayout(this);
		setLayout(l);
		l.setAutoCreateGaps(true);
		l.setAutoCreateContainerGaps(true);
		l.setHorizontalGroup(l.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(areaPanel, GroupLayout.PREFERRED_SIZE, 480, GroupLayout.PREFERRED_SIZE)
			.addGroup(l.createSequentialGroup()
				.addComponent(filterTimeLabel)
				.addComponent(filterTimeSlider)
				.addComponent(filterTimeValueLabel))
			.addGroup(l.createSequentialGroup()
				.addComponent(clearButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(saveButton))
			.addGroup(GroupLayout.Alignment.TRAILING, l.createSequentialGroup()
				.addComponent(okButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(cancelButton)));
		l.setVerticalGroup(l.createSequentialGroup()
			.addComponent(areaPanel, GroupLayout.PREFERRED_SIZE, 270, GroupLayout.PREFERRED_SIZE)
			.addGroup(l.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(filterTimeLabel).addComponent(filterTimeSlider).addComponent(filterTimeValueLabel))
			.addGroup(l.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(clearButton).addComponent(saveButton))
			.addGroup(l.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(okButton).addComponent(cancelButton)));
		l.linkSize(javax.swing.SwingConstants.HORIZONTAL, okButton, cancelButton, clearButton, saveButton);

		this.cameraIndex = channel;
		// The same start-up as the intrusion area dialog: the live video of the channel with the
		// plate areas drawn over it.
		areaPanel.bindPlayer(context);
		mainControl.multiPacket.setMode((byte) 0);
		connection.write(mainControl.multiPacket);
		areaPanel.showOverlayC(true, channel, RuleType.LicensePlateRecognition);
		deviceState.loadVideoRatioSetting();
		mainControl.resetPacket.setByteParam(channel);
		connection.write(mainControl.resetPacket);
		mainControl.boolPacket.writeCommand2((byte) 10);
		connection.write(mainControl.boolPacket);
		areaPanel.selectFrame(channel);
		mainControl.multiPacket.reset();
		connection.write(mainControl.multiPacket);
	}

	/**
	 * Remembers the row and shows the channel's stored filter time.
	 */
	public final void setListener(MotionSettingRow listener) {
		this.listener = listener;
		filterTimeSlider.setValue(settings.lprFilterTime.values[cameraIndex]);
		filterTimeValueLabel.setText(Integer.toString(filterTimeSlider.getValue()));
		modified = false;
	}

	/**
	 * Enables or disables the drawing and every control that changes the settings.
	 */
	final void setSettingsEnabled(boolean enabled) {
		areaPanel.enableOverlay(enabled);
		filterTimeSlider.setEnabled(enabled);
		clearButton.setEnabled(enabled);
		saveButton.setEnabled(enabled);
	}

	static void handleMousePress(LicensePlateSettingPanel panel, MouseEvent event) {
	}

	/**
	 * A click on the video places a vertex of a plate area, so the areas count as changed.
	 */
	static void handleMouseRelease(LicensePlateSettingPanel panel, MouseEvent event) {
		panel.modified = true;
	}

	static void handleStateChange(LicensePlateSettingPanel panel, ChangeEvent event) {
		panel.filterTimeValueLabel.setText(Integer.toString(panel.filterTimeSlider.getValue()));
	}

	void saveButtonActionPerformed(ActionEvent event) {
		areaPanel.resetOverlay();
		modified = true;
	}

	void clearButtonActionPerformed(ActionEvent event) {
		areaPanel.refreshOverlay();
		modified = true;
	}

	/**
	 * OK: applies the areas, stores the filter time, marks the channel's plate areas as changed
	 * and closes with done true.
	 */
	static void handleAction(LicensePlateSettingPanel panel, ActionEvent event) {
		panel.areaPanel.updateOverlayLayout();
		panel.settings.lprFilterTime.values[panel.cameraIndex] = panel.filterTimeSlider.getValue();
		panel.deviceState.channelDirty[AreaType.LICENSE_PLATE_RECOGNITION_AREA.ordinal()][panel.cameraIndex] = true;
		panel.done = true;
		panel.setVisible(false);
	}

	/**
	 * Cancel: closes at once when nothing was changed; otherwise DisableAreaConfirmListener acts on
	 * the user's answer.
	 */
	void configActionPerformed(ActionEvent event) {
		if (!modified && filterTimeSlider.getValue() == settings.lprFilterTime.values[cameraIndex]) {
			deviceState.channelDirty[AreaType.LICENSE_PLATE_RECOGNITION_AREA.ordinal()][cameraIndex] = false;
			done = false;
			setVisible(false);
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog(session, messages.getString("warning"),
			messages.getString("analytic_info_settings_are_not_saved_confirm_leave_"), new DisableAreaConfirmListener(this, this));
		session.dialogs.show(dialog);
	}
}
