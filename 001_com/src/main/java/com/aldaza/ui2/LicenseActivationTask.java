/*
 * A command callback that logs when auto activation finishes, reloads the panel reached through
 * the AutoActivationResponse it holds, and returns 0.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class LicenseActivationTask extends Command {
    private AutoActivationResponse owner;

    LicenseActivationTask(AutoActivationResponse owner, Object target, String name) {
        super(target, name);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object trigger, Object data) {
        System.out.println("License Auto activation Finished");
        owner.owner.reload();
        return 0;
    }
}
