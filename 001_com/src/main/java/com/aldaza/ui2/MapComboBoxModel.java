/*
 * Combo box model over a HashMap from Integer index to TextPair. The list shows each pair's value,
 * while the selection is held as an index that can be set by shown value or by key.
 * getSelectedItem and getSelectedName read that same index.
 */
package com.aldaza.ui2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import com.aldaza.data.TextPair;

final class MapComboBoxModel extends AbstractListModel implements ComboBoxModel
{
    /**
     * May be null, which makes getSize return 0.
     */
    private HashMap items;
    private int selectedIndex;

    public MapComboBoxModel(final HashMap items) {
        this.items = null;
        this.selectedIndex = 0;
        this.items = items;
    }

    public final Object getElementAt(final int n) {
        // Keys must be Integer indices from 0 to size minus 1, since n is boxed for the lookup. A
        // missing index yields null.
        final TextPair textPair = (this.items != null) ? (TextPair)this.items.get(n) : null;
        return (this.items != null) ? ((textPair != null) ? textPair.value : null) : 0;
    }

    public final int getSize() {
        return (this.items != null) ? this.items.size() : 0;
    }

    /**
     * Only String arguments work, because of the cast. Map iteration order is unspecified, so if
     * two pairs share a value, the chosen index is whichever the map yields first.
     */
    public final void setSelectedItem(final Object obj) {
        final String anObject = (String)obj;
        // With no match, the selection falls back to index 0. A contents-changed event is fired
        // here.
        int selectedIndex = 0;
        final Iterator<Map.Entry> iterator = this.items.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = iterator.next();
            final TextPair textPair = (TextPair)entry.getValue();
            if (textPair.value.equals(anObject)) {
                selectedIndex = (int)entry.getKey();
                break;
            }
        }
        this.selectedIndex = selectedIndex;
        this.fireContentsChanged(this, -1, -1);
    }

    public final Object getSelectedItem() {
        return this.getElementAt(this.selectedIndex);
    }

    /**
     * Matches on the pair's key rather than its value; e.g. with 0 -> (a, Alpha) and 1 -> (b,
     * Beta), selectByName("b") and setSelectedItem("Beta") both give index 1.
     */
    public final void selectByName(final String anObject) {
        int selectedIndex = 0;
        final Iterator<Map.Entry> iterator = this.items.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = iterator.next();
            final TextPair textPair = (TextPair)entry.getValue();
            if (textPair.key.equals(anObject)) {
                selectedIndex = (int)entry.getKey();
                break;
            }
        }
        this.selectedIndex = selectedIndex;
        // Like setSelectedItem, this notifies listeners, so the shown selection updates.
        this.fireContentsChanged(this, 0, 0);
    }

    public final String getSelectedName() {
        // A null map yields the empty string; otherwise a pair must exist at selectedIndex.
        return (this.items != null) ? ((TextPair)this.items.get(this.selectedIndex)).key : "";
    }
}
