/*
 * Passes each action event, together with the ResultEvent given at construction, on to the static
 * ResultEvent.next.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResultNextListener implements ActionListener {
    private ResultEvent owner;

    ResultNextListener(ResultEvent dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ResultEvent.next(owner, event);
    }

}
