package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteBlock;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui.HddFaultEventPanel;
import com.aldaza.ui.StandIn;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui3.CameraSelectionRow;
import com.aldaza.ui3.CellEditorBase;
import com.aldaza.ui3.EmailTargetRow;
import com.aldaza.ui3.EntryRecord;
import com.aldaza.ui3.MotionEventTableModel;
import com.aldaza.ui3.ParameterValueType;
import com.aldaza.ui3.SensitivityCell;
import com.aldaza.ui3.SwitchActionBase;

/**
 * Each event page shows its event table from the settings (one row per record, the enabled box
 * from the record's in-use flag) and an edit in the table is written back into the settings.
 */
public class EventTablePagesTest {

  /** Opens page id, checks the enabled box of record (type, index), unticks it and returns the record. */
  private static ByteBlock openAndUntick(int id, Class<?> pageClass, String tableField, int type, int index)
      throws Exception {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    settings.cameraCount.setCount(1);
    ByteBlock record = new ByteBlock();
    record.data = new byte[] { 0x48, (byte) type, (byte) index, 1, 0, 0, 0, 0 };
    settings.eventMatrix.entries.put(type + "_" + index, record);

    BaseSettingsPanel page = AppContext.findPanel(id, context);
    assertTrue(pageClass.isInstance(page));
    page.reload();
    JTable table = ((RowHeaderTablePanel) RunningProgram.field(page, tableField)).getTable();
    assertEquals(1, table.getRowCount());
    int column = -1;
    for (int c = 0; c < table.getColumnCount(); c++)
      if (table.getColumnClass(c) == ParameterValueType.class)
        column = c;
    Container shown = (Container) table.prepareRenderer(table.getCellRenderer(0, column), 0, column);
    assertTrue(((AbstractButton) shown.getComponent(0)).isSelected());

    assertTrue(table.editCellAt(0, column));
    ((AbstractButton) table.getEditorComponent()).doClick();
    assertTrue(page.onHide());
    return record;
  }

  @Test
  public void videoLossPage() throws Exception {
    assertEquals(0, openAndUntick(1803, VideoLossEventPanel.class, "table", 4, 0).data[3]);
  }

  @Test
  public void securitySwitchPage() throws Exception {
    assertEquals(0, openAndUntick(1806, SecuritySwitchEventPanel.class, "table", 1, 0).data[3]);
  }

  @Test
  public void overHeatPage() throws Exception {
    assertEquals(0, openAndUntick(1816, SystemOverHeatEventPanel.class, "tablePane", 6, 1).data[3]);
  }

  @Test
  public void systemRestartPage() throws Exception {
    assertEquals(0, openAndUntick(1815, SystemRestartEventPanel.class, "tablePane", 9, 0).data[3]);
  }

  @Test
  public void armDisarmPage() throws Exception {
    assertEquals(0, openAndUntick(1805, ArmDisarmWarningPanel.class, "table", 0, 0).data[3]);
  }

  @Test
  public void systemTamperPage() throws Exception {
    assertEquals(0, openAndUntick(1807, SystemTamperPanel.class, "eventTable", 7, 0).data[3]);
  }

  @Test
  public void powerFailurePage() throws Exception {
    assertEquals(0, openAndUntick(1808, PowerFailureEventPanel.class, "eventTablePanel", 8, 0).data[3]);
  }

  // ---- from the menu of the program logged in to the stand-in: edit, Apply, the stand-in holds
  // it, Reload shows it ----

  /** The view column of the page's table that shows cells of that class. */
  private static int column(JTable table, Class<?> type) {
    for (int c = 0; c < table.getColumnCount(); c++)
      if (table.getColumnClass(c) == type)
        return c;
    throw new AssertionError("no column of " + type.getSimpleName());
  }

  /** What the cell shows: its labels' text, a box as [x] or [ ]. */
  private static String shows(JTable table, int row, Class<?> type) {
    int c = column(table, type);
    return text(table.prepareRenderer(table.getCellRenderer(row, c), row, c));
  }

  private static String text(Component c) {
    if (c instanceof JLabel)
      return ((JLabel) c).getText();
    if (c instanceof AbstractButton)
      return ((AbstractButton) c).isSelected() ? "[x]" : "[ ]";
    String s = "";
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        s += text(child);
    return s;
  }

  /** The page's event table (the motion page's is its result table). */
  private static JTable table(Object page) throws Exception {
    return (page instanceof EventMotionView ? (RowHeaderTablePanel) RunningProgram.field(page, "resultTable")
        : RunningProgram.find((Component) page, RowHeaderTablePanel.class)).getTable();
  }

  /** Clicks the row's Enabled box and returns the page's table. */
  private static JTable tick(Object page, int row) throws Exception {
    JTable table = table(page);
    assertTrue(table.editCellAt(row, column(table, ParameterValueType.class)));
    ((AbstractButton) table.getEditorComponent()).doClick();
    return table;
  }

  /** Opens the cell's editor and returns the dialog it shows (the editor's field of that name). */
  private static <T> T edit(JTable table, int row, Class<?> type, String dialogField) throws Exception {
    assertTrue(table.editCellAt(row, column(table, type)));
    return RunningProgram.field(table.getCellEditor(), dialogField);
  }

  @Test
  public void alarmPageListsTheDeviceInputsAndWritesAnEnabledRenamedInput() throws Exception {
    final RunningProgram program = new RunningProgram();
    try {
      final AlarmEventSettingPanel page = program.open("alarm", AlarmEventSettingPanel.class);
      RunningProgram.onEdt(() -> {
        JTable table = tick(page, 1);
        // one row per alarm input the device reports, named as the device names them
        assertEquals(4, table.getRowCount());
        assertEquals("Alarm 2", shows(table, 1, SwitchActionBase.class));
        assertTrue(table.editCellAt(1, column(table, SwitchActionBase.class)));
        ((JTextComponent) table.getEditorComponent()).setText("Door");
        return table.getCellEditor().stopCellEditing();
      });
      program.click("Apply");
      // alarm sensor record of input 2: in use, name at byte 6 of the block
      program.block("72/2/1", b -> b[0] == 1 && "Door".equals(AppContext.readString(b, 6, 10, "")));
      final AlarmEventSettingPanel again = program.reload("alarm", AlarmEventSettingPanel.class);
      RunningProgram.onEdt(() -> {
        JTable table = table(again);
        assertEquals("[x]", shows(table, 1, ParameterValueType.class));
        assertEquals("Door", shows(table, 1, SwitchActionBase.class));
        return null;
      });
    } finally {
      program.close();
    }
  }

  @Test
  public void hddFaultPageWritesItsEnabledFlag() throws Exception {
    final RunningProgram program = new RunningProgram();
    try {
      final HddFaultEventPanel page = program.open("hdd_fault", HddFaultEventPanel.class);
      RunningProgram.onEdt(() -> tick(page, 0));
      program.click("Apply");
      program.block("72/11/0", b -> b[0] == 1);
      final HddFaultEventPanel again = program.reload("hdd_fault", HddFaultEventPanel.class);
      assertEquals("[x]", RunningProgram.onEdt(() -> shows(table(again), 0, ParameterValueType.class)));
    } finally {
      program.close();
    }
  }

  /**
   * 1805's arm/disarm mode set to schedule takes the security switch page (1806) off the menu at
   * once, and back to hardware brings it back; a change on 1806 then reaches the stand-in.
   */
  @Test
  public void armModeChangeRebuildsTheMenuAndTheSecuritySwitchPageWrites() throws Exception {
    final RunningProgram program = new RunningProgram();
    try {
      assertTrue(inMenu(program, "security_switch"));
      armMode(program, "scheduleModeButton");
      assertFalse(inMenu(program, "security_switch"));
      armMode(program, "hardwareModeButton");
      assertTrue(inMenu(program, "security_switch"));
      final SecuritySwitchEventPanel page = program.open("security_switch", SecuritySwitchEventPanel.class);
      final boolean used = RunningProgram.onEdt(() -> "[x]".equals(shows(tick(page, 0), 0, ParameterValueType.class)));
      program.click("Apply");
      program.block("72/1/0", b -> b[0] == (used ? 1 : 0));
    } finally {
      program.close();
    }
  }

  /** 1805 from the menu, camera row 1's arm setting in that mode, OK, Apply. */
  private static void armMode(final RunningProgram program, final String modeButton) throws Exception {
    final ArmDisarmWarningPanel page = program.open("arm_disarm", ArmDisarmWarningPanel.class);
    RunningProgram.onEdt(() -> {
      JTable table = table(page);
      assertTrue(table.editCellAt(0, 1));
      com.aldaza.ui3.ArmDisarmPanel dialog = RunningProgram.field(table.getCellEditor(), "editor");
      ((AbstractButton) RunningProgram.field(dialog, modeButton)).doClick();
      StandIn.button(dialog, "ok").doClick();
      return null;
    });
    program.click("Apply");
  }

  /** True when the menu has a node with that label. */
  private static boolean inMenu(final RunningProgram program, final String labelKey) throws Exception {
    return RunningProgram.onEdt(() -> program.menuNode(labelKey) != null);
  }

  @Test
  public void alarmVideoPushColumnShowsItsCamerasAndItsDialogWritesThem() throws Exception {
    final RunningProgram program = new RunningProgram();
    try {
      final AlarmEventSettingPanel page = program.open("alarm", AlarmEventSettingPanel.class);
      RunningProgram.onEdt(() -> {
        JTable table = tick(page, 0);
        assertEquals("[ ]--", shows(table, 0, EntryRecord.class));
        Container dialog = edit(table, 0, EntryRecord.class, "editor");
        ((AbstractButton) RunningProgram.field(dialog, "enableCheckBox")).doClick();
        ((AbstractButton[]) RunningProgram.field(RunningProgram.field(dialog, "cameraList"), "buttons"))[1].doClick();
        StandIn.button(dialog, "ok").doClick();
        return null;
      });
      program.click("Apply");
      // video push action (type 13) of alarm 1: in use, camera 2
      program.block("69/2/0/13", b -> b[0] == 1 && b[1] == 2);
      final AlarmEventSettingPanel again = program.reload("alarm", AlarmEventSettingPanel.class);
      assertEquals("[x]<html>2</html>", RunningProgram.onEdt(() -> shows(table(again), 0, EntryRecord.class)));
    } finally {
      program.close();
    }
  }

  @Test
  public void alarmEmailDialogKeepsTheCamerasChosen() throws Exception {
    final RunningProgram program = new RunningProgram();
    try {
      final AlarmEventSettingPanel page = program.open("alarm", AlarmEventSettingPanel.class);
      RunningProgram.onEdt(() -> {
        Container dialog = edit(tick(page, 0), 0, EmailTargetRow.class, "editor");
        ((AbstractButton) RunningProgram.field(dialog, "enableCheckBox")).doClick();
        ((AbstractButton[]) RunningProgram.field(RunningProgram.field(dialog, "attachmentList"), "buttons"))[2].doClick();
        StandIn.button(dialog, "ok").doClick();
        return null;
      });
      program.click("Apply");
      // e-mail action (type 3) of alarm 1: in use, camera 3
      program.block("69/2/0/3", b -> b[0] == 1 && b[1] == 4);
      final AlarmEventSettingPanel again = program.reload("alarm", AlarmEventSettingPanel.class);
      assertEquals("[x]3", RunningProgram.onEdt(() -> shows(table(again), 0, EmailTargetRow.class)));
    } finally {
      program.close();
    }
  }

  /** Ticks the row's buzzer box (the buzzer column's editor is the box, not a dialog). */
  private static JTable buzzer(JTable table, int row) throws Exception {
    assertTrue(table.editCellAt(row, column(table, CameraSelectionRow.class)));
    ((javax.swing.JCheckBox) table.getEditorComponent()).doClick();
    return table;
  }

  @Test
  public void diskUsageAndNetworkLossColumnsOpenTheirOwnEditors() throws Exception {
    final RunningProgram program = new RunningProgram();
    try {
      final DiskUsageWarningPanel disk = program.open("disk_usage", DiskUsageWarningPanel.class);
      RunningProgram.onEdt(() -> {
        JTable table = buzzer(tick(disk, 0), 0);
        assertEquals("50%", shows(table, 0, CellEditorBase.class));
        assertTrue(table.editCellAt(0, column(table, CellEditorBase.class)));
        ((javax.swing.JComboBox<?>) table.getEditorComponent()).setSelectedItem("70%");
        return null;
      });
      final NetworkLossEventPanel network = program.open("network_loss", NetworkLossEventPanel.class);
      RunningProgram.onEdt(() -> buzzer(tick(network, 0), 0));
      program.click("Apply");
      // disk usage (type 5): level 2 (70 %) and its buzzer (action type 4); network loss's buzzer
      program.block("72/5/0", b -> b[0] == 1 && b[1] == 2);
      program.block("69/5/0/4", b -> b[0] == 1);
      program.block("69/15/0/4", b -> b[0] == 1);
      final DiskUsageWarningPanel again = program.reload("disk_usage", DiskUsageWarningPanel.class);
      assertEquals("70%[x]", RunningProgram.onEdt(() -> {
        JTable table = table(again);
        return shows(table, 0, CellEditorBase.class) + shows(table, 0, CameraSelectionRow.class);
      }));
      final NetworkLossEventPanel loss = program.open("network_loss", NetworkLossEventPanel.class);
      assertEquals("[x]", RunningProgram.onEdt(() -> shows(table(loss), 0, CameraSelectionRow.class)));
    } finally {
      program.close();
    }
  }

  @Test
  public void motionZoneTypeOpensTheZoneDialogAndWritesTheZone() throws Exception {
    final RunningProgram program = new RunningProgram();
    try {
      final EventMotionView page = program.open("video_analytic_motion", EventMotionView.class);
      // the table is built once the device's motion actions are in
      RunningProgram.waitFor(() -> table(page).getModel() instanceof MotionEventTableModel ? Boolean.TRUE : null);
      RunningProgram.onEdt(() -> {
        buzzer(tick(page, 3), 3);
        Container dialog = edit(tick(page, 0), 0, SensitivityCell.class, "editor");
        ((AbstractButton) RunningProgram.field(dialog, "fireZoneRadio")).setSelected(true);
        StandIn.button(dialog, "ok").doClick();
        return null;
      });
      program.click("Apply");
      // motion record of camera 1 (type 3): in use, zone type 1 (fire zone) at byte 3 of the block
      program.block("72/3/0", b -> b[0] == 1 && b[3] == 1);
      // the buzzer of camera 4, whose actions are the last the page's read brings
      program.block("69/3/3/4", b -> b[0] == 1);
      final EventMotionView again = program.reload("video_analytic_motion", EventMotionView.class);
      RunningProgram.waitFor(() -> table(again).getModel() instanceof MotionEventTableModel ? Boolean.TRUE : null);
      assertEquals(AppContext.current().getStrings().getString("fire_zone"),
          RunningProgram.onEdt(() -> shows(table(again), 0, SensitivityCell.class)));
      assertEquals("[x]", RunningProgram.onEdt(() -> shows(table(again), 3, CameraSelectionRow.class)));
    } finally {
      program.close();
    }
  }
}
