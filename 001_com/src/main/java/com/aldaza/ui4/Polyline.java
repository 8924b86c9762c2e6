/*
 * Keeps an ordered list of Point2D vertices with a closed flag, a style byte and a separator
 * string, and runs hit tests on them. Each test maps stored points through the shared
 * VideoDimensionInfo before comparing them with a canvas position. getInstance hands out one
 * shared object, while copyShapes and sameShapes work on lists of separate ones.
 */
package com.aldaza.ui4;

import com.aldaza.codec.VideoDimensionInfo;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public final class Polyline{

	private String separator = "  ";

	private List points = new ArrayList();
	/**
	 * isNear uses half of this, integer 10, on each side of the centre.
	 */
	private static int tolerance = 20;
	
	private boolean closed = false;
	
	private static Polyline instance = null;	
	private VideoDimensionInfo transform = VideoDimensionInfo.getInstance();
	
	private byte style = 0;
	
	/**
	 * Later calls return the same object, so every caller shares its points.
	 */
	public static Polyline getInstance(){
		if (Polyline.instance == null){
			Polyline.instance = new Polyline();
		}
		return Polyline.instance;
	}
	
	public final void setSeparator(final String s){
		this.separator = s;
	}
	
	public final String getSeparator(){
		return this.separator;
	}
	
	public final boolean addPoint(Point2D p){	
		this.points.add(p);
		return true;
	}
	
	public final void setPoints(final List l){
		this.points = l;
	}
	
	public final List getPoints(){
		return this.points;
	}

	public final void clearPoints(){
		this.points.clear();
	}
	
	/**
	 * True at the first vertex whose converted position lies in the box around point; with point
	 * (100,100), a vertex converting to (108,95) is inside [90,110] on both axes.
	 */
	public final boolean hitTestPoint(final Point2D point){
		Point2D ptCan2D = null;
		
		for (int idx = 0; idx < this.points.size(); idx++){
			ptCan2D = new Point2D.Double(transform.convertX(Double.valueOf(((Point2D)this.points.get(idx)).getX())), transform.convertY(Double.valueOf(((Point2D)this.points.get(idx)).getY())).doubleValue());
			if (isNear(ptCan2D, point)){
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Inclusive box centred on b; b is narrowed to float first.
	 */
	private static boolean isNear(final Point2D a, final Point2D b){
		double x1 = 0.0;
		double y1 = 0.0;
		double x2 = 0.0;
		double y2 = 0.0;
		
		Point2D.Float ptFlt2D = new Point2D.Float((float)b.getX(), (float)b.getY());
		x1 = ptFlt2D.getX() - Polyline.tolerance / 2;
		x2 = ptFlt2D.getX() + Polyline.tolerance / 2;
		y1 = ptFlt2D.getY() - Polyline.tolerance / 2;
		y2 = ptFlt2D.getY() + Polyline.tolerance / 2;
		if (a.getX() > x2 || a.getX() < x1){
			return false;
		}else if (a.getY() > y2 || a.getY() < y1){
			return false;
		}
		return true;
	}

	public final void setClosed(final boolean b){
		this.closed = b;
	}
	
	public final boolean isClosed(){
		return this.closed;
	}
	
	/**
	 * Needs at least minCount points and pt inside the box around the converted first point.
	 */
	public final boolean isNearStart(final Point2D pt, final int minCount){
		Point2D ptFirstCan2D = null;
		
		if (this.points.size() > 0){
			ptFirstCan2D = new Point2D.Double(transform.convertX(Double.valueOf(((Point2D)this.points.get(0)).getX())), transform.convertY(Double.valueOf(((Point2D)this.points.get(0)).getY())).doubleValue());
			if (this.points.size() >= minCount && isNear(pt, ptFirstCan2D)){
				return true;
			}
		}
		
		return false;
	}
	
	public final Point2D lastPoint(){
		return (Point2D)this.points.get(this.points.size() - 1);
	}
	
	/**
	 * Tests the segment from mouseCurr to the converted last point against earlier segments, then,
	 * when one more point would reach minCount, the closing segment to the first point.
	 */
	public final boolean intersectsPath(final Point2D mouseCurr, final int minCount){
		
		if (this.points.isEmpty()){
			return false;
		}
				
		for (int idx = 0; idx < this.points.size() - 1; idx++){			
			// Leaves out the final segment, which touches the candidate at the last point; with
			// four points only segments 0-1 and 1-2 are tested.
			if (idx < this.points.size() - 1 - 1){
				if (Line2D.linesIntersect(mouseCurr.getX(), mouseCurr.getY(), transform.convertX(Double.valueOf(lastPoint().getX())), transform.convertY(lastPoint().getY()), transform.convertX(Double.valueOf(((Point2D)this.points.get(idx)).getX())), transform.convertY(((Point2D)this.points.get(idx)).getY()), transform.convertX(Double.valueOf(((Point2D)this.points.get(idx + 1)).getX())), transform.convertY(((Point2D)this.points.get(idx + 1)).getY()))){
					return true;
				}
			}
		}
			
		// With minCount 4 and three points, only segment 1-2 is tested against the line from
		// mouseCurr to point 0.
		if (this.points.size() == minCount - 1){ //Find the last line. 
			for (int idx = 0; idx < this.points.size() - 1; idx++){
				if (idx > 0){ //The first segment shares the first point and is skipped. 
					if (Line2D.linesIntersect(mouseCurr.getX(), mouseCurr.getY(), transform.convertX(Double.valueOf(((Point2D)this.points.get(0)).getX())), transform.convertY(((Point2D)this.points.get(0)).getY()), transform.convertX(Double.valueOf(((Point2D)this.points.get(idx)).getX())), transform.convertY(((Point2D)this.points.get(idx)).getY()), transform.convertX(Double.valueOf(((Point2D)this.points.get(idx + 1)).getX())), transform.convertY(((Point2D)this.points.get(idx + 1)).getY()))){
						return true;
					}
				}
			}
		}	
		
		return false;
	}
	
	/**
	 * Here pos is converted too, so it must be in the stored points' space, not canvas
	 * coordinates.
	 */
	public final boolean isNearSegment(final Point2D pos){
		
		if (this.points.isEmpty()){
			return false;
		}
		
		for (int idx = 0; idx < this.points.size() - 1; idx++){
			Point2D vi = (Point2D)this.points.get(idx);
			Point2D vj = (Point2D)this.points.get(idx + 1);
			
			double ex = transform.convertX(Double.valueOf(pos.getX())) - transform.convertX(Double.valueOf(vi.getX()));
			double ey = transform.convertY(pos.getY()) - transform.convertY(vi.getY());
			double fx = transform.convertX(Double.valueOf(vj.getX())) - transform.convertX(Double.valueOf(vi.getX()));
			double fy = transform.convertY(vj.getY()) - transform.convertY(vi.getY());
			
			// The threshold is the square root of 10 plus 10, about 4.47, compared strictly.
			if (Line2D.ptSegDist(0.0, 0.0, fx, fy, ex, ey) < Math.sqrt(Polyline.tolerance / 2 + Polyline.tolerance / 2)){
				return true;
			}
		}
	
		return false;
	}

	public final void setStyle(final byte s){
		this.style = s;
	}
	
	public final byte getStyle(){
		return this.style;
	}
	
	/**
	 * Point lists are new, but the Point2D objects in them are shared with the source shapes.
	 */
	public static List copyShapes(final List l){
		
		List tmp = new ArrayList();
		
		for (int idx = 0; idx < l.size(); idx++){
			Polyline ply = new Polyline();
			ply.points = new ArrayList(((Polyline)l.get(idx)).points);
			ply.closed = ((Polyline)l.get(idx)).closed;
			ply.style = ((Polyline)l.get(idx)).style;
			ply.separator = ((Polyline)l.get(idx)).separator;
			tmp.add(ply);
		}	
		
		return tmp;
	}

	/**
	 * Separator is ignored; List.equals compares points in order.
	 */
	public static boolean sameShape(final Polyline a, final Polyline b){
	
		if (a.points.equals(b.points) && a.closed == b.closed && a.style == b.style){
			return true;
		}else{
			return false;
		}
	
	}

	public static boolean sameSeparator(final Polyline a, final Polyline b){
		return a.separator.equals(b.separator);
	}
	
	/**
	 * Different sizes never match; shapes are compared pairwise by index, then separators in a
	 * second pass.
	 */
	public final boolean sameShapes(final List a, final List b){
		
		if (a.size() != b.size()){
			return false;
		}
		
		for (int idx = 0; idx < b.size(); idx++){
			if (!sameShape((Polyline)a.get(idx), (Polyline)b.get(idx))){
				return false;
			}
		}
		
		for (int idx = 0; idx < b.size(); idx++){
			if (!sameSeparator((Polyline)a.get(idx), (Polyline)b.get(idx))){
				return false;
			}
		}
		
		return true;
	}
	
	public final boolean hasPoints(){
		
		if (this.points.size() > 0){
			return true;
		}else{
			return false;
		}
	}

}
