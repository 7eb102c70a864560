// Stand-in for the eneter messaging library, which no registry serves: written for this project.
package eneter.messaging.nodes.broker;

import eneter.messaging.messagingsystems.messagingsystembase.IDuplexOutputChannel;
import eneter.net.system.Event;
import eneter.net.system.EventHandler;
import eneter.net.system.EventImpl;

/**
 * Talks to the broker in text frames whose lines are a verb and its arguments:
 * "subscribe" or "unsubscribe" and one type id a line (none: unsubscribe from all), and from the
 * broker "message", the type id, then the message itself (the rest of the frame).
 */
public class DuplexBrokerClient implements IDuplexBrokerClient {
    public static final String SUBSCRIBE = "subscribe";
    public static final String UNSUBSCRIBE = "unsubscribe";
    public static final String MESSAGE = "message";

    private final EventImpl<BrokerMessageReceivedEventArgs> received = new EventImpl<BrokerMessageReceivedEventArgs>();
    private volatile IDuplexOutputChannel channel;

    private final EventHandler<String> onFrame = new EventHandler<String>() {
        public void onEvent(Object sender, String frame) {
            String[] parts = frame.split("\n", 3);
            if (MESSAGE.equals(parts[0]) && parts.length == 3) {
                received.raise(DuplexBrokerClient.this,
                        new BrokerMessageReceivedEventArgs(parts[1], parts[2], null));
            }
        }
    };

    public Event<BrokerMessageReceivedEventArgs> brokerMessageReceived() {
        return received.getApi();
    }

    public synchronized void attachDuplexOutputChannel(IDuplexOutputChannel aChannel) throws Exception {
        if (channel != null) {
            throw new IllegalStateException("a channel is attached already");
        }
        aChannel.responseMessageReceived().subscribe(onFrame);
        try {
            aChannel.openConnection();
        } catch (Exception e) {
            aChannel.responseMessageReceived().unsubscribe(onFrame);
            throw e;
        }
        channel = aChannel;
    }

    public synchronized void detachDuplexOutputChannel() {
        IDuplexOutputChannel aChannel = channel;
        if (aChannel != null) {
            channel = null;
            aChannel.closeConnection();
            aChannel.responseMessageReceived().unsubscribe(onFrame);
        }
    }

    public boolean isDuplexOutputChannelAttached() {
        return channel != null;
    }

    public IDuplexOutputChannel getAttachedDuplexOutputChannel() {
        return channel;
    }

    public void subscribe(String messageType) throws Exception {
        subscribe(new String[] { messageType });
    }

    public void subscribe(String[] messageTypes) throws Exception {
        send(SUBSCRIBE, messageTypes);
    }

    public void unsubscribe(String messageType) throws Exception {
        send(UNSUBSCRIBE, new String[] { messageType });
    }

    public void unsubscribe() throws Exception {
        send(UNSUBSCRIBE, new String[0]);
    }

    /**
     * These newline frames are this stub's own wire format; eneter's broker client sends
     * serialized broker messages instead.
     */
    private void send(String verb, String[] messageTypes) throws Exception {
        IDuplexOutputChannel aChannel = channel;
        if (aChannel == null) {
            throw new IllegalStateException("no channel is attached");
        }
        StringBuilder frame = new StringBuilder(verb);
        for (String messageType : messageTypes) {
            frame.append('\n').append(messageType);
        }
        aChannel.sendMessage(frame.toString());
    }
}
