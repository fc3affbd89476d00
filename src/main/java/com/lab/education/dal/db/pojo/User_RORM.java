/*
 * Maps User objects to and from a SQLite table named User with twenty TEXT columns, keyed by
 * user_token. parseAllConfigs registers each column once in the inherited lists and in the
 * field-name map, putting the key column in pkColumnConfigs and the other nineteen in
 * noPkColumnConfigs. The three bind methods write User fields into a prepared statement's numbered
 * arguments. Each starts one past the index it is given and returns the last index it used, so
 * calls can be chained. parseFromCursor reads a row back into a new User, and createTable issues
 * the matching table definition. Column order is repeated by hand in every method, so adding,
 * removing or renaming a column means editing all of them together.
 */
package com.lab.education.dal.db.pojo;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.ColumnConfig;
import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate;

/**
 * The type argument User ties every bind and parse method to the User fields read and written
 * directly below; each is bound with bindString and read with getString, matching the TEXT type
 * given to every column.
 */
public class User_RORM extends TableConfig<User> {

    /**
     * Column names as they appear in the database; parseAllConfigs and parseFromCursor use these
     * constants, but createTable spells the same names out literally, so a rename here has to be
     * repeated in that SQL string.
     */
    public static final String USER_TOKEN = "user_token";
    public static final String NICKNAME = "nickname";
    public static final String SEX = "sex";
    public static final String AVATAR = "avatar";
    public static final String VTYPE = "vtype";
    public static final String VNAME = "vname";
    public static final String VPIC = "vpic";
    public static final String VETIME = "vetime";
    public static final String BBSEX = "bbsex";
    public static final String BBNAME = "bbname";
    public static final String BIRTHDAY = "birthday";
    public static final String TRAINDAY = "trainday";
    public static final String TRAINPOINT = "trainpoint";
    public static final String USERCOURSE = "usercourse";
    public static final String USERTRAIN = "usertrain";
    public static final String CUREXPER = "curexper";
    public static final String MAXEXPER = "maxexper";
    public static final String SIGNNUM = "signnum";
    public static final String LEVELNAME = "levelname";
    public static final String LEVELICON = "levelicon";

    /**
     * Hands User.class to the TableConfig constructor; the column metadata itself is supplied by
     * parseAllConfigs.
     */
    public User_RORM() {
        super(User.class);
    }

    /**
     * Fills the inherited collections with one ColumnConfig per column, in the same order the bind
     * and parse methods walk the fields. Each config goes into allColumnConfigs and into
     * allFieldColumnConfigMapper under its Java field name, then into exactly one of
     * pkColumnConfigs or noPkColumnConfigs, so the two split lists together hold the same twenty
     * entries as allColumnConfigs.
     */
    @Override
    protected void parseAllConfigs() {
        // The table name must stay equal to the `User` identifier hard-coded in createTable.
        tableName = "User";
        ColumnConfig columnConfig;
        // The key column differs from every other column only in the eighth argument, which is
        // true here and false for the nineteen others; all twenty pass TEXT as the SQL type and an
        // empty string in the fourth slot.
        columnConfig = buildColumnConfig(USER_TOKEN, false, false, "", false, false, false, true, "TEXT");
        allColumnConfigs.add(columnConfig);
        // The map key is the Java field name, which for this column is token rather than the
        // column name user_token; every other column uses the same text for field and column.
        allFieldColumnConfigMapper.put("token", columnConfig);
        // user_token is the only entry in pkColumnConfigs, matching the single argument bound by
        // bindPkArgs and the PRIMARY KEY clause in createTable.
        pkColumnConfigs.add(columnConfig);
        // From here on each column follows the same four-step pattern and lands in
        // noPkColumnConfigs, whose order, nickname through levelicon, is the order bindUpdateArgs
        // binds in.
        columnConfig = buildColumnConfig(NICKNAME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("nickname", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(SEX, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("sex", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(AVATAR, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("avatar", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(VTYPE, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("vtype", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(VNAME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("vname", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(VPIC, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("vpic", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(VETIME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("vetime", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(BBSEX, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("bbsex", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(BBNAME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("bbname", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(BIRTHDAY, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("birthday", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(TRAINDAY, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("trainday", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(TRAINPOINT, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("trainpoint", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(USERCOURSE, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("usercourse", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(USERTRAIN, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("usertrain", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(CUREXPER, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("curexper", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(MAXEXPER, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("maxexper", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(SIGNNUM, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("signnum", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        columnConfig = buildColumnConfig(LEVELNAME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("levelname", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        // levelicon is the last column registered; a column appended after it must also be
        // appended at the end of bindInsertArgs, bindUpdateArgs, parseFromCursor and createTable
        // to keep positions aligned.
        columnConfig = buildColumnConfig(LEVELICON, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("levelicon", columnConfig);
        noPkColumnConfigs.add(columnConfig);
    }

    /**
     * Binds all twenty columns to consecutive argument positions starting at initArgsIndex + 1,
     * key first and then the nineteen others in parseAllConfigs order. The pre-increment before
     * each bind is what advances the position: for initArgsIndex 0 the token goes to 1, nickname
     * to 2 and levelicon to 20, and 20 is returned.
     */
    @Override
    public int bindInsertArgs(User user, RapidORMSQLiteStatementDelegate sqLiteStatementDelegate, int initArgsIndex) {
        // index holds the position last used; it is bumped before each bind, never after, so the
        // caller's initArgsIndex itself is never written.
        int index = initArgsIndex;
        // USER_TOKEN
        ++index;
        // A null field is bound with bindNull so the column receives SQL NULL, and non-null values
        // go through bindString. Every column below repeats this check, so a User with only some
        // fields set still fills every position.
        if (null == user.token) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.token);
        }
        // NICKNAME
        ++index;
        // nickname is the first non-key column, so in an insert it always sits at initArgsIndex +
        // 2.
        if (null == user.nickname) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.nickname);
        }
        // SEX
        ++index;
        if (null == user.sex) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.sex);
        }
        // AVATAR
        ++index;
        if (null == user.avatar) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.avatar);
        }
        // VTYPE
        ++index;
        if (null == user.vtype) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.vtype);
        }
        // VNAME
        ++index;
        if (null == user.vname) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.vname);
        }
        // VPIC
        ++index;
        if (null == user.vpic) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.vpic);
        }
        // VETIME
        ++index;
        if (null == user.vetime) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.vetime);
        }
        // BBSEX
        ++index;
        if (null == user.bbsex) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.bbsex);
        }
        // BBNAME
        ++index;
        if (null == user.bbname) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.bbname);
        }
        // BIRTHDAY
        ++index;
        if (null == user.birthday) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.birthday);
        }
        // TRAINDAY
        ++index;
        if (null == user.trainday) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.trainday);
        }
        // TRAINPOINT
        ++index;
        if (null == user.trainpoint) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.trainpoint);
        }
        // USERCOURSE
        ++index;
        if (null == user.usercourse) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.usercourse);
        }
        // USERTRAIN
        ++index;
        if (null == user.usertrain) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.usertrain);
        }
        // CUREXPER
        ++index;
        if (null == user.curexper) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.curexper);
        }
        // MAXEXPER
        ++index;
        if (null == user.maxexper) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.maxexper);
        }
        // SIGNNUM
        ++index;
        if (null == user.signnum) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.signnum);
        }
        // LEVELNAME
        ++index;
        if (null == user.levelname) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.levelname);
        }
        // LEVELICON
        ++index;
        if (null == user.levelicon) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.levelicon);
        }
        // Returns the last position bound, initArgsIndex + 20, which a caller can hand on as the
        // starting index of a further bind.
        return index;
    }

    /**
     * Binds only the nineteen non-key columns, nickname through levelicon, in noPkColumnConfigs
     * order; token is left out here and is bound separately by bindPkArgs. Starting from
     * initArgsIndex 0, nickname takes position 1 and levelicon 19.
     */
    @Override
    public int bindUpdateArgs(User user, RapidORMSQLiteStatementDelegate sqLiteStatementDelegate, int initArgsIndex) {
        int index = initArgsIndex;
        // NICKNAME
        ++index;
        // nickname takes initArgsIndex + 1 here, one position earlier than in bindInsertArgs,
        // because no key is bound ahead of it.
        if (null == user.nickname) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.nickname);
        }
        // SEX
        ++index;
        if (null == user.sex) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.sex);
        }
        // AVATAR
        ++index;
        if (null == user.avatar) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.avatar);
        }
        // VTYPE
        ++index;
        if (null == user.vtype) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.vtype);
        }
        // VNAME
        ++index;
        if (null == user.vname) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.vname);
        }
        // VPIC
        ++index;
        if (null == user.vpic) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.vpic);
        }
        // VETIME
        ++index;
        if (null == user.vetime) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.vetime);
        }
        // BBSEX
        ++index;
        if (null == user.bbsex) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.bbsex);
        }
        // BBNAME
        ++index;
        if (null == user.bbname) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.bbname);
        }
        // BIRTHDAY
        ++index;
        if (null == user.birthday) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.birthday);
        }
        // TRAINDAY
        ++index;
        if (null == user.trainday) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.trainday);
        }
        // TRAINPOINT
        ++index;
        if (null == user.trainpoint) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.trainpoint);
        }
        // USERCOURSE
        ++index;
        if (null == user.usercourse) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.usercourse);
        }
        // USERTRAIN
        ++index;
        if (null == user.usertrain) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.usertrain);
        }
        // CUREXPER
        ++index;
        if (null == user.curexper) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.curexper);
        }
        // MAXEXPER
        ++index;
        if (null == user.maxexper) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.maxexper);
        }
        // SIGNNUM
        ++index;
        if (null == user.signnum) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.signnum);
        }
        // LEVELNAME
        ++index;
        if (null == user.levelname) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.levelname);
        }
        // LEVELICON
        ++index;
        if (null == user.levelicon) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.levelicon);
        }
        // Returns initArgsIndex + 19; passing 19 on to bindPkArgs would place the token at
        // position 20, after all the updated values.
        return index;
    }

    /**
     * Binds just the token, the sole primary-key column, at initArgsIndex + 1, using the same
     * null-or-string rule as the other binds.
     */
    @Override
    public int bindPkArgs(User user, RapidORMSQLiteStatementDelegate sqLiteStatementDelegate, int initArgsIndex) {
        int index = initArgsIndex;
        // USER_TOKEN
        ++index;
        if (null == user.token) {
            sqLiteStatementDelegate.bindNull(index);
        } else {
            sqLiteStatementDelegate.bindString(index, user.token);
        }
        // Returns initArgsIndex + 1, the single position this method consumed.
        return index;
    }

    /**
     * Builds a fresh User from the cursor's current row by looking up each column by name, so it
     * works whatever order or subset of columns the query selected. It reads only the current row
     * and never moves the cursor.
     */
    @Override
    public User parseFromCursor(Cursor cursor) {
        // Fields start with whatever User's no-argument constructor gives them; a column missing
        // from the cursor leaves that field untouched.
        User user = new User();
        int index;
        // getColumnIndex returns -1 when the cursor has no column of that name, for example for a
        // query that selected only user_token and nickname; the guard below then skips the field
        // instead of reading a bad index.
        index = cursor.getColumnIndex(USER_TOKEN);
        if (-1 != index) {
           // isNull is checked first so a SQL NULL becomes Java null explicitly, rather than
           // depending on what getString returns for a NULL cell.
           user.token = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(NICKNAME);
        if (-1 != index) {
           user.nickname = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(SEX);
        if (-1 != index) {
           user.sex = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(AVATAR);
        if (-1 != index) {
           user.avatar = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(VTYPE);
        if (-1 != index) {
           user.vtype = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(VNAME);
        if (-1 != index) {
           user.vname = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(VPIC);
        if (-1 != index) {
           user.vpic = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(VETIME);
        if (-1 != index) {
           user.vetime = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(BBSEX);
        if (-1 != index) {
           user.bbsex = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(BBNAME);
        if (-1 != index) {
           user.bbname = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(BIRTHDAY);
        if (-1 != index) {
           user.birthday = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(TRAINDAY);
        if (-1 != index) {
           user.trainday = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(TRAINPOINT);
        if (-1 != index) {
           user.trainpoint = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(USERCOURSE);
        if (-1 != index) {
           user.usercourse = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(USERTRAIN);
        if (-1 != index) {
           user.usertrain = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(CUREXPER);
        if (-1 != index) {
           user.curexper = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(MAXEXPER);
        if (-1 != index) {
           user.maxexper = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(SIGNNUM);
        if (-1 != index) {
           user.signnum = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(LEVELNAME);
        if (-1 != index) {
           user.levelname = cursor.isNull(index) ? null : cursor.getString(index);
        }
        // The last lookup; like the nineteen before it, a missing levelicon column simply leaves
        // user.levelicon at its default.
        index = cursor.getColumnIndex(LEVELICON);
        if (-1 != index) {
           user.levelicon = cursor.isNull(index) ? null : cursor.getString(index);
        }
        // The returned User is never null, even when none of the twenty columns were present in
        // the cursor.
        return user;
    }

    /**
     * Creates the User table with user_token as TEXT PRIMARY KEY and the nineteen other columns as
     * plain TEXT with no constraints. With createIfNotExists true the statement becomes CREATE
     * TABLE IF NOT EXISTS, so running it against an existing table does nothing. With false,
     * SQLite rejects the statement if the table already exists, and whatever the delegate throws
     * propagates out of this method.
     */
    @Override
    public void createTable(RapidORMSQLiteDatabaseDelegate sqLiteDatabaseDelegate, boolean createIfNotExists) throws Exception {
        // Column names and order are written out literally here and must match the constants and
        // the order in parseAllConfigs; the backticks quote each identifier, and the newlines only
        // format the SQL text.
        sqLiteDatabaseDelegate.execSQL(
                "CREATE TABLE " +
                        (createIfNotExists ? "IF NOT EXISTS " : "")
                        + "`User` ( "
                        + "\n`user_token` TEXT PRIMARY KEY "
                        + ",\n`nickname` TEXT"
                        + ",\n`sex` TEXT"
                        + ",\n`avatar` TEXT"
                        + ",\n`vtype` TEXT"
                        + ",\n`vname` TEXT"
                        + ",\n`vpic` TEXT"
                        + ",\n`vetime` TEXT"
                        + ",\n`bbsex` TEXT"
                        + ",\n`bbname` TEXT"
                        + ",\n`birthday` TEXT"
                        + ",\n`trainday` TEXT"
                        + ",\n`trainpoint` TEXT"
                        + ",\n`usercourse` TEXT"
                        + ",\n`usertrain` TEXT"
                        + ",\n`curexper` TEXT"
                        + ",\n`maxexper` TEXT"
                        + ",\n`signnum` TEXT"
                        + ",\n`levelname` TEXT"
                        + ",\n`levelicon` TEXT"
                        + ");"
        );
    }

}
