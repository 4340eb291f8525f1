package mireto.chiyu.utils;

import android.content.Context;

/**
 * 描 述 SP工具类
 */


public class SPCacheUtils {


    public static final String STRING = "string";

    /**
     * 存储String类型数据，传入一个KEY 和 对应的String数据
     * @param context 上下文
     * @param key KEY
     * @param value 对应的数据（String类型）
     */
    public static void putString(Context context,String key,String value){
        // commit() writes synchronously on the calling thread; each value type lives in its own
        // preferences file, so the same key under different types never collides.
        context.getSharedPreferences(STRING,Context.MODE_PRIVATE)
                .edit()
                .putString(key,value)
                .commit();
    }

    /**
     * 获得String类型数据
     * @param context 上下文
     * @param key KEY
     * @return 对应的KEY的String数据
     */
    public static String getString(Context context,String key){
        // A missing key returns an empty string, never null, so callers cannot tell absent from
        // stored "".
        return context.getSharedPreferences(STRING,Context.MODE_PRIVATE)
                .getString(key,"");
    }

    /**
     * 删除String类型数据
     * @param context 上下文
     * @param key KEY
     */
    public static void removeString(Context context,String key){
        context.getSharedPreferences(STRING,Context.MODE_PRIVATE)
                .edit()
                .remove(key)
                .commit();
    }

    /**
     * 存储Boolean类型数据
     * @param context 上下文
     * @param key KEY
     * @param value 对应的value （Boolean 类型）
     */
    public static void putBoolean(Context context,String key,boolean value){
        context.getSharedPreferences("boolean",Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key,value)
                .commit();
    }

    /**
     * 获得Boolean
     * @param context
     * @param key
     * @return false 默认
     */

    public static boolean getBoolean(Context context,String key){
        // A missing key reads as false.
        return context.getSharedPreferences("boolean",Context.MODE_PRIVATE)
                .getBoolean(key,false);
    }
    /**
     * 存储int类型数据
     * @param context 上下文
     * @param key KEY
     * @param value 对应的int数据
     */
    public static void putInt(Context context, String key, int value){
        context.getSharedPreferences("int",Context.MODE_PRIVATE)
                .edit()
                .putInt(key,value)
                .commit();
    }

    public static void putLong(Context context, String key, long value){
        context.getSharedPreferences("long",Context.MODE_PRIVATE)
                .edit()
                .putLong(key,value)
                .commit();
    }

    /**
     * Longs use a separate "long" file; reading a key stored through putInt returns defValue, not
     * the int.
     */
    public static long getLong(Context context, String key,long defValue){
        return context.getSharedPreferences("long",Context.MODE_PRIVATE)
                .getLong(key,defValue);
    }

    /**
     * 获得int
     * @param context
     * @param key
     */

    public static int getInt(Context context,String key,int defValue){
        return context.getSharedPreferences("int",Context.MODE_PRIVATE)
                .getInt(key,defValue);
    }

}
