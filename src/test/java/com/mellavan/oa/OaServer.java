package com.mellavan.oa;

import android.app.Application;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mellavan.oa.http.HttpManager;
import com.mellavan.oa.http.OACache;
import com.mellavan.oa.utils.SPUtil;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * A MockWebServer that answers by path, with the oa.server setting pointed at it while a test runs
 * (a JUnit rule).
 */
public class OaServer extends Dispatcher implements TestRule {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final Map<String, Integer> codes = new ConcurrentHashMap<>();
    private final Map<String, String> bodyReplies = new ConcurrentHashMap<>();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Override
    public Statement apply(final Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                start();
                try {
                    base.evaluate();
                } finally {
                    System.clearProperty("oa.server");
                    server.shutdown();
                }
            }
        };
    }

    private void start() throws Exception {
        server.setDispatcher(this);
        server.start();
        System.setProperty("oa.server", server.url("/").toString());
        // SPUtil keeps the preferences of the first test's application in a static field
        java.lang.reflect.Field instance = SPUtil.class.getDeclaredField("spUtil");
        instance.setAccessible(true);
        instance.set(null, null);
        // ButterKnife's click debounce is static and is re-armed by a runnable a previous test's
        // looper may have dropped
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.getInstance(app);
        HttpManager.initOkGo(app);
        OACache.clearToken();
    }

    /**
     * Answers the path (or the path with its query, when the query is given) with the JSON.
     */
    public OaServer reply(String path, String json) {
        replies.put(path, json);
        return this;
    }

    /**
     * Answers the path with the JSON when the request body holds the given text (a form field).
     */
    public OaServer reply(String path, String bodyPart, String json) {
        bodyReplies.put(path + "\n" + bodyPart, json);
        return this;
    }

    /**
     * Answers the path with the HTTP status, or drops the connection for 0.
     */
    public OaServer fail(String path, int code) {
        codes.put(path, code);
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        String path = request.getPath().split("\\?")[0];
        if (codes.containsKey(path)) {
            return codes.get(path) == 0 ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
                    : new MockResponse().setResponseCode(codes.get(path));
        }
        String body = request.getBody().clone().readUtf8();
        for (Map.Entry<String, String> entry : bodyReplies.entrySet()) {
            String[] key = entry.getKey().split("\n", 2);
            if (key[0].equals(path) && body.contains(key[1])) {
                return new MockResponse().setBody(entry.getValue());
            }
        }
        String json = replies.containsKey(request.getPath()) ? replies.get(request.getPath()) : replies.get(path);
        return json == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(json);
    }

    /**
     * The last request to the path, waiting for it to arrive.
     */
    public RecordedRequest last(final String path) throws Exception {
        final RecordedRequest[] found = new RecordedRequest[1];
        Waits.until(() -> {
            for (RecordedRequest request : requests) {
                if (request.getPath().split("\\?")[0].equals(path)) found[0] = request;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Lays the list out 480 pixels wide and the given height tall, so that its rows exist.
     */
    public static void layout(View list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
    }

    /**
     * The text of a TextView in the row at the adapter position.
     */
    public static String text(RecyclerView list, int adapterPosition, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(adapterPosition).itemView.findViewById(id)).getText().toString();
    }

    /**
     * A single tap on the row at the adapter position, as a finger gives it.
     */
    public static void tap(RecyclerView recyclerView, int adapterPosition) {
        tap(recyclerView, recyclerView.findViewHolderForAdapterPosition(adapterPosition).itemView);
    }

    /**
     * A single tap where the row is laid out.
     */
    public static void tap(RecyclerView recyclerView, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
