/*
 * Sends each action event to ImportSettingDialog.browseActionPerformed with the dialog given at
 * construction; the dialog's constructor attaches it to the browse button.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportDialogActionRelay implements ActionListener
{

	ImportDialogActionRelay(ImportSettingDialog importsettingdialog)
	{
		super();
		owner = importsettingdialog;
	}

	private ImportSettingDialog owner;

	public final void actionPerformed(ActionEvent actionevent)
	{
		ImportSettingDialog.browseActionPerformed(owner, actionevent);
	}
}
