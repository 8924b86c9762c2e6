package com.aldaza.login;

import com.aldaza.task.BackgroundTask;

final class PanelRemovalHandler extends BackgroundTask {
    private PageController manager;

    PanelRemovalHandler(PageController pcm, Object object) {
        super(object);
        manager = pcm;
    }

    /** Removes the given panel from the layered pane and decrements the page count. */
    @Override
    protected final int process(Object object) {
        InternalFramePanel frame = (InternalFramePanel)object;
        this.manager.panel.layeredPane.remove(frame);
        this.manager.panel.pageCounter--;
        return 0;
    }
}
