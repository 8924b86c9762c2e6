/*
 * Edits SMS alert settings: phone numbers, a delay, a maximum SMS count and an optional voice-call
 * flag. load copies values from DeviceSettings into the controls and save writes them back. Both
 * methods branch on the same channel checks, so they must change together. With channel 327723
 * set, five numbers live in eventIndependentAction; otherwise one number lives in eventSmsPhone.
 * Channel 327721 gates the voice option. The Test button writes a DeviceState value and selects a
 * menu-tree entry.
 */
package com.aldaza.ui2;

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

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.EventHandler;
import com.aldaza.data.IndexedRecordMap;
import com.aldaza.data.TextBlock;
import com.aldaza.ui4.ChoiceComboModel;
import com.aldaza.ui4.LimitedTextField;

public final class SmsActionSettingsPanel extends BaseSettingsPanel
{
	/**
	 * Creates new form SmsActionSettingsPanel
	 */
	public SmsActionSettingsPanel(final AppContext paramServicetor)
	{
		// Field initializers such as actionDelayModel run after super returns and before
		// initComponents, so they see whatever session the base constructor left.
		super(paramServicetor);
		// Must run before the arrays are filled below, or phoneLabels and phoneFields would hold
		// nulls.
		initComponents();
		this.settings = this.session.getDeviceSettings();
		this.session8 = this.session.getDeviceState();
		// Index 0 to 4 maps to phone1 to phone5, so load and save can loop over the rows.
		this.phoneLabels[0] = this.phone1Label;
		this.phoneLabels[1] = this.phone2Label;
		this.phoneLabels[2] = this.phone3Label;
		this.phoneLabels[3] = this.phone4Label;
		this.phoneLabels[4] = this.phone5Label;
		this.phoneFields[0] = this.phone1Field;
		this.phoneFields[1] = this.phone2Field;
		this.phoneFields[2] = this.phone3Field;
		this.phoneFields[3] = this.phone4Field;
		this.phoneFields[4] = this.phone5Field;
	}

	@Override
	protected final void load()
	{
		boolean i = this.settings.cameraCount.isChannelSet(327723);

		// Starts at 1 so phone1 always stays visible. With channel 327723 clear, only the phone1
		// row shows and rows 2 to 5 are hidden.
		for (int num = 1; num < 5; num++)
		{
			this.phoneLabels[num].setVisible(i);
			this.phoneFields[num].setVisible(i);
		}
		if (i)
		{
			final IndexedRecordMap localPhoneMap = this.settings.eventIndependentAction;
			TextBlock localTextBlock = null;

			// Each of the five text blocks, by index 0 to 4, fills the field at the same index,
			// and every field gets setLength(50).
			for (int num = 0; num < 5; num++)
			{
				localTextBlock = localPhoneMap.getTextBlock(num);
				this.phoneFields[num].setLength(50);
				this.phoneFields[num].setText(localTextBlock.getText());
			}

		} else {

			// Single-number mode fills only phone1. Fields 2 to 5 keep their earlier text but stay
			// hidden.
			this.phone1Field.setText(this.settings.eventSmsPhone.value);
			this.phone1Field.setLength(50);
		}
		// The delay choices come from EventHandler.DELAY_LABELS, and the stored eventSmsDelay
		// picks the selection. The model then replaces the placeholder items set in
		// initComponents.
		this.actionDelayModel.setLabels(EventHandler.DELAY_LABELS);
		this.actionDelayModel.selectByValue(this.settings.eventSmsDelay.value);
		this.actionDelayBox.setModel(this.actionDelayModel);
		// ACTION_LIMIT_OPTIONS supplies the labels, and the stored eventSmsMaxNumber selects one
		// of them.
		this.maxSmsModel.setLocalizedLabels(ACTION_LIMIT_OPTIONS, null);
		this.maxSmsModel.selectByValue(this.settings.eventSmsMaxNumber.value);
		this.maxSmsBox.setModel(this.maxSmsModel);
		boolean j;

		// The assignment inside the test keeps the flag for setVisible below. The box is checked
		// only when smsVoiceCallEnable is exactly 1. When the channel is clear, its selection is
		// left untouched and the box is hidden.
		if (j = this.settings.cameraCount.isChannelSet(327721))
			this.voiceCheckBox.setSelected(this.settings.smsVoiceCallEnable.value == 1);

		this.voiceCheckBox.setVisible(j);
	}

	@Override
	protected final boolean save()
	{
		boolean i;

		// Uses the same channel test as load. With it set, all five fields are written back to
		// their text blocks in index order.
		if (i = this.settings.cameraCount.isChannelSet(327723))
		{
			final IndexedRecordMap phoneMap = this.settings.eventIndependentAction;
			TextBlock localTextBlock = null;

			for (int num = 0; num < 5; num++)
			{
				localTextBlock = phoneMap.getTextBlock(num);
				localTextBlock.setText(this.phoneFields[num].getText());
			}

		} else {

			// Only phone1 is saved in this mode; fields 2 to 5 are ignored.
			this.settings.eventSmsPhone.setValue(this.phone1Field.getText());
		}
		// Delay and maximum count are written on every save, whatever the channel flags.
		this.settings.eventSmsDelay.setValue(this.actionDelayModel.getSelectedValue());
		this.settings.eventSmsMaxNumber.setValue(this.maxSmsModel.getSelectedValue());

		// The voice flag is written only when channel 327721 is set, as byte 1 for checked or 0
		// otherwise. This matches the branch in load.
		if (this.settings.cameraCount.isChannelSet(327721))
			this.settings.smsVoiceCallEnable.setValue(this.voiceCheckBox.isSelected() ? (byte)1 : (byte)0);

		// No validation is done here, so the result is true on every call.
		return true;
	}

	/**
	 * Called through the SmsActionTestListener registered in initComponents. Nothing happens when
	 * the session has no menuTree. Otherwise exposureState is set to 4 before item 19 is selected.
	 */
	void testButtonActionPerformed(final ActionEvent actionEvent)
	{
		if (this.session.menuTree != null)
		{
			this.session8.exposureState.value = 4;
			this.session.menuTree.selectIndex(19);
		}
	}

	/**
	 * Builds every widget, sets localized texts and lays out the phone panel and the outer panel
	 * with GroupLayout. The combo boxes get placeholder items that load replaces.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
	{
		this.titleLabel = new JLabel();
		this.phonePanel = new JPanel();
		this.phone1Label = new JLabel();
		this.phone1Field = new LimitedTextField();
		this.actionDelayLabel = new JLabel();
		this.maxSmsLabel = new JLabel();
		this.actionDelayBox = new JComboBox();
		this.maxSmsBox = new JComboBox();
		this.voiceCheckBox = new JCheckBox();
		this.phone2Field = new LimitedTextField();
		this.phone2Label = new JLabel();
		this.phone3Field = new LimitedTextField();
		this.phone3Label = new JLabel();
		this.phone4Field = new LimitedTextField();
		this.phone4Label = new JLabel();
		this.phone5Field = new LimitedTextField();
		this.phone5Label = new JLabel();
		this.testButton = new JButton();

		this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getSize() + 6.0F));
		// Texts come from the com/aldaza/resources/Strings bundle for the locale from
		// getPanelLocale.
		ResourceBundle localResourceBundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		this.titleLabel.setText(localResourceBundle.getString("sms_action_setting"));
		this.phonePanel.setBorder(BorderFactory.createTitledBorder(""));
		this.phone1Label.setText(localResourceBundle.getString("phone_1"));
		this.actionDelayLabel.setText(localResourceBundle.getString("action_delay_"));
		this.maxSmsLabel.setText(localResourceBundle.getString("maximum_number_of_sms_"));
		this.actionDelayBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		this.maxSmsBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		this.voiceCheckBox.setText(localResourceBundle.getString("enable_sms_voice"));
		this.phone2Label.setText(localResourceBundle.getString("phone_2"));
		this.phone3Label.setText(localResourceBundle.getString("phone_3"));
		this.phone4Label.setText(localResourceBundle.getString("phone_4"));
		this.phone5Label.setText(localResourceBundle.getString("phone_5"));
		GroupLayout localGroupLayout = new GroupLayout(this.phonePanel);
		this.phonePanel.setLayout(localGroupLayout);
		// Labels form one column and controls another, with phone fields 144 wide and the delay
		// box 83. In GroupLayout, -2 means PREFERRED_SIZE, -1 means DEFAULT_SIZE, and 32767 lets
		// the gap stretch.
		localGroupLayout.setHorizontalGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(localGroupLayout.createSequentialGroup().addGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(localGroupLayout.createSequentialGroup().addContainerGap().addGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.phone3Label).addComponent(this.phone4Label).addComponent(this.phone2Label).addComponent(this.phone5Label).addComponent(this.actionDelayLabel).addComponent(this.maxSmsLabel).addComponent(this.phone1Label)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 16, 32767).addGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.phone1Field, -2, 144, -2).addComponent(this.phone4Field, -2, 144, -2).addComponent(this.phone2Field, -2, 144, -2).addComponent(this.phone5Field, -2, 144, -2).addComponent(this.actionDelayBox, -2, 83, -2).addComponent(this.maxSmsBox, -2, -1, -2).addComponent(this.phone3Field, -2, 144, -2))).addGroup(localGroupLayout.createSequentialGroup().addGap(10, 10, 10).addComponent(this.voiceCheckBox))).addContainerGap()));

		// Each label and its control share a baseline row in order: phones 1 to 5, delay and
		// maximum count, then an 18-pixel gap before the voice checkbox.
		localGroupLayout.setVerticalGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(localGroupLayout.createSequentialGroup().addContainerGap().addGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.phone1Field, -2, -1, -2).addComponent(this.phone1Label)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.phone2Label).addComponent(this.phone2Field, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.phone3Label).addComponent(this.phone3Field, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.phone4Label).addComponent(this.phone4Field, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.phone5Label).addComponent(this.phone5Field, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.actionDelayLabel).addComponent(this.actionDelayBox, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.maxSmsLabel).addComponent(this.maxSmsBox, -2, -1, -2)).addGap(18, 18, 18).addComponent(this.voiceCheckBox)));

		this.testButton.setText(localResourceBundle.getString("test"));
		this.testButton.addActionListener(new SmsActionTestListener(this));
		GroupLayout localGroupLayout2 = new GroupLayout(this);
		setLayout(localGroupLayout2);
		// The title sits above the phone panel. The Test button is right-aligned with the panel
		// beneath it.
		localGroupLayout2.setHorizontalGroup(localGroupLayout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(localGroupLayout2.createSequentialGroup().addGroup(localGroupLayout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(localGroupLayout2.createSequentialGroup().addContainerGap().addComponent(this.titleLabel)).addGroup(localGroupLayout2.createSequentialGroup().addContainerGap().addGroup(localGroupLayout2.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.testButton).addComponent(this.phonePanel, -2, -1, -2)))).addContainerGap(-1, 32767)));

		localGroupLayout2.setVerticalGroup(localGroupLayout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(localGroupLayout2.createSequentialGroup().addContainerGap().addComponent(this.titleLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.phonePanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.testButton).addContainerGap(-1, 32767)));
	}//GEN-END:initComponents

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JComboBox actionDelayBox;
	private ChoiceComboModel actionDelayModel = new ChoiceComboModel(this.session);
	private JLabel actionDelayLabel;
	private JLabel maxSmsLabel;
	private JComboBox maxSmsBox;
	private ChoiceComboModel maxSmsModel = new ChoiceComboModel(this.session);
	private JLabel phone1Label;
	private LimitedTextField phone1Field;
	private JLabel phone2Label;
	private LimitedTextField phone2Field;
	private JLabel phone3Label;
	private LimitedTextField phone3Field;
	private JLabel phone4Label;
	private LimitedTextField phone4Field;
	private JLabel phone5Label;
	private LimitedTextField phone5Field;
	/**
	 * Filled in the constructor with the same widgets held in the phoneNLabel and phoneNField
	 * fields.
	 */
	private JLabel[] phoneLabels = new JLabel[5];
	private LimitedTextField[] phoneFields = new LimitedTextField[5];
	private JPanel phonePanel;
	private JButton testButton;
	private JLabel titleLabel;
	private JCheckBox voiceCheckBox;
	// End of variables declaration//GEN-END:variables
	private static final String[] ACTION_LIMIT_OPTIONS = { "no_limit", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
	private DeviceSettings settings;
	/**
	 * Package-private and read once in the constructor. testButtonActionPerformed writes its
	 * exposureState.
	 */
	DeviceState session8;
}
