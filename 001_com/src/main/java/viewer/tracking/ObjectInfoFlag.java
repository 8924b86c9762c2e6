/*
 * Bit masks tested against an object's flag short; OverlayDrawer uses eFFGI_TRIGGER to filter
 * boxes and color them yellow.
 */
package viewer.tracking;

public enum ObjectInfoFlag
{ 
    eFFGI_OBJ_ENA(1),
    eFFGI_TRIGGER(2), // 是列表觸發目標
    eFFGI_MOTION(4);
    
    ObjectInfoFlag (int value) 
    {
        this.flagBit = value;
    }
    
    public final int getFlagBit() 
    {
        return flagBit;
    }
    
    private final int flagBit;
}
