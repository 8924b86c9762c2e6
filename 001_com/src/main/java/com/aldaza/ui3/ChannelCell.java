package com.aldaza.ui3;

/**
 * Value class of the switch column. Tables look renderers and editors up through the superclass
 * chain, so one registered for this class also serves DefaultX cells.
 */
public class ChannelCell extends SwitchActionData {
}
