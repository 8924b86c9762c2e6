/*
 * Lets the user pick one of seven connection test types, start or stop a test on the device, and
 * see the results in a table and a read-only text pane. The constructor builds the Swing layout
 * and then caches the settings, device state, command queue and controller from the context. Each
 * refresh decides which types are enabled or visible, picks a selection, installs the matching
 * table model and registers two background tasks, which detachListeners removes again. The static
 * helpers take the panel as an argument so code outside the instance can drive it: onTypeSelected
 * and onStartClicked react to clicks, startTest and cancelTest push command packets, and
 * appendOutput and clearRunning update state. selectedIndex, running and output are the state they
 * all share, and selectedIndex is also the test-type byte sent to the device.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public final class ConnectionTestPanel extends BasePanel {

    /**
     * Groups the seven radio buttons so that selecting one deselects the others.
     */
    private ButtonGroup typeGroup = new ButtonGroup();
    private JScrollPane resultScroll;
    private JLabel resultLabel;
    private JPanel runPanel;
    private JPanel typePanel;
    private JLabel titleLabel;

    JRadioButton surelinkButton;
    JRadioButton emailButton;
    JRadioButton timeSyncButton;
    JRadioButton dialBackButton;
    JRadioButton smsButton;
    JRadioButton modemButton;
    JRadioButton usbComButton;

    JTextPane outputPane;
    JButton startButton;
    com.aldaza.ui.table.TablePanel resultTable;
    
    private com.aldaza.settings.DeviceSettings config;
    com.aldaza.settings.DeviceState params;
    ResourceBundle bundle;
    com.aldaza.stream.CommandQueue sender;
    com.aldaza.control.MainControl controller;

    /**
     * Index of the chosen test type, matching the positions in buttons and enabledFlags and the
     * cases of the refresh switch; -1 means nothing is chosen, and onStartClicked then ignores
     * clicks.
     */
    int selectedIndex = -1;
    private com.aldaza.task.JobQueue scheduler;
    /**
     * Reset to -3 each time startTest runs.
     */
    int lastResult = -3;
    /**
     * Text gathered by appendOutput during a test; startTest empties it together with the output
     * pane.
     */
    String output = "";
    /**
     * True from startTest until clearRunning; while it is set, the start button asks whether to
     * stop instead of starting, and isTestRunning shows a busy message.
     */
    boolean running = false;
    /**
     * Filled at the end of the constructor in the same order as enabledFlags, so refresh can
     * select the remembered mode by its index.
     */
    private JRadioButton[] buttons = new JRadioButton[7];
    /**
     * Availability of each test type, recomputed by refresh from the device settings.
     */
    private boolean[] enabledFlags = new boolean[7];
    /**
     * Registered with the context's state listeners in refresh and unregistered in
     * detachListeners; keeping it in a field means the same instance goes to both calls.
     */
    private com.aldaza.task.BackgroundTask tListener = new TestStateTask(this, this);
    /**
     * Registered with the context's setting listeners in refresh and unregistered in
     * detachListeners, again as the same instance.
     */
    private com.aldaza.task.BackgroundTask secondaryListener = new TestSettingsTask(this, this);
    
    /**
     * Creates every component before any layout code, because the GroupLayout calls below refer to
     * all of them, then takes the context objects and fills buttons last.
     */
    public ConnectionTestPanel(com.aldaza.codec.AppContext aCtx)
    {
        super(aCtx);
        
        titleLabel = new javax.swing.JLabel();
        typePanel = new javax.swing.JPanel();
        surelinkButton = new javax.swing.JRadioButton();
        emailButton = new javax.swing.JRadioButton();
        timeSyncButton = new javax.swing.JRadioButton();
        dialBackButton = new javax.swing.JRadioButton();
        smsButton = new javax.swing.JRadioButton();
        modemButton = new javax.swing.JRadioButton();
        usbComButton = new javax.swing.JRadioButton();
        runPanel = new javax.swing.JPanel();
        resultTable = new com.aldaza.ui.table.TablePanel();
        resultLabel = new javax.swing.JLabel();
        resultScroll = new javax.swing.JScrollPane();
        outputPane = new javax.swing.JTextPane();
        startButton = new javax.swing.JButton();

        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize()+6f));

        // Local bundle for the labels, loaded for the panel's locale; it shadows the bundle field,
        // which is set from the context further down and used for dialog texts.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()); // NOI18N
        titleLabel.setText(bundle.getString("test_page")); // NOI18N

        typePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("type"))); // NOI18N

        // Each radio button joins typeGroup and gets its own listener instance that holds this
        // panel.
        typeGroup.add(surelinkButton);
        surelinkButton.setText(bundle.getString("surelink")); // NOI18N
        surelinkButton.addActionListener(new ControlActionListenerH(this));

        typeGroup.add(emailButton);
        emailButton.setText(bundle.getString("e-mail")); // NOI18N
        emailButton.addActionListener(new ControlActionListenerG(this));

        typeGroup.add(timeSyncButton);
        timeSyncButton.setText(bundle.getString("time_synchronization")); // NOI18N
        timeSyncButton.addActionListener(new ControlActionListenerF(this));

        typeGroup.add(dialBackButton);
        dialBackButton.setText(bundle.getString("dial_back")); // NOI18N
        dialBackButton.addActionListener(new ControlActionListenerE(this));

        typeGroup.add(smsButton);
        smsButton.setText(bundle.getString("sms")); // NOI18N
        smsButton.addActionListener(new ControlActionListenerD(this));

        typeGroup.add(modemButton);
        modemButton.setText(bundle.getString("3g_usb_modem")); // NOI18N
        modemButton.addActionListener(new ControlActionListenerC(this));

        typeGroup.add(usbComButton);
        usbComButton.setText(bundle.getString("usb_com")); // NOI18N
        usbComButton.addActionListener(new ControlActionListenerB(this));

        // Type panel: a single left-aligned column of buttons, pushed right by a gap that prefers
        // 14 and can stretch; vertically they stack in array order, with a wider gap before
        // usbComButton and a stretchable bottom gap that prefers 226.
        javax.swing.GroupLayout typePanelLayout = new javax.swing.GroupLayout(typePanel);
        typePanel.setLayout(typePanelLayout);
        typePanelLayout.setHorizontalGroup(
            typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, typePanelLayout.createSequentialGroup()
                .addContainerGap(14, Short.MAX_VALUE)
                .addGroup(typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(usbComButton)
                    .addComponent(surelinkButton)
                    .addComponent(emailButton)
                    .addComponent(timeSyncButton)
                    .addComponent(dialBackButton)
                    .addComponent(smsButton)
                    .addComponent(modemButton))
            )
        );
        typePanelLayout.setVerticalGroup(
            typePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(typePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(surelinkButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(emailButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(timeSyncButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dialBackButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(smsButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(modemButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(usbComButton)
                .addContainerGap(226, Short.MAX_VALUE))
        );

        runPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("panel"))); // NOI18N

        resultLabel.setText(bundle.getString("test_result"));

        outputPane.setEditable(false);
        resultScroll.setViewportView(outputPane);

        startButton.setText(bundle.getString("start"));
        startButton.addActionListener(new ControlActionListenerA(this));

        // Run panel: the table on top at a fixed preferred height of 149, then the result label,
        // then the scroll pane, which takes any extra height (preferred 176), and the start
        // button, 120 wide, on the trailing edge.
        javax.swing.GroupLayout runPanelLayout = new javax.swing.GroupLayout(runPanel);
        runPanel.setLayout(runPanelLayout);
        runPanelLayout.setHorizontalGroup(
            runPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(runPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(runPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(resultScroll, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
                    .addComponent(resultTable, javax.swing.GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
                    .addComponent(resultLabel)
                    .addComponent(startButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                )
                .addContainerGap()
            )
        );
        runPanelLayout.setVerticalGroup(
            runPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(runPanelLayout.createSequentialGroup()
                .addComponent(resultTable, javax.swing.GroupLayout.PREFERRED_SIZE, 149, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(resultLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(resultScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(startButton)
                .addContainerGap()
            )
        );

        // Outer layout: the title across the top; below it the type panel at its preferred width
        // and the run panel taking the remaining width, both stretched to the full height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(typePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(runPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    )
                    .addComponent(titleLabel)
                )
                .addContainerGap()
            )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(runPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(typePanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
                .addContainerGap()
            )
        );

        // Read only after the layout is built; refresh, startTest and the static helpers all use
        // these fields.
        config = aCtx.getSettings();
        params = aCtx.getDeviceState();
        this.bundle = aCtx.getBundle();
        sender = context.getStreamHub().getQueue();
        controller = context.getControl();
        
        // Position i must hold the button that onTypeSelected maps to index i and whose table
        // model the refresh switch installs for case i.
        buttons[0] = surelinkButton;
        buttons[1] = emailButton;
        buttons[2] = timeSyncButton;
        buttons[3] = dialBackButton;
        buttons[4] = smsButton;
        buttons[5] = modemButton;
        buttons[6] = usbComButton;
    }

    /**
     * Recomputes availability from the current settings on every call, so changes made since the
     * last call show up. Email, SMS, modem and USB are hidden when unavailable, while surelink,
     * time sync and dial back stay visible but disabled.
     */
    @Override
    protected final void refresh()
    {
        // Determine which test types are enabled based on configuration
        enabledFlags[0] = config.sureLinkEnable.value;
        surelinkButton.setEnabled(enabledFlags[0]);

        enabledFlags[1] = config.optionFlags[3];
        emailButton.setVisible(enabledFlags[1]);

        enabledFlags[2] = config.btpEnable.value;
        timeSyncButton.setEnabled(enabledFlags[2]);

        enabledFlags[3] = config.optionFlags[2];
        dialBackButton.setEnabled(enabledFlags[3]);

        enabledFlags[4] = config.optionFlags[10];
        smsButton.setVisible(enabledFlags[4]);

        // The modem type is shown if either feature is supported, but it can be clicked only while
        // threeGEnable is on, so being visible and being selectable can differ here.
        enabledFlags[5] = config.featureSupport.supports(524300) || config.featureSupport.supports(524296);
        modemButton.setVisible(enabledFlags[5]);
        modemButton.setEnabled(config.threeGEnable.value);
        modemButton.setEnabled(config.threeGEnable.value);

        // The USB type counts as available if any one of nine feature codes is supported.
        enabledFlags[6] = config.featureSupport.supports(196622)
                || config.featureSupport.supports(196625)
                || config.featureSupport.supports(196626)
                || config.featureSupport.supports(196627)
                || config.featureSupport.supports(196624)
                || config.featureSupport.supports(196628)
                || config.featureSupport.supports(196629)
                || config.featureSupport.supports(196630)
                || config.featureSupport.supports(196623);
        usbComButton.setVisible(enabledFlags[6]);
        usbComButton.setVisible(false);  // Always hidden

        resultTable.installColumnHeader();

        // Select the last-used or first-available test type
        byte lastMode = this.params.selectedMode.value;
        // The range check runs first so that enabledFlags and buttons are never indexed with a bad
        // stored mode; mode 5 also needs threeGEnable because the modem button can be visible yet
        // disabled. Example: stored mode 5, modem supported, threeGEnable off and surelink
        // enabled, so the chain below selects surelink and sets selectedIndex to 0. If no branch
        // matches, selectedIndex keeps its previous value.
        if(lastMode > -1 && lastMode < 7 && enabledFlags[lastMode]
                && (lastMode != 5 || config.threeGEnable.value)) {
            this.buttons[lastMode].setSelected(true);
            this.selectedIndex = lastMode;
        } else if(enabledFlags[0]) {
            surelinkButton.setSelected(true);
            this.selectedIndex = 0;
        } else if(enabledFlags[1]) {
            emailButton.setSelected(true);
            this.selectedIndex = 1;
        } else if(enabledFlags[2]) {
            timeSyncButton.setSelected(true);
            this.selectedIndex = 2;
        } else if(enabledFlags[3]) {
            dialBackButton.setSelected(true);
            this.selectedIndex = 3;
        } else if(enabledFlags[4]) {
            smsButton.setSelected(true);
            this.selectedIndex = 4;
        } else if(enabledFlags[5] && config.threeGEnable.value) {
            modemButton.setSelected(true);
            this.selectedIndex = 5;
        } else if(enabledFlags[6]) {
            usbComButton.setSelected(true);
            this.selectedIndex = 6;
        }

        // Set appropriate table model based on selected test type
        switch(this.selectedIndex) {
            case 0: resultTable.getTable().setModel(new com.aldaza.ui.table.SurelinkInfoTableModel(context)); break;
            case 1: resultTable.getTable().setModel(new com.aldaza.ui.table.EmailTableModel(context)); break;
            case 2: resultTable.getTable().setModel(new com.aldaza.ui.table.NtpNetworkTableModel(context)); break;
            case 3: resultTable.getTable().setModel(new com.aldaza.ui.table.DialbackTableModel(context)); break;
            case 4: resultTable.getTable().setModel(new com.aldaza.ui.table.SmsTableModel(context)); break;
            case 5: resultTable.getTable().setModel(new com.aldaza.ui.table.ApnTableModel(context)); break;
            case 6: resultTable.getTable().setModel(new com.aldaza.ui.table.ApnTableModel(context)); break;
        }

        // 4 is JTable.AUTO_RESIZE_ALL_COLUMNS, so column widths are spread over the whole table
        // width before fitColumns runs.
        resultTable.getTable().setAutoResizeMode(4);
        resultTable.fitColumns(0);

        // Listen for test state and setting updates while the panel is shown
        if(context.stateListeners != null) {
            // Registration happens on every refresh, and the null checks allow a context that has
            // no such registries.
            context.stateListeners.register(this.tListener);
        }
        if(context.settingListeners != null) {
            context.settingListeners.register(this.secondaryListener);
        }
    }
    
    /**
     * True only for indexes 0 to 6, the range that buttons covers; -1 or 7 gives false.
     */
    final boolean isSelectionValid() {
    	return (this.selectedIndex < 0 || this.selectedIndex > 6)
            ? false
            : true;
    }

    /**
     * Never stops the user from leaving this panel, even while a test is running.
     */
    @Override
    protected final boolean canLeave() {
        return true;
    }
    
    /**
     * Calls the base class first, then unregisters the two tasks that refresh registered, under
     * the same null checks.
     */
    @Override
    protected final void detachListeners() {
        super.detachListeners();

        if(this.context.stateListeners != null) {
            this.context.stateListeners.unregister(this.tListener);
        }
        if(this.context.settingListeners != null) {
            this.context.settingListeners.unregister(this.secondaryListener);
        }
    }
    
    /**
     * Order: fetch the job queue on first use, mark the test as running, clear the previous
     * output, enqueue TestOutputTask on params.commandLink, then push two packets built on the
     * controller's single bitPacket object. The first send uses the three-argument form with byte
     * 1, the same form cancelTest uses, and the second leaves that byte out; the final flag is
     * true only for the USB type, index 6.
     */
    final void startTest() {
        System.out.println("Start test processing");
        if(this.scheduler == null) {
            this.scheduler = context.getJobQueue();
        }

        this.running = true;
        this.output = "";
        this.outputPane.setText("");
        this.lastResult = -3;
        this.scheduler.enqueue(new TestOutputTask(this, this), this.params.commandLink, 9999999, null, null);
        this.controller.bitPacket.send((byte)this.selectedIndex, (byte)1, this.selectedIndex == 6);
        this.sender.push(this.controller.bitPacket);
        this.controller.bitPacket.send((byte)this.selectedIndex, this.selectedIndex == 6);
        this.sender.push(this.controller.bitPacket);
    }

    /** Switches the result table to the test type of the clicked radio button. */
    static void onTypeSelected(ConnectionTestPanel panel, ActionEvent event) {
        // The cast requires every event source to be a JRadioButton; any other source throws
        // ClassCastException.
        JRadioButton source = (JRadioButton) event.getSource();
        // The column header is reinstalled before the model changes.
        panel.resultTable.installColumnHeader();
        if(source == panel.surelinkButton) {
            panel.resultTable.getTable().setModel(new com.aldaza.ui.table.SurelinkInfoTableModel(panel.context));
            panel.selectedIndex = 0;
        } else if(source == panel.emailButton) {
            panel.resultTable.getTable().setModel(new com.aldaza.ui.table.EmailTableModel(panel.context));
            panel.selectedIndex = 1;
        } else if(source == panel.timeSyncButton) {
            panel.resultTable.getTable().setModel(new com.aldaza.ui.table.NtpNetworkTableModel(panel.context));
            panel.selectedIndex = 2;
        } else if(source == panel.dialBackButton) {
            panel.resultTable.getTable().setModel(new com.aldaza.ui.table.DialbackTableModel(panel.context));
            panel.selectedIndex = 3;
        } else if(source == panel.smsButton) {
            panel.resultTable.getTable().setModel(new com.aldaza.ui.table.SmsTableModel(panel.context));
            panel.selectedIndex = 4;
        } else if(source == panel.modemButton) {
            panel.resultTable.getTable().setModel(new com.aldaza.ui.table.ApnTableModel(panel.context));
            panel.selectedIndex = 5;
        } else if(source == panel.usbComButton) {
            // For the USB type only the index changes, and the table keeps whichever model it
            // already had.
            panel.selectedIndex = 6;
        }
        // Applies the same column sizing as refresh, after the model change.
        panel.resultTable.getTable().setAutoResizeMode(4);
        panel.resultTable.fitColumns(0);
    }

    /** Starts the test, or asks to stop it when one is already running. */
    static void onStartClicked(ConnectionTestPanel panel, ActionEvent event) {
        // With no type chosen (-1) the click does nothing.
        if(panel.selectedIndex >= 0) {
            // A running test is never restarted here; the user is asked to confirm stopping, and
            // StopTestCallback receives the answer.
            if(panel.running) {
                com.aldaza.dialog.ConfirmDialog dlg = new com.aldaza.dialog.ConfirmDialog(panel.context,
                        panel.bundle.getString("are_you_sure_to_stop_the_testing"),
                        new StopTestCallback(panel, panel));
                panel.context.dialogHost.show(dlg);
                return;
            }
            // Unsaved settings are gathered from the context first; if there are any, the user is
            // asked to apply them, and nothing is started in this call.
            com.aldaza.settings.PendingChanges changes = new com.aldaza.settings.PendingChanges(panel.context);
            panel.context.collectChanges(changes);
            if(changes.hasChanges()) {
                com.aldaza.dialog.ConfirmDialog dlg = new com.aldaza.dialog.ConfirmDialog(panel.context,
                        panel.bundle.getString("all_changed_setting_will_be_apply_before_starting_the_test_are_you_sure"),
                        new ApplySettingsCallback(panel, panel));
                panel.context.dialogHost.show(dlg);
                return;
            }
            // Reached only when no test is running and no changes are pending: the label changes,
            // the controller applies with a null argument, and startTest then runs if
            // selectedIndex lies between 0 and 6.
            panel.startButton.setText("stop");
            panel.context.getControl().apply(null);
            if(panel.isSelectionValid()) {
                panel.startTest();
            }
        }
    }

    /** Sends the stop command for the selected test type. */
    static void cancelTest(ConnectionTestPanel panel) {
        // Pushes the three-argument packet with byte 1 for the selected type, then stores -99 in
        // commandLink, the same link that startTest hands to TestOutputTask.
        panel.controller.bitPacket.send((byte)panel.selectedIndex, (byte)1, panel.selectedIndex == 6);
        panel.sender.push(panel.controller.bitPacket);
        panel.params.commandLink.set((byte)-99);
    }

    /** Tells the user that a test is in progress; returns whether one is running. */
    static boolean isTestRunning(ConnectionTestPanel panel) {
        // The busy message appears only while a test is running, and the return value reports the
        // state to the caller either way.
        if(panel.running) {
            com.aldaza.dialog.MessageDialog dlg = new com.aldaza.dialog.MessageDialog(panel.context,
                    panel.bundle.getString("information"),
                    panel.bundle.getString("test_is_processing"), new TestBusyCallback(panel, panel));
            panel.context.dialogHost.show(dlg);
        }
        return panel.running;
    }

    static String appendOutput(ConnectionTestPanel panel, Object text) {
        // Appends by string concatenation, so a null text adds the word null; returns the new
        // accumulated output.
        return panel.output = panel.output + text;
    }

    static boolean clearRunning(ConnectionTestPanel panel, boolean value) {
        // Clears running so that the next start click begins a test instead of asking to stop;
        // always returns false.
        panel.running = false;
        return false;
    }
}
