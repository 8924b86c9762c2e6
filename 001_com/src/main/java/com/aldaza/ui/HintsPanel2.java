/*
 * Builds a Swing panel that shows 32 VideoPanel cells in a six-column grid, with a heading above
 * and a row of three buttons below. The constructor creates every component, gives each cell an
 * etched border and its own listener object, and lays out the grid and the outer panel with
 * GroupLayout. It then fills the inherited cameraPanels, button and label fields and calls
 * beginSwap. Listener objects reach the panel through the static entry points at the end, which
 * forward to the inherited swapCamera, onCancel, selectCamera and applyChanges. Every show or hide
 * first calls resetCameraDisplays.
 */
package com.aldaza.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui4.VideoPanel;

public final class HintsPanel2 extends BasePanel {
	/**
	 * Holds all 32 cells under its own GroupLayout; it is placed in the outer layout as a single
	 * block.
	 */
	private JPanel gridPanel;
	private JButton applyButton5;
	private JLabel hintsLabel;
	private JButton backButton5;
	private JButton swapButton;
	/**
	 * Each hintCellN is stored at index N of cameraPanels and placed in grid row N / 6, column N %
	 * 6. For example, hintCell14 sits in row 2, column 2, and hintCell31 in row 5, column 1.
	 * Declaration order does not follow the numbers.
	 */
	private VideoPanel hintCell0;
	private VideoPanel hintCell9;
	private VideoPanel hintCell10;
	private VideoPanel hintCell11;
	private VideoPanel hintCell12;
	private VideoPanel hintCell13;
	private VideoPanel hintCell14;
	private VideoPanel hintCell15;
	private VideoPanel hintCell16;
	private VideoPanel hintCell17;
	private VideoPanel hintCell18;
	private VideoPanel hintCell1;
	private VideoPanel hintCell19;
	private VideoPanel hintCell20;
	private VideoPanel hintCell21;
	private VideoPanel hintCell23;
	private VideoPanel hintCell24;
	private VideoPanel hintCell25;
	private VideoPanel hintCell26;
	private VideoPanel hintCell27;
	private VideoPanel hintCell28;
	private VideoPanel hintCell2;
	private VideoPanel hintCell29;
	private VideoPanel hintCell30;
	private VideoPanel hintCell31;
	private VideoPanel hintCell3;
	private VideoPanel hintCell4;
	private VideoPanel hintCell5;
	private VideoPanel hintCell6;
	private VideoPanel hintCell7;
	private VideoPanel hintCell8;
	private VideoPanel hintCell22;

	/**
	 * ctx and command go to the BasePanel constructor. label is stored only as the last step,
	 * after layout and the beginSwap call.
	 */
	public HintsPanel2(AppContext ctx, String label, Command command) {
		super(ctx, command);

		// All components are constructed first, because the listener wiring and both layouts below
		// refer to every one of them.
		swapButton = new JButton();
		backButton5 = new JButton();
		gridPanel = new JPanel();
		hintCell11 = new VideoPanel();
		hintCell12 = new VideoPanel();
		hintCell13 = new VideoPanel();
		hintCell2 = new VideoPanel();
		hintCell3 = new VideoPanel();
		hintCell7 = new VideoPanel();
		hintCell0 = new VideoPanel();
		hintCell8 = new VideoPanel();
		hintCell1 = new VideoPanel();
		hintCell14 = new VideoPanel();
		hintCell9 = new VideoPanel();
		hintCell15 = new VideoPanel();
		hintCell10 = new VideoPanel();
		hintCell4 = new VideoPanel();
		hintCell5 = new VideoPanel();
		hintCell6 = new VideoPanel();
		hintCell16 = new VideoPanel();
		hintCell17 = new VideoPanel();
		hintCell18 = new VideoPanel();
		hintCell19 = new VideoPanel();
		hintCell20 = new VideoPanel();
		hintCell21 = new VideoPanel();
		hintCell22 = new VideoPanel();
		hintCell23 = new VideoPanel();
		hintCell24 = new VideoPanel();
		hintCell25 = new VideoPanel();
		hintCell26 = new VideoPanel();
		hintCell27 = new VideoPanel();
		hintCell28 = new VideoPanel();
		hintCell29 = new VideoPanel();
		hintCell30 = new VideoPanel();
		hintCell31 = new VideoPanel();
		hintsLabel = new JLabel();
		applyButton5 = new JButton();

		// Loads the Strings bundle for the locale returned by getPanelLocale(). getString throws
		// MissingResourceException if a key such as "swap" or "back" is absent.
		ResourceBundle b = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		swapButton.setText(b.getString("swap"));
		swapButton.addActionListener(new GtActionForwarder(this));
		backButton5.setText(b.getString("back"));
		backButton5.addActionListener(new GtBackActionForwarder(this));
		// The grid container has its own mouse listener, separate from the listeners on the
		// individual cells.
		gridPanel.addMouseListener(new GtGridMouseRelay(this));
		// Every cell gets an etched border and a separate listener instance that holds this panel,
		// so a mouse event on any cell can be routed back to this object.
		hintCell11.setBorder(BorderFactory.createEtchedBorder());
		hintCell11.addMouseListener(new HintCell11MouseRelay(this));
		hintCell12.setBorder(BorderFactory.createEtchedBorder());
		hintCell12.addMouseListener(new HintCell12MouseRelay(this));
		hintCell13.setBorder(BorderFactory.createEtchedBorder());
		hintCell13.addMouseListener(new TableFooterMouseAdapter(this));
		hintCell2.setBorder(BorderFactory.createEtchedBorder());
		hintCell2.addMouseListener(new TableCellMouseAdapter(this));
		hintCell3.setBorder(BorderFactory.createEtchedBorder());
		hintCell3.addMouseListener(new TableHeaderMouseAdapter(this));
		hintCell7.setBorder(BorderFactory.createEtchedBorder());
		hintCell7.addMouseListener(new TableRowMouseAdapter(this));
		hintCell0.setBorder(BorderFactory.createEtchedBorder());
		hintCell0.addMouseListener(new GtTreeReleaseListener(this));
		hintCell8.setBorder(BorderFactory.createEtchedBorder());
		hintCell8.addMouseListener(new GtPanelReleaseListener(this));
		hintCell1.setBorder(BorderFactory.createEtchedBorder());
		hintCell1.addMouseListener(new GtTableReleaseListener(this));
		hintCell14.setBorder(BorderFactory.createEtchedBorder());
		hintCell14.addMouseListener(new GtTabReleaseListener(this));
		hintCell9.setBorder(BorderFactory.createEtchedBorder());
		hintCell9.addMouseListener(new GtToolbarReleaseListener(this));
		hintCell15.setBorder(BorderFactory.createEtchedBorder());
		hintCell15.addMouseListener(new GtScrollReleaseListener(this));
		hintCell10.setBorder(BorderFactory.createEtchedBorder());
		hintCell10.addMouseListener(new GtSplitReleaseListener(this));
		hintCell4.setBorder(BorderFactory.createEtchedBorder());
		hintCell4.addMouseListener(new GtCheckReleaseListener(this));
		hintCell5.setBorder(BorderFactory.createEtchedBorder());
		hintCell5.addMouseListener(new GtFieldReleaseListener(this));
		hintCell6.setBorder(BorderFactory.createEtchedBorder());
		hintCell6.addMouseListener(new GtRadioReleaseListener(this));
		hintCell16.setBorder(BorderFactory.createEtchedBorder());
		hintCell16.addMouseListener(new GtListReleaseListener(this));
		hintCell17.setBorder(BorderFactory.createEtchedBorder());
		hintCell17.addMouseListener(new GtButtonReleaseListener(this));
		hintCell18.setBorder(BorderFactory.createEtchedBorder());
		hintCell18.addMouseListener(new AccidentMouseRelay(this));
		hintCell19.setBorder(BorderFactory.createEtchedBorder());
		hintCell19.addMouseListener(new GtLabelReleaseListener(this));
		hintCell20.setBorder(BorderFactory.createEtchedBorder());
		hintCell20.addMouseListener(new GtMenuReleaseListener(this));
		hintCell21.setBorder(BorderFactory.createEtchedBorder());
		hintCell21.addMouseListener(new HintCell21MouseRelay(this));
		hintCell22.setBorder(BorderFactory.createEtchedBorder());
		hintCell22.addMouseListener(new HintCell22MouseRelay(this));
		hintCell23.setBorder(BorderFactory.createEtchedBorder());
		hintCell23.addMouseListener(new HintCell23MouseRelay(this));
		hintCell24.setBorder(BorderFactory.createEtchedBorder());
		hintCell24.addMouseListener(new HintCell24MouseRelay(this));
		hintCell25.setBorder(BorderFactory.createEtchedBorder());
		hintCell25.addMouseListener(new HintCell25MouseRelay(this));
		hintCell26.setBorder(BorderFactory.createEtchedBorder());
		hintCell26.addMouseListener(new HintCell26MouseRelay(this));
		hintCell27.setBorder(BorderFactory.createEtchedBorder());
		hintCell27.addMouseListener(new HintCell27MouseRelay(this));
		hintCell28.setBorder(BorderFactory.createEtchedBorder());
		hintCell28.addMouseListener(new HintCell28MouseRelay(this));
		hintCell29.setBorder(BorderFactory.createEtchedBorder());
		hintCell29.addMouseListener(new HintCell29MouseRelay(this));
		hintCell30.setBorder(BorderFactory.createEtchedBorder());
		hintCell30.addMouseListener(new HintCell30MouseRelay(this));
		hintCell31.setBorder(BorderFactory.createEtchedBorder());
		hintCell31.addMouseListener(new HintCell31MouseRelay(this));

		// Inner layout for the grid: cells are positioned by explicit sequential and parallel
		// groups rather than by a grid layout manager.
		GroupLayout layout1 = new GroupLayout(gridPanel);
		gridPanel.setLayout(layout1);
		// Horizontal axis: a parallel group of six sequential rows of six cells, except the last,
		// which holds only hintCell30 and hintCell31. Each cell is given PREFERRED_SIZE as its
		// minimum and maximum and 80 as its preferred width, which fixes it at 80 pixels. The
		// trailing container gap can grow to Short.MAX_VALUE, so extra width collects on the
		// right.
		layout1.setHorizontalGroup(layout1.createParallelGroup(Alignment.LEADING).addGroup(layout1.createSequentialGroup().addContainerGap().addGroup(layout1.createParallelGroup(Alignment.LEADING).addGroup(layout1.createSequentialGroup().addComponent(hintCell0, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell2, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell3, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell4, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell5, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)).addGroup(layout1.createSequentialGroup().addComponent(hintCell6, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell7, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell8, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell9, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell10, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell11, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)).addGroup(layout1.createSequentialGroup().addComponent(hintCell12, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell13, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell14, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell15, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell16, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell17, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)).addGroup(layout1.createSequentialGroup().addComponent(hintCell18, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell19, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell20, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell21, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell22, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell23, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)).addGroup(layout1.createSequentialGroup().addComponent(hintCell24, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell25, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell26, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell27, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell28, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell29, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)).addGroup(layout1.createSequentialGroup().addComponent(hintCell30, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(hintCell31, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Links the widths of cells 0 through 15 only. GroupLayout gives linked components the
		// largest preferred width among them, which here is the 80 set above.
		layout1.linkSize(SwingConstants.HORIZONTAL, new Component[] { hintCell0, hintCell9, hintCell10, hintCell11, hintCell12, hintCell13, hintCell14, hintCell15, hintCell1, hintCell2, hintCell3, hintCell4, hintCell5, hintCell6, hintCell7, hintCell8 });
		// Vertical axis: one parallel group per row, with related gaps between rows and each cell
		// fixed at 45 pixels high. Rows 3 and 4 align TRAILING and the rest LEADING. Because every
		// cell has the same height, this does not shift any cell.
		layout1.setVerticalGroup(layout1.createParallelGroup(Alignment.LEADING).addGroup(layout1.createSequentialGroup().addContainerGap().addGroup(layout1.createParallelGroup(Alignment.LEADING).addComponent(hintCell0, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell1, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell2, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell3, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell4, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell5, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout1.createParallelGroup(Alignment.LEADING).addComponent(hintCell6, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell7, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell8, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell9, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell10, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell11, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout1.createParallelGroup(Alignment.LEADING).addComponent(hintCell17, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell16, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell15, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell14, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell12, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell13, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout1.createParallelGroup(Alignment.TRAILING).addComponent(hintCell18, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell19, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell20, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell21, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell22, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell23, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout1.createParallelGroup(Alignment.TRAILING).addComponent(hintCell24, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell25, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell26, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell27, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell28, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell29, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout1.createParallelGroup(Alignment.LEADING).addComponent(hintCell30, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addComponent(hintCell31, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Applies the same link to the heights of cells 0 through 15.
		layout1.linkSize(SwingConstants.VERTICAL, new Component[] { hintCell0, hintCell9, hintCell10, hintCell11, hintCell12, hintCell13, hintCell14, hintCell15, hintCell1, hintCell2, hintCell3, hintCell4, hintCell5, hintCell6, hintCell7, hintCell8 });

		// The heading is a fixed literal and is not looked up in the bundle.
		hintsLabel.setText("Hints");
		// A second lookup with the same base name and locale, used only for the "apply" text.
		ResourceBundle bundle2 = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		applyButton5.setText(bundle2.getString("apply"));
		applyButton5.addActionListener(new GtAltActionForwarder(this));

		// Outer layout: the heading on top, the grid in the middle, and the button row at the
		// bottom.
		GroupLayout layout2 = new GroupLayout(this);
		setLayout(layout2);
		// The heading stretches from a preferred width of 543. The button row and the grid share a
		// TRAILING parallel group, so both are right-aligned. The buttons run apply, swap, back
		// from left to right, and the back button has a fixed preferred width of 99.
		layout2.setHorizontalGroup(layout2.createParallelGroup(Alignment.LEADING).addGroup(layout2.createSequentialGroup().addContainerGap().addGroup(layout2.createParallelGroup(Alignment.LEADING).addComponent(hintsLabel, GroupLayout.DEFAULT_SIZE, 543, Short.MAX_VALUE).addGroup(layout2.createParallelGroup(Alignment.TRAILING).addGroup(layout2.createSequentialGroup().addComponent(applyButton5).addPreferredGap(ComponentPlacement.RELATED).addComponent(swapButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(backButton5, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)).addComponent(gridPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
		// Linking the three buttons gives them one common width, the widest preferred width among
		// them, so each is at least 99 pixels wide.
		layout2.linkSize(SwingConstants.HORIZONTAL, new Component[] { applyButton5, backButton5, swapButton });
		// Vertically, an unrelated gap separates the heading from the grid. The buttons are
		// baseline-aligned, and the bottom gap is at least 21 pixels and can grow.
		layout2.setVerticalGroup(layout2.createParallelGroup(Alignment.LEADING).addGroup(layout2.createSequentialGroup().addContainerGap().addComponent(hintsLabel).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(gridPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout2.createParallelGroup(Alignment.BASELINE).addComponent(swapButton).addComponent(backButton5).addComponent(applyButton5)).addContainerGap(21, Short.MAX_VALUE)));
		// Array order follows the cell numbers, not the field or construction order. Index i is
		// hintCell i, which the row/column mapping above relies on.
		cameraPanels = new VideoPanel[] {
				hintCell0, hintCell1, hintCell2, hintCell3, hintCell4, hintCell5, hintCell6, hintCell7, hintCell8, hintCell9,
				hintCell10, hintCell11, hintCell12, hintCell13, hintCell14, hintCell15, hintCell16, hintCell17, hintCell18, hintCell19,
				hintCell20, hintCell21, hintCell22, hintCell23, hintCell24, hintCell25, hintCell26, hintCell27, hintCell28, hintCell29,
				hintCell30, hintCell31};

		// Hands the components to inherited fields. The base class applyButton field receives the
		// button labelled with the "swap" text, and saveButton receives the one labelled "apply".
		applyButton = (swapButton);
		backButton = (backButton5);
		saveButton = (applyButton5);
		instructionLabel = (hintsLabel);
		// 32 equals cameraPanels.length. The call comes after the array and the inherited button
		// and label fields are set.
		beginSwap(32);
		this.label = (label);
	}

	/**
	 * Calls resetCameraDisplays before delegating on both showing and hiding, so the cells are
	 * reset before the visibility change takes effect.
	 */
	@Override
	public final void setVisible(boolean flag1) {
		resetCameraDisplays();
		super.setVisible(flag1);
	}

	// Entry points used by the listener classes registered above.
	static void swapPerformed(HintsPanel2 panel, ActionEvent event) {
		// Performs the swap action on the inherited camera state.
		panel.swapCamera();
	}

	static void backPerformed(HintsPanel2 panel, ActionEvent event) {
		// Leaves the panel through the inherited cancel path.
		panel.onCancel();
	}

	/**
	 * The cast assumes the event came from one of the hint cells. An event whose source is any
	 * other component, such as gridPanel, throws ClassCastException.
	 */
	static void cellReleased(HintsPanel2 panel, MouseEvent event) {
		panel.selectCamera((VideoPanel) event.getSource());
	}

	/**
	 * Commits changes through the inherited applyChanges.
	 */
	static void applyPerformed(HintsPanel2 panel, ActionEvent event) {
		panel.applyChanges();
	}
}
