/*
 * Edits the alarm settings of one zone through radio groups for contact type, tamper wiring, zone
 * type and alarm source, plus entry and exit delay choices. The constructor builds the Swing
 * layout and localized texts. loadZone then reads the zone's aux SettingsView into the controls,
 * and shows, hides or disables panels according to channel flags in the DeviceSettings held in
 * settings. collectZone writes the controls back into a SettingsView. loadZone must run first,
 * because collectZone and the camera handler rely on the currentEntry and selectedIndex it sets.
 * The static handlers take the dialog as an argument and either set done before hiding it or
 * change which panels are enabled.
 */
package com.aldaza.ui3;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.RecordTable;
import com.aldaza.data.SettingsView;
import com.aldaza.ui4.ChoiceComboModel;

public final class AlarmSettingDialog extends CallbackPanel
{
    private JRadioButton             cameraRadio;
    private ButtonGroup              alarmSrcGroup;
    JRadioButton                     builtInRadio;
    private JPanel                   alarmSrcPanel;
    private JButton                  cancelButton;
    private JComboBox                entryDelayBox;
    private JLabel                   entryDelayLabel;
    private JPanel                   delayPanel;
    private JComboBox                exitDelayBox;
    private JLabel                   exitDelayLabel;
    private JButton                  okButton;
    private ButtonGroup              tamperGroup;
    private JRadioButton             doubleEndRadio;
    JPanel                           tamperPanel;
    private JRadioButton             noneRadio;
    private JRadioButton             singleEndRadio;
    private ButtonGroup              typeGroup;
    JPanel                           typePanel;
    JRadioButton                     normalCloseRadio;
    JRadioButton                     normalOpenRadio;
    private JRadioButton             entryExitRadio;
    private JRadioButton             fireZoneRadio;
    private JRadioButton             normalZoneRadio;
    private ButtonGroup              zoneGroup;
    private JPanel                   zonePanel;
    /**
     * Zone last loaded past the header check in loadZone; while it is null, collectZone returns
     * null.
     */
    ZoneRecord                       currentEntry   = null;
    /**
     * Delay choice models built from DeviceSettings.delayLabels; only loadZone installs them into
     * the combo boxes.
     */
    private ChoiceComboModel         entryDelayModel;
    private ChoiceComboModel         exitDelayModel;
    /**
     * Device settings captured at construction; loadZone and the handlers read cameraCount channel
     * flags, eventEnabledFlags and shareCamTypeMode from it.
     */
    DeviceSettings                   settings;
    /**
     * Channel id of the zone passed to loadZone, set even when loading stops early; it indexes
     * shareCamTypeMode.bytes, so the initial -1 must never reach that lookup or an
     * ArrayIndexOutOfBoundsException follows.
     */
    int                              selectedIndex  = -1;

    /**
     * Components are created first, then labelled from the Strings bundle for the panel locale,
     * then laid out; the delay models are built last, after settings has been captured and
     * refreshView has been called.
     */
    public AlarmSettingDialog(final AppContext ac, final Command cmd)
    {
        super(ac, cmd);
        this.typeGroup = new ButtonGroup();
        this.tamperGroup = new ButtonGroup();
        this.zoneGroup = new ButtonGroup();
        this.alarmSrcGroup = new ButtonGroup();
        this.okButton = new JButton();
        this.cancelButton = new JButton();
        this.typePanel = new JPanel();
        this.normalOpenRadio = new JRadioButton();
        this.normalCloseRadio = new JRadioButton();
        this.tamperPanel = new JPanel();
        this.noneRadio = new JRadioButton();
        this.singleEndRadio = new JRadioButton();
        this.doubleEndRadio = new JRadioButton();
        this.zonePanel = new JPanel();
        this.normalZoneRadio = new JRadioButton();
        this.fireZoneRadio = new JRadioButton();
        this.entryExitRadio = new JRadioButton();
        this.delayPanel = new JPanel();
        this.entryDelayLabel = new JLabel();
        this.entryDelayBox = new JComboBox();
        this.exitDelayBox = new JComboBox();
        this.exitDelayLabel = new JLabel();
        this.alarmSrcPanel = new JPanel();
        this.builtInRadio = new JRadioButton();
        this.cameraRadio = new JRadioButton();
        final ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        this.okButton.setText(bundle.getString("ok"));
        this.okButton.addActionListener(new SpotSaveListener(this));
        this.cancelButton.setText(bundle.getString("cancel"));
        this.cancelButton.addActionListener(new SpotToggleListener(this));
        this.typePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("type")));
        this.typeGroup.add(this.normalOpenRadio);
        this.normalOpenRadio.setText(bundle.getString("normal_open"));
        this.typeGroup.add(this.normalCloseRadio);
        this.normalCloseRadio.setText(bundle.getString("normal_close"));
        final GroupLayout typePanelLayout = new GroupLayout(this.typePanel);
        this.typePanel.setLayout(typePanelLayout);
        typePanelLayout.setHorizontalGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(typePanelLayout.createSequentialGroup().addContainerGap().addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.normalOpenRadio).addComponent(this.normalCloseRadio)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        typePanelLayout.setVerticalGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(typePanelLayout.createSequentialGroup().addComponent(this.normalOpenRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.normalCloseRadio).addContainerGap(30, Short.MAX_VALUE)));
        this.tamperPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("tamper")));
        this.tamperGroup.add(this.noneRadio);
        this.noneRadio.setText(bundle.getString("none"));
        this.tamperGroup.add(this.singleEndRadio);
        this.singleEndRadio.setText(bundle.getString("single_end_of_line"));
        this.singleEndRadio.setToolTipText("");
        this.tamperGroup.add(this.doubleEndRadio);
        this.doubleEndRadio.setText(bundle.getString("double_end_of_line"));
        final GroupLayout tamperPanelLayout = new GroupLayout(this.tamperPanel);
        this.tamperPanel.setLayout(tamperPanelLayout);
        tamperPanelLayout.setHorizontalGroup(tamperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(tamperPanelLayout.createSequentialGroup().addContainerGap().addGroup(tamperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.noneRadio).addComponent(this.singleEndRadio).addComponent(this.doubleEndRadio)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        tamperPanelLayout.setVerticalGroup(tamperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(tamperPanelLayout.createSequentialGroup().addComponent(this.noneRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.singleEndRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.doubleEndRadio).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        this.zonePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("zone_type")));
        this.zoneGroup.add(this.normalZoneRadio);
        this.normalZoneRadio.setText(bundle.getString("normal"));
        this.zoneGroup.add(this.fireZoneRadio);
        this.fireZoneRadio.setText(bundle.getString("fire_zone"));
        this.zoneGroup.add(this.entryExitRadio);
        this.entryExitRadio.setText(bundle.getString("entry_exit_zone"));
        // Any state change of the entry/exit radio, including being deselected when another zone
        // type is picked, has to re-evaluate whether the delay panel is enabled.
        this.entryExitRadio.addChangeListener(new SpotStateListener(this));
        this.entryDelayLabel.setText(bundle.getString("entry_delay_"));
        // These four-item models are shown only until loadZone replaces them with entryDelayModel
        // and exitDelayModel.
        this.entryDelayBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        this.exitDelayBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        this.exitDelayLabel.setText(bundle.getString("exit_delay_"));
        final GroupLayout delayPanelLayout = new GroupLayout(this.delayPanel);
        this.delayPanel.setLayout(delayPanelLayout);
        // PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE: the combo boxes keep
        // their preferred width and never stretch.
        delayPanelLayout.setHorizontalGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(delayPanelLayout.createSequentialGroup().addGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.exitDelayLabel).addComponent(this.entryDelayLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.entryDelayBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.exitDelayBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));
        delayPanelLayout.setVerticalGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(delayPanelLayout.createSequentialGroup().addGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.entryDelayLabel).addComponent(this.entryDelayBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.exitDelayLabel).addComponent(this.exitDelayBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));
        final GroupLayout zonePanelLayout = new GroupLayout(this.zonePanel);
        this.zonePanel.setLayout(zonePanelLayout);
        // The entry/exit radio and the delay panel share one row 18 pixels apart, so the delay
        // combos sit beside the radio that enables them.
        zonePanelLayout.setHorizontalGroup(zonePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(zonePanelLayout.createSequentialGroup().addGroup(zonePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.normalZoneRadio).addComponent(this.fireZoneRadio).addGroup(zonePanelLayout.createSequentialGroup().addComponent(this.entryExitRadio).addGap(18, 18, 18).addComponent(this.delayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap(110, Short.MAX_VALUE)));
        zonePanelLayout.setVerticalGroup(zonePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(zonePanelLayout.createSequentialGroup().addComponent(this.normalZoneRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.fireZoneRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(zonePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.delayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.entryExitRadio)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        this.alarmSrcPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("alarm_src")));
        this.alarmSrcGroup.add(this.builtInRadio);
        this.builtInRadio.setText(bundle.getString("built_in"));
        this.builtInRadio.addActionListener(new SpotOkListener(this));
        this.alarmSrcGroup.add(this.cameraRadio);
        this.cameraRadio.setText(bundle.getString("camera"));
        this.cameraRadio.addActionListener(new SpotCancelListener(this));
        final GroupLayout alarmSrcLayout = new GroupLayout(this.alarmSrcPanel);
        this.alarmSrcPanel.setLayout(alarmSrcLayout);
        // A fixed 63-pixel gap keeps the camera radio apart from the built-in radio on the same
        // row.
        alarmSrcLayout.setHorizontalGroup(alarmSrcLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(alarmSrcLayout.createSequentialGroup().addContainerGap().addComponent(this.builtInRadio).addGap(63, 63, 63).addComponent(this.cameraRadio).addContainerGap(153, Short.MAX_VALUE)));
        alarmSrcLayout.setVerticalGroup(alarmSrcLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(alarmSrcLayout.createSequentialGroup().addContainerGap().addGroup(alarmSrcLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.builtInRadio).addComponent(this.cameraRadio)).addContainerGap(12, Short.MAX_VALUE)));
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The group built with false is not resizable. alarmSrcPanel and zonePanel have a maximum
        // of Short.MAX_VALUE, so they stretch to the width of the type and tamper row.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(layout.createSequentialGroup().addComponent(this.okButton, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cancelButton)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.alarmSrcPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.zonePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup().addComponent(this.typePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.tamperPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Linked horizontally, so OK and Cancel get the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { this.cancelButton, this.okButton });
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.typePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.tamperPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.zonePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.alarmSrcPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.cancelButton).addComponent(this.okButton)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        this.settings = ac.getDeviceSettings();
        ac.refreshView();
        // label, inherited from CallbackPanel, comes from the session strings rather than from the
        // bundle used above.
        this.label = this.session.getStrings().getString("alarm_setting");
        this.entryDelayModel = new ChoiceComboModel(this.session);
        // Both models use the same delayLabels, so entry and exit delay offer identical choices.
        this.entryDelayModel.setLocalizedLabels(com.aldaza.data.DeviceSettings.delayLabels, null);
        this.exitDelayModel = new ChoiceComboModel(this.session);
        this.exitDelayModel.setLocalizedLabels(com.aldaza.data.DeviceSettings.delayLabels, null);
    }
    
    /**
     * Fills the controls from the aux SettingsView of inf.channelId. If that view has no header,
     * the method returns after setting only selectedIndex, so the controls and currentEntry keep
     * their earlier state.
     */
    public final void loadZone(final ZoneRecord inf) {
        this.selectedIndex = inf.channelId;
        RecordTable settingsTable;
        SettingsView settings;
        if (!(settings = (settingsTable = this.session.getDeviceSettings().eventMatrix).getAuxSettings(inf.channelId)).hasHeader()) {
            return;
        }
        // The alarm source choice appears only when channel 131101 is set in cameraCount;
        // otherwise the panel is hidden and extra is not read.
        if (this.settings.cameraCount.isChannelSet(131101)) {
            this.alarmSrcPanel.setVisible(true);
            final Byte count = settings.getCount();
            this.builtInRadio.setEnabled(true);
            this.cameraRadio.setEnabled(true);
            // each bit of the mask tells whether that alarm source is available
            for (int j = 0; j < 2; ++j) {
                // Example: count 2 (binary 10) has bit 0 clear, so builtInRadio is disabled and
                // cameraRadio stays enabled; count 3 leaves both enabled, and count 0 disables
                // both.
                if ((count & 1 << j) == 0x0) {
                    if (j == 0) {
                        this.builtInRadio.setEnabled(false);
                    }
                    else if (j == 1) {
                        this.cameraRadio.setEnabled(false);
                    }
                }
            }
            final boolean bind = settings.isAdvanced();
            // extra 0 selects built-in and re-enables the tamper and type panels; 1 selects
            // camera; any other value selects neither source radio here.
            switch (settings.getExtra()) {
                case 0: {
                    this.builtInRadio.setSelected(true);
                    AppContext.setPanelEnabled(this.tamperPanel, true);
                    AppContext.setPanelEnabled(this.typePanel, true);
                    break;
                }
                case 1: {
                    this.cameraRadio.setSelected(true);
                    // zt is read per channel from shareCamTypeMode; when zt is 1 or 3, or
                    // isAdvanced is false, both panels are disabled and the contact type cannot be
                    // edited.
                    final byte zt = this.settings.shareCamTypeMode.bytes[this.selectedIndex];
                    if (!bind || zt == 1 || zt == 3) {
                        AppContext.setPanelEnabled(this.tamperPanel, false);
                        AppContext.setPanelEnabled(this.typePanel, false);
                        break;
                    }
                    // Otherwise the contact-type radios stay usable only when isEnabled and
                    // isVisible are both true; for example, true and false disables both radios.
                    final boolean selected_i = settings.isEnabled();
                    final boolean selected_ii = settings.isVisible();
                    this.normalOpenRadio.setEnabled(selected_i && selected_ii);
                    this.normalCloseRadio.setEnabled(selected_i && selected_ii);
                    break;
                }
            }
        }
        else {
            this.alarmSrcPanel.setVisible(false);
        }
        // Set only after the header check, so collectZone writes back to the zone whose values are
        // shown.
        this.currentEntry = inf;
        // mode 0 shows normal open and any nonzero mode shows normal close; collectZone writes
        // back only 0 or 1.
        final byte mv = settings.getMode();
        if (mv == 0) {
            this.normalOpenRadio.setSelected(true);
        }
        else {
            this.normalCloseRadio.setSelected(true);
        }
        // The tamper radios are filled only when event flag 7 is on and channel 327726 is off;
        // otherwise the panel is hidden and the radios keep their previous selection.
        if (this.settings.eventEnabledFlags[7] && !this.settings.cameraCount.isChannelSet(327726)) {
            final byte lv = settings.getLevel();
            // level 1 means single end of line and 2 means double; 0 and any other value show
            // none.
            if (lv == 1) {
                this.singleEndRadio.setSelected(true);
            }
            else if (lv == 2) {
                this.doubleEndRadio.setSelected(true);
            }
            else {
                this.noneRadio.setSelected(true);
            }
        }
        else {
            this.tamperPanel.setVisible(false);
        }
        // Runs after the tamper radios are set, so channel 196620 can still disable the panel.
        this.updateTamperVisibility();
        // The zone type panel is shown when either channel 131094 or channel 131099 is set.
        if (!this.settings.cameraCount.isChannelSet(131094) && !this.settings.cameraCount.isChannelSet(131099)) {
            this.zonePanel.setVisible(false);
        }
        else {
            this.zonePanel.setVisible(true);
            final byte gv = settings.getGain();
            // gain 1 means fire zone, 2 entry/exit, and anything else normal; collectZone writes
            // back the same codes.
            if (gv == 1) {
                this.fireZoneRadio.setSelected(true);
            }
            else if (gv == 2) {
                this.entryExitRadio.setSelected(true);
            }
            else {
                this.normalZoneRadio.setSelected(true);
            }
        }
        // The entry delay is stored in the flags byte and the exit delay in the index byte of the
        // SettingsView.
        final byte ed = settings.getFlags();
        final byte xd = settings.getIndex();
        this.entryDelayModel.selectByValue(ed);
        this.exitDelayModel.selectByValue(xd);
        // The models are installed after selectByValue, so each combo shows the loaded value as
        // soon as it appears.
        this.entryDelayBox.setModel(this.entryDelayModel);
        this.exitDelayBox.setModel(this.exitDelayModel);
        // Called last because the entry/exit radio state is final only once the zone type has been
        // loaded.
        this.updateDelayPanel();
    }
    
    /**
     * Writes the control states into the aux SettingsView of currentEntry's channel and returns
     * currentEntry, a ZoneRecord and so assignable to MotionSettingRow. It returns null if no zone
     * was loaded, and returns the entry without writing when the view has no header.
     */
    public final MotionSettingRow collectZone() {
        if (this.currentEntry == null) {
            return null;
        }
        RecordTable settingsTable;
        SettingsView settings;
        // Here the view is fetched through currentEntry.device, whereas loadZone fetches it
        // through session.
        if (!(settings = (settingsTable = this.currentEntry.device.getDeviceSettings().eventMatrix).getAuxSettings(this.currentEntry.channelId)).hasHeader()) {
            return this.currentEntry;
        }
        if (this.settings.cameraCount.isChannelSet(131101)) {
            // extra is written only under the same channel 131101 check that shows the alarm
            // source panel in loadZone.
            settings.setExtra(this.cameraRadio.isSelected() ? ((byte)1) : ((byte)0));
        }
        // Mode, level, gain and both delays are written from whichever radios and combo items are
        // selected, even for panels that are hidden or disabled.
        settings.setMode(this.normalOpenRadio.isSelected() ? ((byte)0) : ((byte)1));
        // Example: double end selected gives level 2; with none selected, or with no tamper radio
        // selected at all, level is 0.
        settings.setLevel(this.singleEndRadio.isSelected() ? ((byte)1) : (this.doubleEndRadio.isSelected() ? ((byte)2) : ((byte)0)));
        settings.setGain(this.fireZoneRadio.isSelected() ? ((byte)1) : (this.entryExitRadio.isSelected() ? ((byte)2) : ((byte)0)));
        settings.setFlags(this.entryDelayModel.getSelectedValue());
        settings.setIndex(this.exitDelayModel.getSelectedValue());
        return this.currentEntry;
    }
    
    /**
     * Despite its name, this changes only the enabled state: with channel 196620 set it disables
     * the tamper panel. It never re-enables the panel, so callers enable first and call it
     * afterwards.
     */
    final void updateTamperVisibility() {
        if (this.settings.cameraCount.isChannelSet(196620)) {
            AppContext.setPanelEnabled(this.tamperPanel, false);
        }
    }
    
    /**
     * The delay combos can be edited only while the entry/exit zone type is selected.
     */
    final void updateDelayPanel() {
        AppContext.setPanelEnabled(this.delayPanel, this.entryExitRadio.isSelected());
    }

    /**
     * Closes with done set to true. Before that, for channel 0 with the built-in source, it checks
     * channel 196641 and the SettingsView from eventMatrix.getSettingsView(). If that view is
     * active with mode 0, the method sets it inactive and tells the user why. currentEntry is
     * dereferenced only on that path.
     */
    static void okButtonActionPerformed(final AlarmSettingDialog dialog, final ActionEvent event) {
        if (dialog.builtInRadio.isSelected()) {
            switch (dialog.selectedIndex) {
                case 0:
                    // the first sensor as built-in alarm source conflicts with arm/disarm by sensor
                    if (dialog.currentEntry.device.getDeviceSettings().cameraCount.isChannelSet(196641) && dialog.currentEntry.device.getDeviceSettings().eventMatrix.getSettingsView().isActive()) {
                        final byte source = dialog.currentEntry.device.getDeviceSettings().eventMatrix.getSettingsView().getMode();
                        dialog.currentEntry.device.getDeviceSettings();
                        // Only mode 0 triggers the change; any other mode leaves the view active
                        // and shows no message.
                        if (source == 0) {
                            dialog.currentEntry.device.getDeviceSettings().eventMatrix.getSettingsView().setActive(false);
                            // The message uses the device's dialog container as its parent; done
                            // is set after the user dismisses it.
                            JOptionPane.showMessageDialog(dialog.currentEntry.device.dialogs.getContainer(),
                                    dialog.currentEntry.device.getStrings().getString("arm_disarm_disabled_due_to_alarm_sensor_1_enabled"));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        dialog.done = true;
        dialog.setVisible(false);
    }

    /**
     * Sets done to false and hides the dialog; nothing is written to the settings here.
     */
    static void cancelButtonActionPerformed(final AlarmSettingDialog dialog, final ActionEvent event) {
        dialog.done = false;
        dialog.setVisible(false);
    }

    /**
     * Keeps the delay panel's enabled state in step with the entry/exit radio on every state
     * change.
     */
    static void entryExitRadioStateChanged(final AlarmSettingDialog dialog, final ChangeEvent event) {
        dialog.updateDelayPanel();
    }

    /**
     * Choosing built-in enables the type and tamper panels, and updateTamperVisibility then
     * disables tamper again if channel 196620 is set.
     */
    static void builtInRadioActionPerformed(final AlarmSettingDialog dialog, final ActionEvent event) {
        AppContext.setPanelEnabled(dialog.tamperPanel, true);
        AppContext.setPanelEnabled(dialog.typePanel, true);
        dialog.updateTamperVisibility();
    }

    /**
     * Choosing camera applies the same rules as case 1 in loadZone, except that bind stays true
     * when channel 131101 is not set. It requires the currentEntry and selectedIndex set by a
     * successful loadZone.
     */
    static void cameraRadioActionPerformed(final AlarmSettingDialog dialog, final ActionEvent event) {
        RecordTable settingsTable;
        SettingsView settings;
        if ((settings = (settingsTable = dialog.session.getDeviceSettings().eventMatrix).getAuxSettings(dialog.currentEntry.channelId)).hasHeader()) {
            boolean bind = true;
            if (dialog.settings.cameraCount.isChannelSet(131101)) {
                bind = settings.isAdvanced();
            }
            final byte zt = dialog.settings.shareCamTypeMode.bytes[dialog.selectedIndex];
            if (bind && zt != 1 && zt != 3) {
                final boolean selected_i = settings.isEnabled();
                final boolean selected_ii = settings.isVisible();
                dialog.normalOpenRadio.setEnabled(selected_i && selected_ii);
                dialog.normalCloseRadio.setEnabled(selected_i && selected_ii);
                // move the selection off a type that the camera cannot report
                if (!selected_i && selected_ii && dialog.normalOpenRadio.isSelected()) {
                    dialog.normalOpenRadio.setSelected(false);
                    dialog.normalCloseRadio.setSelected(true);
                }
                if (!selected_ii && selected_i && dialog.normalCloseRadio.isSelected()) {
                    dialog.normalOpenRadio.setSelected(true);
                    dialog.normalCloseRadio.setSelected(false);
                }
            }
            else {
                AppContext.setPanelEnabled(dialog.tamperPanel, false);
                AppContext.setPanelEnabled(dialog.typePanel, false);
            }
            // Applied in both branches, so channel 196620 overrides any enabling done above.
            dialog.updateTamperVisibility();
        }
    }
}
