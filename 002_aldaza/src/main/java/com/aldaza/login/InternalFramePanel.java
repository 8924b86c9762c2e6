/*
 * Shows a BaseDialog inside a JInternalFrame laid over a half-transparent light gray layer that
 * matches the layered pane's bounds. The constructor builds the frame, resets to a hidden empty
 * state, then sizes itself to the pane and listens for ancestor resizes. setContent swaps in a
 * dialog and centers it. close removes the listener, clears the dialog, hides the panel and passes
 * it to the close handler.
 */
package com.aldaza.login;

import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;
import com.aldaza.codec.AppContext;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ComponentListener;
import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;

/**
 * Component that hosts a dialog in an internal frame over a translucent
 * layer covering the layered pane.
 */
public final class InternalFramePanel extends JComponent {
	private JLayeredPane layer;
	private JInternalFrame frame;
	private BaseDialog content;

	private BackgroundTask closeHandler = null;

    private HierarchyBoundsAdapter hierarchyListener = null;
    private MouseListener mouseListener = new PanelMouseListener(this);
    private ComponentListener resizeListener = new PanelHideListener(this);

	public InternalFramePanel(JLayeredPane layer, int zOrder, BackgroundTask closehandler) {
		setLayout(null);
		frame = new JInternalFrame();
		frame.setVisible(true);
		frame.setMaximizable(true);
		add(frame);
		// Runs before layer and closeHandler are assigned, so it only clears content and hides;
		// the setVisible(true) below shows the panel again.
		close();

		this.layer = layer;
		addMouseListener(mouseListener);
		setBounds(this.layer.getBounds());
		if (hierarchyListener == null) {
		    hierarchyListener = new AncestorResizeAdapter(this);
		}
		this.layer.addHierarchyBoundsListener(hierarchyListener);
		closeHandler = closehandler;
		setVisible(true);
	}

	public final void setContent(BaseDialog dialog) {
	    // Detaches the previous dialog and its listener first, so only one dialog sits in the
	    // frame.
	    clearContent();

		content = dialog;
		frame.add(content);
		frame.pack();

		// Center the frame within its parent
		Point position = AppContext.getCenteredLocation(frame.getBounds(), frame.getParent().getBounds());
		frame.setLocation(position);
		content.addComponentListener(resizeListener);

		// Setup frame title and icon
		frame.setFrameIcon(null);
		BaseDialog tmp = content;
		frame.setTitle(tmp.title);
	}

	public final void close() {
	    if (layer != null) {
	    	if (hierarchyListener != null) {
		    	layer.removeHierarchyBoundsListener(hierarchyListener);
		    }
	    }
	    clearContent();
	    setVisible(false);
	    if (closeHandler != null) {
	        // The handler receives this panel; PanelRemovalHandler, for example, removes it from
	        // its layered pane.
	        closeHandler.process(this);
	    }
	    // Cleared last, so a repeated close skips the listener removal.
	    layer = null;
	}

	private void clearContent() {
	    if (content != null) {
	        content.removeComponentListener(resizeListener);
		    frame.remove(content);
		    content = null;
	    }
    }

    @Override
    protected final void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		Graphics2D g2d = (Graphics2D) graphics;

		// Turn down the opacity
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5F));
		g2d.setPaint(Color.LIGHT_GRAY);
		g2d.fillRect(0, 0, getWidth(), getHeight());

		// Recover default opacity
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0F));
	}
}
