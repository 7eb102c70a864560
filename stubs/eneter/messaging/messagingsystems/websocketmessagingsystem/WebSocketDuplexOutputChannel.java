// Stand-in for the eneter messaging library, which no registry serves: written for this project.
// The WebSocket transport is the Java-WebSocket package.
package eneter.messaging.messagingsystems.websocketmessagingsystem;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import eneter.messaging.messagingsystems.messagingsystembase.DuplexChannelEventArgs;
import eneter.messaging.messagingsystems.messagingsystembase.IDuplexOutputChannel;
import eneter.net.system.Event;
import eneter.net.system.EventImpl;

/** One WebSocket connection at a time; each openConnection makes a new one. */
class WebSocketDuplexOutputChannel implements IDuplexOutputChannel {
    private static final int CONNECT_TIMEOUT_SECONDS = 10;

    private final String address;
    private final EventImpl<DuplexChannelEventArgs> opened = new EventImpl<DuplexChannelEventArgs>();
    private final EventImpl<DuplexChannelEventArgs> closed = new EventImpl<DuplexChannelEventArgs>();
    private final EventImpl<String> messages = new EventImpl<String>();
    private volatile WebSocketClient client;

    WebSocketDuplexOutputChannel(String address) {
        this.address = address;
    }

    public Event<DuplexChannelEventArgs> connectionOpened() {
        return opened.getApi();
    }

    public Event<DuplexChannelEventArgs> connectionClosed() {
        return closed.getApi();
    }

    public Event<String> responseMessageReceived() {
        return messages.getApi();
    }

    public synchronized void openConnection() throws Exception {
        if (isConnected()) {
            throw new IllegalStateException("the connection to " + address + " is open already");
        }
        WebSocketClient aClient = new WebSocketClient(new URI(address)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                messages.raise(WebSocketDuplexOutputChannel.this, message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                if (client == this) {
                    client = null;
                    closed.raise(WebSocketDuplexOutputChannel.this, new DuplexChannelEventArgs());
                }
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        if (!aClient.connectBlocking(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            aClient.close();
            throw new IllegalStateException("connecting " + address + " failed");
        }
        client = aClient;
        if (aClient.isOpen()) {
            opened.raise(this, new DuplexChannelEventArgs());
        }
    }

    public void closeConnection() {
        WebSocketClient aClient = client;
        if (aClient != null) {
            try {
                aClient.closeBlocking();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public boolean isConnected() {
        WebSocketClient aClient = client;
        return aClient != null && aClient.isOpen();
    }

    public void sendMessage(String message) throws Exception {
        WebSocketClient aClient = client;
        if (aClient == null || !aClient.isOpen()) {
            throw new IllegalStateException("the connection to " + address + " is not open");
        }
        aClient.send(message);
    }
}
