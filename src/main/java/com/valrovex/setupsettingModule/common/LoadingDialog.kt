package com.valrovex.setupsettingModule.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.valrovex.setupsettingModule.databinding.BasicDialogLoadingBinding

/**
 * A spinner with a line of text under it, built by DialogLoadingUtils; it can't be cancelled by
 * the user.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    class Builder(private val context: Context) {
        private var widthDp = 0f
        private var heightDp = 0f
        private var bottomDesc: String? = null

        fun setDialogSize(widthDp: Float, heightDp: Float): Builder {
            this.widthDp = widthDp
            this.heightDp = heightDp
            return this
        }

        fun setBootomDesc(desc: String?): Builder {
            bottomDesc = desc
            return this
        }

        fun create(): LoadingDialog {
            val dialog = LoadingDialog(context)
            val binding = BasicDialogLoadingBinding.inflate(LayoutInflater.from(context))
            binding.tvBootomDesc.text = bottomDesc
            dialog.setContentView(binding.root)
            if (widthDp > 0 && heightDp > 0) {
                binding.llDialog.layoutParams = binding.llDialog.layoutParams.apply {
                    width = DeviceUtils.dip2px(context, widthDp)
                    height = DeviceUtils.dip2px(context, heightDp)
                }
            }
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return dialog
        }
    }
}
