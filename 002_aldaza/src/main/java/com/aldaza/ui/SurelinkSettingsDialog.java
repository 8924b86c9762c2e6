/*
 * Edits the two SureLink domain suffixes of the device settings in a small form with OK and
 * Cancel. The constructor lays out two labels, two text fields capped at 16 characters and the
 * buttons, then fills the fields from sureLinkPriSuffix and sureLinkSecSuffix. OK copies the field
 * text back into those values and sets done to true; Cancel sets done to false and leaves the
 * values alone. Both hide the panel.
 */
package com.aldaza.ui;

import com.aldaza.ui4.LimitedTextField;
import com.aldaza.data.DeviceSettings;
import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui2.CallbackPanel;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * This <code>Dialog</code> edits the primary and secondary domain settings.
 */
public final class SurelinkSettingsDialog extends CallbackPanel {
    private JButton cancelButton;
    private JButton okButton;
    private JLabel primaryDomainLabel;
    /**
     * Holds the primary suffix text; ok reads it back into sureLinkPriSuffix.
     */
    LimitedTextField primaryDomainField;
    private JLabel secondaryDomainLabel;
    /**
     * Holds the secondary suffix text; ok reads it back into sureLinkSecSuffix.
     */
    LimitedTextField secondaryDomainField;
	/**
	 * Settings taken from the session at the end of the constructor; ok writes into this object's
	 * fields directly.
	 */
	DeviceSettings settings;
    
	/**
	 * Everything is built and laid out before settings is read, so the fields get their stored
	 * text last; mainTask is handed on to CallbackPanel.
	 */
	public SurelinkSettingsDialog(AppContext appContext, Command mainTask) {
		super(appContext, mainTask);
	
		//Init GUI elements
    	primaryDomainLabel = new JLabel();
        secondaryDomainLabel = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();
        primaryDomainField = new LimitedTextField();
        secondaryDomainField = new LimitedTextField();
        
        //Set contents
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        primaryDomainLabel.setText(bundle.getString("primary_domain_"));
        secondaryDomainLabel.setText(bundle.getString("secondary_domain_"));
        
        okButton.setText(bundle.getString("ok"));
        okButton.addActionListener(new DomainOkListener(this));
        
        cancelButton.setText(bundle.getString("cancel"));
        cancelButton.addActionListener(new DomainCancelListener(this));

        GroupLayout panel0Layout = new GroupLayout(this);
        setLayout(panel0Layout);

        // Labels share one column and fields a second that prefers 160 pixels and may grow; the
        // buttons sit at the right after a gap of at least 158.
        panel0Layout.setHorizontalGroup(
                panel0Layout.createParallelGroup()
                    .addGroup(panel0Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panel0Layout.createParallelGroup()
                            .addComponent(primaryDomainLabel)
                            .addComponent(secondaryDomainLabel))
                        .addGap(18, 18, 18)
                        .addGroup(panel0Layout.createParallelGroup()
                            .addComponent(primaryDomainField, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                            .addComponent(secondaryDomainField, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE))
                        .addContainerGap())
                    .addGroup(GroupLayout.Alignment.TRAILING, panel0Layout.createSequentialGroup()
                        .addContainerGap(158, Short.MAX_VALUE)
                        .addComponent(okButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)
                        .addContainerGap())
            );

            // Each label shares a baseline with its field, and the flexible gap above the buttons
            // pushes them to the bottom when the panel is taller.
            panel0Layout.setVerticalGroup(
                panel0Layout.createParallelGroup()
                    .addGroup(panel0Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panel0Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(primaryDomainLabel)
                            .addComponent(primaryDomainField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panel0Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(secondaryDomainLabel)
                            .addComponent(secondaryDomainField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(panel0Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(cancelButton)
                            .addComponent(okButton))
                        .addContainerGap())
            );
            
		settings = session.getDeviceSettings();
        label = session.getStrings().getString("advanced_surelink_setting");
        // Caps both fields at 16 characters, set before the stored values are put in.
        primaryDomainField.setMaxLength(16);
        secondaryDomainField.setMaxLength(16);
		primaryDomainField.setText(settings.sureLinkPriSuffix.value);
		secondaryDomainField.setText(settings.sureLinkSecSuffix.value);
	}

    /**
     * Copies both fields into the settings, then sets done and hides; an empty field stores an
     * empty string.
     */
    static void ok(SurelinkSettingsDialog dialog, ActionEvent event) {
        dialog.settings.sureLinkPriSuffix.value = dialog.primaryDomainField.getText();
        dialog.settings.sureLinkSecSuffix.value = dialog.secondaryDomainField.getText();
        dialog.done = true;
        dialog.setVisible(false);
    }

    /**
     * Leaves the settings untouched; the typed text stays only in the fields.
     */
    static void cancel(SurelinkSettingsDialog dialog, ActionEvent event) {
        dialog.done = false;
        dialog.setVisible(false);
    }
}
