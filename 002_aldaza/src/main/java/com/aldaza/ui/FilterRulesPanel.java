/*
 * Swing page for editing filter rules: a title, a red warning line, a rule table and add, modify
 * and remove buttons. load picks the rule type from the installed telemetry flags, clears that
 * type's in-use flags, rebuilds the table and the local rules file, and starts a download from the
 * device unless a transfer is already running. The add, modify and remove buttons reach the static
 * addRule, modifyRule and removeRule methods, which open dialogs with callbacks. uploadRules sends
 * the local file back to the device. session.activeTransfer serves as a single-transfer guard
 * shared by download and upload.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import com.aldaza.dialog.ConfirmDialog;
import com.aldaza.dialog.NoticePanel;
import com.aldaza.dialog.RuleEditDialog;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.settings.FileUploader;
import com.aldaza.settings.StreamBuffer;
import com.aldaza.codec.AppContext;
import com.aldaza.task.FileUtil;
import com.aldaza.ui.table.RangeTableModel;
import com.aldaza.ui.table.TablePanel;

/**
 * 过滤规则分页
 * @see BasePanel
 *
 */
public final class FilterRulesPanel extends BasePanel {
	/**
	 * 声明字符串对象
	 */
	ResourceBundle strings;
	/**
	 * 声明设备配置对象
	 */
	DeviceSettings settings;
	/**
	 * 声明设备状态对象
	 */
	DeviceState session;
	/**
	 * 声明各种类型规则
	 */
	String[] ruleKeys = null;
	/**
	 * 声明规则文件下载对象
	 */
	private StreamBuffer fileTransfer = null;
	/**
	 * 声明路径对象
	 */
	private FileUtil filePaths = null;
	/**
	 * 声明规则文件保存路径
	 */
	private String rulesFilePath = "";
	/**
	 * 声明规则对象，包括 POS 或访问控制
	 */
	int ruleType = -1;
	/**
	 * 声明规则表组件
	 */
    TablePanel rulesTable;
    /**
     * 声明添加按钮
     */
    private JButton addButton;
    /**
     * 声明修改按钮
     */
    JButton modifyButton;
    /**
     * 声明删除按钮
     */
    JButton removeButton;
    /**
     * 声明标题标签
     */
    private JLabel titleLabel;
    /**
     * 声明警告标签
     */
    private JLabel warningLabel;
    
    /**
     * 构造过滤规则分页
     * @param parent
     */
    public FilterRulesPanel(AppContext parent) {
    	super(parent);

    	// The components are created before the layout is built, because the GroupLayout groups
    	// below refer to them.
    	titleLabel = new JLabel();
		rulesTable = new TablePanel();
		addButton = new JButton();
		modifyButton = new JButton();
		removeButton = new JButton();
		warningLabel = new JLabel();

		titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize()+6f));
		// The title text follows the UI locale. The button labels below use the same UI
		// locale.
		ResourceBundle strings1 = ResourceBundle.getBundle("com/aldaza/resources/Strings", getUiLocale());
		titleLabel.setText(strings1.getString("connection_filtering"));

		ResourceBundle strings2 = ResourceBundle.getBundle("com/aldaza/resources/Strings", getUiLocale());
		addButton.setText(strings2.getString("add"));
		addButton.addActionListener(new AddButtonListener(this));

		modifyButton.setText(strings2.getString("modify"));
		modifyButton.addActionListener(new ModifyButtonListener(this));

		removeButton.setText(strings2.getString("remove"));
		removeButton.addActionListener(new PanelActionListener(this));

		// The warning text is set only in refreshRuleTable, so the label stays empty until load
		// runs.
		warningLabel.setForeground(Color.red);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally the buttons share one column (add fixed at 93 wide, modify and remove
		// stretching with it), and the warning label and table sit to their right with the table
		// preferring 330.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(titleLabel)
									.addGroup(layout.createSequentialGroup()
											.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
															.addComponent(removeButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE,
																			GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(modifyButton, GroupLayout.Alignment.LEADING,
																							GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
															.addComponent(addButton, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 93,
																			GroupLayout.PREFERRED_SIZE))
											.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
											.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
															.addComponent(warningLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
															.addComponent(rulesTable, GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE)))).addContainerGap(58, Short.MAX_VALUE))
		);
		// Vertically the warning label is fixed at 23 high and the table at 271, with the three
		// buttons stacked beside the table.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup().addContainerGap().addComponent(titleLabel).addGap(14, 14, 14)
									.addComponent(warningLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
									.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
													.addGroup(layout.createSequentialGroup()
																	.addComponent(addButton)
																	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																	.addComponent(modifyButton)
																	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(removeButton))
													.addComponent(rulesTable, GroupLayout.PREFERRED_SIZE, 271, GroupLayout.PREFERRED_SIZE)).addContainerGap())
		);

		// refreshRuleTable, load and the dialog methods read strings, settings and session, so
		// these must be assigned before load is called.
		strings =  parent.getStrings();
		settings = parent.getSettings();
		session = parent.getDeviceState();

		// load builds the rules file path from filePaths.
		filePaths = context.getFileUtil();
    }

    /**
     * 显示规则列表，并把规则写入本地规则文件
     */
    final void refreshRuleTable() {
    	// A fresh model is built on each refresh, so the table reflects the current settings for
    	// ruleType.
    	RangeTableModel model = new RangeTableModel(context, ruleType);
    	rulesTable.getTable().setModel(model);
    	// The column header is installed again because the table model was just replaced.
    	rulesTable.installColumnHeader();
	    rulesTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	    // An empty table means no rule applies, so the label switches to the "all content"
	    // message.
	    if(rulesTable.getTable().getRowCount() > 0)
	    	warningLabel.setText(strings.getString("extraction_result_will_be_followed_the_below_rules"));
	    else
	    	warningLabel.setText(strings.getString("all_content_will_be_extracted"));
		// Each in-use rule becomes one line "start<TAB>end<TAB>length"; for example, slot 3 with
		// start 5, end 9 and length 4 adds "5\t9\t4\n". Unused slots are skipped.
		String content = "";
		switch(ruleType) {
		case 0:
			// Only the first 20 slots are scanned.
			for(int i = 0; i < 20; i++) {
				if(settings.comIsPosRules.values[i])
					content = content
					+ settings.comPosStartRules.values[i] + "\t"
					+ settings.comPosEndRules.values[i] + "\t"
					+ settings.comPosLengthRules.values[i] + "\n";
			}
			break;
		case 2:
			for(int i = 0; i < 20; i++) {
				if(settings.comIsAccessRules.values[i])
					content = content
					+ settings.comAccessStartRules.values[i] + "\t"
					+ settings.comAccessEndRules.values[i] + "\t"
					+ settings.comAccessLengthRules.values[i] + "\n";
			}
			break;
		}
		// The file is written even when content is empty. uploadRules later sends this file to the
		// device.
		FileUtil.writeText(rulesFilePath, content);
		// The new model has no selection, so modify and remove stay disabled until a row is
		// selected.
		modifyButton.setEnabled(false);
		removeButton.setEnabled(false);
    }

	/**
	 * 载入分页：确定规则类型并从设备下载规则文件
	 */
	@Override
	protected final void load() {
		// POS takes precedence when both telemetry flags are set.
		if(settings.telemetryInstalled.values[0]) {
			ruleType = 0;
			rulesFilePath = filePaths.getBaseDir() + filePaths.getSeparator() + "POS_user_rules.txt";
			// All in-use flags are cleared before the first refresh, so that refresh writes a file
			// with no rule lines.
			settings.comIsPosRules.setAll(false);
		} else if(settings.telemetryInstalled.values[2]) {
			ruleType = 2;
			rulesFilePath = filePaths.getBaseDir() + filePaths.getSeparator() + "ACCESS_CONTROL_user_rules.txt";
			settings.comIsAccessRules.setAll(false);
		}
		// With neither telemetry flag set, no path, file or download is set up.
		if(ruleType == -1)
			return;
		// uploadRules reads this slot back to find the local file to send.
		settings.comIsLocalPath.values[ruleType] = rulesFilePath;
		refreshRuleTable();

		// A non-null activeTransfer means another transfer is running; the user is told, and no
		// download starts.
		if(session.activeTransfer != null) {
			NoticePanel panel = new NoticePanel(
					context,
					strings.getString("error"),
					strings.getString("ftp_is_busy"),
					null
			);
			context.dialogs.show(panel);
		} else {
			// The buffer is registered as the active transfer so that uploadRules and other loads
			// back off until it is cleared.
			fileTransfer = new StreamBuffer(context);
			fileTransfer.setCallback(new ParseRowsTask(this, fileTransfer));
			session.activeTransfer = fileTransfer;
			// The remote file name is the same as the local file name for the chosen type.
			if(ruleType == 0)
				fileTransfer.download("/etc/rx/telemetry_data/", "POS_user_rules.txt");	
			else if(ruleType == 2)
				fileTransfer.download("/etc/rx/telemetry_data/", "ACCESS_CONTROL_user_rules.txt");
		}

		// Each call to load adds another SelectionHandler to the table's selection model.
		rulesTable.getTable().getSelectionModel().addListSelectionListener(new SelectionHandler(this));
	}
	
	/**
	 * 此分页总是可用
	 * @return boolean
	 */
	@Override
	protected final boolean isAvailable() {
		return true;
	}

	/**
	 * 添加规则；规则已满时显示警告
	 * @param panel
	 * @param event
	 */
	static void addRule(FilterRulesPanel panel, ActionEvent event) {
		// full stays true only if every flag is true, because the loop stops at the first free
		// slot. For example, with flags [true, true, false, ...] full becomes false at i = 2. An
		// empty array, or ruleType -1, leaves full false.
		boolean full = false;
		switch(panel.ruleType) {
		case 0:
			for(int i = 0; i < panel.settings.comIsPosRules.values.length; i++) {
				full = panel.settings.comIsPosRules.values[i];
				if(!full)
					break;
			}
			break;
		case 2:
			for(int i = 0; i < panel.settings.comIsAccessRules.values.length; i++) {
				full = panel.settings.comIsAccessRules.values[i];
				if(!full)
					break;
			}
			break;
		}
		if(full) {
			NoticePanel notice = new NoticePanel(
					panel.context,
					panel.strings.getString("warning"),
					panel.strings.getString("filter_is_fulled"),
					null
			);
			panel.context.dialogs.show(notice);
			return;
		}
		// Mode 0 with index -1 opens the dialog for a new rule, in contrast to modifyRule's mode 1
		// with a real index.
		RuleEditDialog dialog = new RuleEditDialog(panel.context, new AddRuleCallback(panel, panel), 0, panel.ruleType, -1);
		panel.context.dialogs.show(dialog);
	}

	/**
	 * 修改选中的规则
	 * @param panel
	 * @param event
	 */
	static void modifyRule(FilterRulesPanel panel, ActionEvent event) {
		// With no selection, JTable returns -1 here.
		int selectedRow = panel.rulesTable.getTable().getSelectedRow();
		// The cast relies on refreshRuleTable having installed a RangeTableModel.
		RangeTableModel model = (RangeTableModel) panel.rulesTable.getTable().getModel();
		// Table rows map to rule slots through the model, because unused slots have no row.
		int ruleIndex = model.getRuleIndex(selectedRow);
		// A row that maps to no rule (-1) does nothing.
		if(ruleIndex != -1) {
			RuleEditDialog dialog = new RuleEditDialog(panel.context, new ModifyRuleCallback(panel, panel), 1, panel.ruleType, ruleIndex);
			panel.context.dialogs.show(dialog);
		}
	}

	/**
	 * 确认后删除选中的规则
	 * @param panel
	 * @param event
	 */
	static void removeRule(FilterRulesPanel panel, ActionEvent event) {
		// Nothing is removed here; the dialog carries a RemoveRuleCallback built with this panel.
		ConfirmDialog dialog = new ConfirmDialog(
				panel.context,
				panel.strings.getString("warning"),
				panel.strings.getString("are_you_sure_to_remove_this_item"),
				new RemoveRuleCallback(panel, panel)
		);
		panel.context.dialogs.show(dialog);
	}

	/**
	 * 把本地规则文件上传到设备
	 * @param panel
	 */
	static void uploadRules(FilterRulesPanel panel) {
		System.out.println("Start Upload process");
		// When another transfer is running, the upload is dropped rather than queued.
		if(panel.session.activeTransfer != null) {
			System.out.println("sever_busy_please_wait");
			return;
		}
		// The uploader is stored in the shared guard before it starts, so other transfers see it
		// as busy.
		panel.session.activeTransfer = new FileUploader(panel.context);
		FileUploader uploader = (FileUploader) panel.session.activeTransfer;
		uploader.setCallback(new UploadRulesCallback(panel, panel));
		// Both cases send the same-named file to /etc/rx/telemetry_data/, taking the local path
		// from comIsLocalPath.
		switch(panel.ruleType) {
		case 0:
			System.out.println("POS_user_rules.txt " + panel.settings.comIsLocalPath.values[panel.ruleType] + " "
					+ "POS_user_rules.txt" + " " + "/etc/rx/telemetry_data/");
			uploader.upload("POS_user_rules.txt", panel.settings.comIsLocalPath.values[panel.ruleType], "POS_user_rules.txt", "/etc/rx/telemetry_data/");
			return;
		case 2:
			uploader.upload("ACCESS_CONTROL_user_rules.txt", panel.settings.comIsLocalPath.values[panel.ruleType], "ACCESS_CONTROL_user_rules.txt",
					"/etc/rx/telemetry_data/");
			break;
		}
	}
}
