/*
 * Public-field holder for an item's logo, count, price, id and name.
 */
package mireto.chiyu.activity.yingxiao.confirm_order;

/**
 * 此类服务于【确认支付】界面的数据类
 */

public class ConfirmOrderEntity {
    public String logo;
    public int count;
    public int price;
    public int id;
    public int name;
}
