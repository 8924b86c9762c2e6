/*
 * Builds the disk usage warning event page as a large title above a row-header table. The
 * constructor only creates and lays out the two components. load() fills the table: it installs a
 * fresh SettingsTableModel, pairs each cell value class with its own renderer and editor, and
 * sizes the columns from the device's camera count. save() writes nothing and reports success, so
 * it never blocks leaving the page.
 */
package com.aldaza.ui2;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui3.AlarmActionCellEditor;
import com.aldaza.ui3.AlarmEnableCellEditor;
import com.aldaza.ui3.BooleanCellEditor;
import com.aldaza.ui3.BooleanSettingCell;
import com.aldaza.ui3.CameraCellEditor;
import com.aldaza.ui3.CameraListRenderer;
import com.aldaza.ui3.CameraRecord;
import com.aldaza.ui3.CameraSelectionRow;
import com.aldaza.ui3.CellEditorBase;
import com.aldaza.ui3.ChannelCell;
import com.aldaza.ui3.ChannelCellRenderer;
import com.aldaza.ui3.ChannelListCellRenderer;
import com.aldaza.ui3.ChannelStatusRenderer;
import com.aldaza.ui3.CheckBoxCellEditor;
import com.aldaza.ui3.CheckBoxCellEditor2;
import com.aldaza.ui3.CheckBoxCellEditor3;
import com.aldaza.ui3.CheckBoxCellEditor4;
import com.aldaza.ui3.CheckBoxCellRenderer;
import com.aldaza.ui3.CheckBoxCellRenderer2;
import com.aldaza.ui3.CheckBoxCellRenderer3;
import com.aldaza.ui3.CheckBoxCellRenderer4;
import com.aldaza.ui3.CheckBoxLabelRenderer;
import com.aldaza.ui3.ComboValueEditor;
import com.aldaza.ui3.ComponentCellEditor;
import com.aldaza.ui3.CountRenderer;
import com.aldaza.ui3.EmailTargetRow;
import com.aldaza.ui3.EnableCheckBoxRenderer;
import com.aldaza.ui3.ItemCellEditor;
import com.aldaza.ui3.ItemCellEditor3;
import com.aldaza.ui3.MotionCellEditor;
import com.aldaza.ui3.MotionSettingItem;
import com.aldaza.ui3.NumberValueRenderer;
import com.aldaza.ui3.ParameterValueType;
import com.aldaza.ui3.PushItem;
import com.aldaza.ui3.ScheduleCellEditor;
import com.aldaza.ui3.SecurityModeRenderer;
import com.aldaza.ui3.SettingsTableModel;
import com.aldaza.ui3.SpotItem;
import com.aldaza.ui3.SubItemCell;
import com.aldaza.ui3.ToggleRow;
import com.aldaza.ui3.ValueSettingCell;
import com.aldaza.ui3.ZoneRecord;
import com.aldaza.ui3.ZoneStatusRenderer;

public final class DiskUsageWarningPanel extends BaseSettingsPanel {
    /**
     * Holds the settings table; it is created empty here and only receives a model, renderers and
     * editors in load().
     */
    private RowHeaderTablePanel rowHeaderPanel;
    private JLabel titleLabel;

    public DiskUsageWarningPanel(AppContext ctx) {
        super(ctx);
        this.rowHeaderPanel = new RowHeaderTablePanel();
        this.titleLabel = new JLabel();
        // Enlarges the title font by 6 points over its default, so a 12-point default becomes 18
        // points.
        this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6.0f));
        // Text comes from the Strings bundle for the panel's locale; ResourceBundle.getString
        // throws MissingResourceException if the key is absent.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        this.titleLabel.setText(bundle.getString("disk_usage_warning_event_setting"));
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the outer gap gives the panel a minimum of 0, a preferred width of 500 and
        // unlimited growth. The table's -1 minimum is GroupLayout's default size, its preferred
        // width is 476, and 32767 lets it stretch, with container gaps on both sides.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 500, 32767).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.rowHeaderPanel, -1, 476, 32767).addComponent(this.titleLabel)).addContainerGap()));
        // Vertically, the title sits above the table with a related gap between them. The table
        // prefers 313 pixels and stretches to absorb any extra height in the 368-pixel preferred
        // panel.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 368, 32767).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.titleLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.rowHeaderPanel, -1, 313, 32767).addContainerGap()));
        // Stops the user dragging columns into a new order in the header.
        this.rowHeaderPanel.getTable().getTableHeader().setReorderingAllowed(false);

    }

    @Override
    protected final void load() {
        // Rows become 40 pixels tall only when the device settings report this channel flag;
        // otherwise the table's current row height is kept.
        if (AppContext.current().getDeviceSettings().cameraCount.isChannelSet(327728)) {
            this.rowHeaderPanel.setRowHeight(40);
        }
        this.rowHeaderPanel.addColumnHeaderList();
        final JTable table = this.rowHeaderPanel.getTable();
        // Each call to load() builds a new model from the current context and replaces any model
        // installed earlier.
        table.setModel(new SettingsTableModel(AppContext.current()));

        // JTable picks the renderer and editor for a cell by the column class the model reports,
        // so each class below gets its own pair. A class not listed here falls back to whatever is
        // registered for its nearest superclass.
        table.setDefaultRenderer(ParameterValueType.class, new CheckBoxCellRenderer2());
        table.setDefaultEditor(ParameterValueType.class, new AlarmEnableCellEditor());
        table.setDefaultRenderer(CellEditorBase.class, new SecurityModeRenderer());
        table.setDefaultEditor(CellEditorBase.class, new AlarmActionCellEditor());
        table.setDefaultRenderer(ZoneRecord.class, new ZoneStatusRenderer(AppContext.current()));
        table.setDefaultEditor(ZoneRecord.class, new ItemCellEditor3());
        table.setDefaultRenderer(ToggleRow.class, new ChannelStatusRenderer());
        table.setDefaultEditor(ToggleRow.class, new ScheduleCellEditor());
        table.setDefaultRenderer(CameraRecord.class, new CameraListRenderer());
        table.setDefaultEditor(CameraRecord.class, new ComboValueEditor());
        table.setDefaultRenderer(ChannelCell.class, new ChannelCellRenderer(AppContext.current()));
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
        // The camera count is read from the current context, not from the ctx given to the
        // constructor. It is passed to adjustColumnSizes together with 0 and false, after the
        // panel's context is set.
        final int size = AppContext.current().getDeviceSettings().cameraCount.getCount();
        this.rowHeaderPanel.setContext(AppContext.current());
        this.rowHeaderPanel.adjustColumnSizes(0, size, false);
    }

    @Override
    protected final boolean save() {
        // Reports success without writing anything; edits made in the table are not saved through
        // this method.
        return true;
    }
}
