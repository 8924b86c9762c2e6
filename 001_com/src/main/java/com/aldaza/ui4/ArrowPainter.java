/*
 * Draws a link as a scaled straight line with two labelled end markers, and plain segments, onto a
 * Graphics2D that configure must set before either draw method runs. drawLink maps the link's
 * points into screen space and draws the line between the first two. It then moves the origin to
 * the line's midpoint and turns it along the line, so the A and B ticks, arrowheads and labels can
 * use fixed local coordinates. Each translate and rotate is undone in reverse order, so the
 * Graphics2D is left with the transform it came in with.
 */
package com.aldaza.ui4;

import com.aldaza.codec.AppContext;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * 线段和箭头绘制器。
 * <p>
 * 在指定的 Graphics2D 上绘制带标签的箭头线段或普通直线。
 */
public final class ArrowPainter {
    private Graphics2D graphics = null;
    private Color lineColor = null;
    private Color aColor = null;
    private Color bColor = null;
    private Color labelColor = null;

    public final void configure(final Graphics2D g, final Color lc, final Color ac, final Color bc, final Color txtc) {
        this.graphics = g;
        this.lineColor = lc;
        this.aColor = ac;
        this.bColor = bc;
        this.labelColor = txtc;
    }

    /**
     * 绘制带箭头标签的链接线段。
     *
     * @param l            链接对象（包含两端点和方向）
     * @param scaleW       X 缩放因子
     * @param scaleH       Y 缩放因子
     * @param offsetX      X 偏移量
     * @param offsetY      Y 偏移量
     */
    public final void drawLink(final Link l, final int scaleW, final int scaleH,
                               final int offsetX, final int offsetY) {
        if (l.getPoints().size() > 0) {
            // 先计算缩放和偏移后的链接
            Link converted = new Link();
            {
                Link src = l;
                int ow = offsetX;
                int oh = offsetY;
                int w = scaleW;
                int h = scaleH;

                List<Point2D> pts = new ArrayList<Point2D>();
                for (int i = 0; i < src.getPoints().size(); i++) {
                    // Each point becomes x * scaleW + offsetX, y * scaleH + offsetY; for example
                    // (0.5, 0.25) with scales 640 and 480 and offsets 10 and 20 becomes (330,
                    // 140).
                    Float x = (float) ((Point2D) src.getPoints().get(i)).getX() * w + ow;
                    Float y = (float) ((Point2D) src.getPoints().get(i)).getY() * h + oh;
                    pts.add(new Point2D.Float(x.floatValue(), y.floatValue()));
                }
                converted.setPoints(pts);
            }

            // 绘制线段
            this.graphics.setPaint(this.lineColor);
            Point2D p1 = (Point2D) converted.getPoints().get(0);
            Point2D p2 = (Point2D) converted.getPoints().get(1);
            this.graphics.draw(new Line2D.Double(p1, p2));

            // 绘制箭头
            this.graphics.translate((p1.getX() + p2.getX()) / 2.0,
                                    (p1.getY() + p2.getY()) / 2.0);
            // From here the x axis runs along the line, so a tick drawn after a further quarter
            // turn stands perpendicular to it.
            this.graphics.rotate(angleOf(p1, p2));
            Point arrowPt = new Point(20, -3);
            Point arrowEnd2 = new Point(25, 0);
            Point arrowEnd3 = new Point(20, 3);
            int[] xs = {arrowPt.x, arrowEnd2.x, arrowEnd3.x};
            int[] ys = {arrowPt.y, arrowEnd2.y, arrowEnd3.y};
            // angleOf gives the same angle for p1→p2 and p2→p1, so sign flips the sides: p1 (0,0),
            // p2 (10,0) gives -1, and p1 (10,0), p2 (0,0) gives 1. This keeps A on the same side
            // relative to travel from p1 to p2.
            int sign = (p1.getX() < p2.getX()
                        || (p1.getX() == p2.getX() && p1.getY() < p2.getY()))
                       ? -1 : 1;

            // A 端箭头
            this.graphics.setPaint(this.aColor);
            this.graphics.rotate(sign * Math.PI / 2.0);
            this.graphics.drawLine(0, 0, 20, 0);
            // The arrowhead tip sits at local x 25, just past the end of the 20-pixel tick; A gets
            // one unless the direction is AToB, so a Bidirectional link shows both.
            if (l.getDirection() != LinkDirection.AToB) {
                this.graphics.fillPolygon(xs, ys, 3);
            }
            this.graphics.rotate(sign * -Math.PI / 2.0);
            // Steps 33 pixels out from the midpoint on the A side and cancels the line rotation,
            // so the label is drawn upright.
            this.graphics.translate(0, sign * 33);
            this.graphics.rotate(-angleOf(p1, p2));
            AppContext.drawLabel(this.graphics, "A", this.labelColor, this.aColor);
            this.graphics.rotate(angleOf(p1, p2));
            this.graphics.translate(0, sign * -33);

            // B 端箭头
            this.graphics.setPaint(this.bColor);
            // The B tick turns the other way, and its label goes 33 pixels to the opposite side of
            // the line.
            this.graphics.rotate(sign * -Math.PI / 2.0);
            this.graphics.drawLine(0, 0, 20, 0);
            if (l.getDirection() != LinkDirection.BToA) {
                this.graphics.fillPolygon(xs, ys, 3);
            }
            this.graphics.rotate(sign * Math.PI / 2.0);
            this.graphics.translate(0, sign * -33);
            this.graphics.rotate(-angleOf(p1, p2));
            AppContext.drawLabel(this.graphics, "B", this.labelColor, this.bColor);
            this.graphics.rotate(angleOf(p1, p2));
            this.graphics.translate(0, sign * 33);

            this.graphics.rotate(-angleOf(p1, p2));
            this.graphics.translate(-(p1.getX() + p2.getX()) / 2.0,
                                    -(p1.getY() + p2.getY()) / 2.0);
        }
    }

    /**
     * 绘制普通直线段。
     */
    public final void drawSegment(final Point p1, final Point p2) {
        this.graphics.setPaint(this.lineColor);
        this.graphics.drawLine(p1.x, p1.y, p2.x, p2.y);
    }

    // --- 内部工具方法 ---

    private static float angleOf(final Point2D p1, final Point2D p2) {
        float angle = 0.0f;
        // Math.atan gives a value in (-π/2, π/2); a vertical line would divide by zero, so it gets
        // π/2. For p1 (0,0) and p2 (10,10) the angle is π/4.
        if (p2.getX() - p1.getX() == 0.0) {
            angle = (float) (Math.PI / 2.0);
        } else {
            angle = (float) Math.atan(
                (double) (p2.getY() - p1.getY()) / (double) (p2.getX() - p1.getX()));
        }
        return angle;
    }
}
