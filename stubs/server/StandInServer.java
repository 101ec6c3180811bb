// Stand-in for the SDK server and the channel's login-notify server, on loopback.
package server;

import com.brplug.base64.Base64;
import com.brplug.okhttp3.*;
import com.bstsdk.usrcck.units.BstConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.Executors;

/**
 * Loopback HTTP server on an OS-chosen port; every reply has status 200 and a JSON body, with
 * exceptions as code 500 and unknown paths as 404. Login-notify issues a fresh sign key only for
 * the configured app id with brappid and uid set; handle_request replays the described request
 * through OkHttp, returning its body Base64-encoded.
 */
public class StandInServer {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final HttpServer mServer;
    public volatile String mSignKey;

    public StandInServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.start();
    }

    public String url() { return "http://127.0.0.1:" + mServer.getAddress().getPort(); }

    public void stop() { mServer.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        Scanner in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String answer;
        try {
            answer = answer(ex.getRequestURI().getPath(), in.hasNext() ? in.next() : "").toString();
        } catch (Exception e) {
            answer = "{\"code\":500,\"msg\":" + JSONObject.quote(e.toString()) + "}";
        }
        byte[] bytes = answer.getBytes("UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, String body) throws Exception {
        switch (path) {
            case "/hwy/login_notify":
                JSONObject req = new JSONObject(body);
                boolean ok = BstConfig.APP_ID.equals(req.optString("app_id")) && !req.optString("brappid").isEmpty() && !req.optString("uid").isEmpty();
                mSignKey = ok ? UUID.randomUUID().toString() : null;
                return new JSONObject().put("status", ok ? 1 : 0).putOpt("sign_k", mSignKey);
            case "/game/sdk/login":
                String account = HttpUrl.get("http://form/?" + body).queryParameter("account");
                return account == null || account.isEmpty() ? new JSONObject().put("code", 400).put("msg", "账号不能为空")
                        : new JSONObject().put("code", 200).put("data", new JSONObject().put("uid", account));
            case "/game/sdk/identify":
                return new JSONObject().put("code", 200);
            case "/handle_request":
                return new JSONObject().put("code", 200).put("data", new JSONObject().put("urlResData", Base64.encode(redirect(HttpUrl.get("http://form/?" + body)))));
        }
        return new JSONObject().put("code", 404);
    }

    /** Performs the request that the form names: its url, headers and data (Base64 of JSON) and type. */
    private String redirect(HttpUrl form) throws Exception {
        JSONObject headers = json(form.queryParameter("headers")), data = json(form.queryParameter("data"));
        HttpUrl target = HttpUrl.get(Base64.decode(form.queryParameter("url")));
        HttpUrl.Builder url = target.newBuilder();
        FormBody.Builder fields = new FormBody.Builder();
        Request.Builder request = new Request.Builder();
        for (Iterator<String> k = headers.keys(); k.hasNext(); ) {
            String name = k.next();
            request.header(name, headers.getString(name));
        }
        for (Iterator<String> k = data.keys(); k.hasNext(); ) {
            String name = k.next();
            url.addQueryParameter(name, data.getString(name));
            fields.add(name, data.getString(name));
        }
        String type = form.queryParameter("type");
        // get puts data in the query; postJson sends JSON, other types a form.
        if ("get".equals(type)) {
            request.url(url.build());
        } else {
            request.url(target).post("postJson".equals(type)
                    ? RequestBody.create(MediaType.get("application/json; charset=utf-8"), data.toString()) : fields.build());
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    private static JSONObject json(String base64) throws Exception {
        String text = Base64.decode(base64);
        return new JSONObject(text.isEmpty() ? "{}" : text);
    }
}
