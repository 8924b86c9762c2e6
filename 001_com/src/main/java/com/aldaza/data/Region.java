package com.aldaza.data;

/**
 * Fields default to zero and false.
 */
public final class Region {
    public boolean enabled;
    public int x;
    public int y;
    public int width;
    public int height;

    /** Draws only the label of this region, not its box (ObjectOverlayPanel). */
    public boolean hideBox;
}
