/*
 * Shows the device's motion event settings as a table that stays hidden until onSettingsReceived
 * fills it and makes it visible. The constructor takes the device state, command channel, main
 * control, request scheduler and strings from the session, then lays out a title above the table.
 * load registers the reply callback with the scheduler, shows a wait dialog and sends the request
 * packet. onSettingsReceived, given the view as a parameter, installs a new model and a renderer
 * and editor for each cell class before showing the table. save sends nothing back.
 */
package com.aldaza.ui2;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import com.aldaza.ui3.MotionSettingItem;
import com.aldaza.ui3.BooleanCellEditor;
import com.aldaza.ui3.CheckBoxCellRenderer4;
import com.aldaza.ui3.AnalyticAreaCell;
import com.aldaza.ui3.SettingCellEditor;
import com.aldaza.ui3.DetectionTypesCellRenderer;
import com.aldaza.ui3.CameraSelectionRow;
import com.aldaza.ui3.CheckBoxCellEditor2;
import com.aldaza.ui3.CheckBoxCellRenderer;
import com.aldaza.ui3.SwitchActionBase;
import com.aldaza.ui3.LabelCellRenderer;
import com.aldaza.ui3.CameraRecord;
import com.aldaza.ui3.ComboValueEditor;
import com.aldaza.ui3.CameraListRenderer;
import com.aldaza.ui3.PushItem;
import com.aldaza.ui3.CheckBoxCellEditor4;
import com.aldaza.ui3.CheckBoxLabelRenderer;
import com.aldaza.ui3.ValueSettingCell;
import com.aldaza.ui3.MotionCellEditor;
import com.aldaza.ui3.ChannelListCellRenderer;
import com.aldaza.ui3.ParameterValueType;
import com.aldaza.ui3.AlarmEnableCellEditor;
import com.aldaza.ui3.CheckBoxCellRenderer2;
import com.aldaza.ui3.MotionAreaCell;
import com.aldaza.ui3.ItemCellEditor2;
import com.aldaza.ui3.ZoneTypeRenderer;
import com.aldaza.ui3.MotionEventTableModel;
import com.aldaza.ui3.SpotItem;
import com.aldaza.ui3.ItemCellEditor;
import com.aldaza.ui3.CheckBoxCellRenderer3;
import com.aldaza.ui3.SubItemCell;
import com.aldaza.ui3.CheckBoxCellEditor;
import com.aldaza.ui3.CountRenderer;
import com.aldaza.ui3.EmailTargetRow;
import com.aldaza.ui3.CameraCellEditor;
import com.aldaza.ui3.NumberValueRenderer;
import com.aldaza.ui3.ChannelCell;
import com.aldaza.ui3.ComponentCellEditor;
import com.aldaza.ui3.ChannelCellRenderer;
import com.aldaza.ui3.SensitivityCell;
import com.aldaza.ui3.SensitivityCellEditor;
import com.aldaza.ui3.PriorityCellRenderer;
import com.aldaza.ui3.BooleanSettingCell;
import com.aldaza.ui3.CheckBoxCellEditor3;
import com.aldaza.ui3.EnableCheckBoxRenderer;
import com.aldaza.ui3.ToggleRow;
import com.aldaza.ui3.ScheduleCellEditor;
import com.aldaza.ui3.ChannelStatusRenderer;
import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceState;
import com.aldaza.ui.WaitDialog;
import com.aldaza.ui.table.RowHeaderTablePanel;

public final class EventMotionView extends BaseSettingsPanel {
    // Variables declaration
    DeviceState config;
    private SocketConnection commandChannel;
    private MainControl controller;
    /**
     * Request scheduler from the session; load adds listener to it on each call.
     */
    private RequestScheduler task;
    /**
     * Session strings, used for the wait dialog text in load; the title text comes from a separate
     * bundle loaded in the constructor.
     */
    private ResourceBundle bundle;
    RowHeaderTablePanel resultTable;
    private JLabel titleLabel;
    /**
     * Built once in the constructor, so every load registers this same callback instance with the
     * scheduler.
     */
    private Command listener;

    public EventMotionView(AppContext session) {
        super(session);

        // These nulls are all overwritten a few lines below with values read from the session.
        config = null;
        commandChannel = null;
        controller = null;
        task = null;
        bundle = null;
        listener = new EventMotionRefreshCallback(this, this, "eventMotionSettingsReceived");
        config = session.getDeviceState();
        // The session's connection wrapper is unwrapped to the socket that load writes the request
        // packet to.
        commandChannel = session.getConnection().getConnection();
        controller = session.getMainControl();
        task = session.getRequestScheduler();
        bundle = session.getStrings();
        resultTable = new RowHeaderTablePanel();
        titleLabel = new JLabel();

        // The title font is derived six points larger than the label's default, e.g. a 12 pt
        // default becomes 18 pt.
        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6f));
        // This local variable shadows the bundle field and is loaded for the panel's locale; it
        // only supplies the title text.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        titleLabel.setText(bundle.getString("video_analytic_motion_event_setting"));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The table and title share one left-aligned column between container gaps; the table
        // prefers 529 pixels of width and stretches to fill any extra.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(resultTable, GroupLayout.DEFAULT_SIZE, 529, Short.MAX_VALUE)
                                                        .addComponent(titleLabel)
                                        )
                                        .addContainerGap()
                        )
        );
        // Vertically the title sits above the table with a related gap; the table prefers 390
        // pixels of height and takes any extra.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(titleLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(resultTable, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE)
                                        .addContainerGap()
                        )
        );
        // Hidden until onSettingsReceived has set the model and renderers, so the user does not
        // see an empty table.
        resultTable.setVisible(false);
        // With column dragging off, view column positions always equal model column indexes, which
        // keeps the index-based column sizing lined up with the model.
        resultTable.getTable().getTableHeader().setReorderingAllowed(false);
    }

    @Override
    protected final void load() {
        // The wait dialog is shown before the request is sent, so it is already up when a reply
        // arrives. The dialog is tied to config.motionLevel, and the callback waits on
        // config.retryCount; it is registered before the request, as a reply that came first
        // would not be seen.
        System.out.println("EventMotionView: onRefreshGui, request Event Motion settings start");
        session.dialogs.show(new WaitDialog(session, bundle.getString("information"), bundle.getString("processing"), true, config.motionLevel, null));
        task.addRequest(listener, config.retryCount, 9999999, null, null);
        // The request is built into controller.commandPacket and then written as a whole, so the
        // fill must come before the write.
        controller.commandPacket.sendPair69((byte) 3, (byte) -1);
        commandChannel.write(controller.commandPacket);
    }

    @Override
    protected final boolean save() {
        // Reports success without sending anything to the device.
        return true;
    }

    // Builds the settings table once the motion event settings have arrived.
    static void onSettingsReceived(EventMotionView view) {
        // Rows are 40 pixels high only when the device reports this channel flag; otherwise the
        // panel's default row height stays.
        if (view.session.getDeviceSettings().cameraCount.isChannelSet(327728)) {
            view.resultTable.setRowHeight(40);
        }
        // Column headers are prepared before the model is set.
        view.resultTable.addColumnHeaderList();
        JTable table = view.resultTable.getTable();
        // A new model is built from the session on every call, so a later reply replaces the
        // earlier model instead of updating it.
        table.setModel(new MotionEventTableModel(view.session));
        // JTable picks the default renderer and editor for a cell from its model's column class,
        // so each pair below applies to every column of that class.
        table.setDefaultRenderer(SwitchActionBase.class, new LabelCellRenderer());
        table.setDefaultRenderer(ParameterValueType.class, new CheckBoxCellRenderer2());
        table.setDefaultEditor(ParameterValueType.class, new AlarmEnableCellEditor());
        // Only one of the two area classes gets a renderer and editor, chosen by hasLongName:
        // AnalyticAreaCell when it is true, MotionAreaCell otherwise.
        if (view.session.getDeviceSettings().eventMatrix.hasLongName()) {
            table.setDefaultRenderer(AnalyticAreaCell.class, new DetectionTypesCellRenderer());
            table.setDefaultEditor(AnalyticAreaCell.class, new SensitivityCellEditor());
        } else {
            table.setDefaultRenderer(MotionAreaCell.class, new PriorityCellRenderer());
            table.setDefaultEditor(MotionAreaCell.class, new ItemCellEditor2());
        }
        table.setDefaultRenderer(SensitivityCell.class, new ZoneTypeRenderer());
        table.setDefaultEditor(SensitivityCell.class, new SettingCellEditor());
        table.setDefaultRenderer(ToggleRow.class, new ChannelStatusRenderer());
        table.setDefaultEditor(ToggleRow.class, new ScheduleCellEditor());
        table.setDefaultRenderer(CameraRecord.class, new CameraListRenderer());
        table.setDefaultEditor(CameraRecord.class, new ComboValueEditor());
        table.setDefaultRenderer(ChannelCell.class, new ChannelCellRenderer(view.session));
        table.setDefaultEditor(ChannelCell.class, new ComponentCellEditor());
        table.setDefaultRenderer(MotionSettingItem.class, new CheckBoxCellRenderer4());
        table.setDefaultEditor(MotionSettingItem.class, new BooleanCellEditor());
        table.setDefaultRenderer(EmailTargetRow.class, new NumberValueRenderer());
        table.setDefaultEditor(EmailTargetRow.class, new CameraCellEditor());
        table.setDefaultRenderer(BooleanSettingCell.class, new EnableCheckBoxRenderer());
        table.setDefaultEditor(BooleanSettingCell.class, new CheckBoxCellEditor3());
        table.setDefaultRenderer(ValueSettingCell.class, new ChannelListCellRenderer());
        table.setDefaultEditor(ValueSettingCell.class, new MotionCellEditor());
        table.setDefaultRenderer(SubItemCell.class, new CountRenderer());
        table.setDefaultEditor(SubItemCell.class, new CheckBoxCellEditor());
        table.setDefaultRenderer(CameraSelectionRow.class, new CheckBoxCellRenderer());
        table.setDefaultEditor(CameraSelectionRow.class, new CheckBoxCellEditor2());
        table.setDefaultRenderer(SpotItem.class, new CheckBoxCellRenderer3());
        table.setDefaultEditor(SpotItem.class, new ItemCellEditor());
        table.setDefaultRenderer(PushItem.class, new CheckBoxLabelRenderer());
        table.setDefaultEditor(PushItem.class, new CheckBoxCellEditor4());
        // The device's channel count is passed to the column sizing as its second argument.
        int channelCount = view.session.getDeviceSettings().cameraCount.getCount();
        view.resultTable.setContext(view.session);
        view.resultTable.adjustColumnSizes(0, channelCount, false);
        // Shown only after the model, the renderers and the column sizes are all in place.
        view.resultTable.setVisible(true);
    }
}
