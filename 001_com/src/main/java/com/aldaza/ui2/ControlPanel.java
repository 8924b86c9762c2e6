package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.MemoryDownload;

/**
 * Settings page for the date and time: the internet clock (NTP) switch, the primary and secondary
 * time servers and the country. Apply sends them together (MainControl, opcode 33). The device's
 * clock ('R' [26]) is read when the page is shown and again every ten seconds (DateTimeSyncTask).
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

	JLabel dateLabel;
	JLabel timeLabel;
	DeviceState state;
	MainControl commands;
	SocketConnection sender;
	RequestScheduler scheduler;
	/** Reads left while the device reports its clock as not set (state below 2). */
	int retryCount;
	/** A reply that asks for another read keeps the request waiting for the next reply. */
	boolean rescheduleOnSend = true;
	private Timer syncTimer;
	/** The device's countries, one a line of its country list file; read once (CountryListTask). */
	static String[] countryNames = new String[0];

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
		this.dateLabel = new JLabel();
		this.timeLabel = new JLabel();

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
				.addComponent(this.dateLabel)
				.addComponent(this.timeLabel)
				.addComponent(this.internetClockPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(this.titleLabel)
				.addComponent(this.dateLabel)
				.addComponent(this.timeLabel)
				.addComponent(this.internetClockPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

		this.config = context.getDeviceSettings();
		this.state = context.getDeviceState();
		this.commands = context.getMainControl();
		this.sender = context.getConnection().getConnection();
		this.scheduler = context.getRequestScheduler();
		this.syncTimer = new Timer(0, new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				requestDateTime();
			}
		});
		this.syncTimer.setRepeats(false);
	}

	@Override
	protected void load() {
		this.defaultCountryCheck.setSelected(this.config.dateTimeBtpEnable.value);
		this.priServerField.setText(this.config.dateTimePriServer.value);
		this.secServerField.setText(this.config.dateTimeSecServer.value);
		refreshCountryList();
		this.countryCombo.setSelectedItem(this.config.dateTimeCountry.value);
		selectDefaultCountry();
		scheduleNextSync(this, 0);
		// the country list is downloaded from the device ("/etc/rx/country.txt", the client's own
		// name for it) while the transfer slot is free
		if (countryNames.length == 0 && this.state.activeTransfer == null) {
			MemoryDownload download = new MemoryDownload(this.session);
			download.setCallback(new CountryListTask(this, this));
			this.state.activeTransfer = download;
			download.download("/etc/rx/", "country.txt");
		}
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

	@Override
	protected void onClose() {
		this.syncTimer.stop();
		this.scheduler.cancelByName("dateTimeSyncCallback");
	}

	/** Asks the device for its clock ('R' [26]); DateTimeSyncTask shows the reply. */
	final void requestDateTime() {
		this.scheduler.cancelByName("dateTimeSyncCallback");
		this.scheduler.addRequest(new DateTimeSyncTask(this, this, "dateTimeSyncCallback"), this.state.dateDetail, 9999999, null, null);
		this.commands.commandPacket.sendByte((byte) 0x26);
		this.sender.write(this.commands.commandPacket);
	}

	/** Reads the device clock again after the given seconds. */
	static void scheduleNextSync(ControlPanel panel, int seconds) {
		panel.syncTimer.setInitialDelay(seconds * 1000);
		panel.syncTimer.restart();
	}

	/** One half of the [26] reply (seconds, minutes, hours, day, month, year) as text. */
	static String formatDateTime(ControlPanel panel, byte state, int[] values) {
		return String.format("%04d/%02d/%02d %02d:%02d:%02d", values[5], values[4], values[3], values[2], values[1], values[0]);
	}

	/** The country choice lists the device's countries, keeping the country shown. */
	final void refreshCountryList() {
		Object country = this.countryCombo.getSelectedItem();
		this.countryCombo.setModel(new DefaultComboBoxModel(countryNames));
		this.countryCombo.setSelectedItem(country);
	}

	/** The server and country fields are editable only while the internet clock is on. */
	final void selectDefaultCountry() {
		boolean on = this.defaultCountryCheck.isSelected();
		this.priServerField.setEnabled(on);
		this.secServerField.setEnabled(on);
		this.countryCombo.setEnabled(on);
	}

	/** The internet clock switch and the country choice both refresh the clock controls. */
	static void onSelect(ControlPanel panel, ActionEvent event) {
		panel.selectDefaultCountry();
	}
}
