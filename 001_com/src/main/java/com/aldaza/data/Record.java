/*
 * Base for records that carry a change timestamp drawn from a shared counter. notifyChanged stamps
 * the record with the counter's next value, and reset sets the timestamp back to 0. copyTo hands
 * both the clock and the timestamp to another record.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Counter;
import com.aldaza.codec.Hosted;

public abstract class Record extends Hosted {
   private long timestamp;
   private Counter clock;
   public String tag = "";

   public Record(AppContext context) {
      this(context, "");
   }

   public Record(AppContext context, String tag) {
      super(context);
      // The clock comes from AppContext.current(), not from the context argument.
      this.clock = AppContext.current().getClock();
      this.tag = tag;
   }

   public void reset() {
      this.timestamp = 0L;
   }

   public abstract boolean matches(Record other);

   public void notifyChanged() {
      this.timestamp = this.clock.incrementAndGet();
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   public void copyTo(Record oOut) {
      oOut.clock = this.clock;
      oOut.timestamp = this.timestamp;
   }
}
