package com.aldaza.data;

/**
 * Flat value record. Strings are copied by reference; String is immutable.
 */
public final class SettingsRecord {
   public byte typeCode = (byte) -1;
   public byte subTypeCode = (byte) -1;
   public String label = "";
   public byte genreCode = 0;
   public byte ratingCode = 0;
   public byte ageLimit = 0;
   public byte regionCode = 0;
   public int lengthMinutes = 0;
   public byte channelStatus = (byte) -1;
   public String programTitle = "";
   public String programSynopsis = "";
   public byte startHour = (byte) -1;
   public byte startMinute = (byte) -1;
   public String channelName = "";
   public byte serviceType = (byte) -1;
   public byte parentalLock = 0;
   public byte subtitleFlag = 0;
   private byte hiddenFlag = 0;
   public byte audioFlag = 0;

   /**
    * Copies every field, including the private hiddenFlag. A new field must be added here and in
    * equalsContent to keep them consistent.
    */
   public final void copyFrom(SettingsRecord oIn) {
      this.typeCode = oIn.typeCode;
      this.subTypeCode = oIn.subTypeCode;
      this.label = oIn.label;
      this.genreCode = oIn.genreCode;
      this.ratingCode = oIn.ratingCode;
      this.ageLimit = oIn.ageLimit;
      this.regionCode = oIn.regionCode;
      this.lengthMinutes = oIn.lengthMinutes;
      this.channelStatus = oIn.channelStatus;
      this.programTitle = oIn.programTitle;
      this.programSynopsis = oIn.programSynopsis;
      this.startHour = oIn.startHour;
      this.startMinute = oIn.startMinute;
      this.channelName = oIn.channelName;
      this.serviceType = oIn.serviceType;
      this.parentalLock = oIn.parentalLock;
      this.subtitleFlag = oIn.subtitleFlag;
      this.hiddenFlag = oIn.hiddenFlag;
      this.audioFlag = oIn.audioFlag;
   }

   /**
    * Compares every field. Strings use equals, so the other record's label, programTitle,
    * programSynopsis and channelName must not be null.
    */
   public final boolean equalsContent(SettingsRecord oIn) {
      return oIn.typeCode == this.typeCode
            && oIn.subTypeCode == this.subTypeCode
            && oIn.label.equals(this.label)
            && oIn.genreCode == this.genreCode
            && oIn.ratingCode == this.ratingCode
            && oIn.ageLimit == this.ageLimit
            && oIn.regionCode == this.regionCode
            && oIn.lengthMinutes == this.lengthMinutes
            && oIn.channelStatus == this.channelStatus
            && oIn.programTitle.equals(this.programTitle)
            && oIn.programSynopsis.equals(this.programSynopsis)
            && oIn.startHour == this.startHour
            && oIn.startMinute == this.startMinute
            && oIn.channelName.equals(this.channelName)
            && oIn.serviceType == this.serviceType
            && oIn.parentalLock == this.parentalLock
            && oIn.subtitleFlag == this.subtitleFlag
            && oIn.hiddenFlag == this.hiddenFlag
            && oIn.audioFlag == this.audioFlag;
   }
}
