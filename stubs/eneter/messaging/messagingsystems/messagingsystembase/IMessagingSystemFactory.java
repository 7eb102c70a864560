// Stand-in for the eneter messaging library, which no registry serves: written for this project.
package eneter.messaging.messagingsystems.messagingsystembase;

public interface IMessagingSystemFactory {
    IDuplexOutputChannel createDuplexOutputChannel(String channelId) throws Exception;
}
