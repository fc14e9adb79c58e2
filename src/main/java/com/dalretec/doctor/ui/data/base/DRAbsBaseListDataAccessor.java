/*
 * Loads a paged list from a local database or from a server and merges each delivery into the
 * shared list field. getData chooses the sources by the subclass network check and by the age of
 * the last server fetch, which is stored in SPUtils under getDataSPkey(). getNextData keeps paging
 * from the database while those reads succeed, and otherwise pages from the server. Every source
 * reports to an observer whose handleData calls handleNewData, which either resets or appends list
 * and tracks the page number. Subclasses supply the database and server loads, the network check
 * and the after-reset and after-append hooks.
 */
package com.dalretec.doctor.ui.data.base;

import com.dalretec.doctor.ui.data.entity.DRListModel;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.data.exception.DRDataAccessorException;
import com.dalretec.doctor.ui.data.observer.DRAbstractRequestCallBack;
import com.dalretec.doctor.ui.data.observer.DRListRequestObserver;
import com.dalretec.doctor.utils.LogUtils;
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

public abstract class DRAbsBaseListDataAccessor<K extends DRListModel, M extends DRModel> extends
    DRBaseDataAccessor<DRAbstractRequestCallBack<K>> {

    public static final String MSG_NETWORK_ERROR = "你的网络不太给力哦~";

    public static final String MSG_API_FAILURE_ERROR = "请求失败了，请重试~";

    public static final String MSG_DATA_PARSE_ERROR = "数据解析出错！";

    public static final String MSG_NOT_LOGIN_ERROR = "您还没有登录！";

    /**
     * Shared by every load: a reset replaces its contents, while an append adds only items it does
     * not already contain, as judged by equals.
     */
    public List<M> list = new ArrayList<>();

    /**
     * Page size returned by getLimit; 20 unless a subclass assigns another value.
     */
    protected int mLimit = 20;

    /**
     * Items delivered since the last reset, duplicates included.
     */
    private int mLoadNum;

    private boolean mShouldPullDownToRefresh;

    /**
     * Next page to request: set to 2 after any reset, raised by one for each append with status 1,
     * and set to 1 by getPage(false).
     */
    private int mPage;

    // 加载数据是否成功
    private boolean mLoadDBSuccess;

    @Override
    public void getData(DRAbstractRequestCallBack<K> requestCallback) {
        mShouldPullDownToRefresh = true;
        if (isNetworkConnected()) {
            // When the data is stale, the server is asked and cached rows are also loaded, so both
            // sources may deliver a reset to the same callback.
            if (shouldUpdateData()) {
                LogUtils.d("should update data,so get data from server");
                mShouldPullDownToRefresh = false;
                // getAllDataFromServer stamps the time before the request is made, so a second
                // getData within the interval reads from the database instead.
                getAllDataFromServer(createObserver(false, requestCallback));
                if (shouldShowLocalData()) {
                    getDataFromDb(createObserver(false, requestCallback));
                }
            } else {
                LogUtils.d("should not update data,so get data from db");
                // The result decides whether getNextData continues from the database or switches
                // to the server.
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
                // With no network and no cached rows, the network error still goes through the
                // observer, so the callback receives the failure on the main thread.
                Observable<K> observable =
                    Observable.error(new DRDataAccessorException(DRDataAccessorException.SELF_NETWORK_ERROR, MSG_NETWORK_ERROR));
                observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(createObserver(false, requestCallback));
            }
        }
    }

    /**
     * useAppend is captured in the observer, so each delivery is routed to append or reset
     * according to the call that created it.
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
        // After a database load fails, paging stays on the server until a later database read in
        // getData succeeds.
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
        // Clearing the flag sends later getNextData calls to the server; the timestamp restarts
        // the update interval even if the request then fails.
        mLoadDBSuccess = false;
        SPUtils.getInstance().putLongValue(getDataSPkey(), System.currentTimeMillis());
        getDataFromServerAndReset(subscriber);
    }

    protected void getDataFromServerAndReset(final Observer<K> subscriber) {
        getDataFromServer(subscriber, false);
    }

    protected void getDataFromServerAndAppend(final Observer<K> subscriber) {
        // Appending a page from the server also restarts the update interval.
        SPUtils.getInstance().putLongValue(getDataSPkey(), System.currentTimeMillis());
        getDataFromServer(subscriber, true);
    }

    protected abstract boolean getDataFromDb(Observer<K> dataObserver);

    protected abstract void getDataFromServer(Observer<K> dataObserver, boolean append);

    /**
     * Example: the time was stored at t, it is now t + 16 minutes and the interval is 15 minutes,
     * so 16 > 15 gives true and the server is asked.
     */
    protected boolean shouldUpdateData() {
        return (System.currentTimeMillis() - SPUtils.getInstance().getLongValue(getDataSPkey())
            > getUpdateDataTimeInterval());
    }

    protected long getUpdateDataTimeInterval() {
        // 15 × 60 × 1000 = 900000 milliseconds.
        return 15L * 60 * 1000;
    }

    protected String getDataSPkey() {
        return "";
    }

    /**
     * When true, a stale-data refresh loads cached rows alongside the server request.
     */
    protected boolean shouldShowLocalData() {
        return true;
    }

    /**
     * A reset holds page 1, so mPage becomes 2 however many sources (server and DB) deliver it. An
     * append counts only when status is 1. Example: a reset
     * with 20 items sets mLoadNum to 20, and an append of 20 then gives 40, even if appendNewData
     * drops duplicates.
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
     * Keeps only the items not already in list, sorts just those, appends them, then rewrites data
     * in place so the caller sees only what was added. Example: list holds A and B, and data holds
     * A and C; list becomes A, B, C, data becomes C, and 1 is returned.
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
        // A null list takes nothing and reports 0 items added.
        return 0;
    }

    /**
     * Replaces list with data, then sorts the whole list. A null data keeps the old contents but
     * still sorts them and calls afterResetData. Returns the resulting list size.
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
     * A null comparator leaves items in the order they were delivered.
     */
    protected Comparator getSortComparator() {
        return null;
    }

    protected abstract void afterAppendNewData(List<M> data, int status);

    protected abstract void afterResetData(List<M> data, int status);

    public abstract void unSubscribe();

    /**
     * A reset (append false) restarts at page 1; an append reuses mPage as handleNewData last
     * advanced it.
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

    protected abstract boolean isNetworkConnected();

    public int getLimit() {
        return mLimit;
    }
}
