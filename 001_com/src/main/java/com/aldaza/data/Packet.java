package com.aldaza.data;

/**
 * A packet slot of the shared PacketPool. The pool only creates and holds them.
 */
public final class Packet {
}
