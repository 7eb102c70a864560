// Stand-in for the eneter messaging library, which no registry serves: written for this project.
package eneter.messaging.nodes.broker;

public interface IDuplexBrokerFactory {
    IDuplexBrokerClient createBrokerClient() throws Exception;
}
