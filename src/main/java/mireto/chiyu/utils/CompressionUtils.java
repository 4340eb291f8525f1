/*
 * Declares a class with no fields or methods.
 */
package mireto.chiyu.utils;

public class CompressionUtils {
}
