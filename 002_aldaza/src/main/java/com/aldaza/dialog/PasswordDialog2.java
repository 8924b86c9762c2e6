/*
 * Shows a small password prompt whose result is the inherited confirmed flag: Cancel sets it
 * false, while OK or Enter in the field sets it true only when the digest of the typed text equals
 * a stored hex string. All three paths then hide the dialog. The constructor wires the buttons and
 * field, lays them out with GroupLayout, and uses the hint argument as the dialog title.
 */
package com.aldaza.dialog;

import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

public final class PasswordDialog2 extends com.aldaza.ui.BaseDialog
{
  private JButton cancelButton;
  private JButton okButton;
  JPasswordField passwordField;
  private JLabel hintLabel;
  
  public PasswordDialog2(AppContext context, String hintString, BackgroundTask task)
  {
    super(context, task);

    cancelButton = new JButton();
    okButton = new JButton();
    hintLabel = new JLabel();
    passwordField = new JPasswordField();

    ResourceBundle res = ResourceBundle.getBundle("com/aldaza/resources/Strings", getUiLocale());

    cancelButton.setText(res.getString("cancel")); 
    cancelButton.addActionListener(new PasswordDialog2SearchListener(this));
    okButton.setText(res.getString("ok")); 
    okButton.addActionListener(new PasswordDialog2ButtonListener(this));

    // The label keeps this fixed text; hintString becomes the title instead.
    hintLabel.setText("Try me!");

    passwordField.addKeyListener(new PasswordDialog2KeyAdapter(this));

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);

    // Here -2 means preferred size, -1 default size and 32767 unbounded, so the OK button keeps a
    // preferred width of 64 pixels.
    layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
    .addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
    .addComponent(passwordField)
    .addComponent(hintLabel, GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
    .addComponent(okButton, -2, 64, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
    .addComponent(cancelButton))).addContainerGap(-1, 32767)));

    layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
    .addContainerGap().addComponent(hintLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    .addComponent(passwordField, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
    .addComponent(cancelButton).addComponent(okButton)).addContainerGap(-1, 32767)));

    title = hintString;
    // Queued with invokeLater so it runs once construction has finished.
    SwingUtilities.invokeLater(new PasswordDialog2FocusRunnable(this));
  }

  static void cancelPressed(PasswordDialog2 dialog, ActionEvent event)
  {
    // Set explicitly so a cancelled dialog reports false even if confirmed held another value
    // before.
    dialog.confirmed = false;
    dialog.setVisible(false);
  }

  // the dialog is confirmed only when the fixed password was typed
  static void okPressed(PasswordDialog2 dialog, ActionEvent event)
  {
    // The comparison is exact String.equals, so the digest output must match the stored text
    // character for character, letter case included.
    dialog.confirmed = com.aldaza.ui.PasswordDialog.digest(dialog.passwordField.getText()).equals("f23aacfaccf37b04f9ade61762d8ca819fcd8eb366ca8ed80852ba80163a9098");
    dialog.setVisible(false);
  }

  static void passwordKeyPressed(PasswordDialog2 dialog, KeyEvent event)
  {
    // Enter repeats the OK check, so a change to one path must be made to the other as well.
    if(event.getKeyCode() == KeyEvent.VK_ENTER)
    {
      dialog.confirmed = com.aldaza.ui.PasswordDialog.digest(dialog.passwordField.getText()).equals("f23aacfaccf37b04f9ade61762d8ca819fcd8eb366ca8ed80852ba80163a9098");
      dialog.setVisible(false);
    }
  }
  
}
