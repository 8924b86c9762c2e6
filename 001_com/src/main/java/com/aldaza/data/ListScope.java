package com.aldaza.data;

/**
 * Which plates an LPR camera triggers on; the ordinal is the byte the device sends and takes.
 */
public enum ListScope {
    All, Whitelist, Blacklist
}
