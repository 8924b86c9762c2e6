/*
 * List model with one entry per owner.columnCount table rows, using integer division; entry 7
 * reads "07" followed by owner.title.
 */
package com.aldaza.ui.table;

import javax.swing.AbstractListModel;

final class HourListModel extends AbstractListModel
{
  private TablePanel owner;

  HourListModel(TablePanel owner)
  {
    this.owner = owner;
  }

  public final int getSize() {
    return this.owner.table.getRowCount() / this.owner.columnCount;
  }

  public final Object getElementAt(int index) {
    return String.format("%02d", new Object[] { Integer.valueOf(index) }) + this.owner.title;
  }
}
