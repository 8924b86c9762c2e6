/*
 * Passes each mouse click to ServerInfoPanel.listenTableA; presses, releases and other mouse
 * events keep MouseAdapter's empty defaults.
 */
package com.aldaza.ui;

import java.awt.event.MouseEvent;

// 處理日誌表格的滑鼠點擊事件
final class TableMouseClickAdapter extends java.awt.event.MouseAdapter {
    private ServerInfoPanel owner;

    TableMouseClickAdapter(ServerInfoPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        owner.listenTableA(event);
    }
}
