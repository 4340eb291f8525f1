/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package mireto.chiyu.entity;

public class BundingEntity {
}
