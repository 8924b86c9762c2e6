/*
 * One scheduled decode position with its countdown, reload value and remaining sends.
 */
package com.aldaza.ptz;

public final class PtzTask {

    // PTZ控制任务，包含轴、位置、计时和重复次数

    public int ticks;
    public PtzAxis axis;
    public int position;
    public int repeats;
    public int ticksReset;

    public PtzTask() {

    }

}
