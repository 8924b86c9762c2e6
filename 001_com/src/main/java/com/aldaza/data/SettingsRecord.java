/*
 * Holds a set of connection settings as plain fields: type codes, label, a four-byte address,
 * port, credentials, URL and view options. copyFrom and equalsContent both cover every field,
 * including the private hiddenFlag.
 */
package com.aldaza.data;

public final class SettingsRecord {
   /**
    * Code fields start at -1, while the address bytes, slots, view index and sub-type start at 0.
    */
   public byte typeCode = (byte) -1;
   public byte subTypeCode = (byte) -1;
   public String label = "";
   /**
    * ip1 to ip4 hold the four address bytes in order. Java bytes are signed, so an octet of 200 is
    * stored as -56.
    */
   public byte ip1 = 0;
   public byte ip2 = 0;
   public byte ip3 = 0;
   public byte ip4 = 0;
   public int port = 0;
   public byte cameraType = (byte) -1;
   public String password = "";
   public String userName = "";
   public byte connectionStatus = (byte) -1;
   public byte securityMode = (byte) -1;
   public String url = "";
   public byte serviceType = (byte) -1;
   public byte firstSlot = 0;
   public byte viewIndex = 0;
   /**
    * Private, so outside this class it is changed only when copyFrom copies it, and it is compared
    * only in equalsContent.
    */
   private byte hiddenFlag = 0;
   public byte modelSubType = 0;

   /**
    * Copies field by field, with the strings shared by reference. Any new field has to be added
    * both here and in equalsContent.
    */
   public final void copyFrom(SettingsRecord oIn) {
      this.typeCode = oIn.typeCode;
      this.subTypeCode = oIn.subTypeCode;
      this.label = oIn.label;
      this.ip1 = oIn.ip1;
      this.ip2 = oIn.ip2;
      this.ip3 = oIn.ip3;
      this.ip4 = oIn.ip4;
      this.port = oIn.port;
      this.cameraType = oIn.cameraType;
      this.password = oIn.password;
      this.userName = oIn.userName;
      this.connectionStatus = oIn.connectionStatus;
      this.securityMode = oIn.securityMode;
      this.url = oIn.url;
      this.serviceType = oIn.serviceType;
      this.firstSlot = oIn.firstSlot;
      this.viewIndex = oIn.viewIndex;
      this.hiddenFlag = oIn.hiddenFlag;
      this.modelSubType = oIn.modelSubType;
   }

   /**
    * Compares every field. Strings use equals, so the other record's label, password,
    * userName and url must not be null.
    */
   public final boolean equalsContent(SettingsRecord oIn) {
      return oIn.typeCode == this.typeCode
            && oIn.subTypeCode == this.subTypeCode
            && oIn.label.equals(this.label)
            && oIn.ip1 == this.ip1
            && oIn.ip2 == this.ip2
            && oIn.ip3 == this.ip3
            && oIn.ip4 == this.ip4
            && oIn.port == this.port
            && oIn.cameraType == this.cameraType
            && oIn.password.equals(this.password)
            && oIn.userName.equals(this.userName)
            && oIn.connectionStatus == this.connectionStatus
            && oIn.securityMode == this.securityMode
            && oIn.url.equals(this.url)
            && oIn.serviceType == this.serviceType
            && oIn.firstSlot == this.firstSlot
            && oIn.viewIndex == this.viewIndex
            && oIn.hiddenFlag == this.hiddenFlag
            && oIn.modelSubType == this.modelSubType;
   }
}
