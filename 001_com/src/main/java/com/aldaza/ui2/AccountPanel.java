/*
 * Swing settings page that manages device accounts in one of two modes: a basic mode with an
 * administrator and user password change form, and an advanced mode with a user table and add,
 * edit, remove and power-on default actions. load derives securityMode and duplicateLoginFlag from
 * device settings, copies them into the device state, rebuilds the table and registers two
 * listeners, which onClose removes again. The password OK handler checks the form, then either
 * sends an encoded change request and waits for a reply, or updates local values and writes plain
 * packets. sendUserCommand packs one accessRightArr slot into an add, edit or remove packet, then
 * writes the multi packet.
 */
package com.aldaza.ui2;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.SettingsForm;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui.UserAccountDialog;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui.table.UserAccessRightModel;
import com.aldaza.ui4.SecurePasswordField;

public final class AccountPanel extends BaseSettingsPanel {

   DeviceSettings settings;
   DeviceState profile;
   ResourceBundle strings;
   SettingsForm serverInfo;
   SocketConnection connection;
   MainControl commands;
   RequestScheduler taskRunner;
   /**
    * Is 1 when hasCamSettings is true, otherwise 0; it is recomputed on every load and sent with
    * password, rename and add/edit/remove packets.
    */
   byte duplicateLoginFlag = 0;
   /**
    * 0 means the administrator password and 1 the user password; it stays -1 until one of the two
    * change-password buttons is pressed.
    */
   byte passwordTarget = -1;
   /**
    * Is -1 when no device security mode applies, 0 or 1 otherwise, as derived in load; it chooses
    * both the password check path and the packet format in okActionPerformed.
    */
   byte securityMode = -1;
   /**
    * Table row read by the remove and edit actions; it is a view row, which findRow maps to an
    * account id.
    */
   int selectedRow = -1;
   /**
    * Account id in accessRightArr that the current add, edit or remove targets; add sets it to the
    * first free slot.
    */
   int selectedUserId = -1;
   /**
    * True from the moment a change-password button opens the form until OK succeeds or Cancel is
    * pressed; isChangingPassword reports it.
    */
   boolean passwordChanging = false;
   /**
    * Receives the new password just before an encoded change request is sent, when securityMode is
    * 0 or 1.
    */
   String pendingPassword = "";
   /**
    * Set to the new account's id when an add request is sent; resetPendingUserIndex puts it back
    * to -1.
    */
   int pendingUserIndex = -1;
   /**
    * Added to the settings panel in load and removed in onClose, so the same instance must be kept
    * for removal to match.
    */
   private Command applyListener = new OptionFlagHandler(this, this, "ApplyOnChangingPassword");
   /**
    * Registered as a veto listener on the menu tree in load and removed in onClose; like
    * applyListener it must stay the same object between the two calls.
    */
   private Command treeChangeListener = new RequestFlagHandler(this, this, "TreeChangeOnChangingPassword");
   Command changeListener = new SecurityModeHandler(this, this);

   /**
    * Caches the context's collaborators before initComponents runs; the socket connection is
    * unwrapped from the context's connection holder.
    */
   public AccountPanel(AppContext server) {
      super(server);
      this.settings = server.getDeviceSettings();
      this.profile = server.getDeviceState();
      this.strings = server.getStrings();
      this.serverInfo = server.getSettingsForm();
      this.connection = server.getConnection().getConnection();
      this.commands = server.getMainControl();
      this.taskRunner = server.getRequestScheduler();
      this.initComponents();
   }
   /**
    * The three fields are cleared on both show and hide, so a reopened form never shows text typed
    * earlier.
    */
   final void setPasswordFormVisible(boolean visible) {
     this.oldPasswordField.setText("");
     this.newPasswordField.setText("");
     this.retypePasswordField.setText("");
     this.passwordPanel.setVisible(visible);
   }
   @Override
   protected final void load() {
      // Both flags are reset first so values from an earlier load cannot carry over; for example,
      // with channel 589855 set and hasCamSettings true the result is mode 1 and flag 1, with only
      // hasCamSettings true it is mode 0 and flag 1, and with neither it is mode -1 and flag 0.
      this.securityMode = -1;
      this.duplicateLoginFlag = 0;
      if (this.settings.cameraCount.isChannelSet(589855)) {
         this.securityMode = 1;
      }

      if (this.settings.hasCamSettings.value) {
         this.duplicateLoginFlag = 1;
         if (this.securityMode == -1) {
            this.securityMode = 0;
         }
      }

      // The derived mode and flag are stored in bitrateLevel and frameRateLevel, which
      // sendUserCommand reads back for its add, edit and remove packets.
      this.profile.bitrateLevel.value = this.securityMode;
      this.profile.frameRateLevel.value = this.duplicateLoginFlag;
      // A new table model is built from the session on every load, so the table reflects the
      // current accessRightArr contents.
      this.userTable.getTable().setModel(new UserAccessRightModel(this.session));
      this.userTable.addColumnHeaderList();
      this.userTable.setContext(this.session);
      RowHeaderTablePanel tablePanel = this.userTable;
      int i = 1;
      RowHeaderTablePanel tablePanelCopy = tablePanel;
      tablePanel.adjustColumnSizes(0, 0, true);
      // The duplicate-login check box is shown only when channel 589905 is set, and then mirrors
      // duplicateUserLogin; save uses the same check before writing.
      boolean duplicateLoginEnabled = this.settings.cameraCount.isChannelSet(589905);
      this.duplicateLoginCheckBox.setVisible(duplicateLoginEnabled);
      if (duplicateLoginEnabled) {
         if (this.settings.duplicateUserLogin.value) {
            this.duplicateLoginCheckBox.setSelected(true);
         } else {
            this.duplicateLoginCheckBox.setSelected(false);
         }
      }

      // Mode radios and panel visibility are set after the table exists, since
      // updateSecurityModeUI can hide the user list panel that holds it.
      this.updateSecurityModeUI();
      // Either target may be absent; onClose checks the same fields for null before removing the
      // listeners.
      if (this.session.settingsPanel != null) {
         this.session.settingsPanel.addListener(this.applyListener);
      }

      if (this.session.menuTree != null) {
         this.session.menuTree.addVetoListener(this.treeChangeListener);
      }

      // The power-on default button is hidden whenever channel 589874 is set.
      this.powerOnDefaultButton.setVisible(!this.settings.cameraCount.isChannelSet(589874));
   }

   @Override
   protected final boolean save() {
      boolean duplicateLoginEnabled;
      if ((duplicateLoginEnabled = this.settings.cameraCount.isChannelSet(589905)) && this.settings.duplicateUserLogin.value != this.duplicateLoginCheckBox.isSelected()) {
         this.settings.duplicateUserLogin.setValue(this.duplicateLoginCheckBox.isSelected());
      }

      return true;
   }

   @Override
   protected final void onClose() {
      // The parent close logic runs first, then both listeners added in load are detached.
      super.onClose();
      if (this.session.settingsPanel != null) {
         this.session.settingsPanel.removeListener(this.applyListener);
      }

      if (this.session.menuTree != null) {
         this.session.menuTree.removeVetoListener(this.treeChangeListener);
      }

   }

    /**
     * The radios follow hasCamSettings, and each mode's panel is enabled only while its radio is
     * selected: basic enables adminPanel, advanced enables userListPanel.
     */
    final void updateSecurityModeUI() {
      this.advancedModeRadio.setSelected(this.settings.hasCamSettings.value);
      this.basicModeRadio.setSelected(!this.settings.hasCamSettings.value);
      AppContext.setPanelEnabled(this.adminPanel, this.basicModeRadio.isSelected());
      AppContext.setPanelEnabled(this.userListPanel, this.advancedModeRadio.isSelected());
      // The user list, and below the advanced radio, are hidden when the capabilities for this
      // product ID do not report advanced security mode support.
      boolean advancedSupported = this.profile.capabilities.getBoolean(this.profile.productId.value, "UserAdvnceSecurityModeSupport");
      if (!advancedSupported) {
         this.userListPanel.setVisible(false);
      }

      // i becomes 1 when channel 589884 is set or advancedOnly is true, and then the basic radio,
      // the admin panel and the advanced radio are all hidden; with both false, i is 0 and the
      // advanced radio still shows only if advancedSupported is true.
      int i = !this.settings.cameraCount.isChannelSet(589884) && !this.settings.advancedOnly.value ? 0 : 1;
      this.basicModeRadio.setVisible(i == 0);
      this.adminPanel.setVisible(i == 0);
      this.advancedModeRadio.setVisible(i == 0 && advancedSupported);
   }

   /**
    * Targets the administrator password; the label enabling marks which password the form will
    * change, and OK re-enables both.
    */
   void adminChangePasswordActionPerformed(ActionEvent event) {
      this.passwordTarget = 0;
      this.userPasswordLabel.setEnabled(false);
      this.adminPasswordLabel.setEnabled(true);
      this.setPasswordFormVisible(true);
      this.passwordChanging = true;
   }

   /**
    * Same as the administrator path but with passwordTarget 1, which selects the user password in
    * both the local check and the packet.
    */
   void userChangePasswordActionPerformed(ActionEvent event) {
      this.passwordTarget = 1;
      this.userPasswordLabel.setEnabled(true);
      this.adminPasswordLabel.setEnabled(false);
      this.setPasswordFormVisible(true);
      this.passwordChanging = true;
   }

   /**
    * Checks run in a fixed order (old empty, new empty, retype empty, new and retype equal) and
    * the first failure sets errorLabel, moves focus and leaves the form open; only when every
    * check passes is anything sent.
    */
   void okActionPerformed(ActionEvent event) {
      this.userPasswordLabel.setEnabled(true);
      this.adminPasswordLabel.setEnabled(true);
      String oldPassword = this.oldPasswordField.getPasswordText();
      String newPassword = this.newPasswordField.getPasswordText();
      String enteredOld = this.oldPasswordField.getPasswordText();
      String enteredNew = this.newPasswordField.getPasswordText();
      String enteredRetype = this.retypePasswordField.getPasswordText();
      boolean valid;
      if (enteredOld.equals("")) {
         this.errorLabel.setText(this.strings.getString("please_enter_the_old_password"));
         this.newPasswordField.transferFocusBackward();
         valid = false;
      } else if (enteredNew.equals("")) {
         this.errorLabel.setText(this.strings.getString("please_enter_the_new_password"));
         this.oldPasswordField.transferFocus();
         valid = false;
      } else if (enteredRetype.equals("")) {
         this.errorLabel.setText(this.strings.getString("please_enter_the_retype_password"));
         this.newPasswordField.transferFocus();
         valid = false;
      } else if (enteredNew.equals(enteredRetype) && enteredRetype.equals(enteredNew)) {
         // With a device security mode (0 or 1) the old password is not compared here and goes
         // into the encoded packet instead.
         if (this.securityMode == -1) {
            // Without a device security mode the old password is checked locally
            String currentPassword;
            if (this.passwordTarget == 0) {
               currentPassword = this.settings.adminPassword.value;
            } else {
               currentPassword = this.profile.userPassword.value;
            }
            // For example, if passwordTarget is 0 and adminPassword holds a different value than
            // typed, all three fields are emptied and nothing is sent.
            if (!enteredOld.equals(currentPassword)) {
               this.errorLabel.setText(this.strings.getString("incorrect_old_password"));
               this.oldPasswordField.setText("");
               this.newPasswordField.setText("");
               this.retypePasswordField.setText("");
               this.newPasswordField.transferFocusBackward();
               valid = false;
            } else {
               this.errorLabel.setText("");
               valid = true;
            }
         } else {
            this.errorLabel.setText("");
            valid = true;
         }
      } else {
         this.errorLabel.setText(this.strings.getString("retype_password_does_not_match"));
         this.newPasswordField.setText("");
         this.retypePasswordField.setText("");
         this.oldPasswordField.transferFocus();
         valid = false;
      }

      if (valid) {
         // The labelled block lets a securityMode above 1 leave without sending anything, while
         // the form still closes below.
         sendPassword: {
            if (this.securityMode >= 0) {
               // Kept before the request goes out, while the packet fields themselves are cleared
               // once the form closes.
               this.pendingPassword = newPassword;
               byte[] packet;
               if (this.securityMode == 1) {
                  // Mode 1 passes 48 and the channel 589895 state to the encoder; mode 0 passes 46
                  // and omits that flag.
                  packet = AppContext.encodePassword(oldPassword, newPassword, this.serverInfo.password.value, "", this.profile.cipherKey, this.duplicateLoginFlag, 48, this.settings.cameraCount.isChannelSet(589895));
               } else {
                  if (this.securityMode != 0) {
                     break sendPassword;
                  }
                  packet = AppContext.encodePassword(oldPassword, newPassword, this.serverInfo.password.value, "", this.profile.cipherKey, this.duplicateLoginFlag, 46);
               }
               // The context may provide no scheduler, so one is created on first use from the
               // session and then reused.
               if (this.taskRunner == null) {
                  this.taskRunner = new RequestScheduler(this.session);
               }
               // The reply handler is queued before the packet is written, so the request is
               // already waiting when the device answers.
               this.taskRunner.addRequest(new PasswordChangeReplyHandler(this, this), this.profile.modeB, 9999999, null, null);
               this.commands.settingPacket.writeOpcode101(this.passwordTarget, (byte) 0, packet, this.duplicateLoginFlag, this.securityMode);
               this.connection.write(this.commands.settingPacket);
               // Each settings packet here is followed by enabling and writing the multi packet,
               // the same order used by the local path and by sendUserCommand.
               this.commands.multiPacket.setEnabled();
               this.connection.write(this.commands.multiPacket);
            } else if (this.securityMode == -1) {
               // Without a security mode the stored password values are updated at once and the
               // success dialog is shown immediately, without waiting for any reply from the
               // device.
               if (this.passwordTarget == 0) {
                  this.settings.adminPassword.value = newPassword;
                  this.settings.adminName.value = this.settings.adminPasswordConfirm.value = newPassword;
               } else {
                  this.profile.userPassword.value = newPassword;
               }
               // The password packet is written, then an empty opcode-1 packet, then the multi
               // packet; all three use the shared packet objects in order.
               this.commands.settingPacket.writeOpcode1(oldPassword, newPassword, newPassword);
               this.connection.write(this.commands.settingPacket);
               this.commands.settingPacket.writeOpcode1Empty();
               this.connection.write(this.commands.settingPacket);
               this.commands.multiPacket.setEnabled();
               this.connection.write(this.commands.multiPacket);
               MessageDialog message = new MessageDialog(this.session, this.strings.getString("information"),
                     this.strings.getString("password_changed"), null);
               this.session.dialogs.show(message);
            }
         }
         // Reached on every successful validation, including the securityMode above 1 case that
         // sent nothing, so the form closes and passwordChanging drops to false.
         this.setPasswordFormVisible(false);
         this.oldPasswordField.setText("");
         this.newPasswordField.setText("");
         this.retypePasswordField.setText("");
         this.passwordChanging = false;
      }
   }

   void cancelActionPerformed(ActionEvent event) {
      // Nothing is sent and no stored password changes; the form is cleared as it hides.
      this.passwordChanging = false;
      this.setPasswordFormVisible(false);
   }

   void showPasswordActionPerformed(ActionEvent event) {
      this.showPasswordCheckBox.isSelected();
   }

   void securityModeActionPerformed(ActionEvent event) {
      // Only asks for confirmation; the mode change itself is carried out by
      // SecurityModeConfirmHandler.
      ConfirmDialog confirm = new ConfirmDialog(this.session,
            this.strings.getString("change_secuity_mode_need_to_restart_server_are_you_sure_to_continuos"),
            new SecurityModeConfirmHandler(this, this));
      this.session.dialogs.show(confirm);
   }

   void removeActionPerformed(ActionEvent event) {
      // With no row selected, getSelectedRow returns -1 and the action does nothing, with no
      // message.
      this.selectedRow = this.userTable.getTable().getSelectedRow();
      if (this.selectedRow >= 0) {
         this.selectedUserId = ((UserAccessRightModel) this.userTable.getTable().getModel()).findRow(this.selectedRow);
         // The administrator's id comes from the capabilities for this product ID rather than from
         // a fixed slot.
         int adminId = this.profile.capabilities.getInt(this.profile.productId.value, "kUserAdminAccount");
         // The administrator and the power-on default account (19) cannot be removed
         if (this.selectedUserId == adminId || this.selectedUserId == 19) {
            MessageDialog warning = new MessageDialog(this.session, this.strings.getString("warning"),
                  this.strings.getString("administrator_account_cannot_be_remove"), null);
            this.session.dialogs.show(warning);
            return;
         }
         // The confirmation text quotes the account name from accessRightArr; the actual removal
         // happens in RemoveUserConfirmHandler.
         ConfirmDialog confirm = new ConfirmDialog(this.session,
               this.strings.getString("are_you_sure_to_remove_user") + " \"" + this.settings.accessRightArr.names[this.selectedUserId] + "\"?",
               new RemoveUserConfirmHandler(this, this));
         this.session.dialogs.show(confirm);
      }
   }

   /**
    * Unlike remove, an empty selection here shows an information message; the dialog opens in mode
    * 2 for the account id found by findRow.
    */
   void editActionPerformed(ActionEvent event) {
      this.selectedRow = this.userTable.getTable().getSelectedRow();
      if (this.selectedRow < 0) {
         MessageDialog message = new MessageDialog(this.session, this.strings.getString("information"),
               this.strings.getString("please_selecte_a_user"), null);
         this.session.dialogs.show(message);
         return;
      }
      UserAccessRightModel model = (UserAccessRightModel) this.userTable.getTable().getModel();
      this.selectedUserId = model.findRow(this.selectedRow);
      UserAccountDialog dialog = new UserAccountDialog(this.session, new EditUserHandler(this, this), 2, model.findRow(this.selectedRow));
      this.session.dialogs.show(dialog);
   }

   void addActionPerformed(ActionEvent event) {
      int freeId = -1;
      // Scans slots 0 to 18 for the first one whose flagsK is false; slot 19 is left out because
      // it is the power-on default account. For example, if slots 0 to 2 are in use and slot 3 is
      // free, freeId becomes 3.
      for (int id = 0; id <= 18; id++) {
         if (!this.settings.accessRightArr.flagsK[id]) {
            freeId = id;
            break;
         }
      }
      if (freeId > -1) {
         this.selectedUserId = freeId;
         UserAccountDialog dialog = new UserAccountDialog(this.session, new AddUserHandler(this, this), 1, freeId);
         this.session.dialogs.show(dialog);
         return;
      }
      // Reached only when all 19 slots from 0 to 18 are in use.
      MessageDialog message = new MessageDialog(this.session, this.strings.getString("information"),
            this.strings.getString("user_account_fulled"), null);
      this.session.dialogs.show(message);
   }

   void powerOnDefaultActionPerformed(ActionEvent event) {
      // Always edits slot 19 in mode 2, since that slot is never offered to add and cannot be
      // removed.
      UserAccountDialog dialog = new UserAccountDialog(this.session, new DefaultUserHandler(this, this), 2, 19);
      this.session.dialogs.show(dialog);
   }

   // action: 1 adds, 2 edits, 3 removes the given user account
   void sendUserCommand(int action, int userId) {
      // A negative id sends nothing at all, not even the multi packet.
      if (userId >= 0) {
         if (action == 3) {
            System.out.println("Remove Id: " + userId);
            this.commands.settingPacket.writeOpcode103((byte) userId, this.profile.bitrateLevel.value, this.session.getSettingsForm().password.value, this.session.getSettingsForm().user.value, this.profile.sessionKey.value, this.profile.cipherKey, this.profile.frameRateLevel.value);
            this.connection.write(this.commands.settingPacket);
         } else {
            // The flag byte takes bit 7 from flagsF and bit 6 from flagsG through setBit, and then
            // ORs in valuesI for that slot.
            byte bit7Set = AppContext.setBit((byte) 0, 7, this.settings.accessRightArr.flagsF[userId]);
            byte bit6Set = AppContext.setBit(bit7Set, 6, this.settings.accessRightArr.flagsG[userId]);
            byte flags = (byte) (bit6Set | this.settings.accessRightArr.valuesI[userId]);
            byte extraFlags = 0;
            boolean extraSupported;
            // extraFlags stays 0 and extraSupported false unless channel 589892 is set, and both
            // values travel in the add and edit packets.
            if (extraSupported = this.settings.cameraCount.isChannelSet(589892)) {
               extraFlags = (byte) (0 | this.settings.accessRightArr.valuesJ[userId]);
            }
            // The 16-bit maskC is split into two bytes; for example 0x1234 gives rightsLow 0x34
            // and rightsHigh 0x12, and maskN is split in the same way below.
            byte rightsLow = (byte) this.settings.accessRightArr.maskC[userId];
            byte rightsHigh = (byte) (this.settings.accessRightArr.maskC[userId] >> 8);
            byte[] primaryMask = new byte[4];
            // maskA and maskB are each spread over four bytes by intToBytes, and the packet takes
            // those bytes in array order.
            AppContext.intToBytes(primaryMask, this.settings.accessRightArr.maskA[userId]);
            byte[] secondaryMask = new byte[4];
            AppContext.intToBytes(secondaryMask, this.settings.accessRightArr.maskB[userId]);
            byte extendedLow = (byte) this.settings.accessRightArr.maskN[userId];
            byte extendedHigh = (byte) (this.settings.accessRightArr.maskN[userId] >> 8);
            if (action == 2) {
               System.out.println("Edit Id: " + userId);
               this.commands.settingPacket.writeOpcode100((byte) userId, this.profile.bitrateLevel.value, this.serverInfo.password.value, this.serverInfo.user.value, this.profile.sessionKey.value, this.profile.cipherKey, this.profile.frameRateLevel.value, flags, rightsLow, rightsHigh,
                     primaryMask[0], primaryMask[1], primaryMask[2], primaryMask[3], secondaryMask[0], secondaryMask[1], secondaryMask[2], secondaryMask[3], extraFlags, extraSupported, this.settings.cameraCount.getCount(),
                     this.settings.cameraCount.getSwitchCount(), extendedLow, extendedHigh);
               this.connection.write(this.commands.settingPacket);
               // When channel 589893 is set the account name is sent in a second packet right
               // after the edit packet.
               if (this.settings.cameraCount.isChannelSet(589893)) {
                  String name = this.settings.accessRightArr.names[userId];
                  this.commands.settingPacket.writeOpcodeNeg86((byte) userId, name, this.serverInfo.password.value, this.serverInfo.user.value, this.profile.sessionKey.value, this.profile.cipherKey, this.duplicateLoginFlag, this.securityMode);
                  this.connection.write(this.commands.settingPacket);
                  // When loggedInUserChanged is set it is cleared and the session's user name is
                  // updated to the new name, so later packets use that name.
                  if (this.settings.loggedInUserChanged) {
                     this.settings.loggedInUserChanged = false;
                     this.serverInfo.user.setValue(name);
                  }
               }
            } else if (action == 1) {
               System.out.println("Add Id: " + userId);
               // The id is recorded and the reply handler queued before the add packet is written,
               // mirroring the password change path.
               this.pendingUserIndex = userId;
               this.taskRunner.addRequest(new AddUserReplyHandler(this, this), this.profile.modeC, 9999999, null, null);
               this.commands.settingPacket.writeOpcode102((byte) userId, this.profile.bitrateLevel.value, this.session.getSettingsForm().password.value, this.session.getSettingsForm().user.value, this.settings.accessRightArr.names[userId], this.settings.accessRightArr.networkPasswords[userId],
                     this.settings.accessRightArr.localPasswords[userId], this.profile.sessionKey.value, this.profile.cipherKey, this.profile.frameRateLevel.value, flags, rightsLow, rightsHigh, primaryMask[0], primaryMask[1], primaryMask[2], primaryMask[3],
                     secondaryMask[0], secondaryMask[1], secondaryMask[2], secondaryMask[3], extraFlags, extraSupported, this.settings.cameraCount.getCount(), this.settings.cameraCount.getSwitchCount(), extendedLow, extendedHigh);
               this.connection.write(this.commands.settingPacket);
            }
         }
         // Runs after any packet sent for a non-negative id, so every add, edit or remove ends
         // with the multi packet.
         this.commands.multiPacket.setEnabled();
         this.connection.write(this.commands.multiPacket);
      }
   }

   /**
    * Empties one accessRightArr slot; setting flagsK to false makes addActionPerformed treat the
    * slot as free again, and maskN is set to -1 while the other masks become 0.
    */
   void clearUserAccount(int userId) {
      this.settings.accessRightArr.maskB[userId] = 0;
      this.settings.accessRightArr.maskA[userId] = 0;
      this.settings.accessRightArr.maskC[userId] = 0;
      this.settings.accessRightArr.localPasswords[userId] = "";
      this.settings.accessRightArr.names[userId] = "";
      this.settings.accessRightArr.networkPasswords[userId] = "";
      this.settings.accessRightArr.valuesI[userId] = 0;
      this.settings.accessRightArr.flagsG[userId] = false;
      this.settings.accessRightArr.flagsF[userId] = false;
      this.settings.accessRightArr.flagsK[userId] = false;
      this.settings.accessRightArr.maskN[userId] = -1;
   }

   /**
    * Returns true while the password form is open, and shows a warning dialog as a side effect
    * each time it does.
    */
   boolean isChangingPassword() {
      if (this.passwordChanging) {
         MessageDialog warning = new MessageDialog(this.session, this.strings.getString("warning"),
               this.strings.getString("you_are_changing_password_please_press_ok_to_change_password_or_cancel_it"), null);
         this.session.dialogs.show(warning);
      }
      return this.passwordChanging;
   }

   /**
    * The argument is ignored; the field is always reset and -1 is always returned.
    */
   int resetPendingUserIndex(int index) {
      this.pendingUserIndex = -1;
      return -1;
   }

   /**
    * Builds every component and its GroupLayout; texts come from a bundle loaded for
    * getPanelLocale rather than from the strings field.
    */
   private void initComponents() {
      this.modeGroup = new ButtonGroup();
      this.scrollPane = new JScrollPane();
      this.advancedPanel = new JPanel();
      this.titleLabel = new JLabel();
      this.adminPanel = new JPanel();
      this.adminPasswordLabel = new JLabel();
      this.changePasswordButton = new JButton();
      this.userChangePasswordButton = new JButton();
      this.userPasswordLabel = new JLabel();
      this.passwordPanel = new JPanel();
      this.oldPasswordLabel = new JLabel();
      this.newPasswordLabel = new JLabel();
      this.retypePasswordLabel = new JLabel();
      this.okButton = new JButton();
      this.errorLabel = new JLabel();
      this.cancelButton = new JButton();
      this.oldPasswordField = new SecurePasswordField();
      this.newPasswordField = new SecurePasswordField();
      this.retypePasswordField = new SecurePasswordField();
      this.showPasswordCheckBox = new JCheckBox();
      this.basicModeRadio = new JRadioButton();
      this.userListPanel = new JPanel();
      this.userTable = new RowHeaderTablePanel();
      this.removeButton = new JButton();
      this.editButton = new JButton();
      this.addButton = new JButton();
      this.powerOnDefaultButton = new JButton();
      this.duplicateLoginCheckBox = new JCheckBox();
      this.advancedModeRadio = new JRadioButton();
      this.setAutoscrolls(true);
      // The title font is the label's default font enlarged by 6 points.
      this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6.0F));
      ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
      this.titleLabel.setText(bundle.getString("account_management"));
      this.adminPanel.setBorder(BorderFactory.createTitledBorder(""));
      this.adminPasswordLabel.setText(bundle.getString("administrator_password"));
      this.changePasswordButton.setText(bundle.getString("change_password"));
      this.changePasswordButton.addActionListener(new AdminChangePasswordListener(this));
      this.userChangePasswordButton.setText(bundle.getString("change_password"));
      this.userChangePasswordButton.addActionListener(new UserChangePasswordListener(this));
      this.userPasswordLabel.setText(bundle.getString("user_password_"));
      this.passwordPanel.setBorder(BorderFactory.createTitledBorder(""));
      this.oldPasswordLabel.setText(bundle.getString("old_password"));
      this.newPasswordLabel.setText(bundle.getString("new_password"));
      this.retypePasswordLabel.setText(bundle.getString("retype_password"));
      this.okButton.setText(bundle.getString("ok"));
      this.okButton.addActionListener(new PasswordOkListener(this));
      this.errorLabel.setFont(new Font("\u65b0\u7d30\u660e\u9ad4", Font.PLAIN, 10));
      this.errorLabel.setForeground(new Color(255, 0, 51));
      this.cancelButton.setText(bundle.getString("cancel"));
      this.cancelButton.addActionListener(new PasswordCancelListener(this));
      this.showPasswordCheckBox.setText(bundle.getString("show_password"));
      this.showPasswordCheckBox.addActionListener(new ShowPasswordListener(this));
      GroupLayout passwordLayout = new GroupLayout(this.passwordPanel);
      this.passwordPanel.setLayout(passwordLayout);
      // In these layouts -2 and -1 are GroupLayout.PREFERRED_SIZE and DEFAULT_SIZE, and 32767 is
      // Short.MAX_VALUE, meaning the component may grow without limit.
      passwordLayout.setHorizontalGroup(passwordLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(passwordLayout.createSequentialGroup().addContainerGap().addGroup(passwordLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.showPasswordCheckBox).addGroup(passwordLayout.createSequentialGroup().addGroup(passwordLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.retypePasswordLabel).addComponent(this.oldPasswordLabel).addComponent(this.newPasswordLabel).addComponent(this.errorLabel, -2, 128, -2)).addGap(18).addGroup(passwordLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(passwordLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.oldPasswordField, -2, 154, -2).addComponent(this.newPasswordField, -2, 154, -2).addComponent(this.retypePasswordField, -2, 154, -2)).addGroup(passwordLayout.createSequentialGroup().addComponent(this.okButton, -2, 69, -2).addGap(18).addComponent(this.cancelButton))))).addContainerGap(-1, 32767)));
      passwordLayout.setVerticalGroup(passwordLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(passwordLayout.createSequentialGroup().addGroup(passwordLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.oldPasswordLabel).addComponent(this.oldPasswordField, -2, -1, -2)).addGap(5).addGroup(passwordLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.newPasswordLabel).addComponent(this.newPasswordField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(passwordLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.retypePasswordLabel).addComponent(this.retypePasswordField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.showPasswordCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(passwordLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(passwordLayout.createSequentialGroup().addComponent(this.errorLabel, -1, 23, 32767).addContainerGap()).addGroup(passwordLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.cancelButton, -1, 26, 32767).addComponent(this.okButton, -1, -1, 32767)))));
      GroupLayout adminLayout = new GroupLayout(this.adminPanel);
      this.adminPanel.setLayout(adminLayout);
      adminLayout.setHorizontalGroup(adminLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(adminLayout.createSequentialGroup().addGroup(adminLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.adminPasswordLabel).addComponent(this.userPasswordLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(adminLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.userChangePasswordButton).addComponent(this.changePasswordButton)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.passwordPanel, -2, -1, -2).addContainerGap(160, 32767)));
      adminLayout.setVerticalGroup(adminLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(adminLayout.createSequentialGroup().addGroup(adminLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(adminLayout.createSequentialGroup().addGroup(adminLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.adminPasswordLabel).addComponent(this.changePasswordButton)).addGap(18).addGroup(adminLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.userPasswordLabel).addComponent(this.userChangePasswordButton))).addComponent(this.passwordPanel, -2, -1, -2)).addContainerGap(25, 32767)));
      // Both radios join modeGroup, so selecting one deselects the other; basic stays preselected
      // until updateSecurityModeUI sets the real mode.
      this.modeGroup.add(this.basicModeRadio);
      this.basicModeRadio.setSelected(true);
      this.basicModeRadio.setText(bundle.getString("basic_security_mode"));
      this.basicModeRadio.addActionListener(new BasicModeListener(this));
      this.userListPanel.setBorder(BorderFactory.createTitledBorder(""));
      this.removeButton.setText(bundle.getString("remove"));
      this.removeButton.addActionListener(new RemoveUserListener(this));
      this.editButton.setText(bundle.getString("edit"));
      this.editButton.addActionListener(new EditUserListener(this));
      this.addButton.setText(bundle.getString("add"));
      this.addButton.addActionListener(new AddUserListener(this));
      this.powerOnDefaultButton.setText(bundle.getString("change_power_on_default_setting"));
      this.powerOnDefaultButton.addActionListener(new ShowActionListener(this));
      this.duplicateLoginCheckBox.setText(bundle.getString("duplicate_login"));
      GroupLayout userListLayout = new GroupLayout(this.userListPanel);
      this.userListPanel.setLayout(userListLayout);
      userListLayout.setHorizontalGroup(userListLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(userListLayout.createSequentialGroup().addContainerGap().addGroup(userListLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, userListLayout.createSequentialGroup().addComponent(this.addButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.editButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.removeButton)).addComponent(this.powerOnDefaultButton, GroupLayout.Alignment.TRAILING).addComponent(this.userTable, -1, 710, 32767).addComponent(this.duplicateLoginCheckBox)).addContainerGap()));
      userListLayout.setVerticalGroup(userListLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, userListLayout.createSequentialGroup().addComponent(this.duplicateLoginCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, 32767).addComponent(this.userTable, -2, 208, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(userListLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.removeButton).addComponent(this.editButton).addComponent(this.addButton)).addGap(18).addComponent(this.powerOnDefaultButton)));
      this.modeGroup.add(this.advancedModeRadio);
      this.advancedModeRadio.setText(bundle.getString("advanced_security_mode"));
      this.advancedModeRadio.addActionListener(new RefreshActionListener(this));
      GroupLayout advancedLayout = new GroupLayout(this.advancedPanel);
      this.advancedPanel.setLayout(advancedLayout);
      advancedLayout.setHorizontalGroup(advancedLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(advancedLayout.createSequentialGroup().addContainerGap().addGroup(advancedLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.userListPanel, GroupLayout.Alignment.LEADING, -1, -1, 32767).addComponent(this.adminPanel, GroupLayout.Alignment.LEADING, -1, -1, 32767).addComponent(this.advancedModeRadio, GroupLayout.Alignment.LEADING).addComponent(this.basicModeRadio, GroupLayout.Alignment.LEADING).addComponent(this.titleLabel, GroupLayout.Alignment.LEADING)).addContainerGap(-1, 32767)));
      advancedLayout.setVerticalGroup(advancedLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(advancedLayout.createSequentialGroup().addComponent(this.titleLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.basicModeRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.adminPanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.advancedModeRadio).addGap(6).addComponent(this.userListPanel, -2, -1, -2).addContainerGap(-1, 32767)));
      // The whole advanced panel, title and both modes included, sits in one scroll pane that
      // fills this panel.
      this.scrollPane.setViewportView(this.advancedPanel);
      GroupLayout contentLayout = new GroupLayout(this);
      this.setLayout(contentLayout);
      contentLayout.setHorizontalGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.scrollPane, -1, 673, 32767));
      contentLayout.setVerticalGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.scrollPane, -1, 585, 32767));
      // The password form starts hidden and opens only through the two change-password buttons.
      this.setPasswordFormVisible(false);
      // Each password field accepts at most 6 characters; only the new and retype fields are
      // marked required.
      this.oldPasswordField.setMaxLength(6);
      this.newPasswordField.setMaxLength(6);
      this.retypePasswordField.setMaxLength(6);
      this.newPasswordField.setRequired(true);
      this.retypePasswordField.setRequired(true);
      // The show-password check box is built and given a listener but kept hidden.
      this.showPasswordCheckBox.setVisible(false);
   }

   JRadioButton advancedModeRadio;
   private JPanel adminPanel;
   JLabel adminPasswordLabel;
   private JButton addButton;
   JRadioButton basicModeRadio;
   private JButton cancelButton;
   private JButton changePasswordButton;
   private JButton editButton;
   private JPanel passwordPanel;
   /**
    * The three password fields are read through getPasswordText when OK is pressed and are cleared
    * by setPasswordFormVisible.
    */
   SecurePasswordField oldPasswordField;
   private JLabel oldPasswordLabel;
   private JLabel retypePasswordLabel;
   SecurePasswordField retypePasswordField;
   private JLabel newPasswordLabel;
   SecurePasswordField newPasswordField;
   private JButton okButton;
   JLabel errorLabel;
   private JCheckBox duplicateLoginCheckBox;
   private JButton userChangePasswordButton;
   JLabel userPasswordLabel;
   private JPanel userListPanel;
   private JButton powerOnDefaultButton;
   private JButton removeButton;
   private ButtonGroup modeGroup;
   private JPanel advancedPanel;
   private JScrollPane scrollPane;
   private JLabel titleLabel;
   /**
    * Its table model is replaced on each load, and the remove and edit actions cast that model to
    * UserAccessRightModel.
    */
   RowHeaderTablePanel userTable;
   JCheckBox showPasswordCheckBox;
}
