/*
 * Shows a table of disk health rows and a report section with an export button, status label,
 * progress bar and path label. The constructor builds both GroupLayouts and then takes the
 * connection, main control, device state, device settings and scheduler from the inherited
 * session. load() must run next, since it installs the HddInfoTableModel, adds a row selection
 * listener and sends one request per disk. selectDisk sets selectedDisk and enables export only
 * for a disk whose model string is non-empty. exportDiskReport acts only when selectedDisk is
 * non-negative and the device is not busy. The static methods take the panel explicitly and work
 * on its package-visible fields.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.AppEnvironment;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.DiskInfo;
import com.aldaza.data.FileDownload;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui.table.HddInfoTableModel;
import com.aldaza.ui.table.RowHeaderTablePanel;

public final class LogTablePanel extends BaseSettingsPanel {
	/**
	 * Row-header table whose JTable gets its HddInfoTableModel in load(), not in the constructor.
	 */
	RowHeaderTablePanel tablePanel;
	/**
	 * Enabled or disabled by selectDisk according to whether the chosen disk entry has a model
	 * string.
	 */
	JButton exportButton;
	ResourceBundle strings = null;
	SocketConnection connection;
	MainControl mainControl;
	RequestScheduler scheduler;
	FileDownload download = null;
	DeviceState deviceState;
	private DeviceSettings settings;
	/**
	 * Index of the chosen row in diskList. It stays -1 until selectDisk sees a non-null entry, and
	 * exportDiskReport sends nothing while it is negative.
	 */
	int selectedDisk = -1;
	/**
	 * Set from AppEnvironment.getDesktopPath() as the constructor's last step.
	 */
	String desktopPath = "";
	private JPanel reportPanel;
	private JProgressBar progressBar;
	private JScrollPane scrollPane;
	private JLabel statusLabel;
	private JLabel titleLabel;
	JLabel pathLabel;
	AppEnvironment environment;
	/**
	 * Field initializers run after super(context) but before the constructor body, so this
	 * Command, built from the panel with the label OnReceivedDiskReportPath, exists before any
	 * widget is created.
	 */
	Command reportCommand = new SetupFileTask(this, this,
			"OnReceivedDiskReportPath");

	public LogTablePanel(AppContext context) {
		super(context);
		titleLabel = new JLabel();
		scrollPane = new JScrollPane();
		tablePanel = new RowHeaderTablePanel();
		reportPanel = new JPanel();
		exportButton = new JButton();
		progressBar = new JProgressBar();
		statusLabel = new JLabel();
		pathLabel = new JLabel();

		// Enlarges the title by 6 points over the default label font; for example, 12 becomes 18.
		titleLabel.setFont(titleLabel.getFont().deriveFont(
				titleLabel.getFont().getSize() + 6.0f));
		// The title uses the application locale, as does rb2 below, so all texts share one
		// language.
		ResourceBundle rb = ResourceBundle.getBundle(
				"com/aldaza/resources/Strings", this.getPanelLocale());
		titleLabel.setText(rb.getString("hdd_health_info"));
		scrollPane.setViewportView(tablePanel);

		ResourceBundle rb2 = ResourceBundle
				.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
		reportPanel
				.setBorder(BorderFactory.createTitledBorder(rb2
						.getString("hdd_disk_report")));

		exportButton.setText(rb2.getString("export_hdd_report"));
		exportButton.addActionListener(new ScheduleActionListener(this));
		// Makes the bar draw its percentage text inside itself.
		progressBar.setStringPainted(true);
		statusLabel.setText(rb2.getString("status"));
		pathLabel.setText(rb2.getString("path"));

		GroupLayout jPanel2Layout = new GroupLayout(reportPanel);
		reportPanel.setLayout(jPanel2Layout);
		// The progress bar and path label stretch from a preferred width of 490. The export button
		// and status label sit in a non-resizable group, so both take the width of the wider one.
		jPanel2Layout
				.setHorizontalGroup(jPanel2Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																progressBar,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																490,
																Short.MAX_VALUE)
														.addGroup(
																jPanel2Layout
																		.createParallelGroup(
																				javax.swing.GroupLayout.Alignment.TRAILING,
																				false)
																		.addComponent(
																				statusLabel,
																				javax.swing.GroupLayout.Alignment.LEADING,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				exportButton,
																				javax.swing.GroupLayout.Alignment.LEADING,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addComponent(
																pathLabel,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																490,
																Short.MAX_VALUE))
										.addContainerGap()));
		// Stacks the button, status, progress bar and path from top to bottom, with a fixed
		// 5-pixel gap above the bar and at least 46 pixels below the path.
		jPanel2Layout
				.setVerticalGroup(jPanel2Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(exportButton)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(statusLabel)
										.addGap(5, 5, 5)
										.addComponent(progressBar,
												GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(pathLabel)
										.addContainerGap(46, Short.MAX_VALUE)));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The title gets a preferred width of 192 plus a fixed 330-pixel gap. The report panel and
		// the scroll pane, which prefers 512, stretch across the remaining width.
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addGroup(
														layout.createSequentialGroup()
																.addComponent(
																		titleLabel,
																		GroupLayout.DEFAULT_SIZE,
																		192,
																		Short.MAX_VALUE)
																.addGap(330,
																		330, 330))
												.addGroup(
														GroupLayout.Alignment.TRAILING,
														layout.createSequentialGroup()
																.addGroup(
																		layout.createParallelGroup(
																				GroupLayout.Alignment.TRAILING)
																				.addComponent(
																						reportPanel,
																						javax.swing.GroupLayout.Alignment.LEADING,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						Short.MAX_VALUE)
																				.addComponent(
																						scrollPane,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						512,
																						Short.MAX_VALUE))
																.addContainerGap()))));

		// The scroll pane is pinned at 152 pixels high and the report panel at its preferred
		// height, so any extra height goes to the bottom gap.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(titleLabel)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(scrollPane,
										GroupLayout.PREFERRED_SIZE, 152,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(reportPanel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));

		// Collaborators are read only after the layout is built: strings come from the context and
		// the rest from the inherited session.
		strings = context.getStrings();
		connection = session.getConnection().getConnection();
		mainControl = session.getMainControl();
		deviceState = session.getDeviceState();
		settings = session.getDeviceSettings();
		scheduler = session.getRequestScheduler();
		environment = session.getEnvironment();
		environment.getSettings();
		desktopPath = AppEnvironment.getDesktopPath();
	}

	@Override
	protected void load() {
		// Re-reads the scheduler in case the session had none when the constructor ran.
		if (scheduler == null)
			scheduler = session.getRequestScheduler();

		// A new HddInfoTableModel is installed on each load; this is the model that
		// refreshDiskTable casts to.
		tablePanel.getTable().setModel(new HddInfoTableModel(session));
		tablePanel.getTable().getSelectionModel()
				.addListSelectionListener(new ListSelectionHandler(this));
		tablePanel.setClickSelectable(true);
		tablePanel.installCellRenderer();
		tablePanel.setContext(session);
		tablePanel.adjustColumnSizes(0, 0, false);
		tablePanel.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// Queues a SelectionRestoreTask on the scheduler against diskList before any per-disk
		// request is written.
		scheduler.addRequest(new SelectionRestoreTask(this, this),
				deviceState.diskList, 9999999, null,
				null);
		// Sends code 94 once per disk index, so a diskCount of 3 sends 0, 1 and 2. The single
		// commandPacket is refilled on each pass, so each write must come before the next
		// sendCode94. Indexes above 127 wrap negative in the byte cast.
		for (int i = 0; i < deviceState.diskCount.value; i++) {
			mainControl.commandPacket.sendCode94((byte) i);
			connection.write(mainControl.commandPacket);
		}
		// The report panel is hidden when the settings contain flag 589879
		reportPanel.setVisible(!settings.cameraCount
				.isChannelSet(589879));
	}

	@Override
	protected boolean save() {
		// No value on this panel is written back on save, so it always reports success.
		return true;
	}

	static void exportDiskReport(LogTablePanel panel, ActionEvent event) {
		// Clears the previous path first, so even a refused export leaves the label empty.
		panel.pathLabel.setText("");
		// Another transfer is still running on the device
		if (!panel.deviceState.diskReportPath.value.equals("")
				&& panel.deviceState.activeTransfer != null) {
			// The device counts as busy only when diskReportPath is non-empty and activeTransfer
			// is non-null; then the warning is shown and no request is made.
			MessageDialog dialog = new MessageDialog(panel.session,
					panel.strings.getString("warning"),
					panel.strings.getString("sever_busy_please_wait"), null);
			panel.session.dialogs.show(dialog);
			return;
		}
		// With no disk chosen (selectedDisk still -1), the click does nothing beyond clearing the
		// path.
		if (panel.selectedDisk >= 0) {
			if (panel.scheduler == null) {
				panel.scheduler = panel.session.getRequestScheduler();
			}
			// The report request goes through mainControl, not through the scheduler fetched
			// above, and carries a DiskReportTask built from the panel.
			panel.mainControl.requestHddStatus(new DiskReportTask(panel, panel));
		}
	}

	static void selectDisk(LogTablePanel panel, int index) {
		DiskInfo disk = (DiskInfo) panel.deviceState.diskList.entries
				.get(index);
		// A null entry leaves selectedDisk unchanged and falls through to disable export. A
		// non-null entry is selected even when no disk is installed: an entry whose model is ""
		// sets selectedDisk but still disables the button.
		if (disk != null) {
			panel.selectedDisk = index;
			if (!disk.model.equals("")) {
				System.out.println("Smart Disk " + panel.selectedDisk
						+ " is selected. Installed");
				panel.exportButton.setEnabled(true);
				return;
			}
			System.out.println("Smart Disk " + panel.selectedDisk
					+ " is selected. Not install");
		}
		panel.exportButton.setEnabled(false);
	}

	static void refreshDiskTable(LogTablePanel panel) {
		// Assumes load() has installed an HddInfoTableModel; with any other model this cast throws
		// ClassCastException.
		HddInfoTableModel model = (HddInfoTableModel) panel.tablePanel
				.getTable().getModel();
		model.refresh();
	}

	// Returns the index of the first installed disk, or -1 if there is none
	static int findFirstInstalledDisk(LogTablePanel panel) {
		// The count comes from diskCount and the entries from diskList, so that
		// list must hold at least count entries. A count of zero or less returns -1 directly.
		int count = panel.deviceState.diskCount.value;
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				DiskInfo disk = (DiskInfo) panel.deviceState.diskList.entries
						.get(i);
				// Null entries and entries with an empty model are skipped; for example, models
				// "", "X", "" return 1.
				if (disk != null && !disk.model.equals("")) {
					System.out.println("Smart Disk " + i + " is selected.");
					return i;
				}
			}
		}
		return -1;
	}
}
