/*
 * Static helpers read and write a small settings text file in the app's private storage through
 * the context held by Director, check whether a file exists or has an expected length, create
 * directories, and test whether external storage is mounted. checkSleepingData ties these
 * together: when the path it is given is missing or empty, it writes "0" as the settings. Each
 * method handles its own exceptions rather than throwing them.
 */
package com.seltenia.relax.module;

import android.content.Context;
import android.os.Environment;

import com.wiyun.engine.nodes.Director;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileOp {
	
	/**
	 * 读取配置数据
	 */
	public static String ReadSettings() {
		FileInputStream fi = null;
		InputStreamReader fr = null;
		String str = null;
		
		try {
			char[] inputBuffer = new char[255];
			
			fi = Director.getInstance().getContext().openFileInput("sleeping.dat");
			fr = new InputStreamReader(fi);
			int length = fr.read(inputBuffer); 
			// A single read fills at most 255 chars. At end of stream it returns -1, which
			// Math.max turns into an empty string. On any exception str stays null, so callers can
			// get null.
			str = new String(inputBuffer, 0, Math.max(length, 0));
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fr != null) {
					fr.close();
				}
				if (fi != null) {
					fi.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
		
		return str;
	}
	
	/**
	 * 写入配置数据
	 */
	public static void WriteSettings(Context context, String data) {
		FileOutputStream fo = null;
		OutputStreamWriter fw = null;
		
		try {
			// MODE_PRIVATE replaces any existing contents instead of appending to them.
			fo = Director.getInstance().getContext().openFileOutput("sleeping.dat", Context.MODE_PRIVATE);
			fw = new OutputStreamWriter(fo);
			fw.write(data);
			fw.flush();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fw != null) {
					fw.close();
				}
				if (fo != null) {
					fo.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
	}

    /**
     * 检查配置文件是否存在
     */
    public static boolean checkSleepingData(String sleepDataDir) {
        try {
            if (checkFileExists(sleepDataDir) == false) {
            	// Returns true only right after the default "0" is written. A file that already
            	// has content gives false.
            	WriteSettings(Director.getInstance().getContext(), "0");
                return true;
            }
        } catch (Exception e) {
            // do nothing
        }

        return false;
    }
	
    /**
     * 检查文件是否存在
     */
    public static boolean checkFileExists(String strFile) {
        try {
            File f = new File(strFile);
            // A zero-length file counts as missing, the same as an absent one.
            if (!f.exists() || f.length() <= 0) { //目录不存在或大小为0
            	return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }
    
    /**
     * 写入文件夹
     * @param strFile
     */
	public static void WriteDir(String strFile) {
		try {
			File distDir = new File(strFile);
			if (!distDir.exists()) { //如果不存在，则建立文件夹
				distDir.mkdirs();
			}
			Runtime.getRuntime().exec("chmod 777 " + distDir); //赋权限
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * 检查SD卡是否存在
	 */
	public static boolean checkSdcard() {
		String sdExists = Environment.getExternalStorageState();
		if(!sdExists.equals(Environment.MEDIA_MOUNTED)) {
			return false;
		}
	
		return true;
	}
	
	/**
	 * 检查文件下载是否完整
	 * @param filename
	 * @param size
	 */
	public static boolean checkFileIsComplete(String filename, long size) {
		long filesize = 0;
		File f = new File(filename);
		if(f.exists()) {
			filesize = f.length();
		}
		
		// A missing file leaves filesize at 0, so an expected size of 0 also returns true when
		// nothing is there.
		if(size == filesize) {
			return true;
		}
		
		return false;
	}
}
