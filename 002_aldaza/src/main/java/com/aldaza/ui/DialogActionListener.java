/*
 * Hands each action event to FtpPanel.access$300, together with the FtpPanel given at
 * construction, and stores nothing else.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogActionListener implements ActionListener {
    private FtpPanel dialog;

    DialogActionListener(FtpPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        FtpPanel.access$300(dialog, e);
    }
}
