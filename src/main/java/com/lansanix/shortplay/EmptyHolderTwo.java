/*
 * An empty final class with no fields or methods, only its implicit public constructor.
 */
package com.lansanix.shortplay;

public final class EmptyHolderTwo {
}
