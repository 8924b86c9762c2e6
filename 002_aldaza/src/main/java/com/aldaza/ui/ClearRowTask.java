/*
 * Clears one filter-rule row after a confirmation dialog closes. When the dialog reports confirmed
 * and a table row is selected, that row's used flag is reset and its three text fields are emptied
 * in the primary or secondary rule arrays, chosen by the owner's rule type. The owner then redraws
 * the rule table and updates the rule button.
 */
package com.aldaza.ui;

final class ClearRowTask extends com.aldaza.task.BackgroundTask {
    private FilterRulesPanel owner;

    ClearRowTask(FilterRulesPanel owner, Object confirm) {
        super(confirm);

        // assign from outer
        this.owner = owner;
    }

    @Override
    protected final int onComplete(Object trigger) {
        int rowIndex = 0;
        javax.swing.table.TableModel model = null;

        // The trigger must be a ConfirmDialog, or this cast throws ClassCastException.
        if (((com.aldaza.dialog.ConfirmDialog) trigger).isConfirmed()) {
            rowIndex = owner.rulesTable.getTable().getSelectedRow();
            model = owner.rulesTable.getTable().getModel();

            // getSelectedRow gives -1 when nothing is selected, so nothing is cleared; otherwise
            // the view row index is used directly as the array slot, so row 3 clears slot 3.
            if (rowIndex != -1) {
                // Rule types other than 0 and 2 clear no arrays, but they still refresh the table
                // and button.
                switch (owner.ruleType) {
                    case 0:
                        owner.settings.primaryRuleUsed.value[rowIndex] = false;
                        owner.settings.primaryRuleField1.value[rowIndex] = "";
                        owner.settings.primaryRuleField2.value[rowIndex] = "";
                        owner.settings.primaryRuleField0.value[rowIndex] = "";
                        break;
                    case 2:
                        owner.settings.secondaryRuleUsed.value[rowIndex] = false;
                        owner.settings.secondaryRuleField1.value[rowIndex] = "";
                        owner.settings.secondaryRuleField2.value[rowIndex] = "";
                        owner.settings.secondaryRuleField0.value[rowIndex] = "";
                        break;
                }

                owner.refreshRuleTable();
                owner.updateRuleButton();
            }
        }

        return 0;
    }
}
