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
import com.aldaza.ui2.RunningProgram;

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
    oneIntrusionRegion(settings);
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
  public void intrusionAreaOfferingOnlyAllObjectsEnablesTheDelayOnceAllObjectsIsTicked() throws Exception {
    DeviceSettings settings = start();
    analyticsRecord(settings, 0x02);
    oneIntrusionRegion(settings);
    // the camera offers no human, vehicle or bike type, only all objects (not ticked), and a delay
    settings.intrusionAdvanceSupport.flags[0] = true;
    settings.allObjectsSupport.flags[0] = true;
    settings.intrusionDelaySupport.flags[0] = true;

    VideoAnalyticsPanel panel = (VideoAnalyticsPanel) edit(open(), AnalyticAreaCell.class);
    panel.intrusionAreaButton.doClick();
    IntrusionAreaDialog dialog = panel.configTask;
    javax.swing.JComboBox delay = (javax.swing.JComboBox) field(dialog, "delayCombo");
    assertFalse(delay.isEnabled());

    ((AbstractButton) field(dialog, "allObjectsCheck")).doClick();
    assertTrue(delay.isEnabled());
  }

  /** One intrusion region, "Door", as read from the device and in the working copy. */
  private static void oneIntrusionRegion(DeviceSettings settings) {
    settings.maxIntrusionAreas.bytes[0] = 1;
    for (com.aldaza.data.ItemListArrayRecord regions : new com.aldaza.data.ItemListArrayRecord[] {
        settings.analyticAreaArr, settings.tempAnalyticAreaArr }) {
      com.aldaza.ui4.Polyline region = new com.aldaza.ui4.Polyline();
      region.setSeparator("Door");
      regions.itemLists[0].add(region);
    }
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

  /**
   * From the menu against the stand-in: camera 1's intrusion area editor shows the device's area
   * ("Door", four points, drawn by its editor) and intrusion objects; OK writes the renamed area
   * and the narrower human minimum, the stand-in keeps them (with the camera's support bytes) and
   * Reload shows them.
   */
  @Test
  public void intrusionAreaEditorShowsTheDevicesAreaAndOkKeepsTheEdit() throws Exception {
    RunningProgram program = new RunningProgram();
    try {
      VideoAnalyticsPanel panel = analytics(program);
      IntrusionAreaDialog dialog = intrusionArea(panel);
      RunningProgram.onEdt(() -> {
        javax.swing.JTextField name = field(dialog, "nameField");
        assertEquals("Door", name.getText());
        com.aldaza.ui4.Polyline[] cells = ((com.aldaza.ui4.SlotArrays) field(dialog, "areaModel")).getCells();
        assertEquals(4, cells[0].getPoints().size());
        com.aldaza.ui4.RuleEditorPanel editor = find(dialog, com.aldaza.ui4.RuleEditorPanel.class);
        assertTrue(editor.paintOverlay(new java.awt.image.BufferedImage(416, 328, java.awt.image.BufferedImage.TYPE_INT_RGB).createGraphics(), 0));
        assertEquals(2, ((JSlider) field(dialog, "humanWidthSlider")).getValue());

        name.setText("Gate");
        KeyEvent released = new KeyEvent(name, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_E, 'e');
        for (java.awt.event.KeyListener l : name.getKeyListeners())
          l.keyReleased(released);
        ((JSlider) field(dialog, "humanWidthSlider")).setValue(7);
        ((AbstractButton) field(dialog, "okButton")).doClick();
        button(panel, "ok").doClick();
        return null;
      });
      program.click("Apply");
      program.block("152/61/0/0", b -> "Gate".equals(AppContext.readString(b, 35, 32, "")));
      // human minimum width (+10), human supported (+8) kept
      program.block("152/66/0", b -> b[7] == 7 && b[5] == 1);

      program.reload("video_analytic_motion", com.aldaza.ui2.EventMotionView.class);
      IntrusionAreaDialog again = intrusionArea(analytics(program));
      RunningProgram.onEdt(() -> {
        assertEquals("Gate", ((javax.swing.JTextField) field(again, "nameField")).getText());
        assertEquals(7, ((JSlider) field(again, "humanWidthSlider")).getValue());
        return null;
      });
    } finally {
      program.close();
    }
  }

  /**
   * From the menu against the stand-in: the camera's face detection support shows its button,
   * whose dialog shows the device's type and similarity and keeps what OK writes through Reload;
   * the crossing line editor starts on the device's line, and the directions chosen there (line 1
   * B to A, line 2 A to B) go with its OK ([98 63]) and come back after Reload; unticking one
   * exclusive type leaves the others ticked.
   */
  @Test
  public void faceDetectionAndCrossingLineComeFromTheDevice() throws Exception {
    com.aldaza.ui4.LinkDirection[] directions = { com.aldaza.ui4.LinkDirection.BToA, com.aldaza.ui4.LinkDirection.AToB };
    RunningProgram program = new RunningProgram();
    try {
      VideoAnalyticsPanel panel = analytics(program);
      RunningProgram.onEdt(() -> {
        panel.lineCrossingSettingButton.doClick();
        LineCrossingPanel lines = panel.areaEditor;
        assertEquals(1, lines.directionCombo.getSelectedIndex());
        AppContext context = AppContext.current();
        assertEquals(2, ((com.aldaza.ui4.Link) context.getDeviceSettings().tempLineCrossingArr.slots[0].getItems().get(0)).getPoints().size());
        for (int line = 0; line < directions.length; line++) {
          ((javax.swing.JComboBox<?>) field(lines, "cordonCombo")).setSelectedIndex(line);
          lines.directionCombo.setSelectedItem(directions[line]);
        }
        ((AbstractButton) field(lines, "okButton")).doClick();

        assertTrue(panel.faceDetectionSettingButton.isVisible());
        panel.faceDetectionSettingButton.doClick();
        FaceDetectionSettingDialog face = panel.lineEditor;
        assertTrue(face.typeRadios[1].isSelected());
        assertTrue(face.similarityRadios[2].isSelected());
        face.similarityRadios[1].setSelected(true);
        button(face, "ok").doClick();

        // every type is exclusive on the stand-in: unticking face detection leaves motion ticked
        panel.faceDetectionCheckBox.doClick();
        assertFalse(panel.faceDetectionCheckBox.isSelected());
        assertTrue(panel.motionCheckBox.isSelected());
        button(panel, "cancel").doClick();
        return null;
      });
      program.click("Apply");
      program.block("152/65/0", b -> b[0] == 1 && b[1] == 1 && b[2] == 90);
      for (int line = 0; line < directions.length; line++) {
        int direction = directions[line].ordinal();
        program.block("152/63/0/" + line, b -> b[3] == direction);
      }

      program.reload("video_analytic_motion", com.aldaza.ui2.EventMotionView.class);
      VideoAnalyticsPanel again = analytics(program);
      RunningProgram.onEdt(() -> {
        again.faceDetectionSettingButton.doClick();
        assertTrue(again.lineEditor.similarityRadios[1].isSelected());
        again.lineCrossingSettingButton.doClick();
        for (int line = 0; line < directions.length; line++) {
          ((javax.swing.JComboBox<?>) field(again.areaEditor, "cordonCombo")).setSelectedIndex(line);
          assertEquals(directions[line], again.areaEditor.directionCombo.getSelectedItem());
        }
        return null;
      });
    } finally {
      program.close();
    }
  }

  /**
   * From the menu against the stand-in: a level set in the motion setting and taken by OK stays
   * when the setting is opened again and cancelled, in the program and on the device.
   */
  @Test
  public void motionSettingCancelAfterOkKeepsTheOkLevel() throws Exception {
    RunningProgram program = new RunningProgram();
    try {
      VideoAnalyticsPanel panel = analytics(program);
      RunningProgram.onEdt(() -> {
        panel.motionSettingButton.doClick();
        panel.pendingValidation.levelSlider.setValue(6);
        button(panel.pendingValidation, "ok").doClick();
        panel.motionSettingButton.doClick();
        assertEquals(6, panel.pendingValidation.levelSlider.getValue());
        button(panel.pendingValidation, "cancel").doClick();
        assertEquals(6, AppContext.current().getDeviceSettings().eventMatrix.getStatusView(0).getLevel());
        return null;
      });
      // the record as Cancel sent it again: level (record byte 5)
      Thread.sleep(500);
      program.block("72/3/0", b -> b[2] == 6);
    } finally {
      program.close();
    }
  }

  /** Page 1802 from the menu, camera 1 enabled in its table, and its analytics types panel. */
  static VideoAnalyticsPanel analytics(RunningProgram program) throws Exception {
    com.aldaza.ui2.EventMotionView page = program.open("video_analytic_motion", com.aldaza.ui2.EventMotionView.class);
    JTable table = find(page, RowHeaderTablePanel.class).getTable();
    // the table is built once the device has answered the page's request
    return RunningProgram.waitFor(() -> {
      if (!(table.getModel() instanceof MotionEventTableModel) || !table.isShowing())
        return null;
      for (int column = 0; column < table.getColumnCount(); column++)
        if (table.getColumnClass(column) == ParameterValueType.class) {
          if (!table.editCellAt(0, column))
            return null;
          AbstractButton enabled = (AbstractButton) table.getEditorComponent();
          if (!enabled.isSelected())
            enabled.doClick();
        }
      return (VideoAnalyticsPanel) edit(table, AnalyticAreaCell.class);
    });
  }

  /** Camera 1's intrusion area editor, opened from its analytics types panel. */
  static IntrusionAreaDialog intrusionArea(VideoAnalyticsPanel panel) throws Exception {
    return RunningProgram.onEdt(() -> {
      panel.intrusionAreaButton.doClick();
      return panel.configTask;
    });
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
