/*
 * Selection is kept as a map key, not as a list row. setSelectedItem finds the key by matching a
 * display label, and selectByName finds it by matching a name; both fall back to key 0 when
 * nothing matches. getSelectedItem and getSelectedName read the entry at that key.
 */
package com.aldaza.ui;

import com.aldaza.settings.ChannelInfo;

import java.util.HashMap;

/**
 * Combo model over a map from Integer position to ChannelInfo. Keys must cover 0 to size-1: a
 * missing key reads as null. A null map reads as empty.
 */
final class HashMapComboBoxModel extends javax.swing.AbstractListModel implements javax.swing.ComboBoxModel {

    public HashMapComboBoxModel(HashMap items) {
        this.items = items;
    }

    @Override
    public final Object getElementAt(int position) {
        if (this.items != null) {
            ChannelInfo item = (ChannelInfo)this.items.get((Object)position);
            return (item != null) ? item.label : null;
        } else {
            // With no map at all, every position reads as Integer 0, not null.
            return Integer.valueOf(0);
        }
    }

    @Override
    public final int getSize() {
        int size;
        if (this.items != null) {
            size = this.items.size();
        } else {
            size = 0;
        }
        return size;
    }

    /**
     * Scans the map entries and stops at the first entry whose label equals the given label.
     * HashMap iteration order is unspecified, so if two entries share a label, which key is chosen
     * is undefined.
     */
    @Override
    public final void setSelectedItem(Object label) {
        String selectedLabel, itemLabel;
        ChannelInfo item;
        int result;

        result = 0;
        selectedLabel = (String)label;

        java.util.Map.Entry entry;
        for (java.util.Iterator iterator = this.items.entrySet().iterator(); iterator.hasNext();) {
            item = (ChannelInfo)(entry = (java.util.Map.Entry)iterator.next()).getValue();
            itemLabel = item.label;
            if (itemLabel.equals(selectedLabel)) {
                result = (Integer)entry.getKey();
                break;
            }

        }

        this.selectedIndex = result;
        // The range (-1, -1) is the Swing combo model convention for a change in selection rather
        // than in the items.
        this.fireContentsChanged(this, -1, -1);
    }

    @Override
    public final Object getSelectedItem() {
        return this.getElementAt(this.selectedIndex);
    }

    /**
     * Works like setSelectedItem but matches on the name field. For example, with {0: "a", 1:
     * "b"}, selectByName("b") sets the selection to 1, and no match sets it to 0.
     */
    public final void selectByName(String name) {
        int result;
        result = 0;

        java.util.Map.Entry entry;
        ChannelInfo item;
        String itemName;
        for (java.util.Iterator iterator = this.items.entrySet().iterator(); iterator.hasNext();) {
            entry = (java.util.Map.Entry)iterator.next();
            item = (ChannelInfo)entry.getValue();
            itemName = item.name;
            if (itemName.equals(name)) {
                result = (Integer)entry.getKey();
                break;
            }
        }

        this.selectedIndex = result;
        // Unlike setSelectedItem, this reports the range 0..0 as changed.
        this.fireContentsChanged(this, 0, 0);
    }

    /**
     * Returns the name, not the label, of the entry at the selected key; with a null map it
     * returns "".
     */
    public final String getSelectedName() {
        if (this.items != null) {
            return ((ChannelInfo)this.items.get((Object)this.selectedIndex)).name;
        } else {
            return "";
        }
    }

    private HashMap items = null;
    /**
     * Holds a map key; it starts at 0.
     */
    private int selectedIndex = 0;
}
