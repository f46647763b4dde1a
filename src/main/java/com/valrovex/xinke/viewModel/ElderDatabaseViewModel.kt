/*
 * Exposes one suspend lookup that fetches an elder record from the injected card repository by
 * care-object id.
 */
package com.valrovex.xinke.viewModel

import androidx.lifecycle.ViewModel
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.room.ElderBean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ElderDatabaseViewModel@Inject constructor(private val elderRepository: ElderCardRepository) :
    ViewModel() {
     /**
      * The lookup runs on the main dispatcher and returns the repository result unchanged.
      */
     suspend fun getElderBean(careObjectId:String)= withContext(Dispatchers.Main){
         elderRepository.getElderByCareObject(careObjectId)
     }
}
