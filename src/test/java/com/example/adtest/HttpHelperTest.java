/*
 * Calls HttpHelper against the app's endpoints and checks that each request ends in exactly one
 * callback on the main thread. It covers a plain GET, a GET parsed into DJListResponseBean, a form
 * POST, and three kinds of failure. Got records what arrives, and its await pumps the main looper
 * through Await.
 */
package com.example.adtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.example.adtest.response.DJListResponseBean;
import com.example.adtest.util.HttpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
    static final String HOST = "http://app.dramahub.example";

    /** Records onSuccess values and onError exceptions, each only if delivered on the main thread. */
    static class Got<T> implements HttpHelper.HttpCallback<T> {
        final List<Object> all = new ArrayList<>();
        T value;

        private void add(Object o) {
            // Asserting inside the callback makes a delivery on any other thread fail the test.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            all.add(o);
        }

        /**
         * value is set only on success, so it stays null after onError.
         */
        public void onSuccess(T r) { value = r; add(r); }
        public void onError(Exception e) { add(e); }

        Got<T> await() {
            Await.until("callback", () -> !all.isEmpty());
            return this;
        }
    }

    @Test
    public void getTypedGetAndFormPostAnswerOnMainThread() {
        Got<String> plain = new Got<>();
        HttpHelper.get(HOST + "/getVideos?token=&pid=0", plain);
        assertTrue(plain.await().value.contains("总裁的契约新娘"));

        Got<DJListResponseBean> typed = new Got<>();
        // pid 3 is expected to parse with result 1000, four categories and two videos, the first
        // one being the titled entry checked below.
        HttpHelper.get(HOST + "/getVideos?token=&pid=3", DJListResponseBean.class, typed);
        DJListResponseBean list = typed.await().value;
        assertEquals(1000, list.result);
        assertEquals(4, list.categories.size());
        assertEquals("迷雾古宅", list.videos.get(0).title);
        assertEquals(2, list.videos.size());

        Got<String> post = new Got<>();
        HttpHelper.postForm("https://app.drama.example/searchVideos", Collections.singletonMap("keywords", "古宅"), post);
        // The POST answer is parsed as JSON, and one video is expected for the keyword.
        assertEquals(1, JSON.parseObject(post.await().value).getJSONArray("videos").size());
    }

    @Test
    public void notFoundUnparsableAndBadUrlCallOnError() {
        Got<String> missing = new Got<>();
        // Three failure paths: a 404 fails the status check, an HTML page fails JSON parsing, and
        // a malformed URL is rejected before anything is sent.
        HttpHelper.get(HOST + "/nothing", missing);
        Got<DJListResponseBean> html = new Got<>();
        HttpHelper.get(HOST + "/shop.html", DJListResponseBean.class, html);
        Got<String> bad = new Got<>();
        HttpHelper.postForm("not a url", Collections.emptyMap(), bad);
        // All three are started before any waiting. Each must hold exactly one entry, an
        // Exception, so no success was delivered alongside the error.
        for (Got<?> g : new Got<?>[]{missing.await(), html.await(), bad.await()}) {
            assertEquals(1, g.all.size());
            assertTrue(g.all.get(0) instanceof Exception);
        }
    }
}
