/*
 * Text record value. setText stores the text and calls the base touch, while resetText calls the
 * base reset and then stores the given text. isSameAs compares texts by content, and copyTo copies
 * the reference after the base copy.
 */
package com.aldaza.settings;

import com.aldaza.codec.AppContext;

public final class StringParam extends RecordBase {
   public String text = "";

   public StringParam(AppContext appContext) {
      this(appContext, "");
   }

   public StringParam(AppContext appContext, String name) {
      super(appContext, name);
   }

   public final void setText(String text) {
      this.text = text;
      super.touch();
   }

   public final void resetText(String text) {
      super.reset();
      this.text = text;
   }

   @Override
   public final boolean isSameAs(RecordBase other) {
      if(!(other instanceof StringParam)) {
         return false;
      } else {
         StringParam param;
         // A null text on either side counts as a match, so isSameAs is true whenever either text
         // is null.
         return (param = (StringParam)other) != null && this.text != null && param.text != null?param.text.equals(this.text):true;
      }
   }

   @Override
   public final void copyTo(RecordBase other) {
      super.copyTo(other);
      StringParam param;
      (param = (StringParam)other).text = this.text;
   }
}
