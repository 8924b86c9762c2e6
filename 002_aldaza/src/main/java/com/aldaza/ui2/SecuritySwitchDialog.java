/*
 * Edits the security options of one switch (contact type, tamper mode and association with switch
 * 2), all held in a SwitchState taken from the application settings. load must run first: it
 * fetches the state, keeps the row it is given and copies each value into the radio buttons and
 * check box, and the OK listener reads both the state and the check box. Cancel clears the
 * accepted flag and hides the dialog. OK accepts and hides at once unless the association box is
 * being newly ticked; in that case a confirm dialog does so only if the user accepts it. save then
 * copies the selected controls back into the same state object and returns the stored row.
 */
package com.aldaza.ui2;

import com.aldaza.settings.SwitchState;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;

import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

/**
 * Security settings dialog.<br>
 * <br>
 * Shows the security options of a switch: the contact type (normal close or open),
 * the tamper mode (none, single or double end of line) and the association
 * with switch 2.
 *
 * @see BaseDialog
 */
public final class SecuritySwitchDialog extends BaseDialog {
	/**
	 * Package-private because OkButtonListener2 compares its tick with the stored association to
	 * decide whether to ask for confirmation first.
	 */
	JCheckBox associateCheckBox;
	private JButton cancelButton;
	private JRadioButton doubleEndRadio;
	private JButton okButton;
	private JRadioButton noneRadio;
	private JRadioButton singleEndRadio;
	private ButtonGroup tamperGroup;
	private JPanel tamperPanel;
	private ButtonGroup typeGroup;
	private JPanel typePanel;
	private JRadioButton normalCloseRadio;
	private JRadioButton normalOpenRadio;
	/**
	 * Set by load and read by save and by OkButtonListener2; it stays null until load has run.
	 */
	SwitchState state;

	/**
	 * Kept only so that save can hand back the row that load received.
	 */
	private MotionRow row;

	/**
	 * Creates an instance of security switch settings dialog.
	 *
	 * @param context  The application context.
	 * @param owner  The BackgroundTask object that owns this dialog.
	 */
	public SecuritySwitchDialog(AppContext context, final BackgroundTask owner) {
		super(context, owner);

		typeGroup = new ButtonGroup();
		tamperGroup = new ButtonGroup();
		typePanel = new JPanel();
		normalCloseRadio = new JRadioButton();
		normalOpenRadio = new JRadioButton();
		tamperPanel = new JPanel();
		noneRadio = new JRadioButton();
		singleEndRadio = new JRadioButton();
		doubleEndRadio = new JRadioButton();
		associateCheckBox = new JCheckBox();
		okButton = new JButton();
		cancelButton = new JButton();

		// Control labels come from the Strings bundle for the dialog's display locale, while the
		// title below uses the bundle held by the application context.
		ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", getDisplayLocale());
		typePanel.setBorder(BorderFactory.createTitledBorder(strings.getString("type")));
		// Putting both contact types in one group lets only one of them be selected at a time.
		typeGroup.add(normalCloseRadio);
		normalCloseRadio.setText(strings.getString("normal_close"));
		typeGroup.add(normalOpenRadio);
		normalOpenRadio.setText(strings.getString("normal_open"));
		GroupLayout layout = new GroupLayout(typePanel);
		typePanel.setLayout(layout);
		// Both contact radios stack in one left-aligned column, with a trailing gap of at least 52
		// pixels.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(normalCloseRadio)
					.addComponent(normalOpenRadio))
				.addContainerGap(52, Short.MAX_VALUE))
		);
		// The two radios are kept a fixed 18 pixels apart.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(normalCloseRadio)
				.addGap(18, 18, 18)
				.addComponent(normalOpenRadio)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		tamperPanel.setBorder(BorderFactory.createTitledBorder(strings.getString("tamper")));
		// The three tamper radios share one group, so at most one mode is selected; load picks one
		// per stored value 0, 1 or 2.
		tamperGroup.add(noneRadio);
		noneRadio.setText(strings.getString("none"));
		tamperGroup.add(singleEndRadio);
		singleEndRadio.setText(strings.getString("single_end_of_line"));
		tamperGroup.add(doubleEndRadio);
		doubleEndRadio.setText(strings.getString("double_end_of_line"));
		GroupLayout layout2 = new GroupLayout(tamperPanel);
		tamperPanel.setLayout(layout2);
		layout2.setHorizontalGroup(
			layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout2.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(noneRadio)
					.addComponent(singleEndRadio)
					.addComponent(doubleEndRadio))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout2.setVerticalGroup(
			layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout2.createSequentialGroup()
				.addComponent(noneRadio)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(singleEndRadio)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(doubleEndRadio)
				.addContainerGap(7, Short.MAX_VALUE))
		);
		associateCheckBox.setText(strings.getString("associate_switch_2"));
		okButton.setText(strings.getString("ok"));
		// Each listener gets this dialog and calls setAccepted and setVisible on it.
		okButton.addActionListener(new OkButtonListener2(this));
		cancelButton.setText(strings.getString("cancel"));
		cancelButton.addActionListener(new CancelButtonListener2(this));
		GroupLayout layout3 = new GroupLayout(this);
		setLayout(layout3);
		// The type and tamper panels sit side by side, the check box is aligned with them on the
		// left, and the OK and Cancel pair is right-aligned.
		layout3.setHorizontalGroup(
			layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout3.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(associateCheckBox)
					.addGroup(layout3.createSequentialGroup()
						.addComponent(typePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(tamperPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(GroupLayout.Alignment.TRAILING, layout3.createSequentialGroup()
						.addComponent(okButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(cancelButton)))
				.addContainerGap())
		);
		// Vertically, the check box sits under the type panel beside the tamper panel, and the
		// baseline-aligned buttons sit at the bottom below a stretchable gap.
		layout3.setVerticalGroup(
			layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout3.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout3.createSequentialGroup()
						.addComponent(typePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(associateCheckBox))
					.addComponent(tamperPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 6, Short.MAX_VALUE)
				.addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(cancelButton)
					.addComponent(okButton))
				.addContainerGap())
		);
		title = appContext.getStrings().getString("security_switch_setting");
	}

	/**
	 * Loads the security switch configuration into the dialog controls.
	 *
	 * @param row  The row returned again by {@link #save()}.
	 */
	public final void load(MotionRow row) {
		this.row = row;
		// save later writes into this same object rather than into a new one.
		state = appContext.getSettings().switchConfig.getSwitchState();
		byte type = state.getType();
		// Only type 1 selects normal close; every other value, 0 included, selects normal open.
		if (type == 1) {
			normalCloseRadio.setSelected(true);
		} else {
			normalOpenRadio.setSelected(true);
		}
		byte tamper = state.getTamper();
		// Any value other than 0, 1 or 2 leaves the tamper group as it was, which on a fresh
		// dialog means no tamper radio is selected.
		if (tamper == 0) {
			noneRadio.setSelected(true);
		} else if (tamper == 1) {
			singleEndRadio.setSelected(true);
		} else if (tamper == 2) {
			doubleEndRadio.setSelected(true);
		}
		byte associate = state.getAssociation();
		// Any nonzero value ticks the box. Zero clears it.
		associateCheckBox.setSelected(associate != 0);
	}

	/**
	 * Writes the options selected by user back into the switch state.
	 *
	 * @return The row given to {@link #load(MotionRow)}.
	 */
	public final MotionRow save() {
		// Without an earlier load there is no state to write, so nothing is changed.
		if (state == null) {
			return row;
		}
		// One local is reused for all three values and reset to 0 before each one.
		int type = 0;
		if (normalCloseRadio.isSelected()) {
			type = 1;
		}
		state.setType((byte) type);
		type = 0;
		// Double end is tested first; if no tamper radio is selected, the mode is saved as 0.
		if (doubleEndRadio.isSelected()) {
			type = 2;
		} else if (singleEndRadio.isSelected()) {
			type = 1;
		}
		state.setTamper((byte) type);
		type = 0;
		// A ticked box is always saved as 2 and an unticked one as 0, so a loaded association of 1
		// is written back as 2.
		if (associateCheckBox.isSelected()) {
			type = 2;
		}
		state.setAssociation((byte) type);
		return row;
	}

	/**
	 * Sets the accepted flag on behalf of the listeners of this dialog.
	 *
	 * @param accepted  The new value of the flag.
	 */
	void setAccepted(boolean accepted) {
		// Writes the flag inherited from BaseDialog; the listeners set it before they hide the
		// dialog.
		this.accepted = accepted;
	}
}
