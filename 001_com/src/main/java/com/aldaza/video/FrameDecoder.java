/*
 * Decodes video frames for up to 32 channels. Each frame goes either to a per-channel Java
 * VideoDecoder or, when the channel's preset byte is 2 or 4, to one shared NativeDecoder whose
 * per-channel instance handle is kept in the device state. initialize must run first: it creates
 * the channel table and fetches the shared DeviceState and DeviceSettings from the AppContext.
 * decodeFrame records the frame size and a shared success flag, which getPixels and fetchImage
 * check before converting decoded data to RGB pixels. createDecoder sizes and reallocates a Java
 * decoder's buffers whenever that channel's dimensions change.
 */
package com.aldaza.video;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.AppEnvironment;
import com.aldaza.codec.Size;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;

import viewer.VIDEO.DECODER.NativeDecoder;
import viewer.tracking.FrameParser;

public final class FrameDecoder {
   /**
    * One slot per channel, created by initialize; a slot stays null until createDecoder builds a
    * Java decoder for that channel.
    */
   private VideoDecoder[] channels = null;
   /**
    * Result of the most recent decodeFrame on any channel, so a failure on one channel makes
    * getPixels and fetchImage refuse every channel until a later decode succeeds.
    */
   private boolean decoded = false;
   private AppContext config = null;
   private DeviceState state = null;
   private DeviceSettings tuning = null;
   /**
    * Width and height last passed to decodeFrame for each channel, stored even when the decode
    * fails.
    */
   private int[] frameWidths = new int[32];
   private int[] frameHeights = new int[32];

   public FrameDecoder(AppContext config) {
      this.config = config;
   }

   /**
    * Returns 0 in both branches, and a second call with the table already built leaves state
    * untouched. It must run before the other methods, which dereference channels, state or tuning.
    */
   public final int initialize(int unused) {
      if(this.channels != null && this.channels.length == 32) {
         return 0;
      } else {
         this.channels = new VideoDecoder[32];

         for(int index = 0; index < this.channels.length; ++index) {
            this.channels[index] = null;
         }

         this.state = this.config.getDeviceState();
         this.tuning = this.config.getDeviceSettings();
         return 0;
      }
   }

   /**
    * Returns -1 for a channel outside 0..31 and -999 when the native path cannot run; otherwise it
    * returns the decoder's own result, where a positive value counts as success.
    */
   public final synchronized int decodeFrame(int channel, byte[] data, int length, int width, int height) {
      if(channel >= 0 && channel < this.channels.length) {
         int result;
         if(this.state.presetBuffer.bytes[channel] != 2 && this.state.presetBuffer.bytes[channel] != 4) {
            this.createDecoder(height, width, channel);
            result = this.channels[channel].decodeFrame(data, length, 1, this.channels[channel].height);
         } else {
            // H.264 streams go through the native decoder
            if(this.state.videoDecoder == null) {
               // Until loggedIn is set, the FFmpeg DLL check is redone on every call; once the
               // missing-DLL case has been reported, streamingActive keeps its last value.
               if(!this.state.loggedIn) {
                  this.state.streamingActive = AppEnvironment.areFfmpegDllsPresent();
               }

               // Only the first failure, while the message is still empty, sets it to Downloading,
               // so the message and log line appear once.
               if(!this.state.streamingActive && this.state.lastErrorMessage.equals("")) {
                  this.state.lastErrorMessage = "Downloading";
                  if(!this.state.loggedIn) {
                     this.state.loggedIn = true;
                     System.out.println("H264 found and start download at cam id = " + channel);
                     this.state.ptzLevel.setValue((byte)0);
                  }
               }

               // The native decoder is never created on a 64-bit runtime, and decoded is cleared
               // so that pixel reads fail too.
               if(NativeDecoder.is64BitRuntime() || !this.state.streamingActive) {
                  this.decoded = false;
                  return -999;
               }

               System.out.println("Codec = H264");
               this.state.videoDecoder = new NativeDecoder();
            }

            // A handle of 0 means this channel has no native instance yet, so one is created
            // lazily and then reused.
            if(this.state.channelInfos[channel].value == 0L) {
               this.state.channelInfos[channel].value = this.state.videoDecoder.newInstant();
            }

            // The length returned by whichever frame parser handled the data is subtracted from
            // the length given to the native decoder.
            int requiredLength = this.decodeSecondary(channel, data, length);
            result = this.state.videoDecoder.startDecode(this.state.channelInfos[channel].value, channel, this.state.presetBuffer.bytes[channel], width, height, data, length - requiredLength);
         }

         this.frameWidths[channel] = width;
         this.frameHeights[channel] = height;
         this.decoded = result > 0;
         if(this.decoded) {
            // Only preset byte 0 notifies the Java decoder; every other preset, including ones
            // decoded on the Java path, notifies the channel info instead.
            if(this.state.presetBuffer.bytes[channel] == 0) {
               this.channels[channel].notifyChanged();
            } else {
               this.state.channelInfos[channel].notifyChanged();
            }
         }

         return result;
      } else {
         return -1;
      }
   }

   /**
    * Allocates a new array on each call, with the height rounded up to a multiple of 16: for
    * 352x250 that is 256*352 = 90112 ints. Returns null when the last decode failed, the channel
    * has no Java decoder, or pendingCheck is nonzero.
    */
   public final int[] getPixels(int channel) {
      if(this.decoded && channel >= 0 && channel < this.channels.length) {
         VideoDecoder decoder;
         if((decoder = this.channels[channel]) != null) {
            if(decoder.pendingCheck == 0) {
               int[] pixels = new int[((decoder.height + 15) / 16 * 16) * decoder.width];
               decoder.yuvToRgb(decoder.width, decoder.height, pixels);
               return pixels;
            } else {
               return null;
            }
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   public final boolean fetchImage(int channel, int[] pixels) {
      if(this.decoded && channel >= 0 && channel < this.channels.length) {
         // Native channels copy into the caller's array; the length passed is pixels.length << 2,
         // the array's size in bytes, and success means getImage returned 0.
         if((this.state.presetBuffer.bytes[channel] == 2 || this.state.presetBuffer.bytes[channel] == 4) && this.state.streamingActive) {
            if(this.state.videoDecoder == null || this.state.channelInfos[channel].value == 0L) {
               return false;
            } else {
               int image = 0;
               return (image = this.state.videoDecoder.getImage(this.state.channelInfos[channel].value, channel, pixels, pixels.length << 2)) == 0;
            }
         } else {
            VideoDecoder decoder;
            if((decoder = this.channels[channel]) != null) {
               if(decoder.pendingCheck == 0) {
                  int paddedHeight = (decoder.height + 15) / 16 * 16;
                  // Unlike getPixels, this takes the caller's buffer, which must match the padded
                  // size exactly or nothing is written.
                  if(pixels == null || pixels.length != paddedHeight * decoder.width) {
                     return false;
                  }

                  decoder.yuvToRgb(decoder.width, decoder.height, pixels);
                  return true;
               } else {
                  return false;
               }
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Not synchronized and not range-checked; a channel that was never decoded reports 0 by 0.
    */
   public final Size getFrameSize(int channel) {
      Size size = new Size();
      size.width = this.frameWidths[channel];
      size.height = this.frameHeights[channel];
      return size;
   }

   /**
    * Stays 0 by 0 when the channel has no Java decoder, on a 64-bit runtime, or before the native
    * decoder exists.
    */
   public final synchronized Size getRawSize(int channel) {
      Size size = new Size();
      if(this.state.presetBuffer.bytes[channel] != 2 && this.state.presetBuffer.bytes[channel] != 4) {
         VideoDecoder decoder;
         if((decoder = this.channels[channel]) != null) {
            size.width = decoder.width;
            size.height = decoder.height;
         }
      } else if(!NativeDecoder.is64BitRuntime() && this.state.videoDecoder != null) {
         size.width = this.state.videoDecoder.getImageRawW(this.state.channelInfos[channel].value, channel);
         size.height = this.state.videoDecoder.getImageRawH(this.state.channelInfos[channel].value, channel);
      }

      return size;
   }

   /**
    * May return null for a channel that never went through the Java path.
    */
   public final VideoDecoder getChannel(int channel) {
      return this.channels[channel];
   }

   /**
    * The frame store lock is held while both parsers run, keeping out any other code that holds
    * it; the secondary parser only sees data the primary parsed with a positive result.
    */
   private int decodeSecondary(int channel, byte[] data, int length) {
      synchronized(this.tuning.frameStore.lock) {
         FrameParser primary = this.tuning.frameStore.frameSetA[channel];
         FrameParser secondary = this.tuning.frameStore.frameSetB[channel];
         int parsed;
         if((parsed = primary.parse(data, length)) > 0) {
            secondary.parse(data, length);
            return secondary.getRequiredLength();
         } else {
            return primary.getRequiredLength();
         }
      }
   }

   /**
    * Frees the buffers of every existing decoder but leaves the decoder objects and the channel
    * table in place.
    */
   public final void releaseChannels() {
      if(this.channels != null) {
         for(int index = 0; index < this.channels.length; ++index) {
            if(this.channels[index] != null) {
               this.channels[index].releaseBuffers();
            }
         }
      }

   }

   /**
    * Called for each Java-path frame; after the first call it does nothing unless the width or
    * height changes.
    */
   private void createDecoder(int height, int width, int index) {
      if(this.channels[index] == null) {
         this.channels[index] = new VideoDecoder(this.config);
      }

      if(this.channels[index].width != width || this.channels[index].height != height) {
         VideoDecoder decoder = this.channels[index];
         decoder.releaseBuffers();
         decoder.width = width;
         decoder.height = height;
         decoder.pendingCheck = 1;
         // dimensions are padded up to whole 16-pixel blocks
         int paddedHeight = ((decoder.height + 15) / 16 << 4) + decoder.planeStep;
         int quarterWidth = (((decoder.width + 15) / 16 << 4) + decoder.planeMargin) / 4;
         // frameIndex remembers the last computed size, and a different size releases the buffers
         // again before the allocation check below.
         int bufferSize = quarterWidth * (paddedHeight + paddedHeight / 2);
         if(bufferSize != decoder.frameIndex) {
            decoder.releaseBuffers();
         }

         // Each plane holds quarterWidth * paddedHeight ints, and the work buffers cover 24 rows
         // of quarterWidth.
         if(decoder.planes == null && bufferSize > 0) {
            decoder.frameIndex = bufferSize;
            decoder.planes = new int[3][quarterWidth * paddedHeight];
            decoder.workBuf = new int[quarterWidth * 24];
            decoder.auxBuf = new int[quarterWidth * 24];
            decoder.tempBuf = new int[quarterWidth * 24];
            decoder.codeMapY = new char[quarterWidth * 24 / 16 << 2];
            decoder.codeMapU = new char[quarterWidth * 24 / 16 << 2];
            decoder.codeMapV = new char[quarterWidth * 24 / 16 << 2];
            decoder.lumaCodes = new char[quarterWidth * 24 / 16 << 2];
            decoder.chromaCodes = new char[quarterWidth * 24 / 4 << 2];
         }

         // All three planes are reset to the same fill value on every size change, even when their
         // buffers were kept.
         VideoDecoder.fillArray(decoder.planes[0], -2139062144);
         VideoDecoder.fillArray(decoder.planes[1], -2139062144);
         VideoDecoder.fillArray(decoder.planes[2], -2139062144);
         decoder.pendingCheck = 1;
         System.out.println("Start DecoderC3..." + decoder.width + ", " + decoder.height);
      }

   }
}
