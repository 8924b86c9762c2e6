/*
 * Edits a device's video and audio configuration, held in DeviceSettings, on one scrollable Swing
 * page. The constructor builds every widget and then indexes the numbered widgets into 16-slot
 * arrays, so load, save and the static toggle handlers can reach channel i by index instead of by
 * field name. load copies settings into the widgets and chooses which sections and channels to
 * show from the channel counts and the isChannelSet checks. save reads the widgets back into the
 * same settings objects and calls notifyChanged on each group it changed. load must run before
 * save, because save casts combo models that only load installs, and load also stores the bitrate
 * limit that onVideoInputToggled later compares against.
 */
package com.aldaza.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui4.ChoiceComboModel;
import com.aldaza.ui4.LimitedTextField;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.codec.AppContext;

/**
 * Settings page for video mode, video inputs, video output resolution, HD resolution, sensitivity
 * boost, audio sources, PA output and audio recording channels. Every per-channel control exists
 * 16 times. The arrays below map index i to the control labelled i + 1, and load and
 * save hide or skip entries at or above the channel counts from settings.cameraCount.
 */
public final class VideoAudioSettingsPage extends com.aldaza.ui2.BaseSettingsPanel {
    /**
     * Row heading at the top of the label column in the audio output section. Together with
     * paBuiltInLabel and cameraOutputLabel it forms a stack whose order follows the rows of output
     * column 1: the number, then paEnableBox, then the PA output box. Keep the three labels in
     * that order if the columns change, or the headings will sit beside the wrong row.
     */
    private JLabel paLabel;
    private JLabel channelLabel;
    /**
     * Each cameraPanelN holds column N of the audio input grid: its number label, its camera box
     * and, in columns 1 and 2 only, a built-in box. The fields are declared out of numeric order,
     * so find a column by its name rather than by its position in this list. All sixteen are later
     * linked to one width and one height in the grid layout.
     */
    private JPanel cameraPanel1;
    private JPanel cameraPanel10;
    private JPanel cameraPanel11;
    private JPanel cameraPanel12;
    private JPanel cameraPanel13;
    private JPanel cameraPanel14;
    private JPanel cameraPanel15;
    private JPanel cameraPanel16;
    /**
     * Each audioOutputPanelN holds column N of the audio output grid. Column 1 also carries
     * paEnableBox between its number and its output box. The other columns hold only a number
     * label and a PA output box, with a fixed gap where the enable box would be.
     */
    private JPanel audioOutputPanel1;
    private JPanel audioOutputPanel2;
    private JPanel audioOutputPanel3;
    private JPanel cameraPanel2;
    private JPanel audioOutputPanel4;
    private JPanel audioOutputPanel5;
    private JPanel audioOutputPanel6;
    private JPanel audioOutputPanel7;
    private JPanel audioOutputPanel8;
    private JPanel audioOutputPanel9;
    private JPanel audioOutputPanel10;
    private JPanel cameraPanel3;
    private JPanel audioOutputPanel11;
    private JPanel audioOutputPanel12;
    private JPanel audioOutputPanel13;
    private JPanel audioOutputPanel14;
    private JPanel audioOutputPanel15;
    private JPanel audioOutputPanel16;
    private JPanel cameraPanel4;
    private JPanel cameraPanel5;
    private JPanel cameraPanel6;
    private JPanel cameraPanel7;
    private JPanel cameraPanel8;
    private JPanel cameraPanel9;
    private JPanel cameraInputPanel;
    /**
     * Number labels above the audio input columns. load reaches them through cameraLabels and
     * hides each one whose index is at or above the audio channel count, so the visible numbers
     * always run from 1 up to that count.
     */
    private JLabel cameraLabel1;
    private JLabel cameraLabel10;
    private JLabel cameraLabel11;
    private JLabel cameraLabel12;
    private JLabel cameraLabel13;
    private JLabel cameraLabel14;
    private JLabel cameraLabel15;
    private JLabel cameraLabel16;
    private JLabel cameraLabel2;
    private JLabel cameraLabel3;
    private JLabel cameraLabel4;
    private JLabel cameraLabel5;
    private JLabel cameraLabel6;
    private JLabel cameraLabel7;
    private JLabel cameraLabel8;
    private JLabel cameraLabel9;
    private JPanel audioOutputPanel;
    /**
     * Recording channel boxes, one per audio channel. load sets their enabled state from the
     * install flags and their selection from the two recording masks, and save turns each visible
     * box's selection back into a mask bit. The camera and built-in handlers also re-enable and
     * re-tick them whenever a source box changes.
     */
    private JCheckBox audioChannel1Box;
    private JCheckBox audioChannel10Box;
    private JCheckBox audioChannel11Box;
    private JCheckBox audioChannel12Box;
    private JCheckBox audioChannel13Box;
    private JCheckBox audioChannel14Box;
    private JCheckBox audioChannel15Box;
    private JCheckBox audioChannel16Box;
    private JCheckBox audioChannel2Box;
    private JCheckBox audioChannel3Box;
    private JCheckBox audioChannel4Box;
    private JCheckBox audioChannel5Box;
    private JCheckBox audioChannel6Box;
    private JCheckBox audioChannel7Box;
    private JCheckBox audioChannel8Box;
    private JCheckBox audioChannel9Box;
    private JPanel audioChannelPanel;
    private JPanel recordingSettingsPanel;
    /**
     * Recording quality choice. Its default model is replaced in load by a ChoiceComboModel, and
     * save casts the model back to that type, so save must only read it after a load that found at
     * least one audio channel.
     */
    private JComboBox qualityComboBox;
    private JLabel qualityLabel;
    private JPanel audioInputPanel;
    /**
     * The single PA enable box. It sits in output column 1 and is the only non-null slot of
     * paEnableBoxes, so every rule below that involves an enable box applies to channel 1 alone.
     */
    private JCheckBox paEnableBox;
    /**
     * Camera audio boxes, one per input column. In columns 1 and 2, which also have a built-in
     * box, the toggle handlers keep the two exclusive: ticking either one clears the other. In the
     * remaining columns the camera box alone decides whether the recording box is enabled.
     */
    private JCheckBox cameraBox1;
    private JCheckBox cameraBox10;
    private JCheckBox cameraBox11;
    private JCheckBox cameraBox12;
    private JCheckBox cameraBox13;
    private JCheckBox cameraBox14;
    private JCheckBox cameraBox15;
    private JCheckBox cameraBox16;
    private JCheckBox cameraBox2;
    private JCheckBox cameraBox3;
    private JCheckBox cameraBox4;
    private JCheckBox cameraBox5;
    private JCheckBox cameraBox6;
    private JCheckBox cameraBox7;
    private JCheckBox cameraBox8;
    private JCheckBox cameraBox9;
    private JLabel cameraTextLabel;
    /**
     * PA output boxes, one per channel. In column 1, ticking this box or ticking paEnableBox
     * clears the other one; in columns 2 to 16 there is no enable box, so these boxes stand alone.
     */
    private JCheckBox paOutputBox1;
    private JCheckBox paOutputBox2;
    private JCheckBox paOutputBox11;
    private JCheckBox paOutputBox12;
    private JCheckBox paOutputBox13;
    private JCheckBox paOutputBox14;
    private JCheckBox paOutputBox15;
    private JCheckBox paOutputBox16;
    private JCheckBox paOutputBox3;
    private JCheckBox paOutputBox4;
    private JCheckBox paOutputBox5;
    private JCheckBox paOutputBox6;
    private JCheckBox paOutputBox7;
    private JCheckBox paOutputBox8;
    private JCheckBox paOutputBox9;
    private JCheckBox paOutputBox10;
    /**
     * Row heading for the PA output boxes. load hides it together with every output box when
     * per-channel PA outputs are not offered.
     */
    private JLabel cameraOutputLabel;
    /**
     * High-definition resolution choice. load installs a new ChoiceComboModel each time it shows
     * the panel, and save reads the selected value back through a cast to that type under the same
     * isChannelSet checks.
     */
    private JComboBox resolutionComboBox;
    private JLabel resolutionLabel;
    private JPanel hdResolutionPanel;
    /**
     * Built-in audio boxes exist only for inputs 1 and 2. The matching cameraBuiltInBoxes slots
     * for inputs 3 to 16 are null, and every method here that uses that array either checks for
     * null first or only compares against its slots.
     */
    private JCheckBox cameraBuiltInBox1;
    private JCheckBox cameraBuiltInBox2;
    /**
     * Row heading for the built-in boxes in the audio input grid. The grid's vertical layout
     * places it above cameraTextLabel in the label column, in line with the built-in row of
     * columns 1 and 2.
     */
    private JLabel builtInLabel;
    private JLabel paBuiltInLabel;
    /**
     * Number labels above the PA output columns. When per-channel outputs are not offered, load
     * hides every one of them except label 1, which stays visible above paEnableBox.
     */
    private JLabel paOutputLabel1;
    private JLabel paOutputLabel2;
    private JLabel paOutputLabel11;
    private JLabel paOutputLabel12;
    private JLabel paOutputLabel13;
    private JLabel paOutputLabel14;
    private JLabel paOutputLabel15;
    private JLabel paOutputLabel16;
    private JLabel paOutputLabel3;
    private JLabel paOutputLabel4;
    private JLabel paOutputLabel5;
    private JLabel paOutputLabel6;
    private JLabel paOutputLabel7;
    private JLabel paOutputLabel8;
    private JLabel paOutputLabel9;
    private JLabel paOutputLabel10;
    private JPanel mainContentPanel;
    /**
     * Wraps mainContentPanel so the page can be shorter than its stacked sections. It is the only
     * child laid out directly on the page; everything else lives inside its viewport.
     */
    private JScrollPane scrollPane;
    private JCheckBox sensitivityBoostBox;
    private JPanel sensitivityBoostPanel;
    private JLabel titleLabel;
    /**
     * Holds the NTSC and PAL buttons, so at most one of them is selected at a time. save only asks
     * whether ntscButton is selected and treats every other state as PAL.
     */
    private ButtonGroup videoModeGroup;
    private JPanel videoModePanel;
    private JRadioButton ntscButton;
    private JRadioButton palButton;
    private JPanel videoOutPanel;
    /**
     * Video output resolution combo. load gives it either videoOutResolutionModel or
     * fallbackComboModel depending on supportHdmi, and save reads from whichever model the same
     * flag selects, so the flag must not change between load and save.
     */
    private JComboBox videoOutResolutionCombo;
    private JLabel videoOutResolutionLabel;
    /**
     * Video input install boxes. Each box's selection also enables or disables the name field with
     * the same number, and updateCheckboxStates copies it into camInstall.bytes as soon as it
     * changes.
     */
    private JCheckBox videoInputBox1;
    private JCheckBox videoInputBox2;
    private JCheckBox videoInputBox11;
    private JCheckBox videoInputBox12;
    private JCheckBox videoInputBox13;
    private JCheckBox videoInputBox14;
    private JCheckBox videoInputBox15;
    private JCheckBox videoInputBox16;
    private JCheckBox videoInputBox3;
    private JCheckBox videoInputBox4;
    private JCheckBox videoInputBox5;
    private JCheckBox videoInputBox6;
    private JCheckBox videoInputBox7;
    private JCheckBox videoInputBox8;
    private JCheckBox videoInputBox9;
    private JCheckBox videoInputBox10;
    private JLabel videoInputNameLabel;
    /**
     * Video input name fields. The constructor caps each at 10 characters through setMaxLength,
     * and save copies their text into camName for the inputs below the channel count.
     */
    private LimitedTextField videoInputNameField1;
    private LimitedTextField videoInputNameField2;
    private LimitedTextField videoInputNameField11;
    private LimitedTextField videoInputNameField12;
    private LimitedTextField videoInputNameField13;
    private LimitedTextField videoInputNameField14;
    private LimitedTextField videoInputNameField15;
    private LimitedTextField videoInputNameField16;
    private LimitedTextField videoInputNameField3;
    private LimitedTextField videoInputNameField4;
    private LimitedTextField videoInputNameField5;
    private LimitedTextField videoInputNameField6;
    private LimitedTextField videoInputNameField7;
    private LimitedTextField videoInputNameField8;
    private LimitedTextField videoInputNameField9;
    private LimitedTextField videoInputNameField10;
    private JPanel videoInputPanel;
    /**
     * Headers over the right-hand column of video inputs. load hides this pair on single-channel
     * devices, where only input 1 is shown, while the unnamed local headers over the left column
     * stay visible.
     */
    private JLabel videoInputInstallLabel;
    /**
     * Taken from the session in the constructor, after initComponents has run. load reads it, and
     * save, savePaOutputs, updateCheckboxStates and the static handlers write straight into the
     * arrays it holds.
     */
    DeviceSettings settings;
    /**
     * Device state from the session. load stores the computed bitrate limit here, and the PA
     * capability lookups pass its productId value.
     */
    DeviceState runtime;
    /**
     * Strings from the session, used by onVideoInputToggled for the dialog texts. initComponents
     * cannot use this field because it is assigned only after that method returns, so it loads a
     * bundle of its own.
     */
    ResourceBundle strings;
    /**
     * Of the per-channel arrays, only cameraBuiltInBoxes and paEnableBoxes may hold null. The
     * others are dereferenced at every index from 0 to 15 by load, save and updateCheckboxStates
     * without a check, so every one of their slots must be filled before any of those run.
     */
    JCheckBox[] videoInputBoxes = new JCheckBox[16];
    private LimitedTextField[] videoInputNameFields = new LimitedTextField[16];
    /**
     * Model for the video output combo when supportHdmi is false. load sets its selected index
     * from vgaSetting.group, and save writes its selected index back into that same byte field.
     */
    private com.aldaza.ui2.ResolutionListModel fallbackComboModel = new com.aldaza.ui2.ResolutionListModel();
    /**
     * Built from the inherited session. Instance field initialisers run after the superclass
     * constructor returns, so session is already set when this line executes. load refills this
     * model with the 15 resolution and frame-rate strings whenever supportHdmi is true.
     */
    private ChoiceComboModel videoOutResolutionModel = new ChoiceComboModel(session);
    JCheckBox[] cameraBuiltInBoxes = new JCheckBox[16];
    /**
     * Indexed by audio channel. Slots 0 to 7 correspond to bits 0 to 7 of audioRecChannelMask1,
     * and slots 8 to 15 to bits 0 to 7 of audioRecChannelMask2, both in load and in save.
     */
    JCheckBox[] audioChannelBoxes = new JCheckBox[16];
    JCheckBox[] cameraBoxes = new JCheckBox[16];
    /**
     * Only slot 0 is non-null. As a result savePaOutputs writes internalPaInstall only for channel
     * 1, and onPaOutputToggled clears an enable box only when output 1 is ticked.
     */
    JCheckBox[] paEnableBoxes = new JCheckBox[16];
    JCheckBox[] paOutputBoxes = new JCheckBox[16];
    private JLabel[] paOutputLabels = new JLabel[16];
    private JLabel[] cameraLabels = new JLabel[16];
    /**
     * Resolution names in the index order used by vgaSetting.priority and by bit i of
     * vgaSetting.quality. load and save both build combo strings from this array, so reordering or
     * renaming entries changes what stored indexes mean.
     */
    private String[] resolutionNames = {"1024 x 768", "1280 x 1024", "720p", "1080p", "1080i"};
    /**
     * Frame-rate names in the index order used by vgaSetting.pageNo and by bit j of
     * vgaSetting.reserved. As with the resolution names, the entries are joined directly onto a
     * resolution name to form each combo string.
     */
    private String[] frameRateNames = {"60", "75", "50"};
    /**
     * Null until load builds it.
     */
    private String[] resolutionFrameRateOptions = null;
    /**
     * Set in load when at least one audio channel exists. While it is false,
     * updateCheckboxStates skips the camera boxes.
     */
    private boolean hasCameraInputs = false;
    /**
     * Index of the video input whose toggle last raised the frame-rate dialog, or -1 until that
     * happens. onVideoInputToggled sets it, and it keeps its old value when the event source is
     * not found among videoInputBoxes.
     */
    int selectedCameraIndex = -1;

    /**
     * Creates every widget and builds the nested GroupLayouts. It runs before settings are
     * available and before the arrays are filled, so it only sets texts, listeners and layout.
     * Which panels and channels are visible is decided later, in load.
     */
    private void initComponents() {
        // Every widget is created here, before any is configured, so that the layout code further
        // down, which refers to widgets of several sections at once, never meets a null field.
        this.videoModeGroup = new ButtonGroup();
        this.scrollPane = new JScrollPane();
        this.mainContentPanel = new JPanel();
        this.videoModePanel = new JPanel();
        this.ntscButton = new JRadioButton();
        this.palButton = new JRadioButton();
        this.videoInputPanel = new JPanel();
        // These two locals head the left column of video inputs, and the matching fields head the
        // right column. Only the field pair can be hidden later, by load on single-channel
        // devices; the locals are not kept anywhere after this method, so nothing outside it can
        // change them.
        JLabel installLabel = new JLabel();
        JLabel nameLabel = new JLabel();
        this.videoInputInstallLabel = new JLabel();
        this.videoInputNameLabel = new JLabel();
        this.videoInputBox1 = new JCheckBox();
        this.videoInputNameField1 = new LimitedTextField();
        this.videoInputBox2 = new JCheckBox();
        this.videoInputNameField2 = new LimitedTextField();
        this.videoInputBox3 = new JCheckBox();
        this.videoInputNameField3 = new LimitedTextField();
        this.videoInputBox4 = new JCheckBox();
        this.videoInputNameField4 = new LimitedTextField();
        this.videoInputBox5 = new JCheckBox();
        this.videoInputNameField5 = new LimitedTextField();
        this.videoInputBox6 = new JCheckBox();
        this.videoInputNameField6 = new LimitedTextField();
        this.videoInputBox7 = new JCheckBox();
        this.videoInputNameField7 = new LimitedTextField();
        this.videoInputNameField8 = new LimitedTextField();
        this.videoInputBox8 = new JCheckBox();
        this.videoInputBox9 = new JCheckBox();
        this.videoInputNameField9 = new LimitedTextField();
        this.videoInputBox10 = new JCheckBox();
        this.videoInputNameField10 = new LimitedTextField();
        this.videoInputBox11 = new JCheckBox();
        this.videoInputNameField11 = new LimitedTextField();
        this.videoInputBox12 = new JCheckBox();
        this.videoInputNameField12 = new LimitedTextField();
        this.videoInputBox13 = new JCheckBox();
        this.videoInputNameField13 = new LimitedTextField();
        this.videoInputBox14 = new JCheckBox();
        this.videoInputNameField14 = new LimitedTextField();
        this.videoInputBox15 = new JCheckBox();
        this.videoInputNameField15 = new LimitedTextField();
        this.videoInputBox16 = new JCheckBox();
        this.videoInputNameField16 = new LimitedTextField();
        this.videoOutPanel = new JPanel();
        this.videoOutResolutionLabel = new JLabel();
        this.videoOutResolutionCombo = new JComboBox();
        this.sensitivityBoostPanel = new JPanel();
        this.sensitivityBoostBox = new JCheckBox();
        this.audioInputPanel = new JPanel();
        this.cameraInputPanel = new JPanel();
        this.builtInLabel = new JLabel();
        this.cameraPanel1 = new JPanel();
        this.cameraLabel1 = new JLabel();
        this.cameraBox1 = new JCheckBox();
        this.cameraBuiltInBox1 = new JCheckBox();
        this.cameraTextLabel = new JLabel();
        this.cameraPanel2 = new JPanel();
        this.cameraLabel2 = new JLabel();
        this.cameraBox2 = new JCheckBox();
        this.cameraBuiltInBox2 = new JCheckBox();
        this.cameraPanel3 = new JPanel();
        this.cameraLabel3 = new JLabel();
        this.cameraBox3 = new JCheckBox();
        this.cameraPanel4 = new JPanel();
        this.cameraLabel4 = new JLabel();
        this.cameraBox4 = new JCheckBox();
        this.cameraPanel5 = new JPanel();
        this.cameraLabel5 = new JLabel();
        this.cameraBox5 = new JCheckBox();
        this.cameraPanel6 = new JPanel();
        this.cameraLabel6 = new JLabel();
        this.cameraBox6 = new JCheckBox();
        this.cameraPanel7 = new JPanel();
        this.cameraLabel7 = new JLabel();
        this.cameraBox7 = new JCheckBox();
        this.cameraPanel8 = new JPanel();
        this.cameraLabel8 = new JLabel();
        this.cameraBox8 = new JCheckBox();
        this.cameraPanel9 = new JPanel();
        this.cameraLabel9 = new JLabel();
        this.cameraBox9 = new JCheckBox();
        this.cameraPanel10 = new JPanel();
        this.cameraLabel10 = new JLabel();
        this.cameraBox10 = new JCheckBox();
        this.cameraPanel11 = new JPanel();
        this.cameraLabel11 = new JLabel();
        this.cameraBox11 = new JCheckBox();
        this.cameraPanel12 = new JPanel();
        this.cameraLabel12 = new JLabel();
        this.cameraBox12 = new JCheckBox();
        this.cameraPanel13 = new JPanel();
        this.cameraLabel13 = new JLabel();
        this.cameraBox13 = new JCheckBox();
        this.cameraPanel14 = new JPanel();
        this.cameraLabel14 = new JLabel();
        this.cameraBox14 = new JCheckBox();
        this.cameraPanel15 = new JPanel();
        this.cameraLabel15 = new JLabel();
        this.cameraBox15 = new JCheckBox();
        this.cameraPanel16 = new JPanel();
        this.cameraLabel16 = new JLabel();
        this.cameraBox16 = new JCheckBox();
        this.qualityComboBox = new JComboBox();
        this.qualityLabel = new JLabel();
        this.recordingSettingsPanel = new JPanel();
        this.audioChannelPanel = new JPanel();
        this.audioChannel3Box = new JCheckBox();
        this.audioChannel4Box = new JCheckBox();
        this.audioChannel2Box = new JCheckBox();
        this.audioChannel1Box = new JCheckBox();
        this.audioChannel5Box = new JCheckBox();
        this.audioChannel6Box = new JCheckBox();
        this.audioChannel7Box = new JCheckBox();
        this.audioChannel8Box = new JCheckBox();
        this.audioChannel9Box = new JCheckBox();
        this.audioChannel10Box = new JCheckBox();
        this.audioChannel11Box = new JCheckBox();
        this.audioChannel12Box = new JCheckBox();
        this.audioChannel13Box = new JCheckBox();
        this.audioChannel14Box = new JCheckBox();
        this.audioChannel15Box = new JCheckBox();
        this.audioChannel16Box = new JCheckBox();
        this.channelLabel = new JLabel();
        this.hdResolutionPanel = new JPanel();
        this.resolutionLabel = new JLabel();
        this.resolutionComboBox = new JComboBox();
        this.titleLabel = new JLabel();
        this.audioOutputPanel = new JPanel();
        this.paLabel = new JLabel();
        this.audioOutputPanel1 = new JPanel();
        this.paEnableBox = new JCheckBox();
        this.paOutputLabel1 = new JLabel();
        this.paOutputBox1 = new JCheckBox();
        this.cameraOutputLabel = new JLabel();
        this.paBuiltInLabel = new JLabel();
        this.audioOutputPanel2 = new JPanel();
        this.paOutputLabel2 = new JLabel();
        this.paOutputBox2 = new JCheckBox();
        this.audioOutputPanel3 = new JPanel();
        this.paOutputLabel3 = new JLabel();
        this.paOutputBox3 = new JCheckBox();
        this.audioOutputPanel4 = new JPanel();
        this.paOutputLabel4 = new JLabel();
        this.paOutputBox4 = new JCheckBox();
        this.audioOutputPanel5 = new JPanel();
        this.paOutputLabel5 = new JLabel();
        this.paOutputBox5 = new JCheckBox();
        this.audioOutputPanel6 = new JPanel();
        this.paOutputLabel6 = new JLabel();
        this.paOutputBox6 = new JCheckBox();
        this.audioOutputPanel7 = new JPanel();
        this.paOutputLabel7 = new JLabel();
        this.paOutputBox7 = new JCheckBox();
        this.audioOutputPanel8 = new JPanel();
        this.paOutputLabel8 = new JLabel();
        this.paOutputBox8 = new JCheckBox();
        this.audioOutputPanel9 = new JPanel();
        this.paOutputLabel9 = new JLabel();
        this.paOutputBox9 = new JCheckBox();
        this.audioOutputPanel10 = new JPanel();
        this.paOutputLabel10 = new JLabel();
        this.paOutputBox10 = new JCheckBox();
        this.audioOutputPanel11 = new JPanel();
        this.paOutputLabel11 = new JLabel();
        this.paOutputBox11 = new JCheckBox();
        this.audioOutputPanel12 = new JPanel();
        this.paOutputLabel12 = new JLabel();
        this.paOutputBox12 = new JCheckBox();
        this.audioOutputPanel13 = new JPanel();
        this.paOutputLabel13 = new JLabel();
        this.paOutputBox13 = new JCheckBox();
        this.audioOutputPanel14 = new JPanel();
        this.paOutputLabel14 = new JLabel();
        this.paOutputBox14 = new JCheckBox();
        this.audioOutputPanel15 = new JPanel();
        this.paOutputLabel15 = new JLabel();
        this.paOutputBox15 = new JCheckBox();
        this.audioOutputPanel16 = new JPanel();
        this.paOutputLabel16 = new JLabel();
        this.paOutputBox16 = new JCheckBox();

        // No border and a zero minimum size let the scroll pane shrink with the page instead of
        // holding the window open at the full content height; whatever does not fit is reached by
        // scrolling.
        this.scrollPane.setBorder(null);
        this.scrollPane.setMinimumSize(new Dimension(0, 0));
        this.scrollPane.setName("");

        // This local bundle shadows the strings field, which is still null at this point because
        // the constructor assigns it only after initComponents returns. The locale comes from
        // getPanelLocale, and every text on the page is looked up through it.
        ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        this.videoModePanel.setBorder(BorderFactory.createTitledBorder(strings.getString("video_mode")));
        // Both buttons are in one ButtonGroup, so load only needs to call
        // setSelected(true) on one of them.
        this.videoModeGroup.add(this.ntscButton);
        this.ntscButton.setText(strings.getString("ntsc"));
        this.videoModeGroup.add(this.palButton);
        this.palButton.setText(strings.getString("pal"));
        GroupLayout videoModePanelLayout = new GroupLayout(this.videoModePanel);
        this.videoModePanel.setLayout(videoModePanelLayout);

        // The two buttons sit side by side 18 pixels apart. The trailing container gap prefers 415
        // pixels and may grow without limit, so it sets the panel's preferred width and takes up
        // any extra width when the page is wider.
        videoModePanelLayout.setHorizontalGroup(
                videoModePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(videoModePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(this.ntscButton)
                                .addGap(18, 18, 18)
                                .addComponent(this.palButton)
                                .addContainerGap(415, Short.MAX_VALUE))
        );
        // Baseline alignment keeps the two button labels on one text line; the trailing gap below
        // absorbs any spare height.
        videoModePanelLayout.setVerticalGroup(
                videoModePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(videoModePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(videoModePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(this.ntscButton)
                                        .addComponent(this.palButton))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The title border and both header pairs take their texts from the bundle; the install and
        // name keys are each read twice, once for each column.
        this.videoInputPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("video_input")));
        installLabel.setText(strings.getString("install"));
        nameLabel.setText(strings.getString("name"));
        this.videoInputInstallLabel.setText(strings.getString("install"));
        this.videoInputNameLabel.setText(strings.getString("name"));
        // The box text is the input number as a string. No shown code reads it back; the array
        // index is what identifies an input in load, save and the handlers.
        this.videoInputBox1.setText("1");
        // Each install box gets its own listener instance bound to this page, and the listener
        // classes differ from box to box. A change to what clicking one input does therefore has
        // to be checked against the class attached to that particular box.
        this.videoInputBox1.addActionListener(new SettingsActionForwarder(this));
        this.videoInputBox2.setText("2");
        this.videoInputBox2.addActionListener(new SettingsActionForwarderA(this));
        this.videoInputBox3.setText("3");
        this.videoInputBox3.addActionListener(new SettingsActionForwarderA(this));
        this.videoInputBox4.setText("4");
        this.videoInputBox4.addActionListener(new SettingsActionForwarderB(this));
        this.videoInputBox5.setText("5");
        this.videoInputBox5.addActionListener(new SettingsActionForwarderC(this));
        this.videoInputBox6.setText("6");
        this.videoInputBox6.addActionListener(new SettingsActionForwarderD(this));
        this.videoInputBox7.setText("7");
        this.videoInputBox7.addActionListener(new SettingsActionForwarderE(this));
        this.videoInputBox8.setText("8");
        this.videoInputBox8.addActionListener(new SettingsActionForwarderA(this));
        this.videoInputBox9.setText("9");
        this.videoInputBox9.addActionListener(new SettingsActionForwarderA(this));
        this.videoInputBox10.setText("10");
        this.videoInputBox10.addActionListener(new SettingsActionListenerI(this));
        this.videoInputBox11.setText("11");
        this.videoInputBox11.addActionListener(new SettingsActionListenerD(this));
        this.videoInputBox12.setText("12");
        this.videoInputBox12.addActionListener(new SettingsActionListenerC(this));
        this.videoInputBox13.setText("13");
        this.videoInputBox13.addActionListener(new SettingsActionListenerB(this));
        this.videoInputBox14.setText("14");
        this.videoInputBox14.addActionListener(new SettingsActionListenerA(this));
        this.videoInputBox15.setText("15");
        this.videoInputBox15.addActionListener(new SettingsActionListenerH(this));
        this.videoInputBox16.setText("16");
        this.videoInputBox16.addActionListener(new SettingsActionListenerG(this));
        // Odd inputs form the left column and even inputs the right. Each box is followed 18
        // pixels later by its 96-pixel name field, and the two halves are 59 pixels apart.
        GroupLayout videoInputPanelLayout = new GroupLayout(this.videoInputPanel);
        this.videoInputPanel.setLayout(videoInputPanelLayout);

        // Box 11 is placed in its own sequence with a fixed 10-pixel lead instead of the container
        // gap used by the other left-column boxes. The whole block ends with a trailing gap that
        // prefers 198 pixels and stretches to fill the panel.
        videoInputPanelLayout.setHorizontalGroup(
                videoInputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(videoInputPanelLayout.createSequentialGroup()
                                .addGroup(
                                        videoInputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(videoInputPanelLayout.createSequentialGroup()
                                                        .addGap(10, 10, 10)
                                                        .addComponent(this.videoInputBox11))
                                                .addGroup(videoInputPanelLayout.createSequentialGroup()
                                                        .addContainerGap()
                                                        .addGroup(
                                                                videoInputPanelLayout.createParallelGroup(
                                                                        GroupLayout.Alignment.LEADING
                                                                )
                                                                        .addComponent(this.videoInputBox1)
                                                                        .addComponent(this.videoInputBox3)
                                                                        .addComponent(this.videoInputBox5)
                                                                        .addComponent(this.videoInputBox7)
                                                                        .addComponent(this.videoInputBox9)
                                                                        .addComponent(this.videoInputBox13)
                                                                        .addComponent(this.videoInputBox15)
                                                                        .addComponent(installLabel)
                                                        )
                                                        .addGap(18, 18, 18)
                                                        .addGroup(
                                                                videoInputPanelLayout.createParallelGroup(
                                                                        GroupLayout.Alignment.LEADING
                                                                )
                                                                        .addComponent(nameLabel)
                                                                        .addComponent(this.videoInputNameField9,
                                                                                GroupLayout.PREFERRED_SIZE, 96,
                                                                                GroupLayout.PREFERRED_SIZE
                                                                        )
                                                                        .addComponent(this.videoInputNameField7,
                                                                                GroupLayout.PREFERRED_SIZE, 96,
                                                                                GroupLayout.PREFERRED_SIZE
                                                                        )
                                                                        .addComponent(this.videoInputNameField11,
                                                                                GroupLayout.PREFERRED_SIZE, 96,
                                                                                GroupLayout.PREFERRED_SIZE
                                                                        )
                                                                        .addComponent(this.videoInputNameField5,
                                                                                GroupLayout.PREFERRED_SIZE, 96,
                                                                                GroupLayout.PREFERRED_SIZE
                                                                        )
                                                                        .addComponent(this.videoInputNameField3,
                                                                                GroupLayout.PREFERRED_SIZE, 96,
                                                                                GroupLayout.PREFERRED_SIZE
                                                                        )
                                                                        .addComponent(this.videoInputNameField1,
                                                                                GroupLayout.PREFERRED_SIZE, 96,
                                                                                GroupLayout.PREFERRED_SIZE
                                                                        )
                                                                        .addComponent(this.videoInputNameField15,
                                                                                GroupLayout.PREFERRED_SIZE, 96,
                                                                                GroupLayout.PREFERRED_SIZE
                                                                        )
                                                                        .addComponent(this.videoInputNameField13,
                                                                                GroupLayout.PREFERRED_SIZE, 96,
                                                                                GroupLayout.PREFERRED_SIZE
                                                                        ))
                                                .addGap(59, 59, 59)
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.LEADING)
                                                                .addComponent(this.videoInputBox12)
                                                                .addComponent(this.videoInputBox2)
                                                                .addComponent(this.videoInputBox10)
                                                                .addComponent(this.videoInputBox8)
                                                                .addComponent(this.videoInputBox16)
                                                                .addComponent(this.videoInputBox6)
                                                                .addComponent(this.videoInputBox4)
                                                                .addComponent(this.videoInputBox14)
                                                                .addComponent(this.videoInputInstallLabel))
                                                .addGap(18, 18, 18)
                                                .addGroup(videoInputPanelLayout.createParallelGroup(
                                                        GroupLayout.Alignment.LEADING)
                                                        .addComponent(this.videoInputNameLabel)
                                                        .addComponent(this.videoInputNameField10,
                                                                GroupLayout.PREFERRED_SIZE, 96,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(this.videoInputNameField8,
                                                                GroupLayout.PREFERRED_SIZE, 96,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(this.videoInputNameField16,
                                                                GroupLayout.PREFERRED_SIZE, 96,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(this.videoInputNameField6,
                                                                GroupLayout.PREFERRED_SIZE, 96,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(this.videoInputNameField12,
                                                                GroupLayout.PREFERRED_SIZE, 96,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(this.videoInputNameField4,
                                                                GroupLayout.PREFERRED_SIZE, 96,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(this.videoInputNameField14,
                                                                GroupLayout.PREFERRED_SIZE, 96,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(this.videoInputNameField2,
                                                                GroupLayout.PREFERRED_SIZE, 96,
                                                                GroupLayout.PREFERRED_SIZE))))
                                .addContainerGap(198, Short.MAX_VALUE))
        );
        // Vertically the panel stacks one header row and then two independent sequences, even
        // inputs and odd inputs, each made of rows of box plus field aligned on their baseline.
        // Because the two sequences run in parallel, row k of each column lines up only while all
        // rows keep the same height.
        videoInputPanelLayout.setVerticalGroup(
                videoInputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(videoInputPanelLayout.createSequentialGroup()
                                .addGroup(videoInputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(installLabel)
                                        .addComponent(this.videoInputInstallLabel)
                                        .addComponent(nameLabel)
                                        .addComponent(this.videoInputNameLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(videoInputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(videoInputPanelLayout.createSequentialGroup()
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.videoInputBox2)
                                                                .addComponent(this.videoInputNameField2,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE
                                                                ))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.videoInputBox4)
                                                                .addComponent(this.videoInputNameField4,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE
                                                                ))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.videoInputBox6)
                                                                .addComponent(this.videoInputNameField6,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE
                                                                ))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.videoInputBox8)
                                                                .addComponent(this.videoInputNameField8,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE
                                                                ))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.videoInputBox10)
                                                                .addComponent(this.videoInputNameField10,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE
                                                                ))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.videoInputBox12)
                                                                .addComponent(this.videoInputNameField12,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE
                                                                ))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.videoInputBox14)
                                                                .addComponent(this.videoInputNameField14,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE
                                                                ))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.videoInputBox16)
                                                                .addComponent(this.videoInputNameField16,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE
                                                                )))
                                        .addGroup(videoInputPanelLayout.createSequentialGroup()
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.videoInputBox1)
                                                                .addComponent(this.videoInputNameField1,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE
                                                                ))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.videoInputBox3)
                                                                .addComponent(this.videoInputNameField3,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE
                                                                ))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.videoInputBox5)
                                                                .addComponent(this.videoInputNameField5,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE
                                                                ))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.videoInputBox7)
                                                                .addComponent(this.videoInputNameField7,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE
                                                                ))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.videoInputBox9)
                                                                .addComponent(this.videoInputNameField9,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE
                                                                ))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.videoInputBox11)
                                                                .addComponent(this.videoInputNameField11,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE
                                                                ))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.videoInputBox13)
                                                                .addComponent(this.videoInputNameField13,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE
                                                                ))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(
                                                        videoInputPanelLayout.createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                                .addComponent(this.videoInputBox15)
                                                                .addComponent(this.videoInputNameField15,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE
                                                                ))))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The label key ends in an underscore, a different key from the one used by the HD
        // resolution label further down.
        this.videoOutPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("video_out")));
        this.videoOutResolutionLabel.setText(strings.getString("resolution_"));
        GroupLayout videoOutPanelLayout = new GroupLayout(this.videoOutPanel);
        this.videoOutPanel.setLayout(videoOutPanelLayout);

        // The combo is fixed at 138 pixels wide, and the trailing gap, preferring 350 pixels,
        // pushes the row to the left edge.
        videoOutPanelLayout.setHorizontalGroup(
                videoOutPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(videoOutPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(this.videoOutResolutionLabel)
                                .addGap(18, 18, 18)
                                .addComponent(this.videoOutResolutionCombo, GroupLayout.PREFERRED_SIZE, 138,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addContainerGap(350, Short.MAX_VALUE))
        );
        videoOutPanelLayout.setVerticalGroup(
                videoOutPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(videoOutPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(videoOutPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(this.videoOutResolutionLabel)
                                        .addComponent(this.videoOutResolutionCombo, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE
                                        ))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // This section holds a single check box; load shows or hides the whole panel under one
        // isChannelSet check.
        this.sensitivityBoostPanel.setBorder(
                BorderFactory.createTitledBorder(strings.getString("sensitivity_boost_setting"))
        );
        this.sensitivityBoostBox.setText(strings.getString("sensitivity_boost_enable"));
        GroupLayout sensitivityBoostPanelLayout = new GroupLayout(this.sensitivityBoostPanel);
        this.sensitivityBoostPanel.setLayout(sensitivityBoostPanelLayout);

        // The trailing gap prefers 428 pixels, which together with the box sets the panel's
        // preferred width.
        sensitivityBoostPanelLayout.setHorizontalGroup(
                sensitivityBoostPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(sensitivityBoostPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(this.sensitivityBoostBox)
                                .addContainerGap(428, Short.MAX_VALUE))
        );
        sensitivityBoostPanelLayout.setVerticalGroup(
                sensitivityBoostPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(sensitivityBoostPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(this.sensitivityBoostBox)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Audio input section: the camera grid with the quality row beneath it.
        this.audioInputPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("audio_input")));
        this.builtInLabel.setText(strings.getString("built_in"));
        this.cameraLabel1.setText("1");
        this.cameraLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        // Columns 1 and 2 attach listeners to both their camera box and their built-in box.
        // Columns 3 to 16 have no built-in box and attach one listener each.
        this.cameraBox1.addActionListener(new SettingsActionListenerK(this));
        this.cameraBuiltInBox1.addActionListener(new SettingsActionListenerJ(this));
        // Each column centres its widgets horizontally and stacks the number, the built-in box, a
        // stretchable gap and then the camera box. The stretchable gap pushes the camera box to
        // the bottom of the column.
        GroupLayout cameraPanel1Layout = new GroupLayout(this.cameraPanel1);
        this.cameraPanel1.setLayout(cameraPanel1Layout);

        cameraPanel1Layout.setHorizontalGroup(
                cameraPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(this.cameraBox1)
                                .addComponent(this.cameraLabel1)
                                .addComponent(this.cameraBuiltInBox1))
        );
        cameraPanel1Layout.setVerticalGroup(
                cameraPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel1Layout.createSequentialGroup()
                                .addComponent(this.cameraLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraBuiltInBox1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(this.cameraBox1)
                                .addContainerGap())
        );
        // The camera row heading uses the same key as cameraOutputLabel in the output section.
        this.cameraTextLabel.setText(strings.getString("camera"));
        this.cameraLabel2.setText("2");
        this.cameraLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
        // Column 2's camera and built-in boxes use listener classes that differ from those of
        // column 1, although both columns hold the same kind of widgets.
        this.cameraBox2.addActionListener(new DialogActionListenerA(this));
        this.cameraBuiltInBox2.addActionListener(new DialogActionListenerG(this));
        GroupLayout cameraPanel2Layout = new GroupLayout(this.cameraPanel2);
        this.cameraPanel2.setLayout(cameraPanel2Layout);

        cameraPanel2Layout.setHorizontalGroup(
                cameraPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(this.cameraBox2)
                                .addComponent(this.cameraLabel2)
                                .addComponent(this.cameraBuiltInBox2))
        );
        cameraPanel2Layout.setVerticalGroup(
                cameraPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel2Layout.createSequentialGroup()
                                .addComponent(this.cameraLabel2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraBuiltInBox2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(this.cameraBox2)
                                .addContainerGap())
        );
        // Columns without a built-in box replace it with a stretchable gap of at least 25 pixels,
        // which leaves the camera box at the same bottom position as in columns 1 and 2.
        this.cameraLabel3.setText("3");
        this.cameraLabel3.setHorizontalTextPosition(SwingConstants.CENTER);
        this.cameraBox3.addActionListener(new DialogActionListenerB(this));
        GroupLayout cameraPanel3Layout = new GroupLayout(this.cameraPanel3);
        this.cameraPanel3.setLayout(cameraPanel3Layout);

        cameraPanel3Layout.setHorizontalGroup(
                cameraPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(this.cameraBox3)
                                .addComponent(this.cameraLabel3))
        );
        cameraPanel3Layout.setVerticalGroup(
                cameraPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel3Layout.createSequentialGroup()
                                .addComponent(this.cameraLabel3)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                .addComponent(this.cameraBox3)
                                .addContainerGap())
        );
        this.cameraLabel4.setText("4");
        this.cameraLabel4.setHorizontalTextPosition(SwingConstants.CENTER);
        this.cameraBox4.addActionListener(new DialogActionListenerC(this));
        GroupLayout cameraPanel4Layout = new GroupLayout(this.cameraPanel4);
        this.cameraPanel4.setLayout(cameraPanel4Layout);

        cameraPanel4Layout.setHorizontalGroup(
                cameraPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(this.cameraBox4)
                                .addComponent(this.cameraLabel4))
        );
        cameraPanel4Layout.setVerticalGroup(
                cameraPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel4Layout.createSequentialGroup()
                                .addComponent(this.cameraLabel4)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                .addComponent(this.cameraBox4)
                                .addContainerGap())
        );
        this.cameraLabel5.setText("5");
        this.cameraLabel5.setHorizontalTextPosition(SwingConstants.CENTER);
        this.cameraBox5.addActionListener(new DialogActionListenerF(this));
        GroupLayout cameraPanel5Layout = new GroupLayout(this.cameraPanel5);
        this.cameraPanel5.setLayout(cameraPanel5Layout);

        cameraPanel5Layout.setHorizontalGroup(
                cameraPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(this.cameraBox5)
                                .addComponent(this.cameraLabel5))
        );
        cameraPanel5Layout.setVerticalGroup(
                cameraPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel5Layout.createSequentialGroup()
                                .addComponent(this.cameraLabel5)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                .addComponent(this.cameraBox5)
                                .addContainerGap())
        );
        this.cameraLabel6.setText("6");
        this.cameraLabel6.setHorizontalTextPosition(SwingConstants.CENTER);
        this.cameraBox6.addActionListener(new DialogActionListenerH(this));
        GroupLayout cameraPanel6Layout = new GroupLayout(this.cameraPanel6);
        this.cameraPanel6.setLayout(cameraPanel6Layout);

        cameraPanel6Layout.setHorizontalGroup(
                cameraPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel6Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(this.cameraBox6)
                                .addComponent(this.cameraLabel6))
        );
        cameraPanel6Layout.setVerticalGroup(
                cameraPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel6Layout.createSequentialGroup()
                                .addComponent(this.cameraLabel6)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                .addComponent(this.cameraBox6)
                                .addContainerGap())
        );
        this.cameraLabel7.setText("7");
        this.cameraLabel7.setHorizontalTextPosition(SwingConstants.CENTER);
        // Column 7 uses a listener class that none of its neighbours use; columns 8 and 11 to 16
        // share one class, one instance each.
        this.cameraBox7.addActionListener(new SettingsActionListenerL(this));
        GroupLayout cameraPanel7Layout = new GroupLayout(this.cameraPanel7);
        this.cameraPanel7.setLayout(cameraPanel7Layout);

        cameraPanel7Layout.setHorizontalGroup(
                cameraPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(this.cameraBox7)
                                .addComponent(this.cameraLabel7))
        );
        cameraPanel7Layout.setVerticalGroup(
                cameraPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel7Layout.createSequentialGroup()
                                .addComponent(this.cameraLabel7)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                .addComponent(this.cameraBox7)
                                .addContainerGap())
        );
        this.cameraLabel8.setText("8");
        this.cameraLabel8.setHorizontalTextPosition(SwingConstants.CENTER);
        this.cameraBox8.addActionListener(new DialogActionListenerD(this));
        GroupLayout cameraPanel8Layout = new GroupLayout(this.cameraPanel8);
        this.cameraPanel8.setLayout(cameraPanel8Layout);

        cameraPanel8Layout.setHorizontalGroup(
                cameraPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel8Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(this.cameraBox8)
                                .addComponent(this.cameraLabel8))
        );
        cameraPanel8Layout.setVerticalGroup(
                cameraPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel8Layout.createSequentialGroup()
                                .addComponent(this.cameraLabel8)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                .addComponent(this.cameraBox8)
                                .addContainerGap())
        );
        this.cameraLabel9.setText("9");
        this.cameraLabel9.setHorizontalTextPosition(SwingConstants.CENTER);
        this.cameraBox9.addActionListener(new SettingsActionListenerF(this));
        GroupLayout cameraPanel9Layout = new GroupLayout(this.cameraPanel9);
        this.cameraPanel9.setLayout(cameraPanel9Layout);

        cameraPanel9Layout.setHorizontalGroup(
                cameraPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel9Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(this.cameraBox9)
                                .addComponent(this.cameraLabel9))
        );
        cameraPanel9Layout.setVerticalGroup(
                cameraPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel9Layout.createSequentialGroup()
                                .addComponent(this.cameraLabel9)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                .addComponent(this.cameraBox9)
                                .addContainerGap())
        );
        this.cameraLabel10.setText("10");
        this.cameraLabel10.setHorizontalTextPosition(SwingConstants.CENTER);
        this.cameraBox10.addActionListener(new DialogActionListenerE(this));
        GroupLayout cameraPanel10Layout = new GroupLayout(this.cameraPanel10);
        this.cameraPanel10.setLayout(cameraPanel10Layout);

        cameraPanel10Layout.setHorizontalGroup(
                cameraPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel10Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(this.cameraBox10)
                                .addComponent(this.cameraLabel10))
        );
        cameraPanel10Layout.setVerticalGroup(
                cameraPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel10Layout.createSequentialGroup()
                                .addComponent(this.cameraLabel10)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                .addComponent(this.cameraBox10)
                                .addContainerGap())
        );
        this.cameraLabel11.setText("11");
        this.cameraLabel11.setHorizontalTextPosition(SwingConstants.CENTER);
        this.cameraBox11.addActionListener(new DialogActionListenerD(this));
        GroupLayout cameraPanel11Layout = new GroupLayout(this.cameraPanel11);
        this.cameraPanel11.setLayout(cameraPanel11Layout);

        cameraPanel11Layout.setHorizontalGroup(
                cameraPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel11Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(this.cameraBox11)
                                .addComponent(this.cameraLabel11))
        );
        cameraPanel11Layout.setVerticalGroup(
                cameraPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel11Layout.createSequentialGroup()
                                .addComponent(this.cameraLabel11)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                .addComponent(this.cameraBox11)
                                .addContainerGap())
        );
        this.cameraLabel12.setText("12");
        this.cameraLabel12.setHorizontalTextPosition(SwingConstants.CENTER);
        this.cameraBox12.addActionListener(new DialogActionListenerD(this));
        GroupLayout cameraPanel12Layout = new GroupLayout(this.cameraPanel12);
        this.cameraPanel12.setLayout(cameraPanel12Layout);

        cameraPanel12Layout.setHorizontalGroup(
                cameraPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel12Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(this.cameraBox12)
                                .addComponent(this.cameraLabel12))
        );
        cameraPanel12Layout.setVerticalGroup(
                cameraPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel12Layout.createSequentialGroup()
                                .addComponent(this.cameraLabel12)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                .addComponent(this.cameraBox12)
                                .addContainerGap())
        );
        this.cameraLabel13.setText("13");
        this.cameraLabel13.setHorizontalTextPosition(SwingConstants.CENTER);
        this.cameraBox13.addActionListener(new DialogActionListenerD(this));
        GroupLayout cameraPanel13Layout = new GroupLayout(this.cameraPanel13);
        this.cameraPanel13.setLayout(cameraPanel13Layout);

        cameraPanel13Layout.setHorizontalGroup(
                cameraPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel13Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(this.cameraBox13)
                                .addComponent(this.cameraLabel13))
        );
        cameraPanel13Layout.setVerticalGroup(
                cameraPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel13Layout.createSequentialGroup()
                                .addComponent(this.cameraLabel13)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                .addComponent(this.cameraBox13)
                                .addContainerGap())
        );
        this.cameraLabel14.setText("14");
        this.cameraLabel14.setHorizontalTextPosition(SwingConstants.CENTER);
        this.cameraBox14.addActionListener(new DialogActionListenerD(this));
        GroupLayout cameraPanel14Layout = new GroupLayout(this.cameraPanel14);
        this.cameraPanel14.setLayout(cameraPanel14Layout);

        cameraPanel14Layout.setHorizontalGroup(
                cameraPanel14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel14Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(this.cameraBox14)
                                .addComponent(this.cameraLabel14))
        );
        cameraPanel14Layout.setVerticalGroup(
                cameraPanel14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel14Layout.createSequentialGroup()
                                .addComponent(this.cameraLabel14)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                .addComponent(this.cameraBox14)
                                .addContainerGap())
        );
        this.cameraLabel15.setText("15");
        this.cameraLabel15.setHorizontalTextPosition(SwingConstants.CENTER);
        this.cameraBox15.addActionListener(new DialogActionListenerD(this));
        GroupLayout cameraPanel15Layout = new GroupLayout(this.cameraPanel15);
        this.cameraPanel15.setLayout(cameraPanel15Layout);

        cameraPanel15Layout.setHorizontalGroup(
                cameraPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel15Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(this.cameraBox15)
                                .addComponent(this.cameraLabel15))
        );
        cameraPanel15Layout.setVerticalGroup(
                cameraPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel15Layout.createSequentialGroup()
                                .addComponent(this.cameraLabel15)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                .addComponent(this.cameraBox15)
                                .addContainerGap())
        );
        this.cameraLabel16.setText("16");
        this.cameraLabel16.setHorizontalTextPosition(SwingConstants.CENTER);
        this.cameraBox16.addActionListener(new DialogActionListenerD(this));
        GroupLayout cameraPanel16Layout = new GroupLayout(this.cameraPanel16);
        this.cameraPanel16.setLayout(cameraPanel16Layout);

        cameraPanel16Layout.setHorizontalGroup(
                cameraPanel16Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel16Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(this.cameraBox16)
                                .addComponent(this.cameraLabel16))
        );
        cameraPanel16Layout.setVerticalGroup(
                cameraPanel16Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraPanel16Layout.createSequentialGroup()
                                .addComponent(this.cameraLabel16)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                .addComponent(this.cameraBox16)
                                .addContainerGap())
        );
        // The label column comes first, then 20 pixels, then the sixteen columns from left to
        // right separated by related gaps. A trailing gap that can stretch lets the columns keep
        // their preferred widths when the section grows.
        GroupLayout cameraInputPanelLayout = new GroupLayout(this.cameraInputPanel);
        this.cameraInputPanel.setLayout(cameraInputPanelLayout);

        cameraInputPanelLayout.setHorizontalGroup(
                cameraInputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cameraInputPanelLayout.createSequentialGroup()
                                .addGroup(cameraInputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(this.cameraTextLabel)
                                        .addComponent(this.builtInLabel))
                                .addGap(20, 20, 20)
                                .addComponent(this.cameraPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraPanel13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraPanel15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraPanel16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // All 16 columns get one width, whatever their label
        // digits and whether they hold a built-in box.
        cameraInputPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{
                this.cameraPanel1, this.cameraPanel10, this.cameraPanel11, this.cameraPanel12, this.cameraPanel13,
                this.cameraPanel14, this.cameraPanel15, this.cameraPanel16, this.cameraPanel2, this.cameraPanel3,
                this.cameraPanel4, this.cameraPanel5, this.cameraPanel6, this.cameraPanel7, this.cameraPanel8,
                this.cameraPanel9
        });

        // Every column spans the grid's full height from the top. The labels start 21 pixels down,
        // builtInLabel above cameraTextLabel, in line with the built-in and camera rows of columns
        // 1 and 2.
        cameraInputPanelLayout.setVerticalGroup(
                cameraInputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.cameraPanel16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.cameraPanel15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.cameraPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.cameraPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.cameraPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.cameraPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.cameraPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.cameraPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.cameraPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(cameraInputPanelLayout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(this.builtInLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cameraTextLabel))
                        .addComponent(this.cameraPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.cameraPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.cameraPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.cameraPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.cameraPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.cameraPanel13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.cameraPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        // Equal heights, together with the stretchable gaps, keep
        // all camera boxes on one line.
        cameraInputPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[]{
                this.cameraPanel1, this.cameraPanel10, this.cameraPanel11, this.cameraPanel12, this.cameraPanel13,
                this.cameraPanel14, this.cameraPanel15, this.cameraPanel16, this.cameraPanel2, this.cameraPanel3,
                this.cameraPanel4, this.cameraPanel5, this.cameraPanel6, this.cameraPanel7, this.cameraPanel8,
                this.cameraPanel9
        });
        // The quality label key also ends in an underscore; the combo beside it is filled only by
        // load.
        this.qualityLabel.setText(strings.getString("quality_"));
        GroupLayout audioInputPanelLayout = new GroupLayout(this.audioInputPanel);
        this.audioInputPanel.setLayout(audioInputPanelLayout);

        // The camera grid sits above the quality row, both left-aligned. The quality combo is
        // fixed at 109 pixels wide, and the trailing gap prefers 67 pixels.
        audioInputPanelLayout.setHorizontalGroup(
                audioInputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioInputPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(
                                        audioInputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(this.cameraInputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE
                                                )
                                                .addGroup(audioInputPanelLayout.createSequentialGroup()
                                                        .addComponent(this.qualityLabel)
                                                        .addGap(18, 18, 18)
                                                        .addComponent(this.qualityComboBox,
                                                                GroupLayout.PREFERRED_SIZE, 109,
                                                                GroupLayout.PREFERRED_SIZE
                                                        )))
                                .addContainerGap(67, Short.MAX_VALUE))
        );
        // The quality row follows the grid after a related gap, with the label and combo on one
        // baseline.
        audioInputPanelLayout.setVerticalGroup(
                audioInputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioInputPanelLayout.createSequentialGroup()
                                .addComponent(this.cameraInputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(
                                        audioInputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(this.qualityLabel)
                                                .addComponent(this.qualityComboBox, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE
                                                ))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Recording section: a single row of sixteen channel boxes under a channel label.
        this.recordingSettingsPanel.setBorder(
                BorderFactory.createTitledBorder(strings.getString("audio_recording_setting"))
        );
        this.audioChannel3Box.setText("3");
        this.audioChannel3Box.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // The number is drawn centered above the check mark.
        this.audioChannel3Box.setHorizontalAlignment(SwingConstants.CENTER);
        this.audioChannel3Box.setHorizontalTextPosition(SwingConstants.CENTER);
        this.audioChannel3Box.setVerticalTextPosition(SwingConstants.TOP);
        // All sixteen recording boxes get instances of one listener class, one instance per box.
        this.audioChannel3Box.addActionListener(new NoOpActionListener2(this));
        this.audioChannel4Box.setText("4");
        this.audioChannel4Box.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.audioChannel4Box.setHorizontalAlignment(SwingConstants.CENTER);
        this.audioChannel4Box.setHorizontalTextPosition(SwingConstants.CENTER);
        this.audioChannel4Box.setVerticalTextPosition(SwingConstants.TOP);
        this.audioChannel4Box.addActionListener(new NoOpActionListener2(this));
        this.audioChannel2Box.setText("2");
        this.audioChannel2Box.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.audioChannel2Box.setHorizontalAlignment(SwingConstants.CENTER);
        this.audioChannel2Box.setHorizontalTextPosition(SwingConstants.CENTER);
        this.audioChannel2Box.setVerticalTextPosition(SwingConstants.TOP);
        this.audioChannel2Box.addActionListener(new NoOpActionListener2(this));
        this.audioChannel1Box.setText("1");
        this.audioChannel1Box.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.audioChannel1Box.setHorizontalAlignment(SwingConstants.CENTER);
        this.audioChannel1Box.setHorizontalTextPosition(SwingConstants.CENTER);
        this.audioChannel1Box.setVerticalTextPosition(SwingConstants.TOP);
        this.audioChannel1Box.addActionListener(new NoOpActionListener2(this));
        this.audioChannel5Box.setText("5");
        this.audioChannel5Box.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.audioChannel5Box.setHorizontalAlignment(SwingConstants.CENTER);
        this.audioChannel5Box.setHorizontalTextPosition(SwingConstants.CENTER);
        this.audioChannel5Box.setVerticalTextPosition(SwingConstants.TOP);
        this.audioChannel5Box.addActionListener(new NoOpActionListener2(this));
        this.audioChannel6Box.setText("6");
        this.audioChannel6Box.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.audioChannel6Box.setHorizontalAlignment(SwingConstants.CENTER);
        this.audioChannel6Box.setHorizontalTextPosition(SwingConstants.CENTER);
        this.audioChannel6Box.setVerticalTextPosition(SwingConstants.TOP);
        this.audioChannel6Box.addActionListener(new NoOpActionListener2(this));
        this.audioChannel7Box.setText("7");
        this.audioChannel7Box.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.audioChannel7Box.setHorizontalAlignment(SwingConstants.CENTER);
        this.audioChannel7Box.setHorizontalTextPosition(SwingConstants.CENTER);
        this.audioChannel7Box.setVerticalTextPosition(SwingConstants.TOP);
        this.audioChannel7Box.addActionListener(new NoOpActionListener2(this));
        this.audioChannel8Box.setText("8");
        this.audioChannel8Box.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.audioChannel8Box.setHorizontalAlignment(SwingConstants.CENTER);
        this.audioChannel8Box.setHorizontalTextPosition(SwingConstants.CENTER);
        this.audioChannel8Box.setVerticalTextPosition(SwingConstants.TOP);
        this.audioChannel8Box.addActionListener(new NoOpActionListener2(this));
        this.audioChannel9Box.setText("9");
        this.audioChannel9Box.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.audioChannel9Box.setHorizontalAlignment(SwingConstants.CENTER);
        this.audioChannel9Box.setHorizontalTextPosition(SwingConstants.CENTER);
        this.audioChannel9Box.setVerticalTextPosition(SwingConstants.TOP);
        this.audioChannel9Box.addActionListener(new NoOpActionListener2(this));
        this.audioChannel10Box.setText("10");
        this.audioChannel10Box.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.audioChannel10Box.setHorizontalAlignment(SwingConstants.CENTER);
        this.audioChannel10Box.setHorizontalTextPosition(SwingConstants.CENTER);
        this.audioChannel10Box.setVerticalTextPosition(SwingConstants.TOP);
        this.audioChannel10Box.addActionListener(new NoOpActionListener2(this));
        this.audioChannel11Box.setText("11");
        this.audioChannel11Box.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.audioChannel11Box.setHorizontalAlignment(SwingConstants.CENTER);
        this.audioChannel11Box.setHorizontalTextPosition(SwingConstants.CENTER);
        this.audioChannel11Box.setVerticalTextPosition(SwingConstants.TOP);
        this.audioChannel11Box.addActionListener(new NoOpActionListener2(this));
        this.audioChannel12Box.setText("12");
        this.audioChannel12Box.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.audioChannel12Box.setHorizontalAlignment(SwingConstants.CENTER);
        this.audioChannel12Box.setHorizontalTextPosition(SwingConstants.CENTER);
        this.audioChannel12Box.setVerticalTextPosition(SwingConstants.TOP);
        this.audioChannel12Box.addActionListener(new NoOpActionListener2(this));
        this.audioChannel13Box.setText("13");
        this.audioChannel13Box.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.audioChannel13Box.setHorizontalAlignment(SwingConstants.CENTER);
        this.audioChannel13Box.setHorizontalTextPosition(SwingConstants.CENTER);
        this.audioChannel13Box.setVerticalTextPosition(SwingConstants.TOP);
        this.audioChannel13Box.addActionListener(new NoOpActionListener2(this));
        this.audioChannel14Box.setText("14");
        this.audioChannel14Box.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.audioChannel14Box.setHorizontalAlignment(SwingConstants.CENTER);
        this.audioChannel14Box.setHorizontalTextPosition(SwingConstants.CENTER);
        this.audioChannel14Box.setVerticalTextPosition(SwingConstants.TOP);
        this.audioChannel14Box.addActionListener(new NoOpActionListener2(this));
        this.audioChannel15Box.setText("15");
        this.audioChannel15Box.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.audioChannel15Box.setHorizontalAlignment(SwingConstants.CENTER);
        this.audioChannel15Box.setHorizontalTextPosition(SwingConstants.CENTER);
        this.audioChannel15Box.setVerticalTextPosition(SwingConstants.TOP);
        this.audioChannel15Box.addActionListener(new NoOpActionListener2(this));
        this.audioChannel16Box.setText("16");
        this.audioChannel16Box.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.audioChannel16Box.setHorizontalAlignment(SwingConstants.CENTER);
        this.audioChannel16Box.setHorizontalTextPosition(SwingConstants.CENTER);
        this.audioChannel16Box.setVerticalTextPosition(SwingConstants.TOP);
        this.audioChannel16Box.addActionListener(new NoOpActionListener2(this));
        // The channel label heads the row of recording boxes and sits at its left end.
        this.channelLabel.setText(strings.getString("channel"));
        GroupLayout audioChannelPanelLayout = new GroupLayout(this.audioChannelPanel);
        this.audioChannelPanel.setLayout(audioChannelPanelLayout);

        // The sequence is trailing-aligned and the gap after the channel label stretches from 22
        // pixels, so spare width opens between the label and box 1 rather than after box 16. Boxes
        // are separated by unrelated gaps except between 1 and 2, which get a related gap, and
        // between 11 and 12, which get a fixed 2 pixels.
        audioChannelPanelLayout.setHorizontalGroup(
                audioChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, audioChannelPanelLayout.createSequentialGroup()
                                .addComponent(this.channelLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 22, Short.MAX_VALUE)
                                .addComponent(this.audioChannel1Box)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioChannel2Box)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(this.audioChannel3Box)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(this.audioChannel4Box)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(this.audioChannel5Box)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(this.audioChannel6Box)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(this.audioChannel7Box)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(this.audioChannel8Box)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(this.audioChannel9Box)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(this.audioChannel10Box)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(this.audioChannel11Box)
                                .addGap(2, 2, 2)
                                .addComponent(this.audioChannel12Box)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(this.audioChannel13Box)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(this.audioChannel14Box)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(this.audioChannel15Box)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(this.audioChannel16Box))
        );

        // Linking widths gives one-digit and two-digit boxes the same width, so the sixteen
        // channels stay evenly spaced whatever their text.
        audioChannelPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{
                this.audioChannel1Box, this.audioChannel10Box, this.audioChannel11Box, this.audioChannel12Box,
                this.audioChannel13Box, this.audioChannel14Box, this.audioChannel15Box, this.audioChannel16Box,
                this.audioChannel2Box, this.audioChannel3Box, this.audioChannel4Box, this.audioChannel5Box,
                this.audioChannel6Box, this.audioChannel7Box, this.audioChannel8Box, this.audioChannel9Box
        });

        // The boxes align on their tops in one row. The channel label is pushed 18 pixels down so
        // it sits level with the check marks rather than with the numbers drawn above them.
        audioChannelPanelLayout.setVerticalGroup(
                audioChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioChannelPanelLayout.createSequentialGroup()
                                .addGroup(audioChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(audioChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(GroupLayout.Alignment.TRAILING,
                                                        audioChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(this.audioChannel1Box,
                                                                        GroupLayout.Alignment.TRAILING
                                                                )
                                                                .addComponent(this.audioChannel2Box))
                                                .addComponent(this.audioChannel3Box)
                                                .addComponent(this.audioChannel4Box)
                                                .addComponent(this.audioChannel5Box)
                                                .addComponent(this.audioChannel6Box)
                                                .addComponent(this.audioChannel7Box)
                                                .addComponent(this.audioChannel8Box)
                                                .addComponent(this.audioChannel9Box)
                                                .addComponent(this.audioChannel10Box)
                                                .addComponent(this.audioChannel11Box))
                                        .addComponent(this.audioChannel16Box)
                                        .addComponent(this.audioChannel15Box)
                                        .addComponent(this.audioChannel14Box)
                                        .addComponent(this.audioChannel13Box)
                                        .addComponent(this.audioChannel12Box)
                                        .addGroup(
                                                audioChannelPanelLayout.createSequentialGroup()
                                                        .addGap(18, 18, 18)
                                                        .addComponent(this.channelLabel)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The recording section wraps the channel panel at its preferred size, with a trailing gap
        // that prefers 134 pixels.
        GroupLayout recordingSettingsPanelLayout = new GroupLayout(this.recordingSettingsPanel);
        this.recordingSettingsPanel.setLayout(recordingSettingsPanelLayout);

        recordingSettingsPanelLayout.setHorizontalGroup(
                recordingSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(recordingSettingsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(this.audioChannelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addContainerGap(134, Short.MAX_VALUE))
        );
        recordingSettingsPanelLayout.setVerticalGroup(
                recordingSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(recordingSettingsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(this.audioChannelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // HD resolution section: one label and one combo, shown by load only under its
        // isChannelSet checks.
        this.hdResolutionPanel.setBorder(
                BorderFactory.createTitledBorder(strings.getString("high_definition_resolution"))
        );
        this.resolutionLabel.setText(strings.getString("resolution"));
        GroupLayout hdResolutionPanelLayout = new GroupLayout(this.hdResolutionPanel);
        this.hdResolutionPanel.setLayout(hdResolutionPanelLayout);

        // The combo is fixed at 140 pixels wide, and the trailing gap prefers 351 pixels.
        hdResolutionPanelLayout.setHorizontalGroup(
                hdResolutionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(hdResolutionPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(this.resolutionLabel)
                                .addGap(18, 18, 18)
                                .addComponent(this.resolutionComboBox, GroupLayout.PREFERRED_SIZE, 140,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addContainerGap(351, Short.MAX_VALUE))
        );
        // The label and combo share one baseline; unlike the other sections, this one adds no
        // container gaps above or below them.
        hdResolutionPanelLayout.setVerticalGroup(
                hdResolutionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(hdResolutionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(this.resolutionLabel)
                                .addComponent(this.resolutionComboBox, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE
                                ))
        );
        // The page title gets a font 6 points larger than the label's default font.
        this.titleLabel.setFont(
                this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6.0F)
        );
        this.titleLabel.setText(strings.getString("video_audio_setting"));
        // Audio output section: the PA label column followed by sixteen output columns.
        this.audioOutputPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("audio_output")));
        this.paLabel.setText(strings.getString("pa"));
        // The enable box gets a listener class of its own; the output boxes use other classes.
        this.paEnableBox.addActionListener(new SettingsActionListenerE(this));
        this.paOutputLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        this.paOutputLabel1.setText("1");
        this.paOutputBox1.addActionListener(new EventForwarderA(this));
        GroupLayout audioOutputPanel1Layout = new GroupLayout(this.audioOutputPanel1);
        this.audioOutputPanel1.setLayout(audioOutputPanel1Layout);

        // Column 1 stacks its number, paEnableBox at a fixed 23 pixels high, and paOutputBox1. All
        // three stretch to the column width, and the label's preferred width of 21 sets the
        // column's base width.
        audioOutputPanel1Layout.setHorizontalGroup(
                audioOutputPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.paOutputBox1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.paEnableBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.paOutputLabel1, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
        );
        audioOutputPanel1Layout.setVerticalGroup(
                audioOutputPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanel1Layout.createSequentialGroup()
                                .addComponent(this.paOutputLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.paEnableBox, GroupLayout.PREFERRED_SIZE, 23,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.paOutputBox1)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // These two row headings reuse the same keys as the headings in the audio input grid.
        this.cameraOutputLabel.setText(strings.getString("camera"));
        this.paBuiltInLabel.setText(strings.getString("built_in"));
        this.paOutputLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        this.paOutputLabel2.setText("2");
        this.paOutputBox2.addActionListener(new EventForwarderB(this));
        GroupLayout audioOutputPanel2Layout = new GroupLayout(this.audioOutputPanel2);
        this.audioOutputPanel2.setLayout(audioOutputPanel2Layout);

        // From column 2 on there is no enable box, so each column holds only its number label and
        // its output box.
        audioOutputPanel2Layout.setHorizontalGroup(
                audioOutputPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.paOutputLabel2, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
                        .addComponent(this.paOutputBox2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // A fixed 25-pixel gap stands where column 1 has paEnableBox, which keeps output box 2
        // level with output box 1. Box 2 is also held at a fixed 21 pixels high.
        audioOutputPanel2Layout.setVerticalGroup(
                audioOutputPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanel2Layout.createSequentialGroup()
                                .addComponent(this.paOutputLabel2)
                                .addGap(25, 25, 25)
                                .addComponent(this.paOutputBox2, GroupLayout.PREFERRED_SIZE, 21,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addContainerGap())
        );
        this.paOutputLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        this.paOutputLabel3.setText("3");
        this.paOutputBox3.addActionListener(new EventForwarderC(this));
        GroupLayout audioOutputPanel3Layout = new GroupLayout(this.audioOutputPanel3);
        this.audioOutputPanel3.setLayout(audioOutputPanel3Layout);

        audioOutputPanel3Layout.setHorizontalGroup(
                audioOutputPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.paOutputBox3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.paOutputLabel3, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
        );
        audioOutputPanel3Layout.setVerticalGroup(
                audioOutputPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanel3Layout.createSequentialGroup()
                                .addComponent(this.paOutputLabel3)
                                .addGap(25, 25, 25)
                                .addComponent(this.paOutputBox3)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        this.paOutputLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        this.paOutputLabel4.setText("4");
        this.paOutputBox4.addActionListener(new EventForwarderE(this));
        GroupLayout audioOutputPanel4Layout = new GroupLayout(this.audioOutputPanel4);
        this.audioOutputPanel4.setLayout(audioOutputPanel4Layout);

        audioOutputPanel4Layout.setHorizontalGroup(
                audioOutputPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.paOutputBox4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.paOutputLabel4, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
        );
        audioOutputPanel4Layout.setVerticalGroup(
                audioOutputPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanel4Layout.createSequentialGroup()
                                .addComponent(this.paOutputLabel4)
                                .addGap(25, 25, 25)
                                .addComponent(this.paOutputBox4))
        );
        this.paOutputLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        this.paOutputLabel5.setText("5");
        this.paOutputBox5.addActionListener(new EventForwarderF(this));
        GroupLayout audioOutputPanel5Layout = new GroupLayout(this.audioOutputPanel5);
        this.audioOutputPanel5.setLayout(audioOutputPanel5Layout);

        audioOutputPanel5Layout.setHorizontalGroup(
                audioOutputPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.paOutputBox5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.paOutputLabel5, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
        );
        audioOutputPanel5Layout.setVerticalGroup(
                audioOutputPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanel5Layout.createSequentialGroup()
                                .addComponent(this.paOutputLabel5)
                                .addGap(25, 25, 25)
                                .addComponent(this.paOutputBox5))
        );
        this.paOutputLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        this.paOutputLabel6.setText("6");
        this.paOutputBox6.addActionListener(new EventForwarderG(this));
        GroupLayout audioOutputPanel6Layout = new GroupLayout(this.audioOutputPanel6);
        this.audioOutputPanel6.setLayout(audioOutputPanel6Layout);

        audioOutputPanel6Layout.setHorizontalGroup(
                audioOutputPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.paOutputBox6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.paOutputLabel6, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
        );
        audioOutputPanel6Layout.setVerticalGroup(
                audioOutputPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanel6Layout.createSequentialGroup()
                                .addComponent(this.paOutputLabel6)
                                .addGap(25, 25, 25)
                                .addComponent(this.paOutputBox6)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        this.paOutputLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        this.paOutputLabel7.setText("7");
        this.paOutputBox7.addActionListener(new EventForwarderH(this));
        GroupLayout audioOutputPanel7Layout = new GroupLayout(this.audioOutputPanel7);
        this.audioOutputPanel7.setLayout(audioOutputPanel7Layout);

        audioOutputPanel7Layout.setHorizontalGroup(
                audioOutputPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.paOutputBox7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.paOutputLabel7, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
        );
        audioOutputPanel7Layout.setVerticalGroup(
                audioOutputPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanel7Layout.createSequentialGroup()
                                .addComponent(this.paOutputLabel7)
                                .addGap(25, 25, 25)
                                .addComponent(this.paOutputBox7)
                                .addContainerGap(6, Short.MAX_VALUE))
        );
        this.paOutputLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        this.paOutputLabel8.setText("8");
        this.paOutputBox8.addActionListener(new EventForwarderD(this));
        GroupLayout audioOutputPanel8Layout = new GroupLayout(this.audioOutputPanel8);
        this.audioOutputPanel8.setLayout(audioOutputPanel8Layout);

        audioOutputPanel8Layout.setHorizontalGroup(
                audioOutputPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.paOutputBox8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.paOutputLabel8, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
        );
        audioOutputPanel8Layout.setVerticalGroup(
                audioOutputPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanel8Layout.createSequentialGroup()
                                .addComponent(this.paOutputLabel8)
                                .addGap(25, 25, 25)
                                .addComponent(this.paOutputBox8)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        this.paOutputLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        this.paOutputLabel9.setText("9");
        // Output boxes 9 to 16 use one listener class, one instance each; boxes 1 to 8 each have a
        // different class.
        this.paOutputBox9.addActionListener(new EventForwarderA(this));
        GroupLayout audioOutputPanel9Layout = new GroupLayout(this.audioOutputPanel9);
        this.audioOutputPanel9.setLayout(audioOutputPanel9Layout);

        audioOutputPanel9Layout.setHorizontalGroup(
                audioOutputPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.paOutputBox9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.paOutputLabel9, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
        );
        audioOutputPanel9Layout.setVerticalGroup(
                audioOutputPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanel9Layout.createSequentialGroup()
                                .addComponent(this.paOutputLabel9)
                                .addGap(25, 25, 25)
                                .addComponent(this.paOutputBox9)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        this.paOutputLabel10.setHorizontalAlignment(SwingConstants.CENTER);
        this.paOutputLabel10.setText("10");
        this.paOutputBox10.addActionListener(new EventForwarderA(this));
        GroupLayout audioOutputPanel10Layout = new GroupLayout(this.audioOutputPanel10);
        this.audioOutputPanel10.setLayout(audioOutputPanel10Layout);

        audioOutputPanel10Layout.setHorizontalGroup(
                audioOutputPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.paOutputBox10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.paOutputLabel10, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
        );
        audioOutputPanel10Layout.setVerticalGroup(
                audioOutputPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanel10Layout.createSequentialGroup()
                                .addComponent(this.paOutputLabel10)
                                .addGap(25, 25, 25)
                                .addComponent(this.paOutputBox10)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        this.paOutputLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        this.paOutputLabel11.setText("11");
        this.paOutputBox11.addActionListener(new EventForwarderA(this));
        GroupLayout audioOutputPanel11Layout = new GroupLayout(this.audioOutputPanel11);
        this.audioOutputPanel11.setLayout(audioOutputPanel11Layout);

        audioOutputPanel11Layout.setHorizontalGroup(
                audioOutputPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.paOutputBox11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.paOutputLabel11, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
        );
        audioOutputPanel11Layout.setVerticalGroup(
                audioOutputPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanel11Layout.createSequentialGroup()
                                .addComponent(this.paOutputLabel11)
                                .addGap(25, 25, 25)
                                .addComponent(this.paOutputBox11)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        this.paOutputLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        this.paOutputLabel12.setText("12");
        this.paOutputBox12.addActionListener(new EventForwarderA(this));
        GroupLayout audioOutputPanel12Layout = new GroupLayout(this.audioOutputPanel12);
        this.audioOutputPanel12.setLayout(audioOutputPanel12Layout);

        audioOutputPanel12Layout.setHorizontalGroup(
                audioOutputPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.paOutputBox12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.paOutputLabel12, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
        );
        audioOutputPanel12Layout.setVerticalGroup(
                audioOutputPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanel12Layout.createSequentialGroup()
                                .addComponent(this.paOutputLabel12)
                                .addGap(25, 25, 25)
                                .addComponent(this.paOutputBox12)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        this.paOutputLabel13.setHorizontalAlignment(SwingConstants.CENTER);
        this.paOutputLabel13.setText("13");
        this.paOutputBox13.addActionListener(new EventForwarderA(this));
        GroupLayout audioOutputPanel13Layout = new GroupLayout(this.audioOutputPanel13);
        this.audioOutputPanel13.setLayout(audioOutputPanel13Layout);

        audioOutputPanel13Layout.setHorizontalGroup(
                audioOutputPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.paOutputBox13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.paOutputLabel13, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
        );
        audioOutputPanel13Layout.setVerticalGroup(
                audioOutputPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanel13Layout.createSequentialGroup()
                                .addComponent(this.paOutputLabel13)
                                .addGap(25, 25, 25)
                                .addComponent(this.paOutputBox13)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        this.paOutputLabel14.setHorizontalAlignment(SwingConstants.CENTER);
        this.paOutputLabel14.setText("14");
        this.paOutputBox14.addActionListener(new EventForwarderA(this));
        GroupLayout audioOutputPanel14Layout = new GroupLayout(this.audioOutputPanel14);
        this.audioOutputPanel14.setLayout(audioOutputPanel14Layout);

        audioOutputPanel14Layout.setHorizontalGroup(
                audioOutputPanel14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.paOutputBox14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.paOutputLabel14, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
        );
        audioOutputPanel14Layout.setVerticalGroup(
                audioOutputPanel14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanel14Layout.createSequentialGroup()
                                .addComponent(this.paOutputLabel14)
                                .addGap(25, 25, 25)
                                .addComponent(this.paOutputBox14)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        this.paOutputLabel15.setHorizontalAlignment(SwingConstants.CENTER);
        this.paOutputLabel15.setText("15");
        this.paOutputBox15.addActionListener(new EventForwarderA(this));
        GroupLayout audioOutputPanel15Layout = new GroupLayout(this.audioOutputPanel15);
        this.audioOutputPanel15.setLayout(audioOutputPanel15Layout);

        audioOutputPanel15Layout.setHorizontalGroup(
                audioOutputPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.paOutputBox15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.paOutputLabel15, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
        );
        audioOutputPanel15Layout.setVerticalGroup(
                audioOutputPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanel15Layout.createSequentialGroup()
                                .addComponent(this.paOutputLabel15)
                                .addGap(25, 25, 25)
                                .addComponent(this.paOutputBox15)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        this.paOutputLabel16.setHorizontalAlignment(SwingConstants.CENTER);
        this.paOutputLabel16.setText("16");
        this.paOutputBox16.addActionListener(new EventForwarderA(this));
        GroupLayout audioOutputPanel16Layout = new GroupLayout(this.audioOutputPanel16);
        this.audioOutputPanel16.setLayout(audioOutputPanel16Layout);

        audioOutputPanel16Layout.setHorizontalGroup(
                audioOutputPanel16Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.paOutputBox16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.paOutputLabel16, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
        );
        audioOutputPanel16Layout.setVerticalGroup(
                audioOutputPanel16Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanel16Layout.createSequentialGroup()
                                .addComponent(this.paOutputLabel16)
                                .addGap(25, 25, 25)
                                .addComponent(this.paOutputBox16)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The label column, then 18 pixels, then the sixteen output columns at preferred size with
        // related gaps, and a trailing gap that prefers 79 pixels.
        GroupLayout audioOutputPanelLayout = new GroupLayout(this.audioOutputPanel);
        this.audioOutputPanel.setLayout(audioOutputPanelLayout);

        audioOutputPanelLayout.setHorizontalGroup(
                audioOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(
                                        audioOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(this.cameraOutputLabel)
                                                .addComponent(this.paBuiltInLabel)
                                                .addComponent(this.paLabel))
                                .addGap(18, 18, 18)
                                .addComponent(this.audioOutputPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioOutputPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioOutputPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioOutputPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioOutputPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioOutputPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioOutputPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioOutputPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioOutputPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioOutputPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioOutputPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioOutputPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioOutputPanel13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioOutputPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioOutputPanel15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioOutputPanel16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addContainerGap(79, Short.MAX_VALUE))
        );
        // The parallel group is created non-resizable, so it takes its preferred height, and every
        // column whose maximum is Short.MAX_VALUE stretches to that height. Column 7 is held at
        // its preferred height; column 4 may shrink to 0 and column 5 to its default size, both
        // preferring 67 pixels.
        audioOutputPanelLayout.setVerticalGroup(
                audioOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(audioOutputPanelLayout.createSequentialGroup()
                                .addGroup(audioOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING,
                                                false
                                        )
                                        .addComponent(this.audioOutputPanel8, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE
                                        )
                                        .addGroup(GroupLayout.Alignment.LEADING, audioOutputPanelLayout.createSequentialGroup()
                                                .addComponent(this.paLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(this.paBuiltInLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(this.cameraOutputLabel))
                                        .addComponent(this.audioOutputPanel4, GroupLayout.Alignment.LEADING, 0, 67,
                                                Short.MAX_VALUE
                                        )
                                        .addComponent(this.audioOutputPanel5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 67,
                                                Short.MAX_VALUE
                                        )
                                        .addComponent(this.audioOutputPanel6, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE
                                        )
                                        .addComponent(this.audioOutputPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE
                                        )
                                        .addComponent(this.audioOutputPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE
                                        )
                                        .addComponent(this.audioOutputPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE
                                        )
                                        .addComponent(this.audioOutputPanel9, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE
                                        )
                                        .addComponent(this.audioOutputPanel10, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE
                                        )
                                        .addComponent(this.audioOutputPanel11, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE
                                        )
                                        .addComponent(this.audioOutputPanel12, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE
                                        )
                                        .addComponent(this.audioOutputPanel13, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE
                                        )
                                        .addComponent(this.audioOutputPanel14, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE
                                        )
                                        .addComponent(this.audioOutputPanel15, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE
                                        )
                                        .addComponent(this.audioOutputPanel16, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE
                                        )
                                        .addComponent(this.audioOutputPanel7, GroupLayout.Alignment.LEADING,
                                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE
                                        ))
                                .addContainerGap())
        );
        // Only columns 3 to 6 are linked to one height; the other columns reach equal heights
        // through the stretching group above.
        audioOutputPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[]{
                this.audioOutputPanel3, this.audioOutputPanel4, this.audioOutputPanel5, this.audioOutputPanel6
        });

        GroupLayout mainContentPanelLayout = new GroupLayout(this.mainContentPanel);
        this.mainContentPanel.setLayout(mainContentPanelLayout);
        // All sections sit in one non-resizable parallel group, and each section with an unbounded
        // maximum stretches to the group's width, so every titled border ends at the same right
        // edge. The title label keeps its own width.
        mainContentPanelLayout.setHorizontalGroup(
                mainContentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(mainContentPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(
                                        mainContentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING,
                                                false
                                        )
                                                .addComponent(this.recordingSettingsPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE
                                                )
                                                .addComponent(this.audioOutputPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE
                                                )
                                                .addComponent(this.audioInputPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE
                                                )
                                                .addComponent(this.titleLabel, GroupLayout.Alignment.LEADING)
                                                .addComponent(this.videoModePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE
                                                )
                                                .addComponent(this.videoInputPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE
                                                )
                                                .addComponent(this.videoOutPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE
                                                )
                                                .addComponent(this.hdResolutionPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE
                                                )
                                                .addComponent(this.sensitivityBoostPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE
                                                ))
                                .addContainerGap(40, Short.MAX_VALUE))
        );
        // Top to bottom: title, video mode, video inputs, video output, HD resolution, sensitivity
        // boost, audio input, audio output, recording. Hidden sections do not take up space in
        // GroupLayout by default, so load can hide any of them without leaving a hole.
        mainContentPanelLayout.setVerticalGroup(
                mainContentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(mainContentPanelLayout.createSequentialGroup()
                                .addComponent(this.titleLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.videoModePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.videoInputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.videoOutPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.hdResolutionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.sensitivityBoostPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioInputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.audioOutputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.recordingSettingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                )
                                .addContainerGap())
        );
        // The content panel becomes the scroll pane's view; the page itself only lays out the
        // scroll pane.
        this.scrollPane.setViewportView(this.mainContentPanel);

        // The scroll pane fills the page, preferring 623 by 899 pixels and free to grow, with a
        // container gap below it.
        GroupLayout videoAudioSettingsPageLayout = new GroupLayout(this);
        setLayout(videoAudioSettingsPageLayout);
        videoAudioSettingsPageLayout.setHorizontalGroup(
                videoAudioSettingsPageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.scrollPane, GroupLayout.DEFAULT_SIZE, 623, Short.MAX_VALUE)
        );
        videoAudioSettingsPageLayout.setVerticalGroup(
                videoAudioSettingsPageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(videoAudioSettingsPageLayout.createSequentialGroup()
                                .addComponent(this.scrollPane, GroupLayout.DEFAULT_SIZE, 899, Short.MAX_VALUE)
                                .addContainerGap())
        );
    }

    /**
     * Builds the widgets, takes settings, runtime state and strings from the context, then fills
     * the per-channel arrays. The arrays must be complete before load or any listener
     * runs, since those index them directly.
     */
    public VideoAudioSettingsPage(AppContext appContext) {
        // super must run first. The session used below, and by the videoOutResolutionModel field
        // initialiser, comes from the base panel.
        super(appContext);
        // The widgets exist only once this call returns, so the settings lookups and the array
        // filling below have to follow it.
        this.initComponents();
        // settings, runtime and strings are fetched once and kept for the life of the page; load
        // and save always read these same objects.
        this.settings = this.session.getDeviceSettings();
        this.runtime = this.session.getDeviceState();
        this.strings = this.session.getStrings();
        this.videoInputBoxes[0] = this.videoInputBox1;
        this.videoInputBoxes[1] = this.videoInputBox2;
        this.videoInputBoxes[2] = this.videoInputBox3;
        this.videoInputBoxes[3] = this.videoInputBox4;
        this.videoInputBoxes[4] = this.videoInputBox5;
        this.videoInputBoxes[5] = this.videoInputBox6;
        this.videoInputBoxes[6] = this.videoInputBox7;
        this.videoInputBoxes[7] = this.videoInputBox8;
        this.videoInputBoxes[8] = this.videoInputBox9;
        this.videoInputBoxes[9] = this.videoInputBox10;
        this.videoInputBoxes[10] = this.videoInputBox11;
        this.videoInputBoxes[11] = this.videoInputBox12;
        this.videoInputBoxes[12] = this.videoInputBox13;
        this.videoInputBoxes[13] = this.videoInputBox14;
        this.videoInputBoxes[14] = this.videoInputBox15;
        this.videoInputBoxes[15] = this.videoInputBox16;
        this.videoInputNameFields[0] = this.videoInputNameField1;
        this.videoInputNameFields[1] = this.videoInputNameField2;
        this.videoInputNameFields[2] = this.videoInputNameField3;
        this.videoInputNameFields[3] = this.videoInputNameField4;
        this.videoInputNameFields[4] = this.videoInputNameField5;
        this.videoInputNameFields[5] = this.videoInputNameField6;
        this.videoInputNameFields[6] = this.videoInputNameField7;
        this.videoInputNameFields[7] = this.videoInputNameField8;
        this.videoInputNameFields[8] = this.videoInputNameField9;
        this.videoInputNameFields[9] = this.videoInputNameField10;
        this.videoInputNameFields[10] = this.videoInputNameField11;
        this.videoInputNameFields[11] = this.videoInputNameField12;
        this.videoInputNameFields[12] = this.videoInputNameField13;
        this.videoInputNameFields[13] = this.videoInputNameField14;
        this.videoInputNameFields[14] = this.videoInputNameField15;
        this.videoInputNameFields[15] = this.videoInputNameField16;
        this.cameraLabels[0] = this.cameraLabel1;
        this.cameraLabels[1] = this.cameraLabel2;
        this.cameraLabels[2] = this.cameraLabel3;
        this.cameraLabels[3] = this.cameraLabel4;
        this.cameraLabels[4] = this.cameraLabel5;
        this.cameraLabels[5] = this.cameraLabel6;
        this.cameraLabels[6] = this.cameraLabel7;
        this.cameraLabels[7] = this.cameraLabel8;
        this.cameraLabels[8] = this.cameraLabel9;
        this.cameraLabels[9] = this.cameraLabel10;
        this.cameraLabels[10] = this.cameraLabel11;
        this.cameraLabels[11] = this.cameraLabel12;
        this.cameraLabels[12] = this.cameraLabel13;
        this.cameraLabels[13] = this.cameraLabel14;
        this.cameraLabels[14] = this.cameraLabel15;
        this.cameraLabels[15] = this.cameraLabel16;
        // Only inputs 1 and 2 have built-in boxes. A null slot is how load, save and the handlers
        // recognise the columns without one.
        this.cameraBuiltInBoxes[0] = this.cameraBuiltInBox1;
        this.cameraBuiltInBoxes[1] = this.cameraBuiltInBox2;
        this.cameraBuiltInBoxes[2] = null;
        this.cameraBuiltInBoxes[3] = null;
        this.cameraBuiltInBoxes[4] = null;
        this.cameraBuiltInBoxes[5] = null;
        this.cameraBuiltInBoxes[6] = null;
        this.cameraBuiltInBoxes[7] = null;
        this.cameraBuiltInBoxes[8] = null;
        this.cameraBuiltInBoxes[9] = null;
        this.cameraBuiltInBoxes[10] = null;
        this.cameraBuiltInBoxes[11] = null;
        this.cameraBuiltInBoxes[12] = null;
        this.cameraBuiltInBoxes[13] = null;
        this.cameraBuiltInBoxes[14] = null;
        this.cameraBuiltInBoxes[15] = null;
        this.cameraBoxes[0] = this.cameraBox1;
        this.cameraBoxes[1] = this.cameraBox2;
        this.cameraBoxes[2] = this.cameraBox3;
        this.cameraBoxes[3] = this.cameraBox4;
        this.cameraBoxes[4] = this.cameraBox5;
        this.cameraBoxes[5] = this.cameraBox6;
        this.cameraBoxes[6] = this.cameraBox7;
        this.cameraBoxes[7] = this.cameraBox8;
        this.cameraBoxes[8] = this.cameraBox9;
        this.cameraBoxes[9] = this.cameraBox10;
        this.cameraBoxes[10] = this.cameraBox11;
        this.cameraBoxes[11] = this.cameraBox12;
        this.cameraBoxes[12] = this.cameraBox13;
        this.cameraBoxes[13] = this.cameraBox14;
        this.cameraBoxes[14] = this.cameraBox15;
        this.cameraBoxes[15] = this.cameraBox16;
        this.audioChannelBoxes[0] = this.audioChannel1Box;
        this.audioChannelBoxes[1] = this.audioChannel2Box;
        this.audioChannelBoxes[2] = this.audioChannel3Box;
        this.audioChannelBoxes[3] = this.audioChannel4Box;
        this.audioChannelBoxes[4] = this.audioChannel5Box;
        this.audioChannelBoxes[5] = this.audioChannel6Box;
        this.audioChannelBoxes[6] = this.audioChannel7Box;
        this.audioChannelBoxes[7] = this.audioChannel8Box;
        this.audioChannelBoxes[8] = this.audioChannel9Box;
        this.audioChannelBoxes[9] = this.audioChannel10Box;
        this.audioChannelBoxes[10] = this.audioChannel11Box;
        this.audioChannelBoxes[11] = this.audioChannel12Box;
        this.audioChannelBoxes[12] = this.audioChannel13Box;
        this.audioChannelBoxes[13] = this.audioChannel14Box;
        this.audioChannelBoxes[14] = this.audioChannel15Box;
        this.audioChannelBoxes[15] = this.audioChannel16Box;
        this.paOutputLabels[0] = this.paOutputLabel1;
        this.paOutputLabels[1] = this.paOutputLabel2;
        this.paOutputLabels[2] = this.paOutputLabel3;
        this.paOutputLabels[3] = this.paOutputLabel4;
        this.paOutputLabels[4] = this.paOutputLabel5;
        this.paOutputLabels[5] = this.paOutputLabel6;
        this.paOutputLabels[6] = this.paOutputLabel7;
        this.paOutputLabels[7] = this.paOutputLabel8;
        this.paOutputLabels[8] = this.paOutputLabel9;
        this.paOutputLabels[9] = this.paOutputLabel10;
        this.paOutputLabels[10] = this.paOutputLabel11;
        this.paOutputLabels[11] = this.paOutputLabel12;
        this.paOutputLabels[12] = this.paOutputLabel13;
        this.paOutputLabels[13] = this.paOutputLabel14;
        this.paOutputLabels[14] = this.paOutputLabel15;
        this.paOutputLabels[15] = this.paOutputLabel16;
        // Only channel 1 has an enable box. The explicit nulls mark every other channel as having
        // none, which savePaOutputs and the PA handlers test for.
        this.paEnableBoxes[0] = this.paEnableBox;
        this.paEnableBoxes[1] = null;
        this.paEnableBoxes[2] = null;
        this.paEnableBoxes[3] = null;
        this.paEnableBoxes[4] = null;
        this.paEnableBoxes[5] = null;
        this.paEnableBoxes[6] = null;
        this.paEnableBoxes[7] = null;
        this.paEnableBoxes[8] = null;
        this.paEnableBoxes[9] = null;
        this.paEnableBoxes[10] = null;
        this.paEnableBoxes[11] = null;
        this.paEnableBoxes[12] = null;
        this.paEnableBoxes[13] = null;
        this.paEnableBoxes[14] = null;
        this.paEnableBoxes[15] = null;
        this.paOutputBoxes[0] = this.paOutputBox1;
        this.paOutputBoxes[1] = this.paOutputBox2;
        this.paOutputBoxes[2] = this.paOutputBox3;
        this.paOutputBoxes[3] = this.paOutputBox4;
        this.paOutputBoxes[4] = this.paOutputBox5;
        this.paOutputBoxes[5] = this.paOutputBox6;
        this.paOutputBoxes[6] = this.paOutputBox7;
        this.paOutputBoxes[7] = this.paOutputBox8;
        this.paOutputBoxes[8] = this.paOutputBox9;
        this.paOutputBoxes[9] = this.paOutputBox10;
        this.paOutputBoxes[10] = this.paOutputBox11;
        this.paOutputBoxes[11] = this.paOutputBox12;
        this.paOutputBoxes[12] = this.paOutputBox13;
        this.paOutputBoxes[13] = this.paOutputBox14;
        this.paOutputBoxes[14] = this.paOutputBox15;
        this.paOutputBoxes[15] = this.paOutputBox16;
        // The 10-character cap is applied before load copies stored names in. The loop
        // dereferences every slot, so it relies on all sixteen name fields having been assigned
        // above.
        for (int i = 0; i < this.videoInputNameFields.length; ++i) {
            this.videoInputNameFields[i].setMaxLength(10);
        }
    }

    /**
     * Stores the PA output selections (overall / built-in / camera) into the settings.
     */
    private void savePaOutputs() {
        // These are the settings objects' own flag arrays, so writing into them changes settings
        // at once. save calls notifyChanged on all three after this method returns.
        boolean[] overallPa = this.settings.overallPaInstall.flags;
        boolean[] internalPa = this.settings.internalPaInstall.flags;
        boolean[] externalPa = this.settings.externalPaInstall.flags;

        // With per-channel PA outputs, each channel below the count takes its external flag from
        // its output box. Channel 1 alone also has an enable box, so it takes internal from that
        // box and overall as the OR of both; the others take overall from the output box. Example:
        // count 4, output 1 off, enable on, output 3 on gives external {false, false, true,
        // false}, internal[0] true and overall {true, false, true, false}.
        if (this.settings.cameraCount.isChannelSet(65591)) {
            int channelCount = this.settings.cameraCount.getCount();
            for (int i = 0; i < 16; i++) {
                // Channels at or above the count keep their stored flags, hidden boxes included.
                if (i < channelCount) {
                    externalPa[i] = this.paOutputBoxes[i].isSelected();
                    if (this.paEnableBoxes[i] != null) {
                        internalPa[i] = this.paEnableBoxes[i].isSelected();
                        overallPa[i] = this.paOutputBoxes[i].isSelected()
                                || this.paEnableBoxes[i].isSelected();
                    } else {
                        overallPa[i] = this.paOutputBoxes[i].isSelected();
                    }
                }
            }
            // Returning here keeps the single-flag path below from also running.
            return;
        }
        // Without per-channel outputs, only overall[0] is written, and only when the capability
        // lookup for the product id returns true. Otherwise all three arrays stay as stored.
        if (this.runtime.capabilities.getBoolean(this.runtime.productId.value, "VideoSettingAudioPAIsSupport")) {
            overallPa[0] = this.paEnableBox.isSelected();
        }
    }

    @Override
    protected final void load() {
        byte videoMode = this.settings.videoFormat.value;
        // 0 selects NTSC and 1 selects PAL; any other value hides the mode panel. save
        // leaves the stored mode untouched only for the value 2.
        if (videoMode == 0) {
            this.videoModePanel.setVisible(true);
            this.ntscButton.setSelected(true);
        } else if (videoMode == 1) {
            this.videoModePanel.setVisible(true);
            this.palButton.setSelected(true);
        } else {
            this.videoModePanel.setVisible(false);
        }
        String firmwareVersion = this.runtime.productId.value;
        int channelCount = this.settings.cameraCount.getCount();
        byte imageSize = this.settings.recImageSize.value;
        // The limit is computed once per load from the stored mode, channel count and recording
        // image size. onVideoInputToggled compares against this stored value, so a mode picked on
        // this page but not yet saved does not change it until the next load.
        this.runtime.bitrateLimit.setValue(
                DeviceSettings.getBitrateLimit(firmwareVersion, videoMode, channelCount, imageSize));
        int videoChannelCount = this.settings.cameraCount.getCount();
        // With more than one channel, every input up to the count is shown with its stored install
        // state and name, and the rest are hidden.
        if (videoChannelCount > 1) {
            this.videoInputPanel.setVisible(true);
            for (int i = 0; i < 16; ++i) {
                if (i < videoChannelCount) {
                    this.videoInputBoxes[i].setVisible(true);
                    this.videoInputNameFields[i].setVisible(true);
                    continue;
                }
                this.videoInputBoxes[i].setVisible(false);
                this.videoInputNameFields[i].setVisible(false);
            }
            // All 16 entries are read whatever the count, so camInstall.bytes and camName.names
            // must hold at least 16 items. Hidden inputs are loaded too.
            byte[] installedFlags = this.settings.camInstall.bytes;
            String[] names = this.settings.camName.names;
            for (int i = 0; i < 16; i++) {
                // Only the byte value 1 counts as installed; 0 or any other value leaves the box
                // clear.
                boolean installed = installedFlags[i] == 1;
                this.videoInputBoxes[i].setSelected(installed);
                this.videoInputNameFields[i].setText(names[i]);
            }
        } else if (videoChannelCount == 1) {
            this.videoInputPanel.setVisible(true);
            for (int i = 0; i < 16; i++) {
                if (i < videoChannelCount) {
                    this.videoInputBoxes[i].setVisible(true);
                    this.videoInputNameFields[i].setVisible(true);
                    this.videoInputNameFields[i].setText(this.settings.camName.names[i]);
                } else {
                    this.videoInputBoxes[i].setVisible(false);
                    this.videoInputNameFields[i].setVisible(false);
                }
            }
            // With a single input the column headers are hidden; only the right-hand pair exists
            // as fields, so only it is hidden.
            this.videoInputInstallLabel.setVisible(false);
            this.videoInputNameLabel.setVisible(false);
            // Input 1 is forced to installed and cannot be unchecked, so on a single-channel
            // device save always stores installed = 1 for it.
            this.videoInputBoxes[0].setSelected(true);
            this.videoInputBoxes[0].setEnabled(false);
        }
        // The options array is rebuilt on every load from the two name arrays. Changing either
        // array changes the combo entries and save's matching together.
        int resCount = this.resolutionNames.length;
        int fpsCount = this.frameRateNames.length;
        int idx = 0;
        // Built here as every resolution joined with every frame rate: 5 × 3 = 15 strings in
        // resolution-major order, so resolution r with frame rate f sits at entry r × 3 + f. For
        // example, "720p" (r = 2) with "50" (f = 2) is entry 8, "720p50". The names are joined
        // with no separator, so "1024 x 768" with "60" becomes "1024 x 76860". The same
        // concatenation is used when selecting here and when matching in save, and that is
        // what keeps the two sides in step.
        this.resolutionFrameRateOptions = new String[resCount * fpsCount];
        for (int i = 0; i < resCount; i++) {
            for (int j = 0; j < fpsCount; j++) {
                this.resolutionFrameRateOptions[idx++] =
                        this.resolutionNames[i] + this.frameRateNames[j];
            }
        }
        // The HDMI branch offers every resolution and frame-rate pair and marks which ones the
        // device supports; otherwise the fallback model is used.
        if (this.settings.supportHdmi.value) {
            ChoiceComboModel vopModel = this.videoOutResolutionModel;
            String[] items = this.resolutionFrameRateOptions;
            // Items are passed without a value array. The selection is set below and read back in
            // save by item string only.
            vopModel.setLocalizedLabels(items, null);
            // comboIdx walks the 15 entries in the same resolution-major order the options were
            // built in. Example: if AppContext.getBit reports only bit 2 of quality and bits 0 and
            // 1 of reserved, entries 6 and 7, "720p60" and "720p75", are flagged true and the
            // other 13 false.
            int comboIdx = 0;
            for (int i = 0; i < resCount; i++) {
                if (AppContext.getBit(this.settings.vgaSetting.quality, i) != 0) {
                    for (int j = 0; j < fpsCount; j++) {
                        if (AppContext.getBit(this.settings.vgaSetting.reserved, j) != 0) {
                            this.videoOutResolutionModel.getChoices().setSelected(comboIdx++, true);
                            continue;
                        }
                        this.videoOutResolutionModel.getChoices().setSelected(comboIdx++, false);
                    }
                    continue;
                }
                // A resolution whose quality bit is clear flags all three of its frame rates
                // false, still moving comboIdx on by three so later entries keep their r × 3 + f
                // position.
                for (int j = 0; j < fpsCount; j++) {
                    this.videoOutResolutionModel.getChoices().setSelected(comboIdx++, false);
                }
            }
            // priority and pageNo index the name arrays directly, so they must lie in 0 to 4 and 0
            // to 2. Example: priority 3 and pageNo 0 give "1080p60".
            byte selRes = this.settings.vgaSetting.priority;
            byte selFps = this.settings.vgaSetting.pageNo;
            String selectedName = this.resolutionNames[selRes] + this.frameRateNames[selFps];
            this.videoOutResolutionModel.setSelectedItem(selectedName);
            // The model is installed only after its entries and selection are set.
            this.videoOutResolutionCombo.setModel(this.videoOutResolutionModel);
        } else {
            this.videoOutResolutionCombo.setModel(this.fallbackComboModel);
            // With mode 1, the combo and its label are enabled and the stored group selects the
            // entry; any other mode greys both out but leaves the fallback model in place.
            if (this.settings.vgaSetting.mode == 1) {
                this.videoOutResolutionCombo.setEnabled(true);
                this.videoOutResolutionLabel.setEnabled(true);
                // group is used directly as the index, and save writes the model's index back into
                // the same field.
                byte selected = this.settings.vgaSetting.group;
                this.fallbackComboModel.setSelectedIndex(selected);
            } else {
                this.videoOutResolutionCombo.setEnabled(false);
                this.videoOutResolutionLabel.setEnabled(false);
            }
        }
        // When the first HD support flag is set under the 589869 check, the full resolution list
        // is offered with an availability flag for each entry.
        if (this.settings.cameraCount.isChannelSet(589869) && this.settings.hdResolutionSupport.flags[0]) {
            ChoiceComboModel model = new ChoiceComboModel(this.session);
            model.setLocalizedLabels(DeviceState.RESOLUTION_NAMES, null);
            // Exactly 22 entries are flagged from resolutionSupportArr.flags, so that array must
            // hold at least 22 items; the flags pair with RESOLUTION_NAMES by index.
            for (int i = 0; i < 22; ++i) {
                model.getChoices().setSelected(i, this.settings.resolutionSupportArr.flags[i]);
            }
            model.selectByValue(this.settings.videoHighDefRes.value);
            this.resolutionComboBox.setModel(model);
            this.hdResolutionPanel.setVisible(true);
        } else if (this.settings.cameraCount.isChannelSet(65582)) {
            ChoiceComboModel model = new ChoiceComboModel(this.session);
            model.setLocalizedLabels(DeviceState.RESOLUTION_NAMES_HD, DeviceState.RESOLUTION_CODES_HD);
            model.selectByValue(this.settings.videoHighDefRes.value);
            this.resolutionComboBox.setModel(model);
            this.hdResolutionPanel.setVisible(true);
        } else {
            // When the panel is hidden, save's matching checks are false as well, so the stored HD
            // value is not written.
            this.hdResolutionPanel.setVisible(false);
        }
        // The boost panel's visibility and save's write use the same 65578 check.
        if (this.settings.cameraCount.isChannelSet(65578)) {
            this.sensitivityBoostPanel.setVisible(true);
            // Only the value 1 checks the box; save writes 1 or 0 back.
            boolean boostEnabled = this.settings.sensitivityBoost.value == 1;
            this.sensitivityBoostBox.setSelected(boostEnabled);
        } else {
            this.sensitivityBoostPanel.setVisible(false);
        }
        // A fresh quality model and fresh selections are set on every load, so reloading discards
        // unsaved edits in this section.
        int audioChannelCount = this.settings.cameraCount.getAudioChannelCount();
        if (audioChannelCount > 0) {
            this.hasCameraInputs = true;
            this.audioInputPanel.setVisible(true);
            this.recordingSettingsPanel.setVisible(true);
            this.audioOutputPanel.setVisible(true);
            boolean[] audioOverall = this.settings.overallAudioInstall.flags;
            boolean[] audioExternal = this.settings.audioExternalInstall.flags;
            boolean[] audioInternal = this.settings.audioInternalInstall.flags;
            // The two masks are read once here; the second loop below takes channels 0 to 7 from
            // the first and 8 to 15 from the second.
            byte audioRecVideoChannelGroup1 = this.settings.audioRecChannelMask1.value;
            byte audioRecVideoChannelGroup2 = this.settings.audioRecChannelMask2.value;
            // When the camera row is shown, built-in boxes reflect the internal flag. When it is
            // not, camera boxes are hidden and built-in boxes reflect the overall flag, so the one
            // visible row tracks whether the channel is installed at all.
            boolean showCameraText = this.settings.cameraCount.isChannelSet(65590);
            this.cameraTextLabel.setVisible(showCameraText);
            int boxCount = this.cameraBoxes.length;
            for (int i = 0; i < boxCount; ++i) {
                // Camera boxes are loaded from audioCamera even while hidden, and save
                // stores them back as they stand.
                this.cameraBoxes[i].setVisible(i < audioChannelCount && showCameraText);
                this.cameraBoxes[i].setSelected(audioExternal[i]);
                // Built-in boxes follow the channel count for visibility, and each visible one
                // takes its selection from the flag chosen above.
                if (this.cameraBuiltInBoxes[i] != null) {
                    this.cameraBuiltInBoxes[i].setVisible(i < audioChannelCount);
                    if (showCameraText) {
                        this.cameraBuiltInBoxes[i].setSelected(audioInternal[i]);
                    } else {
                        this.cameraBuiltInBoxes[i].setSelected(audioOverall[i]);
                    }
                }
                this.cameraLabels[i].setVisible(i < audioChannelCount);
                // This first pass enables and ticks each recording box from the install flags:
                // channels with a built-in box use overall OR external, the others external alone.
                // Example: channel 1 with overall false and external true gives an enabled, ticked
                // box.
                if (this.cameraBuiltInBoxes[i] != null) {
                    this.audioChannelBoxes[i].setEnabled(audioOverall[i] || audioExternal[i]);
                    this.audioChannelBoxes[i].setSelected(audioOverall[i] || audioExternal[i]);
                    continue;
                }
                this.audioChannelBoxes[i].setEnabled(audioExternal[i]);
                this.audioChannelBoxes[i].setSelected(audioExternal[i]);
            }
            // This second pass keeps the enabled state from the first but replaces every selection
            // with a mask bit. Example: channel 11, index 10, reads bit 2 of audioRecChannelMask2.
            // A box can therefore end up ticked but disabled when its bit is set and no source is
            // installed.
            int audioClipCount = this.audioChannelBoxes.length;
            for (int i = 0; i < audioClipCount; ++i) {
                // Boxes at or above the audio channel count are hidden, but their selection is
                // still loaded from the masks.
                this.audioChannelBoxes[i].setVisible(i < audioChannelCount);
                if (i < 8) {
                    this.audioChannelBoxes[i].setSelected(AppContext.getBit(audioRecVideoChannelGroup1, i) != 0);
                } else {
                    this.audioChannelBoxes[i].setSelected(AppContext.getBit(audioRecVideoChannelGroup2, i - 8) != 0);
                }
            }
            byte recQuality = this.settings.audioRecQuality.value;
            ChoiceComboModel qualityModel = new ChoiceComboModel(this.session);
            qualityModel.setLocalizedLabels(DeviceState.STREAM_MODES, DeviceState.STREAM_CODES);
            // With this capability, entry 0 is marked unavailable and the quality controls are
            // hidden. The stored quality is still selected, and save still writes it back.
            if (this.settings.cameraCount.isChannelSet(65589)) {
                qualityModel.getChoices().setSelected(0, false);
                this.qualityLabel.setVisible(false);
                this.qualityComboBox.setVisible(false);
            }
            // The model is installed before selectByValue, so the selection lands in the model the
            // combo displays.
            this.qualityComboBox.setModel(qualityModel);
            qualityModel.selectByValue(recQuality);
            // The camera grid as a whole shows only under the 65575 check; the quality row below
            // it stays as decided above.
            this.cameraInputPanel.setVisible(this.settings.cameraCount.isChannelSet(65575));
            boolean hasAudioRecording = this.settings.cameraCount.isChannelSet(262145);
            // This overrides the setVisible(true) made at the top of the block: the recording
            // section shows only when 262145 is set and 262177 is not.
            this.recordingSettingsPanel.setVisible(!this.settings.cameraCount.isChannelSet(262177) && hasAudioRecording);
        } else {
            // With no audio channels, the flag stays false and the three audio sections are
            // hidden; save skips its audio block under the same count check.
            this.hasCameraInputs = false;
            this.audioInputPanel.setVisible(false);
            this.recordingSettingsPanel.setVisible(false);
            this.audioOutputPanel.setVisible(false);
        }
        if (this.settings.cameraCount.isChannelSet(65591)) {
            boolean[] audioExternal = this.settings.externalPaInstall.flags;
            boolean[] audioInternal = this.settings.internalPaInstall.flags;
            int paChannelCount = this.settings.cameraCount.getCount();
            // Example with a count of 4: outputs 1 to 4 are loaded from the external flags, and 5
            // to 16 are hidden together with their labels. The visibility of outputs below the
            // count is left as it was.
            for (int i = 0; i < 16; ++i) {
                if (i >= paChannelCount) {
                    this.paOutputLabels[i].setVisible(false);
                    this.paOutputBoxes[i].setVisible(false);
                    continue;
                }
                this.paOutputBoxes[i].setSelected(audioExternal[i]);
            }
            // Only enable box 1 exists, and it is loaded from channel 1's internal flag, the same
            // flag savePaOutputs writes back from it.
            this.paEnableBoxes[0].setSelected(audioInternal[0]);
        } else {
            // Without per-channel outputs, the camera row heading and all sixteen output boxes are
            // hidden.
            this.cameraOutputLabel.setVisible(false);
            for (int i = 0; i < 16; i++) {
                // Label 1 stays visible above paEnableBox, which remains the only PA control in
                // this mode.
                if (i > 0) {
                    this.paOutputLabels[i].setVisible(false);
                }
                this.paOutputBoxes[i].setVisible(false);
            }
            // The enable box is made visible only under the 65579 check.
            if (this.settings.cameraCount.isChannelSet(65579)) {
                this.paEnableBox.setVisible(true);
            }
            // The box takes overall[0] whether or not it is shown; savePaOutputs writes overall[0]
            // back from it only when the capability lookup returns true.
            this.paEnableBox.setSelected(this.settings.overallPaInstall.flags[0]);
            // Here the output section's visibility follows the capability lookup, overriding what
            // the audio block set above.
            boolean hasCustomVideoPa = this.runtime.capabilities.getBoolean(this.runtime.productId.value,
                    "VideoSettingAudioPAIsSupport");
            this.audioOutputPanel.setVisible(hasCustomVideoPa);
        }
        // The video output section is shown only under the 589846 check, independent of the model
        // chosen for it above.
        this.videoOutPanel.setVisible(this.settings.cameraCount.isChannelSet(589846));
        // This runs last, once the install boxes hold their loaded state, so each name field's
        // enabled state matches its box. It also writes the boxes back into camInstall.bytes as 1
        // or 0 at once, so on a single-channel device input 1 is already stored as installed in
        // memory before any save.
        this.updateCheckboxStates();
    }

    @Override
    protected final boolean save() {
        // Only the value 2 leaves the mode as stored. For any other value the selected button
        // decides, and whenever ntscButton is not selected the value written is 1.
        byte videoType = this.settings.videoFormat.value;
        if (videoType != 2) {
            if (this.ntscButton.isSelected()) {
                this.settings.videoFormat.setValue((byte) 0);
            } else {
                this.settings.videoFormat.setValue((byte) 1);
            }
        }
        int videoChannelCount = this.settings.cameraCount.getCount();
        if (videoChannelCount >= 1) {
            byte[] installedFlags = this.settings.camInstall.bytes;
            String[] names = this.settings.camName.names;
            // Only inputs below the count are written, each install flag as 1 or 0 and each name
            // as the field text. Entries above the count keep whatever updateCheckboxStates last
            // put there.
            for (int i = 0; i < videoChannelCount; i++) {
                if (this.videoInputBoxes[i].isSelected()) {
                    installedFlags[i] = 1;
                } else {
                    installedFlags[i] = 0;
                }
                names[i] = this.videoInputNameFields[i].getText();
            }
            // Both objects are notified once, after every entry has been written.
            this.settings.camInstall.notifyChanged();
            this.settings.camName.notifyChanged();
        }
        // Declared here but assigned only inside the audio block further down.
        byte selQuality;
        if (this.settings.supportHdmi.value) {
            // The selected string is matched back to its resolution and frame-rate indexes.
            // Example: "720p50" matches rc 2 and fc 2. A string that matches no pair leaves both
            // indexes at 0, which stores the first resolution with the first frame rate.
            String selected = (String) this.videoOutResolutionModel.getSelectedItem();
            int resCount = this.resolutionNames.length;
            int fpsCount = this.frameRateNames.length;
            int selRes = 0;
            int selFps = 0;
            for (int rc = 0; rc < resCount; rc++) {
                for (int fc = 0; fc < fpsCount; fc++) {
                    String comboName = this.resolutionNames[rc] + this.frameRateNames[fc];
                    if (selected.equals(comboName)) {
                        selRes = rc;
                        selFps = fc;
                    }
                }
            }
            // The indexes go back into the same two fields that load read them from, then the
            // object is notified.
            this.settings.vgaSetting.priority = (byte) selRes;
            this.settings.vgaSetting.pageNo = (byte) selFps;
            this.settings.vgaSetting.notifyChanged();
        } else {
            // The fallback model's selection is written and committed whether or not the combo was
            // enabled in load.
            byte combinedIndex = this.fallbackComboModel.getSelectedIndex();
            this.settings.vgaSetting.group = combinedIndex;
            this.settings.vgaSetting.notifyChanged();
        }
        // The HD value is written only when hdResolutionCount.bytes[0] exceeds 1; with a count of
        // one or less, the stored value stays as it is.
        if (this.settings.cameraCount.isChannelSet(589869) && this.settings.hdResolutionSupport.flags[0]) {
            if (this.settings.hdResolutionCount.bytes[0] > 1) {
                ChoiceComboModel model = (ChoiceComboModel) this.resolutionComboBox.getModel();
                byte hdSelection = model.getSelectedValue();
                this.settings.videoHighDefRes.setValue(hdSelection);
            }
        } else if (this.settings.cameraCount.isChannelSet(65582)) {
            // The cast relies on load having installed a ChoiceComboModel under the same
            // capability.
            ChoiceComboModel model = (ChoiceComboModel) this.resolutionComboBox.getModel();
            this.settings.videoHighDefRes.setValue(model.getSelectedValue());
        }
        // Only 1 or 0 is written, and only under the same check that showed the panel.
        if (this.settings.cameraCount.isChannelSet(65578)) {
            if (this.sensitivityBoostBox.isSelected()) {
                this.settings.sensitivityBoost.setValue((byte) 1);
            } else {
                this.settings.sensitivityBoost.setValue((byte) 0);
            }
        }
        int audioChannelCount = this.settings.cameraCount.getAudioChannelCount();
        if (audioChannelCount > 0) {
            boolean[] overallAudio = this.settings.overallAudioInstall.flags;
            boolean[] externalAudio = this.settings.audioExternalInstall.flags;
            boolean[] internalAudio = this.settings.audioInternalInstall.flags;
            // The masks start from their stored values, so bits for channels at or above the count
            // keep their stored state. Example: with a count of 10, bits 0 and 1 of the upper mask
            // are rewritten and bits 2 to 7 are kept.
            byte audioVideoChMapL = this.settings.audioRecChannelMask1.value;
            byte audioVideoChMapU = this.settings.audioRecChannelMask2.value;
            int chCount = this.cameraBoxes.length;
            for (int i = 0; i < chCount; i++) {
                if (i < audioChannelCount) {
                    // Only channels below the count are written; the arrays are changed in place
                    // and notified after the loop.
                    externalAudio[i] = this.cameraBoxes[i].isSelected();
                    if (this.cameraBuiltInBoxes[i] != null) {
                        internalAudio[i] = this.cameraBuiltInBoxes[i].isSelected();
                        overallAudio[i] = externalAudio[i] || internalAudio[i];
                    } else {
                        // A channel without a built-in box is always saved with internal false, so
                        // its overall flag equals its external flag.
                        internalAudio[i] = false;
                        overallAudio[i] = externalAudio[i];
                    }
                    // Example: channel 9, index 8, sets or clears bit 0 of the upper mask
                    // according to its recording box.
                    if (i >= 8) {
                        audioVideoChMapU = AppContext.setBit(audioVideoChMapU, i - 8, this.audioChannelBoxes[i].isSelected());
                    } else {
                        audioVideoChMapL = AppContext.setBit(audioVideoChMapL, i, this.audioChannelBoxes[i].isSelected());
                    }
                }
            }
            this.settings.overallAudioInstall.notifyChanged();
            this.settings.audioExternalInstall.notifyChanged();
            this.settings.audioInternalInstall.notifyChanged();
            // The masks are written through setValue rather than by changing an array in place.
            this.settings.audioRecChannelMask1.setValue(audioVideoChMapL);
            this.settings.audioRecChannelMask2.setValue(audioVideoChMapU);
            // The cast relies on load having installed a ChoiceComboModel, which it does only
            // when audio channels exist, the same condition as this block.
            ChoiceComboModel qualityModel = (ChoiceComboModel) this.qualityComboBox.getModel();
            selQuality = qualityModel.getSelectedValue();
            this.settings.audioRecQuality.setValue(selQuality);
        }
        // savePaOutputs and the three PA notifications run whether or not audio channels exist and
        // whether or not anything changed.
        this.savePaOutputs();
        this.settings.overallPaInstall.notifyChanged();
        this.settings.internalPaInstall.notifyChanged();
        this.settings.externalPaInstall.notifyChanged();
        // save reports success unconditionally; no widget value is checked here before it is
        // written.
        return true;
    }

    /**
     * Keeps each name field's enabled state in step with its install box and copies the box state
     * into settings.videoInstalled right away, before any save. It is called at the end of
     * load and after every camera, built-in or video input toggle.
     */
    final void updateCheckboxStates() {
        if (this.hasCameraInputs) {
            int audioChannelCount = this.settings.cameraCount.getAudioChannelCount();
            int boxCount = this.cameraBoxes.length;
            for (int i = 0; i < boxCount; i++) {
                if (i < audioChannelCount) {
                    if (this.cameraBuiltInBoxes[i] != null) {
                        if (this.cameraBuiltInBoxes[i].isEnabled() && this.cameraBuiltInBoxes[i].isSelected()
                                || this.cameraBoxes[i].isEnabled() && this.cameraBoxes[i].isSelected()) {
                            // the result is not used
                        }
                    } else if (this.cameraBoxes[i].isEnabled()) {
                        this.cameraBoxes[i].isSelected();
                    }
                }
            }
        }

        // Update video input name fields based on install checkboxes
        int videoInputCount = this.videoInputBoxes.length;
        // The loop covers all 16 inputs, visible or not.
        for (int i = 0; i < videoInputCount; i++) {
            boolean isInstalled = this.videoInputBoxes[i].isSelected();
            // An unticked input cannot have its name edited. On a single-channel device box 1 is
            // forced on by load, so its field stays enabled.
            this.videoInputNameFields[i].setEnabled(isInstalled);
            // All 16 flags are written into the settings array as the boxes change, including
            // hidden inputs above the channel count, and without a commit. save writes the
            // same flags again for the visible channels and commits them.
            byte[] installFlags = this.settings.camInstall.bytes;
            installFlags[i] = (byte) (isInstalled ? 1 : 0);
        }
    }

    /**
     * This handles video input toggles. After syncing the flags, it checks whether the required
     * bitrate now exceeds the limit computed in load. If it does, it records which input
     * was toggled and shows a confirmation dialog about adjusting the custom frame rate.
     */
    static void onVideoInputToggled(VideoAudioSettingsPage page, ActionEvent event) {
        // Syncing first puts the new install state into camInstall.bytes before getTotalThroughput
        // is called.
        page.updateCheckboxStates();
        // The dialog is considered only when the 262163 check passes, the manual frame rate value
        // is 7 and total throughput exceeds the limit stored by load. Otherwise the toggle stands
        // and nothing else happens.
        if (page.settings.cameraCount.isChannelSet(262163) && page.settings.recManualFrameRate.value == 7
                && page.settings.getTotalThroughput() > page.runtime.bitrateLimit.value) {
            int boxCount = page.videoInputBoxes.length;
            // The source is cast to JCheckBox, so this handler must only receive events from check
            // boxes.
            JCheckBox source = (JCheckBox) event.getSource();
            for (int i = 0; i < boxCount; i++) {
                if (page.videoInputBoxes[i] == source) {
                    // The loop stops at the first match; the index is recorded before the dialog
                    // opens.
                    page.selectedCameraIndex = i;
                    break;
                }
            }
            // The confirm listener receives the page twice. The dialog texts come from the strings
            // field set in the constructor.
            ConfirmDialog dialog = new ConfirmDialog(page.session, page.strings.getString("warning"),
                    page.strings.getString("custom_frame_rate_will_be_adjected_are_you_to_change_it"),
                    new FrameRateConfirmListener(page, page));
            // The toggle has already taken effect in the box and in camInstall.bytes by the time
            // the dialog appears.
            page.session.dialogs.show(dialog);
        }
    }

    static void onCameraAudioToggled(VideoAudioSettingsPage page, ActionEvent event) {
        int boxCount = page.cameraBoxes.length;
        // The index stays -1 when the source is not among cameraBoxes, and the handler then does
        // nothing.
        int index = -1;
        JCheckBox source = (JCheckBox) event.getSource();
        for (int i = 0; i < boxCount; i++) {
            if (source == page.cameraBoxes[i]) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            // Ticking a camera box clears the built-in box of the same column. setSelected fires
            // no ActionEvent, so the built-in box's listener is not triggered by this call.
            if (source.isSelected() && page.cameraBuiltInBoxes[index] != null) {
                page.cameraBuiltInBoxes[index].setSelected(false);
            }
            // The recording box is enabled and ticked exactly when one of the column's sources is
            // ticked. Example: built-in ticked, then camera clicked on; built-in is cleared,
            // camera is ticked, and the recording box stays enabled and ticked.
            if (page.cameraBuiltInBoxes[index] != null) {
                page.audioChannelBoxes[index].setEnabled(
                        page.cameraBuiltInBoxes[index].isSelected() || page.cameraBoxes[index].isSelected());
                page.audioChannelBoxes[index].setSelected(
                        page.cameraBuiltInBoxes[index].isSelected() || page.cameraBoxes[index].isSelected());
            } else {
                page.audioChannelBoxes[index].setEnabled(page.cameraBoxes[index].isSelected());
                page.audioChannelBoxes[index].setSelected(page.cameraBoxes[index].isSelected());
            }
            // Name field states and install bytes are resynced after every camera toggle.
            page.updateCheckboxStates();
        }
    }

    static void onBuiltInAudioToggled(VideoAudioSettingsPage page, ActionEvent event) {
        // The loop compares the source against all 16 slots; the null slots never match, so only
        // columns 1 and 2 can be found.
        int boxCount = page.cameraBuiltInBoxes.length;
        int index = -1;
        JCheckBox source = (JCheckBox) event.getSource();
        for (int i = 0; i < boxCount; i++) {
            if (source == page.cameraBuiltInBoxes[i]) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            // Ticking a built-in box clears the camera box of the same column; unticking it leaves
            // the camera box alone.
            if (source.isSelected()) {
                page.cameraBoxes[index].setSelected(false);
            }
            // The recording box is recomputed from both sources after the exclusion above, with
            // the same rule as onCameraAudioToggled.
            page.audioChannelBoxes[index].setEnabled(
                    page.cameraBuiltInBoxes[index].isSelected() || page.cameraBoxes[index].isSelected());
            page.audioChannelBoxes[index].setSelected(
                    page.cameraBuiltInBoxes[index].isSelected() || page.cameraBoxes[index].isSelected());
            page.updateCheckboxStates();
        }
    }

    static void onPaEnableToggled(VideoAudioSettingsPage page, ActionEvent event) {
        // Only slot 0 can match, so this handler acts for channel 1 alone.
        int boxCount = page.paEnableBoxes.length;
        int index = -1;
        JCheckBox source = (JCheckBox) event.getSource();
        for (int i = 0; i < boxCount; i++) {
            if (source == page.paEnableBoxes[i]) {
                index = i;
                break;
            }
        }
        // Ticking the enable box clears the output box of the same channel; unticking it changes
        // nothing.
        if (index >= 0 && source.isSelected() && page.paOutputBoxes[index] != null) {
            page.paOutputBoxes[index].setSelected(false);
        }
    }

    static void onPaOutputToggled(VideoAudioSettingsPage page, ActionEvent event) {
        int boxCount = page.paOutputBoxes.length;
        int index = -1;
        JCheckBox source = (JCheckBox) event.getSource();
        for (int i = 0; i < boxCount; i++) {
            if (source == page.paOutputBoxes[i]) {
                index = i;
                break;
            }
        }
        // For outputs 2 to 16 the enable slot is null, so only output 1 can clear the enable box.
        if (index >= 0 && source.isSelected() && page.paEnableBoxes[index] != null) {
            page.paEnableBoxes[index].setSelected(false);
        }
    }

    /**
     * Lowers the frame rate of every installed video input by one, keeping it above 1.
     */
    static void reduceFrameRates(VideoAudioSettingsPage page, int unused) {
        int step = 1;
        // The loop runs over camInstall.bytes, and frameRate.statusBytes is indexed the same way,
        // so that array must be at least as long.
        int channelCount = page.settings.camInstall.bytes.length;
        for (int i = 0; i < channelCount; i++) {
            byte frameRate;
            // Only installed inputs with a rate above 1 are lowered. Example: 5 becomes 4 and 2
            // becomes 1, while 1 stays 1 and uninstalled inputs are left untouched.
            if (page.settings.camInstall.bytes[i] == 1 && (frameRate = page.settings.frameRate.statusBytes[i]) > step) {
                page.settings.frameRate.statusBytes[i] = (byte) (frameRate - step);
            }
        }
    }
}
