/*
 * Settings page for licenses: a table of current licenses, a key field with an add button, a
 * remove button, and an auto-activation button with an error label. The static access$ methods do
 * the add, remove and auto-activation steps. Adding strips dashes from the key and calls
 * activateLicense, which rejects keys that are not 16 bytes long, queues a SerialCheckResponse
 * over two DeviceState records and then writes the activation packet to the connection. load fills
 * the table and, when a cameraCount flag is set, shows auto activation and registers
 * statusCallback for the cloud state. onClose cancels both named callbacks.
 */
package com.aldaza.ui2;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.RecordGroup;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui.table.LicenseTableModel;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui4.LimitedTextField;

public final class LicenseSettingPanel extends BaseSettingsPanel {
	private JLabel licenseKeyLabel;
	private JButton addButton;
	/**
	 * These four components are package-visible, so other classes in this package can reach them
	 * directly.
	 */
	JButton autoActivationButton;
	JLabel errorLabel;
	LimitedTextField licenseKeyField;
	RowHeaderTablePanel licenseTable;
	private JButton removeButton;
	private JLabel titleLabel;
	
	/**
	 * Taken from the context once, in the constructor; load reads its cameraCount flags.
	 */
	DeviceSettings settingsHolder;
	/**
	 * Supplies the records that activateLicense and load pass to the scheduler.
	 */
	DeviceState resourceHolder;
	/**
	 * Set by the constructor. activateLicense fetches it again from the session if it is still
	 * null, and onClose skips cancelling when it is null.
	 */
	RequestScheduler scheduler = null;  
	SocketConnection connection;  
	MainControl mainControl;
	ResourceBundle strings;
	/**
	 * -1 means no row is selected; access$100 fills it from the table and stops with a warning
	 * while it is below 0.
	 */
	int selectedRow = -1;
	
	/**
	 * Applied to the error label's visibility only when load shows the auto-activation button.
	 */
	boolean errorVisible = false;
	/** Set while an auto activation is running; AutoActivationResponse clears it. */
	boolean updating = false;
	
	/**
	 * onClose cancels this callback by its name, RequestLicenseStatusCallback.
	 */
	Command licenseStatusCallback = new BuzzerDisableResponse(this, this, "RequestLicenseStatusCallback");  
	
	/**
	 * load registers this callback for the cloud state record, and onClose cancels it under the
	 * name OnReceivedStatus.
	 */
	private Command statusCallback = new com.aldaza.ui2.AutoActivationResponse(this, this, "OnReceivedStatus");  
	  
	Command refreshCallback = new TreeRefreshCallback(this, this);
	
	public LicenseSettingPanel(AppContext context) {
		super(context);
		this.settingsHolder = context.getDeviceSettings();
		this.resourceHolder = context.getDeviceState();
		this.mainControl = context.getMainControl();
		// The SocketConnection is taken out of the context's connection object; activateLicense
		// writes packets to it.
		this.connection = context.getConnection().getConnection();
		this.scheduler = context.getRequestScheduler();
		this.strings = context.getStrings();
		
		initComponents();
		
	    // The title font is the current size plus 6 points.
	    this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6.0F));
	    // Labels come from the bundle for getPanelLocale(). Dialog texts come from the strings
	    // field taken from the context instead.
	    ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
	    this.titleLabel.setText(bundle.getString("license_setting"));
	    this.licenseKeyLabel.setText(bundle.getString("license_key"));
	    this.addButton.setText(bundle.getString("add"));
	    // Each button gets a listener that is built with this panel.
	    this.addButton.addActionListener(new AddLicenseListener(this));
	    this.removeButton.setText(bundle.getString("remove"));
	    this.removeButton.addActionListener(new RemoveLicenseListener(this));
	    this.autoActivationButton.setText(bundle.getString("auto_activation"));
	    this.autoActivationButton.addActionListener(new AutoActivationListener(this));
	    this.errorLabel.setForeground(Color.red);
	    // 4 is SwingConstants.RIGHT, so the error text sits against the label's right edge.
	    this.errorLabel.setHorizontalAlignment(4);
	    // The label always holds the failure text; load decides whether it is shown.
	    this.errorLabel.setText(bundle.getString("update_fail_please_try_again_later"));

		GroupLayout localGroupLayout = new GroupLayout(this);
		setLayout(localGroupLayout);

		// Horizontally the title comes first. Below it, the key label, a 223-pixel field and an
		// 82-pixel add button share one row. Then remove, the error label and auto activation
		// share a row that is bounded by the 459-pixel table. -2 is GroupLayout.PREFERRED_SIZE,
		// which fixes those widths.
		localGroupLayout.setHorizontalGroup(localGroupLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(localGroupLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								localGroupLayout
										.createParallelGroup(
												GroupLayout.Alignment.LEADING)
										.addComponent(this.titleLabel)
										.addGroup(
												localGroupLayout
														.createSequentialGroup()
														.addComponent(
																this.licenseKeyLabel)
														.addGap(18, 18, 18)
														.addComponent(
																this.licenseKeyField,
																-2, 223, -2)
														.addGap(18, 18, 18)
														.addComponent(
																this.addButton,
																-2, 82, -2))
										.addGroup(
												localGroupLayout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING,
																false)
														.addGroup(
																GroupLayout.Alignment.LEADING,
																localGroupLayout
																		.createSequentialGroup()
																		.addComponent(
																				this.removeButton,
																				-2,
																				87,
																				-2)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED,
																				-1,
																				32767)
																		.addComponent(
																				this.errorLabel,
																				-2,
																				231,
																				-2)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				this.autoActivationButton))
														.addComponent(
																this.licenseTable,
																GroupLayout.Alignment.LEADING,
																-2, 459, -2)))
						.addContainerGap(-1, 32767)));
		// Vertically the order is: title, key row, a 179-pixel table, then the button row.
		// Components within each row are aligned on their baseline.
		localGroupLayout
				.setVerticalGroup(localGroupLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								localGroupLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(this.titleLabel)
										.addGap(18, 18, 18)
										.addGroup(
												localGroupLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.licenseKeyLabel)
														.addComponent(
																this.addButton)
														.addComponent(
																this.licenseKeyField,
																-2, -1, -2))
										.addGap(18, 18, 18)
										.addComponent(this.licenseTable, -2,
												179, -2)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												localGroupLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.removeButton)
														.addComponent(
																this.autoActivationButton)
														.addComponent(
																this.errorLabel))
										.addContainerGap(-1, 32767)));
	}

	private void initComponents() {
	    this.titleLabel = new JLabel();
	    this.licenseKeyLabel = new JLabel();
	    this.addButton = new JButton();
	    this.licenseTable = new RowHeaderTablePanel();
	    this.removeButton = new JButton();
	    this.licenseKeyField = new LimitedTextField();
	    this.autoActivationButton = new JButton();
	    this.errorLabel = new JLabel();
	}

	/**
	 * mode and key go into the activation packet unchanged; key must be exactly 16 bytes long.
	 */
	final void activateLicense(byte mode, byte[] key) {
		MessageDialog localMessageDialog;
		// A 19-character entry with three dashes arrives here as 16 bytes and passes. Any other
		// length shows the invalid_serial_number warning, and nothing is queued or sent.
		if (key.length != 16) {
			localMessageDialog = new MessageDialog(this.session,
					this.strings.getString("warning"),
					this.strings.getString("invalid_serial_number"), null);

			this.session.dialogs.show(localMessageDialog);
			return;
		}

		// Recovers the scheduler from the session if the constructor got none.
		if (this.scheduler == null)
			this.scheduler = this.session.getRequestScheduler();

		// The reply handler queued below watches both ptzZoomLevelAck records added to this group.
		RecordGroup localRecordGroup = new RecordGroup(this.session);

		localRecordGroup.children.add(this.resourceHolder.ptzZoomLevelAck);

		localRecordGroup.children.add(this.resourceHolder.ptzZoomLevelAckReply);

		// The response handler is queued before the packet is written, so it is already registered
		// by the time a reply can come back; 9999999 is the same value load passes.
		this.scheduler.addRequest(new SerialCheckResponse(this, this),
				localRecordGroup, 9999999, null, null);

		// The shared settingPacket on mainControl is filled with the mode and key and then sent as
		// a whole.
		this.mainControl.settingPacket.writeOpcodeNeg124(mode, key);

		this.connection.write(this.mainControl.settingPacket);
	}

	@Override
	protected final void load() {
		// A new LicenseTableModel is built from the session on every load.
		LicenseTableModel localLicenseTableModel = new LicenseTableModel(this.session);

		this.licenseTable.getTable().setModel(localLicenseTableModel);
		this.licenseTable.addColumnHeaderList();
		this.licenseTable.setContext(this.session);
		RowHeaderTablePanel localRowHeaderTablePanel;
		(localRowHeaderTablePanel = this.licenseTable).adjustColumnSizes(0,
				0, false);
		
	    this.licenseKeyField.setRequired(true);
	    // 19 characters hold 16 key characters plus three dashes, which access$000 strips before
	    // the length check.
	    this.licenseKeyField.setLength(19);
	    
	    // The remove button is hidden whenever cameraCount reports 589887 as set.
	    this.removeButton.setVisible(!this.settingsHolder.cameraCount.isChannelSet(589887));
		
		// Flag 589888 controls both whether auto activation is shown and whether the cloud state
		// is requested.
		boolean localBoolean = this.settingsHolder.cameraCount
				.isChannelSet(589888);

		this.autoActivationButton.setVisible(localBoolean);

		if (localBoolean) {
			this.autoActivationButton.setEnabled(true);

			this.scheduler.addRequest(this.statusCallback, this.resourceHolder.cloudState, 9999999, null, null);

			// errorVisible takes effect only at this point, so a change to it shows up on the next
			// load that has auto activation enabled.
			this.errorLabel.setVisible(this.errorVisible);
		}
	}

	@Override
	protected final boolean save() {
		// Writes nothing and returns true.
		return true;
	} 

	@Override
	protected final void onClose() {
		// Both callbacks are removed by name before the base class closes the panel; without a
		// scheduler there is nothing to cancel.
		if (this.scheduler != null) {
			this.scheduler.cancelByName("RequestLicenseStatusCallback");
			this.scheduler.cancelByName("OnReceivedStatus");
		}
		super.onClose();
	}

	static void access$000(LicenseSettingPanel panel, ActionEvent event) {
		// the key is typed with dashes as separators
		String key = panel.licenseKeyField.getText().replace("-", "");
		// getBytes uses the platform default charset, so the 16-byte check counts encoded bytes,
		// not typed characters.
		panel.activateLicense((byte) 1, key.getBytes());
	}

	static void access$100(LicenseSettingPanel panel, ActionEvent event) {
		// The row is read fresh on each click, so the stored index always reflects the latest
		// selection.
		panel.selectedRow = panel.licenseTable.getTable().getSelectedRow();
		// getSelectedRow gives -1 when nothing is selected; the user is warned and no dialog for
		// removal opens.
		if (panel.selectedRow < 0) {
			MessageDialog warningDialog = new MessageDialog(panel.session,
					panel.strings.getString("warning"),
					panel.strings.getString("no_license_is_choosen"), null);
			panel.session.dialogs.show(warningDialog);
			return;
		}
		// This method only asks for confirmation; the removal itself is left to the
		// RemoveLicenseCallback handed to the dialog.
		ConfirmDialog confirmDialog = new ConfirmDialog(panel.session,
				panel.strings.getString("are_you_sure_to_remove_the_license"),
				new RemoveLicenseCallback(panel, panel));
		panel.session.dialogs.show(confirmDialog);
	}

	static void access$200(LicenseSettingPanel panel, ActionEvent event) {
		// Only shows the dialog; AutoActivationConfirmCallback is handed to it.
		ConfirmDialog confirmDialog = new ConfirmDialog(panel.session,
				panel.strings.getString("information"),
				panel.strings.getString("are_you_sure_to_start_auto_license_activiation_"),
				new AutoActivationConfirmCallback(panel, panel));
		panel.session.dialogs.show(confirmDialog);
	}

	// always activates with mode 2, the passed mode is ignored
	static void access$600(LicenseSettingPanel panel, byte mode, byte[] key) {
		// Goes through the same 16-byte check and packet path as a typed key.
		panel.activateLicense((byte) 2, key);
	}

	static void access$1500(LicenseSettingPanel panel) {
		// The request is made by MainControl, with a LicenseActivationCallback built for this
		// panel as its callback.
		panel.mainControl.requestLicenseActivation(new LicenseActivationCallback(panel, panel));
	}
}
