/*
 * Settings panel for video-loss events, built like the other event panels. The constructor makes
 * an enlarged, localized title and a row-header table, stacked with GroupLayout. load() sets an
 * EventSettingsTableModel from the session, binds a renderer and editor to each cell value class,
 * and sizes columns from the device's camera count. save() does no work and reports success.
 */
package com.aldaza.ui2;

import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTable;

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
import com.aldaza.ui3.EventSettingsTableModel;
import com.aldaza.ui3.ItemCellEditor;
import com.aldaza.ui3.ItemCellEditor3;
import com.aldaza.ui3.LabelCellRenderer;
import com.aldaza.ui3.MotionCellEditor;
import com.aldaza.ui3.MotionSettingItem;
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
import com.aldaza.codec.AppContext;
import com.aldaza.ui.table.RowHeaderTablePanel;

public final class VideoLossEventPanel extends BaseSettingsPanel {
	/**
	 * Empty until load(), which supplies the model, the cell renderers and editors, and the column
	 * widths.
	 */
	private RowHeaderTablePanel table;
	private JLabel titleLabel;

	public VideoLossEventPanel(AppContext context) {
		super(context);

		table = new RowHeaderTablePanel();

		titleLabel = new JLabel();

		// The new size is the default font size plus 6, so an 11-point default becomes 17.0.
		titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6.0f));

		// The bundle is picked for the session's user locale; a missing key makes getString throw
		// MissingResourceException.
		ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());

		titleLabel.setText(bundle.getString("video_loss_event_setting"));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);

		setLayout(layout);

		// The parallel 0–622 gap keeps the preferred width at least 622. Title and table are
		// left-aligned in one column, and the table prefers 598 and can widen without limit.
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 622, Short.MAX_VALUE)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(table, javax.swing.GroupLayout.DEFAULT_SIZE, 598, Short.MAX_VALUE)
								.addComponent(titleLabel))
								.addContainerGap()));

		// Vertically the title, a related gap and the table follow each other. The table prefers
		// 389 and stretches, and the 0–444 gap sets a preferred-height floor of 444.
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 444, Short.MAX_VALUE)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(titleLabel)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(table, javax.swing.GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE)
						.addContainerGap()));

		// Users cannot reorder the columns by dragging their headers.
		table.getTable().getTableHeader().setReorderingAllowed(false);

	}

	@Override
	protected final void load() {
		int width;

		// Taller rows when the device reports this capability
		if (session.getDeviceSettings().cameraCount.isChannelSet(327728)) {
			// Row height becomes 40 pixels only when that capability is reported.
			table.setRowHeight(40);
		}

		table.addColumnHeaderList();
		JTable tableControl = table.getTable();

		// The model is built from the session here, so each call to load() installs a fresh model.
		tableControl.setModel(new EventSettingsTableModel(session));

		// A renderer with no editor, as for SwitchActionBase, leaves editing to whatever editor
		// JTable finds for a superclass.
		tableControl.setDefaultRenderer(SwitchActionBase.class, new LabelCellRenderer());
		tableControl.setDefaultRenderer(ParameterValueType.class, new CheckBoxCellRenderer2());
		tableControl.setDefaultEditor(ParameterValueType.class, new AlarmEnableCellEditor());

		// No CameraTableItem pair is registered in this panel, so such values fall back to
		// superclass handlers.
		tableControl.setDefaultRenderer(ZoneRecord.class, new ZoneStatusRenderer(session));
		tableControl.setDefaultEditor(ZoneRecord.class, new ItemCellEditor3());

		tableControl.setDefaultRenderer(ToggleRow.class, new ChannelStatusRenderer());
		tableControl.setDefaultEditor(ToggleRow.class, new ScheduleCellEditor());

		tableControl.setDefaultRenderer(CameraRecord.class, new CameraListRenderer());
		tableControl.setDefaultEditor(CameraRecord.class, new ComboValueEditor());

		tableControl.setDefaultRenderer(DefaultX.class, new ChannelCellRenderer(session));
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

		// The device's camera count becomes the width passed to column sizing after all handlers
		// are installed.
		width = session.getDeviceSettings().cameraCount.getCount();

		table.setContext(session);
		// Sizing starts at column 0 and comes after setContext has handed over the session.
		table.adjustColumnSizes(0, width, false);

	}

	@Override
	protected final boolean save() {
		// Always true with no side effect, so the caller sees every save as successful.
		return true;
	}
}
