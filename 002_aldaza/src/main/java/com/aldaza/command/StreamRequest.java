package com.aldaza.command;

import com.aldaza.settings.ChannelState;
import com.aldaza.stream.InputBuffer;
import com.aldaza.stream.PacketInfo;
import com.aldaza.codec.AppContext;

public final class StreamRequest extends FrameBase
{
  private PacketInfo target = null;
  
  public StreamRequest(AppContext context)
  {
    super(context);
  }
  
  /**
   * Assigns the output buffer to create a new request.
   */
  public final void start(InputBuffer b, int i, PacketInfo p)
  {
    super.attach(b, i);
    target = p;
  }
  
  /**
   * Writes the request through the given channel state.
   */
  public final boolean send(ChannelState c)
  {
    // Call start first, or target is null; the packet range begins target.start bytes past the
    // attached offset.
    return c.write(target.type, buffer, offset + target.start, target.length);
  }
}
