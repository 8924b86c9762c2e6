/*
 * Builds the power failure event settings page, which shows a larger title above a table with row
 * headers. The constructor creates both widgets and lays them out. load() then sets the row height
 * from the session, installs a FaceSettingTableModel, registers renderers and editors for each
 * cell value class, and sizes the columns from the camera count. The renderer set differs from the
 * network loss page: it adds zone and switch-action classes, and SwitchActionBase gets a renderer
 * but no editor. save() writes nothing back.
 */
package com.aldaza.ui2;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui3.AlarmEnableCellEditor;
import com.aldaza.ui3.BooleanCellEditor;
import com.aldaza.ui3.BooleanSettingCell;
import com.aldaza.ui3.CameraCellEditor;
import com.aldaza.ui3.CameraListRenderer;
import com.aldaza.ui3.CameraRecord;
import com.aldaza.ui3.CameraSelectionRow;
import com.aldaza.ui3.ChannelCell;
import com.aldaza.ui3.ChannelCellRenderer;
import com.aldaza.ui3.ChannelListCellRenderer;
import com.aldaza.ui3.ChannelStatusRenderer;
import com.aldaza.ui3.CheckBoxCellEditor;
import com.aldaza.ui3.CheckBoxCellEditor2;
import com.aldaza.ui3.CheckBoxCellEditor3;
import com.aldaza.ui3.CheckBoxCellEditor4;
import com.aldaza.ui3.CheckBoxCellRenderer;
import com.aldaza.ui3.CheckBoxCellRenderer2;
import com.aldaza.ui3.CheckBoxCellRenderer3;
import com.aldaza.ui3.CheckBoxCellRenderer4;
import com.aldaza.ui3.CheckBoxLabelRenderer;
import com.aldaza.ui3.ComboValueEditor;
import com.aldaza.ui3.ComponentCellEditor;
import com.aldaza.ui3.CountRenderer;
import com.aldaza.ui3.DefaultZoneEditor;
import com.aldaza.ui3.DefaultZoneEditorCellEditor;
import com.aldaza.ui3.EmailTargetRow;
import com.aldaza.ui3.EnableCheckBoxRenderer;
import com.aldaza.ui3.FaceSettingTableModel;
import com.aldaza.ui3.ItemCellEditor;
import com.aldaza.ui3.ItemCellEditor3;
import com.aldaza.ui3.LabelCellRenderer;
import com.aldaza.ui3.MotionCellEditor;
import com.aldaza.ui3.MotionSettingItem;
import com.aldaza.ui3.NoOrNcComboRenderer;
import com.aldaza.ui3.NumberValueRenderer;
import com.aldaza.ui3.ParameterValueType;
import com.aldaza.ui3.PushItem;
import com.aldaza.ui3.ScheduleCellEditor;
import com.aldaza.ui3.SpotItem;
import com.aldaza.ui3.SubItemCell;
import com.aldaza.ui3.SwitchActionBase;
import com.aldaza.ui3.ToggleRow;
import com.aldaza.ui3.ValueSettingCell;
import com.aldaza.ui3.ZoneRecord;
import com.aldaza.ui3.ZoneStatusRenderer;

public final class PowerFailureEventPanel extends BaseSettingsPanel {
	private RowHeaderTablePanel eventTablePanel;
	private JLabel titleLabel;

	public PowerFailureEventPanel(AppContext context) {
		super(context);
		this.titleLabel = new JLabel();
		// Created before the layout code, which adds it to the layout.
		this.eventTablePanel = new RowHeaderTablePanel();
		// The title keeps the default label font family and style but is 6 points larger, so 12
		// point becomes 18.
		this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(
				this.titleLabel.getFont().getSize() + 6f));
		// getString throws MissingResourceException if the key is absent from the bundle for the
		// panel's locale.
		ResourceBundle r = ResourceBundle.getBundle(
				"com/aldaza/resources/Strings", getPanelLocale());
		this.titleLabel.setText(r.getString("power_failure_event_setting"));
		GroupLayout gl_networkLossEventPanel = new GroupLayout(this);
		this.setLayout(gl_networkLossEventPanel);
		// The 0 to 400 gap in the parallel group makes the panel prefer a width of at least 400.
		// Inside it, the table and the title share a left edge, and the table prefers 376 wide and
		// stretches with the panel.
		gl_networkLossEventPanel
				.setHorizontalGroup(gl_networkLossEventPanel
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGap(0, 400, Short.MAX_VALUE)
						.addGroup(
								gl_networkLossEventPanel
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gl_networkLossEventPanel
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.eventTablePanel,
																GroupLayout.DEFAULT_SIZE,
																376,
																Short.MAX_VALUE)
														.addComponent(
																this.titleLabel))
										.addContainerGap()));
		// The 0 to 300 gap makes the panel prefer a height of at least 300. The title sits above
		// the table with a related gap, and the table prefers 245 high and takes up extra height.
		gl_networkLossEventPanel
				.setVerticalGroup(gl_networkLossEventPanel
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGap(0, 300, Short.MAX_VALUE)
						.addGroup(
								gl_networkLossEventPanel
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(this.titleLabel)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												this.eventTablePanel,
												GroupLayout.DEFAULT_SIZE,
												245, Short.MAX_VALUE)
										.addContainerGap()));

		// Column order is fixed, so view indexes always match model indexes.
		this.eventTablePanel.getTable().getTableHeader()
				.setReorderingAllowed(false);
	}

	@Override
	protected final void load() {
		// The row height becomes 40 only when the camera count reports this channel value as set.
		// Otherwise the panel keeps its existing row height.
		if (session.getDeviceSettings().cameraCount.isChannelSet(327728)) {
			this.eventTablePanel.setRowHeight(40);
		}
		this.eventTablePanel.addColumnHeaderList();

		JTable table = this.eventTablePanel.getTable();
		// Each call builds a new model from the current session and replaces the one installed by
		// any earlier call.
		table.setModel(new FaceSettingTableModel(session));

		// Only a renderer is registered for this class. Editing its cells uses whatever editor
		// JTable finds by walking up to a superclass entry.
		table.setDefaultRenderer(SwitchActionBase.class,
				new LabelCellRenderer());

		table.setDefaultRenderer(ParameterValueType.class,
				new CheckBoxCellRenderer2());

		table.setDefaultRenderer(DefaultZoneEditor.class,
				new NoOrNcComboRenderer());
		table.setDefaultEditor(DefaultZoneEditor.class,
				new DefaultZoneEditorCellEditor());

		// Registrations are keyed by class, so putting this editor after the zone entries has the
		// same effect as pairing it with its renderer above.
		table.setDefaultEditor(ParameterValueType.class,
				new AlarmEnableCellEditor());

		// This renderer takes the session, unlike the stateless zone renderer above.
		table.setDefaultRenderer(ZoneRecord.class, new ZoneStatusRenderer(
				session));
		table.setDefaultEditor(ZoneRecord.class, new ItemCellEditor3());

		table.setDefaultRenderer(ToggleRow.class, new ChannelStatusRenderer());
		table.setDefaultEditor(ToggleRow.class, new ScheduleCellEditor());

		table.setDefaultRenderer(CameraRecord.class,
				new CameraListRenderer());
		table.setDefaultEditor(CameraRecord.class, new ComboValueEditor());

		table.setDefaultRenderer(ChannelCell.class,
				new ChannelCellRenderer(session));
		table.setDefaultEditor(ChannelCell.class, new ComponentCellEditor());

		table.setDefaultRenderer(MotionSettingItem.class,
				new CheckBoxCellRenderer4());
		table.setDefaultEditor(MotionSettingItem.class,
				new BooleanCellEditor());

		table.setDefaultRenderer(EmailTargetRow.class,
				new NumberValueRenderer());
		table.setDefaultEditor(EmailTargetRow.class, new CameraCellEditor());

		table.setDefaultRenderer(BooleanSettingCell.class,
				new EnableCheckBoxRenderer());
		table.setDefaultEditor(BooleanSettingCell.class,
				new CheckBoxCellEditor3());

		table.setDefaultRenderer(ValueSettingCell.class,
				new ChannelListCellRenderer());
		table.setDefaultEditor(ValueSettingCell.class, new MotionCellEditor());

		table.setDefaultRenderer(SubItemCell.class, new CountRenderer());
		table.setDefaultEditor(SubItemCell.class, new CheckBoxCellEditor());

		table.setDefaultRenderer(CameraSelectionRow.class,
				new CheckBoxCellRenderer());
		table.setDefaultEditor(CameraSelectionRow.class,
				new CheckBoxCellEditor2());

		table.setDefaultRenderer(SpotItem.class, new CheckBoxCellRenderer3());
		table.setDefaultEditor(SpotItem.class, new ItemCellEditor());

		table.setDefaultRenderer(PushItem.class, new CheckBoxLabelRenderer());
		table.setDefaultEditor(PushItem.class, new CheckBoxCellEditor4());

		// Column sizing measures rows 0 up to the camera count. Unlike the network loss page, no
		// column width is overridden afterwards.
		int rows = session.getDeviceSettings().cameraCount.getCount();
		this.eventTablePanel.setContext(session);
		this.eventTablePanel.adjustColumnSizes(0, rows, false);
	}

	/**
	 * Nothing to save here; always reports success.
	 */
	@Override
	protected final boolean save() {
		return true;
	}
}
