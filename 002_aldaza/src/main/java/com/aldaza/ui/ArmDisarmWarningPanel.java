/*
 * Shows a closeable panel with an enlarged, localized warning label above a table of records. The
 * constructor builds and lays out both components. initTables, an override of BasePanel, uses the
 * tablePanel made in the constructor: it installs the column header, sets a RecordTableModel built
 * from the shared context, registers a renderer and editor for each cell class, and then fits the
 * columns.
 */
package com.aldaza.ui;

import com.aldaza.codec.AppContext;
import com.aldaza.ui.table.TablePanel;
import com.aldaza.ui2.BlockCell;
import com.aldaza.ui2.CheckBoxCellRenderer;
import com.aldaza.ui2.CheckBoxCellRenderer2;
import com.aldaza.ui2.CheckCell;
import com.aldaza.ui2.CheckCellEditor;
import com.aldaza.ui2.CheckCellRenderer;
import com.aldaza.ui2.CheckColumn;
import com.aldaza.ui2.CheckEditor;
import com.aldaza.ui2.CheckRenderer;
import com.aldaza.ui2.CellEditorBase;
import com.aldaza.ui2.ButtonCellEditor;
import com.aldaza.ui2.ChannelEditor;
import com.aldaza.ui2.ChannelRenderer;
import com.aldaza.ui2.DefaultSettingsEditor;
import com.aldaza.ui2.DefaultSettingsPanel;
import com.aldaza.ui2.EventRow;
import com.aldaza.ui2.FlagCellEditor;
import com.aldaza.ui2.FlagCellRenderer;
import com.aldaza.ui2.ItemCellEditor;
import com.aldaza.ui2.LevelRenderer;
import com.aldaza.ui2.NumberCell;
import com.aldaza.ui2.NumberCellEditor;
import com.aldaza.ui2.NumberCellRenderer;
import com.aldaza.ui2.NumericCell;
import com.aldaza.ui2.PlainSettingsCell;
import com.aldaza.ui2.RecordTableModel;
import com.aldaza.ui2.ScheduleRow;
import com.aldaza.ui2.SectorIdEditor;
import com.aldaza.ui2.StateCellEditor;
import com.aldaza.ui2.SwitchCell;
import com.aldaza.ui2.TableHelper;
import com.aldaza.ui2.ToggleCell;
import com.aldaza.ui2.ToggleCellRenderer;
import com.aldaza.ui2.WeekdayCellRenderer;
import com.aldaza.ui2.ZoneEntryView;
import com.aldaza.ui2.ZoneTypeCellEditor;
import com.aldaza.ui2.AddressRenderer;

import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTable;

public final class ArmDisarmWarningPanel extends BasePanel {
    private TablePanel tablePanel;
    private JLabel warningLabel;

    public ArmDisarmWarningPanel(AppContext context) {
        super(context);

        warningLabel = new JLabel();
        tablePanel = new TablePanel();

        // deriveFont(float) sets an absolute point size, so the label is always six points above
        // the default size: a 12pt font becomes 18pt.
        warningLabel.setFont(warningLabel.getFont().deriveFont(warningLabel.getFont().getSize() + 6f));

        // The text comes from the Strings bundle for the panel's display locale; if the key is
        // missing, getString throws MissingResourceException instead of returning a default.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getDisplayLocale());
        warningLabel.setText(bundle.getString("armdisarm_warning_event_setting"));

        // Horizontally, the label and the table share one leading-aligned column between the
        // container gaps; the table starts at 507 wide and can stretch to fill any extra width.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 531, Short.MAX_VALUE)
            .addGap(0, 531, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
                    .addComponent(warningLabel))
                .addContainerGap())
        );

        // Vertically, the label sits above the table with a related-size gap; the table starts at
        // 353 high and takes any extra height when the panel grows.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 408, Short.MAX_VALUE)
            .addGap(0, 408, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(warningLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Header dragging is off, so the user cannot reorder columns and they stay in the order
        // the model defines them.
        tablePanel.getTable().getTableHeader().setReorderingAllowed(false);
    }

    @Override
    protected final void initTables() {
        tablePanel.installColumnHeader();

        JTable table = tablePanel.getTable();
        // JTable chooses a default renderer and editor by the class that getColumnClass reports
        // for each column, so each pair below applies only to columns of RecordTableModel that
        // report that class. A column whose class has no pair falls back to the defaults for its
        // nearest superclass, ending at Object.
        table.setModel(new RecordTableModel(context));
        // For example, a column that reports NumericCell is drawn by CheckBoxCellRenderer2 and
        // edited with SectorIdEditor.
        table.setDefaultRenderer(NumericCell.class, new CheckBoxCellRenderer2());
        table.setDefaultEditor(NumericCell.class, new SectorIdEditor());
        table.setDefaultRenderer(ToggleCell.class, new ToggleCellRenderer());
        table.setDefaultEditor(ToggleCell.class, new ItemCellEditor());
        table.setDefaultRenderer(ZoneEntryView.class, new LevelRenderer(context));
        table.setDefaultEditor(ZoneEntryView.class, new ZoneTypeCellEditor());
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
        // Columns are fitted only after the model and all cell types are set, so this step sees
        // the final columns.
        tablePanel.fitColumns(0);
    }

    @Override
    protected final boolean isCloseable() {
        // Always true, so the panel reports itself as closeable whenever BasePanel asks.
        return true;
    }
}
