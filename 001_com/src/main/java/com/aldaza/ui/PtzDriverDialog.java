/*
 * Lets the user choose a folder, lists the .zpt files in it and uploads the selected one as a
 * driver. The constructor builds a path row, a bordered list and a button row, then reads the
 * device state and strings from context and the environment and file filter from the inherited
 * session. browseActionPerformed fills directory and the list, and addActionPerformed joins
 * directory with the selected name before it claims the transfer slot. Cancel clears the inherited
 * done flag and hides the panel.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public final class PtzDriverDialog extends com.aldaza.ui2.CallbackPanel
{

	public PtzDriverDialog(com.aldaza.codec.AppContext context, com.aldaza.codec.Command command)
	{
		super(context, null);
		this.browseButton = new JButton();
		this.pathField = new JTextField();
		this.titleLabel = new JLabel();
		this.driverScroll = new JScrollPane();
		this.driverList = new JList();
		this.cancelButton = new JButton();
		this.addButton = new JButton();
		ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
		this.browseButton.setText(strings.getString("browse"));
		this.browseButton.addActionListener(new EditorOwner(this));
		// The path field is read-only, so it shows either the prompt text or the folder chosen
		// through browse.
		this.pathField.setEditable(false);
		this.titleLabel.setText(strings.getString("local_ptz_path"));
		this.driverList.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		this.driverScroll.setViewportView(this.driverList);
		this.cancelButton.setText(strings.getString("cancel"));
		this.cancelButton.addActionListener(new PtzCancelListener(this));
		this.addButton.setText(strings.getString("add"));
		this.addButton.addActionListener(new PtzAddListener(this));
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The list scroll pane fills the width from a preferred 342 px and the title is fixed at
		// 93 px. The path field grows from 255 px beside browse, and add (65 px) and cancel trail
		// on the right.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup().addContainerGap()
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addComponent(this.driverScroll, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 342, Short.MAX_VALUE)
										.addComponent(this.titleLabel, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
										.addGroup(
												layout.createSequentialGroup()
														.addComponent(this.pathField, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
														.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
														.addComponent(this.browseButton))
										.addGroup(layout.createSequentialGroup()
												.addComponent(this.addButton, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(this.cancelButton)))
								.addContainerGap()));
		// The list, with a preferred height of 235 px, is the part that stretches vertically; the
		// rows above and below keep their preferred heights.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.titleLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(this.pathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.browseButton))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.driverScroll, GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(this.cancelButton).addComponent(this.addButton))
						.addContainerGap()));
		context.getRequestScheduler();
		// session3 comes from context, while settingsStore comes from the inherited session.
		this.session3 = context.getDeviceState();
		this.bundle = context.getStrings();
		this.settingsStore = this.session.getEnvironment();
		this.settings = this.settingsStore.getSettings();
		context.getMainControl();
		context.getConnection().getConnection();
		// The filter's ".zpt" extension matches the suffix that browseActionPerformed passes to
		// listFilesMatching.
		this.settings.setExtension(".zpt");
		this.settings.setDescription("zpt file");
		this.pathField.setText(this.bundle.getString("choose_local_ptz_directory"));
	}

	static void browseActionPerformed(PtzDriverDialog dialog, ActionEvent event)
	{
		String openPath = dialog.settingsStore.getValueOr("CurrentOpenPath", dialog.settingsStore.getDataDir());
		dialog.directory = dialog.settingsStore.showFileDialog(dialog.session.dialogs.getContainer(),
				com.aldaza.codec.FileFilterMode.kDirectoryOnly, com.aldaza.codec.FileDialogMode.kOpenMode, openPath,
				dialog.settings);

		if (!dialog.directory.equals(""))
		{
			dialog.pathField.setText(dialog.directory);
			// Unlike the import dialog, this stores the chosen folder itself as CurrentOpenPath,
			// not its parent.
			dialog.settingsStore.hasSetting("CurrentOpenPath", dialog.directory);
			dialog.settingsStore.savePreferences();
			String[] files;

			// The list is replaced only when listFilesMatching returns an array; a null result
			// leaves the previous entries in place.
			if ((files = dialog.settingsStore.listFilesMatching(dialog.directory, ".zpt")) != null)
			{
				dialog.driverList.setListData(files);
			}
		}
	}

	static void cancelActionPerformed(PtzDriverDialog dialog, ActionEvent event)
	{
		dialog.done = false;
		dialog.setVisible(false);
	}

	static void addActionPerformed(PtzDriverDialog dialog, ActionEvent event)
	{
		// JList.getSelectedValue returns null when nothing is selected, which is turned into ""
		// here. With directory "/data", separator "/" and selection "a.zpt", driverPath becomes
		// "/data/a.zpt".
		dialog.driverName = (String) dialog.driverList.getSelectedValue();
		dialog.driverName = dialog.driverName == null ? "" : dialog.driverName;
		dialog.driverPath = dialog.directory + dialog.settingsStore.getFileSeparator() + dialog.driverName;

		// An empty name shows a warning with an ErrorBorderHandler callback and returns before
		// activeTransfer is touched.
		if (dialog.driverName.equals("") || dialog.driverPath.equals(""))
		{
			MessageDialog warningDialog = new MessageDialog(dialog.session, dialog.bundle.getString("warning"),
					dialog.bundle.getString("please_select_a_ptz_driver"), new ErrorBorderHandler(dialog, dialog));
			dialog.session.dialogs.show(warningDialog);
			return;
		}
		else
		{
			// The same single-transfer slot as the import dialog: if another upload holds
			// activeTransfer, report busy.
			if (dialog.session3.activeTransfer != null)
			{
				MessageDialog busyDialog = new MessageDialog(dialog.session, dialog.bundle.getString("warning"),
						dialog.bundle.getString("sever_busy_please_wait"), null);
				dialog.session.dialogs.show(busyDialog);
				return;
			}
			else
			{
				// No buttons are disabled here, so a second Add while this upload holds the slot
				// takes the busy branch above.
				dialog.session3.activeTransfer = new com.aldaza.data.FileChunkReader(dialog.session);
				dialog.uploadTask = (com.aldaza.data.FileChunkReader) dialog.session3.activeTransfer;
				dialog.uploadTask.setCallback(new LocalPtzFileAddedHandler(dialog, dialog));
				// Passes the driver name and its full path, followed by a fixed target name and a
				// fixed destination folder.
				dialog.uploadTask.open(dialog.driverName, dialog.driverPath, "txer.ptz", "/etc/rx/ptz_drivers/");
				return;
			}
		}
	}

	private JButton addButton;

	private JButton cancelButton;

	private JButton browseButton;

	/**
	 * Lists the file names returned by listFilesMatching for the current directory.
	 */
	JList driverList;

	private JLabel titleLabel;

	private JScrollPane driverScroll;

	String driverName = "";

	String driverPath = "";

	/**
	 * Stays "" until browse runs, and is used as the prefix of driverPath.
	 */
	String directory = "";

	/**
	 * The device state whose activeTransfer field is the shared upload slot.
	 */
	com.aldaza.data.DeviceState session3;

	com.aldaza.codec.FileExtensionFilter settings;

	/**
	 * After a successful Add, this refers to the same object as session3.activeTransfer.
	 */
	com.aldaza.data.FileChunkReader uploadTask;

	com.aldaza.codec.AppEnvironment settingsStore;

	ResourceBundle bundle;

	JTextField pathField;

}
