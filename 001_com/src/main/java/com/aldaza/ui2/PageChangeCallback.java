/*
 * A Command callback for page changes. It notifies the SettingsPanel's panels with the value 2,
 * logs the page number and change count, and adds the count to pendingCount.
 */
package com.aldaza.ui2;

import javax.swing.SwingUtilities;

final class PageChangeCallback extends com.aldaza.codec.Command {
	final SettingsPanel T;
	PageChangeCallback(SettingsPanel T, Object pageNumber){
		super(pageNumber);
		this.T = T;
	}
	@Override
	protected final int handle(Object pageNumber, Object changeCount) {
		SettingsPanel.notifyPanels(T, 2);
		final int pageNumber2 = (Integer)pageNumber;
		final int changeCount2 = (Integer)changeCount;
		System.out.println("Page Nummber: " + pageNumber2 + ". Change count: " + changeCount2);
		// pendingCount carries over between calls, so a change count of 0 on page 1801 still
		// queues the notifier if earlier calls left it at 3.
		T.pendingCount += changeCount2;
		//page 1801 with pending, unapplied changes: notify on the event thread
		if (pageNumber2 == 1801
			&& (T.pendingCount > 0) && !T.deviceState.restartRequired.value)
			SwingUtilities.invokeLater(new SettingAppliedNotifier(this));
		return 0;
	}
}
