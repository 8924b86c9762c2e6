/*
 * Calls updateUI on the JTableHeader that the constructor passed as the task's primary object,
 * reapplying the header's look-and-feel delegate.
 */
package com.aldaza.ui;

import javax.swing.table.JTableHeader;

final class HeaderUpdateRunnable extends com.aldaza.task.Task {
    HeaderUpdateRunnable(ParentPanel parent, Object header) {
        super(header);
    }

    @Override
    public final void run() {
        JTableHeader header = (JTableHeader) this.primary;
        header.updateUI();
    }
}
