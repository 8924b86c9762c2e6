/*
 * Closes its FloatingPanel whenever the watched component is hidden; resize, move and show events
 * are ignored.
 */
package com.aldaza.launcher;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * 页面可见性监听器
 * 
 * <p>监听组件的显示/隐藏事件，在组件隐藏时关闭关联的弹出页面
 * 实现ComponentListener接口，用于响应组件状态变化
 */
final class PageVisibilityListener implements ComponentListener {

    /** 需要监控组件的弹出页面引用 */
    private FloatingPanel panel;

    /**
     * 构造页面可见性监听器
     *
     * @param panel 要监控组件的弹出页面
     */
    PageVisibilityListener(FloatingPanel panel) {
        // The panel is fixed at construction, so each listener closes only that one popup.
        this.panel = panel;
    }

    @Override
    public final void componentResized(ComponentEvent e) {
        // 组件大小变化时无需处理操作
    }

    @Override
    public final void componentMoved(ComponentEvent e) {
        // 组件位置变化时无需处理操作
    }

    @Override
    public final void componentShown(ComponentEvent e) {
        // 组件显示时无需特殊处理操作
    }

    /**
     * This runs on every hide event, so a component that is shown and hidden again calls close
     * again.
     */
    @Override
    public final void componentHidden(ComponentEvent e) {
        // 组件隐藏时关闭关联的弹出页面
        this.panel.close();
    }

}
