package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.Test;

import com.aldaza.ui.WaitDialog;


/**
 * Page 2 from the menu: the processing notice closes once the device's camera settings have
 * arrived and the first camera's values are shown; a moved slider is kept by the device, and after
 * Apply and Reload it comes back.
 */
public class VideoPropertyViewTest {

  private static JTextField shownValue(VideoPropertyView page, String field, String value) throws Exception {
    JTextField text = RunningProgram.field(page, field);
    return RunningProgram.waitFor(() -> value.equals(text.getText()) && text.isShowing() ? text : null);
  }

  @Test
  public void showsTheCamerasValuesAndAMovedSliderComesBackAfterReload() throws Exception {
    RunningProgram p = new RunningProgram();
    try {
      VideoPropertyView page = p.open("video_property", VideoPropertyView.class);
      shownValue(page, "brightnessField", "128");
      shownValue(page, "gainField", "40");
      assertTrue(RunningProgram.onEdt(() -> RunningProgram.shown(p.frame, WaitDialog.class) == null));
      JSlider slider = RunningProgram.field(page, "contrastSlider");
      assertTrue(slider.isEnabled());

      RunningProgram.onEdt(() -> {
        slider.setValue(90);
        for (MouseListener l : slider.getMouseListeners())
          l.mouseReleased(new MouseEvent(slider, MouseEvent.MOUSE_RELEASED, 0, 0, 0, 0, 1, false));
        return null;
      });
      // contrast: camera settings group 2 of camera 1, kept at once and again on Apply
      p.block("152/2/0", b -> b[1] == 90);
      p.click("Apply");
      RunningProgram.waitFor(() -> p.context.getSavedSettings().contrast.statusBytes[0] == 90 ? Boolean.TRUE : null);

      shownValue(p.reload("video_property", VideoPropertyView.class), "contrastField", "90");
    } finally {
      p.close();
    }
  }

  /** The gain slider dragged: the gain field follows the slider while the button is held. */
  @Test
  public void theGainFieldFollowsADraggedGainSlider() throws Exception {
    RunningProgram p = new RunningProgram();
    try {
      VideoPropertyView page = p.open("video_property", VideoPropertyView.class);
      shownValue(page, "gainField", "40");
      JSlider slider = RunningProgram.field(page, "gainSlider");
      RunningProgram.onEdt(() -> {
        slider.setValue(60);
        slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 0, false));
        return null;
      });
      shownValue(page, "gainField", "60");
    } finally {
      p.close();
    }
  }
}
