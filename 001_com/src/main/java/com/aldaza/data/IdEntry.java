/*
 * A Syncable triple of ints. It counts as equal to another entry when their ids match, whatever
 * the type and value; copyTo transfers all three fields, and reset sets all three to zero.
 */
package com.aldaza.data;

public final class IdEntry implements Syncable {
    public int id;
    public int type;
    public int value;

    @Override
    public final boolean isEqualTo(Object o) {
        // The cast throws ClassCastException for an object of any other type, so callers must pass
        // IdEntry instances.
        IdEntry other = (IdEntry) o;
        if (other.id == id) {
            return true;
        }
        return false;
    }

    @Override
    public final void copyTo(Object o) {
        IdEntry other = (IdEntry) o;
        other.id = id;
        other.type = type;
        other.value = value;
    }

    @Override
    public final void reset() {
        id = 0;
        type = 0;
        value = 0;
    }
}
