/*
 * Wraps DeviceUpgradeRepository's full version-list request as an injectable use case whose result
 * type follows the repository call.
 */
package com.valrovex.mymodule.usecase

import com.valrovex.mymodule.repository.DeviceUpgradeRepository
import javax.inject.Inject

class GetAllVersionUseCase @Inject constructor(
    private val repository: DeviceUpgradeRepository
) {

    /**
     * Every filter defaults to null, so invoke() with no arguments passes three nulls and the
     * repository decides what null means.
     */
    suspend operator fun invoke(
        versionType: String? = null,
        deviceIterationNumber: String? = null,
        orgId: String? = null
    ) =
        repository
            .requestAllVersionList(versionType, deviceIterationNumber, orgId)
}
