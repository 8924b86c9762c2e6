/*
 * Lays a translucent gray layer over a layered pane and floats one content panel in an internal
 * frame on top of it. The constructor sizes the layer to the parent pane and starts watching the
 * parent's ancestor bounds. showContent swaps in new content, packs the frame around it and
 * centers it. close detaches the content, stops watching the parent, hides the layer and passes
 * itself to the optional close command.
 */
package com.aldaza.launcher;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui2.CallbackPanel;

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

public final class FloatingPanel extends JComponent
{
    private JLayeredPane parentPane;
    private JInternalFrame frame;
    private CallbackPanel content;
    private Command closeListener = null;
    private HierarchyBoundsAdapter boundsListener = null;
    private MouseListener mouseListener = new FloatingMouseListener(this);
    private ComponentListener componentListener = new PageVisibilityListener(this);

    public FloatingPanel(JLayeredPane parent, int layer, Command listener)
    {
        // A null layout keeps the internal frame at the location showContent gives it.
        setLayout(null);

        frame = new JInternalFrame();

        frame.setVisible(true);
        frame.setMaximizable(true);
        add(frame);
        // This runs while parentPane and closeListener are still null, so it only hides the
        // component: no listener is removed and no close command fires.
        close();

        this.parentPane = parent;

        addMouseListener(mouseListener);

        // Matching the parent's bounds lets the translucent overlay cover the whole pane.
        setBounds(parentPane.getBounds());
        if(boundsListener == null)
            boundsListener = new AncestorBoundsAdapter(this);

        parentPane.addHierarchyBoundsListener(boundsListener);

        closeListener = listener;

        setVisible(true);
    }

    public final void showContent(CallbackPanel content)
    {
        clearContent();
        this.content = content;

        frame.add(content);
        frame.pack();

        // The frame's parent is this overlay, so the frame is centered on the covered pane.
        Point location = AppContext.getCenteredLocation(frame.getBounds(), frame.getParent().getBounds());
        frame.setLocation(location);        

        content.addComponentListener(componentListener);

        frame.setFrameIcon(null);
        frame.setTitle(content.label);
    }

    public final void close()
    {
        // A second close skips the listener removal because parentPane is nulled below.
        if(parentPane != null && boundsListener != null)
            parentPane.removeHierarchyBoundsListener(boundsListener);

        clearContent();

        setVisible(false);

        if(closeListener != null)
            closeListener.invoke(this);        

        parentPane = null;
    }

    private void clearContent()
    {
        if(content != null)
        {                                    
            // The visibility listener is removed together with the content, so only the current
            // panel ever carries it.
            content.removeComponentListener(componentListener);
            frame.remove(content);

            content = null;
        }
    }
    
    @Override
    protected final void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        Graphics2D graphics2D = (Graphics2D) g;

        // A half-alpha fill dims whatever lies beneath. The composite is then reset to opaque so
        // that later painting on the same Graphics is not half transparent.
        graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
        graphics2D.setPaint(Color.LIGHT_GRAY);
        graphics2D.fillRect(0, 0, getWidth(), getHeight());
        graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
    }
}
