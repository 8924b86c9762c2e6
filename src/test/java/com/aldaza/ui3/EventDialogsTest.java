package com.aldaza.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteBlock;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui.StandIn;
import com.aldaza.ui2.BaseSettingsPanel;
import com.aldaza.ui2.RunningProgram;

/**
 * The editors the event pages open from their table: each opens from its cell with the record's
 * values, and its OK writes the edit back into the event matrix record.
 */
public class EventDialogsTest {

  @Test
  public void securitySwitchPageOpensTheSwitchDialogAndOkWritesContactAndResistor() throws Exception {
    DeviceSettings settings = start();
    // security switch record (type 1, index 0): in use, contact open, double end, not associated
    ByteBlock record = block(settings, "1_0", new byte[] { 0x48, 1, 0, 1, 1, 2, 0 });

    JTable table = table(AppContext.findPanel(1806, AppContext.current()));
    assertTrue(table.editCellAt(0, 1));
    SecuritySwitchDialog dialog = (SecuritySwitchDialog) RunningProgram.field(table.getCellEditor(), "editorPanel");
    assertTrue(((AbstractButton) RunningProgram.field(dialog, "openRadio")).isSelected());
    assertTrue(((AbstractButton) RunningProgram.field(dialog, "doubleEndRadio")).isSelected());

    ((AbstractButton) RunningProgram.field(dialog, "closeRadio")).setSelected(true);
    ((AbstractButton) RunningProgram.field(dialog, "singleEndRadio")).setSelected(true);
    StandIn.button(dialog, "ok").doClick();

    assertFalse(table.isEditing());
    assertEquals(0, record.data[4]);
    assertEquals(1, record.data[5]);
    assertEquals(0, record.data[6]);
  }

  @Test
  public void overHeatPageOpensTheTemperatureDialogAndOkWritesTheLimit() throws Exception {
    DeviceSettings settings = start();
    // over-heat record (type 6, index 1): in use, limit 70
    ByteBlock record = block(settings, "6_1", new byte[] { 0x48, 6, 1, 1, 70 });

    // the page keeps its temperature column hidden, so the cell is built as its model builds it
    // and handed to the editor the page registers for it
    JTable table = table(AppContext.findPanel(1816, AppContext.current()));
    ZoneTableItem cell = new ZoneTableItem();
    cell.device = AppContext.current();
    cell.rowIndex = 6;
    cell.channelId = 1;
    TableCellEditor editor = table.getDefaultEditor(ZoneTableItem.class);
    editor.getTableCellEditorComponent(table, cell, true, 0, 1);
    OverHeatDialog dialog = (OverHeatDialog) RunningProgram.field(editor, "editor");
    assertEquals(70, dialog.temperatureField.getValue());

    dialog.temperatureField.setValue(65L);
    StandIn.button(dialog, "ok").doClick();
    // what the table reads when the editor stops
    assertTrue(dialog.isDone());
    assertTrue(editor.getCellEditorValue() == cell);

    assertEquals(65, record.data[4]);
  }

  @Test
  public void armDisarmPageOpensTheArmSettingsAndOkWritesTheMode() throws Exception {
    DeviceSettings settings = start();
    // arm/disarm record (type 0, index 0): in use, software mode, close type, no tamper
    ByteBlock record = block(settings, "0_0", new byte[] { 0x48, 0, 0, 1, 1, 0, 0, 0 });

    JTable table = table(AppContext.findPanel(1805, AppContext.current()));
    assertTrue(table.editCellAt(0, 1));
    ArmDisarmPanel dialog = (ArmDisarmPanel) RunningProgram.field(table.getCellEditor(), "editor");
    assertTrue(((AbstractButton) RunningProgram.field(dialog, "softwareModeButton")).isSelected());

    ((AbstractButton) RunningProgram.field(dialog, "scheduleModeButton")).setSelected(true);
    StandIn.button(dialog, "ok").doClick();

    assertTrue(dialog.isDone());
    assertEquals(2, record.data[4]);
  }

  @Test
  public void alarmZoneEditorShowsTheSensorAndOkWritesTypeTamperAndZone() throws Exception {
    DeviceSettings settings = start();
    // alarm sensor 1 (type 2, index 0): in use, normal close, single end, fire zone
    byte[] sensor = new byte[24];
    sensor[0] = 0x48;
    sensor[1] = 2;
    sensor[3] = 1;
    sensor[4] = 1;
    sensor[5] = 1;
    sensor[6] = 1;
    ByteBlock record = block(settings, "2_0", sensor);
    // capability 0x20016 (page 2, bit 22): the zone type panel is shown
    byte[] page = new byte[16];
    page[2] = 0x40;
    settings.cameraCount.put((byte) 2, (byte) 0, page, 0, page.length);
    // the alarm page's zone cell, as its table model builds it, given to the editor it registers
    ZoneRecord cell = new ZoneRecord();
    cell.device = AppContext.current();
    cell.rowIndex = 2;
    cell.channelId = 0;
    ItemCellEditor3 editor = new ItemCellEditor3();
    editor.getTableCellEditorComponent(new JTable(), cell, true, 0, 2);
    AlarmSettingDialog dialog = (AlarmSettingDialog) RunningProgram.field(editor, "editor");
    assertTrue(dialog.normalCloseRadio.isSelected());
    assertTrue(((AbstractButton) RunningProgram.field(dialog, "fireZoneRadio")).isSelected());

    dialog.normalOpenRadio.setSelected(true);
    ((AbstractButton) RunningProgram.field(dialog, "doubleEndRadio")).setSelected(true);
    ((AbstractButton) RunningProgram.field(dialog, "entryExitRadio")).setSelected(true);
    StandIn.button(dialog, "ok").doClick();
    assertTrue(dialog.isDone());
    assertTrue(editor.getCellEditorValue() == cell);

    assertEquals(0, record.data[4]);
    assertEquals(2, record.data[5]);
    assertEquals(2, record.data[6]);
  }

  @Test
  public void videoPushEditorShowsThePushAndOkWritesCamerasAndMode() throws Exception {
    DeviceSettings settings = start();
    // start mode
    EntryRecord cell = videoPushCell(settings, (byte) 1, (byte) 0);
    ProfileCellEditor editor = new ProfileCellEditor();
    editor.getTableCellEditorComponent(new JTable(), cell, true, 0, 14);
    PushActionDialog dialog = (PushActionDialog) RunningProgram.field(editor, "editor");
    assertTrue(dialog.enableCheckBox.isSelected());
    assertTrue(((AbstractButton) RunningProgram.field(dialog, "startRadio")).isSelected());
    assertTrue(dialog.cameraModel.isSelected(0));

    dialog.cameraModel.setSelected(1, true);
    ((AbstractButton) RunningProgram.field(dialog, "stopRadio")).setSelected(true);
    StandIn.button(dialog, "ok").doClick();
    assertTrue(dialog.isDone());
    assertTrue(editor.getCellEditorValue() == cell);

    byte[] stored = settings.eventActionSetting.getVideoPush(2, 0).getData().data;
    assertEquals(3, stored[5]);
    assertEquals(2, stored[7]);
  }

  @Test
  public void videoPushEditorInStopModeKeepsTheStoredDuration() throws Exception {
    DeviceSettings settings = start();
    // stop mode, duration code 4 (45 sec) kept from an earlier start
    EntryRecord cell = videoPushCell(settings, (byte) 2, (byte) 4);
    ProfileCellEditor editor = new ProfileCellEditor();
    editor.getTableCellEditorComponent(new JTable(), cell, true, 0, 14);
    PushActionDialog dialog = (PushActionDialog) RunningProgram.field(editor, "editor");
    assertTrue(((AbstractButton) RunningProgram.field(dialog, "stopRadio")).isSelected());

    StandIn.button(dialog, "ok").doClick();
    assertTrue(dialog.isDone());
    editor.getCellEditorValue();

    byte[] stored = settings.eventActionSetting.getVideoPush(2, 0).getData().data;
    assertEquals(2, stored[7]);
    assertEquals(4, stored[11]);
  }

  /**
   * A video push action (type 13) of alarm 1 (group 2, index 0) stored with two cameras: in use,
   * camera 1, the given mode (1 start, 2 stop) and duration code; then the alarm page's video push
   * cell for it, as its model builds it.
   */
  private static EntryRecord videoPushCell(DeviceSettings settings, byte mode, byte duration) {
    settings.cameraCount.setCount(2);
    byte[] push = new byte[13];
    push[0] = 0x45;
    push[1] = 2;
    push[3] = 13;
    push[4] = 1;
    push[5] = 1;
    push[7] = mode;
    push[11] = duration;
    settings.eventActionSetting.put((byte) 2, (byte) 0, (byte) 13, push, 0, push.length);
    EntryRecord cell = new EntryRecord();
    cell.device = AppContext.current();
    cell.rowIndex = 2;
    cell.channelId = 0;
    return cell;
  }

  static DeviceSettings start() {
    new MainPanel();
    return AppContext.current().getDeviceSettings();
  }

  static ByteBlock block(DeviceSettings settings, String key, byte[] data) {
    ByteBlock b = new ByteBlock();
    b.data = data;
    settings.eventMatrix.entries.put(key, b);
    return b;
  }

  static JTable table(BaseSettingsPanel page) {
    page.reload();
    return RunningProgram.find(page, JTable.class);
  }
}
