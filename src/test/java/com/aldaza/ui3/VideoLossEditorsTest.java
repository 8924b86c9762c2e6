package com.aldaza.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui.StandIn;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui2.RunningProgram;
import com.aldaza.ui4.ItemSelectionModel;

/**
 * The action editors of the video-loss page (1803), camera 1's row: each opens from its column
 * with the stored action block (group 4, index 0) and OK writes the edit into that block. Action
 * blocks: key bytes 1-3 (group, index, type), in use byte 4, cameras from byte 5.
 */
public class VideoLossEditorsTest {

  private DeviceSettings settings;
  private JTable table;

  @Before
  public void openPage() {
    settings = EventDialogsTest.start();
    settings.cameraCount.setCount(2);
    for (int flag = 0; flag < settings.eventSupportFlags.length; flag++)
      settings.eventSupportFlags[flag] = true;
    // every action block of both cameras, unused (the device sends them all; renderers read them)
    for (int type : new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 10, 11, 13, 14 })
      for (int index = 0; index < 2; index++)
        settings.eventActionSetting.put((byte) 4, (byte) index, (byte) type, new byte[13], 0, 13);
    // the video-loss record of camera 1 is in use, so its action cells are editable
    EventDialogsTest.block(settings, "4_0", new byte[] { 0x48, 4, 0, 1, 0 });
    table = EventDialogsTest.table(AppContext.findPanel(1803, AppContext.current()));
  }

  @Test
  public void recordingCellOpensTheRecordingDialogAndOkWritesCamerasAndStopDelay() throws Exception {
    // recording (type 0): in use, camera 1, auto frame rate, stop delay code 3
    byte[] block = action(0, 1, 1, 0, 0, 3);
    RecordingDialog dialog = (RecordingDialog) open(CameraRecord.class);
    assertTrue(dialog.enableCheckBox.isSelected());
    ItemSelectionModel cameras = (ItemSelectionModel) RunningProgram.field(dialog, "selection");
    assertTrue(cameras.isSelected(0));
    assertFalse(cameras.isSelected(1));

    cameras.setSelected(1, true);
    ok(dialog);
    assertEquals(3, block[5]);
    assertEquals(3, block[8]);
  }

  @Test
  public void liveCellOpensTheCameraAssociationAndOkWritesLocalAndRemoteCameras() throws Exception {
    // live (type 6): in use, remote camera 2, local camera 1
    byte[] block = action(6, 1, 2, 0, 1, 0);
    CameraAssociationDialog dialog = (CameraAssociationDialog) open(ToggleRow.class);
    assertTrue(dialog.enableCheckBox.isSelected());
    // the remote list edits bytes 5-6, the local one bytes 7-8
    assertTrue(dialog.localModel.isSelected(1));
    assertFalse(dialog.localModel.isSelected(0));

    dialog.localModel.setSelected(0, true);
    ok(dialog);
    assertEquals(1, block[4]);
    assertEquals(3, block[5]);
    assertEquals(1, block[7]);
  }

  @Test
  public void switchCellOpensTheSwitchActionAndOkWritesTheSwitches() throws Exception {
    // switch (type 1): in use, switch 1; the shared switch block: latch code 16, delay 5
    byte[] block = action(1, 1, 1, 0, 0, 0);
    com.aldaza.data.ByteBlock shared = new com.aldaza.data.ByteBlock();
    shared.data = new byte[] { 0x47, 1, 16, 5 };
    settings.eventGeneralAction.blocks.put("1", shared);
    SwitchActionDialog dialog = (SwitchActionDialog) open(DefaultX.class);
    assertTrue(dialog.enableCheckBox.isSelected());
    javax.swing.JCheckBox[] switches = (javax.swing.JCheckBox[]) RunningProgram.field(dialog, "switchBoxes");
    assertTrue(switches[0].isSelected());
    assertFalse(switches[1].isSelected());

    switches[1].setSelected(true);
    ok(dialog);
    assertEquals(3, block[5]);
    assertEquals(16, shared.data[2]);
    assertEquals(5, shared.data[3]);
  }

  @Test
  public void emailCellOpensTheEmailActionAndOkWritesIt() throws Exception {
    byte[] block = action(3, 1, 1, 0, 0, 0);
    EmailActionDialog dialog = (EmailActionDialog) open(EmailTargetRow.class);
    assertTrue(dialog.enableCheckBox.isSelected());

    dialog.enableCheckBox.doClick();
    ok(dialog);
    assertEquals(0, block[4]);
  }

  @Test
  public void ptzCellOpensThePresetRecallAndOkWritesIt() throws Exception {
    // PTZ (type 7): in use, camera 1, preset 5 in byte 7
    byte[] block = action(7, 1, 1, 0, 5, 0);
    PtzPresetDialog dialog = (PtzPresetDialog) open(ValueSettingCell.class);
    assertTrue(dialog.enableCheck.isSelected());
    assertTrue(dialog.presetController.isSelected(0));

    dialog.enableCheck.doClick();
    ok(dialog);
    assertEquals(0, block[4]);
    assertEquals(5, block[7]);
  }

  @Test
  public void spotCellOpensTheSpotAssociationAndOkWritesIt() throws Exception {
    byte[] block = action(11, 1, 2, 0, 0, 0);
    SpotAssociationDialog dialog = (SpotAssociationDialog) open(SpotItem.class);
    assertTrue(dialog.enableCheck.isSelected());
    assertTrue(dialog.spotController.isSelected(1));

    dialog.enableCheck.doClick();
    ok(dialog);
    assertEquals(0, block[4]);
  }

  @Test
  public void pushCellOpensTheNotificationCamerasAndOkWritesThem() throws Exception {
    // capability 0x50031 (page 5, bit 49): the push cell opens the camera panel
    byte[] page = new byte[16];
    page[6] = 2;
    settings.cameraCount.put((byte) 5, (byte) 0, page, 0, page.length);
    // mobile push (type 14): in use, camera 1
    byte[] block = action(14, 1, 1, 0, 0, 0);
    AssociateCameraPanel dialog = (AssociateCameraPanel) open(PushItem.class);
    ItemSelectionModel cameras = (ItemSelectionModel) RunningProgram.field(dialog, "cameraModel");
    assertTrue(((AbstractButton) RunningProgram.field(dialog, "enableBox")).isSelected());
    assertTrue(cameras.isSelected(0));

    cameras.setSelected(1, true);
    ok(dialog);
    assertEquals(3, block[5]);
  }

  @Test
  public void actionCellsOfACameraWhoseVideoLossIsOffStayLocked() throws Exception {
    // camera 2's video-loss record is not in use; its enabled cell stays editable
    EventDialogsTest.block(settings, "4_1", new byte[] { 0x48, 4, 1, 0, 0 });
    for (int column = 2; column < table.getColumnCount(); column++) {
      assertTrue(table.isCellEditable(0, column));
      assertFalse(table.isCellEditable(1, column));
    }
    assertTrue(table.isCellEditable(1, 1));
  }

  /** Puts the action block of this type for group 4, index 0 and returns its bytes. */
  private byte[] action(int type, int... bytes) {
    byte[] data = new byte[13];
    data[0] = 0x45;
    data[1] = 4;
    data[3] = (byte) type;
    for (int i = 0; i < bytes.length; i++)
      data[4 + i] = (byte) bytes[i];
    settings.eventActionSetting.put((byte) 4, (byte) 0, (byte) type, data, 0, data.length);
    // put keeps a copy: the stored block's bytes are the ones the editors change
    return blockOf(type);
  }

  private byte[] blockOf(int type) {
    switch (type) {
      case 0: return settings.eventActionSetting.getRecordAction(4, 0).getData().data;
      case 1: return settings.eventActionSetting.getSwitchAction(4, 0).getData().data;
      case 3: return settings.eventActionSetting.getPresetAction(4, 0).getData().data;
      case 6: return settings.eventActionSetting.getPopupAction(4, 0).getData().data;
      case 7: return settings.eventActionSetting.getRelayAction(4, 0).getData().data;
      case 14: return settings.eventActionSetting.getUploadAction(4, 0).getData().data;
      default: return settings.eventActionSetting.getNotifyAction(4, 0).getData().data;
    }
  }

  /** Starts editing camera 1's cell of the column showing that cell class; returns the dialog. */
  private CallbackPanel open(Class<?> cell) throws Exception {
    for (int column = 0; column < table.getColumnCount(); column++)
      if (table.getColumnClass(column) == cell) {
        assertTrue(table.editCellAt(0, column));
        for (Field f : table.getCellEditor().getClass().getDeclaredFields())
          if (CallbackPanel.class.isAssignableFrom(f.getType())) {
            f.setAccessible(true);
            return (CallbackPanel) f.get(table.getCellEditor());
          }
      }
    throw new AssertionError("no column for " + cell.getSimpleName());
  }

  private void ok(CallbackPanel dialog) {
    AbstractButton ok = StandIn.button(dialog, "ok");
    ok.doClick();
    assertTrue(dialog.isDone());
    assertFalse(table.isEditing());
  }
}
