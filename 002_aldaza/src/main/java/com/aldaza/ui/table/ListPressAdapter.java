/*
 * On a press in a JList, turns the point into a list index with locationToIndex and passes it to
 * TablePanel.selectRow for the owner.
 */
package com.aldaza.ui.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

final class ListPressAdapter extends MouseAdapter
{
  private TablePanel owner;

  ListPressAdapter(TablePanel owner)
  {
    this.owner = owner;
  }

  public final void mousePressed(MouseEvent e) {
    JList l = (JList)e.getSource();
    int row = l.locationToIndex(e.getPoint());

    TablePanel.selectRow(this.owner, row);

    super.mousePressed(e);
  }
}
