/*
 * Edits a device's per-connection stream bitrates, its remote live-streaming profile, frame rate
 * and quality, and an on/off DRT choice. The constructor builds the components and makes one
 * ChoiceComboModel per combo, each filled from a label table in DeviceSettings. load() reads the
 * config.throughput and config.remoteLiveStreaming byte arrays. It shows, hides or disables rows
 * according to cameraCount channel flags and a capabilities flag, and limits the bitrate choices
 * to throughputMin through throughputMax. It then selects the stored values and installs the
 * models. save() writes the selections back into the same arrays, calls notifyChanged on each, and
 * stores drtForRemote only when the DRT section applies.
 */
package com.aldaza.ui2;

import javax.swing.ButtonGroup;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.ui4.ChoiceComboModel;

public final class StreamSettingPanel extends BaseSettingsPanel
{

    // Variables declaration
    private ButtonGroup buttonGroup;

    /**
     * Each combo starts with four placeholder items from initComponents() and gets its
     * ChoiceComboModel in load().
     */
    private javax.swing.JComboBox broadbandCombo;
    private javax.swing.JLabel broadbandLabel;
    /**
     * streamPanel frames the four bitrate rows; remoteLiveStreamingPanel frames profile, frame
     * rate and quality.
     */
    private javax.swing.JPanel streamPanel;
    private javax.swing.JComboBox frameRateCombo;
    private javax.swing.JLabel frameRateLabel;
    private javax.swing.JComboBox lanCombo;
    private javax.swing.JLabel lanLabel;
    private javax.swing.JComboBox mobileCombo;
    private javax.swing.JLabel mobileLabel;
    private javax.swing.JComboBox narrowbandCombo;
    private javax.swing.JLabel narrowbandLabel;
    private javax.swing.JComboBox profileCombo;
    private javax.swing.JLabel profileLabel;
    private javax.swing.JComboBox qualityCombo;
    private javax.swing.JLabel qualityLabel;
    private javax.swing.JRadioButton disableButton;
    private javax.swing.JRadioButton enableButton;
    /**
     * drtPanel and drtLabel are hidden together by load() when the DRT flag is clear.
     */
    private javax.swing.JPanel drtPanel;
    private javax.swing.JLabel drtLabel;
    private javax.swing.JPanel remoteLiveStreamingPanel;
    private javax.swing.JLabel connectionTitleLabel;
    private javax.swing.JLabel remoteLiveStreamingLabel;
    // End of variables declaration                   
    private ChoiceComboModel lanModel = null;
    private ChoiceComboModel broadbandModel = null;
    private ChoiceComboModel narrowbandModel = null;
    private ChoiceComboModel mobileModel = null;
    private ChoiceComboModel profileModel = null;
    private ChoiceComboModel frameRateModel = null;
    private ChoiceComboModel qualityModel = null;
    /**
     * config supplies and receives every stored value; context is read only for its capabilities
     * and product ID.
     */
    private DeviceSettings config;
    private DeviceState context;

    /**
     * The session supplies config and context, and each ChoiceComboModel is also given the
     * session.
     */
    public StreamSettingPanel(AppContext session)
    {
        super(session);
        // The components are built first, then the settings objects and models; no stored value is
        // shown until load() runs.
        initComponents();
        config = session.getDeviceSettings();
        context = session.getDeviceState();
        lanModel = new ChoiceComboModel(session);
        // lan, broadband, narrowband and mobile all use DeviceSettings.bitrateLabels, so an index
        // in one model means the same bitrate entry in the others.
        lanModel.setLabels(DeviceSettings.bitrateLabels);
        broadbandModel = new ChoiceComboModel(session);
        broadbandModel.setLabels(DeviceSettings.bitrateLabels);
        narrowbandModel = new ChoiceComboModel(session);
        narrowbandModel.setLabels(DeviceSettings.bitrateLabels);
        mobileModel = new ChoiceComboModel(session);
        mobileModel.setLabels(DeviceSettings.bitrateLabels);
        frameRateModel = new ChoiceComboModel(session);
        // Frame rate is the only model given both a label table and a code table, through
        // setLocalizedLabels; the others get labels alone.
        frameRateModel.setLocalizedLabels(DeviceSettings.framerateLabels, DeviceSettings.framerateCodes);
        profileModel = new ChoiceComboModel(session);
        profileModel.setLabels(DeviceSettings.resolutionModeLabels);
        qualityModel = new ChoiceComboModel(session);
        qualityModel.setLabels(DeviceSettings.qualityLabels);
    }

    // Creates the form's components and lays them out.
    @SuppressWarnings("unchecked")
    private void initComponents() {
        java.util.ResourceBundle bundle;
        buttonGroup = new javax.swing.ButtonGroup();
        connectionTitleLabel = new javax.swing.JLabel();
        streamPanel = new javax.swing.JPanel();
        mobileLabel = new javax.swing.JLabel();
        broadbandCombo = new javax.swing.JComboBox();
        broadbandLabel = new javax.swing.JLabel();
        lanCombo = new javax.swing.JComboBox();
        lanLabel = new javax.swing.JLabel();
        narrowbandCombo = new javax.swing.JComboBox();
        narrowbandLabel = new javax.swing.JLabel();
        mobileCombo = new javax.swing.JComboBox();
        remoteLiveStreamingLabel = new javax.swing.JLabel();
        remoteLiveStreamingPanel = new javax.swing.JPanel();
        frameRateCombo = new javax.swing.JComboBox();
        frameRateLabel = new javax.swing.JLabel();
        profileCombo = new javax.swing.JComboBox();
        profileLabel = new javax.swing.JLabel();
        qualityCombo = new javax.swing.JComboBox();
        qualityLabel = new javax.swing.JLabel();
        drtLabel = new javax.swing.JLabel();
        drtPanel = new javax.swing.JPanel();
        enableButton = new javax.swing.JRadioButton();
        disableButton = new javax.swing.JRadioButton();

        // Section titles use the default font size plus 6 points.
        connectionTitleLabel.setFont(connectionTitleLabel.getFont().deriveFont(connectionTitleLabel.getFont().getSize()+6f));
        // Strings come from the Strings bundle for getPanelLocale(); a missing key throws
        // MissingResourceException and stops the panel from being built.
        bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        connectionTitleLabel.setText(bundle.getString("connection_setting")); // NOI18N

        // An empty titled border draws a frame with no caption around the four bitrate rows.
        streamPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        mobileLabel.setText(bundle.getString("mobile_stream")); // NOI18N

        // Placeholder items; load() replaces this model with broadbandModel.
        broadbandCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        broadbandLabel.setText(bundle.getString("broadband_stream")); // NOI18N

        lanCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        lanLabel.setText(bundle.getString("lan_stream")); // NOI18N

        narrowbandCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        narrowbandLabel.setText(bundle.getString("narrowband_stream")); // NOI18N

        mobileCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        javax.swing.GroupLayout streamPanelLayout = new javax.swing.GroupLayout(streamPanel);
        streamPanel.setLayout(streamPanelLayout);
        // The labels form one left column, then comes a fixed 95-pixel gap, then a column of
        // combos fixed at 91 pixels; the false flag stops that column from stretching.
        streamPanelLayout.setHorizontalGroup(
            streamPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(streamPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(streamPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lanLabel)
                    .addComponent(broadbandLabel)
                    .addComponent(narrowbandLabel)
                    .addComponent(mobileLabel))
                .addGap(95, 95, 95)
                .addGroup(streamPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(lanCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(broadbandCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(narrowbandCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(mobileCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Rows run top to bottom as lan, broadband, narrowband, mobile, with each label centred
        // vertically on its combo.
        streamPanelLayout.setVerticalGroup(
            streamPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(streamPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(streamPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(lanLabel)
                    .addComponent(lanCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(streamPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(broadbandCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(broadbandLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(streamPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(narrowbandCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(narrowbandLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(streamPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(mobileCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(mobileLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        remoteLiveStreamingLabel.setFont(remoteLiveStreamingLabel.getFont().deriveFont(remoteLiveStreamingLabel.getFont().getSize()+6f));
        remoteLiveStreamingLabel.setText(bundle.getString("remote_live_streaming_setting")); // NOI18N

        // A second frame with an empty caption, around profile, frame rate and quality.
        remoteLiveStreamingPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // Placeholder items; load() installs frameRateModel in their place.
        frameRateCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        frameRateLabel.setText(bundle.getString("frame_rate")); // NOI18N

        profileCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        profileLabel.setText(bundle.getString("profile")); // NOI18N

        qualityCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        qualityLabel.setText(bundle.getString("quality")); // NOI18N

        javax.swing.GroupLayout remoteLiveStreamingPanelLayout = new javax.swing.GroupLayout(remoteLiveStreamingPanel);
        remoteLiveStreamingPanel.setLayout(remoteLiveStreamingPanelLayout);
        // The remote streaming rows use a wider 147-pixel gap and right-align their 91-pixel
        // combos.
        remoteLiveStreamingPanelLayout.setHorizontalGroup(
            remoteLiveStreamingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(remoteLiveStreamingPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(remoteLiveStreamingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(profileLabel)
                    .addComponent(frameRateLabel)
                    .addComponent(qualityLabel))
                .addGap(147, 147, 147)
                .addGroup(remoteLiveStreamingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(profileCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(frameRateCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(qualityCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE))
            )
        );
        // Here each label and its combo share a baseline instead of being centred.
        remoteLiveStreamingPanelLayout.setVerticalGroup(
            remoteLiveStreamingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(remoteLiveStreamingPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(remoteLiveStreamingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(profileLabel)
                    .addComponent(profileCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(remoteLiveStreamingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(frameRateLabel)
                    .addComponent(frameRateCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(remoteLiveStreamingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(qualityLabel)
                    .addComponent(qualityCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The DRT title gets the same 6-point enlargement as the other section titles.
        drtLabel.setFont(drtLabel.getFont().deriveFont(drtLabel.getFont().getSize()+6f));
        bundle = java.util.ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        drtLabel.setText(bundle.getString("drt_for_remote")); // NOI18N

        drtPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        buttonGroup.add(enableButton);
        enableButton.setText(bundle.getString("enable")); // NOI18N

        buttonGroup.add(disableButton);
        disableButton.setText(bundle.getString("disable")); // NOI18N

        javax.swing.GroupLayout drtPanelLayout = new javax.swing.GroupLayout(drtPanel);
        drtPanel.setLayout(drtPanelLayout);
        // The two radio buttons sit side by side, 18 pixels apart, with a preferred 175 pixels of
        // trailing space that can grow.
        drtPanelLayout.setHorizontalGroup(
            drtPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(drtPanelLayout.createSequentialGroup()
                .addComponent(enableButton)
                .addGap(18, 18, 18)
                .addComponent(disableButton)
                .addContainerGap(175, Short.MAX_VALUE)));
        drtPanelLayout.setVerticalGroup(
            drtPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(drtPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(enableButton)
                .addComponent(disableButton)));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Every section is pinned to the left; the bitrate and streaming frames share a column
        // with a 321-pixel preferred width that can grow.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(drtPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(remoteLiveStreamingLabel))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(connectionTitleLabel))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(remoteLiveStreamingPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
                            .addComponent(streamPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(drtLabel)))
                .addContainerGap())
        );
        // Sections stack in a fixed order: connection title and frame, remote streaming title and
        // frame, then the DRT title and frame.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(connectionTitleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(streamPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(remoteLiveStreamingLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(remoteLiveStreamingPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(drtLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(drtPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * load() can run more than once: each call recomputes visibility, enabled choices and
     * selections from config, and reinstalls in each combo the same model object created by the
     * constructor.
     */
    @Override
    public final void load() {
        // throughput holds the bitrate values at indices 0 to 3 for lan, broadband, narrowband and
        // mobile; settings holds profile, frame rate and quality at 0 to 2; save() writes the same
        // positions back.
        byte[] throughput = config.throughput.bytes;
        byte[] settings = config.remoteLiveStreaming.bytes;
        // Each bitrate row is shown only when cameraCount reports its channel number as set; a
        // hidden row keeps its model, and save() still writes its selection back.
        boolean support = config.cameraCount.isChannelSet(524289);
        lanLabel.setVisible(support);
        lanCombo.setVisible(support);
        support = config.cameraCount.isChannelSet(524290);
        broadbandLabel.setVisible(support);
        broadbandCombo.setVisible(support);
        support = config.cameraCount.isChannelSet(524291);
        narrowbandLabel.setVisible(support);
        narrowbandCombo.setVisible(support);
        // The mobile row depends on a flag in capabilities looked up for the current product ID,
        // not on cameraCount.
        support = context.capabilities.getBoolean(context.productId.value, "kConnectionSupMobileStreamKey");
        mobileLabel.setVisible(support);
        mobileCombo.setVisible(support);
        // The three remote streaming combos are disabled rather than hidden when this flag is
        // clear, and they still get their values below.
        boolean live = config.cameraCount.isChannelSet(524323);
        profileCombo.setEnabled(live);
        frameRateCombo.setEnabled(live);
        qualityCombo.setEnabled(live);
        // Only a positive first byte of throughputMax turns the range limit on; Java bytes are
        // signed, so 0 and any value that reads as negative leave every bitrate choice enabled.
        boolean limited = config.throughputMax.bytes[0] > 0;
        // Disable the choices outside the device's supported range, and enable the others again
        for (int i = 0; i < DeviceSettings.bitrateLabels.length; ++i) {
            // Example: with throughputMin 2, throughputMax 5 and eight labels, indices 2 to 5 are
            // enabled and 0, 1, 6 and 7 are disabled; both bounds are inclusive.
            boolean enabled = !limited || (i >= config.throughputMin.bytes[0] && i <= config.throughputMax.bytes[0]);
            lanModel.getChoices().setSelected(i, enabled);
            broadbandModel.getChoices().setSelected(i, enabled);
            narrowbandModel.getChoices().setSelected(i, enabled);
            mobileModel.getChoices().setSelected(i, enabled);
        }
        // Each selection is set on the model before the model is installed, so the combo shows the
        // stored value as soon as it receives the model.
        lanModel.selectByValue(throughput[0]);
        lanCombo.setModel(lanModel);
        broadbandModel.selectByValue(throughput[1]);
        broadbandCombo.setModel(broadbandModel);
        narrowbandModel.selectByValue(throughput[2]);
        narrowbandCombo.setModel(narrowbandModel);
        mobileModel.selectByValue(throughput[3]);
        mobileCombo.setModel(mobileModel);
        // The settings bytes are matched to the profile, frame rate and quality models in the same
        // way as the bitrates above.
        profileModel.selectByValue(settings[0]);
        profileCombo.setModel(profileModel);
        frameRateModel.selectByValue(settings[1]);
        frameRateCombo.setModel(frameRateModel);
        qualityModel.selectByValue(settings[2]);
        qualityCombo.setModel(qualityModel);
        // The DRT section appears only when this flag is set; when it is clear, neither radio
        // button is changed here.
        boolean drt = config.cameraCount.isChannelSet(524324);
        drtLabel.setVisible(drt);
        drtPanel.setVisible(drt);
        if (drt) {
            // The stored boolean picks which of the two grouped buttons is selected, and selecting
            // one through the group clears the other.
            if (config.drtForRemote.value) {
                enableButton.setSelected(true);
            } else {
                disableButton.setSelected(true);
            }
        }
    }

    /**
     * save() reads the models, not the combos, so the user's choices reach config only because
     * load() put those same models into the combos.
     */
    @Override
    public final boolean save() {
        // Selections go straight into the byte array that config already holds, and notifyChanged
        // is called once, after all four positions are written.
        byte[] throughput = config.throughput.bytes;
        // Every row is written, whether or not load() hid it or disabled its choices.
        throughput[0] = lanModel.getSelectedValue();
        throughput[1] = broadbandModel.getSelectedValue();
        throughput[2] = narrowbandModel.getSelectedValue();
        throughput[3] = mobileModel.getSelectedValue();
        config.throughput.notifyChanged();
        byte[] settings = config.remoteLiveStreaming.bytes;
        // profile, frame rate and quality go back to positions 0 to 2 of remoteLiveStreaming, in
        // the order load() read them.
        settings[0] = profileModel.getSelectedValue();
        settings[1] = frameRateModel.getSelectedValue();
        settings[2] = qualityModel.getSelectedValue();
        config.remoteLiveStreaming.notifyChanged();
        // The flag is checked again here, so drtForRemote is written only when the DRT section was
        // shown; otherwise the stored value is left as it is.
        boolean drt = config.cameraCount.isChannelSet(524324);
        if (drt) {
            config.drtForRemote.setValue(enableButton.isSelected());
        }
        // Always reports success.
        return true;
    }
}
