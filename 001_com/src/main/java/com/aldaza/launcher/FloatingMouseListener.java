package com.aldaza.launcher;

import java.awt.event.MouseAdapter;

/**
 * 浮动面板鼠标监听器
 *
 * <p>注册在半透明遮罩层上，本身不做任何处理；有鼠标监听器的遮罩会截获点击，
 * 使弹出页面打开时下层的页面无法被点击
 */
final class FloatingMouseListener extends MouseAdapter {

    FloatingMouseListener(FloatingPanel panel) {
    }
}
