/*
 * Mutable holder of a device context and the row and column a cell refers to.
 */
package com.aldaza.ui2;

import com.aldaza.codec.AppContext;

/**
 * 設定表格中一列的資料
 */
public class MotionRow {
    public AppContext device;
    public int row;
    public int column;
}
