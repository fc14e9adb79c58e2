/*
 * Observable form state for registration: name, city, city id, phone number and verification code.
 * Each setter calls notifyChange, so any bound view refreshes when a field is set through it. The
 * fields start as null or 0 until set.
 */
package cn.dalvazo.spot.module.login;

import android.databinding.BaseObservable;

public class RegisterModelDB extends BaseObservable {

    private String name;
    private String city;
    private int cityId;
    private String phoneNumber;
    private String verifyCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // notifyChange runs before the assignment and signals a change to every property, not only
        // name. The same order holds in each setter below.
        notifyChange();
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        notifyChange();
        this.city = city;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        notifyChange();
        this.cityId = cityId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        notifyChange();
        this.phoneNumber = phoneNumber;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        notifyChange();
        this.verifyCode = verifyCode;
    }
}
