/*
 * Builds the network loss event settings page, which shows a larger title above a table with row
 * headers. The constructor creates the widgets and lays them out. load() then reads the session to
 * set the row height, installs an EnabledSettingsModel, registers a renderer and an editor for
 * each cell value class, and sizes the columns from the camera count. load() needs the table the
 * constructor created, and it must run before the table shows any session data. save() writes
 * nothing back.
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
import com.aldaza.ui3.AreaCellEditor;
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
import com.aldaza.ui3.EmailTargetRow;
import com.aldaza.ui3.EnableCheckBoxRenderer;
import com.aldaza.ui3.EnabledSettingsModel;
import com.aldaza.ui3.ItemCellEditor;
import com.aldaza.ui3.MotionCellEditor;
import com.aldaza.ui3.MotionSettingItem;
import com.aldaza.ui3.NetworkCheckCellRenderer;
import com.aldaza.ui3.NumberValueRenderer;
import com.aldaza.ui3.ParameterValueType;
import com.aldaza.ui3.PushItem;
import com.aldaza.ui3.RowItem;
import com.aldaza.ui3.ScheduleCellEditor;
import com.aldaza.ui3.SpotItem;
import com.aldaza.ui3.SubItemCell;
import com.aldaza.ui3.ToggleRow;
import com.aldaza.ui3.ValueSettingCell;

public final class NetworkLossEventPanel extends BaseSettingsPanel {
	/**
	 * Created at field initialisation, so it already exists when the constructor body adds it to
	 * the layout.
	 */
	private RowHeaderTablePanel eventTablePanel = new RowHeaderTablePanel();
	private JLabel titleLabel;

	public NetworkLossEventPanel(AppContext context) {
		super(context);
		this.titleLabel = new JLabel();
		// deriveFont with a float argument changes only the size, so a 12 point default font
		// becomes 18 point with the same family and style.
		this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(
				this.titleLabel.getFont().getSize() + 6f));
		// The title text comes from the Strings bundle for the panel's locale, and getString
		// throws MissingResourceException if the key is absent.
		ResourceBundle r = ResourceBundle.getBundle(
				"com/aldaza/resources/Strings", getPanelLocale());
		this.titleLabel.setText(r.getString("network_loss_event_setting"));
		// In the horizontal layout the title and the table share a left edge between container
		// gaps. The table prefers a width of 542 and can stretch to fill any extra width.
		GroupLayout gl_networkLossEventPanel = new GroupLayout(this);
		this.setLayout(gl_networkLossEventPanel);
		gl_networkLossEventPanel.setHorizontalGroup(gl_networkLossEventPanel
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						gl_networkLossEventPanel
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										gl_networkLossEventPanel
												.createParallelGroup(
														GroupLayout.Alignment.LEADING)
												.addComponent(this.titleLabel)
												.addComponent(
														this.eventTablePanel,
														GroupLayout.DEFAULT_SIZE,
														542, Short.MAX_VALUE))
								.addContainerGap()));
		// In the vertical layout the title sits above the table with a related gap. The table
		// prefers a height of 153 and takes up any extra height.
		gl_networkLossEventPanel.setVerticalGroup(gl_networkLossEventPanel
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						gl_networkLossEventPanel
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(this.titleLabel)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(this.eventTablePanel,
										GroupLayout.DEFAULT_SIZE, 153,
										Short.MAX_VALUE).addContainerGap()));

		// With reordering off, view column indexes stay equal to model indexes, so the later width
		// change to column 1 always hits the same model column.
		this.eventTablePanel.getTable().getTableHeader()
				.setReorderingAllowed(false);
	}

	@Override
	protected final void load() {
		// The row height becomes 60 only when the camera count reports this channel value as set.
		// Otherwise the panel keeps its existing row height.
		if (session.getDeviceSettings().cameraCount.isChannelSet(327728)) {
			this.eventTablePanel.setRowHeight(60);
		}
		this.eventTablePanel.addColumnHeaderList();

		JTable table = this.eventTablePanel.getTable();
		// Each call to load builds a fresh model from the current session, which replaces any
		// model from an earlier call.
		table.setModel(new EnabledSettingsModel(session));

		// JTable picks a renderer and an editor from the class the model reports for each column.
		// Each value class below gets one of each, and a class with no entry falls back to the
		// nearest registered superclass.
		table.setDefaultRenderer(ParameterValueType.class,
				new CheckBoxCellRenderer2());
		table.setDefaultEditor(ParameterValueType.class,
				new AlarmEnableCellEditor());

		table.setDefaultRenderer(RowItem.class,
				new NetworkCheckCellRenderer());
		table.setDefaultEditor(RowItem.class, new AreaCellEditor());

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

		// Column sizing measures rows 0 up to the camera count.
		int rows = session.getDeviceSettings().cameraCount.getCount();
		// The session is handed to the table panel before the columns are sized.
		this.eventTablePanel.setContext(session);
		this.eventTablePanel.adjustColumnSizes(0, rows, false);
		// This runs after adjustColumnSizes, so column 1's preferred width is 160 whatever the
		// automatic sizing chose.
		table.getColumnModel().getColumn(1).setPreferredWidth(160);
	}

	/**
	 * Nothing to save here; always reports success.
	 */
	@Override
	protected final boolean save() {
		return true;
	}
}
