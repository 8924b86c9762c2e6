package com.aldaza.ui;

final class SetupFocusTask implements Runnable
{
    private MainPanelRefreshHandler owner;

    SetupFocusTask(MainPanelRefreshHandler owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        this.owner.owner.initialFocusComponent.requestFocus();
        return;
    }
}
