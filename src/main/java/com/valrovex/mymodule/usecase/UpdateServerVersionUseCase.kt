/*
 * Records a device's new version on the server by forwarding type, MAC, generation and version
 * name to DeviceUpgradeRepository.
 */
package com.valrovex.mymodule.usecase

import com.valrovex.mymodule.repository.DeviceUpgradeRepository
import javax.inject.Inject

class UpdateServerVersionUseCase @Inject constructor(
    private val repository: DeviceUpgradeRepository
) {
    /**
     * Argument order must match updateVersionByMacAndType, since generation and versionName are
     * both strings and would not be caught if swapped.
     */
    suspend operator fun invoke(
        deviceType: Int,
        mac: String,
        generation : String,
        versionName : String
    ) =
        repository
            .updateVersionByMacAndType(deviceType, mac, generation, versionName)
}
