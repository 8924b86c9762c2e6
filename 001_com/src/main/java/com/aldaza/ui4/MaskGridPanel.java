/*
 * Shows and edits a grid of 16 columns by rowCount rows, with each cell's on/off value mirrored in
 * cellMask. mode picks the backing data: 0 is a MotionGrid built from an event-matrix record, 1
 * the privacyMaskArray bytes, each row split over two bytes. attachDevice must run before loading,
 * reading, writing or committing, and updateBounds before painting or mouse mapping. Press, drag
 * and release pick an inclusive rectangle of cells; release writes the new values into the backing
 * data and sends settingPacket over the connection, and paintMask draws the state.
 */
package com.aldaza.ui4;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.RequestScheduler;
import com.aldaza.control.MainControl;
import com.aldaza.core.SocketConnection;
import com.aldaza.data.MotionGrid;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

/**
 * 布尔位图网格绘制面板。
 * <p>
 * 在画面上以 16×N 的矩阵方式显示和编辑位图遮蔽区域。
 * 支持鼠标拖拽选择范围，通过黑/红/绿色标示图块状态。
 */
public final class MaskGridPanel extends JPanel {
    /** 半透明填充合成模式 */
    private static final AlphaComposite maskComposite = AlphaComposite.getInstance(3, 0.3F);
    /** 完全不透明合成模式 */
    private static final AlphaComposite fullComposite = AlphaComposite.SrcOver;

    private static final Color redColor = Color.RED;
    private static final Color blackColor = Color.BLACK;
    private static final Color darkRedColor = Color.RED;
    private static final Color greenColor = Color.GREEN;
    private static final BasicStroke thickStroke = new BasicStroke(3.0F);
    private static final BasicStroke thinStroke = new BasicStroke(1.0F);

    /** 网格行数 */
    static int rowCount = 12;
    /** 鼠标拖拽起始点 */
    Point dragStart = new Point(-1, -1);
    /** 鼠标拖拽结束点 */
    Point dragEnd = new Point(-1, -1);
    /** 单格宽度 */
    private double cellWidth = 0.0;
    /** 单格高度 */
    private double cellHeight = 0.0;
    /** 面板边界 */
    private Rectangle bounds = new Rectangle(0, 0, 0, 0);
    /** 高亮标记数组 */
    private byte[] highlights = new byte[320];
    /** 单格布尔值数组 */
    byte[] cellMask = new byte[192];
    /** 目前操作的记录索引 */
    int bitIndex = -1;
    /** 设备状态引用 */
    DeviceState deviceState;
    /** 设备通道参数引用 */
    DeviceSettings deviceConfig;
    /** 应用上下文引用 */
    private AppContext device = null;
    /** 会话引用 */
    MainControl mainControl;
    /** 连接引用 */
    SocketConnection connection;
    /** 请求调度器 */
    private RequestScheduler worker = null;
    /** 正在读取设备的标识 */
    boolean reading = false;
    /** 正在写入设备的标识 */
    boolean writing = false;
    /** 目前绘制的目标位图 */
    MotionGrid bitmap;
    /** 操作模式：0=通道记录位图，1=遮蔽区域位图 */
    int mode = -1;

    /**
     * Registers the mouse and motion listeners that drive the drag selection, and uses an empty
     * GroupLayout only to give a preferred size of 400 by 300.
     */
    public MaskGridPanel() {
        this.addMouseListener(new CanvasMouseListener(this));
        this.addMouseMotionListener(new CanvasMotionListener(this));
        
        GroupLayout layout = new GroupLayout(this);
        
        this.setLayout(layout);
        
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 400, Short.MAX_VALUE));
        
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 300, Short.MAX_VALUE));
        
        // Non-opaque, so whatever lies behind the panel shows through the outlined cells and the
        // 0.3-alpha fills.
        this.setOpaque(false);
    }

    // --- Setters ---

    public final void attachDevice(final AppContext d) {
        // Caches every collaborator the read, write and commit methods use; d must not be null.
        this.device = d;
        this.deviceState = d.getDeviceState();
        this.deviceConfig = d.getDeviceSettings();
        this.mainControl = d.getMainControl();
        this.connection = d.getConnection().getConnection();
    }

    /** 设定模式：0=通道记录位图，1=遮蔽区域位图 */
    public final void setMode(final int degree) {
        this.mode = degree;
    }

    /** 设置目前操作的记录索引 */
    public final void setBitIndex(final int idx) {
        this.bitIndex = idx;
    }

    /** 从设备配置中取得指定索引的位图记录 */
    public final void loadBitmap(final int adrIdx) {
        // Replaces bitmap with a fresh MotionGrid over record adrIdx; loadCells rebuilds it from
        // bitIndex, so the next loadCells overwrites what this loads.
        this.bitmap = new MotionGrid(this.deviceConfig.eventMatrix.getStatusView(adrIdx).getData());
    }

    /** 更新边界大小，重新计算每格尺寸 */
    public final boolean updateBounds() {
        // getBounds is read on each call, so this must run again after the panel is resized.
        this.bounds = this.getBounds();
        if (this.bounds.isEmpty()) {
            return false;
        }
        // For a 400 by 300 panel with 12 rows each cell is 25 by 25; an empty bounds returns false
        // above and keeps the previous sizes.
        this.cellWidth = this.bounds.width / 16.0;
        this.cellHeight = (double) this.bounds.height / rowCount;
        return true;
    }

    /** 设置网格行数 */
    public static void setRowCount(final int h) {
        // rowCount is static, so this changes the row count of every MaskGridPanel.
        rowCount = h;
    }

    // --- 控制方法 ---

    /** 开始读取，向调度器注册回调 */
    public final void startRead() {
        this.reading = true;
        // The scheduler is fetched on the first read or write and reused after that.
        if (this.worker == null) {
            this.worker = this.device.getRequestScheduler();
        }
        this.worker.addRequest(new SelectionHandler(this, this),
                               this.deviceState.logBuffer, 9999999, null, null);
    }

    /** 开始采样遮蔽位图 */
    public final void startPrivacyMask() {
        this.reading = true;
        if (this.worker == null) {
            this.worker = this.device.getRequestScheduler();
        }
        // Cancels by the same string that is passed to the new LockHandler below.
        this.worker.cancelByName("privacyMaskCallback");
        this.worker.addRequest(new LockHandler(this, this, "privacyMaskCallback"),
                               this.deviceConfig.privacyMaskArray, 9999999, null, null);
    }

    /** 启动写入流程 */
    public final void startWrite() {
        this.writing = true;
        if (this.worker == null) {
            this.worker = this.device.getRequestScheduler();
        }
        this.worker.addRequest(new ToggleHandler(this, this),
                               this.deviceState.retryCount, 9999999, null, null);
    }

    /** 停止读取和写入 */
    public final void stop() {
        // Only clears the two flags; requests already added to the scheduler are not touched here.
        this.reading = false;
        this.writing = false;
    }

    /** 设置高亮比特数组 */
    public final void setBits(final byte[] b) {
        // Copies b.length bytes from the start; a b longer than the 320-byte highlights array
        // makes System.arraycopy throw IndexOutOfBoundsException, and a shorter one leaves the
        // rest unchanged.
        System.arraycopy(b, 0, this.highlights, 0, b.length);
    }

    /**
     * 根据模式从设备配置中读取布尔位图或遮蔽位图的值填到 cellMask 数组。
     */
    public final void loadCells() {
        // Rebuilds bitmap from record bitIndex on every call, whatever the mode, then fills the
        // first 192 cellMask entries, 12 rows of 16.
        this.bitmap = new MotionGrid(this.deviceConfig.eventMatrix.getStatusView(this.bitIndex).getData());
        for (int j = 0; j < 12; j++) {
            for (int i = 0; i < 16; i++) {
                if (this.mode == 0) {
                    // 通道记录位图模式
                    this.cellMask[j * 16 + i] = (byte) (this.bitmap.isCellOn(i, j) ? 1 : 0);
                } else if (this.mode == 1) {
                    // 遮蔽区域位图模式
                    byte[] data = this.deviceConfig.privacyMaskArray.bytes;
                    int row = j;
                    int col = i;
                    // Same mapping as setBit: cell (2, 3) reads byte 3 at bit index 5, and cell
                    // (10, 3) reads byte 15 at bit index 5.
                    int bIdx = 7 - col;
                    if (col >= 8) {
                        bIdx = 15 - col;
                        row = j + 12;
                    }
                    // Inverted: a cell shows 1 when its mask bit is not 1.
                    this.cellMask[j * 16 + i] =
                        (byte) (AppContext.getBit(data[row], bIdx) == 1 ? 0 : 1);
                }
            }
        }
    }

    // --- 内部工具方法 ---

    /**
     * 设定比特位值但不提交
     */
    static void setBit(byte[] bm, final int i, final int j, final boolean v) {
        // Columns 0 to 7 use byte j and columns 8 to 15 byte j + 12, so 12 rows take 24 bytes; the
        // bit index counts down from 7 within each byte.
        int row = j;
        int col = i;
        int bIdx = 7 - col;
        if (col >= 8) {
            bIdx = 15 - col;
            row = j + 12;
        }
        // Only changes the array; setAll and onMouseReleased send it to the device afterwards.
        bm[row] = AppContext.setBit(bm[row], bIdx, v);
    }

    /** 将全部单元设为同一值并立即提交到设备 */
    public final void setAll(final boolean b) {
        for (int i = 0; i < this.cellMask.length; i++) {
            this.cellMask[i] = (byte) (b ? 1 : 0);
        }
        if (this.mode == 0) {
            this.bitmap.fill(b);
            this.mainControl.settingPacket.writeRawBytes(this.bitmap.getData());
            this.connection.write(this.mainControl.settingPacket);
        } else if (this.mode == 1) {
            byte[] zero = new byte[24];
            // The fill is inverted to match loadCells: true writes 0x00 bytes, which loadCells
            // reads back as cells with value 1.
            Arrays.fill(zero, (byte) (b ? 0 : 0xFF));
            System.arraycopy(zero, 0, this.deviceConfig.privacyMaskArray.bytes, 0, zero.length);
            // bitIndex must be a valid index into basicPrivacyMaskEnable.flags.
            this.mainControl.settingPacket.writeOpcodeNeg101(
                (byte) this.bitIndex,
                (byte) (this.deviceConfig.basicPrivacyMaskEnable.flags[this.bitIndex] ? 1 : 0),
                this.deviceConfig.privacyMaskArray.bytes);
            this.connection.write(this.mainControl.settingPacket);
        }
    }

    // --- 绘制方法 ---

    private static void paintCell(final int mode, final Rectangle rec, final Graphics2D g) {
        // Styles: 0 black outline, 1 red outline, 2 green outline with 0.3-alpha green fill, 3 red
        // outline with 0.3-alpha red fill; any other value draws nothing.
        if (mode == 0) {
            g.setComposite(fullComposite);
            g.setStroke(thinStroke);
            g.setPaint(blackColor);
            g.drawRect(rec.x, rec.y, rec.width, rec.height);
        } else if (mode == 1) {
            g.setComposite(fullComposite);
            g.setStroke(thinStroke);
            g.setPaint(redColor);
            g.drawRect(rec.x, rec.y, rec.width, rec.height);
        } else if (mode == 2) {
            g.setComposite(fullComposite);
            g.setPaint(greenColor);
            g.drawRect(rec.x, rec.y, rec.width, rec.height);
            g.setComposite(maskComposite);
            g.setPaint(greenColor);
            g.fillRect(rec.x, rec.y, rec.width, rec.height);
        } else if (mode == 3) {
            g.setComposite(fullComposite);
            g.setPaint(darkRedColor);
            g.drawRect(rec.x, rec.y, rec.width, rec.height);
            g.setComposite(maskComposite);
            g.setPaint(darkRedColor);
            g.fillRect(rec.x, rec.y, rec.width, rec.height);
        }
    }

    private boolean computeCellSize(final Rectangle rec) {
        if (this.cellHeight <= 0.0 || this.cellWidth <= 0.0) {
            return false;
        }
        // Truncates to whole pixels: with cellWidth 25.625 each cell is 25 pixels wide, leaving a
        // gap of up to one pixel between neighbours.
        rec.width = (int) this.cellWidth;
        rec.height = (int) this.cellHeight;
        return true;
    }

    private boolean computeCellRect(final int x, final int y, final Rectangle rec) {
        if (this.cellHeight <= 0.0 || this.cellWidth <= 0.0) {
            return false;
        }
        // Each origin is truncated on its own, so with cellWidth 25.625 column 3 starts at x 76
        // and no rounding error builds up along the row.
        rec.x = (int) (this.cellWidth * x);
        rec.y = (int) (this.cellHeight * y);
        return true;
    }

    /**
     * Synchronized on the panel; it reads cellMask, highlights and the drag points in place.
     */
    public final synchronized boolean paintMask(final Graphics g) {
        Rectangle rec = new Rectangle();
        Graphics2D g2d = (Graphics2D) g;

        // The caller's paint, stroke and composite are saved here and restored at the end, since
        // paintCell changes all three.
        Paint paint = g2d.getPaint();
        Stroke stroke = g2d.getStroke();
        Composite composite = g2d.getComposite();

        // 绘制值为 0 的单元（黑框）
        for (int idx = 0; idx < 16 * rowCount; idx++) {
            int ix = idx % 16;
            int iy = idx / 16;
            // Cells inside the drag rectangle are skipped by both outline passes and drawn green
            // in the second loop instead.
            if (!this.inDragArea(ix, iy) && this.cellMask[idx] == 0) {
                this.computeCellSize(rec);
                this.computeCellRect(ix, iy, rec);
                paintCell(0, rec, g2d);
            }
        }

        // 绘制值为 1 的单元（红框）、高亮单元（红色填充）和拖拽选区（绿色填充）
        for (int idx = 0; idx < 16 * rowCount; idx++) {
            int ix = idx % 16;
            int iy = idx / 16;
            if (!this.inDragArea(ix, iy) && this.cellMask[idx] == 1) {
                this.computeCellSize(rec);
                this.computeCellRect(ix, iy, rec);
                paintCell(1, rec, g2d);
            }
            // The red fill only appears on cells whose value is 1, and is drawn after their
            // outline; the green selection fill that follows sits on top of it.
            if (this.highlights[idx] == 1 && this.cellMask[idx] == 1) {
                this.computeCellSize(rec);
                this.computeCellRect(ix, iy, rec);
                paintCell(3, rec, g2d);
            }
            if (this.inDragArea(ix, iy)) {
                this.computeCellSize(rec);
                this.computeCellRect(ix, iy, rec);
                paintCell(2, rec, g2d);
            }
        }

        g2d.setPaint(paint);
        g2d.setStroke(stroke);
        g2d.setComposite(composite);
        return true;
    }

    final int columnAt(final int xRef) {
        // With bounds.x 0 and cellWidth 25, x 260 gives column 10; results are clamped to 0..15,
        // and before updateBounds the division by 0.0 yields infinity or NaN, which the cast and
        // clamp turn into 15 or 0.
        int vectorX = (int) ((xRef - this.bounds.x) / this.cellWidth);
        if (vectorX < 0) vectorX = 0;
        if (vectorX >= 16) vectorX = 15;
        return vectorX;
    }

    final int rowAt(final int yRef) {
        // Same mapping for rows, clamped to 0..15.
        int vectorY = (int) ((yRef - this.bounds.y) / this.cellHeight);
        if (vectorY < 0) vectorY = 0;
        if (vectorY >= 16) vectorY = 15;
        return vectorY;
    }

    final boolean inDragArea(final int x, final int y) {
        // While any drag coordinate is -1, as after a release, no cell counts as selected.
        if (this.dragStart.x >= 0 && this.dragStart.y >= 0
                && this.dragEnd.x >= 0 && this.dragEnd.y >= 0) {
            boolean xInRange = true;
            boolean yInRange = true;
            // A coordinate is outside only when both corners lie on the same side of it, so the
            // test works whichever corner is larger: start (5, 2) and end (3, 4) include columns 3
            // to 5 and rows 2 to 4.
            if ((this.dragStart.x < x && this.dragEnd.x < x)
                    || (this.dragStart.x > x && this.dragEnd.x > x)) {
                xInRange = false;
            }
            if ((this.dragStart.y < y && this.dragEnd.y < y)
                    || (this.dragStart.y > y && this.dragEnd.y > y)) {
                yInRange = false;
            }
            if (xInRange && yInRange) {
                return true;
            }
            return false;
        }
        return false;
    }

    // --- 鼠标事件处理 ---

    /** 按下鼠标：以当前单元作为拖拽起点和终点 */
    final void onMousePressed(final MouseEvent e) {
        // A press selects exactly the cell under the pointer until a drag moves dragEnd.
        this.dragEnd.x = this.dragStart.x = this.columnAt(e.getX());
        this.dragEnd.y = this.dragStart.y = this.rowAt(e.getY());
    }

    /** 松开鼠标：左键将选区设为 1，右键设为 0，然后提交到设备并清除选区 */
    final void onMouseReleased(final MouseEvent e) {
        this.dragEnd.x = this.columnAt(e.getX());
        this.dragEnd.y = this.rowAt(e.getY());
        // The left button sets selected cells to 1 in cellMask and passes false to setCell or
        // setBit; the right button does the reverse; other buttons change no cell.
        if (e.getButton() == MouseEvent.BUTTON1) {
            byte[] data = this.deviceConfig.privacyMaskArray.bytes;
            for (int idx = 0; idx < 16 * rowCount; idx++) {
                int ix = idx % 16;
                int iy = idx / 16;
                if (this.inDragArea(ix, iy)) {
                    this.cellMask[idx] = 1;
                    if (this.mode == 0) {
                        this.bitmap.setCell(ix, iy, false);
                    } else if (this.mode == 1) {
                        setBit(data, ix, iy, false);
                    }
                }
            }
        }
        if (e.getButton() == MouseEvent.BUTTON3) {
            byte[] data = this.deviceConfig.privacyMaskArray.bytes;
            for (int idx = 0; idx < 16 * rowCount; idx++) {
                int ix = idx % 16;
                int iy = idx / 16;
                if (this.inDragArea(ix, iy)) {
                    this.cellMask[idx] = 0;
                    if (this.mode == 0) {
                        this.bitmap.setCell(ix, iy, true);
                    } else if (this.mode == 1) {
                        setBit(data, ix, iy, true);
                    }
                }
            }
        }
        // The packet is sent for mode 0 or 1 whichever button was released, and carries the whole
        // bitmap or mask, not only the selection.
        if (this.mode == 0) {
            this.mainControl.settingPacket.writeRawBytes(this.bitmap.getData());
            this.connection.write(this.mainControl.settingPacket);
        } else if (this.mode == 1) {
            // The record's current enable flag is sent back unchanged along with the mask bytes.
            byte index = (byte) this.bitIndex;
            int flag = this.deviceConfig.basicPrivacyMaskEnable.flags[index] ? 1 : 0;
            this.mainControl.settingPacket.writeOpcodeNeg101(index, (byte) flag,
                this.deviceConfig.privacyMaskArray.bytes);
            this.connection.write(this.mainControl.settingPacket);
        }
        // Resets the drag points to -1 so inDragArea reports nothing selected until the next
        // press.
        this.dragStart.y = -1;
        this.dragStart.x = -1;
        this.dragEnd.y = -1;
        this.dragEnd.x = -1;
    }

    /** 拖拽鼠标：更新拖拽结束单元 */
    final void onMouseDragged(final MouseEvent e) {
        int col = this.columnAt(e.getX());
        int row = this.rowAt(e.getY());
        if (col != this.dragEnd.x || row != this.dragEnd.y) {
            this.dragEnd.x = col;
            this.dragEnd.y = row;
        }
    }
}
