/*
 * Shows a grid of sixteen numbered buttons plus All and None buttons and keeps their selected look
 * in step with a Selection model. The constructor builds the buttons, lays them out in a
 * four-by-four grid and stores them in the buttons array, whose index is the model index used by
 * every handler. setModel, setEnabled and applyLabels feed state in from outside. The static
 * action methods take the panel as a parameter and read and write its package-visible fields. With
 * no model set, the buttons still toggle their own look, but nothing is recorded.
 */
package com.aldaza.listeners;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;

/**
 * Grid of sixteen numbered toggle buttons with "All" and "None" buttons
 */
public final class NumberGridPanel extends JPanel {
	private JButton allButton;
	private JButton button1;
	private JButton button11;
	private JButton button12;
	private JButton button13;
	private JButton button14;
	private JButton button15;
	private JButton button16;
	private JButton button2;
	private JButton button3;
	private JButton button4;
	private JButton button5;
	private JButton button6;
	private JButton button7;
	private JButton button8;
	private JButton button9;
	private JButton button10;
	private JButton noneButton;
	/**
	 * Holds button1 to button16 in label order, so index i is the button labelled i+1 and model
	 * index i; the handlers look up the pressed button by reference in this array.
	 */
	JButton[] buttons = new JButton[16];
	/**
	 * Nullable; every method checks for null before calling size, isEnabled, isSelected or
	 * setSelected on it.
	 */
	Selection model = null;
	/**
	 * Set only by setAllHidden in this class; while true, every number press clears all sixteen
	 * selections before toggling the pressed button.
	 */
	boolean allSelected = false;
	private ResourceBundle bundle = null;

	/**
	 * user interface creation method
	 */
	public NumberGridPanel() {
		// Buttons are created and configured in a mixed order; only the array assignments at the
		// end of the constructor fix the index order.
		this.button1 = new JButton();
		this.button2 = new JButton();
		this.button3 = new JButton();
		this.button4 = new JButton();
		this.button5 = new JButton();
		this.button6 = new JButton();
		this.button8 = new JButton();
		this.button7 = new JButton();
		this.button10 = new JButton();
		this.button12 = new JButton();
		this.button11 = new JButton();
		this.button9 = new JButton();
		this.button14 = new JButton();
		this.button16 = new JButton();
		this.button15 = new JButton();
		this.button13 = new JButton();
		this.allButton = new JButton();
		this.noneButton = new JButton();

		this.button1.setText("1");
		// The zero maximum and minimum sizes do not hold the buttons at zero, because the
		// GroupLayout entries below give each button its own minimum, preferred and maximum sizes.
		this.button1.setMaximumSize(new Dimension(0, 0));
		this.button1.setMinimumSize(new Dimension(0, 0));
		this.button1.addActionListener(new Button1Listener(this));
		this.button2.setText("2");
		this.button2.setMaximumSize(new Dimension(0, 0));
		this.button2.setMinimumSize(new Dimension(0, 0));
		this.button2.addActionListener(new Button2Listener(this));
		this.button3.setText("3");
		this.button3.setMaximumSize(new Dimension(0, 0));
		this.button3.setMinimumSize(new Dimension(0, 0));
		this.button3.addActionListener(new Button3Listener(this));
		this.button4.setText("4");
		this.button4.setMaximumSize(new Dimension(0, 0));
		this.button4.setMinimumSize(new Dimension(0, 0));
		this.button4.addActionListener(new Button4Listener(this));
		this.button5.setText("5");
		this.button5.setMaximumSize(new Dimension(0, 0));
		this.button5.setMinimumSize(new Dimension(0, 0));
		this.button5.addActionListener(new Button5Listener(this));
		this.button6.setText("6");
		this.button6.setMaximumSize(new Dimension(0, 0));
		this.button6.setMinimumSize(new Dimension(0, 0));
		this.button6.addActionListener(new Button6Listener(this));
		this.button8.setText("8");
		this.button8.setMaximumSize(new Dimension(0, 0));
		this.button8.setMinimumSize(new Dimension(0, 0));
		this.button8.addActionListener(new Button8Listener(this));
		this.button7.setText("7");
		this.button7.setMaximumSize(new Dimension(0, 0));
		this.button7.setMinimumSize(new Dimension(0, 0));
		this.button7.addActionListener(new Button7Listener(this));
		this.button10.setText("10");
		this.button10.setMaximumSize(new Dimension(0, 0));
		this.button10.setMinimumSize(new Dimension(0, 0));
		this.button10.addActionListener(new Button10Listener(this));
		this.button12.setText("12");
		this.button12.setMaximumSize(new Dimension(0, 0));
		this.button12.setMinimumSize(new Dimension(0, 0));
		this.button12.addActionListener(new Button12Listener(this));
		this.button11.setText("11");
		this.button11.setMaximumSize(new Dimension(0, 0));
		this.button11.setMinimumSize(new Dimension(0, 0));
		this.button11.addActionListener(new Button11Listener(this));
		this.button9.setText("9");
		this.button9.setMaximumSize(new Dimension(0, 0));
		this.button9.setMinimumSize(new Dimension(0, 0));
		this.button9.addActionListener(new Button9Listener(this));
		this.button14.setText("14");
		this.button14.setMaximumSize(new Dimension(0, 0));
		this.button14.setMinimumSize(new Dimension(0, 0));
		this.button14.addActionListener(new Button14Listener(this));
		this.button16.setText("16");
		this.button16.setMaximumSize(new Dimension(0, 0));
		this.button16.setMinimumSize(new Dimension(0, 0));
		this.button16.addActionListener(new Button16Listener(this));
		this.button15.setText("15");
		this.button15.setMaximumSize(new Dimension(0, 0));
		this.button15.setMinimumSize(new Dimension(0, 0));
		this.button15.addActionListener(new Button15Listener(this));
		this.button13.setText("13");
		this.button13.setMaximumSize(new Dimension(0, 0));
		this.button13.setMinimumSize(new Dimension(0, 0));
		this.button13.addActionListener(new Button13Listener(this));
		this.allButton.setText("All");
		this.allButton.addActionListener(new AllButtonListener(this));
		this.noneButton.setText("None");
		this.noneButton.addActionListener(new NoneButtonListener(this));

		// GroupLayout treats -1 as DEFAULT_SIZE and -2 as PREFERRED_SIZE; a maximum of
		// Short.MAX_VALUE lets the buttons stretch with the panel.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally there are four columns: 1/5/9/13, 2/6/10/14, 3/7/11/15 and 4/8/12/16. All
		// spans the first two columns at preferred width 131, and None spans the last two.
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.TRAILING)
												.addComponent(
														this.allButton,
														GroupLayout.Alignment.LEADING,
														-1, 131, Short.MAX_VALUE)
												.addGroup(
														layout.createSequentialGroup()
																.addGroup(
																		layout.createParallelGroup(
																				GroupLayout.Alignment.TRAILING)
																				.addComponent(
																						this.button13,
																						GroupLayout.Alignment.LEADING,
																						-1,
																						62,
																						Short.MAX_VALUE)
																				.addComponent(
																						this.button9,
																						GroupLayout.Alignment.LEADING,
																						-1,
																						62,
																						Short.MAX_VALUE)
																				.addComponent(
																						this.button5,
																						GroupLayout.Alignment.LEADING,
																						-1,
																						62,
																						Short.MAX_VALUE)
																				.addComponent(
																						this.button1,
																						GroupLayout.Alignment.LEADING,
																						-1,
																						62,
																						Short.MAX_VALUE))
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		layout.createParallelGroup(
																				GroupLayout.Alignment.LEADING)
																				.addComponent(
																						this.button14,
																						-1,
																						63,
																						Short.MAX_VALUE)
																				.addComponent(
																						this.button10,
																						-1,
																						63,
																						Short.MAX_VALUE)
																				.addComponent(
																						this.button6,
																						-1,
																						63,
																						Short.MAX_VALUE)
																				.addComponent(
																						this.button2,
																						-1,
																						63,
																						Short.MAX_VALUE))))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addGroup(
														layout.createSequentialGroup()
																.addGroup(
																		layout.createParallelGroup(
																				GroupLayout.Alignment.LEADING)
																				.addComponent(
																						this.button15,
																						-1,
																						63,
																						Short.MAX_VALUE)
																				.addComponent(
																						this.button11,
																						-1,
																						63,
																						Short.MAX_VALUE)
																				.addComponent(
																						this.button7,
																						-1,
																						63,
																						Short.MAX_VALUE)
																				.addComponent(
																						this.button3,
																						-1,
																						63,
																						Short.MAX_VALUE))
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		layout.createParallelGroup(
																				GroupLayout.Alignment.LEADING)
																				.addComponent(
																						this.button16,
																						-1,
																						62,
																						Short.MAX_VALUE)
																				.addComponent(
																						this.button12,
																						-1,
																						62,
																						Short.MAX_VALUE)
																				.addComponent(
																						this.button8,
																						-1,
																						62,
																						Short.MAX_VALUE)
																				.addComponent(
																						this.button4,
																						-1,
																						62,
																						Short.MAX_VALUE)))
												.addComponent(
														this.noneButton, -1,
														131, Short.MAX_VALUE))));

		// Vertically there are four rows of four buttons at their preferred heights, then a wider
		// unrelated gap before the All and None row.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
												.addComponent(this.button1, -2,
														-1, -2)
												.addComponent(this.button2, -2,
														-1, -2)
												.addComponent(this.button3, -2,
														-1, -2)
												.addComponent(this.button4, -2,
														-1, -2))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
												.addComponent(this.button5, -2,
														-1, -2)
												.addComponent(this.button6, -2,
														-1, -2)
												.addComponent(this.button7, -2,
														-1, -2)
												.addComponent(this.button8, -2,
														-1, -2))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
												.addComponent(this.button9, -2,
														-1, -2)
												.addComponent(this.button10, -2,
														-1, -2)
												.addComponent(this.button11, -2,
														-1, -2)
												.addComponent(this.button12, -2,
														-1, -2))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
												.addComponent(this.button13, -2,
														-1, -2)
												.addComponent(this.button14, -2,
														-1, -2)
												.addComponent(this.button15, -2,
														-1, -2)
												.addComponent(this.button16, -2,
														-1, -2))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
												.addComponent(this.allButton)
												.addComponent(this.noneButton,
														-2, 23, -2))));

		// Makes All and None the same height, so None's fixed preferred height of 23 and All's
		// natural height end up matched.
		layout.linkSize(SwingConstants.VERTICAL, new Component[] {this.allButton, this.noneButton });

		// Must run after the buttons are created; the handlers and refreshButtons depend on this
		// mapping from index to label.
		this.buttons[0] = this.button1;
		this.buttons[1] = this.button2;
		this.buttons[2] = this.button3;
		this.buttons[3] = this.button4;
		this.buttons[4] = this.button5;
		this.buttons[5] = this.button6;
		this.buttons[6] = this.button7;
		this.buttons[7] = this.button8;
		this.buttons[8] = this.button9;
		this.buttons[9] = this.button10;
		this.buttons[10] = this.button11;
		this.buttons[11] = this.button12;
		this.buttons[12] = this.button13;
		this.buttons[13] = this.button14;
		this.buttons[14] = this.button15;
		this.buttons[15] = this.button16;
	}

	/**
	 * applies localized button labels
	 * @param app
	 */
	public final void applyLabels(AppContext app) {
		// ResourceBundle.getString throws MissingResourceException if the "all" or "none" key is
		// absent, leaving None with its old label if "all" is missing.
		this.bundle = app.getStrings();
		this.allButton.setText(this.bundle.getString("all"));
		this.noneButton.setText(this.bundle.getString("none"));
	}

	/**
	 * set data model for the button panel
	 * 
	 * @param model
	 */
	public final void setModel(Selection model) {
		// Refreshes straight away so that visibility and look follow the new model; setting null
		// leaves the buttons as they were.
		this.model = model;
		refreshButtons();
	}

	/**
	 * hide the "All" button and clear other selections whenever a number button is pressed
	 * @param hide ignored
	 */
	public final void setAllHidden(boolean hide) {
		// Sets the flag and hides All whatever the argument is, so calling it with false also
		// hides the button.
		this.allSelected = true;
		this.allButton.setVisible(false);
	}

	/**
	 * updates the display of the buttons to reflect the current model state
	 */
	private void refreshButtons() {
		// With no model, this returns before the All and None enabled state is updated.
		if (this.model == null)
			return;
		// Buttons with an index at or beyond the model size are hidden. For example, size 10 shows
		// buttons 1 to 10 and hides 11 to 16.
		int size = this.model.size();
		int counter = 0;
		if (isEnabled()) {
			for (JButton button: this.buttons) {
				if (counter < size) {
					button.setVisible(true);
					// The selected look comes from model.isEnabled, while the button's enabled
					// state comes from model.isSelected for the same index.
					setButtonSelected(button, this.model.isEnabled(counter));
					button.setEnabled(this.model.isSelected(counter));
				}
				else
					button.setVisible(false);
				counter++;
			}
		} else for (JButton button: this.buttons) button.setEnabled(false);
		this.allButton.setEnabled(isEnabled());
		this.noneButton.setEnabled(isEnabled());
	}

	/**
	 * updates button selection appearance of a button
	 * @param button
	 * @param isSelected
	 */
	static void setButtonSelected(JButton button, boolean isSelected) {
		// setSelected alone gives no visible change on a JButton, so the background colour carries
		// the selection look. A null background returns the button to its inherited colour.
		button.setSelected(isSelected);
		if (isSelected)
			button.setBackground(Color.lightGray);
		else button.setBackground(null);
	}

	/**
	 * overrides the base method in order to refresh the appearance of the button if the panel is (en or dis)abled
	 * 
	 * @param b
	 */
	@Override
	public final void setEnabled(boolean b) {
		// The superclass call comes first so that isEnabled() inside refreshButtons already
		// reports the new state.
		super.setEnabled(b);
		refreshButtons();
	}

	/**
	 * toggles the pressed number button, clearing all others first when the "All" button is hidden
	 */
	static void numberButtonActionPerformed(NumberGridPanel panel, ActionEvent event) {
		// Assumes the event comes from a JButton; any other source throws ClassCastException.
		JButton source = (JButton) event.getSource();
		if (panel.model != null) {
			// The clear pass resets both the look and the model for every index, including hidden
			// buttons, before the pressed one is toggled.
			if (panel.allSelected) {
				for (int looper = 0; looper < panel.buttons.length; looper++) {
					setButtonSelected(panel.buttons[looper], false);
					panel.model.setSelected(looper, false);
				}
			}
			// Stays -1 if the source is not one of the sixteen number buttons, and that -1 is then
			// passed to the model.
			int index = -1;
			for (int looper = 0; looper < panel.buttons.length; looper++) {
				if (source == panel.buttons[looper]) {
					index = looper;
					break;
				}
			}
			// The new model value is the opposite of the button's current selected flag. The look
			// is then read back from model.isEnabled, so the model decides what the user sees. For
			// example, pressing button 5 while it is unselected calls setSelected(4, true) and
			// then shows isEnabled(4).
			panel.model.setSelected(index, !source.isSelected());
			setButtonSelected(source, panel.model.isEnabled(index));
		} else
			setButtonSelected(source, !source.isSelected());
	}

	/**
	 * selects every visible and enabled button
	 */
	static void allButtonActionPerformed(NumberGridPanel panel, ActionEvent event) {
		// The counter goes up for every button, hidden or not, so it always matches the array
		// index and the model index.
		int counter = 0;
		for (JButton button: panel.buttons) {
			// Hidden buttons (past the model size) and disabled buttons are skipped, so their
			// model entries stay unchanged.
			if (button.isVisible() && button.isEnabled()) {
				if (panel.model != null) {
					panel.model.setSelected(counter, true);
					// The look is taken from the model after the write rather than set directly to
					// true.
					setButtonSelected(button, panel.model.isEnabled(counter));
				}
				else
					setButtonSelected(button, true);
			}
			counter++;
		}
	}

	/**
	 * deselects every visible and enabled button
	 */
	static void noneButtonActionPerformed(NumberGridPanel panel, ActionEvent event) {
		// Mirrors allButtonActionPerformed with false. The counter moves past skipped buttons as
		// well, so model indexes stay aligned.
		int counter = 0;
		for (JButton button: panel.buttons) {
			if (button.isVisible() && button.isEnabled()) {
				if (panel.model != null) {
					panel.model.setSelected(counter, false);
					// As in the All handler, the shown state is read back from model.isEnabled
					// after the write.
					setButtonSelected(button, panel.model.isEnabled(counter));
				}
				else
					setButtonSelected(button, false);
			}
			counter++;
		}
	}
}
