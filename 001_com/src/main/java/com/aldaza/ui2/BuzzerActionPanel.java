/*
 * Edits two buzzer values: the siren duration held by getByte2 and the retrigger delay held by
 * getByte3 of the alarm section in the device settings' event table. load fills two
 * ChoiceComboModel instances from shared period tables, selects the stored bytes and installs the
 * models on the combo boxes in place of the placeholders set by initUI. save copies each model's
 * selected value back into the same two bytes. Both methods read the settings field, which is
 * assigned only after initUI returns.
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
import com.aldaza.data.AlarmSection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.EventTable;
import com.aldaza.ui4.ChoiceComboModel;

/**
 * Implements buzzer and action''confguration user interface
 * 
 */
public final class BuzzerActionPanel extends BaseSettingsPanel
{
   
	
    /**
     * initUI runs first so the combo boxes exist, then the final settings reference is taken from
     * the session and kept for the panel's life.
     */
    public BuzzerActionPanel(AppContext context)
    {
    	super(context);
    	initUI();
    	settings = session.getDeviceSettings();
    }
    
    @Override
    protected void load()
    {
    	// Load and save both work on the single buzzer block (alarm section) held by the device
    	// settings' event table.
    	EventTable eventTable = settings.eventGeneralAction;
    	
    	// Load buzzer setting and add choices to combo boxes
    	AlarmSection buzzerConfig = eventTable.getAlarmSection();
        this.durationModel.setLocalizedLabels(DeviceSettings.recordPeriods, null);
        // Only the duration model clears choice 0 before selecting by value; the delay model below
        // skips this step.
        this.durationModel.getChoices().setSelected(0, false);
        // Selects the choice whose value equals the byte from getByte2.
        this.durationModel.selectByValue(buzzerConfig.getByte2());
        // Installing the filled model replaces the four placeholder items set up in initUI.
        this.durationCombo.setModel(this.durationModel);
        
        // Delay choices come from the shared recordPeriodsFromZero table.
        this.delayModel.setLocalizedLabels(DeviceSettings.recordPeriodsFromZero, null);
        this.delayModel.selectByValue(buzzerConfig.getByte3());
        // The delay combo swaps in its filled model the same way, so it no longer shows
        // placeholder items after load.
        this.delayCombo.setModel(this.delayModel);
    }
     
    /**
     * Writes the selected values straight into the shared buzzer block and always reports success.
     */
    @Override
    protected boolean save()
    {
    	EventTable eventTable = settings.eventGeneralAction;
    	// Store buzzer configurations from combo boxes
    	AlarmSection buzzerConfig = eventTable.getAlarmSection();
        // The values go back through setByte2 and setByte3, the same accessors load reads, so a
        // later load shows the choices saved here.
        buzzerConfig.setByte2(this.durationModel.getSelectedValue());
        buzzerConfig.setByte3(this.delayModel.getSelectedValue());
        
        return true;
    }
    
    /**
     * Builds a title label above a titled-border panel with two rows, each a caption, a combo box
     * and an explanatory label, all placed with GroupLayout.
     */
    private void initUI()
    { 
    	this.titleLabel = new JLabel();
    	this.sirenPanel = new JPanel();
    	this.durationTitleLabel = new JLabel();
    	this.durationCombo = new JComboBox();
    	this.durationLabel = new JLabel();
    	this.actionDelayLabel = new JLabel();
    	this.delayCombo = new JComboBox();
    	this.delayLabel = new JLabel();
    	
    	// The title font is six points larger than the label's default size.
    	titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6f));
        // Strings come from the Strings bundle for the panel's locale, and getString throws
        // MissingResourceException if a key is absent.
        ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings",
        		getPanelLocale());
        titleLabel.setText(strings.getString("buzzer_action_setting")); // NOI18N

        sirenPanel.setBorder(BorderFactory.createTitledBorder(""));

        durationTitleLabel.setText(strings.getString("duration_")); // NOI18N

        // These placeholder items are visible only until load sets durationModel on this combo.
        durationCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        durationLabel.setText(strings.getString("_duration_of_siren_when_event_triggered_")); // NOI18N

        actionDelayLabel.setText(strings.getString("action_delay_")); // NOI18N

        delayCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        delayLabel.setText(strings.getString("_delay_time_of siren_when_event_retriggered_")); // NOI18N

        GroupLayout sirenPanelLayout = new GroupLayout(sirenPanel);
        sirenPanel.setLayout(sirenPanelLayout);
        // Horizontally there are three columns (captions, combo boxes at preferred size and
        // description labels), separated by 18-pixel gaps, with a trailing gap that absorbs extra
        // width.
        sirenPanelLayout.setHorizontalGroup(
            sirenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(sirenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sirenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(durationTitleLabel)
                    .addComponent(actionDelayLabel))
                .addGap(18, 18, 18)
                .addGroup(sirenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(durationCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(delayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(sirenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(durationLabel)
                    .addComponent(delayLabel))
                .addGap(0, 0, Short.MAX_VALUE))
        );
        // Vertically, each row aligns its three components on the baseline, with an
        // unrelated-style gap between the two rows.
        sirenPanelLayout.setVerticalGroup(
            sirenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(sirenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sirenPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(durationTitleLabel)
                    .addComponent(durationCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(durationLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(sirenPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(actionDelayLabel)
                    .addComponent(delayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(delayLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The siren panel stretches to the full width, while the title keeps its preferred width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(sirenPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(titleLabel))
                .addContainerGap())
        );
        // The siren panel keeps its preferred height, and leftover height goes to the bottom
        // container gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sirenPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Field initializers run after super(context) returns and before initUI, so both models are
     * built with whatever session the base constructor left.
     */
    private ChoiceComboModel durationModel = new ChoiceComboModel(this.session);
    private ChoiceComboModel delayModel = new ChoiceComboModel(this.session);
    /**
     * Final and set once; load and save call getAlarmSection on its eventGeneralAction table each
     * time rather than caching the section.
     */
    private final DeviceSettings settings;
    // Controls

    private JLabel titleLabel;
    private JPanel sirenPanel;
    private JLabel durationTitleLabel;
    private JComboBox durationCombo;
    private JLabel durationLabel;
    private JLabel actionDelayLabel;
    private JComboBox delayCombo;
    private JLabel delayLabel;
    
}
