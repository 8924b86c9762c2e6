/*
 * Consumes the finished country-list download. On status 0 it splits the response bytes, decoded
 * with the platform default charset, into lines and stores them in the static
 * TimeSyncPanel.countryList. It then refreshes the list and, when the internet-clock box is
 * ticked, updates the internet clock. Any other status only prints a message.
 */
package com.aldaza.ui;

import com.aldaza.stream.InputBuffer;
import com.aldaza.settings.StreamBuffer;

final class CountryListLoadTask extends com.aldaza.task.BackgroundTask {
    private TimeSyncPanel owner;

    CountryListLoadTask(TimeSyncPanel owner, Object confirm) {
        super(confirm);

        // assign from outer
        this.owner = owner;
    }

    @Override
    protected final int onComplete(Object trigger) {
        StreamBuffer response = null;
        InputBuffer stream = null;

        if ((response = (StreamBuffer) owner.session.response).status() == 0) {
            stream = response.stream;
            TimeSyncPanel.countryList = new String(stream.data).split("\n");

            owner.updateCountryList();

            if (owner.internetClockCheck.isSelected()) {
                owner.updateInternetClock();
            }
        } else {
            System.out.println("Country list cannot be download");
        }

        // The response is cleared on both paths, so a later completion never rereads this one.
        owner.session.response = null;
        return 0;
    }
}
