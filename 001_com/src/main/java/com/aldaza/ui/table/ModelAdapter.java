/*
 * Adds nothing to ItemRef; it only gives that type another name.
 */
package com.aldaza.ui.table;

public class ModelAdapter extends ItemRef {

}
