/*
 * Plain holder of a device context plus the row index and channel used to find a cell's settings.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;

public class MotionSettingRow
{
    public int channelId;
    public AppContext device;
    public int rowIndex;
}
