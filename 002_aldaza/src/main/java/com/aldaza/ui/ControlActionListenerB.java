/*
 * Forwards each action event unchanged to the owning ConnectionTestPanel's configConnectionTest,
 * the same handler that listeners B through H use.
 */
package com.aldaza.ui;

// 連線測試 處理點擊中事件
final class ControlActionListenerB implements java.awt.event.ActionListener {
    private ConnectionTestPanel owner;

    ControlActionListenerB(ConnectionTestPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        owner.configConnectionTest(event);
    }
}
