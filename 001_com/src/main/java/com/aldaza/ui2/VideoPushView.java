/*
 * Shows a device's video-push status and lets the user edit one server address. The constructor
 * builds the Swing form, takes the device settings, main control and socket connection from the
 * app context, and then starts the polling timer that drives load. Each load writes a request
 * packet to the device and fills the labels from the event-table info already held in the device
 * settings. save copies the edited address back into that same info object, and onClose cancels
 * the timer.
 */
package com.aldaza.ui2;

import java.awt.Dimension;
import java.util.ResourceBundle;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.control.MainControl;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.EventTable;
import com.aldaza.data.InfoView;
import com.aldaza.core.SocketConnection;
import com.aldaza.ui4.ChoiceComboModel;

public final class VideoPushView extends BaseSettingsPanel {

  /**
   * Each status row pairs a label from the resource bundle with a value label; the value labels
   * start as "000" and load overwrites them.
   */
  private JPanel detailsPanel;
  private JLabel camsWithVideoLabel;
  private JLabel cameraListLabel;
  private JLabel eventTimeLabel;
  private JLabel eventTimeValue;
  private JLabel lastPushSizeLabel;
  private JLabel lastPushSizeValue;
  private JLabel lastPushStatusLabel;
  private JLabel lastPushStatusValue;
  private JLabel lastPushTimeLabel;
  private JLabel lastPushTimeValue;
  private JLabel lastTriggeredEventLabel;
  private JLabel lastTriggeredEventValue;
  private JLabel preparedVideoSizeLabel;
  private JLabel preparedVideoSizeValue;
  private JLabel serverAddressLabel;
  private JLabel titleLabel;
  private JTextField serverAddressField;

  /**
   * Device settings from the session; load reads the event-table info here, and save writes the
   * edited address into the same object.
   */
  private DeviceSettings deviceSession;
  /**
   * Holds the command packet that load fills before each write.
   */
  private MainControl deviceModel;
  /**
   * Connection that load writes the command packet to.
   */
  private SocketConnection videoSource;

  /**
   * Drives polling once per second from construction until onClose cancels it; a cancelled Timer
   * cannot be scheduled again, so polling ends for this instance.
   */
  private Timer refreshTimer;

  // Server address last put into the field by load; null until the first load.
  private String loadedServerAddress;

  public VideoPushView(AppContext appContext) {
    super(appContext);
    new ChoiceComboModel(session);
    initComponents();
    // These three fields are set before the timer starts because its first run has zero delay and
    // load reads all of them.
    deviceSession = session.getDeviceSettings();
    deviceModel = appContext.getMainControl();
    videoSource = session.getConnection().getConnection();
    // java.util.Timer runs StatusPollTask on its own background thread, which hands load() to the
    // Swing event thread. That thread keeps running until onClose cancels the timer. Fixed-rate scheduling
    // makes up for late runs by firing several in quick succession.
    refreshTimer = new Timer();
    refreshTimer.scheduleAtFixedRate(new StatusPollTask(this), 0, 1000); // 0秒后開始，每1000毫秒，循环执行
  }

  private void initComponents() {
    titleLabel = new JLabel();
    detailsPanel = new JPanel();
    serverAddressLabel = new JLabel();
    serverAddressField = new JTextField();
    lastTriggeredEventLabel = new JLabel();
    eventTimeLabel = new JLabel();
    lastTriggeredEventValue = new JLabel();
    eventTimeValue = new JLabel();
    camsWithVideoLabel = new JLabel();
    cameraListLabel = new JLabel();
    preparedVideoSizeLabel = new JLabel();
    preparedVideoSizeValue = new JLabel();
    lastPushSizeLabel = new JLabel();
    lastPushSizeValue = new JLabel();
    lastPushTimeLabel = new JLabel();
    lastPushTimeValue = new JLabel();
    lastPushStatusLabel = new JLabel();
    lastPushStatusValue = new JLabel();

    setPreferredSize(new Dimension(470, 300));

    // Makes the title font 6 points larger than the label's default font.
    titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6f));
    // Looks up text in the panel's locale; ResourceBundle throws MissingResourceException if the
    // bundle or a key is absent.
    ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings",
        getPanelLocale());
    titleLabel.setText(bundle.getString("video_push_title"));

    detailsPanel.setBorder(BorderFactory.createTitledBorder(""));

    serverAddressLabel.setText(bundle.getString("server_address"));

    lastTriggeredEventLabel.setText(bundle.getString("last_triggered_event"));

    eventTimeLabel.setText(bundle.getString("event_time"));

    lastTriggeredEventValue.setText("000");

    eventTimeValue.setText("000");

    camsWithVideoLabel.setText(bundle.getString("cam_with_video_prepared"));

    // Placeholder listing cameras 1 to 32 with a break after 16, the same shape load produces; the
    // first load replaces it.
    cameraListLabel.setText(
        "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,\n17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32");

    preparedVideoSizeLabel.setText(bundle.getString("prepared_video_size"));

    preparedVideoSizeValue.setText("000");

    lastPushSizeLabel.setText(bundle.getString("last_push_size"));

    lastPushSizeValue.setText("000");

    lastPushTimeLabel.setText(bundle.getString("last_push_time"));

    lastPushTimeValue.setText("000");

    lastPushStatusLabel.setText(bundle.getString("last_push_status"));

    lastPushStatusValue.setText("000");

    // Two columns: a leading column of labels, a stretchable gap of at least 17, then a value
    // column created with resizable set to false whose members stretch to the column's width; the
    // server field asks for 218 wide.
    GroupLayout detailsPanelLayout = new GroupLayout(detailsPanel);
    detailsPanel.setLayout(detailsPanelLayout);
    detailsPanelLayout.setHorizontalGroup(
        detailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                GroupLayout.Alignment.TRAILING,
                detailsPanelLayout
                    .createSequentialGroup()
                    .addGroup(
                        detailsPanelLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lastTriggeredEventLabel)
                            .addComponent(serverAddressLabel)
                            .addComponent(eventTimeLabel)
                            .addComponent(camsWithVideoLabel)
                            .addComponent(preparedVideoSizeLabel)
                            .addComponent(lastPushSizeLabel)
                            .addComponent(lastPushTimeLabel)
                            .addComponent(lastPushStatusLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 17,
                        Short.MAX_VALUE)
                    .addGroup(
                        detailsPanelLayout
                            .createParallelGroup(
                                GroupLayout.Alignment.TRAILING, false)
                            .addComponent(lastPushStatusValue,
                                GroupLayout.Alignment.LEADING,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                            .addComponent(lastPushTimeValue,
                                GroupLayout.Alignment.LEADING,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                            .addComponent(lastPushSizeValue,
                                GroupLayout.Alignment.LEADING,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                            .addComponent(preparedVideoSizeValue,
                                GroupLayout.Alignment.LEADING,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                            .addComponent(eventTimeValue,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                            .addComponent(lastTriggeredEventValue,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                            .addComponent(serverAddressField,
                                GroupLayout.DEFAULT_SIZE, 218, Short.MAX_VALUE)
                            .addComponent(cameraListLabel,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE))
                    .addContainerGap()));
    // Rows stack in the order server address, event, time, cameras, prepared size, push size, push
    // time and push status, each baseline-aligned, with a gap of at least 50 below the last row.
    detailsPanelLayout.setVerticalGroup(
        detailsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(detailsPanelLayout
                .createSequentialGroup()
                .addGroup(detailsPanelLayout
                    .createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(serverAddressLabel)
                    .addComponent(serverAddressField,
                        GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout
                    .createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lastTriggeredEventLabel)
                    .addComponent(lastTriggeredEventValue))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout
                    .createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(eventTimeLabel)
                    .addComponent(eventTimeValue))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout
                    .createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(camsWithVideoLabel)
                    .addComponent(cameraListLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout
                    .createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(preparedVideoSizeLabel)
                    .addComponent(preparedVideoSizeValue))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout
                    .createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lastPushSizeLabel)
                    .addComponent(lastPushSizeValue))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout
                    .createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lastPushTimeLabel)
                    .addComponent(lastPushTimeValue))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout
                    .createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lastPushStatusLabel)
                    .addComponent(lastPushStatusValue))
                .addContainerGap(50, Short.MAX_VALUE)));
    // Same bundle and locale as above, used here only for accessible names.
    ResourceBundle bundle1 = ResourceBundle.getBundle(
        "com/aldaza/resources/Strings", getPanelLocale());
    serverAddressLabel.getAccessibleContext().setAccessibleName(
        bundle1.getString("server_address"));

    // The outer layout places the title above the details panel, both left-aligned and inset by
    // container gaps, and holds the details panel at its preferred size.
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(layout.createParallelGroup(
        GroupLayout.Alignment.LEADING).addGroup(
        layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(detailsPanel,
                    GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE)
                .addComponent(titleLabel))
            .addContainerGap(
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)));
    layout.setVerticalGroup(layout.createParallelGroup(
        GroupLayout.Alignment.LEADING).addGroup(
        layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(titleLabel)
            .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(detailsPanel,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)
            .addContainerGap(39, Short.MAX_VALUE)));
    titleLabel.getAccessibleContext().setAccessibleName(
        bundle1.getString("video_push_title"));
  }

  /**
   * Called once per timer tick. It sends a request and then reads the info object held in
   * deviceSession; nothing here waits for the reply, so the labels show whatever deviceSession
   * holds at that moment.
   */
  @Override
  protected final void load() {
    System.out.println("ActionVideoPushView onRefreshGui()");
    // A request goes out on every tick, so the device receives one each second while the panel is
    // open.
    deviceModel.commandPacket.sendCode71();
    videoSource.write(deviceModel.commandPacket);

    InfoView info;
    info = deviceSession.eventGeneralAction.getInfo();

    // Builds the 1-based numbers of cameras whose feature flag is set, each followed by ", "; for
    // example, flags at indexes 0 and 2 of three cameras give "1, 3, " with the trailing separator
    // kept.
    int idx = 0;
    int count = 0;
    String camString = "";
    int cams = deviceSession.cameraCount.getCount();
    for (idx = 0; idx < cams; idx++) {
      if (info.isFeatureSet(idx)) {
        camString = camString + (idx + 1) + ", ";
        count++;
        // Break the list after the 16th camera
        if (count == 16) {
          // At the 16th listed camera the trailing ", " is cut and replaced by a newline, so "15,
          // 16, " becomes "15, 16" plus a newline; count never equals 16 again, so there is at
          // most one break.
          camString = camString.substring(0, camString.length() - 2);
          camString = camString + "\n";
        }
      } else {
        camString = camString + "";
      }
    }

    // The address is only refreshed while the user has not edited the field.
    String name = info.getName();
    String shown = serverAddressField.getText();
    // loadedServerAddress holds the value last taken from the device. On the first load, or while
    // the field still shows that value, the field follows the device: if it was loaded as "a" and
    // the device now says "c", the field shows "c". If the user typed "b" while the device says
    // "a", the field keeps "b"; once the device also reports "b", the else branch resumes
    // tracking.
    if (loadedServerAddress == null || shown.equals(loadedServerAddress)) {
      if (!shown.equals(name)) {
        serverAddressField.setText(name);
      }
      loadedServerAddress = name;
    } else if (shown.equals(name)) {
      loadedServerAddress = name;
    }

    // Each value label takes one InfoView field as mapped here: getSerial for the last event and
    // getDateTime for its time.
    lastTriggeredEventValue.setText(info.getSerial());

    eventTimeValue.setText(info.getDateTime());

    cameraListLabel.setText(camString);

    // The getYear and getMonth values are shown as sizes with a "Byte" suffix, so 2048 gives
    // "2048Byte".
    preparedVideoSizeValue.setText(Integer.toString(info.getYear()) + "Byte");

    lastPushSizeValue.setText(Integer.toString(info.getMonth()) + "Byte");

    // getVersion is divided by 1000.0 and shown with an "s" suffix, so 2500 becomes "2.5s" and
    // 1000 becomes "1.0s".
    Double videoPushTime = info.getVersion() / 1000.0;
    lastPushTimeValue.setText(Double.toString(videoPushTime) + "s");

    lastPushStatusValue.setText(info.getModel());

  }

  /**
   * Copies the field text into the info name and always reports success; this method sends nothing
   * to the device.
   */
  @Override
  protected final boolean save() {
    EventTable eventTable;
    InfoView info;

    eventTable = deviceSession.eventGeneralAction;
    info = eventTable.getInfo();
    info.setName(serverAddressField.getText());

    return true;
  }

  /**
   * Stops future timer runs. Timer.cancel lets a run already in progress finish, and a load
   * already handed to the event thread can still run once.
   */
  @Override
  protected final void onClose() {
    refreshTimer.cancel();
  }

}
