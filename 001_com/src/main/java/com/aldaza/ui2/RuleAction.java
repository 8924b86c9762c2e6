/*
 * Declares a fixed set of three rule action constants.
 */
package com.aldaza.ui2;

public enum RuleAction {

    Filter,
    Replace,
    Remove;
}
