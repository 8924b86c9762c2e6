/*
 * Lets the user tune brightness, contrast, saturation and gain for each camera: a camera table
 * picks the camera, a preview shows it, and sliders in a basic-settings tab edit its values. All
 * camera data lives in the shared CameraConfig arrays, indexed by selectedRow, which is -1 while
 * no camera is selected; at -1, updateSliders and applyValue do nothing. selectRow takes a table
 * row, loads that camera's bytes into the controls and sends header and flag packets to switch the
 * channel. Each applied change writes the array, sends the reused flagPacket and refreshes the
 * table. initialize must run before the controls are used, because it installs the table model and
 * slider ranges, and deactivate reverses the device mode that initialize sets.
 */
package com.aldaza.ui;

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
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;
import com.aldaza.command.CommandSet;
import com.aldaza.comm.DeviceLink;
import com.aldaza.dialog.AdvancedVideoPanel;
import com.aldaza.model.CameraConfig;
import com.aldaza.model.SystemState;
import com.aldaza.ui.table.CameraSettingsTableModel;
import com.aldaza.ui.table.CameraTablePanel;
import com.aldaza.video.VideoPreview;

/**
 * Extends BasePanel, whose context field supplies the configuration, state, link and command set;
 * initialize, canClose and deactivate override BasePanel methods.
 */
public final class VideoSettingsPanel2 extends BasePanel {
	/** Holds the camera table, the preview and the settings tabs */
	private JPanel contentPanel;

	/** Allows scrolling when content exceeds available space */
	private JScrollPane scrollPane;

	/** Opens advanced video configuration panel */
	private JButton advancedButton;

	/** Controls automatic gain adjustment */
	JCheckBox autoGainCheckBox;

	/** Container for basic adjustment sliders */
	private JPanel basicPanel;

	/** Indicates brightness slider purpose */
	private JLabel brightnessLabel;

	/** Input control for brightness adjustment */
	JSlider brightnessSlider;

	/** Numeric display of brightness value */
	JTextField brightnessField;

	/** Reverts settings to previous state */
	JButton undoButton;

	/** Indicates contrast slider purpose */
	private JLabel contrastLabel;

	/** Input control for contrast adjustment */
	JSlider contrastSlider;

	/** Numeric display of contrast value */
	JTextField contrastField;

	/** Restores default settings */
	private JButton defaultButton;

	/** Input control for gain adjustment */
	JSlider gainSlider;

	/** Numeric display of gain value */
	JTextField gainField;

	/** Indicates saturation slider purpose */
	private JLabel saturationLabel;

	/** Input control for saturation adjustment */
	JSlider saturationSlider;

	/** Numeric display of saturation value */
	JTextField saturationField;

	/** Panel section header */
	private JLabel titleLabel;

	/** Container for camera preview */
	private JPanel previewPanel;

	/** Preview of the selected camera */
	private VideoPreview previewView;

	/** Table of cameras */
	CameraTablePanel tablePanel;

	/** Tabs holding the basic settings */
	private JTabbedPane tabbedPane;

	/** Warning text about immediate camera changes */
	private JLabel warningLabel;

	/** Manages camera settings table data */
	private CameraSettingsTableModel tableModel;

	/** Stores camera settings configuration */
	CameraConfig cameraConfig;

	/** Maintains current application state */
	private SystemState systemState;

	/** Sends command packets to the device */
	private DeviceLink deviceLink;

	/** Command packets sent to the device */
    CommandSet commandBuffer;

	/** Index of currently selected configuration */
    int selectedRow = -1;

	/** Flag to control table listener activation */
	boolean tableListening = true;

	/**
	 * Caches the configuration, state, link and command set from the context before building the
	 * widgets, so every later handler works on these same objects; slider bounds and the table
	 * model are not set here but in initialize.
	 */
	public VideoSettingsPanel2(AppContext framework) {
		super(framework);

		cameraConfig = context.getCameraConfig();
		systemState = context.getSystemState();
		deviceLink = context.getConnection().getLink();
		commandBuffer = context.getCommands();

		context.prepare();

		initComponents();
	}

	/**
	 * Builds and lays out all widgets and attaches their listeners, but reads no camera values and
	 * sends nothing to the device.
	 */
	private void initComponents() {
		scrollPane = new JScrollPane();
		contentPanel = new JPanel();
		previewPanel = new JPanel();
		previewView = new VideoPreview();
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
		advancedButton = new JButton();
		autoGainCheckBox = new JCheckBox();
		warningLabel = new JLabel();
		tablePanel = new CameraTablePanel();
		titleLabel = new JLabel();

		scrollPane.setAutoscrolls(true);

		// Every visible string comes from this bundle for the panel's locale; getString throws
		// MissingResourceException for a key the bundle lacks.
		ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getUiLocale());

		previewPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("setting_preview")));
		GroupLayout previewLayout = new GroupLayout(previewPanel);
		previewPanel.setLayout(previewLayout);
		// In the size triples below, -1 is GroupLayout.DEFAULT_SIZE, -2 is PREFERRED_SIZE and
		// 32767 is Short.MAX_VALUE, so (-1, 279, 32767) starts the preview at 279 pixels wide and
		// lets it grow without limit.
		previewLayout.setHorizontalGroup(previewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING,
				previewLayout.createSequentialGroup().addContainerGap().addComponent(previewView, -1, 279, 32767).addContainerGap()));
		// Vertically the preview is held at its preferred 226 pixels, below a fixed 25-pixel gap.
		previewLayout.setVerticalGroup(previewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(previewLayout.createSequentialGroup().addGap(25, 25, 25).addComponent(previewView, -2, 226, -2)
				.addContainerGap(29, 32767)));

		basicPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("basic_setting")));
		brightnessLabel.setText(bundle.getString("brightness"));
		// The sliders take no keyboard focus, so they are moved with the mouse, and mouse
		// listeners are what this panel attaches to them.
		brightnessSlider.setFocusable(false);
		brightnessSlider.addMouseListener(new VideoBrightnessMouseListener(this));
		contrastLabel.setText(bundle.getString("contrast"));
		// The numeric fields only mirror slider values: the handlers here write them but never
		// read them back.
		brightnessField.setEditable(false);
		contrastSlider.setFocusable(false);
		contrastSlider.addMouseListener(new VideoContrastMouseListener(this));
		contrastField.setEditable(false);
		saturationLabel.setText(bundle.getString("saturation"));
		saturationSlider.setFocusable(false);
		saturationSlider.addMouseListener(new VideoSaturationMouseListener(this));
		saturationField.setEditable(false);
		gainSlider.setFocusable(false);
		gainSlider.addMouseListener(new VideoGainMouseListener(this));
		gainSlider.addMouseMotionListener(new VideoGainMotionListener(this));
		gainField.setEditable(false);
		defaultButton.setText(bundle.getString("default"));
		defaultButton.addActionListener(new VideoDefaultListener(this));
		undoButton.setText(bundle.getString("undo"));
		undoButton.addActionListener(new VideoUndoListener(this));
		advancedButton.setText(bundle.getString("advance_setting"));
		advancedButton.addActionListener(new VideoAdvancedListener(this));
		autoGainCheckBox.setText(bundle.getString("auto_gain"));
		autoGainCheckBox.addActionListener(new VideoAutoGainListener(this));
		warningLabel.setForeground(Color.red);
		warningLabel.setText(bundle.getString("setting_will_apply_to_camera_immediately "));

		GroupLayout basicLayout = new GroupLayout(basicPanel);
		basicPanel.setLayout(basicLayout);
		// Labels, the auto-gain box and the default button share the left column; the four sliders
		// share a stretchable middle column starting at 135 pixels; the fields share a fixed
		// 30-pixel right column. The advanced button and warning label span the width below.
		basicLayout.setHorizontalGroup(basicLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(basicLayout.createSequentialGroup().addContainerGap()
				.addGroup(basicLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(basicLayout.createSequentialGroup()
				.addGroup(basicLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addComponent(advancedButton, GroupLayout.Alignment.LEADING, -1, 266, 32767)
				.addGroup(GroupLayout.Alignment.LEADING,
				basicLayout.createSequentialGroup()
				.addGroup(basicLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(defaultButton, -2, 77, -2)
				.addGroup(basicLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(saturationLabel).addComponent(contrastLabel)
				.addComponent(brightnessLabel).addComponent(autoGainCheckBox))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(basicLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addGroup(basicLayout.createSequentialGroup()
				.addGroup(basicLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(gainSlider, 0, 0, 32767)
				.addComponent(saturationSlider, 0, 0, 32767).addComponent(contrastSlider, 0, 0, 32767).addComponent(brightnessSlider, -1, 135, 32767))
				.addGap(18, 18, 18)
				.addGroup(basicLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(saturationField, -2, 30, -2)
				.addComponent(contrastField, -2, 30, -2).addComponent(brightnessField, -2, 30, -2).addComponent(gainField, -2, 30, -2)))
				.addComponent(undoButton, -2, 85, -2)))).addContainerGap())
				.addGroup(basicLayout.createSequentialGroup().addComponent(warningLabel).addContainerGap(87, 32767)))));
		// Rows run brightness, contrast, saturation, gain, then the default and undo buttons, the
		// 28-pixel advanced button and the warning. The auto-gain box sits in the label column
		// level with the gain row.
		basicLayout.setVerticalGroup(basicLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(basicLayout.createSequentialGroup().addContainerGap()
				.addGroup(basicLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
				.addGroup(basicLayout.createSequentialGroup()
				.addGroup(basicLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(brightnessLabel)
				.addComponent(brightnessSlider, -2, -1, -2)).addGap(18, 18, 18)
				.addGroup(basicLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(contrastLabel)
				.addComponent(contrastSlider, -2, -1, -2)))
				.addGroup(basicLayout.createSequentialGroup().addComponent(brightnessField, -2, -1, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addComponent(contrastField, -2, -1, -2)))
				.addGap(18, 18, 18)
				.addGroup(basicLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
				.addGroup(basicLayout.createSequentialGroup().addComponent(saturationLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addComponent(autoGainCheckBox))
				.addGroup(basicLayout.createSequentialGroup()
				.addGroup(basicLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(saturationSlider, -2, -1, -2)
				.addComponent(saturationField, -2, -1, -2)).addGap(18, 18, 18)
				.addGroup(basicLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(gainField, -2, -1, -2)
				.addComponent(gainSlider, -2, -1, -2)))).addGap(18, 18, 18)
				.addGroup(basicLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(defaultButton).addComponent(undoButton))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(advancedButton, -2, 28, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(warningLabel).addContainerGap(-1, 32767)));

		tabbedPane.addTab(bundle.getString("basic_setting"), basicPanel);
		basicPanel.getAccessibleContext().setAccessibleName(bundle.getString("basic_setting"));

		GroupLayout contentLayout = new GroupLayout(contentPanel);
		contentPanel.setLayout(contentLayout);
		// The camera table spans the full width, with the preview beside the tab pane below it;
		// the tab pane is held at 303 pixels wide.
		contentLayout.setHorizontalGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(contentLayout.createSequentialGroup().addContainerGap()
				.addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
				.addComponent(tablePanel, GroupLayout.Alignment.LEADING, -1, -1, 32767)
				.addGroup(GroupLayout.Alignment.LEADING,
				contentLayout.createSequentialGroup().addComponent(previewPanel, -2, -1, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(tabbedPane, -2, 303, -2)))
				.addContainerGap(30, 32767)));
		// The table is fixed at 149 pixels high; the tab pane starts at 307 and may grow.
		contentLayout.setVerticalGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING,
				contentLayout.createSequentialGroup().addContainerGap().addComponent(tablePanel, -2, 149, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tabbedPane, -1, 307, 32767)
				.addComponent(previewPanel, -2, -1, -2)).addContainerGap(12, 32767)));

		// Only contentPanel scrolls; the title label stays above the scroll pane.
		scrollPane.setViewportView(contentPanel);

		// The title is drawn 6 points larger than the label's default font.
		titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize() + 6.0F));
		titleLabel.setText(bundle.getString("video_properties_information"));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrollPane, -1, 662, 32767)
				.addComponent(titleLabel)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addContainerGap().addComponent(titleLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(scrollPane, -2, 490, -2)
				.addGap(0, 0, 32767)));
	}

	/**
	 * Shows the given raw bytes for the selected camera after AppContext.toUnsigned. It writes
	 * only widgets, never cameraConfig or the device, and returns at once while selectedRow is -1.
	 */
	final void updateSliders(byte brightnessValue, byte contrastValue, byte saturationValue, byte gainValue) {
		if (selectedRow == -1)
			return;

		int brightnessInt = AppContext.toUnsigned(brightnessValue);
		brightnessSlider.setValue(brightnessInt);
		brightnessField.setText(brightnessInt + "");

		int contrastInt = AppContext.toUnsigned(contrastValue);
		contrastSlider.setValue(contrastInt);
		contrastField.setText(contrastInt + "");

		int saturationInt = AppContext.toUnsigned(saturationValue);
		saturationSlider.setValue(saturationInt);
		saturationField.setText(saturationInt + "");

		// Gain widgets are touched only when feature 65577 is supported; otherwise initialize has
		// hidden them.
		if (cameraConfig.featureSupport.supports(65577)) {
			int gainInt = AppContext.toUnsigned(gainValue);

			// a gain of zero means automatic gain
			if (gainValue == 0) {
				// In automatic mode the slider and field keep their previous contents, since only
				// the else branch sets them.
				autoGainCheckBox.setSelected(true);
				gainSlider.setEnabled(false);
				gainField.setEnabled(false);
			} else {
				autoGainCheckBox.setSelected(false);
				gainSlider.setEnabled(true);
				gainField.setEnabled(true);
				gainSlider.setValue(gainInt);
				gainField.setText(gainInt + "");
			}
		}
	}

	/**
	 * Writes one setting of the camera at selectedRow, by index: 0 brightness, 1 contrast, 2
	 * saturation, 3 gain. Any other index changes nothing but still refreshes the table and
	 * enables undo. The value is stored in cameraConfig before the shared flagPacket is filled and
	 * sent, and every case reuses that same packet object.
	 */
	final void applyValue(int sliderIndex, byte value) {
		if (selectedRow == -1)
			return;

		switch (sliderIndex) {
			case 0:
				cameraConfig.brightness.values[selectedRow] = value;
				commandBuffer.flagPacket.setBrightness((byte) selectedRow, value);
				deviceLink.send(commandBuffer.flagPacket);
				break;
			case 1:
				cameraConfig.contrast.values[selectedRow] = value;
				commandBuffer.flagPacket.setContrast((byte) selectedRow, value);
				deviceLink.send(commandBuffer.flagPacket);
				break;
			case 2:
				cameraConfig.saturation.values[selectedRow] = value;
				commandBuffer.flagPacket.setSaturation((byte) selectedRow, value);
				deviceLink.send(commandBuffer.flagPacket);
				break;
			case 3:
				cameraConfig.gain.values[selectedRow] = value;
				// The third argument flags automatic gain: a value of 0 sends 1, while a gain of
				// 40 sends 0.
				commandBuffer.flagPacket.setGain((byte) selectedRow, value, (byte) (value == 0 ? 1 : 0));
				deviceLink.send(commandBuffer.flagPacket);
				break;
		}

		// Cleared before the table refresh and reselection below, both of which fire selection
		// events.
		tableListening = false;

		CameraSettingsTableModel model = (CameraSettingsTableModel) tablePanel.getTable().getModel();
		// fireTableDataChanged makes the JTable drop its selection, so the row has to be selected
		// again below.
		model.fireTableDataChanged();

		// mappedRow gives the table row for this configuration index, which is what
		// setRowSelectionInterval needs.
		int mappedRow = model.mappedRow(selectedRow);
		tablePanel.getTable().setRowSelectionInterval(mappedRow, mappedRow);

		// Any applied change enables undo; only onUndoAction and initialize disable it.
		undoButton.setEnabled(true);
	}

	/**
	 * findRow turns the table row into the configuration index stored in selectedRow, or -1 when
	 * there is none. The method then decides whether the controls are usable, loads that camera's
	 * values and switches the preview and device to its channel.
	 */
	public final void selectRow(int viewRow) {
		CameraSettingsTableModel model = (CameraSettingsTableModel) tablePanel.getTable().getModel();

		selectedRow = model.findRow(viewRow);

		boolean isEnabled = (selectedRow != -1);

		// When feature 589869 is supported, a camera whose firmware string is "00000" counts as
		// not configurable, so its controls and advanced button are disabled.
		if (isEnabled && cameraConfig.featureSupport.supports(589869))
			isEnabled = !cameraConfig.camFirmwareVersion.values[selectedRow].equals("00000");

		advancedButton.setEnabled(isEnabled);

		AppContext.setPanelEnabled(basicPanel, isEnabled);

		if (selectedRow > -1) {
			// Values are loaded only for an enabled row; a disabled row leaves the previous
			// numbers in the disabled controls.
			if (isEnabled)
				updateSliders(cameraConfig.brightness.values[selectedRow],
				              cameraConfig.contrast.values[selectedRow],
				              cameraConfig.saturation.values[selectedRow],
				              cameraConfig.gain.values[selectedRow]);

			// The preview deselects this index before the two packets are sent and selects it
			// after. The header packet carries the new channel, and the flag packet carries
			// systemState's active channel.
			previewView.deselectIndex(selectedRow);
			commandBuffer.headerPacket.setChannel(selectedRow);
			deviceLink.send(commandBuffer.headerPacket);
			commandBuffer.flagPacket.setActiveChannel(systemState.activeChannel.index);
			deviceLink.send(commandBuffer.flagPacket);
			previewView.selectIndex(selectedRow);
		}
	}

	/**
	 * Paired with deactivate: sends bitPacket with mode 0, connects the preview, decides whether
	 * the advanced button shows, installs the table model, selects the first row and sets each
	 * slider's range.
	 */
	@Override
	protected final void initialize() {
		commandBuffer.bitPacket.setMode((byte) 0);
		deviceLink.send(commandBuffer.bitPacket);

		previewView.setSource(context);

		// The advanced button shows when feature 589869 is supported, or else when any one of the
		// nine other listed features is.
		if (!cameraConfig.featureSupport.supports(589869)) {
			if (cameraConfig.featureSupport.supports(65584) ||
			        cameraConfig.featureSupport.supports(65581) ||
			        cameraConfig.featureSupport.supports(65574) ||
			        cameraConfig.featureSupport.supports(65548) ||
			        cameraConfig.featureSupport.supports(65585) ||
			        cameraConfig.featureSupport.supports(65573) ||
			        cameraConfig.featureSupport.supports(65572) ||
			        cameraConfig.featureSupport.supports(65571) ||
			        cameraConfig.featureSupport.supports(65547))
				advancedButton.setVisible(true);
			else
				advancedButton.setVisible(false);
		} else
			advancedButton.setVisible(true);

		tableModel = new CameraSettingsTableModel(context);
		tablePanel.getTable().setModel(tableModel);
		tablePanel.getTable().getSelectionModel().addListSelectionListener(new TableSelectionListener2(this));
		tablePanel.installCellRenderer();

		// selectedRow is set from table row 0 before that row is selected, because the limit
		// arrays below are indexed with it.
		selectedRow = tableModel.findRow(0);

		// Selecting only when rows exist keeps setRowSelectionInterval from throwing
		// IllegalArgumentException on an empty table.
		if (tablePanel.getTable().getRowCount() > 0)
			tablePanel.getTable().setRowSelectionInterval(0, 0);

		tablePanel.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		tablePanel.installColumnHeader();
		tablePanel.fitColumns(0);

		// Limits are signed bytes: a negative minimum becomes 0 and a negative maximum becomes
		// 0x7F, so stored limits of -1 and -56 give a range of 0 to 127. The ranges come from the
		// first camera and are not reset when another row is chosen.
		byte brightnessMin = cameraConfig.brightness.minimums[selectedRow], brightnessMax = cameraConfig.brightness.maximums[selectedRow];
		if (brightnessMin <= -1) brightnessMin = 0x00;
		if (brightnessMax <= -1) brightnessMax = 0x7F;
		brightnessSlider.setMinimum(brightnessMin);
		brightnessSlider.setMaximum(brightnessMax);

		byte contrastMin = cameraConfig.contrast.minimums[selectedRow], contrastMax = cameraConfig.contrast.maximums[selectedRow];
		if (contrastMin <= -1) contrastMin = 0x00;
		if (contrastMax <= -1) contrastMax = 0x7F;
		contrastSlider.setMinimum(contrastMin);
		contrastSlider.setMaximum(contrastMax);

		byte saturationMin = cameraConfig.saturation.minimums[selectedRow], saturationMax = cameraConfig.saturation.maximums[selectedRow];
		if (saturationMin <= -1) saturationMin = 0x00;
		if (saturationMax <= -1) saturationMax = 0x7F;
		saturationSlider.setMinimum(saturationMin);
		saturationSlider.setMaximum(saturationMax);

		// Both stay 0 when gain is unsupported, because the gain widgets are then hidden instead.
		byte gainMin = 0x00, gainMax = 0x00;

		if (!cameraConfig.featureSupport.supports(65577)) {
			gainSlider.setVisible(false);
			gainField.setVisible(false);
			autoGainCheckBox.setVisible(false);
		} else {
			gainMin = cameraConfig.gain.minimums[selectedRow];
			gainMax = cameraConfig.gain.maximums[selectedRow];
			if (gainMin <= -1) gainMin = 0x00;
			if (gainMax <= -1) gainMax = 0x7F;
			gainSlider.setMinimum(gainMin);
			gainSlider.setMaximum(gainMax);
		}

		// Undo starts disabled, and applyValue enables it after the first change.
		undoButton.setEnabled(false);
	}

	@Override
	protected final boolean canClose() {
		return true;
	}

	@Override
	protected final void deactivate() {
		// The base deactivation runs first. Then bitPacket is sent with mode 1, reversing the mode
		// 0 sent in initialize, and the current camera is deselected in the preview.
		super.deactivate();

		commandBuffer.bitPacket.setMode((byte) 1);
		deviceLink.send(commandBuffer.bitPacket);

		previewView.deselectIndex(selectedRow);
	}

	/** Applies the brightness slider value. */
	final void onBrightnessSliderMouse(MouseEvent event) {
		// A disabled slider is ignored, so a camera without usable controls sends nothing.
		if (brightnessSlider.isEnabled()) {
			byte value = (byte) brightnessSlider.getValue();
			brightnessField.setText("" + value);
			applyValue(0, value);
		}
	}

	/** Applies the contrast slider value. */
	final void onContrastSliderMouse(MouseEvent event) {
		// Same pattern as brightness, with index 1 passed to applyValue.
		if (contrastSlider.isEnabled()) {
			byte value = (byte) contrastSlider.getValue();
			contrastField.setText("" + value);
			applyValue(1, value);
		}
	}

	/** Applies the saturation slider value. */
	final void onSaturationSliderMouse(MouseEvent event) {
		// Same pattern again, with index 2 passed to applyValue.
		if (saturationSlider.isEnabled()) {
			byte value = (byte) saturationSlider.getValue();
			saturationField.setText("" + value);
			applyValue(2, value);
		}
	}

	/** Applies the gain slider value, or zero while automatic gain is selected. */
	final void onGainSliderMouse(MouseEvent event) {
		if (gainSlider.isEnabled()) {
			byte value;
			// With automatic gain checked, 0 is sent and the field is left untouched; applyValue
			// then sets the auto flag.
			if (autoGainCheckBox.isSelected()) {
				value = 0;
			} else {
				value = (byte) gainSlider.getValue();
				gainField.setText("" + value);
			}
			applyValue(3, value);
		}
	}

	/** Shows the gain value while the slider is dragged. */
	final void onGainSliderDrag(MouseEvent event) {
		// Only updates the field; nothing is stored or sent here.
		byte value = (byte) gainSlider.getValue();
		gainField.setText("" + value);
	}

	/** Restores the default values of the selected camera. */
	final void onDefaultAction(ActionEvent event) {
		// Reads the defaults arrays at selectedRow, shows them, and applies all four, which sends
		// the flag packet four times and refreshes the table after each.
		undoButton.setEnabled(true);
		byte brightnessValue = cameraConfig.brightness.defaults[selectedRow];
		byte contrastValue = cameraConfig.contrast.defaults[selectedRow];
		byte saturationValue = cameraConfig.saturation.defaults[selectedRow];
		byte gainValue = cameraConfig.gain.defaults[selectedRow];
		updateSliders(brightnessValue, contrastValue, saturationValue, gainValue);
		applyValue(0, brightnessValue);
		applyValue(1, contrastValue);
		applyValue(2, saturationValue);
		applyValue(3, gainValue);
	}

	/** Restores the saved values of the selected camera. */
	final void onUndoAction(ActionEvent event) {
		// Restores from context.getSavedConfig(), not from a history kept in this panel, so one
		// undo returns to the saved values however many changes came before.
		byte brightnessValue = context.getSavedConfig().brightness.values[selectedRow];
		byte contrastValue = context.getSavedConfig().contrast.values[selectedRow];
		byte saturationValue = context.getSavedConfig().saturation.values[selectedRow];
		byte gainValue = context.getSavedConfig().gain.values[selectedRow];
		updateSliders(brightnessValue, contrastValue, saturationValue, gainValue);
		applyValue(0, brightnessValue);
		applyValue(1, contrastValue);
		applyValue(2, saturationValue);
		applyValue(3, gainValue);
		// Disabled last because each applyValue call above enables undo again.
		undoButton.setEnabled(false);
	}

	/** Opens the advanced settings of the selected camera. */
	final void onAdvancedAction(ActionEvent event) {
		if (selectedRow != -1) {
			// The panel gets the context, null and the configuration index, and is shown through
			// context.panelHost.
			AdvancedVideoPanel panel = new AdvancedVideoPanel(context, null, selectedRow);
			context.panelHost.show(panel);
		}
	}

	/** Switches between automatic and manual gain. */
	final void onAutoGainAction(ActionEvent event) {
		byte value;
		// Checking the box sends gain 0, which applyValue flags as automatic. Unchecking sends the
		// slider's current position: a slider at 40 sends 40 with auto flag 0.
		if (autoGainCheckBox.isSelected()) {
			gainSlider.setEnabled(false);
			gainField.setEnabled(false);
			value = 0;
		} else {
			gainSlider.setEnabled(true);
			gainField.setEnabled(true);
			value = (byte) gainSlider.getValue();
		}
		// The gain array is written here and then again inside applyValue with the same value.
		cameraConfig.gain.values[selectedRow] = value;
		applyValue(3, value);
	}
}
