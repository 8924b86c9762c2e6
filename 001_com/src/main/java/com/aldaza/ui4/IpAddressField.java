/*
 * Builds a dotted four-part address entry from four borderless, centred text fields separated by
 * dot labels inside a bordered white panel. Each field's text goes through a MaxValueDocument that
 * is given the field to its right. One key handler serves all four fields, and so does one
 * document listener while a callback is set. setMode sets the cap on the first part and which
 * fields stay editable, and setEnabled respects that mode. Values come in as a dotted string or a
 * byte array and go out as a dotted string, a byte array or an int array, with blank fields read
 * as zero.
 */
package com.aldaza.ui4;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentListener;

public final class IpAddressField extends JPanel {
    private JLabel dot1Label;
    private JLabel dot2Label;
    private JLabel dot3Label;
    private JTextField octet1Field;
    private JTextField octet2Field;
    private JTextField octet3Field;
    private JTextField octet4Field;
    /**
     * Index 0 is the leftmost part; the constructor fills all four slots before any method reads
     * them.
     */
    public JTextField[] octetFields = new JTextField[4];
    /**
     * Starts at 0. Mode 1 raises the first part's cap, and mode 2 changes which fields setMode and
     * setEnabled touch.
     */
    private byte mode = 0;
    /**
     * The same GridKeyNavigator instance is added to all four fields.
     */
    private KeyAdapter keyHandler = new GridKeyNavigator(this);
    /**
     * Package-private; setCallback and clearCallback set and clear it together with attaching and
     * removing documentHandler.
     */
    Command callback = null;
    /**
     * One TextChangeListener shared by all four documents; it is attached only by setCallback.
     */
    private DocumentListener documentHandler = new TextChangeListener(this);

    public IpAddressField() {
        octet1Field = new JTextField();
        dot1Label = new JLabel();
        octet2Field = new JTextField();
        dot2Label = new JLabel();
        octet3Field = new JTextField();
        dot3Label = new JLabel();
        octet4Field = new JTextField();

        setBackground(new Color(255, 255, 255));
        setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));

        octet1Field.setHorizontalAlignment(SwingConstants.CENTER);
        octet1Field.setBorder(null);
        octet1Field.addFocusListener(new GridFocusListener(this));

        dot1Label.setText(".");

        octet2Field.setHorizontalAlignment(SwingConstants.CENTER);
        octet2Field.setBorder(null);
        octet2Field.addFocusListener(new FocusGainedListener(this));

        dot2Label.setText(".");

        octet3Field.setHorizontalAlignment(SwingConstants.CENTER);
        octet3Field.setBorder(null);
        octet3Field.addFocusListener(new ThirdOctetFocusListener(this));

        dot3Label.setText(".");

        octet4Field.setHorizontalAlignment(SwingConstants.CENTER);
        octet4Field.setBorder(null);
        octet4Field.addFocusListener(new FourthOctetFocusListener(this));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        // Fields and dots sit in one row with zero gaps; the first two fields ask for 26 and 25
        // pixels, the other two for their default width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(octet1Field, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(dot1Label)
                                .addGap(0, 0, 0)
                                .addComponent(octet2Field, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(dot2Label)
                                .addGap(0, 0, 0)
                                .addComponent(octet3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(dot3Label)
                                .addGap(0, 0, 0)
                                .addComponent(octet4Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        // Linking gives the four fields one common width, the largest of their preferred widths,
        // so the 26 and 25 hints do not leave them unequal.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{octet1Field, octet2Field, octet3Field, octet4Field});
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(octet1Field, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .addComponent(dot1Label)
                                .addComponent(dot2Label)
                                .addComponent(octet3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(octet4Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(dot3Label)
                                .addComponent(octet2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        // All four fields likewise get one common height, the largest preferred height among them.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{octet1Field, octet2Field, octet3Field, octet4Field});

        octetFields[0] = octet1Field;
        octetFields[1] = octet2Field;
        octetFields[2] = octet3Field;
        octetFields[3] = octet4Field;

        // Each document is built with the field to its right, and the last one with null.
        for (int i = 0; i < octetFields.length; i++) {
            JTextField nextField = null;
            if (i + 1 < octetFields.length) {
                nextField = octetFields[i + 1];
            }
            // Listeners added later must go on these replacement documents, which setCallback does
            // by asking each field for its current document.
            octetFields[i].setDocument(new MaxValueDocument(nextField));
            octetFields[i].addKeyListener(keyHandler);
        }
        // Must follow the loop: setMode casts field 0's document to MaxValueDocument, which would
        // fail on the default document. Mode 0 caps the first part at 223.
        setMode((byte) 0);
    }

    public final void clearFields() {
        for (int i = 0; i < octetFields.length; i++) {
            octetFields[i].setText("");
        }
    }

    /**
     * Enables or disables the fourth field alone.
     */
    public final void setLastFieldEnabled(int index, boolean enabled) {
        if (3 >= octetFields.length) {
            return;
        }
        octetFields[3].setEnabled(enabled);
    }

    /**
     * Mode 2 disables fields 0 to 2 here; this method only ever disables them, so a later setMode
     * leaves them as they are.
     */
    public final void setMode(byte b) {
        mode = b;
        // Mode 1 lets the first part reach 255; every other mode, including 0 and 2, caps it at
        // 223.
        if (mode == 1) {
            ((MaxValueDocument) octetFields[0].getDocument()).maxValue = 255;
        } else {
            ((MaxValueDocument) octetFields[0].getDocument()).maxValue = 223;
        }
        if (mode == 2) {
            for (int i = 0; i < 3; i++) {
                octetFields[i].setEnabled(false);
            }
        }
    }

    /**
     * The dot needs the regex escape. Input that does not split into exactly four parts, e.g.
     * "10.0.0", leaves every field unchanged; split drops trailing empty parts, so "10.0.0." also
     * has three parts and is ignored.
     */
    public final void setAddress(String address) {
        String[] parts = address.split("\\.");
        if (parts.length == octetFields.length) {
            for (int i = 0; i < octetFields.length; i++) {
                octetFields[i].setText(parts[i]);
            }
        }
    }

    /**
     * A null array or one shorter than four bytes is ignored; each byte is shown after passing
     * through AppContext.toUnsigned.
     */
    public final void setOctets(byte[] octets) {
        if ((octets == null) || (octets.length < 4)) {
            return;
        }
        for (int i = 0; i < octetFields.length; i++) {
            octetFields[i].setText("" + AppContext.toUnsigned(octets[i]));
        }
    }

    /**
     * Joins the trimmed texts with dots without checking them; blank fields leave empty segments,
     * e.g. "192", "", "1", "" give "192..1.".
     */
    public final String getAddress() {
        String address = octetFields[0].getText().trim() + ".";
        for (int i = 1; i < octetFields.length; i++) {
            address += octetFields[i].getText().trim();
            if (i != octetFields.length - 1) {
                address += ".";
            }
        }
        return address;
    }

    /**
     * The caller supplies an array with at least four slots. Blank text stores 0, and text that
     * fails to parse leaves its slot unchanged because the exception is swallowed. The cast keeps
     * the low eight bits, so 200 is stored as -56.
     */
    public final void getOctets(byte[] octets) {
        for (int i = 0; i < octetFields.length; i++) {
            try {
                String text = octetFields[i].getText().trim();
                if (text.equals("")) {
                    octets[i] = 0;
                } else {
                    octets[i] = (byte) Integer.parseInt(text);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same rules as getOctets, but the parsed int is stored as is, so 200 stays 200 and nothing
     * here limits the range.
     */
    public final void getOctetInts(int[] octets) {
        for (int i = 0; i < octetFields.length; i++) {
            try {
                String text = octetFields[i].getText().trim();
                if (text.equals("")) {
                    octets[i] = 0;
                } else {
                    octets[i] = Integer.parseInt(text);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * In mode 2 only the fourth field follows the enabled state, so the three that setMode
     * disabled stay disabled; the dot labels always follow it.
     */
    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mode == 2) {
            octetFields[3].setEnabled(enabled);
        } else {
            JTextField[] fields = octetFields;
            int length = fields.length;
            for (int i = 0; i < length; i++) {
                JTextField field = fields[i];
                field.setEnabled(enabled);
            }
        }
        dot1Label.setEnabled(enabled);
        dot2Label.setEnabled(enabled);
        dot3Label.setEnabled(enabled);
    }

    /**
     * The listener goes on the documents the fields hold at this moment; calling this again while
     * a callback is set adds documentHandler to each document a second time.
     */
    public final void setCallback(Command command) {
        callback = command;
        for (int i = 0; i < octetFields.length; i++) {
            octetFields[i].getDocument().addDocumentListener(documentHandler);
        }
    }

    /**
     * Removes the shared listener from all four documents, so text changes stop reaching it.
     */
    public final void clearCallback() {
        callback = null;
        for (int i = 0; i < octetFields.length; i++) {
            octetFields[i].getDocument().removeDocumentListener(documentHandler);
        }
    }

    /**
     * True only when each field holds non-blank text; the digits are not parsed or range-checked
     * here.
     */
    public final boolean isComplete() {
        for (int i = 0; i < octetFields.length; i++) {
            try {
                String text = octetFields[i].getText().trim();
                if (text.equals("")) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    // Selects the whole text of the octet field that gained focus.
    static void handleFocus(IpAddressField owner, FocusEvent event) {
        JTextField source = (JTextField) event.getSource();
        source.selectAll();
    }
}
