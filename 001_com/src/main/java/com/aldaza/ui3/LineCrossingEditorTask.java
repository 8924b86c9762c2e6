package com.aldaza.ui3;

import com.aldaza.codec.Command;

/**
 * Completion callback that ignores the result and always returns 0.
 */
final class LineCrossingEditorTask extends Command {

    private VideoAnalyticsPanel panel;

    LineCrossingEditorTask(VideoAnalyticsPanel panel, Object obj) {
        super(obj);
        this.panel = panel;
    }

    @Override
    protected int handle(Object result) {
        return 0;
    }

}
