package com.aldaza.ui2;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import com.aldaza.data.Region;

/**
 * Rebuilds one preset rectangle when column 1 of the region table changes, then redraws all
 * regions.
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
    // Assumes a row is selected; getSelectedRow returns -1 when none is.
    int row = owner.tableHolder.getTable().getSelectedRow();
    int col = owner.tableHolder.getTable().getSelectedColumn();
    if (col == 1) {
      Region preset = owner.presetPoints.get(row);
      // Points are multiplied by the scale directly. Widths are taken from 640 and heights from
      // 480 into the scaled size: width 320 with widthScale 704 gives 352, and height 240 with
      // heightScale 576 gives 288. The int casts truncate.
      preset.x = (int)(owner.settings.regionTable.sets[owner.selectedSet].points.get(row).getX() * owner.settings.widthScale.value);
      preset.y = (int)(owner.settings.regionTable.sets[owner.selectedSet].points.get(row).getY() * owner.settings.heightScale.value);
      preset.width  = (int)(owner.settings.regionTable.sets[owner.selectedSet].widths.get(row).intValue()  / 640.0F * owner.settings.widthScale.value);
      preset.height = (int)(owner.settings.regionTable.sets[owner.selectedSet].heights.get(row).intValue() / 480.0F * owner.settings.heightScale.value);
      preset.enabled = owner.settings.regionTable.sets[owner.selectedSet].flags.get(row);
      owner.presetPoints.set(row, preset);
      PrivacyMaskPanel.applyRegions(owner, owner.presetPoints);

    }
  }

}
