/*
 * Builds and drives a settings panel for e-mail actions: init() lays out server, account and
 * general sections with GroupLayout, load() fills the controls from the device settings, and
 * save() writes them back. load() and save() share two structures in DeviceSettings: the title
 * records 0 to 4 of eventIndependentAction (four recipient addresses, then the sender) and the
 * AreaInfoBlock of eventGeneralAction (server, port, SSL, authentication, account, password,
 * timeout, retry count, action delay and daily cap). init(), run from the constructor, creates the
 * components, fills addressFields and binds settings, appContext and strings, all of which load()
 * depends on. load() registers two listener commands on the session's settings panel and menu
 * tree, and onClose() removes those same instances. Two capability checks on settings.cameraCount
 * decide whether the port field and the SSL checkbox take part in loading and saving.
 */
package com.aldaza.ui2;

import static javax.swing.GroupLayout.DEFAULT_SIZE;
import static javax.swing.GroupLayout.PREFERRED_SIZE;
import static javax.swing.LayoutStyle.ComponentPlacement.RELATED;
import static javax.swing.LayoutStyle.ComponentPlacement.UNRELATED;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.AreaInfoBlock;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.EventTable;
import com.aldaza.data.IndexedRecordMap;
import com.aldaza.data.TitleRecord;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui4.ChoiceComboModel;
import com.aldaza.ui4.IntegerField;
import com.aldaza.ui4.LimitedTextField;
import com.aldaza.ui4.SecurePasswordField;

/**
 * Final subclass of BaseSettingsPanel that overrides the base lifecycle hooks load(), save() and
 * onClose(), each itself declared final.
 */
public final class EmailActionPanel extends BaseSettingsPanel {

    /**
     * super(appState) returns first, then the field initializers run (the two ChoiceComboModels,
     * the two listener commands and the addressFields array), and only then init(); so the
     * initializers that pass session see whatever value it holds once the superclass constructor
     * has finished.
     */
    public EmailActionPanel(AppContext appState) {
        super(appState);
        init();
    }
    
    /**
     * Creates every component first, then sets texts and lays out the three titled sections and
     * the outer panel, and last binds the session data and addressFields; the combo box contents
     * set here do not survive load(), which clears or replaces all four lists.
     */
    private void init() {
        titleLabel = new JLabel();
        serverInfoPanel = new JPanel();
        smtpServerLabel = new JLabel();
        smtpServerField = new LimitedTextField();
        requireAuthenticationCheckBox = new JCheckBox();
        serverAuthPanel = new JPanel();
        accountNameLabel = new JLabel();
        accountNameField = new LimitedTextField();
        passwordLabel = new JLabel();
        passwordField = new SecurePasswordField();
        timeoutLabel = new JLabel();
        timeoutComboBox = new JComboBox<>();
        retryCountLabel = new JLabel();
        retryCountComboBox = new JComboBox<>();
        minLabel = new JLabel();
        limitField = new IntegerField();
        colonLabel = new JLabel();
        useSslCheckBox = new JCheckBox();
        accountPanel = new JPanel();
        emailAddress1Label = new JLabel();
        emailAddress2Label = new JLabel();
        emailAddress3Label = new JLabel();
        emailAddress4Label = new JLabel();
        senderAddressLabel = new JLabel();
        emailAddress1Field = new LimitedTextField();
        emailAddress2Field = new LimitedTextField();
        emailAddress3Field = new LimitedTextField();
        emailAddress4Field = new LimitedTextField();
        senderAddressField = new LimitedTextField();
        generalPanel = new JPanel();
        actionDelayLabel = new JLabel();
        maxEmailsPerDayLabel = new JLabel();
        actionDelayComboBox = new JComboBox<>();
        maxEmailsPerDayComboBox = new JComboBox<>();
        testButton = new JButton();

        // deriveFont(float) returns the same font at a new point size, so a 12-point default
        // becomes 18-point.
        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize()+6f));

        // This bundle, chosen by getPanelLocale(), supplies every label and border text set in
        // init().
        strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());

        titleLabel.setText(strings.getString("email_action_setting")); // NOI18N
        
        serverInfoPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("server_information"))); // NOI18N

        smtpServerLabel.setText(strings.getString("smtp_server_")); // NOI18N

        requireAuthenticationCheckBox.setText(strings.getString("require_authentication")); // NOI18N
        // The relay is given this panel; the checkbox state itself is read back by
        // updateAuthPanelState() and save().
        requireAuthenticationCheckBox.addActionListener(new PanelPrimaryRelay(this));

        accountNameLabel.setText(strings.getString("account_name_")); // NOI18N

        passwordLabel.setText(strings.getString("password_")); // NOI18N

        // serverAuthPanel holds only the account-name and password rows so that
        // updateAuthPanelState() can enable or disable them as one unit.
        GroupLayout serverAuthPanelLayout = new GroupLayout(serverAuthPanel);
        serverAuthPanel.setLayout(serverAuthPanelLayout);
        // Labels share one leading column and fields a second; both fields have preferred width
        // 186 and maximum Short.MAX_VALUE, so they take any spare width while the labels keep
        // their natural size.
        serverAuthPanelLayout.setHorizontalGroup(
            serverAuthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(serverAuthPanelLayout.createSequentialGroup()
                .addGroup(serverAuthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(accountNameLabel)
                    .addComponent(passwordLabel))
                .addPreferredGap(UNRELATED)
                .addGroup(serverAuthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(passwordField, DEFAULT_SIZE, 186, Short.MAX_VALUE)
                    .addComponent(accountNameField, DEFAULT_SIZE, 186, Short.MAX_VALUE))
                .addContainerGap())
        );
        serverAuthPanelLayout.setVerticalGroup(
            serverAuthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(serverAuthPanelLayout.createSequentialGroup()
                .addGroup(serverAuthPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(accountNameLabel)
                    .addComponent(accountNameField, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
                .addPreferredGap(RELATED)
                .addGroup(serverAuthPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(passwordLabel)
                    .addComponent(passwordField, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
            )
        );

        timeoutLabel.setText(strings.getString("timeout_")); // NOI18N

        // load() removes these four strings and fills the box with the integers 1 to 5.
        timeoutComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        retryCountLabel.setText(strings.getString("retry_count_")); // NOI18N

        // load() removes these four strings and fills the box with the integers 0 to 5.
        retryCountComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        minLabel.setText(strings.getString("min")); // NOI18N

        // load() overwrites this text through setValue() only when the port check passes;
        // otherwise the field is hidden.
        limitField.setText("numberTextField1");

        colonLabel.setHorizontalAlignment(SwingConstants.CENTER);
        colonLabel.setText(":");

        useSslCheckBox.setText(strings.getString("use_SSL")); // NOI18N

        // The server row places the host field (fixed width 125), the colon label (11) and the
        // port field (56) side by side; the timeout and retry rows share one label column, with
        // the min label after the timeout box.
        GroupLayout serverInfoPanelLayout = new GroupLayout(serverInfoPanel);
        serverInfoPanel.setLayout(serverInfoPanelLayout);
        serverInfoPanelLayout.setHorizontalGroup(
            serverInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(serverInfoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(serverInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(serverAuthPanel, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(useSslCheckBox)
                    .addGroup(serverInfoPanelLayout.createSequentialGroup()
                        .addComponent(smtpServerLabel)
                        .addGap(18, 18, 18)
                        .addComponent(smtpServerField, PREFERRED_SIZE, 125, PREFERRED_SIZE)
                        .addGap(1, 1, 1)
                        .addComponent(colonLabel, PREFERRED_SIZE, 11, PREFERRED_SIZE)
                        .addPreferredGap(RELATED)
                        .addComponent(limitField, PREFERRED_SIZE, 56, PREFERRED_SIZE))
                    .addGroup(serverInfoPanelLayout.createSequentialGroup()
                        .addGroup(serverInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(timeoutLabel)
                            .addComponent(retryCountLabel))
                        .addGap(18, 18, 18)
                        .addGroup(serverInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(retryCountComboBox, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                            .addGroup(serverInfoPanelLayout.createSequentialGroup()
                                .addComponent(timeoutComboBox, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                                .addPreferredGap(UNRELATED)
                                .addComponent(minLabel))))
                    .addComponent(requireAuthenticationCheckBox))
                .addContainerGap())
        );
        // The gap between the SSL and authentication checkboxes may grow without limit, so when
        // this panel is stretched to the account panel's height the extra space lands between
        // them.
        serverInfoPanelLayout.setVerticalGroup(
            serverInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(serverInfoPanelLayout.createSequentialGroup()
                .addGroup(serverInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(smtpServerLabel)
                    .addComponent(smtpServerField, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                    .addComponent(colonLabel)
                    .addComponent(limitField, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
                .addPreferredGap(RELATED)
                .addComponent(useSslCheckBox)
                .addPreferredGap(RELATED, DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(requireAuthenticationCheckBox)
                .addPreferredGap(RELATED)
                .addComponent(serverAuthPanel, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                .addPreferredGap(RELATED)
                .addGroup(serverInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(timeoutLabel)
                    .addComponent(timeoutComboBox, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                    .addComponent(minLabel))
                .addPreferredGap(RELATED)
                .addGroup(serverInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(retryCountLabel)
                    .addComponent(retryCountComboBox, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
                .addContainerGap())
        );

        accountPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("account"))); // NOI18N

        emailAddress1Label.setText(strings.getString("email_address_1_")); // NOI18N

        emailAddress2Label.setText(strings.getString("email_address_2_")); // NOI18N

        emailAddress3Label.setText(strings.getString("email_address_3_")); // NOI18N

        emailAddress4Label.setText(strings.getString("email_address_4_")); // NOI18N

        senderAddressLabel.setText(strings.getString("sender_address_")); // NOI18N

        GroupLayout accountPanelLayout = new GroupLayout(accountPanel);
        accountPanel.setLayout(accountPanelLayout);
        // All five fields share preferred width 227 and may stretch; the labels sit in one column
        // so the fields line up whichever label is longest.
        accountPanelLayout.setHorizontalGroup(
            accountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(accountPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(accountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(emailAddress3Label)
                    .addComponent(emailAddress2Label)
                    .addComponent(emailAddress4Label)
                    .addComponent(emailAddress1Label)
                    .addComponent(senderAddressLabel))
                .addGap(18, 18, 18)
                .addGroup(accountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(senderAddressField, DEFAULT_SIZE, 227, Short.MAX_VALUE)
                    .addComponent(emailAddress3Field, DEFAULT_SIZE, 227, Short.MAX_VALUE)
                    .addComponent(emailAddress4Field, DEFAULT_SIZE, 227, Short.MAX_VALUE)
                    .addComponent(emailAddress1Field, DEFAULT_SIZE, 227, Short.MAX_VALUE)
                    .addComponent(emailAddress2Field, DEFAULT_SIZE, 227, Short.MAX_VALUE)
                )
                .addContainerGap())
        );
        // Rows run address 1 to 4, then a wider gap before the sender row; the trailing container
        // gap is at least 50 and may grow.
        accountPanelLayout.setVerticalGroup(
            accountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(accountPanelLayout.createSequentialGroup()
                .addGroup(accountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(emailAddress1Field, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                    .addComponent(emailAddress1Label))
                .addPreferredGap(RELATED)
                .addGroup(accountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(emailAddress2Label)
                    .addComponent(emailAddress2Field, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
                .addPreferredGap(RELATED)
                .addGroup(accountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(emailAddress3Label)
                    .addComponent(emailAddress3Field, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
                .addPreferredGap(RELATED)
                .addGroup(accountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(emailAddress4Label)
                    .addComponent(emailAddress4Field, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
                .addPreferredGap(UNRELATED)
                .addGroup(accountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(senderAddressField, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                    .addComponent(senderAddressLabel))
                .addContainerGap(50, Short.MAX_VALUE))
        );

        generalPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("general_setting"))); // NOI18N

        actionDelayLabel.setText(strings.getString("action_delay")); // NOI18N

        maxEmailsPerDayLabel.setText(strings.getString("maximum_number_of_email_per_day_")); // NOI18N

        // load() replaces this whole model with actionDelayModel.
        actionDelayComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // load() replaces this whole model with maxEmailsModel, after first emptying this one.
        maxEmailsPerDayComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        GroupLayout generalPanelLayout = new GroupLayout(generalPanel);
        generalPanel.setLayout(generalPanelLayout);
        // The trailing container gap prefers 345 and may grow, so the two combo boxes keep their
        // fixed widths on the left.
        generalPanelLayout.setHorizontalGroup(
            generalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(generalPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(generalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(actionDelayLabel)
                    .addComponent(maxEmailsPerDayLabel))
                .addGap(18, 18, 18)
                .addGroup(generalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(actionDelayComboBox, PREFERRED_SIZE, 109, PREFERRED_SIZE)
                    .addComponent(maxEmailsPerDayComboBox, PREFERRED_SIZE, 71, PREFERRED_SIZE))
                .addContainerGap(345, Short.MAX_VALUE))
        );

        // Linked components take the largest preferred size among them, so with 109 and 71
        // requested both combo boxes end up 109 wide.
        generalPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {actionDelayComboBox, maxEmailsPerDayComboBox});

        generalPanelLayout.setVerticalGroup(
            generalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(generalPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(generalPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(actionDelayLabel)
                    .addComponent(actionDelayComboBox, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
                .addPreferredGap(RELATED)
                .addGroup(generalPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(maxEmailsPerDayLabel)
                    .addComponent(maxEmailsPerDayComboBox, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
                .addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE))
        );

        testButton.setText(strings.getString("test")); // NOI18N
        testButton.addActionListener(new PanelSecondaryRelay(this));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Server and account sections sit side by side and each may stretch; the general section
        // spans the full width below, and the test button is aligned to the trailing edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(titleLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(serverInfoPanel, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(RELATED)
                        .addComponent(accountPanel, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(generalPanel, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(testButton, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        // The non-resizable parallel group takes the taller preferred height of the two sections
        // and, since both allow Short.MAX_VALUE, stretches the shorter one to match, so the
        // side-by-side sections end equal in height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(accountPanel, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(serverInfoPanel, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(UNRELATED)
                .addComponent(generalPanel, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                .addPreferredGap(RELATED)
                .addComponent(testButton)
                .addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // settings is assigned only here, so load() and save() work on the DeviceSettings the
        // session returned when this panel was built.
        settings = session.getDeviceSettings();
        appContext = session.getDeviceState();
        // Replaces the getPanelLocale() bundle used for the labels above; the dialog texts in
        // validateAddresses() are read from this one.
        strings = session.getStrings();
        
        // Order matters: indices 0 to 3 are addresses 1 to 4 and index 4 is the sender; load(),
        // save() and validateAddresses() all index the array this way, matching title records 0 to
        // 4.
        addressFields[0] = emailAddress1Field;
        addressFields[1] = emailAddress2Field;
        addressFields[2] = emailAddress3Field;
        addressFields[3] = emailAddress4Field;
        addressFields[4] = senderAddressField;
    }

    /**
     * Fills every control from settings and registers the two listener commands;
     * updateAuthPanelState() is called last so the credentials rows follow the freshly loaded
     * authentication flag.
     */
    @Override
    protected final void load() {
        // Emptying first drops the four strings from init() and keeps a repeated load() from
        // appending a second set of numbers.
        timeoutComboBox.removeAllItems();
        retryCountComboBox.removeAllItems();
        maxEmailsPerDayComboBox.removeAllItems();
        // Timeout items are 1 to 5 at indices 0 to 4; this offset of one is undone when the stored
        // timeout is selected below and redone in save().
        for (int i = 0; i < 5; i++) {
            timeoutComboBox.addItem(i + 1);
        }
        // Retry items are 0 to 5, so each index equals its value.
        for (int i = 0; i < 6; i++) {
            retryCountComboBox.addItem(i);
        }

        // Caps each field, the sender at index 4 included, at 50 characters.
        for (LimitedTextField addressField : addressFields) {
            addressField.setLength(50);
        }

        smtpServerField.setLength(50);
        accountNameField.setLength(50);
        passwordField.setMaxLength(50);

        // Title record i fills addressFields[i] for i from 0 to 4, the same range save() writes
        // back.
        IndexedRecordMap recordMap = settings.eventIndependentAction;
        for (int i = 0; i < 5; i++) {
            TitleRecord rec = recordMap.getTitleRecord(i);
            addressFields[i].setText(rec.getTitle());
        }

        // Both registrations are guarded because either session member may be null; onClose()
        // removes the same objects under the same guards.
        if (session.settingsPanel != null) {
            session.settingsPanel.addListener(applyOnEmailListener);
        }
        if (session.menuTree != null) {
            session.menuTree.addVetoListener(treeChangeOnEmailListener);
        }

        EventTable eventTable = settings.eventGeneralAction;
        AreaInfoBlock block = eventTable.getInfoBlock();

        // Action Delay
        ChoiceComboModel model = actionDelayModel;
        // The stored delay is selected by value rather than by index, and the same model is read
        // back with getSelectedValue() in save().
        String[] labels = DeviceSettings.delayLabels;
        model.setLocalizedLabels(labels, null);
        actionDelayModel.selectByValue(block.getActionDelay());
        actionDelayComboBox.setModel(actionDelayModel);

        // Max Emails
        model = maxEmailsModel;
        // timeLimitOptions supplies eleven labels, no_limit then 1_time to 10_time; the stored
        // daily cap is selected by value the same way.
        labels = timeLimitOptions;
        model.setLocalizedLabels(labels, null);
        maxEmailsModel.selectByValue(block.getMaxEmails());
        maxEmailsPerDayComboBox.setModel(maxEmailsModel);

        // SMTP port
        boolean at_least_v2 = settings.cameraCount.isChannelSet(0x00050025);
        colonLabel.setVisible(at_least_v2);
        limitField.setVisible(at_least_v2);
        colonLabel.setVisible(at_least_v2);
        if (at_least_v2) {
            limitField.setMaxValue(65535L);
            limitField.setMinValue(1L);
            limitField.listener = new ClearTextCallback(this, this);

            int duration = block.getSmtpPort();
            limitField.setValue(duration);
        }

        // The server name is loaded whether or not the port check passed.
        smtpServerField.setText(block.getSmtpServer());

        // The second check, on 0x0005002F, governs SSL: when unset the checkbox is disabled and
        // its selection is not loaded, and save() writes no SSL value.
        at_least_v2 = settings.cameraCount.isChannelSet(0x0005002F);
        if (!at_least_v2) { // not support use SSL
            useSslCheckBox.setEnabled(false);
        } else {
            int use_ssl = block.getUseSsl();
            // Only a stored 1 checks the box; 0 or any other value leaves it clear, while save()
            // writes back strictly 1 or 0.
            useSslCheckBox.setSelected(use_ssl == 1);
        }

        int auth = block.getAuthRequired();
        // Same rule as SSL: only 1 counts as required.
        requireAuthenticationCheckBox.setSelected(auth == 1);

        String s = block.getAccountName();
        accountNameField.setText(s);

        s = block.getPassword();
        passwordField.setText(s);

        // A stored timeout of 3 selects index 2; a stored 0 gives -1, which JComboBox treats as no
        // selection, and a value above 5 gives an index past the end, which setSelectedIndex
        // rejects with IllegalArgumentException.
        timeoutComboBox.setSelectedIndex(block.getTimeout() - 1);

        // The retry count is used directly as the index, so values outside -1 to 5 make
        // setSelectedIndex throw IllegalArgumentException.
        retryCountComboBox.setSelectedIndex(block.getRetryCount());

        updateAuthPanelState();
        
    }

    /**
     * Copies the controls back into the same two structures load() read; true is returned on every
     * path, and no address check is done here.
     */
    @Override
    protected final boolean save() {
        IndexedRecordMap recordMap = settings.eventIndependentAction;
        // Index i of addressFields goes to title record i, so the sender text lands in record 4.
        for (int i = 0; i < 5; i++) {
            TitleRecord rec = recordMap.getTitleRecord(i);
            rec.setTitle(addressFields[i].getText());
        }

        EventTable eventTable = settings.eventGeneralAction;
        AreaInfoBlock block = eventTable.getInfoBlock();
        // Both values come from the models that load() filled and installed, so save() relies on
        // load() having run first.
        block.setActionDelay(actionDelayModel.getSelectedValue());
        block.setMaxEmails(maxEmailsModel.getSelectedValue());

        // The port is written only when the port check passes and a server name is present: an
        // empty port field stores 0x19, otherwise the field's value is stored; with no server name
        // the stored port is kept.
        boolean at_least_v2 = settings.cameraCount.isChannelSet(0x00050025);
        if ((at_least_v2) && !smtpServerField.getText().equals("")) {
            if (limitField.getText().equals("")) {
                block.setSmtpPort(0x19);
            } else {
                block.setSmtpPort(limitField.getValue());
            }
        }
        // The server name is always written, even when empty.
        block.setSmtpServer(smtpServerField.getText());

        // SSL is written as 1 or 0 only when its check passes; otherwise the block keeps the value
        // it held.
        at_least_v2 = settings.cameraCount.isChannelSet(0x0005002F);
        if (at_least_v2) {
            block.setUseSsl((byte) (useSslCheckBox.isSelected() ? 1 : 0));
        }

        // Authentication is written on every save, as 1 when checked and 0 when not.
        int auth = requireAuthenticationCheckBox.isSelected() ? 1 : 0;
        block.setAuthRequired((byte) auth);

        block.setAccountName(accountNameField.getText());
        block.setPassword(passwordField.getPasswordText());
        // Retry count is stored as the index itself and timeout as index plus one, so index 2
        // stores 3; with no selection both indices are -1, giving a retry count of -1 and a
        // timeout of 0.
        block.setRetryCountAndTimeout((byte) retryCountComboBox.getSelectedIndex(), (byte) (timeoutComboBox.getSelectedIndex() + 1));

        return true;
    }

    /**
     * Delegates to updateAuthPanelState() so the credentials rows follow the checkbox.
     */
    void requireAuthenticationCheckBoxActionPerformed(ActionEvent evt) {
        updateAuthPanelState();
    }

    /**
     * Does nothing when menuTree is null; otherwise exposureState.value is set to 1 before
     * selectIndex(19), so the value is already in place when the menu selection changes.
     */
    void testButtonActionPerformed(ActionEvent evt) {
        if (session.menuTree != null) {
            appContext.exposureState.value = 1;
            session.menuTree.selectIndex(19);
        }
    }

    /**
     * Passes the checkbox state to AppContext.setPanelEnabled for serverAuthPanel; load() calls it
     * after setting the checkbox, and the checkbox handler calls it on each toggle.
     */
    final void updateAuthPanelState() {
        boolean state = requireAuthenticationCheckBox.isSelected();
        AppContext.setPanelEnabled(serverAuthPanel, state);
    }

    /**
     * super.onClose() runs first, then the two commands registered in load() are removed; removal
     * passes the same field instances, which is why they are created once per panel.
     */
    @Override
    protected final void onClose() {
        super.onClose();

        if (session.settingsPanel != null) {
            session.settingsPanel.removeListener(applyOnEmailListener);
        }
        if (session.menuTree != null) {
            session.menuTree.removeVetoListener(treeChangeOnEmailListener);
        }
    }

    // Shows a message and returns false when a filled-in address lacks '@',
    // or when the sender address is required but empty.
    boolean validateAddresses(boolean requireSender) {
        // Stops at the first bad field and shows a single dialog; for example, abc in field index
        // 2 gives the message for address 3. Only a missing @ is detected, so a@ passes.
        for (int i = 0; i <= 4; i++) {
            if (!addressFields[i].getText().equals("")) {
                if (!addressFields[i].getText().contains("@")) {
                    String message;
                    // Indices 0 to 3 get the shared text with the address number i + 1 appended;
                    // index 4 is the sender and gets its own text.
                    if (i < 4) {
                        message = strings.getString("invalid_email_address_in_email_address") + (i + 1);
                    } else {
                        message = strings.getString("please_input_valid_sender_email_address");
                    }
                    MessageDialog dialog = new MessageDialog(session,
                            strings.getString("action_email_incompleted_information"), message, null);
                    session.dialogs.show(dialog);
                    return false;
                }
                // This sender check runs only inside the branch for a non-empty field that passed
                // the @ test, so with all five fields empty the method returns true even when
                // requireSender is true.
                if (requireSender && addressFields[4].getText().equals("")) {
                    MessageDialog dialog = new MessageDialog(session,
                            strings.getString("action_email_incompleted_information"),
                            strings.getString("please_input_valid_sender_email_address"), null);
                    session.dialogs.show(dialog);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Eleven labels, no_limit then 1_time to 10_time, installed into maxEmailsModel by load().
     */
    private static final String[] timeLimitOptions = new String[] {
        "no_limit",
        "1_time",
        "2_time",
        "3_time",
        "4_time",
        "5_time",
        "6_time",
        "7_time",
        "8_time",
        "9_time",
        "10_time"
    };

    /**
     * settings and appContext are bound from the session at the end of init().
     */
    private DeviceSettings settings;
    DeviceState appContext;
    /**
     * Built right after super(appState) returns with session as argument; load() gives them labels
     * and a selection and installs them in the two combo boxes.
     */
    private ChoiceComboModel actionDelayModel = new ChoiceComboModel(session);
    private ChoiceComboModel maxEmailsModel = new ChoiceComboModel(session);

    /**
     * Five slots: addresses 1 to 4 at indices 0 to 3 and the sender at 4, filled at the end of
     * init().
     */
    LimitedTextField[] addressFields = new LimitedTextField[5];

    ResourceBundle strings;

    /**
     * Held as fields so onClose() can unregister the exact objects load() registered.
     */
    private Command applyOnEmailListener = new PanelVerifyCallback(this, this, "ApplyOnEmail");
    private Command treeChangeOnEmailListener = new CallbackTask(this, this, "TreeChangeOnEmail");

    private javax.swing.JComboBox actionDelayComboBox;
    private javax.swing.JLabel actionDelayLabel;
    private javax.swing.JPanel accountPanel;
    private javax.swing.JComboBox maxEmailsPerDayComboBox;
    private javax.swing.JLabel accountNameLabel;
    private LimitedTextField accountNameField;
    private javax.swing.JLabel colonLabel;
    private javax.swing.JLabel maxEmailsPerDayLabel;
    private javax.swing.JComboBox timeoutComboBox;
    private javax.swing.JLabel minLabel;
    private javax.swing.JLabel emailAddress1Label;
    private javax.swing.JLabel emailAddress2Label;
    private javax.swing.JLabel emailAddress3Label;
    private javax.swing.JLabel emailAddress4Label;
    private LimitedTextField emailAddress1Field;
    private LimitedTextField emailAddress2Field;
    private LimitedTextField emailAddress3Field;
    private LimitedTextField emailAddress4Field;
    private javax.swing.JCheckBox requireAuthenticationCheckBox;
    private javax.swing.JPanel serverAuthPanel;
    private javax.swing.JPanel serverInfoPanel;
    private javax.swing.JPanel generalPanel;
    private javax.swing.JLabel passwordLabel;
    private SecurePasswordField passwordField;
    IntegerField limitField;
    private javax.swing.JComboBox retryCountComboBox;
    private javax.swing.JLabel retryCountLabel;
    private javax.swing.JLabel senderAddressLabel;
    private LimitedTextField senderAddressField;
    private javax.swing.JLabel smtpServerLabel;
    private LimitedTextField smtpServerField;
    private javax.swing.JCheckBox useSslCheckBox;
    private javax.swing.JLabel timeoutLabel;
    private javax.swing.JLabel titleLabel;
    private javax.swing.JButton testButton;
}
