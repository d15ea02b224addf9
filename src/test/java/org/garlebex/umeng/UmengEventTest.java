/*
 * Checks under Robolectric that UmengEvent's static key, channel and log fields must be set before
 * initApplication starts the analytics SDK with them. initActivity then runs on a created
 * activity. setEvent, called between resume and pause, logs the event with nested JSON flattened
 * to text and gets it written to the SDK's local database. A second test checks that text which is
 * not JSON becomes an empty map.
 */
package org.garlebex.umeng;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.AnalyticsConstants;
import com.umeng.commonsdk.utils.UMUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UmengEventTest {
    // The SDK starts once a process, with the first Application; Robolectric makes one a test.
    @Test
    public void callerOrderStartsAnalyticsAndStoresEvent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // initApplication reads these statics, so they must be assigned before it runs, or the key
        // and channel checks below fail.
        UmengEvent.app_key = "5f881b4e3be2aae22be5f039";
        UmengEvent.channel = "test";
        UmengEvent.isShowLog = true;
        UmengEvent.initApplication(app);
        assertTrue(UMConfigure.getInitStatus() && UMConfigure.isDebugLog());
        assertEquals("5f881b4e3be2aae22be5f039", UMUtils.getAppkey(app));
        assertEquals("test", UMUtils.getChannel(app));

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create();
        // Called after create but before start; it turns on the sub-process event flag asserted
        // next.
        UmengEvent.initActivity(activity.get());
        assertTrue(AnalyticsConstants.SUB_PROCESS_EVENT);
        activity.start().resume();
        // the SDK refuses an event with a JSONObject value: the nested object must go as text
        UmengEvent.setEvent("level_up", "{\"level\":3,\"hero\":{\"name\":\"x\"}}");
        activity.pause();
        assertTrue(ShadowLog.getLogsForTag("UMENG_EVENT").stream()
                .anyMatch(l -> l.msg.endsWith("eventInfo:{level=3, hero={\"name\":\"x\"}}")));
        String db = app.getDatabasePath("ua.db").getPath();
        // Storage is asynchronous, so this polls up to 100 times, 50 ms apart, about 5 seconds.
        // Opening or querying throws until the database and the __et table exist, and that is
        // treated as not yet stored.
        for (int i = 0; i < 100; i++, Thread.sleep(50)) {
            try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db, null, 0);
                    Cursor c = d.rawQuery("SELECT 1 FROM __et WHERE __e = ?", new String[] {"level_up"})) {
                if (c.moveToFirst()) return;
            } catch (RuntimeException notYetStored) {
            }
        }
        fail("level_up not stored");
    }

    @Test
    public void msgThatIsNotJsonSendsEmptyMap() {
        UmengEvent.setEvent("bad", "not json");
        UmengEvent.setEvent("empty", "");
        // Invalid and empty text both fall back to an empty map, giving exactly two matching log
        // lines, even without initApplication in this test.
        assertEquals(2, ShadowLog.getLogsForTag("UMENG_EVENT").stream()
                .filter(l -> l.msg.endsWith("eventInfo:{}")).count());
    }
}
