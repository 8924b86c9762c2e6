/*
 * Builds a hint screen of eight VideoPanel cells in a three-by-three grid with the bottom-right
 * slot empty, plus a title and swap, back and apply buttons. The constructor lays these out, then
 * hands them to inherited BasePanel fields (cameraPanels, applyButton, backButton, saveButton,
 * instructionLabel) and calls beginSwap(8), so selection, swapping, cancel and apply run in
 * inherited code. Each package-private handler makes one inherited call: swapCamera, onCancel,
 * selectCamera or applyChanges. setVisible resets the camera displays on every visibility change.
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

public final class HintsPanel extends BasePanel {
    
    /**
     * Holds only the eight cells in its own GroupLayout; the outer layout then places it as one
     * block under the title.
     */
    private JPanel cellPanel;
    /**
     * Labelled with the "apply" key but stored into the inherited saveButton field, not
     * applyButton.
     */
    private JButton applyButton3;
    private JButton backButton3;
    private JLabel hintsLabel;
    /**
     * Labelled with the "swap" key yet assigned to the inherited applyButton field, so inherited
     * code using applyButton acts on this button.
     */
    private JButton swapButton;
    /**
     * Cells are numbered in grid reading order: 1 to 3 on the first row, 4 to 6 on the second, 7
     * and 8 on the third.
     */
    private VideoPanel hintCell1;
    private VideoPanel hintCell2;
    private VideoPanel hintCell3;
    private VideoPanel hintCell4;
    private VideoPanel hintCell5;
    private VideoPanel hintCell6;
    private VideoPanel hintCell7;
    private VideoPanel hintCell8;

    /**
     * command goes to the BasePanel constructor with the context; name is stored in the inherited
     * label field only as the last step.
     */
    public HintsPanel(AppContext context, String name, Command command) {
        super(context, command);
        swapButton = new JButton();
        backButton3 = new JButton();
        cellPanel = new JPanel();
        hintCell7 = new VideoPanel();
        hintCell6 = new VideoPanel();
        hintCell8 = new VideoPanel();
        hintCell1 = new VideoPanel();
        hintCell2 = new VideoPanel();
        hintCell3 = new VideoPanel();
        hintCell4 = new VideoPanel();
        hintCell5 = new VideoPanel();
        hintsLabel = new JLabel();
        applyButton3 = new JButton();
        // Strings come from the bundle for the panel's locale; a missing key makes getString throw
        // MissingResourceException while the panel is being built.
        ResourceBundle resourcebundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        swapButton.setText(resourcebundle.getString("swap"));
        swapButton.addActionListener(new SwapAction(this));
        backButton3.setText(resourcebundle.getString("back"));
        backButton3.addActionListener(new BackAction(this));
        hintCell7.setBorder(BorderFactory.createEtchedBorder());
        // Listener class numbers follow registration order, not cell numbers: cell 7 gets
        // HintCellListener1, cell 6 gets HintCellListener2, cell 8 gets listener 3, and cells 1 to
        // 5 get listeners 4 to 8.
        hintCell7.addMouseListener(new HintCellListener1(this));
        hintCell6.setBorder(BorderFactory.createEtchedBorder());
        hintCell6.addMouseListener(new HintCellListener2(this));
        hintCell8.setBorder(BorderFactory.createEtchedBorder());
        hintCell8.addMouseListener(new HintCellListener3(this));
        hintCell1.setBorder(BorderFactory.createEtchedBorder());
        hintCell1.addMouseListener(new HintCellListener4(this));
        hintCell2.setBorder(BorderFactory.createEtchedBorder());
        hintCell2.addMouseListener(new HintCellListener5(this));
        hintCell3.setBorder(BorderFactory.createEtchedBorder());
        hintCell3.addMouseListener(new HintCellListener6(this));
        hintCell4.setBorder(BorderFactory.createEtchedBorder());
        hintCell4.addMouseListener(new HintCellListener7(this));
        hintCell5.setBorder(BorderFactory.createEtchedBorder());
        hintCell5.addMouseListener(new HintCellListener8(this));
        GroupLayout cellPanelLayout = new GroupLayout(cellPanel);
        cellPanel.setLayout(cellPanelLayout);
        // Horizontally, cells 1-2, 4-5 and 7-8 form the first two columns and cells 3 and 6 form a
        // third column; every cell is fixed at 160 pixels wide.
        cellPanelLayout.setHorizontalGroup(cellPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(cellPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(cellPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(cellPanelLayout.createSequentialGroup()
                        .addComponent(hintCell1, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(hintCell2, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                    .addGroup(cellPanelLayout.createSequentialGroup()
                        .addComponent(hintCell4, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(hintCell5, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                    .addGroup(cellPanelLayout.createSequentialGroup()
                        .addComponent(hintCell7, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(hintCell8, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cellPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(hintCell3, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                    .addComponent(hintCell6, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, cells 1 to 3 share the top row; after a fixed 7-pixel gap, cells 4-5 sit
        // above 7-8 while cell 6 is top-aligned with 4-5. Each cell is fixed at 90 pixels high, so
        // 160 by 90 keeps a 16:9 shape.
        cellPanelLayout.setVerticalGroup(cellPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(cellPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(cellPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(hintCell1, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(hintCell2, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(hintCell3, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addGap(7, 7, 7)
                .addGroup(cellPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(cellPanelLayout.createSequentialGroup()
                        .addGroup(cellPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(hintCell5, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(hintCell4, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(cellPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(hintCell7, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(hintCell8, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(hintCell6, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // A literal rather than a bundle key, so this title stays the same in every locale.
        hintsLabel.setText("Hints");
        ResourceBundle resourcebundle1 = ResourceBundle.getBundle("com/aldaza/resources/Strings", getPanelLocale());
        applyButton3.setText(resourcebundle1.getString("apply"));
        applyButton3.addActionListener(new ApplyAction(this));
        GroupLayout groupLayout = new GroupLayout(this);
        setLayout(groupLayout);
        // The title prefers 512 pixels and can grow; below it, the button row and the cell block
        // are trailing-aligned to a shared right edge, with apply left of a column holding back
        // and swap.
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(groupLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(hintsLabel, GroupLayout.DEFAULT_SIZE, 512, Short.MAX_VALUE)
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(groupLayout.createSequentialGroup()
                            .addComponent(applyButton3)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(backButton3, GroupLayout.Alignment.TRAILING,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(swapButton, GroupLayout.Alignment.TRAILING,
                                        GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)))
                        .addComponent(cellPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Makes the three buttons share one width regardless of how long their labels are in the
        // current locale.
        groupLayout.linkSize(SwingConstants.HORIZONTAL,
            new Component[] { applyButton3, backButton3, swapButton });
        // Vertical order is title, cell block, swap alone on its row, then back and apply on one
        // baseline-aligned row; the final container gap absorbs extra height.
        groupLayout.setVerticalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(groupLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(hintsLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cellPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(swapButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(backButton3)
                    .addComponent(applyButton3))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Index order is grid reading order, so index i sits at row i / 3, column i % 3. For
        // example, index 5 is hintCell6 at row 1, column 2, and index 7 is hintCell8 at row 2,
        // column 1.
        cameraPanels = new VideoPanel[8];
        cameraPanels[0] = hintCell1;
        cameraPanels[1] = hintCell2;
        cameraPanels[2] = hintCell3;
        cameraPanels[3] = hintCell4;
        cameraPanels[4] = hintCell5;
        cameraPanels[5] = hintCell6;
        cameraPanels[6] = hintCell7;
        cameraPanels[7] = hintCell8;
        // These role fields and cameraPanels are all set before beginSwap(8), so the inherited
        // logic already sees them when that call runs.
        applyButton = swapButton;
        backButton = backButton3;
        saveButton = applyButton3;
        instructionLabel = hintsLabel;
        // The argument 8 equals the number of cells placed in cameraPanels above.
        beginSwap(8);
        label = name;
    }

    @Override
    public final void setVisible(boolean visible) {
        // Runs when showing and when hiding, and always before super.setVisible, so the cells are
        // reset before the visibility change takes effect.
        resetCameraDisplays();
        super.setVisible(visible);
    }

    void swapButtonActionPerformed(ActionEvent event) {
        swapCamera();
    }

    void backButtonActionPerformed(ActionEvent event) {
        onCancel();
    }

    // every hint cell reports itself as the event source
    void hintCellClicked(MouseEvent event) {
        // The cast requires the source to be a VideoPanel; a listener attached to any other
        // component would throw ClassCastException here.
        selectCamera((VideoPanel) event.getSource());
    }

    void applyButtonActionPerformed(ActionEvent event) {
        applyChanges();
    }

}
