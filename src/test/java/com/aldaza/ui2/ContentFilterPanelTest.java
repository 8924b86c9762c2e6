package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import com.aldaza.ui.FilterEditDialog;
import com.aldaza.ui.table.RowHeaderTablePanel;

/**
 * Page 1004, content filtering, in the program logged in to the stand-in (its menu node waits on
 * a licensed POS port, which the stand-in never grants, so it is shown by number): the POS
 * rules file is read from the device over its transfer packets into the table, an added rule is
 * written back to the device's file, and Reload shows both rules.
 */
public class ContentFilterPanelTest {

	private static Callable<JTable> rulesShown(final ContentFilterPanel page, final int rows) {
		return new Callable<JTable>() {
			public JTable call() throws Exception {
				JTable table = ((RowHeaderTablePanel) RunningProgram.field(page, "posTable")).getTable();
				return table.isShowing() && table.getRowCount() == rows ? table : null;
			}
		};
	}

	/** Opens page 1004 on a device holding the given rules file; the first rule shown once the wait closes. */
	private static Object firstRuleOnceTheWaitCloses(String rules) throws Exception {
		stubs.FakeRecorder recorder = new stubs.FakeRecorder(0, "admin", "1234");
		recorder.files.put("/etc/rx/telemetry_data/POS_user_rules.txt", rules.getBytes(StandardCharsets.ISO_8859_1));
		final RunningProgram program = new RunningProgram(recorder);
		try {
			final ContentFilterPanel page = program.open(1004, ContentFilterPanel.class);
			JTable table = RunningProgram.waitFor(new Callable<JTable>() {
				public JTable call() throws Exception {
					JTable shown = rulesShown(page, 1).call();
					return shown != null && RunningProgram.shown(program.frame, com.aldaza.ui.WaitDialog.class) == null ? shown : null;
				}
			});
			return table.getValueAt(0, 0);
		} finally {
			program.close();
		}
	}

	@Test
	public void anAdvancedRuleWithoutItsReplaceAndRemoveFieldsIsReadAndTheWaitCloses() throws Exception {
		// a filter rule (action 0) in the advanced form, without the last three fields
		assertEquals("BEGIN", firstRuleOnceTheWaitCloses("BEGIN\tEND\t10\t0\n"));
	}

	@Test
	public void aRuleLineWithoutANumberedActionIsLeftOutAndTheWaitCloses() throws Exception {
		// the first line's fourth field is no rule action, so only the second line is shown
		assertEquals("BEGIN", firstRuleOnceTheWaitCloses("A\tB\t10\tx\nBEGIN\tEND\t10\t0\n"));
	}

	@Test
	public void readsTheRulesFileAndUploadsAnAddedRule() throws Exception {
		final RunningProgram program = new RunningProgram();
		try {
			final ContentFilterPanel page = program.open(1004, ContentFilterPanel.class);
			JTable table = RunningProgram.waitFor(rulesShown(page, 1));
			assertEquals("BEGIN", table.getValueAt(0, 0));
			assertEquals("10", table.getValueAt(0, 2));

			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() throws Exception {
					RunningProgram.button(page, program.context.getStrings().getString("add")).doClick();
					FilterEditDialog dialog = RunningProgram.find(program.frame, FilterEditDialog.class);
					((JTextComponent) RunningProgram.field(dialog, "startField")).setText("TOTAL");
					((JRadioButton) RunningProgram.field(dialog, "endKeywordRadio")).setSelected(true);
					((JTextComponent) RunningProgram.field(dialog, "endKeywordField")).setText("END");
					RunningProgram.button(dialog, program.context.getStrings().getString("ok")).doClick();
					return null;
				}
			});
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					byte[] file;
					synchronized (program.recorder) {
						file = program.recorder.files.get("/etc/rx/telemetry_data/POS_user_rules.txt");
					}
					return new String(file, StandardCharsets.ISO_8859_1).equals("BEGIN\tEND\t10\nTOTAL\tEND\t0\n") ? Boolean.TRUE : null;
				}
			});

			// the rules went to the device, not to the settings: Reload has nothing unsent to ask about
			ContentFilterPanel again = program.reload(1004, ContentFilterPanel.class);
			table = RunningProgram.waitFor(rulesShown(again, 2));
			assertEquals("TOTAL", table.getValueAt(1, 0));
		} finally {
			program.close();
		}
	}
}
