package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Veto listener: when access$400 is false, calls access$500 and sets vetoed. It always returns 0.
 */
final class UserAccessVisitor extends Command {
    private PortSettingPanel owner;

    UserAccessVisitor(PortSettingPanel panel, Object target, String name) {
        super(target, name);
        this.owner = panel;
    }

    @Override
    protected final int handle(Object flagObject) {
        IterationFlag flag = (IterationFlag)flagObject;
        int result;
        if((PortSettingPanel.access$400(this.owner))) {
            result = 0;
        } else {
            PortSettingPanel.access$500(this.owner);
            flag.vetoed = true;
            result = 0;
        }

        return result;
    }
}
