/*
 * Lets the user pick a local folder for log backups and starts a download by creating a
 * FileDownload, queuing a LogBackupListener with the request scheduler and writing the shared
 * multi-packet on the socket connection. The constructor builds the widgets, pulls the connection,
 * main control, device state and environment from the session, and seeds both the path field and
 * state.logLocalPath with the desktop path. Browse replaces that path with a chosen directory,
 * Start disables every button before sending, and Cancel sets the inherited done flag to false and
 * hides the panel.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.AppEnvironment;
import com.aldaza.codec.Command;
import com.aldaza.codec.FileDialogMode;
import com.aldaza.codec.FileFilterMode;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceState;
import com.aldaza.data.FileDownload;
import com.aldaza.ui2.CallbackPanel;

/**
 * Panel that picks a local folder and starts a log backup download. The shared
 * DeviceState.activeTransfer keeps this to one transfer at a time across dialogs.
 */
public final class LogBackupDialog extends CallbackPanel {
	//
	// Variables declaration - do not modify
	//
	private ResourceBundle messages;
	
	private JLabel localPathLabel;
	private JLabel logNameLabel;
	
	JTextField localPathField;
	JTextField logNameField;
	
	JButton browseButton;
	JButton startButton;
	JButton cancelButton;
	JLabel statusLabel;
	//
	// End of variables declaration
	//
	
	FileDownload backupTask=null;
	/**
	 * Null until the first Start press, which fetches it from the session; later presses reuse the
	 * cached scheduler.
	 */
	RequestScheduler requestScheduler=null;
	
	/**
	 * Taken from the session's connection wrapper in the constructor; Start writes the request
	 * packet on it.
	 */
	SocketConnection connection;
	MainControl mainControl;
	/**
	 * Device state reached through the session; this panel reads and writes logLocalPath and
	 * activeTransfer on it, so other panels holding the same state see those values.
	 */
	DeviceState state;
	AppEnvironment fileChooser;
	String defaultDirectory="/mnt/te_system_1/";
	long startTime=0;
	
	/**
	 * initComponents must run first, because the constructor ends by writing into localPathField.
	 * Each new panel resets state.logLocalPath to the desktop path, so a folder chosen in an
	 * earlier panel does not carry over.
	 */
	public LogBackupDialog(AppContext appContext,Command nextCommand) {
		super(appContext, null);
		initComponents();
		messages=session.getStrings();
		this.label=messages.getString("maintance_log_backup");
		
		connection=session.getConnection().getConnection();
		mainControl=session.getMainControl();
		session.dialogs.getContainer();
		state=session.getDeviceState();
		fileChooser=session.getEnvironment();

		String logFileStoragePath = AppEnvironment.getDesktopPath();
		state.logLocalPath.value=logFileStoragePath;
		localPathField.setText(state.logLocalPath.value);
	}
	
	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		//
		// Variables declaration - do not modify
		//
		localPathLabel = new JLabel();
		logNameLabel = new JLabel();
		localPathField = new JTextField();
		logNameField = new JTextField();
		browseButton = new JButton();
		startButton = new JButton();
		cancelButton = new JButton();
		statusLabel = new JLabel();
		//
		// End of variables declaration
		//
		ResourceBundle messages = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());

		localPathLabel.setText(messages.getString("local_file_path")); // NOI18N

		logNameLabel.setText(messages.getString("log_file_name")); // NOI18N

		// Both fields are read-only, so the path can change only through Browse and the log name
		// only from code.
		localPathField.setEditable(false);

		logNameField.setEditable(false);

		browseButton.setText(messages.getString("browse")); // NOI18N
		browseButton.addActionListener(new BrowseButtonAction(this));

		startButton.setText(messages.getString("start")); // NOI18N
		startButton.addActionListener(new StartButtonAction(this));

		cancelButton.setText(messages.getString("cancel")); // NOI18N
		cancelButton.addActionListener(new CancelButtonAction(this));

		// Horizontally: a label column, a 19-pixel gap, the two fields (preferred 296, growing)
		// and Browse; Start (75) and Cancel (79) sit right-aligned on their own row, and the
		// status label is 431 pixels wide.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup().addGroup(layout.createSequentialGroup()
				.addGap(10, 10, 10).addGroup(layout.createParallelGroup().addComponent(logNameLabel)
						.addComponent(localPathLabel))
				.addGap(19, 19, 19)
				.addGroup(layout.createParallelGroup()
						.addComponent(logNameField, GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE)
						.addComponent(localPathField, GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(browseButton).addGap(10, 10, 10))
				.addGroup(Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(322, Short.MAX_VALUE)
						.addComponent(startButton, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addComponent(statusLabel, GroupLayout.PREFERRED_SIZE, 431, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(51, Short.MAX_VALUE)));
		// Top to bottom: path row, name row, 18-pixel gap, 29-pixel status label, 28-pixel gap,
		// button row, 22-pixel bottom margin.
		layout.setVerticalGroup(layout.createParallelGroup().addGroup(layout.createSequentialGroup().addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(localPathLabel)
						.addComponent(localPathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(browseButton))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(logNameLabel)
						.addComponent(logNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addComponent(statusLabel, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE).addGap(28, 28, 28)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(startButton)
						.addComponent(cancelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE))
				.addGap(22, 22, 22)));
	}//GEN-END:initComponents

	/**
	 * Opens a directory-only dialog that starts at the desktop, not at the current field value. An
	 * empty result leaves the field, preferences and state untouched; any other result updates all
	 * three with the same path.
	 */
	void browseButtonActionPerformed(ActionEvent evt) {
		String initialPath=AppEnvironment.getDesktopPath();
		String selectedPath=fileChooser.showFileDialog(session.dialogs.getContainer(), FileFilterMode.kDirectoryOnly,
				FileDialogMode.kOpenMode, initialPath, null);
		if(!selectedPath.equals("")){
			localPathField.setText(selectedPath);
			// The path goes to hasSetting under the key CurrentOpenPath before savePreferences is
			// called.
			fileChooser.hasSetting("CurrentOpenPath", selectedPath);
			fileChooser.savePreferences();
			state.logLocalPath.value=selectedPath;
		}
	}

	void startButtonActionPerformed(ActionEvent evt) {
		// Cleared on every press, even when a transfer is already active and nothing else happens.
		logNameField.setText("");
		// Only one transfer may run at a time
		if(state.activeTransfer==null){
			// All three buttons are disabled before the request goes out; nothing in this class
			// enables them again.
			startButton.setEnabled(false);
			cancelButton.setEnabled(false);
			browseButton.setEnabled(false);
			state.activeTransfer=new FileDownload(session);
			// backupTask is a typed reference to the same object held in state.activeTransfer.
			backupTask=(FileDownload)state.activeTransfer;
			if(requestScheduler==null){
				requestScheduler=session.getRequestScheduler();
			}
			// The listener gets this panel twice and is queued with the scheduler before the
			// packet is written, so it is already registered when the write happens.
			LogBackupListener listener=new LogBackupListener(this, this);
			requestScheduler.addRequest(listener, state.privacyCornerY, 9999999, null, null);
			// The shared multi-packet from MainControl has its level set to zero right before it
			// is written.
			mainControl.multiPacket.setLevel((byte)0);
			connection.write(mainControl.multiPacket);
		}
	}

	void cancelButtonActionPerformed(ActionEvent evt) {
		// Cancel only reports false and hides the panel; it leaves state.activeTransfer as it is.
		done=false;
		setVisible(false);
	}

}
