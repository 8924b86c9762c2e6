/*
 * Forwards each action event to the owning ConnectionTestPanel's configConnectionTest, the same
 * handler that listeners B through H use.
 */
package com.aldaza.ui;

// 連線測試 處理點擊中事件
final class ControlActionListenerH implements java.awt.event.ActionListener {
    private ConnectionTestPanel owner;

    ControlActionListenerH(ConnectionTestPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        owner.configConnectionTest(event);
    }
}
