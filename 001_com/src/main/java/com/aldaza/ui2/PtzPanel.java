/*
 * Engineer page with two tabs: one uploads a local file to a server path and loads the PTZ driver,
 * the other reads, edits, generates and re-calibrates the PTZ zoom table. Each button click builds
 * a packet on request.commandPacket or request.settingPacket and writes it through sender, then
 * registers a named handler with rpcClient that watches a device value for the reply. Uploads and
 * driver downloads share the single deviceData.activeTransfer slot, so only one of them can run at
 * a time. Handlers still pending are cancelled by name when the page closes.
 */
package com.aldaza.ui2;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.AppEnvironment;
import com.aldaza.codec.Command;
import com.aldaza.codec.FileDialogMode;
import com.aldaza.codec.FileExtensionFilter;
import com.aldaza.codec.FileFilterMode;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.ByteCursor;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.FileUpload;
import com.aldaza.data.MemoryDownload;
import com.aldaza.ptz.DriverFile;
import com.aldaza.ptz.PtzController;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui.ProgressDialog;
import com.aldaza.ui.WaitDialog;
import com.aldaza.ui.table.EditorContext;
import com.aldaza.ui.table.IndexRenderer;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui.table.ValueCellEditor;
import com.aldaza.ui.table.ZoomOrderTableModel;

/**
 * Engineer control panel for uploading files, loading the PTZ driver and managing the PTZ zoom table.
 */
public final class PtzPanel extends BaseSettingsPanel {

	private JScrollPane tabScrollPane;
	private JScrollPane logScrollPane;
	private JSeparator separator;
	private JButton applyButton;
	private JButton browseButton;

	/** The JTextArea object to show log text */
	JTextArea logArea;
	private JButton downloadDriverButton;
	/** The JTabbedPane object holding the upload and PTZ tabs */
	private JTabbedPane tabbedPane;
	private JPanel uploadPanel;
	private JButton getZoomLevelButton;
	private JPanel ptzTabPanel;
	private JPanel zoomLevelPanel;
	private JButton generateTableButton;
	private JLabel titleLabel;
	/**
	 * Package-private so code outside this class can reach it; its text is switched to "Cancel"
	 * when an upload starts.
	 */
	JButton startUploadButton;
	private JLabel uploadFileLabel;
	JTextField localFileField;
	/**
	 * Range is reset to 0..100 in load() and its value set back to 0 at each upload start;
	 * setStringPainted(true) makes it draw its value as text.
	 */
	JProgressBar progressBar;
	private JLabel serverPathLabel;
	JTextField serverPathField;
	/** The RowHeaderTablePanel object to show the PTZ zoom table */
	RowHeaderTablePanel zoomTable;
	private JButton recalibrateButton;

	/*
	 * Data Model
	 */
	DeviceSettings device;
	/**
	 * Shared device state: activeTransfer, the PTZ zoom level arrays and counts, and progressIcon
	 * all come from here.
	 */
	DeviceState deviceData;
	/**
	 * Every packet this page builds is sent through this one connection.
	 */
	SocketConnection sender;
	MainControl request;
	/**
	 * Set in the constructor, and fetched again from the session by any method that finds it null
	 * before registering handlers.
	 */
	RequestScheduler rpcClient;

	/** The localized strings */
	ResourceBundle messages = null;
	/**
	 * Supplies file dialogs, stored preferences, folder lookups and path helpers for the upload
	 * and driver steps.
	 */
	AppEnvironment dialogService = null;
	/** The FileExtensionFilter object used by the file dialog */
	FileExtensionFilter dialogHelper = null;
	/**
	 * Chooses what the upload button does: start a new upload when false, stop the active transfer
	 * when true. Only startUploadButtonActionPerformed sets it here.
	 */
	boolean uploading = false;
	/** The MemoryDownload object to manage downloaded requests */
	MemoryDownload downloadTask = null;
	/** The DriverFile object to manage driver file. */
	DriverFile driverStore = null;
	/**
	 * Taken from device.ptzController in the constructor and taken again each time the driver
	 * download button is used.
	 */
	PtzController ptzDriver = null;
	/** The log text */
	String logText = "";
	/** The ProgressDialog object shown while the PTZ is calibrating */
	ProgressDialog progressDialog = null;

	/** The Command object used to handle zoom value responses */
	Command zoomTableCallback = new BusyReleaseHandler(this, this, "zoomTablereceivedCallback");
	/** The Command object used to handle file upload progress */
	Command uploadCallback = new ProgressHandler2(this, this);

	/**
	 * Create a PtzPanel object with an AppContext object.
	 * 
	 * @param session
	 *            the AppContext object providing device data and services
	 */
	public PtzPanel(AppContext session) {
		// The session that the later code uses is not declared in this class, so it is inherited
		// from BaseSettingsPanel.
		super(session);
		this.titleLabel = new JLabel();
		this.tabScrollPane = new JScrollPane();
		this.tabbedPane = new JTabbedPane();
		this.uploadPanel = new JPanel();
		this.serverPathLabel = new JLabel();
		this.serverPathField = new JTextField();
		this.localFileField = new JTextField();
		this.uploadFileLabel = new JLabel();
		this.browseButton = new JButton();
		this.startUploadButton = new JButton();
		this.progressBar = new JProgressBar();
		this.separator = new JSeparator();
		this.downloadDriverButton = new JButton();
		this.logScrollPane = new JScrollPane();
		this.logArea = new JTextArea();
		this.ptzTabPanel = new JPanel();
		this.zoomLevelPanel = new JPanel();
		this.generateTableButton = new JButton();
		this.zoomTable = new RowHeaderTablePanel();
		this.getZoomLevelButton = new JButton();
		this.applyButton = new JButton();
		this.recalibrateButton = new JButton();

		// The title font is derived from the label's own font with its size raised by 6 points;
		// for a 12 point default this gives 18.
		this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6f));

		// Two bundles are in use: this one, looked up with getPanelLocale(), labels only the title
		// and the PTZ tab, while messages, taken from the session below, supplies the dialog
		// texts.
		ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		titleLabel.setText(strings.getString("engineer_control"));

		this.tabbedPane.setTabPlacement(SwingConstants.LEFT);

		// The upload tab labels and buttons use fixed English text, not bundle lookups.
		this.serverPathLabel.setText("Server path:");

		this.uploadFileLabel.setText("Upload file:");

		this.browseButton.setText("Browse..");
		this.browseButton.addActionListener(new CancelActionListener(this));

		this.startUploadButton.setText("Start upload");
		startUploadButton.addActionListener(new ApplyActionListener(this));

		this.progressBar.setStringPainted(true);

		this.downloadDriverButton.setText("Download PTZ Driver Test");
		this.downloadDriverButton.addActionListener(new HelpActionListener(this));

		// The log is disabled so it cannot be edited or focused; setting the disabled text colour
		// to black keeps the log readable instead of greyed out.
		this.logArea.setColumns(20);
		this.logArea.setEditable(false);
		this.logArea.setRows(5);
		this.logArea.setDisabledTextColor(new Color(0, 0, 0));
		this.logArea.setEnabled(false);
		this.logScrollPane.setViewportView(this.logArea);

		// Horizontal layout of the upload tab: log pane fixed at 388 wide; the path fields,
		// progress bar and the two upload buttons sit between the separator and the driver button.
		GroupLayout uploadPanelLayout = new GroupLayout(this.uploadPanel);
		this.uploadPanel.setLayout(uploadPanelLayout);
		uploadPanelLayout
				.setHorizontalGroup(uploadPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								uploadPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												uploadPanelLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(this.logScrollPane,
																GroupLayout.PREFERRED_SIZE, 388,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																uploadPanelLayout
																		.createParallelGroup(
																				Alignment.TRAILING,
																				false)
																		.addComponent(
																				this.separator,
																				Alignment.LEADING)
																		.addGroup(
																				Alignment.LEADING,
																				uploadPanelLayout
																						.createSequentialGroup()
																						.addGroup(
																								uploadPanelLayout
																										.createParallelGroup(
																												Alignment.LEADING,
																												false)
																										.addComponent(
																												this.progressBar,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												Short.MAX_VALUE)
																										.addGroup(
																												uploadPanelLayout
																														.createSequentialGroup()
																														.addComponent(
																																this.serverPathLabel)
																														.addPreferredGap(
																																LayoutStyle.ComponentPlacement.UNRELATED)
																														.addComponent(
																																this.serverPathField,
																																GroupLayout.PREFERRED_SIZE,
																																233,
																																GroupLayout.PREFERRED_SIZE))
																										.addGroup(
																												uploadPanelLayout
																														.createSequentialGroup()
																														.addComponent(
																																this.uploadFileLabel)
																														.addPreferredGap(
																																LayoutStyle.ComponentPlacement.UNRELATED)
																														.addComponent(
																																this.localFileField,
																																GroupLayout.DEFAULT_SIZE,
																																206,
																																Short.MAX_VALUE)))
																						.addPreferredGap(
																								LayoutStyle.ComponentPlacement.UNRELATED)
																						.addGroup(
																								uploadPanelLayout
																										.createParallelGroup(
																												Alignment.LEADING,
																												false)
																										.addComponent(
																												this.startUploadButton,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												Short.MAX_VALUE)
																										.addComponent(
																												this.browseButton,
																												GroupLayout.DEFAULT_SIZE,
																												103,
																												Short.MAX_VALUE)))
																		.addComponent(
																				this.downloadDriverButton,
																				Alignment.LEADING)))
										.addContainerGap(144, Short.MAX_VALUE)));
		// Vertical order: server path row, local file row with Browse, progress bar beside Start
		// upload, separator, driver button, then the 141 high log pane.
		uploadPanelLayout
				.setVerticalGroup(uploadPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								uploadPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												uploadPanelLayout
														.createParallelGroup(Alignment.BASELINE)
														.addComponent(this.serverPathLabel)
														.addComponent(this.serverPathField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addGap(18, 18, 18)
										.addGroup(
												uploadPanelLayout
														.createParallelGroup(Alignment.BASELINE)
														.addComponent(this.uploadFileLabel)
														.addComponent(this.localFileField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(this.browseButton))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												uploadPanelLayout
														.createParallelGroup(Alignment.TRAILING)
														.addComponent(this.progressBar,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(this.startUploadButton))
										.addGap(18, 18, 18)
										.addComponent(this.separator, GroupLayout.PREFERRED_SIZE,
												10, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.downloadDriverButton)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.logScrollPane,
												GroupLayout.PREFERRED_SIZE, 141,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(233, Short.MAX_VALUE)));

		this.tabbedPane.addTab("Upload File", this.uploadPanel);

		// The zoom table and its four buttons sit in a titled box on the PTZ tab.
		this.zoomLevelPanel.setBorder(BorderFactory.createTitledBorder("Zoom level"));

		this.generateTableButton.setText("Start Generate table");
		this.generateTableButton.addActionListener(new ReloadActionListener(this));

		this.getZoomLevelButton.setText("Get Zoom Level");
		this.getZoomLevelButton.addActionListener(new ImportActionListener(this));

		this.applyButton.setText("Apply");
		this.applyButton.addActionListener(new ExportActionListener(this));

		this.recalibrateButton.setText("Re-Calibrate");
		this.recalibrateButton.addActionListener(new SaveActionListener(this));

		GroupLayout zoomLevelPanelLayout = new GroupLayout(this.zoomLevelPanel);
		this.zoomLevelPanel.setLayout(zoomLevelPanelLayout);
		// The four buttons form one column, each allowed to grow to fill its width, and the zoom
		// table sits to their right at a fixed 317 width.
		zoomLevelPanelLayout
				.setHorizontalGroup(zoomLevelPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								zoomLevelPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												zoomLevelPanelLayout
														.createParallelGroup(Alignment.TRAILING)
														.addComponent(this.getZoomLevelButton,
																Alignment.LEADING, 0, 0,
																Short.MAX_VALUE)
														.addComponent(this.applyButton,
																Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE, 140,
																Short.MAX_VALUE)
														.addComponent(this.generateTableButton,
																Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE, 140,
																Short.MAX_VALUE)
														.addComponent(this.recalibrateButton,
																Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE, 140,
																Short.MAX_VALUE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.zoomTable, GroupLayout.PREFERRED_SIZE,
												317, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		// Re-Calibrate and Generate stay at the top and Get Zoom Level and Apply at the bottom,
		// separated by a stretchable gap of at least 136.
		zoomLevelPanelLayout
				.setVerticalGroup(zoomLevelPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								zoomLevelPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												zoomLevelPanelLayout
														.createParallelGroup(Alignment.LEADING)
														.addGroup(
																Alignment.TRAILING,
																zoomLevelPanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				this.recalibrateButton)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				this.generateTableButton)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED,
																				136,
																				Short.MAX_VALUE)
																		.addComponent(
																				this.getZoomLevelButton)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				this.applyButton,
																				GroupLayout.PREFERRED_SIZE,
																				23,
																				GroupLayout.PREFERRED_SIZE))
														.addComponent(
																this.zoomTable,
																Alignment.TRAILING,
																GroupLayout.PREFERRED_SIZE, 244,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout ptzTabPanelLayout = new GroupLayout(this.ptzTabPanel);
		this.ptzTabPanel.setLayout(ptzTabPanelLayout);
		ptzTabPanelLayout.setHorizontalGroup(ptzTabPanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(this.zoomLevelPanel,
				GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		ptzTabPanelLayout.setVerticalGroup(ptzTabPanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				ptzTabPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(this.zoomLevelPanel, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(238, Short.MAX_VALUE)));

		this.tabbedPane.addTab(strings.getString("ptz"), this.ptzTabPanel);

		this.tabScrollPane.setViewportView(this.tabbedPane);

		// The page itself holds only the title and a scroll pane of fixed 660 by 446 around the
		// tabbed pane, so the tabs scroll rather than grow.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
								this.tabScrollPane, GroupLayout.PREFERRED_SIZE, 660,
								GroupLayout.PREFERRED_SIZE).addComponent(this.titleLabel,
								GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(51, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(this.titleLabel)
						.addGap(10, 10, 10).addComponent(this.tabScrollPane,
								GroupLayout.PREFERRED_SIZE, 446, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(57, Short.MAX_VALUE)));

		// These are read once. All later network writes go through sender, and packets are built
		// on request.commandPacket or request.settingPacket.
		device = session.getDeviceSettings();
		deviceData = session.getDeviceState();
		messages = session.getStrings();
		request = session.getMainControl();
		sender = session.getConnection().getConnection();
		dialogService = session.getEnvironment();
		dialogHelper = dialogService.getSettings();
		rpcClient = session.getRequestScheduler();
		// The shared file filter gets an empty extension and description here, before the Browse
		// dialog passes it to showFileDialog.
		dialogHelper.setExtension("");
		dialogHelper.setDescription("");

		// Until the driver download button is used, the PTZ controller is the one the device
		// settings held at construction time.
		ptzDriver = device.ptzController;
	}

	/**
	 * Send Ptz zoom value.
	 * 
	 * @param value
	 *            the value of Ptz zoom
	 */
	void sendZoomCommand(byte value) {
		// The zoom packet is sent only when cameraCount.isChannelSet(0x9002D) holds. Otherwise the
		// call does nothing and reports nothing.
		if (device.cameraCount.isChannelSet(0x9002D)) {
			// Sub-code 0 and the given value are written into the shared command packet, which is
			// then sent at once, before any other caller can reuse the packet.
			request.commandPacket.sendCode104((byte) 0, value);
			sender.write(request.commandPacket);
		}
	}

	/** Requests the PTZ zoom table from the device. */
	final void requestZoomTable() {

		// Falls back to the session's scheduler if the field is null.
		if (rpcClient == null) {
			rpcClient = session.getRequestScheduler();
		}
		// The received-level counter is set back to 0 before a new table query, so the replies to
		// this query start counting from 0.
		deviceData.ptzZoomLevelReceived.setValue(0);
		// The sweep handler watches ptzZoomLevelCount and is registered before the query is
		// written, the same order the Generate step uses. Its name, getZoomTableValueCallback, is
		// one of those cancelled in onClose().
		rpcClient.addRequest(new SweepHandler(this, this, "getZoomTableValueCallback"),
				deviceData.ptzZoomLevelCount, 9999999, null, null);

		request.commandPacket.setZoomTableQuery((byte) 0);
		sender.write(request.commandPacket);

	}

	/**
	 * Loads Ptz driver.
	 * 
	 * @param buffer
	 *            the ByteCursor holding the Ptz driver
	 */
	public final void loadDriver(ByteCursor buffer) {

		// Every step is logged to the on-screen log, so a failure shows where loading stopped.
		logArea.append("Load Driver from memory\n");
		try {
			// Any exception while handing the buffer to the controller ends loading at once;
			// polling is not started.
			ptzDriver.setDriver(buffer);
		} catch (Exception e) {
			logArea.append("Load Driver from memory Exception!!!!!!\n");
			return;
		}

		logArea.append("Ptz driver loaded\n");

		// A buffer that was accepted without error can still leave the controller without a
		// driver; polling starts only when hasDriver() reports true.
		if (!ptzDriver.hasDriver()) {
			logArea.append("Ptz driver not Ready\n");
			return;
		}
		logArea.append("Ptz driver Ready\n");
		ptzDriver.startPolling();
	}

	@Override
	protected final void load() {
		// Default remote folder for uploads, restored each time the page loads; the upload sends
		// whatever the field holds at click time.
		serverPathField.setText("/mnt/te_system_1/");

		progressBar.setMaximum(100);
		progressBar.setMinimum(0);
		progressBar.setValue(0);

		logText = "";
		logArea.setText(logText);

		// A new zoom table model is built on each load, so edits from a previous load are not
		// carried over.
		ZoomOrderTableModel zoomOderTableModel = new ZoomOrderTableModel(session);
		final JTable zoomOderTable = zoomTable.getTable();
		zoomOderTable.setModel(zoomOderTableModel);

		// Cells whose column class is EditorContext get the index renderer and the value editor;
		// both are given the session.
		zoomOderTable.setDefaultRenderer(EditorContext.class, new IndexRenderer(session));

		zoomOderTable.setDefaultEditor(EditorContext.class, new ValueCellEditor(session));
		// Column dragging is turned off, so on-screen column order always matches the model's
		// column order.
		zoomOderTable.getTableHeader().setReorderingAllowed(false);
		zoomOderTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		zoomTable.setContext(session);

		// Columns are sized to their content once the model, renderer and editor are in place.
		zoomTable.adjustColumnSizes(0, 0, false);

	}

	@Override
	protected final boolean save() {
		// Nothing is written here; the zoom levels reach the device only through the Apply button.
		return true;
	}

	@Override
	protected final void onClose() {
		super.onClose();

		// These four names match the name strings given to handlers in this class; if a name
		// changes at registration it must change here too, or that handler is not cancelled when
		// the page closes.
		if (rpcClient != null) {
			rpcClient.cancelByName("zoomTablereceivedCallback");
			rpcClient.cancelByName("getZoomTableValueCallback");
			rpcClient.cancelByName("RequestPTZRecalibrateStatusCallback");
			rpcClient.cancelByName("requestZoomTableStatusCallback");
		}
	}

	// -------------------------------------------------------------------
	// Action listeners
	// -------------------------------------------------------------------

	/**
	 * Lets the user choose the local file to upload and remembers its folder.
	 */
	void browseButtonActionPerformed(ActionEvent event) {
		// Starts in the folder stored under CurrentOpenPath, or the data folder when no folder is
		// stored there.
		String openPath = dialogService.getValueOr("CurrentOpenPath", dialogService.getDataDir());
		String fileName;
		// An empty result from the dialog means no file was chosen, so the field and the stored
		// folder stay as they were.
		if (!(fileName = dialogService.showFileDialog(session.dialogs.getContainer(), FileFilterMode.kFileOnly,
				FileDialogMode.kOpenMode, openPath, dialogHelper)).equals("")) {
			localFileField.setText(fileName);
			// The chosen file's parent folder is passed under CurrentOpenPath, then preferences
			// are saved, so the next Browse starts in that folder.
			dialogService.hasSetting("CurrentOpenPath", dialogService.getParentPath(fileName));
			dialogService.savePreferences();
		}
	}

	/**
	 * Starts uploading the selected file, or cancels the running upload.
	 */
	void startUploadButtonActionPerformed(ActionEvent event) {
		// In the cancel branch, the click only stops the active transfer when one exists; this
		// method does not clear uploading itself.
		if (uploading) {
			if (deviceData.activeTransfer != null) {
				deviceData.activeTransfer.stopTransfer();
				return;
			}
		} else {
			// An empty local file field ends the click with only a console message.
			if (localFileField.getText().equals("")) {
				System.out.println("Missing Local file name");
				return;
			}
			progressBar.setValue(0);
			System.out.println("Start Upload process");
			// Another transfer, such as a driver download, already holds activeTransfer, so no
			// upload is started.
			if (deviceData.activeTransfer != null) {
				System.out.println("sever_busy_please_wait");
				return;
			}
			// The flag and the button text are changed before the transfer starts, so the next
			// click on this button goes to the cancel branch.
			uploading = true;
			startUploadButton.setText("Cancel");
			deviceData.activeTransfer = new FileUpload(session);
			FileUpload upload = (FileUpload) deviceData.activeTransfer;
			upload.setProgressCallback(uploadCallback);
			upload.setFinishCallback(new UploadFinishHandler(this, this));
			String localPath = localFileField.getText();
			String fileName = dialogService.getBaseName(localPath);
			// The file's base name is passed both as the first and the third argument, with the
			// server path field as the target folder; progress arrives through uploadCallback and
			// completion through the finish handler.
			upload.start(fileName, localPath, fileName, serverPathField.getText());
		}
	}

	/**
	 * Loads the PTZ driver from the store, or downloads it from the device when it is not stored.
	 */
	void downloadButtonActionPerformed(ActionEvent event) {
		logArea.append("Start download PTZ routine\n");
		dialogService.getPtzDir();
		ptzDriver = device.ptzController;
		// The driver store is created on first use and kept for later clicks.
		if (driverStore == null) {
			driverStore = new DriverFile(session);
		}
		logArea.append("Load Ptz driver from store\n");
		ByteCursor driver;
		// The store is searched by the device's PTZ driver code; null means no stored driver,
		// which leads to a download from the device.
		if ((driver = driverStore.loadDriver(device.ptzDriverCode.value)) == null) {
			logArea.append("Start FTP download\n");
			System.out.print("Start download ptz driver.");
			// A download starts only if no other transfer is active; otherwise the busy warning
			// below is shown and nothing is downloaded.
			if (deviceData.activeTransfer == null) {
				deviceData.activeTransfer = new MemoryDownload(session);
				downloadTask = (MemoryDownload) deviceData.activeTransfer;
				downloadTask.setListener(new DriverDownloadHandler(this, this));
				logArea.append("Download from /etc/rx/ptz_drivers/ web.ptz\n");
				// Downloads web.ptz from /etc/rx/ptz_drivers into memory; the result reaches
				// DriverDownloadHandler, not this method, which returns right after starting it.
				downloadTask.download("/etc/rx/ptz_drivers", "web.ptz");
				logArea.append(logText);
				return;
			}
			MessageDialog busyDialog = new MessageDialog(session, messages.getString("warning"),
					messages.getString("sever_busy_please_wait"), null);
			session.dialogs.show(busyDialog);
		} else {
			logArea.append("Ptz driver from store found\n");
			// A stored driver is loaded at once, with no network transfer.
			loadDriver(driver);
		}
	}

	/**
	 * Asks the device to generate the PTZ zoom table.
	 */
	void generateTableButtonActionPerformed(ActionEvent event) {
		if (rpcClient == null) {
			rpcClient = session.getRequestScheduler();
		}
		// The table stays disabled until refreshZoomTable() enables it again.
		zoomTable.setEnabled(false);
		WaitDialog waitDialog = new WaitDialog(session, "Zoom Table", "Generating PTZ zoom table, please wait",
				deviceData.progressIcon);
		session.dialogs.show(waitDialog);
		// The status handler is registered before the generation packet is written. The delay
		// handler is added after it with 1000 and no watched state.
		// The generation is 'C' [A1 01] and its progress the 'R' [A1] reply, which is read into
		// inputMode (a guess from the shapes: Apply writes inputMode back as [A1 01] whatever its
		// value, and no page edits it).
		rpcClient.addRequest(new ZoomTableStatusHandler(this, this, "requestZoomTableStatusCallback"),
				device.inputMode, 9999999, null, null);
		request.settingPacket.writeOpcodeNeg95((byte) 1);
		sender.write(request.settingPacket);
		rpcClient.addRequest(new ZoomTableDelayHandler(this, this), null, 1000, null, null);
	}

	void getZoomLevelButtonActionPerformed(ActionEvent event) {
		// Disables the table before the query is sent, so it is not edited while new levels
		// arrive.
		zoomTable.setEnabled(false);
		requestZoomTable();
	}

	/**
	 * Sends every zoom level of the table to the device.
	 */
	void applyButtonActionPerformed(ActionEvent event) {
		// Ends any open cell edit first, so a value still in the editor is handed to the table
		// model before the levels are read.
		zoomTable.getTable().getDefaultEditor(EditorContext.class).stopCellEditing();
		// The count is a byte; zero or a negative value sends nothing. With a count of 3, three
		// packets go out, built from names, ascending levels and descending levels at indexes 0, 1
		// and 2.
		byte count = deviceData.ptzZoomLevelCount.value;
		for (int i = 0; i < count; i++) {
			int position = deviceData.ptzZoomAscLevels.values[i];
			int ratio = deviceData.ptzZoomDecLevels.values[i];
			// The same settingPacket is overwritten for each level and written before the next one is
			// set.
			request.settingPacket.setZoomLevel((byte) deviceData.ptzZoomLevelNames.values[i], position, ratio);
			sender.write(request.settingPacket);
		}
	}

	/**
	 * Asks the user to confirm the re-calibration.
	 */
	void recalibrateButtonActionPerformed(ActionEvent event) {
		// The two bundle strings are joined directly, with no separator added between them.
		String message = messages.getString("re_calibrate_may_take_several_minutes") + messages.getString("are_you_sure");
		ConfirmDialog confirmDialog = new ConfirmDialog(session, messages.getString("warning"), message,
				new RecalibrateConfirmHandler(this, this));
		// Nothing is sent here; the confirm handler decides whether startRecalibrate() runs.
		session.dialogs.show(confirmDialog);
	}

	/**
	 * Starts the PTZ re-calibration and shows its progress.
	 */
	void startRecalibrate() {
		if (rpcClient == null) {
			rpcClient = session.getRequestScheduler();
		}
		// The command is written first. The progress dialog then follows deviceData.progressIcon,
		// and the status handler watches device.varifocalRecalibrate.
		request.settingPacket.writeOpcodeNeg104Short((byte) 0, (byte) 26, (byte) -1);
		sender.write(request.settingPacket);
		String message = messages.getString("calibrating") + messages.getString("please_wait");
		progressDialog = new ProgressDialog(session, message, deviceData.progressIcon, true);
		session.dialogs.show(progressDialog);
		rpcClient.addRequest(new RecalibrateStatusHandler(this, this, "RequestPTZRecalibrateStatusCallback"),
				device.varifocalRecalibrate, 9999999, null, null);
		// The final zoom command is skipped when the camera channel check in sendZoomCommand()
		// fails, while the re-calibration packet above has already been sent.
		sendZoomCommand((byte) 26);
	}

	/**
	 * Ends editing, refreshes the zoom table and enables it again.
	 */
	void refreshZoomTable() {
		// Editing is stopped before the refresh, so an open cell editor is not left showing its
		// old value over the new data.
		zoomTable.getTable().getDefaultEditor(EditorContext.class).stopCellEditing();
		ZoomOrderTableModel model = (ZoomOrderTableModel) zoomTable.getTable().getModel();
		model.fireTableDataChanged();
		zoomTable.setEnabled(true);
	}

}
