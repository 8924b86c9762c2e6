/*
 * Shows the settings pages as a single-selection tree and turns a click on a node into a page
 * switch. buildMenu or resetTree builds the nodes from capability numbers, event flags and session
 * switches, installs them as a new model, expands every row and re-highlights the current page.
 * treeSelectionChanged reads the newly selected node and redirects a disabled header to the
 * enabled node with the same number before calling selectIndex. selectIndex asks each veto
 * listener in turn with a shared IterationFlag. On a veto the old highlight comes back; otherwise
 * the number becomes selectedIndex, the session shows that page and the change listeners run.
 */
package com.aldaza.ui2;

import java.awt.Color;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.ChannelSet;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.TokenEntry;

/**
 * session, inherited from BasePanel, supplies the strings, device settings, device state and the
 * dialogs object that shows and closes pages.
 */
public final class MenuTreePanel extends BasePanel {
    private JScrollPane scrollPane;
    JTree tree;
    /**
     * Commands asked in insertion order before each selection change; any one can refuse by
     * setting vetoed on the IterationFlag it is given.
     */
    private List vetoListeners;
    /**
     * Commands run after a change is accepted; they get a fresh IterationFlag whose value is not
     * read afterwards.
     */
    private List changeListeners;
    private ResourceBundle strings;
    private SettingTreeNode rootNode;
    /**
     * Page number of the current selection, or -1 for none; only selectIndex stores a non-negative
     * value.
     */
    private int selectedIndex;
    /**
     * At construction this is the same object as systemConfig.cameraCount, and buildMenu reads
     * capability numbers through both names.
     */
    private ChannelSet featureSet;
    private DeviceState appState;
    private DeviceSettings systemConfig;

    public MenuTreePanel(AppContext context) {
        super(context);
        this.vetoListeners = new ArrayList();
        this.changeListeners = new ArrayList();
        this.selectedIndex = -1;
        MatteBorder border = new MatteBorder(new Insets(3, 3, 3, 3), Color.YELLOW);
        EmptyBorder border1 = new EmptyBorder(new Insets(5, 5, 5, 5));
        // buildMenu and resetTree read strings again on each rebuild, so node labels follow
        // whatever getStrings returns at that time.
        this.strings = this.session.getStrings();
        this.featureSet = this.session.getDeviceSettings().cameraCount;
        this.appState = this.session.getDeviceState();
        this.systemConfig = this.session.getDeviceSettings();
        this.scrollPane = new JScrollPane();
        this.tree = new JTree();
        this.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        this.tree.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
       // rootNode is still null here, so the tree stays empty until buildMenu or resetTree
       // installs a model with a real root.
       this.tree.setModel(new DefaultTreeModel(this.rootNode));
       this.tree.addTreeSelectionListener(new TreeSelectionHandler(this));
       this.scrollPane.setViewportView(this.tree);
      GroupLayout layout = new GroupLayout(this);
       this.setLayout(layout);
       // -1 asks for the default minimum size, 194 and 385 are the preferred width and height, and
       // 32767 lets the scroll pane grow with the panel.
       layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.scrollPane, -1, 194, 32767));
      layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.scrollPane, -1, 385, 32767));
       // At most one node can be selected.
       this.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
       // With the empty model this expands nothing; the same call runs again after each rebuild.
       this.expandAll();
   }

    /**
     * The list accepts duplicates, so a listener added twice runs twice per change, and remove
     * drops only one occurrence.
     */
    public final void addVetoListener(Command listener) {
        this.vetoListeners.add(listener);
    }

    public final void removeVetoListener(Command listener) {
        this.vetoListeners.remove(listener);
    }

    /**
     * Returns false only when the index already equals selectedIndex. A vetoed change still
     * returns true, so the result tells whether a change was attempted, not whether it happened.
     */
    public final boolean selectIndex(int index) {
        // A negative index first clears selectedIndex. For -1 the next check then matches and
        // returns false; for -2 the veto round goes on with selectedIndex already at -1.
        if(index < 0) {
            this.selectedIndex = -1;
        }

        if(index == this.selectedIndex) {
            return false;
        }

        int vetoCount = this.vetoListeners.size();
        int allowed = 1;
        IterationFlag vetoFlag = new IterationFlag(this);
        int i;
        for(i = 0; i < vetoCount; ++i) {
            // Resetting before each call keeps one listener's flag from counting as the next one's
            // veto. The first true ends the round, and later listeners are not asked.
            vetoFlag.vetoed = false;
            (((Command)(this.vetoListeners.get(i)))).invoke(vetoFlag);
            if((vetoFlag.vetoed)) {
                allowed = 0;
                break;
            }
        }

        // selectedIndex still holds the old page here, because it is overwritten only on the
        // accepted path.
        if(allowed == 0) {
            // a listener refused the change: restore the previous selection
            this.selectPath(this.selectedIndex);
        } else {
            // The page is shown before the change listeners run, so they see the new page already
            // open.
            this.selectedIndex = index;
            this.session.dialogs.showPage(this.selectedIndex);
            int changeCount = this.changeListeners.size();
            IterationFlag changeFlag = new IterationFlag(this);
            for(i = 0; i < changeCount; ++i) {
                (((Command)(this.changeListeners.get(i)))).invoke(changeFlag);
            }

            // A caller that passed only a number gets the matching node highlighted; for a click
            // this reselects the node already chosen.
            this.selectPath(this.selectedIndex);
        }

        return true;
    }

    public final void flushSettings() {
        // Only closes the current page through the session's dialogs; selectedIndex keeps its
        // value.
        this.session.dialogs.closePage();
    }

    /**
     * Walks every node breadth-first and selects each enabled node whose level equals index. Under
     * single selection the last match wins. A negative index clears the selection and then matches
     * nothing, since none of the levels built here is negative.
     */
    private void selectPath(int index) {
        if(index < 0) {
            this.tree.setSelectionPath(null);
        }

        Enumeration e = this.rootNode.breadthFirstEnumeration();
        while(e.hasMoreElements()) {
            SettingTreeNode node = (SettingTreeNode)e.nextElement();
            // Disabled headers are skipped, so index 1801 lands on the enabled alarm node, not on
            // the event_matrix or event headers that share the number.
            if(node.level == index && node.enabled) {
                // Changing the selection fires the tree's selection listeners again.
                this.tree.setSelectionPath(new TreePath(node.getPath()));
            }
        }
    }

    /**
     * Replaces the whole tree with a lone enabled server node numbered 0.
     */
    public final void resetTree() {
        this.strings = this.session.getStrings();
        // removeAll drops Swing child components of the JTree; the old nodes go because setModel
        // below replaces the model.
        this.tree.removeAll();
        this.rootNode = new SettingTreeNode(this, this.strings.getString("server"), 0, true);
        this.tree.setModel(new DefaultTreeModel(this.rootNode));
        this.expandAll();
        // Only numbers above 0 are re-highlighted, so page 0 and the -1 of no selection leave the
        // new tree unselected.
        if(this.selectedIndex > 0) {
            this.selectPath(this.selectedIndex);
        }
    }

    /**
     * Rebuilds the tree from scratch on each call. Children are attached before setModel, so the
     * finished tree is swapped in at once.
     */
    public final void buildMenu() {
        this.strings = this.session.getStrings();
        this.tree.removeAll();
        // Capability 589894 without showFullMenu reduces the tree to one user_setting node
        // numbered 27, the same number as the full tree's edit_password node.
        if((this.systemConfig.cameraCount.isChannelSet(589894)) && !(this.systemConfig.showFullMenu)) {
            this.rootNode = new SettingTreeNode(this, this.strings.getString("user_setting"), 27, true);
        } else {
            this.rootNode = new SettingTreeNode(this, this.strings.getString("server"), 0, true);
            // A node tied to a capability number appears only when isChannelSet reports that
            // number.
            if((this.featureSet.isChannelSet(65593))) {
                SettingTreeNode networkModeNode = new SettingTreeNode(this, this.strings.getString("video_network_mode_setting"), 22, true);
                this.rootNode.add(networkModeNode);
            }

            SettingTreeNode audioSetting = new SettingTreeNode(this, this.strings.getString("video_audio_setting"), 1, true);
            audioSetting.add(new SettingTreeNode(this, this.strings.getString("video_property"), 2, true));
            // ptz is added when 196619 is absent, the reverse of the other checks.
            if(!(this.featureSet.isChannelSet(196619))) {
                audioSetting.add(new SettingTreeNode(this, this.strings.getString("ptz"), 3, true));
            }

            if((this.featureSet.isChannelSet(65588))) {
                audioSetting.add(new SettingTreeNode(this, this.strings.getString("advance_privacy_mask"), 20, true));
            }

            if((AppContext.hasPtzSetting(this.systemConfig))) {
                audioSetting.add(new SettingTreeNode(this, this.strings.getString("ptz_setting"), 29, true));
            }

            this.rootNode.add(audioSetting);
            SettingTreeNode connection = new SettingTreeNode(this, this.strings.getString("connection"), 4, true);
            if((this.session.networkSettingEnabled)) {
                connection.add(new SettingTreeNode(this, this.strings.getString("network"), 6, true));
                // 3g_usb_modem appears when either 524300 or 524296 is set; 524300 adds it
                // outright, and 524296 matters only when 524300 is absent.
                if(!(this.featureSet.isChannelSet(524300))) {
                    if((this.featureSet.isChannelSet(524296))) {
                        connection.add(new SettingTreeNode(this, this.strings.getString("3g_usb_modem"), 7, true));
                    }
                } else {
                    connection.add(new SettingTreeNode(this, this.strings.getString("3g_usb_modem"), 7, true));
                }
            }

            // IP filtering needs both the session switch and capability 524302.
            if((this.session.ipFilteringEnabled) && (this.featureSet.isChannelSet(524302))) {
                connection.add(new SettingTreeNode(this, this.strings.getString("ip_filtering"), 8, true));
            }

            if((this.featureSet.isChannelSet(589909))) {
                connection.add(new SettingTreeNode(this, this.strings.getString("upload_image_management"), 28, true));
            }

            SettingTreeNode userAccessNode = null;
            SettingTreeNode contentFilteringNode = null;
            // showDevices starts at 0, and the scan or the entry test below can only set it to 1.
            int showDevices = 0;
            // Deciding showDevices: with no entry at index 1, any of the four aux inputs turns it
            // on. With an entry, a 0 from getBit or a positive setBit result turns it on.
            TokenEntry entry = (TokenEntry)(this.appState.ftpState.entries.get(1));
            if(entry == null) {
                int port = 0;
                // Stops at the first true flag of the four; four false flags leave showDevices at
                // 0.
                while(port < 4) {
                    if(!(this.systemConfig.telemetryFeatureAvailable.flags[port])) {
                        ++port;
                        continue;
                    }

                    showDevices = 1;
                    break;
                }
            } else {
                byte bitFlag = AppContext.setBit(entry.level, 7, false);
                byte bitValue = AppContext.getBit(entry.level, 7);
                if(bitValue == 0) {
                    showDevices = 1;
                } else if(bitFlag > 0) {
                    showDevices = 1;
                }
            }

            // Slot 0 maps to pos, 1 to gps and 2 to access_control. content_filtering goes under
            // pos or access_control but never under gps. A first installed slot of 3 or more adds
            // nothing.
            if(showDevices != 0) {
                int deviceCount = this.systemConfig.telemetryInstalled.flags.length;
                int device = 0;
                // only the first installed device gets a node
                while(device < deviceCount) {
                    if(!(this.systemConfig.telemetryInstalled.flags[device])) {
                        ++device;
                        continue;
                    } else {
                        switch(device) {
                            case 0: {
                                userAccessNode = new SettingTreeNode(this, this.strings.getString("pos"), 1001, true);
                                break;
                            }
                            case 1: {
                                userAccessNode = new SettingTreeNode(this, this.strings.getString("gps"), 1002, true);
                                break;
                            }
                            case 2: {
                                userAccessNode = new SettingTreeNode(this, this.strings.getString("access_control"), 1003, true);
                                break;
                            }
                            default: {
                                break;
                            }
                        }

                        if(device == 0 || device == 2) {
                            contentFilteringNode = new SettingTreeNode(this, this.strings.getString("content_filtering"), 1004, true);
                        }
                    }

                    break;
                }

                // The device node hangs under connection and content_filtering under the device
                // node, two levels below connection.
                if(userAccessNode != null) {
                    connection.add(userAccessNode);
                    if(contentFilteringNode != null) {
                        userAccessNode.add(contentFilteringNode);
                    }
                }
            }

           this.rootNode.add(connection);
           if((this.featureSet.isChannelSet(589856))) {
               this.rootNode.add(new SettingTreeNode(this, this.strings.getString("license_setting"), 10, true));
            }

            if((this.featureSet.isChannelSet(589853))) {
                this.rootNode.add(new SettingTreeNode(this, this.strings.getString("language_setting"), 9, true));
            }

            // date_time has no condition, so every full tree has it.
            this.rootNode.add(new SettingTreeNode(this, this.strings.getString("date_time"), 11, true));
            if((this.featureSet.isChannelSet(262145))) {
                // hddNode exists only under 262145. With 589868 it gets the health child; if
                // 589881 is also set, that child needs smartHddEnable.value of 1 as well, so a
                // value of 0 leaves hddNode empty.
                SettingTreeNode hddNode = new SettingTreeNode(this, this.strings.getString("hard_disk_management"), 12, true);
                if((this.featureSet.isChannelSet(589868))) {
                    if(!(this.featureSet.isChannelSet(589881))) {
                        hddNode.add(new SettingTreeNode(this, this.strings.getString("hdd_health_status"), 13, true));
                    } else {
                        int healthAvailable = this.systemConfig.smartHddEnable.value == 1 ? 1 : 0;
                        if(healthAvailable != 0) {
                            hddNode.add(new SettingTreeNode(this, this.strings.getString("hdd_health_status"), 13, true));
                        }
                    }
                }

                this.rootNode.add(hddNode);
            }

            if((this.featureSet.isChannelSet(589891))) {
                SettingTreeNode exNetworkDiskNode = new SettingTreeNode(this, this.strings.getString("ex_network_disk_management"), 26, true);
                this.rootNode.add(exNetworkDiskNode);
            }

            // user_management needs userManagementEnabled plus either no cam settings or access
            // right 7 for the current user in accessRightArr.
            if((!(this.systemConfig.hasCamSettings.value)) || (this.systemConfig.accessRightArr.hasAccessRight(this.systemConfig.accessRightArr.currentIndex, (byte) 7))) {
                if((this.session.userManagementEnabled)) {
                    this.rootNode.add(new SettingTreeNode(this, this.strings.getString("user_management"), 14, true));
                }
            }

            // This is the same 589894 check as the short tree. In this branch it can only be true
            // with showFullMenu on, and it adds edit_password to the full menu.
            if((this.systemConfig.cameraCount.isChannelSet(589894))) {
                this.rootNode.add(new SettingTreeNode(this, this.strings.getString("edit_password"), 27, true));
            }

            // Any one of these adds service; 589873 counts when it is clear.
            if((this.systemConfig.cameraCount.isChannelSet(589885)) || (this.systemConfig.cameraCount.isChannelSet(589877)) || !(this.systemConfig.cameraCount.isChannelSet(589873)) || (this.systemConfig.cameraCount.isChannelSet(589913)) || (this.systemConfig.cameraCount.isChannelSet(589914)) || (this.systemConfig.cameraCount.isChannelSet(589918))) {
                this.rootNode.add(new SettingTreeNode(this, this.strings.getString("service"), 24, true));
            }

            // Recording reuses the 262145 check from hard disk management, so the two appear
            // together.
            if((this.featureSet.isChannelSet(262145))) {
                SettingTreeNode recordingNode = new SettingTreeNode(this, this.strings.getString("recording"), 15, true);
                recordingNode.add(new SettingTreeNode(this, this.strings.getString("scheduled_recording"), 16, true));
                this.rootNode.add(recordingNode);
            }

          if((this.systemConfig.hasActiveChannel())) {
              this.rootNode.add(new SettingTreeNode(this, this.strings.getString("switch"), 17, true));
          }

            // The event_matrix and event headers are disabled and share 1801 with alarm, and
            // action shares 1810 with its switch child. treeSelectionChanged therefore turns a
            // click on a header into the page of the enabled node with that number.
            SettingTreeNode eventMatrixNode = new SettingTreeNode(this, this.strings.getString("event_matrix"), 1801, false);
            SettingTreeNode eventSubNode = new SettingTreeNode(this, this.strings.getString("event"), 1801, false);
            if(this.systemConfig.eventEnabledFlags[2]) {
                eventSubNode.add(new SettingTreeNode(this, this.strings.getString("alarm"), 1801, true));
            }

            if(this.systemConfig.eventEnabledFlags[3]) {
                eventSubNode.add(new SettingTreeNode(this, this.strings.getString("video_analytic_motion"), 1802, true));
            }

            if(this.systemConfig.eventEnabledFlags[4]) {
                eventSubNode.add(new SettingTreeNode(this, this.strings.getString("video_loss"), 1803, true));
            }

            // Disk usage: flag 5 (capability 0x5001A), whose records Apply writes
            if(this.systemConfig.eventEnabledFlags[5]) {
                eventSubNode.add(new SettingTreeNode(this, this.strings.getString("disk_usage"), 1804, true));
            }

            // arm_disarm needs event flag 0 or capability 131099, and security_switch is
            // considered only inside that branch.
            if((this.systemConfig.eventEnabledFlags[0]) || (this.systemConfig.cameraCount.isChannelSet(131099))) {
                eventSubNode.add(new SettingTreeNode(this, this.strings.getString("arm_disarm"), 1805, true));
                if((this.systemConfig.eventEnabledFlags[1])) {
                    eventSubNode.add(new SettingTreeNode(this, this.strings.getString("security_switch"), 1806, true));
                }
            }

            if((this.systemConfig.eventEnabledFlags[7])) {
                eventSubNode.add(new SettingTreeNode(this, this.strings.getString("system_tamper"), 1807, true));
            }

            if((this.systemConfig.eventEnabledFlags[8])) {
                eventSubNode.add(new SettingTreeNode(this, this.strings.getString("power_failure"), 1808, true));
            }

            // Flag indices are not checked in order, since 6 comes after 8 and 11 before 9, so the
            // order of these statements sets the order in the tree.
            if((this.systemConfig.eventEnabledFlags[6])) {
                eventSubNode.add(new SettingTreeNode(this, this.strings.getString("over_heat"), 1816, true));
            }

            if((this.systemConfig.eventEnabledFlags[11])) {
                eventSubNode.add(new SettingTreeNode(this, this.strings.getString("hdd_fault"), 1809, true));
            }

            if((this.systemConfig.eventEnabledFlags[9])) {
                eventSubNode.add(new SettingTreeNode(this, this.strings.getString("system_restart"), 1815, true));
            }

            if((this.systemConfig.eventEnabledFlags[15])) {
                eventSubNode.add(new SettingTreeNode(this, this.strings.getString("network_loss"), 1818, true));
            }

            // Both groups are attached even if no flag added a child. When alarm is missing, no
            // enabled node carries 1801, so clicking either header only restores the previous
            // highlight, even if other events are listed.
            eventMatrixNode.add(eventSubNode);
            SettingTreeNode eventActionNode = new SettingTreeNode(this, this.strings.getString("action"), 1810, false);
            if((this.systemConfig.eventSupportFlags[1])) {
                eventActionNode.add(new SettingTreeNode(this, this.strings.getString("switch"), 1810, true));
            }

            if((this.systemConfig.eventSupportFlags[2])) {
                eventActionNode.add(new SettingTreeNode(this, this.strings.getString("dial_back"), 1811, true));
            }

            if((this.systemConfig.eventSupportFlags[10])) {
                eventActionNode.add(new SettingTreeNode(this, this.strings.getString("sms"), 1812, true));
            }

            if((this.systemConfig.eventSupportFlags[3])) {
                eventActionNode.add(new SettingTreeNode(this, this.strings.getString("e-mail"), 1813, true));
            }

            if((this.systemConfig.eventSupportFlags[4])) {
                eventActionNode.add(new SettingTreeNode(this, this.strings.getString("buzzer"), 1814, true));
            }

            if((this.systemConfig.eventSupportFlags[14])) {
                eventActionNode.add(new SettingTreeNode(this, this.strings.getString("mobile_push_notification"), 1817, true));
            }

            if((this.systemConfig.eventSupportFlags[13])) {
                eventActionNode.add(new SettingTreeNode(this, this.strings.getString("video_push"), 1819, true));
            }

            eventMatrixNode.add(eventActionNode);
            this.rootNode.add(eventMatrixNode);
            this.rootNode.add(new SettingTreeNode(this, this.strings.getString("test_page"), 19, true));
            // The engineer and production pages depend on device state flags, not on capability
            // numbers.
            if((this.appState.cameraMode.value)) {
                this.rootNode.add(new SettingTreeNode(this, this.strings.getString("engineer_page"), 21, true));
            }

            if((this.appState.alarmMode.value)) {
                this.rootNode.add(new SettingTreeNode(this, this.strings.getString("production_page"), 23, true));
            }
        }

        // A new model shows only the root's first level, so expandAll runs right after.
        this.tree.setModel(new DefaultTreeModel(this.rootNode));
       this.expandAll();
      if(this.selectedIndex > 0) {
        this.selectPath(this.selectedIndex);
     }
  }

    /**
     * getRowCount is read on every pass, so rows revealed by expanding a row are reached later in
     * the same loop and the whole tree ends fully expanded.
     */
    private void expandAll() {
        int row = 0;
        while(row < (this.tree.getRowCount())) {
            this.tree.expandRow(row);
            ++row;
        }
    }

    /**
     * Does nothing when there is no selected node, as after setSelectionPath(null).
     */
    static void treeSelectionChanged(MenuTreePanel panel, TreeSelectionEvent event) {
        SettingTreeNode selected = (SettingTreeNode)panel.tree.getLastSelectedPathComponent();
        if(selected != null) {
            int level = selected.level;
            // A disabled node is first swapped for the enabled node with the same number; when
            // that works, level equals the new node's number and is passed on.
            if(!selected.enabled) {
                panel.selectPath(level);
                // For event_matrix (1801) with alarm present, selectPath moves the selection to
                // alarm and this test fails; without alarm the selection stays on the header and
                // this branch runs.
                if(panel.tree.getLastSelectedPathComponent() == selected) {
                    // no enabled node shares this number: put back the previous page's highlight
                    panel.tree.setSelectionPath(null);
                    // Clearing first means that, when selectedIndex is -1 or matches no enabled
                    // node, nothing stays selected.
                    panel.selectPath(panel.selectedIndex);
                    return;
                }
            }

            // A redirected click arrives here with the header's number, which equals the enabled
            // node's, so selectIndex opens that node's page.
            panel.selectIndex(level);
        }
    }
}
