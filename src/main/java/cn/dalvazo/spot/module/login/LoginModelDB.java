/*
 * Plain holder for the phone number and code the login screen reads.
 */
package cn.dalvazo.spot.module.login;

public class LoginModelDB {
    public String phoneNumber;

    public String verifyCode;
}
