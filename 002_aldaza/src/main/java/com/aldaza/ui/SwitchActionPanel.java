/*
 * Edits two values in the first slot of the general event action: the action delay and the latch
 * duration, each picked from the record interval list. loadFromConfig fills one choice model per
 * value from that slot and installs it in its combo. saveToConfig writes both selections back to
 * the same slot entry and always returns true. initComponents builds the labels, the placeholder
 * combos and the layout.
 */
package com.aldaza.ui;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.aldaza.listeners.ChoiceModel;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.EntryRecord;
import com.aldaza.codec.AppContext;

public final class SwitchActionPanel extends BasePanel {

    private JComboBox delayCombo;
    private JLabel periodLabel;
    private JLabel delayLabel;
    private JComboBox latchCombo;
    private JLabel latchOnlyLabel;
    private JLabel latchLabel;
    private JPanel borderPanel;
    private JLabel titleLabel;
    private DeviceSettings settings;
    /**
     * Built in field initializers, which run after super(context) returns and before the
     * constructor body, so context is already set. The same two models are reused on every load.
     */
    private ChoiceModel delayModel = new ChoiceModel(context);
    private ChoiceModel latchModel = new ChoiceModel(context);
            
    public SwitchActionPanel(AppContext context) {
        super(context);

        initComponents();
        // Read after initComponents; both load and save need it to be set.
        settings = this.context.getSettings();
    }

    @Override
    protected final void loadFromConfig() {
        // Load and save both go through getSlot1, so they read and write the same entry.
        EntryRecord entry =
                settings.eventGeneralAction.getSlot1();
        // Items come from the record interval names with null as the second argument, and the
        // entry's delay then picks the selection.
        delayModel.setItems(DeviceSettings.recordIntervalNames, null);
        delayModel.setSelected(entry.getDelay());
        delayCombo.setModel(delayModel);
        
        latchModel.setItems(DeviceSettings.recordIntervalNames, null);
        // Index 0 is selected through the model's selector before the stored latch value is
        // applied.
        latchModel.getSelector().select(0, false);
        latchModel.setSelected(entry.getLatch());
        // Installing this model replaces the placeholder model set in initComponents.
        latchCombo.setModel(latchModel);
    }

    @Override
    protected final boolean saveToConfig() {
        EntryRecord entry = settings.eventGeneralAction.getSlot1();
        // Writes the value behind each chosen entry into the slot, with no range checks here.
        entry.setDelay(delayModel.getSelectedValue());
        entry.setLatch(latchModel.getSelectedValue());
        return true;
    }
    
    private void initComponents() {
        titleLabel = new JLabel();
        borderPanel = new JPanel();
        delayLabel = new JLabel();
        periodLabel = new JLabel();
        latchLabel = new JLabel();
        delayCombo = new JComboBox<String>();
        latchCombo = new JComboBox<String>();
        latchOnlyLabel = new JLabel();

        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6f));

        // Texts come from the bundle for the display locale.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getDisplayLocale());
        titleLabel.setText(bundle.getString("switch_action_setting"));

        borderPanel.setBorder(BorderFactory.createTitledBorder(""));

        delayLabel.setText(bundle.getString("action_delay_"));
        periodLabel.setText(bundle.getString("the_period_for_switch_action_when_event_retriggered"));

        latchLabel.setText(bundle.getString("latch_duration_"));
        // Placeholder items, shown only until loadFromConfig installs the real models.
        delayCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        latchCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        latchOnlyLabel.setText(bundle.getString("only_apply_for_latch_switch"));

        GroupLayout jPanel2Layout = new GroupLayout(borderPanel);
        borderPanel.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(delayLabel)
                    .addComponent(latchLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(delayCombo, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                    .addComponent(latchCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(periodLabel)
                    .addComponent(latchOnlyLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Both combos share one width, the larger of their preferred widths, with the delay combo
        // asking for 70 pixels.
        jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {delayCombo, latchCombo});
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(delayLabel)
                    .addComponent(delayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(periodLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(latchLabel)
                    .addComponent(latchCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(latchOnlyLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Page layout: the title above the bordered panel, which stretches horizontally.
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
    }
}
