// Stand-in for ijkplayer's player interface.
package tv.danmaku.ijk.media.player;

import android.view.Surface;
import java.io.IOException;

/**
 * Declares far fewer methods than ijkplayer's own interface, which also has, for example,
 * getCurrentPosition and setVolume.
 */
public interface IMediaPlayer {
    void setDataSource(String path) throws IOException;

    void setSurface(Surface surface);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    long getDuration();

    void seekTo(long millis);

    void setLooping(boolean looping);

    boolean isLooping();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }
}
