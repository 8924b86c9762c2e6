/*
 * Dialog panel for one face detection setting slot: it loads the stored detection type and
 * similarity for that slot into two radio groups, lets the user change them, and on OK writes them
 * back to the shared DeviceSettings and sends them to the device. The constructor builds and lays
 * out the widgets, then fills typeRadios and similarityRadios and preselects from the settings
 * arrays at settingIndex. Selecting the third type radio enables the similarity row, and the other
 * two disable it. OK stores the choices, builds a packet in mainControl.settingPacket, writes it
 * to the connection, sets done true and hides; Cancel only sets done false and hides.
 */
package com.aldaza.ui3;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.control.MainControl;
import com.aldaza.ui2.CallbackPanel;

/**
 * It shows up when setting of camera's Face Detection uses.
 * It includes face type and face similarity.
 * @see com.aldaza.data.DeviceSettings#faceType
 * @see com.aldaza.data.DeviceSettings#faceSimilarity
 */
public final class FaceDetectionSettingDialog extends CallbackPanel {
	com.aldaza.data.DeviceSettings settings;

	private MotionSettingRow callback;
	MainControl mainControl;
	com.aldaza.core.SocketConnection connection;

	byte settingIndex = -1;

	public FaceDetectionSettingDialog(AppContext context, int settingIndex, com.aldaza.codec.Command callback) {
		super(context, callback);

		// Keeps the shared settings, control and socket connection from the context; OK later
		// writes into and sends through these same objects.
		this.settings = context.getDeviceSettings();
		this.mainControl = context.getMainControl();
		this.connection = context.getConnection().getConnection();
		
		typeGroup = new ButtonGroup();
		similarityGroup = new ButtonGroup();
		typeLabel = new JLabel();
		everybodyRadio = new JRadioButton();
		notInListRadio = new JRadioButton();
		inListRadio = new JRadioButton();
		similarityLabel = new JLabel();
		radio60 = new JRadioButton();
		radio70 = new JRadioButton();
		radio80 = new JRadioButton();
		radio90 = new JRadioButton();
		radio100 = new JRadioButton();
		cancelButton = new JButton();
		okButton = new JButton();

		// Captions come from the Strings bundle for the panel's locale; the percent labels are
		// fixed text and are not translated.
		ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		typeLabel.setText(strings.getString("type_"));
		typeGroup.add(everybodyRadio);
		everybodyRadio.setText(strings.getString("everybody"));
		everybodyRadio.addActionListener(new EverybodyRadioListener(this));
		typeGroup.add(notInListRadio);
		notInListRadio.setText(strings.getString("not_in_list"));
		notInListRadio.addActionListener(new NotInListRadioListener(this));
		typeGroup.add(inListRadio);
		inListRadio.setText(strings.getString("in_list"));
		inListRadio.addActionListener(new InListRadioListener(this));
		similarityLabel.setText(strings.getString("similarity_"));
		similarityGroup.add(radio60);
		radio60.setText("60%");
		similarityGroup.add(radio70);
		radio70.setText("70%");
		similarityGroup.add(radio80);
		radio80.setText("80%");
		similarityGroup.add(radio90);
		radio90.setText("90%");
		similarityGroup.add(radio100);
		radio100.setText("100%");
		okButton.setText(strings.getString("ok"));
		okButton.addActionListener(new FaceDetectionOkListener(this));
		cancelButton.setText(strings.getString("cancel"));
		cancelButton.addActionListener(new FaceDetectionCancelListener(this));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
					.addComponent(typeLabel)
					.addComponent(similarityLabel))
				.addGap(27, 27, 27)
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addComponent(everybodyRadio)
						.addGap(18, 18, 18)
						.addComponent(notInListRadio)
						.addGap(18, 18, 18)
						.addComponent(inListRadio))
					.addGroup(layout.createSequentialGroup()
						.addComponent(radio60)
						.addGap(18, 18, 18)
						.addComponent(radio70)
						.addGap(18, 18, 18)
						.addComponent(radio80)
						.addGap(18, 18, 18)
						.addComponent(radio90)
						.addGap(18, 18, 18)
						.addComponent(radio100)))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap(254, Short.MAX_VALUE)
				.addComponent(okButton)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(cancelButton)
				.addContainerGap()));
		
		// Gives OK and Cancel one common width, the wider of the two.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
					.addComponent(typeLabel)
					.addComponent(everybodyRadio)
					.addComponent(notInListRadio)
					.addComponent(inListRadio))
				.addGap(18, 18, 18)
				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
					.addComponent(similarityLabel)
					.addComponent(radio60)
					.addComponent(radio70)
					.addComponent(radio80)
					.addComponent(radio90)
					.addComponent(radio100))
				.addPreferredGap(ComponentPlacement.RELATED, 33, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
					.addComponent(cancelButton)
					.addComponent(okButton))
				.addContainerGap()));

		// Order matters: a typeRadios index is the stored type code, and similarityRadios runs
		// from 100% down, so index i stands for 100 - 10*i percent.
		typeRadios = new JRadioButton[] {everybodyRadio, notInListRadio, inListRadio};
		similarityRadios = new JRadioButton[] {radio100, radio90, radio80, radio70, radio60};
		
		this.settingIndex = (byte) settingIndex;
		label = session.getStrings().getString("face_detection_setting");
		
		// The stored type must be 0, 1 or 2; any other byte, including a negative one, has no
		// radio and makes the array access throw.
		int rawType = settings.faceDetectionType.bytes[this.settingIndex];
		typeRadios[rawType].setSelected(true);
		// Similarity applies only to type 2, the in-list radio, so the similarity row starts
		// enabled only for that type.
		setSimilarityEnabled(rawType == 2);
		
		byte similarity = settings.faceSimilarity.bytes[this.settingIndex];
		int similarityIndex = -1;
		// Maps the stored percent to its radio index; for example 80 gives index 2 (radio80). A
		// value other than 60, 70, 80, 90 or 100 leaves no similarity radio selected.
		switch (similarity) {
		case 100:
			similarityIndex = 0;
			break;

		case 90:
			similarityIndex = 1;
			break;

		case 80:
			similarityIndex = 2;
			break;

		case 70:
			similarityIndex = 3;
			break;

		case 60:
			similarityIndex = 4;
			break;

		default:
			similarityIndex = -1;
			break;
		}
		if (similarityIndex >= 0) {
			similarityRadios[similarityIndex].setSelected(true);
		}
	}
	
	/**
	 * Java runs these initializers before the constructor body, so the constructor's later
	 * assignments replace these empty arrays.
	 */
	JRadioButton[] typeRadios = new JRadioButton[3];

	JRadioButton[] similarityRadios = new JRadioButton[5];

	private ButtonGroup typeGroup;
	private ButtonGroup similarityGroup;
	private JLabel typeLabel;
	private JRadioButton everybodyRadio;
	private JRadioButton notInListRadio;
	private JRadioButton inListRadio;
	private JLabel similarityLabel;
	private JRadioButton radio60;
	private JRadioButton radio70;
	private JRadioButton radio80;
	private JRadioButton radio90;
	private JRadioButton radio100;
	private JButton cancelButton;
	private JButton okButton;

	/**
	 * Disabling only greys the radios; their selection stays, and okButtonActionPerformed still
	 * writes the selected similarity.
	 */
	private void setSimilarityEnabled(boolean enabled) {
		for (int i = 0; i < similarityRadios.length; i++) {
			similarityRadios[i].setEnabled(enabled);
		}
	}
	
	public final void setCallback(MotionSettingRow motionSettingRow) {
		this.callback = motionSettingRow;
	}

	void everybodyRadioActionPerformed(ActionEvent e) {
		setSimilarityEnabled(false);
	}

	void notInListRadioActionPerformed(ActionEvent e) {
		setSimilarityEnabled(false);
	}

	void inListRadioActionPerformed(ActionEvent e) {
		setSimilarityEnabled(true);
	}

	/**
	 * Writes the choices into the settings arrays first, because the packet below is built from
	 * those arrays.
	 */
	void okButtonActionPerformed(ActionEvent e) {
		// The button group lets at most one type radio be selected; the first selected index
		// becomes the stored type, and with none selected the stored type is left unchanged.
		for (int i = 0; i < typeRadios.length; i++) {
			if (typeRadios[i].isSelected()) {
				settings.faceDetectionType.bytes[settingIndex] = (byte) i;
				break;
			}
		}

		// Inverse of the constructor mapping, so index 3 becomes 70. If no similarity radio is
		// selected, as after loading an unlisted value, the stored similarity is kept.
		for (int i = 0; i < similarityRadios.length; i++) {
			if (similarityRadios[i].isSelected()) {
				byte similarity;
				switch ((byte) i) {
				case 0:
					similarity = 100;
					break;

				case 1:
					similarity = 90;
					break;

				case 2:
					similarity = 80;
					break;

				case 3:
					similarity = 70;
					break;

				case 4:
					similarity = 60;
					break;

				default:
					similarity = 0;
					break;
				}
				settings.faceSimilarity.bytes[settingIndex] = similarity;
				break;
			}
		}

		// Build the face detection command from the chosen values and send it
		mainControl.settingPacket.writeOpcodeNeg104Mode65(settingIndex, settings.faceDetectionType.bytes[settingIndex], settings.faceSimilarity.bytes[settingIndex]);
		// Sends the packet over the connection taken from the context before the dialog marks
		// itself done and hides.
		connection.write(mainControl.settingPacket);
		done = true;
		setVisible(false);
	}

	/**
	 * Nothing is written to settings or sent, so the stored values stay as they were.
	 */
	void cancelButtonActionPerformed(ActionEvent e) {
		done = false;
		setVisible(false);
	}
}
