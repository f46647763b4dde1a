/*
 * Hilt module that provides one XkLoginDataBase per process through the Singleton scope. The
 * database is stored in the file "loginDatabase", kept separate from the XkDataBase file.
 */
package com.valrovex.basemodule.hiltModule

import android.app.Application

import androidx.room.Room

import com.valrovex.basemodule.room.XkLoginDataBase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RoomLoginDatabaseModule {
    @Provides
    @Singleton
    fun providerLoginDatabase(application: Application): XkLoginDataBase {
        // fallbackToDestructiveMigration drops and recreates the tables when the schema version
        // changes without a migration, erasing stored rows.
        return Room.databaseBuilder(application, XkLoginDataBase::class.java, "loginDatabase")
            .fallbackToDestructiveMigration()
            .build()
    }
}
