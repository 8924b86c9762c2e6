/*
 * Holder for the packet trailer words that FrameParser reads and clears.
 */
package viewer.tracking;

public final class FrameHeader 
{
    int magic;
    int length;
    int dataStart;
    int totalSize;
    int recordSize;
    int[] reserved = new int[8];
    
    public FrameHeader(FrameParser parent)
    {        
    }
}
