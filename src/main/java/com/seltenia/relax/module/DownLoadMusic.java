package com.seltenia.relax.module;

import com.seltenia.relax.music.download.MusicDownloadInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 用于网络获取并保存音乐文件
 */ 
public class DownLoadMusic {

	/** 本地音乐储存路径 */
	private String path;
	/** 下载文件名 */
	private String filename;
	/** 文件总大小 */
	private int fileSize;
	/** 当前已下载大小 */
	private int downLoadFileSize;
	
	/**
	 * 音乐下载操作接口
	 */
	private MusicDownloadInterface thisMusicDownloadInterface;
	
	/**
	 * @return the fileSize
	 */
	public int getFileSize() {
		return fileSize;
	}

	/**
	 * @param fileSize the fileSize to set
	 */
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * @return the downLoadFileSize
	 */
	public int getDownLoadFileSize() {
		return downLoadFileSize;
	}

	/**
	 * @param downLoadFileSize the downLoadFileSize to set
	 */
	public void setDownLoadFileSize(int downLoadFileSize) {
		this.downLoadFileSize = downLoadFileSize;
	}

    /**
     * @return the filename
     */
    public String getFilename() {
		return filename;
	}

	/**
	 * @param filename the filename to set
	 */
	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	/**
	 * Files always go to /sdcard/sleeping/, which has to exist before down_file runs.
	 */
	public DownLoadMusic( MusicDownloadInterface thisMusicDownloadInterface ) {
		this.thisMusicDownloadInterface = thisMusicDownloadInterface;
		/** 初始化储存路径 */
		this.path = "/sdcard/sleeping/";
	}
	
	/**
	 * 用于文件下载并将文件保存为本地文件
	 * 
	 * @throws IOException
	 */
	public void down_file() throws IOException {
		/** 获取下载链接 */
		String url = thisMusicDownloadInterface.getDownloadPath(); 
		
		/** 截取文件名 */
		this.filename = url.substring(url.lastIndexOf("/") + 1); 

		// Failures are printed and reported with status -1, and the partial file is deleted; status
		// 2 is sent only after the whole stream has been copied.
		try {
			URL myURL = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) myURL.openConnection();
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.connect();

			File file = new File(path, filename);
			FileOutputStream fos = new FileOutputStream(file);
			InputStream is = conn.getInputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			this.fileSize = conn.getContentLength();
			this.downLoadFileSize = 0;

	        // 在下载对话框中显示当前进度
	        this.drawProgressBar(0);
	        
			// read returns -1 at the end of the stream, so the loop stops there; each chunk holds
			// at most 1024 bytes.
			while ((len = is.read(buffer)) > 0) {
				fos.write(buffer, 0, len);
                this.downLoadFileSize += len;
                // 移动进度显示条
                this.drawProgressBar(1);
			}

			// The stream is only closed when the copy finishes without an exception.
			fos.close();
			// 下载完成
            this.drawProgressBar(2);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			this.drawProgressBar(-1);
		} catch (IOException e) {
			e.printStackTrace();
			new File(path, filename).delete();
			this.drawProgressBar(-1);
		}
	}
	
    /**
     * 绘制下载进度条
     * @param statusCode    状态码:<code>2</code> 下载完成，<code>1</code> 继续，<code>0</code> 初始化，<code>-1</code> 显示出错信息<br>
     */
    private void drawProgressBar( int statusCode ) {
    	switch( statusCode ) {
	    	case -1:
	    		this.thisMusicDownloadInterface.downloadFailed();
	    		break;
    		// There is no break, so status 0 goes on to case 1 and also redraws at the current
    		// percent, which is 0 here.
    		case 0:
    			this.thisMusicDownloadInterface.drawDownloadProgress(0.0f); //初始化
    		case 1:
    			// Multiplying before dividing keeps integer precision: 512000 of 1024000 bytes
    			// gives 50. An unknown size (-1) shows 0.
    			int percent = this.fileSize > 0 ? (int) (this.downLoadFileSize * 100L / this.fileSize) : 0;
    			this.thisMusicDownloadInterface.reDrawDownloadProgress(percent); //重绘界面
    			break;
    		case 2:
    			this.thisMusicDownloadInterface.setShouldDownload(false); //下载完成
    			this.thisMusicDownloadInterface.reCreateDownloadButton(); //重绘按钮
    			break;
    		default:
    			break;
    	}
    }
}
