/*
 * Decodes one object-analytics packet, whose trailer sits at its end, into a reusable pool of 64
 * ObjectInfo records. parse clears all state, validates the trailer read backwards from packLen
 * and derives the object count. It then copies shorts from fixed 20-byte records that start at the
 * 4-byte-aligned data offset. Callers should read only the first objectCount entries of objects,
 * because later entries keep values from earlier packets.
 */
package viewer.tracking;

import com.aldaza.codec.AppContext;

/**
 * The Core of FrameParser, parse and update object analytics frame
 */
public final class FrameParser 
{
    private FrameHeader header = new FrameHeader(FrameParser.this);
    public int objectCount;
    public ObjectInfo [] objects = new ObjectInfo[64];
    
    public long lastUpdateTime;
    
    /**
     * Prepare frame header and 64 object parser
     */
    public FrameParser()
    {
        for (int index=0; index<objects.length; index++) 
        {
            objects[index]=new ObjectInfo(FrameParser.this);
        }
        reset ();
    }
    
    /**
     * Clean up the structure
     */
    private void reset()
    {
        objectCount=0;
        for (int i=0;i<header.reserved.length;i++)
        {
            header.reserved[i]=0;
        }
	header.recordSize=0;
	header.totalSize=0;
	header.dataStart=0;
	header.length=0;
	header.magic=0; 
        lastUpdateTime = 0;
    }
    
    public final int getRequiredLength()
    {
        if (objectCount<=0) {return 0;}
        
        // For 3 objects this gives 52 + 60 = 112; a count of zero or less gives 0.
        int rc=52+20*objectCount;
        return rc;
    }
    
    /**
     * Analysis data information
     * @param dataBuffer = memory address
     * @param packLen = data packet length
     * @return data start offset/error code
     */
    public final int parse(byte[] dataBuffer, int packLen)
    {
        int rc=0;
	
        // Clearing first means every error return leaves objectCount and lastUpdateTime at 0,
        // though header fields read before the failure stay set.
        reset ();

        if (dataBuffer==null)
        {
            return -1; // Null data
        }
        else if (packLen<52 || packLen>dataBuffer.length)
        {
            return -2; // Insufficient data
        }
        
        int ofs=packLen;
        // Trailer ints are read backwards from packLen: magic in the last 4 bytes, then length,
        // dataStart, totalSize and recordSize.
        header.magic=AppContext.readInt(dataBuffer,ofs-4);
        header.length=AppContext.readInt(dataBuffer,ofs-8);
        if (header.magic!=0x31313131)
        {	
            return -3; // Bad magic
        }       
        if (header.length!=packLen)
        {
            return -4; // Reported size doesn't match
        } 
        
        header.dataStart=AppContext.readInt(dataBuffer,ofs-4*3);
        header.totalSize=AppContext.readInt(dataBuffer,ofs-4*4);
        header.recordSize=AppContext.readInt(dataBuffer,ofs-4*5);
        
        if (header.totalSize!=0&&header.recordSize!=0) 
        {
            // Integer division drops the remainder: totalSize 105 with recordSize 20 gives 5
            // objects. Fields of opposite sign give a negative count, which the next check
            // rejects.
            objectCount=header.totalSize/header.recordSize;
        }
        else
        {
            return -5; // Bad item count
        }       
        if (objectCount<0 || objectCount>objects.length)
        {
            objectCount=0;
            return -5; // Bad item count
        }

        // align dataStart to 4 bytes
        int b = header.dataStart;
        if (b<0 || b>packLen)
        {
            objectCount=0;
            return -5; // Bad item count
        }
        // dataStart 13 gives k = 3 and m = 16, while a multiple of 4 gives k = 0. b is
        // non-negative here, so % cannot yield a negative value.
        int k = (4-b%4)%4;
        int m = b+ k;
        // Long arithmetic keeps the sum from overflowing. Records are read at a fixed 20-byte
        // stride, so recordSize affects only the count.
        if ((long) m + (long) objectCount*20 > packLen)
        {
            objectCount=0;
            return -5; // Bad item count
        }
        
        for (int i=0;i<objectCount;i++)
        {
            
            int io=i*20;
            objects[i].minX=AppContext.readShort(dataBuffer, m + io+2);
            objects[i].minY=AppContext.readShort(dataBuffer, m + io+4);
            objects[i].maxX=AppContext.readShort(dataBuffer,  m + io+6);
            objects[i].maxY=AppContext.readShort(dataBuffer, m + io+8);
            objects[i].type= AppContext.readShort(dataBuffer, m + io+10);
            objects[i].flags=AppContext.readShort(dataBuffer,  m + io+12);
            objects[i].reserved=AppContext.readShort(dataBuffer,  m  + io+14);
        }        
              
        // The unaligned dataStart is returned, not m, so a success is 0 or more and every error is
        // negative.
        rc = header.dataStart;	
        lastUpdateTime = System.currentTimeMillis();
        return rc;
    }    
}
