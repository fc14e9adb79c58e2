/*
 * Decides how the network layer turns marked response models into results and how it reacts to
 * errors. isHandleResult claims only the two marker codes set by DRGsonResponseBodyConverter.
 * handleResult then either parses the extra bytes as a boxed basic value (Integer.MIN_VALUE + 1)
 * or uses Gson to deserialize them into the requested TypeToken or class (Integer.MIN_VALUE).
 * handleError acts only on a DRResponseException carrying the logout code.
 */
package cn.dalvazo.spot.net;

import cn.dalvazo.spot.manager.ActivityManager;
import cn.dalvazo.spot.manager.SPManager;
import cn.dalvazo.spot.module.base.DRUserModel;
import cn.dalvazo.spot.module.base.UserManager;
import cn.dalvazo.spot.module.login.LoginDBActivity;
import cn.dalvazo.spot.net.base.IResultCode;
import cn.dalvazo.spot.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.net.exception.DRResponseException;
import com.dalretec.doctor.net.retrofit.DRNetResponseModel;
import com.dalretec.doctor.net.retrofit.IDRResultCallBack;
import com.dalretec.doctor.ui.BaseActivity;

import rx.Observable;

public class DRResultCallBack implements IDRResultCallBack {
    @Override
    public <T> boolean isHandleResult(DRNetResponseModel drNetResponseModel) {
        return drNetResponseModel.resultCode == Integer.MIN_VALUE || drNetResponseModel.resultCode == Integer.MIN_VALUE + 1;
    }

    @Override
    public <T> Observable<T> handleResult(DRNetResponseModel drNetResponseModel, TypeToken<T> typeToken, Class<T> clazz) {
        T resultData;
        // A raw body, for example the bytes of "42" with clazz Integer, yields
        // Observable.just(42).
        if (drNetResponseModel.resultCode == Integer.MIN_VALUE + 1) {
            resultData = parseBasicData(drNetResponseModel.extra, clazz);
            return Observable.just(resultData);
        } else if (drNetResponseModel.resultCode == Integer.MIN_VALUE) {
            Gson gson = new Gson();
            // A TypeToken takes precedence, so generic results such as List<CityTreeModel> keep
            // their element type, which clazz alone cannot express.
            if (typeToken != null) {
                resultData = gson.fromJson(new String(drNetResponseModel.extra), typeToken.getType());
            } else {
                resultData = gson.fromJson(new String(drNetResponseModel.extra), clazz);
            }
            return Observable.just(resultData);
        } else {
            // Any other resultCode throws here, so this method must only receive models for which
            // isHandleResult returned true.
            throw new IllegalArgumentException("DRResultCallBack handleResult data error");
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T parseBasicData(byte[] data, Class<T> clazz) {
        Object resultObj;
        if (clazz.isAssignableFrom(String.class)) {
            resultObj = new String(data);
        } else if (clazz.isAssignableFrom(Integer.class)) {
            resultObj = new Integer(new String(data));
        } else if (clazz.isAssignableFrom(Long.class)) {
            resultObj = new Long(new String(data));
        } else if (clazz.isAssignableFrom(Float.class)) {
            resultObj = new Float(new String(data));
        } else if (clazz.isAssignableFrom(Double.class)) {
            resultObj = new Double(new String(data));
        } else if (clazz.isAssignableFrom(Character.class)) {
            // Character and Byte need exactly one byte, which is taken as is: a one-byte body "A"
            // gives 'A', and a multibyte character is rejected.
            if (data.length != 1) {
                throw new IllegalArgumentException("parse params class tyle error,not char");
            }
            resultObj = new Character((char) data[0]);
        } else if (clazz.isAssignableFrom(Short.class)) {
            resultObj = new Short(new String(data));
        } else if (clazz.isAssignableFrom(Byte.class)) {
            if (data.length != 1) {
                throw new IllegalArgumentException("parse params class tyle error,not byte");
            }
            resultObj = new Byte(data[0]);
        } else {
            throw new IllegalArgumentException("parse params class tyle error,must basic data type");
        }
        return (T) resultObj;
    }

    @Override
    public void handleError(Throwable throwable) {
        if (throwable instanceof DRResponseException) {
            DRResponseException drResponseException = (DRResponseException) throwable;
            switch (drResponseException.resultCode) {
                case IResultCode.LOGOUT:
                    ToastUtils.showShortToast("登录已过期,请重新登录~");
                    // The current activity opens the login screen. The token and user are then
                    // reset, so later requests carry no token header.
                    BaseActivity baseActivity = ActivityManager.getInstance().getCurrentActivity();
                    LoginDBActivity.launchActivity(baseActivity);
                    SPManager.getInstance().setAccessToken("");
                    UserManager.getInstance().setUser(new DRUserModel());
                    break;
            }
        }
    }
}
