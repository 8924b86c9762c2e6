/*
 * Swing panel that lets a user view, draw, enable, disable and delete privacy masks for each
 * camera of a connected device, and steer that camera with PTZ buttons while doing so. onShow
 * picks the first camera whose mask count is nonzero, sends camera selection packets, queues
 * requests for screen and mask dimensions, and loads a PTZ driver from cache or starts a download.
 * Recall, set, enable/disable and delete each store a number in actionMode and call
 * requestPrivacyMasks; a later mask button click is handled by maskButtonActionPerformed according
 * to that number. The static handlers take the panel as their first argument and read or write its
 * shared fields, mainly cameraIndex, selectedMaskIndex, actionMode and the scale factors. Every
 * device request is built on one of the commandBuilder packets and then passed to requestSender.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import com.aldaza.command.MainControl;
import com.aldaza.dialog.ConfirmPanel;
import com.aldaza.dialog.NoticePanel;
import com.aldaza.listeners.ImagePanel;
import com.aldaza.ptz.PtzController;
import com.aldaza.ptz.PtzDriverFile;
import com.aldaza.settings.CompositeRecord;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.settings.StreamBuffer;
import com.aldaza.stream.CommandQueue;
import com.aldaza.stream.InputBuffer;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.task.FileUtil;
import com.aldaza.task.JobQueue;

/**
 * 遮蔽影像顯示。
 */
public final class PrivacyMaskPanel extends BasePanel {
  //<editor-fold defaultstate="collapsed" desc="Auto Generated">
  private javax.swing.JPanel contentPanel;
  private javax.swing.JScrollPane contentScroll;
  private javax.swing.JPanel cameraPanel;
  /**
   * The sixteen camera radios are also reachable by position through cameraRadios, which
   * initComponents fills so that cameraRadio1 is index 0 and cameraRadio16 is index 15.
   */
  private javax.swing.JRadioButton cameraRadio1;
  private javax.swing.JRadioButton cameraRadio10;
  private javax.swing.JRadioButton cameraRadio11;
  private javax.swing.JRadioButton cameraRadio12;
  private javax.swing.JRadioButton cameraRadio13;
  private javax.swing.JRadioButton cameraRadio14;
  private javax.swing.JRadioButton cameraRadio15;
  private javax.swing.JRadioButton cameraRadio16;
  private javax.swing.JRadioButton cameraRadio2;
  private javax.swing.JRadioButton cameraRadio3;
  private javax.swing.JRadioButton cameraRadio4;
  private javax.swing.JRadioButton cameraRadio5;
  private javax.swing.JRadioButton cameraRadio6;
  private javax.swing.JRadioButton cameraRadio7;
  private javax.swing.JRadioButton cameraRadio8;
  private javax.swing.JRadioButton cameraRadio9;
  private javax.swing.ButtonGroup cameraGroup;
  private javax.swing.JScrollPane cameraScroll;
  private javax.swing.JButton enableDisableButton;
  /**
   * The mask buttons are mirrored in maskButtons in the same way, so maskButton1 is mask index 0;
   * the handlers find the clicked mask by its position in that array.
   */
  private javax.swing.JButton maskButton1;
  private javax.swing.JButton maskButton10;
  private javax.swing.JButton maskButton11;
  private javax.swing.JButton maskButton12;
  private javax.swing.JButton maskButton13;
  private javax.swing.JButton maskButton14;
  private javax.swing.JButton maskButton15;
  private javax.swing.JButton maskButton16;
  private javax.swing.JButton maskButton2;
  private javax.swing.JButton maskButton3;
  private javax.swing.JButton maskButton4;
  private javax.swing.JButton maskButton5;
  private javax.swing.JButton maskButton6;
  private javax.swing.JButton maskButton7;
  private javax.swing.JButton maskButton8;
  private javax.swing.JButton maskButton9;
  private javax.swing.JPanel maskButtonsPanel;
  private javax.swing.JScrollPane maskScroll;
  private javax.swing.JButton deleteButton;
  /**
   * Package-private so the static handlers can set the prompt for the current mode; the
   * constructor clears its placeholder text.
   */
  javax.swing.JLabel statusLabel;
  private javax.swing.JPanel ptzPanel;
  javax.swing.JPanel actionPanel;
  /**
   * The direction and zoom buttons are package-private because the static mouse handlers identify
   * the pressed button by comparing the event source against these fields.
   */
  javax.swing.JButton ptzEastButton;
  javax.swing.JButton ptzNorthButton;
  javax.swing.JButton ptzNorthEastButton;
  javax.swing.JButton ptzNorthWestButton;
  javax.swing.JButton ptzSouthButton;
  javax.swing.JButton ptzSouthEastButton;
  javax.swing.JButton ptzSouthWestButton;
  javax.swing.JButton ptzWestButton;
  javax.swing.JButton zoomInButton;
  javax.swing.JButton zoomOutButton;
  private javax.swing.JButton recallButton;
  private javax.swing.JButton setButton;
  /**
   * Shows the live image, takes the user's drawing in set mode and draws the chosen border; the
   * handlers switch its right-hand part on and off.
   */
  ImagePanel videoPanel;
  //</editor-fold>

  DeviceSettings deviceSettings = null;
  /**
   * Supplies the info value sent with flagPacket and holds downloadStream, the slot onShow uses to
   * tell whether a download is already running.
   */
  DeviceState deviceState = null;
  java.util.ResourceBundle strings = null;
  /**
   * Every packet built in this class goes out through this stream. The same packet objects are
   * filled again and again, so each set call is followed by a send before the next set call on
   * that packet.
   */
  CommandQueue requestSender = null;
  MainControl commandBuilder = null;
  /**
   * Queue of reply callbacks. Each enqueue call in this class passes a callback, the record it
   * concerns, the same 9999999 value and two nulls.
   */
  private JobQueue requestQueue = null;
  /**
   * Prepared by onShow before the PTZ driver is looked up.
   */
  private FileUtil ptzDriverManager = null;
  /**
   * Set only when this panel starts the PTZ driver download itself; it is the StreamBuffer also
   * stored in deviceState.downloadStream.
   */
  private StreamBuffer ptzDownloader = null;
  /**
   * Created on the first onShow that needs a driver and kept for later visits, so later lookups
   * reuse the same cache object.
   */
  PtzDriverFile ptzDriverCache = null;
  /**
   * Stays null until onShow finds a camera with masks. Every PTZ and zoom handler checks for null
   * first, so the buttons do nothing before that point.
   */
  PtzController ptzController = null;
  /**
   * Fixed at sixteen entries. cameraRadioActionPerformed indexes this array up to
   * getCameraCount(), so that count is expected to be at most 16.
   */
  javax.swing.JRadioButton[] cameraRadios = new javax.swing.JRadioButton[16];
  javax.swing.JButton[] maskButtons = new javax.swing.JButton[16];
  /**
   * Filled in the order recall, set, enable/disable, delete, which matches the actionMode numbers
   * 0 to 3.
   */
  private javax.swing.JButton[] actionButtons = new javax.swing.JButton[4];
  /**
   * Index into every per-camera array in deviceSettings. onShow sets it to -1 when no camera has
   * masks, and the methods that read those arrays need it to be 0 or more.
   */
  int cameraIndex = 0;
  /**
   * Written on every mask button click. It is -1 when the event source is not one of maskButtons,
   * and saveDrawnMask later reuses the value chosen in set mode.
   */
  int selectedMaskIndex = -1;
  /**
   * Multipliers applied to the drawn rectangle in saveDrawnMask. Example: a drawn x of 100 with
   * scaleX 1.5 is sent as 150. With the initial 0, every converted value is 0, so these must be
   * assigned before a mask is saved.
   */
  float scaleX = 0F;
  float scaleY = 0F;
  // 0: 呼叫, 1: 設定, 2: 啟用/停用, 3: 刪除
  int actionMode = -1;
  /**
   * Orange marks available masks in the setting view. Green marks enabled masks and also frames
   * the video panel while the user draws.
   */
  Border selectedBorder = new javax.swing.border.MatteBorder(new java.awt.Insets(3, 3, 3, 3), java.awt.Color.ORANGE);
  Border enabledBorder = new javax.swing.border.MatteBorder(new java.awt.Insets(3, 3, 3, 3), java.awt.Color.GREEN);
  Border plainBorder;
  /**
   * Reset on each onShow and set to true when any listed camera reports a nonzero mask count. PTZ
   * driver loading runs only when it is true.
   */
  private boolean anyMaskEnabled;
  /**
   * Registered under the name "AdvancePrivacyMaskCallback", the name onHide passes to cancelByName
   * to drop its pending job.
   */
  private BackgroundTask privacyMaskCallback;

  /**
   * 建構一個顯示遮蔽影像元件。
   *
   * @param context 應用程式內容。
   */
  public PrivacyMaskPanel(final AppContext context) {
    // The base class is built first, so host and the other inherited members exist before the
    // fields below are read from the context.
    super(context);
    new javax.swing.border.MatteBorder(new java.awt.Insets(3, 3, 3, 3), java.awt.Color.BLUE);
    plainBorder = new javax.swing.border.EmptyBorder(new java.awt.Insets(5, 5, 5, 5));
    anyMaskEnabled = false;
    privacyMaskCallback = new CompleteCallback(this, this, "AdvancePrivacyMaskCallback");
    deviceSettings = context.getDeviceSettings();
    deviceState = context.getDeviceState();
    strings = context.getStrings();
    // The sender is the stream held by the context's StreamBuffer; all packets in this panel go
    // through it.
    requestSender = context.getStreamBuffer().getStream();
    commandBuilder = context.getMainControl();
    requestQueue = context.getRequestScheduler();
    ptzDriverManager = context.getEnvironment();
    // Must run before the loop below, because it creates the mask buttons and fills maskButtons;
    // any earlier access would hit null entries.
    initComponents();
    for (int i = 0; i < maskButtons.length; i++) {
      // Example: for i = 2 the text is the localized "mask" string followed by " 3", so labels
      // count from 1 while indexes count from 0.
      maskButtons[i].setText(strings.getString("mask") + " " + (i + 1));
    }
    // Replaces the "jLabel1" placeholder that initComponents writes.
    statusLabel.setText("");
  }

  /**
   * 在按鈕上顯示遮蔽區位置
   */
  final void showMaskLocation() {
    // Recall view: only buttons whose masks are both available and enabled can be clicked to show
    // their location.
    statusLabel.setText(strings.getString("press_enabled_mask_to_view_the_location"));
    statusLabel.setEnabled(true);
    // Reads the flags for the current camera, so cameraIndex must be 0 or more here.
    final boolean[] enabled = deviceSettings.privacyMasks.enabled[cameraIndex].values;
    final boolean[] available = deviceSettings.privacyMasks.available[cameraIndex].values;
    final byte count = deviceSettings.maskCounts.counts[cameraIndex];
    for (int i = 0; i < maskButtons.length; i++) {
      // Example: with count 3, buttons 0 to 2 are shown and buttons 3 to 15 are hidden. A shown
      // button is enabled only if available[i] and enabled[i] are both true.
      if (i < count) {
        maskButtons[i].setBorder(plainBorder);
        maskButtons[i].setEnabled(available[i] && enabled[i]);
        maskButtons[i].setVisible(true);
      } else {
        maskButtons[i].setVisible(false);
      }
    }
  }

  /**
   * 取消顯示遮蔽區位置
   */
  final void clearMaskView() {
    // Hides the whole mask button area once a mask has been acted on.
    AppContext.setPanelVisible(maskButtonsPanel, false);
    statusLabel.setText("");
    final byte count = deviceSettings.maskCounts.counts[cameraIndex];
    // Resets borders only for the first count buttons; the rest are already hidden by the show
    // methods.
    for (int i = 0; i < count; i++) {
      maskButtons[i].setBorder(plainBorder);
    }
  }

  /**
   * 從主機要求遮蔽區狀態。
   */
  final void requestPrivacyMasks() {
    // The list callback is queued on the irisControl record first, and then the request is sent.
    // The request passes -1 as its byte rather than cameraIndex.
    requestQueue.enqueue(new PrivacyMaskListCallback(this, this), deviceSettings.irisControl, 9999999, null, null);
    commandBuilder.bitPacket.requestMasks((byte) -1);
    requestSender.send(commandBuilder.bitPacket);
  }

  /**
   * 切換遮蔽區顯示。
   *
   * @param visible 目前未使用。
   */
  private void sendMaskState(final boolean visible) {
    // Shows the selected mask, then sends display state 0 with mask index -1, then display state 1
    // for the selected mask. Each packet is sent before bitPacket is reused for the next call.
    commandBuilder.bitPacket.showMask((byte) cameraIndex, (byte) selectedMaskIndex);
    requestSender.send(commandBuilder.bitPacket);
    commandBuilder.bitPacket.setMaskDisplay((byte) cameraIndex, (byte) (-1), (byte) 0);
    requestSender.send(commandBuilder.bitPacket);
    commandBuilder.bitPacket.setMaskDisplay((byte) cameraIndex, (byte) selectedMaskIndex, (byte) 1);
    requestSender.send(commandBuilder.bitPacket);
  }

  /**
   * 將目前攝影機的 PTZ 編號套用到 PTZ 控制器。
   */
  final void applyCameraSetting() {
    // Does nothing when cameraIndex is negative, when no id table exists, or when the index lies
    // past its end. Example: cameraIndex 2 with four ids applies ids[2].
    if (cameraIndex >= 0 && deviceSettings.ptzId.ids != null && cameraIndex < deviceSettings.ptzId.ids.length) {
      // The controller is taken from deviceSettings.deviceTimer, the same object onShow stores in
      // ptzController, so the id reaches the controller that the buttons drive.
      final PtzController controller = deviceSettings.deviceTimer;
      final byte ptzId = deviceSettings.ptzId.ids[cameraIndex];
      controller.decoder.setId((byte) ptzId);
    }
  }

  /**
   * 在取得PTZ驅動程式檔後, 設定操作畫面。
   *
   * @param payload PTZ驅動程式內容。
   */
  public final void loadPtzDriver(final InputBuffer payload) {
    // The driver is parsed first; isLoaded is only meaningful after this call.
    ptzController.parseDriver(payload);
    System.out.println("Ptz driver load");
    // The PTZ panel is shown only when the driver was parsed and a camera is selected; otherwise
    // it is hidden. All direction buttons are enabled, then one is disabled when isReady is false
    // for its group and index.
    // The pairs match the ones ptzMousePressed uses: group 2 for the four diagonals, group 0 for
    // west and east, and group 1 for north and south. Keep both places in step when adding a
    // direction.
    if (ptzController.isLoaded() && cameraIndex >= 0) {
      AppContext.setPanelVisible(ptzPanel, true);
      AppContext.setPanelEnabled(ptzPanel, true);
      if (!ptzController.isReady(2, 0, false)) {
        ptzNorthWestButton.setEnabled(false);
      }
      if (!ptzController.isReady(2, 1, false)) {
        ptzNorthEastButton.setEnabled(false);
      }
      if (!ptzController.isReady(2, 2, false)) {
        ptzSouthWestButton.setEnabled(false);
      }
      if (!ptzController.isReady(2, 3, false)) {
        ptzSouthEastButton.setEnabled(false);
      }
      if (!ptzController.isReady(0, 0, false)) {
        ptzWestButton.setEnabled(false);
      }
      if (!ptzController.isReady(0, 1, false)) {
        ptzEastButton.setEnabled(false);
      }
      if (!ptzController.isReady(1, 0, false)) {
        ptzNorthButton.setEnabled(false);
      }
      if (!ptzController.isReady(1, 1, false)) {
        ptzSouthButton.setEnabled(false);
      }
      // The camera's PTZ id is applied before start, so the controller begins with the current
      // camera's id.
      applyCameraSetting();
      ptzController.start();
      return;
    }
    // Reached when the driver did not load or no camera is selected; the PTZ controls stay out of
    // sight.
    AppContext.setPanelVisible(ptzPanel, false);
  }

  /**
   * 當使用者切換到該元件時 , 要求主機傳送控制項目的狀態更新。
   */
  @Override
  protected final void onShow() {
    // The diagonal buttons start disabled on every visit and stay that way unless loadPtzDriver
    // enables the PTZ panel again.
    AppContext.setPanelVisible(ptzPanel, true);
    ptzNorthEastButton.setEnabled(false); // 東北
    ptzNorthWestButton.setEnabled(false); // 西北
    ptzSouthWestButton.setEnabled(false); // 西南
    ptzSouthEastButton.setEnabled(false); // 東南
    anyMaskEnabled = false;
    // Radios past this count are hidden; radios within it are enabled only when their camera has
    // at least one mask.
    final int count = deviceSettings.featureSupport.getCameraCount();
    boolean set = true;
    // Stays -1 if the loop finds no camera with masks, which leads to the hidden-panel branch
    // below.
    cameraIndex = -1;
    // Example: count 4 with mask counts {0, 2, 0, 1}. Radio 0 is disabled, radio 1 is selected and
    // cameraIndex becomes 1, radio 2 is disabled, radio 3 is enabled but not selected, radios 4 to
    // 15 are hidden, and anyMaskEnabled becomes true.
    for (int i = 0; i < cameraRadios.length; i++) {
      if (i < count) {
        cameraRadios[i].setVisible(true);
        // Replaces the generic camera labels with the device's names, so camName.names needs at
        // least count entries.
        cameraRadios[i].setText(deviceSettings.camName.names[i]);
        if (deviceSettings.maskCounts.counts[i] != 0) {
          cameraRadios[i].setEnabled(true);
          // 選取第一個有遮蔽區的攝影機
          if (set) {
            set = false;
            cameraRadios[i].setSelected(true);
            cameraIndex = i;
          }
          anyMaskEnabled = true;
        } else {
          cameraRadios[i].setEnabled(false);
        }
      } else {
        cameraRadios[i].setVisible(false);
      }
    }

    // The video source is set on every visit, whether or not a camera was found.
    videoPanel.setSource(host);
    // With no camera to edit, the action, mask and PTZ areas are all hidden.
    if (cameraIndex < 0) {
      AppContext.setPanelVisible(actionPanel, false);
      AppContext.setPanelVisible(maskScroll, false);
      AppContext.setPanelVisible(ptzPanel, false);
    } else {
      // bitPacket is sent with camera byte 0, headerPacket with the chosen camera index, and
      // flagPacket with the device info value, in that order.
      commandBuilder.bitPacket.setCamera((byte) 0);
      requestSender.send(commandBuilder.bitPacket);
      commandBuilder.headerPacket.setCamera(cameraIndex);
      requestSender.send(commandBuilder.headerPacket);
      commandBuilder.flagPacket.setInfo(deviceState.info.value);
      requestSender.send(commandBuilder.flagPacket);
      videoPanel.selectIndex(cameraIndex);
      // Opens in recall mode, so the first mask click shows a mask location instead of changing
      // anything.
      actionMode = 0;
      videoPanel.setRightVisible(false);
      showMaskLocation();
    }
    // 取得影像寬度
    requestQueue.enqueue(
        new ScreenWidthCallback(this, this),
        deviceSettings.privacyMaskScreenWidth,
        9999999, null, null);
    // Height and width are grouped into one record, so a single named job covers both values and
    // onHide can cancel it by name.
    final CompositeRecord maskExtent = new CompositeRecord(host);
    maskExtent.children.add(deviceSettings.privacyMaskHeight);
    maskExtent.children.add(deviceSettings.privacyMaskWidth);
    requestQueue.enqueue(privacyMaskCallback, maskExtent, 9999999, null, null);
    // PTZ setup is skipped entirely when no camera has masks, so ptzController may stay null.
    if (anyMaskEnabled) {
      ptzDriverManager.prepare();
      // The controller is taken from shared device settings and not created here.
      ptzController = deviceSettings.deviceTimer;
      // The cache is created only once and reused on later visits.
      if (ptzDriverCache == null) {
        ptzDriverCache = new PtzDriverFile(host);
      }
      // A null payload means no cached driver for this driver code, and a download is needed.
      final InputBuffer payload = ptzDriverCache.loadDriver(deviceSettings.ptzDriverCode.code);
      if (payload == null) {
        System.out.print("Start download ptz driver.");
        // Only one download may use deviceState.downloadStream at a time. If it is already set,
        // the user sees a busy notice and no driver is loaded on this visit.
        if (deviceState.downloadStream == null) {
          deviceState.downloadStream = new StreamBuffer(host);
          ptzDownloader = (StreamBuffer) deviceState.downloadStream;
          // The completion callback is set before download is called, so it is in place for the
          // result.
          ptzDownloader.setCallback(new PtzLoadTask(this, this));
          ptzDownloader.download("/etc/rx/ptz_drivers", "web.ptz");
        } else {
          final NoticePanel content = new NoticePanel(host, strings.getString("warning"), strings.getString("sever_busy_please_wait"), null);
          host.dialogs.show(content);
        }
      } else {
        // When a cached driver is found, it is applied at once and no download runs.
        loadPtzDriver(payload);
      }
    }
  }

  /**
   * 決定是否可以隱藏。
   *
   * @return 是否可以隱藏。
   */
  @Override
  protected final boolean canHide() {
    // Always returns true, so this panel never blocks a switch to another panel.
    return true;
  }

  /**
   * 當切換到另一個元件時，隱藏影像並取消已加入佇列的工作。
   */
  @Override
  protected final void onHide() {
    // The base class hide runs first, then the panel's own cleanup.
    super.onHide();
    // Releases the camera image only when a camera was selected, because -1 is not a valid index.
    if (cameraIndex >= 0) {
      videoPanel.deselectIndex(cameraIndex);
    }
    // Cancels only the jobs registered under "AdvancePrivacyMaskCallback"; the other callbacks
    // queued by this panel are not named in this call.
    if (requestQueue != null) {
      requestQueue.cancelByName("AdvancePrivacyMaskCallback");
    }
  }

  /**
   * 按下PTZ方向按鈕時開始移動。
   */
  static void ptzMousePressed(final PrivacyMaskPanel panel, final MouseEvent event) {
    // Before a driver is set up, presses do nothing.
    if (panel.ptzController != null) {
      // The cast assumes the listener is attached to a JButton, which holds for every PTZ button
      // wired in initComponents.
      final JButton source = (JButton) event.getSource();
      if (source == panel.ptzEastButton) {
        // Straight directions set a signed speed on an axis and then move. East uses +3 on axis 0,
        // west -3 on axis 0, north +3 on axis 1 and south -3 on axis 1.
        panel.ptzController.setSpeed(3, 0);
        panel.ptzController.move(0, 1, true);
        return;
      }
      if (source == panel.ptzNorthButton) {
        panel.ptzController.setSpeed(3, 1);
        panel.ptzController.move(1, 0, true);
        return;
      }
      if (source == panel.ptzNorthEastButton) {
        // Diagonals do not set a speed; they call command with group 2 and index 0 to 3 for NW,
        // NE, SW and SE.
        panel.ptzController.command(2, 1, true);
        return;
      }
      if (source == panel.ptzNorthWestButton) {
        panel.ptzController.command(2, 0, true);
        return;
      }
      if (source == panel.ptzSouthButton) {
        panel.ptzController.setSpeed(-3, 1);
        panel.ptzController.move(1, 1, true);
        return;
      }
      if (source == panel.ptzSouthEastButton) {
        panel.ptzController.command(2, 3, true);
        return;
      }
      if (source == panel.ptzSouthWestButton) {
        panel.ptzController.command(2, 2, true);
        return;
      }
      if (source == panel.ptzWestButton) {
        panel.ptzController.setSpeed(-3, 0);
        panel.ptzController.move(0, 0, true);
      }
    }
  }

  /**
   * 放開PTZ方向按鈕時停止移動。
   */
  static void ptzMouseReleased(final PrivacyMaskPanel panel, final MouseEvent event) {
    // Each release undoes its press. The four straight buttons send move(0, 0, false), and the
    // four diagonals send command(0, 1, false).
    if (panel.ptzController != null) {
      final JButton source = (JButton) event.getSource();
      if (source == panel.ptzEastButton) {
        panel.ptzController.move(0, 0, false);
        return;
      }
      if (source == panel.ptzNorthButton) {
        panel.ptzController.move(0, 0, false);
        return;
      }
      if (source == panel.ptzNorthEastButton) {
        panel.ptzController.command(0, 1, false);
        return;
      }
      if (source == panel.ptzNorthWestButton) {
        panel.ptzController.command(0, 1, false);
        return;
      }
      if (source == panel.ptzSouthButton) {
        panel.ptzController.move(0, 0, false);
        return;
      }
      if (source == panel.ptzSouthEastButton) {
        panel.ptzController.command(0, 1, false);
        return;
      }
      if (source == panel.ptzSouthWestButton) {
        panel.ptzController.command(0, 1, false);
        return;
      }
      if (source == panel.ptzWestButton) {
        panel.ptzController.move(0, 0, false);
      }
    }
  }

  /**
   * 按下縮放按鈕時開始縮放。
   */
  static void zoomMousePressed(final PrivacyMaskPanel panel, final MouseEvent event) {
    // Zoom uses command group 0, with index 0 for zoom in and index 1 for zoom out; the third
    // argument is true to start.
    if (panel.ptzController != null) {
      final JButton source = (JButton) event.getSource();
      if (source == panel.zoomInButton) {
        panel.ptzController.command(0, 0, true);
        return;
      }
      if (source == panel.zoomOutButton) {
        panel.ptzController.command(0, 1, true);
      }
    }
  }

  /**
   * 放開縮放按鈕時停止縮放。
   */
  static void zoomMouseReleased(final PrivacyMaskPanel panel, final MouseEvent event) {
    // Sends the same group and index as the press, with false, so each zoom stops when its button
    // is released.
    if (panel.ptzController != null) {
      final JButton source = (JButton) event.getSource();
      if (source == panel.zoomInButton) {
        panel.ptzController.command(0, 0, false);
        return;
      }
      if (source == panel.zoomOutButton) {
        panel.ptzController.command(0, 1, false);
      }
    }
  }

  /**
   * Recall mode: the drawing area is hidden and the mask list is requested again.
   */
  static void recallActionPerformed(final PrivacyMaskPanel panel, final ActionEvent event) {
    panel.actionMode = 0;
    panel.videoPanel.setRightVisible(false);
    panel.requestPrivacyMasks();
  }

  /**
   * Set mode changes only the mode and requests the list; unlike the other three actions, it
   * leaves the video panel's right part as it is.
   */
  static void setActionPerformed(final PrivacyMaskPanel panel, final ActionEvent event) {
    panel.actionMode = 1;
    panel.requestPrivacyMasks();
  }

  /**
   * Enable/disable mode: the drawing area is hidden and the mask list is requested again.
   */
  static void enableDisableActionPerformed(final PrivacyMaskPanel panel, final ActionEvent event) {
    panel.actionMode = 2;
    panel.videoPanel.setRightVisible(false);
    panel.requestPrivacyMasks();
  }

  /**
   * Delete mode: the drawing area is hidden and the mask list is requested again.
   */
  static void deleteActionPerformed(final PrivacyMaskPanel panel, final ActionEvent event) {
    panel.actionMode = 3;
    panel.videoPanel.setRightVisible(false);
    panel.requestPrivacyMasks();
  }

  /**
   * 依目前的動作處理被點選的遮蔽按鈕。
   */
  static void maskButtonActionPerformed(final PrivacyMaskPanel panel, final ActionEvent event) {
    // Finds the clicked button by its position in maskButtons. If the source is not in the array,
    // index stays -1.
    int index = -1;
    for (int i = 0; i < panel.maskButtons.length; i++) {
      if (event.getSource() == panel.maskButtons[i]) {
        index = i;
        break;
      }
    }
    // Stored even when -1; the recall, enable/disable and delete branches then do nothing, but the
    // set branch does not check it.
    panel.selectedMaskIndex = index;
    switch (panel.actionMode) {
      // Recall: show the chosen mask on the device, then hide the mask buttons.
      case 0:
        if (index > -1) {
          panel.sendMaskState(true);
          panel.clearMaskView();
          return;
        }
        break;
      case 1:
        // Set: the green frame and the visible right part put the video panel into drawing mode,
        // and selectedMaskIndex is kept for saveDrawnMask.
        panel.videoPanel.setBorder(panel.enabledBorder);
        panel.videoPanel.setRightVisible(true);
        panel.videoPanel.clearDrawing();
        panel.statusLabel.setText(panel.strings.getString("draw_privacy_mask_on_the_screen"));
        return;
      case 2:
        if (index > -1) {
          // Toggles the local flag before sending, so the settings match what was sent. Example:
          // false becomes true, byte 1 is sent, the button turns green and the mask is shown.
          final boolean enabled = panel.deviceSettings.privacyMasks.enabled[panel.cameraIndex].values[panel.selectedMaskIndex];
          panel.deviceSettings.privacyMasks.enabled[panel.cameraIndex].values[panel.selectedMaskIndex] = !enabled;
          panel.commandBuilder.bitPacket.setMaskEnabled((byte) panel.cameraIndex, (byte) index, (byte) (!enabled ? 1 : 0));
          panel.requestSender.send(panel.commandBuilder.bitPacket);
          if (!enabled) {
            panel.maskButtons[panel.selectedMaskIndex].setBorder(panel.enabledBorder);
            panel.sendMaskState(true);
          } else {
            panel.maskButtons[panel.selectedMaskIndex].setBorder(panel.plainBorder);
          }
          // The commit packet is sent last, after the enable change and any display packets.
          panel.commandBuilder.bitPacket.commit();
          panel.requestSender.send(panel.commandBuilder.bitPacket);
          return;
        }
        break;
      case 3:
        if (index > -1) {
          // The mask is shown first so the user can see it. Nothing is deleted here; the
          // confirmation dialog is given a DeleteMaskConfirmListener built on this panel.
          panel.sendMaskState(true);
          final ConfirmPanel content = new ConfirmPanel(panel.host, panel.strings.getString("warning"),
              panel.strings.getString("are_you_sure_to_delete_this_mask"), new DeleteMaskConfirmListener(panel, panel));
          panel.host.dialogs.show(content);
        }
        break;
      default:
        break;
    }
  }

  /**
   * 切換到被點選的攝影機。
   */
  static void cameraRadioActionPerformed(final PrivacyMaskPanel panel, final ActionEvent event) {
    final JRadioButton source = (JRadioButton) event.getSource();
    final int count = panel.deviceSettings.featureSupport.getCameraCount();
    int index = -1;
    // The old camera's image is released before the index changes.
    if (panel.cameraIndex > -1) {
      panel.videoPanel.deselectIndex(panel.cameraIndex);
    }
    // Searches only the first count radios; a source past that range leaves index at -1.
    for (int i = 0; i < count; i++) {
      if (source == panel.cameraRadios[i]) {
        index = i;
        break;
      }
    }
    panel.cameraIndex = index;
    // Unlike onShow, this sends headerPacket and flagPacket but not the bitPacket camera packet.
    AppContext.setPanelVisible(panel.actionPanel, true);
    panel.commandBuilder.headerPacket.setCamera(panel.cameraIndex);
    panel.requestSender.send(panel.commandBuilder.headerPacket);
    panel.commandBuilder.flagPacket.setInfo(panel.deviceState.info.value);
    panel.requestSender.send(panel.commandBuilder.flagPacket);
    panel.videoPanel.selectIndex(panel.cameraIndex);
    // Applies the new camera's PTZ id and then requests its masks, so the mask buttons reflect the
    // camera just chosen.
    panel.applyCameraSetting();
    panel.requestPrivacyMasks();
  }

  /**
   * 將畫面上畫出的遮蔽區依比例換算後送到主機。
   */
  static void saveDrawnMask(final PrivacyMaskPanel panel) {
    // Each stored coordinate is multiplied by its axis scale and cut to an int toward zero.
    // Example: 101 times 0.5 gives 50.
    final int x = (int) (panel.deviceSettings.privacyMaskX.value * panel.scaleX);
    final int y = (int) (panel.deviceSettings.privacyMaskY.value * panel.scaleY);
    final int width = (int) (panel.deviceSettings.privacyMaskWidth.value * panel.scaleX);
    final int height = (int) (panel.deviceSettings.privacyMaskHeight.value * panel.scaleY);
    // Each value is split into a two-byte array by AppContext.intToBytes; the arrays are allocated
    // once per call.
    final byte[] xBytes = new byte[2];
    final byte[] yBytes = new byte[2];
    final byte[] widthBytes = new byte[2];
    final byte[] heightBytes = new byte[2];
    AppContext.intToBytes(xBytes, x);
    AppContext.intToBytes(yBytes, y);
    AppContext.intToBytes(widthBytes, width);
    AppContext.intToBytes(heightBytes, height);
    // Each pair is passed with element 1 before element 0. The byte after the mask index is always
    // 0 here.
    panel.commandBuilder.bitPacket.setMaskArea((byte) panel.cameraIndex, (byte) panel.selectedMaskIndex, (byte) 0,
        xBytes[1], xBytes[0], yBytes[1], yBytes[0], widthBytes[1], widthBytes[0], heightBytes[1], heightBytes[0]);
    panel.requestSender.send(panel.commandBuilder.bitPacket);
    // The new mask is enabled after its area is sent, and the commit goes last, the same order
    // used in enable/disable mode.
    panel.commandBuilder.bitPacket.setMaskEnabled((byte) panel.cameraIndex, (byte) panel.selectedMaskIndex, (byte) 1);
    panel.requestSender.send(panel.commandBuilder.bitPacket);
    panel.commandBuilder.bitPacket.commit();
    panel.requestSender.send(panel.commandBuilder.bitPacket);
    // Leaves drawing mode: the border goes back to plain, the drawing is cleared, the right part
    // is hidden and the mask buttons are hidden.
    panel.videoPanel.setBorder(panel.plainBorder);
    panel.videoPanel.clearDrawing();
    panel.videoPanel.setRightVisible(false);
    panel.clearMaskView();
  }

  /**
   * 顯示可供設定的遮蔽按鈕。
   */
  static void showMasksForSetting(final PrivacyMaskPanel panel) {
    // Every button within count is clickable, because any mask slot can be drawn. Available slots
    // are marked orange.
    panel.statusLabel.setText(panel.strings.getString("choose_a_mask_for_setting"));
    panel.statusLabel.setEnabled(true);
    final boolean[] available = panel.deviceSettings.privacyMasks.available[panel.cameraIndex].values;
    final byte count = panel.deviceSettings.maskCounts.counts[panel.cameraIndex];
    for (int i = 0; i < panel.maskButtons.length; i++) {
      if (i < count) {
        // Example: count 2 with available {true, false} makes button 0 orange and button 1 plain;
        // both are enabled.
        if (available[i]) {
          panel.maskButtons[i].setBorder(panel.selectedBorder);
        } else {
          panel.maskButtons[i].setBorder(panel.plainBorder);
        }
        panel.maskButtons[i].setEnabled(true);
        panel.maskButtons[i].setVisible(true);
      } else {
        panel.maskButtons[i].setVisible(false);
      }
    }
  }

  /**
   * 顯示可供啟用或停用的遮蔽按鈕。
   */
  static void showMasksForEnabling(final PrivacyMaskPanel panel) {
    // Green shows which masks are enabled now, and only available masks can be clicked to toggle.
    panel.statusLabel.setText(panel.strings.getString("enable_disable_mask"));
    panel.statusLabel.setEnabled(true);
    final boolean[] enabled = panel.deviceSettings.privacyMasks.enabled[panel.cameraIndex].values;
    final boolean[] available = panel.deviceSettings.privacyMasks.available[panel.cameraIndex].values;
    final byte count = panel.deviceSettings.maskCounts.counts[panel.cameraIndex];
    for (int i = 0; i < panel.maskButtons.length; i++) {
      if (i < count) {
        // Example: enabled {true, false} with available {true, true} shows a green button 0 and a
        // plain button 1, and both can be clicked.
        if (enabled[i]) {
          panel.maskButtons[i].setBorder(panel.enabledBorder);
        } else {
          panel.maskButtons[i].setBorder(panel.plainBorder);
        }
        panel.maskButtons[i].setEnabled(available[i]);
        panel.maskButtons[i].setVisible(true);
      } else {
        panel.maskButtons[i].setVisible(false);
      }
    }
  }

  /**
   * 顯示可供刪除的遮蔽按鈕。
   */
  static void showMasksForDeleting(final PrivacyMaskPanel panel) {
    // All borders are plain here; only available masks can be chosen for deletion.
    panel.statusLabel.setText(panel.strings.getString("choose_a_mask_to_detele"));
    panel.statusLabel.setEnabled(true);
    final boolean[] available = panel.deviceSettings.privacyMasks.available[panel.cameraIndex].values;
    final byte count = panel.deviceSettings.maskCounts.counts[panel.cameraIndex];
    for (int i = 0; i < panel.maskButtons.length; i++) {
      if (i < count) {
        panel.maskButtons[i].setBorder(panel.plainBorder);
        panel.maskButtons[i].setEnabled(available[i]);
        panel.maskButtons[i].setVisible(true);
      } else {
        panel.maskButtons[i].setVisible(false);
      }
    }
  }

  //<editor-fold defaultstate="collapsed" desc="Auto Generated">
  private void initComponents() {
    // Every component is created before any of them is configured, because the layouts below refer
    // to many at once.
    cameraGroup = new javax.swing.ButtonGroup();
    contentScroll = new javax.swing.JScrollPane();
    contentPanel = new javax.swing.JPanel();
    videoPanel = new ImagePanel();
    ptzPanel = new javax.swing.JPanel();
    ptzWestButton = new javax.swing.JButton();
    ptzNorthWestButton = new javax.swing.JButton();
    ptzNorthButton = new javax.swing.JButton();
    ptzNorthEastButton = new javax.swing.JButton();
    ptzEastButton = new javax.swing.JButton();
    ptzSouthEastButton = new javax.swing.JButton();
    ptzSouthButton = new javax.swing.JButton();
    ptzSouthWestButton = new javax.swing.JButton();
    zoomInButton = new javax.swing.JButton();
    zoomOutButton = new javax.swing.JButton();
    actionPanel = new javax.swing.JPanel();
    recallButton = new javax.swing.JButton();
    setButton = new javax.swing.JButton();
    enableDisableButton = new javax.swing.JButton();
    deleteButton = new javax.swing.JButton();
    maskScroll = new javax.swing.JScrollPane();
    maskButtonsPanel = new javax.swing.JPanel();
    maskButton1 = new javax.swing.JButton();
    maskButton2 = new javax.swing.JButton();
    maskButton3 = new javax.swing.JButton();
    maskButton4 = new javax.swing.JButton();
    maskButton5 = new javax.swing.JButton();
    maskButton6 = new javax.swing.JButton();
    maskButton7 = new javax.swing.JButton();
    maskButton8 = new javax.swing.JButton();
    maskButton9 = new javax.swing.JButton();
    maskButton10 = new javax.swing.JButton();
    maskButton11 = new javax.swing.JButton();
    maskButton12 = new javax.swing.JButton();
    maskButton13 = new javax.swing.JButton();
    maskButton14 = new javax.swing.JButton();
    maskButton15 = new javax.swing.JButton();
    maskButton16 = new javax.swing.JButton();
    statusLabel = new javax.swing.JLabel();
    cameraScroll = new javax.swing.JScrollPane();
    cameraPanel = new javax.swing.JPanel();
    cameraRadio1 = new javax.swing.JRadioButton();
    cameraRadio2 = new javax.swing.JRadioButton();
    cameraRadio3 = new javax.swing.JRadioButton();
    cameraRadio4 = new javax.swing.JRadioButton();
    cameraRadio5 = new javax.swing.JRadioButton();
    cameraRadio6 = new javax.swing.JRadioButton();
    cameraRadio7 = new javax.swing.JRadioButton();
    cameraRadio8 = new javax.swing.JRadioButton();
    cameraRadio9 = new javax.swing.JRadioButton();
    cameraRadio10 = new javax.swing.JRadioButton();
    cameraRadio11 = new javax.swing.JRadioButton();
    cameraRadio12 = new javax.swing.JRadioButton();
    cameraRadio13 = new javax.swing.JRadioButton();
    cameraRadio14 = new javax.swing.JRadioButton();
    cameraRadio15 = new javax.swing.JRadioButton();
    cameraRadio16 = new javax.swing.JRadioButton();

    setAutoscrolls(true);

    // Two bundles are used, both in the UI locale. globalBundle supplies the PTZ title and the
    // camera labels. onShow replaces those camera labels
    // with the device's camera names.
    java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getUiLocale());
    // The video, action, mask and camera-name titles come from bundle.
    videoPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("video")));

    java.util.ResourceBundle globalBundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getUiLocale());
    ptzPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(globalBundle.getString("ptz")));

    // Each direction button has the same grey look and a borderless icon; its mouse listener
    // drives the press and release handlers.
    ptzWestButton.setBackground(new java.awt.Color(204, 204, 204));
    ptzWestButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/Drawable/ic_ptz_w.png")));
    ptzWestButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
    ptzWestButton.setBorderPainted(false);
    ptzWestButton.setMaximumSize(new java.awt.Dimension(35, 35));
    ptzWestButton.setPreferredSize(new java.awt.Dimension(35, 35));
    // The mouse listener gets this panel so that the static handlers can reach its fields.
    ptzWestButton.addMouseListener(new PtzWestMouseListener(this));

    ptzNorthWestButton.setBackground(new java.awt.Color(204, 204, 204));
    ptzNorthWestButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/Drawable/ic_ptz_nw.png")));
    ptzNorthWestButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
    ptzNorthWestButton.setBorderPainted(false);
    ptzNorthWestButton.setMaximumSize(new java.awt.Dimension(35, 35));
    ptzNorthWestButton.setPreferredSize(new java.awt.Dimension(35, 35));
    ptzNorthWestButton.addMouseListener(new PtzNorthWestMouseListener(this));
    ptzNorthWestButton.addKeyListener(new PtzNorthWestKeyListener(this));

    ptzNorthButton.setBackground(new java.awt.Color(204, 204, 204));
    ptzNorthButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/Drawable/ic_ptz_n.png")));
    ptzNorthButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
    ptzNorthButton.setBorderPainted(false);
    ptzNorthButton.setMaximumSize(new java.awt.Dimension(35, 35));
    ptzNorthButton.setPreferredSize(new java.awt.Dimension(35, 35));
    ptzNorthButton.addMouseListener(new PtzNorthMouseListener(this));
    ptzNorthButton.addKeyListener(new PtzNorthKeyListener(this));

    ptzNorthEastButton.setBackground(new java.awt.Color(204, 204, 204));
    ptzNorthEastButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/Drawable/ic_ptz_ne.png")));
    ptzNorthEastButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
    ptzNorthEastButton.setBorderPainted(false);
    ptzNorthEastButton.setMaximumSize(new java.awt.Dimension(35, 35));
    ptzNorthEastButton.setPreferredSize(new java.awt.Dimension(35, 35));
    ptzNorthEastButton.addMouseListener(new PtzNorthEastMouseListener(this));
    ptzNorthEastButton.addKeyListener(new PtzNorthEastKeyListener(this));

    ptzEastButton.setBackground(new java.awt.Color(204, 204, 204));
    ptzEastButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/Drawable/ic_ptz_e.png")));
    ptzEastButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
    ptzEastButton.setBorderPainted(false);
    ptzEastButton.addMouseListener(new PtzEastMouseListener(this));

    ptzSouthEastButton.setBackground(new java.awt.Color(204, 204, 204));
    ptzSouthEastButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/Drawable/ic_ptz_se.png")));
    ptzSouthEastButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
    ptzSouthEastButton.setBorderPainted(false);
    ptzSouthEastButton.setMaximumSize(new java.awt.Dimension(35, 35));
    ptzSouthEastButton.setPreferredSize(new java.awt.Dimension(35, 35));
    ptzSouthEastButton.addMouseListener(new PtzSouthEastMouseListener(this));
    ptzSouthEastButton.addKeyListener(new PtzSouthEastKeyListener(this));

    ptzSouthButton.setBackground(new java.awt.Color(204, 204, 204));
    ptzSouthButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/Drawable/ic_ptz_s.png")));
    ptzSouthButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
    ptzSouthButton.setBorderPainted(false);
    ptzSouthButton.setMaximumSize(new java.awt.Dimension(35, 35));
    ptzSouthButton.setPreferredSize(new java.awt.Dimension(35, 35));
    ptzSouthButton.addMouseListener(new PtzSouthMouseListener(this));

    ptzSouthWestButton.setBackground(new java.awt.Color(204, 204, 204));
    ptzSouthWestButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/Drawable/ic_ptz_sw.png")));
    ptzSouthWestButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
    ptzSouthWestButton.setBorderPainted(false);
    ptzSouthWestButton.setMaximumSize(new java.awt.Dimension(35, 35));
    ptzSouthWestButton.setPreferredSize(new java.awt.Dimension(35, 35));
    ptzSouthWestButton.addMouseListener(new PtzSouthWestMouseListener(this));
    ptzSouthWestButton.addKeyListener(new PtzSouthWestKeyListener(this));

    zoomInButton.setBackground(new java.awt.Color(204, 204, 204));
    zoomInButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/Drawable/ic_zoom_in.png")));
    zoomInButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
    zoomInButton.setBorderPainted(false);
    zoomInButton.addMouseListener(new ZoomInMouseListener(this));

    zoomOutButton.setBackground(new java.awt.Color(204, 204, 204));
    zoomOutButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/Drawable/ic_zoom_out.png")));
    zoomOutButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
    zoomOutButton.setBorderPainted(false);
    zoomOutButton.addMouseListener(new ZoomOutMouseListener(this));

    // Lays the PTZ controls out as zoom in and zoom out on top, then NW, N, NE, then W and E, then
    // SW, S, SE.
    javax.swing.GroupLayout ptzPanelLayout = new javax.swing.GroupLayout(ptzPanel);
    ptzPanel.setLayout(ptzPanelLayout);
    ptzPanelLayout.setHorizontalGroup(
      ptzPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(ptzPanelLayout.createSequentialGroup()
        .addGroup(ptzPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(ptzPanelLayout.createSequentialGroup()
            .addComponent(ptzNorthWestButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(ptzNorthButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addComponent(zoomInButton, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(ptzWestButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(ptzPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(ptzEastButton)
          .addComponent(zoomOutButton, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(ptzNorthEastButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
      .addGroup(ptzPanelLayout.createSequentialGroup()
        .addComponent(ptzSouthWestButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(ptzSouthButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(ptzSouthEastButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
    );
    ptzPanelLayout.setVerticalGroup(
      ptzPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(ptzPanelLayout.createSequentialGroup()
        .addGroup(ptzPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(zoomInButton, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(zoomOutButton, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addGap(16, 16, 16)
        .addGroup(ptzPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(ptzNorthWestButton, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(ptzNorthButton, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(ptzNorthEastButton, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(ptzPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addGroup(ptzPanelLayout.createSequentialGroup()
            .addGroup(ptzPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addComponent(ptzWestButton, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(ptzEastButton))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(ptzPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
              .addComponent(ptzSouthWestButton, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(ptzSouthEastButton, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)))
          .addComponent(ptzSouthButton, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addContainerGap(103, Short.MAX_VALUE))
    );

    // The four action buttons sit in one column, with set above recall.
    actionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("action")));

    recallButton.setText(bundle.getString("recall"));
    // Each action button gets its own listener built on this panel.
    recallButton.addActionListener(new RecallButtonListener(this));

    setButton.setText(bundle.getString("set"));
    setButton.addActionListener(new SetButtonListener(this));

    enableDisableButton.setText(bundle.getString("enable_disable"));
    enableDisableButton.addActionListener(new ImageViewResetListener(this));

    deleteButton.setForeground(java.awt.Color.red);
    deleteButton.setText(bundle.getString("delete"));
    deleteButton.addActionListener(new ImageViewDialogListener(this));

    javax.swing.GroupLayout actionPanelLayout = new javax.swing.GroupLayout(actionPanel);
    actionPanel.setLayout(actionPanelLayout);
    actionPanelLayout.setHorizontalGroup(
      actionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(actionPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(actionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(enableDisableButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
          .addComponent(deleteButton, javax.swing.GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
          .addComponent(recallButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
          .addComponent(setButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE))
        .addContainerGap())
    );
    actionPanelLayout.setVerticalGroup(
      actionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(actionPanelLayout.createSequentialGroup()
        .addComponent(setButton)
        .addGap(18, 18, 18)
        .addComponent(recallButton)
        .addGap(18, 18, 18)
        .addComponent(enableDisableButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(deleteButton)
        .addContainerGap(30, Short.MAX_VALUE))
    );

    maskScroll.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("mask")));
    // Removes the horizontal scroll bar, so the mask buttons scroll only vertically.
    maskScroll.setHorizontalScrollBar(null);

    // These texts are placeholders; the constructor replaces every mask label with "mask" plus its
    // number.
    maskButton1.setText("iButton ");
    maskButton1.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
    maskButton1.addActionListener(new MaskButton1Listener(this));

    maskButton2.setText("iButton");
    maskButton2.addActionListener(new MaskButton2Listener(this));

    maskButton3.setText("jButton1");
    maskButton3.addActionListener(new MaskButton3Listener(this));

    maskButton4.setText("jButton1");
    maskButton4.addActionListener(new MaskButton4Listener(this));

    maskButton5.setText("jButton1");
    maskButton5.addActionListener(new MaskButton5Listener(this));

    maskButton6.setText("jButton1");
    maskButton6.addActionListener(new MaskButton6Listener(this));

    maskButton7.setText("jButton1");
    maskButton7.addActionListener(new MaskButton7Listener(this));

    maskButton8.setText("jButton1");
    maskButton8.addActionListener(new MaskButton8Listener(this));

    maskButton9.setText("jButton1");
    maskButton9.addActionListener(new MaskButton9Listener(this));

    maskButton10.setText("jButton1");
    maskButton10.addActionListener(new MaskButton10Listener(this));

    maskButton11.setText("jButton1");
    maskButton11.addActionListener(new MaskButton11Listener(this));

    maskButton12.setText("jButton1");
    maskButton12.addActionListener(new MaskButton12Listener(this));

    maskButton13.setText("jButton1");
    maskButton13.addActionListener(new ConfigCloseListener(this));

    maskButton14.setText("jButton1");
    maskButton14.addActionListener(new ConfigOpenListener(this));

    maskButton15.setText("jButton1");
    maskButton15.addActionListener(new MaskButton15Listener(this));

    maskButton16.setText("jButton1");
    maskButton16.addActionListener(new MaskButton16Listener(this));

    // Blue prompt line; its text changes with each mode and is cleared by clearMaskView.
    statusLabel.setForeground(java.awt.Color.blue);
    statusLabel.setText("jLabel1");

    // Places the prompt above five rows of three mask buttons, followed by maskButton16 alone.
    javax.swing.GroupLayout maskButtonsPanelLayout = new javax.swing.GroupLayout(maskButtonsPanel);
    maskButtonsPanel.setLayout(maskButtonsPanelLayout);
    maskButtonsPanelLayout.setHorizontalGroup(
      maskButtonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(maskButtonsPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(maskButtonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(statusLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 266, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addGroup(maskButtonsPanelLayout.createSequentialGroup()
            .addComponent(maskButton4)
            .addGap(18, 18, 18)
            .addComponent(maskButton5)
            .addGap(18, 18, 18)
            .addComponent(maskButton6))
          .addGroup(maskButtonsPanelLayout.createSequentialGroup()
            .addComponent(maskButton7)
            .addGap(18, 18, 18)
            .addComponent(maskButton8)
            .addGap(18, 18, 18)
            .addComponent(maskButton9))
          .addGroup(maskButtonsPanelLayout.createSequentialGroup()
            .addComponent(maskButton10)
            .addGap(18, 18, 18)
            .addComponent(maskButton11)
            .addGap(18, 18, 18)
            .addComponent(maskButton12))
          .addGroup(maskButtonsPanelLayout.createSequentialGroup()
            .addComponent(maskButton13)
            .addGap(18, 18, 18)
            .addComponent(maskButton14)
            .addGap(18, 18, 18)
            .addComponent(maskButton15))
          .addComponent(maskButton16)
          .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, maskButtonsPanelLayout.createSequentialGroup()
            .addComponent(maskButton1, javax.swing.GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE)
            .addGap(18, 18, 18)
            .addComponent(maskButton2, javax.swing.GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE)
            .addGap(18, 18, 18)
            .addComponent(maskButton3)
            .addGap(33, 33, 33)))
        .addContainerGap())
    );

    // Gives all sixteen mask buttons the same width, whatever their label length.
    maskButtonsPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {maskButton1, maskButton10, maskButton11, maskButton12, maskButton13, maskButton14, maskButton15, maskButton16, maskButton2, maskButton3, maskButton4, maskButton5, maskButton6, maskButton7, maskButton8, maskButton9});

    maskButtonsPanelLayout.setVerticalGroup(
      maskButtonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(maskButtonsPanelLayout.createSequentialGroup()
        .addComponent(statusLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(maskButtonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(maskButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(maskButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(maskButton3))
        .addGap(18, 18, 18)
        .addGroup(maskButtonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(maskButton4)
          .addComponent(maskButton5)
          .addComponent(maskButton6))
        .addGap(18, 18, 18)
        .addGroup(maskButtonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(maskButton7)
          .addComponent(maskButton8)
          .addComponent(maskButton9))
        .addGap(18, 18, 18)
        .addGroup(maskButtonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(maskButton10)
          .addComponent(maskButton11)
          .addComponent(maskButton12))
        .addGap(20, 20, 20)
        .addGroup(maskButtonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(maskButton13)
          .addComponent(maskButton14)
          .addComponent(maskButton15))
        .addGap(18, 18, 18)
        .addComponent(maskButton16)
        .addContainerGap(119, Short.MAX_VALUE))
    );

    // Gives all sixteen mask buttons the same height as well.
    maskButtonsPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {maskButton1, maskButton10, maskButton11, maskButton12, maskButton13, maskButton14, maskButton15, maskButton16, maskButton2, maskButton3, maskButton4, maskButton5, maskButton6, maskButton7, maskButton8, maskButton9});

    maskScroll.setViewportView(maskButtonsPanel);

    cameraScroll.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("camera_name")));
    cameraScroll.setHorizontalScrollBar(null);

    // The button group keeps one camera selected at a time. cameraRadio1 starts selected, but
    // onShow selects the first camera with masks.
    cameraGroup.add(cameraRadio1);
    cameraRadio1.setSelected(true);
    // These generic labels come from globalBundle; onShow overwrites them with the device's camera
    // names.
    cameraRadio1.setText(globalBundle.getString("camera_1"));
    cameraRadio1.addActionListener(new ConfigApplyListener(this));

    cameraGroup.add(cameraRadio2);
    cameraRadio2.setText(globalBundle.getString("camera_2"));
    cameraRadio2.addActionListener(new ConfigResetListener(this));

    cameraGroup.add(cameraRadio3);
    cameraRadio3.setText(globalBundle.getString("camera_3"));
    cameraRadio3.addActionListener(new ConfigDefaultsListener(this));

    cameraGroup.add(cameraRadio4);
    cameraRadio4.setText(globalBundle.getString("camera_4"));
    cameraRadio4.addActionListener(new ConfigCancelListener(this));

    cameraGroup.add(cameraRadio5);
    cameraRadio5.setText(globalBundle.getString("camera_5"));
    cameraRadio5.addActionListener(new CameraRadio5Listener(this));

    cameraGroup.add(cameraRadio6);
    cameraRadio6.setText(globalBundle.getString("camera_6"));
    cameraRadio6.addActionListener(new CameraRadio6Listener(this));

    cameraGroup.add(cameraRadio7);
    cameraRadio7.setText(globalBundle.getString("camera_7"));
    cameraRadio7.addActionListener(new CameraRadio7Listener(this));

    cameraGroup.add(cameraRadio8);
    cameraRadio8.setText(globalBundle.getString("camera_8"));
    cameraRadio8.addActionListener(new CameraRadio8Listener(this));

    cameraGroup.add(cameraRadio9);
    cameraRadio9.setText(globalBundle.getString("camera_9"));
    cameraRadio9.addActionListener(new CameraRadio9Listener(this));

    cameraGroup.add(cameraRadio10);
    cameraRadio10.setText(globalBundle.getString("camera_10"));
    cameraRadio10.addActionListener(new CameraRadio10Listener(this));

    cameraGroup.add(cameraRadio11);
    cameraRadio11.setText(globalBundle.getString("camera_11"));
    cameraRadio11.addActionListener(new CameraRadio11Listener(this));

    cameraGroup.add(cameraRadio12);
    cameraRadio12.setText(globalBundle.getString("camera_12"));
    cameraRadio12.addActionListener(new CameraRadio12Listener(this));

    cameraGroup.add(cameraRadio13);
    cameraRadio13.setText(globalBundle.getString("camera_13"));
    cameraRadio13.addActionListener(new CameraRadio13Listener(this));

    cameraGroup.add(cameraRadio14);
    cameraRadio14.setText(globalBundle.getString("camera_14"));
    cameraRadio14.addActionListener(new CameraRadio14Listener(this));

    cameraGroup.add(cameraRadio15);
    cameraRadio15.setText(globalBundle.getString("camera_15"));
    cameraRadio15.addActionListener(new PrimaryActionListener(this));

    cameraGroup.add(cameraRadio16);
    cameraRadio16.setText(globalBundle.getString("camera_16"));
    cameraRadio16.addActionListener(new SecondaryActionListener(this));

    // Places the radios in two columns, with odd camera numbers on the left and even numbers on
    // the right.
    javax.swing.GroupLayout cameraPanelLayout = new javax.swing.GroupLayout(cameraPanel);
    cameraPanel.setLayout(cameraPanelLayout);
    cameraPanelLayout.setHorizontalGroup(
      cameraPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(cameraPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(cameraPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(cameraRadio15)
          .addComponent(cameraRadio1, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(cameraRadio5, javax.swing.GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
          .addComponent(cameraRadio3)
          .addComponent(cameraRadio7, javax.swing.GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
          .addComponent(cameraRadio9, javax.swing.GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
          .addComponent(cameraRadio11, javax.swing.GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
          .addComponent(cameraRadio13))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(cameraPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(cameraRadio16)
          .addComponent(cameraRadio2, javax.swing.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
          .addComponent(cameraRadio4, javax.swing.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
          .addComponent(cameraRadio14, javax.swing.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
          .addComponent(cameraRadio6, javax.swing.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
          .addComponent(cameraRadio8, javax.swing.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
          .addComponent(cameraRadio10, javax.swing.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
          .addComponent(cameraRadio12, javax.swing.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE))
        .addContainerGap())
    );

    // Gives four of the left-column radios one shared width.
    cameraPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {cameraRadio1, cameraRadio13, cameraRadio5, cameraRadio9});

    cameraPanelLayout.setVerticalGroup(
      cameraPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(cameraPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(cameraPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(cameraRadio1)
          .addComponent(cameraRadio2))
        .addGap(18, 18, 18)
        .addGroup(cameraPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(cameraRadio3)
          .addComponent(cameraRadio4))
        .addGap(18, 18, 18)
        .addGroup(cameraPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(cameraRadio5)
          .addComponent(cameraRadio6))
        .addGap(18, 18, 18)
        .addGroup(cameraPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(cameraRadio7)
          .addComponent(cameraRadio8))
        .addGap(18, 18, 18)
        .addGroup(cameraPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(cameraRadio9)
          .addComponent(cameraRadio10))
        .addGap(18, 18, 18)
        .addGroup(cameraPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(cameraRadio11)
          .addComponent(cameraRadio12))
        .addGap(18, 18, 18)
        .addGroup(cameraPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(cameraRadio13)
          .addComponent(cameraRadio14))
        .addGap(18, 18, 18)
        .addGroup(cameraPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(cameraRadio15)
          .addComponent(cameraRadio16))
        .addContainerGap(37, Short.MAX_VALUE))
    );

    cameraScroll.setViewportView(cameraPanel);

    // The top row holds the video and PTZ panels; the bottom row holds the camera list, the action
    // buttons and the mask buttons.
    javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
    contentPanel.setLayout(contentPanelLayout);
    contentPanelLayout.setHorizontalGroup(
      contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(contentPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(contentPanelLayout.createSequentialGroup()
            .addComponent(videoPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 547, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(ptzPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addGroup(contentPanelLayout.createSequentialGroup()
            .addComponent(cameraScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(actionPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(maskScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE)))
        .addContainerGap(70, Short.MAX_VALUE))
    );
    contentPanelLayout.setVerticalGroup(
      contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(contentPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
          .addComponent(ptzPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(videoPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 297, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
          .addComponent(maskScroll, 0, 0, Short.MAX_VALUE)
          .addComponent(actionPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(cameraScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 202, Short.MAX_VALUE))
        .addContainerGap(50, Short.MAX_VALUE))
    );

    // The whole content sits inside a scroll pane, so a smaller window can scroll instead of
    // clipping.
    contentScroll.setViewportView(contentPanel);

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(contentScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 764, Short.MAX_VALUE)
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(contentScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 571, Short.MAX_VALUE)
    );

    // The array order defines the camera indexes the handlers use, so cameraRadios[i] must stay
    // the radio for camera i.
    cameraRadios[0] = cameraRadio1;
    cameraRadios[1] = cameraRadio2;
    cameraRadios[2] = cameraRadio3;
    cameraRadios[3] = cameraRadio4;
    cameraRadios[4] = cameraRadio5;
    cameraRadios[5] = cameraRadio6;
    cameraRadios[6] = cameraRadio7;
    cameraRadios[7] = cameraRadio8;
    cameraRadios[8] = cameraRadio9;
    cameraRadios[9] = cameraRadio10;
    cameraRadios[10] = cameraRadio11;
    cameraRadios[11] = cameraRadio12;
    cameraRadios[12] = cameraRadio13;
    cameraRadios[13] = cameraRadio14;
    cameraRadios[14] = cameraRadio15;
    cameraRadios[15] = cameraRadio16;

    // The order matches the actionMode numbers: recall 0, set 1, enable/disable 2 and delete 3.
    actionButtons[0] = recallButton;
    actionButtons[1] = setButton;
    actionButtons[2] = enableDisableButton;
    actionButtons[3] = deleteButton;

    // maskButtons[i] must stay the button for mask i, because both the constructor labels and the
    // click lookup depend on this position.
    maskButtons[0] = maskButton1;
    maskButtons[1] = maskButton2;
    maskButtons[2] = maskButton3;
    maskButtons[3] = maskButton4;
    maskButtons[4] = maskButton5;
    maskButtons[5] = maskButton6;
    maskButtons[6] = maskButton7;
    maskButtons[7] = maskButton8;
    maskButtons[8] = maskButton9;
    maskButtons[9] = maskButton10;
    maskButtons[10] = maskButton11;
    maskButtons[11] = maskButton12;
    maskButtons[12] = maskButton13;
    maskButtons[13] = maskButton14;
    maskButtons[14] = maskButton15;
    maskButtons[15] = maskButton16;
  }//</editor-fold>
}
