/*
 * Three int speed constants, 10, 12 and 15, with no behaviour.
 */
package com.calvelia.sdk;

public final class Speed_ {
    public static final int SPEED_10X = 10;
    public static final int SPEED_12X = 12;
    public static final int SPEED_15X = 15;
}
