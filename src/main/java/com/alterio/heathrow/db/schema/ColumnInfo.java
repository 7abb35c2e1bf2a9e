package com.alterio.heathrow.db.schema;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares a schema constant as a table column. HeathrowDatabaseHelper reads it by reflection when
 * it builds the CREATE TABLE statements, so it is kept at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ColumnInfo {
    String type();

    boolean primarykey() default false;

    boolean autoincrement() default false;

    boolean unique() default false;

    /** Columns sharing a label form one UNIQUE ( ... ) constraint; empty for none. */
    String groupUnique() default "";

    /** Pasted after DEFAULT as written; "NULL" writes no DEFAULT clause. */
    String defaultvalue() default "NULL";
}
