/*
 * Keeps one process-wide scale and offset per axis and maps coordinates linearly as value * scale
 * + offset, e.g. scaleX 2, offsetX 10, x 3.5 gives 17.0; getInstance creates the single instance
 * lazily under the class lock. Until setDimensions runs, every field is 0, so both conversions
 * return 0.0.
 */
package com.aldaza.codec;

public final class VideoDimensionInfo {
	private static VideoDimensionInfo Instance = null;

	private int scaleX = 0;
	private int scaleY = 0;
	private int offsetX = 0;
	private int offsetY = 0;

	private VideoDimensionInfo() {
	}

	public static synchronized VideoDimensionInfo getInstance() {
		if (Instance == null) {
			System.out.println("VideoDimensionInfoManager, VideoDimensionInfoManager instance created");
			Instance = new VideoDimensionInfo();
		}
		return Instance;
	}

	public final void setDimensions(int scaleX, int scaleY, int offsetX, int offsetY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public final Double convertX(Double x) {
		return new Double(x * this.scaleX + this.offsetX);
	}

	public final Double convertY(Double y) {
		return new Double(y * this.scaleY + this.offsetY);
	}
}
