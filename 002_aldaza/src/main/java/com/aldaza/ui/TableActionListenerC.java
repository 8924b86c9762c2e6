/*
 * Passes each action event straight to ServerInfoPanel.configTableActionC; all of the handling
 * lives in the panel, not here.
 */
package com.aldaza.ui;

// 系統日誌 處理點擊中事件
final class TableActionListenerC implements java.awt.event.ActionListener {
    private ServerInfoPanel owner;

    TableActionListenerC(ServerInfoPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        owner.configTableActionC(event);
    }
}
