package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;

/**
 * The login details of the session, reset together, and the changes of the current Apply.
 */
public final class SettingsForm extends Hosted {
   public StringSetting host;
   public StringSetting user;
   public StringSetting password;
   public IntSetting streamMode;
   public ChangeTracker changes;

   public SettingsForm(AppContext context) {
      super(context);
      this.host = new StringSetting(context);
      this.user = new StringSetting(context);
      this.password = new StringSetting(context);
      this.streamMode = new IntSetting(context);
      this.changes = new ChangeTracker(context);
      this.resetFields();
   }

   /**
    * Empties every text and sets the stream mode to 0, without stamping the records.
    */
   public final void resetFields() {
      this.host.resetValue("");
      this.user.resetValue("");
      this.password.resetValue("");
      this.streamMode.setValueQuiet(0);
   }
}
