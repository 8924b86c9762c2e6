/*
 * Settings page listing a switch type for each camera. The constructor builds a title, a table
 * panel and a button; the button's listener is TestButtonListener. load puts a new
 * CameraTableModel2 on the table and gives NameArrayRecord cells a text renderer and editor and
 * ByteArrayState cells a switch-type renderer and editor. save ends any text edit that is still
 * open so the typed value is applied, and it depends on load having installed the TextCellEditor.
 * openSwitchActionPage moves the menu tree to another page when a menu tree exists.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteArrayState;
import com.aldaza.data.NameArrayRecord;
import com.aldaza.ui.table.CameraTableModel2;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui.table.SwitchTypeCellEditor;
import com.aldaza.ui.table.SwitchTypeCellRenderer;
import com.aldaza.ui.table.TextCellEditor;
import com.aldaza.ui.table.TextCellRenderer;

public final class SwitchSettingsPanel extends BaseSettingsPanel
{
    private JButton actionButton;
    private RowHeaderTablePanel table;
    private JLabel titleLabel;
    
    public SwitchSettingsPanel(final AppContext ap) {
        super(ap);
        this.titleLabel = new JLabel();
        this.actionButton = new JButton();
        this.table = new RowHeaderTablePanel();
        // The title font is the default label font enlarged by 6 points.
        this.titleLabel.setFont(this.titleLabel.getFont().deriveFont((float)(this.titleLabel.getFont().getSize() + 6)));
        final ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        this.titleLabel.setText(bundle.getString("switch_setting"));
        this.actionButton.setText(bundle.getString("action_switch_setting"));
        this.actionButton.addActionListener(new TestButtonListener(this));
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.actionButton).addComponent(this.table, GroupLayout.Alignment.LEADING, -1, 519, 32767).addComponent(this.titleLabel, GroupLayout.Alignment.LEADING)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.titleLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.table, -1, 170, 32767).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.actionButton).addContainerGap()));
        this.session.getDeviceSettings();
        this.session.getDeviceState();
    }
    
    @Override
    protected final void load() {
        final CameraTableModel2 model;
        // A new model on each load, so the table shows the session's current data.
        this.table.getTable().setModel(model = new CameraTableModel2(this.session));
        final JTable table;
        (table = this.table.getTable()).setDefaultRenderer(NameArrayRecord.class, new TextCellRenderer());
        table.setDefaultEditor(NameArrayRecord.class, new TextCellEditor());
        table.setDefaultRenderer(ByteArrayState.class, new SwitchTypeCellRenderer(this.session));
        table.setDefaultEditor(ByteArrayState.class, new SwitchTypeCellEditor(this.session));
        this.table.getTable().getTableHeader().setReorderingAllowed(false);
        // The table panel receives the session before its columns are sized and its header list is
        // added.
        this.table.setContext(this.session);
        final RowHeaderTablePanel t;
        (t = this.table).adjustColumnSizes(0, 0, false);
        this.table.addColumnHeaderList();
        this.table.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    }
    
    @Override
    protected final boolean save() {
        ((TextCellEditor)this.table.getTable().getDefaultEditor(NameArrayRecord.class)).stopEditing();
        return true;
    }

    static void openSwitchActionPage(final SwitchSettingsPanel panel, final ActionEvent event) {
        // Without a menu tree the call does nothing.
        if (panel.session.menuTree != null) {
            panel.session.menuTree.selectIndex(1810);
        }
    }
}
