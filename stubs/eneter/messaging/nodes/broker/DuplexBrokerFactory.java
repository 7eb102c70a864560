// Stand-in for the eneter messaging library, which no registry serves: written for this project.
package eneter.messaging.nodes.broker;

public class DuplexBrokerFactory implements IDuplexBrokerFactory {
    public IDuplexBrokerClient createBrokerClient() throws Exception {
        return new DuplexBrokerClient();
    }
}
