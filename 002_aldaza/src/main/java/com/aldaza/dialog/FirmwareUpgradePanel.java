/*
 * Lets the user pick a firmware package file, checks it against the connected device's model, asks
 * for confirmation, uploads it as a file transfer and then polls the device for the upgrade
 * status. The Start button toggles on the `running` flag: when idle it validates `selectedPath`
 * and opens a ConfirmDialog, and while running it stops the upload. Helper task objects are built
 * with `this` (UpgradeConfirmTask, UploadFinishedTask, UploadCancelledTask, ProgressPublisher,
 * UpgradeStatusTask) and are handed to the dialog, transfer and scheduler, which call them back
 * later. `server.activeTransfer` is shared through the session and acts as the busy marker for
 * transfers: `startUpload` refuses to start while it is set, and `onUploadCancelled` clears it.
 * The constructor must run after the inherited `session` is set, because it reads every helper
 * from it; `finishUpgrade` cancels polling under the same name that `startStatusPolling`
 * registers.
 */
package com.aldaza.dialog;

import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui2.CallbackPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Dialog that uploads a firmware package to the server and starts the upgrade
 */
public final class FirmwareUpgradePanel extends CallbackPanel {
    // Property fields declarations
    private JLabel fileLabel;
    private JPanel panel;
    private JButton browseButton;
    /**
     * Package-private fields like this one can be reached by the other classes in
     * com.aldaza.dialog that receive this panel.
     */
    JButton cancelButton;
    /**
     * Null until the Browse dialog returns a path; Start treats both null and the empty string as
     * "no file chosen".
     */
    String selectedPath = null;
    private JLabel currentVersionLabel;
    private JTextField currentVersionField;
    JTextField filePathField;
    JProgressBar progressBar;
    private JLabel newVersionLabel;
    JTextField newVersionField;
    JButton startButton;
    JLabel statusLabel;

    /**
     * Stops the status polling and hides the dialog
     */
    final void finishUpgrade() {
        // statusPoller stays null until startStatusPolling first runs, so closing before polling
        // has started only hides the panel. The name must match the one given to UpgradeStatusTask
        // in startStatusPolling, or the request keeps running after the dialog closes.
        if (statusPoller != null) {
            statusPoller.cancelByName("onFirmwareUpdatedStatusCallback");
        }
        this.setVisible(false);
    }

    /**
     * Flag if upgrade was just stopped
     */
    boolean stopRequested = false;

    /**
     * Flag if upgrade is running
     */
    boolean running = false;

    /**
     * Source bundle of language strings
     */
    final ResourceBundle bundle;

    // Other helper references
    com.aldaza.codec.FileExtensionFilter fileFilter;
    /**
     * The helpers below are all filled in by the constructor from the inherited session;
     * fileFilter is taken from this helper's settings.
     */
    com.aldaza.codec.AppEnvironment fileHelper;
    private com.aldaza.data.DeviceSettings deviceInfo;
    com.aldaza.data.DeviceState server;
    /**
     * Null until startUpload creates a transfer; the stop and cancel paths check for null before
     * calling stopTransfer.
     */
    com.aldaza.data.FileChunkReader uploadTask;
    /**
     * Fetched from the session the first time polling starts and then reused, so finishUpgrade can
     * cancel on the same scheduler.
     */
    com.aldaza.codec.RequestScheduler statusPoller = null;
    com.aldaza.core.SocketConnection connection;
    com.aldaza.control.MainControl context;

    /**
     * This is the constructor used to create the dialog
     */
    public FirmwareUpgradePanel(com.aldaza.codec.AppContext app, com.aldaza.codec.Command callback) {
        // The parent constructor must make `session` available, since the end of this constructor
        // reads every helper from it.
        super(app, callback);
        // Access bundle for strings
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());

        // Initialize components
        panel = new JPanel();
        startButton = new JButton();
        cancelButton = new JButton();
        fileLabel = new JLabel();
        filePathField = new JTextField();
        browseButton = new JButton();
        currentVersionLabel = new JLabel();
        progressBar = new JProgressBar();
        newVersionLabel = new JLabel();
        currentVersionField = new JTextField();
        newVersionField = new JTextField();
        statusLabel = new JLabel();

        // Button and label texts come from the local bundle loaded with getPanelLocale. That local
        // shadows the final `bundle` field, which is only assigned from the session further down.
        startButton.setText(bundle.getString("start"));
        startButton.addActionListener(new StartActionListener(this));
        cancelButton.setText(bundle.getString("cancel"));
        cancelButton.addActionListener(new CancelActionListener(this));
        fileLabel.setText(bundle.getString("file"));
        browseButton.setText(bundle.getString("browse"));
        browseButton.addActionListener(new BrowseActionListener(this));
        currentVersionLabel.setText(bundle.getString("current_version"));
        progressBar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // String painting starts on; setIdle later turns it off while busy, so the percentage text
        // is hidden during the indeterminate animation.
        progressBar.setStringPainted(true);
        newVersionLabel.setText(bundle.getString("new_version"));
        // Both version fields are display only: the current version comes from the device and the
        // new version is taken from the chosen file name.
        currentVersionField.setEditable(false);
        newVersionField.setEditable(false);

        // Three columns: current-version field and label plus the file label; the progress bar
        // over the path field; then the new-version label and field and the Browse button. The
        // status label spans below, and Start and Cancel are aligned to the trailing edge.
        GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
                panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(panelLayout.createSequentialGroup()
                                                .addComponent(statusLabel, GroupLayout.DEFAULT_SIZE, 386, Short.MAX_VALUE)
                                                .addGap(69, 69, 69))
                                        .addGroup(panelLayout.createSequentialGroup()
                                                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(currentVersionField, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(currentVersionLabel, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(fileLabel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE)
                                                        .addComponent(filePathField, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(newVersionLabel, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(newVersionField, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(browseButton)))
                                        .addGroup(GroupLayout.Alignment.TRAILING, panelLayout.createSequentialGroup()
                                                .addComponent(startButton, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cancelButton)))
                                .addContainerGap())
        );
        // Vertically, Browse and the new-version pair stack beside the file row, the progress bar
        // and the current-version rows. The 33-pixel status label and the button row follow.
        panelLayout.setVerticalGroup(
                panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addGroup(GroupLayout.Alignment.LEADING, panelLayout.createSequentialGroup()
                                                .addComponent(browseButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(newVersionLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(newVersionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(panelLayout.createSequentialGroup()
                                                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(fileLabel)
                                                        .addComponent(filePathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addGroup(panelLayout.createSequentialGroup()
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 1, Short.MAX_VALUE)
                                                                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(currentVersionLabel))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(currentVersionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(statusLabel, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(startButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(cancelButton))
                                .addContainerGap())
        );

        // The outer layout wraps the inner panel with container gaps on both sides and keeps it at
        // its preferred height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // session is inherited and must already be set when these helpers are read.
        this.bundle = session.getStrings();
        this.fileHelper = session.getEnvironment();
        this.fileFilter = this.fileHelper.getSettings();
        this.deviceInfo = session.getDeviceSettings();
        this.server = session.getDeviceState();
        this.connection = session.getConnection().getConnection();
        this.context = session.getMainControl();
        // Restricting the shared filter to .rxp means the Browse dialog offers only firmware
        // package files.
        this.fileFilter.setExtension(".rxp");
        this.fileFilter.setDescription(".rxp File");
        // Set window title
        this.label = this.bundle.getString("firmware_upgrade");
        // Shows the device's present firmware version at construction time, so deviceInfo and its
        // firmwareVersion must already be loaded, or this line throws.
        currentVersionField.setText((com.aldaza.codec.AppContext.formatVersion(deviceInfo.firmwareVersion.value)));
    }

    /**
     * Sets the components to the idle state (true) or the busy state (false)
     */
    public final void setIdle(boolean idle) {
        // setIdle(true) enables all three buttons, stops the indeterminate bar and clears running.
        // setIdle(false) locks the buttons and sets
        // running.
        progressBar.setIndeterminate(!idle);
        progressBar.setStringPainted(idle);
        startButton.setEnabled(idle);
        cancelButton.setEnabled(idle);
        browseButton.setEnabled(idle);
        // Keeps `running` in step with the busy look, so the Start handler sees a busy panel as
        // running.
        this.running = !idle;
    }

    /**
     * Starts the upgrade after confirmation, or stops a running upload
     */
    final void startButtonActionPerformed(ActionEvent event) {
        // Clears the previous message first, so an old error does not stay visible next to a new
        // result.
        statusLabel.setText("");
        if (!running) {
            // Set before validation; both failure branches reset it, so only a valid file leaves
            // it true while the confirmation dialog is open.
            running = true;
            if (selectedPath != null && !selectedPath.equals("")) {
                if (isFirmwareFileValid(selectedPath)) {
                    statusLabel.setText("");
                    // The warning text is built as coloured HTML lines, black for information and
                    // red for the two cautions, and passed through toHtml. UpgradeConfirmTask
                    // receives this panel and is run when the dialog is answered.
                    ConfirmDialog confirm = new ConfirmDialog(session,
                            bundle.getString("firmware_upgrade") + " - " + bundle.getString("warning"),
                            com.aldaza.codec.AppContext.toHtml("<font color =  \"#000000\">"
                                    + bundle.getString("server_will_restart_after_firmware_upgarde") + "</font>\n"
                                    + "<font color =  \"#ff0000\">"
                                    + bundle.getString("you_must_not_disconnect_or_turn_off_the_server_during_upgrading")
                                    + "</font>\n" + "<font color =  \"#ff0000\">"
                                    + bundle.getString("you_have_to_ensure_your_broadband_connection_is_stable")
                                    + "</font>\n" + "<font color =  \"#000000\">"
                                    + bundle.getString("are_you_sure_to_updgrade_now") + "</font>\n"),
                            new UpgradeConfirmTask(this, this));
                    session.dialogs.show(confirm);
                } else {
                    statusLabel.setText("<html><font color =  \"#ff0000\">" + bundle.getString("please_input_valided_path")
                            + "</font></html>");
                    running = false;
                }
            } else {
                statusLabel.setText("<html><font color =  \"#ff0000\">" + bundle.getString("please_input_valided_path")
                        + "</font></html>");
                running = false;
            }
        } else {
            // Stop branch: puts the button text back to Start and flags stopRequested. The
            // transfer is halted only if one was created.
            running = false;
            startButton.setText(bundle.getString("start"));
            stopRequested = true;
            if (uploadTask != null) {
                uploadTask.stopTransfer();
            }
        }
        // Cancel is disabled while running; for example, after a valid file opens the confirmation
        // it stays disabled, and after Stop or a rejected path it is enabled again.
        cancelButton.setEnabled(!running);
    }

    /**
     * Checks that the file exists and its name contains the model's firmware prefix
     */
    private boolean isFirmwareFileValid(String path) {
        // A path that does not exist fails before any name check.
        if (!com.aldaza.codec.AppEnvironment.fileExists(path)) {
            return false;
        }
        String fileName = fileHelper.getBaseName(path);
        String model = server.productId.value;
        // The prefix is read from the capabilities under the device's product id. The literal text
        // "null" counts as no prefix and rejects every file.
        String prefix = server.capabilities.getString(model, "FirmwareFileNamePreffix");
        if (prefix.equals("null")) {
            return false;
        }
        // A substring match anywhere in the base name: with prefix "ABC", both "ABC_1.rxp" and
        // "x_ABC.rxp" pass.
        return fileName.indexOf(prefix) > -1;
    }

    /**
     * Aborts the upload and closes the dialog
     */
    final void cancelButtonActionPerformed(ActionEvent event) {
        // Halts an upload in progress before hiding; with no transfer yet, the dialog just closes.
        if (uploadTask != null) {
            uploadTask.stopTransfer();
        }
        // Clears the inherited `done` flag, so the closed panel does not count as completed.
        this.done = false;
        finishUpgrade();
    }

    /**
     * Lets the user choose a firmware file and shows its version
     */
    final void browseButtonActionPerformed(ActionEvent event) {
        // Starts browsing in the folder stored under "CurrentOpenPath", or in the user's home
        // folder if none is stored.
        String openPath = fileHelper.getValueOr("CurrentOpenPath", com.aldaza.codec.AppEnvironment.getUserHome());
        String path = fileHelper.showFileDialog(session.dialogs.getContainer(), com.aldaza.codec.FileFilterMode.kFileOnly,
                com.aldaza.codec.FileDialogMode.kOpenMode, openPath, fileFilter);
        // An empty result leaves the previous selection and version text as they were.
        if (!path.equals("")) {
            filePathField.setText(path);
            selectedPath = path;
            // Passes the chosen file's parent folder under the same "CurrentOpenPath" key that is
            // read above.
            fileHelper.hasSetting("CurrentOpenPath", fileHelper.getParentPath(path));
            session.refreshView();
            // The version is the seven characters before the extension
            String fileName = fileHelper.getBaseName(path);
            // For "fw_V123456.rxp", the last dot is at 10, so versionStart is 3 and the field
            // shows "V123456". With no dot, versionStart is -8 and nothing is shown. A name with
            // exactly seven characters before the dot gives 0 and is also skipped, because the
            // test is strictly greater than zero.
            int dotIndex = fileName.lastIndexOf(".");
            int versionStart = dotIndex - 7;
            if (versionStart > 0) {
                newVersionField.setText(fileName.substring(versionStart, dotIndex));
            }
        }
    }

    /**
     * Starts uploading the selected firmware file
     */
    final void startUpload() {
        System.out.println("Start Upload process");
        // Another transfer already occupies the shared slot: the start is refused, running is
        // cleared and Cancel is enabled again so the user can retry or leave.
        if (server.activeTransfer != null) {
            System.out.println("FTP service is using by others");
            running = false;
            cancelButton.setEnabled(true);
            statusLabel.setText("<html><font color =  \"#ff0000\">" + bundle.getString("service_busy_please_try_again_later")
                    + "</font></html>");
            return;
        }
        // From here on, the button reads Stop, and pressing it takes the stop branch of
        // startButtonActionPerformed.
        startButton.setText(bundle.getString("stop"));
        // The same reader is stored in the shared slot and in uploadTask; clearing the shared slot
        // in onUploadCancelled frees it for later uploads.
        server.activeTransfer = new com.aldaza.data.FileChunkReader(session);
        uploadTask = (com.aldaza.data.FileChunkReader) server.activeTransfer;
        // All three handlers are attached before open, so the transfer has them from its start.
        uploadTask.setCallback(new UploadFinishedTask(this, this));
        uploadTask.setCancelledTask(new UploadCancelledTask(this, this));
        uploadTask.setProgressHandler(new ProgressPublisher(this, this));
        // Opens with the file's base name and full path; the fixed "rx-pack-.rxp" name and an
        // empty final argument are passed as they stand.
        uploadTask.open(fileHelper.getBaseName(selectedPath), selectedPath, "rx-pack-.rxp", "");
    }

    /**
     * Resets the dialog after the upload was cancelled
     */
    final void onUploadCancelled() {
        // Cancellation is shown in blue instead of the red used for errors.
        statusLabel.setText("<html><font color =  \"#0000ff\">" + bundle.getString("upload_cancelled") + "</font></html>");
        // Frees the shared transfer slot; without this, every later startUpload would report the
        // service as busy.
        server.activeTransfer = null;
        stopRequested = false;
        running = false;
        progressBar.setValue(0);
        // setIdle(true) re-enables all three buttons and stops the indeterminate bar after the
        // progress has been reset to 0.
        setIdle(true);
    }

    /**
     * Starts polling the server for the upgrade status
     */
    final void startStatusPolling() {
        if (statusPoller == null) {
            statusPoller = session.getRequestScheduler();
        }
        // The request name given here is the one finishUpgrade cancels by.
        statusPoller.addRequest(new UpgradeStatusTask(this, this, "onFirmwareUpdatedStatusCallback"), server.upgradeState, 9999999, null, null);
        System.out.println("Start get upgrade status");
        // Locks all buttons and shows the indeterminate bar while the device upgrades.
        setIdle(false);
        // The same commandPacket object is reused: it is filled with argument 1 and written, then
        // refilled with 0 and written. Each write has to happen before the next sendCode109
        // overwrites the packet.
        context.commandPacket.sendCode109((byte) 1);
        connection.write(context.commandPacket);
        context.commandPacket.sendCode109((byte) 0);
        connection.write(context.commandPacket);
    }

    /**
     * Shows the error reported by the server for a failed upgrade
     */
    final void showUpgradeError() {
        String errorKey;
        // Maps the device's reported code to a message key; for example, 3 gives
        // "model_not_sup_error", and any value outside 0 to 6 falls back to "error".
        switch (server.auxState2.value) {
            case 0:
                errorKey = "none_error";
                break;
            case 1:
                errorKey = "unknow_error";
                break;
            case 2:
                errorKey = "upgrade_package_error";
                break;
            case 3:
                errorKey = "model_not_sup_error";
                break;
            case 4:
                errorKey = "upgrade_not_allow_error";
                break;
            case 5:
                errorKey = "downgrade_not_allow_error";
                break;
            case 6:
                errorKey = "hardware_not_sup_error";
                break;
            default:
                errorKey = "error";
                break;
        }
        // Shows a general failure line with the specific reason in brackets under it, both in red.
        statusLabel.setText("<html><font color =  \"#ff0000\">"
                + bundle.getString("frimware_upgrade_error_please_try_again") + "</font>\n"
                + "<font color =  \"#ff0000\">" + "(" + bundle.getString(errorKey) + ")" + "</font>\n"
                + "</html>");
    }
}
