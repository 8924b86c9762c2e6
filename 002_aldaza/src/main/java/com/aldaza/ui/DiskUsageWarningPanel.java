/*
 * Builds a settings page with an enlarged, localized heading above a table panel. The constructor
 * only creates and lays out these two components. onEnter then binds a SettingsTableModel built
 * from the inherited settings and registers a renderer and an editor for each cell value class, so
 * JTable picks them by the class each column reports.
 */
package com.aldaza.ui;

import com.aldaza.codec.AppContext;

import java.util.ResourceBundle;

/**
 * Settings panel of the disk usage warning event.
 */
public final class DiskUsageWarningPanel extends BasePanel
{
  /**
   * Creates and arranges the components once; the table's model, renderers and editors are
   * attached only later, in onEnter.
   */
  public DiskUsageWarningPanel(AppContext context)
  {
    super(context);

    this.tablePanel = new com.aldaza.ui.table.TablePanel();
    this.warningLabel = new javax.swing.JLabel();

    // Raises the label's current font size by 6 points, so a 12-point font becomes 18.
    warningLabel.setFont(warningLabel.getFont().deriveFont(warningLabel.getFont().getSize()+6f));
    // The bundle is looked up for the application's locale; a missing key makes getString throw
    // MissingResourceException.
    ResourceBundle b = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getAppLocale());
    warningLabel.setText(b.getString("disk_usage_warning_event_setting"));

    javax.swing.GroupLayout tocLayout = new javax.swing.GroupLayout(this);
    this.setLayout(tocLayout);
    // Horizontally, the label and table share one leading column between container gaps; the table
    // prefers 476 pixels and can stretch, and the outer gap keeps the preferred width at 500 or
    // more.
    tocLayout.setHorizontalGroup(
      tocLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGap(0, 500, Short.MAX_VALUE)
      .addGroup(tocLayout.createSequentialGroup()
      .addContainerGap()
      .addGroup(tocLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addComponent(tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE)
        .addComponent(warningLabel))
      .addContainerGap()));
    // Vertically, the label sits above the table with a related gap; the table prefers 313 pixels
    // and takes any extra height, while the outer gap keeps the preferred height at 368 or more.
    tocLayout.setVerticalGroup(
      tocLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGap(0, 368, Short.MAX_VALUE)
      .addGroup(tocLayout.createSequentialGroup()
      .addContainerGap()
      .addComponent(warningLabel)
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE)
      .addContainerGap()));

    // Disable table header moving
    tablePanel.getTable().getTableHeader().setReorderingAllowed(false);

  }


  @Override
  protected final void onEnter()
  {
    tablePanel.installColumnHeader();

    javax.swing.JTable panelTable = tablePanel.getTable();

    // Setup cell editor of the non-default row type
    panelTable.setModel(new com.aldaza.ui2.SettingsTableModel(settings));
    panelTable.setDefaultRenderer(com.aldaza.ui2.NumericCell.class, new com.aldaza.ui2.CheckBoxCellRenderer2());
    panelTable.setDefaultEditor(com.aldaza.ui2.NumericCell.class, new com.aldaza.ui2.SectorIdEditor());
    panelTable.setDefaultRenderer(com.aldaza.ui2.MotionModeCell.class, new com.aldaza.ui2.DiskSizeRenderer());
    panelTable.setDefaultEditor(com.aldaza.ui2.MotionModeCell.class, new com.aldaza.ui2.MotionModeCellEditor());
    // LevelRenderer is the only renderer here that is given the settings.
    panelTable.setDefaultRenderer(com.aldaza.ui2.ZoneEntryView.class, new com.aldaza.ui2.LevelRenderer(settings));
    panelTable.setDefaultEditor(com.aldaza.ui2.ZoneEntryView.class, new com.aldaza.ui2.ZoneTypeCellEditor());
    panelTable.setDefaultRenderer(com.aldaza.ui2.CheckColumn.class, new com.aldaza.ui2.CheckRenderer());
    panelTable.setDefaultEditor(com.aldaza.ui2.CheckColumn.class, new com.aldaza.ui2.CheckEditor());
    panelTable.setDefaultRenderer(com.aldaza.ui2.NumberCell.class, new com.aldaza.ui2.NumberCellRenderer());
    panelTable.setDefaultEditor(com.aldaza.ui2.NumberCell.class, new com.aldaza.ui2.NumberCellEditor());
    panelTable.setDefaultRenderer(com.aldaza.ui2.SwitchCell.class, new com.aldaza.ui2.ChannelRenderer());
    panelTable.setDefaultEditor(com.aldaza.ui2.SwitchCell.class, new com.aldaza.ui2.ChannelEditor());
    panelTable.setDefaultRenderer(com.aldaza.ui2.DefaultSettingsPanel.class, new com.aldaza.ui2.CheckCellRenderer());
    panelTable.setDefaultEditor(com.aldaza.ui2.DefaultSettingsPanel.class, new com.aldaza.ui2.CheckValueEditor());
    panelTable.setDefaultRenderer(com.aldaza.ui2.ScheduleRow.class, new com.aldaza.ui2.FlagCellRenderer());
    panelTable.setDefaultEditor(com.aldaza.ui2.ScheduleRow.class, new com.aldaza.ui2.ButtonCellEditor());
    panelTable.setDefaultRenderer(com.aldaza.ui2.BlockCell.class, new com.aldaza.ui2.TableHelper());
    panelTable.setDefaultEditor(com.aldaza.ui2.BlockCell.class, new com.aldaza.ui2.StateCellEditor());
    panelTable.setDefaultRenderer(com.aldaza.ui2.CheckCell.class, new com.aldaza.ui2.WeekdayCellRenderer());
    panelTable.setDefaultEditor(com.aldaza.ui2.CheckCell.class, new com.aldaza.ui2.CheckCellEditor());
    panelTable.setDefaultRenderer(com.aldaza.ui2.PlainSettingsCell.class, new com.aldaza.ui2.CheckBoxCellRenderer());
    panelTable.setDefaultEditor(com.aldaza.ui2.PlainSettingsCell.class, new com.aldaza.ui2.CellEditorBase());
    panelTable.setDefaultRenderer(com.aldaza.ui2.EventRow.class, new com.aldaza.ui2.AddressRenderer());
    panelTable.setDefaultEditor(com.aldaza.ui2.EventRow.class, new com.aldaza.ui2.FlagCellEditor());

    // Columns are fitted only after the model is set, so the fit works on the columns that this
    // model defines.
    tablePanel.fitColumns(0);
  }


  @Override
  protected final boolean isReusable()
  {
    return true;
  }

  /**
   * Both fields are created in the constructor, and tablePanel is configured again on each onEnter
   * call.
   */
  private com.aldaza.ui.table.TablePanel tablePanel;
  private javax.swing.JLabel warningLabel;

}
