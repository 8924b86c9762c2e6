/*
 * handleResult receives the ConfirmDialog, reads the two mode radio buttons of the owning
 * UserSettingsPanel, and on confirmation opens a SecurityInfoDialog whose follow-up handler and
 * third argument depend on which button is selected.
 */
package com.aldaza.ui;

/**
 * Applies the selected mode after a confirmation, or restores the previous
 * selection when the confirmation is declined.
 */
final class ModeSwitchCallback extends com.aldaza.task.BackgroundTask
{
    final UserSettingsPanel owner;

    ModeSwitchCallback(UserSettingsPanel pnl, Object arg1)
    {
        super(arg1);
        this.owner = pnl;
    }

    @Override
    protected final int handleResult(Object param1)
    {
        // The argument must be a ConfirmDialog; any other object throws ClassCastException.
        com.aldaza.dialog.ConfirmDialog dlg = (com.aldaza.dialog.ConfirmDialog) param1;
        if(dlg.isConfirmed()) {
            // Basic mode gets NetworkApplyHandler with third argument 0, and advanced mode gets
            // ConnectRoutineCallback with 1; if neither button is selected, no dialog opens.
            if(this.owner.basicModeRadio.isSelected()) {
                com.aldaza.dialog.SecurityInfoDialog secDialog =
                    new com.aldaza.dialog.SecurityInfoDialog(this.owner.context,
                            new NetworkApplyHandler(this, this), 0);
                this.owner.context.dialogHost.show(secDialog);
            }
            else if(this.owner.advancedModeRadio.isSelected()) {
                com.aldaza.dialog.SecurityInfoDialog secDialog =
                    new com.aldaza.dialog.SecurityInfoDialog(this.owner.context, 
                            new ConnectRoutineCallback(this, this), 1);
                this.owner.context.dialogHost.show(secDialog);
            }
        }
        else {
            // Declining flips the selection back: if basic is now selected, advanced is
            // reselected, and otherwise basic is.
            if(this.owner.basicModeRadio.isSelected()) {
                this.owner.advancedModeRadio.setSelected(true);
            }
            else {
                this.owner.basicModeRadio.setSelected(true);
            }
        }

        // Returns 0 on every path.
        return 0;
    }

}
