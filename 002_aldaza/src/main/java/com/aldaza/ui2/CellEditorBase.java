/*
 * Edits a table cell as a single check box bound to the request-acknowledgement flag for the
 * cell's source type and index. getTableCellEditorComponent records the cell and loads the flag
 * into the box. getCellEditorValue writes the box state back into the event-action table and
 * returns the same cell, so it depends on the cell recorded by the earlier call.
 */
package com.aldaza.ui2;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.EventActionTable;
import com.aldaza.settings.RequestAck;
import com.aldaza.codec.AppContext;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;

public final class CellEditorBase extends EllipsisCellEditor
{
    private BaseSettingsCell item;
    /**
     * The field is static, so every instance of this editor shares one box, and each edit resets
     * its state and listeners.
     */
    private static JCheckBox checkBox = new JCheckBox();

    @Override
    public final Component getTableCellEditorComponent(JTable jtable, Object obj, boolean flag, int i, int j)
    {
        item = (BaseSettingsCell)obj;
        DeviceSettings devicesettings = item.context.getSettings();
        EventActionTable eventactiontable = devicesettings.eventActionSetting;
        boolean flag1 = eventactiontable.getRequestAck(item.sourceType, item.index).isEnabled();
        checkBox.setOpaque(true);
        checkBox.setBackground(jtable.getSelectionBackground());
        checkBox.setHorizontalAlignment(0);
        checkBox.setSelected(flag1);
        // The shared box keeps its listeners across edits. Listeners of this class are therefore
        // cleared with AppContext.removeActionListeners before the one for this editor is added.
        AppContext.removeActionListeners(checkBox, EditingStopListener.class);
        checkBox.addActionListener(new EditingStopListener(this));
        return checkBox;
    }

    @Override
    public final Object getCellEditorValue()
    {
        DeviceSettings devicesettings = item.context.getSettings();
        EventActionTable eventactiontable = devicesettings.eventActionSetting;
        RequestAck requestack = eventactiontable.getRequestAck(item.sourceType, item.index);
        requestack.setEnabled(checkBox.isSelected());
        return item;
    }
}
