package db.sqlite;

/**
 * SQLite error and result codes.
 */
public enum ResultCode {

    /**
     * An operation was aborted.
     */
    SQLITE_ABORT,

    /**
     * Authorization denied.
     */
    SQLITE_AUTH,

    /**
     * The database file is locked.
     */
    SQLITE_BUSY,

    /**
     * Unable to open the database file.
     */
    SQLITE_CANTOPEN,

    /**
     * SQL constraint violation.
     */
    SQLITE_CONSTRAINT,

    /**
     * The database disk image is malformed.
     */
    SQLITE_CORRUPT,

    /**
     * A statement has finished executing.
     */
    SQLITE_DONE,

    /**
     * Reserved for SQLite's internal use. The constants are in alphabetical order, so ordinal() is
     * not SQLite's numeric code (SQLITE_OK is 0 there but not first here). Adding a constant
     * shifts the ordinals of the constants after it.
     */
    SQLITE_EMPTY,

    /**
     * SQL error or missing database.
     */
    SQLITE_ERROR,

    /**
     * Not used by SQLite itself. It is kept so that every standard name has a constant.
     */
    SQLITE_FORMAT,

    /**
     * An insertion failed because the database is full.
     */
    SQLITE_FULL,

    /**
     * Internal logic error in SQLite.
     */
    SQLITE_INTERNAL,

    /**
     * An operation was interrupted.
     */
    SQLITE_INTERRUPT,

    /**
     * Some kind of disk I/O error occurred.
     */
    SQLITE_IOERR,

    /**
     * A table in the database is locked.
     */
    SQLITE_LOCKED,

    /**
     * A data type mismatch.
     */
    SQLITE_MISMATCH,

    /**
     * Unknown or unexpected statement parameter, or illegal sequence of
     * statement calls.
     */
    SQLITE_MISUSE,

    /**
     * Used iff no large files extension is available.
     */
    SQLITE_NOLFS,

    /**
     * An attempt allocate memory failed.
     */
    SQLITE_NOMEM,

    /**
     * The file opened that is not a database file.
     */
    SQLITE_NOTADB,

    /**
     * An unknown opcode was passed to sqlite3_file_control().
     */
    SQLITE_NOTFOUND,

    /**
     * Notification from the SQLite log.
     */
    SQLITE_NOTICE,

    /**
     * Successful result.
     */
    SQLITE_OK,

    /**
     * Some permissions error.
     */
    SQLITE_PERM,

    /**
     * Database lock protocol error.
     */
    SQLITE_PROTOCOL,

    /**
     * Statement parameter index out of range.
     */
    SQLITE_RANGE,

    /**
     * An attempt to write a read-only database.
     */
    SQLITE_READONLY,

    /**
     * Another row of output is available.
     */
    SQLITE_ROW,

    /**
     * The database schema changed.
     */
    SQLITE_SCHEMA,

    /**
     * A too big data.
     */
    SQLITE_TOOBIG,

    /**
     * Warning from the SQLite log.
     */
    SQLITE_WARNING;
}
