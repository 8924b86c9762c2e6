/*
 * Runs a screen where the user picks two camera panels and exchanges which camera each one shows,
 * then saves the new display order to the device. beginSwap must run first: it sets channelCount,
 * resets the order arrays and queues the refresh callback. selectCamera then fills
 * firstSelectedIndex and secondSelectedIndex and enables Apply once both are valid. When the
 * device supports swapping in place, swapCamera exchanges the two entries in
 * deviceSettings.channelValues and originalOrder and redraws the two frames; otherwise it asks for
 * confirmation first. Every device command goes out through commandSender packets written to
 * dispatcher.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.Insets;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.CameraInfo;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.SettingsRecord;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.VideoPanel;

/**
 * Subclasses must assign cameraPanels, the three buttons and instructionLabel before beginSwap or
 * selectCamera runs, because the constructor leaves them null and both methods dereference them.
 */
public class BasePanel extends CallbackPanel
{
  protected ResourceBundle strings;
  protected DeviceSettings deviceSettings;
  protected DeviceState deviceState;
  protected MainControl commandSender;
  protected SocketConnection dispatcher;

  /**
   * Scheduler on which the refresh and lock-status callbacks below are queued.
   */
  protected RequestScheduler callbackRunner = null;

  private Border highlightBorder;
  private Border normalBorder;

  protected int channelCount;               // the camera count
  protected VideoPanel[] cameraPanels;         // the array of the cameras window panels

  /**
   * Both indexes use -1 for no selection. selectCamera sets the second only while the first is
   * set, and clicking the first promotes the second into its place.
   */
  protected int firstSelectedIndex;         // the index of the first selected camera
  protected int secondSelectedIndex;        // the index of the second selected camera

  protected JButton applyButton;
  protected JButton backButton;
  protected JButton saveButton;

  protected WaitDialog messageDialog;
  protected JLabel instructionLabel;       // the label

  // the display order edited by swapping and its copy taken when swapping begins
  protected int[] originalOrder;
  protected int[] currentOrder;
  /**
   * Fixed at construction from a device capability check. It decides whether swapCamera edits the
   * order directly or opens a confirmation dialog.
   */
  protected boolean swapEnabled;

  // used to inform if the first created selected camera is an extended (or Ex) camera
  private boolean firstCamExtended;
  // used to inform if the first created selected camera is a MS-1200T camera
  private boolean firstCamMs1200t;

  /**
   * Reads strings, settings, state, the command sender, the socket connection and the scheduler
   * from the session, so the session must already hold all of them.
   */
  public BasePanel(AppContext session, Command controller)
  {
    super(session, controller);

    new MatteBorder(new Insets(3, 3, 3, 3), Color.red);
    new MatteBorder(new Insets(3, 3, 3, 3), Color.green);
    // Selected panels get a 5-pixel yellow frame; every other panel gets a blank 3-pixel inset.
    highlightBorder = new MatteBorder(5, 5, 5, 5, Color.yellow);
    normalBorder = new EmptyBorder(new Insets(3, 3, 3, 3));

    // default values.
    channelCount = 0;
    cameraPanels = null;

    firstSelectedIndex = -1;
    secondSelectedIndex = -1;

    applyButton = null;
    backButton = null;
    saveButton = null;

    messageDialog = null;
    instructionLabel = null;

    originalOrder = null;
    currentOrder = null;

    swapEnabled = false;

    firstCamExtended = false;
    firstCamMs1200t = false;

    strings = session.getStrings();

    deviceSettings = session.getDeviceSettings();
    deviceState = session.getDeviceState();
    commandSender = session.getMainControl();
    // The socket that every packet built by commandSender in this class is written to.
    dispatcher = session.getConnection().getConnection();
    callbackRunner = session.getRequestScheduler();

    firstSelectedIndex = -1;
    secondSelectedIndex = -1;

    // whether the device supports swapping the displays in place
    swapEnabled = deviceSettings.cameraCount.isChannelSet(589869);

  }  // end of BasePanel(ControlForm)

  //------------------------------------------------------------------------------------

  /**
   * Sets the channel count, reinitializes the camera panels and starts
   * the periodic refresh.
   *
   * @param count    the channel count
   */
  public final void beginSwap(int count)
  {
    // Bounds every loop over cameraPanels, so it must not exceed the length of that array.
    channelCount = count;

    // The multi packet is reset to mode 0 and sent before the panels are rebound to the session's
    // player.
    commandSender.multiPacket.setMode((byte)0);
    dispatcher.write(commandSender.multiPacket);

    // Apply stays disabled until selectCamera accepts a second camera.
    applyButton.setEnabled(false);

    // re-initialize the camera windows.
    for (int i = 0; i < channelCount; i++)
      cameraPanels[i].bindPlayer(session);

    // Both arrays start as the identity order; for a count of 4 they hold {0,1,2,3}. currentOrder
    // is the snapshot that isSwapSaved compares against.
    if (swapEnabled)
    {
      // reset camera arrangement.
      originalOrder = new int[channelCount];
      for (int i = 0; i < channelCount; i++)
        originalOrder[i] = i;

      currentOrder = new int[channelCount];
      System.arraycopy(originalOrder, 0, currentOrder, 0, channelCount);
    }

    // Queues refreshCallback with the argument 1000 and no payload.
    callbackRunner.addRequest(refreshCallback, null, 1000, null, null);

    backButton.setText(strings.getString("back"));

    // Nothing has been swapped yet, so there is nothing to save.
    saveButton.setEnabled(false);
    instructionLabel.setText(strings.getString("select_two_channel_for_swaping"));
  }

  /**
   * Asks the device to send its camera status information.
   */
  protected final void requestCameraStatus()
  {
    // The lock-status callback is queued before any request goes out, and it receives
    // camLockStatusArr as its data.
    callbackRunner.addRequest(camlockStatusCallback, deviceSettings.camLockStatusArr, 9999999, null, null);

    for (int i = 0; i < channelCount; i++)
    {
      // One request per channel, each made of byte 0x76 and the channel index; for 3 channels it
      // sends (0x76,0), (0x76,1), (0x76,2). The shared packet is written before the next call
      // overwrites it.
      commandSender.commandPacket.sendBytePair((byte) 0x76, (byte)i);
      dispatcher.write(commandSender.commandPacket);
    }
  }

  //------------------------------------------------------------------------------------

  /**
   * Sets the border line of all cameras into normal settings.
   */
  protected final void resetBorders()
  {
    byte[] model = deviceSettings.channelFlags;
    // Loops to the device's camera count, not channelCount, so cameraPanels must hold at least
    // that many panels.
    int camCount = deviceSettings.cameraCount.getCount();

    for (int i = 0; i < camCount; i++)
    {
      if (model[i] != 101)
        cameraPanels[i].setBorder(normalBorder);
      else
        cameraPanels[i].setBorder(normalBorder);

      // Clears the highlight state that selectCamera turns on.
      cameraPanels[i].updateEPanel(false);
    }

  }

  /**
   * Handles a click on a camera panel, selecting or deselecting it
   * as one of the two cameras to swap.
   *
   * @param selectedCamVideo    the selected camera.
   */
  protected final void selectCamera(VideoPanel selectedCamVideo)
  {
    // Ignores a null click, and also a panel that is not among the first channelCount entries of
    // cameraPanels (matched by reference).
    if (selectedCamVideo == null) return;

    int camIndex = -1;
    for (int i = 0; i < channelCount; i++)
    {
      if (selectedCamVideo == cameraPanels[i])
      {
        camIndex = i;
        break;
      }
    }

    // check if the channel index is out of the ranges of installed cameras.
    if (camIndex == -1) return;

    String extra = "";
    // Apply is turned off on every click and turned back on only when a valid second camera is
    // picked.
    applyButton.setEnabled(false);

    boolean supported = false;
    SettingsRecord record = deviceSettings.settingBlocks.blocks[camIndex];
    // A type-6 camera is refused with an error, and the method returns without touching the
    // selection or borders.
    if (record.cameraType == 6)
    {
      MessageDialog dialog = new MessageDialog(session, strings.getString("error"), strings.getString("swap_fisheye_cam_is_not_allowed"), null);
      session.dialogs.show(dialog);
      return;
    }

    // A type-8 camera is accepted only if it is linked and the first modelInfoList entry with
    // subType 2 has supportsInternalSwap. Any other case leaves supported false, so the selection
    // block below is skipped. With an empty list no dialog appears and the click is silently
    // ignored.
    if (record.cameraType == 8)
    {
      if (AppContext.isLinked(record))
      {
        for (int i = 0; i < deviceSettings.modelInfoList.size(); i++)
        {
          if (((CameraInfo)deviceSettings.modelInfoList.get(i)).subType == 2)
          {
            if (!((CameraInfo)deviceSettings.modelInfoList.get(i)).supportsInternalSwap)
            {
              MessageDialog dialog = new MessageDialog(session, strings.getString("error"), strings.getString("swap_aldaza_ms1200t_cam_is_not_allowed"), null);
              session.dialogs.show(dialog);
              break;
            }
            else
              supported = true;

            break;
          }
          else if (i == deviceSettings.modelInfoList.size() - 1)
          {
            MessageDialog dialog = new MessageDialog(session, strings.getString("error"), strings.getString("swap_aldaza_ms1200t_cam_is_not_allowed"), null);
            session.dialogs.show(dialog);
          }

        }

      }
      else
      {
        MessageDialog dialog = new MessageDialog(session, strings.getString("error"), strings.getString("swap_aldaza_ms_cam_is_not_allowed"), null);
        session.dialogs.show(dialog);
      }
    }
    if (record.cameraType != 8 || (record.cameraType == 8 && supported))
    {
      if (secondSelectedIndex == camIndex)
      {
        extra = "reset cam2";
        secondSelectedIndex = -1;
      }
      else if (firstSelectedIndex == camIndex)
      {
        // The kind flags are cleared only when there is no second pick. If a second pick exists,
        // it already matched the first's kind, so the flags stay valid after promotion.
        if (secondSelectedIndex == -1 && firstCamExtended)
          firstCamExtended = false;

        if (secondSelectedIndex == -1 && firstCamMs1200t)
          firstCamMs1200t = false;
        extra = "Change selection of cam1 and cam2";
        // For example, first=2 and second=5: clicking panel 2 gives first=5 and second=-1.
        firstSelectedIndex = secondSelectedIndex;
        secondSelectedIndex = -1;
      }
      else if (firstSelectedIndex < 0)
      {
        extra = "Selected cam1";
        firstSelectedIndex = camIndex;
        // The first pick records its kind: type 7 for the extended flag and sub-type 2 for the
        // other flag. Every later pick must match both.
        firstCamExtended = record.cameraType == 7;
        firstCamMs1200t = record.modelSubType == 2;
      }
      else if (firstSelectedIndex >= 0 && secondSelectedIndex < 0)
      {
        // For example, if the first pick is type 7 and the clicked camera is type 3, an error is
        // shown and the selection stays as it was.
        if ((firstCamExtended && record.cameraType != 7)
          || (!firstCamExtended && record.cameraType == 7))
        {
          MessageDialog dialog = new MessageDialog(session, strings.getString("error"), strings.getString("swap_aldaza_ex_cam_with_other_type_of_cam_is_not_allowed"), null);
          session.dialogs.show(dialog);
        }
        else if ((firstCamMs1200t && record.modelSubType != 2)
          || (!firstCamMs1200t && record.modelSubType == 2))
        {
          MessageDialog dialog = new MessageDialog(session, strings.getString("error"), strings.getString("swap_aldaza_ms1200t_cam_with_other_type_of_cam_is_not_allowed"), null);
          session.dialogs.show(dialog);
        }
        else
        {
          extra = "Selected cam2";
          secondSelectedIndex = camIndex;
          applyButton.setEnabled(true);
        }
      }
      else if (firstSelectedIndex >= 0 && secondSelectedIndex >= 0)
      {
        // With two picks already made, a valid click replaces the second pick under the same kind
        // checks.
        if ((firstCamExtended && record.cameraType != 7)
          || (!firstCamExtended && record.cameraType == 7))
        {
          MessageDialog dialog = new MessageDialog(session, strings.getString("error"), strings.getString("swap_aldaza_ex_cam_with_other_type_of_cam_is_not_allowed"), null);
          session.dialogs.show(dialog);
        }
        else if ((firstCamMs1200t && record.modelSubType != 2)
          || (!firstCamMs1200t && record.modelSubType == 2))
        {
          MessageDialog dialog = new MessageDialog(session, strings.getString("error"), strings.getString("swap_aldaza_ms1200t_cam_with_other_type_of_cam_is_not_allowed"), null);
          session.dialogs.show(dialog);
        }
        else
        {
          extra = "re-selected cam2";
          secondSelectedIndex = camIndex;
          applyButton.setEnabled(true);
        }

      }
      else
        extra = "no cae match" + firstSelectedIndex + ", " + secondSelectedIndex;

      System.out.println(extra);

      // Borders are redrawn from scratch: all are cleared, then the current picks are highlighted.
      resetBorders();
      if (firstSelectedIndex != -1)
      {
        cameraPanels[firstSelectedIndex].setBorder(highlightBorder);
        cameraPanels[firstSelectedIndex].updateEPanel(true);
      }
      if (secondSelectedIndex != -1)
      {
        cameraPanels[secondSelectedIndex].setBorder(highlightBorder);
        cameraPanels[secondSelectedIndex].updateEPanel(true);
      }
    }
  }

  /**
   * Swaps the two selected cameras, or asks for confirmation when
   * swapping in place is not supported.
   */
  protected final void swapCamera()
  {
    System.out.println(this.getClass().getSimpleName() + ", swapCamera");

    // Does nothing unless two cameras are selected.
    if (firstSelectedIndex < 0 || secondSelectedIndex < 0)
      return;

    if (swapEnabled)
    {
      applyButton.setEnabled(false);

      // Exchanges the two cameras' entries in the shared deviceSettings.channelValues and in
      // originalOrder.
      int idx = deviceSettings.channelValues[firstSelectedIndex];

      deviceSettings.channelValues[firstSelectedIndex] = deviceSettings.channelValues[secondSelectedIndex];
      deviceSettings.channelValues[secondSelectedIndex] = idx;

      int tmp = originalOrder[firstSelectedIndex];
      originalOrder[firstSelectedIndex] = originalOrder[secondSelectedIndex];
      originalOrder[secondSelectedIndex] = tmp;

      // Save is enabled only while the order differs from the snapshot. Starting from {0,1,2},
      // swapping 0 and 2 gives {2,1,0} and enables Save; swapping them again restores equality and
      // disables it.
      saveButton.setEnabled(!isSwapSaved());

      // Each frame now shows the camera held at its position in originalOrder, with no highlight.
      assignCamera(firstSelectedIndex, originalOrder[firstSelectedIndex], normalBorder, false);
      assignCamera(secondSelectedIndex,
          originalOrder[secondSelectedIndex], normalBorder, false);

      firstSelectedIndex = -1;
      secondSelectedIndex = -1;
    }
    else
    {
      // Without in-place support, the swap runs only after the user confirms, through
      // ReorderSwapTask.
      String extra = strings.getString("are_you_sure_to_swap_the_selected_displays");
      ConfirmDialog dialog = new ConfirmDialog(session, strings.getString("warning"), extra, new ReorderSwapTask(this, this));
      session.dialogs.show(dialog);
    }

  }

  /**
   * Assigns a camera to a frame and clears its highlight.
   * @param index    the frame index.
   * @param cam        the camera index.
   * @param border    the frame border.
   * @param selected    not used, the panel is always shown as not selected.
   */
  private void assignCamera(int index, int cam, Border border, boolean selected)
  {
    // Releases the frame's own index before selecting the camera it should now show.
    cameraPanels[index].deselectFrame(index);
    cameraPanels[index].selectFrame(cam);

    cameraPanels[index].setBorder(border);
    cameraPanels[index].updateEPanel(false);
  }

    /**
     * Processes the 'apply' button action.
     */
    protected final void applyChanges()
    {
        System.out.println(this.getClass().getSimpleName() + ", applyBtnPressed");

        // Saving happens only after confirmation, through ReorderApplyTask.
        String extra = strings.getString("are_you_sure_to_save_the_swapped_displays");
        ConfirmDialog dialog = new ConfirmDialog(session, strings.getString("warning"), extra, new ReorderApplyTask(this, this));
        session.dialogs.show(dialog);
    }

  /**
   * Sends the display settings to the device and resets the camera panels.
   */
  protected final void saveSwapped()
  {
    for (int i = 0; i < channelCount; i++)
      cameraPanels[i].deselectFrame(i);

    // The video ratio is reloaded first because the bool packet below reads
    // deviceState.videoRatio.value.
    deviceState.loadVideoRatioSetting();

    // Sends the sequence list for channelCount channels, then the ratio command, in that order.
    commandSender.intPacket.setSequenceList(channelCount);
    dispatcher.write(commandSender.intPacket);

    commandSender.boolPacket.writeCommand2(deviceState.videoRatio.value);
    dispatcher.write(commandSender.boolPacket);

    for (int i = 0; i < channelCount; i++)
    {
      // After saving, each frame goes back to its own index and its panel is shown and reset.
      cameraPanels[i].selectFrame(i);
      cameraPanels[i].showEPanel(true);
      cameraPanels[i].resetPanel(true);
    }

  }

  //------------------------------------------------------------------------------------

  /**
   * Returns true if the display order is unchanged since swapping began.
   * @return    true if the display order is unchanged, false otherwise.
   */
  private boolean isSwapSaved()
  {
    // Arrays.equals also returns true when both arrays are null, which is the case when swapping
    // was never enabled.
    return Arrays.equals(currentOrder, originalOrder);
  }

  /**
   * Invoked when the 'Cancel' button is pressed.
   */
  protected final void onCancel()
  {
    System.out.println(this.getClass().getSimpleName() + ", cancelBtnPressed");

    // With no swap support, or with nothing changed, the screen closes at once. Otherwise the user
    // must confirm leaving through CheckResultHandler.
    if (swapEnabled && !isSwapSaved())
    {
      String extra = strings.getString("swapped_displays_are_not_saved_are_you_sure_to_leave");
      ConfirmDialog dialog = new ConfirmDialog(session, strings.getString("warning"), extra, new CheckResultHandler(this, this));
      session.dialogs.show(dialog);
    }
    else
    {
      resetCameraDisplays();
      // Marks the inherited done flag before hiding the panel.
      done = true;
      setVisible(false);
    }
  }

  /**
   * Shows every channel's own camera in its frame again.
   */
  protected final void restoreOriginalOrder()
  {
    // Puts back the identity mapping: frame i shows camera i, with no highlight.
    for (int i = 0; i < channelCount; i++)
      assignCamera(i, i, normalBorder, false);
  }

  /**
   * Resets the selection of all camera displays.
   */
  protected final void resetCameraDisplays()
  {
    for (int i = 0; i < channelCount; i++)
      cameraPanels[i].deselectFrame(i);
  }

  /**
   * Sets done and returns true whatever the value argument is.
   */
  static boolean markDone(BasePanel panel, boolean value)
  {
    panel.done = true;
    return true;
  }


  /**
   * Field initialisers run after the superclass constructor and before the constructor body, so
   * these callbacks exist before beginSwap or requestCameraStatus queue them.
   */
  private Command camlockStatusCallback = new ReorderCleanupTask(this, this, "camlockStatusReceivedRoutineCallback");

  private Command refreshCallback = new ReorderReloadTask(this, this);


  Command cameraStatusCallback = new ReorderRedrawTask(this, this);
}
