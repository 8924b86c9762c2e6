/*
 * Settings panel that shows an enlarged, localized title above a row-header table and fills that
 * table with a SettingsTableModel4 built from the session. The constructor lays out the components
 * through initComponents and only then styles them. load sets the row height and header list,
 * installs the model, registers a renderer and an editor for each cell value class, and sizes the
 * columns from the camera count. save writes nothing and always returns true.
 */
package com.aldaza.ui2;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.ui3.ToggleRow;
import com.aldaza.ui3.ScheduleCellEditor;
import com.aldaza.ui3.ChannelStatusRenderer;
import com.aldaza.ui3.CameraRecord;
import com.aldaza.ui3.ComboValueEditor;
import com.aldaza.ui3.CameraListRenderer;
import com.aldaza.ui3.ChannelCell;
import com.aldaza.ui3.ComponentCellEditor;
import com.aldaza.ui3.ChannelCellRenderer;
import com.aldaza.ui3.PushItem;
import com.aldaza.ui3.CheckBoxCellEditor4;
import com.aldaza.ui3.CheckBoxLabelRenderer;
import com.aldaza.ui3.BooleanSettingCell;
import com.aldaza.ui3.CheckBoxCellEditor3;
import com.aldaza.ui3.EnableCheckBoxRenderer;
import com.aldaza.ui3.ParameterValueType;
import com.aldaza.ui3.AlarmEnableCellEditor;
import com.aldaza.ui3.CheckBoxCellRenderer2;
import com.aldaza.ui3.ValueSettingCell;
import com.aldaza.ui3.MotionCellEditor;
import com.aldaza.ui3.ChannelListCellRenderer;
import com.aldaza.ui3.SpotItem;
import com.aldaza.ui3.ItemCellEditor;
import com.aldaza.ui3.CheckBoxCellRenderer3;
import com.aldaza.ui3.ZoneTableItem;
import com.aldaza.ui3.SwitchCellEditor;
import com.aldaza.ui3.ValueLabelRenderer;
import com.aldaza.ui3.CameraSelectionRow;
import com.aldaza.ui3.CheckBoxCellEditor2;
import com.aldaza.ui3.CheckBoxCellRenderer;
import com.aldaza.ui3.SubItemCell;
import com.aldaza.ui3.CheckBoxCellEditor;
import com.aldaza.ui3.CountRenderer;
import com.aldaza.ui3.MotionSettingItem;
import com.aldaza.ui3.BooleanCellEditor;
import com.aldaza.ui3.CheckBoxCellRenderer4;
import com.aldaza.ui3.SettingsTableModel4;
import com.aldaza.ui3.EmailTargetRow;
import com.aldaza.ui3.CameraCellEditor;
import com.aldaza.ui3.NumberValueRenderer;

public final class SystemOverHeatEventPanel extends BaseSettingsPanel
{
    /**
     * Creates new form SystemOverHeatEventPanel
     */
    public SystemOverHeatEventPanel(AppContext context)
    {
        super(context);
        // Must run before the styling below, because titleLabel and tablePane stay null until
        // initComponents assigns them.
        initComponents();

        // Enlarge the title and show it in the panel's locale.
        this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6f));
        // getBundle throws MissingResourceException when no Strings bundle exists, and getString
        // does the same for a missing key, so construction fails instead of leaving the title
        // blank.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        this.titleLabel.setText(bundle.getString("system_over_heat_event_setting"));

        // With reordering off, each column's view index stays equal to its model index.
        this.tablePane.getTable().getTableHeader().setReorderingAllowed(false);
    }
    
    /**
     * Each call installs a fresh model and fresh renderer and editor instances on the table.
     */
    @Override
    protected final void load()
    {
        // Taller rows when the device reports this capability.
        if (this.session.getDeviceSettings().cameraCount.isChannelSet(327728))
        {
            // Set before the model is installed; when the check is false, the pane keeps its
            // current row height.
            this.tablePane.setRowHeight(40);
        }
        this.tablePane.addColumnHeaderList();
        
        JTable table = this.tablePane.getTable();
        // By default JTable rebuilds its columns from the new model, and each column's
        // getColumnClass decides which registration below applies to it.
        table.setModel(new SettingsTableModel4(this.session));
        // Thirteen value classes each get a renderer and an editor; a column whose class matches
        // none of them falls back to JTable's lookup through its superclasses, up to Object.
        table.setDefaultRenderer(ParameterValueType.class, new CheckBoxCellRenderer2());
        table.setDefaultEditor(ParameterValueType.class, new AlarmEnableCellEditor());
        table.setDefaultRenderer(ZoneTableItem.class, new ValueLabelRenderer(this.session));
        table.setDefaultEditor(ZoneTableItem.class, new SwitchCellEditor());
        table.setDefaultRenderer(ToggleRow.class, new ChannelStatusRenderer());
        table.setDefaultEditor(ToggleRow.class, new ScheduleCellEditor());
        table.setDefaultRenderer(CameraRecord.class, new CameraListRenderer());
        table.setDefaultEditor(CameraRecord.class, new ComboValueEditor());
        table.setDefaultRenderer(ChannelCell.class, new ChannelCellRenderer(this.session));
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
        // The camera count becomes the second argument of adjustColumnSizes, which runs only after
        // setContext has handed the pane the session.
        int num = this.session.getDeviceSettings().cameraCount.getCount();
        this.tablePane.setContext(this.session);
        this.tablePane.adjustColumnSizes(0, num, false);
    }

    /**
     * Reports true without reading the table or storing anything in the session.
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

        // The layout is built for this panel and installed on it; GroupLayout rejects use on any
        // other container.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Container gaps flank one left-aligned column that holds the title and the table; the
        // table prefers 380 pixels and can stretch to Short.MAX_VALUE, so it takes any spare
        // width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tablePane, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addComponent(titleLabel))
                .addContainerGap())
        );
        // The title sits above the table with a related gap; the table prefers 251 pixels and
        // takes any spare height. Each component has to appear in both groups, or GroupLayout
        // throws IllegalStateException when it lays out the panel.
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
