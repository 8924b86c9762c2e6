/*
 * Item listener that ends the ComboCellEditor's edit on every item event, selection and
 * deselection alike, so a combo choice takes effect at once.
 */
package com.aldaza.ui3;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemStateEditorListener implements ItemListener
{
    ItemStateEditorListener(ComboCellEditor editor)
    {
        this.editor = editor;
    }

    @Override
    public final void itemStateChanged(ItemEvent e)
    {
        editor.stopCellEditing();
    }

    private ComboCellEditor editor;
}
