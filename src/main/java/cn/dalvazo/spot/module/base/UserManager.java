/*
 * Keeps the current user and the city tree in memory, backed by JSON strings stored in SPUtils
 * under "user_info_path" and "city_tree". getUser and getCityTree load from storage on first use.
 * setUser and saveCityTree replace the memory copy and write it back, and setUser also posts a
 * UserFragmentEvent so the header can refresh.
 */
package cn.dalvazo.spot.module.base;

import android.text.TextUtils;

import cn.dalvazo.spot.module.main.UserFragmentEvent;
import cn.dalvazo.spot.module.select.CityTreeModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.StringUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 用于获取帐号信息
 */
public class UserManager {
    private static UserManager sInstance = null;
    private DRUserModel user;
    private final static ReentrantLock LOCK = new ReentrantLock();
    private List<CityTreeModel> mCityTreeList;


    public static UserManager getInstance() {
        try {
            // Creating the instance under the lock means concurrent first calls share one
            // instance.
            LOCK.lock();
            if (sInstance == null) {
                sInstance = new UserManager();
            }
        } finally {
            LOCK.unlock();
        }
        return sInstance;
    }

    public DRUserModel getUser() {
        // Falls back to a new empty model when nothing is stored or the stored JSON fails to
        // parse, so callers never get null.
        if (user == null) {
            DRUserModel localUser = getLocalUser();
            if (localUser != null) {
                user = localUser;
            } else {
                user = new DRUserModel();
            }
        }
        return user;
    }

    public void setUser(DRUserModel user) {
        this.user = user;
        // The event is posted before the save, and the field is already set, so listeners calling
        // getUser see the new user.
        EventBus.getDefault().post(new UserFragmentEvent(UserFragmentEvent.HEADER));
        saveLocalUser(user);
    }

    private DRUserModel getLocalUser() {
        String userDataStr = SPUtils.getInstance().getStringValue("user_info_path");
        if (!TextUtils.isEmpty(userDataStr)) {
            try {
                // Parse errors are swallowed here and turn into a null return.
                return new Gson().fromJson(userDataStr, DRUserModel.class);
            } catch (Exception e) {
                e.printStackTrace();
                // ignore

            }
        }
        return null;
    }

    private void saveLocalUser(DRUserModel user) {
        // Keeps saves from different threads on this manager from running at the same time.
        synchronized (this) {
            try {
                SPUtils.getInstance().putStringValue("user_info_path", new Gson().toJson(user));
            } catch (Exception e) {
                e.printStackTrace();
                // ignore

            }
        }
    }

    /**
     * The in-memory list is replaced too, so getCityTree() returns the new list.
     */
    public void saveCityTree(List<CityTreeModel> list) {
        mCityTreeList = list;
        try {
            SPUtils.getInstance().putStringValue("city_tree", new Gson().toJson(list));
        } catch (Exception e) {
            // ignore
            e.printStackTrace();
        }
    }

    public List<CityTreeModel> getCityTree() {
        if (mCityTreeList != null) {
            return mCityTreeList;
        }
        // Only reached when nothing is cached yet; returns null when no tree was ever saved.
        String cityTree = SPUtils.getInstance().getStringValue("city_tree", "");
        if (StringUtils.isEmpty(cityTree)) {
            return null;
        } else {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<CityTreeModel> type that
            // Gson needs in order to build the list elements.
            TypeToken<List<CityTreeModel>> typeToken = new TypeToken<List<CityTreeModel>>() {
            };
            mCityTreeList = gson.fromJson(cityTree, typeToken.getType());
            return mCityTreeList;

        }
    }
}
