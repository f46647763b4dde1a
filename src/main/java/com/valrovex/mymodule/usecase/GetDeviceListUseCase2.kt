/*
 * Fetches devices for one care object through requestElderDeviceList2, passing careObjectId
 * unchanged and returning the repository's result as is.
 */
package com.valrovex.mymodule.usecase

import com.valrovex.mymodule.repository.DeviceUpgradeRepository
import javax.inject.Inject

class GetDeviceListUseCase2 @Inject constructor(
    private val repository: DeviceUpgradeRepository
) {
    suspend operator fun invoke(careObjectId: String) =
        repository
            .requestElderDeviceList2(careObjectId)
}
