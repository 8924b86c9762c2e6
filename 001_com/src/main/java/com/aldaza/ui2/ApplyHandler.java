/*
 * Clears one login flag in the owning profile and writes the whole login flag set through the
 * settings object.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class ApplyHandler extends Command {

    private FormatHddTask owner;

    ApplyHandler(FormatHddTask formatHddTask, Object priority) {
        super(priority);
        this.owner = formatHddTask;
    }

    @Override
    protected final int handle() {
        // The index and the value are both cast to byte, so an index above 127 wraps to a negative
        // number.
        owner.owner.profile.loginFlags.set((byte) owner.owner.duplicateLoginFlag, (byte) 0);
        owner.owner.settings.write(owner.owner.profile.loginFlags);
        return 0;
    }
}
