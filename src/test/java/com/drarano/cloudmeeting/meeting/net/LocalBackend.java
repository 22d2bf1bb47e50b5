/*
 * Runs the backend server as a separate java process on a free loopback port, points MeetingApi at
 * it through a system property, and drives it from tests. start() launches one shared server per
 * JVM. startServer() does the launch, waits until the process logs that it is listening, and
 * records the process and its log file in system properties keyed by the server URL. setType()
 * writes console commands to that process and lastCode() reads sent codes back from its log.
 * login() chains the server-time, send-code and validate calls, with Reply and await() pumping the
 * main looper until each callback has run.
 */
package com.drarano.cloudmeeting.meeting.net;

import android.os.Looper;

import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.ServerTimeBean;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;

import org.json.JSONObject;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试用：以子进程启动本地后台 stubs/server/BackendServer.java（每个 JVM 一次），并让 MeetingApi 指向它
 */
public final class LocalBackend {

    /**
     * Key prefixes for JVM-wide system properties; the server URL is appended to each, so every
     * started server gets its own log path and process entry.
     */
    private static final String LOG_PROPERTY = "cloudmeeting.api.log ";
    private static final String PROCESS_PROPERTY = "cloudmeeting.api.process "; // 各沙箱类加载器共用的系统属性中保存子进程

    private LocalBackend() {
    }

    /**
     * Synchronized and guarded by the base-URL property, so only the first call launches a server
     * and every later call, from any test class, reuses it.
     */
    public static synchronized void start() throws Exception {
        if (System.getProperty(MeetingApi.BASE_URL_PROPERTY) == null) {
            System.setProperty(MeetingApi.BASE_URL_PROPERTY, startServer());
        }
    }

    /** 另起一个后台子进程，settings 为它的 -D 设置（如 -Dcloudmeeting.ads=...），返回其地址 */
    public static String startServer(String... settings) throws Exception {
        // Port 0 makes the OS choose a free port; the socket is closed again before the child
        // starts so the child can bind that port.
        int port;
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        File log = File.createTempFile("backend", ".log");
        log.deleteOnExit();
        // Settings stay first so they are JVM options of the child; index 0 then gets the running
        // JRE's java binary, and the source file and port go last: java [settings] file port.
        List<String> command = new ArrayList<>(Arrays.asList(settings));
        command.add(0, new File(System.getProperty("java.home"), "bin/java").getPath());
        command.addAll(Arrays.asList("stubs/server/BackendServer.java", String.valueOf(port)));
        // stdout and stderr share one temp log, which serves both for the readiness check and
        // later for reading verification codes.
        final Process server = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Rereads the whole log every 100 ms, up to 600 times (about 60 s), until it contains
        // "listening"; a child that dies first fails with its log text, while a timeout just ends
        // the loop and the URL is still returned.
        for (int i = 0; i < 600 && !new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("listening"); i++) {
            if (!server.isAlive()) throw new IllegalStateException("backend did not start: " + new String(Files.readAllBytes(log.toPath())));
            Thread.sleep(100);
        }
        String url = "http://127.0.0.1:" + port + "/";
        // put is used because setProperty only accepts strings and the Process object itself is
        // needed by setType.
        System.getProperties().put(PROCESS_PROPERTY + url, server);
        System.setProperty(LOG_PROPERTY + url, log.getPath());
        return url;
    }

    /** 像后台管理员一样在服务端控制台设置账号版本（企业版 "0"/"1"/"4"），有效 days 天 */
    public static void setType(String account, String type, int days) throws Exception {
        // Finds the process of the server MeetingApi currently points at; a URL with no recorded
        // process gives null here, and the write throws.
        String url = System.getProperty(MeetingApi.BASE_URL_PROPERTY);
        Process server = (Process) System.getProperties().get(PROCESS_PROPERTY + url);
        server.getOutputStream().write(("type " + account + " " + type + " " + days + "\n").getBytes(StandardCharsets.UTF_8));
        server.getOutputStream().flush();
        String done = "account " + account + " type " + type + " ";
        // Waits up to 500 × 10 ms for the server to log the confirmation line "account <account>
        // type <type> ", and returns without error if it never appears.
        for (int i = 0; i < 500 && Files.readAllLines(new File(System.getProperty(LOG_PROPERTY + url)).toPath()).stream().noneMatch(l -> l.startsWith(done)); i++) {
            Thread.sleep(10);
        }
    }

    /** 服务端日志里最近一次发给该手机号、该用途的验证码 */
    public static String lastCode(String purpose, String phone) throws Exception {
        List<String> lines = Files.readAllLines(new File(System.getProperty(LOG_PROPERTY + System.getProperty(MeetingApi.BASE_URL_PROPERTY))).toPath(), StandardCharsets.UTF_8);
        String prefix = "verification code " + purpose + " " + phone + " ";
        // Scans from the last line back, so when a phone was sent several codes the newest one
        // wins; the code is the rest of the line after the prefix, trimmed.
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(prefix)) return lines.get(i).substring(prefix.length()).trim();
        }
        throw new AssertionError("no code sent to " + phone);
    }

    /** 运行主线程消息（回调在主线程），直到 result 返回非 null */
    public static <T> T await(Callable<T> result) throws Exception {
        // Each round runs queued main-looper tasks, where the API callbacks are delivered, then
        // polls result; 1000 rounds with 10 ms sleeps give roughly 10 s before failing.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = result.call();
            if (t != null) return t;
            Thread.sleep(10);
        }
        throw new AssertionError("no reply from the backend");
    }

    /** 记录一次调用的结果 */
    public static class Reply<T extends BaseBean> implements ApiCallback<T> {
        /**
         * bean is filled by onSuccess, and code, msg and addData by onError; code stays null until
         * an error arrives.
         */
        public T bean;
        public Integer code;
        public String msg;
        public JSONObject addData;

        @Override
        public void onSuccess(T t) {
            bean = t;
        }

        @Override
        public void onError(int code, String errMessage, JSONObject data) {
            this.code = code;
            msg = errMessage;
            addData = data;
        }

        public T get() throws Exception {
            // Waits until either callback has run, then fails with the error code and message if
            // it was onError, so get() only ever returns a success.
            await(() -> bean != null || code != null ? this : null);
            if (bean == null) throw new AssertionError("error " + code + " " + msg);
            return bean;
        }
    }

    public static String newPhone() {
        // "139" followed by a random number from 10000000 to 99999999, giving an 11-digit phone
        // that is usually new to the server.
        return "139" + (10000000 + new Random().nextInt(90000000));
    }

    /** 像登录页一样用手机验证码登录（验证码从服务端日志读取） */
    public static User login(String phone) throws Exception {
        // The server-time reply supplies the timestamp and nounce that sendLoginCode must send
        // back; the code itself comes from the server log, and validateLogin with purpose "login"
        // returns the user.
        Reply<ServerTimeBean> time = new Reply<>();
        MeetingApi.getInstance().getServerTime(phone, time);
        ServerTimeBean.DataBean t = time.get().data;
        Reply<CommonBean> sent = new Reply<>();
        MeetingApi.getInstance().sendLoginCode(phone, "86", t.timestamp, t.nounce, sent);
        sent.get();
        Reply<UserInfoBean> login = new Reply<>();
        MeetingApi.getInstance().validateLogin("login", phone, "86", lastCode("login", phone), "127.0.0.1", login);
        return login.get().data;
    }
}
