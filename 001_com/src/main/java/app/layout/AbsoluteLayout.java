/*
 * Places each component at a fixed position taken from a Bounds constraint stored per component in
 * a Hashtable. Components join the map only through the constraint form of addLayoutComponent and
 * leave it through removeLayoutComponent. Each sizing or layout pass walks the whole map again, so
 * nothing is cached between calls. A width or height of -1 is filled from the component's own
 * size: the preferred size for preferredLayoutSize and layoutContainer, the minimum size for
 * minimumLayoutSize.
 */
package app.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public final class AbsoluteLayout implements LayoutManager2, Serializable
{
	static final long serialVersionUID = -1919857869177070440L;

	/**
	 * Maps each Component to the Bounds it was added with. The Bounds object is kept by reference,
	 * so changing its fields later changes the next layout pass.
	 */
	private Hashtable constraints = new Hashtable();

	public final void addLayoutComponent(String name, Component component)
	{
		// Always throws, so a component added with only a name is rejected; callers must pass a
		// Bounds constraint instead.
		throw new IllegalArgumentException();
	}

	public final void removeLayoutComponent(Component component)
	{
		this.constraints.remove(component);
	}

	public final Dimension preferredLayoutSize(Container parent)
	{
		// Both maxima start at 0, so the result always includes the origin and is never negative.
		// For example, Bounds(10, 20, -1, 30) with a preferred size of 50x15 gives a right edge of
		// 60 and a bottom edge of 50.
		int maxWidth = 0;
		int maxHeight = 0;
		Enumeration keys = this.constraints.keys();

		while (keys.hasMoreElements())
		{
			Component component = (Component) keys.nextElement();
			Bounds bounds = (Bounds) this.constraints.get(component);
			Dimension size = component.getPreferredSize();
			int width = bounds.width;

			if (width == -1)
			{
				width = size.width;
			}

			int height = bounds.height;

			if (height == -1)
			{
				height = size.height;
			}

			// The size is the furthest right and bottom edge over all components; the parent's
			// insets are not added.
			if (bounds.x + width > maxWidth)
			{
				maxWidth = bounds.x + width;
			}

			if (bounds.y + height > maxHeight)
			{
				maxHeight = bounds.y + height;
			}
		}

		return new Dimension(maxWidth, maxHeight);
	}

	public final Dimension minimumLayoutSize(Container parent)
	{
		int maxWidth = 0;
		int maxHeight = 0;
		Enumeration keys = this.constraints.keys();

		while (keys.hasMoreElements())
		{
			Component component = (Component) keys.nextElement();
			Bounds bounds = (Bounds) this.constraints.get(component);
			Dimension size = component.getMinimumSize();
			int width = bounds.width;

			if (width == -1)
			{
				width = size.width;
			}

			int height = bounds.height;

			if (height == -1)
			{
				height = size.height;
			}

			if (bounds.x + width > maxWidth)
			{
				maxWidth = bounds.x + width;
			}

			if (bounds.y + height > maxHeight)
			{
				maxHeight = bounds.y + height;
			}
		}

		return new Dimension(maxWidth, maxHeight);
	}

	public final void layoutContainer(Container parent)
	{
		Enumeration keys = this.constraints.keys();

		while (keys.hasMoreElements())
		{
			Component component = (Component) keys.nextElement();
			Bounds bounds = (Bounds) this.constraints.get(component);
			Dimension size = component.getPreferredSize();
			int width = bounds.width;

			if (width == -1)
			{
				width = size.width;
			}

			int height = bounds.height;

			if (height == -1)
			{
				height = size.height;
			}

			// Each component is placed on its own, so the Hashtable's unordered enumeration does
			// not change the result.
			component.setBounds(bounds.x, bounds.y, width, height);
		}
	}

	public final void addLayoutComponent(Component component, Object constraint)
	{
		// A null constraint fails instanceof too, so it is rejected in the same way as a
		// constraint of the wrong type.
		if (!(constraint instanceof Bounds))
		{
			throw new IllegalArgumentException();
		}
		else
		{
			this.constraints.put(component, constraint);
		}
	}

	public final Dimension maximumLayoutSize(Container parent)
	{
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public final float getLayoutAlignmentX(Container parent)
	{
		return 0.0F;
	}

	public final float getLayoutAlignmentY(Container parent)
	{
		return 0.0F;
	}

	/**
	 * Left empty because every size is recomputed from the map on each call.
	 */
	public final void invalidateLayout(Container parent)
	{
	}
}
