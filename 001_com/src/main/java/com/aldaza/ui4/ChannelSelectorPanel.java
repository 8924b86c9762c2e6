/*
 * Shows up to 32 numbered toggle buttons in a four-column grid, plus All and None buttons, and
 * keeps their look in step with an ItemSelectionModel. Both setModel and setEnabled run refresh,
 * which shows one button per model item, copies each item's selected and enabled flags onto its
 * button and hides the rest. The static click handlers write the new state into the model and then
 * paint the button from what the model reports back, so the model's value is what the button
 * shows. With no model set, the buttons only toggle their own look. Exclusive mode clears every
 * item before a click and hides All.
 */
package com.aldaza.ui4;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import com.aldaza.codec.AppContext;

public final class ChannelSelectorPanel extends JPanel {

	/**
	 * Selects every visible, enabled channel at once; it is hidden while exclusive mode is on.
	 */
	private JButton allButton;

	/**
	 * Channel buttons: button n is labelled n and sits at index n-1 of buttons, which is also the
	 * model item index it stands for.
	 */
	private JButton button1;
	private JButton button2;
	private JButton button3;
	private JButton button4;
	private JButton button5;
	private JButton button6;
	private JButton button7;
	private JButton button8;
	private JButton button9;
	private JButton button10;
	private JButton button11;
	private JButton button12;
	private JButton button13;
	private JButton button14;
	private JButton button15;
	private JButton button16;
	private JButton button17;
	private JButton button18;
	private JButton button19;
	private JButton button20;
	private JButton button21;
	private JButton button22;
	private JButton button23;
	private JButton button24;
	private JButton button25;
	private JButton button26;
	private JButton button27;
	private JButton button28;
	private JButton button29;
	private JButton button30;
	private JButton button31;
	private JButton button32;

	/**
	 * Clears every visible, enabled channel; unlike allButton it stays visible in exclusive mode.
	 */
	private JButton noneButton;

	/**
	 * Holds 32 null slots until the constructor's last step replaces it with the real buttons in
	 * label order; refresh and every handler walk this array, so its order fixes the mapping from
	 * button to item index.
	 */
	JButton[] buttons = new JButton[32];
	/**
	 * Null until setModel is called; refresh and the handlers check it, and while it is null the
	 * buttons act as free-standing toggles whose state lives only in the buttons.
	 */
	ItemSelectionModel model = null;
	/**
	 * When true, a click first deselects all 32 items and buttons, so at most one item is selected
	 * afterwards.
	 */
	boolean exclusive = false;

	private ResourceBundle bundle = null;

	/** Creates a new instance of ChannelSelectorPanel */
	public ChannelSelectorPanel() {
		// The buttons are created out of numeric order, but this has no effect: grid position
		// comes from the layout groups and index from the array built at the end of the
		// constructor.
		button1 = new JButton();
		button2 = new JButton();
		button3 = new JButton();
		button4 = new JButton();
		button5 = new JButton();
		button6 = new JButton();
		button8 = new JButton();
		button7 = new JButton();
		button10 = new JButton();
		button12 = new JButton();
		button11 = new JButton();
		button9 = new JButton();
		button14 = new JButton();
		button16 = new JButton();
		button15 = new JButton();
		button13 = new JButton();

		allButton = new JButton();
		noneButton = new JButton();

		button23 = new JButton();
		button29 = new JButton();
		button24 = new JButton();
		button31 = new JButton();
		button32 = new JButton();
		button20 = new JButton();
		button19 = new JButton();
		button22 = new JButton();
		button21 = new JButton();
		button26 = new JButton();
		button18 = new JButton();
		button17 = new JButton();
		button30 = new JButton();
		button25 = new JButton();
		button27 = new JButton();
		button28 = new JButton();

		// Each numbered button has minimum and maximum size 0 by 0. The horizontal groups pass
		// DEFAULT_SIZE as minimum, so a column can shrink to zero width. They pass Short.MAX_VALUE
		// as maximum, which overrides the zero maximum and lets columns stretch. The vertical
		// groups pin each button to its preferred height instead.
		button1.setText("1");
		button1.setMaximumSize(new java.awt.Dimension(0, 0));
		button1.setMinimumSize(new java.awt.Dimension(0, 0));
		// Each button gets its own listener instance built with this panel. buttonActionPerformed
		// finds the pressed button by identity in buttons, not by its text, so the labels can
		// change without breaking the index mapping.
		button1.addActionListener(new Button1Listener(ChannelSelectorPanel.this));

		button2.setText("2");
		button2.setMaximumSize(new java.awt.Dimension(0, 0));
		button2.setMinimumSize(new java.awt.Dimension(0, 0));
		button2.addActionListener(new Button2Listener(ChannelSelectorPanel.this));

		button3.setText("3");
		button3.setMaximumSize(new java.awt.Dimension(0, 0));
		button3.setMinimumSize(new java.awt.Dimension(0, 0));
		button3.addActionListener(new Button3Listener(ChannelSelectorPanel.this));

		button4.setText("4");
		button4.setMaximumSize(new java.awt.Dimension(0, 0));
		button4.setMinimumSize(new java.awt.Dimension(0, 0));
		button4.addActionListener(new Button4Listener(ChannelSelectorPanel.this));

		button5.setText("5");
		button5.setMaximumSize(new java.awt.Dimension(0, 0));
		button5.setMinimumSize(new java.awt.Dimension(0, 0));
		button5.addActionListener(new Button5Listener(ChannelSelectorPanel.this));

		button6.setText("6");
		button6.setMaximumSize(new java.awt.Dimension(0, 0));
		button6.setMinimumSize(new java.awt.Dimension(0, 0));
		button6.addActionListener(new Button6Listener(ChannelSelectorPanel.this));

		button8.setText("8");
		button8.setMaximumSize(new java.awt.Dimension(0, 0));
		button8.setMinimumSize(new java.awt.Dimension(0, 0));
		button8.addActionListener(new Button8Listener(ChannelSelectorPanel.this));

		button7.setText("7");
		button7.setMaximumSize(new java.awt.Dimension(0, 0));
		button7.setMinimumSize(new java.awt.Dimension(0, 0));
		button7.addActionListener(new Button7Listener(ChannelSelectorPanel.this));

		button10.setText("10");
		button10.setMaximumSize(new java.awt.Dimension(0, 0));
		button10.setMinimumSize(new java.awt.Dimension(0, 0));
		button10.addActionListener(new Button10Listener(ChannelSelectorPanel.this));

		button12.setText("12");
		button12.setMaximumSize(new java.awt.Dimension(0, 0));
		button12.setMinimumSize(new java.awt.Dimension(0, 0));
		button12.addActionListener(new Button12Listener(ChannelSelectorPanel.this));

		button11.setText("11");
		button11.setMaximumSize(new java.awt.Dimension(0, 0));
		button11.setMinimumSize(new java.awt.Dimension(0, 0));
		button11.addActionListener(new Button11Listener(ChannelSelectorPanel.this));

		button9.setText("9");
		button9.setMaximumSize(new java.awt.Dimension(0, 0));
		button9.setMinimumSize(new java.awt.Dimension(0, 0));
		button9.addActionListener(new Button9Listener(ChannelSelectorPanel.this));

		button14.setText("14");
		button14.setMaximumSize(new java.awt.Dimension(0, 0));
		button14.setMinimumSize(new java.awt.Dimension(0, 0));
		button14.addActionListener(new Button14Listener(ChannelSelectorPanel.this));

		button16.setText("16");
		button16.setMaximumSize(new java.awt.Dimension(0, 0));
		button16.setMinimumSize(new java.awt.Dimension(0, 0));
		button16.addActionListener(new Button16Listener(ChannelSelectorPanel.this));

		button15.setText("15");
		button15.setMaximumSize(new java.awt.Dimension(0, 0));
		button15.setMinimumSize(new java.awt.Dimension(0, 0));
		button15.addActionListener(new Button15Listener(ChannelSelectorPanel.this));

		button13.setText("13");
		button13.setMaximumSize(new java.awt.Dimension(0, 0));
		button13.setMinimumSize(new java.awt.Dimension(0, 0));
		button13.addActionListener(new Button13Listener(ChannelSelectorPanel.this));

		// All and None get no size overrides here; their text is replaced by applyResources with
		// strings from the resource bundle.
		allButton.setText("All");
		allButton.addActionListener(new AllButtonListener(ChannelSelectorPanel.this));

		noneButton.setText("None");
		noneButton.addActionListener(new NoneButtonListener(ChannelSelectorPanel.this));

		button23.setText("23");
		button23.setMaximumSize(new java.awt.Dimension(0, 0));
		button23.setMinimumSize(new java.awt.Dimension(0, 0));
		button23.addActionListener(new Button23Listener(ChannelSelectorPanel.this));

		button29.setText("29");
		button29.setMaximumSize(new java.awt.Dimension(0, 0));
		button29.setMinimumSize(new java.awt.Dimension(0, 0));
		button29.addActionListener(new Button29Listener(ChannelSelectorPanel.this));

		button24.setText("24");
		button24.setMaximumSize(new java.awt.Dimension(0, 0));
		button24.setMinimumSize(new java.awt.Dimension(0, 0));
		button24.addActionListener(new Button24Listener(ChannelSelectorPanel.this));

		button31.setText("31");
		button31.setMaximumSize(new java.awt.Dimension(0, 0));
		button31.setMinimumSize(new java.awt.Dimension(0, 0));
		button31.addActionListener(new Button31Listener(ChannelSelectorPanel.this));

		button32.setText("32");
		button32.setMaximumSize(new java.awt.Dimension(0, 0));
		button32.setMinimumSize(new java.awt.Dimension(0, 0));
		button32.addActionListener(new Button32Listener(ChannelSelectorPanel.this));

		button20.setText("20");
		button20.setMaximumSize(new java.awt.Dimension(0, 0));
		button20.setMinimumSize(new java.awt.Dimension(0, 0));
		button20.addActionListener(new Button20Listener(ChannelSelectorPanel.this));

		button19.setText("19");
		button19.setMaximumSize(new java.awt.Dimension(0, 0));
		button19.setMinimumSize(new java.awt.Dimension(0, 0));
		button19.addActionListener(new Button19Listener(ChannelSelectorPanel.this));

		button22.setText("22");
		button22.setMaximumSize(new java.awt.Dimension(0, 0));
		button22.setMinimumSize(new java.awt.Dimension(0, 0));
		button22.addActionListener(new Button22Listener(ChannelSelectorPanel.this));

		button21.setText("21");
		button21.setMaximumSize(new java.awt.Dimension(0, 0));
		button21.setMinimumSize(new java.awt.Dimension(0, 0));
		button21.addActionListener(new Button21Listener(ChannelSelectorPanel.this));

		button26.setText("26");
		button26.setMaximumSize(new java.awt.Dimension(0, 0));
		button26.setMinimumSize(new java.awt.Dimension(0, 0));
		button26.addActionListener(new Button26Listener(ChannelSelectorPanel.this));

		button18.setText("18");
		button18.setMaximumSize(new java.awt.Dimension(0, 0));
		button18.setMinimumSize(new java.awt.Dimension(0, 0));
		button18.addActionListener(new Button18Listener(ChannelSelectorPanel.this));

		button17.setText("17");
		button17.setMaximumSize(new java.awt.Dimension(0, 0));
		button17.setMinimumSize(new java.awt.Dimension(0, 0));
		button17.addActionListener(new Button17Listener(ChannelSelectorPanel.this));

		button30.setText("30");
		button30.setMaximumSize(new java.awt.Dimension(0, 0));
		button30.setMinimumSize(new java.awt.Dimension(0, 0));
		button30.addActionListener(new Button30Listener(ChannelSelectorPanel.this));

		button25.setText("25");
		button25.setMaximumSize(new java.awt.Dimension(0, 0));
		button25.setMinimumSize(new java.awt.Dimension(0, 0));
		button25.addActionListener(new Button25Listener(ChannelSelectorPanel.this));

		button27.setText("27");
		button27.setMaximumSize(new java.awt.Dimension(0, 0));
		button27.setMinimumSize(new java.awt.Dimension(0, 0));
		button27.addActionListener(new Button27Listener(ChannelSelectorPanel.this));

		button28.setText("28");
		button28.setMaximumSize(new java.awt.Dimension(0, 0));
		button28.setMinimumSize(new java.awt.Dimension(0, 0));
		button28.addActionListener(new Button28Listener(ChannelSelectorPanel.this));

		// The grid is four columns by eight rows: button n sits in row (n-1)/4 and column (n-1)%4,
		// counting from 0. For example, button 14 is in row 3, column 1.
		GroupLayout layout;
		this.setLayout(layout = new GroupLayout(this));
		// The first three columns are built twice, once for buttons 1 to 16 and once for 17 to 32,
		// so their widths can differ between the upper and lower halves. The fourth column is one
		// parallel group holding 4, 8 and so on up to 32, so it has a single width for all eight
		// rows. Preferred widths are 61, 62 and 60 in the upper half, 61 in the lower half and 67
		// in the fourth column. All prefers 128 and may grow, while None is fixed at 134.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(layout.createSequentialGroup()
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
														.addComponent(button13, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE)
														.addComponent(button9, GroupLayout.Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE, 61,
																Short.MAX_VALUE)
														.addComponent(button5, GroupLayout.Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE, 61,
																Short.MAX_VALUE)
														.addComponent(button1, GroupLayout.Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE, 61,
																Short.MAX_VALUE))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(button14, GroupLayout.DEFAULT_SIZE, 62,
																Short.MAX_VALUE)
														.addComponent(button10, GroupLayout.DEFAULT_SIZE, 62,
																Short.MAX_VALUE)
														.addComponent(button6, GroupLayout.DEFAULT_SIZE, 62,
																Short.MAX_VALUE)
														.addComponent(button2, GroupLayout.DEFAULT_SIZE, 62,
																Short.MAX_VALUE))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(button15, GroupLayout.DEFAULT_SIZE, 60,
																Short.MAX_VALUE)
														.addComponent(button11, GroupLayout.DEFAULT_SIZE, 60,
																Short.MAX_VALUE)
														.addComponent(button7, GroupLayout.DEFAULT_SIZE, 60,
																Short.MAX_VALUE)
														.addComponent(button3, GroupLayout.DEFAULT_SIZE, 60,
																Short.MAX_VALUE)))
										.addGroup(layout.createSequentialGroup()
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
														.addComponent(button29, GroupLayout.Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE, 61,
																Short.MAX_VALUE)
														.addComponent(button25, GroupLayout.Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE, 61,
																Short.MAX_VALUE)
														.addComponent(button21, GroupLayout.Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE, 61,
																Short.MAX_VALUE)
														.addComponent(button17, GroupLayout.Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE, 61,
																Short.MAX_VALUE))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(button30, GroupLayout.DEFAULT_SIZE, 61,
																Short.MAX_VALUE)
														.addComponent(button26, GroupLayout.DEFAULT_SIZE, 61,
																Short.MAX_VALUE)
														.addComponent(button22, GroupLayout.DEFAULT_SIZE, 61,
																Short.MAX_VALUE)
														.addComponent(button18, GroupLayout.DEFAULT_SIZE, 61,
																Short.MAX_VALUE))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(button31, GroupLayout.DEFAULT_SIZE, 61,
																Short.MAX_VALUE)
														.addComponent(button27, GroupLayout.DEFAULT_SIZE, 61,
																Short.MAX_VALUE)
														.addComponent(button23, GroupLayout.DEFAULT_SIZE, 61,
																Short.MAX_VALUE)
														.addComponent(button19, GroupLayout.DEFAULT_SIZE, 61,
																Short.MAX_VALUE))))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(button24, GroupLayout.Alignment.TRAILING,
														GroupLayout.DEFAULT_SIZE, 67,
														Short.MAX_VALUE)
												.addComponent(button28, GroupLayout.Alignment.TRAILING,
														GroupLayout.DEFAULT_SIZE, 67,
														Short.MAX_VALUE)
												.addComponent(button32, GroupLayout.Alignment.TRAILING,
														GroupLayout.DEFAULT_SIZE, 67,
														Short.MAX_VALUE)
												.addComponent(button20, GroupLayout.Alignment.TRAILING,
														GroupLayout.DEFAULT_SIZE, 67,
														Short.MAX_VALUE)
												.addComponent(button16, GroupLayout.DEFAULT_SIZE, 67,
														Short.MAX_VALUE)
												.addComponent(button12, GroupLayout.DEFAULT_SIZE, 67,
														Short.MAX_VALUE)
												.addComponent(button8, GroupLayout.DEFAULT_SIZE, 67,
														Short.MAX_VALUE)
												.addComponent(button4, GroupLayout.DEFAULT_SIZE, 67,
														Short.MAX_VALUE)))
						.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
								.addComponent(allButton, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(noneButton, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)));
		// Each row of four is a baseline-aligned parallel group at preferred height. Rows follow
		// in numeric order with related gaps, and All and None form a ninth row in which None
		// prefers a height of 23.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(button1, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button2, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button3, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button4, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(button5, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button6, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button7, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button8, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(button9, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button10, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button11, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button12, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(button13, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button14, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button15, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button16, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(button17, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button18, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button19, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button20, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(button21, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button22, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button23, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button24, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(button25, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button26, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button27, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button28, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(button29, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button30, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button31, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button32, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(allButton)
										.addComponent(noneButton, GroupLayout.PREFERRED_SIZE,
												23,
												GroupLayout.PREFERRED_SIZE))));
		// linkSize gives All and None the same height, the larger of their preferred heights, so
		// the 23 requested for None cannot leave the two buttons mismatched.
		layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{allButton, noneButton});
		// Replaces the placeholder array with the buttons in label order, so index 0 is button 1
		// and index 31 is button 32. This step must come after every button has been created, or
		// the array would hold nulls.
		buttons = new JButton[]{button1, button2, button3, button4, button5, button6, button7, button8,
				button9, button10, button11, button12, button13, button14, button15, button16,
				button17, button18, button19, button20, button21, button22, button23, button24,
				button25, button26, button27, button28, button29, button30, button31, button32};
	}

	/**
	 * Reads the "all" and "none" keys from the context's bundle. ResourceBundle.getString throws
	 * MissingResourceException for an absent key, which leaves that label and any later one
	 * unchanged.
	 */
	public final void applyResources(AppContext appContext) {
		bundle = appContext.getStrings();
		allButton.setText(bundle.getString("all"));
		noneButton.setText(bundle.getString("none"));
	}

	/**
	 * Storing the model and refreshing at once makes the buttons match its item count and flags.
	 * Passing null leaves the current button state as it is, because refresh returns early.
	 */
	public final void setModel(ItemSelectionModel m) {
		model = m;
		refresh();
	}

	/**
	 * Changes only the flag and the visibility of All. Current selections are not cleared and
	 * refresh is not run, so an earlier multi-selection stays until the next click clears it.
	 */
	public final void setExclusive(boolean b) {
		exclusive = b;
		allButton.setVisible(!b);
	}

	/**
	 * Copies model state onto the buttons. Example, with 8 items on an enabled panel: buttons 1 to
	 * 8 are shown with the model's selected and enabled flags, and buttons 9 to 32 are hidden.
	 * With 0 items, all buttons are hidden; items beyond 32 have no button.
	 */
	private void refresh() {
		if (model == null)
			return;

		int N = model.getItemCount();

		int i = 0;
		// A disabled panel disables every button but leaves visibility and selection alone.
		// Re-enabling goes through setEnabled, which runs refresh again and restores each button's
		// enabled flag from the model.
		if (isEnabled()) {
			for (JButton b : buttons) {
				if (i < N) {
					b.setVisible(true);
					setButtonSelected(b, model.isSelected(i));
					b.setEnabled(model.isEnabled(i));
				}
				else {
					b.setVisible(false);
				}
				// i also advances past hidden buttons, so it always equals the array index and the
				// model item index.
				++i;
			}
		}
		else {
			for (JButton b : buttons) {
				b.setEnabled(false);
			}
		}

		// All and None follow only the panel's enabled state, whether or not any channel button is
		// visible.
		allButton.setEnabled(isEnabled());
		noneButton.setEnabled(isEnabled());
	}

	/**
	 * Keeps the selected flag and the background in step: a selected button turns light grey. A
	 * null background makes the button fall back to its parent's background.
	 */
	static void setButtonSelected(JButton b, boolean flag) {
		b.setSelected(flag);
		if (flag)
			b.setBackground(Color.lightGray);
		else
			b.setBackground(null);
	}

	@Override
	public final void setEnabled(boolean flag) {
		// super.setEnabled must run first, because refresh reads isEnabled() to choose between its
		// two branches.
		super.setEnabled(flag);
		refresh();
	}

	/**
	 * Handles a click on one numbered button. With a model, the requested state is the inverse of
	 * the button's current selected flag; it is written to the model and read back, so the button
	 * ends up showing whatever the model holds.
	 */
	static void buttonActionPerformed(ChannelSelectorPanel panel, ActionEvent e) {
		JButton source = (JButton) e.getSource();
		if (panel.model != null) {
			// in exclusive mode every other item is cleared first
			if (panel.exclusive) {
				// Walks all 32 indices, not only the model's item count, clearing both the button
				// and the model entry.
				for (int i = 0; i < panel.buttons.length; i++) {
					setButtonSelected(panel.buttons[i], false);
					panel.model.setSelected(i, false);
				}
			}
			// Finds the source by identity, so the result is both the array index and the model
			// item index; for example, the button labelled 14 gives index 13.
			int index = -1;
			for (int i = 0; i < panel.buttons.length; i++) {
				if (source == panel.buttons[i]) {
					index = i;
					break;
				}
			}
			// In exclusive mode the loop above has already cleared the source, so
			// !source.isSelected() is true and the clicked item is always requested as selected.
			// Clicking an already selected item therefore keeps it selected rather than clearing
			// it.
			panel.model.setSelected(index, !source.isSelected());
			setButtonSelected(source, panel.model.isSelected(index));
		}
		else {
			// Without a model, the button just flips its own look.
			setButtonSelected(source, !source.isSelected());
		}
	}

	/**
	 * Sets the item of every visible, enabled button to selected; hidden or disabled buttons are
	 * skipped, but i still advances so it tracks the array index. Example: with 8 items and item 3
	 * disabled, items 0 to 2 and 4 to 7 are set, and item 3 keeps its state. Each button then
	 * shows what the model reports back.
	 */
	static void allButtonActionPerformed(ChannelSelectorPanel panel, ActionEvent e) {
		int i = 0;
		for (JButton b : panel.buttons) {
			if (b.isVisible() && b.isEnabled()) {
				if (panel.model != null) {
					panel.model.setSelected(i, true);
					setButtonSelected(b, panel.model.isSelected(i));
				}
				else {
					setButtonSelected(b, true);
				}
			}
			++i;
		}
	}

	/**
	 * Mirror of allButtonActionPerformed that clears instead of sets. It uses the same
	 * visible-and-enabled filter and the same index tracking, so disabled items keep their
	 * selection.
	 */
	static void noneButtonActionPerformed(ChannelSelectorPanel panel, ActionEvent e) {
		int i = 0;
		for (JButton b : panel.buttons) {
			if (b.isVisible() && b.isEnabled()) {
				if (panel.model != null) {
					panel.model.setSelected(i, false);
					setButtonSelected(b, panel.model.isSelected(i));
				}
				else {
					setButtonSelected(b, false);
				}
			}
			++i;
		}
	}

}
