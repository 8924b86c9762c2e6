/*
 * Decodes a received camera information packet into a ServiceStatus and then notifies that status.
 * The low five bits of the first payload byte give an index from 0 to 31, which becomes errorCode,
 * picks a row of the name cache and numbers the default label. The page count, picture size and
 * label come from later payload bytes.
 */
package com.aldaza.h.command;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.ServiceStatus;

import java.util.Arrays;

public final class CameraInfoParser extends CommandPacket {
    /**
     * Rows are kept between calls, so a short reply can reuse name bytes stored by an earlier long
     * reply for the same index.
     */
    private byte[][] camData = new byte[32][40];
    private DeviceSettings clock = host.getDeviceSettings();

    public CameraInfoParser(AppContext paramContext) {
        super(paramContext);
    }

    public final void parseCameraInfo(ServiceStatus paramCameraInfo) {
        int[] camWidth = {360, 720, 360, 720, 160, 256, 320, 640, 160, 320, 480, 640, 960, 1280, 1600, 1920};
        int[] camHeight = {240, 480, 288, 576, 120, 192, 240, 480, 90, 180, 270, 360, 540, 720, 900, 1080};

        int tmpDataLength = this.getLength();
        int mode = this.buffer[this.dataOffset] & 0xFF;
        int info = this.buffer[this.dataOffset + 5] & 0xFF;
        int pages = this.buffer[this.dataOffset + 6] & 0xFF;

        paramCameraInfo.errorCode = mode & 0x1F;
        paramCameraInfo.pageCount = (pages >> 4) & 0x0F;
        boolean isInterlaced = ((info >> 5) & 3) == 1;

        // A payload of 20 bytes or more fills the whole 40-byte row: 10 bytes from offset 7, then
        // 30 bytes from offset 19.
        if (tmpDataLength > 19) {
            System.arraycopy(this.buffer, this.dataOffset + 7, this.camData[paramCameraInfo.errorCode], 0, 10);
            System.arraycopy(this.buffer, this.dataOffset + 19, this.camData[paramCameraInfo.errorCode], 10, 30);
            this.readCameraName(paramCameraInfo, this.camData[paramCameraInfo.errorCode], 0, 40);
        } else {
            if (this.clock.cameraCount.isChannelSet(589907)) {
                // When bits 5 and 6 of byte 5 equal 1, the row gets the 10 new bytes followed by
                // zeros; otherwise the cached row is read as it is.
                if (isInterlaced) {
                    Arrays.fill(this.camData[paramCameraInfo.errorCode], 10, 0x28, (byte) 0);
                    System.arraycopy(this.buffer, this.dataOffset + 7, this.camData[paramCameraInfo.errorCode], 0, 10);
                }

                this.readCameraName(paramCameraInfo, this.camData[paramCameraInfo.errorCode], 0, 40);
            } else {
                this.readCameraName(paramCameraInfo, this.buffer, this.dataOffset + 7, 10);
            }
        }

        if (tmpDataLength >= 18) {
            // Bits 6 and 7 of byte 17 become bits 4 and 5 of the count, so byte 6 of 0x70 and byte
            // 17 of 0x40 give 7 | 0x10 = 23.
            paramCameraInfo.pageCount = (pages >> 4) & 0x0F | (this.buffer[this.dataOffset + 17] >> 2) & 0x30;
            paramCameraInfo.pageSize = ((this.buffer[this.dataOffset + 17] >> 2) & 0x0F);
        }

        // Only counts 0 to 15 have table entries, so count 7 gives 640 by 480 and larger counts
        // leave the size unchanged.
        if (paramCameraInfo.pageCount >= 0 && paramCameraInfo.pageCount < camWidth.length) {
            paramCameraInfo.counters.width = camWidth[paramCameraInfo.pageCount];
            paramCameraInfo.counters.height = camHeight[paramCameraInfo.pageCount];
        }

        paramCameraInfo.notifyChanged();
    }

    /**
     * Channel 589906 chooses between the encoded and the plain string reader.
     */
    private void readCameraName(ServiceStatus paramCameraInfo, byte[] paramArray, int paramInt1, int paramInt2) {
        if (this.clock.cameraCount.isChannelSet(589906)) {
            paramCameraInfo.label = AppContext.readEncodedString(paramArray, paramInt1, paramInt2, "Cam " + (paramCameraInfo.errorCode + 1));
        } else {
            paramCameraInfo.label = AppContext.readString(paramArray, paramInt1, paramInt2, "Cam " + (paramCameraInfo.errorCode + 1));
        }

    }
}
