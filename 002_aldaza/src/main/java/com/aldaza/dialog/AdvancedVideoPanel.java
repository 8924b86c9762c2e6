/*
 * Builds a tabbed Swing dialog that edits the video settings of one camera channel: mirror,
 * exposure, white balance, flicker, iris and sensitivity, sharpness, day/night, sense-up, digital
 * zoom, and zoom and focus. It also shows read-only camera information. The constructor lays out
 * every tab, works out from the device's feature support which tabs to keep, removes the rest, and
 * fills the controls from the stored DeviceSettings values for the channel. Most controls send
 * their new value at once through sendSettingPair, which fills a packet taken from MainControl and
 * queues it on the connection's CommandQueue. Save copies the control states into DeviceSettings
 * and sends them all, while cancel reloads the stored values and sends those instead.
 */
package com.aldaza.dialog;

import com.aldaza.control.MainControl;
import com.aldaza.listeners.ImagePanel;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.stream.CommandQueue;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.task.JobQueue;
import com.aldaza.ui.BaseDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * The tab indexes 0 to 10 used by enabledTabs, handleSliderToggle and sendSliderValue follow the
 * order in which the constructor adds the tabs: mirror, exposure, white balance, flicker, iris,
 * sharpness, day/night, sense-up, digital zoom, vari-focal, camera info.
 */
public final class AdvancedVideoPanel extends BaseDialog {
   private JLabel digitalZoomLabel;
   private JPanel focusPanel;
   private JTabbedPane tabbedPane;
   private JPanel sensitivityPanel;
   private JTextField firmwareField;
   private JLabel modelLabel;
   private JTextField modelField;
   private JLabel nameLabel;
   private JTextField nameField;
   private JLabel serialLabel;
   private JTextField serialField;
   private JPanel cameraInfoPanel;
   private JButton cancelButton;
   JRadioButton dayNightAutoRadio;
   JRadioButton dayColorRadio;
   JRadioButton nightBwRadio;
   private ButtonGroup dayNightGroup;
   private JPanel dayNightPanel;
   private JButton factoryResetButton;
   JRadioButton optionZoomRadio;
   JRadioButton opticalDigitalRadio;
   private JPanel digitalZoomPanel;
   private ButtonGroup zoomGroup;
   private JPanel digitalZoomInnerPanel;
   private JCheckBox autoExposureBox;
   private JButton exposureDefaultButton;
   private JLabel longerLabel;
   private JLabel shorterLabel;
   JSlider exposureSlider;
   private JPanel exposureInnerPanel;
   private JPanel exposurePanel;
   private JLabel firmwareLabel;
   JRadioButton hz50Radio;
   JRadioButton hz60Radio;
   JRadioButton flickerAutoRadio;
   private JButton flickerDefaultButton;
   private ButtonGroup flickerGroup;
   private JPanel flickerPanel;
   private JButton focusAutoButton;
   private JButton focusFarButton;
   private JButton focusNearButton;
   JSlider focusStepSlider;
   private JPanel irisControlPanel;
   private JButton irisDefaultButton;
   private JRadioButton irisDisableRadio;
   private ButtonGroup irisGroup;
   private JRadioButton irisEnableRadio;
   private JLabel irisHighLabel;
   private JLabel irisLowLabel;
   private JPanel irisInnerPanel;
   JSlider sensitivitySlider;
   JSlider irisSlider;
   private JPanel irisTabPanel;
   private JButton mirrorDefaultButton;
   JRadioButton hFlipRadio;
   JRadioButton normalRadio;
   private ButtonGroup mirrorGroup;
   private JPanel mirrorPanel;
   JRadioButton hvFlipRadio;
   JRadioButton vFlipRadio;
   private JButton saveButton;
   private ButtonGroup senseUpGroup;
   private JButton senseUpDefaultButton;
   private JLabel senseUpLabel;
   JRadioButton senseUpOffRadio;
   JRadioButton senseUpOnRadio;
   private JPanel senseUpInnerPanel;
   private JPanel senseUpPanel;
   private JLabel moreLabel;
   private JLabel sensitivityHighLabel;
   private JLabel lessLabel;
   private JLabel sensitivityLowLabel;
   JSlider sharpnessSlider;
   private JButton sharpnessDefaultButton;
   private JPanel sharpnessInnerPanel;
   private JPanel sharpnessPanel;
   private JPanel zoomPanel;
   private JButton zoomInButton;
   private JButton zoomOutButton;
   private JPanel variFocalPanel;
   private JButton recalibrateButton;
   ImagePanel imagePanel;
   JRadioButton whiteAutoRadio;
   private JButton whiteBalanceDefaultButton;
   JRadioButton whiteIndoorRadio;
   JRadioButton whiteOutdoorRadio;
   private ButtonGroup whiteBalanceGroup;
   private JPanel whiteBalancePanel;
   /**
    * Per-channel device values that loadSettings reads and saveSettings writes. Each feature holds
    * arrays such as current, min, max, defaultValue and supported, and the camera info entries
    * hold text, all indexed by channel.
    */
   DeviceSettings settings;
   /**
    * Only its progressIcon is read here, for the progress dialog that startRecalibration opens.
    */
   DeviceState config;
   ResourceBundle strings;
   /**
    * Supplies the two packet objects used for every command: paramPacket for parameter and value
    * pairs, and requestPacket for single commands.
    */
   private MainControl camera;
   /**
    * Every packet this dialog sends to the device is enqueued here.
    */
   private CommandQueue commandQueue;
   /**
    * Runs the recalibration job that startRecalibration submits.
    */
   JobQueue progressRunner;
   /**
    * Index into every per-channel settings array. It stays -1 while the components are built and
    * is set from the constructor argument only once the layout is finished.
    */
   int channel;
   // One flag per tab, in tab order; tabs whose flag is false are removed.
   boolean[] enabledTabs;
   /**
    * Decides whether the iris control sub-panel is shown. Together with sensitivityEnabled it also
    * decides whether the iris tab (index 4) is kept at all.
    */
   boolean irisManualEnabled;
   /**
    * Decides whether the sensitivity sub-panel of the iris tab is shown and whether the iris
    * default button also resets sensitivity.
    */
   boolean sensitivityEnabled;
   /**
    * Set by startRecalibration. It stays null until a recalibration has been started.
    */
   ProgressDialog progressDialog;

   /**
    * The order matters here. Collaborators are taken from app first. Then every component is
    * created, laid out and added as a tab. Only after all eleven tabs exist are the support flags
    * computed, the unsupported tabs removed and the stored values loaded into the controls.
    */
   public AdvancedVideoPanel(AppContext context, BackgroundTask task, int channel) {
      super(context, null);
      progressRunner = null;
      this.channel = -1;
      // Eleven entries, one for each addTab call below, indexed in the same order as those calls.
      enabledTabs = new boolean[11];
      irisManualEnabled = false;
      sensitivityEnabled = false;
      progressDialog = null;
      // Settings, state, camera, queue, strings and job queue all come from app before any
      // component is built, because the constructor's last steps and every handler read them.
      settings = app.getDeviceSettings();
      config = app.getDeviceState();
      camera = app.getMainControl();
      commandQueue = app.getConnection().getCommandQueue();
      strings = app.getStrings();
      progressRunner = app.getJobQueue();
      this.mirrorGroup = new ButtonGroup();
      this.whiteBalanceGroup = new ButtonGroup();
      this.flickerGroup = new ButtonGroup();
      this.dayNightGroup = new ButtonGroup();
      this.senseUpGroup = new ButtonGroup();
      this.zoomGroup = new ButtonGroup();
      this.irisGroup = new ButtonGroup();
      this.tabbedPane = new JTabbedPane();
      this.mirrorPanel = new JPanel();
      this.normalRadio = new JRadioButton();
      this.hFlipRadio = new JRadioButton();
      this.vFlipRadio = new JRadioButton();
      this.hvFlipRadio = new JRadioButton();
      this.mirrorDefaultButton = new JButton();
      this.exposurePanel = new JPanel();
      this.exposureInnerPanel = new JPanel();
      this.autoExposureBox = new JCheckBox();
      this.exposureSlider = new JSlider();
      this.shorterLabel = new JLabel();
      this.longerLabel = new JLabel();
      this.exposureDefaultButton = new JButton();
      this.whiteBalancePanel = new JPanel();
      this.whiteAutoRadio = new JRadioButton();
      this.whiteIndoorRadio = new JRadioButton();
      this.whiteOutdoorRadio = new JRadioButton();
      this.whiteBalanceDefaultButton = new JButton();
      this.flickerPanel = new JPanel();
      this.hz60Radio = new JRadioButton();
      this.hz50Radio = new JRadioButton();
      this.flickerAutoRadio = new JRadioButton();
      this.flickerDefaultButton = new JButton();
      this.irisTabPanel = new JPanel();
      this.irisInnerPanel = new JPanel();
      this.irisControlPanel = new JPanel();
      this.irisSlider = new JSlider();
      this.irisHighLabel = new JLabel();
      this.irisLowLabel = new JLabel();
      this.irisEnableRadio = new JRadioButton();
      this.irisDisableRadio = new JRadioButton();
      this.sensitivityPanel = new JPanel();
      this.sensitivitySlider = new JSlider();
      this.sensitivityLowLabel = new JLabel();
      this.sensitivityHighLabel = new JLabel();
      this.irisDefaultButton = new JButton();
      this.sharpnessPanel = new JPanel();
      this.sharpnessInnerPanel = new JPanel();
      this.sharpnessSlider = new JSlider();
      this.lessLabel = new JLabel();
      this.moreLabel = new JLabel();
      this.sharpnessDefaultButton = new JButton();
      this.dayNightPanel = new JPanel();
      this.nightBwRadio = new JRadioButton();
      this.dayColorRadio = new JRadioButton();
      this.dayNightAutoRadio = new JRadioButton();
      this.senseUpPanel = new JPanel();
      this.senseUpInnerPanel = new JPanel();
      this.senseUpOnRadio = new JRadioButton();
      this.senseUpOffRadio = new JRadioButton();
      this.senseUpLabel = new JLabel();
      this.senseUpDefaultButton = new JButton();
      this.digitalZoomPanel = new JPanel();
      this.digitalZoomInnerPanel = new JPanel();
      this.opticalDigitalRadio = new JRadioButton();
      this.optionZoomRadio = new JRadioButton();
      this.digitalZoomLabel = new JLabel();
      this.variFocalPanel = new JPanel();
      this.recalibrateButton = new JButton();
      this.zoomPanel = new JPanel();
      this.zoomInButton = new JButton();
      this.zoomOutButton = new JButton();
      this.focusPanel = new JPanel();
      this.focusNearButton = new JButton();
      this.focusAutoButton = new JButton();
      this.focusFarButton = new JButton();
      this.focusStepSlider = new JSlider();
      this.cameraInfoPanel = new JPanel();
      this.nameLabel = new JLabel();
      this.firmwareLabel = new JLabel();
      this.modelLabel = new JLabel();
      this.serialLabel = new JLabel();
      this.nameField = new JTextField();
      this.firmwareField = new JTextField();
      this.modelField = new JTextField();
      this.serialField = new JTextField();
      this.saveButton = new JButton();
      this.factoryResetButton = new JButton();
      this.cancelButton = new JButton();
      this.imagePanel = new ImagePanel();
      // Tab placement 2 is SwingConstants.LEFT, so the tab titles run down the left side of the
      // tabbed pane.
      this.tabbedPane.setTabPlacement(2);
      // Adding all four mirror radios to mirrorGroup keeps at most one of them selected.
      // mirrorSelected and saveSettings depend on this when they test the radios in turn and take
      // the first that is selected.
      this.mirrorGroup.add(this.normalRadio);
      // Labels come from the Strings bundle for the dialog's UI locale. ResourceBundle.getString
      // throws MissingResourceException if a key is absent, which would stop construction.
      ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getUiLocale());
      this.normalRadio.setText(bundle.getString("normal"));
      this.normalRadio.addActionListener(new PanelActionListener17(this));
      this.mirrorGroup.add(this.hFlipRadio);
      this.hFlipRadio.setText(bundle.getString("horizontal_flip"));
      this.hFlipRadio.addActionListener(new PanelActionListener16(this));
      this.mirrorGroup.add(this.vFlipRadio);
      this.vFlipRadio.setText(bundle.getString("vertical_flip"));
      this.vFlipRadio.addActionListener(new PanelActionListener15(this));
      this.mirrorGroup.add(this.hvFlipRadio);
      this.hvFlipRadio.setText(bundle.getString("horizontal_vertical_flip"));
      this.hvFlipRadio.addActionListener(new PanelActionListener20(this));
      this.mirrorDefaultButton.setText(bundle.getString("default"));
      this.mirrorDefaultButton.addActionListener(new PanelActionListener19(this));
      // Values used in the GroupLayout calls throughout: -1 is GroupLayout.DEFAULT_SIZE, -2 is
      // GroupLayout.PREFERRED_SIZE, and 32767 (Short.MAX_VALUE) lets a gap or component stretch
      // without a practical limit.
      GroupLayout layout = new GroupLayout(this.mirrorPanel);
      this.mirrorPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.mirrorDefaultButton).addComponent(this.normalRadio).addComponent(this.hFlipRadio).addComponent(this.vFlipRadio).addComponent(this.hvFlipRadio)).addContainerGap(220, 32767)));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.normalRadio).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.hFlipRadio).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.vFlipRadio).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.hvFlipRadio).addGap(18, 18, 18).addComponent(this.mirrorDefaultButton).addContainerGap(148, 32767)));
      // Mirror becomes tab 0. Every later addTab call must keep this order, because enabledTabs,
      // refreshTabs and the tab numbers passed to handleSliderToggle and sendSliderValue are
      // matched to the tabs by position alone.
      this.tabbedPane.addTab(bundle.getString("mirror"), this.mirrorPanel);
      this.autoExposureBox.setText(bundle.getString("auto"));
      this.autoExposureBox.addActionListener(new PanelActionListener18(this));
      // Only a mouse listener is attached to the exposure slider and no ChangeListener, so a value
      // changed without a mouse reaches the camera only when the settings are saved.
      this.exposureSlider.addMouseListener(new ReleaseMouseAdapter3(this));
      this.shorterLabel.setText(bundle.getString("shorter"));
      this.longerLabel.setText(bundle.getString("longer"));
      this.exposureDefaultButton.setText(bundle.getString("default"));
      this.exposureDefaultButton.addActionListener(new OwnerToggleListener(this));
      layout = new GroupLayout(this.exposureInnerPanel);
      this.exposureInnerPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.autoExposureBox).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup().addComponent(this.shorterLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addComponent(this.longerLabel)).addComponent(this.exposureSlider, GroupLayout.Alignment.LEADING, -2, 274, -2)).addComponent(this.exposureDefaultButton)).addContainerGap(87, 32767)));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.autoExposureBox).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.exposureSlider, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.shorterLabel).addComponent(this.longerLabel)).addGap(18, 18, 18).addComponent(this.exposureDefaultButton).addContainerGap(173, 32767)));
      layout = new GroupLayout(this.exposurePanel);
      this.exposurePanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.exposureInnerPanel, -1, -1, 32767));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.exposureInnerPanel, -1, -1, 32767));
      // Tab 1. Its auto checkbox switches the slider between automatic and manual through
      // handleSliderToggle(1).
      this.tabbedPane.addTab(bundle.getString("exposure"), this.exposurePanel);
      this.whiteBalanceGroup.add(this.whiteAutoRadio);
      this.whiteAutoRadio.setText(bundle.getString("auto_adjustment"));
      this.whiteAutoRadio.addActionListener(new OwnerRefreshListener(this));
      this.whiteBalanceGroup.add(this.whiteIndoorRadio);
      this.whiteIndoorRadio.setText(bundle.getString("indoor_adjustment"));
      this.whiteIndoorRadio.addActionListener(new WhiteIndoorListener(this));
      this.whiteBalanceGroup.add(this.whiteOutdoorRadio);
      this.whiteOutdoorRadio.setText(bundle.getString("outdoor_adjustment"));
      this.whiteOutdoorRadio.addActionListener(new WhiteOutdoorListener(this));
      this.whiteBalanceDefaultButton.setText(bundle.getString("default"));
      this.whiteBalanceDefaultButton.addActionListener(new WhiteDefaultListener(this));
      layout = new GroupLayout(this.whiteBalancePanel);
      this.whiteBalancePanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.whiteAutoRadio).addComponent(this.whiteIndoorRadio).addComponent(this.whiteOutdoorRadio).addComponent(this.whiteBalanceDefaultButton)).addContainerGap(244, 32767)));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.whiteAutoRadio).addGap(18, 18, 18).addComponent(this.whiteIndoorRadio).addGap(18, 18, 18).addComponent(this.whiteOutdoorRadio).addGap(18, 18, 18).addComponent(this.whiteBalanceDefaultButton).addContainerGap(141, 32767)));
      // Tab 2. The auto, indoor and outdoor radios map to modes 0, 1 and 2 in
      // whiteBalanceSelected, selectWhiteBalance and saveSettings.
      this.tabbedPane.addTab(bundle.getString("white_balance"), this.whiteBalancePanel);
      this.flickerGroup.add(this.hz60Radio);
      this.hz60Radio.setText(bundle.getString("60hz"));
      this.hz60Radio.addActionListener(new Hz60Listener(this));
      this.flickerGroup.add(this.hz50Radio);
      this.hz50Radio.setText(bundle.getString("50hz"));
      this.hz50Radio.addActionListener(new Hz50Listener(this));
      this.flickerGroup.add(this.flickerAutoRadio);
      this.flickerAutoRadio.setText(bundle.getString("auto_adjustment"));
      this.flickerAutoRadio.addActionListener(new OwnerActionListener(this));
      this.flickerDefaultButton.setText(bundle.getString("default"));
      this.flickerDefaultButton.addActionListener(new FlickerDefaultListener(this));
      layout = new GroupLayout(this.flickerPanel);
      this.flickerPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.flickerAutoRadio).addComponent(this.hz50Radio).addComponent(this.hz60Radio).addComponent(this.flickerDefaultButton)).addContainerGap(260, 32767)));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.flickerAutoRadio).addGap(18, 18, 18).addComponent(this.hz50Radio).addGap(18, 18, 18).addComponent(this.hz60Radio).addGap(18, 18, 18).addComponent(this.flickerDefaultButton).addContainerGap(141, 32767)));
      // Tab 3. The auto, 50 Hz and 60 Hz radios map to flicker modes 0, 1 and 2.
      this.tabbedPane.addTab(bundle.getString("flickerless"), this.flickerPanel);
      // The iris tab holds two titled sub-panels, iris control and sensitivity. refreshTabs shows
      // or hides each of them separately.
      this.irisControlPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("iris_control")));
      this.irisSlider.addMouseListener(new IrisSliderMouseListener(this));
      this.irisHighLabel.setText(bundle.getString("high"));
      this.irisLowLabel.setText(bundle.getString("low"));
      this.irisGroup.add(this.irisEnableRadio);
      this.irisEnableRadio.setText(bundle.getString("enable_auto_iris"));
      this.irisEnableRadio.addActionListener(new IrisEnableListener(this));
      this.irisGroup.add(this.irisDisableRadio);
      this.irisDisableRadio.setText(bundle.getString("disable_auto_iris"));
      this.irisDisableRadio.addActionListener(new OwnerCancelListener(this));
      layout = new GroupLayout(this.irisControlPanel);
      this.irisControlPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.irisDisableRadio).addGap(18, 18, 18).addComponent(this.irisEnableRadio)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(layout.createSequentialGroup().addComponent(this.irisLowLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 230, 32767).addComponent(this.irisHighLabel)).addComponent(this.irisSlider, GroupLayout.Alignment.LEADING, -2, 274, -2))).addContainerGap(58, 32767)));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.irisDisableRadio).addComponent(this.irisEnableRadio)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.irisSlider, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.irisHighLabel).addComponent(this.irisLowLabel)).addContainerGap(-1, 32767)));
      this.sensitivityPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("auto_sensetivity_setting")));
      this.sensitivitySlider.addMouseListener(new ReleaseMouseAdapter1(this));
      this.sensitivityLowLabel.setText(bundle.getString("low"));
      this.sensitivityHighLabel.setText(bundle.getString("high"));
      layout = new GroupLayout(this.sensitivityPanel);
      this.sensitivityPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.sensitivityLowLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 248, 32767).addComponent(this.sensitivityHighLabel)).addComponent(this.sensitivitySlider, -2, 274, -2)).addGap(40, 40, 40)));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(-1, 32767).addComponent(this.sensitivitySlider, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.sensitivityLowLabel).addComponent(this.sensitivityHighLabel)).addGap(24, 24, 24)));
      this.irisDefaultButton.setText(bundle.getString("default"));
      this.irisDefaultButton.addActionListener(new PanelActionListener1(this));
      layout = new GroupLayout(this.irisInnerPanel);
      this.irisInnerPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.irisDefaultButton).addComponent(this.irisControlPanel, -1, -1, 32767).addComponent(this.sensitivityPanel, -1, -1, 32767)).addContainerGap(-1, 32767)));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.irisControlPanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.sensitivityPanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.irisDefaultButton).addContainerGap()));
      layout = new GroupLayout(this.irisTabPanel);
      this.irisTabPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.irisInnerPanel, -1, -1, 32767).addContainerGap()));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.irisInnerPanel, -2, -1, -2).addContainerGap(15, 32767)));
      // Tab 4. It is kept when either the iris control or the sensitivity feature is supported.
      this.tabbedPane.addTab(bundle.getString("iris"), this.irisTabPanel);
      this.sharpnessSlider.addMouseListener(new ReleaseMouseAdapter2(this));
      this.lessLabel.setText(bundle.getString("less"));
      this.moreLabel.setText(bundle.getString("more"));
      this.sharpnessDefaultButton.setText(bundle.getString("default"));
      this.sharpnessDefaultButton.addActionListener(new PanelActionListener4(this));
      layout = new GroupLayout(this.sharpnessInnerPanel);
      this.sharpnessInnerPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup().addComponent(this.lessLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addComponent(this.moreLabel)).addComponent(this.sharpnessSlider, GroupLayout.Alignment.LEADING, -2, 274, -2)).addComponent(this.sharpnessDefaultButton)).addContainerGap(87, 32767)));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(35, 35, 35).addComponent(this.sharpnessSlider, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.lessLabel).addComponent(this.moreLabel)).addGap(18, 18, 18).addComponent(this.sharpnessDefaultButton).addContainerGap(173, 32767)));
      layout = new GroupLayout(this.sharpnessPanel);
      this.sharpnessPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.sharpnessInnerPanel, -1, -1, 32767));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.sharpnessInnerPanel, -1, -1, 32767));
      // Tab 5. Sharpness has no automatic mode, so its slider is never disabled by this class.
      this.tabbedPane.addTab(bundle.getString("sharpness"), this.sharpnessPanel);
      this.dayNightGroup.add(this.nightBwRadio);
      this.nightBwRadio.setText(bundle.getString("night_only_black_and_white"));
      this.nightBwRadio.addActionListener(new PanelActionListener2(this));
      this.dayNightGroup.add(this.dayColorRadio);
      this.dayColorRadio.setText(bundle.getString("day_only_color"));
      this.dayColorRadio.addActionListener(new PanelActionListener3(this));
      this.dayNightGroup.add(this.dayNightAutoRadio);
      this.dayNightAutoRadio.setText(bundle.getString("auto"));
      this.dayNightAutoRadio.addActionListener(new PanelActionListener6(this));
      layout = new GroupLayout(this.dayNightPanel);
      this.dayNightPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.dayNightAutoRadio).addComponent(this.dayColorRadio).addComponent(this.nightBwRadio)).addContainerGap(200, 32767)));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.dayNightAutoRadio).addGap(18, 18, 18).addComponent(this.dayColorRadio).addGap(18, 18, 18).addComponent(this.nightBwRadio).addContainerGap(182, 32767)));
      // Tab 6. The auto, day colour and night black-and-white radios map to modes 0, 1 and 2.
      this.tabbedPane.addTab(bundle.getString("day_night"), this.dayNightPanel);
      this.senseUpGroup.add(this.senseUpOnRadio);
      this.senseUpOnRadio.setText(bundle.getString("on"));
      this.senseUpOnRadio.addActionListener(new PanelActionListener5(this));
      this.senseUpGroup.add(this.senseUpOffRadio);
      this.senseUpOffRadio.setText(bundle.getString("off"));
      this.senseUpOffRadio.addActionListener(new PanelActionListener8(this));
      this.senseUpLabel.setText(bundle.getString("sense_up_mode"));
      this.senseUpDefaultButton.setText(bundle.getString("default"));
      this.senseUpDefaultButton.addActionListener(new PanelActionListener7(this));
      layout = new GroupLayout(this.senseUpInnerPanel);
      this.senseUpInnerPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.senseUpLabel).addGap(18, 18, 18).addComponent(this.senseUpOnRadio).addGap(54, 54, 54).addComponent(this.senseUpOffRadio)).addComponent(this.senseUpDefaultButton)).addContainerGap(136, 32767)));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.senseUpLabel).addComponent(this.senseUpOnRadio).addComponent(this.senseUpOffRadio)).addGap(18, 18, 18).addComponent(this.senseUpDefaultButton).addContainerGap(223, 32767)));
      layout = new GroupLayout(this.senseUpPanel);
      this.senseUpPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.senseUpInnerPanel, -1, -1, 32767));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.senseUpInnerPanel, -1, -1, 32767));
      // Tab 7. The off radio maps to mode 0 and the on radio to mode 1.
      this.tabbedPane.addTab(bundle.getString("sense_up"), this.senseUpPanel);
      this.zoomGroup.add(this.opticalDigitalRadio);
      // The two digital zoom radio labels are read from the Strings_en bundle. The rest of the
      // dialog uses the Strings bundle looked up for the UI locale.
      ResourceBundle englishBundle = ResourceBundle.getBundle("com/aldaza/resources/Strings_en", this.getUiLocale());
      this.opticalDigitalRadio.setText(englishBundle.getString("optical_digital"));
      this.opticalDigitalRadio.addActionListener(new PanelActionListener9(this));
      this.zoomGroup.add(this.optionZoomRadio);
      this.optionZoomRadio.setText(englishBundle.getString("option_only"));
      this.optionZoomRadio.addActionListener(new PanelActionListener10(this));
      this.digitalZoomLabel.setText(bundle.getString("digitial_zoom_on_off"));
      layout = new GroupLayout(this.digitalZoomInnerPanel);
      this.digitalZoomInnerPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(this.digitalZoomLabel, -1, -1, 32767).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.optionZoomRadio).addComponent(this.opticalDigitalRadio)).addGap(199, 199, 199)));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.digitalZoomLabel).addComponent(this.opticalDigitalRadio)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.optionZoomRadio).addContainerGap(239, 32767)));
      layout = new GroupLayout(this.digitalZoomPanel);
      this.digitalZoomPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.digitalZoomInnerPanel, GroupLayout.Alignment.TRAILING, -1, -1, 32767));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.digitalZoomInnerPanel, -1, -1, 32767));
      // Tab 8. The optical plus digital radio maps to mode 1 and the other radio to mode 0.
      this.tabbedPane.addTab(bundle.getString("digitial_zoom"), this.digitalZoomPanel);
      this.recalibrateButton.setText(bundle.getString("re_calibrate"));
      this.recalibrateButton.addActionListener(new PanelActionListener11(this));
      this.zoomPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("vari_focal")));
      this.zoomInButton.setIcon(new ImageIcon(this.getClass().getResource("/com/Drawable/zoomin.gif")));
      this.zoomInButton.setToolTipText(bundle.getString("zoom_in"));
      this.zoomInButton.addActionListener(new PanelActionListener12(this));
      this.zoomOutButton.setIcon(new ImageIcon(this.getClass().getResource("/com/Drawable/zoomout.gif")));
      this.zoomOutButton.setToolTipText(bundle.getString("zoom_out"));
      this.zoomOutButton.addActionListener(new PanelActionListener13(this));
      layout = new GroupLayout(this.zoomPanel);
      this.zoomPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.zoomInButton, -2, 122, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.zoomOutButton, -2, 121, -2).addContainerGap(79, 32767)));
      // linkSize with axis 0 (SwingConstants.HORIZONTAL) forces both zoom buttons to the same
      // width.
      layout.linkSize(0, new Component[]{this.zoomInButton, this.zoomOutButton});
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.zoomInButton).addComponent(this.zoomOutButton, -2, 29, -2)).addContainerGap(-1, 32767)));
      this.focusPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("focus_setting")));
      this.focusNearButton.setIcon(new ImageIcon(this.getClass().getResource("/com/Drawable/focus_near.png")));
      this.focusNearButton.setToolTipText(bundle.getString("focus_near"));
      this.focusNearButton.addMouseListener(new PressMouseAdapter(this));
      this.focusNearButton.addActionListener(new PanelActionListener14(this));
      this.focusAutoButton.setText(bundle.getString("auto"));
      this.focusAutoButton.addActionListener(new OwnerOpenListener(this));
      this.focusFarButton.setIcon(new ImageIcon(this.getClass().getResource("/com/Drawable/focus_far.png")));
      this.focusFarButton.setToolTipText(bundle.getString("focus_far"));
      this.focusFarButton.addActionListener(new OwnerPrintListener(this));
      // The focus step runs from 1 to 5 and starts at 3. focusNearPressed sends the negative of
      // this value and focusFarPressed sends it unchanged, so step 3 becomes -3 or 3.
      this.focusStepSlider.setMaximum(5);
      this.focusStepSlider.setMinimum(1);
      this.focusStepSlider.setMinorTickSpacing(1);
      this.focusStepSlider.setPaintLabels(true);
      this.focusStepSlider.setPaintTicks(true);
      this.focusStepSlider.setToolTipText("Step size");
      this.focusStepSlider.setValue(3);
      // Cursor type 12 is Cursor.HAND_CURSOR, and debug graphics option -1 is
      // DebugGraphics.NONE_OPTION.
      this.focusStepSlider.setCursor(new Cursor(12));
      this.focusStepSlider.setDebugGraphicsOptions(-1);
      layout = new GroupLayout(this.focusPanel);
      this.focusPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.focusStepSlider, GroupLayout.Alignment.LEADING, -1, -1, 32767).addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup().addComponent(this.focusNearButton, -2, 124, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.focusFarButton, -2, 121, -2))).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.focusAutoButton).addContainerGap()));
      layout.linkSize(0, new Component[]{this.focusFarButton, this.focusNearButton});
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.focusAutoButton, -2, 29, -2).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.focusFarButton).addComponent(this.focusNearButton)).addGap(18, 18, 18).addComponent(this.focusStepSlider, -2, -1, -2))).addContainerGap()));
      layout = new GroupLayout(this.variFocalPanel);
      this.variFocalPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(19, 19, 19).addComponent(this.recalibrateButton)).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.zoomPanel, -1, -1, 32767)).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.focusPanel, -2, -1, -2))).addContainerGap()));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.zoomPanel, -2, -1, -2).addGap(18, 18, 18).addComponent(this.focusPanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 53, 32767).addComponent(this.recalibrateButton).addContainerGap()));
      // Tab 9, holding the zoom and focus buttons and the recalibrate button. Its buttons send
      // commands directly and are not part of saveSettings.
      this.tabbedPane.addTab(bundle.getString("vari_focal"), this.variFocalPanel);
      this.nameLabel.setText(bundle.getString("camera_name"));
      this.firmwareLabel.setText(bundle.getString("firmware_version"));
      this.modelLabel.setText(bundle.getString("camera_model"));
      this.serialLabel.setText(bundle.getString("camera_serial_number"));
      // The info fields are disabled so they cannot be edited. Their disabled text colour is set
      // to black so the values are not greyed out.
      this.nameField.setDisabledTextColor(Color.black);
      this.nameField.setEnabled(false);
      this.firmwareField.setDisabledTextColor(Color.black);
      this.firmwareField.setEnabled(false);
      this.modelField.setDisabledTextColor(Color.black);
      this.modelField.setEnabled(false);
      this.serialField.setDisabledTextColor(Color.black);
      this.serialField.setEnabled(false);
      layout = new GroupLayout(this.cameraInfoPanel);
      this.cameraInfoPanel.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.serialLabel).addComponent(this.firmwareLabel).addComponent(this.modelLabel).addComponent(this.nameLabel)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.nameField, -2, 179, -2).addComponent(this.serialField, -2, 179, -2).addComponent(this.modelField, -2, 179, -2).addComponent(this.firmwareField, -2, 179, -2)).addContainerGap(62, 32767)));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.nameLabel).addComponent(this.nameField, -2, -1, -2)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.firmwareLabel).addComponent(this.firmwareField, -2, -1, -2)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.modelLabel).addComponent(this.modelField, -2, -1, -2)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.serialLabel).addComponent(this.serialField, -2, -1, -2)).addContainerGap(145, 32767)));
      // Tab 10, the only tab whose flag is forced to true, so it is never removed.
      this.tabbedPane.addTab(bundle.getString("camera_info"), this.cameraInfoPanel);
      this.saveButton.setText(bundle.getString("save"));
      this.saveButton.addActionListener(new OwnerSaveListener(this));
      this.factoryResetButton.setText(bundle.getString("factory_default_all"));
      this.factoryResetButton.addActionListener(new PanelEventListener(this));
      this.cancelButton.setText(bundle.getString("cancel"));
      this.cancelButton.addActionListener(new PanelActionListener(this));
      // The dialog itself: the tabs sit on the left at 467 px wide and 298 px high, and the
      // preview image sits on the right above the save, cancel and factory reset buttons.
      layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.tabbedPane, -2, 467, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.saveButton, GroupLayout.Alignment.TRAILING, -1, -1, 32767).addComponent(this.factoryResetButton, GroupLayout.Alignment.TRAILING, -1, -1, 32767).addComponent(this.cancelButton, GroupLayout.Alignment.TRAILING, -1, -1, 32767)).addComponent(this.imagePanel, -1, 257, 32767)).addContainerGap()));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.tabbedPane, -2, 298, -2).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(this.imagePanel, -1, -1, 32767).addGap(18, 18, 18).addComponent(this.saveButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cancelButton).addGap(4, 4, 4).addComponent(this.factoryResetButton))).addContainerGap()));
      // The channel is assigned only here. Every per-channel array read below, in refreshTabs and
      // in loadSettings, uses it as the index.
      this.channel = channel;
      this.setTitleText(this.strings.getString("adv_video_setting"));
      // There are two sources of support flags. When feature 589869 is reported, each feature's
      // supported array gives a per-channel flag, where 1 means supported. Otherwise one
      // featureSupport code per feature is checked, without reference to the channel.
      if (this.settings.featureSupport.isSupported(589869)) {
         // The device reports the supported features per channel.
         this.enabledTabs[7] = this.settings.sensUp.supported[this.channel] == 1;
         this.enabledTabs[6] = this.settings.dayNightMode.supported[this.channel] == 1;
         this.enabledTabs[5] = this.settings.sharpness.supported[this.channel] == 1;
         this.irisManualEnabled = this.settings.irisControl.supported[this.channel] == 1;
         this.sensitivityEnabled = this.settings.irisSensitivity.supported[this.channel] == 1;
         // The iris tab stays if either of its two parts is supported. refreshTabs then hides
         // whichever part is not.
         this.enabledTabs[4] = this.irisManualEnabled || this.sensitivityEnabled;
         this.enabledTabs[3] = this.settings.flickerControl.supported[this.channel] == 1;
         this.enabledTabs[2] = this.settings.whiteBalance.supported[this.channel] == 1;
         this.enabledTabs[1] = this.settings.exposure.supported[this.channel] == 1;
         this.enabledTabs[0] = this.settings.mirror.supported[this.channel] == 1;
         this.enabledTabs[8] = this.settings.digitalZoom.supported[this.channel] == 1;
         this.enabledTabs[9] = this.settings.varyFocalLength.supported[this.channel] == 1;
      } else {
         // This branch never sets enabledTabs[8], so the digital zoom tab keeps its initial false
         // value and is removed.
         this.enabledTabs[7] = this.settings.featureSupport.isSupported(65584);
         this.enabledTabs[6] = this.settings.featureSupport.isSupported(65581);
         this.enabledTabs[5] = this.settings.featureSupport.isSupported(65574);
         this.irisManualEnabled = this.settings.featureSupport.isSupported(65548);
         this.sensitivityEnabled = this.settings.featureSupport.isSupported(65585);
         this.enabledTabs[4] = this.irisManualEnabled || this.sensitivityEnabled;
         this.enabledTabs[3] = this.settings.featureSupport.isSupported(65573);
         this.enabledTabs[2] = this.settings.featureSupport.isSupported(65572);
         this.enabledTabs[1] = this.settings.featureSupport.isSupported(65571);
         this.enabledTabs[0] = this.settings.featureSupport.isSupported(65547);
         this.enabledTabs[9] = this.settings.featureSupport.isSupported(589869);
      }

      // Camera info is always kept, so the loop in refreshTabs can never remove every tab.
      this.enabledTabs[10] = true;
      // Tabs are removed before values are loaded. loadSettings checks the same flags, so controls
      // on removed tabs are never filled.
      this.refreshTabs();
      this.loadSettings();
   }

   /**
    * Queues a one-byte command for this channel using requestPacket. It does nothing unless
    * feature 589869 is supported, so on other devices the recalibration steps send only their
    * parameter pair.
    */
   private void sendSetting(byte number) {
      if(this.settings.featureSupport.isSupported(589869)) {
         this.camera.requestPacket.setCommand((byte)this.channel, number);
         this.commandQueue.enqueue(this.camera.requestPacket);
      }

   }

   /**
    * Every setting change goes through here. With feature 589869, the packet carries the channel
    * as well as the parameter number and value. Without it, setParameter carries only the number
    * and value. Both paths fill and enqueue the same paramPacket object obtained from MainControl.
    */
   private void sendSettingPair(byte number, byte value) {
      if(this.settings.featureSupport.isSupported(589869)) {
         this.camera.paramPacket.setChannelParameter((byte)this.channel, number, value);
         this.commandQueue.enqueue(this.camera.paramPacket);
      } else {
         this.camera.paramPacket.setParameter(number, value);
         this.commandQueue.enqueue(this.camera.paramPacket);
      }

   }

   /**
    * Walks from the last tab down to the first, so removing a tab never shifts the index of a tab
    * still to be checked. For example, with tabs 8 and 9 disabled, removing 9 first leaves 8 still
    * at index 8. Walking upward would remove the wrong tab after the first removal.
    */
   private void refreshTabs() {
      for(int index = this.enabledTabs.length - 1; index >= 0; --index) {
         if(!this.enabledTabs[index]) {
            this.tabbedPane.remove(index);
         }
      }

      // Inside a kept iris tab, each sub-panel is visible only when its own feature is supported.
      if(this.enabledTabs[4]) {
         this.irisControlPanel.setVisible(this.irisManualEnabled);
         this.sensitivityPanel.setVisible(this.sensitivityEnabled);
      }

      // Connects the preview panel to the application and selects this channel in it. savePressed
      // and cancelPressed call deselectIndex for the same channel when the dialog closes.
      this.imagePanel.setSource(this.app);
      this.imagePanel.selectIndex(this.channel);
   }

   /**
    * Copies the stored per-channel values into the controls, tab by tab, skipping removed tabs.
    * Radios are set with setSelected, which does not fire an ActionEvent, so loading does not
    * trigger the handlers that send commands.
    */
   final void loadSettings() {
      if(this.enabledTabs[7]) {
         this.selectSenseUp(this.settings.sensUp.current[this.channel]);
      }

      if(this.enabledTabs[6]) {
         this.selectDayNight(this.settings.dayNightMode.current[this.channel]);
      }

      if(this.enabledTabs[5]) {
         this.setSharpnessRange(this.settings.sharpness.min[this.channel], this.settings.sharpness.max[this.channel], this.settings.sharpness.current[this.channel]);
      }

      if(this.enabledTabs[4]) {
         if(this.irisManualEnabled) {
            // The stored current value is passed as the enabled argument and defaultValue as
            // value. A stored current of 0 therefore selects the disable radio, and the slider
            // shows the default instead.
            this.setIrisRange(this.settings.irisControl.min[this.channel], this.settings.irisControl.max[this.channel], 1, this.settings.irisControl.current[this.channel], this.settings.irisControl.defaultValue[this.channel]);
         }

         if(this.sensitivityEnabled) {
            this.setSensitivityRange(this.settings.irisSensitivity.min[this.channel], this.settings.irisSensitivity.max[this.channel], this.settings.irisSensitivity.current[this.channel]);
         }
      }

      if(this.enabledTabs[3]) {
         this.selectFlicker(this.settings.flickerControl.current[this.channel]);
      }

      if(this.enabledTabs[2]) {
         this.selectWhiteBalance(this.settings.whiteBalance.current[this.channel]);
      }

      if(this.enabledTabs[1]) {
         // Exposure follows the same pattern: a stored current of 0 ticks the auto box, and the
         // slider shows the default or the midpoint of the range.
         this.setExposureRange(this.settings.exposure.min[this.channel], this.settings.exposure.max[this.channel], 1, this.settings.exposure.current[this.channel], this.settings.exposure.defaultValue[this.channel]);
      }

      if(this.enabledTabs[0]) {
         this.selectMirror(this.settings.mirror.current[this.channel]);
      }

      if(this.enabledTabs[8]) {
         this.selectDigitalZoom(this.settings.digitalZoom.current[this.channel]);
      }

      // Camera info is filled on every load because tab 10 is never removed.
      this.nameField.setText(this.settings.camName.text[this.channel]);
      this.firmwareField.setText(this.settings.camFirmwareVersion.text[this.channel]);
      this.modelField.setText(this.settings.camModel.text[this.channel]);
      this.serialField.setText(this.settings.camSerialNumber.text[this.channel]);
   }

   /**
    * Handles switching a slider between automatic and manual. For tab 1 (exposure), the slider is
    * enabled only while the auto box is cleared, and parameter 5 is sent as 0 for auto or as the
    * slider value. For tab 4 (iris), the slider follows the enable radio, and parameter 6 is sent
    * as 0 when the disable radio is selected. Any other tab does nothing.
    */
   private void handleSliderToggle(int tab) {
      byte value = 0;
      switch(tab) {
      case 1:
         // XOR with true negates the checkbox state.
         this.exposureSlider.setEnabled(this.autoExposureBox.isSelected() ^ true);
         if(this.autoExposureBox.isSelected()) {
            value = 0;
         } else {
            // The cast keeps only the low eight bits, so a slider value of 200 becomes the byte
            // -56. That byte is then passed through AppContext.toUnsigned before it is written
            // back to the slider.
            value = (byte)this.exposureSlider.getValue();
            this.exposureSlider.setValue(AppContext.toUnsigned(value));
         }

         this.sendSettingPair((byte)5, value);
         break;
      case 4:
         this.irisSlider.setEnabled(this.irisEnableRadio.isSelected());
         if(this.irisDisableRadio.isSelected()) {
            value = 0;
         } else {
            value = (byte)this.irisSlider.getValue();
            this.irisSlider.setValue(AppContext.toUnsigned(value));
         }

         this.sendSettingPair((byte)6, value);
      }

   }

   /**
    * Sends one slider's current value after a mouse release. Tab 1 sends exposure as parameter 5
    * and tab 5 sends sharpness as parameter 4. For tab 4, button picks the slider: 0 sends iris as
    * parameter 6 and 1 sends sensitivity as parameter 22. Any other combination sends nothing.
    * Unlike handleSliderToggle, it neither changes the slider nor checks the auto state; the
    * callers check isEnabled first.
    */
   private void sendSliderValue(int tab, int button) {
      byte value = 0;
      switch(tab) {
      case 1:
         value = (byte)this.exposureSlider.getValue();
         this.sendSettingPair((byte)5, value);
         break;
      case 4:
         if(button == 0) {
            value = (byte)this.irisSlider.getValue();
            this.sendSettingPair((byte)6, value);
         } else if(button == 1) {
            value = (byte)this.sensitivitySlider.getValue();
            this.sendSettingPair((byte)22, value);
         }
         break;
      case 5:
         value = (byte)this.sharpnessSlider.getValue();
         this.sendSettingPair((byte)4, value);
      }

   }

   /**
    * Writes the control state of each kept tab into settings.current for the channel and sends it.
    * The order is mirror, sense-up, day/night, sharpness, iris, sensitivity, flicker, white
    * balance, exposure, digital zoom. When no radio in a group is selected, the stored value is
    * left unchanged and sent again.
    */
   final void saveSettings() {
      if(this.enabledTabs[0]) {
         // The radio-to-code mapping matches selectMirror: normal 0, horizontal 1, vertical 2,
         // both 3.
         if(this.normalRadio.isSelected()) {
            this.settings.mirror.current[this.channel] = 0;
         } else if(this.hFlipRadio.isSelected()) {
            this.settings.mirror.current[this.channel] = 1;
         } else if(this.vFlipRadio.isSelected()) {
            this.settings.mirror.current[this.channel] = 2;
         } else if(this.hvFlipRadio.isSelected()) {
            this.settings.mirror.current[this.channel] = 3;
         }

         this.sendSettingPair((byte)8, this.settings.mirror.current[this.channel]);
      }

      if(this.enabledTabs[7]) {
         if(this.senseUpOnRadio.isSelected()) {
            this.settings.sensUp.current[this.channel] = 1;
         } else if(this.senseUpOffRadio.isSelected()) {
            this.settings.sensUp.current[this.channel] = 0;
         }

         this.sendSettingPair((byte)21, this.settings.sensUp.current[this.channel]);
      }

      if(this.enabledTabs[6]) {
         if(this.dayNightAutoRadio.isSelected()) {
            this.settings.dayNightMode.current[this.channel] = 0;
         } else if(this.dayColorRadio.isSelected()) {
            this.settings.dayNightMode.current[this.channel] = 1;
         } else if(this.nightBwRadio.isSelected()) {
            this.settings.dayNightMode.current[this.channel] = 2;
         }

         this.sendSettingPair((byte)14, this.settings.dayNightMode.current[this.channel]);
      }

      if(this.enabledTabs[5]) {
         // The slider value is cast to byte, so values above 127 are stored as negative bytes.
         this.settings.sharpness.current[this.channel] = (byte)this.sharpnessSlider.getValue();
         this.sendSettingPair((byte)4, this.settings.sharpness.current[this.channel]);
      }

      if(this.enabledTabs[4]) {
         if(this.irisManualEnabled) {
            // 0 stands for the disabled state, matching setIrisRange, where an incoming 0 selects
            // the disable radio. When the device minimum is 0, setIrisRange raises the slider
            // minimum to 1, so the slider cannot produce that 0.
            if(this.irisDisableRadio.isSelected()) {
               this.settings.irisControl.current[this.channel] = 0;
            } else {
               this.settings.irisControl.current[this.channel] = (byte)this.irisSlider.getValue();
            }

            this.sendSettingPair((byte)6, this.settings.irisControl.current[this.channel]);
         }

         if(this.sensitivityEnabled) {
            this.settings.irisSensitivity.current[this.channel] = (byte)this.sensitivitySlider.getValue();
            this.sendSettingPair((byte)22, this.settings.irisSensitivity.current[this.channel]);
         }
      }

      if(this.enabledTabs[3]) {
         if(this.flickerAutoRadio.isSelected()) {
            this.settings.flickerControl.current[this.channel] = 0;
         } else if(this.hz50Radio.isSelected()) {
            this.settings.flickerControl.current[this.channel] = 1;
         } else if(this.hz60Radio.isSelected()) {
            this.settings.flickerControl.current[this.channel] = 2;
         }

         this.sendSettingPair((byte)13, this.settings.flickerControl.current[this.channel]);
      }

      if(this.enabledTabs[2]) {
         if(this.whiteAutoRadio.isSelected()) {
            this.settings.whiteBalance.current[this.channel] = 0;
         } else if(this.whiteIndoorRadio.isSelected()) {
            this.settings.whiteBalance.current[this.channel] = 1;
         } else if(this.whiteOutdoorRadio.isSelected()) {
            this.settings.whiteBalance.current[this.channel] = 2;
         }

         this.sendSettingPair((byte)9, this.settings.whiteBalance.current[this.channel]);
      }

      if(this.enabledTabs[1]) {
         // A ticked auto box is stored as 0, the same code setExposureRange reads back as auto. A
         // device minimum of 0 is raised to 1 on the slider, so a manual value from that slider
         // cannot be 0.
         if(this.autoExposureBox.isSelected()) {
            this.settings.exposure.current[this.channel] = 0;
         } else {
            this.settings.exposure.current[this.channel] = (byte)this.exposureSlider.getValue();
         }

         this.sendSettingPair((byte)5, this.settings.exposure.current[this.channel]);
      }

      if(this.enabledTabs[8]) {
         // 1 is stored for the optical plus digital radio and 0 for the other, which is the
         // reverse of the order in which the radios appear on the tab.
         if(this.opticalDigitalRadio.isSelected()) {
            this.settings.digitalZoom.current[this.channel] = 1;
         } else if(this.optionZoomRadio.isSelected()) {
            this.settings.digitalZoom.current[this.channel] = 0;
         }

         this.sendSettingPair((byte)20, this.settings.digitalZoom.current[this.channel]);
      }

   }

   /**
    * Selects the mirror radio for a stored code from 0 to 3. Any other value leaves the current
    * selection as it is, and the same holds for the other select methods below.
    */
   private void selectMirror(int index) {
      switch(index) {
      case 0:
         this.normalRadio.setSelected(true);
         break;
      case 1:
         this.hFlipRadio.setSelected(true);
         break;
      case 2:
         this.vFlipRadio.setSelected(true);
         break;
      case 3:
         this.hvFlipRadio.setSelected(true);
      }

   }

   /**
    * Codes are 0 for auto, 1 for indoor and 2 for outdoor. whiteBalanceDefault passes its byte
    * default here, widened to int.
    */
   final void selectWhiteBalance(int index) {
      switch(index) {
      case 0:
         this.whiteAutoRadio.setSelected(true);
         break;
      case 1:
         this.whiteIndoorRadio.setSelected(true);
         break;
      case 2:
         this.whiteOutdoorRadio.setSelected(true);
      }

   }

   /**
    * Codes are 0 for auto, 1 for 50 Hz and 2 for 60 Hz.
    */
   final void selectFlicker(int index) {
      switch(index) {
      case 0:
         this.flickerAutoRadio.setSelected(true);
         break;
      case 1:
         this.hz50Radio.setSelected(true);
         break;
      case 2:
         this.hz60Radio.setSelected(true);
      }

   }

   /**
    * Codes are 0 for auto, 1 for day colour and 2 for night black-and-white.
    */
   final void selectDayNight(int index) {
      switch(index) {
      case 0:
         this.dayNightAutoRadio.setSelected(true);
         break;
      case 1:
         this.dayColorRadio.setSelected(true);
         break;
      case 2:
         this.nightBwRadio.setSelected(true);
      }

   }

   /**
    * Code 0 selects off and 1 selects on, the reverse of the order in which the radios are added
    * to the group.
    */
   final void selectSenseUp(int index) {
      switch(index) {
      case 0:
         this.senseUpOffRadio.setSelected(true);
         break;
      case 1:
         this.senseUpOnRadio.setSelected(true);
      }

   }

   /**
    * The range is set before the value, and JSlider clamps a value that falls outside the range.
    * For example, min 0, max 10, value 15 shows 10.
    */
   final void setSharpnessRange(int minValue, int maxValue, int value) {
      this.sharpnessSlider.setMinimum(minValue);
      this.sharpnessSlider.setMaximum(maxValue);
      this.sharpnessSlider.setValue(value);
   }

   /**
    * A zero minimum is replaced by defaultMinValue. enabled 0 selects the disable radio and
    * disables the slider, which then shows value, or the midpoint when value is also 0. Any other
    * enabled selects the enable radio and puts the slider at enabled. For example, min 0, max 10,
    * enabled 0, value 0 gives a slider minimum of 1 and a value of 0 + (10 - 0) / 2 = 5.
    */
   final void setIrisRange(int minValue, int maxValue, int defaultMinValue, int enabled, int value) {
      this.irisSlider.setMinimum(minValue == 0 ? defaultMinValue : minValue);
      this.irisSlider.setMaximum(maxValue);
      this.irisDisableRadio.setSelected(enabled == 0);
      this.irisEnableRadio.setSelected(enabled != 0);
      this.irisSlider.setEnabled(this.irisEnableRadio.isSelected());
      if(this.irisEnableRadio.isSelected()) {
         this.irisSlider.setValue(enabled);
      } else if(value == 0) {
         // The midpoint uses the original minValue, not the raised slider minimum, and integer
         // division rounds down. For example, min 1, max 8 gives 1 + 7 / 2 = 4.
         this.irisSlider.setValue(minValue + (maxValue - minValue) / 2);
      } else {
         this.irisSlider.setValue(value);
      }

   }

   final void setSensitivityRange(int minValue, int maxValue, int value) {
      this.sensitivitySlider.setMinimum(minValue);
      this.sensitivitySlider.setMaximum(maxValue);
      this.sensitivitySlider.setValue(value);
   }

   /**
    * Follows the same rules as setIrisRange, except that enabled 0 ticks the auto box instead of a
    * radio. For example, min 0, max 20, enabled 0, value 6 gives slider minimum 1, a disabled
    * slider and value 6.
    */
   final void setExposureRange(int minValue, int maxValue, int defaultMinValue, int enabled, int value) {
      this.exposureSlider.setMinimum(minValue == 0 ? defaultMinValue : minValue);
      this.exposureSlider.setMaximum(maxValue);
      this.autoExposureBox.setSelected(enabled == 0);
      if(this.autoExposureBox.isSelected()) {
         this.exposureSlider.setEnabled(false);
         if(value == 0) {
            this.exposureSlider.setValue(minValue + (maxValue - minValue) / 2);
         } else {
            this.exposureSlider.setValue(value);
         }
      } else {
         this.exposureSlider.setValue(enabled);
      }

   }

   /**
    * 0 selects optionZoomRadio and 1 selects opticalDigitalRadio. Other codes change nothing.
    */
   final void selectDigitalZoom(int index) {
      switch(index) {
      case 0:
         this.optionZoomRadio.setSelected(true);
         break;
      case 1:
         this.opticalDigitalRadio.setSelected(true);
      default:
      }
   }

   // Handlers called from the listener classes registered in the constructor.

   static void mirrorSelected(AdvancedVideoPanel panel, ActionEvent event) {
      // Sends the code of the selected mirror radio as parameter 8 at once. settings.current is
      // not updated, so only saveSettings stores the choice, and cancelPressed can send the stored
      // value back.
      int mirror = -1;
      if(panel.normalRadio.isSelected()) {
         mirror = 0;
      } else if(panel.hFlipRadio.isSelected()) {
         mirror = 1;
      } else if(panel.vFlipRadio.isSelected()) {
         mirror = 2;
      } else if(panel.hvFlipRadio.isSelected()) {
         mirror = 3;
      }

      panel.sendSettingPair((byte)8, (byte)mirror);
   }

   static void mirrorDefault(AdvancedVideoPanel panel, ActionEvent event) {
      // The default comes from the device's per-channel defaultValue. The radios are moved to
      // match and the value is sent, but settings.current is left for saveSettings.
      byte value = panel.settings.mirror.defaultValue[panel.channel];
      panel.selectMirror(value);
      panel.sendSettingPair((byte)8, value);
   }

   static void exposureAutoToggled(AdvancedVideoPanel panel, ActionEvent event) {
      panel.handleSliderToggle(1);
   }

   static void exposureSliderReleased(AdvancedVideoPanel panel, MouseEvent event) {
      // The slider is disabled while the auto box is ticked, so a release in auto mode sends
      // nothing.
      if(panel.exposureSlider.isEnabled()) {
         panel.sendSliderValue(1, 0);
      }
   }

   static void exposureDefault(AdvancedVideoPanel panel, ActionEvent event) {
      // The default is passed as both enabled and value. A default of 0 ticks the auto box and
      // centres the slider; any other default clears the box and puts the slider at that value.
      // The same byte is then sent as parameter 5.
      byte value = panel.settings.exposure.defaultValue[panel.channel];
      panel.setExposureRange(panel.settings.exposure.min[panel.channel], panel.settings.exposure.max[panel.channel], 1, value, value);
      panel.sendSettingPair((byte)5, value);
   }

   static void whiteBalanceSelected(AdvancedVideoPanel panel, ActionEvent event) {
      // Sends the selected white balance code as parameter 9 without storing it.
      int mode = -1;
      if(panel.whiteAutoRadio.isSelected()) {
         mode = 0;
      } else if(panel.whiteIndoorRadio.isSelected()) {
         mode = 1;
      } else if(panel.whiteOutdoorRadio.isSelected()) {
         mode = 2;
      }

      panel.sendSettingPair((byte)9, (byte)mode);
   }

   static void whiteBalanceDefault(AdvancedVideoPanel panel, ActionEvent event) {
      // Moves the radios to the device default and sends it as parameter 9. settings.current is
      // left unchanged until save.
      byte value = panel.settings.whiteBalance.defaultValue[panel.channel];
      panel.selectWhiteBalance(value);
      panel.sendSettingPair((byte)9, value);
   }

   static void flickerSelected(AdvancedVideoPanel panel, ActionEvent event) {
      // Sends the selected flicker code as parameter 13 without storing it.
      int mode = -1;
      if(panel.flickerAutoRadio.isSelected()) {
         mode = 0;
      } else if(panel.hz50Radio.isSelected()) {
         mode = 1;
      } else if(panel.hz60Radio.isSelected()) {
         mode = 2;
      }

      panel.sendSettingPair((byte)13, (byte)mode);
   }

   static void flickerDefault(AdvancedVideoPanel panel, ActionEvent event) {
      // Moves the radios to the device default and sends it as parameter 13.
      byte value = panel.settings.flickerControl.defaultValue[panel.channel];
      panel.selectFlicker(value);
      panel.sendSettingPair((byte)13, value);
   }

   static void irisSliderReleased(AdvancedVideoPanel panel, MouseEvent event) {
      // Button 0 selects the iris slider in sendSliderValue. While the disable radio is selected
      // the slider is disabled, so nothing is sent.
      if(panel.irisSlider.isEnabled()) {
         panel.sendSliderValue(4, 0);
      }
   }

   static void irisEnableSelected(AdvancedVideoPanel panel, ActionEvent event) {
      // Both iris radios call the same toggle, which reads the radio states itself, so it does not
      // matter which radio fired.
      panel.handleSliderToggle(4);
   }

   static void irisDisableSelected(AdvancedVideoPanel panel, ActionEvent event) {
      panel.handleSliderToggle(4);
   }

   static void sensitivitySliderReleased(AdvancedVideoPanel panel, MouseEvent event) {
      // Button 1 selects the sensitivity slider in sendSliderValue, which sends it as parameter
      // 22.
      if(panel.sensitivitySlider.isEnabled()) {
         panel.sendSliderValue(4, 1);
      }
   }

   static void irisDefault(AdvancedVideoPanel panel, ActionEvent event) {
      // Resets each supported part of the iris tab to its default and sends it. With both flags
      // true, two commands go out: parameter 6, then parameter 22.
      if(panel.irisManualEnabled) {
         byte value = panel.settings.irisControl.defaultValue[panel.channel];
         panel.setIrisRange(panel.settings.irisControl.min[panel.channel], panel.settings.irisControl.max[panel.channel], 1, value, value);
         panel.sendSettingPair((byte)6, value);
      }

      if(panel.sensitivityEnabled) {
         byte value = panel.settings.irisSensitivity.defaultValue[panel.channel];
         panel.setSensitivityRange(panel.settings.irisSensitivity.min[panel.channel], panel.settings.irisSensitivity.max[panel.channel], value);
         panel.sendSettingPair((byte)22, value);
      }
   }

   static void sharpnessSliderReleased(AdvancedVideoPanel panel, MouseEvent event) {
      // Sends the sharpness slider value as parameter 4 through sendSliderValue tab 5.
      if(panel.sharpnessSlider.isEnabled()) {
         panel.sendSliderValue(5, 0);
      }
   }

   static void sharpnessDefault(AdvancedVideoPanel panel, ActionEvent event) {
      // The device default is applied to the slider within the stored range and sent as parameter
      // 4.
      byte value = panel.settings.sharpness.defaultValue[panel.channel];
      panel.setSharpnessRange(panel.settings.sharpness.min[panel.channel], panel.settings.sharpness.max[panel.channel], value);
      panel.sendSettingPair((byte)4, value);
   }

   static void dayNightSelected(AdvancedVideoPanel panel, ActionEvent event) {
      // Sends the selected day/night code as parameter 14 without storing it.
      int mode = -1;
      if(panel.dayNightAutoRadio.isSelected()) {
         mode = 0;
      } else if(panel.dayColorRadio.isSelected()) {
         mode = 1;
      } else if(panel.nightBwRadio.isSelected()) {
         mode = 2;
      }

      panel.sendSettingPair((byte)14, (byte)mode);
   }

   static void senseUpSelected(AdvancedVideoPanel panel, ActionEvent event) {
      // Sends 1 for on or 0 for off as parameter 21. The on radio is tested first.
      int mode = -1;
      if(panel.senseUpOnRadio.isSelected()) {
         mode = 1;
      } else if(panel.senseUpOffRadio.isSelected()) {
         mode = 0;
      }

      panel.sendSettingPair((byte)21, (byte)mode);
   }

   static void senseUpDefault(AdvancedVideoPanel panel, ActionEvent event) {
      // Moves the radios to the device default and sends it as parameter 21.
      byte value = panel.settings.sensUp.defaultValue[panel.channel];
      panel.selectSenseUp(value);
      panel.sendSettingPair((byte)21, value);
   }

   static void digitalZoomSelected(AdvancedVideoPanel panel, ActionEvent event) {
      // Sends 1 for optical plus digital or 0 for the other radio as parameter 20, without storing
      // it.
      int mode = -1;
      if(panel.opticalDigitalRadio.isSelected()) {
         mode = 1;
      } else if(panel.optionZoomRadio.isSelected()) {
         mode = 0;
      }

      panel.sendSettingPair((byte)20, (byte)mode);
   }

   static void recalibratePressed(AdvancedVideoPanel panel, ActionEvent event) {
      // This method sends nothing itself. It joins the two message strings with no separator and
      // shows a warning ConfirmDialog on the app's dialog layer, with a RecalibrateConfirmListener
      // attached.
      String message = panel.strings.getString("re_calibrate_may_take_several_minutes") + panel.strings.getString("are_you_sure");
      ConfirmDialog dialog = new ConfirmDialog(panel.app, panel.strings.getString("warning"), message, new RecalibrateConfirmListener(panel, panel));
      panel.app.dialogLayer.show(dialog);
   }

   static void zoomInPressed(AdvancedVideoPanel panel, ActionEvent event) {
      // Each click sends parameter 25: 1 for zoom in here and 0 for zoom out below. Nothing is
      // stored.
      panel.sendSettingPair((byte)25, (byte)1);
   }

   static void zoomOutPressed(AdvancedVideoPanel panel, ActionEvent event) {
      panel.sendSettingPair((byte)25, (byte)0);
   }

   static void focusNearPressed(AdvancedVideoPanel panel, ActionEvent event) {
      // Near focus sends the step as a negative byte. Step 3 gives 0 - 3 = -3 and step 5 gives -5,
      // while far sends the same step positive and auto sends 0, all as parameter 27.
      panel.sendSettingPair((byte)27, (byte)(0 - (byte)panel.focusStepSlider.getValue()));
   }

   static void focusAutoPressed(AdvancedVideoPanel panel, ActionEvent event) {
      // 0 lies between the negative near values and the positive far values sent on the same
      // parameter 27.
      panel.sendSettingPair((byte)27, (byte)0);
   }

   static void focusFarPressed(AdvancedVideoPanel panel, ActionEvent event) {
      panel.sendSettingPair((byte)27, (byte)panel.focusStepSlider.getValue());
   }

   static void savePressed(AdvancedVideoPanel panel, ActionEvent event) {
      // Releases the channel in the preview, stores and sends the values of every kept tab, then
      // hides the dialog.
      panel.imagePanel.deselectIndex(panel.channel);
      panel.saveSettings();
      panel.setVisible(false);
   }

   static void factoryResetPressed(AdvancedVideoPanel panel, ActionEvent event) {
      // Only asks for confirmation here. The dialog carries a FactoryResetConfirmListener and is
      // shown on the app's dialog layer.
      ConfirmDialog dialog = new ConfirmDialog(panel.app, panel.strings.getString("information"),
            panel.strings.getString("are_you_sure_to_factroy_reset_all_advance_video_setting"), new FactoryResetConfirmListener(panel, panel));
      panel.app.dialogLayer.show(dialog);
   }

   // Restores the stored settings and sends them to the camera again.
   static void cancelPressed(AdvancedVideoPanel panel, ActionEvent event) {
      // The live handlers send changes without storing them. loadSettings therefore puts the
      // controls back to settings.current, and saveSettings then sends those stored values for
      // every tab it covers. Zoom, focus and recalibration commands are not part of this.
      panel.imagePanel.deselectIndex(panel.channel);
      panel.loadSettings();
      panel.saveSettings();
      panel.setVisible(false);
   }

   static void forwardSettingPair(AdvancedVideoPanel panel, byte number, byte value) {
      // These static bridges let code that holds only a panel reference reach the panel's private
      // and final methods.
      panel.sendSettingPair(number, value);
   }

   static void applySharpnessRange(AdvancedVideoPanel panel, int minValue, int maxValue, int defaultMinValue, int value) {
      // defaultMinValue is accepted but not passed on, since setSharpnessRange takes no fallback
      // minimum.
      panel.setSharpnessRange(minValue, maxValue, value);
   }

   static void applyIrisRange(AdvancedVideoPanel panel, int minValue, int maxValue, int defaultMinValue, int enabled, int value) {
      // 1 is always used as the fallback minimum, whatever defaultMinValue holds.
      panel.setIrisRange(minValue, maxValue, 1, enabled, value);
   }

   static void applySensitivityRange(AdvancedVideoPanel panel, int minValue, int maxValue, int defaultMinValue, int value) {
      // defaultMinValue is accepted but not passed on to setSensitivityRange.
      panel.setSensitivityRange(minValue, maxValue, value);
   }

   static void applyExposureRange(AdvancedVideoPanel panel, int minValue, int maxValue, int defaultMinValue, int enabled, int value) {
      // 1 is always used as the fallback minimum, whatever defaultMinValue holds.
      panel.setExposureRange(minValue, maxValue, 1, enabled, value);
   }

   static void applyMirror(AdvancedVideoPanel panel, int index) {
      // Moves only the mirror radios. Nothing is sent or stored.
      panel.selectMirror(index);
   }

   static void startRecalibration(AdvancedVideoPanel panel) {
      // Sends parameter 26 with -1 and opens a progress dialog, kept in progressDialog. It then
      // submits a CalibrationListener job for settings.calibration to the job queue, with 9999999
      // as the third argument. Last, it sends command 26 on its own, which goes out only when
      // feature 589869 is supported.
      panel.sendSettingPair((byte)26, (byte)-1);
      String message = panel.strings.getString("calibrating") + panel.strings.getString("please_wait");
      panel.progressDialog = new ProgressDialog(panel.app, message, panel.config.progressIcon, true);
      panel.app.dialogLayer.show(panel.progressDialog);
      panel.progressRunner.submit(new CalibrationListener(panel, panel), panel.settings.calibration, 9999999, null, null);
      panel.sendSetting((byte)26);
   }

   static void finishRecalibration(AdvancedVideoPanel panel, byte result) {
      // Sends command 26 for the channel through sendSetting, so on devices without feature 589869
      // nothing is sent.
      panel.sendSetting((byte)26);
   }
}
