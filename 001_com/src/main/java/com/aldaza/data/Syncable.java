package com.aldaza.data;

/**
 * A value that can be reset, compared with and copied into another of its kind.
 */
public interface Syncable {
   void reset();

   boolean isEqualTo(Object o);

   void copyTo(Object oOut);
}
