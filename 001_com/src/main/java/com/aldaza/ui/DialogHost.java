/*
 * Shows a titled table of system information built from the session through SystemInfoTableModel,
 * with a status line reporting the overall status as supported or not supported, and a close
 * button. The constructor builds the layout first and then fills in the texts and the table.
 * CloseDialogListener calls the static close, which only hides the panel.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import com.aldaza.data.DeviceSettings;
import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui.table.SystemInfoTableModel;

public final class DialogHost extends CallbackPanel {
	private DeviceSettings settings;
	private ResourceBundle bundle;

	private JButton closeButton;
	private JLabel dialogTitle;
	private RowHeaderTablePanel tablePanel;
	private JLabel statusInfo;

	public DialogHost(AppContext ctx, Command callback) {
		super(ctx, callback);
		settings = session.getDeviceSettings();
		bundle = session.getStrings();

		// Must come first, since every line below uses the components it creates.
		initComponents();

		// Enlarges the title font by six points over its current size.
		dialogTitle.setFont(dialogTitle.getFont().deriveFont(dialogTitle.getFont().getSize() + 6.0f));

		// This locale bundle shadows the field and supplies the title and button texts, while the
		// status line below uses the session strings through this.bundle.
		ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());

		dialogTitle.setText(bundle.getString("bandwidthMax_Status"));
	
		closeButton.setText(bundle.getString("close"));
		closeButton.addActionListener(new CloseDialogListener(this));
		// Overwritten at the end of the constructor with the status text.
		statusInfo.setText("jLabel2");

		tablePanel.addColumnHeaderList();
		JTable table = tablePanel.getTable();
		table.setModel(new SystemInfoTableModel(session));
		tablePanel.setContext(session);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		
		String supported = null;
		
		// Only settings.drtOverallStatus.value decides which of the two strings is shown.
		if (settings.drtOverallStatus.value)
			supported = this.bundle.getString("supported");
		else supported = this.bundle.getString("not_supported");
		
		statusInfo.setText(this.bundle.getString("bandwidthmax_overall_status") + ": " + supported);
	}

	/**
	 * Only hides the panel; no result flag is set.
	 */
	static void close(DialogHost panel, ActionEvent e) {
		panel.setVisible(false);
	}

	/**
	 * Title on top, the table below it at its preferred height, and the status text left of the
	 * close button at the bottom, all in one column.
	 */
	private void initComponents() {
		dialogTitle = new JLabel();
		closeButton = new JButton();
		tablePanel = new RowHeaderTablePanel();
		statusInfo = new JLabel();

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addComponent(dialogTitle)
							.addGroup(layout.createSequentialGroup()
								.addComponent(statusInfo)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 153, Short.MAX_VALUE)
								.addComponent(closeButton))
							.addComponent(tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE))
						.addContainerGap())
			);
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(dialogTitle)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(tablePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(closeButton)
							.addComponent(statusInfo))
						.addContainerGap())
			);
	}
}
