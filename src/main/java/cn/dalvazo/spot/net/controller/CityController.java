/*
 * Wraps the two city lookup endpoints. Each sends a GET with no parameters through
 * DRSpotNetController and returns a list of CityTreeModel.
 */
package cn.dalvazo.spot.net.controller;

import cn.dalvazo.spot.module.select.CityTreeModel;
import cn.dalvazo.spot.net.base.DRBaseController;
import cn.dalvazo.spot.net.base.DRSpotNetController;
import cn.dalvazo.spot.net.base.NetConstant;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class CityController extends DRBaseController {
    /**
     * Resolves to "propertydev/city/", so the endpoints become "propertydev/city/tree" and
     * "propertydev/city/list".
     */
    public static final String METHOD = NetConstant.API + "city/";

    /**
     * 获取所有城市包含板块闭环查询
     * urlPath = "city/tree"
     * HTTP METHOD = GET
     */
    public static Observable<List<CityTreeModel>> getCityTree() {
        Map<String, Object> params = new HashMap<>();
        final String method = METHOD + "tree";
        // An anonymous TypeToken subclass keeps the List element type, so Gson builds
        // CityTreeModel items instead of generic maps.
        TypeToken<List<CityTreeModel>> typeToken = new TypeToken<List<CityTreeModel>>() {
        };
        return DRSpotNetController.getInstance().get(params, method, typeToken);
    }

    /**
     * 获取所有城市不包含板块封闭查询
     * urlPath = "city/list"
     * HTTP METHOD = GET
     */
    public static Observable<List<CityTreeModel>> getCityList() {
        Map<String, Object> params = new HashMap<>();
        final String method = METHOD + "list";
        TypeToken<List<CityTreeModel>> typeToken = new TypeToken<List<CityTreeModel>>() {
        };
        return DRSpotNetController.getInstance().get(params, method, typeToken);
    }
}
