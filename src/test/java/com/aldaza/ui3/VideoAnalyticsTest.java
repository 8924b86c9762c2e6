package com.aldaza.ui3;

import static com.aldaza.ui3.EventDialogsTest.block;
import static com.aldaza.ui.StandIn.button;
import static com.aldaza.ui2.RunningProgram.field;
import static com.aldaza.ui2.RunningProgram.find;
import static com.aldaza.ui3.EventDialogsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.AbstractButton;
import javax.swing.JSlider;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.AreaType;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui2.BaseSettingsPanel;

/**
 * The motion / video analytics page (1802): once the device has answered its request, the table
 * shows one row per camera and its setting cell opens the camera's editor with the record's values;
 * OK writes the edit into the camera's motion record (type 3).
 */
public class VideoAnalyticsTest {

  /** What the session sent to the device since open(). */
  static ByteArrayOutputStream sent;
  private static ServerSocket device;

  /** Ends the session open() connected, so that its timers leave the next test's session alone. */
  @After
  public void disconnect() throws Exception {
    if (device != null) {
      AppContext.current().getMainControl().disconnect(0, "");
      device.close();
      device = null;
    }
  }

  @Test
  public void analyticsCellOpensTheTypesPanelAndOkWritesTheEnabledTypes() throws Exception {
    DeviceSettings settings = start();
    // camera 1's long motion record: in use; supported motion, intrusion, line crossing, object
    // detection (bits 0, 1, 5, 7); motion enabled
    byte[] motion = new byte[16];
    motion[0] = 0x48;
    motion[1] = 3;
    motion[3] = 1;
    motion[10] = (byte) 0xA3;
    motion[11] = 0x01;
    byte[] record = block(settings, "3_0", motion).data;

    JTable table = open();
    VideoAnalyticsPanel panel = (VideoAnalyticsPanel) edit(table, AnalyticAreaCell.class);
    assertTrue(panel.motionCheckBox.isSelected());
    assertFalse(panel.intrusionCheckBox.isSelected());
    assertTrue(panel.intrusionCheckBox.isEnabled());
    assertFalse(panel.extrusionCheckBox.isEnabled());
    assertFalse(panel.intrusionAreaButton.isEnabled());

    panel.intrusionCheckBox.doClick();
    assertTrue(panel.intrusionAreaButton.isEnabled());
    panel.objectDetectionCheckBox.doClick();
    button(panel, "ok").doClick();
    assertTrue(panel.isDone());
    assertEquals((byte) 0x83, record[11]);
    // object detection switched on: its settings go out, 'C' [98 40 camera 01 ..]
    assertTrue(arrived('C', 0x98, 0x40, 0, 1));
  }

  @Test
  public void motionButtonOfTheTypesPanelOpensTheMotionSettingAndOkWritesTheLevel() throws Exception {
    DeviceSettings settings = start();
    // camera 1's motion record: in use, sensitivity medium, level 4, area code 2; motion supported
    // and enabled; the record goes on with the motion grid
    byte[] motion = new byte[32];
    motion[0] = 0x48;
    motion[1] = 3;
    motion[3] = 1;
    motion[4] = 1;
    motion[5] = 4;
    motion[9] = 2;
    motion[10] = 0x01;
    motion[11] = 0x01;
    byte[] record = block(settings, "3_0", motion).data;
    // the copy kept as read from the device (Cancel restores it)
    block(AppContext.current().getSavedSettings(), "3_0", motion.clone());

    VideoAnalyticsPanel panel = (VideoAnalyticsPanel) edit(open(), AnalyticAreaCell.class);
    assertTrue(panel.motionSettingButton.isEnabled());
    panel.motionSettingButton.doClick();
    MotionSettingView view = panel.pendingValidation;
    assertEquals(4, view.levelSlider.getValue());
    assertEquals(1, view.areaSlider.getValue());

    view.levelSlider.setValue(6);
    button(view, "ok").doClick();
    assertTrue(view.isDone());
    assertEquals(6, record[5]);
    assertEquals(2, record[9]);
    // the record goes to the device: 'C' [48 03 00 01 ..]
    assertTrue(arrived('C', 0x48, 3, 0, 1));
  }

  @Test
  public void zoneTypeCellOpensTheZoneSettingsAndOkWritesTypeAndDelays() throws Exception {
    DeviceSettings settings = start();
    // camera 1's motion record: in use, fire zone
    byte[] motion = new byte[15];
    motion[0] = 0x48;
    motion[1] = 3;
    motion[3] = 1;
    motion[6] = 1;
    byte[] record = block(settings, "3_0", motion).data;
    // capability 0x20016 (page 2, bit 22): the page shows the zone type column
    byte[] page = new byte[16];
    page[2] = 0x40;
    settings.cameraCount.put((byte) 2, (byte) 0, page, 0, page.length);

    ZoneSettingsDialog dialog = (ZoneSettingsDialog) edit(open(), SensitivityCell.class);
    assertTrue(((AbstractButton) field(dialog, "fireZoneRadio")).isSelected());

    ((AbstractButton) field(dialog, "entryExitRadio")).setSelected(true);
    ((javax.swing.JComboBox) field(dialog, "exitDelayCombo")).setSelectedIndex(2);
    button(dialog, "ok").doClick();
    assertTrue(dialog.isDone());
    assertEquals(2, record[6]);
    assertEquals(2, record[8]);
  }

  @Test
  public void intrusionButtonOpensTheIntrusionAreaAndOkWritesAndSendsTheObjectSettings() throws Exception {
    DeviceSettings settings = start();
    analyticsRecord(settings, 0x02);
    // one intrusion region, as read from the device and in the working copy
    settings.maxIntrusionAreas.bytes[0] = 1;
    for (com.aldaza.data.ItemListArrayRecord regions : new com.aldaza.data.ItemListArrayRecord[] {
        settings.analyticAreaArr, settings.tempAnalyticAreaArr }) {
      com.aldaza.ui4.Polyline region = new com.aldaza.ui4.Polyline();
      region.setSeparator("Door");
      regions.itemLists[0].add(region);
    }
    settings.intrusionAdvanceSupport.flags[0] = true;
    settings.intrusionHumanSupport.flags[0] = true;
    settings.intrusionHumanEnabled.flags[0] = true;
    settings.intrusionHumanMinWidth.bytes[0] = 5;

    VideoAnalyticsPanel panel = (VideoAnalyticsPanel) edit(open(), AnalyticAreaCell.class);
    panel.intrusionAreaButton.doClick();
    IntrusionAreaDialog dialog = panel.configTask;
    assertEquals("Door", ((javax.swing.JTextField) field(dialog, "nameField")).getText());
    assertTrue(((AbstractButton) field(dialog, "humanCheck")).isSelected());
    assertEquals(5, ((JSlider) field(dialog, "humanWidthSlider")).getValue());

    // the region's name is taken once the key is released, with the character just typed
    javax.swing.JTextField name = (javax.swing.JTextField) field(dialog, "nameField");
    // as Swing does: the field's listeners hear the typed key before the field inserts it
    KeyEvent typed = new KeyEvent(name, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '2');
    for (java.awt.event.KeyListener l : name.getKeyListeners()) l.keyTyped(typed);
    name.setCaretPosition(4);
    name.replaceSelection("2");
    KeyEvent released = new KeyEvent(name, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_2, '2');
    for (java.awt.event.KeyListener l : name.getKeyListeners()) l.keyReleased(released);
    assertEquals("Door2", ((String[]) field(dialog, "regionNames"))[0]);

    ((JSlider) field(dialog, "humanWidthSlider")).setValue(9);
    ((AbstractButton) field(dialog, "okButton")).doClick();
    assertTrue(dialog.isDone());
    assertEquals(9, settings.intrusionHumanMinWidth.bytes[0]);
    // 'C' [98 42 camera 01 ..]: the object settings of camera 1
    assertTrue(arrived('C', 0x98, 0x42, 0, 1));
  }

  @Test
  public void faceButtonOpensTheFaceDetectionAndOkWritesAndSendsTypeAndSimilarity() throws Exception {
    DeviceSettings settings = start();
    analyticsRecord(settings, 0x40);
    settings.faceDetectionSupport.flags[0] = true;
    settings.faceDetectionType.bytes[0] = 2;
    settings.faceSimilarity.bytes[0] = 80;

    VideoAnalyticsPanel panel = (VideoAnalyticsPanel) edit(open(), AnalyticAreaCell.class);
    panel.faceDetectionSettingButton.doClick();
    FaceDetectionSettingDialog dialog = panel.lineEditor;
    assertTrue(dialog.typeRadios[2].isSelected());
    assertTrue(dialog.similarityRadios[2].isSelected());

    dialog.similarityRadios[1].setSelected(true);
    button(dialog, "ok").doClick();
    assertTrue(dialog.isDone());
    assertEquals(90, settings.faceSimilarity.bytes[0]);
    // 'C' [98 41 camera 01 type similarity]
    assertTrue(arrived('C', 0x98, 0x41, 0, 1, 2, 90));
  }

  @Test
  public void missingObjectButtonOpensTheAreaEditorOnTheCameraAndOkMarksItsAreas() throws Exception {
    DeviceSettings settings = start();
    analyticsRecord(settings, 0x10);
    VideoAnalyticsPanel panel = (VideoAnalyticsPanel) edit(open(), AnalyticAreaCell.class);
    panel.missingObjectAreaButton.doClick();
    AreaEditorPanel dialog = panel.regionEditor;
    // the camera's live picture for drawing: preview state 0, camera 1 selected
    assertTrue(arrived('G', 0x39, 0));
    assertTrue(arrived('Z', 0));

    AppContext.current().getDeviceState().channelDirty[AreaType.MISSING_OBJECT_AREA.ordinal()][0] = false;
    button(dialog, "ok").doClick();
    assertTrue(dialog.isDone());
    assertTrue(AppContext.current().getDeviceState().channelDirty[AreaType.MISSING_OBJECT_AREA.ordinal()][0]);
  }

  @Test
  public void lineCrossingButtonOpensTheLineEditorAndOkMarksTheLines() throws Exception {
    DeviceSettings settings = start();
    analyticsRecord(settings, 0x20);
    VideoAnalyticsPanel panel = (VideoAnalyticsPanel) edit(open(), AnalyticAreaCell.class);
    panel.lineCrossingSettingButton.doClick();
    LineCrossingPanel dialog = panel.areaEditor;
    assertTrue(arrived('Z', 0));

    AppContext.current().getDeviceState().channelDirty[AreaType.LINE_CROSSING_LINE.ordinal()][0] = false;
    ((AbstractButton) field(dialog, "okButton")).doClick();
    assertTrue(dialog.isDone());
    assertTrue(AppContext.current().getDeviceState().channelDirty[AreaType.LINE_CROSSING_LINE.ordinal()][0]);
  }

  @Test
  public void licensePlateButtonOpensTheLicensePlateSettingAndOkMarksItsArea() throws Exception {
    DeviceSettings settings = start();
    analyticsRecord(settings, 0x08);
    VideoAnalyticsPanel panel = (VideoAnalyticsPanel) edit(open(), AnalyticAreaCell.class);
    panel.licensePlateSettingButton.doClick();
    LicensePlateSettingPanel dialog = panel.licenseEditor;
    assertTrue(arrived('Z', 0));

    AppContext.current().getDeviceState().channelDirty[AreaType.LICENSE_PLATE_RECOGNITION_AREA.ordinal()][0] = false;
    button(dialog, "ok").doClick();
    assertTrue(dialog.isDone());
    assertTrue(AppContext.current().getDeviceState().channelDirty[AreaType.LICENSE_PLATE_RECOGNITION_AREA.ordinal()][0]);
  }

  @Test
  public void objectDetectionButtonOpensTheObjectEditorAndOkWritesTheTypes() throws Exception {
    DeviceSettings settings = start();
    analyticsRecord(settings, 0x80);
    settings.objHumanSupport.flags[0] = true;
    settings.objVehicleSupport.flags[0] = true;
    settings.objHumanEnabled.flags[0] = true;
    settings.objHumanSensitivity.bytes[0] = 40;

    VideoAnalyticsPanel panel = (VideoAnalyticsPanel) edit(open(), AnalyticAreaCell.class);
    panel.objectDetectionSettingButton.doClick();
    EditorPanel dialog = panel.objectAreaEditor;
    assertTrue(dialog.humanCheck.isSelected());
    assertFalse(dialog.vehicleCheck.isSelected());
    assertEquals(40, dialog.humanSlider.getValue());

    dialog.vehicleCheck.setSelected(true);
    dialog.humanSlider.setValue(75);
    button(dialog, "ok").doClick();
    assertTrue(dialog.isDone());
    assertTrue(settings.objVehicleEnabled.flags[0]);
    assertEquals(75, settings.objHumanSensitivity.bytes[0]);
  }

  /** Camera 1's long motion record, in use, with this analytics type supported and enabled. */
  static byte[] analyticsRecord(DeviceSettings settings, int type) {
    byte[] motion = new byte[32];
    motion[0] = 0x48;
    motion[1] = 3;
    motion[3] = 1;
    motion[10] = (byte) type;
    motion[11] = (byte) type;
    block(AppContext.current().getSavedSettings(), "3_0", motion.clone());
    return block(settings, "3_0", motion).data;
  }

  /** True once a packet whose payload starts so has been sent (waits up to 2.5 s). */
  static boolean arrived(char type, int... payload) throws Exception {
    for (int i = 0; i < 50 && !sent(sent.toByteArray(), type, payload); i++)
      Thread.sleep(50);
    return sent(sent.toByteArray(), type, payload);
  }

  /**
   * Opens page 1802 on a session connected to a device end that keeps what it is sent, checks the
   * page asked for the motion event settings ('R' [45 03]) and lets the answer arrive; returns the
   * page's table.
   */
  static JTable open() throws Exception {
    AppContext context = AppContext.current();
    context.getDeviceSettings().cameraCount.setCount(1);
    // the video channels the editors draw on, as the session sets them up at login
    context.getDeviceState().cameraLinkState.initialize(0);
    device = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    ServerSocket device = VideoAnalyticsTest.device;
    sent = new ByteArrayOutputStream();
    ByteArrayOutputStream bytes = sent;
    Thread reader = new Thread(() -> {
      try (Socket s = device.accept()) {
        s.getInputStream().transferTo(bytes);
      } catch (Exception e) {
        // closed
      }
    });
    reader.setDaemon(true);
    reader.start();
    context.getSettingsForm().host.setValue("127.0.0.1:" + device.getLocalPort());
    context.getMainControl().initSession(null);
    // connected once the session's first packet has arrived
    for (int i = 0; i < 100 && sent.size() == 0; i++)
      Thread.sleep(50);

    BaseSettingsPanel page = AppContext.findPanel(1802, context);
    page.reload();
    JTable table = find(page, RowHeaderTablePanel.class).getTable();
    assertTrue(arrived('R', 0x45, 3));
    // the motion settings reply
    context.getDeviceState().retryCount.notifyChanged();
    for (int i = 0; i < 100 && !(table.getModel() instanceof MotionEventTableModel); i++)
      Thread.sleep(50);
    assertTrue(table.getRowCount() > 0);
    return table;
  }

  /** True when the bytes hold a packet (77 type len hx payload px) whose payload starts so. */
  static boolean sent(byte[] b, char type, int... payload) {
    for (int off = 0; off + 4 + payload.length <= b.length; off++) {
      int k = 0;
      while (k < payload.length && b[off + 4 + k] == (byte) payload[k])
        k++;
      if (b[off] == 0x77 && b[off + 1] == type && k == payload.length)
        return true;
    }
    return false;
  }

  /** Starts editing camera 1's cell of the column showing that cell class; returns its editor panel. */
  static Object edit(JTable table, Class<?> cell) throws Exception {
    for (int column = 0; column < table.getColumnCount(); column++)
      if (table.getColumnClass(column) == cell) {
        assertTrue(table.editCellAt(0, column));
        return field(table.getCellEditor(), "editor");
      }
    throw new AssertionError("no column for " + cell.getSimpleName());
  }
}
