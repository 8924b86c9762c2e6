/*
 * Passes each action event, together with the ResultEvent given at construction, on to the static
 * ResultEvent.previous.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResultPreviousListener implements ActionListener {
    private ResultEvent owner;

    ResultPreviousListener(ResultEvent dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ResultEvent.previous(owner, event);
    }

}
