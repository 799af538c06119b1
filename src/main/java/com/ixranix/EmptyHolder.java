/*
 * A final class with no fields, methods or constructors declared.
 */
package com.ixranix;

public final class EmptyHolder
{
}
