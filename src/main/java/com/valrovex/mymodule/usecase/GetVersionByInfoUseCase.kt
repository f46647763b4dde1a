/*
 * Looks up versions of one type by passing the type and a list of string maps straight to
 * DeviceUpgradeRepository.getVersionByInfo.
 */
package com.valrovex.mymodule.usecase

import com.valrovex.mymodule.repository.DeviceUpgradeRepository
import javax.inject.Inject

class GetVersionByInfoUseCase @Inject constructor(
    private val repository: DeviceUpgradeRepository
) {
    suspend operator fun invoke(
        versionType: String,
        versionList: List<Map<String, String>>
    ) =
        repository
            .getVersionByInfo(versionType, versionList)
}
