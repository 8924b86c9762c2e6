/*
 * Lays out sixteen VideoPanel cells as a 4 by 4 grid with a hints label and swap, apply and back
 * buttons, then hands them to BasePanel. The hand-off fills the inherited cameraPanels array by
 * cell number and points the inherited button and label fields at these components. The
 * constructor then calls beginSwap(16) and stores the title. Showing or hiding the panel first
 * calls resetCameraDisplays. The static handle methods forward swap, back, cell-click and apply
 * actions to the inherited swapCamera, onCancel, selectCamera and applyChanges.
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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui4.VideoPanel;

@SuppressWarnings("serial")
public final class SwapGridPanel extends BasePanel {

    /**
     * Holds only the sixteen cells under its own GroupLayout, and sits as one component inside the
     * panel's outer layout.
     */
    private JPanel gridPanel;
    private JButton applyButton2;
    private JLabel hintsLabel;
    private JButton backButton2;
    private JButton swapButton;
    /**
     * Each cellN field is placed by the layouts at row N / 4, column N % 4; for example, cell6 is
     * at row 1, column 2 and cell13 at row 3, column 1.
     */
    private VideoPanel cell0;
    private VideoPanel cell9;
    private VideoPanel cell10;
    private VideoPanel cell11;
    private VideoPanel cell12;
    private VideoPanel cell13;
    private VideoPanel cell14;
    private VideoPanel cell15;
    private VideoPanel cell1;
    private VideoPanel cell2;
    private VideoPanel cell3;
    private VideoPanel cell4;
    private VideoPanel cell5;
    private VideoPanel cell6;
    private VideoPanel cell7;
    private VideoPanel cell8;

    /**
     * Creates new form SwapGridPanel
     */
    public SwapGridPanel(final AppContext context, final String title, final Command finisher) {

        // The context and finisher go straight to BasePanel; this class makes no further use of
        // them.
        super(context, finisher);

        ResourceBundle resources;

        // Components are created in an order unrelated to their cell numbers; a cell's position
        // comes only from the layout groups and the cameraPanels assignments below.
        this.swapButton = new JButton();
        this.backButton2 = new JButton();
        this.gridPanel = new JPanel();
        this.cell11 = new VideoPanel();
        this.cell12 = new VideoPanel();
        this.cell13 = new VideoPanel();
        this.cell2 = new VideoPanel();
        this.cell3 = new VideoPanel();
        this.cell7 = new VideoPanel();
        this.cell0 = new VideoPanel();
        this.cell8 = new VideoPanel();
        this.cell1 = new VideoPanel();
        this.cell14 = new VideoPanel();
        this.cell9 = new VideoPanel();
        this.cell15 = new VideoPanel();
        this.cell10 = new VideoPanel();
        this.cell4 = new VideoPanel();
        this.cell5 = new VideoPanel();
        this.cell6 = new VideoPanel();
        this.hintsLabel = new JLabel();
        this.applyButton2 = new JButton();

        // The bundle is resolved for getPanelLocale(); a missing key makes getString throw
        // MissingResourceException while the panel is built.
        resources = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());

        this.swapButton.setText(resources.getString("swap"));
        this.swapButton.addActionListener(new OwnerBrowseAction(this));

        this.backButton2.setText(resources.getString("back"));
        this.backButton2.addActionListener(new OwnerStartAction(this));

        // Every cell gets an etched border and its own mouse listener. Cells 11, 12, 13, 2, 3, 7
        // and 0 get the seven CloseMouseAdapter classes A to G, and the other nine cells get
        // ClickAdapter classes 1 to 9.
        this.cell11.setBorder(BorderFactory.createEtchedBorder());
        this.cell11.addMouseListener(new CloseMouseAdapterA(this));

        this.cell12.setBorder(BorderFactory.createEtchedBorder());
        this.cell12.addMouseListener(new CloseMouseAdapterE(this));

        this.cell13.setBorder(BorderFactory.createEtchedBorder());
        this.cell13.addMouseListener(new CloseMouseAdapterD(this));

        this.cell2.setBorder(BorderFactory.createEtchedBorder());
        this.cell2.addMouseListener(new CloseMouseAdapterC(this));

        this.cell3.setBorder(BorderFactory.createEtchedBorder());
        this.cell3.addMouseListener(new CloseMouseAdapterB(this));

        this.cell7.setBorder(BorderFactory.createEtchedBorder());
        this.cell7.addMouseListener(new CloseMouseAdapterF(this));

        this.cell0.setBorder(BorderFactory.createEtchedBorder());
        this.cell0.addMouseListener(new CloseMouseAdapterG(this));

        this.cell8.setBorder(BorderFactory.createEtchedBorder());
        this.cell8.addMouseListener(new ClickAdapter1(this));

        this.cell1.setBorder(BorderFactory.createEtchedBorder());
        this.cell1.addMouseListener(new ClickAdapter8(this));

        this.cell14.setBorder(BorderFactory.createEtchedBorder());
        this.cell14.addMouseListener(new ClickAdapter9(this));

        this.cell9.setBorder(BorderFactory.createEtchedBorder());
        this.cell9.addMouseListener(new ClickAdapter6(this));

        this.cell15.setBorder(BorderFactory.createEtchedBorder());
        this.cell15.addMouseListener(new ClickAdapter7(this));

        this.cell10.setBorder(BorderFactory.createEtchedBorder());
        this.cell10.addMouseListener(new ClickAdapter4(this));

        this.cell4.setBorder(BorderFactory.createEtchedBorder());
        this.cell4.addMouseListener(new ClickAdapter5(this));

        this.cell5.setBorder(BorderFactory.createEtchedBorder());
        this.cell5.addMouseListener(new ClickAdapter2(this));

        this.cell6.setBorder(BorderFactory.createEtchedBorder());
        this.cell6.addMouseListener(new ClickAdapter3(this));

        // Horizontally, the grid is four leading-aligned rows of four cells. Each cell is fixed at
        // 160 because its minimum and maximum are its preferred size, so a row is 4 × 160 = 640
        // plus three related gaps, inside container gaps.
        final GroupLayout gridPanelLayout = new GroupLayout(this.gridPanel);
        this.gridPanel.setLayout(gridPanelLayout);
        gridPanelLayout.setHorizontalGroup(
            gridPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(gridPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(gridPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.LEADING, gridPanelLayout.createSequentialGroup()
                        .addComponent(this.cell0, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.cell1, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.cell2, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.cell3, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.LEADING, gridPanelLayout.createSequentialGroup()
                        .addComponent(this.cell4, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.cell5, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.cell6, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.cell7, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.LEADING, gridPanelLayout.createSequentialGroup()
                        .addComponent(this.cell8, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.cell9, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.cell10, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.cell11, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.LEADING, gridPanelLayout.createSequentialGroup()
                        .addComponent(this.cell12, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.cell13, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.cell14, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.cell15, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Links all sixteen cells to the largest preferred width, and since each is set to 160
        // they all stay 160 wide.
        gridPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {this.cell0, this.cell9, this.cell10, this.cell11, this.cell12, this.cell13, this.cell14, this.cell15, this.cell1, this.cell2, this.cell3, this.cell4, this.cell5, this.cell6, this.cell7, this.cell8});
        // Vertically, there are four groups stacked with related gaps, each holding one row of
        // cells 90 tall. The last group lists cells 15, 14, 12 and 13, but order inside a parallel
        // group does not move anything, so that row still shows 12 to 15 left to right as the
        // horizontal group places them.
        gridPanelLayout.setVerticalGroup(
            gridPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(gridPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(gridPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.cell0, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.cell1, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.cell2, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.cell3, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(gridPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.cell4, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.cell5, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.cell6, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.cell7, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(gridPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.cell8, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.cell9, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.cell10, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.cell11, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(gridPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.cell15, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.cell14, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.cell12, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.cell13, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Links all sixteen cells to the same height, which is 90 given the sizes above.
        gridPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {this.cell0, this.cell9, this.cell10, this.cell11, this.cell12, this.cell13, this.cell14, this.cell15, this.cell1, this.cell2, this.cell3, this.cell4, this.cell5, this.cell6, this.cell7, this.cell8});

        // The hints text is a fixed literal, unlike every other label here, which comes from the
        // bundle.
        this.hintsLabel.setText("Hints");

        // Looks up the bundle again with the same base name and locale as above.
        resources = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());

        this.applyButton2.setText(resources.getString("apply"));
        this.applyButton2.addActionListener(new AlarmViewListener(this));

        // Outer layout: the hints label stretches across the top from a minimum of 678, while the
        // grid and the buttons are trailing-aligned beneath it. The swap button sits alone, and
        // apply and back sit side by side.
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.hintsLabel, GroupLayout.DEFAULT_SIZE, 678, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(this.swapButton)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(this.applyButton2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(this.backButton2, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE))
                        .addComponent(this.gridPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The three buttons share one width; because back's preferred width is 99, the linked
        // width is at least 99.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {this.applyButton2, this.backButton2, this.swapButton});
        // Top to bottom: hints label, an unrelated gap, the grid, the swap button, then apply and
        // back on a shared baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.hintsLabel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(this.gridPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(this.swapButton)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.backButton2)
                    .addComponent(this.applyButton2))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Associate components with cell number.

        this.cameraPanels = new VideoPanel[16];

        // cameraPanels[n] holds cellN, so index = row × 4 + column in the grid; for example, index
        // 9 is row 2, column 1.
        this.cameraPanels[0] = this.cell0;
        this.cameraPanels[1] = this.cell1;
        this.cameraPanels[2] = this.cell2;
        this.cameraPanels[3] = this.cell3;
        this.cameraPanels[4] = this.cell4;
        this.cameraPanels[5] = this.cell5;
        this.cameraPanels[6] = this.cell6;
        this.cameraPanels[7] = this.cell7;
        this.cameraPanels[8] = this.cell8;
        this.cameraPanels[9] = this.cell9;
        this.cameraPanels[10] = this.cell10;
        this.cameraPanels[11] = this.cell11;
        this.cameraPanels[12] = this.cell12;
        this.cameraPanels[13] = this.cell13;
        this.cameraPanels[14] = this.cell14;
        this.cameraPanels[15] = this.cell15;

        // Associate components.

        this.applyButton = this.swapButton;
        this.backButton = this.backButton2;
        this.saveButton = this.applyButton2;

        // BasePanel reaches the hints label through instructionLabel.
        this.instructionLabel = this.hintsLabel;

        // Runs only after cameraPanels and the button and label fields are assigned; the argument
        // 16 equals the length of cameraPanels.
        this.beginSwap(16);
        // The title is stored after beginSwap has run.
        this.label = title;
    }

    /**
     * resetCameraDisplays runs for both showing and hiding, and always before super.setVisible, so
     * the displays are reset before the panel appears.
     */
    @Override
    public final void setVisible(final boolean b) {

        // Reset the display.

        this.resetCameraDisplays();

        // Display the dialog.

        super.setVisible(b);
    }

    /**
     * Static entry point that forwards to the inherited swapCamera; the event is not used.
     */
    static void handleSwap(final SwapGridPanel panel, final ActionEvent event) {

        panel.swapCamera();
    }

    /**
     * Static entry point that forwards to the inherited onCancel; the event is not used.
     */
    static void handleBack(final SwapGridPanel panel, final ActionEvent event) {

        panel.onCancel();
    }

    /**
     * The event source must be a VideoPanel, or the cast throws ClassCastException; the source
     * cell itself is what selectCamera receives.
     */
    static void handleCellClick(final SwapGridPanel panel, final MouseEvent event) {

        panel.selectCamera((VideoPanel)event.getSource());
    }

    /**
     * Static entry point that forwards to the inherited applyChanges; the event is not used.
     */
    static void handleApply(final SwapGridPanel panel, final ActionEvent event) {

        panel.applyChanges();
    }
}
