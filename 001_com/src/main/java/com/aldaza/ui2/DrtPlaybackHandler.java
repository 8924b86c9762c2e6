package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class DrtPlaybackHandler extends Command {

    DrtPlaybackHandler(RecordingSettingsPanel recordingSettingsPanel, Object context) {
        super(context);
    }

    /**
     * Ignores its argument and always returns 0; the panel is not kept.
     */
    @Override
    protected final int handle(Object guards) {
        return 0;
    }
}
