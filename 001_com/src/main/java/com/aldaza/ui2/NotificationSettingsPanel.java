/*
 * Settings page for the device's general event action, editing an action delay through a
 * ChoiceComboModel and a retry count from 0 to 5. The constructor builds the Swing layout with
 * placeholder combo items and caches the session's DeviceSettings. load() then replaces those
 * items with values read from the ConfigBlock of eventGeneralAction, and save() writes the two
 * selections back into the block. Both methods call getBlock() each time rather than keeping a
 * block reference.
 */
package com.aldaza.ui2;

import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public final class NotificationSettingsPanel extends BaseSettingsPanel
{
	private JPanel settingsPanel;
	private JComboBox actionDelayBox;
	private JLabel actionDelayLabel;
	private JComboBox retryCountBox;
	private JLabel retryCountLabel;
	private JLabel titleLabel;
	private com.aldaza.data.DeviceSettings settingsSource;
	/**
	 * This field initializer runs after super(session) returns, so it sees the inherited session
	 * field as the superclass constructor left it.
	 */
	private com.aldaza.ui4.ChoiceComboModel settingsModel = new com.aldaza.ui4.ChoiceComboModel(session);

	public NotificationSettingsPanel(com.aldaza.codec.AppContext session)
	{
		super(session);
		NotificationSettingsPanel notificationsettingspanel = this;
		titleLabel = new JLabel();
		settingsPanel = new JPanel();
		actionDelayLabel = new JLabel();
		actionDelayBox = new JComboBox();
		retryCountLabel = new JLabel();
		retryCountBox = new JComboBox();
		setPreferredSize(new Dimension(470, 300));
		// The title font is the label's default font enlarged by 6 points.
		titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6.0F));
		ResourceBundle resourcebundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		titleLabel.setText(resourcebundle.getString("notification_setting_title"));
		settingsPanel.setBorder(BorderFactory.createTitledBorder(""));
		actionDelayLabel.setText(resourcebundle.getString("action_delay_"));
		// These four placeholder items are cleared by load(), which installs the real choices, so
		// they never reach saved settings.
		actionDelayBox
			.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		retryCountLabel.setText(resourcebundle.getString("retry_count_"));
		retryCountBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		GroupLayout layout = new GroupLayout(settingsPanel);
		settingsPanel.setLayout(layout);
		// Labels sit in one column and combos in a second column 90 pixels to the right. The
		// combos are fixed at preferred width (-2, -1, -2), and the trailing gap starts at 219 and
		// can grow up to 32767.
		layout.setHorizontalGroup(layout
			.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(actionDelayLabel)
						.addComponent(retryCountLabel)).addGap(90, 90, 90).addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(retryCountBox, -2, -1, -2)
						.addComponent(actionDelayBox, -2, -1, -2)).addContainerGap(219, 32767)));
		// The delay row is baseline-aligned, the retry row is leading-aligned, and a bottom gap of
		// at least 62 keeps the rows at the top.
		layout.setVerticalGroup(layout
			.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(
				layout
					.createSequentialGroup()
					.addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(actionDelayLabel)
							.addComponent(actionDelayBox, -2, -1, -2))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(retryCountBox, -2, -1, -2).addComponent(retryCountLabel))
					.addContainerGap(62, 32767)));
		// The outer layout puts the title above the bordered settings panel, which stretches to
		// the full width (-1, -1, 32767).
		GroupLayout groupLayout = new GroupLayout(notificationsettingspanel);
		notificationsettingspanel.setLayout(groupLayout);
		groupLayout.setHorizontalGroup(groupLayout
			.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(
				groupLayout
					.createSequentialGroup()
					.addContainerGap()
					.addGroup(
						groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(settingsPanel, -1, -1, 32767).addComponent(titleLabel))
					.addContainerGap()));
		groupLayout.setVerticalGroup(groupLayout
			.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(
				groupLayout.createSequentialGroup().addContainerGap().addComponent(titleLabel)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(settingsPanel, -2, -1, -2).addContainerGap(141, 32767)));
		// load() and save() both read through settingsSource, so it must be set before either
		// runs.
		settingsSource = this.session.getDeviceSettings();
	}

	@Override
	protected final void load()
	{
		actionDelayBox.removeAllItems();
		retryCountBox.removeAllItems();
		// The items are Integer 0..5, so a selected index equals the retry count it shows. For
		// example, index 3 holds Integer 3.
		for (int i = 0; i < 6; i++)
			retryCountBox.addItem(Integer.valueOf(i));
		com.aldaza.data.ConfigBlock configblock = settingsSource.eventGeneralAction.getBlock();
		settingsModel.setLocalizedLabels(com.aldaza.data.DeviceSettings.delayLabels, null);
		// The stored mode is selected in the model before setModel, so the box shows it as soon as
		// the model is attached.
		settingsModel.selectByValue(configblock.getMode());
		actionDelayBox.setModel(settingsModel);
		// The flags byte is used directly as the index. JComboBox accepts only -1 through 5 here
		// and throws IllegalArgumentException for any other value.
		retryCountBox.setSelectedIndex(configblock.getFlags());
	}

	@Override
	protected final boolean save()
	{
		// The delay is written as the model's selected value, not its index, and the retry index
		// is cast to byte. A missing selection (-1) is stored as byte -1.
		com.aldaza.data.ConfigBlock configblock;
		(configblock = settingsSource.eventGeneralAction.getBlock()).setMode(settingsModel.getSelectedValue());
		configblock.setFlags((byte) retryCountBox.getSelectedIndex());
		// No validation is done, so this page never blocks an apply.
		return true;
	}
}
