/*
 * Builds a Swing screen that lists the server's disks in a table and offers buttons to format the
 * selected disk, format every disk or scan every disk. The button handlers open a password dialog,
 * the confirm methods open red warning dialogs, and the format and scan methods start the work.
 * Starting the work means disabling the controls, opening a progress dialog, scheduling a polling
 * job on the job queue and sending a disk command through the command queue. onActivate rebuilds
 * the table model every time the panel is shown, installs feature-dependent editors and the SMART
 * checkbox, and then requests the overall status. onDeactivate cancels this panel's queued jobs.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import com.aldaza.dialog.ConfirmDialog;
import com.aldaza.dialog.PasswordVerifyDialog;
import com.aldaza.dialog.ProgressDialog;
import com.aldaza.service.MainControl;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.settings.DiskInfo;
import com.aldaza.stream.CommandQueue;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.task.JobQueue;
import com.aldaza.ui.table.DiskCell;
import com.aldaza.ui.table.DiskUsageRenderer;
import com.aldaza.ui.table.HddTableModel;
import com.aldaza.ui.table.LockButtonRenderer;
import com.aldaza.ui.table.RestartWarningEditor;
import com.aldaza.ui.table.TablePanel;

/**
 * Panel to format, scan and configure the hard disks of the server.
 */
public final class HddManagePanel extends BasePanel {

	/**
	 * Null until the end of the constructor, where it is taken from the context. The constructor
	 * labels use their own locale bundle instead; this field serves the dialogs opened later.
	 */
	ResourceBundle bundle = null;
	/**
	 * Carries every disk command built below to the server; filled at the end of the constructor.
	 */
	CommandQueue viewManager;
	private JPanel emptyPanel = new JPanel();
	MainControl hddService;// hard disk drive service
	DeviceState serverState;
	DeviceSettings featureConfig;
	/**
	 * Can be null; each format and scan method fetches it again from the context before
	 * scheduling.
	 */
	JobQueue taskRunner;

	private JLabel titleLabel = new JLabel();
	private JPanel hardDiskDetailPanel = new JPanel();
	JButton formatSelectedButton = new JButton();
	JLabel statusLabel = new JLabel();
	JProgressBar progressBar = new JProgressBar();
	TablePanel hddTable = new TablePanel();
	JLabel waitingIconLabel = new JLabel();
	private JLabel unlockHintLabel = new JLabel();
	private JPanel actionPanel = new JPanel();
	private JButton formatAllButton = new JButton();
	private JButton scanAllButton = new JButton();
	private JPanel smartPanel = new JPanel();
	private JCheckBox smartCheckBox = new JCheckBox();

	/**
	 * Stays -1 until a row holding a disk is picked in onDiskSelected. formatSelectedDisk sends it
	 * as the disk index byte.
	 */
	int selectedRow = -1;
	/**
	 * Set to true by onActivate and to false by onDeactivate.
	 */
	boolean active = true;
	/**
	 * Replaced by a new dialog each time showProgressDialog runs.
	 */
	ProgressDialog progressDialog = null;
	int lastRow = -1;

	/**
	 * Each status callback is built with this panel passed twice and a callback name string.
	 */
	BackgroundTask formatAllCallback = new FormatHddStatusChecker(this, this,
			"formatAllDiskCallback");
	BackgroundTask formatCallback = new FormatHddStatusPoller(this, this,
			"formatDiskCallback");
	BackgroundTask scanCallback = new ScanDiskStatusPoller(this, this,
			"scanDiskCallback");
	/**
	 * Kept in a field so that onActivate can remove and re-add the same instance; repeated
	 * activations then never stack duplicate header listeners.
	 */
	private MouseAdapter headerMouseListener = new ParentPanel(this);
	/**
	 * Same reason as the header listener: the single instance is removed before it is added again
	 * on each activation.
	 */
	private ListSelectionListener selectionListener = new SelectionChangeListener(this);
	BackgroundTask overAllStatusCallback = new DiskFormatPanel(this, this,
			"overAllHddStatusCallback");

	/**
	 * Creates the progress dialog shown while a disk operation runs.
	 * 
	 * @param message the message
	 */
	private void showProgressDialog(String message) {
		// The dialog shares serverState.progressHandler, which closeProgressPopup dismisses when
		// the operation ends.
		progressDialog = new ProgressDialog(appContext, message, serverState.progressHandler);
		// The dialog takes its range from progressBar, so the dialog and the panel's bar use the
		// same bounds.
		progressDialog.setRange(
				progressBar.getMaximum(), progressBar.getMinimum());
		progressDialog.setValue(0);
		// Clears the shared progress value so the new run does not start from the value left by
		// the previous one.
		serverState.formatProgress.value = 0;
	}

	/**
	 * Creates the HDD management panel.
	 * 
	 * @param context the context
	 */
	public HddManagePanel(AppContext context) {
		// The superclass must be built first, because it supplies appContext and getBundleLocale,
		// which are used below.
		super(context);

		{
			// Gives emptyPanel a layout whose only content is a 100 by 100 gap that may stretch
			// without limit.
			javax.swing.GroupLayout emptyPanelLayout = new javax.swing.GroupLayout(
					emptyPanel);
			emptyPanel.setLayout(emptyPanelLayout);
			emptyPanelLayout.setHorizontalGroup(emptyPanelLayout
					.createParallelGroup(
							javax.swing.GroupLayout.Alignment.LEADING).addGap(
							0, 100, Short.MAX_VALUE));
			emptyPanelLayout
					.setVerticalGroup(emptyPanelLayout
							.createParallelGroup(
									javax.swing.GroupLayout.Alignment.LEADING)
							.addGap(0, 100, Short.MAX_VALUE));
		}

		// The title uses the label's current font, enlarged by 6 points.
		titleLabel.setFont(titleLabel.getFont().deriveFont(
				titleLabel.getFont().getSize() + 6f));
		// Loaded for the panel's locale and used only for the fixed labels built in this
		// constructor.
		final ResourceBundle lb = ResourceBundle.getBundle(
				"com/aldaza/resources/Strings", getBundleLocale());
		titleLabel.setText(lb.getString("hdd_management"));
		final GroupLayout hardDiskDetailPanelLayout = new GroupLayout(
				hardDiskDetailPanel);
		hardDiskDetailPanel.setLayout(hardDiskDetailPanelLayout);
		hardDiskDetailPanel.setBorder(BorderFactory
				.createTitledBorder(lb.getString("hard_disk_detail")));
		formatSelectedButton.setText(lb.getString("format_selected_disk"));

		/* Button to invoke format hard disk */
		formatSelectedButton.addActionListener(new FormatSelectedListener(this));

		// Literal text, not taken from the bundle.
		statusLabel.setText("Status");
		progressBar.setStringPainted(true);
		// The leading slash resolves the image from the root of the classpath, not from this
		// class's package.
		waitingIconLabel.setIcon(new ImageIcon(getClass().getResource(
				"/com/aldaza/Widget/waiting.gif")));

		unlockHintLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// This text never stays on screen: onActivate either hides the label or replaces the text.
		unlockHintLabel.setText("jLabel1");
		// Horizontal layout: the table spans the full width from 580 pixels upward. The progress
		// bar is fixed at 288 pixels, and a stretchable gap of at least 165 pushes the format
		// button to the right edge. Below that, the status label, an 18-pixel gap and the 37-pixel
		// waiting icon form one row, and the hint label is right-aligned at 274 pixels.
		hardDiskDetailPanelLayout
				.setHorizontalGroup(hardDiskDetailPanelLayout.createParallelGroup(
						GroupLayout.Alignment.LEADING).addGroup(
						hardDiskDetailPanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										hardDiskDetailPanelLayout
												.createParallelGroup(
														GroupLayout.Alignment.LEADING)
												.addComponent(
														hddTable,
														GroupLayout.Alignment.TRAILING,
														GroupLayout.DEFAULT_SIZE,
														580, Short.MAX_VALUE)
												.addGroup(
														hardDiskDetailPanelLayout
																.createSequentialGroup()
																.addComponent(
																		progressBar,
																		GroupLayout.PREFERRED_SIZE,
																		288,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED,
																		165,
																		Short.MAX_VALUE)
																.addComponent(
																		formatSelectedButton))
												.addGroup(
														hardDiskDetailPanelLayout
																.createSequentialGroup()
																.addComponent(
																		statusLabel)
																.addGap(18, 18,
																		18)
																.addComponent(
																		waitingIconLabel,
																		GroupLayout.PREFERRED_SIZE,
																		37,
																		GroupLayout.PREFERRED_SIZE))
												.addComponent(
														unlockHintLabel,
														GroupLayout.Alignment.TRAILING,
														GroupLayout.PREFERRED_SIZE,
														274,
														GroupLayout.PREFERRED_SIZE))
								.addContainerGap()));

		// Vertical layout: the table is fixed at 110 pixels tall and followed by an 18-pixel gap.
		// Next comes the progress bar aligned on a baseline with the format button, then the
		// 21-pixel icon and status row. A gap of at least 16 pixels that can grow sits above the
		// hint label.
		hardDiskDetailPanelLayout
				.setVerticalGroup(hardDiskDetailPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								hardDiskDetailPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(hddTable,
												GroupLayout.PREFERRED_SIZE,
												110, GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18)
										.addGroup(
												hardDiskDetailPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																progressBar,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																formatSelectedButton))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												hardDiskDetailPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																waitingIconLabel,
																GroupLayout.PREFERRED_SIZE,
																21,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																statusLabel,
																GroupLayout.PREFERRED_SIZE,
																21,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												16, Short.MAX_VALUE)
										.addComponent(unlockHintLabel)));

		// An empty title draws the border frame without a caption; the smart panel uses the same
		// style.
		actionPanel.setBorder(BorderFactory.createTitledBorder(""));
		formatAllButton.setText(lb.getString("format_all_disk"));

		/* Button to call format all hard disk */
		formatAllButton.addActionListener(new FormatAllListener(this));
		scanAllButton.setText(lb.getString("scan_all_disk"));

		/* Button to scan all hard disks */
		scanAllButton.addActionListener(new ScanAllListener(this));
		final GroupLayout actionPanelLayout = new GroupLayout(actionPanel);
		actionPanel.setLayout(actionPanelLayout);
		// The leading gap of at least 277 pixels can grow, which keeps the two buttons, 145 and
		// 148 pixels wide, against the right edge.
		actionPanelLayout
				.setHorizontalGroup(actionPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								actionPanelLayout
										.createSequentialGroup()
										.addContainerGap(277, Short.MAX_VALUE)
										.addComponent(formatAllButton,
												GroupLayout.PREFERRED_SIZE,
												145, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(scanAllButton,
												GroupLayout.PREFERRED_SIZE,
												148, GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		// Both buttons sit on a shared baseline, and the gap below them takes any extra height.
		actionPanelLayout
				.setVerticalGroup(actionPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								actionPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												actionPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																scanAllButton)
														.addComponent(
																formatAllButton))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		smartPanel.setBorder(BorderFactory.createTitledBorder(""));
		smartCheckBox.setText(lb.getString("enable_smart_hdd")); // NOI18N
		final GroupLayout smartPanelLayout = new GroupLayout(smartPanel);
		smartPanel.setLayout(smartPanelLayout);
		// The checkbox sits at the left, and a trailing gap of at least 457 pixels fills the rest
		// of the row.
		smartPanelLayout.setHorizontalGroup(smartPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						smartPanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(smartCheckBox)
								.addContainerGap(457,
										Short.MAX_VALUE)));
		smartPanelLayout
				.setVerticalGroup(smartPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								smartPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(smartCheckBox)
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		// The top level stacks the title, the disk detail panel, the action panel and the smart
		// panel. The title row ends in a fixed 468-pixel gap.
		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						layout.createSequentialGroup().addContainerGap().addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(hardDiskDetailPanel,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE).addGroup(
										layout.createSequentialGroup().addComponent(titleLabel,
												GroupLayout.DEFAULT_SIZE, 144,
												Short.MAX_VALUE).addGap(468,
												468, 468)).addGroup(GroupLayout.Alignment.TRAILING,
										layout.createSequentialGroup().addGroup(
												layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(
														smartPanel,
														GroupLayout.Alignment.LEADING,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
														.addComponent(
																actionPanel,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
														.addContainerGap()))));
		// The final gap of at least 62 pixels below the smart panel absorbs any extra height.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup().addComponent(titleLabel)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(hardDiskDetailPanel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(actionPanel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(smartPanel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(62, Short.MAX_VALUE)));

		// The static handlers below read these fields; none of them is set before this point.
		bundle = context.getStrings();
		viewManager = appContext.getSession().getCommandQueue();
		hddService = appContext.getMainControl();
		serverState = appContext.getDeviceState();
		featureConfig = appContext.getDeviceSettings();
		taskRunner = appContext.getRequestScheduler();
	}

	/**
	 * Enables or disables the disk controls; the waiting icon is shown while
	 * they are disabled.
	 * 
	 * @param enabled whether the controls are enabled
	 */
	private void setButtonsEnabled(boolean enabled) {
		// One switch covers the three buttons and the table. The waiting icon is shown exactly
		// when the controls are disabled.
		formatAllButton.setEnabled(enabled);
		formatSelectedButton.setEnabled(enabled);
		scanAllButton.setEnabled(enabled);
		waitingIconLabel.setVisible(!enabled);
		hddTable.setEnabled(enabled);
	}

	@Override
	protected final void onDeactivate() {
		// The null check is needed because taskRunner is only filled when the context returned a
		// scheduler. cancelByKey is given this panel as the key.
		active = false;
		if (taskRunner != null) {
			taskRunner.cancelByKey(this);
		}
		super.onDeactivate();
	}

	@Override
	protected final void onActivate() {
		// Support for feature 262180 decides whether the unlock hint, the DiskCell editor and
		// renderer, and the lock header renderer are installed.
		boolean editable = featureConfig.featureSupport
				.isSupported(262180);
		active = true;
		// A fresh model is built on every activation, so the table reflects the current disk data
		// and not data from a previous visit.
		HddTableModel model = new HddTableModel(appContext);
		hddTable.getTable().setModel(model);
		// Removing first makes re-adding idempotent. Swing ignores removing a listener that is not
		// registered, so the first activation is unaffected.
		hddTable.getTable().getSelectionModel().removeListSelectionListener(
				selectionListener);
		hddTable.getTable().getSelectionModel().addListSelectionListener(
				selectionListener);
		hddTable.allowEditing(true);
		hddTable.installCellRenderer();

		unlockHintLabel.setVisible(editable);
		if (editable) {
			unlockHintLabel.setText(bundle
					.getString("_press_for_unlock_enable_disable_hdd_feature"));
			// The feature is locked again on every activation, whatever state it was left in.
			serverState.hddFeatureUnlocked = false;

			JTable table = hddTable.getTable();
			table.setDefaultEditor(DiskCell.class, new RestartWarningEditor());
			table.setDefaultRenderer(DiskCell.class, new DiskUsageRenderer());

			// The column that receives the lock button header is located through
			// model.findColumn(6).
			TableColumn column = table.getColumnModel().getColumn(
					model.findColumn(6));
			LockButtonRenderer renderer = new LockButtonRenderer(appContext);
			column.setHeaderRenderer(renderer);

			JTableHeader header = table.getTableHeader();
			// Column reordering is disabled. The header mouse listener is removed and then added,
			// for the same reason as the selection listener.
			header.setReorderingAllowed(false);
			header.removeMouseListener(headerMouseListener);
			header.addMouseListener(headerMouseListener);
		}

		// column fit
		hddTable.fitColumns(0);
		// Auto-resize is set after fitColumns(0).
		hddTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		// hdd smart check feature
		editable = featureConfig.featureSupport
				.isSupported(589881);
		// The checkbox is visible only when feature 589881 is supported. It is then checked only
		// when smartHddEnable holds exactly 1; any other value leaves it unchecked.
		smartCheckBox.setVisible(editable);
		if (editable) {
			smartCheckBox
					.setSelected(featureConfig.smartHddEnable.value == 1);
		}

		// disable the buttons in this panel before the overall status is
		// received
		setButtonsEnabled(false);
		// setButtonsEnabled(false) has just made the waiting icon visible; this hides it again, so
		// the controls stay disabled without the icon.
		waitingIconLabel.setVisible(false);

		// update the overall disk status and enable/disable the panel if
		// necessary
		hddService.sendAlarmSettings(overAllStatusCallback);
	}

	@Override
	protected final boolean applySettings() {
		// Only writes the checkbox state (1 when checked, 0 otherwise) and only when feature
		// 589881 is supported. It returns true in every case, and no setting is sent from here.
		boolean editable = featureConfig.featureSupport
				.isSupported(589881);
		if (editable) {
			featureConfig.smartHddEnable.value = smartCheckBox
					.isSelected() ? (byte) 1 : (byte) 0;
		}
		return true;
	}

	/**
	 * Asks for the password before formatting the selected disk.
	 */
	static void formatSelectedButtonPressed(HddManagePanel panel, ActionEvent event) {
		// The password dialog accepts 16 characters when long passwords are enabled and 6
		// otherwise. The event argument is not read.
		int passwordLength = panel.featureConfig.longPassword.enabled ? 16 : 6;
		PasswordVerifyDialog dialog = new PasswordVerifyDialog(panel.appContext,
				panel.bundle.getString("password_verify"), passwordLength,
				new FormatSelectedPasswordCallback(panel, panel));
		panel.appContext.dialogManager.showDialog(dialog);
	}

	/**
	 * Asks for the password before formatting all disks.
	 */
	static void formatAllButtonPressed(HddManagePanel panel, ActionEvent event) {
		// Same password length rule as for the selected disk, but the callback is the one for
		// formatting all disks.
		int passwordLength = panel.featureConfig.longPassword.enabled ? 16 : 6;
		PasswordVerifyDialog dialog = new PasswordVerifyDialog(panel.appContext,
				panel.bundle.getString("password_verify"), passwordLength,
				new FormatAllPasswordCallback(panel, panel));
		panel.appContext.dialogManager.showDialog(dialog);
	}

	/**
	 * Asks for the password before scanning all disks.
	 */
	static void scanAllButtonPressed(HddManagePanel panel, ActionEvent event) {
		// Same password length rule; the callback is the one for scanning all disks.
		int passwordLength = panel.featureConfig.longPassword.enabled ? 16 : 6;
		PasswordVerifyDialog dialog = new PasswordVerifyDialog(panel.appContext,
				panel.bundle.getString("password_verify"), passwordLength,
				new ScanAllPasswordCallback(panel, panel));
		panel.appContext.dialogManager.showDialog(dialog);
	}

	static void confirmFormatSelectedDisk(HddManagePanel panel) {
		// The warning text is wrapped in a red font tag and passed through AppContext.toHtml,
		// under a "warning" title.
		ConfirmDialog dialog = new ConfirmDialog(panel.appContext,
				panel.bundle.getString("warning"),
				AppContext.toHtml("<font color =  \"#ff0000\">"
						+ panel.bundle.getString("format_hdd_need_restart_server_apply_setting_and_start_format")
						+ "</font>\n"),
				new FormatSelectedConfirmCallback(panel, panel));
		panel.appContext.dialogManager.showDialog(dialog);
	}

	static void confirmScanAllDisks(HddManagePanel panel) {
		// Only a message and a callback are passed, with no separate title.
		ConfirmDialog dialog = new ConfirmDialog(panel.appContext,
				panel.bundle.getString("scan_all_disk_take_long_time_are_you_sure_to_scan_all_hdd"),
				new ScanAllConfirmCallback(panel, panel));
		panel.appContext.dialogManager.showDialog(dialog);
	}

	static void confirmFormatAllDisks(HddManagePanel panel) {
		// Same red warning text as for a single disk, but with no title argument.
		ConfirmDialog dialog = new ConfirmDialog(panel.appContext,
				AppContext.toHtml("<font color =  \"#ff0000\">"
						+ panel.bundle.getString("format_hdd_need_restart_server_apply_setting_and_start_format")
						+ "</font>\n"),
				new FormatAllConfirmCallback(panel, panel));
		panel.appContext.dialogManager.showDialog(dialog);
	}

	/**
	 * Remembers the selected disk and enables the format button if the disk
	 * can be formatted.
	 */
	static void onDiskSelected(HddManagePanel panel, int row) {
		// The table row index is used directly as the index into the disk list. When the entry is
		// null, selectedRow keeps its previous value.
		DiskInfo disk = (DiskInfo) panel.serverState.hddInfo.disks.get(row);
		boolean editable = panel.featureConfig.featureSupport.isSupported(262180);
		if (disk != null) {
			panel.selectedRow = row;
			// Enables formatting only for a disk with capacity above 0 that, when feature 262180
			// is supported, is also enabled. Example: capacity 500 with the feature supported and
			// the disk not enabled disables the button; the same disk without the feature enables
			// it.
			if (disk.capacity > 0L && (!editable || disk.enabled)) {
				panel.formatSelectedButton.setEnabled(true);
				return;
			}
			panel.formatSelectedButton.setEnabled(false);
			return;
		}
		panel.formatSelectedButton.setEnabled(false);
	}

	static void formatSelectedDisk(HddManagePanel panel) {
		// Order of steps: disable the controls, make sure a job queue exists, open and reset the
		// progress dialog, schedule the polling job with serverState.pollInterval and 9999999, and
		// only then send the command.
		panel.setButtonsEnabled(false);
		if (panel.taskRunner == null) {
			panel.taskRunner = panel.appContext.getRequestScheduler();
		}
		panel.showProgressDialog(panel.bundle.getString("hdd_formating"));
		panel.progressBar.setValue(0);
		panel.taskRunner.schedule(new FormatSelectedJob(panel, panel),
				panel.serverState.pollInterval, 9999999, null, null);
		// The command carries the remembered row, narrowed to a byte, as the disk index.
		panel.hddService.hddCommand.setDiskOperation((byte) 0, (byte) 0,
				(byte) panel.selectedRow);
		panel.viewManager.send(panel.hddService.hddCommand);
		panel.waitingIconLabel.setVisible(true);
	}

	/**
	 * Follows the same sequence as formatSelectedDisk, but polls with FormatAllJob and sends a
	 * command without a disk index.
	 */
	static void formatAllDisks(HddManagePanel panel) {
		panel.setButtonsEnabled(false);
		if (panel.taskRunner == null) {
			panel.taskRunner = panel.appContext.getRequestScheduler();
		}
		panel.showProgressDialog(panel.bundle.getString("hdd_formating"));
		panel.progressBar.setValue(0);
		panel.taskRunner.schedule(new FormatAllJob(panel, panel),
				panel.serverState.pollInterval, 9999999, null, null);
		// The second byte is 0 here and 1 in scanAllDisks; that byte is the only difference
		// between the two commands.
		panel.hddService.hddCommand.setOperation((byte) 0, (byte) 0);
		panel.viewManager.send(panel.hddService.hddCommand);
	}

	/**
	 * Follows the same sequence as formatAllDisks, with its own progress text and ScanAllJob.
	 */
	static void scanAllDisks(HddManagePanel panel) {
		panel.setButtonsEnabled(false);
		if (panel.taskRunner == null) {
			panel.taskRunner = panel.appContext.getRequestScheduler();
		}
		panel.showProgressDialog(panel.bundle.getString("hard_disk_scanning"));
		panel.progressBar.setValue(0);
		panel.taskRunner.schedule(new ScanAllJob(panel, panel),
				panel.serverState.pollInterval, 9999999, null, null);
		System.out.println("Start Scanning All Hdd");
		panel.hddService.hddCommand.setOperation((byte) 0, (byte) 1);
		panel.viewManager.send(panel.hddService.hddCommand);
		panel.waitingIconLabel.setVisible(true);
	}

	/**
	 * Lets other classes in the package reach the private setButtonsEnabled.
	 */
	static void setControlsEnabled(HddManagePanel panel, boolean enabled) {
		panel.setButtonsEnabled(enabled);
	}

	static void closeProgressPopup(HddManagePanel panel) {
		System.out.println("Exit the procressbar pop up");
		// Dismisses through the handler that showProgressDialog shared with each ProgressDialog.
		panel.serverState.progressHandler.dismiss();
	}

	/**
	 * Sends the given state for every disk to the server.
	 */
	static void setAllDiskStates(HddManagePanel panel, int state) {
		// Sends one command per disk, reusing the single hddCommand object: it is changed and sent
		// again on each pass. Example: a count of 3 sends indices 0, 1 and 2. A count of 0 or
		// below sends nothing.
		int count = panel.serverState.hddCount.value;
		if (count >= 0) {
			for (int i = 0; i < count; i++) {
				panel.hddService.hddCommand.setDiskState((byte) i, (byte) state);
				panel.viewManager.send(panel.hddService.hddCommand);
			}
		}
	}

	static void refreshTable(HddManagePanel panel) {
		// The cast requires the HddTableModel installed by onActivate, so this must not be called
		// before the panel has been activated once.
		HddTableModel model = (HddTableModel) panel.hddTable.getTable().getModel();
		model.refresh();
	}

	/**
	 * Returns the index of the first disk with a capacity, or -1 if none.
	 */
	static int findFirstAvailableDisk(HddManagePanel panel) {
		// Example: with a count of 3 and entries of capacity 0, null and 250, the method returns
		// 2. A count of 0 or below returns -1 at once.
		int count = panel.serverState.hddCount.value;
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				DiskInfo disk = (DiskInfo) panel.serverState.hddInfo.disks.get(i);
				if (disk != null && disk.capacity > 0L) {
					return i;
				}
			}
		}
		return -1;
	}

	static void confirmUnlockHddFeature(HddManagePanel panel) {
		// Builds three red paragraphs in a single HTML string. The dialog title joins the
		// "enable_disable_hdd" and "warning" texts with a dash.
		String message = AppContext.toHtml("<html><font color =  \"#ff0000\">"
				+ panel.bundle.getString("enable_disable_hdd_for_recording_will_be_unlocked")
				+ "</font>\n"
				+ "<html><font color =  \"#ff0000\">"
				+ panel.bundle.getString("system_will_be_restarted_after_changing_the_hdd_usage")
				+ "</font>\n"
				+ "<html><font color =  \"#ff0000\">"
				+ panel.bundle.getString("are_you_sure_to_unlock_this_feature_")
				+ "</font></html>");
		ConfirmDialog dialog = new ConfirmDialog(panel.appContext,
				panel.bundle.getString("enable_disable_hdd") + " - "
						+ panel.bundle.getString("warning"),
				message, new UnlockHddFeatureCallback(panel, panel));
		panel.appContext.dialogManager.showDialog(dialog);
	}

}
