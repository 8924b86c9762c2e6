/*
 * Edits one preset's address, port, security mode, username and password inside the device
 * settings held by the session. The constructor loads the settings, picks the preset record by
 * index and fills the form from it. When the preset's first octet is zero, the first three octets
 * are taken from the network address instead. OK first scans the other presets for the same
 * address and port and shows an error dialog on a clash; otherwise save writes the form back into
 * that same record, sets done and hides the panel. The checkbox switches between basic and
 * advanced mode, which changes the password length limit and whether the username is shown.
 */
package com.aldaza.dialog;

import com.aldaza.data.DeviceSettings;
import com.aldaza.data.SettingsRecord;
import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui2.CallbackPanel;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

/**
 * Dialog for editing the IP address, port and security settings of a preset profile.
 */

public final class IpAddressDialog extends CallbackPanel
{
	/** The cancel button. */
    private javax.swing.JButton cancelButton;
    
    /** The clear button. */
    private javax.swing.JButton clearButton;
    
    /** The ipaddress input field. */
    com.aldaza.ui4.IpAddressField ipField;
    
    /** The label associated with the IpField. */
    private javax.swing.JLabel ipLabel;
    
    /** The "ok" button. */
    private javax.swing.JButton okButton;
    
    /** The password label. */
    private javax.swing.JLabel passwordLabel;
    
    /** The password input field. */
    com.aldaza.ui4.SecurePasswordField passwordField;
    
    /** The port label. */
    private javax.swing.JLabel portLabel;
    
    /** The port input field. */
    com.aldaza.ui4.IntegerField portField;

    /** The advanced security mode checkbox. */
    javax.swing.JCheckBox advancedSecurityCheckBox;
    
    /** The username input field. */
    com.aldaza.ui4.LimitedTextField usernameField;
    
    /** The user name label. */
    javax.swing.JLabel usernameLabel;
    
    /** The resource strings. */
    final java.util.ResourceBundle strings;
    
    /** The device settings. */
    DeviceSettings config;
	
	/** Whether advanced security mode is selected for the preset. */
    private boolean advanced = false;

	/**
	 * This text is shown in the password field in place of the stored password. save treats this
	 * exact text as no new password and stores an empty one, so typing the same characters has the
	 * same effect.
	 */
	private static String passwordMask = "!@#$%^"; // mask value for secret
	
	/**
	 * Index into config.settingBlocks.blocks of the preset being edited; it is set once in the
	 * constructor and used by save and by the duplicate check.
	 */
	int entryIndex = -1;
	
    /**
     * Constructor.
     *
     * @param applicationContext ApplicationContext
     * @param titleKey Resource key of the dialog title.
	 * @param presetIndex Index of the corresponding preset.
     * @param callback Command run when the dialog closes
     */
    public IpAddressDialog(final AppContext applicationContext, final String titleKey, final int presetIndex, final Command callback)
    {
        super(applicationContext, callback);
        
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        usernameField = new com.aldaza.ui4.LimitedTextField();
        ipLabel = new javax.swing.JLabel();
        usernameLabel = new javax.swing.JLabel();
        passwordLabel = new javax.swing.JLabel();
        advancedSecurityCheckBox = new javax.swing.JCheckBox();
        passwordField = new com.aldaza.ui4.SecurePasswordField();
        ipField = new com.aldaza.ui4.IpAddressField();
        portLabel = new javax.swing.JLabel();
        portField = new com.aldaza.ui4.IntegerField();
        clearButton = new javax.swing.JButton();

        // This local bundle, for the panel's locale, supplies the component texts; the final field
        // assigned later from the session supplies the title and the error messages.
        java.util.ResourceBundle strings = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        cancelButton.setText(strings.getString("cancel"));
        cancelButton.addActionListener(new IpCancelListener(this));

        okButton.setText(strings.getString("ok"));
        okButton.addActionListener(new IpOkListener(this));

        ipLabel.setText(strings.getString("ip"));

        usernameLabel.setText(strings.getString("username"));

        passwordLabel.setText(strings.getString("password"));

        advancedSecurityCheckBox.setText(strings.getString("advanced_security_mode"));
        advancedSecurityCheckBox.addActionListener(new IpSecurityModeListener(this));

        passwordField.addKeyListener(new ViewerKeyListener(this));

        portLabel.setText(strings.getString("port"));

        // This placeholder is replaced by the preset's port later in the constructor.
        portField.setText("numberTextField1");

        clearButton.setText(strings.getString("clear"));
        clearButton.addActionListener(new ViewerActionListener(this));

        // The IP field and port share the top row, the checkbox, username and password follow
        // below, and Clear, OK and Cancel sit on the bottom row.
        GroupLayout groupLayout = new GroupLayout(this);
        setLayout(groupLayout);
        groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(groupLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(groupLayout.createSequentialGroup()
                        .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(groupLayout.createSequentialGroup()
                                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addGroup(groupLayout.createSequentialGroup()
                                        .addComponent(passwordLabel)
                                        .addGap(21, 21, 21))
                                    .addGroup(groupLayout.createSequentialGroup()
                                        .addComponent(usernameLabel)
                                        .addGap(18, 18, 18)))
                                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(passwordField, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
                                    .addComponent(usernameField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addGroup(groupLayout.createSequentialGroup()
                                .addComponent(ipLabel)
                                .addGap(54, 54, 54)
                                .addComponent(ipField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(portLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(portField, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)))
                        .addGap(36, 36, 36))
                    .addGroup(GroupLayout.Alignment.TRAILING, groupLayout.createSequentialGroup()
                        .addComponent(clearButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 112, Short.MAX_VALUE)
                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(cancelButton)
                        .addContainerGap())
                    .addGroup(groupLayout.createSequentialGroup()
                        .addComponent(advancedSecurityCheckBox)
                        .addContainerGap(177, Short.MAX_VALUE))))
        );
        groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(groupLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(ipLabel)
                    .addComponent(ipField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(portLabel)
                        .addComponent(portField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(10, 10, 10)
                .addComponent(advancedSecurityCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(usernameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(usernameLabel))
                .addGap(10, 10, 10)
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(passwordLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(okButton)
                    .addComponent(clearButton))
                .addContainerGap())
        );

        // session comes from the base class; its bundle and device settings back every handler
        // below.
        this.strings = session.getStrings();
        config = session.getDeviceSettings();

        // The settings are loaded here, before the preset record is read further down.
        session.loadSettings();
        
        
        entryIndex = presetIndex;

        // The title key is resolved through the session's bundle, and the text is stored in the
        // inherited label.
        this.label = this.strings.getString(titleKey);
        
        // presetIndex must be within the profiles array, or this throws
        // ArrayIndexOutOfBoundsException before the form is filled.
        final SettingsRecord preset = config.settingBlocks.blocks[entryIndex];
        final byte[] address = new byte[4];
        final int port;
        
        if (preset.ip1 != 0)
        {
        	address[0] = preset.ip1;
        	address[1] = preset.ip2;
        	address[2] = preset.ip3;
        	address[3] = preset.ip4;
        }
        else
        {
			address[0] = config.networkIp.bytes[0];
			address[1] = config.networkIp.bytes[1];
			address[2] = config.networkIp.bytes[2];
			address[3] = preset.ip4;
        }
        
    	port = preset.port;
        
    	ipField.setOctets(address);
    	
        // The port is shown as decimal text, and input is then limited to the range 0 through
        // 9999.
        portField.setText(port + "");
        portField.setMinValue(0);
        portField.setMaxValue(9999);
        
        // Only securityMode 1 counts as advanced; any other value gives the basic form.
        advanced = preset.securityMode == 1;
        advancedSecurityCheckBox.setSelected(advanced);
        
        	
        usernameField.setVisible(advanced);
        usernameLabel.setVisible(advanced);
        
        // Advanced mode shows the stored username and allows 10 password characters, while basic
        // mode allows 6. In both modes the field shows the mask, not the stored password.
        if (advanced)
        {
            usernameField.setText(preset.userName);            	
            passwordField.setMaxLength(10);
            passwordField.setText(passwordMask);
        }
        else
        {
            passwordField.setMaxLength(6);
            passwordField.setText(passwordMask);
        }
              
        // invokeLater queues the runnable on the event dispatch thread, where it runs after
        // construction has finished.
        SwingUtilities.invokeLater(new ViewerFocusRunnable(this));
    }
    
	
	
    /**
     * Saves the data from this form into the appropriate configuration file.
     */
    final void save()
    {
    	// The IP field fills these four bytes in octet order.
    	final byte[] ip_address = new byte[4];
    	SettingsRecord preset; 
    	
    	ipField.getOctets(ip_address);

        // The record is an element of the shared settings array and is changed in place, so the
        // new values are seen by every holder of config at once.
        preset = config.settingBlocks.blocks[entryIndex];
        
        
        preset.ip1 = ip_address[0];
        preset.ip2 = ip_address[1];
        preset.ip3 = ip_address[2];
        preset.ip4 = ip_address[3];
        preset.port = portField.getValue();
        // The checkbox state becomes securityMode 1 or 0, the same values the constructor reads
        // back.
        preset.securityMode = (byte)(advancedSecurityCheckBox.isSelected() ? 1 : 0);  
        
        // The username is copied even in basic mode. The checkbox handler blanks it on every
        // toggle, so after switching to basic it is empty.
        preset.userName = usernameField.getText();
               
        final String pw;
        
        // an unchanged mask means no new password was entered
        if ((pw = passwordField.getPasswordText()).equals(passwordMask))
        	preset.password = "";
        else
        	preset.password = pw;

        // done true marks a saved close, while cancel sets it false.
        done = true;
        this.setVisible(false);
    }

    /**
     * Closes the dialog without saving.
     */
    void cancelButtonActionPerformed(final ActionEvent event)
    {
        done = false;
        this.setVisible(false);
    }

    /**
     * Saves the form unless another preset already uses the same address and port.
     */
    void okButtonActionPerformed(final ActionEvent event)
    {
        // The address and port are read once, and the same values are compared against every other
        // preset.
        final byte[] address = new byte[4];
        final int port = portField.getValue();
        ipField.getOctets(address);

        boolean duplicated = false;
        // When the first octet is zero the duplicate scan is skipped entirely, so several presets
        // may share such an address.
        if (address[0] != 0)
        {
            // Only the first count records are scanned, and the entry being edited is skipped, so
            // saving it with its own address and port unchanged is not a clash.
            final int count = config.cameraCount.getCount();
            for (int index = 0; index < count; index++)
            {
                SettingsRecord other;
                if (index != entryIndex
                        && (other = config.settingBlocks.blocks[index]).ip1 == address[0]
                        && other.ip2 == address[1] && other.ip3 == address[2] && other.ip4 == address[3]
                        && other.port == port)
                {
                    duplicated = true;
                    break;
                }
            }
        }

        if (duplicated)
        {
            // The error is shown through the session's dialog handling, and the return keeps the
            // form open with nothing saved.
            final MessageDialog dialog = new MessageDialog(session, strings.getString("error"), strings.getString("ip_address_is_duplicated"), null);
            session.dialogs.show(dialog);
            return;
        }
        save();
    }

    /**
     * Shows or hides the username entry when the security mode changes.
     */
    void advancedSecurityCheckBoxActionPerformed(final ActionEvent event)
    {
        // Each toggle blanks the username whichever way it goes. The password text is left as it
        // is, and only its length limit switches between 6 and 10.
        final boolean selected = advancedSecurityCheckBox.isSelected();
        usernameField.setText("");
        if (!selected)
            passwordField.setMaxLength(6);
        else
            passwordField.setMaxLength(10);
        usernameField.setVisible(selected);
        usernameLabel.setVisible(selected);
        // Focus is requested for the username field after its visibility has been set.
        usernameField.requestFocus();
    }

    /**
     * Saves the form when Enter is pressed in the password field.
     */
    void passwordFieldKeyPressed(final KeyEvent event)
    {
        // Enter goes through the same duplicate check as the OK button.
        if (event.getKeyCode() == KeyEvent.VK_ENTER)
            okButtonActionPerformed(null);
    }

    /**
     * Resets the form to its default values.
     */
    void clearButtonActionPerformed(final ActionEvent event)
    {
        // Clear resets the form to basic-mode defaults: empty address, port 1024, no username, a
        // 6-character limit and the password "000000". That password is not the mask, so a save
        // after Clear stores "000000" as the password.
        ipField.clearFields();
        portField.setValue(1024L);
        advancedSecurityCheckBox.setSelected(false);
        usernameField.setText("");
        usernameField.setVisible(false);
        usernameLabel.setVisible(false);
        passwordField.setMaxLength(6);
        passwordField.setText("000000");
    }
}
