/*
 * Lazily created shared store of two 32-slot FrameParser arrays plus a lock object. getInstance is
 * synchronized, so only one instance is built through it, but FrameStore never synchronizes on
 * lock itself.
 */
package viewer.tracking;

/**
 * Global frame data  exchange
 */
public final class FrameStore 
{
    public FrameParser[] frameSetA=new FrameParser[32];
    public FrameParser[] frameSetB=new FrameParser[32];
    public final Object lock;
    private static FrameStore instance; // Single instance
    
    public FrameStore()
    {
        for (int i=0; i<frameSetA.length;i++)
        {
            frameSetA[i]=new FrameParser();                
            frameSetB[i]=new FrameParser();
        }       
        lock=new Object();
    }
    
    public static synchronized FrameStore getInstance()
    {
        if (instance==null)
        {
            instance=new FrameStore();
        }
        return instance;
    }
}
