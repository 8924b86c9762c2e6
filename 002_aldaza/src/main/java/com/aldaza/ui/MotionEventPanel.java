/*
 * Shows a titled table that fills the panel and whose model and cell handling are rebuilt on every
 * refresh. The constructor lays out the title above the table and locks the column order. refresh
 * installs the header, sets a fresh SwitchSettingsTableModel built from the context, maps each
 * cell value class to a renderer and an editor, and fits the columns. JTable chooses these by the
 * class each column reports, so a column gets custom handling only if the model reports one of the
 * registered classes.
 */
package com.aldaza.ui;

import com.aldaza.ui2.TableHelper;

public final class MotionEventPanel extends BasePanel {

    private javax.swing.JLabel titleLabel;
    /**
     * Created along with the field, so it already exists when the constructor lays it out.
     */
    private com.aldaza.ui.table.TablePanel motionTable =
        new com.aldaza.ui.table.TablePanel();

    public MotionEventPanel(com.aldaza.codec.AppContext aCtx) {
        super(aCtx);

        titleLabel = new javax.swing.JLabel();
        // The title font is six points larger than the default label font.
        titleLabel.setFont(titleLabel.getFont().deriveFont(
                    titleLabel.getFont().getSize() + 6f));
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle(
                "com/aldaza/resources/Strings", getPanelLocale()); // NOI18N
        titleLabel.setText(bundle.getString("motion_event_setting")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The extra zero-minimum gaps make the panel prefer at least 553 wide and 445 high; the
        // table prefers 529 by 390 and stretches in both directions.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 553, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(motionTable,
                            javax.swing.GroupLayout.DEFAULT_SIZE, 529,
                            Short.MAX_VALUE)
                        .addComponent(titleLabel))
                    .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 445, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(titleLabel)
                    .addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(motionTable,
                        javax.swing.GroupLayout.DEFAULT_SIZE, 390,
                        Short.MAX_VALUE)
                    .addContainerGap())
                );
        // Columns cannot be dragged, so the view order always matches the model order.
        motionTable.getTable().getTableHeader().setReorderingAllowed(false);
    }

    @Override
    protected final void refresh() {

        // Set up table panel and table model with column headers
        motionTable.installColumnHeader();
        javax.swing.JTable table = motionTable.getTable();
        // A new model is built from the context on every refresh and replaces the previous one.
        table.setModel(new com.aldaza.ui2.SwitchSettingsTableModel(this.context));

        // Configure cell renderers and editors
        table.setDefaultRenderer(com.aldaza.ui2.DateTimeColumn.class,
                new com.aldaza.ui2.DateTimeRenderer());
        // Each pair below registers a renderer and an editor for one cell class; JTable looks them
        // up by the column's class and falls back along its superclasses, and registering the same
        // class again replaces the earlier entry.
        table.setDefaultRenderer(com.aldaza.ui2.NumericCell.class,
                new com.aldaza.ui2.CheckBoxCellRenderer2());
        table.setDefaultEditor(com.aldaza.ui2.NumericCell.class,
                new com.aldaza.ui2.SectorIdEditor());
        table.setDefaultRenderer(com.aldaza.ui2.PriorityCell.class,
                new com.aldaza.ui2.PriorityCellRenderer());
        table.setDefaultEditor(com.aldaza.ui2.PriorityCell.class,
                new com.aldaza.ui2.PriorityCellEditor());
        table.setDefaultRenderer(com.aldaza.ui2.ZoneCell.class,
                new com.aldaza.ui2.ZoneCellRenderer());
        table.setDefaultEditor(com.aldaza.ui2.ZoneCell.class,
                new com.aldaza.ui2.ConfigCellEditor());
        table.setDefaultRenderer(com.aldaza.ui2.CheckColumn.class,
                new com.aldaza.ui2.CheckRenderer());
        table.setDefaultEditor(com.aldaza.ui2.CheckColumn.class,
                new com.aldaza.ui2.CheckEditor());
        table.setDefaultRenderer(com.aldaza.ui2.NumberCell.class,
                new com.aldaza.ui2.NumberCellRenderer());
        table.setDefaultEditor(com.aldaza.ui2.NumberCell.class,
                new com.aldaza.ui2.NumberCellEditor());
        table.setDefaultRenderer(com.aldaza.ui2.SwitchCell.class,
                new com.aldaza.ui2.ChannelRenderer());
        table.setDefaultEditor(com.aldaza.ui2.SwitchCell.class,
                new com.aldaza.ui2.ChannelEditor());
        // A panel class serves as the key here, so this pair applies only to a column whose model
        // reports that class.
        table.setDefaultRenderer(
                com.aldaza.ui2.DefaultSettingsPanel.class,
                new com.aldaza.ui2.CheckCellRenderer());
        table.setDefaultEditor(
                com.aldaza.ui2.DefaultSettingsPanel.class,
                new com.aldaza.ui2.DefaultSettingsEditor());
        table.setDefaultRenderer(com.aldaza.ui2.ScheduleRow.class,
                new com.aldaza.ui2.FlagCellRenderer());
        table.setDefaultEditor(com.aldaza.ui2.ScheduleRow.class,
                new com.aldaza.ui2.ButtonCellEditor());
        // TableHelper, imported above, is the renderer for BlockCell columns.
        table.setDefaultRenderer(com.aldaza.ui2.BlockCell.class,
                new TableHelper());
        table.setDefaultEditor(com.aldaza.ui2.BlockCell.class,
                new com.aldaza.ui2.StateCellEditor());
        table.setDefaultRenderer(com.aldaza.ui2.CheckCell.class,
                new com.aldaza.ui2.WeekdayCellRenderer());
        table.setDefaultEditor(com.aldaza.ui2.CheckCell.class,
                new com.aldaza.ui2.CheckCellEditor());
        table.setDefaultRenderer(
                com.aldaza.ui2.PlainSettingsCell.class,
                new com.aldaza.ui2.CheckBoxCellRenderer());
        table.setDefaultEditor(
                com.aldaza.ui2.PlainSettingsCell.class,
                new com.aldaza.ui2.CellEditorBase());
        table.setDefaultRenderer(com.aldaza.ui2.EventRow.class,
                new com.aldaza.ui2.AddressRenderer());
        table.setDefaultEditor(com.aldaza.ui2.EventRow.class,
                new com.aldaza.ui2.FlagCellEditor());

        // Fit columns to available width
        motionTable.fitColumns(0);
    }

    /**
     * Never stops the user from leaving this panel.
     */
    @Override
    protected final boolean canLeave() {
        return true;
    }
}
