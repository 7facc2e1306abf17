/*
 * Manages the blackbirds track and its page button. Playback starts from the bundled
 * R.raw.blackbirds resource and switches to the file at path once it exists and passes the size
 * check. Download code calls drawDownloadProgress, then reDrawDownloadProgress, and ends with
 * reCreateDownloadButton on completion or downloadFailed. Because every draw method assigns a new
 * blackbirdsButton, the remove calls always target the button last built.
 */
package com.seltenia.relax.music.download;

import android.media.MediaPlayer;

import com.seltenia.relax.R;
import com.seltenia.relax.module.FileOp;
import com.seltenia.relax.music.BaseMusic;
import com.seltenia.relax.page.PageLayer;

import java.io.IOException;

public class BlackbirdsMusic extends BaseMusic implements MusicDownloadInterface {
    /**
     * Expected size for checkFileIsComplete; a file of any other size at path is treated as not
     * downloaded.
     */
    private static long FILESIZE = 721815;
    private BlackbirdsButton blackbirdsButton;
    private PageLayer cpageLayer;
    private float cx;
    private float cy;
    private String path;
    private String downloadPath;

    public BlackbirdsMusic(PageLayer pageLayer, float cx, float cy) {
        this.shouldDownload = true;
        this.path = basePath + "blackbirds.mp3";
        this.downloadPath = baseDownloadPath + "blackbirds.mp3";
        this.cpageLayer = pageLayer;
        this.cx = cx;
        this.cy = cy;

        mediaPlayer = MediaPlayer.create(activity, R.raw.blackbirds);
        // blackbirdsButton is only assigned inside drawMusicButton, so this call must come before
        // drawLabel, which draws 84 units below cy.
        drawMusicButton();
        blackbirdsButton.drawLabel(cx, cy - 84, activity.getString(R.string.music_blackbirds));
    }

    public void createMusic() {
        // A missing file short-circuits the size check, and either failure shows the download
        // button and returns.
        if(!FileOp.checkFileExists(path) || !FileOp.checkFileIsComplete(path, FILESIZE)) {
            drawDownloadButton();
            return;
        }
        
        shouldDownload = false;
        // releaseMusic is called before the field is pointed at a new MediaPlayer for the
        // downloaded file.
        releaseMusic();
        mediaPlayer = new MediaPlayer();

        // Exceptions from setDataSource are printed only, and drawMusicButton runs whether or not
        // the source was set.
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
        blackbirdsButton = new BlackbirdsButton("page_btn_blackbirds_n.png",
                "page_btn_blackbirds_p.png", cpageLayer, cx, cy, "onMBlackbirdsDLBtnClicked");
        blackbirdsButton.drawDownLoadIcon(cx,cy);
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
        // After a download the old button and its progress are removed, and createMusic re-checks
        // the file to pick the next button.
        cpageLayer.removeChild(blackbirdsButton.getButton(), true);
        blackbirdsButton.removeDownloadProgress();
        createMusic();
    }

    @Override
    public void drawDownloadProgress(float progress) {
        // Touch on the current button is disabled before progress is first drawn, so it cannot be
        // tapped mid-download.
        blackbirdsButton.getButton().setTouchEnabled(false);
        blackbirdsButton.drawDownloadProgress(cx,cy,progress);
        
    }

    @Override
    public void reDrawDownloadProgress(float progress) {
        blackbirdsButton.reDrawProgress(cx,cy,progress);
    }

    @Override
    public void downloadFailed() {
        // Removes the button and progress, then draws a download button whose handler is the
        // download one again.
        cpageLayer.removeChild(blackbirdsButton.getButton(), true);
        blackbirdsButton.removeDownloadProgress();
        drawDownloadButton();
    }
    
    public void reDrawMusicButton() {
        cpageLayer.removeChild(blackbirdsButton.getButton(), true);
        drawMusicButton();
    }
    
    public void drawMusicButton() {
        // While playing and not paused the image paths are swapped, so the button rests on its
        // pressed image.
        if (bIsPlaying && !bIsPaused) {
            blackbirdsButton = new BlackbirdsButton("page_btn_blackbirds_p.png",
                    "page_btn_blackbirds_n.png", cpageLayer, cx, cy, "onMBlackbirdsBtnClicked");
        } else {
            blackbirdsButton = new BlackbirdsButton("page_btn_blackbirds_n.png",
                    "page_btn_blackbirds_p.png", cpageLayer, cx, cy, "onMBlackbirdsBtnClicked");
        }
    }
    public void shakeButton() {
        if(bIsPlaying && !bIsPaused) {
            blackbirdsButton.runShake();
        }
    }

    @Override
    public String getIcon() {
        return "icon_blackbirds.png";
    }

}
