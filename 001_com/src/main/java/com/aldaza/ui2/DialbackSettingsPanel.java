/*
 * Swing settings page for four numbered rows, each an IP address, a port and an enable checkbox,
 * plus a reconnect duration and a retry count. The constructor creates two Command listeners and
 * builds the widgets. load copies slots 0-3 of profile.eventIndependentAction and the time section
 * of profile.eventGeneralAction into the widgets and registers the listeners with the session's
 * settings panel and menu tree. save writes the widgets back into the same records, and onClose
 * unregisters the same listener objects. The rows are handled through parallel arrays indexed 0-3,
 * and refreshRowStates keeps each row panel enabled only while its checkbox is ticked.
 */
package com.aldaza.ui2;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceInfoData;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.EventHandler;
import com.aldaza.data.EventTable;
import com.aldaza.data.IndexedRecordMap;
import com.aldaza.data.TimeSection;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui4.ChoiceComboModel;
import com.aldaza.ui4.IntegerField;
import com.aldaza.ui4.IpAddressField;

public final class DialbackSettingsPanel extends BaseSettingsPanel {

    /**
     * Container for row 1's address, port and range widgets; refreshRowStates enables or disables
     * it as a whole through rowPanels.
     */
    private JPanel row1Panel;
    private JPanel row2Panel;
    private JPanel row3Panel;
    private JPanel row4Panel;
    private JPanel optionsPanel;
    private JCheckBox enable1CheckBox;
    private JCheckBox enable2CheckBox;
    private JCheckBox enable3CheckBox;
    private JCheckBox enable4CheckBox;
    private JLabel ipLabel1;
    private JLabel ipLabel2;
    private JLabel ipLabel3;
    private JLabel ipLabel4;
    private IpAddressField ipField1;
    private IpAddressField ipField2;
    private IpAddressField ipField3;
    private IpAddressField ipField4;
    private JLabel rangeLabel1;
    private JLabel rangeLabel2;
    private JLabel rangeLabel3;
    private JLabel rangeLabel4;
    private JLabel portLabel1;
    private JLabel portLabel2;
    private JLabel portLabel3;
    private JLabel portLabel4;
    private IntegerField portField1;
    private IntegerField portField2;
    private IntegerField portField3;
    private IntegerField portField4;
    private JLabel reconnectDurationLabel;
    private JSpinner reconnectDurationSpinner;
    private JLabel secondsLabel;
    private JLabel retryCountLabel;
    private JComboBox retryCountCombo;
    private JButton testButton;
    private JLabel titleLabel;

    /**
     * Package-visible references taken from the session at the end of initComponents; load, save
     * and validatePorts read and write the stored records through profile.
     */
    DeviceSettings profile;
    /**
     * Within this class it is written only by onTestPressed.
     */
    DeviceState deviceState;
    /**
     * Session strings used for validatePorts' warning, separate from the bundle that labels the
     * widgets.
     */
    ResourceBundle messages;
    
    /**
     * Row widgets by zero-based index, so index i is the row labelled i+1 and maps to slot i of
     * eventIndependentAction; filled once in initComponents and read by every per-row loop.
     */
    IpAddressField[] ipFields = new IpAddressField[4];
    IntegerField[] portFields = new IntegerField[4];
    private JCheckBox[] enableChecks = new JCheckBox[4];
    private JPanel[] rowPanels = new JPanel[4];
    /**
     * Built in load and read by save, so load must have run before save.
     */
    private ChoiceComboModel retryCountModel;
    /**
     * Kept as fields so onClose can remove the very instances that load registered.
     */
    private Command applyListener;
    private Command treeChangeListener;

    public DialbackSettingsPanel(AppContext context) {
        super(context);
        new MatteBorder(new Insets(3, 3, 3, 3), Color.RED);
        new TitledBorder("");
        // The panel is passed both as owner and as the command's target; registration happens in
        // load, not here.
        applyListener = new UnlessFlagSetHandler(this, this, "ApplyOnDialback");
        treeChangeListener = new DialbackDeferredCheckTask(this, this, "TreeChangeOnDialback");

        // Builds every widget, then fetches profile, deviceState and messages from session, which
        // load and save depend on.
        initComponents();
    }

    private void initComponents() {
        this.titleLabel = new JLabel();
        this.optionsPanel = new JPanel();
        this.enable1CheckBox = new JCheckBox();
        this.row1Panel = new JPanel();
        this.ipLabel1 = new JLabel();
        this.ipField1 = new IpAddressField();
        this.portLabel1 = new JLabel();
        this.portField1 = new IntegerField();
        this.rangeLabel1 = new JLabel();
        this.row2Panel = new JPanel();
        this.ipLabel2 = new JLabel();
        this.ipField2 = new IpAddressField();
        this.portLabel2 = new JLabel();
        this.portField2 = new IntegerField();
        this.rangeLabel2 = new JLabel();
        this.enable2CheckBox = new JCheckBox();
        this.row3Panel = new JPanel();
        this.ipLabel3 = new JLabel();
        this.ipField3 = new IpAddressField();
        this.portLabel3 = new JLabel();
        this.portField3 = new IntegerField();
        this.rangeLabel3 = new JLabel();
        this.enable3CheckBox = new JCheckBox();
        this.row4Panel = new JPanel();
        this.ipLabel4 = new JLabel();
        this.ipField4 = new IpAddressField();
        this.portLabel4 = new JLabel();
        this.portField4 = new IntegerField();
        this.rangeLabel4 = new JLabel();
        this.enable4CheckBox = new JCheckBox();
        this.reconnectDurationLabel = new JLabel();
        this.reconnectDurationSpinner = new JSpinner();
        this.secondsLabel = new JLabel();
        this.retryCountLabel = new JLabel();
        this.retryCountCombo = new JComboBox();
        this.testButton = new JButton();

        // The title is six points larger than the default font, e.g. 12pt becomes 18pt.
        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6f));
        // Widget labels come from this bundle at the panel's locale, while validatePorts uses the
        // session's strings instead.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getLocale());
        titleLabel.setText(bundle.getString("dialback_action_setting"));
        optionsPanel.setBorder(BorderFactory.createTitledBorder(""));
        // Checkboxes are labelled 1. to 4., one above their zero-based array index.
        enable1CheckBox.setText("1.");
        enable1CheckBox.addActionListener(new FirstRowEnableListener(this));

        ipLabel1.setText(bundle.getString("ip_address_"));
        portLabel1.setText(bundle.getString("port_"));
        // The hint matches the 1-65535 bounds set on every port field at the end of this method.
        rangeLabel1.setText("(1-65535)");

        // Each row runs IP label, address field, an 18-pixel gap, port label, a 63-pixel-wide port
        // field, another 18-pixel gap and the range hint, all centered vertically in one line.
        GroupLayout row1Layout = new GroupLayout(row1Panel);
        row1Panel.setLayout(row1Layout);
        row1Layout.setHorizontalGroup(
                row1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(row1Layout.createSequentialGroup()
                .addComponent(ipLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(ipField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(portLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(portField1, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(rangeLabel1)
                .addContainerGap())
                );
        row1Layout.setVerticalGroup(
                row1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(row1Layout.createParallelGroup(Alignment.CENTER)
                .addComponent(portField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(portLabel1)
                .addComponent(ipField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(ipLabel1)
                .addComponent(rangeLabel1))
                );

        ipLabel2.setText(bundle.getString("ip_address_"));
        portLabel2.setText(bundle.getString("port_"));
        rangeLabel2.setText("(1-65535)");

        // Rows 2 to 4 repeat row 1's layout with their own widgets.
        GroupLayout row2Layout = new GroupLayout(row2Panel);
        row2Panel.setLayout(row2Layout);
        row2Layout.setHorizontalGroup(
                row2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(row2Layout.createSequentialGroup()
                .addComponent(ipLabel2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(ipField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(portLabel2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(portField2, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(rangeLabel2)
                .addContainerGap())
                );
        row2Layout.setVerticalGroup(
                row2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(row2Layout.createParallelGroup(Alignment.CENTER)
                .addComponent(portField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(portLabel2)
                .addComponent(ipField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(ipLabel2)
                .addComponent(rangeLabel2))
                );

        enable2CheckBox.setText("2.");
        enable2CheckBox.addActionListener(new MainMenuListener(this));

        ipLabel3.setText(bundle.getString("ip_address_"));
        portLabel3.setText(bundle.getString("port_"));
        rangeLabel3.setText("(1-65535)");

        GroupLayout row3Layout = new GroupLayout(row3Panel);
        row3Panel.setLayout(row3Layout);
        row3Layout.setHorizontalGroup(
                row3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(row3Layout.createSequentialGroup()
                .addComponent(ipLabel3)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(ipField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(portLabel3)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(portField3, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(rangeLabel3)
                .addContainerGap())
                );
        row3Layout.setVerticalGroup(
                row3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(row3Layout.createParallelGroup(Alignment.CENTER)
                .addComponent(portField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(portLabel3)
                .addComponent(ipField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(ipLabel3)
                .addComponent(rangeLabel3))
                );

        enable3CheckBox.setText("3.");
        enable3CheckBox.addActionListener(new LicenseSettingsListener(this));

        ipLabel4.setText(bundle.getString("ip_address_"));
        portLabel4.setText(bundle.getString("port_"));
        rangeLabel4.setText("(1-65535)");

        GroupLayout row4Layout = new GroupLayout(row4Panel);
        row4Panel.setLayout(row4Layout);
        row4Layout.setHorizontalGroup(
                row4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(row4Layout.createSequentialGroup()
                .addComponent(ipLabel4)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(ipField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(portLabel4)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(portField4, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(rangeLabel4)
                .addContainerGap())
                );
        row4Layout.setVerticalGroup(
                row4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(row4Layout.createParallelGroup(Alignment.CENTER)
                .addComponent(portField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(portLabel4)
                .addComponent(ipField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(ipLabel4)
                .addComponent(rangeLabel4))
                );

        enable4CheckBox.setText("4.");
        enable4CheckBox.addActionListener(new FourthRowEnableListener(this));

        reconnectDurationLabel.setText(bundle.getString("reconnect_duration_"));

        // Starts at 0 and runs from 0 to 255 in steps of 1, the range of one unsigned byte,
        // because save stores it with byteValue and load reads it back masked with 0xFF.
        reconnectDurationSpinner.setModel(new SpinnerNumberModel(0, 0, 255, 1));
        // Focusing the spinner does not make the component losing focus run its input verifier.
        reconnectDurationSpinner.setVerifyInputWhenFocusTarget(false);

        secondsLabel.setText(bundle.getString("sec"));

        retryCountLabel.setText(bundle.getString("retry_count_"));

        // Placeholder entries shown only until load replaces this model with retryCountModel.
        retryCountCombo.setModel(new DefaultComboBoxModel(new String[]{
                    "Item 1", "Item 2", "Item 3", "Item 4"}));

        testButton.setText(bundle.getString("test"));
        testButton.addActionListener(new SettingsActionListener(this));

        // Stacks the four checkbox-and-row pairs, then the reconnect duration and retry count
        // lines; the gap before the test button starts at 150 pixels and can grow, pushing the
        // button to the right.
        GroupLayout optionsLayout = new GroupLayout(optionsPanel);
        optionsPanel.setLayout(optionsLayout);
        optionsLayout.setHorizontalGroup(
                optionsLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(optionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(optionsLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(optionsLayout.createSequentialGroup()
                .addGroup(optionsLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(reconnectDurationLabel)
                .addComponent(retryCountLabel))
                .addGap(18, 18, 18)
                .addGroup(optionsLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(optionsLayout.createSequentialGroup()
                .addComponent(reconnectDurationSpinner, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(secondsLabel))
                .addGroup(optionsLayout.createSequentialGroup()
                .addComponent(retryCountCombo, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 150, Short.MAX_VALUE)
                .addComponent(testButton))))
                .addGroup(optionsLayout.createSequentialGroup()
                .addComponent(enable4CheckBox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(row4Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(optionsLayout.createSequentialGroup()
                .addComponent(enable3CheckBox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(row3Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(optionsLayout.createSequentialGroup()
                .addComponent(enable2CheckBox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(row2Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(optionsLayout.createSequentialGroup()
                .addComponent(enable1CheckBox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(row1Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                );
        optionsLayout.setVerticalGroup(
                optionsLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(optionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(optionsLayout.createParallelGroup(Alignment.TRAILING)
                .addComponent(row1Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(enable1CheckBox))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(optionsLayout.createParallelGroup(Alignment.TRAILING)
                .addComponent(row2Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(enable2CheckBox))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(optionsLayout.createParallelGroup(Alignment.TRAILING)
                .addComponent(row3Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(enable3CheckBox))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(optionsLayout.createParallelGroup(Alignment.TRAILING)
                .addComponent(row4Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(enable4CheckBox))
                .addGap(18, 18, 18)
                .addGroup(optionsLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(reconnectDurationLabel)
                .addComponent(reconnectDurationSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(secondsLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(optionsLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(retryCountLabel)
                .addComponent(retryCountCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(testButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // The options panel stretches to the panel's width under the title, and a bottom gap of at
        // least 37 pixels absorbs extra height.
        GroupLayout panelLayout = new GroupLayout(this);
        this.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
                panelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(optionsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(titleLabel))
                .addContainerGap())
                );
        panelLayout.setVerticalGroup(
                panelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(optionsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(37, Short.MAX_VALUE))
                );

        // These lookups follow the layout code but must stay before any load or save.
        profile = session.getDeviceSettings();
        deviceState = session.getDeviceState();
        messages = session.getStrings();

        ipFields[0] = ipField1;
        ipFields[1] = ipField2;
        ipFields[2] = ipField3;
        ipFields[3] = ipField4;
        portFields[0] = portField1;
        portFields[1] = portField2;
        portFields[2] = portField3;
        portFields[3] = portField4;
        enableChecks[0] = enable1CheckBox;
        enableChecks[1] = enable2CheckBox;
        enableChecks[2] = enable3CheckBox;
        enableChecks[3] = enable4CheckBox;
        rowPanels[0] = row1Panel;
        rowPanels[1] = row2Panel;
        rowPanels[2] = row3Panel;
        rowPanels[3] = row4Panel;

        // Bounds are applied through the arrays, so this must follow the array filling above.
        for (int i = 0; i < 4; i++) {
            portFields[i].setMinValue(1L);
            portFields[i].setMaxValue(65535L);
        }
    }

    /**
     * Copies stored values into the widgets, then registers the listeners; a slot without a header
     * is skipped, so its row keeps whatever the widgets already held, and a status of 1 or more
     * ticks the checkbox.
     */
    @Override
    protected final void load() {
        IndexedRecordMap records = profile.eventIndependentAction;
        DeviceInfoData slot;
        
        for (int i = 0; i < 4; i++) {
            slot = records.getDeviceInfo(i);
            if (!slot.hasHeader()) {
                continue;
            }

            ipFields[i].setAddress(slot.getName());
            portFields[i].setValue(slot.getPort());
            enableChecks[i].setSelected(slot.getStatus() >= 1);
        }

        // Must run after the checkboxes are set, or rows would keep their earlier enabled state.
        refreshRowStates();

        // A fresh model per load, labelled from EventHandler.REPEAT_LABELS, replaces the
        // placeholder items.
        retryCountModel = new ChoiceComboModel(session);
        retryCountModel.setLabels(EventHandler.REPEAT_LABELS);
        retryCountCombo.setModel(retryCountModel);

        EventTable eventTable;        
        TimeSection timeSync;
        
        // Duration and retry count are read only when the time section has a header; otherwise the
        // spinner and combo keep their current values.
        if ((timeSync = (eventTable = profile.eventGeneralAction).getTimeSection()).hasHeader()) {
            // Masking turns the signed stored byte into 0-255 for the spinner, e.g. a stored -56
            // shows as 200.
            reconnectDurationSpinner.setValue(timeSync.getByte5() & 0xFF);
            retryCountModel.selectByValue(timeSync.getByte6());
        }

        // Registration is skipped when the session has no settings panel or menu tree, and onClose
        // applies the same checks when removing.
        if (session.settingsPanel != null) {
            session.settingsPanel.addListener(applyListener);
        }

        if (session.menuTree != null) {
            session.menuTree.addVetoListener(treeChangeListener);
        }
    }

    /**
     * Writes widget values back into the records load read and always reports success; unlike
     * load, the loop stops at the first slot without a header, so later slots are left untouched
     * even if they have one.
     */
    @Override
    protected final boolean save() {
        IndexedRecordMap records = profile.eventIndependentAction;
        DeviceInfoData slot;
        
        for (int i = 0; i < 4; i++) {
            if (!(slot = records.getDeviceInfo(i)).hasHeader()) {
                break;
            }

            // The address is copied even when the row's checkbox is unticked.
            slot.setName(ipFields[i].getAddress());
            
            // A port value of -1 or below leaves the stored port as it was.
            if (portFields[i].getValue() > -1) {
                slot.setPort(portFields[i].getValue());
            }

            // Ticked is stored as 1 and unticked as 0.
            slot.setStatus((byte) (enableChecks[i].isSelected() ? 1 : 0));
        }

        EventTable eventTable;        
        TimeSection timeSync;
        
        // The time section is written without a header check, unlike in load.
        timeSync = (eventTable = profile.eventGeneralAction).getTimeSection();
        // byteValue keeps the low 8 bits, so 200 is stored as -56 and load shows it as 200 again.
        timeSync.setByte5(((SpinnerNumberModel) reconnectDurationSpinner.getModel()).getNumber().byteValue());
        timeSync.setByte6(retryCountModel.getSelectedValue());
        
        return true;
    }

    /**
     * Calls the superclass first, then removes the exact listener objects load added.
     */
    @Override
    protected final void onClose() {
        super.onClose();

        if (session.settingsPanel != null) {
            session.settingsPanel.removeListener(applyListener);
        }

        if (session.menuTree != null) {
            session.menuTree.removeVetoListener(treeChangeListener);
        }
    }

    /**
     * A row is enabled only if its checkbox is both ticked and itself enabled, e.g. a ticked but
     * disabled checkbox still leaves its row disabled.
     */
    final void refreshRowStates() {
        for (int i = 0; i < 4; ++i) {
            AppContext.setPanelEnabled(rowPanels[i], enableChecks[i].isSelected() && enableChecks[i].isEnabled());
        }
    }

    /**
     * Static entry point that ignores the event and recomputes every row's enabled state.
     */
    static void onEnableToggled(DialbackSettingsPanel panel, ActionEvent event) {
        panel.refreshRowStates();
    }

    // Handles the test button
    static void onTestPressed(DialbackSettingsPanel panel, ActionEvent event) {
        // Without a menu tree neither step happens; otherwise the state value is written before
        // the menu selection changes.
        if (panel.session.menuTree != null) {
            panel.deviceState.exposureState.value = 3;
            panel.session.menuTree.selectIndex(19);
        }
    }

    // Restores the stored values and warns when a changed port is out of range
    static boolean validatePorts(DialbackSettingsPanel panel) {
        // Checks rows in order and stops at the first problem, so at most one warning is shown per
        // call; a slot without a header makes the whole check fail with no dialog.
        for (int i = 0; i < 4; i++) {
            IndexedRecordMap records;
            DeviceInfoData slot;
            if (!(slot = (records = panel.profile.eventIndependentAction).getDeviceInfo(i)).hasHeader()) {
                return false;
            }
            // Only a port that differs from the stored one and is out of the field's range fails,
            // so an unchanged stored port passes even if it is out of range.
            if (slot.getPort() != panel.portFields[i].getValue() && !panel.portFields[i].isInRange()) {
                // On failure the port text is selected, the warning shows, and both address and
                // port of that row are reset to the stored values, e.g. a stored port 80 replaces
                // the rejected entry.
                panel.portFields[i].selectAll();
                MessageDialog dialog = new MessageDialog(panel.session, panel.messages.getString("warning"),
                        panel.messages.getString("invalid_port"), null);
                panel.session.dialogs.show(dialog);
                panel.ipFields[i].setAddress(slot.getName());
                panel.portFields[i].setValue(slot.getPort());
                return false;
            }
        }
        return true;
    }
}
