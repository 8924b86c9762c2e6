package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;

/**
 * Settings page for the date and time: the internet clock (NTP) switch, the primary and secondary
 * time servers and the country. Apply sends them together (MainControl, opcode 33).
 */
public final class ControlPanel extends BaseSettingsPanel {

	private JLabel titleLabel;
	private JPanel internetClockPanel;
	JCheckBox defaultCountryCheck;
	private JLabel priServerLabel;
	JTextField priServerField;
	private JLabel secServerLabel;
	JTextField secServerField;
	private JLabel countryLabel;
	JComboBox countryCombo;

	DeviceSettings config;

	public ControlPanel(AppContext context) {
		super(context);

		this.titleLabel = new JLabel();
		this.internetClockPanel = new JPanel();
		this.defaultCountryCheck = new JCheckBox();
		this.priServerLabel = new JLabel();
		this.priServerField = new JTextField();
		this.secServerLabel = new JLabel();
		this.secServerField = new JTextField();
		this.countryLabel = new JLabel();
		this.countryCombo = new JComboBox();

		this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6.0F));

		ResourceBundle rb = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
		this.titleLabel.setText(rb.getString("date_time"));
		this.internetClockPanel.setBorder(BorderFactory.createTitledBorder(rb.getString("internet_clock")));
		this.defaultCountryCheck.setText(rb.getString("internet_clock"));
		this.defaultCountryCheck.addActionListener(new ControlSelectListener(this));
		this.priServerLabel.setText(rb.getString("primary_ntp_server"));
		this.secServerLabel.setText(rb.getString("secondary_ntp_server"));
		this.countryLabel.setText(rb.getString("country"));
		this.countryCombo.setEditable(true);
		this.countryCombo.addActionListener(new ControlDeleteListener(this));

		GroupLayout clockLayout = new GroupLayout(this.internetClockPanel);
		this.internetClockPanel.setLayout(clockLayout);
		clockLayout.setAutoCreateGaps(true);
		clockLayout.setAutoCreateContainerGaps(true);
		clockLayout.setHorizontalGroup(clockLayout.createParallelGroup()
				.addComponent(this.defaultCountryCheck)
				.addGroup(clockLayout.createSequentialGroup()
						.addGroup(clockLayout.createParallelGroup()
								.addComponent(this.priServerLabel)
								.addComponent(this.secServerLabel)
								.addComponent(this.countryLabel))
						.addGroup(clockLayout.createParallelGroup()
								.addComponent(this.priServerField, 200, 200, 300)
								.addComponent(this.secServerField, 200, 200, 300)
								.addComponent(this.countryCombo, 200, 200, 300))));
		clockLayout.setVerticalGroup(clockLayout.createSequentialGroup()
				.addComponent(this.defaultCountryCheck)
				.addGroup(clockLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(this.priServerLabel)
						.addComponent(this.priServerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGroup(clockLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(this.secServerLabel)
						.addComponent(this.secServerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGroup(clockLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(this.countryLabel)
						.addComponent(this.countryCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(layout.createParallelGroup()
				.addComponent(this.titleLabel)
				.addComponent(this.internetClockPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(this.titleLabel)
				.addComponent(this.internetClockPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

		this.config = context.getDeviceSettings();
	}

	@Override
	protected void load() {
		this.defaultCountryCheck.setSelected(this.config.dateTimeBtpEnable.value);
		this.priServerField.setText(this.config.dateTimePriServer.value);
		this.secServerField.setText(this.config.dateTimeSecServer.value);
		this.countryCombo.setSelectedItem(this.config.dateTimeCountry.value);
		updateInternetClock();
	}

	@Override
	protected boolean save() {
		this.config.dateTimeBtpEnable.value = this.defaultCountryCheck.isSelected();
		this.config.dateTimePriServer.value = this.priServerField.getText();
		this.config.dateTimeSecServer.value = this.secServerField.getText();
		Object country = this.countryCombo.getSelectedItem();
		this.config.dateTimeCountry.value = country == null ? "" : country.toString();
		return true;
	}

	/** The server and country fields are editable only while the internet clock is on. */
	private void updateInternetClock() {
		boolean on = this.defaultCountryCheck.isSelected();
		this.priServerField.setEnabled(on);
		this.secServerField.setEnabled(on);
		this.countryCombo.setEnabled(on);
	}

	/** The internet clock switch and the country choice both refresh the clock controls. */
	static void onSelect(ControlPanel panel, ActionEvent event) {
		panel.updateInternetClock();
	}
}
