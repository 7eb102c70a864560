// Stand-in for the eneter messaging library, which no registry serves: written for this project.
package eneter.net.system;

/** The side of an event that handlers subscribe to. */
public interface Event<T> {
    void subscribe(EventHandler<T> handler);

    void unsubscribe(EventHandler<T> handler);
}
