/*
 * Pairs a row type code with its payload for the feed list; both are plain settable fields with no
 * checks.
 */
package zw.feeditem;

/**
 * 信息流列表的一行：行类型和它的数据（内容、广告或空）
 */
public class FeedItem<T> {
    private int type;
    private T data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
