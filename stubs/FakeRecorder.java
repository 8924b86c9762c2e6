package stubs;

import com.aldaza.codec.AppContext;
import com.aldaza.core.ByteCursor;
import com.aldaza.core.SessionState;
import com.aldaza.h.command.CommandPacket;
import com.aldaza.h.command.PacketReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * FakeRecorder: a stand-in for the networked video recorder, so that the settings client can run
 * end to end on one machine. It is not a device and records nothing. It listens on 127.0.0.1 only,
 * at the port it is given, and speaks on that one port both
 * <ul>
 * <li>HTTP: {@code GET /web.conf} answers the settings file that {@code MainPanel.loadWebConf}
 * reads; anything else is 404;</li>
 * <li>the binary packet protocol as the client's code defines it (0x77 framing, read by the
 * client's own {@code PacketReader}; replies built with the client's own {@code CommandPacket}):
 * the time packet ('P', one byte) is answered with the session key, the user code ('G' 0x47)
 * with its acknowledgement, the credentials ('P', 6 bytes, basic mode) with the login result;
 * a read request ('R' [op, params], and the reads on 'G' and 'J') with the block kept in memory
 * for that opcode (plain defaults at the start: four cameras, one disk, one user); a write ('C' [op, data]) replaces that block,
 * so the next read returns what the client wrote; status queries ('A') and the keep-alive are
 * answered. Licence keys are always refused.</li>
 * <li>the file transfers on the transfer packets ('J'): files kept in memory by path, the settings
 * export packed from the blocks, an imported file's blocks taken in, a maintenance log named and
 * served ('G' 0x6F), the firmware upgrade reported done ('R' 0x93) once its package arrived.</li>
 * </ul>
 * It never advertises link encryption, so no packet is wrapped; the encrypted login only in restricted
 * mode (setRestricted), checked with the client's own BlockCipher.
 *
 * <pre>java -cp target/classes stubs.FakeRecorder PORT USER PASSWORD</pre>
 */
public final class FakeRecorder {

    /** Length of every read reply's payload, so that the client's minimum-length checks pass. */
    static final int REPLY_LENGTH = 255;

    private final int port;
    private final String user;
    private final String password;
    private ServerSocket server;
    /** Blocks by key: the opcode ("37"), or the opcode and its first parameter ("37/1"). */
    final Map<String, byte[]> blocks = new HashMap<String, byte[]>();
    /**
     * The test page's success code by test type (SureLink, e-mail, NTP, dial-back, SMS, 3G, USB COM,
     * push): the index of success in the type's list of the client's DeviceState.
     */
    static final byte[] TEST_DONE = { 2, 2, 2, 2, 1, 3, 2, 2 };
    /** The scheduled recording entries as written ([4F] from the type on), in order. */
    public final java.util.List<byte[]> schedule = new java.util.ArrayList<byte[]>();
    /** Files for the transfers, by path: exports, the maintenance log, uploads (by name, or folder and name). */
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** The client's context; only the packet classes use it. */
    private final AppContext context = new AppContext();

    public FakeRecorder(int port, String user, String password) {
        this.port = port;
        this.user = user;
        this.password = password;
        loadDefaults();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 3) {
            System.err.println("usage: stubs.FakeRecorder PORT USER PASSWORD [restricted] [unformatted] [raid] [model=XXX] [advanced [NAME:PASSWORD ...]]");
            System.exit(2);
        }
        FakeRecorder recorder = new FakeRecorder(Integer.parseInt(args[0]), args[1], args[2]);
        for (int i = 3; i < args.length; i++) {
            if (args[i].equals("restricted"))
                recorder.setRestricted();
            else if (args[i].equals("unformatted"))
                recorder.setUnformatted();
            else if (args[i].equals("raid"))
                recorder.setRaid();
            else if (args[i].startsWith("model="))
                recorder.setModel(args[i].substring(6));
            else if (args[i].equals("advanced"))
                recorder.setAdvanced(Arrays.copyOfRange(args, i + 1, args.length));
        }
        recorder.start();
        System.out.println("FakeRecorder listening on 127.0.0.1:" + recorder.getPort());
    }

    /** Opens the port and serves every connection on its own thread until close(). */
    public void start() throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        loadNetwork();
        Thread acceptor = new Thread(new Runnable() {
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket socket = server.accept();
                        Thread t = new Thread(new Runnable() {
                            public void run() {
                                serve(socket);
                            }
                        }, "FakeRecorder-client");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        // closed
                    }
                }
            }
        }, "FakeRecorder-accept");
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    /** The block stored for a key ("op" or "op/param"), or null. */
    public synchronized byte[] getBlock(String key) {
        return blocks.get(key);
    }

    /**
     * The model: the serial number's three-letter prefix ("CXS" by default), from which the
     * client takes the model's features (e.g. "GXS" has the system tamper page, 1807).
     */
    public synchronized void setModel(String prefix) {
        System.arraycopy(prefix.getBytes(StandardCharsets.ISO_8859_1), 0, blocks.get(key((byte) 0x74)), 4, 3);
    }

    /** The progress of the running disk format or scan in %, -1 with none (page 12). */
    int diskWork = -1;

    /** Restricted mode (0x90046): the client's menu holds only the password change, page 27. */
    private boolean restricted = false;

    public synchronized void setRestricted() {
        restricted = true;
    }

    /** The serial number as the client shows it: the prefix, then the number in five digits (CXS00001). */
    synchronized String serialNumber() {
        byte[] serial = blocks.get(key((byte) 0x74));
        return new String(serial, 4, 3, StandardCharsets.ISO_8859_1)
                + String.format("%05d", (serial[7] & 0xFF) | (serial[8] & 0xFF) << 8 | (serial[9] & 0xFF) << 16 | (serial[10] & 0xFF) << 24);
    }

    /** The disk not formatted (status 3 in its [A2] record): the client offers to format it. */
    public synchronized void setUnformatted() {
        blocks.get(key((byte) 0xA2))[63] = 3;
        blocks.get(key((byte) 0xA2, (byte) 0))[62] = 3;
    }

    /**
     * Four disks for recording in a RAID 5 (setRaid), members active: the [A2 n] records, disk
     * count 4, and the RAID state [B3] on with no spare disk.
     */
    public synchronized void setRaid() {
        for (int n = 0; n < 4; n++) {
            byte[] disk = blocks.get(key((byte) 0xA2, (byte) 0)).clone();
            AppContext.writeStringAt("SD000" + (n + 1), disk, 30);
            disk[63] = (byte) n;
            disk[64] = 4;
            disk[65] = 1;
            disk[66] = 1;
            blocks.put(key((byte) 0xA2, (byte) n), disk);
        }
        blocks.get(key((byte) 0xB3))[0] = 1;
        blocks.get(key((byte) 0xB3))[11] = 4;
    }

    // ---- advanced (user name) security mode: the login by user name, page 14's user accounts ----

    /** Advanced security mode (setAdvanced): web.conf's security_mode "advanced", [65] 1. */
    private boolean advanced = false;
    /** Each account's network password by slot: the login is checked against it; no read returns it. */
    private final Map<Integer, String> accountPasswords = new HashMap<Integer, String>();
    /** Each account's local password by slot (changed as the network one is; nothing logs in with it). */
    private final Map<Integer, String> localPasswords = new HashMap<Integer, String>();
    /** The account slot each logged-in connection holds. */
    private final Map<Object, Integer> loggedIn = new HashMap<Object, Integer>();

    /**
     * Advanced security mode, on a model that has it (GXS, whose admin account is slot 0): the
     * accounts are the [64] records by slot, slot 0 the user the stand-in was started with, then
     * the users given ("name:password") in slots 1.., each with every right; slot 19 is the
     * power-on default account ("Power On Right", a local account with no rights). Empty slots
     * answer no record.
     */
    public synchronized void setAdvanced(String... users) {
        advanced = true;
        setModel("GXS");
        blocks.put(key((byte) 0x65), new byte[] { 1 });
        accountPasswords.put(0, password);
        localPasswords.put(0, password);
        for (int n = 0; n < users.length; n++) {
            String[] nameAndPassword = users[n].split(":", 2);
            byte[] account = blocks.get(key((byte) 0x64, (byte) 0)).clone();
            AppContext.writeString(nameAndPassword[0], account, 0, 16);
            blocks.put(key((byte) 0x64, (byte) (n + 1)), account);
            accountPasswords.put(n + 1, nameAndPassword.length > 1 ? nameAndPassword[1] : "");
            localPasswords.put(n + 1, accountPasswords.get(n + 1));
        }
        byte[] powerOn = new byte[30];
        AppContext.writeStringAt("Power On Right", powerOn, 0);
        powerOn[16] = 0x40;
        blocks.put(key((byte) 0x64, (byte) 19), powerOn);
    }

    /**
     * In advanced mode: the login ('P', 52 bytes, or 55 encrypted) checked against the accounts,
     * then, on success, the user's own account record (slot bit 7 set) before the result; an
     * account record's read ('R' [64 slot]; the logged-in user's carries bit 7) and the accounts'
     * edit ([64]), add ([66]) and removal ([67]) kept in the records; false leaves the packet to
     * handle.
     */
    private boolean advancedSecurity(Session session, int type, byte[] data) throws IOException {
        if (type == 'P' && (data.length == 52 || data.length == 55 && data[52] == 1)) {
            // the user name of the scrambled form; the encrypted one is not taken apart
            String user = data.length == 52 ? AppContext.readString(com.aldaza.codec.HexCipher.decode(session.sessionKey, data, 52), 10, 16, "") : null;
            int slot = -1;
            boolean known = user == null;
            synchronized (this) {
                for (Map.Entry<Integer, String> account : accountPasswords.entrySet()) {
                    String name = AppContext.readString(blocks.get(key((byte) 0x64, account.getKey().byteValue())), 0, 16, "");
                    known |= name.equals(user);
                    byte[] expected = advancedCredentials(session.sessionKey, name, account.getValue(), data.length == 55);
                    if (Arrays.equals(Arrays.copyOf(data, expected.length), expected))
                        slot = account.getKey();
                }
                if (slot >= 0)
                    loggedIn.put(session, slot);
            }
            if (slot >= 0)
                session.send('R', accountRecord(session, (byte) slot));
            // the login result: ok flag, then the reason: 0 invalid password, 1 invalid user name
            session.send('R', new byte[] { 0, (byte) (slot >= 0 ? 1 : 0), (byte) (known ? 0 : 1), 0 });
            return true;
        }
        if (type == 'R' && data.length == 2 && data[0] == 0x64) {
            session.send('R', accountRecord(session, data[1]));
            return true;
        }
        if (type != 'C' || data.length < 54 || data[0] != 0x64 && data[0] != 0x66 && data[0] != 0x67)
            return false;
        String slotKey = key((byte) 0x64, data[1]);
        synchronized (this) {
            if (data[0] == 0x67) {
                blocks.remove(slotKey);
                accountPasswords.remove((int) data[1]);
                localPasswords.remove((int) data[1]);
            } else {
                // after the credentials: type, rights (2), cameras (2), switches, then as sent the
                // remote time-out, switches (byte 2), cameras (bytes 3, 4), switches (bytes 3, 4)
                // and the access days
                int at = data[0] == 0x66 ? 126 : 54;
                byte[] account = data[0] == 0x66 ? null : blocks.get(slotKey);
                account = account == null ? new byte[30] : account.clone();
                if (data[0] == 0x66) {
                    // the new account: the name and the passwords (local, network) from its block
                    account[28] = account[29] = (byte) 0xFF;
                    AppContext.writeString(AppContext.readString(data, 50, 24, ""), account, 0, 16);
                    accountPasswords.put((int) data[1], AppContext.readString(data, 98, 26, ""));
                    localPasswords.put((int) data[1], AppContext.readString(data, 74, 24, ""));
                }
                account[16] = data[at];
                account[21] = data[at + 1];
                account[23] = data[at + 2];
                account[17] = data[at + 3];
                account[18] = data[at + 4];
                account[19] = data[at + 5];
                int[][] optional = { { 8, 22 }, { 9, 20 }, { 12, 24 }, { 13, 25 }, { 14, 28 }, { 15, 29 } };
                for (int[] field : optional)
                    if (data.length > at + field[0])
                        account[field[1]] = data[at + field[0]];
                blocks.put(slotKey, account);
            }
        }
        session.send('E', new byte[] { 'C', data[0], 0 });
        return true;
    }

    /**
     * A password change ('C' [AC] from page 27 in either mode, [65] from the user account dialog in
     * advanced mode), kept for the account's slot when the old password is its own; in basic mode
     * the one account is slot 0, its network password the admin password [1F]. False leaves the
     * packet to handle.
     */
    private boolean passwordChange(Session session, int type, byte[] data) throws IOException {
        if (type != 'C' || !(advanced && data.length >= 95 && data[0] == 0x65 || data.length == 45 && data[0] == (byte) 0xAC))
            return false;
        // [65 slot user block .. 1 type] from the user account dialog, its block encrypted
        // (the new password, the old, the login's password and user name: 12 each for the
        // network password, type 1; 11 for the local one, type 0); [AC slot scope block
        // encrypted 1] from page 27, scope 1 the network password, 0 the local one, its
        // block the old password and the new (16 each, encrypted when so marked; 20 plain).
        // The link key is all zero: the stand-in sets none.
        boolean dialog = data[0] == 0x65;
        boolean network = dialog ? data.length < 97 || data[96] == 1 : data[2] == 1;
        int width = dialog ? (network ? 12 : 11) : data[44] == 1 ? 16 : 20;
        byte[] block = Arrays.copyOfRange(data, 3, dialog ? 3 + (network ? 48 : 46) : 3 + 2 * width);
        if (dialog || data[43] == 1) {
            com.aldaza.crypto.CryptoHelper cipher = new com.aldaza.crypto.CryptoHelper();
            cipher.setKey(new byte[32]);
            cipher.decrypt(block, 0, block.length, block, 0);
        }
        String fresh = AppContext.readString(block, dialog ? 0 : width, width, "");
        String old = AppContext.readString(block, dialog ? width : 0, width, "");
        Map<Integer, String> passwords = network ? accountPasswords : localPasswords;
        boolean changed;
        synchronized (this) {
            if (!advanced) {
                // basic mode: the one account, slot 0, its network password the admin
                // password [1F] (the login's)
                localPasswords.putIfAbsent(0, password);
                accountPasswords.put(0, AppContext.readString(blocks.get(key((byte) 0x1F)), 0, 6, ""));
            }
            changed = passwords.containsKey((int) data[1]) && old.equals(passwords.get((int) data[1])) && !fresh.isEmpty();
            if (changed)
                passwords.put((int) data[1], fresh);
            if (changed && !advanced)
                AppContext.writeString(accountPasswords.get(0), blocks.get(key((byte) 0x1F)), 0, 6);
        }
        session.send('E', new byte[] { 'C', data[0], (byte) (changed ? 0 : 1) });
        return true;
    }

    /** [64 slot record], the slot bit 7 set for the session's user; [64 slot] alone for an empty slot. */
    private synchronized byte[] accountRecord(Session session, byte slot) {
        byte[] account = blocks.get(key((byte) 0x64, slot));
        if (account == null)
            return new byte[] { 0x64, slot };
        byte[] payload = session.reply(new byte[] { 0x64, slot }, account);
        if (Integer.valueOf(slot).equals(loggedIn.get(session)))
            payload[1] |= (byte) 0x80;
        return payload;
    }

    /**
     * The credentials the client builds in advanced mode: the password (10) and the user name (16),
     * scrambled with the session key, or encrypted with the key derived from it.
     */
    private static byte[] advancedCredentials(int sessionKey, String name, String password, boolean encrypted) {
        byte[] plain = new byte[encrypted ? 32 : 26];
        AppContext.writeString(password, plain, 0, 10);
        AppContext.writeString(name, plain, 10, 16);
        if (!encrypted)
            return com.aldaza.codec.HexCipher.encode(sessionKey, plain, plain.length);
        byte[] key = new byte[32];
        com.aldaza.crypto.BlockCipher.deriveKey(sessionKey, key);
        com.aldaza.crypto.BlockCipher cipher = new com.aldaza.crypto.BlockCipher();
        cipher.setKey(key);
        byte[] out = new byte[32];
        cipher.encrypt(plain, out);
        return out;
    }

    // ---- defaults ----

    /** Plain defaults: the blocks a read returns until the client writes them. */
    private void loadDefaults() {
        // 0x04 cameras installed: four of them
        blocks.put(key((byte) 0x04), new byte[] { 1, 1, 1, 1 });
        // 0x25 the switch names: four switches, 10 characters each
        byte[] switches = new byte[40];
        for (int n = 0; n < 4; n++)
            AppContext.writeStringAt("SWITCH " + (n + 1), switches, n * 10);
        blocks.put(key((byte) 0x25), switches);
        // 0x35 firmware version (5 characters), then the model at 11 (15 characters)
        byte[] firmware = new byte[26];
        AppContext.writeStringAt("10800", firmware, 0);
        AppContext.writeStringAt("CXS-4 STANDIN", firmware, 11);
        blocks.put(key((byte) 0x35), firmware);
        // 0x4D restricted (registered servers only) mode: off
        blocks.put(key((byte) 0x4D), new byte[] { 0 });
        // 0x0A server name: 10 characters, phone at 10 (10 characters), the long name at 30
        byte[] name = new byte[80];
        AppContext.writeStringAt("STANDIN", name, 0);
        AppContext.writeStringAt("STANDIN", name, 30);
        blocks.put(key((byte) 0x0A), name);
        // 0x47 block 14, the notification servers: delay, retries, then two names of 64
        byte[] notification = new byte[130];
        AppContext.writeStringAt("notify.example", notification, 2);
        blocks.put(key((byte) 0x47, (byte) 14), notification);
        // 0x47 block 3, the e-mail server: at 155 the timeout (high nibble, 1-5 minutes) and the
        // retry count (low nibble, 0-5): 1 minute, 3 retries
        byte[] email = new byte[160];
        email[155] = 0x13;
        blocks.put(key((byte) 0x47, (byte) 3), email);
        // 0x48 event matrix, type 0 (arm/disarm settings) of camera 0: in use, mode 0
        blocks.put(matrixKey(0, 0), new byte[] { 1, 0 });
        // type 2 (alarm sensors), one record per alarm input (four, sent as every type's are): its
        // name at record byte 9 (10 characters)
        for (int input = 0; input < 4; input++) {
            byte[] sensor = new byte[21];
            AppContext.writeStringAt("Alarm " + (input + 1), sensor, 6);
            blocks.put(matrixKey(2, input), sensor);
        }
        // type 3 (motion) of each camera: every analytics type supported (record bytes 10-13)
        for (int camera = 0; camera < 4; camera++)
            blocks.put(matrixKey(3, camera), new byte[] { 0, 0, 0, 0, 0, 0, 0, -1, -1, -1, -1 });
        // 0x51 the audio flags (audio, audio input, audio output), written as [51 a b c]: all on
        blocks.put(key((byte) 0x51), new byte[] { 1, 1, 1 });
        // 0x1F the admin password (6 characters): the login password
        byte[] admin = new byte[6];
        AppContext.writeString(password, admin, 0, 6);
        blocks.put(key((byte) 0x1F), admin);
        // 0x64 access-right records by slot: name (16), remote and local login (bits 7, 6) with
        // the timeout, cameras, switches, rights: the one user, every right, no timeout
        byte[] rights = new byte[30];
        AppContext.writeStringAt(user, rights, 0);
        rights[16] = (byte) 0xC0;
        Arrays.fill(rights, 17, 30, (byte) 0xFF);
        rights[22] = 0;
        blocks.put(key((byte) 0x64, (byte) 0), rights);
        // 0x65 advanced (user name) security mode: off
        blocks.put(key((byte) 0x65), new byte[] { 0 });
        // 0x73 the current language code (6 characters)
        blocks.put(key((byte) 0x73), new byte[] { 'E', 'N', 'G', 0, 0, 0 });
        // 0x74 serial number: count (little-endian) at 2, prefix at 4, number at 7: CXS00001
        blocks.put(key((byte) 0x74), new byte[] { 0, 0, 1, 0, 'C', 'X', 'S', 1, 0, 0, 0 });
        // 0xA2 disks: slot 0, model (30), serial (30), capacity in GB (little-endian), status
        // 1 (ready), HDD slot, disk count 1
        byte[] disk = new byte[68];
        AppContext.writeStringAt("STANDIN DISK", disk, 1);
        AppContext.writeStringAt("SD0001", disk, 31);
        disk[61] = (byte) 0xE8;
        disk[62] = 0x03;
        disk[63] = 1;
        disk[65] = 1;
        blocks.put(key((byte) 0xA2), disk);
        // the same disk read by its slot ([A2 00]): the slot byte is the request's
        blocks.put(key((byte) 0xA2, (byte) 0), Arrays.copyOfRange(disk, 1, disk.length));
        // 0xB3 the RAID state (0x40038): on, spare disks, health (0 normal), rebuild % (2), time
        // left in s (4), the smallest disk in GB (2), disk count: off, the one disk of 1000 GB
        blocks.put(key((byte) 0xB3), new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 0xE8, 0x03, 1 });
        // storage pages: two network disks ([A9] by disk: IP, type 0 NFS / 1 iSCSI, folder of 50)
        for (int n = 0; n < 2; n++) {
            byte[] netDisk = new byte[55];
            netDisk[0] = (byte) 192;
            netDisk[1] = (byte) 168;
            netDisk[2] = 1;
            netDisk[3] = (byte) (50 + n);
            netDisk[4] = (byte) n;
            AppContext.writeStringAt(n == 0 ? "/records" : "iqn.standin:disk1", netDisk, 5);
            blocks.put(key((byte) 0xA9, (byte) n), netDisk);
        }
        recordingDefaults();
        loadPrivacyMasks();
        // page 1's HD output resolution ([7F], DeviceState.RESOLUTION_NAMES code): 1280x720
        blocks.put(key((byte) 0x7F), new byte[] { 13 });
        // page 1's sensitivity boost ([89], under 0x1002A): on
        blocks.put(key((byte) 0x89), new byte[] { 1 });
        // IP filtering: on, one range (192.168.1.1 - 192.168.1.254) at index 0
        blocks.put(key((byte) 0x71), new byte[] { 1, 0 });
        blocks.put(key((byte) 0x75, (byte) 0), new byte[] { 0, 0, 0, 1, (byte) 192, (byte) 168, 1, 1, (byte) 192, (byte) 168, 1, (byte) 254 });
        loadPageDefaults();
        loadPtzSettings();
        loadCameraRecords();
        loadZoomTable();
        loadFoundCameras();
        loadCameraSettings();
        loadNetwork();
        loadServices();
        loadAnalytics();
    }

    /**
     * 0x4A the device's network (page 6) as a device reports it: a fixed address (IP mode 1, DNS
     * mode 1), 127.0.0.1 with mask 255.0.0.0, gateway and both DNS 127.0.0.1, and the port it
     * serves (little-endian), once it is open.
     */
    private void loadNetwork() {
        byte[] network = new byte[24];
        for (int at = 0; at <= 18; at += at == 0 ? 6 : 4)
            System.arraycopy(new byte[] { 127, 0, 0, 1 }, 0, network, at, 4);
        network[6] = (byte) 255;
        network[7] = network[8] = network[9] = 0;
        byte[] port = new byte[2];
        AppContext.intToBytes(port, server != null ? server.getLocalPort() : this.port);
        System.arraycopy(port, 0, network, 4, 2);
        network[22] = network[23] = 1;
        blocks.put(key((byte) 0x4A), network);
    }

    // ---- pages 22 (video network mode), 1004 (content filtering), 21 (engineer page) and 1819
    // (video push) ----

    private void loadPageDefaults() {
        // 0x47 block 14 after the notification servers: the video push report (InfoView, less
        // the two header bytes): last event (32 characters), its time (20), the cameras with
        // video prepared (bits), prepared size, last push size, push time in ms, status (32)
        byte[] push = Arrays.copyOf(blocks.get(key((byte) 0x47, (byte) 14)), 240);
        AppContext.writeStringAt("Motion", push, 130);
        AppContext.writeStringAt("2026/12/17 09:00:00", push, 162);
        push[182] = 0x05;
        AppContext.intToBytes(2048, push, 186);
        AppContext.intToBytes(1024, push, 190);
        AppContext.intToBytes(2500, push, 194);
        AppContext.writeStringAt("OK", push, 198);
        blocks.put(key((byte) 0x47, (byte) 14), push);
        // the country list of the date/time page (11), one country a line
        files.put("/etc/rx/country.txt", "Australia\nCanada\nGermany\nJapan\nUnited Kingdom\nUnited States\n"
                .getBytes(StandardCharsets.ISO_8859_1));
        // the POS content filter rules (page 1004): start keyword, end keyword, length
        files.put("/etc/rx/telemetry_data/POS_user_rules.txt",
                "BEGIN\tEND\t10\n".getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The action types of an event group that the pages read ([45] sections). */
    static final int[] ACTION_TYPES = { 0, 1, 2, 3, 4, 5, 6, 7, 10, 11, 13, 14 };

    /** The languages the stand-in offers (0x73 records); the current one is kept in block 0x73. */
    static final String[] LANGUAGES = { "ENG", "FRE", "GER" };

    /**
     * Capability pages (0x30 replies): code = page << 16 | bit. Set: hard disk and recording
     * (0x40001), language (0x9001D), upload image (0x90055), 3G modem (0x80008); events: arm/disarm
     * (0x20007), alarm (0x50001), motion (0x50002), video loss (0x50003), HDD fault (0x50004), power failure
     * (0x50014), system restart (0x50015), over-heat (0x50016), network loss (0x50032); actions:
     * switch (0x50008), dial-back (0x50009), e-mail (0x5000A), buzzer (0x50017), SMS (0x90013),
     * mobile push (0x5002D); custom recording frame rate (0x40013);
     * advanced privacy mask (0x10034); IP filtering (0x8000E), licences (0x90020), disk usage (0x5001A).
     * Never set: link encryption,
     * encrypted login, remote idle timeout, the two-part camera list, the user-setting-only menu.
     */
    static final int[] CAPABILITIES = { 0x40001, 0x9001D, 0x90055, 0x80008, 0x20007, 0x50001, 0x50002, 0x50003, 0x50004, 0x50014,
            0x50015, 0x50016, 0x50032, 0x50008, 0x50009, 0x5000A, 0x50017, 0x90013, 0x5002D,
            // storage pages: recording redundancy (0x40020), disk health (0x9002C), network disks (0x90043)
            0x40020, 0x9002C, 0x90043,
            // recording page: custom recording frame rate (0x40013), its maintenance panel (log rebuild, 0x90029)
            0x40013, 0x90029,
            // pages 3 and 20: advanced privacy mask (0x10034)
            0x10034,
            // IP filtering, licences, disk usage
            0x8000E, 0x90020, 0x5001A,
            // video push (0x50035), the telemetry ports (0x10034, above) with a POS input (0x30011)
            0x50035, 0x30011,
            // page 29: the cameras' PTZ ids (0x10025), loading a PTZ driver (0x90003)
            0x10025, 0x90003,
            // page 22: video network mode (0x10039), the video network's settings (0x80020)
            0x10039, 0x80020,
            // IP camera search from page 22's camera edit (0x10041)
            0x10041,
            // per-camera settings: the advanced camera dialog, the display swap in place, page 21's re-calibration (0x9002D)
            0x9002D,
            // page 2: the cameras' gain (0x10029)
            0x10029,
            // page 1: sensitivity boost (0x1002A, its [89] block)
            0x1002A,
            // page 0: schedule restart (0x9005B), external keyboard (0x9000C, its [C2] block), its baud rate and the
            // firmware upgrade without the disk check (0x90019), built-in time server (0x90034), log backup (0xA0009)
            0x9005B, 0x9000C, 0x90019, 0x90034, 0xA0009,
            // page 6: SureLink's domains, written by its Advanced dialog (0x9000D)
            0x9000D,
            // event actions: recording (0x50007), PTZ preset (0x5000D), spot (0x5001C), mobile push
            // with its cameras (0x50031), the e-mail's image cameras (0x50023); the alarm zone type
            // and hardware arm/disarm (0x20016)
            0x50007, 0x5000D, 0x5001C, 0x50031, 0x50023, 0x20016,
            // page 7: the 3G modem driver upload (0x80012)
            0x80012,
            // page 1805: the scheduled arm/disarm periods and holidays read at login (0x2001B); 40 slots a
            // half written by content, with the public holiday list (0x90058)
            0x2001B, 0x90058,
            // pages 1812 and 1813: five SMS numbers (0x5002B), the e-mail server's port (0x50025)
            0x5002B, 0x50025,
            // page 12: RAID 5 (0x40038, its state [B3])
            0x40038 };

    /** The capability page as the client's ChannelSet reads it: bit n of the page is code bit n. */
    static byte[] capabilityPage(int page) {
        byte[] bits = new byte[16];
        for (int code : CAPABILITIES)
            if (code >> 16 == page)
                bits[(code & 0xFFFF) >> 3] |= (byte) (1 << (code & 7));
        return bits;
    }

    // ---- connection ----

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            int first = in.read();
            if (first == 'G' || first == 'H' || first == 'P') {
                serveHttp(first, in, out);
            } else if (first >= 0) {
                new Session(in, out).run(first);
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }

    private void serveHttp(int first, InputStream in, OutputStream out) throws IOException {
        StringBuilder head = new StringBuilder().append((char) first);
        int c;
        while ((c = in.read()) >= 0) {
            head.append((char) c);
            if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n"))
                break;
        }
        String line = head.toString().split("\r\n")[0];
        String status;
        String body;
        if (line.startsWith("GET /web.conf ")) {
            status = "200 OK";
            body = "security_mode=\"" + (advanced ? "advanced" : "basic") + "\";decoder_version=\"1.03.00\";lang=\"ENG\";auto_login=\"disabled\";"
                    + "upgrade_file_prefix=\"cx-pack-\";";
        } else {
            status = "404 Not Found";
            body = "";
        }
        byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
        out.write(("HTTP/1.0 " + status + "\r\nContent-Type: text/plain\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    /** One binary connection: frames the stream with the client's PacketReader and answers. */
    private final class Session {
        private final InputStream in;
        private final OutputStream out;
        private final ByteCursor input = new ByteCursor();
        private final PacketReader reader = new PacketReader(context);
        private final SessionState frame = new SessionState();
        private final ByteCursor output = new ByteCursor();
        private final Reply reply = new Reply(context);
        /** The user name of the last user code packet, or null when none came. */
        private String loginUser = null;
        private int sessionKey = 0x1A2B3C4D;

        Session(InputStream in, OutputStream out) {
            this.in = in;
            this.out = out;
            input.data = new byte[10240];
            output.data = new byte[512];
            reply.attach(output, 0);
        }

        void run(int first) throws IOException {
            input.data[0] = (byte) first;
            input.position = 1;
            while (true) {
                int offset = 0;
                while (true) {
                    reader.attach(input, offset);
                    int size = reader.readPacketLength(frame);
                    if (size == -2) {
                        offset++;
                        continue;
                    }
                    if (size < 0)
                        break;
                    if (!reader.isExtended()) {
                        int type = input.data[offset + 1];
                        int length = input.data[offset + 2] & 0xFF;
                        if (!handle(type, Arrays.copyOfRange(input.data, offset + 4, offset + 4 + length)))
                            return;
                    }
                    offset += size;
                }
                int rest = input.position - offset;
                System.arraycopy(input.data, offset, input.data, 0, rest);
                input.position = rest;
                int count = in.read(input.data, input.position, input.data.length - input.position);
                if (count < 0)
                    return;
                input.position += count;
            }
        }

        /** Answers one packet; false ends the connection. */
        private boolean handle(int type, byte[] data) throws IOException {
            if (passwordChange(this, type, data) || advanced && advancedSecurity(this, type, data))
                return true;
            if (cameraSearch(this, type, data))
                return true;
            if (recordingSchedule(type, data) || testPage(type, data) || armSchedule(this, type, data) || holidayList(this, type, data))
                return true;
            if (transfer(type, data) || storage(type, data) || handleIpFilterAndLicence(type, data) || ptzSetting(type, data)
                    || engineerPage(type, data) || perCameraSetting(type, data) || adminPassword(type, data))
                return true;
            switch (type) {
                case 'P':
                    if (data.length == 1) {
                        sendSessionKey();
                    } else {
                        boolean userOk = loginUser == null || loginUser.equals("") || loginUser.equals(user);
                        String admin = AppContext.readString(getBlock(key((byte) 0x1F)), 0, 6, "");
                        boolean ok = userOk && (data.length == 6 && matches(data, admin)
                                || restricted && data.length == 55 && data[53] == 1 && Arrays.equals(Arrays.copyOf(data, 16), encrypted(admin)));
                        // login result: ok flag, then the reason (little-endian): 0 invalid
                        // password, 1 invalid user name
                        send('R', new byte[] { 0, (byte) (ok ? 1 : 0), (byte) (userOk ? 0 : 1), 0 });
                    }
                    break;
                case 'G':
                    if (recordingCommand(data)) {
                        break;
                    } else if (data.length > 0 && data[0] == 0x47) {
                        loginUser = AppContext.readString(data, 1, 8, "");
                        send('E', new byte[] { 'G', 'G', 0 });
                    } else if (data.length == 1 || data[0] == 0x54) {
                        // a disk, storage, cloud or motion detection read: answered like 'R', on 'G'
                        send('G', readReply(data));
                    } else if (data.length > 0) {
                        if (data.length == 3 && data[0] == 0x55)
                            swapDisplays(data[1], data[2]);
                        send('E', new byte[] { 'G', data[0], 0 });
                    }
                    break;
                case 'R':
                    if (data.length == 1 && data[0] == 0x30) {
                        // every capability page: [0x30, page, length (big-endian), part 1, bits]
                        for (int page = 1; page <= 10; page++) {
                            byte[] bits = capabilityPage(page);
                            if (restricted && page == 9) {
                                bits[0x46 >> 3] |= (byte) (1 << (0x46 & 7));
                                bits[0x1F >> 3] |= (byte) (1 << (0x1F & 7));
                            }
                            byte[] payload = new byte[5 + bits.length];
                            payload[0] = 0x30;
                            payload[1] = (byte) page;
                            payload[3] = (byte) bits.length;
                            payload[4] = 1;
                            System.arraycopy(bits, 0, payload, 5, bits.length);
                            send('R', payload);
                        }
                    } else if (data.length == 1 && data[0] == 0x01 && loginUser != null) {
                        // the serial number (32 characters), to a session that announced itself
                        // with the user code (the serial-number start); otherwise empty
                        byte[] payload = new byte[REPLY_LENGTH];
                        payload[0] = 0x01;
                        AppContext.writeStringAt(serialNumber(), payload, 1);
                        send('R', payload);
                    } else if (data.length == 2 && data[0] == 0x64) {
                        // an access-right record: the logged-in user's slot (0) carries bit 7
                        byte[] payload = readReply(data);
                        payload[1] |= (byte) (data[1] == 0 ? 0x80 : 0);
                        send('R', payload);
                    } else if (data.length >= 2 && data[0] >= 0x45 && data[0] <= 0x48 && data[1] == (byte) 0xFF) {
                        // every event table section, up to the last one each parser waits for
                        // (0x46 row and column (Apply writes five in row 3), 0x47 block 0-14)
                        int rows = data[0] == 0x45 || data[0] == 0x48 ? 15 : data[0] == 0x46 ? 3 : 14;
                        if (data[0] == 0x45) {
                            // the event actions: every group
                            for (int group = 0; group <= rows; group++)
                                sendActionGroup(group);
                            break;
                        }
                        if (data[0] == 0x48) {
                            // the event matrix: the event types a device has (none of 10, 12-14), in
                            // order, one record per camera; the network-loss record (15) one and last
                            for (int event = 0; event <= rows; event++)
                                for (int camera = 0; camera < (event < 15 ? 4 : 1) && (event < 12 ? event != 10 : event == 15); camera++)
                                    send('R', reply(new byte[] { 0x48, (byte) event, (byte) camera },
                                            getBlock(matrixKey(event, camera))));
                            break;
                        }
                        if (data[0] == 0x46) {
                            // the event servers, five columns a row, each as written: rows 0-3,
                            // then the SMS numbers' row 10
                            for (int row : new int[] { 0, 1, 2, 3, 10 })
                                for (int column = 0; column <= 4; column++)
                                    send('R', reply(new byte[] { 0x46, (byte) row, (byte) column }, getBlock(serverKey(row, column))));
                            break;
                        }
                        int columns = 0;
                        for (int row = 0; row <= rows; row++) {
                            for (int column = 0; column <= columns; column++) {
                                byte[] payload = readReply(new byte[] { data[0], (byte) row });
                                if (columns > 0)
                                    payload[2] = (byte) column;
                                send('R', payload);
                            }
                        }
                    } else if (data.length == 3 && data[0] == 0x45 && data[2] == (byte) 0xFF) {
                        // one event group's actions ([45 group FF], the motion page)
                        sendActionGroup(data[1]);
                    } else if (data.length == 1 && data[0] == 0x73) {
                        // the current language and their count, then one record per language
                        byte[] current = readReply(data);
                        current[7] = (byte) LANGUAGES.length;
                        send('R', Arrays.copyOf(current, 8));
                        for (String code : LANGUAGES) {
                            byte[] record = new byte[48];
                            record[0] = 0x73;
                            System.arraycopy(code.getBytes(StandardCharsets.ISO_8859_1), 0, record, 1, code.length());
                            send('R', record);
                        }
                    } else if (data.length == 1 && (data[0] == 0x04 || data[0] == 0x25)) {
                        // the cameras installed, one byte per channel, or the switch names, 10
                        // characters each (page 17): not padded, its length gives the number of
                        // channels or switches
                        byte[] block = getBlock(key(data[0]));
                        byte[] payload = new byte[1 + block.length];
                        payload[0] = data[0];
                        System.arraycopy(block, 0, payload, 1, block.length);
                        send('R', payload);
                    } else if (data.length == 1 && data[0] == 0x4B) {
                        // the count of program entries kept ([4B] alone): none are kept
                        send('R', new byte[] { 0x4B, 0 });
                    } else if (data.length == 3 && data[0] == (byte) 0x98) {
                        // camera settings kept per group and camera (else the block kept for the
                        // opcode), then the end of the list
                        if (!sendCameraBlocks(data[1], data[2]))
                            send('R', readReply(data));
                        send('E', new byte[] { 'R', (byte) 0x98, 0 });
                    } else if (data.length > 0 && data[0] == 0) {
                        // the client's version information: acknowledged with a short reply
                        send('R', new byte[] { 0, 0, 0 });
                    } else if (data.length > 0) {
                        send('R', readReply(data));
                    }
                    break;
                case 'C':
                    if (data.length == 18 && data[0] == (byte) 0x84) {
                        // a licence key (mode, 16 bytes): never accepted, never kept; the answer
                        // carries result 1, not a valid key
                        send('C', new byte[] { (byte) 0x84, data[1], 1 });
                    } else if (data.length > 0) {
                        write(data);
                        if (data.length == 5 && data[0] == 0x48 && data[1] == 10)
                            // an event action byte: kept in the [57] block that reads them back
                            setByte(key((byte) 0x57), data[3], data[4]);
                        send('E', new byte[] { 'C', data[0], 0 });
                    }
                    break;
                case 'A':
                    if (data.length > 0 && data[0] == 6)
                        send('A', new byte[] { 6, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
                    break;
                case 'T': {
                    String command = AppContext.readString(data, 0, data.length, "");
                    if (command.equals("ReStArT") || command.equals("ShUtDwN"))
                        return false;
                    if (command.equals("rEsToRe") || command.equals("ClEaRaL")) {
                        synchronized (FakeRecorder.this) {
                            blocks.clear();
                            schedule.clear();
                            loadDefaults();
                        }
                    }
                    break;
                }
                case 'J':
                    if (data.length == 2 && data[0] == 0)
                        // a read on the transfer channel: answered like 'R', on 'J'
                        send('J', readReply(data));
                    break;
                case 'X':
                    if (data.length > 1 && data[0] == 0)
                        // the array names: kept in the [0F] block that reads them back
                        synchronized (FakeRecorder.this) {
                            blocks.put(key((byte) 0x0F), Arrays.copyOfRange(data, 1, data.length));
                        }
                    break;
                default:
                    // 'M', 'S', 'Z': accepted without an answer
                    break;
            }
            return true;
        }

        // ---- the storage pages: 12 disks (format, scan), 13 disk health, 26 network disks ----

        /**
         * A disk operation ('G' [53 0 kind] on every disk, [53 0 kind disk] on one: kind 0 formats,
         * 1 scans, 3/4 turn recording on and off) is kept under "83/kind" and answered with the
         * disk's state [53 disk accepted state progress]. A format or scan runs as on a device:
         * accepted at 0 % (state 2, busy), the next state read ([53] alone, or the scan state
         * 'G' [5A state progress (2)]) finds it at 50 %, the one after done (state 1, ready) at
         * 100 %; with none running the state is ready at 100 %. The network disks: [A9 0 0]
         * answers their count, [A9 1 n] disk n (IP, type, folder), and a write 'C' [A9 1 n ...]
         * replaces disk n. False leaves the packet to handle().
         */
        private boolean storage(int type, byte[] data) throws IOException {
            if (type == 'R' && data.length == 2 && data[0] == (byte) 0xA2 && data[1] == 0) {
                // the disks from the first: every disk's record [A2 n ...], each with the count
                for (int n = 0; getBlock(key((byte) 0xA2, (byte) n)) != null; n++)
                    send('R', reply(new byte[] { (byte) 0xA2, (byte) n }, getBlock(key((byte) 0xA2, (byte) n))));
                return true;
            }
            if (type == 'G' && data.length == 3 && data[0] == 0x7D) {
                // the RAID setting [7D on spares]: kept in the RAID state [B3], the last disks
                // marked spare (3), the others active (1) or none (0); answered accepted [7D 01]
                synchronized (FakeRecorder.this) {
                    byte[] raid = blocks.get(key((byte) 0xB3));
                    raid[0] = data[1];
                    raid[1] = data[2];
                    for (int n = 0; n < raid[11]; n++)
                        blocks.get(key((byte) 0xA2, (byte) n))[66] = (byte) (data[1] == 0 ? 0 : n >= raid[11] - data[2] ? 3 : 1);
                }
                send('G', new byte[] { 0x7D, 1, 0 });
                return true;
            }
            if (type == 'G' && data.length > 0 && (data[0] == 0x53 || data[0] == 0x5A)) {
                int progress;
                synchronized (FakeRecorder.this) {
                    if (data.length >= 3)
                        blocks.put(key((byte) 0x53, data[2]), Arrays.copyOfRange(data, 1, data.length));
                    // a format or scan starts at 0 %; each state read after it moves it on by half
                    diskWork = data.length >= 3 && (data[2] == 0 || data[2] == 1) ? 0 : diskWork < 0 ? 100 : Math.min(diskWork + 50, 100);
                    progress = diskWork;
                    if (diskWork == 100)
                        diskWork = -1;
                }
                // state 1 ready once done, 2 busy before
                byte state = (byte) (progress == 100 ? 1 : 2);
                if (data[0] == 0x5A)
                    send('G', new byte[] { 0x5A, state, (byte) progress, 0 });
                else
                    send('G', new byte[] { 0x53, data.length >= 4 ? data[3] : 0, 1, state, (byte) progress });
                return true;
            }
            if (type == 'R' && data.length == 3 && data[0] == (byte) 0xAD && data[1] == 1) {
                // page 13: a disk's health report ([AD 01 disk]) is written to a file, which the
                // answer names: [AD 01 path]
                String path = "/mnt/te_system_1/Report" + data[2] + ".txt";
                byte[] disk = getBlock(key((byte) 0xA2, data[2]));
                String report = disk == null ? "no disk\n" : "model " + AppContext.readString(disk, 0, 30, "")
                        + "\nserial " + AppContext.readString(disk, 30, 30, "") + "\nhealth ok\n";
                synchronized (FakeRecorder.this) {
                    files.put(path, report.getBytes(StandardCharsets.US_ASCII));
                }
                byte[] answer = new byte[2 + path.length()];
                answer[0] = (byte) 0xAD;
                answer[1] = 1;
                System.arraycopy(path.getBytes(StandardCharsets.US_ASCII), 0, answer, 2, path.length());
                send('R', answer);
                return true;
            }
            if ((type == 'R' || type == 'C') && data.length >= 3 && data[0] == (byte) 0xA9) {
                byte[] disk;
                synchronized (FakeRecorder.this) {
                    if (type == 'C' && data[1] == 1)
                        blocks.put(key((byte) 0xA9, data[2]), Arrays.copyOfRange(data, 3, data.length));
                    disk = blocks.get(key((byte) 0xA9, data[2]));
                }
                if (type == 'C') {
                    send('E', new byte[] { 'C', data[0], 0 });
                } else if (data[1] == 0) {
                    int count = 0;
                    while (getBlock(key((byte) 0xA9, (byte) count)) != null)
                        count++;
                    send('R', new byte[] { (byte) 0xA9, (byte) count });
                } else if (disk != null) {
                    // the disk's record, not padded: [A9 n, IP (4), type, folder (50, UTF-16 as
                    // the client reads it; written to the device in single bytes)]
                    byte[] record = new byte[57];
                    record[0] = (byte) 0xA9;
                    record[1] = data[2];
                    System.arraycopy(disk, 0, record, 2, 5);
                    byte[] folder = AppContext.readString(disk, 5, disk.length - 5, "").getBytes(StandardCharsets.UTF_16LE);
                    System.arraycopy(folder, 0, record, 7, Math.min(folder.length, 50));
                    send('R', record);
                }
                return true;
            }
            return false;
        }

        // ---- IP filtering (page 8), licences (page 10) and the clock (page 11) ----

        /**
         * The IP filter switch is written with [57] (switch, second byte) and read with [71]; its
         * ranges are written one by one with [75] (index at 1, begin at 5, end at 9) and read
         * together with [72]. The licence list ([84 00]) holds no licence: every key is refused.
         * The clock ([26]): the stand-in's own, twice, each half set (state 2) with seconds,
         * minutes, hours, day, month and year (little-endian).
         */
        private boolean handleIpFilterAndLicence(int type, byte[] data) throws IOException {
            if (type == 'R' && data.length == 1 && data[0] == 0x26) {
                java.time.LocalDateTime now = java.time.LocalDateTime.now();
                byte[] half = { 2, (byte) now.getSecond(), (byte) now.getMinute(), (byte) now.getHour(),
                        (byte) now.getDayOfMonth(), (byte) now.getMonthValue(), (byte) now.getYear(), (byte) (now.getYear() >> 8) };
                byte[] payload = new byte[1 + 2 * half.length];
                payload[0] = 0x26;
                System.arraycopy(half, 0, payload, 1, half.length);
                System.arraycopy(half, 0, payload, 1 + half.length, half.length);
                send('R', payload);
                return true;
            }
            if (type == 'C' && data.length == 3 && data[0] == 0x57) {
                synchronized (FakeRecorder.this) {
                    blocks.put(key((byte) 0x71), Arrays.copyOfRange(data, 1, 3));
                }
                send('E', new byte[] { 'C', data[0], 0 });
                return true;
            }
            if (type == 'R' && data.length == 1 && data[0] == 0x72) {
                for (int index = 0; index < 256; index++) {
                    byte[] range = getBlock(key((byte) 0x75, (byte) index));
                    if (range != null)
                        send('R', reply(new byte[] { 0x72, (byte) index }, range));
                }
                return true;
            }
            if (type == 'R' && data.length == 2 && data[0] == (byte) 0x84) {
                // the short reply: no licence
                send('R', new byte[] { (byte) 0x84, 0, 0 });
                return true;
            }
            return false;
        }

        /** An event group's actions: every camera and action type the pages read. */
        private void sendActionGroup(int group) throws IOException {
            for (int camera = 0; camera < 4; camera++)
                for (int action : ACTION_TYPES)
                    send('R', reply(new byte[] { 0x45, (byte) group, (byte) camera, (byte) action },
                            getBlock(actionKey(group, camera, action))));
        }

        /** [op, params..., block...] padded with zeros to REPLY_LENGTH. */
        private byte[] readReply(byte[] request) {
            byte[] block;
            synchronized (FakeRecorder.this) {
                block = request.length > 1 ? blocks.get(key(request[0], request[1])) : null;
                if (block == null)
                    block = blocks.get(key(request[0]));
            }
            return reply(request, block);
        }

        /** [header..., block...] padded with zeros to REPLY_LENGTH; no block gives zeros. */
        private byte[] reply(byte[] header, byte[] block) {
            byte[] payload = new byte[REPLY_LENGTH];
            System.arraycopy(header, 0, payload, 0, header.length);
            if (block != null)
                System.arraycopy(block, 0, payload, header.length, Math.min(block.length, REPLY_LENGTH - header.length));
            return payload;
        }

        /** Keeps a written block under its opcode and under its opcode and first data byte. */
        private void write(byte[] data) {
            byte[] block = Arrays.copyOfRange(data, 1, data.length);
            synchronized (FakeRecorder.this) {
                if (readOf(data[0]) != null) {
                    // a write whose read has another opcode: its bytes over the read's block
                    byte[] kept = blocks.get(readOf(data[0]));
                    kept = kept == null || kept.length < block.length ? block : kept.clone();
                    System.arraycopy(block, 0, kept, 0, block.length);
                    blocks.put(readOf(data[0]), kept);
                    return;
                }
                blocks.put(key(data[0]), block);
                if (block.length > 0)
                    blocks.put(key(data[0], block[0]), Arrays.copyOfRange(block, 1, block.length));
                if (data[0] == 0x45 && data.length >= 4)
                    blocks.put(actionKey(data[1], data[2], data[3]), Arrays.copyOfRange(data, 4, data.length));
                if (data[0] == 0x48 && data.length >= 3)
                    blocks.put(matrixKey(data[1], data[2]), Arrays.copyOfRange(data, 3, data.length));
                if (data[0] == 0x46 && data.length >= 3)
                    blocks.put(serverKey(data[1], data[2]), Arrays.copyOfRange(data, 3, data.length));
                if (data[0] == (byte) 0x98 && data.length >= 4)
                    keepCameraBlock(data[1], data[2], Arrays.copyOfRange(data, 3, data.length));
            }
        }

        /**
         * Pages 3 and 20: the camera settings blocks kept for a group and camera (0xFF: every one),
         * each as [98 group camera block...]; false when none is kept.
         */
        private boolean sendCameraBlocks(byte group, byte camera) throws IOException {
            boolean sent = false;
            for (int g = 0; g < 128; g++)
                for (int c = 0; c < 32; c++) {
                    byte[] block = getBlock(cameraKey(g, c));
                    if ((group == (byte) 0xFF || group == g) && (camera == (byte) 0xFF || camera == c) && block != null) {
                        send('R', reply(new byte[] { (byte) 0x98, (byte) g, (byte) c }, block));
                        sent = true;
                    }
                    // the analytics kept by index (61-63)
                    for (int i = 0; (group == (byte) 0xFF || group == g) && (camera == (byte) 0xFF || camera == c) && g >= 61 && g <= 63 && i < 32; i++)
                        if (getBlock(cameraKey(g, c) + "/" + i) != null) {
                            send('R', reply(new byte[] { (byte) 0x98, (byte) g, (byte) c }, getBlock(cameraKey(g, c) + "/" + i)));
                            sent = true;
                        }
                }
            return sent;
        }

        private void setByte(String key, int index, byte value) {
            synchronized (FakeRecorder.this) {
                byte[] block = blocks.get(key);
                block = Arrays.copyOf(block == null ? new byte[0] : block, Math.max(index + 1, block == null ? 0 : block.length));
                block[index] = value;
                blocks.put(key, block);
            }
        }

        // ---- page 14 (user management): the admin password ----

        /**
         * A password change 'C' [01 old(6) new(6) retyped(6)]: the admin password ([1F], the login
         * password) becomes the new one when the old one is the admin's and the new one, not empty,
         * was retyped alike; [01] alone (sent after it) and any other change are acknowledged and
         * change nothing. False leaves the packet to handle().
         */
        private boolean adminPassword(int type, byte[] data) throws IOException {
            if (type != 'C' || data.length == 0 || data[0] != 1)
                return false;
            if (data.length >= 19) {
                byte[] old = Arrays.copyOfRange(data, 1, 7), fresh = Arrays.copyOfRange(data, 7, 13);
                synchronized (FakeRecorder.this) {
                    if (Arrays.equals(old, blocks.get(key((byte) 0x1F))) && fresh[0] != 0 && Arrays.equals(fresh, Arrays.copyOfRange(data, 13, 19)))
                        blocks.put(key((byte) 0x1F), fresh);
                }
            }
            send('E', new byte[] { 'C', data[0], 0 });
            return true;
        }

        // ---- page 29 (PTZ setting): the driver list ('l') and the cameras' PTZ ids ([79]) ----

        /**
         * 'R' ['l' 0] answers the number of drivers [6C 00 count], 'R' ['l' 1 n] driver n
         * [6C 01 n code(10) name], 'R' [79] each camera's PTZ id [79 camera id] (a write
         * 'C' [79 camera id] keeps it under "121/camera"). False leaves the packet to handle().
         */
        private boolean ptzSetting(int type, byte[] data) throws IOException {
            if (type != 'R' || data.length == 0)
                return false;
            if (data[0] == 'l' && data.length == 2 && data[1] == 0) {
                send('R', reply(new byte[] { 'l', 0, (byte) PTZ_DRIVERS.length }, null));
                return true;
            }
            if (data[0] == 'l' && data.length == 3 && data[1] == 1 && data[2] >= 0 && data[2] < PTZ_DRIVERS.length) {
                byte[] driver = new byte[60];
                AppContext.writeStringAt(PTZ_DRIVERS[data[2]][0], driver, 0);
                AppContext.writeStringAt(PTZ_DRIVERS[data[2]][1], driver, 10);
                send('R', reply(data, driver));
                return true;
            }
            if (data[0] == 0x79 && data.length == 1) {
                for (int camera = 0; camera < 4; camera++)
                    send('R', reply(new byte[] { 0x79, (byte) camera }, getBlock(key((byte) 0x79, (byte) camera))));
                return true;
            }
            return false;
        }

        // ---- page 21 (engineer page): the PTZ zoom table and its generation ----

        /**
         * 'R' [A0 level] answers a level of the zoom table [A0 level asc(4) dec(4) count]; a write
         * 'C' [A0 level asc dec] replaces it (kept by write()). 'C' [A1 01] generates the table
         * and 'R' [A1] answers its progress: done at once (100). False leaves the packet to
         * handle().
         */
        private boolean engineerPage(int type, byte[] data) throws IOException {
            if (type == 'R' && data.length == 2 && data[0] == (byte) 0xA0) {
                if (data[1] >= 0 && data[1] < ZOOM_LEVELS) {
                    byte[] level = readReply(data);
                    level[10] = ZOOM_LEVELS;
                    send('R', level);
                }
                return true;
            }
            if (type == 'R' && data.length == 1 && data[0] == (byte) 0xA1) {
                send('R', new byte[] { (byte) 0xA1, 100 });
                return true;
            }
            return false;
        }

        // ---- per-camera settings (0x9002D): the advanced camera dialog's and page 21's re-calibration ----

        /**
         * A camera setting's value ('C' [98 group camera 1 value]) replaces the status byte of the
         * camera's record and keeps the rest (lock, control, the default mode). A re-calibration
         * ('C' [98 26 camera 1 FF]) is done at once (the stand-in has no lens): group 26 is kept at
         * 100 %, which the next read ('R' [98 26 camera]) answers. False leaves the packet to handle().
         */
        private boolean perCameraSetting(int type, byte[] data) throws IOException {
            if (type == 'M' && data.length >= 3 && (data[0] == 0x0A || data[0] == 0x0B || data[0] == 0x0C || data[0] == 0x10)) {
                // page 2's brightness [0A camera value], contrast [0B], saturation [0C] and gain
                // [10 camera auto value]: the status byte of camera settings group 1, 2, 3 or 7
                byte[] block = getBlock(cameraKey(data[0] == 0x10 ? 7 : data[0] - 9, data[1]));
                if (block != null && block.length > 1) {
                    block = block.clone();
                    block[1] = data[data.length - 1];
                    keepCameraBlock(data[0] == 0x10 ? 7 : data[0] - 9, data[1], block);
                }
                return true;
            }
            if (type != 'C' || data.length != 5 || data[0] != (byte) 0x98 || data[3] != 1)
                return false;
            byte[] block = getBlock(cameraKey(data[1], data[2]));
            if (data[1] == 26) {
                block = new byte[] { 1, 100 };
            } else if (block == null || block.length <= 2) {
                return false;
            } else {
                block = block.clone();
                block[1] = data[4];
            }
            keepCameraBlock(data[1], data[2], block);
            send('E', new byte[] { 'C', data[0], 0 });
            return true;
        }

        // ---- recording page (15): its 'G' writes and commands ----

        /**
         * The recording page's 'G' packets with data: disk mode [34] and retention [4C] are kept
         * and read back; manual [16] and scheduled [2F] recording on/off are kept, the manual one
         * answered with its state; the recording log [39]: 1 rebuilds it (at once: the stand-in
         * records nothing) and is acknowledged, 0 asks its state (1, done). False for any other packet.
         */
        private boolean recordingCommand(byte[] data) throws IOException {
            if (data.length < 2 || (data[0] != 0x34 && data[0] != 0x4C && data[0] != 0x16 && data[0] != 0x2F && data[0] != 0x39))
                return false;
            if (data[0] == 0x39) {
                if (data[1] == 1) {
                    write(new byte[] { 0x39, 1 });
                    send('E', new byte[] { 'G', 0x39, 0 });
                } else
                    send('G', readReply(new byte[] { 0x39 }));
                return true;
            }
            write(data);
            if (data[0] == 0x16)
                send('G', readReply(new byte[] { 0x16 }));
            else
                send('E', new byte[] { 'G', data[0], 0 });
            return true;
        }

        // ---- scheduled recording page (16): the device's list of entries ----

        /**
         * An entry written ('C' [4F type day first last value extra data...]) is added to the list;
         * type 8F drops the day's entries. 'R' [4E n] answers whether entry n is held, 'R' [4F n]
         * entry n as written. False for any other packet.
         */
        private boolean recordingSchedule(int type, byte[] data) throws IOException {
            if (data.length < 2 || !(type == 'C' && data[0] == 0x4F || type == 'R' && (data[0] == 0x4E || data[0] == 0x4F)))
                return false;
            byte[] reply = null;
            synchronized (FakeRecorder.this) {
                int n = data[1] & 0xFF;
                if (type == 'C' && data[1] == (byte) 0x8F) {
                    for (java.util.Iterator<byte[]> i = schedule.iterator(); data.length > 2 && i.hasNext();)
                        if (i.next()[1] == data[2])
                            i.remove();
                } else if (type == 'C') {
                    schedule.add(Arrays.copyOfRange(data, 1, data.length));
                } else if (data[0] == 0x4E) {
                    reply = new byte[] { 0x4E, data[1], (byte) (n < schedule.size() ? 1 : 0) };
                } else if (n < schedule.size()) {
                    reply = reply(new byte[] { 0x4F }, schedule.get(n));
                }
            }
            if (type == 'C')
                send('E', new byte[] { 'C', data[0], 0 });
            else if (reply != null)
                send('R', reply);
            return true;
        }

        // ---- test page (19) ----

        /**
         * A test ('G' [5D type 1], USB COM [5D 6 1 0]) is started and done at once: the stand-in
         * sends nothing, so each test succeeds; it is acknowledged, and the test's status asked
         * ([5D type], USB COM [5D 6 0]) is answered [5D type status] with the success code of the
         * type's status list (TEST_DONE). False for any other packet.
         */
        private boolean testPage(int type, byte[] data) throws IOException {
            if (type != 'G' || data.length < 2 || data[0] != 0x5D || data[1] < 0 || data[1] >= TEST_DONE.length)
                return false;
            if (data.length >= 3 && data[2] == 1)
                send('E', new byte[] { 'G', 0x5D, 0 });
            else
                send('G', reply(new byte[] { 0x5D, data[1], TEST_DONE[data[1]] }, null));
            return true;
        }

        /** The time packet: the session key, big-endian after kind 5. */
        private void sendSessionKey() throws IOException {
            send('P', new byte[] { 5, (byte) (sessionKey >> 24), (byte) (sessionKey >> 16),
                    (byte) (sessionKey >> 8), (byte) sessionKey });
        }

        private void send(int type, byte[] payload) throws IOException {
            reply.build((byte) type, payload);
            out.write(reply.getBuffer(), reply.getOffset(), 5 + reply.getLength());
            out.flush();
        }

        // ---- file transfers: export and import settings, maintenance log backup, firmware upgrade ----

        private String uploadName = null;
        private java.io.ByteArrayOutputStream upload = null;
        private String downloadPath = null;
        /** The maintenance log: 2 ready to be asked for, 4 ready to download. */
        private int logState = 2;
        /** The firmware upgrade's state and error as 'R' [93] reports them (2 idle). */
        private byte upgradeState = 2, upgradeError = 0;

        /** Answers a packet of the transfers; false leaves it to handle. */
        private boolean transfer(int type, byte[] data) throws IOException {
            if (type == 'J' && data.length > 0) {
                switch (data[0]) {
                    case 2: // START, REQ START, END, CANCEL: echoed, which the client reads by length
                        if (data.length == 14 && downloadPath != null)
                            return sendFile(data);
                        if (data.length == 8 && upload != null)
                            synchronized (FakeRecorder.this) {
                                files.put(uploadName, upload.toByteArray());
                            }
                        if (data.length == 8 || data.length == 7)
                            upload = null;
                        send('J', data);
                        return true;
                    case 3: // an upload's chunk [03 seq data]: status 0
                        if (upload != null)
                            upload.write(data, 2, data.length - 2);
                        send('J', new byte[] { 3, 0, 0, 0, 0, 0 });
                        return true;
                    case 4: // [04 03 folder(150)@25 name(50)@175] asks for a file, [04 04 name(12)@2 size@15] announces an upload
                        // ([04 04 size@15 folder(150)@25 name(50)@175] into a folder)
                        if (data.length > 1 && data[1] == 3)
                            downloadPath = AppContext.readString(data, 25, 150, "") + AppContext.readString(data, 175, 50, "");
                        else if (data.length > 1 && data[1] == 4) {
                            uploadName = data.length < 225 ? AppContext.readString(data, 2, 12, "")
                                    : AppContext.readString(data, 25, 150, "") + AppContext.readString(data, 175, 50, "");
                            upload = new java.io.ByteArrayOutputStream();
                        }
                        return true;
                    case 6: // export [06 groups groups videos]: the device's file, then the 'P' that the export waits on
                        synchronized (FakeRecorder.this) {
                            StringBuilder text = new StringBuilder();
                            for (Map.Entry<String, byte[]> block : blocks.entrySet())
                                text.append(block.getKey()).append('=').append(java.util.HexFormat.of().formatHex(block.getValue())).append('\n');
                            files.put("/mnt/part0-0/ExportBackupSettingResult00.rx", text.toString().getBytes(StandardCharsets.US_ASCII));
                        }
                        sendSessionKey();
                        return true;
                    case 7: // import: the uploaded settings file replaces the blocks it holds; 'E' ['J' 07 0], or 1 (refused) for a file with none
                        byte result = 1;
                        synchronized (FakeRecorder.this) {
                            byte[] file = files.get("ImportBS.rx");
                            for (String line : new String(file == null ? new byte[0] : file, StandardCharsets.US_ASCII).split("\n"))
                                if (line.indexOf('=') > 0) {
                                    blocks.put(line.substring(0, line.indexOf('=')), java.util.HexFormat.of().parseHex(line.substring(line.indexOf('=') + 1)));
                                    result = 0;
                                }
                        }
                        send('E', new byte[] { 'J', 7, result });
                        return true;
                }
            }
            if (type == 'G' && data.length == 2 && data[0] == 0x6F) {
                // the maintenance log: [6F 01] asks for it, [6F 00] for its state
                byte[] state = new byte[REPLY_LENGTH];
                state[0] = 0x6F;
                if (data[1] == 1) {
                    synchronized (FakeRecorder.this) {
                        files.put("/mnt/te_system_1/MaintenanceLog.txt", ("stand-in log of " + user + "\n").getBytes(StandardCharsets.US_ASCII));
                    }
                    logState = 4;
                }
                state[1] = (byte) logState;
                state[2] = 100;
                AppContext.writeString("MaintenanceLog.txt", state, 3, 45);
                send('G', state);
                return true;
            }
            if (type == 'R' && data.length == 2 && data[0] == (byte) 0x93) {
                // firmware upgrade: [93 01] starts it with the uploaded package, [93 00] asks its state
                if (data[1] == 1)
                    synchronized (FakeRecorder.this) {
                        upgradeState = (byte) (files.containsKey("rx-pack-.rxp") ? 1 : 0);
                        upgradeError = (byte) (upgradeState == 1 ? 0 : 2);
                    }
                send('R', reply(new byte[] { (byte) 0x93, upgradeState, upgradeError }, null));
                return true;
            }
            return false;
        }

        /** The asked file: [04 03 name size], its blocks [05 seq data] from 1, an empty [05]; or status 1. */
        private boolean sendFile(byte[] request) throws IOException {
            byte[] file;
            synchronized (FakeRecorder.this) {
                file = files.get(downloadPath);
            }
            send('J', request);
            if (file == null) {
                send('J', new byte[] { 3, 1, 0, 0, 0, 0 });
            } else {
                byte[] info = new byte[25];
                info[0] = 4;
                info[1] = 3;
                AppContext.writeString(downloadPath.substring(downloadPath.lastIndexOf('/') + 1), info, 2, 12);
                for (int i = 0; i < 4; i++)
                    info[15 + i] = (byte) (file.length >> (24 - 8 * i));
                send('J', info);
                for (int at = 0, seq = 1; at < file.length; at += 253, seq = seq % 255 + 1) {
                    int n = Math.min(253, file.length - at);
                    byte[] block = new byte[n + 2];
                    block[0] = 5;
                    block[1] = (byte) seq;
                    System.arraycopy(file, at, block, 2, n);
                    send('J', block);
                }
                send('J', new byte[] { 5 });
            }
            downloadPath = null;
            return true;
        }
    }

    // ---- page 1805: the scheduled arm/disarm ----

    /** The schedule's slots per half: 40 periods (row 0), 40 holidays (row 1), as under 0x90058. */
    static final int ARM_SLOTS = 40;

    /** The public holiday list the device took from its holiday address, the coming year's: "date|name" a line. */
    static String[] holidays() {
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1;
        return new String[] { year + "-01-01|New Year", year + "-05-01|Labour Day", year + "-12-25|Christmas Day" };
    }

    /**
     * The public holiday list (0x90058): 'R' [BB 00] answers [BB 00 address(100) updated(10)],
     * [BB 01] the address status (0 ok) and the number of holidays, [BB 02] one [BB 02 last line]
     * a holiday.
     */
    private boolean holidayList(Session session, int type, byte[] data) throws IOException {
        if (type != 'R' || data.length != 2 || data[0] != (byte) 0xBB)
            return false;
        String[] list = holidays();
        if (data[1] == 0) {
            byte[] setting = new byte[110];
            byte[] url = ("http://127.0.0.1:" + port + "/holidays.txt").getBytes(StandardCharsets.ISO_8859_1);
            System.arraycopy(url, 0, setting, 0, url.length);
            byte[] updated = list[0].substring(0, 10).getBytes(StandardCharsets.ISO_8859_1);
            System.arraycopy(updated, 0, setting, 100, updated.length);
            session.send('R', session.reply(new byte[] { (byte) 0xBB, 0 }, setting));
        } else if (data[1] == 1) {
            session.send('R', session.reply(new byte[] { (byte) 0xBB, 1, 0, (byte) list.length }, null));
        } else {
            for (int i = 0; i < list.length; i++)
                session.send('R', session.reply(new byte[] { (byte) 0xBB, 2, (byte) (i == list.length - 1 ? 1 : 0) },
                        list[i].getBytes(StandardCharsets.ISO_8859_1)));
        }
        return true;
    }

    /**
     * The scheduled arm/disarm: a slot written ('C' [72 slot exists row mode, the dates, the
     * times, weekdays]) is kept under "114/row/slot"; 'R' [6B] answers every slot, one
     * [6B slot exists row ...] each, a slot never written as free (mode 1). False leaves the
     * packet to handle().
     */
    private boolean armSchedule(Session session, int type, byte[] data) throws IOException {
        if (type == 'C' && data.length >= 17 && data[0] == 0x72 && data[1] == -1) {
            // under 0x90058 a slot comes without its number: the old record (exists 1) is taken
            // out, a record in use (mode 0) goes into the half's first free slot
            synchronized (this) {
                int free = -1;
                for (int slot = ARM_SLOTS - 1; slot >= 0; slot--) {
                    byte[] kept = getBlock("114/" + data[3] + "/" + slot);
                    if (kept == null || kept[3] == 1)
                        free = slot;
                    else if (data[2] == 1 && Arrays.equals(Arrays.copyOfRange(kept, 3, kept.length), Arrays.copyOfRange(data, 4, data.length)))
                        blocks.remove("114/" + data[3] + "/" + slot);
                }
                if (data[2] == 0 && data[4] == 0 && free >= 0) {
                    byte[] record = Arrays.copyOfRange(data, 1, data.length);
                    record[0] = (byte) free;
                    blocks.put("114/" + data[3] + "/" + free, record);
                }
            }
            session.send('E', new byte[] { 'C', data[0], 0 });
            return true;
        }
        if (type == 'C' && data.length >= 17 && data[0] == 0x72) {
            synchronized (this) {
                blocks.put("114/" + data[3] + "/" + (data[1] & 0xFF), Arrays.copyOfRange(data, 1, data.length));
            }
            session.send('E', new byte[] { 'C', data[0], 0 });
            return true;
        }
        if (type != 'R' || data.length < 1 || data.length > 2 || data[0] != 0x6B)
            return false;
        for (int row = 0; row < 2; row++)
            for (int slot = 0; slot < ARM_SLOTS; slot++) {
                byte[] kept = getBlock("114/" + row + "/" + slot);
                session.send('R', session.reply(new byte[] { 0x6B }, kept != null ? kept : new byte[] { (byte) slot, 0, (byte) row, 1 }));
            }
        return true;
    }

    /** The recording page's defaults (15): retention on, 30 days, at 02:30; the log rebuilt. */
    private void recordingDefaults() {
        blocks.put(key((byte) 0x4C), new byte[] { 1, 30, 0, 2, 30, 0 });
        blocks.put(key((byte) 0x39), new byte[] { 1 });
    }

    static String key(byte op) {
        return String.valueOf(op & 0xFF);
    }

    /**
     * Writes whose read has another opcode, with the same layout after the opcode: { write, read }.
     * The 3G modem (written [70], read [67]), the network report ([A3], [B6]), the throughput
     * ([1C], [9F]: the read adds the maximum and minimum after the four written bytes).
     */
    static final int[][] WRITE_READ_PAIRS = { { 0x70, 0x67 }, { 0xA3, 0xB6 }, { 0x1C, 0x9F } };

    /** The key of the block a write of that opcode lands in when its read has another opcode, else null. */
    static String readOf(byte op) {
        for (int[] pair : WRITE_READ_PAIRS)
            if (pair[0] == (op & 0xFF))
                return key((byte) pair[1]);
        return null;
    }

    /** An event action block: group, camera and action type ([45] sections). */
    static String actionKey(int group, int camera, int type) {
        return "69/" + group + "/" + camera + "/" + type;
    }

    /** An event server record ([46] sections): row (2 dial-back, 3 e-mail, 10 SMS numbers) and column. */
    static String serverKey(int row, int column) {
        return "70/" + row + "/" + column;
    }

    /** An event matrix record: event type and camera ([48] sections). */
    static String matrixKey(int type, int camera) {
        return "72/" + type + "/" + camera;
    }

    // ---- page 29 (PTZ setting) ----

    /** The PTZ drivers the stand-in lists: code (10 characters) and name. */
    static final String[][] PTZ_DRIVERS = { { "PELCOD", "Pelco-D" }, { "PELCOP", "Pelco-P" } };

    /**
     * Every camera takes PTZ (camera settings group 10, its PTZ tour record: the menu's page 29)
     * and has PTZ id camera + 1. The driver chosen, baud rate and PTZ enable ([7C], the client's
     * own layout, kept as written): 9600 baud, the first driver, PTZ on for camera 1.
     */
    private void loadPtzSettings() {
        for (int camera = 0; camera < 4; camera++) {
            blocks.put(cameraKey(10, camera), new byte[] { 1, 0, 0, 0, 0, 0, 0 });
            blocks.put(key((byte) 0x79, (byte) camera), new byte[] { (byte) (camera + 1) });
        }
        byte[] ptz = new byte[15];
        ptz[0] = 4;
        AppContext.writeStringAt(PTZ_DRIVERS[0][0], ptz, 1);
        ptz[11] = 1;
        blocks.put(key((byte) 0x7C), ptz);
    }

    // ---- page 21 (engineer page) ----

    /** The levels of the PTZ zoom table the stand-in holds. */
    static final byte ZOOM_LEVELS = 4;

    /** Level n of the zoom table ascends at n * 100 and descends at n * 100 + 50 ("160/n"). */
    private void loadZoomTable() {
        for (int level = 0; level < ZOOM_LEVELS; level++) {
            byte[] row = new byte[8];
            AppContext.intToBytes(level * 100, row, 0);
            AppContext.intToBytes(level * 100 + 50, row, 4);
            blocks.put(key((byte) 0xA0, (byte) level), row);
        }
    }

    // ---- per-camera settings (0x9002D): the advanced camera dialog (ui.AdvancedSettingDialog) ----

    /**
     * Each camera's mirror ([98] group 8: supported, vertical flip, lock, control, default mode
     * both ways), and the groups of page 2 and the advanced camera dialog, each as supported,
     * value, maximum, minimum, default: brightness 1, contrast 2, saturation 3, sharpness 4,
     * exposure 5 (0 auto), iris 6 (0 auto), gain 7, white balance 9 (auto, indoor, outdoor),
     * flicker 13 (auto, 50 Hz, 60 Hz), day/night 14 (auto, colour, black and white; its maximum
     * is the mode type), sense up 21 (off, on), iris sensitivity 22; the HD resolutions (28:
     * supported, count, the offered entries of DeviceState.RESOLUTION_NAMES: 640x480, 1280x720,
     * 1920x1080; 29: supported, the current one, 1280x720) and the software restart (30: supported).
     */
    private void loadCameraSettings() {
        int[][] groups = { { 1, 128, 255, 0, 128 }, { 2, 128, 255, 0, 128 }, { 3, 128, 255, 0, 128 }, { 4, 8, 15, 0, 8 },
                { 5, 0, 100, 0, 0 }, { 6, 0, 100, 0, 0 }, { 7, 40, 100, 0, 40 }, { 9, 0, 2, 0, 0 }, { 13, 0, 2, 0, 0 },
                { 14, 0, 2, 0, 0 }, { 21, 0, 1, 0, 0 }, { 22, 5, 10, 0, 5 } };
        for (int camera = 0; camera < 4; camera++) {
            blocks.put(cameraKey(8, camera), new byte[] { 1, 2, 0, 0, 3 });
            for (int[] g : groups)
                blocks.put(cameraKey(g[0], camera), new byte[] { 1, (byte) g[1], (byte) g[2], (byte) g[3], (byte) g[4] });
            blocks.put(cameraKey(28, camera), new byte[] { 1, 3, 7, 13, 15 });
            blocks.put(cameraKey(29, camera), new byte[] { 1, 13 });
            blocks.put(cameraKey(30, camera), new byte[] { 1 });
        }
    }

    // ---- page 24 (services) and its stream profile dialog (ui.StreamProfileDialog) ----

    /**
     * Camera 1's records of the services ([98] groups, flag first): ONVIF (41) off, RTP forwarding
     * (55) off (addresses and ports zero), and the first ONVIF profile's bitrate (49: 4096 to 256
     * kbps, 1024 now, 2048 by default) and frame rate (52: 30 to 1 fps, 25 now and by default).
     */
    private void loadServices() {
        blocks.put(cameraKey(41, 0), new byte[] { 1, 0 });
        blocks.put(cameraKey(55, 0), new byte[13]);
        blocks.get(cameraKey(55, 0))[0] = 1;
        byte[] bitrate = new byte[17];
        bitrate[0] = 1;
        int[] rates = { 4096, 256, 1024, 2048 };
        for (int i = 0; i < rates.length; i++)
            AppContext.intToBytes(rates[i], bitrate, 1 + 4 * i);
        blocks.put(cameraKey(49, 0), bitrate);
        blocks.put(cameraKey(52, 0), new byte[] { 1, 30, 1, 25, 25 });
    }

    // ---- pages 3 and 20 (PTZ, advanced privacy mask) ----

    /** A camera settings block ([98] writes and replies): group and camera. */
    static String cameraKey(int group, int camera) {
        return "152/" + (group & 0xFF) + "/" + (camera & 0xFF);
    }

    /**
     * Keeps a camera settings block ([flag, data...]). The privacy masks (group 23) keep the
     * stand-in's own multiple-mask flag: the cameras take several masks whatever the client sends.
     */
    synchronized void keepCameraBlock(int group, int camera, byte[] block) {
        if (group == 23 && block.length > 1)
            block[1] = 1;
        // the analytics: an area, line or crossing line (61-63) is kept by its index; the object
        // detection (64) and intrusion object (66) settings keep the camera's support bytes
        if (group >= 61 && group <= 63 && block.length > 1) {
            blocks.put(cameraKey(group, camera) + "/" + block[1], block);
            return;
        }
        byte[] kept = blocks.get(cameraKey(group, camera));
        for (int at : group == 64 ? OBJECT_SUPPORT : group == 66 ? INTRUSION_SUPPORT : new int[0])
            if (kept != null && at < kept.length && at < block.length)
                block[at] = kept[at];
        blocks.put(cameraKey(group, camera), block);
    }

    /** The support bytes of the object detection (64) and intrusion object (66) records, from the flag. */
    static final int[] OBJECT_SUPPORT = { 1, 3, 6, 9 }, INTRUSION_SUPPORT = { 1, 3, 5, 9, 13, 17, 19, 21 };

    /**
     * Each camera's video analytics ([98] groups from the flag): the counts (60: 4 intrusion areas
     * of 3 to 8 points, 4 missing object areas of 3 to 16, 4 crossing lines), intrusion area 1
     * "Door" (61: index, points, name at 35), crossing lines 1 and 2 (63: index, one pair of
     * points, direction 1, A to B, and 0, both ways), object detection (64: human and vehicle supported, human on), face detection
     * (65: supported, type 1, similarity 80) and the intrusion objects (66: delay, human and
     * vehicle, sensitivity supported; human on, 2 x 4 minimum, sensitivity 50). Points are in
     * 10000ths of the picture.
     */
    private void loadAnalytics() {
        for (int camera = 0; camera < 4; camera++) {
            blocks.put(cameraKey(60, camera), new byte[] { 1, 4, 8, 3, 4, 16, 3, 4 });
            byte[] area = new byte[67];
            area[0] = 1;
            area[2] = 4;
            float[] door = { 0.3f, 0.2f, 0.7f, 0.2f, 0.7f, 0.8f, 0.3f, 0.8f };
            for (int i = 0; i < door.length; i++)
                AppContext.putScaled(area, 3 + 2 * i, door[i], 10000);
            AppContext.writeStringAt("Door", area, 35);
            blocks.put(cameraKey(61, camera) + "/0", area);
            for (int index = 0; index < 2; index++) {
                byte[] line = new byte[12];
                line[0] = 1;
                line[1] = (byte) index;
                line[2] = 1;
                line[3] = (byte) (1 - index);
                float[] cordon = { 0.1f, 0.5f + 0.2f * index, 0.9f, 0.5f + 0.2f * index };
                for (int i = 0; i < cordon.length; i++)
                    AppContext.putScaled(line, 4 + 2 * i, cordon[i], 10000);
                blocks.put(cameraKey(63, camera) + "/" + index, line);
            }
            blocks.put(cameraKey(64, camera), new byte[] { 1, 0, 0, 1, 1, 50, 1, 0, 50, 0, 0, 0 });
            blocks.put(cameraKey(65, camera), new byte[] { 1, 1, 80 });
            blocks.put(cameraKey(66, camera), new byte[] { 1, 1, 0, 0, 0, 1, 1, 2, 4, 1, 0, 2, 4, 0, 0, 0, 0, 1, 50, 0, 0, 0, 0 });
        }
    }

    /**
     * Group 23 of each camera: flag, multiple masks, four masks of on/off, x and y (2 bytes, in
     * 640 and 480ths), width and height (640x480 units); mask 1 is on.
     */
    private void loadPrivacyMasks() {
        for (int camera = 0; camera < 4; camera++) {
            byte[] masks = new byte[3 + 4 * 9];
            masks[0] = 1;
            masks[1] = 1;
            masks[2] = 4;
            byte[] first = { 1, (byte) 160, 0, 120, 0, (byte) 160, 0, 120, 0 };
            System.arraycopy(first, 0, masks, 3, first.length);
            blocks.put(cameraKey(23, camera), masks);
        }
    }

    static String key(byte op, byte param) {
        return (op & 0xFF) + "/" + (param & 0xFF);
    }

    private static byte[] encrypted(String value) {
        com.aldaza.crypto.BlockCipher cipher = new com.aldaza.crypto.BlockCipher();
        cipher.setKey(new byte[32]);
        byte[] out = new byte[16];
        cipher.encrypt(Arrays.copyOf(value.getBytes(StandardCharsets.ISO_8859_1), 16), out);
        return out;
    }

    private static boolean matches(byte[] field, String value) {
        byte[] expected = new byte[field.length];
        byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(bytes, 0, expected, 0, Math.min(bytes.length, expected.length));
        return bytes.length <= field.length && Arrays.equals(field, expected);
    }

    // ---- page 22 (video network mode) and its IP camera edit (ui.InputPanel) ----

    /**
     * Each camera's record ([98] group 24, kept as written), from its type codes on: camera 1 is
     * a camera of type 0 at 192.168.1.101, port 80, with no user name or password; the others are
     * empty slots. The user name and password travel as a 48-byte block encrypted with the link
     * key (all zero: the stand-in sets no key). The video network ([A6]): 192.168.1.1, mask
     * 255.255.255.0, fixed addresses.
     */
    private void loadCameraRecords() {
        blocks.put(key((byte) 0xA6), new byte[] { (byte) 192, (byte) 168, 1, 1, (byte) 255, (byte) 255, (byte) 255, 0, 0 });
        for (int camera = 0; camera < 4; camera++) {
            byte[] record = new byte[202];
            if (camera == 0) {
                record[10] = (byte) 192;
                record[11] = (byte) 168;
                record[12] = 1;
                record[13] = 101;
                record[14] = 80;
            }
            System.arraycopy(AppContext.buildUserBlock("", 20, "", 28, 0, new byte[32], (byte) 1, 48), 0, record, 17, 48);
            blocks.put(cameraKey(24, camera), record);
        }
    }

    // ---- IP camera search (ui.NetworkCameraListDialog, from page 22's IP camera edit) ----

    /**
     * The cameras the search finds on the video network ([A6]), each kept as the client's [A5]
     * reader reads it after [A5 01 index]: address, port (low byte first), address mode (1 fixed,
     * 0 automatic), mask, gateway, DNS mode, DNS 1, DNS 2, camera type, serial number (8), model
     * (30). The first is the camera already added in slot 1 (192.168.1.101); the third takes its
     * address automatically.
     */
    private void loadFoundCameras() {
        byte[] network = blocks.get(key((byte) 0xA6));
        String[][] found = { { "101", "0", "SN000101", "MX-IPC", "1" }, { "102", "1", "SN000102", "ONVIF-IPC", "1" }, { "103", "2", "SN000103", "MP-IPC", "0" } };
        for (int i = 0; i < found.length; i++) {
            byte[] camera = new byte[63];
            System.arraycopy(network, 0, camera, 0, 3);
            camera[3] = (byte) Integer.parseInt(found[i][0]);
            AppContext.putShort(camera, 4, 80);
            camera[6] = Byte.parseByte(found[i][4]);
            System.arraycopy(network, 4, camera, 7, 4);
            System.arraycopy(network, 0, camera, 11, 4);
            camera[24] = Byte.parseByte(found[i][1]);
            AppContext.writeString(found[i][2], camera, 25, 8);
            AppContext.writeString(found[i][3], camera, 33, 30);
            blocks.put(key((byte) 0xA5, (byte) i), camera);
        }
        // the sub types of type 8 cameras, one [BF index subType model(16) cameraType views(4)
        // internalSwap] each
        String[] models = { "MS-1100", "MS-1200T", "MS-1300" };
        for (int i = 0; i < models.length; i++) {
            byte[] subType = new byte[24];
            subType[0] = (byte) i;
            subType[1] = (byte) (i + 1);
            AppContext.writeString(models[i], subType, 2, 16);
            subType[18] = 8;
            subType[23] = 1;
            blocks.put(key((byte) 0xBF, (byte) i), subType);
        }
    }

    /**
     * The camera sub types ('R' [BF]): one reply each. The search ('R' [A5 01 FF]): one
     * [A5 01 index camera...] per camera found, then [A5 01 FF], the end of the list. New network
     * settings for a found camera ('C' [A5 ...], 92 bytes, from the search dialog's Edit cell:
     * address to DNS 2 as the reader reads them, the serial number at 25, the type at 91) are kept
     * for the camera of that serial number.
     */
    private boolean cameraSearch(Session session, int type, byte[] data) throws IOException {
        if (type == 'R' && data.length == 3 && data[0] == (byte) 0xA5 && data[1] == 1) {
            for (int i = 0; getBlock(key((byte) 0xA5, (byte) i)) != null; i++)
                session.send('R', session.reply(new byte[] { (byte) 0xA5, 1, (byte) i }, getBlock(key((byte) 0xA5, (byte) i))));
            session.send('R', session.reply(new byte[] { (byte) 0xA5, 1, (byte) 0xFF }, null));
            return true;
        }
        if (type == 'R' && data.length == 1 && data[0] == (byte) 0xBF) {
            for (int i = 0; getBlock(key((byte) 0xBF, (byte) i)) != null; i++)
                session.send('R', session.reply(new byte[] { (byte) 0xBF }, getBlock(key((byte) 0xBF, (byte) i))));
            return true;
        }
        if (type != 'C' || data.length != 92 || data[0] != (byte) 0xA5)
            return false;
        synchronized (this) {
            for (int i = 0; blocks.get(key((byte) 0xA5, (byte) i)) != null; i++) {
                byte[] camera = blocks.get(key((byte) 0xA5, (byte) i));
                if (Arrays.equals(Arrays.copyOfRange(camera, 25, 33), Arrays.copyOfRange(data, 25, 33))) {
                    System.arraycopy(data, 1, camera, 0, 24);
                    camera[24] = data[91];
                }
            }
        }
        session.send('E', new byte[] { 'C', (byte) 0xA5, 0 });
        return true;
    }

    // ---- camera display swap (ui.BasePanel: StreamSlotsDialog, HintsPanel, MainFrame,
    // SwapGridPanel, HintsPanel2) ----

    /** The camera shown at each display position, as the swaps left it (none yet: in order). */
    private final int[] displayOrder = { 0, 1, 2, 3 };

    /** A display swap ('G' [55 first second]): the two positions exchange their cameras. */
    synchronized void swapDisplays(int first, int second) {
        if (first < 0 || second < 0 || first >= displayOrder.length || second >= displayOrder.length)
            return;
        int camera = displayOrder[first];
        displayOrder[first] = displayOrder[second];
        displayOrder[second] = camera;
    }

    public synchronized int[] getDisplayOrder() {
        return displayOrder.clone();
    }

    /** A packet of any type, framed and checksummed by the client's CommandPacket. */
    static final class Reply extends CommandPacket {
        private byte type;

        Reply(AppContext context) {
            super(context);
        }

        @Override
        protected void beginPacket() {
            super.beginPacket();
            this.buffer[this.typeOffset] = type;
        }

        void build(byte type, byte[] payload) {
            this.type = type;
            beginPacket();
            allocate(payload.length);
            System.arraycopy(payload, 0, this.buffer, this.dataOffset, payload.length);
            finishPacket();
        }
    }
}
