/*
 * Settings page titled from the armdisarm_warning_event_setting string, made of a title label and
 * one row-header table. The constructor creates both components, enlarges and localizes the title
 * and lays them out with GroupLayout. load then fills the table with an EventSettingTableModel and
 * pairs each cell value class with its own renderer and editor, so JTable picks the widget for a
 * column by that column's class. save does no work and reports success.
 */
package com.aldaza.ui2;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui3.CheckBoxCellEditor;
import com.aldaza.ui3.CheckBoxCellEditor2;
import com.aldaza.ui3.CheckBoxCellEditor3;
import com.aldaza.ui3.CheckBoxCellEditor4;
import com.aldaza.ui3.CheckBoxCellRenderer;
import com.aldaza.ui3.CheckBoxCellRenderer2;
import com.aldaza.ui3.CheckBoxCellRenderer3;
import com.aldaza.ui3.CheckBoxCellRenderer4;
import com.aldaza.ui3.CheckBoxLabelRenderer;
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
import com.aldaza.ui3.ComboValueEditor;
import com.aldaza.ui3.ComponentCellEditor;
import com.aldaza.ui3.CountRenderer;
import com.aldaza.ui3.DefaultX;
import com.aldaza.ui3.EmailTargetRow;
import com.aldaza.ui3.EnableCheckBoxRenderer;
import com.aldaza.ui3.EventSettingTableModel;
import com.aldaza.ui3.ItemCellEditor;
import com.aldaza.ui3.ItemCellEditor3;
import com.aldaza.ui3.MotionCellEditor;
import com.aldaza.ui3.MotionSettingItem;
import com.aldaza.ui3.NumberValueRenderer;
import com.aldaza.ui3.ParameterValueType;
import com.aldaza.ui3.PushItem;
import com.aldaza.ui3.ScheduleCellEditor;
import com.aldaza.ui3.SettingValueEditor;
import com.aldaza.ui3.SettingValueRenderer;
import com.aldaza.ui3.SettingValueType;
import com.aldaza.ui3.SpotItem;
import com.aldaza.ui3.SubItemCell;
import com.aldaza.ui3.ToggleRow;
import com.aldaza.ui3.ValueSettingCell;
import com.aldaza.ui3.ZoneRecord;
import com.aldaza.ui3.ZoneStatusRenderer;

public final class ArmDisarmWarningPanel extends BaseSettingsPanel {
	
	/**
	 * Wraps the JTable together with its row header; load reaches the inner table through
	 * getTable().
	 */
	private RowHeaderTablePanel table;
	private JLabel titleLabel;

	/**
	 * initComponents must run first, because the font, text and layout code below all dereference
	 * titleLabel and table.
	 */
	public ArmDisarmWarningPanel(AppContext context) {
		super(context);
		
		initComponents();
		
	    // The title font is the current size plus 6 points, so a 12-point font becomes 18 points.
	    this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6.0F));
	    // The text comes from the Strings bundle for the panel's own locale.
	    ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
	    this.titleLabel.setText(bundle.getString("armdisarm_warning_event_setting"));

		GroupLayout localGroupLayout = new GroupLayout(this);
		setLayout(localGroupLayout);

		// Each addGap(0, 531, 32767) gives a preferred width of 531 that can shrink to 0 or grow
		// to 32767. In the table's addComponent, -1 is GroupLayout.DEFAULT_SIZE, so the table
		// keeps its own minimum, prefers 507 pixels and stretches with the panel.
		localGroupLayout.setHorizontalGroup(localGroupLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 531, 32767)
				.addGap(0, 531, 32767)
				.addGroup(
						localGroupLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										localGroupLayout
												.createParallelGroup(
														GroupLayout.Alignment.LEADING)
												.addComponent(this.table, -1,
														507, 32767)
												.addComponent(this.titleLabel))
								.addContainerGap()));

		// Vertically the title sits above the table, with a related-size gap between them, and the
		// table prefers 353 pixels. The 408 gaps set the panel's preferred height in the same way
		// the 531 gaps set its width.
		localGroupLayout
				.setVerticalGroup(localGroupLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGap(0, 408, 32767)
						.addGap(0, 408, 32767)
						.addGroup(
								localGroupLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(this.titleLabel)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.table, -1, 353,
												32767).addContainerGap()));

		// Header columns cannot be dragged, so the view's column order always matches the model's.
		this.table.getTable().getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * Only creates the two components; their font, text and layout are applied by the constructor
	 * after this returns.
	 */
	private void initComponents() {  
	    this.titleLabel = new JLabel();
	    this.table = new RowHeaderTablePanel();
	}

	@Override
	protected final void load() {
		// Rows are 40 pixels high only if cameraCount reports 327728 as set; otherwise the table
		// keeps its default row height.
		if (this.session.getDeviceSettings().cameraCount
				.isChannelSet(327728))
			this.table.setRowHeight(40);
		this.table.addColumnHeaderList();
		JTable  localObject;
		(localObject = this.table.getTable()).setModel(new EventSettingTableModel(this.session));
		// Each renderer and editor pair is keyed by a value class. For example, a column whose
		// class is ZoneRecord is drawn by ZoneStatusRenderer and edited with ItemCellEditor3.
		localObject.setDefaultRenderer(ParameterValueType.class, new CheckBoxCellRenderer2()); 
		localObject.setDefaultEditor(ParameterValueType.class, new AlarmEnableCellEditor()); 
		localObject.setDefaultRenderer(SettingValueType.class, new SettingValueRenderer());  
		localObject.setDefaultEditor(SettingValueType.class, new SettingValueEditor());  
		// ZoneStatusRenderer and ChannelCellRenderer are the only renderers here that are given
		// the session.
		localObject.setDefaultRenderer(ZoneRecord.class, new ZoneStatusRenderer(this.session));  
		localObject.setDefaultEditor(ZoneRecord.class, new ItemCellEditor3());  
		localObject.setDefaultRenderer(ToggleRow.class, new ChannelStatusRenderer());  
		localObject.setDefaultEditor(ToggleRow.class, new ScheduleCellEditor());  
		localObject.setDefaultRenderer(CameraRecord.class, new CameraListRenderer());  
		localObject.setDefaultEditor(CameraRecord.class, new ComboValueEditor());  
		localObject.setDefaultRenderer(DefaultX.class, new ChannelCellRenderer(this.session));  
		localObject.setDefaultEditor(DefaultX.class, new ComponentCellEditor()); 
		localObject.setDefaultRenderer(MotionSettingItem.class, new CheckBoxCellRenderer4());  
		localObject.setDefaultEditor(MotionSettingItem.class, new BooleanCellEditor());  
		localObject.setDefaultRenderer(EmailTargetRow.class, new NumberValueRenderer());  
		localObject.setDefaultEditor(EmailTargetRow.class, new CameraCellEditor());  
		localObject.setDefaultRenderer(BooleanSettingCell.class, new EnableCheckBoxRenderer());  
		localObject.setDefaultEditor(BooleanSettingCell.class, new CheckBoxCellEditor3()); 
		localObject.setDefaultRenderer(ValueSettingCell.class, new ChannelListCellRenderer());  
		localObject.setDefaultEditor(ValueSettingCell.class, new MotionCellEditor()); 
		localObject.setDefaultRenderer(SubItemCell.class, new CountRenderer()); 
		localObject.setDefaultEditor(SubItemCell.class, new CheckBoxCellEditor());   
		localObject.setDefaultRenderer(CameraSelectionRow.class, new CheckBoxCellRenderer());  
		localObject.setDefaultEditor(CameraSelectionRow.class, new CheckBoxCellEditor2());  
		localObject.setDefaultRenderer(SpotItem.class, new CheckBoxCellRenderer3());  
		localObject.setDefaultEditor(SpotItem.class, new ItemCellEditor());  
		localObject.setDefaultRenderer(PushItem.class, new CheckBoxLabelRenderer());  
		localObject.setDefaultEditor(PushItem.class, new CheckBoxCellEditor4());  
		// The camera count becomes the second argument of adjustColumnSizes below.
		int i = this.session.getDeviceSettings().cameraCount.getCount();  
		this.table.setContext(this.session);  
		// Sizing runs last, once the model, renderers, editors and context are all in place.
		this.table.adjustColumnSizes(0, i, false); 
	} 

	@Override
	protected final boolean save() {
		// Writes nothing and returns true.
		return true;
	} 
}
