/*
 * Drives a four-level region picker (province, city, area, then the level held in chooseCounty) as
 * Compose state for a tabbed chooser. Picking a region in chooseItem records it, clears every
 * deeper level, and fills the next level from the region's cached localChildList or from
 * RegionRepository via requestRegion. Each load ends in setResult, which writes the level's Result
 * state only if the region it was loaded for is still the chosen parent. chooseIndex is the
 * visible tab, and a tab can be opened only once its parent level has a selection.
 */
package com.valrovex.basemodule.viewmodel

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.valrovex.basemodule.bean.address.Region
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.repository.RegionRepository
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * regionRepository.getRegion is keyed by the parent's regionId, with "-1" used for the province
 * level.
 */
@HiltViewModel
class AddressChooseViewModel @Inject constructor(val regionRepository: RegionRepository) : ViewModel() {

    /**
     * Levels are ordered, so index + 1 is always the next deeper level, and the same values serve
     * as tab indexes.
     */
    companion object {
        val CHOOSE_INDEX_PROVINCE = 0
        val CHOOSE_INDEX_CITY = 1
        val CHOOSE_INDEX_AREA = 2
        val CHOOSE_INDEX_COUNTRY = 3
    }

    var chooseIndex by mutableIntStateOf(CHOOSE_INDEX_PROVINCE) // 0 province 1 city 2 area 3 street

    /**
     * Holds the last non-empty province list that loaded successfully; an empty or failed load
     * leaves it unchanged.
     */
    val allAddress = mutableListOf<Region>()
    var chooseProvince by mutableStateOf<Region?>(null)
    var chooseCity by mutableStateOf<Region?>(null)
    var chooseArea by mutableStateOf<Region?>(null)
    var chooseCounty by mutableStateOf<Region?>(null)

    /**
     * For each level, null means not yet loaded or cleared by a new parent selection, failure
     * means the last load failed, and success holds the list to show.
     */
    var allProvince by mutableStateOf<Result<List<Region>>?>(null)
    var allCityInProvince by mutableStateOf<Result<List<Region>>?>(null)
    var allAreaInCity by mutableStateOf<Result<List<Region>>?>(null)
    var allCountryInArea by mutableStateOf<Result<List<Region>>?>(null)

    /**
     * A successful province list is never fetched again here; only a missing or failed one
     * triggers a request.
     */
    fun requestAllProvince() {
        if (allProvince == null || allProvince?.isFailure == true) {
            requestRegion(CHOOSE_INDEX_PROVINCE, null)

        }
    }

    /**
     * Levels below province reload only when their parent is selected; otherwise the call does
     * nothing, and unknown indexes are ignored.
     */
    fun refresh(index: Int) {
        if (index == CHOOSE_INDEX_PROVINCE) {
            requestAllProvince()
        } else if (index == CHOOSE_INDEX_CITY) {
            if (chooseProvince != null) {
                requestRegion(CHOOSE_INDEX_CITY, chooseProvince)
            }
        } else if (index == CHOOSE_INDEX_AREA) {
            if (chooseCity != null) {
                requestRegion(CHOOSE_INDEX_AREA, chooseCity)
            }
        } else if (index == CHOOSE_INDEX_COUNTRY) {
            if (chooseArea != null) {
                requestRegion(CHOOSE_INDEX_COUNTRY, chooseArea)
            }
        }
    }

    /**
     * A tab opens only if the level above it has a selection, so the user cannot reach an empty
     * level with no parent to load it from.
     */
    fun chooseTab(index: Int) {
        if (index == chooseIndex) {
            return
        }
        if (index == CHOOSE_INDEX_PROVINCE) {
            chooseIndex = index
        } else if (index == CHOOSE_INDEX_CITY) {
            if (chooseProvince != null) {
                chooseIndex = index
            }
        } else if (index == CHOOSE_INDEX_AREA) {
            if (chooseCity != null) {
                chooseIndex = index
            }
        } else if (index == CHOOSE_INDEX_COUNTRY) {
            if (chooseArea != null) {
                chooseIndex = index
            }
        }
    }

    fun chooseItem(index: Int, region: Region) {
        Log.e("chooseItem", "chooseIndex:$chooseIndex index:${index} region:${region.regionName} hasChild:${region.isHaveChildren}")
        // Drops taps from a list that is no longer the current tab.
        if (index != chooseIndex) {
            return
        }
        // Tapping the region that is already chosen keeps its children and deeper selections and
        // only moves to the next tab when it has children.
        if (index == CHOOSE_INDEX_PROVINCE && region == chooseProvince) {
            if (chooseIndex < CHOOSE_INDEX_COUNTRY && region.isHaveChildren) {
                chooseIndex = index + 1
            }
            return
        }
        if (index == CHOOSE_INDEX_CITY && region == chooseCity) {
            if (chooseIndex < CHOOSE_INDEX_COUNTRY && region.isHaveChildren) {
                chooseIndex = index + 1
            }
            return
        }

        if (index == CHOOSE_INDEX_AREA && region == chooseArea) {
            if (chooseIndex < CHOOSE_INDEX_COUNTRY && region.isHaveChildren) {
                chooseIndex = index + 1
            }
            return
        }
        // The selection is assigned before setResult, because setResult discards a list whose
        // parent is not the current selection. Deeper levels are cleared first so that stale
        // cities or areas from the previous province never show.
        if (index == CHOOSE_INDEX_PROVINCE) {
            chooseProvince = region
            resetCurrentData(CHOOSE_INDEX_CITY)
            resetCurrentData(CHOOSE_INDEX_AREA)
            resetCurrentData(CHOOSE_INDEX_COUNTRY)
            if (region.isHaveChildren) {
                val dataIndex = index + 1
                val childData = region.localChildList
                // An empty cached list counts as missing, so it is fetched again rather than shown
                // as empty.
                if (childData == null || childData.isEmpty()) {
                    requestRegion(dataIndex, region)
                } else {
                    setResult(dataIndex, region, Result.success(childData))
                }
                // The tab moves at once; while a request is pending, that level's state stays
                // null.
                chooseIndex = dataIndex
            }
        } else if (index == CHOOSE_INDEX_CITY) {
            chooseCity = region
            resetCurrentData(CHOOSE_INDEX_AREA)
            resetCurrentData(CHOOSE_INDEX_COUNTRY)
            if (region.isHaveChildren) {
                val dataIndex = index + 1
                val childData = region.localChildList
                if (childData == null || childData.isEmpty()) {
                    requestRegion(dataIndex, region)
                } else {
                    setResult(dataIndex, region, Result.success(childData))
                }
                chooseIndex = dataIndex
            }
        } else if (index == CHOOSE_INDEX_AREA) {
            chooseArea = region
            resetCurrentData(CHOOSE_INDEX_COUNTRY)
            if (region.isHaveChildren) {
                val dataIndex = index + 1
                val childData = region.localChildList
                if (childData == null || childData.isEmpty()) {
                    requestRegion(dataIndex, region)
                } else {
                    setResult(dataIndex, region, Result.success(childData))
                }
                chooseIndex = dataIndex
            }
        } else if (index == CHOOSE_INDEX_COUNTRY) {
            // The deepest level has no children to load, so picking a region only records it.
            chooseCounty = region
        }

    }

    /**
     * Clears both the list and the selection of one level.
     */
    private fun resetCurrentData(index: Int) {
        if (index == CHOOSE_INDEX_PROVINCE) {
            allProvince = null
            chooseProvince = null
        } else if (index == CHOOSE_INDEX_CITY) {
            allCityInProvince = null
            chooseCity = null
        } else if (index == CHOOSE_INDEX_AREA) {
            allAreaInCity = null
            chooseArea = null
        } else if (index == CHOOSE_INDEX_COUNTRY) {
            allCountryInArea = null
            chooseCounty = null
        }
    }

    private fun requestRegion(dataIndex: Int, preRegion: Region?) {
        // Only the province level can load without a parent.
        if (dataIndex != 0 && preRegion == null) {
            return
        }
        // Any exception thrown while launching or collecting is reported as a failure for this
        // level, so the UI leaves the pending (null) state.
        viewModelScope.catchLaunch({
            //失败
            setResult(dataIndex, preRegion, Result.failure(Exception("请求失败")))
        }) {
            Log.e("chooseItem", "launch")
            // A chosen parent without a regionId falls back to an empty id.
            val preId = if (dataIndex == 0) "-1" else preRegion?.regionId ?: ""
            val flow = regionRepository.getRegion(preId).onStart {
                Log.e("chooseItem", "onStart")
            }.onCompletion {
                Log.e("chooseItem", "onCompletion")
            }
            // An error emitted by the flow turns into the same failure Result as a thrown
            // exception.
            flow.defineCatch {
                //属于错误情况
                setResult(dataIndex, preRegion, Result.failure(Exception("请求失败")))
            }.collectLatest {
                // A null emission is treated as a failed request.
                if (it != null) {
                    it.result({ data ->
                        val result = data?.regionList?.size ?: 0
                        Log.e("chooseItem", "onSuccess:$result")
                        // A success with no regionList becomes an empty success list, which the
                        // level shows as empty, and it is not cached.
                        val retList = data?.regionList ?: ArrayList<Region>()
                        setResult(dataIndex, preRegion, Result.success(retList))
                    }, { msg ->
                        Log.e("chooseItem", "onFailure:$msg")
                        setResult(dataIndex, preRegion, Result.failure(Exception("请求失败")))
                    })
                } else {
                    Log.e("chooseItem", "run:")
                    setResult(dataIndex, preRegion, Result.failure(Exception("请求失败")))
                }
            }
        }
    }

    /**
     * Rejects results for a parent the user has already replaced. For example, pick province A and
     * a city request for A starts; pick province B before it returns, and A's result arrives with
     * preRegion A while chooseProvince is B, so it is dropped. Province results have no parent and
     * always pass.
     */
    private fun isCurrentParent(index: Int, preRegion: Region?): Boolean = when (index) {
        CHOOSE_INDEX_CITY -> preRegion == chooseProvince
        CHOOSE_INDEX_AREA -> preRegion == chooseCity
        CHOOSE_INDEX_COUNTRY -> preRegion == chooseArea
        else -> true
    }

    /**
     * Every result for the currently chosen parent is written to the level's state. Only a
     * non-empty success is also cached: in
     * allAddress for provinces, or on the parent's localChildList for the others.
     */
    private fun setResult(index: Int, preRegion: Region?, result: Result<List<Region>>) {
        if (!isCurrentParent(index, preRegion)) {
            return
        }
        if (index == CHOOSE_INDEX_PROVINCE) {
            allProvince = result
            if (result.isSuccess) {
                val retList = result.getOrNull()
                // list 加入到 allAddress
                if (!retList.isNullOrEmpty()) {
                    // Cleared first so that a repeated province load replaces the list instead of
                    // appending duplicates.
                    allAddress.clear()
                    allAddress.addAll(retList)
                }
            }
        } else if (index == CHOOSE_INDEX_CITY) {
            allCityInProvince = result
            if (result.isSuccess) {
                val retList = result.getOrNull()
                if (!retList.isNullOrEmpty()) {
                    // The children are cached on the parent object, so picking that parent again
                    // in chooseItem uses this list without a new request.
                    preRegion?.localChildList = retList
                }
            }
        } else if (index == CHOOSE_INDEX_AREA) {
            allAreaInCity = result
            if (result.isSuccess) {
                val retList = result.getOrNull()
                if (!retList.isNullOrEmpty()) {
                    preRegion?.localChildList = retList
                }
            }
        } else if (index == CHOOSE_INDEX_COUNTRY) {
            allCountryInArea = result
            if (result.isSuccess) {
                val retList = result.getOrNull()
                if (!retList.isNullOrEmpty()) {
                    preRegion?.localChildList = retList
                }
            }
        }
    }
}
