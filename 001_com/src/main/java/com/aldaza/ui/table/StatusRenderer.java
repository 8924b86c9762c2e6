/*
 * Shows a shared camera's connection status text in a label. The label's colors depend on whether
 * isModelSupported accepts the IP stored for that row. When the cell is selected, the table's
 * selection background replaces the computed background.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;

import java.awt.Color;
import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public final class StatusRenderer extends JPanel implements TableCellRenderer {

	private JLabel label = new JLabel();

	private AppContext context = null;

	private DeviceSettings store = null;

	public StatusRenderer(AppContext context) {
		this.context = context;
		this.store = this.context.getDeviceSettings();
		
		this.label.setHorizontalAlignment(SwingConstants.LEFT);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.label, GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE));

		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.label, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE));
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		String connectionStatus = (String) value;
		// The table row indexes shareCamIpArr directly, so the array needs an entry for every row.
		String ip = this.store.shareCamIpArr.names[row];
		this.label.setText(connectionStatus);
		this.label.setOpaque(true);
		// A supported address gives light gray on gray text; any other gives white with black
		// text.
		this.label.setBackground(this.store.isModelSupported(ip) ? Color.LIGHT_GRAY : Color.WHITE);
		this.label.setForeground(this.store.isModelSupported(ip) ? Color.GRAY : Color.BLACK);
		// Selection replaces only the background; the foreground chosen above stays.
		if (isSelected)
			this.label.setBackground(table.getSelectionBackground());
		return this;
	}
}
