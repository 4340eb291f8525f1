/*
 * Lets the sign-in screen tell a listener to move by a signed number of months.
 */
package mireto.chiyu.clazz.activity.classsign;

public interface ChangerDateOfAdapter {
  void changerMonth(int hander);
}
