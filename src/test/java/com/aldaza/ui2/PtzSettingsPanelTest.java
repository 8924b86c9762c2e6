package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.exe.SettingPageExe;
import com.aldaza.ui.PtzDriverDialog;

import stubs.FakeRecorder;

/**
 * Page 29, PTZ setting, from the menu of the program logged in to the stand-in: the device's
 * driver list, the driver chosen, the baud rate, each camera's PTZ enable and id are shown; edited,
 * they reach the device on Apply and come back on Reload; text that is not a number is refused by the id field, and the driver
 * loader refuses to add with no driver chosen, with its own warning.
 */
public class PtzSettingsPanelTest {

  private static JTextField idField(PtzSettingsPanel page, int camera) throws Exception {
    Field f = PtzSettingsPanel.class.getDeclaredField("cameraIds");
    f.setAccessible(true);
    return ((JTextField[]) f.get(page))[camera];
  }

  private static <T> T member(PtzSettingsPanel page, String name) throws Exception {
    return RunningProgram.field(page, name);
  }

  private static AbstractButton button(Component c, String key) {
    for (AbstractButton b : find(c, AbstractButton.class, new ArrayList<AbstractButton>()))
      if (b.isShowing() && AppContext.current().getStrings().getString(key).equals(b.getText()))
        return b;
    throw new AssertionError("no button " + key);
  }

  private static <T> T find(Component c, Class<T> type) {
    return find(c, type, new ArrayList<T>()).get(0);
  }

  private static <T> List<T> find(Component c, Class<T> type, List<T> found) {
    if (type.isInstance(c))
      found.add(type.cast(c));
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        find(child, type, found);
    return found;
  }

  @Test
  public void showsTheDevicesDriversAndIdsAndAppliesAnEditedId() throws Exception {
    final FakeRecorder recorder = new FakeRecorder(0, "admin", "1234");
    recorder.start();
    SettingPageExe.main(new String[] { AppContext.ARG_HOST, "127.0.0.1", AppContext.ARG_PORT,
        String.valueOf(recorder.getPort()), AppContext.ARG_PASSWORD, "@1234" });
    final SettingPageExe frame = LicenseSettingPanelTest.waitFor(new Callable<SettingPageExe>() {
      public SettingPageExe call() {
        for (Frame f : Frame.getFrames())
          if (f instanceof SettingPageExe && f.isShowing() && RunningProgram.readDone(AppContext.current()))
            return (SettingPageExe) f;
        return null;
      }
    });
    final AppContext context = AppContext.current();
    Callable<PtzSettingsPanel> open = new Callable<PtzSettingsPanel>() {
      public PtzSettingsPanel call() {
        return context.menuTree.selectIndex(29) ? (PtzSettingsPanel) context.currentPage : null;
      }
    };
    try {
      // the menu offers the page: the device's drivers and the ids of its cameras
      final PtzSettingsPanel page = LicenseSettingPanelTest.onEdt(open);
      assertEquals(2, page.driverCombo.getItemCount());
      assertEquals("Pelco-D", page.driverCombo.getItemAt(0));
      assertEquals("1", idField(page, 0).getText());
      assertEquals("2", idField(page, 1).getText());
      // the device's driver chosen, baud rate and PTZ enable
      final JComboBox<?> baud = member(page, "baudRateCombo");
      final JCheckBox[] enable = member(page, "enableChecks");
      assertEquals("Pelco-D", page.driverCombo.getSelectedItem());
      assertEquals("9600", baud.getSelectedItem());
      assertTrue(enable[0].isSelected());
      assertFalse(enable[1].isSelected());

      // camera 1's id, the driver, the baud rate and camera 2's PTZ enable edited, then Apply:
      // the device keeps them
      final JTextField id = idField(page, 0);
      LicenseSettingPanelTest.onEdt(new Callable<Object>() {
        public Object call() {
          id.setText("9");
          page.driverCombo.setSelectedItem("Pelco-P");
          baud.setSelectedItem("19200");
          enable[1].doClick();
          SettingsPanel.apply(context.settingsPanel, null);
          return null;
        }
      });
      LicenseSettingPanelTest.waitFor(new Callable<Boolean>() {
        public Boolean call() {
          byte[] kept = recorder.getBlock("121/0");
          return kept != null && kept[0] == 9 ? Boolean.TRUE : null;
        }
      });
      // [7C] baud rate, driver code (10), one enable byte per camera
      LicenseSettingPanelTest.waitFor(new Callable<Boolean>() {
        public Boolean call() {
          byte[] kept = recorder.getBlock("124");
          return kept[0] == 16 && AppContext.readString(kept, 1, 10, "").equals("PELCOP") && kept[11] == 1 && kept[12] == 1 ? Boolean.TRUE : null;
        }
      });

      // Reload reads it back from the device
      LicenseSettingPanelTest.onEdt(new Callable<Object>() {
        public Object call() {
          SettingsPanel.reload(context.settingsPanel, null);
          return null;
        }
      });
      LicenseSettingPanelTest.waitFor(new Callable<Boolean>() {
        public Boolean call() {
          return RunningProgram.readDone(context) ? Boolean.TRUE : null;
        }
      });
      final PtzSettingsPanel reloaded = LicenseSettingPanelTest.onEdt(open);
      assertEquals("9", idField(reloaded, 0).getText());
      assertEquals("Pelco-P", reloaded.driverCombo.getSelectedItem());
      assertEquals("19200", ((JComboBox<?>) member(reloaded, "baudRateCombo")).getSelectedItem());
      assertTrue(((JCheckBox[]) member(reloaded, "enableChecks"))[1].isSelected());

      // an id that is not a number is refused by the field
      final JTextField reloadedId = idField(reloaded, 1);
      LicenseSettingPanelTest.onEdt(new Callable<Object>() {
        public Object call() {
          reloadedId.setText("2x");
          return null;
        }
      });
      assertEquals("", reloadedId.getText());

      // the driver loader, asked to add with no driver chosen, refuses with its own warning
      LicenseSettingPanelTest.onEdt(new Callable<Object>() {
        public Object call() {
          button(reloaded, "load_ptz_driver").doClick();
          button(find(frame, PtzDriverDialog.class), "add").doClick();
          return null;
        }
      });
      assertTrue(IpFilterPanelTest.showsText(frame, context.getStrings().getString("please_select_a_ptz_driver")));
    } finally {
      frame.dispose();
      recorder.close();
    }
  }
}
