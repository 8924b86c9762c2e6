/*
 * Swing panel base that keeps the shared application context and gives subclasses its user locale.
 */
package com.aldaza.ui2;

import java.util.Locale;

import javax.swing.JPanel;

import com.aldaza.codec.AppContext;

public class BasePanel extends JPanel {
	public AppContext session;

	public BasePanel(AppContext context) {
		this.session = context;
	}

	protected final Locale getPanelLocale() {
		return session.getUserLocale();
	}
}
