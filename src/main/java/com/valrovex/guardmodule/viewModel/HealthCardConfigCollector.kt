/*
 * Rebuilds the view model's health card list on each emitted value, using the card config fetched
 * for the current care object and device. Only shown config entries count, and their order sets
 * the card type order. Cards of other types are dropped, kept cards take the config name, and
 * missing types get new cards before sorting.
 */
package com.valrovex.guardmodule.viewModel

import com.valrovex.basemodule.bean.HealthCardInfo

import kotlinx.coroutines.flow.FlowCollector

class HealthCardConfigCollector(
    private val viewModel: MainMenuGuardViewModel,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        // With no care object, nothing is requested or changed.
        if (viewModel.careObjectId.value.isNullOrEmpty()) return
        // Missing device fields are sent as "-1". A failed or empty response gives an empty
        // config, which clears every card.
        val config = viewModel.elderCardRepository.requestHealthCardConfig(
            viewModel.careObjectId.value ?: "",
            viewModel.currentDevice.value?.deviceCategory?.toString() ?: "-1",
            viewModel.currentDevice.value?.deviceIterationNumber?.toString() ?: "-1"
        )
            ?.body
            ?.data?.filter { it.isShow == 1 }
            ?: emptyList()
        viewModel.cardConfig = config.map { it.cardType }
        val finalConfig =
            viewModel.healthCardInfo.value.filter { viewModel.cardConfig.contains(it.cardType) }
                .toMutableList()
        finalConfig.forEach { info ->
            info.cardName = config.firstOrNull { it.cardType == info.cardType }?.cardName
        }
        config.forEach { info ->
            if (!finalConfig.map { it.cardType }.contains(info.cardType)) {
                finalConfig.add(HealthCardInfo(cardType = info.cardType).apply {
                    this.cardName = info.cardName
                })
            }
        }
        viewModel.healthCardInfo.value = finalConfig.sortedWith(
            CardTypeOrderComparator(
                viewModel
            )
        )
    }
}
