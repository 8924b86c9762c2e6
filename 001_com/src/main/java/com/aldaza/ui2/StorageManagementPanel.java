/*
 * A Swing settings page for a device's disk storage. It shows the disk table, capacity totals, a
 * S.M.A.R.T. checkbox, RAID controls and recording-redundancy radios, and it starts disk format
 * and scan operations. The constructor caches the session collaborators and builds the layout.
 * load() reads DeviceSettings capability bits to show or hide sections, installs the table model
 * and renderers, and asks the controller for the disk status. save() writes the checkbox and radio
 * state back into DeviceSettings. Button events go to static handlers that open password and
 * confirmation dialogs; the operation methods register a poller with the RequestScheduler and then
 * write the shared multiPacket to the connection.
 */
package com.aldaza.ui2;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.DiskInfo;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui.PasswordDialog2;
import com.aldaza.ui.ProgressDialog;
import com.aldaza.ui.table.AccessCheckBoxEditor;
import com.aldaza.ui.table.DiskTableModel2;
import com.aldaza.ui.table.LockButtonRenderer;
import com.aldaza.ui.table.ModelAdapter;
import com.aldaza.ui.table.AccessCellRenderer;
import com.aldaza.ui.table.RowHeaderTablePanel;

/**
 * The static handler methods further down take the panel as an explicit argument, so they reach
 * the same fields through that reference instead of through this.
 */
public final class StorageManagementPanel extends BaseSettingsPanel {

    /**
     * Used twice in confirmRaid5Change: a disk's capacity must exceed it to be counted, and the
     * count must reach it before the password dialog is shown. Changing it changes both checks.
     */
    int minRaidDisks = 3;
    private ButtonGroup redundancyGroup;
    JCheckBox duplicateCheckBox;
    private JPanel detailPanel;
    private JPanel diskActionPanel;
    private JPanel spacerPanel;
    private JPanel smartPanel;
    JRadioButton disableRadio;
    private JRadioButton enableRadio;
    private JPanel redundancyPanel;
    JButton editButton;
    JButton formatButton;
    RowHeaderTablePanel diskTable;
    JProgressBar progressBar;
    JLabel spareLabel;
    JLabel raidStatusLabel;
    private JLabel unlockHintLabel;

    /**
     * Instance field initializers, including the callback Command fields, run right after
     * super(context) and before this body. All collaborators are therefore in place before
     * initComponents and before any load().
     */
    public StorageManagementPanel(AppContext context) {
      super(context);
      this.strings = context.getStrings();
      // The socket-level sender that every operation uses to write hddController.multiPacket.
      this.commandSender = this.session.getConnection().getConnection();
      this.hddController = this.session.getMainControl();
      this.diskState = this.session.getDeviceState();
      this.settings = this.session.getDeviceSettings();
      // May be null here; the format and scan methods fetch it again lazily if so.
      this.taskRunner = this.session.getRequestScheduler();
      this.initComponents();
   }

   /**
    * Format, format-all and scan buttons, the table and the RAID panel are switched together, and
    * the busy icon is shown whenever they are disabled. editButton, duplicateCheckBox and
    * smartCheckBox are left untouched.
    */
   final void setActionsEnabled(boolean enable) {
      this.formatAllButton.setEnabled(enable);
      this.formatButton.setEnabled(enable);
      this.scanAllButton.setEnabled(enable);
      this.busyIcon.setVisible(!enable);
      this.diskTable.setEnabled(enable);
      this.raidPanel.setEnabled(enable);
   }

   /**
    * Each call replaces progressDialog with a new dialog tied to diskState.motionLevel, the same
    * object closeProgressPopup later signals.
    */
   private void showProgress(String message) {
      this.progressDialog = new ProgressDialog(this.session, message, this.diskState.motionLevel);
      this.progressDialog.setRange(this.progressBar.getMaximum(), this.progressBar.getMinimum());
      this.progressDialog.setProgress(0);
      // The shared logState value is cleared to 0 before the new operation is started.
      this.diskState.logState.value = 0;
   }

   @Override
   protected final void onClose() {
      // load() sets this back to true, so the flag tracks whether the page is currently open.
      this.viewActive = false;
      if(this.taskRunner != null) {
         // The null check covers a panel closed before any scheduler was obtained.
         this.taskRunner.cancelByOwner(this);
      }

      super.onClose();
   }

   @Override
   protected final void load() {
      // The result of this capability check decides both the unlock hint and the editable access
      // column set up below.
      boolean hasHardDiskFormat = this.settings.cameraCount.isChannelSet(262180);
      this.viewActive = true;
      this.raidPanel.setVisible(this.settings.cameraCount.isChannelSet(262200));
      // A new model is built on every load, so the table shows the session's current disk data
      // rather than a copy from an earlier visit.
      DiskTableModel2 model = new DiskTableModel2(this.session);
      this.diskTable.getTable().setModel(model);
      // The listener is removed before it is added, so repeated load() calls leave exactly one
      // registration instead of stacking duplicates.
      this.diskTable.getTable().getSelectionModel().removeListSelectionListener(this.selectionListener);
      this.diskTable.getTable().getSelectionModel().addListSelectionListener(this.selectionListener);
      this.diskTable.setClickSelectable(true);
      this.diskTable.installCellRenderer();
      this.unlockHintLabel.setVisible(hasHardDiskFormat);
      if(hasHardDiskFormat) {
         this.unlockHintLabel.setText(this.strings.getString("_press_for_unlock_enable_disable_hdd_feature"));
         this.diskState.audioEnabled = false;
         JTable table;
         (table = this.diskTable.getTable()).setDefaultEditor(ModelAdapter.class, new AccessCheckBoxEditor());
         table.setDefaultRenderer(ModelAdapter.class, new AccessCellRenderer());
         TableColumn column;
         (column = table.getColumnModel().getColumn(model.getSlotColumn(7))).setHeaderRenderer(new LockButtonRenderer(this.session));
         JTableHeader tableHeader;
         (tableHeader = table.getTableHeader()).setReorderingAllowed(false);
         // Remove-then-add for the same reason as the selection listener: one registration per
         // header.
         tableHeader.removeMouseListener(this.headerMouseListener);
         tableHeader.addMouseListener(this.headerMouseListener);
      }

      this.diskTable.setContext(this.session);
      RowHeaderTablePanel tablePanel;
      (tablePanel = this.diskTable).adjustColumnSizes(0, 0, false);
      this.diskTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
      boolean showSmartField = this.settings.cameraCount.isChannelSet(589881);
      this.smartCheckBox.setVisible(showSmartField);
      // When the field is hidden, its previous selection is left as it was; save() then skips it
      // too.
      if(showSmartField) {
         this.smartCheckBox.setSelected(this.settings.smartHddEnable.value == 1);
      }

      boolean showRecRedundancy = this.settings.cameraCount.isChannelSet(262176);
      System.out.println(showRecRedundancy);
      this.redundancyPanel.setVisible(showRecRedundancy);
      if(showRecRedundancy) {
         if(this.settings.ipNotification.value) {
            this.enableRadio.setSelected(true);
         } else {
            this.disableRadio.setSelected(true);
         }

         // Remembers the loaded redundancy state. enableRedundancyPressed reads it to decide
         // whether to warn, and disableRedundancyPressed clears it.
         this.raidWasEnabled = this.settings.ipNotification.value;
      }

      // setActionsEnabled(false) shows the busy icon, so the next line hides it again. The
      // controls stay disabled until hddStatusCallback handles the status reply.
      this.setActionsEnabled(false);
      this.busyIcon.setVisible(false);
      this.hddController.requestHddStatus(this.hddStatusCallback);
      // Built from localized pieces, for example timeMaxRemain 12 gives "<estimated_time>: 12
      // <day_s_>".
      String estimatedText = this.strings.getString("estimated_time") + ": " + this.settings.timeMaxRemain.value + " " + this.strings.getString("day_s_");
      this.estimatedTimeLabel.setText(estimatedText);
      String usageText = this.strings.getString("total_usage") + ": " + this.settings.totalUsage.value + "%";
      // The text is built first, but it is applied only for a positive usage; a value of 0 or less
      // hides the label.
      if(this.settings.totalUsage.value > 0) {
         this.totalUsageLabel.setText(usageText);
      } else {
         this.totalUsageLabel.setVisible(false);
      }

      // Integer division by 1000: a totalSize of 2500 shows "2GB", and 999 shows "0GB" while still
      // being positive and therefore visible.
      String sizeText = this.strings.getString("total_size") + ": " + this.settings.totalSize.value / 1000 + "GB";
      if(this.settings.totalSize.value > 0) {
         this.totalSizeLabel.setText(sizeText);
      } else {
         this.totalSizeLabel.setVisible(false);
      }
   }

   @Override
   protected final boolean save() {
      boolean supported;
      // Each value is written back only under the same capability check that made its control
      // visible in load(). The method returns true in every case.
      if(supported = this.settings.cameraCount.isChannelSet(589881)) {
         // The checkbox is stored as a byte, 1 when selected and 0 otherwise, matching the == 1
         // test in load().
         this.settings.smartHddEnable.value = this.smartCheckBox.isSelected()?(byte)1:(byte)0;
      }

      if(supported = this.settings.cameraCount.isChannelSet(262176)) {
         this.settings.ipNotification.setValue(this.enableRadio.isSelected());
      }

      return true;
   }

   /**
    * Each callback gets the panel twice plus a name string; they are built once per panel and
    * reused for every request.
    */
   Command formatAllCallback = new FormatHddRetryTask(this, this, "formatAllDiskCallback");
   Command formatDiskCallback = new FormatHddTask(this, this, "formatDiskCallback");
   Command scanDiskCallback = new ScanStatusCallback(this, this, "scanDiskCallback");
   private JButton formatAllButton;
   private JButton scanAllButton;
   private JCheckBox smartCheckBox;

   /**
    * Counts disks flagged for recording (hasFlag) whose capacity is greater than minRaidDisks. One null
    * entry in the disk list resets the count to 0 and stops the loop, so the RAID password dialog
    * is never offered while any slot is unpopulated. For example, with 4 slots and slot 2 null,
    * the count is 0 and the "at least 3" message is shown instead.
    */
   final void confirmRaid5Change(boolean editing) {
      int eligibleDisks = 0;

      // a missing disk entry means no disk counts as eligible
      for(int diskIndex = 0; diskIndex < this.diskState.diskCount.value; ++diskIndex) {
         DiskInfo disk;
         if((disk = (DiskInfo)this.diskState.diskList.entries.get(diskIndex)) == null) {
            eligibleDisks = 0;
            break;
         }

         if(disk.hasFlag && disk.capacity > this.minRaidDisks) {
            ++eligibleDisks;
         }
      }

      int diskCount = eligibleDisks;
      // The password length limit is 16 when hasCamSettings is set and 6 otherwise; the three
      // button handlers below use the same rule.
      int maxPasswordLength = this.settings.hasCamSettings.value?16:6;
      // The dialog is built even when it is not shown. ToggleCallback receives the editing flag
      // and the eligible count computed above.
      PasswordDialog2 passwordDialog = new PasswordDialog2(this.session, this.strings.getString("password_verify"), maxPasswordLength, new ToggleCallback(this, this, editing, diskCount));
      if(diskCount >= this.minRaidDisks) {
         this.session.dialogs.show(passwordDialog);
      } else {
         // Shown instead of the password dialog; the plain Command(this) is its only callback.
         MessageDialog messageDialog = new MessageDialog(this.session, this.strings.getString("information"), AppContext.toHtml("<font color =  \"#ff0000\">" + this.strings.getString("require_at_least_3_hdds_to_enable_RAID5") + "</font>\n"), new Command(this));
         this.session.dialogs.show(messageDialog);
      }
   }

   boolean raidWasEnabled = false;
   /**
    * The null here is assigned before the constructor body runs, so the bundle set in the
    * constructor is kept.
    */
   ResourceBundle strings = null;
   SocketConnection commandSender;
   MainControl hddController;
   DeviceState diskState;
   DeviceSettings settings;
   RequestScheduler taskRunner;
   /**
    * -1 until onDiskSelected records a row; formatSelectedDisk sends this value cast to a byte.
    */
   int selectedDisk = -1;
   /**
    * Starts true so the page counts as active from construction onward.
    */
   boolean viewActive = true;
   ProgressDialog progressDialog = null;
   int pendingDiskIndex = -1;
   private MouseAdapter headerMouseListener = new TableHeaderClickListener(this);
   private SelectionListener selectionListener = new SelectionListener(this);
   /**
    * Passed to requestHddStatus in load() to receive the overall disk status.
    */
   Command hddStatusCallback = new HardDiskStatusCallback(this, this, "overAllHddStatusCallback");
   private JPanel raidPanel;

   /**
    * Widget text comes from the Strings bundle for getPanelLocale(), not from the strings field.
    * In the GroupLayout calls, -1 is DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is
    * Short.MAX_VALUE, meaning the component may grow without limit.
    */
   private void initComponents() {
      this.spacerPanel = new JPanel();
      this.redundancyGroup = new ButtonGroup();
      this.titleLabel = new JLabel();
      this.detailPanel = new JPanel();
      this.formatButton = new JButton();
      this.statusLabel = new JLabel();
      this.progressBar = new JProgressBar();
      this.diskTable = new RowHeaderTablePanel();
      this.busyIcon = new JLabel();
      this.unlockHintLabel = new JLabel();
      this.estimatedTimeLabel = new JLabel();
      this.totalUsageLabel = new JLabel();
      this.totalSizeLabel = new JLabel();
      this.diskActionPanel = new JPanel();
      this.formatAllButton = new JButton();
      this.scanAllButton = new JButton();
      this.smartPanel = new JPanel();
      this.smartCheckBox = new JCheckBox();
      this.raidPanel = new JPanel();
      this.raidStatusLabel = new JLabel();
      this.spareLabel = new JLabel();
      this.duplicateCheckBox = new JCheckBox();
      this.editButton = new JButton();
      this.redundancyPanel = new JPanel();
      this.enableRadio = new JRadioButton();
      this.disableRadio = new JRadioButton();
      GroupLayout spacerLayout;
      (spacerLayout = new GroupLayout(this.spacerPanel)).setHorizontalGroup(spacerLayout.createParallelGroup(Alignment.LEADING).addGap(0, 100, 32767));
      spacerLayout.setVerticalGroup(spacerLayout.createParallelGroup(Alignment.LEADING).addGap(0, 100, 32767));
      this.spacerPanel.setLayout(spacerLayout);
      // The title font is the label's default font enlarged by 6 points.
      this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6.0F));
      ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
      this.titleLabel.setText(bundle.getString("storage_management"));
      this.detailPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("detail")));
      this.detailPanel.setPreferredSize(new Dimension(626, 245));
      this.formatButton.setText(bundle.getString("format_selected_disk"));
      // Button events go to small relay objects that hold the panel, not to lambdas on this class.
      this.formatButton.addActionListener(new OwnerActionRelayOne(this));
      ResourceBundle bundle2 = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
      this.statusLabel.setText(bundle2.getString("status_"));
      this.progressBar.setStringPainted(true);
      this.busyIcon.setIcon(new ImageIcon(this.getClass().getResource("/com/aldaza/Widget/waiting.gif")));
      this.unlockHintLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      this.unlockHintLabel.setText("jLabel1");
      this.estimatedTimeLabel.setText(bundle2.getString("estimated_time"));
      this.totalUsageLabel.setText(bundle2.getString("total_usage"));
      this.totalSizeLabel.setText(bundle2.getString("total_size"));
      GroupLayout detailLayout = new GroupLayout(this.detailPanel);
      this.detailPanel.setLayout(detailLayout);
      // The table is the widest, growable component; the progress bar is fixed at 288 and pushed
      // apart from the format button by a growable gap.
      detailLayout.setHorizontalGroup(detailLayout.createParallelGroup(Alignment.LEADING).addGroup(detailLayout.createSequentialGroup().addContainerGap().addGroup(detailLayout.createParallelGroup(Alignment.LEADING).addGroup(detailLayout.createSequentialGroup().addComponent(this.statusLabel).addGap(18, 18, 18).addComponent(this.busyIcon, -2, 37, -2)).addGroup(Alignment.TRAILING, detailLayout.createSequentialGroup().addComponent(this.progressBar, -2, 288, -2).addPreferredGap(ComponentPlacement.RELATED, 579, 32767).addComponent(this.formatButton)).addComponent(this.diskTable, -1, 998, 32767).addGroup(detailLayout.createSequentialGroup().addComponent(this.estimatedTimeLabel, -1, 706, 32767).addGap(18, 18, 18).addComponent(this.unlockHintLabel, -2, 274, -2)).addComponent(this.totalUsageLabel).addComponent(this.totalSizeLabel)).addContainerGap()));
      // Vertically the totals come first, then the estimate and hint on a shared baseline, then
      // the table fixed at 110 pixels high, then the progress row, then the status row.
      detailLayout.setVerticalGroup(detailLayout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, detailLayout.createSequentialGroup().addComponent(this.totalSizeLabel).addPreferredGap(ComponentPlacement.RELATED, -1, 32767).addComponent(this.totalUsageLabel).addPreferredGap(ComponentPlacement.RELATED).addGroup(detailLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.estimatedTimeLabel).addComponent(this.unlockHintLabel)).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.diskTable, -2, 110, -2).addGap(18, 18, 18).addGroup(detailLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.progressBar, -2, -1, -2).addComponent(this.formatButton)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(detailLayout.createParallelGroup(Alignment.LEADING).addComponent(this.busyIcon, -2, 21, -2).addComponent(this.statusLabel, -2, 21, -2)).addContainerGap()));
      this.totalUsageLabel.getAccessibleContext().setAccessibleName(bundle2.getString("total_usage"));
      this.totalSizeLabel.getAccessibleContext().setAccessibleName(bundle2.getString("total_size"));
      this.diskActionPanel.setBorder(BorderFactory.createTitledBorder(""));
      this.formatAllButton.setText(bundle.getString("format_all_disk"));
      this.formatAllButton.addActionListener(new OwnerActionRelayThree(this));
      this.scanAllButton.setText(bundle.getString("scan_all_disk"));
      this.scanAllButton.addActionListener(new OwnerActionRelayTwo(this));
      GroupLayout actionLayout;
      (actionLayout = new GroupLayout(this.diskActionPanel)).setHorizontalGroup(actionLayout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, actionLayout.createSequentialGroup().addContainerGap(692, 32767).addComponent(this.formatAllButton, -2, 140, -2).addGap(18, 18, 18).addComponent(this.scanAllButton, -2, 140, -2).addGap(18, 18, 18)));
      actionLayout.setVerticalGroup(actionLayout.createParallelGroup(Alignment.LEADING).addGroup(actionLayout.createSequentialGroup().addContainerGap().addGroup(actionLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.scanAllButton).addComponent(this.formatAllButton)).addContainerGap(-1, 32767)));
      this.diskActionPanel.setLayout(actionLayout);
      this.smartPanel.setBorder(BorderFactory.createTitledBorder(""));
      this.smartCheckBox.setText(bundle.getString("enable_smart_hdd"));
      GroupLayout smartLayout;
      (smartLayout = new GroupLayout(this.smartPanel)).setHorizontalGroup(smartLayout.createParallelGroup(Alignment.LEADING).addGroup(smartLayout.createSequentialGroup().addContainerGap().addComponent(this.smartCheckBox).addContainerGap(883, 32767)));
      smartLayout.setVerticalGroup(smartLayout.createParallelGroup(Alignment.LEADING).addGroup(smartLayout.createSequentialGroup().addContainerGap().addComponent(this.smartCheckBox).addContainerGap(-1, 32767)));
      this.smartPanel.setLayout(smartLayout);
      this.raidPanel.setBorder(BorderFactory.createTitledBorder(bundle2.getString("raid_setting")));
      this.raidStatusLabel.setText(bundle2.getString("raid_status"));
      this.raidStatusLabel.setToolTipText("");
      this.spareLabel.setText(bundle2.getString("no_of_spare"));
      this.spareLabel.setToolTipText("");
      this.duplicateCheckBox.setText(bundle2.getString("enabled"));
      this.duplicateCheckBox.addActionListener(new OwnerActionRelayFive(this));
      this.editButton.setText(bundle2.getString("edit"));
      this.editButton.addActionListener(new OwnerActionRelayFour(this));
      GroupLayout raidLayout;
      (raidLayout = new GroupLayout(this.raidPanel)).setHorizontalGroup(raidLayout.createParallelGroup(Alignment.LEADING).addGroup(raidLayout.createSequentialGroup().addContainerGap().addGroup(raidLayout.createParallelGroup(Alignment.LEADING).addGroup(raidLayout.createSequentialGroup().addComponent(this.duplicateCheckBox, -2, 75, -2).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.editButton)).addComponent(this.raidStatusLabel).addComponent(this.spareLabel)).addContainerGap(866, 32767)));
      raidLayout.setVerticalGroup(raidLayout.createParallelGroup(Alignment.LEADING).addGroup(raidLayout.createSequentialGroup().addGroup(raidLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.duplicateCheckBox).addComponent(this.editButton)).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.spareLabel).addGap(10, 10, 10).addComponent(this.raidStatusLabel).addGap(0, 0, 32767)));
      this.raidPanel.setLayout(raidLayout);
      this.redundancyPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("recording_redundancy")));
      // The ButtonGroup keeps enable and disable mutually exclusive, so save() only needs to read
      // enableRadio.
      this.redundancyGroup.add(this.enableRadio);
      this.enableRadio.setText(bundle.getString("enable"));
      this.enableRadio.addActionListener(new OwnerActionRelaySeven(this));
      this.redundancyGroup.add(this.disableRadio);
      this.disableRadio.setText(bundle.getString("disable"));
      this.disableRadio.addActionListener(new OwnerActionRelaySix(this));
      GroupLayout redundancyLayout;
      (redundancyLayout = new GroupLayout(this.redundancyPanel)).setHorizontalGroup(redundancyLayout.createParallelGroup(Alignment.LEADING).addGroup(redundancyLayout.createSequentialGroup().addContainerGap().addComponent(this.enableRadio).addGap(18, 18, 18).addComponent(this.disableRadio).addContainerGap(772, 32767)));
      redundancyLayout.setVerticalGroup(redundancyLayout.createParallelGroup(Alignment.LEADING).addGroup(redundancyLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.enableRadio).addComponent(this.disableRadio)));
      this.redundancyPanel.setLayout(redundancyLayout);
      GroupLayout mainLayout;
      (mainLayout = new GroupLayout(this)).setHorizontalGroup(mainLayout.createParallelGroup(Alignment.LEADING).addGroup(mainLayout.createSequentialGroup().addContainerGap().addGroup(mainLayout.createParallelGroup(Alignment.LEADING).addComponent(this.detailPanel, -1, 1030, 32767).addGroup(mainLayout.createSequentialGroup().addComponent(this.titleLabel, -1, 562, 32767).addGap(468, 468, 468)).addGroup(Alignment.TRAILING, mainLayout.createSequentialGroup().addGroup(mainLayout.createParallelGroup(Alignment.TRAILING).addComponent(this.raidPanel, Alignment.LEADING, -1, -1, 32767).addComponent(this.smartPanel, Alignment.LEADING, -1, -1, 32767).addComponent(this.diskActionPanel, -1, -1, 32767)).addContainerGap()).addGroup(mainLayout.createSequentialGroup().addComponent(this.redundancyPanel, -1, -1, 32767).addGap(106, 106, 106)))));
      // The sections stack top to bottom as title, detail (fixed 286 high), disk actions,
      // S.M.A.R.T., RAID and redundancy, with a growable gap at the bottom.
      mainLayout.setVerticalGroup(mainLayout.createParallelGroup(Alignment.LEADING).addGroup(mainLayout.createSequentialGroup().addComponent(this.titleLabel).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.detailPanel, -2, 286, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.diskActionPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.smartPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.raidPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.redundancyPanel, -2, -1, -2).addContainerGap(-1, 32767)));
      this.setLayout(mainLayout);
      this.redundancyPanel.getAccessibleContext().setAccessibleName(bundle2.getString("recording_redundancy"));
   }

   // Handlers below are invoked by the listener and callback classes of this panel.

   static void formatSelectedDiskPressed(StorageManagementPanel panel, ActionEvent event) {
      int maxPasswordLength = panel.settings.hasCamSettings.value?16:6;
      // The panel is passed twice to the callback; the password dialog only shows the prompt, and
      // what follows is left to FormatSelectedPasswordCallback.
      PasswordDialog2 passwordDialog = new PasswordDialog2(panel.session, panel.strings.getString("password_verify"), maxPasswordLength, new FormatSelectedPasswordCallback(panel, panel));
      panel.session.dialogs.show(passwordDialog);
   }

   static void formatAllDisksPressed(StorageManagementPanel panel, ActionEvent event) {
      int maxPasswordLength = panel.settings.hasCamSettings.value?16:6;
      // Same password rule as the selected-disk handler, with a format-all callback.
      PasswordDialog2 passwordDialog = new PasswordDialog2(panel.session, panel.strings.getString("password_verify"), maxPasswordLength, new FormatAllPasswordCallback(panel, panel));
      panel.session.dialogs.show(passwordDialog);
   }

   static void scanAllDisksPressed(StorageManagementPanel panel, ActionEvent event) {
      int maxPasswordLength = panel.settings.hasCamSettings.value?16:6;
      // Same password rule again, with a scan-all callback.
      PasswordDialog2 passwordDialog = new PasswordDialog2(panel.session, panel.strings.getString("password_verify"), maxPasswordLength, new ScanAllPasswordCallback(panel, panel));
      panel.session.dialogs.show(passwordDialog);
   }

   static void raidCheckBoxPressed(StorageManagementPanel panel, ActionEvent event) {
      boolean redundancySupported = panel.settings.cameraCount.isChannelSet(262176);
      // A warning is raised only when controlState.enabled is false, redundancy is supported and
      // ipNotification is set. In that case the method returns, leaving the checkbox as clicked
      // and handing control to RaidEnableConfirmCallback.
      if(!panel.settings.controlState.enabled && redundancySupported && panel.settings.ipNotification.value) {
         ConfirmDialog confirmDialog = new ConfirmDialog(panel.session, panel.strings.getString("warning"), AppContext.toHtml("<font color =  \"#ff0000\">" + panel.strings.getString("if_RAID5_is_enabled_duplicate_recording_mode_will_disable_still_continuous") + "</font>"), new RaidEnableConfirmCallback(panel, panel));
         panel.session.dialogs.show(confirmDialog);
         return;
      }

      // In every other case the checkbox is reset to the stored controlState.enabled before the
      // password step. The visible state therefore comes from the stored state, not from the
      // click.
      panel.duplicateCheckBox.setSelected(panel.settings.controlState.enabled);
      panel.confirmRaid5Change(false);
   }

   static void editRaidPressed(StorageManagementPanel panel, ActionEvent event) {
      // The same eligibility and password path as the checkbox, with editing set to true.
      panel.confirmRaid5Change(true);
   }

   static void enableRedundancyPressed(StorageManagementPanel panel, ActionEvent event) {
      boolean raidSupported = panel.settings.cameraCount.isChannelSet(262200);
      // A warning appears only if redundancy was not on at load time, the RAID capability bit is
      // set and controlState.enabled is true. Otherwise nothing happens here; the radio selection
      // itself is read later by save().
      if(!panel.raidWasEnabled && raidSupported && panel.settings.controlState.enabled) {
         ConfirmDialog confirmDialog = new ConfirmDialog(panel.session, panel.strings.getString("warning"), AppContext.toHtml("<font color =  \"#ff0000\">" + panel.strings.getString("if_duplicate_recording_mode_is_enabled_RAID5_will_disable_and_the_server_will_restart_still_continuous") + "</font>"), new DuplicateRecordingConfirmCallback(panel, panel));
         panel.session.dialogs.show(confirmDialog);
      }
   }

   static void disableRedundancyPressed(StorageManagementPanel panel, ActionEvent event) {
      // Clearing raidWasEnabled means a later click on enable is treated as a new change and can
      // warn again.
      panel.raidWasEnabled = false;
      panel.settings.duplicateRecordingChanged = false;
   }

   static void confirmFormatSelectedDisk(StorageManagementPanel panel) {
      // The warning text is red HTML; the actual format is left to FormatSelectedConfirmCallback.
      ConfirmDialog confirmDialog = new ConfirmDialog(panel.session, panel.strings.getString("warning"), AppContext.toHtml("<font color =  \"#ff0000\">" + panel.strings.getString("previous_recording_may_be_overwritten_restart_to_take_effect") + "</font>\n"), new FormatSelectedConfirmCallback(panel, panel));
      panel.session.dialogs.show(confirmDialog);
   }

   static void confirmScanAllDisks(StorageManagementPanel panel) {
      // Uses the two-argument ConfirmDialog form, so no separate warning title or red markup is
      // given.
      ConfirmDialog confirmDialog = new ConfirmDialog(panel.session, panel.strings.getString("scan_all_disk_take_long_time_are_you_sure_to_scan_all_hdd"), new ScanAllConfirmCallback(panel, panel));
      panel.session.dialogs.show(confirmDialog);
   }

   static void confirmFormatAllDisks(StorageManagementPanel panel) {
      // Same warning text as the single-disk format, but with the format-all callback.
      ConfirmDialog confirmDialog = new ConfirmDialog(panel.session, panel.strings.getString("warning"), AppContext.toHtml("<font color =  \"#ff0000\">" + panel.strings.getString("previous_recording_may_be_overwritten_restart_to_take_effect") + "</font>\n"), new FormatAllConfirmCallback(panel, panel));
      panel.session.dialogs.show(confirmDialog);
   }

   static void onDiskSelected(StorageManagementPanel panel, int row) {
      // The row is used directly as an index into diskList, so table rows are taken to match the
      // list order.
      DiskInfo disk = (DiskInfo)panel.diskState.diskList.entries.get(row);
      boolean hasHardDiskFormat = panel.settings.cameraCount.isChannelSet(262180);
      if(disk != null) {
         panel.selectedDisk = row;
         // Format is allowed for an installed disk, and with the access-column capability also
         // only if the disk is flagged. For example, capacity 500 with hasFlag false and the
         // capability set leaves the button disabled.
         if(disk.capacity > 0L && (!hasHardDiskFormat || disk.hasFlag)) {
            panel.formatButton.setEnabled(true);
         } else {
            panel.formatButton.setEnabled(false);
         }
      } else {
         panel.formatButton.setEnabled(false);
      }
   }

   static void formatSelectedDisk(StorageManagementPanel panel) {
      // Controls are disabled and the busy icon shown before anything is sent.
      panel.setActionsEnabled(false);
      if(panel.taskRunner == null) {
         panel.taskRunner = panel.session.getRequestScheduler();
      }

      panel.showProgress(panel.strings.getString("hdd_formating"));
      panel.progressBar.setValue(0);
      // Waits for the device's answer (diskMode) with a count of 9999999, so it effectively runs
      // until cancelled, for example by onClose().
      panel.taskRunner.addRequest(new SelectedDiskFormatPoller(panel, panel), panel.diskState.diskMode, 9999999, null, null);
      // The shared multiPacket is overwritten in place and written straight away; every operation
      // method reuses this one object.
      panel.hddController.multiPacket.setDiskOperation((byte)0, (byte)0, (byte)panel.selectedDisk);
      panel.commandSender.write(panel.hddController.multiPacket);
      // Already shown by setActionsEnabled(false) above.
      panel.busyIcon.setVisible(true);
   }

   static void formatAllDisks(StorageManagementPanel panel) {
      panel.setActionsEnabled(false);
      if(panel.taskRunner == null) {
         panel.taskRunner = panel.session.getRequestScheduler();
      }

      panel.showProgress(panel.strings.getString("hdd_formating"));
      panel.progressBar.setValue(0);
      // Same sequence as the single-disk format, but with a poller for all disks.
      panel.taskRunner.addRequest(new AllDiskFormatPoller(panel, panel), panel.diskState.diskMode, 9999999, null, null);
      // Format-all is encoded as setPair(0, 0); scanAllDisks differs only in sending 1 as the
      // second byte.
      panel.hddController.multiPacket.setPair((byte)0, (byte)0);
      // Unlike the other two operations, this one does not set the busy icon again;
      // setActionsEnabled(false) has already made it visible.
      panel.commandSender.write(panel.hddController.multiPacket);
   }

   static void scanAllDisks(StorageManagementPanel panel) {
      panel.setActionsEnabled(false);
      if(panel.taskRunner == null) {
         panel.taskRunner = panel.session.getRequestScheduler();
      }

      panel.showProgress(panel.strings.getString("hard_disk_scanning"));
      panel.progressBar.setValue(0);
      // Registered on the same diskMode reply as the format operations, with a scan poller.
      panel.taskRunner.addRequest(new DiskScanPoller(panel, panel), panel.diskState.diskMode, 9999999, null, null);
      System.out.println("Start Scanning All Hdd");
      panel.hddController.multiPacket.setPair((byte)0, (byte)1);
      panel.commandSender.write(panel.hddController.multiPacket);
      panel.busyIcon.setVisible(true);
   }

   /**
    * Shows the progress of a disk format and asks the device for the disks' state again ('G'
    * [53], read into diskStatus and diskProgress).
    */
   static void updateFormatProgress(StorageManagementPanel panel, int progress) {
      // The bar shows the value passed in by the caller; this method does not compute the
      // percentage itself.
      panel.progressBar.setValue(progress);
      panel.hddController.multiPacket.sendCommand((byte)0x53);
      panel.commandSender.write(panel.hddController.multiPacket);
   }

   /**
    * Asks the device for the state of the disk scan ('G' [5A], read into auxState2 and logState).
    */
   final void requestScanStatus() {
      // The flag is reset on the shared packet before it is written, replacing whatever the last
      // operation left in it.
      this.hddController.multiPacket.resetFlag();
      this.commandSender.write(this.hddController.multiPacket);
   }

   static void closeProgressPopup(StorageManagementPanel panel) {
      System.out.println("Exit the procressbar pop up");
      // Signals motionLevel, the object every ProgressDialog from showProgress was built with.
      panel.diskState.motionLevel.notifyChanged();
   }

   /**
    * Reuses the single multiPacket, setting and sending it once per disk before moving on. A count
    * of 0 sends nothing. Both the index and usage are cast to byte.
    */
   static void applyUsageToAllDisks(StorageManagementPanel panel, int usage) {
      int diskCount;
      if((diskCount = panel.diskState.diskCount.value) >= 0) {
         for(int diskIndex = 0; diskIndex < diskCount; ++diskIndex) {
            // For example, with diskCount 3 and usage 1 it writes (0,1,0), (0,1,1) and (0,1,2) in
            // turn.
            panel.hddController.multiPacket.setDiskOperation((byte)0, (byte)usage, (byte)diskIndex);
            panel.commandSender.write(panel.hddController.multiPacket);
         }
      }
   }

   static void refreshDiskTable(StorageManagementPanel panel) {
      DiskTableModel2 model;
      (model = (DiskTableModel2)panel.diskTable.getTable().getModel()).refresh();
   }

   static int findFirstInstalledDisk(StorageManagementPanel panel) {
      int diskCount;
      if((diskCount = panel.diskState.diskCount.value) > 0) {
         for(int diskIndex = 0; diskIndex < diskCount; ++diskIndex) {
            DiskInfo disk;
            // Null entries and zero-capacity disks are skipped. For example, [null, capacity 0,
            // capacity 1000] returns 2, and a count of 0 or no installed disk returns -1.
            if((disk = (DiskInfo)panel.diskState.diskList.entries.get(diskIndex)) != null && disk.capacity > 0L) {
               return diskIndex;
            }
         }
      }

      return -1;
   }

   static void confirmUnlockHddFeature(StorageManagementPanel panel) {
      // Three red HTML paragraphs are joined into one message: the unlock notice, the restart
      // notice and the final question.
      String message = AppContext.toHtml(new StringBuilder().append("<html><font color =  \"#ff0000\">").append(panel.strings.getString("enable_disable_hdd_for_recording_will_be_unlocked")).append("</font>\n").append("<html><font color =  \"#ff0000\">").append(panel.strings.getString("system_will_be_restarted_after_changing_the_hdd_usage")).append("</font>\n").append("<html><font color =  \"#ff0000\">").append(panel.strings.getString("are_you_sure_to_unlock_this_feature_")).append("</font></html>").toString());
      // The title joins two localized strings with " - "; the unlock itself is left to
      // UnlockFeatureConfirmCallback.
      ConfirmDialog confirmDialog = new ConfirmDialog(panel.session, panel.strings.getString("enable_disable_hdd") + " - " + panel.strings.getString("warning"), message, new UnlockFeatureConfirmCallback(panel, panel));
      panel.session.dialogs.show(confirmDialog);
   }

   /**
    * Shown while operations run. setActionsEnabled toggles it and the scan and format methods use
    * it too.
    */
   JLabel busyIcon;
   JLabel statusLabel;
   private JLabel estimatedTimeLabel;
   private JLabel titleLabel;
   private JLabel totalSizeLabel;
   private JLabel totalUsageLabel;
}
