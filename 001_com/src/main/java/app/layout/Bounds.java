/*
 * Mutable x, y, width and height record used as an AbsoluteLayout constraint, where a width or
 * height of -1 means the component's own size.
 */
package app.layout;

import java.io.Serializable;

public final class Bounds implements Serializable
{
	static final long serialVersionUID = 5261460716622152494L;

	public int x;

	public int y;

	public int width = -1;

	public int height = -1;

	public Bounds(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public final String toString()
	{
		return super.toString() + " [x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height
				+ "]";
	}
}
