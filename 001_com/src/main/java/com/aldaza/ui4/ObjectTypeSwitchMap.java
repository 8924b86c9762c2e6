package com.aldaza.ui4;

import com.aldaza.ui3.TargetType;

/**
 * Maps a TargetType ordinal to a case number 1 to 3 for switching; any other constant maps to 0.
 */
final class ObjectTypeSwitchMap {

  static final int[] targetTypeCases = new int[TargetType.values().length];

  static {
    // If the constant is absent from TargetType at run time, its entry stays 0 and class
    // initialisation still succeeds.
    try {
      targetTypeCases[TargetType.HUMAN.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) {
    }
    try {
      targetTypeCases[TargetType.MOTOR_VEHICLE.ordinal()] = 2;
    }
    catch (NoSuchFieldError e) {
    }
    try {
      targetTypeCases[TargetType.MOTORCYCLE_BICYCLE.ordinal()] = 3;
    }
    catch (NoSuchFieldError e) {
    }
  }

}
