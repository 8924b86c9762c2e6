/*
 * Shows the device's weekly recording schedule as a colored week grid beside a list of one day's
 * entries, with buttons to add, edit, copy or remove entries and to jump back to today. load
 * installs both table models and their selection listeners, then selects the current weekday.
 * selectDay and refreshSchedule keep deviceSettings.scheduleList and the two tables in step with
 * the chosen day, which is held in deviceState.eventState5. The add, edit, copy and remove
 * handlers do not open dialogs themselves: each stores a code in pendingAction and calls
 * runPendingAction, which registers a ScheduledRecordingDisableTask with the request scheduler and
 * writes a command packet to the socket. showPendingActionDialog turns the stored code into the
 * matching dialog and then clears it. load must run before selectDay or refreshSchedule, because
 * both cast table models that only load installs.
 */
package com.aldaza.ui2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.CopyScheduleDialog;
import com.aldaza.ui.ScheduleEntryDialog;
import com.aldaza.ui.DeleteRecordsDialog;
import com.aldaza.ui.table.ColorCellRenderer;
import com.aldaza.ui.table.RecordScheduleTableModel;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui.table.WeekdayTableModel;

/**
 * Builds on BaseSettingsPanel, whose session field supplies the connection, main control, request
 * scheduler, dialog host, settings panel and menu tree used below.
 */
public final class ScheduleRecordingPanel extends BaseSettingsPanel
{
    private JPanel legendPanel;
    JButton addButton;
    JButton copyButton;
    RowHeaderTablePanel dayTable;
    private JPanel dayPanel;
    private JLabel dayLabel;
    JButton editButton;
    private JPanel graphicPanel;
    private JPanel mixPanel;
    private JLabel mixLabel;
    private JPanel motionPanel;
    private JLabel motionLabel;
    private JPanel normalPanel;
    private JLabel normalLabel;
    private JButton removeButton;
    RowHeaderTablePanel graphicTable;
    private JPanel contentPanel;
    private JScrollPane scrollPane;
    private JLabel titleLabel;
    private JButton todayButton;
    
    /**
     * Shared model objects taken once in the constructor. Settings and state are changed in place
     * by selectDay, load, refreshSchedule and showPendingActionDialog rather than copied.
     */
    DeviceSettings deviceSettings;
    DeviceState deviceState;
    java.util.ResourceBundle messages;
    SocketConnection socketConnection;
    MainControl mainControl;
    RequestScheduler requestScheduler;

    /**
     * Indexed by day number 0 to 6 starting at Sunday, which matches Calendar.DAY_OF_WEEK minus
     * one as computed in load. Any index outside 0 to 6 throws in selectDay.
     */
    private static final String[] DAY_KEYS = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};

    // -1 while no button action is waiting to be run
    int pendingAction = -1;
    ConfirmDialog selectedEvent = null;

    /**
     * These four listeners are created once per panel so that load and onClose can remove the
     * exact same instances they added.
     */
    private Command  recControlListener = new ScheduledRecordingEnableTask(this, this,  "EnableSchRecControl");
    private Command recTreeListener = new ScheduledRecordingResumeTask(this, this, "EnableSchRecTree");
    private ColumnSelectionListener weekRowListener = new ColumnSelectionListener(this);
    private DailyTableSelectionListener dayRowListener = new DailyTableSelectionListener(this);

    /**
     * The superclass constructor runs first so that session can be read here for the socket
     * connection and main control. initComponents comes last and only builds widgets; tables get
     * their models later in load.
     */
    public ScheduleRecordingPanel(AppContext context)
    {
        super(context);

        deviceSettings = context.getDeviceSettings();
        deviceState = context.getDeviceState();
        socketConnection = super.session.getConnection().getConnection();

        mainControl = super.session.getMainControl();

        // These strings come from the context and are used for the day label, while initComponents
        // loads its own bundle for the panel locale.
        messages = context.getStrings();
        requestScheduler = context.getRequestScheduler();

        initComponents();
    }

    /**
     * Creates every widget and wires the button listeners, then nests GroupLayouts: three legend
     * swatches inside the legend panel, the legend and buttons inside the day panel, the graphic
     * and day panels inside the scrolled content panel, and the title above the scroll pane.
     */
    private void initComponents()
    { this.titleLabel = new javax.swing.JLabel();
        this.scrollPane = new javax.swing.JScrollPane();
        this.contentPanel = new javax.swing.JPanel();
        this.graphicPanel = new javax.swing.JPanel();
        this.graphicTable = new com.aldaza.ui.table.RowHeaderTablePanel();
        this.dayPanel = new javax.swing.JPanel();
        this.dayTable = new com.aldaza.ui.table.RowHeaderTablePanel();
        this.editButton = new javax.swing.JButton();
        this.copyButton = new javax.swing.JButton();
        this.todayButton = new javax.swing.JButton();
        this.dayLabel = new javax.swing.JLabel();
        this.addButton = new javax.swing.JButton();
        this.removeButton = new javax.swing.JButton();
        this.legendPanel = new javax.swing.JPanel();
        this.normalPanel = new javax.swing.JPanel();
        this.normalLabel = new javax.swing.JLabel();
        this.motionPanel = new javax.swing.JPanel();
        this.motionLabel = new javax.swing.JLabel();
        this.mixPanel = new javax.swing.JPanel();
        this.mixLabel = new javax.swing.JLabel();

        // Makes the title font 6 points larger than the label's default size.
        this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6F));
        // Label texts are looked up in this bundle using the panel's locale. A missing key makes
        // getString throw MissingResourceException while the panel is built.
        java.util.ResourceBundle rh = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        this.titleLabel.setText(rh.getString("schedule_recording_setting"));

        //------------------------------------//
        //      Graphic Panel
        //------------------------------------//
        this.graphicPanel.setBorder(BorderFactory.createTitledBorder(rh.getString("graphic_view")));

        // The week grid is given a fixed preferred height of 458 pixels. It may grow sideways from
        // its default size, while any spare height goes to the container gap below it.
        GroupLayout graphicPanelLayout = new GroupLayout(this.graphicPanel);
        this.graphicPanel.setLayout(graphicPanelLayout);
        graphicPanelLayout.setHorizontalGroup(
                graphicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(graphicPanelLayout.createSequentialGroup()
                .addComponent(this.graphicTable, GroupLayout.DEFAULT_SIZE, 357, Short.MAX_VALUE)
                .addContainerGap()));
        graphicPanelLayout.setVerticalGroup(
                graphicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(graphicPanelLayout.createSequentialGroup()
                        .addComponent(this.graphicTable, GroupLayout.PREFERRED_SIZE, 458, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(19, Short.MAX_VALUE)));

        //------------------------------------//
        //      Day Panel
        //------------------------------------//
        this.dayPanel.setBorder(BorderFactory.createTitledBorder(rh.getString("day_record")));

        // Each button gets its own listener object holding this panel. The add, edit, copy and
        // remove paths end in the handlers further down that set pendingAction.
        this.editButton.setText(rh.getString("edit"));
        this.editButton.addActionListener(new HintCellListener3(this));
        this.copyButton.setText(rh.getString("copy"));
        this.copyButton.addActionListener(new HintCellListener2(this));
        this.todayButton.setText(rh.getString("today"));
        this.todayButton.addActionListener(new HintCellListener1(this));
        // This text is replaced with the weekday name when load calls selectDay.
        this.dayLabel.setText("jLabel1");


        this.addButton.setText(rh.getString("add"));
        this.addButton.addActionListener(new BackAction(this));
        this.removeButton.setText(rh.getString("remove"));
        this.removeButton.addActionListener(new SwapAction(this));

        //------------------------------------//
        //      Legend Panel
        //------------------------------------//

         this.normalPanel.setBackground(Color.red);

        GroupLayout normalPanelLayout = new GroupLayout(this.normalPanel);
        this.normalPanel.setLayout(normalPanelLayout);
        normalPanelLayout.setHorizontalGroup(
                normalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 15, Short.MAX_VALUE));
        normalPanelLayout.setVerticalGroup(
                normalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 13, Short.MAX_VALUE));

        this.normalLabel.setText(rh.getString("normal"));

         this.motionPanel.setBackground(Color.green);

        GroupLayout motionPanelLayout = new GroupLayout(this.motionPanel);
        this.motionPanel.setLayout(motionPanelLayout);
        motionPanelLayout.setHorizontalGroup(
                motionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 15, Short.MAX_VALUE));
        motionPanelLayout.setVerticalGroup(
                motionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 13, Short.MAX_VALUE));

        this.motionLabel.setText(rh.getString("motion"));

         this.mixPanel.setBackground(Color.blue);

        GroupLayout mixPanelLayout = new GroupLayout(this.mixPanel);
        this.mixPanel.setLayout(mixPanelLayout);
        mixPanelLayout.setHorizontalGroup(
                mixPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 15, Short.MAX_VALUE));
        mixPanelLayout.setVerticalGroup(
                mixPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 13, Short.MAX_VALUE));

        this.mixLabel.setText(rh.getString("mix"));

        // Horizontally each swatch sits directly beside its label. Vertically the three rows are
        // stacked with unrelated-size gaps between them.
        GroupLayout legendPanelLayout = new GroupLayout(this.legendPanel);
        this.legendPanel.setLayout(legendPanelLayout);
        legendPanelLayout.setHorizontalGroup(
                legendPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(legendPanelLayout.createSequentialGroup()
                .addComponent(this.normalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.normalLabel))
        .addGroup(legendPanelLayout.createSequentialGroup()
                .addComponent(this.motionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.motionLabel))
                .addGroup(legendPanelLayout.createSequentialGroup()
                        .addComponent(this.mixPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.mixLabel)));
        legendPanelLayout.setVerticalGroup(
                legendPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(legendPanelLayout.createSequentialGroup()
                .addGroup(legendPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.normalLabel)
                .addComponent(this.normalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(legendPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.motionLabel)
                .addComponent(this.motionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(legendPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(this.mixPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.mixLabel))));

        // The day table keeps a fixed preferred width of 306 pixels. Below it are the legend, the
        // Today button, and a column holding the add, edit, copy and remove buttons.
        GroupLayout dayPanelLayout1 = new GroupLayout(this.dayPanel);
        this.dayPanel.setLayout(dayPanelLayout1);
        dayPanelLayout1.setHorizontalGroup(
                dayPanelLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.dayLabel)
                .addComponent(this.dayTable, GroupLayout.PREFERRED_SIZE, 306, GroupLayout.PREFERRED_SIZE)
                .addGroup(dayPanelLayout1.createSequentialGroup()

                        .addComponent(this.legendPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.todayButton, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(dayPanelLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.removeButton, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
                .addComponent(this.editButton, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
                .addComponent(this.addButton, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.copyButton, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE))
                .addContainerGap()));
        // Forces all five buttons to share one width, the largest of their preferred widths, so
        // the button column lines up whatever the length of each translated label.
        dayPanelLayout1.linkSize(SwingConstants.HORIZONTAL, new Component[] {this.addButton, this.copyButton, this.editButton, this.removeButton, this.todayButton});

        dayPanelLayout1.setVerticalGroup(
                dayPanelLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(dayPanelLayout1.createSequentialGroup()
                .addGroup(dayPanelLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.dayLabel)
                .addGroup(dayPanelLayout1.createSequentialGroup()
                        .addGap(25, 25, 25)
                        .addComponent(this.dayTable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(dayPanelLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)

                        .addComponent(this.legendPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(dayPanelLayout1.createSequentialGroup()
                        .addGroup(dayPanelLayout1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(this.todayButton)
                .addComponent(this.addButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.editButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.copyButton)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.removeButton)
                .addContainerGap(36, Short.MAX_VALUE)));

        //------------------------------------//
        //      Content Panel
        //------------------------------------//
        GroupLayout contentPanelLayout = new GroupLayout(this.contentPanel);
        this.contentPanel.setLayout(contentPanelLayout);
        // The graphic panel keeps its preferred width and the day panel takes any remaining
        // horizontal space.
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(contentPanelLayout.createSequentialGroup()
                .addComponent(this.graphicPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.dayPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap()));
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(this.dayPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.graphicPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()));

        // The whole content panel scrolls as one view, so both tables scroll together when the
        // panel is smaller than its content.
        this.scrollPane.setViewportView(this.contentPanel);

        // The outer layout gives the scroll pane a preferred height of 505 pixels below the title.
        // Any extra vertical space goes to the gap between them.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
                .addComponent(this.titleLabel)
                .addContainerGap(536, Short.MAX_VALUE))
        .addComponent(this.scrollPane, GroupLayout.DEFAULT_SIZE, 719, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(this.titleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.scrollPane, GroupLayout.PREFERRED_SIZE, 505, GroupLayout.PREFERRED_SIZE)));
    }


    /**
     * Makes day the current day and shows its entries: it stores the index, sets the label, clears
     * the entry selection, swaps in that day's list and refreshes the day table. day must be in 0
     * to 6 because it indexes DAY_KEYS.
     */
    final void selectDay(int day)
    {
        // Later code reads this as the selected day: refreshSchedule uses it to reload the list,
        // and showPendingActionDialog checks it before editing or copying.
        this.deviceState.eventState5.value = day;
        dayLabel.setText(messages.getString(DAY_KEYS[day]));
        System.out.println("Table click");
        // Any row chosen for the previous day is cleared, so an edit cannot act on a row index
        // from another day.
        this.deviceState.selectedScheduleRow.value = -1;
        // The list is replaced before the model is notified, so the table redraws from the new
        // day's entries.
        this.deviceSettings.scheduleList = deviceSettings.scheduledRecordingInfo.getDay(day);
        RecordScheduleTableModel  scheduleTableModel = (RecordScheduleTableModel)this.dayTable.getTable().getModel();
        scheduleTableModel.fireTableDataChanged();
        // Selecting row 0 fires the selection model, which notifies dayRowListener registered in
        // load. An empty day leaves no row selected and selectedScheduleRow stays at -1.
        if(this.deviceSettings.scheduleList.size() > 0)
            this.dayTable.getTable().setRowSelectionInterval(0, 0);
    }

    /**
     * Sends a request to the device before any dialog opens. It registers a
     * ScheduledRecordingDisableTask, then writes the main control's command packet with byte 80
     * appended. The code stored in pendingAction stays set until showPendingActionDialog clears
     * it.
     */
    final void runPendingAction()
    {
        // A null scheduler from the context is replaced with the session's, so the call below has
        // a target.
        if (this.requestScheduler  == null)
            this.requestScheduler = super.session.getRequestScheduler();

        Command listener = new ScheduledRecordingDisableTask(this, this)  ;

        // Keyed by deviceSettings.ntpServer with 9999999 as the third argument and no further
        // arguments, as the scheduler's addRequest expects.
        this.requestScheduler.addRequest(listener, this.deviceSettings.ntpServer, 9999999, null, null);
        // The byte is appended to the main control's shared command packet, which is then written
        // whole to the socket.
        this.mainControl.commandPacket.sendByte((byte) 80);
        this.socketConnection.write( (this.mainControl.commandPacket));
    }

    /**
     * Prepares both tables and hooks the panel into the session, then selects today. Nothing in
     * load stops it from running more than once, so each listener registration removes the same
     * instance first.
     */
    @Override
    protected final void load()
    {
        // The day and row selections are cleared before the models are swapped, so listeners fired
        // during setup see no selection.
        this.deviceState.eventState5.value=-1;
        this.deviceState.selectedScheduleRow.value = -1;

        WeekdayTableModel weekdayTableModel = new WeekdayTableModel(super.session);

        JTable jtb = this.graphicTable.getTable();
        jtb.setDefaultRenderer(String.class, new ColorCellRenderer());
        jtb.setShowHorizontalLines(false);
        jtb.setModel(weekdayTableModel);
        // Rows are only 3 pixels high, with a 1-pixel gap between columns and none between rows,
        // so the grid reads as colored bars rather than text cells.
        jtb.setRowHeight(3);
        jtb.setIntercellSpacing(new Dimension(1,0));

        // Removing before adding keeps a single registration of the listener when load runs again.
        jtb.getSelectionModel().removeListSelectionListener(this.weekRowListener);
        jtb.getSelectionModel().addListSelectionListener(this.weekRowListener);
        graphicTable.setContext(super.session);
        this.graphicTable.adjustColumnSizes(0, 0, false);
        this.graphicTable.addRowHeaderList(6, ":00", 40);



        RecordScheduleTableModel  scheduleTableModel = new RecordScheduleTableModel(super.session);
        JTable jtb2 = this.dayTable.getTable();
        jtb2.getSelectionModel().removeListSelectionListener(this.dayRowListener);
        jtb2.getSelectionModel().addListSelectionListener(this.dayRowListener);
        jtb2.setModel(scheduleTableModel);
        // The mix legend appears only when the camera count reports channel value 262168 as set
        // and there is more than one camera. Otherwise both the swatch and its label are hidden.
        boolean recMix = this.deviceSettings.cameraCount.isChannelSet(262168);
        int camera_count=this.deviceSettings.cameraCount.getCount();
        this.mixLabel.setVisible(recMix&&(camera_count>1));
        this.mixPanel.setVisible(recMix&&(camera_count>1));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives a
        // DAY_KEYS index; on a Wednesday, 4 becomes 3, which is "wed".
        GregorianCalendar gc = new GregorianCalendar();
        int day_of_week = gc.get(Calendar.DAY_OF_WEEK)-1;
        this.deviceState.todayIndex.value=day_of_week;
        this.deviceState.eventState5.value=day_of_week;
        selectDay(this.deviceState.todayIndex.value);
        // The control listener is removed before it is added, so repeated loads leave one
        // registration. Both steps are skipped when the session has no settings panel.
        if (super.session.settingsPanel != null)
            super.session.settingsPanel.removeListener(this.recControlListener);
        if (super.session.settingsPanel != null)
            super.session.settingsPanel.addListener(this.recControlListener);
        // The tree listener is added without first being removed, and only when a menu tree
        // exists. onClose removes it.
        if(this.session.menuTree!=null)
        this.session.menuTree.addVetoListener(this.recTreeListener);
    }

    /**
     * Always reports success without writing anything.
     */
    @Override
    protected final boolean save()
    {
        return true;
    }

    /**
     * Detaches the two listeners that load attached, after the superclass close logic runs. Each
     * removal is skipped when its host is null.
     */
    @Override
    protected final void onClose()
    {
        super.onClose();

        if(this.session.menuTree!=null)
            this.session.menuTree.removeVetoListener(this.recTreeListener);
        if (super.session.settingsPanel != null)
            super.session.settingsPanel.removeListener(this.recControlListener);
    }

    /**
     * Code 1 means edit. The add, copy and remove handlers below follow the same pattern with
     * codes 0, 3 and 2.
     */
    void editButtonActionPerformed(ActionEvent evt)
    {
        this.pendingAction = 1;
        runPendingAction();
    }

    void copyButtonActionPerformed(ActionEvent evt)
    {
        this.pendingAction = 3;
        runPendingAction();
    }

    /**
     * Selects today again using the index stored by load, without touching pendingAction or
     * sending anything to the device.
     */
    void todayButtonActionPerformed(ActionEvent evt)
    {
        selectDay(this.deviceState.todayIndex.value);
    }

    void addButtonActionPerformed(ActionEvent evt)
    {
        this.pendingAction = 0;
        runPendingAction();
    }

    void removeButtonActionPerformed(ActionEvent evt)
    {
        this.pendingAction = 2;
        runPendingAction();
    }

    // a day holds at most 12 entries
    boolean isDayScheduleFull()
    {
        // With no day selected the list is null, and that counts as full, so callers asking
        // whether an entry can be added get true.
        if (this.deviceSettings.scheduleList == null)
            return true;
        // 12 or more entries count as full: a day with 11 entries returns false and one with 12
        // returns true.
        if (this.deviceSettings.scheduleList.size() >= 12)
            return true;
        return false;
    }

    /**
     * Reloads both tables after the schedule data has changed. The week grid is redrawn first,
     * then the day list is reread for the current day, or set to null when no day is selected.
     */
    void refreshSchedule()
    {
        WeekdayTableModel weekdayTableModel = (WeekdayTableModel)this.graphicTable.getTable().getModel();
        weekdayTableModel.fireTableDataChanged();
        System.out.println("CurrentDay = " + this.deviceState.eventState5.value);
        // The value -1 means no day is chosen. A null list is then treated as full by
        // isDayScheduleFull.
        if (this.deviceState.eventState5.value == -1)
            this.deviceSettings.scheduleList = null;
        else
            this.deviceSettings.scheduleList = this.deviceSettings.scheduledRecordingInfo.getDay(this.deviceState.eventState5.value);
        RecordScheduleTableModel  scheduleTableModel = (RecordScheduleTableModel)this.dayTable.getTable().getModel();
        scheduleTableModel.fireTableDataChanged();
    }

    /**
     * Opens the dialog matching the stored code: 0 add, 1 edit, 2 remove, 3 copy. Each dialog gets
     * a callback holding this panel. Any other value, including -1, opens nothing.
     */
    void showPendingActionDialog()
    {
        switch (this.pendingAction)
        {
            case 0:
            {
                // Edit mode 1 marks the shared entry dialog as adding; case 1 sets 2 for editing.
                // Only this field tells the same dialog class which job it is doing.
                this.deviceState.entryEditMode.value = 1;
                ScheduleEntryDialog addDialog = new ScheduleEntryDialog(super.session, new ScheduleAddCallback(this, this));
                super.session.dialogs.show(addDialog);
                break;
            }
            case 1:
            {
                // Editing needs both a chosen day and a chosen row. With either at -1 the case
                // does nothing and the code is still cleared below.
                if (this.deviceState.eventState5.value != -1 && this.deviceState.selectedScheduleRow.value >= 0)
                {
                    this.deviceState.entryEditMode.value = 2;
                    ScheduleEntryDialog editDialog = new ScheduleEntryDialog(super.session, new ScheduleEditCallback(this, this));
                    super.session.dialogs.show(editDialog);
                }
                break;
            }
            case 2:
            {
                // Removal opens with no check of the selected day or row in this method.
                DeleteRecordsDialog removeDialog = new DeleteRecordsDialog(super.session, new ScheduleRemoveCallback(this, this));
                super.session.dialogs.show(removeDialog);
                break;
            }
            case 3:
            {
                // Copying needs only a chosen day; any index from 0 up passes.
                if (this.deviceState.eventState5.value >= 0)
                {
                    CopyScheduleDialog copyDialog = new CopyScheduleDialog(super.session, new ScheduleCopyCallback(this, this));
                    super.session.dialogs.show(copyDialog);
                }
                break;
            }
            default:
                break;
        }
        // The code is cleared on every path, including skipped cases, so a second call opens
        // nothing until a button sets a new code.
        this.pendingAction = -1;
    }


}
