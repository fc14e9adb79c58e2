/*
 * Observable form state bound to the upload layout. Each setter calls notifyChange so bound views
 * refresh, and the activity reads the getters for validation and upload. All text fields start
 * null until the user enters text.
 */
package cn.dalvazo.spot.module.upload;

import android.databinding.BaseObservable;

/**
 * 上传开发商/楼盘
 */
public class UploadDevLouModelDB extends BaseObservable {
    /** 1开发商；2楼盘 */
    private int type = 1;

    /**
     * Keeps the default type of 1.
     */
    public UploadDevLouModelDB() {
    }

    public UploadDevLouModelDB(int type) {
        this.type = type;
    }

    private String name;

    private String address;
    /** 联系人 */
    private String contact;
    /** 联系电话 */
    private String tel;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        notifyChange();
        this.name = name;
    }

    /**
     * The activity derives the upload type from the selected tab and does not read this value.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        notifyChange();
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        notifyChange();
        this.address = address;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        notifyChange();
        this.contact = contact;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        notifyChange();
        this.tel = tel;
    }

}
