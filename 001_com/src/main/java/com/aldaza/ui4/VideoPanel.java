/*
 * Shows the decoded frame of one selected channel, scaled to fit the panel at the frame's display
 * aspect ratio, with four overlay panels stacked on top: a mask grid, a region selector, an object
 * overlay and a rule editor. bindPlayer must run first, since it supplies the device state, the
 * settings and the scheduler. selectFrame stores the channel index and queues a DrawHandler. paint
 * pulls pixels from the FrameDecoder, sizes the overlays and the panel itself to the frame, and
 * draws the image and the shown overlays. Most other methods toggle a flag or forward to one
 * overlay panel.
 */
package com.aldaza.ui4;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.codec.Size;
import com.aldaza.codec.VideoDimensionInfo;
import com.aldaza.ui3.TargetType;
import com.aldaza.ui3.RegionStyle;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.video.FrameDecoder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.MemoryImageSource;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

public final class VideoPanel extends JPanel {

    private Image frameImage = null;
    /**
     * Zero at construction because the panel has no size yet; paint recomputes both from the
     * aspect ratio and the panel size.
     */
    private int frameWidth = getWidth();
    private int frameHeight = getHeight();
    /**
     * Display width divided by display height, recomputed on each paint that has pixels.
     */
    private float frameScale = 1.0f;
    DeviceState session;
    private DeviceSettings context;
    private AppContext player;
    /**
     * Index into the per-channel arrays of session; below zero, paint draws no frame.
     */
    int frameIndex = -1;
    /**
     * Taken from the first bound player only; a later bindPlayer keeps the existing scheduler.
     */
    RequestScheduler callbacks = null;
    /**
     * gridShown and markersShown both drive gridPanel, in mode 0 and mode 1 respectively.
     */
    private boolean gridShown = false;
    private boolean markersShown = false;
    private boolean markerPanelShown = false;
    private boolean listShown = false;
    private MaskGridPanel gridPanel;
    private RegionSelectPanel markerPanel;
    private ObjectOverlayPanel listPanel;
    /**
     * Set true by selectFrame and false by deselectFrame, in both cases only for an index above
     * -1.
     */
    boolean decoding = false;
    /**
     * Buffer reused across paints on the streaming path and reallocated when the raw size changes;
     * on the other path it is replaced by the decoder's own array.
     */
    private int[] pixels;
    /**
     * The four flags share overlayPanel; showOverlayB sets overlayCShown, showOverlayC sets
     * overlayDShown and showOverlayD sets overlayBShown.
     */
    private boolean overlayAShown;
    private boolean overlayBShown;
    private boolean overlayCShown;
    private boolean overlayDShown;
    private RuleEditorPanel overlayPanel;
    /**
     * The image is inset by these margins on each side, so the drawing size is the frame size
     * minus twice the margin.
     */
    private int marginX;
    private int marginY;
    private int drawWidth;
    private int drawHeight;
    /**
     * Set once the overlay scale has first been pushed to VideoDimensionInfo and the rule editor,
     * together with the rule editor's sync of its shapes. Nothing here resets it, so that sync
     * happens once per panel; the scale alone is pushed again whenever the drawn size differs
     * from the rule editor's.
     */
    private boolean layoutApplied;
    public Command frameCallback;

    /**
     * Builds the four overlay panels with a 416 by 328 preferred size and stacks them over the
     * whole panel.
     */
    public VideoPanel() {
        MatteBorder selectedBorder = new MatteBorder(new Insets(5, 5, 5, 5), Color.green);
        EmptyBorder emptyBorder = new EmptyBorder(new Insets(5, 5, 5, 5));
        pixels = null;
        overlayAShown = false;
        overlayBShown = false;
        overlayCShown = false;
        overlayDShown = false;
        marginX = 2;
        marginY = 2;
        drawWidth = getWidth();
        drawHeight = getHeight();
        layoutApplied = false;
        // Its name is the one deselectFrame cancels on the scheduler.
        frameCallback = new RepaintHandler(this, this, "OnFrameDoneCallback");
        MarkDoneHandler frameReceivedCallback = new MarkDoneHandler(this, this, "On264FrameReceivedCallback");
        markerPanel = new RegionSelectPanel();
        gridPanel = new MaskGridPanel();
        listPanel = new ObjectOverlayPanel();
        overlayPanel = new RuleEditorPanel();

        setPreferredSize(new Dimension(416, 328));
        markerPanel.setPreferredSize(new Dimension(416, 328));

        GroupLayout markerLayout = new GroupLayout(markerPanel);
        markerPanel.setLayout(markerLayout);
        markerLayout.setHorizontalGroup(
                markerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 416, Short.MAX_VALUE)
        );
        markerLayout.setVerticalGroup(
                markerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 328, Short.MAX_VALUE)
        );

        GroupLayout gridLayout = new GroupLayout(gridPanel);
        gridPanel.setLayout(gridLayout);
        gridLayout.setHorizontalGroup(
                gridLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 416, Short.MAX_VALUE)
        );
        gridLayout.setVerticalGroup(
                gridLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 328, Short.MAX_VALUE)
        );

        overlayPanel.setPreferredSize(new Dimension(416, 328));
        GroupLayout overlayLayout = new GroupLayout(overlayPanel);
        overlayPanel.setLayout(overlayLayout);
        overlayLayout.setHorizontalGroup(
                overlayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 416, Short.MAX_VALUE)
        );
        overlayLayout.setVerticalGroup(
                overlayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 328, Short.MAX_VALUE)
        );

        // Each overlay is added in parallel on both axes, so all four cover the same area and
        // overlap rather than sit side by side.
        GroupLayout mainLayout = new GroupLayout(this);
        setLayout(mainLayout);
        mainLayout.setHorizontalGroup(
                mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(gridPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(markerPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(listPanel, GroupLayout.DEFAULT_SIZE, 416, Short.MAX_VALUE))
                        .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(overlayPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        mainLayout.setVerticalGroup(
                mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(gridPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(markerPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(listPanel, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE))
                        .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(overlayPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Every flag is still false here, so all overlays start hidden and disabled.
        gridPanel.setVisible(this.gridShown || this.markersShown);
        gridPanel.setEnabled(this.gridShown || this.markersShown);
        markerPanel.setVisible(this.markerPanelShown);
        markerPanel.setEnabled(this.markerPanelShown);
        listPanel.setVisible(this.listShown);
        listPanel.setEnabled(this.listShown);
        overlayPanel.setVisible(this.overlayAShown || this.overlayBShown || this.overlayCShown || this.overlayDShown);
        overlayPanel.setEnabled(this.overlayAShown || this.overlayBShown || this.overlayCShown || this.overlayDShown);
    }

    /**
     * Must run before selectFrame, showMarkers and any paint with a frame, since those read
     * session, context or callbacks, which stay null until then.
     */
    public final void bindPlayer(AppContext playerDialog) {
        player = playerDialog;
        session = playerDialog.getDeviceState();
        context = playerDialog.getDeviceSettings();
        if (callbacks == null) {
            callbacks = playerDialog.getRequestScheduler();
        }
        gridPanel.attachDevice(player);
        overlayPanel.setSession(player);
        markerPanel.bindProject(player);
        listPanel.loadIcon(player);
    }

    /**
     * This method and the next four only forward to listPanel.
     */
    public final void setPanelBounds(int x, int y, int width, int height) {
        listPanel.setRect(x, y, width, height);
    }

    public final void setPanelActive(boolean visible) {
        listPanel.setRectVisible(visible);
    }

    public final void setPanelEnabled(boolean visible) {
        listPanel.setLabelsVisible(visible);
    }

    public final void setItems(List regions) {
        listPanel.setRegions(regions);
    }

    public final void resetPanel(boolean visible) {
        listPanel.setIconVisible(visible);
    }

    /**
     * showEPanel and showDPanel store the flag that paint checks before sizing and drawing
     * listPanel or markerPanel.
     */
    public final void showEPanel(boolean shown) {
        this.listShown = shown;
        listPanel.setVisible(this.listShown);
        listPanel.setEnabled(this.listShown);
    }

    public final void showDPanel(boolean shown) {
        this.markerPanelShown = shown;
        markerPanel.setVisible(this.markerPanelShown);
        markerPanel.setEnabled(this.markerPanelShown);
    }

    public final void refreshDPanel() {
        if (this.markerPanelShown) {
            markerPanel.clearSelection();
        }
    }

    public final void updateEPanel(boolean highlighted) {
        if (this.listShown) {
            listPanel.setHighlighted(highlighted);
        }
    }

    /**
     * Showing switches gridPanel to mode 0 and passes alpha both as the bit index and to
     * loadBitmap before startRead and startWrite. Visibility follows gridShown alone, so hiding
     * the grid also hides gridPanel while markersShown is true.
     */
    public final void showGrid(boolean showEnabled, int alpha) {
        gridShown = showEnabled;
        gridPanel.setVisible(gridShown);
        gridPanel.setEnabled(gridShown);
        if (gridShown) {
            gridPanel.setMode(0);
            gridPanel.setBitIndex(alpha);
            gridPanel.loadBitmap(alpha);
            gridPanel.startRead();
            gridPanel.startWrite();
        }
    }

    public final void clearGrid() {
        gridPanel.loadCells();
    }

    public final void setGridMode(boolean showEnabled) {
        gridPanel.setAll(showEnabled);
    }

    /**
     * Each showOverlay method sets overlayPanel's visibility from its own flag only, so hiding one
     * hides the panel even while another flag is true; paint still sizes and paints it when any
     * flag is set.
     */
    public final void showOverlayA(boolean showEnabled, int opacity, RuleType area) {
        overlayAShown = showEnabled;
        overlayPanel.setVisible(overlayAShown);
        overlayPanel.setEnabled(overlayAShown);
        if (overlayAShown) {
            overlayPanel.setArea(opacity, area);
        }
    }

    /**
     * Sets overlayCShown, not overlayBShown; paint treats the four flags alike.
     */
    public final void showOverlayB(boolean showEnabled, int opacity, RuleType area) {
        overlayCShown = showEnabled;
        overlayPanel.setVisible(overlayCShown);
        overlayPanel.setEnabled(overlayCShown);
        if (overlayCShown) {
            overlayPanel.setArea(opacity, area);
        }
    }

    /**
     * Sets overlayDShown.
     */
    public final void showOverlayC(boolean showEnabled, int opacity, RuleType area) {
        overlayDShown = showEnabled;
        overlayPanel.setVisible(overlayDShown);
        overlayPanel.setEnabled(overlayDShown);
        if (overlayDShown) {
            overlayPanel.setArea(opacity, area);
        }
    }

    public final void resetOverlay() {
        overlayPanel.saveCurrent();
    }

    public final void refreshOverlay() {
        overlayPanel.clearRegion();
    }

    public final void setOverlayData(SlotArrays slots, Polyline area, int opacity) {
        overlayPanel.loadRegion(slots, area, opacity);
    }

    public final void clearOverlayItems() {
        overlayPanel.pushChangedAnalytic();
    }

    public final void resetOverlays() {
        overlayPanel.pushChangedMissing();
    }

    public final void updateOverlayLayout() {
        overlayPanel.pushChangedPlates();
    }

    public final void setOverlayStyle(RegionStyle style) {
        overlayPanel.setRegionStatus(style);
    }

    public final void setOverlayIndex(int index) {
        overlayPanel.syncMissingObjectArea(index);
    }

    public final void setOverlayListener(Command listener) {
        overlayPanel.setListener(listener);
    }

    /**
     * Sets overlayBShown.
     */
    public final void showOverlayD(boolean showEnabled, int opacity, RuleType area) {
        overlayBShown = showEnabled;
        overlayPanel.setVisible(overlayBShown);
        overlayPanel.setEnabled(overlayBShown);
        if (overlayBShown) {
            overlayPanel.setArea(opacity, area);
        }
    }

    public final void clearOverlayMode() {
        overlayPanel.restoreLine();
    }

    public final void layoutOverlay() {
        overlayPanel.clearLine();
    }

    public final void drawOverlay(SlotArrays slots, Link line, int rowCount, int colorIndex) {
        overlayPanel.loadLine(slots, line, rowCount, colorIndex);
    }

    public final void clearOverlayData() {
        overlayPanel.pushChangedLines();
    }

    public final void setOverlayOffset(int index) {
        overlayPanel.syncLineCrossing(index);
    }

    /** The working copy of the shown areas or lines taken from the device's, as a paint does first. */
    public final void syncOverlay() {
        overlayPanel.syncAreaData();
    }

    public final void enableOverlay(boolean analyzing) {
        overlayPanel.setAnalyzing(analyzing);
    }

    public final void setOverlayRegion(int row, int index, TargetType value) {
        overlayPanel.setTarget(row, index, value);
    }

    public final void setOverlayVisible(boolean animating) {
        overlayPanel.setAnimating(animating);
    }

    /**
     * Showing switches gridPanel to mode 1, starts the privacy mask and then notifies
     * context.privacyMaskArray, which throws a NullPointerException if bindPlayer has not run.
     */
    public final void showMarkers(boolean showEnabled, int alpha) {
        markersShown = showEnabled;
        gridPanel.setVisible(markersShown);
        gridPanel.setEnabled(markersShown);
        if (markersShown) {
            gridPanel.setMode(1);
            gridPanel.setBitIndex(alpha);
            gridPanel.startPrivacyMask();
            context.privacyMaskArray.notifyChanged();
        }
    }

    public final void setGridDrawing(boolean showEnabled) {
        gridPanel.setAll(showEnabled);
    }

    /**
     * A non-negative index needs the scheduler from bindPlayer; the DrawHandler is passed with 500
     * as the third argument and null for the rest.
     */
    public final void selectFrame(int frameIndex) {
        this.frameIndex = frameIndex;
        if (this.frameIndex > -1) {
            decoding = true;
            DrawHandler runnable = new DrawHandler(this, this);
            callbacks.addRequest(runnable, null, 500, null, null);
        }
    }

    /**
     * Stores the index as given: with -1, paint stops drawing a frame and decoding keeps its
     * value. Both named callbacks are cancelled whenever a scheduler exists, and gridPanel is
     * stopped if the grid or markers are shown.
     */
    public final void deselectFrame(int index) {
        frameIndex = index;
        if (frameIndex > -1) {
            decoding = false;
        }
        if (gridShown || markersShown) {
            gridPanel.stop();
        }
        if (callbacks != null) {
            callbacks.cancelByName("OnFrameDoneCallback");
            callbacks.cancelByName("On264FrameReceivedCallback");
        }
    }

    /**
     * Paints the children first, then the frame image, grid mask, region selection, object overlay
     * and rule overlay in that order, so each later layer draws over the earlier ones.
     */
    @Override
    public final void paint(Graphics g) {
        super.paint(g);
        // With no channel selected only the children are painted; the overlay paint calls below
        // are skipped too.
        if (frameIndex < 0) return;

        Graphics2D g2d = (Graphics2D) g;
        // The antialiasing hint replaces all hints on this Graphics and also applies to the
        // overlay drawing below.
        g2d.setRenderingHints(new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON));

        if (session != null) {
            FrameDecoder decoder = session.cameraLinkState;
            if (decoder != null) {
                // For preset values 2 and 4 the frame is fetched into the reused buffer while
                // streaming is active; for any other value the decoder's own pixel array is taken.
                if (session.presetBuffer.bytes[frameIndex] == 2 || session.presetBuffer.bytes[frameIndex] == 4) {
                    if (session.streamingActive) {
                        if (session.videoDecoder != null && session.channelInfos[frameIndex].value != 0L) {
                            Size rawSize = decoder.getRawSize(frameIndex);
                            // The buffer is reallocated only when the raw size changes, e.g. from
                            // 704 by 576 to 352 by 288, so steady streaming reuses one array.
                            if (pixels == null || pixels.length != (rawSize.width * rawSize.height)) {
                                pixels = new int[rawSize.width * rawSize.height];
                            }
                        }
                        decoder.fetchImage(frameIndex, pixels);
                    }
                } else {
                    pixels = decoder.getPixels(frameIndex);
                }

                // Without pixels nothing is drawn or resized, but the overlays below still paint.
                if (pixels != null) {
                    Size displaySize = decoder.getFrameSize(frameIndex);
                    Size rawSize = decoder.getRawSize(frameIndex);
                    // The image is built at raw size with a scan width equal to the raw width, so
                    // pixels must hold width times height values.
                    frameImage = createImage(new MemoryImageSource(rawSize.width, rawSize.height, pixels, 0, rawSize.width));
                    // Fit to height first, then to width. With a 704 by 576 display the ratio is
                    // about 1.222: a 328-pixel height gives width 400, kept if the panel is wider
                    // than 400; on a 380-wide panel the width becomes 380 and the height 310.
                    frameScale = (float) displaySize.width / displaySize.height;
                    frameWidth = 0;
                    frameHeight = getHeight();
                    frameWidth = (int) (frameHeight * frameScale);
                    if (frameWidth >= getWidth()) {
                        frameWidth = getWidth();
                        frameHeight = (int) (frameWidth / frameScale);
                    }

                    // Skipped while the computed frame has no area, e.g. before the panel's first
                    // layout.
                    if (frameWidth > 0 && frameHeight > 0) {
                        Rectangle bounds;
                        // Each shown overlay is moved to the frame rectangle at the panel's origin
                        // only when its size differs, so steady frames do not lay them out again.
                        if (gridShown || markersShown) {
                            bounds = gridPanel.getBounds();
                            if (bounds.width != frameWidth || bounds.height != frameHeight) {
                                gridPanel.setBounds(0, 0, frameWidth, frameHeight);
                                gridPanel.updateBounds();
                            }
                        }

                        if (markerPanelShown) {
                            bounds = markerPanel.getBounds();
                            if (bounds.width != frameWidth || bounds.height != frameHeight) {
                                markerPanel.setBounds(0, 0, frameWidth, frameHeight);
                                // The region selector's new size is also written into the device
                                // settings.
                                context.advPrivacyScreenWidth.setValue(frameWidth);
                                context.advPrivacyScreenHeight.setValue(frameHeight);
                            }
                        }

                        if (overlayAShown || overlayBShown || overlayCShown || overlayDShown) {
                            bounds = overlayPanel.getBounds();
                            if (bounds.width != frameWidth || bounds.height != frameHeight) {
                                overlayPanel.setBounds(0, 0, frameWidth, frameHeight);
                            }
                        }

                        // With 2-pixel margins a 400 by 328 frame gives a 396 by 324 drawing area.
                        drawWidth = frameWidth - (marginX << 1);
                        drawHeight = frameHeight - (marginY << 1);
                        bounds = getBounds();
                        // The overlay scale is pushed only on a paint in which the panel already
                        // has the frame size; otherwise the panel resizes itself first.
                        if (bounds.width == frameWidth && bounds.height == frameHeight) {
                            if ((overlayAShown || overlayBShown || overlayCShown || overlayDShown)
                                    && (!layoutApplied || overlayPanel.scaleX != drawWidth || overlayPanel.scaleY != drawHeight)) {
                                // VideoDimensionInfo's shared instance and the rule editor receive
                                // the same drawing size and margins.
                                VideoDimensionInfo dims = VideoDimensionInfo.getInstance();
                                dims.setDimensions(drawWidth, drawHeight, marginX, marginY);
                                overlayPanel.setScale(drawWidth, drawHeight, marginX, marginY);
                                // A later push for a new size does not sync again, which would put
                                // the device's shapes back over the ones being edited.
                                if (!layoutApplied) {
                                    overlayPanel.syncAreaData();
                                }
                                layoutApplied = true;
                            }
                        } else {
                            // Keeps the panel's x and y and changes only its size to the frame's.
                            bounds.setSize(frameWidth, frameHeight);
                            setBounds(bounds);
                        }

                        // The frame is rescaled on every paint to the drawing area and placed
                        // inside the margins.
                        g.drawImage(frameImage.getScaledInstance(drawWidth, drawHeight, Image.SCALE_FAST), marginX, marginY, null);
                        if (frameIndex >= 0) {
                            String channelName = session.channelState.names[frameIndex];
                            // The channel name is drawn in white 5 pixels in from the left and 5
                            // up from the frame's bottom edge.
                            AppContext.drawLabel(channelName, g, Color.white, 5, frameHeight - 5);
                        }
                    }
                }
            }
        }

        // Overlay painting depends only on the flags, so it runs even when no pixels were
        // available.
        if (gridShown || markersShown) {
            gridPanel.paintMask(g);
        }

        if (markerPanelShown) {
            markerPanel.drawSelection(g);
        }

        if (listShown) {
            listPanel.paintOverlay(g);
        }

        if (overlayAShown || overlayCShown || overlayBShown || overlayDShown) {
            overlayPanel.paintOverlay(g, frameIndex);
        }
    }
}
