/*
 * Settings page that lets the user pick a TCP, UDP or serial (COM) transport for one of four
 * device slots, and edit either a start port or the serial line parameters for it. Everything it
 * edits sits in per-slot arrays of DeviceSettings, indexed by selectedPort. The constructor builds
 * the form and bounds the port fields from a capabilities mode. load() picks the slot, shows the
 * transports the device reports, settles the stored connection type, fills the port rows and
 * serial boxes, and attaches listeners that onClose() later removes. save() writes back the start
 * port or the serial choices, depending on the selected radio. Radio actions switch between the
 * port pane and the serial panel, and typing in the start-port field renumbers the other port
 * fields.
 */
package com.aldaza.ui2;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui4.ChoiceComboModel;
import com.aldaza.ui4.IntegerField;

/**
 * The session field and getPanelLocale() are not declared in this class, so they come from
 * BaseSettingsPanel. updatePortRows(), loadSerialSettings() and save() all do nothing useful until
 * load() has set selectedPort to a slot from 0 to 3, so load() must run before them.
 */
public final class PortSettingPanel extends BaseSettingsPanel {

    /**
     * The three context lookups come before initComponents(), so config, appContext and messages
     * are already set when the form is built. The range loop at the end must follow
     * initComponents(), because that method is what fills portFields.
     */
    public PortSettingPanel(final AppContext appComponent) {
        super(appComponent);
        config = appComponent.getDeviceSettings();
        appContext = appComponent.getDeviceState();
        messages = appComponent.getStrings();

        // portFields holds sixteen null entries until the end of initComponents(), so the
        // bound-setting loop below depends on this call running first.
        initComponents();

        // Set range for port fields
        int minimumPort = 0, maximumPort = 0;
        // The mode is read for the product ID under "NetworkPortSettingKey", the same key
        // validateStartPort uses.
        int mode
                = appContext.capabilities.getInt(appContext.productId.value,
                        "NetworkPortSettingKey");

        // The upper bound reserves room for the consecutive ports that follow the start port. For
        // example, with a count of 16 the highest start is 65535 - 16 = 65519, and the sixteenth
        // port is 65519 + 15 = 65534.
        int maxPorts = config.cameraCount.getCount();
        // Mode 0 allows starts from 1 and mode 1 from 1001, and both share the same upper bound.
        // Any other mode leaves both bounds at 0.
        switch (mode) {
            case 0:
                minimumPort = 1;
                maximumPort = 65535 - maxPorts;
                break;
            case 1:
                minimumPort = 1001;
                maximumPort = 65535 - maxPorts;
                break;
            default:
                break;
        }

        // Set the minimum and maximum value for port fields
        for (IntegerField portField : portFields) {
            // All sixteen fields get the same bounds, including hidden rows and startPortField at
            // index 0. That field's range check is what validateStartPort() relies on.
            portField.setMinValue(minimumPort);
            portField.setMaxValue(maximumPort);
        }
    }

    /**
     *
     * Show the port rows up to the number of ports of the selected port,
     * limited by the number of ports the device supports, and hide the rest
     */
    final void updatePortRows() {

        // load() sets selectedPort to a value from 0 to 3. At its initial -1 there is no port, and
        // the rows are left as they are.
        if (selectedPort < 0) {
            return;
        }
        // The row count is the slot's byte in numTypeSupport, capped at the cameraCount count. For
        // example, a byte of 8 with a count of 4 shows 4 rows. A negative byte hides every row,
        // and anything above 16 still shows at most 16 rows, because the loop stops at
        // portFields.length.
        int channelCount = config.numTypeSupport.bytes[selectedPort];
        int maxPorts = config.cameraCount.getCount();
        int numberOfPorts = channelCount;
        if (channelCount > maxPorts) {
            numberOfPorts = maxPorts;
        }

        // The loop walks all sixteen rows, not only the visible ones, so rows left visible by an
        // earlier, larger count are hidden again.
        for (int index = 0; index < portFields.length; ++index) {
            if (index < numberOfPorts) {
                // Labels are numbered from 1, so the start-port row (index 0) reads "port 1" and
                // index 15 reads "port 16".
                portLabels[index].setText(messages.getString("port") + " " + (index + 1));
                portLabels[index].setVisible(true);
                portFields[index].setVisible(true);
                // Each visible field shows the stored start port plus its row index, so with a
                // stored start of 5000 the rows read 5000, 5001, 5002 and so on. This also resets
                // startPortField to the stored value, replacing anything typed but not saved.
                portFields[index].setText(config.telemetryStartPort.values[selectedPort] + index + "");
            } else {
                portLabels[index].setVisible(false);
                portFields[index].setVisible(false);
            }
        }
    }

    /**
     * Each call builds fresh ChoiceComboModel instances from the stored bytes of the selected
     * slot. Reopening the serial view therefore shows the stored values again, not any earlier
     * unsaved choices.
     */
    final void loadSerialSettings() {
        // As in updatePortRows: with no port (selectedPort -1) the boxes are left as they are.
        if (selectedPort < 0) {
            return;
        }
        // Load values to connection options
        ChoiceComboModel comboModel;

        // Load the values to serial connection parameters model
        comboModel = new ChoiceComboModel(session);
        comboModel.setLabels(DeviceState.BAUD_RATES_DESC);
        // The stored byte picks the entry in the label table. save() reads getSelectedValue() back
        // into the same byte array, so this call and save() must use the same label table for a
        // value to round-trip unchanged.
        comboModel.selectByValue(config.telemetryBaudRate.bytes[selectedPort]);
        baudRateBox.setModel(comboModel);

        comboModel = new ChoiceComboModel(session);
        comboModel.setLabels(DeviceState.DATA_BITS);
        comboModel.selectByValue(config.telemetryByteSize.bytes[selectedPort]);
        byteSizeBox.setModel(comboModel);

        comboModel = new ChoiceComboModel(session);
        comboModel.setLabels(DeviceState.PARITY_OPTIONS);
        comboModel.selectByValue(config.telemetryParity.bytes[selectedPort]);
        parityBox.setModel(comboModel);

        comboModel = new ChoiceComboModel(session);
        comboModel.setLabels(DeviceState.STOP_BITS);
        comboModel.selectByValue(config.telemetryStopBit.bytes[selectedPort]);
        stopBitBox.setModel(comboModel);

        comboModel = new ChoiceComboModel(session);
        comboModel.setLabels(DeviceState.FLOW_CONTROL_OPTIONS);
        comboModel.selectByValue((byte) 0);
    }

    @Override
    protected final void load() {
        // Scans the four availability flags and keeps the first slot that is set. For example,
        // flags false, true, true, false give slot 1. If none is set, selectedPort stays at its
        // initial -1.
        for (int i = 0; i < 4; ++i) {
            if (config.telemetryFeatureAvailable.flags[i] == true) {
                selectedPort = i;
                break;
            }
        }

        // With no available slot, the page keeps the widgets from initComponents(), skips filling
        // the fields and attaches no listeners.
        if (selectedPort < 0) {
            System.out.println("No Port support");
            return;
        }

        // The three capability checks decide which transport radios appear. The serial panel
        // follows COM support, and the port panel appears if either TCP or UDP is supported.
        boolean networkSupport = config.cameraCount.isChannelSet(524309);
        boolean udpSupport = config.cameraCount.isChannelSet(524310);
        boolean comSupport = config.cameraCount.isChannelSet(524311);

        tcpRadio.setVisible(networkSupport);
        udpRadio.setVisible(udpSupport);
        comRadio.setVisible(comSupport);
        comSettingsPanel.setVisible(comSupport);
        portsPanel.setVisible(networkSupport || udpSupport);

        // 0 = TCP, 1 = UDP, 2 = COM
        int connectionType = config.telemetryConnectionType.bytes[selectedPort];
        // When the stored type is not supported, it falls back to the first supported alternative
        // in the order TCP, UDP, COM. For example, stored UDP (1) with UDP and TCP unsupported but
        // COM supported becomes 2. If no alternative is supported, or the stored value is outside
        // 0 to 2, the value stays as it is.
        switch (connectionType) {
            case 0:
                if (!networkSupport) {
                    if (udpSupport) {
                        connectionType = 1;
                    } else if (comSupport) {
                        connectionType = 2;
                    }
                }
                break;
            case 1:
                if (!udpSupport) {
                    if (networkSupport) {
                        connectionType = 0;
                    } else if (comSupport) {
                        connectionType = 2;
                    }
                }
                break;
            case 2:
                if (!comSupport) {
                    if (networkSupport) {
                        connectionType = 0;
                    } else if (udpSupport) {
                        connectionType = 1;
                    }
                }
                break;
            default:
                break;
        }

        // A radio is selected only if it is visible. So when the settled type is still
        // unsupported, no radio ends up selected; save() then leaves the stored connection type
        // unchanged and takes its serial branch.
        switch (connectionType) {
            case 0:
                if (tcpRadio.isVisible()) {
                    tcpRadio.setSelected(true);
                }
                break;
            case 1:
                if (udpRadio.isVisible()) {
                    udpRadio.setSelected(true);
                }
                break;
            case 2:
                if (comRadio.isVisible()) {
                    comRadio.setSelected(true);
                }
                break;
            default:
                break;
        }

        // This overrides the serial-panel visibility set from COM support above: any type below 2,
        // including unknown negative values, shows the port pane and hides the serial panel. Types
        // 2 and above do the reverse.
        if (connectionType < 2) {
            scrollPane.setVisible(true);
            comSettingsPanel.setVisible(false);
        } else {
            scrollPane.setVisible(false);
            comSettingsPanel.setVisible(true);
        }

        // Both fill calls index per-slot arrays with selectedPort, which is why they come after
        // the slot scan and the early return.
        updatePortRows();

        loadSerialSettings();

        // Listeners are attached only when these session members exist. onClose() removes them
        // under the same null checks, so the attach and detach calls stay paired.
        if (session.settingsPanel != null) {
            session.settingsPanel.addListener(applyListener);
        }
        if (session.menuTree != null) {
            session.menuTree.addVetoListener(treeChangeListener);
        }

        // Slots 0 to 2 get their own title keys. Slot 3 keeps the "pos_setting" title that
        // initComponents() set.
        switch (selectedPort) {
            case 0:
                titleLabel.setText(messages.getString("pos"));
                break;
            case 1:
                titleLabel.setText(messages.getString("gps"));
                break;
            case 2:
                titleLabel.setText(messages.getString("access_control"));
                break;
            default:
                break;
        }

        // The serial test button is hidden on every successful load, whatever the transport.
        testComButton.setVisible(false);

    }

    @Override
    protected final boolean save() {
        // a page that load() left unpopulated (no port) has nothing to keep
        if (selectedPort < 0) {
            // Returning true here means a page that found no slot reports success without touching
            // config.
            return true;
        }
        // The stored type follows the selected radio: 0 for TCP, 1 for UDP, 2 for COM. If no radio
        // is selected, the stored value is left as it was.
        if (tcpRadio.isSelected()) {
            config.telemetryConnectionType.bytes[selectedPort] = 0;
        } else if (udpRadio.isSelected()) {
            config.telemetryConnectionType.bytes[selectedPort] = 1;
        } else if (comRadio.isSelected()) {
            config.telemetryConnectionType.bytes[selectedPort] = 2;
        }

        // For TCP or UDP only the start port is stored, since the other rows are derived from it
        // as start plus index. The serial bytes are left unchanged on this path.
        if (tcpRadio.isSelected() || udpRadio.isSelected()) {
            // portFields[0] is startPortField, so this reads the value the user typed, not a
            // derived row.
            int startPort = portFields[0].getValue();
            config.telemetryStartPort.values[selectedPort] = startPort;
        } else {
            ChoiceComboModel comboModel;

            // The casts hold because load() ran loadSerialSettings() for every selectedPort of 0
            // or more, and that method replaced each box's model with a ChoiceComboModel.
            comboModel = (ChoiceComboModel) baudRateBox.getModel();
            // On the serial path the start port is left unchanged, and the four line parameters
            // are written for the selected slot.
            config.telemetryBaudRate.bytes[selectedPort] = comboModel.getSelectedValue();

            comboModel = (ChoiceComboModel) byteSizeBox.getModel();
            config.telemetryByteSize.bytes[selectedPort] = comboModel.getSelectedValue();

            comboModel = (ChoiceComboModel) parityBox.getModel();
            config.telemetryParity.bytes[selectedPort] = comboModel.getSelectedValue();

            comboModel = (ChoiceComboModel) stopBitBox.getModel();
            config.telemetryStopBit.bytes[selectedPort] = comboModel.getSelectedValue();
        }

        // save() never rejects input; it returns true on every path. Rejecting a bad start port is
        // done only in validateStartPort().
        return true;

    }

    @Override
    protected final void onClose() {

        // Calls the superclass close first, then detaches the two listeners that load() attached.
        super.onClose();

        if (session.settingsPanel != null) {
            session.settingsPanel.removeListener(applyListener);
        }
        if (session.menuTree != null) {
            session.menuTree.removeVetoListener(treeChangeListener);
        }

    }

    final void applyStartPort() {
        // An empty start-port field changes nothing, which leaves the other fields as they were
        // while the user clears the field to retype.
        if (startPortField.getText().equals("")) {
            return;
        }
        int startPort = 0;
        try {
            // For example, a text of "2000" with a count of 4 gives 2000, 2001, 2002 and 2003,
            // with field 0 getting its own value back. The loop uses the full cameraCount count,
            // not the count capped by numTypeSupport that updatePortRows() applies, so hidden
            // fields within that count also receive text.
            startPort = Integer.parseInt(startPortField.getText());
            int max = config.cameraCount.getCount();
            for (int i = 0; i < max; ++i) {
                portFields[i].setText("" + (startPort + i));
            }
        } catch (Exception e) {
            // When the parse throws, startPort still holds 0, so the printed number is 0, not the
            // text that was typed.
            System.out.println("Port is not integer type " + startPort);
        }
    }
    JScrollPane scrollPane;
    /**
     * Starts at -1, meaning no slot. load() sets it to the first available slot from 0 to 3, and
     * it is then used as the index into every per-slot array in config.
     */
    int selectedPort = -1;
    private JComboBox baudRateBox;
    private JLabel baudRateLabel;
    private JComboBox byteSizeBox;
    private JLabel byteSizeLabel;
    private JLabel portLabel0;
    private JLabel portLabel9;
    private JLabel portLabel10;
    private JLabel portLabel11;
    private JLabel portLabel12;
    private JLabel portLabel13;
    private JLabel portLabel14;
    private JLabel portLabel15;
    private JLabel portLabel1, portLabel2, portLabel3,
            portLabel4, portLabel5, portLabel6,
            portLabel7, portLabel8;
    /**
     * Filled at the end of initComponents(). Entry i labels portFields[i], and updatePortRows()
     * shows or hides each pair together.
     */
    private JLabel[] portLabels = new JLabel[16];
    private JRadioButton comRadio;
    JPanel comSettingsPanel;
    private JLabel connectionLabel;
    private ButtonGroup connectionGroup;
    private JComboBox parityBox;
    private JLabel parityLabel;
    IntegerField startPortField;
    private IntegerField portField9;
    private IntegerField portField10;
    private IntegerField portField11;
    private IntegerField portField12;
    private IntegerField portField13;
    private IntegerField portField14;
    private IntegerField portField15;
    private IntegerField portField1, portField2, portField3,
            portField4, portField5, portField6,
            portField7, portField8;
    /**
     * Entry 0 is the editable startPortField, and entries 1 to 15 are read-only fields that
     * receive derived ports.
     */
    private IntegerField[] portFields = new IntegerField[16];
    private JLabel titleLabel;
    private JComboBox stopBitBox;
    private JLabel stopBitLabel;
    private JRadioButton tcpRadio;
    private DeviceSettings config;
    /**
     * Provides the capabilities table and productId that the constructor and validateStartPort()
     * use to look up the port rules.
     */
    DeviceState appContext;
    ResourceBundle messages;
    /**
     * Both commands are created once, when the panel is constructed. The same instances are
     * attached in load() and detached in onClose(), and removal needs that same instance.
     */
    private Command applyListener = new UserAccessProbe(this, this, "ApplyOnTelemetry");

    private Command treeChangeListener = new UserAccessVisitor(this, this, "TreeChangeOnTelemetry");

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        connectionGroup = new ButtonGroup();
        titleLabel = new JLabel();
        connectionPanel = new JPanel();
        connectionLabel = new JLabel();
        tcpRadio = new JRadioButton();
        udpRadio = new JRadioButton();
        comRadio = new JRadioButton();
        comSettingsPanel = new JPanel();
        baudRateLabel = new JLabel();
        byteSizeLabel = new JLabel();
        parityLabel = new JLabel();
        stopBitLabel = new JLabel();
        baudRateBox = new JComboBox<String>();
        byteSizeBox = new JComboBox<String>();
        parityBox = new JComboBox<String>();
        stopBitBox = new JComboBox<String>();
        testComButton = new JButton();
        scrollPane = new JScrollPane();
        portsPanel = new JPanel();
        portLabel0 = new JLabel();
        startPortField = new IntegerField();
        portLabel1 = new JLabel();
        portField1 = new IntegerField();
        portField2 = new IntegerField();
        portLabel2 = new JLabel();
        portField3 = new IntegerField();
        portField4 = new IntegerField();
        portLabel3 = new JLabel();
        portLabel4 = new JLabel();
        portField5 = new IntegerField();
        portLabel5 = new JLabel();
        portLabel6 = new JLabel();
        portField6 = new IntegerField();
        portField7 = new IntegerField();
        portField8 = new IntegerField();
        portLabel7 = new JLabel();
        portLabel8 = new JLabel();
        portField9 = new IntegerField();
        portLabel9 = new JLabel();
        portLabel10 = new JLabel();
        portField10 = new IntegerField();
        portField11 = new IntegerField();
        portField12 = new IntegerField();
        portLabel11 = new JLabel();
        portLabel12 = new JLabel();
        portField13 = new IntegerField();
        portLabel13 = new JLabel();
        portLabel14 = new JLabel();
        portField14 = new IntegerField();
        portField15 = new IntegerField();
        portLabel15 = new JLabel();

        // Enlarges the title font by 6 points over the label's default size.
        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize()
                + 6f));
        // This local bundle shadows the messages field for the rest of the method, so these labels
        // come from the bundle loaded for getPanelLocale().
        ResourceBundle messages = ResourceBundle.getBundle("com/aldaza/resources/Strings",
                getPanelLocale());
        titleLabel.setText(messages.getString("pos_setting"));

        connectionPanel.setBorder(BorderFactory.createTitledBorder(""));
        connectionLabel.setText(messages.getString("connection"));
        connectionLabel.setDoubleBuffered(true);

        connectionGroup.add(tcpRadio);
        // Loaded with the same base name and locale as the local messages bundle, and used for the
        // radio, serial and test-button texts.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings",
                getPanelLocale());
        tcpRadio.setText(bundle.getString("tcp"));
        tcpRadio.addActionListener(new UserPanelListener000(this));

        connectionGroup.add(udpRadio);
        udpRadio.setText(bundle.getString("udp"));
        udpRadio.addActionListener(new UserPanelListener100(this));

        connectionGroup.add(comRadio);
        comRadio.setText(bundle.getString("com"));
        comRadio.addActionListener(new UserPanelListener200(this));

        // Gives the serial panel a black line border.
        comSettingsPanel.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        baudRateLabel.setText(bundle.getString("baud_rate"));

        byteSizeLabel.setText(bundle.getString("byte_size"));

        parityLabel.setText(bundle.getString("parity"));

        stopBitLabel.setText(bundle.getString("stop_bit"));
        testComButton.setText(bundle.getString("test_com_port"));

        // The serial panel places labels in one column and combo boxes in a second column 32
        // pixels to the right, with the test button right-aligned below them.
        GroupLayout comSettingsPanelLayout = new GroupLayout(comSettingsPanel);
        comSettingsPanel.setLayout(comSettingsPanelLayout);
        comSettingsPanelLayout.setHorizontalGroup(
                comSettingsPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(comSettingsPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(comSettingsPanelLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(baudRateLabel)
                                .addComponent(byteSizeLabel)
                                .addComponent(stopBitLabel)
                                .addComponent(parityLabel))
                        .addGap(32, 32, 32)
                        .addGroup(comSettingsPanelLayout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(parityBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(byteSizeBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(
                                baudRateBox,
                                0,
                                86,
                                Short.MAX_VALUE)
                                .addComponent(stopBitBox,
                                0,
                                GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE))
                        .addContainerGap(297,
                        Short.MAX_VALUE))
                .addGroup(Alignment.TRAILING,
                comSettingsPanelLayout.createSequentialGroup()
                .addContainerGap(357, Short.MAX_VALUE)
                .addComponent(testComButton)
                .addContainerGap()));
        comSettingsPanelLayout.setVerticalGroup(
                comSettingsPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(comSettingsPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(comSettingsPanelLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(baudRateLabel)
                                .addComponent(baudRateBox,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(comSettingsPanelLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(byteSizeLabel)
                                .addComponent(byteSizeBox,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(comSettingsPanelLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(parityLabel)
                                .addComponent(parityBox,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(comSettingsPanelLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(stopBitLabel)
                                .addComponent(stopBitBox,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addComponent(testComButton)
                        .addContainerGap(93, Short.MAX_VALUE)));

        // The port pane's border title comes from the local bundle's "port" key.
        scrollPane.setBorder(BorderFactory.createTitledBorder(messages.getString("port")));
        scrollPane.setAutoscrolls(true);
        // The placeholder texts on these labels and fields stay visible only if load() returns
        // early. Otherwise updatePortRows() replaces them for the visible rows.
        portLabel0.setText("jLabel1");
        startPortField.setText("numberTextField1");
        // Only the start field gets a key listener and stays editable. The other fields are filled
        // from it as start plus index.
        startPortField.addKeyListener(new UserPanelKeyListener(this));

        portLabel1.setText("jLabel1");
        // The derived fields cannot be edited, and a disabled-text colour of 51, 51, 51 is set on
        // each of them.
        portField1.setEditable(false);
        portField1.setText("numberTextField1");
        portField1.setDisabledTextColor(new Color(51, 51, 51));

        portField2.setEditable(false);
        portField2.setText("numberTextField1");
        portField2.setDisabledTextColor(new Color(51, 51, 51));

        portLabel2.setText("jLabel1");
        portField3.setEditable(false);
        portField3.setText("numberTextField1");
        portField3.setDisabledTextColor(new Color(51, 51, 51));

        portField4.setEditable(false);
        portField4.setText("numberTextField1");
        portField4.setDisabledTextColor(new Color(51, 51, 51));

        portLabel3.setText("jLabel1");
        portLabel4.setText("jLabel1");
        portField5.setEditable(false);
        portField5.setText("numberTextField1");
        portField5.setDisabledTextColor(new Color(51, 51, 51));

        portLabel5.setText("jLabel1");
        portLabel6.setText("jLabel1");
        portField6.setEditable(false);
        portField6.setText("numberTextField1");
        portField6.setDisabledTextColor(new Color(51, 51, 51));

        portField7.setEditable(false);
        portField7.setText("numberTextField1");
        portField7.setDisabledTextColor(new Color(51, 51, 51));

        portField8.setEditable(false);
        portField8.setText("numberTextField1");
        portField8.setDisabledTextColor(new Color(51, 51, 51));

        portLabel7.setText("jLabel1");
        portLabel8.setText("jLabel1");
        portField9.setEditable(false);
        portField9.setText("numberTextField1");
        portField9.setDisabledTextColor(new Color(51, 51, 51));

        portLabel9.setText("jLabel1");
        portLabel10.setText("jLabel1");
        portField10.setEditable(false);
        portField10.setText("numberTextField1");
        portField10.setDisabledTextColor(new Color(51, 51, 51));

        portField11.setEditable(false);
        portField11.setText("numberTextField1");
        portField11.setDisabledTextColor(new Color(51, 51, 51));

        portField12.setEditable(false);
        portField12.setText("numberTextField1");
        portField12.setDisabledTextColor(new Color(51, 51, 51));

        portLabel11.setText("jLabel1");
        portLabel12.setText("jLabel1");
        portField13.setEditable(false);
        portField13.setText("numberTextField1");
        portField13.setDisabledTextColor(new Color(51, 51, 51));

        portLabel13.setText("jLabel1");
        portLabel14.setText("jLabel1");
        portField14.setEditable(false);
        portField14.setText("numberTextField1");
        portField14.setDisabledTextColor(new Color(51, 51, 51));

        portField15.setEditable(false);
        portField15.setText("numberTextField1");
        portField15.setDisabledTextColor(new Color(51, 51, 51));

        portLabel15.setText("jLabel1");

        // The ports panel uses two columns: even indices (start, 2, 4, up to 14) on the left and
        // odd indices (1 to 15) on the right, with a 26-pixel gap. Reading across, the first line
        // shows ports 1 and 2, the second ports 3 and 4, and so on.
        GroupLayout portsPanelLayout = new GroupLayout(portsPanel);
        portsPanel.setLayout(portsPanelLayout);
        portsPanelLayout.setHorizontalGroup(
                portsPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(
                portsPanelLayout.createSequentialGroup().addContainerGap().addGroup(
                portsPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(
                portsPanelLayout.createSequentialGroup().addComponent(
                portLabel0).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(
                startPortField,
                GroupLayout.PREFERRED_SIZE,
                81,
                GroupLayout.PREFERRED_SIZE)).addGroup(
                portsPanelLayout.createSequentialGroup().addComponent(
                portLabel2).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(
                portField2,
                GroupLayout.PREFERRED_SIZE,
                81,
                GroupLayout.PREFERRED_SIZE)).addGroup(
                portsPanelLayout.createSequentialGroup().addComponent(
                portLabel4).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(
                portField4,
                GroupLayout.PREFERRED_SIZE,
                81,
                GroupLayout.PREFERRED_SIZE)).addGroup(
                portsPanelLayout.createSequentialGroup().addComponent(
                portLabel6).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(
                portField6,
                GroupLayout.PREFERRED_SIZE,
                81,
                GroupLayout.PREFERRED_SIZE)).addGroup(
                portsPanelLayout.createSequentialGroup().addComponent(
                portLabel8).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(
                portField8,
                GroupLayout.PREFERRED_SIZE,
                81,
                GroupLayout.PREFERRED_SIZE)).addGroup(
                portsPanelLayout.createSequentialGroup().addComponent(
                portLabel10).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(
                portField10,
                GroupLayout.PREFERRED_SIZE,
                81,
                GroupLayout.PREFERRED_SIZE)).addGroup(
                portsPanelLayout.createSequentialGroup().addComponent(
                portLabel12).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(
                portField12,
                GroupLayout.PREFERRED_SIZE,
                81,
                GroupLayout.PREFERRED_SIZE)).addGroup(
                portsPanelLayout.createSequentialGroup().addComponent(
                portLabel14).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(
                portField14,
                GroupLayout.PREFERRED_SIZE,
                81,
                GroupLayout.PREFERRED_SIZE))).addGap(
                26,
                26,
                26).addGroup(portsPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(
                portsPanelLayout.createSequentialGroup().addComponent(
                portLabel1).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(
                portField1,
                GroupLayout.PREFERRED_SIZE,
                81,
                GroupLayout.PREFERRED_SIZE)).addGroup(
                portsPanelLayout.createSequentialGroup().addComponent(
                portLabel3).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(
                portField3,
                GroupLayout.PREFERRED_SIZE,
                81,
                GroupLayout.PREFERRED_SIZE)).addGroup(
                portsPanelLayout.createSequentialGroup().addComponent(
                portLabel5).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(
                portField5,
                GroupLayout.PREFERRED_SIZE,
                81,
                GroupLayout.PREFERRED_SIZE)).addGroup(
                portsPanelLayout.createSequentialGroup().addComponent(
                portLabel7).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(
                portField7,
                GroupLayout.PREFERRED_SIZE,
                81,
                GroupLayout.PREFERRED_SIZE)).addGroup(
                portsPanelLayout.createSequentialGroup().addComponent(
                portLabel9).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(
                portField9,
                GroupLayout.PREFERRED_SIZE,
                81,
                GroupLayout.PREFERRED_SIZE)).addGroup(
                portsPanelLayout.createSequentialGroup().addComponent(
                portLabel11).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(
                portField11,
                GroupLayout.PREFERRED_SIZE,
                81,
                GroupLayout.PREFERRED_SIZE)).addGroup(
                portsPanelLayout.createSequentialGroup().addComponent(
                portLabel13).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(
                portField13,
                GroupLayout.PREFERRED_SIZE,
                81,
                GroupLayout.PREFERRED_SIZE)).addGroup(
                portsPanelLayout.createSequentialGroup().addComponent(
                portLabel15).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(
                portField15,
                GroupLayout.PREFERRED_SIZE,
                81,
                GroupLayout.PREFERRED_SIZE))).addGap(
                167,
                167,
                167)));
        // The start field and field 1 share the first baseline. Below that, the left and right
        // columns stack independently, with unrelated-size gaps between rows.
        portsPanelLayout.setVerticalGroup(
                portsPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(
                portsPanelLayout.createSequentialGroup().addContainerGap().addGroup(
                portsPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(
                portLabel0).addComponent(startPortField,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addComponent(
                portLabel1).addComponent(portField1,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                ComponentPlacement.UNRELATED).addGroup(
                portsPanelLayout.createParallelGroup(Alignment.TRAILING).addGroup(
                portsPanelLayout.createSequentialGroup().addGroup(
                portsPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(
                portLabel2).addComponent(portField2,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)).addGap(
                10,
                10,
                10).addGroup(
                portsPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(
                portLabel4).addComponent(portField4,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                ComponentPlacement.UNRELATED).addGroup(
                portsPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(portField6,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addComponent(
                portLabel6)).addPreferredGap(
                ComponentPlacement.UNRELATED).addGroup(
                portsPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(portField8,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addComponent(
                portLabel8)).addPreferredGap(
                ComponentPlacement.UNRELATED).addGroup(
                portsPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(
                portField10,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addComponent(
                portLabel10)).addPreferredGap(
                ComponentPlacement.UNRELATED).addGroup(
                portsPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(
                portLabel12).addComponent(portField12,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                ComponentPlacement.UNRELATED).addGroup(
                portsPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(
                portLabel14).addComponent(portField14,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE))).addGroup(
                portsPanelLayout.createSequentialGroup().addGroup(
                portsPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(
                portLabel3).addComponent(portField3,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                ComponentPlacement.UNRELATED).addGroup(
                portsPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(portField5,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addComponent(
                portLabel5)).addPreferredGap(
                ComponentPlacement.UNRELATED).addGroup(
                portsPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(portField7,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addComponent(
                portLabel7)).addPreferredGap(
                ComponentPlacement.UNRELATED).addGroup(
                portsPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(portField9,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addComponent(
                portLabel9)).addPreferredGap(
                ComponentPlacement.UNRELATED).addGroup(
                portsPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(
                portField11,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addComponent(
                portLabel11)).addPreferredGap(
                ComponentPlacement.UNRELATED).addGroup(
                portsPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(
                portLabel13).addComponent(portField13,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                ComponentPlacement.UNRELATED).addGroup(
                portsPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(
                portLabel15).addComponent(portField15,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)))).addContainerGap(41,
                Short.MAX_VALUE)));
        // Placing the ports panel inside the scroll pane means that hiding scrollPane hides every
        // port row at once.
        scrollPane.setViewportView(portsPanel);

        // The connection panel stacks the radio row, the port pane at a fixed height of 250, and
        // the serial panel. Only one of the last two is visible after load() or a radio action.
        GroupLayout connectionPanelLayout = new GroupLayout(connectionPanel);
        connectionPanel.setLayout(connectionPanelLayout);
        connectionPanelLayout.setHorizontalGroup(
                connectionPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(connectionPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(connectionLabel)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(tcpRadio)
                        .addGap(18, 18, 18)
                        .addComponent(udpRadio)
                        .addGap(18, 18, 18)
                        .addComponent(comRadio)
                        .addContainerGap(221, Short.MAX_VALUE))
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE)
                .addComponent(comSettingsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        connectionPanelLayout.setVerticalGroup(
                connectionPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(connectionPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(connectionPanelLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(connectionLabel)
                                .addComponent(tcpRadio)
                                .addComponent(udpRadio)
                                .addComponent(comRadio))
                        .addGap(16, 16, 16)
                        .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(comSettingsPanel,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(
                        84,
                        Short.MAX_VALUE)));

        // The outer layout puts the title above the connection panel, and the connection panel
        // stretches to the panel's width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(connectionPanel,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE).addComponent(
                                titleLabel)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(titleLabel)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(connectionPanel,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE).addContainerGap(45,
                        Short.MAX_VALUE)));
        // The arrays are filled last, after every widget exists. Position i here is the row index
        // that updatePortRows() and applyStartPort() work on.
        portLabels[0] = portLabel0;
        portLabels[1] = portLabel1;
        portLabels[2] = portLabel2;
        portLabels[3] = portLabel3;
        portLabels[4] = portLabel4;
        portLabels[5] = portLabel5;
        portLabels[6] = portLabel6;
        portLabels[7] = portLabel7;
        portLabels[8] = portLabel8;
        portLabels[9] = portLabel9;
        portLabels[10] = portLabel10;
        portLabels[11] = portLabel11;
        portLabels[12] = portLabel12;
        portLabels[13] = portLabel13;
        portLabels[14] = portLabel14;
        portLabels[15] = portLabel15;

        portFields[0] = startPortField;
        portFields[1] = portField1;
        portFields[2] = portField2;
        portFields[3] = portField3;
        portFields[4] = portField4;
        portFields[5] = portField5;
        portFields[6] = portField6;
        portFields[7] = portField7;
        portFields[8] = portField8;
        portFields[9] = portField9;
        portFields[10] = portField10;
        portFields[11] = portField11;
        portFields[12] = portField12;
        portFields[13] = portField13;
        portFields[14] = portField14;
        portFields[15] = portField15;
    }

    void onTcpRadioAction(ActionEvent evt) {

        // Shows the port pane in place of the serial panel. updatePortRows() then resets every
        // visible field from the stored start port, so an unsaved typed start is replaced.
        scrollPane.setVisible(true);
        comSettingsPanel.setVisible(false);
        updatePortRows();
    }

    void onUdpRadioAction(ActionEvent evt) {

        // Same steps as the TCP handler; the difference between TCP and UDP is recorded only when
        // save() reads the radios.
        scrollPane.setVisible(true);
        comSettingsPanel.setVisible(false);
        updatePortRows();
    }

    void onComRadioAction(ActionEvent evt) {

        // Shows the serial panel and reloads its boxes from the stored bytes, discarding any
        // serial choices not yet saved.
        scrollPane.setVisible(false);
        comSettingsPanel.setVisible(true);
        loadSerialSettings();
    }

    void onPortKeyReleased(KeyEvent evt) {

        // Runs on every key release, so the derived fields follow the start field as each digit is
        // typed.
        applyStartPort();
    }

    /**
     * Checks the start port and stores it; shows a warning and returns false
     * if it is rejected.
     */
    boolean validateStartPort() {
        // Both the field's own check and the capabilities check for this product ID must pass.
        if (startPortField.isInRange()
                && appContext.capabilities.isPortAllowed(appContext.productId.value,
                        "NetworkPortSettingKey", startPortField.getValue())) {
            // The value passes only if the field's own range check and the capabilities port check
            // for this product ID both pass. Failing either one leads to the warning below.
            return true;
        }
        // The warning text is chosen by the same mode the constructor uses for the field bounds.
        int mode
                = appContext.capabilities.getInt(appContext.productId.value,
                        "NetworkPortSettingKey");
        String message = "";
        // Mode 0 adds a range hint to the invalid-port text, and mode 1 shows the invalid-port
        // text alone. Any other mode shows the warning with an empty message.
        switch (mode) {
            case 0:
                message = messages.getString("invalid_port") + "\n"
                        + messages.getString("please_input_within_the_range") + " " + "(1-65535)";
                break;
            case 1:
                message = messages.getString("invalid_port");
                break;
            default:
                break;
        }
        // The dialog is built with the session and a warning title and shown through
        // session.dialogs, and the method reports false after showing it.
        MessageDialog dialog = new MessageDialog(session, messages.getString("warning"), message, null);
        session.dialogs.show(dialog);
        return false;
    }

    /**
     * Restores the start port from the current configuration and refreshes the port fields.
     */
    void reloadStartPort() {
        // The start port is read from session.getSavedSettings(), not from config, at the
        // selectedPort index. applyStartPort() then renumbers the other fields from it.
        startPortField.setValue(session.getSavedSettings().telemetryStartPort.values[selectedPort]);
        applyStartPort();
    }
    /**
     * Lives inside scrollPane. load() sets its visibility from TCP or UDP support.
     */
    private JPanel portsPanel;
    private JPanel connectionPanel;
    private JButton testComButton;
    private JRadioButton udpRadio;
}
