package com.aldaza.ui2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.AppEnvironment;
import com.aldaza.codec.CameraModeManager;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.data.MemoryDownload;
import com.aldaza.core.ByteCursor;
import com.aldaza.core.SocketConnection;
import com.aldaza.ptz.DriverFile;
import com.aldaza.ptz.PtzController;

/**
 * Settings page for privacy masks. It lets the user pick one of up to 32 cameras, edit that
 * camera's masks on the video panel and in the mask table, and steer the camera when PTZ is
 * available.
 */
public final class PrivacyMaskPanel extends BaseSettingsPanel {

    private JPanel contentPanel;
    private JScrollPane mainScrollPane;
    private JPanel cameraPanel;
    private JRadioButton cameraRadio1;
    private JRadioButton cameraRadio10;
    private JRadioButton cameraRadio11;
    private JRadioButton cameraRadio12;
    private JRadioButton cameraRadio13;
    private JRadioButton cameraRadio14;
    private JRadioButton cameraRadio15;
    private JRadioButton cameraRadio16;
    private JRadioButton cameraRadio17;
    private JRadioButton cameraRadio18;
    private JRadioButton cameraRadio19;
    private JRadioButton cameraRadio2;
    private JRadioButton cameraRadio20;
    private JRadioButton cameraRadio21;
    private JRadioButton cameraRadio22;
    private JRadioButton cameraRadio23;
    private JRadioButton cameraRadio24;
    private JRadioButton cameraRadio25;
    private JRadioButton cameraRadio26;
    private JRadioButton cameraRadio27;
    private JRadioButton cameraRadio28;
    private JRadioButton cameraRadio29;
    private JRadioButton cameraRadio3;
    private JRadioButton cameraRadio30;
    private JRadioButton cameraRadio31;
    private JRadioButton cameraRadio32;
    private JRadioButton cameraRadio4;
    private JRadioButton cameraRadio5;
    private JRadioButton cameraRadio6;
    private JRadioButton cameraRadio7;
    private JRadioButton cameraRadio8;
    private JRadioButton cameraRadio9;
    private ButtonGroup cameraGroup;
    private JScrollPane cameraScrollPane;
    private JButton disableAllButton;
    private JButton enableAllButton;
    JPanel maskPanel;
    JScrollPane maskScrollPane;
    com.aldaza.ui.table.RowHeaderTablePanel maskTablePanel;
    JLabel statusLabel;
    JPanel ptzPanel;
    JButton ptzEastButton;
    JButton ptzNorthButton;
    JButton ptzNorthEastButton;
    JButton ptzNorthWestButton;
    JButton ptzSouthButton;
    JButton ptzSouthEastButton;
    JButton ptzSouthWestButton;
    JButton ptzWestButton;
    JButton zoomInButton;
    JButton zoomOutButton;
    com.aldaza.ui4.VideoPanel videoPanel;
    com.aldaza.data.DeviceSettings deviceSettings = null;
    com.aldaza.data.DeviceState deviceState = null;
    ResourceBundle strings = null;
    SocketConnection socket = null;
    MainControl mainControl = null;
    RequestScheduler scheduler = null;
    AppEnvironment environment = null;
    MemoryDownload memoryDownload = null;
    DriverFile driverFile = null;
    PtzController ptzController = null;

    /**
     * Holds one slot per radio. Index i holds cameraRadio(i + 1), and the array is filled at the
     * end of initComponents.
     */
    JRadioButton[] cameraRadios = new JRadioButton[32];
    /**
     * -1 means no camera is selected, and load sets it so. Methods that index camera arrays with
     * it need it to be 0 or more.
     */
    int selectedCamera = 0;
    /**
     * Index of the mask being edited. -1 means none.
     */
    int selectedMask = -1;

    /**
     * sendHighlightRegion multiplies the drawn rectangle by these factors before sending it.
     */
    float ratioX = 0, ratioY = 0;
    int maskIndex = -1;
    Border emptyBorder = new EmptyBorder(new Insets(5, 5, 5, 5));

    boolean ptzAvailable = false;
    private boolean debugLog = true;
    private boolean initialized = false;
    boolean debugDump = true;

    private boolean dirty = false;
    private boolean refreshing = false;
    private boolean loadingMask = false;

    /**
     * Mask items for the selected camera, rebuilt by buildMaskList and passed to the video panel.
     */
    List maskList = new ArrayList();

    private CameraModeManager modeManager;

    private Command externalCallback;
    Command privacyMaskCallback;
    Command highlightTimeoutCallback;

    private TableModelListener tableListener;
    private ListSelectionListener maskSelectionListener;

    /**
     * Handlers are created first. Then the context's settings, state, strings, socket, control,
     * scheduler and environment are read, and the components are built. initComponents must finish
     * before the mode manager starts or the scheduler request is queued, because cameraRadios is
     * filled only at its end and the radio methods index it.
     */
    public PrivacyMaskPanel(AppContext memoryDownload) {
        super(memoryDownload);

        modeManager = new CameraModeManager(session);
        externalCallback = new PlaybackStopHandler(this, this, "externalCameraPropertiesReceivedCallback");
        privacyMaskCallback = new PlaybackStepHandler(this, this, "AdvancePrivacyMaskCallback");
        new ApplyRegionHandler(this, this, "OnHighLightCallback");
        highlightTimeoutCallback = new HighlightTimeoutTask(this, this, "HighlightTimeOut");
        tableListener = new PresetTableListener(this);

        deviceSettings = memoryDownload.getDeviceSettings();
        deviceState = memoryDownload.getDeviceState();
        strings = memoryDownload.getStrings();
        socket = memoryDownload.getConnection().getConnection();
        mainControl = memoryDownload.getMainControl();
        scheduler = memoryDownload.getRequestScheduler();
        environment = memoryDownload.getEnvironment();

        initComponents();

        modeManager.setListener(this);
        modeManager.start();
        // Requests the external camera properties, and the result goes to externalCallback.
        scheduler.addRequest(externalCallback, deviceSettings.ptzScanRegion, 9999999, null, null);

    }

    /**
     * enabled needs at least cameraCount entries. A radio is enabled only when its flag is set and
     * the camera can hold at least one mask. Once modes for all cameraCount cameras have arrived,
     * the mode manager is stopped.
     */
    public final void setButtonsEnabled(boolean[] enabled) {
        int count = this.deviceSettings.cameraCount.getCount();
        for (int i = 0; i < count; ++i) {
            this.cameraRadios[i].setEnabled(enabled[i] && this.getMaskCount(i) != 0);
        }

        // The command packet is written on every call, before the check that may stop the mode
        // manager.
        mainControl.commandPacket.sendCode104((byte) -1, (byte) 23);
        socket.write(mainControl.commandPacket);

        if (modeManager.areModesReceived(count)) {
            modeManager.stop();
        }
    }

    /**
     * Places the edit panel over mask j of camera i, in panel pixels. Positions are multiplied by
     * the scale directly, while sizes are first divided by 640 or 480. Example with scaleX 320: a
     * stored x of 0.5 gives 160, and a stored width of 160 gives 160 / 640 * 320 = 80. i and j
     * must be valid indexes into cameras and into its position, width and height lists.
     */
    final void showPrivacyMask(int i, int j) {
        // Mask sizes are stored relative to a 640x480 frame.
        int coorX = (int) (((Point2D) deviceSettings.blockRecords.entries[i].points.get(j)).getX() * deviceSettings.advPrivacyScreenWidth.value);
        int coorY = (int) (((Point2D) deviceSettings.blockRecords.entries[i].points.get(j)).getY() * deviceSettings.advPrivacyScreenHeight.value);
        int width = (int) (((Integer) deviceSettings.blockRecords.entries[i].widths.get(j)).intValue() / 640f * deviceSettings.advPrivacyScreenWidth.value);
        int height = (int) (((Integer) deviceSettings.blockRecords.entries[i].heights.get(j)).intValue() / 480f * deviceSettings.advPrivacyScreenHeight.value);

        if (debugLog) {
            System.out.println("coorX = " + coorX + ", coorY = " + coorY + ", width = " + width + ", height = " + height);
        }

        videoPanel.setPanelBounds(coorX, coorY, width, height);

        // Enable the visible property.
        videoPanel.setPanelActive(true);
        videoPanel.showEPanel(true);
    }

    /**
     * Hands the list to the video panel, then enables and shows the panel.
     */
    private void setMaskItems(List loors) {
        videoPanel.setItems(loors);
        videoPanel.setPanelEnabled(true);
        videoPanel.showEPanel(true);
    }

    /**
     * Sets the PTZ protocol's driver id for selectedCamera. Nothing happens when no camera is
     * selected, when ptzIdArr has no values, or when the index is past their end. The id is cast
     * to byte.
     */
    final void selectPtzDriver() {
        if (selectedCamera >= 0) {
            if (deviceSettings.ptzIdArr.bytes != null) {
                if (selectedCamera < deviceSettings.ptzIdArr.bytes.length) {
                    deviceSettings.ptzController.driver.setState((byte) deviceSettings.ptzIdArr.bytes[selectedCamera]);
                }
            }
        }
    }

    /**
     * The driver is handed to the controller first, because hasDriver and hasPosition below read
     * it. Buttons whose position is missing are disabled here, and this method never enables them
     * again. load disables the four diagonals at the start of each load.
     */
    public final void onPtzDriverLoaded(ByteCursor byteCursor) {
        ptzController.setDriver(byteCursor);

        System.out.println("Ptz driver load");
        // Show the panel if PTZ is supported, and enabled.
        if (ptzController.hasDriver() && selectedCamera >= 0) {
            if (deviceSettings.ptzCamEnable.flags[selectedCamera]) {
                ptzPanel.setVisible(true);
                com.aldaza.codec.AppContext.setPanelEnabled(ptzPanel, true);
            }

            // hasPosition is checked with the same pairs the button handlers send. Group 2 with 0
            // to 3 covers northwest, northeast, southwest and southeast. Group 0 with 0 or 1
            // covers west or east, and group 1 with 0 or 1 covers north or south.
            if (ptzController.hasPosition(2, 0, false) == false) {
                this.ptzNorthWestButton.setEnabled(false);
            }

            if (ptzController.hasPosition(2, 1, false) == false) {
                this.ptzNorthEastButton.setEnabled(false);
            }

            if (ptzController.hasPosition(2, 2, false) == false) {
                this.ptzSouthWestButton.setEnabled(false);
            }

            if (ptzController.hasPosition(2, 3, false) == false) {
                this.ptzSouthEastButton.setEnabled(false);
            }
            if (ptzController.hasPosition(0, 0, false) == false) {
                this.ptzWestButton.setEnabled(false);
            }

            if (ptzController.hasPosition(0, 1, false) == false) {
                this.ptzEastButton.setEnabled(false);
            }

            if (ptzController.hasPosition(1, 0, false) == false) {
                this.ptzNorthButton.setEnabled(false);
            }

            if (ptzController.hasPosition(1, 1, false) == false) {
                this.ptzSouthButton.setEnabled(false);
            }

            // The driver id for the selected camera is set before polling starts.
            selectPtzDriver();

            ptzController.startPolling();
        } else {
            // With no driver, or no camera selected, the whole PTZ panel is disabled.
            com.aldaza.codec.AppContext.setPanelEnabled(ptzPanel, false);
        }
    }

    /**
     * Resets the page for a fresh load. The PTZ panel is enabled with its diagonals disabled until
     * a driver confirms them, PTZ is marked unavailable, and no camera is selected. Radios up to
     * cameraCount are shown, at most 32, and the rest are hidden.
     */
    @Override
    protected final void load() {
        com.aldaza.codec.AppContext.setPanelEnabled(ptzPanel, true);

        // Disable all buttons for diagonal movement.
        this.ptzNorthEastButton.setEnabled(false);
        this.ptzNorthWestButton.setEnabled(false);
        this.ptzSouthWestButton.setEnabled(false);
        this.ptzSouthEastButton.setEnabled(false);

        ptzAvailable = false;

        int size = deviceSettings.cameraCount.getCount();
        selectedCamera = -1; // Clear the camera selection.

        for (int i = 0; i < 32; i++) {
            if (i < size) {
                cameraRadios[i].setVisible(true);
                String cameraName = deviceSettings.camName.names[i];
                // cameraNames must hold a non-null string for each shown camera. An empty name
                // becomes a single space so the radio keeps a text line, the same way statusLabel
                // starts as " ".
                cameraName = ((cameraName.isEmpty()) ? " " : cameraName);
                cameraRadios[i].setText(cameraName);
            } else {
                cameraRadios[i].setVisible(false);
            }
        }

        // The player is bound only after the radios are set up.
        videoPanel.bindPlayer(session);
    }

    /**
     * Returns how many masks camera camId can hold. If any of the 32 camera entries in
     * maskSettings reports multipleMasks, every camera is counted from maskSettings. Otherwise the
     * count comes from maskCounts. The scan always covers 32 entries, whatever cameraCount is, so
     * cameras must hold 32 entries. A result of 0 keeps that camera's radio disabled.
     */
    private int getMaskCount(int camId) {

        boolean canSetMultipleMask = false;
        for (int i = 0; i < 32; i++) {
            if (deviceSettings.blockRecords.entries[i].enabled) {
                canSetMultipleMask = true;
                break;
            }
        }

        if (canSetMultipleMask) {
            return deviceSettings.blockRecords.entries[camId].count;
        } else {
            return deviceSettings.advPrivacyMaskTotal.bytes[camId];
        }
    }

    /**
     * Builds a fresh table model for selectedCamera on each call, so call it again after
     * selectedCamera changes. Cells are chosen by column class. SettingsTableBase cells get a
     * boolean renderer with PrivacyMaskEditor. ExtendedItemRef cells get a delete button bound to
     * the video panel. The model needs at least three columns, because columns 1 and 2 are
     * narrowed.
     */
    final void initMaskTable() {
        JTable maskTable = maskTablePanel.getTable();
        maskTable.setModel(new com.aldaza.ui.table.ChannelTableModel(session, selectedCamera));
        if (maskSelectionListener == null) {
            maskSelectionListener = new MaskTableSelectionListener(this);
            maskTable.getSelectionModel().addListSelectionListener(maskSelectionListener);
        }
        maskTable.getModel().addTableModelListener(tableListener);
        // Click selection is turned on here. initComponents leaves it off until the first model is
        // built.
        maskTablePanel.setClickSelectable(true);
        maskTablePanel.installCellRenderer();

        maskTable.setDefaultRenderer(com.aldaza.ui.table.SettingsTableBase.class, new com.aldaza.ui.table.BooleanCellRenderer());
        maskTable.setDefaultEditor(com.aldaza.ui.table.SettingsTableBase.class, new com.aldaza.ui.table.PrivacyMaskEditor());

        maskTable.setDefaultRenderer(com.aldaza.ui.table.ExtendedItemRef.class, new com.aldaza.ui.table.DeleteButtonRenderer(session));
        maskTable.setDefaultEditor(com.aldaza.ui.table.ExtendedItemRef.class, new com.aldaza.ui.table.MaskDeleteEditor(videoPanel));

        maskTable.getColumnModel().getColumn(1).setPreferredWidth(20);
        maskTable.getColumnModel().getColumn(2).setPreferredWidth(20);
        maskTable.setAutoResizeMode(maskTable.AUTO_RESIZE_ALL_COLUMNS);
        maskTablePanel.setContext(session);
    }

    /**
     * Mask changes are written to the socket as they are made, in savePrivacyMaskInfo and the
     * enable and disable handlers, so save has nothing pending and reports success.
     */
    @Override
    protected final boolean save() {
        return true;
    }

    /**
     * The frame is deselected only when a camera is selected. The scheduler request is removed by
     * the same name privacyMaskCallback was created with, so both names must change together.
     */
    @Override
    protected final void onClose() {
        super.onClose();

        if (this.selectedCamera >= 0) {
            videoPanel.deselectFrame(selectedCamera);
        }

        if (scheduler != null) {
            scheduler.cancelByName("AdvancePrivacyMaskCallback");
        }
    }

    /**
     * Starts movement while a PTZ button is held. In this class ptzController is assigned only in
     * onCameraPropertiesReceived when PTZ is available, so earlier presses are ignored. Pan and
     * tilt set a speed and then call move. Diagonals call runAction with group 2 and the same
     * index that hasPosition checks.
     */
    static void ptzButtonPressed(PrivacyMaskPanel panel, MouseEvent event) {
        if (panel.ptzController != null) {
            JButton source = (JButton) event.getSource();
            if (source == panel.ptzEastButton) {
                // setSpeed's second argument matches move's first: 0 for east and west, 1 for
                // north and south. The sign follows the direction, +3 for east and north and -3
                // for west and south.
                panel.ptzController.setValue(3, 0);
                panel.ptzController.startMove(0, 1, true);
                return;
            }
            if (source == panel.ptzNorthButton) {
                panel.ptzController.setValue(3, 1);
                panel.ptzController.startMove(1, 0, true);
                return;
            }
            if (source == panel.ptzNorthEastButton) {
                panel.ptzController.startMove(2, 1, true);
                return;
            }
            if (source == panel.ptzNorthWestButton) {
                panel.ptzController.startMove(2, 0, true);
                return;
            }
            if (source == panel.ptzSouthButton) {
                panel.ptzController.setValue(-3, 1);
                panel.ptzController.startMove(1, 1, true);
                return;
            }
            if (source == panel.ptzSouthEastButton) {
                panel.ptzController.startMove(2, 3, true);
                return;
            }
            if (source == panel.ptzSouthWestButton) {
                panel.ptzController.startMove(2, 2, true);
                return;
            }
            if (source == panel.ptzWestButton) {
                panel.ptzController.setValue(-3, 0);
                panel.ptzController.startMove(0, 0, true);
            }
        }
    }

    /**
     * Stops movement on release. Every pan or tilt release sends move(0, 0, false) whatever the
     * direction. Every diagonal release sends runAction(0, 1, false), the same arguments a
     * zoom-out release sends.
     */
    static void ptzButtonReleased(PrivacyMaskPanel panel, MouseEvent event) {
        if (panel.ptzController != null) {
            JButton source = (JButton) event.getSource();
            if (source == panel.ptzEastButton) {
                panel.ptzController.startMove(0, 0, false);
                return;
            }
            if (source == panel.ptzNorthButton) {
                panel.ptzController.startMove(0, 0, false);
                return;
            }
            if (source == panel.ptzNorthEastButton) {
                panel.ptzController.startMove(0, 1, false);
                return;
            }
            if (source == panel.ptzNorthWestButton) {
                panel.ptzController.startMove(0, 1, false);
                return;
            }
            if (source == panel.ptzSouthButton) {
                panel.ptzController.startMove(0, 0, false);
                return;
            }
            if (source == panel.ptzSouthEastButton) {
                panel.ptzController.startMove(0, 1, false);
                return;
            }
            if (source == panel.ptzSouthWestButton) {
                panel.ptzController.startMove(0, 1, false);
                return;
            }
            if (source == panel.ptzWestButton) {
                panel.ptzController.startMove(0, 0, false);
            }
        }
    }

    /**
     * Zoom in uses runAction(0, 0) and zoom out uses runAction(0, 1). A press sends true and the
     * matching release sends the same pair with false, so each press and release pair must stay
     * matched.
     */
    static void zoomButtonPressed(PrivacyMaskPanel panel, MouseEvent event) {
        if (panel.ptzController != null) {
            JButton source = (JButton) event.getSource();
            if (source == panel.zoomInButton) {
                panel.ptzController.startZoom(0, 0, true);
                return;
            }
            if (source == panel.zoomOutButton) {
                panel.ptzController.startZoom(0, 1, true);
            }
        }
    }

    static void zoomButtonReleased(PrivacyMaskPanel panel, MouseEvent event) {
        if (panel.ptzController != null) {
            JButton source = (JButton) event.getSource();
            if (source == panel.zoomInButton) {
                panel.ptzController.startZoom(0, 0, false);
                return;
            }
            if (source == panel.zoomOutButton) {
                panel.ptzController.startZoom(0, 1, false);
            }
        }
    }

    /**
     * Enables every mask slot of the selected camera and sends the full set, because sendMask
     * carries all masks of a camera at once. The count is read from maskSettings directly, not
     * through getMaskCount. selectedCamera must be a valid index here.
     */
    static void enableAllMasks(PrivacyMaskPanel panel, ActionEvent event) {
        com.aldaza.data.MaskData info = new com.aldaza.data.MaskData();
        info.count = panel.deviceSettings.blockRecords.entries[panel.selectedCamera].count;
        for (int i = 0; i < info.count; i++) {
            panel.deviceSettings.blockRecords.entries[panel.selectedCamera].enabledFlags.set(i, true);
            // buildMaskList runs once per slot, so after the loop maskList holds the final state
            // of every slot.
            com.aldaza.codec.AppContext.buildMaskList(panel.deviceSettings, panel.selectedCamera, panel.maskList);
            info.addPoint(new Point2D.Float((float) ((Point2D) panel.deviceSettings.blockRecords.entries[panel.selectedCamera].points.get(i)).getX(),
                    (float) ((Point2D) panel.deviceSettings.blockRecords.entries[panel.selectedCamera].points.get(i)).getY()));
            info.addWidth(((Integer) panel.deviceSettings.blockRecords.entries[panel.selectedCamera].widths.get(i)).intValue());
            info.addHeight((Integer) panel.deviceSettings.blockRecords.entries[panel.selectedCamera].heights.get(i));
            info.addEnabled(((Boolean) panel.deviceSettings.blockRecords.entries[panel.selectedCamera].enabledFlags.get(i)).booleanValue());
        }
        panel.mainControl.settingPacket.sendMask((byte) panel.selectedCamera, info);
        panel.socket.write(panel.mainControl.settingPacket);
        // The selected row is read before fireTableDataChanged clears the selection, then selected
        // again.
        int selectedRow = panel.maskTablePanel.getTable().getSelectedRow();
        ((com.aldaza.ui.table.ChannelTableModel) panel.maskTablePanel.getTable().getModel()).fireTableDataChanged();
        panel.maskTablePanel.getTable().getSelectionModel().addSelectionInterval(selectedRow, selectedRow);
        panel.setMaskItems(panel.maskList);
    }

    /**
     * Same steps as enableAllMasks, with every slot disabled. The two methods must stay in step.
     */
    static void disableAllMasks(PrivacyMaskPanel panel, ActionEvent event) {
        com.aldaza.data.MaskData info = new com.aldaza.data.MaskData();
        info.count = panel.deviceSettings.blockRecords.entries[panel.selectedCamera].count;
        for (int i = 0; i < info.count; i++) {
            panel.deviceSettings.blockRecords.entries[panel.selectedCamera].enabledFlags.set(i, false);
            com.aldaza.codec.AppContext.buildMaskList(panel.deviceSettings, panel.selectedCamera, panel.maskList);
            info.addPoint(new Point2D.Float((float) ((Point2D) panel.deviceSettings.blockRecords.entries[panel.selectedCamera].points.get(i)).getX(),
                    (float) ((Point2D) panel.deviceSettings.blockRecords.entries[panel.selectedCamera].points.get(i)).getY()));
            info.addWidth(((Integer) panel.deviceSettings.blockRecords.entries[panel.selectedCamera].widths.get(i)).intValue());
            info.addHeight((Integer) panel.deviceSettings.blockRecords.entries[panel.selectedCamera].heights.get(i));
            info.addEnabled(((Boolean) panel.deviceSettings.blockRecords.entries[panel.selectedCamera].enabledFlags.get(i)).booleanValue());
        }
        panel.mainControl.settingPacket.sendMask((byte) panel.selectedCamera, info);
        panel.socket.write(panel.mainControl.settingPacket);
        // The selected row is read before fireTableDataChanged clears the selection, then selected
        // again.
        int selectedRow = panel.maskTablePanel.getTable().getSelectedRow();
        ((com.aldaza.ui.table.ChannelTableModel) panel.maskTablePanel.getTable().getModel()).fireTableDataChanged();
        panel.maskTablePanel.getTable().getSelectionModel().addSelectionInterval(selectedRow, selectedRow);
        panel.setMaskItems(panel.maskList);
    }

    /**
     * Switches editing to the camera whose radio fired. The previous frame is deselected before
     * selectedCamera changes, because deselectFrame takes the old index. The radio is searched
     * only among the first cameraCount entries, and index stays -1 if it is not found there.
     */
    static void cameraRadioSelected(PrivacyMaskPanel panel, ActionEvent event) {
        JRadioButton source = (JRadioButton) event.getSource();
        int count = panel.deviceSettings.cameraCount.getCount();
        int index = -1;
        if (panel.selectedCamera > -1) {
            panel.videoPanel.deselectFrame(panel.selectedCamera);
        }
        for (int i = 0; i < count; i++) {
            if (source == panel.cameraRadios[i]) {
                index = i;
                break;
            }
        }
        // The stream is reset, then the camera is sent, then the stream configuration, matching
        // onCameraPropertiesReceived.
        panel.deviceState.loadVideoRatioSetting();
        panel.selectedCamera = index;
        panel.mainControl.resetPacket.setByteParam(panel.selectedCamera);
        panel.socket.write(panel.mainControl.resetPacket);
        panel.mainControl.boolPacket.writeCommand2(panel.deviceState.videoRatio.value);
        panel.socket.write(panel.mainControl.boolPacket);
        panel.videoPanel.selectFrame(panel.selectedCamera);
        if (panel.deviceSettings.ptzCamEnable.flags[panel.selectedCamera]) {
            panel.ptzPanel.setVisible(true);
            panel.selectPtzDriver();
        } else {
            panel.ptzPanel.setVisible(false);
        }
        panel.statusLabel.setText(panel.strings.getString("choose_a_mask_for_setting"));
        // Mask info for the new camera is requested, and MaskInfoReceivedHandler receives the
        // result.
        panel.scheduler.addRequest(new MaskInfoReceivedHandler(panel, panel), panel.deviceSettings.regNumber, 9999999, null, null);
        // resetAlarm(-1) (no mask highlighted) is written only after the mask-info request is queued.
        panel.mainControl.multiPacket.resetAlarm((byte) -1);
        panel.socket.write(panel.mainControl.multiPacket);
    }

    /**
     * Runs once camera properties have arrived. It enables the radio of every camera that can hold
     * masks, selects the first such camera, and marks PTZ available if any of those cameras has
     * PTZ enabled. It then points the video at the selected camera, queues the scale and mask-size
     * requests, and loads or downloads the PTZ driver.
     */
    static void onCameraPropertiesReceived(PrivacyMaskPanel panel) {
        boolean first = true;
        int count = panel.deviceSettings.cameraCount.getCount();
        // Only the first cameraCount radios are touched. The rest keep the visibility that load
        // gave them.
        for (int i = 0; i < 32; i++) {
            if (i < count) {
                if (panel.getMaskCount(i) != 0) {
                    panel.cameraRadios[i].setEnabled(true);
                    // Select the first camera that supports masks.
                    if (first) {
                        first = false;
                        panel.cameraRadios[i].setSelected(true);
                        panel.selectedCamera = i;
                    }
                    if (panel.deviceSettings.ptzCamEnable.flags[i] && !panel.ptzAvailable) {
                        panel.ptzAvailable = true;
                    }
                } else {
                    panel.cameraRadios[i].setEnabled(false);
                }
            }
        }
        // With no camera that can hold masks, the mask and PTZ panels are disabled.
        if (panel.selectedCamera < 0) {
            com.aldaza.codec.AppContext.setPanelEnabled(panel.maskScrollPane, false);
            com.aldaza.codec.AppContext.setPanelEnabled(panel.ptzPanel, false);
            // The steps below index the cameras with selectedCamera, so they need one.
            return;
        } else {
            // The stream is reset and edit mode 0 is sent. Then the camera is chosen before its
            // stream configuration is sent, the same order cameraRadioSelected uses.
            panel.deviceState.loadVideoRatioSetting();
            panel.mainControl.multiPacket.setMode((byte) 0);
            panel.socket.write(panel.mainControl.multiPacket);
            panel.mainControl.resetPacket.setByteParam(panel.selectedCamera);
            panel.socket.write(panel.mainControl.resetPacket);
            panel.mainControl.boolPacket.writeCommand2(panel.deviceState.videoRatio.value);
            panel.socket.write(panel.mainControl.boolPacket);
            panel.videoPanel.selectFrame(panel.selectedCamera);
            panel.maskIndex = 0;
            panel.videoPanel.showDPanel(false);
        }
        panel.scheduler.addRequest(new ScaleReceivedHandler(panel, panel), panel.deviceSettings.advPrivacyScreenWidth, 9999999, null, null);
        panel.videoPanel.showDPanel(true);
        // Mask height and width are fetched in one batch, and the result goes to
        // privacyMaskCallback. onClose removes that request by its name.
        com.aldaza.data.RecordGroup request = new com.aldaza.data.RecordGroup(panel.session);
        request.children.add(panel.deviceSettings.advPrivacyHeight);
        request.children.add(panel.deviceSettings.advPrivacyWidth);
        panel.scheduler.addRequest(panel.privacyMaskCallback, request, 9999999, null, null);
        if (panel.ptzAvailable) {
            panel.environment.getPtzDir();
            panel.ptzController = panel.deviceSettings.ptzController;
            // The driver file is created once and reused on later calls.
            if (panel.driverFile == null) {
                panel.driverFile = new DriverFile(panel.session);
            }
            ByteCursor driver;
            if ((driver = panel.driverFile.loadDriver(panel.deviceSettings.ptzDriverCode.value)) == null) {
                System.out.print("Start download ptz driver.");
                // deviceState.downloader is shared state. While it holds a download, no second one
                // is started and a busy message is shown instead, so no driver is loaded on this
                // pass.
                if (panel.deviceState.activeTransfer != null) {
                    com.aldaza.ui.MessageDialog dialog = new com.aldaza.ui.MessageDialog(panel.session, panel.strings.getString("warning"),
                            panel.strings.getString("sever_busy_please_wait"), null);
                    panel.session.dialogs.show(dialog);
                } else {
                    panel.deviceState.activeTransfer = new MemoryDownload(panel.session);
                    panel.memoryDownload = (MemoryDownload) panel.deviceState.activeTransfer;
                    panel.memoryDownload.setListener(new PtzDriverDownloadHandler(panel, panel));
                    // The download result goes to PtzDriverDownloadHandler. A driver already found
                    // in the driver file goes straight to onPtzDriverLoaded instead.
                    panel.memoryDownload.download("/etc/rx/ptz_drivers", "web.ptz");
                }
            } else {
                panel.onPtzDriverLoaded(driver);
            }
        }
        if (!panel.deviceSettings.ptzCamEnable.flags[panel.selectedCamera]) {
            panel.ptzPanel.setVisible(false);
        }
        // initComponents leaves the mask pane hidden and disabled, and this is where it is shown.
        panel.maskScrollPane.setVisible(true);
        com.aldaza.codec.AppContext.setPanelEnabled(panel.maskScrollPane, true);
        panel.initMaskTable();
        panel.statusLabel.setText(panel.strings.getString("choose_a_mask_for_setting"));
    }

    static void applyMaskItems(PrivacyMaskPanel panel, List list) {
        panel.setMaskItems(list);
    }

    /**
     * Writes the edited rectangle back into the selected mask slot and resends every mask of the
     * camera, since sendMask takes the whole set at once. A zero width or height means no
     * rectangle was drawn, and then nothing is stored or sent.
     */
    static void savePrivacyMaskInfo(PrivacyMaskPanel panel) {
        if (panel.deviceSettings.advPrivacyWidth.value != 0 && panel.deviceSettings.advPrivacyHeight.value != 0
                && panel.selectedMask >= 0 && panel.selectedMask < panel.getMaskCount(panel.selectedCamera)) {
            // Position is stored as a fraction of the on-screen scale, while size is stored in
            // 640x480 units. Example with scaleX 320: maskX 160 stores 0.5, and maskWidth 80
            // stores 80 / 320 * 640 = 160. showPrivacyMask reverses both formulas, so the two
            // places must change together.
            float x = (float) panel.deviceSettings.advPrivacyCornerX.value / panel.deviceSettings.advPrivacyScreenWidth.value;
            float y = (float) panel.deviceSettings.advPrivacyCornerY.value / panel.deviceSettings.advPrivacyScreenHeight.value;
            // The int cast truncates toward zero, so a stored size can come out one unit smaller
            // than the exact quotient.
            int width = (int) ((float) panel.deviceSettings.advPrivacyWidth.value / panel.deviceSettings.advPrivacyScreenWidth.value * 640.0F);
            int height = (int) ((float) panel.deviceSettings.advPrivacyHeight.value / panel.deviceSettings.advPrivacyScreenHeight.value * 480.0F);
            System.out.println("savePrivacyMaskInfo, numOfMask = " + panel.getMaskCount(panel.selectedCamera) + ", x = " + x + ", y = " + y
                    + ", width = " + width + ", height = " + height);
            com.aldaza.data.MaskData info = new com.aldaza.data.MaskData();
            info.count = panel.getMaskCount(panel.selectedCamera);
            for (int i = 0; i < info.count; i++) {
                // Only the slot at selectedMask takes the new rectangle, and it is forced enabled.
                // All other slots are copied unchanged from maskSettings.
                if (i == panel.selectedMask) {
                    info.addPoint(new Point2D.Float(x, y));
                    info.addWidth(width);
                    info.addHeight(height);
                    info.addEnabled(true);
                    panel.deviceSettings.blockRecords.entries[panel.selectedCamera].points.set(i, new Point2D.Float(x, y));
                    panel.deviceSettings.blockRecords.entries[panel.selectedCamera].widths.set(i, width);
                    panel.deviceSettings.blockRecords.entries[panel.selectedCamera].heights.set(i, height);
                    panel.deviceSettings.blockRecords.entries[panel.selectedCamera].enabledFlags.set(i, true);
                } else {
                    info.addPoint(new Point2D.Float((float) ((Point2D) panel.deviceSettings.blockRecords.entries[panel.selectedCamera].points.get(i)).getX(),
                            (float) ((Point2D) panel.deviceSettings.blockRecords.entries[panel.selectedCamera].points.get(i)).getY()));
                    info.addWidth(((Integer) panel.deviceSettings.blockRecords.entries[panel.selectedCamera].widths.get(i)).intValue());
                    info.addHeight((Integer) panel.deviceSettings.blockRecords.entries[panel.selectedCamera].heights.get(i));
                    info.addEnabled(((Boolean) panel.deviceSettings.blockRecords.entries[panel.selectedCamera].enabledFlags.get(i)).booleanValue());
                }
            }
            panel.mainControl.settingPacket.sendMask((byte) panel.selectedCamera, info);
            panel.socket.write(panel.mainControl.settingPacket);
            // fireTableDataChanged clears the table selection, so the selected row is read first
            // and selected again afterwards.
            int selectedRow = panel.maskTablePanel.getTable().getSelectedRow();
            ((com.aldaza.ui.table.ChannelTableModel) panel.maskTablePanel.getTable().getModel()).fireTableDataChanged();
            panel.maskTablePanel.getTable().getSelectionModel().addSelectionInterval(selectedRow, selectedRow);
            // The edit panel is deactivated before showPrivacyMask activates it again at the
            // stored, rescaled bounds.
            panel.videoPanel.setPanelActive(false);
            panel.showPrivacyMask(panel.selectedCamera, panel.selectedMask);
            com.aldaza.codec.AppContext.buildMaskList(panel.deviceSettings, panel.selectedCamera, panel.maskList);
            panel.setMaskItems(panel.maskList);
            panel.videoPanel.refreshOverlay();
        }
    }

    /**
     * Sends the drawn rectangle for selectedMask to the device, after multiplying it by ratioX and
     * ratioY. The same multiPacket is refilled and written three times in this order: region,
     * mask state 1, then the commit (setEnabled). Each fill must be written before the next one overwrites the
     * packet.
     */
    static void sendHighlightRegion(PrivacyMaskPanel panel) {
        int x = (int) (panel.deviceSettings.advPrivacyCornerX.value * panel.ratioX);
        int y = (int) (panel.deviceSettings.advPrivacyCornerY.value * panel.ratioY);
        int width = (int) (panel.deviceSettings.advPrivacyWidth.value * panel.ratioX);
        int height = (int) (panel.deviceSettings.advPrivacyHeight.value * panel.ratioY);
        byte[] xBytes = new byte[2];
        byte[] yBytes = new byte[2];
        byte[] widthBytes = new byte[2];
        byte[] heightBytes = new byte[2];
        // intToBytes fills two bytes per value. setMaskRect takes element 1 before element 0 for
        // each value, and that pairing must hold for all four values.
        com.aldaza.codec.AppContext.intToBytes(xBytes, x);
        com.aldaza.codec.AppContext.intToBytes(yBytes, y);
        com.aldaza.codec.AppContext.intToBytes(widthBytes, width);
        com.aldaza.codec.AppContext.intToBytes(heightBytes, height);
        panel.mainControl.multiPacket.setMaskRect((byte) panel.selectedCamera, (byte) panel.selectedMask, (byte) 0,
                xBytes[1], xBytes[0], yBytes[1], yBytes[0], widthBytes[1], widthBytes[0], heightBytes[1], heightBytes[0]);
        panel.socket.write(panel.mainControl.multiPacket);
        panel.mainControl.multiPacket.setPolicy((byte) panel.selectedCamera, (byte) panel.selectedMask, (byte) 1);
        panel.socket.write(panel.mainControl.multiPacket);
        panel.mainControl.multiPacket.setEnabled();
        panel.socket.write(panel.mainControl.multiPacket);
        // Drawing is turned off and the mask panel disabled afterwards, so no new rectangle can be
        // drawn until they are enabled again.
        panel.videoPanel.setBorder(panel.emptyBorder);
        panel.videoPanel.refreshOverlay();
        panel.videoPanel.showDPanel(false);
        com.aldaza.codec.AppContext.setPanelEnabled(panel.maskPanel, false);
    }

    /**
     * When debugDump is set, prints the mask counts and sizes for all 32 camera entries. It then
     * hides the edit panel, rebuilds and shows the mask list for selectedCamera, and rebuilds the
     * table.
     */
    static void onPrivacyMaskInfoReceived(PrivacyMaskPanel panel) {
        if (panel.debugDump) {
            for (int i = 0; i < 32; i++) {
                System.out.println("camId = " + i + ", total mask = " + panel.deviceSettings.blockRecords.entries[i].count);
                for (int j = 0; j < panel.deviceSettings.blockRecords.entries[i].count; j++) {
                    System.out.println("maskId = " + j + ", mask width = " + panel.deviceSettings.blockRecords.entries[i].widths.get(j)
                            + ", mask height = " + panel.deviceSettings.blockRecords.entries[i].heights.get(j));
                }
            }
        }
        panel.videoPanel.setPanelActive(false);
        com.aldaza.codec.AppContext.buildMaskList(panel.deviceSettings, panel.selectedCamera, panel.maskList);
        panel.setMaskItems(panel.maskList);
        panel.initMaskTable();
    }

    static void ptzButtonKeyPressed(PrivacyMaskPanel panel) {
    }

    static void ptzButtonKeyReleased(PrivacyMaskPanel panel) {
    }

    static void ptzButtonKeyTyped(PrivacyMaskPanel panel) {
    }

    /**
     * Builds the page with GroupLayout. Radios sit in two columns, odd numbers on the left and
     * even numbers on the right, two to a row. The mask pane starts hidden and disabled.
     */
    private void initComponents() {
        cameraGroup = new ButtonGroup();
        mainScrollPane = new JScrollPane();
        contentPanel = new JPanel();
        videoPanel = new com.aldaza.ui4.VideoPanel();
        ptzPanel = new JPanel();
        ptzWestButton = new JButton();
        ptzNorthWestButton = new JButton();
        ptzNorthButton = new JButton();
        ptzNorthEastButton = new JButton();
        ptzEastButton = new JButton();
        ptzSouthEastButton = new JButton();
        ptzSouthButton = new JButton();
        ptzSouthWestButton = new JButton();
        zoomInButton = new JButton();
        zoomOutButton = new JButton();
        maskScrollPane = new JScrollPane();
        maskPanel = new JPanel();
        maskTablePanel = new com.aldaza.ui.table.RowHeaderTablePanel();
        enableAllButton = new JButton();
        disableAllButton = new JButton();
        cameraScrollPane = new JScrollPane();
        cameraPanel = new JPanel();
        cameraRadio1 = new JRadioButton();
        cameraRadio2 = new JRadioButton();
        cameraRadio3 = new JRadioButton();
        cameraRadio4 = new JRadioButton();
        cameraRadio5 = new JRadioButton();
        cameraRadio6 = new JRadioButton();
        cameraRadio7 = new JRadioButton();
        cameraRadio8 = new JRadioButton();
        cameraRadio9 = new JRadioButton();
        cameraRadio10 = new JRadioButton();
        cameraRadio11 = new JRadioButton();
        cameraRadio12 = new JRadioButton();
        cameraRadio13 = new JRadioButton();
        cameraRadio14 = new JRadioButton();
        cameraRadio15 = new JRadioButton();
        cameraRadio16 = new JRadioButton();
        cameraRadio17 = new JRadioButton();
        cameraRadio18 = new JRadioButton();
        cameraRadio19 = new JRadioButton();
        cameraRadio20 = new JRadioButton();
        cameraRadio21 = new JRadioButton();
        cameraRadio22 = new JRadioButton();
        cameraRadio23 = new JRadioButton();
        cameraRadio24 = new JRadioButton();
        cameraRadio25 = new JRadioButton();
        cameraRadio26 = new JRadioButton();
        cameraRadio27 = new JRadioButton();
        cameraRadio28 = new JRadioButton();
        cameraRadio29 = new JRadioButton();
        cameraRadio30 = new JRadioButton();
        cameraRadio31 = new JRadioButton();
        cameraRadio32 = new JRadioButton();
        statusLabel = new JLabel();

        setAutoscrolls(true);

        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        videoPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("video")));

        ResourceBundle bundle1 = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());
        ptzPanel.setBorder(BorderFactory.createTitledBorder(bundle1.getString("ptz")));

        ptzWestButton.setBackground(new Color(204, 204, 204));
        ptzWestButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/ic_ptz_w.png"))); // NOI18N
        ptzWestButton.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        ptzWestButton.setBorderPainted(false);
        ptzWestButton.setMaximumSize(new Dimension(35, 35));
        ptzWestButton.setPreferredSize(new Dimension(35, 35));
        ptzWestButton.addMouseListener(new PtzWestMouseHandler(this));

        ptzNorthWestButton.setBackground(new Color(204, 204, 204));
        ptzNorthWestButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/ic_ptz_nw.png"))); // NOI18N
        ptzNorthWestButton.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        ptzNorthWestButton.setBorderPainted(false);
        ptzNorthWestButton.setMaximumSize(new Dimension(35, 35));
        ptzNorthWestButton.setPreferredSize(new Dimension(35, 35));
        ptzNorthWestButton.addMouseListener(new PtzNorthWestMouseHandler(this));
        ptzNorthWestButton.addKeyListener(new PtzNorthWestKeyHandler(this));

        ptzNorthButton.setBackground(new Color(204, 204, 204));
        ptzNorthButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/ic_ptz_n.png"))); // NOI18N
        ptzNorthButton.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        ptzNorthButton.setBorderPainted(false);
        ptzNorthButton.setMaximumSize(new Dimension(35, 35));
        ptzNorthButton.setPreferredSize(new Dimension(35, 35));
        ptzNorthButton.addMouseListener(new PtzNorthMouseHandler(this));
        ptzNorthButton.addKeyListener(new PtzNorthKeyHandler(this));

        ptzNorthEastButton.setBackground(new Color(204, 204, 204));
        ptzNorthEastButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/ic_ptz_ne.png"))); // NOI18N
        ptzNorthEastButton.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        ptzNorthEastButton.setBorderPainted(false);
        ptzNorthEastButton.setMaximumSize(new Dimension(35, 35));
        ptzNorthEastButton.setPreferredSize(new Dimension(35, 35));
        ptzNorthEastButton.addMouseListener(new PtzNorthEastMouseHandler(this));
        ptzNorthEastButton.addKeyListener(new PtzNorthEastKeyHandler(this));

        ptzEastButton.setBackground(new Color(204, 204, 204));
        ptzEastButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/ic_ptz_e.png"))); // NOI18N
        ptzEastButton.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        ptzEastButton.setBorderPainted(false);
        ptzEastButton.addMouseListener(new PtzEastMouseHandler(this));

        ptzSouthEastButton.setBackground(new Color(204, 204, 204));
        ptzSouthEastButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/ic_ptz_se.png"))); // NOI18N
        ptzSouthEastButton.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        ptzSouthEastButton.setBorderPainted(false);
        ptzSouthEastButton.setMaximumSize(new Dimension(35, 35));
        ptzSouthEastButton.setPreferredSize(new Dimension(35, 35));
        ptzSouthEastButton.addMouseListener(new PtzSouthEastMouseHandler(this));
        ptzSouthEastButton.addKeyListener(new PtzSouthEastKeyHandler(this));

        ptzSouthButton.setBackground(new Color(204, 204, 204));
        ptzSouthButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/ic_ptz_s.png"))); // NOI18N
        ptzSouthButton.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        ptzSouthButton.setBorderPainted(false);
        ptzSouthButton.setMaximumSize(new Dimension(35, 35));
        ptzSouthButton.setPreferredSize(new Dimension(35, 35));
        ptzSouthButton.addMouseListener(new PtzSouthMouseHandler(this));

        ptzSouthWestButton.setBackground(new Color(204, 204, 204));
        ptzSouthWestButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/ic_ptz_sw.png"))); // NOI18N
        ptzSouthWestButton.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        ptzSouthWestButton.setBorderPainted(false);
        ptzSouthWestButton.setMaximumSize(new Dimension(35, 35));
        ptzSouthWestButton.setPreferredSize(new Dimension(35, 35));
        ptzSouthWestButton.addMouseListener(new PtzSouthWestMouseHandler(this));
        ptzSouthWestButton.addKeyListener(new PtzSouthWestKeyHandler(this));

        zoomInButton.setBackground(new Color(204, 204, 204));
        zoomInButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/ic_zoom_in.png"))); // NOI18N
        zoomInButton.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        zoomInButton.setBorderPainted(false);
        zoomInButton.addMouseListener(new ZoomInMouseHandler(this));

        zoomOutButton.setBackground(new Color(204, 204, 204));
        zoomOutButton.setIcon(new ImageIcon(getClass().getResource("/com/Drawable/ic_zoom_out.png"))); // NOI18N
        zoomOutButton.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        zoomOutButton.setBorderPainted(false);
        zoomOutButton.addMouseListener(new ZoomOutMouseHandler(this));

        GroupLayout ptzPanelLayout = new GroupLayout(ptzPanel);
        ptzPanel.setLayout(ptzPanelLayout);
        ptzPanelLayout.setHorizontalGroup(
                ptzPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(ptzPanelLayout.createSequentialGroup()
                .addGroup(ptzPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(ptzPanelLayout.createSequentialGroup()
                .addComponent(ptzNorthWestButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ptzNorthButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(zoomInButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addComponent(ptzWestButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ptzPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(ptzEastButton)
                .addComponent(zoomOutButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addComponent(ptzNorthEastButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGroup(ptzPanelLayout.createSequentialGroup()
                .addComponent(ptzSouthWestButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ptzSouthButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ptzSouthEastButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        ptzPanelLayout.setVerticalGroup(
                ptzPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(ptzPanelLayout.createSequentialGroup()
                .addGroup(ptzPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(zoomInButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addComponent(zoomOutButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
                .addGap(16, 16, 16)
                .addGroup(ptzPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(ptzNorthWestButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addComponent(ptzNorthButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addComponent(ptzNorthEastButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ptzPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(ptzPanelLayout.createSequentialGroup()
                .addGroup(ptzPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(ptzWestButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addComponent(ptzEastButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ptzPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(ptzSouthWestButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addComponent(ptzSouthEastButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)))
                .addComponent(ptzSouthButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(103, Short.MAX_VALUE))
        );

        maskScrollPane.setBorder(BorderFactory.createTitledBorder(bundle.getString("mask")));
        maskScrollPane.setHorizontalScrollBar(null);

        maskTablePanel.setClickSelectable(false);

        enableAllButton.setText(bundle1.getString("enable_all"));
        enableAllButton.addActionListener(new EnableAllAction(this));

        disableAllButton.setText(bundle1.getString("disable_all"));
        disableAllButton.addActionListener(new DisableAllAction(this));

        GroupLayout maskPanelLayout = new GroupLayout(maskPanel);
        maskPanel.setLayout(maskPanelLayout);
        maskPanelLayout.setHorizontalGroup(
                maskPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(maskPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(maskPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(maskTablePanel, GroupLayout.PREFERRED_SIZE, 276, GroupLayout.PREFERRED_SIZE)
                .addGroup(maskPanelLayout.createSequentialGroup()
                .addComponent(enableAllButton)
                .addGap(18, 18, 18)
                .addComponent(disableAllButton)))
                .addContainerGap())
        );
        maskPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{disableAllButton, enableAllButton});

        maskPanelLayout.setVerticalGroup(
                maskPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(maskPanelLayout.createSequentialGroup()
                .addComponent(maskTablePanel, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(maskPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(disableAllButton)
                .addComponent(enableAllButton))
                .addContainerGap())
        );

        maskScrollPane.setViewportView(maskPanel);

        cameraScrollPane.setBorder(BorderFactory.createTitledBorder(bundle.getString("camera_name")));
        cameraScrollPane.setHorizontalScrollBar(null);

        // cameraRadio1 starts selected, which matches the initial selectedCamera value of 0.
        cameraGroup.add(cameraRadio1);
        cameraRadio1.setSelected(true);
        cameraRadio1.setText(bundle1.getString("camera_1"));
        cameraRadio1.addActionListener(new CameraRadio1Action(this));

        cameraGroup.add(cameraRadio2);
        cameraRadio2.setText(bundle1.getString("camera_2"));
        cameraRadio2.addActionListener(new CameraRadio2Action(this));

        cameraGroup.add(cameraRadio3);
        cameraRadio3.setText(bundle1.getString("camera_3"));
        cameraRadio3.addActionListener(new CameraRadio3Action(this));

        cameraGroup.add(cameraRadio4);
        cameraRadio4.setText(bundle1.getString("camera_4"));
        cameraRadio4.addActionListener(new CameraRadio4Action(this));

        cameraGroup.add(cameraRadio5);
        cameraRadio5.setText(bundle1.getString("camera_5"));
        cameraRadio5.addActionListener(new CameraRadio5Action(this));

        cameraGroup.add(cameraRadio6);
        cameraRadio6.setText(bundle1.getString("camera_6"));
        cameraRadio6.addActionListener(new CameraRadio6Action(this));

        cameraGroup.add(cameraRadio7);
        cameraRadio7.setText(bundle1.getString("camera_7"));
        cameraRadio7.addActionListener(new CameraRadio7Action(this));

        cameraGroup.add(cameraRadio8);
        cameraRadio8.setText(bundle1.getString("camera_8"));
        cameraRadio8.addActionListener(new CameraRadio8Action(this));

        cameraGroup.add(cameraRadio9);
        cameraRadio9.setText(bundle1.getString("camera_9"));
        cameraRadio9.addActionListener(new CameraRadio9Action(this));

        cameraGroup.add(cameraRadio10);
        cameraRadio10.setText(bundle1.getString("camera_10"));
        cameraRadio10.addActionListener(new CameraRadio10Action(this));

        cameraGroup.add(cameraRadio11);
        cameraRadio11.setText(bundle1.getString("camera_11"));
        cameraRadio11.addActionListener(new CameraRadio11Action(this));

        cameraGroup.add(cameraRadio12);
        cameraRadio12.setText(bundle1.getString("camera_12"));
        cameraRadio12.addActionListener(new CameraRadio12Action(this));

        cameraGroup.add(cameraRadio13);
        cameraRadio13.setText(bundle1.getString("camera_13"));
        cameraRadio13.addActionListener(new CameraRadio13Action(this));

        cameraGroup.add(cameraRadio14);
        cameraRadio14.setText(bundle1.getString("camera_14"));
        cameraRadio14.addActionListener(new CameraRadio14Action(this));

        cameraGroup.add(cameraRadio15);
        cameraRadio15.setText(bundle1.getString("camera_15"));
        cameraRadio15.addActionListener(new CameraRadio15Action(this));

        cameraGroup.add(cameraRadio16);
        cameraRadio16.setText(bundle1.getString("camera_16"));
        cameraRadio16.addActionListener(new CameraRadio16Action(this));

        cameraGroup.add(cameraRadio17);
        cameraRadio17.setText(bundle1.getString("camera_17"));
        cameraRadio17.addActionListener(new CameraRadio17Action(this));

        cameraGroup.add(cameraRadio18);
        cameraRadio18.setText(bundle1.getString("camera_18"));
        cameraRadio18.addActionListener(new CameraRadio18Action(this));

        cameraGroup.add(cameraRadio19);
        cameraRadio19.setText(bundle1.getString("camera_19"));
        cameraRadio19.addActionListener(new CameraRadio19Action(this));

        cameraGroup.add(cameraRadio20);
        cameraRadio20.setText(bundle1.getString("camera_20"));
        cameraRadio20.addActionListener(new CameraRadio20Action(this));

        cameraGroup.add(cameraRadio21);
        cameraRadio21.setText(bundle1.getString("camera_21"));
        cameraRadio21.addActionListener(new CameraRadio21Action(this));

        cameraGroup.add(cameraRadio22);
        cameraRadio22.setText(bundle1.getString("camera_22"));
        cameraRadio22.addActionListener(new CameraRadio22Action(this));

        cameraGroup.add(cameraRadio23);
        cameraRadio23.setText(bundle1.getString("camera_23"));
        cameraRadio23.addActionListener(new CameraRadio23Action(this));

        cameraGroup.add(cameraRadio24);
        cameraRadio24.setText(bundle1.getString("camera_24"));
        cameraRadio24.addActionListener(new CameraRadio24Action(this));

        cameraGroup.add(cameraRadio25);
        cameraRadio25.setText(bundle1.getString("camera_25"));
        cameraRadio25.addActionListener(new CameraRadio25Action(this));

        cameraGroup.add(cameraRadio26);
        cameraRadio26.setText(bundle1.getString("camera_26"));
        cameraRadio26.addActionListener(new CameraRadio26Action(this));

        cameraGroup.add(cameraRadio27);
        cameraRadio27.setText(bundle1.getString("camera_27"));
        cameraRadio27.addActionListener(new CameraRadio27Action(this));

        cameraGroup.add(cameraRadio28);
        cameraRadio28.setText(bundle1.getString("camera_28"));
        cameraRadio28.addActionListener(new CameraRadio28Action(this));

        cameraGroup.add(cameraRadio29);
        cameraRadio29.setText(bundle1.getString("camera_29"));
        cameraRadio29.addActionListener(new CameraRadio29Action(this));

        cameraGroup.add(cameraRadio30);
        cameraRadio30.setText(bundle1.getString("camera_30"));
        cameraRadio30.addActionListener(new CameraRadio30Action(this));

        cameraGroup.add(cameraRadio31);
        cameraRadio31.setText(bundle1.getString("camera_31"));
        cameraRadio31.addActionListener(new CameraRadio31Action(this));

        cameraGroup.add(cameraRadio32);
        cameraRadio32.setText(bundle1.getString("camera_32"));
        cameraRadio32.addActionListener(new CameraRadio32Action(this));

        GroupLayout cameraPanelLayout = new GroupLayout(cameraPanel);
        cameraPanel.setLayout(cameraPanelLayout);
        cameraPanelLayout.setHorizontalGroup(
                cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(cameraPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cameraRadio1, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addComponent(cameraRadio3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addComponent(cameraRadio7, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addComponent(cameraRadio9, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addComponent(cameraRadio11, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addComponent(cameraRadio15, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addComponent(cameraRadio17, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addComponent(cameraRadio19, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addComponent(cameraRadio21, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addComponent(cameraRadio23, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addComponent(cameraRadio25, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addComponent(cameraRadio27, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addComponent(cameraRadio29, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addComponent(cameraRadio31, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addComponent(cameraRadio5, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addComponent(cameraRadio13, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cameraRadio2, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addComponent(cameraRadio4, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addComponent(cameraRadio6, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addComponent(cameraRadio10, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addComponent(cameraRadio12, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addComponent(cameraRadio14, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addComponent(cameraRadio16, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addComponent(cameraRadio8, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addComponent(cameraRadio18, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addComponent(cameraRadio20, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addComponent(cameraRadio22, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addComponent(cameraRadio24, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addComponent(cameraRadio26, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addComponent(cameraRadio28, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addComponent(cameraRadio30, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addComponent(cameraRadio32, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE))
                .addGap(20, 20, 20))
        );
        cameraPanelLayout.setVerticalGroup(
                cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(cameraPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cameraRadio1)
                .addComponent(cameraRadio2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cameraRadio4)
                .addComponent(cameraRadio3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cameraRadio6)
                .addComponent(cameraRadio5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cameraRadio8)
                .addComponent(cameraRadio7))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cameraRadio10)
                .addComponent(cameraRadio9))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cameraRadio12)
                .addComponent(cameraRadio11))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cameraRadio14)
                .addComponent(cameraRadio13))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cameraRadio16)
                .addComponent(cameraRadio15))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cameraRadio18)
                .addComponent(cameraRadio17))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cameraRadio20)
                .addComponent(cameraRadio19))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cameraRadio22)
                .addComponent(cameraRadio21))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cameraRadio24)
                .addComponent(cameraRadio23))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cameraRadio26)
                .addComponent(cameraRadio25))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cameraRadio28)
                .addComponent(cameraRadio27))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cameraRadio30)
                .addComponent(cameraRadio29))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cameraRadio32)
                .addComponent(cameraRadio31))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        cameraScrollPane.setViewportView(cameraPanel);

        statusLabel.setForeground(new Color(0, 0, 255));
        statusLabel.setText(" ");

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(statusLabel, GroupLayout.PREFERRED_SIZE, 265, GroupLayout.PREFERRED_SIZE)
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addComponent(videoPanel, GroupLayout.PREFERRED_SIZE, 547, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ptzPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addComponent(cameraScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(maskScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(28, Short.MAX_VALUE))
        );
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(ptzPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(videoPanel, GroupLayout.PREFERRED_SIZE, 297, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statusLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cameraScrollPane, GroupLayout.DEFAULT_SIZE, 185, Short.MAX_VALUE)
                .addComponent(maskScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        mainScrollPane.setViewportView(contentPanel);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(mainScrollPane, GroupLayout.DEFAULT_SIZE, 722, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(mainScrollPane, GroupLayout.DEFAULT_SIZE, 541, Short.MAX_VALUE)
                .addContainerGap())
        );


        // The array follows the radio numbers, not the layout order above. Loops over cameraRadios
        // rely on index i meaning camera i.
        cameraRadios[0] = cameraRadio1;
        cameraRadios[1] = cameraRadio2;
        cameraRadios[2] = cameraRadio3;
        cameraRadios[3] = cameraRadio4;
        cameraRadios[4] = cameraRadio5;
        cameraRadios[5] = cameraRadio6;
        cameraRadios[6] = cameraRadio7;
        cameraRadios[7] = cameraRadio8;
        cameraRadios[8] = cameraRadio9;
        cameraRadios[9] = cameraRadio10;
        cameraRadios[10] = cameraRadio11;
        cameraRadios[11] = cameraRadio12;
        cameraRadios[12] = cameraRadio13;
        cameraRadios[13] = cameraRadio14;
        cameraRadios[14] = cameraRadio15;
        cameraRadios[15] = cameraRadio16;
        cameraRadios[16] = cameraRadio17;
        cameraRadios[17] = cameraRadio18;
        cameraRadios[18] = cameraRadio19;
        cameraRadios[19] = cameraRadio20;
        cameraRadios[20] = cameraRadio21;
        cameraRadios[21] = cameraRadio22;
        cameraRadios[22] = cameraRadio23;
        cameraRadios[23] = cameraRadio24;
        cameraRadios[24] = cameraRadio25;
        cameraRadios[25] = cameraRadio26;
        cameraRadios[26] = cameraRadio27;
        cameraRadios[27] = cameraRadio28;
        cameraRadios[28] = cameraRadio29;
        cameraRadios[29] = cameraRadio30;
        cameraRadios[30] = cameraRadio31;
        cameraRadios[31] = cameraRadio32;

        maskScrollPane.setVisible(false);
        com.aldaza.codec.AppContext.setPanelEnabled(maskScrollPane, false);
    }
}
