package com.aldaza.exe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aldaza.codec.AppContext;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui2.RunningProgram;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.concurrent.Callable;

import org.junit.Test;

import stubs.FakeRecorder;

/** The program started as main starts it: log in to the stand-in, the menu, a page from it. */
public class SettingPageExeTest {

    @Test
    public void startsLogsInShowsTheMenuAndOpensAPage() throws Exception {
        FakeRecorder recorder = new FakeRecorder(0, "admin", "1234");
        recorder.start();
        SettingPageExe.main(new String[] { AppContext.ARG_HOST, "127.0.0.1", AppContext.ARG_PORT,
                String.valueOf(recorder.getPort()), AppContext.ARG_PASSWORD, "@1234" });
        final SettingPageExe frame = RunningProgram.waitFor(new Callable<SettingPageExe>() {
            public SettingPageExe call() {
                for (Frame f : Frame.getFrames())
                    if (f instanceof SettingPageExe && f.isShowing())
                        return (SettingPageExe) f;
                return null;
            }
        });
        final MainPanel panel = frame.settingPanel;
        try {
            // every settings group read: the menu is built and the server page shows
            RunningProgram.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return texts(AppContext.current().menuTree, new StringBuilder()).length() > 0
                            && RunningProgram.readDone(AppContext.current()) ? Boolean.TRUE : null;
                }
            });
            // the stand-in's capabilities: hard disk, language and e-mail are listed, restricted mode is off
            String menu = RunningProgram.onEdt(new Callable<String>() {
                public String call() {
                    return texts(AppContext.current().menuTree, new StringBuilder()).toString();
                }
            });
            assertTrue(menu, menu.contains("|Language setting|") && menu.contains("|Hard disk management|")
                    && menu.contains("|E-mail|"));
            // selecting a node shows its page
            RunningProgram.onEdt(new Callable<Boolean>() {
                public Boolean call() {
                    return AppContext.current().menuTree.selectIndex(9);
                }
            });
            assertTrue(AppContext.current().currentPage instanceof com.aldaza.ui2.LanguageSettingsPanel);
            assertTrue(((Component) AppContext.current().currentPage).isShowing());
            // every node of the menu opens without a fault
            RunningProgram.onEdt(new Callable<Object>() {
                public Object call() {
                    javax.swing.JTree tree = RunningProgram.find(AppContext.current().menuTree, javax.swing.JTree.class);
                    for (int row = 0; row < tree.getRowCount(); row++)
                        tree.setSelectionRow(row);
                    return null;
                }
            });
        } finally {
            panel.notifyController();
            frame.dispose();
            recorder.close();
        }
    }

    @Test
    public void anAppliedEditIsKeptByTheDeviceAndComesBackOnReload() throws Exception {
        final RunningProgram program = new RunningProgram();
        try {
            // the switch action page (1810): another action delay, then Apply
            RunningProgram.onEdt(new Callable<Object>() {
                public Object call() {
                    AppContext.current().menuTree.selectIndex(1810);
                    RunningProgram.find(AppContext.current().currentPage, javax.swing.JComboBox.class).setSelectedIndex(2);
                    RunningProgram.button(program.frame, "Apply").doClick();
                    return null;
                }
            });
            // the device keeps the written switch action block ('C' [47 01 ...])
            final FakeRecorder device = program.recorder;
            RunningProgram.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return device.getBlock("71/1") != null ? Boolean.TRUE : null;
                }
            });
            // Reload reads every setting from the device again (then shows the server page): the
            // switch action page shows what the device kept
            program.click("Reload");
            program.awaitRead();
            int selected = RunningProgram.onEdt(new Callable<Integer>() {
                public Integer call() {
                    AppContext.current().menuTree.selectIndex(1810);
                    return RunningProgram.find(AppContext.current().currentPage, javax.swing.JComboBox.class).getSelectedIndex();
                }
            });
            assertTrue(AppContext.current().currentPage instanceof com.aldaza.ui2.SwitchActionPanel);
            assertEquals(2, selected);
        } finally {
            program.close();
        }
    }

    @Test
    public void aModelWithTheTamperPageListsItAndTheDiskUsagePage() throws Exception {
        FakeRecorder recorder = new FakeRecorder(0, "admin", "1234");
        // the model decides the system tamper page (its "TemperPageIsSupport" feature)
        recorder.setModel("GXS");
        final RunningProgram program = new RunningProgram(recorder);
        try {
            String menu = RunningProgram.onEdt(new Callable<String>() {
                public String call() {
                    return texts(AppContext.current().menuTree, new StringBuilder()).toString();
                }
            });
            assertTrue(menu, menu.contains("|Video loss||Disk usage|") && menu.contains("|System tamper|"));
            Object[] pages = RunningProgram.onEdt(new Callable<Object[]>() {
                public Object[] call() {
                    AppContext.current().menuTree.selectIndex(1804);
                    Object diskUsage = AppContext.current().currentPage;
                    AppContext.current().menuTree.selectIndex(1807);
                    return new Object[] { diskUsage, AppContext.current().currentPage };
                }
            });
            assertTrue(pages[0] instanceof com.aldaza.ui2.DiskUsageWarningPanel);
            assertTrue(pages[1] instanceof com.aldaza.ui2.SystemTamperPanel);
        } finally {
            program.close();
        }
    }

    static StringBuilder texts(Component c, StringBuilder out) {
        if (c instanceof javax.swing.JTree) {
            javax.swing.JTree tree = (javax.swing.JTree) c;
            for (int i = 0; i < tree.getRowCount(); i++)
                out.append('|').append(tree.getPathForRow(i).getLastPathComponent()).append('|');
        } else if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                texts(child, out);
        return out;
    }
}
