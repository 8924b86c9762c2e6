/*
 * Builds and runs a dialog for one slot of the device's access-right table. The constructor lays
 * out the account, user-type, access-right, timeout, switch and camera panels. refreshControls
 * then hides or disables parts of them based on device features, model options and the slot's
 * stored name, and loadUser fills them from the slot when mode is 2. The check-box handlers keep
 * dependent rights consistent: 标准用户 and adv_user lock boxes on, and the handlers show numbered
 * warning notices. OK runs validateInput and, if it passes, writes the name, flags, passwords and
 * bit masks back into deviceInfo.accessRightArr at userIndex; sendPassword encodes a password with
 * the login tokens and hands the shared password command to the command queue.
 */
package com.aldaza.dialog;

import com.aldaza.control.MainControl;
import com.aldaza.listeners.IntegerField;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.settings.LoginInfo;
import com.aldaza.stream.CommandQueue;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.task.JobQueue;
import com.aldaza.ui.BaseDialog;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * Extends BaseDialog and uses its context, title and confirmed members. confirmed ends up true
 * only after OK passes validation and false after Cancel. Both buttons only hide the dialog with
 * setVisible(false); neither disposes it.
 */
@SuppressWarnings("serial")
public final class ParentPanel extends BaseDialog {
	
	private JPanel contentPanel;
	private JScrollPane scrollPane;
	private JRadioButton radio15Min;
	private JRadioButton radio1Min;
	private JRadioButton radio2Min;
	private JRadioButton radio30Sec;
	private JRadioButton radio5Min;
	private JPanel accessRightPanel;
	private JPanel accountInfoPanel;
	JCheckBox audioCheckBox;
	private JCheckBox camera1Box;
	private JCheckBox camera10Box;
	private JCheckBox camera11Box;
	private JCheckBox camera12Box;
	private JCheckBox camera13Box;
	private JCheckBox camera14Box;
	private JCheckBox camera15Box;
	private JCheckBox camera16Box;
	private JCheckBox camera2Box;
	private JCheckBox camera3Box;
	private JCheckBox camera4Box;
	private JCheckBox camera5Box;
	private JCheckBox camera6Box;
	private JCheckBox camera7Box;
	private JCheckBox camera8Box;
	private JCheckBox camera9Box;
	private JCheckBox cameraControlBox;
	private JButton cancelButton;
	private JButton deselectAllButton;
	private JCheckBox eventControlBox;
	JCheckBox localBox;
	JPanel localTimeoutPanel;
	JButton localChangePasswordButton;
	private JLabel localPasswordLabel;
	private ButtonGroup timeoutButtonGroup;
	JCheckBox networkBox;
	JButton networkChangePasswordButton;
	private JLabel networkPasswordLabel;
	private JRadioButton noTimeoutRadio;
	private JButton okButton;
	JCheckBox logViewBox;
	JCheckBox recordingBox;
	private JButton selectAllButton;
	private JCheckBox switch1Box;
	private JCheckBox switch2Box;
	private JCheckBox switch3Box;
	private JCheckBox switch4Box;
	JPanel switchControlPanel;
	JCheckBox systemSettingBox;
	JCheckBox userAccountBox;
	private JLabel userNameLabel;
	IntegerField userNameField;
	private JPanel userTypePanel;
	JCheckBox videoBackupBox;
	JPanel videoMonitoringPanel;
	/**
	 * Supplies accessRightArr, the per-slot arrays read in loadUser and validateInput and written
	 * in okButtonActionPerformed, and featureSupport, whose feature checks and switch and camera
	 * counts decide what refreshControls shows.
	 */
	DeviceSettings deviceInfo;
	/**
	 * Source of the model name and model option list checked for playback support, and of the user
	 * rights level copied into rightsLevel by the constructor.
	 */
	DeviceState settings;
	/**
	 * Bundle taken from the application context. Every method after the constructor reads its text
	 * from here, while the constructor's layout labels come from a bundle it loads itself.
	 */
	ResourceBundle strings;
	/**
	 * Receives protocol.passwordCommand in sendPassword once that command has been filled.
	 */
	CommandQueue commandSender;
	MainControl protocol;
	JobQueue session;
	/**
	 * Index i is both bit i of rightMasks and the right number passed to hasRight. The order
	 * matches systemRightKeys and is fixed by the assignments at the end of the constructor. 标准用户,
	 * adv_user and the warning builders single out index 0 (audio), index 2 (log view) and index 7
	 * (user account).
	 */
	JCheckBox[] systemRightBoxes = new JCheckBox[8];
	/**
	 * Entry i maps to bit i of switchMasks; refreshControls hides the entries from the device's
	 * switch count up to the fourth.
	 */
	JCheckBox[] switchBoxes = new JCheckBox[4];
	/**
	 * Entry i maps to bit i of cameraMasks. All 16 exist even when the device has fewer cameras;
	 * the extra ones are only hidden.
	 */
	JCheckBox[] cameraBoxes = new JCheckBox[16];
	/**
	 * The position of the selected button is stored as the slot's timeoutIndex, and loadUser
	 * selects by that same index, so this order must stay in step with the stored values.
	 */
	JRadioButton[] timeoutRadios = new JRadioButton[6];
	/**
	 * Slot used to index every accessRightArr array, including names[userIndex] in refreshControls
	 * and validateInput. It stays -1 only until the constructor assigns it.
	 */
	int userIndex = -1;
	/**
	 * The methods here act on mode 1 and mode 2 only. Mode 2 loads the slot and shows the
	 * change-password controls; mode 1 validates and stores the user name and opens the password
	 * dialog when a user-type box is ticked.
	 */
	int mode = -1;
	/**
	 * Written unchanged into localPasswords and networkPasswords on OK, so a password never
	 * assigned is stored as an empty string.
	 */
	String localPassword = "";
	String networkPassword = "";
	/**
	 * Resource keys parallel to systemRightBoxes, used for warning text. Index 2 holds "log_view"
	 * even when the box itself is labelled with logViewKey.
	 */
	static final String[] systemRightKeys = new String[] { 
		"audio" ,
		"camera_control" ,
		"log_view" ,
		"event_control" ,
		"video_backup" ,
		"recording" ,
		"system_setting" ,
		"user_account" 
		};
	byte rightsLevel = -1;
	/**
	 * Set in refreshControls when the model option list for the current model name contains the
	 * playback-not-supported entry.
	 */
	private boolean playbackNotSupported = false;
	/**
	 * Holds "log_view" or "playback" once refreshControls has run. 标准用户, adv_user and the warning
	 * builders compare against it to decide whether index 2 is included.
	 */
	String logViewKey = "";

	/**
	 * Order matters here. Components are created and laid out first, then the box arrays are
	 * filled, then userIndex and mode are set. refreshControls and loadUser run only after that,
	 * because they index the arrays and use userIndex and mode.
	 */
	public ParentPanel(AppContext appContext, BackgroundTask task, int Purpose, int userIndex) {
		super(appContext, task);
		this.deviceInfo = appContext.getDeviceSettings();
		this.settings = appContext.getDeviceState();
		this.strings = appContext.getStrings();
		this.protocol = appContext.getMainControl();
		this.commandSender = appContext.getStreamManager().getCommandQueue();
		this.session = appContext.getRequestScheduler();
		this.timeoutButtonGroup = new ButtonGroup();
		this.scrollPane = new JScrollPane();
		this.contentPanel = new JPanel();
		this.accountInfoPanel = new JPanel();
		this.userNameLabel = new JLabel();
		this.networkPasswordLabel = new JLabel();
		this.localPasswordLabel = new JLabel();
		this.networkChangePasswordButton = new JButton();
		this.localChangePasswordButton = new JButton();
		this.userNameField = new IntegerField();
		this.userTypePanel = new JPanel();
		this.networkBox = new JCheckBox();
		this.localBox = new JCheckBox();
		this.accessRightPanel = new JPanel();
		this.audioCheckBox = new JCheckBox();
		this.logViewBox = new JCheckBox();
		this.cameraControlBox = new JCheckBox();
		this.eventControlBox = new JCheckBox();
		this.videoBackupBox = new JCheckBox();
		this.recordingBox = new JCheckBox();
		this.systemSettingBox = new JCheckBox();
		this.userAccountBox = new JCheckBox();
		this.localTimeoutPanel = new JPanel();
		this.noTimeoutRadio = new JRadioButton();
		this.radio30Sec = new JRadioButton();
		this.radio1Min = new JRadioButton();
		this.radio2Min = new JRadioButton();
		this.radio5Min = new JRadioButton();
		this.radio15Min = new JRadioButton();
		this.switchControlPanel = new JPanel();
		this.switch1Box = new JCheckBox();
		this.switch3Box = new JCheckBox();
		this.switch4Box = new JCheckBox();
		this.switch2Box = new JCheckBox();
		this.okButton = new JButton();
		this.cancelButton = new JButton();
		this.videoMonitoringPanel = new JPanel();
		this.camera1Box = new JCheckBox();
		this.camera3Box = new JCheckBox();
		this.camera2Box = new JCheckBox();
		this.camera4Box = new JCheckBox();
		this.camera5Box = new JCheckBox();
		this.camera6Box = new JCheckBox();
		this.camera7Box = new JCheckBox();
		this.camera8Box = new JCheckBox();
		this.camera9Box = new JCheckBox();
		this.camera10Box = new JCheckBox();
		this.camera11Box = new JCheckBox();
		this.camera12Box = new JCheckBox();
		this.camera13Box = new JCheckBox();
		this.camera14Box = new JCheckBox();
		this.camera15Box = new JCheckBox();
		this.camera16Box = new JCheckBox();
		this.selectAllButton = new JButton();
		this.deselectAllButton = new JButton();
		this.setAutoscrolls(true);
		this.scrollPane.setAutoscrolls(true);
		// This local bundle shadows the strings field, so the layout labels follow
		// getDisplayLocale while later messages come from the context bundle.
		ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getDisplayLocale());
		this.accountInfoPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("account_info")));
		this.userNameLabel.setText(strings.getString("user_name"));
		this.networkPasswordLabel.setText(strings.getString("network_password"));
		this.localPasswordLabel.setText(strings.getString("local_password"));
		this.networkChangePasswordButton.setText(strings.getString("change_password"));
		// Each button and box gets its own listener object holding this dialog; the
		// *ActionPerformed methods below are their targets.
		this.networkChangePasswordButton.addActionListener(new com.aldaza.dialog.NetworkPasswordButtonListener(this));
		this.localChangePasswordButton.setText(strings.getString("change_password"));
		this.localChangePasswordButton.addActionListener(new com.aldaza.dialog.LocalPasswordButtonListener(this));
		GroupLayout accountInfoPanelLayout = new GroupLayout(this.accountInfoPanel);
		this.accountInfoPanel.setLayout(accountInfoPanelLayout);
		// In GroupLayout, -2 is PREFERRED_SIZE, -1 is DEFAULT_SIZE and 32767 is Short.MAX_VALUE.
		// The name field is therefore fixed at 153 pixels, and the two change-password buttons
		// share a non-resizable column that stretches both to the wider one.
		accountInfoPanelLayout.setHorizontalGroup(accountInfoPanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				accountInfoPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								accountInfoPanelLayout
										.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(this.localPasswordLabel, GroupLayout.Alignment.TRAILING)
										.addGroup(
												GroupLayout.Alignment.TRAILING,
												accountInfoPanelLayout.createSequentialGroup()
														.addComponent(this.userNameLabel)
														.addGap(18, 18, 18)
														.addComponent(this.userNameField, -2, 153, -2)
														.addGap(18, 18, 18)
														.addComponent(this.networkPasswordLabel)))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(
								accountInfoPanelLayout
										.createParallelGroup(GroupLayout.Alignment.LEADING, false)
										.addComponent(this.localChangePasswordButton, -1, -1, 32767)
										.addComponent(this.networkChangePasswordButton, -1, -1, 32767))
						.addContainerGap(339, 32767)));
		// Name, network password label, network button and name field share a baseline row; the
		// local password label and button form a second row.
		accountInfoPanelLayout.setVerticalGroup(accountInfoPanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				accountInfoPanelLayout
						.createSequentialGroup()
						.addGroup(
								accountInfoPanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(this.userNameLabel)
										.addComponent(this.networkPasswordLabel)
										.addComponent(this.networkChangePasswordButton)
										.addComponent(this.userNameField, -2, -1, -2))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								accountInfoPanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(this.localPasswordLabel)
										.addComponent(this.localChangePasswordButton))));
		this.userTypePanel.setBorder(BorderFactory.createTitledBorder(strings.getString("user_type")));
		this.networkBox.setText(strings.getString("network"));
		this.networkBox.addActionListener(new com.aldaza.dialog.NetworkBoxListener(this));
		this.localBox.setText(strings.getString("local"));
		this.localBox.addActionListener(new com.aldaza.dialog.LocalBoxListener(this));
		GroupLayout userTypePanelLayout = new GroupLayout(this.userTypePanel);
		this.userTypePanel.setLayout(userTypePanelLayout);
		// The fixed 574-pixel gap after localBox keeps this panel wide even though it holds only
		// two boxes.
		userTypePanelLayout.setHorizontalGroup(userTypePanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						userTypePanelLayout.createSequentialGroup().addContainerGap()
								.addComponent(this.networkBox)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(this.localBox).addGap(574, 574, 574)));
		userTypePanelLayout
				.setVerticalGroup(userTypePanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								userTypePanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(this.networkBox).addComponent(this.localBox)));
		this.accessRightPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("access_right")));
		this.audioCheckBox.setText(strings.getString("audio"));
		// 11 is SwingConstants.TRAILING, so the audio box's text and icon align to the trailing
		// edge.
		this.audioCheckBox.setHorizontalAlignment(11);
		this.logViewBox.setText(strings.getString("log_view"));
		this.cameraControlBox.setText(strings.getString("camera_control"));
		this.eventControlBox.setText(strings.getString("event_control"));
		this.videoBackupBox.setText(strings.getString("video_backup"));
		this.videoBackupBox.addActionListener(new com.aldaza.dialog.VideoBackupBoxListener(this));
		this.recordingBox.setText(strings.getString("recording"));
		this.recordingBox.addActionListener(new com.aldaza.dialog.RecordingBoxListener(this));
		this.systemSettingBox.setText(strings.getString("system_settings"));
		this.systemSettingBox.addActionListener(new com.aldaza.dialog.SystemSettingBoxListener(this));
		this.userAccountBox.setText(strings.getString("user_account"));
		this.userAccountBox.addActionListener(new com.aldaza.dialog.UserAccountBoxListener(this));
		GroupLayout accessRightPanelLayout = new GroupLayout(this.accessRightPanel);
		this.accessRightPanel.setLayout(accessRightPanelLayout);
		// The visual left-to-right order here runs from user account to audio, the reverse of
		// systemRightBoxes. Moving boxes in the layout does not change their bit positions.
		accessRightPanelLayout.setHorizontalGroup(accessRightPanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				accessRightPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(this.userAccountBox)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.systemSettingBox)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.recordingBox)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.videoBackupBox)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.eventControlBox).addGap(2, 2, 2)
						.addComponent(this.cameraControlBox)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.logViewBox)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.audioCheckBox).addContainerGap(122, 32767)));
		accessRightPanelLayout.setVerticalGroup(accessRightPanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				accessRightPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								accessRightPanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(this.userAccountBox)
										.addComponent(this.systemSettingBox)
										.addComponent(this.recordingBox)
										.addComponent(this.videoBackupBox)
										.addComponent(this.eventControlBox)
										.addComponent(this.cameraControlBox)
										.addComponent(this.logViewBox)
										.addComponent(this.audioCheckBox)).addContainerGap(-1, 32767)));
		this.localTimeoutPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("local_log_in_timeout")));
		// Putting all six radios in one ButtonGroup keeps at most one selected, which the
		// timeoutIndex lookup on OK relies on.
		this.timeoutButtonGroup.add(this.noTimeoutRadio);
		this.noTimeoutRadio.setText(strings.getString("no_timeout"));
		this.timeoutButtonGroup.add(this.radio30Sec);
		this.radio30Sec.setText(strings.getString("30_sec"));
		this.timeoutButtonGroup.add(this.radio1Min);
		this.radio1Min.setText(strings.getString("1_min"));
		this.timeoutButtonGroup.add(this.radio2Min);
		this.radio2Min.setText(strings.getString("2_min"));
		this.timeoutButtonGroup.add(this.radio5Min);
		this.radio5Min.setText(strings.getString("5_min"));
		this.timeoutButtonGroup.add(this.radio15Min);
		this.radio15Min.setText(strings.getString("15_min"));
		GroupLayout localTimeoutPanelLayout = new GroupLayout(this.localTimeoutPanel);
		this.localTimeoutPanel.setLayout(localTimeoutPanelLayout);
		localTimeoutPanelLayout.setHorizontalGroup(localTimeoutPanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				localTimeoutPanelLayout.createSequentialGroup().addContainerGap().addGroup(
						localTimeoutPanelLayout
								.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(this.noTimeoutRadio)
								.addGroup(
										localTimeoutPanelLayout.createSequentialGroup()
												.addComponent(this.radio30Sec)
												.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
												.addComponent(this.radio1Min)
												.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
												.addComponent(this.radio2Min)
												.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
												.addComponent(this.radio5Min).addGap(2, 2, 2)
												.addComponent(this.radio15Min))).addContainerGap(511, 32767)));
		localTimeoutPanelLayout.setVerticalGroup(localTimeoutPanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				localTimeoutPanelLayout
						.createSequentialGroup()
						.addComponent(this.noTimeoutRadio)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								localTimeoutPanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(this.radio30Sec).addComponent(this.radio1Min)
										.addComponent(this.radio2Min).addComponent(this.radio5Min)
										.addComponent(this.radio15Min)).addContainerGap()));
		this.switchControlPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("switch_control")));
		this.switch1Box.setText(strings.getString("switch_1"));
		this.switch3Box.setText(strings.getString("switch_3"));
		this.switch4Box.setText(strings.getString("switch_4"));
		this.switch2Box.setText(strings.getString("switch_2"));
		GroupLayout switchControlPanelLayout = new GroupLayout(this.switchControlPanel);
		this.switchControlPanel.setLayout(switchControlPanelLayout);
		// The four switch boxes sit in one row with 18-pixel gaps, followed by a trailing gap that
		// may grow to Short.MAX_VALUE.
		switchControlPanelLayout.setHorizontalGroup(switchControlPanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				switchControlPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.switch1Box)
						.addGap(18, 18, 18).addComponent(this.switch2Box).addGap(18, 18, 18)
						.addComponent(this.switch3Box).addGap(18, 18, 18).addComponent(this.switch4Box)
						.addContainerGap(478, 32767)));
		switchControlPanelLayout.setVerticalGroup(switchControlPanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				switchControlPanelLayout
						.createSequentialGroup()
						.addGroup(
								switchControlPanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(this.switch1Box).addComponent(this.switch2Box)
										.addComponent(this.switch3Box).addComponent(this.switch4Box))
						.addContainerGap(-1, 32767)));
		this.okButton.setText(strings.getString("ok"));
		this.okButton.addActionListener(new com.aldaza.dialog.OkButtonListener(this));
		this.cancelButton.setText(strings.getString("cancel"));
		this.cancelButton.addActionListener(new com.aldaza.dialog.CancelListener(this));
		this.videoMonitoringPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("video_monitoring")));
		this.camera1Box.setText(strings.getString("camera_1"));
		this.camera3Box.setText(strings.getString("camera_3"));
		this.camera2Box.setText(strings.getString("camera_2"));
		this.camera4Box.setText(strings.getString("camera_4"));
		this.camera5Box.setText(strings.getString("camera_5"));
		this.camera6Box.setText(strings.getString("camera_6"));
		this.camera7Box.setText(strings.getString("camera_7"));
		this.camera8Box.setText(strings.getString("camera_8"));
		this.camera9Box.setText(strings.getString("camera_9"));
		this.camera10Box.setText(strings.getString("camera_10"));
		this.camera11Box.setText(strings.getString("camera_11"));
		this.camera12Box.setText(strings.getString("camera_12"));
		this.camera13Box.setText(strings.getString("camera_13"));
		this.camera14Box.setText(strings.getString("camera_14"));
		this.camera15Box.setText(strings.getString("camera_15"));
		this.camera16Box.setText(strings.getString("camera_16"));
		this.selectAllButton.setText(strings.getString("select_all"));
		this.selectAllButton.addActionListener(new com.aldaza.dialog.SelectAllListener(this));
		this.deselectAllButton.setText(strings.getString("deselect_all"));
		this.deselectAllButton.addActionListener(new com.aldaza.dialog.DeselectAllListener(this));
		GroupLayout videoMonitoringPanelLayout = new GroupLayout(this.videoMonitoringPanel);
		this.videoMonitoringPanel.setLayout(videoMonitoringPanelLayout);
		// Eight columns each stack two cameras, giving 1/9, 2/10, 3/11 and so on up to 8/16, with
		// the select-all and deselect-all buttons above them in the horizontal group.
		videoMonitoringPanelLayout
				.setHorizontalGroup(videoMonitoringPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								videoMonitoringPanelLayout.createSequentialGroup().addContainerGap()
										.addGroup(
												videoMonitoringPanelLayout
														.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addGroup(
																videoMonitoringPanelLayout
																		.createSequentialGroup()
																		.addComponent(this.selectAllButton)
																		.addGap(18, 18, 18)
																		.addComponent(this.deselectAllButton))
														.addGroup(
																videoMonitoringPanelLayout
																		.createSequentialGroup()
																		.addGroup(
																				videoMonitoringPanelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(this.camera1Box)
																						.addComponent(this.camera9Box))
																		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																		.addGroup(
																				videoMonitoringPanelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(this.camera2Box)
																						.addComponent(this.camera10Box))
																		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																		.addGroup(
																				videoMonitoringPanelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(this.camera11Box)
																						.addComponent(this.camera3Box))
																		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																		.addGroup(
																				videoMonitoringPanelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(this.camera4Box)
																						.addComponent(this.camera12Box))
																		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																		.addGroup(
																				videoMonitoringPanelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(this.camera5Box)
																						.addComponent(this.camera13Box))
																		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																		.addGroup(
																				videoMonitoringPanelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(this.camera6Box)
																						.addComponent(this.camera14Box))
																		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																		.addGroup(
																				videoMonitoringPanelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(this.camera7Box)
																						.addComponent(this.camera15Box))
																		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																		.addGroup(
																				videoMonitoringPanelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(this.camera8Box)
																						.addComponent(this.camera16Box)))).addContainerGap(164, 32767)));
		// Vertically, cameras 1 to 8 form the first row, cameras 9 to 16 the second, and the
		// select buttons a third, separated by 18-pixel gaps.
		videoMonitoringPanelLayout.setVerticalGroup(videoMonitoringPanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				videoMonitoringPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								videoMonitoringPanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(this.camera1Box).addComponent(this.camera2Box)
										.addComponent(this.camera3Box).addComponent(this.camera4Box)
										.addComponent(this.camera5Box).addComponent(this.camera6Box)
										.addComponent(this.camera7Box).addComponent(this.camera8Box))
						.addGap(18, 18, 18)
						.addGroup(
								videoMonitoringPanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(this.camera10Box).addComponent(this.camera11Box)
										.addComponent(this.camera12Box).addComponent(this.camera13Box)
										.addComponent(this.camera14Box).addComponent(this.camera15Box)
										.addComponent(this.camera16Box).addComponent(this.camera9Box))
						.addGap(18, 18, 18)
						.addGroup(
								videoMonitoringPanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(this.selectAllButton)
										.addComponent(this.deselectAllButton)).addContainerGap(-1, 32767)));
		GroupLayout contentPanelLayout = new GroupLayout(this.contentPanel);
		this.contentPanel.setLayout(contentPanelLayout);
		// userTypePanel asks for a preferred width of 810. The other panels may grow to
		// Short.MAX_VALUE inside the same non-resizable parallel group, so every panel is
		// stretched to the column's width, and OK and Cancel are right-aligned under it.
		contentPanelLayout
				.setHorizontalGroup(contentPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								contentPanelLayout.createSequentialGroup().addContainerGap().addGroup(
										contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
												GroupLayout.Alignment.TRAILING,
												contentPanelLayout
														.createSequentialGroup()
														.addComponent(this.okButton, -2, 72, -2)
														.addGap(18, 18, 18).addComponent(this.cancelButton))
												.addGroup(
														contentPanelLayout
																.createParallelGroup(
																		GroupLayout.Alignment.TRAILING, false)
																.addComponent(this.videoMonitoringPanel,
																		GroupLayout.Alignment.LEADING, -1, -1, 32767)
																.addComponent(this.switchControlPanel,
																		GroupLayout.Alignment.LEADING, -1, -1, 32767)
																.addComponent(this.localTimeoutPanel,
																		GroupLayout.Alignment.LEADING, -1, -1, 32767)
																.addComponent(this.accountInfoPanel,
																		GroupLayout.Alignment.LEADING, -1, -1, 32767)
																.addComponent(this.userTypePanel,
																		GroupLayout.Alignment.LEADING, -1, 810, 32767)
																.addComponent(this.accessRightPanel,
																		GroupLayout.Alignment.LEADING, -1, -1, 32767))).addContainerGap()));
		// Panels stack top to bottom at their preferred heights, in the order account, user type,
		// rights, timeout, switches, cameras, then the button row.
		contentPanelLayout
				.setVerticalGroup(contentPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								contentPanelLayout.createSequentialGroup().addContainerGap()
										.addComponent(this.accountInfoPanel, -2, -1, -2)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.userTypePanel, -2, -1, -2)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.accessRightPanel, -2, -1, -2)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.localTimeoutPanel, -2, -1, -2)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.switchControlPanel, -2, -1, -2)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.videoMonitoringPanel, -2, -1, -2)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
														.addComponent(this.cancelButton)
														.addComponent(this.okButton)).addContainerGap()));
		// The whole content panel sits in the scroll pane, and the dialog itself holds only the
		// scroll pane at its preferred size.
		this.scrollPane.setViewportView(this.contentPanel);
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
				this.scrollPane, -2, -1, -2));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
				this.scrollPane, -2, -1, -2));
		// These fills must happen before refreshControls and loadUser, which index the arrays and
		// would otherwise meet null entries.
		systemRightBoxes[0] = this.audioCheckBox;
		systemRightBoxes[1] = this.cameraControlBox;
		systemRightBoxes[2] = this.logViewBox;
		systemRightBoxes[3] = this.eventControlBox;
		systemRightBoxes[4] = this.videoBackupBox;
		systemRightBoxes[5] = this.recordingBox;
		systemRightBoxes[6] = this.systemSettingBox;
		systemRightBoxes[7] = this.userAccountBox;
		switchBoxes[0] = this.switch1Box;
		switchBoxes[1] = this.switch2Box;
		switchBoxes[2] = this.switch3Box;
		switchBoxes[3] = this.switch4Box;
		cameraBoxes[0] = this.camera1Box;
		cameraBoxes[1] = this.camera2Box;
		cameraBoxes[2] = this.camera3Box;
		cameraBoxes[3] = this.camera4Box;
		cameraBoxes[4] = this.camera5Box;
		cameraBoxes[5] = this.camera6Box;
		cameraBoxes[6] = this.camera7Box;
		cameraBoxes[7] = this.camera8Box;
		cameraBoxes[8] = this.camera9Box;
		cameraBoxes[9] = this.camera10Box;
		cameraBoxes[10] = this.camera11Box;
		cameraBoxes[11] = this.camera12Box;
		cameraBoxes[12] = this.camera13Box;
		cameraBoxes[13] = this.camera14Box;
		cameraBoxes[14] = this.camera15Box;
		cameraBoxes[15] = this.camera16Box;
		timeoutRadios[0] = this.noTimeoutRadio;
		timeoutRadios[1] = this.radio30Sec;
		timeoutRadios[2] = this.radio1Min;
		timeoutRadios[3] = this.radio2Min;
		timeoutRadios[4] = this.radio5Min;
		timeoutRadios[5] = this.radio15Min;
		// IntegerField is told to accept 4 to 16 alphanumeric characters; validateInput later
		// checks isAlphanumeric and hasValidLength on it.
		this.userNameField.setMinLength(4);
		this.userNameField.setMaxLength(16);
		this.userNameField.setAlphanumericOnly(true);
		this.userIndex = userIndex;
		this.mode = Purpose;
		this.rightsLevel = settings.userRights.level;
		// refreshControls must run before loadUser, because 标准用户 and adv_user act only on visible
		// boxes and test logViewKey, both of which refreshControls sets.
		refreshControls();
		loadUser(Purpose);
		String thisTitle = this.strings.getString("user_account_information");
		this.title = thisTitle;

	}

	/**
	 * Decides visibility and enabled state from the feature flags, the switch and camera counts,
	 * the playback option, the mode, and two special slot names. It ends by re-locking panels for
	 * the "administrator" and "power on right" slots.
	 */
	private void refreshControls() {
		// The local-account controls appear only when this feature code is absent; the other three
		// flags use their codes directly.
		boolean hasAccounts = !this.deviceInfo.featureSupport.has(589851);
		boolean hasAudio = this.deviceInfo.featureSupport.has(65555);
		boolean hasRecording = this.deviceInfo.featureSupport.has(262145);
		boolean hasVideoBackup = this.deviceInfo.featureSupport.has(655361);
		// True only in mode 2, where the account info panel is disabled and the network password
		// controls are shown.
		boolean isNotAdd = this.mode == 2;
		AppContext.setPanelEnabled(this.accountInfoPanel, !isNotAdd);
		this.networkPasswordLabel.setVisible(isNotAdd);
		this.networkChangePasswordButton.setVisible(isNotAdd);
		// The local password controls need both conditions; for example, mode 1 with local
		// accounts available still hides them.
		this.localChangePasswordButton.setVisible(hasAccounts && isNotAdd);
		this.localPasswordLabel.setVisible(hasAccounts && isNotAdd);
		this.localBox.setVisible(hasAccounts);
		this.audioCheckBox.setVisible(hasAudio);
		// The option lookup is keyed by the current model's name, so two models can differ here
		// even with the same feature flags.
		this.playbackNotSupported = this.settings.modelOptions.contains(this.settings.model.name, "UserAccessRightPlaybackNotSupport");
		// The log view box also shows when playback is unsupported, even on a device without the
		// recording feature.
		this.logViewBox.setVisible(hasRecording || playbackNotSupported);
		if (this.playbackNotSupported) {
			this.logViewKey = "log_view";
		}
		else {
			this.logViewKey = "playback";
		}
		// The label is reset from logViewKey after the key is chosen, replacing the "log_view"
		// text set in the constructor.
		this.logViewBox.setText(strings.getString(this.logViewKey));
		this.recordingBox.setVisible(hasRecording);
		this.videoBackupBox.setVisible(hasRecording && hasVideoBackup);
		// The timeout panel starts enabled only in mode 2. loadUser may disable it again when the
		// local box is unticked.
		if (isNotAdd) {
			AppContext.setPanelEnabled(this.localTimeoutPanel, true);
		}
		else {
			AppContext.setPanelEnabled(this.localTimeoutPanel, false);
		}
		this.localTimeoutPanel.setVisible(hasAccounts);
		// With 2 switches, indexes 2 and 3 are hidden. With 0 or a negative count, the whole panel
		// is hidden and the loop is skipped. A count of 4 or more hides nothing.
		int numberOfSwitches = this.deviceInfo.featureSupport.getSwitchCount();
		if (numberOfSwitches < 1) {
			this.switchControlPanel.setVisible(false);
		} else {
			for (int i = numberOfSwitches; i < 4; i++) {
				this.switchBoxes[i].setVisible(false);
			}
		}
		// With 4 cameras, boxes 4 to 15 are hidden. A count of 16 or more leaves all boxes
		// visible. A count of 0 hides every box, and the panel stays visible.
		int numberOfCameras = this.deviceInfo.featureSupport.getCameraCount();
		for (int i = numberOfCameras; i < 16; i++) {
			this.cameraBoxes[i].setVisible(false);
		}
		// With one or no cameras there is nothing to select in bulk, so both bulk buttons are
		// hidden.
		if (numberOfCameras <= 1) {
			this.selectAllButton.setVisible(false);
			this.deselectAllButton.setVisible(false);
		}
		// The name match ignores case. For this slot every panel except account info is disabled,
		// and then the log view box alone is re-enabled inside the disabled rights panel.
		if (this.deviceInfo.accessRightArr.names[this.userIndex].equalsIgnoreCase("administrator")) {
			AppContext.setPanelEnabled(this.userTypePanel, false);
			AppContext.setPanelEnabled(this.accessRightPanel, false);
			AppContext.setPanelEnabled(this.localTimeoutPanel, false);
			AppContext.setPanelEnabled(this.switchControlPanel, false);
			AppContext.setPanelEnabled(this.videoMonitoringPanel, false);
			this.logViewBox.setEnabled(true);
		}
		// For this slot only the rights, switch and camera panels remain; validateInput lets such
		// an entry save with no camera when no right is ticked.
		if (this.deviceInfo.accessRightArr.names[this.userIndex].equalsIgnoreCase("power on right")) {
			this.accountInfoPanel.setVisible(false);
			this.userTypePanel.setVisible(false);
			this.localTimeoutPanel.setVisible(false);
		}
	}
	
	/**
	 * Only mode 2 copies stored values into the controls. For any mode, a ticked user account box
	 * then runs adv_user(true), locking the dependent boxes on.
	 */
	private void loadUser(int mode) {
		switch (mode) {
		case 2: {
			this.userNameField.setText(this.deviceInfo.accessRightArr.names[this.userIndex]);
			this.networkBox.setSelected(this.deviceInfo.accessRightArr.networkEnabled[this.userIndex]);
			this.localBox.setSelected(this.deviceInfo.accessRightArr.localEnabled[this.userIndex]);
			// The timeout choice is editable only while the local user type is ticked.
			AppContext.setPanelEnabled(this.localTimeoutPanel, this.localBox.isSelected());
			this.networkChangePasswordButton.setEnabled(this.networkBox.isSelected());
			this.localChangePasswordButton.setEnabled(this.localBox.isSelected());
			// The user type panel is disabled once it is filled, so in mode 2 these flags can be
			// changed only through code.
			AppContext.setPanelEnabled(this.userTypePanel, false);
			// Right i is read with hasRight using the same index that okButtonActionPerformed uses
			// as bit i of rightMasks.
			for (int i = 0; i < 8; i++) {
				this.systemRightBoxes[i].setSelected(this.deviceInfo.accessRightArr.hasRight(this.userIndex, (byte) i));
			}
			// Recording, video backup or system setting rights imply the 标准用户 set, so the audio,
			// playback and camera boxes are ticked and locked.
			if (this.recordingBox.isSelected() || this.videoBackupBox.isSelected() || this.systemSettingBox.isSelected()) {
				标准用户(true);
			}
			// The stored index selects the radio directly; for example, 3 selects radio2Min
			// according to the timeoutRadios order.
			this.timeoutRadios[this.deviceInfo.accessRightArr.timeoutIndex[this.userIndex]].setSelected(true);
			boolean[] switches = this.deviceInfo.accessRightArr.getSwitches(this.userIndex);
			// Copies only as many entries as both arrays hold; for example, a 2-entry switch array
			// sets switchBoxes 0 and 1 and leaves 2 and 3 as they are.
			for (int i = 0; i < switches.length && i < this.switchBoxes.length; i++) {
				this.switchBoxes[i].setSelected(switches[i]);
			}
			boolean[] cameras = this.deviceInfo.accessRightArr.getCameras(this.userIndex);
			for (int i = 0; i < cameras.length && i < this.cameraBoxes.length; i++) {
				this.cameraBoxes[i].setSelected(cameras[i]);
			}
			break;
		}
		default:
			break;
		}
		// This runs after the 标准用户 call above, so adv_user's wider set of locked boxes is applied
		// on top of it.
		if (this.userAccountBox.isSelected()) {
			adv_user(true);
		}
	}
	
	/**
	 * Opens a ChangePasswordDialog with an empty first string and the given callback. Callers pass
	 * this.mode as number and 1 (network) or 0 (local) as newNum.
	 */
	final void 设置账户密码(BackgroundTask flag, int number, int newNum) {
		boolean netRtnC = false;
		// Mode 1 gives netRtnC true and mode 2 gives false; any other number also leaves it false.
		if (number == 1) {
			netRtnC = true;
		}
		else if (number == 2) {
			netRtnC = false;
		}
		// newNum 0 gives fuser true, and 1 or any other value gives false. The network buttons
		// pass 1 and the local buttons pass 0.
		boolean fuser = false;
		if (newNum == 0) {
			fuser = true;
		} else if (newNum == 1) {
			fuser = false;
		}
		// Neither the dialog's outcome nor its data is read here; whatever follows is up to the
		// callback given as flag.
		ChangePasswordDialog dialog = new ChangePasswordDialog(this.context, flag, "", netRtnC, 3, 10, fuser);
		this.context.dialogs.show(dialog);
	}
	
	/**
	 * Shows a warning notice whose listener, WarningListener, receives this dialog twice; the
	 * rights handlers call this and then return.
	 */
	private void 提示消息(String msg) {
		NoticePanel incomingDialog = new NoticePanel(this.context, this.strings.getString("warning"), msg, new WarningListener(this, this));
		this.context.dialogs.show(incomingDialog);
	}
	
	/**
	 * The visible audio box, the log view box when it is labelled playback, and every visible
	 * camera are ticked; with flag true they are also disabled. flag false ticks them but
	 * re-enables them, together with the two bulk buttons.
	 */
	void 标准用户(boolean flag) {
		for (int i = 0; i < this.systemRightBoxes.length; i++) {
			// Precedence makes this i == 0 || (i == 2 && playback), so index 2 is skipped when the
			// key is "log_view", and hidden boxes are never changed.
			if (this.systemRightBoxes[i].isVisible() && (i == 0 || i == 2 && this.logViewKey.equals("playback"))) {
				this.systemRightBoxes[i].setSelected(true);
				this.systemRightBoxes[i].setEnabled(!flag);
			}
		}
		for (int i = 0; i < this.cameraBoxes.length; i++) {
			if (this.cameraBoxes[i].isVisible()) {
				this.cameraBoxes[i].setSelected(true);
				this.cameraBoxes[i].setEnabled(!flag);
			}
		}
		this.deselectAllButton.setEnabled(!flag);
		this.selectAllButton.setEnabled(!flag);
	}

	/**
	 * Ticks every visible right except user account, plus all visible switches and cameras. flag
	 * sets their enabled state to !flag, so true locks them on and false frees them without
	 * unticking.
	 */
	void adv_user(boolean flag) {
		for (int i = 0; i < this.systemRightBoxes.length; i++) {
			// Index 7 is always skipped. Index 2 is included only when logViewKey is not
			// "log_view", which after refreshControls means "playback".
			if (this.systemRightBoxes[i].isVisible() && i != 7 && (i != 2 || !this.logViewKey.equals("log_view"))) {
				this.systemRightBoxes[i].setSelected(true);
				this.systemRightBoxes[i].setEnabled(!flag);
			}
		}
		for (int i = 0; i < this.switchBoxes.length; i++) {
			if (this.switchBoxes[i].isVisible()) {
				this.switchBoxes[i].setSelected(true);
				this.switchBoxes[i].setEnabled(!flag);
			}
		}
		for (int i = 0; i < this.cameraBoxes.length; i++) {
			if (this.cameraBoxes[i].isVisible()) {
				this.cameraBoxes[i].setSelected(true);
				this.cameraBoxes[i].setEnabled(!flag);
			}
		}
		this.deselectAllButton.setEnabled(!flag);
		this.selectAllButton.setEnabled(!flag);
	}

	/**
	 * In mode 2 this opens the dialog with netRtnC false and fuser false; NetworkPasswordCallback
	 * gets the result.
	 */
	void networkChangePasswordButtonActionPerformed(ActionEvent evt) {
		设置账户密码(new NetworkPasswordCallback(this, this), this.mode, 1);
	}

	/**
	 * Same as the network variant but with newNum 0, so fuser is true, and LocalPasswordCallback
	 * gets the result.
	 */
	void localChangePasswordButtonActionPerformed(ActionEvent evt) {
		设置账户密码(new LocalPasswordCallback(this, this), this.mode, 0);
	}

	/**
	 * In mode 1, ticking the box immediately asks for a new network password. In mode 2, the
	 * change button simply follows the box.
	 */
	void networkBoxActionPerformed(ActionEvent evt) {
		if (this.networkBox.isSelected()) {
			if (this.mode == 1) {
				设置账户密码(new NewNetworkPasswordCallback(this, this), this.mode, 1);
			}
		} else if (this.mode == 1) {
			this.networkChangePasswordButton.setEnabled(this.networkBox.isSelected());
		}
		if (this.mode == 2) {
			this.networkChangePasswordButton.setEnabled(this.networkBox.isSelected());
		}
	}

	/**
	 * Only ticking in mode 1 asks for a new local password; unticking, or any action in mode 2,
	 * does nothing here.
	 */
	void localBoxActionPerformed(ActionEvent evt) {
		if (this.localBox.isSelected() && this.mode == 1) {
			设置账户密码(new NewLocalPasswordCallback(this, this), this.mode, 0);
		}
	}

	/**
	 * Ticking shows which rights come with video backup and then returns, leaving any locking to
	 * the notice's listener. Unticking releases the 标准用户 lock unless another right that needs it
	 * is still ticked.
	 */
	void videoBackupBoxActionPerformed(ActionEvent evt) {
		if (this.videoBackupBox.isSelected()) {
			String msg = this.strings.getString("the_following_setting_must_be_enable_when") + this.strings.getString("video_backup")
					+ this.strings.getString("is_enable") + "\n\n";
			// Items are numbered only when shown. For example, with audio hidden and log view and
			// cameras visible, the list reads "1. <log view label>" then "2. <video monitoring
			// label>".
			int number = 1;
			if (this.audioCheckBox.isVisible()) {
				msg = msg + number + ". " + this.strings.getString(systemRightKeys[0]) + "\n";
				number++;
			}
			if (this.logViewBox.isVisible()) {
				msg = msg + number + ". " + this.strings.getString(this.logViewKey) + "\n";
				number++;
			}
			if (this.videoMonitoringPanel.isVisible()) {
				msg = msg + number + ". " + this.strings.getString("video_monitoring") + "\n";
			}
			// The return after the notice means nothing below runs on the ticking path.
			提示消息(msg);
			return;
		}
		// Unlocking with 标准用户(false) keeps the boxes ticked but enabled, and happens only when
		// neither recording nor system setting still requires them.
		if (!this.recordingBox.isSelected() && !this.systemSettingBox.isSelected()) {
			标准用户(false);
		}
	}

	/**
	 * Same pattern as videoBackupBoxActionPerformed, with recording in the message heading.
	 */
	void recordingBoxActionPerformed(ActionEvent evt) {
		if (this.recordingBox.isSelected()) {
			String msg = this.strings.getString("the_following_setting_must_be_enable_when") + this.strings.getString("recording")
					+ this.strings.getString("is_enable") + "\n\n";
			int number = 1;
			if (this.audioCheckBox.isVisible()) {
				msg = msg + number + ". " + this.strings.getString(systemRightKeys[0]) + "\n";
				number++;
			}
			if (this.logViewBox.isVisible()) {
				msg = msg + number + ". " + this.strings.getString(this.logViewKey) + "\n";
				number++;
			}
			if (this.videoMonitoringPanel.isVisible()) {
				msg = msg + number + ". " + this.strings.getString("video_monitoring") + "\n";
			}
			提示消息(msg);
			return;
		}
		// The lock stays while either video backup or system setting is still ticked.
		if (!this.videoBackupBox.isSelected() && !this.systemSettingBox.isSelected()) {
			标准用户(false);
		}
	}

	/**
	 * Like the other two rights handlers, but the system setting list is narrower, as the two
	 * conditions below show.
	 */
	void systemSettingBoxActionPerformed(ActionEvent evt) {
		if (this.systemSettingBox.isSelected()) {
			String msg = this.strings.getString("the_following_setting_must_be_enable_when") + this.strings.getString("system_settings")
					+ this.strings.getString("is_enable") + "\n\n";
			int number = 1;
			if (this.audioCheckBox.isVisible()) {
				msg = msg + number + ". " + this.strings.getString(systemRightKeys[0]) + "\n";
				number++;
			}
			// The log view item is listed only when the box is labelled playback, matching the
			// rule in 标准用户.
			if (this.logViewBox.isVisible() && this.logViewKey.equals("playback")) {
				msg = msg + number + ". " + this.strings.getString(this.logViewKey) + "\n";
				number++;
			}
			// The camera item is left out when video backup is already ticked; for example, with
			// audio visible, the playback label and backup ticked, the list ends at "2.".
			if (!this.videoBackupBox.isSelected() && this.videoMonitoringPanel.isVisible()) {
				msg = msg + number + ". " + this.strings.getString("video_monitoring") + "\n";
			}
			提示消息(msg);
			return;
		}
		// Released only when neither recording nor video backup is still ticked.
		if (!this.recordingBox.isSelected() && !this.videoBackupBox.isSelected()) {
			标准用户(false);
		}
	}

	/**
	 * Ticking lists every right that adv_user would lock and shows the notice with
	 * UserAccountWarningListener. Unticking runs adv_user(false) to free those boxes and then
	 * 标准用户(true), so audio, playback and cameras stay ticked and locked.
	 */
	void userAccountBoxActionPerformed(ActionEvent evt) {
		if (this.userAccountBox.isSelected()) {
			String msg = this.strings.getString("the_following_setting_must_be_enable_when_user_account_access_right_is_enable")
					+ "\n\n";
			int number = 1;
			for (int i = 0; i < this.systemRightBoxes.length; i++) {
				if (this.systemRightBoxes[i].isVisible() && i != 7) {
					// Index 2 is listed as "playback" only when the recording feature code from
					// refreshControls is present, whatever logViewKey holds.
					if (i == 2) {
						if (this.deviceInfo.featureSupport.has(262145)) {
							msg = msg + number + ". " + this.strings.getString("playback") + "\n";
							number++;
						}
					} else {
						msg = msg + number + ". " + this.strings.getString(systemRightKeys[i]) + "\n";
						number++;
					}
				}
			}
			if (this.switchControlPanel.isVisible()) {
				msg = msg + number + ". " + this.strings.getString("switch_control") + "\n";
				number++;
			}
			if (this.videoMonitoringPanel.isVisible()) {
				msg = msg + number + ". " + this.strings.getString("video_monitoring") + "\n";
			}
			// Unlike 提示消息, this notice uses UserAccountWarningListener, and the handler returns
			// without locking anything itself.
			NoticePanel dialog = new NoticePanel(this.context, this.strings.getString("warning"), msg, new UserAccountWarningListener(this, this));
			this.context.dialogs.show(dialog);
			return;
		}
		adv_user(false);
		标准用户(true);
	}

	/**
	 * Each check shows its own warning and returns false at the first failure. Name checks run
	 * only in mode 1; every mode needs a user type and, except in the "power on right" case, at
	 * least one visible camera.
	 */
	private boolean validateInput() {
		UserNameWarningListener listener = new UserNameWarningListener(this, this);
		// UserNameWarningListener is attached only to the three name warnings; the later warnings
		// pass a null listener.
		if (this.mode == 1) {
			if (!this.userNameField.isAlphanumeric()) {
				NoticePanel dialog = new NoticePanel(this.context, this.strings.getString("warning"),
						this.strings.getString("username_should_be_alphanumeric_charaters_only"), listener);
				this.context.dialogs.show(dialog);
				return false;
			}
			if (!this.userNameField.hasValidLength()) {
				NoticePanel dialog = new NoticePanel(this.context, this.strings.getString("warning"),
						this.strings.getString("username_should_be_larger_than_3"), listener);
				this.context.dialogs.show(dialog);
				return false;
			}
			String text = this.userNameField.getText();
			// Compares the name against the first 20 slots without regard to case, counting only
			// slots flagged inUse. For example, "Guest1" clashes with an in-use "guest1" but not
			// with an unused one.
			for (int i = 0; i < 20; i++) {
				if (text.equalsIgnoreCase(this.deviceInfo.accessRightArr.names[i]) && this.deviceInfo.accessRightArr.inUse[i]) {
					NoticePanel dialog = new NoticePanel(this.context, this.strings.getString("warning"),
							this.strings.getString("username_already_exist_please_use_other_name"), listener);
					this.context.dialogs.show(dialog);
					return false;
				}
			}
		}
		// If neither user type is ticked, control falls through to the final warning below.
		if (this.networkBox.isSelected() || this.localBox.isSelected()) {
			boolean anyRight = false;
			for (int i = 0; i < this.systemRightBoxes.length; i++) {
				if (this.systemRightBoxes[i].isSelected()) {
					anyRight = true;
					break;
				}
			}
			// valid ends true if any visible camera is ticked; a ticked but hidden camera does not
			// count.
			boolean valid = false;
			// a "power on right" account without any access right needs no camera
			if (this.deviceInfo.accessRightArr.names[this.userIndex].equalsIgnoreCase("power on right") && !anyRight) {
				valid = true;
			} else {
				for (int i = 0; i < this.cameraBoxes.length; i++) {
					if (this.cameraBoxes[i].isVisible() && this.cameraBoxes[i].isSelected()) {
						valid = true;
					}
				}
			}
			if (!valid) {
				NoticePanel dialog = new NoticePanel(this.context, this.strings.getString("warning"),
						this.strings.getString("please_choose_at_least_one_camera_for_video_monitoring"), null);
				this.context.dialogs.show(dialog);
				return false;
			}
			return true;
		}
		// Reached only when neither the network nor the local box is ticked.
		NoticePanel dialog = new NoticePanel(this.context, this.strings.getString("warning"),
				this.strings.getString("you_should_at_least_choose_one_of_the_user_type"), null);
		this.context.dialogs.show(dialog);
		return false;
	}

	/**
	 * Writes the slot only after validateInput passes. Every write goes into
	 * deviceInfo.accessRightArr in place; nothing is sent from here.
	 */
	void okButtonActionPerformed(ActionEvent evt) {
		if (validateInput()) {
			// In mode 2 the name stays as loaded, because only mode 1 validated it.
			if (this.mode == 1) {
				this.deviceInfo.accessRightArr.names[this.userIndex] = this.userNameField.getText();
			}
			this.deviceInfo.accessRightArr.networkEnabled[this.userIndex] = this.networkBox.isSelected();
			this.deviceInfo.accessRightArr.localEnabled[this.userIndex] = this.localBox.isSelected();
			// Both passwords are stored whatever the box states are, replacing any earlier entry
			// for this slot.
			this.deviceInfo.accessRightArr.networkPasswords[this.userIndex] = this.networkPassword;
			this.deviceInfo.accessRightArr.localPasswords[this.userIndex] = this.localPassword;
			// bit i of the rights mask is the access right of systemRightBoxes[i]
			for (int i = 0; i < 8; i++) {
				// For example, i = 5 gives mask 32. Setting or clearing only bits 0 to 7 leaves
				// any higher bits of the stored mask as they were.
				int mask = 1 << (byte) i;
				if (this.systemRightBoxes[i].isSelected()) {
					this.deviceInfo.accessRightArr.rightMasks[this.userIndex] = this.deviceInfo.accessRightArr.rightMasks[this.userIndex] | mask;
				} else {
					this.deviceInfo.accessRightArr.rightMasks[this.userIndex] = this.deviceInfo.accessRightArr.rightMasks[this.userIndex] & ~mask;
				}
			}
			// While the timeout panel is hidden, the stored timeoutIndex is left unchanged; if no
			// radio is selected, it also stays as it was.
			if (this.localTimeoutPanel.isVisible()) {
				for (int i = 0; i < this.timeoutRadios.length; i++) {
					if (this.timeoutRadios[i].isSelected()) {
						this.deviceInfo.accessRightArr.timeoutIndex[this.userIndex] = (byte) i;
						break;
					}
				}
			}
			// Hidden switch boxes are included, so their current state (unticked unless loaded or
			// bulk-ticked) still writes bits 0 to 3.
			boolean[] switches = new boolean[this.switchBoxes.length];
			for (int i = 0; i < switches.length; i++) {
				switches[i] = this.switchBoxes[i].isSelected();
			}
			// For example, switches 1 and 3 ticked set bits 0 and 2 and clear bits 1 and 3, giving
			// 5 in the low four bits.
			for (int i = 0; i < switches.length; i++) {
				int mask = 1 << i;
				if (switches[i]) {
					this.deviceInfo.accessRightArr.switchMasks[this.userIndex] = this.deviceInfo.accessRightArr.switchMasks[this.userIndex] | mask;
				} else {
					this.deviceInfo.accessRightArr.switchMasks[this.userIndex] = this.deviceInfo.accessRightArr.switchMasks[this.userIndex] & ~mask;
				}
			}
			// All 16 boxes are read, hidden ones included, and select-all ticks hidden boxes too.
			boolean[] cameras = new boolean[this.cameraBoxes.length];
			for (int i = 0; i < cameras.length; i++) {
				cameras[i] = this.cameraBoxes[i].isSelected();
			}
			// Bits 0 to 15 are rewritten. For example, cameras 1 and 2 ticked give 3 in the low 16
			// bits, and higher bits are kept.
			for (int i = 0; i < cameras.length; i++) {
				int mask = 1 << i;
				if (cameras[i]) {
					this.deviceInfo.accessRightArr.cameraMasks[this.userIndex] = this.deviceInfo.accessRightArr.cameraMasks[this.userIndex] | mask;
				} else {
					this.deviceInfo.accessRightArr.cameraMasks[this.userIndex] = this.deviceInfo.accessRightArr.cameraMasks[this.userIndex] & ~mask;
				}
			}
			// confirmed is set before hiding so that code reacting to the hide sees the result.
			this.confirmed = true;
			this.setVisible(false);
		}
	}

	/**
	 * Leaves accessRightArr untouched; any change in the controls is simply left in the hidden
	 * dialog.
	 */
	void cancelButtonActionPerformed(ActionEvent evt) {
		this.confirmed = false;
		this.setVisible(false);
	}

	/**
	 * Ticks all 16 boxes, hidden ones included, and ignores their enabled state.
	 */
	void selectAllButtonActionPerformed(ActionEvent evt) {
		for (int i = 0; i < this.cameraBoxes.length; i++) {
			this.cameraBoxes[i].setSelected(true);
		}
	}

	/**
	 * Unticks all 16 boxes, including ones locked by 标准用户 or adv_user.
	 */
	void deselectAllButtonActionPerformed(ActionEvent evt) {
		for (int i = 0; i < this.cameraBoxes.length; i++) {
			this.cameraBoxes[i].setSelected(false);
		}
	}

	/**
	 * Encodes userName and password with the server and client tokens from the current login info
	 * and keyId, fills the shared passwordCommand with the slot, the kind and the result, and
	 * passes it to commandSender.
	 */
	void sendPassword(String userName, String password, byte userSlot, byte passwordKind, byte format, byte reserved, int keyId) {
		byte[] data = null;
		LoginInfo loginInfo = this.context.getLoginInfo();
		// format selects the last argument given to encodePassword: 0 passes 46 and 1 passes 48.
		switch (format) {
		case 0:
			data = AppContext.encodePassword(userName, password, loginInfo.serverToken.value, loginInfo.clientToken.value, keyId, (byte) 1, 46);
			break;
		case 1:
			data = AppContext.encodePassword(userName, password, loginInfo.serverToken.value, loginInfo.clientToken.value, keyId, (byte) 1, 48);
			break;
		// Any other format leaves data null, and that null is passed to setup as it is.
		default:
			break;
		}
		// The one passwordCommand object from protocol is reused, so each call overwrites what the
		// previous call set before it is sent.
		this.protocol.passwordCommand.setup(userSlot, passwordKind, data, (byte) 1, format);
		this.commandSender.send(this.protocol.passwordCommand);
	}
}
