/*
 * Fetches the device list for one care object by delegating to requestElderDeviceList, returning
 * whatever that repository call returns.
 */
package com.valrovex.mymodule.usecase

import com.valrovex.mymodule.repository.DeviceUpgradeRepository
import javax.inject.Inject

class GetDeviceListUseCase @Inject constructor(
    private val repository: DeviceUpgradeRepository
) {
    suspend operator fun invoke(careObjectId: String) =
        repository
            .requestElderDeviceList(careObjectId)
}
