/*
 * Enumerates four rule types: two area kinds, line crossing, and plate recognition.
 */
package com.aldaza.ui4;

public enum RuleType {
	AnalyticArea, MissingObjectArea, LineCrossingLine, LicensePlateRecognition;
}
