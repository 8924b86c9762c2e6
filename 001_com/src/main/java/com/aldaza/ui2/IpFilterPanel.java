package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.EntryMapRecord;
import com.aldaza.data.NetworkAddress;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui4.IpAddressField;

/**
 * Settings page for IP filtering (page 8): an enable box and a table of begin/end address ranges.
 * The ranges are edited in a copy of the settings' entries, which save() writes back for the
 * global Apply.
 */
public final class IpFilterPanel extends BaseSettingsPanel {

	DeviceSettings settings;
	ResourceBundle strings;
	/** Working copy of settings.ipFilterEntries, keyed by row index. */
	EntryMapRecord filters;

	private JLabel titleLabel;
	JCheckBox enableCheckBox;
	RowHeaderTablePanel filterTable;
	private JLabel beginLabel;
	IpAddressField beginIpField;
	private JLabel endLabel;
	IpAddressField endIpField;
	JButton addButton;
	JButton modifyButton;
	JButton removeButton;

	public IpFilterPanel(AppContext context) {
		super(context);
		this.settings = context.getDeviceSettings();
		this.strings = context.getStrings();
		this.filters = new EntryMapRecord(context);
		initComponents();
	}

	private void initComponents() {
		this.titleLabel = new JLabel();
		this.enableCheckBox = new JCheckBox();
		this.filterTable = new RowHeaderTablePanel();
		this.beginLabel = new JLabel();
		this.beginIpField = new IpAddressField();
		this.endLabel = new JLabel();
		this.endIpField = new IpAddressField();
		this.addButton = new JButton();
		this.modifyButton = new JButton();
		this.removeButton = new JButton();

		// The title is drawn 6 points larger than the default label font.
		this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6.0f));
		ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
		this.titleLabel.setText(bundle.getString("ip_filtering"));
		this.enableCheckBox.setText(bundle.getString("enable"));
		this.beginLabel.setText(bundle.getString("begin_ip_address"));
		this.endLabel.setText(bundle.getString("end_ip_address"));
		this.addButton.setText(bundle.getString("add"));
		this.addButton.addActionListener(new IpFilterActionForwarder1(this));
		this.removeButton.setText(bundle.getString("remove"));
		this.removeButton.addActionListener(new IpFilterActionForwarder2(this));
		this.modifyButton.setText(bundle.getString("modify"));
		this.modifyButton.addActionListener(new IpFilterActionForwarder3(this));
		// Typing a begin address fills the first three parts of the end address.
		this.beginIpField.setCallback(new CopyFieldsHandler(this, this));
		this.filterTable.getTable().getSelectionModel().addListSelectionListener(new RowSelectionHandler(this));
		this.filterTable.getTable().getTableHeader().setReorderingAllowed(false);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(this.titleLabel)
								.addComponent(this.enableCheckBox)
								.addComponent(this.filterTable, GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE)
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(this.beginLabel)
												.addComponent(this.endLabel))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(this.beginIpField, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
												.addComponent(this.endIpField, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
								.addGroup(layout.createSequentialGroup()
										.addComponent(this.addButton)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.modifyButton)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(this.removeButton)))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(this.titleLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.enableCheckBox)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.filterTable, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(this.beginLabel)
								.addComponent(this.beginIpField, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(this.endLabel)
								.addComponent(this.endIpField, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(this.addButton)
								.addComponent(this.modifyButton)
								.addComponent(this.removeButton))
						.addContainerGap()));
	}

	@Override
	protected final void load() {
		this.settings.ipFilterEntries.copyTo(this.filters);
		this.enableCheckBox.setSelected(this.settings.ipFilterMode.value != 0);
		this.filterTable.getTable().setModel(new IpRangeTableModel(this.session, this.filters));
		this.beginIpField.clearFields();
		this.endIpField.clearFields();
		updateEnabled();
	}

	@Override
	protected final boolean save() {
		this.settings.ipFilterMode.setValue((byte) (this.enableCheckBox.isSelected() ? 1 : 0));
		this.filters.copyTo(this.settings.ipFilterEntries);
		return true;
	}

	/** Modify and remove need a selected row. */
	final void updateEnabled() {
		boolean selected = this.filterTable.getTable().getSelectedRow() >= 0;
		this.modifyButton.setEnabled(selected);
		this.removeButton.setEnabled(selected);
	}

	/**
	 * Reads both address fields into a new range, or shows the invalid-address warning and returns
	 * null when a field is empty or a part is not a number from 0 to 255.
	 */
	final NetworkAddress readRange() {
		int[] begin = new int[4];
		int[] end = new int[4];
		if (this.beginIpField.isComplete() && this.endIpField.isComplete()) {
			try {
				for (int i = 0; i < 4; i++) {
					begin[i] = Integer.parseInt(this.beginIpField.octetFields[i].getText().trim());
					end[i] = Integer.parseInt(this.endIpField.octetFields[i].getText().trim());
					if (begin[i] < 0 || begin[i] > 255 || end[i] < 0 || end[i] > 255) {
						begin = null;
						break;
					}
				}
			} catch (NumberFormatException e) {
				begin = null;
			}
		} else {
			begin = null;
		}
		if (begin == null) {
			MessageDialog dialog = new MessageDialog(this.session, this.strings.getString("warning"),
					this.strings.getString("ip_address_is_invalid"), null);
			this.session.dialogs.show(dialog);
			return null;
		}
		NetworkAddress range = new NetworkAddress();
		for (int i = 0; i < 4; i++) {
			range.ipAddress[i] = (byte) begin[i];
			range.subnetMask[i] = (byte) end[i];
		}
		return range;
	}

	final void refreshTable() {
		((IpRangeTableModel) this.filterTable.getTable().getModel()).fireTableDataChanged();
		updateEnabled();
	}

	/** Add: appends the range typed in the fields, unless the list is full. */
	static void handleAction(IpFilterPanel panel, ActionEvent event) {
		int size = panel.filters.entries.size();
		if (panel.settings.ipFilterEntrySize.value > 0 && size >= panel.settings.ipFilterEntrySize.value) {
			MessageDialog dialog = new MessageDialog(panel.session, panel.strings.getString("warning"),
					panel.strings.getString("filter_is_fulled"), null);
			panel.session.dialogs.show(dialog);
			return;
		}
		NetworkAddress range = panel.readRange();
		if (range != null) {
			// the row is the entry's index on the device ([75] byte 1)
			range.version = size;
			panel.filters.entries.put(Integer.valueOf(size), range);
			panel.refreshTable();
		}
	}

	/** Remove: drops the selected range and closes the gap in the row keys. */
	static void handleAltAction(IpFilterPanel panel, ActionEvent event) {
		int row = panel.filterTable.getTable().getSelectedRow();
		if (row < 0) {
			return;
		}
		int size = panel.filters.entries.size();
		for (int i = row; i < size - 1; i++) {
			NetworkAddress moved = (NetworkAddress) panel.filters.entries.get(Integer.valueOf(i + 1));
			moved.version = i;
			panel.filters.entries.put(Integer.valueOf(i), moved);
		}
		panel.filters.entries.remove(Integer.valueOf(size - 1));
		panel.filterTable.getTable().clearSelection();
		panel.refreshTable();
	}

	/** Modify: replaces the selected range with the one typed in the fields. */
	static void handleAltAction2(IpFilterPanel panel, ActionEvent event) {
		int row = panel.filterTable.getTable().getSelectedRow();
		if (row < 0) {
			return;
		}
		NetworkAddress range = panel.readRange();
		if (range != null) {
			range.version = row;
			panel.filters.entries.put(Integer.valueOf(row), range);
			panel.refreshTable();
			panel.filterTable.getTable().setRowSelectionInterval(row, row);
		}
	}
}
