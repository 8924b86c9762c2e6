/*
 * Shows the hard disk fault event settings in a titled table that has a row header. The
 * constructor builds the title and the layout. load installs the column header list, sets a
 * NotifyTableModel over the session, and binds renderers and editors by cell value class. save
 * does nothing and always reports success. The layout adds fixed gaps in parallel with the
 * content, so the panel asks for at least 400 by 300 even when the table needs less.
 */
package com.aldaza.ui;

import com.aldaza.codec.AppContext;
import com.aldaza.ui3.CheckBoxCellRenderer;
import com.aldaza.ui3.BooleanSettingCell;
import com.aldaza.ui3.CameraCellEditor;
import com.aldaza.ui3.ComponentCellEditor;
import com.aldaza.ui3.ChannelCellRenderer;
import com.aldaza.ui3.CountRenderer;
import com.aldaza.ui3.CheckBoxCellRenderer2;
import com.aldaza.ui3.ValueSettingCell;
import com.aldaza.ui3.MotionCellEditor;
import com.aldaza.ui3.CheckBoxCellRenderer4;
import com.aldaza.ui3.ToggleRow;
import com.aldaza.ui3.ScheduleCellEditor;
import com.aldaza.ui3.ChannelStatusRenderer;
import com.aldaza.ui3.SwitchActionBase;
import com.aldaza.ui3.LabelCellRenderer;
import com.aldaza.ui3.MotionSettingItem;
import com.aldaza.ui3.CameraSelectionRow;
import com.aldaza.ui3.CheckBoxCellEditor2;
import com.aldaza.ui3.NumberValueRenderer;
import com.aldaza.ui3.ZoneStatusRenderer;
import com.aldaza.ui2.NotifyTableModel;
import com.aldaza.ui3.CameraRecord;
import com.aldaza.ui3.ComboValueEditor;
import com.aldaza.ui3.CameraListRenderer;
import com.aldaza.ui3.ParameterValueType;
import com.aldaza.ui3.SubItemCell;
import com.aldaza.ui3.EmailTargetRow;
import com.aldaza.ui3.AlarmEnableCellEditor;
import com.aldaza.ui3.BooleanCellEditor;
import com.aldaza.ui3.CheckBoxCellEditor3;
import com.aldaza.ui3.ChannelCell;
import com.aldaza.ui3.EnableCheckBoxRenderer;
import com.aldaza.ui3.ChannelListCellRenderer;
import com.aldaza.ui3.ZoneRecord;
import com.aldaza.ui3.ItemCellEditor3;

public final class HddFaultEventPanel extends com.aldaza.ui2.BaseSettingsPanel {

    public HddFaultEventPanel(final AppContext appContext) {
        super(appContext);

        this.titleLabel = new javax.swing.JLabel();
        this.settingsTable = new com.aldaza.ui.table.RowHeaderTablePanel();

        // Adding 6f makes this a float, so deriveFont(float) changes the point size rather than
        // the style; a 12 pt font becomes 18 pt.
        this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6f));
        // The locale comes from getPanelLocale. A missing bundle or key throws
        // MissingResourceException.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        this.titleLabel.setText(bundle.getString("hdd_fault_event_setting"));

        final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // A parallel group takes the widest of its members. The two 400 gaps therefore set the
        // preferred width to the larger of 400 and the table column: 376 plus the container gaps.
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE)
                .addGap(0, 400, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(this.settingsTable, javax.swing.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                                .addComponent(this.titleLabel))
                        .addContainerGap()));
        // In the same way, the 300 gaps set the preferred height to at least 300, while the title
        // and the table (245 preferred) stack inside the container gaps.
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE)
                .addGap(0, 300, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.titleLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.settingsTable, javax.swing.GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                        .addContainerGap()));
        // With column dragging off, view and model column indices stay aligned.
        this.settingsTable.getTable().getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Nothing is written back here; it always returns true.
     */
    @Override
    protected final boolean save() {
        return true;
    }

    @Override
    protected final void load() {
        // The column header list is added before the model is set, so it is present when the
        // columns appear.
        this.settingsTable.addColumnHeaderList();
        final javax.swing.JTable table;

        (table = this.settingsTable.getTable()).setModel(new NotifyTableModel(this.session));
        // SwitchActionBase gets a renderer but no editor here. Editing such a cell uses whatever
        // editor JTable finds up the class chain, ending at its Object default, if the model
        // allows edits.
        table.setDefaultRenderer(SwitchActionBase.class, new LabelCellRenderer());
        table.setDefaultRenderer(ParameterValueType.class, new CheckBoxCellRenderer2());
        table.setDefaultEditor(ParameterValueType.class, new AlarmEnableCellEditor());
        // ZoneStatusRenderer and ChannelCellRenderer are the only renderers built with the
        // session, so they can read session data while painting.
        table.setDefaultRenderer(ZoneRecord.class, new ZoneStatusRenderer(this.session));
        table.setDefaultEditor(ZoneRecord.class, new ItemCellEditor3());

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
        table.setDefaultEditor(SubItemCell.class, new com.aldaza.ui3.CheckBoxCellEditor());
        table.setDefaultRenderer(CameraSelectionRow.class, new CheckBoxCellRenderer());
        table.setDefaultEditor(CameraSelectionRow.class, new CheckBoxCellEditor2());

        // Columns are sized once the model and all handlers are bound.
        this.settingsTable.adjustColumnSizes(0, 0, false);
    }


    private javax.swing.JLabel titleLabel;
    private com.aldaza.ui.table.RowHeaderTablePanel settingsTable;
}
