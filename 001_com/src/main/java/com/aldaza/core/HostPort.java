/*
 * Host and port pair filled when SocketConnection splits its host:port target.
 */
package com.aldaza.core;

public final class HostPort {
	String host = "";
	int port = 0;
}
