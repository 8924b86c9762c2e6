/*
 * Draws a lock column cell as a panel holding one button with a lock icon and the localized
 * on_off_ label. The same panel instance is returned for every cell, so after setLockState the new
 * icon is painted in every cell until the next call. load does nothing, and save does nothing and
 * returns true.
 */
package com.aldaza.ui.table;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import com.aldaza.codec.AppContext;
import com.aldaza.ui2.BaseSettingsPanel;

/**
 * Table cell renderer that displays a lock icon button in the lock column.
 * Swaps between locked and unlocked icon images based on the current
 * lock state value.
 */
public final class LockButtonRenderer extends BaseSettingsPanel
    implements TableCellRenderer {


    private JButton lockButton;


    public LockButtonRenderer(final AppContext pDevice){
        super(pDevice);
        lockButton = new JButton();

        setBorder(BorderFactory.createCompoundBorder());

        // Starts with the locked icon, the same one setLockState(0) sets.
        lockButton.setIcon(
            new ImageIcon(this.getClass().getResource("/com/Drawable/lock_icon.png"))
        );
        ResourceBundle bundle = ResourceBundle.getBundle(
            "com/aldaza/resources/Strings", this.getPanelLocale()
        );
        lockButton.setText(bundle.getString("on_off_"));

        GroupLayout contentLayout = new GroupLayout(this);
        setLayout(contentLayout);
        // The button stretches to the panel's width, with 155 as its preferred width.
        contentLayout.setHorizontalGroup(
            contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lockButton, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
        );
        contentLayout.setVerticalGroup(
            contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lockButton)
        );
    }


    @Override
    protected final void load(){
    }

    @Override
    protected final boolean save(){
        boolean success = true;
        return success;
    }






    /**
     * Ignores the value, selection and focus, so the cell's value never changes the icon; only
     * setLockState does.
     */
    public final Component getTableCellRendererComponent(JTable table,
        Object value, boolean isSelected, boolean hasFocus, int row, int column){

        return this;
    }




    /**
     * State 1 shows the unlocked icon; 0 and every other value show the locked one. Each call
     * loads a new ImageIcon from the classpath.
     */
    public final void setLockState(final int state){
        switch (state) {
            case 0:
                lockButton.setIcon(new ImageIcon(this.getClass().getResource("/com/Drawable/lock_icon.png")));
                break;
            case 1:
                lockButton.setIcon(new ImageIcon(this.getClass().getResource("/com/Drawable/unLock_icon.png")));
                break;
            default:
                lockButton.setIcon(new ImageIcon(this.getClass().getResource("/com/Drawable/lock_icon.png")));
        }
    }




}
