/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.briviza.mobile.discuz.api;

public final class EmptyHolder {
}
