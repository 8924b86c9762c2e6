/*
 * Shows a password prompt with OK and Cancel. OK, or Enter in the field, hashes the typed text
 * with SHA-256 and compares the lowercase hex result with two stored digests. A match with the
 * first sets payload 0, a match with the second sets payload 1, and either sets done true. Any
 * other text sets payload -1 with done false. Cancel sets done false. Every path hides the panel.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;

public final class PasswordDialog extends com.aldaza.ui2.CallbackPanel {
   private JButton cancelButton;
   private JButton okButton;
   JPasswordField passwordField;
   private JLabel hintLabel;

   public PasswordDialog(AppContext appContext, String title, Command command) {
      super(appContext, command);
      this.cancelButton = new JButton();
      this.okButton = new JButton();
      this.hintLabel = new JLabel();
      this.passwordField = new JPasswordField();
      ResourceBundle strings;
      this.cancelButton.setText((strings = ResourceBundle.getBundle("com/aldaza/resources/Strings", this.getPanelLocale())).getString("cancel"));
      this.cancelButton.addActionListener(new CancelActionForwarder(this));
      this.okButton.setText(strings.getString("ok"));
      this.okButton.addActionListener(new ConfirmActionForwarder(this));
      this.hintLabel.setText("Try me!");
      this.passwordField.addKeyListener(new KeyReleaseForwarder(this));
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.TRAILING, false).addComponent(this.passwordField).addComponent(this.hintLabel, Alignment.LEADING).addGroup(Alignment.LEADING, layout.createSequentialGroup().addComponent(this.okButton, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.cancelButton))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
      layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.hintLabel).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(this.cancelButton).addComponent(this.okButton)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
      this.label = title;
      // Queued on the event thread, so it runs after the constructor returns.
      SwingUtilities.invokeLater(new FocusRequestTask(this));
   }

   /**
    * A wrong password is not reported in the panel. It hides the panel with done false, as Cancel
    * does, and differs from Cancel only in setting payload to -1.
    */
   final void checkPassword() {
      String password = digest(this.passwordField.getText());
      this.done = true;
      this.payload = new Integer(-1);
      // The digest is compared with equals, which is case-sensitive. The stored digests must
      // therefore be lowercase hex, as digest produces.
      if (password.equals("f23aacfaccf37b04f9ade61762d8ca819fcd8eb366ca8ed80852ba80163a9098")) {
         this.payload = 0;
      } else if (password.equals("204586984e48dec7b61ebf53751d262faa4ccfa7873c765f47bc4334c6f728a9")) {
         this.payload = 1;
      } else {
         this.payload = -1;
         this.done = false;
      }

      this.setVisible(false);
   }

   /** The SHA-256 digest of text in hex: the accepted passwords are kept only as such digests. */
   public static String digest(String text) {
      try {
         // The text is encoded as UTF-8, so non-ASCII passwords hash the same on every platform.
         // The default HexFormat gives 64 lowercase characters for the 32-byte digest. Every Java
         // platform must provide SHA-256, so the checked exception is wrapped unchecked.
         return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
      } catch (NoSuchAlgorithmException ex) {
         throw new IllegalStateException(ex);
      }
   }

   static void cancelActionPerformed(PasswordDialog dialog, ActionEvent event) {
      // The payload is left unchanged; only done and visibility are set.
      dialog.done = false;
      dialog.setVisible(false);
   }

   static void okActionPerformed(PasswordDialog dialog, ActionEvent event) {
      dialog.checkPassword();
   }

   static void passwordKeyEvent(PasswordDialog dialog, KeyEvent event) {
      // Only Enter submits; other keys are ignored here.
      if (event.getKeyCode() == KeyEvent.VK_ENTER) {
         dialog.checkPassword();
      }
   }

}
