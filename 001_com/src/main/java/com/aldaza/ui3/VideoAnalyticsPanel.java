/*
 * Lets the user choose which video analytics types run on one channel and open a setting dialog
 * for a type. The constructor builds eight checkboxes and seven setting buttons and lays them out.
 * loadChannel must then be called to fill the boxes from the channel's supported, enabled,
 * exclusive and licensed masks and to set the row that the setting dialogs use. Position i in
 * checkBoxes matches bit i of each mask, and saveSettings packs the ticks back into the enabled
 * mask before a setting dialog opens and on OK. Ticking an exclusive type unticks another
 * exclusive type; CancelListener later restores the mask captured at load.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.ChannelRecord;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.RecordTable;
import com.aldaza.ui2.CallbackPanel;

/**
 * Fields without private are package-visible so that the listener and result handler classes in
 * this package can read and change the panel's state directly.
 */
public final class VideoAnalyticsPanel extends CallbackPanel {

    /**
     * Field initializers run after the CallbackPanel constructor, so the inherited session must
     * already be set there. The constructor reads channel views from this same table.
     */
    private RecordTable configStore = session.getDeviceSettings().eventMatrix;
    /**
     * Stays -1 until near the end of the constructor, so any initializer below that reads it sees
     * -1.
     */
    int channelIndex = -1;
    /**
     * The constructor replaces this with a fixed-order array in which index i stands for bit i of
     * every channel mask.
     */
    JCheckBox[] checkBoxes = new JCheckBox[8];
    // analytics types that may not be selected together
    private boolean[] typeSupported = new boolean[8];
    /**
     * Evaluated while channelIndex is still -1. The constructor later replaces it with the view
     * for the real channel index.
     */
    ChannelRecord channelConfig = configStore.getStatusView(this.channelIndex);
    /**
     * Taken from the AppContext in the constructor. OkListener sends the object detection packet
     * through mainControl's settingPacket and this connection.
     */
    MainControl mainControl;
    SocketConnection connection;
    /**
     * Holds per-channel flag and byte arrays indexed by channel number. Camera, face detection,
     * area and object detection values are all read from here.
     */
    DeviceSettings deviceSettings;

    /**
     * Each setting dialog opened from this panel is kept in its own field. ValidationResultHandler
     * reads pendingValidation back when the motion dialog finishes.
     */
    IntrusionAreaDialog configTask;
    LineCrossingPanel areaEditor;
    AreaEditorPanel regionEditor;
    FaceDetectionSettingDialog lineEditor;
    EditorPanel objectAreaEditor;
    LicensePlateSettingPanel licenseEditor;
    MotionSettingView pendingValidation;
    /**
     * The row passed to loadChannel. Every setting dialog is created on its device, registered on
     * it and shown through it, so it must be set before any setting button is pressed.
     */
    MotionSettingRow channel;
    /**
     * Snapshot of bit 1 of the enabled mask taken at load. intrusionAreaClicked uses it to
     * recognise that intrusion was off when the panel opened.
     */
    boolean intrusionEnabled = false;
    /**
     * Set by ConfigTaskResultHandler once the intrusion area dialog reports done. After that,
     * intrusionAreaClicked no longer marks the enabled areas as changed.
     */
    boolean taskDone = false;
    /**
     * Snapshot of bit 7 taken at load. OkListener sends object detection settings only when the
     * current tick differs from it.
     */
    boolean objectDetectionEnabled = false;
    /**
     * The enabled mask as loaded, which CancelListener writes back. It stays 0 if loadChannel
     * never ran.
     */
    byte savedMask = 0;

    private JButton cancelButton;
    JCheckBox extrusionCheckBox;
    JButton faceDetectionSettingButton;
    JCheckBox faceDetectionCheckBox;
    JButton intrusionAreaButton;
    JCheckBox intrusionCheckBox;
    JButton licensePlateSettingButton;
    JCheckBox licensePlateCheckBox;
    JCheckBox lineCrossingCheckBox;
    JButton lineCrossingSettingButton;
    JCheckBox missingObjectCheckBox;
    JButton missingObjectAreaButton;
    JButton motionSettingButton;
    JCheckBox motionCheckBox;
    JButton objectDetectionSettingButton;
    JCheckBox objectDetectionCheckBox;
    private JButton okButton;
    private JPanel settingsPanel;

    /**
     * Builds the widgets and listeners, lays them out, then binds the panel to channel chIdx.
     * okCallback is handed to CallbackPanel.
     */
    public VideoAnalyticsPanel(AppContext cxt, int chIdx, Command okCallback) {

        super(cxt, okCallback);

        mainControl = cxt.getMainControl();
        connection = cxt.getConnection().getConnection();
        deviceSettings = cxt.getDeviceSettings();
        settingsPanel = new JPanel();
        motionCheckBox = new JCheckBox();
        intrusionCheckBox = new JCheckBox();
        extrusionCheckBox = new JCheckBox();
        licensePlateCheckBox = new JCheckBox();
        motionSettingButton = new JButton();
        intrusionAreaButton = new JButton();
        missingObjectAreaButton = new JButton();
        lineCrossingSettingButton = new JButton();
        missingObjectCheckBox = new JCheckBox();
        lineCrossingCheckBox = new JCheckBox();

        faceDetectionCheckBox = new JCheckBox();
        objectDetectionCheckBox = new JCheckBox();
        objectDetectionSettingButton = new JButton();
        faceDetectionSettingButton = new JButton();
        licensePlateSettingButton = new JButton();

        cancelButton = new JButton();

        // Initial labels come from the Strings bundle for the panel's locale. loadChannel may
        // later rewrite checkbox labels using the session's strings.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        settingsPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("va_type_setting")));
        motionCheckBox.setText(bundle.getString("motion"));
        motionCheckBox.addActionListener(new MotionToggleListener(this));
        intrusionCheckBox.setText(bundle.getString("intrusion"));
        intrusionCheckBox.addActionListener(new IntrusionToggleListener(this));
        extrusionCheckBox.setText(bundle.getString("extrusion"));
        extrusionCheckBox.addActionListener(new ExtrusionToggleListener(this));
        licensePlateCheckBox.setText(bundle.getString("license_plate_recognition"));
        licensePlateCheckBox.addActionListener(new LicensePlateToggleListener(this));
        motionSettingButton.setText(bundle.getString("motion_setting"));
        motionSettingButton.addActionListener(new MotionSettingListener(this));
        intrusionAreaButton.setText(bundle.getString("intrusion_area_setting"));
        intrusionAreaButton.addActionListener(new IntrusionAreaSettingListener(this));
        missingObjectAreaButton.setText(bundle.getString("missing_object_area_setting"));
        missingObjectAreaButton.addActionListener(new MissingObjectAreaSettingListener(this));
        lineCrossingSettingButton.setText(bundle.getString("line_crossing_setting"));
        lineCrossingSettingButton.addActionListener(new LineCrossingSettingListener(this));
        missingObjectCheckBox.setText(bundle.getString("missing_object"));
        missingObjectCheckBox.addActionListener(new MissingObjectToggleListener(this));
        lineCrossingCheckBox.setText(bundle.getString("line_crossing"));
        lineCrossingCheckBox.addActionListener(new LineCrossingToggleListener(this));

        faceDetectionCheckBox.setText(bundle.getString("face_detection"));
        faceDetectionCheckBox.addActionListener(new FaceDetectionToggleListener(this));
        objectDetectionCheckBox.setText(bundle.getString("object_detection"));
        objectDetectionCheckBox.addActionListener(new ObjectDetectionToggleListener(this));
        objectDetectionSettingButton.setText(bundle.getString("object_detection_setting"));
        objectDetectionSettingButton.addActionListener(new ObjectDetectionSettingListener(this));
        faceDetectionSettingButton.setText(bundle.getString("face_detection_setting"));
        faceDetectionSettingButton.addActionListener(new FaceDetectionSettingListener(this));
        licensePlateSettingButton.setText(bundle.getString("license_plate_recognition_setting"));
        licensePlateSettingButton.addActionListener(new LicensePlateSettingListener(this));
        GroupLayout groupLayout2 = new GroupLayout(settingsPanel);
        settingsPanel.setLayout(groupLayout2);
        // Horizontal: checkboxes form one column and setting buttons a second column 29 pixels to
        // its right. Each button prefers 228 pixels and can stretch.
        groupLayout2.setHorizontalGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout2.createSequentialGroup().addContainerGap().addGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(motionCheckBox).addComponent(intrusionCheckBox).addComponent(extrusionCheckBox).addGroup(groupLayout2.createSequentialGroup().addGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lineCrossingCheckBox).addComponent(missingObjectCheckBox).addComponent(faceDetectionCheckBox).addComponent(objectDetectionCheckBox).addComponent(licensePlateCheckBox)).addGap(29, 29, 29).addGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout2.createSequentialGroup().addComponent(licensePlateSettingButton, GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE).addGap(9, 9, 9)).addGroup(groupLayout2.createSequentialGroup().addComponent(objectDetectionSettingButton, GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE).addGap(9, 9, 9)).addComponent(intrusionAreaButton, GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE).addGroup(groupLayout2.createSequentialGroup().addComponent(missingObjectAreaButton, GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE).addGap(9, 9, 9)).addComponent(motionSettingButton, GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE).addComponent(lineCrossingSettingButton, GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE).addComponent(faceDetectionSettingButton, GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE))))));
        // All seven setting buttons are kept at one shared width.
        groupLayout2.linkSize(SwingConstants.HORIZONTAL, faceDetectionSettingButton, intrusionAreaButton, licensePlateSettingButton, lineCrossingSettingButton, missingObjectAreaButton, motionSettingButton, objectDetectionSettingButton);
        // Vertical: the rows run motion, intrusion, extrusion, missing object, line crossing,
        // face, object and license plate. Each row baseline-aligns a box with its 29-pixel-high
        // button, and the extrusion row has no button.
        groupLayout2.setVerticalGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout2.createSequentialGroup().addContainerGap().addGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(motionCheckBox).addComponent(motionSettingButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(intrusionCheckBox).addComponent(intrusionAreaButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)).addGap(22, 22, 22).addComponent(extrusionCheckBox).addGap(22, 22, 22).addGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(missingObjectCheckBox).addComponent(missingObjectAreaButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lineCrossingCheckBox).addComponent(lineCrossingSettingButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(faceDetectionCheckBox).addComponent(faceDetectionSettingButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(objectDetectionCheckBox).addComponent(objectDetectionSettingButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(licensePlateCheckBox).addComponent(licensePlateSettingButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        okButton = new JButton();
        okButton.setText(bundle.getString("ok"));
        okButton.addActionListener(new OkListener(this));
        cancelButton.setText(bundle.getString("cancel"));
        cancelButton.addActionListener(new CancelListener(this));
        GroupLayout groupLayout1 = new GroupLayout(this);
        setLayout(groupLayout1);
        // Outer layout: the settings panel sits at the top left at its preferred size, and OK and
        // Cancel sit at the bottom right with linked widths.
        groupLayout1.setHorizontalGroup(groupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, groupLayout1.createSequentialGroup().addContainerGap(474, Short.MAX_VALUE).addComponent(okButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton).addContainerGap()).addGroup(groupLayout1.createSequentialGroup().addContainerGap().addComponent(settingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(181, Short.MAX_VALUE)));
        groupLayout1.linkSize(SwingConstants.HORIZONTAL, cancelButton, okButton);
        groupLayout1.setVerticalGroup(groupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout1.createSequentialGroup().addContainerGap(405, Short.MAX_VALUE).addGroup(groupLayout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(okButton)).addContainerGap()).addGroup(groupLayout1.createSequentialGroup().addContainerGap().addComponent(settingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(22, Short.MAX_VALUE)));
        // A negative index leaves the same end state as Cancel, with done false and the panel
        // hidden. The lines below still run with that index.
        if (chIdx < 0) {
            this.done = false;
            this.setVisible(false);
        }
        this.channelIndex = chIdx;
        // This order fixes which mask bit belongs to which box: 0 motion, 1 intrusion, 2
        // extrusion, 3 license plate, 4 missing object, 5 line crossing, 6 face detection, 7
        // object detection. It is not the on-screen order, and loadChannel, saveSettings and
        // OkListener all rely on it.
        this.checkBoxes = new JCheckBox[]{this.motionCheckBox, this.intrusionCheckBox, this.extrusionCheckBox, this.licensePlateCheckBox, this.missingObjectCheckBox, this.lineCrossingCheckBox, this.faceDetectionCheckBox, this.objectDetectionCheckBox};
        this.channelConfig = this.configStore.getStatusView(this.channelIndex);
        // setActive is called on the view for the real channel, not on the one built during field
        // initialization.
        this.channelConfig.setActive(true);
    }

    /**
     * Fills boxes, labels and buttons from the record of rowData.channelId and keeps rowData for
     * the setting dialogs. Call it after construction and before any setting button is used.
     */
    public final void loadChannel(MotionSettingRow rowData) {
        this.channel = rowData;
        RecordTable localConfigTable = this.session.getDeviceSettings().eventMatrix;
        ChannelRecord channelInfo = localConfigTable.getStatusView(rowData.channelId);
        byte licenseFlags = channelInfo.getSupportedMask();
        byte enabledFunctions = channelInfo.getEnabledMask();
        // Kept so that CancelListener can put back the enabled mask that later saveSettings calls
        // overwrite.
        savedMask = enabledFunctions;
        byte availableFunctions = channelInfo.getExclusiveMask();
        byte licenseSelectable = channelInfo.getLicensedMask();
        for (int i = 0; i < this.checkBoxes.length; ++i) {
            // Under license control, a box is usable only when both its supported bit and its
            // licensed bit are 1. Any other box also gets a suffix in parentheses on its label.
            if (channelInfo.licenseControlled) {
                this.checkBoxes[i].setEnabled(AppContext.getBit(licenseFlags, i) == 1 && AppContext.getBit(licenseSelectable, i) == 1);
                if (!(AppContext.getBit(licenseFlags, i) == 1 && AppContext.getBit(licenseSelectable, i) == 1)) {
                    String notice2 = null;
                    // Supported but not licensed gives the no_license text, and not supported
                    // gives not_support. Example: if bit 3 is supported but unlicensed, the
                    // license plate box is disabled and shows the license_plate_recognition text
                    // followed by the no_license text in parentheses.
                    if (AppContext.getBit(licenseFlags, i) == 1) {
                        notice2 = this.session.getStrings().getString("no_license");
                    } else {
                        notice2 = this.session.getStrings().getString("not_support");
                    }
                    // The case numbers follow the checkBoxes order set in the constructor.
                    switch (i) {
                        case 0:
                            this.checkBoxes[i].setText(this.session.getStrings().getString("motion") + " (" + notice2 + ")");
                            break;
                        case 1:
                            this.checkBoxes[i].setText(this.session.getStrings().getString("intrusion") + " (" + notice2 + ")");
                            break;
                        case 2:
                            this.checkBoxes[i].setText(this.session.getStrings().getString("extrusion") + " (" + notice2 + ")");
                            break;
                        case 3:
                            this.checkBoxes[i].setText(this.session.getStrings().getString("license_plate_recognition") + " (" + notice2 + ")");
                            break;
                        case 4:
                            this.checkBoxes[i].setText(this.session.getStrings().getString("missing_object") + " (" + notice2 + ")");
                            break;
                        case 5:
                            this.checkBoxes[i].setText(this.session.getStrings().getString("line_crossing") + " (" + notice2 + ")");
                            break;
                        case 6:
                            this.checkBoxes[i].setText(this.session.getStrings().getString("face_detection") + " (" + notice2 + ")");
                            break;
                        case 7:
                            this.checkBoxes[i].setText(this.session.getStrings().getString("object_detection") + " (" + notice2 + ")");
                            break;
                    }
                }
            } else {
                // Without license control, only the supported bit decides, and labels keep their
                // bundle text.
                this.checkBoxes[i].setEnabled(AppContext.getBit(licenseFlags, i) == 1);
            }
            // Selection follows the enabled mask even for a disabled box. The user cannot change
            // such a box, so saveSettings writes its bit back unchanged.
            this.checkBoxes[i].setSelected(AppContext.getBit(enabledFunctions, i) == 1);
            // typeSupported is filled from the exclusive mask, and clearOtherSelection reads it.
            this.typeSupported[i] = AppContext.getBit(availableFunctions, i) == 1;
        }
        boolean isCameraSensor;
        // While isCamEnabled holds for this channel, the motion button stays off. Otherwise it
        // needs motion to be both supported and enabled, the same test motionToggled applies on
        // later toggles.
        if (deviceSettings.isCamEnabled(channelIndex)) {
            isCameraSensor = false;
        } else {
            isCameraSensor = AppContext.getBit(licenseFlags, 0) == 1
                    && AppContext.getBit(enabledFunctions, 0) == 1;
        }
        this.setButtonState(isCameraSensor, this.motionSettingButton);

        // Setting buttons need the supported and enabled bits only; the licensed mask is not
        // consulted here. Extrusion, bit 2, has no button.
        this.setButtonState(AppContext.getBit(licenseFlags, 1) == 1 && AppContext.getBit(enabledFunctions, 1) == 1, this.intrusionAreaButton);

        this.setButtonState(AppContext.getBit(licenseFlags, 3) == 1 && AppContext.getBit(enabledFunctions, 3) == 1, this.licensePlateSettingButton);

        this.setButtonState(AppContext.getBit(licenseFlags, 4) == 1 && AppContext.getBit(enabledFunctions, 4) == 1, this.missingObjectAreaButton);

        this.setButtonState(AppContext.getBit(licenseFlags, 5) == 1 && AppContext.getBit(enabledFunctions, 5) == 1, this.lineCrossingSettingButton);

        this.setButtonState(AppContext.getBit(licenseFlags, 7) == 1 && AppContext.getBit(enabledFunctions, 7) == 1, this.objectDetectionSettingButton);
        // Without face detection support on this channel, the face button is hidden rather than
        // disabled. Its checkbox still follows bit 6 like the others.
        if (deviceSettings.faceDetectionSupport.flags[rowData.channelId]) {
            this.setButtonState(AppContext.getBit(licenseFlags, 6) == 1 && AppContext.getBit(enabledFunctions, 6) == 1, this.faceDetectionSettingButton);
        } else {
            faceDetectionSettingButton.setVisible(false);
        }
        // These snapshots are taken from the loaded mask, before the user changes any tick.
        this.intrusionEnabled = AppContext.getBit(enabledFunctions, 1) == 1;
        this.objectDetectionEnabled = AppContext.getBit(enabledFunctions, 7) == 1;
    }

    // When an exclusive type is toggled, deselect the other selected exclusive type.
    void clearOtherSelection(JCheckBox triggerBox) {
        // indexOf matches by equals, which JCheckBox inherits from Object, so this gives the box's
        // own position. A box outside checkBoxes would give -1, and the next line would throw.
        int changedIdx = Arrays.asList(this.checkBoxes).indexOf(triggerBox);

        // Only ticking an exclusive type clears another box: unticking leaves nothing selected together.
        if (this.typeSupported[changedIdx] && triggerBox.isSelected()) {
            int idx = changedIdx;

            // Clears the first other ticked exclusive box, then stops. Example: boxes 1 and 5 are
            // exclusive and box 1 is ticked; the user ticks 5, so box 1 is unticked and the
            // intrusion area button is disabled. If the loaded mask had two others ticked, only
            // the lower index is cleared.
            for (int i = 0; i < this.checkBoxes.length; ++i) {
                if (i == idx || !this.typeSupported[i] || !this.checkBoxes[i].isSelected()) {
                    continue;
                }
                // setSelected does not fire the box's ActionListener, so that box's setting button
                // is disabled explicitly on the next line.
                this.checkBoxes[i].setSelected(false);
                this.applyEnableState(false, null, true, this.checkBoxes[i]);
                break;
            }
        }
    }

    /**
     * Sets a single button directly; the checkbox path of applyEnableState is not used.
     */
    final void setButtonState(boolean enabled, JButton targetButton) {
        this.applyEnableState(enabled, targetButton, false, null);
    }

    /**
     * With useCheckBox false, buttonTarget is set and triggerBox is ignored. With true, the button
     * paired with triggerBox is set and buttonTarget is ignored. Extrusion and any unmatched box
     * change nothing.
     */
    private void applyEnableState(boolean shouldEnable, JButton buttonTarget, boolean useCheckBox,
            JCheckBox triggerBox) {
        if (!useCheckBox) {
            buttonTarget.setEnabled(shouldEnable);
        } else {
            if (triggerBox == this.motionCheckBox) {
                this.motionSettingButton.setEnabled(shouldEnable);
            } else if (triggerBox == this.intrusionCheckBox) {
                this.intrusionAreaButton.setEnabled(shouldEnable);
            } else if (triggerBox == this.licensePlateCheckBox) {
                this.licensePlateSettingButton.setEnabled(shouldEnable);
            } else if (triggerBox == this.missingObjectCheckBox) {
                this.missingObjectAreaButton.setEnabled(shouldEnable);
            } else if (triggerBox == this.lineCrossingCheckBox) {
                this.lineCrossingSettingButton.setEnabled(shouldEnable);
            } else if (triggerBox == this.faceDetectionCheckBox) {
                this.faceDetectionSettingButton.setEnabled(shouldEnable);
            } else if (triggerBox == this.objectDetectionCheckBox) {
                this.objectDetectionSettingButton.setEnabled(shouldEnable);
            }
        }
    }

    /**
     * Packs the current ticks into channelConfig's enabled mask, with box i as bit i, starting
     * from 0. Example: with only motion and line crossing ticked, bits 0 and 5 are set and the
     * rest stay clear. It runs before every setting dialog opens and on OK.
     */
    final void saveSettings() {
        byte functionMask = 0;

        for (int idx = 0; idx < this.checkBoxes.length; ++idx) {
            functionMask = AppContext.setBit(functionMask, idx, this.checkBoxes[idx].isSelected());
        }
        this.channelConfig.setEnabledMask(functionMask);
    }

    /**
     * The motion button needs the box ticked and isCamEnabled false for this channel, the same
     * test loadChannel applies.
     */
    static void motionToggled(VideoAnalyticsPanel panel, ActionEvent event) {
        if (panel.motionCheckBox.isSelected() && !panel.deviceSettings.isCamEnabled(panel.channelIndex)) {
            panel.setButtonState(true, panel.motionSettingButton);
        } else {
            panel.setButtonState(false, panel.motionSettingButton);
        }
        panel.clearOtherSelection(panel.motionCheckBox);
    }

    /**
     * Intrusion, license plate and missing object use this same pattern: the button follows the
     * tick, then the exclusive-type rule runs.
     */
    static void intrusionToggled(VideoAnalyticsPanel panel, ActionEvent event) {
        if (panel.intrusionCheckBox.isSelected()) {
            panel.setButtonState(true, panel.intrusionAreaButton);
        } else {
            panel.setButtonState(false, panel.intrusionAreaButton);
        }
        panel.clearOtherSelection(panel.intrusionCheckBox);
    }

    /**
     * Extrusion has no setting button, so only the exclusive-type rule applies.
     */
    static void extrusionToggled(VideoAnalyticsPanel panel, ActionEvent event) {
        panel.clearOtherSelection(panel.extrusionCheckBox);
    }

    static void licensePlateToggled(VideoAnalyticsPanel panel, ActionEvent event) {
        if (panel.licensePlateCheckBox.isSelected()) {
            panel.setButtonState(true, panel.licensePlateSettingButton);
        } else {
            panel.setButtonState(false, panel.licensePlateSettingButton);
        }
        panel.clearOtherSelection(panel.licensePlateCheckBox);
    }

    /**
     * Stores the ticks, then opens the motion settings for the loaded row and loads that row into
     * the view. ValidationResultHandler calls saveData on this view when it reports done.
     */
    static void motionSettingClicked(VideoAnalyticsPanel panel, ActionEvent event) {
        panel.saveSettings();
        panel.pendingValidation = new MotionSettingView(panel.channel.device, panel.channelIndex, new ValidationResultHandler(panel, panel));
        panel.pendingValidation.loadData(panel.channel);
        panel.channel.device.dialogs.show(panel.pendingValidation);
    }

    static void intrusionAreaClicked(VideoAnalyticsPanel panel, ActionEvent event) {
        // intrusion was off and no area has been edited yet: mark the enabled areas
        if (!panel.intrusionEnabled && !panel.taskDone) {
            // Each of the three areas enabled for this channel gets its changed flag set. Areas
            // that are not enabled keep their flags.
            if (panel.deviceSettings.areaOneEnabled.flags[panel.channelIndex]) {
                panel.deviceSettings.areaOneChanged.flags[panel.channelIndex] = true;
            }
            if (panel.deviceSettings.areaTwoEnabled.flags[panel.channelIndex]) {
                panel.deviceSettings.areaTwoChanged.flags[panel.channelIndex] = true;
            }
            if (panel.deviceSettings.areaThreeEnabled.flags[panel.channelIndex]) {
                panel.deviceSettings.areaThreeChanged.flags[panel.channelIndex] = true;
            }
        }
        panel.saveSettings();
        // ConfigTaskResultHandler sets taskDone when this dialog reports done, so later clicks
        // skip the marking above.
        panel.configTask = new IntrusionAreaDialog(panel.channel.device, panel.channelIndex, new ConfigTaskResultHandler(panel, panel));
        panel.configTask.setListener(panel.channel);
        panel.channel.device.dialogs.show(panel.configTask);
    }

    static void missingObjectAreaClicked(VideoAnalyticsPanel panel, ActionEvent event) {
        panel.saveSettings();
        // Same pattern as the other setting buttons: ticks are stored first, and the editor is
        // registered on the loaded row and shown through its device.
        panel.regionEditor = new AreaEditorPanel(panel.channel.device, panel.channelIndex, new MissingObjectAreaEditorTask(panel, panel));
        panel.regionEditor.setListener(panel.channel);
        panel.channel.device.dialogs.show(panel.regionEditor);
    }

    static void lineCrossingSettingClicked(VideoAnalyticsPanel panel, ActionEvent event) {
        panel.saveSettings();
        // Same pattern, with LineCrossingEditorTask receiving the editor's result.
        panel.areaEditor = new LineCrossingPanel(panel.channel.device, panel.channelIndex, new LineCrossingEditorTask(panel, panel));
        panel.areaEditor.setListener(panel.channel);
        panel.channel.device.dialogs.show(panel.areaEditor);
    }

    static void missingObjectToggled(VideoAnalyticsPanel panel, ActionEvent event) {
        if (panel.missingObjectCheckBox.isSelected()) {
            panel.setButtonState(true, panel.missingObjectAreaButton);
        } else {
            panel.setButtonState(false, panel.missingObjectAreaButton);
        }
        panel.clearOtherSelection(panel.missingObjectCheckBox);
    }
}
