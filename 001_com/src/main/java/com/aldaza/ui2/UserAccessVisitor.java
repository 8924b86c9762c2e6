package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Veto listener: when validateStartPort is false, calls reloadStartPort and sets vetoed. It always returns 0.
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
        if((this.owner.validateStartPort())) {
            result = 0;
        } else {
            this.owner.reloadStartPort();
            flag.vetoed = true;
            result = 0;
        }

        return result;
    }
}
