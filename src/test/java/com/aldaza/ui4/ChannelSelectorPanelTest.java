package com.aldaza.ui4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChannelSelectorPanelTest {

  /** Ten channels, channel 4 (index 3) disabled; refuses nothing. */
  static final class Channels implements ItemSelectionModel {
    final boolean[] selected = new boolean[32];
    public int getItemCount() { return 10; }
    public boolean isEnabled(int i) { return i != 3; }
    public boolean isSelected(int i) { return selected[i]; }
    public void setSelected(int i, boolean flag) { selected[i] = flag; }
  }

  // Camera association: the numbered buttons, All and None reach the model through their listeners.
  @Test
  public void buttonsAllAndNoneWriteTheModel() {
    ChannelSelectorPanel panel = new ChannelSelectorPanel();
    Channels model = new Channels();
    panel.setModel(model);
    assertFalse(panel.buttons[10].isVisible());

    panel.buttons[1].doClick();
    assertTrue(model.selected[1]);
    panel.buttons[1].doClick();
    assertFalse(model.selected[1]);

    // All skips the disabled channel and the hidden buttons beyond the item count.
    findButton(panel, "All").doClick();
    for (int i = 0; i < 10; i++) assertEquals("item " + i, i != 3, model.selected[i]);
    assertFalse(model.selected[12]);

    findButton(panel, "None").doClick();
    for (int i = 0; i < 10; i++) assertFalse(model.selected[i]);
  }

  @Test
  public void exclusiveModeKeepsOnlyTheClickedChannel() {
    ChannelSelectorPanel panel = new ChannelSelectorPanel();
    Channels model = new Channels();
    panel.setModel(model);
    panel.setExclusive(true);
    panel.buttons[2].doClick();
    panel.buttons[5].doClick();
    assertFalse(model.selected[2]);
    assertTrue(model.selected[5]);
    // In exclusive mode a second click selects again instead of clearing.
    panel.buttons[5].doClick();
    assertTrue(model.selected[5]);
  }

  private static javax.swing.JButton findButton(ChannelSelectorPanel panel, String text) {
    for (java.awt.Component c : panel.getComponents()) {
      if (c instanceof javax.swing.JButton && text.equals(((javax.swing.JButton) c).getText())) {
        return (javax.swing.JButton) c;
      }
    }
    throw new AssertionError("no button " + text);
  }
}
