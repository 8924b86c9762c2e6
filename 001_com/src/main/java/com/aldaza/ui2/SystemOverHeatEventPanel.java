package com.aldaza.ui2;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.table.AlarmOutputCell;
import com.aldaza.table.AlarmOutputCellEditor;
import com.aldaza.table.AlarmOutputCellRenderer;
import com.aldaza.table.BuzzerCell;
import com.aldaza.table.BuzzerCellEditor;
import com.aldaza.table.BuzzerCellRenderer;
import com.aldaza.table.ChannelCell;
import com.aldaza.table.ChannelCellEditor;
import com.aldaza.ui3.ChannelCellRenderer;
import com.aldaza.table.DurationCell;
import com.aldaza.table.DurationCellEditor;
import com.aldaza.table.DurationCellRenderer;
import com.aldaza.table.EmailCell;
import com.aldaza.table.EmailCellEditor;
import com.aldaza.table.EmailCellRenderer;
import com.aldaza.table.EnableCell;
import com.aldaza.table.EnableCellEditor;
import com.aldaza.table.EnableCellRenderer;
import com.aldaza.table.FtpCell;
import com.aldaza.table.FtpCellEditor;
import com.aldaza.table.FtpCellRenderer;
import com.aldaza.table.MessageCell;
import com.aldaza.table.MessageCellEditor;
import com.aldaza.table.MessageCellRenderer;
import com.aldaza.table.OverHeatSourceCell;
import com.aldaza.table.OverHeatSourceCellEditor;
import com.aldaza.table.OverHeatSourceCellRenderer;
import com.aldaza.table.PopupCell;
import com.aldaza.table.PopupCellEditor;
import com.aldaza.table.PopupCellRenderer;
import com.aldaza.table.PresetCell;
import com.aldaza.table.PresetCellEditor;
import com.aldaza.table.PresetCellRenderer;
import com.aldaza.table.RecordCell;
import com.aldaza.table.RecordCellEditor;
import com.aldaza.table.RecordCellRenderer;
import com.aldaza.ui3.SettingsTableModel4;
import com.aldaza.table.SnapshotCell;
import com.aldaza.table.SnapshotCellEditor;
import com.aldaza.table.SnapshotCellRenderer;

/**
 * Settings panel for the over-heat event: a title plus one table, with a renderer/editor pair
 * registered for each cell type the model returns.
 */
public final class SystemOverHeatEventPanel extends BaseSettingsPanel
{
    /**
     * Creates new form SystemOverHeatEventPanel
     */
    public SystemOverHeatEventPanel(AppContext context)
    {
        super(context);
        // Must run before the title lines below, which use the components it creates.
        initComponents();

        // Enlarge the title and show it in the panel's locale.
        this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6f));
        // getBundle and getString throw MissingResourceException if the bundle or key is absent,
        // so the constructor fails rather than showing a blank title.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getDisplayLocale());
        this.titleLabel.setText(bundle.getString("system_over_heat_event_setting"));

        // Fixed column order keeps view indices equal to model indices, which the sizing in load()
        // relies on.
        this.tablePane.getTable().getTableHeader().setReorderingAllowed(false);
    }
    
    /**
     * Sets the row height and header before installing the model, renderers and editors, then
     * sizes columns.
     */
    @Override
    protected final void load()
    {
        // Taller rows when the device reports this capability.
        if (this.session.getDevice().info.supports(327728))
        {
            this.tablePane.setRowHeight(40);
        }
        this.tablePane.addColumnHeaderList();
        
        JTable table = this.tablePane.getTable();
        // Renderers and editors are looked up by each column's class, so every cell type this
        // model returns needs a pair below.
        table.setModel(new SettingsTableModel4(this.session));
        table.setDefaultRenderer(EnableCell.class, new EnableCellRenderer());
        table.setDefaultEditor(EnableCell.class, new EnableCellEditor());
        table.setDefaultRenderer(OverHeatSourceCell.class, new OverHeatSourceCellRenderer(this.session));
        table.setDefaultEditor(OverHeatSourceCell.class, new OverHeatSourceCellEditor());
        table.setDefaultRenderer(AlarmOutputCell.class, new AlarmOutputCellRenderer());
        table.setDefaultEditor(AlarmOutputCell.class, new AlarmOutputCellEditor());
        table.setDefaultRenderer(BuzzerCell.class, new BuzzerCellRenderer());
        table.setDefaultEditor(BuzzerCell.class, new BuzzerCellEditor());
        table.setDefaultRenderer(ChannelCell.class, new ChannelCellRenderer(this.session));
        table.setDefaultEditor(ChannelCell.class, new ChannelCellEditor());
        table.setDefaultRenderer(RecordCell.class, new RecordCellRenderer());
        table.setDefaultEditor(RecordCell.class, new RecordCellEditor());
        table.setDefaultRenderer(SnapshotCell.class, new SnapshotCellRenderer());
        table.setDefaultEditor(SnapshotCell.class, new SnapshotCellEditor());
        table.setDefaultRenderer(EmailCell.class, new EmailCellRenderer());
        table.setDefaultEditor(EmailCell.class, new EmailCellEditor());
        table.setDefaultRenderer(FtpCell.class, new FtpCellRenderer());
        table.setDefaultEditor(FtpCell.class, new FtpCellEditor());
        table.setDefaultRenderer(PresetCell.class, new PresetCellRenderer());
        table.setDefaultEditor(PresetCell.class, new PresetCellEditor());
        table.setDefaultRenderer(PopupCell.class, new PopupCellRenderer());
        table.setDefaultEditor(PopupCell.class, new PopupCellEditor());
        table.setDefaultRenderer(MessageCell.class, new MessageCellRenderer());
        table.setDefaultEditor(MessageCell.class, new MessageCellEditor());
        table.setDefaultRenderer(DurationCell.class, new DurationCellRenderer());
        table.setDefaultEditor(DurationCell.class, new DurationCellEditor());
        // The device's channel count drives the column sizing below.
        int num = this.session.getDevice().info.getChannelCount();
        this.tablePane.setContext(this.session);
        this.tablePane.adjustColumnSizes(0, num, false);
    }

    /**
     * Nothing is written back; saving this panel always reports success.
     */
    @Override
    protected final boolean save()
    {
        return true;
    }

    /**
     * Creates the child components and lays them out.
     */
    private void initComponents() {

        titleLabel = new JLabel();
        tablePane = new com.aldaza.ui.table.RowHeaderTablePanel();

        // The table takes all spare space in both directions; 380 by 251 is only its preferred
        // size.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tablePane, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addComponent(titleLabel))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tablePane, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
                .addContainerGap())
        );
    }


    private com.aldaza.ui.table.RowHeaderTablePanel tablePane;
    private JLabel titleLabel;
}
