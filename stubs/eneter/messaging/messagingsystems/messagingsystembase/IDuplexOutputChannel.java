// Stand-in for the eneter messaging library, which no registry serves: written for this project.
package eneter.messaging.messagingsystems.messagingsystembase;

import eneter.net.system.Event;

/** A client's connection to a service: it sends text messages and receives text messages. */
public interface IDuplexOutputChannel {
    Event<DuplexChannelEventArgs> connectionOpened();

    Event<DuplexChannelEventArgs> connectionClosed();

    /** each text message that the service sends */
    Event<String> responseMessageReceived();

    void openConnection() throws Exception;

    void closeConnection();

    boolean isConnected();

    /**
     * Takes a String; eneter's sendMessage takes an Object.
     */
    void sendMessage(String message) throws Exception;
}
