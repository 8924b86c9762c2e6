package com.aldaza.data;

/**
 * Which table a holiday request reads or writes; the ordinal is sent to the device.
 */
public enum PanelKind {
    Setting, Information, Details
}
