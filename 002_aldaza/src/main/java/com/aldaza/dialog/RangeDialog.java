/*
 * Edits one rule slot across four parallel tables taken from the device settings: start, end and
 * length strings plus a used flag. The constructor builds the form, picks the tables from its i
 * argument, and then either clears the fields for adding (mode 0) or loads slot index for editing
 * (mode 1). The two radio handlers choose which of the end and length fields is live and reset the
 * other. The OK handler validates the input, shows a NoticePanel on error, and otherwise writes
 * the slot and closes with confirmed set. Cancel closes without writing anything.
 */
package com.aldaza.dialog;

import com.aldaza.listeners.IntegerField;
import com.aldaza.listeners.NumberField;
import com.aldaza.settings.ColumnLabels;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.FlagArray;
import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

/**
 * Dialog for adding or editing a rule given by a start keyword and either
 * an end keyword or a length.
 */
public final class RangeDialog extends BaseDialog {
   // JRadioButton is a button which can be selected or deselected, and which displays
   // its state to the user (i.e. to show if it is selected or not)
   JRadioButton endRadio;

   private JButton cancelButton;
   private JLabel startLabel;
   private JButton okButton;
   IntegerField startField;
   IntegerField endField;
   NumberField lengthField;
   private ButtonGroup radioGroup;
   JRadioButton lengthRadio;
   /**
    * 0 adds the rule in the first free slot and 1 overwrites the slot at index; any other value
    * leaves the form at its defaults, and OK then writes nothing.
    */
   int mode = -1;
   /**
    * This is the slot that is loaded and overwritten in edit mode; adding never reads it.
    */
   int index = -1;
   private DeviceSettings settings;
   ResourceBundle messages;
   JLabel warningLabel;
   /**
    * The same position in startValues, endValues, lengthValues and usedFlags describes one rule.
    * All four stay null when the constructor's i is 1.
    */
   ColumnLabels startValues = null;
   ColumnLabels endValues = null;
   ColumnLabels lengthValues = null;
   FlagArray usedFlags = null;

   /**
    * For mode 1, index must lie inside the tables, or the reads below throw
    * ArrayIndexOutOfBoundsException.
    */
   public RangeDialog(AppContext context, BackgroundTask proc, int mode, int i, int index) {
      super(context, proc);
      this.radioGroup = new ButtonGroup();
      this.startLabel = new JLabel();
      this.startField = new IntegerField();
      this.endRadio = new JRadioButton();
      this.lengthRadio = new JRadioButton();
      this.endField = new IntegerField();
      this.lengthField = new NumberField();
      this.okButton = new JButton();
      this.cancelButton = new JButton();
      this.warningLabel = new JLabel();
      // Labels come from this locale bundle, while the warnings shown later come from the
      // context's strings, read further down.
      ResourceBundle bundle = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getBundleLocale());
      this.startLabel.setText(bundle.getString("start_keyword"));
      // Both radios share one ButtonGroup, so selecting one clears the other; the end radio starts
      // selected.
      this.radioGroup.add(this.endRadio);
      this.endRadio.setSelected(true);
      this.endRadio.setText(bundle.getString("end_keyword"));
      this.endRadio.addActionListener(new RangeEndRadioListener(this));
      this.radioGroup.add(this.lengthRadio);
      this.lengthRadio.setText(bundle.getString("length"));
      this.lengthRadio.addActionListener(new RangeLengthRadioListener(this));
      this.lengthField.setText("numberTextField1");
      this.okButton.setText(bundle.getString("ok"));
      this.okButton.addActionListener(new RangeOkListener(this));
      this.cancelButton.setText(bundle.getString("cancel"));
      this.cancelButton.addActionListener(new RangeCancelListener(this));
      this.warningLabel.setForeground(Color.red);
      // The form has three rows, each pairing a label or radio with its field, with the three
      // fields sharing one column of at least 227 pixels; below them sit the warning line and the
      // two 77-wide buttons.
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup().addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.lengthRadio)
            .addGroup(GroupLayout.Alignment.TRAILING,
            layout.createSequentialGroup().addComponent(this.okButton, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18)
            .addComponent(this.cancelButton, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE).addGap(33, 33, 33))
            .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
            .addComponent(this.startLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(this.endRadio, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.startField, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE)
            .addComponent(this.endField, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE).addComponent(this.lengthField, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE)))).addContainerGap())
            .addGroup(layout.createSequentialGroup().addComponent(this.warningLabel, GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE).addGap(166, 166, 166)))));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup().addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.startLabel)
            .addComponent(this.startField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.endField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(this.endRadio)).addGap(18, 18, 18)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.lengthRadio)
            .addComponent(this.lengthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 6, Short.MAX_VALUE)
            .addComponent(this.warningLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.okButton).addComponent(this.cancelButton))
            .addContainerGap()));
      this.settings = context.getDeviceSettings();
      this.messages = context.getStrings();
      // Only the field whose radio is selected can be edited; with the default end radio, this
      // enables endField and disables lengthField.
      this.endField.setEnabled(this.endRadio.isSelected());
      this.lengthField.setEnabled(this.lengthRadio.isSelected());
      this.endField.setMinLength(1);
      this.endField.setMaxLength(0x1e);
      this.startField.setMinLength(1);
      this.startField.setMaxLength(0x1e);
      this.lengthField.setMax(1L);
      this.lengthField.setMin(0xffffL);
      this.mode = mode;
      this.index = index;
      // i picks the rule set: 0 takes the Pos tables and 2 the Access tables, while 1 or any other
      // value leaves every table reference null.
      switch(i) {
         case 0: {
            this.startValues = this.settings.comPosStartRules;
            this.endValues = this.settings.comPosEndRules;
            this.lengthValues = this.settings.comPosLengthRules;
            this.usedFlags = this.settings.comIsPosRules;
            break;
         }
         case 1: {
            break;
         }
         case 2: {
            this.startValues = this.settings.comAccessStartRules;
            this.endValues = this.settings.comAccessEndRules;
            this.lengthValues = this.settings.comAccessLengthRules;
            this.usedFlags = this.settings.comIsAccessRules;
            break;
         }
      }
      String startText = null;
      String lengthText = null;
      switch(this.mode) {
         // Add mode sets the same state that endRadioActionPerformed gives: the end radio on, an
         // empty end field and a length of "0" in the disabled length field.
         case 0: {
            this.endRadio.setSelected(true);
            this.endField.setEnabled(this.endRadio.isSelected());
            this.endField.setText("");
            this.lengthField.setEnabled(this.lengthRadio.isSelected());
            this.lengthField.setText("0");
            return;
         }
         case 1: {
            break;
         }
         default: {
            return;
         }
      }
      // Edit mode seeds the fields from the three strings stored at index.
      startText = this.startValues.values[this.index];
      String endText = this.endValues.values[this.index];
      lengthText = this.lengthValues.values[this.index];
      this.startField.setText(startText);
      // Any end text other than "-" is an end-keyword rule, so the end radio is selected and the
      // stored length appears in the disabled length field. For example, end "END" with length "0"
      // loads as an end rule.
      if(!endText.equals("-")) {
         this.endRadio.setSelected(true);
         this.endField.setEnabled(this.endRadio.isSelected());
         this.endField.setText(endText);
         this.lengthField.setEnabled(this.lengthRadio.isSelected());
         this.lengthField.setText(lengthText);
         return;
      }

      // End text "-" marks a length rule: the length radio is selected and its field made
      // editable, while "-" stays in the disabled end field.
      this.lengthRadio.setSelected(true);
      this.lengthField.setEnabled(this.lengthRadio.isSelected());
      this.lengthField.setText(lengthText);
      this.endField.setEnabled(this.endRadio.isSelected());
      this.endField.setText(endText);
   }

   /**
    * It acts only while the end radio is selected: it clears any warning, empties the end field
    * and puts "0" in the now disabled length field, so an end rule is saved with length "0".
    */
   void endRadioActionPerformed(ActionEvent event) {
      if(this.endRadio.isSelected()) {
         this.warningLabel.setText("");
         this.endField.setEnabled(this.endRadio.isSelected());
         this.endField.setText("");
         this.lengthField.setEnabled(!this.endRadio.isSelected());
         this.lengthField.setText("0");
      }
   }

   /**
    * This is the length-rule counterpart: it warns that the length does not count the start
    * keyword and leaves the length field empty for the user to fill.
    */
   void lengthRadioActionPerformed(ActionEvent event) {
      if(this.lengthRadio.isSelected()) {
         this.warningLabel.setText(this.messages.getString("length_is_not_count_with_start_keyword"));
         this.endField.setEnabled(!this.lengthRadio.isSelected());
         // "-" marks a rule that uses a length instead of an end keyword
         this.endField.setText("-");
         this.lengthField.setEnabled(this.lengthRadio.isSelected());
         this.lengthField.setText("");
      }
   }

   /**
    * With the end radio, start is checked before end, so when both are invalid only the start
    * message appears; with the length radio, only start is checked first. A length out of range
    * then overwrites any earlier message and empties the length field. For example, with the
    * length radio, an invalid start and a bad length, only the length message is shown.
    */
   void okButtonActionPerformed(ActionEvent event) {
      String startText = this.startField.getText();
      String endText = this.endField.getText();
      String lengthText = this.lengthField.getText();
      String warning = "";
      if(this.endRadio.isSelected()) {
         if(!this.startField.isValidInput()) {
            warning = this.messages.getString("please_enter_data_into_start_field");
         }
         else if(!this.endField.isValidInput()) {
            warning = this.messages.getString("please_enter_data_into_end_field");
         }
      }
      else if(!this.startField.isValidInput()) {
         warning = this.messages.getString("please_enter_data_into_start_field");
      }
      if(this.lengthRadio.isSelected()) {
         if(!this.lengthField.isInRange()) {
            warning = this.messages.getString("please_input_the_lenght_between") + "1 ~ 65535";
            this.lengthField.setText("");
         }
      }
      // Any warning shows a NoticePanel and returns, which leaves the dialog open and the tables
      // untouched.
      if(!warning.equals("")) {
         NoticePanel notice = new NoticePanel(this.appContext, this.messages.getString("warning"), warning, null);
         this.appContext.panelManager.showPanel(notice);
         return;
      }
      switch(this.mode) {
         case 0: {
            // store the rule in the first unused slot
            for(int i = 0; i < this.usedFlags.flags.length; i++) {
               // For example, flags {true, false, false} puts the rule in slot 1 and marks it
               // used. If every flag is already true, nothing is stored, but the dialog still
               // closes below as confirmed.
               if(!this.usedFlags.flags[i]) {
                  this.usedFlags.flags[i] = true;
                  this.startValues.values[i] = startText;
                  this.endValues.values[i] = endText;
                  this.lengthValues.values[i] = lengthText;
                  break;
               }
            }
            break;
         }
         case 1: {
            // Edit mode overwrites the slot at index in place and marks it used.
            this.usedFlags.flags[this.index] = true;
            this.startValues.values[this.index] = startText;
            this.endValues.values[this.index] = endText;
            this.lengthValues.values[this.index] = lengthText;
            break;
         }
         default: {
            break;
         }
      }
      // confirmed turns true only here, after any table write has been done.
      this.confirmed = true;
      this.setVisible(false);
   }

   /**
    * The tables stay unchanged, whatever the user typed into the fields.
    */
   void cancelButtonActionPerformed(ActionEvent event) {
      this.confirmed = false;
      this.setVisible(false);
   }
}
