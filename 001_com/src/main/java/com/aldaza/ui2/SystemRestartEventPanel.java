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
import com.aldaza.table.EventNameCell;
import com.aldaza.table.EventNameCellRenderer;
import com.aldaza.table.FtpCell;
import com.aldaza.table.FtpCellEditor;
import com.aldaza.table.FtpCellRenderer;
import com.aldaza.table.MessageCell;
import com.aldaza.table.MessageCellEditor;
import com.aldaza.table.MessageCellRenderer;
import com.aldaza.ui3.NotifySettingsModel;
import com.aldaza.table.PopupCell;
import com.aldaza.table.PopupCellEditor;
import com.aldaza.table.PopupCellRenderer;
import com.aldaza.table.PresetCell;
import com.aldaza.table.PresetCellEditor;
import com.aldaza.table.PresetCellRenderer;
import com.aldaza.table.RecordCell;
import com.aldaza.table.RecordCellEditor;
import com.aldaza.table.RecordCellRenderer;
import com.aldaza.table.RestartSourceCell;
import com.aldaza.table.RestartSourceCellEditor;
import com.aldaza.table.RestartSourceCellRenderer;
import com.aldaza.table.SnapshotCell;
import com.aldaza.table.SnapshotCellEditor;
import com.aldaza.table.SnapshotCellRenderer;

/**
 * Settings panel for the restart event: a title plus one table, with a renderer/editor pair
 * registered for each cell type the model returns.
 */
public final class SystemRestartEventPanel extends BaseSettingsPanel 
{
    /** 
     * Creates new form SystemRestartEventPanel 
     */
    public SystemRestartEventPanel(AppContext context) 
    {
        super(context);
        // Must run before the title lines below, which use the components it creates.
        initComponents();

        // Enlarge the title and show it in the panel's locale.
        this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6f));
        // getBundle and getString throw MissingResourceException if the bundle or key is absent,
        // so the constructor fails rather than showing a blank title.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getDisplayLocale());
        this.titleLabel.setText(bundle.getString("system_restart_event_setting"));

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
        // model returns needs an entry below.
        table.setModel(new NotifySettingsModel(this.session));
        // Event names get a renderer only; no editor is registered for them.
        table.setDefaultRenderer(EventNameCell.class, new EventNameCellRenderer());
        table.setDefaultRenderer(EnableCell.class, new EnableCellRenderer());
        table.setDefaultEditor(EnableCell.class, new EnableCellEditor());
        table.setDefaultRenderer(RestartSourceCell.class, new RestartSourceCellRenderer(this.session));
        table.setDefaultEditor(RestartSourceCell.class, new RestartSourceCellEditor());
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

        tablePane = new com.aldaza.ui.table.RowHeaderTablePanel();
        titleLabel = new JLabel();

        // The table takes all spare space in both directions; 542 by 153 is only its preferred
        // size.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tablePane, GroupLayout.DEFAULT_SIZE, 542, Short.MAX_VALUE)
                    .addComponent(titleLabel))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tablePane, GroupLayout.DEFAULT_SIZE, 153, Short.MAX_VALUE)
                .addContainerGap())
        );
    }
    
    
    private com.aldaza.ui.table.RowHeaderTablePanel tablePane;
    private JLabel titleLabel;
    
}
