/*
 * Wraps an IjkMediaPlayer in a FrameLayout whose only child is a TextureView. setVideoPath
 * releases any earlier player and creates a new one that prepares asynchronously; its prepared
 * callback sets the prepared flag and then calls the listener. The Surface is built when the
 * texture becomes available and handed to whichever player exists then or is created later. It is
 * released again when the texture is destroyed.
 */
package com.priroren.kxssp.helper.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import java.io.IOException

/**
 * Plays one video at a time on a TextureView through the ijk player. start() before the player is
 * prepared does nothing: the listener's onPrepared is where playback begins.
 */
class IjkVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), TextureView.SurfaceTextureListener {

    private var player: IMediaPlayer? = null
    private var listener: VideoPlayerListener? = null
    private var surface: Surface? = null
    private var prepared = false

    /**
     * Stays false until onPrepared has fired for the current player.
     */
    val isPlaying: Boolean
        get() = prepared && player?.isPlaying == true

    init {
        addView(TextureView(context).also { it.surfaceTextureListener = this }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setListener(listener: VideoPlayerListener) {
        this.listener = listener
    }

    fun setVideoPath(path: String) {
        // The old player is released first so only the new one holds the surface.
        player?.release()
        // Reset so start, pause and stop are ignored until the new player reports prepared.
        prepared = false
        val mp = IjkMediaPlayer()
        player = mp
        mp.setOnPreparedListener { prepared = true; listener?.onPrepared(it) }
        // With no listener the error returns false, leaving the player's default handling.
        mp.setOnErrorListener { p, what, extra -> listener?.onError(p, what, extra) ?: false }
        mp.setOnSeekCompleteListener { listener?.onSeekComplete(it) }
        // If the texture is already up, the new player takes the existing surface; otherwise
        // onSurfaceTextureAvailable supplies it later.
        surface?.let { mp.setSurface(it) }
        try {
            mp.setDataSource(path)
            mp.prepareAsync()
        } catch (e: IOException) {
            // A data source failure is reported through onError with codes 1 and 0 instead of
            // being thrown.
            listener?.onError(mp, 1, 0)
        }
    }

    fun start() {
        if (prepared) player?.start()
    }

    fun pause() {
        if (prepared) player?.pause()
    }

    fun stop() {
        if (prepared) player?.stop()
        // Cleared so start and pause are ignored after a stop.
        prepared = false
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture).also { player?.setSurface(it) }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        // The player is detached before the surface is released so it does not draw into a
        // released surface.
        player?.setSurface(null)
        surface?.release()
        surface = null
        // Returning true lets the TextureView release the SurfaceTexture now.
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}

    /**
     * Player events; override the ones wanted.
     */
    open class VideoPlayerListener : IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnSeekCompleteListener {
        override fun onPrepared(mp: IMediaPlayer?) {}

        /**
         * Returning false reports the error as unhandled.
         */
        override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean = false

        override fun onSeekComplete(mp: IMediaPlayer?) {}
    }
}
