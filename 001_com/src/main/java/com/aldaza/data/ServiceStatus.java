package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Size;

/**
 * Camera information as last reported: the camera's row, its name, its resolution code and the
 * picture size that code stands for.
 */
public final class ServiceStatus extends Record {
   public int errorCode = 0;
   public int pageCount = 0;
   public int pageSize = 0;
   public String label = "";
   public Size counters = new Size();

   public ServiceStatus(AppContext ctx) {
      super(ctx);
   }

   @Override
   public final void reset() {
      super.reset();
      this.errorCode = 0;
      this.pageCount = 0;
      this.pageSize = 0;
      this.label = "";
      this.counters.width = 0;
      this.counters.height = 0;
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof ServiceStatus) {
         ServiceStatus in = (ServiceStatus)oIn;
         return in.errorCode == this.errorCode && in.pageCount == this.pageCount && in.pageSize == this.pageSize
               && in.label.equals(this.label) && in.counters.width == this.counters.width
               && in.counters.height == this.counters.height;
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      ServiceStatus out = (ServiceStatus)oOut;
      out.errorCode = this.errorCode;
      out.pageCount = this.pageCount;
      out.pageSize = this.pageSize;
      out.label = this.label;
      out.counters.width = this.counters.width;
      out.counters.height = this.counters.height;
   }
}
