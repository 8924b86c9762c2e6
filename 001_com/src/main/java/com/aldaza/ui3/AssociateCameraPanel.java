/*
 * Edits the camera set tied to one event action and whether that action is enabled. loadItem reads
 * the stored flag set for the item's row and channel from the device's eventActionSetting, gives a
 * separate copy to a ZoneItemModel shown by the channel selector, and primes the checkbox.
 * saveItem writes the edited flags and the checkbox state back into the stored set. loadItem has
 * to run before saveItem, refreshIndicator or onenable, because they read item or cameraModel,
 * which start out null. onok and oncancel record the outcome in done and hide the panel.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.TinyFlagSet;
import com.aldaza.data.EventHandler;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.ChannelSelectorPanel;

public final class AssociateCameraPanel extends CallbackPanel {
	/**
	 * The action being edited. saveItem hands it back unchanged, because the results go into the
	 * handler's stored flags, not into this object.
	 */
	private SwitchActionData item;
	/**
	 * Holds the working copy of the flags built in loadItem; saveItem reads the edited set back
	 * from it.
	 */
	private ZoneItemModel cameraModel;
	private JCheckBox enableBox;
	private JButton okButton;
	private JButton cancelButton;
	private JPanel settingsPanel;
	private ChannelSelectorPanel cameraSelector;
	private JLabel associateLabel;
	
	public AssociateCameraPanel(AppContext host, Command result) {
		super(host, result);
		
		enableBox = new JCheckBox();
		okButton = new JButton();
		cancelButton = new JButton();
		settingsPanel = new JPanel();
		cameraSelector = new ChannelSelectorPanel();
		associateLabel = new JLabel();
		
		ResourceBundle messages = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
		
		enableBox.setText(messages.getString("enable"));
		enableBox.addActionListener(new EnableToggleListener(this));
		
		okButton.setText(messages.getString("ok"));
		okButton.addActionListener(new OkButtonListener(this));
		
		cancelButton.setText(messages.getString("cancel"));
		cancelButton.addActionListener(new ToggleListenerB(this));
		
		// Keeps the selector at its preferred height at the bottom of settingsPanel, with a fixed
		// 26-pixel gap below it, while it stretches to the full width.
		GroupLayout settingsPanelLayout = new GroupLayout(settingsPanel);
		settingsPanel.setLayout(settingsPanelLayout);
		settingsPanelLayout.setHorizontalGroup(
				settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(cameraSelector, javax.swing.GroupLayout.DEFAULT_SIZE, 279, Short.MAX_VALUE)
				);
		settingsPanelLayout.setVerticalGroup(
				settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(GroupLayout.Alignment.TRAILING, settingsPanelLayout.createSequentialGroup()
								.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(cameraSelector, GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addGap(26, 26, 26))
				);
		
		associateLabel.setText(messages.getString("associate_camera"));
		
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
												.addComponent(okButton, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(cancelButton))
										.addComponent(enableBox, GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 279, Short.MAX_VALUE)
										.addComponent(associateLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 279, Short.MAX_VALUE)
										.addComponent(settingsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addContainerGap())
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(enableBox)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(associateLabel)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(settingsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(cancelButton)
										.addComponent(okButton))
								.addContainerGap())
				);
		
		cameraSelector.applyResources(session);
		
		label = session.getStrings().getString("mobile_notification_action");
	}
	
	public final void loadItem(SwitchActionData zoneItem) {
		this.item = zoneItem;
		EventHandler eventHandler = session.getDeviceSettings().eventActionSetting;
		// Finds the stored flags by the item's rowIndex and channelId; saveItem looks them up
		// again with the same pair.
		TinyFlagSet eventFlags = eventHandler.getFlags(zoneItem.rowIndex, zoneItem.channelId);
		
		// The editor works on a separate TinyFlagSet built from the stored bytes. The handler's
		// flags change only in saveItem, so cancelling leaves them as they were.
		TinyFlagSet flags = new TinyFlagSet(eventFlags.copyData());
		cameraModel = new ZoneItemModel(session, flags);
		cameraSelector.setModel(cameraModel);
		cameraSelector.setExclusive(false);
		
		enableBox.setSelected(flags.isActive());
		
		// Row 9 is the rowIndex NotifySettingsModel stamps on its cells. For it the selector stays
		// disabled even when the action is enabled: rowIndex 9 with the box ticked still gives
		// setEnabled(false).
		if (zoneItem.rowIndex == 9) {
			cameraSelector.setEnabled(false);
		}
		else {
			cameraSelector.setEnabled(enableBox.isSelected());
		}
		refreshIndicator();
	}
	
	public final SwitchActionData saveItem() {
		TinyFlagSet flags = cameraModel.getModel();
		EventHandler eventHandler = session.getDeviceSettings().eventActionSetting;
		TinyFlagSet eventFlags = eventHandler.getFlags(item.rowIndex, item.channelId);
		
		// The stored set takes the edited bytes, then the checkbox state. This is the only place
		// in the panel that writes the stored set, so an edit that never reaches saveItem leaves
		// it as it was.
		eventFlags.setData(flags.getData());
		eventFlags.setActive(enableBox.isSelected());
		
		return item;
	}
	
	/**
	 * Enables or greys out the whole settingsPanel. For row 9 it is always disabled; otherwise it
	 * follows the checkbox, so ticking the box on row 3 enables it.
	 */
	final void refreshIndicator() {
		if (item.rowIndex == 9) {
			AppContext.setPanelEnabled(settingsPanel, false);
		}
		else {
			AppContext.setPanelEnabled(settingsPanel, enableBox.isSelected());
		}
	}
	
	/**
	 * Toggling the checkbox re-evaluates only settingsPanel; the selector's own enabled state is
	 * set only in loadItem.
	 */
	void onenable(ActionEvent event) {
		refreshIndicator();
	}
	
	/**
	 * Sets done to true before hiding, so a check of done after the panel closes sees the edit as
	 * accepted.
	 */
	void onok(ActionEvent event) {
		done = true;
		setVisible(false);
	}
	
	void oncancel(ActionEvent event) {
		done = false;
		setVisible(false);
	}
}
