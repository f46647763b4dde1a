/*
 * Emits the bean to be submitted. When an avatar Uri is given, the file is uploaded first and the
 * upload body becomes the bean's head image.
 */
package com.valrovex.mymodule.viewModel

import android.net.Uri
import com.valrovex.basemodule.bean.user.UserInfoBean
import com.valrovex.basemodule.util.UriUtils
import kotlinx.coroutines.flow.FlowCollector

internal class SubmitUserInfoFlow(
    private val avatarUri: Uri?,
    private val viewModel: PersonalCenterViewModel,
    private val submitBean: UserInfoBean
) {
    suspend operator fun invoke(collector: FlowCollector<UserInfoBean>) {

        avatarUri?.let {
            // If the Uri resolves to no file, an Exception is thrown and nothing is emitted.
            UriUtils.getFileFromUri(viewModel.application, it)?.let { avatarFile ->
                val upload = viewModel.fileRepository.updateFile(avatarFile)
                submitBean.headImage = upload.body
            } ?: throw Exception("未找到选择的图片！")
        }
        collector.emit(submitBean)
    }
}
