/*
 * Shows a table of storage disks and asks the device for its disk totals each time the panel
 * loads. The constructor builds the components, then reads the connection, main control, device
 * settings and request scheduler from the session. load() puts a fresh DiskTableModel on the
 * table, wires renderers, editors and a selection listener, shows a waiting icon, registers
 * totalCallback with the scheduler under deviceSettings.netDiskTotal, and writes the command
 * packet that sendCode87 fills. onDataLoaded() refreshes the model and hides the icon. onClose()
 * cancels the scheduler's requests for this panel, and save() has nothing to store.
 */
package com.aldaza.ui2;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import com.aldaza.control.MainControl;
import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.data.ByteArrayState;
import com.aldaza.data.DeviceSettings;
import com.aldaza.core.SocketConnection;
import com.aldaza.ui.table.DiskTableModel;
import com.aldaza.ui.table.EditButtonRenderer2;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui.table.SessionCellEditor;

public final class StorageManagementPanel2 extends BaseSettingsPanel
{

    // Variables declaration
    private javax.swing.JPanel emptyPanel;
    /**
     * These fields have package access, unlike the private ones, so other classes in
     * com.aldaza.ui2 can read them; diskTable holds the JTable that load() configures.
     */
    com.aldaza.ui.table.RowHeaderTablePanel diskTable;
    /**
     * Made visible by load() just before the request is sent, and hidden by onDataLoaded().
     */
    javax.swing.JLabel waitingIconLabel;
    private javax.swing.JLabel storageTitleLabel;
    private javax.swing.JPanel tablePanel;
    /**
     * These four stay null until the constructor copies them from the session, after
     * initComponents() returns.
     */
    SocketConnection socketConnection;
    MainControl mainControl;
    DeviceSettings deviceSettings;
    RequestScheduler scheduler;
    private Command totalCallback;
    Command diskInfoCallback;
    /**
     * Kept so that load() adds the selection listener only once; JTable.setModel keeps the
     * existing selection model, so a listener added on the first load stays attached on later
     * loads.
     */
    private XSelectionChangeListener selectionChangeListener;
    // End of variables declaration  

    @Override
    protected final void onClose() {
        // The null check covers a panel whose constructor stopped before scheduler was assigned;
        // requests are cancelled before the base class closes.
        if (scheduler != null) {
            scheduler.cancelByOwner(this);
        }
        super.onClose();
    }

    public StorageManagementPanel2(AppContext session)
    {
        super(session);
        // The callbacks are built before initComponents(), each with this panel as both first
        // arguments and a handler name as the last.
        diskInfoCallback = new ResetTask(this, this, "OnGetDiskInfo");
        totalCallback = new ItemSendTask(this, this, "OnGetTotal");
        initComponents();
        // prepare() runs before the connection, main control, settings and scheduler are read from
        // the session.
        session.prepare();
        socketConnection = session.getConnection().getConnection();
        mainControl = session.getMainControl();
        session.getDeviceState();
        deviceSettings = session.getDeviceSettings();
        scheduler = session.getRequestScheduler();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        // Builds a title label above a titled panel; that panel holds the disk table at a fixed
        // 583 by 110 pixels, with a 37 by 21 waiting icon below it.
        java.util.ResourceBundle bundle;
        emptyPanel = new javax.swing.JPanel();
        storageTitleLabel = new javax.swing.JLabel();
        tablePanel = new javax.swing.JPanel();
        diskTable = new com.aldaza.ui.table.RowHeaderTablePanel();
        waitingIconLabel = new javax.swing.JLabel();

        javax.swing.GroupLayout emptyPanelLayout = new javax.swing.GroupLayout(emptyPanel);
        emptyPanel.setLayout(emptyPanelLayout);
        emptyPanelLayout.setHorizontalGroup(
                emptyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE)
        );
        emptyPanelLayout.setVerticalGroup(
                emptyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE)
        );

        // The title font is the default size plus 6 points.
        storageTitleLabel.setFont(storageTitleLabel.getFont().deriveFont(storageTitleLabel.getFont().getSize()+6f));
        bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        storageTitleLabel.setText(bundle.getString("network_storage_management")); // NOI18N

        tablePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("detail"))); // NOI18N

        // getResource yields null if the gif is not on the class path, and the ImageIcon
        // constructor then fails.
        waitingIconLabel.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/com/aldaza/Widget/waiting.gif"))); // NOI18N

        javax.swing.GroupLayout tablePanelLayout = new javax.swing.GroupLayout(tablePanel);
        tablePanel.setLayout(tablePanelLayout);
        tablePanelLayout.setHorizontalGroup(
                tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(tablePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(diskTable, javax.swing.GroupLayout.PREFERRED_SIZE, 583, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(waitingIconLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(62, Short.MAX_VALUE))
        );
        tablePanelLayout.setVerticalGroup(
                tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(tablePanelLayout.createSequentialGroup()
                .addComponent(diskTable, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(waitingIconLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(tablePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(storageTitleLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(storageTitleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tablePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * The steps run in a set order: model, selection listener, cell renderers and editors, column
     * sizing, waiting icon, and then the request and the packet.
     */
    @Override
    protected final void load() {
        // A new model is created on every load, so rows from an earlier load are discarded.
        DiskTableModel model = new DiskTableModel(session);
        diskTable.getTable().setModel(model);
        ListSelectionModel selectionModel = diskTable.getTable().getSelectionModel();
        if (selectionChangeListener == null) {
            selectionChangeListener = new XSelectionChangeListener(this);
            selectionModel.addListSelectionListener(selectionChangeListener);
        }
        diskTable.setClickSelectable(true);
        diskTable.installCellRenderer();
        JTable table = diskTable.getTable();
        // These defaults apply to every column whose model reports ByteArrayState as its class,
        // giving those cells an EditButtonRenderer2 and a SessionCellEditor built from the
        // session.
        table.setDefaultRenderer(ByteArrayState.class, new EditButtonRenderer2(session));
        table.setDefaultEditor(ByteArrayState.class, new SessionCellEditor(session));
        diskTable.setContext(session);
        RowHeaderTablePanel rowTable = diskTable;
        rowTable.adjustColumnSizes(0, 0, false);
        // Set after adjustColumnSizes, so that resizing the table spreads width over all columns
        // rather than only the last.
        diskTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        waitingIconLabel.setVisible(true);
        // totalCallback is registered under netDiskTotal before the packet is written, so it is
        // already queued before any reply can arrive.
        scheduler.addRequest(totalCallback, deviceSettings.netDiskTotal, 9999999, null, null);
        // sendCode87 fills the shared commandPacket, which write() then sends; any other fill
        // between these two calls would change what is sent.
        mainControl.commandPacket.sendCode87();
        socketConnection.write(mainControl.commandPacket);
    }

    /**
     * Nothing in this panel is edited, so saving writes nothing and reports success.
     */
    @Override
    protected final boolean save()
    {
        return true;
    }

    // Refreshes the disk table and hides the waiting indicator
    void onDataLoaded() {
        // The cast needs load() to have installed a DiskTableModel first; before that, the table
        // holds whatever model RowHeaderTablePanel gave it.
        DiskTableModel model = (DiskTableModel) diskTable.getTable().getModel();
        model.refresh();
        waitingIconLabel.setVisible(false);
    }
}
