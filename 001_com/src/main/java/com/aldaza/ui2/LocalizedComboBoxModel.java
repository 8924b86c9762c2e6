/*
 * Combo box model over a HashMap of TextItem entries. Each row shows an item's translated unit;
 * choosing a row matches that text back to the item and stores its key in selectedKey, which
 * getSelectedItem then looks up.
 */
package com.aldaza.ui2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import com.aldaza.data.TextItem;

final class LocalizedComboBoxModel extends AbstractListModel implements ComboBoxModel {
	
	/**
	 * Row indexes follow this map's iteration order, which getElementAt and setSelectedItem both
	 * walk.
	 */
	HashMap items = null;
	String selectedKey = "";
	
	private LanguageSettingsPanel panel;

	public LocalizedComboBoxModel(LanguageSettingsPanel panel, HashMap value) {
		this.panel = panel;
		this.items = value;
	}

	@Override
	public final Object getElementAt(int index) {
		if (this.items != null) {
			Iterator iterator = this.items.entrySet().iterator();
			for (int i = 0; i < index; i++)
				iterator.next();
			Map.Entry localEntry;
			String key = ((TextItem) (localEntry = (Map.Entry) iterator.next()).getValue()).unit;
			return this.panel.strings.getString(key);
		}
		// With no map, every index yields the Integer 0.
		return Integer.valueOf(0);
	}

	@Override
	public final int getSize() {
		if (this.items != null) {
			return this.items.size();
		}
		return 0;
	}

	@Override
	public final void setSelectedItem(Object item) {
		String text = (String) item;
		String key = "";
		// The first item whose translated unit equals the text wins; with no match, selectedKey is
		// reset to the empty key. items must not be null here.
		for (Iterator localIterator = this.items.entrySet().iterator(); localIterator
				.hasNext();) {
			Map.Entry localEntry;
			TextItem localTextItem = (TextItem) (localEntry = (Map.Entry) localIterator
					.next()).getValue();
			String unitText;
			if ((unitText = this.panel.strings.getString(localTextItem.unit))
					.equals(text)) {
				key = localTextItem.key;
				break;
			}
		}
		this.selectedKey = key;
		// -1, -1 signals a change without a particular row range.
		fireContentsChanged(this, -1, -1);
	}

	@Override
	public final Object getSelectedItem() {
		TextItem localTextItem;
		// A selectedKey not in the map gives null. An empty value falls back to the translated unit.
		if ((localTextItem = (TextItem) this.items.get(this.selectedKey)) == null)
			return null;
		if (localTextItem.value.equals(""))
			return this.panel.strings.getString(localTextItem.unit);
		return localTextItem.value;
	}

	public final void setKey(String key) {
		this.selectedKey = key;
		// Unlike setSelectedItem, the key is stored as given, without checking that the map holds
		// it.
		fireContentsChanged(this, 0, 0);
	}
}
