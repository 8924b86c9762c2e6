/*
 * Builds a scrolling Swing form of recording settings for up to 32 channels, fills it from the
 * session's DeviceSettings and DeviceState in load(), and copies the user's choices back into the
 * same DeviceSettings fields in save(). Which panels, lists and choices appear is decided in
 * load() by isChannelSet tests on numeric codes. save() repeats those tests for the per-channel
 * image sizes and the enable/disable radio pairs. The frame-rate list is derived from
 * deviceState.bitrateLimit, which load() and imageSizeComboActionPerformed recompute before
 * updateFrameRateModel divides it by the channel count. The static ...ActionPerformed methods take
 * the panel as their first argument and work on its fields: the start, stop and rebuild actions
 * change eventRegistry.multiPacket and write it through settingsSaver, and onClose() cancels named
 * requests in taskQueue. Two flags, updatingFlag and applyAllEnabled, keep combo handlers from
 * reacting to selections the panel makes itself.
 */
package com.aldaza.ui2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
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
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.AsyncTask;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.ChannelSet;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.RecordGroup;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.FrameRateDialog;
import com.aldaza.ui.DialogHost;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui.ProgressDialog;
import com.aldaza.ui3.SelectableOptions;
import com.aldaza.ui4.ChoiceComboModel;

/**
 * Extends BaseSettingsPanel, whose session field is read by the field initializers and the
 * constructor. load(), save() and onClose() override its hooks, and every listener object created
 * in initComponents is handed this panel.
 */
public class RecordingSettingsPanel extends BaseSettingsPanel {

    private JButton testButton;
    private JLabel lowLabel;
    private JLabel highLabel;
    private JLabel statusLabel;
    /**
     * Heads the per-channel image-size grid. Picking an entry other than "Custom" copies that size
     * to the eligible channel combos, and updateApplyAllSelection keeps its selection in step with
     * what the channels show.
     */
    JComboBox applyAllCombo;
    private JLabel applyAllLabel;
    private JComboBox audioQualityCombo;
    private JLabel audioQualityLabel;
    private JPanel audioPanel;
    /**
     * Captions for the per-channel combos, gathered into channelLabels by the constructor. For
     * each channel below the channel count, load replaces the placeholder text with the channel
     * number and the camera name.
     */
    private JLabel camLabel0;
    private JLabel camLabel1;
    private JLabel camLabel10;
    private JLabel camLabel11;
    private JLabel camLabel12;
    private JLabel camLabel13;
    private JLabel camLabel14;
    private JLabel camLabel15;
    private JLabel camLabel16;
    private JLabel camLabel17;
    private JLabel camLabel18;
    private JLabel camLabel19;
    private JLabel camLabel2;
    private JLabel camLabel20;
    private JLabel camLabel21;
    private JLabel camLabel22;
    private JLabel camLabel23;
    private JLabel camLabel24;
    private JLabel camLabel25;
    private JLabel camLabel26;
    private JLabel camLabel27;
    private JLabel camLabel28;
    private JLabel camLabel29;
    private JLabel camLabel3;
    private JLabel camLabel30;
    private JLabel camLabel31;
    private JLabel camLabel4;
    private JLabel camLabel5;
    private JLabel camLabel6;
    private JLabel camLabel7;
    private JLabel camLabel8;
    private JLabel camLabel9;
    /**
     * channelCheckBox0 to channelCheckBox31 are the audio-recording channel boxes. The constructor
     * gathers them into channelCheckBoxes, and box i maps to bit i mod 8 of the audio channel mask
     * numbered i / 8 + 1.
     */
    private JCheckBox channelCheckBox0;
    private JCheckBox channelCheckBox1;
    private JCheckBox channelCheckBox2;
    private JCheckBox channelCheckBox3;
    private JCheckBox channelCheckBox4;
    private JCheckBox channelCheckBox5;
    private JCheckBox channelCheckBox6;
    private JCheckBox channelCheckBox7;
    private JCheckBox channelCheckBox8;
    private JCheckBox channelCheckBox9;
    private JCheckBox channelCheckBox10;
    private JCheckBox channelCheckBox11;
    private JCheckBox channelCheckBox12;
    private JCheckBox channelCheckBox13;
    private JCheckBox channelCheckBox14;
    private JCheckBox channelCheckBox15;
    private JCheckBox channelCheckBox16;
    private JCheckBox channelCheckBox17;
    private JCheckBox channelCheckBox18;
    private JCheckBox channelCheckBox19;
    private JCheckBox channelCheckBox20;
    private JCheckBox channelCheckBox21;
    private JCheckBox channelCheckBox22;
    private JCheckBox channelCheckBox23;
    private JCheckBox channelCheckBox24;
    private JCheckBox channelCheckBox25;
    private JCheckBox channelCheckBox26;
    private JCheckBox channelCheckBox27;
    private JCheckBox channelCheckBox28;
    private JCheckBox channelCheckBox29;
    private JCheckBox channelCheckBox30;
    private JCheckBox channelCheckBox31;
    /**
     * Row captions for the two audio checkbox rows: audioChannelPanel1 holds the first sixteen
     * boxes and audioChannelPanel2 the last sixteen. load hides the second row when the audio
     * channel count is 16 or less.
     */
    private JLabel audioChannelLabel1;
    private JLabel audioChannelLabel2;
    private JPanel audioChannelPanel1;
    private JPanel audioChannelPanel2;
    /**
     * The DIT, HDD power-saving, h265 and super-long pairs each share a ButtonGroup, so at most
     * one radio of a pair is selected. load selects one only when the pair's isChannelSet code is
     * set, and save reads the enable radio under that same code.
     */
    private JRadioButton ditDisableRadio;
    private JRadioButton ditEnableRadio;
    private JPanel ditPanel;
    private ButtonGroup ditGroup;
    private JRadioButton playbackDisableRadio;
    private JRadioButton playbackEnableRadio;
    private JPanel playbackPanel;
    private ButtonGroup playbackGroup;
    /**
     * Shown only when code 262189 is clear. Its model is then imageSizeModel, whose value save
     * writes to recDiskMode.
     */
    private JComboBox diskModeCombo;
    private JLabel diskModeLabel;

    /**
     * Backed by frameRateModel from the first updateFrameRateModel call onwards. Selecting value 7
     * in it shows detailButton.
     */
    private JComboBox frameRateCombo;
    private JLabel frameRateLabel;
    private JRadioButton h265DisableRadio;
    private JRadioButton h265EnableRadio;
    private JPanel h265Panel;
    private ButtonGroup h265Group;
    private JRadioButton hddPowerSavingDisableRadio;
    private JRadioButton hddPowerSavingEnableRadio;
    private JPanel hddPowerSavingPanel;
    private ButtonGroup hddPowerSavingGroup;
    /**
     * Single image-size list, used while the per-channel grid is hidden. showChannelImageSizes
     * gives it audioModel, whose value save stores in recImageSize when code 262191 is clear.
     */
    private JComboBox imageSizeCombo;
    private JLabel imageSizeLabel;
    private JPanel imageSizePanel;
    /**
     * channelCombo0 to channelCombo31 are the per-channel image-size lists inside imageSizePanel.
     * The constructor gathers them into channelCombos, and load gives each channel below the
     * channel count its own ChoiceComboModel.
     */
    private JComboBox channelCombo0;
    private JComboBox channelCombo1;
    private JComboBox channelCombo2;
    private JComboBox channelCombo3;
    private JComboBox channelCombo4;
    private JComboBox channelCombo5;
    private JComboBox channelCombo6;
    private JComboBox channelCombo7;
    private JComboBox channelCombo8;
    private JComboBox channelCombo9;
    private JComboBox channelCombo10;
    private JComboBox channelCombo11;
    private JComboBox channelCombo12;
    private JComboBox channelCombo13;
    private JComboBox channelCombo14;
    private JComboBox channelCombo15;
    private JComboBox channelCombo16;
    private JComboBox channelCombo17;
    private JComboBox channelCombo18;
    private JComboBox channelCombo19;
    private JComboBox channelCombo20;
    private JComboBox channelCombo21;
    private JComboBox channelCombo22;
    private JComboBox channelCombo23;
    private JComboBox channelCombo24;
    private JComboBox channelCombo25;
    private JComboBox channelCombo26;
    private JComboBox channelCombo27;
    private JComboBox channelCombo28;
    private JComboBox channelCombo29;
    private JComboBox channelCombo30;
    private JComboBox channelCombo31;
    /**
     * Visible only while the frame-rate value is 7; both frameRateComboActionPerformed and
     * updateRetentionPanel set this visibility. A press opens the frame-rate dialog, or a warning
     * when no camera is installed.
     */
    JButton detailButton;
    private JButton individualRetentionButton;
    /**
     * updateRecordingButtons enables the three recording buttons from scheduledRecordingEnabled,
     * recManualEnable and recMedia. Each press changes eventRegistry.multiPacket and writes it
     * through settingsSaver.
     */
    private JButton startManualButton;
    private JLabel rebuildLogLabel;
    /**
     * Shows the please_wait text that load sets when the maintenance panel is present. It is drawn
     * in blue, as set in initComponents.
     */
    JLabel maintenanceStatusLabel;
    /**
     * load disables this button when it shows the maintenance panel. A press opens a confirmation
     * dialog before any rebuild is requested.
     */
    JButton startMaintenanceButton;
    private JPanel maintenancePanel;
    /**
     * Enables or disables everything in retentionPanel through updateRetentionPanel. save stores
     * its state in recRetention.
     */
    private JCheckBox retentionCheckBox;
    private JPanel retentionPanel;
    /**
     * Starts with lamp_blank.png. updateRecordingStatus sets its tooltip to the rec_on, rec_off or
     * redunt_rec text.
     */
    JLabel recordingIconLabel;
    private JPanel recordingPanel;

    private JPanel contentPanel;
    private JScrollPane scrollPane;
    /**
     * After load installs their SpinnerNumberModels, the spinners accept days 0 to 999, hours 0 to
     * 23 and minutes 0 to 59. Before that they use JSpinner's default integer model.
     */
    private JSpinner retentionDaysSpinner;
    private JLabel retentionDaysLabel;
    private JSpinner retentionHoursSpinner;
    private JSpinner retentionMinutesSpinner;
    private JLabel retentionAtLabel;
    private JLabel retentionColonLabel;
    private JLabel retentionAfterLabel;
    private JRadioButton superLongDisableRadio;
    private JRadioButton superLongEnableRadio;
    private ButtonGroup superLongGroup;
    private JButton startScheduleButton;
    private JLabel scheduleMarkLabel;
    private JButton stopButton;
    private JPanel superLongPanel;
    private JLabel recordingSettingLabel;
    private JLabel qualityLabel;
    /**
     * Range 0 to 4 after initComponents. save writes the slider's value, not qualityModel's, to
     * recVideoQuality.
     */
    private JSlider qualitySlider;
    private JPanel manualRecPanel;
    /**
     * Enabled only while playbackEnableRadio is selected, both in load and in the two playback
     * radio handlers. A press opens a DialogHost built with a DrtPlaybackHandler.
     */
    JButton playbackDetailButton;

    /**
     * The session's settings object. load reads every control's starting state from it, and save
     * writes the user's choices back into the same fields.
     */
    DeviceSettings deviceConfig;
    /**
     * Supplies productId for the bitrate-limit lookup. It also holds bitrateLimit, which load and
     * imageSizeComboActionPerformed overwrite and updateFrameRateModel divides among the channels.
     */
    DeviceState deviceState;
    /**
     * Taken from deviceConfig.cameraCount in the constructor. Its isChannelSet codes choose which
     * controls appear, and its getCount gives the channel count used by the frame-rate arithmetic.
     */
    private ChannelSet channelSet;
    /**
     * The session's strings, used for tooltips, dialogs and status text at run time.
     * initComponents loads its own bundles for the static captions.
     */
    ResourceBundle resourceBundle;
    /**
     * Scheduler on which load and startRebuildRecordingLog queue requests. onClose cancels queued
     * work in it by name.
     */
    RequestScheduler taskQueue;
    /**
     * Provides multiPacket, the packet object that the start, stop and rebuild actions change
     * before writing it. It also serves the HDD status requests that load makes.
     */
    MainControl eventRegistry;
    /**
     * The SocketConnection reached through session.getConnection(). Each change made to
     * multiPacket is sent with its write method.
     */
    SocketConnection settingsSaver;

    /**
     * Java runs these field initializers after super(appContext) returns and before the
     * constructor body, so they see session as the superclass constructor left it. imageSizeModel
     * is the model of diskModeCombo: load labels it with RECORD_MODES and save copies its value to
     * recDiskMode.
     */
    private ChoiceComboModel imageSizeModel = new ChoiceComboModel(session);
    /**
     * Model of frameRateCombo, relabelled and reflagged by each updateFrameRateModel call. save
     * copies its value to recManualFrameRate.
     */
    ChoiceComboModel frameRateModel = new ChoiceComboModel(session);
    private ChoiceComboModel qualityModel = new ChoiceComboModel(session);
    /**
     * Model of imageSizeCombo once showChannelImageSizes installs it. load picks its label list
     * from codes 589869, 262191 and 262186, and save copies its value to recImageSize when code
     * 262191 is clear.
     */
    ChoiceComboModel audioModel = new ChoiceComboModel(session);
    /**
     * Model of applyAllCombo in the per-channel grid. updateApplyAllSelection selects value 4 in
     * it when the channel combos disagree, and save does the same unless the combo shows "Custom".
     */
    private ChoiceComboModel customModel = new ChoiceComboModel(session);

    /**
     * Holds 32 nulls until the constructor replaces it with the real checkboxes after
     * initComponents has created them. Index i lines up with channelLabels[i] and
     * channelCombos[i].
     */
    private JCheckBox[] channelCheckBoxes = new JCheckBox[32];
    /**
     * load adds one for each camInstall byte equal to 1. While it is 0,
     * detailButtonActionPerformed shows a warning instead of the frame-rate dialog.
     */
    int cameraCount = 0;
    /**
     * Holds -1 until load copies recManualFrameRate into it, and frameRateComboActionPerformed
     * then keeps it in step with the combo. updateFrameRateModel turns a mode of 8 into 6. Mode 7
     * shows detailButton and can raise the adjustment prompts in the frame-rate and image-size
     * handlers.
     */
    int frameRateMode = -1;
    /**
     * True only while updateFrameRateModel reselects and replaces the frame-rate model.
     * frameRateComboActionPerformed ignores the selection events that work causes.
     */
    boolean updatingFlag = false;

    /**
     * Null until startRebuildRecordingLog creates and shows the rebuild progress dialog.
     */
    ProgressDialog progressDialog = null;

    /**
     * Lamp icons read from the classpath when the panel is constructed. The icon label itself gets
     * a separately loaded lamp_blank.png in initComponents.
     */
    ImageIcon lampRedIcon = new ImageIcon(getClass().getResource("/com/Drawable/lamp_red.png"));
    ImageIcon lampBlankIcon = new ImageIcon(getClass().getResource("/com/Drawable/lamp_blank.png"));

    /**
     * Stays false until onClose sets it, which happens after the named requests are cancelled and
     * before super.onClose() runs.
     */
    boolean closing = false;
    /**
     * Starts at 1000. updateRecordingStatus sets it to 50 when recManualEnable is nonzero, except
     * 1000 when no schedule is enabled and isRedundantRecording holds. It sets 1999 when
     * recManualEnable is 0.
     */
    int statusPollInterval = 1000;
    /**
     * Filled after initComponents, as channelCheckBoxes is. channelLabels[i] and channelCombos[i]
     * are the caption and size list for the channel at index i.
     */
    private JLabel[] channelLabels = new JLabel[32];
    JComboBox[] channelCombos = new JComboBox[32];
    /**
     * applyAllComboActionPerformed clears this while it sets each channel combo and sets it back
     * to true afterwards. While it is false, channelComboActionPerformed skips recomputing the
     * apply-all selection, so a half-updated grid is never compared.
     */
    boolean applyAllEnabled = true;
    private boolean unusedFlag = false;

    /**
     * Blink handler named "recStatusTimer", one of the names onClose cancels. load queues it with
     * the argument 10 and an AsyncTask named "RecBlank".
     */
    private Command recBlankCallback = new BlinkHandler(this, this, "recStatusTimer");
    /**
     * load passes this to requestHddStatus only when the current user holds access right 5, which
     * is also when the recording panel is shown.
     */
    Command hddStatusCallback = new HddCheckHandler(this, this, "overAllHddStatusCallback");

    /**
     * Requested in load only when code 589865 shows the maintenance panel. Its name,
     * "RecPagehddStatusCallback", is one of those onClose cancels.
     */
    private Command rebuildStatusCallback = new RecPageHddStatusHandler(this, this, "RecPagehddStatusCallback");

    /**
     * Requested by load on every call, right after the recording buttons and status are first set.
     * onClose cancels its name as well.
     */
    private Command hddStatusForRecButtonCallback = new RecButtonHddStatusHandler(this, this,
            "RecPagehddStatusForRecBtnCallback");

    /**
     * Copies session services into fields, builds the components, then gathers the numbered
     * components into the three per-channel arrays. The arrays must be built after initComponents,
     * because every component field is null before it runs, and before load, whose per-channel
     * loops index them.
     */
    public RecordingSettingsPanel(AppContext appContext) {
        super(appContext);
        deviceConfig = session.getDeviceSettings();
        deviceState = session.getDeviceState();
        resourceBundle = session.getStrings();
        // From here on, channelSet and deviceConfig.cameraCount refer to the same ChannelSet
        // unless deviceConfig.cameraCount is reassigned. load and save test codes through both
        // references.
        channelSet = deviceConfig.cameraCount;
        eventRegistry = session.getMainControl();
        taskQueue = session.getRequestScheduler();
        // The two getConnection calls reach the SocketConnection that the start, stop and rebuild
        // handlers write multiPacket to.
        settingsSaver = session.getConnection().getConnection();
        initComponents();
        channelCheckBoxes = new JCheckBox[]{channelCheckBox0, channelCheckBox1, channelCheckBox2, channelCheckBox3,
                channelCheckBox4, channelCheckBox5, channelCheckBox6, channelCheckBox7, channelCheckBox8,
                channelCheckBox9, channelCheckBox10, channelCheckBox11, channelCheckBox12, channelCheckBox13,
                channelCheckBox14, channelCheckBox15, channelCheckBox16, channelCheckBox17, channelCheckBox18,
                channelCheckBox19, channelCheckBox20, channelCheckBox21, channelCheckBox22, channelCheckBox23,
                channelCheckBox24, channelCheckBox25, channelCheckBox26, channelCheckBox27, channelCheckBox28,
                channelCheckBox29, channelCheckBox30, channelCheckBox31};
        channelLabels = new JLabel[]{camLabel0, camLabel1, camLabel2, camLabel3, camLabel4, camLabel5, camLabel6,
                camLabel7, camLabel8, camLabel9, camLabel10, camLabel11, camLabel12, camLabel13, camLabel14,
                camLabel15, camLabel16, camLabel17, camLabel18, camLabel19, camLabel20, camLabel21, camLabel22,
                camLabel23, camLabel24, camLabel25, camLabel26, camLabel27, camLabel28, camLabel29, camLabel30,
                camLabel31};
        channelCombos = new JComboBox[]{channelCombo0, channelCombo1, channelCombo2, channelCombo3, channelCombo4,
                channelCombo5, channelCombo6, channelCombo7, channelCombo8, channelCombo9, channelCombo10,
                channelCombo11, channelCombo12, channelCombo13, channelCombo14, channelCombo15, channelCombo16,
                channelCombo17, channelCombo18, channelCombo19, channelCombo20, channelCombo21, channelCombo22,
                channelCombo23, channelCombo24, channelCombo25, channelCombo26, channelCombo27, channelCombo28,
                channelCombo29, channelCombo30, channelCombo31};
        // Every size combo starts enabled. load then disables the combos of channels whose
        // camInstall byte is not 1 or whose camera type is not 1.
        for (int i = 0; i < channelCombos.length; i++) {
            channelCombos[i].setEnabled(true);
        }
        // The apply-all combo is enabled along with the channel combos, and load does not change
        // its enabled state.
        applyAllCombo.setEnabled(true);
    }

    /**
     * Creates every Swing component, sets placeholder texts and models, attaches one listener
     * object per interactive control, and lays out the nested GroupLayouts. The "Item n" models
     * and "#. Cam xx" texts are placeholders that load replaces; nothing in this method reads
     * deviceConfig or deviceState.
     */
    private void initComponents() {
        ButtonGroup buttonGroup1 = new ButtonGroup();
        testButton = new JButton();
        playbackGroup = new ButtonGroup();
        ditGroup = new ButtonGroup();
        hddPowerSavingGroup = new ButtonGroup();
        h265Group = new ButtonGroup();
        superLongGroup = new ButtonGroup();
        scrollPane = new JScrollPane();
        contentPanel = new JPanel();
        manualRecPanel = new JPanel();
        frameRateLabel = new JLabel();
        frameRateCombo = new JComboBox<>();
        diskModeLabel = new JLabel();
        diskModeCombo = new JComboBox<>();
        qualityLabel = new JLabel();
        detailButton = new JButton();
        qualitySlider = new JSlider();
        lowLabel = new JLabel();
        highLabel = new JLabel();
        imageSizePanel = new JPanel();
        camLabel16 = new JLabel();
        channelCombo16 = new JComboBox<>();
        camLabel17 = new JLabel();
        channelCombo17 = new JComboBox<>();
        camLabel18 = new JLabel();
        channelCombo18 = new JComboBox<>();
        camLabel19 = new JLabel();
        channelCombo19 = new JComboBox<>();
        camLabel20 = new JLabel();
        channelCombo20 = new JComboBox<>();
        camLabel21 = new JLabel();
        channelCombo21 = new JComboBox<>();
        camLabel22 = new JLabel();
        channelCombo22 = new JComboBox<>();
        camLabel23 = new JLabel();
        channelCombo23 = new JComboBox<>();
        camLabel24 = new JLabel();
        channelCombo24 = new JComboBox<>();
        camLabel25 = new JLabel();
        channelCombo25 = new JComboBox<>();
        camLabel26 = new JLabel();
        channelCombo26 = new JComboBox<>();
        camLabel27 = new JLabel();
        channelCombo27 = new JComboBox<>();
        camLabel28 = new JLabel();
        channelCombo28 = new JComboBox<>();
        camLabel29 = new JLabel();
        channelCombo29 = new JComboBox<>();
        camLabel30 = new JLabel();
        channelCombo30 = new JComboBox<>();
        camLabel31 = new JLabel();
        channelCombo31 = new JComboBox<>();
        applyAllLabel = new JLabel();
        applyAllCombo = new JComboBox<>();
        camLabel1 = new JLabel();
        channelCombo1 = new JComboBox<>();
        camLabel0 = new JLabel();
        channelCombo0 = new JComboBox<>();
        camLabel2 = new JLabel();
        camLabel3 = new JLabel();
        channelCombo2 = new JComboBox<>();
        camLabel4 = new JLabel();
        channelCombo4 = new JComboBox<>();
        channelCombo3 = new JComboBox<>();
        camLabel6 = new JLabel();
        camLabel5 = new JLabel();
        channelCombo5 = new JComboBox<>();
        channelCombo6 = new JComboBox<>();
        camLabel7 = new JLabel();
        channelCombo7 = new JComboBox<>();
        camLabel11 = new JLabel();
        channelCombo10 = new JComboBox<>();
        camLabel10 = new JLabel();
        channelCombo9 = new JComboBox<>();
        camLabel9 = new JLabel();
        camLabel8 = new JLabel();
        camLabel15 = new JLabel();
        channelCombo8 = new JComboBox<>();
        channelCombo15 = new JComboBox<>();
        camLabel14 = new JLabel();
        channelCombo14 = new JComboBox<>();
        camLabel13 = new JLabel();
        channelCombo13 = new JComboBox<>();
        camLabel12 = new JLabel();
        channelCombo12 = new JComboBox<>();
        channelCombo11 = new JComboBox<>();
        imageSizeLabel = new JLabel();
        imageSizeCombo = new JComboBox<>();
        recordingSettingLabel = new JLabel();
        retentionCheckBox = new JCheckBox();
        retentionPanel = new JPanel();
        retentionAfterLabel = new JLabel();
        retentionDaysSpinner = new JSpinner();
        retentionAtLabel = new JLabel();
        retentionHoursSpinner = new JSpinner();
        retentionColonLabel = new JLabel();
        retentionMinutesSpinner = new JSpinner();
        retentionDaysLabel = new JLabel();
        individualRetentionButton = new JButton();
        audioPanel = new JPanel();
        audioQualityLabel = new JLabel();
        audioQualityCombo = new JComboBox<>();
        audioChannelPanel1 = new JPanel();
        audioChannelLabel1 = new JLabel();
        channelCheckBox0 = new JCheckBox();
        channelCheckBox1 = new JCheckBox();
        channelCheckBox2 = new JCheckBox();
        channelCheckBox3 = new JCheckBox();
        channelCheckBox4 = new JCheckBox();
        channelCheckBox5 = new JCheckBox();
        channelCheckBox6 = new JCheckBox();
        channelCheckBox7 = new JCheckBox();
        channelCheckBox8 = new JCheckBox();
        channelCheckBox9 = new JCheckBox();
        channelCheckBox10 = new JCheckBox();
        channelCheckBox11 = new JCheckBox();
        channelCheckBox12 = new JCheckBox();
        channelCheckBox13 = new JCheckBox();
        channelCheckBox14 = new JCheckBox();
        channelCheckBox15 = new JCheckBox();
        audioChannelPanel2 = new JPanel();
        audioChannelLabel2 = new JLabel();
        channelCheckBox16 = new JCheckBox();
        channelCheckBox17 = new JCheckBox();
        channelCheckBox18 = new JCheckBox();
        channelCheckBox19 = new JCheckBox();
        channelCheckBox20 = new JCheckBox();
        channelCheckBox21 = new JCheckBox();
        channelCheckBox22 = new JCheckBox();
        channelCheckBox23 = new JCheckBox();
        channelCheckBox24 = new JCheckBox();
        channelCheckBox25 = new JCheckBox();
        channelCheckBox26 = new JCheckBox();
        channelCheckBox27 = new JCheckBox();
        channelCheckBox28 = new JCheckBox();
        channelCheckBox29 = new JCheckBox();
        channelCheckBox30 = new JCheckBox();
        channelCheckBox31 = new JCheckBox();
        maintenancePanel = new JPanel();
        startMaintenanceButton = new JButton();
        rebuildLogLabel = new JLabel();
        maintenanceStatusLabel = new JLabel();
        statusLabel = new JLabel();
        recordingPanel = new JPanel();
        recordingIconLabel = new JLabel();
        startManualButton = new JButton();
        startScheduleButton = new JButton();
        stopButton = new JButton();
        scheduleMarkLabel = new JLabel();
        playbackPanel = new JPanel();
        playbackEnableRadio = new JRadioButton();
        playbackDisableRadio = new JRadioButton();
        playbackDetailButton = new JButton();
        ditPanel = new JPanel();
        ditEnableRadio = new JRadioButton();
        ditDisableRadio = new JRadioButton();
        hddPowerSavingPanel = new JPanel();
        hddPowerSavingEnableRadio = new JRadioButton();
        hddPowerSavingDisableRadio = new JRadioButton();
        h265Panel = new JPanel();
        h265EnableRadio = new JRadioButton();
        h265DisableRadio = new JRadioButton();
        superLongPanel = new JPanel();
        superLongEnableRadio = new JRadioButton();
        superLongDisableRadio = new JRadioButton();
        testButton.setText("jButton1");
        // Passing null leaves the scroll pane without a horizontal scroll bar component. The
        // preferred size set on the next line fixes the pane's starting size.
        scrollPane.setHorizontalScrollBar(null);
        scrollPane.setPreferredSize(new Dimension(598, 1253));
        contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // The static captions come from this bundle and from bundle1. Both are loaded from
        // com/aldaza/resources/Strings for getPanelLocale(), so a key resolves the same way in
        // either.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        manualRecPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("man_rec_setting")));
        frameRateLabel.setText(bundle.getString("frame_rate_for_manual_recording_"));
        // Four placeholder items. updateFrameRateModel swaps in frameRateModel during load.
        frameRateCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        frameRateCombo.addActionListener(new FrameRateComboListener(this));
        diskModeLabel.setText(bundle.getString("disk_mode_"));
        // Placeholder items that load replaces with imageSizeModel only when code 262189 is clear.
        // Otherwise the combo and its caption are hidden.
        diskModeCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        qualityLabel.setText(bundle.getString("quality_"));
        detailButton.setText(bundle.getString("detail"));
        detailButton.addActionListener(new DetailButtonListener(this));
        // Only the maximum is changed, so the slider runs from JSlider's default minimum of 0 up
        // to 4. That is the range of recVideoQuality values that load puts in and save reads back.
        qualitySlider.setMaximum(4);
        qualitySlider.setPaintLabels(true);
        lowLabel.setText(bundle.getString("low"));
        highLabel.setText(bundle.getString("high"));
        ResourceBundle bundle1 = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        imageSizePanel.setBorder(BorderFactory.createTitledBorder(bundle1.getString("image_size")));
        // "#. Cam xx" is placeholder text. load rewrites each visible caption as the channel
        // number followed by the camera name.
        camLabel16.setText("#. Cam xx");
        // Each channel combo gets its own listener object holding this panel. The placeholder
        // items are replaced in load when the per-channel grid is used.
        channelCombo16.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo16.addActionListener(new ChannelCombo16Listener(this));
        camLabel17.setText("#. Cam xx");
        channelCombo17.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo17.addActionListener(new ChannelCombo17Listener(this));
        camLabel18.setText("#. Cam xx");
        channelCombo18.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo18.addActionListener(new ChannelCombo18Listener(this));
        camLabel19.setText("#. Cam xx");
        channelCombo19.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo19.addActionListener(new ChannelCombo19Listener(this));
        camLabel20.setText("#. Cam xx");
        channelCombo20.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo20.addActionListener(new ChannelCombo20Listener(this));
        camLabel21.setText("#. Cam xx");
        channelCombo21.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo21.addActionListener(new ChannelCombo21Listener(this));
        camLabel22.setText("#. Cam xx");
        channelCombo22.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo22.addActionListener(new ChannelCombo22Listener(this));
        camLabel23.setText("#. Cam xx");
        channelCombo23.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo23.addActionListener(new ChannelCombo23Listener(this));
        camLabel24.setText("#. Cam xx");
        channelCombo24.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo24.addActionListener(new ChannelCombo24Listener(this));
        camLabel25.setText("#. Cam xx");
        channelCombo25.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo25.addActionListener(new ChannelCombo25Listener(this));
        camLabel26.setText("#. Cam xx");
        channelCombo26.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo26.addActionListener(new ChannelCombo26Listener(this));
        camLabel27.setText("#. Cam xx");
        channelCombo27.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo27.addActionListener(new ChannelCombo27Listener(this));
        camLabel28.setText("#. Cam xx");
        channelCombo28.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo28.addActionListener(new ChannelCombo28Listener(this));
        camLabel29.setText("#. Cam xx");
        channelCombo29.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo29.addActionListener(new ChannelCombo29Listener(this));
        camLabel30.setText("#. Cam xx");
        channelCombo30.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo30.addActionListener(new ChannelCombo30Listener(this));
        camLabel31.setText("#. Cam xx");
        channelCombo31.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo31.addActionListener(new ChannelCombo31Listener(this));
        applyAllLabel.setText(bundle1.getString("apply_to_all"));
        // Apply-to-all list, which receives customModel in load when the grid is built.
        applyAllCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        applyAllCombo.addActionListener(new ApplyAllComboListener(this));
        camLabel1.setText("#. Cam xx");
        channelCombo1.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo1.addActionListener(new ChannelCombo1Listener(this));
        camLabel0.setText("#. Cam xx");
        channelCombo0.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo0.addActionListener(new ChannelCombo0Listener(this));
        camLabel2.setText("#. Cam xx");
        camLabel3.setText("#. Cam xx");
        channelCombo2.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo2.addActionListener(new ChannelCombo2Listener(this));
        camLabel4.setText("#. Cam xx");
        channelCombo4.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo4.addActionListener(new ChannelCombo4Listener(this));
        channelCombo3.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo3.addActionListener(new ChannelCombo3Listener(this));
        camLabel6.setText("#. Cam xx");
        camLabel5.setText("#. Cam xx");
        channelCombo5.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo5.addActionListener(new ChannelCombo5Listener(this));
        channelCombo6.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo6.addActionListener(new ChannelCombo6Listener(this));
        camLabel7.setText("#. Cam xx");
        channelCombo7.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo7.addActionListener(new ChannelCombo7Listener(this));
        camLabel11.setText("#. Cam xx");
        channelCombo10.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo10.addActionListener(new ChannelCombo10Listener(this));
        camLabel10.setText("#. Cam xx");
        channelCombo9.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo9.addActionListener(new ChannelCombo9Listener(this));
        camLabel9.setText("#. Cam xx");
        camLabel8.setText("#. Cam xx");
        camLabel15.setText("#. Cam xx");
        channelCombo8.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo8.addActionListener(new ChannelCombo8Listener(this));
        channelCombo15.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo15.addActionListener(new ChannelCombo15Listener(this));
        camLabel14.setText("#. Cam xx");
        channelCombo14.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo14.addActionListener(new ChannelCombo14Listener(this));
        camLabel13.setText("#. Cam xx");
        channelCombo13.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo13.addActionListener(new ChannelCombo13Listener(this));
        camLabel12.setText("#. Cam xx");
        channelCombo12.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo12.addActionListener(new ChannelCombo12Listener(this));
        channelCombo11.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelCombo11.addActionListener(new ChannelCombo11Listener(this));
        // imageSizePanel shows the apply-to-all row, then two channels per row, with the even
        // index on the left and the odd index on the right. In these GroupLayout calls -2 is
        // PREFERRED_SIZE, -1 is DEFAULT_SIZE and 32767 is Short.MAX_VALUE. So addComponent(c, -2,
        // 64, -2) fixes a combo at 64 pixels, and addPreferredGap(RELATED, 29, 32767) starts at 29
        // pixels and may grow to push the right column outwards.
        GroupLayout layout = new GroupLayout(imageSizePanel);
        imageSizePanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(camLabel2)
                .addComponent(camLabel4).addComponent(camLabel6).addComponent(camLabel8).addComponent(camLabel10)
                .addComponent(camLabel12).addComponent(camLabel14).addComponent(camLabel16).addComponent(camLabel18)
                .addComponent(camLabel20).addComponent(camLabel24).addComponent(camLabel26).addComponent(camLabel28)
                .addComponent(camLabel30)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(camLabel0)
                .addComponent(camLabel22).addComponent(applyAllLabel)).addGap(29, 29, 29)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(applyAllCombo, -2, -1, -2)
                .addGroup(layout.createSequentialGroup().addComponent(channelCombo4, -2, 64, -2).addGap(18, 18, 18)
                .addComponent(camLabel5).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, 32767)
                .addComponent(channelCombo5, -2, 64, -2))
                .addGroup(layout.createSequentialGroup().addComponent(channelCombo6, -2, 64, -2).addGap(18, 18, 18)
                .addComponent(camLabel7).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, 32767)
                .addComponent(channelCombo7, -2, 64, -2))
                .addGroup(layout.createSequentialGroup().addComponent(channelCombo8, -2, 64, -2).addGap(18, 18, 18)
                .addComponent(camLabel9).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, 32767)
                .addComponent(channelCombo9, -2, 64, -2))
                .addGroup(layout.createSequentialGroup().addComponent(channelCombo10, -2, 64, -2).addGap(18, 18, 18)
                .addComponent(camLabel11).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, 32767)
                .addComponent(channelCombo11, -2, 64, -2))
                .addGroup(layout.createSequentialGroup().addComponent(channelCombo12, -2, 64, -2).addGap(18, 18, 18)
                .addComponent(camLabel13).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, 32767)
                .addComponent(channelCombo13, -2, 64, -2))
                .addGroup(layout.createSequentialGroup().addComponent(channelCombo14, -2, 64, -2).addGap(18, 18, 18)
                .addComponent(camLabel15).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, 32767)
                .addComponent(channelCombo15, -2, 64, -2))
                .addGroup(layout.createSequentialGroup().addComponent(channelCombo16, -2, 64, -2).addGap(18, 18, 18)
                .addComponent(camLabel17).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, 32767)
                .addComponent(channelCombo17, -2, 64, -2))
                .addGroup(layout.createSequentialGroup().addComponent(channelCombo18, -2, 64, -2).addGap(18, 18, 18)
                .addComponent(camLabel19).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, 32767)
                .addComponent(channelCombo19, -2, 64, -2))
                .addGroup(layout.createSequentialGroup().addComponent(channelCombo20, -2, 64, -2).addGap(18, 18, 18)
                .addComponent(camLabel21).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, 32767)
                .addComponent(channelCombo21, -2, 64, -2))
                .addGroup(layout.createSequentialGroup().addComponent(channelCombo22, -2, 64, -2).addGap(18, 18, 18)
                .addComponent(camLabel23).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, 32767)
                .addComponent(channelCombo23, -2, 64, -2))
                .addGroup(layout.createSequentialGroup().addComponent(channelCombo24, -2, 64, -2).addGap(18, 18, 18)
                .addComponent(camLabel25).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, 32767)
                .addComponent(channelCombo25, -2, 64, -2))
                .addGroup(layout.createSequentialGroup().addComponent(channelCombo26, -2, 64, -2).addGap(18, 18, 18)
                .addComponent(camLabel27).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, 32767)
                .addComponent(channelCombo27, -2, 64, -2))
                .addGroup(layout.createSequentialGroup().addComponent(channelCombo28, -2, 64, -2).addGap(18, 18, 18)
                .addComponent(camLabel29).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, 32767)
                .addComponent(channelCombo29, -2, 64, -2))
                .addGroup(layout.createSequentialGroup().addComponent(channelCombo30, -2, 64, -2).addGap(18, 18, 18)
                .addComponent(camLabel31).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, 32767)
                .addComponent(channelCombo31, -2, 64, -2))
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addComponent(channelCombo0, -2, 75, -2).addGap(18, 18, 18)
                .addComponent(camLabel1))
                .addGroup(layout.createSequentialGroup().addComponent(channelCombo2, -2, -1, -2).addGap(18, 18, 18)
                .addComponent(camLabel3)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, 32767)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(channelCombo3, -2, -1, -2)
                .addComponent(channelCombo1, -2, -1, -2)))))).addContainerGap()));
        // Axis 0 is SwingConstants.HORIZONTAL. GroupLayout gives all 33 linked combos one width,
        // the largest preferred width among them, so the two columns line up.
        layout.linkSize(0,
                new Component[]{applyAllCombo, channelCombo0, channelCombo1, channelCombo10, channelCombo11,
                channelCombo12, channelCombo13, channelCombo14, channelCombo15, channelCombo16, channelCombo17,
                channelCombo18, channelCombo19, channelCombo2, channelCombo20, channelCombo21, channelCombo22,
                channelCombo23, channelCombo24, channelCombo25, channelCombo26, channelCombo27, channelCombo28,
                channelCombo29, channelCombo3, channelCombo30, channelCombo31, channelCombo4, channelCombo5,
                channelCombo6, channelCombo7, channelCombo8, channelCombo9});
        // Top to bottom: the apply-to-all row, an unrelated gap, then sixteen baseline-aligned
        // rows, one for each channel pair from 0/1 to 30/31.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(applyAllLabel)
                .addComponent(applyAllCombo, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(channelCombo0, -2, -1, -2).addComponent(camLabel1).addComponent(camLabel0)
                .addComponent(channelCombo1, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(camLabel2)
                .addComponent(channelCombo2, -2, -1, -2).addComponent(camLabel3)
                .addComponent(channelCombo3, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(camLabel4)
                .addComponent(channelCombo4, -2, -1, -2).addComponent(camLabel5)
                .addComponent(channelCombo5, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(camLabel6)
                .addComponent(channelCombo6, -2, -1, -2).addComponent(camLabel7)
                .addComponent(channelCombo7, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(camLabel8)
                .addComponent(channelCombo8, -2, -1, -2).addComponent(camLabel9)
                .addComponent(channelCombo9, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(camLabel10)
                .addComponent(channelCombo10, -2, -1, -2).addComponent(camLabel11)
                .addComponent(channelCombo11, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(camLabel12)
                .addComponent(channelCombo12, -2, -1, -2).addComponent(camLabel13)
                .addComponent(channelCombo13, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(camLabel14)
                .addComponent(channelCombo14, -2, -1, -2).addComponent(camLabel15)
                .addComponent(channelCombo15, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(camLabel16)
                .addComponent(channelCombo16, -2, -1, -2).addComponent(camLabel17)
                .addComponent(channelCombo17, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(camLabel18)
                .addComponent(channelCombo18, -2, -1, -2).addComponent(camLabel19)
                .addComponent(channelCombo19, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(camLabel20)
                .addComponent(channelCombo20, -2, -1, -2).addComponent(camLabel21)
                .addComponent(channelCombo21, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(channelCombo22, -2, -1, -2).addComponent(channelCombo23, -2, -1, -2)
                .addComponent(camLabel23).addComponent(camLabel22))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(camLabel24)
                .addComponent(channelCombo24, -2, -1, -2).addComponent(camLabel25)
                .addComponent(channelCombo25, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(camLabel26)
                .addComponent(channelCombo26, -2, -1, -2).addComponent(camLabel27)
                .addComponent(channelCombo27, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(camLabel28)
                .addComponent(channelCombo28, -2, -1, -2).addComponent(camLabel29)
                .addComponent(channelCombo29, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(camLabel30)
                .addComponent(channelCombo30, -2, -1, -2).addComponent(camLabel31)
                .addComponent(channelCombo31, -2, -1, -2)).addContainerGap()));
        // Axis 1 is SwingConstants.VERTICAL, so all 32 captions share one height. The next
        // linkSize call does the same for the 33 combos.
        layout.linkSize(1,
                new Component[]{camLabel0, camLabel1, camLabel10, camLabel11, camLabel12, camLabel13, camLabel14,
                camLabel15, camLabel16, camLabel17, camLabel18, camLabel19, camLabel2, camLabel20, camLabel21,
                camLabel22, camLabel23, camLabel24, camLabel25, camLabel26, camLabel27, camLabel28, camLabel29,
                camLabel3, camLabel30, camLabel31, camLabel4, camLabel5, camLabel6, camLabel7, camLabel8,
                camLabel9});
        layout.linkSize(1,
                new Component[]{applyAllCombo, channelCombo0, channelCombo1, channelCombo10, channelCombo11,
                channelCombo12, channelCombo13, channelCombo14, channelCombo15, channelCombo16, channelCombo17,
                channelCombo18, channelCombo19, channelCombo2, channelCombo20, channelCombo21, channelCombo22,
                channelCombo23, channelCombo24, channelCombo25, channelCombo26, channelCombo27, channelCombo28,
                channelCombo29, channelCombo3, channelCombo30, channelCombo31, channelCombo4, channelCombo5,
                channelCombo6, channelCombo7, channelCombo8, channelCombo9});
        // Caption and list for the single image size. showChannelImageSizes shows them whenever
        // the per-channel grid is hidden.
        imageSizeLabel.setText(bundle1.getString("image_size_"));
        imageSizeCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        imageSizeCombo.addActionListener(new ImageSizeComboListener(this));
        // manualRecPanel places a column of captions beside a column of controls, with
        // detailButton after the frame-rate and disk-mode combos and the channel grid underneath.
        // The trailing container gap starts at 319 pixels and may grow to 32767.
        GroupLayout layout1 = new GroupLayout(manualRecPanel);
        manualRecPanel.setLayout(layout1);
        layout1.setHorizontalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout1.createSequentialGroup().addContainerGap()
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout1.createSequentialGroup()
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(frameRateLabel)
                .addComponent(diskModeLabel).addComponent(qualityLabel).addComponent(imageSizeLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(imageSizeCombo, -2, 102, -2)
                .addGroup(layout1.createSequentialGroup().addComponent(lowLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(qualitySlider, -2, 172, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(highLabel))
                .addGroup(layout1.createSequentialGroup()
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(diskModeCombo, GroupLayout.Alignment.LEADING, 0, -1, 32767)
                .addComponent(frameRateCombo, GroupLayout.Alignment.LEADING, 0, 102, 32767))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(detailButton))))
                .addComponent(imageSizePanel, -2, -1, -2)).addContainerGap(319, 32767)));
        layout1.setVerticalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout1.createSequentialGroup().addContainerGap()
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(frameRateLabel)
                .addComponent(frameRateCombo, -2, -1, -2).addComponent(detailButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(diskModeLabel)
                .addComponent(diskModeCombo, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(highLabel)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(qualityLabel)
                .addComponent(lowLabel))
                .addComponent(qualitySlider, -2, 19, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(imageSizeLabel)
                .addComponent(imageSizeCombo, -2, -1, -2)).addGap(2, 2, 2)
                .addComponent(imageSizePanel, -2, -1, -2).addContainerGap(-1, 32767)));
        // The section title is drawn in a font six points larger than the label's default.
        recordingSettingLabel.setFont(
                recordingSettingLabel.getFont().deriveFont(recordingSettingLabel.getFont().getSize() + 6.0F));
        recordingSettingLabel.setText(bundle.getString("recording_setting"));
        retentionCheckBox.setText(bundle.getString("recording_retention"));
        retentionCheckBox.addActionListener(new RetentionCheckBoxListener(this));
        // A titled border with an empty title, used only to frame the retention rows.
        retentionPanel.setBorder(BorderFactory.createTitledBorder(""));
        retentionAfterLabel.setText(bundle.getString("remove_recorded_video_after_"));
        retentionAtLabel.setText(bundle.getString("remove_recorded_video_at:"));
        retentionColonLabel.setText(":");
        retentionDaysLabel.setText(bundle.getString("day_s_"));
        individualRetentionButton.setText(bundle1.getString("individual_recording_retention_period"));
        individualRetentionButton.addActionListener(new IndividualRetentionButtonListener(this));
        // Retention rows place "after N days" above "at HH:MM". individualRetentionButton is
        // stretched to the width of the widest row.
        GroupLayout layout2 = new GroupLayout(retentionPanel);
        retentionPanel.setLayout(layout2);
        layout2.setHorizontalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout2.createSequentialGroup().addContainerGap()
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(individualRetentionButton, GroupLayout.Alignment.LEADING, -1, -1, 32767)
                .addGroup(GroupLayout.Alignment.LEADING,
                layout2.createSequentialGroup()
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(retentionAfterLabel)
                .addComponent(retentionAtLabel))
                .addGap(18, 18, 18)
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout2.createSequentialGroup().addComponent(retentionHoursSpinner, -2, 54, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(retentionColonLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(retentionMinutesSpinner, -2, -1, -2))
                .addGroup(layout2.createSequentialGroup().addComponent(retentionDaysSpinner, -2, 75, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(retentionDaysLabel)))))
                .addContainerGap(465, 32767)));
        // The hours and minutes spinners share one width.
        layout2.linkSize(0, new Component[]{retentionHoursSpinner, retentionMinutesSpinner});
        layout2.setVerticalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout2.createSequentialGroup().addContainerGap(-1, 32767)
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(retentionAfterLabel)
                .addComponent(retentionDaysSpinner, -2, -1, -2).addComponent(retentionDaysLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(retentionAtLabel)
                .addComponent(retentionHoursSpinner, -2, -1, -2).addComponent(retentionColonLabel)
                .addComponent(retentionMinutesSpinner, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(individualRetentionButton)));
        // Audio section, with the quality list above the two checkbox rows. load may hide the
        // whole panel or only the quality combo.
        audioPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("audio_rec_setting")));
        audioQualityLabel.setText(bundle.getString("quality_"));
        audioQualityCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        audioChannelLabel1.setText(bundle.getString("channel_"));
        channelCheckBox0.setText("1");
        // The channel number is centred above its
        // box. The texts count from 1, so channelCheckBox0 shows "1".
        channelCheckBox0.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox0.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox0.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox1.setText("2");
        channelCheckBox1.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox1.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox1.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox2.setText("3");
        channelCheckBox2.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox2.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox2.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox3.setText("4");
        channelCheckBox3.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox3.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox3.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox4.setText("5");
        channelCheckBox4.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox4.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox4.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox5.setText("6");
        channelCheckBox5.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox5.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox5.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox6.setText("7");
        channelCheckBox6.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox6.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox6.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox7.setText("8");
        channelCheckBox7.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox7.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox7.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox8.setText("9");
        channelCheckBox8.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox8.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox8.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox9.setText("10");
        channelCheckBox9.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox9.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox9.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox10.setText("11");
        channelCheckBox10.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox10.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox10.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox11.setText("12");
        channelCheckBox11.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox11.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox11.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox12.setText("13");
        channelCheckBox12.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox12.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox12.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox13.setText("14");
        channelCheckBox13.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox13.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox13.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox14.setText("15");
        channelCheckBox14.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox14.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox14.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox15.setText("16");
        channelCheckBox15.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox15.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox15.setVerticalTextPosition(SwingConstants.TOP);
        // First checkbox row, laid out left to right after its caption. The gap after the fourth
        // box is a fixed 2 pixels where the others use UNRELATED spacing, and the twelfth box has
        // a fixed width of 23.
        GroupLayout layout3 = new GroupLayout(audioChannelPanel1);
        audioChannelPanel1.setLayout(layout3);
        layout3.setHorizontalGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout3.createSequentialGroup().addComponent(audioChannelLabel1).addGap(18, 18, 18)
                .addComponent(channelCheckBox0)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox3)
                .addGap(2, 2, 2)
                .addComponent(channelCheckBox4).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(channelCheckBox5)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox6)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox8)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox10)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox11, -2, 23, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox12)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox13)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox14)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox15)
                .addContainerGap(15, 32767)));
        // With a 19-pixel top gap, the caption starts 19 pixels below the tops of the checkboxes,
        // whose numbers are drawn above each box.
        layout3.setVerticalGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout3.createSequentialGroup()
                .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout3.createSequentialGroup().addGap(19, 19, 19).addComponent(audioChannelLabel1))
                .addComponent(channelCheckBox0)
                .addComponent(channelCheckBox1).addComponent(channelCheckBox2).addComponent(channelCheckBox3)
                .addComponent(channelCheckBox4).addComponent(channelCheckBox5).addComponent(channelCheckBox6)
                .addComponent(channelCheckBox7).addComponent(channelCheckBox8).addComponent(channelCheckBox9)
                .addComponent(channelCheckBox10).addComponent(channelCheckBox11).addComponent(channelCheckBox12)
                .addComponent(channelCheckBox13).addComponent(channelCheckBox14).addComponent(channelCheckBox15))
                .addContainerGap(-1, 32767)));
        audioChannelLabel2.setText(bundle.getString("channel_"));
        // The second row continues the numbering with 17 to 32, in the same style as the first
        // row.
        channelCheckBox16.setText("17");
        channelCheckBox16.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox16.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox16.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox17.setText("18");
        channelCheckBox17.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox17.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox17.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox18.setText("19");
        channelCheckBox18.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox18.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox18.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox19.setText("20");
        channelCheckBox19.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox19.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox19.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox20.setText("21");
        channelCheckBox20.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox20.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox20.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox21.setText("22");
        channelCheckBox21.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox21.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox21.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox22.setText("23");
        channelCheckBox22.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox22.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox22.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox23.setText("24");
        channelCheckBox23.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox23.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox23.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox24.setText("25");
        channelCheckBox24.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox24.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox24.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox25.setText("26");
        channelCheckBox25.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox25.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox25.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox26.setText("27");
        channelCheckBox26.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox26.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox26.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox27.setText("28");
        channelCheckBox27.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox27.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox27.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox28.setText("29");
        channelCheckBox28.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox28.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox28.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox29.setText("30");
        channelCheckBox29.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox29.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox29.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox30.setText("31");
        channelCheckBox30.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox30.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox30.setVerticalTextPosition(SwingConstants.TOP);
        channelCheckBox31.setText("32");
        channelCheckBox31.setHorizontalAlignment(SwingConstants.CENTER);
        channelCheckBox31.setHorizontalTextPosition(SwingConstants.CENTER);
        channelCheckBox31.setVerticalTextPosition(SwingConstants.TOP);
        // The second row is laid out exactly like the first, with the same 2-pixel gap after its
        // fourth box and a width of 23 on its twelfth box.
        GroupLayout layout4 = new GroupLayout(audioChannelPanel2);
        audioChannelPanel2.setLayout(layout4);
        layout4.setHorizontalGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout4.createSequentialGroup().addComponent(audioChannelLabel2).addGap(18, 18, 18)
                .addComponent(channelCheckBox16)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox17)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox18)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox19)
                .addGap(2, 2, 2)
                .addComponent(channelCheckBox20).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(channelCheckBox21)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox22)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox23)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox24)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox25)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox26)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox27, -2, 23, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox28)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox29)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox30)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelCheckBox31)
                .addContainerGap(15, 32767)));
        layout4.setVerticalGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout4.createSequentialGroup()
                .addGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout4.createSequentialGroup().addGap(19, 19, 19).addComponent(audioChannelLabel2))
                .addComponent(channelCheckBox16)
                .addComponent(channelCheckBox17).addComponent(channelCheckBox18).addComponent(channelCheckBox19)
                .addComponent(channelCheckBox20).addComponent(channelCheckBox21).addComponent(channelCheckBox22)
                .addComponent(channelCheckBox23).addComponent(channelCheckBox24).addComponent(channelCheckBox25)
                .addComponent(channelCheckBox26).addComponent(channelCheckBox27).addComponent(channelCheckBox28)
                .addComponent(channelCheckBox29).addComponent(channelCheckBox30).addComponent(channelCheckBox31))
                .addContainerGap(-1, 32767)));
        // The quality row sits above both checkbox rows. The vertical group is trailing-aligned
        // with a stretchable top gap.
        GroupLayout layout5 = new GroupLayout(audioPanel);
        audioPanel.setLayout(layout5);
        layout5.setHorizontalGroup(layout5.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout5.createSequentialGroup().addContainerGap()
                .addGroup(layout5.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout5.createSequentialGroup().addComponent(audioQualityLabel).addGap(23, 23, 23)
                .addComponent(audioQualityCombo, -2, 108, -2)).addComponent(audioChannelPanel1, -2, -1, -2)
                .addComponent(audioChannelPanel2, -2, -1, -2))
                .addContainerGap(349, 32767)));
        layout5.setVerticalGroup(layout5.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout5.createSequentialGroup().addContainerGap(-1, 32767)
                .addGroup(layout5.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(audioQualityLabel)
                .addComponent(audioQualityCombo, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(audioChannelPanel1, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(audioChannelPanel2, -2, -1, -2)));
        // The maintenance row holds the rebuild caption, the start button, a status caption, and a
        // status label that may stretch to fill the rest of the row.
        maintenancePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("maintenance")));
        startMaintenanceButton.setText(bundle.getString("start"));
        startMaintenanceButton.addActionListener(new StartMaintenanceButtonListener(this));
        rebuildLogLabel.setText(bundle.getString("rebuild_recording_log"));
        maintenanceStatusLabel.setForeground(Color.blue);
        maintenanceStatusLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        statusLabel.setText(bundle.getString("status_"));
        GroupLayout layout6 = new GroupLayout(maintenancePanel);
        maintenancePanel.setLayout(layout6);
        layout6.setHorizontalGroup(layout6.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout6.createSequentialGroup().addContainerGap().addComponent(rebuildLogLabel)
                .addGap(18, 18, 18)
                .addComponent(startMaintenanceButton).addGap(10, 10, 10).addComponent(statusLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(maintenanceStatusLabel, -1, 524, 32767)
                .addContainerGap()));
        layout6.setVerticalGroup(layout6.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout6.createSequentialGroup().addContainerGap()
                .addGroup(layout6.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(statusLabel, -2, 23, -2)
                .addComponent(startMaintenanceButton, -1, -1, 32767).addComponent(rebuildLogLabel)
                .addComponent(maintenanceStatusLabel, -1, 23, 32767)).addContainerGap()));
        // statusLabel and maintenanceStatusLabel are given one shared height.
        layout6.linkSize(1, new Component[]{statusLabel, maintenanceStatusLabel});
        recordingPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("recording")));
        // Initial lamp icon, loaded here separately from the lampBlankIcon field.
        recordingIconLabel.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/lamp_blank.png")));
        startManualButton.setText(bundle.getString("start_man"));
        startManualButton.setActionCommand(bundle1.getString("start_manual"));
        // Start-manual, start-schedule and stop each get their own listener object holding this
        // panel. Their static handlers write multiPacket.
        startManualButton.addActionListener(new StartManualButtonListener(this));
        startScheduleButton.setText(bundle.getString("start_sch"));
        startScheduleButton.addActionListener(new StartScheduleButtonListener(this));
        stopButton.setText(bundle.getString("stop"));
        stopButton.addActionListener(new StopButtonListener(this));
        scheduleMarkLabel.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/SchdeuleMark.png")));
        // Recording row: the lamp, the schedule mark, then the start-manual, start-schedule and
        // stop buttons. The stop button is fixed at 65 pixels wide.
        GroupLayout layout7 = new GroupLayout(recordingPanel);
        recordingPanel.setLayout(layout7);
        layout7.setHorizontalGroup(layout7.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout7.createSequentialGroup().addContainerGap().addComponent(recordingIconLabel)
                .addGap(5, 5, 5)
                .addComponent(scheduleMarkLabel, -2, 15, -2).addGap(18, 18, 18).addComponent(startManualButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(startScheduleButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(stopButton, -2, 65, -2)
                .addContainerGap(373, 32767)));
        layout7.setVerticalGroup(layout7.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout7.createSequentialGroup()
                .addGroup(layout7.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout7.createSequentialGroup().addGap(12, 12, 12)
                .addComponent(recordingIconLabel, -2, 8, -2))
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout7.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(startManualButton, -1, -1, 32767)
                .addComponent(startScheduleButton, -1, -1, 32767).addComponent(stopButton, -1, -1, 32767))
                .addGroup(layout7.createSequentialGroup().addGap(8, 8, 8)
                .addComponent(scheduleMarkLabel, -2, 15, -2)))
                .addContainerGap()));
        playbackPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("drt_recording_playback")));
        // Adding both playback radios to playbackGroup makes them exclusive. Every branch of
        // load's playback step selects one of them.
        playbackGroup.add(playbackEnableRadio);
        playbackEnableRadio.setText(bundle.getString("enable"));
        playbackEnableRadio.addActionListener(new PlaybackEnableRadioListener(this));
        playbackGroup.add(playbackDisableRadio);
        playbackDisableRadio.setText(bundle.getString("disable"));
        playbackDisableRadio.addActionListener(new PlaybackDisableRadioListener(this));
        playbackDetailButton.setText(bundle.getString("detail"));
        playbackDetailButton.addActionListener(new PlaybackDetailButtonListener(this));
        GroupLayout layout8 = new GroupLayout(playbackPanel);
        playbackPanel.setLayout(layout8);
        layout8.setHorizontalGroup(layout8.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout8.createSequentialGroup().addContainerGap().addComponent(playbackEnableRadio)
                .addGap(18, 18, 18)
                .addComponent(playbackDisableRadio).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(playbackDetailButton)
                .addContainerGap(598, 32767)));
        layout8.setVerticalGroup(layout8.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout8.createSequentialGroup()
                .addGroup(layout8.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(playbackEnableRadio)
                .addComponent(playbackDisableRadio)
                .addComponent(playbackDetailButton)).addContainerGap(-1, 32767)));
        // The DIT radios have no listeners. Only save reads their state, and only when code 262201
        // is set.
        ditPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("dit_enable")));
        ditGroup.add(ditEnableRadio);
        ditEnableRadio.setText(bundle.getString("enable"));
        ditGroup.add(ditDisableRadio);
        ditDisableRadio.setText(bundle.getString("disable"));
        GroupLayout layout9 = new GroupLayout(ditPanel);
        ditPanel.setLayout(layout9);
        layout9.setHorizontalGroup(layout9.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout9.createSequentialGroup().addContainerGap().addComponent(ditEnableRadio)
                .addGap(18, 18, 18)
                .addComponent(ditDisableRadio).addContainerGap(586, 32767)));
        layout9.setVerticalGroup(layout9.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout9.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(ditEnableRadio)
                .addComponent(ditDisableRadio)));
        // The HDD power-saving radios likewise have no listeners. save reads them only when code
        // 262202 is set.
        hddPowerSavingPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("hdd_power_saving")));
        hddPowerSavingGroup.add(hddPowerSavingEnableRadio);
        hddPowerSavingEnableRadio.setText(bundle.getString("enable"));
        hddPowerSavingGroup.add(hddPowerSavingDisableRadio);
        hddPowerSavingDisableRadio.setText(bundle.getString("disable"));
        GroupLayout layout10 = new GroupLayout(hddPowerSavingPanel);
        hddPowerSavingPanel.setLayout(layout10);
        layout10.setHorizontalGroup(layout10.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout10.createSequentialGroup().addContainerGap().addComponent(hddPowerSavingEnableRadio)
                .addGap(18, 18, 18)
                .addComponent(hddPowerSavingDisableRadio).addContainerGap(502, 32767)));
        layout10.setVerticalGroup(layout10.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout10.createSequentialGroup()
                .addGroup(layout10.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(hddPowerSavingEnableRadio).addComponent(hddPowerSavingDisableRadio))
                .addContainerGap(-1, 32767)));
        // The h265 radios have no listeners either. save reads them only when code 65642 is set.
        h265Panel.setBorder(BorderFactory.createTitledBorder(bundle.getString("h265_enable")));
        h265Group.add(h265EnableRadio);
        h265EnableRadio.setText(bundle.getString("enable"));
        h265Group.add(h265DisableRadio);
        h265DisableRadio.setText(bundle.getString("disable"));
        GroupLayout layout11 = new GroupLayout(h265Panel);
        h265Panel.setLayout(layout11);
        layout11.setHorizontalGroup(layout11.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout11.createSequentialGroup().addContainerGap().addComponent(h265EnableRadio)
                .addGap(18, 18, 18)
                .addComponent(h265DisableRadio).addContainerGap(608, 32767)));
        layout11.setVerticalGroup(layout11.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout11.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(h265DisableRadio)
                .addComponent(h265EnableRadio)));
        h265EnableRadio.getAccessibleContext().setAccessibleName(bundle1.getString("enable"));
        h265DisableRadio.getAccessibleContext().setAccessibleName(bundle1.getString("disable"));
        // The super-long panel title and radio texts are literal English strings, while their
        // accessible names come from bundle1.
        superLongPanel.setBorder(BorderFactory.createTitledBorder("Super Long Recording"));
        superLongGroup.add(superLongEnableRadio);
        superLongEnableRadio.setText("Enable");
        superLongGroup.add(superLongDisableRadio);
        // setLabel is the older AbstractButton name for setText.
        superLongDisableRadio.setLabel("Disable");
        GroupLayout layout12 = new GroupLayout(superLongPanel);
        superLongPanel.setLayout(layout12);
        layout12.setHorizontalGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout12.createSequentialGroup().addContainerGap().addComponent(superLongEnableRadio)
                .addGap(18, 18, 18)
                .addComponent(superLongDisableRadio).addContainerGap(663, 32767)));
        layout12.setVerticalGroup(layout12.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout12.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(superLongEnableRadio)
                .addComponent(superLongDisableRadio)));
        superLongEnableRadio.getAccessibleContext().setAccessibleName(bundle1.getString("enable"));
        superLongDisableRadio.getAccessibleContext().setAccessibleName(bundle1.getString("disable"));
        // contentPanel stacks the sections from top to bottom: title, recording buttons, manual
        // settings, playback, DIT, HDD power saving, super long, h265, audio, retention checkbox,
        // retention rows and maintenance.
        GroupLayout layout13 = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout13);
        layout13.setHorizontalGroup(layout13.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout13.createSequentialGroup().addContainerGap()
                .addGroup(layout13.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout13.createSequentialGroup().addComponent(playbackPanel, -1, -1, 32767)
                .addContainerGap())
                .addGroup(layout13.createSequentialGroup().addComponent(superLongPanel, -1, -1, 32767)
                .addContainerGap())
                .addGroup(layout13.createSequentialGroup().addComponent(retentionCheckBox).addContainerGap())
                .addGroup(layout13.createSequentialGroup()
                .addGroup(layout13.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(recordingSettingLabel)
                .addComponent(ditPanel, -1, -1, 32767).addComponent(manualRecPanel, -1, -1, 32767)
                .addComponent(recordingPanel, -1, -1, 32767))
                .addContainerGap(87, 32767))
                .addGroup(layout13.createSequentialGroup().addComponent(hddPowerSavingPanel, -1, -1, 32767)
                .addGap(171, 171, 171))
                .addGroup(layout13.createSequentialGroup().addComponent(retentionPanel, -1, -1, 32767)
                .addGap(43, 43, 43))
                .addGroup(layout13.createSequentialGroup().addComponent(maintenancePanel, -1, -1, 32767)
                .addGap(43, 43, 43))
                .addGroup(layout13.createSequentialGroup().addComponent(h265Panel, -1, -1, 32767)
                .addGap(65, 65, 65))
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout13.createSequentialGroup().addComponent(audioPanel, -1, -1, 32767).addContainerGap()))));
        layout13.setVerticalGroup(layout13.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout13.createSequentialGroup().addContainerGap().addComponent(recordingSettingLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(recordingPanel, -2, -1, -2)
                .addGap(3, 3, 3)
                .addComponent(manualRecPanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(playbackPanel, -2, -1, -2).addGap(1, 1, 1).addComponent(ditPanel, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(hddPowerSavingPanel, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(superLongPanel, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(h265Panel, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(audioPanel, -2, -1, -2)
                .addGap(24, 24, 24)
                .addComponent(retentionCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(retentionPanel, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(maintenancePanel, -2, -1, -2)
                .addContainerGap(130, 32767)));
        superLongPanel.getAccessibleContext().setAccessibleName(bundle1.getString("super_long_recording"));
        // The whole form scrolls inside scrollPane, and the panel itself holds only that scroll
        // pane.
        scrollPane.setViewportView(contentPanel);
        GroupLayout layout14 = new GroupLayout(this);
        setLayout(layout14);
        // Horizontally the scroll pane prefers 651 pixels, and vertically 1087 in the next group.
        // Both may grow to 32767.
        layout14.setHorizontalGroup(layout14.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout14.createSequentialGroup().addContainerGap().addComponent(scrollPane, -1, 651, 32767)));
        layout14.setVerticalGroup(layout14.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout14.createSequentialGroup().addContainerGap().addComponent(scrollPane, -1, 1087, 32767)
                .addContainerGap()));
    }

    /**
     * Rebuilds the frame-rate list from the channel features and deviceState.bitrateLimit, then
     * reselects frameRateMode. maxFrameRate must already match the current image size, as
     * loadSettings and imageSizeComboActionPerformed ensure before calling this.
     */
    final void updateFrameRateModel() {
        // Set before any selection change, so frameRateComboActionPerformed ignores the resulting
        // events. It is cleared at the end, once the new model is in place.
        updatingFlag = true;
        // Choice 8 is flagged on when code 262160 or code 262164 is set and code 262169 is not.
        // For example, 262164 set together with 262169 set leaves choice 8 off.
        boolean option8ByFirstFeature = channelSet.isChannelSet(262160);
        boolean option8BySecondFeature = channelSet.isChannelSet(262164);
        boolean option8Blocked = channelSet.isChannelSet(262169);
        int channelCount = channelSet.getCount();
        // The labels and their codes are installed first, and the per-choice flags are then
        // adjusted on the options object that getChoices returns.
        frameRateModel.setLocalizedLabels(DeviceState.FRAME_RATE_OPTIONS, DeviceState.LEVEL_CODES);
        SelectableOptions options = frameRateModel.getChoices();
        options.setSelected(8, !option8Blocked && (option8ByFirstFeature || option8BySecondFeature));
        // Choice 10 follows code 262163, tested on deviceConfig.cameraCount, the same set the
        // constructor stored in channelSet. On a one-channel device it is turned off again two
        // steps below.
        boolean customAllowed = deviceConfig.cameraCount.isChannelSet(262163);
        frameRateModel.getChoices().setSelected(10, customAllowed);
        // Integer division, so the channel count must not be 0. With a bitrateLimit of 100 and 8
        // channels the result is 12: choice 9 stays off, because it needs more than 12, and
        // choices 0 to 7 are all on. With 16 channels the result is 6, so choices 0 to 6 are on
        // and choice 7 is off.
        int ratePerChannel = deviceState.bitrateLimit.value / channelCount;
        frameRateModel.getChoices().setSelected(9, ratePerChannel > 12);
        // A single channel turns choice 10 off, whatever code 262163 gave it above.
        if (channelCount == 1) {
            frameRateModel.getChoices().setSelected(10, false);
        }
        // A choice from 0 to 7 is on when the per-channel figure is at least its index. A figure
        // of 5, for example, turns on choices 0 to 5 and turns off 6 and 7.
        for (int i = 0; i < 8; i++) {
            frameRateModel.getChoices().setSelected(i, ratePerChannel >= i);
        }
        // A stored mode of 8 becomes 6 in frameRateMode itself, so that field keeps 6 after the
        // rebuild.
        if (frameRateMode == 8) {
            frameRateMode = 6;
        }
        // The mode is passed as a byte, so a frameRateMode of -1 reaches selectByValue as (byte)
        // -1.
        frameRateModel.selectByValue((byte) frameRateMode);
        // The combo receives the model only after its flags and selection are final.
        frameRateCombo.setModel(frameRateModel);
        updatingFlag = false;
    }

    /**
     * Sets every control from deviceConfig and deviceState and starts the status requests. Order
     * matters: the buttons and status are set before polling is queued, bitrateLimit is computed
     * before updateFrameRateModel divides it, and the channel combos are filled before
     * updateApplyAllSelection compares them. Code 262186 is tested after the size branches, so it
     * can replace the list they chose and hide the grid.
     */
    @Override
    protected final void load() {
        String modelName = deviceState.productId.value;
        int length = deviceConfig.camInstall.bytes.length;
        // Each camInstall byte equal to 1 adds one to cameraCount. An install array of {1, 0, 1},
        // for example, adds 2.
        for (int i = 0; i < length; i++) {
            if (deviceConfig.camInstall.bytes[i] == 1) {
                cameraCount++;
            }
        }
        // The buttons and the tooltip are set from the stored settings before the status requests
        // below are queued.
        updateRecordingButtons(true);
        updateRecordingStatus();
        taskQueue.addRequest(recBlankCallback, null, 10, null, new AsyncTask("RecBlank"));
        // The RecStatus request is queued with a RecordGroup of scheduledRecordingEnabled and
        // recManualEnable, the two fields that updateRecordingStatus and updateRecordingButtons
        // decide on.
        RecordGroup statusGroup = new RecordGroup(session);
        statusGroup.useMaxTimestamp(1);
        statusGroup.children.add(deviceConfig.scheduledRecordingEnabled);
        statusGroup.children.add(deviceConfig.recManualEnable);
        // onClose cancels this request by its name, "RecStatus".
        taskQueue.addRequest(new RecStatusHandler(this, this, "RecStatus"), statusGroup, 9999999, null, null);
        // Requested on every load, unlike the other two HDD status callbacks, which depend on a
        // code or on an access right.
        eventRegistry.requestHddStatus(hddStatusForRecButtonCallback);
        // The disk-mode row is shown only when code 262189 is clear. When the row is hidden,
        // imageSizeModel is left without labels.
        boolean showDiskMode = !deviceConfig.cameraCount.isChannelSet(262189);
        diskModeCombo.setVisible(showDiskMode);
        diskModeLabel.setVisible(showDiskMode);
        if (showDiskMode) {
            imageSizeModel.setLocalizedLabels(DeviceState.RECORD_MODES, null);
            imageSizeModel.selectByValue(deviceConfig.recDiskMode.value);
            // Inside this branch the tested code is clear, so choice 1 is flagged on.
            imageSizeModel.getChoices().setSelected(1, !deviceConfig.cameraCount.isChannelSet(262189));
            diskModeCombo.setModel(imageSizeModel);
        }
        // The limit depends on the model name, video format, channel count and stored image size.
        // It must be in deviceState before updateFrameRateModel runs a few lines later.
        byte videoStandard = deviceConfig.videoFormat.value;
        int channelCount = deviceConfig.cameraCount.getCount();
        byte imageSize = deviceConfig.recImageSize.value;
        deviceState.bitrateLimit.setValue(DeviceSettings.getBitrateLimit(modelName, videoStandard, channelCount, imageSize));
        // frameRateMode takes the stored mode before the list is rebuilt, because
        // updateFrameRateModel selects by it.
        frameRateMode = deviceConfig.recManualFrameRate.value;
        updateFrameRateModel();
        // The slider shows the stored quality directly; values 0 to 4 fit its range.
        qualitySlider.setValue(deviceConfig.recVideoQuality.value);
        qualityModel.setLabels(DeviceState.LEVEL_LABELS);
        qualityModel.selectByValue(deviceConfig.recVideoQuality.value);
        // Code 262191 asks for a size per channel, and code 262179 decides choice 2 of the single
        // list. When code 589869 is also set, the grid below is used.
        boolean perChannelSize = channelSet.isChannelSet(262191);
        boolean option2Allowed = deviceConfig.cameraCount.isChannelSet(262179);
        // There are three outcomes. 589869 together with 262191 gives the per-channel grid. 589869
        // alone gives a single RESOLUTION_LABELS list. Without 589869, the single list uses
        // RECORD_RESOLUTIONS, or RECORD_RESOLUTIONS_MIX with LEVEL_CODES when 262191 is set.
        if (channelSet.isChannelSet(589869)) {
            if (perChannelSize) {
                int count = deviceConfig.cameraCount.getCount();
                ChannelSet features = deviceConfig.cameraCount;
                boolean anyOption2 = false;
                boolean anyOption3 = false;
                // All 32 combos are visited. Those below the channel count get a model and are
                // shown; the rest are hidden along with their captions.
                for (int i = 0; i < channelCombos.length; i++) {
                    if (i < count) {
                        ChoiceComboModel model = new ChoiceComboModel(session);
                        // With code 262197, each channel's list depends on that channel's own
                        // recordResolution value.
                        if (features.isChannelSet(262197)) {
                            // A channel whose resolution passes fitsStandardResolution gets the
                            // D1_LABELS list, and no selection is made in it. save writes 12 for
                            // such a channel whatever its combo shows.
                            if (DeviceState.fitsStandardResolution(deviceConfig.recordResolution.values[i])) {
                                model.setLocalizedLabels(DeviceState.D1_LABELS, null);
                                channelCombos[i].setModel(model);
                            } else {
                                // Otherwise the full label list is flagged width by width from
                                // getSupportedWidths. anyOption2 and anyOption3 record whether any
                                // channel has choice 2 or choice 3 on, for the apply-all list
                                // built after the loop.
                                boolean[] supported = DeviceState.getSupportedWidths(DeviceState.RESOLUTION_WIDTHS,
                                        deviceConfig.recordResolution.values[i]);
                                model.setLocalizedLabels(DeviceState.RESOLUTION_LABELS_FULL, null);
                                if (supported[2]) {
                                    anyOption2 = true;
                                }
                                if (supported[3]) {
                                    anyOption3 = true;
                                }
                                for (int j = 0; j < supported.length; j++) {
                                    model.getChoices().setSelected(j, supported[j]);
                                }
                                // The stored imageSize byte is turned into a list position with
                                // indexOfResolutionWidth. save turns the selection back into a
                                // byte with findResolutionInRange.
                                model.selectByValue(DeviceState.indexOfResolutionWidth(DeviceState.RESOLUTION_WIDTHS,
                                        deviceConfig.imageSize.bytes[i]));
                                channelCombos[i].setModel(model);
                            }
                        } else {
                            // Without 262197, every channel gets the same label list, and code
                            // 262186 replaces it with PLAYBACK_MODES.
                            if (features.isChannelSet(589869)) {
                                model.setLocalizedLabels(DeviceState.RESOLUTION_LABELS, null);
                            } else {
                                model.setLocalizedLabels(DeviceState.RECORD_RESOLUTIONS, null);
                            }
                            if (features.isChannelSet(262186)) {
                                model.setLocalizedLabels(DeviceState.PLAYBACK_MODES, null);
                            }
                            boolean allowed = features.isChannelSet(262179);
                            model.getChoices().setSelected(2, allowed);
                            // Here the stored imageSize byte is selected as a value directly, and
                            // save writes the selected value back unchanged.
                            model.selectByValue(deviceConfig.imageSize.bytes[i]);
                            channelCombos[i].setModel(model);
                        }
                        // If a channel is not installed, or its settings block has a cameraType
                        // other than 1, its combo stays visible but is disabled.
                        boolean installed = deviceConfig.camInstall.bytes[i] == 1;
                        boolean connected = deviceConfig.settingBlocks.blocks[i].cameraType == 1;
                        channelCombos[i].setVisible(true);
                        if (!installed || !connected) {
                            channelCombos[i].setEnabled(false);
                        }
                        channelLabels[i].setVisible(true);
                        // Java evaluates i + 1 first and then appends the string, so i = 4 gives
                        // "5. " followed by camName.names[4], not "41. ".
                        channelLabels[i].setText(i + 1 + ". " + deviceConfig.camName.names[i]);
                    } else {
                        channelCombos[i].setVisible(false);
                        channelLabels[i].setVisible(false);
                    }
                }
                // The apply-all list: with code 262197 it uses RESOLUTION_LABELS_CUSTOM, with
                // choices 2 and 3 turned off when no channel supports them.
                if (features.isChannelSet(262197)) {
                    customModel.setLocalizedLabels(DeviceState.RESOLUTION_LABELS_CUSTOM, null);
                    // These two tests can only turn a choice off. When some channel has the
                    // choice, its flag is left as setLocalizedLabels set it.
                    if (!anyOption2) {
                        customModel.getChoices().setSelected(2, anyOption2);
                    }
                    if (!anyOption3) {
                        customModel.getChoices().setSelected(3, anyOption3);
                    }
                    // Runs after the loop because it compares the selections of the combos just
                    // filled. It also installs customModel in applyAllCombo.
                    updateApplyAllSelection();
                } else {
                    if (features.isChannelSet(589869)) {
                        customModel.setLocalizedLabels(DeviceState.RESOLUTION_LABELS, null);
                    } else {
                        customModel.setLocalizedLabels(DeviceState.RECORD_RESOLUTIONS, null);
                    }
                    if (features.isChannelSet(262186)) {
                        customModel.setLocalizedLabels(DeviceState.PLAYBACK_MODES, null);
                    }
                    boolean allowed = features.isChannelSet(262179);
                    customModel.getChoices().setSelected(2, allowed);
                    // In this branch customModel is installed without a selection being computed
                    // from the channels.
                    applyAllCombo.setModel(customModel);
                }
                // Shows the grid and hides the single image-size row.
                showChannelImageSizes(true);
            } else {
                // A single list. showChannelImageSizes(false) selects the stored or common size in
                // it and installs it in imageSizeCombo.
                audioModel.setLocalizedLabels(DeviceState.RESOLUTION_LABELS, null);
                showChannelImageSizes(false);
            }
        } else {
            audioModel.setLocalizedLabels(DeviceState.RECORD_RESOLUTIONS, null);
            if (perChannelSize) {
                // When 262191 is set, the MIX labels replace the ones set on the previous line.
                audioModel.setLocalizedLabels(DeviceState.RECORD_RESOLUTIONS_MIX, DeviceState.LEVEL_CODES);
            }
            audioModel.getChoices().setSelected(2, option2Allowed);
            showChannelImageSizes(false);
        }
        // Code 262186 overrides whichever list the branches above chose, and hides the grid even
        // if it was just shown.
        if (channelSet.isChannelSet(262186)) {
            if (perChannelSize) {
                audioModel.setLocalizedLabels(DeviceState.PLAYBACK_MODES_MIX, DeviceState.PLAYBACK_CODES);
            } else {
                audioModel.setLocalizedLabels(DeviceState.PLAYBACK_MODES, null);
            }
            showChannelImageSizes(false);
        }
        // The checkbox state must be set before updateRetentionPanel reads it.
        retentionCheckBox.setSelected(deviceConfig.recRetention.value);
        boolean individualRetention = channelSet.isChannelSet(262165);
        individualRetentionButton.setVisible(individualRetention);
        updateRetentionPanel();
        // Because this comes after updateRetentionPanel, the days spinner ends up disabled
        // whatever that call did.
        if (individualRetention) {
            retentionDaysSpinner.setEnabled(false);
        }
        // The retention period is two bytes combined by toShort. SpinnerNumberModel throws
        // IllegalArgumentException when the initial value lies outside its minimum and maximum, so
        // the stored days must be between 0 and 999.
        int days = AppContext.toShort(deviceConfig.recRetentionPeriod.bytes[0], deviceConfig.recRetentionPeriod.bytes[1]);
        retentionDaysSpinner.setModel(new SpinnerNumberModel(days, 0, 999, 1));
        // The hour and minute bytes are read as unsigned values. For the same reason, they must
        // fall in 0 to 23 and 0 to 59.
        int hour = AppContext.toUnsigned(deviceConfig.recStartHour.value);
        retentionHoursSpinner.setModel(new SpinnerNumberModel(hour, 0, 23, 1));
        int minute = AppContext.toUnsigned(deviceConfig.recStartMinute.value);
        retentionMinutesSpinner.setModel(new SpinnerNumberModel(minute, 0, 59, 1));
        // audioRecEnable sets the panel's first visibility, and the later steps can only hide it.
        int audioChannelCount = deviceConfig.cameraCount.getAudioChannelCount();
        audioPanel.setVisible(deviceConfig.audioRecEnable.value);
        if (audioChannelCount > 0) {
            // With 16 or fewer audio channels the second row is hidden; with more, it keeps its
            // default visibility.
            if (audioChannelCount <= 16) {
                audioChannelPanel2.setVisible(false);
            }
            int checkBoxCount = channelCheckBoxes.length;
            // Box i reads bit i mod 8 of mask number i / 8 + 1. For example, i = 11 reads bit 3 of
            // audioRecChannelMask2, and i = 26 reads bit 2 of audioRecChannelMask4. Boxes at or
            // beyond the audio channel count are hidden and their selection is left unchanged.
            for (int i = 0; i < checkBoxCount; i++) {
                if (i < audioChannelCount) {
                    channelCheckBoxes[i].setVisible(true);
                    // A box is enabled only when overallAudioInstall flags its channel, but its
                    // tick still comes from the mask.
                    channelCheckBoxes[i].setEnabled(deviceConfig.overallAudioInstall.flags[i]);
                    if (i < 8) {
                        channelCheckBoxes[i].setSelected(AppContext.getBit(deviceConfig.audioRecChannelMask1.value, i) == 1);
                    } else if (i < 16) {
                        channelCheckBoxes[i].setSelected(
                                AppContext.getBit(deviceConfig.audioRecChannelMask2.value, i - 8) == 1);
                    } else if (i < 24) {
                        channelCheckBoxes[i].setSelected(
                                AppContext.getBit(deviceConfig.audioRecChannelMask3.value, i - 16) == 1);
                    } else if (i < 32) {
                        channelCheckBoxes[i].setSelected(
                                AppContext.getBit(deviceConfig.audioRecChannelMask4.value, i - 24) == 1);
                    }
                } else {
                    channelCheckBoxes[i].setVisible(false);
                }
            }
            // A new model is built on each load, labelled with STREAM_MODES and STREAM_CODES.
            ChoiceComboModel audioQualityModel = new ChoiceComboModel(session);
            audioQualityModel.setLocalizedLabels(DeviceState.STREAM_MODES, DeviceState.STREAM_CODES);
            // Code 65589 turns choice 0 off and hides the quality combo. The combo's value is
            // still selected from audioRecQuality.
            if (deviceConfig.cameraCount.isChannelSet(65589)) {
                audioQualityModel.getChoices().setSelected(0, false);
                audioQualityCombo.setVisible(false);
            }
            audioQualityModel.selectByValue(deviceConfig.audioRecQuality.value);
            audioQualityCombo.setModel(audioQualityModel);
        } else {
            audioPanel.setVisible(false);
        }
        // This call runs after every other audioPanel.setVisible in this method. Feature 262177
        // hides the panel whatever audioSupported or the audio channel count set above.
        if (channelSet.isChannelSet(262177)) {
            audioPanel.setVisible(false);
        }
        // With code 262198, the radios follow recDrtMode and the detail button is enabled only
        // with Enable. Without the code, Disable is selected, the whole panel is disabled, and
        // save does not write recDrtMode.
        boolean drtSupported = deviceConfig.cameraCount.isChannelSet(262198);
        if (drtSupported) {
            if (deviceConfig.recDrtMode.value) {
                playbackEnableRadio.setSelected(true);
                playbackDetailButton.setEnabled(true);
            } else {
                playbackDisableRadio.setSelected(true);
                playbackDetailButton.setEnabled(false);
            }
        } else {
            playbackDisableRadio.setSelected(true);
            AppContext.setPanelEnabled(playbackPanel, false);
        }
        // The super-long, h265, DIT and HDD power-saving pairs follow one pattern: the panel is
        // shown only when its code is set, and only then is a radio selected from the stored flag.
        boolean superLongSupported = deviceConfig.cameraCount.isChannelSet(262204);
        superLongPanel.setVisible(superLongSupported);
        if (superLongSupported) {
            if (deviceConfig.superLongRecording.value) {
                superLongEnableRadio.setSelected(true);
            } else {
                superLongDisableRadio.setSelected(true);
            }
        }
        boolean h265Supported = deviceConfig.cameraCount.isChannelSet(65642);
        h265Panel.setVisible(h265Supported);
        if (h265Supported) {
            if (deviceConfig.useH265.value) {
                h265EnableRadio.setSelected(true);
            } else {
                h265DisableRadio.setSelected(true);
            }
        }
        boolean ditSupported = deviceConfig.cameraCount.isChannelSet(262201);
        ditPanel.setVisible(ditSupported);
        System.out.println(ditSupported);
        if (ditSupported) {
            if (deviceConfig.recDitMode.value) {
                ditEnableRadio.setSelected(true);
            } else {
                ditDisableRadio.setSelected(true);
            }
        }
        boolean powerSavingSupported = deviceConfig.cameraCount.isChannelSet(262202);
        hddPowerSavingPanel.setVisible(powerSavingSupported);
        System.out.println(powerSavingSupported);
        if (powerSavingSupported) {
            if (deviceConfig.recHddPowerSaving.value) {
                hddPowerSavingEnableRadio.setSelected(true);
            } else {
                hddPowerSavingDisableRadio.setSelected(true);
            }
        }
        // When code 589865 shows the maintenance panel, the start button is disabled and
        // please_wait is shown before the HDD status and rebuild-log requests are made.
        boolean maintenanceSupported = deviceConfig.cameraCount.isChannelSet(589865);
        maintenancePanel.setVisible(maintenanceSupported);
        if (maintenanceSupported) {
            maintenanceStatusLabel.setText(resourceBundle.getString("please_wait"));
            startMaintenanceButton.setEnabled(false);
            eventRegistry.requestHddStatus(rebuildStatusCallback);
            // The rebuild-log request is queued with recRebuildLog, the same field that
            // startRebuildRecordingLog resets before it queues the same handler again.
            taskQueue.addRequest(new RebuildRecLogHandler(this, this, "RebuildRecLogCallback"),
                    deviceConfig.recRebuildLog, 9999999, null, null);
        }
        // The recording controls are shown only when access right 5 is granted to the entry at
        // accessRightArr.currentIndex. The HDD status request for them is made only in that case.
        boolean recordingAllowed = deviceConfig.accessRightArr.hasAccessRight(deviceConfig.accessRightArr.currentIndex,
                (byte) 5);
        recordingPanel.setVisible(recordingAllowed);
        if (recordingAllowed) {
            eventRegistry.requestHddStatus(hddStatusCallback);
        }
    }

    /**
     * Copies the controls back into deviceConfig and returns true on every path. The per-channel,
     * DRT, super-long, h265, DIT and HDD power-saving writes repeat load's isChannelSet tests, so
     * those settings are written only when load offered them.
     */
    @Override
    protected final boolean save() {
        // Disk mode, frame rate and quality are written on every save, with no code tested.
        deviceConfig.recDiskMode.value = imageSizeModel.getSelectedValue();
        deviceConfig.recManualFrameRate.value = frameRateModel.getSelectedValue();
        deviceConfig.recVideoQuality.value = (byte) qualitySlider.getValue();
        // Image size has three cases. With code 262191 clear, the single recImageSize comes from
        // audioModel. With 262191 and 589869 both set, one imageSize byte is written per installed
        // channel. With 262191 set and 589869 clear, neither is written.
        if (!deviceConfig.cameraCount.isChannelSet(262191)) {
            deviceConfig.recImageSize.value = audioModel.getSelectedValue();
        } else if (deviceConfig.cameraCount.isChannelSet(589869)) {
            int count = deviceConfig.cameraCount.getCount();
            for (int i = 0; i < count; i++) {
                // Only channels whose camInstall byte is 1 are written; the other entries keep
                // their previous bytes.
                if (deviceConfig.camInstall.bytes[i] == 1) {
                    // The cast relies on load having given this combo a ChoiceComboModel, which
                    // load's per-channel branch does for every channel below the count.
                    ChoiceComboModel model = (ChoiceComboModel) channelCombos[i].getModel();
                    if (deviceConfig.cameraCount.isChannelSet(262197)) {
                        if (DeviceState.fitsStandardResolution(deviceConfig.recordResolution.values[i])) {
                            // A channel that passes fitsStandardResolution is written as 12
                            // regardless of its combo. This matches load, which gives such a
                            // channel the D1_LABELS list with no selection.
                            deviceConfig.imageSize.bytes[i] = 12;
                        } else {
                            // The selected list position is mapped back to a stored byte against
                            // this channel's recordResolution, reversing load's
                            // indexOfResolutionWidth.
                            byte selected = model.getSelectedValue();
                            deviceConfig.imageSize.bytes[i] = DeviceState.findResolutionInRange(DeviceState.RESOLUTION_WIDTHS,
                                    selected, deviceConfig.recordResolution.values[i]);
                        }
                    } else {
                        deviceConfig.imageSize.bytes[i] = model.getSelectedValue();
                    }
                }
            }
            // Unless applyAllCombo shows the item "Custom", customModel is reselected at value 4
            // and installed in the combo again.
            if (!applyAllCombo.getSelectedItem().equals("Custom")) {
                customModel.selectByValue((byte) 4);
                applyAllCombo.setModel(customModel);
            }
        }
        deviceConfig.recRetention.value = retentionCheckBox.isSelected();
        // These casts hold because load installed SpinnerNumberModels built from int values.
        int days = (Integer) retentionDaysSpinner.getModel().getValue();
        // intToBytes writes the day count into the same bytes that load reads with toShort.
        AppContext.intToBytes(deviceConfig.recRetentionPeriod.bytes, days);
        int hour = (Integer) retentionHoursSpinner.getModel().getValue();
        deviceConfig.recStartHour.value = AppContext.toByte(hour);
        int minute = (Integer) retentionMinutesSpinner.getModel().getValue();
        deviceConfig.recStartMinute.value = AppContext.toByte(minute);
        // Each mask starts from its stored value, and setBit changes one bit per box; box 9, for
        // example, sets or clears bit 1 of audioRecChannelMask2. All 32 boxes are visited, so the
        // hidden boxes also write their current selection state.
        int audioChannelCount;
        if ((audioChannelCount = deviceConfig.cameraCount.getAudioChannelCount()) > 0) {
            byte channels1 = deviceConfig.audioRecChannelMask1.value;
            byte channels2 = deviceConfig.audioRecChannelMask2.value;
            byte channels3 = deviceConfig.audioRecChannelMask3.value;
            byte channels4 = deviceConfig.audioRecChannelMask4.value;
            int checkBoxCount = channelCheckBoxes.length;
            for (int i = 0; i < checkBoxCount; i++) {
                if (i < 8) {
                    channels1 = AppContext.setBit(channels1, i, channelCheckBoxes[i].isSelected());
                } else if (i < 16) {
                    channels2 = AppContext.setBit(channels2, i - 8, channelCheckBoxes[i].isSelected());
                } else if (i < 24) {
                    channels3 = AppContext.setBit(channels3, i - 16, channelCheckBoxes[i].isSelected());
                } else if (i < 32) {
                    channels4 = AppContext.setBit(channels4, i - 24, channelCheckBoxes[i].isSelected());
                }
            }
            deviceConfig.audioRecChannelMask1.setValue(channels1);
            deviceConfig.audioRecChannelMask2.setValue(channels2);
            deviceConfig.audioRecChannelMask3.setValue(channels3);
            deviceConfig.audioRecChannelMask4.setValue(channels4);
            // The quality is stored as the combo's selected index.
            deviceConfig.audioRecQuality.setValue((byte) audioQualityCombo.getSelectedIndex());
        }
        // These five settings are written whether or not the device has audio channels.
        if (deviceConfig.cameraCount.isChannelSet(262198)) {
            deviceConfig.recDrtMode.setValue(playbackEnableRadio.isSelected());
        }
        if (deviceConfig.cameraCount.isChannelSet(262204)) {
            deviceConfig.superLongRecording.setValue(superLongEnableRadio.isSelected());
        }
        if (deviceConfig.cameraCount.isChannelSet(65642)) {
            deviceConfig.useH265.setValue(h265EnableRadio.isSelected());
        }
        if (deviceConfig.cameraCount.isChannelSet(262201)) {
            deviceConfig.recDitMode.setValue(ditEnableRadio.isSelected());
        }
        if (deviceConfig.cameraCount.isChannelSet(262202)) {
            deviceConfig.recHddPowerSaving.setValue(hddPowerSavingEnableRadio.isSelected());
        }
        return true;
    }

    /**
     * Cancels the named requests, then marks the panel as closing, then lets BaseSettingsPanel
     * finish closing.
     */
    @Override
    protected final void onClose() {
        // RecStatus, RebuildRecLogCallback, RecPagehddStatusCallback,
        // RecPagehddStatusForRecBtnCallback and recStatusTimer are names given to handlers in this
        // file. Renaming one of them needs the same change in this list.
        taskQueue.cancelByName("RecStatus");
        taskQueue.cancelByName("RebuildRecLogCallback");
        taskQueue.cancelByName("RecPagehddStatusCallback");
        taskQueue.cancelByName("getRebuildRecordingLogStatus");
        taskQueue.cancelByName("RecPagehddStatusForRecBtnCallback");
        taskQueue.cancelByName("recStatusTimer");
        closing = true;
        super.onClose();
    }

    /**
     * Enables the contents of retentionPanel to match the checkbox. It also shows detailButton
     * only while the frame-rate value is 7, so a load that starts in mode 7 shows the button.
     */
    final void updateRetentionPanel() {
        AppContext.setPanelEnabled(retentionPanel, retentionCheckBox.isSelected());
        detailButton.setVisible(frameRateModel.getSelectedValue() == 7);
    }

    /**
     * Sets the schedule mark, the lamp tooltip and statusPollInterval. Schedule and manual both on
     * gives the mark, rec_on and 50; schedule only gives the mark, rec_off and 1999. Manual only
     * gives no mark and either rec_on with 50, or redunt_rec with 1000 when isRedundantRecording
     * holds. Neither gives rec_off and 1999.
     */
    final void updateRecordingStatus() {
        // Any nonzero recManualEnable byte counts as manual recording being on.
        boolean manualActive = deviceConfig.recManualEnable.value != 0;
        if (deviceConfig.scheduledRecordingEnabled.value) {
            scheduleMarkLabel.setVisible(true);
            if (manualActive) {
                recordingIconLabel.setToolTipText(resourceBundle.getString("rec_on"));
                statusPollInterval = 50;
                return;
            }
            recordingIconLabel.setToolTipText(resourceBundle.getString("rec_off"));
            statusPollInterval = 1999;
            return;
        }
        if (manualActive) {
            scheduleMarkLabel.setVisible(false);
            if (isRedundantRecording()) {
                recordingIconLabel.setToolTipText(resourceBundle.getString("redunt_rec"));
                statusPollInterval = 1000;
                return;
            }
            recordingIconLabel.setToolTipText(resourceBundle.getString("rec_on"));
            statusPollInterval = 50;
            return;
        }
        scheduleMarkLabel.setVisible(false);
        recordingIconLabel.setToolTipText(resourceBundle.getString("rec_off"));
        statusPollInterval = 1999;
    }

    /**
     * Decides which of the three recording buttons are usable. With enabled false all three are
     * off. Otherwise an enabled schedule leaves only stop on, manual recording leaves stop on
     * unless isRedundantRecording holds, and when neither is on both start buttons are turned on.
     */
    final void updateRecordingButtons(boolean enabled) {
        boolean manualEnabled = false;
        boolean scheduleEnabled = false;
        boolean stopEnabled = false;
        if (enabled) {
            if (deviceConfig.scheduledRecordingEnabled.value) {
                stopEnabled = true;
            } else if (deviceConfig.recManualEnable.value != 0) {
                stopEnabled = !isRedundantRecording();
            } else {
                scheduleEnabled = true;
                manualEnabled = true;
            }
        }
        startManualButton.setEnabled(manualEnabled);
        startScheduleButton.setEnabled(scheduleEnabled);
        stopButton.setEnabled(stopEnabled);
    }

    /**
     * True when bit 2 or bit 3 of recMedia is set. For example, 0x0C and 0x04 give true, and 0x03
     * gives false.
     */
    private boolean isRedundantRecording() {
        byte status = deviceConfig.recMedia.value;
        return (status & 8) != 0 || (status & 4) != 0;
    }

    /**
     * With perChannel true, the grid is shown and the single image-size row hidden. With
     * perChannel false it is the reverse, and when audioModel has entries it first selects the
     * size in audioModel and installs that model in imageSizeCombo.
     */
    private void showChannelImageSizes(boolean perChannel) {
        if (!perChannel && audioModel.getSize() > 0) {
            byte selected = deviceConfig.recImageSize.value;
            // Because && short-circuits, getCommonImageSize is called only when code 262191 is
            // set, and a negative result falls back to recImageSize. So with 262191 clear, or with
            // a common size of -1, recImageSize is the value selected.
            if (channelSet.isChannelSet(262191) && (selected = deviceConfig.getCommonImageSize()) < 0) {
                selected = deviceConfig.recImageSize.value;
            }
            audioModel.selectByValue(selected);
            imageSizeCombo.setModel(audioModel);
        }
        imageSizeLabel.setVisible(!perChannel);
        imageSizeCombo.setVisible(!perChannel);
        imageSizeCombo.setEnabled(!perChannel);
        imageSizePanel.setVisible(perChannel);
    }

    /**
     * Compares neighbouring channel combos below the channel count; the first mismatch selects
     * value 4 and stops. If all match, the last channel decides: its D1_LABELS[0] item also gives
     * 4, and anything else selects that combo's index. With fewer than two channels the loop does
     * not run and customModel keeps its selection; in every case customModel is then installed.
     */
    final void updateApplyAllSelection() {
        int count = deviceConfig.cameraCount.getCount();
        for (int i = 1; i < count; i++) {
            // getSelectedItem must return a non-null item for every channel below the count, or
            // this comparison throws.
            if (!channelCombos[i].getSelectedItem().equals(channelCombos[i - 1].getSelectedItem())) {
                customModel.selectByValue((byte) 4);
                break;
            }
            if (i == count - 1) {
                if (channelCombos[i].getSelectedItem().equals(DeviceState.D1_LABELS[0])) {
                    customModel.selectByValue((byte) 4);
                } else {
                    customModel.selectByValue((byte) channelCombos[i].getSelectedIndex());
                }
            }
        }
        applyAllCombo.setModel(customModel);
    }

    /**
     * Does nothing while updatingFlag is set. Value 7 records the mode, shows detailButton and, if
     * getTotalThroughput exceeds bitrateLimit, opens a confirmation dialog handled by
     * FrameRateAdjustHandler. Any other value records the mode and hides the button.
     */
    static void frameRateComboActionPerformed(RecordingSettingsPanel panel, ActionEvent event) {
        if (!panel.updatingFlag) {
            byte selected;
            if ((selected = panel.frameRateModel.getSelectedValue()) == 7) {
                if (panel.deviceConfig.getTotalThroughput() > panel.deviceState.bitrateLimit.value) {
                    ConfirmDialog dialog = new ConfirmDialog(panel.session, panel.resourceBundle.getString("warning"),
                            panel.resourceBundle.getString("custom_frame_rate_will_be_adjected_are_you_to_change_it"),
                            new FrameRateAdjustHandler(panel, panel));
                    panel.session.dialogs.show(dialog);
                }
                panel.frameRateMode = selected;
                panel.detailButton.setVisible(true);
                return;
            }
            panel.frameRateMode = selected;
            panel.detailButton.setVisible(false);
        }
    }

    /**
     * With no installed camera, only a warning is shown and the custom frame-rate dialog is not
     * shown. cameraCount is filled by loadSettings.
     */
    static void detailButtonActionPerformed(RecordingSettingsPanel panel, ActionEvent event) {
        if (panel.cameraCount == 0) {
            panel.session.dialogs.show(new MessageDialog(panel.session, panel.resourceBundle.getString("warning"),
                    panel.resourceBundle.getString("no_camera_is_installed"), null));
            return;
        }
        FrameRateDialog dialog = new FrameRateDialog(panel.session, null);
        panel.session.dialogs.show(dialog);
    }

    /**
     * Each channel combo change recomputes the apply-all selection, except while
     * applyAllComboActionPerformed is setting the channels itself.
     */
    static void channelComboActionPerformed(RecordingSettingsPanel panel, ActionEvent event) {
        if (panel.applyAllEnabled) {
            panel.updateApplyAllSelection();
        }
    }

    /**
     * A choice other than "Custom" is copied to each channel below the count that is installed,
     * has cameraType 1 and fails fitsStandardResolution. All other channels keep their current
     * selection.
     */
    static void applyAllComboActionPerformed(RecordingSettingsPanel panel, ActionEvent event) {
        if (!panel.applyAllCombo.getSelectedItem().equals("Custom")) {
            // Cleared for the whole loop, so the channel combo events that the loop causes skip
            // updateApplyAllSelection. It is set back to true at the end.
            panel.applyAllEnabled = false;
            int count = panel.deviceConfig.cameraCount.getCount();
            ChoiceComboModel model = (ChoiceComboModel) panel.applyAllCombo.getModel();
            byte selected = model.getSelectedValue();
            for (int i = 0; i < count; i++) {
                if (panel.deviceConfig.camInstall.bytes[i] == 1
                        && panel.deviceConfig.settingBlocks.blocks[i].cameraType == 1
                        && !DeviceState.fitsStandardResolution(panel.deviceConfig.recordResolution.values[i])) {
                    ChoiceComboModel channelModel = (ChoiceComboModel) panel.channelCombos[i].getModel();
                    boolean[] supported = DeviceState.getSupportedWidths(DeviceState.RESOLUTION_WIDTHS,
                            panel.deviceConfig.recordResolution.values[i]);
                    // The apply-all index is used both as an index into this camera's supported
                    // array and into DeviceState.RESOLUTION_WIDTHS, so the apply-all list must list
                    // sizes in SIZE_VALUES order. A size the camera lacks falls back to the
                    // nearest supported one found by findNearestAvailable.
                    if (supported[selected]) {
                        channelModel.selectByValue(selected);
                    } else {
                        channelModel.selectByValue((byte) AppContext.findNearestAvailable(DeviceState.RESOLUTION_WIDTHS,
                                DeviceState.RESOLUTION_WIDTHS[selected], supported));
                    }
                }
            }
            panel.applyAllEnabled = true;
        }
    }

    /**
     * Recomputes the bitrate limit for the newly chosen single image size. If the new limit is
     * below getTotalThroughput while code 262163 is set and frameRateMode is 7, it shows a
     * confirmation handled by ImageSizeAdjustHandler and stores the limit without rebuilding the
     * frame-rate list. Otherwise it stores the limit and rebuilds the list.
     */
    static void imageSizeComboActionPerformed(RecordingSettingsPanel panel, ActionEvent event) {
        String modelName = panel.deviceState.productId.value;
        byte selected = panel.audioModel.getSelectedValue();
        int maxRate = DeviceSettings.getBitrateLimit(modelName, panel.deviceConfig.videoFormat.value,
                panel.deviceConfig.cameraCount.getCount(), selected);
        // For example, a limit of 96 against a total throughput of 120, in mode 7 with code 262163
        // set, takes the dialog path. A limit of 150 in the same state goes straight to the
        // rebuild.
        if (maxRate < panel.deviceConfig.getTotalThroughput() && panel.deviceConfig.cameraCount.isChannelSet(262163)
                && panel.frameRateMode == 7) {
            ConfirmDialog dialog = new ConfirmDialog(panel.session, panel.resourceBundle.getString("warning"),
                    panel.resourceBundle.getString("custom_frame_rate_will_be_adjected_are_you_to_change_it"),
                    new ImageSizeAdjustHandler(panel, panel));
            panel.session.dialogs.show(dialog);
            panel.deviceState.bitrateLimit.value = maxRate;
            return;
        }
        panel.deviceState.bitrateLimit.value = maxRate;
        panel.updateFrameRateModel();
    }

    /**
     * Re-applies the retention enablement each time the checkbox is clicked.
     */
    static void retentionCheckBoxActionPerformed(RecordingSettingsPanel panel, ActionEvent event) {
        panel.updateRetentionPanel();
    }

    /**
     * Joins the duration warning and the question with ". " into one message, and passes
     * RebuildConfirmHandler to the dialog as its handler.
     */
    static void startMaintenanceButtonActionPerformed(RecordingSettingsPanel panel, ActionEvent event) {
        String message = panel.resourceBundle.getString("rebuild_recording_log_may_take_about_10_min_to_process") + ". "
                + panel.resourceBundle.getString("are_you_sure_to_continus");
        ConfirmDialog dialog = new ConfirmDialog(panel.session, panel.resourceBundle.getString("warning"), message,
                new RebuildConfirmHandler(panel, panel));
        panel.session.dialogs.show(dialog);
    }

    /**
     * Sends manual recording on ('G' [16 01]) on the shared recording command packet.
     */
    static void startManualButtonActionPerformed(RecordingSettingsPanel panel, ActionEvent event) {
        panel.eventRegistry.multiPacket.setOutput(true);
        panel.settingsSaver.write(panel.eventRegistry.multiPacket);
    }

    /**
     * Calls setAlertOn on the shared packet and then writes it.
     */
    static void startScheduleButtonActionPerformed(RecordingSettingsPanel panel, ActionEvent event) {
        panel.eventRegistry.multiPacket.setAlertOn();
        panel.settingsSaver.write(panel.eventRegistry.multiPacket);
    }

    /**
     * Stop sends two packets: output off first, then setAlertOff(0). Each change to the shared
     * packet is written before the next change is made.
     */
    static void stopButtonActionPerformed(RecordingSettingsPanel panel, ActionEvent event) {
        panel.eventRegistry.multiPacket.setOutput(false);
        panel.settingsSaver.write(panel.eventRegistry.multiPacket);
        panel.eventRegistry.multiPacket.setAlertOff((byte) 0);
        panel.settingsSaver.write(panel.eventRegistry.multiPacket);
    }

    /**
     * Mirrors load: the detail button is usable only while Enable is selected.
     */
    static void playbackEnableRadioActionPerformed(RecordingSettingsPanel panel, ActionEvent event) {
        panel.playbackDetailButton.setEnabled(true);
    }

    /**
     * Selecting Disable makes the detail button unusable, matching load's disabled case.
     */
    static void playbackDisableRadioActionPerformed(RecordingSettingsPanel panel, ActionEvent event) {
        panel.playbackDetailButton.setEnabled(false);
    }

    /**
     * Opens a DialogHost that wraps a DrtPlaybackHandler for this panel.
     */
    static void playbackDetailButtonActionPerformed(RecordingSettingsPanel panel, ActionEvent event) {
        DialogHost dialog = new DialogHost(panel.session, new DrtPlaybackHandler(panel, panel));
        panel.session.dialogs.show(dialog);
    }

    // Brings each installed camera's custom frame rate down by a factor of four.
    static void reduceCustomFrameRates(RecordingSettingsPanel panel, int unused) {
        int divisor = 4;
        int length = panel.deviceConfig.camInstall.bytes.length;
        for (int i = 0; i < length; i++) {
            byte rate;
            if (panel.deviceConfig.camInstall.bytes[i] == 1
                    && (rate = panel.deviceConfig.frameRate.statusBytes[i]) > divisor - 1) {
                int reduced = rate / divisor;
                panel.deviceConfig.frameRate.statusBytes[i] = (byte) reduced;
            }
        }
    }

    /**
     * Requests a log rebuild ('G' [39 01]). It then marks the local status 0, polls the rebuild
     * status until the device reports it, and shows a progress dialog the user cannot cancel,
     * closed by the device's report.
     */
    static void startRebuildRecordingLog(RecordingSettingsPanel panel) {
        panel.eventRegistry.multiPacket.setMode((byte) 1);
        panel.settingsSaver.write(panel.eventRegistry.multiPacket);
        panel.deviceConfig.recRebuildLog.setValue((byte) 0);
        panel.eventRegistry.checkRebuildStatus();
        // The dialog is stored in progressDialog, so it can be reached after this method returns,
        // and hideOk(true) is applied before it is shown.
        panel.progressDialog = new ProgressDialog(panel.session,
                panel.resourceBundle.getString("recording_log_is_rebuilding"), null, true);
        panel.progressDialog.hideOk(true);
        panel.session.dialogs.show(panel.progressDialog);
        panel.taskQueue.addRequest(new RebuildRecLogHandler(panel, panel, "RebuildRecLogCallback"),
                panel.deviceConfig.recRebuildLog, 9999999, null, null);
    }
}
