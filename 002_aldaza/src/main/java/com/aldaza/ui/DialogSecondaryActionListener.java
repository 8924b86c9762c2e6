/*
 * Routes each action event to FtpPanel.access$200 with the FtpPanel given at construction, keeping
 * no state of its own.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogSecondaryActionListener implements ActionListener {
    private FtpPanel dialog;

    DialogSecondaryActionListener(FtpPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        FtpPanel.access$200(dialog, e);
    }
}
