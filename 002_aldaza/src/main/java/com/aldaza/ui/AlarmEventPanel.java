/*
 * Shows the alarm event settings as a titled table. The constructor only builds the title and the
 * layout. initTable supplies the data: it sets an AlarmTableModel built from the shared AppContext
 * and binds one renderer and one editor to each cell value class that the model reports. refresh
 * only redraws the existing table; it does not rebuild the model.
 */
package com.aldaza.ui;

import com.aldaza.codec.AppContext;
import com.aldaza.ui2.BlockCell;
import com.aldaza.ui2.CheckCell;
import com.aldaza.ui2.CheckColumn;
import com.aldaza.ui2.DateTimeColumn;
import com.aldaza.ui2.DefaultSettingsPanel;
import com.aldaza.ui2.EventRow;
import com.aldaza.ui2.NumberCell;
import com.aldaza.ui2.NumericCell;
import com.aldaza.ui2.PlainSettingsCell;
import com.aldaza.ui2.ScheduleRow;
import com.aldaza.ui2.SwitchCell;
import com.aldaza.ui2.ZoneEntryView;

public final class AlarmEventPanel extends BasePanel {

    public AlarmEventPanel(final AppContext appContext) {
        super(appContext);

        this.settingsTable = new com.aldaza.ui.table.TablePanel();
        this.titleLabel = new javax.swing.JLabel();

        // getSize() is an int, but adding 6f makes the argument a float, so deriveFont(float)
        // changes the point size; deriveFont(int) would change the style instead. For example, a
        // 12 pt default font becomes 18 pt.
        this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6f));
        // ResourceBundle.getBundle and getString throw MissingResourceException if the bundle or
        // the key is absent, so the panel cannot be built without this string.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getUiLocale());
        this.titleLabel.setText(bundle.getString("alarm_event_setting"));

        final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the title and the table share one column between the two container gaps.
        // The table's preferred width is 568 and its maximum is Short.MAX_VALUE, so it stretches
        // with the panel.
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(this.settingsTable, javax.swing.GroupLayout.DEFAULT_SIZE, 568, Short.MAX_VALUE)
                                .addComponent(this.titleLabel))
                        .addContainerGap()));
        // Vertically, the title sits above the table, separated by a related-component gap. The
        // table's preferred height is 446 and it takes any extra height.
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.titleLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.settingsTable, javax.swing.GroupLayout.DEFAULT_SIZE, 446, Short.MAX_VALUE)
                        .addContainerGap()));
        // With header dragging off, view column indices stay equal to model indices unless columns
        // are moved in code.
        this.settingsTable.getTable().getTableHeader().setReorderingAllowed(false);
    }

    /**
     * updateUI reinstalls the table's look-and-feel delegate, which forces a relayout and repaint
     * from the current model. It always reports true.
     */
    @Override
    protected final boolean refresh() {
        this.settingsTable.getTable().updateUI();
        return true;
    }

    @Override
    protected final void initTable() {
        // The column header is installed before the model is set, so the header is in place when
        // the model's columns arrive.
        this.settingsTable.installColumnHeader();
        final javax.swing.JTable table;

        (table = this.settingsTable.getTable()).setModel(new com.aldaza.ui2.AlarmTableModel(this.context));
        // JTable picks a renderer or editor by the class that the model's getColumnClass returns.
        // If no exact match is registered, it walks up the superclass chain. Each pair below
        // therefore covers every column that reports that class.
        table.setDefaultRenderer(DateTimeColumn.class, new com.aldaza.ui2.DateTimeRenderer());
        table.setDefaultEditor(DateTimeColumn.class, new com.aldaza.ui2.AlarmEditor());
        table.setDefaultRenderer(NumericCell.class, new com.aldaza.ui2.CheckBoxCellRenderer2());
        table.setDefaultEditor(NumericCell.class, new com.aldaza.ui2.SectorIdEditor());
        table.setDefaultRenderer(ZoneEntryView.class, new com.aldaza.ui2.LevelRenderer(this.context));
        table.setDefaultEditor(ZoneEntryView.class, new com.aldaza.ui2.ZoneTypeCellEditor());

        table.setDefaultRenderer(CheckColumn.class, new com.aldaza.ui2.CheckRenderer());
        table.setDefaultEditor(CheckColumn.class, new com.aldaza.ui2.CheckEditor());
        table.setDefaultRenderer(NumberCell.class, new com.aldaza.ui2.NumberCellRenderer());
        table.setDefaultEditor(NumberCell.class, new com.aldaza.ui2.NumberCellEditor());

        table.setDefaultRenderer(SwitchCell.class, new com.aldaza.ui2.ChannelRenderer());
        table.setDefaultEditor(SwitchCell.class, new com.aldaza.ui2.ChannelEditor());
        table.setDefaultRenderer(DefaultSettingsPanel.class, new com.aldaza.ui2.CheckCellRenderer());
        table.setDefaultEditor(DefaultSettingsPanel.class, new com.aldaza.ui2.SettingsCellEditor());
        table.setDefaultRenderer(ScheduleRow.class, new com.aldaza.ui2.FlagCellRenderer());
        table.setDefaultEditor(ScheduleRow.class, new com.aldaza.ui2.ButtonCellEditor());
        table.setDefaultRenderer(BlockCell.class, new com.aldaza.ui2.TableHelper());
        table.setDefaultEditor(BlockCell.class, new com.aldaza.ui2.StateCellEditor());
        table.setDefaultRenderer(CheckCell.class, new com.aldaza.ui2.WeekdayCellRenderer());
        table.setDefaultEditor(CheckCell.class, new com.aldaza.ui2.CheckCellEditor());
        table.setDefaultRenderer(PlainSettingsCell.class, new com.aldaza.ui2.CheckBoxCellRenderer());
        table.setDefaultEditor(PlainSettingsCell.class, new com.aldaza.ui2.CellEditorBase());
        table.setDefaultRenderer(EventRow.class, new com.aldaza.ui2.AddressRenderer());
        table.setDefaultEditor(EventRow.class, new com.aldaza.ui2.FlagCellEditor());

        // Columns are fitted only after the model and all renderers are set, so the sizing sees
        // the final columns.
        this.settingsTable.fitColumns(0);
    }


    private javax.swing.JLabel titleLabel;
    private com.aldaza.ui.table.TablePanel settingsTable;
}
