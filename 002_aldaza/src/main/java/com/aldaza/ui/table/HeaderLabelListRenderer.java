/*
 * List cell renderer that draws every entry as one label styled like the owner table's header. The
 * label is centered and opaque, with the header's colors and font and the look-and-feel header
 * cell border.
 */
package com.aldaza.ui.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

final class HeaderLabelListRenderer
  implements ListCellRenderer
{
  private JLabel label;
  private TablePanel owner;

  HeaderLabelListRenderer(TablePanel owner)
  {
    this.owner = owner;
    this.label = null;
  }

  public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    // The label is built on first use rather than in the constructor, so owner.table only has to
    // exist by the first paint. The header style is copied once and never refreshed.
    if (this.label == null) {
      this.label = new JLabel();

      JTableHeader header = this.owner.table.getTableHeader();

      this.label.setOpaque(true);
      this.label.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
      this.label.setHorizontalAlignment(0);
      this.label.setForeground(header.getForeground());
      this.label.setBackground(header.getBackground());
      this.label.setFont(header.getFont());
    }

    this.label.setText(value == null ? "" : value.toString());

    return this.label;
  }
}
