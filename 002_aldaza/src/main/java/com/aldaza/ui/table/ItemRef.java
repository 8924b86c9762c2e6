package com.aldaza.ui.table;

import com.aldaza.task.AppContext;

/**
 * With no constructor, context starts null and index starts 0 until assigned.
 */
public class ItemRef {
    public AppContext context;
    public int index;
}
