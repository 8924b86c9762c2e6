/*
 * Motion-detection settings panel for one camera channel. The constructor builds the layout, sends
 * the device a fixed start-up packet sequence for camId and marks the channel's live and saved
 * status records active. The radio and slider handler methods push the live record to the device
 * at once through sendSettingToServer; loadData and saveData move values between a table row's
 * record and the controls without sending. OK makes the saved record match the live one, and
 * Cancel restores the live one from it. Both send multiPacket with mode 1 and a result byte, then
 * hide the panel.
 */
package com.aldaza.ui3;

import java.awt.Component;
import java.awt.event.ActionEvent;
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

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.ChannelRecord;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.MaskGridPanel;
import com.aldaza.ui4.VideoPanel;

public final class MotionSettingView extends CallbackPanel
{
    /**
     * Owner of the reusable packets (multiPacket, resetPacket, boolPacket, settingPacket). Each
     * step sets one of them and then writes it through commandSender, so a packet carries whatever
     * was last set on it.
     */
    MainControl commandSet;
    /**
     * Remembered by loadData and returned by saveData, which also reads its channelId; calling
     * saveData before any loadData fails on null.
     */
    private MotionSettingRow selectedRow;
    /**
     * Video view of the channel: the constructor shows its grid and selects the channel's frame,
     * and OK and Cancel deselect that frame.
     */
    VideoPanel motionTable;
    private ButtonGroup sensitivityGroup;
    /**
     * Outgoing connection that every packet in this panel is written to, taken from the context's
     * connection at construction.
     */
    SocketConnection commandSender;
    /**
     * Live device settings; the constructor, sendSettingToServer, OK and Cancel all read and write
     * its eventMatrix status record for channelId.
     */
    DeviceSettings settingsStore;
    private DeviceState deviceState;

    JRadioButton lowRadio;
    JRadioButton mediumRadio;
    JRadioButton highRadio;
    JRadioButton customRadio;
    JSlider sensitivitySlider;
    JSlider levelSlider;
    JSlider areaSlider;
    JPanel customPanel;
    private JPanel sensitivityPanel;
    private JLabel sensitivityLevelLabel;
    private JLabel areaLabel;
    private JLabel levelLabel;
    private JButton okButton;
    private JButton cancelButton;
    private JButton selectAllButton;
    private JButton unselectAllButton;
    /**
     * Stays -1 only when camId is negative, in which case the constructor returns early. loadData
     * and saveData use the row's channelId instead of this field.
     */
    int channelId = -1;
    /**
     * Picks both which controls are visible and how sensitivity is encoded: the slider value 1–10
     * when true, or a preset 0–3 from the radios when false.
     */
    boolean advancedSensitivitySupported;

    /**
     * camId is the channel to edit; returnCmd is handed to the CallbackPanel constructor together
     * with the context.
     */
    public MotionSettingView(AppContext context, int camId, Command returnCmd)
    {
        super(context, returnCmd);
        settingsStore = context.getDeviceSettings();
        deviceState = context.getDeviceState();
        commandSet = context.getMainControl();
        commandSender = context.getConnection().getConnection();
        this.sensitivityGroup = new ButtonGroup();
        this.sensitivityPanel = new JPanel();
        this.lowRadio = new JRadioButton();
        this.mediumRadio = new JRadioButton();
        this.highRadio = new JRadioButton();
        this.customRadio = new JRadioButton();
        this.sensitivitySlider = new JSlider();
        this.sensitivityLevelLabel = new JLabel();
        this.customPanel = new JPanel();
        this.levelLabel = new JLabel();
        this.levelSlider = new JSlider();
        this.areaLabel = new JLabel();
        this.areaSlider = new JSlider();
        this.okButton = new JButton();
        this.cancelButton = new JButton();
        this.motionTable = new VideoPanel();
        this.selectAllButton = new JButton();
        this.unselectAllButton = new JButton();

        // Every label comes from this bundle in the panel's locale; a missing bundle or key throws
        // MissingResourceException during construction.
        ResourceBundle res = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());

        sensitivityPanel.setBorder(BorderFactory.createTitledBorder(res.getString("sensitivity")));

        // The ButtonGroup keeps at most one of the four radios selected, which the if-else chains
        // that map radios to 0–3 rely on. At first none is selected.
        this.sensitivityGroup.add(this.lowRadio);
        this.lowRadio.setText(res.getString("low"));
        this.lowRadio.addActionListener(new ToggleRefreshListener(this));

        this.sensitivityGroup.add(this.mediumRadio);
        this.mediumRadio.setText(res.getString("medium"));
        this.mediumRadio.addActionListener(new StateRefreshListener(this));

        this.sensitivityGroup.add(this.highRadio);
        this.highRadio.setText(res.getString("high"));
        this.highRadio.addActionListener(new SelectionRefreshListener(this));

        this.sensitivityGroup.add(this.customRadio);
        this.customRadio.setText(res.getString("custom"));
        this.customRadio.addActionListener(new ChoiceRefreshListener(this));

        // Range 1–10. In advanced mode the value is stored as the sensitivity byte unchanged, so
        // slider 7 becomes sensitivity 7.
        this.sensitivitySlider.setMajorTickSpacing(1);
        this.sensitivitySlider.setMaximum(10);
        this.sensitivitySlider.setMinimum(1);
        this.sensitivitySlider.setMinorTickSpacing(1);
        this.sensitivitySlider.setPaintLabels(true);
        this.sensitivitySlider.setPaintTicks(true);
        this.sensitivitySlider.addMouseListener(new DialogMouseReleaseAdapter(this));

        this.sensitivityLevelLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.sensitivityLevelLabel.setText(res.getString("level"));

        GroupLayout sensitivityPanelLayout = new GroupLayout(this.sensitivityPanel);
        this.sensitivityPanel.setLayout(sensitivityPanelLayout);
        // A single column holds the four radios, then the level label and slider, with an 18-pixel
        // gap on the right.
        sensitivityPanelLayout.setHorizontalGroup(sensitivityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(sensitivityPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sensitivityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.lowRadio)
                .addComponent(this.mediumRadio)
                .addComponent(this.highRadio)
                .addComponent(this.customRadio)
                .addComponent(this.sensitivityLevelLabel, GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE)
                .addComponent(this.sensitivitySlider, GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE))
                .addGap(18, 18, 18)));


        sensitivityPanelLayout.setVerticalGroup(sensitivityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(sensitivityPanelLayout.createSequentialGroup()
                .addComponent(this.lowRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.mediumRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.highRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.customRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.sensitivityLevelLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.sensitivitySlider, GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                .addContainerGap(32, Short.MAX_VALUE)));

        this.customPanel.setBorder(BorderFactory.createTitledBorder(res.getString("custom_setting")));

        this.levelLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.levelLabel.setText(res.getString("level"));

        // Range 1–10; every save path stores the value as the level byte unchanged.
        this.levelSlider.setMajorTickSpacing(1);
        this.levelSlider.setMaximum(10);
        this.levelSlider.setMinimum(1);
        this.levelSlider.setMinorTickSpacing(1);
        this.levelSlider.setPaintLabels(true);
        this.levelSlider.setPaintTicks(true);
        this.levelSlider.setName("");
        this.levelSlider.addMouseListener(new MouseReleaseListener(this));

        this.areaLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.areaLabel.setText(res.getString("area"));

        // The minimum stays at JSlider's default of 0, so the positions are 0–3. Every save path
        // stores position + 1, giving areas 1–4.
        this.areaSlider.setMajorTickSpacing(1);
        this.areaSlider.setMaximum(3);
        this.areaSlider.setMinorTickSpacing(1);
        this.areaSlider.setPaintLabels(true);
        this.areaSlider.setPaintTicks(true);
        this.areaSlider.setToolTipText("");
        this.areaSlider.addMouseListener(new MouseReleaseAdapter(this));

        GroupLayout customPanelLayout = new GroupLayout(this.customPanel);
        this.customPanel.setLayout(customPanelLayout);
        // The custom panel stacks the level label, level slider, area label and area slider, all
        // sharing one column width.
        customPanelLayout.setHorizontalGroup(customPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(customPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(customPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(this.areaSlider, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.areaLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.levelSlider, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
                .addComponent(this.levelLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));


        customPanelLayout.setVerticalGroup(customPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(customPanelLayout.createSequentialGroup()
                .addComponent(this.levelLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.levelSlider,GroupLayout.PREFERRED_SIZE,55,GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.areaLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.areaSlider,GroupLayout.PREFERRED_SIZE,48,GroupLayout.PREFERRED_SIZE)
                .addContainerGap(39, Short.MAX_VALUE)));




        // Linked vertically, so both sliders get the same height.
        customPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] { this.areaSlider, this.levelSlider });

        this.okButton.setText(res.getString("ok"));
        this.okButton.addActionListener(new DialogActionListener2(this));

        this.cancelButton.setText(res.getString("cancel"));
        this.cancelButton.addActionListener(new CancelButtonListener(this));

        this.motionTable.setBorder(BorderFactory.createTitledBorder(""));

        this.selectAllButton.setText(res.getString("select_all"));
        this.selectAllButton.addActionListener(new DialogActionListener(this));

        this.unselectAllButton.setText(res.getString("unselect_all"));
        this.unselectAllButton.addActionListener(new DialogCancelListener(this));

        GroupLayout motionSettingPanelLayout = new GroupLayout(this);
        setLayout(motionSettingPanelLayout);
        // The top row holds the 374-wide video panel beside the select buttons. The middle row
        // puts the sensitivity and custom panels side by side, and OK then Cancel sit at the
        // bottom right.
        motionSettingPanelLayout.setHorizontalGroup(motionSettingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(motionSettingPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(motionSettingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(motionSettingPanelLayout.createSequentialGroup()
                .addGroup(motionSettingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(motionSettingPanelLayout.createSequentialGroup()
                .addComponent(this.motionTable, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                .addGap(24, 24, 24)
                .addGroup(motionSettingPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(this.unselectAllButton,GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE)
                .addComponent(this.selectAllButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE)))
                .addGroup(GroupLayout.Alignment.TRAILING, motionSettingPanelLayout.createSequentialGroup()
                .addComponent(this.okButton,GroupLayout.PREFERRED_SIZE,57,GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.cancelButton)))
                .addContainerGap())
                .addGroup(GroupLayout.Alignment.TRAILING, motionSettingPanelLayout.createSequentialGroup()
                .addComponent(this.sensitivityPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.customPanel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                .addGap(14, 14, 14)))));



        // Linked horizontally, so OK and Cancel get the same width.
        motionSettingPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] { this.cancelButton, this.okButton });

        motionSettingPanelLayout.setVerticalGroup(motionSettingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(motionSettingPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(motionSettingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.motionTable,GroupLayout.PREFERRED_SIZE,287,GroupLayout.PREFERRED_SIZE)
                .addGroup(motionSettingPanelLayout.createSequentialGroup()
                .addComponent(this.selectAllButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.unselectAllButton)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(motionSettingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(this.sensitivityPanel, GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.customPanel, GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(motionSettingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.cancelButton)
                .addComponent(this.okButton))
                .addContainerGap()));



        // The title is set before the camId check, so even a rejected panel carries it.
        label = session.getStrings().getString("motion_setting");
        // A negative camId ends construction here: done is false and the panel is hidden. No
        // packet is sent, no record is touched, and channelId stays -1.
        if (camId < 0)
        {
            done = false;
            setVisible(false);
            return;
        }

        // Labels for area positions 0–3. Since the stored area is position + 1, the 75% position 2
        // is stored as 3.
        Hashtable labelTable = new Hashtable();
        labelTable.put(new Integer(0), new JLabel("25%"));
        labelTable.put(new Integer(1), new JLabel("50%"));
        labelTable.put(new Integer(2), new JLabel("75%"));
        labelTable.put(new Integer(3), new JLabel("100%"));

        // Assigned only after the negative check, so every later call in the constructor uses the
        // accepted channel.
        channelId = camId;
        areaSlider.setLabelTable(labelTable);
        this.motionTable.bindPlayer(context);

        // The start-up sequence runs in this order: multiPacket with mode 0, resetPacket carrying
        // the channel, boolPacket carrying the video ratio, then multiPacket again after reset.
        commandSet.multiPacket.setMode((byte) 0);
        commandSender.write(commandSet.multiPacket);

        this.motionTable.showGrid(true, channelId);
        // Called before writeCommand2 reads deviceState.videoRatio.value below.
        deviceState.loadVideoRatioSetting();
        commandSet.resetPacket.setByteParam(channelId);
        commandSender.write(commandSet.resetPacket);
        commandSet.boolPacket.writeCommand2(deviceState.videoRatio.value);
        commandSender.write(commandSet.boolPacket);

        this.motionTable.selectFrame(channelId);

        // The grid row count depends on a camera-count capability check: 9 when isChannelSet
        // returns true, 12 otherwise. It is set before clearGrid.
        if (settingsStore.cameraCount.isChannelSet(65570))
        {
            MaskGridPanel.setRowCount(9);
        } else
        {
            MaskGridPanel.setRowCount(12);
        }

        motionTable.clearGrid();
        // Reset, then written again after the grid is cleared, which ends the start-up sequence.
        commandSet.multiPacket.reset();
        commandSender.write(commandSet.multiPacket);

        // The saved copy is what Cancel restores from and what OK overwrites. Both it and the live
        // record are marked active before any control is filled.
        ChannelRecord savedView = session.getSavedSettings().eventMatrix.getStatusView(channelId);
        ChannelRecord view = settingsStore.eventMatrix.getStatusView(channelId);

        view.setActive(true);
        savedView.setActive(true);

        // Read once here; every later encoding choice uses this value, and the choice of visible
        // controls below is never revisited.
        advancedSensitivitySupported = settingsStore.cameraCount.isChannelSet(327732);

        System.out.println("MotionSettingViewG: mIsSuppAdvSensitivitySetting = "+advancedSensitivitySupported);
        // Devices with advanced sensitivity use the single slider instead of the preset choices
        if (advancedSensitivitySupported)
        {
            // The custom panel is hidden too, yet levelSlider and areaSlider inside it are still
            // read and stored by every save path.
            customPanel.setVisible(false);
            lowRadio.setVisible(false);
            mediumRadio.setVisible(false);
            highRadio.setVisible(false);
            customRadio.setVisible(false); 
        }else
        {
            // The hidden sensitivity slider keeps its value, but no save path reads it in this
            // mode.
            this.sensitivityLevelLabel.setVisible(false);
            this.sensitivitySlider.setVisible(false);
        }
    }

    /**
     * Fills the live record from the controls and sends its full bytes at once. The saved copy is
     * not touched, so Cancel can still undo these sends. Example in preset mode: the custom radio,
     * level 7 and area position 1 give sensitivity 3, level 7 and area 2.
     */
    final void sendSettingToServer()
    {
        ChannelRecord channel = settingsStore.eventMatrix.getStatusView(channelId);
        int level = levelSlider.getValue();
        int area = areaSlider.getValue();
        if (advancedSensitivitySupported)
        {
            channel.setSensitivity((byte)sensitivitySlider.getValue());
        }else
        {
            // If no radio is selected, none of these branches runs and the record keeps its
            // previous sensitivity.
            if (lowRadio.isSelected())
            {
                channel.setSensitivity((byte) 0);
            } else if (mediumRadio.isSelected())
            {
                channel.setSensitivity((byte) 1);
            } else if (highRadio.isSelected())
            {
                channel.setSensitivity((byte) 2);
            } else if (customRadio.isSelected())
            {
                channel.setSensitivity((byte) 3);
            }
        }
        channel.setLevel((byte) level);
        // Slider position 0–3 becomes area 1–4.
        channel.setArea((byte) (area + 1));
        System.out.println("MotionSettingViewG: sendSettingToServer, sensitivity = "+channel.getSensitivity()+", level = "+channel.getLevel()+", area = "+channel.getArea());
        // The whole record goes out, not just the three fields set above.
        commandSet.settingPacket.writeRawBytes(channel.getData());
        commandSender.write(commandSet.settingPacket);
    }

    /**
     * Remembers the row for saveData and fills the controls from the row's status record, read
     * through session by the row's channelId. Nothing is sent.
     */
    public final void loadData(MotionSettingRow motionSettingRow)
    {
        this.selectedRow = motionSettingRow;
        ChannelRecord motionSettingRecord = session.getDeviceSettings().eventMatrix.getStatusView(this.selectedRow.channelId);
        byte sensitivity = motionSettingRecord.getSensitivity();
        if (advancedSensitivitySupported)
        {
            // JSlider keeps values inside 1–10, so a stored 0 shows as 1, and a later save then
            // writes 1.
            this.sensitivitySlider.setValue(sensitivity);
        }
        else
        {
            // A value of 1 or any unknown byte selects medium, so the group always ends up with a
            // selection here.
            switch (sensitivity)
            {
                case 0:
                    this.lowRadio.setSelected(true);
                    break;
                case 1:
                default:
                    this.mediumRadio.setSelected(true);
                    break;
                case 2:
                    this.highRadio.setSelected(true);
                    break;
                case 3:
                    this.customRadio.setSelected(true);
            }
            // The custom level and area are editable only while the custom radio is selected.
            AppContext.setPanelEnabled(this.customPanel, this.customRadio.isSelected());
        }
        byte level = motionSettingRecord.getLevel();
        byte area = motionSettingRecord.getArea();
        this.levelSlider.setValue(level);
        // Stored areas 1–4 become positions 0–3; a stored 0 would give -1, which the slider raises
        // to 0.
        this.areaSlider.setValue(area - 1);
        System.out.println("MotionSettingViewG: loadData, sensitivity = "+sensitivity+", level = "+level+", area = "+(area-1));
    }

    /**
     * Writes the controls back into the row's record with sendSettingToServer's encoding and
     * returns the row remembered by loadData. Nothing is sent to the device.
     */
    public final MotionSettingRow saveData()
    {
        ChannelRecord channelRecord = session.getDeviceSettings().eventMatrix.getStatusView(this.selectedRow.channelId);
        byte sensitivity;
        if (advancedSensitivitySupported)
        {
            sensitivity = (byte)this.sensitivitySlider.getValue();
        }
        else
        {
            if (this.customRadio.isSelected())
            {
                sensitivity = 3;
            }
            else
            {
                if (this.highRadio.isSelected())
                {
                    sensitivity = 2;
                }
                else
                {
                    if (this.lowRadio.isSelected())
                    {
                        sensitivity = 0;
                    }
                    else
                    {
                        // Unlike sendSettingToServer and OK, saveData counts no selected radio as
                        // medium rather than keeping the old value.
                        sensitivity = 1;
                    }
                }
            }
        }
        channelRecord.setSensitivity(sensitivity);
        byte level = (byte) this.levelSlider.getValue();
        byte area = (byte) this.areaSlider.getValue();
        channelRecord.setLevel(level);
        channelRecord.setArea((byte) (area + 1));
        System.out.println("MotionSettingViewG: saveData, sensitivity = "+channelRecord.getSensitivity()+", level = "+channelRecord.getLevel()+", area = "+channelRecord.getArea());
        return this.selectedRow;
    }

    /**
     * Matches the custom panel's enabled state to the custom radio, then sends, so every radio
     * change reaches the device at once.
     */
    static void sensitivityRadioActionPerformed(MotionSettingView view, ActionEvent event)
    {
        AppContext.setPanelEnabled(view.customPanel, view.customRadio.isSelected());
        view.sendSettingToServer();
    }

    /**
     * Sends on each call; the mouse event itself is not read.
     */
    static void sensitivitySliderMouseReleased(MotionSettingView view, MouseEvent event)
    {
        view.sendSettingToServer();
    }

    /**
     * Level and area share this handler; sendSettingToServer reads both values fresh from the
     * sliders.
     */
    static void levelOrAreaSliderMouseReleased(MotionSettingView view, MouseEvent event)
    {
        view.sendSettingToServer();
    }

    /**
     * OK. The controls are applied to the live record, whose raw bytes are then copied into the
     * saved copy that Cancel restores; editing ends with result 1, the record is sent, and the
     * panel closes with done true.
     */
    static void okButtonActionPerformed(MotionSettingView view, ActionEvent event)
    {
        ChannelRecord savedRecord = view.session.getSavedSettings().eventMatrix.getStatusView(view.channelId);
        ChannelRecord record = view.settingsStore.eventMatrix.getStatusView(view.channelId);
        int level = view.levelSlider.getValue();
        int area = view.areaSlider.getValue();
        // Uses the same encoding as sendSettingToServer: the slider value in advanced mode,
        // otherwise radio 0–3, with no selection keeping the old sensitivity.
        if (view.advancedSensitivitySupported)
        {
            record.setSensitivity((byte) view.sensitivitySlider.getValue());
        } else if (view.lowRadio.isSelected())
        {
            record.setSensitivity((byte) 0);
        } else if (view.mediumRadio.isSelected())
        {
            record.setSensitivity((byte) 1);
        } else if (view.highRadio.isSelected())
        {
            record.setSensitivity((byte) 2);
        } else if (view.customRadio.isSelected())
        {
            record.setSensitivity((byte) 3);
        }
        record.setLevel((byte) level);
        record.setArea((byte) (area + 1));
        // Copied before sending, so a later Cancel on this channel restores these values, not the
        // ones from before the panel opened.
        savedRecord.setData(record.getData());
        System.out.println("MotionSettingViewG: onOKBtnClicked, sensitivity = "+record.getSensitivity()+", level = "+record.getLevel()+", area = "+record.getArea());
        // The sequence is mode 1, frame deselected, record bytes, then result 1. Cancel sends its
        // result 0 before the record instead.
        view.commandSet.multiPacket.setMode((byte) 1);
        view.commandSender.write(view.commandSet.multiPacket);
        view.motionTable.deselectFrame(view.channelId);
        view.commandSet.settingPacket.writeRawBytes(record.getData());
        view.commandSender.write(view.commandSet.settingPacket);
        view.commandSet.multiPacket.setResult((byte) 1);
        view.commandSender.write(view.commandSet.multiPacket);
        view.done = true;
        view.setVisible(false);
    }

    /**
     * Ends the edit with result 0, then overwrites the live record with the saved copy's bytes and
     * sends them. This undoes whatever sendSettingToServer pushed while the panel was open.
     */
    static void cancelButtonActionPerformed(MotionSettingView view, ActionEvent event)
    {
        view.commandSet.multiPacket.setMode((byte) 1);
        view.commandSender.write(view.commandSet.multiPacket);
        view.motionTable.deselectFrame(view.channelId);
        view.commandSet.multiPacket.setResult((byte) 0);
        view.commandSender.write(view.commandSet.multiPacket);
        // Restore the record from the saved copy and send it back
        ChannelRecord savedRecord = view.session.getSavedSettings().eventMatrix.getStatusView(view.channelId);
        ChannelRecord record = view.settingsStore.eventMatrix.getStatusView(view.channelId);
        record.setData(savedRecord.getData());
        savedRecord.setData(record.getData());
        view.commandSet.settingPacket.writeRawBytes(record.getData());
        view.commandSender.write(view.commandSet.settingPacket);
        view.done = false;
        view.setVisible(false);
    }

    /**
     * Only the video panel's grid mode changes; no packet is written and no record is touched.
     */
    static void selectAllButtonActionPerformed(MotionSettingView view, ActionEvent event)
    {
        view.motionTable.setGridMode(true);
    }

    /**
     * Same as select-all, but passes false; nothing is sent.
     */
    static void unselectAllButtonActionPerformed(MotionSettingView view, ActionEvent event)
    {
        view.motionTable.setGridMode(false);
    }
}
