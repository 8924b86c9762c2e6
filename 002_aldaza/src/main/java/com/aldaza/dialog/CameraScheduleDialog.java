/*
 * Edits a weekly recording schedule kept in device settings as per-day runs of 144 ten-minute
 * slots, with the day number used as a multiplier of 144. The constructor builds and lays out the
 * panels, gathers the per-camera and per-day widgets into indexed arrays, reads the schedule mode,
 * entry index and day from device state, and then fills every widget through updateFromState.
 * While the user edits, the mode, select-all and start-hour handlers keep recMode, the mode-button
 * borders and the frame-rate choices in step. On OK the inputs are checked, the edited entry's old
 * slots are cleared, and each checked day's slot range is rewritten in place. The inherited
 * confirmed flag then records whether the user accepted.
 */
package com.aldaza.dialog;

import com.aldaza.listeners.ChoiceModel;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.settings.Slot;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

/**
 * Most widgets are private. The time and frame-rate combos, the index arrays and the edit-state
 * fields have package access, so other classes in com.aldaza.dialog can reach them.
 */
public final class CameraScheduleDialog extends BaseDialog {

	private JLabel dashLabel;
	private JLabel colonLabel1;
	private JLabel colonLabel2;
	private JPanel modePanel;
	private JButton motionModeButton;
	private JButton normalModeButton;
	private JCheckBox cameraCheckBox0;
	private JCheckBox cameraCheckBox9;
	private JCheckBox cameraCheckBox10;
	private JCheckBox cameraCheckBox11;
	private JCheckBox cameraCheckBox12;
	private JCheckBox cameraCheckBox13;
	private JCheckBox cameraCheckBox14;
	private JCheckBox cameraCheckBox15;
	private JCheckBox cameraCheckBox1;
	private JCheckBox cameraCheckBox2;
	private JCheckBox cameraCheckBox3;
	private JCheckBox cameraCheckBox4;
	private JCheckBox cameraCheckBox5;
	private JCheckBox cameraCheckBox6;
	private JCheckBox cameraCheckBox7;
	private JCheckBox cameraCheckBox8;
	private JComboBox cameraModeCombo0;
	private JComboBox cameraModeCombo9;
	private JComboBox cameraModeCombo10;
	private JComboBox cameraModeCombo11;
	private JComboBox cameraModeCombo12;
	private JComboBox cameraModeCombo13;
	private JComboBox cameraModeCombo14;
	private JComboBox cameraModeCombo15;
	private JComboBox cameraModeCombo1;
	private JComboBox cameraModeCombo2;
	private JComboBox cameraModeCombo3;
	private JComboBox cameraModeCombo4;
	private JComboBox cameraModeCombo5;
	private JComboBox cameraModeCombo6;
	private JComboBox cameraModeCombo7;
	private JComboBox cameraModeCombo8;
	private JPanel cameraPanel;
	private JButton cancelButton;
	JComboBox endHourCombo;
	JComboBox endMinuteCombo;
	JComboBox frameRateCombo;
	private JPanel frameRatePanel;
	private JButton okButton;
	private JButton cameraSelectAllButton;
	private JButton weekdaySelectAllButton;
	private JPanel timePanel;
	JComboBox startHourCombo;
	JComboBox startMinuteCombo;
	private JCheckBox monCheckBox;
	private JCheckBox tueCheckBox;
	private JCheckBox wedCheckBox;
	private JCheckBox thuCheckBox;
	private JCheckBox friCheckBox;
	private JCheckBox satCheckBox;
	private JCheckBox sunCheckBox;
	private JPanel weekdayPanel;

	/**
	 * Device settings supply the feature checks, camera install flags and names, the schedule list
	 * and the slot table. A successful OK writes straight into app.schedule.slots.
	 */
	DeviceSettings app;
	/**
	 * Device state is read only in the constructor, for mode, entry index and day, and in
	 * updateFrameRateOptions, for the total frame rate.
	 */
	private DeviceState settings;
	/**
	 * Message strings from the context are used only for the OK warnings. The labels use a
	 * separate bundle that the constructor loads for the display locale.
	 */
	ResourceBundle strings;
	/**
	 * Index 0 is normal and index 1 is motion. The same 0 and 1 are used as recMode and as bit 7
	 * of a slot's per-camera flags, so the order must stay.
	 */
	private static final String[] modeNames = new String[] {
			"normal",
			"motion" };

	/**
	 * The position equals the hour, so getSelectedIndex() on an hour combo gives the hour
	 * directly: index 13 is "13".
	 */
	private static final String[] hourNames = new String[] {
			"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11",
			"12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23" };

	/**
	 * There are six ten-minute steps, so a minute combo's index times 10 is the minute, for
	 * example index 4 gives 40, matching the slot size.
	 */
	private static final String[] minuteNames = new String[] {
			"00", "10", "20", "30", "40", "50" };

	/**
	 * Element i belongs to camera i. Sixteen is the most cameras the dialog can show, and the
	 * loops hide or skip any entries at or beyond the device's camera count.
	 */
	JComboBox[] cameraModeCombos = new JComboBox[16];
	JCheckBox[] cameraCheckBoxes = new JCheckBox[16];
	/**
	 * Index 0 is Sunday and index 6 is Saturday. This index is the day number used in the day *
	 * 144 slot offsets and stored in Slot.day.
	 */
	JCheckBox[] weekdayCheckBoxes = new JCheckBox[7];

	/**
	 * This comes from device state. Mode 1 resets every camera combo to normal, and mode 2 loads
	 * and edits currentEntry. Any other value, including -1, leaves the widgets at the defaults
	 * set in updateFromState.
	 */
	int scheduleMode = -1;
	/**
	 * Position in app.scheduleList of the entry being edited. It is read only when scheduleMode is
	 * 2.
	 */
	private int entryIndex = -1;
	/**
	 * Weekday index taken from the state's dayOption. A negative value preselects no day. In mode
	 * 2 it also locates the edited entry's slots when they are cleared on OK.
	 */
	int channelIndex = -1;
	/**
	 * Holds 0 when all cameras are normal and 1 when all are motion, while 2 and 3 are set in
	 * cameraModeComboActionPerformed. It drives the button highlight and is copied into recordMode
	 * of every slot saved on OK.
	 */
	int recMode = -1;

	/**
	 * highlightMode puts the red border on the normal button for mode 0 and the green one on the
	 * motion button for mode 1. The empty border goes on whichever button is not highlighted.
	 */
	private Border redBorder = new MatteBorder(new Insets(3,3,3,3), Color.red);
	private Border greenBorder = new MatteBorder(new Insets(3,3,3,3), Color.green);
	private Border emptyBorder = new EmptyBorder(new Insets(5,5,5,5));

	/**
	 * Read once in the constructor. When true, the per-camera mode combos are shown and each
	 * camera's mode is saved in bit 7 of its slot flags.
	 */
	boolean motionEnabled = false;
	/**
	 * Toggle state of the camera select-all button. updateFromState also sets it to true when it
	 * checks every installed camera itself.
	 */
	boolean allWeekdaysSelected = false;
	/**
	 * Set by the weekday select-all button: true after the button checked all seven days, false
	 * after it cleared them.
	 */
	boolean allCamerasSelected = false;

	/**
	 * The schedule entry being edited, assigned only when scheduleMode is 2. Both updateFromState
	 * and okButtonActionPerformed dereference it in that mode.
	 */
	Slot currentEntry = null;

	/**
	 * The constructor creates all widgets, lays them out, fills the index arrays, reads the state
	 * fields and finally calls updateFromState. The arrays and state fields must be set before
	 * that call because it iterates and branches on them. Every combo model set in this
	 * constructor is later replaced by updateFromState or updateFrameRateOptions.
	 */
	public CameraScheduleDialog(AppContext appContext, BackgroundTask task) {
		super(appContext, task);
		app = context.getDeviceSettings();
		settings = context.getDeviceState();
		strings = context.getStrings();

		ButtonGroup buttonGroup1 = new ButtonGroup();
		cameraPanel = new JPanel();
		cameraCheckBox0 = new JCheckBox();
		cameraCheckBox1 = new JCheckBox();
		cameraCheckBox2 = new JCheckBox();
		cameraCheckBox3 = new JCheckBox();
		cameraCheckBox4 = new JCheckBox();
		cameraCheckBox5 = new JCheckBox();
		cameraCheckBox6 = new JCheckBox();
		cameraCheckBox7 = new JCheckBox();
		cameraCheckBox8 = new JCheckBox();
		cameraCheckBox9 = new JCheckBox();
		cameraCheckBox10 = new JCheckBox();
		cameraCheckBox11 = new JCheckBox();
		cameraCheckBox12 = new JCheckBox();
		cameraCheckBox13 = new JCheckBox();
		cameraCheckBox14 = new JCheckBox();
		cameraCheckBox15 = new JCheckBox();
		cameraModeCombo0 = new JComboBox();
		cameraModeCombo1 = new JComboBox();
		cameraModeCombo2 = new JComboBox();
		cameraModeCombo3 = new JComboBox();
		cameraModeCombo4 = new JComboBox();
		cameraModeCombo5 = new JComboBox();
		cameraModeCombo6 = new JComboBox();
		cameraModeCombo7 = new JComboBox();
		cameraModeCombo8 = new JComboBox();
		cameraModeCombo9 = new JComboBox();
		cameraModeCombo10 = new JComboBox();
		cameraModeCombo11 = new JComboBox();
		cameraModeCombo12 = new JComboBox();
		cameraModeCombo13 = new JComboBox();
		cameraModeCombo14 = new JComboBox();
		cameraModeCombo15 = new JComboBox();
		weekdayPanel = new JPanel();
		monCheckBox = new JCheckBox();
		tueCheckBox = new JCheckBox();
		wedCheckBox = new JCheckBox();
		thuCheckBox = new JCheckBox();
		friCheckBox = new JCheckBox();
		satCheckBox = new JCheckBox();
		sunCheckBox = new JCheckBox();
		weekdaySelectAllButton = new JButton();
		timePanel = new JPanel();
		dashLabel = new JLabel();
		colonLabel1 = new JLabel();
		colonLabel2 = new JLabel();
		startHourCombo = new JComboBox();
		startMinuteCombo = new JComboBox();
		endHourCombo = new JComboBox();
		endMinuteCombo = new JComboBox();
		frameRatePanel = new JPanel();
		frameRateCombo = new JComboBox();
		okButton = new JButton();
		cancelButton = new JButton();
		modePanel = new JPanel();
		normalModeButton = new JButton();
		motionModeButton = new JButton();
		cameraSelectAllButton = new JButton();

		ResourceBundle bundle = ResourceBundle.getBundle(
					"com/aldaza/resources/Strings",
					getDisplayLocale());

		cameraPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("camera"))); // NOI18N
		// For each installed camera, updateFromState overwrites this text with the camera name
		// from the device. Check boxes past the camera count are hidden and keep this text.
		cameraCheckBox0.setText("camera");
		cameraCheckBox1.setText("camera");
		cameraCheckBox2.setText("camera");
		cameraCheckBox3.setText("camera");
		cameraCheckBox4.setText("camera");
		cameraCheckBox5.setText("camera");
		cameraCheckBox6.setText("camera");
		cameraCheckBox7.setText("camera");
		cameraCheckBox8.setText("camera");
		cameraCheckBox9.setText("camera");
		cameraCheckBox10.setText("camera");
		cameraCheckBox11.setText("camera");
		cameraCheckBox12.setText("camera");
		cameraCheckBox13.setText("camera");
		cameraCheckBox14.setText("camera");
		cameraCheckBox15.setText("camera");

		// Each camera combo gets its own listener instance bound to this dialog. The listener is
		// attached to the combo itself, so it stays in place when updateFromState swaps in a new
		// model.
		cameraModeCombo0.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cameraModeCombo0.addActionListener(new CameraModeCombo0Listener(this));

		cameraModeCombo1.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cameraModeCombo1.addActionListener(new CameraModeCombo1Listener(this));

		cameraModeCombo2.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cameraModeCombo2.addActionListener(new CameraModeCombo2Listener(this));

		cameraModeCombo3.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cameraModeCombo3.addActionListener(new CameraModeCombo3Listener(this));

		cameraModeCombo4.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cameraModeCombo4.addActionListener(new CameraModeCombo4Listener(this));

		cameraModeCombo5.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cameraModeCombo5.addActionListener(new CameraModeCombo5Listener(this));

		cameraModeCombo6.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cameraModeCombo6.addActionListener(new CameraModeCombo6Listener(this));

		cameraModeCombo7.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cameraModeCombo7.addActionListener(new CameraModeCombo7Listener(this));

		cameraModeCombo8.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cameraModeCombo8.addActionListener(new CameraModeCombo8Listener(this));

		cameraModeCombo9.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cameraModeCombo9.addActionListener(new CameraModeCombo9Listener(this));

		cameraModeCombo10.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cameraModeCombo10.addActionListener(new CameraModeCombo10Listener(this));

		cameraModeCombo11.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cameraModeCombo11.addActionListener(new CameraModeCombo11Listener(this));

		cameraModeCombo12.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cameraModeCombo12.addActionListener(new CameraModeCombo12Listener(this));

		cameraModeCombo13.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cameraModeCombo13.addActionListener(new CameraModeCombo13Listener(this));

		cameraModeCombo14.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cameraModeCombo14.addActionListener(new CameraModeCombo14Listener(this));

		cameraModeCombo15.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cameraModeCombo15.addActionListener(new CameraModeCombo15Listener(this));

		// Camera n sits at row n / 4 and column n % 4 of a four-by-four grid. For example, camera
		// 6 is in row 1, column 2. Each parallel group below lists the check boxes or combos of
		// one column, with 18-pixel gaps between columns.
		GroupLayout cameraPanelLayout = new GroupLayout(cameraPanel);
		cameraPanel.setLayout(cameraPanelLayout);
		cameraPanelLayout.setHorizontalGroup(
				cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(cameraPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(cameraCheckBox0)
								.addComponent(cameraCheckBox12)
								.addComponent(cameraCheckBox8)
								.addComponent(cameraCheckBox4))
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(cameraModeCombo4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(cameraModeCombo0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(cameraModeCombo12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(cameraModeCombo8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addGap(18, 18, 18)
										.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(cameraCheckBox1)
												.addComponent(cameraCheckBox13)
												.addComponent(cameraCheckBox9)
												.addComponent(cameraCheckBox5))
												.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
												.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(cameraModeCombo13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addComponent(cameraModeCombo9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addComponent(cameraModeCombo5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addComponent(cameraModeCombo1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
														.addGap(18, 18, 18)
														.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addComponent(cameraCheckBox2)
																.addComponent(cameraCheckBox10)
																.addComponent(cameraCheckBox6)
																.addComponent(cameraCheckBox14))
																.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																		.addComponent(cameraModeCombo6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.addComponent(cameraModeCombo2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.addComponent(cameraModeCombo10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.addComponent(cameraModeCombo14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																		.addGap(18, 18, 18)
																		.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																				.addGroup(cameraPanelLayout.createSequentialGroup()
																						.addComponent(cameraCheckBox3)
																						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																						.addComponent(cameraModeCombo3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																						.addGroup(cameraPanelLayout.createSequentialGroup()
																								.addComponent(cameraCheckBox11)
																								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																								.addComponent(cameraModeCombo11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																								.addGroup(cameraPanelLayout.createSequentialGroup()
																										.addComponent(cameraCheckBox7)
																										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																										.addComponent(cameraModeCombo7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																										.addGroup(cameraPanelLayout.createSequentialGroup()
																												.addComponent(cameraCheckBox15)
																												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																												.addComponent(cameraModeCombo15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
																												.addContainerGap(36, Short.MAX_VALUE))
				);
		// Each sequential group here is one column, stacked top to bottom with 18-pixel gaps, and
		// the four columns run side by side. A camera's check box and its combo are aligned on a
		// shared baseline.
		cameraPanelLayout.setVerticalGroup(
				cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(cameraPanelLayout.createSequentialGroup()
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(cameraPanelLayout.createSequentialGroup()
										.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(cameraCheckBox3)
												.addComponent(cameraModeCombo3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
												.addGap(18, 18, 18)
												.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
														.addComponent(cameraCheckBox7)
														.addComponent(cameraModeCombo7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
														.addGap(18, 18, 18)
														.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																.addComponent(cameraCheckBox11)
																.addComponent(cameraModeCombo11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																.addGap(18, 18, 18)
																.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																		.addComponent(cameraCheckBox15)
																		.addComponent(cameraModeCombo15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
																		.addGroup(cameraPanelLayout.createSequentialGroup()
																				.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																						.addComponent(cameraCheckBox2)
																						.addComponent(cameraModeCombo2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																						.addGap(18, 18, 18)
																						.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																								.addComponent(cameraCheckBox6)
																								.addComponent(cameraModeCombo6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																								.addGap(18, 18, 18)
																								.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																										.addComponent(cameraCheckBox10)
																										.addComponent(cameraModeCombo10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																										.addGap(18, 18, 18)
																										.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																												.addComponent(cameraCheckBox14)
																												.addComponent(cameraModeCombo14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
																												.addGroup(cameraPanelLayout.createSequentialGroup()
																														.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																																.addComponent(cameraCheckBox1)
																																.addComponent(cameraModeCombo1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																																.addGap(18, 18, 18)
																																.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																																		.addComponent(cameraCheckBox5)
																																		.addComponent(cameraModeCombo5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																																		.addGap(18, 18, 18)
																																		.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																																				.addComponent(cameraCheckBox9)
																																				.addComponent(cameraModeCombo9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																																				.addGap(18, 18, 18)
																																				.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																																						.addComponent(cameraCheckBox13)
																																						.addComponent(cameraModeCombo13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
																																						.addGroup(cameraPanelLayout.createSequentialGroup()
																																								.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																																										.addComponent(cameraCheckBox0)
																																										.addComponent(cameraModeCombo0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																																										.addGap(18, 18, 18)
																																										.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																																												.addComponent(cameraCheckBox4)
																																												.addComponent(cameraModeCombo4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																																												.addGap(18, 18, 18)
																																												.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																																														.addComponent(cameraCheckBox8)
																																														.addComponent(cameraModeCombo8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																																														.addGap(18, 18, 18)
																																														.addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																																																.addComponent(cameraCheckBox12)
																																																.addComponent(cameraModeCombo12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
				);

		// Sunday is placed first, matching index 0 of weekdayCheckBoxes, followed by Monday to
		// Saturday and then the select-all button.
		weekdayPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("weekdays"))); // NOI18N
		monCheckBox.setText(bundle.getString("mon")); // NOI18N
		tueCheckBox.setText(bundle.getString("tue")); // NOI18N
		wedCheckBox.setText(bundle.getString("wed")); // NOI18N
		thuCheckBox.setText(bundle.getString("thu")); // NOI18N
		friCheckBox.setText(bundle.getString("fri")); // NOI18N
		satCheckBox.setText(bundle.getString("sat")); // NOI18N
		sunCheckBox.setText(bundle.getString("sun")); // NOI18N
		weekdaySelectAllButton.setText(bundle.getString("select_all_deselect_all")); // NOI18N
		weekdaySelectAllButton.addActionListener(new WeekdaySelectAllListener(this));

		GroupLayout weekdayPanelLayout = new GroupLayout(weekdayPanel);
		weekdayPanel.setLayout(weekdayPanelLayout);
		weekdayPanelLayout.setHorizontalGroup(
				weekdayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(weekdayPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(sunCheckBox)
						.addGap(14, 14, 14)
						.addComponent(monCheckBox)
						.addGap(18, 18, 18)
						.addComponent(tueCheckBox)
						.addGap(18, 18, 18)
						.addComponent(wedCheckBox)
						.addGap(18, 18, 18)
						.addComponent(thuCheckBox)
						.addGap(18, 18, 18)
						.addComponent(friCheckBox)
						.addGap(18, 18, 18)
						.addComponent(satCheckBox)
						.addGap(18, 18, 18)
						.addComponent(weekdaySelectAllButton)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		weekdayPanelLayout.setVerticalGroup(
				weekdayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(weekdayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(weekdaySelectAllButton)
						.addComponent(monCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
						.addComponent(tueCheckBox)
						.addComponent(wedCheckBox)
						.addComponent(thuCheckBox)
						.addComponent(friCheckBox)
						.addComponent(satCheckBox)
						.addComponent(sunCheckBox))
				);

		// From left to right the panel reads start hour, colon, start minute, dash, end hour,
		// colon, end minute.
		timePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("start_teim_end_time"))); // NOI18N
		dashLabel.setHorizontalAlignment(SwingConstants.CENTER);
		dashLabel.setText("-");
		dashLabel.setHorizontalTextPosition(SwingConstants.CENTER);

		colonLabel1.setFont(new Font("新細明體", 0, 18));
		colonLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		colonLabel1.setText(":");

		colonLabel2.setFont(new Font("新細明體", 0, 18));
		colonLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		colonLabel2.setText(":");

		startHourCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		// Of the four time combos, only the start hour is given listeners in this constructor.
		startHourCombo.addItemListener(new StartHourItemListener(this));
		startHourCombo.addActionListener(new StartHourActionListener(this));

		startMinuteCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		endHourCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		endMinuteCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		GroupLayout timePanelLayout = new GroupLayout(timePanel);
		timePanel.setLayout(timePanelLayout);
		timePanelLayout.setHorizontalGroup(
				timePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(timePanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(startHourCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(colonLabel1)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(startMinuteCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(dashLabel, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
						.addGap(1, 1, 1)
						.addComponent(endHourCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(colonLabel2)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(endMinuteCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(248, Short.MAX_VALUE))
				);
		timePanelLayout.setVerticalGroup(
				timePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(timePanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(timePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(colonLabel1)
								.addComponent(dashLabel)
								.addComponent(colonLabel2)
								.addComponent(startHourCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(startMinuteCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(endHourCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(endMinuteCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// The frame-rate combo's model is rebuilt by updateFrameRateOptions or
		// applyMotionFrameRates each time the recording mode changes.
		frameRatePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("frame_rate"))); // NOI18N
		frameRateCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		GroupLayout frameRatePanelLayout = new GroupLayout(frameRatePanel);
		frameRatePanel.setLayout(frameRatePanelLayout);
		frameRatePanelLayout.setHorizontalGroup(
				frameRatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(frameRatePanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(frameRateCombo, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(501, Short.MAX_VALUE))
				);
		frameRatePanelLayout.setVerticalGroup(
				frameRatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, frameRatePanelLayout.createSequentialGroup()
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(frameRateCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
				);

		okButton.setText(bundle.getString("ok")); // NOI18N
		okButton.addActionListener(new OkButtonListener(this));
		cancelButton.setText(bundle.getString("cancel")); // NOI18N
		cancelButton.addActionListener(new CancelButtonListener(this));
		normalModeButton.setText(bundle.getString("all_normal_mode")); // NOI18N
		normalModeButton.addActionListener(new NormalModeButtonListener(this));
		motionModeButton.setText(bundle.getString("all_motion_recording")); // NOI18N
		motionModeButton.addActionListener(new MotionModeButtonListener(this));
		cameraSelectAllButton.setText(bundle.getString("select_all_deselect_all")); // NOI18N
		cameraSelectAllButton.addActionListener(new CameraSelectAllListener(this));

		GroupLayout modePanelLayout = new GroupLayout(modePanel);
		modePanel.setLayout(modePanelLayout);
		modePanelLayout.setHorizontalGroup(
				modePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(modePanelLayout.createSequentialGroup()
						.addComponent(normalModeButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(motionModeButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 175, Short.MAX_VALUE)
						.addComponent(cameraSelectAllButton)
						.addContainerGap())
				);
		modePanelLayout.setVerticalGroup(
				modePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(modePanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(modePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(normalModeButton)
								.addComponent(motionModeButton)
								.addComponent(cameraSelectAllButton))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// The panels are stacked in this order: weekday, time, frame rate, mode, camera, then the
		// OK and Cancel row. The non-resizable trailing group lets every panel stretch to the
		// width of the widest one.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addGroup(layout.createSequentialGroup()
										.addComponent(okButton)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(cancelButton))
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
												.addComponent(cameraPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(modePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(frameRatePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(timePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(weekdayPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
												.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		// OK and Cancel are forced to the same width.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(weekdayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(timePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(frameRatePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(modePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(cameraPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(cancelButton)
								.addComponent(okButton))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// All later logic reaches the widgets through these arrays. A camera or day widget that is
		// not registered here is ignored by every loop.
		cameraModeCombos[0] = cameraModeCombo0;
		cameraModeCombos[1] = cameraModeCombo1;
		cameraModeCombos[2] = cameraModeCombo2;
		cameraModeCombos[3] = cameraModeCombo3;
		cameraModeCombos[4] = cameraModeCombo4;
		cameraModeCombos[5] = cameraModeCombo5;
		cameraModeCombos[6] = cameraModeCombo6;
		cameraModeCombos[7] = cameraModeCombo7;
		cameraModeCombos[8] = cameraModeCombo8;
		cameraModeCombos[9] = cameraModeCombo9;
		cameraModeCombos[10] = cameraModeCombo10;
		cameraModeCombos[11] = cameraModeCombo11;
		cameraModeCombos[12] = cameraModeCombo12;
		cameraModeCombos[13] = cameraModeCombo13;
		cameraModeCombos[14] = cameraModeCombo14;
		cameraModeCombos[15] = cameraModeCombo15;

		cameraCheckBoxes[0] = cameraCheckBox0;
		cameraCheckBoxes[1] = cameraCheckBox1;
		cameraCheckBoxes[2] = cameraCheckBox2;
		cameraCheckBoxes[3] = cameraCheckBox3;
		cameraCheckBoxes[4] = cameraCheckBox4;
		cameraCheckBoxes[5] = cameraCheckBox5;
		cameraCheckBoxes[6] = cameraCheckBox6;
		cameraCheckBoxes[7] = cameraCheckBox7;
		cameraCheckBoxes[8] = cameraCheckBox8;
		cameraCheckBoxes[9] = cameraCheckBox9;
		cameraCheckBoxes[10] = cameraCheckBox10;
		cameraCheckBoxes[11] = cameraCheckBox11;
		cameraCheckBoxes[12] = cameraCheckBox12;
		cameraCheckBoxes[13] = cameraCheckBox13;
		cameraCheckBoxes[14] = cameraCheckBox14;
		cameraCheckBoxes[15] = cameraCheckBox15;

		// Sunday comes first, so the array index is the day number used when writing slots.
		weekdayCheckBoxes[0] = sunCheckBox;
		weekdayCheckBoxes[1] = monCheckBox;
		weekdayCheckBoxes[2] = tueCheckBox;
		weekdayCheckBoxes[3] = wedCheckBox;
		weekdayCheckBoxes[4] = thuCheckBox;
		weekdayCheckBoxes[5] = friCheckBox;
		weekdayCheckBoxes[6] = satCheckBox;

		// These reads must come before updateFromState, which branches on scheduleMode and uses
		// channelIndex and motionEnabled.
		scheduleMode = settings.scheduleModeOption.value;
		entryIndex = settings.scheduleIndexOption.value;
		// This feature query is made once. Its result decides for the life of the dialog whether
		// the per-camera mode combos are shown and whether per-camera flags are written.
		motionEnabled = app.featureSupport.isSupported(262168);
		channelIndex = settings.dayOption.value;

		if (scheduleMode == 2) {
			// updateFromState reads this Slot and may also change its frameRate.
			currentEntry = (Slot)app.scheduleList.get(entryIndex);	
		}

		updateFromState();
	}

	/**
	 * Rebuilds every combo model and sets visibility, enabled state and selections from the device
	 * settings and, in mode 2, from currentEntry. The constructor calls it once, after the state
	 * fields are set.
	 */
	private void updateFromState() {

		int cameraCount = app.featureSupport.getCameraCount();

		int availableCameraCount = cameraCheckBoxes.length;
		byte[] cameraBitmap = new byte[2];
		boolean cameraEnabled = false;

		for (int i=0; i<availableCameraCount; i++) {
			// Each camera combo gets a fresh model offering modeNames, so the combos never share a
			// selection.
			ChoiceModel cameraModel = new ChoiceModel(context);
			cameraModel.setOptions(modeNames, null);
			cameraModeCombos[i].setModel(cameraModel);

			if (i < cameraCount) {
				// An installed camera's check box and combo are enabled only when its install flag
				// equals 1. The check box is always shown, while the combo is shown only when
				// motionEnabled is true.
				cameraEnabled = (app.camInstall.flags[i] == 1);
				cameraModeCombos[i].setVisible(motionEnabled);
				cameraCheckBoxes[i].setVisible(true);
				cameraCheckBoxes[i].setText(app.camName.names[i]);

				cameraModeCombos[i].setEnabled(cameraEnabled);
				cameraCheckBoxes[i].setEnabled(cameraEnabled);
			} else {
				cameraCheckBoxes[i].setVisible(false);
				cameraModeCombos[i].setVisible(false);
			}
		}

		// When this feature is supported, the camera panel and its select-all button are hidden
		// and every installed camera is checked. That way the camera check in
		// okButtonActionPerformed can still pass. The toggle flag is set to true to match.
		if (app.featureSupport.isSupported(262181)) {
			cameraPanel.setVisible(false);
			cameraSelectAllButton.setVisible(false);
			
			allWeekdaysSelected = true;
			for (int i=0; i<availableCameraCount; i++)
				if (i < cameraCount)
					cameraCheckBoxes[i].setSelected(allWeekdaysSelected);
		}

		// The frame rates are built for normal mode here. In mode 2 the entry's frame rate is
		// selected further down.
		updateFrameRateOptions();
		// The frame-rate panel is hidden when this feature is supported.
		frameRatePanel.setVisible(!app.featureSupport.isSupported(262182));

		// Each of the four time combos gets its own model instance. A shared model would make the
		// start and end combos show the same selection.
		ChoiceModel hourModel = new ChoiceModel(context);
		hourModel.setItems(hourNames);
		startHourCombo.setModel(hourModel);

		ChoiceModel minuteModel = new ChoiceModel(context);
		minuteModel.setItems(minuteNames);
		startMinuteCombo.setModel(minuteModel);

		hourModel = new ChoiceModel(context);
		hourModel.setItems(hourNames);
		endHourCombo.setModel(hourModel);

		minuteModel = new ChoiceModel(context);
		minuteModel.setItems(minuteNames);
		endMinuteCombo.setModel(minuteModel);

		// Preselects the day from state. A negative channelIndex skips this step.
		if (channelIndex >= 0)
			weekdayCheckBoxes[channelIndex].setSelected(true);

		switch (scheduleMode) {
		// Every camera combo is set to normal and recMode becomes 0. The highlight is applied only
		// without motion support, so with motion support both buttons keep the borders they
		// already had.
		case 1:

			availableCameraCount = cameraModeCombos.length;
			for (int i=0; i<availableCameraCount; i++) {
				cameraModeCombos[i].setSelectedIndex(0);
			}

			recMode = 0;
			if (!motionEnabled)
				highlightMode(recMode);
			break;

		case 2:

			for (int i=0; i<availableCameraCount; i++) {
				// The entry's camera mask is split into two bytes. Cameras 0 to 7 read their bit
				// from byte 0, and cameras 8 to 15 read bit i - 8 of byte 1. For example, camera
				// 10 reads bit 2 of byte 1.
				AppContext.intToBytes(cameraBitmap, currentEntry.cameraMask);

				if (i < 8)
					cameraCheckBoxes[i].setSelected(AppContext.getBit(cameraBitmap[0], i) == 1);
				else
					cameraCheckBoxes[i].setSelected(AppContext.getBit(cameraBitmap[1], i-8) == 1);

				ChoiceModel cameraModel = (ChoiceModel)cameraModeCombos[i].getModel();

				// Without motion support, every combo shows the entry's single recordMode. With
				// it, each combo shows bit 7 of that camera's flags, 0 for normal and 1 for
				// motion. In both cases recMode takes the entry's recordMode.
				if (!motionEnabled) {
					cameraModel.select(currentEntry.recordMode);
					recMode = currentEntry.recordMode;
				} else {
					// bit 7 of the per-camera flags holds the motion mode
					cameraModel.select(AppContext.getBit(currentEntry.cameraFlags[i], 7));
					recMode = currentEntry.recordMode;
				}
			}

			// A recordMode of 2 or 3 removes both highlights.
			highlightMode(recMode);

			weekdayCheckBoxes[channelIndex].setSelected(true);

			// Converts the start slot to hours and a minute index. For slot 81: 81 * 10 = 810
			// minutes, so the hour is 13 and the minute index is (810 % 60) / 10 = 3, shown as
			// 13:30.
			int time = currentEntry.startSlot * 10;
			int hour = time / 60;
			int minute = (time % 60) / 10;

			hourModel = (ChoiceModel)startHourCombo.getModel();
			hourModel.select((byte)hour);

			minuteModel = (ChoiceModel)startMinuteCombo.getModel();
			minuteModel.select((byte)minute);

			// The end time shown is the end of the last slot, hence the + 1. Slot 83 gives 840
			// minutes, shown as 14:00. Slot 143 gives 1440 minutes, which becomes hour 24 % 24 = 0
			// and minute 0, shown as 00:00; OK reads that value as the end of the day.
			time = (currentEntry.endSlot + 1) * 10;
			hour = (time / 60) % 24;
			minute = (time % 60) / 10;

			hourModel = (ChoiceModel)endHourCombo.getModel();
			hourModel.select((byte)hour);

			minuteModel = (ChoiceModel)endMinuteCombo.getModel();
			minuteModel.select((byte)minute);

			ChoiceModel frameRateModel = (ChoiceModel)frameRateCombo.getModel();

			// An entry frame rate of 8 is shown as 6. The change is written into currentEntry
			// itself before the value is selected, and it is not undone if the dialog is
			// cancelled.
			if (currentEntry.frameRate == 8)
				currentEntry.frameRate = 6;
			
			// This selects the same kind of value that okButtonActionPerformed stores from
			// getSelection(), so a saved frame rate shows again when the entry is reopened.
			frameRateModel.select(currentEntry.frameRate);
			
			break;

		default:
			break;
		}

	}

	/**
	 * Replaces the frame-rate model with a new one in which only option flags 0 and 1 are on and
	 * every other flag is off. It runs when all cameras, or some of them, are in motion mode.
	 * Because the model is new, the earlier frame-rate selection is not carried over.
	 */
	final void applyMotionFrameRates() {
		ChoiceModel frameRateModel = new ChoiceModel(context);
		frameRateModel.setOptions(DeviceState.frameRateNames, DeviceState.frameRateValues);

		int frameRateOptionCount = DeviceState.frameRateNames.length;

		for (int i=0; i<frameRateOptionCount; i++) {
			if (i < 2)	{
				frameRateModel.getOptionFlags().setSelected(i, true);
			}
			else
				frameRateModel.getOptionFlags().setSelected(i, false);
		}
		frameRateCombo.setModel(frameRateModel);
	}

	/**
	 * Builds the frame-rate model used for normal mode. Flags 0 to 5 are always on. Flag 6 is off
	 * when feature 262169 is supported and otherwise on if either of the two other features is
	 * supported. Flag 8 follows another feature, and flag 7 depends on the per-camera share of the
	 * total frame rate.
	 */
	final void updateFrameRateOptions() {

		boolean enableHDFiftyWithMotion = app.featureSupport.isSupported(262160);
		boolean enableFullHDFiftyWithMotion = app.featureSupport.isSupported(262164);
		boolean supportPAL = app.featureSupport.isSupported(262169);
		int cameraCount = app.featureSupport.getCameraCount();
		ChoiceModel frameRateModel = new ChoiceModel(context);
		frameRateModel.setOptions(DeviceState.frameRateNames, DeviceState.frameRateValues);

		if ((supportPAL)) {
			frameRateModel.getOptionFlags().setSelected(6, false);
		} else {
			frameRateModel.getOptionFlags().setSelected(6, enableHDFiftyWithMotion || enableFullHDFiftyWithMotion);
		}

		boolean supportRec60fps = app.featureSupport.isSupported(262163);
		frameRateModel.getOptionFlags().setSelected(8, supportRec60fps);

		int totalFrameRate = settings.totalFrameRateOption.value;
		// This is integer division. A total of 200 over 16 cameras gives 12, which is not above
		// 12, so flag 7 stays off; a total of 240 gives 15 and turns it on. The camera count must
		// be nonzero, otherwise the division throws ArithmeticException.
		int currentFrameRate = totalFrameRate / cameraCount;
		
		boolean exceed12FrameRate = false;
		
		if (currentFrameRate > 12)
			exceed12FrameRate = true;
		
		frameRateModel.getOptionFlags().setSelected(7, exceed12FrameRate);
		
		for (int i=0; i<6; i++)
			frameRateModel.getOptionFlags().setSelected(i, true);

		frameRateCombo.setModel(frameRateModel);
	}

	// a day has 144 ten-minute slots
	static int toSlot(int hour, int minute) {
		// The minute argument is in minutes, not a combo index, and is rounded down to its
		// ten-minute step. toSlot(13, 30) = 78 + 3 = 81, and toSlot(23, 50) = 143.
		int slot = hour * 6 + minute / 10;
		return slot;
	}

	/**
	 * Mode 0 puts the red border on the normal button and mode 1 puts the green border on the
	 * motion button. Any other value, such as -1, 2 or 3, gives both buttons the empty border.
	 */
	final void highlightMode(int mode) {

		switch (mode) {
		case 0:
			normalModeButton.setBorder(redBorder);
			motionModeButton.setBorder(emptyBorder);
			break;
		case 1:
			normalModeButton.setBorder(emptyBorder);
			motionModeButton.setBorder(greenBorder);
			break;
		default:
			normalModeButton.setBorder(emptyBorder);
			motionModeButton.setBorder(emptyBorder);
			break;
		}
	}

	/**
	 * Only the first cameraCount combos are compared. The first one sets selectedMode, and any
	 * later combo that differs marks the selection as mixed. For example, four cameras set to
	 * normal, normal, motion, normal give recMode 3 and the motion frame rates. A uniform choice
	 * is copied to all sixteen combos, including hidden ones.
	 */
	void cameraModeComboActionPerformed(ActionEvent evt) {
		int comboCount = cameraModeCombos.length;
		int cameraCount = app.featureSupport.getCameraCount();
		boolean mixed = false;
		boolean first = true;
		int selectedMode = -1;

		for (int i=0; i<comboCount; i++) {
			if (i < cameraCount) {
				if (first) {
					selectedMode = cameraModeCombos[i].getSelectedIndex();
					first = false;
				} else if (selectedMode != cameraModeCombos[i].getSelectedIndex()) {
					mixed = true;
				}
			}
		}

		// 2: nothing selected, 3: cameras use different modes
		if (selectedMode == -1) {
			// selectedMode stays -1 when the camera count is zero or the first combo has no
			// selection.
			recMode = 2;
		} else if (mixed) {
			recMode = 3;
			applyMotionFrameRates();
		} else {
			recMode = selectedMode;
			if (selectedMode == 0)
				updateFrameRateOptions();
			else if (selectedMode == 1)
				applyMotionFrameRates();

			for (int i=0; i<cameraModeCombos.length; i++) {
				ChoiceModel cameraModel = (ChoiceModel)cameraModeCombos[i].getModel();
				cameraModel.select((byte)recMode);
			}
		}

		highlightMode(recMode);
		System.out.println("Rec Mode: " + recMode);
	}

	/**
	 * The first loop leaves allCamerasSelected true only if every day box is checked; it stores
	 * false and stops at the first unchecked box. The second loop applies the inverse. So if all
	 * seven days are checked, a press clears them, and any other state gets all seven checked.
	 */
	void weekdaySelectAllButtonActionPerformed(ActionEvent evt) {
		int dayCount = weekdayCheckBoxes.length;

		for (int i=0; i<dayCount; i++) {
			if (!weekdayCheckBoxes[i].isSelected()) {
				allCamerasSelected = false;
				break;
			}
			allCamerasSelected = true;
		}

		allCamerasSelected = !allCamerasSelected;
		for (int i=0; i<dayCount; i++)
			weekdayCheckBoxes[i].setSelected(allCamerasSelected);
	}

	/**
	 * Only the hours are compared. If the start hour is 15 and the end hour is 9, the end hour
	 * becomes 15. The minutes are left alone, so 15:30 to 15:00 can still result, and
	 * okButtonActionPerformed rejects that range.
	 */
	void startHourComboActionPerformed(ActionEvent evt) {
		int startHour = startHourCombo.getSelectedIndex();
		if (startHour > endHourCombo.getSelectedIndex()) {
			ChoiceModel hourModel = (ChoiceModel)endHourCombo.getModel();
			hourModel.select((byte)startHour);
		}
	}

	/**
	 * Checks in this order: a day is checked, the time range is valid, and an installed camera is
	 * checked. The first failure sets the error code. On success it rewrites the schedule and
	 * hides the dialog. On failure it shows a warning and the dialog stays open.
	 */
	void okButtonActionPerformed(ActionEvent evt) {
		int cameraCount = app.featureSupport.getCameraCount();

		boolean daySelected = false;
		for (int i=0; i<weekdayCheckBoxes.length; i++) {
			if (weekdayCheckBoxes[i].isSelected())
				daySelected = true;
		}

		// 0: valid, 1: no camera selected, 2: invalid time range, 3: no day selected
		int error;
		if (!daySelected) {
			error = 3;
		} else {
			int startHour = startHourCombo.getSelectedIndex();
			// The minute index times 10 gives minutes, and toSlot then divides that back into a
			// ten-minute step.
			int startMinute = startMinuteCombo.getSelectedIndex() * 10;
			int endHour = endHourCombo.getSelectedIndex();
			int endMinute = endMinuteCombo.getSelectedIndex() * 10;
			int startSlot = toSlot(startHour, startMinute);
			int endSlot = toSlot(endHour, endMinute);

			// an end time of 00:00 stands for the end of the day
			boolean validTime;
			// Worked cases: 10:00 to 09:50 gives slots 60 and 59, which is rejected. 10:00 to
			// 10:00 is also rejected. 22:00 to 00:00 gives slots 132 and 0, which is accepted.
			// 00:00 to 00:00 is accepted as a whole day.
			if (endSlot <= startSlot && endSlot != 0)
				validTime = false;
			else
				validTime = true;
			if (startSlot == 0 && endSlot == 0)
				validTime = true;

			if (!validTime) {
				error = 2;
			} else {
				boolean cameraSelected = false;
				// Only installed cameras count. Check boxes at or beyond the camera count are
				// ignored even if they are checked.
				for (int i=0; i<cameraCount; i++) {
					if (cameraCheckBoxes[i].isSelected())
						cameraSelected = true;
				}
				error = cameraSelected ? 0 : 1;
			}
		}

		if (error == 0) {
			// In mode 2 the entry's old run of slots on its own day is cleared before any writing.
			// For example, slots 81 to 83 on Monday clear 3 slots starting at 144 + 81 = 225. This
			// way a shortened or moved range leaves none of the old slots behind.
			if (scheduleMode == 2) {
				// release the slots of the entry being edited
				int start = currentEntry.startSlot;
				int end = currentEntry.endSlot;
				app.schedule.clearSlots(channelIndex * 144 + start, end - start + 1);
			}

			// The new range is written to every checked day, not only to the day of the edited
			// entry.
			for (int day=0; day<weekdayCheckBoxes.length; day++) {
				if (weekdayCheckBoxes[day].isSelected()) {
					int startHour = startHourCombo.getSelectedIndex();
					int startMinute = startMinuteCombo.getSelectedIndex() * 10;
					int endHour = endHourCombo.getSelectedIndex();
					int endMinute = endMinuteCombo.getSelectedIndex() * 10;
					int startSlot = toSlot(startHour, startMinute);
					int endSlot = toSlot(endHour, endMinute);

					// The end slot is exclusive. 13:30 to 14:00 gives 84 - 81 = 3 slots. 22:00 to
					// 00:00 gives 144 - 132 = 12 slots, covering 132 to 143. 00:00 to 00:00 gives
					// all 144 slots.
					int slotCount = endSlot - startSlot;
					if (startSlot == 0 && endSlot == 0)
						slotCount = 144;
					if (startSlot != 0 && endSlot == 0)
						slotCount = 144 - startSlot;

					// This is the flat index into app.schedule.slots. For Tuesday, day 2, starting
					// at 22:00: 2 * 144 + 132 = 420.
					int firstSlot = day * 144 + startSlot;

					// The bitmap starts at zero, so only checked installed cameras set bits.
					// Cameras 0 to 7 go into byte 0 and cameras 8 to 15 into byte 1 at cam - 8.
					// For example, selecting cameras 1 and 9 sets bit 1 in both bytes.
					byte[] cameraBitmap = new byte[2];
					int installedCount = app.featureSupport.getCameraCount();
					for (int cam=0; cam<16; cam++) {
						if (cam < installedCount) {
							boolean selected = cameraCheckBoxes[cam].isSelected();
							if (cam < 8) {
								if (selected)
									cameraBitmap[0] = AppContext.setBit(cameraBitmap[0], cam, selected);
							} else if (selected) {
								cameraBitmap[1] = AppContext.setBit(cameraBitmap[1], cam - 8, selected);
							}
						}
					}

					// Every slot in the range is overwritten field by field: camera mask, mode
					// bits, record mode, frame rate, start, end and day. Nothing already stored in
					// those fields is kept.
					for (int offset=0; offset<slotCount; offset++) {
						app.schedule.slots[firstSlot + offset].cameraMask = AppContext.toShort(cameraBitmap[0], cameraBitmap[1]);

						if (motionEnabled) {
							// With motion support, bit 7 of each camera's flag is cleared for
							// normal and set for motion. A combo with any other selection leaves
							// that camera's flag unchanged.
							byte[] flags = app.schedule.slots[firstSlot + offset].cameraFlags;
							for (int cam=0; cam<flags.length; cam++) {
								ChoiceModel cameraModel = (ChoiceModel)cameraModeCombos[cam].getModel();
								switch (cameraModel.getSelection()) {
								case 0:
									flags[cam] = AppContext.setBit(flags[cam], 7, false);
									break;
								case 1:
									flags[cam] = AppContext.setBit(flags[cam], 7, true);
									break;
								default:
									break;
								}
							}
							// recMode can also be 2 or 3 here, and is stored as it is.
							app.schedule.slots[firstSlot + offset].recordMode = (byte)recMode;
						} else {
							app.schedule.slots[firstSlot + offset].recordMode = (byte)recMode;
						}

						ChoiceModel frameRateModel = (ChoiceModel)frameRateCombo.getModel();
						// Stores the frame-rate model's current selection, the same value
						// updateFromState hands to select when the entry is reopened.
						app.schedule.slots[firstSlot + offset].frameRate = frameRateModel.getSelection();
						// Each slot records its own position in the day as both start and end. For
						// example, offset 2 from start slot 81 stores 83 and 83.
						app.schedule.slots[firstSlot + offset].startSlot = app.schedule.slots[firstSlot + offset].endSlot = startSlot + offset;
						app.schedule.slots[firstSlot + offset].day = (byte)day;
					}
				}
			}

			// On success the dialog hides with confirmed set to true. By this point the slot table
			// has already been changed in place.
			confirmed = true;
			setVisible(false);
			return;
		}

		// Maps error codes 1 to 3 to their warning text. Code 0 returned earlier, so it never
		// reaches this point.
		String message = "";
		switch (error) {
		case 1:
			message = strings.getString("at_least_one_camera_have_to_be_selected_")
					+ strings.getString("please_select_again");
			break;
		case 2:
			message = strings.getString("the_start_time_must_be_earlier_than_the_end_time_")
					+ strings.getString("please_select_again");
			break;
		case 3:
			message = strings.getString("at_least_one_day_have_to_be_selected_")
					+ strings.getString("please_select_again");
			break;
		default:
			break;
		}

		// The warning is shown while this dialog stays visible, so the user can correct the input
		// and press OK again.
		MessageDialog warningDialog = new MessageDialog(context, strings.getString("warning"), message, null);
		context.dialogs.show(warningDialog);
	}

	/**
	 * Hides the dialog with confirmed set to false. The slot table is untouched, although
	 * updateFromState may already have changed currentEntry's frame rate.
	 */
	void cancelButtonActionPerformed(ActionEvent evt) {
		confirmed = false;
		setVisible(false);
	}

	/**
	 * Sets all sixteen camera combos to normal, hidden ones included. It then makes recMode 0,
	 * puts the red border on the normal button and rebuilds the normal-mode frame rates.
	 */
	void normalModeButtonActionPerformed(ActionEvent evt) {
		for (int i=0; i<cameraModeCombos.length; i++) {
			ChoiceModel cameraModel = (ChoiceModel)cameraModeCombos[i].getModel();
			cameraModel.select((byte)0);
		}
		recMode = 0;
		highlightMode(recMode);
		updateFrameRateOptions();
	}

	/**
	 * Sets all sixteen camera combos to motion, hidden ones included. It then makes recMode 1,
	 * puts the green border on the motion button and switches to the two motion frame-rate
	 * options.
	 */
	void motionModeButtonActionPerformed(ActionEvent evt) {
		for (int i=0; i<cameraModeCombos.length; i++) {
			ChoiceModel cameraModel = (ChoiceModel)cameraModeCombos[i].getModel();
			cameraModel.select((byte)1);
		}
		recMode = 1;
		highlightMode(recMode);
		applyMotionFrameRates();
	}

	/**
	 * Each press inverts the stored flag without reading the boxes and then applies it to every
	 * installed camera. With the flag false, a press checks all installed cameras even if they are
	 * already checked. If updateFromState set the flag to true, the first press clears them.
	 */
	void cameraSelectAllButtonActionPerformed(ActionEvent evt) {
		int cameraCount = app.featureSupport.getCameraCount();
		int availableCameraCount = cameraCheckBoxes.length;

		allWeekdaysSelected = !allWeekdaysSelected;
		for (int i=0; i<availableCameraCount; i++) {
			if (i < cameraCount)
				cameraCheckBoxes[i].setSelected(allWeekdaysSelected);
		}
	}

}
