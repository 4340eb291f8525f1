/*
 * Plain region record with public id, code, name and parentId fields and a toString listing all
 * four.
 */
package mireto.chiyu.activity.coupon.dialog;

public class AddressEntity  {

    public int id;
    public String code;
    public String name;
    public int parentId;

    @Override
    public String toString() {
        return "AddressEntity{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", parentId=" + parentId +
                '}';
    }
}
