/*
 * Builds a settings panel with a title and a tabbed pane with tabs on the left, whose single
 * Control tab holds a restore button and a shutdown button. Each button gets its own listener. The
 * static confirmSystemRestore and confirmShutdown each open a ConfirmDialog through the session,
 * with a callback built from the panel. load does nothing and save always returns true. On close
 * the panel runs the base class's close handling and then cancels three scheduler requests by
 * name.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.AppEnvironment;
import com.aldaza.codec.FileExtensionFilter;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.ui.ConfirmDialog;

public final class ProductionControlPanel extends BaseSettingsPanel {
	ResourceBundle strings = null;

	SocketConnection connection;
	MainControl mainControl;

	/**
	 * Kept only so that onClose can cancel named requests.
	 */
	private RequestScheduler scheduler;

	private JButton restoreButton;

	private JLabel titleLabel;

	private JPanel controlTab;

	private JTabbedPane tabbedPane;

	private AppEnvironment environment = null;

	/**
	 * Taken from environment.getSettings() and blanked at the end of the constructor.
	 */
	private FileExtensionFilter extensionFilter = null;
	
	private JScrollPane scrollPane;
	private JButton shutdownButton;
	
	public ProductionControlPanel(
      AppContext context) 
	{
		super(context);

		titleLabel = new JLabel();
		scrollPane = new JScrollPane();
		tabbedPane = new JTabbedPane();
		controlTab = new JPanel();
		restoreButton = new JButton();
		shutdownButton = new JButton();

		// The title font is 6 points larger than the default; for example, 12 becomes 18.
		titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize()+6f));
		ResourceBundle rb = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
		titleLabel.setText(rb.getString("production_control"));

		// Puts the tab titles down the left edge.
		tabbedPane.setTabPlacement(SwingConstants.LEFT);

		// The button texts and the dialog prompts below are fixed English strings, while the title
		// and the warning title come from resource bundles.
		restoreButton.setText("Restore System (User log included)");
		restoreButton.addActionListener(new RestoreButtonListener(this));

		shutdownButton.setText("Shutdown");
		shutdownButton.addActionListener(new ShutdownButtonListener(this));

		GroupLayout controlTabLayout = new GroupLayout(controlTab);
		controlTab.setLayout(controlTabLayout);
		// Both buttons keep their preferred width and align left, with at least 229 pixels of
		// space to their right.
		controlTabLayout.setHorizontalGroup(
				controlTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(controlTabLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(controlTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(restoreButton)
						.addComponent(shutdownButton))
					.addContainerGap(229, Short.MAX_VALUE))
				);
		// Restore sits above shutdown with a fixed 18-pixel gap, and at least 282 pixels remain
		// below.
		controlTabLayout.setVerticalGroup(
				controlTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(controlTabLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(restoreButton)
					.addGap(18, 18, 18)
					.addComponent(shutdownButton)
					.addContainerGap(282, Short.MAX_VALUE))
				);
		
		tabbedPane.addTab("Control", controlTab);
		scrollPane.setViewportView(tabbedPane);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The scroll pane stretches from a preferred 495 wide and 363 high, while the title is
		// fixed at 176 wide.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 495, Short.MAX_VALUE)
						.addComponent(titleLabel, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(titleLabel)
					.addGap(10, 10, 10)
					.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 363, Short.MAX_VALUE)
					.addContainerGap())
				);

		context.getDeviceSettings();
		context.getDeviceState();
		strings = context.getStrings();
		mainControl = context.getMainControl();
		connection = context.getConnection().getConnection();
		environment = context.getEnvironment();
		extensionFilter = environment.getSettings();
		scheduler = context.getRequestScheduler();

		// Leaves the filter returned by getSettings() with an empty extension and description.
		extensionFilter.setExtension("");
		extensionFilter.setDescription("");
	}

	/**
	 * Nothing is read from the device when the panel loads, since its contents are fixed.
	 */
	@Override
	protected void load() 
	{
	}

	@Override
	protected boolean save() 
	{
		return true;
	}

	@Override
	protected void onClose()
	{
		super.onClose();

		// The scheduler comes from context.getRequestScheduler() and may be null, in which case no
		// cancellation happens.
		if(scheduler!=null)
		{
			scheduler.cancelByName("zoomTablereceivedCallback");
			scheduler.cancelByName("getZoomTableValueCallback");
			scheduler.cancelByName("RequestPTZRecalibrateStatusCallback");
		}
	}

	/**
	 * A restore click only opens the dialog; any restore work is left to SystemRestoreConfirmCallback.
	 */
	static void confirmSystemRestore(ProductionControlPanel panel, ActionEvent event)
	{
		ConfirmDialog dialog = new ConfirmDialog(panel.session, panel.strings.getString("warning"),
				"Are you sure to restore System Including User log?", new SystemRestoreConfirmCallback(panel, panel));
		panel.session.dialogs.show(dialog);
	}

	static void confirmShutdown(ProductionControlPanel panel, ActionEvent event)
	{
		// Works the same way as restore: the click only shows the dialog, and any shutdown work is
		// left to ShutdownConfirmCallback.
		ConfirmDialog dialog = new ConfirmDialog(panel.session, panel.strings.getString("warning"),
				"Are you sure to shutdown the system?", new ShutdownConfirmCallback(panel, panel));
		panel.session.dialogs.show(dialog);
	}
}
