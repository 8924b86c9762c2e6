/*
 * Cell editor with a delete button for one privacy mask area. Starting an edit stores the cell's
 * ItemRef and row, and enables the button according to AppContext.isItemEnabled. A click asks for
 * confirmation through a ConfirmDialog carrying a PrivacyMaskDeleteAction. deleteMask zeroes the
 * chosen area in the stored block record, then sends that block's full area list to the device.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.MaskData;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui3.BaseCellEditor;
import com.aldaza.ui4.VideoPanel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class MaskDeleteEditor extends BaseCellEditor implements ActionListener {
	/**
	 * index selects the block record; rowIndex selects the area within it.
	 */
	ItemRef row;

	private JButton deleteButton = new JButton();

	int rowIndex;

	VideoPanel owner;

	List pending = new ArrayList();

	public MaskDeleteEditor(VideoPanel owner) {
		this.deleteButton.addActionListener(this);
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// Relies on row having been set by getTableCellEditorComponent.
		ConfirmDialog dialog = new ConfirmDialog(row.device, row.device.getStrings().getString("warning"), row.device.getStrings().getString("are_you_sure_to_delete_this_mask"), new PrivacyMaskDeleteAction(this, this));
		row.device.dialogs.show(dialog);
	}

	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.row = (ItemRef) value;
		this.rowIndex = row;

		// The enabled state is re-evaluated from the current settings on each edit start.
		boolean item_enabled = AppContext.isItemEnabled(this.row.device.getDeviceSettings(), this.row.index, this.rowIndex);
		this.deleteButton.setOpaque(true);
		this.deleteButton.setText(this.row.device.getStrings().getString("delete"));
		this.deleteButton.setBackground(table.getSelectionBackground());
		this.deleteButton.setHorizontalAlignment(SwingConstants.CENTER);
		this.deleteButton.setEnabled(item_enabled);
		return this.deleteButton;
	}

	@Override
	public final Object getCellEditorValue() {
		return this.row;
	}

	// Clears the selected mask entry locally and sends the resulting mask list to the device.
	static void deleteMask(MaskDeleteEditor editor) {
		MaskDeleteEditor current = editor;
		DeviceSettings store = editor.row.device.getDeviceSettings();
		MainControl mainControl = current.row.device.getMainControl();
		SocketConnection connection = current.row.device.getConnection().getConnection();
		MaskData mask;
		(mask = new MaskData()).count = store.blockRecords.entries[current.row.index].count;
		for (int i = 0; i < mask.count; i++) {
			// The deleted area is kept in place with zero size and disabled, so later areas keep
			// their positions. For example, with count 4 and rowIndex 1, areas 0, 2 and 3 are
			// copied and slot 1 is zeroed.
			if (i == current.rowIndex) {
				mask.addPoint(new Point2D.Float(0.0F, 0.0F));
				mask.addWidth(0);
				mask.addHeight(0);
				mask.addEnabled(false);
				// The stored record is changed as well, so local settings match what is sent.
				store.blockRecords.entries[current.row.index].points.set(i, new Point2D.Float(0.0F, 0.0F));
				store.blockRecords.entries[current.row.index].widths.set(i, 0);
				store.blockRecords.entries[current.row.index].heights.set(i, 0);
				store.blockRecords.entries[current.row.index].enabledFlags.set(i, false);
			}
			else {
				// Each point is rebuilt as a new Point2D.Float from the stored coordinates.
				mask.addPoint(new Point2D.Float((float) ((Point2D) store.blockRecords.entries[current.row.index].points.get(i)).getX(),
						(float) ((Point2D) store.blockRecords.entries[current.row.index].points.get(i)).getY()));
				mask.addWidth(((Integer) store.blockRecords.entries[current.row.index].widths.get(i)).intValue());
				mask.addHeight((Integer) store.blockRecords.entries[current.row.index].heights.get(i));
				mask.addEnabled(((Boolean) store.blockRecords.entries[current.row.index].enabledFlags.get(i)).booleanValue());
			}
		}
		// The block index is narrowed to a byte for the packet.
		mainControl.settingPacket.sendMask((byte) current.row.index, mask);
		connection.write(mainControl.settingPacket);
	}
}
