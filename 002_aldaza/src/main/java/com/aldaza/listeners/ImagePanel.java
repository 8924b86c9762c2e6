/*
 * Shows the current decoded video frame fitted to the panel, with two optional layers stacked over
 * it: a SlidePanel toggled by showLeftPanel and an OverlayPanel toggled by setRightVisible.
 * setContext must run before a frame can be drawn, since it supplies the session, settings and
 * scheduler and passes the context to both layers. Each paint converts the frame for selectedIndex
 * to RGB, sizes this panel and the visible layers to the fitted image, stores the overlay size in
 * the settings, then paints the layers on top.
 */
package com.aldaza.listeners;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.buffer.FrameDecoder;
import com.aldaza.codec.AppContext;
import com.aldaza.task.Bitmap;
import com.aldaza.task.BackgroundTask;
import com.aldaza.task.JobQueue;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.MemoryImageSource;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public final class ImagePanel extends JPanel {
    private SlidePanel settingsView;
    private OverlayPanel overlayPanel;
    private Image image = null;
    /**
     * Both sizes start from getWidth and getHeight, which are zero before layout; paint replaces
     * them with the fitted frame size.
     */
    private int imageWidth = getWidth();
    private int imageHeight = getHeight();
    private float scale = 1.0f;
    DeviceState session;
    private DeviceSettings settings;
    private AppContext source;
    /**
     * -1 means no selection; the value is passed to toRgb on every paint.
     */
    int selectedIndex = -1;
    /**
     * Scheduler used by selectIndex; setContext fills it only if nothing has been set yet.
     */
    JobQueue selected = null;
    private boolean leftVisible = false;
    private boolean rightVisible = false;
    boolean animating = false;
    public BackgroundTask handler = new ImageHandler(this, this);

    public ImagePanel() {
        super();
        this.overlayPanel = new OverlayPanel();
        this.settingsView = new SlidePanel();
        // Each layer gets an empty GroupLayout with a 416 by 328 preferred gap that may grow
        // without limit, so it has a preferred size without children.
        GroupLayout group = new GroupLayout(this.overlayPanel);
        this.overlayPanel.setLayout(group);
        group.setHorizontalGroup(group.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 416, Short.MAX_VALUE));
        group.setVerticalGroup(group.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 328, Short.MAX_VALUE));
        GroupLayout group1 = new GroupLayout(this.settingsView);
        this.settingsView.setLayout(group1);
        group1.setHorizontalGroup(group1.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 416, Short.MAX_VALUE));
        group1.setVerticalGroup(group1.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 328, Short.MAX_VALUE));
        // Both layers sit in parallel groups of this panel's layout, so they overlap and cover the
        // same area rather than sitting side by side.
        group1 = new GroupLayout(this);
        setLayout(group1);
        group1.setHorizontalGroup(group1.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(this.settingsView, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addGroup(group1.createParallelGroup(GroupLayout.Alignment.LEADING).
                        addComponent(this.overlayPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        group1.setVerticalGroup(group1.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(this.settingsView, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addGroup(group1.createParallelGroup(GroupLayout.Alignment.LEADING).
                        addComponent(this.overlayPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Both flags are still false here, so both layers start hidden and disabled.
        this.settingsView.setVisible(leftVisible);
        this.settingsView.setEnabled(leftVisible);
        this.overlayPanel.setVisible(rightVisible);
        this.overlayPanel.setEnabled(rightVisible);
    }

    /**
     * state must not be null; the session and settings read here are what paint needs to draw a
     * frame and store the overlay size.
     */
    public final void setContext(AppContext state) {
        this.source = state;
        this.session = this.source.getSession();
        this.settings = this.source.getSettings();
        if (this.selected == null) {
            this.selected = this.source.getRequestScheduler();
        }
        this.settingsView.setContext(this.source);
        this.overlayPanel.setContext(this.source);
    }

    public final void setRightVisible(boolean newValue) {
        this.rightVisible = newValue;
        this.overlayPanel.setVisible(this.rightVisible);
        this.overlayPanel.setEnabled(this.rightVisible);
    }

    public final void refreshRight() {
        if (this.rightVisible) {
            this.overlayPanel.refresh();
        }
    }

    /**
     * Showing the left layer runs setIndex, load and start in that order; hiding it only makes it
     * invisible and disabled.
     */
    public final void showLeftPanel(boolean sessionValue, int privacyValue) {
        leftVisible = sessionValue;
        settingsView.setVisible(leftVisible);
        settingsView.setEnabled(leftVisible);
        if (leftVisible) {
            settingsView.setIndex(privacyValue);
            settingsView.load();
            settingsView.start();
        }
    }

    public final void resetLeft() {
        settingsView.refresh();
    }

    public final void setLeftFlag(boolean flagValue) {
        settingsView.setFlag(flagValue);
    }

    /**
     * A value of -1 or less only stores the index; anything higher sets animating and queues a
     * FlashTask, so a scheduler must already be set.
     */
    public final void selectIndex(int newSize) {
        this.selectedIndex = newSize;
        if (this.selectedIndex > -1) {
            this.animating = true;
            this.selected.enqueue(new FlashTask(this, this), null, 500, null, null);
        }
    }

    /**
     * animating is cleared only for an index above -1; the left layer loses its selection whenever
     * it is visible.
     */
    public final void deselectIndex(int index) {
        this.selectedIndex = index;
        if (this.selectedIndex > -1) {
            this.animating = false;
        }
        if (this.leftVisible) {
            this.settingsView.clearSelection();
        }
    }
    @Override
    public final void paint(Graphics paintGraphics) {
        super.paint(paintGraphics);
        FrameDecoder decoder;
        int[] pixels;
        // The frame is skipped when there is no session, no decoder or no pixels for
        // selectedIndex, but visible layers are still painted.
        if (this.session != null && (decoder = this.session.frameDecoder) != null
                && (pixels = decoder.toRgb(this.selectedIndex)) != null) {
            Bitmap bitmap = this.session.video.bitmap;
            this.image = createImage(new MemoryImageSource(bitmap.width, bitmap.height, pixels, 0, bitmap.width));
            this.imageWidth = 0;
            this.imageHeight = getHeight();
            this.scale = (float) bitmap.width / bitmap.height;
            // fit the frame to the panel height, then shrink it to the width if it is too wide
            this.imageWidth = (int) (this.imageHeight * this.scale);
            // Example: a 640 by 480 frame gives scale 1.333; at panel height 300 the width is 400,
            // and if the panel is only 350 wide the size becomes 350 by 262.
            if (this.imageWidth >= getWidth()) {
                this.imageWidth = getWidth();
                this.imageHeight = (int) (this.imageWidth / this.scale);
            }
            // Zero sizes, as before layout, skip all resizing and drawing.
            if (this.imageWidth > 0 && this.imageHeight > 0) {
                Rectangle leftBounds;
                // Layers are resized only when their size differs, so repeated paints leave
                // matching bounds alone; the left layer then refits its contents.
                if (this.leftVisible && ((leftBounds = this.settingsView.getBounds()).width != this.imageWidth
                        || leftBounds.height != this.imageHeight)) {
                    this.settingsView.setBounds(0, 0, this.imageWidth, this.imageHeight);
                    this.settingsView.fitToBounds();
                }
                Rectangle rightBounds;
                if (this.rightVisible && ((rightBounds = this.overlayPanel.getBounds()).width != this.imageWidth
                        || rightBounds.height != this.imageHeight)) {
                    this.overlayPanel.setBounds(0, 0, this.imageWidth, this.imageHeight);
                    // Stores the overlay size in the settings so those values match the displayed
                    // image.
                    this.settings.privacyMaskScreenWidth.setValue(this.imageWidth);
                    this.settings.privacyMaskScreenHeight.setValue(this.imageHeight);
                }
                Rectangle panelBounds;
                if ((panelBounds = getBounds()).width != this.imageWidth || panelBounds.height != this.imageHeight) {
                    panelBounds.setSize(this.imageWidth, this.imageHeight);
                    setBounds(panelBounds);
                }
                // The image is drawn four pixels smaller at offset 2, leaving a 2-pixel margin on
                // every side.
                paintGraphics.drawImage(this.image.getScaledInstance(this.imageWidth - 4, this.imageHeight - 4, Image.SCALE_FAST), 2, 2, null);
            }
        }
        // Layers paint after the frame, so they appear on top of it.
        if (this.leftVisible) {
            this.settingsView.paintPanel(paintGraphics);
        }
        if (this.rightVisible) {
            this.overlayPanel.paintOverlay(paintGraphics);
        }
    }
}
