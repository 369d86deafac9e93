// Stand-in for ijkplayer's player: a plain player on Android's own MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.Surface;
import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    private final MediaPlayer mp = new MediaPlayer();

    public void setDataSource(String path) throws IOException { mp.setDataSource(path); }

    public void setSurface(Surface surface) { mp.setSurface(surface); }

    public void prepareAsync() { mp.prepareAsync(); }

    public void start() { mp.start(); }

    public void pause() { mp.pause(); }

    public void stop() { mp.stop(); }

    public void release() { mp.release(); }

    public boolean isPlaying() { return mp.isPlaying(); }

    public long getDuration() { return mp.getDuration(); }

    /**
     * Narrows the position to int for Android's MediaPlayer, so values above Integer.MAX_VALUE
     * milliseconds wrap, unlike ijkplayer, which seeks with a long.
     */
    public void seekTo(long millis) { mp.seekTo((int) millis); }

    public void setLooping(boolean looping) { mp.setLooping(looping); }

    public boolean isLooping() { return mp.isLooping(); }

    public void setOnPreparedListener(OnPreparedListener l) {
        mp.setOnPreparedListener(l == null ? null : m -> l.onPrepared(this));
    }

    public void setOnErrorListener(OnErrorListener l) {
        mp.setOnErrorListener(l == null ? null : (m, what, extra) -> l.onError(this, what, extra));
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        mp.setOnSeekCompleteListener(l == null ? null : m -> l.onSeekComplete(this));
    }
}
