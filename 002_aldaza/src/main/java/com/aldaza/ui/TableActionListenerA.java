/*
 * Forwards each action event unchanged to ServerInfoPanel.configSelectSystemLog; the panel does
 * the handling and this class adds no logic.
 */
package com.aldaza.ui;

// 系統日誌 處理點擊中事件
final class TableActionListenerA implements java.awt.event.ActionListener {
    private ServerInfoPanel owner;

    TableActionListenerA(ServerInfoPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        owner.configSelectSystemLog(event);
    }
}
