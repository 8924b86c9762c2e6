/*
 * Settings page for the video network mode, either dedicated or shared. load reads the current
 * mode from the device settings, selects the matching radio button, puts a fresh camera table
 * model on the main table and queues two repeating callbacks on the request scheduler.
 * stopRoutines cancels those callbacks by name, and it runs at the start of every load and on
 * close. Clicking a mode radio that differs from selectedMode opens a two-option dialog whose
 * result goes to CheckResultTask, then commits the settings. The static helpers are entry points
 * for listeners and tasks that hold a reference to the panel.
 */
package com.aldaza.ui2;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.ui.MessageDialog2;
import com.aldaza.dialog.NoticeDialog;
import com.aldaza.ui.PasswordDialog2;
import com.aldaza.data.ByteArrayState;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.core.SocketConnection;
import com.aldaza.ui.table.CameraTableModel;
import com.aldaza.ui.table.EditButtonEditor;
import com.aldaza.ui.table.EditButtonRenderer;
import com.aldaza.ui.table.RowHeaderTablePanel;

public final class NetworkModeSettingsPanel extends BaseSettingsPanel
{
    private JPanel networkPanel;
    private ButtonGroup modeGroup;
    private JPanel buttonPanel;
    private RowHeaderTablePanel secondaryTable;
    private JRadioButton dedicatedRadio;
    private JTextField primaryField;
    private JTextField secondaryField;
    private JRadioButton sharedRadio;
    RowHeaderTablePanel mainTable;
    private JButton swapButton;
    private JLabel camListLabel;
    private JLabel statusLabel;
    private JLabel titleLabel;
    private JButton unlockButton;
    DeviceSettings config;
    DeviceState session9;
    SocketConnection display;
    MainControl logger;
    ResourceBundle strings;
    RequestScheduler routineTimer;
    /**
     * The mode read from the device settings in load: 0 for dedicated, 1 for shared, -1 before any
     * load.
     */
    private int mode;
    /**
     * The mode most recently picked through a radio button. load never sets it, so it stays -1
     * until the first pick.
     */
    int selectedMode;
    /**
     * Index 0 holds the red secondaryField and index 1 the green primaryField, both assigned at
     * the end of the constructor.
     */
    private JTextField[] fields;
    /**
     * The names given to both callbacks must match the strings that stopRoutines passes to
     * cancelByName, or the callbacks cannot be cancelled.
     */
    private Command shareRoutineCallback;
    private Command receivedRoutineCallback;
    
    public NetworkModeSettingsPanel(final AppContext ap) {
        super(ap);
        this.config = null;
        this.session9 = null;
        this.display = null;
        this.logger = null;
        this.strings = null;
        this.routineTimer = null;
        this.mode = -1;
        this.selectedMode = -1;
        this.fields = new JTextField[2];
        new MatteBorder(new Insets(3, 3, 3, 3), Color.red);
        new MatteBorder(new Insets(3, 3, 3, 3), Color.green);
        new MatteBorder(new Insets(10, 10, 10, 10), Color.pink);
        new EmptyBorder(new Insets(3, 3, 3, 3));
        this.shareRoutineCallback = new ApplyTask(this, this, "shareNetworkRoutineCallback");
        this.receivedRoutineCallback = new RefreshTask2(this, this, "shareNetworkReceivedRoutineCallback");
        this.modeGroup = new ButtonGroup();
        this.titleLabel = new JLabel();
        this.statusLabel = new JLabel();
        this.networkPanel = new JPanel();
        this.dedicatedRadio = new JRadioButton();
        this.sharedRadio = new JRadioButton();
        this.mainTable = new RowHeaderTablePanel();
        this.primaryField = new JTextField();
        this.secondaryField = new JTextField();
        this.buttonPanel = new JPanel();
        this.secondaryTable = new RowHeaderTablePanel();
        this.swapButton = new JButton();
        this.unlockButton = new JButton();
        this.camListLabel = new JLabel();
        this.titleLabel.setFont(this.titleLabel.getFont().deriveFont((float)(this.titleLabel.getFont().getSize() + 6)));
        final ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        this.titleLabel.setText(bundle.getString("video_network_mode_setting"));
        this.networkPanel.setBorder(BorderFactory.createEtchedBorder());
        // Both radios share modeGroup, so selecting one clears the other.
        this.modeGroup.add(this.dedicatedRadio);
        this.dedicatedRadio.setText(bundle.getString("dedicated_video_network"));
        this.dedicatedRadio.addActionListener(new ClearActionListener(this));
        this.modeGroup.add(this.sharedRadio);
        this.sharedRadio.setText(bundle.getString("shared_network"));
        this.sharedRadio.addActionListener(new ModifyActionListener(this));
        this.primaryField.setBackground(Color.green);
        this.secondaryField.setBackground(Color.red);
        this.swapButton.setText(bundle.getString("swap_display"));
        this.swapButton.addActionListener(new AddActionListener(this));
        this.unlockButton.setText(bundle.getString("unlock"));
        this.unlockButton.addActionListener(new DeleteActionListener(this));
        final GroupLayout layout = new GroupLayout(this.buttonPanel);
        this.buttonPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.swapButton).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.unlockButton, -2, 104, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.secondaryTable, -2, 84, -2).addContainerGap(268, 32767)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.secondaryTable, 0, 0, 32767).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.swapButton, -1, -1, 32767).addComponent(this.unlockButton, -1, -1, 32767))).addContainerGap()));
        this.camListLabel.setText("jLabel1");
        final GroupLayout layout2 = new GroupLayout(this.networkPanel);
        this.networkPanel.setLayout(layout2);
        layout2.setHorizontalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout2.createSequentialGroup().addContainerGap().addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout2.createSequentialGroup().addComponent(this.buttonPanel, -1, -1, 32767).addContainerGap()).addGroup(GroupLayout.Alignment.TRAILING, layout2.createSequentialGroup().addComponent(this.primaryField, -2, 14, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.secondaryField, -2, 14, -2).addGap(14, 14, 14)).addGroup(GroupLayout.Alignment.TRAILING, layout2.createSequentialGroup().addGroup(layout2.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.camListLabel, GroupLayout.Alignment.LEADING, -1, 571, 32767).addComponent(this.mainTable, -1, 571, 32767).addGroup(GroupLayout.Alignment.LEADING, layout2.createSequentialGroup().addComponent(this.dedicatedRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 327, 32767).addComponent(this.sharedRadio))).addGap(14, 14, 14)))));
        layout2.setVerticalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout2.createSequentialGroup().addContainerGap().addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.primaryField, -2, 10, -2).addComponent(this.secondaryField, -2, 10, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.buttonPanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.dedicatedRadio).addComponent(this.sharedRadio)).addGap(18, 18, 18).addComponent(this.camListLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.mainTable, -2, 367, -2).addContainerGap()));
        final GroupLayout layout3 = new GroupLayout(this);
        this.setLayout(layout3);
        layout3.setHorizontalGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout3.createSequentialGroup().addContainerGap().addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.networkPanel, -2, -1, -2).addComponent(this.statusLabel, -2, 112, -2).addComponent(this.titleLabel)).addContainerGap(-1, 32767)));
        layout3.setVerticalGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout3.createSequentialGroup().addContainerGap().addComponent(this.titleLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.networkPanel, -2, 512, -2).addGap(18, 18, 18).addComponent(this.statusLabel, -1, 5, 32767).addContainerGap()));
        // The session-derived fields are set only after the components and layouts are built.
        this.strings = this.session.getStrings();
        this.display = this.session.getConnection().getConnection();
        this.logger = this.session.getMainControl();
        this.session9 = this.session.getDeviceState();
        this.config = this.session.getDeviceSettings();
        this.routineTimer = this.session.getRequestScheduler();
        this.fields[0] = this.secondaryField;
        this.fields[1] = this.primaryField;
        // Fills channelValues with their own indexes; a length of 4 gives 0, 1, 2, 3.
        for (int length = this.config.channelValues.length, i = 0; i < length; ++i) {
            this.config.channelValues[i] = i;
        }
    }
    
    final void showModeChoiceDialog(final String message) {
        // A two-option dialog with an image for each network. Its result is passed to
        // CheckResultTask.
        final MessageDialog2 modeDialog = new MessageDialog2(this.session, this.strings.getString("information"), "", message, this.strings.getString("dedicated_video_network"), this.strings.getString("shared_network"), "/com/Drawable/dedicatedVideoNetwork_edited.png", "/com/Drawable/sharedNetwork_eited.png", new CheckResultTask(this, this));
        // Feature lines for the shared option, passed through setValues; the dedicated option's
        // lines go through setCaptions.
        final String[] sharedDetails = { "- " + this.strings.getString("camera_must_be_connected_to_lan_wan_port"),
                "- " + this.strings.getString("camera_ip_address_is_user_settable"),
                "- " + this.strings.getString("single_network_for_both_video_and_user_data_network"),
                "- " + this.strings.getString("flexible_network_architecture") };
        modeDialog.setCaptions(new String[] { "- " + this.strings.getString("camera_must_be_connected_to_digital_video_port"),
                "- " + this.strings.getString("auto_camera_detection_and_configuration_camlock"),
                "- " + this.strings.getString("seperated_video_and_user_data_network"),
                "- " + this.strings.getString("secure_network_architecture") });
        modeDialog.setValues(sharedDetails);
        this.session.dialogs.show(modeDialog);
        // Commits the settings (the applied copy takes them) right after the dialog is handed to
        // the dialog manager.
        this.session.finishApply();
    }
    
    @Override
    protected final void load() {
        // Cancels the callbacks from any earlier load before they are queued again below.
        this.stopRoutines();
        this.secondaryTable.setVisible(false);
        this.buttonPanel.setVisible(false);
        this.swapButton.setVisible(false);
        this.unlockButton.setVisible(false);
        // Only modes 0 and 1 have a case. Any other value leaves the radios, the table state and
        // the label text as they were.
        this.mode = AppContext.getNetworkMode(this.config);
        switch (this.mode) {
            case 0: {
                this.dedicatedRadio.setSelected(true);
                this.mainTable.setEnabled(true);
                this.mainTable.setVisible(true);
                this.camListLabel.setText(this.strings.getString("dedicated_video_network") + " " + this.strings.getString("cam_list"));
                break;
            }
            case 1: {
                this.sharedRadio.setSelected(true);
                this.mainTable.setEnabled(true);
                this.mainTable.setVisible(true);
                this.camListLabel.setText(this.strings.getString("shared_network") + " " + this.strings.getString("cam_list"));
                break;
            }
        }
        final CameraTableModel model;
        // A fresh table model on each load. refreshCameraTable later casts the table model back to
        // CameraTableModel.
        this.mainTable.getTable().setModel(model = new CameraTableModel(this.session));
        final JTable table;
        (table = this.mainTable.getTable()).setDefaultRenderer(ByteArrayState.class, new EditButtonRenderer(this.session, 0));
        table.setDefaultEditor(ByteArrayState.class, new EditButtonEditor(this.session, this.shareRoutineCallback));
        this.mainTable.getTable().getTableHeader().setReorderingAllowed(false);
        this.mainTable.addColumnHeaderList();
        this.mainTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Fetches the scheduler again if the constructor got none.
        if (this.routineTimer == null) {
            this.routineTimer = this.session.getRequestScheduler();
        }
        // The first callback is queued with the value 1000, the second with 9999999.
        this.routineTimer.addRequest(this.shareRoutineCallback, null, 1000, null, null);
        // This request is tied to config.settingBlocks (the camera records), unlike the first one,
        // which has no state object.
        this.routineTimer.addRequest(this.receivedRoutineCallback, this.config.settingBlocks, 9999999, null, null);
        // Both indicator fields are hidden after every load.
        this.fields[0].setVisible(false);
        this.fields[1].setVisible(false);
    }
    
    @Override
    protected final boolean save() {
        // Reports success without writing anything. Mode changes go through showModeChoiceDialog
        // instead.
        return true;
    }
    
    @Override
    protected final void onClose() {
        super.onClose();
        // Cancels the callbacks after the base class has handled the close.
        this.stopRoutines();
    }
    
    final void stopRoutines() {
        // With no scheduler there is nothing to cancel.
        if (this.routineTimer != null) {
            this.routineTimer.cancelByName("shareNetworkRoutineCallback");
            this.routineTimer.cancelByName("shareNetworkReceivedRoutineCallback");
        }
    }

    static void chooseDedicatedNetwork(final NetworkModeSettingsPanel panel, final ActionEvent event) {
        // If dedicated is already the picked mode, nothing happens, so a second click does not
        // reopen the dialog. The first click after startup always opens it, because selectedMode
        // starts at -1.
        if (panel.selectedMode != 0) {
            panel.selectedMode = 0;
            panel.showModeChoiceDialog(panel.strings.getString("change_to_delicated_video_network"));
        }
    }

    static void chooseSharedNetwork(final NetworkModeSettingsPanel panel, final ActionEvent event) {
        // Mirror of chooseDedicatedNetwork, for mode 1.
        if (panel.selectedMode != 1) {
            panel.selectedMode = 1;
            panel.showModeChoiceDialog(panel.strings.getString("change_to_shared_network"));
        }
    }

    static void showSwapDisplayNotice(final NetworkModeSettingsPanel panel, final ActionEvent event) {
        // Shows a notice titled with the localized button text and with no callback.
        final NoticeDialog dialog = new NoticeDialog(panel.session, panel.strings.getString("swap_display"), null);
        panel.session.dialogs.show(dialog);
    }

    static void showUnlockNotice(final NetworkModeSettingsPanel panel, final ActionEvent event) {
        final NoticeDialog dialog = new NoticeDialog(panel.session, panel.strings.getString("unlock"), null);
        panel.session.dialogs.show(dialog);
    }

    static void refreshCameraTable(final NetworkModeSettingsPanel panel) {
        // Relies on load having put a CameraTableModel on the table. It tells the table that all
        // rows changed so they are redrawn.
        final CameraTableModel model;
        (model = (CameraTableModel) panel.mainTable.getTable().getModel()).fireTableDataChanged();
    }

    /**
     * PIN length passed to the verify dialog: 16 characters in the advanced security mode
     * (hasCamSettings, as ServerInfoPanel decides it), otherwise 6.
     */
    static void showPasswordVerifyDialog(final NetworkModeSettingsPanel panel) {
        final int length = panel.config.hasCamSettings.value ? 16 : 6;
        // The entered password goes to PasswordCheckTask.
        final PasswordDialog2 dialog = new PasswordDialog2(panel.session, panel.strings.getString("password_verify"), length, new PasswordCheckTask(panel, panel));
        panel.session.dialogs.show(dialog);
    }
}
