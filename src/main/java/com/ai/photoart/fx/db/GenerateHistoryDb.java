/*
 * Defines the Room database that holds six entity tables at schema version 4, exposes one DAO
 * accessor per data area, and supplies the migrations that bring an older file up to version 4.
 * Room builds the implementation and returns the DAOs from it. Once these migrations are passed to
 * its builder, Room runs them one version at a time: a version 1 file goes through migration1To2,
 * migration2To3 and migration3To4, in that order.
 */
package com.ai.photoart.fx.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.asset.db.AssetDao;
import com.ai.photoart.fx.asset.db.AssetEntity;
import com.ai.photoart.fx.beans.CreditHistoryModel;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.beans.GenerateTaskRecord;

// 3、添加对应的 Dao 类
// 4、添加类型转换 converter
// 5、版本升级

/**
 * 添加实体类后，需要build重新生成相关文件
 */
@Database(
        entities = {
                GenerateHistoryModel.class,
                CustomTemplateRecord.class,
                CustomGenerateRecord.class,
                CreditHistoryModel.class,
                GenerateTaskRecord.class,
                AssetEntity.class
        },
        version = 4)
public abstract class GenerateHistoryDb extends RoomDatabase {

    /**
     * 弃用的 Dao
     */
    public abstract LegacyGenerateHistoryDao legacyGenerateHistoryDao();

    // Room returns its generated implementation of each DAO, and all of them share this database's
    // connection and transactions.
    public abstract CustomTemplateDao customTemplateDao();

    public abstract CustomGenerateDao customGenerateDao();

    public abstract CreditHistoryDao creditHistoryDao();

    public abstract GenerateTaskDao generateTaskDao();

    public abstract AssetDao assetDao();



    // Each migrate runs its statements in the listed order inside Room's migration transaction.
    // After the last step, Room checks the resulting schema against the entity classes and refuses
    // to open the database if they differ.
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(ObfuscatedStrings.decrypt("",
                    ""));
            database.execSQL(ObfuscatedStrings.decrypt("",
                    ""));
            database.execSQL(ObfuscatedStrings.decrypt("",
                    ""));
        }
    };
    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(ObfuscatedStrings.decrypt("",
                    ""));
        }
    };
    // 数据库迁移
    public static final Migration migration3To4 = new Migration(3, 4) {
        // Raising the version above 4 needs another Migration that starts at 4; without one, Room
        // cannot open existing files unless a fallback is configured.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(ObfuscatedStrings.decrypt("",
                    ""));
            database.execSQL(ObfuscatedStrings.decrypt("",
                    ""));
            database.execSQL(ObfuscatedStrings.decrypt("",
                    ""));
            database.execSQL(ObfuscatedStrings.decrypt("",
                    ""));
            database.execSQL(ObfuscatedStrings.decrypt("",
                    ""));
            database.execSQL(ObfuscatedStrings.decrypt("",
                    ""));
        }
    };
}
