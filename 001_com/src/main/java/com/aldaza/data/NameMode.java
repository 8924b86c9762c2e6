/*
 * Two constants, WithoutName and WithName.
 */
package com.aldaza.data;

public enum NameMode {
	WithoutName, WithName
}
