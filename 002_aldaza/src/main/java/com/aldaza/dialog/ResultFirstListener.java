/*
 * Passes each action event, together with the ResultEvent given at construction, on to the static
 * ResultEvent.first.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResultFirstListener implements ActionListener {
    private ResultEvent owner;

    ResultFirstListener(ResultEvent dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ResultEvent.first(owner, event);
    }

}
