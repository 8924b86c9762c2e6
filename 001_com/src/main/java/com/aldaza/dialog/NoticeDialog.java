package com.aldaza.dialog;

import java.awt.BorderLayout;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui.HintsPanel;
import com.aldaza.ui.HintsPanel2;
import com.aldaza.ui.MainFrame;
import com.aldaza.ui.StreamSlotsDialog;
import com.aldaza.ui.SwapGridPanel;
import com.aldaza.ui2.CallbackPanel;

/**
 * The camera display dialog of page 22 (its swap display and unlock buttons): it holds the camera
 * display panel made for the number of installed cameras (4, 8, 9, 16, otherwise 32), which shows
 * each camera with its camlock status and swaps two displays, and closes with that panel.
 */
public final class NoticeDialog extends CallbackPanel {

	public NoticeDialog(AppContext session, String title, Command command) {
		super(session, command);
		Command close = new Command(this) {
			@Override
			protected int handle(Object panel) {
				done = ((CallbackPanel) panel).isDone();
				setVisible(false);
				return 0;
			}
		};
		int count = session.getDeviceSettings().cameraCount.getCount();
		CallbackPanel panel;
		if (count == 4) {
			panel = new StreamSlotsDialog(session, title, close);
		} else if (count == 8) {
			panel = new HintsPanel(session, title, close);
		} else if (count == 9) {
			panel = new MainFrame(session, title, close);
		} else if (count == 16) {
			panel = new SwapGridPanel(session, title, close);
		} else {
			panel = new HintsPanel2(session, title, close);
		}
		setLayout(new BorderLayout());
		add(panel);
		this.label = title;
	}
}
