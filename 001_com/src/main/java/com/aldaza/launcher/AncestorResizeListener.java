/*
 * Passes ancestor-resize events for one MainPanel on to MainPanel.resizeScrollPane and ignores
 * ancestor moves.
 */
package com.aldaza.launcher;

import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;

/**
 * 祖先容器大小改变监听器
 *
 * <p>监听器用于监听主面板祖先容器的大小变化事件
 * 当祖先容器大小改变时通知主面板进行相应调整
 *
 */
final class AncestorResizeListener implements HierarchyBoundsListener {

    /** 主面板对象引用 */
    private MainPanel owner;

    /**
     * 构造祖先容器大小改变监听器
     *
     * @param owner 主面板对象
     */
    AncestorResizeListener(MainPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void ancestorMoved(HierarchyEvent e) {
        // 祖先容器移动事件无需特殊处理
    }

    @Override
    public final void ancestorResized(HierarchyEvent e) {
        // The static helper gets the owner and the raw event, so any sizing decision is made
        // there, not here.
        MainPanel.resizeScrollPane(this.owner, e);
    }

}
