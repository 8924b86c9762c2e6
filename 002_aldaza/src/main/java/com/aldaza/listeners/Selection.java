/*
 * Indexed items, each with its own selected and enabled state.
 */
package com.aldaza.listeners;

public interface Selection {
    public int size();

    public boolean isSelected(int index);

    public boolean isEnabled(int index);

    public void setSelected(int index, boolean isSelected);
}
