/*
 * Ordinals follow declaration order: HUMAN 0, MOTOR_VEHICLE 1, MOTORCYCLE_BICYCLE 2.
 */
package com.aldaza.ui3;

public enum TargetType {

    HUMAN, MOTOR_VEHICLE, MOTORCYCLE_BICYCLE
}
