/*
 * Adapts an android SQLiteStatement to SupportSQLiteStatement: both execute methods forward to the
 * wrapped statement, and SQLiteStatementBase receives the same statement.
 */
package unnamed

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * It delegates all requests to android.database.sqlite.SQLiteStatement.
 */
class SQLiteStatementWrapper(private val delegate: SQLiteStatement) :
    SQLiteStatementBase(delegate), SupportSQLiteStatement {
    override fun executeInsert(): Long {
        return delegate.executeInsert()
    }

    override fun executeUpdateDelete(): Int {
        return delegate.executeUpdateDelete()
    }

}
