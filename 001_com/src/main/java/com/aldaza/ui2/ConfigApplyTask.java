/*
 * Works as a veto check: run with an IterationFlag, it sets vetoed when the settings panel reports
 * invalid input, and never clears a veto already set.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class ConfigApplyTask extends Command
{
    private SettingsPanel2 owner;

    ConfigApplyTask(final SettingsPanel2 owner, final Object o, final String s) {
        super(o, s);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        final IterationFlag iterationFlag = (IterationFlag)o;
        if (!this.owner.isInputValid()) {
            iterationFlag.vetoed = true;
        }
        return 0;
    }
}
