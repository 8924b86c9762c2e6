package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.AppEnvironment;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.MemoryDownload;
import com.aldaza.device.MemoryUpload;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui.FilterEditDialog;
import com.aldaza.ui.WaitDialog;
import com.aldaza.ui.table.RemoveListTableModel;
import com.aldaza.ui.table.ReplaceTableModel;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui.table.RangeTableModel;

/**
 * Settings page for content filtering rules. It works on one rule type at a time, chosen in load:
 * type 0 (POS rules) or type 2 (access control rules). Rules live in the settings arrays, are
 * written to a local text file, and move to and from the device through the transfer held in
 * connection.activeTransfer.
 */
public final class ContentFilterPanel extends BaseSettingsPanel
{
    /** Message strings */
    ResourceBundle strings;
    
    String[] entries = null;
    
    /** Transfer component */
    private MemoryDownload transfer = null;
    
    /** Directories and paths */
    private AppEnvironment paths = null;
    
    /** Output path */
    String outputPath = "";
    
    /** Filter type */
    int filterType = -1;
    
    boolean loaded = false;
    
    boolean dirty = false;
    
    boolean busy = false;
    
    boolean initialized = false;
    
    /** Show all three rule tables? */
    boolean advancedMode = false;
    
    /** Settings */
    DeviceSettings settings;
    
    /** Connection with device */
    DeviceState connection;

    /**
     * Creates new form ContentFilterPanel.
     * @param session application context
     */
    public ContentFilterPanel(AppContext session)
    {
        super(session);
        
        // This runs before strings, settings and connection are assigned, so initComponents looks
        // up its own bundle instead of using the still null strings field.
        initComponents();
        
        strings = session.getStrings();
        settings = session.getDeviceSettings();
        connection = session.getDeviceState();
        // The inherited session field is set by the base constructor, so it is available here
        // after super(session).
        paths = this.session.getEnvironment(); 
    }

    /**
     * This method is called from within the constructor to 
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        titleLabel = new javax.swing.JLabel();
        posTable = new com.aldaza.ui.table.RowHeaderTablePanel();
        addButton = new javax.swing.JButton();
        modifyButton = new javax.swing.JButton();
        removeButton = new javax.swing.JButton();
        warningLabel = new javax.swing.JLabel();
        extraTable = new com.aldaza.ui.table.RowHeaderTablePanel();
        accessTable = new com.aldaza.ui.table.RowHeaderTablePanel();

        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6f));

        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale()); // NOI18N
        titleLabel.setText(bundle.getString("content_filtering")); // NOI18N

        addButton.setText(bundle.getString("add")); // NOI18N
        addButton.addActionListener(new ForwardingActionListenerE(this));

        modifyButton.setText(bundle.getString("modify")); // NOI18N
        modifyButton.addActionListener(new ForwardingActionListenerD(this));

        removeButton.setText(bundle.getString("remove")); // NOI18N
        removeButton.addActionListener(new ForwardingActionListenerC(this));

        warningLabel.setForeground(java.awt.Color.red);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(titleLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(removeButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(modifyButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(addButton, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(posTable, GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE)
                            .addComponent(warningLabel)
                            .addComponent(extraTable, GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE)
                            .addComponent(accessTable, GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE))))
                .addContainerGap(58, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addGap(14, 14, 14)
                .addComponent(warningLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(addButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(modifyButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(removeButton))
                    .addComponent(posTable, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(extraTable, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(accessTable, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * This method is called when panel is active to initialize data for panel.
     */
    @Override
    protected final void load() 
    {
        // The tables stay hidden until refreshRules builds their models and shows them. Modify and
        // remove start disabled because no row is selected yet.
        posTable.setVisible(false);
        extraTable.setVisible(false);
        accessTable.setVisible(false);
        
        modifyButton.setEnabled(false);
        removeButton.setEnabled(false);
        
        // check rule type
        warningLabel.setText(strings.getString("all_content_will_be_extracted"));
        // Type 0 is used when both types are enabled. Every used flag of the chosen type is
        // cleared before the download starts, so no slot stays marked in use from an earlier load.
        if (settings.telemetryInstalled.flags[0])
        {
            filterType = 0;
            // The local file name matches the remote name used by the download below and by
            // uploadRules.
            outputPath = paths.getSystemDir() + paths.getFileSeparator() + "POS_user_rules.txt";
            settings.isPosFilterRules.setAll(false);
            settings.isPosReplaceRules.setAll(false);
            settings.isPosRemoveRules.setAll(false);
        }
        else if (settings.telemetryInstalled.flags[2])
        {
            filterType = 2;
            outputPath = paths.getSystemDir() + paths.getFileSeparator() + "ACCESS_CONTROL_user_rules.txt";
            settings.isAccessRules.setAll(false);
        }
        // uploadRules reads the local path back from ruleFilePaths, not from outputPath, so this
        // store must happen before any upload.
        settings.localPathArr.names[filterType] = outputPath;
        
        // show wait dialog
        WaitDialog waitDialog = new WaitDialog(session, strings.getString("information"), strings.getString("processing"), true, connection.motionLevel, null);
        session.dialogs.show(waitDialog);
        
        // connect to ftp
        if (connection.activeTransfer != null)
        {
            // connection.activeTransfer acts as a single slot for device transfers. A non-null value
            // means another transfer holds it, so this load only reports busy and starts no
            // download.
            MessageDialog messageDialog = new MessageDialog(session, strings.getString("error"), strings.getString("ftp_is_busy"), null);
            session.dialogs.show(messageDialog);
        }
        else
        {
            transfer = new MemoryDownload(session);
            transfer.setCallback(new PosDownloadTask(this, this));
            // The slot is claimed before the download starts, so uploadRules and later loads see
            // it as busy.
            connection.activeTransfer = transfer;
            if (filterType == 0)
            {
                // The remote directory and file names must match the ones uploadRules sends to.
                transfer.download("/etc/rx/telemetry_data/", "POS_user_rules.txt");
            }
            else if (filterType == 2)
            {
                transfer.download("/etc/rx/telemetry_data/", "ACCESS_CONTROL_user_rules.txt");
            }
        }
        
        posTable.getTable().getSelectionModel().addListSelectionListener(new DualTableSelectionListener(this));
        extraTable.getTable().getSelectionModel().addListSelectionListener(new SelectionSyncListener(this));
        accessTable.getTable().getSelectionModel().addListSelectionListener(new SelectionSyncListener2(this));
    }
    
    /**
     * This method is called when change is accepted and data is to be saved.
     *
     * @return false if data cannot be saved.
     */
    @Override
    protected final boolean save() 
    {
        // Always accepts. This method commits nothing; rule files go to the device only through
        // uploadRules.
        return true;
    }

    /**
     * Handles Add. It shows a warning and stops when every rule slot of the current type is in
     * use. Otherwise it opens RuleEditDialog with 0 and rule index -1, where modify passes 1 and a
     * real index.
     */
    static void addButtonActionPerformed(ContentFilterPanel panel, ActionEvent event)
    {
        // the filter is full when every rule slot is in use
        boolean full = false;
        switch (panel.filterType)
        {
            case 0:
            {
                if (panel.advancedMode)
                {
                    // In advanced mode a slot counts as free only when it is unused in all three
                    // tables. Only the first 20 slots are checked, and full ends true only when
                    // slot 19 is reached without a free one.
                    for (int i = 0; i < 20; i++)
                    {
                        if (!panel.settings.isPosFilterRules.flags[i]
                                && !panel.settings.isPosReplaceRules.flags[i]
                                && !panel.settings.isPosRemoveRules.flags[i])
                        {
                            full = false;
                            break;
                        }
                        full = true;
                    }
                    break;
                }
                // With an empty used array the loop never runs and full stays false, so the editor
                // still opens.
                int length = panel.settings.isPosFilterRules.flags.length;
                for (int i = 0; i < length; i++)
                {
                    if (!panel.settings.isPosFilterRules.flags[i])
                    {
                        full = false;
                        break;
                    }
                    full = true;
                }
                break;
            }
            case 2:
            {
                // Same rule as the simple POS case: the first free slot clears full, and an empty
                // array counts as not full.
                int length = panel.settings.isAccessRules.flags.length;
                for (int i = 0; i < length; i++)
                {
                    if (!panel.settings.isAccessRules.flags[i])
                    {
                        full = false;
                        break;
                    }
                    full = true;
                }
                break;
            }
            // For any other filter type full stays false and the editor opens.
            default:
                break;
        }
        if (full)
        {
            MessageDialog messageDialog = new MessageDialog(panel.session, panel.strings.getString("warning"),
                    panel.strings.getString("filter_is_fulled"), null);
            panel.session.dialogs.show(messageDialog);
            return;
        }
        FilterEditDialog editDialog = new FilterEditDialog(panel.session, new AddRuleCallback(panel, panel), 0, panel.filterType, -1, panel.advancedMode);
        panel.session.dialogs.show(editDialog);
    }

    /**
     * Handles Modify. It turns the selected row into a rule slot index through the table model's
     * findRow, because row numbers and slot numbers differ. The editor opens only when the
     * resulting index is not -1.
     */
    static void modifyButtonActionPerformed(ContentFilterPanel panel, ActionEvent event)
    {
        int index = -1;
        if (panel.advancedMode)
        {
            int posRow = panel.posTable.getTable().getSelectedRow();
            int extraRow = panel.extraTable.getTable().getSelectedRow();
            int accessRow = panel.accessTable.getTable().getSelectedRow();
            int[] selectedRows = {posRow, extraRow, accessRow};
            // Tables are searched in the order pos, extra, access, and the first one with a
            // selection wins. With no selection at all, tableIndex stays 0 and the pos model is
            // asked to map row -1.
            int tableIndex = 0;
            for (int i = 0; i < selectedRows.length; i++)
            {
                if (selectedRows[i] != -1)
                {
                    index = selectedRows[i];
                    tableIndex = i;
                    break;
                }
            }
            // map the selected row to the rule index
            if (tableIndex == 0)
            {
                index = ((RangeTableModel) panel.posTable.getTable().getModel()).findRow(index);
            }
            else if (tableIndex == 1)
            {
                index = ((ReplaceTableModel) panel.extraTable.getTable().getModel()).findViewRow(index);
            }
            else if (tableIndex == 2)
            {
                index = ((RemoveListTableModel) panel.accessTable.getTable().getModel()).indexOfRow(index);
            }
        }
        else
        {
            int selectedRow = panel.posTable.getTable().getSelectedRow();
            index = ((RangeTableModel) panel.posTable.getTable().getModel()).findRow(selectedRow);
        }
        if (index != -1)
        {
            FilterEditDialog editDialog = new FilterEditDialog(panel.session, new ModifyRuleCallback(panel, panel), 1, panel.filterType, index, panel.advancedMode);
            panel.session.dialogs.show(editDialog);
        }
    }

    /**
     * Handles Remove. It only asks for confirmation; RemoveRuleCallback, passed to the dialog, is
     * left to act on the answer.
     */
    static void removeButtonActionPerformed(ContentFilterPanel panel, ActionEvent event)
    {
        ConfirmDialog confirmDialog = new ConfirmDialog(panel.session, panel.strings.getString("warning"),
                panel.strings.getString("are_you_sure_to_remove_this_item"), new RemoveRuleCallback(panel, panel));
        panel.session.dialogs.show(confirmDialog);
    }

    /**
     * Rebuilds the table models from the current settings, updates the warning text and rewrites
     * the local rule file for the current type. Modify and remove are disabled again afterwards.
     */
    static void refreshRules(ContentFilterPanel panel)
    {
        if (panel.advancedMode)
        {
            // Each call creates a fresh model from settings. initColumns must follow setModel so
            // the header panel matches the new model's columns.
            RangeTableModel ruleModel = new RangeTableModel(panel.session, panel.filterType);
            panel.posTable.getTable().setModel(ruleModel);
            panel.posTable.addColumnHeaderList();
            panel.posTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            if (!panel.posTable.isVisible())
            {
                panel.posTable.setVisible(true);
            }
            ReplaceTableModel extraModel = new ReplaceTableModel(panel.session, panel.filterType);
            panel.extraTable.getTable().setModel(extraModel);
            panel.extraTable.addColumnHeaderList();
            panel.extraTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            if (!panel.extraTable.isVisible())
            {
                panel.extraTable.setVisible(true);
            }
            RemoveListTableModel accessModel = new RemoveListTableModel(panel.session, panel.filterType);
            panel.accessTable.getTable().setModel(accessModel);
            panel.accessTable.addColumnHeaderList();
            panel.accessTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            if (!panel.accessTable.isVisible())
            {
                panel.accessTable.setVisible(true);
            }
            // The "all content will be extracted" text appears only when all three tables are
            // empty. One row in any table switches it to the rules message.
            if (panel.posTable.getTable().getRowCount() <= 0
                    && panel.extraTable.getTable().getRowCount() <= 0
                    && panel.accessTable.getTable().getRowCount() <= 0)
            {
                panel.warningLabel.setText(panel.strings.getString("all_content_will_be_extracted"));
            }
            else
            {
                panel.warningLabel.setText(panel.strings.getString("extraction_result_will_be_followed_the_below_rules"));
            }
        }
        else
        {
            RangeTableModel ruleModel = new RangeTableModel(panel.session, panel.filterType);
            panel.posTable.getTable().setModel(ruleModel);
            panel.posTable.addColumnHeaderList();
            panel.posTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            if (panel.posTable.getTable().getRowCount() > 0)
            {
                panel.warningLabel.setText(panel.strings.getString("extraction_result_will_be_followed_the_below_rules"));
            }
            else
            {
                panel.warningLabel.setText(panel.strings.getString("all_content_will_be_extracted"));
            }
            if (!panel.posTable.isVisible())
            {
                panel.posTable.setVisible(true);
            }
        }
        
        // write the used rules as tab separated lines
        String content = "";
        switch (panel.filterType)
        {
            case 0:
                // One line per used slot, slots 0 to 19. Advanced mode writes seven fields, each
                // followed by a tab, for example "a\tb\tc\td\te\tf\tg\t\n". Simple mode writes
                // three fields, as in "a\tb\tc\n". A slot is written in advanced mode when any of
                // its three used flags is set.
                for (int i = 0; i < 20; i++)
                {
                    if (panel.advancedMode)
                    {
                        if (panel.settings.isPosFilterRules.flags[i] || panel.settings.isPosReplaceRules.flags[i]
                                || panel.settings.isPosRemoveRules.flags[i])
                        {
                            content = content + panel.settings.posStartRules.names[i] + "\t"
                                    + panel.settings.posEndRules.names[i] + "\t"
                                    + panel.settings.posLengthRules.names[i] + "\t"
                                    + panel.settings.posFilteringType.values[i] + "\t"
                                    + panel.settings.posReplaceArr.names[i] + "\t"
                                    + panel.settings.posReplaceByArr.names[i] + "\t"
                                    + panel.settings.posRemoveArr.names[i] + "\t\n";
                        }
                    }
                    else if (panel.settings.isPosFilterRules.flags[i])
                    {
                        content = content + panel.settings.posStartRules.names[i] + "\t"
                                + panel.settings.posEndRules.names[i] + "\t"
                                + panel.settings.posLengthRules.names[i] + "\n";
                    }
                }
                break;
            case 2:
                for (int i = 0; i < 20; i++)
                {
                    if (panel.settings.isAccessRules.flags[i])
                    {
                        content = content + panel.settings.accessStartRules.names[i] + "\t"
                                + panel.settings.accessEndRules.names[i] + "\t"
                                + panel.settings.accessLengthRules.names[i] + "\n";
                    }
                }
                break;
            default:
                break;
        }
        // The file is written even when no slot is used, which leaves it empty.
        AppEnvironment.writeFile(panel.outputPath, content);
        panel.modifyButton.setEnabled(false);
        panel.removeButton.setEnabled(false);
    }

    /**
     * Uploads the local rule file of the current type to the device directory used by load. It
     * returns without uploading while another transfer holds connection.activeTransfer.
     */
    static void uploadRules(ContentFilterPanel panel)
    {
        System.out.println("Start Upload process");
        if (panel.connection.activeTransfer != null)
        {
            System.out.println("sever_busy_please_wait");
            return;
        }
        // The slot is claimed before the upload starts, as in load, so a concurrent download sees
        // it as busy.
        panel.connection.activeTransfer = new MemoryUpload(panel.session);
        MemoryUpload upload = (MemoryUpload) panel.connection.activeTransfer;
        upload.setCallback(new UploadResultCallback(panel, panel));
        switch (panel.filterType)
        {
            case 0:
                System.out.println(new StringBuilder().append("POS_user_rules.txt ")
                        .append(panel.settings.localPathArr.names[panel.filterType])
                        .append(" ").append("POS_user_rules.txt").append(" ").append("/etc/rx/telemetry_data/")
                        .toString());
                // The local path is the one load stored in ruleFilePaths for this type.
                upload.upload("POS_user_rules.txt", panel.settings.localPathArr.names[panel.filterType],
                        "POS_user_rules.txt", "/etc/rx/telemetry_data/");
                return;
            case 2:
                upload.upload("ACCESS_CONTROL_user_rules.txt", panel.settings.localPathArr.names[panel.filterType],
                        "ACCESS_CONTROL_user_rules.txt", "/etc/rx/telemetry_data/");
                break;
            default:
                break;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    RowHeaderTablePanel posTable;
    private javax.swing.JButton addButton;
    RowHeaderTablePanel extraTable;
    RowHeaderTablePanel accessTable;
    JButton modifyButton;
    private javax.swing.JLabel titleLabel;
    JButton removeButton;
    JLabel warningLabel;
    // End of variables declaration//GEN-END:variables

}
