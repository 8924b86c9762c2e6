package com.aldaza.ui4;

/**
 * <p>
 * <code>LinkDirection</code> defines the directions a link can take between
 * the endpoints A and B.
 */
public enum LinkDirection {
	/**
	 * Link runs both ways between A and B.
	 */
	Bidirectional,
	AToB,
	BToA
}
