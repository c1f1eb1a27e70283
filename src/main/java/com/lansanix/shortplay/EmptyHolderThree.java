/*
 * An empty final class that other classes can instantiate but cannot extend.
 */
package com.lansanix.shortplay;

public final class EmptyHolderThree {
}
