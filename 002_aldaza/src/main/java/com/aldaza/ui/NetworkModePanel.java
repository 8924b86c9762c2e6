/*
 * Settings panel for choosing between a dedicated video network and a shared network. The
 * constructor lays out two radio buttons, two small colored indicators and a table, then caches
 * the app's settings, state, command queue, address info and request scheduler. load() derives the
 * current mode from the alarm profiles and selects the matching button. In shared mode it also
 * installs the shared network table and queues two named background callbacks, which
 * clearCallbacks() and release() cancel. Clicking a button that changes the chosen mode opens an
 * explanatory dialog, and verifyPassword() opens a password prompt whose length depends on a
 * device setting.
 */
package com.aldaza.ui;

import com.aldaza.stream.CommandQueue;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.task.JobQueue;
import com.aldaza.dialog.NetworkModeDialog;
import com.aldaza.dialog.PasswordDialog;
import com.aldaza.info.AddressInfo;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.settings.PresetProfile;
import com.aldaza.settings.ProfileList;
import com.aldaza.ui.table.EditCellRenderer;
import com.aldaza.ui.table.ScheduleCellEditor;
import com.aldaza.ui.table.SharedNetworkTableModel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

public final class NetworkModePanel extends BasePanel {

	private ButtonGroup modeGroup;
	private JRadioButton dedicatedButton;
	private JRadioButton sharedButton;
	/**
	 * Shown and enabled only when load() finds shared mode.
	 */
	com.aldaza.ui.table.TablePanel sharedTable;
	private JLabel footerLabel;
	private JPanel networkPanel;
	/**
	 * The green and red fields act as small colored indicators and are reached through
	 * statusFields after construction.
	 */
	private JTextField greenField;
	private JTextField redField;
	private JLabel titleLabel;

	/**
	 * These stay null until the end of the constructor, so none of the methods below may run
	 * earlier.
	 */
	DeviceSettings deviceConfig = null;
	DeviceState deviceStatus = null;
	CommandQueue networkInfo = null;
	AddressInfo addressInfo = null;
	ResourceBundle strings = null;
		
	    
	/**
	 * The queue that runs the two background callbacks; it starts as the app's request scheduler,
	 * and load() falls back to the job queue if it is null.
	 */
	JobQueue routineHandler = null;

	/**
	 * The mode as loaded from the settings, 0 for dedicated and 1 for shared; it stays -1 until
	 * the first load().
	 */
	private int currentMode = -1;
	/**
	 * The mode the user last chose; the button handlers compare against it so that a repeated
	 * click on the same button opens no dialog.
	 */
	int selectedMode = -1;
	/**
	 * Index 0 holds the red field and index 1 the green field, as set in the constructor.
	 */
	private JTextField[] statusFields = new JTextField[2];


	/**
	 * These task names must match the strings passed to cancelByName in clearCallbacks(), or the
	 * tasks would keep running after the panel is released.
	 */
	private BackgroundTask routineCallback = new ShareNetworkRoutineCallback(this, this,
			"shareNetworkRoutineCallback");
	private BackgroundTask receivedCallback = new ShareNetworkReceivedCallback(this,
			this, "shareNetworkReceivedRoutineCallback");



	public NetworkModePanel(AppContext app) {
		super(app);
		
                
        this.modeGroup = new javax.swing.ButtonGroup();
        this.titleLabel = new javax.swing.JLabel();
        this.footerLabel = new javax.swing.JLabel();
        this.networkPanel = new javax.swing.JPanel();
        this.dedicatedButton = new javax.swing.JRadioButton();
        this.sharedButton = new javax.swing.JRadioButton();
        this.sharedTable = new com.aldaza.ui.table.TablePanel();
        this.greenField = new javax.swing.JTextField();
        this.redField = new javax.swing.JTextField();

        // The title font is the default size plus 6 points.
        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize()+6f));
        // Labels use the Strings bundle for the panel's locale; the strings field is only filled
        // later in the constructor.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()); // NOI18N
        titleLabel.setText(bundle.getString("video_network_mode_setting")); // NOI18N

        networkPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        // Both buttons share modeGroup, so selecting one deselects the other.
        modeGroup.add(dedicatedButton);
        dedicatedButton.setText(bundle.getString("dedicated_video_network")); // NOI18N
        dedicatedButton.addActionListener(new DedicatedModeListener(this));

        modeGroup.add(sharedButton);
        sharedButton.setText(bundle.getString("shared_network")); // NOI18N
        sharedButton.addActionListener(new SharedModeListener(this));

        greenField.setBackground(Color.green);

        redField.setBackground(Color.red);

        // Inside the etched panel, the two buttons sit above a right-aligned pair of 14-by-10
        // indicators, and the table below them has a fixed height of 353 pixels.
        javax.swing.GroupLayout networkPanelLayout = new javax.swing.GroupLayout(networkPanel);
        networkPanel.setLayout(networkPanelLayout);
        networkPanelLayout.setHorizontalGroup(
            networkPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(networkPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(networkPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(sharedTable, javax.swing.GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
                    .addGroup(networkPanelLayout.createSequentialGroup()
                        .addGroup(networkPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(dedicatedButton)
                            .addComponent(sharedButton))
                        .addGap(320, 320, 320))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, networkPanelLayout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 421, Short.MAX_VALUE)
                        .addComponent(greenField, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(redField, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );
        networkPanelLayout.setVerticalGroup(
            networkPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(networkPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(dedicatedButton)
                .addGap(18, 18, 18)
                .addComponent(sharedButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(networkPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(greenField, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(redField, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(7, 7, 7)
                .addComponent(sharedTable, javax.swing.GroupLayout.PREFERRED_SIZE, 353, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The outer layout places the title, then the network panel at full width, and then the
        // footer label 70 pixels lower.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(footerLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 112, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(titleLabel))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(networkPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(networkPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(70, 70, 70)
                .addComponent(footerLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        
		// load variables
		strings = app.getStrings();

		// load variables
		networkInfo = app.getConnection().getCommandQueue();
		// The remaining app services are cached after the layout is built and before any load()
		// call.
		addressInfo = app.getAddressInfo();
		deviceStatus = app.getDeviceState();
		deviceConfig = app.getDeviceSettings();

		// A fixed scheduler set here means the fallback in load() only applies if this returns
		// null.
		routineHandler = app.getRequestScheduler();

		statusFields[0] = redField;
		statusFields[1] = greenField;
	}

	/**
	 * Opens an information dialog that compares the two modes: the footnote explains the pending
	 * change, and each mode gets a title, a picture and a list of features. The dialog reports
	 * back through a NetworkModeDialogCallback that holds this panel.
	 */
	final void showNetworkHelp(String footnote) {
		NetworkModeDialog dlg = new NetworkModeDialog(app,
				
				strings.getString("information"), "",
				footnote, strings.getString("dedicated_video_network"), 
				strings.getString("shared_network"),
				"/com/Drawable/dedicatedVideoNetwork_edited.png",
				"/com/Drawable/sharedNetwork_eited.png", new NetworkModeDialogCallback(this, this));


		// Each feature line is a localized string with "- " in front so that the dialog shows it
		// as a bullet.
		String[] dedicatedFeatures = new String[] {
				"- "
						+ strings
								.getString("camera_must_be_connected_to_digital_video_port"),
				"- "
						+ strings
								.getString("auto_camera_detection_and_configuration_camlock"),
				"- "
						+ strings.getString("seperated_video_and_user_data_network"),
				"- "
						+ strings
								.getString("secure_network_architecture") };

		String[] sharedFeatures = new String[] {
				"- "
						+ strings
								.getString("camera_must_be_connected_to_lan_wan_port"),
				"- "
						+ strings
								.getString("camera_ip_address_is_user_settable"),
				"- "
						+ strings
								.getString("single_network_for_both_video_and_user_data_network"),
				"- "
						+ strings
								.getString("flexible_network_architecture") };

		// The dedicated features go in the first list and the shared features in the second,
		// matching the order of the titles passed to the constructor.
		dlg.setFirstItems(dedicatedFeatures);
		dlg.setSecondItems(sharedFeatures);
		app.dialogs.show(dlg);
	}



	

	/**
	 * Cancels any callbacks left from a previous load before possibly queuing new ones, so
	 * reloading never runs two copies of the same task.
	 */
	@Override
	protected final void load() {
		clearCallbacks();

		// shared mode is active as soon as one profile uses it
		int totalDevices = 0;	
		// The loop yields 1 as soon as any profile has addressMode 1, and 0 otherwise; for
		// example, profiles with addressMode 0, 1, 0 give 1, while 0, 0, 0 give 0.
		PresetProfile[] profiles = (PresetProfile[]) ((ProfileList) deviceConfig.alarmSettings.value).entries;
		for(PresetProfile x: profiles){
			if(x.addressMode == 1){
				totalDevices = 1;
				break;
			}
		}

		
		// load ui
	
		selectedMode = totalDevices;
		// The loaded mode and the chosen mode start equal, so the first click only opens a dialog
		// if it picks the other mode.
		currentMode = selectedMode;
		
		// Dedicated mode hides and disables the shared table; shared mode shows and enables it.
		switch (currentMode) {
		case 0:	
			dedicatedButton.setSelected(true);
			sharedTable.setEnabled(false);
			sharedTable.setVisible(false);
			break;
		case 1:
			sharedButton.setSelected(true);
			sharedTable.setEnabled(true);
			sharedTable.setVisible(true);
			break;
		default:
			break;
		}

		// A new SharedNetworkTableModel is installed on each load in shared mode, replacing any
		// earlier one.
		if (currentMode == 1) {
			SharedNetworkTableModel model = new SharedNetworkTableModel(app);

			sharedTable.getTable().setModel(model);

			JTable video = sharedTable.getTable();
			// Cells whose column class is ByteArrayParam get an EditCellRenderer and a
			// ScheduleCellEditor; the editor is given routineCallback.
			video.setDefaultRenderer(com.aldaza.settings.ByteArrayParam.class , new EditCellRenderer(app));
			video.setDefaultEditor(com.aldaza.settings.ByteArrayParam.class, 
					new ScheduleCellEditor(app, routineCallback));
			// Columns stay in model order because header reordering is turned off.
			sharedTable.getTable().getTableHeader().setReorderingAllowed(false);
			sharedTable.installColumnHeader();
			sharedTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

			if (routineHandler == null) {
				routineHandler = app.getJobQueue();
			}
			// The periodic routine is queued with no target, while the receive callback gets the
			// alarm settings record as its target.
			routineHandler.enqueue(routineCallback, null, 1000, null, null);

	
			routineHandler.enqueue(receivedCallback, deviceConfig.alarmSettings, 9999999,
					null, null);
		}

		// Both indicators are hidden after every load, whichever mode is active.
		statusFields[0].setVisible(false);
		statusFields[1].setVisible(false);
	}

	/**
	 * Writes nothing and reports success.
	 */
	@Override
	protected final boolean save() {
		return true;
	}

	/**
	 * Cancels the background callbacks after the base release so that they do not keep running
	 * against a released panel.
	 */
	@Override
	protected final void release() {
		super.release();

		clearCallbacks();
	}

	/**
	 * Does nothing when no queue is set; otherwise it cancels both tasks by the names they were
	 * created with.
	 */
	final void clearCallbacks() {
		if (routineHandler != null) {
			routineHandler.cancelByName("shareNetworkRoutineCallback");
			routineHandler
					.cancelByName("shareNetworkReceivedRoutineCallback");
		}
	}

	/**
	 * Only a real change of mode records the new choice and opens the explanatory dialog.
	 */
	final void dedicatedButtonActionPerformed(ActionEvent event) {
		if (selectedMode != 0) {
			selectedMode = 0;
			showNetworkHelp(strings.getString("change_to_delicated_video_network"));
		}
	}

	final void sharedButtonActionPerformed(ActionEvent event) {
		if (selectedMode != 1) {
			selectedMode = 1;
			showNetworkHelp(strings.getString("change_to_shared_network"));
		}
	}

	/**
	 * Expects load() to have installed a SharedNetworkTableModel; the cast fails on any other
	 * model.
	 */
	final void refreshSharedTable() {
		SharedNetworkTableModel model = (SharedNetworkTableModel) sharedTable.getTable().getModel();
		model.fireTableDataChanged();
	}

	final void verifyPassword() {
		// the allowed password length depends on the device setting
		int length = deviceConfig.longPassword.value ? 16 : 6;
		// The prompt allows 16 characters when longPassword is true and 6 when it is false, and it
		// answers through a PasswordVerifyCallback that holds this panel.
		PasswordDialog dialog = new PasswordDialog(app, strings.getString("password_verify"), length,
				new PasswordVerifyCallback(this, this));
		app.dialogs.show(dialog);
	}


}
