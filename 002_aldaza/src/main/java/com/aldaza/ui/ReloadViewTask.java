/*
 * Once the RangeDialog passed as trigger closes confirmed, redraws the FilterRulesPanel's rule
 * table and updates its rule button; otherwise nothing changes.
 */
package com.aldaza.ui;

final class ReloadViewTask extends com.aldaza.task.BackgroundTask {
    private FilterRulesPanel owner;

    ReloadViewTask(FilterRulesPanel owner, Object confirm) {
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
