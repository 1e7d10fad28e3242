package cn.bmob.v3;

/**
 * Stand-in for the Bmob SDK's record base (not served): a record of a Bmob table, known by its
 * object id.
 */
public class BmobObject {
    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
