package com.aldaza.ui3;

import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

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
 * Panel for drawing the missing object areas of one channel on its live video. Clicks on the video
 * set the vertices of an area; statusLabel tells how to go on. Save keeps the area drawn, Clear
 * removes it, OK applies the areas and Cancel leaves them, asking first when something was
 * changed.
 */
public final class AreaEditorPanel extends CallbackPanel {

	/** Channel whose areas are edited. */
	int areaIndex = -1;
	/** Row of the event table the panel was opened for. */
	MotionSettingRow listener;
	DeviceSettings config;
	DeviceState deviceState;
	MainControl mainControl;
	SocketConnection connection;
	ResourceBundle messages;
	/** Set by Save and Clear; Cancel asks before leaving only when it is set. */
	boolean modified = false;

	VideoPanel areaPanel;
	JLabel statusLabel;
	private JButton okButton;
	private JButton cancelButton;
	private JButton clearButton;
	private JButton saveButton;

	public AreaEditorPanel(AppContext context, int channel, Command callback) {
		super(context, callback);
		this.config = context.getDeviceSettings();
		this.deviceState = context.getDeviceState();
		this.mainControl = context.getMainControl();
		this.connection = context.getConnection().getConnection();
		this.messages = context.getStrings();
		this.label = messages.getString("missing_object_area_setting");

		areaPanel = new VideoPanel();
		statusLabel = new JLabel(messages.getString("click_on_video_to_set_the_vertices_of_the_area"));
		okButton = new JButton(messages.getString("ok"));
		cancelButton = new JButton(messages.getString("cancel"));
		clearButton = new JButton(messages.getString("clear"));
		saveButton = new JButton(messages.getString("save"));
		areaPanel.setBorder(BorderFactory.createTitledBorder(""));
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
		clearButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				clearButtonActionPerformed();
			}
		});
		saveButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				saveButtonActionPerformed();
			}
		});

		GroupLayout l = new GroupLayout(this);
		setLayout(l);
		l.setAutoCreateGaps(true);
		l.setAutoCreateContainerGaps(true);
		l.setHorizontalGroup(l.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(areaPanel, GroupLayout.PREFERRED_SIZE, 480, GroupLayout.PREFERRED_SIZE)
			.addComponent(statusLabel)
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
			.addComponent(statusLabel)
			.addGroup(l.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(clearButton).addComponent(saveButton))
			.addGroup(l.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(okButton).addComponent(cancelButton)));
		l.linkSize(javax.swing.SwingConstants.HORIZONTAL, okButton, cancelButton, clearButton, saveButton);

		this.areaIndex = channel;
		// The same start-up as the intrusion area dialog: the live video of the channel with the
		// missing object areas drawn over it.
		areaPanel.bindPlayer(context);
		mainControl.multiPacket.setMode((byte) 0);
		connection.write(mainControl.multiPacket);
		areaPanel.showOverlayB(true, channel, RuleType.MissingObjectArea);
		areaPanel.setOverlayListener(new AreaVertexPrompt(this, this, "AreaVertexPrompt"));
		deviceState.loadVideoRatioSetting();
		mainControl.resetPacket.setByteParam(channel);
		connection.write(mainControl.resetPacket);
		mainControl.boolPacket.writeCommand2((byte) 10);
		connection.write(mainControl.boolPacket);
		areaPanel.selectFrame(channel);
		mainControl.multiPacket.reset();
		connection.write(mainControl.multiPacket);
	}

	public final void setListener(MotionSettingRow listener) {
		this.listener = listener;
	}

	/**
	 * Enables or disables the drawing and the buttons that change the areas.
	 */
	final void toggleControls(boolean enabled) {
		areaPanel.enableOverlay(enabled);
		clearButton.setEnabled(enabled);
		saveButton.setEnabled(enabled);
	}

	void saveButtonActionPerformed() {
		areaPanel.resetOverlay();
		modified = true;
	}

	void clearButtonActionPerformed() {
		areaPanel.refreshOverlay();
		modified = true;
	}

	/**
	 * Applies the areas, marks the channel's missing object areas as changed and closes with done
	 * true.
	 */
	void okButtonActionPerformed() {
		areaPanel.resetOverlays();
		deviceState.channelDirty[AreaType.MISSING_OBJECT_AREA.ordinal()][areaIndex] = true;
		done = true;
		setVisible(false);
	}

	/**
	 * Closes at once when nothing was saved or cleared; otherwise AreaConfirmValidator acts on the
	 * user's answer.
	 */
	void cancelButtonActionPerformed() {
		if (!modified) {
			deviceState.channelDirty[AreaType.MISSING_OBJECT_AREA.ordinal()][areaIndex] = false;
			done = false;
			setVisible(false);
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog(session, messages.getString("warning"),
			messages.getString("analytic_info_settings_are_not_saved_confirm_leave_"), new AreaConfirmValidator(this, this));
		session.dialogs.show(dialog);
	}
}
