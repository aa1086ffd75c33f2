/*
 * Stand-in for ActiveAndroid (not served by the package registries): only what this app calls.
 */
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.List;

/** Reads every row of a Model class's table: new Select().from(type).execute(). */
public final class Select {
	private Class<? extends Model> type;

	public Select from(Class<? extends Model> type) {
		this.type = type;
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T extends Model> List<T> execute() {
		return (List<T>) ActiveAndroid.query(type);
	}
}
