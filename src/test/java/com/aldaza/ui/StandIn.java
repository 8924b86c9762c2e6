package com.aldaza.ui;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import com.aldaza.codec.AppContext;
import com.aldaza.exe.SettingPageExe;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui.table.CameraTableModel;
import com.aldaza.ui2.BaseSettingsPanel;
import com.aldaza.ui2.RunningProgram;

import stubs.FakeRecorder;

/**
 * The program started and logged in to the stand-in recorder, for the dialog tests (test helper);
 * its button serves the tests of other packages too.
 */
public final class StandIn {
	final FakeRecorder recorder;
	final SettingPageExe frame;
	final MainPanel main;
	final AppContext context;

	StandIn() throws Exception {
		recorder = new FakeRecorder(0, "admin", "1234");
		recorder.start();
		frame = onEdt(new Callable<SettingPageExe>() {
			public SettingPageExe call() {
				return new SettingPageExe();
			}
		});
		main = find(frame, MainPanel.class, false);
		context = AppContext.current();
		onEdt(new Callable<Object>() {
			public Object call() {
				main.parseArgs(new String[] { AppContext.ARG_HOST, "127.0.0.1", AppContext.ARG_PORT,
						String.valueOf(recorder.getPort()), AppContext.ARG_PASSWORD, "@1234" });
				main.loadWebConf();
				return null;
			}
		});
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return context.getDeviceState().userSession.state >= 8 && "CXS00001".equals(context.getDeviceSettings().serialNum.value) ? Boolean.TRUE : null;
			}
		});
	}

	void close() throws Exception {
		main.notifyController();
		frame.dispose();
		recorder.close();
	}

	/** The dialog of that type showing in the main window now, or null. */
	<T> T shown(Class<T> type) {
		return find(main, type, true);
	}

	/** Page 22 opened and read, and its camera table. */
	JTable cameraTable() throws Exception {
		return onEdt(new Callable<JTable>() {
			public JTable call() {
				BaseSettingsPanel page = AppContext.findPanel(22, context);
				page.reload();
				for (JTable t : all(page, JTable.class, new ArrayList<JTable>()))
					if (t.getModel() instanceof CameraTableModel)
						return t;
				return null;
			}
		});
	}

	/** Waits for the stand-in to keep a block under key ("op" or "op/param", decimal). */
	byte[] block(final String key, final int length) throws Exception {
		return waitFor(new Callable<byte[]>() {
			public byte[] call() {
				byte[] b = recorder.getBlock(key);
				return b != null && b.length >= length ? b : null;
			}
		});
	}

	static <T> T find(Component c, Class<T> type, boolean visible) {
		if (type.isInstance(c) && (!visible || c.isVisible()))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, visible);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The button in the dialog (at any depth) whose text is the string of key. */
	public static AbstractButton button(Container dialog, String key) {
		String text = AppContext.current().getStrings().getString(key);
		for (AbstractButton b : all(dialog, AbstractButton.class, new ArrayList<AbstractButton>()))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + key);
	}

	static <T> List<T> all(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c))
			found.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				all(child, type, found);
		return found;
	}

	static <T> T onEdt(Callable<T> call) throws Exception {
		return RunningProgram.onEdt(call);
	}

	static <T> T waitFor(Callable<T> condition) throws Exception {
		return RunningProgram.waitFor(condition);
	}
}
