/*
 * Password field that installs a LimitedPasswordDocument and passes the required, strict and
 * maximum-length settings straight to it. The document also decides validity, and getPasswordText
 * turns the typed characters into a String.
 */
package com.aldaza.ui4;

import javax.swing.JPasswordField;

public final class SecurePasswordField extends JPasswordField {

	private LimitedPasswordDocument document = null;

	public SecurePasswordField() {
		super();
		document = new LimitedPasswordDocument();
		setDocument(document);
	}

	public final void setRequired(boolean required) {
		document.required = required;
	}

	public final void setStrictMode(boolean strictMode) {
		document.strictMode = strictMode;
	}

	public final void setMaxLength(int pwMaxLen) {
		document.maxLength = pwMaxLen;
	}

	public final String getPasswordText() {
		final String pwText = new String(super.getPassword());
		return pwText;
	}

	public final boolean isPasswordValid() {
		return document.isValid();
	}
}
