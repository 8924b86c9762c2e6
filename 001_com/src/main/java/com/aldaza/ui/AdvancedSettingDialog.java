package com.aldaza.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DebugGraphics;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.ChoiceComboModel;
import com.aldaza.ui4.VideoPanel;

/**
 * One camera's advanced video settings panel. It has a tab per feature down the left side, a live
 * view of that camera, and save, cancel and factory default buttons. Tabs the camera does not
 * support are removed in the constructor. Most controls send their value the moment they change;
 * deviceSettings is only written by saveAllData.
 */
public final class AdvancedSettingDialog extends CallbackPanel {
  private JScrollPane scrollPane;
  private JLabel digitalZoomLabel;
  private JPanel focusPanel;
  private JTabbedPane tabbedPane;
  private JRadioButton autoIrisRadio;
  private JPanel irisSensitivityPanel;
  private JTextArea infoTextArea;
  private JTextField firmwareField;
  private JLabel modelLabel;
  private JTextField modelField;
  private JLabel nameLabel;
  private JTextField nameField;
  private JLabel serialLabel;
  private JTextField serialField;
  private JButton restartButton;
  private JPanel maintenancePanel;
  private JPanel infoPanel;
  private JButton cancelButton;
  JRadioButton autoDayNightRadio;

  JRadioButton colorDayRadio;

  JRadioButton extTriggerRadio;

  JRadioButton blackWhiteRadio;
  private JPanel dayNightPanel;
  private ButtonGroup dayNightGroup;
  private JPanel dayNightTabPanel;
  private JButton factoryDefaultButton;

  JRadioButton opticalOnlyRadio;

  JRadioButton opticalDigitalRadio;
  private JPanel digitalZoomPanel;
  private ButtonGroup zoomGroup;
  private JPanel digitalZoomInnerPanel;

  JCheckBox autoExposureCheck;
  JComboBox exposureCombo;

  private JPanel exposureComboPanel;
  private JButton exposureDefaultButton;
  private JLabel longerLabel;
  private JLabel shorterLabel;

  JSlider exposureSlider;
  private JPanel exposureSliderPanel;
  private JPanel exposureInnerPanel;
  private JPanel exposureTabPanel;
  private JLabel firmwareLabel;
  JRadioButton hz50Radio;
  JRadioButton hz60Radio;
  JRadioButton flickerAutoRadio;
  private JButton flickerDefaultButton;
  private ButtonGroup flickerGroup;
  private JPanel flickerPanel;
  private JButton autoFocusButton;
  private JButton focusFarButton;
  private JButton focusNearButton;

  JSlider focusStepSlider;
  private JLabel resolutionLabel;
  private JComboBox resolutionCombo;
  JRadioButton ceilingRadio;

  private JButton installDefaultButton;
  private JPanel installPanel;
  private ButtonGroup installGroup;

  JRadioButton wallRadio;
  private JPanel irisControlPanel;
  private JButton irisDefaultButton;
  private JLabel highLabel;
  private JLabel lowLabel;
  private JPanel irisOuterPanel;
  private ButtonGroup irisGroup;

  JSlider irisSensitivitySlider;

  JSlider irisControlSlider;
  private JPanel irisTabPanel;
  private JButton mirrorDefaultButton;

  JRadioButton horizontalFlipRadio;
  JRadioButton normalRadio;
  private ButtonGroup mirrorGroup;
  private JPanel mirrorPanel;
  JRadioButton horizontalVerticalFlipRadio;

  JRadioButton verticalFlipRadio;
  private JButton saveButton;
  private JRadioButton openRadio;
  private JPanel resolutionPanel;
  private JLabel restartRequiredLabel;
  private ButtonGroup senseUpGroup;
  private JButton senseUpDefaultButton;
  private JLabel senseUpLabel;
  JRadioButton senseUpOffRadio;

  JRadioButton senseUpOnRadio;
  private JPanel senseUpInnerPanel;
  private JPanel senseUpOuterPanel;
  private JLabel moreLabel;

  private JLabel sensitivityHighLabel;
  private JLabel lessLabel;

  private JLabel sensitivityLowLabel;
  JSlider sharpnessSlider;
  private JButton sharpnessDefaultButton;
  private JPanel sharpnessInnerPanel;
  private JPanel sharpnessOuterPanel;
  private JPanel variFocalPanel;
  private JButton zoomInButton;
  private JButton zoomOutButton;
  private JButton vaInfoDefaultButton;
  JRadioButton vaDisableRadio;

  JRadioButton vaEnableAllRadio;
  JRadioButton vaEventOnlyRadio;
  private JPanel vaInfoPanel;
  private ButtonGroup vaGroup;
  private JPanel variFocalTabPanel;
  private JButton reCalibrateButton;
  VideoPanel videoPanel;
  JRadioButton autoWhiteBalanceRadio;
  private JButton whiteBalanceDefaultButton;

  JRadioButton indoorRadio;

  JRadioButton outdoorRadio;
  private ButtonGroup whiteBalanceGroup;
  private JButton wdrDefaultButton;
  private JLabel wdrLabel;
  private JRadioButton wdrOffRadio;
  private JRadioButton wdrOnRadio;
  private JPanel wdrInnerPanel;
  private JPanel wdrOuterPanel;
  private ButtonGroup wdrGroup;
  private JButton wdrSliderDefaultButton;
  private JLabel wdrMoreLabel;
  private JLabel wdrLessLabel;
  private JPanel wdrSliderPanel;
  JSlider wdrSlider;
  JTextField wdrValueField;
  private JPanel whiteBalancePanel;
  DeviceSettings deviceSettings;
  DeviceState deviceState;
  ResourceBundle bundle;
  private MainControl mainControl;
  private SocketConnection socketConnection;
  /**
   * Null until the constructor copies it from session; used only by startRecalibration.
   */
  RequestScheduler requestScheduler = null;
  /**
   * -1 until the constructor sets it. Every deviceSettings array here is indexed by it, and sends
   * cast it to byte.
   */
  int camId = -1;
  // One flag per tab, in tab order: whether the camera supports that tab.
  boolean[] changedFlags = new boolean[16];
  /**
   * Set in the constructor. Decides whether the iris control panel is shown, loaded, saved and
   * reset.
   */
  boolean hasIrisControl = false;
  /**
   * Set in the constructor. Does the same for the iris sensitivity panel.
   */
  boolean hasIrisSensitivity = false;
  ProgressDialog progressDialog = null;
  /**
   * True once the constructor has filled exposureCombo. Until then, combo events are ignored.
   */
  boolean exposureItemsReady = false;
  /**
   * Cleared by setExposureCombo and set again by the first combo event after it. Combo events are
   * only sent while it is true.
   */
  boolean expComboSetUpDone = false;
  /**
   * Number of VA radios and the size of vaRadios.
   */
  private int radioCount = 3;
  private JRadioButton[] vaRadios = new JRadioButton[radioCount];

  /**
   * Builds all sixteen tabs every time, in a fixed order. The constructor removes unsupported tabs
   * by index, so the addTab order here is part of the changedFlags contract.
   */
  private void initComponents() {
    mirrorGroup = new ButtonGroup();
    whiteBalanceGroup = new ButtonGroup();
    flickerGroup = new ButtonGroup();
    dayNightGroup = new ButtonGroup();
    senseUpGroup = new ButtonGroup();
    zoomGroup = new ButtonGroup();
    irisGroup = new ButtonGroup();
    wdrGroup = new ButtonGroup();
    installGroup = new ButtonGroup();
    vaGroup = new ButtonGroup();
    tabbedPane = new JTabbedPane();
    infoPanel = new JPanel();
    nameLabel = new JLabel();
    firmwareLabel = new JLabel();
    modelLabel = new JLabel();
    serialLabel = new JLabel();
    nameField = new JTextField();
    firmwareField = new JTextField();
    modelField = new JTextField();
    serialField = new JTextField();
    scrollPane = new JScrollPane();
    infoTextArea = new JTextArea();
    mirrorPanel = new JPanel();
    normalRadio = new JRadioButton();
    horizontalFlipRadio = new JRadioButton();
    verticalFlipRadio = new JRadioButton();
    horizontalVerticalFlipRadio = new JRadioButton();
    mirrorDefaultButton = new JButton();
    exposureTabPanel = new JPanel();
    exposureInnerPanel = new JPanel();
    autoExposureCheck = new JCheckBox();
    exposureDefaultButton = new JButton();
    exposureSliderPanel = new JPanel();
    shorterLabel = new JLabel();
    longerLabel = new JLabel();
    exposureSlider = new JSlider();
    exposureComboPanel = new JPanel();
    exposureCombo = new JComboBox();
    whiteBalancePanel = new JPanel();
    autoWhiteBalanceRadio = new JRadioButton();
    indoorRadio = new JRadioButton();
    outdoorRadio = new JRadioButton();
    whiteBalanceDefaultButton = new JButton();
    flickerPanel = new JPanel();
    hz60Radio = new JRadioButton();
    hz50Radio = new JRadioButton();
    flickerAutoRadio = new JRadioButton();
    flickerDefaultButton = new JButton();
    irisTabPanel = new JPanel();
    irisOuterPanel = new JPanel();
    irisControlPanel = new JPanel();
    irisControlSlider = new JSlider();
    highLabel = new JLabel();
    lowLabel = new JLabel();
    openRadio = new JRadioButton();
    autoIrisRadio = new JRadioButton();
    irisSensitivityPanel = new JPanel();
    irisSensitivitySlider = new JSlider();
    sensitivityLowLabel = new JLabel();
    sensitivityHighLabel = new JLabel();
    irisDefaultButton = new JButton();
    sharpnessOuterPanel = new JPanel();
    sharpnessInnerPanel = new JPanel();
    sharpnessSlider = new JSlider();
    lessLabel = new JLabel();
    moreLabel = new JLabel();
    sharpnessDefaultButton = new JButton();
    dayNightTabPanel = new JPanel();
    dayNightPanel = new JPanel();
    blackWhiteRadio = new JRadioButton();
    colorDayRadio = new JRadioButton();
    autoDayNightRadio = new JRadioButton();
    extTriggerRadio = new JRadioButton();
    senseUpOuterPanel = new JPanel();
    senseUpInnerPanel = new JPanel();
    senseUpOnRadio = new JRadioButton();
    senseUpOffRadio = new JRadioButton();
    senseUpLabel = new JLabel();
    senseUpDefaultButton = new JButton();
    wdrOuterPanel = new JPanel();
    wdrInnerPanel = new JPanel();
    wdrOnRadio = new JRadioButton();
    wdrOffRadio = new JRadioButton();
    wdrDefaultButton = new JButton();
    wdrLabel = new JLabel();
    wdrSliderPanel = new JPanel();
    wdrSliderDefaultButton = new JButton();
    wdrMoreLabel = new JLabel();
    wdrSlider = new JSlider();
    wdrLessLabel = new JLabel();
    wdrValueField = new JTextField();
    digitalZoomPanel = new JPanel();
    digitalZoomInnerPanel = new JPanel();
    opticalDigitalRadio = new JRadioButton();
    opticalOnlyRadio = new JRadioButton();
    digitalZoomLabel = new JLabel();
    variFocalTabPanel = new JPanel();
    reCalibrateButton = new JButton();
    variFocalPanel = new JPanel();
    zoomInButton = new JButton();
    zoomOutButton = new JButton();
    focusPanel = new JPanel();
    focusNearButton = new JButton();
    autoFocusButton = new JButton();
    focusFarButton = new JButton();
    focusStepSlider = new JSlider();
    resolutionPanel = new JPanel();
    resolutionLabel = new JLabel();
    resolutionCombo = new JComboBox();
    restartRequiredLabel = new JLabel();
    maintenancePanel = new JPanel();
    restartButton = new JButton();
    installPanel = new JPanel();
    ceilingRadio = new JRadioButton();
    wallRadio = new JRadioButton();
    installDefaultButton = new JButton();
    vaInfoPanel = new JPanel();
    vaDisableRadio = new JRadioButton();
    vaEnableAllRadio = new JRadioButton();
    vaEventOnlyRadio = new JRadioButton();
    vaInfoDefaultButton = new JButton();
    saveButton = new JButton();
    factoryDefaultButton = new JButton();
    cancelButton = new JButton();
    videoPanel = new VideoPanel();
    // 2 is SwingConstants.LEFT, so the tab titles run down the left edge.
    tabbedPane.setTabPlacement(JTabbedPane.LEFT);
    // Shadows the bundle field. Labels here come from the Strings bundle for getAppLocale(), while
    // messages shown later use the bundle taken from session.
    ResourceBundle bundle =
        ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
    nameLabel.setText(bundle.getString("camera_name"));
    firmwareLabel.setText(bundle.getString("firmware_version"));
    modelLabel.setText(bundle.getString("camera_model"));
    serialLabel.setText(bundle.getString("camera_serial_number"));
    // Disabled fields cannot be edited; the black disabled text colour keeps the read-only values
    // readable.
    nameField.setDisabledTextColor(Color.black);
    nameField.setEnabled(false);
    firmwareField.setDisabledTextColor(Color.black);
    firmwareField.setEnabled(false);
    modelField.setDisabledTextColor(Color.black);
    modelField.setEnabled(false);
    serialField.setDisabledTextColor(Color.black);
    serialField.setEnabled(false);
    infoTextArea.setBackground(new Color(240, 240, 240));
    infoTextArea.setColumns(20);
    infoTextArea.setRows(5);
    infoTextArea.setDisabledTextColor(Color.black);
    infoTextArea.setEnabled(false);
    scrollPane.setViewportView(infoTextArea);
    GroupLayout infoLayout = new GroupLayout(infoPanel);
    infoPanel.setLayout(infoLayout);
    // Labels share one column and the four fields another, each field fixed at 179 pixels, with
    // the scrollable info text below taking the spare height.
    infoLayout.setHorizontalGroup(
        infoLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                infoLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        infoLayout
                            .createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(
                                scrollPane,
                                GroupLayout.Alignment.LEADING,
                                GroupLayout.DEFAULT_SIZE,
                                299,
                                Short.MAX_VALUE)
                            .addGroup(
                                GroupLayout.Alignment.LEADING,
                                infoLayout
                                    .createSequentialGroup()
                                    .addGroup(
                                        infoLayout
                                            .createParallelGroup(
                                                GroupLayout.Alignment.TRAILING, false)
                                            .addComponent(
                                                serialLabel,
                                                GroupLayout.Alignment.LEADING,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)
                                            .addComponent(
                                                firmwareLabel, GroupLayout.Alignment.LEADING)
                                            .addComponent(
                                                modelLabel, GroupLayout.Alignment.LEADING)
                                            .addComponent(
                                                nameLabel, GroupLayout.Alignment.LEADING))
                                    .addGap(18, 18, 18)
                                    .addGroup(
                                        infoLayout
                                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(
                                                nameField,
                                                GroupLayout.PREFERRED_SIZE,
                                                179,
                                                GroupLayout.PREFERRED_SIZE)
                                            .addComponent(
                                                modelField,
                                                GroupLayout.PREFERRED_SIZE,
                                                179,
                                                GroupLayout.PREFERRED_SIZE)
                                            .addComponent(
                                                firmwareField,
                                                GroupLayout.PREFERRED_SIZE,
                                                179,
                                                GroupLayout.PREFERRED_SIZE)
                                            .addComponent(
                                                serialField,
                                                GroupLayout.PREFERRED_SIZE,
                                                179,
                                                GroupLayout.PREFERRED_SIZE))))
                    .addContainerGap(62, Short.MAX_VALUE)));
    infoLayout.setVerticalGroup(
        infoLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                infoLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        infoLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(nameLabel)
                            .addComponent(
                                nameField,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addGroup(
                        infoLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(firmwareLabel)
                            .addComponent(
                                firmwareField,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addGroup(
                        infoLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(modelLabel)
                            .addComponent(
                                modelField,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addGroup(
                        infoLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(serialLabel)
                            .addComponent(
                                serialField,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)
                    .addContainerGap()));
    tabbedPane.addTab(bundle.getString("camera_info"), infoPanel);
    mirrorGroup.add(normalRadio);
    normalRadio.setText(bundle.getString("normal"));
    normalRadio.addActionListener(new ExportDialogAction000A(this));
    mirrorGroup.add(horizontalFlipRadio);
    horizontalFlipRadio.setText(bundle.getString("horizontal_flip"));
    horizontalFlipRadio.addActionListener(new ExportDialogAction000B(this));
    mirrorGroup.add(verticalFlipRadio);
    verticalFlipRadio.setText(bundle.getString("vertical_flip"));
    verticalFlipRadio.addActionListener(new ExportDialogAction000C(this));
    mirrorGroup.add(horizontalVerticalFlipRadio);
    horizontalVerticalFlipRadio.setText(bundle.getString("horizontal_vertical_flip"));
    horizontalVerticalFlipRadio.addActionListener(new ExportDialogAction000D(this));
    mirrorDefaultButton.setText(bundle.getString("default"));
    mirrorDefaultButton.addActionListener(new ExportDialogAction100(this));
    GroupLayout mirrorLayout = new GroupLayout(mirrorPanel);
    mirrorPanel.setLayout(mirrorLayout);
    mirrorLayout.setHorizontalGroup(
        mirrorLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                mirrorLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        mirrorLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(mirrorDefaultButton)
                            .addComponent(normalRadio)
                            .addComponent(horizontalFlipRadio)
                            .addComponent(verticalFlipRadio)
                            .addComponent(horizontalVerticalFlipRadio))
                    .addContainerGap(220, Short.MAX_VALUE)));
    mirrorLayout.setVerticalGroup(
        mirrorLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                mirrorLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(normalRadio)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(horizontalFlipRadio)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(verticalFlipRadio)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(horizontalVerticalFlipRadio)
                    .addGap(18, 18, 18)
                    .addComponent(mirrorDefaultButton)
                    .addContainerGap(165, Short.MAX_VALUE)));
    tabbedPane.addTab(bundle.getString("mirror"), mirrorPanel);
    autoExposureCheck.setText(bundle.getString("auto"));
    autoExposureCheck.addActionListener(new ExportDialogAction200(this));
    exposureDefaultButton.setText(bundle.getString("default"));
    exposureDefaultButton.addActionListener(new ExportDialogAction300(this));
    shorterLabel.setText(bundle.getString("shorter"));
    longerLabel.setText(bundle.getString("longer"));
    exposureSlider.addMouseListener(new ExportDialogMouseAdapter400(this));
    GroupLayout exposureSliderLayout = new GroupLayout(exposureSliderPanel);
    exposureSliderPanel.setLayout(exposureSliderLayout);
    exposureSliderLayout.setHorizontalGroup(
        exposureSliderLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                exposureSliderLayout
                    .createSequentialGroup()
                    .addComponent(shorterLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 206, Short.MAX_VALUE)
                    .addComponent(longerLabel))
            .addComponent(
                exposureSlider, GroupLayout.PREFERRED_SIZE, 274, GroupLayout.PREFERRED_SIZE));
    exposureSliderLayout.setVerticalGroup(
        exposureSliderLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                GroupLayout.Alignment.TRAILING,
                exposureSliderLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(
                        exposureSlider,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        exposureSliderLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(shorterLabel)
                            .addComponent(longerLabel))
                    .addContainerGap()));
    exposureCombo.addActionListener(new ExportDialogAction500(this));
    GroupLayout exposureComboLayout = new GroupLayout(exposureComboPanel);
    exposureComboPanel.setLayout(exposureComboLayout);
    exposureComboLayout.setHorizontalGroup(
        exposureComboLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                exposureComboLayout
                    .createSequentialGroup()
                    .addComponent(
                        exposureCombo, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(158, Short.MAX_VALUE)));
    exposureComboLayout.setVerticalGroup(
        exposureComboLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                exposureComboLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(
                        exposureCombo,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addContainerGap()));
    GroupLayout exposureLayout = new GroupLayout(exposureInnerPanel);
    exposureInnerPanel.setLayout(exposureLayout);
    exposureLayout.setHorizontalGroup(
        exposureLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                exposureLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        exposureLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(
                                exposureLayout
                                    .createSequentialGroup()
                                    .addComponent(autoExposureCheck)
                                    .addContainerGap(312, Short.MAX_VALUE))
                            .addGroup(
                                GroupLayout.Alignment.TRAILING,
                                exposureLayout
                                    .createSequentialGroup()
                                    .addComponent(
                                        exposureComboPanel,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)
                                    .addGap(87, 87, 87))
                            .addGroup(
                                exposureLayout
                                    .createSequentialGroup()
                                    .addComponent(
                                        exposureSliderPanel,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)
                                    .addGap(87, 87, 87))
                            .addGroup(
                                exposureLayout
                                    .createSequentialGroup()
                                    .addComponent(exposureDefaultButton)
                                    .addContainerGap(294, Short.MAX_VALUE)))));
    exposureLayout.setVerticalGroup(
        exposureLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                exposureLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(autoExposureCheck)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(
                        exposureComboPanel,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(
                        exposureSliderPanel,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addGap(12, 12, 12)
                    .addComponent(exposureDefaultButton)
                    .addContainerGap(133, Short.MAX_VALUE)));
    GroupLayout exposureTabLayout = new GroupLayout(exposureTabPanel);
    exposureTabPanel.setLayout(exposureTabLayout);
    exposureTabLayout.setHorizontalGroup(
        exposureTabLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(
                exposureInnerPanel,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE));
    exposureTabLayout.setVerticalGroup(
        exposureTabLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(
                exposureInnerPanel,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE));
    tabbedPane.addTab(bundle.getString("exposure"), exposureTabPanel);
    whiteBalanceGroup.add(autoWhiteBalanceRadio);
    autoWhiteBalanceRadio.setText(bundle.getString("auto_adjustment"));
    autoWhiteBalanceRadio.addActionListener(new ExportDialogActionListener600A(this));
    whiteBalanceGroup.add(indoorRadio);
    indoorRadio.setText(bundle.getString("indoor_adjustment"));
    indoorRadio.addActionListener(new ExportDialogActionListener600B(this));
    whiteBalanceGroup.add(outdoorRadio);
    outdoorRadio.setText(bundle.getString("outdoor_adjustment"));
    outdoorRadio.addActionListener(new ExportDialogActionListener600C(this));
    whiteBalanceDefaultButton.setText(bundle.getString("default"));
    whiteBalanceDefaultButton.addActionListener(new ExportDialogActionListener700(this));
    GroupLayout whiteBalanceLayout = new GroupLayout(whiteBalancePanel);
    whiteBalancePanel.setLayout(whiteBalanceLayout);
    whiteBalanceLayout.setHorizontalGroup(
        whiteBalanceLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                whiteBalanceLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        whiteBalanceLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(autoWhiteBalanceRadio)
                            .addComponent(indoorRadio)
                            .addComponent(outdoorRadio)
                            .addComponent(whiteBalanceDefaultButton))
                    .addContainerGap(244, Short.MAX_VALUE)));
    whiteBalanceLayout.setVerticalGroup(
        whiteBalanceLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                whiteBalanceLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(autoWhiteBalanceRadio)
                    .addGap(18, 18, 18)
                    .addComponent(indoorRadio)
                    .addGap(18, 18, 18)
                    .addComponent(outdoorRadio)
                    .addGap(18, 18, 18)
                    .addComponent(whiteBalanceDefaultButton)
                    .addContainerGap(158, Short.MAX_VALUE)));
    tabbedPane.addTab(bundle.getString("white_balance"), whiteBalancePanel);
    flickerGroup.add(hz60Radio);
    hz60Radio.setText(bundle.getString("60hz"));
    hz60Radio.addActionListener(new ExportDialogActionListener800A(this));
    flickerGroup.add(hz50Radio);
    hz50Radio.setText(bundle.getString("50hz"));
    hz50Radio.addActionListener(new ExportDialogActionListener800B(this));
    flickerGroup.add(flickerAutoRadio);
    flickerAutoRadio.setText(bundle.getString("auto_adjustment"));
    flickerAutoRadio.addActionListener(new ExportDialogActionListener800C(this));
    flickerDefaultButton.setText(bundle.getString("default"));
    flickerDefaultButton.addActionListener(new ExportDialogActionListener900(this));
    GroupLayout flickerLayout = new GroupLayout(flickerPanel);
    flickerPanel.setLayout(flickerLayout);
    flickerLayout.setHorizontalGroup(
        flickerLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                flickerLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        flickerLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(flickerAutoRadio)
                            .addComponent(hz50Radio)
                            .addComponent(hz60Radio)
                            .addComponent(flickerDefaultButton))
                    .addContainerGap(260, Short.MAX_VALUE)));
    flickerLayout.setVerticalGroup(
        flickerLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                flickerLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(flickerAutoRadio)
                    .addGap(18, 18, 18)
                    .addComponent(hz50Radio)
                    .addGap(18, 18, 18)
                    .addComponent(hz60Radio)
                    .addGap(18, 18, 18)
                    .addComponent(flickerDefaultButton)
                    .addContainerGap(158, Short.MAX_VALUE)));
    tabbedPane.addTab(bundle.getString("flickerless"), flickerPanel);
    irisControlPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("iris_control")));
    irisControlSlider.addMouseListener(new ExportDialogMouseListener1000(this));
    highLabel.setText(bundle.getString("high"));
    lowLabel.setText(bundle.getString("low"));
    irisGroup.add(openRadio);
    openRadio.setText(bundle.getString("open"));
    openRadio.addActionListener(new ExportDialogActionListener1100(this));
    irisGroup.add(autoIrisRadio);
    autoIrisRadio.setText(bundle.getString("auto_iris"));
    autoIrisRadio.addActionListener(new ExportDialogActionListener1200(this));
    GroupLayout irisLayout = new GroupLayout(irisControlPanel);
    irisControlPanel.setLayout(irisLayout);
    irisLayout.setHorizontalGroup(
        irisLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                irisLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        irisLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(
                                irisLayout
                                    .createSequentialGroup()
                                    .addComponent(autoIrisRadio)
                                    .addGap(18, 18, 18)
                                    .addComponent(openRadio))
                            .addGroup(
                                irisLayout
                                    .createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addGroup(
                                        irisLayout
                                            .createSequentialGroup()
                                            .addComponent(lowLabel)
                                            .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.RELATED,
                                                230,
                                                Short.MAX_VALUE)
                                            .addComponent(highLabel))
                                    .addComponent(
                                        irisControlSlider,
                                        GroupLayout.Alignment.LEADING,
                                        GroupLayout.PREFERRED_SIZE,
                                        274,
                                        GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap(58, Short.MAX_VALUE)));
    irisLayout.setVerticalGroup(
        irisLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                irisLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        irisLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(autoIrisRadio)
                            .addComponent(openRadio))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(
                        irisControlSlider,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        irisLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(highLabel)
                            .addComponent(lowLabel))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    irisSensitivityPanel.setBorder(
        BorderFactory.createTitledBorder(bundle.getString("auto_sensetivity_setting")));
    irisSensitivitySlider.addMouseListener(new ExportDialogMouseListener1300(this));
    sensitivityLowLabel.setText(bundle.getString("low"));
    sensitivityHighLabel.setText(bundle.getString("high"));
    GroupLayout irisSensLayout = new GroupLayout(irisSensitivityPanel);
    irisSensitivityPanel.setLayout(irisSensLayout);
    irisSensLayout.setHorizontalGroup(
        irisSensLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                irisSensLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        irisSensLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(
                                irisSensLayout
                                    .createSequentialGroup()
                                    .addComponent(sensitivityLowLabel)
                                    .addPreferredGap(
                                        LayoutStyle.ComponentPlacement.RELATED, 248, Short.MAX_VALUE)
                                    .addComponent(sensitivityHighLabel))
                            .addComponent(
                                irisSensitivitySlider,
                                GroupLayout.PREFERRED_SIZE,
                                274,
                                GroupLayout.PREFERRED_SIZE))
                    .addGap(40, 40, 40)));
    irisSensLayout.setVerticalGroup(
        irisSensLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                GroupLayout.Alignment.TRAILING,
                irisSensLayout
                    .createSequentialGroup()
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(
                        irisSensitivitySlider,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        irisSensLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(sensitivityLowLabel)
                            .addComponent(sensitivityHighLabel))
                    .addGap(24, 24, 24)));
    irisDefaultButton.setText(bundle.getString("default"));
    irisDefaultButton.addActionListener(new ExportDialogActionListener1400(this));
    GroupLayout irisOuterLayout = new GroupLayout(irisOuterPanel);
    irisOuterPanel.setLayout(irisOuterLayout);
    irisOuterLayout.setHorizontalGroup(
        irisOuterLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                irisOuterLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        irisOuterLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(irisDefaultButton)
                            .addComponent(
                                irisControlPanel,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                            .addComponent(
                                irisSensitivityPanel,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    irisOuterLayout.setVerticalGroup(
        irisOuterLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                irisOuterLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(
                        irisControlPanel,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(
                        irisSensitivityPanel,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(irisDefaultButton)
                    .addContainerGap()));
    GroupLayout irisTabLayout = new GroupLayout(irisTabPanel);
    irisTabPanel.setLayout(irisTabLayout);
    irisTabLayout.setHorizontalGroup(
        irisTabLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                irisTabLayout
                    .createSequentialGroup()
                    .addComponent(
                        irisOuterPanel,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)
                    .addContainerGap()));
    irisTabLayout.setVerticalGroup(
        irisTabLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                irisTabLayout
                    .createSequentialGroup()
                    .addComponent(
                        irisOuterPanel,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(32, Short.MAX_VALUE)));
    tabbedPane.addTab(bundle.getString("iris"), irisTabPanel);
    sharpnessSlider.addMouseListener(new ExportDialogMouseListener1500(this));
    lessLabel.setText(bundle.getString("less"));
    moreLabel.setText(bundle.getString("more"));
    sharpnessDefaultButton.setText(bundle.getString("default"));
    sharpnessDefaultButton.addActionListener(new ExportDialogActionListener1600(this));
    GroupLayout sharpnessLayout = new GroupLayout(sharpnessInnerPanel);
    sharpnessInnerPanel.setLayout(sharpnessLayout);
    sharpnessLayout.setHorizontalGroup(
        sharpnessLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                sharpnessLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        sharpnessLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(
                                sharpnessLayout
                                    .createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addGroup(
                                        GroupLayout.Alignment.LEADING,
                                        sharpnessLayout
                                            .createSequentialGroup()
                                            .addComponent(lessLabel)
                                            .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.RELATED,
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)
                                            .addComponent(moreLabel))
                                    .addComponent(
                                        sharpnessSlider,
                                        GroupLayout.Alignment.LEADING,
                                        GroupLayout.PREFERRED_SIZE,
                                        274,
                                        GroupLayout.PREFERRED_SIZE))
                            .addComponent(sharpnessDefaultButton))
                    .addContainerGap(87, Short.MAX_VALUE)));
    sharpnessLayout.setVerticalGroup(
        sharpnessLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                sharpnessLayout
                    .createSequentialGroup()
                    .addGap(35, 35, 35)
                    .addComponent(
                        sharpnessSlider,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        sharpnessLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(lessLabel)
                            .addComponent(moreLabel))
                    .addGap(18, 18, 18)
                    .addComponent(sharpnessDefaultButton)
                    .addContainerGap(190, Short.MAX_VALUE)));
    GroupLayout sharpnessTabLayout = new GroupLayout(sharpnessOuterPanel);
    sharpnessOuterPanel.setLayout(sharpnessTabLayout);
    sharpnessTabLayout.setHorizontalGroup(
        sharpnessTabLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(
                sharpnessInnerPanel,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE));
    sharpnessTabLayout.setVerticalGroup(
        sharpnessTabLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(
                sharpnessInnerPanel,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE));
    tabbedPane.addTab(bundle.getString("sharpness"), sharpnessOuterPanel);
    dayNightGroup.add(blackWhiteRadio);
    blackWhiteRadio.setText(bundle.getString("night_only_black_and_white"));
    blackWhiteRadio.addActionListener(new ExportDialogActionListener1700A(this));
    dayNightGroup.add(colorDayRadio);
    colorDayRadio.setText(bundle.getString("day_only_color"));
    colorDayRadio.addActionListener(new ExportDialogActionListener1700B(this));
    dayNightGroup.add(autoDayNightRadio);
    autoDayNightRadio.setText(bundle.getString("auto"));
    autoDayNightRadio.addActionListener(new ExportDialogActionListener1700C(this));
    dayNightGroup.add(extTriggerRadio);
    extTriggerRadio.setText(bundle.getString("ext_trigger"));
    extTriggerRadio.addActionListener(new ExportDialogActionListener1700D(this));
    GroupLayout dayNightLayout = new GroupLayout(dayNightPanel);
    dayNightPanel.setLayout(dayNightLayout);
    dayNightLayout.setHorizontalGroup(
        dayNightLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                dayNightLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        dayNightLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(autoDayNightRadio)
                            .addComponent(colorDayRadio)
                            .addComponent(blackWhiteRadio)
                            .addComponent(extTriggerRadio))
                    .addContainerGap(200, Short.MAX_VALUE)));
    dayNightLayout.setVerticalGroup(
        dayNightLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                dayNightLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(autoDayNightRadio)
                    .addGap(18, 18, 18)
                    .addComponent(colorDayRadio)
                    .addGap(18, 18, 18)
                    .addComponent(blackWhiteRadio)
                    .addGap(18, 18, 18)
                    .addComponent(extTriggerRadio)
                    .addGap(158, 158, 158)));
    GroupLayout dayNightTabLayout = new GroupLayout(dayNightTabPanel);
    dayNightTabPanel.setLayout(dayNightTabLayout);
    dayNightTabLayout.setHorizontalGroup(
        dayNightTabLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(
                dayNightPanel,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE));
    dayNightTabLayout.setVerticalGroup(
        dayNightTabLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dayNightPanel, GroupLayout.DEFAULT_SIZE, 310, Short.MAX_VALUE));
    tabbedPane.addTab(bundle.getString("day_night"), dayNightTabPanel);
    senseUpGroup.add(senseUpOnRadio);
    senseUpOnRadio.setText(bundle.getString("on"));
    senseUpOnRadio.addActionListener(new ExportDialogActionListener1800A(this));
    senseUpGroup.add(senseUpOffRadio);
    senseUpOffRadio.setText(bundle.getString("off"));
    senseUpOffRadio.addActionListener(new ExportDialogActionListener1800B(this));
    senseUpLabel.setText(bundle.getString("sense_up_mode"));
    senseUpDefaultButton.setText(bundle.getString("default"));
    senseUpDefaultButton.addActionListener(new ExportDialogActionListener1900(this));
    GroupLayout senseUpInnerLayout = new GroupLayout(senseUpInnerPanel);
    senseUpInnerPanel.setLayout(senseUpInnerLayout);
    senseUpInnerLayout.setHorizontalGroup(
        senseUpInnerLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                senseUpInnerLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        senseUpInnerLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(
                                senseUpInnerLayout
                                    .createSequentialGroup()
                                    .addComponent(senseUpLabel)
                                    .addGap(18, 18, 18)
                                    .addComponent(senseUpOnRadio)
                                    .addGap(54, 54, 54)
                                    .addComponent(senseUpOffRadio))
                            .addComponent(senseUpDefaultButton))
                    .addContainerGap(136, Short.MAX_VALUE)));
    senseUpInnerLayout.setVerticalGroup(
        senseUpInnerLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                senseUpInnerLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        senseUpInnerLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(senseUpLabel)
                            .addComponent(senseUpOnRadio)
                            .addComponent(senseUpOffRadio))
                    .addGap(18, 18, 18)
                    .addComponent(senseUpDefaultButton)
                    .addContainerGap(240, Short.MAX_VALUE)));
    GroupLayout senseUpOuterLayout = new GroupLayout(senseUpOuterPanel);
    senseUpOuterPanel.setLayout(senseUpOuterLayout);
    senseUpOuterLayout.setHorizontalGroup(
        senseUpOuterLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(
                senseUpInnerPanel,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE));
    senseUpOuterLayout.setVerticalGroup(
        senseUpOuterLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(
                senseUpInnerPanel,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE));
    tabbedPane.addTab(bundle.getString("sense_up"), senseUpOuterPanel);
    wdrGroup.add(wdrOnRadio);
    wdrOnRadio.setText(bundle.getString("on"));
    wdrOnRadio.addActionListener(new ExportDialogActionListener2000(this));
    wdrGroup.add(wdrOffRadio);
    wdrOffRadio.setText(bundle.getString("off"));
    wdrOffRadio.addActionListener(new ExportDialogActionListener2100(this));
    wdrDefaultButton.setText(bundle.getString("default"));
    wdrDefaultButton.addActionListener(new ExportDialogActionListener2200(this));
    wdrLabel.setText(bundle.getString("wide_dynamic_range"));
    GroupLayout wdrLayout = new GroupLayout(wdrInnerPanel);
    wdrInnerPanel.setLayout(wdrLayout);
    wdrLayout.setHorizontalGroup(
        wdrLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                wdrLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        wdrLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(
                                wdrLayout
                                    .createSequentialGroup()
                                    .addComponent(wdrLabel)
                                    .addGap(18, 18, 18)
                                    .addComponent(wdrOnRadio)
                                    .addGap(56, 56, 56)
                                    .addComponent(wdrOffRadio))
                            .addComponent(wdrDefaultButton))
                    .addGap(0, 78, Short.MAX_VALUE)));
    wdrLayout.setVerticalGroup(
        wdrLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                wdrLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        wdrLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(wdrLabel)
                            .addComponent(wdrOnRadio)
                            .addComponent(wdrOffRadio))
                    .addGap(18, 18, 18)
                    .addComponent(wdrDefaultButton)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    wdrLabel.getAccessibleContext().setAccessibleName("Wide dynamic range:");
    wdrSliderDefaultButton.setText(bundle.getString("default"));
    wdrSliderDefaultButton.addActionListener(new ExportDialogAction2300(this));
    wdrMoreLabel.setText(bundle.getString("more"));
    wdrSlider.addMouseListener(new ExportDialogMouseAdapter2400(this));
    wdrSlider.addChangeListener(new ExportDialogChangeListener2500(this));
    wdrLessLabel.setText(bundle.getString("less"));
    wdrValueField.setEditable(false);
    GroupLayout wdrSliderLayout = new GroupLayout(wdrSliderPanel);
    wdrSliderPanel.setLayout(wdrSliderLayout);
    wdrSliderLayout.setHorizontalGroup(
        wdrSliderLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                wdrSliderLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        wdrSliderLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(
                                wdrSliderLayout
                                    .createSequentialGroup()
                                    .addComponent(wdrLessLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(
                                        wdrSlider,
                                        GroupLayout.PREFERRED_SIZE,
                                        205,
                                        GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(wdrMoreLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(
                                        wdrValueField,
                                        GroupLayout.PREFERRED_SIZE,
                                        32,
                                        GroupLayout.PREFERRED_SIZE))
                            .addComponent(wdrSliderDefaultButton))
                    .addContainerGap()));
    wdrSliderLayout.setVerticalGroup(
        wdrSliderLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                wdrSliderLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        wdrSliderLayout
                            .createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addGroup(
                                GroupLayout.Alignment.LEADING,
                                wdrSliderLayout
                                    .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(
                                        wdrMoreLabel,
                                        GroupLayout.DEFAULT_SIZE,
                                        23,
                                        Short.MAX_VALUE)
                                    .addComponent(
                                        wdrValueField,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE))
                            .addComponent(
                                wdrSlider,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                            .addComponent(
                                wdrLessLabel,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(wdrSliderDefaultButton)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    GroupLayout wdrOuterLayout = new GroupLayout(wdrOuterPanel);
    wdrOuterPanel.setLayout(wdrOuterLayout);
    wdrOuterLayout.setHorizontalGroup(
        wdrOuterLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                wdrOuterLayout
                    .createSequentialGroup()
                    .addGroup(
                        wdrOuterLayout
                            .createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(
                                wdrInnerPanel,
                                GroupLayout.Alignment.LEADING,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                            .addComponent(
                                wdrSliderPanel,
                                GroupLayout.Alignment.LEADING,
                                GroupLayout.DEFAULT_SIZE,
                                339,
                                Short.MAX_VALUE))
                    .addContainerGap(32, Short.MAX_VALUE)));
    wdrOuterLayout.setVerticalGroup(
        wdrOuterLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                wdrOuterLayout
                    .createSequentialGroup()
                    .addComponent(
                        wdrSliderPanel,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(
                        wdrInnerPanel,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(148, Short.MAX_VALUE)));
    tabbedPane.addTab("WDR", wdrOuterPanel);
    zoomGroup.add(opticalDigitalRadio);
    // The two zoom radio labels are read from the Strings_en base name, not from Strings.
    ResourceBundle bundle1 =
        ResourceBundle.getBundle("com/aldaza/resources/Strings_en", getPanelLocale());
    opticalDigitalRadio.setText(bundle1.getString("optical_digital"));
    opticalDigitalRadio.addActionListener(new ExportDialogAction2600A(this));
    zoomGroup.add(opticalOnlyRadio);
    opticalOnlyRadio.setText(bundle1.getString("option_only"));
    opticalOnlyRadio.addActionListener(new ExportDialogAction2600B(this));
    digitalZoomLabel.setText(bundle.getString("digitial_zoom_on_off"));
    GroupLayout digitalZoomLayout = new GroupLayout(digitalZoomInnerPanel);
    digitalZoomInnerPanel.setLayout(digitalZoomLayout);
    digitalZoomLayout.setHorizontalGroup(
        digitalZoomLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                GroupLayout.Alignment.TRAILING,
                digitalZoomLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(
                        digitalZoomLabel,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        digitalZoomLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(opticalOnlyRadio)
                            .addComponent(opticalDigitalRadio))
                    .addGap(199, 199, 199)));
    digitalZoomLayout.setVerticalGroup(
        digitalZoomLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                digitalZoomLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        digitalZoomLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(digitalZoomLabel)
                            .addComponent(opticalDigitalRadio))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(opticalOnlyRadio)
                    .addContainerGap(256, Short.MAX_VALUE)));
    GroupLayout digitalZoomTabLayout = new GroupLayout(digitalZoomPanel);
    digitalZoomPanel.setLayout(digitalZoomTabLayout);
    digitalZoomTabLayout.setHorizontalGroup(
        digitalZoomTabLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(
                digitalZoomInnerPanel,
                GroupLayout.Alignment.TRAILING,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE));
    digitalZoomTabLayout.setVerticalGroup(
        digitalZoomTabLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(
                digitalZoomInnerPanel,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE));
    tabbedPane.addTab(bundle.getString("digitial_zoom"), digitalZoomPanel);
    reCalibrateButton.setText(bundle.getString("re_calibrate"));
    reCalibrateButton.addActionListener(new ExportDialogAction2700(this));
    variFocalPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("vari_focal")));
    zoomInButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/zoomin.gif")));
    zoomInButton.setToolTipText(bundle.getString("zoom_in"));
    zoomInButton.addActionListener(new ExportDialogAction2800(this));
    zoomOutButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/zoomout.gif")));
    zoomOutButton.setToolTipText(bundle.getString("zoom_out"));
    zoomOutButton.addActionListener(new ExportDialogAction2900(this));
    GroupLayout variFocalLayout = new GroupLayout(variFocalPanel);
    variFocalPanel.setLayout(variFocalLayout);
    variFocalLayout.setHorizontalGroup(
        variFocalLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                variFocalLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(
                        zoomInButton, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(
                        zoomOutButton, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(79, Short.MAX_VALUE)));
    // 0 is SwingConstants.HORIZONTAL, so both zoom buttons get the same width.
    variFocalLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {zoomInButton, zoomOutButton});
    variFocalLayout.setVerticalGroup(
        variFocalLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                variFocalLayout
                    .createSequentialGroup()
                    .addGroup(
                        variFocalLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(zoomInButton)
                            .addComponent(
                                zoomOutButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    focusPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("focus_setting")));
    focusNearButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/focus_near.png")));
    focusNearButton.setToolTipText(bundle.getString("focus_near"));
    focusNearButton.addMouseListener(new ExportDialogMousePressAdapter(this));
    focusNearButton.addActionListener(new ExportDialogAction3000(this));
    autoFocusButton.setText(bundle.getString("auto"));
    autoFocusButton.addActionListener(new ExportDialogAction3100(this));
    focusFarButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/focus_far.png")));
    focusFarButton.setToolTipText(bundle.getString("focus_far"));
    focusFarButton.addActionListener(new ExportDialogAction3200(this));
    // The focus step runs from 1 to 5 and starts at 3. Near and far send it as the step size.
    focusStepSlider.setMaximum(5);
    focusStepSlider.setMinimum(1);
    focusStepSlider.setMinorTickSpacing(1);
    focusStepSlider.setPaintLabels(true);
    focusStepSlider.setPaintTicks(true);
    focusStepSlider.setToolTipText("Step size");
    focusStepSlider.setValue(3);
    focusStepSlider.setCursor(new Cursor(Cursor.HAND_CURSOR));
    // -1 is DebugGraphics.NONE_OPTION.
    focusStepSlider.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
    GroupLayout focusLayout = new GroupLayout(focusPanel);
    focusPanel.setLayout(focusLayout);
    focusLayout.setHorizontalGroup(
        focusLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                focusLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        focusLayout
                            .createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(
                                focusStepSlider,
                                GroupLayout.Alignment.LEADING,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                            .addGroup(
                                GroupLayout.Alignment.LEADING,
                                focusLayout
                                    .createSequentialGroup()
                                    .addComponent(
                                        focusNearButton,
                                        GroupLayout.PREFERRED_SIZE,
                                        124,
                                        GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(
                                        focusFarButton,
                                        GroupLayout.PREFERRED_SIZE,
                                        121,
                                        GroupLayout.PREFERRED_SIZE)))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(autoFocusButton)
                    .addContainerGap()));
    // The same equal-width link as the zoom buttons, here for near and far.
    focusLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {focusFarButton, focusNearButton});
    focusLayout.setVerticalGroup(
        focusLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                focusLayout
                    .createSequentialGroup()
                    .addGroup(
                        focusLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(
                                autoFocusButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                            .addGroup(
                                focusLayout
                                    .createSequentialGroup()
                                    .addGroup(
                                        focusLayout
                                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(focusFarButton)
                                            .addComponent(focusNearButton))
                                    .addGap(18, 18, 18)
                                    .addComponent(
                                        focusStepSlider,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap()));
    GroupLayout variFocalTabLayout = new GroupLayout(variFocalTabPanel);
    variFocalTabPanel.setLayout(variFocalTabLayout);
    variFocalTabLayout.setHorizontalGroup(
        variFocalTabLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                variFocalTabLayout
                    .createSequentialGroup()
                    .addGroup(
                        variFocalTabLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(
                                variFocalTabLayout
                                    .createSequentialGroup()
                                    .addGap(19, 19, 19)
                                    .addComponent(reCalibrateButton))
                            .addGroup(
                                variFocalTabLayout
                                    .createSequentialGroup()
                                    .addContainerGap()
                                    .addComponent(
                                        variFocalPanel,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE))
                            .addGroup(
                                variFocalTabLayout
                                    .createSequentialGroup()
                                    .addContainerGap()
                                    .addComponent(
                                        focusPanel,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap()));
    variFocalTabLayout.setVerticalGroup(
        variFocalTabLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                variFocalTabLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(
                        variFocalPanel,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addComponent(
                        focusPanel,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED, 70, Short.MAX_VALUE)
                    .addComponent(reCalibrateButton)
                    .addContainerGap()));
    tabbedPane.addTab(bundle.getString("vari_focal"), variFocalTabPanel);
    resolutionLabel.setText(bundle.getString("resolution"));
    // refreshView replaces this with a ChoiceComboModel when the resolution tab is kept. If the
    // tab is removed, these items are never shown.
    resolutionCombo.setModel(
        new DefaultComboBoxModel(new String[] {"Item 1", "Item 2", "Item 3", "Item 4"}));
    restartRequiredLabel.setForeground(new Color(204, 0, 51));
    ResourceBundle bundle2 =
        ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
    restartRequiredLabel.setText(bundle2.getString("_restart_required_"));
    GroupLayout resolutionLayout = new GroupLayout(resolutionPanel);
    resolutionPanel.setLayout(resolutionLayout);
    resolutionLayout.setHorizontalGroup(
        resolutionLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                resolutionLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(resolutionLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(
                        resolutionCombo, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(restartRequiredLabel)
                    .addContainerGap(84, Short.MAX_VALUE)));
    resolutionLayout.setVerticalGroup(
        resolutionLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                resolutionLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        resolutionLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(resolutionLabel)
                            .addComponent(
                                resolutionCombo,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                            .addComponent(restartRequiredLabel))
                    .addContainerGap(279, Short.MAX_VALUE)));
    tabbedPane.addTab(bundle.getString("resolution"), resolutionPanel);
    restartButton.setText(bundle.getString("software_restart"));
    restartButton.addActionListener(new ExportDialogAction3300(this));
    GroupLayout maintenanceLayout = new GroupLayout(maintenancePanel);
    maintenancePanel.setLayout(maintenanceLayout);
    maintenanceLayout.setHorizontalGroup(
        maintenanceLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                maintenanceLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(restartButton)
                    .addContainerGap(256, Short.MAX_VALUE)));
    maintenanceLayout.setVerticalGroup(
        maintenanceLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                maintenanceLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(restartButton)
                    .addContainerGap(277, Short.MAX_VALUE)));
    tabbedPane.addTab(bundle.getString("maintanence"), maintenancePanel);
    installGroup.add(ceilingRadio);
    ceilingRadio.setText(bundle2.getString("ceiling"));
    ceilingRadio.addActionListener(new ExportDialogAction3400A(this));
    installGroup.add(wallRadio);
    wallRadio.setText(bundle2.getString("wall"));
    wallRadio.addActionListener(new ExportDialogAction3400B(this));
    installDefaultButton.setText(bundle2.getString("default"));
    installDefaultButton.addActionListener(new RadioActionForwarder(this));
    GroupLayout installLayout = new GroupLayout(installPanel);
    installPanel.setLayout(installLayout);
    installLayout.setHorizontalGroup(
        installLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                installLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        installLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(installDefaultButton)
                            .addGroup(
                                installLayout
                                    .createSequentialGroup()
                                    .addComponent(ceilingRadio)
                                    .addGap(32, 32, 32)
                                    .addComponent(wallRadio)))
                    .addContainerGap(223, Short.MAX_VALUE)));
    installLayout.setVerticalGroup(
        installLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                installLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        installLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(ceilingRadio)
                            .addComponent(wallRadio))
                    .addGap(18, 18, 18)
                    .addComponent(installDefaultButton)
                    .addContainerGap(240, Short.MAX_VALUE)));
    tabbedPane.addTab(bundle2.getString("install_mode"), installPanel);
    vaGroup.add(vaDisableRadio);
    vaDisableRadio.setText(bundle2.getString("disable"));
    vaDisableRadio.addActionListener(new FirstItemActionForwarder(this));
    vaGroup.add(vaEnableAllRadio);
    vaEnableAllRadio.setText(bundle2.getString("enable_all"));
    vaEnableAllRadio.addActionListener(new SecondItemActionForwarder(this));
    vaGroup.add(vaEventOnlyRadio);
    vaEventOnlyRadio.setText(bundle2.getString("event_only"));
    vaEventOnlyRadio.addActionListener(new ThirdItemActionForwarder(this));
    vaInfoDefaultButton.setText(bundle2.getString("default"));
    vaInfoDefaultButton.addActionListener(new FieldActionForwarder(this));
    GroupLayout vaLayout = new GroupLayout(vaInfoPanel);
    vaInfoPanel.setLayout(vaLayout);
    vaLayout.setHorizontalGroup(
        vaLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                vaLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        vaLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(vaDisableRadio)
                            .addComponent(vaEnableAllRadio)
                            .addComponent(vaEventOnlyRadio)
                            .addComponent(vaInfoDefaultButton))
                    .addContainerGap(282, Short.MAX_VALUE)));
    vaLayout.setVerticalGroup(
        vaLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                vaLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(vaDisableRadio)
                    .addGap(18, 18, 18)
                    .addComponent(vaEnableAllRadio)
                    .addGap(18, 18, 18)
                    .addComponent(vaEventOnlyRadio)
                    .addGap(18, 18, 18)
                    .addComponent(vaInfoDefaultButton)
                    .addContainerGap(158, Short.MAX_VALUE)));
    tabbedPane.addTab("VA info display", vaInfoPanel);
    saveButton.setText(bundle.getString("save"));
    saveButton.addActionListener(new ActionForwarder(this));
    factoryDefaultButton.setText(bundle.getString("factory_default_all"));
    factoryDefaultButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        factoryDefaultButtonActionPerformed(evt);
      }
    });
    cancelButton.setText(bundle.getString("cancel"));
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cancelButtonActionPerformed(evt);
      }
    });
    // The tabbed pane is fixed at 467 by 315. The right column holds the video panel, which takes
    // the spare height, with save, cancel and factory default stacked below it at equal width.
    GroupLayout dialogLayout = new GroupLayout(this);
    setLayout(dialogLayout);

    dialogLayout.setHorizontalGroup(
        dialogLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                dialogLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(
                        tabbedPane, GroupLayout.PREFERRED_SIZE, 467, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        dialogLayout
                            .createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(
                                dialogLayout
                                    .createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(
                                        saveButton,
                                        GroupLayout.Alignment.TRAILING,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)
                                    .addComponent(
                                        factoryDefaultButton,
                                        GroupLayout.Alignment.TRAILING,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)
                                    .addComponent(
                                        cancelButton,
                                        GroupLayout.Alignment.TRAILING,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE))
                            .addComponent(
                                videoPanel, GroupLayout.DEFAULT_SIZE, 257, Short.MAX_VALUE))
                    .addContainerGap()));

    dialogLayout.setVerticalGroup(
        dialogLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                dialogLayout
                    .createSequentialGroup()
                    .addGroup(
                        dialogLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(
                                GroupLayout.Alignment.TRAILING,
                                dialogLayout
                                    .createSequentialGroup()
                                    .addComponent(
                                        videoPanel,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)
                                    .addGap(18, 18, 18)
                                    .addComponent(saveButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(cancelButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(factoryDefaultButton))
                            .addComponent(
                                tabbedPane, GroupLayout.PREFERRED_SIZE, 315, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap()));
  }

  /**
   * session must already be usable when the super constructor returns; everything below reads from
   * it. camId is stored only after initComponents, which does not use it.
   */
  public AdvancedSettingDialog(AppContext context, Command command, int camId) {
    super(context, null);
    deviceSettings = session.getDeviceSettings();
    deviceState = session.getDeviceState();
    mainControl = session.getMainControl();
    socketConnection = session.getConnection().getConnection();
    bundle = session.getStrings();
    requestScheduler = session.getRequestScheduler();
    initComponents();
    // Filled after initComponents, because the radios do not exist before that call and the field
    // initializer's array holds only nulls. The order 0 disable, 1 enable all, 2 event only must
    // match the VA mode values and the mask bit indices read in refreshView.
    vaRadios = new JRadioButton[radioCount];
    vaRadios[0] = vaDisableRadio;
    vaRadios[1] = vaEnableAllRadio;
    vaRadios[2] = vaEventOnlyRadio;
    this.camId = camId;
    this.label = bundle.getString("adv_video_setting");
    // Capability 589869 selects the per-camera path. Each tab's support is read from this camera's
    // own setting record (enabled == 1, or != 0 for WDR and VA display), and every send carries
    // camId.
    if (deviceSettings.cameraCount.isChannelSet(589869)) {
      changedFlags[8] = deviceSettings.senceUp.supportFlags[this.camId] == 1;
      // Any non-zero WDR enable byte keeps the tab, not only 1.
      changedFlags[9] = deviceSettings.wdr.supportFlags[this.camId] != 0;
      changedFlags[7] = deviceSettings.dayNight.supportFlags[this.camId] == 1;
      changedFlags[6] = deviceSettings.sharpness.supportFlags[this.camId] == 1;
      hasIrisControl = deviceSettings.irisControl.supportFlags[this.camId] == 1;
      hasIrisSensitivity = deviceSettings.irisSensitivity.supportFlags[this.camId] == 1;
      // The iris tab holds two independent panels. It stays if either one is supported, and the
      // unsupported panel is hidden further down.
      changedFlags[5] = hasIrisControl || hasIrisSensitivity;
      changedFlags[4] = deviceSettings.flickness.supportFlags[this.camId] == 1;
      changedFlags[3] = deviceSettings.whiteBalance.supportFlags[this.camId] == 1;
      changedFlags[2] = deviceSettings.exposure.supportFlags[this.camId] == 1;
      changedFlags[1] = deviceSettings.mirror.supportFlags[this.camId] == 1;
      changedFlags[10] = deviceSettings.digitalZoom.supportFlags[this.camId] == 1;
      changedFlags[11] = deviceSettings.varyFocalLength.supportFlags[this.camId] == 1;
      // The resolution tab also requires capability 65582 to be absent.
      changedFlags[12] =
          deviceSettings.hdResolutionSupport.flags[this.camId]
              && !deviceSettings.cameraCount.isChannelSet(65582);
      changedFlags[13] = deviceSettings.softwareRestartSupport.flags[this.camId];
      changedFlags[14] = deviceSettings.installMode.supportFlags[this.camId] == 1;
      // The same enabled byte is read in refreshView as the mask of offered VA options, so any
      // non-zero mask keeps this tab.
      changedFlags[15] = deviceSettings.vaInfoDisplayMode.supportFlags[this.camId] != 0;
    } else {
      // These are device-wide capability checks, so every camera index gets the same answer.
      changedFlags[8] = deviceSettings.cameraCount.isChannelSet(65584);
      changedFlags[7] = deviceSettings.cameraCount.isChannelSet(65581);
      changedFlags[6] = deviceSettings.cameraCount.isChannelSet(65574);
      hasIrisControl = deviceSettings.cameraCount.isChannelSet(65548);
      hasIrisSensitivity = deviceSettings.cameraCount.isChannelSet(65585);
      changedFlags[5] = hasIrisControl || hasIrisSensitivity;
      changedFlags[4] = deviceSettings.cameraCount.isChannelSet(65573);
      changedFlags[3] = deviceSettings.cameraCount.isChannelSet(65572);
      changedFlags[2] = deviceSettings.cameraCount.isChannelSet(65571);
      changedFlags[1] = deviceSettings.cameraCount.isChannelSet(65547);
      changedFlags[11] = deviceSettings.cameraCount.isChannelSet(589869);
      // On this path the resolution, maintenance, WDR, install mode and VA display tabs are always
      // removed. So is digital zoom, since index 10 is never set on this path and keeps its
      // initial false.
      changedFlags[12] = false;
      changedFlags[13] = false;
      changedFlags[9] = false;
      changedFlags[14] = false;
      changedFlags[15] = false;
    }
    // The camera info tab is kept only when this camera's model text is not the empty string. The
    // test runs after both branches, so it applies on either firmware.
    changedFlags[0] = !deviceSettings.camInfoModel.names[this.camId].equals("");
    // Remove unsupported tabs from the back so the remaining indices stay valid.
    int i = changedFlags.length;
    // Entry i of changedFlags belongs to the i-th addTab call in initComponents: 0 camera info, 1
    // mirror, 2 exposure, 3 white balance, 4 flickerless, 5 iris, 6 sharpness, 7 day/night, 8
    // sense up, 9 WDR, 10 digital zoom, 11 vari-focal, 12 resolution, 13 maintenance, 14 install
    // mode, 15 VA info display. Adding or reordering a tab means changing the array size and every
    // index used in the constructor, refreshView, saveAllData, applyChangedControl and
    // sendSliderValue.
    for (i--; i >= 0; i--) {
      if (!changedFlags[i]) {
        tabbedPane.remove(i);
      }
    }
    // Runs after tab removal. Inside the iris tab, only the panels the camera supports stay
    // visible.
    if (changedFlags[5]) {
      irisControlPanel.setVisible(hasIrisControl);
      irisSensitivityPanel.setVisible(hasIrisSensitivity);
    }
    // The live view is bound to the session and shows the same camera index the settings apply to.
    videoPanel.bindPlayer(session);
    videoPanel.selectFrame(this.camId);
    // Both WDR panels sit on the WDR tab. The one that does not match wdrAdvanced is hidden, and
    // refreshView and saveAllData follow the same flag.
    if (changedFlags[9]) {
      if (deviceSettings.enabledArray[this.camId]) {
        wdrInnerPanel.setVisible(false);
      } else {
        wdrSliderPanel.setVisible(false);
      }
    }

    if (changedFlags[2]) {
      System.out.println(
          "AdvVideoSettingViewG: setupUI: mCamId = "
              + camId
              + ", isExpInfoExisted = "
              + deviceSettings.exposureInfoArr.entries[this.camId].enabled
              + ", isExpValueArrEmpty = "
              + (deviceSettings.exposureInfoArr.entries[this.camId].end == 0));
      // When dirty is set, the list mode is used: the values array fills the combo and the slider
      // panel is hidden. Otherwise the combo panel is hidden and the min/max slider is used.
      // refreshView, saveAllData and the exposure handlers all branch on this same flag. The combo
      // is only filled here, so they rely on the flag giving the same answer for the life of the
      // panel.
      if (deviceSettings.exposureInfoArr.entries[this.camId].enabled) {
        exposureSliderPanel.setVisible(false);
        String expValue = "";
        for (i = 0;
            i < deviceSettings.exposureInfoArr.entries[this.camId].end;
            i++) {
          String expInfo = "";
          // Worked example: values {1, 30, 60} give the entries "1", "1/30" and "1/60". The value
          // sent and stored is the position in the list, not the number: picking "1/30" (index 1)
          // sends 2.
          if (deviceSettings.exposureInfoArr.entries[this.camId].values[i]
              == 1) {
            expInfo = "1";
          } else {
            expInfo =
                "1/" + deviceSettings.exposureInfoArr.entries[this.camId].values[i];
          }
          exposureCombo.addItem(expInfo);
          // expValue only feeds the log line below. For the example above it ends as "1, 1/30,
          // 1/60", with no trailing separator.
          if (i
              == (deviceSettings.exposureInfoArr.entries[this.camId]
                      .end
                  - 1)) {
            expValue = expValue + expInfo;
          } else {
            expValue = expValue + expInfo + ", ";
          }
        }
        // Set only after every addItem, so the action events raised while filling the combo are
        // ignored.
        exposureItemsReady = true;
        System.out.println(
            "AdvVideoSettingViewG: setupUI: expValue = "
                + expValue
                + ", mIsExpCmbAddItemsFinished = "
                + exposureItemsReady);

        // With an empty list, auto is the only choice left. The combo is hidden, auto is ticked
        // and cannot be cleared, and the default button is disabled. refreshView and the default
        // button skip setExposureCombo in this case.
        if ((deviceSettings.exposureInfoArr.entries[this.camId].end == 0)) {
          exposureComboPanel.setVisible(false);
          autoExposureCheck.setEnabled(false);
          autoExposureCheck.setSelected(true);
          exposureDefaultButton.setEnabled(false);
        }
      } else {
        // In slider mode the combo stays empty and hidden.
        exposureComboPanel.setVisible(false);
      }
    }
    // This must run after the combo has been filled, because setExposureCombo selects by index
    // into that list.
    refreshView();
  }

  /**
   * Sends an action that carries no value. It only does anything when capability 589869 is
   * present; on other firmware the call has no effect.
   */
  void sendCommand(byte action) {
    if (deviceSettings.cameraCount.isChannelSet(589869)) {
      mainControl.commandPacket.sendCode104((byte) camId, action);
      socketConnection.write(mainControl.commandPacket);
    }
  }

  /**
   * Sends one setting change. With capability 589869 the shared settingPacket gets camId, action
   * and value and is written at once. The same packet field is refilled on every call before each
   * write.
   */
  void sendCommandValue(byte action, byte value) {
    if (deviceSettings.cameraCount.isChannelSet(589869)) {
      mainControl.settingPacket.writeOpcodeNeg104Short((byte) camId, action, value);
      socketConnection.write(mainControl.settingPacket);
      return;
    } else {
      // Older firmware uses its own action codes.
      int deviceAciton = -1;
      // Without capability 589869 the action bytes used in this class are translated into the
      // device's own codes. The camera index is not passed: setLegacyValue receives only the
      // translated code and the value.
      switch (action) {
        case 4:
          deviceAciton = 123;
          break;
        case 5:
          deviceAciton = 119;
          break;
        case 6:
          deviceAciton = 122;
          break;
        case 8:
          deviceAciton = 118;
          break;
        case 9:
          deviceAciton = 120;
          break;
        case 13:
          deviceAciton = 121;
          break;
        case 14:
          deviceAciton = -110;
          break;
        case 21:
          deviceAciton = -103;
          break;
        case 22:
          deviceAciton = -102;
          break;
      }

      // A code still at -1 means the action had no case in the switch above (for example 20, 25,
      // 27, 29, 42, 59 or 68). In that case nothing is written and the call returns without any
      // sign to the caller.
      if (deviceAciton == -1) {
        return;
      }
      mainControl.settingPacket.writeRawOpcodePair((byte) deviceAciton, value);
      socketConnection.write(mainControl.settingPacket);
    }
  }

  /**
   * Copies the stored values from deviceSettings into the controls of every tab that is still
   * present. Programmatic setSelected, setValue and setModel raise no ActionEvent or mouse
   * release, so the handlers that send commands stay quiet. The one exception is exposureCombo,
   * whose event is absorbed through expComboSetUpDone. Refreshing therefore sends nothing to the
   * camera. It runs at the end of the constructor and again from cancel.
   */
  final void refreshView() {
    int min, max, step, value, defValue;
    if (changedFlags[8]) {
      selectSenseUpMode(deviceSettings.senceUp.statusBytes[this.camId]);
    }
    if (changedFlags[9]) {
      // WDR comes in two shapes. With wdrAdvanced the stored value is a level shown on the slider;
      // otherwise 0 means off and any non-zero value means on.
      value = deviceSettings.wdr.statusBytes[this.camId];
      if (deviceSettings.enabledArray[this.camId]) {

        min = deviceSettings.wdr.controlBytes[this.camId];
        max = deviceSettings.wdr.lockBytes[this.camId];
        setWdrRange(min, max, value);
      } else {
        selectWdrMode(value);
      }
    }
    if (changedFlags[7]) {
      // The stored maximum is passed as the mode type and decides whether the external trigger
      // radio is shown.
      setDayNightMode(
          deviceSettings.dayNight.lockBytes[this.camId],
          deviceSettings.dayNight.statusBytes[this.camId]);
    }
    if (changedFlags[6]) {
      min = deviceSettings.sharpness.controlBytes[this.camId];
      max = deviceSettings.sharpness.lockBytes[this.camId];
      value = deviceSettings.sharpness.statusBytes[this.camId];
      setSharpnessData(min, max, value);
    }
    if (changedFlags[5]) {
      if (hasIrisControl) {
        min = deviceSettings.irisControl.controlBytes[this.camId];
        max = deviceSettings.irisControl.lockBytes[this.camId];
        // The step is always 1, here and in irisDefaultButtonActionPerformed.
        step = 1;
        value = deviceSettings.irisControl.statusBytes[this.camId];
        defValue = deviceSettings.irisControl.modeBytes[this.camId];
        setIrisControlData(min, max, step, value, defValue);
      }
      if (hasIrisSensitivity) {
        min = deviceSettings.irisSensitivity.controlBytes[this.camId];
        max = deviceSettings.irisSensitivity.lockBytes[this.camId];
        value = deviceSettings.irisSensitivity.statusBytes[this.camId];
        setIrisSensitivityData(min, max, value);
      }
    }
    if (changedFlags[4]) {
      value = deviceSettings.flickness.statusBytes[this.camId];
      selectFlickerMode(value);
    }
    if (changedFlags[3]) {
      value = deviceSettings.whiteBalance.statusBytes[this.camId];
      selectWhiteBalance(value);
    }
    if (changedFlags[2]) {
      value = deviceSettings.exposure.statusBytes[this.camId];
      // In list mode with an empty list there is nothing to select; the constructor has already
      // forced auto.
      if (deviceSettings.exposureInfoArr.entries[this.camId].enabled) {
        if (!(deviceSettings.exposureInfoArr.entries[this.camId].end == 0)) {
          setExposureCombo(value, deviceSettings.exposure.modeBytes[this.camId]);
        }
      } else {
        min = deviceSettings.exposure.controlBytes[this.camId];
        max = deviceSettings.exposure.lockBytes[this.camId];
        step = 1;

        defValue = deviceSettings.exposure.modeBytes[this.camId];

        setExposureData(min, max, step, value, defValue);

      }
    }
    if (changedFlags[1]) {
      value = deviceSettings.mirror.statusBytes[this.camId];
      selectMirrorMode(value);
    }
    if (changedFlags[10]) {
      value = deviceSettings.digitalZoom.statusBytes[this.camId];
      selectZoomType(value);
    }
    // The resolution combo only gets its ChoiceComboModel here; until then it holds the four
    // string items set in initComponents. saveAllData casts the model to ChoiceComboModel under
    // the same changedFlags[12] test, so the two tests must stay in step.
    if (changedFlags[12]) {
      ChoiceComboModel model;
      value = deviceSettings.currentHdResolution.bytes[this.camId];
      model = new ChoiceComboModel(this.session);
      model.setLocalizedLabels(DeviceState.RESOLUTION_NAMES, null);
      // Each camera owns 22 consecutive resolution entries.
      int base = this.camId * 22;
      // resolutionValues must hold at least (camId + 1) * 22 entries. For camId 2, choices 0..21
      // come from entries 44..65.
      for (int k = 0; k < 22; k++) {
        model.getChoices()
            .setSelected(k, deviceSettings.resolutionSupportArr.flags[base + k]);
      }
      // Selected by the stored byte value, not by position.
      model.selectByValue((byte) value);
      resolutionCombo.setModel(model);
      // This is the same capability test that makes saveAllData restart the device after a
      // resolution change. The warning is shown whenever a changed resolution will cause a
      // restart.
      boolean visible =
          deviceSettings.cameraCount.isChannelSet(65630);
      restartRequiredLabel.setVisible(visible);
    }
    if (changedFlags[0]) {
      nameField.setText(deviceSettings.camName.names[this.camId]);
      firmwareField.setText(this.deviceSettings.camFirmwareVersion.names[this.camId]);
      modelField.setText(this.deviceSettings.camInfoModel.names[this.camId]);
      serialField.setText(this.deviceSettings.camInfoSerial.names[this.camId]);
      infoTextArea.setText(this.deviceSettings.cameraAdditionalInfo.names[this.camId]);
    }
    if (changedFlags[14]) {
      value = deviceSettings.installMode.statusBytes[this.camId];
      selectInstallMode(value);
    }
    if (changedFlags[15]) {
      // Bit i of the mask tells whether VA option i is offered.
      byte vaDisplayMask = deviceSettings.vaInfoDisplayMode.supportFlags[this.camId];
      // Index i must match mode value i in selectVaDisplayMode and saveAllData.
      for (int i = 0; i < vaRadios.length; i++) {
        vaRadios[i].setVisible(AppContext.getBit(vaDisplayMask, i) == 1);
      }

      // A hidden radio can still be selected here if the stored mode points at it.
      selectVaDisplayMode(deviceSettings.vaInfoDisplayMode.statusBytes[this.camId]);
    }
  }

  /**
   * Handles the auto/manual switch for exposure (2) and iris (5), the changedFlags indices of
   * those tabs. It enables the slider only in manual mode, then sends 0 for auto or the slider
   * value for manual. Any other feature number does nothing.
   */
  private void applyChangedControl(int feature) {
    byte value;
    switch (feature) {
      case 2:
        // The exposure slider is usable only while the auto box is cleared.
        exposureSlider.setEnabled(!autoExposureCheck.isSelected());
        if (autoExposureCheck.isSelected()) {
          value = 0;
        } else {
          value = (byte) exposureSlider.getValue();
          exposureSlider.setValue(AppContext.toUnsigned(value));
        }
        sendCommandValue((byte) 5, value);
        return;
      case 5:
        // The iris slider is usable only while the open radio is selected.
        irisControlSlider.setEnabled(openRadio.isSelected());
        if (autoIrisRadio.isSelected()) {
          value = 0;
        } else {
          value = (byte) irisControlSlider.getValue();
          irisControlSlider.setValue(AppContext.toUnsigned(value));
        }
        sendCommandValue((byte) 6, value);
        break;
    }
  }

  /**
   * sliderOrder is the changedFlags index of the tab. index only matters on the iris tab, where 0
   * is the iris control slider and 1 the sensitivity slider. Values are cast to byte, so a slider
   * value of 200 goes out as -56.
   */
  private void sendSliderValue(int sliderOrder, int index) {
    switch (sliderOrder) {
      case 2:
        sendCommandValue((byte) 5, (byte) exposureSlider.getValue());
        break;
      case 5:
        if (index == 0) {
          sendCommandValue((byte) 6, (byte) irisControlSlider.getValue());
        } else if (index == 1) {
          sendCommandValue((byte) 22, (byte) irisSensitivitySlider.getValue());
        }
        break;
      case 6:
        sendCommandValue((byte) 4, (byte) sharpnessSlider.getValue());
        break;
      case 9:
        sendCommandValue((byte) 42, (byte) wdrSlider.getValue());
        break;
    }
  }

  /**
   * Writes the control state of every supported tab into deviceSettings and sends it, changed or
   * not; only resolution is compared first. If no radio in a group is selected, the stored value
   * is kept and sent again. Used by both save and cancel.
   */
  final void saveAllData() {
    if (changedFlags[1]) {
      if (normalRadio.isSelected()) {
        deviceSettings.mirror.statusBytes[this.camId] = 0;
      } else if (horizontalFlipRadio.isSelected()) {
        deviceSettings.mirror.statusBytes[this.camId] = 1;
      } else if (verticalFlipRadio.isSelected()) {
        deviceSettings.mirror.statusBytes[this.camId] = 2;
      } else if (horizontalVerticalFlipRadio.isSelected()) {
        deviceSettings.mirror.statusBytes[this.camId] = 3;
      }
      sendCommandValue((byte) 8, deviceSettings.mirror.statusBytes[this.camId]);
    }
    if (changedFlags[8]) {
      if (senseUpOnRadio.isSelected()) {
        deviceSettings.senceUp.statusBytes[this.camId] = 1;
      } else if (senseUpOffRadio.isSelected()) {
        deviceSettings.senceUp.statusBytes[this.camId] = 0;
      }
      sendCommandValue((byte) 21, deviceSettings.senceUp.statusBytes[this.camId]);
    }
    if (changedFlags[9]) {
      if (deviceSettings.enabledArray[this.camId]) {
        // Slider values above 127 are stored as negative bytes, so 200 becomes -56. setWdrRange
        // narrows to a byte again and passes the value through AppContext.toUnsigned before
        // showing it.
        deviceSettings.wdr.statusBytes[this.camId] = (byte) wdrSlider.getValue();
      } else {
        if (wdrOnRadio.isSelected()) {
          this.deviceSettings.wdr.statusBytes[this.camId] = (byte) 1;
        } else if (wdrOffRadio.isSelected()) {
          this.deviceSettings.wdr.statusBytes[this.camId] = (byte) 0;
        }
      }
      System.out.println("AdvVideoSettingViewG: saveAllData: WDR current data = "
          + deviceSettings.wdr.statusBytes[this.camId]);
      // Both WDR shapes send their value with action 42.
      sendCommandValue((byte) 42, deviceSettings.wdr.statusBytes[this.camId]);
    }
    if (changedFlags[7]) {
      if (autoDayNightRadio.isSelected()) {
        deviceSettings.dayNight.statusBytes[this.camId] = 0;
      } else if (colorDayRadio.isSelected()) {
        deviceSettings.dayNight.statusBytes[this.camId] = 1;
      } else if (blackWhiteRadio.isSelected()) {
        deviceSettings.dayNight.statusBytes[this.camId] = 2;
      } else if (extTriggerRadio.isSelected()) {
        deviceSettings.dayNight.statusBytes[this.camId] = 3;
      }
      sendCommandValue((byte) 14,
          deviceSettings.dayNight.statusBytes[this.camId]);
    }
    if (changedFlags[6]) {
      deviceSettings.sharpness.statusBytes[this.camId] =
          (byte) sharpnessSlider.getValue();
      sendCommandValue((byte) 4,
          deviceSettings.sharpness.statusBytes[this.camId]);
    }
    if (changedFlags[5]) {
      if (hasIrisControl) {
        if (autoIrisRadio.isSelected()) {
          deviceSettings.irisControl.statusBytes[this.camId] = 0;
        } else {
          deviceSettings.irisControl.statusBytes[this.camId] =
              (byte) irisControlSlider.getValue();
        }
        sendCommandValue((byte) 6,
            deviceSettings.irisControl.statusBytes[this.camId]);
      }
      if (hasIrisSensitivity) {
        deviceSettings.irisSensitivity.statusBytes[this.camId] =
            (byte) irisSensitivitySlider.getValue();
        sendCommandValue((byte) 22,
            deviceSettings.irisSensitivity.statusBytes[this.camId]);
      }
    }
    if (changedFlags[4]) {
      if (flickerAutoRadio.isSelected()) {
        deviceSettings.flickness.statusBytes[this.camId] = 0;
      } else if (hz50Radio.isSelected()) {
        deviceSettings.flickness.statusBytes[this.camId] = 1;
      } else if (hz60Radio.isSelected()) {
        deviceSettings.flickness.statusBytes[this.camId] = 2;
      }
      sendCommandValue((byte) 13,
          deviceSettings.flickness.statusBytes[this.camId]);
    }
    if (changedFlags[3]) {
      if (autoWhiteBalanceRadio.isSelected()) {
        deviceSettings.whiteBalance.statusBytes[this.camId] = 0;
      } else if (indoorRadio.isSelected()) {
        deviceSettings.whiteBalance.statusBytes[this.camId] = 1;
      } else if (outdoorRadio.isSelected()) {
        deviceSettings.whiteBalance.statusBytes[this.camId] = 2;
      }
      sendCommandValue((byte) 9,
          deviceSettings.whiteBalance.statusBytes[this.camId]);
    }
    if (changedFlags[2]) {
      if (autoExposureCheck.isSelected()) {
        deviceSettings.exposure.statusBytes[this.camId] = 0;
      } else {
        if (deviceSettings.exposureInfoArr.entries[this.camId].enabled) {
          // List mode stores the 1-based position, so index 0 is stored as 1, because 0 means
          // auto.
          deviceSettings.exposure.statusBytes[this.camId] =
              ((byte) (exposureCombo.getSelectedIndex() + 1));
        } else {
          deviceSettings.exposure.statusBytes[this.camId] =
              ((byte) exposureSlider.getValue());
        }
      }
      sendCommandValue((byte) 5,
          deviceSettings.exposure.statusBytes[this.camId]);
    }
    if (changedFlags[10]) {
      if (opticalDigitalRadio.isSelected()) {
        deviceSettings.digitalZoom.statusBytes[this.camId] = 1;
      } else if (opticalOnlyRadio.isSelected()) {
        deviceSettings.digitalZoom.statusBytes[this.camId] = 0;
      }
      sendCommandValue((byte) 20,
          deviceSettings.digitalZoom.statusBytes[this.camId]);
    }
    // The cast relies on refreshView having installed a ChoiceComboModel under the same flag.
    if (changedFlags[12]) {
      byte value =
          ((ChoiceComboModel) resolutionCombo.getModel()).getSelectedValue();

      // Only a real change is stored and sent, which also keeps a cancel from resending it.
      if (value != deviceSettings.currentHdResolution.bytes[this.camId]) {
        deviceSettings.currentHdResolution.bytes[this.camId] = value;
        sendCommandValue((byte) 29,
            deviceSettings.currentHdResolution.bytes[this.camId]);
        // After the new resolution is sent, devices with capability 65630 are restarted through
        // the shared restartPacket and the user is told the server is restarting. refreshView
        // shows restartRequiredLabel under the same test.
        if (deviceSettings.cameraCount.isChannelSet(65630)) {
          mainControl.restartPacket.sendRestart();
          socketConnection.write(mainControl.restartPacket);
          session.showMessage(bundle.getString("information"),
              bundle.getString("server_is_restarting_please_close_the_browser"));
        }
      }
    }

    if (changedFlags[14]) {
      if (ceilingRadio.isSelected()) {
        deviceSettings.installMode.statusBytes[this.camId] = 0;
      } else if (wallRadio.isSelected()) {
        deviceSettings.installMode.statusBytes[this.camId] = 1;
      }
      sendCommandValue((byte) 59,
          deviceSettings.installMode.statusBytes[this.camId]);
    }
    if (changedFlags[15]) {
      if (vaDisableRadio.isSelected()) {
        deviceSettings.vaInfoDisplayMode.statusBytes[this.camId] = 0;
      } else if (vaEnableAllRadio.isSelected()) {
        deviceSettings.vaInfoDisplayMode.statusBytes[this.camId] = 1;
      } else if (vaEventOnlyRadio.isSelected()) {
        deviceSettings.vaInfoDisplayMode.statusBytes[this.camId] = 2;
      }
      sendCommandValue((byte) 68,
          deviceSettings.vaInfoDisplayMode.statusBytes[this.camId]);
    }
  }

  /**
   * 0 normal, 1 horizontal flip, 2 vertical flip, 3 both. These must match
   * mirrorRadioActionPerformed and saveAllData. Any other value leaves the current selection as it
   * was.
   */
  final void selectMirrorMode(int whichMode) {
    switch (whichMode) {
      case 0:
        normalRadio.setSelected(true);
        return;
      case 1:
        horizontalFlipRadio.setSelected(true);
        return;
      case 2:
        verticalFlipRadio.setSelected(true);
        return;
      case 3:
        horizontalVerticalFlipRadio.setSelected(true);
        return;
    }
  }

  /**
   * 0 auto, 1 indoor, 2 outdoor; any other value leaves the selection as it was.
   */
  final void selectWhiteBalance(int whichMode) {
    switch (whichMode) {
      case 0:
        autoWhiteBalanceRadio.setSelected(true);
        return;
      case 1:
        indoorRadio.setSelected(true);
        return;

      case 2:
        outdoorRadio.setSelected(true);
        return;
    }
  }

  /**
   * 0 auto, 1 50 Hz, 2 60 Hz, matching flickerRadioActionPerformed and saveAllData. Other values
   * change nothing.
   */
  final void selectFlickerMode(int whichMode) {
    switch (whichMode) {
      case 0:
        flickerAutoRadio.setSelected(true);
        return;
      case 1:
        hz50Radio.setSelected(true);
        return;
      case 2:
        hz60Radio.setSelected(true);
        return;
    }
  }

  /**
   * modeType is the stored maximum. whichMode is 0 auto, 1 colour, 2 black and white, 3 external
   * trigger. A stored 3 with a mode type below 3 selects a radio that is hidden.
   */
  final void setDayNightMode(int modeType, int whichMode) {
    // The external trigger option only exists for mode types 3 and above.
    extTriggerRadio.setVisible(modeType >= 3);
    switch (whichMode) {
      case 0:
        autoDayNightRadio.setSelected(true);
        return;
      case 1:
        colorDayRadio.setSelected(true);
        return;
      case 2:
        blackWhiteRadio.setSelected(true);
        return;
      case 3:
        extTriggerRadio.setSelected(true);
        return;
    }
  }

  /**
   * 0 off, 1 on; any other value leaves the selection unchanged.
   */
  final void selectSenseUpMode(int whichMode) {
    switch (whichMode) {
      case 0:
        senseUpOffRadio.setSelected(true);
        return;
      case 1:
        senseUpOnRadio.setSelected(true);
        return;
    }
  }

  /**
   * Only 0 shows off. Every other value, including levels that belong to the advanced slider,
   * shows on.
   */
  final void selectWdrMode(int whichMode) {
    switch (whichMode) {
      case 0:
        wdrOffRadio.setSelected(true);
        return;
      default:
        wdrOnRadio.setSelected(true);
        return;
    }
  }

  /**
   * The range is set before the value because JSlider clamps the value into its current range, and
   * setting the value first could clip it. The change listener only updates wdrValueField while
   * the slider is enabled, so the text is also set here directly.
   */
  final void setWdrRange(int min, int max, int value) {
    min = AppContext.toUnsigned((byte) min);
    max = AppContext.toUnsigned((byte) max);
    value = AppContext.toUnsigned((byte) value);
    System.out.println("AdvVideoSettingViewG: setWdrValueData: min = " + min
        + ", max = " + max + ", value = " + value);
    wdrSlider.setMinimum(min);
    wdrSlider.setMaximum(max);
    wdrSlider.setValue(value);
    wdrValueField.setText(Integer.toString(value));
  }

  /**
   * Range first, then value, for the same clamping reason as in setWdrRange.
   */
  final void setSharpnessData(int min, int max, int value) {
    min = AppContext.toUnsigned((byte) min);
    max = AppContext.toUnsigned((byte) max);
    value = AppContext.toUnsigned((byte) value);
    System.out.println("AdvVideoSettingViewG: setSharpnessData: min = " + min
        + ", max = " + max + ", value = " + value);
    sharpnessSlider.setMinimum(min);
    sharpnessSlider.setMaximum(max);
    sharpnessSlider.setValue(value);
  }

  final void setIrisControlData(int min, int max, int step,
      int value, int defValue) {
    min = AppContext.toUnsigned((byte) min);
    max = AppContext.toUnsigned((byte) max);
    step = AppContext.toUnsigned((byte) step);
    value = AppContext.toUnsigned((byte) value);
    defValue = AppContext.toUnsigned((byte) defValue);
    System.out
        .println("AdvVideoSettingViewG: setIrisControlData: min = "
            + min + ", max = " + max + ", step = " + step
            + ", value = " + value + ", defValue = " + defValue);
    // Exposure and iris both use 0 on the wire to mean auto. When the device range starts at 0,
    // the slider therefore starts at step instead. Example: min 0, max 10, step 1 gives a 1..10
    // slider. With auto selected and a default of 0, the slider rests at (10 - 0) / 2 = 5.
    irisControlSlider.setMinimum(min == 0 ? step : min);
    irisControlSlider.setMaximum(max);
    // Inside a ButtonGroup, setSelected(false) cannot clear the selected button. Only the call
    // that passes true has an effect, and exactly one of auto and open ends up selected.
    autoIrisRadio.setSelected(value == 0);
    openRadio.setSelected(value != 0);
    irisControlSlider.setEnabled(openRadio.isSelected());
    if (openRadio.isSelected()) {
      irisControlSlider.setValue(value);
    } else if (defValue == 0) {
      // In auto mode the slider is disabled but still shows the default, or half the span when the
      // default is 0. Switching to open then starts from that position.
      irisControlSlider.setValue(min + (max - min) / 2);
    } else {
      irisControlSlider.setValue(defValue);
    }
  }

  /**
   * Range first, then value, as in the other slider setters.
   */
  final void setIrisSensitivityData(int min, int max, int value) {
    min = AppContext.toUnsigned((byte) min);
    max = AppContext.toUnsigned((byte) max);
    value = AppContext.toUnsigned((byte) value);
    System.out.println("AdvVideoSettingViewG: setIrisSensetivityData: min = "
        + min + ", max = " + max + ", value = " + value);
    irisSensitivitySlider.setMinimum(min);
    irisSensitivitySlider.setMaximum(max);
    irisSensitivitySlider.setValue(value);
  }

  /**
   * Shows an exposure value in slider mode. A value of 0 ticks auto and disables the slider; any
   * other value is shown as the slider position.
   */
  final void setExposureData(int min, int max, int step,
      int value, int defValue) {
    min = AppContext.toUnsigned((byte) min);
    max = AppContext.toUnsigned((byte) max);
    step = AppContext.toUnsigned((byte) step);
    value = AppContext.toUnsigned((byte) value);
    defValue = AppContext.toUnsigned((byte) defValue);
    System.out
        .println("AdvVideoSettingViewG: setExposureData: min = "
            + min + ", max = " + max + ", step = " + step
            + ", value = " + value + ", defValue = " + defValue);
    // The same rule as iris: 0 is kept for auto, so a range that starts at 0 becomes step..max.
    exposureSlider.setMinimum(min == 0 ? step : min);
    exposureSlider.setMaximum(max);
    autoExposureCheck.setSelected(value == 0);
    exposureSlider.setEnabled(value != 0);
    if (autoExposureCheck.isSelected()) {
      if (defValue == 0) {
        // Example: min 0, max 20 and a default of 0 leave the disabled slider at 10.
        exposureSlider.setValue(min + (max - min) / 2);
      } else {
        exposureSlider.setValue(defValue);
      }
    } else {
      exposureSlider.setValue(value);
    }
  }

  /**
   * Shows an exposure value in list mode. A value of 0 means auto: the box is ticked, the combo
   * disabled, and the default is shown instead. Non-zero values are 1-based positions in the list
   * built by the constructor, so value 3 selects index 2. Both arguments must lie between 0 and
   * the item count, because JComboBox.setSelectedIndex throws IllegalArgumentException for an
   * index past the last item. Callers skip this method when exposureValues reports isEmpty().
   */
  final void setExposureCombo(int value, int defValue) {
    value = AppContext.toUnsigned((byte) value);
    defValue = AppContext.toUnsigned((byte) defValue);
    // Cleared before setSelectedIndex so exposureComboActionPerformed treats the event that call
    // causes as setup and does not send it.
    expComboSetUpDone = false;
    System.out.println("AdvVideoSettingViewG: setExposureDataToCmb: value = "
        + value + ", defValue = " + defValue
        + ", mIsExpCmbSetUpDataFinished = " + expComboSetUpDone);
    autoExposureCheck.setSelected(value == 0);
    exposureCombo.setEnabled(value != 0);
    if (autoExposureCheck.isSelected()) {
      if (defValue == 0) {
        // A default of 0 would give index -1, which clears the combo selection. It is therefore
        // mapped to the first entry.
        exposureCombo.setSelectedIndex(defValue);
      } else {
        // Combo indices start at 0, exposure values at 1.
        exposureCombo.setSelectedIndex(defValue - 1);
      }
    } else {
      // Example: a stored value of 2 selects index 1, the second entry.
      exposureCombo.setSelectedIndex(value - 1);
    }
  }

  /**
   * 0 optical only, 1 optical plus digital, matching zoomRadioActionPerformed and saveAllData.
   */
  final void selectZoomType(int whichType) {
    switch (whichType) {
      case 0:
        opticalOnlyRadio.setSelected(true);
        break;
      case 1:
        opticalDigitalRadio.setSelected(true);
        return;
    }
  }

  /**
   * Selects the radio button for the given install mode.
   */
  final void selectInstallMode(int mode) {
    // 0 ceiling, 1 wall, matching installRadioActionPerformed and saveAllData.
    switch (mode) {
      case 0:
        ceilingRadio.setSelected(true);
        return;
      case 1:
        wallRadio.setSelected(true);
        break;
    }
  }

  /**
   * Selects the radio button for the given VA info display mode.
   */
  final void selectVaDisplayMode(int mode) {
    // 0 disable, 1 enable all, 2 event only; these are also the vaRadios indices.
    switch (mode) {
      case 0:
        vaDisableRadio.setSelected(true);
        return;
      case 1:
        vaEnableAllRadio.setSelected(true);
        return;
      case 2:
        vaEventOnlyRadio.setSelected(true);
        return;
    }
  }

  /**
   * Sent as soon as a radio is clicked, without updating deviceSettings. Save stores the value;
   * cancel sends the stored one back. mode only stays -1 if no radio is selected, which a click on
   * a grouped radio cannot cause; it would go out as byte -1. The other radio handlers below
   * follow the same pattern.
   */
  void mirrorRadioActionPerformed(ActionEvent evt) {
    int mode = -1;
    if (normalRadio.isSelected()) {
      mode = 0;
    } else if (horizontalFlipRadio.isSelected()) {
      mode = 1;
    } else if (verticalFlipRadio.isSelected()) {
      mode = 2;
    } else if (horizontalVerticalFlipRadio.isSelected()) {
      mode = 3;
    }
    sendCommandValue((byte) 8, (byte) mode);
  }

  /**
   * The default comes from this camera's record. It is shown and sent at once but not stored until
   * save.
   */
  void mirrorDefaultButtonActionPerformed(ActionEvent evt) {
    byte defValue = deviceSettings.mirror.modeBytes[this.camId];
    selectMirrorMode(defValue);
    sendCommandValue((byte) 8, defValue);
  }

  /**
   * In list mode this toggles the combo and sends 0 or the 1-based position. In slider mode it
   * goes through applyChangedControl.
   */
  void autoExposureCheckActionPerformed(ActionEvent evt) {
    if (deviceSettings.exposureInfoArr.entries[this.camId].enabled) {
      exposureCombo.setEnabled(!autoExposureCheck.isSelected());
      byte value;
      if (autoExposureCheck.isSelected()) {
        value = 0;
      } else {
        value = (byte) (exposureCombo.getSelectedIndex() + 1);
      }
      sendCommandValue((byte) 5, value);
      return;
    }
    applyChangedControl(2);
  }

  /**
   * Reuses the display setters with the default passed as both value and default, so a default of
   * 0 also ticks auto. The default is then sent in either mode, including list mode with an empty
   * list, where nothing is redisplayed.
   */
  void exposureDefaultButtonActionPerformed(ActionEvent evt) {
    byte defValue = deviceSettings.exposure.modeBytes[this.camId];
    if (deviceSettings.exposureInfoArr.entries[this.camId].enabled) {
      if (!(deviceSettings.exposureInfoArr.entries[this.camId].end == 0)) {
        setExposureCombo(defValue, defValue);
      }
    } else {
      setExposureData(
          deviceSettings.exposure.controlBytes[this.camId],
          deviceSettings.exposure.lockBytes[this.camId],
          1,
          defValue,
          defValue);
    }
    sendCommandValue((byte) 5, defValue);
  }

  /**
   * Sent only on mouse release. A drag sends one value at the end, and keyboard changes to the
   * slider are not sent. A disabled (auto) slider sends nothing.
   */
  void exposureSliderMouseReleased(MouseEvent evt) {
    if (exposureSlider.isEnabled()) {
      sendSliderValue(2, 0);
    }
  }

  /**
   * Filling the combo and the selection made by setExposureCombo both raise action events, and
   * neither may reach the camera. addItem selects the first entry of an empty combo and fires
   * while exposureItemsReady is still false, so those events are ignored. setExposureCombo clears
   * expComboSetUpDone before it calls setSelectedIndex. JComboBox fires an action event on every
   * setSelectedIndex, even when the index does not change. The second test below swallows that one
   * event and turns sending back on. Only later events, normally the user's own picks, send action
   * 5 with the 1-based list position.
   */
  void exposureComboActionPerformed(ActionEvent evt) {
    // The first selection event after filling the combo is ignored.
    if (exposureItemsReady && expComboSetUpDone) {
      sendCommandValue((byte) 5, (byte) (exposureCombo.getSelectedIndex() + 1));
    }
    // This must stay after the send test. If the two tests were swapped, the event that turns
    // sending back on would also be sent to the camera.
    if (exposureItemsReady && !expComboSetUpDone) {
      expComboSetUpDone = true;
    }
  }

  void whiteBalanceRadioActionPerformed(ActionEvent evt) {
    int mode = -1;
    if (autoWhiteBalanceRadio.isSelected()) {
      mode = 0;
    } else if (indoorRadio.isSelected()) {
      mode = 1;
    } else if (outdoorRadio.isSelected()) {
      mode = 2;
    }
    sendCommandValue((byte) 9, (byte) mode);
  }

  void whiteBalanceDefaultButtonActionPerformed(ActionEvent evt) {
    byte defValue = deviceSettings.whiteBalance.modeBytes[this.camId];
    selectWhiteBalance(defValue);
    sendCommandValue((byte) 9, defValue);
  }

  void flickerRadioActionPerformed(ActionEvent evt) {
    int mode = -1;
    if (flickerAutoRadio.isSelected()) {
      mode = 0;
    } else if (hz50Radio.isSelected()) {
      mode = 1;
    } else if (hz60Radio.isSelected()) {
      mode = 2;
    }
    sendCommandValue((byte) 13, (byte) mode);
  }

  void flickerDefaultButtonActionPerformed(ActionEvent evt) {
    byte defValue = deviceSettings.flickness.modeBytes[this.camId];
    selectFlickerMode(defValue);
    sendCommandValue((byte) 13, defValue);
  }

  /**
   * The same release-only rule applies. Nothing is sent while the iris is in auto.
   */
  void irisControlSliderMouseReleased(MouseEvent evt) {
    if (irisControlSlider.isEnabled()) {
      sendSliderValue(5, 0);
    }
  }

  void openRadioActionPerformed(ActionEvent evt) {
    applyChangedControl(5);
  }

  void autoIrisRadioActionPerformed(ActionEvent evt) {
    applyChangedControl(5);
  }

  /**
   * Sends the sensitivity slider as the second iris slider (index 1).
   */
  void irisSensitivitySliderMouseReleased(MouseEvent evt) {
    if (irisSensitivitySlider.isEnabled()) {
      sendSliderValue(5, 1);
    }
  }

  /**
   * Each iris panel that is present is reset on its own. Control uses step 1, so a default of 0
   * selects auto.
   */
  void irisDefaultButtonActionPerformed(ActionEvent evt) {
    if (hasIrisControl) {
      byte defValue = deviceSettings.irisControl.modeBytes[this.camId];
      setIrisControlData(
          deviceSettings.irisControl.controlBytes[this.camId],
          deviceSettings.irisControl.lockBytes[this.camId],
          1,
          defValue,
          defValue);
      sendCommandValue((byte) 6, defValue);
    }
    if (hasIrisSensitivity) {
      byte defValue = deviceSettings.irisSensitivity.modeBytes[this.camId];
      setIrisSensitivityData(
          deviceSettings.irisSensitivity.controlBytes[this.camId],
          deviceSettings.irisSensitivity.lockBytes[this.camId],
          defValue);
      sendCommandValue((byte) 22, defValue);
    }
  }

  /**
   * Release-only, like the other sliders.
   */
  void sharpnessSliderMouseReleased(MouseEvent evt) {
    if (sharpnessSlider.isEnabled()) {
      sendSliderValue(6, 0);
    }
  }

  void sharpnessDefaultButtonActionPerformed(ActionEvent evt) {
    byte defValue = deviceSettings.sharpness.modeBytes[this.camId];
    setSharpnessData(
        deviceSettings.sharpness.controlBytes[this.camId],
        deviceSettings.sharpness.lockBytes[this.camId],
        defValue);
    sendCommandValue((byte) 4, defValue);
  }

  void dayNightRadioActionPerformed(ActionEvent evt) {
    int mode = -1;
    if (autoDayNightRadio.isSelected()) {
      mode = 0;
    } else if (colorDayRadio.isSelected()) {
      mode = 1;
    } else if (blackWhiteRadio.isSelected()) {
      mode = 2;
    } else if (extTriggerRadio.isSelected()) {
      mode = 3;
    }
    sendCommandValue((byte) 14, (byte) mode);
  }

  void senseUpRadioActionPerformed(ActionEvent evt) {
    int mode = -1;
    if (senseUpOnRadio.isSelected()) {
      mode = 1;
    } else if (senseUpOffRadio.isSelected()) {
      mode = 0;
    }
    sendCommandValue((byte) 21, (byte) mode);
  }

  void senseUpDefaultButtonActionPerformed(ActionEvent evt) {
    byte defValue = deviceSettings.senceUp.modeBytes[this.camId];
    selectSenseUpMode(defValue);
    sendCommandValue((byte) 21, defValue);
  }

  void wdrOnRadioActionPerformed(ActionEvent evt) {
    sendCommandValue((byte) 42, (byte) 1);
  }

  void wdrOffRadioActionPerformed(ActionEvent evt) {
    sendCommandValue((byte) 42, (byte) 0);
  }

  void wdrDefaultButtonActionPerformed(ActionEvent evt) {
    byte defValue = deviceSettings.wdr.modeBytes[this.camId];
    selectWdrMode(defValue);
    sendCommandValue((byte) 42, defValue);
  }

  void wdrSliderDefaultButtonActionPerformed(ActionEvent evt) {
    byte defValue = deviceSettings.wdr.modeBytes[this.camId];
    setWdrRange(
        deviceSettings.wdr.controlBytes[this.camId],
        deviceSettings.wdr.lockBytes[this.camId],
        defValue);
    sendCommandValue((byte) 42, defValue);
  }

  /**
   * Release-only. The number field is kept in step separately by the change listener.
   */
  void wdrSliderMouseReleased(MouseEvent evt) {
    if (wdrSlider.isEnabled()) {
      sendSliderValue(9, 0);
    }
  }

  /**
   * Keeps the number beside the slider in step while it is dragged. While the slider is disabled
   * the field keeps its last text.
   */
  void wdrSliderStateChanged(ChangeEvent evt) {
    if (wdrSlider.isEnabled()) {
      int value = wdrSlider.getValue();
      wdrValueField.setText(Integer.toString(value));
    }
  }

  void zoomRadioActionPerformed(ActionEvent evt) {
    int mode = -1;
    if (opticalDigitalRadio.isSelected()) {
      mode = 1;
    } else if (opticalOnlyRadio.isSelected()) {
      mode = 0;
    }
    sendCommandValue((byte) 20, (byte) mode);
  }

  void reCalibrateButtonActionPerformed(ActionEvent evt) {
    String message = bundle.getString("re_calibrate_may_take_several_minutes")
        + bundle.getString("are_you_sure");
    ConfirmDialog dialog = new ConfirmDialog(session, bundle.getString("warning"), message,
        new RecalibrateConfirmAction(this, this));
    session.dialogs.show(dialog);
  }

  void zoomInButtonActionPerformed(ActionEvent evt) {
    // Action 25 with 1 for zoom in; zoom out sends 0.
    sendCommandValue((byte) 25, (byte) 1);
  }

  void zoomOutButtonActionPerformed(ActionEvent evt) {
    sendCommandValue((byte) 25, (byte) 0);
  }

  /**
   * Near sends the negative step, far the positive step, auto 0, all with action 27. With the
   * slider at 3, near sends -3 and far sends 3. The 1..5 range means near and far never send 0,
   * the value auto focus uses.
   */
  void focusNearButtonActionPerformed(ActionEvent evt) {
    sendCommandValue((byte) 27, (byte) (0 - (byte) focusStepSlider.getValue()));
  }

  void autoFocusButtonActionPerformed(ActionEvent evt) {
    sendCommandValue((byte) 27, (byte) 0);
  }

  void focusFarButtonActionPerformed(ActionEvent evt) {
    sendCommandValue((byte) 27, (byte) focusStepSlider.getValue());
  }

  void restartButtonActionPerformed(ActionEvent evt) {
    ConfirmDialog dialog = new ConfirmDialog(session,
        bundle.getString("all_changed_setting_will_be_applied_are_you_sure"),
        new RestartConfirmAction(this, this));
    session.dialogs.show(dialog);
  }

  void installRadioActionPerformed(ActionEvent evt) {
    int mode = -1;
    if (ceilingRadio.isSelected()) {
      mode = 0;
    } else if (wallRadio.isSelected()) {
      mode = 1;
    }
    sendCommandValue((byte) 59, (byte) mode);
  }

  /**
   * Resets to ceiling (0) without reading a stored default.
   */
  void installDefaultButtonActionPerformed(ActionEvent evt) {
    selectInstallMode(0);
    sendCommandValue((byte) 59, (byte) 0);
  }

  void vaRadioActionPerformed(ActionEvent evt) {
    int mode = -1;
    if (vaDisableRadio.isSelected()) {
      mode = 0;
    } else if (vaEnableAllRadio.isSelected()) {
      mode = 1;
    } else if (vaEventOnlyRadio.isSelected()) {
      mode = 2;
    }
    sendCommandValue((byte) 68, (byte) mode);
  }

  void vaInfoDefaultButtonActionPerformed(ActionEvent evt) {
    byte defValue = deviceSettings.vaInfoDisplayMode.modeBytes[this.camId];
    selectVaDisplayMode(defValue);
    sendCommandValue((byte) 68, defValue);
  }

  /**
   * Stores and sends every supported tab, then hides the panel.
   */
  void saveButtonActionPerformed(ActionEvent evt) {
    saveAllData();
    setVisible(false);
  }

  /**
   * Only asks for confirmation here; nothing is sent from this method.
   */
  private void factoryDefaultButtonActionPerformed(ActionEvent evt) {
    ConfirmDialog dialog = new ConfirmDialog(session, bundle.getString("information"),
        bundle.getString("are_you_sure_to_factroy_reset_all_advance_video_setting"),
        new FactoryResetConfirmAction(this, this));
    session.dialogs.show(dialog);
  }

  /**
   * Every radio click, slider release and default button has already sent its value to the camera
   * without changing deviceSettings, so deviceSettings still holds the values from the last save.
   * refreshView puts those stored values back into the controls. saveAllData then reads the
   * controls and sends each value, which returns the camera to the stored state. Zoom, focus and
   * recalibration are not part of saveAllData and are not undone here.
   */
  private void cancelButtonActionPerformed(ActionEvent evt) {
    // Restore the stored values and send them back to the camera.
    refreshView();
    // This must come after refreshView. In the other order the edited values would be stored and
    // sent instead of the stored ones. After refreshView the resolution combo matches the stored
    // value, so a cancel never triggers the resolution send or the restart.
    saveAllData();
    setVisible(false);
  }

  /**
   * Starts calibration in this order: action 26 with value -1, a progress dialog, a wait on
   * deviceSettings.varifocalRecalibrate with CalibrationWaitCallback, then action 26 with no value.
   * Both sends need capability 589869; on other firmware only the dialog and the wait happen.
   */
  void startRecalibration() {
    sendCommandValue((byte) 26, (byte) -1);
    String message = bundle.getString("calibrating") + bundle.getString("please_wait");
    // Stored in the progressDialog field rather than a local; this method does not close it.
    progressDialog = new ProgressDialog(session, message, deviceState.progressIcon, true);
    session.dialogs.show(progressDialog);
    // The wait is registered before the value-less action 26 goes out.
    requestScheduler.addRequest(new CalibrationWaitCallback(this, this),
        deviceSettings.varifocalRecalibrate, 9999999, null, null);
    sendCommand((byte) 26);
  }
}
