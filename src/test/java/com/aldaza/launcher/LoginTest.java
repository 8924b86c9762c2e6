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
                        com.aldaza.codec.AppContext.ARG_PASSWORD, "@9999" });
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

    /** The program's start with these arguments after host and port: web.conf, then the login. */
    private void start(final String... args) throws Exception {
        RunningProgram.onEdt(new Callable<Object>() {
            public Object call() {
                String[] all = new String[4 + args.length];
                all[0] = com.aldaza.codec.AppContext.ARG_HOST;
                all[1] = "127.0.0.1";
                all[2] = com.aldaza.codec.AppContext.ARG_PORT;
                all[3] = String.valueOf(recorder.getPort());
                System.arraycopy(args, 0, all, 4, args.length);
                panel.parseArgs(all);
                panel.loadWebConf();
                return null;
            }
        });
    }

    @Test
    public void webConfsBasicModeStandsWithoutTheArgumentAndTheLanguageArgumentWins() throws Exception {
        start(com.aldaza.codec.AppContext.ARG_LANG, "FRE");
        // no password: the login page opens, basic as the device's web.conf says
        final com.aldaza.ui.LoginSettingsPage page = RunningProgram.waitFor(new Callable<com.aldaza.ui.LoginSettingsPage>() {
            public com.aldaza.ui.LoginSettingsPage call() throws Exception {
                return RunningProgram.find(frame, com.aldaza.ui.LoginSettingsPage.class);
            }
        });
        assertTrue(!RunningProgram.onEdt(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((javax.swing.JCheckBox) RunningProgram.field(page, "advancedModeCheckBox")).isSelected();
            }
        }));
        // web.conf says ENG; the argument FRE is the language used
        assertTrue(panel.config.languageIndex.value == 4);
    }

    @Test
    public void theSerialNumberStartLogsInWithTheDevicesNumber() throws Exception {
        start(com.aldaza.codec.AppContext.ARG_PASSWORD, "@1234",
                com.aldaza.codec.AppContext.ARG_SEND_SERIAL_NO, "1", com.aldaza.codec.AppContext.ARG_SERIAL_NO, "CXS00001");
        RunningProgram.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return panel.context.currentPage instanceof com.aldaza.ui2.ServerInfoPanel ? Boolean.TRUE : null;
            }
        });
    }

    @Test
    public void aTrailingArgumentWithoutItsValueDoesNotStopTheStart() throws Exception {
        start(com.aldaza.codec.AppContext.ARG_PASSWORD, "@1234", com.aldaza.codec.AppContext.ARG_LANG);
        RunningProgram.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return panel.context.currentPage instanceof com.aldaza.ui2.ServerInfoPanel ? Boolean.TRUE : null;
            }
        });
    }

    @Test
    public void theSerialNumberStartIsRefusedWithAnotherNumber() throws Exception {
        start(com.aldaza.codec.AppContext.ARG_PASSWORD, "@1234",
                com.aldaza.codec.AppContext.ARG_SEND_SERIAL_NO, "1", com.aldaza.codec.AppContext.ARG_SERIAL_NO, "CXS00002");
        final String expected = panel.context.getStrings().getString("no_access_right");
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
