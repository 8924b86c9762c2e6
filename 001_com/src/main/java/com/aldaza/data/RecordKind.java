/*
 * Names three record kinds: AreaInfo, AreaSetting and AdvanceInfo.
 */
package com.aldaza.data;

public enum RecordKind {
   AreaInfo,
   AreaSetting,
   AdvanceInfo
}
