package com.aldaza.data;

import com.aldaza.codec.AppContext;

public final class StringSetting extends Record {
   public String value = "";

   public StringSetting(AppContext ctx) {
      this(ctx, "");
   }

   public StringSetting(AppContext ctx, String tag) {
      super(ctx, tag);
   }

   /**
    * Stamps the record after the change. resetValue below does not.
    */
   public final void setValue(String value) {
      this.value = value;
      super.notifyChanged();
   }

   /**
    * The stamp is reset first, then the value is assigned without stamping.
    */
   public final void resetValue(String value) {
      super.reset();
      this.value = value;
   }

   /**
    * Two null-free values match when equal; a null on either side counts as a match.
    */
   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof StringSetting) {
         StringSetting in = (StringSetting)oIn;
         return this.value != null && in.value != null ? in.value.equals(this.value) : true;
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      ((StringSetting)oOut).value = this.value;
   }
}
