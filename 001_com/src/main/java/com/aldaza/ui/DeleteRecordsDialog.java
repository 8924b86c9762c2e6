/*
 * Shows three mutually exclusive delete choices (selected record, all records of the selected day,
 * all records) with OK and Cancel buttons, working against the DeviceState taken from the
 * AppContext. The constructor puts the radios in one ButtonGroup, labels everything from the
 * Strings bundle, and disables a choice when its source field in the model is negative. OK writes
 * a choice code into model.eventState3 and sets done to true. Cancel writes -1 and sets done to
 * false. Both then hide the panel, and the two listener classes reach these handlers through the
 * static handleOk and handleCancel.
 */
package com.aldaza.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.DeviceState;
import com.aldaza.ui2.CallbackPanel;

@SuppressWarnings("serial")
public final class DeleteRecordsDialog extends CallbackPanel  {

    /**
     * Assigned once in the constructor from context.getDeviceState(); besides done, the handlers'
     * only output is model.eventState3.
     */
    DeviceState model = null;

    private JButton cancelButton;
    private ButtonGroup buttonGroup;
    JRadioButton deleteAllRadio;
    JRadioButton deleteDayRadio;
    private JButton okButton;
    JRadioButton deleteSelectedRadio;

    /**
     * Creates new form DeleteRecordsDialog
     */
    public DeleteRecordsDialog(final AppContext context, final Command finisher) {

        super(context, finisher);

        ResourceBundle resources;

        this.model = context.getDeviceState();

        this.buttonGroup = new ButtonGroup();
        this.deleteSelectedRadio = new JRadioButton();
        this.deleteDayRadio = new JRadioButton();
        this.deleteAllRadio = new JRadioButton();
        this.cancelButton = new JButton();
        this.okButton = new JButton();

        this.buttonGroup.add(this.deleteSelectedRadio);

        // The bundle is resolved for getPanelLocale(); a missing key makes getString throw
        // MissingResourceException during construction.
        resources = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale());

        this.deleteSelectedRadio.setText(resources.getString("delete_selected_record"));

        this.buttonGroup.add(this.deleteDayRadio);
        this.deleteDayRadio.setText(resources.getString("delete_all_records_of_selected_day"));

        this.buttonGroup.add(this.deleteAllRadio);
        this.deleteAllRadio.setText(resources.getString("delete_all_records"));

        this.cancelButton.setText(resources.getString("cancel"));
        this.cancelButton.addActionListener(new DeleteRecordsCancelListener(this));

        this.okButton.setText(resources.getString("ok"));
        this.okButton.addActionListener(new DeleteRecordsOkListener(this));

        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.deleteSelectedRadio)
                    .addComponent(this.deleteDayRadio)
                    .addComponent(this.deleteAllRadio)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(this.okButton)
                        .addGap(18, 18, 18)
                        .addComponent(this.cancelButton)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // OK and Cancel are linked to the same width, so the wider of the two labels sets both.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {this.cancelButton, this.okButton});
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(this.deleteSelectedRadio)
                .addGap(18, 18, 18)
                .addComponent(this.deleteDayRadio)
                .addGap(18, 18, 18)
                .addComponent(this.deleteAllRadio)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.okButton)
                    .addComponent(this.cancelButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // A negative selectedScheduleRow disables the selected-record option, and a negative eventState5
        // disables the selected-day option.
        final int hasLivePlayback;
        final int hasCaptureDate;

        hasLivePlayback = this.model.selectedScheduleRow.value;
        hasCaptureDate = this.model.eventState5.value;

        // deleteAllRadio is selected here, and each else branch below selects it again, so it ends
        // up selected in every case and a disabled option is never the initial choice. Example:
        // with selectedScheduleRow 3 and eventState5 -1, the day option is disabled, the
        // selected-record option stays enabled, and delete-all is selected.
        this.deleteAllRadio.setSelected(true);

        if (hasCaptureDate < 0)
            this.deleteDayRadio.setEnabled(false);
        else
            this.deleteAllRadio.setSelected(true);

        if (hasLivePlayback < 0)
            this.deleteSelectedRadio.setEnabled(false);
        else
            this.deleteAllRadio.setSelected(true);
    }

    /**
     * Writes -1, which differs from the codes 0 to 2 that handleOk writes, then clears done and
     * hides the panel. The event argument is not used.
     */
    static void handleCancel(final DeleteRecordsDialog dlg, final ActionEvent event) {

        dlg.model.eventState3.value = -1;

        dlg.done = false;

        dlg.setVisible(false);
    }

    /**
     * Maps the selected radio to a code: delete-all gives 0, the selected day gives 2 and the
     * selected record gives 1, checked in that order. If no radio is selected, eventState3 keeps
     * its earlier value, but done is still set to true.
     */
    static void handleOk(final DeleteRecordsDialog dlg, final ActionEvent event) {

        if (dlg.deleteAllRadio.isSelected())
            dlg.model.eventState3.value = 0;
        else
        if (dlg.deleteDayRadio.isSelected())
            dlg.model.eventState3.value = 2;
        else
        if (dlg.deleteSelectedRadio.isSelected())
            dlg.model.eventState3.value = 1;

        dlg.done = true;

        dlg.setVisible(false);
    }
}
