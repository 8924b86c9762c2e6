/*
 * Declares an empty final class with no fields or methods.
 */
package com.aldaza.codec;

public final class Marker {
}
