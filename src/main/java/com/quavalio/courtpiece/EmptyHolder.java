/*
 * Declares an empty final class with no fields or methods.
 */
package com.quavalio.courtpiece;

public final class EmptyHolder {
}
