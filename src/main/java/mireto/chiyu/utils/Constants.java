/*
 * Holds process-wide static settings: the logged-in user id, the socket address and room suffix,
 * and the feature switches, along with fixed keys. It also builds the token and time values sent
 * with requests. The non-final fields are shared mutable state with no synchronization.
 */
package mireto.chiyu.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Constants {
    //登录用户id，0为未登录
    public static int ID = 0;
    //单点登录socket地址与房间后缀，由服务器下发
    public static String SOCKET = "";
    public static String ROOMKEY = "";
    //功能开关（"ON"为开启），启动页从服务器获取
    public static String COUPONOK = "";
    public static String EXAM = "";
    public static String LIVES = "";
    public static String MEMBERS = "";
    public static String ACCOUNT = "";
    public static String INVITE = "";
    public static String CARDSERVER = "";
    //下载页标题
    public static final String TOPMARK = "我的下载";
    //分享SDK的应用key（占位值）
    public static final String MOBID = "mob-app-key";
    public static final String MOBSCREAT = "mob-app-secret";
    //请求签名用的key（占位值）
    private static final String TOKEN_KEY = "app-token-key";

    /**
     * The request's token: the MD5 (32 lower-case hex digits) of TOKEN_KEY, sent as "token".
     */
    public static String getToken() {
        try {
            // getBytes() uses the platform default charset. The key is fixed, so each call returns
            // the same token.
            byte[] digest = MessageDigest.getInstance("MD5").digest(TOKEN_KEY.getBytes());
            // BigInteger(1, …) reads the digest as positive, and %032x pads leading zeros, so the
            // hex string always has 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new RuntimeException(e);
        }
    }

    /**
     * The request's time in milliseconds, sent as "tokenTime".
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
