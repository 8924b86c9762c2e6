/*
 * Builds a Swing panel that lets the user pick a frame rate for each of up to 32 cameras, shown as
 * label and combo rows in two columns. The constructor creates and lays out the widgets, then
 * refreshCameraRows gives each active row a ChoiceComboModel filled from the device settings and
 * state. When the device reports the budget capability, sumFrameRates and redistributeFrameRate
 * keep the camera choices within frameRateBudget, cameraComboActionPerformed repeats that pass,
 * and updatingRates keeps the pass from re-entering itself. OK copies the selected values into
 * settings.frameRate.modeBytes, Cancel only hides the panel, and the apply-to-all combo opens a
 * confirmation dialog.
 */
package com.aldaza.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.ChoiceComboModel;

/**
 * Raw JComboBox and DefaultComboBoxModel types are used throughout, so unchecked warnings are
 * silenced for the whole class.
 */
@SuppressWarnings("unchecked")
public final class FrameRateDialog extends CallbackPanel
{
  /**
   * Device settings read to build the rows and written by okButtonActionPerformed. They hold the
   * camera count, install bytes, names, support flags and the stored per-camera values in
   * frameRate.modeBytes.
   */
  DeviceSettings settings;
  /**
   * Device state that supplies the capability table, the product ID, the frame-rate budget, the
   * custom-frame-rate flag and the per-camera channel buffers whose flags gate each entry.
   */
  DeviceState state;
  /**
   * Session string bundle used for the inherited label and the confirmation dialog texts. The
   * widget texts come from a separate bundle that the constructor loads for the panel locale.
   */
  ResourceBundle strings;
  
  private JPanel cameraPanel;
  private JLabel maxTotalFrameRateLabel;
  /**
   * In budget mode this shows "total / budget". Otherwise it is hidden.
   */
  JLabel totalFrameRateValue;
  private JComboBox camCombo14;
  private JComboBox camCombo15;
  private JLabel camLabel13;
  private JLabel camLabel10;
  private JLabel camLabel11;
  private JLabel camLabel12;
  private JLabel camLabel5;
  private JLabel camLabel6;
  private JLabel camLabel7;
  private JLabel camLabel8;
  private JLabel camLabel9;
  private JComboBox camCombo12;
  private JComboBox camCombo13;
  private JComboBox camCombo10;
  private JComboBox camCombo11;
  private JComboBox camCombo8;
  private JComboBox camCombo9;
  private JComboBox camCombo6;
  private JComboBox camCombo7;
  private JComboBox camCombo4;
  private JComboBox camCombo5;
  private JLabel camLabel0;
  private JLabel camLabel1;
  private JLabel camLabel2;
  private JLabel camLabel3;
  private JLabel camLabel4;
  private JComboBox camCombo2;
  private JComboBox camCombo3;
  private JLabel camLabel14;
  private JLabel camLabel15;
  private JComboBox camCombo0;
  private JComboBox camCombo1;
  private JLabel leftCameraHeader;
  private JLabel leftFrameRateHeader;
  private JLabel rightCameraHeader;
  private JLabel rightFrameRateHeader;
  private JLabel camLabel31;
  private JLabel camLabel30;
  private JLabel camLabel29;
  private JLabel camLabel28;
  private JLabel camLabel27;
  private JLabel camLabel26;
  private JLabel camLabel25;
  private JLabel camLabel24;
  private JLabel camLabel23;
  private JLabel camLabel22;
  private JLabel camLabel21;
  private JLabel camLabel20;
  private JLabel camLabel19;
  private JLabel camLabel18;
  private JLabel camLabel17;
  private JLabel camLabel16;
  private JComboBox camCombo16;
  private JComboBox camCombo17;
  private JComboBox camCombo18;
  private JComboBox camCombo19;
  private JComboBox camCombo20;
  private JComboBox camCombo21;
  private JComboBox camCombo22;
  private JComboBox camCombo23;
  private JComboBox camCombo24;
  private JComboBox camCombo25;
  private JComboBox camCombo26;
  private JComboBox camCombo27;
  private JComboBox camCombo28;
  private JComboBox camCombo29;
  private JComboBox camCombo30;
  private JComboBox camCombo31;
  private JButton cancelButton;
  private JButton okButton;
  /**
   * Sets one value for every camera after confirmation. In budget mode its entries are limited to
   * an equal share of the budget by redistributeFrameRate.
   */
  JComboBox applyToAllCombo;
  private JLabel applyToAllLabel;
  
  /**
   * Camera labels by index, 0 to 31. The constructor replaces these 32 empty slots with an array
   * of the individual fields in index order, so index j is shown as camera j+1.
   */
  private JLabel[] camLabels = new JLabel[32];
  /**
   * Camera combos indexed like camLabels. Every loop in the class relies on index j here meaning
   * camera j in the settings arrays, such as camInstall.bytes[j] and frameRate.modeBytes[j].
   */
  JComboBox[] camCombos = new JComboBox[32];
  /**
   * Sum of the selected values of installed active cameras, as last computed by sumFrameRates. It
   * is only updated in budget mode.
   */
  int totalFrameRate = 0;
  /**
   * Set once in the constructor from the device capability table. When false, the total row stays
   * hidden and cameraComboActionPerformed does nothing.
   */
  boolean maxFrameRateSupported = false;
  /**
   * Number of entries equal to 1 across the whole camInstall.bytes array, not only the first
   * cameraCount entries. It is the divisor for the apply-to-all share.
   */
  private int enabledCameraCount = 0;
  /**
   * True only while redistributeFrameRate is changing entry flags. Both combo handlers return
   * early while it is set, so changes made by the pass do not start another pass.
   */
  boolean updatingRates = false;
  
  /**
   * Builds every widget and lays it out. It then fills the rows from the session's current device
   * settings and state, and in budget mode applies the budget limits once before the panel is
   * shown.
   */
  public FrameRateDialog(AppContext session, Command cmd)
  {
    // The second CallbackPanel constructor argument is left null. The session given here is
    // reached afterwards through the inherited session field.
    super(session, null);
    this.settings = this.session.getDeviceSettings();
    this.state = this.session.getDeviceState();
    this.session.getSavedSettings();
    this.session.getSettingsForm().changes.getChanges().size();
    this.strings = this.session.getStrings();
    this.maxTotalFrameRateLabel = new JLabel();
    this.totalFrameRateValue = new JLabel();
    this.cameraPanel = new JPanel();
    this.camCombo14 = new JComboBox();
    this.camCombo15 = new JComboBox();
    this.camLabel13 = new JLabel();
    this.camLabel12 = new JLabel();
    this.camLabel11 = new JLabel();
    this.camLabel10 = new JLabel();
    this.camLabel5 = new JLabel();
    this.camLabel6 = new JLabel();
    this.camLabel3 = new JLabel();
    this.camLabel4 = new JLabel();
    this.camLabel9 = new JLabel();
    this.camLabel7 = new JLabel();
    this.camLabel8 = new JLabel();
    this.camCombo13 = new JComboBox();
    this.camCombo12 = new JComboBox();
    this.camCombo11 = new JComboBox();
    this.camCombo10 = new JComboBox();
    this.camCombo9 = new JComboBox();
    this.camCombo5 = new JComboBox();
    this.camCombo6 = new JComboBox();
    this.camCombo7 = new JComboBox();
    this.camCombo8 = new JComboBox();
    this.camCombo4 = new JComboBox();
    this.camLabel2 = new JLabel();
    this.camLabel1 = new JLabel();
    this.camLabel0 = new JLabel();
    this.camCombo3 = new JComboBox();
    this.camCombo2 = new JComboBox();
    this.camLabel15 = new JLabel();
    this.camLabel14 = new JLabel();
    this.camCombo1 = new JComboBox();
    this.camCombo0 = new JComboBox();
    this.leftCameraHeader = new JLabel();
    this.leftFrameRateHeader = new JLabel();
    this.rightCameraHeader = new JLabel();
    this.rightFrameRateHeader = new JLabel();
    this.camLabel16 = new JLabel();
    this.camLabel17 = new JLabel();
    this.camLabel18 = new JLabel();
    this.camLabel19 = new JLabel();
    this.camLabel20 = new JLabel();
    this.camLabel21 = new JLabel();
    this.camLabel22 = new JLabel();
    this.camLabel23 = new JLabel();
    this.camLabel24 = new JLabel();
    this.camLabel25 = new JLabel();
    this.camLabel26 = new JLabel();
    this.camLabel28 = new JLabel();
    this.camLabel30 = new JLabel();
    this.camCombo16 = new JComboBox();
    this.camCombo17 = new JComboBox();
    this.camCombo18 = new JComboBox();
    this.camCombo19 = new JComboBox();
    this.camCombo20 = new JComboBox();
    this.camCombo21 = new JComboBox();
    this.camCombo22 = new JComboBox();
    this.camCombo23 = new JComboBox();
    this.camCombo24 = new JComboBox();
    this.camCombo25 = new JComboBox();
    this.camLabel31 = new JLabel();
    this.camLabel27 = new JLabel();
    this.camLabel29 = new JLabel();
    this.camCombo26 = new JComboBox();
    this.camCombo27 = new JComboBox();
    this.camCombo28 = new JComboBox();
    this.camCombo29 = new JComboBox();
    this.camCombo30 = new JComboBox();
    this.camCombo31 = new JComboBox();
    this.cancelButton = new JButton();
    this.okButton = new JButton();
    this.applyToAllCombo = new JComboBox();
    this.applyToAllLabel = new JLabel();

    // Widget texts come from this bundle, loaded for the panel's own locale, rather than from the
    // strings field.
    ResourceBundle localResourceBundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
    this.maxTotalFrameRateLabel.setText(localResourceBundle.getString("max_total_frame_rate"));

    this.totalFrameRateValue.setText("jLabel2");

    // Each combo starts with a four-item placeholder model. refreshCameraRows replaces it for
    // every row below the camera count, and rows at or above the count are hidden with the
    // placeholder still in place. Each combo gets its own listener object built with this panel.
    this.camCombo14.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo14.addActionListener(new FrameRateActionForwarder(this));

    this.camCombo15.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo15.addActionListener(new FrameRateAltActionForwarder(this));

    // Row labels start with placeholder text. refreshCameraRows replaces it with the camera number
    // and name.
    this.camLabel13.setText("#. Cam xx");

    this.camLabel12.setText("#. Cam xx");

    this.camLabel11.setText("#. Cam xx");

    this.camLabel10.setText("#. Cam xx");

    this.camLabel5.setText("#. Cam xx");

    this.camLabel6.setText("#. Cam xx");

    this.camLabel3.setText("#. Cam xx");

    this.camLabel4.setText("#. Cam xx");

    this.camLabel9.setText("#. Cam xx");

    this.camLabel7.setText("#. Cam xx");

    this.camLabel8.setText("#. Cam xx");

    this.camCombo13.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo13.addActionListener(new FrameRateOtherActionForwarder(this));

    this.camCombo12.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo12.addActionListener(new RateChangeListener12(this));

    this.camCombo11.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo11.addActionListener(new RateChangeListener11(this));

    this.camCombo10.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo10.addActionListener(new RateChangeListener10(this));

    this.camCombo9.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo9.addActionListener(new SaveProfileActionListener(this));

    this.camCombo5.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo5.addActionListener(new LoadProfileActionListener(this));

    this.camCombo6.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo6.addActionListener(new ResetProfileActionListener(this));

    this.camCombo7.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo7.addActionListener(new PanelActionListener17(this));

    this.camCombo8.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo8.addActionListener(new PanelActionListener16(this));

    this.camCombo4.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo4.addActionListener(new PanelActionListener11(this));

    this.camLabel2.setText("#. Cam xx");

    this.camLabel1.setText("#. Cam xx");

    this.camLabel0.setText("#. Cam xx");

    this.camCombo3.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo3.addActionListener(new PanelActionListener10(this));

    this.camCombo2.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo2.addActionListener(new PanelActionListener09(this));

    this.camLabel15.setText("#. Cam xx");

    this.camLabel14.setText("#. Cam xx");

    this.camCombo1.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo1.addActionListener(new PanelActionListener08(this));

    this.camCombo0.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo0.addActionListener(new PanelActionListener15(this));

    // Both halves of the grid get the same header texts, since each half is its own camera and
    // frame-rate column pair.
    this.leftCameraHeader.setText(localResourceBundle.getString("camera"));

    this.leftFrameRateHeader.setText(localResourceBundle.getString("frame_rate_fps"));

    this.rightCameraHeader.setText(localResourceBundle.getString("camera"));

    this.rightFrameRateHeader.setText(localResourceBundle.getString("frame_rate_fps"));

    this.camLabel16.setText("#. Cam xx");

    this.camLabel17.setText("#. Cam xx");

    this.camLabel18.setText("#. Cam xx");

    this.camLabel19.setText("#. Cam xx");

    this.camLabel20.setText("#. Cam xx");

    this.camLabel21.setText("#. Cam xx");

    this.camLabel22.setText("#. Cam xx");

    this.camLabel23.setText("#. Cam xx");

    this.camLabel24.setText("#. Cam xx");

    this.camLabel25.setText("#. Cam xx");

    this.camLabel26.setText("#. Cam xx");

    this.camLabel28.setText("#. Cam xx");

    this.camLabel30.setText("#. Cam xx");

    this.camCombo16.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo16.addActionListener(new PanelActionListener14(this));

    this.camCombo17.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo17.addActionListener(new PanelActionListener13(this));

    this.camCombo18.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo18.addActionListener(new PanelActionListener12(this));

    this.camCombo19.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo19.addActionListener(new CancelActionListener(this));

    this.camCombo20.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo20.addActionListener(new CloseActionListener2(this));

    this.camCombo21.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo21.addActionListener(new ConfirmActionListener(this));

    this.camCombo22.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo22.addActionListener(new PanelActionListener04(this));

    this.camCombo23.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo23.addActionListener(new PanelActionListener05(this));

    this.camCombo24.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo24.addActionListener(new PanelActionListener06(this));

    this.camCombo25.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo25.addActionListener(new PanelActionListener07(this));

    this.camLabel31.setText("#. Cam xx");

    this.camLabel27.setText("#. Cam xx");

    this.camLabel29.setText("#. Cam xx");

    this.camCombo26.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo26.addActionListener(new PanelActionListener01(this));

    this.camCombo27.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo27.addActionListener(new PanelActionListener02(this));

    this.camCombo28.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo28.addActionListener(new PanelActionListener03(this));

    this.camCombo29.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo29.addActionListener(new RateChangeListener29(this));

    this.camCombo30.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo30.addActionListener(new RateChangeListener30(this));

    this.camCombo31.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.camCombo31.addActionListener(new RateChangeListener31(this));

    // The camera grid has four columns: even-index labels, even-index combos, odd-index labels and
    // odd-index combos. Camera 1 therefore sits at the top left and camera 2 beside it on the
    // right.
    GroupLayout localGroupLayout3 = new GroupLayout(this.cameraPanel);
    this.cameraPanel.setLayout(localGroupLayout3);

    // Horizontally, 18-pixel gaps separate each label column from its combo column, 56 pixels
    // separate the two halves and 28 trail the right side. Most combos may shrink to 0, prefer 89
    // and grow without limit.
    localGroupLayout3.setHorizontalGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(localGroupLayout3.createSequentialGroup().addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.camLabel30).addComponent(this.camLabel28).addComponent(this.camLabel26).addComponent(this.camLabel24).addComponent(this.camLabel22).addComponent(this.camLabel20).addComponent(this.camLabel18).addComponent(this.camLabel16).addComponent(this.camLabel14).addComponent(this.camLabel12).addComponent(this.camLabel10).addComponent(this.camLabel8).addComponent(this.camLabel6).addComponent(this.camLabel4).addComponent(this.camLabel2).addComponent(this.camLabel0).addComponent(this.leftCameraHeader)).addGap(18, 18, 18).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.camCombo30, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo28, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo26, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo0, 0, 89, Short.MAX_VALUE).addComponent(this.leftFrameRateHeader).addComponent(this.camCombo2, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo4, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo6, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo8, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo10, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo12, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.camCombo16, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo18, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo20, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo22, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo24, 0, 89, Short.MAX_VALUE)).addGap(56, 56, 56).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.camLabel3).addComponent(this.camLabel1).addComponent(this.camLabel5).addComponent(this.camLabel7).addComponent(this.camLabel9).addComponent(this.camLabel11).addComponent(this.camLabel13).addComponent(this.camLabel15).addComponent(this.camLabel17).addComponent(this.camLabel19).addComponent(this.camLabel21).addComponent(this.camLabel23).addComponent(this.camLabel25).addComponent(this.camLabel27).addComponent(this.camLabel29).addComponent(this.camLabel31).addComponent(this.rightCameraHeader)).addGap(18, 18, 18).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.camCombo3, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo1, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo5, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo7, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo9, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo11, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo13, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo15, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo17, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo19, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo21, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo23, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo25, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo27, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo29, 0, 89, Short.MAX_VALUE).addComponent(this.camCombo31, 0, 89, Short.MAX_VALUE)).addGroup(localGroupLayout3.createSequentialGroup().addComponent(this.rightFrameRateHeader).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 15, GroupLayout.PREFERRED_SIZE))).addGap(28, 28, 28)));

    // All 32 labels share the widest label's width, so both combo columns start at fixed offsets
    // whatever the camera names are.
    localGroupLayout3.linkSize(SwingConstants.HORIZONTAL, new Component[] { this.camLabel0, this.camLabel1, this.camLabel10, this.camLabel11, this.camLabel12, this.camLabel13, this.camLabel14, this.camLabel15, this.camLabel16, this.camLabel17, this.camLabel18, this.camLabel19, this.camLabel2, this.camLabel20, this.camLabel21, this.camLabel22, this.camLabel23, this.camLabel24, this.camLabel25, this.camLabel26, this.camLabel27, this.camLabel28, this.camLabel29, this.camLabel3, this.camLabel30, this.camLabel31, this.camLabel4, this.camLabel5, this.camLabel6, this.camLabel7, this.camLabel8, this.camLabel9 });

    // All 32 combos are forced to one shared width.
    localGroupLayout3.linkSize(SwingConstants.HORIZONTAL, new Component[] { this.camCombo0, this.camCombo1, this.camCombo10, this.camCombo11, this.camCombo12, this.camCombo13, this.camCombo14, this.camCombo15, this.camCombo16, this.camCombo17, this.camCombo18, this.camCombo19, this.camCombo2, this.camCombo20, this.camCombo21, this.camCombo22, this.camCombo23, this.camCombo24, this.camCombo25, this.camCombo26, this.camCombo27, this.camCombo28, this.camCombo29, this.camCombo3, this.camCombo30, this.camCombo31, this.camCombo4, this.camCombo5, this.camCombo6, this.camCombo7, this.camCombo8, this.camCombo9 });

    // Vertically, each half is a sequence of its header row followed by one baseline-aligned label
    // and combo pair per camera, with related gaps between them. Many combos are fixed at 21
    // pixels high.
    localGroupLayout3.setVerticalGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(localGroupLayout3.createSequentialGroup().addContainerGap().addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(localGroupLayout3.createSequentialGroup().addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.rightCameraHeader).addComponent(this.rightFrameRateHeader)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel1).addComponent(this.camCombo1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel3).addComponent(this.camCombo3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel5).addComponent(this.camCombo5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel7).addComponent(this.camCombo7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel9).addComponent(this.camCombo9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel11).addComponent(this.camCombo11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel13).addComponent(this.camCombo13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel15).addComponent(this.camCombo15, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel17).addComponent(this.camCombo17, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel19).addComponent(this.camCombo19, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel21).addComponent(this.camCombo21, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel23).addComponent(this.camCombo23, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel25).addComponent(this.camCombo25, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel27).addComponent(this.camCombo27, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel29).addComponent(this.camCombo29, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel31).addComponent(this.camCombo31, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))).addGroup(localGroupLayout3.createSequentialGroup().addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.leftCameraHeader).addComponent(this.leftFrameRateHeader)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel0).addComponent(this.camCombo0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel2).addComponent(this.camCombo2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel4).addComponent(this.camCombo4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel6).addComponent(this.camCombo6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel8).addComponent(this.camCombo8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel10).addComponent(this.camCombo10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel12).addComponent(this.camCombo12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel14).addComponent(this.camCombo14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel16).addComponent(this.camCombo16, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel18).addComponent(this.camCombo18, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel20).addComponent(this.camCombo20, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel22).addComponent(this.camCombo22, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel24).addComponent(this.camCombo24, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel26).addComponent(this.camCombo26, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel28).addComponent(this.camCombo28, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.camLabel30).addComponent(this.camCombo30, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))).addContainerGap()));

    // Labels and combos also share one height, so rows in the two halves line up even though they
    // sit in separate sequential groups.
    localGroupLayout3.linkSize(SwingConstants.VERTICAL, new Component[] { this.camLabel0, this.camLabel1, this.camLabel10, this.camLabel11, this.camLabel12, this.camLabel13, this.camLabel14, this.camLabel15, this.camLabel16, this.camLabel17, this.camLabel18, this.camLabel19, this.camLabel2, this.camLabel20, this.camLabel21, this.camLabel22, this.camLabel23, this.camLabel24, this.camLabel25, this.camLabel26, this.camLabel27, this.camLabel28, this.camLabel29, this.camLabel3, this.camLabel30, this.camLabel31, this.camLabel4, this.camLabel5, this.camLabel6, this.camLabel7, this.camLabel8, this.camLabel9, this.camCombo0, this.camCombo1, this.camCombo10, this.camCombo11, this.camCombo12, this.camCombo13, this.camCombo14, this.camCombo15, this.camCombo16, this.camCombo17, this.camCombo18, this.camCombo19, this.camCombo2, this.camCombo20, this.camCombo21, this.camCombo22, this.camCombo23, this.camCombo24, this.camCombo25, this.camCombo26, this.camCombo27, this.camCombo28, this.camCombo29, this.camCombo3, this.camCombo30, this.camCombo31, this.camCombo4, this.camCombo5, this.camCombo6, this.camCombo7, this.camCombo8, this.camCombo9 });

    this.cancelButton.setText(localResourceBundle.getString("cancel"));
    // Cancel and OK each get their own listener object built with this panel.
    this.cancelButton.addActionListener(new CancelListener(this));

    this.okButton.setText(localResourceBundle.getString("ok"));
    this.okButton.addActionListener(new OkListener(this));

    this.applyToAllCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    this.applyToAllCombo.addActionListener(new ApplyAllListener(this));

    this.applyToAllLabel.setText(localResourceBundle.getString("apply_to_all"));

    // The panel itself stacks three bands: the total row, the camera grid, and a bottom row with
    // the apply-to-all control on the left and OK and Cancel on the right.
    GroupLayout localGroupLayout1 = new GroupLayout(this);
    setLayout(localGroupLayout1);

    // Horizontally, 111 pixels separate the total caption from its value, and the apply-to-all
    // combo is fixed at 89 pixels. A gap of at least 103 pixels, free to grow, pushes OK (62
    // pixels preferred) and Cancel to the right edge.
    localGroupLayout1.setHorizontalGroup(localGroupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(localGroupLayout1.createSequentialGroup().addContainerGap().addGroup(localGroupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(localGroupLayout1.createSequentialGroup().addComponent(this.maxTotalFrameRateLabel).addGap(111, 111, 111).addComponent(this.totalFrameRateValue)).addGroup(localGroupLayout1.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(GroupLayout.Alignment.LEADING, localGroupLayout1.createSequentialGroup().addComponent(this.applyToAllLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.applyToAllCombo, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 103, Short.MAX_VALUE).addComponent(this.okButton, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cancelButton)).addComponent(this.cameraPanel, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap(18, Short.MAX_VALUE)));

    // OK and Cancel share one width.
    localGroupLayout1.linkSize(SwingConstants.HORIZONTAL, new Component[] { this.cancelButton, this.okButton });

    // Vertically, the gap above the bottom row can stretch, so extra height goes there and the
    // grid keeps its preferred size.
    localGroupLayout1.setVerticalGroup(localGroupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(localGroupLayout1.createSequentialGroup().addContainerGap().addGroup(localGroupLayout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.maxTotalFrameRateLabel).addComponent(this.totalFrameRateValue)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cameraPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(localGroupLayout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.applyToAllLabel).addComponent(this.applyToAllCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.cancelButton).addComponent(this.okButton)).addContainerGap()));

    // Sets the inherited label field from the session strings.
    this.label = this.strings.getString("custom_frame_rate_setting");

    // Rebuild both arrays from the fields in index order. Every later loop reaches the widgets
    // only through these arrays.
    this.camLabels = new JLabel[] { this.camLabel0, this.camLabel1, this.camLabel2, this.camLabel3, this.camLabel4, this.camLabel5, this.camLabel6, this.camLabel7, this.camLabel8, this.camLabel9, this.camLabel10, this.camLabel11, this.camLabel12, this.camLabel13, this.camLabel14, this.camLabel15, this.camLabel16, this.camLabel17, this.camLabel18, this.camLabel19, this.camLabel20, this.camLabel21, this.camLabel22, this.camLabel23, this.camLabel24, this.camLabel25, this.camLabel26, this.camLabel27, this.camLabel28, this.camLabel29, this.camLabel30, this.camLabel31 };

    this.camCombos = new JComboBox[] { this.camCombo0, this.camCombo1, this.camCombo2, this.camCombo3, this.camCombo4, this.camCombo5, this.camCombo6, this.camCombo7, this.camCombo8, this.camCombo9, this.camCombo10, this.camCombo11, this.camCombo12, this.camCombo13, this.camCombo14, this.camCombo15, this.camCombo16, this.camCombo17, this.camCombo18, this.camCombo19, this.camCombo20, this.camCombo21, this.camCombo22, this.camCombo23, this.camCombo24, this.camCombo25, this.camCombo26, this.camCombo27, this.camCombo28, this.camCombo29, this.camCombo30, this.camCombo31 };

    // Counts installed cameras over the full install array, and any value other than 1 counts as
    // not installed. For install bytes {1,0,1,1} the count is 3.
    int j = this.settings.camInstall.bytes.length;
    for (int k = 0; k < j; k++) {
      if (this.settings.camInstall.bytes[k] == 1) {
        this.enabledCameraCount += 1;
      }
    } 
    // This flag, read for the current product ID, selects the budget-limited mode. It also decides
    // whether the total row is shown.
    this.maxFrameRateSupported = this.state.capabilities.getBoolean(this.state.productId.value, "RecMaxFrameRateSup");
    // Outside budget mode the total row is hidden, so its placeholder text never shows.
    this.maxTotalFrameRateLabel.setVisible(this.maxFrameRateSupported);
    this.totalFrameRateValue.setVisible(this.maxFrameRateSupported);

    // Rows must be filled before the total is summed. sumFrameRates casts each combo's model to
    // ChoiceComboModel, and the placeholder DefaultComboBoxModel would fail that cast.
    refreshCameraRows();
    if (this.maxFrameRateSupported) {
    // Budget mode only. Compute the starting total, restrict each row's entries to what still
    // fits, then show the result.
    int i = sumFrameRates();
    this.totalFrameRate = i;
    System.out.println("Total Frame Rate: " + this.totalFrameRate);

    redistributeFrameRate(this.totalFrameRate);
    System.out.println("Total Frame Rate: " + this.totalFrameRate);
    // Displayed as total then budget, for example "90 / 120".
    this.totalFrameRateValue.setText(this.totalFrameRate + " / " + this.state.frameRateBudget.value);
    }
  }

  /**
   * For each active row, flags which entries fit within the budget given currentTotal, then flags
   * the apply-to-all entries up to an equal share. updatingRates stays true for the whole pass,
   * and rows at or above the camera count are left alone.
   */
  final void redistributeFrameRate(int currentTotal) {
    this.updatingRates = true;
    // Active row count. Uninstalled cameras below this count are still processed by the loop.
    int i = this.settings.cameraCount.getCount();
    int j = this.state.frameRateBudget.value;
    // Equal share for the apply-to-all combo: the budget divided by the number of installed
    // cameras, with a divisor of 1 when none are installed. Budget 120 gives 30 with 4 installed,
    // 40 with 3, and 120 with 0. Budget 100 with 3 installed gives 33 through integer division.
    int k = j / (this.enabledCameraCount == 0 ? 1 : this.enabledCameraCount);
    // Each camera may rise by whatever the total budget still has left.
    int m = j - currentTotal;
    int n = 0;
    // Walks all 32 combos, but only indexes below the camera count are changed.
    for (int i1 = 0; i1 < this.camCombos.length; i1++) {
    if (i1 < i) {
      ChoiceComboModel localChoiceComboModel = (ChoiceComboModel)this.camCombos[i1].getModel();
      // Entry 0 is switched off on every pass.
      localChoiceComboModel.getChoices().setSelected(0, false);
      // The ceiling for this row is the remaining budget plus the row's own current value, since
      // that value is already part of currentTotal. Budget 120, total 90 and a row at 25 give m =
      // 30 and n = 55. If the total is above the budget, m is negative and n falls below the row's
      // own value.
      n = m + localChoiceComboModel.getSelectedValue();
      for (int i2 = 1; i2 < DeviceState.CHANNEL_LABELS.length; i2++) {
        // An entry stays selectable only while its index is at most n and, with custom frame
        // rates, the camera's channel buffer allows it. This compares an index with
        // a frame-rate value, so it relies on the entries being listed so that index and value
        // match. Entry 0 is skipped here and stays disabled.
        localChoiceComboModel.getChoices().setSelected(i2, i2 <= n && (!this.state.customFramerateSupported.value || this.state.channelBuffers[i1].flags[i2]));
      }
    } 
    } 
    System.out.println("Total Frame Rate: " + this.totalFrameRate);
    // Then the apply-to-all model. Entry 0 is not touched here, so it keeps whatever
    // refreshCameraRows set.
    ChoiceComboModel localChoiceComboModel = (ChoiceComboModel)this.applyToAllCombo.getModel();
    // Reuses m as the loop index, because the remaining budget is no longer needed. With k = 30,
    // entries 1 to 30 are flagged on and the rest off.
    for (m = 1; m < DeviceState.CHANNEL_LABELS.length; m++) {
    localChoiceComboModel.getChoices().setSelected(m, m <= k);
    }
    // Cleared only after both loops finish, so the handlers react again from here on.
    this.updatingRates = false;
  }

  /**
   * Adds the selected value of every installed camera below the camera count, while uninstalled
   * and hidden rows add nothing. With installed cameras 1 to 3 at 30, 25 and 20, and uninstalled
   * camera 4 at 15, the result is 75.
   */
  final int sumFrameRates() {
    int i = this.settings.cameraCount.getCount();
    int k = 0;
    for (int m = 0; m < this.camCombos.length; m++)
    {
    // The count check comes first, so camInstall.bytes is only read for active cameras.
    if (m < i)
      if (this.settings.camInstall.bytes[m] == 1) {
        ChoiceComboModel localChoiceComboModel = (ChoiceComboModel)this.camCombos[m].getModel();
        k += localChoiceComboModel.getSelectedValue();
      }
    }
    return k;
  }

  /**
   * Gives each row below the camera count a new ChoiceComboModel, chooses its entry list and
   * flags, selects the stored value, and sets visibility and enablement. Rows at or above the
   * count are hidden. The method ends by giving the apply-to-all combo a new model as well.
   */
  private void refreshCameraRows() {
    int i = this.settings.cameraCount.getCount();
    for (int j = 0; j < this.camCombos.length; j++)
    {
      ChoiceComboModel localChoiceComboModel;
      if (j < i) {
        // A separate model per row, so flags changed for one camera never affect another.
        localChoiceComboModel = new ChoiceComboModel(this.session);
        // Three cases pick the entry list. Budget mode uses CHANNEL_LABELS without codes and
        // switches entry 0 off. Otherwise the isChannelSet test picks CHANNEL_LABELS with codes
        // and switches entries 6 to 11 off. Any other case uses the FPS lists.
        if (this.maxFrameRateSupported) {
          localChoiceComboModel.setLocalizedLabels(DeviceState.CHANNEL_LABELS, null);
          localChoiceComboModel.getChoices().setSelected(0, false);
        }
        else if (this.settings.cameraCount.isChannelSet(262190)) {
          localChoiceComboModel.setLocalizedLabels(DeviceState.CHANNEL_LABELS, DeviceState.CHANNEL_CODES);
          localChoiceComboModel.getChoices().setSelected(6, false);
          localChoiceComboModel.getChoices().setSelected(7, false);
          localChoiceComboModel.getChoices().setSelected(8, false);
          localChoiceComboModel.getChoices().setSelected(9, false);
          localChoiceComboModel.getChoices().setSelected(10, false);
          localChoiceComboModel.getChoices().setSelected(11, false);
        } else {
          localChoiceComboModel.setLocalizedLabels(DeviceState.FPS_LABELS, DeviceState.FPS_CODES);
        }
        // With custom frame rates this replaces whatever was chosen above: CHANNEL_LABELS with
        // codes, and each entry's flag copied from this camera's channel buffer. That also
        // overwrites entry 0 and entries 6 to 11, and it needs a channel buffer for every active
        // row, with at least as many flags as CHANNEL_LABELS has entries.
        if (this.state.customFramerateSupported.value) {
          localChoiceComboModel.setLocalizedLabels(DeviceState.CHANNEL_LABELS, DeviceState.CHANNEL_CODES);
          for (int k = 0; k < DeviceState.CHANNEL_LABELS.length; k++)
          {
            localChoiceComboModel.getChoices().setSelected(k, this.state.channelBuffers[j].flags[k]);
          }
        }
        // The stored value is looked up by value, not by index, and is selected before setModel,
        // so the combo shows it as soon as it gets the model.
        localChoiceComboModel.selectByValue(this.settings.frameRate.modeBytes[j]);
        this.camCombos[j].setModel(localChoiceComboModel);
        // Every active camera gets a visible row, but the row is only editable when the camera is
        // installed and its support flag is 1.
        boolean bool1 = this.settings.camInstall.bytes[j] == 1;
        boolean bool2 = this.settings.frameRate.supportFlags[j] == 1;
        this.camCombos[j].setVisible(true);
        this.camCombos[j].setEnabled((bool1) && (bool2));
        this.camLabels[j].setVisible(true);
        // j + 1 is added as a number before the string join, so index 0 gives "1. " followed by
        // the camera name.
        this.camLabels[j].setText(j + 1 + ". " + this.settings.camName.names[j]);
      }
      else {
        // Hidden rows keep their placeholder models. Every loop stops at the camera count, so none
        // of them reaches these rows.
        this.camCombos[j].setVisible(false);
        this.camLabels[j].setVisible(false);
      }
    }

    // In budget mode the apply-to-all combo gets the same entry list as the rows, and otherwise
    // the FPS list. It never takes the channel-buffer flags.
    ChoiceComboModel localChoiceComboModel = new ChoiceComboModel(this.session);
    if (this.maxFrameRateSupported) {
      localChoiceComboModel.setLocalizedLabels(DeviceState.CHANNEL_LABELS, null);
      localChoiceComboModel.getChoices().setSelected(0, false);
    } else {
      localChoiceComboModel.setLocalizedLabels(DeviceState.FPS_LABELS, DeviceState.FPS_CODES);
    }
    this.applyToAllCombo.setModel(localChoiceComboModel);
  }

  /**
   * Budget-mode response to a camera change: it recomputes the total, re-flags every row and
   * refreshes the total text. Outside budget mode it does nothing, and during a redistribution
   * pass it returns at once.
   */
  void cameraComboActionPerformed(ActionEvent event) {
    if (this.maxFrameRateSupported) {
      if (this.updatingRates) {
        System.out.println("Return");
        return;
      }
      // The new total must exist before redistributeFrameRate works out each row's ceiling from
      // it.
      this.totalFrameRate = sumFrameRates();
      redistributeFrameRate(this.totalFrameRate);
      this.totalFrameRateValue.setText(this.totalFrameRate + " / " + this.state.frameRateBudget.value);
    }
  }

  /**
   * Marks the result as not done and hides the panel. Settings stay as they were, since in this
   * class only okButtonActionPerformed writes them.
   */
  void cancelButtonActionPerformed(ActionEvent event) {
    this.done = false;
    setVisible(false);
  }

  /**
   * Marks the result as done and copies each installed active camera's selected value into
   * frameRate.modeBytes. Uninstalled and hidden cameras keep their previous values, matching the
   * rows that sumFrameRates counts.
   */
  void okButtonActionPerformed(ActionEvent event) {
    this.done = true;
    int i = this.settings.cameraCount.getCount();
    for (int j = 0; j < this.camCombos.length; j++) {
      if (j < i && this.settings.camInstall.bytes[j] == 1) {
        ChoiceComboModel localChoiceComboModel = (ChoiceComboModel)this.camCombos[j].getModel();
        this.settings.frameRate.modeBytes[j] = localChoiceComboModel.getSelectedValue();
      }
    }
    setVisible(false);
  }

  /**
   * Shows a confirmation dialog through the session and changes no row itself; the dialog is given
   * an ApplyToAllCallback built with this panel. While a redistribution pass is running, nothing
   * happens.
   */
  void applyToAllComboActionPerformed(ActionEvent event) {
    if (!this.updatingRates) {
      ConfirmDialog dialog = new ConfirmDialog(this.session, this.strings.getString("information"), this.strings.getString("apply_to_all"), new ApplyToAllCallback(this, this));
      this.session.dialogs.show(dialog);
    }
  }
}
