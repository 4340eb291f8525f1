package mireto.chiyu.data.greendaoentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A 96k download the user added: the downloader's task id joined with what the list shows.
 */
@Entity
public class OwnDownloadInfo {
    @Id(autoincrement = true)
    private Long id;
    private long authorId;
    private String name;
    private String url;
    private int status;
    private String type;
    private String downloadId;

    @Generated
    public OwnDownloadInfo(Long id, long authorId, String name, String url, int status, String type,
            String downloadId) {
        this.id = id;
        this.authorId = authorId;
        this.name = name;
        this.url = url;
        this.status = status;
        this.type = type;
        this.downloadId = downloadId;
    }

    @Generated
    public OwnDownloadInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAuthorId() {
        return this.authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDownloadId() {
        return this.downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }
}
