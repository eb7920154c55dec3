/*
 * Reports role data through submitExtraData, and checks that the debug checks log problems while
 * VendorServer still receives each report. role() builds a report with fixed ids and the given
 * type and creation time. The first type 2 report gives the creation time that later reports are
 * compared with.
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvafen.sdk.common.bean.UserExtraData;
import com.galvafen.sdk.stubs.VendorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Role data is checked in debug, logged and still sent. */
@RunWith(RobolectricTestRunner.class)
public class RoleDataTest {
    private static UserExtraData role(int type, long createTime) {
        UserExtraData data = new UserExtraData();
        data.setDataType(type);
        data.setServerID("3");
        data.setServerName("S3");
        data.setRoleID("r1");
        data.setRoleName("Hero");
        data.setRoleLevel("10");
        data.setRoleCTime(createTime);
        data.setRoleLevelIMTime(1700000500L);
        data.setMoneyNum("0");
        data.setPower("0");
        return data;
    }

    @Test
    public void reportsAreCheckedAndSent() throws Exception {
        final VendorServer server = Host.server();
        Host.startGame();
        String mismatch = "角色创角时间与type=2上报的创角时间不一致";

        // A non-numeric server id is logged as an error but sent unchanged: the server's first
        // report holds "abc".
        UserExtraData created = role(2, 1700000000L);
        created.setServerID("abc");
        GalvaFenGameSDK.getInstance().submitExtraData(created);
        Host.until(() -> server.reports.size() == 1);
        assertTrue(Host.log().contains("区服id必须为数字且大于0"));
        assertEquals("abc", server.reports.get(0).get("server_id"));
        // Type 3 with the same creation time as the type 2 report logs no mismatch.
        GalvaFenGameSDK.getInstance().submitExtraData(role(3, 1700000000L));
        Host.until(() -> server.reports.size() == 2);
        assertFalse(Host.log().contains(mismatch));

        // 1700000099 differs from the 1700000000 sent with type 2, so the mismatch line appears.
        // The report is still sent, as the third entry in reports shows.
        GalvaFenGameSDK.getInstance().submitExtraData(role(3, 1700000099L));
        Host.until(() -> server.reports.size() == 3);
        assertTrue(Host.log().contains(mismatch));
    }
}
