/*
 * Settings panel that lets the user pick the device language from a combo box. The constructor
 * builds a title and a bordered row holding a label and the combo, then caches the device
 * settings, the device state and the strings from the app. load() fills the combo from the
 * languages reported in the device state and preselects the configured language. save() writes the
 * key of the selected entry back to the device settings and reports success.
 */
package com.aldaza.ui;

import com.aldaza.codec.AppContext;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.settings.TextPair;

import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class LanguageSettingPanel extends BasePanel {

	/**
	 * Set by load() and read by save(), so save() needs load() to have run first.
	 */
	private LocalizedComboModel languageModel = null;

	/**
	 * Assigned at the end of the constructor and read only from load() and save().
	 */
	private DeviceSettings deviceConfig;
	private DeviceState deviceStatus;

	ResourceBundle strings;
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JLabel currentLanguageLabel;
	private JComboBox languageCombo;
	private JPanel languagePanel;
	private JLabel titleLabel;
	// End of variables declaration//GEN-END:variables

	public LanguageSettingPanel(AppContext app) {
		super(app);
		
        this.titleLabel = new javax.swing.JLabel();
        this.languagePanel = new javax.swing.JPanel();
        this.currentLanguageLabel = new javax.swing.JLabel();
        this.languageCombo = new javax.swing.JComboBox<>();

        // The title font is the default size plus 6 points.
        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize()+6f));
        // Labels come from the Strings bundle for the panel's locale, looked up here directly
        // because the strings field is only assigned later in the constructor.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()); // NOI18N
        titleLabel.setText(bundle.getString("Language_setting")); // NOI18N

        // An empty titled border draws a frame around the row without a caption.
        languagePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("")); // NOI18N

        currentLanguageLabel.setText(bundle.getString("current_language_")); // NOI18N

        // Placeholder entries; load() replaces this model with the real language list.
        languageCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // Inner row: the label, an 18-pixel gap, then the combo at a fixed 177-pixel width, with
        // both aligned on their baselines.
        javax.swing.GroupLayout languagePanelLayout = new javax.swing.GroupLayout(languagePanel);
        languagePanel.setLayout(languagePanelLayout);
        languagePanelLayout.setHorizontalGroup(
            languagePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(languagePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(currentLanguageLabel)
                .addGap(18, 18, 18)
                .addComponent(languageCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 177, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        languagePanelLayout.setVerticalGroup(
            languagePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(languagePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(languagePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(currentLanguageLabel)
                    .addComponent(languageCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The outer layout stacks the title above the language row, and the row stretches to the
        // full width.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(languagePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(titleLabel))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(languagePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        
		// These are read by load() and save(), so they must be set before either runs.
		deviceConfig = app.getDeviceSettings();
		deviceStatus = app.getDeviceState();
		strings = app.getStrings();



	}

	@Override
	protected final void load() {
		// A fresh model is built on every load, so the list follows whatever languages the device
		// state currently holds.
		LocalizedComboModel languageModel = new LocalizedComboModel(this, deviceStatus.languages.value);
		this.languageModel = languageModel;
		// Preselects the entry that matches the configured language value.
		languageModel.setSelectionKey(deviceConfig.language.value);
		languageCombo.setModel(languageModel);
		
	}

	@Override
	protected final boolean save() {
		LocalizedComboModel languageModel = this.languageModel;		
		
		// Stores the key of the TextPair at the selected position; when the model has no items,
		// the language is set to an empty string.
		deviceConfig.language.set((languageModel.items != null) ?((TextPair)languageModel.items.get(languageModel.selectedKey)).key : "");
		
		// Always reports success; nothing here rejects a choice.
		return true;
	}

}
