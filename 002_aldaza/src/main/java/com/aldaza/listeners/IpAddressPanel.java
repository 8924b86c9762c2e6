/*
 * Edits an IPv4-style address in four text fields separated by dot labels and kept in the segments
 * array in order. Each field gets a SegmentDocument chained to the next field, a shared
 * DigitKeyAdapter and a focus listener that selects its text. Values go in through setDotted or
 * setBytes and come out through readBytes; attachHandler stores the handler and hooks one shared
 * document listener onto all four documents, and detachHandler undoes both. setMode caps the first
 * segment and, in mode 2, locks the first three.
 */
package com.aldaza.listeners;

import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

import com.aldaza.codec.AppContext;
import com.aldaza.task.BackgroundTask;

public final class IpAddressPanel extends JPanel {
    private JLabel dotLabel1;
    private JLabel dotLabel2;
    private JLabel dotLabel3;
    private JTextField segment1;
    private JTextField segment2;
    private JTextField segment3;
    private JTextField segment4;
    /**
     * Fields in display order; chaining, setBytes and readBytes all rely on index 0 being the
     * leftmost field.
     */
    public JTextField[] segments = new JTextField[4];
    /**
     * Mode 1 lets the first segment reach 255, mode 2 also locks the first three segments, and any
     * other value caps the first at 223.
     */
    private byte mode = 0;
    private KeyAdapter keyHandler = new DigitKeyAdapter(this);
    /**
     * Set by attachHandler and cleared by detachHandler.
     */
    BackgroundTask handler = null;
    private DocumentListener documentListener = new SegmentDocumentListener(this);

    public IpAddressPanel() {
        super();
        this.segment1 = new JTextField();
        this.dotLabel1 = new JLabel();
        this.segment2 = new JTextField();
        this.dotLabel2 = new JLabel();
        this.segment3 = new JTextField();
        this.dotLabel3 = new JLabel();
        this.segment4 = new JTextField();
        setBackground(new java.awt.Color(255, 255, 255));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        this.segment1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        this.segment1.setBorder(null);
        this.segment1.addFocusListener(new FirstSegmentFocus(this));
        this.dotLabel1.setText(".");
        this.segment2.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        this.segment2.setBorder(null);
        this.segment2.addFocusListener(new SecondSegmentFocus(this));
        this.dotLabel2.setText(".");
        this.segment3.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        this.segment3.setBorder(null);
        this.segment3.addFocusListener(new ThirdSegmentFocus(this));
        this.dotLabel3.setText(".");
        this.segment4.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        this.segment4.setBorder(null);
        this.segment4.addFocusListener(new FourthSegmentFocus(this));
        GroupLayout ipGroup = new GroupLayout(this);
        setLayout(ipGroup);
        ipGroup.setHorizontalGroup(ipGroup.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(ipGroup.createSequentialGroup().addComponent(this.segment1, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE).
                        addGap(0, 0, 0).
                        addComponent(this.dotLabel1).
                        addGap(0, 0, 0).
                        addComponent(this.segment2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).
                        addGap(0, 0, 0).
                        addComponent(this.dotLabel2).
                        addGap(0, 0, 0).
                        addComponent(this.segment3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                        addGap(0, 0, 0).
                        addComponent(this.dotLabel3).
                        addGap(0, 0, 0).
                        addComponent(this.segment4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        // Axis 0 is horizontal in SwingConstants, so all four fields share one width despite the
        // 26 and 25 given above.
        ipGroup.linkSize(0, new java.awt.Component[]{this.segment1, this.segment2, this.segment3, this.segment4});
        ipGroup.setVerticalGroup(ipGroup.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(ipGroup.createParallelGroup(GroupLayout.Alignment.BASELINE).
                        addComponent(this.segment1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).
                        addComponent(this.dotLabel1).
                        addComponent(this.dotLabel2).
                        addComponent(this.segment3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                        addComponent(this.segment4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                        addComponent(this.dotLabel3).
                        addComponent(this.segment2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        // Axis 1 is vertical, giving all four fields the same height.
        ipGroup.linkSize(1, new java.awt.Component[]{this.segment1, this.segment2, this.segment3, this.segment4});
        this.segments[0] = this.segment1;
        this.segments[1] = this.segment2;
        this.segments[2] = this.segment3;
        this.segments[3] = this.segment4;
        // Each field's document points at the next field and the last at null; these must be
        // SegmentDocuments before setMode runs, since it casts the first one.
        for (int ddx = 0; ddx < this.segments.length; ddx++) {
            JTextField chain = null;
            if ((ddx + 1) < this.segments.length) {
                chain = this.segments[ddx + 1];
            }
            this.segments[ddx].setDocument(new SegmentDocument(chain));
            this.segments[ddx].addKeyListener(this.keyHandler);
        }
        // Applies mode 0, so the first segment starts capped at 223.
        setMode((byte) 0);
    }

    public final void clearSegments() {
        for (int dx = 0; dx < this.segments.length; dx++) {
            this.segments[dx].setText("");
        }
    }

    /**
     * Leaving mode 2 does not re-enable the first three fields here; setEnabled does that in the
     * other modes.
     */
    public final void setMode(byte option) {
        this.mode = option;
        if (this.mode == 1) {
            ((SegmentDocument) this.segments[0].getDocument()).maxLength = 255;
        } else {
            ((SegmentDocument) this.segments[0].getDocument()).maxLength = 223;
        }
        if (this.mode == 2) {
            for (int cx = 0; cx < 3; cx++) {
                this.segments[cx].setEnabled(false);
            }
        }
    }

    public final void setDotted(String ipString) {
        String[] parts = ipString.split("\\.");
        if (parts.length == this.segments.length) {
            for (int cx = 0; cx < this.segments.length; cx++) {
                this.segments[cx].setText(parts[cx]);
            }
        }
    }

    public final void setBytes(byte[] value) {
        // null or fewer than four bytes leave the fields unchanged; only the first four bytes are
        // shown, each converted by AppContext.byteToString.
        if (value == null) {
            return;
        }
        if (value.length < 4) {
            return;
        }
        for (int cx = 0; cx < this.segments.length; cx++) {
            this.segments[cx].setText(AppContext.byteToString(value[cx]) + "");
        }
    }

    /**
     * value needs room for four bytes. A blank field stores 0 and a number is cast to byte, so 255
     * is stored as -1 and 300 as 44. Any exception for one field, such as text that is not a
     * number, is swallowed and leaves that element as it was.
     */
    public final void readBytes(byte[] value) {
        for (int cx = 0; cx < this.segments.length; cx++) {
            try {
                String segmentTrimmedText = this.segments[cx].getText().trim();
                if (segmentTrimmedText.equals("")) {
                    value[cx] = 0;
                } else {
                    value[cx] = (byte) Integer.parseInt(segmentTrimmedText);
                }
            } catch (Exception exception) {
            }
        }
    }

    @Override
    public final void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.mode == 2) {
            this.segments[3].setEnabled(isEnabled);
        } else for (JTextField segment : this.segments) {
            segment.setEnabled(isEnabled);
        }
        this.dotLabel1.setEnabled(isEnabled);
        this.dotLabel2.setEnabled(isEnabled);
        this.dotLabel3.setEnabled(isEnabled);
    }

    /**
     * Each call adds the shared listener to every document again, so attaching twice registers it
     * twice.
     */
    public final void attachHandler(BackgroundTask handler1) {
        this.handler = handler1;
        for (int dx = 0; dx < this.segments.length; dx++) {
            this.segments[dx].getDocument().addDocumentListener(documentListener);
        }
    }

    public final void detachHandler() {
        this.handler = null;
        for (int dx = 0; dx < this.segments.length; dx++) {
            this.segments[dx].getDocument().removeDocumentListener(documentListener);
        }
    }

    // Selects the whole text of the segment that gained focus.
    static void selectSegment(IpAddressPanel panel, FocusEvent event) {
        ((JTextField) event.getSource()).selectAll();
    }
}
