/*
 * Hilt module that provides one XkDataBase per process through the Singleton scope. It is stored
 * in the file "elderDatabase", apart from the login database.
 */
package com.valrovex.basemodule.hiltModule

import android.app.Application

import androidx.room.Room

import com.valrovex.basemodule.room.XkDataBase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RoomModule {
    @Provides
    @Singleton
    fun providerElderDatabase(application: Application): XkDataBase {
        // A schema version change with no migration wipes all data, because of
        // fallbackToDestructiveMigration.
        return Room.databaseBuilder(application, XkDataBase::class.java, "elderDatabase")
            .fallbackToDestructiveMigration()
            .build()
    }
}
