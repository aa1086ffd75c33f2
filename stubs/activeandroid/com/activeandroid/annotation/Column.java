/*
 * Stand-in for ActiveAndroid (not served by the package registries): only what this app calls.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a String field stored as a TEXT column of the field's name. A unique column resolves a
 * clash with an existing row by onUniqueConflict.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	boolean unique() default false;

	ConflictAction onUniqueConflict() default ConflictAction.FAIL;

	/** SQLite's conflict resolutions. */
	enum ConflictAction {
		ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
	}
}
