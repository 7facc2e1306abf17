/*
 * Manages the cabasa track and its page button. It starts with the bundled R.raw.cabasa player and
 * moves to the file at path when that file exists and matches FILESIZE. The download side calls
 * drawDownloadProgress, then reDrawDownloadProgress on updates, then reCreateDownloadButton or
 * downloadFailed. Every draw method replaces cabasaButton, so removal and progress calls work on
 * the latest button.
 */
package com.seltenia.relax.music.download;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.module.FileOp;
import com.seltenia.relax.music.BaseMusic;
import com.seltenia.relax.page.PageLayer;

import java.io.IOException;

public class CabasaMusic extends BaseMusic implements MusicDownloadInterface {
    /**
     * Size compared by checkFileIsComplete; a file that does not match it at path means the track
     * still needs downloading.
     */
    private static long FILESIZE = 146501;
    private CabasaButton cabasaButton;
    private PageLayer cpageLayer;
    private float cx;
    private float cy;
    private String path;
    private String downloadPath;

    public CabasaMusic(PageLayer pageLayer, float cx, float cy) {
        this.shouldDownload = true;
        this.path = basePath + "cabasa.mp3";
        this.downloadPath = baseDownloadPath + "cabasa.mp3";
        this.cpageLayer = pageLayer;
        this.cx = cx;
        this.cy = cy;

        mediaPlayer = MediaPlayer.create(activity, R.raw.cabasa);
        // Assigns cabasaButton, which drawLabel needs on the next line; the label is drawn 84
        // units below the centre.
        drawMusicButton();
        cabasaButton.drawLabel(cx, cy - 84, activity.getString(R.string.music_cabasa));
    }

    public void createMusic() {
        // When the file is missing or incomplete, only the download button is drawn, and the
        // bundled player and shouldDownload stay as they were.
        if(!FileOp.checkFileExists(path) || !FileOp.checkFileIsComplete(path, FILESIZE)) {
            drawDownloadButton();
            return;
        }
        
        shouldDownload = false;
        // releaseMusic runs before mediaPlayer is replaced with a player whose source is the
        // downloaded file.
        releaseMusic();
        mediaPlayer = new MediaPlayer();

        // Errors from setDataSource are printed and swallowed, so the music button is always
        // drawn.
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
        cabasaButton = new CabasaButton("page_btn_cabasa_n.png",
                "page_btn_cabasa_p.png", cpageLayer, cx, cy, "onMCabasaDLBtnClicked");
        cabasaButton.drawDownLoadIcon(cx,cy);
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
        // Called after a download; createMusic re-runs the file check to show either the music
        // button or another download button.
        cpageLayer.removeChild(cabasaButton.getButton(), true);
        cabasaButton.removeDownloadProgress();
        createMusic();
    }

    @Override
    public void drawDownloadProgress(float progress) {
        // Disabling touch before progress is drawn stops the button from taking taps while a
        // download shows.
        cabasaButton.getButton().setTouchEnabled(false);
        cabasaButton.drawDownloadProgress(cx,cy,progress);
        
    }

    @Override
    public void reDrawDownloadProgress(float progress) {
        cabasaButton.reDrawProgress(cx,cy,progress);
    }

    @Override
    public void downloadFailed() {
        // Clears the button and its progress, then rebuilds the download button at the same cx,
        // cy.
        cpageLayer.removeChild(cabasaButton.getButton(), true);
        cabasaButton.removeDownloadProgress();
        drawDownloadButton();
    }
    
    public void reDrawMusicButton() {
        cpageLayer.removeChild(cabasaButton.getButton(), true);
        drawMusicButton();
    }
    
    public void drawMusicButton() {
        // While playing and not paused the normal and selected images trade places, so the resting
        // image is the pressed one.
        if (bIsPlaying && !bIsPaused) {
            cabasaButton = new CabasaButton("page_btn_cabasa_p.png",
                    "page_btn_cabasa_n.png", cpageLayer, cx, cy, "onMCabasaBtnClicked");
        } else {
            cabasaButton = new CabasaButton("page_btn_cabasa_n.png",
                    "page_btn_cabasa_p.png", cpageLayer, cx, cy, "onMCabasaBtnClicked");
        }
    }

    public void shakeButton() {
        if(bIsPlaying && !bIsPaused) {
            cabasaButton.runShake();
        }
    }

    @Override
    public String getIcon() {
        return "icon_cabasa.png";
    }

}
