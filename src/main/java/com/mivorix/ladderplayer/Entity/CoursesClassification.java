/*
 * Models a category entry that can nest child entries of the same type in its data list, forming a
 * tree, and carries a local isSelect flag for selection state. The static DataBean holds the same
 * category keys under X-suffixed field names and uses Gson's SerializedName to bind them back to
 * the plain keys id, cid, category_name and created_at. Every data field, including id and order,
 * is a String.
 */
package com.mivorix.ladderplayer.Entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoursesClassification {

    private String category_image;
    private String category_name;
    private String id;
    private String cid;
    private String created_at;
    private String is_on;
    /**
     * order is a String, so sorting entries by it compares text, where 10 sorts before 9, unless
     * it is parsed to a number first.
     */
    private String order;
    /**
     * Recursive: each child is a full CoursesClassification with its own data list. Walking the
     * tree needs a null check at every level, because unset lists stay null.
     */
    private List<CoursesClassification> data;
    /**
     * Not annotated, so under Gson's default naming this field binds to the key isSelect like any
     * other. It defaults to false.
     */
    private boolean isSelect;

    public String getCategory_image() {
        return category_image;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCid() {
        return cid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<CoursesClassification> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getIs_on() {
        return is_on;
    }

    public String getOrder() {
        return order;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setData(List<CoursesClassification> data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_on(String is_on) {
        this.is_on = is_on;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        // Prints only category_name, id, cid, created_at and isSelect. category_image, is_on,
        // order and the child list are left out.
        return "CoursesClassification{" +
                "category_name='" + category_name + '\'' +
                ", id=" + id +
                ", cid=" + cid +
                ", created_at='" + created_at + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }

    public static class DataBean {

        /**
         * SerializedName makes Gson read and write the JSON key id into idX, so renaming the Java
         * field does not change the key on the wire.
         */
        @SerializedName("id")
        private String idX;
        @SerializedName("cid")
        private String cidX;
        private String category_image;
        @SerializedName("category_name")
        private String category_nameX;
        @SerializedName("created_at")
        private String created_atX;
        private String is_on;
        private String order;

        public String getCategory_image() {
            return category_image;
        }

        public String getCategory_nameX() {
            return category_nameX;
        }

        public String getCidX() {
            return cidX;
        }

        public String getCreated_atX() {
            return created_atX;
        }

        public String getIdX() {
            return idX;
        }

        public String getIs_on() {
            return is_on;
        }

        public String getOrder() {
            return order;
        }

        public void setCategory_image(String category_image) {
            this.category_image = category_image;
        }

        public void setCategory_nameX(String category_nameX) {
            this.category_nameX = category_nameX;
        }

        public void setCidX(String cidX) {
            this.cidX = cidX;
        }

        public void setCreated_atX(String created_atX) {
            this.created_atX = created_atX;
        }

        public void setIdX(String idX) {
            this.idX = idX;
        }

        public void setIs_on(String is_on) {
            this.is_on = is_on;
        }

        public void setOrder(String order) {
            this.order = order;
        }
    }
}
