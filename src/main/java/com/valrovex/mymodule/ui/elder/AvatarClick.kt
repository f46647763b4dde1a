/*
 * Adapts an avatar tap into the show-avatar callback and ignores the tap argument.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.mymodule.viewModel.PersonalCenterViewModel

class AvatarClick(
    private val onGotoAvatarShow: (String?) -> Unit,
    private val viewModel: PersonalCenterViewModel,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        onGotoAvatarShow(
            with(viewModel) {
                // A chosen image wins; otherwise an empty stored avatar yields null, and a
                // non-empty one is prefixed with baseImageUrl.
                avatarChoose?.toString()
                    ?: if (avatar.isEmpty()) null else "${ConstantUtil.baseImageUrl}$avatar"
            }
        )
    }
}
