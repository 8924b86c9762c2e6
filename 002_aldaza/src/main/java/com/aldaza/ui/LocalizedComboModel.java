/*
 * Combo box model that shows TextPair entries from a HashMap by their localized resource text
 * while tracking the selection by map key. setSelectedItem maps displayed text back to a key, and
 * getSelectedItem maps the key back to display text.
 */
package com.aldaza.ui;

import com.aldaza.settings.TextPair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Localized combo box model for LanguageSettingPanel.
 */
final class LocalizedComboModel extends javax.swing.AbstractListModel implements javax.swing.ComboBoxModel
{
  public LocalizedComboModel(LanguageSettingPanel context, HashMap items)
  {
    this.context = context;
    this.items = items;
  }

  /**
   * Maps each selection key to its TextPair; iteration order is the HashMap's own, which is also
   * the display order.
   */
  HashMap items = null;
  /**
   * Starts empty, so getSelectedItem returns null until a selection is made, unless the map holds
   * an entry under the empty key.
   */
  String selectedKey = "";


  @Override
  public final Object getElementAt(int index)
  {
    if (items != null)
    {
      // Reaches position index by stepping the iterator, so each lookup costs index steps.
      Iterator it = items.entrySet().iterator();
      for (int i = 0; i < index; i++)
      {
        it.next();
      }
      Map.Entry e = (Map.Entry)it.next();
      TextPair value = (TextPair)e.getValue();
      return context.strings.getString(value.resourceKey);
    }
    // With no map, this returns the Integer 0 rather than a string.
    return 0;
  }


  @Override
  public final int getSize()
  {
    if (items != null) return items.size();
    return 0;
  }


  @Override
  public final void setSelectedItem(Object item)
  {
    // Matches the displayed text against each entry's localized text; when nothing matches, the
    // key becomes empty.
    String key = (String)item;

    Iterator it = items.entrySet().iterator();
    String k = "";
    while (it.hasNext())
    {
      Map.Entry e = (Map.Entry)it.next();
      TextPair itemDesc = (TextPair)e.getValue();
      String itemText = context.strings.getString(itemDesc.resourceKey);
      if (itemText.equals(key))
      {
        k = itemDesc.key;
        break;
      }
    }
    selectedKey = k;
    // Firing with -1, -1 tells the combo box that the selection changed rather than a range of
    // elements.
    this.fireContentsChanged(this, -1, -1);
  }


  @Override
  public final Object getSelectedItem()
  {
    TextPair itemDesc = (TextPair)items.get(selectedKey);
    if (itemDesc == null)
      return null;
    // An empty text falls back to the localized resource string; otherwise the stored text is
    // returned unchanged.
    if (itemDesc.text.equals(""))
      // Get localized text
      return context.strings.getString(itemDesc.resourceKey);
    else
      return itemDesc.text;
  }


  /**
   * Sets the key directly, with no check that the map contains it.
   */
  public final void setSelectionKey(String key)
  {
    selectedKey = key;
    this.fireContentsChanged(this, 0, 0);
  }

  private LanguageSettingPanel context;

}
