package com.aldaza.ui3;

/**
 * Value class of the video analytics column; adds nothing to MotionSettingRow.
 */
public class AnalyticAreaCell extends MotionSettingRow {
}
