/*
 * Builds and runs a Swing settings form for PTZ control: a driver choice with its code label, an
 * aux baud rate, a button that opens a driver-loading dialog, and sixteen camera rows, each with a
 * label, an enable checkbox and an id field. The constructor creates the widgets and indexes them
 * into three parallel 32-slot arrays, of which only slots 0 to 15 are filled. load copies values
 * from the context's DeviceSettings and DeviceState into the widgets and sets their visibility and
 * enabled state. save writes the driver, the checkbox flags, the ids and the baud rate back into
 * the same DeviceSettings. The checkbox change handler calls updateFieldStates so that each id
 * field follows its checkbox. load must run before save or the driver combo handler, because the
 * combo models start as null or as placeholder lists.
 */
package com.aldaza.ui2;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui.PtzDriverDialog;
import com.aldaza.ui4.ChoiceComboModel;
import com.aldaza.ui4.IntegerField;

/**
 * Component to configure PTZ driver and camera IDs.
 */
public final class PtzSettingsPanel extends BaseSettingsPanel {

    /**
     * Creates new form PtzSettingsPanel
     */
    public PtzSettingsPanel(AppContext ac) {
        // The base panel is set up first; field initializers such as the three arrays run after
        // this call and before the next line, so the arrays exist when they are filled below.
        super(ac);
        // Widgets are created here and must exist before the array slots are filled; until then
        // every cameraEnableN, cameraLabelN and cameraIdN field is null.
        initComponents();

        // Both objects are read once and kept; load and save work on these references, not on
        // fresh lookups from the context.
        config = ac.getDeviceSettings();
        settings = ac.getDeviceState();

        // Camera N maps to index N-1, so cameraEnable1 sits in slot 0 and cameraEnable16 in slot
        // 15; cameraLabels and cameraIds use the same mapping, and every loop relies on a slot
        // meaning the same row in all three arrays.
        enableChecks[0] = cameraEnable1;
        enableChecks[1] = cameraEnable2;
        enableChecks[2] = cameraEnable3;
        enableChecks[3] = cameraEnable4;
        enableChecks[4] = cameraEnable5;
        enableChecks[5] = cameraEnable6;
        enableChecks[6] = cameraEnable7;
        enableChecks[7] = cameraEnable8;
        enableChecks[8] = cameraEnable9;
        enableChecks[9] = cameraEnable10;
        enableChecks[10] = cameraEnable11;
        enableChecks[11] = cameraEnable12;
        enableChecks[12] = cameraEnable13;
        enableChecks[13] = cameraEnable14;
        enableChecks[14] = cameraEnable15;
        enableChecks[15] = cameraEnable16;

        cameraLabels[0] = cameraLabel1;
        cameraLabels[1] = cameraLabel2;
        cameraLabels[2] = cameraLabel3;
        cameraLabels[3] = cameraLabel4;
        cameraLabels[4] = cameraLabel5;
        cameraLabels[5] = cameraLabel6;
        cameraLabels[6] = cameraLabel7;
        cameraLabels[7] = cameraLabel8;
        cameraLabels[8] = cameraLabel9;
        cameraLabels[9] = cameraLabel10;
        cameraLabels[10] = cameraLabel11;
        cameraLabels[11] = cameraLabel12;
        cameraLabels[12] = cameraLabel13;
        cameraLabels[13] = cameraLabel14;
        cameraLabels[14] = cameraLabel15;
        cameraLabels[15] = cameraLabel16;

        cameraIds[0] = cameraId1;
        cameraIds[1] = cameraId2;
        cameraIds[2] = cameraId3;
        cameraIds[3] = cameraId4;
        cameraIds[4] = cameraId5;
        cameraIds[5] = cameraId6;
        cameraIds[6] = cameraId7;
        cameraIds[7] = cameraId8;
        cameraIds[8] = cameraId9;
        cameraIds[9] = cameraId10;
        cameraIds[10] = cameraId11;
        cameraIds[11] = cameraId12;
        cameraIds[12] = cameraId13;
        cameraIds[13] = cameraId14;
        cameraIds[14] = cameraId15;
        cameraIds[15] = cameraId16;

        for (int i = 0; i < cameraIds.length; i++) {
            // only the first 16 slots have components
            if (cameraIds[i] == null) {
                continue;
            }
            // The range 1 to 199 is given to the field itself; 199 still fits in the eight bits
            // that save stores per id.
            cameraIds[i].setMinValue(1L);
            cameraIds[i].setMaxValue(199L);
        }
    }

    /**
     * Source of every value load shows and target of every value save writes.
     */
    private DeviceSettings config;
    /**
     * Read only in load, for the list of driver entries offered in the driver combo.
     */
    private DeviceState settings;
    /**
     * Capacity is 32 but only slots 0 to 15 are filled; each loop over these arrays skips the null
     * slots before touching any widget or config array.
     */
    private JCheckBox[] enableChecks = new JCheckBox[32];
    private JLabel[] cameraLabels = new JLabel[32];
    private IntegerField[] cameraIds = new IntegerField[32];

    /**
     * Fills the widgets from the stored settings: first the driver and baud models, then one pass
     * over the camera rows for visibility, checked state, installed state and id text, then
     * updateFieldStates, then a last pass that applies the two capability checks. The config
     * arrays read below must have at least 16 entries, because indexes 0 to 15 are read directly.
     */
    @Override
    public final void load() {
        // A new model is built on each load, so entries added to the driver list since the last
        // load appear in the combo.
        driverModel = new MapComboBoxModel(settings.ptzCommandState.entries);
        String driverName = config.ptzDriverCode.value;
        // The stored driver name is selected before the model is installed, so the combo opens on
        // it.
        driverModel.selectByName(driverName);
        driverCombo.setModel(driverModel);
        // The label shows the name stored in the config, not necessarily a name present in the
        // entry list; driverComboActionPerformed changes it later when the selection changes.
        driverInfoLabel.setText(driverName);

        baudRateModel = new ChoiceComboModel(session);
        baudRateModel.setLabelsAndValues(DeviceSettings.baudRates, DeviceSettings.cMaxChannels);
        // Selection is by stored value rather than by position in the list.
        baudRateModel.selectByValue(config.auxBaudRate.value);
        baudRateCombo.setModel(baudRateModel);

        // Rows at or beyond this count are hidden; with a count of 4, rows 0 to 3 (cameras 1 to 4)
        // stay visible and rows 4 to 15 are hidden.
        int cameraCount = config.cameraCount.getCount();
        // Three parallel config arrays indexed like the widget arrays: install bytes, checked
        // flags and id bytes.
        byte[] enableFlags = config.camInstall.bytes;
        boolean[] checkedFlags = config.ptzCamEnable.flags;
        byte[] idValues = config.ptzIdArr.bytes;

        for (int i = 0; i < 32; i++) {
            if (enableChecks[i] == null) {
                continue;
            }
            boolean visible = (i < cameraCount);
            cameraLabels[i].setVisible(visible);
            enableChecks[i].setVisible(visible);
            cameraIds[i].setVisible(visible);

            // Calling setSelected fires the checkbox's change listener, so updateFieldStates may
            // already run during this loop; the explicit call after the loop gives the final
            // result once every row is set.
            enableChecks[i].setSelected(checkedFlags[i]);
            // Only an install byte of exactly 1 enables the checkbox; 0, 2 or any other value
            // leaves it disabled, though its checked state is still shown.
            enableChecks[i].setEnabled((enableFlags[i] == 1));
            // The stored byte goes through AppContext.toUnsigned before becoming text, the reverse
            // direction of the byte cast in save.
            cameraIds[i].setText("" + AppContext.toUnsigned(idValues[i]));
        }

        // The second range label heads the right-hand column, which starts with camera 2, so it is
        // shown only when at least two cameras exist.
        idRangeLabel2.setVisible((cameraCount > 1));
        // The button is shown only when config.cameraCount reports 589827 as set by isChannelSet.
        loadDriverButton.setVisible(config.cameraCount.isChannelSet(589827));
        // Runs after every row's visibility and checked state is set, because it derives each id
        // field's enabled state from both.
        updateFieldStates();

        // Disabling a checkbox does not clear it, so save still writes the flag loaded for that
        // row.
        for (int i = 0; i < 32; i++) {
            if (enableChecks[i] == null) {
                continue;
            }
            // This loop runs after updateFieldStates, so the capability checks can still disable
            // any checkbox or id field. It keeps both the camInstall result from the first loop
            // and the checked-and-visible result of updateFieldStates. If it ran earlier,
            // updateFieldStates would enable the id fields of checked rows again.
            enableChecks[i].setEnabled(enableChecks[i].isEnabled() && (!config.cameraCount.isChannelSet(196633)));
            cameraIds[i].setEnabled(cameraIds[i].isEnabled() && (!config.cameraCount.isChannelSet(196632)));
        }

    }

    /**
     * Writes the form back into the DeviceSettings held since construction and always returns
     * true. driverModel and baudRateModel must have been set by load, since both start as null.
     */
    @Override
    public final boolean save() {
        // The name of the current combo selection replaces the stored driver code.
        config.ptzDriverCode.setValue(driverModel.getSelectedName());

        // These are the same array objects held by the config fields, so writing into them changes
        // the config in place; the notifyChanged calls afterwards announce those changes.
        boolean[] checkedFlags = config.ptzCamEnable.flags;
        byte[] idValues = config.ptzIdArr.bytes;
        for (int i = 0; i < 32; i++) {
            if (enableChecks[i] == null) {
                continue;
            }
            // Hidden and disabled rows are written too, from whatever checked state they hold.
            checkedFlags[i] = enableChecks[i].isSelected();
            try {
                // The cast keeps only the low eight bits, so 150 is stored as the byte -106 and
                // load turns it back into text through toUnsigned. Empty or non-numeric text
                // throws and the byte already in the array stays.
                idValues[i] = (byte) Integer.parseInt(cameraIds[i].getText());
            } catch (Exception error) {
                // keep the previous id if the text is not a number
            }
        }
        // Called once after the loop, not per row, so listeners see the whole set of changes at
        // once.
        config.ptzCamEnable.notifyChanged();
        config.ptzIdArr.notifyChanged();

        config.auxBaudRate.setValue(baudRateModel.getSelectedValue());

        return true;
    }

    /**
     * A row's label and id field are enabled only when its checkbox is both checked and visible; a
     * checked row hidden by the camera count stays disabled. The checkbox's own enabled state is
     * not touched here.
     */
    void updateFieldStates() {
        for (int i = 0; i < 32; i++) {
            if (enableChecks[i] == null) {
                continue;
            }
            boolean enabled = enableChecks[i].isSelected() && enableChecks[i].isVisible();
            cameraLabels[i].setEnabled(enabled);
            cameraIds[i].setEnabled(enabled);
        }
    }

    /**
     * Keeps the code label in step with the combo. The cast requires the MapComboBoxModel
     * installed by load; before load the combo still holds the placeholder DefaultComboBoxModel.
     */
    void driverComboActionPerformed(ActionEvent event) {
        // Package-private, like the other handlers, so listener classes in this package can call
        // it.
        MapComboBoxModel model = (MapComboBoxModel) driverCombo.getModel();
        String name = model.getSelectedName();
        driverInfoLabel.setText(name);
    }

    void loadDriverButtonActionPerformed(ActionEvent event) {
        // The dialog gets the inherited session and null as its second argument, and is shown
        // through the session's dialog manager rather than directly.
        PtzDriverDialog loader = new PtzDriverDialog(session, null);
        session.dialogs.show(loader);
    }

    /**
     * A JCheckBox change event fires for any change of its button model, not only for checking and
     * unchecking, so this recomputation can run often; it is cheap and idempotent.
     */
    void cameraEnableStateChanged(ChangeEvent event) {
        updateFieldStates();
    }

    /**
     * The sixteen checkbox fields are declared out of numeric order; only their numbers matter,
     * through the index mapping in the constructor.
     */
    private JCheckBox cameraEnable1;

    private JCheckBox cameraEnable10;

    private JCheckBox cameraEnable11;

    private JCheckBox cameraEnable12;

    private JCheckBox cameraEnable13;

    private JCheckBox cameraEnable14;

    private JCheckBox cameraEnable15;

    private JCheckBox cameraEnable16;

    private JCheckBox cameraEnable2;

    private JCheckBox cameraEnable3;

    private JCheckBox cameraEnable4;

    private JCheckBox cameraEnable5;

    private JCheckBox cameraEnable6;

    private JCheckBox cameraEnable7;

    private JCheckBox cameraEnable8;

    private JCheckBox cameraEnable9;

    /**
     * Row labels, numbered like the checkboxes; load hides them by camera count and
     * updateFieldStates enables them by checked state.
     */
    private JLabel cameraLabel1;

    private JLabel cameraLabel10;

    private JLabel cameraLabel11;

    private JLabel cameraLabel12;

    private JLabel cameraLabel13;

    private JLabel cameraLabel14;

    private JLabel cameraLabel15;

    private JLabel cameraLabel16;

    private JLabel cameraLabel2;

    private JLabel cameraLabel3;

    private JLabel cameraLabel4;

    private JLabel cameraLabel5;

    private JLabel cameraLabel6;

    private JLabel cameraLabel7;

    private JLabel cameraLabel8;

    private JLabel cameraLabel9;

    /**
     * Id entry fields; the constructor gives each the range 1 to 199, load fills their text and
     * save parses it back.
     */
    private IntegerField cameraId1;

    private IntegerField cameraId10;

    private IntegerField cameraId11;

    private IntegerField cameraId12;

    private IntegerField cameraId13;

    private IntegerField cameraId14;

    private IntegerField cameraId15;

    private IntegerField cameraId16;

    private IntegerField cameraId2;

    private IntegerField cameraId3;

    private IntegerField cameraId4;

    private IntegerField cameraId5;

    private IntegerField cameraId6;

    private IntegerField cameraId7;

    private IntegerField cameraId8;

    private IntegerField cameraId9;

    private JComboBox baudRateCombo;

    private JLabel baudRateLabel;

    /**
     * Package-private so the combo's action listener class can reach it; load replaces its model.
     */
    JComboBox driverCombo;

    private JLabel codeLabel;

    /**
     * Package-private and shown with a black line border; it displays the selected driver name.
     */
    JLabel driverInfoLabel;

    private JPanel driverPanel;

    private JButton loadDriverButton;

    private JLabel nameLabel;

    private JPanel idPanel;

    private JLabel idRangeLabel1;

    private JLabel idRangeLabel2;

    private JLabel noteLabel;

    private JLabel titleLabel;

    /**
     * Null until load runs; load builds a fresh instance each time.
     */
    private MapComboBoxModel driverModel = null;

    /**
     * Null until load runs; save reads the selected baud value from it.
     */
    private ChoiceComboModel baudRateModel = null;
    
    /** This method is called from within the constructor to initialize the form. */
    private void initComponents() {
        
        // Every widget is created before any property is set or any layout is built, since the
        // layout groups below refer to all of them.
        titleLabel = new JLabel();
        driverPanel = new JPanel();
        nameLabel = new JLabel();
        driverCombo = new JComboBox();
        codeLabel = new JLabel();
        baudRateLabel = new JLabel();
        baudRateCombo = new JComboBox();
        loadDriverButton = new JButton();
        driverInfoLabel = new JLabel();
        noteLabel = new JLabel();
        idPanel = new JPanel();
        idRangeLabel1 = new JLabel();
        idRangeLabel2 = new JLabel();
        cameraLabel1 = new JLabel();
        cameraId1 = new IntegerField();
        cameraEnable1 = new JCheckBox();
        cameraId2 = new IntegerField();
        cameraEnable2 = new JCheckBox();
        cameraLabel2 = new JLabel();
        cameraLabel3 = new JLabel();
        cameraEnable3 = new JCheckBox();
        cameraId3 = new IntegerField();
        cameraLabel4 = new JLabel();
        cameraEnable4 = new JCheckBox();
        cameraId4 = new IntegerField();
        cameraLabel5 = new JLabel();
        cameraEnable5 = new JCheckBox();
        cameraId5 = new IntegerField();
        cameraLabel6 = new JLabel();
        cameraEnable6 = new JCheckBox();
        cameraId6 = new IntegerField();
        cameraLabel7 = new JLabel();
        cameraEnable7 = new JCheckBox();
        cameraId7 = new IntegerField();
        cameraLabel8 = new JLabel();
        cameraEnable8 = new JCheckBox();
        cameraId8 = new IntegerField();
        cameraLabel9 = new JLabel();
        cameraEnable9 = new JCheckBox();
        cameraId9 = new IntegerField();
        cameraLabel10 = new JLabel();
        cameraEnable10 = new JCheckBox();
        cameraId10 = new IntegerField();
        cameraLabel11 = new JLabel();
        cameraEnable11 = new JCheckBox();
        cameraId11 = new IntegerField();
        cameraLabel12 = new JLabel();
        cameraEnable12 = new JCheckBox();
        cameraId12 = new IntegerField();
        cameraLabel13 = new JLabel();
        cameraEnable13 = new JCheckBox();
        cameraId13 = new IntegerField();
        cameraLabel14 = new JLabel();
        cameraEnable14 = new JCheckBox();
        cameraId14 = new IntegerField();
        cameraLabel15 = new JLabel();
        cameraEnable15 = new JCheckBox();
        cameraId15 = new IntegerField();
        cameraLabel16 = new JLabel();
        cameraEnable16 = new JCheckBox();
        cameraId16 = new IntegerField();
        
        // The title font keeps its face and grows by six points, for example from 12 to 18.
        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getSize()+6f));
        // All visible text comes from this bundle in the panel's locale; a missing bundle or key
        // throws MissingResourceException here and stops construction.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        titleLabel.setText(bundle.getString("ptz_setting"));
        
        driverPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("ptz_driver")));
        
        nameLabel.setText(bundle.getString("name_"));
                
        // Placeholder list, shown only until load installs the driver model.
        driverCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // The listener gets the panel itself so it can reach the package-private handler and
        // combo.
        driverCombo.addActionListener(new DriverComboListener(this));
                
        codeLabel.setText(bundle.getString("code_"));
                
        baudRateLabel.setText(bundle.getString("baud_rate_"));
                
        // Placeholder list, replaced by the ChoiceComboModel in load.
        baudRateCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        
        loadDriverButton.setText(bundle.getString("load_ptz_driver"));
        loadDriverButton.addActionListener(new LoadDriverButtonListener(this));
        
        // A border gives the read-only code label a box shape next to the baud combo.
        driverInfoLabel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        GroupLayout gl_driverPanel = new GroupLayout(driverPanel);
        driverPanel.setLayout(gl_driverPanel);
        // Two rows in the horizontal direction: a column with the name and code labels, then a
        // block where the driver combo spans the width of the code label, an 18-pixel gap, the
        // baud label and the baud combo, then the load button with up to 77 pixels of trailing
        // space.
        gl_driverPanel.setHorizontalGroup(gl_driverPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_driverPanel.createSequentialGroup().addContainerGap().addGroup(gl_driverPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(codeLabel).addComponent(nameLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_driverPanel.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(gl_driverPanel.createSequentialGroup().addComponent(driverInfoLabel, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(baudRateLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(baudRateCombo, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)).addComponent(driverCombo, GroupLayout.Alignment.TRAILING, 0, -1, Short.MAX_VALUE)).addGap(18, 18, 18).addComponent(loadDriverButton).addContainerGap(77, Short.MAX_VALUE)));
        // Linked components get the same width, the larger of their preferred sizes, so the
        // 99-wide baud combo is widened to the code label's 105.
        gl_driverPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] {baudRateCombo, driverInfoLabel});
        // Vertically the name row (label, combo, button) is baseline-aligned above the code row,
        // where the code label is fixed at 25 pixels high.
        gl_driverPanel.setVerticalGroup(gl_driverPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_driverPanel.createSequentialGroup().addContainerGap().addGroup(gl_driverPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nameLabel).addComponent(driverCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(loadDriverButton)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(gl_driverPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_driverPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(codeLabel).addComponent(baudRateLabel).addComponent(baudRateCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(driverInfoLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)).addContainerGap(21, Short.MAX_VALUE)));
        
        // The note is drawn in red and centred across the panel width.
        noteLabel.setForeground(java.awt.Color.red);
        noteLabel.setHorizontalAlignment(SwingConstants.CENTER);
        noteLabel.setText(bundle.getString("_new_ptz_setting_will_take_effect_in_next_login_"));
        
        idPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("ptz_id")));
        
        // Both range labels carry the same text; load decides whether the second one is shown.
        idRangeLabel1.setText(bundle.getString("ptz_id_1-199"));
        idRangeLabel2.setText(bundle.getString("ptz_id_1-199"));
        
        cameraLabel1.setText(bundle.getString("camera_1"));
        
        // Disabled id fields keep black text instead of the look and feel's disabled colour, so
        // ids stay readable when their row is unchecked.
        cameraId1.setDisabledTextColor(Color.black);
        
        // Each checkbox gets its own listener object bound to this panel; all of them feed the
        // same field-state update.
        cameraEnable1.addChangeListener(new Camera1EnableListener(this));
        
        cameraId2.setDisabledTextColor(Color.black);
        
        cameraEnable2.addChangeListener(new Camera2EnableListener(this));
        
        cameraLabel2.setText(bundle.getString("camera_2"));
        
        cameraLabel3.setText(bundle.getString("camera_3"));
        
        cameraEnable3.addChangeListener(new Camera3EnableListener(this));
        
        cameraId3.setDisabledTextColor(Color.black);
        
        cameraLabel4.setText(bundle.getString("camera_4"));
        
        cameraEnable4.addChangeListener(new Camera4EnableListener(this));
        
        cameraId4.setDisabledTextColor(Color.black);
        
        cameraLabel5.setText(bundle.getString("camera_5"));
        
        cameraEnable5.addChangeListener(new Camera5EnableListener(this));
        
        cameraId5.setDisabledTextColor(Color.black);
        
        cameraLabel6.setText(bundle.getString("camera_6"));
        
        cameraEnable6.addChangeListener(new Camera6EnableListener(this));
        
        cameraId6.setDisabledTextColor(Color.black);
        
        cameraLabel7.setText(bundle.getString("camera_7"));
        
        cameraEnable7.addChangeListener(new Camera7EnableListener(this));
        
        cameraId7.setDisabledTextColor(Color.black);
        
        cameraLabel8.setText(bundle.getString("camera_8"));
        
        cameraEnable8.addChangeListener(new Camera8EnableListener(this));
        
        cameraId8.setDisabledTextColor(Color.black);
        
        cameraLabel9.setText(bundle.getString("camera_9"));
        
        cameraEnable9.addChangeListener(new Camera9EnableListener(this));
        
        cameraId9.setDisabledTextColor(Color.black);
        
        cameraLabel10.setText(bundle.getString("camera_10"));
        
        cameraEnable10.addChangeListener(new Camera10EnableListener(this));
        
        cameraId10.setDisabledTextColor(Color.black);
        
        cameraLabel11.setText(bundle.getString("camera_11"));
        
        cameraEnable11.addChangeListener(new Camera11EnableListener(this));
        
        cameraId11.setDisabledTextColor(Color.black);
        
        cameraLabel12.setText(bundle.getString("camera_12"));
        
        cameraEnable12.addChangeListener(new Camera12EnableListener(this));
        
        cameraId12.setDisabledTextColor(Color.black);
        
        cameraLabel13.setText(bundle.getString("camera_13"));
        
        cameraEnable13.addChangeListener(new Camera13EnableListener(this));
        
        cameraId13.setDisabledTextColor(Color.black);
        
        cameraLabel14.setText(bundle.getString("camera_14"));
        
        cameraEnable14.addChangeListener(new Camera14EnableListener(this));
        
        cameraId14.setDisabledTextColor(Color.black);
        
        cameraLabel15.setText(bundle.getString("camera_15"));
        
        cameraEnable15.addChangeListener(new Camera15EnableListener(this));
        
        cameraId15.setDisabledTextColor(Color.black);
        
        cameraLabel16.setText(bundle.getString("camera_16"));
        
        cameraEnable16.addChangeListener(new Camera16EnableListener(this));
        
        cameraId16.setDisabledTextColor(Color.black);
        
        // The id panel is laid out in two columns: odd cameras on the left and even cameras on the
        // right, each row being label, checkbox and id field.
        GroupLayout gl_idPanel = new GroupLayout(idPanel);
        idPanel.setLayout(gl_idPanel);
        // Horizontally: odd labels, odd checkboxes and odd id fields, an 18-pixel gap, then even
        // labels, even checkboxes and even id fields; the first range label spans the left block
        // and the second heads the right id column.
        gl_idPanel.setHorizontalGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_idPanel.createSequentialGroup().addContainerGap().addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(cameraLabel5).addComponent(cameraLabel7).addComponent(cameraLabel9).addComponent(cameraLabel11).addComponent(cameraLabel13).addComponent(cameraLabel15).addComponent(cameraLabel1).addComponent(cameraLabel3)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(cameraEnable1).addComponent(cameraEnable3).addComponent(cameraEnable5).addComponent(cameraEnable7).addComponent(cameraEnable9).addComponent(cameraEnable11).addComponent(cameraEnable13).addComponent(cameraEnable15)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_idPanel.createSequentialGroup().addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(cameraId5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraId7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraId9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraId11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraId13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraId15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraId1, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE).addComponent(cameraId3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(cameraLabel6).addComponent(cameraLabel8).addComponent(cameraLabel10).addComponent(cameraLabel12).addComponent(cameraLabel14).addComponent(cameraLabel16).addComponent(cameraLabel4).addComponent(cameraLabel2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(cameraEnable2).addComponent(cameraEnable4).addComponent(cameraEnable6).addComponent(cameraEnable8).addComponent(cameraEnable10).addComponent(cameraEnable12).addComponent(cameraEnable14).addComponent(cameraEnable16))).addComponent(idRangeLabel1)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(idRangeLabel2).addComponent(cameraId6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraId8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraId10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraId12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraId14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraId16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraId4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraId2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(155, Short.MAX_VALUE)));
        // All sixteen id fields share one width, the largest preferred width among them, which is
        // at least the 107 pixels given to cameraId1.
        gl_idPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] {cameraId1, cameraId2, cameraId11, cameraId12, cameraId13, cameraId14, cameraId15, cameraId16, cameraId3, cameraId4, cameraId5, cameraId6, cameraId7, cameraId8, cameraId9, cameraId10});
        // Vertically the two range labels share a baseline above two independent stacks, cameras 2
        // to 16 and cameras 1 to 15, each row baseline-aligned across label, id field and
        // checkbox.
        gl_idPanel.setVerticalGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_idPanel.createSequentialGroup().addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(idRangeLabel2).addComponent(idRangeLabel1)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_idPanel.createSequentialGroup().addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cameraId2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraEnable2).addComponent(cameraLabel2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cameraLabel4).addComponent(cameraId4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraEnable4)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cameraLabel6).addComponent(cameraId6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraEnable6)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cameraLabel8).addComponent(cameraId8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraEnable8)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cameraLabel10).addComponent(cameraId10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraEnable10)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cameraLabel12).addComponent(cameraId12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraEnable12)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cameraLabel14).addComponent(cameraId14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraEnable14)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cameraLabel16).addComponent(cameraId16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraEnable16))).addGroup(gl_idPanel.createSequentialGroup().addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cameraLabel1).addComponent(cameraId1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraEnable1)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cameraLabel3).addComponent(cameraId3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraEnable3)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cameraLabel5).addComponent(cameraId5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraEnable5)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cameraLabel7).addComponent(cameraId7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraEnable7)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cameraLabel9).addComponent(cameraId9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraEnable9)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cameraLabel11).addComponent(cameraId11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraEnable11)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cameraLabel13).addComponent(cameraId13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraEnable13)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(gl_idPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cameraLabel15).addComponent(cameraId15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cameraEnable15)))).addContainerGap()));
        
        // The panel's own layout stacks the title, the driver box, the note and the id box from
        // top to bottom.
        GroupLayout gl_this = new GroupLayout(this);
        this.setLayout(gl_this);
        // The title keeps 351 fixed pixels to its right, while the note and both boxes stretch
        // with the panel width between container gaps.
        gl_this.setHorizontalGroup(gl_this.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_this.createSequentialGroup().addGap(12, 12, 12).addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE).addGap(351, 351, 351)).addGroup(gl_this.createSequentialGroup().addContainerGap().addComponent(noteLabel, GroupLayout.DEFAULT_SIZE, 581, Short.MAX_VALUE).addContainerGap()).addGroup(gl_this.createSequentialGroup().addContainerGap().addGroup(gl_this.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(idPanel, GroupLayout.Alignment.TRAILING, -1, -1, Short.MAX_VALUE).addComponent(driverPanel, GroupLayout.Alignment.TRAILING, -1, -1, Short.MAX_VALUE)).addContainerGap()));
        // Both boxes keep their preferred heights; extra vertical space collects below the id box.
        gl_this.setVerticalGroup(gl_this.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_this.createSequentialGroup().addContainerGap().addComponent(titleLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(driverPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(noteLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(idPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }
}
