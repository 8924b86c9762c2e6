package com.aldaza.ui2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import com.aldaza.codec.AppContext;

/**
 * Test helper: a device end that only listens. The session's MainControl connects to it, and a
 * test then looks for the packet a page sent among the bytes that arrived.
 */
final class PacketTap implements Runnable {
  private final ServerSocket server;
  private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

  /** Opens the tap and connects the session of context to it. */
  PacketTap(AppContext context) throws Exception {
    server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    Thread t = new Thread(this);
    t.setDaemon(true);
    t.start();
    context.getSettingsForm().host.setValue("127.0.0.1:" + server.getLocalPort());
    context.getMainControl().initSession(null);
  }

  public void run() {
    try {
      Socket socket = server.accept();
      InputStream in = socket.getInputStream();
      byte[] buf = new byte[1024];
      int n;
      while ((n = in.read(buf)) > 0) {
        synchronized (bytes) {
          bytes.write(buf, 0, n);
        }
      }
    } catch (Exception e) {
      // closed
    }
  }

  /** True once a packet of the type with a payload starting with the given bytes has arrived. */
  boolean waitFor(char type, byte... payload) throws Exception {
    for (int i = 0; i < 50; i++) {
      byte[] b;
      synchronized (bytes) {
        b = bytes.toByteArray();
      }
      for (int off = 0; off + 4 + payload.length <= b.length; off++) {
        if (b[off] != 0x77 || b[off + 1] != (byte) type || (b[off + 2] & 0xff) < payload.length) continue;
        int k = 0;
        while (k < payload.length && b[off + 4 + k] == payload[k]) k++;
        if (k == payload.length) return true;
      }
      Thread.sleep(100);
    }
    return false;
  }

  void close() throws Exception {
    server.close();
  }
}
