/*
 * Builds a panel of check boxes for choosing which settings groups to export, a read-only target
 * directory field, and Select all, Browse, Start and Cancel buttons. Each button gets its own
 * listener object holding this panel, and the static handlers below read and change the panel's
 * package-private fields. Start packs the eleven box states into two bit masks and builds a
 * confirmation message listing what will be exported. The export itself is left to
 * ExportConfirmHandler. Browse picks a directory, stores it in the preferences and shows it in the
 * path field.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.AppEnvironment;
import com.aldaza.codec.Command;
import com.aldaza.codec.FileDialogMode;
import com.aldaza.codec.FileExtensionFilter;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.codec.FileFilterMode;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.FileDownload;
import com.aldaza.ui2.CallbackPanel;

public final class ExportSettingsDialog extends CallbackPanel
{
  private JButton browseButton;
  private JButton cancelButton;
  /**
   * Package-private fields such as this one are read directly by the static handlers.
   */
  JCheckBox connectionCheckBox;
  private JCheckBox dateTimeCheckBox;
  private JCheckBox emailSmsDialbackCheckBox;
  private JCheckBox eventHandleCheckBox;
  private JLabel saveToLabel;
  JTextField pathField;
  private JCheckBox osdOptionCheckBox;
  private JCheckBox recordingCheckBox;
  private JCheckBox rxseCheckBox;
  private JButton selectAllButton;
  private JButton startButton;
  private JCheckBox switchesCheckBox;
  JCheckBox serverCheckBox;
  private JCheckBox userAccountCheckBox;
  private JCheckBox videoCheckBox;

  ResourceBundle strings;

  private DeviceSettings deviceSettings;
  DeviceState deviceState;
  MainControl commandSender;
  SocketConnection connection;
  FileDownload fileDownload = null;
  RequestScheduler requestScheduler = null;

  /**
   * The array index fixes each box's bit position: 0 video, 1 recording, 2 switches, 3 date/time,
   * 4 connection, 5 event handle, 6 email/SMS/dialback, 7 server, 8 OSD, 9 rxse, 10 user account.
   * startPressed relies on this order and on the split at 8.
   */
  JCheckBox[] checkBoxes = new JCheckBox[11];

  // selection bits of the check boxes 0..7 and 8..10
  byte selectionMaskLow = 0;
  /**
   * Neither mask is cleared between presses, but startPressed rewrites the bit for every box each
   * time.
   */
  byte selectionMaskHigh = 0;

  /**
   * Starts from the saved CurrentOpenPath preference or the user's home directory, and changes
   * only through browsePressed or appendToPath.
   */
  String currentOpenPath = "";

  AppEnvironment preferences;
  FileExtensionFilter fileChooserOptions;

  public ExportSettingsDialog(AppContext context, Command controller)
  {
    super(context, null);

    strings = context.getStrings();

    deviceSettings = context.getDeviceSettings();
    deviceState = context.getDeviceState();
    commandSender = context.getMainControl();
    connection = context.getConnection().getConnection();

    // Uses the inherited session field, which the superclass constructor has already set.
    preferences = session.getEnvironment();
    fileChooserOptions = preferences.getSettings();
    currentOpenPath = preferences.getValueOr("CurrentOpenPath", AppEnvironment.getUserHome());

    // The chooser options start with the .rx extension; browsePressed clears both values before
    // opening its directory dialog.
    fileChooserOptions.setExtension(".rx");
    fileChooserOptions.setDescription(".rxFile");

    initComponents();

    // Must come after initComponents, since pathField is null until that method creates it.
    pathField.setText(currentOpenPath);
  }

  private void initComponents()
  {
    videoCheckBox = new JCheckBox();
    switchesCheckBox = new JCheckBox();
    connectionCheckBox = new JCheckBox();
    emailSmsDialbackCheckBox = new JCheckBox();
    osdOptionCheckBox = new JCheckBox();
    rxseCheckBox = new JCheckBox();
    recordingCheckBox = new JCheckBox();
    dateTimeCheckBox = new JCheckBox();
    eventHandleCheckBox = new JCheckBox();
    serverCheckBox = new JCheckBox();
    userAccountCheckBox = new JCheckBox();
    selectAllButton = new JButton();
    cancelButton = new JButton();
    startButton = new JButton();
    saveToLabel = new JLabel();
    pathField = new JTextField();
    browseButton = new JButton();

    // Button and box labels come from a bundle loaded for the panel's locale; the title and
    // dialogs use the session's strings instead.
    ResourceBundle strings2 = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());

    videoCheckBox.setText(strings2.getString("video"));

    switchesCheckBox.setText(strings2.getString("switches"));

    connectionCheckBox.setText(strings2.getString("connection"));

    emailSmsDialbackCheckBox.setText(strings2.getString("email_sms_dialback"));

    osdOptionCheckBox.setText(strings2.getString("osd_option"));

    rxseCheckBox.setText(strings2.getString("rxse"));

    recordingCheckBox.setText(strings2.getString("recording"));

    dateTimeCheckBox.setText(strings2.getString("date_time"));

    eventHandleCheckBox.setText(strings2.getString("event_handle"));

    serverCheckBox.setText(strings2.getString("server"));

    userAccountCheckBox.setText(strings2.getString("user_account"));

    selectAllButton.setText(strings2.getString("select_all_unselect_all"));
    selectAllButton.addActionListener(new PanelActionListener1(this));

    cancelButton.setText(strings2.getString("cancel"));
    cancelButton.addActionListener(new PanelActionListener2(this));

    startButton.setText(strings2.getString("start"));
    startButton.addActionListener(new PanelActionListener3(this));

    saveToLabel.setText(strings2.getString("save_to"));

    // Read-only, so the path changes only through the Browse button.
    pathField.setEditable(false);

    browseButton.setText(strings2.getString("browse"));
    browseButton.addActionListener(new PanelActionListener0(this));

    // Horizontal layout: a path row (label, stretching field, Browse), then two columns of check
    // boxes with Select all under the right column, then Start and Cancel aligned to the trailing
    // edge.
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(
                              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                              .addGroup(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                  .addGroup(layout.createSequentialGroup()
                                  .addComponent(saveToLabel)
                                  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                  .addComponent(pathField, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)
                                  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                  .addComponent(browseButton)
                                  .addContainerGap())
                                  .addGroup(layout.createSequentialGroup()
                                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                  .addComponent(switchesCheckBox)
                                  .addComponent(connectionCheckBox)
                                  .addComponent(videoCheckBox)
                                  .addComponent(rxseCheckBox)
                                  .addComponent(osdOptionCheckBox)
                                  .addComponent(emailSmsDialbackCheckBox, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 153, Short.MAX_VALUE))
                                  .addGap(34, 34, 34)
                                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                  .addGroup(layout.createSequentialGroup()
                                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                  .addComponent(recordingCheckBox)
                                  .addComponent(userAccountCheckBox, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
                                  .addComponent(dateTimeCheckBox)
                                  .addComponent(eventHandleCheckBox)
                                  .addComponent(serverCheckBox))
                                  .addGap(61, 61, 61))
                                  .addGroup(layout.createSequentialGroup()
                                  .addComponent(selectAllButton)
                                  .addContainerGap(65, Short.MAX_VALUE)))))
                                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                  .addComponent(startButton, GroupLayout.PREFERRED_SIZE, 184, GroupLayout.PREFERRED_SIZE)
                                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                  .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 187, GroupLayout.PREFERRED_SIZE)
                                  .addContainerGap()))));
    // Vertical layout: the two check box columns stacked side by side, then the path row and the
    // button row, each aligned on baseline.
    layout.setVerticalGroup(
                            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                      .addContainerGap()
                                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(layout.createSequentialGroup()
                                                          .addComponent(recordingCheckBox)
                                                          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                          .addComponent(dateTimeCheckBox)
                                                          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                          .addComponent(eventHandleCheckBox)
                                                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                          .addComponent(serverCheckBox)
                                                          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                          .addComponent(userAccountCheckBox)
                                                          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                          .addComponent(selectAllButton))
                                                .addGroup(layout.createSequentialGroup()
                                                          .addComponent(videoCheckBox)
                                                          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                          .addComponent(switchesCheckBox)
                                                          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                          .addComponent(connectionCheckBox)
                                                          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                          .addComponent(emailSmsDialbackCheckBox)
                                                          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                          .addComponent(osdOptionCheckBox)
                                                          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                          .addComponent(rxseCheckBox)))
                                      .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(saveToLabel)
                                                .addComponent(pathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(browseButton))
                                      .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(cancelButton)
                                                .addComponent(startButton))
                                      .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    // Sets the inherited label field to the panel's title text.
    label = strings.getString("export_setting");

    checkBoxes[0] = videoCheckBox;
    checkBoxes[1] = recordingCheckBox;
    checkBoxes[2] = switchesCheckBox;
    checkBoxes[3] = dateTimeCheckBox;
    checkBoxes[4] = connectionCheckBox;
    checkBoxes[5] = eventHandleCheckBox;
    checkBoxes[6] = emailSmsDialbackCheckBox;
    checkBoxes[7] = serverCheckBox;
    checkBoxes[8] = osdOptionCheckBox;
    checkBoxes[9] = rxseCheckBox;
    checkBoxes[10] = userAccountCheckBox;

    // Visibility follows device capability checks. Select all skips hidden boxes, but startPressed
    // still writes a bit for every box, hidden or not.
    recordingCheckBox.setVisible(deviceSettings.cameraCount.isChannelSet(262145));
    switchesCheckBox.setVisible(deviceSettings.cameraCount.getSwitchCount() > 0);
    emailSmsDialbackCheckBox.setVisible(deviceSettings.cameraCount.isChannelSet(327691) || deviceSettings.cameraCount.isChannelSet(327690));
    osdOptionCheckBox.setVisible(!deviceSettings.cameraCount.isChannelSet(589851));
    userAccountCheckBox.setVisible(deviceSettings.cameraCount.isChannelSet(589844));

    // These run after the checks above, so the rxse and user account boxes stay hidden whatever
    // the capability check returned.
    rxseCheckBox.setVisible(false);
    userAccountCheckBox.setVisible(false);
  }  // end of initComponents()

  /**
   * Selects all visible check boxes, or clears them all when every visible one is already selected.
   */
  static void selectAllPressed(ExportSettingsDialog dialog, ActionEvent event)
  {
    // Counts visible and selected boxes, then sets every visible box to the opposite of "all
    // selected". With 5 visible and 3 selected, all 5 become selected; a second press finds 5 of 5
    // and clears them. With no visible boxes, 0 equals 0 and nothing changes.
    int length = dialog.checkBoxes.length;
    int visibleCount = 0;
    int selectedCount = 0;
    for (int i = 0; i < length; i++)
    {
      if (dialog.checkBoxes[i].isVisible())
      {
        visibleCount++;
        if (dialog.checkBoxes[i].isSelected())
          selectedCount++;
      }
    }

    boolean allSelected = visibleCount == selectedCount;

    for (int i = 0; i < length; i++)
    {
      if (dialog.checkBoxes[i].isVisible())
        dialog.checkBoxes[i].setSelected(!allSelected);
    }
  }

  static void cancelPressed(ExportSettingsDialog dialog, ActionEvent event)
  {
    // Only hides the panel; the check box states and masks are kept.
    dialog.setVisible(false);
  }

  static void startPressed(ExportSettingsDialog dialog, ActionEvent event)
  {
    // While a transfer is active, the busy warning is shown and no mask or confirmation is built.
    if (dialog.deviceState.activeTransfer != null)
    {
      MessageDialog busyDialog = new MessageDialog(dialog.session, dialog.strings.getString("warning"), dialog.strings.getString("sever_busy_please_wait"), null);
      dialog.session.dialogs.show(busyDialog);
      return;
    }

    // Boxes 0 to 7 go to the low mask and boxes 8 to 10 go to the high mask at i - 8. For example,
    // serverCheckBox (index 7) sets low bit 7, and osdOptionCheckBox (index 8) sets high bit 0.
    for (int i = 0; i < dialog.checkBoxes.length; i++)
    {
      if (i < 8)
        dialog.selectionMaskLow = AppContext.setBit(dialog.selectionMaskLow, i, dialog.checkBoxes[i].isSelected());
      else
        dialog.selectionMaskHigh = AppContext.setBit(dialog.selectionMaskHigh, i - 8, dialog.checkBoxes[i].isSelected());
    }

    String items;
    // Chooses the items named in the question. Connection plus server gives the transmitter IP,
    // link address and name. Connection alone gives the IP only for product id "RAS", and the IP
    // and name otherwise. Without connection, only the name is listed.
    if (dialog.connectionCheckBox.isSelected())
    {
      if (dialog.serverCheckBox.isSelected())
        items = dialog.strings.getString("transmitter_ip") + ", " + dialog.strings.getString("surelink_address") + ", "
            + dialog.strings.getString("transmitter_name");
      else if (dialog.deviceState.productId.value.equals("RAS"))
        items = dialog.strings.getString("transmitter_ip");
      else
        items = dialog.strings.getString("transmitter_ip") + ", " + dialog.strings.getString("transmitter_name");
    }
    else
      items = dialog.strings.getString("transmitter_name");

    // The message is the localized question followed directly by the item list and "?";
    // ExportConfirmHandler receives this panel.
    ConfirmDialog confirmDialog = new ConfirmDialog(dialog.session, dialog.strings.getString("would_you_like_to_export") + items + "?", new ExportConfirmHandler(dialog, dialog));
    dialog.session.dialogs.show(confirmDialog);
    // The panel is disabled after the confirmation dialog is shown.
    AppContext.setPanelEnabled(dialog, false);
  }

  static void browsePressed(ExportSettingsDialog dialog, ActionEvent event)
  {
    // Clears the .rx filter set in the constructor before the directory-only dialog opens.
    dialog.fileChooserOptions.setDescription("");
    dialog.fileChooserOptions.setExtension("");

    // Opens at the saved CurrentOpenPath, or at the preferences' data directory when that is not
    // set.
    String startPath = dialog.preferences.getValueOr("CurrentOpenPath", dialog.preferences.getDataDir());
    String chosenPath = dialog.preferences.showFileDialog(dialog.session.dialogs.getContainer(), FileFilterMode.kDirectoryOnly, FileDialogMode.kOpenMode, startPath, dialog.fileChooserOptions);
    // An empty result leaves the field, the preferences and currentOpenPath unchanged.
    if (!chosenPath.equals(""))
    {
      // Passes the chosen path to hasSetting under CurrentOpenPath, then saves the preferences
      // before updating the field and currentOpenPath.
      dialog.preferences.hasSetting("CurrentOpenPath", chosenPath);
      dialog.preferences.savePreferences();
      dialog.pathField.setText(chosenPath);
      dialog.currentOpenPath = chosenPath;
    }
  }

  static String appendToPath(ExportSettingsDialog dialog, Object value)
  {
    // Appends the value's string form to currentOpenPath, stores the result and returns it;
    // "/data" plus "/x" gives "/data/x", and a null value appends "null".
    return dialog.currentOpenPath = dialog.currentOpenPath + value;
  }
}  // end of ExportSettingsDialog
