/*
 * Forwards each action event unchanged to the owning ConnectionTestPanel's startStopProbing
 * method, which does all the handling.
 */
package com.aldaza.ui;

// 連線測試 處理點擊中事件
final class ControlActionListenerA implements java.awt.event.ActionListener {
    private ConnectionTestPanel owner;

    ControlActionListenerA(ConnectionTestPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        owner.startStopProbing(event);
    }
}
