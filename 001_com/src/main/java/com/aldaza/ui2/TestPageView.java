/*
 * Runs a test of one chosen service kind on the device and shows the result. Eight radio buttons,
 * indexed 0 to 7 in typeButtons and typeEnabled, pick the kind; selectedType holds that index, and
 * each choice installs a matching table model in resultTable. load enables or shows the buttons
 * from the device settings, restores the last kind from config.exposureState or falls back to the
 * first available one, and registers two listeners that onClose removes again. The Start button
 * goes through onStartClicked, which may ask for confirmation first; startTest then registers a
 * StatusTask and sends the test packets.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.ChangeTracker;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.InfoDialog;
import com.aldaza.ui.table.ApnTableModel;
import com.aldaza.ui.table.DialbackTableModel;
import com.aldaza.ui.table.EmailSettingsTableModel;
import com.aldaza.ui.table.NetworkInfoTableModel;
import com.aldaza.ui.table.NtpNetworkTableModel;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui.table.SmsPhoneModel;
import com.aldaza.ui.table.SurelinkInfoTableModel;

public final class TestPageView extends BaseSettingsPanel {
    /**
     * Keeps the eight type buttons mutually exclusive.
     */
    private ButtonGroup typeGroup;
    private JPanel typePanel;
    private JRadioButton surelinkButton;
    private JRadioButton emailButton;
    private JRadioButton timeSyncButton;
    private JRadioButton dialBackButton;
    private JRadioButton smsButton;
    private JRadioButton modemButton;
    private JRadioButton usbComButton;
    private JRadioButton pushButton;
    private JPanel testPanel;
    private JLabel resultLabel;
    private JScrollPane resultScroll;
    JTextPane resultPane;
    /**
     * Index i matches selectedType i: 0 surelink, 1 e-mail, 2 time sync, 3 dial back, 4 SMS, 5 3G
     * modem, 6 USB COM, 7 push. Filled at the end of the constructor.
     */
    private JRadioButton[] typeButtons;
    /**
     * Availability for each index, computed in load and used to choose the default selection.
     */
    private boolean[] typeEnabled;
    private DeviceSettings settings;
    /**
     * Registered as a veto listener on session.menuTree in load, and removed in onClose.
     */
    private Command settingsListener;
    /**
     * Added to session.settingsPanel in load, and removed in onClose.
     */
    private Command configListener;
    DeviceState config;
    private JLabel titleLabel;
    /**
     * Set to -3 at construction and again at the start of every test run.
     */
    int resultStatus;
    /**
     * Text collected for a run; startTest clears it along with the result pane.
     */
    String output;
    /**
     * Set by startTest. While it is true, the Start button asks whether to stop instead of
     * starting, and isTestRunning shows a notice.
     */
    boolean testing;
    SocketConnection commandChannel;
    MainControl controller;
    private RowHeaderTablePanel resultTable;
    /**
     * -1 until a type is chosen; hasValidType accepts only 0 to 7.
     */
    int selectedType;
    ResourceBundle bundle;
    JButton startButton;
    /**
     * Fetched from the session on the first startTest and reused after that.
     */
    private RequestScheduler testTask;

    public TestPageView(AppContext session) {
        super(session);

        // -1 means no type is chosen, so onStartClicked does nothing until load or a click sets
        // one.
        selectedType = -1;
        typeGroup = new ButtonGroup();
        resultStatus = -3;
        output = "";
        testing = false;
        typeButtons = new JRadioButton[8];
        typeEnabled = new boolean[8];
        // Both listeners are created once here, so onClose removes the same instances that load
        // added.
        configListener = new EnableCheckTask(this, this);
        settingsListener = new ActiveStateTask(this, this);
        // Must run before typeButtons is filled below, because that array stores the buttons
        // initComponents creates.
        initComponents();
        settings = session.getDeviceSettings();
        config = session.getDeviceState();
        bundle = session.getStrings();
        commandChannel = this.session.getConnection().getConnection();
        controller = this.session.getMainControl();
        typeButtons[0] = surelinkButton;
        typeButtons[1] = emailButton;
        typeButtons[2] = timeSyncButton;
        typeButtons[3] = dialBackButton;
        typeButtons[4] = smsButton;
        typeButtons[5] = modemButton;
        typeButtons[6] = usbComButton;
        typeButtons[7] = pushButton;
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        titleLabel = new JLabel();
        typePanel = new JPanel();
        surelinkButton = new JRadioButton();
        emailButton = new JRadioButton();
        timeSyncButton = new JRadioButton();
        dialBackButton = new JRadioButton();
        smsButton = new JRadioButton();
        modemButton = new JRadioButton();
        usbComButton = new JRadioButton();
        pushButton = new JRadioButton();
        testPanel = new JPanel();
        resultTable = new RowHeaderTablePanel();
        resultLabel = new JLabel();
        resultScroll = new JScrollPane();
        resultPane = new JTextPane();
        startButton = new JButton();

        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6f));
        // initComponents runs before the bundle field is assigned in the constructor, so it loads
        // its own bundle for the panel's locale; this local variable shadows the field.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        titleLabel.setText(bundle.getString("test_page"));

        typePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("type")));

        // Each button joins typeGroup, so selecting one clears the others, and gets its own
        // listener object.
        typeGroup.add(surelinkButton);
        surelinkButton.setText(bundle.getString("surelink"));
        surelinkButton.addActionListener(new SurelinkRadioListener(this));

        typeGroup.add(emailButton);
        emailButton.setText(bundle.getString("e-mail"));
        emailButton.addActionListener(new EmailRadioListener(this));

        typeGroup.add(timeSyncButton);
        timeSyncButton.setText(bundle.getString("time_synchronization"));
        timeSyncButton.addActionListener(new TimeSyncRadioListener(this));

        typeGroup.add(dialBackButton);
        dialBackButton.setText(bundle.getString("dial_back"));
        dialBackButton.addActionListener(new DialBackRadioListener(this));

        typeGroup.add(smsButton);
        smsButton.setText(bundle.getString("sms"));
        smsButton.addActionListener(new SmsRadioListener(this));

        typeGroup.add(modemButton);
        modemButton.setText(bundle.getString("3g_usb_modem"));
        modemButton.addActionListener(new ModemRadioListener(this));

        typeGroup.add(usbComButton);
        usbComButton.setText(bundle.getString("usb_com"));
        usbComButton.addActionListener(new UsbComRadioListener(this));

        typeGroup.add(pushButton);
        pushButton.setText(bundle.getString("mobile_push_notification"));
        // Loaded with the view locale, so the push button's action command and accessible name
        // come from the same strings as its label.
        ResourceBundle bundle1 = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        pushButton.setActionCommand(bundle1.getString("mobile_push_notification"));
        pushButton.addActionListener(new PushRadioListener(this));

        // All type buttons are left-aligned in one column, pushed right by a flexible gap of at
        // least 14 pixels.
        GroupLayout jPanel = new GroupLayout(typePanel);
        typePanel.setLayout(jPanel);
        jPanel.setHorizontalGroup(
                jPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel.createSequentialGroup()
                                        .addContainerGap(14, Short.MAX_VALUE)
                                        .addGroup(jPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(pushButton)
                                                        .addComponent(usbComButton)
                                                        .addComponent(surelinkButton)
                                                        .addComponent(emailButton)
                                                        .addComponent(timeSyncButton)
                                                        .addComponent(dialBackButton)
                                                        .addComponent(smsButton)
                                                        .addComponent(modemButton)
                                        )
                        )
        );
        // The buttons stack top to bottom in index order, with a wider unrelated gap before USB
        // COM; extra height collects below the push button.
        jPanel.setVerticalGroup(
                jPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(surelinkButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(emailButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(timeSyncButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(dialBackButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(smsButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(modemButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(usbComButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(pushButton)
                                        .addContainerGap(203, Short.MAX_VALUE)
                        )
        );

        pushButton.getAccessibleContext().setAccessibleName(bundle1.getString("mobile_push_notification"));
        testPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("panel")));
        resultLabel.setText(bundle.getString("test_result"));

        // Read-only, so the result text only changes from code.
        resultPane.setEditable(false);
        resultScroll.setViewportView(resultPane);

        startButton.setText(bundle.getString("start"));
        startButton.addActionListener(new StartButtonListener(this));

        // Test panel: the result table, result label, scroll pane and a 120-pixel Start button at
        // the right share one column that stretches with the panel.
        GroupLayout jPanel1 = new GroupLayout(testPanel);
        testPanel.setLayout(jPanel1);
        jPanel1.setHorizontalGroup(
                jPanel1.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(jPanel1.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(resultScroll, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
                                                        .addComponent(resultTable, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
                                                        .addComponent(resultLabel)
                                                        .addComponent(startButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                        )
                                        .addContainerGap()
                        )
        );
        // The table is fixed at 149 pixels high; the result scroll pane takes all extra height
        // above the Start button.
        jPanel1.setVerticalGroup(
                jPanel1.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1.createSequentialGroup()
                                        .addComponent(resultTable, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(resultLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(resultScroll, GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(startButton)
                                        .addContainerGap()
                        )
        );

        // Outer layout: title on top, then the type panel at its preferred width beside the test
        // panel, which takes the remaining width; both stretch to the same height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                        .addComponent(typePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(testPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        )
                                                        .addComponent(titleLabel)
                                        )
                                        .addContainerGap()
                        )
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(titleLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addComponent(testPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(typePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        )
                                        .addContainerGap()
                        )
        );
    }//GEN-END:initComponents

    /**
     * Compares the event source by identity with each type button, installs that type's table
     * model and sets selectedType to the button's typeButtons index. USB COM only sets index 6 and
     * leaves the table's current model in place. A source that matches no button leaves
     * selectedType unchanged.
     */
    final void onTypeSelected(ActionEvent event) {
        JRadioButton radioButton;
        radioButton = (JRadioButton) event.getSource();
        // Headers are prepared before each model change, just as load does.
        resultTable.addColumnHeaderList();
        if (radioButton == surelinkButton) {
            resultTable.getTable().setModel(new SurelinkInfoTableModel(session));
            selectedType = 0;
        } else if (radioButton == emailButton) {
            resultTable.getTable().setModel(new EmailSettingsTableModel(session));
            selectedType = 1;
        } else if (radioButton == timeSyncButton) {
            resultTable.getTable().setModel(new NtpNetworkTableModel(session));
            selectedType = 2;
        } else if (radioButton == dialBackButton) {
            resultTable.getTable().setModel(new DialbackTableModel(session));
            selectedType = 3;
        } else if (radioButton == smsButton) {
            resultTable.getTable().setModel(new SmsPhoneModel(session));
            selectedType = 4;
        } else if (radioButton == modemButton) {
            resultTable.getTable().setModel(new ApnTableModel(session));
            selectedType = 5;
        } else if (radioButton == usbComButton) {
            selectedType = 6;
        } else if (radioButton == pushButton) {
            resultTable.getTable().setModel(new NetworkInfoTableModel(session));
            selectedType = 7;
        }
        // All columns share the table width, and sizing starts at column 0 with 0 as the second
        // argument.
        resultTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        resultTable.setContext(session);
        resultTable.adjustColumnSizes(0, 0, false);
    }

    /**
     * True only for selectedType 0 to 7; -1 (nothing chosen) or any other value returns false.
     * flag never changes, so the switch alone decides the result.
     */
    final boolean hasValidType() {
        boolean flag = true;
        switch (selectedType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                break;

            default:
                return false;
        }
        return flag;
    }

    /**
     * Clears the previous run's text and status, registers a new StatusTask on config.irisState,
     * then writes multiPacket twice: first filled by setTimer, then by setTimerEnabled. The third
     * argument is true only for USB COM (6); for e-mail the first fill is setTimer(1, 1, false).
     * The same packet object is refilled between the two writes, so the fill-then-write order must
     * be kept.
     */
    final void startTest() {
        System.out.println("Start test processing");
        if (testTask == null) {
            testTask = session.getRequestScheduler();
        }
        testing = true;
        output = "";
        resultPane.setText("");
        resultStatus = -3;
        // The StatusTask is registered before either packet is written, the same order
        // EventMotionView.load uses.
        testTask.addRequest(new StatusTask(this, this), config.irisState, 9999999, null, null);
        controller.multiPacket.setTimer((byte) selectedType, (byte) 1, selectedType == 6);
        commandChannel.write(controller.multiPacket);
        controller.multiPacket.setTimerEnabled((byte) selectedType, selectedType == 6);
        commandChannel.write(controller.multiPacket);
    }

    @Override
    protected final void load() {
        // Each index gets a flag. For e-mail, SMS, modem, USB COM and push the flag sets
        // visibility; for surelink, time sync and dial back it sets enablement, so those stay
        // visible but greyed out when unsupported.
        boolean flag = settings.sureLinkEnable.value;
        typeEnabled[0] = flag;
        surelinkButton.setEnabled(flag);
        flag = settings.eventSupportFlags[3];
        typeEnabled[1] = flag;
        emailButton.setVisible(flag);
        flag = settings.dateTimeBtpEnable.value;
        typeEnabled[2] = flag;
        timeSyncButton.setEnabled(flag);
        flag = settings.eventSupportFlags[2];
        typeEnabled[3] = flag;
        dialBackButton.setEnabled(flag);
        flag = settings.eventSupportFlags[10];
        typeEnabled[4] = flag;
        smsButton.setVisible(flag);
        // Modem is offered when either of these two channel flags is set; it is shown then but
        // enabled only when threeGEnable is set.
        flag = settings.cameraCount.isChannelSet(524300) || settings.cameraCount.isChannelSet(0x80008);
        typeEnabled[5] = flag;
        modemButton.setVisible(flag);
        modemButton.setEnabled(settings.threeGEnable.value);
        modemButton.setEnabled(settings.threeGEnable.value);
        // The USB COM flag comes from any of nine channel flags and takes part in the default
        // choice below, but the next two lines end with the button hidden whatever the flag is.
        flag = settings.cameraCount.isChannelSet(0x3000e) || settings.cameraCount.isChannelSet(0x30011) || settings.cameraCount.isChannelSet(0x30012) || settings.cameraCount.isChannelSet(0x30013) || settings.cameraCount.isChannelSet(0x30010) || settings.cameraCount.isChannelSet(0x30014) || settings.cameraCount.isChannelSet(0x30015) || settings.cameraCount.isChannelSet(0x30016) || settings.cameraCount.isChannelSet(0x3000f);
        typeEnabled[6] = flag;
        usbComButton.setVisible(flag);
        usbComButton.setVisible(false);
        flag = settings.eventSupportFlags[14];
        typeEnabled[7] = flag;
        pushButton.setVisible(flag);
        resultTable.addColumnHeaderList();
        byte lastType;
        // The last used type in config.exposureState wins if it lies in 0 to 7 and is available;
        // type 5 also needs threeGEnable. Example: a stored 4 with SMS supported selects
        // smsButton, while a stored 8 or -1 falls through to the first available type in index
        // order.
        if ((lastType = config.exposureState.value) > -1 && lastType < 8 && typeEnabled[lastType]
                && (lastType != 5 || settings.threeGEnable.value)) {
            typeButtons[lastType].setSelected(true);
            selectedType = lastType;
        } else if (typeEnabled[0]) {
            surelinkButton.setSelected(true);
            selectedType = 0;
        } else if (typeEnabled[1]) {
            emailButton.setSelected(true);
            selectedType = 1;
        } else if (typeEnabled[2]) {
            timeSyncButton.setSelected(true);
            selectedType = 2;
        } else if (typeEnabled[3]) {
            dialBackButton.setSelected(true);
            selectedType = 3;
        } else if (typeEnabled[4]) {
            smsButton.setSelected(true);
            selectedType = 4;
        } else if (typeEnabled[5] && settings.threeGEnable.value) {
            modemButton.setSelected(true);
            selectedType = 5;
        } else if (typeEnabled[6]) {
            usbComButton.setSelected(true);
            selectedType = 6;
        } else if (typeEnabled[7]) {
            pushButton.setSelected(true);
            selectedType = 7;
        }
        // Installs the model for the chosen type; USB COM (6) gets the same ApnTableModel as the
        // modem. If no type was available, selectedType keeps its earlier value (-1 on first load)
        // and the model is left as it was.
        switch (selectedType) {
            case 0:
                resultTable.getTable().setModel(new SurelinkInfoTableModel(session));
                break;

            case 1:
                resultTable.getTable().setModel(new EmailSettingsTableModel(session));
                break;

            case 2:
                resultTable.getTable().setModel(new NtpNetworkTableModel(session));
                break;

            case 3:
                resultTable.getTable().setModel(new DialbackTableModel(session));
                break;

            case 4:
                resultTable.getTable().setModel(new SmsPhoneModel(session));
                break;

            case 5:
                resultTable.getTable().setModel(new ApnTableModel(session));
                break;

            case 6:
                resultTable.getTable().setModel(new ApnTableModel(session));
                break;

            case 7:
                resultTable.getTable().setModel(new NetworkInfoTableModel(session));
                break;
        }
        resultTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        resultTable.setContext(session);
        resultTable.adjustColumnSizes(0, 0, false);
        // Each listener is added only when the session has that component; onClose removes them
        // with the same null checks.
        if (session.settingsPanel != null) {
            session.settingsPanel.addListener(configListener);
        }
        if (session.menuTree != null) {
            session.menuTree.addVetoListener(settingsListener);
        }
    }


    @Override
    protected final boolean save() {
        return true;
    }


    /**
     * Runs the base close first, then detaches the two listeners that load registered.
     */
    @Override
    protected final void onClose() {
        super.onClose();
        if (session.settingsPanel != null) {
            session.settingsPanel.removeListener(configListener);
        }
        if (session.menuTree != null) {
            session.menuTree.removeVetoListener(settingsListener);
        }
    }

    // Start button: asks before stopping a running test or applying pending changes, otherwise starts the test.
    static void onStartClicked(TestPageView view, ActionEvent event) {
        // With no type chosen (selectedType -1), the click does nothing.
        if (view.selectedType >= 0) {
            // While a test runs, the click becomes a stop request whose answer StopConfirmTask
            // handles; nothing else happens here.
            if (view.testing) {
                ConfirmDialog dialog = new ConfirmDialog(view.session, view.bundle.getString("are_you_sure_to_stop_the_testing"),
                        new StopConfirmTask(view, view));
                view.session.dialogs.show(dialog);
                return;
            }
            // Pending edits from the session are collected into a ChangeTracker; if there are any,
            // the user must confirm applying them, ApplyConfirmTask takes over, and this method
            // returns without starting.
            ChangeTracker check = new ChangeTracker(view.session);
            view.session.collectChanges(check);
            if (check.hasChanges()) {
                ConfirmDialog dialog = new ConfirmDialog(view.session,
                        view.bundle.getString("all_changed_setting_will_be_apply_before_starting_the_test_are_you_sure"),
                        new ApplyConfirmTask(view, view));
                view.session.dialogs.show(dialog);
                return;
            }
            // Reached only with nothing pending: the label becomes the fixed text stop rather than
            // a bundle string, and applySettings is called with null before the test starts.
            view.startButton.setText("stop");
            view.session.getMainControl().applySettings(null);
            // selectedType is already at least 0 here, so this check only rejects values above 7.
            if (view.hasValidType()) {
                view.startTest();
            }
        }
    }

    static void stopTest(TestPageView view) {
        // Fills the packet with the same setTimer arguments as the first fill in startTest and
        // writes it, then sets config.irisState to -99, the value the run's StatusTask was
        // registered on.
        view.controller.multiPacket.setTimer((byte) view.selectedType, (byte) 1, view.selectedType == 6);
        view.commandChannel.write(view.controller.multiPacket);
        view.config.irisState.setValue((byte) -99);
    }

    // Shows a notice while a test is running; returns whether one is.
    static boolean isTestRunning(TestPageView view) {
        // No notice appears when idle, and the method returns false; otherwise
        // ProcessingNoticeTask handles the notice once it is shown.
        if (view.testing) {
            InfoDialog dialog = new InfoDialog(view.session, view.bundle.getString("information"),
                    view.bundle.getString("test_is_processing"), new ProcessingNoticeTask(view, view));
            view.session.dialogs.show(dialog);
        }
        return view.testing;
    }
}
