/*
 * Names the motion a PtzTask drives; schedule keeps one task each.
 */
package com.aldaza.ptz;

public enum PtzAxis {

    // PTZ云台轴类型：左右(Pan)、上下(Tilt)、对角线(Diagonal)、变焦(Zoom)

    PT_pan,
    PT_tilt,
    PT_diagonal,
    PT_zoom,

}
