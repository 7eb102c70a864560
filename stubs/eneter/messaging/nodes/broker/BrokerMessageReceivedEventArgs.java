// Stand-in for the eneter messaging library, which no registry serves: written for this project.
package eneter.messaging.nodes.broker;

/** A message that the broker forwarded for a type id that the client subscribed to. */
public class BrokerMessageReceivedEventArgs {
    private final String messageTypeId;
    private final Object message;
    private final Exception receivingError;

    public BrokerMessageReceivedEventArgs(String messageTypeId, Object message, Exception receivingError) {
        this.messageTypeId = messageTypeId;
        this.message = message;
        this.receivingError = receivingError;
    }

    public String getMessageTypeId() {
        return messageTypeId;
    }

    public Object getMessage() {
        return message;
    }

    public Exception getReceivingError() {
        return receivingError;
    }
}
