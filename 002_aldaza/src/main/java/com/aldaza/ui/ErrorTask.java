/*
 * When the background task fails, asks the owning window's navigator to show page 22, then returns
 * 0.
 */
package com.aldaza.ui;

final class ErrorTask extends com.aldaza.task.BackgroundTask {

    ErrorTask(final MainWindow window, Object arg) {
        super(arg);
        this.owner = window;
    }

    @Override
    protected final int onFailure(Object first, Object second) {
        this.owner.root.context.navigator.showPage(22);
        return 0;
    }

    private MainWindow owner;
}
