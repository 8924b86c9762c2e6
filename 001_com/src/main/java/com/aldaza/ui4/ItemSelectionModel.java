/*
 * Indexed items with enabled and selected flags, read and written by index.
 */
package com.aldaza.ui4;

public interface ItemSelectionModel {

  int getItemCount();

  boolean isEnabled(int i);

  boolean isSelected(int i);

  void setSelected(int i, boolean flag);

}
