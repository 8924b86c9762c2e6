/*
 * Mutable veto flag that starts false; a listener sets it to refuse a change.
 */
package com.aldaza.ui2;

public final class IterationFlag {
    public boolean vetoed;

    public IterationFlag(MenuTreePanel panel) {
        super();
        this.vetoed = false;
    }
}
