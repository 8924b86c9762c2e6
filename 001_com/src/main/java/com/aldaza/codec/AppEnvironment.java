/*
 * Sets up a per-user working folder under the home directory and a key=value preference file in
 * its System subfolder, and loads that file into an in-memory ValueMap during construction.
 * Callers read and write settings through the map, then call savePreferences to write the whole
 * map back to the file. Static helpers read and write raw files, split paths, list files by
 * extension, show a reused Swing file chooser, and download, unpack, check and delete the native
 * library bundle under the USERPROFILE directory. The home, profile and desktop paths are static,
 * so each new instance overwrites them for every caller.
 */
package com.aldaza.codec;

import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * 系统环境<br/>
 * 管理工作目录体系、负责启动时加载配置文件<br/>
 * 提供读写配置文件/用户文件、打开并读取文件的方法
 */
public final class AppEnvironment {
	
	/* 路径属性 */
	
	// 当前操作系统文件路径分隔符(如'\')
	private String fileSeparator = "";
	
	// 路径分隔符(如':'）
	private String pathSeparator = "";
	
	// 换行符
	private String lineSeparator = "";
	
	// 用户目录（环境变量 USERPROFILE）
	private static String userProfile = "";
	
	// 主目录
	private static String userHome = "";
	
	// 用户桌面目录
	private static String desktopPath = "";
	
	// 工作根目录
	private String dataRoot = "";
	
	// 配置文件路径
	private String preferenceFile = "";
	
	/* 按键值存储区 */
	
	// 键值内存管理器
	private ValueMap store = null;
	
	/* 按扩展名过滤器 */
	
	private FileExtensionFilter settings = null;
	
	/* 系统文件对话框 */
	
	private JFileChooser fileChooser = new JFileChooser();
	
	/* 运行信息 */
	
	private static DeviceSettings platformInfo = null;
	
	/* 构造与加载 */
	
	public AppEnvironment() {
		
		/* 创建存储区 */
		
		store = new ValueMap(this);

		/* 探测系统属性 */
		
		String osName = System.getProperty("os.name");
		
		// If a property is absent, each one falls back to a fixed value: backslash, colon, then a
		// bare newline. lineSeparator later ends every saved preference line.
		fileSeparator = System.getProperty("file.separator"); // 获取操作系统文件分隔符
		fileSeparator = fileSeparator == null ? "\\" : fileSeparator; // 取值失败时使用'\'
		
		pathSeparator = System.getProperty("path.separator"); // 获取操作系统路径分隔符
		pathSeparator = pathSeparator == null ? ":" : pathSeparator; // 取值失败时使用':'
		
		lineSeparator = System.getProperty("line.separator"); // 获取操作系统换行符
		lineSeparator = lineSeparator == null ? "\n" : lineSeparator;
		
		/* 确认使用者 */
		
		String runByUser = System.getProperty("user.name"); 
			
		// 对于Win用户获取主目录
		userProfile = System.getenv("USERPROFILE");
		
		// 获取主目录
		userHome = System.getProperty("user.home");
		
		// 获取英文(Desktop)/中文(桌面)桌面目录，若不存在则置为主目录
		desktopPath = System.getProperty("user.home") + fileSeparator + "Desktop";
		// existsCode is below 1 both for a missing path (0) and for an error (-1). Either result
		// moves on to the next candidate: Desktop, then 桌面, then the bare home directory.
		if (existsCode(desktopPath) < 1) {
			desktopPath = System.getProperty("user.home") + fileSeparator + "桌面";
			if (existsCode(desktopPath) < 1) {
				desktopPath = System.getProperty("user.home");
			}
		}
		
		// 工作根目录位于主目录下
		dataRoot = userHome + fileSeparator + "AldaZaJava";
		
		/* 检测并创建配置文件 */
		
		File prefFile = new File(getSystemDir() + fileSeparator + "Preference.conf"); // 设定记录路径
		try {
			// store must already exist and dataRoot must already be set at this point.
			// getSystemDir builds its path from dataRoot and creates the System folder, and
			// loadPreferences fills store. createNewFile leaves an existing file untouched, so
			// saved settings are reloaded.
			prefFile.createNewFile(); // 尝试新建
			preferenceFile = prefFile.getAbsolutePath();
			
			// 从配置文件加载键值（存储到内存区）
			AppEnvironment self = this;
			self.loadPreferences();
			
		} catch (Exception e) { // 不能创建文件
			System.out.println(
					"File " +
					prefFile.getName() + " Cannot be create"
					);
			// If creation fails, the preference path becomes the work root directory itself, and
			// later loads and saves use that path.
			preferenceFile = dataRoot;
		}		
	}
	
	/**
	 * 设置应用上下文中的设备设置
	 * @param info 设备设置
	 */
	public static void	setPlatformInfo(DeviceSettings info) {
		// Kept in a static field, so one value is shared by all instances.
		platformInfo = info;
	}
	
	/**
	 * 获取文件扩展名管理器（不存在则创建）
	 * @return 文件扩展名管理器
	 */
	public final FileExtensionFilter	getSettings()
	{
		// Created on the first call and reused after that, once per environment instance.
		if (settings == null) {
			settings = new FileExtensionFilter(this, "");
		}
		return settings;
	}
	
	/* 从内存区查询 */
	
	/**
	 * 读取保存于内存区的设置值
	 * @param key 键名
	 * @param defaultValue 不存在或为空时返回的值
	 * @return 键值
	 */
	public final String getValueOr(String key, String defaultValue) {
		// An empty string counts as missing: a key mapped to "" with default "x" returns "x".
		String value = (String) store.map.get(key);
		if ((value != null) && !value.equals("")) {
			return value;
		} else { // 内存存储区不存在，返回默认值
			return defaultValue;
		}
	}
	
	/* 添加设置键项 */
	
	/**
	 * 将键的设置写入内存区
	 * 
	 * @param sKey 键名
	 * @param sValue 键值
	 * @return 存储区返回值不为 null 时为 true
	 */
	public final boolean hasSetting(String sKey, String sValue) {
		return (store.put(sKey, sValue) == null) ? false : true;
	}	

	// 公开配置保存方法
	
	public final boolean savePreferences() {
		// Serializes the whole map through toFileText and replaces the file contents. Any I/O
		// failure returns false.
		return writePreferenceFile();
	}

	/* 文件读写 */
	
	/**
	 * 读取用户文件，最多读取缓冲区大小的字节
	 * @param filename 用户文件路径
	 * @param buffer IO缓冲区
	 * @return 读取的字节数，出错返回 -2
	 */
	public static int	readFileInto(String filename, byte[] buffer) {
		
        int reads = 0;
        
        try {
        	File file = new File(filename);
        	
            DataInputStream readFile = new DataInputStream(new FileInputStream(file));
            
            try {
                // A single read fills at most buffer.length bytes and may return fewer. An empty
                // file makes read return -1, which is passed straight back. Example: a 10-byte
                // file with a 4096-byte buffer returns 10.
                reads = readFile.read(buffer, 0, buffer.length);
            } finally {
                readFile.close();
            }
            
        } catch (FileNotFoundException e1) {
            System.out.println("File not found");
            // -1 - 1 evaluates to -2, so a missing file and an I/O error give the same result.
            return -1 - 1;
        } catch (IOException e) {
            System.out.println("IO Error");
            return -2;
        }
        
        return reads;
	}

	// 从配置文件读取键值对，返回读取的条数，失败返回 -1
	final int loadPreferences() {
		
		String temStr = null;
		String words[]; // 一行拆分后的字段
		int counts = 0;
		
		try {
			// 开启文件流
			File file = new File(preferenceFile);			
			BufferedReader brStream = new BufferedReader(
					new InputStreamReader(new FileInputStream(file))); // 打开配置文件
			
			// 循环读取（直到null）
			while ((temStr = brStream.readLine()) != null) {
				// 拆分字符，分出字段名（键）与字段值（值），存入内存区
				words = temStr.split("=", 2);
				// Splitting with limit 2 keeps any later '=' in the value, so "a=b=c" stores key
				// "a" with value "b=c". Keys and values are not trimmed. A line without '=' is
				// skipped and not counted.
				if (words.length >= 2) {
					store.put(words[0], words[1]);
					counts++;
				}
			}
		
			brStream.close();

		} catch (FileNotFoundException e1) {
			System.out.println("File not found");
			// -1 only reports a failure to open or read. Keys read before an I/O error stay in the
			// store.
			return -1;
		} catch (IOException e) {
			System.out.println("IO Error");
			return -1;
		}
		
		return counts;
	}
	
	/**
	 * 将内存区所有键值拼接为配置文件文本
	 * @return 当前文件文字
	 */
	private	String toFileText()
	{
		String fileStr = "";
		for (Map.Entry entry : (Set<Map.Entry>) store.map.entrySet()) {        
		    String key = (String) entry.getKey();
		    String value = (String) entry.getValue();
		    // Each entry becomes one key=value line in the map's iteration order, which matches
		    // the format that loadPreferences parses.
		    fileStr = fileStr + key + "=" + value + lineSeparator;
		}
		
		return fileStr;
	}
	
	/**
	 * 写入文件
	 */
	public static boolean writeFile(String filename, String fileStr) {

		try {
			File myfile = new File(filename);
            DataOutputStream writeFile = new DataOutputStream(new FileOutputStream(myfile));
            
            // writeBytes emits one byte per char, the low eight bits, with no charset encoding.
            // The target file is overwritten.
            writeFile.writeBytes(fileStr);
            writeFile.close();
			
        } catch (FileNotFoundException e1) {
            System.out.println("File not found");
            return false;
        } catch (IOException e) {
            System.out.println("IO Error");
            return false;
        }
		
		return true;
	}
	
	private boolean writePreferenceFile() {

		try {
			
			File myfile = new File(preferenceFile);
			
			// 拼接内存区的键值
			String fileStr = toFileText();
			
			// 写入配置文件
            DataOutputStream writeFile = new DataOutputStream(new FileOutputStream(myfile));
            
            // getBytes encodes with the platform default charset, unlike the one-byte-per-char
            // output of writeFile.
            writeFile.write(fileStr.getBytes());
            writeFile.close();
			
        } catch (FileNotFoundException e1) {
            System.out.println("File not found");
            return false;
        } catch (IOException e) {
            System.out.println("IO Error");
            return false;
        }
		
		return true;
	}
	
	/* 获取路径和和文件目录 */
	
	// 返回系统环境的文件分隔符
	public final String	getFileSeparator() {
		return fileSeparator;
	}
	
	// 返回桌面目录；为空时使用工作根目录（不存在则创建）
	public final	String getDataDir() {
		// Only an empty desktop path falls back to the work root. The root is created if missing,
		// and the result is stored in the static desktop path, so getDesktopPath returns it
		// afterwards.
		if (desktopPath.equals("")) {
			File rootDir = new File(dataRoot);
			String absolutePath;
			if (rootDir.exists()) {
				absolutePath = rootDir.getAbsolutePath();
			} else {
				rootDir.mkdirs();
				// Right after mkdirs, the raw dataRoot string is returned rather than an absolute
				// path.
				absolutePath = dataRoot;
			}
			desktopPath = absolutePath;
		}
		return desktopPath;
	}
	
	// 返回桌面目录
	public static String getDesktopPath() {
		return desktopPath;
	}
	
	// 返回主目录
	public static String getUserHome() {
		return userHome;
	}
	
	// 返回PTZ目录（不存在则创建）
	public final	String getPtzDir() {
		File ptzDir = new File(dataRoot + fileSeparator + "PTZ"); //设定记录路径
		// An existing folder yields its absolute path. Otherwise the folder is created, the mkdirs
		// result is ignored, and the path as built from dataRoot is returned.
		if (ptzDir.exists())
			return (ptzDir.getAbsolutePath());
		else
			ptzDir.mkdirs();
		return dataRoot + fileSeparator + "PTZ";
	}

	// 返回系统目录（不存在则创建）
	public final	String getSystemDir() {
		File sysDir = new File(dataRoot + fileSeparator + "System"); //设定记录路径
		// Follows the same pattern as getPtzDir. The constructor depends on this call to create
		// the folder that holds Preference.conf.
		if (sysDir.exists())
			return (sysDir.getAbsolutePath());
		else
			sysDir.mkdirs();
		return dataRoot + fileSeparator + "System";
	}

	/* 字符串分割操作 */

	// 剥离文件中包含路径的文件名
	public final String getBaseName(String sPath) {
		return afterLastSegment(sPath, fileSeparator);
	}
	
	// 获取某个特殊分隔符后面的所有字符
	public static String afterLastSegment(String sPath, String secondMark) {
		// 首先判断是否为空字符串
		if ((sPath == null) || sPath.equals(""))
			return null;
		String sPnM = null; // 不含路径的文件名
		int iCount = 0; // 分隔符位置
		// Only a separator after index 0 counts: "C:\a\b.txt" with "\" gives "b.txt". "\b.txt", or
		// a name with no separator, comes back unchanged. The substring starts one character past
		// the match.
		if ((iCount = sPath.lastIndexOf(secondMark)) > 0) {
			sPnM = sPath.substring(sPath.lastIndexOf(secondMark) + 1);
		} else {
			sPnM = sPath;
		}
		return sPnM;
	}
	
	// 获取文件所在的路径
	public final String getParentPath(String sPath) {
		return beforeLastSegment(sPath, fileSeparator);
	}

	// 获取某个特殊分隔符前面的所有字符
	public static String beforeLastSegment(String sPath, String secondMark) {
		// 首先判断是否为空字符串
		if ((sPath == null) || sPath.equals(""))
			return sPath;
		String sPnM = null; // 路径部分
		int iCount = 0; // 分隔符位置
		// Example: "dir/sub/f" with "/" gives "dir/sub". A path with no separator, or with its
		// only separator at index 0, comes back whole. Null or empty input is returned as given,
		// whereas afterLastSegment returns null for it.
		if ((iCount = sPath.lastIndexOf(secondMark)) > 0) {
			sPnM = sPath.substring(0, sPath.lastIndexOf(secondMark));
		} else {
			sPnM = sPath;
		}
		return sPnM;
	}
	
	/* 文件基本操作 */
	
	public static boolean fileExists(String sPath) {
		// 首先判断是否为空字符串
		if ((sPath == null) || sPath.equals(""))
			return false;
		try {
			File myPath = new File(sPath);
			// Any exception during the check gives false, the same result as a missing path.
			if (myPath.exists())
				return true;
		}
		
		catch (Exception e) {
			return false;
		}
		
		return false;
	}
	
	/**
	 * 判断文件是否存在
	 * @param filePath
	 * @return 存在返回1，不存在返回0；路径为空或发生异常返回-1。
	 */
	public static int existsCode(String filePath) {
		
		// 首先判断是否为空字符串
		if ((filePath == null) || filePath.equals("")) return -1;
		
		try {
			File myPath = new File(filePath);
			
			if (myPath.exists()) return 1;
			
		} catch (Exception e) {
			return -1;
		}
		
		return 0;
	}
	
	/**
	 * 列出目录中所有指定扩展名的文件
	 * @param filePath 要扫描的本地路径
	 * @param extension 扩展名
	 * @return 返回找到的文件名列表，出错返回 null
	 */
	public final String[] listFilesMatching(String filePath, String extension) {
		File directory = null;
		String[] files = null;
		try {
			directory = new File(filePath);
			// listFiles returns null when the path is not a readable directory. The
			// NullPointerException on length is caught and null is returned.
			File[] matchFiles = directory.listFiles(new SuffixFileFilter(this, extension));
			files = new String[matchFiles.length];
			for (int i = 0; i < files.length; i++) {
				files[i] = matchFiles[i].getName();
			}
		} catch (Exception e) {
			return null;
		}
		return files;
	}
	
	/* 界面控制器 */	
	
	/**
	 * 显示选择文件对话框（打开/保存）
	 * @param parentComponent 依赖的UI组件
	 * @param fileFilterMode 选择模式（文件、目录、文件/目录均可）
	 * @param openMode 打开或保存
	 * @param intialTarget 起始路径
	 * @param fileNameFilter 文件过滤器
	 * @return 已选文件的路径；取消返回空字符串，其它情况返回起始路径
	 */
	public final	String showFileDialog(Component parentComponent,
			FileFilterMode fileFilterMode, FileDialogMode openMode, String intialTarget, FileFilter fileNameFilter) {
		
		// fileChooser is one field reused across calls, so its directory, selection mode and
		// filter carry over unless they are set here.
		if ((intialTarget == null) || intialTarget.equals(""))
			intialTarget = System.getProperty("user.home");
		
		// 设置起始路径
		fileChooser.setCurrentDirectory(new File(intialTarget));
		
		// 处理文件选择模式
		int fileFilterModeCode = -1;
		
		switch (fileFilterMode) {
		case kDirectoryOnly:
			fileFilterModeCode = JFileChooser.DIRECTORIES_ONLY;
			break;
		case kFileOnly:
			fileFilterModeCode = JFileChooser.FILES_ONLY;
			break;
		case kFileAndDirectory:
			fileFilterModeCode = JFileChooser.FILES_AND_DIRECTORIES;
			break;
		default:
			break;
		}
		
		fileChooser.setFileSelectionMode(fileFilterModeCode);
		
		// 添加自定义的文件过滤器
		if (fileNameFilter != null) {
			// A given filter becomes the current one. Without one, resetChoosableFileFilters
			// removes earlier filters and restores accept-all.
			fileChooser.setFileFilter(fileNameFilter);
		} else {
			fileChooser.resetChoosableFileFilters();
		}
		
		// 对话框返回值
		int iInput = 0;
		
		// Any mode other than kOpenMode shows a save dialog.
		if (openMode == FileDialogMode.kOpenMode) {
			iInput = fileChooser.showOpenDialog(parentComponent);
		} else {
			iInput = fileChooser.showSaveDialog(parentComponent);
		}
		
		// 如果单击了选择按钮，判断文件是否存在
		if (iInput == JFileChooser.APPROVE_OPTION) {
			File fileToOpen = fileChooser.getSelectedFile();
			// Open mode accepts only an existing file, while save mode accepts any name. Approving
			// a missing file in open mode falls through to return the start path. Cancel returns
			// "", and any other dialog outcome also returns the start path.
			if (fileToOpen.exists() || openMode != FileDialogMode.kOpenMode) {
				return fileToOpen.getPath();	
			}
		}
		// 取消选择
		else if (iInput == JFileChooser.CANCEL_OPTION) {
			return "";
		}
		
		return intialTarget;
	}
	
	/**
	 * 给出dll存放目录路径
	 * @return
	 */
	public static String getFfmpegDllDir() {
		// Builds a Windows-style path with backslashes, from the USERPROFILE value and the version
		// reported by DeviceSettings.
		return new String(
				userProfile + "\\TeleEye\\JavaDll" + 
				"\\" + DeviceSettings.getVersion() + "\\se");
	}
	
	/**
	 * 获取压缩包zip路径
	 * @return 路径字符串
	 */
	public static String getFfmpegZipPath() {
		return new String(getFfmpegDllDir() + "\\ffmpegdll.zip");
	}
	
	/**
	 * 删除DLL目录下所有dll文件、压缩包及目录
	 */
	public static void deleteFfmpegDlls() {
		String dlldir = getFfmpegDllDir();
		File DirPath=null;
		File zipPath=null;
		int libCount = DeviceSettings.getNativeLibCount();
		for (int i = 0; i < libCount; i++) {
			// Each library name is appended directly to the directory string, with no separator
			// added here.
			String libPath = dlldir + DeviceSettings.getNativeLibName(i);
			File libFilePath = new File(libPath);
			if (libFilePath.exists()){libFilePath.delete();}
		}
		
		zipPath = new File(dlldir + "\\ffmpegdll.zip");
        if (zipPath.exists()) zipPath.delete();
        
        DirPath = new File(dlldir);
        // File.delete removes a directory only when it is empty, so any leftover file keeps the
        // folder in place. Delete results are ignored.
        if (DirPath.exists()) DirPath.delete();
	}
	
	/**
	 * 判断是否已经安装过dll文件
	 * @return 返回安装情况
	 */
	public static boolean areFfmpegDllsPresent() {
		String dlldir = getFfmpegDllDir();
		int libCount = DeviceSettings.getNativeLibCount();
		// Returns true only when every listed library exists, and also when the library count is
		// zero.
		for (int i = 0; i < libCount; i++) {
			String libPath = dlldir + DeviceSettings.getNativeLibName(i);
			File libFilePath = new File(libPath);
			if (!libFilePath.exists()){return false;}
		}
		return true;
	}
	
	public static	void makeDirs(String dir) {
		File sysDir = new File(dir);
		sysDir.mkdirs();
	}
	
	/**
	 * 下载dll压缩包
	 * @param host 设备的域名/IP地址
	 * @param DstPath 存放路径
	 * @param ds 设备状态
	 * @return 是否下载成功
	 */
	public static boolean	downloadFfmpegZip(
			String host,
			String DstPath,
			DeviceState ds
			) 
	{
		// Requests ffmpegdll.zip from the device host over plain HTTP, with the host string
		// inserted as given.
		String sURL = "http://" + host + "/" + "ffmpegdll.zip";		
		
		try {
			URL url = new URL(sURL);
			URLConnection conn = url.openConnection();
			InputStream inStream = conn.getInputStream();
			FileOutputStream fs = null;
			try {
			byte[] buffer = new byte[4096];	
			int len = 0;
			String filepath = DstPath + "\\" + "ffmpegdll.zip";
			File imgfile = new File(filepath);
			// Any earlier zip is deleted and recreated, then the body is copied in 4096-byte
			// chunks until read returns -1.
			if(imgfile.exists()) {imgfile.delete();}
			imgfile.createNewFile();
			fs = new FileOutputStream(imgfile);
			System.out.println("Stream buffer ready");
			while((len = inStream.read(buffer))!= -1) {
				fs.write(buffer, 0, len);
			}			
				
			} finally {
				// The nested finally closes the file first and still closes the network stream if
				// that first close throws.
				try {
					if (fs != null) fs.close();
				} finally {
					inStream.close();
				}
			}
			return true;
		}
		
		catch (MalformedURLException e) {
			System.err.println("Invalid URL");
			return false;
		}

		catch (IOException e) {
			System.err.println("I/O Error - " + e);
			return false;
		} catch (Exception e) {
			System.err.println("Error - " + e);
			return false;
		}		
	}
	
	// 解压到指定目录，完成后删除压缩包
	public static	void	unzipTo(String toPath, String zipFile) {
		ZipInputStream zis = null;
		try {
			byte[] buffer = new byte[1024];
			zis = new ZipInputStream(new FileInputStream(zipFile));
			ZipEntry ze = zis.getNextEntry();

			while (ze != null) {

				String fileName = ze.getName();
				System.out.println("entryname " + fileName);

				// file is used only to get the parent. An entry such as "lib/a.dll" has one, so
				// its folders under toPath are created. A top-level "a.dll" has none.
				File file = new File(fileName);
				String parent = file.getParent();
				File outFile = new File(toPath + "\\" + fileName);
				// A canonical-path check rejects entry names that climb out of toPath, such as
				// "..\x.dll". The IOException stops the whole extraction at the outer catch.
				if (!isWithinDir(toPath, outFile)) {
					throw new IOException("Entry is outside the target directory: " + fileName);
				}
				if (ze.isDirectory()) {
					outFile.mkdirs();
				} else {
					if (parent != null) {
						outFile.getParentFile().mkdirs();
					}
					FileOutputStream fos = new FileOutputStream(outFile);
					try {
					int len;
					// read returns -1 at the end of the current entry, so each entry is copied
					// separately.
					while ((len = zis.read(buffer, 0, 1024)) > -1) {
						fos.write(buffer, 0, len);
					}

					} finally {
						fos.close();
					}
				}

				zis.closeEntry();
				ze = zis.getNextEntry();
			}

			zis.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (zis != null) {
				try {
					zis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// The zip is deleted after the attempt, whether extraction finished or stopped on an
		// exception.
		File ZipPath = new File(zipFile);
        if (ZipPath.exists()) ZipPath.delete();
	}
	
	// 判断目标文件是否位于指定目录之内
	private static boolean isWithinDir(String dir, File target) throws IOException {
		String base = new File(dir).getCanonicalPath();
		// The trailing separator stops a sibling folder with a shared prefix from passing. A base
		// of "C:\out\" rejects "C:\outer\a.dll", which a bare "C:\out" prefix would accept.
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return target.getCanonicalPath().startsWith(base);
	}
}
