/*
 * Lets the user edit the line-crossing lines of one cordon slot over a video overlay and records
 * whether the edit was confirmed. The constructor builds two combos and four buttons, each wired
 * through a small forwarder to a handler here, then allocates one link per allowed line, fills the
 * combos and sends packets over the device connection. Both combo handlers share selectedLine and
 * lineCrossingSettings and redraw the overlay from them. OK and Cancel set the inherited done
 * flag, update this slot's dirty entry and hide the panel; Cancel first asks for confirmation when
 * the temporary and stored lines differ.
 */
package com.aldaza.ui3;

import com.aldaza.ui.ConfirmDialog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.LayoutStyle;

public final class LineCrossingPanel extends com.aldaza.ui2.CallbackPanel
{
	/** The line crossing settings. */
	com.aldaza.ui4.SlotArrays lineCrossingSettings = new com.aldaza.ui4.SlotArrays();
	/** The selected line. */
	com.aldaza.ui4.Link selectedLine = new com.aldaza.ui4.Link();
	/** The cordon index. */
	int cordonIndex = -1;
	/** The direction combo. */
	JComboBox directionCombo;
	/** The cordon combo. */
	JComboBox cordonCombo;
	/**
	 * Each button reaches its handler below through its own forwarder class, added in the
	 * constructor.
	 */
	private JButton cancelButton;
	private JButton clearButton;
	private JButton okButton;
	private JButton saveButton;
	/** The line panel. */
	com.aldaza.ui4.VideoPanel linePanel;
	/** The listener2. */
	private MotionSettingRow listener2;
	/** The device config. */
	com.aldaza.data.DeviceSettings deviceConfig;
	/** The session12. */
	com.aldaza.data.DeviceState session12;
	/** The channel settings. */
	private com.aldaza.control.MainControl mainControl;

	/** The settings tracker. */
	private com.aldaza.core.SocketConnection connection;
	
	/** The messages. */
	ResourceBundle messages;
	
	/**
	 * Instantiates a new line crossing panel.
	 * @param context  the context
	 * @param cordonIndex  the cordon index
	 * @param command  the command
	 */
	public LineCrossingPanel(com.aldaza.codec.AppContext context, int cordonIndex, com.aldaza.codec.Command command)
	{
		super(context,command);
		this.deviceConfig = context.getDeviceSettings();
		this.session12 = context.getDeviceState();
		this.mainControl = context.getMainControl();
		this.connection = context.getConnection().getConnection();
		this.messages = this.session.getStrings();
		
		// The components must exist before the layout below refers to them, and their listeners
		// are attached before populate fills the combos, so those fills already reach the
		// handlers.
		this.saveButton = new JButton();
		this.cordonCombo = new JComboBox();
		this.linePanel = new com.aldaza.ui4.VideoPanel();
		this.cancelButton = new JButton();
		this.clearButton = new JButton();
		this.okButton = new JButton();
		directionCombo = new JComboBox();
		saveButton.setText("Save");
		saveButton.addActionListener(new LineSaveForwarder(this));
		cordonCombo.addActionListener(new LineCordonForwarder(this));
		linePanel.setBorder(BorderFactory.createTitledBorder(""));
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new LineCancelForwarder(this));
		clearButton.setText("Clear");
		clearButton.addActionListener(new LineClearForwarder(this));
		okButton.setText("OK");
		okButton.addActionListener(new LineOkForwarder(this));
		directionCombo.addActionListener(new LineDirectionForwarder(this));
		// Places the 480 by 270 video panel beside the stacked cordon and direction combos, Clear
		// and Save beneath it, and OK and Cancel at the trailing edge below.
		GroupLayout l = new GroupLayout(this);
		setLayout(l);
		l.setHorizontalGroup(l.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(l.createSequentialGroup()
				.addContainerGap()
				.addGroup(l.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addGroup(GroupLayout.Alignment.TRAILING, l.createSequentialGroup()
						.addComponent(okButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(cancelButton))
					.addGroup(l.createSequentialGroup()
						.addComponent(clearButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(saveButton))
					.addGroup(l.createSequentialGroup()
						.addComponent(linePanel, GroupLayout.PREFERRED_SIZE, 480, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(l.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
							.addComponent(cordonCombo, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
							.addComponent(directionCombo, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE))))
				.addContainerGap()));
		// Gives the four buttons one shared width and the two combos another, so they line up
		// whatever their labels are.
		l.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {cancelButton, clearButton, okButton, saveButton});
		l.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {directionCombo, cordonCombo});
		l.setVerticalGroup(l.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(l.createSequentialGroup()
				.addContainerGap()
				.addGroup(l.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(l.createSequentialGroup()
						.addComponent(linePanel, GroupLayout.PREFERRED_SIZE, 270, GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addGroup(l.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(clearButton)
							.addComponent(saveButton)))
					.addGroup(l.createSequentialGroup()
						.addComponent(cordonCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(directionCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addGap(38, 38, 38)
				.addGroup(l.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(okButton)
					.addComponent(cancelButton))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// The calls below use the parameter; this field is what the Cancel and OK handlers read
		// later to pick the slot and dirty entry.
		this.cordonIndex = cordonIndex;
		this.label = this.session.getStrings().getString("line_crossing_setting");
		// Links have to exist before populate, because adding the first item to an empty combo
		// selects it and fires the action listeners above, whose handlers index getLinks() with
		// that selection.
		lineCrossingSettings.allocLinks(deviceConfig.maxLineCrossing.bytes[cordonIndex]);
		this.linePanel.bindPlayer(context);
		this.populate(cordonIndex);
		// The shared multi packet is sent with mode zero before the overlay is set up, and reset
		// and sent again as the last step.
		this.mainControl.multiPacket.setMode((byte) 0);
		this.connection.write(this.mainControl.multiPacket);

		linePanel.showOverlayD(true, cordonIndex, com.aldaza.ui4.RuleType.LineCrossingLine);
		// the working copy of the lines, which the links hold and the direction combo changes
		linePanel.syncOverlay();
		
		//取得影像大小
		session12.loadVideoRatioSetting();
		
		// Packets go out in a fixed order: the reset packet carrying this cordon index, then the
		// boolean packet with command 10.
		this.mainControl.resetPacket.setByteParam(cordonIndex);
		connection.write(this.mainControl.resetPacket);
		
		this.mainControl.boolPacket.writeCommand2((byte)10);
		connection.write(this.mainControl.boolPacket);
		
		// Selecting this cordon's frame comes after both packets and before the closing multi
		// packet.
		this.linePanel.selectFrame(cordonIndex);		
		
		this.mainControl.multiPacket.reset();
		this.connection.write(this.mainControl.multiPacket);
	}
	
	/**
	 * Populate.
	 * @param settings  the settings
	 */
	private void populate(int settings) 
	{
		// One entry per allowed line of this slot, numbered from one; with a limit of 3 the combo
		// shows the cordon label followed by 1, 2 and 3.
		for (int i = 0; i < deviceConfig.maxLineCrossing.bytes[settings]; i++)
		{
			cordonCombo.addItem(this.session.getStrings().getString("cordon") + " " + (i + 1));
		}
		// Directions are added in declaration order, so each combo index equals the enum ordinal
		// and setSelectedIndex(ordinal()) picks the matching entry.
		for (int i = 0; i < com.aldaza.ui4.LinkDirection.values().length; i++)
		{
			directionCombo.addItem(com.aldaza.ui4.LinkDirection.values()[i]);
		}
		linePanel.setOverlayOffset(settings);
		// The starting direction is taken from the first stored item of this slot; an empty slot
		// falls back to the direction a new Link starts with.
		if(this.deviceConfig.lineCrossingArr.slots[settings].getItems().size()>0)
		{
			this.directionCombo.setSelectedIndex(((com.aldaza.ui4.Link)this.deviceConfig.lineCrossingArr.slots[settings].getItems().get(0)).getDirection().ordinal());
			return;
		}
		this.directionCombo.setSelectedIndex(new com.aldaza.ui4.Link().getDirection().ordinal());
	}
	
	/**
	 * Sets the listener.
	 * @param listener  the new listener
	 */
	public final void setListener(MotionSettingRow listener)
	{
		this.listener2 = listener;
	}
	
	/**
	 * Handles the save button.
	 * @param event  the event
	 */
	void saveButtonActionPerformed(ActionEvent event)
	{
		this.linePanel.clearOverlayMode();
	}
	
	/**
	 * Shows the selected cordon together with its direction.
	 * @param event  the event
	 */
	void cordonComboActionPerformed(ActionEvent event)
	{
		// getSelectedIndex() is -1 when nothing is chosen; selectedLine then keeps its previous
		// value, which starts as a fresh Link.
		if (cordonCombo.getSelectedIndex() >= 0)
		{
			selectedLine = lineCrossingSettings.getLinks()[cordonCombo.getSelectedIndex()];
		}
		if (selectedLine != null)
		{
			// Keeps the direction combo showing the direction of the link just chosen.
			directionCombo.setSelectedIndex(selectedLine.getDirection().ordinal());
		}
		linePanel.drawOverlay(lineCrossingSettings, selectedLine, cordonCombo.getSelectedIndex(), directionCombo.getSelectedIndex());
	}
	
	/**
	 * Handles the cancel button: closes at once when nothing was changed,
	 * otherwise asks before leaving.
	 * @param event  the event
	 */
	void cancelButtonActionPerformed(ActionEvent event)
	{
		com.aldaza.ui4.Link link = com.aldaza.ui4.Link.getInstance();
		// When samePoints finds the temporary and stored items of this slot alike, the panel
		// closes at once and the slot is marked clean.
		if (link.samePoints(deviceConfig.tempLineCrossingArr.slots[cordonIndex].getItems(), deviceConfig.lineCrossingArr.slots[cordonIndex].getItems()))
		{
			// The dirty table is indexed first by area type and then by cordon, so only this
			// slot's line-crossing entry changes.
			session12.channelDirty[com.aldaza.data.AreaType.LINE_CROSSING_LINE.ordinal()][cordonIndex] = false;
			this.done = false;
			setVisible(false);
			return;
		}
		// Otherwise the panel stays open and the dialog's LeaveConfirmCommand, built with this
		// panel, decides what happens on leaving.
		ConfirmDialog dialog = new ConfirmDialog(this.session, messages.getString("warning"),
			messages.getString("analytic_info_settings_are_not_saved_confirm_leave_"), new LeaveConfirmCommand(this, this));
		this.session.dialogs.show(dialog);
	}
	
	/**
	 * Handles the clear button.
	 * @param event  the event
	 */
	void clearButtonActionPerformed(ActionEvent event)
	{
		this.linePanel.layoutOverlay();
	}
	
	/**
	 * Handles the OK button.
	 * @param event  the event
	 */
	void okButtonActionPerformed(ActionEvent event)
	{
		// Unlike Cancel, OK marks the slot dirty and sets done to true before hiding.
		this.linePanel.clearOverlayData();
		session12.channelDirty[com.aldaza.data.AreaType.LINE_CROSSING_LINE.ordinal()][cordonIndex] = true;
		this.done = true;
		setVisible(false);
	}
	
	/**
	 * Handles a change of the direction.
	 * @param event  the event
	 */
	void directionComboActionPerformed(ActionEvent event)
	{
		// Unlike the cordon handler, this one does not copy the link's direction back, so the
		// drawing uses the direction now chosen in the combo.
		if (cordonCombo.getSelectedIndex() >= 0)
		{
			selectedLine = lineCrossingSettings.getLinks()[cordonCombo.getSelectedIndex()];
		}
		linePanel.drawOverlay(lineCrossingSettings, selectedLine, cordonCombo.getSelectedIndex(), directionCombo.getSelectedIndex());
	}
}
