/*
 * Draws one tracked object's bounding box as four line segments on a Graphics2D, mapping object
 * coordinates to screen space with a per-axis integer scale and offset. setup must run before
 * drawObjectBox, which reads the graphics context, transform and DeviceSettings stored there;
 * without setup, those references are null. drawObjectBox first drops boxes excluded by the
 * settings' type mask or trigger-only mode. It then picks a color and stroke width and outlines
 * the box.
 */
package viewer.tracking;

import com.aldaza.data.DeviceSettings;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public final class OverlayDrawer
{
    
    private Graphics2D g = null;
    private int scaleX=0;
    private int scaleY=0;
    private int dislocX=0;
    private int dislocY=0;
    
    private DeviceSettings g_FrameInfo;
   
    public OverlayDrawer()
    {

    }        
    
    public final void setup (Graphics2D g, int scaleX, int scaleY, int dislocX, int dislocY, DeviceSettings frameInfo)
    {
        this.g = g;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.dislocX = dislocX;
        this.dislocY = dislocY;
        this.g_FrameInfo = frameInfo;
    }
        
    /**
    * 繪製物件
    */
    public final void drawObjectBox(float min_x, float min_y, float max_x, float max_y, short type, short win)
    {            
        // 根據設定值決定是否畫出此Type的同步資訊            
        switch (type)
        {
            case 0: // 未定義類型            
                // Each listed type is drawn only if its bit is set in objectTypeMask; for example,
                // a mask of 0x06 keeps types 1 and 2. Type 3 and unlisted types bypass the mask
                // entirely.
                if ((this.g_FrameInfo.objectTypeMask & ObjectTypeFilter.FFM_DEFAULT.getFlagBit()) != ObjectTypeFilter.FFM_DEFAULT.getFlagBit())
                    return;
                break;
            case 1: // 人物
                if ((this.g_FrameInfo.objectTypeMask & ObjectTypeFilter.FFM_PEOPLE.getFlagBit()) != ObjectTypeFilter.FFM_PEOPLE.getFlagBit())
                    return;
                break;
            case 2: // 汽車
                if ((this.g_FrameInfo.objectTypeMask & ObjectTypeFilter.FFM_CAR.getFlagBit()) != ObjectTypeFilter.FFM_CAR.getFlagBit())
                    return;
                break;
            case 4: // 機車
                if ((this.g_FrameInfo.objectTypeMask & ObjectTypeFilter.FFM_MOTORCYCLE.getFlagBit()) != ObjectTypeFilter.FFM_MOTORCYCLE.getFlagBit())
                    return;
                break;
            case 5: // 人臉
                if ((this.g_FrameInfo.objectTypeMask & ObjectTypeFilter.FFM_FACE.getFlagBit()) != ObjectTypeFilter.FFM_FACE.getFlagBit())
                    return;
                break;
            default:                
                break;
        }       
        
        // In trigger-only mode, any box without the eFFGI_TRIGGER bit in win is skipped. In the
        // other modes this method draws the box regardless of that flag.
        if (this.g_FrameInfo.ffidShowMode == FfidShowMode.FFID_SHOW_TRIGGER)
        {        
            if ((win & ObjectInfoFlag.eFFGI_TRIGGER.getFlagBit()) == 0)
            {
                return;
            }
        }
        

        // With min_x 10, scaleX 2 and dislocX 5, the screen x is 10*2+5 = 25; y uses scaleY and
        // dislocY the same way.
        Float pos_min_x = min_x*scaleX+dislocX;
        Float pos_min_y = min_y*scaleY+dislocY;
        Float pos_max_x = max_x*scaleX+dislocX;
        Float pos_max_y = max_y*scaleY+dislocY;

        Float pos_min_mx = max_x*scaleX+dislocX;
        Float pos_min_my = min_y*scaleY+dislocY;

        Float pos_mix_max_x = min_x*scaleX+dislocX;
        Float pos_mix_max_y = max_y*scaleY+dislocY;

        // 繪製目標物外框
        List <Point2D.Float> pointlist=new ArrayList<>();
        // Corners go (min,min), (max,min), (max,max), (min,max), so each consecutive pair of
        // points forms one edge.
        pointlist.add(new Point2D.Float(pos_min_x,pos_min_y));
        pointlist.add(new Point2D.Float(pos_min_mx,pos_min_my));  
        pointlist.add(new Point2D.Float(pos_max_x, pos_max_y));
        pointlist.add(new Point2D.Float(pos_mix_max_x,pos_mix_max_y));             

        // The trigger color overrides the per-type color. Unlisted types, type 3 included, are
        // drawn gray like type 0.
        if ((win & ObjectInfoFlag.eFFGI_TRIGGER.getFlagBit()) > 0)
        {
            // 觸發列表的目標物，外框為黃色
            g.setPaint(Color.YELLOW); 
        }        
        else
        {                
            // 繪製不同屬性目標物的外框顏色
            switch (type)
            {
                case 0: // 未定義類型
                    g.setPaint(Color.GRAY);
                    break;
                case 1: // 人物
                    g.setPaint(Color.GREEN);
                    break;
                case 2: // 汽車
                    g.setPaint(Color.MAGENTA);
                    break;
                case 4: // 機車
                    g.setPaint(Color.CYAN);
                    break;
                case 5: // 人臉
                    g.setPaint(Color.BLUE);
                    break;
                default:    // 未定義類型
                    g.setPaint(Color.GRAY);
                    break;
            } 
        }
        
        // Paint and stroke are set on the shared Graphics2D and stay in effect for the caller
        // after this method returns.
        if (this.g_FrameInfo.layoutMode >= 5)
            g.setStroke(new BasicStroke(1));
        else
            g.setStroke(new BasicStroke(2));  
        
        // The last point joins back to the first, closing the outline with four segments.
        for (int i = 0; i < pointlist.size(); i++) 
        {
            if (i != pointlist.size() - 1) 
                drawSegment(pointlist.get(i), pointlist.get(i + 1));
            else
                drawSegment(pointlist.get(i), pointlist.get(0));
        }               
    }
    
    private void drawSegment(Point2D startPoint, Point2D endPoint){
        Line2D.Double line = new Line2D.Double(startPoint,endPoint);
        g.draw(line);
    }
}
