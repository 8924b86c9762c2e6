package com.aldaza.command;

import com.aldaza.settings.CameraSettings;
import com.aldaza.codec.AppContext;

/**
 * 
 * Provides access to camera settings.
 *
 */
public final class CameraInfo extends FrameCommand
{
  public CameraInfo(AppContext context)
  {
    super(context);
  }
  
  /**
   * Parses a command received from a DVR into the local camera settings.
   */
  public final void readCameraInfo(CameraSettings settings)
  {
    // Paired tables indexed by the resolution nibble; 16 entries cover every value 0 to 15, e.g.
    // index 3 gives 720x576.
    int[] widths = { 360, 720, 360, 720, 160, 256, 320, 640, 160, 320, 480, 640, 960, 1280, 1600, 1920 };
    int[] heights = { 240, 480, 288, 576, 120, 192, 240, 480, 90, 180, 270, 360, 540, 720, 900, 1080 };
    
    int dataLength = getLength();
    int cameraByte = buffer[commandStart] & 0xFF;
    int resolutionByte = buffer[commandStart + 6] & 0xFF;
    
    // Lower nibble only, giving a zero-based index from 0 to 15.
    settings.cameraIndex = cameraByte & 0xF;
    
    // Shorter frames carry no resolution or name, so only the camera index changes.
    if (dataLength >= 17)
    {
      // upper nibble selects the resolution
      settings.resolutionIndex = (resolutionByte >> 4) & 0x0F;
      settings.resolution.width = widths[settings.resolutionIndex];
      settings.resolution.height = heights[settings.resolutionIndex];
      
      // get camera name if available
      settings.label = AppContext.readString(buffer, commandStart + 7, 10, "Cam " + (settings.cameraIndex + 1));
    }
    
    settings.notifyUpdated();
  }
}
