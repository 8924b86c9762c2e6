/*
 * Provides a settings panel for each camera's image: a camera table, a live preview, a basic tab
 * with brightness, contrast, saturation and gain sliders, and a privacy mask tab. Selecting a
 * table row sets selectedIndex, and the other handlers use it to index the per-camera arrays in
 * settings. refreshSliders fits the slider ranges, values and enabled states to that camera.
 * applySetting stores a changed value and writes a packet to the connection straight away. load
 * switches the connection mode and either builds the table at once or, when feature 589869 is set,
 * hides the content behind a wait dialog and queues a request first; onClose writes the opposite
 * mode. Event handling lives in static methods that receive the view as their first argument.
 */
package com.aldaza.ui2;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.event.ChangeEvent;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui.AdvancedSettingDialog;
import com.aldaza.ui.WaitDialog;
import com.aldaza.ui.table.CameraImageTableModel;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui4.VideoPanel;

/**
 * Keeps editing state keyed by selectedIndex and sends every slider or gain change through
 * applySetting, so the in-memory settings and the device receive the same value at the same
 * moment.
 */
public final class VideoPropertyView extends BaseSettingsPanel {

	/**
	 * Index into the per-camera arrays of settings. The value -1 means no camera; refreshSliders,
	 * applySetting, defaultButtonActionPerformed and advanceButtonActionPerformed then return or
	 * do nothing.
	 */
	int selectedIndex = -1;
	/**
	 * Starts true. applySetting clears it just before refreshing the table model, and
	 * resetIgnoreChanges sets it back to true.
	 */
	boolean ignoreChanges = true;
	
	Command privacyMaskCallback = new CameraSettingsRefreshHandler(this, this, "PrivacyMaskCallback"); 
	/**
	 * Queued with the request scheduler in load, only on the feature 589869 path, before the
	 * request packet is written.
	 */
	private Command cameraPropertiesCallback = new CameraSettingsEndHandler(this, this, "externalCameraPropertiesReceivedCallback");

	private JButton advanceButton;
	JCheckBox autoGainCheckBox;
	JPanel basicPanel;
	private JLabel brightnessLabel;
	JSlider brightnessSlider;
	JTextField brightnessField;
	JButton undoButton;
	private JLabel contrastLabel;
	JSlider contrastSlider;
	JTextField contrastField;
	private JButton defaultButton;
	JSlider gainSlider;
	JTextField gainField;
	JButton deselectAllButton;
	JCheckBox privacyMaskCheckBox;
	JPanel privacyMaskPanel;
	JButton selectAllButton;
	private JLabel saturationLabel;
	JSlider saturationSlider;
	JTextField saturationField;
	private JLabel titleLabel;
	private JPanel previewPanel;
	VideoPanel videoPreview;
	RowHeaderTablePanel videoTablePanel;
	private JPanel scrollContent;
	private JScrollPane scrollPane;
	JTabbedPane tabbedPane;
	private JLabel warningLabel;
	
	/**
	 * Holds the per-camera arrays used throughout this class: statusBytes hold current values,
	 * modeBytes the defaults, controlBytes and lockBytes the slider minimum and maximum, and
	 * supportFlags whether a control applies.
	 */
	DeviceSettings settings;
	DeviceState appConfig;
	SocketConnection sender;
	MainControl commands;
	private ResourceBundle strings;
	private CameraImageTableModel tableModel;
	/**
	 * Used only in load, to register cameraPropertiesCallback.
	 */
	RequestScheduler requestQueue;

	/**
	 * Takes the settings, state, connection, control packets, strings and scheduler from the
	 * session, then builds and lays out every component. Nothing is written to the device until
	 * load runs.
	 */
	public VideoPropertyView(AppContext appContext) {
		super(appContext);
		settings = session.getDeviceSettings();
		appConfig = session.getDeviceState();
		sender = session.getConnection().getConnection();
		commands = session.getMainControl();
		strings = session.getStrings();
		requestQueue = session.getRequestScheduler();

		scrollPane = new JScrollPane();
		scrollContent = new JPanel();
		previewPanel = new JPanel();
		videoPreview = new VideoPanel();
		tabbedPane = new JTabbedPane();
		basicPanel = new JPanel();
		brightnessLabel = new JLabel();
		brightnessSlider = new JSlider();
		contrastLabel = new JLabel();
		brightnessField = new JTextField();
		contrastSlider = new JSlider();
		contrastField = new JTextField();
		saturationLabel = new JLabel();
		saturationSlider = new JSlider();
		saturationField = new JTextField();
		gainSlider = new JSlider();
		gainField = new JTextField();
		defaultButton = new JButton();
		undoButton = new JButton();
		advanceButton = new JButton();
		autoGainCheckBox = new JCheckBox();
		warningLabel = new JLabel();
		privacyMaskPanel = new JPanel();
		privacyMaskCheckBox = new JCheckBox();
		selectAllButton = new JButton();
		deselectAllButton = new JButton();
		videoTablePanel = new RowHeaderTablePanel();
		titleLabel = new JLabel();
		
		scrollPane.setAutoscrolls(true);
		// Component labels come from this bundle in the panel's locale. The wait dialog in load
		// uses the session's strings instead.
		ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());

		previewPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("setting_preview")));
		GroupLayout previewPanelLayout = new GroupLayout(previewPanel);
		previewPanel.setLayout(previewPanelLayout);
		// The preview starts 279 wide and stretches with the panel. Vertically it stays fixed at
		// 226 after a 25 pixel gap.
		previewPanelLayout.setHorizontalGroup(previewPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, previewPanelLayout.createSequentialGroup().addContainerGap()
						.addComponent(videoPreview, GroupLayout.DEFAULT_SIZE, 279, Short.MAX_VALUE).addContainerGap()));
		previewPanelLayout.setVerticalGroup(previewPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(previewPanelLayout.createSequentialGroup().addGap(25, 25, 25)
						.addComponent(videoPreview, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(48, Short.MAX_VALUE)));

		tabbedPane.addChangeListener(new ForwardingChangeListener(this));

		basicPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("basic_setting")));

		brightnessLabel.setText(bundle.getString("brightness"));

		// Keeps the slider from taking keyboard focus, so its value changes only through the
		// mouse, and the mouse release is what sends the setting.
		brightnessSlider.setFocusable(false);
		brightnessSlider.addMouseListener(new ForwardingMouseListener(this));

		contrastLabel.setText(bundle.getString("contrast"));

		// The value fields are display-only mirrors; the slider handlers and refreshSliders write
		// their text.
		brightnessField.setEditable(false);

		contrastSlider.setFocusable(false);
		contrastSlider.addMouseListener(new ContrastSliderListener(this));

		contrastField.setEditable(false);

		saturationLabel.setText(bundle.getString("saturation"));

		saturationSlider.setFocusable(false);
		saturationSlider.addMouseListener(new SaturationSliderListener(this));

		saturationField.setEditable(false);

		gainSlider.setFocusable(false);
		gainSlider.addMouseListener(new GainSliderListener(this));
		gainSlider.addMouseMotionListener(new GainSliderMotionListener(this));

		gainField.setEditable(false);

		defaultButton.setText(bundle.getString("default"));
		defaultButton.addActionListener(new DefaultButtonListener(this));

		undoButton.setText(bundle.getString("undo"));
		undoButton.addActionListener(new UndoButtonListener(this));

		advanceButton.setText(bundle.getString("advance_setting"));
		advanceButton.addActionListener(new AdvanceButtonListener(this));

		autoGainCheckBox.setText(bundle.getString("auto_gain"));
		autoGainCheckBox.addActionListener(new AutoGainCheckBoxListener(this));

		warningLabel.setForeground(Color.red);
		warningLabel.setText(bundle.getString("setting_will_apply_to_camera_immediately "));

		GroupLayout basicPanelLayout = new GroupLayout(basicPanel);
		basicPanel.setLayout(basicPanelLayout);
		// Labels and the auto gain box share the left column. The four sliders stretch from 135,
		// and the value fields stay fixed at 30 wide to their right.
		basicPanelLayout.setHorizontalGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(basicPanelLayout.createSequentialGroup().addContainerGap()
						.addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(advanceButton, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
								.addGroup(basicPanelLayout.createSequentialGroup()
										.addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
												.addComponent(defaultButton, GroupLayout.PREFERRED_SIZE, 77,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(autoGainCheckBox).addComponent(brightnessLabel)
														.addComponent(contrastLabel).addComponent(saturationLabel)))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
												.addGroup(basicPanelLayout.createSequentialGroup()
														.addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(saturationSlider, 0, 0, Short.MAX_VALUE)
																.addComponent(contrastSlider, 0, 0, Short.MAX_VALUE)
																.addComponent(gainSlider, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
																.addComponent(brightnessSlider, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE))
														.addGap(18, 18, 18)
														.addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addComponent(brightnessField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
																.addComponent(saturationField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
																.addComponent(contrastField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
																.addComponent(gainField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
												.addComponent(undoButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)))
								.addComponent(warningLabel))
						.addContainerGap()));
		basicPanelLayout.setVerticalGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(basicPanelLayout.createSequentialGroup().addContainerGap()
						.addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(GroupLayout.Alignment.TRAILING, basicPanelLayout.createSequentialGroup().addComponent(brightnessField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18))
								.addComponent(brightnessSlider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(brightnessLabel))
						.addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(contrastSlider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(contrastField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(contrastLabel))
						.addGap(18, 18, 18)
						.addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addGroup(GroupLayout.Alignment.TRAILING,
										basicPanelLayout.createSequentialGroup().addComponent(saturationLabel)
												.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(autoGainCheckBox))
								.addGroup(basicPanelLayout.createSequentialGroup()
										.addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(saturationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(saturationSlider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addGap(18, 18, 18)
										.addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
												.addComponent(gainField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(gainSlider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
				.addGap(18, 18, 18)
				.addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(defaultButton).addComponent(undoButton))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(advanceButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(warningLabel).addContainerGap(29, Short.MAX_VALUE)));

		// The basic tab is added first, so it is the tab selected when the panel opens.
		tabbedPane.addTab(bundle.getString("basic_setting"), basicPanel);
		basicPanel.getAccessibleContext().setAccessibleName(bundle.getString("basic_setting"));

		privacyMaskCheckBox.setText(bundle.getString("enable_privacy_mask"));
		privacyMaskCheckBox.addActionListener(new PrivacyMaskCheckBoxListener(this));

		selectAllButton.setText(bundle.getString("select_all"));
		selectAllButton.addActionListener(new SelectAllButtonListener(this));

		deselectAllButton.setText(bundle.getString("deselect_all"));
		deselectAllButton.addActionListener(new DeselectAllButtonListener(this));

		GroupLayout privacyMaskPanelLayout = new GroupLayout(privacyMaskPanel);
		privacyMaskPanel.setLayout(privacyMaskPanelLayout);
		privacyMaskPanelLayout.setHorizontalGroup(privacyMaskPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(privacyMaskPanelLayout.createSequentialGroup().addContainerGap()
						.addComponent(privacyMaskCheckBox).addGap(2, 2, 2)
						.addGroup(privacyMaskPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(selectAllButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(deselectAllButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap()));
		privacyMaskPanelLayout.setVerticalGroup(privacyMaskPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(privacyMaskPanelLayout.createSequentialGroup().addContainerGap()
						.addGroup(privacyMaskPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(privacyMaskCheckBox).addComponent(selectAllButton))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(deselectAllButton).addContainerGap(234, Short.MAX_VALUE)));		

		// Removed again in load when feature 65586 is not set.
		tabbedPane.addTab(bundle.getString("privacy_mask_setting"), privacyMaskPanel);

		GroupLayout scrollContentLayout = new GroupLayout(scrollContent);
		scrollContent.setLayout(scrollContentLayout);
		// The table spans the combined width of the preview and the tab pane, which is held at 303
		// wide.
		scrollContentLayout.setHorizontalGroup(scrollContentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(scrollContentLayout.createSequentialGroup().addContainerGap()
						.addGroup(scrollContentLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
								.addComponent(videoTablePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(GroupLayout.Alignment.LEADING, scrollContentLayout.createSequentialGroup()
										.addComponent(previewPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 303, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap(60, Short.MAX_VALUE)));
		// The table is fixed at 149 high above the row that holds the preview and the tabs.
		scrollContentLayout.setVerticalGroup(scrollContentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(scrollContentLayout.createSequentialGroup().addContainerGap()
						.addComponent(videoTablePanel, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(scrollContentLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(previewPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(tabbedPane)).addContainerGap(116, Short.MAX_VALUE)));

		scrollPane.setViewportView(scrollContent);

		// The title is drawn 6 points larger than the label's default font.
		titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6f));
		titleLabel.setText(bundle.getString("video_properties_information"));

		GroupLayout panelLayout = new GroupLayout(this);
		this.setLayout(panelLayout);
		panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(panelLayout.createSequentialGroup().addContainerGap()
						.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 692, Short.MAX_VALUE)
								.addComponent(titleLabel))
						.addContainerGap()));
		panelLayout.setVerticalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(panelLayout.createSequentialGroup().addContainerGap()
						.addComponent(titleLabel)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 608, Short.MAX_VALUE)));
	}

	/**
	 * Callers pass current, default or saved bytes, and this method shows them without sending
	 * anything. With no camera selected it returns before touching any control.
	 */
	final void refreshSliders(byte brightness, byte contrast, byte saturation, byte gain) {
		if (selectedIndex == -1) {
			return;
		}

		// brightness
		int brightnessMin = AppContext.toUnsigned(settings.brightness.controlBytes[selectedIndex]);
		// Each bound passes through toUnsigned. A result of -1 or below falls back to the full
		// byte range: 0 for a minimum, 255 for a maximum.
		int brightnessMax = AppContext.toUnsigned(settings.brightness.lockBytes[selectedIndex]);
		if (brightnessMin <= -1)
			brightnessMin = 0;
		if (brightnessMax <= -1)
			brightnessMax = 255;
		// Bounds are set before the values further down, because JSlider clamps setValue into the
		// current range; setting a value first would clamp it against the previous camera's range.
		brightnessSlider.setMinimum(brightnessMin);
		brightnessSlider.setMaximum(brightnessMax);

		// contrast
		int contrastMin = AppContext.toUnsigned(settings.contrast.controlBytes[selectedIndex]);
		int contrastMax = AppContext.toUnsigned(settings.contrast.lockBytes[selectedIndex]);
		if (contrastMin <= -1)
			contrastMin = 0;
		if (contrastMax <= -1)
			contrastMax = 255;
		contrastSlider.setMinimum(contrastMin);
		contrastSlider.setMaximum(contrastMax);

		// saturation
		int saturationMin = AppContext.toUnsigned(settings.saturation.controlBytes[selectedIndex]);
		int saturationMax = AppContext.toUnsigned(settings.saturation.lockBytes[selectedIndex]);
		if (saturationMin <= -1)
			saturationMin = 0;
		if (saturationMax <= -1)
			saturationMax = 255;
		saturationSlider.setMinimum(saturationMin);
		saturationSlider.setMaximum(saturationMax);

		// gain
		if (!settings.cameraCount.isChannelSet(65577)) {
			gainSlider.setVisible(false);
			gainField.setVisible(false);
			autoGainCheckBox.setVisible(false);
		} else {
			int gainMin = AppContext.toUnsigned(settings.gain.controlBytes[selectedIndex]);
			int gainMax = AppContext.toUnsigned(settings.gain.lockBytes[selectedIndex]);
			if (gainMin <= -1)
				gainMin = 0;
			if (gainMax <= -1)
				gainMax = 255;
			gainSlider.setMinimum(gainMin);
			gainSlider.setMaximum(gainMax);
		}

		// set enable value		
		boolean brightSupport = settings.brightness.supportFlags[selectedIndex] == 1;
		brightnessSlider.setEnabled(brightSupport);
		brightnessField.setEnabled(brightSupport);	
		if (brightSupport) {
			int value = AppContext.toUnsigned(brightness);
			brightnessSlider.setValue(value);				
			brightnessField.setText(value + "");					
		} else {
			brightnessField.setText("--");		    	
		}

		boolean contrastSupport = settings.contrast.supportFlags[selectedIndex] == 1;
		contrastSlider.setEnabled(contrastSupport);
		contrastField.setEnabled(contrastSupport);		
		if (contrastSupport) {
			int value = AppContext.toUnsigned(contrast);
			contrastSlider.setValue(value);				
			contrastField.setText(value + "");
		} else {
			contrastField.setText("--");		    	
		}

		boolean saturationSupport = settings.saturation.supportFlags[selectedIndex] == 1;
		saturationSlider.setEnabled(saturationSupport);
		saturationField.setEnabled(saturationSupport);					
		if (saturationSupport) {
			int value = AppContext.toUnsigned(saturation);
			saturationSlider.setValue(value);
			saturationField.setText(value + "");	
		} else {
			saturationField.setText("--");		    	
		}

		// set gain; a gain of 0 means automatic gain
		boolean gainSupport = settings.gain.supportFlags[selectedIndex] == 1;
		// The gain row is updated only when feature 65577 is set, matching the visibility choice
		// above; gainSupport is still computed for the button check below.
		if(settings.cameraCount.isChannelSet(65577)){	
			gainSlider.setEnabled(gainSupport);
			gainField.setEnabled(gainSupport);					
			if (gainSupport) {
				int value = AppContext.toUnsigned(gain);
				// Compares the raw byte, so only 0 means automatic gain. In that case the box is
				// checked and the slider and field are disabled, but their old value and text
				// stay. Any other gain clears the box and shows the value.
				if (gain == 0 ) {
					autoGainCheckBox.setSelected(true);					
					gainSlider.setEnabled(false);					
					gainField.setEnabled(false);		
				} else {
					autoGainCheckBox.setSelected(false);
					gainSlider.setEnabled(true);
					gainField.setEnabled(true);	
					gainSlider.setValue(value);	
					gainField.setText(value + "");		
				}							
			} else {
				gainField.setText("--");		    	
			}
		}

		// Default and undo are disabled only when every control that applies is unsupported: all
		// four with feature 65577, or the first three without it. For example, without 65577, with
		// brightness unsupported but contrast supported, both buttons stay enabled.
		if ((settings.cameraCount.isChannelSet(65577) && (!brightSupport && !contrastSupport && !saturationSupport && !gainSupport)) ||
				(!settings.cameraCount.isChannelSet(65577) && (!brightSupport && !contrastSupport && !saturationSupport))) {
			defaultButton.setEnabled(false);
			undoButton.setEnabled(false);
		} else {
			defaultButton.setEnabled(true);
			undoButton.setEnabled(true);		
		}

	}
	
	/**
	 * Codes 0 to 3 select brightness, contrast, saturation or gain. statusBytes is updated before
	 * the shared boolPacket is filled and written, so later refreshes and the table read the new
	 * value. Any other code changes nothing in settings but still runs the table refresh below.
	 */
	final void applySetting(int setting, byte value) {
		if (selectedIndex == -1) return;

		switch (setting) {
		case 0:
			settings.brightness.statusBytes[selectedIndex] = value;
			// The camera index travels as a single byte next to the value.
			commands.boolPacket.writeCommand3((byte)selectedIndex,value);
			sender.write(commands.boolPacket);
			break;
		case 1:
			settings.contrast.statusBytes[selectedIndex] = value;
			commands.boolPacket.writeCommand4((byte)selectedIndex,value);
			sender.write(commands.boolPacket);
			break;
		case 2:
			settings.saturation.statusBytes[selectedIndex] = value;
			commands.boolPacket.writeCommand5((byte)selectedIndex,value);
			sender.write(commands.boolPacket);
			break;
		case 3:
			settings.gain.statusBytes[selectedIndex] = value;
			// The third byte is an auto gain flag, derived from the value: 0 sends (index, 0, 1),
			// and 40 sends (index, 40, 0). This matches refreshSliders treating a gain of 0 as
			// automatic.
			commands.boolPacket.writeCommand6((byte)selectedIndex,value,(byte)(value == 0 ? 1 : 0));
			sender.write(commands.boolPacket);
			break;			
		default:
			break;
		}

		ignoreChanges = false;
		// fireTableDataChanged makes JTable clear its selection, so the row for selectedIndex is
		// found with getChannelForRow and selected again.
		CameraImageTableModel model = (CameraImageTableModel)videoTablePanel.getTable().getModel();
		model.fireTableDataChanged();
		int row = model.getChannelForRow(selectedIndex);
		videoTablePanel.getTable().setRowSelectionInterval(row, row);
		// Any sent change leaves undo available.
		undoButton.setEnabled(true);		
	}

	/**
	 * The row argument goes through findRowForChannel to become selectedIndex. When editing is
	 * refused, the basic panel is disabled and the sliders keep their old contents, but a valid
	 * index still switches the preview below.
	 */
	public final void onRowSelected(int row) {
		selectedIndex = ((CameraImageTableModel)videoTablePanel.getTable().getModel()).findRowForChannel(row);		
		boolean canEdit = (selectedIndex != -1);

		// With this feature code, a selected camera whose code is "00000" cannot be edited.
		if (settings.cameraCount.isChannelSet(589869)) {
			// The && short-circuits when selectedIndex is -1, so names is never read at that
			// index.
			canEdit = canEdit && settings.camFirmwareVersion.names[selectedIndex].equals("00000") == false;
		}				

		advanceButton.setEnabled(canEdit);
		AppContext.setPanelEnabled(basicPanel, canEdit);

		if (selectedIndex > -1 && canEdit) {
			// The sliders show the camera's current statusBytes, not its defaults.
			refreshSliders(settings.brightness.statusBytes[selectedIndex], 
					settings.contrast.statusBytes[selectedIndex], 
					settings.saturation.statusBytes[selectedIndex], 
					settings.gain.statusBytes[selectedIndex]);
		}

		// Switches the preview: reloads the ratio setting, deselects the frame, writes the reset
		// packet carrying the index and then the ratio packet, and only after both writes selects
		// the frame again.
		if (selectedIndex > -1) {
			appConfig.loadVideoRatioSetting();
			videoPreview.deselectFrame(selectedIndex);
			commands.resetPacket.setByteParam(selectedIndex);
			sender.write(commands.resetPacket);      

			// boolPacket is shared with applySetting, so it is refilled immediately before each
			// write.
			commands.boolPacket.writeCommand2(appConfig.videoRatio.value);
			sender.write(commands.boolPacket);		

			videoPreview.selectFrame(selectedIndex);
		}
	}

	/**
	 * Writes mode 0 (onClose later writes mode 1) and binds the preview to the session. The
	 * advance button shows, when feature 589869 is set, only if 65631 is not set; otherwise it
	 * shows if any of the nine listed codes is set.
	 */
	@Override
	protected final void load() {	

		commands.multiPacket.setMode((byte)0);
		sender.write(commands.multiPacket);
		videoPreview.bindPlayer(session);        

		// the advanced settings are only offered for some device features
		advanceButton.setVisible(settings.cameraCount.isChannelSet(589869) ? 
				!settings.cameraCount.isChannelSet(65631) :
					(settings.cameraCount.isChannelSet(65584) || 
							settings.cameraCount.isChannelSet(65581) || 
							settings.cameraCount.isChannelSet(65574) || 
							settings.cameraCount.isChannelSet(65548) || 
							settings.cameraCount.isChannelSet(65585) || 
							settings.cameraCount.isChannelSet(65573) ||
							settings.cameraCount.isChannelSet(65572) ||
							settings.cameraCount.isChannelSet(65571) ||
							settings.cameraCount.isChannelSet(65547)));			

		// The privacy tab is removed rather than disabled, so tabbedPaneStateChanged cannot then
		// find privacyMaskPanel selected.
		if (!settings.cameraCount.isChannelSet(65586)) {
			tabbedPane.remove(privacyMaskPanel);
		} 		

		// On this path the scroll pane is hidden, a wait dialog is shown, the callback is queued,
		// and only then is the request packet written. Of the code here, initTable is what makes
		// the pane visible again, and this branch does not call it.
		if (settings.cameraCount.isChannelSet(589869)) {
			setScrollVisible(false);

			System.out.println("VideoPropertyView: onRefreshGui, request camera settings start");
			session.dialogs.show(new WaitDialog(session, 
					strings.getString("information"), 
					strings.getString("processing"), 
					true, 
					appConfig.motionLevel, 
					null));	      

			requestQueue.addRequest(cameraPropertiesCallback,
					settings.ptzScanRegion, 9999999, null, null);

			commands.commandPacket.sendCode104Default();
			sender.write(commands.commandPacket);
		} else {
			initTable();
		}		
	}

	/**
	 * Installs a fresh model from the session on the existing table and adds a selection listener,
	 * then selects the first row if there is one.
	 */
	final void initTable() {
		tableModel = new CameraImageTableModel(session);
		videoTablePanel.getTable().setModel(tableModel);
		videoTablePanel.getTable().getSelectionModel().addListSelectionListener(new TableSelectionListener(this));        

		videoTablePanel.installCellRenderer();        

		// selectedIndex is set from findRowForChannel(0) before any selection, so it has a value
		// even when the table is empty and no row gets selected.
		selectedIndex = tableModel.findRowForChannel(0);
		if (videoTablePanel.getTable().getRowCount() > 0) {
			// The listener was registered above, so selecting row 0 here reaches it.
			videoTablePanel.getTable().setRowSelectionInterval(0, 0);
		}

		videoTablePanel.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		videoTablePanel.addColumnHeaderList();
		videoTablePanel.setContext(session);
		videoTablePanel.adjustColumnSizes(0, 0, false);

		// Reveals the content hidden by load on the feature 589869 path.
		setScrollVisible(true);
	}

	private void setScrollVisible(boolean visible){
		scrollPane.setVisible(visible);
	}

	@Override
	protected final boolean save() {
		return true;
	}

	@Override
	protected final void onClose() {
		// Runs the base close first, then writes mode 1 to reverse the mode 0 written in load,
		// then deselects the preview frame.
		super.onClose();

		commands.multiPacket.setMode((byte)1);
		sender.write(commands.multiPacket);

		videoPreview.deselectFrame(selectedIndex);
	}	

	static void tabbedPaneStateChanged(VideoPropertyView view, ChangeEvent event) {
		// Only the two known panels change the preview: the privacy tab turns the markers on and
		// the basic tab turns them off. selectedIndex is passed as it is, including -1.
		if (view.tabbedPane.getSelectedComponent() == view.privacyMaskPanel) {
			view.videoPreview.showMarkers(true, view.selectedIndex);
			return;
		}
		if (view.tabbedPane.getSelectedComponent() == view.basicPanel) {
			view.videoPreview.showMarkers(false, view.selectedIndex);
		}
	}

	static void brightnessSliderMouseReleased(VideoPropertyView view, MouseEvent event) {
		// A disabled slider sends nothing; that covers unsupported controls and no selection. The
		// int is cast to a byte, so 200 is sent as -56, while the field shows 200 from the int.
		if (view.brightnessSlider.isEnabled()) {
			byte value = (byte) view.brightnessSlider.getValue();
			view.brightnessField.setText("" + view.brightnessSlider.getValue());
			view.applySetting(0, value);
		}
	}

	static void contrastSliderMouseReleased(VideoPropertyView view, MouseEvent event) {
		if (view.contrastSlider.isEnabled()) {
			byte value = (byte) view.contrastSlider.getValue();
			view.contrastField.setText("" + view.contrastSlider.getValue());
			view.applySetting(1, value);
		}
	}

	static void saturationSliderMouseReleased(VideoPropertyView view, MouseEvent event) {
		if (view.saturationSlider.isEnabled()) {
			byte value = (byte) view.saturationSlider.getValue();
			view.saturationField.setText("" + view.saturationSlider.getValue());
			view.applySetting(2, value);
		}
	}

	static void gainSliderMouseReleased(VideoPropertyView view, MouseEvent event) {
		// When auto gain is checked, 0 is sent, and applySetting pairs it with auto flag 1.
		// Otherwise the slider value is shown and sent.
		if (view.gainSlider.isEnabled()) {
			byte value;
			if (view.autoGainCheckBox.isSelected()) {
				value = 0;
			} else {
				value = (byte) view.gainSlider.getValue();
				view.gainField.setText("" + view.gainSlider.getValue());
			}
			view.applySetting(3, value);
		}
	}

	static void gainSliderMouseDragged(VideoPropertyView view, MouseEvent event) {
		// Dragging only updates the text. Nothing is sent until the mouse is released.
		view.gainField.setText("" + view.gainSlider.getValue());
	}

	/**
	 * Shows the modeBytes defaults, then sends them with four applySetting calls, in the order
	 * brightness, contrast, saturation, gain. Each call writes one packet and refreshes the table.
	 * A default gain of 0 turns auto gain on through refreshSliders.
	 */
	static void defaultButtonActionPerformed(VideoPropertyView view, ActionEvent event) {
		if (view.selectedIndex == -1) return;
		view.undoButton.setEnabled(true);
		byte brightness = view.settings.brightness.modeBytes[view.selectedIndex];
		byte contrast = view.settings.contrast.modeBytes[view.selectedIndex];
		byte saturation = view.settings.saturation.modeBytes[view.selectedIndex];
		byte gain = view.settings.gain.modeBytes[view.selectedIndex];
		view.refreshSliders(brightness, contrast, saturation, gain);
		view.applySetting(0, brightness);
		view.applySetting(1, contrast);
		view.applySetting(2, saturation);
		view.applySetting(3, gain);
	}

	static void undoButtonActionPerformed(VideoPropertyView view, ActionEvent event) {
		view.undoButton.setEnabled(false);
		// The restored values come from statusBytes in the session's saved settings, not from the
		// live settings that applySetting updates.
		byte brightness = view.session.getSavedSettings().brightness.statusBytes[view.selectedIndex];
		byte contrast = view.session.getSavedSettings().contrast.statusBytes[view.selectedIndex];
		byte saturation = view.session.getSavedSettings().saturation.statusBytes[view.selectedIndex];
		byte gain = view.session.getSavedSettings().gain.statusBytes[view.selectedIndex];
		view.refreshSliders(brightness, contrast, saturation, gain);
		view.applySetting(0, brightness);
		view.applySetting(1, contrast);
		view.applySetting(2, saturation);
		view.applySetting(3, gain);
	}

	static void advanceButtonActionPerformed(VideoPropertyView view, ActionEvent event) {
		// The dialog opens only when a camera is selected and is given that camera's index.
		if (view.selectedIndex != -1) {
			AdvancedSettingDialog dialog = new AdvancedSettingDialog(view.session, null, view.selectedIndex);
			view.session.dialogs.show(dialog);
		}
	}

	/**
	 * Checking the box disables the slider and sends 0, meaning automatic. Unchecking re-enables
	 * it and sends the slider's current value; a slider at 40 sends 40 with auto flag 0.
	 */
	static void autoGainCheckBoxActionPerformed(VideoPropertyView view, ActionEvent event) {
		byte value;
		if (view.autoGainCheckBox.isSelected()) {
			view.gainSlider.setEnabled(false);
			view.gainField.setEnabled(false);
			value = 0;
		} else {
			view.gainSlider.setEnabled(true);
			view.gainField.setEnabled(true);
			value = (byte) view.gainSlider.getValue();
		}
		view.applySetting(3, value);
	}

	static void privacyMaskCheckBoxActionPerformed(VideoPropertyView view, ActionEvent event) {
		boolean selected = view.privacyMaskCheckBox.isSelected();
		// The select and deselect buttons follow the checkbox even with no camera selected. With a
		// camera selected, the flag is stored and the markers follow it, and the packet carries
		// the index, a flag byte of 1 or 0, and the whole privacyMaskArray.
		view.selectAllButton.setEnabled(selected);
		view.deselectAllButton.setEnabled(selected);
		if (view.selectedIndex >= 0) {
			view.settings.basicPrivacyMaskEnable.flags[view.selectedIndex] = selected;
			view.videoPreview.showMarkers(selected, view.selectedIndex);
			view.commands.settingPacket.writeOpcodeNeg101((byte) view.selectedIndex,
					(byte) (view.settings.basicPrivacyMaskEnable.flags[view.selectedIndex] ? 1 : 0),
					view.settings.privacyMaskArray.bytes);
			view.sender.write(view.commands.settingPacket);
		}
	}

	static void selectAllButtonActionPerformed(VideoPropertyView view, ActionEvent event) {
		// Only switches grid drawing on in the preview; no packet is written here.
		view.videoPreview.setGridDrawing(true);
	}

	static void deselectAllButtonActionPerformed(VideoPropertyView view, ActionEvent event) {
		// Switches grid drawing off in the preview; nothing is sent.
		view.videoPreview.setGridDrawing(false);
	}

	static boolean resetIgnoreChanges(VideoPropertyView view, boolean value) {
		// Sets ignoreChanges to true and returns true whatever value is passed in.
		view.ignoreChanges = true;
		return true;
	}

}
