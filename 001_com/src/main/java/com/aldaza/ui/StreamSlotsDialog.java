/*
 * Builds a panel with four video slots in a two-by-two grid, a hint label and swap, back and apply
 * buttons, then hands these to the base panel's fields and starts four-channel mode. Each handler
 * passes its action straight to a base panel method: swapping, cancelling, selecting the camera of
 * a clicked slot, or applying changes. Camera displays are reset every time visibility changes,
 * before the panel is shown or hidden.
 */
package com.aldaza.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui4.VideoPanel;

public final class StreamSlotsDialog extends BasePanel
{
	private JPanel slotsPanel;
    
    private JButton applyButton4;
    private JLabel hintsLabel;
    private JButton backButton4;
    private JButton swapButton;
    private VideoPanel firstSlot;
    private VideoPanel secondSlot;
    private VideoPanel thirdSlot;
    private VideoPanel fourthSlot;

    /** Creates new form StreamSlotsDialog */
    public StreamSlotsDialog(AppContext session, String label, Command command)
    {
    	// The command goes to the base panel, while the label is kept in this.label at the end of
    	// the constructor.
    	super(session, command);
    	
    	// Create the components.
        swapButton = new JButton();
        backButton4 = new JButton();
        slotsPanel = new JPanel();
        firstSlot = new VideoPanel();
        secondSlot = new VideoPanel();
        thirdSlot = new VideoPanel();
        fourthSlot = new VideoPanel();
        hintsLabel = new JLabel();
        applyButton4 = new JButton();

        // Button texts come from the Strings resource bundle for this panel's locale.
        ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getLocale());
        swapButton.setText(bundle.getString("swap")); // NOI18N
        swapButton.addActionListener(new EdActionForwarder(this));
        backButton4.setText(bundle.getString("back")); // NOI18N
        backButton4.addActionListener(new EdActionRelayZ(this));
        
        // Each of the four slots gets an etched border and its own mouse relay object.
        firstSlot.setBorder(BorderFactory.createEtchedBorder());
        firstSlot.addMouseListener(new EdMouseRelayY(this));
        secondSlot.setBorder(BorderFactory.createEtchedBorder());
        secondSlot.addMouseListener(new EdMouseRelayX(this));
        thirdSlot.setBorder(BorderFactory.createEtchedBorder());
        thirdSlot.addMouseListener(new EdMouseRelayW(this));
        fourthSlot.setBorder(BorderFactory.createEtchedBorder());
        fourthSlot.addMouseListener(new EdMouseRelayV(this));
        
        // Slots are fixed at 160 by 90 pixels with 18-pixel gaps: first and second on the top row,
        // third and fourth below.
        GroupLayout slotsLayout = new GroupLayout(slotsPanel);
        slotsPanel.setLayout(slotsLayout);
        slotsLayout.setHorizontalGroup(
            slotsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(slotsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(slotsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(slotsLayout.createSequentialGroup()
                        .addComponent(firstSlot, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(secondSlot, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                    .addGroup(slotsLayout.createSequentialGroup()
                        .addComponent(thirdSlot, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(fourthSlot, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        slotsLayout.setVerticalGroup(
            slotsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(slotsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(slotsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(firstSlot, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(secondSlot, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(slotsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(thirdSlot, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fourthSlot, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The hint text starts as a fixed string; the base panel receives this label as
        // instructionLabel below.
        hintsLabel.setText("Hints"); // NOI18N
        ResourceBundle bundle1 = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getLocale());
        applyButton4.setText(bundle1.getString("apply")); // NOI18N
        applyButton4.addActionListener(new ApplyAction(this));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(hintsLabel, GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(slotsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(applyButton4)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(backButton4, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(swapButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)))))
                .addContainerGap())
       );
        // Apply, back and swap buttons share one width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {applyButton4, backButton4, swapButton});
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(hintsLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(slotsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(swapButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(backButton4)
                .addComponent(applyButton4)))
       );

        // Gather the panels.
        cameraPanels = new VideoPanel[4];
        // The array order fixes slot numbering: top-left 0, top-right 1, bottom-left 2,
        // bottom-right 3.
        cameraPanels[0] = firstSlot;
        cameraPanels[1] = secondSlot;
        cameraPanels[2] = thirdSlot;
        cameraPanels[3] = fourthSlot;
        
        // Hand the controls to the base panel.
        applyButton = swapButton;
        backButton = backButton4;
        saveButton = applyButton4;
        instructionLabel = hintsLabel;
        
	    // Use four channel mode. 
	    beginSwap(4);
        
	    // Set the dialog label.
        this.label = label;
    }

	/**
	 * Resets the camera displays on every call, whether aFlag shows or hides the panel, and only
	 * then passes aFlag on to the base class.
	 */
	@Override
	public final void setVisible(boolean aFlag)
	{
		// Prepare the video layout before showing.
		resetCameraDisplays();

		super.setVisible(aFlag);
	}

	// Event handlers called by the forwarders.
	void swapButtonActionPerformed(ActionEvent evt)
	{
		// The swap action holds no state here and goes straight to the base panel's swapCamera.
		swapCamera();
	}

	void backButton4ActionPerformed(ActionEvent evt)
	{
		// Going back is handled entirely by the base panel's onCancel.
		onCancel();
	}

	void slotMouseEvent(MouseEvent evt)
	{
		// The event source must be a VideoPanel, so this handler suits only listeners on the
		// slots; any other source throws ClassCastException at the cast.
		selectCamera((VideoPanel) evt.getSource());
	}

	void applyButton4ActionPerformed(ActionEvent evt)
	{
		// The button labelled apply runs the base panel's applyChanges.
		applyChanges();
	}
}
