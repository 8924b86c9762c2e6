package com.aldaza.ui.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Panel holding a single table inside a scroll pane, with an optional row
 * header list.
 */
public final class TablePanel extends JPanel {

   private JScrollPane scrollPane;
   JTable table;
   boolean editable = true;
   int columnCount = 1;
   String title = "";

   /**
    * Construct the GUI
    */
   public TablePanel() {
      scrollPane = new JScrollPane();
      table = new JTable();

      // This is a placeholder 4 by 4 model until a real model is set on the table.
      table.setModel(new DefaultTableModel(
              new Object[][]{
                 {null, null, null, null},
                 {null, null, null, null},
                 {null, null, null, null},
                 {null, null, null, null}
              },
              new String[]{
                 "Title 1", "Title 2", "Title 3", "Title 4"
              }
      ));
      // With auto resize off, the widths from fitColumns are kept and the scroll pane scrolls
      // horizontally.
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      table.setRowHeight(20);
      // In single selection mode addSelectionInterval replaces the selected row, which
      // toggleRowSelection relies on.
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      scrollPane.setViewportView(table);

      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(
              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
      );
      layout.setVerticalGroup(
              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
      );

   }

   public final JTable getTable() {
      return table;
   }

   /***********************************************************
    allowEditing:
    allow to edit the table
    ************************************************************/
   public final void allowEditing(boolean allow) {
      editable = allow;
   }

   /***********************************************************
    installCellRenderer:
    install the default renderer for the cells
    ************************************************************/
   public final void installCellRenderer() {
      CenteredCellRenderer renderer = new CenteredCellRenderer(this);
      // Registering for Object covers every column class that has no renderer of its own.
      table.setDefaultRenderer(Object.class, renderer);
   }

   /**
    * Adds a fixed header content at the left of the table, each header cell
    * spanning six table rows.
    */
   public final void installRowHeader(int row, String header, int cells) {

      // Each header cell spans six table rows.
      columnCount = 6;
      title = header;

      // Construct a row header in the left side of the table.

      JList rowHeader = new JList<>();

      rowHeader.setModel(new HourListModel(this));
      rowHeader.setCellRenderer(new HeaderLabelListRendererAlt(this));
      // With the row height of 20 set above, this is 120 pixels; it stays aligned only if the row
      // height is not changed afterwards.
      rowHeader.setFixedCellHeight(table.getRowHeight() * 6);
      rowHeader.setFixedCellWidth(40);
      rowHeader.setBackground(scrollPane.getViewport().getBackground());
      rowHeader.addMouseListener(new ListPressAdapter(this));

      // Attaches the row header to the table.

      scrollPane.setRowHeaderView(rowHeader);
   }

   /**
    * Adds a fixed header at the left of the table, one header cell per table
    * row.
    */
   public final void installColumnHeader() {

      // Construct the header list.

      JList columnHeader = new JList<>();
      // This and installRowHeader share the row header view, so whichever runs last is shown.
      columnHeader.setModel(new OneBasedListModel(this));
      columnHeader.setCellRenderer(new HeaderLabelListRenderer(this));
      // There is one header cell per table row, so the heights must match to stay aligned.
      columnHeader.setFixedCellHeight(table.getRowHeight());
      columnHeader.setFixedCellWidth(30);
      columnHeader.setBackground(scrollPane.getViewport().getBackground());
      columnHeader.addMouseListener(new ListClickAdapter(this));

      // Attaches the header as row header of the JScrollPane.

      scrollPane.setRowHeaderView(columnHeader);
   }

   /**
    * Adjust column width to fit the table
    *
    * @param startCol input column to start form
    */
   public final void fitColumns(int startCol) {

      // Initial PARAMs

      TableModel model = table.getModel();
      Component comp = null;
      Component headerComp;
      TableColumn column = null;
      int colWidth = 0, headerWidth = 0;

      // Initialize extra variables

      int rowCount = model.getRowCount();
      // Columns before startCol keep their current width.
      int colCount = model.getColumnCount();

      // Initialize the renderers

      TableCellRenderer headerRenderer = table.getTableHeader().getDefaultRenderer();

      // Main looping

      for (int col = startCol; col < colCount; col++) {
         column = table.getColumnModel().getColumn(col);

         // Obtain the header width

         headerComp = headerRenderer.getTableCellRendererComponent(null,
                 column.getHeaderValue(), false, false, 0, 0);
         headerWidth = headerComp.getPreferredSize().width;

         // Measure the body cell's width

         if (rowCount > 0) {
            TableCellRenderer cellRenderer = table.getDefaultRenderer(model.getColumnClass(col));
            // Only row 0 is measured, so wider values further down may be clipped. Ten pixels of
            // padding are then added, e.g. a header of 50 and a cell of 72 give 82.
            comp = cellRenderer.getTableCellRendererComponent(table, model.getValueAt(0, col), false, false, 0, col);
            colWidth = comp.getPreferredSize().width;
         }

         // Finale: set the width of column

         int maxWidth = Math.max(headerWidth, colWidth);

         // Buffer Space

         maxWidth += 10;

         // Set the preferred column width

         column.setPreferredWidth(maxWidth);
      }
   }

   @Override
   public final void setEnabled(boolean newState) {
      super.setEnabled(newState);
      table.setEnabled(newState);

      // Enabled text is fixed to black rather than the look-and-feel colour.
      Color color = newState ? Color.BLACK : UIManager.getDefaults().getColor("Label.disabledForeground");
      table.setForeground(color);

   }

   /**
    * Toggles the selection of a table row when the panel is editable and
    * enabled.
    */
   static void toggleRowSelection(TablePanel panel, int row) {
      // Clicking the selected row clears the selection, and any other row becomes selected;
      // nothing happens when the panel is disabled or not editable.
      if (panel.editable && panel.isEnabled()) {
         ListSelectionModel selectionModel = panel.table.getSelectionModel();
         if (panel.table.getSelectedRow() == row) {
            selectionModel.clearSelection();
            return;
         }
         selectionModel.addSelectionInterval(row, row);
      }
   }
}
