// Plain stand-in for the MDM server (not the real server, which commands devices): a WebSocket broker
// and the /AP/RequestCommand.aspx endpoint, on this machine. It answers only with what its operator
// gives it. Run: mvn -q compile exec:java -Dexec.mainClass=mdmserver.MdmServer [-Dexec.arguments=WSPORT,HTTPPORT]
// Operator, on standard input:
//   publish DEVICEID MESSAGE   forwards MESSAGE (serialized as XmlStringSerializer reads it) to DEVICEID
//   queue FILE                 queues the command plist in FILE as the answer to the next PUT
package mdmserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import eneter.messaging.dataprocessing.serializing.XmlStringSerializer;
import eneter.messaging.nodes.broker.DuplexBrokerClient;

/**
 * Starts a WebSocket broker on loopback that keeps, for each connection, the set of ids named in
 * its frames: the first line is SUBSCRIBE or UNSUBSCRIBE, the remaining lines are ids, and a bare
 * UNSUBSCRIBE clears them all. The constructor waits up to ten seconds for the broker to start or
 * fail before it opens the HTTP endpoint. publish sends a MESSAGE frame to every open connection
 * subscribed to the id and returns that count. Each PUT records its body in received and is
 * answered with the oldest queued command, or NO_COMMAND if none is queued; any other method gets
 * 405 with no body. main reads operator lines until input ends, then stops both servers.
 */
public class MdmServer {
    /** the answer when no command is queued */
    static final String NO_COMMAND = "<?xml version=\"1.0\" encoding=\"utf-8\"?><plist version=\"1.0\"><dict>"
            + "<key>CommandUUID</key><string></string><key>Command</key><dict>"
            + "<key>RequestType</key><string>0</string></dict></dict></plist>";

    private final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<WebSocket, Set<String>>();
    private final ConcurrentLinkedQueue<String> commands = new ConcurrentLinkedQueue<String>();
    /** every plist that a device PUT, in order */
    public final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
    private final WebSocketServer broker;
    private final HttpServer http;

    public MdmServer(int wsPort, int httpPort) throws IOException {
        final CountDownLatch started = new CountDownLatch(1);
        broker = new WebSocketServer(new InetSocketAddress("127.0.0.1", wsPort)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                subscriptions.put(conn, ConcurrentHashMap.<String>newKeySet());
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                subscriptions.remove(conn);
            }

            @Override
            public void onMessage(WebSocket conn, String frame) {
                String[] lines = frame.split("\n");
                Set<String> ids = subscriptions.get(conn);
                if (ids == null) {
                    return;
                }
                if (DuplexBrokerClient.SUBSCRIBE.equals(lines[0])) {
                    ids.addAll(Arrays.asList(lines).subList(1, lines.length));
                } else if (DuplexBrokerClient.UNSUBSCRIBE.equals(lines[0])) {
                    if (lines.length == 1) {
                        ids.clear();
                    } else {
                        ids.removeAll(Arrays.asList(lines).subList(1, lines.length));
                    }
                }
                System.out.println("broker: " + conn.getRemoteSocketAddress() + " subscribes to " + ids);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                System.out.println("broker: " + ex);
                started.countDown();
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        broker.setReuseAddr(true);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/AP/RequestCommand.aspx", this::requestCommand);
        broker.start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http.start();
        System.out.println("MDM server stand-in: broker ws://127.0.0.1:" + wsPort + "/, commands http://127.0.0.1:"
                + httpPort + "/AP/RequestCommand.aspx");
    }

    private void requestCommand(HttpExchange exchange) throws IOException {
        byte[] body;
        int status;
        if ("PUT".equals(exchange.getRequestMethod())) {
            String plist = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("device PUT: " + plist);
            String command = commands.poll();
            received.add(plist);
            body = (command != null ? command : NO_COMMAND).getBytes(StandardCharsets.UTF_8);
            status = 200;
        } else {
            body = new byte[0];
            status = 405;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** forwards the message, serialized as XmlStringSerializer reads it, to each client subscribed to typeId */
    public int publish(String typeId, String message) {
        String frame = DuplexBrokerClient.MESSAGE + "\n" + typeId + "\n" + new XmlStringSerializer().serialize(message);
        int sent = 0;
        for (Map.Entry<WebSocket, Set<String>> entry : subscriptions.entrySet()) {
            if (entry.getValue().contains(typeId) && entry.getKey().isOpen()) {
                entry.getKey().send(frame);
                sent++;
            }
        }
        return sent;
    }

    public boolean isSubscribed(String typeId) {
        for (Set<String> ids : subscriptions.values()) {
            if (ids.contains(typeId)) {
                return true;
            }
        }
        return false;
    }

    /** the answer to a later PUT, after those queued before it */
    public void queue(String commandPlist) {
        commands.add(commandPlist);
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        broker.stop(1000);
    }

    public static void main(String[] args) throws Exception {
        int wsPort = args.length > 0 ? Integer.parseInt(args[0]) : 3000;
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        MdmServer server = new MdmServer(wsPort, httpPort);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split(" ", 3);
            if (words[0].equals("publish") && words.length == 3) {
                System.out.println("published to " + server.publish(words[1], words[2]) + " client(s)");
            } else if (words[0].equals("queue") && words.length == 2) {
                server.queue(new String(Files.readAllBytes(Paths.get(words[1])), StandardCharsets.UTF_8));
                System.out.println("queued " + words[1]);
            } else if (!words[0].isEmpty()) {
                System.out.println("publish DEVICEID MESSAGE | queue FILE");
            }
        }
        server.stop();
    }
}
