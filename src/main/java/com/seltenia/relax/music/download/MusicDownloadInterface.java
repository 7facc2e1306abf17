/*
 * Callbacks that download code uses to report progress, success or failure, and to get each
 * sound's target path.
 */
package com.seltenia.relax.music.download;

public interface MusicDownloadInterface {
	public String getDownloadPath();
	public void setShouldDownload(boolean shouldDownload);
	public void reCreateDownloadButton();
	public void drawDownloadProgress(float progress);
	public void reDrawDownloadProgress(float progress);
	public void downloadFailed();
}
