package viewer.tracking;

/**
 * One object of an analytics frame: its box (in 1/10000 of the frame), type and flags
 */
public final class ObjectInfo 
{
    public short minX;
    public short minY;
    public short maxX;
    public short maxY;
    public short type;
    public short flags;
    public short reserved;
    
    public ObjectInfo(FrameParser parent)
    {        
    }
}
