/*
 * Builds and runs a scrollable Swing settings page for recording. It covers manual frame rate,
 * disk mode, quality and image size, duplicate recording, retention and timed removal, per-channel
 * audio, and a recording-log rebuild. The constructor only creates and lays out widgets.
 * loadSettings copies values from DeviceSettings and DeviceState into the widgets and hides
 * sections that the device's feature codes rule out, and saveSettings writes widget values back
 * into DeviceSettings. The frame-rate options depend on a bitrate kept in DeviceState, which
 * loadSettings and imageSizeSelected recompute before updateFrameRateOptions rebuilds the
 * frame-rate model. Static handlers take the panel as an argument and answer user actions with
 * dialogs, and the rebuild path queues named work that releaseCallbacks cancels.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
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

import com.aldaza.control.MainControl;
import com.aldaza.dialog.ConfirmDialog;
import com.aldaza.dialog.CustomFrameRateDialog;
import com.aldaza.dialog.MessageDialog;
import com.aldaza.dialog.ProgressDialog;
import com.aldaza.listeners.ChoiceModel;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.settings.FrameHandler;
import com.aldaza.stream.CommandQueue;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.task.JobQueue;

/**
 * Holds one page's widgets, its choice models and references to device objects taken from the
 * context. The static handlers further down act on a panel passed to them rather than on this, so
 * they read and write these fields directly.
 */
public final class VideoSettingsPanel extends BasePanel
{
    /**
     * Creates every widget, sets texts and listeners, arranges them with nested GroupLayouts and
     * fills checkBoxes last. It reads no device values, so the combo boxes show placeholder items
     * until loadSettings installs real models.
     */
    public VideoSettingsPanel (AppContext context)
    {
        super(context);
        
        // saveSettings writes into the config object obtained here, and the frame-rate logic
        // stores its bitrate in cameraConfig. Anything else holding the same objects sees those
        // writes.
        this.config = appContext.getDeviceSettings();
        this.cameraConfig = appContext.getDeviceState();
        this.strings = appContext.getStrings();
       
        // permissions is the very object held in config.featureSupport. Later code queries feature
        // codes through either name, and both reach the same object.
        permissions = config.featureSupport;
        recorder = appContext.getMainControl();
        // commandQueue runs the named callbacks that releaseCallbacks cancels by name.
        // recordingLog is the stream service's command queue, which startRebuildRecordingLog uses
        // to send the HDD command.
        commandQueue = appContext.getRequestScheduler();
        recordingLog = appContext.getStreamService().getCommandQueue();
        
        // All widgets exist before any is configured, so the layout code below can refer to every
        // one of them.
        pptr2 = new ButtonGroup();
        jScrollPane1 = new JScrollPane();
        jPanel5 = new JPanel();
        jPanel1 = new JPanel();
        jLabel3 = new JLabel();
        jComboBox1 = new JComboBox<String>();
        jLabel4 = new JLabel();
        jComboBox2 = new JComboBox<String>();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jComboBox3 = new JComboBox<String>();
        jButton4 = new JButton();
        videoQualitySlider = new JSlider();
        lowLabel = new JLabel();
        highLabel = new JLabel();
        jLabel9 = new JLabel();
        recordingDuplicatePanel = new JPanel();
        jRadioButton1 = new JRadioButton();
        jRadioButton2 = new JRadioButton();
        jCheckBox1 = new JCheckBox();
        removalPanel = new JPanel();
        deleteAfterLabel = new JLabel();
        jSpinner2 = new JSpinner();
        DelAtLabel = new JLabel();
        jSpinner3 = new JSpinner();
        hoursLabel = new JLabel();
        minutesSpinner = new JSpinner();
        jLabel7 = new JLabel();
        jButton1 = new JButton();
        audioSettingPanel = new JPanel();
        jLabel10 = new JLabel();
        jComboBox4 = new JComboBox<String>();
        jLabel11 = new JLabel();
        jCheckBox18 = new JCheckBox();
        jCheckBox19 = new JCheckBox();
        jCheckBox20 = new JCheckBox();
        jCheckBox21 = new JCheckBox();
        jCheckBox22 = new JCheckBox();
        jCheckBox23 = new JCheckBox();
        jCheckBox24 = new JCheckBox();
        jCheckBox2 = new JCheckBox();
        jCheckBox3 = new JCheckBox();
        jCheckBox4 = new JCheckBox();
        jCheckBox5 = new JCheckBox();
        jCheckBox6 = new JCheckBox();
        jCheckBox7 = new JCheckBox();
        jCheckBox8 = new JCheckBox();
        jCheckBox9 = new JCheckBox();
        jCheckBox10 = new JCheckBox();
        maintenancePanel = new JPanel();
        rebuildButton = new JButton();
        rebuildLogLabel = new JLabel();
        rebuildStatusLabel = new JLabel();
        statusLabel = new JLabel();

        // Labels come from this bundle in the application locale. The second bundle below uses the
        // same locale.
        java.util.ResourceBundle b = ResourceBundle.getBundle("com/aldaza/resources/Strings", getAppLocale());
        
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(b.getString("video_setting")));

        jLabel3.setText(b.getString("frame_rate_for_manual_recording_"));

        // The four placeholder items stay only until updateFrameRateOptions installs
        // frameRateModel. The listener is built with this panel so the event can be handled
        // against the panel's state.
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBox1.addActionListener(new DelegatingActionListener(this));

        jLabel4.setText(b.getString("disk_mode_"));

        // loadSettings replaces these placeholders with diskModeModel, and saveSettings reads the
        // selection back from that model.
        jComboBox2.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jLabel1.setText(b.getString("quality_"));

        jLabel2.setText(b.getString("image_size_"));

        jComboBox3.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // jComboBox3 gets imageSizeModel in loadSettings. Selection changes go to a listener built
        // with this panel.
        jComboBox3.addActionListener(new SelectActionListener(this));

        // This bundle supplies the texts of jButton4 and jButton1 in the application locale.
        ResourceBundle b2 = ResourceBundle.getBundle("com/aldaza/resources/Strings", getAppLocale());
        jButton4.setText(b2.getString("detail"));
        // Whether jButton4 shows depends on the frame-rate choice. updateRetentionControls and
        // frameRateSelected show it only while the selected frame-rate value is 7.
        jButton4.addActionListener(new ModeActionListener(this));

        // With the default minimum of 0, the slider has five positions, 0 to 4. Its value is
        // loaded from and saved to config.recVideoQuality as a byte.
        videoQualitySlider.setMaximum(4);
        videoQualitySlider.setPaintLabels(true);

        lowLabel.setText(b.getString("low"));

        highLabel.setText(b.getString("high"));

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Labels form one column and their controls a second. Fixed widths of 102, 69, 188 and 172
        // pixels stop the combos and the slider from stretching, and the trailing container gap
        // absorbs spare width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, 102, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButton4))
                    .addComponent(jComboBox2, javax.swing.GroupLayout.PREFERRED_SIZE, 69, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBox3, javax.swing.GroupLayout.PREFERRED_SIZE, 188, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lowLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(videoQualitySlider, javax.swing.GroupLayout.PREFERRED_SIZE, 172, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(highLabel)))
                .addContainerGap(235, Short.MAX_VALUE))
        );
        // Each label shares a baseline row with its control. The quality label and lowLabel sit in
        // a group padded by 8 pixels, so they line up with the taller slider beside them.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jComboBox2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(videoQualitySlider, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(lowLabel)
                                    .addComponent(jLabel1))
                                .addGap(8)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jComboBox3, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel2)))
                    .addComponent(highLabel))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        // Makes the section heading six points larger than the label's default font size.
        jLabel9.setFont(jLabel9.getFont().deriveFont(jLabel9.getFont().getSize() + 6f));
        jLabel9.setText(b.getString("recording_setting"));

        recordingDuplicatePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(b.getString("duplicate_recording_mode")));

        // Both radio buttons belong to pptr2, so selecting one clears the other. loadSettings
        // selects one of them only when feature code 262176 is supported.
        pptr2.add(jRadioButton1);
        jRadioButton1.setText(b.getString("enable"));

        pptr2.add(jRadioButton2);
        jRadioButton2.setText(b.getString("disable"));

        javax.swing.GroupLayout recordingDuplicatePanelLayout = new javax.swing.GroupLayout(recordingDuplicatePanel);
        recordingDuplicatePanel.setLayout(recordingDuplicatePanelLayout);
        recordingDuplicatePanelLayout.setHorizontalGroup(
            recordingDuplicatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(recordingDuplicatePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jRadioButton1)
                .addGap(18, 18, 18)
                .addComponent(jRadioButton2)
                .addContainerGap(501, Short.MAX_VALUE))
        );
        recordingDuplicatePanelLayout.setVerticalGroup(
            recordingDuplicatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(recordingDuplicatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jRadioButton1)
                .addComponent(jRadioButton2))
        );

        jCheckBox1.setText(b.getString("recording_retention"));
        // The retention checkbox decides whether removalPanel is enabled. The listener gets this
        // panel so that state can be reapplied when the box is toggled.
        jCheckBox1.addActionListener(new RefreshActionListener2(this));

        // An empty title gives the removal controls a plain frame without a heading.
        removalPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        deleteAfterLabel.setText(b.getString("remove_recorded_video_after_"));

        DelAtLabel.setText(b.getString("remove_recorded_video_at:"));

        // The colon separates the hour spinner from the minute spinner on the same row.
        hoursLabel.setText(":");

        jLabel7.setText(b.getString("day_s_"));

        jButton1.setText(b2.getString("individual_recording_retention_period"));
        // loadSettings shows this button only when feature code 262165 is supported.
        jButton1.addActionListener(new NoopActionListener(this));

        javax.swing.GroupLayout removalPanelLayout = new javax.swing.GroupLayout(removalPanel);
        removalPanel.setLayout(removalPanelLayout);
        // The parallel group is non-resizable, so jButton1 spans the width of the two
        // label-and-spinner rows above it. The days spinner is fixed at 75 pixels and the hour
        // spinner at 54.
        removalPanelLayout.setHorizontalGroup(
            removalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(removalPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(removalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jButton1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, removalPanelLayout.createSequentialGroup()
                        .addGroup(removalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(deleteAfterLabel)
                            .addComponent(DelAtLabel))
                        .addGap(18, 18, 18)
                        .addGroup(removalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(removalPanelLayout.createSequentialGroup()
                                .addComponent(jSpinner3, javax.swing.GroupLayout.PREFERRED_SIZE, 54, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(hoursLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(minutesSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(removalPanelLayout.createSequentialGroup()
                                .addComponent(jSpinner2, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel7)))))
                .addContainerGap(343, Short.MAX_VALUE))
        );

        // Axis 0 is the horizontal axis in SwingConstants. The hour and minute spinners therefore
        // share one width, the larger of their preferred widths.
        removalPanelLayout.linkSize(0, new java.awt.Component[] {jSpinner3, minutesSpinner});
        removalPanelLayout.setVerticalGroup(
            removalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(removalPanelLayout.createSequentialGroup()
                .addContainerGap(-1, Short.MAX_VALUE)
                .addGroup(removalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(deleteAfterLabel)
                    .addComponent(jSpinner2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(removalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(DelAtLabel)
                    .addComponent(jSpinner3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(hoursLabel)
                    .addComponent(minutesSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1))
        );

        audioSettingPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(b.getString("audio_setting")));

        jLabel10.setText(b.getString("quality_"));

        jComboBox4.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jLabel11.setText(b.getString("channel_"));

        // Centered alignment with the text placed at TOP puts each channel number above its box,
        // so the sixteen boxes read as a numbered row.
        jCheckBox18.setText("1");
        jCheckBox18.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox18.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jCheckBox18.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        jCheckBox19.setText("2");
        jCheckBox19.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox19.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jCheckBox19.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        jCheckBox20.setText("3");
        jCheckBox20.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox20.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jCheckBox20.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        jCheckBox21.setText("4");
        jCheckBox21.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox21.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jCheckBox21.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        jCheckBox22.setText("5");
        jCheckBox22.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox22.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jCheckBox22.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        jCheckBox23.setText("6");
        jCheckBox23.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox23.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jCheckBox23.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        jCheckBox24.setText("7");
        jCheckBox24.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox24.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jCheckBox24.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        jCheckBox2.setText("8");
        jCheckBox2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jCheckBox2.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        jCheckBox3.setText("9");
        jCheckBox3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox3.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jCheckBox3.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        jCheckBox4.setText("10");
        jCheckBox4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox4.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jCheckBox4.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        jCheckBox5.setText("11");
        jCheckBox5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox5.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jCheckBox5.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        jCheckBox6.setText("12");
        jCheckBox6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox6.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jCheckBox6.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        jCheckBox7.setText("13");
        jCheckBox7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox7.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jCheckBox7.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        jCheckBox8.setText("14");
        jCheckBox8.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox8.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jCheckBox8.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        jCheckBox9.setText("15");
        jCheckBox9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox9.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jCheckBox9.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        jCheckBox10.setText("16");
        jCheckBox10.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox10.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jCheckBox10.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        javax.swing.GroupLayout audioSettingPanelLayout = new javax.swing.GroupLayout(audioSettingPanel);
        audioSettingPanel.setLayout(audioSettingPanelLayout);
        // Audio quality takes one row and the channel boxes a second row, laid out one after
        // another with small gaps. jCheckBox6 alone is fixed at 23 pixels wide.
        audioSettingPanelLayout.setHorizontalGroup(
            audioSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(audioSettingPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(audioSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(audioSettingPanelLayout.createSequentialGroup()
                        .addComponent(jLabel10)
                        .addGap(23, 23, 23)
                        .addComponent(jComboBox4, javax.swing.GroupLayout.PREFERRED_SIZE, 108, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(audioSettingPanelLayout.createSequentialGroup()
                        .addComponent(jLabel11)
                        .addGap(18, 18, 18)
                        .addComponent(jCheckBox18)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCheckBox19)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCheckBox20)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCheckBox21)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jCheckBox22)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCheckBox23)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCheckBox24)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCheckBox2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCheckBox3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCheckBox4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCheckBox5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCheckBox6, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jCheckBox7)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCheckBox8)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCheckBox9)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCheckBox10)))
                .addContainerGap(207, Short.MAX_VALUE))
        );
        // The channel boxes share one top-aligned row. Only jLabel11 and the first box are
        // baseline-aligned so that the label lines up with the numbers.
        audioSettingPanelLayout.setVerticalGroup(
            audioSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(audioSettingPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(audioSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel10)
                    .addComponent(jComboBox4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(audioSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jCheckBox6)
                    .addComponent(jCheckBox7)
                    .addComponent(jCheckBox8)
                    .addComponent(jCheckBox9)
                    .addComponent(jCheckBox10)
                    .addComponent(jCheckBox3)
                    .addComponent(jCheckBox4)
                    .addComponent(jCheckBox5)
                    .addGroup(audioSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel11)
                        .addComponent(jCheckBox18))
                    .addComponent(jCheckBox19)
                    .addComponent(jCheckBox20)
                    .addComponent(jCheckBox21)
                    .addComponent(jCheckBox22)
                    .addComponent(jCheckBox23)
                    .addComponent(jCheckBox24)
                    .addComponent(jCheckBox2))
                .addContainerGap(18, Short.MAX_VALUE))
        );

        maintenancePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(b.getString("maintenance")));

        // rebuildButton starts enabled here, but loadSettings disables it whenever the maintenance
        // section is shown.
        rebuildButton.setText(b.getString("start"));
        rebuildButton.addActionListener(new ForwardingActionListener(this));

        rebuildLogLabel.setText(b.getString("rebuild_recording_log"));

        // rebuildStatusLabel starts empty. loadSettings sets it to the please_wait text when the
        // maintenance section is shown.
        rebuildStatusLabel.setForeground(Color.blue);

        statusLabel.setText(b.getString("status_"));

        javax.swing.GroupLayout maintenancePanelLayout = new javax.swing.GroupLayout(maintenancePanel);
        maintenancePanel.setLayout(maintenancePanelLayout);
        // The status label can grow from 401 pixels up to any width, so the rebuild progress text
        // gets the remaining width of the row.
        maintenancePanelLayout.setHorizontalGroup(
            maintenancePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(maintenancePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(rebuildLogLabel)
                .addGap(18, 18, 18)
                .addComponent(rebuildButton)
                .addGap(10, 10, 10)
                .addComponent(statusLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rebuildStatusLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
                .addContainerGap())
        );
        maintenancePanelLayout.setVerticalGroup(
            maintenancePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(maintenancePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(maintenancePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(maintenancePanelLayout.createSequentialGroup()
                        .addComponent(rebuildStatusLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(maintenancePanelLayout.createSequentialGroup()
                        .addGroup(maintenancePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(statusLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(rebuildButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(rebuildLogLabel))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        // Axis 1 is vertical, so the status caption and the status text share one height and stay
        // aligned.
        maintenancePanelLayout.linkSize(1, new java.awt.Component[] {statusLabel, rebuildStatusLabel});

        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // All sections share one column inside jPanel5. The column is non-resizable, so each
        // resizable section takes the column's width.
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(maintenancePanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel9, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jCheckBox1, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(recordingDuplicatePanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(audioSettingPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(removalPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(25, Short.MAX_VALUE))
        );
        // Sets the top-to-bottom order: heading, video settings, duplicate mode, audio, retention
        // checkbox, removal panel and maintenance.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(recordingDuplicatePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(audioSettingPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBox1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(removalPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(maintenancePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(19, Short.MAX_VALUE))
        );

        // jPanel5 is placed inside the scroll pane, so content taller than the panel scrolls
        // instead of being cut off.
        jScrollPane1.setViewportView(jPanel5);

        javax.swing.GroupLayout layout2 = new javax.swing.GroupLayout(this);
        this.setLayout(layout2);
        layout2.setHorizontalGroup(
            layout2.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        // The scroll pane's height is fixed at 606 pixels. Any content below that is reached by
        // scrolling.
        layout2.setVerticalGroup(
            layout2.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 606, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        
        // Index i holds the box labelled i + 1. loadSettings and saveSettings rely on this order:
        // indices 0 to 7 map to bits 0 to 7 of the first channel mask, and indices 8 to 15 map to
        // bits 0 to 7 of the second.
        this.checkBoxes[0] = jCheckBox18;
        this.checkBoxes[1] = jCheckBox19;
        this.checkBoxes[2] = jCheckBox20;
        this.checkBoxes[3] = jCheckBox21;
        this.checkBoxes[4] = jCheckBox22;
        this.checkBoxes[5] = jCheckBox23;
        this.checkBoxes[6] = jCheckBox24;
        this.checkBoxes[7] = jCheckBox2;
        this.checkBoxes[8] = jCheckBox3;
        this.checkBoxes[9] = jCheckBox4;
        this.checkBoxes[10] = jCheckBox5;
        this.checkBoxes[11] = jCheckBox6;
        this.checkBoxes[12] = jCheckBox7;
        this.checkBoxes[13] = jCheckBox8;
        this.checkBoxes[14] = jCheckBox9;
        this.checkBoxes[15] = jCheckBox10;
    }

    /**
     * Rebuilds frameRateModel from the fixed frame-rate tables and sets the model's per-entry
     * flags from feature codes and the bitrate in cameraConfig. It then selects pendingFrameRate
     * and attaches the model to jComboBox1. Callers must store the bitrate and pendingFrameRate
     * first, as loadSettings and imageSizeSelected do.
     */
    final void updateFrameRateOptions()
    {
        // While updating is true, frameRateSelected ignores events. Refilling and reattaching the
        // model is therefore not taken as a user choice.
        updating = true;

        // streamCount must be nonzero, because integer division by zero further down throws
        // ArithmeticException.
        boolean manual = permissions.supports(262160);
        boolean auto = permissions.supports(262164);
        boolean custom = permissions.supports(262169);
        int streamCount = permissions.getStreamCount();
        
        // The choices are reset before any flag is set, so flags from an earlier call do not
        // survive into this one.
        frameRateModel.setChoices(DeviceState.FRAME_RATE_NAMES, DeviceState.FRAME_RATE_VALUES);

        // When feature code 262169 is supported, entry 6's flag is cleared. Otherwise the flag is
        // on if either feature code 262160 or 262164 is supported.
        if (custom) {
            frameRateModel.getSelection().setSelected(6, false);
        } else {
            frameRateModel.getSelection().setSelected(6, manual || auto);
        }

        // Entry 8's flag follows feature code 262163. config.featureSupport is the same object as
        // permissions.
        boolean high2 = config.featureSupport.supports(262163);
        frameRateModel.getSelection().setSelected(8, high2);
        
        // The bitrate is split evenly over the streams, with the remainder dropped. For example, a
        // bitrate of 50 with 4 streams gives 12.
        int effectiveRate = cameraConfig.bitrate.value / streamCount;

        // Entry 7 needs strictly more than 12. A per-stream value of 12 clears this flag, while 13
        // sets it.
        frameRateModel.getSelection().setSelected(7, effectiveRate > 12);

        // options 0..5 are offered only up to the rate each stream can reach
        for (int i = 0; i < 6; i++) {
            // For entry i the flag is on when the per-stream value is at least i. A value of 3
            // turns on entries 0 to 3 and clears entries 4 and 5, and any value of 5 or more turns
            // on all six.
            frameRateModel.getSelection().setSelected(i, effectiveRate >= i);
        }
        // A pending value of 8 is replaced by 6 before selection. The combo therefore never starts
        // on entry 8 even when entry 8 is flagged.
        if (pendingFrameRate == 8) {
            pendingFrameRate = 6;
        }
        frameRateModel.setSelectedValue((byte) pendingFrameRate);
        // The model is attached only after its choices, flags and selection are complete, so the
        // combo never shows a half-built list.
        jComboBox1.setModel(this.frameRateModel);
        
        updating = false;
    }

    /**
     * Fills every widget from the device objects and hides sections that feature codes or counts
     * rule out. The order matters: the bitrate and pendingFrameRate are stored before
     * updateFrameRateOptions runs, and the retention checkbox is set before
     * updateRetentionControls reads it. When the maintenance feature is present, the method also
     * starts the HDD status and rebuild-log requests.
     */
    @Override
    protected final void loadSettings()
    {
        // The systemInfo string is the first input to computeBitrate further down, both here and
        // in imageSizeSelected.
        String modelNumber = cameraConfig.systemInfo.value;
        // result is not used
        config.modelNumber.value.substring(2);
        // Counts entries equal to 1 in camInstall. For example, {1, 0, 1, 1} gives 3.
        // detailButtonPressed refuses to open its dialog while this count is 0.
        int installCount = config.camInstall.values.length;
        cameraCount = 0;
        for(int i = 0; i < installCount; i++) {
            if (config.camInstall.values[i] == 1) {
                cameraCount++;
            }
        }

        // Disk-mode choices come with a null value array. The stored recDiskMode value is then
        // selected, and saveSettings reads the selection back from the same model.
        diskModeModel.setChoices(DeviceState.DISK_MODE_NAMES, null);
        diskModeModel.setSelectedValue(config.recDiskMode.value);
        jComboBox2.setModel(diskModeModel);
        byte videoFormat = config.videoFormat.value;
        int streamCount = config.featureSupport.getStreamCount();
        byte imageSize = config.recImageSize.value;
        // The bitrate is derived from the model string, video format, stream count and image size.
        // It is stored in cameraConfig because updateFrameRateOptions and frameRateSelected read
        // it from there.
        int modelNumber2 = DeviceSettings.computeBitrate(modelNumber, videoFormat, streamCount, imageSize);
        cameraConfig.bitrate.setValue(modelNumber2);
        // pendingFrameRate must hold the stored manual rate before updateFrameRateOptions runs,
        // because that method selects it.
        pendingFrameRate = config.recManualFrameRate.value;
        updateFrameRateOptions();
        videoQualitySlider.setValue(config.recVideoQuality.value);
        qualityModel.setLabels(DeviceState.QUALITY_NAMES);
        qualityModel.setSelectedValue(config.recVideoQuality.value);
        ChoiceModel sizeModel;
        // Feature code 589869 picks between the two image-size name tables. Both branches fill the
        // same imageSizeModel.
        if (permissions.supports(589869)) {
            sizeModel = this.imageSizeModel;
            sizeModel.setChoices(DeviceState.IMAGE_SIZE_NAMES_HD, null);
        } else {
            sizeModel = this.imageSizeModel;
            sizeModel.setChoices(DeviceState.IMAGE_SIZE_NAMES, null);
        }
        boolean sizeOptionEnabled = config.featureSupport.supports(262179);

        // Entry 2's flag follows feature code 262179. The flag is set after setChoices so it
        // applies to the freshly filled choices.
        this.imageSizeModel.getSelection().setSelected(2, sizeOptionEnabled);
        this.imageSizeModel.setSelectedValue(config.recImageSize.value);
        jComboBox3.setModel(this.imageSizeModel);
        // The checkbox is set before updateRetentionControls runs, because that method enables or
        // disables removalPanel from it.
        jCheckBox1.setSelected(config.recRetention.value);
        boolean individualRetention = permissions.supports(262165);
        jButton1.setVisible(individualRetention);
        this.updateRetentionControls();
        // jSpinner2 is disabled after updateRetentionControls, so enabling the removal panel
        // cannot undo it here when individual retention is supported.
        if (individualRetention) {
            jSpinner2.setEnabled(false);
        }

        // The retention period is built from two stored bytes. SpinnerNumberModel throws
        // IllegalArgumentException when the starting value lies outside its bounds, so a stored
        // period of 1000 would fail here.
        int spinnerValue = AppContext.toShort(config.recRetentionPeriod.values[0], config.recRetentionPeriod.values[1]);
        this.jSpinner2.setModel(new SpinnerNumberModel(spinnerValue, 0, 999, 1));
        // The hour and minute bytes are read as unsigned values. They must fall within 0..23 and
        // 0..59 for the models to be built.
        spinnerValue = AppContext.toUnsigned(config.recStartHour.value);
        this.jSpinner3.setModel(new SpinnerNumberModel(spinnerValue, 0, 23, 1));
        spinnerValue = AppContext.toUnsigned(config.recStartMinute.value);
        this.minutesSpinner.setModel(new SpinnerNumberModel(spinnerValue, 0, 59, 1));
        int stausByte = config.featureSupport.getChannelCount();
        // The audio panel first follows audioRecEnable. The branches below and the check after
        // them can only hide it.
        audioSettingPanel.setVisible(config.audioRecEnable.value);
        if (stausByte > 0) {
            byte mask1 = config.audioRecChannelMask1.value;
            byte mask2 = config.audioRecChannelMask2.value;
            // Boxes with an index below the channel count are shown and set from the masks, and
            // the rest are hidden. A count above 16 still shows only the 16 boxes in checkBoxes.
            int boxCount = this.checkBoxes.length;

            for(int i = 0; i < boxCount; ++i) {
                if (i < stausByte) {
                    this.checkBoxes[i].setVisible(true);
                    // Each visible box is enabled from overallAudioInstall, so that array needs at
                    // least as many entries as the visible boxes.
                    this.checkBoxes[i].setEnabled(config.overallAudioInstall.values[i]);
                    if (i < 8) {
                        this.checkBoxes[i].setSelected(AppContext.getBit(mask1, i) == 1);
                    } else {
                        // Indices 8 to 15 read the second mask. For example, the box labelled 10
                        // has index 9 and reads bit 1 of audioRecChannelMask2.
                        this.checkBoxes[i].setSelected(AppContext.getBit(mask2, i - 8) == 1);
                    }
                } else {
                    this.checkBoxes[i].setVisible(false);
                }
            }

            // A new audio quality model is built on every load. It holds both the names and the
            // values, and the stored quality is selected by value.
            ChoiceModel audioQualityModel = new ChoiceModel(this.appContext);
            audioQualityModel.setChoices(DeviceState.AUDIO_QUALITY_NAMES, DeviceState.AUDIO_QUALITY_VALUES);
            // When feature code 65589 is supported, entry 0's flag is cleared and the quality
            // combo is hidden. The model is still attached below.
            if (config.featureSupport.supports(65589)) {
                audioQualityModel.getSelection().setSelected(0, false);
                jComboBox4.setVisible(false);
            }

            audioQualityModel.setSelectedValue(config.audioRecQuality.value);
            jComboBox4.setModel(audioQualityModel);
        } else {
            // With no channels, the audio section is hidden even if audioRecEnable is set.
            audioSettingPanel.setVisible(false);
        }

        // This runs after the earlier setVisible calls, so this flag can only hide the panel
        // further.
        audioSettingPanel.setVisible(audioSettingPanel.isVisible() && !permissions.supports(262177));
        // The duplicate-mode panel and its radio buttons are used only when feature code 262176 is
        // supported. saveSettings checks the same code before writing.
        boolean featureEnabled = config.featureSupport.supports(262176);
        recordingDuplicatePanel.setVisible(featureEnabled);
        if (featureEnabled) {
            if (config.duplicateMode.value) {
                jRadioButton1.setSelected(true);
            } else {
                jRadioButton2.setSelected(true);
            }
        }

        featureEnabled = config.featureSupport.supports(589865);
        maintenancePanel.setVisible(featureEnabled);
        if (featureEnabled) {
            // The button stays disabled and the label shows please_wait while the requests below
            // are outstanding. Nothing in this method re-enables the button.
            rebuildStatusLabel.setText(strings.getString("please_wait"));
            rebuildButton.setEnabled(false);

            // The HDD status callback passed here is named RecPagehddStatusCallback, which is one
            // of the names releaseCallbacks cancels.
            recorder.sendAlarmSettings(hddStatusCallback);
            // The callback name passed here must match the RebuildRecLogCallback name in
            // releaseCallbacks, or that call cannot cancel this request.
            commandQueue.enqueue(new rebuildLogCallback(this, this, "RebuildRecLogCallback"), config.recRebuildLog, 9999999, (byte[])null, (byte[])null);
        }

    }

    /**
     * Copies widget values into config and returns true on every path. Audio masks and quality are
     * written only when the channel count is positive, and duplicate mode only when its feature
     * code is supported.
     */
    @Override
    protected final boolean saveSettings()
    {
        config.recDiskMode.value = diskModeModel.getSelectedValue();
        // The frame rate is read from frameRateModel rather than from pendingFrameRate. Both are
        // normally the same value, because frameRateSelected copies the model's selection into the
        // field.
        config.recManualFrameRate.value = frameRateModel.getSelectedValue();
        // The slider range is 0 to 4, so the byte cast never truncates the value.
        config.recVideoQuality.value = (byte) videoQualitySlider.getValue();
        config.recImageSize.value = imageSizeModel.getSelectedValue();
        config.recRetention.value = jCheckBox1.isSelected();
        // The casts hold because the spinners use SpinnerNumberModel with Integer values.
        // loadSettings installs such models, and a default JSpinner has one as well.
        Integer spinnerValue = (Integer) this.jSpinner2.getModel().getValue();
        // The period is written back into the same two-byte array that loadSettings reads it from.
        AppContext.intToBytes(config.recRetentionPeriod.values, spinnerValue);
        spinnerValue = (Integer) this.jSpinner3.getModel().getValue();
        config.recStartHour.value = AppContext.toByte(spinnerValue);
        spinnerValue = (Integer) this.minutesSpinner.getModel().getValue();
        config.recStartMinute.value = AppContext.toByte(spinnerValue);
        int stausByte = config.featureSupport.getChannelCount();
        if(stausByte > 0) {
            byte mask1 = config.audioRecChannelMask1.value;
            byte mask2 = config.audioRecChannelMask2.value;
            // Every one of the 16 boxes rewrites its own bit, hidden boxes included. The values
            // read from config are therefore fully replaced. For example, selecting only the box
            // labelled 9 leaves only bit 0 of the second mask set.
            int size = checkBoxes.length;

            for(int i = 0; i < size; ++i) {
                if (i < 8) {
                    mask1 = AppContext.setBit(mask1, i, checkBoxes[i].isSelected());
                } else {
                    mask2 = AppContext.setBit(mask2, i - 8, checkBoxes[i].isSelected());
                }
            }

            config.audioRecChannelMask1.setValue(mask1);
            config.audioRecChannelMask2.setValue(mask2);
            // The saved quality is the combo's position in its list, which is -1 when nothing is
            // selected.
            config.audioRecQuality.setValue((byte) jComboBox4.getSelectedIndex());
        }
        boolean duplexSupported;
        // Duplicate mode is written only when this feature is supported, so jRadioButton1 is
        // read only then.
        if (duplexSupported = config.featureSupport.supports(262176)) {
            config.duplicateMode.setValue(jRadioButton1.isSelected());
        }

        return true;
    }

    /**
     * Cancels queued work by name so that no callback runs against this page after it closes. Two
     * of the names match the callbacks this panel creates. The base class runs its own release
     * last.
     */
    @Override
    protected final void releaseCallbacks()
    {
        commandQueue.cancelByName("RebuildRecLogCallback");
        commandQueue.cancelByName("RecPagehddStatusCallback");
        commandQueue.cancelByName("getRebuildRecordingLogStatus");
        super.releaseCallbacks();
    }

    /**
     * Enables or disables the whole removal panel from the retention checkbox. jButton4 is shown
     * only while the selected frame-rate value is 7. The method is called from loadSettings and
     * retentionToggled.
     */
    final void updateRetentionControls()
    {
        AppContext.setPanelEnabled(removalPanel, jCheckBox1.isSelected());
        jButton4.setVisible(this.frameRateModel.getSelectedValue() == 7);
    }

    /**
     * Handles a frame-rate choice unless updateFrameRateOptions is still rebuilding the model.
     * Choosing value 7 keeps the detail button visible, and any other value hides it. Either way
     * pendingFrameRate takes the new value.
     */
    static void frameRateSelected(VideoSettingsPanel panel, ActionEvent event)
    {
        if (!panel.updating) {
            byte selected = panel.frameRateModel.getSelectedValue();
            // Value 7 may need confirmation. A confirm dialog appears only when the configured
            // custom total exceeds the bitrate stored in cameraConfig. For example, a total of 40
            // against a bitrate of 30 asks first, while 30 against 30 does not.
            if (selected == 7) {
                // custom rates above the available rate must be confirmed
                if (panel.config.getCustomFrameRateTotal() > panel.cameraConfig.bitrate.value) {
                    // The confirm dialog's listener is built with the panel, so the chosen answer
                    // can act on this page's state.
                    ConfirmDialog dialog = new ConfirmDialog(panel.appContext, panel.strings.getString("warning"),
                            panel.strings.getString("custom_frame_rate_will_be_adjected_are_you_to_change_it"),
                            new FrameRateAdjustListener(panel, panel));
                    panel.appContext.dialogs.show(dialog);
                }
                // pendingFrameRate is updated right after the dialog is shown, whether or not the
                // user has answered it yet.
                panel.pendingFrameRate = selected;
                panel.jButton4.setVisible(true);
                return;
            }
            panel.pendingFrameRate = selected;
            panel.jButton4.setVisible(false);
        }
    }

    /**
     * Recomputes the bitrate for the newly chosen image size. When the new bitrate cannot cover
     * the custom rates, it asks for confirmation. Otherwise it stores the bitrate and rebuilds the
     * frame-rate options with it.
     */
    static void imageSizeSelected(VideoSettingsPanel panel, ActionEvent event)
    {
        String modelNumber = panel.cameraConfig.systemInfo.value;
        byte imageSize = panel.imageSizeModel.getSelectedValue();
        int bitrate = DeviceSettings.computeBitrate(modelNumber, panel.config.videoFormat.value,
                panel.config.featureSupport.getStreamCount(), imageSize);
        // All three conditions must hold: the new bitrate is below the custom total, feature code
        // 262163 is supported, and the pending rate is 7. For example, a bitrate of 30 against a
        // total of 40 with pending 7 takes this branch.
        if (bitrate < panel.config.getCustomFrameRateTotal() && panel.config.featureSupport.supports(262163)
                && panel.pendingFrameRate == 7) {
            ConfirmDialog dialog = new ConfirmDialog(panel.appContext, panel.strings.getString("warning"),
                    panel.strings.getString("custom_frame_rate_will_be_adjected_are_you_to_change_it"),
                    new ImageSizeAdjustListener(panel, panel));
            panel.appContext.dialogs.show(dialog);
            // On the confirm path, the new bitrate is stored but updateFrameRateOptions is not
            // called. The frame-rate list keeps its previous flags.
            panel.cameraConfig.bitrate.value = bitrate;
            return;
        }
        panel.cameraConfig.bitrate.value = bitrate;
        // The bitrate is stored first because updateFrameRateOptions reads it from cameraConfig.
        panel.updateFrameRateOptions();
    }

    /**
     * Opens the custom frame-rate dialog. When no camera is installed, a warning is shown
     * instead.
     */
    static void detailButtonPressed(VideoSettingsPanel panel, ActionEvent event)
    {
        // cameraCount is set only by loadSettings, so before any load it is still 0 and this
        // warning is shown.
        if (panel.cameraCount == 0) {
            panel.appContext.dialogs.show(new MessageDialog(panel.appContext, panel.strings.getString("warning"),
                    panel.strings.getString("no_camera_is_installed"), null));
            return;
        }
        // The custom frame-rate dialog is created with the context and null as its second
        // argument, then shown through the context's dialog manager.
        CustomFrameRateDialog dialog = new CustomFrameRateDialog(panel.appContext, null);
        panel.appContext.dialogs.show(dialog);
    }

    /**
     * Reapplies the removal panel's enablement and jButton4's visibility after the retention
     * checkbox changes.
     */
    static void retentionToggled(VideoSettingsPanel panel, ActionEvent event)
    {
        panel.updateRetentionControls();
    }

    /**
     * Asks for confirmation before a rebuild. The message joins the duration warning and the
     * question with ". ", and the answer goes to a listener built with the panel.
     */
    static void rebuildButtonPressed(VideoSettingsPanel panel, ActionEvent event)
    {
        String message = panel.strings.getString("rebuild_recording_log_may_take_about_10_min_to_process") + ". "
                + panel.strings.getString("are_you_sure_to_continus");
        ConfirmDialog dialog = new ConfirmDialog(panel.appContext, panel.strings.getString("warning"), message,
                new RebuildConfirmListener(panel, panel));
        panel.appContext.dialogs.show(dialog);
    }

    // divides the frame rate of every installed camera by four
    static void reduceCustomFrameRates(VideoSettingsPanel panel, int option)
    {
        // Only installed cameras with a rate above divisor minus one, that is at least 4, are
        // changed, using integer division. A rate of 15 becomes 3 and a rate of 4 becomes 1, while
        // rates of 3 or less stay as they are. Because bytes are signed, negative rates are never
        // changed.
        int divisor = 4;
        int length = panel.config.camInstall.values.length;
        for (int i = 0; i < length; i++) {
            byte rate;
            if (panel.config.camInstall.values[i] == 1 && (rate = panel.config.recCameraFrameRate.values[i]) > divisor - 1) {
                int reduced = rate / divisor;
                panel.config.recCameraFrameRate.values[i] = (byte) reduced;
            }
        }
    }

    /**
     * Starts the rebuild: it flags and sends the HDD command, clears the rebuild field in config,
     * requests HDD status, and shows a progress dialog that the user cannot close.
     */
    static void startRebuildRecordingLog(VideoSettingsPanel panel)
    {
        // The rebuild flag must be set on hddCommand before the command is sent on the next line,
        // or the send would not carry it.
        panel.recorder.hddCommand.setRebuildFlag((byte) 1);
        panel.recordingLog.send(panel.recorder.hddCommand);
        // The rebuild field in config is reset to 0 after the command has gone out.
        panel.config.recRebuildLog.setValue((byte) 0);
        panel.recorder.requestHddStatus();
        // The dialog is kept in rebuildDialog so the same instance can be reached after this
        // method returns.
        panel.rebuildDialog = new ProgressDialog(panel.appContext, panel.strings.getString("recording_log_is_rebuilding"), null, true);
        panel.rebuildDialog.setClosable(false);
        panel.appContext.dialogs.show(panel.rebuildDialog);
    }

    /**
     * Groups the two duplicate-mode radio buttons so that at most one is selected.
     */
    private ButtonGroup pptr2;
    /**
     * Java runs field initializers after the super call and before the constructor body, so this
     * callback already exists when the constructor body starts. Its name matches one of the names
     * releaseCallbacks cancels.
     */
    private BackgroundTask hddStatusCallback = new HddStatusCallback(this, this, "RecPagehddStatusCallback");
    @SuppressWarnings("rawtypes")
	private JComboBox jComboBox1;
    @SuppressWarnings("rawtypes")
	private JComboBox jComboBox2;
    @SuppressWarnings("rawtypes")
	private JComboBox jComboBox3;

    @SuppressWarnings("rawtypes")
	private JComboBox jComboBox4;
    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBox10;
    private JCheckBox jCheckBox18;
    private JCheckBox jCheckBox19;
    private JCheckBox jCheckBox2;
    private JCheckBox jCheckBox20;
    private JCheckBox jCheckBox21;
    private JCheckBox jCheckBox22;
    private JCheckBox jCheckBox23;
    private JCheckBox jCheckBox24;
    private JCheckBox jCheckBox3;
    private JCheckBox jCheckBox4;
    private JCheckBox jCheckBox5;
    private JCheckBox jCheckBox6;
    private JCheckBox jCheckBox7;
    private JCheckBox jCheckBox8;
    private JCheckBox jCheckBox9;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel7;
    private JLabel jLabel9;
    private JPanel audioSettingPanel;
    private JPanel jPanel1;
    private JPanel jPanel5;
    private JPanel maintenancePanel;
    private JPanel recordingDuplicatePanel;
    private JPanel removalPanel;
    private JRadioButton jRadioButton1;
    private JRadioButton jRadioButton2;
    private JScrollPane jScrollPane1;
    private JSlider videoQualitySlider;
    /**
     * Package-visible so that code outside this class in the same package can show or hide the
     * detail button.
     */
    JButton jButton4;
    private JButton jButton1;
    /**
     * Package-visible, like rebuildStatusLabel, so that code outside this class in the same
     * package can update the maintenance row.
     */
    JButton rebuildButton;
    private JLabel DelAtLabel;
    private JLabel deleteAfterLabel;
    private JLabel hoursLabel;
    private JLabel highLabel;
    private JLabel statusLabel;
    private JLabel rebuildLogLabel;
    /**
     * These models are created during field initialization and read appContext there, so the
     * BasePanel constructor must already have set appContext.
     */
    final private ChoiceModel diskModeModel = new ChoiceModel(appContext);
    /**
     * Shared by updateFrameRateOptions, frameRateSelected, updateRetentionControls and
     * saveSettings. jComboBox1 displays this model once updateFrameRateOptions attaches it.
     */
    final ChoiceModel frameRateModel = new ChoiceModel(appContext);
    private JLabel lowLabel;
    JLabel rebuildStatusLabel;
    private final ChoiceModel qualityModel = new ChoiceModel(appContext);
    /**
     * Filled in loadSettings with one of two name tables. imageSizeSelected and saveSettings read
     * its selected value.
     */
    final ChoiceModel imageSizeModel = new ChoiceModel(appContext);
    
    /**
     * Set by startRebuildRecordingLog. It remains null until that method runs.
     */
    ProgressDialog rebuildDialog;
    DeviceSettings config;
    DeviceState cameraConfig;
    private FrameHandler permissions;
    ResourceBundle strings;
    private JobQueue commandQueue;
    MainControl recorder;
    CommandQueue recordingLog; 
    /**
     * Filled in a fixed order at the end of the constructor. Index i holds the box labelled i + 1,
     * and the array length of 16 caps how many channels can be shown.
     */
    private final JCheckBox[] checkBoxes = new JCheckBox[16];
    /**
     * Number of camInstall entries equal to 1, set on each load.
     */
    int cameraCount = 0;
    /**
     * Holds -1 until loadSettings stores the configured manual rate. frameRateSelected then keeps
     * it in step with the user's choice, and imageSizeSelected compares it with 7.
     */
    int pendingFrameRate = -1;
    /**
     * True only while updateFrameRateOptions runs. frameRateSelected checks this flag to skip
     * events caused by rebuilding the model.
     */
    boolean updating = false;
    /**
     * Days until recorded video is removed, 0 to 999. It is stored as two bytes in
     * recRetentionPeriod.
     */
    private JSpinner jSpinner2;
    /**
     * Hour of the daily removal time, 0 to 23. minutesSpinner beside it holds the minute, 0 to 59.
     */
    private JSpinner jSpinner3;
    private JSpinner minutesSpinner;
}
