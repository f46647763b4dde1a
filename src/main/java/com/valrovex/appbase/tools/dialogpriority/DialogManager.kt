/*
 * Keeps one process-wide, lazily created list of priority dialogs and picks the one to show next.
 * getInstance returns the shared manager, and add and remove change its list under the instance
 * lock. getMaxProDialog first drops dialogs whose owner activity is destroyed, then sorts the rest
 * so that the lowest priority value comes first.
 */
package com.valrovex.appbase.tools.dialogpriority

import com.valrovex.setupsettingModule.common.dialog.BasePriorityDialog

class DialogManager private constructor(){

    private var mDialogs: MutableList<BasePriorityDialog>? = null

    @Synchronized
    fun add(dialogParam: BasePriorityDialog?){
        if (dialogParam==null){
            return
        }
        if(mDialogs==null){
            mDialogs = mutableListOf()
        }
        mDialogs!!.add(dialogParam)
    }

    @Synchronized
    fun remove(dialogParam: BasePriorityDialog?){
        mDialogs?.remove(dialogParam)
    }

    /**
     * Drops dialogs whose owner activity is destroyed, sorts the rest by ascending priority
     * and returns the first one, or null if none is left.
     */
    fun getMaxProDialog(): BasePriorityDialog?{
        mDialogs?.removeAll{it.ownerActivity?.isDestroyed==true}
        if (mDialogs !=null && (mDialogs?.size?:0) >1){
            mDialogs!!.sortBy{it.priority }
        }
        return mDialogs?.firstOrNull()
    }


    companion object{
        private var mDefaultInstance: DialogManager? = null

        @JvmStatic
        fun getInstance(): DialogManager{
            // Double-checked creation: the outer null test skips the lock once the instance
            // exists.
            if(mDefaultInstance==null){
                synchronized(DialogManager::class.java){
                    if(mDefaultInstance==null){
                        mDefaultInstance = DialogManager()
                    }
                }
            }
            return mDefaultInstance!!
        }

    }
}
