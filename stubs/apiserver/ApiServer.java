// Stands in for the app's own API server (not reachable here): a small HTTP server on 127.0.0.1 that serves the config
// text file (its own API base URL), every endpoint HttpUtil calls (POST <base>/<method name>) and the files uploaded to it,
// doing the work in memory. Registering a user creates the chat account in the chat cloud stand-in (ChatCloud), as the
// real server does. Recharge is billing: it records the request and answers unpaid; only credit() raises a balance.
package apiserver;

import com.google.gson.Gson;
import com.netease.nimlib.cloud.ChatCloud;
import com.netease.nimlib.cloud.CloudAccount;
import com.netease.nimlib.cloud.CloudTeam;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Executors;

public class ApiServer {

    /** Registration and app settings the server hands out; tests may change them. */
    public static class Settings {
        public String isregitor = "1";
        public int ismustmobile = 0;
        public int isinvitecode = 0;
        public int issecret = 0;
        public int isavatar = 0;
        public String logininfo = "";
        public int istsbutton = 1;
        public String yshref = "";
        public String servicer = "";
        public String globalsign = "1";
        public int redpacket = 1;
        public String umappkey_android = "";
        public String lang = "en";
        public String allowdeletion = "1";
        public String chatnotify = "1";
        public String messageread = "1";
        /** "1" = a first start registers a guest account by itself, while registration (isregitor) is open. */
        public String autoLogin = "0";
        /** Whether users may add friends (checkaddfriend) and open moments (checkPyq). */
        public boolean addFriendOpen = true;
        public boolean momentsOpen = true;
        /** Credited to the wallet for each day signed in. */
        public BigDecimal signReward = new BigDecimal("0.10");
    }

    public static class User {
        public final int id;
        public final String account;
        public final String nimtoken;
        /** The app token of the user's last login (or of addUser). */
        public String token;
        String mobile = "";
        String password;
        String nickname;
        String avatar = "";
        int gender;
        String birthday = "";
        String bio = "";
        String cover = "";
        String question;
        String answer;
        String payPassword;
        BigDecimal balance = BigDecimal.ZERO.setScale(2);
        boolean deleted;
        final List<Map<String, Object>> devices = new ArrayList<>();
        final List<Map<String, Object>> bills = new ArrayList<>();
        final Set<String> signDays = new TreeSet<>();
        String signRemark = "";
        final List<Tag> tags = new ArrayList<>();

        User(int id, String account, String password, String nickname) {
            this.id = id;
            this.account = account;
            this.password = password;
            this.nickname = nickname;
            this.nimtoken = UUID.randomUUID().toString().replace("-", "");
        }

        public String chatAccount() {
            return String.valueOf(id);
        }
    }

    static class Tag {
        final int id;
        String name;
        /** Chat account to isfriend ("1" friend, "0" request pending). */
        final Map<Integer, String> members = new LinkedHashMap<>();

        Tag(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static class RedPacket {
        final String id;
        final User sender;
        final String type;
        final String to;
        final int count;
        final BigDecimal amount;
        final String words;
        final List<BigDecimal> shares = new ArrayList<>();
        final List<Map<String, Object>> claims = new ArrayList<>();

        RedPacket(String id, User sender, String type, String to, int count, BigDecimal amount, String words) {
            this.id = id;
            this.sender = sender;
            this.type = type;
            this.to = to;
            this.count = count;
            this.amount = amount;
            this.words = words;
        }
    }

    static class Post {
        final int id;
        final User user;
        final int type;
        final String content;
        final int visible;
        final List<String> pictures = new ArrayList<>();
        String cover;
        String video;
        final String createtime = now("yyyy-MM-dd HH:mm");
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Reply> replies = new ArrayList<>();

        Post(int id, User user, int type, String content, int visible) {
            this.id = id;
            this.user = user;
            this.type = type;
            this.content = content;
            this.visible = visible;
        }
    }

    static class Reply {
        final int id;
        final User user;
        final User to;
        final String content;

        Reply(int id, User user, User to, String content) {
            this.id = id;
            this.user = user;
            this.to = to;
            this.content = content;
        }
    }

    static class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** One request's fields and files. */
    static class Call {
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<Upload>> files = new HashMap<>();
        User user;
        String remote;

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        Upload file(String key) {
            List<Upload> list = files.get(key);
            return list == null || list.isEmpty() ? null : list.get(0);
        }
    }

    static final List<String> QUESTIONS = Collections.unmodifiableList(java.util.Arrays.asList(
            "What is your mother's name?", "What was the name of your first school?", "What city were you born in?",
            "What is your favourite food?", "What was the name of your first pet?"));

    public final Settings settings = new Settings();
    /** Recharge requests as received: account, type (0 Alipay, 1 WeChat), money, time. None is ever paid here. */
    public final List<Map<String, Object>> recharges = new ArrayList<>();
    /** Withdrawal requests: account, name, payee account, amount, qrcode URL. */
    public final List<Map<String, Object>> withdrawals = new ArrayList<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    private final String root;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, RedPacket> packets = new HashMap<>();
    private final List<Post> posts = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, int[]> teams = new HashMap<>();
    /** User ids are the chat accounts, and the chat cloud is one per process: ids go on across server instances. */
    private static int nextUser = 10001;
    private int nextId = 1;

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(2));
        // Told of each new team by the chat cloud, the server gives it its default settings: red packets allowed.
        ChatCloud.teamCreated = team -> setTeam(team.id, 1, 0, 1);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static ApiServer start() {
        try {
            ApiServer apiServer = new ApiServer();
            apiServer.server.start();
            return apiServer;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The config text file (for AppConfig.BASE_URL and BASE_URL2); its body is apiUrl(). */
    public String configUrl() {
        return root + "config/app-config.txt";
    }

    /** The API base URL (for AppConfig.HOST). */
    public String apiUrl() {
        return root + "api/";
    }

    // ----- for tests -----

    /** A user with a chat account, as if registered; its token is the app token of a login. */
    public synchronized User addUser(String account, String password, String nickname) {
        User user = createUser(account.toLowerCase(Locale.ROOT), password, nickname);
        user.token = newToken(user);
        return user;
    }

    /** What a paid recharge would do: raises the balance and books a recharge bill. */
    public synchronized void credit(String account, String amount) {
        User user = find(account);
        BigDecimal money = new BigDecimal(amount).setScale(2, RoundingMode.DOWN);
        user.balance = user.balance.add(money);
        bill(user, "0", money);
    }

    public synchronized void setPayPassword(String account, String payPassword) {
        find(account).payPassword = payPassword;
    }

    /** The user's pay password, or null while none is set. */
    public synchronized String payPassword(String account) {
        return find(account).payPassword;
    }

    public synchronized String balance(String account) {
        return find(account).balance.toPlainString();
    }

    /** The last code sent by SMS to this phone number, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** A team's settings: red packets allowed (isred, also written to the team's server extension), seconds between sends, text allowed. */
    public synchronized void setTeam(String teamId, int isred, int frequency, int canSendText) {
        teams.put(teamId, new int[]{isred, frequency, canSendText});
        CloudTeam team = ChatCloud.team(teamId);
        if (team != null) {
            team.extServer = "{\"isred\":" + isred + "}";
        }
    }

    /** A user by login name, phone number or chat account. */
    private User find(String key) {
        User byId = user(key);
        if (byId != null) {
            return byId;
        }
        for (User user : users.values()) {
            if (!user.deleted && (user.account.equalsIgnoreCase(key) || user.mobile.equals(key)
                    || user.chatAccount().equals(key))) {
                return user;
            }
        }
        return null;
    }

    // ----- HTTP -----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/config/app-config.txt")) {
                send(exchange, "text/plain; charset=utf-8", apiUrl().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                Upload upload;
                synchronized (this) {
                    upload = uploads.get(path.substring("/files/".length()));
                }
                if (upload == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    send(exchange, "application/octet-stream", upload.bytes);
                }
            } else if (path.startsWith("/api/")) {
                Call call = parse(exchange);
                String reply;
                synchronized (this) {
                    call.user = tokens.get(exchange.getRequestHeaders().getFirst("token"));
                    reply = dispatch(path.substring("/api/".length()), call);
                }
                if (reply == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    send(exchange, reply.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8",
                            reply.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Call parse(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.remote = exchange.getRemoteAddress().getAddress().getHostAddress();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(call, body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
        } else if (body.length > 0) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    call.params.put(java.net.URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            java.net.URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return call;
    }

    private static void parseMultipart(Call call, byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename == null) {
                call.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                call.files.computeIfAbsent(name, key -> new ArrayList<>()).add(new Upload(filename, content));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int at = headers.indexOf(key);
        return at < 0 ? null : headers.substring(at + key.length(), headers.indexOf('"', at + key.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ----- replies -----

    private String reply(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        if (data != null) {
            map.put("data", data);
        }
        return gson.toJson(map);
    }

    private String ok(String msg) {
        return reply(0, msg, null);
    }

    private String ok(Object data) {
        return reply(0, "", data);
    }

    private String fail(String msg) {
        return reply(1, msg, null);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    private String store(Upload upload) {
        String key = (nextId++) + "/" + upload.name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(key, upload);
        return root + "files/" + key;
    }

    private static BigDecimal money(String text) {
        try {
            BigDecimal value = new BigDecimal(text.trim());
            return value.scale() > 2 || value.signum() <= 0 ? null : value.setScale(2);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void bill(User user, String type, BigDecimal amount) {
        user.bills.add(0, map("createtime", now("yyyy-MM-dd HH:mm:ss"), "type", type, "amount", amount.toPlainString()));
    }

    private User createUser(String account, String password, String nickname) {
        User user = new User(nextUser++, account, password, nickname);
        users.put(user.id, user);
        ChatCloud.createAccount(user.chatAccount(), user.nimtoken, nickname);
        return user;
    }

    private String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        user.token = token;
        return token;
    }

    private Map<String, Object> login(User user) {
        return map("id", user.id, "account", user.account, "token", newToken(user), "nimtoken", user.nimtoken);
    }

    private User user(String id) {
        try {
            User user = users.get(Integer.valueOf(id.trim()));
            return user == null || user.deleted ? null : user;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private boolean isFriend(User user, User other) {
        CloudAccount account = ChatCloud.account(user.chatAccount());
        return account != null && account.friends.containsKey(other.chatAccount());
    }

    // ----- endpoints -----

    private String dispatch(String method, Call call) {
        switch (method) {
            case "otherSetting":
                return ok(map("istsbutton", settings.istsbutton, "yshref", settings.yshref, "servicer", settings.servicer,
                        "globalsign", settings.globalsign, "redpacket", settings.redpacket,
                        "umappkey_android", settings.umappkey_android, "lang", settings.lang,
                        "allowdeletion", settings.allowdeletion, "chatnotify", settings.chatnotify,
                        "messageread", settings.messageread, "autoLogin", settings.autoLogin));
            case "isMustMobile":
                return ok(map("logininfo", settings.logininfo, "isregitor", settings.isregitor,
                        "ismustmobile", settings.ismustmobile, "isinvitecode", settings.isinvitecode,
                        "issecret", settings.issecret, "isavatar", settings.isavatar));
            case "getOutIp":
                return call.remote;
            case "getQuestionList": {
                List<Object> list = new ArrayList<>();
                for (String question : QUESTIONS) {
                    list.add(map("question", question));
                }
                return ok(list);
            }
            case "userGenerateuser": {
                if (!"1".equals(settings.autoLogin) || !"1".equals(settings.isregitor)) {
                    return fail("Guest accounts are closed");
                }
                int id = nextUser;
                User user = createUser("guest" + id, UUID.randomUUID().toString(), "Guest " + id);
                return ok(login(user));
            }
            case "login": {
                User user = find(call.get("account").trim());
                if (user == null || !user.password.equals(call.get("password"))) {
                    return fail("Wrong account or password");
                }
                user.devices.add(0, map("telname", call.get("telname"), "systems", call.get("systems"),
                        "addtime", now("yyyy-MM-dd HH:mm:ss")));
                return ok(login(user));
            }
            case "getCode": {
                String mobile = call.get("mobile");
                if (mobile.isEmpty()) {
                    return fail("Enter a phone number");
                }
                smsCodes.put(mobile, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
                return ok("The code has been sent");
            }
            case "checkMobileAvailable":
                return find(call.get("mobile")) == null ? ok("") : fail("This phone number is already registered");
            case "checkUsernameAvailable":
                return find(call.get("account")) == null ? ok("") : fail("This account already exists");
            case "register":
            case "phoneRegister":
                return register(call, method.equals("phoneRegister"));
            case "getTeamSetting": {
                int[] team = teams.get(call.get("tid"));
                return ok(map("frequency", team == null ? 0 : team[1]));
            }
            case "getTeamStatusSendText": {
                int[] team = teams.get(call.get("tid"));
                return ok(map("canSendText", team == null ? 1 : team[2]));
            }
            default:
                if (call.user == null || call.user.deleted) {
                    return reply(401, "Please log in again", null);
                }
                return userCall(method, call, call.user);
        }
    }

    private String register(Call call, boolean byPhone) {
        if (!"1".equals(settings.isregitor)) {
            return fail("Registration is closed");
        }
        String account = (byPhone ? call.get("mobile") : call.get("account")).trim().toLowerCase(Locale.ROOT);
        if (byPhone != (settings.ismustmobile == 1)) {
            return fail(byPhone ? "Register with an account name" : "Register with a phone number");
        }
        if (account.isEmpty() || call.get("password").isEmpty()) {
            return fail("Enter an account and a password");
        }
        if (find(account) != null) {
            return fail("This account already exists");
        }
        if (byPhone && (call.get("mobilecode").isEmpty() || !call.get("mobilecode").equals(smsCodes.get(account)))) {
            return fail("Wrong verification code");
        }
        String invite = call.get("invitecode").trim();
        if (settings.isinvitecode == 1 && (invite.isEmpty() || user(invite) == null)) {
            return fail("Wrong invite code");
        }
        if (settings.issecret == 1 && (call.get("question").isEmpty() || call.get("answer").isEmpty())) {
            return fail("Choose a security question and answer it");
        }
        Upload avatar = call.file("avatar");
        if (settings.isavatar == 1 && avatar == null) {
            return fail("Choose an avatar");
        }
        String nickname = call.get("nickname").isEmpty() ? account : call.get("nickname");
        User user = createUser(account, call.get("password"), nickname);
        if (byPhone) {
            user.mobile = account;
            smsCodes.remove(account);
        }
        user.gender = Integer.parseInt(call.get("sex").isEmpty() ? "0" : call.get("sex"));
        if (!call.get("question").isEmpty()) {
            user.question = call.get("question");
            user.answer = call.get("answer");
        }
        if (avatar != null) {
            user.avatar = store(avatar);
            ChatCloud.updateUser(user.chatAccount(), null, user.avatar);
        }
        return ok("Registered");
    }

    private String userCall(String method, Call call, User me) {
        switch (method) {
            // ----- account safety -----
            case "getUserQuestion":
                return me.question == null ? fail("No security question set") : ok(map("question", me.question));
            case "setAnswer":
                if (me.question != null) {
                    return fail("A security question is already set");
                }
                if (call.get("question").isEmpty() || call.get("answer").isEmpty()) {
                    return fail("Choose a question and answer it");
                }
                me.question = call.get("question");
                me.answer = call.get("answer");
                return ok("Saved");
            case "modifyAnswer":
                if (me.question == null || !me.answer.equals(call.get("oldanswer"))) {
                    return fail("Wrong answer");
                }
                if (call.get("answer").isEmpty()) {
                    return fail("Enter the new answer");
                }
                me.question = call.get("question").isEmpty() ? me.question : call.get("question");
                me.answer = call.get("answer");
                return ok("Saved");
            case "userModifyPass":
                if (!me.password.equals(call.get("oldpassword"))) {
                    return fail("Wrong password");
                }
                if (call.get("password").isEmpty()) {
                    return fail("Enter the new password");
                }
                me.password = call.get("password");
                return ok("Password changed");
            case "getDeviceList":
                return ok(me.devices);
            case "userDel":
                me.deleted = true;
                tokens.values().removeIf(user -> user == me);
                return ok("Account deleted");
            // ----- wallet -----
            case "walletDetail":
                return reply(me.payPassword == null ? 2 : 0, me.payPassword == null ? "Set a pay password first" : "",
                        map("balance", me.balance.toPlainString()));
            case "recharge": {
                BigDecimal amount = money(call.get("money"));
                if (amount == null) {
                    return fail("Enter a valid amount");
                }
                recharges.add(map("account", me.chatAccount(), "type", call.get("type"), "money", amount.toPlainString(),
                        "time", now("yyyy-MM-dd HH:mm:ss")));
                return ok("Recharge order created; it is not paid yet");
            }
            case "withdraw": {
                BigDecimal amount = money(call.get("amount"));
                if (me.payPassword == null) {
                    return reply(2, "Set a pay password first", null);
                }
                if (!me.payPassword.equals(call.get("paypassword"))) {
                    return fail("Wrong pay password");
                }
                if (amount == null) {
                    return fail("Enter a valid amount");
                }
                if (amount.compareTo(me.balance) > 0) {
                    return fail("Not enough balance");
                }
                Upload qrcode = call.file("qrcode");
                me.balance = me.balance.subtract(amount);
                bill(me, "1", amount);
                withdrawals.add(map("account", me.chatAccount(), "name", call.get("name"), "payee", call.get("account"),
                        "amount", amount.toPlainString(), "qrcode", qrcode == null ? "" : store(qrcode)));
                return ok("Withdrawal requested");
            }
            case "getBillList":
                return ok(page(me.bills, call.get("page"), 20));
            case "setPass":
                if (me.payPassword != null) {
                    return fail("A pay password is already set");
                }
                if (!call.get("paypassword").matches("\\d{6}")) {
                    return fail("The pay password is 6 digits");
                }
                me.payPassword = call.get("paypassword");
                return ok("Pay password set");
            case "walletModifyPass":
                if (me.payPassword == null || !me.payPassword.equals(call.get("oldpaypassword"))) {
                    return fail("Wrong pay password");
                }
                if (!call.get("paypassword").matches("\\d{6}")) {
                    return fail("The pay password is 6 digits");
                }
                me.payPassword = call.get("paypassword");
                return ok("Pay password changed");
            case "resetPayPass":
                if (!me.password.equals(call.get("password"))) {
                    return fail("Wrong password");
                }
                me.payPassword = null;
                return ok("");
            // ----- red packets -----
            case "sendRedPacket":
                return sendRedPacket(call, me);
            case "giveRed":
                return giveRed(call, me);
            case "redDetail": {
                RedPacket packet = packets.get(call.get("redid"));
                if (packet == null) {
                    return fail("No such red packet");
                }
                return ok(map("redinfo", map("words", packet.words, "count", packet.count,
                        "amount", packet.amount.toPlainString()), "list", page(packet.claims, call.get("page"), 10)));
            }
            // ----- profiles -----
            case "getUserInfo": {
                User user = user(call.get("user_id"));
                if (user == null) {
                    return reply(0, "No such user", null);
                }
                return reply(1, "", map("nickname", user.nickname, "mobile", user.mobile, "sign", user.bio,
                        "gender", user.gender, "avatar", user.avatar));
            }
            case "userEdit":
                if (!me.chatAccount().equals(call.get("user_id"))) {
                    return reply(0, "You can only edit yourself", null);
                }
                me.avatar = call.get("avatar");
                me.nickname = call.get("nickname").isEmpty() ? me.nickname : call.get("nickname");
                me.gender = call.get("sex").isEmpty() ? me.gender : Integer.parseInt(call.get("sex"));
                me.birthday = call.get("birthday").isEmpty() ? me.birthday : call.get("birthday");
                me.bio = call.get("sign");
                ChatCloud.updateUser(me.chatAccount(), me.nickname, me.avatar);
                return reply(1, "Saved", null);
            case "getUserDetail": {
                User user = user(call.get("user_id"));
                return user == null ? fail("No such user") : ok(detail(me, user));
            }
            case "modifyNick":
                if (call.get("nickname").trim().isEmpty()) {
                    return fail("Enter a nickname");
                }
                me.nickname = call.get("nickname").trim();
                ChatCloud.updateUser(me.chatAccount(), me.nickname, null);
                return ok("Saved");
            case "modifySex":
                if (!call.get("sex").matches("[012]")) {
                    return fail("Choose a gender");
                }
                me.gender = Integer.parseInt(call.get("sex"));
                return ok("Saved");
            case "modifyAge":
                if (!call.get("birthday").matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
                    return fail("Choose a date");
                }
                me.birthday = call.get("birthday");
                return ok("Saved");
            case "modifyBio":
                me.bio = call.get("bio");
                return ok("Saved");
            case "modifyAvatar":
                if (call.get("avatar").isEmpty()) {
                    return fail("Choose an avatar");
                }
                me.avatar = call.get("avatar");
                ChatCloud.updateUser(me.chatAccount(), null, me.avatar);
                return ok("Saved");
            case "uploadImage": {
                Upload image = call.file("image");
                return image == null ? fail("Choose an image") : ok(map("image", store(image)));
            }
            // ----- friends and tags -----
            case "checkaddfriend":
                return settings.addFriendOpen ? ok("") : fail("Adding friends is closed");
            case "searchfriend": {
                String key = call.get("key").trim();
                User user = key.isEmpty() ? null : find(key);
                if (user == null) {
                    return fail("User not found");
                }
                return ok(map("uid", user.id, "username", user.account, "nickname", user.nickname,
                        "gender", user.gender, "birthday", user.birthday, "bio", user.bio, "avatar", user.avatar));
            }
            case "deleteFriend": {
                User friend = user(call.get("friend_id"));
                if (friend == null) {
                    return fail("No such user");
                }
                // the chat friendship is the app's to end, through the SDK's deleteFriend right after this answer
                for (Tag tag : me.tags) {
                    tag.members.remove(friend.id);
                }
                return ok("Deleted");
            }
            case "getGroupList": {
                List<Object> list = new ArrayList<>();
                for (Tag tag : me.tags) {
                    list.add(map("id", tag.id, "name", tag.name));
                }
                return ok(list);
            }
            case "setGroupTag":
                return setGroupTag(call, me);
            case "addTagUser":
            case "modifyTagUser": {
                Tag tag = tag(me, call.get("group_id"));
                User user = user(call.get("user_id"));
                if (tag == null || user == null) {
                    return fail("No such tag or user");
                }
                if (method.equals("addTagUser") && tag.members.containsKey(user.id)) {
                    return fail("Already in this tag");
                }
                for (Tag other : me.tags) {
                    other.members.remove(user.id);
                }
                tag.members.put(user.id, call.get("isfriend"));
                return ok("Saved");
            }
            case "getGroupWithUserList": {
                List<Object> list = new ArrayList<>();
                for (Tag tag : me.tags) {
                    List<Object> ids = new ArrayList<>();
                    for (Integer id : tag.members.keySet()) {
                        ids.add(map("user_id", id));
                    }
                    list.add(map("id", tag.id, "name", tag.name, "ids", ids));
                }
                return ok(list);
            }
            // ----- moments -----
            case "checkPyq":
                return settings.momentsOpen ? ok("") : fail("Moments are closed");
            case "getShareList":
                return ok(shareList(call, me));
            case "publishImageAndWord":
            case "publishVideo":
                return publish(call, me, method.equals("publishVideo"));
            case "deletePublish": {
                Post post = post(call.get("share_id"));
                if (post == null || post.user != me) {
                    return fail("You can only delete your own posts");
                }
                posts.remove(post);
                return ok("Deleted");
            }
            case "doLike": {
                Post post = post(call.get("share_id"));
                if (post == null) {
                    return fail("No such post");
                }
                boolean unliked = post.likes.remove(me.id);
                if (!unliked) {
                    post.likes.add(me.id);
                }
                return ok(map("ispraise", unliked ? 0 : 1));
            }
            case "doReply": {
                Post post = post(call.get("share_id"));
                if (post == null || call.get("content").trim().isEmpty()) {
                    return fail(post == null ? "No such post" : "Enter a reply");
                }
                Reply reply = new Reply(nextId++, me, user(call.get("fid")), call.get("content"));
                post.replies.add(reply);
                return ok(map("replyid", String.valueOf(reply.id)));
            }
            case "deleteReply":
                for (Post post : posts) {
                    for (Reply reply : post.replies) {
                        if (String.valueOf(reply.id).equals(call.get("reply_id"))) {
                            if (reply.user != me && post.user != me) {
                                return fail("You can only delete your own replies");
                            }
                            post.replies.remove(reply);
                            return ok("Deleted");
                        }
                    }
                }
                return fail("No such reply");
            case "setCover": {
                Upload cover = call.file("cover");
                if (cover == null) {
                    return fail("Choose an image");
                }
                me.cover = store(cover);
                return ok(map("cover", me.cover));
            }
            // ----- sign-in -----
            case "signInfo":
                return ok(map("lianxu", streak(me), "issign", me.signDays.contains(day(0)) ? "1" : "0",
                        "remark", me.signRemark));
            case "signMonthInfo": {
                List<Object> list = new ArrayList<>();
                String month = now("yyyy-M-");
                for (String day : me.signDays) {
                    String shown = shownDay(day);
                    if (shown.startsWith(month)) {
                        list.add(map("day", shown));
                    }
                }
                return ok(list);
            }
            case "toSign":
                if (me.payPassword == null) {
                    return reply(4, "Set a pay password first", null);
                }
                if (!me.signDays.add(day(0))) {
                    return fail("Already signed in today");
                }
                me.balance = me.balance.add(settings.signReward);
                bill(me, "6", settings.signReward);
                me.signRemark = "Signed in " + streak(me) + " days in a row: +" + settings.signReward.toPlainString();
                return ok("Signed in");
            // ----- reports and feedback -----
            case "report":
                if (call.get("content").trim().isEmpty()) {
                    return fail("Enter the content");
                }
                reports.add(map("account", me.chatAccount(), "content", call.get("content")));
                return ok("Report sent, thank you");
            case "feedback": {
                if (call.get("content").trim().isEmpty()) {
                    return fail("Enter the content");
                }
                List<String> images = new ArrayList<>();
                List<Upload> files = call.files.get("images");
                if (files != null) {
                    for (Upload file : files) {
                        images.add(store(file));
                    }
                }
                feedbacks.add(map("account", me.chatAccount(), "content", call.get("content"), "images", images));
                return ok("Feedback sent, thank you");
            }
            default:
                return null;
        }
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, String page, int size) {
        int number;
        try {
            number = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            number = 1;
        }
        int from = Math.min(all.size(), (number - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private String sendRedPacket(Call call, User me) {
        boolean team = "1".equals(call.get("type"));
        BigDecimal amount = money(call.get("amount"));
        int count;
        try {
            count = Integer.parseInt(call.get("count").trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (me.payPassword == null) {
            return reply(2, "Set a pay password first", null);
        }
        if (!me.payPassword.equals(call.get("paypassword"))) {
            return fail("Wrong pay password");
        }
        if (amount == null || count < 1 || (!team && (count != 1 || user(call.get("to")) == null))) {
            return fail("Enter a valid amount and count");
        }
        BigDecimal cents = amount.movePointRight(2);
        if (cents.compareTo(BigDecimal.valueOf(count)) < 0) {
            return fail("Each red packet needs at least 0.01");
        }
        boolean random = "1".equals(call.get("rand"));
        if (!random && cents.remainder(BigDecimal.valueOf(count)).signum() != 0) {
            return fail("The amount can't be split evenly");
        }
        if (amount.compareTo(me.balance) > 0) {
            return fail("Not enough balance");
        }
        RedPacket packet = new RedPacket(String.valueOf(50000 + nextId++), me, call.get("type"), call.get("to"), count,
                amount, call.get("words"));
        long left = cents.longValueExact();
        for (int i = count; i > 0; i--) {
            long share;
            if (i == 1) {
                share = left;
            } else if (random) {
                // At least one cent for each one still to come, at most twice the mean of what is left.
                long most = Math.max(1, Math.min(left - (i - 1), left * 2 / i));
                share = 1 + (long) (this.random.nextDouble() * most);
            } else {
                share = left / i;
            }
            packet.shares.add(BigDecimal.valueOf(share, 2));
            left -= share;
        }
        packets.put(packet.id, packet);
        me.balance = me.balance.subtract(amount);
        bill(me, team ? "3" : "2", amount);
        return ok(map("redid", packet.id, "words", packet.words));
    }

    private String giveRed(Call call, User me) {
        RedPacket packet = packets.get(call.get("redid"));
        if (packet == null) {
            return fail("No such red packet");
        }
        boolean team = "1".equals(packet.type);
        if (!team && !packet.to.equals(me.chatAccount())) {
            return fail("This red packet is not for you");
        }
        for (Map<String, Object> claim : packet.claims) {
            if (claim.get("user_id").equals(me.id)) {
                return fail("You have already opened this red packet");
            }
        }
        if (packet.claims.size() >= packet.count) {
            return fail("All red packets have been taken");
        }
        BigDecimal share = packet.shares.get(packet.claims.size());
        packet.claims.add(map("user_id", me.id, "nickname", me.nickname, "avatar", me.avatar,
                "amount", share.toPlainString(), "createtime", now("yyyy-MM-dd HH:mm:ss")));
        me.balance = me.balance.add(share);
        bill(me, "4", share);
        return ok("+" + share.toPlainString());
    }

    private Map<String, Object> detail(User me, User user) {
        List<String> album = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0 && album.size() < 4; i--) {
            Post post = posts.get(i);
            if (post.user == user && (post.visible == 1 || user == me)) {
                for (String picture : post.pictures) {
                    if (album.size() < 4) {
                        album.add(picture);
                    }
                }
            }
        }
        Map<String, Object> groupinfo = null;
        for (Tag tag : me.tags) {
            if (tag.members.containsKey(user.id)) {
                groupinfo = map("name", tag.name);
            }
        }
        return map("id", user.chatAccount(), "account", user.account, "nickname", user.nickname, "avatar", user.avatar,
                "gender", user.gender, "birthday", user.birthday, "bio", user.bio, "coverimg", user.cover,
                "userLastAlbum", album, "groupinfo", groupinfo);
    }

    private String setGroupTag(Call call, User me) {
        String name = call.get("name").trim();
        switch (call.get("type")) {
            case "add":
                if (name.isEmpty()) {
                    return fail("Enter a tag name");
                }
                for (Tag tag : me.tags) {
                    if (tag.name.equals(name)) {
                        return fail("This tag already exists");
                    }
                }
                me.tags.add(new Tag(nextId++, name));
                return ok("Added");
            case "edit": {
                Tag tag = tag(me, call.get("id"));
                if (tag == null || name.isEmpty()) {
                    return fail(tag == null ? "No such tag" : "Enter a tag name");
                }
                tag.name = name;
                return ok("Saved");
            }
            case "del": {
                Tag tag = tag(me, call.get("id"));
                if (tag == null) {
                    return fail("No such tag");
                }
                me.tags.remove(tag);
                return ok("Deleted");
            }
            default:
                return fail("Unknown operation");
        }
    }

    private static Tag tag(User me, String id) {
        for (Tag tag : me.tags) {
            if (String.valueOf(tag.id).equals(id.trim())) {
                return tag;
            }
        }
        return null;
    }

    private Post post(String id) {
        for (Post post : posts) {
            if (String.valueOf(post.id).equals(id.trim())) {
                return post;
            }
        }
        return null;
    }

    private String publish(Call call, User me, boolean video) {
        List<Upload> images = call.files.get("images");
        if (video ? call.file("video") == null || call.file("cover") == null : images == null) {
            return fail(video ? "Choose a video" : "Choose at least one image");
        }
        Post post = new Post(nextId++, me, video ? 1 : 0, call.get("content"), "0".equals(call.get("visible")) ? 0 : 1);
        if (video) {
            post.cover = store(call.file("cover"));
            post.video = store(call.file("video"));
        } else {
            for (Upload image : images) {
                post.pictures.add(store(image));
            }
        }
        posts.add(post);
        return ok("Published");
    }

    /** user_id "": my posts and my friends' public ones; else that user's (all of them when it is me, else the public ones). */
    private List<Object> shareList(Call call, User me) {
        String userId = call.get("user_id").trim();
        User only = userId.isEmpty() ? null : user(userId);
        List<Post> shown = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post post = posts.get(i);
            boolean mine = post.user == me;
            boolean wanted = only == null ? mine || isFriend(me, post.user) : post.user == only;
            if (wanted && (mine || post.visible == 1) && !post.user.deleted) {
                shown.add(post);
            }
        }
        if (!userId.isEmpty() && only == null) {
            shown.clear();
        }
        int number;
        try {
            number = Math.max(1, Integer.parseInt(call.get("page")));
        } catch (NumberFormatException e) {
            number = 1;
        }
        List<Object> list = new ArrayList<>();
        for (int i = (number - 1) * 10; i < Math.min(shown.size(), number * 10); i++) {
            Post post = shown.get(i);
            List<Object> pictures = new ArrayList<>();
            for (String picture : post.pictures) {
                pictures.add(map("originUrl", picture));
            }
            List<Object> likes = new ArrayList<>();
            for (Integer id : post.likes) {
                User user = users.get(id);
                likes.add(map("uid", id, "nickname", user.nickname, "headsmall", user.avatar));
            }
            List<Object> replies = new ArrayList<>();
            for (Reply reply : post.replies) {
                replies.add(map("id", reply.id, "uid", reply.user.id, "nickname", reply.user.nickname,
                        "headsmall", reply.user.avatar, "content", reply.content,
                        "fid", reply.to == null ? null : reply.to.id, "fnickname", reply.to == null ? "" : reply.to.nickname));
            }
            list.add(map("id", post.id, "issharetype", post.type, "user_id", post.user.id,
                    "nickname", post.user.nickname, "headsmall", post.user.avatar, "content", post.content,
                    "createtime", post.createtime, "ispraise", post.likes.contains(me.id) ? 1 : 0, "picture", pictures,
                    "video", post.type == 1 ? map("covervideo", post.cover, "videourl", post.video) : null,
                    "praiselist", likes, "replylist", replies));
        }
        return list;
    }

    /** A day as "yyyy-MM-dd" (sorts as text), daysAgo before today. */
    private static String day(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(calendar.getTime());
    }

    /** "yyyy-MM-dd" as the calendar wants it: "yyyy-M-d". */
    private static String shownDay(String day) {
        String[] parts = day.split("-");
        return parts[0] + "-" + Integer.parseInt(parts[1]) + "-" + Integer.parseInt(parts[2]);
    }

    /** Days signed in a row, up to today (or up to yesterday when today is not signed yet). */
    private static int streak(User user) {
        int start = user.signDays.contains(day(0)) ? 0 : 1;
        int days = 0;
        while (user.signDays.contains(day(start + days))) {
            days++;
        }
        return days;
    }
}
