/*
 * Panel for editing one row's switch action: an enable flag, up to 32 switch check boxes, and two
 * timing choices for action delay and latch duration. The constructor builds the widgets, puts
 * them in order in switchBoxes and shows only as many as the device's cameraCount reports.
 * populate loads a row's SwitchAction and the delay and latch bytes into the widgets, and
 * applySettings writes the same places back. OK and Cancel record the outcome in the inherited
 * done flag and hide the panel, but OK is refused while the action is enabled and no switch is
 * ticked. updateEnabledStates can lock switches 1 and 2 from flags in the device's event matrix.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.EventHandler;
import com.aldaza.data.EventTable;
import com.aldaza.data.SettingsView;
import com.aldaza.data.RecordTable;
import com.aldaza.data.StatusBytes;
import com.aldaza.data.AlarmSection;
import com.aldaza.data.SwitchAction;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui4.ChoiceComboModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public final class SwitchActionDialog extends CallbackPanel {

	//--------------------------------------------------------------------------
	// Private members
	//--------------------------------------------------------------------------

	JCheckBox switchBoxes [] = new JCheckBox[ 32 ]; 
	/**
	 * Master box for the action; its state drives updateEnabledStates and decides whether OK
	 * insists on a ticked switch.
	 */
	JCheckBox enableCheckBox;  
	private JPanel switchPanel; 
	/**
	 * Row being edited, set by populate; applySettings reads its rowIndex and channelId, so
	 * populate must run before applySettings.
	 */
	private SwitchActionData data;
	/**
	 * Delay choices, filled in the constructor but only installed into actionDelayBox when
	 * populate runs.
	 */
	private ChoiceComboModel actionDelayModel;
	/**
	 * Latch duration choices; like the delay model, it replaces the placeholder combo items only
	 * in populate.
	 */
	private ChoiceComboModel latchDurationModel;
	/**
	 * Device settings taken once at construction; switchCount and the first channel check in
	 * updateEnabledStates read it, while populate and applySettings fetch the settings from the
	 * session again on each call.
	 */
	private DeviceSettings deviceConfig; 
	/**
	 * Session strings used for the OK warning; assigned only after initComponents returns, which
	 * is why initComponents loads its own bundle.
	 */
	ResourceBundle resources; 
	/**
	 * Number of switch boxes in use, from the device's camera count; populate, applySettings and
	 * the OK check index switchBoxes below it, so it has to stay within the array length of 32.
	 */
	private int switchCount = 0 ; 

	//--------------------------------------------------------------------------
	// Constructor(s)
	//--------------------------------------------------------------------------

	public SwitchActionDialog( final AppContext session,
	                          final Command callback )
	{
		// Hands the session and completion callback to the base panel; the session, label and done
		// fields used below are inherited from it.
		super( session, callback ); 

		// ----- init components -----
		initComponents();
		deviceConfig = session.getDeviceSettings();
		resources = session.getStrings();
		// Sets the inherited label from the switch_action string.
		this.label = this.session.getStrings().getString("switch_action");
		// The named boxes exist at this point because initComponents has already run; the order
		// given here ties index i to switch i+1, matching each box's "Switch N" text.
		switchBoxes  = new JCheckBox[] { 
				switch1CheckBox, 
				switch2CheckBox, 
				switch3CheckBox, 
				switch4CheckBox,
				switch5CheckBox,
				switch6CheckBox,
				switch7CheckBox,
				switch8CheckBox,
				switch9CheckBox,
				switch10CheckBox,
				switch11CheckBox,
				switch12CheckBox,
				switch13CheckBox,
				switch14CheckBox,
				switch15CheckBox,
				switch16CheckBox,
				switch17CheckBox,
				switch18CheckBox,
				switch19CheckBox,
				switch20CheckBox,
				switch21CheckBox,
				switch22CheckBox,
				switch23CheckBox,
				switch24CheckBox,
				switch25CheckBox,
				switch26CheckBox,
				switch27CheckBox,
				switch28CheckBox,
				switch29CheckBox,
				switch30CheckBox,
				switch31CheckBox,
				switch32CheckBox 
		};
		
		// Boxes at index switchCount and above are hidden: a count of 4 shows switches 1 to 4 and
		// hides 5 to 32, and a count of 0 hides every box.
		switchCount = deviceConfig.cameraCount.getCount(); 
		for( int i = 0; i < 32; ++i) 
			switchBoxes[ i ].setVisible( i < switchCount );  

		// ----- set up model(s) -----

		actionDelayModel = new ChoiceComboModel( this.session );
		// Delay choices come from recordPeriodsFromZero with null as the second table, whereas the
		// latch model pairs recordPeriodsFine with codeOrder.
		actionDelayModel.setLocalizedLabels( DeviceSettings.recordPeriodsFromZero, null );

		// set up model for latch duration choice
		latchDurationModel = new ChoiceComboModel( this.session );
 
		// Neither model is set on its combo box yet; populate does that after selecting the stored
		// values.
		latchDurationModel.setLocalizedLabels( DeviceSettings.recordPeriodsFine,
		                                       DeviceSettings.codeOrder );  
	}

	//--------------------------------------------------------------------------
	// ui actions
	//--------------------------------------------------------------------------

	void enableCheckBoxActionPerformed( ActionEvent evt )
	{
		// Re-applies the enabled state of the switch panel and of switches 1 and 2 whenever the
		// master box changes.
		updateEnabledStates();
	}

	/**
	 * Ticks every box whose isEnabled is true, visible or not; boxes that updateEnabledStates has
	 * disabled keep their state, and ticks at index switchCount or above are never written by
	 * applySettings.
	 */
	void selectAllButtonActionPerformed( ActionEvent evt )
	{
		for( int i = 0; i < switchBoxes.length; ++i )
		{
			if( switchBoxes[ i ].isEnabled() )
				switchBoxes[ i ].setSelected( true );
		}
	}

	/**
	 * Mirror of select-all: clears only enabled boxes, so a locked switch 1 or 2 stays ticked if
	 * it was ticked.
	 */
	void deselectAllButtonActionPerformed( ActionEvent evt )
	{
		for( int i = 0; i < switchBoxes.length; ++i )
		{
			if( switchBoxes[ i ].isEnabled() )
				switchBoxes[ i ].setSelected( false );
		}
	}

	/**
	 * Clears done and hides the panel; this handler writes nothing to the device settings.
	 */
	void cancelButtonActionPerformed( ActionEvent evt )
	{
		done = false;
		setVisible( false );
	}

	void okButtonActionPerformed( ActionEvent evt )
	{
		// Only boxes below switchCount count here, so a ticked hidden box does not satisfy the
		// check.
		boolean anySelected = false;
		// Scans the switchCount boxes in use and stops at the first selected one.
		for( int i = 0; i < switchCount; ++i )
		{
			if( switchBoxes[ i ].isSelected() )
			{
				anySelected = true;
				break;
			}
		}

		// an enabled switch action needs at least one switch
		if( !anySelected && enableCheckBox.isSelected() )
		{
			// Example: with switchCount 4, enable on and none of switches 1 to 4 ticked, this
			// warning is shown; with enable off, the same state is accepted. A period is appended
			// to the message string.
			MessageDialog dialog = new MessageDialog( session,
			                                          resources.getString("warning"),
			                                          resources.getString("at_least_one_switch_must_be_selected") + ".",
			                                          null );
			session.dialogs.show( dialog );
			// Leaves done unchanged and the panel visible, so the user can correct the selection.
			return;
		}
		// Reached when a switch is ticked or the action is disabled; sets done to true before
		// hiding, the opposite of cancel.
		done = true;
		setVisible( false );
	}

	//--------------------------------------------------------------------------
	// Management methods
	//--------------------------------------------------------------------------   
	
	public final void populate( final SwitchActionData data )
	{
		// Kept so that applySettings can look up the same SwitchAction later.
		this.data = data; 
		final DeviceSettings config = session.getDeviceSettings();
		final EventHandler eh = config.eventActionSetting;
		// Switch bits and active flag for this row and channel; applySettings repeats the same
		// lookup.
		final SwitchAction sabc = eh.getSwitchAction( data.rowIndex, data.channelId );
 
		enableCheckBox.setSelected( sabc.isActive() );

		// Only the first switchCount bits are read. Each of these boxes is made visible again and
		// relabelled in lowercase, for example i = 0 gives "switch 1", replacing the "Switch 1"
		// text from initComponents.
		for( int i = 0; i < switchCount ; ++i )
		{ 
			boolean selected = sabc.isSet( i );
			switchBoxes[ i ].setVisible( true );
			switchBoxes[ i ].setSelected( selected );
			switchBoxes[ i ].setText( "switch " + ( i + 1 ) );  
		}

		final EventTable table = config.eventGeneralAction;
		// The delay and latch bytes come from one status view fetched without any row argument, so
		// every row edited here reads and writes the same two bytes.
		final AlarmSection sv = table.getStatusView();
		
		// Byte 3 feeds the delay choice and byte 2 the latch choice; applySettings writes them
		// back to the same positions.
		actionDelayModel.selectByValue(sv.getByte3() );
		
		// Clears the selected flag on choice 0 of the latch model before selecting by the stored
		// value.
		latchDurationModel.getChoices().setSelected(0, false);
		latchDurationModel.selectByValue(sv.getByte2() );
		
		// Installs both models only after their selections are made, replacing the placeholder
		// Item 1 to Item 4 lists set in initComponents.
		actionDelayBox.setModel( actionDelayModel );
		latchDurationBox.setModel( latchDurationModel ); 
		// Runs last, so the panel and the switch 1 and 2 locks follow the enable flag just loaded.
		updateEnabledStates();
	}

	/**
	 * Reverse of populate: writes the enable flag, the first switchCount switch bits and the two
	 * shared timing bytes into the device settings. It returns the same data object it was given,
	 * which this method does not change.
	 */
	public final SwitchActionData applySettings()
	{
		final DeviceSettings config = session.getDeviceSettings();
		final EventHandler eh = config.eventActionSetting;
		final SwitchAction sabc = eh.getSwitchAction( data.rowIndex,data.channelId );

		sabc.setActive( enableCheckBox.isSelected() );
		
		// Bits at index switchCount and above keep the values they already had in the
		// SwitchAction.
		for( int i = 0; i < switchCount; ++ i)
			sabc.set( i ,switchBoxes[ i ].isSelected( ) );
		
		final EventTable table = config.eventGeneralAction;
		final AlarmSection sv = table.getStatusView();
		// Both bytes go to the shared status view, overwriting whatever an earlier edit of any row
		// stored there.
		sv.setByte3( actionDelayModel.getSelectedValue() );
		sv.setByte2( latchDurationModel.getSelectedValue() );
		  
		return data;
	}

	/**
	 * Passes the master box state to setPanelEnabled for the switch panel. When the box is on, it
	 * also sets switch 1 and switch 2 from device flags; when it is off, those two boxes get no
	 * separate handling.
	 */
	final 
	void updateEnabledStates(  )
	{
		final boolean enabled = enableCheckBox.isSelected( );
		AppContext.setPanelEnabled( switchPanel, enabled );
		if( enabled )
		{ 
			// Both views come from the device's eventMatrix table: the settings view governs
			// switch 1 (index 0) and the camera view switch 2 (index 1).
			RecordTable rt = session.getDeviceSettings().eventMatrix;
			SettingsView  sv = rt.getSettingsView();
			StatusBytes tv = rt.getCameraView();
 
			// The else below pairs with the inner if, so when this channel check fails, box 0
			// keeps its current enabled state. Otherwise box 0 is enabled unless the settings view
			// is active with a nonzero associate switch; for example, a value of 3 disables it.
			if( deviceConfig.cameraCount.isChannelSet( 131094 ) ) 
				if( sv.isActive() )
				{
					byte gc = sv.getAssociateSwitch();
					switchBoxes[ 0 ].setEnabled( gc == 0 );
				}
				else
					switchBoxes[ 0 ].setEnabled( true );
				// Despite its indentation, this check is not nested in the one above and runs on
				// its own. It repeats the channel test through the session's settings and, when
				// the camera view is active, enables box 1 only when flagC is 0.
				if( session.getDeviceSettings().cameraCount.isChannelSet( 131094 ) )
					if( tv.isActive() )
					{
						byte flagC = tv.getFlagC();
						switchBoxes[ 1 ].setEnabled( ((flagC )) == 0 );
					}
					else
						 switchBoxes[1].setEnabled( true );
				
		}
	}

	//--------------------------------------------------------------------------
	private JCheckBox switch1CheckBox;
	private JCheckBox switch2CheckBox;
	private JCheckBox switch9CheckBox;
	private JCheckBox switch10CheckBox;
	private JButton cancelButton;
	private JButton okButton;
	private JLabel latchOnlyLabel;
	private JLabel retriggerPeriodLabel;
	private JComboBox actionDelayBox;
	private JComboBox latchDurationBox;
	private JLabel actionDelayLabel;
	private JLabel latchDurationLabel;
	private JCheckBox switch3CheckBox;
	private JCheckBox switch12CheckBox;
	private JCheckBox switch11CheckBox;
	private JCheckBox switch4CheckBox;
	private JCheckBox switch16CheckBox;
	private JCheckBox switch7CheckBox;
	private JCheckBox switch14CheckBox;
	private JCheckBox switch13CheckBox;
	private JCheckBox switch15CheckBox;
	private JCheckBox switch6CheckBox;
	private JCheckBox switch8CheckBox;
	private JCheckBox switch5CheckBox;
	private JCheckBox switch17CheckBox;
	private JCheckBox switch18CheckBox;
	private JCheckBox switch19CheckBox;
	private JCheckBox switch20CheckBox;
	private JCheckBox switch21CheckBox;
	private JCheckBox switch22CheckBox;
	private JCheckBox switch23CheckBox;
	private JCheckBox switch24CheckBox;
	private JCheckBox switch25CheckBox;
	private JCheckBox switch26CheckBox;
	private JCheckBox switch27CheckBox;
	private JCheckBox switch28CheckBox;
	private JCheckBox switch29CheckBox;
	private JCheckBox switch30CheckBox;
	private JCheckBox switch31CheckBox;
	private JCheckBox switch32CheckBox;
 
	private JButton selectAllButton;
	private JButton deselectAllButton; 
	/**
	 * Creates every widget, sets texts, attaches listeners and lays out the switch grid and the
	 * outer panel. It runs before the constructor assigns resources, so it loads the Strings
	 * bundle itself for getPanelLocale.
	 */
	private void initComponents() {
 
		enableCheckBox = new JCheckBox();
		switchPanel = new JPanel();
		switch1CheckBox = new JCheckBox();
		switch2CheckBox = new JCheckBox();
		switch9CheckBox = new JCheckBox();
		switch10CheckBox = new JCheckBox();
		latchOnlyLabel = new JLabel();
		retriggerPeriodLabel = new JLabel();
		actionDelayBox = new JComboBox();
		latchDurationBox = new JComboBox();
		actionDelayLabel = new JLabel();
		latchDurationLabel = new JLabel();
		switch3CheckBox = new JCheckBox();
		switch12CheckBox = new JCheckBox();
		switch11CheckBox = new JCheckBox();
		switch4CheckBox = new JCheckBox();
		switch16CheckBox = new JCheckBox();
		switch7CheckBox = new JCheckBox();
		switch14CheckBox = new JCheckBox();
		switch13CheckBox = new JCheckBox();
		switch15CheckBox = new JCheckBox();
		switch6CheckBox = new JCheckBox();
		switch8CheckBox = new JCheckBox();
		switch5CheckBox = new JCheckBox();
		switch17CheckBox = new JCheckBox();
		switch18CheckBox = new JCheckBox();
		switch19CheckBox = new JCheckBox();
		switch20CheckBox = new JCheckBox();
		switch21CheckBox = new JCheckBox();
		switch22CheckBox = new JCheckBox();
		switch23CheckBox = new JCheckBox();
		switch24CheckBox = new JCheckBox();
		switch25CheckBox = new JCheckBox();
		switch26CheckBox = new JCheckBox();
		switch27CheckBox = new JCheckBox();
		switch28CheckBox = new JCheckBox();
		switch29CheckBox = new JCheckBox();
		switch30CheckBox = new JCheckBox();
		switch31CheckBox = new JCheckBox();
		switch32CheckBox = new JCheckBox();
		selectAllButton = new JButton();
		deselectAllButton = new JButton();
		cancelButton = new JButton();
		okButton = new JButton();

		//======== this ========

		//---- enableCheckBox ----

		ResourceBundle resources =
			ResourceBundle.getBundle("com/aldaza/resources/Strings",this.getPanelLocale() );

		enableCheckBox.setText( resources.getString("enable_switch_action") );
		enableCheckBox.addActionListener
			(new TablePanelApplyListener(this) );
		
		//======== switchPanel ========
		{
			// The switch boxes, select buttons and timing controls all sit inside this titled
			// panel, which updateEnabledStates enables or disables as one unit.
			switchPanel.setBorder(BorderFactory.createTitledBorder(resources.getString("switch_control")));

			//---- switch1CheckBox ----
			switch1CheckBox.setText("Switch 1");

			//---- switch2CheckBox ----
			switch2CheckBox.setText("Switch 2");

			//---- switch9CheckBox ----
			switch9CheckBox.setText("Switch 9");

			//---- switch10CheckBox ----
			switch10CheckBox.setText("Switch 10");

			//---- latchOnlyLabel ----
			latchOnlyLabel.setText(resources.getString("only_apply_for_latch_switch"));

			//---- retriggerPeriodLabel ----
			retriggerPeriodLabel.setText(resources.getString("the_period_for_switch_action_when_event_retriggered"));

			//---- actionDelayBox ----
			actionDelayBox.setModel(new DefaultComboBoxModel(new String[] {
					"Item 1",
					"Item 2",
					"Item 3",
					"Item 4"
			}));

			//---- latchDurationBox ----
			latchDurationBox.setModel(new DefaultComboBoxModel(new String[] {
					"Item 1",
					"Item 2",
					"Item 3",
					"Item 4"
			}));

			//---- actionDelayLabel ----
			actionDelayLabel.setText(resources.getString("action_delay_"));

			//---- latchDurationLabel ----
			latchDurationLabel.setText(resources.getString("latch_duration_"));

			//---- switch3CheckBox ----
			switch3CheckBox.setText("Switch 3");

			//---- switch12CheckBox ----
			switch12CheckBox.setText("Switch 12");

			//---- switch11CheckBox ----
			switch11CheckBox.setText("Switch 11");

			//---- switch4CheckBox ----
			switch4CheckBox.setText("Switch 4");

			//---- switch16CheckBox ----
			switch16CheckBox.setText("Switch 16");

			//---- switch7CheckBox ----
			switch7CheckBox.setText("Switch 7");

			//---- switch14CheckBox ----
			switch14CheckBox.setText("Switch 14");

			//---- switch13CheckBox ----
			switch13CheckBox.setText("Switch 13");

			//---- switch15CheckBox ----
			switch15CheckBox.setText("Switch 15");

			//---- switch6CheckBox ----
			switch6CheckBox.setText("Switch 6");

			//---- switch8CheckBox ----
			switch8CheckBox.setText("Switch 8");
			// Switch 8 is the only switch box that gets its own action listener.
			switch8CheckBox.addActionListener
			( new TablePanelNoOpListener( this ) );

			//---- switch5CheckBox ----
			switch5CheckBox.setText("Switch 5");

			//---- switch17CheckBox ----
			switch17CheckBox.setText("Switch 17");

			//---- switch18CheckBox ----
			switch18CheckBox.setText("Switch 18");

			//---- switch19CheckBox ----
			switch19CheckBox.setText("Switch 19");

			//---- switch20CheckBox ----
			switch20CheckBox.setText("Switch 20");

			//---- switch21CheckBox ----
			switch21CheckBox.setText("Switch 21");

			//---- switch22CheckBox ----
			switch22CheckBox.setText("Switch 22");

			//---- switch23CheckBox ----
			switch23CheckBox.setText("Switch 23");

			//---- switch24CheckBox ----
			switch24CheckBox.setText("Switch 24");

			//---- switch25CheckBox ----
			switch25CheckBox.setText("Switch 25");

			//---- switch26CheckBox ----
			switch26CheckBox.setText("Switch 26");

			//---- switch27CheckBox ----
			switch27CheckBox.setText("Switch 27");

			//---- switch28CheckBox ----
			switch28CheckBox.setText("Switch 28");

			//---- switch29CheckBox ----
			switch29CheckBox.setText("Switch 29");

			//---- switch30CheckBox ----
			switch30CheckBox.setText("Switch 30");

			//---- switch31CheckBox ----
			switch31CheckBox.setText("Switch 31");

			//---- switch32CheckBox ----
			switch32CheckBox.setText("Switch 32");

			// Loads the same Strings bundle a second time, for the select-all and deselect-all
			// texts.
			ResourceBundle panelResources = 
					ResourceBundle.getBundle
					("com/aldaza/resources/Strings", this.getPanelLocale());

			//---- selectAllButton ----
			selectAllButton.setText
			( panelResources.getString("select_all") );
			selectAllButton.addActionListener
			(new TablePanelRemoveListener(this) );

			//---- deselectAllButton ----
			deselectAllButton.setText
			( panelResources.getString("deselect_all") );
			deselectAllButton.addActionListener
			( new TablePanelClearListener(this));

			// Horizontally, switches i, i+8 and i+16 share a column for i from 1 to 8. Switches 25
			// to 32 form a separate sequence whose boxes are not aligned to those columns, and the
			// timing labels, combos and notes have their own row.
			GroupLayout switchPanelLayout = new GroupLayout(switchPanel);
			switchPanel.setLayout(switchPanelLayout);
			switchPanelLayout.setHorizontalGroup(
					switchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(switchPanelLayout.createSequentialGroup()
							.addGap(18, 18, 18)
							.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addGroup(switchPanelLayout.createSequentialGroup()
											.addComponent(switch25CheckBox)
											.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
											.addComponent(switch26CheckBox)
											.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
											.addComponent(switch27CheckBox)
											.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
											.addComponent(switch28CheckBox)
											.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
											.addComponent(switch29CheckBox)
											.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
											.addComponent(switch30CheckBox)
											.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
											.addComponent(switch31CheckBox)
											.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
											.addComponent(switch32CheckBox))
											.addGroup(switchPanelLayout.createSequentialGroup()
													.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
															.addComponent(actionDelayLabel)
															.addComponent(latchDurationLabel))
															.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
															.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																	.addComponent(actionDelayBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																	.addComponent(latchDurationBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																	.addGap(18, 18, 18)
																	.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																			.addComponent(retriggerPeriodLabel)
																			.addComponent(latchOnlyLabel)))
																			.addGroup(switchPanelLayout.createSequentialGroup()
																					.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																							.addComponent(switch17CheckBox)
																							.addComponent(switch1CheckBox)
																							.addComponent(switch9CheckBox))
																							.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																							.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																									.addComponent(switch10CheckBox)
																									.addComponent(switch18CheckBox)
																									.addComponent(switch2CheckBox))
																									.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																									.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																											.addComponent(switch19CheckBox)
																											.addComponent(switch11CheckBox)
																											.addComponent(switch3CheckBox))
																											.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																											.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																													.addComponent(switch20CheckBox)
																													.addComponent(switch12CheckBox)
																													.addComponent(switch4CheckBox))
																													.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																													.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																															.addComponent(switch21CheckBox)
																															.addComponent(switch13CheckBox)
																															.addComponent(switch5CheckBox))
																															.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																															.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																																	.addComponent(switch22CheckBox)
																																	.addComponent(switch14CheckBox)
																																	.addComponent(switch6CheckBox))
																																	.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																																	.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																																			.addComponent(switch23CheckBox)
																																			.addComponent(switch15CheckBox)
																																			.addComponent(switch7CheckBox))
																																			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																																			.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																																					.addComponent(switch8CheckBox)
																																					.addComponent(switch16CheckBox)
																																					.addComponent(switch24CheckBox)))))
											.addGroup(switchPanelLayout.createSequentialGroup()
													.addGap(22, 22, 22)
													.addComponent(selectAllButton)
													.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
													.addComponent(deselectAllButton))
					);
			// Gives select-all and deselect-all the same width, that of the wider button.
			switchPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {deselectAllButton, selectAllButton});
			// Vertically, the switches form four rows of eight, 1 to 8 down to 25 to 32. Then come
			// a gap that prefers 14 pixels and takes up extra height, the select buttons, the
			// delay row with the retrigger note and the latch row with the latch-only note.
			switchPanelLayout.setVerticalGroup(
					switchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(switchPanelLayout.createSequentialGroup()
							.addContainerGap()
							.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(switch1CheckBox)
									.addComponent(switch2CheckBox)
									.addComponent(switch3CheckBox)
									.addComponent(switch4CheckBox)
									.addComponent(switch5CheckBox)
									.addComponent(switch6CheckBox)
									.addComponent(switch7CheckBox)
									.addComponent(switch8CheckBox))
									.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
									.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
											.addComponent(switch9CheckBox)
											.addComponent(switch10CheckBox)
											.addComponent(switch11CheckBox)
											.addComponent(switch12CheckBox)
											.addComponent(switch13CheckBox)
											.addComponent(switch14CheckBox)
											.addComponent(switch15CheckBox)
											.addComponent(switch16CheckBox))
											.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
											.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
													.addComponent(switch17CheckBox)
													.addComponent(switch18CheckBox)
													.addComponent(switch19CheckBox)
													.addComponent(switch20CheckBox)
													.addComponent(switch21CheckBox)
													.addComponent(switch22CheckBox)
													.addComponent(switch23CheckBox)
													.addComponent(switch24CheckBox))
													.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
													.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
															.addComponent(switch25CheckBox)
															.addComponent(switch26CheckBox)
															.addComponent(switch27CheckBox)
															.addComponent(switch28CheckBox)
															.addComponent(switch29CheckBox)
															.addComponent(switch30CheckBox)
															.addComponent(switch31CheckBox)
															.addComponent(switch32CheckBox))
															.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
															.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																	.addComponent(deselectAllButton)
																	.addComponent(selectAllButton))
																	.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																	.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																			.addComponent(actionDelayLabel)
																			.addComponent(actionDelayBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																			.addComponent(retriggerPeriodLabel))
																			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																			.addGroup(switchPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																					.addComponent(latchDurationBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																					.addComponent(latchDurationLabel)
																					.addComponent(latchOnlyLabel))
																					.addContainerGap())
					);
		}

		//---- cancelButton ----
		cancelButton.setText
		( resources.getString("cancel") );
		cancelButton.addActionListener
		( new TablePanelSelectListener(this) );

		//---- okButton ----
		okButton.setText
		( resources.getString("ok") );
		okButton.addActionListener
		( new TablePanelCancelListener(this) );

		// Outer layout: the enable box on top, the switch panel stretching to fill the height, and
		// OK and Cancel at the bottom right after a leading gap that prefers 486 pixels and grows
		// with width.
		GroupLayout thisLayout = new GroupLayout(this);
		this.setLayout(thisLayout);
		thisLayout.setHorizontalGroup(
				thisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, thisLayout.createSequentialGroup()
						.addContainerGap(486, Short.MAX_VALUE)
						.addComponent(okButton, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(cancelButton)
						.addContainerGap())
				.addGroup(thisLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(thisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(switchPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(enableCheckBox))
						.addContainerGap())
				);
		// Equalises the OK and Cancel widths, so OK's fixed preferred width of 57 is raised to
		// Cancel's width when Cancel is wider.
		thisLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});
		thisLayout.setVerticalGroup(
				thisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(thisLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(enableCheckBox)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(switchPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(thisLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(okButton)
								.addComponent(cancelButton))
								.addContainerGap())
				);
	}
}
