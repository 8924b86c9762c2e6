/*
 * Lets the user either turn RAID off or pick how many spare disks to use, and then sends that
 * choice to the device. The constructor chooses the mode. When RAID is enabled and the dialog is
 * not opened as already set, it shows a red warning and hides the spare selector. Otherwise it
 * offers spare counts from 0 to maxChoice. On OK, an unchanged selection just closes the dialog,
 * disable mode sends at once, and setting mode clamps the spare count and shows a ConfirmDialog
 * with the resulting disk figures. sendRaidSetting queues a RaidSettingResponseHandler on the
 * request scheduler, then writes the main control's multi-packet over the socket connection.
 */
package com.aldaza.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui2.CallbackPanel;

public final class RaidSettingDialog extends CallbackPanel
{
	//{{{
	private JButton okButton;
	private JButton cancelButton;
	JComboBox spareChoices;
	private JLabel spareLabel;
	private JLabel warningLabel;
	DeviceSettings settings = null;
	ResourceBundle bundle = null;
	private RequestScheduler requestScheduler;
	private SocketConnection connection;
	private MainControl mainControl;
	/**
	 * Subtracted from the disk count to cap the spare count shown in the confirmation and sent.
	 */
	public int spareLimit = 3;
	/**
	 * Highest spare count offered in the combo. It is also the upper clamp for the spare count in
	 * okPressed.
	 */
	int maxChoice = 2;
	/**
	 * True when the dialog is opened as already set. OK then keeps the enabled state and changes
	 * only the spares.
	 */
	boolean raidAlreadySet = false;
	//}}}
	//{{{ Methods
	//{{{ sendRaidSetting
	final void sendRaidSetting()
	{
		// done is set before anything is sent, so the dialog counts as completed even if the write
		// fails.
		done = true;
		spareChoices.getSelectedIndex();
		// If the field is null, the scheduler is fetched again from the session before use.
		if (requestScheduler == null)
		{
			requestScheduler = session.getRequestScheduler();
		}
		RaidSettingResponseHandler raidSettingResponseHandler = new RaidSettingResponseHandler(this, this);
		// The response handler is queued before the packet is written below.
		requestScheduler.addRequest(raidSettingResponseHandler, settings.raidSettingRequest, 9999999, null, null);
		// In setting mode from a disabled state, the enabled flag is inverted. For example, when
		// enabled is false, setRaid(true, spares) is sent. An already-set dialog resends the
		// current flag, so only the spare count changes.
		if (!raidAlreadySet)
		{
			// The combo index is cast to byte and used as the spare count. This works because the
			// items run from 0 upward, so each index equals its count.
			mainControl.multiPacket.setRaid(!settings.controlState.enabled, (byte) spareChoices.getSelectedIndex());
			connection.write(mainControl.multiPacket);
			System.out.println("Send enable/disable raid setting,enabled=" + !settings.controlState.enabled + ",NoOfSpareChoosing=" + (byte) spareChoices.getSelectedIndex());
		}
		else
		{
			mainControl.multiPacket.setRaid(settings.controlState.enabled, (byte) spareChoices.getSelectedIndex());
			connection.write(mainControl.multiPacket);
			System.out.println("Send enable/disable raid setting,enabled=" + settings.controlState.enabled + ",NoOfSpareChoosing=" + (byte) spareChoices.getSelectedIndex());
		}
	}
	//}}}
	//}}} Methods
	//{{{ Constructors
	//{{{ RaidSettingDialog
	public RaidSettingDialog(AppContext appContext, Command command, boolean alreadySet)
	{
		super(appContext, command);
		//call parent constructor
		this.okButton = new JButton();
		this.cancelButton = new JButton();
		this.spareChoices = new JComboBox();
		this.spareLabel = new JLabel();
		this.warningLabel = new JLabel();
		this.okButton.setText("OK");
		// OK clicks go to a CameraForwarder and Cancel clicks to a SettingsPanelActionListener,
		// both built on this dialog.
		this.okButton.addActionListener(new CameraForwarder(this));
		this.cancelButton.setText("Cancel");
		this.cancelButton.addActionListener(new SettingsPanelActionListener(this));
		// These initial texts do not survive: the branches below either replace each label's text
		// or hide the label.
		this.spareLabel.setText("jLabel1");
		this.warningLabel.setText("jLabel5");
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.spareLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
				this.spareChoices, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)).addComponent(this.warningLabel)).addContainerGap(15, Short.MAX_VALUE)).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.okButton, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.cancelButton).addContainerGap()));
		// Links the two buttons so Cancel takes the same width as OK, whose preferred width is 68.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { this.cancelButton, this.okButton });
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.warningLabel).addGap(16, 16, 16)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.spareLabel).addComponent(this.spareChoices, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.okButton).addComponent(this.cancelButton)).addContainerGap()));
		//{{{ Data initialization and assignment
		bundle = appContext.getStrings();
		connection = session.getConnection().getConnection();
		//{{{ Raid command
		mainControl = session.getMainControl();
		//}}}
		settings = session.getDeviceSettings();
		requestScheduler = session.getRequestScheduler();
		// alreadySet true always takes the else branch, so disable mode requires RAID enabled and
		// a fresh dialog.
		if (settings.controlState.enabled && !alreadySet)
		{
			this.label = this.bundle.getString("disable_raid");
			this.warningLabel.setText(AppContext
					.toHtml("<font color =  \"#ff0000\">" + this.bundle.getString("previous_recording_may_be_overwritten_restart_to_take_effect") + "</font>\n"));
			this.spareLabel.setVisible(false);
			this.spareChoices.setVisible(false);
		}
		else
		{
			this.label = this.bundle.getString("raid_setting");
			this.warningLabel.setVisible(false);
			this.spareLabel.setText(this.bundle.getString("choose_the_number_of_spare_hdd"));
			// The loop is inclusive. With maxChoice 2, the combo holds 0, 1 and 2.
			for (int i = 0; i <= maxChoice; i++)
			{
				this.spareChoices.addItem(Integer.valueOf(i));
			}
			// A stored count above maxChoice leaves the combo on index 0.
			if (alreadySet)
			{
				// sVal is used directly as a combo index, which is valid only because it is
				// checked against maxChoice first.
				if (settings.controlState.sVal <= maxChoice)
				{
					this.spareChoices.setSelectedIndex(settings.controlState.sVal);
				}
				// This is reached only when alreadySet is true, so raidAlreadySet ends up equal to
				// the constructor argument.
				raidAlreadySet = true;
			}
		}
		//}}}
	}
	//}}}
	//}}} Constructors
	//{{{ Event handlers
	//{{{ okPressed
	// OK button: closes when nothing changed, sends directly when disabling, otherwise asks for confirmation
	static void okPressed(RaidSettingDialog dialog, ActionEvent event)
	{
		// Closing with done false means no request is sent when the stored spare count is
		// reselected.
		if (dialog.raidAlreadySet && dialog.settings.controlState.sVal == dialog.spareChoices.getSelectedIndex())
		{
			dialog.done = false;
			dialog.setVisible(false);
			return;
		}
		// Disable mode skips the confirmation and the spare arithmetic, because the spare selector
		// is hidden there.
		if (dialog.settings.controlState.enabled && !dialog.raidAlreadySet)
		{
			dialog.sendRaidSetting();
			return;
		}
		// maxSpare is dVal minus spareLimit, capped at maxChoice. For example, with dVal 6 and
		// spareLimit 3, 6 - 3 = 3 is capped to 2; with dVal 4 it stays 1.
		int maxSpare = dialog.settings.controlState.dVal - dialog.spareLimit > dialog.maxChoice ? dialog.maxChoice : dialog.settings.controlState.dVal - dialog.spareLimit;
		// The clamped value is shown here and chosen in the combo, so it is also the count sent.
		int spareCount = dialog.spareChoices.getSelectedIndex() > maxSpare ? maxSpare : dialog.spareChoices.getSelectedIndex();
		dialog.spareChoices.setSelectedIndex(spareCount);
		int raidDiskCount = dialog.settings.controlState.dVal - spareCount;
		// Worked example: dVal 4, a selected count of 2 clamped to 1, so raidDiskCount is 3. With
		// bVal 500, recordingSize is (3 - 1) * 500 = 1000.
		int recordingSize = (raidDiskCount - 1) * dialog.settings.controlState.bVal;
		ConfirmDialog confirmDialog = new ConfirmDialog(dialog.session, dialog.bundle.getString("warning"),
				AppContext.toHtml("<font color =  \"#ff0000\">"
						+ dialog.bundle.getString("previous_recording_may_be_overwritten_restart_to_take_effect")
						+ "</font>\n\n" + "<table><tbody><tr><td style = \"max-width:300px;\">"
						+ dialog.bundle.getString("no_of_raid_disk") + "</td><td>:</td><td>" + Integer.toString(raidDiskCount)
						+ "</td></tr><tr><td style = \"max-width:300px;\">" + dialog.bundle.getString("no_of_spare_disk")
						+ "</td><td>:</td><td>" + Integer.toString(spareCount)
						+ "</td></tr><tr><td style = \"max-width:300px;\">" + dialog.bundle.getString("min_disk_size")
						+ "</td><td>:</td><td>" + Integer.toString(dialog.settings.controlState.bVal) + " ("
						+ dialog.bundle.getString("gb") + ")" + "</td></tr><tr><td style = \"max-width:300px;\">"
						+ dialog.bundle.getString("est_recording_size") + "</td><td>:</td><td>" + Integer.toString(recordingSize)
						+ " (" + dialog.bundle.getString("gb") + ")" + "</td></tr></tbody></table>"),
				new RaidConfirmHandler(dialog, dialog));
		// The confirmation is shown through the session's dialog manager, and this handler returns
		// without closing the RAID dialog. Further action is left to RaidConfirmHandler.
		dialog.session.dialogs.show(confirmDialog);
	}
	//}}}
	//{{{ cancelPressed
	// Cancel button
	static void cancelPressed(RaidSettingDialog dialog, ActionEvent event)
	{
		// Cancel closes with done false and sends nothing.
		dialog.done = false;
		dialog.setVisible(false);
	}
	//}}}
	//}}} Event handlers
}
