/*
 * An empty BaseSettingsCell subclass; both settings models report its class for one column type.
 */
package com.aldaza.ui2;

public class BlockCell extends BaseSettingsCell {

}
