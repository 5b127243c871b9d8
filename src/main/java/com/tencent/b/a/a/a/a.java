/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.b.a.a.a;

public final class a {
}
