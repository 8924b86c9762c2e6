/*
 * Forwards each action event unchanged to ConnectionTestPanel.configConnectionTest, the handler
 * shared by listeners B through H alike.
 */
package com.aldaza.ui;

// 連線測試 處理點擊中事件
final class ControlActionListenerE implements java.awt.event.ActionListener {
    private ConnectionTestPanel owner;

    ControlActionListenerE(ConnectionTestPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        owner.configConnectionTest(event);
    }
}
