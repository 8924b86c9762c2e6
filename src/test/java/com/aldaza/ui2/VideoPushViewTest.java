package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

import com.aldaza.codec.AppContext;

/**
 * Page 1819, video push, from the menu of the program logged in to the stand-in: it shows the
 * device's last push report, and an edited server address goes to the device with Apply and
 * comes back on Reload.
 */
public class VideoPushViewTest {

	@Test
	public void aTypedServerAddressStaysWhileThePagePolls() throws Exception {
		final RunningProgram program = new RunningProgram();
		try {
			final VideoPushView page = program.open("video_push", VideoPushView.class);
			final JTextField address = RunningProgram.field(page, "serverAddressField");
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					return "notify.example".equals(address.getText()) ? Boolean.TRUE : null;
				}
			});
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() throws Exception {
					address.setText("push.example");
					return null;
				}
			});
			// the page asks for its push report once a second; the answers leave the edit alone
			Thread.sleep(2500);
			assertEquals("push.example", RunningProgram.onEdt(new Callable<String>() {
				public String call() throws Exception {
					return address.getText();
				}
			}));
		} finally {
			program.close();
		}
	}

	@Test
	public void showsTheLastPushAndWritesTheServerAddress() throws Exception {
		final RunningProgram program = new RunningProgram();
		try {
			final VideoPushView page = program.open("video_push", VideoPushView.class);
			// each poll's answer refills the fields: they are read between two answers
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					return "notify.example".equals(((JTextField) RunningProgram.field(page, "serverAddressField")).getText()) ? Boolean.TRUE : null;
				}
			});
			assertEquals("Motion", ((JLabel) RunningProgram.field(page, "lastTriggeredEventValue")).getText());
			assertEquals("1, 3, ", ((JLabel) RunningProgram.field(page, "cameraListLabel")).getText());
			assertEquals("2048Byte", ((JLabel) RunningProgram.field(page, "preparedVideoSizeValue")).getText());
			assertEquals("2.5s", ((JLabel) RunningProgram.field(page, "lastPushTimeValue")).getText());

			// the page asks the device for its push report once a second, and each answer replaces
			// the block the address is kept in: the poll stops while the address is applied
			((java.util.Timer) RunningProgram.field(page, "refreshTimer")).cancel();
			Thread.sleep(300);
			RunningProgram.onEdt(new Callable<Object>() {
				public Object call() throws Exception {
					((JTextField) RunningProgram.field(page, "serverAddressField")).setText("push.example");
					RunningProgram.button(program.frame, "Apply").doClick();
					return null;
				}
			});
			program.block("71/14", new RunningProgram.Check() {
				public boolean ok(byte[] block) {
					return "push.example".equals(AppContext.readString(block, 2, 64, ""));
				}
			});
			final VideoPushView again = program.reload("video_push", VideoPushView.class);
			// the address shows once the page's first poll has been answered
			RunningProgram.waitFor(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					return "push.example".equals(((JTextField) RunningProgram.field(again, "serverAddressField")).getText()) ? Boolean.TRUE : null;
				}
			});
		} finally {
			program.close();
		}
	}
}
