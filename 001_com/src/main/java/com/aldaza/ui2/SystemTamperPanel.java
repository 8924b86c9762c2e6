/*
 * Shows the system tamper event settings as a table that load configures. load installs a
 * CameraSettingsModel for the session and registers renderers, and for all but one value class
 * editors, which JTable picks by each column's class. It then sizes the columns to the device's
 * channel count. initUI builds the title and table once, while each load rebuilds the model and
 * the cell components. save writes nothing from this panel and reports success.
 */
package com.aldaza.ui2;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.JTableHeader;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui3.CameraSettingsModel;
import com.aldaza.ui3.SwitchActionBase;
import com.aldaza.ui3.LabelCellRenderer;
import com.aldaza.ui3.ParameterValueType;
import com.aldaza.ui3.CheckBoxCellRenderer2;
import com.aldaza.ui3.AlarmEnableCellEditor;
import com.aldaza.ui3.ZoneRecord;
import com.aldaza.ui3.ZoneStatusRenderer;
import com.aldaza.ui3.ItemCellEditor3;
import com.aldaza.ui3.DefaultSettingView;
import com.aldaza.ui3.ComboBoxCellRenderer;
import com.aldaza.ui3.ComboCellEditor;
import com.aldaza.ui3.ToggleRow;
import com.aldaza.ui3.ChannelStatusRenderer;
import com.aldaza.ui3.ScheduleCellEditor;
import com.aldaza.ui3.CameraRecord;
import com.aldaza.ui3.CameraListRenderer;
import com.aldaza.ui3.ComboValueEditor;
import com.aldaza.ui3.DefaultX;
import com.aldaza.ui3.ChannelCellRenderer;
import com.aldaza.ui3.ComponentCellEditor;
import com.aldaza.ui3.MotionSettingItem;
import com.aldaza.ui3.CheckBoxCellRenderer4;
import com.aldaza.ui3.BooleanCellEditor;
import com.aldaza.ui3.EmailTargetRow;
import com.aldaza.ui3.NumberValueRenderer;
import com.aldaza.ui3.CameraCellEditor;
import com.aldaza.ui3.BooleanSettingCell;
import com.aldaza.ui3.EnableCheckBoxRenderer;
import com.aldaza.ui3.CheckBoxCellEditor3;
import com.aldaza.ui3.ValueSettingCell;
import com.aldaza.ui3.ChannelListCellRenderer;
import com.aldaza.ui3.MotionCellEditor;
import com.aldaza.ui3.SubItemCell;
import com.aldaza.ui3.CountRenderer;
import com.aldaza.ui3.CheckBoxCellEditor;
import com.aldaza.ui3.CameraSelectionRow;
import com.aldaza.ui3.CheckBoxCellRenderer;
import com.aldaza.ui3.CheckBoxCellEditor2;
import com.aldaza.ui3.SpotItem;
import com.aldaza.ui3.CheckBoxCellRenderer3;
import com.aldaza.ui3.ItemCellEditor;
import com.aldaza.ui3.PushItem;
import com.aldaza.ui3.CheckBoxLabelRenderer;
import com.aldaza.ui3.CheckBoxCellEditor4;

public final class SystemTamperPanel extends BaseSettingsPanel
{
	
    /**
     * initUI builds the controls once; the table content is set up only when load runs.
     */
    public SystemTamperPanel(AppContext context)
    {
        super(context);
        initUI();
    }
    
    @Override
    protected void load()
    {
    	// The settings are fetched from the session on each load rather than kept in a field.
    	DeviceSettings settings = session.getDeviceSettings();

        // Rows get a height of 40 only when this fixed value is set on cameraCount; otherwise the
        // table keeps its current row height.
        if (settings.cameraCount.isChannelSet(327728))
        	eventTable.setRowHeight(40);
        
        eventTable.addColumnHeaderList();
        JTable jtable = eventTable.getTable();
        
        // Initialize table model
        CameraSettingsModel model = new CameraSettingsModel(this.session);
        // Each load installs a fresh model, replacing any earlier one along with its state.
        jtable.setModel(model);

        // Prepare custom cell renderers
        jtable.setDefaultRenderer(SwitchActionBase.class, new LabelCellRenderer());
        // Each remaining class is paired with one renderer and one editor; registrations are kept
        // per class, so registering a class again keeps only the last one.
        jtable.setDefaultRenderer(ParameterValueType.class, new CheckBoxCellRenderer2());
        jtable.setDefaultEditor(ParameterValueType.class, new AlarmEnableCellEditor());
        jtable.setDefaultRenderer(ZoneRecord.class, new ZoneStatusRenderer(this.session));
        jtable.setDefaultEditor(ZoneRecord.class, new ItemCellEditor3());
        jtable.setDefaultRenderer(DefaultSettingView.class, new ComboBoxCellRenderer());
        jtable.setDefaultEditor(DefaultSettingView.class, new ComboCellEditor());
        jtable.setDefaultRenderer(ToggleRow.class, new ChannelStatusRenderer());
        jtable.setDefaultEditor(ToggleRow.class, new ScheduleCellEditor());
        jtable.setDefaultRenderer(CameraRecord.class, new CameraListRenderer());
        jtable.setDefaultEditor(CameraRecord.class, new ComboValueEditor());
        jtable.setDefaultRenderer(DefaultX.class, new ChannelCellRenderer(this.session));
        jtable.setDefaultEditor(DefaultX.class, new ComponentCellEditor());
        jtable.setDefaultRenderer(MotionSettingItem.class, new CheckBoxCellRenderer4());
        jtable.setDefaultEditor(MotionSettingItem.class, new BooleanCellEditor());
        jtable.setDefaultRenderer(EmailTargetRow.class, new NumberValueRenderer());
        jtable.setDefaultEditor(EmailTargetRow.class, new CameraCellEditor());
        jtable.setDefaultRenderer(BooleanSettingCell.class, new EnableCheckBoxRenderer());
        jtable.setDefaultEditor(BooleanSettingCell.class, new CheckBoxCellEditor3());
        jtable.setDefaultRenderer(ValueSettingCell.class, new ChannelListCellRenderer());
        jtable.setDefaultEditor(ValueSettingCell.class, new MotionCellEditor());
        jtable.setDefaultRenderer(SubItemCell.class, new CountRenderer());
        jtable.setDefaultEditor(SubItemCell.class, new CheckBoxCellEditor());
        jtable.setDefaultRenderer(CameraSelectionRow.class, new CheckBoxCellRenderer());
        jtable.setDefaultEditor(CameraSelectionRow.class, new CheckBoxCellEditor2());
        jtable.setDefaultRenderer(SpotItem.class, new CheckBoxCellRenderer3());
        jtable.setDefaultEditor(SpotItem.class, new ItemCellEditor());
        jtable.setDefaultRenderer(PushItem.class, new CheckBoxLabelRenderer());
        jtable.setDefaultEditor(PushItem.class, new CheckBoxCellEditor4());
        
         int channelCount = settings.cameraCount.getCount();
        
        // setContext is called before adjustColumnSizes, the same order LicenseActivationCallback
        // uses for its license table.
        this.eventTable.setContext(this.session);
        // Column sizes are adjusted using the channel count as the second argument, for example 16
        // on a sixteen-channel device, where the license table passes 0.
        this.eventTable.adjustColumnSizes(0, channelCount, false);
    }
    
    @Override
    protected boolean save()
    {
    	// Nothing from the table is written back here; returning true lets the caller treat the
    	// panel as saved.
    	return true;
    }
     
    /**
     * Creates the title and the table panel and lays them out; the table gets no model until load
     * runs.
     */
    private void initUI()
    {
    	titleLabel = new JLabel();
    	eventTable = new RowHeaderTablePanel();

        // The title is six points larger than the default label font, as in BuzzerActionPanel.
        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6f));
        ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings",
        		getPanelLocale());
        titleLabel.setText(strings.getString("system_tamper_event_setting")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The parallel gap with a preferred size of 400 gives the panel a preferred width of at
        // least 400, while the table prefers 376 and stretches.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.eventTable, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                    .addComponent(this.titleLabel))
                .addContainerGap())
        );
        // Likewise, the vertical gap gives a preferred height of at least 300, and the table
        // prefers 245 and takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.titleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.eventTable, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                .addContainerGap())
        );
        
        // Column reordering is turned off on the header, so columns stay in the order the model
        // defines across later setModel calls.
        final JTableHeader header = this.eventTable.getTable().getTableHeader();
        header.setReorderingAllowed(false);
    }
    
    /**
     * Created in initUI and given a model and cell components each time load runs.
     */
    private RowHeaderTablePanel eventTable;
    private JLabel titleLabel;
}
