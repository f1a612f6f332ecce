/*
 * Forwards every call to the wrapped framework statement with the same arguments, and adds no
 * state or checks of its own. Bind indexes follow SQLite's rule and start at 1.
 */
package unnamed

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteProgram

/** Binds and runs a statement straight through to the framework statement. */
open class SQLiteStatementBase(private val delegate: SQLiteStatement) : SupportSQLiteProgram {
    fun execute() = delegate.execute()

    /**
     * Returns the first column of the first row. The framework throws SQLiteDoneException when the
     * query yields no rows.
     */
    fun simpleQueryForLong(): Long = delegate.simpleQueryForLong()

    fun simpleQueryForString(): String? = delegate.simpleQueryForString()

    override fun bindNull(index: Int) = delegate.bindNull(index)

    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

    override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)

    override fun bindString(index: Int, value: String) = delegate.bindString(index, value)

    override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)

    override fun clearBindings() = delegate.clearBindings()

    /**
     * Closing releases the framework statement, so this object must not be used afterwards.
     */
    override fun close() = delegate.close()
}
