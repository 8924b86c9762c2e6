/*
 * Edits an alarm profile cell by opening the IP address dialog and, when the edit ends, sending
 * the profile's stored settings back to the device. getTableCellEditorComponent must run first: it
 * records the cell's ByteParam, shows the dialog and returns a shared "editing" label as the
 * in-cell component. getCellEditorValue then reads the profile at that index from the alarm
 * settings and packs it, with the current audio decibel threshold, into the main control's
 * parameter packet. It sends that packet through the command queue and returns the ByteParam
 * unchanged.
 */
package com.aldaza.ui.table;

import com.aldaza.control.MainControl;
import com.aldaza.dialog.IpAddressDialog;
import com.aldaza.settings.ByteParam;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.settings.ProfileTable;
import com.aldaza.stream.CommandQueue;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public final class ScheduleCellEditor extends AbstractCellEditor implements TableCellEditor {
    private JLabel label = null;
    private ResourceBundle strings = null;
    private AppContext context;
    private DeviceState constants = null;
    private DeviceSettings config;
    private ByteParam value = null;
    private CommandQueue sender = null;
    private MainControl builder = null;
    private IpAddressDialog dialog = null;

    static {
        new JButton();
    }

    public ScheduleCellEditor(AppContext app, BackgroundTask task) {
        context = app;
        strings = context.getStrings();
        sender = context.getConnection().getCommandQueue();
        builder = context.getMainControl();
        constants = context.getState();
        config = context.getSettings();
        context.getDataState();
     }

    /**
     * JTable reads this value when editing stops, so each finished edit sends one packet. value
     * must already be set, or this throws.
     */
    @Override
    public final Object getCellEditorValue() {
        //send update command
        byte profileIndex = value.value;
        // Every field comes from the profile at profileIndex, so that index must lie within the
        // profile array.
        byte enable = ((ProfileTable)config.alarmSettings.value).profiles[profileIndex].enable;
        byte schedule = ((ProfileTable)config.alarmSettings.value).profiles[profileIndex].schedule;
        String preset = ((ProfileTable)config.alarmSettings.value).profiles[profileIndex].preset;
        byte range = ((ProfileTable)config.alarmSettings.value).profiles[profileIndex].range;
        byte action1 = ((ProfileTable)config.alarmSettings.value).profiles[profileIndex].action1;
        byte action2 = ((ProfileTable)config.alarmSettings.value).profiles[profileIndex].action2;
        byte action3 = ((ProfileTable)config.alarmSettings.value).profiles[profileIndex].action3;
        int duration = ((ProfileTable)config.alarmSettings.value).profiles[profileIndex].duration;
        byte threshold = ((ProfileTable)config.alarmSettings.value).profiles[profileIndex].threshold;
        String tag = ((ProfileTable)config.alarmSettings.value).profiles[profileIndex].tag;
        String email = ((ProfileTable)config.alarmSettings.value).profiles[profileIndex].email;
        int audioDecibelThreshold = constants.audioDecibel.value;
        builder.paramPacket.set(
                (byte) profileIndex, (byte)24, enable, schedule, preset, range,
                action1, action2, action3, duration, threshold, tag, email, audioDecibelThreshold, (byte) 1);
        // The packet object lives on MainControl and is refilled just before each send.
        sender.send(builder.paramPacket);
        return value;
    }

    @Override
    public final Component getTableCellEditorComponent(
            JTable table, Object obj, boolean selected, int row, int col) {
        value = (ByteParam) obj;
        dialog = new IpAddressDialog(context, "edit", value.value, new EditCompletionHandler(this, this));
        context.popups.show(dialog);
        // The label is built only once, so it keeps the selection background of the first table
        // that used this editor.
        if (label == null) {
            label = new JLabel(strings.getString("editing"));
            label.setOpaque(true);
            label.setBackground(table.getSelectionBackground());
        }
        return label;
    }
}
