/*
 * A no-argument callback object: invoking it closes the given modal first, then asks the view
 * model to cancel following the stored elder.
 */
package com.valrovex.basemodule.baseui

import cn.qhplus.emo.modal.EmoModal
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.viewmodel.ElderCardViewModel

class CancelFollowElderAction(private var modal: EmoModal,
                              private var elderCardViewModel: ElderCardViewModel,
                              private var elderInfo: ElderBean) :()->Unit{
    override fun invoke() {
        modal.dismiss()
        elderCardViewModel.cancelFollowElder(elderInfo)
    }
}
