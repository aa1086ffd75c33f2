/*
 * Stand-in for ActiveAndroid (not served by the package registries): only what this app calls.
 */
package com.activeandroid;

/**
 * Base of the classes stored with @Table. It holds no state, so subclasses stay as Gson and Java
 * serialization see them.
 */
public abstract class Model {

	/** Writes this object's @Column fields as a row of its table. */
	public void save() {
		ActiveAndroid.insert(this);
	}
}
