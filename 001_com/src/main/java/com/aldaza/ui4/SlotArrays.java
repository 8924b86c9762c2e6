/*
 * Holds a Polyline array and a Link array sized by allocCells and allocLinks, which must run
 * before any set or clear call on that array; the getters return null until then.
 */
package com.aldaza.ui4;

/**
 * 线段和框列表容器 — Link 和 Polyline 的数组存储。
 */
public final class SlotArrays {
    private Polyline[] cells = null;
    private Link[] links = null;

    public final boolean setCell(final Polyline c, final int idx) {
        this.cells[idx] = c;
        return true;
    }

    public final boolean setLink(final Link l, final int idx) {
        this.links[idx] = l;
        return true;
    }

    public final Polyline[] getCells() {
        return this.cells;
    }

    public final Link[] getLinks() {
        return this.links;
    }

    public final void clearCell(final int idx) {
        this.cells[idx] = null;
    }

    public final void clearLink(final int idx) {
        this.links[idx] = null;
    }

    /**
     * Replaces the array with a fresh one of n nulls, dropping all earlier entries.
     */
    public final void allocCells(final int n) {
        this.cells = new Polyline[n];
    }

    public final void allocLinks(final int n) {
        this.links = new Link[n];
    }
}
