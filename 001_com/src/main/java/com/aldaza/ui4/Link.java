/*
 * Holds a link's direction and an untyped list of Point2D endpoints, with helpers to copy and
 * compare links; ArrowPainter reads the first two points and the direction. getInstance hands out
 * one shared Link created on its first call, so every caller of it sees the same points and
 * direction.
 */
package com.aldaza.ui4;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * 链接线段模型 — 存储链路方向和端点坐标列表。
 */
public final class Link {
    private LinkDirection direction = LinkDirection.Bidirectional;
    private List points = new ArrayList();
    private static Link instance;

    public static Link getInstance() {
        if (instance == null) {
            instance = new Link();
        }
        return instance;
    }

    public final void setDirection(final LinkDirection d) {
        this.direction = d;
    }

    public final LinkDirection getDirection() {
        return this.direction;
    }

    public final void addPoint(final Point2D p2d) {
        this.points.add(p2d);
    }

    /**
     * Keeps the caller's list itself, so later changes through either reference show in both.
     */
    public final void setPoints(final List pl) {
        this.points = pl;
    }

    public final List getPoints() {
        return this.points;
    }

    public final void clearPoints() {
        this.points.clear();
    }

    // --- 静态工具方法 ---

    /** 批量复制 Link 列表 */
    public static List copyAll(final List links) {
        List copies = new ArrayList();
        for (int i = 0; i < links.size(); i++) {
            Link newLink = new Link();
            // The copy gets its own list but shares the Point2D objects with the source.
            newLink.points = new ArrayList(((Link) links.get(i)).points);
            newLink.direction = ((Link) links.get(i)).direction;
            copies.add(newLink);
        }
        return copies;
    }

    /** 判断两个链接是否相同（端点和方向） */
    public static boolean sameLink(final Link l1, final Link l2) {
        // List.equals compares element by element in order, so the same points in a different
        // order give false.
        return l1.points.equals(l2.points)
            && l1.direction == l2.direction;
    }

    /** 判断两个链接列表是否相同 */
    public final boolean samePoints(final List pl1, final List pl2) {
        if (pl1.size() != pl2.size()) {
            return false;
        }
        for (int i = 0; i < pl2.size(); i++) {
            if (!sameLink((Link) pl1.get(i), (Link) pl2.get(i))) {
                return false;
            }
        }
        return true;
    }
}
