package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * Fixed layout: action delay 3, max emails 4, 50-byte strings at 5, 55 and 105, authentication 155,
 * retry count/timeout 157, SMTP port 158-159, SSL 160. Needs at least 161 bytes.
 */
public final class AreaInfoBlock extends RecordView {
   public AreaInfoBlock(ByteBlock block) {
      super(block);
   }

   public final ByteBlock getHeader() {
      return this.header;
   }

   public final byte getActionDelay() {
      return this.data[3];
   }

   public final byte getMaxEmails() {
      return this.data[4];
   }

   public final String getSmtpServer() {
      return AppContext.readString(this.data, 5, 50, "");
   }

   public final String getAccountName() {
      return AppContext.readString(this.data, 55, 50, "");
   }

   public final String getPassword() {
      return AppContext.readString(this.data, 105, 50, "");
   }

   public final byte getAuthRequired() {
      return this.data[155];
   }

   public final byte getRetryCount() {
      // Low nibble: byte 0x5A gives retry count 10.
      return (byte)(this.data[157] & 15);
   }

   public final byte getTimeout() {
      // High nibble shifted down: byte 0x5A gives timeout 5.
      return (byte)((this.data[157] & 240) >> 4);
   }

   public final int getSmtpPort() {
      // Two-byte port, written back in the same byte order by setSmtpPort.
      return AppContext.toShort(this.data[158], this.data[159]);
   }

   public final byte getUseSsl() {
      return this.data[160];
   }

   public final void setActionDelay(byte value) {
      this.data[3] = value;
   }

   public final void setMaxEmails(byte value) {
      this.data[4] = value;
   }

   public final void setSmtpServer(String value) {
      // Throws on a null value before anything is written.
      value.length();
      AppContext.writeString(value, this.data, 5, 50);
   }

   public final void setAccountName(String value) {
      value.length();
      AppContext.writeString(value, this.data, 55, 50);
   }

   public final void setPassword(String value) {
      value.length();
      AppContext.writeString(value, this.data, 105, 50);
   }

   public final void setAuthRequired(byte value) {
      this.data[155] = value;
   }

   // Byte 157 packs retry count in the low nibble and timeout in the high nibble.
   public final void setRetryCountAndTimeout(byte retryCount, byte timeout) {
      // Each value is masked to 4 bits. Retry count 10 and timeout 5 store 0x5A, and higher bits are lost.
      this.data[157] = (byte)((timeout << 4 & 240) | (retryCount & 15));
   }

   public final void setSmtpPort(int port) {
      byte[] bytes = new byte[2];
      AppContext.intToBytes(bytes, port);
      this.data[158] = bytes[0];
      this.data[159] = bytes[1];
   }

   public final void setUseSsl(byte value) {
      this.data[160] = value;
   }
}
