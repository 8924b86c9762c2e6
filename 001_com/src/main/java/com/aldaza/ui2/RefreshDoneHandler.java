/*
 * After camera settings have been requested, logs the end, refreshes the PTZ panel's settings and
 * then calls DeleteCallback.access$200 on the owning callback.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class RefreshDoneHandler
    extends Command
{

    private DeleteCallback owner;

    RefreshDoneHandler(DeleteCallback deletecallback, Object obj, String s)
    {
        super(obj, s);
        owner = deletecallback;
    }

    @Override
    protected final int handle(Object obj, Object obj1)
    {
        System.out.println("PtzSettingView: onRefreshGui, request camera settings end");
        owner.ptzPanel.settings.refresh();
        DeleteCallback.access$200(owner);
        return 0;
    }
}
