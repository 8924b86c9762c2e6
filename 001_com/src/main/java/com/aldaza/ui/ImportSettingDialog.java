/*
 * The constructor lays out a file row, a status line and a button row, then reads strings,
 * environment, file filter, device state, connection and main control from the inherited session.
 * browseActionPerformed is the only method that sets path. startActionPerformed needs a non-empty
 * path, so a file must be browsed before Start can begin an upload. Cancel only hides the panel.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Panel that picks one local file and uploads it with a FileChunkReader. Only one transfer may run
 * per device state, held in its activeTransfer.
 */
public final class ImportSettingDialog extends com.aldaza.ui2.CallbackPanel
{

	public ImportSettingDialog(com.aldaza.codec.AppContext context, com.aldaza.codec.Command command)
	{
		super(context, null);
		this.titleLabel = new JLabel();
		this.pathField = new JTextField();
		this.cancelButton = new JButton();
		this.startButton = new JButton();
		this.browseButton = new JButton();
		this.statusLabel = new JLabel();
		// These locale-specific strings are used only for the fixed captions; messages shown later
		// come from bundle, which is read from the session.
		ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
		this.titleLabel.setText(strings.getString("file"));
		// The field is disabled so the user cannot type a path. The black disabled text colour
		// keeps the chosen path readable.
		this.pathField.setDisabledTextColor(new Color(0, 0, 0));
		this.pathField.setEnabled(false);
		this.cancelButton.setText(strings.getString("cancel"));
		this.cancelButton.addActionListener(new PrimaryActionListener(this));
		this.startButton.setText(strings.getString("start"));
		this.startButton.addActionListener(new SecondaryActionListener(this));
		this.browseButton.setText(strings.getString("browse"));
		this.browseButton.addActionListener(new ImportDialogActionRelay(this));
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Columns: the title label is fixed at 60 px, the path field grows from 225 px, and browse
		// follows with a 4 px edge gap. Start (65 px) and cancel trail on the right. The status
		// label spans the full width below them.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(layout.createSequentialGroup()
														.addComponent(this.titleLabel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(this.pathField, GroupLayout.DEFAULT_SIZE, 225, Short.MAX_VALUE)
														.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
														.addComponent(this.browseButton).addGap(4, 4, 4))
												.addGroup(GroupLayout.Alignment.TRAILING,
														layout.createSequentialGroup()
																.addComponent(this.startButton, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.UNRELATED)
																.addComponent(this.cancelButton)))
								.addContainerGap())
								.addGroup(layout.createSequentialGroup()
										.addComponent(this.statusLabel, GroupLayout.DEFAULT_SIZE, 386, Short.MAX_VALUE).addGap(4, 4, 4)))));
		// The file row shares one baseline. A stretchable gap with a preferred size of 7 takes up
		// extra height above the status label, which is fixed at 33 px, and the button row sits
		// last.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(this.titleLabel).addComponent(this.pathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(this.browseButton))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
						.addComponent(this.statusLabel, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.cancelButton)
										.addComponent(this.startButton))
						.addContainerGap()));
		// bundle is final and is assigned only here.
		this.bundle = this.session.getStrings();
		this.settingsStore = this.session.getEnvironment();
		this.settings = this.settingsStore.getSettings();
		this.deviceState = this.session.getDeviceState();
		this.connection = this.session.getConnection().getConnection();
		this.mainControl = this.session.getMainControl();
		// The suffix is looked up per product id and then used both as the filter extension and in
		// the description. For example, a suffix of ".cfg" gives the description ".cfg file".
		String suffix = this.deviceState.capabilities.getString(this.deviceState.productId.value,
				"ImportExportSettingLocalFileNameSuffix");
		this.settings.setExtension(suffix);
		this.settings.setDescription(suffix + " file");
		String title = this.bundle.getString("import_setting");
		this.label = title;
	}

	static void cancelActionPerformed(ImportSettingDialog dialog, ActionEvent event)
	{
		dialog.setVisible(false);
	}

	static void startActionPerformed(ImportSettingDialog dialog, ActionEvent event)
	{
		// Both null (nothing browsed yet) and empty are rejected with a red HTML message in
		// statusLabel. Nothing else changes, so the user can browse and press Start again.
		if (dialog.path == null || dialog.path.equals(""))
		{
			dialog.statusLabel.setText("<html><font color =  \"#ff0000\">"
					+ dialog.bundle.getString("please_input_valided_path") + "</font></html>");
			return;
		}
		else
		{
			System.out.println("Start Upload process");

			// A non-null activeTransfer means another transfer holds this device state. Show a busy
			// message and leave that transfer alone.
			if (dialog.deviceState.activeTransfer != null)
			{
				MessageDialog busyDialog = new MessageDialog(dialog.session, dialog.bundle.getString("warning"),
						dialog.bundle.getString("sever_busy_please_wait"), null);
				dialog.session.dialogs.show(busyDialog);
				return;
			}
			else
			{
				// The slot is claimed before the upload opens, so a second start attempt finds it
				// taken. uploadTask is a typed reference to the same object.
				dialog.deviceState.activeTransfer = new com.aldaza.data.FileChunkReader(dialog.session);
				dialog.uploadTask = (com.aldaza.data.FileChunkReader) dialog.deviceState.activeTransfer;
				dialog.uploadTask.setCallback(new RefreshTask(dialog, dialog));
				// All three buttons are disabled so the path cannot change and Start cannot be
				// pressed again while this upload runs.
				dialog.startButton.setEnabled(false);
				dialog.cancelButton.setEnabled(false);
				dialog.browseButton.setEnabled(false);
				// Passes the file's base name, taken from settingsStore, and the full path,
				// followed by a fixed target name.
				dialog.uploadTask.open(dialog.settingsStore.getBaseName(dialog.path), dialog.path, "ImportBS.rx", "");
				return;
			}
		}
	}

	static void browseActionPerformed(ImportSettingDialog dialog, ActionEvent event)
	{
		// The chooser opens in the remembered CurrentOpenPath, or in the data directory when that
		// setting is absent.
		String openPath = dialog.settingsStore.getValueOr("CurrentOpenPath", dialog.settingsStore.getDataDir());
		String selected;

		// An empty result leaves pathField, path and the stored folder unchanged.
		if (!(selected = dialog.settingsStore.showFileDialog(dialog.session.dialogs.getContainer(),
				com.aldaza.codec.FileFilterMode.kFileOnly, com.aldaza.codec.FileDialogMode.kOpenMode, openPath,
				dialog.settings)).equals(""))
		{
			dialog.pathField.setText(selected);
			dialog.path = selected;
			// remember the folder of the chosen file for the next dialog
			dialog.settingsStore.hasSetting("CurrentOpenPath", dialog.settingsStore.getParentPath(selected));
			dialog.settingsStore.savePreferences();
		}
	}

	com.aldaza.codec.AppEnvironment settingsStore;

	/**
	 * Holds the activeTransfer slot that is checked and claimed in startActionPerformed.
	 */
	com.aldaza.data.DeviceState deviceState;

	JLabel statusLabel;

	private JLabel titleLabel;

	JButton cancelButton;

	JButton startButton;

	JButton browseButton;

	JTextField pathField;

	/**
	 * Stays null until browseActionPerformed gets a non-empty selection.
	 */
	String path = null;

	com.aldaza.data.FileChunkReader uploadTask;

	com.aldaza.control.MainControl mainControl;

	/**
	 * The file filter configured with the product suffix in the constructor and passed to
	 * showFileDialog.
	 */
	com.aldaza.codec.FileExtensionFilter settings;

	com.aldaza.codec.RequestScheduler requestScheduler = null;

	com.aldaza.core.SocketConnection connection;

	final ResourceBundle bundle;
}
