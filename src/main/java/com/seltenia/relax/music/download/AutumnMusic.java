/*
 * Manages the autumn track and its page button. It begins with the bundled R.raw.autumn player and
 * moves to the file at path only when that file exists and matches FILESIZE. The download flow
 * calls drawDownloadProgress, then reDrawDownloadProgress, and finishes with
 * reCreateDownloadButton or downloadFailed. Each draw method assigns a new autumnButton, and later
 * calls act on that latest button.
 */
package com.seltenia.relax.music.download;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.module.FileOp;
import com.seltenia.relax.music.BaseMusic;
import com.seltenia.relax.page.PageLayer;

import java.io.IOException;

public class AutumnMusic extends BaseMusic implements MusicDownloadInterface {
    /**
     * Size that checkFileIsComplete compares against; any mismatch keeps the track in the
     * needs-download state.
     */
    private static long FILESIZE = 308662;
    private AutumnButton autumnButton;
    private PageLayer cpageLayer;
    private float cx;
    private float cy;
    private String path;
    private String downloadPath;

    public AutumnMusic(PageLayer pageLayer, float cx, float cy) {
        this.shouldDownload = true;
        this.path = basePath + "autumn.mp3";
        this.downloadPath = baseDownloadPath + "autumn.mp3";
        this.cpageLayer = pageLayer;
        this.cx = cx;
        this.cy = cy;

        mediaPlayer = MediaPlayer.create(activity, R.raw.autumn);
        // This call assigns autumnButton, so it has to come before drawLabel, which places the
        // label 84 units below cy.
        drawMusicButton();
        autumnButton.drawLabel(cx, cy - 84, activity.getString(R.string.music_autumn));
    }

    public void createMusic() {
        // Returns early with a download button when the file is absent or incomplete, leaving
        // shouldDownload and the bundled player untouched.
        if(!FileOp.checkFileExists(path) || !FileOp.checkFileIsComplete(path, FILESIZE)) {
            drawDownloadButton();
            return;
        }
        
        shouldDownload = false;
        // releaseMusic runs before mediaPlayer is replaced by a new player that reads the
        // downloaded file.
        releaseMusic();
        mediaPlayer = new MediaPlayer();

        // Failures from setDataSource are printed and then ignored, and drawMusicButton still runs
        // afterwards.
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
        autumnButton = new AutumnButton("page_btn_autumn_n.png",
                "page_btn_autumn_p.png", cpageLayer, cx, cy, "onMAutumnDLBtnClicked");
        autumnButton.drawDownLoadIcon(cx,cy);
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
        // Removes the progress button and lets createMusic decide, from the file check, which
        // button to show next.
        cpageLayer.removeChild(autumnButton.getButton(), true);
        autumnButton.removeDownloadProgress();
        createMusic();
    }

    @Override
    public void drawDownloadProgress(float progress) {
        // Touch is disabled on the shown button before the progress is drawn over it.
        autumnButton.getButton().setTouchEnabled(false);
        autumnButton.drawDownloadProgress(cx,cy,progress);
        
    }

    @Override
    public void reDrawDownloadProgress(float progress) {
        autumnButton.reDrawProgress(cx,cy,progress);
    }

    @Override
    public void downloadFailed() {
        // The failed download's button and progress are removed, and a fresh download button is
        // built in their place.
        cpageLayer.removeChild(autumnButton.getButton(), true);
        autumnButton.removeDownloadProgress();
        drawDownloadButton();
    }
    
    public void reDrawMusicButton() {
        cpageLayer.removeChild(autumnButton.getButton(), true);
        drawMusicButton();
    }
    
    public void drawMusicButton() {
        // Playing and not paused swaps normal and selected images, so the resting image is the
        // pressed one.
        if (bIsPlaying && !bIsPaused) {
            autumnButton = new AutumnButton("page_btn_autumn_p.png",
                    "page_btn_autumn_n.png", cpageLayer, cx, cy, "onMAutumnBtnClicked");
        } else {
            autumnButton = new AutumnButton("page_btn_autumn_n.png",
                    "page_btn_autumn_p.png", cpageLayer, cx, cy, "onMAutumnBtnClicked");
        }
    }
    public void shakeButton() {
        if(bIsPlaying && !bIsPaused) {
            autumnButton.runShake();
        }
    }

    @Override
    public String getIcon() {
        return "icon_autumn.png";
    }

}
