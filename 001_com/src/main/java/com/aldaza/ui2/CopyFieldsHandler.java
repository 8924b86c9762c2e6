/*
 * Copies the text of the first three octet fields of the begin address into the end address of the
 * owning IpFilterPanel, whatever the event is.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class CopyFieldsHandler extends Command {

    CopyFieldsHandler(IpFilterPanel owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object event) {
        owner.endIpField.octetFields[0].setText(owner.beginIpField.octetFields[0]
                .getText());
        owner.endIpField.octetFields[1].setText(owner.beginIpField.octetFields[1]
                .getText());
        owner.endIpField.octetFields[2].setText(owner.beginIpField.octetFields[2]
                .getText());
        // The fourth octet field, index 3, is left unchanged, so only the leading three parts are
        // copied.
        return 0;
    }


    private IpFilterPanel owner;
}
