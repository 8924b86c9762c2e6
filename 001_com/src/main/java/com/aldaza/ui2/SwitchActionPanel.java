package com.aldaza.ui2;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.AlarmSection;
import com.aldaza.ui4.ChoiceComboModel;

/**
 * Settings page for switch action: the action delay and the latch duration. Both are read from and
 * written to eventGeneralAction.getStatusView(), with the delay in statusB and the latch duration in statusA.
 */
public final class SwitchActionPanel extends BaseSettingsPanel
{
    /** Combo box model */
    private ChoiceComboModel delayModel = new ChoiceComboModel(session);
    
    /** Combo box model */
    private ChoiceComboModel latchModel = new ChoiceComboModel(session);
    
    /** Settings */
    private DeviceSettings settings;
    
    /** Creates new form SwitchActionPanel */
    public SwitchActionPanel(AppContext session)
    {
        super(session);
        
        initComponents();
        
        // settings is assigned only after initComponents, so the generated code must not use it.
        settings = this.session.getDeviceSettings();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        titleLabel = new javax.swing.JLabel();
        borderPanel = new javax.swing.JPanel();
        delayLabel = new javax.swing.JLabel();
        periodLabel = new javax.swing.JLabel();
        latchLabel = new javax.swing.JLabel();
        delayCombo = new javax.swing.JComboBox();
        latchCombo = new javax.swing.JComboBox();
        latchNoteLabel = new javax.swing.JLabel();

        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6f));

        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()); // NOI18N
        titleLabel.setText(bundle.getString("switch_action_setting")); // NOI18N

        borderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        delayLabel.setText(bundle.getString("action_delay_")); // NOI18N

        periodLabel.setText(bundle.getString("the_period_for_switch_action_when_event_retriggered")); // NOI18N

        latchLabel.setText(bundle.getString("latch_duration_")); // NOI18N

        // load replaces these item lists with delayModel and latchModel, so they are only seen
        // before the first load.
        delayCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        latchCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        latchNoteLabel.setText(bundle.getString("only_apply_for_latch_switch")); // NOI18N

        GroupLayout borderPanelLayout = new GroupLayout(borderPanel);
        borderPanel.setLayout(borderPanelLayout);
        borderPanelLayout.setHorizontalGroup(
            borderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(borderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(borderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(delayLabel)
                    .addComponent(latchLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(borderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(delayCombo, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                    .addComponent(latchCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(borderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(periodLabel)
                    .addComponent(latchNoteLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Both combos get the same width, so the two rows line up even though only delayCombo has
        // a fixed preferred width of 70.
        borderPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {delayCombo, latchCombo});

        borderPanelLayout.setVerticalGroup(
            borderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(borderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(borderPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(delayLabel)
                    .addComponent(delayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(periodLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(borderPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(latchLabel)
                    .addComponent(latchCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(latchNoteLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(borderPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(titleLabel))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(borderPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents


    /**
     * This method is called when panel is active to initialize data for panel.
     */
    @Override
    protected final void load()
    {
        // Both models are filled and given their selection before they are attached, so each combo
        // shows the stored value as soon as it gets its model.
        AlarmSection states = settings.eventGeneralAction.getStatusView();

        // action delay
        delayModel.setLocalizedLabels(DeviceSettings.recordPeriodsFromZero, null);
        // statusB holds the action delay. save writes the selected value back to the same field.
        delayModel.selectByValue(states.getByte3());
        delayCombo.setModel(delayModel);

        // latching
        latchModel.setLocalizedLabels(DeviceSettings.recordPeriodsFine, DeviceSettings.codeOrder);
        // The first latch choice is disabled before the stored value is selected, so it can't be
        // picked from the list.
        latchModel.getChoices().setSelected(0, false);
        latchModel.selectByValue(states.getByte2());
        latchCombo.setModel(latchModel);
    }

    /**
     * This method is called when change is accepted and data is to be saved.
     *
     * @return false if data cannot be saved.
     */
    @Override
    protected final boolean save()
    {
        // Changes go straight into the StatusView from settings. This method always returns true.
        AlarmSection states = settings.eventGeneralAction.getStatusView();

        // action delay
        states.setByte3(delayModel.getSelectedValue());

        // latching
        states.setByte2(latchModel.getNextValue());

        return true;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel borderPanel;
    private javax.swing.JComboBox delayCombo;
    private javax.swing.JLabel delayLabel;
    private javax.swing.JComboBox latchCombo;
    private javax.swing.JLabel latchLabel;
    private javax.swing.JLabel latchNoteLabel;
    private javax.swing.JLabel periodLabel;
    private javax.swing.JLabel titleLabel;
    // End of variables declaration//GEN-END:variables
}
