/*
 * Tests a network executor wired through RpcServiceProxy. setUp installs a log callback and a net
 * client factory whose OkHttp client has one interceptor. That interceptor records each outgoing
 * request, can block it on a latch, can fail it on request, and tags every response with an
 * X-TT-LOGID header numbered by request count. The tests call net.a both synchronously and with a
 * callback, then check the sent requests, the bodies and the log lines.
 */
package com.bytedance.sdk.djx.proguard3.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bytedance.idl.api.RpcServiceProxy;
import com.bytedance.sdk.djx.net.k3.OkHttpClient;
import com.bytedance.sdk.djx.proguard3.d.f;
import com.bytedance.sdk.djx.proguard3.d.h;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The drama SDK's network executor, and README's example: the test does the SDK's part (client,
 * log callback, requests).
 */
@RunWith(RobolectricTestRunner.class)
public class NetExecutorTest {
    /**
     * Synchronized because log lines arrive from whichever thread finishes a call, while
     * assertions read from the test thread.
     */
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /**
     * Start times passed to the log callback. The first test expects every one to be positive.
     */
    private final List<Long> starts = Collections.synchronizedList(new ArrayList<>());
    /**
     * Kept in send order. Its size numbers the logid header, so the first request gets log-1 and
     * the second log-2.
     */
    private final List<okhttp3.Request> sent = Collections.synchronizedList(new ArrayList<>());
    /**
     * Released once, in the cancel test. With hold set, the interceptor waits at most 5 seconds on
     * it, so a stuck call fails instead of hanging the run.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Set only by the cancel test, before its request starts, so the interceptor sees it when the
     * call runs.
     */
    private boolean hold;
    /**
     * JUnit makes a new instance per test method, so each test gets its own executor, lists and
     * gate.
     */
    private final a net = new a(new com.bytedance.rpc.c());

    @Before
    public void installClientAndLog() {
        RpcServiceProxy.getInstance().setLogCallback((path, start, recvStart, success, method, logid) -> {
            starts.add(start);
            log.add(method + " " + path + " success=" + success + " logid=" + logid);
        });
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request());
            // Blocking before proceed keeps the call in flight after it has been recorded. This
            // lets the cancel test act on a request that is sent but not yet answered.
            if (hold) {
                try {
                    gate.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            // An X-Fail header makes the interceptor throw before any network I/O, giving a fixed
            // failure with the message "refused".
            if (chain.request().header("X-Fail") != null) throw new IOException("refused");
            // The logid seen by callers and by the log callback comes from here: the nth recorded
            // request gets "log-n".
            return chain.proceed(chain.request()).newBuilder().header("X-TT-LOGID", "log-" + sent.size()).build();
        }).build();
        // Every wrapper the factory returns wraps the same OkHttp client, so the interceptor sees
        // all traffic.
        RpcServiceProxy.getInstance().setNetClient(() -> new OkHttpClient(client));
    }

    /**
     * A null body gives an empty part list, as used for GETs. Otherwise the body becomes one
     * form-encoded part holding its UTF-8 bytes. Every request carries an X-Client header.
     */
    private static f request(int id, String url, Map<String, String> query, String method, String body) {
        List<Object> parts = body == null ? List.of() : List.of(new com.bytedance.rpc.serialize.c(
                "application/x-www-form-urlencoded", body.getBytes(StandardCharsets.UTF_8)));
        return new f(id, url, new com.bytedance.rpc.d.a(query, parts), method, Map.of("X-Client", "adtest"));
    }

    @Test
    public void syncGetJoinsQueryAndAsyncPostSendsBody() throws Exception {
        // The query map is expected to be appended after the URL's existing empty token parameter
        // with "&", giving "?token=&id=1".
        h get = net.a(request(1, "https://app.drama.example/getVideosinfo?token=", Map.of("id", "1"), "GET", null));
        String answer;
        // Closing the body matters here: the final assertion of this test expects closing to
        // produce a logged start time.
        try (c body = get.body()) {
            answer = body.string();
        }
        System.out.println("GET " + get.code() + " " + answer);
        assertEquals(200, get.code());
        assertTrue(answer, answer.contains("\"result\":1000"));
        assertEquals("https://app.drama.example/getVideosinfo?token=&id=1", sent.get(0).url().toString());
        assertEquals("adtest", sent.get(0).header("X-Client"));
        assertEquals("log-1", get.headers().get("X-TT-LOGID"));

        AtomicReference<String> posted = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // The method is passed in lower case, and the request that reaches the interceptor is
        // expected to say "POST".
        net.a(request(2, "https://api.service.example/apiLogin", Map.of(), "post", "phone=13900000001&pwd=123456"),
                new com.bytedance.sdk.djx.proguard3.d.a() {
                    @Override
                    public void a(h response) {
                        try (c body = response.body()) {
                            posted.set(body.string());
                        } catch (IOException e) {
                            posted.set(e.toString());
                        }
                        done.countDown();
                    }

                    @Override
                    public void a(Exception e) {
                        posted.set(e.toString());
                        done.countDown();
                    }
                });
        // The callback arrives off the test thread. The latch and the AtomicReference carry its
        // result back, with a 10-second limit.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        System.out.println("POST " + posted.get());
        assertEquals("POST", sent.get(1).method());
        assertTrue(posted.get(), posted.get().contains("\"result\":1001"));
        System.out.println(log);
        // Log lines are expected to hold the upper-case method and only the path, without host or
        // query, with logids in send order.
        assertEquals(List.of("GET /getVideosinfo success=true logid=log-1",
                "POST /apiLogin success=true logid=log-2"), log);
        assertTrue("closing the body logs the start time: " + starts, starts.stream().allMatch(s -> s > 0));
    }

    @Test
    public void cancelByIdAndFailuresReachTheCallerAndTheLog() throws Exception {
        // Set before the request so the interceptor blocks once it has recorded the call.
        hold = true;
        AtomicReference<Exception> failure = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        net.a(request(3, "http://app.dramahub.example/getVideos", Map.of("pid", "0"), "GET", null),
                new com.bytedance.sdk.djx.proguard3.d.a() {
                    @Override
                    public void a(h response) {
                        done.countDown();
                    }

                    @Override
                    public void a(Exception e) {
                        failure.set(e);
                        done.countDown();
                    }
                });
        while (sent.isEmpty()) Thread.sleep(5);
        // Cancels by the id 3 given to request. The gate is then released so the interceptor
        // returns, and the call is expected to end in onError with an IOException.
        net.a(3);
        gate.countDown();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(String.valueOf(failure.get()), failure.get() instanceof IOException);
        for (int i = 0; i < 500 && log.isEmpty(); i++) Thread.sleep(10); // logged after the callback

        // Built directly with no query and an X-Fail header, so the interceptor refuses it.
        f broken = new f(4, "http://app.dramahub.example/getVideos", new com.bytedance.rpc.d.a(Map.of(), List.of()),
                "GET", Map.of("X-Fail", "1"));
        try {
            // A synchronous failure is expected to surface as the interceptor's IOException,
            // thrown to the caller.
            net.a(broken);
            fail("sync failure must be rethrown");
        } catch (IOException expected) {
            assertEquals("refused", expected.getMessage());
        }
        // Both failures are expected to log success=false with an empty logid, since no response
        // header was ever produced.
        assertEquals(List.of("GET /getVideos success=false logid=", "GET /getVideos success=false logid="), log);
    }
}
