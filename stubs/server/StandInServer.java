// Stand-in for the SDK server and the channel's login-notify server, on loopback.
package server;

import com.brplug.okhttp3.HttpUrl;
import com.bstsdk.usrcck.units.BstConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.UUID;

public class StandInServer {
    private final HttpServer mServer;
    public volatile String mSignKey;

    public StandInServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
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
        }
        return new JSONObject().put("code", 404);
    }
}
