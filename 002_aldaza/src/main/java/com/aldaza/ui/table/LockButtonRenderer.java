/*
 * Table cell renderer made of one button labeled with the localized on_off_ text and showing a
 * lock icon. Every cell gets this same panel whatever its value, so the icon reflects only the
 * last setLockState call.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.ui.BasePanel;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class LockButtonRenderer extends BasePanel
  implements TableCellRenderer
{
  private JButton lockButton = new JButton();

  public LockButtonRenderer(AppContext context)
  {
    super(context);

    // createCompoundBorder with no arguments gives a compound border with no outside or inside
    // part.
    setBorder(BorderFactory.createCompoundBorder());

    this.lockButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/lock_icon.png")));

    ResourceBundle msg = ResourceBundle.getBundle("com/aldaza/resources/Strings", getAppLocale());
    this.lockButton.setText(msg.getString("on_off_"));

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);

    // The button stretches horizontally from a preferred width of 155 and keeps its natural
    // height.
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(this.lockButton, -1, 155, 32767));
    
    layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(this.lockButton));
  }

  /**
   * Value, selection and focus are ignored; the panel is returned as last configured.
   */
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
          return this;
        }

  public final void setLockState(int lockState)
  {
    // State 1 shows the unlocked icon; 0 and any other value show the locked one.
    switch (lockState)
    {
    case 0:
      this.lockButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/lock_icon.png")));
      break;
    case 1:
      this.lockButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/unLock_icon.png")));
      break;
    default:
      this.lockButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/lock_icon.png")));
    }
  }

  @Override
  protected final void onUpdate()
  {
  }

  @Override
  protected final boolean isLockable()
        {
    return true;
        }
}
