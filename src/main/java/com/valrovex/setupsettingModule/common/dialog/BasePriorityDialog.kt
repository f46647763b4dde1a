/*
 * Shows dialogs one at a time through the shared DialogManager, letting a dialog appear only when
 * its priority is at least that of the dialog getMaxProDialog returns. prepareShow hides that
 * dialog with dimiss(true), shows this one, and registers this one either way. Closing through
 * dismiss, cancel or dimiss(false) unregisters it and shows the next dialog getMaxProDialog
 * returns while the owner activity is alive.
 */
package com.valrovex.setupsettingModule.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.valrovex.appbase.tools.dialogpriority.DialogManager

abstract class BasePriorityDialog(context: Context) : Dialog(context),
    DialogInterface, LifecycleObserver {

    protected var baseContext: Context? = context

    protected var DIALOG_PRIORITY_MAX = 10   //最高级别

    protected var DIALOG_PRIORITY_NORAML = 9  //普通级别

    protected var DIALOG_PRIORITY_MIN = 8   //最低级别

    init {
        if (context is Activity) {
            ownerActivity = context
        }
        // Observing a ComponentActivity lifecycle lets onLifeDestroy unregister this dialog when
        // the activity is destroyed; other contexts get no such cleanup.
        if(baseContext is ComponentActivity){
            (baseContext as ComponentActivity).lifecycle.addObserver(this)
        }
    }

    /**
     * With isCrowdOut true the dialog is only hidden and stays registered, so closing the dialog
     * that replaced it can show it again.
     */
    override fun dimiss(isCrowdOut: Boolean) {
        super.dismiss()
        if (!isCrowdOut) {
            DialogManager.getInstance().remove(this)
            // 关闭当前弹窗同时显示上个弹窗
            val maxProDialog = DialogManager.getInstance().getMaxProDialog()
            if (ownerActivity?.isDestroyed == false) {
                if (maxProDialog != null) {
                    maxProDialog.show()
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        DialogManager.getInstance().remove(this)
        // 关闭当前弹窗同时显示上个弹窗
        val maxProDialog = DialogManager.getInstance().getMaxProDialog()
        if (ownerActivity?.isDestroyed == false) {
            if (maxProDialog != null) {
                maxProDialog.show()
            }
        } else {
            // Owner activity destroyed or unset: the next dialog is unregistered instead of shown.
            DialogManager.getInstance().remove(maxProDialog)
        }
    }

    override fun cancel() {
        dismiss()
    }

    fun prepareShow() {
        val maxProDialog = DialogManager.getInstance().getMaxProDialog()
        if (maxProDialog == null) {
            super.show()
        }
        if (maxProDialog != null) {
            // Ties go to the newer dialog; a lower-priority one stays hidden but is still
            // registered below.
            if (priority >= maxProDialog.priority) {
                maxProDialog.dimiss(true)
                super.show()
            }
        }

        DialogManager.getInstance().add(this)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifeDestroy(){
        if(isShowing){
            dismiss()
        } else {
            DialogManager.getInstance().remove(this)
        }
    }
}
