/*
 * Confirmation-dialog callback that deletes a privacy mask through its MaskDeleteEditor owner. The
 * payload must be the ConfirmDialog. On confirmation it deletes the mask, rebuilds the owner's
 * pending list from the device settings, updates the owner's panel and stops editing.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui.ConfirmDialog;

final class PrivacyMaskDeleteAction
	extends
		Command
{
	private MaskDeleteEditor owner;
	PrivacyMaskDeleteAction(MaskDeleteEditor owner, Object payload)
	{
		super(payload);
		this.owner = owner;
	}
	@Override
	protected final int handle(Object payload)
	{
		ConfirmDialog dialog = (ConfirmDialog)payload;
		
		if (dialog.isConfirmed())
		{
			DeviceSettings settings =
				owner.row.device.getDeviceSettings();
			
			System.out.println(
				"Privacy Mask Delete Action Perform, on mask "
				+owner.rowIndex
			);
			
			// Order: the mask cleared and sent, the list rebuilt and shown, the rectangle hidden, then editing
			// stops.
			MaskDeleteEditor.deleteMask(owner);
			
			AppContext.buildMaskList(
				settings, owner.row.index, owner.pending);
			
			owner.owner.setItems(owner.pending);
			owner.owner.setPanelEnabled(true);
			owner.owner.showEPanel(true);
			owner.owner.setPanelActive(false);
			owner.stopCellEditing();
		}
		
		// Returns 0 whether or not the user confirmed.
		return 0;
	}
}
