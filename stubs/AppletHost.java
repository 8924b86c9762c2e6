package stubs;

import com.aldaza.exe.SettingPageApplet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

/**
 * AppletHost: does the browser's part for SettingPageApplet and no more. It gives the applet a code
 * base (the stand-in's address) and the page's parameters, calls init and start, and stop and
 * destroy when the window closes.
 *
 * <pre>java -cp target/classes stubs.AppletHost http://127.0.0.1:PORT/ [name=value ...]</pre>
 *
 * The parameters are passed as a page would carry them (user and pwd in the page's encoded form).
 */
public final class AppletHost implements AppletStub {

    private final URL codeBase;
    private final Map<String, String> parameters;

    AppletHost(URL codeBase, Map<String, String> parameters) {
        this.codeBase = codeBase;
        this.parameters = parameters;
    }

    public static void main(String[] args) throws MalformedURLException {
        Map<String, String> parameters = new HashMap<String, String>();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            if (eq > 0)
                parameters.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        final SettingPageApplet applet = new SettingPageApplet();
        applet.setStub(new AppletHost(new URL(args[0]), parameters));
        final JFrame frame = new JFrame("SettingPageApplet");
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().setPreferredSize(new Dimension(900, 630));
        frame.getContentPane().add(applet, BorderLayout.CENTER);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
            }
        });
        applet.init();
        frame.pack();
        frame.setVisible(true);
        applet.start();
    }

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return codeBase;
    }

    public URL getCodeBase() {
        return codeBase;
    }

    public String getParameter(String name) {
        return parameters.get(name);
    }

    public AppletContext getAppletContext() {
        return null;
    }

    public void appletResize(int width, int height) {
    }
}
