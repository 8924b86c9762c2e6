package com.aldaza.ui2;

import javax.swing.Icon;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;

/**
 * Panel that calls its listener whenever it is hidden. Showing the panel calls nothing.
 */
public class CallbackPanel extends BasePanel {
	private Icon icon = null;
	public String label = "";
	private Command listener = null;
	public boolean done = false;
	public Object payload = null;
	public Object tag = null;

	public CallbackPanel(AppContext context, Command l) {
		super(context);
		listener = l;
	}

	public final boolean isDone() {
		return done;
	}

	@Override
	public void setVisible(boolean b) {
		super.setVisible(b);
		// The listener runs after the hide, with this panel as its argument. Every
		// setVisible(false) calls it again, even when the panel is already hidden.
		if (!b && listener != null) {
			listener.invoke(this);
		}
	}

	/**
	 * True when the panel was closed with its confirming button (the same flag as isDone).
	 */
	public final boolean isConfirmed() {
		return done;
	}
}
