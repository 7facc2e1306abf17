/*
 * Manages one track and its button on the page. It starts from the bundled R.raw.amazon resource
 * and switches to the file at path once that file exists and passes the size check. Download code
 * drives it through MusicDownloadInterface: drawDownloadProgress first, reDrawDownloadProgress on
 * updates, then reCreateDownloadButton or downloadFailed. Every draw method replaces amazonButton,
 * so the field always refers to the button last built.
 */
package com.seltenia.relax.music.download;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.module.FileOp;
import com.seltenia.relax.music.BaseMusic;
import com.seltenia.relax.page.PageLayer;

import java.io.IOException;

public class AmazonMusic extends BaseMusic implements MusicDownloadInterface {
    /**
     * Expected size passed to checkFileIsComplete; a file at path that does not match it counts as
     * not downloaded.
     */
    private static long FILESIZE = 3711091;
    private AmazonButton amazonButton;
    private PageLayer cpageLayer;
    private float cx;
    private float cy;
    private String path;
    private String downloadPath;

    public AmazonMusic(PageLayer pageLayer, float cx, float cy) {
        this.shouldDownload = true;
        this.path = basePath + "amazon.mp3";
        this.downloadPath = baseDownloadPath + "amazon.mp3";
        this.cpageLayer = pageLayer;
        this.cx = cx;
        this.cy = cy;

        mediaPlayer = MediaPlayer.create(activity, R.raw.amazon);
        // drawMusicButton must run before drawLabel because it is what assigns amazonButton; the
        // label sits 84 units below the button centre.
        drawMusicButton();
        amazonButton.drawLabel(cx, cy - 84, activity.getString(R.string.music_amazon));
    }

    public void createMusic() {
        // A missing or incomplete file leads to the download button, and the bundled player stays
        // in place.
        if(!FileOp.checkFileExists(path) || !FileOp.checkFileIsComplete(path, FILESIZE)) {
            drawDownloadButton();
            return;
        }
        
        shouldDownload = false;
        releaseMusic();
        mediaPlayer = new MediaPlayer();

        // Any exception from setDataSource is only printed, and the music button is drawn either
        // way.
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
        amazonButton = new AmazonButton("page_btn_amazon_n.png",
                "page_btn_amazon_p.png", cpageLayer, cx, cy, "onMAmazonDLBtnClicked");
        amazonButton.drawDownLoadIcon(cx,cy);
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
        // Runs after a download ends, and createMusic then re-checks the file to choose between
        // the music button and the download button.
        cpageLayer.removeChild(amazonButton.getButton(), true);
        amazonButton.removeDownloadProgress();
        createMusic();
    }

    @Override
    public void drawDownloadProgress(float progress) {
        // Touch is turned off before progress is first drawn, so the button cannot be tapped while
        // a download shows.
        amazonButton.getButton().setTouchEnabled(false);
        amazonButton.drawDownloadProgress(cx,cy,progress);
        
    }

    @Override
    public void reDrawDownloadProgress(float progress) {
        amazonButton.reDrawProgress(cx,cy,progress);
    }

    @Override
    public void downloadFailed() {
        // Removes the button and its progress, then builds a new download button wired to the
        // download handler again.
        cpageLayer.removeChild(amazonButton.getButton(), true);
        amazonButton.removeDownloadProgress();
        drawDownloadButton();
    }
    
    public void reDrawMusicButton() {
        cpageLayer.removeChild(amazonButton.getButton(), true);
        drawMusicButton();
    }
    
    public void drawMusicButton() {
        // While playing and not paused, the two images are swapped, so the pressed image becomes
        // the resting one.
        if (bIsPlaying && !bIsPaused) {
            amazonButton = new AmazonButton("page_btn_amazon_p.png",
                    "page_btn_amazon_n.png", cpageLayer, cx, cy, "onMAmazonBtnClicked");
        } else {
            amazonButton = new AmazonButton("page_btn_amazon_n.png",
                    "page_btn_amazon_p.png", cpageLayer, cx, cy, "onMAmazonBtnClicked");
        }
    }
    
    public void shakeButton() {
        if(bIsPlaying && !bIsPaused) {
            amazonButton.runShake();
        }
    }

    @Override
    public String getIcon() {
        return "icon_amazon.png";
    }

}
