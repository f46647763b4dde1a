/*
 * Builds a marker view holding an elder's photo and notifies the UI through _event once the photo
 * request ends. A layout is inflated and its userimage ImageView is handed to Glide with a
 * circle-crop transform. Both listener callbacks emit LoadAvatar carrying the same inflated view,
 * so the collector gets it whether or not the image arrived. Emission runs in the caller-supplied
 * scope because Glide callbacks cannot suspend.
 */
package com.valrovex.alarmmodule.viewModel

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.valrovex.alarmmodule.R
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 将长者头像加载到定位标记视图中，加载成功或失败后都发出 LoadAvatar 事件。
 */
internal fun ElderHistoryTrackMapViewModel.loadElderAvatar(scope: CoroutineScope, bean: ElderBean?) {
    // A null bean does nothing: no view is inflated and no event is emitted.
    bean?.let { elderBean ->
        val customMarkerView =
            LayoutInflater.from(context).inflate(R.layout.layout_pos_elder_avatar, null)
        val userIconImageView = customMarkerView.findViewById<ImageView>(R.id.userimage)
        val photoIconStr = elderBean.photo
        // A null or blank photo skips the request, so LoadAvatar is never emitted for that elder.
        if (!photoIconStr.isNullOrBlank()) {
            Glide.with(customMarkerView.context)
                .load(ConstantUtil.baseImageUrl + elderBean.photo)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        LogUtil.d("LoadAvatar photo=${elderBean.photo} onLoadFailed e=${e?.message}")
                        scope.launch {
                            _event.emit(ElderHistoryTrackMapEvent.LoadAvatar(customMarkerView))
                        }
                        // Returning false lets Glide continue its default failure handling on the
                        // target, such as showing any error placeholder.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        LogUtil.d("LoadAvatar photo=${elderBean.photo} onResourceReady")
                        scope.launch {
                            _event.emit(ElderHistoryTrackMapEvent.LoadAvatar(customMarkerView))
                        }
                        // Returning false lets Glide set the drawable on userIconImageView as
                        // usual.
                        return false
                    }
                }
                ).into(userIconImageView)
        }
    }
}
