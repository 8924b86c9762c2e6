package com.aldaza.ui.table;

/**
 * Cell value of the link column: declares no members, so all behaviour comes from ItemRef. A type
 * of its own so the table can pick a renderer and editor for that column.
 */
public class ExtendedItemRef extends ItemRef {
}
