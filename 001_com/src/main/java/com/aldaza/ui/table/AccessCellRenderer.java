/*
 * Draws an audio-access table cell as a panel that is either active or greyed out. The cell value
 * is an ItemRef that names a device and an index into that device's disk list. The cell is active
 * only when the disk entry exists, its flag is set, its capacity is positive and audio is enabled
 * in the device state. The same panel is set up again and returned for every cell.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceState;
import com.aldaza.data.DiskInfo;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class AccessCellRenderer
	extends JPanel
	implements
		TableCellRenderer
{
		
		@Override
		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column
		)
		{
			// Any value that is not an ItemRef throws ClassCastException.
			final ItemRef ref = (ItemRef) value;
			DeviceState config = ref.device.getDeviceState();
			
			// default errorneous value
			boolean enableAudio = false;
			
			DiskInfo diskInfo;
			// A missing disk entry leaves enableAudio false, so the cell is drawn greyed out.
			if ((diskInfo = (DiskInfo) config.diskList.entries.get(
				ref.index)) != null)
			{
				// For example, flag set, capacity 500 and audio on gives an active cell; capacity
				// 0 greys it out whatever the flag says.
				enableAudio = diskInfo.hasFlag && diskInfo.capacity > 0
				&& config.audioEnabled;
			}
			
			setRenderColors(table, enableAudio, isSelected);
			
			AppContext.setPanelEnabled(this, enableAudio);
			
			// One instance serves every cell, so colors and enabled state are reset on each call;
			// otherwise the previous cell's look would carry over.
			return this;
		}
		
		/**
		 * Sets the rendering colors.
		 * 
		 * @param table
		 *          the table
		 * @param columnEnabled
		 *          the column enabled
		 * @param selected
		 *          the selected
		 */
		public final void setRenderColors(
			JTable table,
			boolean columnEnabled,
			boolean selected
		)
		{
			if (columnEnabled)
			{
				if (selected)
				{
					setBackground(table.getSelectionBackground());
					setForeground(table.getSelectionForeground());
				}
				else
				{
					setBackground(table.getBackground());
					setForeground(table.getForeground());
				}
			}
			else
			{
				// grey out the column
				if (selected)
				{
					// A selected but disabled cell keeps the selection background and takes the
					// look and feel's disabled label color.
					setBackground(table.getSelectionBackground());
					setForeground(UIManager.getDefaults().getColor("Label.disabledForeground"));
				}
				else
				{
					setBackground(UIManager.getDefaults().getColor("Label.background"));
					setForeground(UIManager.getDefaults().getColor("Label.disabledForeground"));
				}
			}
		}
}
