/*
 * Edits one alarm input's settings, held in a StatusBlock in the device's event matrix. loadItem
 * reads the block's bytes into radio groups and two delay combo boxes. It shows or hides the
 * alarm-source, tamper and zone sections according to what the device reports it supports.
 * readItem writes the current selections back into the block at the same index and returns the
 * item, but only after a loadItem has succeeded. The OK and Cancel hooks record the outcome in
 * accepted and hide the panel, and the entry/exit zone radio enables or disables the delay
 * controls.
 */
package com.aldaza.ui2;

import com.aldaza.listeners.ChoiceModel;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.StatusBlock;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;

public final class AlarmSettingPanel extends BaseDialog
{
	/**
	 * Set only by a loadItem call whose block is valid; while null, readItem returns null without
	 * touching any settings.
	 */
	private ZoneEntryView currentItem = null;
	/**
	 * One choice model per delay combo box, both filled with the same interval names, so entry and
	 * exit delays share one value scale.
	 */
	private ChoiceModel entryDelayModel, exitDelayModel;
	/**
	 * Device settings taken from the context at construction; used for the feature checks in
	 * loadItem and readItem.
	 */
	private DeviceSettings settings;

	public AlarmSettingPanel(AppContext au, BackgroundTask bt)
	{
		super(au, bt);
		// Every component field is created here, so this must run before the rest of the
		// constructor and before any loadItem call.
		initComponents();
		settings = au.getSettings();
		au.refresh();
		title = context.getStrings().getString("alarm_setting");
		
		// The models are built after initComponents and reach the combo boxes only in loadItem,
		// which replaces the placeholder items set during layout.
		entryDelayModel = new ChoiceModel(context);
		entryDelayModel.setChoices(DeviceSettings.recordIntervalNames, null);
		exitDelayModel = new ChoiceModel(context);
		exitDelayModel.setChoices(DeviceSettings.recordIntervalNames, null);
	}

	public final void loadItem(ZoneEntryView item)
	{
		// The block is looked up by the item's index; an invalid block leaves the panel and
		// currentItem unchanged.
		StatusBlock data = context.getSettings().eventMatrix.getParamByIndex(item.index);
		if (!data.isValid())
			return;
		
		// Alarm source is shown only when the device reports support for feature 131101; a stored
		// value other than 0 or 1 selects neither radio, so the group keeps its earlier selection.
		if (settings.featureSupport.supports(131101))
		{
			alarmSrcPanel.setVisible(true);
			byte alarmSrc = data.getByte19();
			switch (alarmSrc)
			{
			case 0:
				builtInRadio.setSelected(true);
				break;
			case 1:
				cameraRadio.setSelected(true);
				break;
			}
		}
		else
			alarmSrcPanel.setVisible(false);
		// Stored only after the block is known to be valid, so a failed load keeps whatever item
		// readItem would have used before.
		currentItem = item;
		byte type = data.getByte4();
		// Any nonzero type byte counts as normally closed, so a stored 3 is shown as normally
		// closed and readItem writes it back as 1.
		if (type == 0)
			normalOpenRadio.setSelected(true);
		else
			normalCloseRadio.setSelected(true);
		// The tamper byte maps 1 to single end of line, 2 to double end of line and every other
		// value to none; the panel is hidden when feature flag 7 is off.
		if (settings.featureFlags[7])
		{
			byte tamper = data.getByte5();
			if (tamper == 1)
				singleEndRadio.setSelected(true);
			else if (tamper == 2)
				doubleEndRadio.setSelected(true);
			else
				noneRadio.setSelected(true);
		}
		else
			tamperPanel.setVisible(false);
		// Zone type is shown when either feature 131094 or 131099 is supported; 1 maps to fire
		// zone, 2 to entry/exit and anything else to normal.
		if (settings.featureSupport.supports(131094) ||
				settings.featureSupport.supports(131099))
		{
			zonePanel.setVisible(true);
			byte zone = data.getByte6();
			if (zone == 1)
				fireZoneRadio.setSelected(true);
			else if (zone == 2)
				entryExitRadio.setSelected(true);
			else
				normalZoneRadio.setSelected(true);
		}
		else
			zonePanel.setVisible(false);
		// The delay bytes select the matching interval in each choice model before the models are
		// installed into the combo boxes.
		byte entry = data.getByte7();
		byte exit = data.getByte8();
		entryDelayModel.select(entry);
		exitDelayModel.select(exit);
		entryDelayBox.setModel(entryDelayModel);
		exitDelayBox.setModel(exitDelayModel);
		// Called last so the delay panel's enabled state matches the zone radio selected above.
		updateDelayVisibility();
	}

	public final MotionRow readItem()
	{
		if (currentItem == null)
			return null;
		// Reads the block through the item's own device settings; an invalid block returns the
		// item without writing anything.
		StatusBlock data = currentItem.device.getSettings().eventMatrix.getParamByIndex(currentItem.index);
		if (!data.isValid())
			return currentItem;
		
		// The alarm-source byte is written only under the same feature check that showed its
		// panel, so devices without the feature keep their stored value.
		if (settings.featureSupport.supports(131101))
		{
			data.setByte19((byte) (cameraRadio.isSelected() ? 1 : 0));
		}
		// Each radio group is encoded with the values loadItem decodes: with double end of line
		// selected byte5 becomes 2, and with neither fire nor entry/exit selected byte6 becomes 0.
		data.setByte4((byte) (normalOpenRadio.isSelected() ? 0 : 1));
		data.setByte5((byte) (singleEndRadio.isSelected() ? 1 : (doubleEndRadio.isSelected() ? 2 : 0)));
		data.setByte6((byte) (fireZoneRadio.isSelected() ? 1 : (entryExitRadio.isSelected() ? 2 : 0)));
		// Both delays come from the choice models' current selection, which the combo boxes edit
		// once loadItem has installed these models.
		data.setByte7(entryDelayModel.getSelected());
		data.setByte8((int) exitDelayModel.getSelected());
		// Returns the item that was loaded; the edits live in the settings block it points to.
		return currentItem;
	}

	/**
	 * The delay controls are enabled only while the entry/exit zone radio is selected.
	 */
	void updateDelayVisibility()
	{
		boolean b = entryExitRadio.isSelected();
		AppContext.setPanelEnabled(delayPanel, b);
	}

	/**
	 * Hook for the OK listener: marks the dialog accepted before hiding it, so accepted already
	 * holds the outcome once the panel is no longer visible.
	 */
	static void access$000(AlarmSettingPanel panel, ActionEvent event)
	{
		panel.accepted = true;
		panel.setVisible(false);
	}

	/**
	 * Hook for the Cancel listener: same as the OK hook but records accepted as false.
	 */
	static void access$100(AlarmSettingPanel panel, ActionEvent event)
	{
		panel.accepted = false;
		panel.setVisible(false);
	}

	/**
	 * Hook for the entry/exit radio's change listener, re-evaluating whether the delay controls
	 * are enabled.
	 */
	static void access$200(AlarmSettingPanel panel, ChangeEvent event)
	{
		panel.updateDelayVisibility();
	}

	/**
	 * Builds every component and puts each set of radios in a button group so that only one can be
	 * selected. Labels come from the Strings resource bundle for the UI locale. It also wires the
	 * OK, Cancel and entry/exit listeners and lays the sections out with GroupLayout.
	 */
	private void initComponents()
	{
		typeGroup = new ButtonGroup();
		tamperGroup = new ButtonGroup();
		zoneGroup = new ButtonGroup();
		alarmSrcGroup = new ButtonGroup();
		okButton = new JButton();
		cancelButton = new JButton();
		typePanel = new JPanel();
		normalOpenRadio = new JRadioButton();
		normalCloseRadio = new JRadioButton();
		tamperPanel = new JPanel();
		noneRadio = new JRadioButton();
		singleEndRadio = new JRadioButton();
		doubleEndRadio = new JRadioButton();
		zonePanel = new JPanel();
		normalZoneRadio = new JRadioButton();
		fireZoneRadio = new JRadioButton();
		entryExitRadio = new JRadioButton();
		delayPanel = new JPanel();
		entryDelayLabel = new JLabel();
		entryDelayBox = new JComboBox();
		exitDelayBox = new JComboBox();
		exitDelayLabel = new JLabel();
		alarmSrcPanel = new JPanel();
		builtInRadio = new JRadioButton();
		cameraRadio = new JRadioButton();

		ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getUiLocale());

		okButton.setText(bundle.getString("ok"));
		okButton.addActionListener(new OkButtonListener(this));
		
		cancelButton.setText(bundle.getString("cancel"));
		cancelButton.addActionListener(new CancelButtonListener(this));
		
		typePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("type")));
		
		typeGroup.add(normalOpenRadio);
		normalOpenRadio.setText(bundle.getString("normal_open"));
		
		typeGroup.add(normalCloseRadio);
		normalCloseRadio.setText(bundle.getString("normal_close"));

		GroupLayout typePanelLayout = new GroupLayout(typePanel);
		typePanel.setLayout(typePanelLayout);
		typePanelLayout.setHorizontalGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(typePanelLayout.createSequentialGroup().addContainerGap().addGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(normalOpenRadio).addComponent(normalCloseRadio)).addContainerGap(-1, 32767)));

		typePanelLayout.setVerticalGroup(typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(typePanelLayout.createSequentialGroup().addComponent(normalOpenRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(normalCloseRadio).addContainerGap(30, 32767)));

		tamperPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("tamper")));

		tamperGroup.add(noneRadio);
		noneRadio.setText(bundle.getString("none"));
		
		tamperGroup.add(singleEndRadio);
		singleEndRadio.setText(bundle.getString("single_end_of_line"));
		singleEndRadio.setToolTipText("");
		
		tamperGroup.add(doubleEndRadio);
		doubleEndRadio.setText(bundle.getString("double_end_of_line"));

		GroupLayout tamperPanelLayout = new GroupLayout(tamperPanel);
		tamperPanel.setLayout(tamperPanelLayout);
		tamperPanelLayout.setHorizontalGroup(tamperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(tamperPanelLayout.createSequentialGroup().addContainerGap().addGroup(tamperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(noneRadio).addComponent(singleEndRadio).addComponent(doubleEndRadio)).addContainerGap(-1, 32767)));

		tamperPanelLayout.setVerticalGroup(tamperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(tamperPanelLayout.createSequentialGroup().addComponent(noneRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(singleEndRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(doubleEndRadio).addContainerGap(-1, 32767)));

		zonePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("zone_type")));
		
		zoneGroup.add(normalZoneRadio);
		normalZoneRadio.setText(bundle.getString("normal"));
		
		zoneGroup.add(fireZoneRadio);
		fireZoneRadio.setText(bundle.getString("fire_zone"));
		
		zoneGroup.add(entryExitRadio);
		entryExitRadio.setText(bundle.getString("entry_exit_zone"));
		// Only the entry/exit radio has a listener; its change events also fire when another zone
		// radio takes the selection away, which keeps the delay panel in step.
		entryExitRadio.addChangeListener(new ZoneRadioChangeListener(this));

		entryDelayLabel.setText(bundle.getString("entry_delay_"));

		// Placeholder items; loadItem swaps in the delay choice models.
		entryDelayBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		exitDelayBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		exitDelayLabel.setText(bundle.getString("exit_delay_"));

		GroupLayout delayPanelLayout = new GroupLayout(delayPanel);
		delayPanel.setLayout(delayPanelLayout);
		// In these layout calls -2 is GroupLayout.PREFERRED_SIZE, -1 is DEFAULT_SIZE and 32767 is
		// Short.MAX_VALUE, so components keep their preferred size and trailing gaps may grow.
		delayPanelLayout.setHorizontalGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(delayPanelLayout.createSequentialGroup().addGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(exitDelayLabel).addComponent(entryDelayLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(entryDelayBox, -2, -1, -2).addComponent(exitDelayBox, -2, -1, -2))));

		delayPanelLayout.setVerticalGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(delayPanelLayout.createSequentialGroup().addGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(entryDelayLabel).addComponent(entryDelayBox, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(delayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(exitDelayLabel).addComponent(exitDelayBox, -2, -1, -2))));

		GroupLayout zonePanelLayout = new GroupLayout(zonePanel);
		zonePanel.setLayout(zonePanelLayout);
		// The delay panel sits 18 pixels to the right of the entry/exit radio and shares its row
		// vertically.
		zonePanelLayout.setHorizontalGroup(zonePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(zonePanelLayout.createSequentialGroup().addGroup(zonePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(normalZoneRadio).addComponent(fireZoneRadio).addGroup(zonePanelLayout.createSequentialGroup().addComponent(entryExitRadio).addGap(18, 18, 18).addComponent(delayPanel, -2, -1, -2))).addContainerGap(106, 32767)));

		zonePanelLayout.setVerticalGroup(zonePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(zonePanelLayout.createSequentialGroup().addComponent(normalZoneRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(fireZoneRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(zonePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(delayPanel, -2, -1, -2).addComponent(entryExitRadio)).addContainerGap(-1, 32767)));

		alarmSrcPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("alarm_src")));

		alarmSrcGroup.add(builtInRadio);
		builtInRadio.setText(bundle.getString("built_in"));
		
		alarmSrcGroup.add(cameraRadio);
		cameraRadio.setText(bundle.getString("camera"));

		GroupLayout alarmSrcPanelLayout = new GroupLayout(alarmSrcPanel);
		alarmSrcPanel.setLayout(alarmSrcPanelLayout);
		alarmSrcPanelLayout.setHorizontalGroup(alarmSrcPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(alarmSrcPanelLayout.createSequentialGroup().addContainerGap().addComponent(builtInRadio).addGap(63, 63, 63).addComponent(cameraRadio).addContainerGap(149, 32767)));

		alarmSrcPanelLayout.setVerticalGroup(alarmSrcPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(alarmSrcPanelLayout.createSequentialGroup().addContainerGap().addGroup(alarmSrcPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(builtInRadio).addComponent(cameraRadio)).addContainerGap(12, 32767)));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Type and tamper sit side by side above the full-width zone and alarm-source panels, with
		// the OK and Cancel buttons right-aligned below; the OK button is fixed at 57 pixels wide.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(layout.createSequentialGroup().addComponent(okButton, -2, 57, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(alarmSrcPanel, GroupLayout.Alignment.LEADING, -1, -1, 32767).addComponent(zonePanel, GroupLayout.Alignment.LEADING, -1, -1, 32767).addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup().addComponent(typePanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(tamperPanel, -2, -1, -2)))).addContainerGap(-1, 32767)));

		// From top to bottom the order is the type/tamper row, zone, alarm source, then the button
		// row aligned on text baseline.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(typePanel, -2, -1, -2).addComponent(tamperPanel, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(zonePanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(alarmSrcPanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(okButton)).addContainerGap(-1, 32767)));
	}

	private JButton cancelButton;

	private ButtonGroup alarmSrcGroup;
	private JRadioButton builtInRadio;
	private JPanel alarmSrcPanel;
	private JRadioButton cameraRadio;
	private JComboBox entryDelayBox;
	private JLabel entryDelayLabel;
	private JPanel delayPanel;
	private JComboBox exitDelayBox;
	private JLabel exitDelayLabel;
	private JButton okButton;
	private ButtonGroup tamperGroup;
	private JRadioButton doubleEndRadio;
	private JPanel tamperPanel;
	private JRadioButton noneRadio;
	private JRadioButton singleEndRadio;
	private ButtonGroup typeGroup;
	private JPanel typePanel;
	private JRadioButton normalCloseRadio;
	private JRadioButton normalOpenRadio;
	private JRadioButton entryExitRadio;
	private JRadioButton fireZoneRadio;
	private JRadioButton normalZoneRadio;
	private ButtonGroup zoneGroup;
	private JPanel zonePanel;
}
