package com.aldaza.ui.table;

import com.aldaza.listeners.IntegerField;
import com.aldaza.settings.ColumnLabels;
import com.aldaza.ui2.EllipsisCellEditor;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Editor to handle inline modification of text editor in the table.
 */
public final class TextCellEditor extends EllipsisCellEditor {

   private IntegerField field = null;
   private ColumnLabels value;
   private int row = -1;

   /**
    * Stop editing.
    */
   public final void stopEditing() {
      // Ending the edit makes the table read getCellEditorValue, which writes the text back.
      this.fireEditingStopped();
   }

   /**
    * Gets component of the cell.
    */
   @Override
   public final Component getTableCellEditorComponent(JTable table, Object val,
           boolean isSelected, int row, int column) {

      // Create the text field on first use.

      if (field == null) {
         field = new IntegerField();
         // The field is built once and reused for every row, and input is capped at 10 characters.
         field.setMaxLength(10);
      }

      // Retrieve object.

      value = (ColumnLabels) val;

      // Displays the text field of the same row as cursor.

      this.row = row;
      // The value must be a ColumnLabels whose labels array is indexed by table row;
      // getCellEditorValue writes back to the same row.
      field.setText(value.labels[this.row]);
      return field;
   }

   /**
    * Stores the edited text and returns the object.
    */
   @Override
   public final Object getCellEditorValue() {

      // Store the edited text.

      value.labels[row] = field.getText();

      // Retrieve object.

      return value;
   }

}
