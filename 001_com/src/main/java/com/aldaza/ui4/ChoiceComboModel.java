/*
 * Swing combo box model whose list entries and selected index come from a SelectableOptions
 * instance, optionally tied to a ByteSetting so that picking an entry writes its byte value into
 * the setting. Labels are loaded plainly, with byte values, or after translation through the
 * project's resource bundle, and each load fires a contents-changed event. bindSetting reads the
 * setting's current byte among the loaded values, so it needs the options loaded first.
 */
package com.aldaza.ui4;

import java.util.ResourceBundle;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteSetting;
import com.aldaza.ui3.SelectableOptions;

public final class ChoiceComboModel extends AbstractListModel implements
				ComboBoxModel {

	private SelectableOptions options = new SelectableOptions ();
	private int selectedIndex = 0;
	/**
	 * Supplies the resource bundle for setLocalizedLabels and is not used elsewhere in this class.
	 */
	private AppContext project = null;
	private ByteSetting setting = null;

	public ChoiceComboModel(AppContext project) {
		this.project = project;
	}

	public final SelectableOptions getChoices () {
		return options;
	}

	public final void setLabels (String[] labels) {
		options.setOptions (labels);
		fireContentsChanged (this, 0, 0);
	}

	public final void setLabelsAndValues (String[] labels, byte[] values) {
		options.setOptionsWithValues (labels, values);
		fireContentsChanged (this, 0, 0);
	}

	/**
	 * @param labels
	 *          contain labels that will be replaced with the texts of the
	 *          project's resource bundle
	 * @param values
	 *          accompany labels
	 */
	public final void setLocalizedLabels (String[] labels, byte[] values) {
		// Empty labels stay empty without a bundle lookup; a key the bundle cannot resolve falls
		// back to the key itself, so a missing "opt.high" is shown as "opt.high".
		ResourceBundle msgs = project.getStrings ();
		String[] translated = new String[labels.length];
		for (int i = 0; i < translated.length; i++) {
			if (!labels[i].equals ("")) {
				try {
					translated[i] = msgs.getString (labels[i]);
				} catch (Exception e) {
					translated[i] = labels[i];
				}
			} else {
				translated[i] = "";
			}
		}
		// A null values array loads labels only, so the option values are whatever setLabels
		// leaves in place.
		if (values == null) {
			setLabels (translated);
		} else {
			setLabelsAndValues (translated, values);
		}
		fireContentsChanged (this, 0, 0);
	}

	public final void bindSetting (ByteSetting setting) {
		this.setting = setting;
		// The setting's stored byte is looked up among the option values.
		selectedIndex = options.indexOfValue (this.setting.value, 0);
		fireContentsChanged (this, 0, 0);
	}

	public final int getSize () {
		return options.countSelected ();
	}

	public final Object getElementAt (int index) {
		return options.getLabel (index);
	}

	public final void setSelectedItem (Object anItem) {
		// The item is cast to String, so a non-String item throws ClassCastException.
		selectedIndex = options.indexOfLabel ((String) anItem, 0);
		// Only a bound setting is updated; without bindSetting the choice lives in this model
		// alone.
		if (setting != null) {
			setting.value = options.getSelectedValue (selectedIndex);
		}
	}

	public final Object getSelectedItem () {
		return getElementAt (selectedIndex);
	}

	public final void selectByValue (byte value) {
		selectedIndex = options.indexOfValue (value, 0);
		fireContentsChanged (this, 0, 0);
	}

	public final byte getSelectedValue () {
		return options.getSelectedValue (selectedIndex);
	}

	public final byte getNextValue () {
		// Reads the value one position past the selected index.
		return options.getValue (selectedIndex + 1);
	}
}
