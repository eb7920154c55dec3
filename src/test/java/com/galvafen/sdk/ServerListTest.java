/*
 * Checks the server list that GalvaFenServerManager fetches. A corrupt cache entry is cleared, and
 * a failed request with nothing cached answers code 0. A good answer is filtered to ids 1 and 5,
 * and a later failed request answers from the cached list. answers() reads back the server ids of
 * every successful line on the demo screen, in order.
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.utils.GalvaFenSharedPUtils;
import com.galvafen.sdk.demo.galvafen.MainActivity;
import com.galvafen.sdk.utils.GalvaFenServerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The server list, filtered and cached. */
@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    private static final String SUCCESS = "servers: 1 success ";

    /** The server ids of each successful answer on the demo screen. */
    static List<List<Integer>> answers(MainActivity game) {
        List<List<Integer>> answers = new ArrayList<>();
        for (String line : Host.screen(game).split("\n")) {
            if (line.startsWith(SUCCESS)) {
                List<Integer> ids = new ArrayList<>();
                // The rest of the line after the prefix is parsed as a JSON object whose servers
                // array holds objects with an integer serverid.
                for (Object server : JSON.parseObject(line.substring(SUCCESS.length())).getJSONArray("servers")) {
                    ids.add(((JSONObject) server).getInteger("serverid"));
                }
                answers.add(ids);
            }
        }
        return answers;
    }

    @Test
    public void listIsFilteredAndCached() throws Exception {
        Host.server();
        final MainActivity game = Host.startGame();
        // The key uses full-width colons and must match the SDK's cache key exactly, or the
        // clearing check below fails.
        String key = "key：server：servers";
        GalvaFenSharedPUtils.putString(game, key, "{unreadable");
        String serverUrl = Constant.SDK.URL.SEVERS_ENTRY;
        // No server of the test listens on port 1, so this request is expected to fail. The real
        // address is saved first so it can be restored.
        Constant.SDK.URL.SEVERS_ENTRY = "http://127.0.0.1:1/server/all";

        GalvaFenServerManager.getInstance().requestServers();
        // The unreadable entry is already replaced by an empty string when requestServers()
        // returns, before any answer.
        assertEquals("", GalvaFenSharedPUtils.getString(game, key, null));
        Host.until(() -> Host.screen(game).contains("servers: 0 "));

        Constant.SDK.URL.SEVERS_ENTRY = serverUrl;
        GalvaFenServerManager.getInstance().requestServers();
        Host.until(() -> answers(game).size() == 1);
        // ServerListWhiteTest gets 1, 3 and 5 from the same list; with white_ip 0, server 3 is
        // dropped.
        assertEquals(Arrays.asList(1, 5), answers(game).get(0));

        Constant.SDK.URL.SEVERS_ENTRY = "http://127.0.0.1:1/server/all";
        GalvaFenServerManager.getInstance().requestServers();
        Host.until(() -> answers(game).size() == 2);
        // The failing request still gives a success line with the same ids, so the earlier answer
        // was cached and served.
        assertEquals(Arrays.asList(1, 5), answers(game).get(1));
    }
}
