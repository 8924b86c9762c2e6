/*
 * After a RangeDialog closes, refreshes the FilterRulesPanel's rule table and rule button only if
 * the dialog was confirmed; a cancelled dialog changes nothing.
 */
package com.aldaza.ui;

final class ReloadTableTask extends com.aldaza.task.BackgroundTask {
    private FilterRulesPanel owner;

    ReloadTableTask(FilterRulesPanel owner, Object confirm) {
        super(confirm);

        // assign from outer
        this.owner = owner;
    }

    @Override
    protected final int onComplete(Object trigger) {
        if (((com.aldaza.dialog.RangeDialog) trigger).isConfirmed()) {
            owner.refreshRuleTable();
            owner.updateRuleButton();
        }
        return 0;
    }
}
