/*
 * Builds the Swing panel that edits intrusion detection for one video channel. The left side holds
 * the video panel with the region overlay and a message line. The right side holds a region
 * selector, a name field and scrollable settings for trigger mode, delay, sensitivity, background
 * interference and four object types. The constructor lays out the components, sends a fixed
 * series of packets that set up the channel's overlay, reads region names from the working
 * analytic area list, and calls loadRegion to copy the channel's DeviceSettings into the controls.
 * applyAllObjectsOverride and refreshEnabledStates keep the check boxes, sliders and trigger
 * controls consistent; OK writes everything back and sends one settings packet. Every object
 * setting is indexed by the channel, so all regions share it, and the region combo changes only
 * which polyline and name are edited.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.AreaType;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.Polyline;
import com.aldaza.ui4.LimitedTextField;
import com.aldaza.ui4.RuleType;
import com.aldaza.ui4.SlotArrays;
import com.aldaza.ui4.VideoPanel;

import java.awt.Component;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JSlider;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Dialog for intrusion area detection settings.
 */

public final class IntrusionAreaDialog extends CallbackPanel {

    /**
     * Constructor.
     * @param context AppContext
     * @param channel Channel.
     * @param exitHandler Callback after this modal dialog exit.
     */
    @SuppressWarnings({"LeakingThisInConstructor", "OverridableMethodCallInConstructor", "unchecked"})
    public IntrusionAreaDialog(AppContext context, int channel, Command exitHandler) {
        // The exit handler goes to CallbackPanel. In this class OK and Cancel do not call it: they
        // set done and hide the panel with setVisible(false).
        super(context, exitHandler);

        // config and deviceState hold the per-channel arrays that loadRegion reads and
        // okButtonActionPerformed writes back. mainControl owns the reusable packet objects that
        // are filled and then written through connection.
        config = context.getDeviceSettings();
        deviceState = context.getDeviceState();
        mainControl = context.getMainControl();
        connection = context.getConnection().getConnection();
        // Unlike the other references, the strings bundle comes from AppContext.current() rather
        // than the context argument. It is used later for the cancel confirmation texts.
        strings = AppContext.current().getStrings();
        // startDrawing adds the timeout callback to this scheduler, and sendMinDimensions cancels
        // it again by name.
        callbackRegistry = context.getRequestScheduler();
        // The button group makes the two trigger radio buttons mutually exclusive; it is filled
        // further down.
        triggerGroup = new javax.swing.ButtonGroup();

        // The video panel shows the channel picture and its region overlay, and most drawing calls
        // in this class go to it.
        areaEditor = new VideoPanel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        clearButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        regionCombo = new javax.swing.JComboBox();
        messageLabel = new javax.swing.JLabel();
        scrollPane = new javax.swing.JScrollPane();
        contentPanel = new javax.swing.JPanel();
        triggerPanel = new javax.swing.JPanel();
        triggerOnPanel = new javax.swing.JPanel();
        staticOrMovingRadio = new javax.swing.JRadioButton();
        movingObjectRadio = new javax.swing.JRadioButton();
        delayLabel = new javax.swing.JLabel();
        delayCombo = new javax.swing.JComboBox();
        sensitivityLabel = new javax.swing.JLabel();
        sensitivityMinusLabel = new javax.swing.JLabel();
        sensitivitySlider = new javax.swing.JSlider();
        sensitivityPlusLabel = new javax.swing.JLabel();
        sensitivityField = new javax.swing.JTextField();
        backgroundLabel = new javax.swing.JLabel();
        backgroundCombo = new javax.swing.JComboBox();
        humanPanel = new javax.swing.JPanel();
        humanCheck = new javax.swing.JCheckBox();
        humanMinWidthLabel = new javax.swing.JLabel();
        humanWidthMinusLabel = new javax.swing.JLabel();
        humanWidthSlider = new javax.swing.JSlider();
        humanWidthPlusLabel = new javax.swing.JLabel();
        humanWidthField = new javax.swing.JTextField();
        humanMinHeightLabel = new javax.swing.JLabel();
        humanHeightMinusLabel = new javax.swing.JLabel();
        humanHeightSlider = new javax.swing.JSlider();
        humanHeightPlusLabel = new javax.swing.JLabel();
        humanHeightField = new javax.swing.JTextField();
        vehiclePanel = new javax.swing.JPanel();
        vehicleCheck = new javax.swing.JCheckBox();
        vehicleMinWidthLabel = new javax.swing.JLabel();
        vehicleWidthMinusLabel = new javax.swing.JLabel();
        vehicleWidthSlider = new javax.swing.JSlider();
        vehicleWidthPlusLabel = new javax.swing.JLabel();
        vehicleWidthField = new javax.swing.JTextField();
        vehicleMinHeightLabel = new javax.swing.JLabel();
        vehicleHeightMinusLabel = new javax.swing.JLabel();
        vehicleHeightSlider = new javax.swing.JSlider();
        vehicleHeightPlusLabel = new javax.swing.JLabel();
        vehicleHeightField = new javax.swing.JTextField();
        bikePanel = new javax.swing.JPanel();
        bikeCheck = new javax.swing.JCheckBox();
        bikeMinWidthLabel = new javax.swing.JLabel();
        bikeWidthMinusLabel = new javax.swing.JLabel();
        bikeWidthSlider = new javax.swing.JSlider();
        bikeWidthPlusLabel = new javax.swing.JLabel();
        bikeWidthField = new javax.swing.JTextField();
        bikeMinHeightLabel = new javax.swing.JLabel();
        bikeHeightMinusLabel = new javax.swing.JLabel();
        bikeHeightSlider = new javax.swing.JSlider();
        bikeHeightPlusLabel = new javax.swing.JLabel();
        bikeHeightField = new javax.swing.JTextField();
        allObjectsPanel = new javax.swing.JPanel();
        allObjectsCheck = new javax.swing.JCheckBox();
        nameLabel = new javax.swing.JLabel();
        // nameField edits the name of the region currently selected in regionCombo. Its text is
        // kept in regionNames and copied into that region's polyline as its separator.
        nameField = new LimitedTextField();

        areaEditor.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        clearButton.setText("Clear");
        clearButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearButtonActionPerformed(evt);
            }
        });

        saveButton.setText("Save");
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        // With the default combo model, adding the first item selects it and fires this listener.
        // regionComboActionPerformed therefore already runs inside the constructor's region loop,
        // before regionNames is filled from the polylines.
        regionCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                regionComboActionPerformed(evt);
            }
        });

        // The message line is drawn in blue. A single space rather than an empty string gives it
        // text from the start.
        messageLabel.setForeground(new java.awt.Color(0, 0, 255));
        messageLabel.setText(" ");

        // This local bundle shadows the strings field for the rest of the constructor. It is
        // loaded for getPanelLocale() and supplies every label and tooltip of the settings panels.
        ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());

        triggerPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("trigger_setting")));
        triggerOnPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("trigger_on")));
        // Only one trigger radio can be selected at a time. OK stores just whether
        // staticOrMovingRadio is the selected one.
        triggerGroup.add(staticOrMovingRadio);
        staticOrMovingRadio.setText(strings.getString("static_object_or_moving_object"));
        staticOrMovingRadio.setToolTipText(strings.getString("trigger_on_static_or_moving_object"));
        triggerGroup.add(movingObjectRadio);
        movingObjectRadio.setText(strings.getString("moving_object"));
        movingObjectRadio.setToolTipText(strings.getString("only_trigger_on_moving_object"));
        // The two radio buttons sit side by side on one baseline, with an unrelated gap between
        // them.
        GroupLayout triggerOnPanelLayout = new GroupLayout(triggerOnPanel);
        triggerOnPanel.setLayout(triggerOnPanelLayout);
        triggerOnPanelLayout.setHorizontalGroup(
            triggerOnPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(triggerOnPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(staticOrMovingRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(movingObjectRadio)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        triggerOnPanelLayout.setVerticalGroup(
            triggerOnPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(triggerOnPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(triggerOnPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(staticOrMovingRadio)
                    .addComponent(movingObjectRadio))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        delayLabel.setText(strings.getString("delay_time"));
        delayCombo.setToolTipText(strings.getString("delay_time_of_object_can_be_detected_in_area"));

        sensitivityLabel.setText(strings.getString("sensitivity"));

        sensitivityMinusLabel.setText("-");

        // Only the minimum is changed here, so the sensitivity range runs from 1 up to JSlider's
        // default maximum of 100. That keeps every value small enough for the byte cast in
        // okButtonActionPerformed.
        sensitivitySlider.setMajorTickSpacing(1);
        sensitivitySlider.setMinimum(1);
        sensitivitySlider.setMinorTickSpacing(1);
        // Each value change is mirrored into sensitivityField by sensitivitySliderStateChanged.
        // For example, moving the slider to 7 shows "7".
        sensitivitySlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sensitivitySliderStateChanged(evt);
            }
        });

        sensitivityPlusLabel.setText("+");

        // The field is read-only and drawn grey; only the slider's change handler and loadRegion
        // write its text.
        sensitivityField.setBackground(new java.awt.Color(240, 240, 240));
        sensitivityField.setEditable(false);

        backgroundLabel.setText(strings.getString("background_interference"));

        // Delay and sensitivity share one label column, with an 18-pixel gap to their controls.
        // The sensitivity slider is 138 wide, the delay combo 79 and the background combo 114.
        GroupLayout triggerPanelLayout = new GroupLayout(triggerPanel);
        triggerPanel.setLayout(triggerPanelLayout);
        triggerPanelLayout.setHorizontalGroup(
            triggerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(triggerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(triggerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(triggerOnPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(triggerPanelLayout.createSequentialGroup()
                        .addGroup(triggerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(delayLabel)
                            .addComponent(sensitivityLabel))
                        .addGap(18, 18, 18)
                        .addGroup(triggerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(triggerPanelLayout.createSequentialGroup()
                                .addComponent(sensitivityMinusLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(sensitivitySlider, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE))
                            .addComponent(delayCombo, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sensitivityPlusLabel)
                        .addGap(18, 18, 18)
                        .addComponent(sensitivityField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                    .addGroup(triggerPanelLayout.createSequentialGroup()
                        .addComponent(backgroundLabel)
                        .addGap(18, 18, 18)
                        .addComponent(backgroundCombo, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(196, Short.MAX_VALUE))
        );
        triggerPanelLayout.setVerticalGroup(
            triggerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(triggerPanelLayout.createSequentialGroup()
                .addComponent(triggerOnPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(triggerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(delayLabel)
                    .addComponent(delayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(triggerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(sensitivityLabel, GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE)
                    .addComponent(sensitivitySlider, GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE)
                    .addComponent(sensitivityMinusLabel, GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE)
                    .addGroup(triggerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(sensitivityPlusLabel, GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE)
                        .addComponent(sensitivityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(triggerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(backgroundLabel)
                    .addComponent(backgroundCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The human panel repeats the pattern of the two object panels below: an enable check,
        // then a min-width row and a min-height row, each with a slider and a read-only percent
        // field.
        humanPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("human")));

        humanCheck.setText(strings.getString("enable"));
        humanCheck.setToolTipText(strings.getString("enable_intrusion_detection_on_human"));
        humanCheck.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                humanCheckActionPerformed(evt);
            }
        });

        humanMinWidthLabel.setText(strings.getString("min_width"));

        humanWidthMinusLabel.setText("-");

        // Only the maximum is set, so each width and height slider covers 0 to 20, read as a
        // percentage of the video by the field's "%" suffix.
        humanWidthSlider.setMajorTickSpacing(1);
        humanWidthSlider.setMaximum(20);
        humanWidthSlider.setMinorTickSpacing(1);
        humanWidthSlider.setToolTipText(strings.getString("adjust_minimum_width_percentage_on_video_to_detect_human"));
        // The human and vehicle sliders and the bike width slider's mouse events go through
        // separate listener classes that are handed this dialog. Only the bike width change events
        // and both bike height listeners are inline and call private methods.
        humanWidthSlider.addMouseListener(new IntrusionAreaMouseListener(this));
        humanWidthSlider.addChangeListener(new IntrusionAreaChangeListener(this));

        humanWidthPlusLabel.setText("+");

        // The percent field is read-only. loadRegion and humanWidthSliderStateChanged set its
        // text.
        humanWidthField.setEditable(false);

        humanMinHeightLabel.setText(strings.getString("min_height"));

        humanHeightMinusLabel.setText("-");

        humanHeightSlider.setMajorTickSpacing(1);
        humanHeightSlider.setMaximum(20);
        humanHeightSlider.setMinorTickSpacing(1);
        humanHeightSlider.setToolTipText(strings.getString("adjust_minimum_height_percentage_on_video_to_detect_human"));
        humanHeightSlider.addMouseListener(new IntrusionAreaMouseListenerB(this));
        humanHeightSlider.addChangeListener(new IntrusionAreaChangeListenerB(this));

        humanHeightPlusLabel.setText("+");

        humanHeightField.setEditable(false);

        // The two rows line up: both sliders are 118 wide, and the linkSize calls below also force
        // the two sliders and the two percent fields to equal widths.
        GroupLayout humanPanelLayout = new GroupLayout(humanPanel);
        humanPanel.setLayout(humanPanelLayout);
        humanPanelLayout.setHorizontalGroup(
            humanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(humanPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(humanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(humanCheck)
                    .addGroup(humanPanelLayout.createSequentialGroup()
                        .addComponent(humanMinWidthLabel)
                        .addGap(58, 58, 58)
                        .addComponent(humanWidthMinusLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(humanWidthSlider, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(humanWidthPlusLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(humanWidthField, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                    .addGroup(humanPanelLayout.createSequentialGroup()
                        .addComponent(humanMinHeightLabel)
                        .addGap(55, 55, 55)
                        .addComponent(humanHeightMinusLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(humanHeightSlider, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(humanHeightPlusLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(humanHeightField, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(199, Short.MAX_VALUE))
        );

        // Linking keeps the width and height sliders the same width even if their preferred sizes
        // differ.
        humanPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {humanHeightSlider, humanWidthSlider});

        humanPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {humanHeightField, humanWidthField});

        humanPanelLayout.setVerticalGroup(
            humanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(humanPanelLayout.createSequentialGroup()
                .addComponent(humanCheck)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(humanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(humanPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(humanWidthPlusLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addComponent(humanWidthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(humanPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(humanMinWidthLabel)
                        .addComponent(humanWidthMinusLabel, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE))
                    .addGroup(humanPanelLayout.createSequentialGroup()
                        .addComponent(humanWidthSlider, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(humanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(humanPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(humanHeightPlusLabel, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                        .addComponent(humanHeightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(humanPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(humanHeightMinusLabel, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                        .addComponent(humanMinHeightLabel))
                    .addComponent(humanHeightSlider, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGap(80, 80, 80))
        );

        // The vehicle and bike panels get fixed preferred sizes; the content layout further down
        // also pins their heights.
        vehiclePanel.setBorder(BorderFactory.createTitledBorder(strings.getString("motor_vehicle")));
        vehiclePanel.setPreferredSize(new java.awt.Dimension(334, 124));

        vehicleCheck.setText(strings.getString("enable"));
        vehicleCheck.setToolTipText(strings.getString("enable_intrusion_detection_on_motor_vehicle"));
        vehicleCheck.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vehicleCheckActionPerformed(evt);
            }
        });

        vehicleMinWidthLabel.setText(strings.getString("min_width"));

        vehicleWidthMinusLabel.setText("-");

        // Same 0-20 range as the human sliders, so stored vehicle minimums must fall in that range
        // to show unchanged.
        vehicleWidthSlider.setMajorTickSpacing(1);
        vehicleWidthSlider.setMaximum(20);
        vehicleWidthSlider.setMinorTickSpacing(1);
        vehicleWidthSlider.setToolTipText(strings.getString("adjust_minimum_width_percentage_on_video_to_detect_motor_vehicle"));
        vehicleWidthSlider.addMouseListener(new IntrusionAreaMouseListenerC(this));
        vehicleWidthSlider.addChangeListener(new IntrusionAreaChangeListenerC(this));

        vehicleWidthPlusLabel.setText("+");

        vehicleWidthField.setEditable(false);

        vehicleMinHeightLabel.setText(strings.getString("min_height"));

        vehicleHeightMinusLabel.setText("-");

        vehicleHeightSlider.setMajorTickSpacing(1);
        vehicleHeightSlider.setMaximum(20);
        vehicleHeightSlider.setMinorTickSpacing(1);
        vehicleHeightSlider.setToolTipText(strings.getString("adjust_minimum_height_percentage_on_video_to_detect_motor_vehicle"));
        // The D listener classes serve the vehicle height slider the way the B classes serve the
        // human height slider.
        vehicleHeightSlider.addMouseListener(new IntrusionAreaMouseListenerD(this));
        vehicleHeightSlider.addChangeListener(new IntrusionAreaChangeListenerD(this));

        vehicleHeightPlusLabel.setText("+");

        vehicleHeightField.setEditable(false);

        GroupLayout vehiclePanelLayout = new GroupLayout(vehiclePanel);
        vehiclePanel.setLayout(vehiclePanelLayout);
        vehiclePanelLayout.setHorizontalGroup(
            vehiclePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(vehiclePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(vehiclePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(vehiclePanelLayout.createSequentialGroup()
                        .addComponent(vehicleCheck)
                        .addGap(63, 63, 63))
                    .addGroup(GroupLayout.Alignment.TRAILING, vehiclePanelLayout.createSequentialGroup()
                        .addGroup(vehiclePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(vehicleMinHeightLabel)
                            .addComponent(vehicleMinWidthLabel))
                        .addGap(55, 55, 55)
                        .addGroup(vehiclePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(vehicleHeightMinusLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(vehicleWidthMinusLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(vehiclePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(vehicleHeightSlider, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                            .addComponent(vehicleWidthSlider, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(vehiclePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(vehicleWidthPlusLabel)
                    .addComponent(vehicleHeightPlusLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(vehiclePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(vehicleWidthField, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vehicleHeightField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(199, Short.MAX_VALUE))
        );

        vehiclePanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {vehicleHeightSlider, vehicleWidthSlider});

        vehiclePanelLayout.setVerticalGroup(
            vehiclePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(vehiclePanelLayout.createSequentialGroup()
                .addComponent(vehicleCheck)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(vehiclePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(vehiclePanelLayout.createSequentialGroup()
                        .addGroup(vehiclePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(vehiclePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(vehicleWidthMinusLabel, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                                .addComponent(vehicleMinWidthLabel))
                            .addGroup(vehiclePanelLayout.createSequentialGroup()
                                .addGroup(vehiclePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(vehicleWidthPlusLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(vehicleWidthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(4, 4, 4)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                    .addGroup(vehiclePanelLayout.createSequentialGroup()
                        .addComponent(vehicleWidthSlider, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)))
                .addGroup(vehiclePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(vehiclePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(vehicleMinHeightLabel)
                        .addComponent(vehicleHeightMinusLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addGroup(vehiclePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(vehicleHeightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(vehicleHeightPlusLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addComponent(vehicleHeightSlider, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The motorcycle and bicycle panel is laid out like the vehicle panel, with the same
        // 29-pixel percent fields and 118-pixel sliders.
        bikePanel.setBorder(BorderFactory.createTitledBorder(strings.getString("motorcycle_bicycle")));
        bikePanel.setPreferredSize(new java.awt.Dimension(338, 111));

        bikeCheck.setText(strings.getString("enable"));
        bikeCheck.setToolTipText(strings.getString("enable_intrusion_detection_on_motorcycle_or_bicycle"));
        bikeCheck.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bikeCheckActionPerformed(evt);
            }
        });

        bikeMinWidthLabel.setText(strings.getString("min_width"));

        bikeWidthMinusLabel.setText("-");

        bikeWidthSlider.setMajorTickSpacing(1);
        bikeWidthSlider.setMaximum(20);
        bikeWidthSlider.setMinorTickSpacing(1);
        bikeWidthSlider.setToolTipText(strings.getString("adjust_minimum_width_percentage_on_video_to_detect_motorcycle_or_bicycle"));
        // The mouse events of this slider go through IntrusionAreaMouseListenerE, while its change
        // events use the inline listener below that calls bikeWidthSliderStateChanged.
        bikeWidthSlider.addMouseListener(new IntrusionAreaMouseListenerE(this));
        bikeWidthSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                bikeWidthSliderStateChanged(evt);
            }
        });

        bikeWidthPlusLabel.setText("+");

        bikeWidthField.setEditable(false);

        bikeMinHeightLabel.setText(strings.getString("min_height"));

        bikeHeightMinusLabel.setText("-");

        bikeHeightSlider.setMajorTickSpacing(1);
        bikeHeightSlider.setMaximum(20);
        bikeHeightSlider.setMinorTickSpacing(1);
        bikeHeightSlider.setToolTipText(strings.getString("adjust_minimum_height_percentage_on_video_to_detect_motorcycle_or_bicycle"));
        // Press and release are forwarded to the private bike height handlers, which show the
        // minimum box and schedule the timeout callback.
        bikeHeightSlider.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                bikeHeightSliderMousePressed(evt);
            }

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                bikeHeightSliderMouseReleased(evt);
            }
        });
        bikeHeightSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                bikeHeightSliderStateChanged(evt);
            }
        });

        bikeHeightPlusLabel.setText("+");

        bikeHeightField.setEditable(false);

        // Labels, minus signs, sliders and plus-and-field pairs each form one column, so the width
        // and height rows line up.
        GroupLayout bikePanelLayout = new GroupLayout(bikePanel);
        bikePanel.setLayout(bikePanelLayout);
        bikePanelLayout.setHorizontalGroup(
            bikePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bikePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bikePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(bikeCheck)
                    .addGroup(bikePanelLayout.createSequentialGroup()
                        .addGroup(bikePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(bikeMinWidthLabel)
                            .addComponent(bikeMinHeightLabel))
                        .addGap(55, 55, 55)
                        .addGroup(bikePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(bikeHeightMinusLabel)
                            .addComponent(bikeWidthMinusLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bikePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(bikeWidthSlider, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                            .addComponent(bikeHeightSlider, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bikePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(bikePanelLayout.createSequentialGroup()
                                .addComponent(bikeWidthPlusLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(bikeWidthField, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                            .addGroup(bikePanelLayout.createSequentialGroup()
                                .addComponent(bikeHeightPlusLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(bikeHeightField, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap(199, Short.MAX_VALUE))
        );
        bikePanelLayout.setVerticalGroup(
            bikePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, bikePanelLayout.createSequentialGroup()
                .addComponent(bikeCheck)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(bikePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(bikePanelLayout.createSequentialGroup()
                        .addGroup(bikePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(bikeMinWidthLabel)
                            .addComponent(bikeWidthMinusLabel, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE))
                        .addGap(33, 33, 33))
                    .addGroup(bikePanelLayout.createSequentialGroup()
                        .addGroup(bikePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(bikeWidthSlider, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                            .addGroup(bikePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(bikeWidthPlusLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                .addComponent(bikeWidthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(4, 4, 4)
                        .addGroup(bikePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(bikePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(bikeHeightMinusLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                .addComponent(bikeMinHeightLabel))
                            .addGroup(bikePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(bikeHeightSlider, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 25, Short.MAX_VALUE)
                                .addGroup(GroupLayout.Alignment.LEADING, bikePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(bikeHeightPlusLabel, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                                    .addComponent(bikeHeightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))))
        );

        // This panel holds only the all-objects check. Ticking it overrides the three object-type
        // checks through applyAllObjectsOverride.
        allObjectsPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("all_objects")));
        allObjectsPanel.setPreferredSize(new java.awt.Dimension(338, 111));

        allObjectsCheck.setText(strings.getString("enable"));
        allObjectsCheck.setToolTipText(strings.getString("enable_intrusion_detection_on_all_objects"));
        // Each click runs applyAllObjectsOverride and then refreshEnabledStates.
        allObjectsCheck.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                allObjectsCheckActionPerformed(evt);
            }
        });

        GroupLayout allObjectsPanelLayout = new GroupLayout(allObjectsPanel);
        allObjectsPanel.setLayout(allObjectsPanelLayout);
        // Fixed gaps of 12 and 255 pixels place the single check box; the panel height is set to
        // 55 by the content layout.
        allObjectsPanelLayout.setHorizontalGroup(
            allObjectsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(allObjectsPanelLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(allObjectsCheck)
                .addGap(255, 255, 255))
        );
        allObjectsPanelLayout.setVerticalGroup(
            allObjectsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(allObjectsPanelLayout.createSequentialGroup()
                .addComponent(allObjectsCheck)
                .addContainerGap())
        );

        // Screen readers get the same text as the tooltip.
        allObjectsCheck.getAccessibleContext().setAccessibleDescription(strings.getString("enable_intrusion_detection_on_all_objects"));

        // The five settings panels stack vertically and share the content width. The vertical
        // group below pins their heights to 55, 114, 122 and 114, with the trigger panel at its
        // preferred height.
        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(triggerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(allObjectsPanel, GroupLayout.DEFAULT_SIZE, 506, Short.MAX_VALUE)
            .addComponent(humanPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(vehiclePanel, GroupLayout.DEFAULT_SIZE, 506, Short.MAX_VALUE)
            .addComponent(bikePanel, GroupLayout.DEFAULT_SIZE, 506, Short.MAX_VALUE)
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addComponent(triggerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(allObjectsPanel, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(humanPanel, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(vehiclePanel, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bikePanel, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The settings column scrolls, so the stacked panels may be taller than the dialog.
        scrollPane.setViewportView(contentPanel);

        nameLabel.setText("Name:");

        // This text stays only if no name is read for the first region at the end of the
        // constructor.
        nameField.setText("stringTextField1");
        // Typed keys reach nameFieldKeyTyped through IntrusionAreaKeyListener, which receives this
        // dialog.
        nameField.addKeyListener(new IntrusionAreaKeyListener(this));

        // The left column has the video panel at 480 by 270, the message line and the Clear and
        // Save buttons. The right column has the region combo with the name field above the scroll
        // pane. OK and Cancel sit right-aligned along the bottom.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(clearButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
                            .addComponent(areaEditor, GroupLayout.PREFERRED_SIZE, 480, GroupLayout.PREFERRED_SIZE)
                            .addComponent(messageLabel, GroupLayout.PREFERRED_SIZE, 456, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(regionCombo, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                                .addGap(27, 27, 27)
                                .addComponent(nameLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE))
                            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 357, Short.MAX_VALUE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(okButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
        );

        // The four buttons share one width, the widest preferred width among them.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, clearButton, okButton, saveButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(areaEditor, GroupLayout.PREFERRED_SIZE, 270, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(messageLabel, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(clearButton)
                            .addComponent(saveButton)))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(regionCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(nameLabel)
                            .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 484, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addContainerGap())
        );

        // areaIndex must be set before loadRegion and applyAllObjectsOverride run, because both
        // index the per-channel config arrays with it.
        areaIndex = channel;

        // label is not declared in this class. It receives the localized title of the dialog.
        label = AppContext.current().getStrings().getString("intrusion_area_setting");
        // One model cell is allocated per region the channel allows. Combo position r, model cell
        // r and regionNames[r] all refer to the same region.
        areaModel.allocCells(config.maxIntrusionAreas.bytes[channel]);
        // With a limit of 4 the combo lists "Region 1" to "Region 4", using the localized word for
        // region.
        for (int r = 0; r < config.maxIntrusionAreas.bytes[channel]; r++)
            regionCombo.addItem(AppContext.current().getStrings().getString("region")
                                + " " + (r + 1));
        // Binding the player to the context comes before any overlay call on the video panel.
        areaEditor.bindPlayer(context);
        // Each packet object on mainControl is configured and then written at once. multiPacket is
        // reused, so its setMode write must happen before the reset() further down.
        mainControl.multiPacket.setMode((byte) 0);
        // The mode packet goes out right after it is configured, because the same multiPacket
        // object is reset and written again further down.
        connection.write(mainControl.multiPacket);
        // The overlay is switched on for this channel with the analytic-area rule type.
        areaEditor.showOverlayA(true, channel, RuleType.AnalyticArea);
        // Overlay events from the video panel are delivered to areaContainsPointCallback.
        areaEditor.setOverlayListener(areaContainsPointCallback);
        // The video ratio setting is reloaded into deviceState before the channel's frame is
        // selected.
        deviceState.loadVideoRatioSetting();
        // The reset packet carries the channel number as its single byte parameter.
        mainControl.resetPacket.setByteParam(channel);
        connection.write(mainControl.resetPacket);
        // The boolean packet is filled with the command value 10 and sent at once, like the
        // packets around it.
        mainControl.boolPacket.writeCommand2((byte) 10);
        connection.write(mainControl.boolPacket);
        // The frame for this channel is selected only after the reset and boolean packets have
        // been written.
        areaEditor.selectFrame(channel);
        mainControl.multiPacket.reset();
        connection.write(mainControl.multiPacket);
        // refreshEnabledStates depends on this order, human, vehicle, bike, and on there being
        // exactly three entries.
        enableChecks = (new JCheckBox[]
                {humanCheck, vehicleCheck, bikeCheck});
        // When the channel lacks advanced support, loadRegion hides every settings panel and OK
        // sends no settings packet.
        hasSettings = config.intrusionAdvanceSupport.flags[areaIndex];
        // regionNames is rebuilt at this size, replacing the default array of four, so it matches
        // the combo and the model cells.
        int regionCount = config.maxIntrusionAreas.bytes[areaIndex];
        String[] regionNames = new String[regionCount];
        // the working copy of the regions, which the names are read from
        areaEditor.syncOverlay();
        // Names are read only when the working area lists exist. Otherwise every entry of
        // regionNames stays null and the name field keeps its earlier text.
        if (regionCombo.isEnabled() && config.tempAnalyticAreaArr.itemLists != null) {
            List regionList =
                (config.tempAnalyticAreaArr.itemLists[areaIndex].getItems());
            for (int r = 0; r < regionCount; r++) {
                Polyline region;
                // The channel's list must hold at least regionCount entries, since List.get throws
                // for a shorter list. A null polyline leaves that region's name null.
                if ((region = (Polyline) regionList.get(r)) != null) {
                    regionNames[r] = region.getSeparator();
                    // Only region 1's name goes into the field, because the combo starts with its
                    // first item selected.
                    if (r == 0)
                        nameField.setText(region.getSeparator());
                }
            }
        }
        // The filled array replaces the field only now. Until this line, handlers that ran during
        // construction saw the default array.
        this.regionNames = regionNames;
        // The channel index, not a region index, is passed: every object setting loaded here
        // belongs to the whole channel.
        loadRegion(this.areaIndex, hasSettings);
    }

    /**
     * Shows or hides all settings panels and, when shown, copies the settings stored for channel
     * index into every control. A type's support flag decides whether its check is enabled, and
     * its enabled flag whether the check is ticked. The type's sliders are usable only when both
     * flags are true.
     */
    private void loadRegion(int index, boolean visible) {
        // Every settings container is toggled, including the scroll pane and the content panel, so
        // nothing is left visible when the channel lacks advanced settings.
        scrollPane.setVisible(visible);
        contentPanel.setVisible(visible);
        triggerPanel.setVisible(visible);
        humanPanel.setVisible(visible);
        vehiclePanel.setVisible(visible);
        bikePanel.setVisible(visible);
        allObjectsPanel.setVisible(visible);
        if (visible) {
            // The support flag and the enabled flag are separate arrays: support makes the check
            // usable, enabled ticks it.
            boolean humanOn = config.intrusionHumanSupport.flags[index];
            boolean humanSelected = config.intrusionHumanEnabled.flags[index];
            byte humanWidth = config.intrusionHumanMinWidth.bytes[index];
            byte humanHeight = config.intrusionHumanMinHeight.bytes[index];
            humanCheck.setEnabled(humanOn);
            humanCheck.setSelected(humanSelected);
            // The slider is enabled only when human detection is both supported and ticked. The
            // percent field below follows support alone, so it can be enabled while the slider
            // stays disabled.
            setSliderState(humanWidthSlider, humanOn && humanSelected, true, humanWidth);
            humanWidthField.setEnabled(humanOn);
            // A stored minimum of 8 is shown as "8%".
            humanWidthField.setText(Integer.toString(humanWidth) + "%");
            setSliderState(humanHeightSlider, humanOn && humanSelected, true, humanHeight);
            humanHeightField.setEnabled(humanOn);
            humanHeightField.setText(Integer.toString(humanHeight) + "%");
            boolean vehicleOn = config.intrusionVehicleSupport.flags[index];
            boolean vehicleSelected = config.intrusionVehicleEnabled.flags[index];
            byte vehicleWidth = config.intrusionVehicleMinWidth.bytes[index];
            byte vehicleHeight = config.intrusionVehicleMinHeight.bytes[index];
            vehicleCheck.setEnabled(vehicleOn);
            vehicleCheck.setSelected(vehicleSelected);
            setSliderState(vehicleWidthSlider, vehicleOn && vehicleSelected, true, vehicleWidth);
            vehicleWidthField.setEnabled(vehicleOn);
            vehicleWidthField.setText(Integer.toString(vehicleWidth) + "%");
            setSliderState(vehicleHeightSlider, vehicleOn && vehicleSelected, true, vehicleHeight);
            vehicleHeightField.setEnabled(vehicleOn);
            vehicleHeightField.setText(Integer.toString(vehicleHeight) + "%");
            boolean bikeOn = config.intrusionBikeSupport.flags[index];
            boolean bikeSelected = config.intrusionBikeEnabled.flags[index];
            byte bikeWidth = config.intrusionBikeMinWidth.bytes[index];
            byte bikeHeight = config.intrusionBikeMinHeight.bytes[index];
            bikeCheck.setEnabled(bikeOn);
            bikeCheck.setSelected(bikeSelected);
            setSliderState(bikeWidthSlider, bikeOn && bikeSelected, true, bikeWidth);
            bikeWidthField.setEnabled(bikeOn);
            bikeWidthField.setText(Integer.toString(bikeWidth) + "%");
            setSliderState(bikeHeightSlider, bikeOn && bikeSelected, true, bikeHeight);
            bikeHeightField.setEnabled(bikeOn);
            bikeHeightField.setText(Integer.toString(bikeHeight) + "%");
            boolean allObjectsOn = config.allObjectsSupport.flags[index];
            boolean allObjectsSelected = config.allObjectsEnabled.flags[index];
            allObjectsCheck.setEnabled(allObjectsOn);
            allObjectsCheck.setSelected(allObjectsSelected);
            // On this first call the saved states are not restored, so an unticked all-objects
            // check leaves the loaded human, vehicle and bike ticks unchanged. A ticked one
            // records them and forces all three on.
            applyAllObjectsOverride(allObjectsSelected, true);
            // hasTrigger also gates refreshEnabledStates, which re-enables the radios when a
            // target is selected later.
            hasTrigger = config.intrusionStaticSupport.flags[index];
            boolean staticOrMoving = config.intrusionStaticEnabled.flags[index];

            // true when no object type is both available and selected
            boolean noTarget =
                !(humanOn && humanSelected
                  || vehicleOn && vehicleSelected
                  || bikeOn && bikeSelected
                  || allObjectsOn && allObjectsSelected);
            // The radios are enabled only if the channel supports the static trigger and some
            // object type is both supported and ticked. For example, with only an unsupported
            // human check ticked, noTarget is true and the radios stay disabled.
            setTriggerEnabled(hasTrigger && !noTarget);
            // One radio is always selected, so OK can store the mode as whether
            // staticOrMovingRadio is selected.
            if (staticOrMoving)
                staticOrMovingRadio.setSelected(true);
            else
                movingObjectRadio.setSelected(true);
            // The six labels line up with delayOptions: position 0 is none, and positions 1 to 5
            // are 1, 2, 3, 5 and 10 seconds.
            String[] strings = {
                AppContext.current().getStrings().getString("none"),
                AppContext.current().getStrings().getString("1_sec"),
                AppContext.current().getStrings().getString("2_sec"),
                AppContext.current().getStrings().getString("3_sec"),
                AppContext.current().getStrings().getString("5_sec"),
                AppContext.current().getStrings().getString("10_sec")};
            // The delay combo is usable only when the channel supports delay and a target is
            // active, the same rule as the trigger radios.
            delayEnabled = config.intrusionDelaySupport.flags[index];
            boolean enabled = delayEnabled && !noTarget;
            delayCombo.setEnabled(enabled);
            // Items are appended, so the combo holds the six labels once per loadRegion call.
            for (int i = 0; i < strings.length; i++)
                delayCombo.addItem(strings[i]);
            // The stored delay value is turned back into a combo position. A stored 5 finds index
            // 4 in delayOptions, so "5 sec" is selected.
            byte delaySelection =
                DeviceState.indexOf(delayOptions,
                                      config.intrusionDelayTime.bytes[index]);
            delayCombo.setSelectedIndex(delaySelection);
            // Sensitivity follows the same rule as the delay combo: supported and at least one
            // active target.
            sensitivityEnabled = config.intrusionSensitivitySupport.flags[index];
            enabled = sensitivityEnabled && !noTarget;
            sensitivitySlider.setEnabled(enabled);
            sensitivityField.setEnabled(enabled);
            byte sensitivity = config.intrusionSensitivity.bytes[index];
            // If the value changes, setValue fires sensitivitySliderStateChanged, which fills the
            // field; the next line sets the same text directly.
            sensitivitySlider.setValue(sensitivity);
            sensitivityField.setText(Integer.toString(sensitivity));
            // The position of each label is the value stored in config: 0 means off, 1 on and 2
            // self adaptive.
            backgroundOptions = (new String[]
                                {AppContext.current().getStrings().getString("off"),
                                 AppContext.current().getStrings().getString("on"),
                                 AppContext.current().getStrings().
                                            getString("self_adaptive")});
            // Any nonzero mask counts as support. The mask bits below then decide which options
            // the combo offers.
            backgroundEnabled = config.backgroundInterferenceMask.bytes[index] != 0;
            enabled = backgroundEnabled && !noTarget;
            backgroundCombo.setEnabled(enabled);
            // When getBit reports bit 0 as set, both off and on are offered.
            if (AppContext.getBit(config.backgroundInterferenceMask.bytes[index],
                                 0)
                == 1) {
                backgroundCombo.addItem(backgroundOptions[0]);
                backgroundCombo.addItem(backgroundOptions[1]);
            }
            // When getBit reports bit 1 as set, self adaptive is offered; with both bits reported
            // set, all three options appear.
            if (AppContext.getBit(config.backgroundInterferenceMask.bytes[index],
                                 1)
                == 1)
                backgroundCombo.addItem(backgroundOptions[2]);
            // The stored value must be 0, 1 or 2, because it indexes backgroundOptions, and any
            // other value throws ArrayIndexOutOfBoundsException. If the matching text was not
            // added because its bit is clear, the non-editable combo keeps its current selection.
            byte backgroundSelection = config.backgroundInterference.bytes[index];
            backgroundCombo.setSelectedItem(backgroundOptions[backgroundSelection]);
        }
    }

    /**
     * Changes only whether each slider is enabled. Because setSliderState gets applyValue false,
     * slider values and their percent fields are left as they are.
     */
    final void setSlidersEnabled(JSlider[] sliders, boolean enabled,
                                 boolean resetValue) {
        for (int i = 0; i < sliders.length; i++) {
            JSlider slider = sliders[i];
            setSliderState(slider, enabled, false, 0);
        }
    }

    /**
     * Enables or disables one slider and, when applyValue is true, moves it to value. JSlider
     * clamps the value into its range, so 25 on a 0-20 width slider becomes 20. A changed value
     * fires the slider's change listeners.
     */
    private static void setSliderState(JSlider slider, boolean enabled,
                                       boolean applyValue, int value) {
        slider.setEnabled(enabled);
        if (applyValue)
            slider.setValue(value);
    }

    /**
     * Turns the trigger, delay, sensitivity and background controls on when at least one object
     * type is ticked, or when all objects is offered and ticked. When none is, it turns them all
     * off. Enabling respects each support flag; disabling does not need to.
     */
    final void refreshEnabledStates() {
        // When none of trigger, delay or sensitivity is supported, the method changes nothing, the
        // background combo included.
        if (hasTrigger || delayEnabled || sensitivityEnabled) {
            // The bound 3 and the test i == 2 both assume enableChecks holds exactly human,
            // vehicle and bike in that order. allObjectsCheck is not in the array. It counts here
            // directly when it is offered and selected.
            for (int i = 0; i < 3; i++) {
                // Only the tick is tested, not whether the check is enabled. The all-objects test
                // is repeated for each i, so a ticked and enabled all-objects check succeeds on
                // the first pass.
                if (enableChecks[i].isSelected()
                    || (allObjectsCheck.isEnabled() && allObjectsCheck.isSelected())) {
                    // Both radios are re-enabled if either one is off, but only when the channel
                    // supports the trigger.
                    if (hasTrigger
                        && (!staticOrMovingRadio.isEnabled()
                            || !movingObjectRadio.isEnabled()))
                        setTriggerEnabled(true);
                    // Controls already enabled are left alone; only disabled ones that are
                    // supported get switched on.
                    if (delayEnabled && !delayCombo.isEnabled())
                        delayCombo.setEnabled(true);
                    // The slider and its field are switched on together, and only when both are
                    // currently disabled.
                    if (sensitivityEnabled
                        && (!sensitivitySlider.isEnabled()
                            && !sensitivityField.isEnabled())) {
                        sensitivitySlider.setEnabled(true);
                        sensitivityField.setEnabled(true);
                    }
                    if (backgroundEnabled && !backgroundCombo.isEnabled())
                        backgroundCombo.setEnabled(true);
                    // One active target is enough, so the loop stops at the first match and never
                    // reaches the i == 2 branch.
                    break;
                }
                // Reaching the last index without a break means human, vehicle and bike are all
                // unticked and all objects is not active. Every dependent control is then
                // disabled, whatever its support flag.
                if (i == 2) {
                    setTriggerEnabled(false);
                    delayCombo.setEnabled(false);
                    sensitivitySlider.setEnabled(false);
                    sensitivityField.setEnabled(false);
                    backgroundCombo.setEnabled(false);
                }
            }
        }
    }

    /**
     * Both trigger radios always change together, so the group is either fully usable or fully
     * locked.
     */
    private void setTriggerEnabled(boolean enabled) {
        staticOrMovingRadio.setEnabled(enabled);
        movingObjectRadio.setEnabled(enabled);
    }

    /**
     * Shows the minimum object box for one type on the video. It cancels any pending timeout
     * first, so a new press is not cut short by a timeout scheduled on an earlier release.
     */
    private void sendMinDimensions(TargetType targetType) {
        // The name matches the one given to drawDimTimeoutCallback, so this removes the request
        // added by startDrawing.
        callbackRegistry.cancelByName("DrawMinObjectDimTimeOut");
        int width = 0;
        int height = 0;
        // The slider pair is chosen by type. For HUMAN with width 6 and height 12, the overlay
        // receives 6, 12 and HUMAN; any other type sends 0 by 0.
        switch (targetType) {
            case HUMAN:
                width = humanWidthSlider.getValue();
                height = humanHeightSlider.getValue();
                break;
            case MOTOR_VEHICLE:
                width = vehicleWidthSlider.getValue();
                height = vehicleHeightSlider.getValue();
                break;
            case MOTORCYCLE_BICYCLE:
                width = bikeWidthSlider.getValue();
                height = bikeHeightSlider.getValue();
                break;
            default:
                break;
        }
        // The overlay is enabled and given the box size before setOverlayVisible(false) is called,
        // in this order.
        areaEditor.enableOverlay(true);
        areaEditor.setOverlayRegion(width, height, targetType);
        areaEditor.setOverlayVisible(false);
    }

    /**
     * Schedules drawDimTimeoutCallback after a slider release. A later press removes it again
     * through sendMinDimensions.
     */
    final void startDrawing() {
        // Only the callback and the value 3000 are passed; the other three arguments are null.
        callbackRegistry.addRequest(drawDimTimeoutCallback,
                                    null, 3000, null, null);
    }

    /**
     * Ties the human, vehicle and bike checks to the all-objects check. While all objects is
     * ticked, each supported type's tick is remembered, forced on and its sliders disabled.
     * Unticking it later, with initial false, restores the remembered ticks and re-enables sliders
     * to match. For example, human ticked and vehicle unticked become both ticked with sliders
     * off, and then return to human ticked with sliders on and vehicle unticked.
     */
    private void applyAllObjectsOverride(boolean allSelected, boolean initial) {
        // Types the channel does not support are skipped, so their checks keep their loaded state
        // and their saved flags stay false.
        if (config.intrusionHumanSupport.flags[areaIndex]) {
            boolean humanEnabled = humanCheck.isSelected();
            // The snapshot is taken before the forced tick, so it holds the user's own choice.
            // While all objects stays ticked, OK stores the forced true for the type.
            if (allSelected) {
                savedHumanEnabled = humanCheck.isSelected();
                humanCheck.setSelected(true);
                humanEnabled = false;
            } else if (!initial) {
                humanCheck.setSelected(savedHumanEnabled);
                humanEnabled = humanCheck.isSelected();
            }
            // The sliders stay disabled while all objects overrides the type; otherwise they
            // follow the type's own tick.
            humanWidthSlider.setEnabled(humanEnabled);
            humanHeightSlider.setEnabled(humanEnabled);
        }
        // Same override for the vehicle check, using savedVehicleEnabled.
        if (config.intrusionVehicleSupport.flags[areaIndex]) {
            boolean vehicleEnabled = vehicleCheck.isSelected();
            if (allSelected) {
                savedVehicleEnabled = vehicleCheck.isSelected();
                vehicleCheck.setSelected(true);
                vehicleEnabled = false;
            } else if (!initial) {
                vehicleCheck.setSelected(savedVehicleEnabled);
                vehicleEnabled = vehicleCheck.isSelected();
            }
            vehicleWidthSlider.setEnabled(vehicleEnabled);
            vehicleHeightSlider.setEnabled(vehicleEnabled);
        }
        // Same override for the bike check, using savedBikeEnabled.
        if (config.intrusionBikeSupport.flags[areaIndex]) {
            boolean bikeEnabled = bikeCheck.isSelected();
            if (allSelected) {
                savedBikeEnabled = bikeCheck.isSelected();
                bikeCheck.setSelected(true);
                bikeEnabled = false;
            } else if (!initial) {
                bikeCheck.setSelected(savedBikeEnabled);
                bikeEnabled = bikeCheck.isSelected();
            }
            bikeWidthSlider.setEnabled(bikeEnabled);
            bikeHeightSlider.setEnabled(bikeEnabled);
        }
    }

    public final void setListener(MotionSettingRow listener) {
        listener3 = listener;
    }

    /**
     * Marks the channel's intrusion area as changed and, when advanced settings are shown, copies
     * every control into config and sends them together in one settings packet. It then sets done
     * and hides the panel.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The overlay items on the video panel are cleared before the panel is hidden.
        areaEditor.clearOverlayItems();
        // The dirty flag is set even when no settings packet is sent, so the channel counts as
        // changed on every OK.
        deviceState.channelDirty[AreaType.INTRUSION_AREA.ordinal()][areaIndex] = true;
        // Without advanced settings the controls were hidden and never loaded, so nothing from
        // them is copied.
        if (hasSettings) {
            config.intrusionStaticEnabled.flags[areaIndex] = staticOrMovingRadio.isSelected();
            config.intrusionHumanEnabled.flags[areaIndex] = humanCheck.isSelected();
            // The byte casts are lossless because the sliders cap widths and heights at 20 and
            // sensitivity at 100.
            config.intrusionHumanMinWidth.bytes[areaIndex] = (byte) humanWidthSlider.getValue();
            config.intrusionHumanMinHeight.bytes[areaIndex] = (byte) humanHeightSlider.getValue();
            config.intrusionVehicleEnabled.flags[areaIndex] = vehicleCheck.isSelected();
            config.intrusionVehicleMinWidth.bytes[areaIndex] = (byte) vehicleWidthSlider.getValue();
            config.intrusionVehicleMinHeight.bytes[areaIndex] = (byte) vehicleHeightSlider.getValue();
            config.intrusionBikeEnabled.flags[areaIndex] = bikeCheck.isSelected();
            config.intrusionBikeMinWidth.bytes[areaIndex] = (byte) bikeWidthSlider.getValue();
            config.intrusionBikeMinHeight.bytes[areaIndex] = (byte) bikeHeightSlider.getValue();
            // The combo position is mapped back through delayOptions: position 5, "10 sec", stores
            // 10.
            config.intrusionDelayTime.bytes[areaIndex] = (byte) delayOptions[delayCombo.getSelectedIndex()];
            config.intrusionSensitivity.bytes[areaIndex] = (byte) sensitivitySlider.getValue();
            // The background value is the option's position in the full three-item list, not in
            // the combo. If only bit 1 was set, the combo's single item "self adaptive" is at
            // combo index 0 but stores 2. Without a match, the stored value is left unchanged.
            for (int i = 0; i < backgroundOptions.length; i++) {
                if (backgroundOptions[i].equals(backgroundCombo.getSelectedItem())) {
                    config.backgroundInterference.bytes[areaIndex] = (byte) i;
                    break;
                }
            }
            // The all-objects flag is stored last, after the three object checks, which may still
            // show forced ticks.
            config.allObjectsEnabled.flags[areaIndex] = allObjectsCheck.isSelected();
            // The packet takes the channel as a byte and then every value just stored, read back
            // from config, so the device and config receive the same values.
            mainControl.settingPacket.writeOpcodeNeg104Mode66((byte) areaIndex,
                    config.intrusionStaticEnabled.flags[areaIndex],
                    config.intrusionHumanEnabled.flags[areaIndex],
                    config.intrusionHumanMinWidth.bytes[areaIndex],
                    config.intrusionHumanMinHeight.bytes[areaIndex],
                    config.intrusionVehicleEnabled.flags[areaIndex],
                    config.intrusionVehicleMinWidth.bytes[areaIndex],
                    config.intrusionVehicleMinHeight.bytes[areaIndex],
                    config.intrusionBikeEnabled.flags[areaIndex],
                    config.intrusionBikeMinWidth.bytes[areaIndex],
                    config.intrusionBikeMinHeight.bytes[areaIndex],
                    config.intrusionDelayTime.bytes[areaIndex],
                    config.intrusionSensitivity.bytes[areaIndex],
                    config.backgroundInterference.bytes[areaIndex],
                    config.allObjectsEnabled.flags[areaIndex]);
            // The packet is written at once, before done is set and the panel is hidden.
            connection.write(mainControl.settingPacket);
        }
        // done records that the dialog closed through OK; Cancel sets it to false.
        done = true;
        setVisible(false);
    }

    /**
     * Closes right away only when the stored and working region lists for the channel hold the
     * same shapes; otherwise it asks for confirmation first. This branch copies nothing from the
     * controls into config.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Polyline comparer;
        // analyticAreaArr holds the stored regions and tempAnalyticAreaArr the working copy edited
        // on the video panel.
        if ((comparer = Polyline.getInstance()).sameShapes(
                config.analyticAreaArr.itemLists[areaIndex].getItems(),
                config.tempAnalyticAreaArr.itemLists[areaIndex].getItems())) {
            // Equal shapes mean no region edit is pending, so the channel's dirty flag is cleared
            // before hiding.
            deviceState.channelDirty[AreaType.INTRUSION_AREA.ordinal()][areaIndex] = false;
            done = false;
            setVisible(false);
            return;
        }
        // unsaved region changes: ask before leaving
        ConfirmDialog confirm = new ConfirmDialog(session, strings.getString("warning"),
                strings.getString("analytic_info_settings_are_not_saved_confirm_leave_"),
                new LeaveConfirmCallback(this, this));
        // session is not declared in this class. The dialog is only shown here, and what happens
        // on confirm is left to LeaveConfirmCallback, which receives this panel.
        session.dialogs.show(confirm);
    }

    /**
     * Clear is handled entirely by the video panel's refreshOverlay; no state of this dialog
     * changes.
     */
    private void clearButtonActionPerformed(java.awt.event.ActionEvent evt) {
        areaEditor.refreshOverlay();
    }

    /**
     * Save is handled entirely by the video panel's resetOverlay; this dialog's settings and
     * regionNames are untouched.
     */
    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {
        areaEditor.resetOverlay();
    }

    /**
     * Switches the edited region. The field shows the stored name of the newly selected region,
     * and that name is copied into its polyline. The video panel then gets the model, the polyline
     * and the combo position.
     */
    private void regionComboActionPerformed(java.awt.event.ActionEvent evt) {
        Polyline region = null;
        // With no selection the index is -1 and the model is not read; an empty cell also leaves
        // region null. The video panel is still updated, with a null region.
        if (regionCombo.getSelectedIndex() >= 0
            && (region = areaModel.getCells()[regionCombo.getSelectedIndex()]) != null) {
            nameField.setText(regionNames[regionCombo.getSelectedIndex()]);
            // Copying the field back makes the polyline's separator equal the stored name, so both
            // agree after every switch.
            region.setSeparator(nameField.getText());
        }
        // setOverlayData runs in every case, including an index of -1 when nothing is selected.
        areaEditor.setOverlayData(areaModel, region, regionCombo.getSelectedIndex());
    }

    /**
     * Keeps the read-only field equal to the slider value, with no suffix, unlike the percent
     * fields.
     */
    private void sensitivitySliderStateChanged(javax.swing.event.ChangeEvent evt) {
        int value = sensitivitySlider.getValue();
        sensitivityField.setText(Integer.toString(value));
    }

    /**
     * Handles a click on the human check. While all objects is ticked, the click is undone by
     * re-ticking the box and the sliders stay disabled. Otherwise the sliders follow the new tick,
     * and the dependent controls are then refreshed.
     */
    private void humanCheckActionPerformed(java.awt.event.ActionEvent evt) {
        boolean selected = humanCheck.isSelected();
        // The all-objects tick wins even if all objects is disabled, because only isSelected is
        // tested here.
        if (allObjectsCheck.isSelected()) {
            humanCheck.setSelected(true);
            selected = false;
        }
        // Only the enabled state changes; slider values and their percent fields stay as they are.
        setSlidersEnabled(new JSlider[] {humanWidthSlider, humanHeightSlider}, selected, false);
        // Unticking the last active type here disables the trigger, delay, sensitivity and
        // background controls.
        refreshEnabledStates();
    }

    /**
     * Package-private, unlike the bike height handlers, so classes in this package such as the
     * slider listeners can reach it. A press on a disabled slider shows nothing.
     */
    void humanWidthSliderMousePressed(java.awt.event.MouseEvent evt) {
        if (humanWidthSlider.isEnabled())
            sendMinDimensions(TargetType.HUMAN);
    }

    /**
     * Schedules the timeout only for an enabled slider, matching the press handler.
     */
    void humanWidthSliderMouseReleased(java.awt.event.MouseEvent evt) {
        if (humanWidthSlider.isEnabled())
            startDrawing();
    }

    /**
     * Each move updates the percent field and redraws the box using both current values. Width 8
     * with height 12 shows "8%" and sends 8, 12 and HUMAN.
     */
    void humanWidthSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        int width = humanWidthSlider.getValue();
        int height = humanHeightSlider.getValue();
        humanWidthField.setText(Integer.toString(width) + "%");
        areaEditor.setOverlayRegion(width, height, TargetType.HUMAN);
    }

    /**
     * Uses the human type, like the width slider, so the box shown is the same for either slider.
     */
    void humanHeightSliderMousePressed(java.awt.event.MouseEvent evt) {
        if (humanHeightSlider.isEnabled())
            sendMinDimensions(TargetType.HUMAN);
    }

    /**
     * Same scheduling rule as the human width release.
     */
    void humanHeightSliderMouseReleased(java.awt.event.MouseEvent evt) {
        if (humanHeightSlider.isEnabled())
            startDrawing();
    }

    /**
     * Only the height field's text changes; the box is redrawn with both values, as for the width
     * slider.
     */
    void humanHeightSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        int width = humanWidthSlider.getValue();
        int height = humanHeightSlider.getValue();
        humanHeightField.setText(Integer.toString(height) + "%");
        areaEditor.setOverlayRegion(width, height, TargetType.HUMAN);
    }

    /**
     * Same override rule as the human check: all objects keeps the vehicle check ticked and its
     * sliders disabled.
     */
    private void vehicleCheckActionPerformed(java.awt.event.ActionEvent evt) {
        boolean selected = vehicleCheck.isSelected();
        if (allObjectsCheck.isSelected()) {
            vehicleCheck.setSelected(true);
            selected = false;
        }
        setSlidersEnabled(new JSlider[] {vehicleWidthSlider, vehicleHeightSlider}, selected, false);
        refreshEnabledStates();
    }

    /**
     * A press on an enabled vehicle slider shows the vehicle box and cancels any pending timeout.
     */
    void vehicleWidthSliderMousePressed(java.awt.event.MouseEvent evt) {
        if (vehicleWidthSlider.isEnabled())
            sendMinDimensions(TargetType.MOTOR_VEHICLE);
    }

    /**
     * Release schedules the timeout only for an enabled slider.
     */
    void vehicleWidthSliderMouseReleased(java.awt.event.MouseEvent evt) {
        if (vehicleWidthSlider.isEnabled())
            startDrawing();
    }

    /**
     * Width 10 with height 5 shows "10%" and sends 10, 5 and MOTOR_VEHICLE to the video panel.
     */
    void vehicleWidthSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        int width = vehicleWidthSlider.getValue();
        int height = vehicleHeightSlider.getValue();
        vehicleWidthField.setText(Integer.toString(width) + "%");
        areaEditor.setOverlayRegion(width, height, TargetType.MOTOR_VEHICLE);
    }

    /**
     * Same press handling as the vehicle width slider.
     */
    void vehicleHeightSliderMousePressed(java.awt.event.MouseEvent evt) {
        if (vehicleHeightSlider.isEnabled())
            sendMinDimensions(TargetType.MOTOR_VEHICLE);
    }

    /**
     * Same release handling as the vehicle width slider.
     */
    void vehicleHeightSliderMouseReleased(java.awt.event.MouseEvent evt) {
        if (vehicleHeightSlider.isEnabled())
            startDrawing();
    }

    /**
     * Only the height field's text changes; the box uses both vehicle values.
     */
    void vehicleHeightSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        int width = vehicleWidthSlider.getValue();
        int height = vehicleHeightSlider.getValue();
        vehicleHeightField.setText(Integer.toString(height) + "%");
        areaEditor.setOverlayRegion(width, height, TargetType.MOTOR_VEHICLE);
    }

    /**
     * Same override rule as the human check, for motorcycles and bicycles.
     */
    private void bikeCheckActionPerformed(java.awt.event.ActionEvent evt) {
        boolean selected = bikeCheck.isSelected();
        if (allObjectsCheck.isSelected()) {
            bikeCheck.setSelected(true);
            selected = false;
        }
        setSlidersEnabled(new JSlider[] {bikeWidthSlider, bikeHeightSlider}, selected, false);
        refreshEnabledStates();
    }

    /**
     * Package-private like the human and vehicle handlers, though the bike height handlers below
     * are private.
     */
    void bikeWidthSliderMousePressed(java.awt.event.MouseEvent evt) {
        if (bikeWidthSlider.isEnabled())
            sendMinDimensions(TargetType.MOTORCYCLE_BICYCLE);
    }

    /**
     * Schedules the timeout only for an enabled slider.
     */
    void bikeWidthSliderMouseReleased(java.awt.event.MouseEvent evt) {
        if (bikeWidthSlider.isEnabled())
            startDrawing();
    }

    /**
     * Private because the inline change listener in the constructor calls it directly.
     */
    private void bikeWidthSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        int width = bikeWidthSlider.getValue();
        int height = bikeHeightSlider.getValue();
        bikeWidthField.setText(Integer.toString(width) + "%");
        areaEditor.setOverlayRegion(width, height, TargetType.MOTORCYCLE_BICYCLE);
    }

    /**
     * Called from the inline mouse adapter on the bike height slider.
     */
    private void bikeHeightSliderMousePressed(java.awt.event.MouseEvent evt) {
        if (bikeHeightSlider.isEnabled())
            sendMinDimensions(TargetType.MOTORCYCLE_BICYCLE);
    }

    /**
     * Called from the same inline adapter on release.
     */
    private void bikeHeightSliderMouseReleased(java.awt.event.MouseEvent evt) {
        if (bikeHeightSlider.isEnabled())
            startDrawing();
    }

    /**
     * Only the height field's text changes; the box uses both bike values.
     */
    private void bikeHeightSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        int width = bikeWidthSlider.getValue();
        int height = bikeHeightSlider.getValue();
        bikeHeightField.setText(Integer.toString(height) + "%");
        areaEditor.setOverlayRegion(width, height, TargetType.MOTORCYCLE_BICYCLE);
    }

    /**
     * The override runs with initial false, so unticking all objects restores the remembered type
     * ticks. The refresh that follows uses the resulting ticks.
     */
    private void allObjectsCheckActionPerformed(java.awt.event.ActionEvent evt) {
        applyAllObjectsOverride(allObjectsCheck.isSelected(), false);
        refreshEnabledStates();
    }

    /**
     * Stores the field text as the selected region's name and then repeats the region switch
     * logic. The field is set back from regionNames, which now holds the same text, the polyline's
     * separator is updated, and the video panel is redrawn.
     */
    void nameFieldKeyTyped(java.awt.event.KeyEvent evt) {
        // Without a selection, index -1, no name is stored and the steps below only redraw with a
        // null region.
        if (regionCombo.getSelectedIndex() >= 0)
            regionNames[regionCombo.getSelectedIndex()] = nameField.getText();
        Polyline region = null;
        // The stored name is written into the polyline only when that region's model cell exists.
        if (regionCombo.getSelectedIndex() >= 0
            && (region = areaModel.getCells()[regionCombo.getSelectedIndex()]) != null) {
            nameField.setText(regionNames[regionCombo.getSelectedIndex()]);
            region.setSeparator(nameField.getText());
        }
        areaEditor.setOverlayData(areaModel, region, regionCombo.getSelectedIndex());
    }

    /**
     * Maps delay combo positions to stored values: position i stores delayOptions[i], so the two
     * lists must keep the same order and length as the six labels.
     */
    static final int[] delayOptions = { 0, 1, 2, 3, 5, 10 };
    /**
     * Set by loadRegion from the channel's static-trigger support flag and read by
     * refreshEnabledStates.
     */
    private boolean hasTrigger = false;
    /**
     * Delay support for the channel, set by loadRegion; together with the next two flags it
     * decides which controls refreshEnabledStates may enable.
     */
    private boolean delayEnabled = false;
    private boolean sensitivityEnabled = false;
    /**
     * True when the background mask is nonzero; refreshEnabledStates re-enables the background
     * combo only when this is set.
     */
    private boolean backgroundEnabled = false;
    /**
     * Replaced in loadRegion by the three localized labels, whose positions equal the stored
     * background values.
     */
    String[] backgroundOptions = new String[3];
    /**
     * Snapshots taken when all objects forces the type checks on, restored when it is unticked.
     */
    private boolean savedHumanEnabled = false;
    private boolean savedVehicleEnabled = false;
    private boolean savedBikeEnabled = false;

    /**
     * Its name is the key that sendMinDimensions cancels by.
     */
    private Command drawDimTimeoutCallback
        = new IntrusionAreaCallback(this, this, "DrawMinObjectDimTimeOut");
    /**
     * Registered with the video panel as its overlay listener in the constructor.
     */
    private Command areaContainsPointCallback
        = new IntrusionAreaContainsCallback(this, this,
                                            "IsAreaContainsPointCallback");
    private boolean unusedFlagI = false;
    private boolean unusedFlagJ = false;

    /**
     * This is the channel passed to the constructor. It indexes every per-channel array in config
     * and in deviceState.settingsModified.
     */
    int areaIndex = -1;
    /** Turns on the trace lines of the area callbacks. */
    static final boolean DEBUG = false;
    /**
     * Copied from the channel's advanced-support flag; it decides panel visibility in loadRegion
     * and whether OK sends a settings packet.
     */
    boolean hasSettings = false;
    /**
     * One cell per region, allocated in the constructor. Handlers index it by the combo position,
     * and an empty cell is null.
     */
    SlotArrays areaModel = new SlotArrays();
    /**
     * Region names by combo position. The constructor replaces this array with one sized by the
     * channel's region limit, and nameFieldKeyTyped writes into it.
     */
    String[] regionNames = new String[4];
    /**
     * Filled in the constructor with the human, vehicle and bike checks, in that order.
     */
    private JCheckBox[] enableChecks = new JCheckBox[3];
    DeviceSettings config;
    DeviceState deviceState;
    MainControl mainControl;
    SocketConnection connection;
    ResourceBundle strings;
    /**
     * Assigned in the constructor from the context's request scheduler.
     */
    private RequestScheduler callbackRegistry = null;

    // Variables declaration - do not modify
    javax.swing.JCheckBox allObjectsCheck;
    private javax.swing.JPanel allObjectsPanel;
    /**
     * Its items depend on the channel's background mask, so a combo position is not a stored
     * value; okButtonActionPerformed matches by text.
     */
    javax.swing.JComboBox backgroundCombo;
    private javax.swing.JLabel backgroundLabel;
    javax.swing.JCheckBox bikeCheck;
    private javax.swing.JLabel bikeHeightMinusLabel;
    private javax.swing.JLabel bikeHeightPlusLabel;
    javax.swing.JTextField bikeHeightField;
    javax.swing.JSlider bikeHeightSlider;
    private javax.swing.JLabel bikeMinHeightLabel;
    private javax.swing.JLabel bikeMinWidthLabel;
    private javax.swing.JPanel bikePanel;
    private javax.swing.JLabel bikeWidthMinusLabel;
    private javax.swing.JLabel bikeWidthPlusLabel;
    javax.swing.JTextField bikeWidthField;
    javax.swing.JSlider bikeWidthSlider;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton clearButton;
    private javax.swing.JPanel contentPanel;
    /**
     * Filled by loadRegion with six labels whose positions index delayOptions.
     */
    javax.swing.JComboBox delayCombo;
    private javax.swing.JLabel delayLabel;
    private javax.swing.JLabel humanHeightMinusLabel;
    private javax.swing.JLabel humanHeightPlusLabel;
    javax.swing.JCheckBox humanCheck;
    javax.swing.JTextField humanHeightField;
    javax.swing.JSlider humanHeightSlider;
    private javax.swing.JLabel humanMinHeightLabel;
    private javax.swing.JLabel humanMinWidthLabel;
    private javax.swing.JPanel humanPanel;
    private javax.swing.JLabel humanWidthMinusLabel;
    private javax.swing.JLabel humanWidthPlusLabel;
    javax.swing.JTextField humanWidthField;
    javax.swing.JSlider humanWidthSlider;
    javax.swing.JLabel messageLabel;
    private javax.swing.JRadioButton movingObjectRadio;
    private javax.swing.JLabel nameLabel;
    LimitedTextField nameField;
    private javax.swing.JButton okButton;
    /**
     * Package-private, so other classes in this package can reach the video panel.
     */
    VideoPanel areaEditor;
    /**
     * The selected position indexes areaModel and regionNames; -1 means no region is selected.
     */
    javax.swing.JComboBox regionCombo;
    private javax.swing.JButton saveButton;
    private javax.swing.JScrollPane scrollPane;
    javax.swing.JRadioButton staticOrMovingRadio;
    private javax.swing.JPanel triggerOnPanel;
    /**
     * Groups the two trigger radios so that exactly one of them is selected.
     */
    private javax.swing.ButtonGroup triggerGroup;
    private javax.swing.JLabel sensitivityLabel;
    private javax.swing.JLabel sensitivityMinusLabel;
    /**
     * Read-only mirror of sensitivitySlider, written by its change handler and by loadRegion.
     */
    javax.swing.JTextField sensitivityField;
    private javax.swing.JLabel sensitivityPlusLabel;
    javax.swing.JSlider sensitivitySlider;
    private javax.swing.JPanel triggerPanel;
    private javax.swing.JPanel vehiclePanel;
    javax.swing.JCheckBox vehicleCheck;
    private javax.swing.JLabel vehicleHeightMinusLabel;
    private javax.swing.JLabel vehicleHeightPlusLabel;
    javax.swing.JTextField vehicleHeightField;
    javax.swing.JSlider vehicleHeightSlider;
    private javax.swing.JLabel vehicleMinHeightLabel;
    private javax.swing.JLabel vehicleMinWidthLabel;
    private javax.swing.JLabel vehicleWidthMinusLabel;
    private javax.swing.JLabel vehicleWidthPlusLabel;
    javax.swing.JTextField vehicleWidthField;
    javax.swing.JSlider vehicleWidthSlider;
    // End of variables declaration

    private MotionSettingRow listener3;
}
