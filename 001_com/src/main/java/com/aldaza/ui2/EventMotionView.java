package com.aldaza.ui2;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import com.aldaza.cells.AlarmOutputCell;
import com.aldaza.cells.AlarmOutputCellEditor;
import com.aldaza.cells.AlarmOutputCellRenderer;
import com.aldaza.cells.AnalyticAreaCell;
import com.aldaza.cells.AnalyticAreaCellEditor;
import com.aldaza.cells.AnalyticAreaCellRenderer;
import com.aldaza.cells.BuzzerCell;
import com.aldaza.cells.BuzzerCellEditor;
import com.aldaza.cells.BuzzerCellRenderer;
import com.aldaza.cells.ChannelCell;
import com.aldaza.ui3.ChannelCellRenderer;
import com.aldaza.cells.DurationCell;
import com.aldaza.cells.DurationCellEditor;
import com.aldaza.cells.DurationCellRenderer;
import com.aldaza.cells.DwellCell;
import com.aldaza.cells.DwellCellEditor;
import com.aldaza.cells.DwellCellRenderer;
import com.aldaza.cells.EmailCell;
import com.aldaza.cells.EmailCellEditor;
import com.aldaza.cells.EmailCellRenderer;
import com.aldaza.cells.EnableCell;
import com.aldaza.cells.EnableCellEditor;
import com.aldaza.cells.EnableCellRenderer;
import com.aldaza.cells.MotionAreaCell;
import com.aldaza.cells.MotionAreaCellEditor;
import com.aldaza.cells.MotionAreaCellRenderer;
import com.aldaza.cells.MotionEventTableModel;
import com.aldaza.cells.PresetCell;
import com.aldaza.cells.PresetCellEditor;
import com.aldaza.cells.PresetCellRenderer;
import com.aldaza.cells.PushCell;
import com.aldaza.cells.PushCellEditor;
import com.aldaza.cells.PushCellRenderer;
import com.aldaza.cells.RecordCell;
import com.aldaza.cells.RecordCellEditor;
import com.aldaza.cells.RecordCellRenderer;
import com.aldaza.cells.ScheduleCell;
import com.aldaza.ui3.ScheduleCellEditor;
import com.aldaza.cells.ScheduleCellRenderer;
import com.aldaza.cells.SensitivityCell;
import com.aldaza.ui3.SensitivityCellEditor;
import com.aldaza.cells.SensitivityCellRenderer;
import com.aldaza.cells.SnapshotCell;
import com.aldaza.cells.SnapshotCellEditor;
import com.aldaza.cells.SnapshotCellRenderer;
import com.aldaza.cells.ThresholdCell;
import com.aldaza.cells.ThresholdCellEditor;
import com.aldaza.cells.ThresholdCellRenderer;
import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceState;
import com.aldaza.ui.WaitDialog;
import com.aldaza.ui.table.RowHeaderTablePanel;

/**
 * Shows the per-channel motion event settings. The table stays hidden until the device's reply has
 * been received and the table has been built.
 */
public final class EventMotionView extends BaseSettingsPanel {
    // Variables declaration
    DeviceState config;
    private SocketConnection commandChannel;
    private MainControl controller;
    private RequestScheduler task;
    private ResourceBundle bundle;
    RowHeaderTablePanel resultTable;
    private JLabel titleLabel;
    private Command listener;

    public EventMotionView(AppContext session) {
        super(session);

        config = null;
        commandChannel = null;
        controller = null;
        task = null;
        bundle = null;
        // This callback is scheduled in load and is expected to lead to onSettingsReceived once
        // the settings arrive.
        listener = new EventMotionRefreshCallback(this, this, "eventMotionSettingsReceived");
        config = session.getState();
        commandChannel = session.getNetwork().getCommandChannel();
        controller = session.getController();
        task = session.getScheduler();
        bundle = session.getStrings();
        resultTable = new RowHeaderTablePanel();
        titleLabel = new JLabel();

        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6f));
        // The title uses a bundle for the view locale. The bundle field comes from the session.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getViewLocale());
        titleLabel.setText(bundle.getString("video_analytic_motion_event_setting"));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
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
        // Hidden so that an empty or half-configured table is never shown while waiting for the
        // device.
        resultTable.setVisible(false);
        // Columns stay in model order, which the per-class renderers and column sizing rely on.
        resultTable.getTable().getTableHeader().setReorderingAllowed(false);
    }

    @Override
    protected final void load() {
        // The wait dialog is shown before the request is sent, so it is already up when a reply
        // arrives. The dialog is tied to config.motionLevel, and the callback waits on
        // config.retryCount.
        System.out.println("EventMotionView: onRefreshGui, request Event Motion settings start");
        session.dialogQueue.show(new WaitDialog(session, bundle.getString("information"), bundle.getString("processing"), true, config.motionLevel, null));
        controller.commandPacket.setRequest((byte) 3, (byte) -1);
        commandChannel.write(controller.commandPacket);
        task.addRequest(listener, config.retryCount, 9999999, null, null);
    }

    /**
     * Always reports success. This view does not write anything itself.
     */
    @Override
    protected final boolean save() {
        return true;
    }

    // Builds the settings table once the motion event settings have arrived.
    static void onSettingsReceived(EventMotionView view) {
        // Devices with this capability get a narrower row header, 40 pixels wide.
        if (view.session.getSettings().capabilities.has(327728)) {
            view.resultTable.setHeaderWidth(40);
        }
        // Column headers are reset before the new model is installed.
        view.resultTable.addColumnHeaderList();
        JTable table = view.resultTable.getTable();
        table.setModel(new MotionEventTableModel(view.session));
        // Renderers and editors are bound by cell class, so each one applies to any column whose
        // class the model reports.
        table.setDefaultRenderer(ChannelCell.class, new ChannelCellRenderer());
        table.setDefaultRenderer(EnableCell.class, new EnableCellRenderer());
        table.setDefaultEditor(EnableCell.class, new EnableCellEditor());
        // Only one area cell type gets a renderer and editor. Advanced analytics use
        // AnalyticAreaCell, and all other devices use MotionAreaCell.
        if (view.session.getSettings().analyticFeature.isAdvanced()) {
            table.setDefaultRenderer(AnalyticAreaCell.class, new AnalyticAreaCellRenderer());
            table.setDefaultEditor(AnalyticAreaCell.class, new AnalyticAreaCellEditor());
        } else {
            table.setDefaultRenderer(MotionAreaCell.class, new MotionAreaCellRenderer());
            table.setDefaultEditor(MotionAreaCell.class, new MotionAreaCellEditor());
        }
        table.setDefaultRenderer(SensitivityCell.class, new SensitivityCellRenderer());
        table.setDefaultEditor(SensitivityCell.class, new SensitivityCellEditor());
        table.setDefaultRenderer(ThresholdCell.class, new ThresholdCellRenderer());
        table.setDefaultEditor(ThresholdCell.class, new ThresholdCellEditor());
        table.setDefaultRenderer(DurationCell.class, new DurationCellRenderer());
        table.setDefaultEditor(DurationCell.class, new DurationCellEditor());
        table.setDefaultRenderer(ScheduleCell.class, new ScheduleCellRenderer(view.session));
        table.setDefaultEditor(ScheduleCell.class, new ScheduleCellEditor());
        table.setDefaultRenderer(AlarmOutputCell.class, new AlarmOutputCellRenderer());
        table.setDefaultEditor(AlarmOutputCell.class, new AlarmOutputCellEditor());
        table.setDefaultRenderer(RecordCell.class, new RecordCellRenderer());
        table.setDefaultEditor(RecordCell.class, new RecordCellEditor());
        table.setDefaultRenderer(SnapshotCell.class, new SnapshotCellRenderer());
        table.setDefaultEditor(SnapshotCell.class, new SnapshotCellEditor());
        table.setDefaultRenderer(EmailCell.class, new EmailCellRenderer());
        table.setDefaultEditor(EmailCell.class, new EmailCellEditor());
        table.setDefaultRenderer(PushCell.class, new PushCellRenderer());
        table.setDefaultEditor(PushCell.class, new PushCellEditor());
        table.setDefaultRenderer(BuzzerCell.class, new BuzzerCellRenderer());
        table.setDefaultEditor(BuzzerCell.class, new BuzzerCellEditor());
        table.setDefaultRenderer(PresetCell.class, new PresetCellRenderer());
        table.setDefaultEditor(PresetCell.class, new PresetCellEditor());
        table.setDefaultRenderer(DwellCell.class, new DwellCellRenderer());
        table.setDefaultEditor(DwellCell.class, new DwellCellEditor());
        // Row headers are sized to the device's channel count. The table becomes visible only
        // after it is fully configured.
        int channelCount = view.session.getSettings().capabilities.getChannelCount();
        view.resultTable.setContext(view.session);
        view.resultTable.adjustColumnSizes(0, channelCount, false);
        view.resultTable.setVisible(true);
    }
}
