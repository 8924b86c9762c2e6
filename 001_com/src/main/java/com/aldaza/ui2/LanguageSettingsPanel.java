/*
 * Settings page for choosing the interface language. The constructor builds a title label and a
 * bordered box holding a label and a combo box, then takes the device settings, device state and
 * strings from the session. load fills the combo box from the device's list of supported languages
 * and preselects the current language code. save writes the key of the chosen entry back to
 * currentLangCode. load must run before save, because save reads languageModel, which is null
 * until load has run.
 */
package com.aldaza.ui2;

import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.TextItem;

public final class LanguageSettingsPanel extends BaseSettingsPanel
{
    private JLabel languageLabel;
    private JComboBox languageComboBox;
    private JPanel settingsPanel;
    private JLabel titleLabel;
    private DeviceSettings config;
    private DeviceState deviceState;
    ResourceBundle strings;
    /**
     * Stays null until load builds it; save reads it.
     */
    private LocalizedComboBoxModel languageModel = null;

    public LanguageSettingsPanel(AppContext ap)
    {
        super(ap);
        this.titleLabel = new JLabel();
        this.settingsPanel = new JPanel();
        this.languageLabel = new JLabel();
        this.languageComboBox = new JComboBox();
        // The title font is the default label font enlarged by 6 points, for example 12 becomes
        // 18.
        this.titleLabel.setFont(this.titleLabel.getFont().deriveFont((float)(this.titleLabel.getFont().getSize() + 6)));
        final ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        this.titleLabel.setText(bundle.getString("Language_setting"));
        this.settingsPanel.setBorder(BorderFactory.createTitledBorder(""));
        this.languageLabel.setText(bundle.getString("current_language_"));
        // These placeholder entries are shown only until load replaces the model.
        this.languageComboBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        final GroupLayout layout = new GroupLayout(this.settingsPanel);
        this.settingsPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.languageLabel).addGap(18, 18, 18).addComponent(this.languageComboBox, -2, 177, -2).addContainerGap(-1, 32767)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.languageLabel).addComponent(this.languageComboBox, -2, -1, -2)).addContainerGap(-1, 32767)));
        final GroupLayout layout2 = new GroupLayout(this);
        this.setLayout(layout2);
        layout2.setHorizontalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout2.createSequentialGroup().addContainerGap().addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.settingsPanel, -1, -1, 32767).addComponent(this.titleLabel)).addContainerGap()));
        layout2.setVerticalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout2.createSequentialGroup().addContainerGap().addComponent(this.titleLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.settingsPanel, -2, -1, -2).addContainerGap(-1, 32767)));
        // The session data is read after the layout is built and is used only by load and save.
        this.config = this.session.getDeviceSettings();
        this.deviceState = this.session.getDeviceState();
        this.strings = this.session.getStrings();
    }
    
    @Override
    protected final void load() {
        // A new model is built on each load, from the device's supported-language entries.
        this.languageModel = new LocalizedComboBoxModel(this, this.deviceState.supportedLanguages.entries);
        // Preselects the entry whose key matches the stored language code.
        this.languageModel.setKey(this.config.currentLangCode.value);
        this.languageComboBox.setModel(this.languageModel);
    }
    
    @Override
    protected final boolean save() {
        final LocalizedComboBoxModel model = this.languageModel;
        // With no items the stored code becomes an empty string; otherwise the TextItem found
        // under selectedKey supplies its key. save always reports success.
        this.config.currentLangCode.setValue(model.items != null ? ((TextItem) model.items.get(model.selectedKey)).key : "");
        return true;
    }
}
