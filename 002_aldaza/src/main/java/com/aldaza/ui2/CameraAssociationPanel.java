/*
 * Dialog that edits one event-action SlotFlagRecord through an enable checkbox and a grid of
 * per-camera flags, with OK and Cancel buttons. loadRow must run before getRow. It stores the
 * cell, fills the checkbox and builds a ZoneFlagsModel over a new record made from the stored
 * one's values. getRow later writes that model's flags and the checkbox state back to the stored
 * record. The static handlers, reached through the listener classes, keep the grid in step with
 * the checkbox and set accepted before hiding the dialog.
 */
package com.aldaza.ui2;

import com.aldaza.settings.EventHandler;
import com.aldaza.settings.SlotFlagRecord;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.listeners.NumberGridPanel;
import com.aldaza.ui.BaseDialog;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

public final class CameraAssociationPanel extends BaseDialog
{
	private JLabel attachmentLabel;
	private JButton cancelButton;
	JCheckBox enableCheckBox;
	private JButton okButton;
	NumberGridPanel cameraList;
	private BaseSettingsCell row;
	private ZoneFlagsModel flagsModel;
	/**
	 * Set by loadRow from the device's feature support; while false the grid gets no model and
	 * enableToggled leaves it alone.
	 */
	boolean featureEnabled = false;
	
	/** Creates the dialog for associating cameras with the e-mail action. */
	public CameraAssociationPanel(AppContext c, BackgroundTask w)
	{
		super(c, w);
		
		CameraAssociationPanel dialog = this;
		
		this.enableCheckBox = new JCheckBox();
		this.cameraList = new NumberGridPanel();
		this.okButton = new JButton();
		this.cancelButton = new JButton();
		this.attachmentLabel = new JLabel();

		// Button and label texts come from the Strings bundle for the dialog's locale, while the
		// title below comes from the context's own strings.
		ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getAppLocale());

		this.enableCheckBox.setText(bundle.getString("enable"));
		this.enableCheckBox.addActionListener(new CameraEnableListener(this));

		this.okButton.setText(bundle.getString("ok"));
		this.okButton.addActionListener(new CameraOkListener(this));

		this.cancelButton.setText(bundle.getString("cancel"));
		this.cancelButton.addActionListener(new CameraCancelListener(this));

		this.attachmentLabel.setText(bundle.getString("image_attachment_associate_ cameras"));

		GroupLayout layout = new GroupLayout(dialog);
		dialog.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
							.addContainerGap()
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(this.enableCheckBox, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
									.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
											.addComponent(this.okButton, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
											.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
											.addComponent(this.cancelButton))
									.addComponent(this.cameraList, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
									.addComponent(this.attachmentLabel))
							.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
							.addContainerGap()
							.addComponent(this.enableCheckBox)
							.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
							.addComponent(this.attachmentLabel)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 9, Short.MAX_VALUE)
							.addComponent(this.cameraList, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(this.cancelButton)
									.addComponent(this.okButton))
							.addContainerGap())
		);
		
		this.cameraList.applyLabels(context);
		
		title = context.getStrings().getString("email_action");;
	}

	/**
	 * Must run before getRow, which dereferences the stored cell and the flags model created here.
	 */
	public final void loadRow(BaseSettingsCell eventcell)
	{
		this.row = eventcell;
		
		EventHandler settings = context.getSettings().eventActionSetting;
		
		SlotFlagRecord record = settings.getSlotFlagRecord(eventcell.row, eventcell.column);
		
		this.featureEnabled = context.getSettings().featureSupport.isSupported(0x50023);
		
		this.enableCheckBox.setSelected(record.isEnabled());
		
		// The grid edits this new record, not the stored one; the stored record gets the flags
		// only when getRow writes them back.
		SlotFlagRecord copy = new SlotFlagRecord(record.getValues());
		
		this.flagsModel = new ZoneFlagsModel(context, copy);
		
		// With the feature, the grid shows the model, gets setAllHidden(true), and is enabled only
		// while the checkbox is ticked; without it the whole grid panel is disabled.
		if (featureEnabled)
		{
			this.cameraList.setModel(flagsModel);
			this.cameraList.setAllHidden(true);
			this.cameraList.setEnabled(this.enableCheckBox.isSelected());
		}
		else
		{
			AppContext.setPanelEnabled(cameraList, false);
		}
	}

	/**
	 * Looks the record up again by the stored row and column, copies in the model's flags and the
	 * checkbox state, and returns the same cell that loadRow received.
	 */
	public final BaseSettingsCell getRow()
	{
		SlotFlagRecord record = this.flagsModel.getZoneData();
		
		EventHandler settings = context.getSettings().eventActionSetting;
		
		SlotFlagRecord original = settings.getSlotFlagRecord(this.row.row, this.row.column);
		
		original.setFlags(record.getFlags());
		
		original.setEnabled(this.enableCheckBox.isSelected());
		
		return this.row;
	}

	/**
	 * The event is ignored; the grid follows the checkbox only when the feature was supported at
	 * load time.
	 */
	static void enableToggled(CameraAssociationPanel panel, ActionEvent event)
	{
		if (panel.featureEnabled)
		{
			panel.cameraList.setEnabled(panel.enableCheckBox.isSelected());
		}
	}

	/**
	 * Both buttons hide the dialog; accepted is true after OK and false after Cancel.
	 */
	static void okPressed(CameraAssociationPanel panel, ActionEvent event)
	{
		panel.accepted = true;
		panel.setVisible(false);
	}

	static void cancelPressed(CameraAssociationPanel panel, ActionEvent event)
	{
		panel.accepted = false;
		panel.setVisible(false);
	}
}
