/*
 * Builds the launcher's main window content and drives start-up. Arguments or applet parameters
 * give the server address, credentials and options, a web.conf file read over HTTP adjusts device
 * settings, and then either a login starts or a settings page asks for credentials. The panel
 * shares one AppContext with its pages, takes the settings form, device settings, state and
 * request scheduler from it, and registers callbacks on state items before the controller session
 * is started. Once settings arrive, initView builds the menu, sets button states and starts
 * keep-alive. The static helpers take the panel as an argument and handle resizing, page
 * switching, container lookup and load completion.
 */
package com.aldaza.launcher;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.crypto.HexCipher;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.DiskInfo;
import com.aldaza.data.SettingsForm;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.LoginSettingsPage;
import com.aldaza.ui2.MenuTreePanel;
import com.aldaza.ui2.BaseSettingsPanel;
import com.aldaza.ui2.SettingsPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.HierarchyEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public final class MainPanel extends JPanel {
  private JPanel         statusPanel;

  private JPanel         navPanel;

  JPanel                 viewPanel;

  JLayeredPane           layeredPane;

  JScrollPane            scrollPane;

  private JSplitPane     outerSplit;

  private JSplitPane     innerSplit;

  AppContext             context                   = null;

  SettingsForm           serverSettings            = null;

  DeviceSettings         config                    = null;

  DeviceState            state                     = null;

  private RequestScheduler           taskQueue                 = null;

  MainControl             controller                = null;

  /**
   * Cleared by login and set by markLoaded; finishLoading does its first-load work only while this
   * is false.
   */
  boolean                loaded                    = false;

  int                    mode                      = 1;

  ResourceBundle         messages;

  /* Server information */
  private String         host                      = "";
  /**
   * These values come from parseArgs and are read only when the container is a JFrame, since
   * applet runs read parameters instead.
   */
  private String         user                      = "";
  private String         password                  = "";
  private String         port                      = "";
  private String         sMode                     = "";
  private String         serialNo                  = "";
  private String         sendSerialNo              = "";
  private String         lang                      = "";

  /* Other variables */
  boolean                ready                     = false;
  Command                pendingCallback           = null;

  public MainPanel() {
    super();

    new EmptyEventHandler(this, this);
    loginCallback = new ConnectionStatusHandler(this, this);
    settingCallback = new PageReceivedHandler(this, this);
    refreshCallback = new ReceiveFailureHandler(this, this, "onRefreshSettingNoResponseCallback");
    context = new AppContext();
    // initComponents must run before navPanel is used below.
    initComponents();

    context.dialogs = new PageController(this);
    context.menuTree = new MenuTreePanel(context);
    navPanel.add(context.menuTree);
    serverSettings = context.getSettingsForm();
    config = context.getDeviceSettings();
    state = context.getDeviceState();
    taskQueue = context.getRequestScheduler();
    messages = context.getStrings();
    // initialize runs last, after the dialogs, menu tree and shared items have been taken from the
    // context.
    context.initialize();
  }

  /**
   * Reads arguments as key/value pairs, stepping two at a time. A trailing key with no value is
   * dropped because the loop needs i + 1 < size, and unknown keys are skipped along with their
   * values. The port is appended to the host as it stands, so the host pair must come first: host
   * "h" then port "8080" gives "h:8080", while a later host pair replaces that with a value that
   * has no port.
   */
  public final void parseArgs(String[] args) {
    String current, data;
    if (args.length > 0) {
      int size = args.length;
      if (size >= 0) {
        for (int i = 0; i + 1 < size; i += 2) {
          current = args[i];
          data = args[i + 1];
          if (current.equals(AppContext.ARG_USER))
            this.user = data;
          else if (current.equals(AppContext.ARG_PASSWORD))
            this.password = data;
          else if (current.equals(AppContext.ARG_HOST))
            this.host = data;
          else if (current.equals(AppContext.ARG_PORT)) {
            this.port = data;
            this.host = host + ":" + port;
          } else if (current.equals(AppContext.ARG_SKIPPED)) {
            continue;
          } else if (current.equals(AppContext.ARG_SECURITY_MODE))
            this.sMode = data;
          else if (current.equals(AppContext.ARG_RESERVED))
            continue;
          else if (current.equals(AppContext.ARG_SERIAL_NO))
            this.serialNo = data;
          else if (current.equals(AppContext.ARG_SEND_SERIAL_NO))
            this.sendSerialNo = data;
          else if (current.equals(AppContext.ARG_LANG))
            this.lang = data;
        }
      }
    }
  }

  /**
   * Retrieve host, port of Application Server
   * 
   * @return String
   */
  private String getServerAddress() {
    // An applet takes the host from its code base, or from the url parameter when that host is
    // missing or empty. URL.getPort gives -1 when the code base names no port, which selects the
    // port parameter or "80". A JFrame returns the host built by parseArgs, and any other
    // container gives an empty string.
    Component container = context.dialogs.getContainer();
    URL codeBase = null;
    String s_host = null, s_port = null;
    int i_port = 80;

    if (container instanceof JApplet) {
      JApplet applet = (JApplet) container;
      codeBase = applet.getCodeBase();
      if (codeBase != null) {
        s_host = codeBase.getHost();
        i_port = codeBase.getPort();
      } else // For Appletviewer
      {
        s_host = applet.getParameter("url");
        s_port = applet.getParameter("port");

        if (s_host == null) {
          s_host = "";
        }
      }

      if (s_host == null || s_host.equals("")) {
        s_host = applet.getParameter("url");
        if (s_host == null) {
          s_host = "";
        }
      }

      if (i_port < 0) {
        s_port = applet.getParameter("port");
        if (s_port == null) {
          s_port = "80";
        }
      } else {
        s_port = "" + i_port;
      }
      return (s_host + ":" + s_port);
    } else if (container instanceof JFrame) {
      return host;
    }
    return "";
  }

  /**
   * Copies the serial number, server-mode flag, language and camera-settings flag into the shared
   * state, taking them from applet parameters or from the parseArgs fields. A value of "1" turns
   * on server mode, and any mode value other than "0" sets hasCamSettings. In the applet branch a
   * missing parameter leaves its item unchanged; in the frame branch only an empty sMode does.
   */
  private void loadParameters() {
    Component container = context.dialogs.getContainer();

    if (container instanceof JApplet) {
      JApplet applet = (JApplet) container;
      try {
        System.out.println("4.02.66");

        String serial = applet.getParameter("serial_no");
        String sendSerial = applet.getParameter("send_serial_no");
        String langParam = applet.getParameter("lang");
        String mode = applet.getParameter("s_mode");

        if (serial != null) {
          state.httpPort.value = serial;
        }
        if (sendSerial != null) {
          state.serverMode.value = sendSerial.equals("1");
        }
        if (langParam != null) {
          // Every language code is checked against the parameter, so when several are contained
          // the last match in languageCodes wins.
          for (int i = 0; i < DeviceSettings.languageCodes.length; i++) {
            if (langParam.contains(DeviceSettings.languageCodes[i])) {
              config.languageIndex.value = i;
            }
          }
        }
        if (mode != null) {
          config.hasCamSettings.value = !mode.equals("0");
        }
      } catch (Exception e) {
        System.out.println("Get parameter error : Cannot get the parameters");
      }
    } else if (container instanceof JFrame) {
      this.state.httpPort.value = this.serialNo;
      this.state.serverMode.value = this.sendSerialNo.equals("1");
      // As in the applet branch, the last contained language code wins.
      for (int i = 0; i < DeviceSettings.languageCodes.length; i++) {
        if (this.lang.contains(DeviceSettings.languageCodes[i])) {
          this.config.languageIndex.value = i;
          System.out.println("Lang:" + DeviceSettings.languageCodes[i]);
        }
      }
      if (!this.sMode.equals(""))
        this.config.hasCamSettings.value = !this.sMode.equals("0");
    }
  }

  // //////////////////////////////////////////////////////////////////////////

  /**
   * Reads web.conf from the server and then starts the login.
   */
  public final void loadWebConf() {
    String address = getServerAddress();
    String webFile = "/web.conf";

    String source = "http://" + address + webFile;
    URL url;
    URLConnection urlConnection = null;
    BufferedReader input = null;
    String line, set;
    int count = 0;
    char[] buf = new char[512];
    String[] stored;

    try {
      url = new URL(source);
      urlConnection = url.openConnection();
      input = new BufferedReader(new InputStreamReader(urlConnection
          .getInputStream()));

      line = "";
      // Waits up to 20 × 100 ms, two seconds, for data. If nothing is ready by then, line stays
      // empty and no setting is changed below.
      for (int i = 0; i < 20; i++) {
        if (input.ready())
          break;
        Thread.currentThread().sleep(100);
      }
      if (input.ready()) {
        System.out.println("Stream buffer ready");
        // Reads at most 100 chunks of 512 characters, so at most 51200 characters of the file are
        // used.
        for (int k = 0; k < 100 && (count = input.read(buf, 0, buf.length)) != -1; k++) {
          line += new String(buf, 0, count);
        }
      } else
        System.out.println("Stream buffer not ready");

      input.close();

      // Entries are split on ";" and then on "=". Matching uses contains, so a key found anywhere
      // in an entry selects that branch.
      stored = line.split(";");
      for (int i = 0; i < stored.length; i++) {
        if (stored[i].contains("security_mode")) {
          set = stored[i];
          String mode[] = set.split("=");
          config.advancedOnly.value = false;
          // advanced_only is tested first because contains("advanced") would also match it. Both
          // set hasCamSettings; only the first also sets advancedOnly. An entry with no "=" makes
          // mode[1] throw, which ends parsing in the catch below.
          if (mode[1].contains("advanced_only")) {
            config.hasCamSettings.value = true;
            config.advancedOnly.value = true;
          } else if (mode[1].contains("advanced"))
            config.hasCamSettings.value = true;
        }
        if (stored[i].contains("decoder_version")) {
          set = stored[i];
          String version[] = set.split("=");
          System.out.println("decoder_version=" + version[1]);
          // The comparison includes the quote characters around the value; any version not listed
          // gives 2.
          if (version[1].equals("\"1.00.00\""))
            DeviceSettings.version = 0;
          else if (version[1].equals("\"1.03.00\""))
            DeviceSettings.version = 3;
          else
            DeviceSettings.version = 2;
        }
        if (stored[i].contains("lang")) {
          set = stored[i];
          String useLang[] = set.split("=");
          if (useLang.length > 1)
            for (int j = 0; j < DeviceSettings.languageCodes.length; j++) {
              if (useLang[1].contains(DeviceSettings.languageCodes[j])) {
                config.languageIndex.value = j;
              }
            }
        }
        if (stored[i].contains("auto_login")) {
          set = stored[i];
          String login[] = set.split("=");
          if (login.length > 1) {
            // Any auto_login value marks auto login as supported, but only one containing
            // "enabled" switches it on; the port is set to 80 either way.
            if (login[1].contains("enabled")) {
              config.autoLogin.value = 1;
              state.autoLoginSupported.value = true;
            } else {
              config.autoLogin.value = 0;
              state.autoLoginSupported.value = true;
            }
            state.autoLoginSupportedAlt.value = false;
            config.autoLoginPort.value = 80;
          }
        }
        if (stored[i].contains("upgrade_file_prefix")) {
          set = stored[i];
          String prefix[] = set.split("=");
          if (!prefix[1].isEmpty()) {
            config.upgradeFilePrefix.value = prefix[1];
          }
        }
      }
      // On success ftpPort is cleared. On any failure it holds the connection_fail message, which
      // startLogin shows on the login settings page. startLogin runs in both cases.
      state.ftpPort.setValue("");
    } catch (Exception e) {
      state.ftpPort.value = messages.getString("connection_fail");
      System.out.println("Cannot connected");
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (Exception e) {
        }
      }
    }

    startLogin();
  }

  public final void startLogin() {
    // The panel stays disabled until a handler re-enables it. loadParameters must run before
    // state.serverMode is read below, because it sets that flag.
    setEnabled(false);

    String _password = "", _user = "", _host = "";
    String ciphString;
    byte[] pwd;
    byte[] userName;

    /*
     * Get password and username from parameter
     */
    Component container = context.dialogs.getContainer();
    if (container instanceof JApplet) {
      JApplet applet = (JApplet) container;
      _password = applet.getParameter("pwd");
      // An applet pwd parameter is always passed through decryptFromHex, and a missing one gives
      // an empty password.
      if (_password == null) {
        _password = "";
      } else {
        ciphString = _password;
        pwd = ciphString.getBytes();
        pwd = HexCipher.decryptFromHex(
            81, pwd, ciphString.length());
        _password = new String(pwd);
      }
    } else if (container instanceof JFrame) {
      // Frame values shorter than two characters count as empty. A leading "@" passes the rest
      // unchanged, so "@abc" gives "abc"; other values are decoded as in the applet branch.
      if (password == null || password.length() < 2) {
        _password = "";
      } else {
        ciphString = password;
        if (!ciphString.startsWith("@")) {
          pwd = ciphString.getBytes();
          pwd = HexCipher.decryptFromHex(
              81, pwd, ciphString.length());
          _password = new String(pwd);
        } else
          /* a leading "@" marks a plain value */
          _password = ciphString.substring(1);
      }
    }

    container = context.dialogs.getContainer();
    if (container instanceof JApplet) {
      JApplet applet = (JApplet) container;
      _user = applet.getParameter("user");
      if (_user == null) {
        _user = "";
      } else {
        ciphString = _user;
        userName = ciphString.getBytes();
        userName = HexCipher.decryptFromHex(
            81, userName, ciphString.length());
        _user = new String(userName);
      }
    } else if (container instanceof JFrame) {
      if (user == null || user.length() < 2) {
        _user = "";
      } else {
        ciphString = user;
        if (!ciphString.startsWith("@")) {
          userName = ciphString.getBytes();
          userName = HexCipher.decryptFromHex(
              81, userName, ciphString
                  .length());
          _user = new String(userName);
        } else
          _user = ciphString.substring(1);
      }
    }

    _host = getServerAddress();

    loadParameters();

    messages = context.getStrings();

    context.settingsPanel = new SettingsPanel(context);
    statusPanel.add(context.settingsPanel);

    final Command enableCallback = new DialogClosedHandler(
        this, this);

    // trigger wraps enableCallback and is queued on connectionState before either login path below
    // starts.
    Command trigger = new LoginErrorHandler(this, this,
        enableCallback);

    if (_host == null) {
      System.out.println("Containor error");
    }
    serverSettings.host.value = _host;

    taskQueue.addRequest(trigger, state.connectionState, 9999999, null,
        null);

    /*
     * Perform login attempt
     */
    if (state.serverMode.value) {
      context.showMessage(messages.getString("information"), messages
          .getString("login_processing"));
      // In server mode the stored settings are not reset before logging in
      context.getConnection().reset();
      serverSettings.host.setValue(_host);
      serverSettings.user.setValue(_user);
      serverSettings.password.setValue(_password);
      taskQueue.addRequest(loginCallback, state.userSession, 9999999, null,
          null);
      controller = context.getMainControl();
      controller.initSession(null);
    } else {
      // With no password, the page asks for credentials and shows ftpPort's text, which is either
      // empty or the connection failure message from loadWebConf.
      if (_password == null || _password.equals(""))
      {
        LoginSettingsPage configPage = new LoginSettingsPage(context,
            state.ftpPort.value, enableCallback);
        context.dialogs.show(configPage);
      } else {
        context.showMessage(messages.getString("information"),
            messages.getString("login_processing"));
        login(_host, _user, _password);
      }
    }
  }

  /**
   * Resets the stored settings and attempts to log in to the server.
   * 
   * @param host
   *          server address
   * @param username
   *          user name
   * @param password
   *          password
   */
  public final void login(String host, String username, String password) {
    // Clears the connection, form, config and state before storing the new credentials, so nothing
    // from an earlier session remains. Clearing loaded makes finishLoading treat the next load as
    // the first.
    context.getConnection().reset();
    serverSettings.resetFields();
    config.resetItems();
    state.resetState();
    loaded = false;

    serverSettings.host.setValue(host);
    serverSettings.user.setValue(username);
    serverSettings.password.setValue(password);

    // loginCallback is queued on userSession before initSession starts the session.
    taskQueue.addRequest(loginCallback, state.userSession, 9999999, null,
        null);

    controller = context.getMainControl();
    controller.initSession(null);
  }

  public final void notifyController() {
    // controller is set only by the login paths, so nothing is disconnected before a login.
    if (controller != null)
      controller.disconnect(1, "");
  }

  public final void clearState() {
    config.resetItems();
    state.resetState();
  }

  /**
   * Applies the retrieved device settings to the view.
   */
  public final void initView() {
    // productId is the first three characters of serialNum, so serialNum needs at least three
    // characters. Capabilities are loaded from productId before the support flags and the menu are
    // built.
    state.productId.setValue(config.serialNum.value.substring(0, 3));
    state.capabilities.load(state.productId.value);

    /* Set the model privilege */
    config.updateSupportFlags();

    context.menuTree.buildMenu();
    /* Confirm enabled */
    boolean enable = !config.hasCamSettings.value
        || config.accessRightArr.hasAccessRight(config.accessRightArr.currentIndex,
            (byte) 7);
    context.settingsPanel.setTransferEnabled(enable);
    context.settingsPanel.setApplyEnabled(!config.cameraCount.isChannelSet(589894)
        || config.showFullMenu);

    context.refreshView();
    state.bitrateLimit.value = DeviceSettings.getBitrateLimit(state.productId.value, config.videoFormat.value,
        config.cameraCount.getCount(), config.recImageSize.value);

    // The format warning is shown at most once, and only when this channel flag is set and some
    // listed disk has status 3.
    if (config.cameraCount.isChannelSet(262145)) {
      String message = AppContext.toHtml(
          "<font color =  \"#ff0000\">"
              + messages.getString("disk_not_format_detected")
              + "</font>\n"
              + "<font color =  \"#000000\">"
              + messages.getString("do_you_want_to_format_it_now")
              + "</font>\n");

      ConfirmDialog warningPage = new ConfirmDialog(context,
          messages.getString("warning"), message,
          new SessionCheckHandler(this, this));

      // The loop runs up to diskCount, so diskList must hold at least that many entries; null
      // entries are skipped.
      for (int i = 0; i < state.diskCount.value; i++) {
        DiskInfo info = (DiskInfo) state.diskList.entries.get(i);
        if (info == null)
          continue;
        if (info.status == 3) {
          context.dialogs.show(warningPage);
          break;
        }
      }
    }

    state.mouseX.value = 0;
    state.mouseY.value = 0;

    /* Start to send keepalive message */
    controller.startKeepAlive();

    Component container;
    container = context.dialogs.getContainer();
    if (container instanceof JFrame) {
      // A model starting with "CL" gets empty.png and one without "CL" gets logo.png. A model with
      // "CL" further in, such as "XCL", keeps the current icon.
      if (getModel().indexOf("CL") == 0) {
        ((JFrame) container).setIconImage(new ImageIcon(getClass()
            .getResource("/com/Drawable/empty.png")).getImage());
      } else if (getModel().indexOf("CL") < 0) {
        ((JFrame) container).setIconImage(new ImageIcon(getClass()
            .getResource("/com/Drawable/logo.png")).getImage());
      }
    }
  }

  private String getModel() {
    return config.modelNumber.value;
  }

  // //////////////////////////////////////////////////////////////////////////

  private void initComponents() {
    // navPanel and viewPanel sit side by side in innerSplit, which sits above statusPanel in
    // outerSplit. outerSplit scrolls inside the scroll pane on the layered pane's default layer.
    this.layeredPane = new JLayeredPane();
    this.scrollPane = new JScrollPane();
    this.outerSplit = new JSplitPane();
    this.innerSplit = new JSplitPane();
    this.navPanel = new JPanel();
    this.viewPanel = new JPanel();
    this.statusPanel = new JPanel();

    // ======== this ========
    this.setPreferredSize(new Dimension(901, 590));
    // JLayeredPane has no layout manager, so this listener keeps the scroll pane sized to the
    // panel after its fixed 1010 by 620 start.
    this.layeredPane.addHierarchyBoundsListener(new AncestorResizeListener(this));

    // ======== outerSplit ========
    this.outerSplit.setDividerLocation(570);
    this.outerSplit.setDividerSize(3);
    this.outerSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
    // A resize weight of 1.0 gives all extra height to the top split, so the status panel keeps
    // its height.
    this.outerSplit.setResizeWeight(1.0);
    this.outerSplit.setMinimumSize(new Dimension(800, 600));
    this.outerSplit.setPreferredSize(new Dimension(800, 600));

    // ======== innerSplit ========
    this.innerSplit.setDividerLocation(200);
    this.innerSplit.setDividerSize(3);
    this.innerSplit.setMinimumSize(new Dimension(0, 0));

    // ======== navPanel ========
    this.navPanel.setMinimumSize(new Dimension(100, 480));
    this.navPanel.setLayout(new BorderLayout());
    this.innerSplit.setLeftComponent(this.navPanel);

    // ======== viewPanel ========
    this.viewPanel.setMinimumSize(new Dimension(640, 480));
    this.viewPanel.setLayout(new BorderLayout());
    this.innerSplit.setRightComponent(this.viewPanel);
    this.outerSplit.setTopComponent(this.innerSplit);

    // ======== statusPanel ========
    this.statusPanel.setMinimumSize(new Dimension(0, 80));
    this.statusPanel.setPreferredSize(new Dimension(0, 0));
    this.statusPanel.setLayout(new BorderLayout());
    this.outerSplit.setRightComponent(this.statusPanel);

    // Add the scrollPanel to display everything
    this.scrollPane.setViewportView(this.outerSplit);
    this.scrollPane.setBounds(0, 0, 1010, 620);

    this.layeredPane.add(this.scrollPane, JLayeredPane.DEFAULT_LAYER);

    GroupLayout thisLayout = new GroupLayout(this);
    this.setLayout(thisLayout);
    // GroupLayout lets the layered pane stretch from its preferred 1028 by 636 to any size the
    // panel gets.
    thisLayout.setHorizontalGroup(thisLayout.createParallelGroup(
        GroupLayout.Alignment.LEADING).addComponent(this.layeredPane, -1, 1028, Short.MAX_VALUE));
    thisLayout.setVerticalGroup(thisLayout.createParallelGroup(
        GroupLayout.Alignment.LEADING).addComponent(this.layeredPane, -1, 636, Short.MAX_VALUE));
  }

  // //////////////////////////////////////////////////////////////////////////

  /* Keeps the scroll pane sized to the panel. */
  static void resizeScrollPane(MainPanel panel, HierarchyEvent event) {
    // The scroll pane is sized to the panel's own width and height from the origin; invalidate
    // marks the layout for the next validation.
    Rectangle bounds = panel.getBounds();
    panel.scrollPane.setBounds(0, 0, bounds.width, bounds.height);
    panel.invalidate();
  }

  /* Replaces the page shown in the view panel. */
  static void showPage(MainPanel panel, BaseSettingsPanel page) {
    // The old page is hidden and released before it is removed, and the new page is reloaded
    // before it is added, so viewPanel holds one page at a time; validate lays it out.
    if (panel.context.currentPage != null) {
      panel.context.currentPage.onHide();
      panel.context.currentPage.release();
      panel.viewPanel.remove(panel.context.currentPage);
      panel.context.currentPage = null;
    }
    panel.context.currentPage = page;
    page.reload();
    panel.viewPanel.add(page);
    panel.viewPanel.validate();
  }

  static JApplet findApplet(MainPanel panel) {
    // Walks up the parent chain from the panel and returns the first applet found, or null when
    // the panel is not inside one.
    for (Component component = panel; component != null; component = component.getParent()) {
      if (component instanceof JApplet) {
        return (JApplet) component;
      }
    }
    return null;
  }

  static JFrame findFrame(MainPanel panel) {
    // Same walk as findApplet, returning the first JFrame or null.
    for (Component component = panel; component != null; component = component.getParent()) {
      if (component instanceof JFrame) {
        return (JFrame) component;
      }
    }
    return null;
  }

  static void finishLoading(MainPanel panel) {
    // The start request is sent on every call. The first-load work runs only while loaded is
    // false: it picks dialog request 27 when this channel flag is set and the full menu is off,
    // otherwise 0, and then sets ready.
    panel.controller.sendStartRequest();
    if (!panel.loaded) {
      if (!panel.config.showFullMenu && panel.config.cameraCount.isChannelSet(589894)) {
        panel.context.dialogs.resetAndRequest(27);
      } else {
        panel.context.dialogs.resetAndRequest(0);
      }
      panel.ready = true;
    }
  }

  static boolean markLoaded(MainPanel panel, boolean value) {
    // Sets loaded whatever value is passed and always returns true.
    panel.loaded = true;
    return true;
  }

  // //////////////////////////////////////////////////////////////////////////

  private Command            loginCallback;

  Command      settingCallback;

  Command refreshCallback;
}
