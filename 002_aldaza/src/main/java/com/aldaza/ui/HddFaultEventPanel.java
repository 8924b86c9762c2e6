package com.aldaza.ui;

import com.aldaza.codec.AppContext;
import com.aldaza.ui2.AddressRenderer;
import com.aldaza.ui2.BlockCell;
import com.aldaza.ui2.ButtonCellEditor;
import com.aldaza.ui2.ChannelEditor;
import com.aldaza.ui2.ChannelRenderer;
import com.aldaza.ui2.CheckBoxCellRenderer;
import com.aldaza.ui2.CheckBoxCellRenderer2;
import com.aldaza.ui2.CheckCell;
import com.aldaza.ui2.CheckCellEditor;
import com.aldaza.ui2.CheckCellRenderer;
import com.aldaza.ui2.CheckColumn;
import com.aldaza.ui2.CheckEditor;
import com.aldaza.ui2.CheckRenderer;
import com.aldaza.ui2.DateTimeColumn;
import com.aldaza.ui2.DateTimeRenderer;
import com.aldaza.ui2.DefaultSettingsPanel;
import com.aldaza.ui2.EventRow;
import com.aldaza.ui2.FlagCellEditor;
import com.aldaza.ui2.FlagCellRenderer;
import com.aldaza.ui2.LevelRenderer;
import com.aldaza.ui2.NotifyTableModel;
import com.aldaza.ui2.NumberCell;
import com.aldaza.ui2.NumberCellEditor;
import com.aldaza.ui2.NumberCellRenderer;
import com.aldaza.ui2.NumericCell;
import com.aldaza.ui2.PlainSettingsCell;
import com.aldaza.ui2.ScheduleRow;
import com.aldaza.ui2.SectorIdEditor;
import com.aldaza.ui2.SettingsCellEditor;
import com.aldaza.ui2.StateCellEditor;
import com.aldaza.ui2.SwitchCell;
import com.aldaza.ui2.TableHelper;
import com.aldaza.ui2.WeekdayCellRenderer;
import com.aldaza.ui2.ZoneEntryView;
import com.aldaza.ui2.ZoneTypeCellEditor;

/**
 * Settings page with a large title over a table of hard-disk fault event settings. The title text
 * comes from the hdd_fault_event_setting string.
 */
public final class HddFaultEventPanel extends BasePanel {

    public HddFaultEventPanel(final AppContext appContext) {
        super(appContext);

        this.titleLabel = new javax.swing.JLabel();
        this.settingsTable = new com.aldaza.ui.table.TablePanel();

        // Title font is 6 points larger than the default label font, so a 12 pt default becomes 18
        // pt.
        this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6f));
        // The Strings bundle is resolved for the UI locale. getString throws
        // MissingResourceException if the key is absent.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getUiLocale());
        this.titleLabel.setText(bundle.getString("hdd_fault_event_setting"));

        final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Title and table share one leading-aligned column between container gaps. The table
        // prefers 376 px and takes any extra width. The 400 px gaps keep the preferred width at
        // least 400.
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE)
                .addGap(0, 400, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(this.settingsTable, javax.swing.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                                .addComponent(this.titleLabel))
                        .addContainerGap()));
        // Title sits above the table with related spacing. The table prefers 245 px and takes any
        // extra height. The 300 px gaps keep the preferred height at least 300.
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE)
                .addGap(0, 300, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.titleLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.settingsTable, javax.swing.GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                        .addContainerGap()));
        // Column reordering is off, so view and model column indices always stay equal.
        this.settingsTable.getTable().getTableHeader().setReorderingAllowed(false);
    }

    @Override
    protected final boolean refresh() {
        return true;
    }

    @Override
    protected final void initTable() {
        this.settingsTable.installColumnHeader();
        final javax.swing.JTable table;

        (table = this.settingsTable.getTable()).setModel(new NotifyTableModel(this.context));
        table.setDefaultRenderer(DateTimeColumn.class, new DateTimeRenderer());
        table.setDefaultRenderer(NumericCell.class, new CheckBoxCellRenderer2());
        table.setDefaultEditor(NumericCell.class, new SectorIdEditor());
        table.setDefaultRenderer(ZoneEntryView.class, new LevelRenderer(this.context));
        table.setDefaultEditor(ZoneEntryView.class, new ZoneTypeCellEditor());

        table.setDefaultRenderer(CheckColumn.class, new CheckRenderer());
        table.setDefaultEditor(CheckColumn.class, new CheckEditor());
        table.setDefaultRenderer(NumberCell.class, new NumberCellRenderer());
        table.setDefaultEditor(NumberCell.class, new NumberCellEditor());

        table.setDefaultRenderer(SwitchCell.class, new ChannelRenderer());
        table.setDefaultEditor(SwitchCell.class, new ChannelEditor());
        table.setDefaultRenderer(DefaultSettingsPanel.class, new CheckCellRenderer());
        table.setDefaultEditor(DefaultSettingsPanel.class, new SettingsCellEditor());
        table.setDefaultRenderer(ScheduleRow.class, new FlagCellRenderer());
        table.setDefaultEditor(ScheduleRow.class, new ButtonCellEditor());
        table.setDefaultRenderer(BlockCell.class, new TableHelper());
        table.setDefaultEditor(BlockCell.class, new StateCellEditor());
        table.setDefaultRenderer(CheckCell.class, new WeekdayCellRenderer());
        table.setDefaultEditor(CheckCell.class, new CheckCellEditor());
        table.setDefaultRenderer(PlainSettingsCell.class, new CheckBoxCellRenderer());
        table.setDefaultEditor(PlainSettingsCell.class, new com.aldaza.ui2.CellEditorBase());
        table.setDefaultRenderer(EventRow.class, new AddressRenderer());
        table.setDefaultEditor(EventRow.class, new FlagCellEditor());

        // Columns are fitted last, after the model and cell types are installed.
        this.settingsTable.fitColumns(0);
    }


    private javax.swing.JLabel titleLabel;
    private com.aldaza.ui.table.TablePanel settingsTable;
}
