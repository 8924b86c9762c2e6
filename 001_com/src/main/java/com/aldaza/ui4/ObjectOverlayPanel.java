/*
 * A transparent overlay panel that paints onto a Graphics it is handed, rather than through its
 * own paint cycle. The setters only record what to show: the selection icon, numbered boxes for a
 * list of regions, and a highlight rectangle. paintOverlay then draws whichever of these are
 * enabled, in that order, and puts back the caller's paint, stroke and composite afterwards.
 * loadIcon has to run before the icon can appear, because the icon image is null until then.
 */
package com.aldaza.ui4;

import com.aldaza.codec.AppContext;
import com.aldaza.data.Region;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class ObjectOverlayPanel extends JPanel {

	/**
	 * The icon is drawn at 30% opacity when it is not highlighted and fully opaque when it is.
	 */
	private static final AlphaComposite DIM_COMPOSITE = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f);
	private static final AlphaComposite OPAQUE_COMPOSITE = AlphaComposite.SrcOver;
	private static final Color HIGHLIGHT_COLOR = Color.YELLOW;
    private Image icon = null;
    private boolean highlighted = false;
    private boolean iconVisible = false;
    private int rectX = 0;
    private int rectY = 0;
    private int rectWidth = 0;
    private int rectHeight = 0;
    private boolean rectVisible = false;
	private boolean labelsVisible = false;
	private List<Region> regions = new ArrayList<Region>();
	private static final BasicStroke boxBorder = new BasicStroke(3);
	private static final BasicStroke boxBorderWeak = new BasicStroke(1);
	private static final Color BOX_FILL = Color.DARK_GRAY;
	private static final Color BOX_BORDER = Color.BLACK;
	/**
	 * Rule 3 is AlphaComposite.SRC_OVER, so each region fill blends at 20% opacity over the
	 * content beneath it.
	 */
	private static final AlphaComposite FILL_COMPOSITE = AlphaComposite.getInstance(3, 0.2f);
	
	private static final Color LABEL_TEXT_COLOR = Color.BLACK;
	private static final Color LABEL_BACK_COLOR = Color.WHITE;
	private JLabel label;
	
	public ObjectOverlayPanel() {
		
		label = new JLabel();
		label.setFont(new Font("新細明體", Font.PLAIN, 24));
		
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(label, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(240, Short.MAX_VALUE)
			)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(label, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(254, Short.MAX_VALUE)
			)
		);
		
        // The panel is non-opaque so that whatever lies beneath it shows through the overlay.
        this.setOpaque(false);
	}
	
	public final void loadIcon(AppContext context) {
        context.getDeviceState();
        context.getDeviceSettings();
        
        // The icon is read from a classpath resource and scaled to 30x30, which fits in the
        // 10-pixel inset where paintOverlay draws it.
        this.icon = new ImageIcon(getClass().getResource("/com/Drawable/selected-icon2.png")).getImage();
		this.icon = this.icon.getScaledInstance(30, 30, Image.SCALE_SMOOTH);
        
        this.getWidth();
        this.getHeight();
	}
	
	public final void setRect(int rectX, int rectY, int rectWidth, int rectHeight) {
		this.rectX = rectX;
		this.rectY = rectY;
		this.rectWidth = rectWidth;
		this.rectHeight = rectHeight;
	}
	
	public final void setRegions(List<Region> regions) {
		this.regions = regions;
	}
	
	public final void setIconVisible(boolean iconVisible) {
		this.iconVisible = iconVisible;
	}
	
	public final void setRectVisible(boolean rectVisible) {
		this.rectVisible = rectVisible;
	}

	public final void setLabelsVisible(boolean labelsVisible) {
		this.labelsVisible = labelsVisible;
	}

	public final void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	/**
	 * The method returns true whichever parts it drew, and it keeps a single Graphics2D state that
	 * it restores at the end.
	 */
	public final synchronized boolean paintOverlay(Graphics graphics) {
		
		// save current graphics state
		Graphics2D g = (Graphics2D) graphics;
		Paint oldPaint = g.getPaint();
		Stroke oldStroke = g.getStroke();
		Composite oldComposite = g.getComposite();
		
		if (iconVisible) {
			if (highlighted) {
				g.setComposite(OPAQUE_COMPOSITE);
				g.setPaint(HIGHLIGHT_COLOR);
				g.drawImage(icon, 10, 10, this);
			} else {
				g.setComposite(DIM_COMPOSITE);
				g.setPaint(HIGHLIGHT_COLOR);
				g.drawImage(icon, 10, 10, this);
			}
		}
		
		if (labelsVisible) {
			g.setComposite(OPAQUE_COMPOSITE);
			
			// Render Clickable Region
			for (int i = 0; i < regions.size(); i++) {
				// The number label is placed 5 pixels right of and 14 pixels below the region's
				// top-left corner.
				int labelTextX = regions.get(i).x + 5;
				int labelTextY = regions.get(i).y + 14;
				
				g.setFont(new Font("TimesRoman", Font.PLAIN, 13));
				if (regions.get(i).hideBox == false){
					g.setPaint(BOX_BORDER);
					g.drawRect(regions.get(i).x, regions.get(i).y, regions.get(i).width, regions.get(i).height);
					g.setPaint(BOX_FILL);
					g.setComposite(FILL_COMPOSITE);
					g.fillRect(regions.get(i).x, regions.get(i).y, regions.get(i).width, regions.get(i).height);
					g.setComposite(OPAQUE_COMPOSITE);
				}

				// A region with zero width or height can still get its box, but it gets no number.
				// Numbers come from i+1, so the remaining labels keep their list positions: if the
				// second region is skipped, the third is still labelled "3".
				if ((regions.get(i).width == 0) || (regions.get(i).height == 0))
					continue;
				
				// Translating the origin lets drawLabel draw at (0,0); the inverse translate
				// afterwards keeps the next region's coordinates absolute.
				g.translate(labelTextX, labelTextY);
				AppContext.drawLabel(g, Integer.toString(i + 1), LABEL_TEXT_COLOR, LABEL_BACK_COLOR);
				g.translate(-labelTextX, -labelTextY);
			}
			
		}
		
		if (rectVisible) {
			g.setComposite(OPAQUE_COMPOSITE);
			g.setPaint(HIGHLIGHT_COLOR);
			g.drawRect(rectX, rectY, rectWidth, rectHeight);
		}
		
		// restore graphics state
		g.setPaint(oldPaint);
		g.setStroke(oldStroke);
		g.setComposite(oldComposite);
		
		return true;
	}
}
