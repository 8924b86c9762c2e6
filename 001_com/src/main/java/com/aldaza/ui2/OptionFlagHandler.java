/*
 * Sets the flag on the holder passed as the second argument while the account panel is changing a
 * password, and otherwise leaves the holder unchanged.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class OptionFlagHandler extends Command {

    private AccountPanel owner;

    OptionFlagHandler(AccountPanel panel, Object secret, String algorithm) {
        super(secret, algorithm);
        this.owner = panel;
    }

    @Override
    protected final int handle(Object password, Object verifier) {
        FlagHolder flagHolder = (FlagHolder) verifier;
        if (owner.passwordChanging) {
            flagHolder.flag = true;
        }
        return 0;
    }
}
