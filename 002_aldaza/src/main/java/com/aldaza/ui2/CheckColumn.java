/*
 * An empty BaseSettingsCell subclass; ChannelSettingsModel reports its class for type code 2.
 */
package com.aldaza.ui2;

public class CheckColumn extends BaseSettingsCell {

}
