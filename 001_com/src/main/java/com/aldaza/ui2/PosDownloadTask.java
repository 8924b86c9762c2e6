/*
 * Turns a finished memory download into content filter rules in the panel's settings. On result
 * code 0 the downloaded bytes are split into lines on newline, and each line into tab-separated
 * fields. Filter type 0 fills POS rule slots, filter type 2 fills access rule slots, and any other
 * type loads nothing. A nonzero result code only sets advanced mode. In both cases motionLevel's
 * notifyChanged is called, refreshRules runs and the active transfer is cleared, in that order.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.core.ByteCursor;
import com.aldaza.data.MemoryDownload;

final class PosDownloadTask extends Command
{
    private ContentFilterPanel owner;

    PosDownloadTask(final ContentFilterPanel owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        MemoryDownload memoryDownload = null;
        // activeTransfer has to be a MemoryDownload here, or the cast throws.
        if ((memoryDownload = (MemoryDownload)this.owner.connection.activeTransfer).getResultCode() == 0) {
            final ByteCursor buffer = memoryDownload.buffer;
            // The bytes are decoded with the platform default charset. split drops trailing empty
            // strings, so a buffer holding only newlines gives no entries, and the length check
            // then skips parsing.
            this.owner.entries = new String(buffer.data).split("\n");
            if (this.owner.entries.length > 0) {
                switch (this.owner.filterType) {
                    case 0: {
                        for (int i = 0; i < this.owner.entries.length; ++i) {
                            final String[] split = this.owner.entries[i].split("\t");
                            final ContentFilterPanel owner = this.owner;
                            // advancedMode is set again for every line, so it ends up reflecting
                            // the last line. A line with more than three fields is placed by its
                            // line number instead of into the first free slot.
                            final boolean advancedMode = split.length > 3;
                            owner.advancedMode = advancedMode;
                            if (!advancedMode) {
                                // put the entry into the first free slot
                                for (int j = 0; j < this.owner.settings.isPosFilterRules.flags.length; ++j) {
                                    if (!this.owner.settings.isPosFilterRules.flags[j]) {
                                        final String[] split2 = this.owner.entries[i].split("\t");
                                        if (split2.length >= 3) {
                                            this.owner.settings.isPosFilterRules.flags[j] = true;
                                            this.owner.settings.posStartRules.names[j] = split2[0];
                                            this.owner.settings.posEndRules.names[j] = split2[1];
                                            this.owner.settings.posLengthRules.names[j] = split2[2];
                                            break;
                                        }
                                        break;
                                    }
                                }
                            }
                            else {
                                RuleAction rule = RuleAction.Filter;
                                if (i < 20) {
                                    if (split.length > 3) {
                                        // The fourth field is a RuleAction ordinal. A non-number
                                        // or out-of-range value drops the line.
                                        try {
                                            rule = RuleAction.values()[Integer.parseInt(split[3])];
                                        }
                                        catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                                            continue;
                                        }
                                    }
                                    // The action is stored for slot i before any flag check, so it
                                    // is written even when that slot is already taken and its
                                    // texts stay unchanged.
                                    this.owner.settings.posFilteringType.values[i] = rule.ordinal();
                                    if (rule == RuleAction.Filter) {
                                        // A slot flagged before this download keeps its existing
                                        // texts.
                                        if (!this.owner.settings.isPosFilterRules.flags[i]) {
                                            this.owner.settings.isPosFilterRules.flags[i] = true;
                                            this.owner.settings.posStartRules.names[i] = split[0];
                                            this.owner.settings.posEndRules.names[i] = split[1];
                                            this.owner.settings.posLengthRules.names[i] = split[2];
                                            if (split.length > 6) {
                                                // Fields 5 to 7 fill the fifth to seventh columns. A
                                                // line without them gets "-" in those columns.
                                                this.owner.settings.posReplaceArr.names[i] = split[4];
                                                this.owner.settings.posReplaceByArr.names[i] = split[5];
                                                this.owner.settings.posRemoveArr.names[i] = split[6];
                                            }
                                            else {
                                                this.owner.settings.posReplaceArr.names[i] = "-";
                                                this.owner.settings.posReplaceByArr.names[i] = "-";
                                                this.owner.settings.posRemoveArr.names[i] = "-";
                                            }
                                        }
                                    }
                                    else if (rule == RuleAction.Replace) {
                                        // Replace and Remove need at least seven fields; e.g. a
                                        // four-field Replace line only stores the action for its
                                        // slot. Both write the same start, end and length arrays
                                        // as Filter, so those texts are shared per slot across the
                                        // three kinds.
                                        if (split.length > 6 && !this.owner.settings.isPosReplaceRules.flags[i]) {
                                            this.owner.settings.isPosReplaceRules.flags[i] = true;
                                            this.owner.settings.posStartRules.names[i] = split[0];
                                            this.owner.settings.posEndRules.names[i] = split[1];
                                            this.owner.settings.posLengthRules.names[i] = split[2];
                                            this.owner.settings.posReplaceArr.names[i] = split[4];
                                            this.owner.settings.posReplaceByArr.names[i] = split[5];
                                            this.owner.settings.posRemoveArr.names[i] = split[6];
                                        }
                                    }
                                    else if (rule == RuleAction.Remove && split.length > 6 && !this.owner.settings.isPosRemoveRules.flags[i]) {
                                        this.owner.settings.isPosRemoveRules.flags[i] = true;
                                        this.owner.settings.posStartRules.names[i] = split[0];
                                        this.owner.settings.posEndRules.names[i] = split[1];
                                        this.owner.settings.posLengthRules.names[i] = split[2];
                                        this.owner.settings.posReplaceArr.names[i] = split[4];
                                        this.owner.settings.posReplaceByArr.names[i] = split[5];
                                        this.owner.settings.posRemoveArr.names[i] = split[6];
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 2: {
                        // Access rules use the same first-free-slot scheme as the simple POS mode
                        // and read only the first three fields; a line with fewer than three
                        // fields is dropped.
                        for (int k = 0; k < this.owner.entries.length; ++k) {
                            for (int l = 0; l < this.owner.settings.isAccessRules.flags.length; ++l) {
                                if (!this.owner.settings.isAccessRules.flags[l]) {
                                    final String[] split3 = this.owner.entries[k].split("\t");
                                    if (split3.length >= 3) {
                                        this.owner.settings.isAccessRules.flags[l] = true;
                                        this.owner.settings.accessStartRules.names[l] = split3[0];
                                        this.owner.settings.accessEndRules.names[l] = split3[1];
                                        this.owner.settings.accessLengthRules.names[l] = split3[2];
                                        break;
                                    }
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
        else {
            // A failed download marks the panel as advanced mode and leaves the rule arrays
            // untouched.
            this.owner.advancedMode = true;
        }
        this.owner.connection.motionLevel.notifyChanged();
        ContentFilterPanel.refreshRules(this.owner);
        // activeTransfer is cleared last, so the notify and refresh steps above still run while it
        // is set.
        this.owner.connection.activeTransfer = null;
        return 0;
    }
}
