package com.calvelia.sdk;

/**
 * The class initializer loads the native library "96k". Any first use fails if that library is
 * absent.
 */
final class Decrypt {
    static {
        System.loadLibrary("96k");
    }

    /**
     * Decrypt local file
     * @return location of key info
     */
    public static native int decryptLocalFile(byte[] data);

    /* Decrypt key from key resource url */
    static byte[] decryptHLSKey(String keyUrl) {
        // The native call fills this 16-byte buffer. Its int result is ignored here.
        byte[] key = new byte[16];
        decryptHLSKey(keyUrl, key);
        return key;
    }

    private static native int decryptHLSKey(String keyUrl, byte[] key);
}
