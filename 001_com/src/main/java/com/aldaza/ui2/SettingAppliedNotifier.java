/*
 * Runnable that builds the localized "applied" message through callback.T's session and strings,
 * shows it, and then sets callback.T.pendingCount to 0.
 */
package com.aldaza.ui2;

final class SettingAppliedNotifier implements Runnable
{
	private PageChangeCallback callback;

	SettingAppliedNotifier(PageChangeCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		com.aldaza.ui.MessageDialog messagedialog = new com.aldaza.ui.MessageDialog(callback.T.session,
			callback.T.strings.getString("applied"), callback.T.strings.getString("setting_is_applied"), null);
		callback.T.session.dialogs.show(messagedialog);
		callback.T.pendingCount = 0;
	}
}
