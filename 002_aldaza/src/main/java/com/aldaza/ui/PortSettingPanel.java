/*
 * Builds and drives a Swing settings panel for one of up to three telemetry ports. It holds an
 * enable switch, a type selector, three action check boxes, a TCP/UDP/COM choice, a grid of up to
 * sixteen port-number fields and a block of serial-line combo boxes. The constructor creates and
 * lays out the widgets. loadSettings picks the first installed port, copies that port's stored
 * values from the shared DeviceSettings into the widgets and registers two listeners, and
 * saveSettings writes the widget state back into the same per-port arrays. selectedPortIndex is
 * the shared index into all of those arrays.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import com.aldaza.dialog.NoticePanel;
import com.aldaza.listeners.ChoiceModel;
import com.aldaza.listeners.NumberField;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;

/**
 * Extends BasePanel. The inherited device field supplies the listener lists, the dialog manager
 * and the active settings used here, and loadSettings, saveSettings and removeListeners override
 * the base hooks.
 */
public final class PortSettingPanel
        extends BasePanel {

    /**
     * Puts the TCP, UDP and COM radio buttons in one group, so at most one is selected. The group
     * starts with none selected, and it stays that way if loadSettings finds no visible radio for
     * the stored type.
     */
    private ButtonGroup connectionGroup;
    private JComboBox baudRateBox;
    private JLabel portLabel9;
    private JLabel actionLabel;
    private JLabel posSettingLabel;
    private JButton testComPortButton;
    private JLabel portLabel1;
    private JLabel portLabel14;
    private JCheckBox liveCheckBox;
    private JCheckBox playbackCheckBox;
    private JLabel portLabel8;
    private JLabel baudRateLabel;
    /**
     * Left package-private, as are portScrollPane, comPanel, connectionPanel, portField0,
     * deviceCfg, strings and selectedPortIndex. The static handlers at the end of the class reach
     * these through their panel argument.
     */
    JCheckBox enableCheckBox;
    private JComboBox typeBox;
    private JLabel portLabel11;
    private JLabel portLabel4;
    private JLabel portLabel0;
    private JLabel byteSizeLabel;
    private JComboBox parityBox;
    private JLabel stopBitLabel;
    private JRadioButton tcpRadio;
    private JComboBox stopBitBox;
    private JLabel portLabel6;
    JScrollPane portScrollPane;
    private JLabel typeLabel;
    private JComboBox byteSizeBox;
    private JLabel portLabel2;
    private JLabel portLabel5;
    private JLabel portLabel15;
    private JRadioButton comRadio;
    private JRadioButton udpRadio;
    private JLabel parityLabel;
    private JLabel portLabel12;
    private JLabel portLabel13;
    private JPanel portListPanel;
    JPanel comPanel;
    JPanel connectionPanel;
    private JLabel portLabel10;
    private JLabel portLabel3;
    private JLabel portLabel7;
    private JLabel connectionLabel;
    private JCheckBox recordingCheckBox;

    /**
     * The only editable port field. It holds the start port and is the field that the key
     * listener, saveSettings, validatePortInput and restoreStartPort work on; fields 1 to 15 only
     * show numbers derived from it.
     */
    NumberField portField0;
    private NumberField portField1;
    private NumberField portField2;
    private NumberField portField3;
    private NumberField portField4;
    private NumberField portField5;
    private NumberField portField6;
    private NumberField portField7;
    private NumberField portField8;
    private NumberField portField9;
    private NumberField portField10;
    private NumberField portField11;
    private NumberField portField12;
    private NumberField portField13;
    private NumberField portField14;
    private NumberField portField15;

    /**
     * Per-port settings arrays indexed by selectedPortIndex. loadSettings and the refresh helpers
     * read them, and saveSettings writes into them in place.
     */
    private DeviceSettings config;
    /**
     * Source of the NetworkPortSettingKey value. The constructor reads it to compute the
     * port-field bounds, and validatePortInput reads it to check the start port and to choose the
     * warning text.
     */
    DeviceState deviceCfg;
    ResourceBundle strings;
    /**
     * Index 0 to 2 of the port this panel edits, set by loadSettings to the first installed port.
     * saveSettings and restoreStartPort index arrays with it without a check, so they expect
     * loadSettings to have found a port.
     */
    int selectedPortIndex = -1;

    /**
     * Row i uses slot i of both arrays. Both arrays hold nulls until the end of the constructor
     * fills all sixteen slots, and updatePortRows, updatePortNumbers and saveSettings reach the
     * rows only through these arrays.
     */
    private JLabel[] portLabels = new JLabel[16];
    private NumberField[] portFields = new NumberField[16];
    /**
     * Both listener objects are created during field initialisation with this panel passed in.
     * loadSettings adds them to the device's apply and tree lists, and removeListeners removes the
     * same instances again.
     */
    private BackgroundTask applyOnTelemetryListener = new PasswordSubmitCallback(this, this, "ApplyOnTelemetry");
    private BackgroundTask treeChangeListener = new PasswordCheckCallback(this, this, "TreeChangeOnTelemetry");

    /**
     * Creates every widget, sets their texts, attaches listeners and builds four GroupLayouts: the
     * serial block, the port grid, the connection panel and the panel itself. Only after that are
     * the row arrays filled and the port-field bounds set, because both steps need the fields to
     * exist.
     */
    public PortSettingPanel(AppContext appCxt) {
        super(appCxt);
        // The settings, the device state and the string bundle are taken from the context once
        // here and kept in fields that nothing shown reassigns.
        config = appCxt.getDeviceSettings();
        deviceCfg = appCxt.getDeviceState();
        strings = appCxt.getStrings();
        PortSettingPanel self = this;
        connectionGroup = new ButtonGroup();
        posSettingLabel = new JLabel();
        enableCheckBox = new JCheckBox();
        connectionPanel = new JPanel();
        typeLabel = new JLabel();
        typeBox = new JComboBox<>();
        liveCheckBox = new JCheckBox();
        playbackCheckBox = new JCheckBox();
        recordingCheckBox = new JCheckBox();
        connectionLabel = new JLabel();
        tcpRadio = new JRadioButton();
        udpRadio = new JRadioButton();
        comRadio = new JRadioButton();
        actionLabel = new JLabel();
        comPanel = new JPanel();
        baudRateLabel = new JLabel();
        byteSizeLabel = new JLabel();
        parityLabel = new JLabel();
        stopBitLabel = new JLabel();
        baudRateBox = new JComboBox<>();
        byteSizeBox = new JComboBox<>();
        parityBox = new JComboBox<>();
        stopBitBox = new JComboBox<>();
        testComPortButton = new JButton();
        portScrollPane = new JScrollPane();
        portListPanel = new JPanel();
        portLabel0 = new JLabel();
        portField0 = new NumberField();
        portLabel1 = new JLabel();
        portField1 = new NumberField();
        portField2 = new NumberField();
        portLabel2 = new JLabel();
        portField3 = new NumberField();
        portField4 = new NumberField();
        portLabel3 = new JLabel();
        portLabel4 = new JLabel();
        portField5 = new NumberField();
        portLabel5 = new JLabel();
        portLabel6 = new JLabel();
        portField6 = new NumberField();
        portField7 = new NumberField();
        portField8 = new NumberField();
        portLabel7 = new JLabel();
        portLabel8 = new JLabel();
        portField9 = new NumberField();
        portLabel9 = new JLabel();
        portLabel10 = new JLabel();
        portField10 = new NumberField();
        portField11 = new NumberField();
        portField12 = new NumberField();
        portLabel11 = new JLabel();
        portLabel12 = new JLabel();
        portField13 = new NumberField();
        portLabel13 = new JLabel();
        portLabel14 = new JLabel();
        portField14 = new NumberField();
        portField15 = new NumberField();
        portLabel15 = new JLabel();

        // Enlarges the heading font by six points over its default size. The heading text set
        // below is later replaced in loadSettings by the name of the selected port.
        posSettingLabel.setFont(posSettingLabel.getFont().deriveFont(posSettingLabel.getFont().getSize() + 6f));
        // The heading, action label and port border use the UI locale. The other labels come from
        // bundle1, which uses the same UI locale.
        ResourceBundle translationBundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getUiLocale());
        posSettingLabel.setText(translationBundle.getString("pos_setting"));

        ResourceBundle bundle1 = ResourceBundle.getBundle("com/aldaza/resources/Strings", getUiLocale());
        enableCheckBox.setText(bundle1.getString("enable"));
        // This listener, the three radio listeners and the start-port key listener are each built
        // with this panel as their only argument.
        enableCheckBox.addActionListener(new ModeChangeListener(self));

        // The border has an empty title, so it frames the type, action, connection, port list and
        // serial sections without a caption.
        connectionPanel.setBorder(BorderFactory.createTitledBorder(""));

        typeLabel.setText(bundle1.getString("type"));

        // These four generic items are replaced in loadSettings by a ChoiceModel over
        // DeviceState.NETWORK_TYPES once an installed port is found.
        typeBox.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        liveCheckBox.setText(bundle1.getString("live"));

        playbackCheckBox.setText(bundle1.getString("playback"));

        recordingCheckBox.setText(bundle1.getString("recording"));

        connectionLabel.setText(bundle1.getString("connection"));

        connectionGroup.add(tcpRadio);
        tcpRadio.setText(bundle1.getString("tcp"));
        tcpRadio.addActionListener(new ApplyListener(self));

        connectionGroup.add(udpRadio);
        udpRadio.setText(bundle1.getString("udp"));
        udpRadio.addActionListener(new CancelListener(self));

        connectionGroup.add(comRadio);
        comRadio.setText(bundle1.getString("com"));
        comRadio.addActionListener(new ActionForwarder(self));

        actionLabel.setText(translationBundle.getString("action"));

        // A plain black line border around the serial settings block, separate from the titled
        // border on the port scroll pane.
        comPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        baudRateLabel.setText(bundle1.getString("baud_rate"));

        byteSizeLabel.setText(bundle1.getString("byte_size"));

        parityLabel.setText(bundle1.getString("parity"));

        stopBitLabel.setText(bundle1.getString("stop_bit"));

        // The button text is set here, but loadSettings hides the button at the end of each load
        // that finds a port.
        testComPortButton.setText(bundle1.getString("test_com_port"));

        // Serial block layout: a column of four labels, a 32-pixel gap, then a column of the four
        // combo boxes, with the baud-rate box preferring a width of 86. The test button is
        // right-aligned on its own row below.
        GroupLayout comPanelLayout = new GroupLayout(comPanel);
        comPanel.setLayout(comPanelLayout);
        comPanelLayout.setHorizontalGroup(
                comPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(comPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(comPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(baudRateLabel)
                                        .addComponent(byteSizeLabel)
                                        .addComponent(stopBitLabel)
                                        .addComponent(parityLabel))
                                .addGap(32, 32, 32)
                                .addGroup(comPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(parityBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(byteSizeBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(baudRateBox, 0, 86, Short.MAX_VALUE)
                                        .addComponent(stopBitBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap(265, Short.MAX_VALUE))
                        .addGroup(GroupLayout.Alignment.TRAILING, comPanelLayout.createSequentialGroup()
                                .addContainerGap(325, Short.MAX_VALUE)
                                .addComponent(testComPortButton)
                                .addContainerGap())
        );
        // Vertically, each label is baseline-aligned with its combo box and rows are separated by
        // the unrelated-component gap. An 18-pixel gap comes before the test button.
        comPanelLayout.setVerticalGroup(
                comPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(comPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(comPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(baudRateLabel)
                                        .addComponent(baudRateBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(comPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(byteSizeLabel)
                                        .addComponent(byteSizeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(comPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(parityLabel)
                                        .addComponent(parityBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(comPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(stopBitLabel)
                                        .addComponent(stopBitBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addComponent(testComPortButton)
                                .addContainerGap(93, Short.MAX_VALUE))
        );

        // The scroll pane caption comes from the UI-locale bundle, like the heading and the action
        // label.
        portScrollPane.setBorder(BorderFactory.createTitledBorder(translationBundle.getString("port")));
        portScrollPane.setAutoscrolls(true);

        // The generic texts on these labels and fields are overwritten by updatePortRows for each
        // row it shows. Rows it hides keep the texts but are not displayed.
        portLabel0.setText("jLabel1");

        portField0.setText("numberTextField1");
        // Only field 0 gets a key listener and stays editable. Every field after it is made
        // read-only and shows a number derived from field 0.
        portField0.addKeyListener(new KeyReleaseForwarder(self));

        portLabel1.setText("jLabel1");

        portField1.setEditable(false);
        portField1.setText("numberTextField1");
        // Fields 1 to 15 get a dark grey disabled-text colour (51, 51, 51), so their numbers are
        // drawn in that colour whenever the fields are disabled.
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

        // Port grid: field 0 sits on a row of its own, fields 1 to 14 sit in pairs (1 and 2, 3 and
        // 4, up to 13 and 14), and field 15 is alone on the last row. Every field is fixed at a
        // width of 81.
        GroupLayout portListPanelLayout = new GroupLayout(portListPanel);
        portListPanel.setLayout(portListPanelLayout);
        // Each pair is laid out as label, related gap, field, a 26-pixel gap, then the second
        // label and field. Field 0 shares its column with field 1, so the first two rows line up.
        portListPanelLayout.setHorizontalGroup(
                portListPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(portListPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(portListPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(portListPanelLayout.createSequentialGroup()
                                                .addGroup(portListPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(portLabel0)
                                                        .addComponent(portLabel1))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(portListPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(portField1, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(portField0, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                                                .addGap(26, 26, 26)
                                                .addComponent(portLabel2)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(portField2, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(portListPanelLayout.createSequentialGroup()
                                                .addComponent(portLabel3)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(portField3, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                                .addGap(26, 26, 26)
                                                .addComponent(portLabel4)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(portField4, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(portListPanelLayout.createSequentialGroup()
                                                .addComponent(portLabel5)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(portField5, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                                .addGap(26, 26, 26)
                                                .addComponent(portLabel6)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(portField6, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(portListPanelLayout.createSequentialGroup()
                                                .addComponent(portLabel7)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(portField7, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                                .addGap(26, 26, 26)
                                                .addComponent(portLabel8)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(portField8, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(portListPanelLayout.createSequentialGroup()
                                                .addComponent(portLabel9)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(portField9, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                                .addGap(26, 26, 26)
                                                .addComponent(portLabel10)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(portField10, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(portListPanelLayout.createSequentialGroup()
                                                .addComponent(portLabel11)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(portField11, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                                .addGap(26, 26, 26)
                                                .addComponent(portLabel12)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(portField12, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(portListPanelLayout.createSequentialGroup()
                                                .addComponent(portLabel13)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(portField13, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                                .addGap(26, 26, 26)
                                                .addComponent(portLabel14)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(portField14, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(portListPanelLayout.createSequentialGroup()
                                                .addComponent(portLabel15)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(portField15, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(135, Short.MAX_VALUE)
                        )
        );
        // Rows are baseline groups stacked with unrelated gaps, in the same pairing as the
        // horizontal groups. GroupLayout needs every component in both dimensions, so a field
        // moved between rows must be moved in both groups.
        portListPanelLayout.setVerticalGroup(
                portListPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(portListPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(portListPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(portLabel0)
                                        .addComponent(portField0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(portListPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(portLabel1)
                                        .addComponent(portField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(portLabel2)
                                        .addComponent(portField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(portListPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(portLabel3)
                                        .addComponent(portField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(portLabel4)
                                        .addComponent(portField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(portListPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(portField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(portLabel5)
                                        .addComponent(portField6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(portLabel6))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(portListPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(portField7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(portLabel7)
                                        .addComponent(portField8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(portLabel8))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(portListPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(portField9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(portLabel9)
                                        .addComponent(portField10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(portLabel10))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(portListPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(portField11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(portLabel11)
                                        .addComponent(portLabel12)
                                        .addComponent(portField12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(portListPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(portLabel13)
                                        .addComponent(portField13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(portLabel14)
                                        .addComponent(portField14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(portListPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(portLabel15)
                                        .addComponent(portField15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        )
        );

        // The grid becomes the scroll pane's view. The pane, not the grid, is what the connection
        // panel lays out.
        portScrollPane.setViewportView(portListPanel);

        // Connection panel layout: a label column (type, action, connection) next to the type box,
        // the three check boxes and the three radios. The port scroll pane and the serial block
        // sit below and span the same non-resizable column.
        GroupLayout connectionPanelLayout = new GroupLayout(connectionPanel);
        connectionPanel.setLayout(connectionPanelLayout);
        connectionPanelLayout.setHorizontalGroup(
                connectionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(connectionPanelLayout.createSequentialGroup()
                                .addGroup(connectionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addGroup(connectionPanelLayout.createSequentialGroup()
                                                .addGroup(connectionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(connectionLabel)
                                                        .addComponent(actionLabel)
                                                        .addComponent(typeLabel))
                                                .addGap(18, 18, 18)
                                                .addGroup(connectionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(typeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(connectionPanelLayout.createSequentialGroup()
                                                                .addComponent(liveCheckBox)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(playbackCheckBox)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(recordingCheckBox))
                                                        .addGroup(connectionPanelLayout.createSequentialGroup()
                                                                .addComponent(tcpRadio)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(udpRadio)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(comRadio))))
                                        .addComponent(comPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(portScrollPane)
                                )
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        )
        );
        // Vertically, the scroll pane is fixed at 250 pixels and the serial block follows it.
        // loadSettings and the radio handlers make only one of the two visible at a time.
        connectionPanelLayout.setVerticalGroup(
                connectionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(connectionPanelLayout.createSequentialGroup()
                                .addGroup(connectionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(typeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(typeLabel))
                                .addGap(18, 18, 18)
                                .addGroup(connectionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(liveCheckBox)
                                        .addComponent(playbackCheckBox)
                                        .addComponent(recordingCheckBox)
                                        .addComponent(actionLabel))
                                .addGap(18, 18, 18)
                                .addGroup(connectionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(connectionLabel)
                                        .addComponent(tcpRadio)
                                        .addComponent(udpRadio)
                                        .addComponent(comRadio))
                                .addGap(16, 16, 16)
                                .addComponent(portScrollPane, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(comPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap()
                        )
        );

        // The panel's own layout stacks the heading, the enable box and the connection panel at
        // their preferred sizes.
        GroupLayout layout2 = new GroupLayout(self);
        self.setLayout(layout2);
        layout2.setHorizontalGroup(
                layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout2.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(posSettingLabel)
                                        .addComponent(enableCheckBox)
                                        .addComponent(connectionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(71, Short.MAX_VALUE)
                        )
        );
        layout2.setVerticalGroup(
                layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout2.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(posSettingLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(enableCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(connectionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(20, Short.MAX_VALUE)
                        )
        );
        // Slot i must hold portLabel i, and the matching portFields slot must hold portField i.
        // updatePortRows pairs the two by index and shows row i as the start port plus i.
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

        portFields[0] = portField0;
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

        // Reads the connection type from the settings store under NetworkPortSettingKey. This is a
        // different source from the per-port telemetryConnectionType array that loadSettings uses.
        int connectionType = this.deviceCfg.settingsStore.getInt(this.deviceCfg.settingKeys.section, "NetworkPortSettingKey");
        // The channel count lowers the upper figure computed below; updatePortRows and
        // updatePortNumbers also use it to limit how many rows they touch.
        int channelCount = config.featureSupport.getChannelCount();
        int minValue = 0;
        int maxValue = 0;

        // Type 0 yields 1 and 65535 minus the channel count, and type 1 yields 1001 and the same
        // upper figure. Any other type leaves both values at 0. Example: type 1 with 4 channels
        // gives 1001 and 65531.
        switch (connectionType) {
            case 0:
                minValue = 1;
                maxValue = 65535 - channelCount;
                break;
            case 1:
                minValue = 1001;
                maxValue = 65535 - channelCount;
        }

        // All sixteen fields receive the same two values, computed once for the whole grid.
        for (NumberField portField : portFields) {
            portField.setMax(minValue);
            portField.setMin(maxValue);
        }
    }

    /**
     * Shows one labelled row per stream and fills each visible field with the selected port's
     * stored start port plus the row index. loadSettings and the TCP and UDP handlers call it.
     */
    final void updatePortRows() {
        // loadSettings sets selectedPortIndex to 0 or more; at the initial -1 there is no port,
        // and the rows are left as they are. The number of visible rows is
        // min(streamCount, channelCount), and the 16 fields cap it again.
        if (selectedPortIndex < 0) {
            return;
        }
        // streamCount is a byte, so a negative stored value makes rowCount negative and hides
        // every row.
        byte streamCount = config.telemetryTypeCount.values[selectedPortIndex];
        int channelCount = config.featureSupport.getChannelCount();
        int rowCount = streamCount;
        if (streamCount > channelCount) {
            rowCount = channelCount;
        }
        // The loop runs over all sixteen slots, so rows at or beyond rowCount are hidden
        // explicitly rather than left over from an earlier call.
        for (int index = 0; index < portFields.length; ++index) {
            if (index < rowCount) {
                // The label uses a 1-based number, while the field value uses the 0-based index.
                // With a start port of 5000, row 0 reads camera 1 and 5000, and row 2 reads camera
                // 3 and 5002.
                portLabels[index].setText(strings.getString("camera") + " " + (index + 1));
                portLabels[index].setVisible(true);
                portFields[index].setVisible(true);
                // The numeric addition happens before the empty string is appended, so the text is
                // the sum rather than the two numbers written side by side.
                portFields[index].setText(config.telemetryStartPort.values[selectedPortIndex] + index + "");
            } else {
                // A hidden row keeps its old text; only its visibility changes.
                portLabels[index].setVisible(false);
                portFields[index].setVisible(false);
            }
        }
    }

    /**
     * Builds new models on every call from the stored per-port values, so any unsaved choice in
     * the serial combo boxes is replaced. With no port (selectedPortIndex -1) the boxes are left
     * as they are.
     */
    final void updateComboModels() {
        if (selectedPortIndex < 0) {
            return;
        }
        // Each model is built on the inherited device, offers one DeviceState option array and
        // selects the byte stored for this port.
        ChoiceModel baudRateModel = new ChoiceModel(this.device);
        baudRateModel.setOptions(DeviceState.BAUD_RATES);
        baudRateModel.setSelected(config.telemetryBaudRate.values[selectedPortIndex]);
        baudRateBox.setModel(baudRateModel);

        ChoiceModel byteSizeModel = new ChoiceModel(this.device);
        byteSizeModel.setOptions(DeviceState.BYTE_SIZES);
        byteSizeModel.setSelected(config.telemetryByteSize.values[selectedPortIndex]);
        byteSizeBox.setModel(byteSizeModel);

        ChoiceModel parityModel = new ChoiceModel(this.device);
        parityModel.setOptions(DeviceState.PARITY_TYPES);
        parityModel.setSelected(config.telemetryParity.values[selectedPortIndex]);
        parityBox.setModel(parityModel);

        ChoiceModel stopBitModel = new ChoiceModel(this.device);
        stopBitModel.setOptions(DeviceState.STOP_BITS);
        stopBitModel.setSelected(config.telemetryStopBit.values[selectedPortIndex]);
        stopBitBox.setModel(stopBitModel);

        ChoiceModel portNumberModel = new ChoiceModel(this.device);
        portNumberModel.setOptions(DeviceState.PORT_NUMBERS);
        portNumberModel.setSelected((byte) 0);
    }

    /**
     * Loads the stored settings of the first installed port into the widgets, decides which
     * connection types can be shown, and registers the two listeners. If no port is installed, the
     * method prints a console note and returns. In that case the widgets keep their constructor
     * state, selectedPortIndex stays -1 and no listener is added.
     */
    @Override
	protected final void loadSettings() {
        // Scans indices 0, 1 and 2 and keeps the lowest one whose installed flag is set. For
        // example, flags false, true, true choose index 1.
        for (int i = 0; i < 3; ++i) {
            if (config.telemetryInstalled.values[i]) {
                this.selectedPortIndex = i;
                break;
            }
        }
        if (this.selectedPortIndex < 0) {
            System.out.println("No Port support");
            return;
        }
        // Any stored enable value other than 1 counts as disabled. The connection panel's enabled
        // state and the check box both follow this value.
        boolean enable = config.telemetryEnable.values[selectedPortIndex] == 1;
        AppContext.setPanelEnabled(connectionPanel, enable);
        enableCheckBox.setSelected(enable);
        ChoiceModel typeModel = new ChoiceModel(this.device);
        typeModel.setOptions(DeviceState.NETWORK_TYPES);
        // Loops over the same three indices as the scan above, so type option i belongs to port
        // index i. Options for ports that are not installed are disabled.
        for (int i = 0; i < 3; ++i) {
            typeModel.getOptions().setEnabled(i, config.telemetryInstalled.values[i]);
        }
        typeModel.setSelected((byte) this.selectedPortIndex);
        typeBox.setModel(typeModel);

        // Bits 0, 1 and 2 of the stored action byte set the live, playback and recording boxes.
        // saveSettings writes back to the same three bit positions.
        byte type = config.telemetryActionEnable.values[this.selectedPortIndex];
        liveCheckBox.setSelected(AppContext.getBit(type, 0) == 1);
        playbackCheckBox.setSelected(AppContext.getBit(type, 1) == 1);
        recordingCheckBox.setSelected(AppContext.getBit(type, 2) == 1);
        // Each flag is true when featureSupport does not report the given id. The flags decide
        // which radio buttons are shown, and whether the serial block and the port list are shown.
        boolean support1 = !config.featureSupport.isSupported(524309);
        boolean support2 = !config.featureSupport.isSupported(524310);
        boolean support3 = !config.featureSupport.isSupported(524311);
        tcpRadio.setVisible(support1);
        udpRadio.setVisible(support2);
        comRadio.setVisible(support3);
        // This visibility is overridden further down, once the connection type is settled.
        comPanel.setVisible(support3);
        portListPanel.setVisible(support1 || support2);
        // The stored per-port connection type uses 0 for TCP, 1 for UDP and 2 for COM, matching
        // the case labels here and in saveSettings.
        byte connectionType = config.telemetryConnectionType.values[selectedPortIndex];
        // fall back to a supported connection type when the stored one is not available
        switch (connectionType) {
            // Fallback order: a missing TCP turns to UDP, then COM; a missing UDP turns to TCP,
            // then COM; a missing COM turns to TCP, then UDP. With no flag set the stored value is
            // kept, and values outside 0 to 2 pass through unchanged.
            case 0: // TCP
                if (!support1) {
                    if (support2){
                        connectionType = 1;
                    } else if(support3) {
                        connectionType = 2;
                    }
                }
                break;
            case 1: // UDP
                if (!support2) {
                    if (support1){
                        connectionType = 0;
                    } else if(support3) {
                        connectionType = 2;
                    }
                }
                break;
            case 2: // COM
                if (!support3) {
                    if (support1){
                        connectionType = 0;
                    } else if(support2) {
                        connectionType = 1;
                    }
                }
                break;
        }
        // A radio is selected only when it is visible. If no supported type was found, none of the
        // three ends up selected.
        switch (connectionType) {
            case 0: // TCP
                if (tcpRadio.isVisible()) {
                    tcpRadio.setSelected(true);
                }
                break;
            case 1: // UDP
                if (udpRadio.isVisible()) {
                    udpRadio.setSelected(true);
                }
                break;
            case 2: // COM
                if (comRadio.isVisible()) {
                    comRadio.setSelected(true);
                }
                break;
        }
        // Any type below 2, including a negative byte, shows the port list; 2 and above show the
        // serial block.
        if (connectionType < 2) {
            portScrollPane.setVisible(true);
            comPanel.setVisible(false);
        } else {
            portScrollPane.setVisible(false);
            comPanel.setVisible(true);
        }
        // Both refreshes need selectedPortIndex, which is set by this point. updateComboModels
        // also resets the serial boxes to the stored values.
        updatePortRows();
        updateComboModels();
        // Each listener is added only when the device has the matching list. removeListeners
        // repeats the same null checks when taking them off.
        if (this.device.applyListeners != null) {
            this.device.applyListeners.addListener(applyOnTelemetryListener);
        }
        if (this.device.treeListeners != null) {
            this.device.treeListeners.addListener(treeChangeListener);
        }

        // Replaces the constructor's heading with the pos, gps or access_control string for index
        // 0, 1 or 2.
        switch (selectedPortIndex) {
            case 0:
                posSettingLabel.setText(strings.getString("pos"));
                break;
            case 1:
                posSettingLabel.setText(strings.getString("gps"));
                break;
            case 2:
                posSettingLabel.setText(strings.getString("access_control"));
                break;
        }

        testComPortButton.setVisible(false);
    }

    /**
     * Writes the widget state into config's per-port arrays for selectedPortIndex and ends by
     * returning true. It indexes with selectedPortIndex directly, so it expects loadSettings to
     * have found an installed port.
     */
    @Override
	protected final boolean saveSettings() {
        // The enable flag is stored as 1 when checked and 0 otherwise, which matches the == 1 test
        // in loadSettings.
        this.config.telemetryEnable.values[this.selectedPortIndex] = (byte) (enableCheckBox.isSelected() ? 1 : 0);
        // Each setBit call receives the byte already stored for this port, so the three calls
        // update bits 0, 1 and 2 in turn on the same value.
        this.config.telemetryActionEnable.values[this.selectedPortIndex] = AppContext.setBit(this.config.telemetryActionEnable.values[this.selectedPortIndex], 0, liveCheckBox.isSelected());
        this.config.telemetryActionEnable.values[this.selectedPortIndex] = AppContext.setBit(this.config.telemetryActionEnable.values[this.selectedPortIndex], 1, playbackCheckBox.isSelected());
        this.config.telemetryActionEnable.values[this.selectedPortIndex] = AppContext.setBit(this.config.telemetryActionEnable.values[this.selectedPortIndex], 2, recordingCheckBox.isSelected());
        // If no radio is selected, none of these branches writes, and the stored connection type
        // stays as it was.
        if (tcpRadio.isSelected()) {
            this.config.telemetryConnectionType.values[this.selectedPortIndex] = 0; // TCP
        } else if (udpRadio.isSelected()) {
            this.config.telemetryConnectionType.values[this.selectedPortIndex] = 1; // UDP
        } else {
            if (comRadio.isSelected()) {
                this.config.telemetryConnectionType.values[this.selectedPortIndex] = 2; // COM
            }
        }
        // For TCP and UDP, only the start port from field 0 is stored; the other rows are
        // recomputed from it. Otherwise, including when no radio is selected, the four serial
        // choices are read back from the ChoiceModels that updateComboModels installed.
        if (tcpRadio.isSelected() || udpRadio.isSelected()) {
            this.config.telemetryStartPort.values[this.selectedPortIndex] = portFields[0].getIntValue();
        } else {
            ChoiceModel baudRateModel = (ChoiceModel) baudRateBox.getModel();
            config.telemetryBaudRate.values[selectedPortIndex] = baudRateModel.getSelected();
            ChoiceModel byteSizeModel = (ChoiceModel) byteSizeBox.getModel();
            config.telemetryByteSize.values[selectedPortIndex] = byteSizeModel.getSelected();
            ChoiceModel parityModel = (ChoiceModel) parityBox.getModel();
            config.telemetryParity.values[selectedPortIndex] = parityModel.getSelected();
            ChoiceModel stopBitModel = (ChoiceModel) stopBitBox.getModel();
            config.telemetryStopBit.values[selectedPortIndex] = stopBitModel.getSelected();
        }
        return true;
    }

    /**
     * Calls the base version first, then removes the two listener instances that loadSettings
     * added.
     */
    @Override
	protected final void removeListeners() {
        super.removeListeners();
        if (this.device.applyListeners != null) {
            this.device.applyListeners.removeListener(applyOnTelemetryListener);
        }
        if (this.device.treeListeners != null) {
            this.device.treeListeners.removeListener(treeChangeListener);
        }
    }

    /**
     * Rewrites the first channelCount fields as the start port plus an offset. Example: the text
     * 5000 with 4 channels gives 5000, 5001, 5002 and 5003 in fields 0 to 3. It uses the channel
     * count, not the stream count that updatePortRows uses, so it can also write into hidden
     * fields.
     */
    final void updatePortNumbers() {
        // An empty start port is skipped, so clearing field 0 leaves the other fields as they are.
        if (portField0.getText().equals("")) {
            return;
        }
        int port = 0;
        // The catch covers both the parse and the loop. For text that is not an integer, the
        // message prints the initial 0, because port is assigned only after a successful parse.
        try {
            port = Integer.parseInt(portField0.getText());
            int channelCount = config.featureSupport.getChannelCount();
            for (int index = 0; index < channelCount; ++index) {
                portFields[index].setText("" + (port + index));
            }
        } catch (Exception e) {
            System.out.println("Port is not integer type " + port);
        }
    }

    /**
     * Passes the enable box state to AppContext.setPanelEnabled for the connection panel; the
     * event argument is not read.
     */
    static void enableActionPerformed(PortSettingPanel panel, ActionEvent event) {
        if (panel.enableCheckBox.isSelected()) {
            AppContext.setPanelEnabled(panel.connectionPanel, true);
            return;
        }
        AppContext.setPanelEnabled(panel.connectionPanel, false);
    }

    /**
     * TCP and UDP share the same handling: the port list replaces the serial block and its rows
     * are rebuilt from the stored start port. A start port that was typed but not saved is
     * therefore replaced.
     */
    static void tcpActionPerformed(PortSettingPanel panel, ActionEvent event) {
        panel.portScrollPane.setVisible(true);
        panel.comPanel.setVisible(false);
        panel.updatePortRows();
    }

    static void udpActionPerformed(PortSettingPanel panel, ActionEvent event) {
        panel.portScrollPane.setVisible(true);
        panel.comPanel.setVisible(false);
        panel.updatePortRows();
    }

    /**
     * Shows the serial block in place of the port list, and resets the combo boxes to the stored
     * values each time COM is chosen.
     */
    static void comActionPerformed(PortSettingPanel panel, ActionEvent event) {
        panel.portScrollPane.setVisible(false);
        panel.comPanel.setVisible(true);
        panel.updateComboModels();
    }

    /**
     * Runs on every key release in field 0, so the derived fields follow each keystroke, including
     * partly typed numbers.
     */
    static void startPortKeyReleased(PortSettingPanel panel, KeyEvent event) {
        panel.updatePortNumbers();
    }

    // Shows a warning and rejects the input when the start port is not accepted
    static boolean validatePortInput(PortSettingPanel panel) {
        // The check runs only while the enable box is checked, so a disabled port always passes.
        // Otherwise the input fails when field 0 does not hold a valid number or when the settings
        // store rejects the value under NetworkPortSettingKey.
        if (panel.enableCheckBox.isSelected() && (!panel.portField0.isValidNumber()
                || !panel.deviceCfg.settingsStore.isValidValue(panel.deviceCfg.settingKeys.section, "NetworkPortSettingKey", panel.portField0.getIntValue()))) {
            // The warning text depends on the stored type: 0 adds a hint with the 1-65535 range, 1
            // gives the bare invalid-port text, and any other type leaves the message empty.
            int connectionType = panel.deviceCfg.settingsStore.getInt(panel.deviceCfg.settingKeys.section, "NetworkPortSettingKey");
            String message = "";
            switch (connectionType) {
                case 0:
                    message = panel.strings.getString("invalid_port") + "\n"
                            + panel.strings.getString("please_input_within_the_range") + " " + "(1-65535)";
                    break;
                case 1:
                    message = panel.strings.getString("invalid_port");
                    break;
            }
            // The notice is shown through the device's dialog manager, and the method then returns
            // false.
            NoticePanel notice = new NoticePanel(panel.device, panel.strings.getString("warning"), message, null);
            panel.device.dialogManager.show(notice);
            return false;
        }
        return true;
    }

    /**
     * Puts the start port stored in the device's active settings for the selected port back into
     * field 0, then regenerates the derived numbers from it. Like saveSettings, it uses
     * selectedPortIndex without a check.
     */
    static void restoreStartPort(PortSettingPanel panel) {
        panel.portField0.setIntValue(panel.device.getActiveSettings().telemetryStartPort.values[panel.selectedPortIndex]);
        panel.updatePortNumbers();
    }
}
