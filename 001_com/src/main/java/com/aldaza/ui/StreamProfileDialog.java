/*
 * Lets the user edit the resolution, bitrate and frame rate of three stream profiles held in the
 * DeviceSettings taken from the session. refreshControls loads one profile's records into the
 * combos and the bitrate field, and applyControls writes the control values back. selectedIndex
 * names the profile the controls show, and its values are written back before switching profile or
 * closing, but only once the bitrate lies within its range. Resolutions travel as bitmasks whose
 * bit numbers index the resolution table, while frame rates are limited by a min/max pair. Cancel
 * copies the saved settings back over all three profiles' records.
 */
package com.aldaza.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.MatteBorder;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.BooleanValue;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.IntQuad;
import com.aldaza.data.ItemCollectionRecord;
import com.aldaza.data.RectEntry;
import com.aldaza.ui2.CallbackPanel;
import com.aldaza.ui3.SelectableOptions;
import com.aldaza.ui4.ChoiceComboModel;
import com.aldaza.ui4.IntegerField;

public final class StreamProfileDialog extends CallbackPanel
{
	/**
	 * Frame-rate labels shown in fpsCombo, paired by position with fpsValues, so both arrays must
	 * keep the same length and order: 30 entries running from 30 fps down to 1 fps.
	 */
	private static final String [] fpsNames = new String[] { 
		"30 fps", "29 fps", "28 fps", "27 fps", "26 fps", "25 fps", "24 fps", "23 fps", 
		"22 fps", "21 fps", "20 fps", "19 fps", "18 fps", "17 fps", "16 fps", "15 fps", 
		"14 fps", "13 fps", "12 fps", "11 fps", "10fps", "9 fps", "8 fps", "7 fps",
		"6 fps", "5 fps", "4 fps", "3 fps", "2 fps", "1 fps"
	};
	/**
	 * Frame rates in fps, compared with a profile's min/max range in refreshControls and stored as
	 * its current rate in applyControls; byte is wide enough because the largest is 30.
	 */
	private static final byte[] fpsValues = new byte[] { 
		30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 
		11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1
	};
	/**
	 * Resolution labels, paired by position with resolutionValues; a label's position is also the
	 * bit number used for it in a profile's resolution masks, so bit 15 stands for 1920x1080 and
	 * bit 13 for 1280x720.
	 */
	private static final String [] resolutionNames = new String[] { 
		"360x240", "720x480", "360x288", "720x576", "160x120", "256x192", "320x240",  "640x480", 
		"160x90", "320x180", "480x270", "640x360", "960x540", "1280x720", "1600x900", "1920x1080",
		"1280x960", "768x576", "704x480", "640x368", "720x288", "720x240", "704x576", "352x288", 
		"352x240", "960x576", "960x480", "928x576", "2880x1620", "2560x1440"
	};
	/**
	 * Each value equals its position, 0 to 29, so the 1 << value mask built in applyControls sets
	 * the same bit refreshControls reads for that option; values must stay within 0 to 31 for the
	 * shift to fit an int.
	 */
	private static final byte[] resolutionValues = new byte[] { 
		0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 
		16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29
	};
	
    // Language resources.
    private final ResourceBundle bundle;
    
    // The device settings being edited.
    DeviceSettings profiles;
    
    /**
     * Combo models holding the label/value pairs; refreshControls marks through them which options
     * are selectable and which one is current, and applyControls reads the chosen value from them.
     */
    ChoiceComboModel fpsModel;
    ChoiceComboModel resolutionModel;
    
    // The current stream profile index.
    int selectedIndex = 0;
    
    // Used to mark an entered value is wrong.
    Border redBorder = new MatteBorder(new Insets(3, 3, 3, 3), Color.RED);
    /**
     * Border the bitrate field had when the dialog was built, put back by the default button.
     */
    Border originalBorder;
    
    private JLabel videoLabel;
    private JLabel frameRateLabel;
    private JLabel resolutionLabel;
    private JLabel bitrateLabel;
    private JLabel streamProfileLabel;
    private JLabel bitrateRangeLabel;
    IntegerField bitrateField;
    private JButton cancelButton;
    private JLabel kbpsLabel;
    private JLabel encodingLabel;
    private JButton defaultButton;
    private JComboBox fpsCombo;
    private JLabel profileIndexLabel;
    private JLabel onvifProfileLabel;
    private JComboBox resolutionCombo;
    private JLabel rtspUrlLabel;
    private JLabel rtspLabel;
    JComboBox profileCombo;
    private JButton okButton;

    /** Creates new form StreamProfileDialog */
    public StreamProfileDialog(AppContext session, Command command)
    {
    	super(session, null);
    	
    	// Create the components.
        rtspLabel = new JLabel();
        rtspUrlLabel = new JLabel();
        frameRateLabel = new JLabel();
        resolutionLabel = new JLabel();
        kbpsLabel = new JLabel();
        fpsCombo = new JComboBox();
        resolutionCombo = new JComboBox();
        videoLabel = new JLabel();
        onvifProfileLabel = new JLabel();
        profileIndexLabel = new JLabel();
        bitrateLabel = new JLabel();
        encodingLabel = new JLabel();
        profileCombo = new JComboBox();
        streamProfileLabel = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();
        defaultButton = new JButton();
        bitrateField = new IntegerField();
        bitrateRangeLabel = new JLabel();
        
        // Labels and buttons take their text from the Strings resource bundle for this panel's
        // locale; the session's bundle, read later, supplies the dialog title.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getLocale());
        rtspLabel.setText(bundle.getString("rtsp_")); // NOI18N
        rtspUrlLabel.setText("rtsp://"); // NOI18N
        frameRateLabel.setText(bundle.getString("frame_rate_")); // NOI18N
        resolutionLabel.setText(bundle.getString("resolution_")); // NOI18N
        kbpsLabel.setText("kbps"); // NOI18N
        // These one-entry models are replaced by ChoiceComboModel instances further down the
        // constructor.
        fpsCombo.setModel(new DefaultComboBoxModel(new String[] { "25 fps" }));
        resolutionCombo.setModel(new DefaultComboBoxModel(new String[] { "1920x1080" }));
        videoLabel.setText(bundle.getString("video_")); // NOI18N
        onvifProfileLabel.setText(bundle.getString("onvif_profile_name_")); // NOI18N
        profileIndexLabel.setText("0"); // NOI18N
        bitrateLabel.setText(bundle.getString("bitrate_")); // NOI18N
        encodingLabel.setText("h.264"); // NOI18N
        // The entry order gives the profile index used with every settings collection, and matches
        // refreshControls, which labels indices 0 and 1 h.264 and index 2 MJPEG.
        profileCombo.setModel(new DefaultComboBoxModel(new String[] { "Primary", "Secondary", "MJPEG" }));
        profileCombo.addActionListener(new StartActionForwarder(this));
        streamProfileLabel.setText(bundle.getString("stream_profile_")); // NOI18N
        ResourceBundle bundle1 = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getLocale());
        okButton.setText(bundle1.getString("ok")); // NOI18N
        okButton.addActionListener(new UploadCancelForwarder(this));
        cancelButton.setText(bundle1.getString("cancel")); // NOI18N
        cancelButton.addActionListener(new ConfigActionForwarder(this));
        defaultButton.setText(bundle1.getString("default")); // NOI18N
        defaultButton.addActionListener(new DialogActionListener(this));
        // Both texts are overwritten by refreshControls whenever the shown profile has an active
        // bitrate record, and the range label is emptied when it has none.
        bitrateField.setText("1000"); // NOI18N
        bitrateRangeLabel.setText("(1-1000)"); // NOI18N

        // Set the layout.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(onvifProfileLabel)
                            .addComponent(rtspLabel)
                            .addComponent(videoLabel)
                            .addComponent(bitrateLabel)
                            .addComponent(resolutionLabel)
                            .addComponent(frameRateLabel)))
                    .addComponent(streamProfileLabel))
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(profileCombo, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                    .addComponent(encodingLabel)
                    .addComponent(rtspUrlLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(bitrateField, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(kbpsLabel)
                        .addGap(18, 18, 18)
                        .addComponent(bitrateRangeLabel))
                    .addComponent(profileIndexLabel)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(resolutionCombo, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(fpsCombo, GroupLayout.Alignment.LEADING, 0, 90, Short.MAX_VALUE)))
                .addContainerGap(71, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(125, Short.MAX_VALUE)
                .addComponent(defaultButton, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addContainerGap())
        );
        // OK and Cancel are given the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(streamProfileLabel)
					.addComponent(profileCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addComponent(onvifProfileLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(rtspLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(videoLabel))
					.addGroup(layout.createSequentialGroup()
						.addComponent(profileIndexLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(rtspUrlLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(encodingLabel)
						.addGap(10, 10, 10)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(fpsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(frameRateLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(resolutionCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(resolutionLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(bitrateLabel)
							.addComponent(bitrateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(kbpsLabel)
							.addComponent(bitrateRangeLabel))))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(okButton)
					.addComponent(defaultButton)
					.addComponent(cancelButton))
				.addContainerGap())
		);

        // Get the general language resources.
        this.bundle = this.session.getStrings();
        
        // Retrieve our settings from the device.
        profiles = this.session.getDeviceSettings();
        
        // Set the dialog label.
        this.label = this.bundle.getString("onvif_rtsp_profile_setting");
        
	    // Set the stream profile values control's data models.
	    fpsModel = new ChoiceComboModel(this.session);
	    // Labels and values pair by position, so the two arrays passed here must match in order.
	    fpsModel.setLabelsAndValues(fpsNames, fpsValues);
	    fpsCombo.setModel(fpsModel);
	    
	    resolutionModel = new ChoiceComboModel(this.session);
	    resolutionModel.setLabelsAndValues(resolutionNames, resolutionValues);
	    resolutionCombo.setModel(resolutionModel);
	
	    // Prepare for control data validation.
	    originalBorder = bitrateField.getBorder();
	    // The border is read before the listener is attached, so originalBorder holds the field's
	    // own border.
	    bitrateField.listener = new BorderStateListener(this, this);
	    
	    // Initialize the stream profile index to the default 0.
	    profileCombo.setSelectedIndex(selectedIndex);
	    // Comes last because it reads profiles, both combo models and the bitrate field, all set
	    // up above; it shows profile 0, which matches selectedIndex.
	    refreshControls(selectedIndex);
    }

    /**
     *  Gets the video settings for the selected profile.
     *  
     *  @param	index The profile index;
     *  @return	The settings or null if not enabled/existing.
     */
    final RectEntry getVideoSettings(int index)
	{
	    ItemCollectionRecord items;
	    // Takes the index-th record of onvifResolutions and looks only at its first item: when
	    // that item is active its target is the profile's RectEntry, otherwise null is returned.
	    // index must be a valid position in the collection.
	    if ((items = (ItemCollectionRecord) profiles.onvifResolutions.toArray()[index]).get(0).active == true)
	    {
	    	// In this class first holds the mask of selectable resolutions, second the current
	    	// resolution as one bit, and third the default resolution as one bit.
	    	return (RectEntry) items.get(0).target;
	    }
		return null;
	}
    
    /**
     *  Gets the bitrate settings for the selected profile.
     *  
     *  @param	index The profile index;
     *  @return	The settings or null if not enabled/existing.
     */
    final IntQuad getRateRange(int index)
	{
	    ItemCollectionRecord items;
	    // Same lookup on onvifBitrates; the IntQuad holds the maximum, minimum, current and
	    // default bitrate in first to fourth.
	    if ((items = (ItemCollectionRecord) profiles.onvifBitrates.toArray()[index]).get(0).active == true)
	    {
	    	return (IntQuad) items.get(0).target;
	    }
		return null;
	}
    
    /** Gets the frame-rate settings for the selected profile.
     *  
     *  @param	index The profile index;
     *  @return	The settings or null if not enabled/existing.
     */
    final IntQuad getBitrateRange(int index)
	{
	    ItemCollectionRecord items;
	    // Reads onvifFrameRates, so callers use the result for fpsCombo; the IntQuad holds the
	    // maximum, minimum, current and default frame rate in first to fourth.
	    if ((items = (ItemCollectionRecord) profiles.onvifFrameRates.toArray()[index]).get(0).active == true)
	    {
	    	return (IntQuad) items.get(0).target;
	    }
		return null;
	}
    
	// Loads the controls from the settings of the given profile.
	final void refreshControls(int index)
	{
        // Show the selected profile number.        
        profileIndexLabel.setText("" + index);
        
        // Test if we should disable profile controls.
	    BooleanValue onvif = (BooleanValue)profiles.onvifEnable.get(0).target;
	    // Both labels follow the onvifEnable flag, read from the BooleanValue target of that
	    // record's first item.
	    profileIndexLabel.setEnabled(onvif.value);
	    onvifProfileLabel.setEnabled(onvif.value);
	    
	    // Update the RTSP URL.
	    String url = profiles.buildRtspUrl(index);
	    // The URL text comes from DeviceSettings for this profile index and is rebuilt on every
	    // profile switch.
	    rtspUrlLabel.setText(url);
	    
	    // Test if we should enable the URL controls.
	    boolean enabled = profiles.rtspServerEnable.value; 
	    // The URL labels follow the RTSP server flag alone, whatever the ONVIF flag says.
	    rtspUrlLabel.setEnabled(enabled);
	    rtspLabel.setEnabled(enabled);
	    
	    // Set the stream encoding type.
	    String encoding = "";
	    // Indices 0 and 1 show h.264, index 2 shows MJPEG, and any other index leaves the label
	    // empty.
	    if (index >= 0 && index < 2)
	    {
	    	encoding = "h.264";
	    }
	    else if (index == 2)
	    {
			encoding = "MJPEG";
	    }
	    encodingLabel.setText(encoding);
    
	    // Configure the resolution selector control.
	    RectEntry videoSettings;
	    if ((videoSettings = getVideoSettings(index)) != null)
	    {
		    // Initialize the selectable resolution values.
		    SelectableOptions options = resolutionModel.getChoices(); 
		    // Bit i of first decides whether option i may be chosen; for example first = 0xA000
		    // has bits 13 and 15 set, enabling 1280x720 and 1920x1080 and leaving count at 2.
		    int flags = videoSettings.first;
		    int count = 0;
		    for (int i = 0; i < options.size(); i++)
		    {
		    	boolean flag = (flags & (1 << i)) != 0;
		    	options.setSelected(i, flag);
			    if (flag) { ++count; }
		    }
		    
		    // second holds the current resolution as a single bit, and its lowest set bit is the
		    // value to select; 0x2000 (bit 13) selects 1280x720.
		    resolutionModel.selectByValue(lowestSetBitIndex(videoSettings.second));
	    	// With at most one selectable resolution there is nothing to choose, so the combo
	    	// stays disabled.
	    	resolutionCombo.setEnabled((count > 1) ? true : false);
	    }
	    else
	    {
	    	resolutionCombo.setEnabled(false);
	    }

	    IntQuad rateRange;
	    if ((rateRange = getRateRange(index)) != null)
		{
		    // first is the maximum and second the minimum; the field is editable only when the
		    // range spans more than one value, so 1 to 1000 enables it and shows (1-1000), while
		    // 500 to 500 locks it.
		    bitrateField.setMaxValue(rateRange.first);
		    bitrateField.setMinValue(rateRange.second);
		    bitrateField.setValue(rateRange.third);
	    	bitrateField.setEnabled(rateRange.second < rateRange.first);
		    bitrateRangeLabel.setText(String.format("(%d-%d)", rateRange.second, rateRange.first));
		}
	    else
	    {
		    // Without an active bitrate record the range label is blanked and the field locked.
		    bitrateRangeLabel.setText("");
	    	bitrateField.setEnabled(false);
	    }

	    IntQuad frameRange;
	    if ((frameRange = getBitrateRange(index)) != null)
	    {
		    // Initialize the selectable frame-rate values.
		    SelectableOptions options = fpsModel.getChoices(); 
		    // Option i is selectable when its fps value lies within [second, first] inclusive;
		    // with minimum 5 and maximum 25 that is 21 of the 30 options.
		    int maxFps = frameRange.first;
		    int minFps = frameRange.second;
		    int count = 0;
	    	byte fpsValue;
		    for (int i = 0; i < options.size(); i++)
		    {
		    	fpsValue = options.getValue(i);
		    	boolean flag = fpsValue >= minFps && fpsValue <= maxFps;
		    	options.setSelected(i, flag);
			    if (flag) { ++count; }
		    }
		    
		    // third is the current frame rate, selected by value; the cast matches the byte values
		    // in fpsValues.
		    fpsModel.selectByValue((byte)frameRange.third);
		    fpsCombo.setEnabled((count > 1) ? true : false);
	    }
	    else
	    {
		    fpsCombo.setEnabled(false);
	    }
	}
    
	/**
	 * Validates the bitrate field for the current stream profile. 
	 *
	 * @param	index The stream profile index to be checked.
	 * @return	true if the value currently displayed is valid; otherwise false.
	 */
	final boolean isBitrateValid(int index)
	{
	    IntQuad rateRange;
	    // Checks the field against the profile's [second, first] bounds, both ends allowed; a
	    // profile with no active bitrate record always counts as valid.
	    if ((rateRange = getRateRange(index)) != null)
	    {
		    int numeric = bitrateField.getValue();
	    	if (numeric < rateRange.second || numeric > rateRange.first)
		    {
	    		return false;
		    }
	    }
		return true;
	}
	
	/*
	 *  Stores the control values into the settings of the given profile.
	 */
	final void applyControls(int index)
	{
	    RectEntry videoSettings;
	    if ((videoSettings = getVideoSettings(index)) != null)
	    {
		    // Writes the chosen resolution back as a one-bit mask, e.g. value 15 becomes 1 << 15 =
		    // 32768; only second changes, so the selectable and default masks stay as they were.
		    int flag = 0;
		    flag |= (1 << resolutionModel.getSelectedValue());
		    videoSettings.second = flag;
	    }
	    
	    IntQuad rateRange;
	    int numeric;
	    if ((rateRange = getRateRange(index)) != null)
	    {
	        // No range check is made here; the profile switch and the OK handler call
	        // isBitrateValid before calling this method.
	        numeric = bitrateField.getValue();
	        rateRange.third = numeric;
	    }
	    
	    IntQuad frameRange;
	    if ((frameRange = getBitrateRange(index)) != null)
	    {
	        // The chosen fps value, e.g. 25, becomes the profile's current frame rate.
	        frameRange.third = fpsModel.getSelectedValue();
	    }
	}
	
	/**
	 * Returns the position of the lowest bit set in the integer parameter provided.
	 * Lowest bit position is zero (0) based.
	 */
	static byte lowestSetBitIndex(int mask)
	{
	    // Scans bits 0 to 31 upward and stops at the first set one, e.g. mask 0x48 (bits 3 and 6)
	    // gives 3. A zero mask gives 0, the same result as a mask with only bit 0 set.
	    for (int i = 0; i < 32; i++)
	    {
	        if ((mask & (1 << i)) != 0)
	        {
	            return (byte)i;
	        }
	    }
	    return 0;
	}

	// Switches to another stream profile once the current values are valid.
	void profileComboActionPerformed(ActionEvent evt)
	{
	    int index;
	    // Acts only when the combo's index differs from the profile shown, so setting the combo
	    // back to selectedIndex, as done below, leaves nothing more to do.
	    if ((index = profileCombo.getSelectedIndex()) != selectedIndex)
	    {
	    	// The old profile's values are saved before selectedIndex moves, and only then is the
	    	// new profile loaded into the controls.
	    	if (isBitrateValid(selectedIndex))
	    	{
	    		applyControls(selectedIndex);
	    		selectedIndex = index;
	    		refreshControls(index);
	    		return;
	    	}
	    	// With an out-of-range bitrate the combo goes back to the profile still shown, keeping
	    	// the selection and the controls in step.
	    	profileCombo.setSelectedIndex(selectedIndex);
	    }
	}

	// Stores the values and closes the dialog.
	void okButtonActionPerformed(ActionEvent evt)
	{
	    // With an invalid bitrate nothing is saved and the dialog stays open.
	    if (isBitrateValid(selectedIndex))
	    {
	    	applyControls(selectedIndex);
	    	// done is true after OK and false after Cancel.
	    	this.done = true;
	    	setVisible(false);
	    }
	}

	// Restores the original settings and closes the dialog.
	void cancelButtonActionPerformed(ActionEvent evt)
	{
	    this.done = false;
	    // Restores all three profiles, not only the shown one, from the saved copy, including the
	    // codec records this dialog never edits; the bound of 3 matches the three profileCombo
	    // entries.
	    DeviceSettings original = this.session.getSavedSettings();
	    for (int i = 0; i < 3; i++)
	    {
	    	((ItemCollectionRecord) original.onvifResolutions.toArray()[i]).copyTo((ItemCollectionRecord) profiles.onvifResolutions.toArray()[i]);
	    	((ItemCollectionRecord) original.onvifCodecs.toArray()[i]).copyTo((ItemCollectionRecord) profiles.onvifCodecs.toArray()[i]);
	    	((ItemCollectionRecord) original.onvifBitrates.toArray()[i]).copyTo((ItemCollectionRecord) profiles.onvifBitrates.toArray()[i]);
	    	((ItemCollectionRecord) original.onvifFrameRates.toArray()[i]).copyTo((ItemCollectionRecord) profiles.onvifFrameRates.toArray()[i]);
	    }
	    setVisible(false);
	}

	// Puts the default values of the selected profile into the controls.
	void defaultButtonActionPerformed(ActionEvent evt)
	{
	    // Defaults come from third of the resolution record and from fourth of the bitrate and
	    // frame-rate records.
	    int index = profileCombo.getSelectedIndex();
	    RectEntry videoSettings;
	    if ((videoSettings = getVideoSettings(index)) != null)
	    {
	    	resolutionModel.selectByValue(lowestSetBitIndex(videoSettings.third));
	    }
	    IntQuad rateRange;
	    if ((rateRange = getRateRange(index)) != null)
	    {
	    	bitrateField.setValue(rateRange.fourth);
	    }
	    // The border is reset even when the profile has no active bitrate record.
	    bitrateField.setBorder(originalBorder);
	    IntQuad frameRange;
	    if ((frameRange = getBitrateRange(index)) != null)
	    {
	    	fpsModel.selectByValue((byte)frameRange.fourth);
	    }
	    // The defaults are written into the profile at once, without waiting for OK; Cancel can
	    // still undo them through the saved copy.
	    applyControls(index);
	}
}
