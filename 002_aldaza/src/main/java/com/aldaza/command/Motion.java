/*
 * Builds outgoing frames and decodes received ones for this command. Sending calls writeHeader,
 * then reserve, then fills the body from commandStart and ends with finishFrame; readMotion and
 * readDeviceState decode bytes already in buffer.
 */
package com.aldaza.command;

import com.aldaza.settings.Counters;
import com.aldaza.settings.FlagArray;
import com.aldaza.codec.AppContext;

public final class Motion extends FrameCommand
{
  public Motion(AppContext context)
  {
    super(context);
  }
  
  @Override
  protected final void writeHeader()
  {
    super.writeHeader();
    buffer[headerIndex] = 0x41;
  }
  
  /**
   * Sends command 0x06 with fixed arguments; the parameters are not used.
   */
  public final void sendPreset(byte first, byte second)
  {
    writeHeader();
    reserve(4);
    
    buffer[commandStart] = (byte)0x06;
    buffer[commandStart + 1] = (byte)0x00;
    buffer[commandStart + 2] = (byte)0xFF;
    buffer[commandStart + 3] = (byte)0xFF;
    
    finishFrame();   
  }
  
  public final void readMotion(FlagArray s)
  {
    // The loop below writes four flags, so smaller arrays are left untouched.
    if (s.flags.length < 4)
      return;

    int dataLength = getLength();

    if (dataLength >= 2)
    {
      // Example: low bits 0101 give flags false, true, false, true.
      byte bits = buffer[commandStart + 1];
      
      // a cleared bit marks the flag as set
      for (int i = 0; i < 4; i++)
        s.flags[i] = (bits & (1 << i)) == 0;

      s.notifyUpdated();
    }
  }

  /**
   * Parses a device state command.
   */
  public final void readDeviceState(Counters c)
  {
    int dataLength = getLength();

    // Byte 9 is read, so at least ten bytes are required.
    if (dataLength >= 10)
    {
      c.type = buffer[commandStart + 1] & 0xFF;
      if (c.type == 0x0B)
      {
        // For type 0x0B, input is left unchanged and alarm becomes 0 or 1; bytes 2=0 and 9=3 give
        // alarm 1.
        if ((buffer[commandStart + 9] & 0xFF) == 0 && (buffer[commandStart + 2] & 0xFF) == 0)
        {
          c.alarm = 0;
          return;
        }
        c.alarm = 1;
        return;
      }
      c.input = buffer[commandStart + 2] & 0xFF;
      c.alarm = buffer[commandStart + 9] & 0xFF;
    }
  }
}
