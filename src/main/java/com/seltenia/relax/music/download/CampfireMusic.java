/*
 * Manages the campfire track and its page button. It begins on the bundled R.raw.campfire player
 * and switches to the file at path when that file exists and passes the FILESIZE check. Download
 * code calls drawDownloadProgress, then reDrawDownloadProgress, then reCreateDownloadButton or
 * downloadFailed. Each draw method assigns a new campfireButton, and every removal acts on that
 * most recent one.
 */
package com.seltenia.relax.music.download;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.module.FileOp;
import com.seltenia.relax.music.BaseMusic;
import com.seltenia.relax.page.PageLayer;

import java.io.IOException;

public class CampfireMusic extends BaseMusic implements MusicDownloadInterface {
    /**
     * Expected size given to checkFileIsComplete; any other size at path keeps the track in the
     * download state.
     */
    private static long FILESIZE = 1542306;
    private CampfireButton campfireButton;
    private PageLayer cpageLayer;
    private float cx;
    private float cy;
    private String path;
    private String downloadPath;

    public CampfireMusic(PageLayer pageLayer, float cx, float cy) {
        this.shouldDownload = true;
        this.path = basePath + "campfire.mp3";
        this.downloadPath = baseDownloadPath + "campfire.mp3";
        this.cpageLayer = pageLayer;
        this.cx = cx;
        this.cy = cy;

        mediaPlayer = MediaPlayer.create(activity, R.raw.campfire);
        // This call is what assigns campfireButton, so it must come before drawLabel, which draws
        // 84 units below cy.
        drawMusicButton();
        campfireButton.drawLabel(cx, cy - 84, activity.getString(R.string.music_campfire));
    }

    public void createMusic() {
        // A missing or incomplete file draws the download button and returns, leaving the bundled
        // player playing from the resource.
        if(!FileOp.checkFileExists(path) || !FileOp.checkFileIsComplete(path, FILESIZE)) {
            drawDownloadButton();
            return;
        }
        
        shouldDownload = false;
        // releaseMusic is called before mediaPlayer is replaced with a player reading the
        // downloaded file.
        releaseMusic();
        mediaPlayer = new MediaPlayer();

        // Exceptions from setDataSource are only printed, and the music button is drawn whether or
        // not the source was set.
        try {
            mediaPlayer.setDataSource(path);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        drawMusicButton();
    }

    public void drawDownloadButton() {
        campfireButton = new CampfireButton("page_btn_campfire_n.png",
                "page_btn_campfire_p.png", cpageLayer, cx, cy, "onMCampfireDLBtnClicked");
        campfireButton.drawDownLoadIcon(cx,cy);
    }

    @Override
    public String getDownloadPath() {
        return this.downloadPath;
    }

    @Override
    public void setShouldDownload(boolean shouldDownload) {
        this.shouldDownload = shouldDownload;

    }

    @Override
    public void reCreateDownloadButton() {
        // Removes the progress button after a download and lets createMusic's file check decide
        // which button comes next.
        cpageLayer.removeChild(campfireButton.getButton(), true);
        campfireButton.removeDownloadProgress();
        createMusic();
    }

    @Override
    public void drawDownloadProgress(float progress) {
        // Touch is turned off on the current button before progress is drawn, so it cannot be
        // tapped during the download.
        campfireButton.getButton().setTouchEnabled(false);
        campfireButton.drawDownloadProgress(cx,cy,progress);
        
    }

    @Override
    public void reDrawDownloadProgress(float progress) {
        campfireButton.reDrawProgress(cx,cy,progress);
    }

    @Override
    public void downloadFailed() {
        // Removes the button and progress, then draws a download button that uses the download
        // handler again.
        cpageLayer.removeChild(campfireButton.getButton(), true);
        campfireButton.removeDownloadProgress();
        drawDownloadButton();
    }
    
    public void reDrawMusicButton() {
        cpageLayer.removeChild(campfireButton.getButton(), true);
        drawMusicButton();
    }
    
    public void drawMusicButton() {
        // Playing and not paused swaps the image paths, so the resting image is the pressed one.
        if (bIsPlaying && !bIsPaused) {
            campfireButton = new CampfireButton("page_btn_campfire_p.png",
                    "page_btn_campfire_n.png", cpageLayer, cx, cy, "onMCampfireBtnClicked");
        } else {
            campfireButton = new CampfireButton("page_btn_campfire_n.png",
                    "page_btn_campfire_p.png", cpageLayer, cx, cy, "onMCampfireBtnClicked");
        }
    }

    public void shakeButton() {
        if(bIsPlaying && !bIsPaused) {
            campfireButton.runShake();
        }
    }

    @Override
    public String getIcon() {
        return "icon_campfire.png";
    }

}
