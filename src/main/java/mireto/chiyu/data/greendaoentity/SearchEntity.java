package mireto.chiyu.data.greendaoentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search history entry; type is "course", "test", "infomation" or "clazz".
 */
@Entity
public class SearchEntity {
    @Id(autoincrement = true)
    private Long id;
    private String type;
    private String searchName;

    @Generated
    public SearchEntity(Long id, String type, String searchName) {
        this.id = id;
        this.type = type;
        this.searchName = searchName;
    }

    @Generated
    public SearchEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSearchName() {
        return this.searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
