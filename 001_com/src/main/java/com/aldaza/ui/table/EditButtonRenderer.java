/*
 * Renders an edit button for each row and forwards clicks to an edit dialog. The button's text and
 * enabled state come from the device settings at the rendered row. A ForwardingActionListener
 * routes clicks to openEditDialog, which reads the row stored by the most recent render call.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteSetting;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui.InputPanel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class EditButtonRenderer extends JPanel implements TableCellRenderer {
	private JButton button = new JButton();

	/**
	 * Set on every render call; it stays -1 until the first one.
	 */
	int row = -1;

	AppContext context = null;

	private DeviceSettings store = null;

	private ResourceBundle bundle = null;

	/**
	 * A mode of 1 always takes the plain "edit" branch in rendering.
	 */
	private int mode = 0;

	public EditButtonRenderer(AppContext context, int mode) {
		this.button.setText("Edit");
		this.button.addActionListener(new ForwardingActionListener(this));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.button, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE));

		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.button, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE));

		this.context = context;
		this.store = this.context.getDeviceSettings();
		this.bundle = this.context.getStrings();
		this.mode = mode;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object rowValue, boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex) {
		ByteSetting temp = (ByteSetting) rowValue;
		this.row = temp.value;
		String buttonText = null;
		// Rows inside settingBlocks, outside mode 1, show "add" when ip1 is 0 and "edit"
		// otherwise, and stay enabled. Every other row shows "edit", enabled only when
		// isCamRecordable is false.
		if (this.row < this.store.settingBlocks.blocks.length && this.mode != 1) {
			buttonText = (0 == this.store.settingBlocks.blocks[this.row].ip1) ? this.bundle.getString("add") : this.bundle.getString("edit");
			// When the channel check passes, a block with camera type 4 and a non-empty url shows
			// "edit" even if ip1 is 0.
			if (this.store.cameraCount.isChannelSet(65639) && 4 == this.store.settingBlocks.blocks[this.row].cameraType && !this.store.settingBlocks.blocks[this.row].url.isEmpty()) {
				buttonText = this.bundle.getString("edit");
			}
			this.button.setText(buttonText);
			this.button.setEnabled(true);
		}
		else {
			this.button.setText(this.bundle.getString("edit"));
			this.button.setEnabled(!this.store.isCamRecordable(this.row));
		}
		return this;
	}

	/**
	 * The dialog receives the row from the renderer's last render call, plus an EditButtonCallback
	 * bound to the renderer.
	 */
	static void openEditDialog(EditButtonRenderer renderer, ActionEvent event) {
		InputPanel dialog = new InputPanel(renderer.context, "edit", renderer.row, new EditButtonCallback(renderer, renderer));
		renderer.context.dialogs.show(dialog);
	}
}
