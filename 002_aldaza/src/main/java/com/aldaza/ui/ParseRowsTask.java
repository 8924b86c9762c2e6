/*
 * Imports filter rules from a downloaded text response into the FilterRulesPanel's settings
 * arrays. When the session response has status 0, its bytes become lines in owner.ruleKeys. Each
 * line is split on tabs and, if it has at least three fields, written into the first unused slot
 * of the primary arrays (rule type 0) or the secondary arrays (rule type 2), and that slot is
 * marked used. The table is then refreshed. The session response is cleared whether or not the
 * download succeeded.
 */
package com.aldaza.ui;

import com.aldaza.stream.InputBuffer;
import com.aldaza.settings.StreamBuffer;

final class ParseRowsTask extends com.aldaza.task.BackgroundTask {
    private FilterRulesPanel owner;

    ParseRowsTask(FilterRulesPanel owner, Object buffer) {
        super(buffer);

        // assign from outer
        this.owner = owner;
    }

    @Override
    protected final int onComplete(Object trigger) {
        String[] chunk = null;

        StreamBuffer response = null;

        if ((response = (StreamBuffer) owner.session.response).status() == 0) {
            InputBuffer stream = response.stream;
            owner.ruleKeys = new String(stream.data).split("\n");

            // 每行以 tab 分隔, 填入第一個未使用的位置
            if (owner.ruleKeys.length > 0) {
                switch (owner.ruleType) {
                    case 0:
                        for (int i = 0; i < owner.ruleKeys.length; ++i) {
                            // Each line scans from slot 0 for the first slot whose used flag is
                            // false. When every slot is already used, no slot matches and the line
                            // is dropped silently.
                            for (int j = 0; j < owner.settings.primaryRuleUsed.value.length; ++j) {
                                if (!owner.settings.primaryRuleUsed.value[j]) {
                                    chunk = owner.ruleKeys[i].split("\t");
                                    // A line with fewer than three fields leaves the free slot
                                    // untouched, so the next line can take it. For example, lines
                                    // "a\tb\tc" and "x" with slots 0 and 1 free fill only slot 0.
                                    // Fields after the third are ignored.
                                    if (chunk.length >= 3) {
                                        owner.settings.primaryRuleUsed.value[j] = true;
                                        owner.settings.primaryRuleField0.value[j] = chunk[0];
                                        owner.settings.primaryRuleField1.value[j] = chunk[1];
                                        owner.settings.primaryRuleField2.value[j] = chunk[2];
                                    }
                                    // Stops the slot search after the first free slot, so each
                                    // line fills at most one row.
                                    break;
                                }
                            }
                        }
                        break;
                    case 2:
                        for (int i = 0; i < owner.ruleKeys.length; ++i) {
                            for (int j = 0; j < owner.settings.secondaryRuleUsed.value.length; ++j) {
                                if (!owner.settings.secondaryRuleUsed.value[j]) {
                                    chunk = owner.ruleKeys[i].split("\t");
                                    if (chunk.length >= 3) {
                                        owner.settings.secondaryRuleUsed.value[j] = true;
                                        owner.settings.secondaryRuleField0.value[j] = chunk[0];
                                        owner.settings.secondaryRuleField1.value[j] = chunk[1];
                                        owner.settings.secondaryRuleField2.value[j] = chunk[2];
                                    }
                                    break;
                                }
                            }
                        }
                        break;
                }
            }

            owner.refreshRuleTable();
        }

        owner.session.response = null;

        return 0;
    }
}
