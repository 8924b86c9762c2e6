/*
 * Draws a translucent box with an outline and a localized size caption below it for a target type.
 * setContext must supply the graphics, colors and string source, and setBounds the box, before
 * drawSizeLabel runs; drawSizeLabel restores the graphics color and composite it changed.
 */
package com.aldaza.ui4;

import com.aldaza.codec.AppContext;
import com.aldaza.ui3.TargetType;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public final class SizeLabelRenderer{

	private static final AlphaComposite fillSelectedComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f);
	private static final AlphaComposite fillDimComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);
	private static final AlphaComposite strokeBrightComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8f);

	private static final Color textColor = Color.BLACK;
	private static final Color accentColor = Color.YELLOW;

	public final void setContext(final AppContext ctx, final Graphics2D g, final Color fill, final Color stroke){
		this.uiContext = ctx;
		this.graphics = g;
		this.fillColor = fill;
		this.strokeColor = stroke;
	}
	
	private AppContext uiContext;
	
	private Graphics2D graphics = null;
	
	private Color fillColor = null;
	private Color strokeColor = null;
	
	private boolean enabled = false;

	private float boxWidth = 0f;
	private float boxHeight = 0f;
	private float boxX = 0f;
	private float boxY = 0f;

	/**
	 * Width and height are percentages of the reference size, so width 25 with refMapWidth 640
	 * gives 160; the box origin is always (refMapDX, refMapDY).
	 */
	public final void setBounds(final int width, final int height, final int refMapWidth, final int refMapHeight, final int refMapDX, final int refMapDY){
		//refMapWidth, refMapHeight, refMapDX, refMapDY are reference for calculating all attributes.
		
		this.boxWidth = width / 100.0f * refMapWidth;
		this.boxHeight = height / 100.0f * refMapHeight;
		
		this.boxX = 0 / 100.0f * refMapWidth + refMapDX;
		this.boxY = 0 / 100.0f * refMapHeight + refMapDY;
	}
	
	public final void drawSizeLabel(final boolean selected, final TargetType type, final float fadingLevel){

		// Nothing is drawn until setBounds has produced a non-zero size.
		if (this.boxWidth == 0.0f || this.boxHeight == 0.0f){
			return;
		}
		
		Color orgColor = this.graphics.getColor();
		Composite orgComposite = this.graphics.getComposite();

		// Alphas scale with fadingLevel, so 0.5 gives fill 0.1, outline 0.5 and text 0.4;
		// AlphaComposite rejects alpha outside 0 to 1.
		AlphaComposite keyComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, fadingLevel * 0.2f);
		this.graphics.setColor(this.fillColor);
		this.graphics.setComposite(keyComposite);
		this.graphics.fill(new Rectangle2D.Float(this.boxX, this.boxY, this.boxWidth, this.boxHeight));

		keyComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, fadingLevel * 1f);
		this.graphics.setColor(this.strokeColor);
		this.graphics.setComposite(keyComposite);	
		this.graphics.draw(new Rectangle2D.Float(this.boxX, this.boxY, this.boxWidth, this.boxHeight));

		String infoText = "";
		
		// The map turns the enum ordinal into a case number; cases other than 1 to 3 leave the
		// caption empty.
		switch (ObjectTypeSwitchMap.targetTypeCases[type.ordinal()]){
		case 1:
			infoText = this.uiContext.getStrings().getString("human_size");
			break;
		case 2:
			infoText = this.uiContext.getStrings().getString("motor_vehicle_size");
			break;
		case 3:
			infoText = this.uiContext.getStrings().getString("motorcycle_bicycle_size");
			break;
		}
		
		keyComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, fadingLevel * 0.8f);
		this.graphics.setComposite(keyComposite);
		
		// Places the caption 2 pixels right of the box and 10 below it; the exact reverse
		// translate keeps later drawing unshifted.
		this.graphics.translate(this.boxX + 2, this.boxY + this.boxHeight + 10);
		AppContext.drawLabel(this.graphics, infoText, textColor, accentColor);
		this.graphics.translate(-(this.boxX + 2), -(this.boxY + this.boxHeight + 10));
		
		this.graphics.setColor(orgColor);
		this.graphics.setComposite(orgComposite);
	
	}
	
}
