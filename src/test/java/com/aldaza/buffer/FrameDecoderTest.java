package com.aldaza.buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.aldaza.codec.AppContext;

public class FrameDecoderTest {

  /**
   * A 16 x 16 frame whose bytes XOR to 90 (the plain stream): 24 blocks, every third one a detail
   * block, the others solid.
   */
  private static final byte[] FRAME = {
      127, -1, -1, -110, 73, 36, -75, -35, 29, -8, 18, -53, -17, 45, -11, -84, -118, -41, -104, -14,
      6, -51, -106, 21, -81, -19, 27, -92, 29, -56, -67, -106, -78, 121, -105, 65, -103, 97, -97, -59,
      -97, 56, -74, 80, -41, -35, -81, 26, -7, 112, 71, -123, -104, 26, -18, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 15
  };

  @Test
  public void theSecondDecoderGivesTheSamePictureAsTheFirst() {
    AppContext context = new AppContext();
    com.aldaza.video.FrameDecoder first = new com.aldaza.video.FrameDecoder(context);
    first.initialize(0);
    FrameDecoder second = new FrameDecoder(context);
    second.resetSlots(16);

    assertEquals(1, first.decodeFrame(0, FRAME, FRAME.length, 16, 16));
    assertEquals("the frame is complete", 1, second.decodeFrame(0, FRAME, FRAME.length, 16, 16));
    assertArrayEquals(first.getPixels(0), second.toRgb(0));
  }

  @Test
  public void aFrameWhoseCheckByteIsWrongIsRefused() {
    byte[] broken = FRAME.clone();
    broken[broken.length - 1] ^= 1;
    FrameDecoder decoder = new FrameDecoder(new AppContext());
    decoder.resetSlots(16);

    assertEquals(-256, decoder.decodeFrame(0, broken, broken.length, 16, 16));
    assertEquals(null, decoder.toRgb(0));
  }
}
