/*
 * Has no state or behaviour of its own; SlotManager creates one for each slot and passes itself
 * in.
 */
package com.aldaza.data;

public final class Slot {
    public Slot(SlotManager manager) {}
}
