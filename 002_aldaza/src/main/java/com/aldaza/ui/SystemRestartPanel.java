/*
 * Shows one table of restart settings under an enlarged, localized title. The constructor builds
 * the layout and stops users from dragging columns into a new order. On each entry, onEnter
 * installs the column header and a new RestartTableModel, then registers a renderer and an editor
 * for each cell class and fits the column widths. Because isReusable returns true, onEnter may run
 * many times, and each run replaces the model and all renderer and editor instances.
 */
package com.aldaza.ui;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;

import com.aldaza.codec.AppContext;
import com.aldaza.ui.table.TablePanel;
import com.aldaza.ui2.AddressRenderer;
import com.aldaza.ui2.BlockCell;
import com.aldaza.ui2.BlockCellRenderer;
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
import com.aldaza.ui2.PlainSettingsCell;
import com.aldaza.ui2.RestartTableModel;
import com.aldaza.ui2.ScheduleRow;
import com.aldaza.ui2.SectorIdEditor;
import com.aldaza.ui2.StateCellEditor;
import com.aldaza.ui2.SwitchCell;
import com.aldaza.ui2.WeekdayCellRenderer;
import com.aldaza.ui2.ZoneEntryView;
import com.aldaza.ui2.ZoneTypeCellEditor;

public final class SystemRestartPanel extends BasePanel {
   private TablePanel recordTable;
   private JLabel titleLabel;

   public SystemRestartPanel(AppContext appContext) {
      super(appContext);
      this.initComponents();
      // With reordering off, view column indexes stay equal to model column indexes.
      this.recordTable.getTable().getTableHeader().setReorderingAllowed(false);
   }

   private void initComponents() {
      this.recordTable = new TablePanel();
      this.titleLabel = new JLabel();
      // The title font is 6 points larger than the default label font.
      this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6.0F));
      ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getAppLocale());
      this.titleLabel.setText(bundle.getString("system_restart_setting"));
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      // The table prefers 542 by 155 px and can grow to Short.MAX_VALUE in both directions, taking
      // up any spare space.
      layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.recordTable, -1, 542, 32767).addComponent(this.titleLabel)).addContainerGap()));
      layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.titleLabel).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.recordTable, -1, 155, 32767)));
   }

   @Override
   protected final void onEnter() {
      this.recordTable.installColumnHeader();
      JTable table = this.recordTable.getTable();
      // A new model is set on each entry, replacing the one from the previous visit.
      RestartTableModel recordingtablemodel = new RestartTableModel(this.context);
      table.setModel(recordingtablemodel);
      // JTable picks a default renderer or editor by the class that the model reports for a
      // column, so each pair below applies to every column of that class.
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
      table.setDefaultEditor(DefaultSettingsPanel.class, new DefaultSettingsEditor());
      table.setDefaultRenderer(ScheduleRow.class, new FlagCellRenderer());
      table.setDefaultEditor(ScheduleRow.class, new ButtonCellEditor());
      table.setDefaultRenderer(BlockCell.class, new BlockCellRenderer());
      table.setDefaultEditor(BlockCell.class, new StateCellEditor());
      table.setDefaultRenderer(CheckCell.class, new WeekdayCellRenderer());
      table.setDefaultEditor(CheckCell.class, new CheckCellEditor());
      table.setDefaultRenderer(PlainSettingsCell.class, new CheckBoxCellRenderer());
      table.setDefaultEditor(PlainSettingsCell.class, new CellEditorBase());
      table.setDefaultRenderer(EventRow.class, new AddressRenderer());
      table.setDefaultEditor(EventRow.class, new FlagCellEditor());
      // Column fitting runs last, after the new model and all cell renderers are in place.
      this.recordTable.fitColumns(0);
   }

   @Override
   protected final boolean isReusable() {
      return true;
   }
}
