package unnamed

/** A database schema step from one version to the next: Room's own migration type. */
typealias SchemaMigration = androidx.room.migration.Migration
