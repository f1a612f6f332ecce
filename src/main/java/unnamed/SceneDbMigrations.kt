/*
 * Defines the scene database's schema steps, each a SchemaMigration object from one version to the
 * next, chained from 1 through 9. Step 1 to 2 adds the familyFts table, step 3 to 4 empties
 * scenesFts, and every other step adds columns to the FTS4 virtual table scenesFts. SQLite cannot
 * add columns to a virtual table, so those steps build scenesFts_new with the full column list and
 * copy every row with a constant for each new column. They then drop the old table and rename the
 * new one into its place. Each step logs its start and finish under one tag.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase
import com.calverex.smart.android.common.utils.L

/**
 * 新建 familyFts 表
 */
val migration1To2 = object : SchemaMigration(1, 2) {
    // Runs when the stored version is 1; the finish log is written only if execSQL returns,
    // because a failing statement throws out of migrate before reaching it.
    override fun migrate(database: SupportSQLiteDatabase) {
        L.w("SceneDbMigrate_5X0", "scene db migrate from 1 to 2")
        // familyFts is a plain table keyed by home_id, so it holds one row per home; IF NOT EXISTS
        // lets the step run without error on a database that already has it.
        database.execSQL("CREATE TABLE IF NOT EXISTS `familyFts` (`home_id` INTEGER NOT NULL, " +
                "`last_time` INTEGER NOT NULL, `is_new_cycle` INTEGER NOT NULL, PRIMARY KEY(`home_id`))")
        L.w("SceneDbMigrate_5X0", "scene db migrate from 1 to 2 finish. Create table familyFts")
    }
}

/**
 * 新增 linkage_type 字段，默认为0
 */
val migration2To3 = object : SchemaMigration(2, 3) {
    // From version 2 to 3 the only change is the new linkage_type column; all other columns keep
    // their names and order.
    override fun migrate(database: SupportSQLiteDatabase) {
        L.w("SceneDbMigrate_5X0", "scene db migrate from 2 to 3")
        // The new table lists every column the finished scenesFts must have, in the order later
        // steps repeat. FTS4 columns carry no declared types or defaults, so each new column gets
        // its value from the copy below.
        database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `scenesFts_new` USING FTS4(`match_type`, " +
                "`owner_id`, `scene_id`, `cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, " +
                "`panel_type`, `disable_time`, `full_data`, `position`, `outOfWork`)")
        // INSERT and SELECT lists match by position, not by name. linkage_type is the 15th name in
        // the INSERT list and the 15th SELECT item is the literal 0, so every copied row gets
        // linkage_type 0. Adding a name to one list without a value at the same slot in the other
        // either fails on the count or shifts later values into the wrong columns.
        database.execSQL("INSERT INTO `scenesFts_new` (`match_type`, `owner_id`, `scene_id`, `cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, `panel_type`, " +
                "`disable_time`, `full_data`, `position`, `outOfWork`) " +
                "SELECT `match_type`, `owner_id`, `scene_id`, `cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, 0, `arrow_icon_url`, `preconditions`, `panel_type`, " +
                "`disable_time`, `full_data`, `position`, `outOfWork` " +
                "FROM `scenesFts`")
        // The old table must go before the rename, because ALTER TABLE RENAME fails while the
        // target name is taken; by this point its rows already live in scenesFts_new.
        database.execSQL("DROP TABLE IF EXISTS `scenesFts`")
        // After this, queries and later steps find the table under its usual name scenesFts, now
        // including linkage_type.
        database.execSQL("ALTER TABLE `scenesFts_new` RENAME TO `scenesFts`")
        L.w("SceneDbMigrate_5X0", "scene db migrate from 2 to 3 finish. Add column linkage_type: use 0 as default.")
    }
}

/**
 * 清空场景缓存表
 */
val migration3To4 = object : SchemaMigration(3, 4) {
    // Keeps the table layout but removes every cached scene row, so a database upgraded through
    // this step reaches the later copy steps with zero rows to move.
    override fun migrate(database: SupportSQLiteDatabase) {
        L.w("SceneDbMigrate_5X0", "scene db migrate from 3 to 4")
        database.execSQL("DELETE FROM `scenesFts`")
        L.w("SceneDbMigrate_5X0", "scene db migrate from 3 to 4 finish. Delete from sceneFts.")
    }
}

/**
 * 新增 roomids 字段，默认为 '[]'
 */
val migration4To5 = object : SchemaMigration(4, 5) {
    // Adds roomids, placed between full_data and position rather than at the end.
    override fun migrate(database: SupportSQLiteDatabase) {
        L.w("SceneDbMigrate_5X0", "scene db migrate from 4 to 5")
        database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `scenesFts_new` USING FTS4(`match_type`, " +
                "`owner_id`, `scene_id`, `cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, " +
                "`panel_type`, `disable_time`, `full_data`, `roomids`, `position`, `outOfWork`)")
        // The literal '[]' sits at the roomids slot, the 21st in both lists, so each copied row
        // starts with the text [] there.
        database.execSQL("INSERT INTO `scenesFts_new` (`match_type`, `owner_id`, `scene_id`, `cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, `panel_type`, " +
                "`disable_time`, `full_data`, `roomids`, `position`, `outOfWork`) " +
                "SELECT `match_type`, `owner_id`, `scene_id`, `cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, `panel_type`, " +
                "`disable_time`, `full_data`, '[]', `position`, `outOfWork` " +
                "FROM `scenesFts`")
        database.execSQL("DROP TABLE IF EXISTS `scenesFts`")
        database.execSQL("ALTER TABLE `scenesFts_new` RENAME TO `scenesFts`")
        L.w("SceneDbMigrate_5X0", "scene db migrate from 4 to 5 finish. Add column roomids: use '[]' as default.")
    }
}

/**
 * 新增 rule_genre 字段，默认为0
 */
val migration5To6 = object : SchemaMigration(5, 6) {
    // Adds rule_genre as the last column, copied in as 0 for every existing row.
    override fun migrate(database: SupportSQLiteDatabase) {
        L.w("SceneDbMigrate_5X0", "scene db migrate from 5 to 6")
        database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `scenesFts_new` USING FTS4(`match_type`, " +
                "`owner_id`, `scene_id`, `cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, " +
                "`panel_type`, `disable_time`, `full_data`, `roomids`, `position`, `outOfWork`, `rule_genre`)")
        // The trailing 0 is the rule_genre value, the 24th item; the 23 names before it copy
        // straight across.
        database.execSQL("INSERT INTO `scenesFts_new` (`match_type`, `owner_id`, `scene_id`, `cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, `panel_type`, " +
                "`disable_time`, `full_data`, `roomids`, `position`, `outOfWork`, `rule_genre`) " +
                "SELECT `match_type`, `owner_id`, `scene_id`, `cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, `panel_type`, " +
                "`disable_time`, `full_data`, `roomids`, `position`, `outOfWork`, 0 " +
                "FROM `scenesFts`")
        database.execSQL("DROP TABLE IF EXISTS `scenesFts`")
        database.execSQL("ALTER TABLE `scenesFts_new` RENAME TO `scenesFts`")
        L.w("SceneDbMigrate_5X0", "scene db migrate from 5 to 6 finish. Add column rule_genre: use 0 as default.")
    }
}

/**
 * Adds four columns at once after rule_genre: sub_match_type, status_conditions, categorys and
 * gw_id.
 */
val migration6To7 = object : SchemaMigration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        L.w("SceneDbMigrate_5X0", "scene db migrate from 6 to 7")
        database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `scenesFts_new` USING FTS4(`match_type`, " +
                "`owner_id`, `scene_id`, `cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, " +
                "`panel_type`, `disable_time`, `full_data`, `roomids`, `position`, `outOfWork`, " +
                "`rule_genre`, `sub_match_type`, `status_conditions`, `categorys`, `gw_id`)")
        // The last four SELECT items line up with those four names: sub_match_type gets 1, while
        // status_conditions, categorys and gw_id get NULL. Code reading rows copied here must
        // accept null in those three columns.
        database.execSQL("INSERT INTO `scenesFts_new` (`match_type`, `owner_id`, `scene_id`, `cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, `panel_type`, " +
                "`disable_time`, `full_data`, `roomids`, `position`, `outOfWork`, `rule_genre`, " +
                "`sub_match_type`, `status_conditions`, `categorys`, `gw_id`) " +
                "SELECT `match_type`, `owner_id`, `scene_id`, `cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, `panel_type`, " +
                "`disable_time`, `full_data`, `roomids`, `position`, `outOfWork`, `rule_genre`, " +
                "1, NULL, NULL, NULL " +
                "FROM `scenesFts`")
        database.execSQL("DROP TABLE IF EXISTS `scenesFts`")
        database.execSQL("ALTER TABLE `scenesFts_new` RENAME TO `scenesFts`")
        L.w("SceneDbMigrate_5X0", "scene db migrate from 6 to 7 finish. Add column " +
                "sub_match_type: use 1 as default, " +
                "status_conditions: use null as default, " +
                "categorys: use null as default, " +
                "gw_id: use null as default.")
    }
}

/**
 * Adds deviceids as the 29th and final column.
 */
val migration7To8 = object : SchemaMigration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        L.w("SceneDbMigrate_5X0", "scene db migrate from 7 to 8")
        database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `scenesFts_new` USING FTS4(`match_type`, " +
                "`owner_id`, `scene_id`, `cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, " +
                "`panel_type`, `disable_time`, `full_data`, `roomids`, `position`, `outOfWork`, " +
                "`rule_genre`, `sub_match_type`, `status_conditions`, `categorys`, `gw_id`, `deviceids`)")
        // Every copied row gets the text [] for deviceids, the same starting value roomids got in
        // the step from 4 to 5.
        database.execSQL("INSERT INTO `scenesFts_new` (`match_type`, `owner_id`, `scene_id`, " +
                "`cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, `panel_type`, " +
                "`disable_time`, `full_data`, `roomids`, `position`, `outOfWork`, `rule_genre`, " +
                "`sub_match_type`, `status_conditions`, `categorys`, `gw_id`, `deviceids`) " +
                "SELECT `match_type`, `owner_id`, `scene_id`, " +
                "`cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, `panel_type`, " +
                "`disable_time`, `full_data`, `roomids`, `position`, `outOfWork`, `rule_genre`, " +
                "`sub_match_type`, `status_conditions`, `categorys`, `gw_id`, '[]' " +
                "FROM `scenesFts`")
        database.execSQL("DROP TABLE IF EXISTS `scenesFts`")
        database.execSQL("ALTER TABLE `scenesFts_new` RENAME TO `scenesFts`")
        L.w("SceneDbMigrate_5X0", "scene db migrate from 7 to 8 finish. Add column " +
                "deviceids: use '[]' as default.")
    }
}

/**
 * Adds has_timer after deviceids, bringing the table to 30 columns.
 */
val migration8To9 = object : SchemaMigration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        L.w("SceneDbMigrate_5X0", "scene db migrate from 8 to 9")
        database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `scenesFts_new` USING FTS4(`match_type`, " +
                "`owner_id`, `scene_id`, `cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, " +
                "`panel_type`, `disable_time`, `full_data`, `roomids`, `position`, `outOfWork`, " +
                "`rule_genre`, `sub_match_type`, `status_conditions`, `categorys`, `gw_id`, " +
                "`deviceids`, `has_timer`)")
        // has_timer is filled with 0 for each copied row, the 30th SELECT value matching the 30th
        // INSERT name.
        database.execSQL("INSERT INTO `scenesFts_new` (`match_type`, `owner_id`, `scene_id`, " +
                "`cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, `panel_type`, " +
                "`disable_time`, `full_data`, `roomids`, `position`, `outOfWork`, `rule_genre`, " +
                "`sub_match_type`, `status_conditions`, `categorys`, `gw_id`, `deviceids`, `has_timer`) " +
                "SELECT `match_type`, `owner_id`, `scene_id`, " +
                "`cover_icon`, `name`, `conditions`, `display_color`, " +
                "`actions`, `enabled`, `bound_for_panel`, `stick_on_top`, `bound_for_wifi_panel`, " +
                "`new_local_scene`, `local_linkage`, `linkage_type`, `arrow_icon_url`, `preconditions`, `panel_type`, " +
                "`disable_time`, `full_data`, `roomids`, `position`, `outOfWork`, `rule_genre`, " +
                "`sub_match_type`, `status_conditions`, `categorys`, `gw_id`, `deviceids`," +
                " 0 " +
                "FROM `scenesFts`")
        // Uses the same drop-then-rename order as the earlier steps; if either statement throws,
        // the finish log below is never written.
        database.execSQL("DROP TABLE IF EXISTS `scenesFts`")
        database.execSQL("ALTER TABLE `scenesFts_new` RENAME TO `scenesFts`")
        L.w("SceneDbMigrate_5X0", "scene db migrate from 8 to 9 finish. Add column " +
                "has_timer: use 0 as default.")
    }
}
