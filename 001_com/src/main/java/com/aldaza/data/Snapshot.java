package com.aldaza.data;

/**
 * A value held in a record map; compared and copied through the record that holds it.
 */
public abstract class Snapshot {
   abstract boolean isSameAs(Snapshot oIn);

   abstract Snapshot copy();
}
