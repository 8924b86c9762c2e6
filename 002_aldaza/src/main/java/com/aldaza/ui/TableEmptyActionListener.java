/*
 * Implements actionPerformed with an empty body, so any action event delivered to it has no
 * effect.
 */
package com.aldaza.ui;

// 系統日誌 忽略點擊事件
final class TableEmptyActionListener implements java.awt.event.ActionListener {
    private ServerInfoPanel owner;

    TableEmptyActionListener(ServerInfoPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {}
}
