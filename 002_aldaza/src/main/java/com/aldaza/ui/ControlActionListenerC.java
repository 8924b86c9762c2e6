/*
 * Passes each action event straight to ConnectionTestPanel.configConnectionTest, the handler that
 * listeners B through H all share.
 */
package com.aldaza.ui;

// 連線測試 處理點擊中事件
final class ControlActionListenerC implements java.awt.event.ActionListener {
    private ConnectionTestPanel owner;

    ControlActionListenerC(ConnectionTestPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        owner.configConnectionTest(event);
    }
}
