/*
 * Settings page that lists device licenses and lets the user add or remove a license key. The Add
 * and Remove buttons are wired to AddLicenseAction and RemoveLicenseAction. access$000 strips
 * dashes from the key field and calls addLicense, which requires exactly 16 bytes. addLicense then
 * queues a SerialCallback job covering the license and license-status records, writes the key into
 * MainControl's parameter packet and sends that packet through the connection's command queue.
 * onShow installs a fresh LicenseTableModel and sets up the key field each time the page appears,
 * and access$700 asks MainControl for the license list through a LicenseRefreshCallback.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import com.aldaza.control.MainControl;
import com.aldaza.dialog.ConfirmPanel;
import com.aldaza.dialog.NoticePanel;
import com.aldaza.listeners.IntegerField;
import com.aldaza.settings.CompositeRecord;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.stream.CommandQueue;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.task.JobQueue;
import com.aldaza.ui.table.LicenseTableModel;
import com.aldaza.ui.table.TablePanel;

public final class LicenseSettingsPanel extends BasePanel {
	private JButton addButton;
	IntegerField licenseKeyField;
	TablePanel licenseTable;
	private JButton removeButton;
	private JLabel licenseHeaderLabel;
	private JLabel titleLabel;
	DeviceSettings capabilities;
	DeviceState settings;
	/**
	 * Job queue for license replies; it starts as the context's request scheduler and, if that is
	 * null, is replaced by getJobQueue() on the first addLicense.
	 */
	JobQueue serialHandler;
	CommandQueue licenseStore;
	/**
	 * Owns the parameter packet that addLicense fills and sends, and answers the license list
	 * query in access$700.
	 */
	MainControl licenseRegistry;
	ResourceBundle strings;
	/**
	 * Table row chosen for removal; -1 until the remove handler reads the selection, and still
	 * negative when no row is selected.
	 */
	int selectedRow;
	BackgroundTask pageListener;

	public LicenseSettingsPanel(AppContext appContext) {
		super(appContext);
		serialHandler = null;
		selectedRow = -1;
		pageListener = new LicenseListener(this, this);
		
		capabilities = appContext.getDeviceSettings();
		settings = appContext.getDeviceState();
		licenseRegistry = appContext.getMainControl();
		licenseStore = appContext.getConnection().getCommandQueue();
		serialHandler = appContext.getRequestScheduler();
		strings = appContext.getStrings();
		
		licenseHeaderLabel = new JLabel();
		titleLabel = new JLabel();
		addButton = new JButton();
		licenseTable = new TablePanel();
		removeButton = new JButton();
		licenseKeyField = new IntegerField();
		// The header font is six points larger than the label's default font.
		licenseHeaderLabel.setFont(licenseHeaderLabel.getFont().deriveFont(licenseHeaderLabel.getFont().getSize() + 6F));
		// Only the header uses currentLocale(); the labels and buttons below read the bundle for
		// the JVM default locale, so the two can show different languages when those locales
		// differ.
		ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", currentLocale());
		licenseHeaderLabel.setText(bundle.getString("license_setting"));
		java.util.ResourceBundle defaultBundle = ResourceBundle.getBundle("com/aldaza/resources/Strings");
		titleLabel.setText(defaultBundle.getString("license_key"));
		addButton.setText(defaultBundle.getString("add"));
		addButton.addActionListener(new AddLicenseAction(this));
		removeButton.setText(defaultBundle.getString("remove"));
		removeButton.addActionListener(new RemoveLicenseAction(this));
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// -2 is GroupLayout.PREFERRED_SIZE, so the key field, buttons and table keep the given
		// widths; the trailing container gap (default to 32767) absorbs any extra width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(licenseHeaderLabel)
								.addGroup(layout.createSequentialGroup().addComponent(titleLabel).addGap(18, 18, 18)
										.addComponent(licenseKeyField, -2, 223, -2).addGap(18, 18, 18)
										.addComponent(addButton, -2, 82, -2)).addComponent(removeButton, -2, 87, -2)
								.addComponent(licenseTable, -2, 459, -2)).addContainerGap(-1, 32767)));
		// Title, key field and Add button share one baseline row, and the table is held at 179
		// pixels high above the Remove button.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(licenseHeaderLabel).addGap(18, 18, 18)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(titleLabel)
								.addComponent(addButton).addComponent(licenseKeyField, -2, -1, -2))
						.addGap(18, 18, 18)
						.addComponent(licenseTable, -2, 179, -2)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(removeButton).addContainerGap(-1, 32767)));
	}

	/**
	 * Sends a license key of exactly 16 bytes under the given main type; any other length only
	 * shows an invalid serial number notice and sends nothing. The reply job is queued before the
	 * packet goes out.
	 */
	final void addLicense(byte bMainType, byte key[]) {
		if (key.length != 16) {
			NoticePanel notice = new NoticePanel(context, strings.getString("warning"),
					strings.getString("invalid_serial_number"), null);
			context.viewManager.showDialog(notice);
			return;
		}
		// Falls back to the context's job queue when the context supplied no request scheduler.
		if (serialHandler == null)
			serialHandler = context.getJobQueue();
		CompositeRecord record;
		(record = new CompositeRecord(context)).children.add(settings.licenseRecord);
		record.children.add(settings.licenseStatusRecord);
		serialHandler.enqueue(new SerialCallback(this, this), record, 9999999, null, null);
		// The key is written into MainControl's shared paramPacket, and that same object is what
		// gets sent.
		licenseRegistry.paramPacket.setLicense(bMainType, key);
		licenseStore.send(licenseRegistry.paramPacket);
	}

	@Override
	protected final void onShow() {
		// A new model is built on every show, so the table reflects the context as it is at that
		// moment.
		LicenseTableModel tableModel = new LicenseTableModel(context);
		licenseTable.getTable().setModel(tableModel);
		licenseTable.installColumnHeader();
		licenseTable.fitColumns(0);
		licenseKeyField.setFormatted(true);
		// 19 characters fit 16 key characters plus three dashes, which access$000 removes before
		// the 16-byte check; for example, ABCD-EFGH-IJKL-MNOP becomes 16 bytes.
		licenseKeyField.setMaxLength(19);
	}

	@Override
	protected final boolean isReady() {
		return true;
	}

	/**
	 * Removes all dashes from the field text and encodes the result with the platform default
	 * charset, so the 16-byte check counts encoded bytes, not characters; the result is submitted
	 * under main type 1.
	 */
	static void access$000(LicenseSettingsPanel panel, ActionEvent event) {
		String text = panel.licenseKeyField.getText();
		String key = text.replace("-", "");
		panel.addLicense((byte) 1, key.getBytes());
	}

	/**
	 * With no row selected, JTable returns -1 and only a warning is shown; otherwise removal waits
	 * for the user's answer in a confirm dialog handled by RemoveConfirmHandler.
	 */
	static void access$100(LicenseSettingsPanel panel, ActionEvent event) {
		panel.selectedRow = panel.licenseTable.getTable().getSelectedRow();
		if (panel.selectedRow < 0) {
			NoticePanel notice = new NoticePanel(panel.context, panel.strings.getString("warning"),
					panel.strings.getString("no_license_is_choosen"), null);
			panel.context.viewManager.showDialog(notice);
			return;
		}
		ConfirmPanel confirm = new ConfirmPanel(panel.context, panel.strings.getString("are_you_sure_to_remove_the_license"),
				new RemoveConfirmHandler(panel, panel));
		panel.context.viewManager.showDialog(confirm);
	}

	/**
	 * Resubmits the given key through addLicense with main type 2.
	 */
	static void access$500(LicenseSettingsPanel panel, byte bMainType, byte[] key) {
		panel.addLicense((byte) 2, key);
	}

	/**
	 * Requests the license list from MainControl; LicenseRefreshCallback receives the result.
	 */
	static void access$700(LicenseSettingsPanel panel) {
		panel.licenseRegistry.queryLicenses(new LicenseRefreshCallback(panel, panel));
	}
}
