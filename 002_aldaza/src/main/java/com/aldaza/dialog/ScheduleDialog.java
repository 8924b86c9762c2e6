/*
 * Builds a two-tab schedule editor over the shared DeviceSettings: a grid of daily arm periods
 * beside a record list on one tab, and a holiday list on the other. refreshSchedule turns every
 * mode-0 entry of armDisarmItems into true cells in armDailyExist, and the constructor runs it
 * before handing the grid its model. The add and remove buttons open editor or confirm dialogs
 * through the context's dialog host, with callbacks built with this dialog; removal uses the row
 * index kept in selectedRecord or selectedHoliday. reorderRecords groups the entries by status and
 * makes all three tables re-read, while OK and Cancel only set confirmed and hide the dialog.
 */
package com.aldaza.dialog;

import com.aldaza.settings.ArmDisarmItem;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;
import com.aldaza.ui.table.BooleanCellRenderer;
import com.aldaza.ui.table.ScheduleGridModel;
import com.aldaza.ui.table.ScheduledArmTableModel;
import com.aldaza.ui.table.TablePanel;
import com.aldaza.ui.table.WeeklyScheduleTableModel;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * This <code>Dialog</code> shows the schedule grid together with the
 * record and holiday tables.
 */
public final class ScheduleDialog extends BaseDialog {

	/**
	 * Settings taken from the context; refreshSchedule reads armDisarmItems and writes
	 * armDailyExist here, and reorderRecords rearranges armDisarmItems in place.
	 */
	DeviceSettings model;
	/**
	 * The context's bundle, used for the remove confirmations; the constructor labels its widgets
	 * from a locale bundle held in a local of the same name, which hides this field there.
	 */
	ResourceBundle bundle;
    private JPanel contentPanel;
    private JPanel holidayPanel;
    private JPanel schedulePanel;
    private JPanel recordPanel;
    private JScrollPane scrollPane;
    private JTabbedPane tabbedPane;
    private JButton addRecordButton;
    private JButton cancelButton;
    private JButton addHolidayButton;
    private JPanel holidayContentPanel;
    private JButton removeHolidayButton;
    /**
     * Holiday list; reorderRecords casts its table model to ScheduledArmTableModel, so the model
     * set in the constructor must stay that type.
     */
    TablePanel holidayTable;
    private JPanel normalPanel;
    private JButton okButton;
    /**
     * Record list; reorderRecords casts its model to WeeklyScheduleTableModel, so that model type
     * must not change.
     */
    TablePanel recordTable;
    private JButton removeRecordButton;
    /**
     * Schedule grid; reorderRecords casts its model to ScheduleGridModel before firing the change.
     */
    TablePanel scheduleTable;
    /**
     * Index into armDisarmItems of the chosen record, or -1 for none; removeRecord does nothing
     * while it is negative. The constructor wires RecordSelectionListener to the record table, and
     * this class itself only reads the value.
     */
    int selectedRecord=-1;
    /**
     * Same rule for the holiday list: -1 means no choice, and removeHoliday uses the value
     * directly as an index into armDisarmItems.
     */
    int selectedHoliday=-1;
    
	/**
	 * Builds and lays out every widget first and attaches the three table models last, so each
	 * model goes onto a table that already sits in its panel.
	 */
	public ScheduleDialog(AppContext appContext, BackgroundTask mainTask) {
		super(appContext, null);
		
    	Calendar.getInstance();
    	model = context.getSettings();
        context.prepare();
        bundle  = context.getBundle();
        
        // Initialize GUI elements
        scrollPane = new JScrollPane();
        contentPanel = new JPanel();
        tabbedPane = new JTabbedPane();
        normalPanel = new JPanel();
        schedulePanel = new JPanel();
        scheduleTable = new TablePanel();
        recordPanel = new JPanel();
        recordTable = new TablePanel();
        addRecordButton = new JButton();
        removeRecordButton = new JButton();
        holidayPanel = new JPanel();
        holidayContentPanel = new JPanel();
        holidayTable = new TablePanel();
        addHolidayButton = new JButton();
        removeHolidayButton = new JButton();
        cancelButton = new JButton();
        okButton = new JButton();
        
        //Resources bundle
		ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getDisplayLocale());
		
        //Set content of GUI elements
        schedulePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("schedule")));
        // The grid prefers 396 by 411 pixels and may grow without limit in both directions, taking
        // the spare space of its panel.
        GroupLayout panel1Layout = new GroupLayout(schedulePanel);
        schedulePanel.setLayout(panel1Layout);
        panel1Layout.setHorizontalGroup(
            panel1Layout.createParallelGroup()
                .addGroup(panel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(scheduleTable, GroupLayout.DEFAULT_SIZE, 396, Short.MAX_VALUE))
        );
        panel1Layout.setVerticalGroup(
            panel1Layout.createParallelGroup()
                .addGroup(panel1Layout.createSequentialGroup()
                    .addComponent(scheduleTable, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
                    .addContainerGap())
        );

        recordPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("record")));
        recordPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        addRecordButton.setText(bundle.getString("add"));
        addRecordButton.addActionListener(new AddRecordListener(this));
        removeRecordButton.setText(bundle.getString("remove"));
        removeRecordButton.addActionListener(new RemoveRecordListener(this));

        // The buttons stack in a column left of the record table, whose width is fixed at 379
        // while its height may grow from 401.
        GroupLayout panel2Layout = new GroupLayout(recordPanel);
        recordPanel.setLayout(panel2Layout);
        
        panel2Layout.setHorizontalGroup(
            panel2Layout.createParallelGroup()
                .addGroup(GroupLayout.Alignment.TRAILING, panel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panel2Layout.createParallelGroup()
                        .addComponent(addRecordButton)
                        .addComponent(removeRecordButton))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(recordTable, GroupLayout.PREFERRED_SIZE, 379, GroupLayout.PREFERRED_SIZE)
                    .addGap(21, 21, 21))
        );
        // Gives both record buttons the width of the wider one, so labels of different length
        // still line up.
        panel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {addRecordButton, removeRecordButton});

        panel2Layout.setVerticalGroup(
            panel2Layout.createParallelGroup()
                .addGroup(panel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panel2Layout.createParallelGroup()
                        .addComponent(recordTable, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
                        .addGroup(panel2Layout.createSequentialGroup()
                            .addComponent(addRecordButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(removeRecordButton)))
                    .addContainerGap())
        );
        
        // Puts the schedule panel at its preferred width and the record panel fixed at 490 side by
        // side, both stretched to the same full height.
        GroupLayout panel3Layout = new GroupLayout(normalPanel);
        normalPanel.setLayout(panel3Layout);
        panel3Layout.setHorizontalGroup(
            panel3Layout.createParallelGroup()
                .addGroup(panel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(schedulePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(recordPanel, GroupLayout.PREFERRED_SIZE, 490, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(23, Short.MAX_VALUE))
        );
        panel3Layout.setVerticalGroup(
            panel3Layout.createParallelGroup()
                .addGroup(panel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(recordPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(schedulePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );

        tabbedPane.addTab(bundle.getString("normal"), normalPanel);

        addHolidayButton.setText(bundle.getString("add"));
        addHolidayButton.addActionListener(new AddHolidayListener(this));
        removeHolidayButton.setText(bundle.getString("remove"));
        removeHolidayButton.addActionListener(new RemoveHolidayListener(this));

        // The holiday table is fixed at 318 by 431; the trailing gap of at least 542 keeps it at
        // the left of the wide tab.
        GroupLayout holidayLayout = new GroupLayout(holidayContentPanel);
        holidayContentPanel.setLayout(holidayLayout);
        holidayLayout.setHorizontalGroup(
            holidayLayout.createParallelGroup()
                .addGroup(holidayLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(holidayLayout.createParallelGroup()
                        .addComponent(addHolidayButton)
                        .addComponent(removeHolidayButton))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(holidayTable, GroupLayout.PREFERRED_SIZE, 318, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(542, Short.MAX_VALUE))
        );
        holidayLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {addHolidayButton, removeHolidayButton});
        holidayLayout.setVerticalGroup(
            holidayLayout.createParallelGroup()
                .addGroup(holidayLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(holidayLayout.createParallelGroup()
                        .addComponent(holidayTable, GroupLayout.PREFERRED_SIZE, 431, GroupLayout.PREFERRED_SIZE)
                        .addGroup(holidayLayout.createSequentialGroup()
                            .addComponent(addHolidayButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(removeHolidayButton)))
                    .addContainerGap())
        );

        // holidayPanel only wraps the holiday content so it fills the whole tab.
        GroupLayout panel5Layout = new GroupLayout(holidayPanel);
        holidayPanel.setLayout(panel5Layout);
        panel5Layout.setHorizontalGroup(
            panel5Layout.createParallelGroup()
                .addComponent(holidayContentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        panel5Layout.setVerticalGroup(
            panel5Layout.createParallelGroup()
                .addComponent(holidayContentPanel, GroupLayout.DEFAULT_SIZE, 467, Short.MAX_VALUE)
        );

        tabbedPane.addTab(bundle.getString("holiday"), holidayPanel);

        cancelButton.setText(bundle.getString("cancel"));
        cancelButton.addActionListener(new ScheduleCancelListener(this));

        okButton.setText(bundle.getString("ok"));
        okButton.addActionListener(new ScheduleOkListener(this));

        // OK and Cancel line up at the right under the tabs, which are fixed at 956 by 496.
        GroupLayout panelContentLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(panelContentLayout);
        panelContentLayout.setHorizontalGroup(
                panelContentLayout.createParallelGroup()
                    .addGroup(panelContentLayout.createSequentialGroup()
                        .addGroup(panelContentLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(panelContentLayout.createSequentialGroup()
                                .addComponent(okButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cancelButton))
                            .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 956, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(38, Short.MAX_VALUE))
            );
            panelContentLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

            panelContentLayout.setVerticalGroup(
                panelContentLayout.createParallelGroup()
                    .addGroup(panelContentLayout.createSequentialGroup()
                        .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 496, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelContentLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(cancelButton)
                            .addComponent(okButton))
                        .addContainerGap(28, Short.MAX_VALUE))
            );

        scrollPane.setViewportView(contentPanel);

        // The dialog shows only the scroll pane at a fixed 996 by 555, so any content larger than
        // that is reached by scrolling.
        GroupLayout panelMainLayout = new GroupLayout(this);
        setLayout(panelMainLayout);
        panelMainLayout.setHorizontalGroup(
            panelMainLayout.createParallelGroup()
                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 996, GroupLayout.PREFERRED_SIZE)
        );
        panelMainLayout.setVerticalGroup(
            panelMainLayout.createParallelGroup()
                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 555, GroupLayout.PREFERRED_SIZE)
        );
        
        //Set model of GUI elements
        ScheduleGridModel scheduleTableModel = new ScheduleGridModel(context);
        // Fills armDailyExist from the entries before the grid receives its model, the same order
        // reorderRecords follows before firing the grid's change event.
        refreshSchedule();
		final JTable sTable = scheduleTable.getTable();
		sTable.setModel(scheduleTableModel);
		// Registers BooleanCellRenderer for columns whose class is the primitive boolean.
		sTable.setDefaultRenderer(boolean.class, new BooleanCellRenderer());
		sTable.setShowHorizontalLines(false);
		// Three-pixel rows with no vertical spacing and no horizontal lines make touching rows,
		// while a one-pixel gap still separates the columns.
		sTable.setRowHeight(3);
		sTable.setIntercellSpacing(new Dimension(1, 0));
		scheduleTable.fitColumns(0);
		scheduleTable.installRowHeader(6, ":00", 40);
		
		WeeklyScheduleTableModel recordTableModel = new WeeklyScheduleTableModel(context);
		final JTable rTable = recordTable.getTable();
		rTable.setModel(recordTableModel);
		rTable.getSelectionModel().addListSelectionListener(new RecordSelectionListener(this));
		recordTable.fitColumns(2);
		
		ScheduledArmTableModel holidayTableModel = new ScheduledArmTableModel(context);
		final JTable hTable = holidayTable.getTable();
		hTable.setModel(holidayTableModel);
		hTable.getSelectionModel().addListSelectionListener(new HolidaySelectionListener(this));
		holidayTable.fitColumns(0);
	}
    /**
     * Refresh Weekly Schedule
     */
    final void refreshSchedule(){
    	int scheduleNumber = 0;
    	int schedule2Number = 0;
    	int arrivalNumber = 0;
    	int arrival2Number = 0;
    	int statusNumber = 0;
    	int normalHolidayNumber = 0;
    	// One row of armDailyExist per day; the day bits tested below run over the same count.
    	int speedDialNumber = model.armDailyExist.length;
    	
		// Clears every mark first, because the pass below only ever sets cells to true; without
		// this, entries removed or shortened since the last call would leave old marks.
		for (int i=0;i<speedDialNumber;i++) {
			model.armDailyExist[i].toMark(false);
		}

		// Walks a fixed 40 entries, so armDisarmItems must hold at least that many; only entries
		// with mode 0 are drawn, and the rest leave the grid untouched.
		for (int i=0;i<40;i++) {
			if (model.armDisarmItems[i].mode == 0) {
				for (int j=0;j<speedDialNumber;j++) {
		    		// Bit j of days selects a day; bits from speedDialNumber upward are never
		    		// looked at.
		    		if(AppContext.getBit(model.armDisarmItems[i].days, j) == 1){
		    			
		    			byte startHour = model.armDisarmItems[i].startHour;
		    			byte startMinute = model.armDisarmItems[i].startMinute;
		    			byte endHour = model.armDisarmItems[i].endHour;
		    			byte endMinute = model.armDisarmItems[i].endMinute;

		    			// columns are 10-minute slots; an end of 00:00 runs to the end of the day
		    			int startColumn = startHour * 6 + (startMinute /10);
		    			// The start rounds down and the end rounds up to a slot: 08:15 to 17:45
		    			// gives start 8*6+1 = 49 and end 17*6+(45+9)/10 = 107, so slots 49 to 106
		    			// are marked. Any end from 00:01 to 23:59 gives at most 144, the same as
		    			// the 00:00 case; an end at or before the start marks nothing.
		    			int endColumn = (endHour == 0 && endMinute == 0) ? 144 : endHour * 6 + ((endMinute +  9) /10);
		    			
		    			// the last day bit maps to row 0, the others move down one row
		    			int row = j+1 > 6 ? 0 : j+1;
		    			// With seven rows, bit 0 lands in row 1, bit 5 in row 6 and bit 6 in row
		    			// 0, so a bit pattern of 1 for bit 6 alone marks only the first row.
		    			for(int k=startColumn;k< endColumn;k++){
		    				model.armDailyExist[row].hours[k] = true;
		    			}
		    		}
		    	}
			}
		}
    }

    /**
     * Only shows the record editor through the dialog host; what happens with its result lies with
     * NewRecordCallback, built with this dialog in both arguments.
     */
    static void addRecord(ScheduleDialog dialog, ActionEvent event) {
        NewScheduleDialog editor = new NewScheduleDialog(dialog.context, new NewRecordCallback(dialog, dialog));
        dialog.context.dialogHost.show(editor);
    }

    /**
     * Acts only when a record is selected and its entry has status 0; otherwise the click does
     * nothing. The removal itself waits for the confirm dialog's RemoveRecordCallback.
     */
    static void removeRecord(ScheduleDialog dialog, ActionEvent event) {
        if (dialog.selectedRecord >= 0 && dialog.model.armDisarmItems[dialog.selectedRecord].status == 0) {
            ConfirmDialog confirm = new ConfirmDialog(dialog.context, dialog.bundle.getString("information"),
                    dialog.bundle.getString("are_you_sure_to_remove_this_record"),
                    new RemoveRecordCallback(dialog, dialog));
            dialog.context.dialogHost.show(confirm);
        }
    }

    /**
     * Only shows the holiday editor; its result goes to NewHolidayCallback, built with this dialog
     * in both arguments.
     */
    static void addHoliday(ScheduleDialog dialog, ActionEvent event) {
        NewHolidayDialog editor = new NewHolidayDialog(dialog.context, new NewHolidayCallback(dialog, dialog));
        dialog.context.dialogHost.show(editor);
    }

    /**
     * Same rule as removeRecord, using selectedHoliday and RemoveHolidayCallback; both ask with
     * the same confirm text key.
     */
    static void removeHoliday(ScheduleDialog dialog, ActionEvent event) {
        if (dialog.selectedHoliday >= 0 && dialog.model.armDisarmItems[dialog.selectedHoliday].status == 0) {
            ConfirmDialog confirm = new ConfirmDialog(dialog.context, dialog.bundle.getString("information"),
                    dialog.bundle.getString("are_you_sure_to_remove_this_record"),
                    new RemoveHolidayCallback(dialog, dialog));
            dialog.context.dialogHost.show(confirm);
        }
    }

    /**
     * Clears confirmed before hiding, so whatever reads it after the dialog closes sees a cancel.
     */
    static void cancel(ScheduleDialog dialog, ActionEvent event) {
        dialog.confirmed = false;
        dialog.setVisible(false);
    }

    /**
     * Sets confirmed and hides; it writes nothing to model itself.
     */
    static void ok(ScheduleDialog dialog, ActionEvent event) {
        dialog.confirmed = true;
        dialog.setVisible(false);
    }

    /**
     * Moves the entries with status 0 in front of those with status 1,
     * separately within the first and the second 20 entries, then refreshes the tables.
     */
    static void reorderRecords(ScheduleDialog dialog) {
        ArmDisarmItem[] items = dialog.model.armDisarmItems;
        // A copy of the references is needed because items is overwritten in place; reading from
        // items itself would meet slots already replaced.
        ArmDisarmItem[] copy = Arrays.copyOf(items, items.length);
        // next runs across both halves; when every status is 0 or 1, each half contributes exactly
        // 20 entries, so the first half stays in slots 0 to 19 and the second in 20 to 39.
        int next = 0;
        // Order is kept within each group: statuses 1, 0, 1, 0 in slots 0 to 3 come out as the
        // entries from slots 1 and 3, then those from slots 0 and 2.
        for (int i = 0; i < 20; i++) {
            if (copy[i].status == 0) {
                items[next++] = copy[i];
            }
        }
        for (int i = 0; i < 20; i++) {
            if (copy[i].status == 1) {
                items[next++] = copy[i];
            }
        }
        // Entries past index 39, if any, are neither read nor moved.
        for (int i = 20; i < 40; i++) {
            if (copy[i].status == 0) {
                items[next++] = copy[i];
            }
        }
        for (int i = 20; i < 40; i++) {
            if (copy[i].status == 1) {
                items[next++] = copy[i];
            }
        }
        // Rebuilds the grid marks first, then each table model fires a full data change so all
        // three tables re-read the rearranged entries.
        dialog.refreshSchedule();
        ((ScheduleGridModel) dialog.scheduleTable.getTable().getModel()).fireTableDataChanged();
        ((WeeklyScheduleTableModel) dialog.recordTable.getTable().getModel()).fireTableDataChanged();
        ((ScheduledArmTableModel) dialog.holidayTable.getTable().getModel()).fireTableDataChanged();
    }
}
