package com.aldaza.ui2;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import com.aldaza.codec.AppContext;
import com.aldaza.exe.SettingPageExe;

import stubs.FakeRecorder;

/**
 * Test helper: the program started by its main, logged in to the stand-in recorder; its static
 * helpers serve the tests of other packages too.
 */
public final class RunningProgram {
	public final FakeRecorder recorder;
	public final SettingPageExe frame;
	public final AppContext context;

	public RunningProgram() throws Exception {
		this(new FakeRecorder(0, "admin", "1234"));
	}

	/** The program logged in to that recorder, which it starts, in basic mode (no user name). */
	public RunningProgram(FakeRecorder recorder) throws Exception {
		this(recorder, "");
	}

	/** As above, with that user name (advanced security mode) when it is not empty. */
	public RunningProgram(FakeRecorder recorder, String user) throws Exception {
		this(recorder, user, "1234");
	}

	/** As above, with that password; a recorder closed before is served again. */
	public RunningProgram(FakeRecorder recorder, String user, String password) throws Exception {
		this.recorder = recorder;
		recorder.start();
		SettingPageExe.main(new String[] { AppContext.ARG_HOST, "127.0.0.1", AppContext.ARG_PORT,
				String.valueOf(recorder.getPort()), AppContext.ARG_USER, "@" + user, AppContext.ARG_PASSWORD, "@" + password });
		frame = waitFor(new Callable<SettingPageExe>() {
			public SettingPageExe call() {
				for (Frame f : Frame.getFrames())
					if (f instanceof SettingPageExe && f.isShowing() && readDone(AppContext.current()))
						return (SettingPageExe) f;
				return null;
			}
		});
		context = AppContext.current();
	}

	public void close() throws Exception {
		((com.aldaza.launcher.MainPanel) field(frame, "settingPanel")).notifyController();
		frame.dispose();
		recorder.close();
	}

	/** Selects the menu node of the page with that label and returns the page it shows. */
	public <T> T open(final String labelKey, final Class<T> type) throws Exception {
		return onEdt(new Callable<T>() {
			public T call() {
				DefaultMutableTreeNode node = menuNode(labelKey);
				if (node == null)
					throw new AssertionError("no menu node " + context.getStrings().getString(labelKey));
				find(context.menuTree, JTree.class).setSelectionPath(new TreePath(node.getPath()));
				return type.cast(context.currentPage);
			}
		});
	}

	/** The menu's node with the label of that key, or null; called on the event thread. */
	public DefaultMutableTreeNode menuNode(String labelKey) {
		String label = context.getStrings().getString(labelKey);
		Enumeration<?> nodes = ((DefaultMutableTreeNode) find(context.menuTree, JTree.class).getModel().getRoot()).depthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if (label.equals(node.toString()))
				return node;
		}
		return null;
	}

	/** Shows the page by its number, as the menu does, for a page whose node a licence gates. */
	<T> T open(final int page, final Class<T> type) throws Exception {
		return onEdt(new Callable<T>() {
			public T call() {
				context.menuTree.selectIndex(page);
				return type.cast(context.currentPage);
			}
		});
	}

	/** Clicks the bottom bar's button (Apply, Reload). */
	public void click(final String text) throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() {
				button(frame, text).doClick();
				return null;
			}
		});
	}

	/** Reload reads every setting again and shows the server page; then the page is opened again. */
	public <T> T reload(String labelKey, Class<T> type) throws Exception {
		reload();
		return open(labelKey, type);
	}

	/** Reload, then the page opened again by its number. */
	<T> T reload(int page, Class<T> type) throws Exception {
		reload();
		return open(page, type);
	}

	private void reload() throws Exception {
		click("Reload");
		awaitRead();
	}

	/** Waits until a start's or Reload's read of every setting is done (readDone). */
	public void awaitRead() throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return readDone(context) ? Boolean.TRUE : null;
			}
		});
	}

	/**
	 * The read is done once its first page is shown and then selected in the menu, both on the
	 * scheduler's thread: a page opened in between would be replaced by the first page.
	 */
	public static boolean readDone(AppContext context) {
		return (context.currentPage instanceof ServerInfoPanel || context.currentPage instanceof SecurityPanel)
				&& find(context.menuTree, JTree.class).getSelectionPath() != null;
	}

	/** Waits for the stand-in to keep a block under key that passes the check. */
	public byte[] block(final String key, final Check check) throws Exception {
		return waitFor(new Callable<byte[]>() {
			public byte[] call() {
				byte[] b = recorder.getBlock(key);
				return b != null && check.ok(b) ? b : null;
			}
		});
	}

	public interface Check {
		boolean ok(byte[] block);
	}

	/** The owner's field of that name, declared in its class or a superclass. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		throw new NoSuchFieldException(name);
	}

	/** The showing button with that text, or null. */
	public static AbstractButton button(Component c, String text) {
		AbstractButton shown = button(c, text, true);
		return shown != null ? shown : button(c, text, false);
	}

	/** The button with that text, on screen or (showing false) anywhere in c. */
	private static AbstractButton button(Component c, String text, boolean showing) {
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()) && (!showing || c.isShowing()))
			return (AbstractButton) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				AbstractButton found = button(child, text, showing);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The showing component of that type (a dialog shown in the window), or null. */
	public static <T> T shown(Component c, Class<T> type) {
		if (type.isInstance(c) && c.isShowing())
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = shown(child, type);
				if (found != null)
					return found;
			}
		return null;
	}

	public static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null)
					return found;
			}
		return null;
	}

	public static <T> T onEdt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		EventQueue.invokeAndWait(task);
		return task.get();
	}

	public static <T> T waitFor(Callable<T> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			T value = onEdt(condition);
			if (value != null)
				return value;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}
}
