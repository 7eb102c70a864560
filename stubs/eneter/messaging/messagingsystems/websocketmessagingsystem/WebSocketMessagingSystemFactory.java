// Stand-in for the eneter messaging library, which no registry serves: written for this project.
package eneter.messaging.messagingsystems.websocketmessagingsystem;

import eneter.messaging.messagingsystems.messagingsystembase.IDuplexOutputChannel;
import eneter.messaging.messagingsystems.messagingsystembase.IMessagingSystemFactory;

public class WebSocketMessagingSystemFactory implements IMessagingSystemFactory {
    /** channelId: the service's WebSocket URL, ws://host:port/ */
    public IDuplexOutputChannel createDuplexOutputChannel(String channelId) throws Exception {
        return new WebSocketDuplexOutputChannel(channelId);
    }
}
