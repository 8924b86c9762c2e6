/*
 * Transparent overlay panel on which a mouse drag marks a rectangle. The listeners call the static
 * start, update and finish methods, which share the anchor, cursor, origin and size fields.
 * drawSelection paints the rectangle while dragging is set. On release the rectangle is written
 * into the four privacy fields of DeviceSettings, so bindProject must run before the first
 * release.
 */
package com.aldaza.ui4;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;

/** Implements a panel to provide Selection Masking */
public final class RegionSelectPanel extends JPanel {

	/**
	 * The fill uses 30% opacity over an opaque outline so the content under the selection stays
	 * visible.
	 */
	private static final AlphaComposite			HIGHLIGHT_COMPOSITE	= AlphaComposite.getInstance (AlphaComposite.SRC_OVER , 0.30f);
	private static final AlphaComposite			OPAQUE_COMPOSITE		= AlphaComposite.SrcOver;

	private static final BasicStroke					THICK_STROKE				= new BasicStroke (3f);
	private static final BasicStroke					SOLID_STROKE				= new BasicStroke (1f);
	private static final Color								HIGHLIGHT_COLOR			= Color.GREEN;

	boolean																dragging						= false;
	/**
	 * Anchor is the pressed point and cursor the latest pointer position; -1 marks no active drag.
	 */
	java.awt.Point												anchor							= new Point (-1 , -1);
	java.awt.Point												cursor							= new Point (-1 , -1);

	/**
	 * Origin is the top-left corner of the normalized rectangle, and the size holds absolute
	 * distances, so the rectangle is valid whichever way the drag goes.
	 */
	int originX												= 0;
	int originY												= 0;
	double selectionWidth							= 0f;
	double selectionHeight						= 0f;

	DeviceSettings												settings;

	Rectangle currentSelection				= new Rectangle (0 , 0 , 0 , 0);

	public RegionSelectPanel () {
		addMouseListener (new MaskMouseListener(this));
		addMouseMotionListener (new MouseDragListener(this));

		GroupLayout layout = new GroupLayout (this);
		setLayout (layout);
		// Preferred size is 400 by 300, and the panel can grow without limit.
		layout.setHorizontalGroup (layout.createParallelGroup (GroupLayout.Alignment.LEADING).addGap (0 , 400 , Short.MAX_VALUE));
		layout.setVerticalGroup (layout.createParallelGroup (GroupLayout.Alignment.LEADING).addGap (0 , 300 , Short.MAX_VALUE));
		setOpaque (false);
	}

	public void bindProject (AppContext project) {
		project.getDeviceState ();
		settings = project.getDeviceSettings();
	}

	public void clearSelection () {
		// The origin is left as it is; a later paint while dragging then draws an empty rectangle
		// at 0,0.
		selectionWidth = selectionHeight = 0f;
	}		

	public synchronized boolean drawSelection (Graphics graphics) {
		Rectangle selectionRect = new Rectangle ();
		Graphics2D g = (Graphics2D) graphics;

		// Paint, stroke and composite are saved here and restored at the end, so the caller's
		// Graphics keeps its state.
		Paint savedPaint = g.getPaint ();
		Stroke savedStroke = g.getStroke ();
		Composite savedComposite = g.getComposite ();

		if (dragging) {
			// A selection with zero width or height keeps the rectangle at 0,0 with zero size
			// instead of using the stored origin.
			if (selectionHeight > 0f & selectionWidth > 0f) {
				selectionRect.width = (int) selectionWidth;
				selectionRect.height = (int) selectionHeight;
			}
			if (selectionHeight > 0f & selectionWidth > 0f) {
				selectionRect.x = originX;
				selectionRect.y = originY;
			}

			// The outline is drawn opaque first, then the same area is filled translucent.
			g.setComposite (OPAQUE_COMPOSITE);
			g.setPaint (HIGHLIGHT_COLOR);
			g.drawRect (selectionRect.x , selectionRect.y , selectionRect.width , selectionRect.height);

			g.setComposite (HIGHLIGHT_COMPOSITE);
			g.setPaint (HIGHLIGHT_COLOR);
			g.fillRect (selectionRect.x , selectionRect.y , selectionRect.width , selectionRect.height);
		}
		g.setPaint (savedPaint);
		g.setStroke (savedStroke);
		g.setComposite (savedComposite);
		// The result is true in every case.
		return true;
	}

	/** starts a new selection at the pressed point */
	static void startSelection (RegionSelectPanel panel, MouseEvent event) {
		panel.dragging = true;
		// Resetting the size means a click with no drag gives a zero-size selection.
		panel.selectionWidth = 0;
		panel.selectionHeight = 0;
		int x = event.getX ();
		panel.originX = x;
		panel.anchor.x = x;
		panel.cursor.x = x;
		int y = event.getY ();
		panel.originY = y;
		panel.anchor.y = y;
		panel.cursor.y = y;
	}

	/** stores the finished selection in the device settings */
	static void finishSelection (RegionSelectPanel panel, MouseEvent event) {
		panel.cursor.x = event.getX ();
		panel.cursor.y = event.getY ();
		// keep the point inside the panel
		Dimension size = panel.getSize ();
		// The release point is clamped to width-2 and height-1, so on a 400-wide panel a release
		// at x=450 becomes 398.
		if (panel.cursor.x >= size.width) {
			panel.cursor.x = size.width - 2;
		} else if (panel.cursor.x < 0) {
			panel.cursor.x = 0;
		}
		if (panel.cursor.y >= size.height) {
			panel.cursor.y = size.height - 1;
		} else if (panel.cursor.y < 0) {
			panel.cursor.y = 0;
		}
		// The stored rectangle is the one computed by the last drag update; the release point
		// itself is not used in it.
		panel.settings.advPrivacyCornerX.setValue (panel.originX);
		panel.settings.advPrivacyCornerY.setValue (panel.originY);
		panel.settings.advPrivacyWidth.setValue ((int) panel.selectionWidth);
		panel.settings.advPrivacyHeight.setValue ((int) panel.selectionHeight);
		// Anchor and cursor go back to -1 to mark that no drag is in progress.
		panel.cursor.x = -1;
		panel.cursor.y = -1;
		panel.anchor.x = -1;
		panel.anchor.y = -1;
	}

	/** resizes the selection to the dragged point */
	static void updateSelection (RegionSelectPanel panel, MouseEvent event) {
		if (panel.dragging) {
			int x = event.getX ();
			int y = event.getY ();
			// Events at the same position as the last one are skipped.
			if (x != panel.cursor.x || y != panel.cursor.y) {
				// keep the point inside the panel
				Dimension size = panel.getSize ();
				if (x >= size.width) {
					x = size.width - 2;
				} else if (x < 0) {
					x = 0;
				}
				if (y >= size.height) {
					y = size.height - 1;
				} else if (y < 0) {
					y = 0;
				}
				panel.cursor.x = x;
				panel.cursor.y = y;
				// With anchor (100,80) and pointer (60,120), the origin becomes (60,80) and the
				// size 40 by 40.
				if (panel.cursor.x < panel.anchor.x) {
					panel.originX = panel.cursor.x;
				} else {
					panel.originX = panel.anchor.x;
				}
				if (panel.cursor.y < panel.anchor.y) {
					panel.originY = panel.cursor.y;
				} else {
					panel.originY = panel.anchor.y;
				}
				panel.selectionWidth = Math.abs (panel.anchor.x - panel.cursor.x);
				panel.selectionHeight = Math.abs (panel.anchor.y - panel.cursor.y);
			}
		}
	}
}
