/*
 * Loads a paged list either from a local database or from a server and keeps the results in the
 * public list field. getData checks NetUtil for a connection and compares the time of the last
 * server fetch, saved in SPUtils under getDataSPkey(), against an update interval to decide which
 * sources to query. getNextData continues from the database while those reads succeed and
 * otherwise falls back to the server. Each source delivers to an observer that calls
 * handleNewData, which resets or appends list, sorts it and advances the page counter before the
 * subclass hooks run.
 */
package com.dalretec.doctor.ui.data.base;

import com.dalretec.doctor.net.exception.DRResponseException;
import com.dalretec.doctor.ui.data.DRResultCode;
import com.dalretec.doctor.ui.data.entity.DRListModel;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.data.observer.DRAbstractRequestCallBack;
import com.dalretec.doctor.ui.data.observer.DRListRequestObserver;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.NetUtil;
import com.dalretec.doctor.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通过泛型传递参数，完成ListView数据加载通用逻辑
 */

public abstract class DRBaseListDataAccessor<K extends DRListModel, M extends DRModel> extends
    DRBaseDataAccessor<DRAbstractRequestCallBack<K>> {

    public static final String MSG_NETWORK_ERROR = "你的网络不太给力哦~";

    public static final String MSG_API_FAILURE_ERROR = "请求失败了，请重试~";

    public static final String MSG_DATA_PARSE_ERROR = "数据解析出错！";

    public static final String MSG_NOT_LOGIN_ERROR = "您还没有登录！";

    /**
     * Holds every item shown; resets replace it, appends add only items that are not already
     * present by equals.
     */
    public List<M> list = new ArrayList<>();

    /**
     * Page size read through getLimit; 20 by default.
     */
    protected int mLimit = 20;

    private int mLoadNum;

    private boolean mShouldPullDownToRefresh;

    /**
     * Page to request next: 2 after a reset, advanced by each append with status 1, and reset to 1
     * by getPage(false).
     */
    private int mPage;

    // 加载数据是否成功
    private boolean mLoadDBSuccess;

    @Override
    public void getData(DRAbstractRequestCallBack<K> requestCallback) {
        mShouldPullDownToRefresh = true;
        if (NetUtil.isNetworkConnected()) {
            // Stale data means the server is queried and, by default, cached rows are loaded too,
            // so two resets can arrive for one call.
            if (shouldUpdateData()) {
                LogUtils.d("should update data,so get data from server");
                mShouldPullDownToRefresh = false;
                getAllDataFromServer(createObserver(false, requestCallback));
                if (shouldShowLocalData()) {
                    getDataFromDb(createObserver(false, requestCallback));
                }
            } else {
                LogUtils.d("should not update data,so get data from db");
                // Remembered so that getNextData knows whether the database can supply the next
                // page.
                mLoadDBSuccess = getDataFromDb(createObserver(false, requestCallback));
                if (!mLoadDBSuccess) {
                    LogUtils.d("load db failed,so get data from server");
                    getAllDataFromServer(createObserver(false, requestCallback));
                }
            }
        } else {
            LogUtils.d("no network,so get data from db");
            mLoadDBSuccess = getDataFromDb(createObserver(false, requestCallback));
            if (!mLoadDBSuccess) {
                // Offline with nothing cached, the callback still hears back through the observer,
                // as SELF_NETWORK_ERROR on the main thread.
                Observable<K> observable =
                    Observable.error(new DRResponseException(DRResultCode.SELF_NETWORK_ERROR, MSG_NETWORK_ERROR));
                observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(createObserver(false, requestCallback));
            }
        }
    }

    /**
     * The captured flag fixes whether this observer's data is appended or replaces the list.
     */
    private Observer<K> createObserver(final boolean useAppend,
        DRAbstractRequestCallBack<K> requestCallback) {
        return new DRListRequestObserver<K>(requestCallback) {
            @Override
            public int handleData(List dataList, int status) {
                return handleNewData(useAppend, dataList, status);
            }
        };
    }

    @Override
    public void getNextData(DRAbstractRequestCallBack<K> requestCallback) {
        // Any failed database read, or a full server reload, leaves paging on the server.
        if (!mLoadDBSuccess) {
            LogUtils.d("getNextData,get data from db failed,so get next data from server");
            getDataFromServerAndAppend(createObserver(true, requestCallback));
        } else {
            LogUtils.d("getNextData,get data from db success,so continue");
            mLoadDBSuccess = getDataFromDb(createObserver(true, requestCallback));
            if (!mLoadDBSuccess) {
                LogUtils.d("getNextData,load db failed,so get Next data from server");
                getDataFromServerAndAppend(createObserver(true, requestCallback));
            }
        }
    }

    public void getAllDataFromServer(Observer<K> subscriber) {
        // Subsequent pages come from the server; stamping the time first makes getData within the
        // interval read the database even if this request fails.
        mLoadDBSuccess = false;
        SPUtils.getInstance().putLongValue(getDataSPkey(), System.currentTimeMillis());
        getDataFromServerAndReset(subscriber);
    }

    protected void getDataFromServerAndReset(final Observer<K> subscriber) {
        getDataFromServer(subscriber, false);
    }

    protected void getDataFromServerAndAppend(final Observer<K> subscriber) {
        // Each server page also refreshes the stored fetch time.
        SPUtils.getInstance().putLongValue(getDataSPkey(), System.currentTimeMillis());
        getDataFromServer(subscriber, true);
    }

    protected abstract boolean getDataFromDb(Observer<K> dataObserver);

    protected abstract void getDataFromServer(Observer<K> dataObserver, boolean append);

    /**
     * Example: stored at t, checked at t + 10 minutes with a 15-minute interval; 10 > 15 is false,
     * so the database is read.
     */
    protected boolean shouldUpdateData() {
        return (System.currentTimeMillis() - SPUtils.getInstance().getLongValue(getDataSPkey())
            > getUpdateTimeInterval());
    }

    protected long getUpdateTimeInterval() {
        // Fifteen minutes: 15 × 60 × 1000 = 900000 ms.
        return 15L * 60 * 1000;
    }

    protected String getDataSPkey() {
        return "";
    }

    /**
     * Returning false skips the cached rows during a stale-data refresh.
     */
    protected boolean shouldShowLocalData() {
        return true;
    }

    /**
     * A reset holds page 1, so mPage becomes 2 however many sources (server and DB) deliver it; an
     * append advances mPage and mLoadNum only when status is 1. mLoadNum adds the delivered size,
     * duplicates included: 20 then 20 gives 40.
     */
    public int handleNewData(boolean append, List<M> data, int status) {
        if (append) {
            if (status == 1) {
                mPage++;
                mLoadNum += data.size();
                LogUtils.d("-------- now add  mLoadNum = " + mLoadNum);
            }
            return appendNewData(data, status);
        } else {
            mPage = 2;
            mLoadNum = data.size();
            LogUtils.d("-------- now mLoadNum = " + mLoadNum);
            return resetData(data, status);
        }
    }

    /**
     * Filters out items already in list, sorts the rest, appends them, and replaces data's
     * contents with them so callers see only new items. Example: list holds X and Y, and data
     * holds Y and Z; list gains Z, data becomes Z, and 1 is returned.
     */
    protected int appendNewData(List<M> data, int status) {
        if (list != null) {
            List<M> newDataLst = new ArrayList<>();
            int size = 0;
            for (M tmp : data) {
                if (!list.contains(tmp)) {
                    newDataLst.add(tmp);
                    size++;
                }
            }
            if (getSortComparator() != null) {
                Collections.sort(newDataLst, getSortComparator());
            }
            list.addAll(newDataLst);
            data.clear();
            data.addAll(newDataLst);
            afterAppendNewData(newDataLst, status);
            return size;
        }
        // Without a list nothing is added, so 0 is returned.
        return 0;
    }

    /**
     * Copies data into list, then sorts the whole list. A null data keeps the current items but
     * still sorts them and runs afterResetData. Returns the list size.
     */
    protected int resetData(List<M> data, int status) {
        if (list == null) {
            return 0;
        }
        if (data != null) {
            list.clear();
            list.addAll(data);
        }

        if (getSortComparator() != null) {
            Collections.sort(list, getSortComparator());
        }

        afterResetData(list, status);
        return list.size();
    }

    /**
     * Null means no sorting on reset or append.
     */
    protected Comparator getSortComparator() {
        return null;
    }

    protected abstract void afterAppendNewData(List<M> data, int status);

    protected abstract void afterResetData(List<M> data, int status);

    public abstract void unSubscribe();

    /**
     * Requesting without append restarts paging at 1; appending returns the page handleNewData
     * last advanced to.
     */
    protected int getPage(boolean append) {
        mPage = append ? mPage : 1;
        return mPage;
    }

    public int getPage() {
        return mPage;
    }

    public void setPage(int page) {
        this.mPage = page;
    }

    public int getLimit() {
        return mLimit;
    }
}
