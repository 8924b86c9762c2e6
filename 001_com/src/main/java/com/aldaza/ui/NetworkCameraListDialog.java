/*
 * Shows shared network cameras in a table backed by IpConfigTableModel and lets the user pick one
 * to add. The constructor lays out the table and buttons, takes its settings, state and request
 * scheduler from the session, cancels earlier requests under the three callback names, then queues
 * all three callbacks. addPressed rejects a row that hits the ONVIF limit or matches a camera
 * already configured; otherwise it stores the row in payload and sets done. cancelPressed leaves
 * done false. Both unregister the callbacks before hiding the panel.
 */
package com.aldaza.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.ByteArrayState;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui.table.EditButtonRenderer;
import com.aldaza.ui.table.IpConfigTableModel;
import com.aldaza.ui.table.MaskCellEditor;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui.table.StatusRenderer;

public final class NetworkCameraListDialog extends CallbackPanel
{
	public NetworkCameraListDialog(AppContext session, String label, Command cb)
	{
		super(session, cb);
		this.cameraTable = new RowHeaderTablePanel();
		this.refreshButton = new JButton();
		this.cancelButton = new JButton();
		this.addButton = new JButton();

		// This local bundle, loaded for the panel's locale, only labels the buttons; it hides the
		// bundle field, which is filled from the session further down.
		ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());

		this.refreshButton.setText(bundle.getString("refresh"));
		this.refreshButton.addActionListener(new DwCancelListener(this));

		this.cancelButton.setText(bundle.getString("cancel"));
		this.cancelButton.addActionListener(new DwApplyListener(this));

		this.addButton.setText(bundle.getString("add"));
		this.addButton.addActionListener(new DwRefreshListener(this));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(this.cameraTable, GroupLayout.DEFAULT_SIZE, 831, Short.MAX_VALUE)
				.addGroup(layout.createSequentialGroup()
					.addComponent(this.refreshButton)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 566, Short.MAX_VALUE)
					.addComponent(this.addButton, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(this.cancelButton))
				)
				.addContainerGap())
		);

		// Gives the add and cancel buttons the same width.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { this.addButton, this.cancelButton });
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(this.cameraTable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(this.refreshButton)
					.addComponent(this.cancelButton)
					.addComponent(this.addButton))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			)
		);


		// The field set here supplies the warning texts that addPressed shows.
		this.bundle = this.session.getStrings();

		this.connection = this.session.getConnection().getConnection();
		this.mainControl = this.session.getMainControl();
		this.deviceState = this.session.getDeviceState();

		this.settings = this.session.getDeviceSettings();
		this.routineManager= this.session.getRequestScheduler();
		this.label = label;

		// Cancels requests already queued under the three callback names; it must run before the
		// addRequest calls below, or it would cancel the new ones too.
		this.unregisterCallbacks();

		IpConfigTableModel tableModel = new IpConfigTableModel(this.session);
		this.cameraTable.getTable().setModel(tableModel);
		JTable table = this.cameraTable.getTable();
		// Columns of type ByteArrayState show an edit button and are edited with MaskCellEditor;
		// String columns go through StatusRenderer.
		table.setDefaultRenderer(ByteArrayState.class, new EditButtonRenderer(this.session, 1));
		table.setDefaultEditor(ByteArrayState.class, new MaskCellEditor(this.session, null));
		table.setDefaultRenderer(String.class, new StatusRenderer(this.session));

		this.cameraTable.getTable().getTableHeader().setReorderingAllowed(false);
		this.cameraTable.adjustColumnSizes(0, 0, false);
		this.cameraTable.addColumnHeaderList();
		this.cameraTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

		if (this.routineManager == null) {
			this.routineManager = this.session.getRequestScheduler();
		}

		// The received callback is tied to settings.shareCamAck and the edit callback to
		// deviceState.shareNetworkState, both with the same 0x98967F argument. The list callback
		// has no object and the argument 1000, as in refreshPressed.
		this.routineManager.addRequest(
				this.receivedRoutineCallback,
				this.settings.shareCamAck,
				0x98967F, null, null);
		this.routineManager.addRequest(
				this.listRoutineCallback,
				null,
				1000, null, null);

		this.routineManager.addRequest(
				this.editRoutineCallback,
				this.deviceState.shareNetworkState,
				0x98967F, null, null);
	}

	/**
	 * Makes the table re-read every row from its model, rebuilds the row header list and switches
	 * to resizing all columns, where the constructor used subsequent-columns mode.
	 */
	final void refreshTable() {
		IpConfigTableModel model = (IpConfigTableModel) this.cameraTable.getTable().getModel();
		model.fireTableDataChanged();
		this.cameraTable.addColumnHeaderList();
		this.cameraTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	}

	/**
	 * The names must match those given to the three callback fields; with a null scheduler nothing
	 * is cancelled.
	 */
	final void unregisterCallbacks() {
		if (this.routineManager != null) {
			this.routineManager.cancelByName("shareNetworkCameraReceivedRoutineCallback");
			this.routineManager.cancelByName("shareNetworkCamListRoutineCallback");
			this.routineManager.cancelByName("shareNetworkCameraEditRoutineCallback");
		}
	}

	/**
	 * Queues the list callback again with the same arguments the constructor used.
	 */
	static void refreshPressed(NetworkCameraListDialog dialog, ActionEvent event) {
		dialog.routineManager.addRequest(dialog.listRoutineCallback, null, 1000, null, null);
	}

	/**
	 * Hides the panel with done false and payload left as it was.
	 */
	static void cancelPressed(NetworkCameraListDialog dialog, ActionEvent event) {
		dialog.unregisterCallbacks();
		dialog.done = false;
		dialog.setVisible(false);
	}

	// Accepts the selected shared camera unless the ONVIF limit is reached or it is already added.
	static void addPressed(NetworkCameraListDialog dialog, ActionEvent event) {
		// getSelectedRow returns -1 when nothing is selected, and then the method does nothing.
		int selectedRow = dialog.cameraTable.getTable().getSelectedRow();
		if (selectedRow >= 0) {
			// The row index goes straight into shareCamTypeMode and shareCamIpArr, so table rows
			// must line up with these arrays. A type byte of 1 is refused once hasMaxResolution
			// reports the ONVIF limit.
			if (dialog.settings.shareCamTypeMode.bytes[selectedRow] == 1 && dialog.settings.hasMaxResolution()) {
				String message = dialog.bundle.getString("you_have_reach_the_max_num_of_onvif_cam");
				MessageDialog warning = new MessageDialog(dialog.session, dialog.bundle.getString("warning"), message, null);
				dialog.session.dialogs.show(warning);
				return;
			}
			// Compares the selected address with the string AppContext.toIpAddress builds from ip1
			// to ip4 of each of the first count setting blocks; count must not exceed the number
			// of blocks.
			int count = dialog.settings.cameraCount.getCount();
			String address = dialog.settings.shareCamIpArr.names[selectedRow];
			boolean alreadyAdded = false;
			for (int i = 0; i < count; i++) {
				if (address.equals(AppContext.toIpAddress(dialog.settings.settingBlocks.blocks[i].ip1,
						dialog.settings.settingBlocks.blocks[i].ip2,
						dialog.settings.settingBlocks.blocks[i].ip3,
						dialog.settings.settingBlocks.blocks[i].ip4))) {
					alreadyAdded = true;
					break;
				}
			}
			if (alreadyAdded) {
				String message = dialog.bundle.getString("cam_already_added");
				MessageDialog warning = new MessageDialog(dialog.session, dialog.bundle.getString("warning"), message, null);
				dialog.session.dialogs.show(warning);
				return;
			}
			// payload is set only together with done being true.
			dialog.unregisterCallbacks();
			dialog.payload = selectedRow;
			dialog.done = true;
			dialog.setVisible(false);
		}
	}

	/**
	 * Empties the shared camera arrays and then redraws the table from them.
	 */
	static void clearCameraList(NetworkCameraListDialog dialog) {
		dialog.settings.clearShareNetworkArrays();
		dialog.refreshTable();
	}

	private JButton addButton;
	private JButton cancelButton;
	RowHeaderTablePanel cameraTable;
	private JButton refreshButton;

	DeviceSettings settings = null;
	DeviceState deviceState = null;
	SocketConnection connection = null;
	MainControl mainControl = null;
	ResourceBundle bundle = null;
	RequestScheduler routineManager = null;
	/**
	 * Field initializers run before the constructor body, so all three callbacks exist when the
	 * constructor queues them. Each name string is the key unregisterCallbacks cancels by.
	 */
	Command listRoutineCallback = new RefreshViewCallback(this, this, "shareNetworkCamListRoutineCallback");
	private Command receivedRoutineCallback = new ResetStateCallback(this, this, "shareNetworkCameraReceivedRoutineCallback");
	private Command editRoutineCallback = new EditRoutineCallback(this, this, "shareNetworkCameraEditRoutineCallback");
}
