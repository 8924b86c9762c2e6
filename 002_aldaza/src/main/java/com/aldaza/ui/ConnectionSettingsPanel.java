/*
 * Shows and edits four stream throughput settings (LAN, broadband, narrowband, mobile) as labelled
 * combo boxes under a title. The constructor builds the layout with placeholder combo models and
 * prepares one ChoiceModel per stream. refresh hides the rows of unsupported streams, enables only
 * the choices inside the device's min–max range, then loads each model from
 * settings.throughput.values and installs it in its combo. applySettings writes the four model
 * values back into that same array in the same index order and commits it.
 */
package com.aldaza.ui;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import com.aldaza.listeners.ChoiceModel;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.codec.AppContext;

public final class ConnectionSettingsPanel extends BasePanel
{
	private JLabel titleLabel;
	private JPanel panel;
	private JComboBox lanCombo;
	private JLabel lanLabel;
	private JComboBox broadbandCombo;
	private JLabel broadbandLabel;
	private JComboBox narrowbandCombo;
	private JLabel narrowbandLabel;
	private JComboBox mobileCombo;
	private JLabel mobileLabel;
	
	/**
	 * One model per stream, created in the constructor and installed into its combo by refresh;
	 * refresh loads them and applySettings reads them back.
	 */
	private ChoiceModel lanModel = null;
	private ChoiceModel broadbandModel = null;
	private ChoiceModel narrowbandModel = null;
	private ChoiceModel mobileModel = null;
	
	/**
	 * Fetched from the context once in the constructor; refresh reads feature support, throughput
	 * and its min and max from settings, and the mobile option from state.
	 */
	private DeviceSettings settings;
	private DeviceState state;

	public ConnectionSettingsPanel(AppContext context)
	{
		super(context);
		
		titleLabel = new JLabel();
		panel = new JPanel();
		mobileLabel = new JLabel();
		broadbandCombo = new JComboBox();
		broadbandLabel = new JLabel();
		lanCombo = new JComboBox();
		lanLabel = new JLabel();
		narrowbandCombo = new JComboBox();
		narrowbandLabel = new JLabel();
		mobileCombo = new JComboBox();

		// Enlarges the title by 6 points over the label's default font size, so a 12-point font
		// becomes 18.
		titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize()+6f));
		
		Locale locale = getUiLocale();
		// Strings are looked up for the panel's UI locale; getString throws
		// MissingResourceException if a key used below is absent from the bundle.
		ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", locale);
		
		titleLabel.setText(strings.getString("connection_setting"));

		panel.setBorder(BorderFactory.createTitledBorder(""));

		mobileLabel.setText(strings.getString("mobile_stream"));

		// Placeholder items only; refresh replaces each combo's model with its ChoiceModel.
		broadbandCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		broadbandLabel.setText(strings.getString("broadband_stream"));

		lanCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		lanLabel.setText(strings.getString("lan_stream"));

		narrowbandCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		narrowbandLabel.setText(strings.getString("narrowband_stream"));

		mobileCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		// Inner panel: a label column and a combo column separated by a fixed 95-pixel gap, with
		// combos fixed at 91 pixels wide; vertically each label is centred against its own combo,
		// one row per stream.
		GroupLayout panelLayout = new GroupLayout(panel);
		panel.setLayout(panelLayout);
		panelLayout.setHorizontalGroup(
			panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(lanLabel)
			.addComponent(broadbandLabel)
			.addComponent(narrowbandLabel)
			.addComponent(mobileLabel))
			.addGap(95, 95, 95)
			.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(lanCombo, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
			.addComponent(broadbandCombo, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
			.addComponent(narrowbandCombo, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
			.addComponent(mobileCombo, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		panelLayout.setVerticalGroup(
			panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
			.addComponent(lanLabel)
			.addComponent(lanCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
			.addComponent(broadbandCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addComponent(broadbandLabel))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
			.addComponent(narrowbandCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addComponent(narrowbandLabel))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
			.addComponent(mobileCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addComponent(mobileLabel))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// Outer layout places the title above the inner panel, which stretches horizontally but
		// keeps its preferred height.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(titleLabel)
			.addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addComponent(titleLabel)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		settings = this.context.getDeviceSettings();
		state = this.context.getDeviceState();
		
		// Every model lists the same bandwidthNames, so choice index b refers to the same entry in
		// all four combos and in the loop in refresh.
		lanModel = new ChoiceModel(this.context);
		lanModel.setItems(DeviceSettings.bandwidthNames);

		broadbandModel = new ChoiceModel(this.context);
		broadbandModel.setItems(DeviceSettings.bandwidthNames);

		narrowbandModel = new ChoiceModel(this.context);
		narrowbandModel.setItems(DeviceSettings.bandwidthNames);

		mobileModel = new ChoiceModel(this.context);
		mobileModel.setItems(DeviceSettings.bandwidthNames);
	}

	@Override
	public final void refresh()
	{
		// Indexes are fixed: 0 LAN, 1 broadband, 2 narrowband, 3 mobile; applySettings writes back
		// in this same order.
		byte[] res = settings.throughput.values;
		
		// feature codes of the LAN, broadband and narrowband streams
		boolean lan = settings.featureSupport.isSupported(524289);
		boolean broadband = settings.featureSupport.isSupported(524290);
		boolean narrowband = settings.featureSupport.isSupported(524291);
		// Mobile support comes from a per-device option keyed by the current config id rather than
		// from a feature code.
		boolean mobile = state.options.isEnabled(state.config.id, "kConnectionSupMobileStreamKey");
		
		// Hiding both label and combo removes a stream's whole row, but its model is still loaded
		// here and written back by applySettings.
		lanLabel.setVisible(lan);
		lanCombo.setVisible(lan);

		broadbandLabel.setVisible(broadband);
		broadbandCombo.setVisible(broadband);

		narrowbandLabel.setVisible(narrowband);
		narrowbandCombo.setVisible(narrowband);

		mobileLabel.setVisible(mobile);
		mobileCombo.setVisible(mobile);

		// disable the choices outside the supported range
		boolean limited = settings.throughputMax.values[0] > 0;
		// A maximum of 0 means no limit, so every choice stays enabled; otherwise only indexes
		// from min to max inclusive are enabled, e.g. min 1 and max 3 enable 1, 2 and 3 and
		// disable 0 and anything from 4 up. All four models get the same flags.
		for (int b = 0; b < DeviceSettings.bandwidthNames.length; b++) {
			boolean enabled = !limited || (b >= settings.throughputMin.values[0] && b <= settings.throughputMax.values[0]);
			lanModel.getFlags().setEnabled(b, enabled);
			broadbandModel.getFlags().setEnabled(b, enabled);
			narrowbandModel.getFlags().setEnabled(b, enabled);
			mobileModel.getFlags().setEnabled(b, enabled);
		}
		
		// Each value is set before its model is installed, so the combo can show the stored
		// selection as soon as setModel attaches the model.
		lanModel.setValue(res[0]);
		lanCombo.setModel(lanModel);

		broadbandModel.setValue(res[1]);
		broadbandCombo.setModel(broadbandModel);

		narrowbandModel.setValue(res[2]);
		narrowbandCombo.setModel(narrowbandModel);

		mobileModel.setValue(res[3]);
		mobileCombo.setModel(mobileModel);
	}
	
	@Override
	public final boolean applySettings()
	{
		// res is the settings' own throughput array, so these writes change it in place before
		// commit; hidden streams are written too, and true is returned regardless of the outcome.
		byte[] res = settings.throughput.values;
		res[0] = lanModel.getValue();
		res[1] = broadbandModel.getValue();
		res[2] = narrowbandModel.getValue();
		res[3] = mobileModel.getValue();
		settings.throughput.commit();
		return true;
	}
	
}
