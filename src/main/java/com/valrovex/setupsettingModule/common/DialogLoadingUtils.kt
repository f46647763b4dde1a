/*
 * Keeps one shared loading dialog and closes it after a time. showLoading starts a 160-tick
 * watchdog, then replaces any dialog still open. showLoadingWithTime counts down the given seconds
 * instead. cancel clears the shared reference.
 */
package com.valrovex.setupsettingModule.common

import android.content.Context
import android.os.CountDownTimer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object DialogLoadingUtils {
    var dialog: LoadingDialog? = null
    var mSubscribe: Disposable? = null

    /**
     * intervalRange emits 160 ticks one second apart starting at once, so it completes after about
     * 159 seconds and only then cancels a dialog still showing. Disposing the previous
     * subscription restarts this timer on every call.
     */
    fun waitDisShow() {
        mSubscribe?.dispose()
        mSubscribe = Observable.intervalRange(
            0,
            160,
            0,
            1, TimeUnit.SECONDS
        ).onTerminateDetach().subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                if (dialog?.isShowing == true) {
                    cancel()
                }
            }
            .subscribe()
    }

    fun showLoading(context: Context, mes: String) {
        waitDisShow()
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.cancel()
        }
        dialog = LoadingDialog.Builder(context).defaultDialogView()
            .setBootomDesc(mes)
            .create().apply {
                show()
            }
    }


    fun showLoadingWithTime(context: Context, mes: String, time: Long = 0L) {
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.cancel()
        }
        dialog = LoadingDialog.Builder(context).defaultDialogView()
            .setBootomDesc(mes)
            .create().apply {
                show()
            }
        if (time > 0) {
            // time is in seconds, so time = 3 gives 3000 ms. onFinish cancels whichever dialog the
            // shared field holds at that moment and leaves the field set.
            object : CountDownTimer(time * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    dialog?.cancel()
                }
            }.start()
        }
    }


    fun cancel() {
        // The elvis returns early when dialog is null, so the field is cleared only after a real
        // cancel.
        dialog?.cancel() ?: return
        dialog = null
    }
}
