/*
 * Command handler that completes a report download. It checks owner.owner.download for success and
 * shows a localized message: on success the report path, otherwise a download failure. Only on
 * success does it write desktopPath into pathLabel.
 */
package com.aldaza.ui2;

final class SetupFileCallback extends com.aldaza.codec.Command
{
	private SetupFileTask owner;

	SetupFileCallback(SetupFileTask owner, Object source)
	{
		super(source);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object object)
	{
		String string = null;
		// Success maps to case 0 and failure to 1, and any value other than 0 takes the default
		// branch.
		int i = owner.owner.download.isSuccess() ? 0 : 1;
		switch (i)
		{
		case 0:
			string = owner.owner.strings.getString("the_report_has_been_saved_to") + " " + owner.owner.desktopPath;
			owner.owner.pathLabel.setText(owner.owner.desktopPath);
			break;
		default:
			string = owner.owner.strings.getString("the_report_cannot_be_downloaded");
			break;
		}
		com.aldaza.ui.MessageDialog messagedialog = new com.aldaza.ui.MessageDialog(owner.owner.session,
			owner.owner.strings.getString("information"), string, null);
		owner.owner.session.dialogs.show(messagedialog);
		// The transfer slot is cleared after the dialog is shown, whatever the download status.
		owner.owner.deviceState.activeTransfer = null;
		return 0;
	}
}
