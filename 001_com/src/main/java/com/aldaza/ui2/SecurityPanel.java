/*
 * Password page with a title and two buttons, one for the remote password and one for the local
 * password. load picks the user slot the page works on, stores a value derived from capability
 * 589855 and the cam-settings switch in appState.bitrateLevel, and enables each button from that
 * user's flagsF and flagsG entries. A click records pendingAction and shows a PasswordChangeDialog
 * that reports through passwordValidator. sendPasswordChange encodes the credentials and sends
 * them over the connection in the shared setting packet. save writes nothing and always succeeds.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle.ComponentPlacement;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.SettingsForm;
import com.aldaza.ui.PasswordChangeDialog;

public final class SecurityPanel extends BaseSettingsPanel {
    private JButton localButton;
    private JButton remoteButton;
    private JLabel titleLabel;
    private DeviceSettings systemConfig;
    DeviceState appState;
    ResourceBundle strings;
    RequestScheduler requestScheduler;
    /**
     * User slot, 0 to 19, that load settles on; -1 until load runs.
     */
    int selectedIndex;
    SocketConnection responseHandler;
    MainControl connectionState;
    /**
     * 1 for remote and 0 for local, set by the button handler just before its dialog opens; -1
     * until the first click.
     */
    byte pendingAction;
    byte remoteAccess;
    byte localAccess;
    /**
     * Callback handed to every PasswordChangeDialog this panel opens; it is built with this panel
     * for both constructor arguments.
     */
    Command passwordValidator;

    public SecurityPanel(AppContext context) {
        super(context);
       this.selectedIndex = -1;
       this.pendingAction = -1;
       this.remoteAccess = -1;
        this.localAccess = -1;
        this.passwordValidator = new DownloadResultCallback(this, this);
                this.titleLabel = new JLabel();
        this.remoteButton = new JButton();
        this.localButton = new JButton();
        // The title font is six points larger than the label's default size.
        this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(((float) (this.titleLabel.getFont().getSize() + 6))));
        // These labels come from a bundle for the panel's locale, separate from the strings field
        // read from the session below.
        ResourceBundle special = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        this.titleLabel.setText(special.getString("edit_password"));
        this.remoteButton.setText(special.getString("change_remote_pw"));
        this.remoteButton.addActionListener(new RemotePasswordButtonListener(this));
        this.localButton.setText(special.getString("change_local_pw"));
        this.localButton.addActionListener(new LocalPasswordButtonListener(this));
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The inner column is not resizable, so both buttons, whose maximum is 32767, stretch to
        // the column's width. The remote button's preferred 176 sets that width unless the title
        // is wider.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING, false).addComponent(this.titleLabel).addComponent(this.remoteButton, -1, 176, 32767).addComponent(this.localButton, -1, -1, 32767)).addContainerGap(-1, 32767)));
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.titleLabel).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.remoteButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.localButton).addContainerGap(17, 32767)));
        // These session and connection fields are set after the widgets, and only the later
        // methods read them.
        this.systemConfig = this.session.getDeviceSettings();
        this.appState = this.session.getDeviceState();
        this.strings = this.session.getStrings();
        this.requestScheduler = context.getRequestScheduler();
        this.connectionState = context.getMainControl();
        this.responseHandler = context.getConnection().getConnection();
    }

    @Override
    protected final void load() {
        SettingsForm form = this.session.getSettingsForm();
        int i = 0;
       // Searches the 20 user names for one that matches the host field, ignoring case. Without a
       // match (or without a user name, as in basic mode, where an unused slot's empty name would
       // match), selectedIndex is the logged-in user's index (the access-right records' currentIndex).
        this.selectedIndex = this.systemConfig.accessRightArr.currentIndex;
       while(true) {
          if(i >= 20) {
             break;
         }

          if(form.user.value.length() > 0 && form.user.value.equalsIgnoreCase(this.systemConfig.accessRightArr.names[i])) {
              this.selectedIndex = i;
           break;
         } else {
           ++i;
         }
      }

        // remoteAccess becomes 1 when 589855 is set, otherwise -1 without cam settings or 0 with
        // them. localAccess ends at 0 without cam settings and at 1 with them. For example, cam
        // settings on and 589855 clear store 0 in bitrateLevel.
        this.remoteAccess = -1;
        this.localAccess = 0;
        if(this.systemConfig.cameraCount.isChannelSet(589855)) {
            this.remoteAccess = 1;
        }

        // Without cam settings the -1 or 1 is stored unchanged; the buttons are enabled the same
        // way as on the other path.
        if(!(this.systemConfig.hasCamSettings.value)) {
           this.appState.bitrateLevel.value = this.remoteAccess;
           // flagsF governs the remote button and flagsG the local one, both indexed by the chosen
           // user slot.
           this.remoteButton.setEnabled(this.systemConfig.accessRightArr.flagsF[this.selectedIndex]);
           this.localButton.setEnabled(this.systemConfig.accessRightArr.flagsG[this.selectedIndex]);
           return;
        }

        this.localAccess = 1;
        if(this.remoteAccess == -1) {
            this.remoteAccess = 0;
        }

        this.appState.bitrateLevel.value = this.remoteAccess;
        this.remoteButton.setEnabled(this.systemConfig.accessRightArr.flagsF[this.selectedIndex]);
        this.localButton.setEnabled(this.systemConfig.accessRightArr.flagsG[this.selectedIndex]);
    }

    @Override
    protected final boolean save() {
        // The page has nothing to write, so it always reports success.
        return true;
    }

    /**
     * Records pending action 1 and opens a PasswordChangeDialog checked by passwordValidator. It differs
     * from changeLocalPassword only in the seventh argument.
     */
    static void changeRemotePassword(SecurityPanel panel, ActionEvent event) {
        panel.pendingAction = 1;
        PasswordChangeDialog dialog = new PasswordChangeDialog(panel.session, panel.passwordValidator, "", false, 3, 10, false, true);
        panel.session.dialogs.show(dialog);
    }

    /**
     * Same dialog as changeRemotePassword, but with pending action 0 and the seventh argument true.
     */
    static void changeLocalPassword(SecurityPanel panel, ActionEvent event) {
        panel.pendingAction = 0;
        PasswordChangeDialog dialog = new PasswordChangeDialog(panel.session, panel.passwordValidator, "", false, 3, 10, true, true);
        panel.session.dialogs.show(dialog);
    }

    /**
     * Encodes user and password with appState.cipherKey and option, passing 40 as the last
     * argument for encoding 0 and 32 for encoding 1. Any other encoding reaches writeOpcodeNeg84
     * with encoded still null.
     */
    static void sendPasswordChange(SecurityPanel panel, String user, String password, byte target, byte scope, byte encoding, byte option) {
        byte[] encoded = null;
        // the encoding selects the credential source and the output length
        switch(encoding) {
            case 0: {
                encoded = AppContext.encodePassword(user, password, panel.appState.cipherKey, option, 40);
                break;
            }
            case 1: {
                encoded = AppContext.encodePassword(user, password, panel.appState.cipherKey, option, 32);
                break;
            }
            default: {
                break;
            }
        }

        // settingPacket is the single packet object held by MainControl; it is filled and then
        // written, so these two calls must stay in this order.
        panel.connectionState.settingPacket.writeOpcodeNeg84(target, scope, encoded, option, encoding);
        panel.responseHandler.write(panel.connectionState.settingPacket);
    }
}
