package com.aldaza.ui2;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui.MessageDialog;

/**
 * Settings page for uploading camera images to a configuration server (page 28, the upload image
 * view): the server switch and address, the cameras whose images are pushed, and the automatic
 * push server. While the page is shown, the device's upload status is requested once a second.
 * load() copies the settings into the widgets, save() copies them back for the global Apply.
 */
public final class SettingsPanel2 extends BaseSettingsPanel {

	DeviceSettings settings;
	ResourceBundle strings;
	MainControl protocol;
	SocketConnection sender;

	private JLabel titleLabel;
	JCheckBox serverCheckBox;
	private JLabel serverUrlLabel;
	JTextField serverUrlField;
	private JPanel cameraPanel;
	JCheckBox[] cameraCheckBoxes = new JCheckBox[32];
	private JButton selectAllButton;
	private JButton deselectAllButton;
	JCheckBox autoPushCheckBox;
	private JLabel autoPushUrlLabel;
	JTextField autoPushUrlField;

	/** Vetoes leaving the page while the addresses are not accepted. */
	Command treeChangeListener = new ConfigApplyTask(this, this, "TreeChangeOnUploadImage");
	/** Vetoes the global Apply while the addresses are not accepted. */
	Command applyListener = new SettingsPanel2AccessCheck(this, this, "ApplyOnUploadImage");
	private Timer statusTimer = null;

	public SettingsPanel2(AppContext context) {
		super(context);
		this.settings = context.getDeviceSettings();
		this.strings = context.getStrings();
		this.protocol = context.getMainControl();
		this.sender = context.getConnection().getConnection();
		initComponents();
	}

	private void initComponents() {
		this.titleLabel = new JLabel();
		this.serverCheckBox = new JCheckBox();
		this.serverUrlLabel = new JLabel();
		this.serverUrlField = new JTextField();
		this.cameraPanel = new JPanel();
		this.selectAllButton = new JButton();
		this.deselectAllButton = new JButton();
		this.autoPushCheckBox = new JCheckBox();
		this.autoPushUrlLabel = new JLabel();
		this.autoPushUrlField = new JTextField();

		// The title is drawn 6 points larger than the default label font.
		this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6.0f));
		ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
		this.titleLabel.setText(bundle.getString("upload_image_management"));
		this.serverCheckBox.setText(bundle.getString("enable"));
		this.serverCheckBox.addActionListener(new SettingsPanel2Listener000(this));
		this.serverUrlLabel.setText(bundle.getString("url_"));
		this.cameraPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("camera")));
		this.cameraPanel.setLayout(new GridLayout(0, 8));
		// Camera boxes are numbered from 1 on screen.
		for (int i = 0; i < this.cameraCheckBoxes.length; i++) {
			this.cameraCheckBoxes[i] = new JCheckBox("" + (i + 1));
			this.cameraCheckBoxes[i].addActionListener(new SettingsPanel2Listener300(this));
			this.cameraPanel.add(this.cameraCheckBoxes[i]);
		}
		this.selectAllButton.setText(bundle.getString("select_all"));
		this.selectAllButton.addActionListener(new ForwardingActionListenerA(this));
		this.deselectAllButton.setText(bundle.getString("deselect_all"));
		this.deselectAllButton.addActionListener(new ForwardingActionListenerB(this));
		this.autoPushCheckBox.setText(bundle.getString("auto_push_server"));
		this.autoPushCheckBox.addActionListener(new SettingsPanel2Listener100(this));
		this.autoPushUrlLabel.setText(bundle.getString("url_"));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(this.titleLabel)
								.addComponent(this.serverCheckBox)
								.addGroup(layout.createSequentialGroup()
										.addComponent(this.serverUrlLabel)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.serverUrlField, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
								.addComponent(this.cameraPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(layout.createSequentialGroup()
										.addComponent(this.selectAllButton)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.deselectAllButton))
								.addComponent(this.autoPushCheckBox)
								.addGroup(layout.createSequentialGroup()
										.addComponent(this.autoPushUrlLabel)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.autoPushUrlField, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(this.titleLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.serverCheckBox)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(this.serverUrlLabel)
								.addComponent(this.serverUrlField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.cameraPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(this.selectAllButton)
								.addComponent(this.deselectAllButton))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.autoPushCheckBox)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(this.autoPushUrlLabel)
								.addComponent(this.autoPushUrlField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	@Override
	protected final void load() {
		this.serverCheckBox.setSelected(this.settings.configServerEnable.value);
		this.serverUrlField.setText(this.settings.configServerUrl.value);
		// Only the boxes of the device's cameras are shown.
		int count = this.settings.cameraCount.getCount();
		for (int i = 0; i < this.cameraCheckBoxes.length; i++) {
			this.cameraCheckBoxes[i].setVisible(i < count);
			this.cameraCheckBoxes[i].setSelected(this.settings.configServerCameraMask.flags[i]);
		}
		this.autoPushCheckBox.setSelected(this.settings.autoPushServerEnable.value);
		this.autoPushUrlField.setText(this.settings.autoPushServerUrl.value);
		updateEnabled();
		if (this.statusTimer == null) {
			this.statusTimer = new Timer();
			this.statusTimer.schedule(new StatusRequestTimer(this), 0, 1000);
		}
	}

	@Override
	protected final boolean save() {
		if (!isInputValid()) {
			return false;
		}
		this.settings.configServerEnable.setValue(this.serverCheckBox.isSelected());
		this.settings.configServerUrl.setValue(this.serverUrlField.getText().trim());
		for (int i = 0; i < this.cameraCheckBoxes.length; i++) {
			this.settings.configServerCameraMask.flags[i] = this.cameraCheckBoxes[i].isSelected();
		}
		this.settings.autoPushServerEnable.setValue(this.autoPushCheckBox.isSelected());
		this.settings.autoPushServerUrl.setValue(this.autoPushUrlField.getText().trim());
		return true;
	}

	@Override
	protected final void onClose() {
		super.onClose();
		if (this.statusTimer != null) {
			this.statusTimer.cancel();
			this.statusTimer = null;
		}
	}

	/** The server and camera widgets follow the server switch, the push address its own switch. */
	final void updateEnabled() {
		boolean on = this.serverCheckBox.isSelected();
		this.serverUrlField.setEnabled(on);
		AppContext.setPanelEnabled(this.cameraPanel, on);
		this.selectAllButton.setEnabled(on);
		this.deselectAllButton.setEnabled(on);
		this.autoPushUrlField.setEnabled(this.autoPushCheckBox.isSelected());
	}

	/**
	 * A switched-on server needs an address without spaces; otherwise the invalid-address
	 * warning is shown and false returned.
	 */
	final boolean isInputValid() {
		if (isBadUrl(this.serverCheckBox, this.serverUrlField) || isBadUrl(this.autoPushCheckBox, this.autoPushUrlField)) {
			MessageDialog dialog = new MessageDialog(this.session, this.strings.getString("warning"),
					this.strings.getString("url_is_invalid"), null);
			this.session.dialogs.show(dialog);
			return false;
		}
		return true;
	}

	final boolean canLeave() {
		return isInputValid();
	}

	private static boolean isBadUrl(JCheckBox enable, JTextField field) {
		String url = field.getText().trim();
		return enable.isSelected() && (url.equals("") || url.indexOf(' ') >= 0);
	}

	static void serverBoxClicked(SettingsPanel2 panel, ActionEvent event) {
		panel.updateEnabled();
	}

	static void autoPushBoxClicked(SettingsPanel2 panel, ActionEvent event) {
		panel.updateEnabled();
	}

	/** A camera box was clicked; the boxes are read back in save(). */
	static void cameraBoxClicked(SettingsPanel2 panel, ActionEvent event) {
	}

	/** Ticks the box of every shown camera. */
	static void selectAllCameras(SettingsPanel2 panel, ActionEvent event) {
		for (int i = 0; i < panel.cameraCheckBoxes.length; i++) {
			if (panel.cameraCheckBoxes[i].isVisible()) {
				panel.cameraCheckBoxes[i].setSelected(true);
			}
		}
	}

	static void deselectAllCameras(SettingsPanel2 panel, ActionEvent event) {
		for (int i = 0; i < panel.cameraCheckBoxes.length; i++) {
			panel.cameraCheckBoxes[i].setSelected(false);
		}
	}
}
