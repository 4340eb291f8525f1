/*
 * Empty class with no fields or methods, so it holds no data.
 */
package mireto.chiyu.activity.yingxiao.intergral_mail.entity;

public class MallTitleEntity {

}
