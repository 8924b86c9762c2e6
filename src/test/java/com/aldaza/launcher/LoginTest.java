package com.aldaza.launcher;

import static org.junit.Assert.assertTrue;

import com.aldaza.exe.SettingPageExe;
import com.aldaza.ui2.RunningProgram;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.FakeRecorder;

/**
 * A wrong password given to the main panel as the program does: web.conf, the login sequence, then
 * the refusal.
 */
public class LoginTest {

    private FakeRecorder recorder;
    private SettingPageExe frame;
    private MainPanel panel;

    @Before
    public void setUp() throws Exception {
        recorder = new FakeRecorder(0, "admin", "1234");
        recorder.start();
        frame = RunningProgram.onEdt(new Callable<SettingPageExe>() {
            public SettingPageExe call() {
                return new SettingPageExe();
            }
        });
        panel = RunningProgram.find(frame, MainPanel.class);
    }

    @After
    public void tearDown() throws Exception {
        panel.notifyController();
        frame.dispose();
        recorder.close();
    }

    @Test
    public void refusesAWrongPasswordWithTheProgramsMessage() throws Exception {
        RunningProgram.onEdt(new Callable<Object>() {
            public Object call() {
                panel.parseArgs(new String[] { com.aldaza.codec.AppContext.ARG_HOST, "127.0.0.1",
                        com.aldaza.codec.AppContext.ARG_PORT, String.valueOf(recorder.getPort()),
                        com.aldaza.codec.AppContext.ARG_USER, "@admin", com.aldaza.codec.AppContext.ARG_PASSWORD, "@9999" });
                panel.loadWebConf();
                return null;
            }
        });
        final String expected = panel.context.getStrings().getString("invalid_password_input_again");
        // the login page comes back with the invalid password message, not the disconnected one
        RunningProgram.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hasLabel(frame, expected) ? Boolean.TRUE : null;
            }
        });
        assertTrue(panel.state.userSession.state < 8);
    }

    static boolean hasLabel(Component c, String text) {
        if (c instanceof javax.swing.JLabel && text.equals(((javax.swing.JLabel) c).getText()))
            return true;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                if (hasLabel(child, text))
                    return true;
        return false;
    }
}
