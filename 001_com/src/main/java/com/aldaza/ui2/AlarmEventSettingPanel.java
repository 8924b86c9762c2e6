package com.aldaza.ui2;

import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTable;

import com.aldaza.codec.AppContext;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui3.AlarmEnableCellEditor;
import com.aldaza.ui3.BooleanCellEditor;
import com.aldaza.ui3.BooleanSettingCell;
import com.aldaza.ui3.CameraCellEditor;
import com.aldaza.ui3.CameraListRenderer;
import com.aldaza.ui3.CameraRecord;
import com.aldaza.ui3.CameraSelectionRow;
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
import com.aldaza.ui3.DefaultX;
import com.aldaza.ui3.EmailTargetRow;
import com.aldaza.ui3.EnableCheckBoxRenderer;
import com.aldaza.ui3.EntryRecord;
import com.aldaza.ui3.ItemCellEditor;
import com.aldaza.ui3.ItemCellEditor3;
import com.aldaza.ui3.LabelCellRenderer;
import com.aldaza.ui3.MotionCellEditor;
import com.aldaza.ui3.MotionSettingCellRenderer;
import com.aldaza.ui3.MotionSettingItem;
import com.aldaza.ui3.NumberValueRenderer;
import com.aldaza.ui3.ParameterTableModel;
import com.aldaza.ui3.ParameterValueType;
import com.aldaza.ui3.ProfileCellEditor;
import com.aldaza.ui3.PushItem;
import com.aldaza.ui3.ScheduleCellEditor;
import com.aldaza.ui3.SpotItem;
import com.aldaza.ui3.SubItemCell;
import com.aldaza.ui3.SwitchActionBase;
import com.aldaza.ui3.TextCellEditor;
import com.aldaza.ui3.ToggleRow;
import com.aldaza.ui3.ValueSettingCell;
import com.aldaza.ui3.ZoneRecord;
import com.aldaza.ui3.ZoneStatusRenderer;

/**
 * Settings page for the alarm input events (page 1801): a title above a table with one row per
 * alarm input and one column per action. The cells edit the settings in place, so save() has
 * nothing to copy back.
 */
public final class AlarmEventSettingPanel extends BaseSettingsPanel {
	private RowHeaderTablePanel table;
	private JLabel titleLabel;

	public AlarmEventSettingPanel(AppContext context) {
		super(context);

		table = new RowHeaderTablePanel();
		titleLabel = new JLabel();

		// The title uses the label's default font, 6 points larger.
		titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6.0f));
		ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		titleLabel.setText(bundle.getString("alarm_event_setting"));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(table, javax.swing.GroupLayout.DEFAULT_SIZE, 568, Short.MAX_VALUE)
								.addComponent(titleLabel))
						.addContainerGap()));
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(titleLabel)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(table, javax.swing.GroupLayout.DEFAULT_SIZE, 446, Short.MAX_VALUE)
						.addContainerGap()));
		// Columns stay in model order; the renderers are bound by cell class.
		table.getTable().getTableHeader().setReorderingAllowed(false);
	}

	@Override
	protected final void load() {
		finishRefresh(this);
	}

	/**
	 * The cells write the settings themselves, so there is nothing to copy back.
	 */
	@Override
	protected final boolean save() {
		return true;
	}

	/**
	 * Builds the alarm table from the current settings: a new model, then one renderer and
	 * editor per cell class, then the column sizes.
	 */
	static void finishRefresh(AlarmEventSettingPanel panel) {
		if (panel.session.getDeviceSettings().cameraCount.isChannelSet(327728)) {
			panel.table.setRowHeight(40);
		}
		panel.table.addColumnHeaderList();
		JTable tableControl = panel.table.getTable();
		tableControl.setModel(new ParameterTableModel(panel.session));

		tableControl.setDefaultRenderer(SwitchActionBase.class, new LabelCellRenderer());
		tableControl.setDefaultEditor(SwitchActionBase.class, new TextCellEditor());
		tableControl.setDefaultRenderer(ParameterValueType.class, new CheckBoxCellRenderer2());
		tableControl.setDefaultEditor(ParameterValueType.class, new AlarmEnableCellEditor());
		tableControl.setDefaultRenderer(ZoneRecord.class, new ZoneStatusRenderer(panel.session));
		tableControl.setDefaultEditor(ZoneRecord.class, new ItemCellEditor3());
		tableControl.setDefaultRenderer(ToggleRow.class, new ChannelStatusRenderer());
		tableControl.setDefaultEditor(ToggleRow.class, new ScheduleCellEditor());
		tableControl.setDefaultRenderer(CameraRecord.class, new CameraListRenderer());
		tableControl.setDefaultEditor(CameraRecord.class, new ComboValueEditor());
		tableControl.setDefaultRenderer(DefaultX.class, new ChannelCellRenderer(panel.session));
		tableControl.setDefaultEditor(DefaultX.class, new ComponentCellEditor());
		tableControl.setDefaultRenderer(MotionSettingItem.class, new CheckBoxCellRenderer4());
		tableControl.setDefaultEditor(MotionSettingItem.class, new BooleanCellEditor());
		tableControl.setDefaultRenderer(EmailTargetRow.class, new NumberValueRenderer());
		tableControl.setDefaultEditor(EmailTargetRow.class, new CameraCellEditor());
		tableControl.setDefaultRenderer(BooleanSettingCell.class, new EnableCheckBoxRenderer());
		tableControl.setDefaultEditor(BooleanSettingCell.class, new CheckBoxCellEditor3());
		tableControl.setDefaultRenderer(ValueSettingCell.class, new ChannelListCellRenderer());
		tableControl.setDefaultEditor(ValueSettingCell.class, new MotionCellEditor());
		tableControl.setDefaultRenderer(SubItemCell.class, new CountRenderer());
		tableControl.setDefaultEditor(SubItemCell.class, new CheckBoxCellEditor());
		tableControl.setDefaultRenderer(CameraSelectionRow.class, new CheckBoxCellRenderer());
		tableControl.setDefaultEditor(CameraSelectionRow.class, new CheckBoxCellEditor2());
		tableControl.setDefaultRenderer(SpotItem.class, new CheckBoxCellRenderer3());
		tableControl.setDefaultEditor(SpotItem.class, new ItemCellEditor());
		tableControl.setDefaultRenderer(PushItem.class, new CheckBoxLabelRenderer());
		tableControl.setDefaultEditor(PushItem.class, new CheckBoxCellEditor4());
		tableControl.setDefaultRenderer(EntryRecord.class, new MotionSettingCellRenderer());
		tableControl.setDefaultEditor(EntryRecord.class, new ProfileCellEditor());

		int width = panel.session.getDeviceSettings().cameraCount.getCount();
		panel.table.setContext(panel.session);
		panel.table.adjustColumnSizes(0, width, false);
	}
}
