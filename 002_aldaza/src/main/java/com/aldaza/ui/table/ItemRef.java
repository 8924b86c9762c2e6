package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;

/**
 * With no constructor, device starts null and index starts 0 until assigned.
 */
public class ItemRef {
    public AppContext device;
    public int index;
}
