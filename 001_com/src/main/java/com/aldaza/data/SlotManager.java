/*
 * Builds a SlotMonitor bound to itself and 64 Slot objects, and calls monitor.start only after
 * every slot has been built.
 */
package com.aldaza.data;

public final class SlotManager {
    private SlotMonitor monitor;
    private Slot[] slots = new Slot[64];

    public SlotManager() {
        monitor = new SlotMonitor(this);
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new Slot(this);
        }
        monitor.start();
    }
}
