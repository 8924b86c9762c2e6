package com.aldaza.ui4;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements painter methods used for painting various shapes onscreen
 */
public final class ShapePainter {

	/**
	 * Null until configure is called, which every drawing method needs first.
	 */
	private Graphics2D		graphics			= null;
	private Color					lineColor			= null;
	private Color					pointColor		= null;
	private int						pointSize			= 8;

	/**
	 * configure environment for this painter
	 */
	public final void configure(Graphics2D graphics, Color lineColor, Color pointColor) {
		this.graphics = graphics;
		this.lineColor = lineColor;
		this.pointColor = pointColor;
	}

	/**
	 * draw a filled dot centered at point
	 */
	private void drawDot (Point2D point, int pointSize) {
		// pointSize / 2 is integer division. A size of 8 centres the dot exactly, while an odd
		// size such as 7 offsets it by 3 and shifts it slightly.
		graphics.fill (
				new Ellipse2D.Double (point.getX () - (pointSize / 2), point.getY ()
						- (pointSize / 2), pointSize, pointSize));
	}

	/**
	 * draw a callout using pre-calculated form
	 */
	public final void drawCallout (Polyline callOut, int majorAxis, int minorAxis, int xAxisOffset, int yAxisOffset, int mode) {

		Polyline transformCallOut = new Polyline ();

		// transform callOut to outputPixel coordinates
		transformCallOut.setPoints (transformPoints (callOut, majorAxis, minorAxis, xAxisOffset, yAxisOffset));

		// Each point gets a dot, and from the second point on a line back to the previous one.
		// When i reaches mode - 1, the last point is also joined to the first.
		for (int i = 0; i < transformCallOut.getPoints ().size (); i++) {

			graphics.setPaint (pointColor);
			if (i == 0) {
				drawDot ((Point2D) transformCallOut.getPoints ().get (i) , pointSize);
			} else {
				drawDot ((Point2D) transformCallOut.getPoints ().get (i) , pointSize);
				if (i >= 1) {
					graphics.setPaint (lineColor);
					graphics.draw (new Line2D.Double ((Point2D) transformCallOut.getPoints ().get (i ), (Point2D) transformCallOut.getPoints ().get (i - 1)));
					if (i == mode - 1) {
						drawLine (transformCallOut.lastPoint (), (Point2D) transformCallOut.getPoints()
								.get (0));
					}
				}
			}
			// The closing line and the label are drawn inside the loop, so they are repainted once
			// per point.
			if (callOut.isClosed ()) {
				drawLine (transformCallOut.lastPoint (), (Point2D) transformCallOut.getPoints ().get (0));
			}
			graphics.drawString (callOut.getSeparator () , Math.round (((Point2D) transformCallOut.getPoints ().get (0)).getX ()), Math.round (((Point2D) transformCallOut.getPoints ().get (0)).getY ()));
		}
	}

	/**
	 * draw the box spanned by the two points, with a dot at each corner.
	 */
	public final void drawBoundingBox (Point2D nw, Point2D se) {

		// Min and max let the two corners be passed in either order.
		double x = Math.min (se.getX () , nw.getX ());
		double y = Math.min (se.getY () , nw.getY ());

		double x2 = Math.max (se.getX () , nw.getX ());
		double y2 = Math.max (se.getY () , nw.getY ());

		double width = x2 - x;
		double height = y2 - y;

		graphics.setPaint (pointColor);
		// draw the pixels of the perimeter
		drawDot (new Point2D.Double (x , y) , pointSize);
		drawDot (new Point2D.Double (x , y2) , pointSize);
		drawDot (new Point2D.Double (x2 , y2) , pointSize);
		drawDot (new Point2D.Double (x2 , y) , pointSize);

		// connect the pixels of the perimeter
		graphics.setPaint (lineColor);
		graphics.drawRect ((int) x , (int) y , (int) width , (int) height);
	}

	/** draw a box enclosing <i>percent</i> of the image size 
	 * @param percent
	 * @param majorAxis major image axis
	 * @param minorAxis minor image axis
	 */
	public void drawPercentBox (int percent, int majorAxis, int minorAxis) {
		// The products are divided as integers before widening to double. The box ends at
		// (majorAxis, minorAxis): 400 x 300 at 50% gives x 200, y 150, width 200 and height 150.
		double x = majorAxis - (majorAxis * percent) / 100;
		double y = minorAxis - (minorAxis * percent) / 100;
		double width  = (majorAxis * percent) / 100;
		double height = (minorAxis * percent) / 100;

		//draw the box
		graphics.setPaint (Color.GREEN);
		graphics.drawRect ((int) x, (int) y, (int) width, (int) height);
	}
	
	/**
	 * draw the box spanned by the first two points of the area, if both lie
	 * within the given bounds
	 */
	public final void drawFittedBox (Polyline areaOfInterest, int majorAxis, int minorAxis, int xAxisOffset, int yAxisOffset) {
		final Polyline transformAreaOfInterest = new Polyline ();

		// transform polyline to outputPixel coordinates
		transformAreaOfInterest.setPoints (transformPoints (areaOfInterest, majorAxis, minorAxis, xAxisOffset, yAxisOffset));

		// Input with fewer than two points is skipped here. get(1) needs at least two points.
		if (transformAreaOfInterest.getPoints ().size () > 1) {
			// check that both corners lie within the bounds
			final Point2D nw = (Point2D) transformAreaOfInterest.getPoints ().get (0);
			final Point2D se = (Point2D) transformAreaOfInterest.getPoints ().get (1);

			// Both corners must lie within 0 and axis + offset inclusive on each axis. Otherwise
			// nothing is drawn.
			if (nw.getX () >= 0 & se.getX () >= 0 & nw.getX () <= majorAxis + xAxisOffset & se.getX () <= majorAxis + xAxisOffset & nw.getY () >= 0 & se.getY () >= 0 & nw.getY () <= minorAxis + yAxisOffset & se.getY () <= minorAxis + yAxisOffset) {

				// The corners are used as given, so nw must be above and to the left of se.
				final double width = se.getX () - nw.getX ();
				final double height = se.getY () - nw.getY ();

				graphics.setPaint (pointColor);
				// draw the pixels of the perimeter
				drawDot (new Point2D.Double (nw.getX(), nw.getY()), pointSize);
				drawDot (new Point2D.Double (nw.getX(), se.getY()), pointSize);
				drawDot (new Point2D.Double (se.getX(), se.getY()), pointSize);
				drawDot (new Point2D.Double (se.getX(), nw.getY()), pointSize);

				// draw the box
				graphics.setPaint (lineColor);
				graphics.drawRect ((int) nw.getX (), (int) nw.getY (), (int) width, (int) height);
			}
		}
	}
	private void drawLine (Point2D p1, Point2D p2) {
		graphics.setPaint (lineColor);
		graphics.draw (new Line2D.Double (p1, p2));
	}

	private static List transformPoints (Polyline polyline, int majorAxis, int minorAxis, int xAxisOffset, int yAxisOffset) {
		final List transformedPoints = new ArrayList ();
		for (int i = 0; i < polyline.getPoints ().size (); i++) {
			// Each point is scaled by the axis and then shifted by the offset. (0.5, 0.25) with
			// axes 400 x 300 and offsets (10, 20) becomes (210, 95).
			Float x = (float) ((Point2D) polyline.getPoints ().get (i)).getX () * majorAxis + xAxisOffset;
			Float y = (float) ((Point2D) polyline.getPoints ().get (i)).getY () * minorAxis + yAxisOffset;
			transformedPoints.add (new Point2D.Float (x , y));
		}
		return transformedPoints;
	}
}
