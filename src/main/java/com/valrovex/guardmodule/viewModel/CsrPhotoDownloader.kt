/*
 * Downloads the bean's photo, if it has one, into the caller's file reference.
 */
package com.valrovex.guardmodule.viewModel

import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.guardmodule.bean.CsrPhoneBean

import java.io.File

import kotlin.jvm.internal.Ref

suspend fun MainMenuGuardViewModel.downloadCsrPhoto(
    bean: CsrPhoneBean.DataBean,
    file: Ref.ObjectRef<File?>,
) {
    // With no photo path, the file reference is left unchanged.
    val picture = bean.csrPhoto ?: return
    // Only the second element of the download result is kept.
    file.element = fileDownUtil.getDownRequest(
        ConstantUtil.baseImageUrl + picture,
        EmptyDownloadProgressListener
    ).second
}
