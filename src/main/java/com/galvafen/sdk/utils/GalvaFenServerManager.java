/*
 * Supplies the game's server list to CoreInnerSDK.onServerResult, reusing a copy cached in shared
 * preferences for five minutes before fetching again. The cache is loaded once when the instance
 * is built. requestServers answers from it while it is fresh; otherwise requestRemote fetches the
 * list, and filterAndResponse prunes it, reports it, stamps it with local_update_time and saves it
 * both in memory and in preferences. Results always go through onServerResult, with 1 for success
 * and 0 for failure.
 */
package com.galvafen.sdk.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.common.utils.StringUtils;
import com.galvafen.sdk.common.utils.GalvaFenSharedPUtils;
import com.galvafen.sdk.utils.http.HttpUtil;
import com.galvafen.sdk.utils.http.param.BLRequestParam;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;

public class GalvaFenServerManager {

    /**
     * Cache lifetime in seconds, matching now(), which also counts seconds: 5 * 60 = 300.
     */
    private final long LOCAL_CACHE_OFFSET_TIME = 5 * 60;
    private JSONObject localCacheServerObj;
    private static GalvaFenServerManager mGalvaFenServerManager = null;
    private final String KEY_SERVER = "key：server：servers";

    public static GalvaFenServerManager getInstance() {
        if (mGalvaFenServerManager == null) {
            mGalvaFenServerManager = new GalvaFenServerManager();
        }
        return mGalvaFenServerManager;
    }

    private void loadLocalCache() {
        String localServerJson = GalvaFenSharedPUtils.getString(CoreInnerSDK.getInstance().getContext(), KEY_SERVER, "");
        if (StringUtils.isEmpty(localServerJson)) {
            LogUtils.i("No cached list of servers!");
            return;
        }
        try {
            localCacheServerObj = JSON.parseObject(localServerJson);
        } catch (Exception e) {
            e.printStackTrace();
            // Cached text that cannot be parsed is wiped so the next load does not fail on it
            // again; the in-memory cache stays null, so the next request goes to the server.
            GalvaFenSharedPUtils.putString(CoreInnerSDK.getInstance().getContext(), KEY_SERVER, "");
        }
    }

    private long now() {
        return System.currentTimeMillis() / 1000;
    }
    public GalvaFenServerManager() {
        loadLocalCache();
    }
    private void requestRemote() {
        BLRequestParam requestParam = new BLRequestParam<>();
        requestParam.put("app_id", CoreInnerSDK.getInstance().getAppId());
        requestParam.put("package_id", CoreInnerSDK.getInstance().getCurrFlag());
        HttpUtil.getInstance().httpGet(Constant.SDK.URL.SEVERS_ENTRY, requestParam, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("server", e.getMessage());
                CoreInnerSDK.getInstance().onServerResult(0, e.getMessage(), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    JSONObject msgJson = JSON.parseObject(result);
                    // The code checked is the one inside the JSON body, not the HTTP status; only
                    // 200 counts as success, and the list is taken from the body's data field.
                    final int code = msgJson.getIntValue("code");
                    final String msg = msgJson.getString("msg");
                    if (200 == code) {
                        filterAndResponse(msgJson.getJSONObject("data"));
                    } else {
                        CoreInnerSDK.getInstance().onServerResult(0, msg, null);
                    }
                } catch (Exception e) {
                    CoreInnerSDK.getInstance().onServerResult(0, "The list of services is incorrect or returns null !", null);
                }
            }
        });
    }

    public void requestServers() {
        if (localCacheServerObj != null && localCacheServerObj.size() > 0) {
            // The cache is fresh while its stamp + 300 is greater than now: stamped at 1000,
            // cached data is served until now reaches 1300, and after that a remote request is
            // made.
            if (localCacheServerObj.getLongValue("local_update_time") + LOCAL_CACHE_OFFSET_TIME > now()) {
                // A copy is sent so that removing the internal timestamp does not strip it from
                // the cached object.
                JSONObject responseObj = (JSONObject) localCacheServerObj.clone();
                responseObj.remove("local_update_time");
                CoreInnerSDK.getInstance().onServerResult(1, "success", responseObj.toString());
                return;
            }
        }
        requestRemote();
    }

    final void filterAndResponse(JSONObject localCache) {
        try {
            // Clients not on the white IP list lose every array entry whose isbeta is "1".
            if (!CoreInnerSDK.getInstance().isWhiteIP()) {
                JSONObjFilterController jsonObjFilterController = new JSONObjFilterController() {
                    @Override
                    public boolean isFiltering(JSONObject jsonObject) {
                        if (jsonObject.containsKey("isbeta")) {
                            return jsonObject.getString("isbeta").equals("1");
                        }
                        return false;
                    }
                };
                jsonObjFilterController.filter(localCache);
            }
            // Next, every array entry with an isrecommend value other than "1" is removed; entries
            // without that key are kept.
            JSONObjFilterController jsonObjFilterController = new JSONObjFilterController() {

                @Override
                public boolean isFiltering(JSONObject jsonObject) {
                    if (jsonObject.containsKey("isrecommend")) {
                        return !jsonObject.getString("isrecommend").equals("1");
                    }
                    return false;
                }
            };
            jsonObjFilterController.filter(localCache);
            // The result is reported before the timestamp is added, so callers never see
            // local_update_time.
            CoreInnerSDK.getInstance().onServerResult(1, "success", localCache.toString());
            localCache.put("local_update_time", now());
            localCacheServerObj = localCache;
            GalvaFenSharedPUtils.putString(CoreInnerSDK.getInstance().getContext(), KEY_SERVER, localCache.toJSONString());
        } catch (Exception e) {
            LogUtils.e(e);
            CoreInnerSDK.getInstance().onServerResult(0, "Abnormal filtration of district clothes!", null);
        }
    }

    class ServerIdDescending implements Comparator<JSONObject> {

        @Override
        public int compare(JSONObject o1, JSONObject o2) {
            return o2.getIntValue("serverid") - o1.getIntValue("serverid");
        }
    }

    /**
     * Walks a JSON tree depth-first. filter returns true when an object matches isFiltering, but
     * only an enclosing array acts on that by removing the item, so a matching object at the root
     * or held as an object's field stays in place. The children of a matching object are not
     * visited.
     */
    abstract class JSONObjFilterController {

        private boolean isInterrupt = false;

        public abstract boolean isFiltering(JSONObject jsonObject);

        public <T extends JSON> boolean filter(T json) {
            if (isInterrupt) {
                return false;
            }
            if (json instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) json;
                if (isFiltering(jsonObject)) {
                    return true;
                }
                for (Object val : jsonObject.values()) {
                    if (val instanceof JSON) {
                        filter((JSON) val);
                    }
                }

            } else if (json instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) json;
                Iterator<Object> iterator = jsonArray.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (item instanceof JSON) {
                        // Removing through the iterator keeps the walk over the same array valid
                        // while the array shrinks.
                        if (filter((JSON) item)) {
                            iterator.remove();
                        }
                    }
                }
            }
            return false;
        }

        public void interrupt() {
            isInterrupt = true;
        }
    }
}
