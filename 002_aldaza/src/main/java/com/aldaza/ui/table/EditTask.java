/*
 * Background task handed to the IP address dialog; its work step ignores its argument and returns
 * 0.
 */
package com.aldaza.ui.table;

import com.aldaza.task.BackgroundTask;

final class EditTask extends BackgroundTask {
    EditTask(EditCellRenderer cellEdit, Object obj) {
        super(obj);
    }

    @Override
    protected final int doInBackground(Object obj) {
        return 0;
    }
}
