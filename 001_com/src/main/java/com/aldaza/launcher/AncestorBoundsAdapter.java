/*
 * Keeps a FloatingPanel covering the container whose bounds changed: on each ancestor resize it
 * copies that changed parent's bounds onto the panel, and skips events that carry no changed
 * parent.
 */
package com.aldaza.launcher;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;

/**
 * 祖先容器边界适配器
 * 
 * <p>监听祖先容器的大小变化，自动调整弹出页面的尺寸
 * 使弹出页面始终覆盖父容器的区域
 */
final class AncestorBoundsAdapter extends HierarchyBoundsAdapter {

    /** 关联的弹出页面引用 */
    private FloatingPanel panel;

    /**
     * 构造祖先容器边界适配器
     * @param page 与祖先容器关联的弹出页面
     */
    AncestorBoundsAdapter(FloatingPanel page) {
        this.panel = page;
    }

    @Override
    public final void ancestorResized(HierarchyEvent e) {
        Container target = e.getChangedParent();
        if (target != null) {
            Rectangle bounds = target.getBounds();
            this.panel.setBounds(bounds);
        }
        // HierarchyBoundsAdapter's own methods are empty, so this forward adds nothing to the
        // resize handling above.
        super.ancestorResized(e);
    }

}
