/*
 * Stores driver bytes in and loads them from a file named "ptz_" plus the driver name, under the
 * root and sub paths from the host environment, which are joined with no separator added. Errors
 * are logged rather than thrown.
 */
package com.aldaza.ptz;

import com.aldaza.stream.InputBuffer;
import com.aldaza.codec.AppContext;
import com.aldaza.task.FileUtil;
import com.aldaza.task.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PtzDriverFile {

    private AppContext context;

    private Logger2 logger;

    private FileUtil pathConfig = null;

    public PtzDriverFile(AppContext c) {
        this.context = c;
        this.logger = this.context.getLogger();
        this.pathConfig = this.context.getEnvironment();
    }

    /**
     * Writes buffer.size bytes of buffer.data. A rejected name raises FileNotFoundException inside
     * the try, so it is logged as an open failure.
     */
    public final void saveDriver(String driver, InputBuffer buffer) {
        try {

            String name = driverFileName(driver);
            String dp = this.pathConfig.getRootPath() + this.pathConfig.getSubPath() + name;
            try (FileOutputStream fos = new FileOutputStream(dp)) {
                fos.write(buffer.data, 0, buffer.size);
            }
            this.logger.message("Driver saved: " + driver + " (" + buffer.size + ")");
        } catch (FileNotFoundException fnf) {
            this.logger.message("Ptz driver open file failed : " + fnf.getMessage());
        } catch (IOException io) {
            this.logger.message("Ptz driver write file failed : " + io.getMessage());
            io.printStackTrace();
        }
    }

    /**
     * Reads at most 2048 bytes in a single read call. It returns null when the file is missing or
     * the name is rejected. On another IOException, the allocated buffer is returned without its
     * size set.
     */
    public final InputBuffer loadDriver(String driver) {
        InputBuffer buffer = null;
        try {
            FileInputStream fis = new FileInputStream(this.pathConfig.getRootPath() + this.pathConfig.getSubPath() + driverFileName(driver));
            (buffer = new InputBuffer()).data = new byte[2048];
            int r;
            try {
                r = fis.read(buffer.data);
            } finally {
                fis.close();
            }
            buffer.setSize(r);
            this.logger.message("Ptz driver read: " + r);
        } catch (FileNotFoundException fnf) {
            return null;
        } catch (IOException io) {
            this.logger.message("Ptz read file failed : " + io.getMessage());
        }
        return buffer;
    }

    /**
     * Rejects any name that File.getName would shorten, such as one holding a path separator, so
     * the file stays in the configured directory.
     */
    private static String driverFileName(String driver) throws FileNotFoundException {
        String name = "ptz_" + driver;
        if (!name.equals(new File(name).getName())) {
            throw new FileNotFoundException(name);
        }
        return name;
    }

}
