/*
 * Keeps one Room database per account as a process-wide singleton. getAppDataBase closes and drops
 * the open instance when the requested account differs from the one it was built for, then builds
 * a database file named after the account. destroyInstance closes the database and clears the
 * remembered account, so the next call always builds a new one. Callers must pass a non-empty
 * account id, and DAO calls may run on the main thread.
 */
package com.enterprise.bizq.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.enterprise.bizq.mvp.chat.entity.ConversationBroadcastEntity
import com.enterprise.bizq.mvp.chat.entity.ConversationEntity
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat.entity.UserEntity

@Database(
    entities = [
        ConversationEntity::class,
        ConversationBroadcastEntity::class,
        UserEntity::class,
        MessageEntity::class

    ], version = 4)
@TypeConverters(DataBaseConverters::class)
abstract class ApplicationDataBase : RoomDatabase() {
    abstract fun getDAO(): ChatDAO

    companion object {
        @Volatile
        private var instance: ApplicationDataBase? = null

        @Volatile
        private var currentAccountId: String? = null

        fun getAppDataBase(context: Context, accountId: String): ApplicationDataBase? {

            // An empty account id throws, so a database file is never named by the prefix alone.
            accountId.let {
                if (it.isEmpty()) {
                    throw RuntimeException("Attempt to open DataBase Invalid - CANNOT continue")
                }
            }
            // A different (or unknown) account invalidates the currently open database
            if ((currentAccountId.isNullOrEmpty() || currentAccountId != accountId) && null != instance) {
                if (instance!!.isOpen) {
                    instance!!.close()
                }
                instance = null
            }
            if (null == instance) {
                currentAccountId = accountId
                    // For example, account "42" opens file BQChatDB42; the destructive fallback
                    // recreates the tables instead of migrating them when the schema version
                    // changes.
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        ApplicationDataBase::class.java, "BQChatDB".plus(accountId)
                    ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
            }
            return instance
        }

        fun destroyInstance() {
            if (null != instance) {
                if (instance!!.isOpen) {
                    instance!!.close()
                }
                currentAccountId = null
                instance = null
            }
        }
    }
}
