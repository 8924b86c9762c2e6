package com.aldaza.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.ResourceBundle;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteBlock;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.DiskInfo;
import com.aldaza.data.PageRange2;

/** Table models of pages whose rows come straight from the settings records. */
public class TableModelRulesTest {

  // Hard disk page (12): one row per reported disk, "--" for a disk without capacity, and the
  // usage column follows the format state and the overwrite mode.
  @Test
  public void diskTableShowsUsageByFormatStateAndOverwriteMode() {
    AppContext context = new AppContext();
    DeviceState state = context.getDeviceState();
    DeviceSettings settings = context.getDeviceSettings();
    ResourceBundle strings = context.getStrings();
    DiskInfo disk = new DiskInfo();
    disk.slot = -1;
    disk.model = "M1";
    disk.capacity = 500;
    disk.progress = 42;
    state.diskList.entries.put(0, disk);
    state.diskList.entries.put(1, new DiskInfo());
    state.diskCount.value = 2;

    DiskTableModel2 model = new DiskTableModel2(context);
    // The id column and the two capability columns are hidden: slot, model, serial, capacity, usage.
    assertEquals(5, model.getColumnCount());
    assertEquals(2, model.getRowCount());
    assertEquals(1, model.getValueAt(0, 0));
    assertEquals("M1", model.getValueAt(0, 1));
    assertEquals("500 GB", model.getValueAt(0, 3));
    assertEquals(strings.getString("cyclic") + " (42%)", model.getValueAt(0, 4));
    assertEquals("--", model.getValueAt(1, 3));

    settings.recDiskMode.value = 1;
    assertEquals("42%", model.getValueAt(0, 4));
    disk.status = 3;
    assertEquals("(" + strings.getString("not_format") + ")", model.getValueAt(0, 4));
  }

  // Scheduled recording page (16): a day's runs of ten-minute slots as period, type, cameras and
  // frame rate; the weekly grid reads slot 144 * day + row.
  @Test
  public void recordScheduleRowsShowPeriodCamerasAndFrameRate() {
    AppContext context = new AppContext();
    DeviceSettings settings = context.getDeviceSettings();
    settings.cameraCount.setCount(4);
    PageRange2 run = new PageRange2(settings.scheduledRecordingInfo);
    run.offset = 6;
    run.length = 11;
    run.type = 1;
    run.value = 0x5;
    run.extra = 9;
    settings.scheduleList = new ArrayList();
    settings.scheduleList.add(run);

    RecordScheduleTableModel model = new RecordScheduleTableModel(context);
    assertEquals(1, model.getRowCount());
    assertEquals("01:00 - 02:00", model.getValueAt(0, 0));
    assertEquals(context.getStrings().getString("motion"), model.getValueAt(0, 1));
    assertEquals("1, 3", model.getValueAt(0, 2));
    assertEquals("12fps", model.getValueAt(0, 3));
    run.value = 0;
    assertEquals("--", model.getValueAt(0, 2));

    PageRange2 mondayOneAm = settings.scheduledRecordingInfo.entries[150];
    assertTrue(new WeekdayTableModel(context).getValueAt(6, 1) == mondayOneAm);
  }

  // Test page (19), e-mail: account from the SMTP block, the password masked, SSL shown only
  // with the SSL capability, and the recipient addresses from the title records.
  @Test
  public void emailTableMasksThePasswordAndNeedsTheSslCapability() {
    AppContext context = new AppContext();
    DeviceSettings settings = context.getDeviceSettings();
    ResourceBundle strings = context.getStrings();
    ByteBlock smtp = new ByteBlock();
    smtp.data = new byte[170];
    settings.eventGeneralAction.blocks.put("3", smtp);
    settings.eventGeneralAction.getInfoBlock().setAccountName("alice");
    settings.eventGeneralAction.getInfoBlock().setPassword("abc");
    settings.eventGeneralAction.getInfoBlock().setSmtpServer("smtp.example");
    settings.eventGeneralAction.getInfoBlock().setUseSsl((byte) 1);
    for (int i = 0; i < 4; i++) {
      ByteBlock address = new ByteBlock();
      address.data = new byte[40];
      settings.eventIndependentAction.entries.put("3_" + i, address);
    }
    settings.eventIndependentAction.getTitleRecord(1).setTitle("bob@example");

    EmailSettingsTableModel model = new EmailSettingsTableModel(context);
    assertEquals("alice", model.getValueAt(0, 1));
    assertEquals("***", model.getValueAt(1, 1));
    assertEquals("smtp.example", model.getValueAt(2, 1));
    assertEquals(strings.getString("no"), model.getValueAt(3, 1));
    assertEquals("bob@example", model.getValueAt(5, 1));
    assertEquals(strings.getString("n_a"), model.getValueAt(4, 1));

    settings.cameraCount.put((byte) 5, (byte) 0, new byte[] {0, 0, 0, 0, 0, (byte) 0x80, 0, 0}, 0, 8);
    assertTrue(settings.cameraCount.isChannelSet(327727));
    assertEquals(strings.getString("yes"), model.getValueAt(3, 1));
  }

  // User management page (14): one row per existing account except slot 19, its type from the
  // local/network flags, its time-out label, a right from its rights mask and its access days.
  @Test
  public void accessRightRowsSkipMissingAccountsAndShowEachAccountsRights() {
    AppContext context = new AppContext();
    DeviceSettings settings = context.getDeviceSettings();
    ResourceBundle strings = context.getStrings();
    settings.cameraCount.put((byte) 9, (byte) 0, new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 0x80}, 0, 11);
    com.aldaza.data.BitmaskRecord accounts = settings.accessRightArr;
    accounts.flagsK[0] = true;
    accounts.names[0] = "admin";
    accounts.flagsG[0] = true;
    accounts.maskN[0] = 0xff;
    accounts.flagsK[2] = true;
    accounts.names[2] = "guest";
    accounts.flagsF[2] = true;
    accounts.flagsG[2] = true;
    accounts.valuesI[2] = 2;
    accounts.maskC[2] = 1 << 1;
    accounts.maskN[2] = 0x5;
    accounts.flagsK[19] = true;

    UserAccessRightModel model = new UserAccessRightModel(context);
    assertEquals(2, model.getRowCount());
    java.util.List<String> names = new ArrayList<String>();
    for (int c = 0; c < model.getColumnCount(); c++) {
      names.add(model.getColumnName(c));
    }
    int type = names.indexOf(strings.getString("type"));
    int days = names.indexOf(strings.getString("access_day"));
    int timeout = names.indexOf(strings.getString("time_out"));
    int camera = names.indexOf(strings.getString("camera_control"));
    int event = names.indexOf(strings.getString("event_control"));
    assertEquals("guest", model.getValueAt(1, names.indexOf(strings.getString("user_name"))));
    assertEquals(strings.getString("network"), model.getValueAt(0, type));
    assertEquals(strings.getString("network_&_local"), model.getValueAt(1, type));
    assertEquals(strings.getString("1_min"), model.getValueAt(1, timeout));
    assertEquals(true, model.getValueAt(1, camera));
    assertEquals(false, model.getValueAt(1, event));
    assertEquals(strings.getString("all_days"), model.getValueAt(0, days));
    assertEquals(strings.getString("mon") + ", " + strings.getString("wed"), model.getValueAt(1, days));
  }

  // Video network mode page (22): an IP camera's address, with the view it shows when the slot is
  // one of several views of a camera (shared slot, or a linked pair where the device lists sub
  // types), and "--" for an empty slot.
  @Test
  public void cameraTableAddsTheViewOnlyToMultiViewSlots() {
    AppContext context = new AppContext();
    DeviceSettings settings = context.getDeviceSettings();
    String view = context.getStrings().getString("view");
    settings.cameraCount.setCount(3);
    for (int i = 0; i < 2; i++) {
      com.aldaza.data.SettingsRecord camera = settings.settingBlocks.blocks[i];
      camera.ip1 = 10;
      camera.ip4 = 5;
      camera.cameraType = 8;
      camera.viewIndex = 1;
    }
    settings.settingBlocks.blocks[0].modelSubType = 1;

    CameraTableModel model = new CameraTableModel(context);
    assertEquals("10.0.0.5 / " + view + " 2", model.getValueAt(0, 0));
    assertEquals("10.0.0.5", model.getValueAt(1, 0));
    assertEquals("--", model.getValueAt(2, 0));

    settings.camSubTypeModelInfoExists.value = true;
    assertEquals("10.0.0.5", model.getValueAt(0, 0));
    settings.settingBlocks.blocks[1].modelSubType = 2;
    assertEquals("10.0.0.5 / " + view + " 2", model.getValueAt(1, 0));
  }

  // Network disk page (26): one row per network disk with its type, address and folder; only the
  // edit column is editable and carries the row for the folder editor.
  @Test
  public void networkDiskRowsShowTypeAddressAndFolder() {
    AppContext context = new AppContext();
    DeviceSettings settings = context.getDeviceSettings();
    ResourceBundle strings = context.getStrings();
    settings.netDiskTotal.value = 2;
    settings.netDiskType.bytes[0] = 1;
    settings.netDiskType.bytes[1] = 5;
    settings.netDiskIpArr.names[0] = "10.0.0.9";
    settings.netDiskFolderNames.names[0] = "rec";

    DiskTableModel model = new DiskTableModel(context);
    assertEquals(2, model.getRowCount());
    assertEquals("Disk1", model.getValueAt(0, 0));
    assertEquals(strings.getString("iscsi"), model.getValueAt(0, 1));
    assertEquals("N/A", model.getValueAt(1, 1));
    assertEquals("10.0.0.9", model.getValueAt(0, 2));
    assertEquals("rec", model.getValueAt(0, 3));
    assertEquals(1, ((com.aldaza.data.ByteSetting) model.getValueAt(1, 4)).value);
    assertTrue(model.isCellEditable(0, 4));
    assertEquals(false, model.isCellEditable(0, 3));
  }
}
