package com.nordetix.livewp.utils.downloadTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.nordetix.livewp.Constant;
import com.nordetix.livewp.activitys.MainActivity;
import com.nordetix.livewp.bean.WallpaperBean;
import com.nordetix.livewp.dao.WallpaperDbHelper;
import com.nordetix.livewp.utils.ZipThreadPool;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownLoadServiceTest {
    /**
     * Holds the cmd extra of each download-task broadcast; requests holds "path Range" per
     * request, with "null" when Range is absent.
     */
    private final ArrayList<String> commands = new ArrayList<>();
    private final ArrayList<String> requests = new ArrayList<>();
    /**
     * Holds the "slow" request until the test releases it, so the first list is still busy when a
     * second arrives.
     */
    private final CountDownLatch slowServed = new CountDownLatch(1);
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void startAppAndServer() throws Exception {
        // Port 0 takes a free port; wallpaper() reads it back to build the URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String range = exchange.getRequestHeaders().getFirst("Range");
            requests.add(path + " " + range);
            if (path.contains("slow")) {
                try {
                    slowServed.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // The zip's content is named after the last path segment, so each URL yields its own
            // file.
            byte[] zip = path.contains("missing") ? null : zip(path.substring(path.lastIndexOf('/') + 1));
            if (zip == null) {
                exchange.sendResponseHeaders(404, -1);
            } else if (path.contains("partial") && range == null) {
                // the connection breaks after half the file
                exchange.sendResponseHeaders(200, 0);
                // A 200 with chunked length sends half the zip, then the exchange fails, leaving
                // part of the file saved.
                exchange.getResponseBody().write(zip, 0, zip.length / 2);
                exchange.getResponseBody().flush();
                throw new RuntimeException("connection broken");
            } else if (range != null) {
                // Keeps the digits of "bytes=N-", so from is N.
                int from = Integer.parseInt(range.replaceAll("\\D", ""));
                // A 206 makes the client append rather than restart.
                exchange.sendResponseHeaders(206, zip.length - from);
                exchange.getResponseBody().write(zip, from, zip.length - from);
            } else {
                exchange.sendResponseHeaders(200, zip.length);
                exchange.getResponseBody().write(zip);
            }
            exchange.close();
        });
        server.start();

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = shadowOf(activity).getNextStartedService();
        // Builds the service from the intent the activity started, since Robolectric only records
        // that start.
        Robolectric.buildService(DownLoadService.class, started).create().startCommand(0, 1);
        // Collects the cmd extra of every "<package>_downloadTask" broadcast.
        activity.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                commands.add(intent.getStringExtra("cmd"));
            }
        }, new IntentFilter(activity.getPackageName() + "_downloadTask"));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void downloadsUnpacksAndRecordsBothLists() throws Exception {
        // Type 0 goes to the main table and type 1 to the recommended table.
        download(wallpaper(201, 0, "/a/wpone.zip"), wallpaper(202, 1, "/b/wptwo.zip"));
        waitFor(() -> "Wallpapers download success!".equals(ShadowToast.getTextOfLatestToast()));
        // Unpacking runs on ZipThreadPool, so its queue must drain before files are read.
        unzipsDone();

        assertEquals("wpone", read(Constant.ZIP_CACHE_DIR + "/wpone/data/wpone.txt"));
        assertEquals("wptwo", read(Constant.ZIP_CACHE_DIR + "/wptwo/data/wptwo.txt"));
        // Stored paths end with a slash.
        assertEquals(Constant.ZIP_CACHE_DIR + "/wpone/", path(WallpaperDbHelper.TABLE_WALLPAPER, 201));
        assertEquals(Constant.ZIP_CACHE_DIR + "/wptwo/", path(WallpaperDbHelper.TABLE_RECOMMEND, 202));
        assertTrue(commands.containsAll(Arrays.asList("start", "update", "succ")));
    }

    @Test
    public void missingFileIsRetriedThreeTimesThenFails() throws Exception {
        download(wallpaper(203, 0, "/missing/wpthree.zip"));
        waitFor(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));

        // One first request and three retries.
        assertEquals(4, requests.size());
        assertTrue(commands.contains("error"));
    }

    @Test
    public void brokenDownloadResumesFromTheSavedBytes() throws Exception {
        download(wallpaper(204, 0, "/partial/wpfour.zip"));
        waitFor(() -> "Wallpapers download success!".equals(ShadowToast.getTextOfLatestToast()));
        unzipsDone();

        int half = zip("wpfour.zip").length / 2;
        // The first request has no Range; the second asks from the first byte not yet saved, half
        // the zip's length.
        assertEquals(Arrays.asList("/partial/wpfour.zip null", "/partial/wpfour.zip bytes=" + half + "-"), requests);
        assertEquals("wpfour", read(Constant.ZIP_CACHE_DIR + "/wpfour/data/wpfour.txt"));
    }

    @Test
    public void secondListWhileDownloadingIsDownloadedToo() throws Exception {
        download(wallpaper(205, 0, "/a/wpfive.zip"), wallpaper(206, 0, "/slow/wpsix.zip"));
        // The first wallpaper is done while the slow one is still held by the server.
        waitFor(() -> commands.contains("succ"));
        download(wallpaper(207, 1, "/c/wpseven.zip"));
        // Delivers the second list while the first is still downloading.
        shadowOf(Looper.getMainLooper()).idle();
        slowServed.countDown();
        waitFor(() -> "Wallpapers download success!".equals(ShadowToast.getTextOfLatestToast()));
        unzipsDone();

        assertEquals(Constant.ZIP_CACHE_DIR + "/wpsix/", path(WallpaperDbHelper.TABLE_WALLPAPER, 206));
        assertEquals(Constant.ZIP_CACHE_DIR + "/wpseven/", path(WallpaperDbHelper.TABLE_RECOMMEND, 207));
    }

    private void download(WallpaperBean... wallpapers) {
        Intent intent = new Intent(activity.getPackageName() + "_download_list");
        intent.putExtra("list", new ArrayList<>(Arrays.asList(wallpapers)));
        activity.sendBroadcast(intent);
    }

    private WallpaperBean wallpaper(int id, int type, String path) throws Exception {
        WallpaperBean bean = new WallpaperBean();
        bean.setId(id);
        bean.setType(type);
        bean.setSize(zip("x").length);
        bean.setDownloadUrl("http://127.0.0.1:" + server.getAddress().getPort() + path);
        return bean;
    }

    /** A zip holding data/NAME.txt with the name, NAME being the file's name without ".zip". */
    private static byte[] zip(String fileName) throws java.io.IOException {
        String name = fileName.replace(".zip", "");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // The "data/" folder entry comes first, so Unzip makes the folder before writing the
            // file.
            zip.putNextEntry(new ZipEntry("data/"));
            zip.putNextEntry(new ZipEntry("data/" + name + ".txt"));
            zip.write(name.getBytes());
        }
        return bytes.toByteArray();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 20 s, running main-looper work each round so posted
        // callbacks and broadcasts are delivered.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void unzipsDone() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        // The pool has one thread, so the latch task runs only after every unzip queued before it.
        ZipThreadPool.getInstance().addTask(latch::countDown);
        assertTrue(latch.await(20, TimeUnit.SECONDS));
    }

    private String path(String table, int id) {
        // Throws when the row is missing, so a failed save shows as an error, not as null.
        return DatabaseUtils.stringForQuery(new WallpaperDbHelper(activity).getReadableDatabase(),
                "SELECT path FROM " + table + " WHERE id = ?", new String[]{String.valueOf(id)});
    }

    private static String read(String path) throws java.io.IOException {
        return new String(Files.readAllBytes(new File(path).toPath()));
    }
}
