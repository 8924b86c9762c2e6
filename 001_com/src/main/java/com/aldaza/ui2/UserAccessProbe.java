/*
 * When the owning PortSettingPanel fails validateStartPort(), this calls reloadStartPort() and
 * then sets the FlagHolder's flag. A valid port leaves the flag untouched, and both cases return
 * 0.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class UserAccessProbe extends Command {
    private PortSettingPanel owner;

    UserAccessProbe(PortSettingPanel panel, Object target, String name) {
        super(target, name);
        this.owner = panel;
    }

    @Override
    protected final int handle(Object source, Object flagObject) {
        FlagHolder holder = (FlagHolder)flagObject;
        int result;
        if((this.owner.validateStartPort())) {
            result = 0;
        } else {
            this.owner.reloadStartPort();
            holder.flag = true;
            result = 0;
        }

        return result;
    }
}
