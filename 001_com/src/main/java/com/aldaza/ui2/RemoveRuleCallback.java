package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

/**
 * Runs after the delete confirmation. It clears the selected filter slot in the settings, then
 * refreshes the panel.
 */
final class RemoveRuleCallback extends Command
{
    private ContentFilterPanel owner;

    RemoveRuleCallback(final ContentFilterPanel owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        if (((ConfirmDialog)o).isConfirmed()) {
            // index stays -1 when no row is selected, and the task then ends without changes.
            int index = -1;
            if (this.owner.advancedMode) {
                final int posRow = this.owner.posTable.getTable().getSelectedRow();
                final int extraRow = this.owner.extraTable.getTable().getSelectedRow();
                final int accessRow = this.owner.accessTable.getTable().getSelectedRow();
                // The order sets precedence: a POS row wins over an extra row, which wins over an
                // access row. tableIndex 0, 1 and 2 follow it.
                final int[] selectedRows = {posRow, extraRow, accessRow};
                int tableIndex = 0;
                for (int i = 0; i < selectedRows.length; ++i) {
                    if (selectedRows[i] != -1) {
                        index = selectedRows[i];
                        tableIndex = i;
                        break;
                    }
                }
                // map the selected table row to its slot among the rules of that action
                int count = 0;
                // Example: if slots 2, 5 and 9 hold Filter rules and table row 1 is selected,
                // count reaches 1 at slot 5, so index becomes 5.
                if (tableIndex == 0) {
                    for (int j = 0; j < 20; ++j) {
                        if (RuleAction.values()[this.owner.settings.posFilteringType.values[j]] == RuleAction.Filter) {
                            if (count == index) {
                                index = j;
                                break;
                            }
                            ++count;
                        }
                    }
                    this.owner.posTable.getTable().getModel();
                    if (index == -1) {
                        return 0;
                    }
                }
                else if (tableIndex == 1) {
                    // Same mapping for Replace rules shown in the extra table.
                    for (int k = 0; k < 20; ++k) {
                        if (RuleAction.values()[this.owner.settings.posFilteringType.values[k]] == RuleAction.Replace) {
                            if (count == index) {
                                index = k;
                                break;
                            }
                            ++count;
                        }
                    }
                    this.owner.extraTable.getTable().getModel();
                    if (index == -1) {
                        return 0;
                    }
                }
                else if (tableIndex == 2) {
                    // Same mapping for Remove rules shown in the access table.
                    for (int l = 0; l < 20; ++l) {
                        if (RuleAction.values()[this.owner.settings.posFilteringType.values[l]] == RuleAction.Remove) {
                            if (count == index) {
                                index = l;
                                break;
                            }
                            ++count;
                        }
                    }
                    this.owner.accessTable.getTable().getModel();
                    if (index == -1) {
                        return 0;
                    }
                }
            }
            else {
                // Outside advanced mode, a table row is the slot index directly.
                index = this.owner.posTable.getTable().getSelectedRow();
                this.owner.posTable.getTable().getModel();
                if (index == -1) {
                    return 0;
                }
            }
            // filterType 0 clears a POS slot and 2 clears an access slot. Any other value clears
            // nothing but still refreshes.
            switch (this.owner.filterType) {
                case 0: {
                    this.owner.settings.isPosFilterRules.flags[index] = false;
                    this.owner.settings.posEndRules.names[index] = "";
                    this.owner.settings.posLengthRules.names[index] = "";
                    this.owner.settings.posStartRules.names[index] = "";
                    // Advanced mode also clears the replace and remove parts of the same slot.
                    if (this.owner.advancedMode) {
                        this.owner.settings.isPosReplaceRules.flags[index] = false;
                        this.owner.settings.posReplaceArr.names[index] = "";
                        this.owner.settings.posReplaceByArr.names[index] = "";
                        this.owner.settings.isPosRemoveRules.flags[index] = false;
                        this.owner.settings.posRemoveArr.names[index] = "";
                        break;
                    }
                    break;
                }
                case 2: {
                    this.owner.settings.isAccessRules.flags[index] = false;
                    this.owner.settings.accessEndRules.names[index] = "";
                    this.owner.settings.accessLengthRules.names[index] = "";
                    this.owner.settings.accessStartRules.names[index] = "";
                    break;
                }
            }
            ContentFilterPanel.refreshRules(this.owner);
            ContentFilterPanel.uploadRules(this.owner);
        }
        return 0;
    }
}
