package com.aldaza.codec;

import com.aldaza.crypto.KeyedEncryptor;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableRowSorter;

/**
 * The shared hub of one client session: the device's data, the connection, the page frame,
 * and the helpers that the protocol and the pages share (bytes, bits, fixed-width strings,
 * component trees).
 *
 * Multi-byte numbers are little-endian: the first byte (the lower offset) is the low byte.
 * A bit index counts from the lowest bit (bit 0 = 0x01, bit 7 = 0x80).
 */
public class AppContext {

    /** Command-line keys of the standalone program; each key is followed by its value. */
    public static final String ARG_USER = "-user";
    public static final String ARG_PASSWORD = "-password";
    public static final String ARG_HOST = "-host";
    public static final String ARG_PORT = "-port";
    public static final String ARG_SKIPPED = "-skipped";
    public static final String ARG_SECURITY_MODE = "-security_mode";
    public static final String ARG_RESERVED = "-reserved";
    public static final String ARG_SERIAL_NO = "-serial_no";
    public static final String ARG_SEND_SERIAL_NO = "-send_serial_no";
    public static final String ARG_LANG = "-lang";

    /** The context of the running session, for code that has none at hand. */
    private static AppContext current = null;

    /** The strings of the user interface. */
    private ResourceBundle strings = null;

    private Logger2 logger = Logger2.instance;

    /** Stamps the records with their update order. */
    private Counter clock = new Counter();

    private ToggleRegistry timerRegistry = null;

    /** Runs the callbacks that wait for a record's update or time out. */
    private RequestScheduler requestScheduler = null;

    /** Folders, preference file and file dialogs. */
    private AppEnvironment environment = null;

    /**
     * Builds the session's parts; the launcher then sets its fields (dialogs, menuTree, ...) and
     * calls initialize().
     */
    public AppContext() {
        current = this;
        strings = ResourceBundle.getBundle("com/aldaza/resources/Strings");
        timerRegistry = new ToggleRegistry(this);
        requestScheduler = new RequestScheduler(this);
        requestScheduler.setRoutine(new TimedTaskRunner());
        environment = new AppEnvironment();
    }

    /** Starts the session once the launcher has set its fields: the timers begin to run. */
    public void initialize() {
        requestScheduler.start();
        timerRegistry.resume();
    }

    public static AppContext current() {
        return current;
    }

    public ResourceBundle getStrings() {
        return strings;
    }

    public Logger2 getLogger() {
        return logger;
    }

    public Counter getClock() {
        return clock;
    }

    public ToggleRegistry getTimerRegistry() {
        return timerRegistry;
    }

    public RequestScheduler getRequestScheduler() {
        return requestScheduler;
    }

    public AppEnvironment getEnvironment() {
        return environment;
    }

    // ---- bits ----

    /** Bit {@code bit} of {@code value}: 1 or 0. */
    public static byte getBit(byte value, int bit) {
        return (byte) ((value >> bit) & 1);
    }

    /** {@code value} with bit {@code bit} set ({@code on}) or cleared. */
    public static byte setBit(byte value, int bit, boolean on) {
        if (on) {
            return (byte) (value | (1 << bit));
        }
        return (byte) (value & ~(1 << bit));
    }

    /** Packs up to eight flags into one byte, flag i into bit i. */
    public static byte packBits(boolean[] flags) {
        byte value = 0;
        for (int i = 0; i < flags.length && i < 8; i++) {
            value = setBit(value, i, flags[i]);
        }
        return value;
    }

    /** Unpacks {@code count} bytes into count*8 flags; flag k is bit k%8 of byte k/8. */
    public static boolean[] readBits(byte[] buffer, int offset, int count) {
        boolean[] flags = new boolean[count * 8];
        for (int k = 0; k < flags.length; k++) {
            flags[k] = getBit(buffer[offset + k / 8], k % 8) == 1;
        }
        return flags;
    }

    /** Packs flags into {@code count} bytes at {@code offset}, the inverse of readBits. */
    public static void putBoolArray(byte[] buffer, int offset, int count, boolean[] flags) {
        for (int i = 0; i < count; i++) {
            byte value = 0;
            for (int j = 0; j < 8 && i * 8 + j < flags.length; j++) {
                value = setBit(value, j, flags[i * 8 + j]);
            }
            buffer[offset + i] = value;
        }
    }

    // ---- numbers ----

    /** The byte read as 0..255. */
    public static int toUnsigned(byte value) {
        return value & 0xFF;
    }

    public static long toUnsignedLong(byte value) {
        return value & 0xFFL;
    }

    public static byte toByte(int value) {
        return (byte) value;
    }

    /** 1 for true, 0 for false. */
    public static byte toByte(boolean value) {
        return value ? (byte) 1 : (byte) 0;
    }

    /** Two bytes, low first, as 0..65535. */
    public static int toShort(byte low, byte high) {
        return (low & 0xFF) | ((high & 0xFF) << 8);
    }

    /** Four bytes, lowest first. */
    public static int bytesToInt(byte b0, byte b1, byte b2, byte b3) {
        return (b0 & 0xFF) | ((b1 & 0xFF) << 8) | ((b2 & 0xFF) << 16) | ((b3 & 0xFF) << 24);
    }

    /** Four bytes, lowest first, as 0..2^32-1. */
    public static long toUnsignedInt(byte b0, byte b1, byte b2, byte b3) {
        return bytesToInt(b0, b1, b2, b3) & 0xFFFFFFFFL;
    }

    /** An unsigned number of {@code length} bytes at {@code offset}, low byte first. */
    public static int readNumber(byte[] buffer, int offset, int length) {
        return (int) readLong(buffer, offset, length);
    }

    public static long readLong(byte[] buffer, int offset, int length) {
        long value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | (buffer[offset + i] & 0xFF);
        }
        return value;
    }

    /** A 4-byte number at {@code offset}. */
    public static int readInt(byte[] buffer, int offset) {
        return readNumber(buffer, offset, 4);
    }

    /** A signed 2-byte number at {@code offset}. */
    public static short readShort(byte[] buffer, int offset) {
        return (short) readNumber(buffer, offset, 2);
    }

    /** A {@code length}-byte number divided by {@code scale} (e.g. 5000 of 10000 is 0.5). */
    public static float readScaled(byte[] buffer, int offset, int length, int scale) {
        return (float) readNumber(buffer, offset, length) / scale;
    }

    /** {@code value * scale} as a 2-byte number at {@code offset}, the inverse of readScaled. */
    public static void putScaled(byte[] buffer, int offset, double value, int scale) {
        putShort(buffer, offset, (int) Math.round(value * scale));
    }

    /** Writes {@code value} into the whole array, low byte first (2 bytes: a short, 4: an int). */
    public static void intToBytes(byte[] bytes, int value) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
    }

    /** The four bytes of {@code value}, lowest first, at {@code offset}; inverse of bytesToInt. */
    public static void intToBytes(int value, byte[] bytes, int offset) {
        for (int i = 0; i < 4; i++) {
            bytes[offset + i] = (byte) (value >> (8 * i));
        }
    }

    /** Two bytes of {@code value}, low first, at {@code offset}. */
    public static void putShort(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) value;
        buffer[offset + 1] = (byte) (value >> 8);
    }

    // ---- strings ----

    /**
     * A fixed-width, zero-padded single-byte string: the bytes up to the first zero (at most
     * {@code length}); {@code defaultValue} when that is empty.
     */
    public static String readString(byte[] buffer, int offset, int length, String defaultValue) {
        int end = offset;
        while (end < offset + length && end < buffer.length && buffer[end] != 0) {
            end++;
        }
        if (end == offset) {
            return defaultValue;
        }
        return new String(buffer, offset, end - offset, StandardCharsets.ISO_8859_1);
    }

    /**
     * A fixed-width, zero-padded UTF-16 string (low byte first), for devices with unicode names:
     * the characters up to the first zero; {@code defaultValue} when that is empty.
     */
    public static String readEncodedString(byte[] buffer, int offset, int length, String defaultValue) {
        int end = offset;
        while (end + 1 < offset + length && end + 1 < buffer.length && (buffer[end] != 0 || buffer[end + 1] != 0)) {
            end += 2;
        }
        if (end == offset) {
            return defaultValue;
        }
        return new String(buffer, offset, end - offset, StandardCharsets.UTF_16LE);
    }

    /** Writes {@code text} into a {@code length}-byte field at {@code offset}, cut or zero-padded. */
    public static void writeString(String text, byte[] buffer, int offset, int length) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        for (int i = 0; i < length; i++) {
            buffer[offset + i] = i < bytes.length ? bytes[i] : 0;
        }
    }

    /** Writes all bytes of {@code text} at {@code offset}. */
    public static void writeStringAt(String text, byte[] buffer, int offset) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(bytes, 0, buffer, offset, bytes.length);
    }

    /** "a.b.c.d" from four address bytes, each 0..255. */
    public static String toIpAddress(byte b0, byte b1, byte b2, byte b3) {
        return toUnsigned(b0) + "." + toUnsigned(b1) + "." + toUnsigned(b2) + "." + toUnsigned(b3);
    }

    /** The byte as an unsigned decimal string. */
    public static String byteToString(byte value) {
        return String.valueOf(toUnsigned(value));
    }

    /** Text for a label or dialog: HTML with each line break as {@code <br>}. */
    public static String toHtml(String text) {
        return "<html>" + text.replace("\n", "<br>") + "</html>";
    }

    public static boolean isNumeric(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Whether mask row of the camera's privacy-mask set is in use (its delete button works). */
    public static boolean isItemEnabled(com.aldaza.data.DeviceSettings settings, int camera, int row) {
        java.util.List flags = settings.blockRecords.entries[camera].enabledFlags;
        return row < flags.size() && Boolean.TRUE.equals(flags.get(row));
    }

    public static boolean isValidPort(int port) {
        return port > 0 && port <= 65535;
    }

    /** Whether a "yyyy-MM-dd" date exists in the calendar. */
    public static boolean isValidDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** The current time in the given pattern. */
    public static String formatTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** Where the log call came from: class.method(file:line) of the logger's caller. */
    public static String getSource() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        return stack.length > 3 ? stack[3].toString() : "";
    }

    /** A Date holding the hour {@code bytes[0]} and the minute {@code bytes[1]} of today. */
    public static Date bytesToDate(byte[] bytes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, bytes[0]);
        calendar.set(Calendar.MINUTE, bytes[1]);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** Bit 0 of an access value: the first of its six flags. */
    public static boolean decodeFlag1(byte value) {
        return getBit(value, 0) == 1;
    }

    public static boolean decodeFlag2(byte value) {
        return getBit(value, 1) == 1;
    }

    public static boolean decodeFlag3(byte value) {
        return getBit(value, 2) == 1;
    }

    public static boolean decodeFlag4(byte value) {
        return getBit(value, 3) == 1;
    }

    public static boolean decodeFlag5(byte value) {
        return getBit(value, 4) == 1;
    }

    public static boolean decodeFlag6(byte value) {
        return getBit(value, 5) == 1;
    }

    /** A firmware version number as text: "60600" gives "6.06.00"; shorter text is kept. */
    public static String formatVersion(String version) {
        if (version == null || version.length() < 5) {
            return version;
        }
        int n = version.length();
        return version.substring(0, n - 4) + "." + version.substring(n - 4, n - 2) + "." + version.substring(n - 2);
    }

    // ---- account blocks ----

    /**
     * A {@code length}-byte block: the texts in order, each in an equal share of the block (cut or
     * zero-padded; the last share takes the bytes left over), then each number as 2 bytes. With
     * {@code encrypt} 1 and a 32-byte key the whole 16-byte blocks are encrypted with it.
     */
    private static byte[] packBlock(int length, byte[] key, byte encrypt, int[] numbers, String... texts) {
        int width = (length - 2 * numbers.length) / texts.length;
        int[] widths = new int[texts.length];
        for (int i = 0; i < texts.length; i++) {
            widths[i] = i < texts.length - 1 ? width : length - 2 * numbers.length - width * (texts.length - 1);
        }
        return packFields(length, key, encrypt, texts, widths, numbers);
    }

    /** Texts at the given widths, then the numbers (2 bytes each, while they fit), then encryption. */
    private static byte[] packFields(int length, byte[] key, byte encrypt, String[] texts, int[] widths, int[] numbers) {
        byte[] block = new byte[length];
        int offset = 0;
        for (int i = 0; i < texts.length; i++) {
            writeString(texts[i] == null ? "" : texts[i], block, offset, Math.min(widths[i], length - offset));
            offset += widths[i];
        }
        for (int i = 0; i < numbers.length && offset + 2 <= length; i++) {
            putShort(block, offset, numbers[i]);
            offset += 2;
        }
        if (encrypt == 1 && key != null && key.length >= 32) {
            KeyedEncryptor encryptor = new KeyedEncryptor();
            encryptor.setKey(key);
            encryptor.encrypt(block, block);
        }
        return block;
    }

    public static byte[] buildCredentialBlock(String user1, String user2, String user3, byte[] key, byte encrypt, int length) {
        return packBlock(length, key, encrypt, new int[0], user1, user2, user3);
    }

    public static byte[] buildCredentialBlockIndexed(String user1, String user2, String user3, int index, byte encrypt, int length) {
        return packBlock(length, null, encrypt, new int[] { index }, user1, user2, user3);
    }

    public static byte[] buildExtendedCredentialBlock(String user1, String user2, String user3, int index, byte[] key, byte encrypt, int length) {
        return packBlock(length, key, encrypt, new int[] { index }, user1, user2, user3);
    }

    public static byte[] buildChannelBlock(String name, String uri, int port, byte[] key, byte flag, byte encrypt, int length) {
        return packBlock(length, key, encrypt, new int[] { port }, name, uri);
    }

    public static byte[] buildLongBlock(String name, String uri, String user1, String extra, String user2, int index, byte[] key, byte flag, byte encrypt, int length) {
        return packBlock(length, key, encrypt, new int[] { index }, name, uri, user1, extra, user2);
    }

    /** {@code text1} in {@code width1} bytes, {@code text2} in {@code width2}, then the number. */
    public static byte[] buildUserBlock(String text1, int width1, String text2, int width2, int number, byte[] key, byte encrypt, int length) {
        return packFields(length, key, encrypt, new String[] { text1, text2 }, new int[] { width1, width2 }, new int[] { number });
    }

    public static byte[] buildNameOnlyBlock(String text, int width, int number, int length) {
        return packFields(length, null, (byte) 0, new String[] { text }, new int[] { width }, new int[] { number });
    }

    /** A password change: the four texts (new, old, current password, user) packed as by packBlock. */
    public static byte[] encodePassword(String text1, String text2, String text3, String text4, byte[] key, byte encrypt, int length) {
        return packBlock(length, key, encrypt, new int[0], text1, text2, text3, text4);
    }

    /** As above; {@code extended} (the device's extended-password feature) adds nothing to the block. */
    public static byte[] encodePassword(String text1, String text2, String text3, String text4, byte[] key, byte encrypt, int length, boolean extended) {
        return encodePassword(text1, text2, text3, text4, key, encrypt, length);
    }

    public static byte[] encodePassword(String user, String password, byte[] key, byte encrypt, int length) {
        return packBlock(length, key, encrypt, new int[0], user, password);
    }

    // ---- camera records ----

    /**
     * Whether the camera record has sub type 2 (kept in modelSubType; only channel type 8 has one):
     * the MS-1200T camera, whose two views take this slot and its neighbour as a linked pair.
     */
    public static boolean isLinked(com.aldaza.data.SettingsRecord record) {
        return record.modelSubType == 2;
    }

    // ---- arrays ----

    /** Index of {@code value} in {@code values} from {@code start}; -1 if absent. */
    public static int indexOf(byte[] values, byte value, int start) {
        for (int i = start; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOf(Object[] values, Object value, int start) {
        for (int i = start; i < values.length; i++) {
            if (values[i] == null ? value == null : values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean contains(byte[] values, byte value) {
        return indexOf(values, value, 0) >= 0;
    }

    /**
     * Index of the supported entry of {@code values} nearest to {@code value} (the lower one on a
     * tie); -1 if none is supported.
     */
    public static int findNearestAvailable(int[] values, int value, boolean[] supported) {
        int best = -1;
        for (int i = 0; i < values.length && i < supported.length; i++) {
            if (supported[i] && (best < 0 || Math.abs(values[i] - value) < Math.abs(values[best] - value))) {
                best = i;
            }
        }
        return best;
    }

    // ---- components ----

    /** Enables or disables the component and everything inside it. */
    public static void setPanelEnabled(Component component, boolean enabled) {
        component.setEnabled(enabled);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                setPanelEnabled(child, enabled);
            }
        }
    }

    /** Shows or hides the component and everything inside it. */
    public static void setPanelVisible(Component component, boolean visible) {
        component.setVisible(visible);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                setPanelVisible(child, visible);
            }
        }
    }

    /**
     * Removes the button's action listeners of the given class: a cell editor's shared box drops
     * the listener an earlier edit left on it before adding its own.
     */
    public static void removeActionListeners(AbstractButton button, Class<?> type) {
        for (ActionListener listener : button.getActionListeners()) {
            if (type.isInstance(listener)) {
                button.removeActionListener(listener);
            }
        }
    }

    /** Removes the combo box's item listeners of the given class, as removeActionListeners does. */
    public static void removeItemListeners(JComboBox<?> comboBox, Class<?> type) {
        for (ItemListener listener : comboBox.getItemListeners()) {
            if (type.isInstance(listener)) {
                comboBox.removeItemListener(listener);
            }
        }
    }

    /** The top-left point that centres {@code inner} in {@code outer}. */
    public static Point getCenteredLocation(Rectangle inner, Rectangle outer) {
        return new Point((outer.width - inner.width) / 2, (outer.height - inner.height) / 2);
    }

    /** Gives the table a row sorter; its first {@code columns} columns are sorted only by code. */
    public static void initTable(JTable table, int columns) {
        TableRowSorter<javax.swing.table.TableModel> sorter = new TableRowSorter<>(table.getModel());
        for (int i = 0; i < columns && i < table.getModel().getColumnCount(); i++) {
            sorter.setSortable(i, false);
        }
        table.setRowSorter(sorter);
    }

    /** Sorts the table's rows by {@code column} with {@code comparator}. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static void sortTable(JTable table, int column, Comparator comparator, SortOrder order) {
        if (!(table.getRowSorter() instanceof TableRowSorter)) {
            table.setRowSorter(new TableRowSorter<>(table.getModel()));
        }
        TableRowSorter sorter = (TableRowSorter) table.getRowSorter();
        sorter.setComparator(column, comparator);
        List<RowSorter.SortKey> keys = new ArrayList<>();
        keys.add(new RowSorter.SortKey(column, order));
        sorter.setSortKeys(keys);
        sorter.sort();
    }

    /** Draws {@code text} on a filled box of {@code background}, its top-left corner at (0, 0). */
    public static void drawLabel(Graphics2D g, String text, Color foreground, Color background) {
        FontMetrics metrics = g.getFontMetrics();
        int width = metrics.stringWidth(text) + 4;
        int height = metrics.getHeight();
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        g.setColor(foreground);
        g.drawString(text, 2, metrics.getAscent());
    }

    /** Draws {@code text} in {@code color} with its baseline at (x, y), over a dark shadow. */
    public static void drawLabel(String text, Graphics g, Color color, int x, int y) {
        g.setColor(Color.black);
        g.drawString(text, x + 1, y + 1);
        g.setColor(color);
        g.drawString(text, x, y);
    }

    /** The locale of the user-interface strings; panels load their bundles for it. */
    public java.util.Locale getUserLocale() {
        return strings.getLocale();
    }


    // ---- the main window (set by the launcher's MainPanel) ----

    /** The settings page shown in the main window, or null. */
    public com.aldaza.ui2.BaseSettingsPanel currentPage = null;

    /** The menu offers the network pages (6, 7). */
    public boolean networkSettingEnabled = true;

    /** The menu offers the IP filtering page (8). */
    public boolean ipFilteringEnabled = true;

    /** The menu offers the user management page (14). */
    public boolean userManagementEnabled = true;

    /** The bottom bar offers Import and Export. */
    public boolean adminMode = true;

    /** Shows the popups over the main window and opens, closes and reloads its pages. */
    public com.aldaza.launcher.PageController dialogs = null;

    /** The menu of settings pages beside the main window's view. */
    public com.aldaza.ui2.MenuTreePanel menuTree = null;

    /** The bottom bar (Reload, Import, Export, Apply). */
    public com.aldaza.ui2.SettingsPanel settingsPanel = null;

    /** The message that showMessage shows until flush() takes it away. */
    private com.aldaza.ui.MessageDialog message = null;

    /** Shows a message over the main window (e.g. "login processing") until flush() or OK. */
    public void showMessage(String title, String text) {
        flush();
        message = new com.aldaza.ui.MessageDialog(this, title, text, null);
        dialogs.show(message);
    }

    /** Takes away the message of showMessage, if it still shows. */
    public void flush() {
        if (message != null) {
            com.aldaza.ui.MessageDialog shown = message;
            message = null;
            shown.setVisible(false);
        }
    }

    /** Lays the main window out again after its menu and bottom bar have changed. */
    public void refreshView() {
        if (menuTree != null) {
            menuTree.revalidate();
            menuTree.repaint();
        }
        if (settingsPanel != null) {
            settingsPanel.revalidate();
            settingsPanel.repaint();
        }
    }

    /** The id -> page class table of the menu (PageController.showPage). */
    private static final Object[][] PAGES = {
        {0, "ServerInfoPanel"}, {2, "VideoPropertyView"}, {29, "PtzSettingsPanel"},
        {4, "StreamSettingPanel"}, {6, "NetworkSettingsPanel"}, {7, "ModemDriverPanel"},
        {8, "IpFilterPanel"}, {1001, "PortSettingPanel"}, {1002, "PortSettingPanel"},
        {1003, "PortSettingPanel"}, {10, "LicenseSettingPanel"}, {9, "LanguageSettingsPanel"},
        {11, "ControlPanel"}, {14, "AccountPanel"}, {27, "SecurityPanel"}, {24, "WebSettingView"},
        {16, "ScheduleRecordingPanel"}, {17, "SwitchSettingsPanel"},
        {1801, "AlarmEventSettingPanel"}, {1802, "EventMotionView"}, {1803, "VideoLossEventPanel"},
        {1804, "DiskUsageWarningPanel"}, {1805, "ArmDisarmWarningPanel"},
        {1806, "SecuritySwitchEventPanel"}, {1807, "SystemTamperPanel"},
        {1808, "PowerFailureEventPanel"}, {1816, "SystemOverHeatEventPanel"},
        {1815, "SystemRestartEventPanel"}, {1818, "NetworkLossEventPanel"},
        {1810, "SwitchActionPanel"}, {1811, "DialbackSettingsPanel"},
        {1812, "SmsActionSettingsPanel"}, {1813, "EmailActionPanel"}, {1814, "BuzzerActionPanel"},
        {1817, "NotificationSettingsPanel"}, {19, "TestPageView"}, {23, "ProductionControlPanel"},
        {1, "com.aldaza.ui.VideoAudioSettingsPage"}, {1809, "com.aldaza.ui.HddFaultEventPanel"},
        {28, "SettingsPanel2"},
        {22, "NetworkModeSettingsPanel"},
        {21, "PtzPanel"},
        {12, "StorageManagementPanel"}, {13, "LogTablePanel"}, {26, "StorageManagementPanel2"},
        {15, "RecordingSettingsPanel"},
        {3, "PrivacyMaskPanel"}, {20, "PrivacyMaskPanel"},
        {1819, "VideoPushView"}, {1004, "ContentFilterPanel"},
    };

    /**
     * A new page for the menu id, or null when the id has no page yet: the table lists the pages
     * whose classes are in the build (every page of the menu is).
     */
    public static com.aldaza.ui2.BaseSettingsPanel findPanel(int id, AppContext context) {
        for (Object[] page : PAGES) {
            if (((Integer) page[0]).intValue() == id) {
                try {
                    return (com.aldaza.ui2.BaseSettingsPanel) Class.forName(((String) page[1]).indexOf('.') < 0 ? "com.aldaza.ui2." + page[1] : (String) page[1])
                            .getConstructor(AppContext.class).newInstance(context);
                } catch (Exception e) {
                    context.getLogger().logWarning("findPanel(" + id + "): " + e);
                    return null;
                }
            }
        }
        return null;
    }


    // ---- the device's data (created on first use, after current is set) ----

    private com.aldaza.data.DeviceSettings deviceSettings = null;
    private com.aldaza.data.DeviceState deviceState = null;
    private com.aldaza.data.SettingsForm settingsForm = null;

    /** The device settings are known: the folders and file dialogs may use them. */
    public void prepare() {
        AppEnvironment.setPlatformInfo(getDeviceSettings());
    }

    /** Loads the preference file again (the login page reads the remembered user name from it). */
    public void loadSettings() {
        environment.loadPreferences();
    }

    /** The user name last logged in with, or "". */
    public String rememberedUserName() {
        return environment.getValueOr("UserName", "");
    }

    /** Keeps the user name for the next login, in the preference file. */
    public void rememberUserName(String name) {
        environment.hasSetting("UserName", name);
        environment.savePreferences();
    }

    /** The device's settings record of this session. */
    public com.aldaza.data.DeviceSettings getDeviceSettings() {
        if (deviceSettings == null) {
            deviceSettings = new com.aldaza.data.DeviceSettings(this);
        }
        return deviceSettings;
    }

    /** The device's live state of this session. */
    public com.aldaza.data.DeviceState getDeviceState() {
        if (deviceState == null) {
            deviceState = new com.aldaza.data.DeviceState(this);
        }
        return deviceState;
    }

    /** The login details of this session. */
    public com.aldaza.data.SettingsForm getSettingsForm() {
        if (settingsForm == null) {
            settingsForm = new com.aldaza.data.SettingsForm(this);
        }
        return settingsForm;
    }


    // ---- the device link (created on first use) ----

    private com.aldaza.core.DeviceStreamReader connection = null;
    private com.aldaza.control.MainControl mainControl = null;

    /** The reader of the device's packets; its getConnection() is the socket they travel on. */
    public com.aldaza.core.DeviceStreamReader getConnection() {
        if (connection == null) {
            connection = new com.aldaza.core.DeviceStreamReader(this);
        }
        return connection;
    }

    /** The login and the settings requests of this session. */
    public com.aldaza.control.MainControl getMainControl() {
        if (mainControl == null) {
            mainControl = new com.aldaza.control.MainControl(this);
        }
        return mainControl;
    }


    private com.aldaza.data.DeviceSettings savedSettings = null;

    /** The settings as last read from the device; Apply compares the edited settings with it. */
    public com.aldaza.data.DeviceSettings getSavedSettings() {
        if (savedSettings == null) {
            savedSettings = new com.aldaza.data.DeviceSettings(this);
        }
        return savedSettings;
    }


    /** A long device operation reported progress (RaidCommands): the remote idle timeout starts again. */
    public void markActivity() {
        getMainControl().timeoutCounter = getDeviceState().remoteTimeoutCounter.value;
    }


    /**
     * Apply and Reload: one flag per setting, keyed by the edited record, true where it differs
     * from the copy last read from the device (DeviceSettings.compareItems).
     */
    public void collectChanges(com.aldaza.data.ChangeTracker tracker) {
        com.aldaza.data.BoolMapItem map = new com.aldaza.data.BoolMapItem();
        getDeviceSettings().compareItems(getSavedSettings(), map);
        tracker.getChanges().clear();
        tracker.getChanges().putAll(map.getFlags());
    }

    /** Apply has sent every change: the applied settings become the copy last read from the device. */
    public void finishApply() {
        getSavedSettings().copyItemsFrom(getDeviceSettings());
    }


    /** True when the device has sent its list of camera sub types (settings.modelInfoList). */
    public static boolean hasSubTypes(com.aldaza.data.DeviceSettings settings) {
        return settings.camSubTypeModelInfoExists.value;
    }


    /** True when the device reports a camera that takes PTZ settings (the menu's PTZ page, 29). */
    public static boolean hasPtzSetting(com.aldaza.data.DeviceSettings settings) {
        for (boolean ptz : settings.isPtzSupport.flags) {
            if (ptz) {
                return true;
            }
        }
        return false;
    }


    /** The host the session logged in to (StartupTask, once the login succeeded). */
    private String hostName = "";

    public void setHostName(String name) {
        hostName = name;
    }


    /**
     * Whether the camera record shares its slot among several views (modelSubType 1: InputPanel
     * stores it so for a type 8 camera on a device without the sub type list).
     */
    public static boolean isSharedSlot(com.aldaza.data.SettingsRecord record) {
        return record.modelSubType == 1;
    }

    /** Writes "a.b.c.d" as four address bytes at {@code offset}; a missing or non-numeric part gives 0. */
    public static void writeIpAddress(String address, byte[] buffer, int offset) {
        String[] parts = address.split("\\.");
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = i < parts.length && isNumeric(parts[i].trim()) ? (byte) Integer.parseInt(parts[i].trim()) : 0;
        }
    }


    /**
     * The video network mode: 1 (shared network) as soon as one camera record shares its slot,
     * else 0 (dedicated video network).
     */
    public static int getNetworkMode(com.aldaza.data.DeviceSettings settings) {
        for (com.aldaza.data.SettingsRecord record : settings.settingBlocks.blocks) {
            if (isSharedSlot(record)) {
                return 1;
            }
        }
        return 0;
    }


    /** The time zone's offset from GMT as the device keeps it (4 bytes): sign (0 is +), hours, minutes. */
    public static String formatGmtOffset(byte[] zone) {
        return (zone[0] == 0 ? "+" : "-") + String.format("%02d:%02d", zone[1] & 0xff, zone[2] & 0xff);
    }

    // ---- privacy masks (pages 3 and 20) ----

    /**
     * Fills {@code list} with one Region per mask of {@code camera}, in the video's pixels: positions
     * are fractions of the screen, sizes are kept in 640x480 units.
     */
    public static void buildMaskList(com.aldaza.data.DeviceSettings settings, int camera, java.util.List list) {
        com.aldaza.data.MaskData masks = settings.blockRecords.entries[camera];
        list.clear();
        for (int i = 0; i < masks.count && i < masks.points.size(); i++) {
            com.aldaza.data.Region region = new com.aldaza.data.Region();
            region.x = (int) (((java.awt.geom.Point2D) masks.points.get(i)).getX() * settings.advPrivacyScreenWidth.value);
            region.y = (int) (((java.awt.geom.Point2D) masks.points.get(i)).getY() * settings.advPrivacyScreenHeight.value);
            region.width = (int) (((Integer) masks.widths.get(i)).intValue() / 640.0F * settings.advPrivacyScreenWidth.value);
            region.height = (int) (((Integer) masks.heights.get(i)).intValue() / 480.0F * settings.advPrivacyScreenHeight.value);
            region.enabled = ((Boolean) masks.enabledFlags.get(i)).booleanValue();
            list.add(region);
        }
    }
}
