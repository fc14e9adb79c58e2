/*
 * Wraps the project endpoints under "propertydev/project": listing projects, saving one, reading
 * and writing its properties, and checking its validity. Each method builds a parameter map and
 * returns the Observable from DRSpotNetController. GET calls pass postBodyJson false, and POST
 * calls use the JSON-body default of the three-argument post.
 */
package cn.dalvazo.spot.net.controller;

import cn.dalvazo.spot.module.project.EditProjectModel;
import cn.dalvazo.spot.module.project.ProjectModel;
import cn.dalvazo.spot.net.base.DRSpotNetController;
import cn.dalvazo.spot.net.base.NetConstant;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ProjectController {
    private static final String METHOD = NetConstant.API_1 +"/project";

    /**
     * 获取项目列表
     * urlPath = "/project"
     * HTTP METHOD = GET
     */
    public static Observable<List<ProjectModel>> getProjectList() {
        Map<String, Object> params = new HashMap<>();
        TypeToken<List<ProjectModel>> typeToken = new TypeToken<List<ProjectModel>>() {};
        // The list endpoint is the bare prefix "propertydev/project" with no extra segment.
        return DRSpotNetController.getInstance().get( params, METHOD, typeToken);
    }

    /**
     * 添加项目
     * urlPath = "/project/saveOrUpdate"
     * HTTP METHOD = POST
     */
    public static <T> Observable<T> saveOfUpdateProject(Map<String, Object> params, final Class<T> clazz ) {
        final String method = METHOD + "/saveOrUpdate";
        // The caller's map is passed unchanged, so its keys must match what the saveOrUpdate
        // endpoint reads.
        return DRSpotNetController.getInstance().post( params, method, clazz);
    }

    /**
     * 获取项目信息
     * urlPath = "/project/props"
     * HTTP METHOD = GET
     */
    public static <T> Observable<T> getProjectInfo(int projectId, final Class<T> clazz) {
        Map<String, Object> params = new HashMap();
        params.put("id", projectId);
        // Same path as postProjectInfo; only the HTTP method separates reading from writing.
        final String method = METHOD + "/props";

        return DRSpotNetController.getInstance().get(params, method, clazz);
    }

    /**
     * 提交项目信息
     * urlPath = "/project/props"
     * HTTP METHOD = POST
     */
    public static <T> Observable<T> postProjectInfo(int projectId, EditProjectModel projectInfo, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", projectId);
        // The edited model is serialized to a JSON string and sent as a single field named
        // jsonStr, next to id.
        params.put("jsonStr", new Gson().toJson(projectInfo));
        final String method = METHOD + "/props";

        return DRSpotNetController.getInstance().post(params, method, clazz);
    }

    /**
     * 项目有效性检查
     * urlPath = "/project/validityCheck"
     * HTTP METHOD = GET
     */
    public static <T> Observable<T> getValidityCheck(int projectId, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        // This endpoint uses the key projectId, while the props endpoints use id.
        params.put("projectId", projectId);
        final String method = METHOD + "/validityCheck";

        return DRSpotNetController.getInstance().get(params, method, clazz);
    }

}
