/*
 * Edits one channel's motion-detection setting in a dialog and keeps the device in step while the
 * user works. The constructor reads the working DeviceSettings, DeviceState, CommandSet and
 * StreamConnection from the context and builds the widgets. For a non-negative row, it then sends
 * the packets that put the device's motion grid on that channel. Each radio click and each slider
 * mouse release calls applySettings, which writes mode, level and area into the channel's
 * MotionSetting and sends it as a preview. OK loads the working record into the original-settings
 * snapshot and sends save 1; Cancel restores from that snapshot and sends save 0. loadRow and
 * commitSettings move values between a MotionRow's setting and the widgets without sending
 * anything.
 */
package com.aldaza.ui2;

import com.aldaza.listeners.ImagePanel;
import com.aldaza.listeners.MotionGrid;
import com.aldaza.protocol.CommandSet;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.settings.MotionSetting;
import com.aldaza.settings.ParamMap;
import com.aldaza.stream.StreamConnection;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * 移動偵測設定對話方塊
 */
public final class MotionSettingsDialog extends BaseDialog {

    private JButton cancelButton;
    private JLabel areaLabel;
    JSlider areaSlider;
    JPanel customPanel;
    private JLabel levelLabel;
    JSlider levelSlider;
    private JButton okButton;
    private JButton selectAllButton;
    private ButtonGroup sensitivityGroup;
    JRadioButton customRadio;
    private JPanel sensitivityPanel;
    JRadioButton highRadio;
    JRadioButton lowRadio;
    JRadioButton mediumRadio;
    private JButton unselectAllButton;
    ImagePanel motionTable;
    /**
     * Working settings that applySettings, OK and Cancel edit; the snapshot Cancel restores from
     * and OK loads into comes from appContext.getOriginalSettings().
     */
    DeviceSettings profile;
    private DeviceState environment;
    /**
     * Set only by loadRow and read by commitSettings, so commitSettings must follow a loadRow
     * call.
     */
    private MotionRow currentRow;
    /**
     * 目前的設定列
     */
    int rowIndex = -1;
    CommandSet commands;
    StreamConnection connection;

    /**
     * The constructor
     * @param context 主視窗的設定關聯
     * @param row 目前選取的設定項目列
     * @param frame 所屬的背景工作
     */
    public MotionSettingsDialog(AppContext context, int row, BackgroundTask frame) {
        // appContext, title and accepted, used below, are fields inherited from the superclass.
        super(context, frame);
        profile = context.getDeviceSettings();
        environment = context.getDeviceState();
        commands = context.getCommands();
        connection = context.getStreamManager().getConnection();

        sensitivityGroup = new ButtonGroup();
        sensitivityPanel = new JPanel();
        lowRadio = new JRadioButton();
        mediumRadio = new JRadioButton();
        highRadio = new JRadioButton();
        customRadio = new JRadioButton();
        customPanel = new JPanel();
        levelLabel = new JLabel();
        levelSlider = new JSlider();
        areaLabel = new JLabel();
        areaSlider = new JSlider();
        okButton = new JButton();
        cancelButton = new JButton();
        motionTable = new ImagePanel();
        selectAllButton = new JButton();
        unselectAllButton = new JButton();

        // Widget texts come from this bundle in the display locale; the dialog title is read from
        // the context's own bundle instead.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getDisplayLocale());
        sensitivityPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("sensitivity")));

        // All four radio listeners do the same two steps: the custom panel is enabled only while
        // customRadio is selected, then applySettings sends the choice at once.
        sensitivityGroup.add(lowRadio);
        lowRadio.setText(bundle.getString("low"));
        lowRadio.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                AppContext.setPanelEnabled(customPanel, customRadio.isSelected());
                applySettings();
            }
        });

        sensitivityGroup.add(mediumRadio);
        mediumRadio.setText(bundle.getString("medium"));
        mediumRadio.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                AppContext.setPanelEnabled(customPanel, customRadio.isSelected());
                applySettings();
            }
        });

        sensitivityGroup.add(highRadio);
        highRadio.setText(bundle.getString("high"));
        highRadio.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                AppContext.setPanelEnabled(customPanel, customRadio.isSelected());
                applySettings();
            }
        });

        sensitivityGroup.add(customRadio);
        customRadio.setText(bundle.getString("custom"));
        customRadio.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                AppContext.setPanelEnabled(customPanel, customRadio.isSelected());
                applySettings();
            }
        });

        GroupLayout sensitivityPanelLayout = new GroupLayout(sensitivityPanel);
        sensitivityPanel.setLayout(sensitivityPanelLayout);
        sensitivityPanelLayout.setHorizontalGroup(
            sensitivityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(sensitivityPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sensitivityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lowRadio)
                    .addComponent(mediumRadio)
                    .addComponent(highRadio)
                    .addComponent(customRadio))
                .addContainerGap(145, Short.MAX_VALUE))
        );
        sensitivityPanelLayout.setVerticalGroup(
            sensitivityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(sensitivityPanelLayout.createSequentialGroup()
                .addComponent(lowRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mediumRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(highRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(customRadio)
                .addContainerGap(76, Short.MAX_VALUE))
        );

        customPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("custom_setting")));

        levelLabel.setHorizontalAlignment(SwingConstants.CENTER);
        levelLabel.setText(bundle.getString("level"));

        // The maximum is set before the minimum, so JSlider's default value 50 is clamped to 10;
        // the slider shows 10 until loadRow sets it.
        levelSlider.setMajorTickSpacing(1);
        levelSlider.setMaximum(10);
        levelSlider.setMinimum(1);
        levelSlider.setMinorTickSpacing(1);
        levelSlider.setPaintLabels(true);
        levelSlider.setPaintTicks(true);
        levelSlider.setName("");
        // Only a mouse release sends the level; a change made with the keyboard reaches the device
        // at the next applySettings call or on OK.
        levelSlider.addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent evt) {
                applySettings();
            }
        });

        areaLabel.setHorizontalAlignment(SwingConstants.CENTER);
        areaLabel.setText(bundle.getString("area"));

        // Area keeps JSlider's default minimum of 0, so positions run 0 to 3; applySettings adds 1
        // before storing it.
        areaSlider.setMajorTickSpacing(1);
        areaSlider.setMaximum(3);
        areaSlider.setMinorTickSpacing(1);
        areaSlider.setPaintLabels(true);
        areaSlider.setPaintTicks(true);
        areaSlider.setToolTipText("");
        areaSlider.addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent evt) {
                applySettings();
            }
        });

        GroupLayout customPanelLayout = new GroupLayout(customPanel);
        customPanel.setLayout(customPanelLayout);
        customPanelLayout.setHorizontalGroup(
            customPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(customPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(customPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(areaSlider, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(areaLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(levelSlider, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(levelLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        customPanelLayout.setVerticalGroup(
            customPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(customPanelLayout.createSequentialGroup()
                .addComponent(levelLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(levelSlider, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(areaLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(areaSlider, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Gives both sliders the same height.
        customPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {areaSlider, levelSlider});

        okButton.setText(bundle.getString("ok"));
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setText(bundle.getString("cancel"));
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        motionTable.setBorder(BorderFactory.createTitledBorder(""));

        selectAllButton.setText(bundle.getString("select_all"));
        // Select All and Unselect All act on motionTable; the grid area reaches the device through
        // sendArea in the OK and Cancel handlers.
        selectAllButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                motionTable.selectAll(true);
            }
        });

        unselectAllButton.setText(bundle.getString("unselect_all"));
        unselectAllButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                motionTable.selectAll(false);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(motionTable, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(unselectAllButton, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE)
                            .addComponent(selectAllButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE)))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                            .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(cancelButton))
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                            .addComponent(sensitivityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(customPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addGap(15, 15, 15))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(motionTable, GroupLayout.PREFERRED_SIZE, 287, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(selectAllButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(unselectAllButton)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(customPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(sensitivityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        title = appContext.getResourceBundle().getString("motion_setting");
        // A negative row leaves the dialog rejected and hidden, and the steps below don't run.
        if (row < 0) {
            accepted = false;
            setVisible(false);
            return;
        }

        // Labels the four area positions; for example position 2 shows 75% and is stored as area
        // 3.
        Hashtable<Integer, JLabel> sliderLabels = new Hashtable<Integer, JLabel>();
        sliderLabels.put(new Integer(0), new JLabel("25%"));
        sliderLabels.put(new Integer(1), new JLabel("50%"));
        sliderLabels.put(new Integer(2), new JLabel("75%"));
        sliderLabels.put(new Integer(3), new JLabel("100%"));
        // rowIndex stays -1 unless this line runs; applySettings and the OK and Cancel handlers
        // use it as the channel index.
        rowIndex = row;
        areaSlider.setLabelTable(sliderLabels);

        motionTable.setContext(context);
        // Device setup starts with motionControl in mode 0; OK and Cancel later switch it to mode
        // 1 before sending the grid area.
        commands.motionControl.setMode((byte) 0);
        connection.send(commands.motionControl);
        // The channel index goes to motionTable and, through channelPacket, to the device; the
        // channel state from DeviceState is sent right after.
        motionTable.prepare(true, rowIndex);
        commands.channelPacket.setChannel(rowIndex);
        connection.send(commands.channelPacket);
        commands.statePacket.setValue(environment.channelState.value);
        connection.send(commands.statePacket);
        motionTable.selectChannel(rowIndex);
        // 依裝置支援的功能決定格數
        if (profile.featureSupport.isSupported(65570)) {
            // setGridSize is a static call on MotionGrid, not on this dialog's motionTable.
            MotionGrid.setGridSize(9);
        }
        else {
            MotionGrid.setGridSize(12);
        }
        // Refresh runs only after the grid size is chosen, and motionControl.prepare() then fills
        // the packet sent next.
        motionTable.refresh();
        commands.motionControl.prepare();
        connection.send(commands.motionControl);

        // The channel's setting is marked active both in the original snapshot and in the working
        // profile.
        MotionSetting original = appContext.getOriginalSettings().eventMatrix.getParamD(rowIndex);
        MotionSetting current = profile.eventMatrix.getParamD(rowIndex);
        current.setActive(true);
        original.setActive(true);
    }

    // 套用目前的設定
    final void applySettings() {
        // Mode comes from whichever radio is selected, level straight from levelSlider and area as
        // slider position plus 1; with no radio selected the stored mode is kept. The record then
        // goes out in paramPacket, so each call previews the setting on the device without saving
        // it.
        MotionSetting moDetect = profile.eventMatrix.getParamD(rowIndex);
        int sensitivityIndex = levelSlider.getValue();
        int areaIndex = areaSlider.getValue();
        if (lowRadio.isSelected()) {
            moDetect.setMode((byte) 0);
        }
        else if (mediumRadio.isSelected()) {
            moDetect.setMode((byte) 1);
        }
        else if (highRadio.isSelected()) {
            moDetect.setMode((byte) 2);
        }
        else if (customRadio.isSelected()) {
            moDetect.setMode((byte) 3);
        }
        moDetect.setLevel((byte) sensitivityIndex);
        moDetect.setArea((byte) (areaIndex + 1));

        commands.paramPacket.setRecord(moDetect.getRecord());
        connection.send(commands.paramPacket);
    }

    // 儲存設定並關閉對話方塊
    private void okButtonActionPerformed(ActionEvent evt) {
        // Device sequence on OK: mode 1, the grid area for rowIndex, the full parameter record,
        // then save 1; the dialog is then hidden.
        MotionSetting original = appContext.getOriginalSettings().eventMatrix.getParamD(rowIndex);
        MotionSetting current = profile.eventMatrix.getParamD(rowIndex);
        // The snapshot receives the working record as it stands before the final mode, level and
        // area below are written into current.
        original.loadData(current.getRecord().data);
        int sensitivityIndex = levelSlider.getValue();
        int areaIndex = areaSlider.getValue();
        // Same mode mapping as applySettings: low 0, medium 1, high 2, custom 3, and no selected
        // radio leaves the mode unchanged.
        if (lowRadio.isSelected()) {
            current.setMode((byte) 0);
        }
        else if (mediumRadio.isSelected()) {
            current.setMode((byte) 1);
        }
        else if (highRadio.isSelected()) {
            current.setMode((byte) 2);
        }
        else if (customRadio.isSelected()) {
            current.setMode((byte) 3);
        }
        current.setLevel((byte) sensitivityIndex);
        current.setArea((byte) (areaIndex + 1));
        commands.motionControl.setMode((byte) 1);
        connection.send(commands.motionControl);
        motionTable.sendArea(rowIndex);
        commands.paramPacket.setRecord(current.getRecord());
        connection.send(commands.paramPacket);
        // Cancel sends save 0 instead, and does so before its parameter record.
        commands.motionControl.setSave((byte) 1);
        connection.send(commands.motionControl);
        // accepted is true only on this path; Cancel and a negative row set it false.
        accepted = true;
        setVisible(false);
    }

    // 還原原本的設定並關閉對話方塊
    private void cancelButtonActionPerformed(ActionEvent evt) {
        // Sends mode 1 and the grid area like OK, but with save 0. The working record is then
        // reset from the original snapshot with restoreData followed by loadData and sent, so the
        // device receives the original values again.
        commands.motionControl.setMode((byte) 1);
        connection.send(commands.motionControl);
        motionTable.sendArea(rowIndex);
        commands.motionControl.setSave((byte) 0);
        connection.send(commands.motionControl);
        MotionSetting original = appContext.getOriginalSettings().eventMatrix.getParamD(rowIndex);
        MotionSetting current = profile.eventMatrix.getParamD(rowIndex);
        current.restoreData(original.getRecord().data);
        current.loadData(original.getRecord().data);
        commands.paramPacket.setRecord(current.getRecord());
        connection.send(commands.paramPacket);
        accepted = false;
        setVisible(false);
    }

    /**
     * 於對話方塊中套用選取的設定選項
     * @param request 設定選項值
     */
    public final void loadRow(MotionRow request) {
        // Selects the setting by request.column, not by rowIndex. Radio setSelected and slider
        // setValue fire no ActionEvent or mouse event, so loading values sends nothing to the
        // device.
        this.currentRow = request;
        ParamMap p = appContext.getDeviceSettings().eventMatrix;
        MotionSetting moDetect = p.getParamD(request.column);
        int mode = moDetect.getMode();
        // Mode 0 to 3 picks low, medium, high or custom; any other value falls back to medium.
        switch (mode) {
            case 0:
                lowRadio.setSelected(true);
                break;
            case 1:
                mediumRadio.setSelected(true);
                break;
            case 2:
                highRadio.setSelected(true);
                break;
            case 3:
                customRadio.setSelected(true);
                break;
            default:
                mediumRadio.setSelected(true);
                break;
        }
        byte level = moDetect.getLevel();
        byte area = moDetect.getArea();
        // JSlider clamps out-of-range values, so a stored level 0 shows as 1 and 11 shows as 10.
        levelSlider.setValue(level);
        // Device area 1 to 4 maps to positions 0 to 3; for example area 4 selects the 100% label.
        areaSlider.setValue(area - 1);
        // Enables the custom panel only when customRadio is selected, as the radio listeners do.
        AppContext.setPanelEnabled(customPanel, customRadio.isSelected());
    }

    /**
     * 回傳設定對話方塊中套用的項目值
     * @return 設定項目值
     */
    public final MotionRow commitSettings() {
        // Needs a prior loadRow, since currentRow is null until then. Writes the widgets into the
        // MotionSetting for currentRow.column without sending a packet, and returns that same
        // MotionRow.
        ParamMap p = appContext.getDeviceSettings().eventMatrix;
        MotionSetting moDetect = p.getParamD(currentRow.column);
        int mode;
        // Checks custom first and falls back to medium (1) when no radio is selected, unlike
        // applySettings, which then keeps the stored mode.
        if (customRadio.isSelected()) {
            mode = 3;
        }
        else if (highRadio.isSelected()) {
            mode = 2;
        }
        else if (lowRadio.isSelected()) {
            mode = 0;
        }
        else {
            mode = 1;
        }
        moDetect.setMode((byte) mode);
        byte level = (byte) levelSlider.getValue();
        // areaSlider tops out at 3, so the byte cast holds and the stored area is 1 to 4.
        byte area = (byte) areaSlider.getValue();
        moDetect.setLevel(level);
        moDetect.setArea((byte) (area + 1));
        return currentRow;
    }
}
