/*
 * Declares an empty package-private interface; it has no members to implement.
 */
package com.evtatix.xunshang.tools;

interface Marker {
}
