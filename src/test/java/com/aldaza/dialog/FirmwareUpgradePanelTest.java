package com.aldaza.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.launcher.MainPanel;

public class FirmwareUpgradePanelTest {

  @Test
  public void onlyAnExistingFileWithTheModelsPrefixStartsTheUpgrade() throws Exception {
    new MainPanel();
    AppContext context = AppContext.current();
    context.getDeviceSettings().firmwareVersion.value = "10800";
    context.getDeviceState().productId.value = "CXS";
    context.getDeviceState().capabilities.load("CXS");
    File dir = File.createTempFile("fwup", "");
    dir.delete();
    dir.mkdir();
    File other = new File(dir, "rx-pack-1234567.rxp");
    File own = new File(dir, "cx-pack-1234567.rxp");
    other.createNewFile();
    own.createNewFile();
    dir.deleteOnExit();
    other.deleteOnExit();
    own.deleteOnExit();

    FirmwareUpgradePanel panel = new FirmwareUpgradePanel(context, null);
    panel.startButtonActionPerformed(null);
    assertFalse("no file chosen", panel.running);
    assertTrue(panel.statusLabel.getText().contains("Please input valided path"));

    panel.selectedPath = other.getPath();
    panel.startButtonActionPerformed(null);
    assertFalse("another model's package is refused", panel.running);

    panel.selectedPath = own.getPath();
    panel.startButtonActionPerformed(null);
    assertTrue("the confirmation is asked", panel.running);
    assertEquals("", panel.statusLabel.getText());
    assertFalse(panel.cancelButton.isEnabled());

    panel.startButtonActionPerformed(null);
    assertFalse("a second press stops", panel.running);
    assertTrue(panel.stopRequested);
  }
}
