/*
 * Navigation tree of device settings pages, in which each node carries a page id and a selectable
 * flag. rebuildTree builds the node set from capability codes, feature and option flags, telemetry
 * state and user rights, then installs it as the tree model; until it runs, the tree is empty. A
 * tree click arrives through access$000, which moves a non-selectable group node onto a matching
 * selectable node and then calls selectIndex. selectIndex lets each registered listener veto the
 * change. On success it shows the page through the view manager, notifies the secondary listeners
 * and keeps the tree highlight in step with selectedIndex.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.settings.FrameHandler;
import com.aldaza.settings.NamedKey;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;

public final class ServerTreePanel extends ContextPanel {
	/**
	 * Consulted in order by selectIndex; any one of them can veto a page change.
	 */
	private List listeners = new ArrayList();
	/**
	 * Told after a page change is accepted; any veto flag they set is not read.
	 */
	private List secondaryListeners = new ArrayList();
	private JScrollPane scrollPane;
	JTree tree;
	private ResourceBundle strings;
	private SettingsTreeNode rootNode;
	/**
	 * Page id of the page currently shown, or -1 when none is shown.
	 */
	private int selectedIndex = -1;
	/**
	 * The device's feature support table, queried by capability code while the tree is built.
	 */
	private FrameHandler capabilities;
	private DeviceState settings;
	private DeviceSettings deviceInfo;

	public ServerTreePanel(AppContext appContext) {
		super(appContext);
		MatteBorder matteBorder = new MatteBorder(new Insets(3, 3, 3, 3), Color.YELLOW);
		EmptyBorder emptyBorder = new EmptyBorder(new Insets(5, 5, 5, 5));
		strings = context.getStrings();
		capabilities = context.getDeviceSettings().featureSupport;
		settings = context.getDeviceState();
		deviceInfo = context.getDeviceSettings();
		scrollPane = new JScrollPane();
		tree = new JTree();
		setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		tree.setBorder(BorderFactory.createBevelBorder(0));
		// rootNode is still null here, so the tree has no nodes until rebuildTree installs a
		// populated model.
		tree.setModel(new DefaultTreeModel(rootNode));
		tree.addTreeSelectionListener(new TreeSelectionHandler(this));
		scrollPane.setViewportView(tree);
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The scroll pane grows from its default size up to Short.MAX_VALUE (32767) in both
		// directions, filling the panel.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrollPane, -1, 194, 32767));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrollPane, -1, 385, 32767));
		// Mode 1 is TreeSelectionModel.SINGLE_TREE_SELECTION, so at most one node is highlighted
		// at a time.
		tree.getSelectionModel().setSelectionMode(1);
		expandAll();
	}

	public final void addListener(BackgroundTask listener) {
		listeners.add(listener);
	}

	public final void removeListener(BackgroundTask listener) {
		listeners.remove(listener);
	}

	/**
	 * Switches the shown page to index. Returns false when index is already the current page, and
	 * true otherwise, even after a veto. Any negative index first resets selectedIndex to -1, so
	 * -1 itself then counts as unchanged and returns false.
	 */
	public final boolean selectIndex(int index) {
		if (index < 0)
			selectedIndex = -1;
		if (index == selectedIndex) {
			return false;
		} else {
			boolean allowed = true;
			int size = listeners.size();
			VetoFlag vetoFlag = new VetoFlag(this);
			for (int k = 0; k < size; k++) {
				// The flag is cleared before each listener, so the check reads only that
				// listener's answer.
				vetoFlag.vetoed = false;
				BackgroundTask listener = (BackgroundTask) listeners.get(k);
				listener.onSelection(vetoFlag);
				// The first veto stops the loop, and later listeners are not asked.
				if (vetoFlag.vetoed) {
					allowed = false;
					break;
				}
			}

			if (allowed) {
				selectedIndex = index;
				// The page is shown before the secondary listeners hear of the change.
				context.viewManager.showPage(selectedIndex);
				VetoFlag changeFlag = new VetoFlag(this);
				int i1 = 0;
				for (int j1 = secondaryListeners.size(); i1 < j1; i1++) {
					BackgroundTask listener = (BackgroundTask) secondaryListeners.get(i1);
					listener.onSelection(changeFlag);
				}

				// Highlights the node with the accepted page id, so calls made from outside the
				// tree also move the highlight.
				selectTreeNode(selectedIndex);
			} else {
				// On a veto the highlight goes back to the page still shown, undoing the user's
				// click in the tree.
				selectTreeNode(selectedIndex);
			}
			return true;
		}
	}

	public final void refresh() {
		context.viewManager.reloadPage();
	}

	/**
	 * Walks every node breadth first and highlights each selectable node whose page id is i; if
	 * several match, the last one visited keeps the selection. A negative i clears the selection
	 * first. When no node matches a non-negative i, the existing selection stays as it was.
	 */
	private void selectTreeNode(int i) {
		if (i < 0)
			tree.setSelectionPath(null);
		SettingsTreeNode node = null;
		Enumeration enumeration = rootNode.breadthFirstEnumeration();
		do {
			if (!enumeration.hasMoreElements())
				break;
			node = (SettingsTreeNode) enumeration.nextElement();
			if (node.pageId == i && node.selectable) {
				TreeNode path[] = node.getPath();
				tree.setSelectionPath(new TreePath(path));
			}
		} while (true);
	}

	/**
	 * Labels come from the context's bundle, which is re-read here so that a rebuilt tree uses the
	 * current strings.
	 */
	public final void rebuildTree() {
		ResourceBundle bundle = null;
		bundle = context.getStrings();
		strings = bundle;
		// removeAll clears the JTree's Swing child components; the nodes themselves are replaced
		// by the new model near the end of this method.
		tree.removeAll();
		// The root is page 0 and is selectable; each node's id is what selectIndex later passes to
		// showPage.
		rootNode = new SettingsTreeNode(this, strings.getString("server"), 0, true);
		SettingsTreeNode node1 = null;
		if (capabilities.supports(65593)) {
			SettingsTreeNode modeNode = new SettingsTreeNode(this, strings.getString("video_network_mode_setting"), 22, true);
			rootNode.add(modeNode);
		}
		SettingsTreeNode group1 = new SettingsTreeNode(this, strings.getString("video_audio_setting"), 1, true);
		node1 = new SettingsTreeNode(this, strings.getString("video_property"), 2, true);
		group1.add(node1);
		if (!capabilities.supports(196619)) {
			node1 = new SettingsTreeNode(this, strings.getString("ptz"), 3, true);
			group1.add(node1);
		}
		if (capabilities.supports(65588)) {
			node1 = new SettingsTreeNode(this, strings.getString("advance_privacy_mask"), 20, true);
			group1.add(node1);
		}
		rootNode.add(group1);
		SettingsTreeNode group2 = new SettingsTreeNode(this, strings.getString("connection"), 4, true);
		// Network and 3G modem pages appear only when the context enables network settings, and
		// the modem page also needs one of two capability codes.
		if (context.showNetworkSettings) {
			node1 = new SettingsTreeNode(this, strings.getString("network"), 6, true);
			group2.add(node1);
			if (capabilities.supports(524300) || capabilities.supports(524296)) {
				node1 = new SettingsTreeNode(this, strings.getString("3g_usb_modem"), 7, true);
				group2.add(node1);
			}
		}
		if (context.showIpFiltering && capabilities.supports(524302)) {
			node1 = new SettingsTreeNode(this, strings.getString("ip_filtering"), 8, true);
			group2.add(node1);
		}
		SettingsTreeNode telemetryNode = null;
		SettingsTreeNode name = null;
		boolean showTelemetry = false;
		NamedKey telemetryKey = null;
		boolean telemetryAvailable = false;
		// Entry 1 of the key registry, when present, decides whether telemetry is available;
		// without it, any true value among the first three telemetryFeatureAvail entries is
		// enough.
		telemetryKey = (NamedKey) settings.keyRegistry.entries.get(1);
		if (telemetryKey == null) {
			for (int j = 0; j < 3; j++) {
				if (deviceInfo.telemetryFeatureAvail.values[j]) {
					telemetryAvailable = true;
					break;
				}
			}

		} else {
			// When getBit reports 0 for bit 7, telemetry is available; otherwise it is available
			// only when setBit(type, 7, false) gives a positive byte.
			byte unpacked = AppContext.setBit(telemetryKey.type, 7, false);
			byte raw = AppContext.getBit(telemetryKey.type, 7);
			if (raw == 0)
				telemetryAvailable = true;
			else if (unpacked > 0)
				telemetryAvailable = true;
			else
				telemetryAvailable = false;
		}
		showTelemetry = telemetryAvailable;
		if (showTelemetry) {
			// only the first installed telemetry type gets a node
			int k = 0;
			for (int l = deviceInfo.telemetryInstalled.values.length; k < l; k++) {
				if (!deviceInfo.telemetryInstalled.values[k])
					continue;
				// Index 0 maps to POS (1001), 1 to GPS (1002) and 2 to access control (1003); if
				// the first installed index is above 2, telemetryNode stays null and no telemetry
				// page is added.
				switch (k) {
				case 0:
					telemetryNode = new SettingsTreeNode(this, strings.getString("pos"), 1001, true);
					break;

				case 1:
					telemetryNode = new SettingsTreeNode(this, strings.getString("gps"), 1002, true);
					break;

				case 2:
					telemetryNode = new SettingsTreeNode(this, strings.getString("access_control"), 1003, true);
					break;
				}
				// POS and access control also get a content filtering child (page 1004); GPS does
				// not.
				if (k == 0 || k == 2) {
					name = new SettingsTreeNode(this, strings.getString("content_filtering"), 1004, true);
				}
				break;
			}

			if (telemetryNode != null) {
				group2.add(telemetryNode);
				if (name != null)
					telemetryNode.add(name);
			}
		}
		rootNode.add(group2);
		// License and language pages depend on their capability codes, while the date and time
		// page is always added.
		if (capabilities.supports(589856)) {
			node1 = new SettingsTreeNode(this, strings.getString("license_setting"), 10, true);
			rootNode.add(node1);
		}
		if (capabilities.supports(589853)) {
			node1 = new SettingsTreeNode(this, strings.getString("language_setting"), 9, true);
			rootNode.add(node1);
		}
		node1 = new SettingsTreeNode(this, strings.getString("date_time"), 11, true);
		rootNode.add(node1);
		// The same capability code gates both this hard disk page and the recording page further
		// down.
		if (capabilities.supports(262145)) {
			SettingsTreeNode hddNode = new SettingsTreeNode(this, strings.getString("hard_disk_management"), 12, true);
			// The health status child needs capability 589868; when 589881 is also supported, it
			// additionally needs smartHddEnable equal to 1.
			if (capabilities.supports(589868)) {
				if (capabilities.supports(589881)) {
					boolean healthEnabled = false;
					if (deviceInfo.smartHddEnable.value == 1)
						healthEnabled = true;
					if (healthEnabled) {
						node1 = new SettingsTreeNode(this, strings.getString("hdd_health_status"), 13, true);
						hddNode.add(node1);
					}
				} else {
					node1 = new SettingsTreeNode(this, strings.getString("hdd_health_status"), 13, true);
					hddNode.add(node1);
				}
			}
			rootNode.add(hddNode);
		}
		boolean userAllowed = true;
		// When accessGranted is set, the user page requires right 7 in accessRightArr; otherwise
		// rights are not checked. In both cases it also needs context.showUserSettings.
		if (deviceInfo.accessGranted.value) {
			userAllowed = deviceInfo.accessRightArr.hasRight(deviceInfo.accessRightArr.rights, (byte) 7);
		} else {
			userAllowed = true;
		}
		if (userAllowed && context.showUserSettings) {
			node1 = new SettingsTreeNode(this, strings.getString("user_setting"), 14, userAllowed);
			rootNode.add(node1);
		}
		if (capabilities.supports(262145)) {
			node1 = new SettingsTreeNode(this, strings.getString("recording"), 15, true);
			SettingsTreeNode scheduleNode = new SettingsTreeNode(this, strings.getString("scheduled_recording"), 16, true);
			node1.add(scheduleNode);
			rootNode.add(node1);
		}
		if (deviceInfo.hasAnyEnabled()) {
			node1 = new SettingsTreeNode(this, strings.getString("switch"), 17, true);
			rootNode.add(node1);
		}
		SettingsTreeNode group3 = null;
		// The matrix, event and action nodes are not selectable. Their ids 1801 and 1810 equal the
		// alarm and switch pages, so a click on a group lands on that page when it exists.
		SettingsTreeNode matrixNode = new SettingsTreeNode(this, strings.getString("event_matrix"), 1801, false);
		group3 = new SettingsTreeNode(this, strings.getString("event"), 1801, false);
		if (deviceInfo.featureFlags[2]) {
			node1 = new SettingsTreeNode(this, strings.getString("alarm"), 1801, true);
			group3.add(node1);
		}
		if (deviceInfo.featureFlags[3]) {
			node1 = new SettingsTreeNode(this, strings.getString("motion"), 1802, true);
			group3.add(node1);
		}
		if (deviceInfo.featureFlags[4]) {
			node1 = new SettingsTreeNode(this, strings.getString("video_loss"), 1803, true);
			group3.add(node1);
		}
		if (deviceInfo.featureFlags[5]) {
			node1 = new SettingsTreeNode(this, strings.getString("disk_usage"), 1804, true);
			group3.add(node1);
		}
		if (deviceInfo.featureFlags[0] || deviceInfo.featureSupport.supports(131099)) {
			node1 = new SettingsTreeNode(this, strings.getString("arm_disarm"), 1805, true);
			group3.add(node1);
			// The security switch page can only appear together with arm/disarm, because it sits
			// inside that branch.
			if (deviceInfo.featureFlags[1]) {
				node1 = new SettingsTreeNode(this, strings.getString("security_switch"), 1806, true);
				group3.add(node1);
			}
		}
		if (deviceInfo.featureFlags[7]) {
			node1 = new SettingsTreeNode(this, strings.getString("system_tamper"), 1807, true);
			group3.add(node1);
		}
		if (deviceInfo.featureFlags[8]) {
			node1 = new SettingsTreeNode(this, strings.getString("power_failure"), 1808, true);
			group3.add(node1);
		}
		if (deviceInfo.featureFlags[6]) {
			node1 = new SettingsTreeNode(this, strings.getString("over_heat"), 1816, true);
			group3.add(node1);
		}
		if (deviceInfo.featureFlags[11]) {
			node1 = new SettingsTreeNode(this, strings.getString("hdd_fault"), 1809, true);
			group3.add(node1);
		}
		if (deviceInfo.featureFlags[9]) {
			node1 = new SettingsTreeNode(this, strings.getString("system_restart"), 1815, true);
			group3.add(node1);
		}
		matrixNode.add(group3);
		// group3 is reused for the action group once the event group has been attached to the
		// matrix.
		group3 = new SettingsTreeNode(this, strings.getString("action"), 1810, false);
		if (deviceInfo.optionFlags[1]) {
			node1 = new SettingsTreeNode(this, strings.getString("switch"), 1810, true);
			group3.add(node1);
		}
		if (deviceInfo.optionFlags[2]) {
			node1 = new SettingsTreeNode(this, strings.getString("dial_back"), 1811, true);
			group3.add(node1);
		}
		if (deviceInfo.optionFlags[10]) {
			node1 = new SettingsTreeNode(this, strings.getString("sms"), 1812, true);
			group3.add(node1);
		}
		if (deviceInfo.optionFlags[3]) {
			node1 = new SettingsTreeNode(this, strings.getString("e-mail"), 1813, true);
			group3.add(node1);
		}
		if (deviceInfo.optionFlags[4]) {
			node1 = new SettingsTreeNode(this, strings.getString("buzzer"), 1814, true);
			group3.add(node1);
		}
		matrixNode.add(group3);
		rootNode.add(matrixNode);
		// The test page is always added; the engineer page is added only in engineer mode.
		node1 = new SettingsTreeNode(this, strings.getString("test_page"), 19, true);
		rootNode.add(node1);
		if (settings.engineerMode.value) {
			node1 = new SettingsTreeNode(this, strings.getString("engineer_page"), 21, true);
			rootNode.add(node1);
		}
		// A new model drops the old nodes and their selection, so rows are expanded again and the
		// current page is re-highlighted; page 0 is skipped because the test is strictly greater
		// than zero.
		tree.setModel(new DefaultTreeModel(rootNode));
		expandAll();
		if (selectedIndex > 0)
			selectTreeNode(selectedIndex);
	}

	/**
	 * getRowCount is read again on every pass because expanding a row adds its children as new
	 * rows, so nested levels open too.
	 */
	private void expandAll() {
		for (int i = 0; i < tree.getRowCount(); i++)
			tree.expandRow(i);
	}

	/**
	 * A selectable node passes its page id straight to selectIndex. For example, clicking the
	 * event group (1801) while featureFlags[2] is set moves the highlight to the alarm node and
	 * shows page 1801.
	 */
	static void access$000(ServerTreePanel panel, TreeSelectionEvent event) {
		SettingsTreeNode selected = (SettingsTreeNode) panel.tree.getLastSelectedPathComponent();
		// A cleared selection, such as the one setSelectionPath(null) produces, yields null and is
		// ignored.
		if (selected != null) {
			int i = selected.pageId;
			// a group node moves the selection to the selectable node with the same id
			if (!selected.selectable) {
				panel.selectTreeNode(i);
				if (panel.tree.getLastSelectedPathComponent() == selected) {
					// no selectable node has this id: put back the shown page's highlight
					panel.tree.setSelectionPath(null);
					panel.selectTreeNode(panel.selectedIndex);
					return;
				}
			}
			panel.selectIndex(i);
		}
	}
}
