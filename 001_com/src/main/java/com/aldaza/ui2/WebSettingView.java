package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.data.BooleanValue;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui.StreamProfileDialog;
import com.aldaza.ui4.IntegerField;

/**
 * Settings page for the device's services (page 24): the RTSP server and its port, ONVIF, RTP
 * forwarding, the FTP server, the event server with its heartbeat, and the web event report and
 * control switches. RTP forwarding cannot run together with RTSP or ONVIF; turning one on while the
 * other is on asks which to keep. load() copies the settings into the widgets, save() copies them
 * back for the global Apply.
 */
public final class WebSettingView extends BaseSettingsPanel {

	DeviceSettings settings;
	ResourceBundle strings;

	private JLabel titleLabel;
	JCheckBox rtspCheckBox;
	private JLabel rtspPortLabel;
	IntegerField rtspPortField;
	JCheckBox onvifCheckBox;
	JCheckBox rtpForwardCheckBox;
	private JButton profileButton;
	JCheckBox ftpCheckBox;
	private JLabel ftpPortLabel;
	IntegerField ftpPortField;
	JCheckBox eventServerCheckBox;
	private JLabel eventServerUrlLabel;
	JTextField eventServerUrlField;
	JCheckBox heartbeatCheckBox;
	IntegerField heartbeatPeriodField;
	JCheckBox webReportCheckBox;
	JCheckBox webControlCheckBox;

	public WebSettingView(AppContext context) {
		super(context);
		this.settings = context.getDeviceSettings();
		this.strings = context.getStrings();
		initComponents();
	}

	private void initComponents() {
		this.titleLabel = new JLabel();
		this.rtspCheckBox = new JCheckBox();
		this.rtspPortLabel = new JLabel();
		this.rtspPortField = new IntegerField();
		this.onvifCheckBox = new JCheckBox();
		this.rtpForwardCheckBox = new JCheckBox();
		this.profileButton = new JButton();
		this.ftpCheckBox = new JCheckBox();
		this.ftpPortLabel = new JLabel();
		this.ftpPortField = new IntegerField();
		this.eventServerCheckBox = new JCheckBox();
		this.eventServerUrlLabel = new JLabel();
		this.eventServerUrlField = new JTextField();
		this.heartbeatCheckBox = new JCheckBox();
		this.heartbeatPeriodField = new IntegerField();
		this.webReportCheckBox = new JCheckBox();
		this.webControlCheckBox = new JCheckBox();

		// The title is drawn 6 points larger than the default label font.
		this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6.0f));
		ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
		this.titleLabel.setText(bundle.getString("service"));
		this.rtspCheckBox.setText(bundle.getString("rtsp"));
		this.rtspCheckBox.addActionListener(new WebSettingRelay200(this));
		this.rtspPortLabel.setText(bundle.getString("port_"));
		this.rtspPortField.setMinValue(1);
		this.rtspPortField.setMaxValue(65535);
		this.rtspPortField.addActionListener(new ActionDelegateListener(this));
		this.onvifCheckBox.setText(bundle.getString("onvif"));
		this.onvifCheckBox.addActionListener(new WebSettingRelay400(this));
		this.rtpForwardCheckBox.setText(bundle.getString("rtp_forward"));
		this.rtpForwardCheckBox.addActionListener(new WebSettingRelay500(this));
		this.profileButton.setText(bundle.getString("onvif_rtsp_profile_setting"));
		this.profileButton.addActionListener(new WebSettingRelay600(this));
		this.ftpCheckBox.setText(bundle.getString("ftp_server"));
		this.ftpCheckBox.addActionListener(new RelayActionListenerB(this));
		this.ftpPortLabel.setText(bundle.getString("port_"));
		this.ftpPortField.setMinValue(1);
		this.ftpPortField.setMaxValue(65535);
		this.ftpPortField.addActionListener(new WebSettingActionRelayA(this));
		this.eventServerCheckBox.setText(bundle.getString("event_server"));
		this.eventServerCheckBox.addActionListener(new RelayActionListenerA(this));
		this.eventServerUrlLabel.setText(bundle.getString("url_"));
		this.eventServerUrlField.addActionListener(new RelayActionListenerD(this));
		this.heartbeatCheckBox.setText(bundle.getString("send_heartbeat_to_event_server"));
		this.heartbeatCheckBox.addActionListener(new RelayActionListenerE(this));
		this.heartbeatPeriodField.setMinValue(1);
		this.heartbeatPeriodField.setMaxValue(65535);
		this.heartbeatPeriodField.addActionListener(new WebSettingActionRelayB(this));
		this.webReportCheckBox.setText(bundle.getString("web_report_event_status"));
		this.webReportCheckBox.addActionListener(new RelayActionListenerF(this));
		this.webControlCheckBox.setText(bundle.getString("web_control"));
		this.webControlCheckBox.addActionListener(new RelayActionListenerC(this));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(this.titleLabel)
								.addGroup(layout.createSequentialGroup()
										.addComponent(this.rtspCheckBox)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.rtspPortLabel)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.rtspPortField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
								.addComponent(this.onvifCheckBox)
								.addComponent(this.rtpForwardCheckBox)
								.addComponent(this.profileButton)
								.addGroup(layout.createSequentialGroup()
										.addComponent(this.ftpCheckBox)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.ftpPortLabel)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.ftpPortField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
								.addComponent(this.eventServerCheckBox)
								.addGroup(layout.createSequentialGroup()
										.addComponent(this.eventServerUrlLabel)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.eventServerUrlField, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
								.addGroup(layout.createSequentialGroup()
										.addComponent(this.heartbeatCheckBox)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.heartbeatPeriodField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
								.addComponent(this.webReportCheckBox)
								.addComponent(this.webControlCheckBox))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(this.titleLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(this.rtspCheckBox)
								.addComponent(this.rtspPortLabel)
								.addComponent(this.rtspPortField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(this.onvifCheckBox)
						.addComponent(this.rtpForwardCheckBox)
						.addComponent(this.profileButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(this.ftpCheckBox)
								.addComponent(this.ftpPortLabel)
								.addComponent(this.ftpPortField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.eventServerCheckBox)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(this.eventServerUrlLabel)
								.addComponent(this.eventServerUrlField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(this.heartbeatCheckBox)
								.addComponent(this.heartbeatPeriodField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.webReportCheckBox)
						.addComponent(this.webControlCheckBox)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	@Override
	protected final void load() {
		this.rtspCheckBox.setSelected(this.settings.rtspServerEnable.value);
		this.rtspPortField.setValue(this.settings.rtspServerPort.value);
		this.ftpCheckBox.setSelected(this.settings.ftpServerEnable.value);
		this.ftpPortField.setValue(this.settings.ftpServerPort.value);
		this.eventServerCheckBox.setSelected(this.settings.eventServerEnable.value);
		this.eventServerUrlField.setText(this.settings.eventServerUrl.value);
		this.heartbeatCheckBox.setSelected(this.settings.heartbeatEnable.value);
		this.heartbeatPeriodField.setValue(this.settings.heartbeatPeriod.value);
		this.webReportCheckBox.setSelected(this.settings.webReportEventStatusEnable.value);
		this.webControlCheckBox.setSelected(this.settings.webControlEnable.value);
		// ONVIF: the device's record of the first camera (as the stream profile dialog reads it)
		Object onvif = this.settings.onvifEnable.get(0).target;
		this.onvifCheckBox.setSelected(onvif != null && ((BooleanValue) onvif).value);
		this.rtpForwardCheckBox.setSelected(this.settings.rtpForward.selected);
		updateVisibility();
	}

	/**
	 * Refuses an out-of-range port or heartbeat period with the invalid-port warning; otherwise
	 * copies the widgets into the settings.
	 */
	@Override
	protected final boolean save() {
		if (!checkRange(this.rtspPortField) || !checkRange(this.ftpPortField) || !checkRange(this.heartbeatPeriodField)) {
			return false;
		}
		this.settings.rtspServerEnable.setValue(this.rtspCheckBox.isSelected());
		this.settings.rtspServerPort.setValue(this.rtspPortField.getValue());
		this.settings.ftpServerEnable.setValue(this.ftpCheckBox.isSelected());
		this.settings.ftpServerPort.setValue(this.ftpPortField.getValue());
		this.settings.eventServerEnable.setValue(this.eventServerCheckBox.isSelected());
		this.settings.eventServerUrl.setValue(this.eventServerUrlField.getText().trim());
		this.settings.heartbeatEnable.setValue(this.heartbeatCheckBox.isSelected());
		this.settings.heartbeatPeriod.setValue(this.heartbeatPeriodField.getValue());
		this.settings.webReportEventStatusEnable.setValue(this.webReportCheckBox.isSelected());
		this.settings.webControlEnable.setValue(this.webControlCheckBox.isSelected());
		if (this.settings.onvifEnable.get(0).target != null) {
			((BooleanValue) this.settings.onvifEnable.get(0).target).value = this.onvifCheckBox.isSelected();
		}
		this.settings.rtpForward.selected = this.rtpForwardCheckBox.isSelected();
		return true;
	}

	/** Shows the invalid-port warning and selects the field when its number is out of range. */
	final boolean checkRange(IntegerField field) {
		if (field.isEnabled() && !field.isInRange()) {
			field.selectAll();
			MessageDialog dialog = new MessageDialog(this.session, this.strings.getString("warning"),
					this.strings.getString("invalid_port") + "\n" + this.strings.getString("please_input_within_the_range") + " (1-65535)", null);
			this.session.dialogs.show(dialog);
			return false;
		}
		return true;
	}

	/** Enables each server's own fields only while that server is ticked. */
	final void updateVisibility() {
		this.rtspPortField.setEnabled(this.rtspCheckBox.isSelected());
		this.profileButton.setEnabled(this.rtspCheckBox.isSelected() || this.onvifCheckBox.isSelected());
		this.ftpPortField.setEnabled(this.ftpCheckBox.isSelected());
		this.eventServerUrlField.setEnabled(this.eventServerCheckBox.isSelected());
		this.heartbeatCheckBox.setEnabled(this.eventServerCheckBox.isSelected());
		this.heartbeatPeriodField.setEnabled(this.eventServerCheckBox.isSelected() && this.heartbeatCheckBox.isSelected());
	}

	/** RTSP ticked while RTP forwarding is on: asks which of the two to keep. */
	static void rtspBoxClicked(WebSettingView view, ActionEvent event) {
		if (view.rtspCheckBox.isSelected() && view.rtpForwardCheckBox.isSelected()) {
			ConfirmDialog dialog = new ConfirmDialog(view.session, view.strings.getString("warning"),
					view.strings.getString("rtp_forward_will_be_disabled"), new InverseToggleSelectionCallback(view, view));
			view.session.dialogs.show(dialog);
			return;
		}
		view.updateVisibility();
	}

	/** ONVIF ticked while RTP forwarding is on: asks which of the two to keep. */
	static void onvifBoxClicked(WebSettingView view, ActionEvent event) {
		if (view.onvifCheckBox.isSelected() && view.rtpForwardCheckBox.isSelected()) {
			ConfirmDialog dialog = new ConfirmDialog(view.session, view.strings.getString("warning"),
					view.strings.getString("rtp_forward_will_be_disabled"), new ModeToggleHandler(view, view));
			view.session.dialogs.show(dialog);
			return;
		}
		view.updateVisibility();
	}

	/** RTP forwarding ticked while RTSP or ONVIF is on: asks which to keep. */
	static void rtpForwardBoxClicked(WebSettingView view, ActionEvent event) {
		if (view.rtpForwardCheckBox.isSelected() && (view.rtspCheckBox.isSelected() || view.onvifCheckBox.isSelected())) {
			ConfirmDialog dialog = new ConfirmDialog(view.session, view.strings.getString("warning"),
					view.strings.getString("rtsp_and_onvif_will_be_disabled"), new ToggleSelectionCallback(view, view));
			view.session.dialogs.show(dialog);
			return;
		}
		view.updateVisibility();
	}

	/** Opens the ONVIF/RTSP stream profile dialog. */
	static void showStreamProfileDialog(WebSettingView view, ActionEvent event) {
		StreamProfileDialog dialog = new StreamProfileDialog(view.session, null);
		view.session.dialogs.show(dialog);
	}

	static void ftpBoxClicked(WebSettingView view, ActionEvent event) {
		view.updateVisibility();
	}

	static void eventServerBoxClicked(WebSettingView view, ActionEvent event) {
		view.updateVisibility();
	}

	static void heartbeatBoxClicked(WebSettingView view, ActionEvent event) {
		view.updateVisibility();
	}

	static void webReportBoxClicked(WebSettingView view, ActionEvent event) {
		view.updateVisibility();
	}

	static void webControlBoxClicked(WebSettingView view, ActionEvent event) {
		view.updateVisibility();
	}

	/** Enter in the event server address: an address with a space in it is refused. */
	static void checkEventServerUrl(WebSettingView view, ActionEvent event) {
		if (view.eventServerUrlField.getText().trim().indexOf(' ') >= 0) {
			MessageDialog dialog = new MessageDialog(view.session, view.strings.getString("warning"),
					view.strings.getString("url_is_invalid"), null);
			view.session.dialogs.show(dialog);
		}
	}

	/** Enter in the RTSP port field. */
	static void handleAction(WebSettingView view, ActionEvent event) {
		view.checkRange(view.rtspPortField);
	}

	/** Enter in the FTP port field. */
	static void handleActionA(WebSettingView view, ActionEvent event) {
		view.checkRange(view.ftpPortField);
	}

	/** Enter in the heartbeat period field. */
	static void handleActionB(WebSettingView view, ActionEvent event) {
		view.checkRange(view.heartbeatPeriodField);
	}
}
