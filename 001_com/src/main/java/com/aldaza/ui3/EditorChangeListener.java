/*
 * Change listener that passes each ChangeEvent and its stored PushActionDialog to the static
 * PushActionDialog.startModeChanged handler; it keeps no other state.
 */
package com.aldaza.ui3;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class EditorChangeListener implements ChangeListener
{

    EditorChangeListener(PushActionDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent e)
    {
        PushActionDialog.startModeChanged(owner, e);
    }

    private PushActionDialog owner;
}
