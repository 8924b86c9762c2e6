package com.aldaza.data;

/**
 * Health of the disk array, in the order of the device's status codes.
 */
public enum ArrayHealth {
   Normal,
   Degraded,
   Rebuilding
}
