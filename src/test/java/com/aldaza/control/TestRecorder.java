package com.aldaza.control;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A few replies of the recorder, enough for the login exchange (test helper). */
final class TestRecorder implements Runnable {
  final ServerSocket server;
  final List<String> received = Collections.synchronizedList(new ArrayList<String>());
  final boolean advanced;
  private Socket socket;

  TestRecorder(boolean advanced) throws Exception {
    this.advanced = advanced;
    server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    Thread t = new Thread(this);
    t.setDaemon(true);
    t.start();
  }

  String address() {
    return "127.0.0.1:" + server.getLocalPort();
  }

  void drop() throws Exception {
    socket.close();
  }

  static byte[] frame(char type, byte[] p) {
    byte[] b = new byte[5 + p.length];
    b[0] = 0x77;
    b[1] = (byte) type;
    b[2] = (byte) p.length;
    b[3] = (byte) (0x77 ^ type ^ p.length);
    byte x = 0;
    for (int i = 0; i < p.length; i++) {
      b[4 + i] = p[i];
      x ^= p[i];
    }
    b[4 + p.length] = x;
    return b;
  }

  static byte[] text(int op, String s, int width) {
    byte[] p = new byte[1 + width];
    p[0] = (byte) op;
    System.arraycopy(s.getBytes(), 0, p, 1, Math.min(width, s.length()));
    return p;
  }

  private byte[] reply(char type, byte[] p) {
    int op = p.length > 0 ? p[0] & 0xff : -1;
    if (type == 'G' && op == 0x47) return frame('E', new byte[] {'G', 'G'});
    if (type == 'P' && p.length == 1) return frame('P', new byte[] {5, 0x12, 0x34, 0x56, 0x78});
    if (type == 'P') {
      boolean ok = p.length == 52 || new String(p, 0, 6).equals("123456");
      return frame('R', new byte[] {0, (byte) (ok ? 1 : 0), 0, 0});
    }
    if (type != 'R') return null;
    switch (op) {
      case 0x02: return frame('R', new byte[] {2, 0, 4});
      case 0x0A: return frame('R', text(0x0A, "TESTNVR   0123456789", 20));
      // capability page 9, bit 0x46: the logged-in account may open the settings
      case 0x30: return frame('R', new byte[] {0x30, 9, 0, 9, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0x40});
      case 0x04: return frame('R', new byte[] {4, 1, 1, 1, 1});
      case 0x10: return p.length == 1 ? frame('R', text(0x10, "CAM1      CAM2      ", 20)) : null;
      case 0x1F: return frame('R', text(0x1F, "123456", 6));
      case 0x35: return frame('R', text(0x35, "10800      FIRMWARE-DATE", 26));
      case 0x4D: return frame('R', new byte[] {0x4D, 0});
      case 0x65: return frame('R', new byte[] {0x65, (byte) (advanced ? 1 : 0)});
      case 0x01: return frame('R', text(0x01, "CXS00001", 32));
      case 0x17: return frame('R', new byte[] {0x17, 0});
      default: return null;
    }
  }

  public void run() {
    try {
      socket = server.accept();
      InputStream in = socket.getInputStream();
      OutputStream out = socket.getOutputStream();
      byte[] buf = new byte[4096];
      int n = 0;
      while (true) {
        int r = in.read(buf, n, buf.length - n);
        if (r < 0) return;
        n += r;
        int off = 0;
        while (n - off >= 5 && n - off >= 5 + (buf[off + 2] & 0xff)) {
          int len = buf[off + 2] & 0xff;
          char type = (char) buf[off + 1];
          byte[] p = new byte[len];
          System.arraycopy(buf, off + 4, p, 0, len);
          off += 5 + len;
          received.add(type + "" + (len > 0 ? p[0] & 0xff : -1) + "/" + len);
          byte[] rep = reply(type, p);
          if (rep != null) out.write(rep);
        }
        System.arraycopy(buf, off, buf, 0, n - off);
        n -= off;
      }
    } catch (Exception e) {
      // the client hung up
    }
  }
}
