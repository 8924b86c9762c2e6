package com.aldaza.ui2;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import java.awt.geom.Point2D;

import com.aldaza.data.Region;

/**
 * Rebuilds one mask rectangle when column 1 (enabled) of the mask table changes, then redraws all
 * masks.
 */
final class PresetTableListener implements TableModelListener {

  private PrivacyMaskPanel owner;

  //******************************************************************
  // Listener
  //******************************************************************

  PresetTableListener(PrivacyMaskPanel panel) {
    owner = panel;
  }

  @Override
  public final void tableChanged(TableModelEvent event) {
    // Uses the row named by the model event rather than the selected row.
    int row = event.getFirstRow();
    int col = owner.maskTablePanel.getTable().getSelectedColumn();
    if (col == 1) {
      Region preset = (Region) owner.maskList.get(row);
      // Points are multiplied by the scale directly. Widths are taken from 640 and heights from
      // 480 into the scaled size: width 320 with screen width 704 gives 352, and height 240 with
      // screen height 576 gives 288. The int casts truncate.
      preset.x = (int)(((Point2D) owner.deviceSettings.blockRecords.entries[owner.selectedCamera].points.get(row)).getX() * owner.deviceSettings.advPrivacyScreenWidth.value);
      preset.y = (int)(((Point2D) owner.deviceSettings.blockRecords.entries[owner.selectedCamera].points.get(row)).getY() * owner.deviceSettings.advPrivacyScreenHeight.value);
      preset.width  = (int)(((Integer) owner.deviceSettings.blockRecords.entries[owner.selectedCamera].widths.get(row)).intValue()  / 640.0F * owner.deviceSettings.advPrivacyScreenWidth.value);
      preset.height = (int)(((Integer) owner.deviceSettings.blockRecords.entries[owner.selectedCamera].heights.get(row)).intValue() / 480.0F * owner.deviceSettings.advPrivacyScreenHeight.value);
      preset.enabled = ((Boolean) owner.deviceSettings.blockRecords.entries[owner.selectedCamera].enabledFlags.get(row)).booleanValue();
      owner.maskList.set(row, preset);
      PrivacyMaskPanel.applyMaskItems(owner, owner.maskList);

    }
  }

}
