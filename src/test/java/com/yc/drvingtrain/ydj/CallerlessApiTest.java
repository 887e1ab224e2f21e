package com.yc.drvingtrain.ydj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.yc.drvingtrain.ydj.mode.network.DownloadFileRetrofit;
import com.yc.drvingtrain.ydj.utils.db.DaTiSqlUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The public calls that no screen makes: the local question store and the file download. */
public class CallerlessApiTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();

    private int count(DaTiSqlUtils store) {
        try (Cursor c = store.queryData("select * from " + DaTiSqlUtils.COLLECTION_TABLE_NAME, null)) {
            return c.getCount();
        }
    }

    @Test
    public void storesQueriesAndDeletesCollectedQuestions() {
        DaTiSqlUtils store = new DaTiSqlUtils(context).openDB();
        ContentValues row = new ContentValues();
        row.put(DaTiSqlUtils.KeMuType, "1");
        row.put(DaTiSqlUtils.RowNumber, "7");
        row.put(DaTiSqlUtils.QuestionsName, "驾驶机动车应当随身携带哪种证件？");
        store.inist(DaTiSqlUtils.COLLECTION_TABLE_NAME, row);
        try (Cursor c = store.queryData("select * from " + DaTiSqlUtils.COLLECTION_TABLE_NAME + " where "
                + DaTiSqlUtils.RowNumber + "=?", new String[]{"7"})) {
            assertTrue(c.moveToFirst());
            assertEquals("驾驶机动车应当随身携带哪种证件？", c.getString(c.getColumnIndex(DaTiSqlUtils.QuestionsName)));
        }
        store.deleteData(DaTiSqlUtils.COLLECTION_TABLE_NAME, DaTiSqlUtils.RowNumber, new String[]{"8"});
        assertEquals(1, count(store));
        store.deleteData(DaTiSqlUtils.COLLECTION_TABLE_NAME, DaTiSqlUtils.RowNumber, new String[]{"7"});
        assertEquals(0, count(store));
        store.closeDB();
    }

    private static class Recorder implements DownloadFileRetrofit.DownloadCallBack {
        final List<Float> progress = new ArrayList<>();
        File done;
        Throwable error;

        public void onProgress(long currentSize, long totalSize, float p, long speed) {
            progress.add(p);
        }

        public void onCompleted(File file) {
            done = file;
        }

        public void onError(Throwable throwable) {
            error = throwable;
        }
    }

    @Test
    public void downloadsAServedFileWithProgress() throws Exception {
        File dir = new File(context.getCacheDir(), "dl");
        Recorder callback = new Recorder();
        new DownloadFileRetrofit().downloadFile(context, "http://api.drivingtrain.example:10116/files/tiku/trolley1.txt",
                dir.getPath(), "bank.txt", callback);
        waitFor(() -> callback.done != null || callback.error != null);
        assertNull(callback.error);
        assertTrue(Files.readString(callback.done.toPath()).startsWith("["));
        assertEquals(1f, callback.progress.get(callback.progress.size() - 1), 0f);
    }

    @Test
    public void reportsAnErrorForAMissingFile() {
        File dir = new File(context.getCacheDir(), "dl");
        Recorder callback = new Recorder();
        new DownloadFileRetrofit().downloadFile(context, "http://api.drivingtrain.example:10116/files/tiku/none.txt",
                dir.getPath(), "none.txt", callback);
        waitFor(() -> callback.done != null || callback.error != null);
        assertNotNull(callback.error);
        assertNull(callback.done);
        assertFalse(callback.progress.size() > 0);
    }
}
