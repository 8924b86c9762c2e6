/*
 * Builds a 3 by 3 grid of VideoPanel slots with swap, back and apply buttons and a hint label,
 * then hands those components to the BasePanel superclass through its cameraPanels, button and
 * label fields. Each slot and button gets its own listener object constructed with this frame. The
 * package-private handlers near the end ignore their event, except the slot handler, which reads
 * only its source, and they delegate to inherited methods. The constructor depends on order:
 * initComponents creates the components, the inherited fields are filled from them, and only then
 * is beginSwap called.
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

public final class MainFrame extends BasePanel{
	public MainFrame(AppContext mContext, String string, Command doOnExit){
		super(mContext, doOnExit);
		initComponents();
		// Index i holds slot i+1, matching the grid rows built in initComponents: indices 0-2 are
		// the top row, 3-5 the middle and 6-8 the bottom, so index 4 is the centre cell.
		cameraPanels = new VideoPanel[9];
		cameraPanels[0] = slot1;
		cameraPanels[1] = slot2;
		cameraPanels[2] = slot3;
		cameraPanels[3] = slot4;
		cameraPanels[4] = slot5;
		cameraPanels[5] = slot6;
		cameraPanels[6] = slot7;
		cameraPanels[7] = slot8;
		cameraPanels[8] = slot9;

		// The inherited names differ from the local ones: applyButton is the swap button and
		// saveButton is the apply button, so inherited code such as CheckResultHandler enabling
		// applyButton acts on swap.
		applyButton=swapButton;
		backButton=backButton6;
		saveButton=applyButton6;
		instructionLabel=hintsLabel;
		// Called only after cameraPanels and the button fields are filled; 9 equals the number of
		// slots stored above.
		beginSwap(9);
		// The title string is stored last, after beginSwap has already run.
		label = string;
	}

	@Override
	public final void setVisible(boolean visible){
		// Resets the camera displays on every call, whether showing or hiding, before the
		// superclass changes visibility.
		resetCameraDisplays();
		super.setVisible(visible);
	}

	private void initComponents() {
		swapButton = new JButton();
		backButton6 = new JButton();
		optionsPanel = new JPanel();
		slot7 = new VideoPanel();
		slot6 = new VideoPanel();
		slot5 = new VideoPanel();
		slot9 = new VideoPanel();
		slot2 = new VideoPanel();
		slot8 = new VideoPanel();
		slot1 = new VideoPanel();
		slot4 = new VideoPanel();
		slot3 = new VideoPanel();
		hintsLabel = new JLabel();
		applyButton6 = new JButton();

		// Button texts come from the Strings bundle for the panel's locale; getString throws
		// MissingResourceException if swap, back or apply is absent, aborting construction.
		ResourceBundle strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
		swapButton.setText(strings.getString("swap"));
		swapButton.addActionListener(new MainWindowActionListener1(this));

		backButton6.setText(strings.getString("back"));
		backButton6.addActionListener(new MainWindowActionListener2(this));

		// All nine slots get the same etched border, but each gets a listener of a different
		// class, each built with this frame.
		slot7.setBorder(BorderFactory.createEtchedBorder());
		slot7.addMouseListener(new FrameReleaseForwarder(this));

		slot6.setBorder(BorderFactory.createEtchedBorder());
		slot6.addMouseListener(new MainFrameMouseListener(this));

		slot5.setBorder(BorderFactory.createEtchedBorder());
		slot5.addMouseListener(new MainFrameMouseReleaseAdapter(this));

		slot9.setBorder(BorderFactory.createEtchedBorder());
		slot9.addMouseListener(new MouseReleaseListenerB(this));

		slot2.setBorder(BorderFactory.createEtchedBorder());
		slot2.addMouseListener(new MainFrameReleaseListener(this));

		slot8.setBorder(BorderFactory.createEtchedBorder());
		slot8.addMouseListener(new MouseReleaseListener(this));

		slot1.setBorder(BorderFactory.createEtchedBorder());
		slot1.addMouseListener(new MouseReleaseForwarder(this));

		slot4.setBorder(BorderFactory.createEtchedBorder());
		slot4.addMouseListener(new MainWindowMouseListener2(this));

		slot3.setBorder(BorderFactory.createEtchedBorder());
		slot3.addMouseListener(new MainWindowMouseListener1(this));

		GroupLayout optionsPanelLayout = new GroupLayout(optionsPanel);
		optionsPanel.setLayout(optionsPanelLayout);
		// Three rows of three slots, each fixed at 160 pixels wide with related gaps between; the
		// non-resizable row group and the stretchable trailing gap keep extra width to the right
		// of the grid.
		optionsPanelLayout.setHorizontalGroup(optionsPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(optionsPanelLayout.createSequentialGroup().addContainerGap().addGroup(optionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(optionsPanelLayout.createSequentialGroup().addComponent(slot1, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(slot2, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(slot3, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)).addGroup(optionsPanelLayout.createSequentialGroup().addComponent(slot4, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(slot5, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(slot6, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)).addGroup(optionsPanelLayout.createSequentialGroup().addComponent(slot7, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(slot8, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(slot9, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Each slot is fixed at 90 pixels high; the gap after the first row is an UNRELATED gap
		// and the one after the second a RELATED gap.
		optionsPanelLayout.setVerticalGroup(optionsPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(optionsPanelLayout.createSequentialGroup().addContainerGap().addGroup(optionsPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(slot1, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE).addComponent(slot2, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE).addComponent(slot3, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(optionsPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(slot4, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE).addComponent(slot5, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE).addComponent(slot6, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(optionsPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(slot7, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE).addComponent(slot8, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE).addComponent(slot9, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Placeholder text, not taken from the bundle unlike the button texts.
		hintsLabel.setText("Hints");

		applyButton6.setText(strings.getString("apply"));
		applyButton6.addActionListener(new MainWindowActionListener3(this));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Buttons sit at the trailing edge, with apply to the left of a column holding back and
		// swap; the hint label can stretch from 512 pixels and the grid is held at its preferred
		// size.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(hintsLabel, GroupLayout.DEFAULT_SIZE, 512, Short.MAX_VALUE).addComponent(optionsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addComponent(applyButton6).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(backButton6, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(swapButton, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 68, Short.MAX_VALUE)))).addContainerGap()));

		// Links the three buttons horizontally so they share one width, the largest of their
		// preferred widths.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{applyButton6, backButton6, swapButton});

		// Vertically, swap sits alone under the grid, and back and apply share a baseline on the
		// row below it.
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(hintsLabel).addPreferredGap(ComponentPlacement.RELATED).addComponent(optionsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(swapButton).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(backButton6).addComponent(applyButton6)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	void swapButtonActionPerformed(ActionEvent evt) {
		swapCamera();
	}

	void backButtonActionPerformed(ActionEvent evt) {
		onCancel();
	}

	/**
	 * The event source is cast to VideoPanel, so this only works for events from one of the slots;
	 * any other source throws ClassCastException.
	 */
	void slotMouseReleased(MouseEvent evt) {
		selectCamera((VideoPanel) evt.getSource());
	}

	void applyButtonActionPerformed(ActionEvent evt) {
		applyChanges();
	}

	private JButton swapButton;
	private JButton backButton6;
	private JPanel optionsPanel;
	/**
	 * Slot field numbers give grid position, not declaration or creation order: slot1 is top-left
	 * and slot9 bottom-right.
	 */
	private VideoPanel slot7;
	private VideoPanel slot6;
	private VideoPanel slot5;
	private VideoPanel slot9;
	private VideoPanel slot2;
	private VideoPanel slot8;
	private VideoPanel slot1;
	private VideoPanel slot4;
	private VideoPanel slot3;
	private JLabel hintsLabel;
	private JButton applyButton6;
}
