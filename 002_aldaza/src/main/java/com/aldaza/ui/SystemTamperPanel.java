/*
 * Settings page with a title over a single table. Each refresh installs a new
 * TamperEventTableModel built from the application context. It then registers a renderer, and an
 * editor for all but one of them, for each cell class the model may report, and fits the columns.
 * save returns true without writing anything, so this class itself persists nothing.
 */
package com.aldaza.ui;

import com.aldaza.codec.AppContext;
import com.aldaza.ui2.AddressRenderer;
import com.aldaza.ui2.BlockCell;
import com.aldaza.ui2.ButtonCellEditor;
import com.aldaza.ui2.CellEditorBase;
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
import com.aldaza.ui2.DefaultSettingsEditor;
import com.aldaza.ui2.DefaultSettingsPanel;
import com.aldaza.ui2.EventRow;
import com.aldaza.ui2.FlagCellEditor;
import com.aldaza.ui2.FlagCellRenderer;
import com.aldaza.ui2.LevelRenderer;
import com.aldaza.ui2.NumberCell;
import com.aldaza.ui2.NumberCellEditor;
import com.aldaza.ui2.NumberCellRenderer;
import com.aldaza.ui2.NumericCell;
import com.aldaza.ui2.OptionCell;
import com.aldaza.ui2.OptionCellEditor;
import com.aldaza.ui2.OptionCellRenderer;
import com.aldaza.ui2.PlainSettingsCell;
import com.aldaza.ui2.ScheduleRow;
import com.aldaza.ui2.SectorIdEditor;
import com.aldaza.ui2.StateCellEditor;
import com.aldaza.ui2.SwitchCell;
import com.aldaza.ui2.TableHelper;
import com.aldaza.ui2.TamperEventTableModel;
import com.aldaza.ui2.WeekdayCellRenderer;
import com.aldaza.ui2.ZoneEntryView;
import com.aldaza.ui2.ZoneTypeCellEditor;

import javax.swing.JTable;

public final class SystemTamperPanel extends BasePanel
{
    private javax.swing.JLabel titleLabel;
    private com.aldaza.ui.table.TablePanel tablePanel;


    public SystemTamperPanel(AppContext context) {
    	super(context);
        titleLabel = new javax.swing.JLabel();
        tablePanel = new com.aldaza.ui.table.TablePanel();

        // The title font is six points larger than the label's default.
        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize()+6f));
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        titleLabel.setText(bundle.getString("system_tamper_event_setting"));

        // The zero-to-400 gap in the horizontal group and the zero-to-300 gap in the vertical one
        // set the panel's preferred size to at least 400 by 300. The table grows to fill the space
        // left under the title.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                    .addComponent(titleLabel))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                .addContainerGap())
        );

        // With header dragging off, view column order always matches the model's order.
        tablePanel.getTable().getTableHeader().setReorderingAllowed(false);
    }


    @Override
    protected final void refresh()
    {
        // Runs on every refresh, before the new model is set.
        tablePanel.installColumnHeader();

        JTable table = tablePanel.getTable();
        // A new model is built from appContext on each refresh, so the table is rebuilt every time
        // and any earlier model is dropped.
        table.setModel(new TamperEventTableModel(appContext));
        // JTable picks these by the class each model column reports, falling back through
        // superclasses. Registering again on each refresh replaces the previous instance for that
        // class. DateTimeColumn gets a renderer only, so an editable cell of that class would use
        // the editor found for a superclass.
        table.setDefaultRenderer(DateTimeColumn.class, new DateTimeRenderer());
        table.setDefaultRenderer(NumericCell.class, new CheckBoxCellRenderer2());
        table.setDefaultEditor(NumericCell.class, new SectorIdEditor());
        table.setDefaultRenderer(ZoneEntryView.class, new LevelRenderer(appContext));
        table.setDefaultEditor(ZoneEntryView.class, new ZoneTypeCellEditor());
        table.setDefaultRenderer(OptionCell.class, new OptionCellRenderer());
        table.setDefaultEditor(OptionCell.class, new OptionCellEditor());
        table.setDefaultRenderer(CheckColumn.class, new CheckRenderer());
        table.setDefaultEditor(CheckColumn.class, new CheckEditor());
        table.setDefaultRenderer(NumberCell.class, new NumberCellRenderer());
        table.setDefaultEditor(NumberCell.class, new NumberCellEditor());
        table.setDefaultRenderer(SwitchCell.class, new ChannelRenderer());
        table.setDefaultEditor(SwitchCell.class, new ChannelEditor());
        table.setDefaultRenderer(DefaultSettingsPanel.class, new CheckCellRenderer());
        table.setDefaultEditor(DefaultSettingsPanel.class, new DefaultSettingsEditor());
        table.setDefaultRenderer(ScheduleRow.class, new FlagCellRenderer());
        table.setDefaultEditor(ScheduleRow.class, new ButtonCellEditor());
        table.setDefaultRenderer(BlockCell.class, new TableHelper());
        table.setDefaultEditor(BlockCell.class, new StateCellEditor());
        table.setDefaultRenderer(CheckCell.class, new WeekdayCellRenderer());
        table.setDefaultEditor(CheckCell.class, new CheckCellEditor());
        table.setDefaultRenderer(PlainSettingsCell.class, new CheckBoxCellRenderer());
        table.setDefaultEditor(PlainSettingsCell.class, new CellEditorBase());
        table.setDefaultRenderer(EventRow.class, new AddressRenderer());
        table.setDefaultEditor(EventRow.class, new FlagCellEditor());
        // Called after the model, renderers and editors are in place, so it works on the new
        // columns.
        tablePanel.fitColumns(0);
    }


    @Override
    protected final boolean save()
    {
        // Always succeeds and writes nothing.
        return true;
    }
}
