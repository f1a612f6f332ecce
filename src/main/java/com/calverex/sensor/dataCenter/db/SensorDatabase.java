/*
 * Room database holding three entity tables (readings, per-day rows and time ranges) at schema
 * version 1, reached through one DAO accessor.
 */
package com.calverex.sensor.dataCenter.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDataRecordEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDayDataEntity;

import unnamed.SensorDataDao;

@Database(entities = {
        SensorDataEntity.class,
        SensorDayDataEntity.class,
        SensorDataRecordEntity.class
}, version = 1)
public abstract class SensorDatabase extends RoomDatabase {
    // Room supplies the body; SensorDatabase_Impl returns one lazily created, shared
    // SensorDataDao_Impl.
    public abstract SensorDataDao getSensorDataDao();
}
