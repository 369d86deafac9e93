/*
 * Loads remote images through the app's Glide API into ImageViews, bitmap targets and observables,
 * and composes bitmaps locally for QR-code and text overlays. Each load takes a Fragment, an
 * Activity or a Context. The two-argument glide overloads build a request with full disk caching,
 * and glideAvatar adds the default avatar as placeholder and error image. The view-binding
 * overloads then add animation, placeholder and transformation options before calling into. Most
 * Fragment and Activity paths first check the host's lifecycle and skip the load without notice
 * when it is gone, while the QR helpers run in order: createQrCode writes a file, drawQrCode
 * decodes it and hands it to drawBitmap.
 */
package com.priroren.kxssp.helper.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.meltezo.adsdkgroup.utils.Ui
import com.mivono.base.call.Call
import com.mivono.base.glide.GlideApp
import com.priroren.kxssp.R
import com.priroren.kxssp.application.App
import com.priroren.kxssp.global.GlobalInstance

import qrcode.QrCodeGenerator
import transform.GlideRoundTransform

import java.io.File

import kotlin.jvm.JvmOverloads

object HImages {
    /**
     * A null builder stays null, so a skipped request chained after this is still a no-op;
     * otherwise the local default avatar is used both while loading and on failure.
     */
    private fun defaultAvatarRequest(glideRequest: RequestBuilder<Drawable>?): RequestBuilder<Drawable>? {
        return glideRequest?.apply(
            RequestOptions()
                .placeholder(R.mipmap.avatar_default)
                .error(R.mipmap.avatar_default)
        )
    }

    /**
     * DiskCacheStrategy.ALL keeps both the fetched source and the transformed result on disk;
     * every two-argument glide overload routes its builder through here.
     */
    private fun defaultRequest(glideRequest: RequestBuilder<Drawable>?): RequestBuilder<Drawable>? {
        return glideRequest?.apply(
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        )
    }

    fun glide(
        fragment: Fragment,
        url: String,
        v: ImageView,
        animate: Boolean
    ) {
        // A detached fragment, or one with no activity, gets no request started; most fragment
        // overloads that bind a view open with this same guard.
        if (fragment.isDetached || fragment.activity == null) {
            return
        }

        // When animate is false, dontAnimate is applied; otherwise the cached builder is bound
        // unchanged.
        glide(fragment, url)?.run {
            if (!animate) apply(RequestOptions().dontAnimate()) else this
        }?.into(v)
    }

    fun asBitmap(fragment: Fragment, url: String, target: SimpleTarget<Bitmap>) {

        if (fragment.isDetached || fragment.activity == null) {
            return
        }
        // The bitmap path skips defaultRequest, so no disk-cache option or placeholder is added
        // here.
        val bitmapTypeRequest = GlideApp.with(fragment).asBitmap()
        bitmapTypeRequest.load(url).into(target)
    }

    fun glide(
        fragment: Fragment,
        url: String,
        v: ImageView,
        animate: Boolean,
        placeHolder: Int,
        error_img: Int
    ) {
        if (fragment.isDetached || fragment.activity == null) {
            return
        }

        glide(fragment, url)?.apply {
            var options = RequestOptions()
            if (!animate) {
                options = options.dontAnimate()
            }
            // The animation choice and the two resource ids are merged into one options object,
            // which is applied in a single call before binding.
            options = options.placeholder(placeHolder).error(error_img)

            apply(options).into(v)
        }
    }

    /**
     * This overload has no lifecycle check, so callers that need one must make it first, as the
     * view-binding overloads do.
     */
    fun glide(fragment: Fragment, url: String): RequestBuilder<Drawable>? {

        val builder = GlideApp.with(fragment).load(url)

        return defaultRequest(builder)
    }

    fun glideAvatar(fragment: Fragment, url: String): RequestBuilder<Drawable>? {
        return defaultAvatarRequest(glide(fragment, url))
    }

    fun glideCircle(
        fragment: Fragment,
        url: String,
        v: ImageView,
        animate: Boolean
    ) {
        if (fragment.isDetached || fragment.activity == null) {
            return
        }

        // The avatar builder already carries the default image, so a failed load shows it; the
        // value 20 goes to GlideRoundTransform before the optional dontAnimate.
        glideAvatar(fragment, url)?.apply(
            RequestOptions().transform(GlideRoundTransform(20))
        )?.run {
            var temp = this
            if (!animate) {
                temp = temp.apply(RequestOptions().dontAnimate())
            }
            temp
        }?.into(v)
    }

    fun downloadAvatar(
        avatarUrl: String?,
        width: Int,
        height: Int,
        listener: OnAvatarDownloadedListener
    ) {
        // Null and empty URLs both take the local branch, where the listener is called at once; in
        // the other branch it is called from the Glide target.
        if (avatarUrl.isNullOrEmpty()) {
            // 如果头像url为空，说明没有设置头像，则直接返回本地默认头像图片
            val defaultDrawable = BitmapFactory.decodeResource(App.instance.resources, R.mipmap.avatar_default)
            listener.onAvatarDownloaded(resizeImage(defaultDrawable, width, height))
        } else {
            // The request is bound to the application instance rather than to a fragment or
            // activity, so no screen's lifecycle stops it; success and failure each end with one
            // listener call at the requested size.
            GlideApp.with(App.instance)
                .asBitmap()
                .load(avatarUrl)
                .apply(RequestOptions().transform(GlideRoundTransform(30)))
                .into(object : SimpleTarget<Bitmap>() {
                    // Failure decodes the same bundled avatar as the empty-URL branch, so the
                    // caller sees one fallback for both cases.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // 下载图片出错，返回默认本地图片
                        val defaultDrawable = BitmapFactory.decodeResource(App.instance.resources, R.mipmap.avatar_default)
                        listener.onAvatarDownloaded(resizeImage(defaultDrawable, width, height))
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Glide's result is scaled to exactly width by height; see resizeImage for
                        // what happens to the aspect ratio.
                        listener.onAvatarDownloaded(resizeImage(resource, width, height))
                    }
                })
        }
    }

    /**
     * 当用户头像非空时加载头像，否则设置默认图为背景
     */
    fun loadAvatar(roundDp: Int, fragment: Fragment, imageView: ImageView) {

        // A missing user and a user with no photo both fall back to a background resource rather
        // than an image source, so any drawable already set on the view stays.
        val user = GlobalInstance.getUser()
        if (user == null || user.photoUrl.isNullOrEmpty()) {
            imageView.setBackgroundResource(R.mipmap.avatar_default)
        } else {

            // The lifecycle check runs only in the load branch, so the default background is set
            // even for a detached fragment.
            if (fragment.isDetached || fragment.activity == null) {
                return
            }

            // The URL is read from GlobalInstance again rather than from the user checked above;
            // unlike the url overload, no placeholder or error image is set.
            GlideApp.with(fragment)
                .load(GlobalInstance.getUser()?.photoUrl)
                .apply(RequestOptions().transform(GlideRoundTransform(roundDp)))
                .into(imageView)
        }
    }

    /**
     * 当[url]非空时加载头像，否则设置默认图为背景
     */
    fun loadAvatar(roundDp: Int, fragment: Fragment, imageView: ImageView, url: String) {

        // Only an empty string takes the default branch; a URL made of spaces still goes to Glide,
        // where the error image applies.
        if (url.isEmpty()) {
            imageView.setBackgroundResource(R.mipmap.avatar_default)
        } else {

            if (fragment.isDetached || fragment.activity == null) {
                return
            }

            GlideApp.with(fragment)
                .load(url)
                .apply(
                    RequestOptions().transform(GlideRoundTransform(roundDp))
                        .error(R.mipmap.avatar_default)
                        .placeholder(R.mipmap.avatar_default)
                )
                .into(imageView)
        }
    }


    fun glide(
        context: Context,
        url: String,
        v: ImageView,
        animate: Boolean
    ) {
        // A plain Context gets no lifecycle check, so the caller owns that.
        glide(context, url)?.run {
            var temp = this
            if (!animate) {
                temp = temp.apply(RequestOptions().dontAnimate())
            }
            temp
        }?.into(v)
    }

    fun glide(context: Context, url: String): RequestBuilder<Drawable>? {
        return defaultRequest(GlideApp.with(context).load(url))
    }

    fun glideAvatar(context: Context, url: String): RequestBuilder<Drawable>? {
        return defaultAvatarRequest(glide(context, url))
    }

    fun glide(
        fragment: Fragment,
        url: String,
        v: ImageView,
        bitmapTransformations: Transformation<Bitmap>
    ) {
        // Delegates with animate fixed to false, so this overload never animates.
        glide(fragment, url, v, false, bitmapTransformations)
    }

    fun glide(fragment: Fragment, url: String, v: ImageView, animate: Boolean, bitmapTransformations: Transformation<Bitmap>) {
        if (fragment.isDetached || fragment.activity == null) {
            return
        }

        glide(fragment, url)?.run {
            var options = RequestOptions()
            if (!animate) {
                options = options.dontAnimate()
            }
            // centerCrop and the caller's transformation are set on the same options object after
            // the optional dontAnimate.
            options = options.centerCrop().transforms(bitmapTransformations)

            apply(options)
        }?.into(v)
    }

    fun glide(
        fragment: Fragment,
        url: String,
        v: ImageView,
        placeHolder: Int,
        error_img: Int,
        bitmapTransformations: Transformation<Bitmap>
    ) {
        if (fragment.isDetached || fragment.activity == null) {
            return
        }

        // No dontAnimate is applied here, so Glide's default transition remains.
        glide(fragment, url)?.apply(
            RequestOptions().placeholder(placeHolder).transforms(bitmapTransformations).error(
                error_img
            )
        )?.into(v)
    }

    @JvmOverloads
    fun glide(activity: Activity, url: String, v: ImageView, animate: Boolean = false) {

        val requestBuilder = glide(activity, url)?.run {
            var temp = this
            if (!animate) {
                temp = temp.apply(RequestOptions().dontAnimate())
            }
            temp
        }
        requestBuilder?.into(v)
    }

    fun glide(activity: Activity, url: String): RequestBuilder<Drawable>? {

        // Above API 16 the check is isDestroyed, and on older levels only isFinishing; returning
        // null lets callers skip through ?. without starting a request.
        if (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) activity.isDestroyed else activity.isFinishing) {
            return null
        }
        return defaultRequest(GlideApp.with(activity).load(url))
    }

    fun glideAvatar(activity: Activity, url: String): RequestBuilder<Drawable>? {
        return defaultAvatarRequest(glide(activity, url))
    }

    fun asBitmap(activity: Activity, url: String, target: SimpleTarget<Bitmap>) {
        // Same lifecycle test as glide(activity, url), but here it simply returns without touching
        // the target.
        if (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) activity.isDestroyed else activity.isFinishing) {
            return
        }
        val bitmapTypeRequest = GlideApp.with(activity).asBitmap()
        bitmapTypeRequest.load(url).into(target)
    }

    fun asBitmap(context: Context, url: String, target: SimpleTarget<Bitmap>) {
        GlideApp.with(context).asBitmap().load(url).into(target)
    }


    fun glideDownload(appContext: Context, url: String, onDownloadedCall: Call?) {
        // The download target is sized to the screen width by the status-bar height.
        val screenSize = Ui.getScreenWidth(appContext)
        val statusBarHeight = Ui.getStatusBarHeight(appContext)
        // downloadOnly keeps the file without decoding it; the callback runs only on success,
        // since no failure override exists.
        GlideApp.with(appContext).load(url)
            .downloadOnly(object : SimpleTarget<File>(screenSize, statusBarHeight) {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    onDownloadedCall?.call()
                }
            })
    }


    /**
     * 下载图片
     */
    fun glideDownloadBitmap(appContext: Fragment, url: String, target: SimpleTarget<Bitmap>) {

        // Only a missing activity is checked here, while the other fragment overloads also test
        // isDetached.
        if (appContext.activity == null) {
            return
        }

        val drawableTypeRequest = GlideApp.with(appContext).asBitmap().load(url)
        drawableTypeRequest.into(target)
    }

    fun glideDownloadBitmap(appContext: Context, url: String?, target: SimpleTarget<Bitmap>) {
        GlideApp.with(appContext).asBitmap().load(url).into(target)
    }

    fun downloadAvatarBitmapObservable(
        appContext: Context,
        url: String
    ): GlideBitmapObservable<Bitmap> {

        // Placeholder, error image and a GlideRoundTransform of 360 are set on the bitmap request
        // before it is wrapped; GlideBitmapObservable receives the builder without into having
        // been called.
        return GlideBitmapObservable(
            GlideApp
                .with(appContext)
                .asBitmap()
                .load(url)
                .placeholder(R.mipmap.avatar_default)
                .error(R.mipmap.avatar_default)
                .apply(RequestOptions().transform(GlideRoundTransform(360)))
        )
    }

    fun downloadBitmapObservable(
        appContext: Context,
        url: String
    ): GlideBitmapObservable<Bitmap> {
        return GlideBitmapObservable(GlideApp.with(appContext).asBitmap().load(url))
    }

    fun downloadBitmapObservable(
        fragment: Fragment,
        url: String
    ): GlideBitmapObservable<Bitmap> {
        return GlideBitmapObservable(GlideApp.with(fragment).asBitmap().load(url))
    }

    fun loadBitmapFromView(v: View?): Bitmap? {
        // A view that is not yet measured reports zero size, and createBitmap rejects zero
        // dimensions, so it returns null instead.
        if (null == v || v.width <= 0 || v.height <= 0) {
            return null
        }
        // ARGB_4444 takes two bytes per pixel, half of ARGB_8888, at reduced colour depth.
        val screenShot = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(screenShot)
        // Laying the view out again at the origin makes draw start at the canvas's top-left,
        // wherever the view sits in its parent.
        v.layout(0, 0, v.width, v.height)
        v.draw(canvas)
        return screenShot
    }

    /**
     * 根据[url]创建二维码图片并绘制到[src]上，[qrSize]为二维码的大小, [left]为二维码的左边距, [top]为二维码的上边距
     */
    fun drawQrCode(src: Bitmap?, url: String, qrSize: Int, left: Int, top: Int) : Bitmap? {
        // The square QR, qrSize on each side, passes through a file rather than memory:
        // createQrCode writes it and decodeFile reads it back before compositing.
        val path = createQrCode(url, qrSize, qrSize)
        return drawBitmap(src, BitmapFactory.decodeFile(path), left.toFloat(), top.toFloat())
    }

    /**
     * 创建二维码图片并且保存在本地，返回图片路径
     */
    fun createQrCode(url: String, width: Int, height: Int): String? {
        // A zero width or height means 220 pixels; for example createQrCode(url, 0, 300) asks for
        // 220 by 300.
        val qrWidth = if (width == 0) 220 else width
        val qrHeight = if (height == 0) 220 else height
        var filePath: String? = null
        val imgPath =
            "${App.instance.externalCacheDir?.path}${File.separator}$QRCODE_DIR_NAME"
        var f = File(imgPath)
        if (!f.exists()) {
            f.mkdir()
        }
        // Every call builds the same path, qrImage/qrImage.jpg under the external cache directory.
        filePath = imgPath + File.separator + QRCODE_NAME
        // The path is returned only when the generator reports success; otherwise the result is
        // null.
        if (QrCodeGenerator.createQrImage(url, qrWidth, qrHeight, filePath)) {
            return filePath
        }
        return null
    }

    /**
     * 将[surfaceBitmap]绘制到[srcBitmap]上，[left]为[surfaceBitmap]的左边距, [top]为[surfaceBitmap]的上边距
     */
    fun drawBitmap(srcBitmap: Bitmap?, surfaceBitmap: Bitmap?, left: Float, top: Float): Bitmap? {
        // If either bitmap is missing the result is null rather than a partial composite.
        if (srcBitmap == null || surfaceBitmap == null) {
            return null
        }
        val paint = Paint()
        paint.isAntiAlias = true

        // The result takes the source's size in ARGB_8888, so any part of the overlay that extends
        // past it from left and top is clipped.
        val t: Bitmap = Bitmap.createBitmap(srcBitmap.width, srcBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(t)
        canvas.drawBitmap(srcBitmap, 0f, 0f, paint)
        canvas.drawBitmap(surfaceBitmap, left, top, paint)
        canvas.save()
        canvas.restore()
        return t
    }

    /**
     * 根据调整指定大小的图片
     */
    fun resizeImage(bitmap: Bitmap, w: Int, h: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        // Each axis is scaled on its own, so the aspect ratio is not kept: a 200x100 bitmap asked
        // for 100x100 gets scaleWidth 0.5 and scaleHeight 1.0, giving 100x100 squeezed
        // horizontally.
        val scaleWidth = w.toFloat() / width
        val scaleHeight = h.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        // The filter flag set to true smooths the scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    fun drawText(src: Bitmap, text: String, left: Float, top: Float, paint: Paint) : Bitmap {
        // Assigning flags replaces all of the caller's paint flags with anti-aliasing alone and
        // changes the caller's Paint; the same paint also draws the source bitmap.
        paint.flags = Paint.ANTI_ALIAS_FLAG
        val t: Bitmap = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(t)
        canvas.drawBitmap(src, 0f, 0f, paint)
        // In Canvas.drawText, top is the text baseline, not the top edge of the glyphs.
        canvas.drawText(text, left, top, paint)
        canvas.save()
        canvas.restore()
        return t
    }

    /**
     * downloadAvatar calls this with the resized bitmap, whether it is the fallback or the loaded
     * image.
     */
    interface OnAvatarDownloadedListener {
        fun onAvatarDownloaded(avatarBitmap: Bitmap)
    }

    /**
     * Directory under the external cache used by createQrCode; QRCODE_NAME is the single file name
     * inside it.
     */
    val QRCODE_DIR_NAME = "qrImage"
    val QRCODE_NAME = "qrImage.jpg"
}
