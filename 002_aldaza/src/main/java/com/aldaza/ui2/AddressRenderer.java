/*
 * Renders a table cell as a centred check box. The box shows whether the acknowledgement message
 * for the row's source type and index is enabled in the device's event-action table. The value
 * passed in must be a MotionRow. The box state is set on every call, and the superclass renderer
 * then finishes the cell and returns the component.
 */
package com.aldaza.ui2;

import com.aldaza.settings.AckMessage;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.EventActionTable;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JTable;

public final class AddressRenderer extends StatusCellRenderer
{
    private JCheckBox checkBox;

    public AddressRenderer()
    {
        checkBox = new JCheckBox();
        // A null background makes the box use the background of the renderer panel behind it.
        checkBox.setBackground(null);
        checkBox.setHorizontalAlignment(0);
        GroupLayout grouplayout = new GroupLayout(this);
        setLayout(grouplayout);
        // The box fills the panel horizontally. It prefers 41 pixels and may grow up to 32767.
        grouplayout.setHorizontalGroup(grouplayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(checkBox, -1, 41, 32767));
        grouplayout.setVerticalGroup(grouplayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(checkBox, javax.swing.GroupLayout.Alignment.TRAILING, -1, -1, 32767));
    }

    @Override
    public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
    {
        // A value that is not a MotionRow makes this cast throw ClassCastException.
        MotionRow motionrow = (MotionRow)obj;
        DeviceSettings devicesettings = motionrow.context.getSettings();
        EventActionTable eventactiontable = devicesettings.eventActionSetting;
        AckMessage ackmessage = eventactiontable.getAckMessage(motionrow.sourceType, motionrow.index);
        boolean flag2 = ackmessage.isEnabled();
        checkBox.setSelected(flag2);
        return super.getTableCellRendererComponent(jtable, obj, flag, flag1, i, j);
    }
}
