package com.aldaza.data;

/**
 * One page range from a status reply: the page, the first item and the number of items.
 */
public final class PageRange {
	public int pageIndex = 0;
	public int offset = 0;
	public int length = 0;
}
