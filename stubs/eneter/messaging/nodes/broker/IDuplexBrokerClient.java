// Stand-in for the eneter messaging library, which no registry serves: written for this project.
package eneter.messaging.nodes.broker;

import eneter.messaging.messagingsystems.messagingsystembase.IDuplexOutputChannel;
import eneter.net.system.Event;

public interface IDuplexBrokerClient {
    Event<BrokerMessageReceivedEventArgs> brokerMessageReceived();

    /** opens the channel's connection and takes the broker's messages from it */
    void attachDuplexOutputChannel(IDuplexOutputChannel channel) throws Exception;

    /** closes the channel's connection */
    void detachDuplexOutputChannel();

    boolean isDuplexOutputChannelAttached();

    IDuplexOutputChannel getAttachedDuplexOutputChannel();

    void subscribe(String messageType) throws Exception;

    void subscribe(String[] messageTypes) throws Exception;

    void unsubscribe(String messageType) throws Exception;

    /** drops every subscription */
    void unsubscribe() throws Exception;
}
