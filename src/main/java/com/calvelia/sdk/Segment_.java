/*
 * Mutable record of a segment's name, size and downloaded flag, with no behaviour.
 */
package com.calvelia.sdk;

final class Segment_ {
    String name;
    long size;
    boolean isDownloaded;
}
