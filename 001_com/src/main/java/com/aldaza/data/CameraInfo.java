package com.aldaza.data;

/**
 * One camera model the device knows (camera info list reply): its index, sub type, model name,
 * camera type, the views it supports and whether it swaps internally.
 */
public final class CameraInfo {
    public byte index;
    public byte subType;
    public String modelName = "";
    public byte camType;
    public boolean[] viewSupport = new boolean[0];
    public boolean supportsInternalSwap;

    /** The number of the first view the model supports (1-based), or 0 when it names none. */
    public final int getFirstSupportedView() {
        for (int i = 0; i < viewSupport.length; i++) {
            if (viewSupport[i]) {
                return i + 1;
            }
        }
        return 0;
    }
}
