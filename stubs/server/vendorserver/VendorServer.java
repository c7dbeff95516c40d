// Stand-in for the vendor's server, which can't be had here. It answers the calls of the app's
// ConnectionHandler and TCAppGalleryActivity from the files in stubs/server/data: accounts,
// words, official and private lists. Clips are generated tones, one per word and language.
// It never reports a paying account.
package vendorserver;

import com.quanetia.chineselistener.classes.Tools;
import com.quanetia.shared.utils.TCStringUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class VendorServer {

    /** The key of the word texts, as the listener decrypts them. */
    private static final String TEXT_KEY = "AES_KEY_PLACEHOLDER_32_BYTES_XXX";
    /** The key of the user names that the app gallery sends. */
    private static final String USER_KEY = "PLACEHOLDER_AES_KEY_32_BYTES_XX!";
    private static final String[] LANGUAGES = {"en", "es", "ru"};

    private static VendorServer running;

    private final File data;
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, String[]> words = new HashMap<>();
    private final Map<String, String[]> lists = new HashMap<>();
    private final Set<String> passCodes = Collections.synchronizedSet(new HashSet<>());
    private HttpServer server;

    public VendorServer(File data) throws IOException {
        this.data = data;
        for (String[] row : rows("accounts.txt")) accounts.put(row[0], row[1]);
        for (String[] row : rows("words.txt")) words.put(row[0], row);
        for (String[] row : rows("lists.txt")) lists.put(row[0], row);
    }

    /** Starts one server on 127.0.0.1:80 for this JVM, from stubs/server/data; later calls reuse it. */
    public static synchronized void ensureRunning() throws IOException {
        if (running == null) {
            running = new VendorServer(new File("stubs/server/data"));
            try {
                running.start(80);
            } catch (BindException e) {
                // another class loader of this JVM already serves the port
            }
        }
    }

    /** Stops the server that ensureRunning started; the next ensureRunning starts a new one. */
    public static synchronized void stopRunning() {
        if (running != null && running.server != null) running.server.stop(0);
        running = null;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new VendorServer(new File(args.length > 0 ? args[0] : "stubs/server/data")).start(80);
        System.out.println("vendor server stand-in on 127.0.0.1:80");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        try {
            body = answer(path, q);
        } catch (Refusal r) {
            status = r.status;
            body = r.getMessage().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] answer(String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/v1/synch/search.php":
                return text(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\tOK");
            case "/v1/synch/verifyUser.php":
                return text(isAccount(Tools.decrypt(q.get("encUser"), USER_KEY), q) ? "FreeAccount" : "UnknownAccount");
            case "/v1/listener/subscription.php":
                return text(isAccount(q.get("user"), q) ? "FreeAccount" : "UnknownAccount");
            case "/v1/listener/passcode.php":
                if (!"full".equals(q.get("access"))) checkAccount(q);
                return text(newPassCode());
            case "/v1/listener/mylists.php":
                checkAccount(q);
                File structure = new File(data, "mylists/" + q.get("user") + ".structure");
                return structure.exists() ? Files.readAllBytes(structure.toPath()) : text("$ ");
            case "/v1/listener/list.php":
                return text(newPassCode() + "\n" + String.join("\n", listWords(q)));
            case "/v1/listener/audio.php":
                if (!passCodes.contains(q.get("code"))) throw new Refusal(403, "Invalid pass code");
                return audioCache(q.get("ids").split(","), q.get("lang"));
            default:
                throw new Refusal(404, "Unknown page");
        }
    }

    private String[] listWords(Map<String, String> q) {
        String[] list = lists.get(q.get("listId"));
        if (list == null) throw new Refusal(404, "Unknown list");
        if (!"full".equals(q.get("access"))) {
            checkAccount(q);
            if (!"*".equals(list[1]) && !list[1].equals(q.get("user"))) throw new Refusal(403, "Not your list");
            if ("1".equals(list[2])) throw new Refusal(403, "This list needs a subscription");
        }
        return list[3].split(",");
    }

    private String newPassCode() {
        String code = UUID.randomUUID().toString();
        passCodes.add(code);
        return code;
    }

    private boolean isAccount(String user, Map<String, String> q) {
        String password = user == null ? null : accounts.get(user);
        return password != null && TCStringUtils.hashTwoStringsForServer(password, q.get("date")).equals(q.get("auth"));
    }

    private void checkAccount(Map<String, String> q) {
        if (!isAccount(q.get("user"), q)) throw new Refusal(401, "Wrong username or password");
    }

    /**
     * Line 1: where the Chinese clips begin; a line a word of 16 tab-separated fields, or "! ~:id"
     * for a word without audio; "###" and where the translation clips begin after the Chinese
     * ones; then the clips.
     */
    private byte[] audioCache(String[] ids, String language) throws IOException {
        int translation = Math.max(0, Arrays.asList(LANGUAGES).indexOf(language));
        ByteArrayOutputStream chinese = new ByteArrayOutputStream();
        ByteArrayOutputStream translated = new ByteArrayOutputStream();
        StringBuilder lines = new StringBuilder();
        for (String id : ids) {
            String[] w = words.get(id);
            if (w == null || !"yes".equals(w[1])) {
                lines.append("! ~:").append(id).append('\n');
                continue;
            }
            int wordId = Integer.parseInt(id);
            byte[] clipC = tone(wordId, 0);
            byte[] clipT = tone(wordId, translation + 1);
            lines.append(String.join("\t", id, encrypt(w[2]), encrypt(w[3]), w[4], w[5], encrypt(w[6]), w[7],
                    encrypt(w[8]), w[9], encrypt(w[10]), "" + chinese.size(), "" + clipC.length,
                    "" + translated.size(), "" + clipT.length, "" + wordId, "" + wordId)).append('\n');
            chinese.write(clipC);
            translated.write(clipT);
        }
        lines.append("###\t").append(chinese.size()).append('\n');
        byte[] rest = lines.toString().getBytes(StandardCharsets.UTF_8);
        String first = "0\n";
        while (!first.equals((first.length() + rest.length) + "\n")) first = (first.length() + rest.length) + "\n";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(first.getBytes(StandardCharsets.UTF_8));
        out.write(rest);
        chinese.writeTo(out);
        translated.writeTo(out);
        return out.toByteArray();
    }

    /** A short 8 kHz mono WAV tone, its pitch set by the word and the language. */
    private static byte[] tone(int wordId, int language) {
        int samples = 2400;
        double frequency = 220 + 40 * language + 10 * (wordId % 20);
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        writeAscii(wav, "RIFF");
        writeInt(wav, 36 + samples, 4);
        writeAscii(wav, "WAVEfmt ");
        writeInt(wav, 16, 4);
        writeInt(wav, 1, 2);
        writeInt(wav, 1, 2);
        writeInt(wav, 8000, 4);
        writeInt(wav, 8000, 4);
        writeInt(wav, 1, 2);
        writeInt(wav, 8, 2);
        writeAscii(wav, "data");
        writeInt(wav, samples, 4);
        for (int i = 0; i < samples; i++) {
            wav.write((int) (128 + 100 * Math.sin(2 * Math.PI * frequency * i / 8000)));
        }
        return wav.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(value >> (8 * i));
    }

    private static String encrypt(String text) {
        return Tools.encrypt(text, TEXT_KEY);
    }

    private static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private List<String[]> rows(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(new File(data, file).toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split("\t"));
        }
        return rows;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
