/*
 * A MotionRow subtype that adds no state or behaviour.
 */
package com.aldaza.ui2;

public class DefaultRowValue extends MotionRow
{

    public DefaultRowValue()
    {
    }
}
