/*
 * Panel showing a switch table with a title and one action button. The constructor lays out the
 * three components and wires the button to a ControlPanelActionListener that holds this panel.
 * load() installs a fresh CameraTableModel2, with text editing for ColumnLabels columns and combo
 * box editing for ByteArrayParam columns. save() ends any text edit still in progress before
 * reporting success. The button handler passes action code 1810 to the app's action handler when
 * one is present.
 */
package com.aldaza.ui;

import com.aldaza.codec.AppContext;
import com.aldaza.settings.ByteArrayParam;
import com.aldaza.settings.ColumnLabels;
import com.aldaza.ui.table.CameraTableModel2;
import com.aldaza.ui.table.ComboBoxCellEditor;
import com.aldaza.ui.table.ComboBoxCellRenderer;
import com.aldaza.ui.table.TextCellEditor;
import com.aldaza.ui.table.TextCellRenderer;

import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JTable;

public final class SwitchSettingPanel extends BasePanel {

	private com.aldaza.ui.table.TablePanel switchTable;
	private JLabel titleLabel;
	private javax.swing.JButton switchButton;

	public SwitchSettingPanel(AppContext app) {
		super(app);
	this.titleLabel = new javax.swing.JLabel();
        this.switchButton = new javax.swing.JButton();
        this.switchTable = new com.aldaza.ui.table.TablePanel();

        // The title font is 6 points above the default size.
        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize()+6f));
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()); // NOI18N
        // Labels come from the Strings bundle for the panel's locale.
        titleLabel.setText(bundle.getString("switch_setting")); // NOI18N

        switchButton.setText(bundle.getString("action_switch_setting")); // NOI18N

        
        switchButton.addActionListener(
  new ControlPanelActionListener(this));
        
        
        
        
        
        // The table fills the width and takes any extra height, and the button sits right-aligned
        // below it.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(switchButton)
                    .addComponent(switchTable, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 519, Short.MAX_VALUE)
                    .addComponent(titleLabel, javax.swing.GroupLayout.Alignment.LEADING))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchTable, javax.swing.GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchButton)
                .addContainerGap())
        );
        
		app.getDeviceSettings();
		app.getDeviceState();
		
		
	}
	
	@Override
	protected final void load() {
		// A new model is created on each load, replacing whatever model an earlier load installed.
		CameraTableModel2 model = new CameraTableModel2(app);

		switchTable.getTable().setModel(model);

		JTable video = switchTable.getTable();
		// Renderers and editors are chosen by column class: ColumnLabels cells get text editing,
		// and ByteArrayParam cells get combo boxes.
		video.setDefaultRenderer(ColumnLabels.class, new TextCellRenderer());
		video.setDefaultEditor(ColumnLabels.class, new TextCellEditor());
		video.setDefaultRenderer(ByteArrayParam.class, new ComboBoxCellRenderer(app));
		video.setDefaultEditor(ByteArrayParam.class, new ComboBoxCellEditor(app));
		// Columns stay in model order because header reordering is turned off.
		switchTable.getTable().getTableHeader().setReorderingAllowed(false);
		// Column fitting runs before the header is installed and before auto-resize is switched
		// on.
		switchTable.fitColumns(0);
		switchTable.installColumnHeader();
		switchTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

	}

	@Override
	protected final boolean save() {
		
			// The cast relies on load() having registered a TextCellEditor for ColumnLabels;
			// stopping it ends any open edit before save reports success.
			TextCellEditor videoStorageEditor = (TextCellEditor) switchTable
					.getTable().getDefaultEditor(ColumnLabels.class);
			videoStorageEditor.stopEditing();

			return true;
		
	}

	final void switchButtonActionPerformed(ActionEvent event) {
		// Does nothing when the app has no action handler.
		if (app.actionHandler != null) {
			app.actionHandler.perform(1810);
		}
	}
}
