/*
 * Loads four reference-range configs (blood sugar, blood pressure, blood oxygen and body
 * temperature) from the repository and holds each in Compose state for the UI to observe. Each
 * loader returns early if its state already holds a value or if any request is running. All four
 * loaders share one isRefreshing flag, which the flow sets on start and clears on completion. Only
 * a successful result writes the state, so after a failure the value stays null and a later call
 * requests again.
 */
package com.valrovex.basemodule.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.BodyReferenceConfigInfo
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.repository.BodyReferenceConfigRepository
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class BodyReferenceRangeViewModel @Inject constructor(val rangeRepository: BodyReferenceConfigRepository): ViewModel(){
    /**
     * Null until the first successful load; once set, the loaders treat it as cached and never
     * request it again.
     */
    var bloodSugarConfig: MutableState<BodyReferenceConfigInfo?> = mutableStateOf(null)
    var bloodPressureConfig: MutableState<BodyReferenceConfigInfo?> = mutableStateOf(null)

    var bloodOxygenConfig: MutableState<BodyReferenceConfigInfo?> = mutableStateOf(null)

    var bloodTemperatureConfig: MutableState<BodyReferenceConfigInfo?> = mutableStateOf(null)

    /**
     * Shared by all four loaders, so while one request runs the others return without requesting.
     * It is set in onStart inside the launched coroutine, so two loaders called back to back may
     * both start before either sees the flag.
     */
    var isRefreshing = false

    /**
     * Public entry point; the caching and busy checks live in the private requestBloodSugarRange.
     */
    fun initBloodSugarData(){
        requestBloodSugarRange()
    }
    fun initBloodPressureData(){
        requestBloodPressureRange()
    }

    fun initTemperatureData(){
        if (bloodTemperatureConfig.value!=null){
            return
        }

        if (isRefreshing) return
        viewModelScope.catchLaunch {
            // Every config comes through this same repository method, and only the key string
            // chooses which range is fetched.
            rangeRepository.requestBloodSugarRange("bodyTemperatureReferenceRangeConfig")
                .onStart { isRefreshing = true }
                .onCompletion { isRefreshing = false }
                .defineCatch{

                }
                .collectLatest { result ->
                    result.result({
                        // Only the success branch writes state. The failure branch and defineCatch
                        // do nothing, which leaves the value null.
                        bloodTemperatureConfig.value = it
                    },{
                    })
                }
        }
    }

    fun initBloodOxygenData(){
        if (bloodOxygenConfig.value!=null){
            return
        }

        if (isRefreshing) return
        viewModelScope.catchLaunch {
            rangeRepository.requestBloodSugarRange("bloodOxygenReferenceRangeConfig")
                .onStart { isRefreshing = true }
                .onCompletion { isRefreshing = false }
                .defineCatch{

                }
                .collectLatest { result ->
                    result.result({
                        bloodOxygenConfig.value = it
                    },{
                    })
                }
        }
    }


    private fun requestBloodSugarRange(){
        if (bloodSugarConfig.value!=null){
            return
        }

        if (isRefreshing) return
        viewModelScope.catchLaunch {
            rangeRepository.requestBloodSugarRange("bloodGlucoseReferenceRangeConfig")
                .onStart { isRefreshing = true }
                .onCompletion { isRefreshing = false }
                .defineCatch{

                }
                .collectLatest { result ->
                    result.result({
                        bloodSugarConfig.value = it
                    },{
                    })
                }
        }
    }

    private fun requestBloodPressureRange(){
        if (bloodPressureConfig.value!=null){
            return
        }

        if (isRefreshing) return
        viewModelScope.catchLaunch {
            rangeRepository.requestBloodSugarRange("bloodPressureReferenceRangeConfig")
                .onStart { isRefreshing = true }
                .onCompletion { isRefreshing = false }
                .defineCatch{

                }
                .collectLatest { result ->
                    result.result({
                        bloodPressureConfig.value = it
                    },{
                    })
                }
        }
    }

}
