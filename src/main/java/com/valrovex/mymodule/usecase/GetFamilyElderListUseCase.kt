/*
 * Streams the elders held in the local database as a Flow, either narrowed to entries flagged
 * admin or left whole, depending on one argument.
 */
package com.valrovex.mymodule.usecase

import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetFamilyElderListUseCase @Inject constructor(
    private val xkDataBase: XkDataBase
) {
    /**
     * The filter runs on each list the DAO emits, so later database changes are filtered too; for
     * example [A admin=true, B admin=false] emits [A].
     */
    operator fun invoke(filterAdmin: Boolean = true) : Flow<List<ElderBean>> =
        if (filterAdmin){
            xkDataBase
                .elderDao
                .findEldersListFlow().map { list ->
                    list.filter { it.admin ==  true}
                }
        }else {
            // With filterAdmin false the DAO flow is returned untouched, including every stored
            // elder.
            xkDataBase
                .elderDao
                .findEldersListFlow()
        }
}
