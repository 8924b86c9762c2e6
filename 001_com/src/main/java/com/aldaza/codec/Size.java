package com.aldaza.codec;

/**
 * 尺寸（宽度与高度）
 */
public final class Size {

	/**
	 * 宽度
	 */
	public int width = 0;
	
	/**
	 * 高度
	 */
	public int height = 0;
	
}
