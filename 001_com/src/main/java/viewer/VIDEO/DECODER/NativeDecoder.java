/*
 * Declares native decoder entry points and, when the class is first initialized, loads the native
 * libraries behind them. The static block sets the JVM's user library path to the FFmpeg directory
 * given by AppEnvironment, then picks one set of libraries by DeviceSettings.version. The instance
 * methods are native and take a long handle, of the kind newInstant returns.
 */
package viewer.VIDEO.DECODER;

import com.aldaza.codec.AppEnvironment;
import com.aldaza.data.DeviceSettings;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Native decoder interface
 */
public class NativeDecoder 
{
	// Native functions
	public native long      newInstant();
        public native int       startDecode(long nativeInstant, int outW, int outH,
                int dstType, int loadFromSourceFlag, byte[] stream, int size);
	public native int       getImageRawW(long nativeInstant, int frid);
	public native int       getImageRawH(long nativeInstant, int frid);
	public native int   getImage(long nativeInstant, int frid,int[] dst, int size);
	public native String    getVersion();

	/**
	 * Load native libraries here
	 */
	static
	{
                // Every failure here is caught and printed or logged, so class initialization
                // still completes even if loading stopped partway.
                try 
                {
                    System.out.println("Is 64bit runtime? " + is64BitRuntime());

                    String strDllPath = AppEnvironment.getFfmpegDllDir();
                    // Runs before any loadLibrary call. If the usr_paths field cannot be found or
                    // accessed, the exception is logged below and no library is loaded.
                    addNativeLibraryPath(strDllPath);
                    // Each branch loads avutil first and the NativeDecoder library last. Version
                    // values other than 0, 2 and 3 load nothing. If one load throws
                    // UnsatisfiedLinkError, the rest of that branch is skipped.
                    if (DeviceSettings.version==0)
                    {
                        System.loadLibrary("avutil-51");
                        System.loadLibrary("swscale-2");
                        System.loadLibrary("avcodec-54");
                        System.loadLibrary("avformat-54");
                        System.loadLibrary("NativeDecoder1.00.00");  
                    }
                    else if (DeviceSettings.version==2)
                    {
                        System.loadLibrary("avutil-55");
                        System.loadLibrary("swscale-4");
                        System.loadLibrary("swresample-2");
                        System.loadLibrary("avcodec-57");
                        System.loadLibrary("avformat-57");
                        System.loadLibrary("NativeDecoder1.02.00");
                    }
                    else if (DeviceSettings.version==3)
                    {
                        System.loadLibrary("avutil-56");
                        System.loadLibrary("swscale-5");
                        System.loadLibrary("swresample-3");
                        System.loadLibrary("avcodec-58");
                        System.loadLibrary("avformat-58");
                        System.loadLibrary("NativeDecoder1.03.00");
                    }
                }  
                catch (UnsatisfiedLinkError ex) 
                {
                    System.out.println("FFMpeg load library failed! " + ex.getMessage());
                }
                catch (Exception ex)
                {
                    Logger.getLogger(NativeDecoder.class.getName()).log(Level.SEVERE, null, ex);
                } 
	}
        
        public static boolean is64BitRuntime()
        {
            try 
            {
                // When the property is absent, getProperty returns null and the call below throws.
                // The catch then falls through to false, the same result as for any value other
                // than 64.
                String sunArch = System.getProperty("sun.arch.data.model");
                return sunArch.equalsIgnoreCase("64");      
            }
            catch (Exception ex)
            {
                
            }
            return false;
        }

    /**
     * This function allows access to the usr_paths variable so the library
     * path can be updated at run time.
     *
     * @param path path to use as the user library path
     * @throws java.lang.IllegalAccessException
     * @throws java.lang.NoSuchFieldException
     */
    @SuppressWarnings("deprecation")
        private static void addNativeLibraryPath(String path) throws IllegalAccessException, NoSuchFieldException {

         final Field usr_paths;

        /* access the field and make it accessible */
         usr_paths = ClassLoader.class.getDeclaredField("usr_paths");
         usr_paths.setAccessible(true); 

        /* get the array contents */
         final String[] tmp;

         tmp = (String [])usr_paths.get(null); 

        /* check if the path to add is already present */
         for (String str : tmp) {
             // A match leaves the array unchanged. Otherwise the set below discards every earlier
             // entry, leaving path as the only user library directory.
             if (str.equals(path)) {
                 return;
             }
         } 

        /* replace the user paths with the new path */
         usr_paths.set(null, new String[]{path});
     }    
}
