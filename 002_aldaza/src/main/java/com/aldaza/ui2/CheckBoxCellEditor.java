/*
 * Edits a table cell as a single check box bound to the enabled state of the settings record for
 * the cell's source type and index. getTableCellEditorComponent stores the DefaultSettingsPanel
 * cell and loads the record's flag into the box. getCellEditorValue writes the box state back into
 * that record and returns the same cell, so it needs the cell stored by the earlier call.
 */
package com.aldaza.ui2;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.EventActionTable;
import com.aldaza.settings.SettingsRecord;
import com.aldaza.codec.AppContext;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;

public final class CheckBoxCellEditor extends EllipsisCellEditor
{
    private DefaultSettingsPanel item;
    /**
     * The field is static, so one box is shared by every instance. Each edit resets its opacity,
     * selection colour, alignment, state and listener.
     */
    private static JCheckBox checkBox = new JCheckBox();

    @Override
    public final Component getTableCellEditorComponent(JTable jtable, Object obj, boolean flag, int i, int j)
    {
        item = (DefaultSettingsPanel)obj;
        DeviceSettings devicesettings = item.context.getSettings();
        EventActionTable eventactiontable = devicesettings.eventActionSetting;
        boolean flag1 = eventactiontable.getSettingsRecord(item.sourceType, item.index).isEnabled();
        checkBox.setOpaque(true);
        checkBox.setBackground(jtable.getSelectionBackground());
        checkBox.setHorizontalAlignment(0);
        checkBox.setSelected(flag1);
        // Listeners of the EditStopListener class are cleared from the shared box before this
        // editor's own listener is added, so older editors are not attached to the same box.
        AppContext.removeActionListeners(checkBox, EditStopListener.class);
        checkBox.addActionListener(new EditStopListener(this));
        return checkBox;
    }

    @Override
    public final Object getCellEditorValue()
    {
        DeviceSettings devicesettings = item.context.getSettings();
        EventActionTable eventactiontable = devicesettings.eventActionSetting;
        SettingsRecord settingsrecord = eventactiontable.getSettingsRecord(item.sourceType, item.index);
        settingsrecord.setEnabled(checkBox.isSelected());
        return item;
    }
}
