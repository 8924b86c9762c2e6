package com.aldaza.command;

import com.aldaza.codec.AppContext;

/**
 * Command that sends a channel number.
 */
public final class Channel extends FrameCommand
{
  public Channel(AppContext context)
  {
    super(context);
  }
  
  @Override
  protected final void writeHeader()
  {
    super.writeHeader();
    buffer[headerIndex] = 0x5A;
  } 

  /**
   * Sends the channel number as a single-byte frame.
   */
  public final void send(int channel)
  {
    writeHeader();
    reserve(1);
    
    // Only the low eight bits are sent, e.g. channel 257 goes out as 1.
    buffer[commandStart] = (byte)channel;
    
    finishFrame();  
  }
}
