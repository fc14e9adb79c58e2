/*
 * Builds the building search query and sends it as a GET whose result is a list of
 * SearchResultModel.
 */
package cn.dalvazo.spot.net.controller;

import cn.dalvazo.spot.net.base.DRBaseController;
import cn.dalvazo.spot.net.base.DRSpotNetController;
import cn.dalvazo.spot.net.base.NetConstant;
import cn.dalvazo.spot.search.SearchResultModel;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class HouseController extends DRBaseController {

    public static final String METHOD = NetConstant.API + "house/";

    /**
     * 搜索楼盘列表
     * urlPath = "house/list"
     * HTTP METHOD = GET
     * 区域和板块为0时不作为查询条件
     */
    public static Observable<List<SearchResultModel>> getSearchList(int cityId,int districtId,int plateId, String houseName) {
        Map<String, Object> params = new HashMap<>();
        final String method = METHOD + "list";
        // cityId and houseName are always sent, even when they are 0 or null.
        params.put("cityId", cityId);
        params.put("houseName", houseName);
        // Zero means no filter. For example, districtId 0 and plateId 12 send only cityId,
        // houseName and plateId.
        if (districtId != 0){
            params.put("districtId", districtId);
        }
        if (plateId != 0){
            params.put("plateId", plateId);
        }
        // A TypeToken is needed to keep the List element type when the response is deserialized.
        TypeToken<List<SearchResultModel>> typeToken = new TypeToken<List<SearchResultModel>>() {
        };
        return DRSpotNetController.getInstance().get(params, method, typeToken);
    }

}
