/*
 * Row-header list model with one entry per table row, numbered from 1: index 0 shows "1", index 4
 * shows "5".
 */
package com.aldaza.ui.table;

import javax.swing.AbstractListModel;

final class OneBasedListModel extends AbstractListModel
{
  private TablePanel owner;

  OneBasedListModel(TablePanel owner)
  {
    this.owner = owner;
  }

  public final int getSize() {
    return this.owner.table.getRowCount();
  }

  public final Object getElementAt(int index) {
    return "" + (index + 1);
  }
}
