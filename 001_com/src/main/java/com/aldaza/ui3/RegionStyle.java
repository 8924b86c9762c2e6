package com.aldaza.ui3;

/**
 * Style of the missing-object regions of a channel. RuleEditorPanel.setRegionStatus writes the
 * constant's ordinal into each region's style byte, which CameraCommandBuilder sends with the
 * region. No page picks a style, so no constant is defined.
 */
public enum RegionStyle {
}
