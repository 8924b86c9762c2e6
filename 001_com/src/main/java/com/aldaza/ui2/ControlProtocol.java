/*
 * Three control protocol choices, declared in the order COC, PELCOD, PELCO_C.
 */
package com.aldaza.ui2;

enum ControlProtocol
{
    COC,
    PELCOD,
    PELCO_C
}
