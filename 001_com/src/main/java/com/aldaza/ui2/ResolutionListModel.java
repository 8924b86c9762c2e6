/*
 * Combo box model over two fixed resolution strings that keeps the selection both as a string and
 * as an index; byte indices from callers pass through toIndexValue first.
 */
package com.aldaza.ui2;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public final class ResolutionListModel extends AbstractListModel implements ComboBoxModel {
    private String[] resolutions = new String[]{"1024 x 768", "1280 x 1024"};
    private String selectedValue = null;
    private int selectedIndex = 0;

    @Override
    public final Object getElementAt(int index) {
        return this.resolutions[index];
    }

    @Override
    public final int getSize() {
        return this.resolutions.length;
    }

    @Override
    public final void setSelectedItem(Object anItem) {
        // A linear search sets the index, or -1 when anItem matches no entry; a null anItem throws
        // on the equals call.
        int selection = -1;
        int index = 0;
        String[] array;
        int size = (array = this.resolutions).length;
        int i = 0;
        while (i < size) {
            String resolution = array[i];
            if (((String) anItem).equals(resolution)) {
                selection = index;
                break;
            } else {
                index++;
                i++;
            }
        }
        this.selectedIndex = selection;
        if (this.selectedIndex >= 0) {
            this.selectedValue = (String) anItem;
        } else {
            // An unmatched item leaves an empty selected string rather than null.
            this.selectedValue = "";
        }
        fireContentsChanged(this, -1, -1);
    }

    @Override
    public final Object getSelectedItem() {
        return this.selectedValue;
    }

    public final void setSelectedIndex(byte selectedIndex1_ui) {
        // Bytes other than 0 and 1 map to 0, so setSelectedIndex(5) selects "1024 x 768".
        this.selectedIndex = toIndexValue(selectedIndex1_ui);
        if (this.selectedIndex >= 0) {
            this.selectedValue = (String) getElementAt(this.selectedIndex);
        } else {
            this.selectedValue = "";
        }
        fireContentsChanged(this, 0, 0);
    }

    public final byte getSelectedIndex() {
        // Finds the byte whose mapped value equals the stored index; after an unmatched
        // setSelectedItem the index is -1, nothing matches and 0 is returned.
        for (byte i = 0; i < this.resolutions.length; i++) {
            if (toIndexValue(i) == this.selectedIndex) {
                return i;
            }
        }
        return 0;
    }

    private static int toIndexValue(byte selectedIndex1_ui) {
        int indexValue = 0;
        switch (selectedIndex1_ui) {
        case 0:
            indexValue = 0;
            break;
        case 1:
            indexValue = 1;
            break;
        }
        return indexValue;
    }
}
