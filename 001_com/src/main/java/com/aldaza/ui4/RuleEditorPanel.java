/*
 * An editor for per-channel rule geometry. In the analytic and missing-object modes it builds
 * polygons from clicks; in plate mode it builds rectangles and in line-crossing mode two-point
 * lines, both from drags. The static mouse handlers store points relative to the video area, using
 * the scale and offset set through setScale, and paintOverlay draws the shapes being edited along
 * with tracked object boxes read from the shared frame store. syncAreaData reconciles each live
 * settings list with its temp copy and loads the items into areaStore. The push methods then send
 * every changed temp item over the connection. setSession and setArea must run first, because
 * drawing and syncing read settings and areaIndex.
 */
package com.aldaza.ui4;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.ItemList;
import com.aldaza.data.AreaType;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.ItemList;
import com.aldaza.data.ItemList2;
import com.aldaza.data.SlotTable;
import com.aldaza.ui3.RegionStyle;
import com.aldaza.ui3.TargetType;
import viewer.tracking.ObjectInfoFlag;
import viewer.tracking.OverlayDrawer;
import viewer.tracking.ObjectInfo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public final class RuleEditorPanel extends JPanel {
	
	/**
	 * Polygon points are stored in relative coordinates, computed as (screen position minus
	 * offset) divided by scale.
	 */
	Polyline currentRegion = new Polyline();
	private AppContext session;
	DeviceSettings settings;
	private ArrowPainter regionPainter = new ArrowPainter();
	Link currentLine = new Link();
	private ShapePainter shapePainter = new ShapePainter();
	
	/**
	 * The scales are divisors in handleMouseReleased, so setScale must set them to non-zero values
	 * before any release is handled.
	 */
	int scaleX = 0;
	int scaleY = 0;
	int offsetX = 0;
	int offsetY = 0;
	/**
	 * Press and drag positions are kept in screen pixels; they are converted to relative
	 * coordinates only when the mouse is released.
	 */
	Point pressPoint = new Point(-1, -1);
	Point dragPoint = new Point(-1, -1);
	boolean dragging = false;
	private DeviceState deviceState;
	private SocketConnection connection;
	RuleType mode = null;
	
	private MainControl mainControl;
	private int targetX = 0;
	private int targetY = 0;
	private TargetType targetType = TargetType.HUMAN;
	
	int currentIndex = 0;
	/**
	 * areaIndex is the channel that indexes every settings array and frame store array. It stays
	 * -1 until setArea runs.
	 */
	int areaIndex = -1;
	private int lineIndex = 0;
	private SlotArrays areaStore = new SlotArrays();
	
	private Command listener = null;
	private boolean analyzing = false;
	private SizeLabelRenderer animator = new SizeLabelRenderer();
	private boolean animating = false;
	/**
	 * While animating, the fade level falls by 0.05 on each paint, starting from 1.0.
	 */
	private float fadeLevel = 1f;
	
	private static final Color HIGHLIGHT_COLOR = new Color(159,254,54);
	
	private boolean enabled = false;
    
    private OverlayDrawer viewport = new OverlayDrawer();
	
	public RuleEditorPanel() { 
		// create panel content
		
		this.addMouseListener(new RuleEditorMouseListener(this));
		this.addMouseMotionListener(new RuleEditorDragListener(this));
		
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 400, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 300, Short.MAX_VALUE)
		);
	}
	
	/**
	 * The settings, control, connection and device state are cached here from the session, and
	 * every sync, push and paint uses those cached copies.
	 */
	public final void setSession(AppContext session) {
		this.session = session;
		
		this.settings = session.getDeviceSettings();
		this.mainControl = session.getMainControl();
		this.connection = session.getConnection().getConnection();
		this.deviceState = session.getDeviceState();
	}
	
	/**
	 * The channel argument is used only to look up the plate min/max boxes; everything else uses
	 * areaIndex.
	 */
	public final synchronized boolean paintOverlay(Graphics graphics, int channel) {
		Graphics2D g = (Graphics2D) graphics;
		
		// draw region
		if ((mode == RuleType.AnalyticArea)||(mode == RuleType.MissingObjectArea)||(mode == RuleType.LicensePlateRecognition)) {
			if (shapePainter != null) {
				shapePainter.configure(g, Color.YELLOW, Color.RED);
				
				// render the selection, the region and the two plate boxes in license plate mode
				if (mode == RuleType.LicensePlateRecognition) {
					if (dragging)
						shapePainter.drawBoundingBox(pressPoint, dragPoint);
					shapePainter.drawFittedBox(currentRegion, scaleX, scaleY, offsetX, offsetY);
					shapePainter.drawPercentBox(settings.tempLprInfoArr.entries[channel].minPlateArea, scaleX, scaleY);
					shapePainter.drawPercentBox(settings.tempLprInfoArr.entries[channel].maxPlateArea, scaleX, scaleY);
				}
				
				// render region callouts in the other area modes
				else {
					// In the slot at currentIndex the live currentRegion is drawn instead of the
					// stored cell, so unsaved edits show. currentRegion is then drawn once more on
					// top, even when its slot is empty.
					Polyline[] cells = areaStore.getCells();
					for (int i=0; i<cells.length; i++) {
						if (cells[i] != null) {
							if (i == currentIndex) {
								shapePainter.configure(g, Color.BLUE, Color.YELLOW);
								shapePainter.drawCallout(currentRegion, scaleX, scaleY, offsetX, offsetY, maxRegionPoints());
							} else {
								shapePainter.configure(g, Color.YELLOW, Color.RED);
								shapePainter.drawCallout(cells[i], scaleX, scaleY, offsetX, offsetY, maxRegionPoints());
							}
						}
					}
					shapePainter.configure(g, Color.BLUE, Color.YELLOW);
					shapePainter.drawCallout(currentRegion, scaleX, scaleY, offsetX, offsetY, maxRegionPoints());
				}
			}
			
			// render the animated size label
			if ((mode == RuleType.AnalyticArea)&&(animator != null)&&(analyzing)) {
				animator.setContext(session, g, Color.GREEN, HIGHLIGHT_COLOR);
				animator.setBounds(targetX, targetY, scaleX, scaleY, offsetX, offsetY);
				if (animating) {
					// After roughly 20 paints the level drops below zero. At that point analyzing
					// stops and the target and fade are reset, so the label disappears until it is
					// set up again.
					fadeLevel -= 0.05f;
					if (fadeLevel >= 0) {
						animator.drawSizeLabel(true, targetType, fadeLevel);
					} else {
						analyzing = false;
						targetX = 0;
						targetY = 0;
						targetType = TargetType.HUMAN;
						animating = false;
						fadeLevel = 1.0f;
					}
				} else {
					animator.drawSizeLabel(true, targetType, 1.0f);
				}
			}
		} else {
			// In line mode a segment preview follows the drag, and the stored link is drawn as
			// well.
			if (regionPainter != null) {
				regionPainter.configure(g, Color.BLUE, Color.GREEN, Color.MAGENTA, Color.WHITE);
				if (dragging)
					regionPainter.drawSegment(pressPoint, dragPoint);
				regionPainter.drawLink(currentLine, scaleX, scaleY, offsetX, offsetY);
			}
		}
		
		// draw object representation
		synchronized (settings.frameStore.lock) {
            // Object coordinates are divided by 10000, so minX 2500 reaches drawObjectBox as 0.25.
            float ratio = 10000.0f;
            
            // figure out which object array to draw
            int nobj = 0;
            ObjectInfo objectInfo = null;           
            boolean useOldArray = false;
            boolean isFresh = true;

            // Frame set A is preferred. Frame set B is used only when A has no objects, and only
            // while B's data is still fresh.
            if (settings.frameStore.frameSetA[this.areaIndex] == null) {
            		nobj = 0;
            } else {
            		nobj = settings.frameStore.frameSetA[this.areaIndex].objectCount;
            }
            	
            if (nobj > 0) {
            		useOldArray = false;          
            } else {
            	if (settings.frameStore.frameSetB[this.areaIndex] == null) {
            		nobj = 0;
            	} else {
            		nobj = settings.frameStore.frameSetB[this.areaIndex].objectCount;
            	}
            	if (nobj > 0) {
                    	useOldArray = true;
                    	
	                    // figure out if data has expired
		            	long updateTime = System.currentTimeMillis();
		            	long dataTime = (settings.frameStore.frameSetB[this.areaIndex] == null) ? 0 : settings.frameStore.frameSetB[this.areaIndex].lastUpdateTime;
		            	// The age is in whole seconds from integer division, and data is fresh
		            	// while the age is at most 1: 1999 ms gives 1 (fresh), while 2000 ms gives
		            	// 2 (stale).
		            	long diff = (updateTime - dataTime) / 1000;
		            	int error = 1;
		            	isFresh = (diff > error ? false : true);
            	}
            }

            // draw marks from the chosen array unless it has gone stale
            if (isFresh) {
            	for (int i=0; i<nobj; i++) {
            		if (useOldArray) {
            			// Indexes of 64 and above yield null, so no more than 64 objects are drawn
            			// from either set.
            			objectInfo = (settings.frameStore.frameSetB[this.areaIndex] == null) ? null : ((i < 64) && (settings.frameStore.frameSetB[this.areaIndex].objectCount > 0) ? settings.frameStore.frameSetB[this.areaIndex].objects[i] : null); 
            		} else {
            			objectInfo = (settings.frameStore.frameSetA[this.areaIndex] == null) ? null : ((i < 64) && (settings.frameStore.frameSetA[this.areaIndex].objectCount > 0) ? settings.frameStore.frameSetA[this.areaIndex].objects[i] : null);
            		}
            		
            		if (objectInfo == null) {
            			System.out.println("mark== null ENUM_FRAME_FOOTER_GN_INFO=" + ObjectInfoFlag.eFFGI_OBJ_ENA.getFlagBit());
            		}
            		// An object is drawn only when its enable bit is set in the flags.
            		if ((objectInfo != null) &&
        					((objectInfo.flags & ObjectInfoFlag.eFFGI_OBJ_ENA.getFlagBit()) > 0)) {
            			
        	    		float txmin = objectInfo.minX / ratio;
        	    		float txmax = objectInfo.maxX / ratio;
        	    		float tymin = objectInfo.minY / ratio;
        	    		float tymax = objectInfo.maxY / ratio;
        	    		
        	    		this.viewport.setup((Graphics2D) graphics, this.getWidth(), this.getHeight(), this.offsetX, this.offsetY, this.settings);
        	    		this.viewport.drawObjectBox(txmin, tymin, txmax, tymax, objectInfo.type, objectInfo.flags);
            		}
            	}
            }
		}
		
		return true;
	}

	public final void setArea(int area, RuleType mode) {
		this.areaIndex = area;
		this.mode = mode;
	}
	
	public final void setScale(int scaleX, int scaleY, int offsetX, int offsetY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	/**
	 * In every mode the live and temp lists are reconciled first, then each temp item is copied
	 * into areaStore and the first one becomes current. When the two lists differ, a set
	 * channelDirty flag copies temp into live; otherwise live is copied over temp.
	 */
	public final void syncAreaData() {
		// synchronize local & remote data for region editing
		if (mode == RuleType.AnalyticArea) {
			int ch = areaIndex;
			ItemList intrusionRegions = settings.analyticAreaArr.itemLists[ch];
			ItemList shardingRegions = settings.tempAnalyticAreaArr.itemLists[ch];
			
			if ((intrusionRegions != null)&&(shardingRegions != null)) {
				if (!currentRegion.sameShapes(intrusionRegions.getItems(), shardingRegions.getItems())) {
					if (deviceState.channelDirty[AreaType.INTRUSION_AREA.ordinal()][ch])
						intrusionRegions.setItems(Polyline.copyShapes(shardingRegions.getItems()));
					else
						shardingRegions.setItems(Polyline.copyShapes(intrusionRegions.getItems()));
				}
			}
			
			// The loop runs up to the configured maximum area count, so the temp list must hold at
			// least that many items or get(m) fails.
			for (int m=0; m < settings.maxIntrusionAreas.bytes[areaIndex]; m++) {
				currentRegion = (Polyline) settings.tempAnalyticAreaArr.itemLists[areaIndex].getItems().get(m);
				// saveRegionAt empties any region that is not closed, so only closed or empty
				// polygons are stored.
				saveRegionAt(m);
			}
			if (settings.maxIntrusionAreas.bytes[areaIndex] > 0) {
				// The first region is left as current, and the listener is told whether it has
				// points.
				currentRegion = (Polyline) settings.tempAnalyticAreaArr.itemLists[areaIndex].getItems().get(0);
				notifyListener();
			}
		}
		
		else if (mode == RuleType.MissingObjectArea) {
			syncMissingObjectArea(areaIndex);
			for (int m=0; m < settings.maxMissingObjectAreas.bytes[areaIndex]; m++) {
				currentRegion = (Polyline) settings.tempAnalyticAreaArr.altItemLists[areaIndex].getItems().get(m);
				saveRegionAt(m);
			}
			if (settings.maxMissingObjectAreas.bytes[areaIndex] > 0) {
				currentRegion = (Polyline) settings.tempAnalyticAreaArr.altItemLists[areaIndex].getItems().get(0);
				notifyListener();
			}
		}
		
		else if (mode == RuleType.LineCrossingLine) {
			syncLineCrossing(areaIndex);
			for (int n=0; n<settings.maxLineCrossing.bytes[areaIndex]; n++) {
				// Lines are stored without any closed check; saveLine copies each one straight
				// into areaStore.
				currentLine = (Link) settings.tempLineCrossingArr.slots[areaIndex].getItems().get(n);
				saveLine(currentLine, n);
			}
			if (settings.maxLineCrossing.bytes[areaIndex] > 0) {
				currentLine = (Link) settings.tempLineCrossingArr.slots[areaIndex].getItems().get(0);
			}
		}

		else if (mode == RuleType.LicensePlateRecognition) {
			int ch = areaIndex;
			ItemList plateRegions = settings.lprInfoArr.slots[ch];
			ItemList countryRegions = settings.tempLprInfoArr.slots[ch];
			
			if ((plateRegions != null)&&(countryRegions != null)) {
				if (!currentRegion.sameShapes(plateRegions.getItems(), countryRegions.getItems())) {
					if (deviceState.channelDirty[AreaType.LICENSE_PLATE_RECOGNITION_AREA.ordinal()][ch])
						plateRegions.setItems(Polyline.copyShapes(countryRegions.getItems()));
					else
						countryRegions.setItems(Polyline.copyShapes(plateRegions.getItems()));
				}
			}
			
			// In plate mode the loop is bounded by the slot's own count rather than by a
			// configured maximum.
			for (int m=0; m < settings.tempLprInfoArr.slots[areaIndex].count; m++) {
				currentRegion = (Polyline) settings.tempLprInfoArr.slots[areaIndex].getItems().get(m);
				saveRegionAt(m);
			}
			if (settings.tempLprInfoArr.slots[areaIndex].count > 0) {
				currentRegion = (Polyline) settings.tempLprInfoArr.slots[areaIndex].getItems().get(0);
			}
		}
	}
	
	/**
	 * The same reconciliation rule is applied to the alternate item lists, using the
	 * missing-object dirty flag.
	 */
	public final void syncMissingObjectArea(int area) {
		ItemList intrusionRegions = settings.analyticAreaArr.altItemLists[area];
		ItemList omissionRegions = settings.tempAnalyticAreaArr.altItemLists[area];
		
		if ((intrusionRegions != null)&&(omissionRegions != null)) {
			if (!currentRegion.sameShapes(intrusionRegions.getItems(), omissionRegions.getItems())) {
				if (deviceState.channelDirty[AreaType.MISSING_OBJECT_AREA.ordinal()][area])
					intrusionRegions.setItems(Polyline.copyShapes(omissionRegions.getItems()));
				else
					omissionRegions.setItems(Polyline.copyShapes(intrusionRegions.getItems()));
			}
		}
	}

	/**
	 * Line lists are compared with samePoints and copied with Link.copyAll; the dirty flag again
	 * decides which side wins.
	 */
	public final void syncLineCrossing(int area) {
		ItemList2 intrusionRegions = settings.lineCrossingArr.slots[area];
		ItemList2 omissionRegions = settings.tempLineCrossingArr.slots[area];
		
		if ((intrusionRegions != null)&&(omissionRegions != null)) {
			if (!currentLine.samePoints(intrusionRegions.getItems(), omissionRegions.getItems())) {
				if (deviceState.channelDirty[AreaType.LINE_CROSSING_LINE.ordinal()][area])
					intrusionRegions.setItems(Link.copyAll(omissionRegions.getItems()));
				else
					omissionRegions.setItems(Link.copyAll(intrusionRegions.getItems()));
			}
		}
	}
	
	private void saveRegionAt(int index) {
		if (!currentRegion.isClosed())
			currentRegion.clearPoints();
		currentRegion.setClosed(currentRegion.isClosed());
		saveRegion(currentRegion, index);
	}
	
	/**
	 * An open region is not stored here; it stays unsaved until it is closed.
	 */
	public final void saveCurrent() {
		if (currentRegion.isClosed())
			saveRegion(currentRegion, currentIndex);
	}
	
	/**
	 * Nothing happens when the region is already empty. Otherwise its points and slot are cleared,
	 * it is reopened for new clicks, and the listener is notified.
	 */
	public final void clearRegion() {
		if (currentRegion.getPoints().size() > 0) {
			currentRegion.clearPoints();
			areaStore.clearCell(currentIndex);
			currentRegion.setClosed(false);
			notifyListener();
		}
	}
	
	/**
	 * A negative index is ignored, and a null region is replaced with a new empty Polyline. The
	 * listener fires before currentIndex moves, but it reports on the newly loaded region.
	 */
	public final void loadRegion(SlotArrays area, Polyline region, int index) {
		if (index < 0) return;
		areaStore = area;
		if (region == null) {
			currentRegion = new Polyline();
		} else {
			currentRegion = region;
		}
		notifyListener();
		currentIndex = index;
	}
	
	private void saveRegion(Polyline region, int index) {
		areaStore.setCell(region, index);
	}
	
	public final void setListener(Command listener) {
		this.listener = listener;
	}
	
	/**
	 * The listener receives only whether the current region has any points.
	 */
	final void notifyListener() {
		if (listener != null)
			listener.invoke(currentRegion.hasPoints());
	}
	
	/**
	 * Temp items are compared with live items index by index. A packet is sent for each temp item
	 * that differs and is either closed or empty, so open polygons are never sent. When the list
	 * sizes differ, nothing is sent at all.
	 */
	public final void pushChangedAnalytic() {		
		List<Polyline> regions = settings.analyticAreaArr.itemLists[areaIndex].getItems();
		List<Polyline> underlying = settings.tempAnalyticAreaArr.itemLists[areaIndex].getItems();
		
		// test if data is out-of-sync between invoker & server
		if (regions.size() != underlying.size()) return;
		
		// Here a difference in separators also counts as a change; pushChangedMissing compares
		// shapes only.
		for (int m=0; m<settings.maxIntrusionAreas.bytes[areaIndex]; m++) {
			// write back region change if value is different
			if (
					((!Polyline.sameShape(regions.get(m), underlying.get(m))) || (!Polyline.sameSeparator(regions.get(m), underlying.get(m)))) &&
					(underlying.get(m) != null)
			) {
				if (
						(underlying.get(m).isClosed())
						||
						(underlying.get(m).getPoints().isEmpty())
				) {
					// The single shared settingPacket is rewritten for each item, so it has to be
					// written to the connection before the next item overwrites it.
					mainControl.settingPacket.writeOpcodeNeg104Polyline((byte) areaIndex, (byte) m, underlying.get(m));
					connection.write(mainControl.settingPacket);
				}
			}
		}
	}

	/**
	 * This uses the alternate lists and its own packet writer, and loops over the whole list
	 * instead of a configured maximum.
	 */
	public final void pushChangedMissing() {		
		List<Polyline> regions = settings.analyticAreaArr.altItemLists[areaIndex].getItems();
		List<Polyline> underlying = settings.tempAnalyticAreaArr.altItemLists[areaIndex].getItems();
		
		// test if data is out-of-sync between invoker & server
		if (regions.size() != underlying.size()) return;
		
		for (int m=0; m<underlying.size(); m++) {
			// write back region change if value is different
			if (
					(!Polyline.sameShape(regions.get(m), underlying.get(m))) &&
					(underlying.get(m) != null) &&
					(
							(underlying.get(m).isClosed())
							||
							(underlying.get(m).getPoints().isEmpty())
					)
			) {
				mainControl.settingPacket.writeOpcodeNeg104Polyline2((byte) areaIndex, (byte) m, underlying.get(m));
				connection.write(mainControl.settingPacket);
			}
		}
	}
	
	/**
	 * When the first region already has the requested style, no region is touched. Otherwise every
	 * non-null region gets the style's ordinal as a byte.
	 */
	public final void setRegionStatus(RegionStyle mode) {
		List<Polyline> regions = settings.tempAnalyticAreaArr.altItemLists[areaIndex].getItems();
		if (!((regions.size() > 0) && (regions.get(0) != null) && (regions.get(0).getStyle() == (byte) mode.ordinal()))) {
			for (int m=0; m<regions.size(); m++) {
				if (regions.get(m) != null) {
					regions.get(m).setStyle((byte) mode.ordinal());
				}
			}
		} // else do nothing
	}
	
	public final void restoreLine() {
		saveLine(currentLine, lineIndex);
	}
	
	public final void clearLine() {
		if (currentLine.getPoints().size() > 0) {
			currentLine.clearPoints();
			areaStore.clearLink(lineIndex);
		}
	}
	
	/**
	 * The direction must be a valid index into LinkDirection.values(), or the lookup throws. A
	 * negative index or direction makes the call do nothing.
	 */
	public final void loadLine(SlotArrays area, Link line, int index, int direction) {
		if ((index < 0)||(direction < 0)) return;
		areaStore = area;
		if (line == null) {
			currentLine = new Link();
		} else {
			currentLine = line;
		}
		lineIndex = index;
		currentLine.setDirection(LinkDirection.values()[direction]);
	}
	
	private void saveLine(Link line, int index) {
		areaStore.setLink(line, index);
	}
	
	/**
	 * Unlike the polygon pushes, a line is sent whenever it differs, with no closed-or-empty test.
	 */
	public final void pushChangedLines() {
		List<Link> linesIntrusion = settings.lineCrossingArr.slots[areaIndex].getItems();
		List<Link> linesUnderlying = settings.tempLineCrossingArr.slots[areaIndex].getItems();
		
		// test if data is out-of-sync between invoker & server
		if (linesIntrusion.size() != linesUnderlying.size()) return;
		
		for (int n=0; n<linesUnderlying.size(); n++) {
			// write back region change if value is different
			if (
					(!Link.sameLink(linesIntrusion.get(n), linesUnderlying.get(n))) &&
					(linesUnderlying.get(n) != null)
			) {
				mainControl.settingPacket.writeOpcodeNeg104Link((byte) areaIndex, (byte) n, linesUnderlying.get(n));
				connection.write(mainControl.settingPacket);
			}
		}
	}
	
	/**
	 * Plate areas follow the same rule as missing-object areas, but are sent with the area packet
	 * writer.
	 */
	public final void pushChangedPlates() {		
		List<Polyline> plates = settings.lprInfoArr.slots[areaIndex].getItems();
		List<Polyline> features = settings.tempLprInfoArr.slots[areaIndex].getItems();
		
		// test if data is out-of-sync between invoker & server
		if (plates.size() != features.size()) return;
		
		for (int m=0; m<features.size(); m++) {
			// write back region change if value is different
			if (
					(!Polyline.sameShape(plates.get(m), features.get(m))) &&
					(features.get(m) != null) &&
					(
							(features.get(m).isClosed())
							||
							(features.get(m).getPoints().isEmpty())
					)
			) {
				mainControl.settingPacket.writeOpcodeNeg104Area((byte) areaIndex, (byte) m, features.get(m));
				connection.write(mainControl.settingPacket);
			}
		}
	}
	
	/**
	 * The point limit comes from the settings for the current mode. Line mode gets 0.
	 */
	final int maxRegionPoints() {
		byte m = 0;
		if (mode == RuleType.AnalyticArea) {
			m = settings.maxIntrusionPoints.bytes[areaIndex];
		} else if (mode == RuleType.MissingObjectArea) {
			m = settings.maxMissingObjectPoints.bytes[areaIndex];	
		} else if (mode == RuleType.LicensePlateRecognition) {
			m = settings.tempLprInfoArr.entries[areaIndex].maxPointCount;
		}
		
		return m;
	}
	
	public final void setAnalyzing(boolean analyzing) {
		this.analyzing = analyzing;
	}
	
	public final void setTarget(int x, int y, TargetType type) {
		this.targetX = x;
		this.targetY = y;
		this.targetType = type;
	}
	
	/**
	 * Restarting the animation also resets the fade to fully visible.
	 */
	public final void setAnimating(boolean animating) {
		this.animating = animating;
		this.fadeLevel = 1.0f;
	}
	
	/**
	 * Only the drag modes react to a press: it anchors both points at the cursor and clears the
	 * line or plate region so that a new shape begins. Polygon modes ignore presses.
	 */
	static void handleMousePressed(RuleEditorPanel panel, MouseEvent event) {
		// lines and plate areas are drawn by dragging from the press point
		if ((panel.mode == RuleType.LineCrossingLine)||(panel.mode == RuleType.LicensePlateRecognition)) {
			panel.dragging = true;
			panel.dragPoint.x = panel.pressPoint.x = event.getX();
			panel.dragPoint.y = panel.pressPoint.y = event.getY();
			if (panel.mode == RuleType.LineCrossingLine) {
				panel.currentLine.clearPoints();
				return;
			}
			panel.currentRegion.clearPoints();
		}
	}
	
	static void handleMouseReleased(RuleEditorPanel panel, MouseEvent event) {
		if ((panel.mode != RuleType.LineCrossingLine)&&(panel.mode != RuleType.LicensePlateRecognition)) {
			// polygon modes: each release adds a vertex or closes the region
			Point point = new Point(event.getX(), event.getY());
			// For example, x 250 with offsetX 50 and scaleX 400 gives px 0.5.
			float px = (float) (event.getX() - panel.offsetX) / panel.scaleX;
			float py = (float) (event.getY() - panel.offsetY) / panel.scaleY;
			Point2D.Float relative = new Point2D.Float(px, py);
			// Clicks are ignored once the region is closed, or when the click falls on the
			// polygon's path as judged by intersectsPath with the mode's point limit.
			if (!panel.currentRegion.isClosed() && !panel.currentRegion.intersectsPath(point, panel.maxRegionPoints())) {
				byte minPoints = 0;
				if (panel.mode == RuleType.AnalyticArea) {
					minPoints = panel.settings.minIntrusionPoints.bytes[panel.areaIndex];
				} else if (panel.mode == RuleType.MissingObjectArea) {
					minPoints = panel.settings.minMissingObjectPoints.bytes[panel.areaIndex];
				} else if (panel.mode == RuleType.MissingObjectArea) {
					minPoints = panel.settings.tempLprInfoArr.entries[panel.areaIndex].minPointCount;
				}
				// When isNearStart accepts the click, the region is closed and stored instead of
				// gaining a vertex.
				if (panel.currentRegion.isNearStart(point, minPoints)) {
					panel.currentRegion.setClosed(true);
					panel.saveRegion(panel.currentRegion, panel.currentIndex);
				} else if (!panel.currentRegion.hitTestPoint(point) && !panel.currentRegion.isNearSegment(point)) {
					panel.currentRegion.addPoint(relative);
					if (panel.currentRegion.getPoints().size() == panel.maxRegionPoints()) {
						panel.currentRegion.setClosed(true);
						panel.saveRegion(panel.currentRegion, panel.currentIndex);
					}
				}
				// The listener is notified after every click that passes the check above, even
				// when no vertex was added.
				panel.notifyListener();
			}
		} else {
			panel.dragging = false;
			panel.dragPoint.x = event.getX();
			panel.dragPoint.y = event.getY();
			float startX = (float) (panel.pressPoint.x - panel.offsetX) / panel.scaleX;
			float startY = (float) (panel.pressPoint.y - panel.offsetY) / panel.scaleY;
			float endX = (float) (panel.dragPoint.x - panel.offsetX) / panel.scaleX;
			float endY = (float) (panel.dragPoint.y - panel.offsetY) / panel.scaleY;
			if (panel.mode != RuleType.LineCrossingLine) {
				// plate area is the rectangle spanned by press and release
				float minX = Math.min(endX, startX);
				float minY = Math.min(endY, startY);
				float maxX = Math.max(endX, startX);
				float maxY = Math.max(endY, startY);
				panel.currentRegion.addPoint(new Point2D.Float(minX, minY));
				panel.currentRegion.addPoint(new Point2D.Float(maxX, maxY));
				panel.currentRegion.setClosed(true);
				panel.saveRegion(panel.currentRegion, panel.currentIndex);
				return;
			}
			// A line keeps the press-to-release order of its points rather than being normalized
			// like the plate box.
			panel.currentLine.addPoint(new Point2D.Float(startX, startY));
			panel.currentLine.addPoint(new Point2D.Float(endX, endY));
		}
	}
	
	/**
	 * A drag only moves dragPoint; paintOverlay uses it to draw the preview segment or box on the
	 * next paint.
	 */
	static void handleMouseDragged(RuleEditorPanel panel, MouseEvent event) {
		if ((panel.mode == RuleType.LineCrossingLine)||(panel.mode == RuleType.LicensePlateRecognition)) {
			int x = event.getX();
			int y = event.getY();
			if ((x != panel.dragPoint.x)||(y != panel.dragPoint.y)) {
				panel.dragPoint.x = x;
				panel.dragPoint.y = y;
			}
		}
	}
}
