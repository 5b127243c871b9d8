/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.b.a.c;

public final class d {
}
