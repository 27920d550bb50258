/*
 * A stand-in for the proxy server that can't be had: users, statuses, direct messages,
 * favourites, friendships and blocks kept in memory, loaded at start from stubs/seed.txt, and
 * every call of the client answered from that data. Localhost only; plain or proxy-style
 * (absolute URL) requests, HTTP/1.0, one reply a connection.
 */
package server;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.Vector;
import java.util.function.Predicate;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import unnamed.Json;
import unnamed.TeaCipher;

public final class ProxyServer {
    private static final int PAGE = 10;

    private static final class User {
        String screenName, password, name, location, description;
        final Set<String> friends = new TreeSet<String>();
        final Set<String> blocked = new HashSet<String>();
        final Set<Long> favorites = new HashSet<Long>();
    }

    /** A status, or a direct message when 'to' is set. */
    private static final class Message {
        long id, date;
        String user, to, text;
        boolean archived, read;
    }

    private static final class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<String, User> users = new HashMap<String, User>();
    private final Map<Long, Message> byId = new HashMap<Long, Message>();
    private final List<Message> statuses = new ArrayList<Message>();
    private final List<Message> messages = new ArrayList<Message>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final ServerSocket server;
    private long nextId = 1;

    public ProxyServer(String seedPath, int port) throws IOException {
        load(seedPath);
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void start() {
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    new Thread(() -> handle(client)).start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "ProxyServer");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        ProxyServer proxy = new ProxyServer(args.length > 0 ? args[0] : "stubs/seed.txt",
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        proxy.start();
        System.out.println("ProxyServer listening on http://localhost:" + proxy.getPort() + "/");
        Thread.currentThread().join();
    }

    private void load(String seedPath) throws IOException {
        long now = System.currentTimeMillis();
        for (String line : Files.readAllLines(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            if (line.trim().length() == 0 || line.startsWith("#"))
                continue;
            String kind = line.substring(0, Math.max(0, line.indexOf('|')));
            if (kind.equals("user")) {
                String[] f = line.split("\\|", 6);
                User u = new User();
                u.screenName = f[1];
                u.password = f[2];
                u.name = f[3];
                u.location = f[4];
                u.description = f[5];
                users.put(u.screenName, u);
            } else if (kind.equals("status") || kind.equals("dm")) {
                boolean dm = kind.equals("dm");
                String[] f = line.split("\\|", dm ? 6 : 5);
                Message m = new Message();
                m.id = Long.parseLong(f[1]);
                m.user = f[2];
                m.to = dm ? f[3] : null;
                m.date = now - Long.parseLong(f[dm ? 4 : 3]) * 60000L;
                m.text = f[dm ? 5 : 4];
                add(m);
            } else {
                String[] f = line.split("\\|");
                User u = users.get(f[1]);
                if (kind.equals("follow"))
                    u.friends.add(f[2]);
                else if (kind.equals("block"))
                    u.blocked.add(f[2]);
                else if (kind.equals("fav"))
                    u.favorites.add(Long.valueOf(f[2]));
                else
                    throw new IOException("Bad seed line: " + line);
            }
        }
        statuses.sort((a, b) -> Long.compare(a.date, b.date));
        messages.sort((a, b) -> Long.compare(a.date, b.date));
    }

    private void add(Message m) {
        (m.to == null ? statuses : messages).add(m);
        byId.put(m.id, m);
        nextId = Math.max(nextId, m.id + 1);
    }

    private void handle(Socket client) {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String requestLine = readLine(in), line;
            Map<String, String> headers = new HashMap<String, String>();
            while ((line = readLine(in)) != null && line.length() > 0) {
                int colon = line.indexOf(':');
                if (colon > 0)
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            String length = headers.get("content-length");
            byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
            new DataInputStream(in).readFully(body);
            if (requestLine == null)
                return;
            int code = 200;
            StringBuilder extra = new StringBuilder();
            byte[] out;
            String type = "text/plain; charset=utf-8";
            try {
                Object reply = answer(requestLine.split(" "), headers, new String(body, "ISO-8859-1"), extra);
                if (reply instanceof byte[]) {
                    out = (byte[]) reply;
                    type = "image/png";
                } else {
                    out = Json.toJson(reply).getBytes("UTF-8");
                }
                String accept = headers.get("accept-encoding");
                if (accept != null && accept.indexOf("gzip") >= 0) {
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    GZIPOutputStream gzip = new GZIPOutputStream(zipped);
                    gzip.write(out);
                    gzip.close();
                    extra.append("Content-Encoding: gzip\r\nX-Original-Length: ").append(out.length).append("\r\n");
                    out = zipped.toByteArray();
                }
            } catch (Failure failure) {
                code = failure.code;
                extra.setLength(0);
                out = (failure.getMessage() + "\n").getBytes("UTF-8");
            }
            String reason = code == 200 ? "OK" : code == 400 ? "Bad Request" : code == 401 ? "Unauthorized"
                    : code == 403 ? "Forbidden" : "Not Found";
            OutputStream os = client.getOutputStream();
            os.write(("HTTP/1.0 " + code + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                    + out.length + "\r\n" + extra + "\r\n").getBytes("ISO-8859-1"));
            os.write(out);
            os.flush();
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                client.close();
            } catch (IOException e) {
            }
        }
    }

    /** Reads the call, its parameters and session from the request, logs in and makes the reply. */
    private Object answer(String[] request, Map<String, String> headers, String body, StringBuilder extra)
            throws Failure, IOException {
        if (request.length < 2)
            throw new Failure(400, "Bad request line");
        String target = request[1];
        String host = headers.get("host");
        if (target.startsWith("http://")) {
            int slash = target.indexOf('/', 7);
            host = target.substring(7, slash < 0 ? target.length() : slash);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        String session = null;
        if (headers.get("cookie") != null)
            for (String cookie : headers.get("cookie").split(";"))
                if (cookie.trim().startsWith("JSESSIONID="))
                    session = cookie.trim().substring(11);
        int js = target.indexOf(";jsessionid=");
        if (js >= 0) {
            int end = js + 12;
            while (end < target.length() && "?&".indexOf(target.charAt(end)) < 0)
                end++;
            session = target.substring(js + 12, end);
            target = target.substring(0, js) + target.substring(end);
        }
        int mark = target.indexOf('?');
        Map<String, String> params = new HashMap<String, String>();
        parseForm(mark < 0 ? "" : target.substring(mark + 1), params);
        if (request[0].equals("POST"))
            parseForm(body, params);
        String path = mark < 0 ? target : target.substring(0, mark);
        String name = path.startsWith("/json/") && path.endsWith(".do") ? path.substring(6, path.length() - 3) : path;
        synchronized (this) {
            User me = null;
            if (!name.equals("install") && !name.equals("avatar")) {
                me = users.get(params.get("un"));
                if (me == null || !TeaCipher.encrypt(me.password).equals(params.get("pws")))
                    throw new Failure(401, "Wrong user name or password");
                if (name.equals("logout")) {
                    sessions.remove(session);
                } else if (session == null || !me.screenName.equals(sessions.get(session))) {
                    session = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                    sessions.put(session, me.screenName);
                    extra.append("Set-Cookie: JSESSIONID=").append(session).append(";Path=/\r\n");
                }
            }
            return call(name, me, params, host == null ? "localhost:" + getPort() : host);
        }
    }

    private Object call(String name, User me, Map<String, String> p, String host) throws Failure, IOException {
        Message m;
        User u;
        switch (name) {
        case "install":
        case "logout":
            return object("status", "ok");
        case "friendsTimeline":
            return timeline(me, p, statuses, s -> s.user.equals(me.screenName) || me.friends.contains(s.user));
        case "userTimeline":
            String id = user(p, "id").screenName;
            return timeline(me, p, statuses, s -> s.user.equals(id));
        case "mentions":
            return timeline(me, p, statuses, s -> s.text.indexOf("@" + me.screenName) >= 0);
        case "favorites":
            return timeline(me, p, statuses, s -> me.favorites.contains(s.id));
        case "search":
            String q = param(p, "q").toLowerCase();
            return timeline(me, p, statuses, s -> s.text.toLowerCase().indexOf(q) >= 0);
        case "getDirectMessages":
            return timeline(me, p, messages, s -> s.to.equals(me.screenName) && !s.archived);
        case "update":
        case "sendDirectMessage":
            m = new Message();
            m.to = name.equals("update") ? null : user(p, "user").screenName;
            m.text = param(p, m.to == null ? "status" : "text");
            m.id = nextId;
            m.user = me.screenName;
            m.date = System.currentTimeMillis();
            add(m);
            break;
        case "delete":
            m = message(p);
            if (!me.screenName.equals(m.to == null ? m.user : m.to))
                throw new Failure(403, "Not yours to delete: " + m.id);
            byId.remove(m.id);
            (m.to == null ? statuses : messages).remove(m);
            break;
        case "createFavorite":
        case "destroyFavorite":
            m = message(p);
            if (m.to != null)
                throw new Failure(404, "No such status: " + m.id);
            if (name.equals("createFavorite"))
                me.favorites.add(m.id);
            else
                me.favorites.remove(m.id);
            break;
        case "archive":
        case "markRead":
            m = message(p);
            if (!me.screenName.equals(m.to))
                throw new Failure(403, "Not a message to you: " + m.id);
            if (name.equals("archive"))
                m.archived = true;
            else
                m.read = true;
            break;
        case "block":
            u = user(p, "id");
            me.blocked.add(u.screenName);
            return object("id", u.screenName);
        case "createFriendship":
        case "destroyFriendship":
            u = user(p, "id");
            if (name.equals("createFriendship"))
                me.friends.add(u.screenName);
            else
                me.friends.remove(u.screenName);
            return object("screenName", u.screenName);
        case "friends":
        case "followers":
            u = user(p, "id");
            List<String> names = new ArrayList<String>(name.equals("friends") ? u.friends : followers(u));
            int start = Math.max(0, number(p, "start", 0));
            Vector list = new Vector();
            for (int i = start; i < names.size() && i < start + number(p, "length", 30); i++)
                list.addElement(object("screenName", names.get(i), "name", users.get(names.get(i)).name));
            return object("total", names.size(), "users", list);
        case "profile":
            u = user(p, "id");
            int count = 0;
            for (Message s : statuses)
                if (s.user.equals(u.screenName))
                    count++;
            return object("screenName", u.screenName, "name", u.name, "location", u.location,
                    "description", u.description, "friends", u.friends.size(), "followers", followers(u).size(),
                    "statuses", count,
                    "image", "http://" + host + "/json/avatar.do?id=" + URLEncoder.encode(u.screenName, "UTF-8"));
        case "avatar":
            return avatar(user(p, "id").screenName);
        default:
            throw new Failure(404, "Unknown call: " + name);
        }
        return object("id", m.id);
    }

    /** One page of the messages that pass the test, newest first. */
    private Hashtable timeline(User me, Map<String, String> p, List<Message> list, Predicate<Message> test)
            throws Failure {
        int page = Math.max(0, number(p, "page", 0));
        Vector items = new Vector();
        int count = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            Message m = list.get(i);
            if (!test.test(m) || (m.to == null && me.blocked.contains(m.user)))
                continue;
            if (count >= page * PAGE && count < (page + 1) * PAGE)
                items.addElement(object("id", m.id, "user", m.user, "text", m.text, "date", m.date));
            count++;
        }
        return object("now", System.currentTimeMillis(), "page", page, "more", count > (page + 1) * PAGE,
                "statuses", items);
    }

    /** A reply object from key, value pairs: a Vector stays an array, anything else becomes a string. */
    private static Hashtable object(Object... pairs) {
        Hashtable table = new Hashtable();
        for (int i = 0; i < pairs.length; i += 2)
            table.put(pairs[i], pairs[i + 1] instanceof Vector ? pairs[i + 1] : String.valueOf(pairs[i + 1]));
        return table;
    }

    private Set<String> followers(User u) {
        Set<String> names = new TreeSet<String>();
        for (User other : users.values())
            if (other.friends.contains(u.screenName))
                names.add(other.screenName);
        return names;
    }

    private User user(Map<String, String> p, String key) throws Failure {
        User u = users.get(param(p, key));
        if (u == null)
            throw new Failure(404, "No such user: " + p.get(key));
        return u;
    }

    private Message message(Map<String, String> p) throws Failure {
        Message m = byId.get(Long.valueOf(number(p, "id", 0)));
        if (m == null)
            throw new Failure(404, "No such id: " + p.get("id"));
        return m;
    }

    private static String param(Map<String, String> p, String key) throws Failure {
        String value = p.get(key);
        if (value == null || value.length() == 0)
            throw new Failure(400, "Missing parameter: " + key);
        return value;
    }

    private static int number(Map<String, String> p, String key, int fallback) throws Failure {
        String value = p.get(key);
        try {
            return value == null || value.length() == 0 ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Failure(400, "Not a number: " + key);
        }
    }

    private static void parseForm(String text, Map<String, String> params) throws Failure, IOException {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (pair.length() > 0)
                    params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException e) {
                throw new Failure(400, "Bad encoding: " + pair);
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n')
            if (c != '\r')
                line.append((char) c);
        return c == -1 && line.length() == 0 ? null : line.toString();
    }

    /** A 32x32 PNG: a colour from the name's hash with its initial letter in white. */
    private static byte[] avatar(String name) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0x9F9F9F));
        g.fillRect(0, 0, 32, 32);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
        String letter = name.substring(0, 1).toUpperCase();
        FontMetrics metrics = g.getFontMetrics();
        g.drawString(letter, (32 - metrics.stringWidth(letter)) / 2, (32 + metrics.getAscent() - metrics.getDescent()) / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
